/*
 * Connects the servlet gateway to a local NSAPI server. init reads a hex parameter block from the
 * "-a" option, has native code validate it, and starts one request thread per block it reports.
 * setRequestData stores each request's data under its reply semaphore handle and queues that key,
 * and getRequest waits on the queue and hands the keys out in order. The stream and variable
 * accessors look the data up by that key. The vector queue is also the lock and wait object that
 * the request threads share with the thread calling getRequest.
 */
package com.novell.application.ServletGateway.nsapi;

import com.novell.application.ServletGateway.SGException;
import com.novell.application.ServletGateway.ServletMetaContext;
import com.novell.application.ServletGateway.ServletServer;
import com.novell.application.ServletGateway.nls.I2L;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.Vector;

public class NSAPILocalServer extends ServletServer implements Runnable
{

  static
  {
    // Runs at class load, so the native methods below can be called once the class is initialised.
    System.loadLibrary("nssgj");
  }

  private native int validateParamBlock(int paramBlock);

  private native int getRequestBlock(int threadId);

  private native int serve(int requestBlock);

  public native void signalRequestDone(int pblock);

  public native void signalShutDownComplete();
  
  public native void signalJavaShutdown();
 
  protected native boolean verifyUserRights(String uid, String pwd, String realm);
  

  /**
   * Set only after validateParamBlock has accepted the value.
   */
  private int paramBlock;  // The supplied paramBlock which is a pointer
  private int paramSemHandle;
  private int requestSemHandle;
  /**
   * Maps an Integer reply semaphore handle to its NSAPILocalRequestData.
   */
  private Hashtable requestData;
  private boolean shuttingDown;
  /**
   * Pending request keys, oldest first; its monitor also guards the shuttingDown check-and-set in
   * run.
   */
  private Vector queue;
  private Thread mainThread;

  public void init(ServletMetaContext meta, String argv[], Properties netbiosProp ) throws SGException
  {
	init( meta, argv );
  }

  public void init(ServletMetaContext meta, String argv[]) throws SGException
  {
    // Command-line parsing for nsapi

    int paramBlock = 0;

    int argc = argv.length;  // for nsapi

    super.init(meta, argv);  // Do other command line options for common servers

    // Option scanning stops at the first argument that does not begin with '-'.
    for ( int argPos = 0;
          ((argPos < argc) && (argv[argPos].charAt(0) == '-'));
          argPos++ )
    {

      // An "-a" with no following argument is ignored, and a later "-a" overrides an earlier one.
      if ( argv[argPos].equals("-a") && ((argPos+1) < argc) )
      {

        argPos++;

        try
        {
          // Parsed as a base-16 long and then cut to an int; for example "7fff0010" becomes
          // 0x7fff0010, and "80000000" wraps to -2147483648.
          paramBlock = Long.valueOf(argv[argPos], 16).intValue();
        }
        catch ( NumberFormatException e)
        {
          System.out.println(I2L.getString("SERVER_PARM_BLOCK_MSG", new String[] {"NSAPILocalServer", e.toString()}));
          throw new SGException(I2L.getString("PARM_BLOCK_ERROR") );
        }
      }
    }

    // Still zero if no "-a" was given or if it parsed to zero.
    if ( paramBlock == 0 )
    {
      throw new SGException(I2L.getString("SERVER_NEED_PARM_BLOCK_MSG","NSAPILocalServer") );
    }

    // Returns the number of request threads to create, or -1 if invalid
    int nSockets = validateParamBlock(paramBlock);
    if ( nSockets == -1 )
    {
      throw new SGException(I2L.getString("PARM_BLOCK_INVALID_ERROR", String.valueOf(paramBlock)) );
    }

    this.paramBlock = paramBlock;
    this.shuttingDown = false;
    this.requestData = new Hashtable();
    this.queue = new Vector();

    mainThread = Thread.currentThread();

    // Each thread is named "NSReq-" plus its index, and run reads that index back from the name,
    // so the name format must stay.
    for (int i = 0; i < nSockets; i++)
    {
      Thread th = new Thread(this, "NSReq-" + i);
      th.start();
    }


    System.out.println("");
    System.out.println(I2L.getString("STARTUP_MSG", "NSAPILocalServer"));
   	meta.log(I2L.getString("STARTUP_MSG", "NSAPILocalServer"));
  }

  protected void setMainThread(Thread thread)
  {
    this.mainThread = thread;
  }

  /**
   * Retrieve the next incoming request.
   *
   * While the queue is empty the main thread waits on it. Returns the
   * key of the next queued request, or 0 if the queue could not be read.
   */
  public int getRequest()
  {
    // Loops because the queue can be empty again by the time the emptiness check outside the lock
    // runs; in that case it waits again.
    for(;;)
    {
      synchronized(queue)
      {
        if(queue.isEmpty())
        {
          // An interrupt is ignored; the loop simply checks the queue again.
          try { queue.wait(); } catch(InterruptedException ie) { }
        }
      }

      //Attempt to get the next request from the queue

      int replySemHandle = 0;
      try
      {
        if(!queue.isEmpty())
        {
          synchronized(queue)
          {
            Integer tmp = (Integer)queue.firstElement();
            replySemHandle = tmp.intValue();
            // Removes the oldest key, so requests are handed out in the order they were queued.
            queue.removeElementAt(0);
          }
          // A 0 key is returned like any other, whether it is the dummy that run queues at
          // shutdown or the value from a failed read.
          return replySemHandle;
        }
      }
      catch(NoSuchElementException e)
      {
        e.printStackTrace(System.out);
        return 0;
      }
      catch(ArrayIndexOutOfBoundsException e)
      {
        e.printStackTrace(System.out);
        return 0;
      }

      // There are no outstanding requests.  Block until a new request
      // comes in.
    }
  }

  private void setRequestData(int replySemHandle, int pblockPtr, int sessionPtr, int requestPtr, int threadGroupID, byte headers[])
  {
    Integer key = new Integer(replySemHandle);
    NSAPILocalRequestData nrd = new NSAPILocalRequestData( replySemHandle, pblockPtr, sessionPtr, requestPtr, threadGroupID, headers, getMetaContext() );
    // The data is stored before its key is queued, so by the time getRequest hands out the key its
    // data can be found.
    this.requestData.put(key, nrd);
    synchronized(queue)
    {
      this.queue.addElement(key);
      // Wakes any thread waiting in getRequest.
      queue.notifyAll();
    }
  }

  private int removeRequestData(int replySemHandle)
  {

    Integer key = new Integer(replySemHandle);
    NSAPILocalRequestData nrd = (NSAPILocalRequestData) this.requestData.get(key);
    if(nrd != null)
    {
      this.requestData.remove(key);
      return nrd.getreplySemHandle();
    }
    else
    {
      // -1 means no data was stored under that handle.
      return -1;
    }
  }

  /**
  * Get a specific request data object.
  **/
  public NSAPILocalRequestData getRequestData(int replySemHandle)
  {

    Integer key = new Integer(replySemHandle);
    NSAPILocalRequestData nrd = (NSAPILocalRequestData) this.requestData.get(key);

    return nrd;
  }

  public void clearAllRequestsAndShutDown()
  {
    this.requestData.clear();
    // Signals the native side only after the table has been emptied.
    signalShutDownComplete();
    return;
  }

  public boolean areWeShuttingDown()
  {
    return shuttingDown;
  }

  public InputStream getInputStream(int requestId)
  {
    NSAPILocalRequestData reqData = this.getRequestData(requestId);
    // The CONTENT_LENGTH value sets how many body bytes the stream will read; if it is missing or
    // not a number, the stream reads nothing.
    InputStream is = (InputStream) new NSAPILocalInputStream(reqData,reqData.getVar("CONTENT_LENGTH"));

    return is;
  }

  public OutputStream getOutputStream(int requestId)
  {
    NSAPILocalRequestData reqData = this.getRequestData(requestId);
    OutputStream os = (OutputStream) new NSAPILocalOutputStream(reqData);

    return os;
  }

  public String getVar(int requestId, String name)
  {
    NSAPILocalRequestData reqData = this.getRequestData(requestId);
    return reqData.getVar(name);
  }

  public Enumeration getVars(int requestId)
  {
    NSAPILocalRequestData reqData = this.getRequestData(requestId);
    return reqData.getVars();
  }

  public Hashtable getRequestVars(int requestId)
  {
    NSAPILocalRequestData reqData = this.getRequestData(requestId);
    return reqData.getRequestVars();
  }
  
  public Object getAttribute(int requestId, String key)
  {
      // Attributes are served from the same request variables as getVar.
      return getVar(requestId, key);
  }

  public String serverName()
  {
    return "NSAPILocalServer for Novell Servlet Gateway";
  }

  /**
   * Each request thread serves requests from the request block
   * matching the number in its thread name.
   */
  public void run()
  {
    String tname = Thread.currentThread().getName();
    // Takes the digits after the first '-', so "NSReq-3" gives block 3.
    int threadId = Integer.valueOf(tname.substring(tname.indexOf('-')+1)
				  ).intValue();

    int requestBlock = getRequestBlock(threadId);
    // Each serve call handles work for this block, and the loop keeps calling it until it returns
    // 0.
    while ( serve(requestBlock) != 0 )
    {
    }
    // Wake the main thread with a dummy request so it sees the shutdown.
    synchronized(queue)
    {
      // Only the first thread to finish sets the flag and queues the dummy; later threads see the
      // flag under the same lock and skip this.
      if ( ! shuttingDown )
      {
	shuttingDown = true;
        queue.addElement(new Integer(0)); // Dummy request
        queue.notifyAll();
      }
    }
  }
  protected void finalize() throws Throwable
  {
    // If no request thread has started shutdown yet, each stored request key is passed to
    // signalRequestDone before the native Java shutdown signal.
    if ( ! shuttingDown )
    {
      shuttingDown = true;
      System.out.println(I2L.getString("SHUTDOWN_MSG"));
      System.out.println(I2L.getString("RESTART_MSG"));
      Enumeration e = requestData.keys();
      while ( e.hasMoreElements() )
      {
        // Release any requests still pending
        signalRequestDone(((Integer)e.nextElement()).intValue());
      }
      signalJavaShutdown();
    }
    super.finalize();
  }


}
// class NSAPILocalServer
