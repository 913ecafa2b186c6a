package com.novell.application.zenworks.ted.agents;

import java.io.File;

/**
 * Context information given to a receiver agent when it is initialized
 * for an extraction: the distribution file, the agent's variables and the
 * receiver's DN.
 */

public class TEDReceiverAgentInfo extends TEDAgentInfo
{
   // file to be extracted
   private File file;


    // custom data needed by the agent to extract the distribution

	private byte[] variables;

    // DN of the receiver whose version we are currently extracting
	private String receiverDN;

    public TEDReceiverAgentInfo(File file, byte[] variables, String receiverDN)
    {
        this.file = file;
        // Stored as given, not copied. ReceiverAgentThread passes its own copy here.
        this.variables = variables;
        this.receiverDN = receiverDN;
    }

    /**
     * Returns the distribution file that is to be extracted.
     * @return File
     */
    public File getFile ()
    {
        return file;
    }

    public byte[] getVariables()
    {
        // Returns the stored array, so changes an agent makes are visible through
        // ReceiverAgentThread.getVariables.
        return variables;
    }

    public String getReceiverDN()
    {
        return receiverDN;
    }


}
