package com.novell.application.zenworks.ted.agents;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.event.EventQueue;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDSubscriberNode;
import com.novell.application.zenworks.ted.work.ReceiverAgentReply;
import com.novell.application.zenworks.ted.work.WorkOrderInfo;
import com.novell.application.zenworks.teddb.DB;

import java.io.File;

/**
 * Represents a thread of operation for processing an agent reply.
 */
public final class AgentReplyThread extends AgentThread
{
   private File verDir;
   private ReceiverAgentReply reply;
   private TEDDistribution dist;
   private TEDSubscriberNode sub;
   private DB db;

   /**
    * Creates a AgentReplyThread.
    *
    * @param distVersionDir is the directory representing the version to which the reply
    *    belongs.
    * @param q is the event queue to be used for posting agent complete
    *    events.
    * @param agentName is the class name of the agent that is to be instantiated
    *    to complete this thread's operation.
    * @param reply is the agent reply object to be processed.
    * @throws AgentException if
    *              <p>
    *              <ul>
    *              <li> the agent class is not found
    *              <li> the agent class cannot be instantiated
    *              </ul>
    */
   public AgentReplyThread(TEDDistribution dist, TEDSubscriberNode sub, File distVersionDir, EventQueue q, String agentName, ReceiverAgentReply reply, DB db)
       throws AgentException
   {
       super(q, agentName);
       this.reply = reply;
       this.verDir = distVersionDir;
       this.dist = dist;
       this.sub = sub;
       this.db = db;
   }

   /**
    * Gets the key object representing the distribution version.
    */
   public Object getKey()
   {
       // The key is the unique ID, so replies for the same version and subscriber run one at a
       // time, while replies for other subscribers can run alongside.
       return getUniqueID();
   }

   /**
    * Returns a String representing this object.  The String is
    *    meaningful only to an human reader.
    */
   public String toString()
   {
       return new StringBuffer("Reply for ").append(getUniqueID()).toString();
   }

   /**
    * Returns a String that uniquely identifies this agent thread
    *    within the entire system.
    */
   public String getUniqueID()
   {
       // Version directory path plus subscriber DN, e.g. "/ted/d1/12, CN=R1.O=Org".
       return new StringBuffer(verDir.getAbsolutePath()).append(", ").append(sub.getDN()).toString();
   }

   /**
    * Executes the designated agent on the object represented
    *    by this thread.
    */
   public void runAgent() throws AgentException
   {
      // An agent that does no post processing makes this a no-op, and the thread still
      // posts a normal completion event.
      if (agent.doesPostProcessing())
      {
            final char POST_PROCESS_ACTION = 'P';
            final char SUCCESS_STATUS = 'S';
            final char FAILURE_STATUS = 'F';

            long size = 0;
            String dn = "";
            String ver = "";
            int action = SUCCESS_STATUS;
            String info = "";
            // -1 means no database row exists; both status updates below are skipped while it
            // stays -1.
            long objId = -1;

            // add the post processing action
            if (db != null)
            {
                try
                {
                    db.open();
                    dn = dist.getDN();
                    // The version directory name must be a decimal number, e.g. "12". Otherwise
                    // NumberFormatException escapes runAgent, and run posts an exception event.
                    long v = Long.valueOf(verDir.getName()).longValue();
                    String r = dist.getDistributor().getDN();
                    char t = POST_PROCESS_ACTION;
                    String status = "";
                    objId = db.addPostProcessAction(dn, v, r, t, status);
                }
                catch (SPIException spie)
                {
                    // A failed insert is only logged. objId stays -1 and the reply is still
                    // processed, without status tracking.
                    Console.Output(new StringBuffer("Database: Failed to add action ").append("POST PROCESS").append(" database entry for ").append(dn).toString(), 1);
                }
                finally
                {
                    db.close();
                }
            }

            // Stays null when there is no subscriber; TEDReplyAgentInfo then reports the receiver
            // as unknown.
            ObjectEntry recd = null;

            if (sub != null)
            {
                recd = sub.getObjectEntry();
            }

            TEDPostProcessAgentInfo ai = new TEDPostProcessAgentInfo(verDir, dist, recd);

            // get the agent's post-process part
            TEDPostProcessAgent postAgent = agent.getPostProcessAgent(ai);

            // On failure the row is marked 'F' with the agent's message, and the same exception is
            // rethrown so run posts event id 1.
            try
            {
                // process the reply
                postAgent.postProcess(reply);
            }
            catch (com.novell.application.zenworks.ted.agents.AgentException ae)
            {
                if ((db !=null) && (objId != -1))
                {
                    // process the reply, the post process action of type
                    // POST PROCESS failed
                    action = FAILURE_STATUS;
                    info = ae.getMessage();
                    db.open();
                    db.updateAction(objId, (char) action, info);
                    db.close();
                }
                throw ae;
            }

            if ((db != null) && (objId != -1))
            {
                // process the reply, the post process action of type
                // POST PROCESS succeeded
                db.open();
                // info is still empty here, so a success row carries no message.
                db.updateAction(objId, SUCCESS_STATUS, info);
                db.close();
            }
      }
   }

   /**
    * Retrieves the specific reply for this version from the
    *    given workorder.
    *
    * @see ReceiverAgentReply
    * @see WorkOrderInfo
    */
   public ReceiverAgentReply getReply(WorkOrderInfo info)
   {
      return reply;
   }

   /**
    * Retrieves the distribution whose version this 
    * agent reply is processing.
    */
   public TEDDistribution getDistribution()
   {return dist;}

   public TEDSubscriberNode getSubscriber()
   { return sub; }

   /**
    * Implementation of the abstract method in AgentThread.
    */
   public void completeThread() {
   }
}
