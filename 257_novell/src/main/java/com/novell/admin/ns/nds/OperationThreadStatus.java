package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.SPIException;

/**
 * A thread that runs a partition operation and reports how it stands.
 */
public interface OperationThreadStatus
{
	/**
	 * Report 4 before the operation started, 3 while it runs, 1 once it is done.
	 *
	 * @throws SPIException the failure of the operation
	 */
	public int operationStatus() throws SPIException;
}
