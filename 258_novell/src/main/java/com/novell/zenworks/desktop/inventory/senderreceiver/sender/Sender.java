package com.novell.zenworks.desktop.inventory.senderreceiver.sender;

import com.novell.zenworks.common.inventory.cbtservice.client.CascadingBaseTimeClient;
import com.novell.zenworks.common.inventory.cbtservice.client.CascadingBaseTimeClientImpl;
import com.novell.zenworks.common.inventory.cbtservice.common.CBTServiceException;
import com.novell.zenworks.common.inventory.cbtservice.common.CBTTransferException;
import com.novell.zenworks.common.inventory.ifs.client.FileClientException;
import com.novell.zenworks.common.inventory.ifs.client.FileTransferClient;
import com.novell.zenworks.common.inventory.ifs.client.FileTransferClientImpl;
import com.novell.zenworks.common.inventory.ifs.common.InventoryException;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.control.SenderEventHandler;
import com.novell.zenworks.desktop.inventory.senderreceiver.exception.SenderReceiverException;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverUtility;
import com.novell.zenworks.desktop.inventory.senderreceiver.move.MoveAndCompress;
import com.novell.zenworks.desktop.inventory.senderreceiver.move.SanityCheck;
import com.novell.zenworks.desktop.inventory.senderreceiver.statemachine.StateMachine;
import com.novell.zenworks.desktop.inventory.senderreceiver.statemachine.StateTable;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusException;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusLog;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusMessage;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusParameter;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusRecord;
import com.novell.zenworks.desktop.inventory.utility.CheckPoint;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * This class represents the sender sub-module. It contains all the 
 * logic to transfer a file from the Server to the Receiver and signals
 * to the control module when to abort and stop 
 */ 
public class Sender implements SenderReceiverConstants
{
	/**
	 * Results the action methods return to the state machine.
	 */
	private static final int             E_OK  = 1;     
	private static final int             E_NOK = 0;  

	/**
	 * Start and end states passed to the StateMachine.
	 */
	private static final int             S_START = 0;     
	private static final int             S_END   = 6;

	private StateTable                   stateTable     = null;
	
	// The name of the file that is being  transfered
	private String                       fileNameInTransfer = null;  
	
	// The fully qualified file name of the file  that is being  transfered 
	private String                       fullFileName       = null;  
	
	// Sorts the files of various Receivers in to priority order
	private FileSorter                   fileSorter         = null; 
	
	// Serves as a checkpoint, that lets the Sender 
	// know whether it is ok to start 
	private CheckPoint                   controlHandle      = null;

	// Name of the Receiver sending file to
	private String  					 receiverName  		= null;

	// Start time of the Transfer
	private long					     startTime			= 0;
	
	// Will be true when the previous connection attempt failed
	private static boolean               connectFailedInPreviousAttempt = false;	
	
	// This is used to create the Rollup Log.
	// This contains the files that were swept by the Mover and Sweeper 
	public static Hashtable              listOfCompressedFiles          = new Hashtable(10);

	/**
	 * It loads the StateTable and starts the StateMachine
	 *
	 * @param fileSorter The fileSorter that has all the files listed in order of priority
	 * @param handle the CheckPoint handle
	 */ 
	public Sender(FileSorter fileSorter, CheckPoint handle) throws SenderReceiverException 
	{
		try
		{
			this.fileSorter         = fileSorter;      
			this.controlHandle      = handle;      

			// don't reload the state table
			if(stateTable == null)
			{
				Class senderClass =  this.getClass();
				// getResourceAsStream returns null when the table is missing. The reader
				// constructor then throws, and the catch below turns that into a
				// SenderReceiverException.
				InputStream senderTableInputStream = 
					senderClass.getResourceAsStream("/com/novell/zenworks/desktop/inventory/senderreceiver/sender/SenderStateTable.txt");
				InputStreamReader senderTableReader = 
					new InputStreamReader(senderTableInputStream);

				stateTable = new StateTable(senderTableReader, senderClass);
			}

			// creates a new state machine to run the instructions 
			// as indicated in the StateTabl
			StateMachine theMachine = 
				new StateMachine(stateTable, this, S_START, S_END, E_OK);
			// The machine runs inside the constructor, so construction lasts for the whole send
			// run.
			theMachine.execute();
		}
		catch (InvocationTargetException e)
		{
			SENDER_TRACER.out(ServerConstants.SUPPORT, "Sender StateMachine : Invocation Target Exception", e);
			throw new SenderReceiverException();
		}
		catch (Exception e)
		{
			// The cause is only traced; callers get a SenderReceiverException without it.
			SENDER_TRACER.out(ServerConstants.SUPPORT, "Sender StateMachine Crashed : Exception ", e);
			throw new SenderReceiverException();
		}
	}
	
	/**
	 * Check if the control module has signaled to 
	 * whether it is ok to start 
	 */
	public int aCheck()
	{
		SENDER_TRACER.out(ServerConstants.DEVELOPER, "Sender :In acheck()");
		
		if( controlHandle.check() )
		{
			return E_OK;
		}
			
		// let the control module know that you stopped	
		controlHandle.stopped();
		return E_NOK;
	}	
	/**
	 * The control module has signaled you to stop. 
	 * Close all the open resources and stop immediately
	 */
	public int aStop()
	{
		SENDER_TRACER.out(ServerConstants.DEVELOPER, "Sender :In aStop()");
		// Reports the compressed files still on disk before stopping.
		closeConnection();
		return E_OK;
	}
	/**
	 * Connect to the Receiver and get the cascading base time
	 */
	public int aInitiate()
	{
		SENDER_TRACER.out(ServerConstants.DEVELOPER, "Sender :In aInitiate()");
		try
		{
			if( initiate() )
				return E_OK;
		}
		catch(SenderReceiverException srError)
		{		
			// A thrown SenderReceiverException expires every file for this Receiver. A plain false
			// return from initiate does not.
			SENDER_TRACER.out(ServerConstants.DEVELOPER, "Sender :aInitiate() - SRException", srError);
			// expire the all the files that have to be transfered to this Receiver 
			SenderEventHandler.getSenderEventHandler().eExpire();

			// write to the error log
			srError.changeModuleType(2);
			SenderReceiverUtility.writeToErrorLog(srError);
		}

		return E_NOK;
	}

	/**
	 * Check if there are anymore files for the particular Receiver
	 */
	public int aMoreFiles()
	{
		SENDER_TRACER.out(ServerConstants.DEVELOPER, "Sender :In aMoreFiles()");
		
		if(fileSorter.hasMoreElements())
			return E_OK;
		else 
			return E_NOK;
	}

	/**
	 * Transfer the file to the Receiver. If successful, update the Rollup Log
	 */
	public int aTransfer()
	{
		SENDER_TRACER.out(ServerConstants.DEVELOPER, "Sender :In aTransfer()");
		try
		{
			if( transfer() )
				return E_OK;
		}
		catch(SenderReceiverException srError)
		{		
			// expire the all the files that have to be transfered to this Receiver 
			SenderEventHandler.getSenderEventHandler().eExpire();

			// write the error log
			srError.changeModuleType(2);
			SenderReceiverUtility.writeToErrorLog(srError);
		}
			
		return E_NOK;
	}

	/**
	 * The control module has signaled you to stop. 
	 * Close all the open resources and stop immediately
	 */
	private void closeConnection()
	{
		createCompressMessages();
		SENDER_TRACER.out(ServerConstants.DEVELOPER, "Connection Closed with Receiver");
	}	

	/**
	 * Create a record for each compressed file that is still present
	 */
	private void createCompressMessages()
	{
		// Keys are full file names and values are Long start times; close() and createRollUpRecord
		// read it the same way.
		Enumeration files = listOfCompressedFiles.keys();
		while(files.hasMoreElements())
		{
			String filename = (String)files.nextElement();
			// Each entry is removed as it is reported, so a file is reported at most once. Entries
			// whose file no longer exists are dropped without a record.
			long messageStartTime = ((Long)listOfCompressedFiles.remove(filename)).longValue();
			File compressedFile = new File(filename);

			if(compressedFile.exists())
			{
				String parameters[] = new String[3];					
				parameters[0]       = SenderReceiverUtility.getServerName();
				parameters[1]       = compressedFile.getName();
				parameters[2]       = String.valueOf(compressedFile.length());
				SenderReceiverUtility.createRecordInNDS(2, 0, 
						230, parameters, messageStartTime);
			}
		}
	}
		
	/**
	 * Call the proper methods to connect to the Receiver. 
	 * It signals to the caller whether a timer shoud be set
	 */  
	private boolean initiate() throws SenderReceiverException 
	{	
		// ipAddress connectPortNumber
		String ipAddress                     = SenderReceiverUtility.getIPAddress();      
		int    connectPortNumber             = SenderReceiverUtility.getReceiverPortNumber();  
		String securityDir                   = SenderReceiverUtility.getSecurityDir();
		String proxyIP                       = SenderReceiverUtility.getProxyIPAddress();
		int    proxyPort                     = SenderReceiverUtility.getProxyPortNumber();
	 
		Properties conProps = new Properties();
		conProps.setProperty("serverAddress", ipAddress);
		conProps.setProperty("serverPort", String.valueOf(connectPortNumber));
		conProps.setProperty("serviceName", "zenInvCascadeBaseTimeService");
		conProps.setProperty("credentials", securityDir);
		if(proxyIP != null)
		{
			SENDER_TRACER.out(ServerConstants.SUPPORT,"CascadingBaseTimeClient: ProxyAddress " + proxyIP);
			conProps.setProperty("firewallProxyHost", proxyIP);
			conProps.setProperty("firewallProxyPort", String.valueOf(proxyPort));
		}
		
		this.receiverName                    = SenderReceiverUtility.getReceiverName();
		// The first retry wait is 10000 ms and it doubles after each pause.
		BinaryExponentialWait waitForConnect = new BinaryExponentialWait(10000);
		int receiverConnectRetryCount                 = 0; 
		int errorCode = 0;
		SenderReceiverException errorToBeThrown = null;			
		
		//	cannot connect to the rsl ip address or any other exception if factory cannot be gotten
		CascadingBaseTimeClient factory ;
		try
		{
			factory = new CascadingBaseTimeClientImpl( conProps);
		}
		catch(CBTServiceException e)
		{
			errorCode = e.getErrorCode();
			String serverToBeSent = receiverName;
			
			// For these codes the error names the local server instead of the Receiver.
			if((errorCode == 2405)||
			   (errorCode == 2406)||
			   (errorCode == 2407)
			  )
				serverToBeSent = SenderReceiverUtility.getServerName();
			
			errorToBeThrown = null;
			// These codes are logged without any server name.
			if((errorCode == 2402) ||
			   (errorCode == 2403) ||
			   (errorCode == 2404) ||
			   (errorCode == 2432) ||
			   (errorCode == 2441) ||
		 	   (errorCode == 2442)
			  )
			{
				errorToBeThrown = new SenderReceiverException(
					2,
					15,  
					SenderReceiverUtility.getErrorCode(errorCode) );				
			}
			else
			{
				errorToBeThrown = new SenderReceiverException(
					2,
					15,  
					SenderReceiverUtility.getErrorCode(errorCode),
					serverToBeSent);													
			}
						
			if(errorToBeThrown != null)	
			SenderReceiverUtility.writeToErrorLog(errorToBeThrown);
		
			SENDER_TRACER.out(ServerConstants.SUPPORT,"CascadingBaseTimeClient: " + e.toString());				
				
    		// A client that cannot be built is not retried.
    		return false;

		}			
				
		// connect to the faceless reciever
		while(true)
		{
			try
			{
				Date date = factory.getCascadingBaseTime();

				// A null base time counts as a failure that only goes to the trace, not to the
				// error log.
				if (date == null) 
				{
					SENDER_TRACER.out(ServerConstants.SUPPORT, "CascadingBaseTimeClient returned null for date");
					return false;
				}

				long time = date.getTime();

				// if there is a error written to the error.log file about 
				// not being able to connect to the receiver do the following
				if(connectFailedInPreviousAttempt)
				{
					connectFailedInPreviousAttempt = false;
					SenderReceiverException info = new SenderReceiverException(
						2,
						0,
						327);
					SenderReceiverUtility.writeToErrorLog(info );
				}
					
				// connect successful so delete old files
				fileSorter.deleteOldFilesAndSort(time);
				return true;    		
			}
			catch(CBTTransferException te)
			{
				errorCode = te.getErrorCode();
				errorToBeThrown = null;
				if((errorCode == 1) || ( errorCode == 2416) ||
				  (errorCode == 2))
				{
					// Later failures in the same run stay silent until a success clears the flag.
					if(!connectFailedInPreviousAttempt)
					{
						if((errorCode == 1)||(errorCode == 2))
						{
							errorToBeThrown = new SenderReceiverException(
								2,
								15,  
								SenderReceiverUtility.getErrorCode(errorCode),
								receiverName);							
						}
						else	
						{
							errorToBeThrown = new SenderReceiverException(
								2,
								15,  
								SenderReceiverUtility.getErrorCode(errorCode) );	
						}
						if(errorToBeThrown != null)	
						SenderReceiverUtility.writeToErrorLog(errorToBeThrown);
					
						SENDER_TRACER.out(ServerConstants.SUPPORT,"CascadingBaseTimeClient: " + te.toString());
						connectFailedInPreviousAttempt = true;
					}

					// if the control module has expired the files, then stop
					if( !controlHandle.check() )
					{
						// let the control module know that you stopped
						controlHandle.stopped();
						return false;
					}			

					// if connection has been retried certain number of times then return with false
					receiverConnectRetryCount++;
					// The count rises after the stop check and before pausing, so the 14th failure
					// returns without waiting again.
					if(receiverConnectRetryCount == 14)
					{
						return false;
					}	
					// wait until next attempt
					waitForConnect.pause();						
				}
				else
				{
					// Any other transfer error ends the attempt at once, without retry.
					errorToBeThrown = new SenderReceiverException(
						2,
						15,
						329,
						receiverName);

					if(errorToBeThrown != null)
					SenderReceiverUtility.writeToErrorLog(errorToBeThrown);
					
					SENDER_TRACER.out(ServerConstants.SUPPORT,"CascadingBaseTimeClient: " + te.toString());
					return false;

				}	
			}
		}
	}
	
	/**
	 * Call the proper methods to transfer the file through the network.
	 * It signals to the caller whether a timer shoud be set
	 */  
	private boolean transfer() throws SenderReceiverException 
	{
		// get the next file to transfer
		startTime         	 = SenderReceiverUtility.getScheduleTime();
		// Precondition: fileSorter has another element. This file stays current until close()
		// calls closeElement.
		fileNameInTransfer   = (String)fileSorter.nextElement();
		fullFileName         = SenderReceiverUtility.getEntPushDir() + File.separator + fileNameInTransfer;
		
		// ipAddress connectPortNumber serviceName securityDir
		String ipAddress         = SenderReceiverUtility.getIPAddress();      
		int    connectPortNumber = SenderReceiverUtility.getReceiverPortNumber();
		String serviceName       = "zeninvReceiverService"; 
		String securityDir       = SenderReceiverUtility.getSecurityDir();
		String retryCount        = SenderReceiverUtility.getRetryCount();
		String proxyIPAddress    = SenderReceiverUtility.getProxyIPAddress();
		int    proxyPort         = SenderReceiverUtility.getProxyPortNumber();
		
		// Properties.setProperty throws NullPointerException on a null value, so the address,
		// security directory and retry count must be non-null. The proxy pair is added only when a
		// proxy address exists.
		Properties conProps = new Properties();
		conProps.setProperty("serverAddress", ipAddress);
		conProps.setProperty("serverPort", String.valueOf(connectPortNumber));
		conProps.setProperty("serviceName", serviceName);
		conProps.setProperty("credentials", securityDir);
		if(proxyIPAddress != null)
		{
			conProps.setProperty("firewallProxyHost", proxyIPAddress);
			conProps.setProperty("firewallProxyPort", String.valueOf(proxyPort));
		}
		
		Properties transferProps = new Properties();
		transferProps.setProperty("retries", retryCount);
		BinaryExponentialWait waitBeforeSend = new BinaryExponentialWait(10000);
		int retrySendCount = 0; 
		int errorCode = 0;
		SenderReceiverException errorToBeThrown = null;			
		
		//	cannot connect to the rsl ip address or any other exception if factory cannot be gotten
		FileTransferClient factory ;
		try
		{		
			factory = new FileTransferClientImpl( conProps);
		}
		catch(InventoryException e)
		{
			errorCode = e.getErrorCode();
			String receiverServer = receiverName; 
			if ((errorCode == 2332)||
				(errorCode == 2333)||
				(errorCode == 2334))
				receiverServer = SenderReceiverUtility.getServerName();
				
			// Unlike initiate, every code here names a server, either the Receiver or the local
			// one.
			errorToBeThrown = new SenderReceiverException(
				2,
				15,  
				SenderReceiverUtility.getErrorCode(errorCode),
				receiverServer);								
			SenderReceiverUtility.writeToErrorLog(errorToBeThrown);
			
			SENDER_TRACER.out(ServerConstants.SUPPORT,"Sender: InventoryException while initialising FileTransferClient. " + e.toString());			
			return false;
		}			
				
		// connect to the faceless reciever
		while(true)
		{
			try
			{
				// Transfer properties are reapplied before every attempt.
				factory.setTransferProperties(transferProps);
				factory.copyFile(fullFileName, fileNameInTransfer, true);
				
				// if there is a error written to the error.log file about 
				//	not being able to connect to the receiver do the following
				if(connectFailedInPreviousAttempt)
				{
					connectFailedInPreviousAttempt = false;
					SenderReceiverException info = new SenderReceiverException(
							2,
							0,
							327);
					SenderReceiverUtility.writeToErrorLog(info );
				}
				
				// send successful so found out what to do on it
				close();
				return true;    		
			}
			catch(FileClientException te)
			{
				errorCode   = te.getErrorCode();
				errorToBeThrown = null;
	
				// These codes are retried; any other FileClientException fails the file at once.
				if( (errorCode == 2) || (errorCode == 1) ||   
					(errorCode == 2342) || (errorCode == 2346) ||
					(errorCode == 2345) || (errorCode == 2348))
				{				
					// Only the first failure in a run is logged and traced; repeats are silent
					// until a success clears the flag.
					if(!connectFailedInPreviousAttempt)
					{
						errorToBeThrown = new SenderReceiverException(
							2,
							15,  
							320,
							receiverName);

						SenderReceiverUtility.writeToErrorLog(errorToBeThrown);
						
						SENDER_TRACER.out(ServerConstants.SUPPORT,"Sender: FileClientException in transfer. " + te.toString());
						connectFailedInPreviousAttempt = true;
					}	

					// if the control module has expired the files, then stop
					if( !controlHandle.check() )
					{
						// let the control module know that you stopped
						controlHandle.stopped();
						return false;
					}			

					// if connection has been retried certain number of times then return with false
					retrySendCount++;
					// Same cap as the connect loop: 13 doubling pauses from 10000 ms before the
					// file is given up.
					if(retrySendCount == 14)
					{
						return false;
					}	
					// wait until next attempt
					waitBeforeSend.pause();						
				}
				else
				{
					errorToBeThrown = new SenderReceiverException(
						2,
						15,
						SenderReceiverUtility.getErrorCode(errorCode),
						receiverName);								

					if(errorToBeThrown != null)
					SenderReceiverUtility.writeToErrorLog(errorToBeThrown);
					
					SENDER_TRACER.out(ServerConstants.SUPPORT,"Sender: FileClientException in transfer. " + te.toString());
					return false;
				}	
			}
			catch(InventoryException iException)
			{
				errorCode   = iException.getErrorCode();
				SenderReceiverUtility.writeToErrorLog(new SenderReceiverException(
					2,
					15, 
					SenderReceiverUtility.getErrorCode(errorCode), 
					receiverName));					
					
				SENDER_TRACER.out(ServerConstants.SUPPORT,"Sender: InventoryException in transfer. " + iException.toString());
				return false;							
			}
		}
	}
	
	/**
	 * Close all the open resources and call the control module
	 * to release control
	 */  
	private void close()
	{
		// update the Rollup Log
		if(listOfCompressedFiles.containsKey(fullFileName))
		{
			// this is a swapped file
			createRollUpRecord(fileNameInTransfer);
		}
		else
		{
			updateRollUpRecord(fileNameInTransfer);
		}

		// delete fileNameInTransfer
		File sentFile = new File(fullFileName);
		// The rollup record is written before the delete because both record methods open the file
		// through SanityCheck and read its length. A failed delete is only traced, and the sorter
		// still moves past the file.
		if(!sentFile.delete())
		{
			SENDER_TRACER.out(ServerConstants.DEVELOPER,fileNameInTransfer + " - deletion failed");
		}
		
		// remove the file from the list of candidates  
		fileSorter.closeElement();
		
		// write the output to Sender TRACE  file
		SENDER_TRACER.out(ServerConstants.DEVELOPER,fileNameInTransfer + "is transmitted successfully to the Receiver");
	}

	/**
	 * Creates a Rollup Log which contains 
	 * the summary of all the activity for this package
	 * 
	 * If the file is compressed, then add an entry for the whole file 
	 */  
	private void createRollUpRecord(String fileName)
	{
		fileName.indexOf("#");
		
		// get the start time for this file
		long messageStartTime = 0;
		try
		{
			// Removing the entry keeps createCompressMessages from reporting this file again. A
			// missing key unboxes null, and the resulting NullPointerException is caught below.
			messageStartTime = ((Long)listOfCompressedFiles.remove(fullFileName)).longValue();	
		}
		catch(Exception e)
		{
			// Bad hashkey, so ignore since we cannot maintain a DN 
			return;	
		}		
		
		ZENStatusParameter parameters[] = null;
		String serviceDN    = null;
		try
		{
			SanityCheck checkFile = new SanityCheck(fullFileName);
			serviceDN = checkFile.getServiceDN(); 
		}
		catch(SenderReceiverException sError)
		{
			return;
		}
		
		// find out the time to send it across
		long timeToSend = SenderReceiverUtility.getScheduleTime() - startTime;
		// The time is clamped to at least 1 ms and the message ID switches. For example, a
		// schedule time equal to startTime gives 0, which is recorded as 1 with 232.
		int  messageID  = 231;
		
		// if its less than a ms
		if(timeToSend < 1)
		{
			timeToSend = 1;
			messageID  = 232;
		}

		File file = new File(fullFileName);
		long fileSize = file.length();
		SENDER_TRACER.out(ServerConstants.SUPPORT, fileName + " of size " +fileSize + " bytes is sent in "+timeToSend + " ms");
								
		parameters    = new ZENStatusParameter[3];					
		parameters[0] = new ZENStatusParameter(SenderReceiverUtility.getServerName());
		parameters[1] = new ZENStatusParameter(fileName);
		parameters[2] = new ZENStatusParameter(String.valueOf(new File(fullFileName).length()));

		ZENStatusParameter childParameters[] = new ZENStatusParameter[5];					
		childParameters[0] = new ZENStatusParameter(SenderReceiverUtility.getServerName());
		childParameters[1] = new ZENStatusParameter(fileName);
		childParameters[2] = new ZENStatusParameter(new Date(startTime));
		childParameters[3] = new ZENStatusParameter(String.valueOf(timeToSend));
		childParameters[4] = new ZENStatusParameter(receiverName);
										
		ZENStatusMessage messages[] = new ZENStatusMessage[2];	
		// One new record holds two messages: one with the file size, one with the timing. Both are
		// stamped with the start time taken from listOfCompressedFiles.
		messages[0]	= new ZENStatusMessage(
			2,
			0,
			230,
			parameters);
		
		messages[1] = new ZENStatusMessage(
			2,
			0,
			messageID,
			childParameters);

		// Inserting the records in the Rollup Log										
		try
		{
			ZENStatusLog logForRecords = new ZENStatusLog(
				null,
				serviceDN,
				null,
				"zeninvRollUpLog");   
				
			ZENStatusRecord record = new ZENStatusRecord(messages, messageStartTime);		

			logForRecords.addRecord(record);
			logForRecords.updateStatusLog();
		}
		catch(ZENStatusException se)
		{
		 	SENDER_TRACER.out(ServerConstants.SUPPORT,"Creating the Rollup Log failed : ZENStatusException", se);
		}
	}

	/**
	 * Creates a Rollup Log which contains 
	 * the summary of all the activity for this package
	 * 
	 * The file is present in the ACache dir of the IS 
	 * so add an entry with the startTime of this file 
	 * and subsequent files on that tree to the same log entry
	 */  
	private void updateRollUpRecord(String fileName)
	{
		// get the start time for this file
		int indexOfHash = fileName.indexOf("#");
		
		long messageStartTime = 0;
		try
		{
			// The name must begin with a decimal start time followed by '#', e.g. "1000#x" gives
			// 1000. With no '#', indexOf gives -1, substring throws, and the file gets no record.
			messageStartTime = 
				Long.valueOf(fileName.substring(0, indexOfHash)).longValue();	
		}
		catch(NumberFormatException e)
		{
			// Bad hashkey, so ignore since we cannot maintain a DN
			return;
		}
		catch(StringIndexOutOfBoundsException e)
		{
			// Bad hashkey, so ignore since we cannot maintain a DN 
			return;	
		}		
	
		ZENStatusParameter parameters[] = null;
		String serviceDN    = null;
		String serverName   = null;	
		try
		{
			SanityCheck checkFile = new SanityCheck(fullFileName);
			serviceDN = checkFile.getServiceDN(); 
			serverName = checkFile.getServerName();
		}
		catch(SenderReceiverException sError)
		{
			return;
		}		
		
		long timeToSend = SenderReceiverUtility.getScheduleTime() - startTime;
		
		int  messageID = 231;
		if(timeToSend < 1)
		{
			timeToSend = 1;
			messageID = 232;
		}

		File file = new File(fullFileName);
		long fileSize = file.length();
		SENDER_TRACER.out(ServerConstants.SUPPORT, fileName + " of size " +fileSize + " bytes is sent in "+timeToSend + " ms");
								
		parameters    = new ZENStatusParameter[5];					
		parameters[0] = new ZENStatusParameter(SenderReceiverUtility.getServerName());
		parameters[1] = new ZENStatusParameter(fileName);
		parameters[2] = new ZENStatusParameter(new Date(startTime));
		parameters[3] = new ZENStatusParameter(String.valueOf(timeToSend));
		parameters[4] = new ZENStatusParameter(receiverName);

		ZENStatusMessage messages[] = new ZENStatusMessage[1];	
		messages[0]	= new ZENStatusMessage(
			2,
			0,
			messageID,
			parameters);

		// Inserting the records in the Rollup Log										
		try
		{
			// When crossedTreeFirstTime is true, the record is written through
			// SenderReceiverUtility. Otherwise the messages are appended to the existing record
			// keyed by the same start time.
			if(SenderReceiverUtility.crossedTreeFirstTime(serverName, fileName))
			{
				SENDER_TRACER.out(ServerConstants.DEVELOPER, "Crossed tree first time");
				SenderReceiverUtility.updateStatusLog(serviceDN, 
					messageStartTime, 
					messages, 
					"SENDER");
			}
			else
			{
				ZENStatusLog logForRecords = new ZENStatusLog(
					null,
					serviceDN,
					null,
					"zeninvRollUpLog");   
					
				ZENStatusRecord record = 
					logForRecords.getStatusRecord(messageStartTime);
				record.addMessages(messages);
				logForRecords.updateStatusLog();			
			}
		}
		catch(ZENStatusException se)
		{
			SENDER_TRACER.out(ServerConstants.SUPPORT,"Updating the Rollup Log failed : ZENStatusException", se);
		}

	}
		
	/**
	 * Will be used to maintain the interval of time before
	 * trying to send the file to the Receiver again
	 */
	class BinaryExponentialWait
	{
		long waitTime = 0;

		/**
		 * Initialize wait time
		 */
		BinaryExponentialWait(long interval)
		{
			// Object.wait(0) waits with no timeout, so an interval below 1 is raised to 1 ms.
			// Doubling from there keeps the wait positive.
			if(interval <  1)
				waitTime = 1;
			else
				waitTime = interval;
		}

		/**
		 * Wait for the specified interval of time
		 */
		synchronized void pause()
		{	
			try
			{
				SENDER_TRACER.out(ServerConstants.SUPPORT, "Sender - before waiting between attempts to connect to Receiver");
				// wait needs this object's monitor, which is why the method is synchronized. The
				// instance is local to initiate or transfer, so the wait ends on timeout,
				// interrupt or spurious wakeup.
				wait(waitTime, 0);
				SENDER_TRACER.out(ServerConstants.SUPPORT, "Sender - after waiting between attempts to connect to Receiver");
			}
			catch(InterruptedException e)
			{
				SENDER_TRACER.out(ServerConstants.SUPPORT, "Error while waiting for connect : InterruptedException", e);
			}
			
			// Doubling happens even after an interrupted or early wake. Starting at 10000 ms the
			// pauses run 10 s, 20 s, 40 s and so on. With the caller's cap of 14 failures that is
			// 13 pauses, 10 s × 8191 = 81,910 s, roughly 22.75 hours in total.
			waitTime *= 2;
		}
	}	
	/**
	 * starts off the sender module. This method calls the MoveAndCompress 
	 * class if there is an IS. It creates a file sorter and a 
	 * Checkpoint handler to pass to the sender 
	 */
	public static void main(String args[])
	{
		if(SenderReceiverUtility.hasIS())
		{
			try
			{
				// Runs before the FileSorter is built. A failure is only printed, and sending
				// still goes ahead.
				new MoveAndCompress();
			}
			catch(SenderReceiverException e)
			{
				System.out.println(e);
			}
		}
		FileSorter sorter = new FileSorter();
		CheckPoint cp     = new CheckPoint();  
		try
		{
		// A Sender is built only when at least one file is waiting.
		if(sorter.hasMoreElements())
		    new Sender(sorter, cp);
		}
		catch(SenderReceiverException e)
		{
			System.out.println("StateMachine Crashed");
		}
	}
} // End of the Sender class
