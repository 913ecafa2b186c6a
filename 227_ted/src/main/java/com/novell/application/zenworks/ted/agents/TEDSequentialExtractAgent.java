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
 * The extract part of a sequential agent: the versions a distribution depends on are extracted
 * first, each once, keeping the state in a status file in each version directory.
 */
public abstract class TEDSequentialExtractAgent extends TEDExtractAgent
{
    protected File distDir;
    protected File currentTSDir;    // current directory for this timestamp
    protected File currentTSFile;   // current tarfile for this timestamp

    protected String[] distList;

    private String STATUS_FILENAME = "seqxtrct.sts";

    protected TEDSequentialExtractAgent(TEDExtractAgentInfo info)
    {
        super(info);
        currentTSFile = info.getFile();
        currentTSDir = new File(currentTSFile.getParent());
        distDir = new File(currentTSDir.getParent());
    }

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
    protected boolean isExtracted(String timestamp)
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

            try
            {
                bool = dis.readBoolean();
            }
            finally
            {
                dis.close();
                fis.close();
            }
        }
        catch (FileNotFoundException fnfe){}
        catch (IOException ioe){}

        return bool;
    }

    /**
     * Overwrites the status file with a single true. A write failure is ignored, so that revision
     * will simply be extracted again next time.
     */
    protected void setExtracted(String timestamp)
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

    public void setDependenciesArray(String[] list)
    {
        distList = list;
    }

    public String[] getDependenciesArray()
    {
        return distList;
    }

    /**
     * Reads the dependencies of this distribution.
     *
     * @return the names of the distribution directories that must be extracted before this one
     */
    public abstract String[] readDependenciesArray();


    /**
     * @return how the agent wants errors of its extracts reported
     */
    public abstract int getExtractBehavior();
}
