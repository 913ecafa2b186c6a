/*
 * Runs the server down, restart and reset sequence when one of six registered events arrives,
 * optionally guided by a server-downing policy. SetRegisteredEvent records the first down-type
 * event and moves the shared Facilitator state out of normal; run() then lets one pass at a time
 * into EnforcePolicy. EnforcePolicy checks policy conditions, sends mail, fires a system-shutdown
 * event and waits for it, unloads processes, runs the down procedure, alerts other servers and
 * finally asks the OS to shut down, restart or reset. Cancel events set a volatile flag that each
 * later step checks. The console command and the exported XML-RPC methods only fire events, and
 * they do so only while the state is normal.
 */
package com.novell.application.servman.plugins;

import com.novell.application.servman.eventsystem.EventPublisher;
import com.novell.application.servman.eventsystem.RegisteredEvent;
import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.facilitator.RunOnEventInterface;
import com.novell.application.servman.policies.PolicyInfo;
import com.novell.application.servman.policies.ServerDowningPolicy;
import com.novell.application.servman.services.SystemOS;
import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.servman.services.nativemodule.ServicesException;
import com.novell.application.zenworks.common.util.smtp.SmtpTarget;
import com.novell.application.zenworks.common.util.thread.Event;
import com.novell.application.zenworks.services.cmf.DownReportEntry;
import com.novell.application.zenworks.services.cmf.DownTargetEntry;
import com.novell.application.zenworks.services.cmf.DownUnloadEntry;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.console.ZenCmdException;
import com.novell.application.zenworks.services.utils.XMLWorker;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Implements both the policy-handler and run-on-event callbacks, and extends the XML-RPC worker so
 * the methods listed in exportedMethods can be called remotely.
 */
public class DownServerEventHandler
  extends XMLWorker
  implements NDSPolicyEventHandlerInterface, RunOnEventInterface
{
  /**
   * Policy description last given to SetPolicyInformation; EnforcePolicy builds m_policy from it
   * on each pass.
   */
  private PolicyInfo polinfo;
  private ServerDowningPolicy m_policy;
  private String m_treeName;
  private String m_policyDN;
  private String m_policyClass;
  /**
   * The event that started the pending down, kept so EnforcePolicy can later choose shutdown,
   * restart or reset.
   */
  private RegisteredEvent m_regEvent;
  /**
   * True from the moment a down-type event is accepted until run() finishes its pass; while it is
   * set, further down events are not recorded.
   */
  private boolean eventSet = false;
  /**
   * Guard for claimPass so only one EnforcePolicy pass runs at a time; volatile because it is read
   * and cleared outside the synchronized method.
   */
  private volatile boolean eventActive = false;
  private EventPublisher ep;
  private boolean hasPolicy = false;
  /**
   * Set when a system-shutdown event arrives while another down is pending; run() then signals
   * notifyHandler instead of starting a second pass.
   */
  private volatile boolean bFireSystemWhenActive = false;
  /**
   * Static, so every instance shares the one wait object that EnforcePolicy blocks on and run()
   * signals.
   */
  private static Event notifyHandler;
  /**
   * Volatile cancel flag written by the cancel event and read between the steps of EnforcePolicy
   * and in run().
   */
  private volatile boolean bCancelDown = false;
  /**
   * Non-null only while EnforcePolicy is running the down procedure, so a cancel arriving in that
   * window can set stopDown on it and on its sub-processors.
   */
  private DownProcedureProcessor downProc = null;
  private int usersConnected = 0;
  private int usersDisconnected = 0;
  /**
   * Values kept in the Facilitator state for COMPONENT_NAME; only STATE_NORMAL allows a new down
   * to be started from the console or remotely.
   */
  public static final int STATE_NORMAL = 0;
  public static final int STATE_DOWNING = 1;
  public static final int STATE_RESTARTING = 2;
  public static final int STATE_RESETTING = 3;
  public static final int STATE_CANCELING = 4;
  public static final String COMPONENT_NAME = "com.novell.application.servman.plugins.DownServerEventHandler";
  /**
   * Event numbers used when registering the events in Initialize and compared against
   * RegisteredEvent.eventNum in the rest of the class.
   */
  public static final int SYSTEM_SHUTDOWN = 0;
  public static final int DOWN_SERVER = 1;
  public static final int RESET_SERVER = 2;
  public static final int RESTART_SERVER = 3;
  public static final int CANCEL_DOWN = 4;
  public static final int DOWN_IGNORING = 5;
  /**
   * While true, DisplayStatus appends XML to htmlStrings instead of printing to the console;
   * DownStatus sets it only for the length of one call.
   */
  public boolean htmlWanted;
  public String htmlStrings;
  private final String serviceName = "DownServerEventHandlerXMLRPC";
  private final String xssFile = "DownServerEventHandlerxss.xml";
  /**
   * Method names passed to super.init as the remotely callable operations; each matches a public
   * method below.
   */
  private static final String[] exportedMethods = { "DownStatus", "DownServer", "DownServerIgnorePolicy", "DownRestart", "DownReset", "DownCancel" };
  
  public DownServerEventHandler()
    throws Exception
  {}
  
  /**
   * Drops the policy so the next pass downs the server without checking conditions, sending mail,
   * unloading or alerting.
   */
  public void RemovePolicyInformation()
  {
    this.m_treeName = null;
    this.m_policyDN = null;
    this.m_policyClass = null;
    this.hasPolicy = false;
  }
  
  /**
   * Copies the identifying fields out of the policy and marks a policy as present; the policy body
   * itself is read later, in EnforcePolicy.
   */
  public void SetPolicyInformation(PolicyInfo inf)
  {
    this.polinfo = inf;
    this.m_treeName = this.polinfo.treeName;
    this.m_policyDN = this.polinfo.policyDN;
    this.m_policyClass = this.polinfo.policyClass;
    this.hasPolicy = true;
  }
  
  /**
   * Handles all six events. Event 5 downs at once through the native Services call, skipping the
   * policy; event 4 cancels; events 0 to 3 are recorded only when nothing is pending. For example,
   * a Reset Server event (2) with nothing pending sets state 3 and stores the event, and a later
   * Restart event (3) is ignored until run() clears eventSet.
   */
  public void SetRegisteredEvent(RegisteredEvent regEvent)
  {
    if (regEvent.eventNum == 5)
    {
      int i = 0;
      // Collapses the stored state to 0 when normal and 1 for any of the four downing, restarting,
      // resetting or canceling states.
      switch (Facilitator.GetState("com.novell.application.servman.plugins.DownServerEventHandler"))
      {
      case 0: 
        i = 0;
        break;
      case 1: 
      case 2: 
      case 3: 
      case 4: 
        i = 1;
        break;
      }
      if (i == 0)
      {
        if (this.hasPolicy)
        {
          Console.Output("WARNING - Policy " + this.m_policyDN + " is being ignored because a Down Server ! event was issued.  Server is going down.", 3000);
          // Records the policy as bypassed and drops it, so a pass that runs afterwards does not
          // apply it.
          Facilitator.addPolicyAction(this.m_policyDN, this.m_treeName, 0, 112, null);
          this.hasPolicy = false;
        }
        else
        {
          Console.Output("WARNING - Down Server ! event has been issued.  Server is going down.", 3000);
        }
        try
        {
          // Downs the server directly through the native module; the error is only logged, and the
          // state is not changed.
          Services.DownServer();
        }
        catch (ServicesException e)
        {
          Console.Output("ERROR - Unable to down the server because of errror : " + e, 1146);
          Console.OutputStackTrace(e, 5000);
        }
      }
      else
      {
        Console.Output("ERROR - Server downing process already running when a down with no policy was fired.  Down process must first be canceled.", 1147);
      }
    }
    // Event 5 is not excluded from the chain below: when no event is pending it is also stored as
    // m_regEvent and sets eventSet.
    if (regEvent.eventNum == 4)
    {
      // Moves to the canceling state first, so DownCancel and the console report a second cancel
      // request instead of firing it again.
      Facilitator.SetState("com.novell.application.servman.plugins.DownServerEventHandler", 4);
      
      Console.Output("Canceling the down server process...", 4000);
      this.bCancelDown = true;
      // downProc and its sub-processors are checked one by one because any of them may not exist
      // yet at the moment of the cancel.
      if (this.downProc != null)
      {
        this.downProc.stopDown = true;
        if (this.downProc.disableLoginProc != null) {
          this.downProc.disableLoginProc.stopDown = true;
        }
        if (this.downProc.clearConnectionsProc != null) {
          this.downProc.clearConnectionsProc.stopDown = true;
        }
        if (this.downProc.broadcastProc != null) {
          this.downProc.broadcastProc.stopDown = true;
        }
      }
    }
    else if (!this.eventSet)
    {
      // Event numbers map onto states that differ for reset and restart: event 2 gives state 3 and
      // event 3 gives state 2.
      switch (regEvent.eventNum)
      {
      case 0: 
      case 1: 
        Console.Output("WARNING - Down Server event has been issued.  Server is going down.", 3000);
        Facilitator.SetState("com.novell.application.servman.plugins.DownServerEventHandler", 1);
        break;
      case 2: 
        Console.Output("WARNING - Reset Server event has been issued.  Server is going down.", 3000);
        Facilitator.SetState("com.novell.application.servman.plugins.DownServerEventHandler", 3);
        break;
      case 3: 
        Console.Output("WARNING - Restart Server event has been issued.  Server is going down.", 3000);
        Facilitator.SetState("com.novell.application.servman.plugins.DownServerEventHandler", 2);
      }
      this.m_regEvent = regEvent;
      this.eventSet = true;
      // A fresh down clears any cancel left from an earlier pass, so run() does not skip it.
      this.bCancelDown = false;
    }
    else if (regEvent.eventNum == 0)
    {
      // A system-shutdown event that arrives during a pending down is not queued; the flag lets
      // run() release the wait in EnforcePolicy.
      this.bFireSystemWhenActive = true;
    }
  }
  
  public String GetPolicyClass()
  {
    // Name of the policy class this handler is bound to.
    return new String("zenzfsServerDowningPolicy");
  }
  
  /**
   * Must run before events can be handled: it creates the shared wait object, adds the console
   * command and registers the event names with the numbers SetRegisteredEvent switches on.
   */
  public void Initialize()
  {
    notifyHandler = new Event();
    notifyHandler.reset();
    try
    {
      this.ep = new EventPublisher();
    }
    catch (Exception e)
    {
      // When the publisher cannot be built, setup stops here, so no console methods, events or
      // remote service are registered.
      this.ep = null;
      return;
    }
    Console.AddMethods(this);
    EventPublisher.RegisterEvent(new RegisteredEvent("EventSystemShutdown", 0, ""));
    EventPublisher.RegisterEvent(new RegisteredEvent("com.novell.Down", 1, ""));
    EventPublisher.RegisterEvent(new RegisteredEvent("com.novell.Reset Server", 2, ""));
    EventPublisher.RegisterEvent(new RegisteredEvent("com.novell.Restart Server", 3, ""));
    EventPublisher.RegisterEvent(new RegisteredEvent("com.novell.CancelDown", 4, ""));
    EventPublisher.RegisterEvent(new RegisteredEvent("com.novell.DownIgnoringPolicy", 5, ""));
    
    this.htmlWanted = false;
    this.htmlStrings = "";
    try
    {
      // An IOException from super.init is only logged.
      super.init(exportedMethods, "DownServerEventHandlerxss.xml");
    }
    catch (IOException ioe)
    {
      Console.Output("Attempt to initialize the Down Server Event Handler remote service failed.", 4000);
      Console.OutputStackTrace(ioe, 6000);
    }
  }
  
  /**
   * Names of the events this handler subscribes to; they are the same six names registered in
   * Initialize.
   */
  public String[] GetEvents()
  {
    SystemOS.getOSVersion();
    
    String[] strings = new String[6];
    strings[0] = "com.novell.Down";
    strings[1] = "com.novell.CancelDown";
    strings[2] = "com.novell.DownIgnoringPolicy";
    strings[3] = "EventSystemShutdown";
    strings[4] = "com.novell.Reset Server";
    strings[5] = "com.novell.Restart Server";
    
    return strings;
  }
  
  /**
   * One down pass: checks the policy's conditions, then runs mail, system-shutdown, unload, down
   * procedure, alerts and the final OS call. Each later step is skipped once bCancelDown is set.
   * When the conditions forbid the down, the state goes back to normal and nothing else happens. A
   * ServicesException is rethrown as a plain Exception whose message is the error number, a space,
   * then the native message.
   */
  public void EnforcePolicy()
    throws Exception
  {
    try
    {
      boolean conditionsMetCannotDown = false;
      
      Facilitator.addPolicyAction(this.m_policyDN, this.m_treeName, 0, 113, null);
      if (this.hasPolicy)
      {
        this.m_policy = new ServerDowningPolicy(this.polinfo);
        // The policy is read again on every pass, so changes made since the last pass are used.
        this.m_policy.read();
        
        DownConditionProcessor conditionProcessor = new DownConditionProcessor();
        
        // A true result means the conditions block the down.
        conditionsMetCannotDown = conditionProcessor.CheckConditions(this.m_policy);
      }
      if (!conditionsMetCannotDown)
      {
        if (this.hasPolicy) {
          try
          {
            processEmailNotifications();
          }
          catch (Exception e)
          {
            Console.Output("ERROR - Policy " + this.m_policyDN + "is unable to process email notifications", 1148);
            Console.OutputStackTrace(e, 5000);
            Facilitator.addPolicyAction(this.m_policyDN, this.m_treeName, -1, 109, null);
          }
        }
        // When the triggering event is itself the system shutdown, no second shutdown event is
        // fired and there is no wait.
        if (this.m_regEvent.eventNum != 0) {
          try
          {
            // Reset before firing so a signal left from an earlier pass cannot end this wait
            // early.
            notifyHandler.reset();
            // Ends early when run() is entered while this pass holds the claim and
            // bFireSystemWhenActive is set, which SetRegisteredEvent does for a system-shutdown
            // event arriving while this down is pending.
            EventPublisher.FireEvent(EventPublisher.GetEventData("EventSystemShutdown"));
            
            // wait up to five minutes for the system shutdown event to be handled
            notifyHandler.waitForEvent(300000L);
            // Cleared after the wait so a later pass does not signal without a new shutdown event.
            this.bFireSystemWhenActive = false;
          }
          catch (Exception e) {}
        }
        if (this.hasPolicy)
        {
          if (!this.bCancelDown) {
            try
            {
              processOrderedUnload();
            }
            catch (Exception e)
            {
              Console.Output("ERROR - Policy " + this.m_policyDN + " had an exception processing unloads.", 1149, null);
              Console.OutputStackTrace(e, 5000);
              Facilitator.addPolicyAction(this.m_policyDN, this.m_treeName, -1, 108, e.getMessage());
            }
          }
          // Assigned before doDownProc starts so a cancel event during the procedure can reach it
          // through this field.
          this.downProc = new DownProcedureProcessor();
          if (!this.bCancelDown) {
            this.downProc.doDownProc(this.m_policy);
          }
          if (!this.bCancelDown)
          {
            // The counts of connected users from before and after the procedure are stored as the
            // result values of two policy actions.
            Facilitator.addPolicyAction(this.m_policyDN, this.m_treeName, this.downProc.usersPreConnected, 106, null);
            
            Facilitator.addPolicyAction(this.m_policyDN, this.m_treeName, this.downProc.usersPostConnected, 107, null);
          }
          // Cleared so that a later cancel does not touch a processor whose run has finished.
          this.downProc = null;
          if (!this.bCancelDown) {
            processAlertNotifications();
          }
        }
        if (!this.bCancelDown)
        {
          String[] updateList = new String[1];
          updateList[0] = "Down";
          try
          {
            // Records the down in the DSF property file before the OS call; a failure is only
            // logged and does not stop the down.
            Facilitator.UpdateKeyValuesFromPropertyFile("DSF", "Down", updateList);
          }
          catch (Exception e)
          {
            Console.Output("Attempt to log server downing information failed.", 4000);
            Console.OutputStackTrace(e, 6000);
          }
          // System-shutdown and Down both shut down, event 3 restarts and event 2 resets; any
          // other number makes no OS call.
          if (this.m_regEvent.eventNum == 0) {
            SystemOS.Shutdown();
          } else if (this.m_regEvent.eventNum == 1) {
            SystemOS.Shutdown();
          } else if (this.m_regEvent.eventNum == 3) {
            SystemOS.Restart();
          } else if (this.m_regEvent.eventNum == 2) {
            SystemOS.Reset();
          }
        }
      }
      else
      {
        // The conditions blocked the down, so the state returns to normal and new down commands
        // are accepted again.
        Facilitator.SetState("com.novell.application.servman.plugins.DownServerEventHandler", 0);
      }
      this.eventActive = false;
    }
    catch (ServicesException sex)
    {
      StringBuffer sb = new StringBuffer();
      sb.append(sex.getErrorNum());
      sb.append(" ");
      sb.append(sex.getMessage());
      
      throw new Exception(sb.toString());
    }
  }
  
  /**
   * Atomic test-and-set of eventActive: the first caller gets true, and every other caller gets
   * false until the flag is cleared.
   */
  private synchronized boolean claimPass()
  {
    if (this.eventActive) {
      return false;
    }
    this.eventActive = true;
    return true;
  }
  
  /**
   * Entry point for the event callback. Nothing happens while a cancel is pending. Otherwise the
   * caller that wins claimPass runs EnforcePolicy and logs the outcome, and a caller that loses
   * only releases the shutdown wait when bFireSystemWhenActive is set.
   */
  public void run()
  {
    if (!this.bCancelDown) {
      if (claimPass())
      {
        int result = 0;
        String errMessage = null;
        // Starts as the success action and is switched to the cancelled action when bCancelDown
        // was set during the pass; an exception keeps 104 but sets the result to -1 with its
        // message.
        int action_id = 104;
        try
        {
          EnforcePolicy();
          if (!this.bCancelDown)
          {
            result = 0;
            Console.Output("MESSAGE - Policy processed successfully : " + this.m_policyDN, 2000, null);
          }
          else
          {
            result = 0;
            action_id = 111;
            Console.Output("WARNING - Server Down Process Policy " + this.m_policyDN + " was cancelled", 3000);
          }
        }
        catch (Exception e)
        {
          result = -1;
          errMessage = e.getMessage();
          Console.Output("ERROR - Policy processing failed : " + this.m_policyDN, 1150);
          Console.OutputStackTrace(e, 5000);
        }
        Facilitator.addPolicyAction(this.m_policyDN, this.m_treeName, result, action_id, errMessage);
        // Clearing both flags lets the next down event be recorded and run.
        this.eventActive = false;
        this.eventSet = false;
        // A cancelled pass returns the state to normal and clears the cancel, so the next down
        // starts clean.
        if (this.bCancelDown)
        {
          Facilitator.SetState("com.novell.application.servman.plugins.DownServerEventHandler", 0);
          this.bCancelDown = false;
        }
      }
      else if ((this.bFireSystemWhenActive) && (notifyHandler != null))
      {
        notifyHandler.signal();
      }
    }
  }
  
  /**
   * Reads one header and a DownTargetEntry from the policy's targeted message. When its sendMsg is
   * 1, mails every address in the email target list. A failed send is logged per address and the
   * loop continues, so one bad address does not stop the rest.
   */
  public void processEmailNotifications()
    throws Exception
  {
    // A null stream means the policy has no mail settings, and no mail is sent.
    InputStream emailInfo = this.m_policy.getTargetedMessage();
    if (emailInfo == null) {
      return;
    }
    DataInputStream dis = new DataInputStream(emailInfo);
    DownTargetEntry downTarget;
    try
    {
      Entry entry = new Entry();
      entry.ReadHeader(dis);
      downTarget = new DownTargetEntry(entry);
      downTarget.Read(dis, false);
    }
    finally
    {
      // Both streams are closed even when reading the entry fails; the read failure still
      // propagates to the caller.
      dis.close();
      try
      {
        emailInfo.close();
      }
      catch (IOException ioex) {}
    }
    if (downTarget.sendMsg != 1) {
      return;
    }
    String[] list = this.m_policy.getEmailTargets();
    for (int i = 0; i < list.length; i++)
    {
      StringBuffer sb = new StringBuffer();
      
      String targetTo = list[i];
      try
      {
        sb = new StringBuffer().append("The Server %SERVER_DN% has received a command to go down. ");
        sb.append("  ZENworks Server Management is handling the server down with the Server Down Process Policy : ");
        sb.append(this.m_policyDN);
        // Placeholders such as %SERVER_DN% are passed through Facilitator.ResolveVariables before
        // the text is sent.
        String message = Facilitator.ResolveVariables(sb.toString());
        
        // The SMTP host and the server DN used as sender both come from Facilitator properties.
        SmtpTarget.SendMail(Facilitator.GetProperty("SMTP_HOST"), Facilitator.GetProperty("SERVER_DN"), targetTo, message);
        
        Facilitator.addPolicyAction(this.m_policyDN, this.m_treeName, 0, 109, targetTo);
      }
      catch (IOException ioe)
      {
        Console.Output("ERROR: Policy " + this.m_policyDN + " unable to send message to : " + targetTo, 1151);
        Console.OutputStackTrace(ioe, 5000);
        Facilitator.addPolicyAction(this.m_policyDN, this.m_treeName, -1, 109, targetTo);
      }
      catch (Exception e)
      {
        Console.Output("ERROR: Policy " + this.m_policyDN + " unable to send message to : " + targetTo, 1152);
        Console.OutputStackTrace(e, 5000);
        Facilitator.addPolicyAction(this.m_policyDN, this.m_treeName, -1, 109, targetTo);
      }
    }
  }
  
  /**
   * Asks one other server to watch for this one coming back up. When sendSnmpOn is non-zero, the
   * alert list is walked, this server's own IP address is skipped, and the first server that
   * accepts the plugin command is recorded and ends the loop. For the list [self, B fails, C
   * succeeds, D], B's error is logged, C is notified and written to servntfy, and D is never
   * tried.
   */
  public void processAlertNotifications()
    throws Exception
  {
    Console.Output("processAlertNotifications CALLED", 6000);
    
    DownReportEntry download = ReadAlertInfo();
    if (download != null) {
      if (download.sendSnmpOn != 0)
      {
        String[] list = this.m_policy.getAlertList();
        int successful = 0;
        // A null list leaves successful at 0, so the failure action is recorded.
        if (list != null) {
          for (int i = 0; i < list.length; i++)
          {
            StringBuffer sb = new StringBuffer().append("TRYING - Send notification to ").append(list[i]);
            sb.append(" to alert if not up in ").append(download.howManyMinutes).append(" minutes");
            Console.Output(sb.toString(), 5000);
            if (!list[i].equals(Facilitator.GetProperty("IP_ADDRESS"))) {
              try
              {
                Facilitator.SendPluginCommand(list[i], this.m_treeName, "com.novell.application.servman.plugins.ServerDownNotifyPlugin", download.howManyMinutes, Facilitator.GetProperty("IP_ADDRESS"));
                
                sb = new StringBuffer().append("NOTICE - Sent notification to ").append(list[i]);
                sb.append(" to alert if not up in ").append(download.howManyMinutes).append(" minutes");
                Console.Output(sb.toString(), 5000);
                
                String[] updateList = new String[1];
                updateList[0] = list[i];
                Facilitator.UpdateKeyValuesFromPropertyFile("servntfy", list[i], updateList);
                successful = 1;
                // one notified server is enough
                i = list.length;
              }
              catch (Exception e)
              {
                sb = new StringBuffer().append("ERROR - Unable to send Down Alert Notification to server : ").append(list[i]);
                Console.Output(sb.toString(), 5000);
                Console.OutputStackTrace(e, 5000);
              }
            }
          }
        }
        // A failure here is only logged and recorded; the down still goes on.
        if (successful != 0)
        {
          Facilitator.addPolicyAction(this.m_policyDN, this.m_treeName, 0, 110, null);
        }
        else
        {
          Console.Output("ERROR - Policy " + this.m_policyDN + " unable to notify any servers before downing!", 1153);
          Facilitator.addPolicyAction(this.m_policyDN, this.m_treeName, -1, 110, null);
        }
      }
    }
  }
  
  /**
   * Returns the DownReportEntry when the first entry in the alert stream has type 1017, and null
   * when the stream is missing, holds another type or cannot be read.
   */
  public DownReportEntry ReadAlertInfo()
    throws Exception
  {
    InputStream in = this.m_policy.getAlertInformation();
    if (in == null) {
      return null;
    }
    DataInputStream dis = new DataInputStream(in);
    
    Entry entry = new Entry();
    DownReportEntry downReportEntry = null;
    try
    {
      entry.ReadHeader(dis);
      switch (entry.GetType())
      {
      case 1017: 
        downReportEntry = new DownReportEntry(entry);
        downReportEntry.Read(dis, false);
        in.close();
        return downReportEntry;
      default: 
        in.close();
      }
    }
    catch (IOException ioex) {}
    in.close();
    return null;
  }
  
  /**
   * Reads entries from the policy's process list until the stream ends. For each type 1019 entry
   * whose isOn is 1, it stops a service when the OS id is 2 and kills a process otherwise. A
   * failure on one entry is logged and recorded, and the loop moves on; entries of other types
   * cause no action.
   */
  public void processOrderedUnload()
    throws Exception
  {
    InputStream in = this.m_policy.getProcesses();
    if (in == null) {
      return;
    }
    DataInputStream dis = new DataInputStream(in);
    
    Entry entry = new Entry();
    DownUnloadEntry downUnloadEntry = null;
    try
    {
      // entries are read until the end of the stream
      while (true)
      {
        entry.ReadHeader(dis);
        switch (entry.GetType())
        {
        case 1019: 
          downUnloadEntry = new DownUnloadEntry(entry);
          
          downUnloadEntry.Read(dis, false);
          if (downUnloadEntry.isOn == 1) {
            try
            {
              if (SystemOS.getOSID() == 2) {
                Services.StopService(downUnloadEntry.entryName, false);
              } else {
                Services.KillProcess(downUnloadEntry.entryName);
              }
              Facilitator.addPolicyAction(this.m_policyDN, this.m_treeName, 0, 108, downUnloadEntry.entryName);
            }
            catch (ServicesException sex)
            {
              Console.Output("Policy " + this.m_policyDN + " unable to unload " + downUnloadEntry.entryName, 1154);
              Console.OutputStackTrace(sex, 5000);
              Facilitator.addPolicyAction(this.m_policyDN, this.m_treeName, -1, 108, downUnloadEntry.entryName);
            }
          }
          break;
        }
      }
    }
    catch (EOFException eof)
    {
      in.close();
    }
    catch (IOException ie)
    {
      throw ie;
    }
    finally
    {
      in.close();
    }
  }
  
  /**
   * Remote status query: turns on htmlWanted so DisplayStatus builds a Session XML string, then
   * returns that string. The argument is not used.
   */
  public String DownStatus(int bogus)
  {
    this.htmlWanted = true;
    this.htmlStrings = "";
    
    DisplayStatus();
    
    this.htmlWanted = false;
    
    return this.htmlStrings;
  }
  
  /**
   * Remote Down command. Fires the Down event only when the state is normal and returns an empty
   * string; otherwise it returns an XML error. The other remote commands below follow the same
   * pattern.
   */
  public String DownServer(int bogus)
  {
    int i = Facilitator.GetState("com.novell.application.servman.plugins.DownServerEventHandler");
    if (i == 0)
    {
      EventPublisher.FireEvent(EventPublisher.GetEventData("com.novell.Down"));
      return "";
    }
    return "<Session><ErrorMsg>ERROR - A Server Downing process is currently running!\r\nThe current downing process must be canceled before issuing this command.</ErrorMsg></Session>";
  }
  
  public String DownServerIgnorePolicy(int bogus)
  {
    int i = Facilitator.GetState("com.novell.application.servman.plugins.DownServerEventHandler");
    if (i == 0)
    {
      EventPublisher.FireEvent(EventPublisher.GetEventData("com.novell.DownIgnoringPolicy"));
      return "";
    }
    return "<Session><ErrorMsg>ERROR - A Server Downing process is currently running!\r\nThe current downing process must be canceled before issuing this command.</ErrorMsg></Session>";
  }
  
  public String DownRestart(int bogus)
  {
    int i = Facilitator.GetState("com.novell.application.servman.plugins.DownServerEventHandler");
    if (i == 0)
    {
      EventPublisher.FireEvent(EventPublisher.GetEventData("com.novell.Restart Server"));
      return "";
    }
    return "<Session><ErrorMsg>ERROR - A Server Downing process is currently running!\r\nThe current downing process must be canceled before issuing this command.</ErrorMsg></Session>";
  }
  
  public String DownReset(int bogus)
  {
    int i = Facilitator.GetState("com.novell.application.servman.plugins.DownServerEventHandler");
    if (i == 0)
    {
      EventPublisher.FireEvent(EventPublisher.GetEventData("com.novell.Reset Server"));
      return "";
    }
    return "<Session><ErrorMsg>ERROR - A Server Downing process is currently running!\r\nThe current downing process must be canceled before issuing this command.</ErrorMsg></Session>";
  }
  
  /**
   * Remote cancel: from the normal state there is nothing to cancel, and from the canceling state
   * a request is already in place. Only from states 1 to 3 is the cancel event fired.
   */
  public String DownCancel(int bogus)
  {
    int i = Facilitator.GetState("com.novell.application.servman.plugins.DownServerEventHandler");
    if (i == 0) {
      return "<Session><ErrorMsg>WARNING - No Server Downing process found to cancel.</ErrorMsg></Session>";
    }
    i = Facilitator.GetState("com.novell.application.servman.plugins.DownServerEventHandler");
    if (i != 4)
    {
      EventPublisher.FireEvent(EventPublisher.GetEventData("com.novell.CancelDown"));
      return "";
    }
    return "<Session><ErrorMsg>WARNING - A request to cancel the downing of the server has already been issued.</ErrorMsg></Session>";
  }
  
  /**
   * Console command parser. With no arguments it prints the usage line. With two or more arguments
   * only HELP followed by exactly one known topic is accepted. With one argument it dispatches
   * SERVER, HELP, RESTART, RESET, CANCEL, STATUS or either of the two immediate-down tokens. Every
   * path returns true, and each down or cancel uses the same state checks as the remote methods.
   */
  public Boolean ZenCmd_Down(String[] args)
    throws ZenCmdException
  {
    int i = 0;
    
    String[] Separator = { "This is the same command as used on the server's main console prompt.", "The command has the following options:" };
    
    String helpUsage = "Usage: DOWN SERVER";
    String helpReboot = "Usage: DOWN RESTART";
    String helpReset = "Usage: DOWN RESET";
    String helpCancel = "Usage: DOWN CANCEL";
    String helpStatus = "Usage: DOWN STATUS";
    String helpException = "Usage: DOWN !";
    
    String hUsage = "Usage: HELP DOWN SERVER";
    String hReboot = "Usage: HELP DOWN RESTART";
    String hReset = "Usage: HELP DOWN RESET";
    String hCancel = "Usage: HELP DOWN CANCEL";
    String hStatus = "Usage: HELP DOWN STATUS";
    String hException = "Usage: HELP DOWN !";
    
    String usageStr = "Downs the server only, does not bring it back up.";
    String downReboot = "Downs the server only, then restarts it (NetWare 5.X only).";
    String downReset = "Downs the server only, then resets it (NetWare 5.X only).";
    String[] downStatus = { "Gives the status of a down.", "A server that currently isn't being downed is in a normal state." };
    String downCancel = "Allows you to cancel the down.";
    String[] downException = { "Causes a down process to happen immediately.", "If there is a Down Server Policy in effect, it is ignored." };
    
    // Full help text that a bare DOWN HELP prints line by line.
    String[] HelpUsage = { Separator[0], Separator[1],
      new StringBuffer().append("DOWN SERVER:    ").append(usageStr).toString(),
      new StringBuffer().append("DOWN RESTART:   ").append(downReboot).toString(),
      new StringBuffer().append("DOWN RESET:     ").append(downReset).toString(),
      new StringBuffer().append("DOWN CANCEL:    ").append(downCancel).toString(),
      new StringBuffer().append("DOWN !:         ").append(downException[0]).toString(),
      new StringBuffer().append("                ").append(downException[1]).toString(),
      new StringBuffer().append("DOWN STATUS:    ").append(downStatus[0]).toString(),
      new StringBuffer().append("                ").append(downStatus[1]).toString() };
    
    String strUsageAll = "Usage: DOWN [ SERVER | RESTART | RESET | CANCEL | ! | STATUS ]";
    
    String strBadParm = Console.res.getString("STR_ERROR_CMD_BAD_PARAMETER");
    String strTooManyParms = Console.res.getString("STR_ERROR_CMD_TOO_MANY_PARMS");
    Console.res.getString("STR_ERROR_CMD_TOO_FEW_PARMS");
    String strNoParms = Console.res.getString("STR_ERROR_CMD_NO_PARMS");
    if (args.length == 0)
    {
      Console.Output(strNoParms, 1000, null);
      Console.ConsoleOutput(strUsageAll);
      return new Boolean(true);
    }
    // A first word other than HELP with more arguments counts as too many parameters; an unknown
    // HELP topic counts as a bad parameter. Both then print the full usage line.
    if (args.length > 1)
    {
      if (args[0].equalsIgnoreCase("help"))
      {
        if (args[1].equalsIgnoreCase("server"))
        {
          if (args.length == 2)
          {
            Console.ConsoleOutput(usageStr);
            Console.ConsoleOutput(helpUsage);
          }
          else
          {
            Console.Output(strTooManyParms, 1000, null);
            Console.ConsoleOutput(hUsage);
          }
          return new Boolean(true);
        }
        if (args[1].equalsIgnoreCase("restart"))
        {
          if (args.length == 2)
          {
            Console.ConsoleOutput(downReboot);
            Console.ConsoleOutput(helpReboot);
          }
          else
          {
            Console.Output(strTooManyParms, 1000, null);
            Console.ConsoleOutput(hReboot);
          }
          return new Boolean(true);
        }
        if (args[1].equalsIgnoreCase("reset"))
        {
          if (args.length == 2)
          {
            Console.ConsoleOutput(downReset);
            Console.ConsoleOutput(helpReset);
          }
          else
          {
            Console.Output(strTooManyParms, 1000, null);
            Console.ConsoleOutput(hReset);
          }
          return new Boolean(true);
        }
        if (args[1].equalsIgnoreCase("cancel"))
        {
          if (args.length == 2)
          {
            Console.ConsoleOutput(downCancel);
            Console.ConsoleOutput(helpCancel);
          }
          else
          {
            Console.Output(strTooManyParms, 1000, null);
            Console.ConsoleOutput(hCancel);
          }
          return new Boolean(true);
        }
        if (args[1].equalsIgnoreCase("status"))
        {
          if (args.length == 2)
          {
            Console.ConsoleOutput(downStatus[0]);
            Console.ConsoleOutput(downStatus[1]);
            Console.ConsoleOutput(helpStatus);
          }
          else
          {
            Console.Output(strTooManyParms, 1000, null);
            Console.ConsoleOutput(hStatus);
          }
          return new Boolean(true);
        }
        if (args[1].equalsIgnoreCase("!"))
        {
          if (args.length == 2)
          {
            Console.ConsoleOutput(downException[0]);
            Console.ConsoleOutput(downException[1]);
            Console.ConsoleOutput(helpException);
          }
          else
          {
            Console.Output(strTooManyParms, 1000, null);
            Console.ConsoleOutput(hException);
          }
          return new Boolean(true);
        }
        Console.Output(strBadParm, 1000, null);
      }
      else
      {
        Console.Output(strTooManyParms, 1000, null);
      }
      Console.ConsoleOutput(strUsageAll);
    }
    else if (args[0].equalsIgnoreCase("Server"))
    {
      i = Facilitator.GetState("com.novell.application.servman.plugins.DownServerEventHandler");
      if (i == 0)
      {
        EventPublisher.FireEvent(EventPublisher.GetEventData("com.novell.Down"));
      }
      else
      {
        Console.ConsoleOutput("ERROR - A Server Downing process is currently running!\r\nThe current downing process must be canceled before issuing this command.");
      }
    }
    else
    {
      if (args[0].equalsIgnoreCase("help"))
      {
        for (int y = 0; y < HelpUsage.length; y++) {
          Console.ConsoleOutput(HelpUsage[y]);
        }
        return new Boolean(true);
      }
      if (args[0].equalsIgnoreCase("Restart"))
      {
        i = Facilitator.GetState("com.novell.application.servman.plugins.DownServerEventHandler");
        if (i == 0)
        {
          EventPublisher.FireEvent(EventPublisher.GetEventData("com.novell.Restart Server"));
        }
        else
        {
          Console.ConsoleOutput("ERROR - A Server Downing process is currently running!\r\nThe current downing process must be canceled before issuing this command.");
        }
      }
      else if (args[0].equalsIgnoreCase("Reset"))
      {
        i = Facilitator.GetState("com.novell.application.servman.plugins.DownServerEventHandler");
        if (i == 0)
        {
          EventPublisher.FireEvent(EventPublisher.GetEventData("com.novell.Reset Server"));
        }
        else
        {
          Console.ConsoleOutput("ERROR - A Server Downing process is currently running!\r\nThe current downing process must be canceled before issuing this command.");
        }
      }
      else if (args[0].equalsIgnoreCase("Cancel"))
      {
        i = Facilitator.GetState("com.novell.application.servman.plugins.DownServerEventHandler");
        if (i == 0)
        {
          Console.ConsoleOutput("WARNING - No Server Downing process found to cancel.");
        }
        else
        {
          i = Facilitator.GetState("com.novell.application.servman.plugins.DownServerEventHandler");
          if (i != 4)
          {
            EventPublisher.FireEvent(EventPublisher.GetEventData("com.novell.CancelDown"));
          }
          else
          {
            Console.ConsoleOutput("Server Downing process is being canceled.");
            return new Boolean(true);
          }
        }
      }
      else if (args[0].equalsIgnoreCase("Status"))
      {
        DisplayStatus();
      }
      else if ((args[0].equalsIgnoreCase("!")) || (args[0].equalsIgnoreCase("Damnit")))
      {
        i = Facilitator.GetState("com.novell.application.servman.plugins.DownServerEventHandler");
        if (i == 0)
        {
          EventPublisher.FireEvent(EventPublisher.GetEventData("com.novell.DownIgnoringPolicy"));
        }
        else
        {
          Console.ConsoleOutput("ERROR - A Server Downing process is currently running!\r\nThe current downing process must be canceled before issuing this command.");
        }
      }
      else
      {
        Console.Output(strBadParm, 1000, null);
        Console.ConsoleOutput(strUsageAll);
      }
    }
    return new Boolean(true);
  }
  
  /**
   * Reports the Facilitator state as console lines, or as XML appended to htmlStrings when
   * htmlWanted is set. For the downing, resetting and restarting states it adds the progress
   * message kept under DownProcedureProcessor's state string, when one is present.
   */
  private void DisplayStatus()
  {
    if (this.htmlWanted) {
      this.htmlStrings = "<Session>";
    }
    int i = Facilitator.GetState("com.novell.application.servman.plugins.DownServerEventHandler");
    if (i == 0) {
      if (this.htmlWanted) {
        this.htmlStrings += "\r\n<DisplayMsg>Server is in a normal state and not in the Downing process.</DisplayMsg>";
      } else {
        Console.ConsoleOutput("Server is in a normal state and not in the Downing process.");
      }
    } else if (i == 1) {
      if (this.htmlWanted) {
        this.htmlStrings += "\r\n<DisplayMsg>Server is in Downing process, down command was issued.</DisplayMsg>";
      } else {
        Console.ConsoleOutput("Server is in Downing process, down command was issued.");
      }
    } else if (i == 3) {
      if (this.htmlWanted) {
        this.htmlStrings += "\r\n<DisplayMsg>Server is in Downing process, reset server command was issued.</DisplayMsg>";
      } else {
        Console.ConsoleOutput("Server is in Downing process, reset server command was issued.");
      }
    } else if (i == 2) {
      if (this.htmlWanted) {
        this.htmlStrings += "\r\n<DisplayMsg>Server is in Downing process, restart server command was issued.</DisplayMsg>";
      } else {
        Console.ConsoleOutput("Server is in Downing process, restart server command was issued.");
      }
    } else if (i == 4) {
      if (this.htmlWanted) {
        this.htmlStrings += "\r\n<DisplayMsg>Server is in Down Cancel state.</DisplayMsg>";
      } else {
        Console.ConsoleOutput("Server is in Down Cancel state.");
      }
    } else if (this.htmlWanted) {
      this.htmlStrings += "\r\n<DisplayMsg>Server is in a normal state and not in the Downing process.</DisplayMsg>";
    } else {
      Console.ConsoleOutput("Server is in unknown state.");
    }
    // Only states 1, 2 and 3 have a down procedure whose progress can be shown.
    if ((i == 3) || (i == 2) || (i == 1))
    {
      String downMsg = Facilitator.GetStateString("com.novell.application.servman.plugins.DownProcedureProcessor");
      if (downMsg != null) {
        if (this.htmlWanted) {
          this.htmlStrings += "\r\n<DisplayMsg>" + downMsg + "</DisplayMsg>";
        } else {
          Console.ConsoleOutput(downMsg);
        }
      }
    }
    if (this.htmlWanted) {
      this.htmlStrings += "</Session>";
    }
  }
  
  /**
   * This overload ignores its arguments and leaves the policy fields unchanged.
   */
  public void SetPolicyInformation(String treeName, String policyDN, String className) {}
  
  /**
   * Stops the XML-RPC service; a failure is only logged.
   */
  public void Shutdown()
  {
    Console.Output("DEBUG -- Down Server Event Handler shutdown.", 1000);
    try
    {
      super.shutdown();
    }
    catch (Exception e)
    {
      Console.Output("DEBUG -- Down Serve Event Handler shutdown FAILED.", 1000);
    }
  }
  
  /**
   * Service name for the XML-RPC worker, equal to the serviceName field.
   */
  protected String getServiceName()
  {
    return "DownServerEventHandlerXMLRPC";
  }
}
