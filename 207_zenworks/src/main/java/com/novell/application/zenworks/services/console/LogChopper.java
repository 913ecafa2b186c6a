package com.novell.application.zenworks.services.console;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Removes entries older than a number of days from the start of a log file whose lines begin with
 * a yyyy.mm.dd date.
 */
public class LogChopper
{
    public LogChopper(String fileName, int days)
    {
        m_fileName = fileName;
        m_days = days;

        // determine what the oldest date is
        // note that this is a "rough" date
        // the date will be exactly m_days days before the current instant
        // and the entry will start with a day before the date...
        // that's because we don't look at time, only day
        GregorianCalendar cal =  new GregorianCalendar();
        // For example, with days 7 on day 10 at noon the cutoff is day 3 at noon. Since line dates
        // count as 23:59, day 3 entries are kept and day 2 entries are removed.
        cal.add(Calendar.DATE, -m_days);
        m_chopDate = cal.getTime();
    }

    public void chopIt()
    {
        RandomAccessFile raf = null;

        Console.Output("Removing old entries from log file: " + m_fileName, 6);

        try
        {
            raf = new RandomAccessFile(m_fileName, "rw");
        }
        catch(IOException ioe)
        {
            Console.Output("Couldn't remove old entries from log file: " + m_fileName + " - File Access Denied", 1);
            return;
        }

        try
        {
            String line = null;

            while(true)
            {
                // get the current position just before we read one...
                long filePosition = raf.getFilePointer();

                line = raf.readLine();
                if(line == null)
                    break;
                if(line.length() == 0)
                    continue;

                Date d = dateFromLine(line);
                // Everything before the first dated line after the cutoff is removed, undated
                // lines included; from that line on every line is kept, whatever its date.
                if(d != null)
                {
                    // Check if date is one we want to keep
                    if(d.after(m_chopDate))
                    {
                        // yes it is, so back up to the start of this line and
                        // move all lines from it on up to the front of the file
                        // so we zero out the overwritten stuff
                        if(filePosition != 0)
                        {
                            // A kept line at position 0 means nothing to remove, so that case only
                            // closes the file. Seeking back here puts the kept line first in the
                            // copy.
                            raf.seek(filePosition);
                            writeData(raf);
                        }
                        else
                            raf.close();
                        // indicate we don't need to close the file down below
                        raf = null;
                        break;
                    }
                }
            }
            // if we get here we just need to close the file
            // otherwise we'd have done it above
            if(raf != null)
            {
                raf.close();

                // we also need to truncate the file
                File f = new File(m_fileName);
                // No line was kept, so the file is deleted and recreated empty.
                f.delete();
                raf = new RandomAccessFile(m_fileName, "rw");
            }

        }
        catch(IOException ioe)
        {
            ioe.printStackTrace();
        }
        finally
        {
            try
            {
                if(raf != null)
                {
                    raf.close();
                }
            }
            catch(IOException ioe) { }
        }
    }

    private void writeData(RandomAccessFile raf)
    {
        // get a temporary file name
        String tempName = genTempFileName();

        RandomAccessFile tempFile = null;

        // write all the remaining lines to the temp file,
        // converting them to standard line terminations
        // (easier than dealing with all the possibilities)
        try
        {
            tempFile = new RandomAccessFile(tempName, "rw");

            String line = null;
            // readLine turns each byte into one char and writeBytes writes each char's low byte,
            // so line contents are copied byte for byte.
            while((line = raf.readLine()) != null)
            {
                tempFile.writeBytes(convertLine(line));
            }
            raf.close();
            raf = null;

            tempFile.close();
            tempFile = null;

            // we delete the current file and rename the temp
            // to bring it back to its name
            File curFile = new File(m_fileName);
            // The original is deleted first so the temp file can take its name.
            curFile.delete();

            File tempF = new File(tempName);
            boolean renamed = tempF.renameTo(curFile);

            if(renamed && tempF.exists())
                tempF.delete();
        }
        catch(IOException ioe)
        {
            ioe.printStackTrace();
        }
        finally
        {
            // just in case we don't get to the end
            // courtesy of errors above...
            // close everything down
            if(raf != null)
            {
                try { raf.close(); } catch(IOException ioe) { }
            }
            if(tempFile != null)
            {
                try { tempFile.close(); } catch(IOException ioe) { }
            }
        }
    }

    private String convertLine(String line)
    {
        char c;
        int  lineLen = line.length();

        StringBuffer sb = new StringBuffer(lineLen);

        // convert all line terminating characters into a
        // standard type of terminator
        for(int i = 0; i < lineLen; i++)
        {
            c = line.charAt(i);
            // readLine already strips the terminator; this also cuts at any stray CR or LF, then
            // ends the line with CRLF as FileIO does.
            if(c == '\r' || c == '\n')
                break;
            else
                sb.append(c);
        }
        sb.append("\r\n");

        return sb.toString();
    }

    private String genTempFileName()
    {
        for(int i = 0; i < Integer.MAX_VALUE; i++)
        {
            // Appends a counter to the log name, e.g. app.log0, app.log1, and takes the first name
            // not on disk.
            StringBuffer sb = new StringBuffer(m_fileName);
            sb.append(i);
            String testFileName = sb.toString();
            // test if it exists 
            File f = new File(testFileName);
            if(!f.exists())
            {
                // this wasn't in use, so we'll use it
                return testFileName;
            }
        }
        throw new Error("Unable to generate temporary file name");
    }

    private Date dateFromLine(String line)
    {
        Date d = null;
        try
        {
            // Needs more than 10 characters, the first 10 holding three dot-separated numbers; a
            // non-numeric part gives null.
            if(line != null && line.length() > 10)
            {
                // base line off of year.month.day from "standard" output line
                String dateStr = line.substring(0, 10);

                StringTokenizer st = new StringTokenizer(dateStr, ".");
                int year = Integer.parseInt(st.nextToken());
                int month = Integer.parseInt(st.nextToken());
                int day = Integer.parseInt(st.nextToken());

                // use the end of the day so every entry from that day counts
                GregorianCalendar cal = new GregorianCalendar(year, month - 1, day, 23, 59);
                // The month was passed as month - 1 because Calendar months start at 0.
                d = cal.getTime();
            }
        }
        catch(NumberFormatException nfe)
        {
            d = null;   // just to make sure
        }
        catch(NoSuchElementException nsee)
        {
            d = null;
        }
        return d;
    }


    private int    m_days;
    private Date   m_chopDate;
    private String m_fileName;
}
