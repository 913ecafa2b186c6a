package com.novell.application.zenworks.ted.agents;

import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.work.DistributionWorkOrder;
import com.novell.application.zenworks.ted.work.DistributionWorkOrderInfo;
import com.novell.application.zenworks.ted.work.WorkOrderException;

/**
 * The base for agents that are used for distribution generation, distribution management, and distribution processing.
 * This interface provides two major categories of functionality: UI-related services and functional services related to the creation and processing of distributions. 
 */

public abstract class TEDAgent
{
   /**
    * Returns the agent's panel for the distribution's agent page in the console.
    * @param info the page's shell, property book, page and distribution
    * @return the panel, or null when the agent has none
    */
   public abstract TEDC1UIAgent getC1UIAgent(TEDC1UIAgentInfo info);

   /**
    * Returns the part of the agent that gathers a new distribution version on a distributor.
    * @param info the old and new version files and the distribution
    * @return the gather agent
    */
   public abstract TEDGatherAgent getGatherAgent(TEDGatherAgentInfo info);

   /**
    * Returns the part of the agent that extracts a received version on a subscriber.
    * @param info the version directory, the variables and the subscriber
    * @return the extract agent
    */
   public abstract TEDExtractAgent getExtractAgent(TEDExtractAgentInfo info);

   /**
    * Returns the part of the agent that processes a subscriber's reply on the distributor.
    * @param info the version directory, the distribution and the subscriber
    * @return the post-process agent, or null
    */
   public abstract TEDPostProcessAgent getPostProcessAgent(TEDPostProcessAgentInfo info);

   /**
    * Returns the agent's page for the distribution's web agent page.
    * @param info the distribution
    * @return the web agent, or null when the agent has none
    */
   public abstract TEDWebAgent getWebAgent(TEDWebAgentInfo info);

   /**
    * Returns the work order defining the work that a receiver agent needs to do
    * in order to extract the distribution.
    * @param workOrderInfo additional information for the work order that is created
    * @param distribution the distribution
    * @return (DistributionWorkOrder) the work order for the distribution
    * @throws WorkOrderException if an error occurs when trying to obtain the work order 
    */
   public abstract DistributionWorkOrder getWorkOrder(
      DistributionWorkOrderInfo workOrderInfo,
      TEDDistribution distribution)
      throws com.novell.application.zenworks.ted.work.WorkOrderException;

   /**
    * Tells whether the distributor runs the post-process agent on the subscribers' replies.
    * @return true when the agent post-processes replies
    */
   public boolean doesPostProcessing()
   {
      return false;
   }
}
