package com.novell.application.zenworks.ted;

import com.novell.application.zenworks.event.EventQueue;
import com.novell.application.zenworks.event.ZenShutdownEvent;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.console.ZenCmdException;
import com.novell.application.zenworks.ted.event.CommandEvent;
import com.novell.application.zenworks.ted.work.WorkOrderStatus;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The class Commands contains all the definitions for TED instance commands.
 */
public class Commands
{
	public static String classRevision = "$Revision: 1.13.1.3 $";
	
	EventQueue eventQueue;
	EventProcessingThread ept;
	
	public Commands(EventQueue eventQueue, EventProcessingThread ept)
	{
		this.eventQueue = eventQueue;
		this.ept = ept;
	}
	
	/**
	 * Zenworks command to cause the TED instance to exit.
	 *
	 * @param	args	the parameters passed to the TED subscriber.
	 * @return			true if called.
	 *
	 * @exception	ZenCmdException
	 */
	public Boolean ZenCmd_exit(String[] args) throws ZenCmdException
	{
		// The match is exact and case-sensitive, so any other first argument, including "HELP",
		// posts the shutdown.
		if (args != null && args.length > 0 && args[0].equals("help")){
			Console.ConsoleOutput(
				 "Exit -- Exit the process\n" +
				 "USAGE:\n" +
				 "Exit");
		}
		else {
			// Shutdown happens when the queued event is processed, so this method returns before
			// the instance exits.
			eventQueue.post(new ZenShutdownEvent());
		}
		
		return (new Boolean(true));
		
	}
	
	/**
	 * Zenworks command to cause the TED subscriber to display it's scheduled events.
	 *
	 * @param	args	the parameters passed to the TED subscriber.
	 * @return			true if called.
	 *
	 * @exception	ZenCmdException
	 */
	public Boolean ZenCmd_schedule(String[] args) throws ZenCmdException
	{
		// Exact, case-sensitive match, unlike config, agent, wo and version, which ignore case.
		if (args != null && args.length > 0 && args[0].equals("help")){
			Console.ConsoleOutput(
				 "Schedule -- Show scheduled events \n" +
				 "USAGE:\n" +
				 "Schedule");
		}
		else {
			Console.ConsoleOutput(ept.getScheduledEvents());
		}
		
		return (new Boolean(true));
		
	}
	
	/**
	 * Zenworks command to cause the TED instance to show or dump its cached
	 * configuration information.
	 *
	 * @param	args	the parameters passed to the TED subscriber.
	 * @return			true if called.
	 *
	 * @exception	ZenCmdException
	 */
	public Boolean ZenCmd_config(String[] args) throws ZenCmdException
	{
		if (args != null 
			&& args.length != 0
			&& !args[0].equalsIgnoreCase("help")) {
			
			// Switches may repeat and are handled in order. Unknown arguments are skipped without
			// a message.
			for (int i=0; i < args.length; i++) {
				
				String arg = args[i];
				
				if ( arg.equals("-s")){
					
					if (i+1 < args.length) {
						
						// A following argument that starts with "-" is treated as the next switch,
						// not as a value. Taking a value advances i, so the value is never read as
						// a switch.
						if (!args[i+1].startsWith("-")) {
							// Show the specified config.
							Console.ConsoleOutput(ept.getConfig(args[++i]));
						}
						else {
							// Show "my" config
							Console.ConsoleOutput(ept.getConfig(null));
						}
					}
					else {
						// Show "my" config
						Console.ConsoleOutput(ept.getConfig(null));
					}
					
				}
				else if ( arg.equals("-d")) {
					
					if (i+1 < args.length) {
						
						if (!args[i+1].startsWith("-")) {
							// Dump the specified config.
							ept.dumpConfig(args[++i]);
						}
						else {
							// Dump "my" config
							ept.dumpConfig(null);							
						}
					}
					else {
						// Dump "my" config
						ept.dumpConfig(null);						
					}
				}
			}
		}
		else {
		
			StringBuffer buffer = new StringBuffer("Config -- Show cached configuration information.");
			buffer.append("\nUSAGE:\nConfig [-s [ipAddress] [-d [fileName]]");
			buffer.append("\n\t-s: Show configuration information for self or optional IP address");
			buffer.append("\n\t-d: Dump all configuration information to optional file");
			Console.ConsoleOutput(buffer.toString());
		}
		
		return (new Boolean(true));
		
	}
	
	/**
	 * ZenWorks agent control.
	 *
	 * @param	args	the parameters passed to the TED subscriber.
	 * @return			true if called.
	 *
	 * @exception	ZenCmdException
	 */
	public Boolean ZenCmd_agent(String[] args) throws ZenCmdException
	{
		// Printing usage does not return early, so a "-k" later in the arguments is still acted
		// on.
		if (args == null 
			|| args.length == 0
			|| args[0].equalsIgnoreCase("help")) {
			
			StringBuffer buffer = new StringBuffer("agent -- show and/or control agents.");
			buffer.append("\nUSAGE:\nagent [-k [agent_ID]]");
			buffer.append("\n\t-k: Kill all agents or agents of the specified id.");
			Console.ConsoleOutput(buffer.toString());
		}
		
		String killArg = findSwitch(args,"-k");
		if (killArg != null) {
			AgentCommandEvent event = null;
			// findSwitch returns the switch itself when "-k" is last, which here means kill all
			// agents (null id).
			if (killArg.equals("-k")){
				event = new AgentCommandEvent(AgentCommandEvent.KILL, null);
			}
			else {
				event = new AgentCommandEvent(AgentCommandEvent.KILL, killArg);
			}
			eventQueue.post(event);
		}
		
		return (new Boolean(true));
		
	}


	/**
	 * ZenWorks distribution control.
	 *
	 * @param	args	the parameters passed to the TED subscriber.
	 * @return			true if called.
	 *
	 * @exception	ZenCmdException
	 */
	public Boolean ZenCmd_wo(String[] args) throws ZenCmdException
	{
		if (args != null 
			&& args.length != 0
			&& !args[0].equalsIgnoreCase("help")) {
			
			for (int i=0; i < args.length; i++) {
				
				String arg = args[i];
				
				if ( arg.equals("-s")){
					
					// Each switch is handled as in ZenCmd_config: an optional value is taken only
					// when it does not start with "-".
					WorkOrderStatus stats[];
					if (i+1 < args.length) {
						
						if (!args[i+1].startsWith("-")) {
							// Show the status for the specified address
							stats = ept.getWOStats(args[++i]);
						}
						else {
							// Show all work order statuses.
							stats = ept.getWOStats(null);
						}
					}
					else {
						// Show all work order statuses.
						stats = ept.getWOStats(null);
					}
					
					for (int j=0; j<stats.length; j++) {
						Console.ConsoleOutput(stats[j].toString());
					}
					
				}
				else if ( arg.equals("-d")) {
					
					if (i+1 < args.length) {
						
						if (!args[i+1].startsWith("-")) {
							// Dump the statuses to the specified file
							ept.dumpWOStats(args[++i]);
						}
						else {
							// Dump the statuses to the default file
							ept.dumpWOStats(null);
						}
					}
					else {
						// Dump the statuses to the default file
						ept.dumpWOStats(null);
					}
				}
				else if (arg.equals("-dead")) {
					
					String[] deadWork = ept.getDeadWork();
					for (int j=0; j < deadWork.length; j++) {
						Console.ConsoleOutput(deadWork[j]);
					}
				}
				else if ( arg.equals("-k")) {
					
					// Unlike -s and -d, -k has no default. Without an address nothing is posted.
					if (i+1 < args.length) {
						
						if (!args[i+1].startsWith("-")) {
							// Kill the work orders for the specified address
							WorkOrderCommandEvent event = new WorkOrderCommandEvent(WorkOrderCommandEvent.KILL, args[++i]);
							eventQueue.post(event);
						}
						else {
							// No address given
							Console.ConsoleOutput("-k switch requires a known IP address");
						}
					}
					else {
						// No address given
						Console.ConsoleOutput("-k switch requires a known IP address");						
					}
				}
			}
		}
		else {
		
			StringBuffer buffer = new StringBuffer("wo -- show and/or control distribution activity.");
			buffer.append("\nUSAGE:\nwo [-s [IP Address]] [-d [fileName]] [-dead]");
			buffer.append("\n\t-s: Show outgoing work orders to optional IP address");
			buffer.append("\n\t-d: dump all work order information to optional file");
			buffer.append("\n\t-dead: show outgoing work orders which appear to be dead.");
			Console.ConsoleOutput(buffer.toString());
		}
		
		return (new Boolean(true));
		
	}
	
	/**
	 * Zenworks command to cause the TED instance to print out version information.
	 *
	 * @param	args	the parameters passed to the TED subscriber.
	 * @return			true if called.
	 *
	 * @exception	ZenCmdException
	 */
	public Boolean ZenCmd_version(String[] args) throws ZenCmdException
	{
		if (args != null 
				&& args.length > 0
				&& args[0].equalsIgnoreCase("help")) {
			StringBuffer buffer = new StringBuffer("Version -- Show product version.");
			buffer.append("\nUSAGE:\tVersion");
			Console.ConsoleOutput(buffer.toString());
		}
		else {
		
			// Get the manifest from the jar.
			File jarFile = new File(ept.getInstallDir(),"TEDLib.jar");
			
			BufferedReader reader = null;
			ZipFile zip = null;
			String version = null;
			String copyright = null;
			try {
				zip = new ZipFile(jarFile);
				ZipEntry entry = zip.getEntry("META-INF/MANIFEST.MF");
				reader = new BufferedReader(new InputStreamReader(zip.getInputStream(entry)));
				String line = reader.readLine();
				while (true) {
				    if (line.startsWith("ZFS-Version:")) {
				        version = line.substring(13);
				    }
					else if(line.startsWith("ZFS-Copyright:")){
				    	copyright = line.substring(15);
				    	break;
					}
					line = reader.readLine();
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				Console.ConsoleOutput("Unable to determine version.");
			}
			finally {
				if (reader != null) {
					try {
						reader.close();
					}
					catch (Exception e) {}
				}
				if (zip != null) {
					try {
						zip.close();
					}
					catch (Exception e) {}
				}
			}
			
			Console.ConsoleOutput("\n\n" + version + "\n" + copyright + "\nAll rights reserved.\nPatent Pending - Example Corp.\n\n");
		}
		
		return (new Boolean(true));
		
	}
	
	/**
	 * Scan the parameters for a switch.
	 *
	 * @param	args	the parameters to scan.
	 * @param	name	the name of the switch to look for.
	 * @return	String	null if the switch is not found or either the next parameter
	 *					or the "name" of the switch if the switch is found.
	 *
	 */
	private static String findSwitch(String[] args,String name)
	{
		if (args == null)
			return(null);

		for (int i=0; i < args.length; i++){
			if (args[i].equals(name)){
				if (args.length > (i+1))
					return(args[i+1]);
				else
					return(name);
			}
		}

		return(null);
	}
	
	/**
	 * Carries one command code and an address. Codes other than KILL are ignored in execute.
	 */
	static class WorkOrderCommandEvent implements CommandEvent
	{
		public static final int KILL = 1;
		
		private int[] cmds = new int[1];
		private String address;
		
		public WorkOrderCommandEvent(int command, String address)
		{
			cmds[0] = command;
			this.address = address;
		}
		
		/*
		 * @see com.novell.application.zenworks.ted.event.CommandEvent#execute(com.novell.application.zenworks.ted.EventProcessingThread)
		 */
		public void execute(EventProcessingThread ept)
		{
			for (int i=0; i < cmds.length; i++) {
				switch (cmds[i]) {
					case KILL:
					    ept.killWorkOrders(address);
						break;
					default:
						// Bogus command
				}
			}
		}
	}
	
	/**
	 * Same shape as WorkOrderCommandEvent. A null id is passed through to killAgents unchanged.
	 */
	static class AgentCommandEvent implements CommandEvent
	{
		public static final int KILL = 1;
		
		private int[] cmds = new int[1];
		private String id;
		
		public AgentCommandEvent(int command, String id)
		{
			cmds[0] = command;
			this.id = id;
		}
		
		/*
		 * @see com.novell.application.zenworks.ted.event.CommandEvent#execute(com.novell.application.zenworks.ted.EventProcessingThread)
		 */
		public void execute(EventProcessingThread ept)
		{
			for (int i=0; i < cmds.length; i++) {
				switch (cmds[i]) {
					case KILL:
					    ept.killAgents(id);
						break;
					default:
						// Bogus command
				}
			}
		}
	}
	
}
