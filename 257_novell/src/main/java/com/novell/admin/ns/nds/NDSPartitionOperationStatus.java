package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UnexpectedErrorException;
import com.novell.admin.ns.OperationStatus;
import com.novell.admin.ns.PartitionOperationCallBack;
import com.novell.application.console.snapin.ObjectEntry;

/**
 * This is an NDS implementation for the OperationStatus interface
 *
 */
public class NDSPartitionOperationStatus implements OperationStatus
{
	private NDSPartitionService partitionService;
	private ObjectEntry partObjEntry;
	//the current status: 4 unknown, 3 running, 2 aborted, 1 finished
	private int st = 4;
	private Thread myOperationT;

	/**
	 * Creates an instance of the NDSPartitionOperationStatus class 
	 *
	 */
	public NDSPartitionOperationStatus(ObjectEntry partObjEntry,
									   NDSPartitionService partitionService,
									   Thread myOperationT)
	{
		this.partitionService = partitionService;
		this.partObjEntry = partObjEntry;
		this.myOperationT = myOperationT;
		// Built only for an operation whose thread has already started, so the status begins as
		// running (3) and getStatus will ask the thread for its real status.
		st = 3;
	}//end NDSPartitionOperationStatus Constructor

	//*************************************************************************
	// OperationStatus Interface Methods
	//*************************************************************************

	/**
	 * Wait for the operation to complete or for the specified timeout to expire,
	 * invoking the given CallBack after each wait
	 *
	 * @param timeout Duration of time to wait in milliseconds. A value of zero
	 *							causes this method to block until the operation is complete.
	 *
	 * @param pocb PartitionOperationCallBack to execute
	 *
	 * @exception SPIException Thrown if aborting the partition operation fails
	 */
	public void waitForOperation(int timeout,
		PartitionOperationCallBack pocb) throws SPIException
	{
		boolean completedOperation = false;
		// Each pass waits at most timeout milliseconds and then asks the callback. A return of 0
		// aborts, 2 stops waiting, and any other value keeps looping while the thread is alive.
		while(!completedOperation && myOperationT.isAlive())
		{
			try
			{
				myOperationT.join(timeout);
				int value = pocb.toDo();
				// 0 requests an abort, 2 stops waiting
				if ( value == 0 )
				{
					partitionService.abortPartitionOperation(partObjEntry);
					myOperationT.stop();
					completedOperation = true;
					st = 2;
				}else if ( value == 2 )
				{
					completedOperation = true;
				}
			}
			catch(InterruptedException iE)
			{
				iE.printStackTrace();
				throw new UnexpectedErrorException();
			}
		}//end while
		if ( !myOperationT.isAlive() && st != 2 )
		{
			// Status is set back to running so that getStatus queries the finished thread; if the
			// thread still reports running, the status is recorded as finished (1).
			st = 3;
			if ( getStatus() == 3 )
				st = 1;
		}
		// The callback is called once more after waiting ends, whether or not the thread has
		// finished; its return value is ignored.
		pocb.toDo();
	}//end waitForOperation()

	/**
	 * Wait for the operation to complete or for the specified timeout to expire,
	 *
	 * @param timeout Duration of time to wait in milliseconds. A value of zero
	 *							causes this method to block until the operation is complete.
	 */
	public void waitForOperation(int timeout)
	{
		if ( myOperationT.isAlive() )
		{
			try
			{
				myOperationT.join(timeout);
			}
			catch(InterruptedException iE)
			{
				iE.printStackTrace();
				throw new UnexpectedErrorException();
			}
		}
	}//end waitForOperation()

	/**
	 * If applicable, abort the current operation.
	 *
	 * @exception SPIException Thrown if aborting the partition operation fails
	 */
	public void abortOperation() throws SPIException
	{
		if ( myOperationT.isAlive() )
		{
			partitionService.abortPartitionOperation(partObjEntry);
			// The status is recorded as aborted before the thread is stopped.
			st = 2;
			myOperationT.stop();
		}
	}//end abortOperation()

	/**
	 * Returns the current status of the operation.
	 *
	 * @return One of the following is returned as an int, the operation is currently running,
	 *							the operation has completed, or the operation has been aborted.
	 */
	public int getStatus() throws SPIException
	{
		if ( st == 3 )
		{
			// The operation thread must implement OperationThreadStatus, or this cast throws
			// ClassCastException. The thread is only queried while the status is running (3); a
			// later status value is returned as stored.
			st = ((OperationThreadStatus)myOperationT).operationStatus();
		}
		return st;
	}//end getStatus()
}//end class NDSPartitionOperationStatus
