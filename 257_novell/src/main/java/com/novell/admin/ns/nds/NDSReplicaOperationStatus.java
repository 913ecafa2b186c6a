package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.OperationStatus;
import com.novell.admin.ns.PartitionOperationCallBack;

/**
 * The status of a replica operation, which the directory has taken on before this is made; the
 * status does not change afterwards.
 */
public class NDSReplicaOperationStatus implements OperationStatus
{
	private int status;

	public NDSReplicaOperationStatus(int status)
	{
		this.status = status;
	}

	public void waitForOperation(int timeout, PartitionOperationCallBack callBack) throws SPIException
	{
		// nothing runs any more, so the callback is asked once
		callBack.toDo();
	}

	public void waitForOperation(int timeout)
	{
	}

	public void abortOperation() throws SPIException
	{
	}

	public int getStatus() throws SPIException
	{
		return status;
	}
}
