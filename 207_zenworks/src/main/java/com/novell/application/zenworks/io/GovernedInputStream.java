/*
 * Throttles reads from the wrapped stream to one byte rate shared by every instance, because the
 * rate, the interval start and the byte count are all static. While the rate is 0, reads pass
 * straight through. Otherwise each read goes through a static synchronized method. That method
 * asks getBytesBeforeSleep how much the current one-second interval still allows, and sleeps until
 * the next interval when nothing is left.
 */
package com.novell.application.zenworks.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

public class GovernedInputStream extends FilterInputStream
{
    private static int bytesPerSecond;
    private static long lastIntervalTime;
    private static int bytesThisInterval;
    private static long interval = 1000L;

    public GovernedInputStream(InputStream in)
    {
        super(in);
    }

    public static void setRate(int bytesPerSec)
    {
        // A negative rate is clamped to 0, which turns throttling off.
        if(bytesPerSec < 0)
            bytesPerSec = 0;
        bytesPerSecond = bytesPerSec;
    }

    public static int getRate()
    {
        return bytesPerSecond;
    }

    public int read() throws IOException
    {
        if(bytesPerSecond == 0)
            return in.read();
        else
            return readGoverned(in);
    }

    public int read(byte b[], int offset, int len) throws IOException
    {
        if(bytesPerSecond == 0)
            return in.read(b, offset, len);
        // returns with the first bytes that come (or -1 at the end); a governed read of none is tried again
        int count = 0;
        // Each attempt asks for at most one second's worth of bytes; with len 0 the loop is
        // skipped and 0 is returned.
        while(len > 0 && count == 0)
            count = readGoverned(in, b, offset, Math.min(len, bytesPerSecond));
        return count;
    }

    private static synchronized int readGoverned(InputStream in, byte b[], int offset, int len) throws IOException
    {
        int allowed = Math.min(getBytesBeforeSleep(), len);
        if(allowed == 0)
        {
            // Sleeping resets the interval and the count, so the recomputed allowance is normally
            // the full rate.
            sleepUntilNextInterval();
            allowed = Math.min(getBytesBeforeSleep(), len);
        }
        int count = in.read(b, offset, allowed);
        // The -1 returned at end of stream is not counted against the budget.
        if(count > 0)
            bytesThisInterval += count;
        return count;
    }

    private static synchronized int readGoverned(InputStream in) throws IOException
    {
        if(getBytesBeforeSleep() == 0)
            sleepUntilNextInterval();
        int count = in.read();
        if(count >= 0)
            bytesThisInterval++;
        return count;
    }

    private static int getBytesBeforeSleep()
    {
        long elapsed = System.currentTimeMillis() - lastIntervalTime;
        // Once a full interval has passed, a new interval starts now and the whole rate is
        // available again.
        if(elapsed >= interval)
        {
            lastIntervalTime = System.currentTimeMillis();
            bytesThisInterval = 0;
            return bytesPerSecond;
        }
        // The budget shrinks with the time left in the interval: at rate 1000 with 250 ms elapsed,
        // 1000 * 0.75 = 750, and after 600 bytes already read, 150 remain.
        double percntLeft = (double)1 - (float)elapsed / (float)interval;
        int left = (int)((double)bytesPerSecond * percntLeft);
        left -= bytesThisInterval;
        return Math.max(left, 0);
    }

    private static void sleepUntilNextInterval() throws IOException
    {
        long elapsed = System.currentTimeMillis() - lastIntervalTime;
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
        // The interval restarts here even when it had already ended and no sleep was needed.
        lastIntervalTime = System.currentTimeMillis();
        bytesThisInterval = 0;
    }

}
