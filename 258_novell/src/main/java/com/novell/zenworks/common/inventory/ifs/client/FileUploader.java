package com.novell.zenworks.common.inventory.ifs.client;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.common.inventory.ifs.client.event.CopyEvent;
import com.novell.zenworks.common.inventory.ifs.client.event.FileCopyListener;
import com.novell.zenworks.common.inventory.ifs.common.ErrorConstants;
import com.novell.zenworks.common.inventory.ifs.common.FileTransferException;
import com.novell.zenworks.common.inventory.ifs.utils.BackoffStrategy;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * handles copying of data from the source file.
 * it handles both new copy and restartable copy.
 */
public class FileUploader extends FileClientStateMachine
{
   private static final int S_START = 0;
   private static final int S_END = 4;
   /**
    * When true, the upload continues from the length the server already holds. getInitialOffset
    * sets it after the first attempt, and closeSession clears it.
    */
   protected boolean resume;

   private byte[] readBuffer;
   /**
    * Local file position of the next chunk. getLocalFileLength also reports it as the number of
    * bytes sent.
    */
   private int writeOffset ;

   public FileUploader(Tracer tracer)
   {
      super(tracer);
   }

   public void initialize(
      String localFilepath,
      String remoteFilename,
      boolean resume,
      FileServiceStub fileService,
      FileCopyListener listener,
      FileTransferProperties properties) throws FileClientException
   {
      super.initialize(localFilepath, remoteFilename, fileService, listener, properties);
      this.resume = resume;
      // Reset for each upload so a reused uploader does not carry over the previous file's offset.
      this.writeOffset = 0;
   }

   protected void openlocalFile() throws FileNotFoundException
   {
      localFile = new RandomAccessFile(localFilepath, "r");
   }

   protected String getStateTableURN()
   {
      return "/com/novell/zenworks/common/inventory/ifs/client/IFSClientStateTable.txt";
   }

   protected int getStartState()
   {
      return S_START;
   }

   protected int getEndState()
   {
      return S_END;
   }

   protected int getStartEvent()
   {
      return 1;
   }

  /**
   * the different actions of the state machine
   * 1. Write the complete file.
   * If this action fails, addtionally it will send an error notification.
   */
   public int aWriteFully()
   {
      return transferFully();
   }

  /**
   * the different actions of the state machine
   * 1. Write the file in chunks.
   * If this action fails, addtionally it will send an error notification.
   */
   public int aWrite()
   {
      return transfer();
   }

   /**
    * Gets the transfer params. If the rpc call to get the transfer params, is successful,
    * it initializes the write buffer to the chunk size
    * @return the result of initTransfer if the call succeeds, otherwise the result of the superclass call.
    */
   protected int getTransferParams()
   {
      int nextEvent = super.getTransferParams();
      // The buffer is sized only when the superclass got the parameters (event 1). Any other event
      // passes through unchanged.
      if(nextEvent == 1)
      {
         try
         {
            nextEvent = initTransfer();
         }
         catch(IOException e)
         {
            if(tracer.traceEnabled(ServerConstants.DEVELOPER) == true)
            {
               tracer.out(ServerConstants.DEVELOPER,"FileUploader: getTransferParams: failed", e);
            }
            lastEvent = new CopyEvent(this.localFilepath, this.remoteFilename, 2327,
                                      ErrorConstants.ERROR_RESOURCE.getString("ERROR_2327"),
                                      e );
            listener.fileCopyNotification(lastEvent);
         }
      }
      return nextEvent;
   }

   /**
    * Sizes the read buffer to the chunk size, or to the file length if the file is smaller.
    * @return 2 if the file has to be written in chunks, 3 if it fits in a single write.
    */
   protected int initTransfer() throws IOException
   {
      // The chunkSize property must be present as an Integer, or this line throws.
      int chunkSize = ((Integer) transferProperties.get("chunkSize")).intValue();
      long flen = localFile.length();

      if(tracer.traceEnabled(ServerConstants.DEVELOPER) == true)
      {
         tracer.out(ServerConstants.DEVELOPER,
         "FileUploader: initTransfer: Transfer Params - Chunk Size = " + chunkSize + ", Source file length = " + flen);
      }
      //allocate read buffer if required
      if(chunkSize >= flen)
      {
         // Clamp the buffer to the file size. With a chunk of 65536 and a 1000-byte file, the
         // buffer is 1000 bytes and the result is 3, a single write.
         chunkSize = (int) flen;
      }
      // Keep the existing buffer when its size already matches.
      if(readBuffer == null || readBuffer.length != chunkSize)
      {
         readBuffer = new byte[chunkSize];
      }

      // A file larger than one chunk (2) goes through transfer. A file that fits in one chunk (3)
      // goes through transferFully.
      return (chunkSize < flen)? 2: 3;
   }

   /**
    * Writes the entire file.
    * If write succeeds, it sends a success notification.
    * If write fails, it sends a failure notification.
    * @return 1 if the call succeeds, 0 if the call fails.
    */
   protected int transferFully()
   {
      int nextEvent = 1;
      BackoffStrategy backoffHandler = getBackoffHandler();
      // Without a backoff handler a busy server cannot be retried, so this reports 2326 and fails.
      if(backoffHandler == null )
      {
         lastEvent = new CopyEvent(this.localFilepath, this.remoteFilename, 2326,
                                   ErrorConstants.ERROR_RESOURCE.getString("ERROR_2326")   );
         listener.fileCopyNotification(lastEvent);
         return 0;
      }
      int readSize = -1;
      try
      {
         readSize = localFile.read(readBuffer);
         if(readSize < 0 )
            throw new EOFException();
      }
      catch(IOException e)
      {
         if(tracer.traceEnabled(ServerConstants.DEVELOPER) == true)
            tracer.out(ServerConstants.DEVELOPER, "FileUploader: transferFully: Read on source file failed.", e);

         lastEvent = new CopyEvent(this.localFilepath, this.remoteFilename, 2327,
                                      ErrorConstants.ERROR_RESOURCE.getString("ERROR_2327"), e );
         listener.fileCopyNotification(lastEvent);

         return 0;
      }

      int writeSize = -1;
      while(true) //try the write operation till success or non-backoff error.
      {
         try
         {
            // On a short read, copy out only the bytes read, because write sends the whole array
            // it is given.
            if(readSize < readBuffer.length)
            {
               //special case
               byte[] data = new byte[readSize];
               System.arraycopy(readBuffer, 0, data, 0, readSize);
               writeSize = fileService.write(address, port, remoteFilename, data);
            }
            else
            {
               writeSize = fileService.write(address, port, remoteFilename, readBuffer );
            }
            // Success notification carrying the byte count the server reports as written.
            lastEvent = new CopyEvent(this.localFilepath, this.remoteFilename, 2341, null, null, writeSize);
            listener.fileCopyNotification(lastEvent);
         }
         catch(FileTransferException e)
         {
            int errorCode = e.getErrorCode();
            // Codes 2342 and 2349 are retried after a backoff until the handler's wait runs out.
            // Any other code, or an exhausted wait, is reported and returns 0.
            if((2342 == errorCode || 2349 == errorCode) && !backoffHandler.endOfWait() )
            {
               if(tracer.traceEnabled(ServerConstants.DEVELOPER) == true)
               {
                  tracer.out(ServerConstants.DEVELOPER, "FileUploader: transferFully: Backing off.");
               }
               backoffHandler.backoff();
               continue;
            }
            else
            {
               Exception rootException = e.getRootException();

               if(tracer.traceEnabled(ServerConstants.DEVELOPER) == true)
                  tracer.out(ServerConstants.DEVELOPER, "FileUploader: transferFully: getTransferParams failed, errorCode = " +
                             errorCode, rootException);

               lastEvent = new CopyEvent(this.localFilepath, this.remoteFilename, errorCode, e.getMessage(), rootException);
               listener.fileCopyNotification(lastEvent);

               nextEvent = 0;
            }
         }
         // Reached after a success or a non-retryable error; only a backoff loops again.
         break;
      }
      return nextEvent;
   }

   protected int getOpenMode()
   {
      // Mode 2 opens the remote file for resuming, mode 1 for a new copy.
      return (resume)?2:1;
   }

   /**
    * Uploads the entire file.
    * If upload succeeds, it sends a success notification.
    * If upload fails, it sends a failure notification.
    * @return it returns 1 if the call succeeds, 0 if the call fails, 4 if the session has to be recreated.
    */
   protected int transfer
   ()
   {
      int nextEvent = 1;
      // With zero or fewer retries the loop never runs, nothing is written, and 1 is returned.
      int retries = ((Integer) clientProperties.get("retries")).intValue();

      for(int retry = 0; retry < retries; retry++)
      {
         try
         {
            // Each attempt restarts at the offset. That is 0 on the first attempt of a new copy,
            // otherwise the server-side length.
            writeOffset = getInitialOffset();
            //move the file pointer to the offset
            localFile.seek(writeOffset);
            // Reads chunk by chunk until end of file. writeOffset advances by the size the server
            // reports as written, not by the size read.
            for(  int readSize = -1, writeSize = -1;
                  (readSize = localFile.read(readBuffer))!=-1;
                  writeOffset += writeSize
               )
            {
               if(readSize < readBuffer.length)
               {
                  //special case
                  byte[] data = new byte[readSize];
                  System.arraycopy(readBuffer, 0, data, 0, readSize);
                  writeSize = fileService.write(fileID, data);
               }
               else
               {
                  writeSize = fileService.write(fileID, readBuffer);
               }
            }
            //No exception. We are done. No more retries
            retry = retries;

         }
         catch(IOException e)
         {
            if(tracer.traceEnabled(ServerConstants.DEVELOPER) == true)
               tracer.out(ServerConstants.DEVELOPER, "FileUploader: transfer: Write failed.", e);

            // A local read or remote write I/O failure is reported as 2327 with the offset
            // reached, and is not retried.
            lastEvent = new CopyEvent(localFilepath, remoteFilename, 2327,
                                      ErrorConstants.ERROR_RESOURCE.getString("ERROR_2327"), e, writeOffset );
            listener.fileCopyNotification(lastEvent);

            nextEvent = 0;
            retry = retries;
         }
         catch(FileTransferException e)
         {
            int errorCode = e.getErrorCode();
            // Invalid ID (2343) sets the result to 4 and starts another attempt. If the attempts
            // run out, transfer returns 4.
            if(2343 == errorCode )
            {
               if(tracer.traceEnabled(ServerConstants.DEVELOPER) == true)
                  tracer.out(ServerConstants.DEVELOPER, "FileUploader: transfer: Invalid ID error. Retrying transfer.");

               nextEvent = 4;
               if(retry + 1 < retries)
               {
                  continue;
               }
               else
               {
                  Exception rootException = e.getRootException();
                  if(tracer.traceEnabled(ServerConstants.DEVELOPER) == true)
                     tracer.out(ServerConstants.DEVELOPER, "FileUploader: transfer: errorCode = " + errorCode, rootException);

                  lastEvent = new CopyEvent(localFilepath, remoteFilename, errorCode, e.getMessage(), rootException);
                  listener.fileCopyNotification(lastEvent);
               }
            }
            else
            {
               // Any other transfer error stops the retries and returns 0.
               Exception rootException = e.getRootException();
               if(tracer.traceEnabled(ServerConstants.DEVELOPER) == true)
                  tracer.out(ServerConstants.DEVELOPER, "FileUploader: transfer: errorCode = " + errorCode, rootException);

               lastEvent = new CopyEvent(localFilepath, remoteFilename, errorCode, e.getMessage(), rootException);
               listener.fileCopyNotification(lastEvent);

               nextEvent = 0;
               retry = retries;
            }
         }
      }
      return nextEvent;
   }

   protected int getInitialOffset() throws FileTransferException
   {
      int offset = 0;
      if(resume)
      {
         offset = fileService.length(fileID);
      }
      //for retries
      resume = true;

      if(tracer.traceEnabled(ServerConstants.DEVELOPER) == true)
         tracer.out(ServerConstants.DEVELOPER, "FileUploader: getInitialOffset: Initial offset = " + offset);

      return offset;
   }

   protected int getLocalFileLength()
   {
      // Bytes sent so far, not the size of the local file.
      return writeOffset;
   }

   protected void closeSession()
   {
      super.closeSession();
      // After the session closes, the next upload starts from 0 unless initialize asks to resume.
      resume = false;
   }

}
