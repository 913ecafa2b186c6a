package com.novell.application.zenworks.ted.work;

import com.novell.application.zenworks.event.EventQueue;
import com.novell.application.zenworks.exceptions.ZenError;
import com.novell.application.zenworks.ted.net.WorkOrderClient;
import com.novell.application.zenworks.ted.util.ConfigurationManager;
import com.novell.application.zenworks.ted.util.NodeConfig;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.application.zenworks.teddb.DB;

import java.io.File;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 Each WorkOrderManager holds a queue of pending work orders and the
 table of running ones, keyed by destination address.

 <P>A work order starts at once when its destination is not busy and
 the concurrency limit is not reached; otherwise it is queued.  Each
 running work order is carried by a WorkOrderClient thread.</P>

 @see WorkOrder#getQueueID
 */
public class WorkOrderManager
{
  /**
   Error id: the work order was shut down before it could start.
  */
  private static final int EARLY_SHUTDOWN = 1;
  /**
   When the manager was waiting to shut down, it was interrupted abnormally
   and was unable to clean shutdown pending work.
  */
  private static final int UNEXPECTED_INTERRUPT = 2;
  /**
   Error id: interrupted while waiting for a client thread.
  */
  private static final int BAD_INTERRUPT = 3;

  /**
   The queuedWorkOrders hold the pending work orders.
   */
  private Vector queuedWorkOrders;

  /**
   The currentWorkOrders hold the running work order clients, keyed by
   destination address.
   */
  private Hashtable currentWorkOrders;

  /**
   The event queue.
   */
  private EventQueue queue;

  /**
   The configuration manager.
   */
  private ConfigurationManager cfgMgr;

  /**
   The node configuration.
   */
  private NodeConfig nodeConfig;

  /**
   The db connection.
   */
  private DB db;
  

  /**
   Ctor.

   @param queue
   The event queue.

   @param nodeConfig
   The node configuration.

   @param cfgMgr
   The configuration manager.

   @param db
   The db connection.
   */
  public WorkOrderManager(EventQueue queue, NodeConfig nodeConfig
    , ConfigurationManager cfgMgr, DB db)
  {
    // The queue starts with room for 20 entries and is reached by index. New work orders are
    // appended at the end.
    queuedWorkOrders = new Vector(20);
    currentWorkOrders = new Hashtable();
    this.queue = queue;
    this.cfgMgr = cfgMgr;
    this.nodeConfig = nodeConfig;
    this.db = db;
  }


  /**
   Get the status of the managed work orders, queued and running.
   
   @param destination
   The destination host address of interest; null means all work orders.
  
   @return
   The array of workorder statuses.

   @see WorkOrderStatus
  */
  public synchronized WorkOrderStatus[] getWorkOrderStatus(String destination)
  {
    Vector statuses = new Vector();
    Enumeration e = queuedWorkOrders.elements();
    while (e.hasMoreElements())
    {
      WorkOrder w = (WorkOrder)e.nextElement();
      if (destination != null)
      {
        if (!w.getDestination().getHostAddress().equals(destination))
          continue;
      }
      WorkOrderStatus status = w.getStatus();
      statuses.addElement(status);
    }
    e = currentWorkOrders.elements();
    while (e.hasMoreElements())
    {
      WorkOrderClient client = (WorkOrderClient)e.nextElement();
      WorkOrder w = client.getWorkOrder();
      if (destination != null)
      {
        if (!w.getDestination().getHostAddress().equals(destination))
          continue;
      }

      WorkOrderStatus status = w.getStatus();
      status.active = true;
      statuses.addElement(status);
    }

    WorkOrderStatus[] results = new WorkOrderStatus[statuses.size()];
    statuses.copyInto(results);
    return results;
  }

  
  /**
   Start queued work orders until none can be started or the
   concurrency limit is reached.
   */
  public synchronized void fillConcurrent()
  {
    // The loop walks from the end, so removeElementAt(i) never shifts an entry not yet visited.
    // This means the newest queued orders start first.
    for (int i = queuedWorkOrders.size() - 1;
      i >= 0 && currentWorkOrders.size() < nodeConfig.getConcurrentWorkOrders();
      i--)
    {
      WorkOrder w = (WorkOrder)queuedWorkOrders.elementAt(i);
      InetAddress addr = w.getDestination();
      //
      // we do not want to start a new work order addressed to a host that is
      // already involved in work.
      //
      if (!currentWorkOrders.containsKey(addr))
      {
        queuedWorkOrders.removeElementAt(i);
        startWorkOrder(w);
      }
    }
  }


  /**
   Add a work order.  It starts at once if its destination is not busy
   and the concurrency limit is not reached; otherwise it is queued,
   replacing any queued work order with the same queue Id.
   
   @param workOrder
   The ready work order.
   */
  public synchronized void addWorkOrder(WorkOrder workOrder)
  {
    InetAddress addr = workOrder.getDestination();

    // The running table is keyed by destination, so at most one client runs per address. Starting
    // a second one would replace the first entry in the table.
    if (currentWorkOrders.containsKey(addr) ||
      currentWorkOrders.size() >= nodeConfig.getConcurrentWorkOrders())
    {
      //
      // Remove a queued work order with the same queue Id.
      //
      for (int i = queuedWorkOrders.size() - 1; i >= 0; i--)
      {
        WorkOrder w = (WorkOrder)queuedWorkOrders.elementAt(i);
        // Only one match is removed; the scan breaks on it. Because each add removes the earlier
        // match, a queue Id normally appears at most once.
        if (w.getQueueID().equals(workOrder.getQueueID()))
        {
          queuedWorkOrders.removeElementAt(i);
          TEDUtil.devTrace(new StringBuffer("Replacing queued workorder ").
            append(w.getQueueID()).toString());
          break;
        }
      }
      //
      // No room to start it now, so queue it.
      //
      queuedWorkOrders.addElement(workOrder);
      return;
    }
    //
    // There is room for this job, and we can do it now.
    //
    startWorkOrder(workOrder);
  }


  /**
   Work order clients call this method when they have completed.
   The work order is removed from the running table and, if there is
   room, the next queued one is started.
   
   @param w
   The work order completed.
   */
  public synchronized void workOrderCompleted(WorkOrder w)
  {
    InetAddress addr = w.getDestination();

    //
    // first, remove this current work.
    //
    currentWorkOrders.remove(addr);

    //
    // See if we can find another unique work order designated by
    // an address that is not on the current list.
    //
    if (currentWorkOrders.size() < nodeConfig.getConcurrentWorkOrders())
    {
      // Only one order is started here, oldest first, because branchWorkOrder scans from the
      // front.
      branchWorkOrder();
    }
  }


  /**
   The branchWorkOrder starts the first queued work order whose
   destination is not busy.
   */
  private void branchWorkOrder()
  {
    for (int i = 0; i < queuedWorkOrders.size(); i++)
    {
      WorkOrder w = (WorkOrder)queuedWorkOrders.elementAt(i);
      InetAddress addr = w.getDestination();

      if (currentWorkOrders.containsKey(addr))
        continue;

      queuedWorkOrders.removeElementAt(i);
      startWorkOrder(w);
      // Returning right after removeElementAt keeps the index loop from skipping an entry.
      return;
    }
  }


  /**
   Starts a client thread for a work order and records it as running.
   
   @param w
   The workorder of interest.
   */
  private void startWorkOrder(WorkOrder w)
  {
    try
    {
      // The timeout is set before the beat so that isBeating measures from the start. If the order
      // was shut down while queued, beat throws; resetShutdown clears the flag.
      w.setTimeout(nodeConfig.getWorkOrderTimeoutSeconds());
      w.beat();
    }
    catch (WorkOrderShutdownException woe)
    {
      //
      // The work order was shut down before it could start.
      //
      throw new ZenError(EARLY_SHUTDOWN, getClass());
    }
    WorkOrderClient client = new WorkOrderClient(w, queue, cfgMgr, db, nodeConfig);
    client.setName(new StringBuffer("Work Order Out(").
      append(w.getDestination().getHostAddress()).append(")").toString());
    // As a daemon, the client thread does not keep the JVM running.
    client.setDaemon(true);
    // The entry is recorded before start, while the manager lock is held. A client that finishes
    // at once therefore still finds its entry in workOrderCompleted.
    currentWorkOrders.put(w.getDestination(), client);
    client.start();
  }


  /**
   The removePendingWorkOrders removes queued DistributionWorkOrders that
   match the distribution and one of the given versions.

   @param dn
   The distribution dn.

   @param versions
   The versions; each file name is a version number.

   @return
   The removed workorders are returned as a vector; may be size 0 (empty.)
   */
  public synchronized Vector removePendingWorkOrders(String dn, File[] versions)
  {
    Vector removedWorkOrders = new Vector(queuedWorkOrders.size());
    for (int i = queuedWorkOrders.size() - 1; i >= 0; i--)
    {
      WorkOrder w = (WorkOrder)queuedWorkOrders.elementAt(i);
      if (w instanceof DistributionWorkOrder)
      {
        DistributionWorkOrder dw = (DistributionWorkOrder)w;
        String dwDN = dw.getDistributionDN();
        if (dwDN == null || !dwDN.equals(dn))
          continue;
        long dwDistVersion = dw.getDistributionVersion();
        for (int j = 0; j < versions.length; j++)
        {
          // Each version file name must parse as a long, or NumberFormatException escapes. For
          // example, file "12" matches version 12.
          long vers0 = Long.parseLong(versions[j].getName());
          if (vers0 == dwDistVersion)
          {
            TEDUtil.devTrace(new StringBuffer("Removed pending workorder ").
              append(w.toString()).toString());
            queuedWorkOrders.removeElementAt(i);
            removedWorkOrders.addElement(w);
          }
        }
      }
    }

    return removedWorkOrders;
  }


  /**
   The removePendingWorkOrders removes queued work orders that match 
   the destination address.

   @param destination
   The destination of interest.

   @return
   The removed workorders are returned as a vector; may be size 0 (empty.)
   */
  public synchronized Vector removePendingWorkOrders(InetAddress destination)
  {
    Vector removedWorkOrders = new Vector(queuedWorkOrders.size());
    for (int i = queuedWorkOrders.size() - 1; i >= 0; i--)
    {
      WorkOrder w = (WorkOrder)queuedWorkOrders.elementAt(i);
      // InetAddress equality compares addresses, not host names.
      if (!w.getDestination().equals(destination))
        continue;

      queuedWorkOrders.removeElementAt(i);
      removedWorkOrders.addElement(w);
    }

    return removedWorkOrders;
  }


  /**
   Get the versions of a distribution that are not in use by running
   distribution work orders.

   @param dn
   The distribution dn.

   @param versions
   The versions; each file name is a version number.

   @return
   The versions not in use.
   */
  public synchronized File[] getFreeVersions(String dn, File[] versions)
  {
    // The table is keyed by file name, and names are compared with Long.toString, so "007" would
    // not match version 7. For example, with files "5" and "6" and a running order at version 6,
    // only "5" is returned. The array order follows the Hashtable.
    Hashtable table = new Hashtable(versions.length + 1);
    for (int i = 0; i < versions.length; i++)
    {
      System.out.println(versions[i].toString());
      table.put(versions[i].getName(), versions[i]);
    }

    //
    // Versions in use by running work orders of this distribution are
    // not free.
    //
    Enumeration e = currentWorkOrders.elements();
    while (e.hasMoreElements())
    {
      WorkOrderClient client = (WorkOrderClient)e.nextElement();
      WorkOrder w = client.getWorkOrder();
      if (!(w instanceof DistributionWorkOrder))
        continue;
 
      DistributionWorkOrder dw = (DistributionWorkOrder)w;
      String dwDN = dw.getDistributionDN();
      if (dwDN == null || !dwDN.equals(dn))
        continue;

      table.remove(Long.toString(dw.getDistributionVersion()));
    }

    File[] retVal = new File[table.size()];
    TEDUtil.copyIntoArray(table, retVal);
    return retVal;
  }

  
  /**
   The removePendingWorkOrders removes queued DistributionWorkOrders that
   match the channel.

   @param channelName
   The channel of interest.

   @return
   The removed workorders are returned as a vector; may be size 0 (empty.)
   */
  public synchronized Vector removePendingWorkOrders(String channelName)
  {
    Vector removedWorkOrders = new Vector(queuedWorkOrders.size());
    for (int i = queuedWorkOrders.size() - 1; i >= 0; i--)
    {
      WorkOrder w = (WorkOrder)queuedWorkOrders.elementAt(i);
      if (w instanceof DistributionWorkOrder)
      {
        DistributionWorkOrder dw = (DistributionWorkOrder)w;
        String cn = dw.getChannelName();
        if (cn == null || !cn.equals(channelName))
          continue;

        queuedWorkOrders.removeElementAt(i);
        removedWorkOrders.addElement(w);
      }
    }

    return removedWorkOrders;
  }
  
  
  /**
   Remove all queued work orders.
   
   @return
   The pending list of work orders, intact.
   */
  public synchronized Vector removePendingWorkOrders()
  {
    // The old Vector itself is handed over and never touched again by the manager.
    Vector pending = queuedWorkOrders;
    queuedWorkOrders = new Vector(20);
    return pending;
  }

  /**
   The abort stops an active work order client.  It waits up to millis
   milliseconds for the client to end, and if it does not, stops the
   thread and waits again.

   @param client
   The client to abort.

   @param millis
   The number of millis to wait on each attempt.

   @return
   True means the client has ended.
   */
  public synchronized boolean abort(WorkOrderClient client, long millis)
  {
    // The wait can total up to 2 * millis: once after abort and once after stop.
    client.abort();
    if (joined(client, millis))
    {
      TEDUtil.devTrace(new StringBuffer(client.getName()).
        append(" aborted successfully.").toString());
      return true;
    }
    TEDUtil.devTrace(new StringBuffer(client.getName()).
      append(" abort failed.").toString());
    //
    // Force the thread to stop.
    //
    client.stop();
    return joined(client, millis);
  }


  /**
   The shutdown asks an active work order to shut down gracefully, and
   aborts its client if it does not end in time.

   @param client
   The client to shut down.

   @param millis
   The number of millis to wait on each attempt.

   @return
   True means the client has ended.
   */
  public synchronized boolean shutdown(WorkOrderClient client, long millis)
  {
    WorkOrder w = client.getWorkOrder();
    // The client sees the flag at its next beat, through WorkOrderShutdownException. With abort,
    // one client can take up to 3 * millis.
    w.shutdown();
    if (joined(client, millis))
    {
      TEDUtil.devTrace(new StringBuffer(client.getName()).
        append(" shutdown gracefully.").toString());
      return true;
    }
    TEDUtil.devTrace(new StringBuffer(client.getName()).
      append(" graceful shutdown failed.").toString());
    return abort(client, millis);
  }


  /**
   The shutdownCurrentWork shuts down all the running work.
   
   @param millis
   The number of millis to wait on each attempt.
   
   @param removedWorkOrders
   Receives the work orders of the clients that ended; may be null.
   
   @return
   True means all of the clients ended.
   */
  public synchronized boolean shutdownCurrentWork(long millis
    , Vector removedWorkOrders)
  {
    boolean success = true;
    // Clients are not removed from the running table here. The orders of clients that ended go in
    // at index 0, so the vector ends up in reverse enumeration order. Orders of clients that did
    // not end are left out.
    Enumeration e = currentWorkOrders.elements();
    while (e.hasMoreElements())
    {
      WorkOrderClient client = (WorkOrderClient)e.nextElement();
      if (!shutdown(client, millis))
      {
        success = false;
        continue;
      }
      if (removedWorkOrders != null)
        removedWorkOrders.insertElementAt(client.getWorkOrder(), 0);
    }
    return success;
  }


  /**
   The shutdownCurrentWork shuts down the running distribution work of
   a channel.
   
   @param channelName
   The channel name.
   
   @param millis
   The number of millis to wait on each attempt.
   
   @return
   True means all of the matching clients ended.
   */
  public synchronized boolean shutdownCurrentWork(String channelName, long millis)
  {
    boolean success = true;
    Enumeration e = currentWorkOrders.elements();
    while (e.hasMoreElements())
    {
      WorkOrderClient client = (WorkOrderClient)e.nextElement();
      WorkOrder w = client.getWorkOrder();
      if (!(w instanceof DistributionWorkOrder))
        continue;
  
      DistributionWorkOrder dw = (DistributionWorkOrder)w;
      String chan = dw.getChannelName();
      if (chan == null || !chan.equals(channelName))
        continue;

      if (!shutdown(client, millis))
        success = false;
    }

    return success;
  }


  /**
   The shutdownCurrentWork shuts down the running work for a destination.
   
   @param destination
   The destination address.
   
   @param millis
   The number of millis to wait on each attempt.
   
   @return
   True means all of the matching clients ended.
   */
  public synchronized boolean shutdownCurrentWork(InetAddress destination
    , long millis)
  {
    boolean success = true;
    Enumeration e = currentWorkOrders.elements();
    while (e.hasMoreElements())
    {
      WorkOrderClient client = (WorkOrderClient)e.nextElement();
      if (!client.getWorkOrder().getDestination().equals(destination))
        continue;

      if (!shutdown(client, millis))
        success = false;
    }

    return success;
  }


  /**
   The shutdownCurrentChannelWork shuts down all running distribution work.

   @param millis
   The number of millis to wait on each attempt.

   @return
   True means all of the matching clients ended.
   */
  public synchronized boolean shutdownCurrentChannelWork(long millis)
  {
    boolean success = true;
    Enumeration e = currentWorkOrders.elements();
    while (e.hasMoreElements())
    {
      WorkOrderClient client = (WorkOrderClient)e.nextElement();
      if (client.getWorkOrder() instanceof DistributionWorkOrder &&
        !shutdown(client, millis))
      {
        success = false;
      }
    }

    return success;
  }


  /**
   The removePendingChannelWork removes all queued distribution work orders.

   @return
   The removed workorders are returned as a vector; may be size 0 (empty.)
   */
  public synchronized Vector removePendingChannelWork()
  {
    Vector removedWorkOrders = new Vector(queuedWorkOrders.size());
    for (int i = queuedWorkOrders.size() - 1; i >= 0; i--)
    {
      WorkOrder w = (WorkOrder)queuedWorkOrders.elementAt(i);
      if (!(w instanceof DistributionWorkOrder))
        continue;

      queuedWorkOrders.removeElementAt(i);
      removedWorkOrders.addElement(w);
    }

    return removedWorkOrders;
  }


  /**
   Get the running distribution work clients that are alive but whose
   work orders are no longer beating.

   @return
   The dead clients; may be empty.
   */
  public synchronized WorkOrderClient[] getDeadChannelWork()
  {
    Vector dead = new Vector(10);
    Enumeration e = currentWorkOrders.elements();
    while (e.hasMoreElements())
    {
      WorkOrderClient client = (WorkOrderClient)e.nextElement();
      WorkOrder w = client.getWorkOrder();
      if (!(w instanceof DistributionWorkOrder))
        continue;

      // Clients whose threads have ended are not reported. An order with a zero timeout is never
      // reported.
      if (client.isAlive() && !w.isBeating())
        dead.addElement(client);
    }
    WorkOrderClient[] retVal = new WorkOrderClient[dead.size()];
    dead.copyInto(retVal);
    return retVal;
  }

  
  /**
   Get the running clients that are alive but whose work orders are no
   longer beating.
   
   @return
   The dead clients; may be empty.
   */
  public synchronized WorkOrderClient[] getDeadWork()
  {
    Enumeration e = currentWorkOrders.elements();
    Vector dead = new Vector(10);
    while (e.hasMoreElements())
    {
      WorkOrderClient client = (WorkOrderClient)e.nextElement();
      WorkOrder w = client.getWorkOrder();
      if (client.isAlive() && !w.isBeating())
        dead.addElement(client);
    }

    WorkOrderClient[] retVal = new WorkOrderClient[dead.size()];
    dead.copyInto(retVal);
    return retVal;
  }


  /**
   The joined operation waits on the end of a thread for a period
   specified by millis.
   
   @param t
   The thread.
   
   @param millis
   The number of millis to wait.
   
   @return
   True if the thread ended; false if it is still alive.
   */
  private boolean joined(Thread t, long millis)
  {
    try
    {
      // A millis of 0 makes join wait with no limit.
      t.join(millis);
    }
    catch (InterruptedException ie)
    {
      // The interrupt is used up here and reported as an unchecked ZenError.
      throw new ZenError(BAD_INTERRUPT, getClass());
    }

    if (t.isAlive())
      return false;

    return true;
  }
}
// eof
