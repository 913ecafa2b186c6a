/*
 * Adds distributor-only commands to the remote console: channel and distribution details, building
 * a distribution, sending a channel, refreshing from NDS and showing a route to a subscriber.
 * getModified fills their choice lists from the distributor's known distributions, channels and
 * cached subscriber objects, then lets the base class refresh its own. The action methods look up
 * objects by DN, check their type and post requests to the distributor, returning a message string
 * for the console.
 */
package com.novell.application.zenworks.ted;

import com.novell.application.zenworks.ted.util.TEDChannel;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.application.zenworks.ted.util.TEDSubscriberNode;
import com.novell.application.zenworks.ted.util.TEDUtil;

import java.util.Vector;

public class RWCDistributor extends RWC
{
    private Distributor distributor;
    
    public RWCDistributor(Distributor distributor)
    {
        super(distributor);

        this.distributor = distributor;
        
        ///////////////////////////////
        // Load up the methods
        ///////////////////////////////
        
        CommandInfo command;


		// These entries are added after the base constructor has already registered the shared
		// commands in the same table.
		command = new CommandInfo("Show channel information.",
				"Display the information of the selected channel.");
		addCommand("showChannelInfo",command);
        
        command = new CommandInfo("Show distribution information.",
		"Display the information of the selected distribution.");
		addCommand("showDistributionInfo",command);
        
        command = new CommandInfo("Build distribution.",
		"Build the selected distribution.");
		addCommand("buildDistribution",command);
        
        command = new CommandInfo("Distribute channel.",
		"Start a selected distribution and send it out to every machine in the channel.");
		addCommand("sendChannel",command);
		
		command = new CommandInfo("Refresh distributor from NDS.",
			"Refresh the distributor NDS information.");
        // As with exit, the Yes/No choice at parameter 0 feeds refresh(String).
        command.setOptions(0,"Confirm Refresh, Yes or No?",new String[] { "Yes", "No" });
		addCommand("refresh",command);
        
        command = new CommandInfo("Show route to subscriber.",
			"Displays a list of IP addresses a distribution will pass\n" +
			"through to get to a subscriber. Enter the NDS object DN of the subcriber.");
		addCommand("getRoute",command);
        
    }
    
    
    /**
     * The Vector allocated at the start is never read. Each of the first two lookups sits in its
     * own try block, so a failure in one still lets the other and the subscriber list be
     * refreshed.
     */
    public boolean getModified()
    {
    	Vector otherDependenies = new Vector(100);
    	
    	CommandInfo channelInfo = getCommand("showChannelInfo");
   		CommandInfo distributionInfo = getCommand("showDistributionInfo");
        try {
	        TEDDistribution[] distributions = distributor.getKnownDistributions();
			int distributionsLen = distributions.length;
	   		String[] distributionDNs = new String[distributionsLen];
			for (int i=0; i < distributionsLen; i++) {
				distributionDNs[i] = distributions[i].getDN();
			}
			// The same DN array feeds both showDistributionInfo and buildDistribution; only the
			// prompt differs.
			distributionInfo.setOptions(0, "Distribution DN (use choices or enter DN)", distributionDNs);
	
	        distributionInfo = getCommand("buildDistribution");
			distributionInfo.setOptions(0, "Distribution DN (use choices only)", distributionDNs);
		}
		catch (Exception e) {
			// Marks both distribution commands with an "Exception!" label and no choices.
			// distributionInfo may already point at buildDistribution if the failure came late, in
			// which case that entry is simply set twice.
			TEDUtil.trace(e);
			distributionInfo.setOptions(0,"Exception!",new String[0]);
	        distributionInfo = getCommand("buildDistribution");
			distributionInfo.setOptions(0, "Exception!", new String[0]);
		}
    	
        try {
    		TEDChannel[] channels = distributor.getKnownChannels();
    		int channelsLen = channels.length;
       		String[] channelDNs = new String[channelsLen];
			for (int i=0; i < channelsLen; i++) {
				channelDNs[i] = channels[i].getDN();
			}
	        channelInfo = getCommand("showChannelInfo");
			channelInfo.setOptions(0, "Channel DN (use choices or enter DN)", channelDNs);
			channelInfo = getCommand("sendChannel");
			channelInfo.setOptions(0, "Channel DN (use choices or enter DN)", channelDNs);
			
		}
		catch (Exception e) {
			TEDUtil.trace(e);
			channelInfo.setOptions(0,"Exception!",new String[0]);
			channelInfo = getCommand("sendChannel");
			channelInfo.setOptions(0, "Exception!", new String[0]);
		}
		
		// This lookup is not inside a try block, so any exception here leaves getModified without
		// calling the base class refresh.
		TEDSubscriberNode[] subscribers = distributor.tedObjectCache.getSubscriberObjects();
		int subscribersLen = subscribers.length;
   		String[] subscriberDNs = new String[subscribersLen];
		for (int i=0; i < subscribersLen; i++) {
			subscriberDNs[i] = subscribers[i].getDN();
		}
		CommandInfo info = getCommand("getRoute");
		info.setOptions(0,"Subscriber DN (use choices or type DN)",subscriberDNs);
			
		return(super.getModified());
    }

	/**
	 * Only a case-insensitive "Yes" posts a refresh; any other text cancels, and null throws.
	 */
	public String refresh(String yesNo)
	{
		if (yesNo.equalsIgnoreCase("Yes")) {
		    distributor.postRefresh();
	        return("Refresh request sent to distributor.");
		}
		else {
	        return("Refresh request canceled.");
		}
	}
	
	public String getRoute(String subscriberDN)
	{
	    return(distributor.getRoute(subscriberDN));
	}
	
	public String showChannelInfo(String channelDN)
	{
	    return(distributor.getChannelInfo(channelDN));
	}
	
	/**
	 * A DN that resolves to null or to a non-channel object fails the instanceof test and returns
	 * the "not a valid channel" message. Exceptions are traced and end in the generic message at
	 * the bottom.
	 */
	public String sendChannel(String channelDN)
	{
		try {
			TEDObject tedObject = distributor.getObject(channelDN);
			if (tedObject instanceof TEDChannel) {
				distributor.postDistributeChannel((TEDChannel)tedObject);
				return("Distribute channel request posted to the distributor.");
			}
			else {
				return(channelDN + " is not a valid channel object!");
			}
		}
		catch (Exception e) {
			TEDUtil.trace(e);
		}
		
		return("Exception while processing command.");
	}
	
	public String showDistributionInfo(String distributionDN)
	{
	    return(distributor.getDistributionInfo(distributionDN));
	}

	public String buildDistribution(String distributionDN)
	{
		try {
			TEDObject tedObject = distributor.getObject(distributionDN);
			if (tedObject instanceof TEDDistribution) {
				TEDDistribution distribution = (TEDDistribution)tedObject;
				String distributorDN = distribution.getDistributorDN();
				
				// The build is posted only when the distribution's distributor DN matches this
				// distributor's own DN, ignoring case. For example, "CN=D1.O=X" matches
				// "cn=d1.o=x", while any other distributor DN returns the refusal message.
				String requiredDotId = distributor.tedObjectCache.getDistributor().getDN();
				if (!distributorDN.equalsIgnoreCase(requiredDotId)) {
					return(distributionDN + " can only be build by the " +
										distributorDN + " distributor.");
				}
				distributor.postBuildDistribution(distribution);
				return("Build distribution request posted to the distributor.");
			}
			else {
				return(distributionDN + " is not a valid distribution object!");
			}
		}
		catch (Exception e) {
			TEDUtil.trace(e);
		}
		
		// Reached only after an exception has been caught and traced.
		return("Exception while processing command.");
	}
}
