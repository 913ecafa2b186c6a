package com.novell.application.zenworks.ted;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.zenworks.event.EventQueue;
import com.novell.application.zenworks.exceptions.ZenError;
import com.novell.application.zenworks.security.Signable;
import com.novell.application.zenworks.security.SignatureOutputStream;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.console.ZenCmdException;
import com.novell.application.zenworks.services.license.License;
import com.novell.application.zenworks.services.ndsutils.NDSUtils;
import com.novell.application.zenworks.services.ndsutils.NDSUtilsException;
import com.novell.application.zenworks.services.policies.NDSPolicy;
import com.novell.application.zenworks.services.policies.NDSPolicyLocator;
import com.novell.application.zenworks.services.policies.NDSSearchPolicy;
import com.novell.application.zenworks.services.policies.ServicesConfiguration;
import com.novell.application.zenworks.services.scheduler.schedule.Schedule;
import com.novell.application.zenworks.services.scheduler.schedule.ScheduleCreationException;
import com.novell.application.zenworks.services.scheduler.scheduler.ScheduleQueueObject;
import com.novell.application.zenworks.services.webmanagement.agent.RemoteControlManager;
import com.novell.application.zenworks.ted.agents.AgentException;
import com.novell.application.zenworks.ted.agents.AgentReplyThread;
import com.novell.application.zenworks.ted.agents.AgentThread;
import com.novell.application.zenworks.ted.agents.DistributorAgentThread;
import com.novell.application.zenworks.ted.agents.TEDAgent;
import com.novell.application.zenworks.ted.agents.TEDSequentialAgent;
import com.novell.application.zenworks.ted.agents.TEDGatherAgent;
import com.novell.application.zenworks.ted.agents.TEDSequentialGatherAgent;
import com.novell.application.zenworks.ted.event.AgentEvent;
import com.novell.application.zenworks.ted.event.BuildDistributionEvent;
import com.novell.application.zenworks.ted.event.CommandEvent;
import com.novell.application.zenworks.ted.event.DistributeChannelEvent;
import com.novell.application.zenworks.ted.event.ScheduleReloadEvent;
import com.novell.application.zenworks.ted.event.TEDNodeEvent;
import com.novell.application.zenworks.ted.event.TerminateChannelEvent;
import com.novell.application.zenworks.ted.net.MessageServer;
import com.novell.application.zenworks.ted.net.RoutingSlip;
import com.novell.application.zenworks.ted.net.WorkOrderClient;
import com.novell.application.zenworks.ted.net.WorkOrderServer;
import com.novell.application.zenworks.ted.util.ConfigurationManager;
import com.novell.application.zenworks.ted.util.NodeConfig;
import com.novell.application.zenworks.ted.util.NullNetworkAddressException;
import com.novell.application.zenworks.ted.util.TEDChannel;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDDistributor;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.application.zenworks.ted.util.TEDObjectCache;
import com.novell.application.zenworks.ted.util.TEDSecurity;
import com.novell.application.zenworks.ted.util.TEDSubscriberNode;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.application.zenworks.ted.work.DistributionWorkOrder;
import com.novell.application.zenworks.ted.work.DistributionWorkOrderInfo;
import com.novell.application.zenworks.ted.work.ReceiverAgentReply;
import com.novell.application.zenworks.ted.work.WorkOrder;
import com.novell.application.zenworks.ted.work.WorkOrderException;
import com.novell.application.zenworks.ted.work.WorkOrderInfo;
import com.novell.application.zenworks.teddb.DB;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.security.Certificate;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.DSAPublicKey;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;

/**
	This is the distributor node in TED. <p>
*/
public final class Distributor extends EventProcessingThread implements Verifier
{

  public static String classRevision = "$Revision: 1.114 $";



  /**
    Database driver and protocol for our database in NDS.
  */
  private static final String DATABASE_DRIVER = "com.sybase.jdbc2.jdbc.SybDriver";
  /**
   * These parts are copied into the services configuration before readConfiguration fills in the
   * database URL.
   */
  private static final String DATABASE_PROTOCOL = "jdbc:";
  private static final String DATABASE_SUBPROTOCOL = "sybase:";
  private static final String DATABASE_SUBNAME = "Tds:";
  private static final String DATABASE_PORT = "2638";
  private static final String DATABASE_USER = "dba";
  private static final String DATABASE_PASSWORD = "<database-password>";



  /**
    This is the command implementation for the distributor.
  */
  public class DistributorCommands extends Commands
  {
    public DistributorCommands(EventQueue queue, Distributor handler)
    {
      super(queue, handler);
    }



    public Boolean ZenCmd_channel(String[] args) throws ZenCmdException
    {
      if (args == null || args.length == 0 || args[0].equalsIgnoreCase("help" ))
      {
        StringBuffer msg = new StringBuffer("Channel -- show/distribute channel");
        msg.append("\nUSAGE:\nChannel [-s] [-d] [-n channelDN]");
        msg.append("\n\t-s: Show configuration information for channels");
        msg.append("\n\t-d: Distribute channels");
        msg.append("\n\t-n: Restrict -s and/or -d options to the specified channel");
        Console.ConsoleOutput(msg.toString());
      }
      else
      {
        ChannelCommandEvent e = new ChannelCommandEvent(args);
        eventQueue.post(e);
      }
      return new Boolean(true);
    }



    public Boolean ZenCmd_distribution(String[] args) throws ZenCmdException
    {
      if (args == null || args.length == 0 || args[0].equalsIgnoreCase("help" ))
      {
        StringBuffer msg = new StringBuffer("Distribution -- show/build distribution");
        msg.append("\nUSAGE:\nDistribution [-s] [-b] [-n distributionDN]");
        msg.append("\n\t-s: Show configuration information for distributions");
        msg.append("\n\t-b: Build distributions");
        msg.append("\n\t-n: Restrict -s and/or -b options to the specified channel");
        Console.ConsoleOutput(msg.toString());
      }
      else
      {
        DistributionCommandEvent e = new DistributionCommandEvent(args);
        eventQueue.post(e);
      }
      return new Boolean(true);
    }



    public Boolean ZenCmd_route(String[] args) throws ZenCmdException
    {
      if (args == null || args.length == 0 || args[0].equalsIgnoreCase("help" ))
      {
        StringBuffer msg = new StringBuffer("Route -- show route to a subscriber");
        msg.append("\nUSAGE:\nRoute subscriberDN");
        Console.ConsoleOutput(msg.toString());
      }
      else
      {
        // The route is computed on the console thread directly instead of being posted as an
        // event.
        Distributor d = (Distributor) ept;
        Console.ConsoleOutput(d.getRoute(args[0]));
      }
      return new Boolean(true);
    }



    public Boolean ZenCmd_refresh(String[] args) throws ZenCmdException
    {
      // Any argument shows usage; a refresh is posted only when no arguments are given.
      if (args != null && args.length > 0 )
      {
        StringBuffer msg = new StringBuffer("\nRefresh -- Refresh information from NDS");
        msg.append("\nUSAGE:\nRefresh");
        Console.ConsoleOutput(msg.toString());
      }
      else
      {
        // event type 3 requests a refresh
        TEDNodeEvent e = new TEDNodeEvent(null, 3, new int[2]);
        eventQueue.post(e);
      }
      return new Boolean(true);
    }
  }



  /**
    This event processes channel commands.
  */
  public class ChannelCommandEvent implements CommandEvent
  {
    /**
     * Flags are stored in the order given, and execute runs them in that order. "-n" takes the
     * next argument only when it does not start with '-'; otherwise channel stays null and the
     * command applies to all channels. Unknown arguments are ignored. Unused slots stay 0, which
     * matches no case.
     */
    public ChannelCommandEvent(String[] args)
    {
      int i, c;
      i = c = 0;
      cmds = new int[args.length];

      while (i < args.length)
      {
        String arg = args[i];

        if (arg.equals("-d"))
        {
          cmds[c++] = DISTRIBUTE;
        }
        else if (arg.equals("-s"))
        {
          cmds[c++] = SHOW;
        }
        else if (arg.equals("-n"))
        {
          if (i + 1 < args.length)
          {
            if (!args[i + 1].startsWith("-"))
            {
              channel = args[++i];
            }
          }
        }
        i++;
      }
    }



    public void execute(EventProcessingThread ept)
    {
      for (int i = 0; i < cmds.length; i++)
      {
        switch (cmds[i])
        {
          case DISTRIBUTE :
            if (ept instanceof Distributor)
            {
              ((Distributor) ept).forceChannel(channel);
            }
            break;

          case SHOW :
            if (ept instanceof Distributor)
            {
              Console.ConsoleOutput(((Distributor) ept).getChannelInfo(channel));
            }
            break;
        }
      }
    }



    private int cmds[] = new int[2];
    private String channel;
    private final int SHOW = 2;
    private final int DISTRIBUTE = 1;
  }



  /**
    This event processes distribution commands.
  */
  class DistributionCommandEvent implements CommandEvent
  {
    /**
     * Parsed like the channel command: flags run in the order given, and a null distribution means
     * all distributions.
     */
    public DistributionCommandEvent(String[] args)
    {
      int i, c;
      i = c = 0;
      cmds = new int[args.length];

      while (i < args.length)
      {
        String arg = args[i];

        if (arg.equals("-b"))
        {
          cmds[c++] = BUILD;
        }
        else if (arg.equals("-s"))
        {
          cmds[c++] = SHOW;
        }
        else if (arg.equals("-n"))
        {
          if (i + 1 < args.length)
          {
            if (!args[i + 1].startsWith("-"))
            {
              dist = args[++i];
            }
          }
        }
        i++;
      }
    }



    public void execute(EventProcessingThread ept)
    {
      for (int i = 0; i < cmds.length; i++)
      {
        switch (cmds[i])
        {
          case BUILD :
            if (ept instanceof Distributor)
            {
              ((Distributor) ept).forceBuild(dist);
            }
            break;

          case SHOW :
            if (ept instanceof Distributor)
            {
              Console.ConsoleOutput(((Distributor) ept).getDistributionInfo(dist));
            }
            break;
        }
      }
    }



    private int cmds[] = new int[2];
    private String dist;
    private final int BUILD = 1;
    private final int SHOW = 2;
  }



  /**
    The main entry point to the distributor.
    <p>
    Processing Steps:<br>
    <ul>
    <li>Make certain we have gotten proper parameters.
    <li>Authenticate to the tree.
    <li>Locate the tree wide license context and check the license.
    <li>Create and start the distributor thread.
  */
  public static void main(String[] args)
  {
    int parsePosition = 0;
    String name;
    Vector hosts = null;
    String val;

    // Switches must come before the two positional arguments, because the tree and object names
    // are read starting at parsePosition. -nobroker uses one token, or two when followed by a
    // number. -hosts always uses two. Example: "-nobroker 1300 -hosts a;b TREE name" gives
    // parsePosition 4 and needs exactly 6 args.
    if ((val = findSwitch(args, "-nobroker")) != null)
    {
      // Clearing both port names makes initialize take the no-broker branch, which uses
      // noBrokerPort.
      distributorPortName = null;
      receiverPortName = null;

      parsePosition++;

      try
      {
        noBrokerPort = Integer.parseInt(val);
        parsePosition++;
      }
      catch (Exception e)
      {
      }
    }

    if ((val = findSwitch(args, "-hosts")) != null)
    {
      hosts = new Vector(5);
      parsePosition += 2;
      // Hosts are separated by ';'; empty tokens are not produced by StringTokenizer.
      StringTokenizer st = new StringTokenizer(val, ";");
      while (st.hasMoreTokens())
      {
        hosts.addElement(st.nextToken());
      }
    }

    if (args.length != parsePosition + 2)
    {
      System.out.println("Usage: Distributor [-nobroker] [-port port_number] [-hosts host1[;host2]] tree_name object_name");
      System.exit(BAD_ARGS);
    }

    domainName = args[parsePosition++];
    name = args[parsePosition++];

    Distributor distributor = newInstance(name, hosts);
    if (distributor != null)
      distributor.start();
  }

  /**
    Authenticates to the tree as the Distributor object, checks the license and creates the
    distributor thread; null when the license is refused.
  */
  static Distributor newInstance(String name, Vector hosts)
  {
    if (!TEDAuthenticator.Authenticate(domainName, name))
    {
      System.out.println("Unable to authenticate!");
      System.exit(NO_AUTHENTICATE);
    }

    try
    {
      ns = (NDSNamespace) Class.forName(namespaceClassName).newInstance();

      // We now need to find the tree wide license name
      if (licenseContext == null)
        try
        {
          NDSSearchPolicy nsp = NDSSearchPolicy.getSearchPolicy (domainName, name);
          Vector v = NDSPolicyLocator.GetPolicies (domainName, name, 1073741824L, 1073741824L, "zenpolServiceLocationType", true, nsp);
          if (v != null)
          {
            for (Enumeration e1 = v.elements (); e1.hasMoreElements ();)
            {
              NDSPolicy e = (NDSPolicy) e1.nextElement ();
              if (e.getPolicyClassName ().equalsIgnoreCase ("zenzfsZFSLicenseLocationPolicy"))
              {
                DirContext c = null;
                try
                {
                  // Create a context in which to search for the policy object
                  c = NDSUtils.CreateContext (NDSUtils.getParentDN (e.getPolicyName ()), domainName);
                  // Grab the container in which the policy resides
                  int dix = e.getPolicyName ().indexOf (".");
                  // Get the NDS attribute for the container
                  String sa = NDSUtils.ReadAttribute (c, e.getPolicyName ().substring (0, dix), "zenzfsZFSLicense").toString ();
                  // Extract the NDS context from the attribute and set it as the tree-wide license location
                  licenseContext = sa.substring (sa.indexOf ("Distinguished Name")+"Distinguished Name".length () + 1);
                }
                catch (Throwable t)
                {
                }
                finally
                {
                  // The break sits in finally, so the loop stops after the first matching policy
                  // whether or not reading it succeeded.
                  if (c != null)
                    NDSUtils.CloseContext (c);
                  // Do this just once
                  break;
                }
              }
            }
          }
        }
        catch (Exception e)
        {
        }

      // 'chop' our tree view of the context, strip all leading parts of it.
      if (licenseContext != null)
      {
        int tindex = licenseContext.indexOf ('.');
        // The first name component is removed but the dot is kept. Example: "A.B.C" becomes
        // ".B.C".
        licenseContext = licenseContext.substring(tindex);
      }


      try
      {
        License.IsLicensed(domainName, licenseContext, "ZENworks for Servers", "200");
      }
      catch (UnsatisfiedLinkError e)
      {
        // Without the license NLM the product can't be licensed either
        System.out.println ("No license NLM.");
        return null;
      }
      catch (Exception e)
      {
        // Can't be truly licensed if an exception occurs
        System.out.println (e.toString());
        return null;
      }
      // The constructor does all node setup and may end the process through System.exit before
      // start is reached.
      return new Distributor(ns, name, hosts);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      System.out.println(e.getLocalizedMessage());
    }
    return null;
  }



  /**
    Needed signature from Verifier.
  */
  public synchronized void verify(WorkOrder wo, boolean remove)
  {
    // We dont need to verify asynchronous responses from receivers.
  }



  /**
    Needed signature from Verifier.
  */
  public synchronized void verify(String dn, Signable obj, boolean remove)
  {
    // Nothing to do here for the distributor.
  }



  /**
    Compares two byte arrays element by element.
  */
  public static boolean arraysAreEqual(byte[] a1, byte[] a2)
  {
    // Both arrays must be non-null; equal length and equal bytes in order give true.
    if (a1.length != a2.length)
    {
      return false;
    }

    for (int i = 0; i < a1.length; i++)
    {
      if (a1[i] != a2[i])
      {
        return false;
      }
    }

    return true;
  }



  /**
    This method is the main processing loop for this thread.
  */
  public void run()
  {
    // All schedules are set up before the event loop starts. The message server is shut down only
    // after handleEvents returns.
    scheduleDistributionGathering();
    scheduleChannels();
    scheduleReload();

    handleEvents();

    msgServer.shutdown();
  }



  /**
    Let the scheduler notify us of schedule events.
  */
  public void scheduleExpired(Object ref)
  {
    TEDUtil.devTrace(ref.toString());

    // When a channel's distribution schedule expires, a terminate event is posted for that channel
    // instead of the base handling.
    if (ref instanceof DistributeChannelEvent)
    {
      DistributeChannelEvent dce = (DistributeChannelEvent) ref;
      TerminateChannelEvent tce = new TerminateChannelEvent(dce.getChannel().getDN());
      eventQueue.post(tce);
    }
    else
    {
      super.scheduleExpired(ref);
    }
  }



  /**
    Called by command line interface to obtain a list of known distributions.
  */
  TEDDistribution[] getKnownDistributions() throws SPIException
  {
    return tedObjectCache.getDistributions();
  }



  /**
    Called by command line interface to obtain a list of known channels.
  */
  TEDChannel[] getKnownChannels() throws SPIException
  {
    return getAllChannels();
  }



  /**
    Called by command line interface to obtain information about a
    distribution.
  */
  String getDistributionInfo(String dn)
  {
    StringBuffer sb = new StringBuffer();

    try
    {
      // A null DN lists every distribution.
      if (dn == null)
      {
        TEDObject[] list = tedObjectCache.getDistributions();

        for (int i = 0; i < list.length; i++)
        {
          TEDDistribution dist = (TEDDistribution) list[i];
          sb.append(new StringBuffer("Info for distribution ").append(dist.getDN()).toString());

          appendDistributionInfo(dist, sb);
          sb.append("\n");
        }
      }
      else
      {
        TEDObject obj = tedObjectCache.getObject(dn, true);

        if (obj == null)
        {
          return new StringBuffer(dn).append(": Request info for unknown distribution failed.").toString();
        }
        else if (!(obj instanceof TEDDistribution))
        {
          return new StringBuffer(dn).append(": Object is not a distribution.").toString();
        }

        TEDDistribution dist = (TEDDistribution) obj;
        sb.append(new StringBuffer("Info for distribution ").append(dist.getDN()).toString());

        appendDistributionInfo(dist, sb);
      }
    }
    catch (SPIException nde)
    {
      return new StringBuffer("NDS Exception while reading distribution.").append(nde.getLocalizedMessage()).toString();
    }

    return sb.toString();
  }



  /**
    Gets one of our NDS objects from the object cache.
  */
  TEDObject getObject(String dn) throws SPIException
  {
    TEDObject obj = tedObjectCache.getObject(dn, false);
    return obj;
  }



  /**
    This method is called to request that a new distribution be built.
  */
  void postBuildDistribution(TEDDistribution td) throws SPIException
  {
    BuildDistributionEvent event = new BuildDistributionEvent(td);
    eventQueue.post(event);
  }



  /**
    This method is called to request that a new channel be distributed.
  */
  void postDistributeChannel(TEDChannel td) throws SPIException
  {
    DistributeChannelEvent event = new DistributeChannelEvent(td);
    eventQueue.post(event);
  }



  /**
    This method is called to request that the distributor reload it's
    schedules.
  */
  void postRefresh()
  {
    TEDNodeEvent event = new TEDNodeEvent(null, 3, new int[2]);
    eventQueue.post(event);
  }



  /**
    Called by command line interface to force a distribution to be rebuilt.
  */
  void forceBuild(String dn)
  {
    TEDDistribution[] dists;

    try
    {
      int foundOne = 0;

      dists = tedObjectCache.getDistributions();

      if ((dists == null) || (dists.length == 0))
      {
        TEDUtil.trace("No Distributions to collect.");
        return;
      }

      for (int i = 0; i < dists.length; i++)
      {
        String curDN = dists[i].getDN();

        // A null DN builds every distribution. Names are compared without regard to case. The
        // build starts at once, regardless of the schedule.
        if (dn == null || curDN.equalsIgnoreCase(dn))
        {
          foundOne = 1;
          String agentName = dists[i].getAgentName();

          if (agentName == null)
          {
            TEDUtil.error(new StringBuffer(String.valueOf(curDN)).append(": Distribution has no agent and can not be collected.").toString());
          }
          else
          {
            buildDistribution(dists[i]);
          }
        } // if we need to handle the distribution
      }

      // foundOne only reports an unknown name; it is never set for a null DN.
      if (dn != null && foundOne == 0)
      {
        TEDUtil.error(new StringBuffer(dn).append(": Unknown distribution.").toString());
      }
    }
    catch (SPIException nde)
    {
      TEDUtil.error(new StringBuffer("Error while reading distributions. ").append(nde.getLocalizedMessage()).toString());
      TEDUtil.trace(nde.getLocalizedMessage());
    }
  }



  /**
    Called by command line interface to get the routing slip for a
    subscriber.
  */
  String getRoute(String subscriberDN)
  {
    InetAddress[] route;
    // The route starts at this node's primary address.
    RoutingSlip slip = new RoutingSlip(myAddresses[0]);

    try
    {
      TEDObject obj = tedObjectCache.getObject(subscriberDN, true);

      if (obj == null || !(obj instanceof TEDSubscriberNode))
      {
        return new StringBuffer(String.valueOf(subscriberDN)).append(": Request route to unknown subscriber failed.").toString();
      }

      TEDSubscriberNode node = (TEDSubscriberNode) obj;

      try
      {
        TEDObject requester = tedObjectCache.getDistributor();
        route = ((TEDDistributor) requester).getRoute(node);
        slip.addRouteStops(route);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Autoflush is on, so the printed slip is in the buffer before toString.
        PrintWriter p = new PrintWriter(baos, true);
        slip.printRoutingSlip(p);
        return baos.toString();
      }
      catch (NullNetworkAddressException nnae)
      {
        return nnae.getMessage();
      }
    }
    catch (SPIException nde)
    {
      return new StringBuffer("Error while reading subscriber.").append(nde.getLocalizedMessage()).toString();
    }
  }



  /**
    Called by command line interface to obtain information about a
    channel.
  */
  String getChannelInfo(String dn)
  {
    StringBuffer sb = new StringBuffer();

    try
    {
      if (dn == null)
      {
        TEDChannel[] list = getAllChannels();

        for (int i = 0; i < list.length; i++)
        {
          TEDChannel chan = list[i];
          sb.append(new StringBuffer("Info for channel ").append(chan.getDN()).toString());

          appendChannelInfo(chan, sb);
          sb.append("\n");
        }
      }
      else
      {
        TEDObject obj = tedObjectCache.getObject(dn, true);

        if (obj == null || !(obj instanceof TEDChannel))
        {
          return new StringBuffer(dn).append(": Request info for unknown channel failed.").toString();
        }

        TEDChannel chan = (TEDChannel) obj;
        sb.append(new StringBuffer("Info for channel ").append(chan.getDN()).toString());

        appendChannelInfo(chan, sb);
      }
    }
    catch (SPIException nde)
    {
      return new StringBuffer("Error while reading channel. ").append(nde.getLocalizedMessage()).toString();
    }

    return sb.toString();
  }



  /**
    Called by command line interface to force a channel to be
    distributed.
  */
  void forceChannel(String dn)
  {
    TEDChannel chan;

    if (dn == null)
    {
      TEDChannel[] chans = getAllChannels();
      workOrderManager.removePendingChannelWork();

      // Active channel work gets up to 2 * 1000 = 2000 ms to stop. On a timeout an error is
      // logged, but the channels are started anyway.
      if (!workOrderManager.shutdownCurrentChannelWork(2 * 1000))
      {
        TEDUtil.error("Could not shutdown one or more active distributions.");
      }

      // Queued channel events are dropped so they do not distribute the channels a second time.
      // The event with a null entry only names the event type to remove.
      eventQueue.removeAllEventTypes(new DistributeChannelEvent((ObjectEntry) null));

      try
      {
        for (int i = 0; i < chans.length; i++)
        {
          chan = chans[i];

          if (!chan.isActive())
          {
            TEDUtil.devTrace(new StringBuffer(String.valueOf(chans[i].getDN())).append(": Inactive channel skipped for distribution.").toString());
          }
          else
          {
            startChannel(chan);
          }
        }
      }
      catch (SPIException nde)
      {
        TEDUtil.error(new StringBuffer("Error while reading channel. ").append(nde.getLocalizedMessage()).toString());
        TEDUtil.trace(nde);
      }
    }
    else
    {
      try
      {
        TEDObject obj = tedObjectCache.getObject(dn, true);

        if (obj == null || !(obj instanceof TEDChannel))
        {
          TEDUtil.error(new StringBuffer(dn).append(": Request to distribute unknown channel.").toString());
          return;
        }

        chan = (TEDChannel) obj;

        // For a named channel only its own pending and active work is stopped. Other channels keep
        // running.
        workOrderManager.removePendingWorkOrders(dn);

        if (!workOrderManager.shutdownCurrentWork(dn, 2 * 1000))
        {
          TEDUtil.error("Could not shutdown one or more active distributions.");
        }

        startChannel(chan);
      }
      catch (SPIException nde)
      {
        TEDUtil.error(new StringBuffer("NDS error while reading channel. ").append(nde.getLocalizedMessage()).toString());
        TEDUtil.trace(nde);
      }
    }
  }



  /**
    The initialization routine for this node.
    <p>
    Processing Steps:<br>
    <ul>
    <li>Make certain the working directory exists.  (If that fails, exit.)
    <li>Delete any left over temporary directories.
    <li>Create the workorder server and register with the port broker.
    <li>Perform the common initialization.
  */
  protected void initialize(DB db)
  {
    File workingDirectory;
    File[] tempDirs;

    // Make certain our directories exist.
    nodeConfig = new NodeConfig(tedObjectCache.getDistributor(),
      myAddresses[0], true);
    String dir = nodeConfig.getWorkingDir();

    if (dir == null || dir.length() == 0)
    {
      TEDUtil.error("No working directory... can't continue loading!");
      System.exit(NO_CWD);
    }

    workingDirectory = new File(dir);

    // The working directory must exist or be creatable; otherwise the process exits with MAKE_CWD.
    if (!workingDirectory.exists() && !workingDirectory.mkdirs())
    {
      TEDUtil.error("Error during load: Working directory does not exist and could not be created!");
      System.exit(MAKE_CWD);
    }

    // Temporary directories left over from an earlier run are deleted before any new work starts.
    tempDirs = TEDUtil.getTempDirectories(dir, domainName);

    for (int i = 0; i < tempDirs.length; i++)
    {
      TEDUtil.deleteDirectory(tempDirs[i]);
    }

    // Allow for WorkOrderServer to initialize after reading the distributor
    // object from NDS and we know the port name.
    try
    {
      // With a port broker the server is created with port 0 and registered with the broker.
      // Without one it listens on noBrokerPort. A failed registration exits with BROKER_ERROR.
      if (EventProcessingThread.distributorPortName != null)
      {
        workOrderServer = WorkOrderServer.getInstance(eventQueue, nodeConfig,
          cfgMgr, 0, this, db, true);
        // The remote control manager is given 30 * 1000 = 30000 ms.
        rwcManager = new RemoteControlManager(new RWCDistributor(this), 30 * 1000);
        rwcManager.setName("Distributor RWC");
        rwcManager.setDaemon(true);
        rwcManager.start();

        if (!registerWithPortBroker())
        {
          System.exit(BROKER_ERROR);
        }
      }
      else
      {
        workOrderServer = WorkOrderServer.getInstance(eventQueue, nodeConfig,
          cfgMgr, noBrokerPort, this, db, false);
      }
    }
    catch (IOException ioe)
    {
      TEDUtil.error("Error during load: Unable to create workorder server!");
      TEDUtil.trace(ioe);
      System.exit(WOS_ERROR);
    }

    // Common initialization runs only after the work order server exists, and the port trace below
    // depends on it.
    super.initialize(db);

    TEDUtil.info(new StringBuffer("Using ").append(dir).append(" as the working directory.").toString());
    TEDUtil.devTrace(new StringBuffer("Using port #").append(WorkOrderServer.getLocalPort()).append(" for workorder server.").toString());
  }



  /**
    Method called by the eventing thread to start building a distribution.
  */
  protected void buildDistribution(BuildDistributionEvent event)
  {
    TEDDistribution dist = event.getDistribution();
    buildDistribution(dist);
  }



  /**
    This method is called when the agent thread scheduler signals that
    this agent thread has completed.
    <p>
    Processing Steps:<br>
    <ul>
    <li>Log success or failure.
    <li>Remove the thread from the thread pool.
    <li>Get the old version directories for deletion.
    <li>Remove pending work orders for those versions.
    <li>Delete the versions that are no longer in use.
  */
  protected void agentThreadCompleted(AgentEvent event)
  {
    AgentThread abstractThread = event.getThread();

    // status 1: failed, status 2: interrupted
    if (event.getStatus() == 1)
    {
      TEDUtil.error(new StringBuffer(String.valueOf(abstractThread.toString())).append(": Agent completed with an error.").toString());

      if (event.getThrowable() != null)
      {
        TEDUtil.trace(event.getThrowable());
      }
    }
    else if (event.getStatus() == 2)
    {
      TEDUtil.warn(new StringBuffer(String.valueOf(abstractThread.toString())).append(": Agent was shutdown during processing.").toString());
    }
    else
    {
      TEDUtil.success(new StringBuffer(String.valueOf(abstractThread.toString())).append(": Agent completed successfully.").toString());
    }

    // Threads other than distributor agent threads need no version cleanup; they are just
    // completed.
    if (!(abstractThread instanceof DistributorAgentThread))
    {
      abstractThread.completeThread();
      return;
    }

    DistributorAgentThread thread = (DistributorAgentThread) event.getThread();
    TEDGatherAgent acurrentAgent = thread.getGatherAgent();
    agentThreadManager.threadCompleted(thread);

    TEDDistribution dist = thread.getDistribution();
    int maxRevs = 0;

    try
    {
      maxRevs = dist.getMaxRevisions();
    }
    catch (Exception e)
    {
      TEDUtil.error(new StringBuffer("Error getting max revisions from NDS. ").append(e.getLocalizedMessage()).toString());
      TEDUtil.trace(e);
    }

    if (acurrentAgent instanceof TEDSequentialGatherAgent)
    {
      // A sequential agent's own retention count overrides the distribution's maxRevs. If reading
      // the distribution fails and the agent is not sequential, maxRevs stays 0.
      TEDSequentialGatherAgent agent = (TEDSequentialGatherAgent) acurrentAgent;
      maxRevs = agent.getMaxRevsToKeep();
    }

    File newDir = thread.getNewFile();
    File[] delDirs = TEDUtil.getOldVersions(newDir, maxRevs);

    // Pending work orders for the old versions are dropped first. getFreeVersions then returns
    // only the versions no work still uses, and only those are deleted.
    workOrderManager.removePendingWorkOrders(dist.getDN(), delDirs);
    delDirs = workOrderManager.getFreeVersions(dist.getDN(), delDirs);

    for (int i = 0; i < delDirs.length; i++)
    {
      TEDUtil.devTrace(
        new StringBuffer("Delete old directory ").append(delDirs[i].getPath()).toString());
      TEDUtil.deleteDirectory(delDirs[i]);
    }
  }



  /**
    This method is called when a receiver has completed unjar'ing a
    distribution.
    <p>
    Processing Steps:<br>
    <ul>
    <li>Lookup the subscriber and distribution in NDS.  (If we fail the
    thread stop here.)
    <li>Create the reply thread.  (If we fail, stop here.)
  */
  protected void processAgentReply(ReceiverAgentReply reply)
  {
    try
    {
      TEDSubscriberNode sub = null;
      TEDDistribution dist;

      try
      {
        // A subscriber DN is trusted only when the reply comes from this tree. Otherwise the
        // subscriber is found through the configuration kept for the originating address. If no
        // configuration matches, sub stays null and the reply thread is still started.
        if (reply.getSubscriberDN() != null
          && EventProcessingThread.getDomainName().equalsIgnoreCase(
            ((WorkOrder) reply).getDomain()))
        {
          sub = (TEDSubscriberNode) tedObjectCache.getObject(reply.getSubscriberDN(), true);
        }
        else
        {
          NodeConfig config = cfgMgr.getConfiguration(
            ((WorkOrder) reply).getOriginatingServerAddress().hashCode());

          if (config != null)
          {
            TEDUtil.devTrace("Finding DN for external subscriber using configuration manager.");
            sub = (TEDSubscriberNode) tedObjectCache.getObject(config.getNodeDN(), true);
          }
          else
          {
            TEDUtil.warn("Unable to convert external subscriber to DN using IP address");
          }
        }

        dist = (TEDDistribution) tedObjectCache.getObject(reply.getDistributionDN(), true);
      }
      catch (RuntimeException rte)
      {
        TEDUtil.error("Error processing reply because NDS object(s) have changed.");
        TEDUtil.devTrace(rte);
        return;
      }

      File dir = TEDUtil.getVersionDirectory(
        ((WorkOrder) reply).getWorkingDirectory(),
        ((WorkOrder) reply).getDomain(),
        reply.getDistributionDN(),
        reply.getDistributionVersion());

      // The version directory must still exist, since the reply thread works on its contents.
      if ((dir == null) || !dir.exists())
      {
        TEDUtil.warn(new StringBuffer(dir == null ? "null" : dir.getAbsolutePath()).append(": Distribution directory does not exist so agent reply was not started.").toString());
        return;
      }
      else
      {
        AgentReplyThread replyThread;
        replyThread = new AgentReplyThread(dist, sub, dir, eventQueue,
          ((WorkOrder) reply).getAgentName(), reply, db);
        // The thread is named after itself so that it shows up clearly in traces.
        replyThread.setName(replyThread.toString());
        replyThread.start();
      }
    }
    catch (SPIException nde)
    {
      TEDUtil.error(new StringBuffer("Error while trying to start reply processing. ").append(nde.getLocalizedMessage()).toString());
      TEDUtil.trace(nde);
      return;
    }
    catch (AgentException ae)
    {
      TEDUtil.error("Error creating reply thread");

      if (ae.getException() != null)
      {
        TEDUtil.trace(ae.getException());
      }
      else
      {
        TEDUtil.trace(ae);
      }

      return;
    }
  }



  /**
    Method called by the eventing thread to start distributing a channel.
  */
  protected void distributeChannel(DistributeChannelEvent event)
  {
    TEDChannel chan = event.getChannel();
    chan.getDN();

    startChannel(chan);
  }



  /**
    Process our node change events.
    <p>
    Cases to handle:<br>
    <ul>
    <li>Type 1 (delete): Remove the distribution we are told was
    deleted from the object cache.
    <li>Type 3 (refresh): Reload our schedule.
  */
  protected void nodeChange(TEDNodeEvent event)
  {
    switch (event.getEventType())
    {
      case 1 :
        tedObjectCache.deleteObject(event.getObjectName());
        // Type 1 deletes the object from the cache and type 3 reloads without forcing anything.
        // Any other type is ignored.
        break;

      case 3 :
        reload(false, false);
        break;
    }
  }



  /**
    This method reschedules the reloading of our information from NDS.
  */
  protected void reload(ScheduleReloadEvent event)
  {
    scheduleReload(event.getScheduleData());
  }



  private static String namespaceClassName =
    "com.novell.admin.ns.nds.jndi.NDSNamespaceImpl";

  /**
    Our connection back to NDS.
  */
  private static NDSNamespace ns;

  /**
    Our NDS object representation.
  */
  TEDObjectCache tedObjectCache;

  private static final String KEYPAIR_DIR = new StringBuffer("security").append(File.separator).append("private").toString();

  /**
    Size in bits of the key pair used to sign work orders.
  */
  private static final int KEY_SIZE = 1024;



  private static final int NULL_ROUTING_SLIP = 1;
  private static final int UNEXPECTED_INTERRUPT = 2;
  private static final int VERSION_PARSE_ERR = 3;
  private static final int NO_KEYPAIR_FILE = 4;
  private static final int CANT_MAKE_SECURITY_DIR = 5;
  private static final int INVALID_KEY = 6;
  private static final int NO_ALGORITHM = 7;
  private static final int NS_ERROR = 8;
  private static final int INVALID_KEY_2 = 9;
  private static final int NO_ALGORITHM_2 = 10;
  private static final int BAD_IO = 11;
  private static final int SNAPIN_VETO = 12;
  private static final int UNEXPECTED_TYPE = 13;
  private static final int NO_KEYPAIR_CLASS = 14;
  /**
   * Negative codes are process exit codes passed to System.exit. Positive codes are passed to
   * ZenError.
   */
  private static final int BAD_ARGS = -201;
  private static final int NO_AUTHENTICATE = -202;
  private static final int NO_MSG_SERVER = -203;
  private static final int NDS_ERROR = -204;
  private static final int SPI_ERROR = -205;
  private static final int NO_CWD = -206;
  private static final int MAKE_CWD = -207;
  private static final int BROKER_ERROR = -208;
  private static final int WOS_ERROR = -209;
  private static final int IO_KEYPAIR = -210;

  private static final int IP_MISMATCH = -211;

  /**
    Workorder server port used when running without the port broker.
  */
  private static int noBrokerPort = 1229;



  /**
    Our constructor.
    <p>
    Processing Steps:<br>
    <ul>
    <li>Get our certificate location and make certain the directory
    exists.
    <li>Start the message server.  (If this fails we want to exit here.)
    <li>Read our object from NDS and publish our network address.  (If
    this step fails we want to exit here.)
    <li>Call initKeyPair to get/generate our key pair.
    <li>Initialize the console and the database, then the node.
  */
  private Distributor(NDSNamespace inNS, String dn, Vector ips)
  {
    // The -hosts list, or null when none was given, is passed to the base class.
    super(ips);

    myName = dn;

    String defCertLoc =
      new StringBuffer("security").append(File.separator).append("private").toString();

    // The private key directory sits under the install directory; failing to create it is fatal.
    keypairDir = new File(installDirectory, defCertLoc);

    if (!keypairDir.exists())
    {
      if (!keypairDir.mkdirs())
      {
        throw new ZenError(CANT_MAKE_SECURITY_DIR, getClass());
      }
    }

    setName("Distributor");

    // The configuration manager is loaded before the object cache, which takes it as an argument.
    cfgMgr = ConfigurationManager.loadConfig(null);

    try
    {
      msgServer = new MessageServer(eventQueue);
      msgServer.setName("Message Server");
      System.out.println("Message Server Initialized.");
    }
    catch (Exception e)
    {
      System.out.println("Unable to initialize message server");
      e.printStackTrace();
      System.exit(NO_MSG_SERVER);
    }

    try
    {
      System.out.println(new StringBuffer("Getting authenticated identity for the ").append(domainName).append(" tree...").toString());
      ObjectEntry rootObj = ((AdminNamespace) inNS).createObjectEntry(null, domainName, "Top");
      ObjectEntry authenticatedObj = ((AuthenticationNamespace) inNS).getAuthenticatedIdentity(rootObj);
      System.out.println(new StringBuffer("Authenticated Identity is ").append(authenticatedObj.getName()).append(".").toString());

      ObjectEntry myObj = ((AdminNamespace) inNS).getObjectEntry(rootObj, myName);
      TEDDistributor myNDS = new TEDDistributor(myObj);
      tedObjectCache = new TEDObjectCache(myNDS, cfgMgr);

      // Read the address stored in Netware Directory Services
      // if different from the default address of this locale,
      // add it to our list of addresses. Store it as zeroith
      // address if already not present in address list.
      // That way, it can be propogated to others when required.
      InetAddress nsa = myNDS.getServerNetworkAddress();
      // The address stored in the directory becomes myAddresses[0], which is the origin used for
      // every routing slip and the address published below. Example: local [A, B] with directory
      // address B becomes [B, A]; with directory address C it becomes [C, A, B].
      if (nsa != null && !myAddresses[0].equals(nsa))
      {
        int index;
        // Check whether address present in array
        for (index = 0; index < myAddresses.length; index++)
        {
          if (myAddresses[index].equals(nsa))
            break;
        }

        // If address not found, enter it as zeroth element
        if (index == myAddresses.length)
        {
          System.out.println("Adding IP address found in NDS.");
          InetAddress[] addrs = new InetAddress[myAddresses.length+1];
          System.arraycopy(myAddresses, 0, addrs, 1, myAddresses.length);
          myAddresses = addrs;
          myAddresses[0] = nsa;
        }
        else
        {
          // It was present earlier, make it the zeroth element
          myAddresses[index] = myAddresses[0];
          myAddresses[0] = nsa;
        }
      }

      // Publish our address and message server port
      myNDS.setNetworkAddress(myAddresses[0],
            msgServer.getPort());
      myNDS.update();

      System.out.println("Initializing key pair...");
      // The object cache must exist first, because initKeyPair reads and writes the public key
      // through the distributor object it holds.
      initKeyPair();
      System.out.println("Key pair initialized.");
    }
    catch (SnapinVetoException nsv)
    {
      throw new ZenError(SNAPIN_VETO, getClass());
    }
    catch (NamespaceException nne)
    {
      nne.printStackTrace();
      System.exit(NDS_ERROR);
    }
    catch (SPIException see)
    {
      System.out.println(new StringBuffer("Unable to find our object in NDS, ").append(see.getLocalizedMessage()).toString());
      see.printStackTrace();
      System.exit(SPI_ERROR);
    }
    catch (IOException ioe)
    {
      ioe.printStackTrace();
      System.exit(IO_KEYPAIR);
    }

    Console.init(new DistributorCommands(eventQueue, this), dn, null, scheduler);
    Console.SetConsolePrompt("Distributor>");
    Console.SetConsoleLevel(3);
    Console.ConsoleOutput("Initializing database...");
    try
    {
      servicesConfig = new ServicesConfiguration();
      servicesConfig.m_dbConfig.m_szUserName = DATABASE_USER;
      servicesConfig.m_dbConfig.m_szPassword = DATABASE_PASSWORD;
      servicesConfig.m_dbConfig.m_szJDBCDriver = DATABASE_DRIVER;
      servicesConfig.m_dbConfig.m_szJDBCProtocol = DATABASE_PROTOCOL;
      servicesConfig.m_dbConfig.m_szJDBCSubProtocol = DATABASE_SUBPROTOCOL;
      servicesConfig.m_dbConfig.m_szJDBCSubName = DATABASE_SUBNAME;
      servicesConfig.m_dbConfig.m_szJDBCPort = DATABASE_PORT;
      servicesConfig.readConfiguration("zenlocZFSDatabaseObject", dn, domainName);
      // This is assigned after main's license check has already run, so it does not affect that
      // check.
      licenseContext = servicesConfig.m_szZFSLicense;
      // A missing URL, or one containing "::", is treated as "no database", and db stays null. A
      // NamingException or NDSUtilsException below also leaves db null, and the warning is
      // printed.
      if ((servicesConfig.m_dbConfig.m_szURL == null) || (servicesConfig.m_dbConfig.m_szURL.indexOf("::") != -1))
      {
        db = null;
      }
      else
      {
        db = new DB(servicesConfig.m_dbConfig);
        db.open();
        db.extendDatabaseSchema();
      }
    }
    catch (NamingException NDSExc)
    {
      TEDUtil.devTrace(NDSExc);
    }
    catch (NDSUtilsException NDSUtilsExc)
    {
      TEDUtil.devTrace(NDSUtilsExc);
    }

    if (db == null)
    {
      Console.ConsoleOutput("WARNING - No database was specified or it was specified incorrectly, therefore, no database logging will occur.");
    }
    else
    {
      Console.ConsoleOutput("A database was specified, therefore, events will be logged to it.");
    }
    Console.UnLock();

    // The database is opened only for the span of initialize and is closed as soon as initialize
    // returns.
    initialize(db);
    if (db != null)
    {
      db.close();
    }
  }



  /**
    Convert our distribution to a nicely formatted string.
  */
  private void appendDistributionInfo(TEDDistribution dist, StringBuffer sb)
    throws SPIException
  {
    byte[] sched;
    int[] revisions = dist.getRevision(true);

    // Index 0 holds the object revision and index 1 the policy revision.
    sb.append(new StringBuffer("\n\tObject Revision: ").append(revisions[0]).toString());
    sb.append(new StringBuffer("\n\tPolicy Revision: ").append(revisions[1]).toString());

    try
    {
      sched = dist.getSchedule();

      if (sched == null)
      {
        sb.append("\n\tSchedule: null");
      }
      else
      {
        Schedule s = Schedule.createSchedule(sched);
        sb.append(new StringBuffer("\n\tSchedule: ").append(s.toString()).toString());
      }
    }
    catch (ScheduleCreationException sce)
    {
      sb.append(new StringBuffer("\n\tSchedule: ").append(sce.getLocalizedMessage()).toString());
    }

    sb.append(new StringBuffer("\n\tMax Revisions: ").append(dist.getMaxRevisions()).toString());

    sb.append("\n\tPlatform Restrictions:");
    int restrict = dist.getPlatformRestrictions();

    // -1 means no restriction; any other value is a set of bit flags. Example: 0x21 lists All
    // Netware and Windows NT.
    if (restrict == -1)
    {
      sb.append("\n\t\tNone");
    }
    else
    {
      if ((restrict & 1) != 0)
      {
        sb.append("\n\t\tAll Netware");
      }

      if ((restrict & 2) != 0)
      {
        sb.append("\n\t\tNetware 4.x");
      }

      if ((restrict & 4) != 0)
      {
        sb.append("\n\t\tNetware 5.0");
      }

      if ((restrict & 8) != 0)
      {
        sb.append("\n\t\tNetware 5.1");
      }

      if ((restrict & 0x10) != 0)
      {
        sb.append("\n\t\tNetware 5.x");
      }

      if ((restrict & 0x20) != 0)
      {
        sb.append("\n\t\tWindows NT");
      }
    }

    TEDChannel[] chans = tedObjectCache.getChannels(dist);

    sb.append("\n\tAssigned Channels:");
    for (int i = 0; i < chans.length; i++)
    {
      sb.append(new StringBuffer("\n\t\t").append(chans[i].getDN()).toString());
    }
  }



  /**
    Method to gather a distribution.
    <p>
    Processing Steps:<br>
    <ul>
    <li>Construct dist directory and file name for this version.
    <li>Call the distribution agent thread to collect the distribution.
    <li>Add the new thread to the thread pool.  This may cause this
    thread to start.
  */
  private void buildDistribution(TEDDistribution dist)
  {
    String tree = dist.getObjectEntry().getRoot().getName();
    String dn = dist.getDN();
    File chunkFile = TEDUtil.getNewDistributionFile(nodeConfig.getWorkingDir(), tree, dn);

    try
    {
      DistributorAgentThread thread =
        new DistributorAgentThread(chunkFile, eventQueue, dist, db);

      // Adding the thread to the pool may start it at once.
      agentThreadManager.addThread(thread, true);
    }
    catch (SPIException ns)
    {
      TEDUtil.error(new StringBuffer("Error reading ").append(dn).append(": gather not started. ").append(ns.getLocalizedMessage()).toString());
      TEDUtil.trace(ns);
    }
    catch (AgentException ae)
    {
      TEDUtil.error(new StringBuffer("Error creating agent thread ").append(dn).toString());
      TEDUtil.trace(ae);
    }
  }



  /**
    Convert a channel to a nicely formatted string.
  */
  private void appendChannelInfo(TEDChannel chan, StringBuffer sb)
    throws SPIException
  {
    byte[] sched;
    int[] revisions = chan.getRevision(true);

    sb.append(new StringBuffer("\n\tObject Revision: ").append(revisions[0]).toString());
    sb.append(new StringBuffer("\n\tPolicy Revision: ").append(revisions[1]).toString());

    try
    {
      sched = chan.getSchedule();

      if (sched != null)
      {
        Schedule s = Schedule.createSchedule(sched);
        sb.append(new StringBuffer("\n\tSchedule: ").append(s.toString()).toString());
      }
      else
      {
        sb.append("\n\tSchedule: null");
      }
    }
    catch (ScheduleCreationException sce)
    {
      sb.append(new StringBuffer("\n\tSchedule: ").append(sce.getMessage()).toString());
    }

    sb.append("\n\tSubscribers:");
    TEDSubscriberNode[] nodes = tedObjectCache.getSubscribers(chan);
    for (int i = 0; i < nodes.length; i++)
    {
      sb.append(new StringBuffer("\n\t\t").append(nodes[i].getDN()).toString());
    }

    sb.append("\n\tDistributions:");
    TEDDistribution[] dists = tedObjectCache.getDistributions(chan);
    for (int i = 0; i < dists.length; i++)
    {
      sb.append(new StringBuffer("\n\t\t").append(dists[i].getDN()).toString());
    }
  }



  /**
    This method retreives a hash table containing all of the currently
    scheduled channels.
  */
  private Hashtable getCurrentScheduledChannels()
  {
    Hashtable table = new Hashtable();
    Vector chans = scheduler.getContents();
    Enumeration e = chans.elements();

    while (e.hasMoreElements())
    {
      ScheduleQueueObject obj = (ScheduleQueueObject) e.nextElement();

      // Expiration schedules are skipped so that a channel's terminate entry does not replace its
      // distribution entry in the table. When two entries share a channel DN, the later one wins.
      if (obj.isExpirationSchedule())
      {
        continue;
      }

      Object ref = obj.m_referenceObj;

      if (ref instanceof DistributeChannelEvent)
      {
        DistributeChannelEvent dce = (DistributeChannelEvent) ref;
        String chanName = dce.getChannel().getDN();
        table.put(chanName, obj);
      }
    }

    return table;
  }



  /**
    This method retreives a hash table containing all of the currently
    scheduled distributions.
  */
  private Hashtable getCurrentScheduledDistributions()
  {
    Hashtable table = new Hashtable();
    Vector dists = scheduler.getContents();
    Enumeration e = dists.elements();

    while (e.hasMoreElements())
    {
      ScheduleQueueObject obj = (ScheduleQueueObject) e.nextElement();
      Object ref = obj.m_referenceObj;

      if (ref instanceof BuildDistributionEvent)
      {
        BuildDistributionEvent bde = (BuildDistributionEvent) ref;
        TEDDistribution dist = bde.getDistribution();
        table.put(dist.getDN(), obj);
      }
    }

    return table;
  }



  /**
    This method retreives a the current schedule for reloading our
    NDS objects.
  */
  private ScheduleQueueObject getCurrentScheduledReload()
  {
    // Returns the first type 3 (refresh) entry, or null when no refresh is scheduled.
    Vector events = scheduler.getContents();
    Enumeration e = events.elements();

    while (e.hasMoreElements())
    {
      ScheduleQueueObject obj = (ScheduleQueueObject) e.nextElement();
      Object ref = obj.m_referenceObj;

      if (ref instanceof TEDNodeEvent)
      {
        TEDNodeEvent node = (TEDNodeEvent) ref;

        // event type 3 is a refresh
        if (node.getEventType() == 3)
        {
          return obj;
        }
      }
    }

    return null;
  }



  /**
    This method is used to schedule the gathering of new distributions.
    <p>
    Processing Steps:<br>
    <ul>
    <li>For each distribution...
    <li>Get the distribution from the cache.
    <li>Remove it from the table of current schedules.
    <li>If the event is not active, remove the schedule for this
    distribution.
    <li>If it has no valid agent, skip this distribution.  (There is
    nothing we can do with it.)
    <li>Get the schedule from NDS.
    <li>If this is the first time this distribution is scheduled, create
    the event that will be applied to the schedule.
    <li>Else, if this is just a rescheduling, just adjust the existing
    schedule.
  */
  private void scheduleDistributionGathering()
  {
    Hashtable deadDistributions = getCurrentScheduledDistributions();

    try
    {
      TEDObject[] list = tedObjectCache.getDistributions();

      if (list == null || list.length == 0)
      {
        TEDUtil.trace("No distributions for collection.");
        return;
      }

      for (int i = 0; i < list.length; i++)
      {
        TEDDistribution dist = (TEDDistribution) list[i];
        String dn = dist.getDN();
        byte[] data;

        // Each distribution is taken out of the table whether or not it is scheduled below.
        // Whatever remains afterwards is treated as obsolete by the sweep at the end. An
        // SPIException leaves the unvisited distributions in the table, so the sweep unschedules
        // them as well.
        ScheduleQueueObject currentSchedule =
          (ScheduleQueueObject) deadDistributions.remove(dn);

        if (!dist.isActive())
        {
          if (currentSchedule != null)
          {
            scheduler.removeSchedule(currentSchedule.m_id);
            TEDUtil.info(new StringBuffer(String.valueOf(dn)).append(": Distribution nolonger active so schedule removed.").toString());
          }

          continue;
        }

        TEDChannel[] chans = tedObjectCache.getChannels((TEDDistribution) list[i]);

        if (chans == null || chans.length == 0)
        {
          if (currentSchedule != null)
          {
            scheduler.removeSchedule(currentSchedule.m_id);
            TEDUtil.info(new StringBuffer(String.valueOf(dn)).append(": Distribution nolonger in any channel so schedule removed.").toString());
          }

          continue;
        }

        String agentName = dist.getAgentName();

        if (agentName == null)
        {
          TEDUtil.error(new StringBuffer(String.valueOf(dn)).append(": Distribution has no agent thus not scheduled for collection.").toString());
          continue;
        }

        data = dist.getSchedule();

        if (data == null)
        {
          TEDUtil.warn(new StringBuffer(String.valueOf(dn)).append(": Distribution has no schedule thus not scheduled for collection.").toString());
          continue;
        }

        try
        {
          Schedule s = Schedule.createSchedule(data);
          BuildDistributionEvent bde = new BuildDistributionEvent(dist);

          if (currentSchedule == null)
          {
            TEDUtil.info(new StringBuffer(String.valueOf(dn)).append(": Scheduled to collect distribution at ").append(s.toString()).toString());
            scheduler.addSchedule(s, bde, this, false);
          }
          else
          {
            if (s.isSameSchedule(currentSchedule.m_schedule))
            {
              TEDUtil.info(new StringBuffer(String.valueOf(dn)).append(": Still scheduled to collect distribution at ").append(s.toString()).toString());
              // An unchanged schedule keeps its queue entry; only the event is swapped so that it
              // carries the freshly read distribution object.
              currentSchedule.m_referenceObj = bde;
            }
            else
            {
              TEDUtil.info(new StringBuffer(String.valueOf(dn)).append(": Rescheduled to collect distribution at ").append(s.toString()).toString());
              scheduler.removeSchedule(currentSchedule.m_id);
              scheduler.addSchedule(s, bde, this, false);
            }
          }
        }
        catch (ScheduleCreationException sce)
        {
          TEDUtil.error(new StringBuffer(String.valueOf(dn)).append(": Distribution has bad schedule thus not scheduled for collection.").toString());
          TEDUtil.trace(sce);
        }
      }
    }
    catch (SPIException nde)
    {
      TEDUtil.error(new StringBuffer("Error while scheduling distributions. ").append(nde.getLocalizedMessage()).toString());
      TEDUtil.error(nde);
    }

    // Schedules left in the table belong to distributions that are no longer returned by the
    // cache.
    Enumeration enumeration = deadDistributions.elements();

    while (enumeration.hasMoreElements())
    {
      ScheduleQueueObject obj = (ScheduleQueueObject) enumeration.nextElement();
      scheduler.removeSchedule(obj.m_id);
      BuildDistributionEvent bde = (BuildDistributionEvent) obj.m_referenceObj;
      TEDUtil.info(new StringBuffer(String.valueOf(bde.getDistribution().getDN())).append(": Obsolete distribution unscheduled.").toString());
    }
  }



  /**
    This method is used to schedule the sending of new channels.
  */
  private void scheduleChannel(TEDChannel chan, ScheduleQueueObject current)
    throws ScheduleCreationException, SPIException
  {
    boolean alreadyScheduled = false;
    byte[] data = chan.getSchedule();
    String chanName = chan.getDN();

    if (data == null)
    {
      TEDUtil.warn(new StringBuffer(String.valueOf(chanName)).append(": Channel has no schedule.").toString());
      return;
    }

    // The schedule is parsed before anything is removed, so a bad schedule throws and leaves the
    // existing entry in place.
    DistributeChannelEvent dce = new DistributeChannelEvent(chan);

    Schedule s = Schedule.createSchedule(data);

    if (current != null)
    {
      alreadyScheduled = true;

      // A changed schedule replaces the queue entry; an unchanged one keeps it and only refreshes
      // the event's channel object.
      if (!current.m_schedule.isSameSchedule(s))
      {
        scheduler.removeSchedule(current.m_id);
        TEDUtil.info(new StringBuffer(String.valueOf(chanName)).append(": Rescheduled for ").append(s.toString()).toString());
        scheduler.addSchedule(s, dce, this, true);
      }
      else
      {
        TEDUtil.info(new StringBuffer(String.valueOf(chanName)).append(": Still scheduled to distribute at ").append(s.toString()).toString());
        current.m_referenceObj = dce;
      }
    }

    // Remove any pending restart events for this channel.
    ScheduleQueueObject[] removeThese = getCurrentRestartSchedules(chanName);
    for (int i = 0; i < removeThese.length; i++)
    {
      TEDUtil.devTrace(new StringBuffer(String.valueOf(chanName)).append(": Removed restart event.").toString());
      scheduler.removeSchedule(removeThese[i].m_id);
    }

    if (!alreadyScheduled)
    {
      TEDUtil.info(new StringBuffer(String.valueOf(chanName)).append(": Scheduled to distribute at ").append(s.toString()).toString());
      scheduler.addSchedule(s, dce, this, true);
    }
  }



  /**
    This method is called to reload all of our information from NDS for
    the case where we change our timed schedule stored in NDS.
    <p>
    Processing Steps:<br>
    <ul>
    <li>Make certain we are still authenticated - in case our password
    changed.
    <li>If we can not authenticate, cancel the event.
    <li>Hold the pending work orders and shut down the current work.
    <li>Clear the NDS object cache.
    <li>Recreate the NDS object representation.
    <li>If we are told to force subscriber refresh, read all of our
    subscribers.
    <li>Schedule the distributions for gathering.
    <li>Schedule the sending of the channels.
    <li>Reschedule refreshing.
    <li>Requeue the held work orders.
  */
  private void reload(boolean forceRefresh, boolean forceSubscribers)
  {
    TEDObject j = (TEDObject) tedObjectCache.getDistributor();
    ObjectEntry oe = j.getObjectEntry();

    try
    {
      ((AuthenticationNamespace) ns).getAuthenticatedIdentity(oe);
    }
    catch (SPIException nde)
    {
      TEDUtil.error("Error during identity verification. Attempting to reauthenticate...");

      if (!TEDAuthenticator.Authenticate(domainName, myName))
      {
        TEDUtil.error("Error attempting to reauthenticate. This refresh event will be ignored.");
        TEDUtil.devTrace(nde);
        return;
      }
    }

    TEDDistributor newDistributor = new TEDDistributor(oe);

    try
    {
      // The working directory is checked before any work is disturbed, so a bad configuration
      // leaves running work and the cache untouched.
      String dir = newDistributor.getWorkingDirectory();

      if (dir == null)
      {
        TEDUtil.error("Working directory is null. This refresh event will be ignored.");
        return;
      }
    }
    catch (SPIException nde)
    {
      TEDUtil.error("Error attempting to read distributor configuration. This refresh event will be ignored.");
      TEDUtil.devTrace(nde);
      return;
    }

    // Hold the pending work orders so they can be requeued after the reload.
    Vector heldOut = workOrderManager.removePendingWorkOrders();

    agentThreadManager.removePendingThreads(true);

    if (!workOrderManager.shutdownCurrentWork(2 * 1000, heldOut))
    {
      TEDUtil.error("Could not shutdown all active distributions.");
    }

    // The cache is flushed before rescheduling, so every schedule below is computed from freshly
    // read objects.
    tedObjectCache.flush(newDistributor);

    NodeConfig newConfig =
      new NodeConfig(newDistributor, myAddresses[0], false);
    // The existing NodeConfig is updated in place rather than replaced, so holders of the old
    // reference see the new values.
    nodeConfig.update(newConfig);

    if (forceSubscribers)
    {
      try
      {
        TEDObject[] dists = tedObjectCache.getDistributions();

        if (dists != null)
        {
          for (int i = 0; i < dists.length; i++)
          {
            TEDObject[] chans = tedObjectCache.getChannels((TEDDistribution) dists[i]);

            for (int j1 = 0; j1 < chans.length; j1++)
            {
              tedObjectCache.getSubscribers((TEDChannel) chans[j1]);
            }
          }
        }
      }
      catch (SPIException nde)
      {
        TEDUtil.error(new StringBuffer("Error reading NDS during refresh. ").append(nde.getLocalizedMessage()).toString());
        TEDUtil.trace(nde);
      }
    }

    scheduleDistributionGathering();
    scheduleChannels();
    scheduleReload();

    // This snapshot is taken after the channels have been rescheduled, so it reflects the freshly
    // read schedules.
    Hashtable currentSchedules = getCurrentScheduledChannels();
    Enumeration enumeration = heldOut.elements();

    while (enumeration.hasMoreElements())
    {
      WorkOrder wo = (WorkOrder) enumeration.nextElement();

      // Only distribution work orders are requeued; any other held work order is dropped. If a
      // work order's channel still has a schedule, the order is requeued only while that schedule
      // is currently active. If the channel has no schedule entry, the order is requeued
      // unconditionally.
      if (wo instanceof DistributionWorkOrder)
      {
        wo.resetShutdown();
        Object schedule =
          currentSchedules.get(((DistributionWorkOrder) wo).getChannelName());

        if (schedule != null)
        {
          if (((ScheduleQueueObject) schedule).m_schedule.isInSchedule())
          {
            TEDUtil.devTrace(new StringBuffer(String.valueOf(wo.toString())).append(": Requeued workorder for distribution.").toString());
            workOrderManager.addWorkOrder(wo);
          }
          continue;
        }
        TEDUtil.devTrace(new StringBuffer(String.valueOf(wo.toString())).append(": Requeued workorder for distribution.").toString());
        workOrderManager.addWorkOrder(wo);
      }
    }
  }



  /**
    This method should be called when scheduling reload of the
    distributor.
  */
  private void scheduleReload()
  {
    try
    {
      byte[] sched = tedObjectCache.getDistributor().getNDSRefreshSchedule(true);
      scheduleReload(sched);
    }
    catch (SPIException nde)
    {
      TEDUtil.error(new StringBuffer("Error reading NDS for reload schedule. ").append(nde.getLocalizedMessage()).toString());
      TEDUtil.trace(nde);
    }
  }



  /**
    This method should be called when scheduling reload of the
    distributor.
  */
  private void scheduleReload(byte[] scheduleData)
  {
    // Missing data leaves any existing refresh schedule as it is.
    if (scheduleData == null)
    {
      TEDUtil.warn("Refresh has no schedule.");
      return;
    }

    try
    {
      // The schedule is parsed before the queue is touched, so bad data leaves the current refresh
      // schedule in place.
      Schedule sch = Schedule.createSchedule(scheduleData);

      ScheduleQueueObject schedObj = getCurrentScheduledReload();
      ScheduleQueueObject obj = schedObj;

      if (obj == null)
      {
        TEDNodeEvent node = new TEDNodeEvent(null,
          3, new int[2]);

        TEDUtil.info(new StringBuffer("Scheduled to refresh at ").append(sch.toString()).toString());
        scheduler.addSchedule(sch, node, this, false);
      }
      else
      {
        if (obj.m_schedule.isSameSchedule(sch))
        {
          TEDUtil.info(new StringBuffer("Still scheduled to refresh at ").append(sch.toString()).toString());
          return;
        }

        // A changed schedule reuses the existing refresh event as its reference.
        Object ref = obj.m_referenceObj;
        scheduler.removeSchedule(schedObj.m_id);
        TEDUtil.info(new StringBuffer("Rescheduled to refresh at ").append(sch.toString()).toString());
        scheduler.addSchedule(sch, ref, this, false);
      }
    }
    catch (ScheduleCreationException sce)
    {
      TEDUtil.error("Refresh has bad schedule thus not scheduled.");
    }
  }



  /**
    Report any channel work that the work order manager considers dead.
  */
  private void reportDeadChannels()
  {
    // Dead work is only reported here; nothing is removed or restarted.
    WorkOrderClient[] dead = workOrderManager.getDeadChannelWork();

    for (int i = 0; i < dead.length; i++)
    {
      WorkOrder wo = dead[i].getWorkOrder();

      if (wo instanceof DistributionWorkOrder)
      {
        DistributionWorkOrder dwo = (DistributionWorkOrder) wo;
        TEDUtil.error(new StringBuffer(String.valueOf(dwo.getDistributionDN())).append(" -> ").append(wo.getDestination().getHostAddress()).append(": Distribution appears dead!").toString());
      }
      else
      {
        TEDUtil.error(new StringBuffer(String.valueOf(wo.getDestination().getHostAddress())).append(": Workorder appears dead!").toString());
      }
    }
  }



  /**
    This method is used to schedule the sending of new channels.
    <p>
    Processing Steps:<br>
    <ul>
    <li>Report dead channel work.
    <li>Get the current schedules.
    <li>For each channel...
    <li>Remove the schedule from the list of already scheduled channels.
    <li>If the channel is not active and has a schedule, remove it.
    <li>Otherwise schedule the channel.
    <li>Unschedule the channels that are no longer known.
  */
  private void scheduleChannels()
  {
    // Dead work is reported before rescheduling, so it appears once per scheduling pass.
    reportDeadChannels();

    Hashtable currentChannels = getCurrentScheduledChannels();
    TEDChannel[] list = getAllChannels();

    for (int i = 0; i < list.length; i++)
    {
      TEDChannel chan = list[i];
      String chanName = chan.getDN();

      // This removal keeps the channel out of the obsolete sweep below, including when it is
      // inactive or has no schedule.
      Object obj = currentChannels.remove(chanName);

      try
      {
        // A bad schedule or a directory error affects only this channel; the loop goes on with the
        // rest.
        if (!chan.isActive())
        {
          if (obj != null)
          {
            TEDUtil.info(new StringBuffer(String.valueOf(chanName)).append(": Inactive channel schedule removed.").toString());
            ScheduleQueueObject sqo = (ScheduleQueueObject) obj;
            scheduler.removeSchedule(sqo.m_id);
          }
          continue;
        }

        scheduleChannel(chan, (ScheduleQueueObject) obj);
      }
      catch (ScheduleCreationException sce)
      {
        TEDUtil.error(new StringBuffer(String.valueOf(chanName)).append(": Channel has bad schedule thus not scheduled for distribution.").toString());
      }
      catch (SPIException nde)
      {
        TEDUtil.error(new StringBuffer("Error while scheduling channels. ").append(nde.getLocalizedMessage()).toString());
        TEDUtil.trace(nde);
      }
    }

    // Entries still in the table are channels that are no longer reached through any distribution,
    // and they are unscheduled.
    Enumeration enumeration = currentChannels.elements();

    while (enumeration.hasMoreElements())
    {
      ScheduleQueueObject obj = (ScheduleQueueObject) enumeration.nextElement();
      scheduler.removeSchedule(obj.m_id);
      DistributeChannelEvent dce = (DistributeChannelEvent) obj.m_referenceObj;
      TEDUtil.info(new StringBuffer(String.valueOf(dce.getChannel().getDN())).append(": Obsolete channel unscheduled.").toString());
    }
  }



  /**
    This method retrieves a list of unique channels from NDS.
    <p>
    Processing Steps:<br>
    <ul>
    <li>For each distribution...
    <li>Get the channels for the distribution.
    <li>Ignore dups.
    <li>Convert the collected list to an array.
  */
  private TEDChannel[] getAllChannels()
  {
    Hashtable uniqueChans = new Hashtable();
    Vector tempChans = new Vector();

    try
    {
      TEDDistribution[] tempDists = tedObjectCache.getDistributions();
      if (tempDists == null)
      {
        TEDUtil.warn("No known distributions for this distributor to distribute.");
        return new TEDChannel[0];
      }

      // Go through all of the distributions that are active for this
      // distributor and find their channels.

      for (int i = 0; i < tempDists.length; i++)
      {
        TEDChannel[] tempChans2 = tedObjectCache.getChannels(tempDists[i]);

        if (tempChans2 == null || tempChans2.length == 0)
        {
          TEDUtil.info(new StringBuffer(String.valueOf(tempDists[i].getDN())).append(": Distribution not in any channel.").toString());
          continue;
        }

        for (int j = 0; j < tempChans2.length; j++)
        {
          TEDObject newObj = tempChans2[j];
          String dn = newObj.getDN();

          // Duplicates are dropped by DN and first appearance decides the order. Example:
          // distribution A in channels X and Y, and distribution B in Y and Z, give [X, Y, Z].
          // Only channels reached through a distribution are returned at all.
          if (!uniqueChans.containsKey(dn))
          {
            tempChans.addElement(newObj);
            uniqueChans.put(dn, newObj);
          }
        }
      }

      TEDChannel[] retVal = new TEDChannel[tempChans.size()];
      tempChans.copyInto(retVal);
      return retVal;
    }
    catch (SPIException nde)
    {
      TEDUtil.error(new StringBuffer("Error while retrieving channels. ").append(nde.getLocalizedMessage()).toString());
      TEDUtil.trace(nde);
      // On error an empty array is returned, so callers simply loop over nothing.
      return new TEDChannel[0];
    }
  }



  /**
    Used to start a channel.
    <p>
    Processing Steps:<br>
    <ul>
    <li>Remove any pending restart events for the channel.
    <li>Create a slip to send to filive.
    <li>Get the known subscribers for the channel or skip this channel if
    none are known.
    <li>Build the routing slip from the list of active subscribers.
    <li>Get the distributions for the channel.
    <li>Loop through the list of distributions.
    <li>If the distribution is active, start sending it.
  */
  private void startChannel(TEDChannel chan)
  {
    Hashtable ht = new Hashtable();
    String chanName = chan.getDN();
    RoutingSlip slipToSend = new RoutingSlip(myAddresses[0]);

    // Remove any pending restart events for this channel.
    ScheduleQueueObject[] removeThese = getCurrentRestartSchedules(chanName);
    for (int i = 0; i < removeThese.length; i++)
    {
      TEDUtil.devTrace(new StringBuffer(String.valueOf(chanName)).append(": Removed restart event.").toString());
      scheduler.removeSchedule(removeThese[i].m_id);
    }

    try
    {
      if (!chan.isActive())
      {
        TEDUtil.info(new StringBuffer(String.valueOf(chanName)).append(": Channel not active.").toString());
        return;
      }

      TEDSubscriberNode[] foundSubs = tedObjectCache.getSubscribers(chan);

      if (foundSubs == null || foundSubs.length == 0)
      {
        TEDUtil.info(new StringBuffer(String.valueOf(chanName)).append(": Channel has no subscribers.").toString());
        return;
      }

      // Only active subscribers receive the channel. Known subscribers missing from this set are
      // logged below and skipped.
      TEDSubscriberNode[] subs = tedObjectCache.getActiveSubscribers(chan);

      for (int i = 0; i < subs.length; i++)
      {
        ht.put(subs[i].getDN(), subs[i].getDN());
      }

      for (int i = 0; i < foundSubs.length; i++)
      {
        if (!ht.containsKey(foundSubs[i].getDN()))
        {
          TEDUtil.info(new StringBuffer(String.valueOf(chanName)).append(": Channel inactive for single subscriber ").append(foundSubs[i].getDN()).append(" and will be skipped for distribution.").toString());
        }
      }

      int i;
      TEDUtil.devTrace(new StringBuffer(String.valueOf(chanName)).append(": Sending channel to ").append(subs.length).append(" subscribers").toString());
      for (i = 0; i < subs.length; i++)
      {
        TEDSubscriberNode node = subs[i];

        // A subscriber without a network address is skipped; the remaining subscribers still go on
        // the slip.
        if (node.getNetworkAddress() == null)
        {
          TEDUtil.error(new StringBuffer(String.valueOf(node.getObjectEntry().getFullName())).append(": Subscriber has no network address.").toString());
          continue;
        }

        try
        {
          TEDObject requester = tedObjectCache.getDistributor();
          InetAddress[] route =
            ((TEDDistributor) requester).getRoute(node);

          // The parent subscriber is looked up here so that it is loaded into the cache.
          tedObjectCache.getParentSubscriber(node);

          // All subscriber routes go onto one slip, which is shared by every distribution in this
          // channel.
          slipToSend.addRouteStops(route);
        }
        catch (NullNetworkAddressException nnae)
        {
          TEDUtil.error(new StringBuffer("Error generating routing slip to ").append(node.getDN()).append(". ").append(nnae.getMessage()).toString());
        }
      }

      TEDDistribution[] list = tedObjectCache.getDistributions(chan);

      for (i = 0; i < list.length; i++)
      {
        TEDDistribution dist = list[i];

        if (dist.isActive())
        {
          try
          {
            String agentName = dist.getAgentName();

            if (agentName == null)
            {
              TEDUtil.error(new StringBuffer(String.valueOf(dist.getObjectEntry().getFullName())).append(": Distribution has no agent.").toString());
              continue;
            }

            // The agent is created by reflection from the class name stored on the distribution.
            // Any load or instantiation failure skips only this distribution.
            Class agentClass = Class.forName(agentName);
            TEDAgent agent = (TEDAgent) agentClass.newInstance();
            startDistribution(dist, slipToSend, chanName, agent);
          }
          catch (WorkOrderException woe)
          {
            TEDUtil.error(new StringBuffer("Error starting distribution ").append(dist.getDN()).toString());

            if (woe.getException() != null)
            {
              TEDUtil.trace(woe.getException());
            }
            else
            {
              TEDUtil.trace(woe);
            }
          }
          catch (SPIException nde)
          {
            // A directory error is rethrown to the outer handler. This stops the remaining
            // distributions of this channel.
            throw nde;
          }
          catch (Throwable t)
          {
            TEDUtil.error(new StringBuffer(String.valueOf(dist)).append(": Agent would not load so distribution not sent.").toString());
            TEDUtil.trace(t);
          }
        }
      }
    }
    catch (SPIException nde)
    {
      TEDUtil.error(new StringBuffer(String.valueOf(chanName)).append(": NDS Exception while starting channel. ").append(nde.getLocalizedMessage()).toString());
      TEDUtil.trace(nde);
    }
  }



  /**
    This method starts sending of the dist to subscribers.
    <p>
    Processing Steps:<br>
    <ul>
    <li>Get the current set of distributions.  If the current
    distribution agent is sequential get all the distributions available
    otherwise just send the current distribution.
    <li>For each of the versions found, send it to all possible destinations.
    <li>Write the routing slip out to the directory.
    <li>For each destination...
    <li>Get the sub route for the destination.
    <li>Create the workorder.
    <li>Sign the WO and add it to the manager.
    <li>If updating of the WO or signing fails, be safe and don't
    distribute.
  */
  private void startDistribution(TEDDistribution dist, RoutingSlip slip,
    String chanName, TEDAgent agent) throws SPIException, WorkOrderException
  {
    File[] distributions;
    String tree = dist.getObjectEntry().getRoot().getName();
    String dn = dist.getDN();
    String agentName = dist.getAgentName();
    int maxRevs = dist.getMaxRevisions();

    // If our agent is a sequential agent - we need to send everything.
    // otherwise we just send the current version.
    if (agent instanceof TEDSequentialAgent)
    {
      distributions = TEDUtil.getCurrentDistributionDirectories(
        nodeConfig.getWorkingDir(), tree, dn);

      StringBuffer sb = new StringBuffer();
      sb.append(new StringBuffer("Send distribution version list for ").append(dn).append(": ").toString());
      for (int i = 0; i < distributions.length; i++)
      {
        sb.append(distributions[i].getName());

        if (i == distributions.length - 1)
        {
          sb.append("\n");
        }
        else
        {
          sb.append(", ");
        }
      }

      TEDUtil.devTrace(sb.toString());
      maxRevs = distributions.length;

      if (maxRevs == 0)
      {
        TEDUtil.trace(new StringBuffer(String.valueOf(dn)).append(": Distribution not available to distribute.").toString());
        return;
      }
    }
    else
    {
      distributions = new File[1];
      distributions[0] = TEDUtil.getVersionDirectory(
        nodeConfig.getWorkingDir(), tree, dn);

      if (distributions[0] == null || !distributions[0].exists())
      {
        TEDUtil.trace(new StringBuffer(String.valueOf(dn)).append(": Distribution not available to distribute.").toString());
        return;
      }
    }

    for (int j = 0; j < distributions.length; j++)
    {
      File curVersion = distributions[j];
      long vers = 0;

      try
      {
        // The slip file name is the channel name, made into a valid path element, followed by
        // "_RouteSlip.dat". A failed write is only a warning; the work orders are still created.
        StringBuffer buf = new StringBuffer(256);
        TEDUtil.appendValidPathElement(buf, chanName);
        buf.append('_');
        buf.append("RouteSlip.dat");
        slip.writeRoutingSlip(new File(curVersion, buf.toString()));
      }
      catch (IOException ioe)
      {
        TEDUtil.warn(new StringBuffer(String.valueOf(curVersion.getAbsolutePath())).append(": Exception writing routing slip.").toString());
        TEDUtil.devTrace(ioe);
      }

      try
      {
        // Version directory names must parse as a long; a non-numeric name aborts with
        // VERSION_PARSE_ERR.
        vers = Long.parseLong(curVersion.getName());
      }
      catch (Exception e)
      {
        throw new ZenError(VERSION_PARSE_ERR, getClass());
      }

      // Destinations are the next hops from this node's primary address. Each one gets its own
      // sub-route covering the stops beyond it.
      InetAddress[] destinations = slip.getDestinations(myAddresses[0]);

      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      PrintWriter pw = new PrintWriter(baos, true);
      slip.printRoutingSlip(pw);
      TEDUtil.devTrace(baos.toString());

      for (int k = 0; k < destinations.length; k++)
      {
        RoutingSlip sub =
          slip.getSubRoute(destinations[k]);

        if (sub == null)
        {
          throw new ZenError(NULL_ROUTING_SLIP, getClass());
        }

        sub.printRoutingSlip();

        DistributionWorkOrderInfo info = new DistributionWorkOrderInfo(nodeConfig.getWorkingDir(),
          agentName, destinations[k], WorkOrderServer.getLocalPort(),
          EventProcessingThread.receiverPortName,
          sub, maxRevs, dist.getPlatformRestrictions(), dn, vers, chanName);

        DistributionWorkOrder amDist = 
          agent.getWorkOrder(info, dist);

        TEDUtil.devTrace(new StringBuffer(String.valueOf(dn)).append(": Sending distribution version ").append(vers).append(" to ").append(destinations[k].getHostAddress()).toString());

        try
        {
          amDist.update(new SignatureOutputStream(new ByteArrayOutputStream(1024), signingSignature));
          ((WorkOrder) amDist).setSignature(signingSignature.sign());
          workOrderManager.addWorkOrder(amDist);
        }
        catch (Exception ex)
        {
          TEDUtil.error("Unable to sign distribution so it will not be send!");
          TEDUtil.devTrace(ex);
        }
      }
    }
  }



  private Hashtable otherDistributions;

  /**
    This is the message server used by sender agents to communicate back
    to us. <p>
  */
  private MessageServer msgServer;

  /**
    Read our key pair from disk and the public key from NDS.  If there is
    no local key pair, the local key is shorter than KEY_SIZE, or it does
    not match the key in NDS, generate a new key pair and publish it.  If
    NDS has no key, publish the local one.  Then set up the signature used
    to sign work orders.
  */
  private synchronized void initKeyPair() throws IOException, SPIException
  {
    KeyPair locKeyPair = getOldKeyPair();
    Key nsKey = getNDSPublicKey();

    // Regenerate when there is no readable local pair or its key is shorter than KEY_SIZE.
    // Otherwise publish the local key if the directory has none. Otherwise regenerate if the two
    // public keys differ. Only when they match is the local pair reused without touching the
    // directory.
    if (locKeyPair == null || isShortKey(locKeyPair.getPublic()))
    {
      keyPair = makeNewKeyPair();
      genCertificate();
    }
    else if (nsKey == null)
    {
      keyPair = locKeyPair;
      genCertificate();
    }
    else if (!arraysAreEqual(locKeyPair.getPublic().getEncoded(),
      nsKey.getEncoded()))
    {
      TEDUtil.warn("NDS and Local key pair does not match!");
      keyPair = makeNewKeyPair();
      genCertificate();
    }
    else
    {
      keyPair = locKeyPair;
    }

    try
    {
      // The algorithm must match the DSA keys produced by makeNewKeyPair.
      signingSignature = Signature.getInstance("DSA");
      signingSignature.initSign(keyPair.getPrivate());
      tedObjectCache.setSignature(signingSignature);
    }
    catch (InvalidKeyException tkd2)
    {
      throw new ZenError(INVALID_KEY_2, getClass());
    }
    catch (NoSuchAlgorithmException tnse2)
    {
      throw new ZenError(NO_ALGORITHM_2, getClass());
    }
  }



  /**
    Tells whether a DSA public key is shorter than KEY_SIZE.
  */
  private static boolean isShortKey(PublicKey key)
  {
    // Only a DSA key whose parameters are present can count as short; any other key type, or a DSA
    // key without parameters, is always kept. Example: a prime P of 512 bits gives 512 < 1024, so
    // the key is reported short and initKeyPair generates a new pair.
    return (key instanceof DSAPublicKey)
      && ((DSAPublicKey) key).getParams() != null
      && ((DSAPublicKey) key).getParams().getP().bitLength() < KEY_SIZE;
  }



  /**
    This method is used to get the old key pair file.
  */
  private synchronized KeyPair getOldKeyPair()
    throws IOException, SPIException
  {
    // The file holds the public key followed by the private key, in the order makeNewKeyPair
    // writes them. A corrupt stream returns null, which makes initKeyPair generate a new pair.
    // Other IO errors propagate to the caller.
    KeyPair retVal = null;
    File keyPairFile = new File(keypairDir, "keyPair.obj");

    if (keyPairFile.exists())
    {
      FileInputStream fis = null;
      try
      {
        fis = new FileInputStream(keyPairFile);
        ObjectInputStream ois = new ObjectInputStream(fis);
        PublicKey pubKey = (PublicKey) ois.readObject();
        PrivateKey privKey = (PrivateKey) ois.readObject();
        retVal = new KeyPair(pubKey, privKey);
      }
      catch (ObjectStreamException oe)
      {
        // do nothing since file corruption
        TEDUtil.error("Key Pair file is corrupt!");
      }
      catch (ClassNotFoundException cnfe)
      {
        throw new ZenError(NO_KEYPAIR_CLASS, getClass());
      }
      catch (FileNotFoundException fnf)
      {
        throw new ZenError(NO_KEYPAIR_FILE, getClass());
      }
      finally
      {
        TEDUtil.close(fis);
      }
    }

    return retVal;
  }



  /**
    This method is used to get the public key from NDS.
  */
  private synchronized PublicKey getNDSPublicKey()
  {
    PublicKey retVal = null;

    try
    {
      // Any failure to read or deserialize the directory key returns null. initKeyPair then treats
      // the directory as having no key and publishes the local one.
      byte[] pub = tedObjectCache.getDistributor().getPublicKey();

      if (pub != null)
      {
        ByteArrayInputStream bais = new ByteArrayInputStream(pub);
        ObjectInputStream ois = new ObjectInputStream(bais);
        retVal = (PublicKey) ois.readObject();
      }
    }
    catch (SPIException nne)
    {
      TEDUtil.error(new StringBuffer("Unable to get public key from NDS. ").append(nne.getLocalizedMessage()).toString());
      TEDUtil.trace(nne);
    }
    catch (Exception e)
    {
      TEDUtil.error("Error getting public key from NDS.");
      TEDUtil.trace(e);
    }

    return retVal;
  }



  /**
    This method is used to generate a new certificate for this filive.
  */
  private void genCertificate()
  {
    try
    {
      TEDDistributor dist = tedObjectCache.getDistributor();
      PublicKey pub = keyPair.getPublic();
      ByteArrayOutputStream baos = new ByteArrayOutputStream(2048);
      ObjectOutputStream out = new ObjectOutputStream(baos);
      // The public key is stored as a serialized Java object, the same form getNDSPublicKey reads
      // back.
      out.writeObject(pub);
      out.flush();
      dist.setPublicKey(baos.toByteArray());
      GregorianCalendar cal = new GregorianCalendar();
      // The certificate is valid for ten years from the moment it is generated.
      cal.add(Calendar.YEAR, 10);
      Certificate cert = TEDSecurity.genIPCertificate(dist, cal.getTime());
      // The buffer is reused, so the certificate bytes do not include the serialized key.
      baos.reset();
      cert.encode(baos);
      baos.close();
      dist.setCertificate(baos.toByteArray());
      dist.update();
    }
    catch (KeyException tkd)
    {
      throw new ZenError(INVALID_KEY, getClass());
    }
    catch (IOException ioe)
    {
      throw new ZenError(BAD_IO, getClass());
    }
    catch (NamespaceException nse)
    {
      // Failures to write to the directory are logged but not fatal. Key, IO and algorithm
      // failures end with a ZenError.
      TEDUtil.error("Can't save public key to NDS.");
      TEDUtil.trace(nse);
    }
    catch (SPIException see)
    {
      TEDUtil.error(new StringBuffer("Can't save public key to NDS.").append(see.getLocalizedMessage()).toString());
      TEDUtil.trace(see);
    }
    catch (ComponentCreationException cce)
    {
      TEDUtil.error("Can't save public key to NDS.");
      TEDUtil.trace(cce);
    }
    catch (SnapinVetoException nsv)
    {
      TEDUtil.error("Can't save public key to NDS.");
      TEDUtil.trace(nsv);
    }
    catch (NoSuchAlgorithmException tnse)
    {
      throw new ZenError(NO_ALGORITHM, getClass());
    }
  }



  /**
    This method is used to generate a new key pair.
    <p>
    Processing Steps:<br>
    <ul>
    <li>Generate the new key pair.
    <li>Open/create the private key store file.
    <li>Write the key pair to the new private key store file.
  */
  private synchronized KeyPair makeNewKeyPair() throws IOException
  {
    File keyPairFile = new File(keypairDir, "keyPair.obj");
    KeyPair retVal = null;

    try
    {
      KeyPairGenerator rsaGen = KeyPairGenerator.getInstance("DSA");

      Console.ConsoleOutput("Initializing key pair generator... Please wait.");
      rsaGen.initialize(KEY_SIZE);
      retVal = rsaGen.generateKeyPair();

      // The existing key pair file is overwritten. The public key is written first, then the
      // private key.
      FileOutputStream fos = new FileOutputStream(keyPairFile);
      ObjectOutputStream oos = new ObjectOutputStream(fos);
      oos.writeObject(retVal.getPublic());
      oos.writeObject(retVal.getPrivate());
      TEDUtil.close(fos);
    }
    catch (NoSuchAlgorithmException tnse)
    {
      TEDUtil.error("No algorithm found to generate new keypair.");
      TEDUtil.trace(tnse);
    }

    return retVal;
  }

  private KeyPair keyPair;

  private Signature signingSignature;

  private File keypairDir;

  /**
    This is our NDS object name.
  */
  private String myName;

  /**
    Services configuration read from NDS.
  */
  private ServicesConfiguration servicesConfig;

  /**
    The database to use for logging information for reporting.
  */
  private DB db;

  /**
  License security context
  */
  private static String licenseContext;
}
