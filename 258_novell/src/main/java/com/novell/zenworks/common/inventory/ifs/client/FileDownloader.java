package com.novell.zenworks.common.inventory.ifs.client;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.common.inventory.ifs.client.event.CopyEvent;
import com.novell.zenworks.common.inventory.ifs.client.event.FileCopyListener;
import com.novell.zenworks.common.inventory.ifs.common.ErrorConstants;
import com.novell.zenworks.common.inventory.ifs.common.FileTransferException;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * <p>
 * The <code>FileDownloader</code> copies a file from an IFS server to local
 * file system.
 * </p>
 */
public class FileDownloader extends FileClientStateMachine
{
	// Constants representing the start and end states.
	private static final int S_START = 0;
	private static final int S_END = 6;
	
	/* Member variables. */
	protected boolean resume;
	protected boolean forceDownload;
	protected boolean keepModifiedTime;
	protected boolean newerRemoteFile;
	protected boolean lengthUnequal;
	protected long remoteFileTime;
	protected int localFileOffset;

    /**
     * Create an instance of <code>FileDownloader</code>.
     * @param tracer Tracer instance for FileClient
     */
    public FileDownloader(Tracer tracer)
    {
		super(tracer);
    }

	public void initialize(String sourceFilename, String destinationFilename, 
						   boolean resume, boolean forceDownload, 
						   boolean keepModifiedTime, FileServiceStub service,
						   FileCopyListener listener, 
						   FileTransferProperties props)
		throws FileClientException
	{
		// Call my parent state machine's init method; it takes the local file first, which for a
		// download is the destination.
		super.initialize(destinationFilename, sourceFilename, service, listener, 
						 props);
		// Initialize member variables.
		this.resume = resume;
		this.forceDownload = forceDownload;
		this.keepModifiedTime = keepModifiedTime;
		this.newerRemoteFile = false;
		this.lengthUnequal = false;
		// A 365-day year with no leap days is 31,536,000,000 ms, so the twenty-year default moves
		// remoteFileTime back 630,720,000,000 ms.
		final long millisPerYear = (365L * 24L * 3600L * 1000L);
		/*
		The remote file time corresponds to the modified time of the remote 
		file that is to be downloaded. It starts at 'Now - 20 years'.
		*/
		this.remoteFileTime = System.currentTimeMillis() - (20 * millisPerYear);
		this.localFileOffset = 0;
	}
	
	// Public wrappers for the protected state actions.
	public int aCheckModifiedDate() { return checkModifiedDate(); }
	public int aGetLength() { return getLength(); }
	public int aRead() { return read(); }
		
	/**
	 * "rw" creates the local file if it does not exist yet.
	 */
	protected void openlocalFile() throws FileNotFoundException
	{
		// Get the last modified time of the local file, if it exists.
		File tFile = new File(this.localFilepath);
		if (tFile.exists())
		{
		   // Until checkModifiedDate reads the server time, remoteFileTime holds this local time.
		   // With keepModifiedTime set, closeSession then restores the file's own earlier time
		   // instead of the twenty-year default.
		   this.remoteFileTime = tFile.lastModified();	
		}
		// Continue to open the local file.
		this.localFile = new RandomAccessFile(this.localFilepath, "rw");
	}


	protected String getStateTableURN() 
	{
		return "/com/novell/zenworks/common/inventory/ifs/client/FileDownloaderStateTable.txt";
	}

	protected int getStartState() { return S_START; }

	protected int getEndState() { return S_END; }

	protected int getStartEvent() { return 1; }
	
	protected int getOpenMode()
	{
		// Opening local file in RW mode for downloads.
		return 3;
	}
	
	protected int getTransferParams()
	{
		// Only event 1 is remapped; every other event from the parent passes through unchanged.
		int openNextEvent = super.getTransferParams();
		// A forced download replaces event 1 with event 9.
		if (openNextEvent == 1 && this.forceDownload)
		{
			openNextEvent = 9;
		}
		return openNextEvent;
	}
	
	/**
	 * Returns 5 when the remote file is strictly newer, 6 when it is equal or older, and 0 after
	 * reporting an error to the listener.
	 */
	protected int checkModifiedDate()
	{
		int nextEvent;
		int errorCode;
		Exception rootException = null;
		java.util.Date remoteFileDate = null;
		
		// Get the last modified time of the local file.
		File tFile = new File(this.localFilepath);
		// File.lastModified returns 0 both for a missing file and for an I/O error, so a local
		// file that does not exist also stops here with error 2331.
		long localFileTime = tFile.lastModified();
		
		// If the returned local modified time is 0, it indicates an error.
		if (localFileTime == 0L)
		{
			if (this.tracer.traceEnabled(ServerConstants.DEVELOPER))
			{
				this.tracer.out(ServerConstants.DEVELOPER, "FileDownloader: checkModifiedDate: lastModified() on local file failed.");
			}
			this.newerRemoteFile = false;
			Object[] args = { this.localFilepath };
			String msgText = MessageFormat.format(ErrorConstants.ERROR_RESOURCE.getString("ERROR_2331"), args);
			this.lastEvent = new CopyEvent(this.localFilepath, this.remoteFilename, 2331, msgText, rootException);
			this.listener.fileCopyNotification(this.lastEvent);

			// Report the error and return event 0.
			nextEvent = 0;
			return nextEvent;
		}
		
		/* Get the modified time of the remote file.
		*/
		try
		{
			// The server time read here is kept in remoteFileTime, which closeSession applies to
			// the local file when keepModifiedTime is set.
			remoteFileDate = this.fileService.lastModified(this.remoteFilename);
		}
		catch(FileTransferException e)
		{
			errorCode = e.getErrorCode();
			// Store the error as the event.
			rootException = e.getRootException();
			if (this.tracer.traceEnabled(ServerConstants.DEVELOPER))
			{
				this.tracer.out(ServerConstants.DEVELOPER, "FileDownloader: checkModifiedDate failed, errorCode = " + errorCode, rootException);
			}
			
			this.newerRemoteFile = false;
			this.lastEvent = new CopyEvent(this.localFilepath, 
												this.remoteFilename, 
												errorCode, 
												e.getMessage(), 
												rootException);
			this.listener.fileCopyNotification(this.lastEvent);

			// Report the error and return event 0.
			nextEvent = 0;
			return nextEvent;
		}

		// Store the modified time of the remote file.
		this.remoteFileTime = remoteFileDate.getTime();
		if (this.tracer.traceEnabled(ServerConstants.DEVELOPER))
		{
			this.tracer.out(ServerConstants.DEVELOPER, "FileDownloader: checkModifiedDate: remote file's modified time is " + this.remoteFileTime);
		}
		
		// Convert both dates to calendars for comparison.
		Calendar localCal = new GregorianCalendar();
		localCal.setTime(new java.util.Date(localFileTime));
		Calendar remoteCal = new GregorianCalendar();
		remoteCal.setTime(remoteFileDate);
			
		if (this.tracer.traceEnabled(ServerConstants.DEVELOPER))
		{
			this.tracer.out(ServerConstants.DEVELOPER, "FileDownloader: checkModifiedDate: local_file_date=" 
						+ localCal.getTime() + ", remote_file_date=" 
						+ remoteCal.getTime());
		}
		// The test is strictly after, so equal times count as not newer. An unchanged file gives
		// event 6 and read does not clear it.
		if (remoteCal.after(localCal))
		{
			this.newerRemoteFile = true;
			nextEvent = 5;
		}
		else
		{
			this.newerRemoteFile = false;
			nextEvent = 6;
		}
		return nextEvent;
	}

	/**
	 * Returns 7 with success event 2341 when the lengths match, 8 when they differ, and 0 after a
	 * reported error. Only lengths are compared, never contents.
	 */
	protected int getLength()
	{
		int remoteFileLength = -1;
		int localFileLength = -1;
		int nextEvent;
		int errorCode;
		Exception rootException = null;
		
		// Get the length of the remote file.
		try
		{
			remoteFileLength = this.fileService.length(this.remoteFilename);
			localFileLength = (int) this.localFile.length();
			if (this.tracer.traceEnabled(ServerConstants.DEVELOPER))
			{
				this.tracer.out(ServerConstants.DEVELOPER, "FileDownloader: getLength: local_file_length=" 
								+ localFileLength + ", remote_file_length=" 
								+ remoteFileLength);
			}
		}
		catch(FileTransferException e)
		{
			errorCode = e.getErrorCode();
			rootException = e.getRootException();
			if (this.tracer.traceEnabled(ServerConstants.DEVELOPER))
			{
				this.tracer.out(ServerConstants.DEVELOPER, "FileDownloader: getLength: failed to get remote file's length, errorCode = " + errorCode, rootException);
			}
			
			this.lengthUnequal = false;
			this.lastEvent = new CopyEvent(this.localFilepath, 
												this.remoteFilename, 
												errorCode, 
												e.getMessage(), 
												rootException);
			this.listener.fileCopyNotification(this.lastEvent);

			// Report the error and return event 0.
			nextEvent = 0;
			return nextEvent;
		}
		catch(IOException e)
		{
			// Couldn't get the local file's length. So, raise an error.
			if (this.tracer.traceEnabled(ServerConstants.DEVELOPER))
			{
				this.tracer.out(ServerConstants.DEVELOPER, "FileDownloader: getLength: failed to get local file's length", e);
			}
			
			this.lengthUnequal = false;
			// Store lastEvent as an error.			
			this.lastEvent = new CopyEvent(this.localFilepath, 
												this.remoteFilename, 
												2327, 
												ErrorConstants.ERROR_RESOURCE.getString("ERROR_2327"), 
												e);
			this.listener.fileCopyNotification(this.lastEvent);

			// Report the error and return event 0.
			nextEvent = 0;
			return nextEvent;
		}

		// If the lengths are equal, the file copy is complete.
		if (localFileLength == remoteFileLength)
		{
			this.lengthUnequal = false;
			this.lastEvent = new CopyEvent(this.localFilepath, 
												this.remoteFilename, 
												2341, 
												null, 
												null, 
												this.getLocalFileLength());
			this.listener.fileCopyNotification(this.lastEvent);
			nextEvent = 7;
		}
		// If the lengths are not equal, download file.
		else
		{
			// Without resume, read truncates the local file first. With resume, read keeps the
			// existing bytes and continues from the local length.
			this.lengthUnequal = true;
			nextEvent = 8;
		}
		return nextEvent;
	}

	/**
	 * A FileOutputStream opened without append truncates the file to zero bytes. Closing it at
	 * once leaves an empty file.
	 */
	protected void clearFileContents(String filePath) throws IOException
	{
		FileOutputStream fos = new FileOutputStream(filePath);
		fos.close();
	}

	/**
	 * Returns 1 when a copy pass ends or the server reports EOF (2350), 10 on a local I/O failure,
	 * 0 on other server errors, and 4 when invalid-ID errors (2343) use up every retry.
	 */
	protected int read()
	{
		byte[] buf = null;
		int errorCode;
		Exception rootException = null;
		int nextEvent = 1;

		// If required, clear out local file's contents, at the beginning
		if (this.forceDownload || this.newerRemoteFile 
			|| (this.lengthUnequal && !this.resume))
		{
			if (this.tracer.traceEnabled(ServerConstants.DEVELOPER))
			{
				this.tracer.out(ServerConstants.DEVELOPER, "FileDownloader: read: Clearing local file contents.");
			}
			try
			{
				// Truncation covers forced downloads, a newer remote file, and unequal lengths
				// without resume. A resumed partial copy keeps its bytes.
				clearFileContents(this.localFilepath);
				// Truncating through another stream does not move this RandomAccessFile's pointer,
				// so it is reset to 0 here.
				this.localFile.seek(0);
			}
			catch (IOException e)
			{
				if (this.tracer.traceEnabled(ServerConstants.DEVELOPER))
				{
					this.tracer.out(ServerConstants.DEVELOPER, 
									"FileDownloader: read: failed to clear local file contents", 
									e);
				}
				// Store lastEvent as an error.			
				this.lastEvent = new CopyEvent(this.localFilepath, 
												this.remoteFilename, 
												2327, 
												ErrorConstants.ERROR_RESOURCE.getString("ERROR_2327"), 
												e);
				this.listener.fileCopyNotification(this.lastEvent);
				nextEvent = 10;
				return nextEvent;
			}
		}
		
		// buflen holds the retry count from clientProperties; each retried attempt uses one pass
		// of this loop.
		int buflen = (Integer) this.clientProperties.get(FileTransferProperties.RETRY_COUNT);
		// Each fileService.read call asks for at most this many bytes.
		int tmpBufLength = (Integer) transferProperties.get("chunkSize");

		// Setup the 'offset' and 'seek' the pointer to the offset.
		int offset = 0;
		  
		for (int retryIndex = 0; retryIndex < buflen; retryIndex++)
		{
			try
			{
				// The local length is recomputed on every attempt, so a retry after a partial
				// write starts from what is already on disk.
				offset = (int) this.localFile.length();
				int residualLength = this.fileService.length(this.fileID);
				localFileOffset = offset;
				if (this.tracer.traceEnabled(ServerConstants.DEVELOPER))
				{
					this.tracer.out(ServerConstants.DEVELOPER, "FileDownloader: read: Retry count=" 
								+ retryIndex + ", local_file_length="
								+ offset + ", remote_file_length="
								+ residualLength);
				}
				
				// If the local file is already at least as long as the remote one, nothing is read
				// and the method returns 1.
				while(offset < residualLength)
				{						
					// Without resume, both sides rewind to 0 and the remote contents are written
					// over the local file from the start.
					if (this.resume)
					{
						this.localFile.seek(offset);
						this.fileService.seek(this.fileID, offset);
					}
					else
					{
						this.localFile.seek(0);
						this.fileService.seek(this.fileID, 0);
					}

					// Read loop. Reading chunks and writing them to file.
					while ((buf = this.fileService.read(this.fileID, tmpBufLength)) != null)
					{
						// A null from read ends the chunk loop. Bytes are written at the
						// RandomAccessFile's current pointer.
						this.localFile.write(buf);
					}
					offset = (int) localFile.length();
					localFileOffset = offset;
					// This body runs at most once, because a completed pass returns 1 directly.
					return 1;
				}
				break;	
			}
			catch (IOException e)
			{
				if (this.tracer.traceEnabled(ServerConstants.DEVELOPER))
				{
					this.tracer.out(ServerConstants.DEVELOPER, 
									"FileDownloader: read: Read/Write failed.", 
									e);
				}
				// Store lastEvent as an error.			
				this.lastEvent = new CopyEvent(this.localFilepath, 
												this.remoteFilename, 
												2327, 
												ErrorConstants.ERROR_RESOURCE.getString("ERROR_2327"), 
												e);
				this.listener.fileCopyNotification(this.lastEvent);
				nextEvent = 10;
				break;
			}
			catch (FileTransferException e)
			{
				errorCode = e.getErrorCode();
				// If the error was due to EOF, treat the read as complete.
				if (2350 == errorCode)
				{
					if (this.tracer.traceEnabled(ServerConstants.DEVELOPER))
					{
						this.tracer.out(ServerConstants.DEVELOPER, 
										"FileDownloader: read: Reached EOF.");
					}
					
					try
					{
						// Server EOF counts as success; the length reached is recorded in
						// localFileOffset.
						offset = (int) this.localFile.length();
						localFileOffset = offset;
						nextEvent = 1;
					}
					catch(IOException ie)
					{
						if (this.tracer.traceEnabled(ServerConstants.DEVELOPER))
						{
							this.tracer.out(ServerConstants.DEVELOPER, 
											"FileDownloader: read: failed to get local file's length.", ie);
						}
						// Store lastEvent as an error.			
						this.lastEvent = new CopyEvent(this.localFilepath, 
														this.remoteFilename, 
														2327, 
														ErrorConstants.ERROR_RESOURCE.getString("ERROR_2327"), 
														ie);
						this.listener.fileCopyNotification(this.lastEvent);
						nextEvent = 10;
						break;
					}	
				}
				// On an invalid ID, retry the transfer in resume mode.
				else if (2343 == errorCode)
				{
					if (this.tracer.traceEnabled(ServerConstants.DEVELOPER))
					{
						this.tracer.out(ServerConstants.DEVELOPER, 
										"FileDownloader: read: Invalid ID error. Retrying transfer.");
					}
					// Event 4 is what is returned if the retries run out on this error.
					nextEvent = 4;
					if (retryIndex + 1 < buflen)
					{
						// Switching to resume makes the next attempt continue from the current
						// local length instead of rewinding to 0.
						this.resume = true;
						continue;
					}
				
					rootException = e.getRootException();
					if (this.tracer.traceEnabled(ServerConstants.DEVELOPER))
					{
						this.tracer.out(ServerConstants.DEVELOPER, 
										"FileDownloader: read: errorCode = " + errorCode, 
										rootException);
					}
					// Store the error as the event.
					this.lastEvent = new CopyEvent(this.localFilepath, 
													this.remoteFilename, 
													errorCode, 
													e.getMessage(), 
													rootException);
					this.listener.fileCopyNotification(this.lastEvent);
				}
				// Some other error. Return event 0.
				else
				{
					rootException = e.getRootException();
					if (this.tracer.traceEnabled(ServerConstants.DEVELOPER))
					{
						this.tracer.out(ServerConstants.DEVELOPER, 
										"FileDownloader: read: errorCode = " + errorCode, 
										rootException);
					}
					// Store the error as the event.
					this.lastEvent = new CopyEvent(this.localFilepath, 
													this.remoteFilename, 
													errorCode, 
													e.getMessage(), 
													rootException);
					this.listener.fileCopyNotification(this.lastEvent);
					nextEvent = 0;
				}
				break;
			}
		}
		
		return nextEvent;
	}
	
	/**
	 * Gets the length of the local file.
	 * @return int The length of the local file. If it cannot be determined due 
	 * to IO errors, this method will return -1.
	 **/
	protected int getLocalFileLength()
	{
		int retVal = -1;
		try
		{
			retVal = (int) this.localFile.length();
		}
		catch (IOException e)
		{
			if (this.tracer.traceEnabled(ServerConstants.DEVELOPER))
			{
				this.tracer.out(ServerConstants.DEVELOPER, 
								"FileDownloader: getLocalFileLength: IOException.", e);
			}
		}
		return retVal;
	}
	
	protected void closeSession()
	{
		super.closeSession();
		// If we have to keep the modified time.
		if (this.keepModifiedTime)
		{
			if (this.tracer.traceEnabled(ServerConstants.DEVELOPER))
			{
				this.tracer.out(ServerConstants.DEVELOPER, 
								"FileDownloader: closeSession: setting local file's modified time to " + this.remoteFileTime);
			}
			File tFile = new File(this.localFilepath);
			// File.setLastModified reports failure by returning false, not by throwing.
			boolean status = tFile.setLastModified(this.remoteFileTime);
			if (this.tracer.traceEnabled(ServerConstants.DEVELOPER))
			{
				this.tracer.out(ServerConstants.DEVELOPER, 
								"FileDownloader: closeSession: setting local file's modified time returned " + status);
			}
			if (status == false)
			{
				Object[] args = { this.localFilepath };
				String msgText = MessageFormat.format(ErrorConstants.ERROR_RESOURCE.getString("ERROR_2335"), args);
				// FileTransferClientImpl keeps only the last event, so this 2335 replaces an
				// earlier success and the getFile call then throws.
				this.lastEvent = new CopyEvent(this.localFilepath, this.remoteFilename, 2335, msgText, null);
				this.listener.fileCopyNotification(this.lastEvent);
			}
		}
		// FileTransferClientImpl reuses one downloader across getFile calls, so every per-transfer
		// flag is reset here.
		this.resume = false;
		this.forceDownload = false;
		this.keepModifiedTime = false;
		this.newerRemoteFile = false;
		this.lengthUnequal = false;
		this.localFileOffset = 0;
		this.remoteFileTime = 0;
	}
}
