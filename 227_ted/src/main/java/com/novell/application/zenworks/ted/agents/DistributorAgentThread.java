package com.novell.application.zenworks.ted.agents;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.event.EventQueue;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDDistributor;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.application.zenworks.teddb.DB;

import java.io.File;
import java.net.InetAddress;

/**
 * Represents a thread of operation for producing a distribution version.
 */
public final class DistributorAgentThread extends AgentThread
{
    public static String classRevision ="$Revision: 1.27 $";
    
	private File oldFile;
	private File newFile;
	private TEDDistribution distribution;
	/**
	 * -1 means gatherDistribution never returned, 0 means no new version was needed, and any other
	 * value is the new version's size. completeThread branches on these three cases.
	 */
	private long newDistributionSize = -1;
	private DB db;
	private TEDGatherAgent gatherAgent;


	/**
	   * Creates a DistributorAgentThread.
	   * @param newFile is the new file produced by the gather process
	   * @param q is the event queue to be used for posting agent complete
	   *    events.
	   * @param distribution is the distribution object whose 
	   *    agent will be run.
	   * @throws AgentException if 
	   *              <p>
	   *              <ul>
	   *              <li> the agent class is not found
	   *              <li> the agent class cannot be instantiated
	   *              </ul>
	   * @throws com.novell.admin.common.exceptions.SPIException
	   */
	   public DistributorAgentThread(File newFile, EventQueue q, TEDDistribution distribution, DB db)
	   	throws AgentException, SPIException
	   {
	   	super(q, distribution.getAgentName());
	   	this.newFile = newFile;
	   	this.distribution = distribution;
	   	this.db = db;
	   }

	  /**
	   * Returns a String that uniquely identifies this agent thread 
	   *    within the entire system.
	   */
	public String getUniqueID()
	{
		// e.g. newFile /ted/D1/12_TEMP/f gives the DN followed by "_12_TEMP".
		File pTemp = new File(newFile.getParent());
		return new StringBuffer(String.valueOf(distribution.getDN())).append("_").append(pTemp.getName()).toString();
	}

	  /**
	   * Gets the key object representing the distribution.
	   */
	public Object getKey()
	{
	    File pTemp = new File(newFile.getParent());
		// The grandparent directory of newFile, so gathers for the same distribution directory run
		// one at a time.
		return pTemp.getParent();
	}

	  /**
	   * Returns a String representing this object.  The String is 
	   *    meaningful only to an human reader.
	   */
	public String toString()
	{
		return new StringBuffer("Gather ").append(getUniqueID()).toString();
	}

	  /**
	   * Executes the designated agent on the object represented 
	   *    by this thread.
	   */  
	public void runAgent() throws AgentException
	{
		long dbId = -1;
		try
		{
			long releaseNum = 0;
		    File helper = new File(newFile.getParent());
			File parent = new File(helper.getParent());
			// The latest existing version is looked up beside the new version directory, under the
			// same parent.
			oldFile = TEDUtil.getLatestDistributionFile(parent);
			TEDGatherAgentInfo ai = new TEDGatherAgentInfo(oldFile, newFile, distribution);
			gatherAgent = agent.getGatherAgent(ai);

			if (db != null)
			{
				TEDDistributor distributor = distribution.getDistributor();
				String name = new File(newFile.getParent()).getName();
				// A name like "12_TEMP" gives release 12, and a name without "_TEMP" is parsed
				// whole. A non-numeric name throws NumberFormatException, which is rethrown below
				// as AgentException while dbId is still -1.
				int index = name.indexOf("_TEMP");
				if (index != -1)
					name = name.substring(0, index);
				releaseNum = new Long(name).longValue();
				InetAddress inetAddress = distributor.getNetworkAddress();
				ObjectEntry distributorObj = distributor.getServer();
				String server = "";
				if (distributorObj != null)
				{
					NDSNamespace ns = (NDSNamespace) distributorObj.getObjectType().getNamespace();
					synchronized (ns)
					{
						server = ns.getUnrootedName(distributorObj);
					}
				}
				db.open();
				try
				{
					dbId = db.addCreateAction(distribution.getDN(), releaseNum, false, false,
							distributor.getDN(), inetAddress.toString(), server);
				}
				finally
				{
					db.close();
				}
			}
			
			newDistributionSize = gatherAgent.gatherDistribution();
			if(newDistributionSize == 0) //no new file produced
			{
				// Only the action row changes. No size is recorded, and completeThread later
				// deletes the version directory.
				if(dbId != -1)
				{	
					db.open();
					db.updateAction(dbId, 'S', 
							"The agent determined that there was no need to gather a new distribution.");
					db.close();
				}
			}
			else
			{
				if (db != null)
				{
					if (dbId != -1)
					{
						db.open();
						db.updateAction(dbId, 'S', "");
						db.updateSize(distribution.getDN(), releaseNum, 
								newDistributionSize);
						db.close();
					}
				}
			}
		}
		catch (AgentException e)
		{
			if (db != null)
			{
				if (dbId != -1)
				{
					db.open();
					db.updateAction(dbId, 'F', e.getMessage());
					db.close();
				}
			}
			// Rethrown unchanged, so the agent's retry flag and message reach the event.
			throw e;
		}
		catch (Exception e)
		{
			if (db != null)
			{
				if (dbId != -1)
				{
					db.open();
					db.updateAction(dbId, 'F', "An exception was thrown while attempting to gather this distribution.");
					db.close();
				}
			}
			// Any other exception becomes a non-retryable AgentException with a null message,
			// holding the original as its exception.
			throw new AgentException(false, e, null);
		}
	}

	  /**
	   * Retrieves the gather part of the agent, once the thread has run.
	   */
	public TEDGatherAgent getGatherAgent()
	{
		return gatherAgent;
	}

	  /**
	   * Retrieves the old file produced by a previous run of the 
	   *    distribution agent.
	   */
	public File getOldFile()
	{
		return oldFile;
	}

	  /**
	   * Retrieves the new file produced by the gather process. 
	   */
	public File getNewFile()
	{
		return newFile;
	}

	  /**
	   * Retrieves the distribution whose version this 
	   *    gather thread is newly producing.
	   */
	public TEDDistribution getDistribution()
	{
		return distribution;
	}

	  /**
	   * Gets the size of the new version's files.
	   */
	public long getNewDistributionSize()
	{
		return newDistributionSize;
	}

	  /**
	   * Marks the thread of operation as completed.
	   */
	public void completeThread()
	{
	    // Both 0 and -1 delete the new version directory; only the log level differs.
	    if (newDistributionSize == 0) 
	    {
	        // no version created
	        TEDUtil.deleteDirectory(new File(newFile.getParent()) );
	        TEDUtil.success(new StringBuffer(String.valueOf(distribution.getDN())).append(": Distribution completed successfully without creating a new version.").toString());
	    }
	    else if (newDistributionSize == -1) // never gathered
	    {
	        TEDUtil.deleteDirectory(new File(newFile.getParent()) );
	        TEDUtil.warn(new StringBuffer(String.valueOf(distribution.getDN())).append(": Distribution never run successfully.").toString());
	    }
	    else
	    {
	        // new version created
	        // if the version directory has no files underneath it,
	        // then delete the version directory 
	        File dir = new File(newFile.getParent());
	        // A nonzero size with an empty directory counts as a failed gather, and the directory
	        // is removed.
	        if (dir.list().length == 0)
	        {
	            TEDUtil.deleteDirectory(dir);
	            TEDUtil.error(new StringBuffer(String.valueOf(distribution.getDN())).append(": Distribution reported successful gather but created no files.").toString());
	        }
	        else
	        {
	            // new distribution successful
	            TEDUtil.success(new StringBuffer(String.valueOf(distribution.getDN())).append(": Distribution completed successfully and created new version.").toString());
	            // Only a gather that reports a nonzero size and leaves a nonempty directory is
	            // published.
	            TEDUtil.makeDistributionAvailable(gatherAgent, newFile);
	            
	        }
	    }
	    
	}
}
