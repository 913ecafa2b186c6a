package com.novell.application.zenworks.services.webmanagement;

import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.console.ZenCmdException;

import java.util.ResourceBundle;

/**
 * This class handles user input to the Remote Web Services.  Here are some examples:
 * <br>RWC&gt;exit 
 * <br>Exits RWC Services.  Takes no arguments.
 *
 */
public class RWCCommands
{
  /**
   * 
   * A reference to the RWCServer.
   */
  RWCServer rwc;
  static ResourceBundle g_res = ResourceBundle.getBundle("com.novell.application.zenworks.services.webmanagement.common.RWCServerRes");

	
	/**
   * Constructs a RWCCommands instance.
   * <br><br>	
   * @param inObj	The RWCServer the commands act on.
   */
	public RWCCommands(RWCServer inObj)
  {
	    rwc = inObj;
  }
  
  /**
   * This method tells RWCServer to exit remote web consoles service.
   * <br><br>	
   * @param args	String array of arguments for the exit command.
   * @return	Boolean instance; always returns true.
   */
  public Boolean ZenCmd_exit(String[] args) throws ZenCmdException
  {
    // Only a first argument of "help" prints usage. No arguments, or any other word, shuts the
    // server down.
    if (args != null && args.length > 0 && args[0].equalsIgnoreCase("help"))
    Console.ConsoleOutput(g_res.getString("STR_EXIT"));
    else
      rwc.close();

    	// Returns true on both paths.
    	return new Boolean(true);
  }
}
