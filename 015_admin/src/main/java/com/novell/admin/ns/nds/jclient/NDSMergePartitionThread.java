/*
 * Joins partitions on a background thread, with the same flow as the split thread. The difference
 * is that polling stops once bit 2 of the entry flags is clear. Status starts at 4, becomes 3 when
 * the context is obtained, and becomes 1 when the join is finished. Errors are stored for
 * operationStatus, and the context is always freed.
 */
package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.OperationThreadStatus;

import novell.jclient.JCContext;
import novell.jclient.JClient;

class NDSMergePartitionThread extends Thread implements OperationThreadStatus
{
    private NDSNamespaceImpl myNS;
    private String partFDN;
    private volatile int status = 4;
    private String tree;       //friedly tree name
    private volatile SPIException exception = null;
    
    public void run()
    {
        JCContext pContext=null;
        try
        {
            pContext = myNS.getContext(tree,partFDN,8);
            status = 3;
            
            JClient.joinPartitions( pContext, 1 );
            
            while( status != 1)
            {
                int flag = JClient.getEntryInfo(pContext,4).getEntryFlags();
                // The finish test is the reverse of the split thread's. For example, flags 6 keep
                // polling because bit 2 is set, and flags 4 set status to 1.
                if ((flag & 2) == 0)
                {
                    status = 1;
                }
                Thread.sleep(2000); // delay for operation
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
    
    private NDSMergePartitionThread()
    {
        //default prevent instantuion without parameters
    }
    
    NDSMergePartitionThread( NDSNamespaceImpl myns, String tree, String FDN )
    {
        super();
        partFDN = FDN;
        myNS = myns;
        this.tree = tree;
    }
}
