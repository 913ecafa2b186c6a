/*
 * Base class for agents that extract a distribution. Subclasses implement extractDistribution and
 * may set extractMsg, which getReply later turns into the reply for the work order.
 */
package com.novell.application.zenworks.ted.agents;

import com.novell.application.zenworks.exceptions.ZenError;
import com.novell.application.zenworks.ted.work.DistributionWorkOrderInfo;
import com.novell.application.zenworks.ted.work.ReceiverAgentReply;

public abstract class TEDExtractAgent {

  protected TEDExtractAgent(TEDExtractAgentInfo info) {
    this.info = info;
  }

  public abstract void extractDistribution() throws AgentException;

  protected TEDExtractAgentInfo info;

  protected String extractMsg = null;

  // Exceptions
  private static final int UNEXPECTED_1 = 1;

  public ReceiverAgentReply getReply(DistributionWorkOrderInfo woInfo) {
    try {
      ReceiverAgentReply rar = null;
      String message = extractMsg;
      // A non-null extractMsg gives a reply with code 2 that carries the message; otherwise the
      // reply is built from the work order alone.
      if(message != null)
      {
        rar = new ReceiverAgentReply(woInfo, 2, message);
      }
      else
      {
        rar = new ReceiverAgentReply(woInfo);
      }
      
      return rar;
    } catch (Exception e) {
      // Any exception here is rethrown as an unchecked ZenError with code UNEXPECTED_1 and the
      // runtime class.
      throw new ZenError(UNEXPECTED_1, getClass());
    }
  }
}
