/*
 * Splits a partition on a background thread and reports progress through operationStatus. run gets
 * a context for the partition name in the given tree, sets status to 3, and starts the split. It
 * then polls the entry flags every two seconds until bit 2 is set, which sets status to 1. A
 * failure is stored and rethrown by the next operationStatus call, and the context is freed in
 * every case.
 */
package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.OperationThreadStatus;

import novell.jclient.JCContext;
import novell.jclient.JClient;

class NDSCreatePartitionThread extends Thread implements OperationThreadStatus
{
    private NDSNamespaceImpl myNS;
    private String partFDN;
    /**
     * These fields are volatile because run writes them on this thread while other threads read
     * them through operationStatus.
     */
    private volatile int status = 4;
    private volatile SPIException exception = null;
    private String tree;       //friedly tree name
    
    public void run()
    {
        JCContext pContext=null;
        try
        {
            pContext = myNS.getContext(tree,partFDN,8);
            status = 3;
            
            JClient.splitPartition( pContext, 1 );
            
            // The loop ends only when status reaches 1 or when a call inside it throws.
            while( status != 1)
            {
                int flag = JClient.getEntryInfo(pContext,4).getEntryFlags();
                if ((flag & 2) != 0)
                {
                    status = 1;
                }
                Thread.sleep(2000); // wait for operation to complete
            }
        }
        catch (Exception ex)
        {
            exception = myNS.resolveSPIException(ex, "");
        }
        finally
        {
            if (pContext != null)
                pContext.free();
        }
    }
    
    public int operationStatus() throws SPIException
    {
        if (exception!= null)
            throw exception;
        return status;
    }
    
    private NDSCreatePartitionThread()
    {
        //default prevent instantuion without parameters
    }
    
    NDSCreatePartitionThread( NDSNamespaceImpl myns, String tree, String FDN )
    {
        super();
        partFDN = FDN;
        myNS = myns;
        this.tree = tree;
    }
}
