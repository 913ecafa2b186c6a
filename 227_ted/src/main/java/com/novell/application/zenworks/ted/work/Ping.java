package com.novell.application.zenworks.ted.work;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Connectivity test work order.
 *
 * The sender writes an int and waits for a return int, which gets printed to the screen. No verification
 * takes place, even if the return int is not the same as the sent int.
 */
public class Ping extends WorkOrder
{
    public Ping(WorkOrderInfo info) throws WorkOrderException
    {
        super(info);
    }

    /**
     * Does nothing.
     */
    public void postProcessIn()
    {
    }

    /**
     * @return false.
     */
    public boolean useProxies()
    {
        return false;
    }

    /**
     * @return "Ping"
     */
    public String getUniqueID()
    {
        return "Ping";
    }

    /**
     * Does nothing.
     */
    public void initProcessIn()
    {
    }

    /**
     * Used to test connectivity.  Sends an int and prints the int that comes back.  No ack/nack
     * back is sent.
     * @param in  The input stream containing the data transfered.
     * @param out The output stream to transfer the data to.
     * @throws com.novell.application.zenworks.ted.work.WorkOrderException If the exchange fails
     */
    public void processOut(InputStream in, OutputStream out) throws WorkOrderException
    {
        DataInputStream is = new DataInputStream(in);
        DataOutputStream os = new DataOutputStream(out);

        try
        {
            os.writeInt(1234);
            os.flush();
            int temp = is.readInt();
            System.out.println("!!!!> " + temp);
        }
        catch (IOException ex)
        {
            close(in);
            WorkOrderException newex = new WorkOrderException(false, ex);
            throw newex;
        }
        close(in);
    }

    /**
     * Just echoes back the int it gets.
     * @param in  The input stream containing the data transfered.
     * @param out The output stream to transfer the data to.
     * @throws com.novell.application.zenworks.ted.work.WorkOrderException If the exchange fails
     */
    public void processIn(InputStream in, OutputStream out) throws WorkOrderException
    {
        DataOutputStream os = new DataOutputStream(out);
        DataInputStream is = new DataInputStream(in);

        try
        {
            os.writeInt(is.readInt());
            os.flush();
        }
        catch (IOException ex)
        {
            close(out);
            WorkOrderException newex = new WorkOrderException(false, ex);
            throw newex;
        }
        close(out);
    }

    private void close(OutputStream out)
    {
        try
        {
            out.close();
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }

    }

    private void close(InputStream in)
    {
        try
        {
            in.close();
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }

    }
}
