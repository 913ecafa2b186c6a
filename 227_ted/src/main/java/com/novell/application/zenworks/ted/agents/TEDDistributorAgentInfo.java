package com.novell.application.zenworks.ted.agents;

import com.novell.application.console.snapin.ObjectEntry;

import java.io.File;

/**
 * Context information given to a distributor agent when it is
 * initialized for a gather: the old and new distribution files and the
 * distribution object.
 */
public class TEDDistributorAgentInfo extends TEDAgentInfo
{
    // object entry of the distribution
    ObjectEntry doe;
    // file of the latest existing distribution version
    File oldFile;
    // file of the new distribution version
    File newFile;

    /**
     * Stores the three references exactly as given; nothing is validated or copied, so oldFile may
     * be whatever the latest-version lookup returned.
     */
    public TEDDistributorAgentInfo(File old, File nf, ObjectEntry doe)
    {
        oldFile = old;
        newFile = nf;
        this.doe = doe;
    }

    /**
     * Returns the file of the latest existing distribution version.
     * @return File
     */

    public File getOldFile ()
    {
        return oldFile;
    }

    /**
     * Returns the distribution file that is to be produced by the gather.
     * @return File
     */

    public File getNewFile ()
    {
        return newFile;
    }

    /**
     * Returns the object entry of the distribution.
     * @return ObjectEntry
     */

    public ObjectEntry getObjectEntry ()
    {
        return doe;
    }
}
