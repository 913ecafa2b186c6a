package com.novell.application.zenworks.autowsmanagement.util;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Date;

/**
 * The log of the workstation import and removal services: each message with its time and level
 * (0 and 1 errors and results, 2 and 3 progress) goes to the console and, once a log file is
 * named, is appended to it.
 */
public class EventLog
{
    private static String logFileName = null;

    public static String getLogFileName()
    {
        return logFileName;
    }

    public static void setLogFileName(String name)
    {
        logFileName = name;
    }

    public static synchronized void log(String message, int level)
    {
        String line = DateFormat.getDateTimeInstance().format(new Date()) + " [" + level + "] " + message;
        System.out.println(line);
        if (logFileName != null)
        {
            try
            {
                PrintWriter out = new PrintWriter(new FileWriter(logFileName, true));
                out.println(line);
                out.close();
            }
            catch (IOException e)
            {
                System.out.println(e);
            }
        }
    }
}
