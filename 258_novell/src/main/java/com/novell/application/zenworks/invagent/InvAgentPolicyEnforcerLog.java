/*
 * Writes policy-enforcer alarms as labelled text lines to a log file whose directory and name are
 * held in static fields. setLogDir or reinitLogDir set the location, and the marker "empty" means
 * the working directory. LogAlarm then formats a timestamp, type, summary, severity and state and
 * writes them to the resolved file. Separators come from the file.separator property, with a
 * backslash whenever reading it fails.
 */
package com.novell.application.zenworks.invagent;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;

/*
  @ Log file for policy enforcer alarms 
   and error messages
*/
public class InvAgentPolicyEnforcerLog
{ 
    /**
     * Written before a record only when the file is opened for appending.
     */
    private static String recordSeparator = "+++++++++++++++++++++++++++++++++++++++";

    /**
     * Formatted lines of the most recent alarm, rebuilt by each LogAlarm call.
     */
    private static String AlarmTime = null;
    private static String AlarmType = null;
    private static String AlarmSummary = null;
    private static String AlarmSeverity = null; 
    private static String AlarmState = null;
    private static String AlarmLogDirectory  = null;
    private static String FixedlogFile = null;
    private static String logPathSeparator = null;

    // default constructor
    public InvAgentPolicyEnforcerLog()
    {
    }

    /**
     * A directory of "default" is stored as the marker "empty", which LogAlarm reads as the
     * working directory with the fixed default name. Any other directory is stored ending in the
     * separator, e.g. "/var/log" becomes "/var/log/" where the separator is '/'. LogDir must not
     * be null.
     */
    public static void setLogDir(String logfile, String LogDir)
    {
       FixedlogFile = logfile;

       String pathSep = InvAgentPolicyEnforcerLog.getPathSeparator();

       // getPathSeparator signals failure with a string starting "Error" rather than null, so this
       // test is what selects the backslash fallback.
       if( pathSep.startsWith("Error") == true)
       {
          pathSep = "\\" ;
       }


       if ( LogDir.equals("default") ) 
       {
          AlarmLogDirectory = "empty";
          return;
       }

       if(LogDir.endsWith(pathSep))
       {
          AlarmLogDirectory = LogDir;
          return;
       }

       if(pathSep == null)
       {
          AlarmLogDirectory = LogDir;
       }
       else
       {
          AlarmLogDirectory = LogDir + pathSep;
       }
    }
	
    /**
     * A null property also lands in the Exception branch, because new String(null) throws.
     */
    private static String getPathSeparator()
    {
       String pathSeparator;

       try
       {
           pathSeparator = new String(System.getProperty("file.separator"));
       }
       catch(java.lang.SecurityException e)
       {
           pathSeparator = "Error_Security";
       }
       catch(Exception ex)
       {
           pathSeparator = "Error_Exception"; 
       }

       return pathSeparator;
    }

    public void setPathSeparator(String PathSeparator)
    {
       logPathSeparator = PathSeparator;
    }

   /**
    * Returns "default" until a directory is set. After setLogDir with "default" it returns
    * "empty".
    */
   public static String getLogDir()
   {
      String tempstring = "default";

      if(AlarmLogDirectory == null)
      {
         return tempstring;
      }
      else
      {
         return AlarmLogDirectory;
      }
   }

   public static String getLogFile()
   {
      String tempstring = "INVAGENTPOLICYENFORCER.LOG";

      if(FixedlogFile == null)
      {
          return tempstring;
      }
      else
      {
          return FixedlogFile;
      }
    }

    /**
     * Stores the name and directory as given, without adding a separator or mapping "default". It
     * then deletes the resolved log file if it exists, reporting the result and any error only on
     * standard output.
     */
    public static void reinitLogDir(String defaultstring, String LogDir)
    {

    	boolean	iaMEFileExists = false;
    	String logFile = null;
        String pathSeparator = null;

        pathSeparator = InvAgentPolicyEnforcerLog.getPathSeparator();

        if( pathSeparator.startsWith("Error") == true)
        {
           pathSeparator = "\\" ;
        }

        FixedlogFile = defaultstring;
        AlarmLogDirectory = LogDir;
        
    	if(AlarmLogDirectory != null && AlarmLogDirectory.equals("empty") != true)
	    {
                  // workingDirectory getting set
                  if (pathSeparator != null)
                  {
                     if (AlarmLogDirectory.endsWith(pathSeparator))
                     {
                        logFile = AlarmLogDirectory + FixedlogFile;
                     }
                     else
                     {
                        logFile = AlarmLogDirectory + pathSeparator + FixedlogFile;
                     }
                  }
                  else
                  {
                     logFile = AlarmLogDirectory ;
                  }
       }
       else 
               {
        // user.dir is used as it is.
                logFile = defaultstring;
       }

       // Create a new File object with given file name
       File mLogFile = new File(logFile);

    	if ( mLogFile!= null)
    	{
    		try
    		{
    			if(mLogFile.exists())
    			{
            boolean mFileDel = mLogFile.delete();
    	                if(mFileDel == true)
    	                {
    	      	            System.out.println("Inventory Agent: Successful in deleting log file " + logFile);
    	                }
    	                else
    	                {	
    	                    System.out.println("Inventory Agent: Error deleting log file " + logFile);
    	                }
             }
    		}

    		catch (java.lang.SecurityException se)
    		{
                            System.out.println("Inventory Agent: Error verifying presence of log file " + logFile + ", " + se.toString());
    			    return; 
    		}

    		catch (Exception e)
    		{
                            System.out.println("Inventory Agent: Error verifying presence of log file " + logFile + ", " + e.toString());
    			    return;
    		}
       }
    }

    /**
     * Returns false only when checking for the log file throws. Write failures are printed, and
     * the method still returns true.
     */
    public static boolean LogAlarm(String type, String summary, String severity, String state)
    {
 		BufferedWriter mWriter			= null;
 		boolean iaMEFileExists				= false;
 		File mFile				= null;
 		String logFile		= null;
        String pathSeparator = null;
        String defaultLogFile="INVAGENTPOLICYENFORCER.LOG";

        Date currentDate					= null;
      
        pathSeparator = InvAgentPolicyEnforcerLog.getPathSeparator();

        if( pathSeparator.startsWith("Error") == true)
        {
           pathSeparator = "\\" ;
        }

        currentDate = new Date(System.currentTimeMillis());
	    DateFormat	dateTimeFormat = DateFormat.getDateTimeInstance();
        AlarmTime = "TimeStamp: " + dateTimeFormat.format(currentDate);
        AlarmType = "Alarm Type: "+ type;
        AlarmSummary = "Summary: " + summary;
        AlarmSeverity = "Severity: " + severity; 
        AlarmState = "State: " + state;

    	// With no directory or the "empty" marker, the constant default name is used in the
    	// working directory, even if setLogDir or reinitLogDir stored a different file name.
    	if(AlarmLogDirectory != null && AlarmLogDirectory.equals("empty") != true)
    	{
      // workingDirectory getting set
                  if (pathSeparator != null)
                  {
                     if (AlarmLogDirectory.endsWith(pathSeparator))
                     {
                        logFile = AlarmLogDirectory + FixedlogFile;
                     }
                     else
                     {
                        logFile = AlarmLogDirectory + pathSeparator + FixedlogFile;
                     }
                  }
                  else
                  {
                     logFile = FixedlogFile;
                  }
    	}
    	else 
            {
        // user.dir is used as it is.
                logFile = defaultLogFile;
    	  }

    	// Create a new File object with given file name
    	mFile = new File(logFile);

            boolean fileExistsP	= false;

    	if ( mFile!= null)
    	{
    		try
    		{
    			// An existing log is deleted first. Only when that delete fails is the file opened
    			// for appending with the separator, so after a successful delete the file holds
    			// just this alarm.
    			if(mFile.exists())
    			{
            fileExistsP = true;
            boolean mFileDel = mFile.delete();
    	          if(mFileDel == true)
    	          {
    	      	      fileExistsP = false;
    	          }
             }
    		}

    		catch (java.lang.SecurityException se)
    		{
               System.out.println("Inventory Agent: Error verifying presence of log file " + logFile + ", " + se.toString());
    			    return false; 
    		}

    		catch (Exception e)
    		{
               System.out.println("Inventory Agent: Error verifying presence of log file " + logFile + ", " + e.toString());
    			    return false;
    		}
        }

        try
        {
              if (fileExistsP == true)
                  mWriter = new BufferedWriter(new FileWriter(logFile, true));
              else
                  mWriter = new BufferedWriter(new FileWriter(logFile));

              if(fileExistsP == true)
              {
                    mWriter.write(recordSeparator,0,recordSeparator.length());
                    mWriter.newLine();
              }

	          // Each record is five lines, in this order: time, type, summary, severity, state.
	          mWriter.write(AlarmTime,0,AlarmTime.length());
              mWriter.newLine();

	          mWriter.write(AlarmType,0,AlarmType.length());
              mWriter.newLine();

	          mWriter.write(AlarmSummary,0,AlarmSummary.length());
              mWriter.newLine();

	          mWriter.write(AlarmSeverity,0,AlarmSeverity.length());
              mWriter.newLine();

	          mWriter.write(AlarmState,0,AlarmState.length());
              mWriter.newLine();

              mWriter.close();
        }

        catch (java.io.IOException ioe)
        {
               System.out.println("Inventory Agent: Error writing error information into  " + logFile + ", " + ioe.toString());
        }

        catch (Exception le)
        {
               System.out.println("Inventory Agent: Error writing error information into " + logFile + ", " + le.toString());
        }

    return true;
}   // LogAlarm()


/**
 * Writes one sample alarm with the unset defaults, i.e. to INVAGENTPOLICYENFORCER.LOG in the
 * working directory.
 */
public static void main (String args[])
{

    InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", "Error in reading locally available policy", "Critical", "Operational");
}


} // InvAgentPolicyEnforcerLog
