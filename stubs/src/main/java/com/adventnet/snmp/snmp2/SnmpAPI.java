// Stand-in for the AdventNet SNMP API (com.adventnet.snmp.snmp2), of which only the trap
// sending that the console's SNMP output uses is kept; built on snmp4j.
// SnmpAPI is the API's housekeeping thread; here it only idles, since sessions send at once.
package com.adventnet.snmp.snmp2;

public class SnmpAPI extends Thread
{
    public SnmpAPI()
    {
        super("SnmpAPI");
    }

    /** Starts the thread once; a stopped API is not restarted. */
    public synchronized void start()
    {
        if (getState() == Thread.State.NEW)
            super.start();
    }

    public void run()
    {
        try
        {
            while (true)
                Thread.sleep(60000);
        }
        catch (InterruptedException e)
        {
            // ends the thread
        }
    }
}
