package com.novell.application.zenworks.ted.agents;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.ted.util.StatusFile;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.application.zenworks.ted.work.DistributionWorkOrder;
import com.novell.application.zenworks.ted.work.ReceiverAgentReply;
import com.novell.application.zenworks.ted.work.WorkOrderException;
import com.novell.application.zenworks.ted.work.WorkOrderInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JComponent;

/**
 * Abstract class for distribution agents where the distribution depends on earlier
 * distributions and the agents have to work sequentially.
 *
 * Sending agents follow the steps:
 *
 * initAgent
 * gatherDistribution
 *
 * Receiving agents follow the steps:
 *
 * initAgent
 * extractDistribution
 *
 * The getMaxRevsToKeep() method is overridden in the abstract class.  It will return
 * the number of dependent directories plus one or simply 1 if no dependencies exist.
 *
 * In addition to extracting the dependency archives, the extract method also
 * keeps track of the status of the extraction in a status file in each distribution
 * directory, so that already extracted dependencies are not extracted again.
 *
 * The dependencies are returned from the method readDependenciesArray() when asked
 * by the caller.
 */
public abstract class TEDSequentialAgent implements TEDAgent
{
    /**
     * Parent of currentTSDir; each child directory is one timestamped revision of the
     * distribution.
     */
    protected File distDir;
    protected File currentTSDir;    // current directory for this timestamp
    protected File currentTSFile;   // current tarfile for this timestamp

    protected String[] distList;

    private String STATUS_FILENAME = "seqxtrct.sts";

    ///////////////////////////////// Generic TEDAgent methods ///////////////////////////////////

    /**
     * This method must be called to initialize the agent after construction.
     * This method will set the fields <code>currentTSFile</code>,
     * <code>currentTSDir</code> and <code>distDir</code>.
     *
     * @param agentInfo  the initialization data of this agent
     * @return <code>true</code> iff the agent was initialized correcly
     */
    public boolean initAgent(TEDAgentInfo agentInfo)
    {
        // Any other info type leaves the three fields as they were, but sequentialInitAgent is
        // still called.
        if (agentInfo instanceof TEDDistributorAgentInfo)
        {
            File newFile = ((TEDDistributorAgentInfo)agentInfo).getNewFile();
            currentTSFile = newFile;

            // Layout is distDir/<timestamp>/<tarfile>. For example, ".../dist/<ts>/distfile.ted"
            // gives currentTSDir ".../dist/<ts>" and distDir ".../dist".
            currentTSDir = new File(currentTSFile.getParent());
            distDir = new File(currentTSDir.getParent());
        }
        else if (agentInfo instanceof TEDReceiverAgentInfo)
        {
            currentTSFile = ((TEDReceiverAgentInfo)agentInfo).getFile();

            currentTSDir = new File(currentTSFile.getParent());
            distDir = new File(currentTSDir.getParent());
        }

        // Called last so the subclass can already rely on distDir and currentTSDir.
        return sequentialInitAgent(agentInfo);
    }

    /**
     * This is a simple cover method that is added to provide the conveniance of having
     * the methods run in the correct order.  Before the call to
     * <code>sequentialInitAgent</code>, the sequential agent has set
     * the values of <code>distDir</code> and <code>currentTSDir</code>.  Use those values
     * in <code>sequentialInitAgent</code>.
     *
     * @param agentInfo the initialization data of this agent
     * @return true if the agent was initialized correctly
     */
    public abstract boolean sequentialInitAgent(TEDAgentInfo agentInfo);

    /**
     * Gather the distribution from the object.
     *
     * @return the length of the container
     * @throws AgentException
     */
    public final long gatherDistribution() throws AgentException
    {
        // This local hides the field of the same name; the field changes only through
        // setDependenciesArray.
        String[] distList;
        try
        {
            File[] distRevs = TEDUtil.getCurrentDistributionDirectories(distDir,false);
            distList = new String[distRevs.length];

            for (int i = 0; i < distRevs.length; i++)
            {
                distList[i] = distRevs[i].getName();
            }
        }
        catch (FileNotFoundException fnfe)
        {
            // A missing distribution directory means there are no dependencies, not an error.
            distList = new String[]{};
        }

        // (1) First, debug out dependencies
        StringBuffer trace = new StringBuffer();
        trace.append("Gather start distribution dependencies for " + currentTSDir + ": ");
        for (int i = 0; i < distList.length; i++)
        {
            trace.append(distList[i]);
            // Only the last entry ends the trace with a newline; an empty list traces the header
            // alone.
            if (i == distList.length -1)
                trace.append("\n");
            else
                trace.append(", ");
        }
        // Traced before the baseline check, so a baseline still lists the directories it found.
        // Below, an empty list is stored as null so getMaxRevsToKeep returns 1.
        TEDUtil.devTrace( trace.toString() );

        // (2) Set the dependencies array
        if (distList.length == 0)
            setDependenciesArray(null);
        else
            setDependenciesArray(distList);

        // (3) Now check to see if this object is considered a baseline object.  If it is
        // null out the dependencies list
        if (isBaseline())
        {
            // A baseline overrides the list found above, so it keeps no dependencies.
            setDependenciesArray(null);
        }

        // (4) Sequentially gather the distribution.
        return sequentialGather();
    }

    /**
     * This is a simple cover method that is added to provide the conveniance of having
     * the methods run in the correct order.
     *
     * @return the siz of the container
     * @throws AgentException
     */
    public abstract long sequentialGather() throws AgentException;

    /**
     * Extracts the dependencies that were not extracted yet and then this distribution.
     *
     * Note - The order of the dependencies list is the same as the order returned by
     *        the method <code>readDependenciesArray()</code>.
     *
     * @throws AgentException if a distribution file is missing or not completely received
     */
    public final void extractDistribution() throws AgentException
    {
        // (1) extract the dependencies.  Extract them each in the order in which they appear
        //     in the dependency list.
        String[] dependencies = readDependenciesArray();
        // Stored so that getMaxRevsToKeep on the receiving side counts this distribution's
        // dependencies.
        setDependenciesArray(dependencies);

        if (dependencies != null)
        {
            // Dependencies are extracted strictly in list order and before this distribution. Ones
            // already marked are skipped, so a rerun after a failure resumes where it stopped.
            for (int i = 0; i < dependencies.length; i++)
            {
                // ensure that we didn't run before and already extracted
                if (isExtracted(dependencies[i]) == false)
                {
                    // verify that this dependency is available and is complete
                    File distDir = new File(this.distDir, dependencies[i]);
                    // A dependency's archive always has this fixed name inside its own timestamp
                    // directory.
                    File tarFile = new File(distDir, "distfile.ted");
                    if (tarFile.exists() == false)
                    {
                        throw new AgentException(false,
                                null,
                                "ERROR - the dependency distribution file, " +
                                tarFile.getAbsolutePath() + " , was not found.");
                    }
                    StatusFile ssf = new StatusFile(tarFile);
                    int status = ssf.getStatus();
                    // A status below 1 counts as not completely received; 1 or more is accepted.
                    if (status < 1)
                    {
                        throw new AgentException(false,
                                null,
                                "ERROR - the dependency distribution file, " +
                                tarFile.getAbsolutePath() + " , was not completely received.");
                    }

                    // ok, it was available and was complete - now extract
                    sequentialExtract(tarFile);
                    // Marked only after sequentialExtract returns. If it throws, this dependency
                    // is extracted again on the next run.
                    setExtracted(dependencies[i]);
                }
            }
        }

        // (2) now extract this distribution
        if (currentTSFile.exists() == false)
        {
            throw new AgentException(false,
              null,
              "ERROR - the distribution file was not found.");
        }

        StatusFile ssf = new StatusFile(currentTSFile);
        int status = ssf.getStatus();
        if (status < 1)
        {
            throw new AgentException(false,
              null,
              "ERROR - the distribution file was not completely received.");
        }

        sequentialExtract(currentTSFile);
        // This distribution's own marker is never checked here, so it is always extracted. The
        // marker lets later distributions that list it as a dependency skip it.
        setExtracted(currentTSDir.getName());
    }

    /**
     * This is a simple cover method that is added to provide the conveniance of having
     * the methods run in the correct order.
     */
    public abstract void sequentialExtract(File tarFile) throws AgentException;

    /**
     * True only when the status file exists and its first value reads true. Any read error counts
     * as not extracted, so extraction is repeated rather than skipped.
     */
    private boolean isExtracted(String timestamp)
    {
        File distDir = new File(this.distDir, timestamp);
        File stsFile = new File (distDir, STATUS_FILENAME);

        boolean bool = false;
        try
        {
            if ( !stsFile.exists())
                return false;
            FileInputStream fis = new FileInputStream (stsFile);
            DataInputStream dis = new DataInputStream (fis);

            bool = dis.readBoolean();

            dis.close();
            fis.close();
        }
        catch (FileNotFoundException fnfe){}
        catch (IOException ioe){}

        return bool;
    }

    /**
     * Overwrites the status file with a single true. A write failure is ignored, so that revision
     * will simply be extracted again next time.
     */
    private void setExtracted(String timestamp)
    {
        File distDir = new File(this.distDir, timestamp);
        File stsFile = new File (distDir, STATUS_FILENAME);

        try
        {
            FileOutputStream fos = new FileOutputStream (stsFile);
            DataOutputStream dos = new DataOutputStream (fos);

            dos.writeBoolean(true);

            dos.close();
            fos.close();
        }
        catch (IOException ioe){}
    }

    ///////////////////////////////// Specific TEDAgent methods ///////////////////////////////////

    /**
     * Always returns this number of dependencies + 1.
     *
     * @return the maximum number of revisions to keep.
     */
    public int getMaxRevsToKeep()
    {
        // One revision for this distribution plus one per dependency: 3 dependencies give 4, and
        // null gives 1.
        String[] distList = getDependenciesArray();

        // if none, then we need only 1
        if (distList == null)
            return 1;
        return distList.length + 1;
    }

    public void setDependenciesArray(String[] list)
    {
        distList = list;
    }

    public String[] getDependenciesArray()
    {
        return distList;
    }

    /**
     * @return true if this object is a baseline object, whose distribution has no dependencies
     */
    public abstract boolean isBaseline();

    /**
     * Reads the dependencies of this distribution.
     *
     * @return the names of the distribution directories that must be extracted before this one
     */
    public abstract String[] readDependenciesArray();


    /////////// UNCHANGED FROM THE TEDAgent Interface ///////////////////

    /**
     * Returns the snap shot agent type
     *
     * @return the type of this particular snap shot agent
     */
    public abstract String getDisplayName();

    /**
     * Get the component
     *
     * @return a JComponent to be displayed in the agent property page
     */
    public abstract JComponent getComponent();

    /**
     * Refresh data to the setting on the agent
     */
    public abstract void readData();

    /**
     * Can the data be saved in the agent
     *
     * @return boolean indicating weather the data can be saved in the agent property page
     */
    public abstract boolean canSave();

    /**
     * Save the distribution agent settings
     *
     * @return true is saved false if not
     */
    public abstract boolean saveData();


  	/** Return a new DistributionWorkOrder.
  	 *  @param key the workorder initialization data.
  	 */
  	public abstract DistributionWorkOrder getWorkOrder(WorkOrderInfo key, ObjectEntry entry)
  		throws WorkOrderException;

    /**
    * @param key information received
    * @return response for the worker agent of this object that received the work info
    */
    public abstract ReceiverAgentReply getReply(WorkOrderInfo key);
}
