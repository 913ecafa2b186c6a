/*
 * Writes log lines to one file, keeping only lines whose level is at or below a threshold, with
 * all writes serialized by a mutex. It also trims the file on a schedule. When the schedule fires,
 * startRedirection closes the stream and sets m_chopFile, and Output then queues lines in
 * m_redirectionTable instead of writing them. A LogChopperThread runs LogChopper on the file, then
 * calls endRedirection, which reopens the file for append, replays the queue in order and clears
 * m_chopFile. A non-null m_chopFile marks maintenance in progress, and Release waits for it to
 * clear before closing the stream.
 */
package com.novell.application.zenworks.services.console;

import com.novell.application.zenworks.common.util.thread.Mutex;
import com.novell.application.zenworks.services.scheduler.schedule.IntervalSchedule;
import com.novell.application.zenworks.services.scheduler.schedule.Schedule;
import com.novell.application.zenworks.services.scheduler.scheduler.ScheduleCallBack;
import com.novell.application.zenworks.services.scheduler.scheduler.Scheduler;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.Vector;

public class FileIO implements com.novell.application.zenworks.services.scheduler.scheduler.ScheduleCallBack
{
    static public ResourceBundle res = ResourceBundle.getBundle("com.novell.application.zenworks.services.console.Res");

    FileIO()
    {
        m_logFileMutex = new Mutex();
        m_maxLogDays = 0;
        m_scheduler = null;
        m_chopSchedule = null;
        m_chopFile = null;
        m_writeCount = 0;
        m_redirectionTable = new Vector(100, 100);
        Console.AddMethods(this);
    }

    // Call before object is nulled
    public void Release()
    {
        // The schedule is removed first so that no new maintenance run can start while the object
        // is being released.
        if(m_chopSchedule != null && m_scheduler != null)
            m_scheduler.removeSchedule(m_chopSchedule);
        m_chopSchedule = null;

        if(m_chopFile != null)
        {
            ResourceBundle res = ResourceBundle.getBundle("com.novell.application.zenworks.services.console.Res");
            Console.Output(res.getString("STR_LOG_FILE_MAINT_WAIT"), 4);
            // Polls once a second until endRedirection, on the maintenance thread, clears
            // m_chopFile; interrupts are ignored, so this blocks until maintenance finishes.
            while(m_chopFile != null)
            {
                try
                {
                    Thread.currentThread();
                    Thread.sleep(1000);
                }
                catch(InterruptedException ie) { }
            }
        }

        // The close happens under the mutex so that a concurrent Output cannot write to a stream
        // as it closes.
        m_logFileMutex.acquire(true);
        {
            if(m_ostrm != null)
            {
                try
                {
                    m_ostrm.close();
                }
                catch(IOException ioe)
                {
                    Console.OutputStackTrace(ioe);
                }
            }
            m_ostrm = null;
            m_fileName = null;
        }
        m_logFileMutex.release();
    }

    // ZenCmd stuff...

    public Boolean ZenCmd_setfilelevel(String args[]) throws ZenCmdException
    {
        if(args != null && args.length > 0 && args[0].equalsIgnoreCase("help"))
        {
            String result = Console.GetLevelInfo(res.getString("STR_INFO_USAGE_SETFILELEVEL"));

            Console.ConsoleOutput(result);
            return new Boolean(true);
        }
        else if(args != null && args.length != 0)
        {
            try
            {
                int level = Integer.parseInt(args[0]);

                // Only levels 0 through 6 are accepted, the same range LoggingEntry.SetLevel
                // allows; for example "7" prints the out-of-range usage text and "abc" prints the
                // number error.
                if(level >= 0 && level <= 6)
                {
                    // The level change goes through Console.SetLogFile with the current file name,
                    // and the level printed afterward is whatever m_level then holds.
                    Console.SetLogFile(m_fileName, level);
                    String result = res.getString("STR_CURRENT_LEVEL2") + m_level;
                    Console.ConsoleOutput(result);
                }
                else
                {
                    String result = res.getString("STR_ERROR_NUMBER_OUTOFRANGE") + "\n" + Console.GetLevelInfo(res.getString("STR_INFO_USAGE_SETFILELEVEL"));

                    Console.ConsoleOutput(result);
                }
            }
            catch(NumberFormatException nfe)
            {
                String result = args[0] + res.getString("STR_ERROR_NUMBER");

                Console.ConsoleOutput(result);
            }
            return new Boolean(true);
        }
        else
        {
            String result = res.getString("STR_CURRENT_LEVEL") + m_level;

            Console.ConsoleOutput(result);
            return new Boolean(true);
        }
    }

    public void Output(String line, int level, Object o)
    {
        // The threshold is checked before the lock is taken; with m_level 3, a level 4 line
        // returns at once.
        if(level <= m_level)
        {
            m_logFileMutex.acquire(true);
            // During maintenance m_ostrm is closed, so the line is queued with its level and
            // object to be replayed once the file reopens.
            if(m_chopFile != null)
            {
                m_redirectionTable.addElement(new ReDirEntry(line, level, o));
            }
            else
                fileOutput(line, level, o);
            m_logFileMutex.release();
        }
    }


    private void fileOutput(String line, int level, Object o)
    {
        // The level is tested again because endRedirection replays queued entries straight through
        // this method.
        if(m_ostrm != null && level <= m_level)
        {
            try
            {
                // Each line is encoded with the platform default charset and ended with CR LF.
                m_ostrm.write(line.getBytes());
                m_ostrm.write('\r');
                m_ostrm.write('\n');
                m_writeCount++;
                // The stream is flushed once the count passes 25, that is on every 26th line, and
                // the count then restarts at 0.
                if(m_writeCount > FLUSH_EVERY)
                {
                    m_ostrm.flush();
                    m_writeCount = 0;
                }
            }
            catch(IOException e)
            {
                System.err.println(e.toString());
            }
        }
    }

    public void flush()
    {
        m_logFileMutex.acquire(true);
        try
        {
            // Closing and reopening in append mode forces written data to the file; an IOException
            // is silently ignored here.
            if(m_ostrm != null && m_fileName != null)
            {
                m_ostrm.flush();
                m_ostrm.close();
                m_ostrm = new FileOutputStream(m_fileName, true);   // append to existing file
            }
        }
        catch(IOException e)
        {}
        m_logFileMutex.release();
    }

    /** Whether this is the console's default log file, shared by modules without their own. */
    public void setIsDefault(boolean isDefault)
    {
        m_isDefault = isDefault;
    }

    public boolean isDefault()
    {
        return m_isDefault;
    }

    public String getLogFile()
    {
        return m_fileName;
    }

    /**
     * Takes ownership of ostrm, which Release later closes. A file already set is released first,
     * so its old stream is closed and its schedule removed. A null sched means no maintenance is
     * ever scheduled; otherwise this object becomes the callback of a new IntervalSchedule.
     */
    public void setLogFile(String fileName, int level, FileOutputStream ostrm, int maxLogDays, Scheduler sched)
    {
        if(m_fileName != null)
            Release();

        m_writeCount = 0;
        m_fileName = fileName;
        m_level = level;
        m_ostrm = ostrm;
        m_maxLogDays = maxLogDays;
        m_scheduler = sched;
        if(m_scheduler != null)
        {
            m_chopSchedule = new IntervalSchedule(24, false);
            m_scheduler.addSchedule(m_chopSchedule, this, this, false);
            Console.Output("Log file maintenance scheduled for: " + new Date(m_chopSchedule.getCurrentDueTime()), 5);
        }
    }

    /**
     * Identical to the overload above, except that catchUp is passed to the IntervalSchedule
     * instead of false.
     */
    public void setLogFile(String fileName, int level, FileOutputStream ostrm, int maxLogDays, Scheduler sched, boolean catchUp)
    {
        if(m_fileName != null)
            Release();

        m_writeCount = 0;
        m_fileName = fileName;
        m_level = level;
        m_ostrm = ostrm;
        m_maxLogDays = maxLogDays;
        m_scheduler = sched;
        if(m_scheduler != null)
        {
            m_chopSchedule = new IntervalSchedule(24, catchUp);
            m_scheduler.addSchedule(m_chopSchedule, this, this, false);
            Console.Output("Log file maintenance scheduled for: " + new Date(m_chopSchedule.getCurrentDueTime()), 5);
        }
    }

    private void startRedirection()
    {
        // Does nothing when maintenance is already running or no file is open.
        if(m_chopFile != null || m_fileName == null || m_ostrm == null)
        {
        }
        else
        {
            Console.Output("Redirecting log file output to temp buffer", 6);
            m_redirectionTable.removeAllElements();
            m_logFileMutex.acquire(true);
            // m_chopFile is set and the stream closed under one lock, so every later Output call
            // queues rather than writes.
            m_chopFile = m_fileName;
            try
            {
                m_ostrm.close();
                m_ostrm = null;
            }
            catch(IOException ioe)
            {
                ioe.printStackTrace();
            }
            m_logFileMutex.release();
            // The trim runs on its own thread, and endRedirection runs on that same thread when
            // the trim finishes.
            LogChopperThread t = new LogChopperThread(this, m_chopFile, m_maxLogDays);
            t.start();
        }
    }

    private void endRedirection()
    {
        if(m_chopFile != null)
        {
            try
            {
                // If the file cannot be reopened, the queued lines are discarded and m_ostrm stays
                // null, so later lines reach no file.
                m_ostrm = new FileOutputStream(m_chopFile, true);
            }
            catch(IOException ioe)
            {
                m_ostrm = null;
                m_chopFile = null;
                m_redirectionTable.removeAllElements();
                return;
            }
            // The replay and the clearing of m_chopFile share one lock, so no new line can slip in
            // between the queued ones and the reopened file.
            m_logFileMutex.acquire(true);
            {
                int size = m_redirectionTable.size();
                for(int i = 0; i < size; i++)
                {
                    ReDirEntry re = (ReDirEntry)m_redirectionTable.elementAt(i);
                    fileOutput(re.m_line, re.m_level, re.m_id);
                }
                m_redirectionTable.removeAllElements();
                m_chopFile = null;
            }
            m_logFileMutex.release();
            Console.Output("Completed removing old entries from log file...", 6);
        }
    }

	private static class LogChopperThread extends Thread
	{
        private FileIO fileIO;
        int    m_maxDays;
        String m_fileName;

        LogChopperThread(FileIO fio, String fileName, int maxDays)
        {
            super("Log_File_Maintenance");
            fileIO = fio;
            fileIO = fio;
            m_fileName = fileName;
            m_maxDays = maxDays;
        }

        public void run()
        {
            // LogChopper rewrites the file without the lines dated older than m_maxDays days.
            LogChopper lc = new LogChopper(m_fileName, m_maxDays);
            lc.chopIt();
            fileIO.endRedirection();
        }
    }

    public void chopLogFile()
    {
        // A null stream means either no file is open or maintenance is already in progress, so the
        // request is refused with a level 1 message.
        if(m_ostrm == null)
        {
            Console.Output("Cannot remove old entries from log file " + m_fileName + " because it is in use!", 1);
        }
        else
        {
            startRedirection();
        }
    }

    /**
     * Scheduler callback; its argument is not used.
     */
    public void scheduleFired(Object object)
    {
        Console.Output("Schedule fired: Time to remove old entries from log file: " + m_fileName, 6);
        chopLogFile();
    }

    public void scheduleExpired(Object object)
	{
	}

    private class ReDirEntry
    {
        String m_line;
        int    m_level;
        Object m_id;

        ReDirEntry(String l, int lev, Object o)
        {
            m_line = l;
            m_level = lev;
            m_id = o;
        }

        public String toString()
        {
            return m_line;
        }
    }

    /**
     * Guards m_ostrm, m_fileName, the redirection queue and changes to m_chopFile.
     */
    private Mutex             m_logFileMutex;
    private int               m_maxLogDays;
    private Scheduler         m_scheduler;
    private Schedule          m_chopSchedule;
    /**
     * Holds the name of the file being trimmed; it is non-null only while maintenance runs.
     */
    private String            m_chopFile;
    /**
     * Queue of ReDirEntry objects kept while maintenance runs; starts with capacity 100 and grows
     * by 100.
     */
    private Vector            m_redirectionTable;


    private String            m_fileName = null;
    /**
     * Threshold: a line is written only when its level is at or below this value.
     */
    private int               m_level = 0;
    private FileOutputStream  m_ostrm = null;

    private static final int  FLUSH_EVERY = 25;
    private int               m_writeCount;
    private boolean           m_isDefault = false;
}
