package com.novell.zenworks.common.inventory.ifs.server;

import com.novell.zenworks.common.inventory.ifs.server.io.InventoryFile;
import com.novell.zenworks.desktop.inventory.utility.CheckPoint;

import java.util.Enumeration;

/**
 * A cleaner class that aborts files that have been inactive
 * for longer than the timeout.
 *
 */
public class FileInfoCleaner implements Runnable
{
  /**
   * Indicates the timeout in milliseconds. E.g. a file timeout of 2000
   * milliseconds means that files that are abandoned for more than 2 seconds
   * will be cleaned up by the cleaner.
   */
  protected int timeout;
  
  /**
   * Controller of file handles on the server.
   */
  protected FileManager manager; 

  /**
   * Handle to control the running of the cleaner thread. The thread
   * stops as soon as <code>check</code> returns false.
   */
  protected CheckPoint controlHandle;

  /**
   * Name of the cleaners thread.
   */
  protected static final String FILE_CLEANER_NAME = "Inventory File Service: File Cleaner";
 
 /**  
  * FileInfoCleaner constructor
  * @param manager
  * @param timeout
  * @param controlHandle
  */
 protected FileInfoCleaner(	FileManager manager,
							int timeout,
							CheckPoint controlHandle)
  {
    // The fields are set before the thread starts, so run() sees them.
    this.manager = manager;
    this.timeout = timeout;
    this.controlHandle = controlHandle;

    Thread thread = new Thread(this, FILE_CLEANER_NAME);
    thread.setDaemon(true);

    thread.start();
  }

  /**
   * Release the reference to the file manager.
   */
  protected void close()
  {
    // After this, run() must not touch manager. Every call to close() is followed by a return.
    manager = null;
  }

  /**
   * Clean up the file handles at regular intervals.
   */
  public void run()
  {
  	boolean check;
  	
    while (true)
    {
    	/**
    	 * Stop when the control handle says so.
    	 */
      check = controlHandle.check();
      // This is checked at three points: before sleeping, after sleeping and before each file.
      // Shutdown is therefore noticed without finishing a full scan.
      if (!check) 
      { 
          close();
          return;
      }

      try
      {
        // timeout is used both as the sleep interval and as the idle limit. A file can stay idle
        // up to about twice the timeout before it is aborted. With 2000 ms, that is up to about
        // 4000 ms.
        Thread.sleep(timeout);
      }
      catch (InterruptedException ex)
      {
        /**
         * Ignore interrupted exception.
         */
      }
      
      /**
       * Check if the parent file server is down now.
       */
      check = controlHandle.check();
      if (!check) 
      { 
          close();
          return;
      }
      
      long currentTime = -1;      

      Enumeration fileList = manager.getFileList();

      while (fileList.hasMoreElements())
      {
      	check = controlHandle.check();
        if (!check) 
        { 
            close();
            return;
        }
      	
        // Any failure on one file is swallowed so that the scan continues with the next file.
        try
        {
          InventoryFile inventoryFile = (InventoryFile)fileList.nextElement();

          // The clock is read again for each file because aborting earlier files takes time.
          currentTime = System.currentTimeMillis();

          if ((currentTime - inventoryFile.getLastAccessTime()) >= timeout)
          {
            manager.abortFile(inventoryFile.getFileID());
          }
        }
        catch (Exception ex)
        {
          /**
           * Fall through and continue.
           */
        }
        
        /**
         * Relinquish control to other threads.
         */
        Thread.yield();
      }
    }
  }
}
