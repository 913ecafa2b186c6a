package com.novell.admin.ns;

import com.novell.admin.common.exceptions.SPIException;

/**
 * The state of a long operation (a partition or replica change) that runs on its own.
 */
public interface OperationStatus {

    public static final int FINISHED = 1;
    public static final int ABORTED = 2;
    public static final int RUNNING = 3;
    public static final int UNKNOWN = 4;

    /**
     * Wait for the operation, asking the callback after each timeout whether to go on.
     */
    public void waitForOperation(int timeout, PartitionOperationCallBack callBack) throws SPIException;

    /**
     * Wait for the operation at most timeout milliseconds.
     */
    public void waitForOperation(int timeout);

    public void abortOperation() throws SPIException;

    /**
     * Report FINISHED, ABORTED, RUNNING or UNKNOWN.
     */
    public int getStatus() throws SPIException;
}
