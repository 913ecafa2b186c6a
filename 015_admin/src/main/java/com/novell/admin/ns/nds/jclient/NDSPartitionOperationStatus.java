/*
 * Lets callers wait on, abort, or query a partition operation thread that was started elsewhere.
 * getStatus casts that thread to OperationThreadStatus, so the thread must implement it. The local
 * status is 3 after construction, 2 after an abort, and 1 once the thread has ended.
 */
package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UnexpectedErrorException;
import com.novell.admin.ns.OperationStatus;
import com.novell.admin.ns.PartitionOperationCallBack;
import com.novell.admin.ns.nds.OperationThreadStatus;
import com.novell.application.console.snapin.ObjectEntry;

import novell.jclient.JCContext;
import novell.jclient.JClient;

// Tracks a running partition operation thread
public class NDSPartitionOperationStatus implements OperationStatus
{
    private NDSNamespaceImpl myNS;
    private String partFDN;
    private int status = 4;
    private Thread myOperationT;
    String tree;       //friedly tree name
    
    /**
     * Each round joins the thread for up to msg ms and then asks the callback what to do. A result
     * of 0 aborts and stops waiting, 2 stops waiting, and any other value waits another round.
     */
    public void waitForOperation (int msg, PartitionOperationCallBack op) throws SPIException
    {
        boolean done = false;
        while (!done && myOperationT.isAlive())
        {
            JCContext pContext=null;
            try
            {
                myOperationT.join(msg);
                int toDo = op.toDo();
                if (toDo == 0)
                {
                    pContext = myNS.getContext(tree,partFDN,2);
                    JClient.abortPartitionOperation(pContext,0);
                    done = true;
                    status = 2;
                }
                else if (toDo == 2)
                    done = true;
            }
            catch( java.lang.InterruptedException exc )
            {
                exc.printStackTrace();
                throw new UnexpectedErrorException();
            }
            catch (Exception ex)
            {
                throw myNS.resolveSPIException(ex, "");
            }
            finally
            {
                if (pContext != null)
                    pContext.free();
            }
        }
        
        // This sets 1 only when the thread has ended. Otherwise status keeps the value it got in
        // the loop.
        if ( !myOperationT.isAlive() )
        {
            status = 1;
        }
        // The callback is called once more after waiting; its result is not used.
        op.toDo();
    }
    
    public void waitForOperation (int msg)
    {
        if ( myOperationT.isAlive() )
        {
            try
            {
                myOperationT.join(msg);
            }
            catch( java.lang.InterruptedException exc )
            {
                exc.printStackTrace();
                throw new UnexpectedErrorException();
            }
        }
    }
    
    /**
     * Does nothing when the thread has already ended.
     */
    public void abortOperation() throws SPIException
    {
        JCContext pContext=null;
        if ( myOperationT.isAlive() )
        {
            try
            {
                pContext = myNS.getContext(tree,partFDN,2);
                status = 2;
                JClient.abortPartitionOperation(pContext,0);
                myOperationT.stop();      // warning: stop is depreciated!
                // The context is freed and nulled here so the finally block frees it only when the
                // abort throws.
                pContext.free();
                pContext = null;
            }
            catch (Exception ex)
            {
                throw myNS.resolveSPIException(ex, "");
            }
            finally
            {
                if (pContext != null)
                    pContext.free();
            }
        }
    }
    
    /**
     * Each call overwrites the local status with the thread's own value, and rethrows any failure
     * the thread stored.
     */
    public int getStatus() throws SPIException
    {
        status = ((OperationThreadStatus)myOperationT).operationStatus();
        return status;
    }
    
    NDSPartitionOperationStatus(ObjectEntry rootE, String tree, NDSNamespaceImpl myns, Thread t )
    {
        this.tree=tree;
        myNS = myns;
        partFDN = myNS.getUnrootedName(rootE);
        myOperationT = t;
        status = 3;
    }
}
