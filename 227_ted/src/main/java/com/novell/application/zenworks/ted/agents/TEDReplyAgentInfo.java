package com.novell.application.zenworks.ted.agents;

import com.novell.application.console.snapin.ObjectEntry;

import java.io.File;

/**
 * Context information given to a reply agent when it is initialized
 * for processing a receiver's reply.
 */

public final class TEDReplyAgentInfo extends TEDAgentInfo
{
    private File distDir; // dist. version dir to be processed
    private ObjectEntry distOE; // object entry of the distribution
    private ObjectEntry recOE; // object entry of the dist. receiver

  /**
   * TEDReplyAgentInfo - constructor
   * <p>
   * @param distDir the distribution version directory
   * @param distOE the object entry of the distribution
   * @param recOE the object entry of the receiver, or null
   */
	public TEDReplyAgentInfo(File distDir, ObjectEntry distOE, ObjectEntry recOE)
	{
		// toString gives e.g. "Dist1, /ted/d1/12, Recv1", ending in ", Unknown NDS object" when
		// recOE is null.
		this.distDir = distDir;
		this.distOE = distOE;
		// Only recOE may be null; toString dereferences distOE and distDir directly.
		this.recOE = recOE;
    }

   /**
    * Returns the object as a string.
    * <p>
    * @return the object as <code>String</code>. The <code>String</code> is meaningful to only human readers.
    */
    public String toString()
    { return recOE != null ? new StringBuffer(String.valueOf(distOE.getFullName())).append(", ").append(distDir.getAbsolutePath()).append(", ").append(recOE.getFullName()).toString() : new StringBuffer(String.valueOf(distOE.getFullName())).append(", ").append(distDir.getAbsolutePath()).append(", Unknown NDS object").toString(); }
  /**
   * Retrieves the Distribution Version Directory to be processed.
   * <p>
   * @return <code>File</code> object representing the distribution version to be processed.
   */
    public File getDistributionVersionDirectory()
    { return distDir;}
  /**
   * Retrieves the Distribution Object Entry.
   * <p>
   * @return ObjectEntry object of the Distribution.
   */
    public ObjectEntry getDistribution()
    {
	    return distOE;
    }
  /**
   * Retrieves the Distribution Receiver Object Entry.
   * <p>
   * @return ObjectEntry object of the Distribution Receiver (or null if not known).
   */
    public ObjectEntry getReceiver()
    {
	    return recOE;
    }
}
