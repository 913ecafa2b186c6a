/*
 * Keeps local dictionary files current by fetching them from an upstream server. start and every
 * schedule firing call getDictionary, which runs one DictDownloadThread at a time.
 * downloadInProgress guards this under the service's monitor, and the thread's listener clears it
 * on success or failure. The thread reads consumer properties and takes the server address, proxy
 * and schedule from the property file or from a directory update policy. It downloads each file
 * into a temp directory with backoff retries, merges selected files with the local dictionary,
 * then copies changed files into place and decompresses them. stop aborts the thread and shuts
 * down the scheduler.
 */
package com.novell.zenworks.common.inventory.dictionaryupdate.consumer;

import com.novell.application.zenworks.inventory.services.scheduler.scheduler.ScheduleCallBack;
import com.novell.utility.servicemanager.ManageableService;
import com.novell.utility.servicemanager.ServiceStatusChangeListener;
import com.novell.utility.trace.Tracer;
import com.novell.zenworks.common.inventory.ifs.client.FileClientException;
import com.novell.zenworks.common.inventory.ifs.client.FileTransferClient;
import com.novell.zenworks.common.inventory.ifs.client.FileTransferClientImpl;
import com.novell.zenworks.common.inventory.ifs.common.InventoryException;
import com.novell.zenworks.desktop.inventory.common.InventoryAuthUtilities;
import com.novell.zenworks.desktop.inventory.common.NetAddress;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.servercommon.ServerConfig;
import com.novell.zenworks.desktop.inventory.zencommon.AttributesReturn;
import com.novell.zenworks.desktop.inventory.zencommon.DirectoryAttribute;
import com.novell.zenworks.desktop.inventory.zencommon.NetAddressAttribute;
import com.novell.zenworks.desktop.inventory.zencommon.NetAddressValue;
import com.novell.zenworks.inventory.policy.dictionary.DictionaryHandler;
import com.novell.zenworks.inventory.policy.dictionary.xml.XMLDictionaryHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.naming.NamingException;

 /**
  * Service held as one shared instance. start must run before getDictionary, so that each new
  * thread receives the listener that later clears downloadInProgress. start also creates the
  * scheduler that the download thread writes schedules into.
  */
 class DictConsumerService implements ManageableService {
  /**
   * The single instance handed out by getServiceInstance; finalize clears it again.
   */
  private static DictConsumerService service;

  protected Tracer tracer = null;
  protected UpdateScheduler scheduler = null;
  protected UpdateCallBack callback = null;
  /**
   * True from the moment getDictionary starts a thread until the listener reports an outcome. It
   * is read and written only while holding this service's monitor.
   */
  protected boolean downloadInProgress = false;
  /**
   * Thread of the latest download; stop aborts it through this reference and then drops it.
   */
  protected DictDownloadThread dictThread = null;
  protected FileDownloadListener listener = null;


  protected DictConsumerService(Tracer tracer)
  {
    this.tracer = tracer;
  }


  /**
   * Lazily creates the shared instance on the first call. Later calls return that same instance
   * and do not use their tracer argument.
   */
  public static DictConsumerService getServiceInstance(Tracer tracer)
  {
    if (null == DictConsumerService.service)
    {
      DictConsumerService.service = new DictConsumerService(tracer);
    }
    return DictConsumerService.service;
  }


  /**
   * Order matters: the callback must exist before the scheduler that fires it. The listener must
   * exist before the initial getDictionary below, which hands it to the download thread.
   */
  protected void start() throws Exception
  {
    this.callback = new UpdateCallBack();
    this.scheduler = new UpdateScheduler(this.callback, this.tracer);
    this.scheduler.start();
    this.listener = new FileDownloadListener();

      //Now do an initial download.
    getDictionary();
  }


  /**
   * Starts at most one download at a time. A call that arrives while a download runs, such as a
   * schedule firing mid-download, returns without doing anything. The method is synchronized on
   * the service, the same monitor the listener takes to clear the flag.
   */
  protected synchronized void getDictionary()
  {
    if (this.tracer.traceEnabled(ServerConstants.DEVELOPER))
    {
      this.tracer.out(ServerConstants.DEVELOPER,
                      "DictConsumerService::getDictionary: downloadInProgress = "
                      + this.downloadInProgress);
    }

    if (downloadInProgress)
    {
      return;
    }

    // A new thread is built for each download because a Thread can only be started once. The flag
    // is set inside the same synchronized method, so a concurrent call can only see it after this
    // method returns.
    this.dictThread = new DictDownloadThread(this, this.listener);
    this.dictThread.start();
    this.downloadInProgress = true;
  }

  /**
   * Tears down in two steps. First it aborts the running download so it stops at its next shutdown
   * check, then it shuts down the scheduler so no further downloads fire. The status listener
   * receives state 1 first, then 0 on success, or 7 when either step throws; in that case the
   * error also goes to the status log.
   */
  public synchronized void stop(ServiceStatusChangeListener statusListener)
  {
    statusListener.setState(1);

    try
    {
      if (null != this.dictThread)
      {
        // abort only marks the thread as shut down. At its next check the thread still reports
        // failure through the listener, which clears downloadInProgress even though this reference
        // is dropped here.
        this.dictThread.abort();
        this.dictThread = null;
      }

      if (null != this.scheduler)
      {
        this.scheduler.shutdown();
        this.scheduler = null;
      }

      if (this.tracer.traceEnabled(ServerConstants.DEVELOPER))
      {
        this.tracer.out(ServerConstants.DEVELOPER,
                        "DictConsumerService::stop: Stop succeeded.");
      }
      statusListener.setState(0);
    }
    catch (Exception e)
    {
      if (this.tracer.traceEnabled(ServerConstants.DEVELOPER))
      {
        this.tracer.out(ServerConstants.DEVELOPER, "DictConsumerService::stop: Error shutting down File Service.", e);
      }
      DictConsumerUtility.addToStatusLog(13,
                           0,
                           2752,
			   (java.lang.Object[]) (new String[]{e.toString()}), System.currentTimeMillis(), this.tracer);
      statusListener.setState(7);
    }
  }

  /**
   * Pause and resume have no effect, and the scheduler keeps running.
   */
  public void pause(ServiceStatusChangeListener statusListener){}

  public void resume(ServiceStatusChangeListener statusListener){}


  /**
   * Clears the static instance, so a later getServiceInstance call builds a new service instead of
   * returning this collected one. It also drops the other references.
   */
  protected void finalize() throws Throwable
  {
    try
    {
      DictConsumerService.service = null;
      this.tracer = null;
      this.scheduler = null;
      this.callback = null;
      this.downloadInProgress = false;
      this.dictThread = null;
      this.listener = null;
    }
    finally
    {
      super.finalize();
    }
  }





  /**
   * Connects the scheduler to the service. Each firing requests a download, which is ignored when
   * one is already in progress; expiry is only traced.
   */
  class UpdateCallBack implements ScheduleCallBack
  {
    public void scheduleFired(Object scheduleData)
    {
      if (DictConsumerService.this.tracer.traceEnabled(ServerConstants.SUPPORT))
      {
        DictConsumerService.this.tracer.out(ServerConstants.SUPPORT,
                                            "DictConsumerService::UpdateCallBack::scheduleFired");
      }

      DictConsumerService.this.getDictionary();
    }

    public void scheduleExpired(Object scheduleData)
    {
      if (DictConsumerService.this.tracer.traceEnabled(ServerConstants.SUPPORT))
      {
        DictConsumerService.this.tracer.out(ServerConstants.SUPPORT,
                                            "DictConsumerService::UpdateCallBack::scheduleExpired");
      }
    }
  }


    /**
     * Receives the download thread's outcome. Success and failure are handled alike here: each
     * just clears downloadInProgress so the next schedule firing can start a new download.
     */
    class FileDownloadListener implements DownloadNotificationListener
    {
      public void downloadSucceeded()
      {
        if (DictConsumerService.this.tracer.traceEnabled(ServerConstants.SUPPORT))
        {
          DictConsumerService.this.tracer.out(ServerConstants.SUPPORT,
                                              "DictConsumerService::FileDownloadListener::downloadSucceeded.");
        }

        // Takes the service's monitor, the same lock getDictionary holds, so the next
        // getDictionary call sees the cleared flag.
        synchronized (DictConsumerService.this)
        {
          DictConsumerService.this.downloadInProgress = false;
        }
      }

      public void downloadFailed()
      {
        if (DictConsumerService.this.tracer.traceEnabled(ServerConstants.SUPPORT))
        {
          DictConsumerService.this.tracer.out(ServerConstants.SUPPORT,
                                              "DictConsumerService::FileDownloadListener::downloadFailed.");
        }

        synchronized (DictConsumerService.this)
        {
          DictConsumerService.this.downloadInProgress = false;
        }
      }
    }

    /**
     * Worker that performs one full download cycle on its own thread. It is static but keeps an
     * explicit service reference to reach the tracer and the scheduler. abort runs on another
     * thread and shares the shutdown flag, client and backoff with it, so every read or write of
     * shutdown happens under this object's monitor.
     */
    static class DictDownloadThread extends Thread
    {
      /**
       * Thread name passed to the Thread constructor, so the download thread can be recognised by
       * name in thread listings.
       */
      protected static final String NAME = "Dictionary Consumer::DictConsumerService::Dictionary Download Thread";

      /**
       * Created in transferFiles and shut down by abort; null until the first transfer begins.
       */
      protected FileTransferClient client;
      /**
       * Loaded lazily by loadConsumerProperties and reused for the rest of this thread's run.
       */
      protected Properties consumerProperties;
      protected DownloadNotificationListener listener;
      /**
       * Set by abort and checked under this object's monitor at several points in run and
       * transferFiles. Once it is true, the cycle reports failure at its next check.
       */
      protected boolean shutdown;
      /**
       * Retry helper. It is created for the first file and reset with freshly read settings for
       * each later file; abort calls its abort method.
       */
      protected BinaryExponentialBackoff backoff;

      private final DictConsumerService service;


      /**
       * Only the listener and the service come from the caller; the other fields start empty and
       * are filled in during run.
       */
      protected DictDownloadThread(DictConsumerService service, DownloadNotificationListener listener)
      {
        super(NAME);
        this.service = service;
        this.client = null;
        this.consumerProperties = null;
        this.listener = null;
        this.shutdown = false;
        this.backoff = null;

        this.listener = listener;
      }


      /**
       * Runs the cycle in a fixed order: check for shutdown, make sure the temp directory exists,
       * read the file list and download every file into temp. It then splits off the files to
       * merge, picks the files that need copying, merges, checks for shutdown again, and copies
       * and decompresses into the dictionary directory. Each return path calls the listener when
       * one is set. It calls downloadSucceeded only when there was nothing to fetch or when every
       * step finished.
       */
      public void run()
      {
        // An abort that lands before the thread has begun work is honoured here by reporting
        // failure, so downloadInProgress is still cleared.
        synchronized (this)
        {
          if (this.shutdown)
          {
            if (null != this.listener)
            {
              this.listener.downloadFailed();
            }
            return;
          }
        }

            //  Create the temp directory if it doesn't already exist.
          String dictdir = DictConsumerUtility.getDictDir();
          // Downloads land in a temp subdirectory of the dictionary directory, so live files are
          // replaced only in the final copy step.
          String temp = dictdir + File.separator + "temp";
          File tempdir = new File(temp);
          if (!tempdir.exists())
          {
            // mkdir creates only the last path element, so it fails when the dictionary directory
            // itself is missing. That failure is logged and reported as a failed download.
            boolean status = tempdir.mkdir();
            if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
            {
              this.service.tracer.out(ServerConstants.DEVELOPER,
                                      "DictConsumerService::DictDownloadThread::run: Temp dir creation returned: "
                                      + status);
            }
            if (!status)
            {
              DictConsumerUtility.addToStatusLog(14,
                                   15,
                                   2763,
                                   (java.lang.Object[]) null, System.currentTimeMillis(), this.service.tracer);
              if (null != this.listener)
              {
                this.listener.downloadFailed();
              }
              return;
            }
          }

          ArrayList dict_file_names = null;
          // Any exception from reading the file list, building client settings or transferring
          // ends the cycle. Each catch clause below traces it, writes a status-log entry specific
          // to its exception type and reports failure. IOException and MissingPropertiesException
          // share one entry, and only the authentication and generic cases pass the exception
          // text.
          try
          {
          //  Get the names of the dictionary files to download.
            dict_file_names = getDictionaryFileNames();
            // A null or empty list means nothing is configured to fetch, which counts as success
            // rather than failure.
            if (dict_file_names == null || dict_file_names.size() == 0)
            {
              if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
              {
                this.service.tracer.out(ServerConstants.DEVELOPER,
                                        "DictConsumerService::DictDownloadThread::run: No files to download.");
              }
              if (null != this.listener)
              {
                this.listener.downloadSucceeded();
              }
              return;
            }

            if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
            {
              this.service.tracer.out(ServerConstants.DEVELOPER, "DictConsumerService::DictDownloadThread::run: "
                                      + "Dictionary files array: " + dict_file_names);
            }

              //  Transfer files.
            boolean ret = transferFiles(temp, dict_file_names);
            if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
            {
              this.service.tracer.out(ServerConstants.DEVELOPER,
                                      "DictConsumerService::DictDownloadThread::run: transferFiles returned "
                                      + ret);
            }

            // False covers a file the server refused, exhausted retries, and an abort during
            // transfer. transferFiles has already written the status-log entry for the first two.
            if (!ret)
            {
              if (null != this.listener)
              {
                this.listener.downloadFailed();
              }
              return;
            }
          }
          catch (AuthenticationException e)
          {
            if (this.service.tracer.traceEnabled(ServerConstants.SUPPORT))
            {
              this.service.tracer.out(ServerConstants.SUPPORT,
                                      "DictConsumerService::DictDownloadThread::run: Authentication Exception.", e);
            }
            DictConsumerUtility.addToStatusLog(14,
                                                  15,
                                                  2755,
						  (java.lang.Object[]) (new String[]{e.toString()}), System.currentTimeMillis(), this.service.tracer);
            if (null != this.listener)
            {
              this.listener.downloadFailed();
            }
            return;
          }
          catch (IOException e)
          {
            if (this.service.tracer.traceEnabled(ServerConstants.SUPPORT))
            {
              this.service.tracer.out(ServerConstants.SUPPORT,
                                      "DictConsumerService::DictDownloadThread::run: IOException.", e);
            }
            DictConsumerUtility.addToStatusLog(14,
                                                  15,
                                                  2756,
                         (java.lang.Object[]) null, System.currentTimeMillis(), this.service.tracer);
            if (null != this.listener)
            {
              this.listener.downloadFailed();
            }
            return;
          }
          catch (MissingPropertiesException e)
          {
            if (this.service.tracer.traceEnabled(ServerConstants.SUPPORT))
            {
              this.service.tracer.out(ServerConstants.SUPPORT,
                                      "DictConsumerService::DictDownloadThread::run: MissingPropertiesException.", e);
            }
            DictConsumerUtility.addToStatusLog(14,
                                                  15,
                                                  2756,
                         (java.lang.Object[]) null, System.currentTimeMillis(), this.service.tracer);
            if (null != this.listener)
            {
              this.listener.downloadFailed();
            }
            return;
          }
          catch (MissingScheduleException e)
          {
            if (this.service.tracer.traceEnabled(ServerConstants.SUPPORT))
            {
              this.service.tracer.out(ServerConstants.SUPPORT,
                                      "DictConsumerService::DictDownloadThread::run: MissingScheduleException.", e);
            }
            DictConsumerUtility.addToStatusLog(14,
                                                  15,
                                                  2757,
                         (java.lang.Object[]) null, System.currentTimeMillis(), this.service.tracer);
            if (null != this.listener)
            {
              this.listener.downloadFailed();
            }
            return;
          }
          catch (RollupPolicyNotFoundException e)
          {
            if (this.service.tracer.traceEnabled(ServerConstants.SUPPORT))
            {
              this.service.tracer.out(ServerConstants.SUPPORT,
                                      "DictConsumerService::DictDownloadThread::run: RollupPolicyNotFoundException", e);
            }
            DictConsumerUtility.addToStatusLog(14,
                                                  15,
                                                  2758,
                         (java.lang.Object[]) null, System.currentTimeMillis(), this.service.tracer);
            if (null != this.listener)
            {
              this.listener.downloadFailed();
            }
            return;
          }
          catch (SelfLoopException e)
          {
            if (this.service.tracer.traceEnabled(ServerConstants.SUPPORT))
            {
              this.service.tracer.out(ServerConstants.SUPPORT,
                                      "DictConsumerService::DictDownloadThread::run: SelfLoopException.", e);
            }
            DictConsumerUtility.addToStatusLog(14,
                                                  15,
                                                  2764,
                         (java.lang.Object[]) null, System.currentTimeMillis(), this.service.tracer);
            if (null != this.listener)
            {
              this.listener.downloadFailed();
            }
            return;
          }
          catch (UpdatePolicyConfigurationException e)
          {
            if (this.service.tracer.traceEnabled(ServerConstants.SUPPORT))
            {
              this.service.tracer.out(ServerConstants.SUPPORT,
                                      "DictConsumerService::DictDownloadThread::run: UpdatePolicyConfigurationException.", e);
            }
            DictConsumerUtility.addToStatusLog(14,
                                                  15,
                                                  2759,
                         (java.lang.Object[]) null, System.currentTimeMillis(), this.service.tracer);
            if (null != this.listener)
            {
              this.listener.downloadFailed();
            }
            return;
          }
          catch (UpdatePolicyNotFoundException e)
          {
            if (this.service.tracer.traceEnabled(ServerConstants.SUPPORT))
            {
              this.service.tracer.out(ServerConstants.SUPPORT,
                                      "DictConsumerService::DictDownloadThread::run: UpdatePolicyNotFoundException.", e);
            }
            DictConsumerUtility.addToStatusLog(14,
                                                  15,
                                                  2760,
                         (java.lang.Object[]) null, System.currentTimeMillis(), this.service.tracer);
            if (null != this.listener)
            {
              this.listener.downloadFailed();
            }
            return;
          }
          catch (Exception e)
          {
            // Must stay last, because it catches whatever the specific clauses above miss. That
            // includes any other checked Exception, since transferFiles is declared to throw
            // Exception, and runtime exceptions such as a failed cast.
            if (this.service.tracer.traceEnabled(ServerConstants.SUPPORT))
            {
              this.service.tracer.out(ServerConstants.SUPPORT,
                                      "DictConsumerService::DictDownloadThread::run: Exception", e);
            }
            DictConsumerUtility.addToStatusLog(14,
                                                  15,
                                                  2761,
						  (java.lang.Object[]) (new String[]{e.toString()}), System.currentTimeMillis(), this.service.tracer);
            if (null != this.listener)
            {
              this.listener.downloadFailed();
            }
            return;
          }


            //  Get list of files to be merged.
          ArrayList files_to_merge = this.getFilesForMerge(dict_file_names);
          if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
          {
            this.service.tracer.out(ServerConstants.DEVELOPER,
                                    "DictConsumerService::DictDownloadThread::run: getFilesForMerge returned file_names = " +dict_file_names);
            this.service.tracer.out(ServerConstants.DEVELOPER,
                                    "DictConsumerService::DictDownloadThread::run: getFilesForMerge returned files_to_merge = " +files_to_merge);
          }

            //  Get list of files to be copied.
          String files_destdir = dictdir;
          // files_for_copy will hold source names inside temp, and dict_file_names will hold the
          // matching destination names in the dictionary directory. The two lists must stay equal
          // in length and aligned by index, because copyAndDecompress pairs them that way.
          ArrayList files_for_copy = null;
          try
          {
            // Drops from dict_file_names every file whose local copy is already current and
            // returns the remaining names in the same order, so both lists start out identical.
            files_for_copy = this.getFilesForCopy(files_destdir, temp,dict_file_names);
          }
          catch(Exception e)
          {
            if (this.service.tracer.traceEnabled(ServerConstants.SUPPORT))
            {
              this.service.tracer.out(ServerConstants.SUPPORT,"DictConsumerService::DictDownloadThread::run: Exception during merging.",e);
            }
            DictConsumerUtility.addToStatusLog(14,
                                                  15,
                                                  2767,
                         (java.lang.Object[]) null, System.currentTimeMillis(), this.service.tracer);
            if (null != this.listener)
            {
              this.listener.downloadFailed();
            }
            return;
          }
          if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
          {
            this.service.tracer.out(ServerConstants.DEVELOPER,
                                    "DictConsumerService::DictDownloadThread::run: getFilesForCopy returned file_names = "
                                    + dict_file_names);
            this.service.tracer.out(ServerConstants.DEVELOPER,
                                    "DictConsumerService::DictDownloadThread::run: getFilesForCopy returned new_file_names = "
                                    + files_for_copy);
          }

          // files_to_merge is null when no merge property is set and empty when no downloaded file
          // matched it; in both cases merging is skipped.
          if (null != files_to_merge && files_to_merge.size() > 0)
          {
              //  Check for shutdown.
            synchronized (this)
            {
              if (this.shutdown)
              {
                if (null != this.listener)
                {
                  this.listener.downloadFailed();
                }
                return;
              }
            }

            try
            {
                //  Merge files.
              ArrayList ret_files_to_merge = this.mergeFiles(files_destdir, temp, files_to_merge);
              if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
              {
                this.service.tracer.out(ServerConstants.DEVELOPER,
                                        "DictConsumerService::DictDownloadThread::run: mergeFiles returned files_to_merge = "
                                        + files_to_merge);
                this.service.tracer.out(ServerConstants.DEVELOPER,
                                        "DictConsumerService::DictDownloadThread::run: mergeFiles returned new_files_to_merge = "
                                        + ret_files_to_merge);
              }

              // mergeFiles removed from files_to_merge each file that needs no update. For the
              // rest it returned the name of the file to copy from temp: either the downloaded
              // name or a rebuilt name ending in _temp. Appending both lists keeps source and
              // destination aligned. For example, a changed generaldictionary.xml.gz adds
              // generaldictionary.xml.gz to dict_file_names and generaldictionary.xml.gz_temp to
              // files_for_copy.
              dict_file_names.addAll(files_to_merge);
              files_for_copy.addAll(ret_files_to_merge);
            }
            catch (Exception e)
            {
              if (this.service.tracer.traceEnabled(ServerConstants.SUPPORT))
              {
                this.service.tracer.out(ServerConstants.SUPPORT,
                                        "DictConsumerService::DictDownloadThread::run: Exception during merging.", e);
              }
              DictConsumerUtility.addToStatusLog(14,
                                                    15,
                                                    2766,
                         (java.lang.Object[]) null, System.currentTimeMillis(), this.service.tracer);
              if (null != this.listener)
              {
                this.listener.downloadFailed();
              }
              return;
            }
          }

            //  Check for shutdown.
          synchronized (this)
          {
            // Last point where an abort can stop the cycle before any live dictionary file is
            // touched.
            if (this.shutdown)
            {
              if (null != this.listener)
              {
                this.listener.downloadFailed();
              }
              return;
            }
          }

            //  Copy the downloaded files from "temp" into the dictionary directory and decompress them.
          try
          {
            // Files are installed in list order. A failure restores only the file being installed
            // at that moment, so files earlier in the list stay replaced.
            boolean ret = this.copyAndDecompress(temp, files_for_copy,files_destdir,dict_file_names);
            if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
            {
              this.service.tracer.out(ServerConstants.DEVELOPER,
                                      "DictConsumerService::DictDownloadThread::run: copyAndDecompress returned "
                                      + ret);
            }

            if (!ret)
            {
              if (null != this.listener)
              {
                this.listener.downloadFailed();
              }
              return;
            }
          }
          catch (IOException e)
          {
            // An IOException from the install step is logged under a different status-log entry
            // than other exceptions caught below.
            if (this.service.tracer.traceEnabled(ServerConstants.SUPPORT))
            {
              this.service.tracer.out(ServerConstants.SUPPORT,
                                      "DictConsumerService::DictDownloadThread::run: Exception during merging.", e);
            }
            DictConsumerUtility.addToStatusLog(14,
                                                  15,
                                                  2767,
                         (java.lang.Object[]) null, System.currentTimeMillis(), this.service.tracer);
            if (null != this.listener)
            {
              this.listener.downloadFailed();
            }
            return;
          }
          catch (Exception e)
          {
            if (this.service.tracer.traceEnabled(ServerConstants.SUPPORT))
            {
              this.service.tracer.out(ServerConstants.SUPPORT,
                                      "DictConsumerService::DictDownloadThread::run: Exception in decompress.", e);
            }
            DictConsumerUtility.addToStatusLog(14,
                                                  15,
                                                  2762,
                         (java.lang.Object[]) null, System.currentTimeMillis(), this.service.tracer);
            if (null != this.listener)
            {
              this.listener.downloadFailed();
            }
            return;
          }

          // Reached only when every step finished with no shutdown seen; this call clears
          // downloadInProgress.
          if (null != this.listener)
          {
            this.listener.downloadSucceeded();
          }

          return;
      }


      /**
       * Fetches each named file from the server into temp under the same name, one at a time, and
       * returns true only when every file arrived. Client settings are built before taking the
       * lock, because building them can query the directory, can throw, and also installs a
       * schedule on the scheduler. The lock covers only the shutdown check and client creation, so
       * an abort either prevents the client or finds it and shuts it down.
       */
      protected boolean transferFiles(String temp, ArrayList fileNames)
            throws Exception
      {
        Properties props = this.getFileClientProperties();

        synchronized (this)
        {
          if (this.shutdown)
          {
            return false;
          }

          this.client = new FileTransferClientImpl(props);
          this.shutdown = false;
        }

        // Optional extra transfer settings; null means none were configured, so
        // setTransferProperties is not called.
        props = this.getFileTransferProperties();
        if (null != props)
        {
          this.client.setTransferProperties(props);
        }

        int file_count = fileNames.size();
        String local_filename = null;
        for (int i = 0; i < file_count; i++)
        {
          String file_name = (String)fileNames.get(i);
          local_filename = temp + File.separator +file_name;
          String server_filename = file_name;

          if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
          {
            this.service.tracer.out(ServerConstants.DEVELOPER,
                                    "DictConsumerService::DictDownloadThread::transferFiles: Starting download. local_file_path = "
                                    + local_filename + ", remote_file_name = " + server_filename);
          }

          boolean status = false;
          FileClientException fileclient_exception = null;
          // Each file starts its retries from backoff settings read again from the consumer
          // properties.
          this.initBackoffHandler();

          while (true)
          {
            synchronized (this)
            {
              // An abort during retries ends the transfer. status is still false at this point, so
              // the caller treats it as a failure.
              if (this.shutdown)
              {
                return status;
              }
            }

            try
            {
              status = this.client.getFile(server_filename, local_filename, true,
                                           false, true);
              fileclient_exception = null;

              if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
              {
                this.service.tracer.out(ServerConstants.DEVELOPER,
                                        "DictConsumerService::DictDownloadThread::transferFiles: Dictionary download status = "
                                        + status);
              }

              // A false status is final and is not retried, unlike an exception, which goes
              // through the backoff.
              if (!status)
              {
                DictConsumerUtility.addToStatusLog(14,
                                     15,
                                     2753,
                                     new String[]{""}, System.currentTimeMillis(), this.service.tracer);
                return false;
              }
              break;
            }
            catch (FileClientException e)
            {
              fileclient_exception = e;
              // The FileClientException is read as an InventoryException to get the error code
              // shown in the trace.
              InventoryException ie = (InventoryException)e;
              int ex_code = ie.getErrorCode();
              if (this.service.tracer.traceEnabled(ServerConstants.SUPPORT))
              {
                this.service.tracer.out(ServerConstants.SUPPORT, "DictConsumerService::DictDownloadThread::transferFiles: Error getting dictionary. Error code="+ex_code, e);
              }

              // When pause returns true the download is tried again. When it returns false the
              // loop ends with fileclient_exception still set, and the file counts as failed.
              if (this.backoff.pause())
              {
                continue;
              }
              else
              {
                break;
              }
            }
          }

          // Non-null only when the last attempt threw, because a successful attempt clears it
          // before breaking out of the loop.
          if (null != fileclient_exception)
          {
            DictConsumerUtility.addToStatusLog(14,
                                                  15,
                                                  2753,
						  (java.lang.Object[]) (new String[]{((InventoryException)fileclient_exception).toString()}),
                     System.currentTimeMillis(), this.service.tracer);
            return false;
          }

          if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
          {
            this.service.tracer.out(ServerConstants.DEVELOPER,
                                    "DictConsumerService::DictDownloadThread::transferFiles: Dictionary file \""
                                    + server_filename + "\"downloaded successfully.");
          }
        }
        return true;
      }



      /**
       * Reads the comma-separated DictionaryFiles property and falls back to two default names
       * when it is absent. A null from parseList is passed on as null, which run treats as nothing
       * to download.
       */
      protected ArrayList getDictionaryFileNames()
            throws IOException, MissingPropertiesException
      {
        if (!loadConsumerProperties())
        {
          throw new MissingPropertiesException();
        }

        String val = this.consumerProperties.getProperty("DictionaryFiles");

        if (null == val)
        {
          val = "generaldictionary.xml.gz,privatedictionary.xml.gz";
        }

        String[] file_name_array = DictConsumerUtility.parseList(val, ",");

        if (null == file_name_array)
        {
          return null;
        }

        int array_size = file_name_array.length;
        ArrayList fileNames = new ArrayList(array_size);
        for (int i = 0; i < array_size; i ++)
        {
          fileNames.add(file_name_array[i]);
        }
        return fileNames;
      }


      /**
       * Reads BackoffInitWaitTime and NumRetries, falling back to 300000 and 10 when a value is
       * absent or does not parse. For example, NumRetries=abc passes 10, while
       * BackoffInitWaitTime=60000 passes 60000. The first call creates the backoff; later calls
       * reset that same object.
       */
      protected void initBackoffHandler()
            throws IOException, MissingPropertiesException
      {
        if (!loadConsumerProperties())
        {
          throw new MissingPropertiesException();
        }

        long initial_backoff = 300000L;
        int num_retries = 10;

        String time = this.consumerProperties.getProperty("BackoffInitWaitTime");
        if (null != time)
        {
          try
          {
            initial_backoff = Long.parseLong(time);
          }
          catch (NumberFormatException e)
          {
            if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
            {
              this.service.tracer.out(ServerConstants.DEVELOPER,
                                      "DictConsumerService::DictDownloadThread::getBackOffHandler: parse error for default init wait time.");
            }
            initial_backoff = 300000L;
          }
        }

        String retries = this.consumerProperties.getProperty("NumRetries");
        if (null != retries)
        {
          try
          {
            num_retries = Integer.parseInt(retries);
          }
          catch (NumberFormatException e)
          {
            if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
            {
              this.service.tracer.out(ServerConstants.DEVELOPER,
                                      "DictConsumerService::DictDownloadThread::getBackOffHandler: parse error for num retries.");
            }
            num_retries = 10;
          }
        }

        if (null == this.backoff)
        {
          this.backoff = new BinaryExponentialBackoff(initial_backoff, num_retries,
                                                      this.service.tracer);
        }
        else
        {
          this.backoff.reset(initial_backoff, num_retries);
        }
      }


      /**
       * Copies each consumer property named in the first column of
       * DictConsumerConstants.TRANSFER_PROPERTY_PAIRS into a new set, under the key in the second
       * column. Absent properties are skipped, and an empty result becomes null.
       */
      protected Properties getFileTransferProperties()
            throws IOException, MissingPropertiesException
      {
        if (!loadConsumerProperties())
          {
            throw new MissingPropertiesException();
          }

        Properties props = new Properties();
        Object val = null;
        for (int i = 0; i < DictConsumerConstants.TRANSFER_PROPERTY_PAIRS.length; i ++)
        {
          val = this.consumerProperties.getProperty(DictConsumerConstants.TRANSFER_PROPERTY_PAIRS[i][0]);
          if (null != val)
          {
            props.put(DictConsumerConstants.TRANSFER_PROPERTY_PAIRS[i][1], val);
          }
        }

        if (props.size() == 0)
        {
          return null;
        }
        return props;
      }


      /**
       * Builds the file client settings in layers. Fixed serviceName and the local server port
       * come first. User properties mapped through DictConsumerConstants.CLIENT_PROPERTY_PAIRS
       * follow and replace the fixed values if they map to the same keys. Last come the server
       * address, proxy and schedule, from either the property file or the directory update policy.
       * Both branches also install a schedule on the service's scheduler.
       */
      protected Properties getFileClientProperties()
            throws Exception
      {
        DictConsumerUtility.getDictDir();
        Properties props = new Properties();

        props.setProperty("serviceName",
                          "zenInvDictProvider");
        props.setProperty("serverPort",
                          String.valueOf(ServerConfig.getZWSPortNumber()));

          //  Get user-configured properties.
        if (!loadConsumerProperties())
        {
          throw new MissingPropertiesException();
        }

        String prop_value = null;
        for (int i = 0; i < DictConsumerConstants.CLIENT_PROPERTY_PAIRS.length; i ++)
        {
          prop_value = this.consumerProperties.getProperty(DictConsumerConstants.CLIENT_PROPERTY_PAIRS[i][0]);
          if (null != prop_value)
          {
            props.put(DictConsumerConstants.CLIENT_PROPERTY_PAIRS[i][1], prop_value);
          }
        }


        prop_value = this.consumerProperties.getProperty("IgnoreUpdatePolicy");
        // Only a case-insensitive true selects the property file; any other value, or none, uses
        // the directory policy.
        if (null != prop_value && "true".equalsIgnoreCase(prop_value))
        {
            //  We are ignoring the update policy, take the values from the property file.
          setPropertyFileAttribs(props);
        }
        else
        {
            //  We are not ignoring the update policy, get the policy values.
          setUpdatePolicyAttribs(props);
        }

        return props;
      }


      /**
       * Loads the consumer properties once per thread and caches them. Later calls do not reread
       * the file, so changes to it reach the next download thread, not this one.
       */
      protected boolean loadConsumerProperties()
            throws IOException
      {
        if (null == this.consumerProperties)
        {
          this.consumerProperties = DictConsumerUtility.loadConsumerProperties();
        }
        return true;
      }



      /**
       * With UseRollupPolicy true, the upstream server comes from the server configuration;
       * otherwise it comes from explicit entries in the property file. Either way, the schedule is
       * then taken from the file.
       */
      protected void setPropertyFileAttribs(Properties clientProps)
            throws Exception
      {
        String prop_value = null;
        prop_value = this.consumerProperties.getProperty("UseRollupPolicy");
        if (null != prop_value && "true".equalsIgnoreCase(prop_value))
        {
          setRollupPolicyValues(clientProps);
        }
        else
        {
              //  If we're not using the rollup policy, we're using a manually
              //  configured server address as specified in the properties file.
          setAttribsFromFile(clientProps);
        }

        setScheduleFromFile();
      }


      /**
       * Every mandatory pair must be present, or the whole configuration is rejected with
       * UpdatePolicyConfigurationException, which run logs as a failed download. Optional pairs
       * are copied only when set. Each value is stored under the second-column key of its pair.
       */
      protected void setAttribsFromFile(Properties clientProps)
            throws UpdatePolicyConfigurationException
      {
        if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
        {
          this.service.tracer.out(ServerConstants.DEVELOPER,
                                  "DictConsumerService::DictDownloadThread::setAttribsFromFile: Getting policy configuration from property file.");
        }

        String prop_value = null;

          //  Get the values for the mandatory props
        for (int i = 0; i < DictConsumerConstants.MANDATORY_POLICY_PROPERTY_PAIRS.length; i ++)
        {
          prop_value = this.consumerProperties.getProperty(DictConsumerConstants.MANDATORY_POLICY_PROPERTY_PAIRS[i][0]);

          if (null == prop_value)
          {
            throw new UpdatePolicyConfigurationException();
          }
          clientProps.put(DictConsumerConstants.MANDATORY_POLICY_PROPERTY_PAIRS[i][1], prop_value);
        }

          //  Get the values for the optional props; missing ones are skipped.
        for (int i = 0; i < DictConsumerConstants.OPTIONAL_POLICY_PROPERTY_PAIRS.length; i ++)
        {
          prop_value = this.consumerProperties.getProperty(DictConsumerConstants.OPTIONAL_POLICY_PROPERTY_PAIRS[i][0]);
          if (null != prop_value)
          {
            clientProps.put(DictConsumerConstants.OPTIONAL_POLICY_PROPERTY_PAIRS[i][1], prop_value);
          }
        }
      }



      /**
       * Converts the schedule in the consumer properties through DictConsumerUtility.getSchedule
       * and installs the result on the service's scheduler.
       */
      protected void setScheduleFromFile()
            throws MissingScheduleException
      {
        int result = DictConsumerUtility.getSchedule(this.consumerProperties,
                                                     this.service.tracer);

        this.service.scheduler.setSchedule(result);
      }


      /**
       * Finds the update policy that applies to this server, starting from the inventory service
       * DN and the server DN returned by the utility, then applies that policy's attributes.
       */
      protected void setUpdatePolicyAttribs(Properties clientProps)
            throws Exception
      {
        String inv_service_dn = DictConsumerUtility.getInventoryServiceObjectDN();
        String server_dn = DictConsumerUtility.getNCPServerDN();
        String provider_policy_dn = DictConsumerUtility.getUpdatePolicyDN(inv_service_dn,
                                                                        server_dn,
                                                                        this.service.tracer);
        setPolicyAttributes(provider_policy_dn, clientProps);
      }



      /**
       * Reads the update policy attributes from the directory and proceeds only on return value
       * 100. A value of 101 becomes an AuthenticationException, and any other value becomes an
       * UpdatePolicyNotFoundException. Position 0 holds the rollup flag and positions 1 and 2 the
       * upstream and proxy addresses, used only without rollup. Position 3 holds the schedule,
       * which is applied in both cases.
       */
      protected void setPolicyAttributes(String updatePolicyDN, Properties clientProps)
            throws Exception
      {
        boolean use_rollup_policy = false;
        AttributesReturn attribs = InventoryAuthUtilities.getAttributes(updatePolicyDN,
                                                          DictConsumerConstants.UPDATE_POLICY_ATTRIBUTES,
                                                          this.service.tracer);

        if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
        {
          this.service.tracer.out(ServerConstants.DEVELOPER,
                                  "DictConsumerService::DictDownloadThread::setPolicyAttributes: getAttributes on update policy returned: " + attribs);
          this.service.tracer.out(ServerConstants.DEVELOPER,
                                  "DictConsumerService::DictDownloadThread::setPolicyAttributes: getAttributes on update policy returned error code: " + attribs.returnValue);
        }

        switch (attribs.returnValue)
        {
          case 100:
          {
            break;
          }

          case 101:
          {
            throw new AuthenticationException(updatePolicyDN);
          }

          default:
          {
            throw new UpdatePolicyNotFoundException();
          }
        }

        Vector props = attribs.directoryAttributes;
        Object val = null;

          //  The policy attributes are read by index.
        val = props.elementAt(0);
        if (null == val)
        {
          if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
          {
            this.service.tracer.out(ServerConstants.DEVELOPER,
                                    "DictConsumerService::DictDownloadThread::setPolicyAttributes: zeninvUseRollupConfiguration is null.");
          }
          throw new UpdatePolicyConfigurationException();
        }
        // The rollup flag must be a Boolean inside the attribute. Any other type fails the cast
        // and ends in run's generic handler.
        use_rollup_policy = ((Boolean)((DirectoryAttribute)val).get()).
                              booleanValue();

        if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
        {
          this.service.tracer.out(ServerConstants.DEVELOPER, "DictConsumerService::DictDownloadThread::setPolicyAttributes: use_rollup_policy = "
                                  + use_rollup_policy);
        }

        if (use_rollup_policy)
        {
          setRollupPolicyValues(clientProps);
        }
        else
        {
          setUpdatePolicyValues(clientProps, props);
        }

        // A missing schedule fails the whole cycle, even though the address settings are already
        // stored in clientProps.
        val = props.elementAt(3);
        if (null == val)
        {
          throw new MissingScheduleException();
        }
        // The schedule attribute arrives as raw bytes and goes to the scheduler's byte-array
        // setSchedule unchanged.
        byte[] sched = (byte[])((DirectoryAttribute)val).get();
        this.service.scheduler.setSchedule(sched);
    }



      /**
       * Takes the upstream server from the first entry of the server configuration's
       * NextLevelServerIPAddress vector. An address that resolves to this machine raises
       * SelfLoopException, so the server never downloads from itself. A FirewallProxyAddress
       * entry, if present, supplies the proxy host and port; its absence is only traced.
       */
      protected void setRollupPolicyValues(Properties clientProps)
            throws RollupPolicyNotFoundException, SelfLoopException
      {
        String update_address = null;

        if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
        {
          this.service.tracer.out(ServerConstants.DEVELOPER,
                                  "DictConsumerService::DictDownloadThread::setRollupPolicyValues.");
        }

          //  Get the address of the next update agent in the hierarchy.
        Hashtable config_table = ServerConfig.getServerConfigProperties();
        Object obj = config_table.get("NextLevelServerIPAddress");
        if (null == obj)
        {
          if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
          {
            this.service.tracer.out(ServerConstants.DEVELOPER,
                                    "DictConsumerService::DictDownloadThread::setRollupPolicyValues: next level server address vector is null.");
          }
          throw new RollupPolicyNotFoundException();
        }
        if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
        {
          this.service.tracer.out(ServerConstants.DEVELOPER, "DictConsumerService::DictDownloadThread::setRollupPolicyValues: next level server address vector = "
                                  + obj.toString());
        }
        update_address = ((Vector)obj).elementAt(0).toString();

        if (this.isSelf(update_address))
        {
          throw new SelfLoopException();
        }
        clientProps.setProperty("serverAddress",
                        update_address);

        obj = config_table.get("FirewallProxyAddress");
        if (null != obj)
        {
          NetAddress net_address = (NetAddress)obj;
          if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
          {
            this.service.tracer.out(ServerConstants.DEVELOPER,
                                    "DictConsumerService::DictDownloadThread::setRollupPolicyValues: xml proxy address = " + net_address.getAddressAsString() + ", port = " + net_address.getPortNum());
          }

          clientProps.setProperty("firewallProxyHost",
                            net_address.getAddressAsString());
          clientProps.setProperty("firewallProxyPort",
                            String.valueOf(net_address.getPortNum()));
        }
        else
        {
            //  Warn but don't fail.
          if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
          {
            this.service.tracer.out(ServerConstants.DEVELOPER,
                                    "DictConsumerService::DictDownloadThread::setRollupPolicyValues: xml proxy address vector is null.");
          }
        }
      }



      /**
       * Reads the upstream address from attribute position 1, which is required, and the optional
       * proxy from position 2. A NamingException while decoding either address is rethrown as
       * UpdatePolicyConfigurationException, so run logs it as a configuration problem.
       */
      protected void setUpdatePolicyValues(Properties clientProps, Vector attribs)
            throws SelfLoopException, UpdatePolicyConfigurationException
      {
        Object val = attribs.elementAt(1);
        if (null == val)
        {
          if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
          {
            this.service.tracer.out(ServerConstants.DEVELOPER,
                                    "DictConsumerService::DictDownloadThread::setUpdatePolicyValues: next level server address is null.");
          }
          throw new UpdatePolicyConfigurationException();
        }

        DirectoryAttribute update_addr = (DirectoryAttribute)val;

        try
        {
          NetAddress net_address = getNetAddress(update_addr);

          if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
          {
            this.service.tracer.out(ServerConstants.DEVELOPER,
                                    "DictConsumerService::DictDownloadThread::setUpdatePolicyValues: next level server address = "
                                    + net_address.toString());
          }

          String update_address = net_address.getAddressAsString();
          // Same self-loop check as the rollup path, applied before serverAddress is stored.
          if (this.isSelf(update_address))
          {
            throw new SelfLoopException();
          }
          clientProps.setProperty("serverAddress",
                                  update_address);

          val = attribs.elementAt(2);
          if (null != val)
          {
            net_address = this.getNetAddress((DirectoryAttribute)val);
            if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
            {
              this.service.tracer.out(ServerConstants.DEVELOPER, "DictConsumerService::DictDownloadThread::setUpdatePolicyValues: xml proxy address = "
                                      + net_address.getAddressAsString()
                                      + ", port number = "
                                      + net_address.getPortNum());
            }

            clientProps.setProperty("firewallProxyHost",
                                    net_address.getAddressAsString());
            clientProps.setProperty("firewallProxyPort",
                                    String.valueOf(net_address.getPortNum()));
          }
          else
          {
            if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
            {
              this.service.tracer.out(ServerConstants.DEVELOPER,
                                      "DictConsumerService::DictDownloadThread::setUpdatePolicyValues: xml proxy address is null.");
            }
          }

        }
        catch (NamingException e)
        {
          if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
          {
            this.service.tracer.out(ServerConstants.DEVELOPER,
                                    "DictConsumerService::DictDownloadThread::setUpdatePolicyValues: NamingException.", e);
          }
          throw new UpdatePolicyConfigurationException();
        }

      }


      /**
       * Converts a directory network address into a NetAddress, copying the port in both cases.
       * For type 9, the value's address is cast to a byte array and built as a TCP_IP address. Any
       * other type is built as a HOST address from the string form of the value's address.
       */
      protected NetAddress getNetAddress(DirectoryAttribute dirAttrib)
            throws NamingException
      {
        NetAddressAttribute na = (NetAddressAttribute)dirAttrib.getAttribute();
        NetAddressValue nav = na.getAddressValue();
        NetAddress ret_val = null;

        switch (nav.getType())
        {
            //  TCP/IP address.
          case 9:
          {
            ret_val = new NetAddress(NetAddress.TCP_IP, nav.getPort(),
                                     (byte[])nav.getAddress());
            break;
          }

          default:
          {
            ret_val = new NetAddress(NetAddress.HOST, nav.getPort(),
                                     (nav.getAddress()).toString());
          }
        }
        return ret_val;
      }



      /**
       * Moves each name that occurs inside the DictionaryFilesForMerge value out of dictFileNames
       * and into the returned list. Matching is a substring search on the raw value, so with the
       * value "a.gz,b.gz" the name b.gz matches. Walking from the end keeps indexes valid during
       * removal. The result is in reverse input order, and null is returned when the property is
       * absent.
       */
      protected ArrayList getFilesForMerge(ArrayList dictFileNames)
      {
        String val = this.consumerProperties.getProperty("DictionaryFilesForMerge");
        if (null == val)
        {
          return null;
        }

        if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
        {
          this.service.tracer.out(ServerConstants.DEVELOPER,
                                  "DictConsumerService::DictDownloadThread::getFilesForMerge: zip_files_for_merge = " + val);
        }

        ArrayList new_file_names = new ArrayList();
        String dict_file = null;
        for (int i = dictFileNames.size()-1; i >= 0; i --)
        {
          dict_file = (String)dictFileNames.get(i);

          if (val.indexOf(dict_file) != -1)
          {
            if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
            {
              this.service.tracer.out(ServerConstants.DEVELOPER,
                                      "DictConsumerService::DictDownloadThread::getFilesForMerge: Adding file "
                                      + dict_file + " to merge list.");
            }
            new_file_names.add(dict_file);
            dictFileNames.remove(i);
          }
        }
        return new_file_names;
      }



      /**
       * Walks the names from the end so removal keeps indexes valid. It drops from fileNames each
       * file whose local copy is current and collects the others. The final reverse restores input
       * order, so the returned list matches the pruned fileNames element for element. Source and
       * destination names are the same here.
       */
      protected ArrayList getFilesForCopy(String destDir, String tempDir,
                                          ArrayList fileNames)
            throws Exception
      {
        boolean copy_req = false;
        ArrayList new_file_names = new ArrayList();
        String dict_file = null;

        for (int i = fileNames.size()-1; i >= 0; i --)
        {
          dict_file = (String)fileNames.get(i);
          copy_req = isCopyRequired(tempDir, dict_file, destDir,dict_file);

          if (copy_req)
          {
            if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
            {
              this.service.tracer.out(ServerConstants.DEVELOPER,
                                      "DictConsumerService::DictDownloadThread::getFilesForCopy: Copy required for file "
                                      + dict_file);
            }

            new_file_names.add(dict_file);
          }
          else
          {
            fileNames.remove(i);
          }
        }

        Collections.reverse(new_file_names);
        return new_file_names;
      }



      /**
       * Returns true when the destination is missing, when the downloaded file is newer, or when
       * the destination's decompressed file is missing. For example, a temp file modified at 2000
       * against a local one at 1000 gives true. A local one at 3000 whose decompressed file exists
       * gives false. A missing source has lastModified 0, so it never counts as newer.
       */
      protected boolean isCopyRequired(String sourceDir, String sourceFileName,
          String destDir, String destFileName)
          throws Exception
      {
        boolean ret_val = true;

        File source = new File(sourceDir, sourceFileName);
        File dest = new File(destDir, destFileName);

        if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
        {
          this.service.tracer.out(ServerConstants.DEVELOPER,
                                  "DictConsumerService::DictDownloadThread::isCopyRequired: source file = "
                                  + source.getAbsolutePath() + ", exists = " + source.exists()
                                  + ", lastModified = " + source.lastModified() + ", length = " + source.length());

          this.service.tracer.out(ServerConstants.DEVELOPER,
                                  "DictConsumerService::DictDownloadThread::isCopyRequired: destination file = "
                                  + dest.getAbsolutePath() + ", exists = " + dest.exists()
                                  + ", lastModified = " + dest.lastModified() + ", length = " + dest.length());
        }
           boolean remove_gz = false;

        if (!source.exists())
        {
          remove_gz = true;
        }

        if (dest.exists())
        {
          if (source.lastModified() > dest.lastModified())
          {
            ret_val = true;
          }
          else
          {
            if (!doAllContainedFilesExist(dest))
            {
              ret_val = true;
            }
            else
            {
              ret_val = false;
            }
          }
        }



        return ret_val;
      }


      
     
      /**
       * Derives the uncompressed file name from the gzip path through DictConsumerUtility and
       * reports whether that single file exists.
       */
      protected boolean doAllContainedFilesExist(File file)
                        throws Exception
      {
        String exp_file_name = DictConsumerUtility.getOriginalNameFromGZIPName(file.getAbsolutePath());
        if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
        {
          this.service.tracer.out(ServerConstants.DEVELOPER,
                                  "DictConsumerService::DictDownloadThread::doAllContainedFilesExist: file_name = "
                                  + exp_file_name);
        }
        File ufile = new File(exp_file_name);

        if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
        {
          this.service.tracer.out(ServerConstants.DEVELOPER,
                                  "DictConsumerService::DictDownloadThread::doAllContainedFilesExist: file exists = "
                                  + ufile.exists());
        }
        return ufile.exists();
      }

      
     /**
      * Merges each candidate with one shared dictionary handler, walking from the end so removals
      * keep indexes valid. A null from mergeFile means nothing changed, and that file is dropped
      * from fileNames; otherwise the returned name is collected. The final reverse lines the
      * result up with the pruned fileNames.
      */
     protected ArrayList mergeFiles(String destDir, String tempDir,
                                      ArrayList fileNames)
      throws Exception
      {
        DictionaryHandler new_dict_handler = this.getDictionaryHandler();
        new_dict_handler.setTracer(this.service.tracer);
        String dict_file = null;
        int file_count = fileNames.size();
        ArrayList ret_val = new ArrayList(file_count);

        for (int i = file_count - 1; i >= 0; i --)
        {
          dict_file = (String)fileNames.get(i);
          dict_file = mergeFile(new_dict_handler, destDir, tempDir,  dict_file);
          if (null == dict_file)
          {
            fileNames.remove(i);
          }
          else
          {
            ret_val.add(dict_file);
          }
        }

        Collections.reverse(ret_val);

        return ret_val;
      }

      /**
       * Returns the name, within tempDir, of the file to install. That is the downloaded name when
       * no local archive exists, a rebuilt archive with a _temp suffix when any contained file
       * changed, and null when nothing changed. Each file unpacked from the download is checked in
       * turn. If its local counterpart is missing, the archive must be rebuilt; if timestamp and
       * length match, the file is skipped. Otherwise the downloaded dictionary is loaded and the
       * local one merged into it.
       */
      protected String mergeFile(DictionaryHandler newDictHandler, String destDir,String tempDir,
                                   String dictFile)
          throws Exception
      {
        String dest_zip_name = destDir + File.separator + dictFile;

          //  If the destination file doesn't already exist there's no merging
          //  to do; the downloaded file is used as it is.
        File dest_file = new File(dest_zip_name);
        if (!dest_file.exists())
        {
          if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
          {
            this.service.tracer.out(ServerConstants.DEVELOPER,
                                    "DictConsumerService::DictDownloadThread::mergeFile: Local zip file "
                                    + dest_zip_name + " does not exist.");
          }

          return dictFile;
        }

          //  Destination file already exists, we have some work to do.

            //  Get the handler component properties.
            Properties handler_props = getHandlerComponentProperties("loaderprops." +
                                                                   dictFile);
          // Loader and storer settings come from classpath resources named by this file's
          // loaderprops. and storerprops. properties. If either property is missing,
          // MissingPropertiesException fails the merge.
          newDictHandler.setLoaderProperties(handler_props);

          handler_props = getHandlerComponentProperties("storerprops." +  dictFile);
          newDictHandler.setStorerProperties(handler_props);

          String source_unzip_name = tempDir + File.separator + dictFile;
          GUnZip decomp = new GUnZip(source_unzip_name, true, this.service.tracer);
          // Unpacks the downloaded archive inside tempDir. The returned names are used both to
          // find the local counterparts and to rebuild the archive.
          String[] exploded_file_names = decomp.unZipAllFiles(tempDir, false);

          if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
          {
            this.service.tracer.out(ServerConstants.DEVELOPER,
                                    "DictConsumerService::DictDownloadThread::mergeFile: unZipAllFiles returned "
                                    + exploded_file_names);
          }

          File source_file = null;
          File dest_exploded_file = null;
          String source_name = null;
          
          boolean need_compression = false;
          FileInputStream org_merge_in_stream = null;
          FileInputStream new_dict_in_stream = null;
          FileOutputStream merge_out_stream = null;
          for (int i = 0; i < exploded_file_names.length; i ++)
          {
            source_name = destDir + File.separator + exploded_file_names[i];
            source_file = new File(source_name);
            if (!source_file.exists())
            {
              if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
              {
                this.service.tracer.out(ServerConstants.DEVELOPER,
                                        "DictConsumerService::DictDownloadThread::mergeFile: Local XML file "
                                        + source_name + " does not exist.");
              }

              need_compression = true;
              continue;
            }

            dest_zip_name = tempDir + File.separator + exploded_file_names[i];
            dest_exploded_file = new File(dest_zip_name);

            // Equal timestamp and length are taken as identical content, which avoids a full load
            // and merge.
            if ((source_file.lastModified() == dest_exploded_file.lastModified()) &&
                (source_file.length() == dest_exploded_file.length()))
            {
              if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
              {
                this.service.tracer.out(ServerConstants.DEVELOPER,
                                        "DictConsumerService::DictDownloadThread::mergeFile: Skipping merge for XML file "
                                        + dest_zip_name + " since it is identical to local XML file.");
              }
              continue;
            }

              //Load the downloaded exploded file, then merge the local dictionary into it.
            try
            {
              // Load order sets the roles: the downloaded file is the base, and the local file is
              // merged into it.
              org_merge_in_stream = new FileInputStream(dest_zip_name);
              newDictHandler.load(org_merge_in_stream);

                //Merge the local dictionary
              new_dict_in_stream = new FileInputStream(source_name);
              newDictHandler.loadAndMerge(new_dict_in_stream);
            }
            finally
            {
              // Both streams are closed even when loading throws, before the exception propagates
              // to run.
              if(org_merge_in_stream != null)
              {
                org_merge_in_stream.close();
              }
              if(new_dict_in_stream != null)
              {
                new_dict_in_stream.close();
              }
            }

              //Do not compress this exploded file if old and new are equal. 
            if (!newDictHandler.areDictionariesEqual())
            {
              if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
              {
                this.service.tracer.out(ServerConstants.DEVELOPER, "DictConsumerService::DictDownloadThread::mergeFile: dictionaries are unequal.");
              }
              try
              {
                  //Store the merged dictionary to the temp dir.
                merge_out_stream = new FileOutputStream(dest_zip_name);
                // The merged result overwrites the unpacked downloaded file in tempDir, so the
                // rebuilt archive picks it up.
                newDictHandler.store(merge_out_stream);
                need_compression = true;
              }
              finally
              {
                if(merge_out_stream != null)
                {
                  merge_out_stream.close();
                }
              }
            }
          }

        String zip_file_name = null;

          // The rebuilt archive includes every unpacked file, merged or not, so the installed
          // archive holds the full set.
          if (need_compression)
          {
            if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
            {
              this.service.tracer.out(ServerConstants.DEVELOPER,
                                      "DictConsumerService::DictDownloadThread::mergeFile: creating new zip file "
                                      + dictFile + "_temp");
            }

            GZip comp = null;
            try
            {
              // The _temp suffix keeps the rebuilt archive from overwriting the downloaded one in
              // the same directory.
              zip_file_name = dictFile+"_temp";
                //Compress the files in the temp dir into a new zip next to them.
              comp = new GZip(tempDir+File.separator+zip_file_name);
              comp.addFilesToZip(tempDir, exploded_file_names);
            }
            finally
            {
              if(comp != null)
              {
                comp.close();
              }
            }
          }
     // Stays null when no file needed rebuilding, which tells mergeFiles to drop this file and
     // leave the local archive in place.
     return zip_file_name;
      }


      /**
       * Factory for the handler used by mergeFiles; a subclass can override it to supply another
       * DictionaryHandler.
       */
      protected DictionaryHandler getDictionaryHandler()
      {
        return new XMLDictionaryHandler();
      }


    /**
     * Looks up componentPropertyName in the consumer properties to get a resource path. It then
     * loads a Properties set from that resource, resolved relative to this class. The stream is
     * closed even when loading fails.
     */
    protected Properties getHandlerComponentProperties(String componentPropertyName)
          throws Exception
    {
      String comp_url_str = this.consumerProperties.getProperty(componentPropertyName);

      if (null == comp_url_str)
      {
        throw new MissingPropertiesException();
      }

      Properties props = new Properties();
      InputStream comp_stream = this.getClass().getResourceAsStream(comp_url_str);
      try
      {
        props.load(comp_stream);
      }
      finally
      {
        if (null != comp_stream)
        {
          comp_stream.close();
        }
      }
      return props;
    }


      /**
       * Installs each file pair: srcFileNames are names in sourceDir, and destFileNames are the
       * names in destDir at the same index, so lists of different sizes are rejected. An existing
       * destination is first renamed aside with a _temp suffix, then the new file is copied in and
       * decompressed. On failure, the new file is deleted and the old one renamed back before the
       * exception is rethrown. Returns true whenever it does not throw.
       */
      protected boolean copyAndDecompress(String sourceDir, ArrayList srcFileNames,
                                        String destDir,ArrayList destFileNames)
            throws Exception
      {
        if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
        {
          this.service.tracer.out(ServerConstants.DEVELOPER,
                                  "DictConsumerService::DictDownloadThread::copyAndDecompress: sourcedir=" + sourceDir
                                  + ", srcfilenames=" + srcFileNames + ", destdir=" + destDir
                                  + ", dstfilenames=" + destFileNames);
        }

        boolean ret_val = true;
        if (null == srcFileNames
            ||
            null == destFileNames
            ||
            srcFileNames.size() != destFileNames.size())
        {
          throw new IllegalArgumentException();
        }

        File dest_file, temp_file;
        String source_path, dest_path, temp_path;
        String source_file_name, dest_file_name;
        int array_size = srcFileNames.size();
        
        for (int i = 0; i < array_size; i ++)
        {
          source_file_name = (String) srcFileNames.get(i);
          source_path = sourceDir + File.separator + source_file_name;
          dest_file_name = (String) destFileNames.get(i);
          dest_path = destDir + File.separator + dest_file_name;
          temp_path = dest_path + "_temp";
         
          dest_file = new File(dest_path);
          temp_file = new File(temp_path);

        if (dest_file.exists())
        {
          if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
          {
            this.service.tracer.out(ServerConstants.DEVELOPER,
                                    "DictConsumerService::DictDownloadThread::copyAndDecompress: Renaming file: "
                                    + dest_path);
          }

          // A failed rename throws before the copy, leaving the existing file in place.
          if (!dest_file.renameTo(temp_file))
          {
            if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
            {
              this.service.tracer.out(ServerConstants.DEVELOPER,
                                      "DictConsumerService::DictDownloadThread::copyAndDecompress: could not rename " + dest_path);
            }
            throw new FileRenameException();
          }
        }

        try
        {
          if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
          {
            this.service.tracer.out(ServerConstants.DEVELOPER, "DictConsumerService::DictDownloadThread::copyAndDecompress: Copying " + source_path + " to " + dest_path);
          }

              //Copy the dictionary file into place, then decompress it into the destination dir.
          DictConsumerUtility.copyFile(source_path, dest_path, true);
          this.decompress(destDir, dest_path);
        }
        catch (Exception e)
        {
          if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
          {
            this.service.tracer.out(ServerConstants.DEVELOPER, "DictConsumerService::DictDownloadThread::copyAndDecompress: decompress failed for: " + dest_path);
          }
          // Rolls back this one file only; files installed earlier in the loop are not restored.
          dest_file.delete();
          if (temp_file.exists())
          {
            temp_file.renameTo(dest_file);
          }
          throw e;
        }

        // The backup is removed only after both the copy and the decompress succeeded.
        if(temp_file.exists())
        {
           temp_file.delete();
        }
      }

      return ret_val;
      }


    /**
     * Unpacks compressedFileName into destDir, which is also where copyAndDecompress placed the
     * archive.
     */
    protected void decompress(String destDir, String compressedFileName)
            throws Exception
    {
      if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
      {
        this.service.tracer.out(ServerConstants.DEVELOPER,
                                "DictConsumerService::DictDownloadThread::decompress: destdir="
                                + destDir + ", filename=" + compressedFileName);
      }
      GUnZip decomp = new GUnZip(compressedFileName, true, this.service.tracer);
      decomp.unZipAllFiles(destDir, true);
    }



      /**
       * Resolves the local host name and the given address, and returns true if any address of one
       * equals any address of the other. For example, a configured name that resolves to one of
       * this machine's addresses counts as self. A lookup failure or an empty result returns
       * false, so the download is attempted anyway.
       */
      protected boolean isSelf(String address)
      {
        InetAddress local_addrs[] = null;
        InetAddress other_addrs[] = null;
        try
        {
          local_addrs = InetAddress.getAllByName(InetAddress.getLocalHost().getHostName());
          other_addrs = InetAddress.getAllByName(address);
        }
        catch (UnknownHostException e)
        {
          if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
          {
            this.service.tracer.out(ServerConstants.DEVELOPER,
                                    "DictConsumerService::DictDownloadThread::isSelf: UnknownHostException.", e);
          }
          return false;
        }

        if (null == local_addrs || null == other_addrs
            ||
            local_addrs.length == 0 || other_addrs.length == 0)
        {
          return false;
        }

        for (int i = 0; i < local_addrs.length; i ++)
        {
          for (int j = 0; j < other_addrs.length; j ++)
          {
            if (local_addrs[i].equals(other_addrs[j]))
            {
              return true;
            }
          }
        }
        return false;
      }




      /**
       * Called from stop on another thread. It shuts down the client if a transfer has begun,
       * aborts the backoff and sets shutdown. All of this happens under the same monitor that run
       * and transferFiles use for their checks, so any check made afterwards sees the flag.
       */
      protected void abort()
      {

        if (this.service.tracer.traceEnabled(ServerConstants.DEVELOPER))
        {
          this.service.tracer.out(ServerConstants.DEVELOPER,
                                  "DictConsumerService::DictDownloadThread::abort.");
        }

        synchronized (this)
        {
          if(null !=  this.client)
          {
            this.client.shutdown();
          }
          if(null != this.backoff)
          {
            this.backoff.abort();
          }
          this.shutdown = true;
        }
      }



      /**
       * Drops the client and the cached properties when the thread object is collected.
       */
      protected void finalize() throws Throwable
      {
        try
        {
          this.client = null;
          this.consumerProperties = null;
        }
        finally
        {
          super.finalize();
        }
      }
    }



}
