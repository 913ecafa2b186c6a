package com.novell.application.zenworks.ted.agents;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.application.zenworks.ted.work.DistributionWorkOrder;
import com.novell.application.zenworks.ted.work.DistributionWorkOrderInfo;
import com.novell.application.zenworks.ted.work.StoreAndForwardDistribution;
import com.novell.application.zenworks.ted.work.WorkOrderException;

import java.io.File;

/**
 * Abstract class for distribution agents where the distribution depends on earlier
 * distributions and the agents have to work sequentially.
 *
 * Sending agents gather through a TEDSequentialGatherAgent, receiving agents extract through a
 * TEDSequentialExtractAgent.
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
public abstract class TEDSequentialAgent extends TEDAgent
{
    public final TEDGatherAgent getGatherAgent(TEDGatherAgentInfo info)
    {
        return getSequentialGatherAgent(info);
    }

    public final TEDExtractAgent getExtractAgent(TEDExtractAgentInfo info)
    {
        return getSequentialExtractAgent(info);
    }

    public abstract TEDSequentialGatherAgent getSequentialGatherAgent(TEDGatherAgentInfo info);

    public abstract TEDSequentialExtractAgent getSequentialExtractAgent(TEDExtractAgentInfo info);

    /**
     * The versions of the distribution the distributor holds, all of which a subscriber needs.
     *
     * @param workingDir the distributor's working directory
     * @param distribution the distribution
     * @return the version directories, oldest first
     */
    public File[] getDistributionVersions(String workingDir, TEDDistribution distribution) throws SPIException
    {
        return TEDUtil.getCurrentDistributionDirectories(workingDir,
            distribution.getObjectEntry().getRoot().getName(), distribution.getDN());
    }

    /**
     * A store and forward work order that keeps as many versions as the distributor holds, since
     * each depends on the ones before it.
     */
    public DistributionWorkOrder getWorkOrder(DistributionWorkOrderInfo info, TEDDistribution distribution)
        throws WorkOrderException
    {
        try
        {
            return new StoreAndForwardDistribution(info, distribution.deleteBeforeReceive(),
                getDistributionVersions(info.workingDir, distribution).length);
        }
        catch (SPIException e)
        {
            throw new WorkOrderException(false, e);
        }
    }

    /**
     * @return true if a version may be extracted again once it has been extracted; here false,
     *         as the status file of each version directory records that it was extracted
     */
    public boolean allowMultipleExtracts() throws AgentException
    {
        return false;
    }
}
