package com.novell.application.zenworks.ted.work;

import com.novell.application.zenworks.exceptions.ZenError;
import com.novell.application.zenworks.security.Signable;
import com.novell.application.zenworks.ted.EventProcessingThread;
import com.novell.application.zenworks.ted.net.RoutingSlip;
import com.novell.application.zenworks.ted.net.WorkOrderServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.InetAddress;

/**
 A WorkOrder represents a job to be sent to a remote host.

 <P>WorkOrders are sent to remote machines by passing them to the
 WorkOrderManager, which runs each one in a WorkOrderClient.</P>

 @see WorkOrderManager
 @see DistributionWorkOrder
 */
public abstract class WorkOrder implements Serializable, Cloneable, Signable
{
  /**
   One minute.
   */
  private static final transient long ONE_MINUTE = 60 * 1000;
  /**
   Error id used when cloning fails.
  */
  private static final transient int BAD_CLONE = 1;

  /**
   Serialization version Id.
   */
  static final long serialVersionUID = 4965654967499307616L;

  /**
   The domain name of the domain where the originating server resides.
   */
  private String domain;
  
  /**
   The originating server address for this workorder.
   */
  private InetAddress origServerAddr;

  /**
   The originating server port for this workorder.
   */
  private int origServerPort;

  
  /**
   The agent name for loading at the client.
   */
  protected String agentName;
  
  /**
   The platform restrictions for this work order.
   */
  private int platformRestrictions;
  
  /**
   The routing slip for this work order.
   */
  private RoutingSlip routingSlip;
  
  /**
   The agent's destination address.
   */
  private transient InetAddress destination;
  
  /**
   The working directory for this work order; may be null.
   */
  protected transient String workingDir;
  
  /**
   The agent's destination port.
   */
  private transient int destPort;

  
  /**
   The agent's destination port name.
   */
  private transient String destPortName;

  /**
   The heart beat of the work order, the time the client last processed it.
   Used to test health.
  */
  private transient long heartBeat;

  /**
   The timeout beyond which I will consider the workorder thread dead.
  */
  private transient long timeout;

  /**
   The number of retries the client has attempted of this workorder.
  */
  private transient int retryCount;

  /**
   The shutdown flag used to indicate the client should stop what it is doing
   at the next heartbeat.
  */
  private transient boolean shutdown = false;
  
  /**
   Progress: the current position.
  */
  protected transient long at;
  /**
   Progress: the total.
  */
  protected transient long of;
  
  /**
   The signature is an array of encoded bytes that provides a basis on
   which authenticity can be verified.  This field may be null.

   @serial
   */
  private byte[] signature;

  /**
   Get the signature.

   @return
   The signature.
   */
  public final byte[] getSignature()
  {
    // This returns the stored array itself, not a copy, so a caller that changes it changes the
    // signature.
    return signature;
  }


  /**
   Set the signature.

   @param sig
   The signature.
   */
  public final void setSignature(byte[] sig)
  {
    // The bytes are copied so that later changes to the caller's array leave the signature alone.
    // A null sig throws NullPointerException here.
    signature = new byte[sig.length];
    System.arraycopy(sig, 0, signature, 0, sig.length);
  }

  
  /**
   Ctor for clients.
   
   @param o
   The work order info holding the working directory, agent name,
   destination, routing slip and platform restrictions.
   */
  /** For subclasses' serialization constructors. */
  protected WorkOrder()
  {
  }

  protected WorkOrder(WorkOrderInfo o) 
    throws WorkOrderException
  {
    setWorkOrderInfo(o);
  }

  /**
   Takes the work order's data from the info, for constructors that cannot throw.
   */
  protected final void setWorkOrderInfo(WorkOrderInfo o)
  {
    // The domain and the originating address and port come from this host at construction, not
    // from o. The first address in the array is the one used.
    this.domain = EventProcessingThread.getDomainName();
    this.agentName = o.agentName;
    origServerAddr = EventProcessingThread.getAddresses()[0];
    origServerPort = WorkOrderServer.getLocalPort();
    this.workingDir = o.workingDir;
    // The destination, port, port name and working directory are transient, so they are not
    // written with the serialized form.
    this.destination = o.destination;
    this.destPort = o.destPort;
    this.destPortName = o.destPortName;
    this.routingSlip = o.routingSlip;
    this.platformRestrictions = o.platformRestrictions;
  }

  /**
   Get a workorder tracking status.
   
   @return
   The status.
   */
  public WorkOrderStatus getStatus()
  {
    // Only the destination, sender, port, port name, heart beat and progress are copied. The other status
    // fields keep their defaults, and active is left false.
    WorkOrderStatus woStatus = new WorkOrderStatus();
    woStatus.destination    = this.destination;
    woStatus.sender         = this.origServerAddr;
    woStatus.destPort       = this.destPort;
    woStatus.destPortName   = this.destPortName;
    woStatus.heartBeat      = this.heartBeat;
    woStatus.at             = this.at;
    woStatus.of             = this.of;

    return woStatus;
  }

  /**
   Writes the header data of this work order to the given outputstream.
   
   <p>When this returns, it has not closed the stream.</p>
   
   @param out
   The output stream.
   
   @exception IOException
   An error occurred.
   */
  public void update(OutputStream out)
    throws IOException
  {
    // A new ObjectOutputStream writes its own stream header on each call. The reader must read the
    // fields in this order: domain, address, port, agent name, restrictions.
    ObjectOutputStream oos = new ObjectOutputStream(out);
    oos.writeObject(domain);
    oos.writeObject(origServerAddr);
    oos.writeInt(origServerPort);
    oos.writeObject(agentName);
    oos.writeInt(platformRestrictions);
    // The stream is flushed but not closed, so the caller's stream stays usable.
    oos.flush();
  }


  /**
   Process the work order input.
   
   @param bytesFromDest
   The input stream.
   
   @param bytesToDest
   The output stream.
   
   @exception IOException
   An error occurred.
   
   @exception WorkOrderException
   An error occurred; its retry flag tells whether a retry should be made.
   */
  public abstract void processIn(InputStream bytesFromDest
    , OutputStream bytesToDest)
    throws IOException, WorkOrderException;


  /**
   Process the work order output.
   
   @param bytesFromDest
   The input stream.
   
   @param bytesToDest
   The output stream.
   
   @exception IOException
   An error occurred.
   
   @exception WorkOrderException
   An error occurred; its retry flag tells whether a retry should be made.
   */
  public abstract void processOut(InputStream bytesFromDest
    , OutputStream bytesToDest)
    throws IOException, WorkOrderException;


  /**
   Should proxies be used for this work order?

   @return
   True if proxies should be used.
  */
  public abstract boolean useProxies();

  /**
   Initialize processIn for the workorder.

   @exception IOException
   An exception has occurred.
  */
  public abstract void initProcessIn()
    throws IOException;


  /** 
   Do any processing needed after processIn.

   @exception IOException
   An exception has occurred.

   @exception WorkOrderException
   An error occurred; its retry flag tells whether a retry should be made.
   */
  public abstract void postProcessIn()
    throws IOException, WorkOrderException;


  /**
   To string.

   @return
   The host address of the originating server.
  */
  public String toString ()
  {
    return (origServerAddr.getHostAddress ());
  }

  /**
   Get the transfer file for a name.

   @param str
   The base filename.

   @return
   Null by default.
   */
  public File getTransferFile(String str)
  {
    return null;
  }

  /**
   Clone me for queue operations.  The clone has no routing slip,
   no destination, no heart beat and is not shut down.
   
   @return
   The cloned object.
   */
  public Object clone()
  {
    WorkOrder o = null;
    try
    {
      // Object.clone is shallow, so the signature array and other references are shared with the
      // original. The retry count, timeout and progress carry over to the clone.
      o = (WorkOrder)super.clone();
      o.routingSlip = null;
      o.destination = null;
      o.heartBeat = 0;
      o.shutdown = false;
    }
    catch (CloneNotSupportedException cnse)
    {
      // This cannot happen while WorkOrder implements Cloneable. It is turned into an unchecked
      // ZenError so clone needs no throws clause.
      throw new ZenError(BAD_CLONE, getClass());
    }
    return o;
  }


  /**
   The originating server is the origination point of this work order.

   @return
   The server address.
   */
  public final InetAddress getOriginatingServerAddress()
  {
    return origServerAddr;
  }


  /**
   The originating server port is the port of the origination point of this
   work order.

   @return
   The server port.
   */
  public final int getOriginatingServerPort()
  {
    return origServerPort;
  }


  /**
   The platform restrictions of this work order.
   
   @return
   The platform restrictions.
   */
  public final int getPlatformRestrictions()
  {
    return platformRestrictions;
  }


  /**
   Get the working directory of this work order.

   @return
   The directory; may be null.
   */
  public final String getWorkingDirectory()
  {
    return workingDir;
  }


  /**
   Get the origin domain of this work order.

   @return
   The origin domain.
   */
  public String getDomain ()
  {
    return domain;
  }

  
  /**
   Sets the working directory of this work order.

   @param workingDirectory
   The working directory.
   */
  public final void setWorkingDirectory(String workingDirectory)
  {
    this.workingDir = workingDirectory;
  }

  
  /**
   Get the agent name.

   @return
   The agent name.
   */
  public final String getAgentName()
  {
    return agentName;
  }


  /**
   Get the destination address.

   @return
   The destination address.
   */
  public final InetAddress getDestination()
  {
    return destination;
  }


  /**
   Get the destination port.

   @return
   The destination port.
   */
  public final int getDestinationPort()
  {
    return destPort;
  }


  /**
   Get the destination port name.

   @return
   The destination port name.
   */
  public final String getDestinationPortName()
  {
    return destPortName;
  }


  /**
   Set the destination.

   @param destAddr
   The destination address.
   */
  public final void setDestination(InetAddress destAddr)
  {
    this.destination = destAddr;
  }


  /**
   Set the destination port.

   @param destPort
   The destination port.
   */
  public final void setDestinationPort(int destPort)
  {
    this.destPort = destPort;
  }


  /**
   Set the destination port name.

   @param destPortName
   The destination port name.
   */
  public final void setDestinationPortName(String destPortName)
  {
    this.destPortName = destPortName;
  }


  /**
   Get the routing slip.

   @return
   The routing slip.
   */
  public final RoutingSlip getRoutingSlip()
  {
    return routingSlip;
  }

  
  /**
   Set the routing slip.

   @param routingSlip
   The routing slip.
   */
  public final void setRoutingSlip(RoutingSlip routingSlip)
  {
    this.routingSlip = routingSlip;
  }


  /**
   Increment the retry count.
   */
  public final void incrementRetry()
  {
    retryCount++;
  }


  /**
   Asks the workorder if it has been shut down.
   
   @return
   Return true if the work order has been shutdown.
  */
  public final boolean isShutdown()
  {
    return shutdown;
  }

  
  /**
   Get the retry count.

   @return
   The retry count.
   */
  public final int getRetryCount()
  {
    return retryCount;
  }


  /**
   Set retry count.

   @param retryCount
   The retry count.
   */
  public final void setRetryCount(int retryCount)
  {
    this.retryCount = retryCount;
  }


  /**
   Reset shutdown flag and the retry count.
   */
  public final void resetShutdown()
  {
    shutdown = false;
    // The retry count is cleared together with the flag, so a restarted order counts its retries
    // from 0.
    retryCount = 0;
  }


  /**
   Sets up the workorder to be shutdown.
   */
  public final void shutdown()
  {
    shutdown = true;
  }


  /**
   Records a heart beat for the workorder.
   
   @exception WorkOrderShutdownException
   The workorder has been shutdown.
  */
  public final void beat()
    throws WorkOrderShutdownException
  {
    // A shut-down order never refreshes its heart beat. The client learns of the shutdown by this
    // exception at its next beat.
    if (shutdown)
      throw new WorkOrderShutdownException();
    heartBeat = System.currentTimeMillis();
  }

  
  /**
   Set timeout in seconds.
   
   @param tmOut
   The timeout in seconds.
  */
  public void setTimeout(int tmOut)
  {
    // For example, 300 seconds becomes 300000 ms. A value of 0 turns off the dead check in
    // isBeating.
    this.timeout = tmOut * 1000;     // convert seconds to milliseconds;
  }

  
  /**
   Detect if the client is still beating.
   
   @return
   Return true if there is no timeout or not too long has passed since
   the last beat.
  */
  public final boolean isBeating()
  {
    // A zero timeout means the order is never reported dead.
    if (timeout == 0)
      return true;

    long cur = System.currentTimeMillis();
    // With a timeout of 300000 and a last beat at T, the order stops beating at exactly T +
    // 300000, because the test is >=.
    if (cur - heartBeat >= timeout)
      return false;

    return true;
  }

  
  /**
   Get a unique Id for this work order.
   
   @return
   The unique Id.
  */
  public abstract String getUniqueID();
  
  /**
   Get the queue Id of the workorder: the domain followed by the
   destination host address.  A queued work order with the same queue Id
   is replaced by a newly added one.
   
   @return
   The id of the queue.
  */
  public String getQueueID()
  {
    return new StringBuffer(String.valueOf(domain)).
      append(destination.getHostAddress()).toString();
  }
  
  /**
   Should the work order be forwarded immediately?
   
   @return
   True if it should be forwarded immediately; false by default.
   */
  public boolean forwardImmediately()
  {
    return false;
  }
  
}

// eof
