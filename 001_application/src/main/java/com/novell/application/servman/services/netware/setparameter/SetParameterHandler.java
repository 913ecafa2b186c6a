package com.novell.application.servman.services.netware.setparameter;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.facilitator.VariableProcessorException;
import com.novell.application.servman.services.SystemOS;
import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.servman.services.nativemodule.ServicesException;
import com.novell.application.servman.services.text.NTextFile;
import com.novell.application.zenworks.services.cmf.ModifyTextFileEntry;
import com.novell.application.zenworks.services.cmf.SetCommandsEntry;
import com.novell.application.zenworks.services.console.Console;

/**
 *  Class that handles changing NetWare Set Parameters.
 *  Using instance of this class user can change parameters in NetWare.
 *  After creating instance of this class use HandleParameter() to change
 *  set parameters.
 */
public class SetParameterHandler {
	protected String m_Autoexec;
	protected String m_Startup;

	/**
	 *  Creates an instance of Set Parameter Handler.
	 *  Checks if operating system is NetWare and throws new exception
	 *  if it is not. 
	 */
	public SetParameterHandler() throws NetWareNotDetectedException {
		// Any OS id other than 1 is rejected.
		if (SystemOS.getOSID() != 1)
			throw new NetWareNotDetectedException("This class only supports NetWare");
		m_Autoexec = "SYS:\\SYSTEM\\AUTOEXEC.NCF";
		try {
			// The path is built from LOAD_DIR; for example, "C:\NWSERVER" gives
			// "C:\NWSERVER\STARTUP.NCF".
			m_Startup = new String(Facilitator.GetProperty("LOAD_DIR") + "\\STARTUP.NCF");
		} catch (VariableProcessorException e)
		{
			// fall back to the default startup file
			m_Startup = "C:\\NWSERVER\\STARTUP.NCF";
			Console.Output("VariableProcessorException- will try default C:\\NWSERVER\\STARTUP.NCF",1);
			
		}
	}
	
	/**
	 *  Handles single set parameter which is in Set Commands Table.
	 *  Method checks flag for sending to autoexec or startup file
	 *  and call method for appending to file if true. Method also checks if 
	 *  command should be executed at server console and calls NativeServices method 
	 *  for changing
	 *  Parameters:
	 *  entry - Set command entry from Set Commands Table
	 */
	public boolean HandleParameter(SetCommandsEntry entry) throws Exception {
		boolean commandSetOK = false;
		// Types 0-4 and 6 carry an integer value, and type 5 carries a string. Any other type does
		// nothing and returns false.
		switch (entry.commandType) {
			case 0 :
			case 1 :
			case 2 :
			case 3 :
			case 4 :
			case 6 :
				// A failed console set is tolerated only when reading the parameter back gives the
				// requested value. The file updates below still run either way.
				if (entry.commandSetFromConsole != 0) { // TRUE
					try {
						Services.SetSetableParameterInt(
							entry.commandName,
							(int) entry.commandValueInt);
						commandSetOK = true;
					} catch (ServicesException e) {
						// setting failed: only accept it if the parameter already has the value
						int val = 0;
						try {
							val = Services.GetSetableParameterInt(entry.commandName);
							// The comparison uses the unnarrowed commandValueInt, not the int
							// passed to the setter.
							if(val != entry.commandValueInt) 
								throw e;        
						} catch (ServicesException e1) {
							// If the read-back itself fails, the original set failure is rethrown.
							throw e;
						}
					}
				}
				if (entry.commandSetFromAutoexec != 0) { // TRUE
					AppendToFile(entry, m_Autoexec);
				}
				if (entry.commandSetFromStartup != 0) { // TRUE
					AppendToFile(entry, m_Startup);
				}
				break;
			case 5 :
				if (entry.commandSetFromConsole != 0) { // TRUE
					try {
						Services.SetSetableParameterString(entry.commandName, entry.commandValueString);
						commandSetOK = true;
					} catch (ServicesException e) {
						// For string values, the read-back is compared without regard to case.
						if(!Services.GetSetableParameterString(entry.commandName).equalsIgnoreCase(entry.commandValueString)) {
							throw e;
						}
					}
				}

				if (entry.commandSetFromAutoexec != 0) { // TRUE
					AppendToFile(entry, m_Autoexec);
				}
				if (entry.commandSetFromStartup != 0) { // TRUE
					AppendToFile(entry, m_Startup);
				}
				break;
		}
		// True only when the console set succeeded. Tolerated failures and file-only updates
		// return false.
		return commandSetOK;
	}

	private void AppendToFile(SetCommandsEntry entry, String filename ) throws ServicesException {
		boolean addLine = false;
		String setCommand = "";
		switch (entry.commandType) {
			case 2 :
				//convert ticks to seconds
				int sVal = (int) (entry.commandValueInt / 18.2);
				setCommand = "SET " + entry.commandName + " = " + sVal;
				addLine = true;
				break;
			case 1 :
				// The boolean type writes OFF for 0 and ON for any other value.
				if (entry.commandValueInt == 0)
					setCommand = "SET " + entry.commandName + " = OFF";
				else
					setCommand = "SET " + entry.commandName + " = ON";
				addLine = true;
				break;
			case 5 :
			    setCommand = "SET " + entry.commandName + " = " + entry.commandValueString ;				
				addLine = true;
				break;
				
			case 6 :
				 // For type 6 a zero value writes no line, so only the first modification below
				 // runs.
				 if(entry.commandValueInt != 0) {
					setCommand = "SET " + entry.commandName + " = ON";
				    addLine = true;
				 }
				break;
			default 	:
			                
				setCommand = "SET " + entry.commandName + " = " + entry.commandValueInt;				
				addLine = true;
				break;
				               
		}
		// The first modification runs for every type and matches on the "Set <name> =" text. The
		// second uses the full command line and runs only when addLine is set.
		ModifyTextFileEntry mte =
			new ModifyTextFileEntry(
				0,
				3,
				3,
				"",
				filename,
				"Set " + entry.commandName + " =",
				setCommand);
		mte.m_iSubType = 1;
		NTextFile textFile = new NTextFile();
		textFile.ModifyTextFile(mte);

		if (addLine) {
			mte =
				new ModifyTextFileEntry(
					0,
					5,
					16,
					"",
					filename,
					setCommand,
					setCommand);
			mte.m_iSubType = 1;
			textFile.ModifyTextFile(mte);
		}

	}

	public int GetCommandValueInt(String sName) throws Exception {
		int val = 0;
		try {
			val = Services.GetSetableParameterInt(sName);
		} catch (ServicesException e) {
			throw new Exception(e.getMessage());
		}
		return val;
	}

	public String GetCommandValueString(String sName) throws Exception {
		String val = null;
		try {
			val = Services.GetSetableParameterString(sName);
		} catch (ServicesException e) {
			throw new Exception(e.getMessage());
		}
		return val;
	}

	/**
	 *  Returns path for autoexec file
	 */
	public String GetAutoexecFilePath() {
		return m_Autoexec;

	}

	/**
	 *  Returns path for startup file
	 */
	public String GetStartupFilePath() {
		return m_Startup;
	}

}
