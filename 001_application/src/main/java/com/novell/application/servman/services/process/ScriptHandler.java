package com.novell.application.servman.services.process;

import com.novell.application.servman.common.StringReturnCharNormalizer;
import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.facilitator.VariableProcessorException;
import com.novell.application.servman.services.file.NTempFile;
import com.novell.application.zenworks.services.cmf.ExecutionEntry;
import com.novell.application.zenworks.services.cmf.ScriptEntry;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/** This class will allow a user to Execute a specific operating system script file
	this class will accept an ScriptEntry object as a parameter to the Execute method.
	based on the subType, the script is file is written to disk and an equivalent ExecutionEntry
	is created.  The ExcutionHandler will then be used to actually execute the user information

	Note: if a dependent executable is not running (PERL, NMX, etc...) the ScriptHandler will run
	that executable before it launches the script.
*/
public class ScriptHandler {
	/** This variable is used to indicate that we are running on NetWare4 */
	protected boolean m_bIsNetWare4;
	/** This variable is used to indicate that we are running on NetWare */
	protected boolean m_bIsNetWare;
	/** This variable is used to indicate that we are running on Windows NT */
	protected boolean m_bIsNT;
	/** Used to store the equivalent ExecutionEntry for a user ScriptEntry */
	private ExecutionEntry tmpEntry = null;

	/** Class Constructor */
	public ScriptHandler() {
		// The OS name and version are read once here; a handler keeps the platform it was built on
		// for every later Execute call.
		String osname,osver;

		Properties props = System.getProperties();
		osname = props.getProperty("os.name");
		osver = props.getProperty("os.version");

		m_bIsNetWare = osname.startsWith("NetWare");
		m_bIsNT = osname.startsWith("Windows NT");

		// m_bIsNetWare4 is set only on NetWare whose version string starts with "4".
		if ( m_bIsNetWare && osver.startsWith("4") )
			m_bIsNetWare4 = true;
		else
			m_bIsNetWare4 = false;
	}

	/** This method will Execute a user defined script located in
		passed ScriptEntry object

		Note: if a dependent executable is not running (PERL, NMX, etc...) the ScriptHandler will run
		that executable before it launches the script.

		@param scriptEntry ScriptEntry object contains information about the user script to execute
		@return int error code indicating success or failure of execution
		@exception ExecutionHandlerException Thrown if unable process script/working directory
	*/
	public int	Execute(ScriptEntry scriptEntry) throws ExecutionHandlerException, IOException, InterruptedException {
		int iError = 0;
		// "TMP" remains for an unknown subtype and for subtype 1 on a platform that is neither
		// NetWare nor NT; the file is written either way.
		String ext = "TMP";

		// subtypes: 1 = NCF/batch, 2 = NetBasic, 3 = Perl
		switch(scriptEntry.m_iSubType) {
			case 1: {
				if(m_bIsNetWare) {
					ext = "NCF";
				}
				else if(m_bIsNT) {
					ext = "BAT";
				}

				break;
			}

			case 2: {
				ext = "BAS";
				break;
			}

			case 3: {
				ext = "PL";
				break;
			}
		}

		File tmpFile = null;

		try {
			tmpFile = NTempFile.CreateTmpFile(Facilitator.GetProperty("WORKING_PATH"),ext);
		}
		catch(VariableProcessorException vex) {
			throw(new ExecutionHandlerException("Unable to create script file.  No working directory"));
		}


		FileOutputStream outStream = new FileOutputStream(tmpFile);
		DataOutputStream dataOutStream = new DataOutputStream(outStream);

		// Return characters are normalized before variables are resolved, so resolved values keep
		// whatever line endings they carry.
		String sScript = StringReturnCharNormalizer.NormalizeString(scriptEntry.m_Script);

		try {
			sScript = Facilitator.ResolveVariables(sScript);
		}
		catch(VariableProcessorException vex) {
			dataOutStream.close();
			throw(new ExecutionHandlerException("Unable to process variables in script file"));
		}

		// writeBytes keeps only the low eight bits of each char, so characters above U+00FF do not
		// reach the file intact.
		try {
			dataOutStream.writeBytes(sScript);
		}
		finally {
			// The file has to be closed before any launch below, so that the script's full text is on
			// disk when it runs.
			dataOutStream.close();
			outStream.close();
		}

		Process theProcess = null;
		BufferedReader bufReader = null;
		ExecutionHandler execHandler = new ExecutionHandler();

		switch(scriptEntry.m_iSubType) {

		case 1: {
			if(m_bIsNetWare || m_bIsNT == true) {
				tmpEntry = new ExecutionEntry();
				tmpEntry.m_iType = 1026;
				tmpEntry.m_iSubType = 3;
				tmpEntry.m_FileName = tmpFile.getAbsolutePath();
				tmpEntry.m_Parameters = "";

				// execute script file
				int itmpError = execHandler.Execute(tmpEntry);
				iError = itmpError;
			}
			else {
				throw(new ExecutionHandlerException("Invalid script platform"));
			}

			break;
		}

		case 2: {
			if ((m_bIsNetWare || m_bIsNT) == true) {
				// The helper launches below ignore their return codes; only the script run's code
				// is returned.
				if ( m_bIsNetWare4 ) {
					// then we need to ensure that netbasic is running
					if ( !execHandler.IsRunning("NETBASIC") ) {
						tmpEntry = new ExecutionEntry();
						tmpEntry.m_iType = 1026;
						tmpEntry.m_iSubType = 1;
						tmpEntry.m_FileName = "NETBASIC";
						tmpEntry.m_Parameters = "";

						execHandler.Execute(tmpEntry);
					}
				}
				else {
					// make sure NMX is running
					if ( !execHandler.IsRunning("NMX") ) {
						tmpEntry = new ExecutionEntry();
						tmpEntry.m_iType = 1026;
						tmpEntry.m_iSubType = 1;
						tmpEntry.m_FileName = "NMX";
						tmpEntry.m_Parameters = "";

						execHandler.Execute(tmpEntry);
					}
				}

				// run the script that we created
				tmpEntry = new ExecutionEntry();
				tmpEntry.m_iType = 1026;
				tmpEntry.m_iSubType = 1;
				tmpEntry.m_FileName = "RUN";
				tmpEntry.m_Parameters = tmpFile.getAbsolutePath();

				iError = execHandler.Execute(tmpEntry);
			}
			else {
				throw(new ExecutionHandlerException("Invalid script platform"));
			}

			break;
		}

		case 3: {
			if ((m_bIsNetWare || m_bIsNT) == true) {
				// The Perl helper is only checked for when m_bIsNetWare4 is set; otherwise the
				// script is launched directly.
				if ( m_bIsNetWare4 ) {
					if ( !execHandler.IsRunning("PERL") ) {
						// make sure perl is running
						tmpEntry = new ExecutionEntry();
						tmpEntry.m_iType = 1026;
						tmpEntry.m_iSubType = 1;
						tmpEntry.m_FileName = "PERL";
						tmpEntry.m_Parameters = "";

						execHandler.Execute(tmpEntry);
					}
				}

				// run the Script with the Perl.nlm
				tmpEntry = new ExecutionEntry();
				tmpEntry.m_iType = 1026;
				tmpEntry.m_iSubType = 3;
				tmpEntry.m_FileName = "PERL";

				// Unlike the other branches, this uses the canonical path, which can throw
				// IOException.
				String temp = tmpFile.getCanonicalPath();

				tmpEntry.m_Parameters = temp;

				iError = execHandler.Execute(tmpEntry);
			}
			else {
				throw(new ExecutionHandlerException("Invalid script platform"));
			}

			break;
		}

		// An unknown subtype throws, and tmpEntry keeps whatever an earlier call left in it.
		default: throw(new ExecutionHandlerException("The SubType does not match any known type"));
		}

		return(iError);
	}

	/**
	 * Returns null until an Execute call has built an entry. Afterwards it holds the last entry
	 * built, which a later unknown subtype does not clear.
	 */
	public ExecutionEntry getEquivalentExecutionEntryForScriptEntry() {
		return tmpEntry;
	}
}
