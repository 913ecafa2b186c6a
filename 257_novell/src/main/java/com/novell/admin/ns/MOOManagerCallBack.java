package com.novell.admin.ns;

import com.novell.application.console.snapin.ObjectEntry;

/**
 * Told of the progress of a multiple object operation. A 1 from update or handleException
 * cancels the rest of the operation.
 */
public interface MOOManagerCallBack {

    /**
     * Report after how many objects update is called (0: never).
     */
    public int getUpdateInterval();

    public int update(ObjectEntry current, int done);

    public int handleException(Exception e, ObjectEntry current);

    /**
     * The operation ended after the given number of objects.
     */
    public void finished(int done);
}
