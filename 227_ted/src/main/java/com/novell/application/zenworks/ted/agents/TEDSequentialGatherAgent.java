package com.novell.application.zenworks.ted.agents;

import com.novell.application.zenworks.ted.util.StatusFile;
import com.novell.application.zenworks.ted.util.TEDUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The gather part of a sequential agent: a new version depends on the versions before it, and
 * gathering records which ones before the agent's own sequentialGather runs.
 */
public abstract class TEDSequentialGatherAgent extends TEDGatherAgent
{
    /**
     * Parent of currentTSDir; each child directory is one timestamped revision of the
     * distribution.
     */
    protected File distDir;
    protected File currentTSDir;    // current directory for this timestamp
    protected File currentTSFile;   // current tarfile for this timestamp

    protected String[] distList;

    protected TEDSequentialGatherAgent(TEDGatherAgentInfo info)
    {
        super(info);
        currentTSFile = info.getNewFile();
        currentTSDir = new File(currentTSFile.getParent());
        distDir = new File(currentTSDir.getParent());
    }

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

}
