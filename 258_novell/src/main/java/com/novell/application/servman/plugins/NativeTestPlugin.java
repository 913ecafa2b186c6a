/*
 * Console debug commands for loading a module, sending a console command and broadcasting a
 * message, wrapped in a plugin whose lifecycle methods do nothing. The constructor hands the
 * object to Console.AddMethods. Each ZenCmd_DBG_ method checks its argument count, calls one
 * native or process service, and prints failures to the console instead of throwing them.
 */
package com.novell.application.servman.plugins;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.facilitator.Plugin;
import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.servman.services.nativemodule.ServicesException;
import com.novell.application.servman.services.process.ExecutionHandler;
import com.novell.application.servman.services.process.ExecutionHandlerException;
import com.novell.application.zenworks.services.cmf.ExecutionEntry;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.console.ZenCmdException;

import java.io.IOException;

/**
This is a simple plugin which can be used to test various portions of the
core application.
*/
public class NativeTestPlugin implements Plugin,Runnable
{
	/**
	 * Stored by SetFacilitator; none of the commands here read it.
	 */
	private Facilitator m_theFacilitator = null;

	public NativeTestPlugin() 
	{
		Console.AddMethods( this );
	}

	public void SetFacilitator(Facilitator  theFacilitator )
	{
		m_theFacilitator = theFacilitator;
	}

	public void Shutdown()
	{
	}

	/**
	 * Accepts any command code and always answers 0.
	 */
	public Integer PluginCommand(	int commandCode, String theCommand  )
	{
		return new Integer(0);
	}

	public void ExecutePlugin()
	{
	}

	public void run()
	{
	}

	public Boolean ZenCmd_DBG_Load(String args[])
		throws ZenCmdException
	{
		// Exactly one argument, the module file name, is required; any other count prints the
		// usage line.
		if (args != null && args.length == 1)
		{
			// describe the module to load as an execution entry
			ExecutionEntry entry = new ExecutionEntry();
			entry.m_iType = 1026;
			entry.m_iSubType = 1;
			entry.m_FileName = args[0];
			ExecutionHandler handler = new ExecutionHandler();
			try
			{
				// Each failure type is printed with level 1000, and the command still returns
				// true.
				handler.Execute(entry);
			}
			catch (InterruptedException ie)
			{
				Console.Output(ie.getMessage(), 1000, null);
			}
			catch (IOException ioe)
			{
				Console.Output(ioe.getMessage(), 1000, null);
			}
			catch (ExecutionHandlerException ehe)
			{
				Console.Output(ehe.getMessage(), 1000, null);
			}
		} 
		else 
		{
			Console.ConsoleOutput("Usage: Load [module name]");
			return new Boolean(true);
		}
		
		return new Boolean(true);
	}

	public Boolean ZenCmd_DBG_echo(String args[])
		throws ZenCmdException
	{
		if (args != null && args.length >= 1)
		{		
			try
			{
				// A second argument names the target console; with only one argument, an empty
				// console name is passed.
				if (args.length > 1)
				{
					Services.ConsoleCommand(args[1], args[0]);
				}
				else
				{
					Services.ConsoleCommand("", args[0]);
				}
			}
			catch (ServicesException wse)
			{
				int error = wse.getErrorNum();
				Console.ConsoleOutput("error was " + wse.getMessage());
			}
		} 
		else 
		{
			Console.ConsoleOutput("Usage: echo <command> <consolename>");
			return new Boolean(true);
		}

		return new Boolean(true);
	}
	
	public Boolean ZenCmd_DBG_Send(String args[])
		throws ZenCmdException
	{
		if ((args != null) && (args.length > 0))
		{
			String msg = "";
			// Each argument is prefixed by a space, so ["hi","all"] becomes " hi all" with a
			// leading space.
			for (int i = 0; i < args.length; i++)
			{
				msg += " " + args[i];
			}
			
			try
			{
				Services.BroadcastMessage(msg);
			}
			catch (ServicesException wse)
			{
				// Only the native error number is reported, not the exception message.
				Console.Output("BroadcastMessage returned : " + wse.getErrorNum(), 1000, null);
			}
		}
		else
		{
			Console.ConsoleOutput("Usage: Send <message>");
		}
		
		return new Boolean(true);
	}
}
