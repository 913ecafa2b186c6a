package com.novell.admin.ns;

/**
 * Asked while a partition operation is waited for.
 *
 * @see OperationStatus#waitForOperation(int, PartitionOperationCallBack)
 */
public interface PartitionOperationCallBack {

    /**
     * @return 0 to abort the operation, 2 to stop waiting, anything else to go on waiting
     */
    public int toDo();
}
