package com.novell.application.zenworks.ted.agents;

import com.novell.application.zenworks.event.EventQueue;
import com.novell.application.zenworks.ted.work.ReceiverAgentReply;
import com.novell.application.zenworks.ted.util.StatusFile;
import com.novell.application.zenworks.ted.work.DistributionWorkOrderInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Represents a thread of operation for extracting a distribution file.
 * Instances of this class encompass a thread of operation for 
 * extracting a single distribution file onto a receiver's filesystem.
 */
public class ReceiverAgentThread extends AgentThread
{
    private File file;
    private File versionDir;
	private byte[] variables;
	private String receiverDN;
	private String tree;
	private TEDExtractAgent extractAgent;
    
	/**
	   * Creates a ReceiverAgentThread.
	   * @param versionDir is the directory representing the version from which
	   *    this thread will be extracting a distribution.
	   * @param q is the event queue to be used for posting agent complete
	   *    events.
	   * @param agentName is the class name of the agent that is to be instantiated
	   *    to complete this thread's operation.
	   * @param variables is the byte array that contains the custom data
	   *    necessary to extract the distribution; it is copied.
	   * @param rDN is the DN of the receiver.
	   * @param tree is the tree the receiver's node is in, the distribution's and the trusted one.
	   * @throws com.novell.application.zenworks.ted.agents.AgentException if 
	   *              <p>
	   *              <ul>
	   *              <li> the agent class is not found
	   *              <li> the agent class cannot be instantiated
	   *              </ul>
	   */
	   public ReceiverAgentThread(File versionDir, EventQueue q, String agentName, byte[] variables, String rDN, String tree)
	   	throws AgentException
	   {
	   	super(q, agentName);
	   	this.versionDir = versionDir;
	   	// Every version directory holds its distribution file under the fixed name "distfile.ted".
	   	this.file = new File(versionDir, "distfile.ted");

	   	// defensive copy of the caller's variables
	   	this.variables = new byte[variables.length];
	   	this.receiverDN = rDN;
	   	this.tree = tree;
       	// The array allocated above already throws NullPointerException when variables is null.
       	System.arraycopy(variables, 0, this.variables, 0, variables.length);
	   }

	  /**
	   * Gets the key object representing the receiver. 
	   */
	public Object getKey()
	{
		// The parent of the version directory, so extractions under the same parent run one
		// version at a time.
		return versionDir.getParent();
	}

	  /**
	   * Returns a String that uniquely identifies this agent thread 
	   *    within the entire system.
	   */
	public String getUniqueID()
	{
		return versionDir.getAbsolutePath();
	}

	  /**
	   * Returns a String representing this object.  The String is 
	   *    meaningful only to an human reader.
	   */
	public String toString()
	{
		return new StringBuffer("Extract ").append(getUniqueID()).toString();
	}

	/** The subscriber's login (sas.tree, sas.dn) from agentinfo.properties in the folder the node runs in. */
	private static Properties agentInfo()
	{
		Properties props = new Properties();
		try (FileInputStream in = new FileInputStream(new File(System.getProperty("user.dir"), "agentinfo.properties"))) {
			props.load(in);
		} catch (IOException e) {
			// none: the agent reports the missing login
		}
		return props;
	}

	  /**
	   * Executes the designated agent on the object represented 
	   *    by this thread.
	   */
	  public void runAgent() throws AgentException
	  {
	    // The agent receives this thread's copy of variables, not the caller's original array.
	    // The distribution and its distributor are the ones the version's status file records.
	    StatusFile status = new StatusFile(versionDir);
	    TEDExtractAgentInfo ai = new TEDExtractAgentInfo(versionDir, variables, receiverDN,
	        tree, status.getDistributionDN(), status.getIPAddress(), tree, agentInfo());
	    extractAgent = agent.getExtractAgent(ai);
	    extractAgent.extractDistribution();
	  }

	  /**
	   * Retrieves the distribution file for 
	   *    this agent thread.
	   */
	  public File getFile()
	  {return file;}

	/**
	   * Retrieves the version directory for 
	   *    this agent thread.
	   */
	public File getVersionDirectory()
	{return versionDir;}

	  /**
	   * Retrieves the variables byte array.
	   */
	public byte[] getVariables()
	{
		// Returns the internal copy itself, so changes made through it affect what runAgent passes
		// to the agent.
		return variables;
	}

	  /**
	   * Retrieves the specific reply for this version from the
	   *    given workorder.
	   * @see	ReceiverAgentReply
	   * @see WorkOrderInfo
	   */
	public ReceiverAgentReply getReply(DistributionWorkOrderInfo info)
	{
		if (extractAgent == null)
			return null;
		return extractAgent.getReply(info);
	}

	  /**
	   * Retrieves the DN of the receiver whose version this
	   * thread is extracting.
	   */
	public String getReceiverDN()
	{return receiverDN;}

	/**
	 * Implementation of the abstract method in AgentThread.
	 */
	public void completeThread() {
	}
}
