/*
 * Gives a remote web console a catalogue of commands for an EventProcessingThread and carries out
 * the calls that the shared ones make. Each command is registered under the name of the public
 * method that implements it, such as "exit". Its CommandInfo holds a short label, a help text and
 * per-parameter choice lists. Subclass constructors add their own entries after this constructor
 * has run. getModified refreshes the choice lists from live state before the console reads labels
 * and values. The action methods then forward to the thread or post events to it.
 */
package com.novell.application.zenworks.ted;

import com.novell.application.zenworks.event.ZenShutdownEvent;
import com.novell.application.zenworks.services.webmanagement.agent.RemoteControl;

import java.util.Hashtable;
import java.util.Locale;

public abstract class RWC implements RemoteControl
{
    /**
     * Describes one command; a parameter is addressed by its zero-based index, both in the options
     * table and in the labels array.
     */
    class CommandInfo
    {
        String      label;
        String      help;
        /**
         * Maps an Integer parameter index to the array of choices offered for that parameter; an
         * index has an entry only while it has a non-null choice list.
         */
        Hashtable   options = new Hashtable(10);
        /**
         * Holds the prompt text for each parameter index, so an index must be below 20 or
         * setOptions throws ArrayIndexOutOfBoundsException.
         */
        String[] 	labels = new String[20];
        
        public CommandInfo(String label)
        {
            this(label,"No help available for this command.");
        }
        
        public CommandInfo(String label, String help)
        {
            this.label = label;
            this.help = help;
        }
        
        public String getLabel()
        {
            return(label);
        }
        
        public String getHelp()
        {
            return(help);
        }
        
        /**
         * Passing null options drops the index from the choices table but still stores the label,
         * so that index stops counting towards getParamLabels.
         */
        public void setOptions(int index, String paramLabel, String[] options)
        {
        	if (options != null)
            	this.options.put(new Integer(index),options);
        	else
            	this.options.remove(new Integer(index));
            labels[index] = paramLabel;
        }
        
        public String[] getParamOptions(int index)
        {
            return((String[])options.get(new Integer(index)));
        }
        
    	/**
    	 * Returns null when no index has choices; otherwise it copies as many labels as there are
    	 * indexes with choices, taken from the front of the array. For example, choices at 0 and 1
    	 * return labels[0] and labels[1].
    	 */
    	public String[] getParamLabels()
    	{
			if (options.size() == 0) {
				return(null);
			}
			String[] result = new String[options.size()];
			System.arraycopy(labels,0,result,0,result.length);
			return(result);
    	}
    }
    
    /**
     * Keyed by method name with CommandInfo values; registering a name again replaces the earlier
     * entry.
     */
    Hashtable commands = new Hashtable();
    Locale currentLocale = Locale.getDefault();
    EventProcessingThread ept;
    
    public RWC(EventProcessingThread ept)
    {
        this.ept = ept;
        
        ///////////////////////////////
        // Load up the methods
        ///////////////////////////////
        
        CommandInfo command;
        
        // The same command names are registered either way; only the label and help text change,
        // depending on whether the thread is a Distributor.
        if (ept instanceof Distributor) {
        	command = new CommandInfo("Show distributor configuration.",
        			"Shows the configuration information for the distributor.\n" +
        			"This information is refreshed when the distributor information is refreshed " +
					"from NDS.\nSee the Refresh command.");

        }
        else {
        	command = new CommandInfo("Show subscriber configuration.",
        			"Shows the configuration information for the subscriber.");
        }
        addCommand("showConfiguration",command);
        
        command = new CommandInfo("Show subordinate configuration for IP address.",
                        "Shows the configuration information for the subscriber identified by the IP address. " +
						"This function will not work until the distributor has loaded it's channel information " +
						"from DS (when distribution schedule fires, or user does a channel -s or channel -d).");
        addCommand("showSubConfigurationUsingIP",command);
        
        command = new CommandInfo("Show subordinate configuration for object.",
                        "Shows the configuration information for the subscriber indentified by the NDS object DN. " +
						"This function will not work until the distributor has loaded it's channel information " +
						"from DS (when distribution schedule fires, or user does a channel -s or channel -d).");
        addCommand("showSubConfigurationUsingName",command);
        
        if (ept instanceof Distributor) {
	        command = new CommandInfo("Show currently schedule events.",
					"Shows the currently scheduled events for this distributor.");
        }
        else {
        	command = new CommandInfo("Show currently schedule events.",
        			"Shows the currently scheduled events for this subscriber.");
        }
        addCommand("showScheduledEvents",command);

        if (ept instanceof Distributor) {
	        command = new CommandInfo("Exit.",
	                "Exit this distributor.");
        }
        else {
        	command = new CommandInfo("Exit.",
        				"Exit this subscriber.");    	
        }
        // Gives exit a single Yes/No choice at parameter 0, which the console passes to
        // exit(String).
        command.setOptions(0,"Confirm Exit, Yes or No?",new String[] { "Yes", "No" });
        addCommand("exit",command);
 
        
    }
    
    public String getMethodLabel(String methodName)
    {
        CommandInfo command = getCommand(methodName);
        if (command == null) {
            return(null);
        }
        return(command.getLabel());
    }
    
    public void setLocale(Locale locale)
    {
        currentLocale = locale;
    }
    
    /**
     * The index argument is not used; every call returns the command's full label list.
     */
    public String[] getParamLabels(String method, int index)
    {
        CommandInfo command = getCommand(method);
        if (command == null)
            return(null);
        
        return(command.getParamLabels());
        
    }
    
    /**
     * Only paramIndex picks the choice list; the index argument is not used, and an unknown method
     * or an index with no choices yields null.
     */
    public String[] getParamValues(String method, int index, int paramIndex)
    {
        String[] result = null;
        
       	CommandInfo command = getCommand(method);
       	
       	if (command == null)
       		return(null);
       	
       	result = command.getParamOptions(paramIndex);
        
        return(result);
    }
    
    /**
     * Reloads the choices for the two subordinate-configuration commands from the thread's cached
     * configuration on each call, and always reports true. It relies on the constructor having
     * registered both names; otherwise getCommand returns null here.
     */
    public boolean getModified()
    {
    	CommandInfo command = getCommand("showSubConfigurationUsingIP");
		command.setOptions(0,"Known subscriber IP address (use choices only)",ept.getConfigAddresses());

    	command = getCommand("showSubConfigurationUsingName");
		command.setOptions(0,"Known Tree (use choices only)",ept.getConfigDomains());
		command.setOptions(1,"Known DN in the tree (use choices only)",ept.getConfigDNs());

		return(true);
    }

    //  The help is per method; the index is not used.
    public String getMethodHelp(String methodName, int index)
    {
        CommandInfo command= getCommand(methodName);
        if (command == null)
            return(null);
        
        return(command.getHelp());
    }
    
    //  Below we provide the actual methods that the remote web can call.
    public String showConfiguration()
    {
        return(ept.getConfig(null));
    }

    public String showSubConfigurationUsingIP(String ipAddress)
    {
        return(ept.getConfig(ipAddress));
    }
    
    public String showSubConfigurationUsingName(String tree, String dn)
    {
        return(ept.getConfig(tree, dn));
    }
    
    public String showScheduledEvents()
    {
        return(ept.getScheduledEvents());
    }

    /**
     * Only a case-insensitive "Yes" posts the shutdown event; any other text cancels. A null
     * argument throws.
     */
    public String exit(String yesNo)
    {
    	if (yesNo.equalsIgnoreCase("Yes")) {
	    	ept.post(new ZenShutdownEvent());
	        return("Exit request has been posted.");
    	}
    	else {
	        return("Exit canceled.");    		
    	}
    }
    
    /**
     * Protected so subclass constructors can add their own commands to the shared table.
     */
    protected void addCommand(String name, CommandInfo info)
    {
        commands.put(name,info);
    }
    
    protected CommandInfo getCommand(String name)
    {
        return((CommandInfo)commands.get(name));
    }
}
