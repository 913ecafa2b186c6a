package com.novell.zenworks.common.inventory.ifs.client;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.common.inventory.ifs.client.event.CopyEvent;
import com.novell.zenworks.common.inventory.ifs.client.event.FileCopyListener;
import com.novell.zenworks.common.inventory.ifs.common.ErrorConstants;
import com.novell.zenworks.common.inventory.ifs.common.FileTransferException;
import com.novell.zenworks.common.inventory.ifs.utils.BackoffStrategy;
import com.novell.zenworks.common.inventory.ifs.utils.LinearBackoff;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.statemachine.StateMachine;
import com.novell.zenworks.desktop.inventory.senderreceiver.statemachine.StateTable;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.Hashtable;

/**
  * The base class for client state machines that implement the high level 
  * file upload and download algorithms.
  *
  * State methods within a state machine must follow a naming 
  * convention. Members of the concrete subtypes can adhere to 
  * this convention by prepending the states with alphabet <code>a</code> and making the first 
  * character of the appended to uppercase. 
  * <p>
  * The following table lists a few valid state names appended to <code>a</code>.
  * <ul>
  * <li><code> aInit </code>
  * <li><code> aGetFile </code>
  * <li><code> aPutFile </code>
  * <li><code> aNull </code>
  * </ul>
  *
  * Clients can extend 
  * this base class by supplying required implementations for the abstract
  * methods. 
  */
public abstract class FileClientStateMachine implements Runnable {
  protected String localFilepath;
  protected String remoteFilename;

  protected FileServiceStub fileService;
  protected FileCopyListener listener;
  protected FileTransferProperties clientProperties;
  protected String address;
  protected int port;

  protected RandomAccessFile localFile;
  /**
   * Is -1 until open succeeds. close() passes whatever value this holds to the file service.
   */
  protected int fileID;

  /**
   * Is null until getTransferParams succeeds. getBackoffHandler reads "retryDelay" from it, so the
   * state table must fetch the parameters before opening.
   */
  protected Hashtable transferProperties;

  protected StateMachine machine;
  /**
   * Created once per instance and re-initialized with the current retries and delay on every
   * getBackoffHandler call.
   */
  protected BackoffStrategy waitHandler;
  /**
   * Null means no event has been reported yet. close() sends the completion event only while this
   * is null or already holds its completion code 2341.
   */
  protected CopyEvent lastEvent;
  protected Tracer tracer;

  /**
    * @param tracer The tracer used for diagnostic output.
    */
  protected FileClientStateMachine(Tracer tracer) {
    this.tracer = tracer;
    this.lastEvent = null;
  }

  /** 
    * Initializes the state machine instance to be suitable for transferring
    * a file.
    * @param source path to the input file
    * @param target Filename of the target
    * @param service reference to the file service to be used
    * @param listener reference to the listener to get progress notifications
    * @param clientProperties The transfer properties for this session
    */
  protected void initialize(String source, String target, FileServiceStub service, FileCopyListener listener, FileTransferProperties clientProperties) throws FileClientException {
    //initialize all internal members

    if (source == null) {
      // raise error
      if (tracer.traceEnabled(ServerConstants.DEVELOPER)) {
        tracer.out(ServerConstants.DEVELOPER, "FileClientStateMachine: initialize: Null source filename");
      }
      // A null source is reported with code 2331, the same code run() uses when the local file
      // cannot be opened.
      throw new FileClientException(2331, MessageFormat.format(ErrorConstants.ERROR_RESOURCE.getString("ERROR_2331"), new Object[] {String.valueOf((Object) null)}));
    }

    if (target == null) {
      // raise error
      if (tracer.traceEnabled(ServerConstants.DEVELOPER)) {
        tracer.out(ServerConstants.DEVELOPER, "FileClientStateMachine: initialize: Null target filename");
      }
      throw new FileClientException(2344, MessageFormat.format(ErrorConstants.ERROR_RESOURCE.getString("ERROR_2344"), new Object[] {String.valueOf((Object) null)}));
    }

    // Unlike the filename checks, these nulls throw an unchecked IllegalArgumentException rather
    // than FileClientException.
    if (service == null || listener == null || clientProperties == null) {
      //raise error or throw illegal arguments error
      if (tracer.traceEnabled(ServerConstants.DEVELOPER)) {
        tracer.out(ServerConstants.DEVELOPER, "FileClientStateMachine: initialize: Invalid init params");
      }
      throw new IllegalArgumentException();
    }

    this.localFilepath = source;
    this.remoteFilename = target;
    this.fileService = service;
    this.listener = listener;
    this.clientProperties = clientProperties;

    // Reset so that a reused instance does not carry the previous file handle, ID, server
    // parameters or last event. machine is not reset and is built only once.
    this.localFile = null;
    this.lastEvent = null;
    this.fileID = -1;
    this.transferProperties = null;

    try {
      // open() receives this address to identify the client. If the address cannot be resolved,
      // initialize fails with 2326.
      address = InetAddress.getLocalHost().getHostAddress();
      if (tracer.traceEnabled(ServerConstants.DEVELOPER)) {
        tracer.out(ServerConstants.DEVELOPER, "FileClientStateMachine: initialize: client address: " + address);
      }
    } catch(UnknownHostException e) {
      if (tracer.traceEnabled(ServerConstants.DEVELOPER)) {
        tracer.out(ServerConstants.DEVELOPER, "FileClientStateMachine: initialize: cannot obtain client address", e);
      }
      throw new FileClientException(2326, ErrorConstants.ERROR_RESOURCE.getString("ERROR_2326"));
    }
    port = 0;
  }

  /**
    * Opens the local file and executes the state machine associated with
    * the machine member. Internally, it creates the state machine object
    * if necessary reading from a state transition table. Once the execution
    * completes, it closes the local file.
    * If the local file cannot be opened, the registered listener is
    * notified once and the method returns.
    */
  public void run() {
    try {
      // The local file must open before the state machine is built. On failure the listener is
      // notified with 2331, and neither the machine nor closeSession runs.
      openlocalFile();
    } catch(FileNotFoundException e) {
      if (tracer.traceEnabled(ServerConstants.DEVELOPER)) {
        tracer.out(ServerConstants.DEVELOPER, "FileClientStateMachine: run: Local file open failed", e);
      }
      lastEvent = new CopyEvent(localFilepath, remoteFilename, 2331, MessageFormat.format(ErrorConstants.ERROR_RESOURCE.getString("ERROR_2331"), new Object[] {localFilepath}), e);
      listener.fileCopyNotification(lastEvent);
      return;
    }

    try {
      // Any exception from loading the table or executing the states is reported once as 2326,
      // including a missing table resource. closeSession still runs afterwards.
      initializeStateMachine(getStateTableURN(), getStartState(), getEndState(), getStartEvent());
      machine.execute();
    } catch(Exception e) {
      if (tracer.traceEnabled(ServerConstants.DEVELOPER)) {
        tracer.out(ServerConstants.DEVELOPER, "FileClientStateMachine: run: Failure in State Machine", e);
      }
      lastEvent = new CopyEvent(localFilepath, remoteFilename, 2326, ErrorConstants.ERROR_RESOURCE.getString("ERROR_2326"), e);
      listener.fileCopyNotification(lastEvent);
    }
    // Closes only the local file. The remote file is closed by the aClose state.
    closeSession();
  }

  /**
    * A hook method to initialize <code>localFile</code> member to point to the
    * appropriate file for download or upload.
    *
    * In the case of downloads, the local file must point to the local copy
    * of the file.
    * <p>
    * In case of uploads, the local file must point to the input file.
    *
    */
  protected abstract void openlocalFile() throws FileNotFoundException;

  /**
    * A hook method to identify the location of the state transition table
    * for the concrete subtype in question.
    *
    * @return resource name for the state transition
    */
  protected abstract String getStateTableURN();

  /**
    * A hook method to identify the value of the start state for the state
    * machine associated with the concrete subtype in question.
    *
    * @return integer value for the start state of the state machine
    */
  protected abstract int getStartState();

  /**
    * A hook method to identify the value of the end state for the state
    * machine associated with the concrete subtype in question.
    *
    * @return integer value for the end state of the state machine
    */
  protected abstract int getEndState();

  /**
    * A hook method to identify the value of the start event for the state
    * machine associated with the concrete subtype in question.
    *
    * @return integer value for the start event of the state machine
    */
  protected abstract int getStartEvent();

  /**************** Common State handler methods **************/

  /**
    * State handler that does no work and always reports success.
    *
    * The name of this method must follow a naming convention. Please refer to the class description
    * of the <code>FileClientStateMachine</code> class for further information.
    * @return int the value of the input from the initial to the 
    *             subsequent state
    */
  public int aNull() {
    // Always returns E_OK, so a table can use this state to advance unconditionally.
    return FileClientConstants.E_OK;
  }

  /**
    * Queries the file service to obtain information regarding file transfer parameters.
    * The name of this method must follow a naming convention. Please refer to the class description
    * of the <code>FileClientStateMachine</code> class for further information.
    *
    * @return integer input to effect the next state-transition based on the 
    *                 outcome of fetching the transfer parameters.
    */
  public int aGetTransferParams() {
    return getTransferParams();
  }

  /**
    * Obtains the file identifier for the input file. The name of this method must follow a naming convention.
    *  Please refer to the class description
    * of the <code>FileClientStateMachine</code> class for further information.
    *
    * @return integer input to effect the next state-transition based on the 
    *                 outcome of the open request.
    */
  public int aOpen() {
    return openFile();
  }

  /**
    * Closes the remote file through the file service and notifies the
    * listener of completion.
    * The name of this method must follow a naming convention. Please refer to the class description
    * of the <code>FileClientStateMachine</code> class for further information.
    *
    * @return integer input to effect the next state-transition based on the 
    *                 outcome of the close request.
    */
  public int aClose() {
    return close();
  }



  /***************** Helpers ************************/

  /**
    * internal method to
    * initialize the state machine, with a reference to a state table containing
    * the state information required by this class and the start event.
    * The state table resource is looked up relative to the concrete subclass.
    */
  protected void initializeStateMachine(String resourceURN, int start, int end, int startEvent) throws Exception {
    // The machine is built once per instance. Later runs reuse it and ignore these arguments.
    if (machine != null) {
      return;
    }
    // getClass() is the concrete subclass, so the resource is looked up through it and the same
    // class is handed to StateTable.
    Class c = getClass();
    InputStream resource = c.getResourceAsStream(resourceURN);
    // A missing resource surfaces as FileNotFoundException, which run() reports as 2326.
    if (resource == null) {
      // raise error
      throw new FileNotFoundException(ErrorConstants.ERROR_RESOURCE.getString("ERROR_2340"));
    }
    InputStreamReader reader = new InputStreamReader(resource);
    try {
      StateTable stateTable = new StateTable(reader, c);
      machine = new StateMachine(stateTable, this, start, end, startEvent);
    } finally {
      reader.close();
    }
  }

  protected int getTransferParams() {
    try {
      // This must succeed before openFile, because the backoff delay is read from the returned
      // parameters.
      transferProperties = fileService.getServiceParameters();
      return FileClientConstants.E_OK;
    } catch(FileTransferException e) {
      int errorCode = e.getErrorCode();
      Exception rootExc = e.getRootException();
      if (tracer.traceEnabled(ServerConstants.DEVELOPER)) {
        tracer.out(ServerConstants.DEVELOPER, "FileClientStateMachine: getTransferParams: failed, errorCode = " + errorCode, rootExc);
      }
      lastEvent = new CopyEvent(localFilepath, remoteFilename, errorCode, e.getMessage(), rootExc);
      listener.fileCopyNotification(lastEvent);
      return FileClientConstants.E_NOK;
    }
  }

  protected int openFile() {
    // A null handler means the retry settings could not be read, for example because
    // transferProperties was never fetched. In that case the open fails with 2326 without
    // contacting the service.
    BackoffStrategy waitHandler = getBackoffHandler();
    if (waitHandler == null) {
      lastEvent = new CopyEvent(localFilepath, remoteFilename, 2326, ErrorConstants.ERROR_RESOURCE.getString("ERROR_2326"));
      listener.fileCopyNotification(lastEvent);
      return FileClientConstants.E_NOK;
    }
    // The loop leaves only through return: on success, on a non-retryable code, or when endOfWait
    // reports that retries are used up.
    do {
      try {
        fileID = fileService.open(address, port, remoteFilename, 
                                  getOpenMode());
        if (tracer.traceEnabled(ServerConstants.DEVELOPER)) {
          tracer.out(ServerConstants.DEVELOPER, "FileClientStateMachine: openFile: File ID = " + fileID + " for target file: " + remoteFilename);
        }
        return FileClientConstants.E_OK;
      } catch(FileTransferException e) {
        int errorCode = e.getErrorCode();
        // only error codes 2342 and 2349 are retried, with backoff,
        // until the retries are exhausted; any other error fails at once
        if ((2342 != errorCode && 2349 != errorCode) 
            || waitHandler.endOfWait()) {
          Exception rootExc = e.getRootException();
          if (tracer.traceEnabled(ServerConstants.DEVELOPER)) {
            tracer.out(ServerConstants.DEVELOPER, "FileClientStateMachine: openFile: Failed, errorCode = " + errorCode, rootExc);
          }
          lastEvent = new CopyEvent(localFilepath, remoteFilename, errorCode, 
            e.getMessage(), rootExc);
          listener.fileCopyNotification(lastEvent);
          return FileClientConstants.E_NOK;
        } else {
          if (tracer.traceEnabled(ServerConstants.DEVELOPER)) {
            tracer.out(ServerConstants.DEVELOPER, "FileClientStateMachine: openFile: Backing off, errorCode = " + errorCode);
          }
          waitHandler.backoff();
        }
      } // end catch
    } while(true);
  }

  /**
   * The mode passed to fileService.open. Each subclass supplies the value for its own direction.
   */
  protected abstract int getOpenMode();

  protected int close() {
    try {
      fileService.close(fileID);
    } catch(FileTransferException e) {
      int errorCode = e.getErrorCode();
      Exception rootExc = e.getRootException();
      if (tracer.traceEnabled(ServerConstants.DEVELOPER)) {
        tracer.out(ServerConstants.DEVELOPER, "FileClientStateMachine: close: failed, errorCode = " + errorCode, rootExc);
      }
      lastEvent = new CopyEvent(localFilepath, remoteFilename, errorCode, e.getMessage(), rootExc);
      listener.fileCopyNotification(lastEvent);
      return FileClientConstants.E_NOK;
    }
    // A failure reported earlier leaves lastEvent non-null with another code. That suppresses the
    // completion event, so the listener does not see success after an error.
    if ((lastEvent == null) || 
        (lastEvent.eventCode() == 2341)) {
      lastEvent = new CopyEvent(localFilepath, remoteFilename, 2341, null, null, getLocalFileLength());
      listener.fileCopyNotification(lastEvent);
    }
    return FileClientConstants.E_OK;
  }

  /**
    * Returns length of the local file used in the current upload/
    * download session. The listener's complete notification reports
    * this length.
    *
    * @return int length of the local file. 
    */
  protected abstract int getLocalFileLength();

  protected void closeSession() {
    if (localFile != null) {
      try {
        localFile.close();
      } catch(IOException e) {
        if (tracer.traceEnabled(ServerConstants.DEVELOPER)) {
          tracer.out(ServerConstants.DEVELOPER, "FileClientStateMachine: closeSession: File close failed.", e);
        }
      }
    }
  }

  protected BackoffStrategy getBackoffHandler() {
    try {
      // A missing key unboxes null and throws NullPointerException, and a wrong type throws
      // ClassCastException. Both fall to the catch and return null, as does a null
      // transferProperties.
      int retryExpInt = (Integer)transferProperties.get("retryDelay");

      if (tracer.traceEnabled(ServerConstants.DEVELOPER)) {
        tracer.out(ServerConstants.DEVELOPER, "FileClientStateMachine: getBackoffHandler: Using retry delay: " + retryExpInt);
      }

      if (waitHandler == null) {
        waitHandler = new LinearBackoff();
      }
      // The retry count comes from the client's properties and the delay from the service's
      // parameters.
      waitHandler.initialize((Integer)clientProperties.get("retries"), 
                        retryExpInt);
    } catch(Exception e) {
      if (tracer.traceEnabled(ServerConstants.DEVELOPER)) {
        tracer.out(ServerConstants.DEVELOPER, "FileClientStateMachine: getBackoffHandler: init failed.", e);
      }
      return null;
    }
    return waitHandler;
  }

  /**
   * Drops references so the instance holds nothing further. finalize() calls this method.
   */
  protected void releaseResources() {
    localFile = null;
    localFilepath = null;
    remoteFilename = null;
    listener = null;
    clientProperties = null;
    lastEvent = null;

    fileService = null;
    clientProperties = null;
    transferProperties = null;

    machine = null;
  }

  protected void finalize() throws Throwable {
    try {
      releaseResources();
    } finally {
      // Kept in finally so Object.finalize runs even if releaseResources throws.
      super.finalize();
    }
  }
}
