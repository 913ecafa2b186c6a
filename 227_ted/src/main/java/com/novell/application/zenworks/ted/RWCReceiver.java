/*
 * Adds subscriber-side console commands to the shared ones: showing certificates for a known
 * identity and showing, extracting or resetting a distribution's status. getModified loads the
 * identity names and distribution names from the Receiver as choices, then calls the base class
 * refresh. Each action forwards to the Receiver and turns its boolean or null result into a
 * console message.
 */
package com.novell.application.zenworks.ted;

import com.novell.application.zenworks.security.cert.IPCertificate;

import java.security.Certificate;
import java.security.Identity;

public class RWCReceiver extends RWC
{
    private Receiver receiver;
    
    public RWCReceiver(Receiver receiver)
    {
        super(receiver);
        
        this.receiver = receiver;
       	        
        ///////////////////////////////
        // Load up the methods
        ///////////////////////////////
        
        CommandInfo command;
        
        command = new CommandInfo("Show certificates.",
			"Display the available certificates for this subscriber.");
		addCommand("showCerts",command);
		
        command = new CommandInfo("Show distribution status.",
			"Show the status of a particular distribution. " +
			"The status is for the latest version of the distribution " +
			"regardless of the distribution status.");
		addCommand("showDistributionStatus",command);
		
        command = new CommandInfo("Start distribution extraction.",
			"Start the extraction of the latest complete distribution version.");
		addCommand("startAgent",command);
		
        command = new CommandInfo("Reset distribution status.",
			"Changes the status of the latest complete distribution version to " +
			"the extractable state.");
		addCommand("setStatus",command);
		
    }
    
    /**
     * One distribution-name array is used as the choice list for three commands, so they all offer
     * the same entries.
     */
    public boolean getModified()
    {
      	CommandInfo command = getCommand("showCerts");
        
        String[] knownIdentities = receiver.getKnownIdentities();
		command.setOptions(0,"Certificate (use choices only)",knownIdentities);
		
        String[] distributionNames = receiver.getDistributions();
		command = getCommand("showDistributionStatus");
		command.setOptions(0,"Distribution:",distributionNames);
		command = getCommand("startAgent");
		command.setOptions(0,"Distribution:",distributionNames);
		command = getCommand("setStatus");
		command.setOptions(0,"Distribution:",distributionNames);

		return(super.getModified());
    }


    public String showDistributionStatus(String distributionName)
    {
		return(receiver.getDistributionInfo(distributionName, null));
    }


    public String startAgent(String distributionName)
    {
		if (receiver.postStartAgent(distributionName)){
			return("Successfully posted event to start distribution extraction.");
		}
		else {
			return("Failed to post event for " + distributionName + ".");
		}
    }


    public String setStatus(String distributionName)
    {
    	// The result message depends only on the boolean the Receiver returns for this status
    	// value.
    	if (receiver.setDistributionStatus(distributionName,1)) {
    		return("Successfully reset distribution status.");
    	}
    	else {
    		return("Failed to reset " + distributionName + " status.");
    	}
    }


    public String showCerts(String identityName)
    {
		// The identity is reloaded on each call, and a null result is reported as an unknown
		// identity. Otherwise the output starts with "Certificate:" followed by a tab and the
		// identity name.
		Identity identity = receiver.reloadIdentity(identityName);
		if (identity == null){
		    return(identityName + " is an unknown identity.");
		}
		
		StringBuffer buffer = new StringBuffer();
		buffer.append("Certificate:");
		buffer.append("\t" + identity.getName());
        Certificate[] certificates = identity.certificates();
        for (int i=0; i < certificates.length; i++){
            // Only IPCertificate instances add Guarantor and Expires lines; other certificate
            // types are skipped silently.
            if (certificates[i] instanceof IPCertificate){
                IPCertificate cert = (IPCertificate)certificates[i];
                buffer.append("\n\tGuarantor: " + cert.getGuarantor().getName());
                buffer.append("\n\tExpires:   " + cert.getExpiration().toString());
            }
        }
	
		return(buffer.toString());
		
    }
    
 }
