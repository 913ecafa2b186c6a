/*
 * Throttles writes to the wrapped stream. Its static counters are separate from
 * GovernedInputStream's, so one rate covers all output streams together. Unlike the input side, a
 * write returns only after every byte has gone out. Write splits the array into chunks no larger
 * than one second's rate. writeGoverned sends each chunk in pieces as the interval budget allows,
 * sleeping until the next interval whenever the budget is used up. A rate of 0 bypasses all of
 * this.
 */
package com.novell.application.zenworks.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;

public class GovernedOutputStream extends FilterOutputStream
{
    private static int bytesPerSecond;
    private static long lastIntervalTime;
    private static int bytesThisInterval;
    private static long interval = 1000L;

    public GovernedOutputStream(OutputStream out)
    {
        super(out);
    }

    public static void setRate(int bytesPerSec)
    {
        // A negative rate is clamped to 0, which makes writes pass straight through.
        if(bytesPerSec < 0)
            bytesPerSec = 0;
        bytesPerSecond = bytesPerSec;
    }

    public static int getRate()
    {
        return bytesPerSecond;
    }

    public void write(int b) throws IOException
    {
        if(bytesPerSecond == 0)
            out.write(b);
        else
            writeGoverned(out, b);
    }

    public void write(byte b[], int offset, int len) throws IOException
    {
        if(bytesPerSecond == 0)
            out.write(b, offset, len);
        else
            while(len > 0)
            {
                // For example, 2500 bytes at 1000 per second go out as chunks of 1000, 1000 and
                // 500.
                int allowed = Math.min(len, bytesPerSecond);
                writeGoverned(out, b, offset, allowed);
                offset += allowed;
                len -= allowed;
            }

    }

    /**
     * This locks on the class, so writers on different instances take turns chunk by chunk and
     * share one budget.
     */
    private static synchronized void writeGoverned(OutputStream out, byte b[], int offset, int len) throws IOException
    {
        do
        {
            if(len <= 0)
                break;
            int allowed = Math.min(getBytesBeforeSleep(), len);
            // When the budget is empty, the sleep starts a fresh interval and the allowance is
            // computed again.
            if(allowed == 0)
            {
                sleepUntilNextInterval();
                allowed = Math.min(getBytesBeforeSleep(), len);
            }
            out.write(b, offset, allowed);
            // The bytes are counted at once, so the next getBytesBeforeSleep subtracts what was
            // just written.
            bytesThisInterval += allowed;
            len -= allowed;
            offset += allowed;
        } while(true);
    }

    private static synchronized void writeGoverned(OutputStream out, int b) throws IOException
    {
        if(getBytesBeforeSleep() == 0)
            sleepUntilNextInterval();
        out.write(b);
        bytesThisInterval++;
    }

    private static int getBytesBeforeSleep()
    {
        long elapsed = System.currentTimeMillis() - lastIntervalTime;
        if(elapsed >= interval)
        {
            lastIntervalTime = System.currentTimeMillis();
            bytesThisInterval = 0;
            return bytesPerSecond;
        }
        // For example, at rate 2000, 500 ms into the interval with 800 bytes written: 2000 * 0.5 =
        // 1000, less 800, leaves 200.
        double percntLeft = (double)1 - (float)elapsed / (float)interval;
        int left = (int)((double)bytesPerSecond * percntLeft);
        left -= bytesThisInterval;
        return Math.max(left, 0);
    }

    private static void sleepUntilNextInterval() throws IOException
    {
        long elapsed = System.currentTimeMillis() - lastIntervalTime;
        // dTime is the rest of the interval; if the interval is already over, there is no sleep,
        // but it still restarts.
        long dTime = interval - elapsed;
        if(dTime > 0L)
            try
            {
                Thread.sleep(dTime);
            }
            catch(InterruptedException _ex)
            {
                throw new InterruptedIOException();
            }
        lastIntervalTime = System.currentTimeMillis();
        bytesThisInterval = 0;
    }
}
