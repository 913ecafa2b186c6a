package com.novell.application.install;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.StringTokenizer;

/**
	A message file sink used to output information bound for the user.

	This is a minimal implementation of an information log file.  
	The InstallLog writes a sequential text file and outputs any
	status information, warnings or errors from the install objects
	to the log file.
*/
public class InstallLog 
{
	static PropertiesMsgFile messages = new PropertiesMsgFile();
	static DateFormatter      dateFormat = new DateFormatter();

	public static final int DEBUG_DETAIL  = 4;
	public static final int DEBUG         = 3;
	public static final int DETAIL        = 2;
	public static final int GENERAL       = 1;
	public static final int QUIET         = 0;
	
	public static final int TOTAL_ERRORS		=	5;
	public static final int UNKNOWN_ERROR		=	4;
	public static final int FATAL_ERROR			=	3;
	public static final int RECOVERABLE_ERROR	=	2;
	public static final int WARNING				=	1;
	public static final int INFORMATIONAL		=	0;


	static final int DEFAULT_NUM_SESSIONS             =  1;
	static final int DEFAULT_LOG_FILE_SIZE            = 1000000;
	static final String DEFAULT_FILE_PATH			  = "";
	static final String DEFAULT_FILE_NAME			  = "LOG1.LOG";

	static final String RECORD_SEPARATOR              = "______\r\n";
	static final String END_MARKER 					  = "*** LOG END MARKER, DO NOT REMOVE ***";

	static final int LINE_LENGTH 					  = 78;
	static final int INITIAL_OFFSET 				  = 0;
	static final int NUMBER_OF_LINES 				  = 5;
	static final int DOUBLE_BYTE 					  = 1;

	static private String fatalString			= null;
	static private String recoverableString	= null;
	static private String warningString	= null;
	static private String informString	= null;
	static private String unknownString	= null;
	static private String objectString	= null;

		// Stack up our statistics so we got them when we want them.	
	private int fatalCount       = 0;
	private int recoverableCount = 0;
	private int warningCount     = 0;
	private int informCount      = 0;
	private int unknownCount     = 0;
	private int totalCount       = 0;

	private String path = null;
	private String logFormattingEOL = "\r\n";
	private String logFormattingTAB = "    ";
	private String logFormattingTOK = " ";
	private boolean  logFormatting = true;

	int numberOfSessions        = DEFAULT_NUM_SESSIONS;
	long maxLogFileSize 		= (long)DEFAULT_LOG_FILE_SIZE;
	public  int allowableVerbosity   = DEBUG_DETAIL; 
	private long recordCounter;
	private RandomAccessFile raFile;

	public InstallLog(int verbosity,int numberOfSessions) 
	{
		setAllowableVerbosity(verbosity);
		setNumberOfSessions(numberOfSessions);
	}

	/**
		Open or create a sequential file, to be used as an information
		log file.  Each entry is separated by a line of six underscores
		"______".  The end of the log file is marked with a tag:
		"*** LOG END MARKER, DO NOT REMOVE ***".

		@param path				The system path to the file.  This is
								is applicable for absolute pathing
								structures, may be ignored if not
								applicable.
		@param logName			The name of the file.
	*/
	public void createLogFile(String path, String logName) 
	{
		createLogFile(path,logName,DEFAULT_LOG_FILE_SIZE, false);
	}

	public void createLogFile(String path, String logName, int maxFLSize) 
	{
		createLogFile(path,logName,maxFLSize, false);
	}

	/**
	 * Scans for END_MARKER so a reopened log resumes where the last close stopped. If no marker is
	 * found, writing restarts at offset 0 over the old content.
	 */
	public void createLogFile(String path, String logName, int maxFLSize, boolean overwrite) 
	{
		setMaxLogFileSize(maxFLSize);

		File theLogFile = new File(path,logName);
		this.path = theLogFile.getPath();

		try 
		{
			// Deleting first makes the new RandomAccessFile start empty, so the scan below finds
			// nothing and writing begins at 0.
			if (overwrite)
				theLogFile.delete();

			this.raFile = new RandomAccessFile(theLogFile,"rw");

			// Need to read through the entire file.  
			boolean findingEnd = false;
			long   counter = 0;
			long   startPosition;
			String tempStr;

			// Skip to the start position to begin reading the file.
			raFile.seek(startPosition = 0);
			while((tempStr=raFile.readLine()) != null) 
			{
				if(tempStr.startsWith(END_MARKER)) 
				{
					findingEnd = true;
					break;
				}
				// Only non-marker lines advance counter, so when the marker is hit it holds the
				// offset where the marker line starts. The marker is then overwritten by the next
				// write.
				counter = raFile.getFilePointer();
			}					

			if(findingEnd)
				startPosition = counter;
			else
				startPosition = 0;

			setRecordCounter(startPosition);
			raFile.seek(startPosition);

			Object[] args = {(Object)dateFormat.format(new Date())};
			writeLogFileString(messages.getMessage("InstallLog.openMessage", args));
		}
		catch (IOException ex) 
		{
			System.out.println("Could not create file :"+theLogFile);
			// With raFile null, every later write and close silently does nothing.
			raFile = null;
		}

		// Runs even when the open failed, so counting still works without a file.
		initStatistics();
	}

	/**
	 * Joins all lines, then rewraps on spaces into lines shorter than LINE_LENGTH, indenting
	 * continuations with logFormattingTAB. Each CR or LF counts as a separator by itself, and runs
	 * of separators collapse. Example: with 70 characters already on the line, a 10-character
	 * token gives 80 >= 78 and starts a new line.
	 */
	private String parseString(String logMessage)
	{
		StringBuffer sb = new StringBuffer();
		StringBuffer sb2 = new StringBuffer();
		StringTokenizer st = null;
		String nextToken = null;
		String singleLine = null;

		st = new StringTokenizer(logMessage, logFormattingEOL);

			// Join the message lines into a single line
		while(st.hasMoreTokens())
			sb.append(st.nextToken()).append(logFormattingTOK);

		singleLine = sb.toString();
		sb.setLength(0);

		st = new StringTokenizer(singleLine, logFormattingTOK);

		nextToken = new String();

		while(st.hasMoreTokens())
		{
			nextToken = st.nextToken();
			// A token of 78 or more characters fails this test even on an empty line. It lands on
			// its own indented line after an empty one.
			if(sb.length()+nextToken.length()<LINE_LENGTH)
				sb.append(nextToken).append(logFormattingTOK);
			else
			{
				sb2.append(sb.toString()).append(logFormattingEOL);
				sb.setLength(0);
				sb.append(logFormattingTAB).append(nextToken).append(logFormattingTOK);
			}
		}
		sb2.append(sb.toString());
		return(sb2.toString());
	}

	public void setLogFormatting(final boolean logFormatting) 
	{
			this.logFormatting = logFormatting;
	}

	/**
	 * Writes at the current position and wraps to offset 0 when the tracked position plus this
	 * message would pass maxLogFileSize. Example: max 1000000, counter 999990, 20 bytes gives
	 * 1000010, so the write starts at 0 and the counter becomes 20. A message is never split
	 * across the wrap.
	 */
	public void writeLogFileString(String message) 
	{
		long charCount;

		if(raFile == null)
			return;

		try 
		{		  			 	
			// Counting is in bytes of the platform default charset, not characters.
			byte[] data = message.getBytes();
			charCount = getRecordCounter() + data.length ;
			if(charCount>maxLogFileSize) 
			{
				raFile.seek(0);
				charCount = data.length; 
			}
			raFile.write(data);
			setRecordCounter(charCount);
		}
		catch (IOException ex) 
		{
			System.out.println("ERROR writing to a file: "+raFile);
		}
	}


	/*
		Write a string to the Information log file.

		@param object						  The object throwing the message.
		@param verbosity					  The verbosity level of the given sinkMessage.
		@param severity 					  The severity level of the given sinkMessage.
		@param sinkMessage					  The message to be output to the sink.
	*/
	public void writeLogFile(Object object, int verbosity, int severity, String sinkMessage) 
	{
		StringBuffer sb = new StringBuffer();
		String finalMessage = new String();
		String objectName;

		// Counted before filtering, so messages hidden by verbosity still appear in the totals
		// written at close.
		accumulateStatistics(object, verbosity, severity, sinkMessage);

        if(!filter(object, verbosity, severity, sinkMessage))
			return;

		// A null object throws NullPointerException here.
		objectName = object.toString();
		objectName=((objectName.startsWith("com.novell.application.install.")) ? objectName.substring(("com.novell.application.install.").length()) : objectName);
		if (objectString == null) objectString = messages.getMessage("InstallLog.object");

		sb.append(severityToString(severity)).append(": ").append(sinkMessage);
	
		if(logFormatting)
			finalMessage = parseString(sb.toString());
		else
			finalMessage = sb.toString();

		sb.setLength(0);
		sb.append(RECORD_SEPARATOR).append(objectString).append(": ").append(objectName).append("\r\n").append(finalMessage).append("\r\n");

		writeLogFileString(sb.toString());
	}

	/**
	 * category is ignored.
	 */
	public void writeLogFile(Object object, int category, int verbosity, int severity, String sinkMessage) 
	{
		writeLogFile(object, verbosity, severity, sinkMessage);
	} 

	/*
		Write the statistics, the close date and the end marker,
		then close the log file.
	*/
	public void closeLogFile() 
	{
		if(raFile == null)
			return;

		try 
		{		  			 	
			// The end marker must be the last thing written, because createLogFile resumes at it
			// on reopen.
			writeLogFileString(RECORD_SEPARATOR);

			// This order must match the placeholders in the InstallLog.statsMessage text.
			Object[] arg1 = { new Integer(getStatistics("fatal")),new Integer(getStatistics("recover")),new Integer(getStatistics("unknown")),new Integer(getStatistics("warning")),new Integer(getStatistics("inform")),new Integer(getStatistics("total")) };
			writeLogFileString(messages.getMessage("InstallLog.statsMessage", arg1));

			Object[] arg = {(Object)dateFormat.format(new Date())};
			writeLogFileString(messages.getMessage("InstallLog.closeMessage", arg));

			writeLogFileString(END_MARKER+"\r\n");

			raFile.close();	
			// Prevents a second close and drops later writes. If an IOException occurs above,
			// raFile keeps its value.
			raFile = null;
		}
		catch (IOException ex) 
		{
			System.out.println("ERROR closing file: "+raFile);
		}			
	}


	void setAllowableVerbosity(int verbosity) 
	{
		allowableVerbosity = verbosity;
	}

	void setNumberOfSessions(int sessionCount) 
	{
		numberOfSessions = sessionCount;
	}

	void setMaxLogFileSize(int size) 
	{
		maxLogFileSize = size;
	}

	void setRecordCounter(long startPosition) 
	{
		recordCounter = startPosition;
	}

	long getRecordCounter() 
	{
		return(recordCounter);
	}

	/*
		Converts the InstallLog class severity number to an english (or native language) string.

		@param severity 			An instance of InstallLog.severity
		@return						The equivilant severity string
	*/
	public String severityToString(int severity) 
	{
		switch(severity) 
		{
		case INFORMATIONAL:
			if (informString == null) 
				informString = messages.getMessage("InstallLog.inform");
			return(informString);
		case WARNING:
			if (warningString == null) 
				warningString = messages.getMessage("InstallLog.warning");
			return(warningString);
		case RECOVERABLE_ERROR:
			if (recoverableString == null) 
				recoverableString = messages.getMessage("InstallLog.recoverable");
			return(recoverableString);
		case FATAL_ERROR:
			if (fatalString == null) 
				fatalString = messages.getMessage("InstallLog.fatal");
			return(fatalString);
		default:
			if (unknownString == null) 
				unknownString = messages.getMessage("InstallLog.unknown");
			return(unknownString);
		}
	}

	/** 
		Returns true when the message's verbosity is within the allowed level.
	 */
	public boolean filter(Object object, int verbosity, int severity, String message)
	{
		if (verbosity<=allowableVerbosity)
			return(true);
		else
			return(false);
	}

	void initStatistics()
	{
		totalCount       = 0;
		unknownCount     = 0;
		informCount      = 0;
		warningCount     = 0;
		recoverableCount = 0;
		fatalCount       = 0;
	}

	/**
	 * Every call raises totalCount, including informational ones, and any unmatched severity
	 * counts as unknown.
	 */
	void accumulateStatistics(Object object, int verbosity, int severity, String sinkMessage) 
	{
		totalCount++;

		switch(severity) 
		{
		case INFORMATIONAL:
            informCount++;
			break;
		case WARNING:
            warningCount++;
			break;
		case RECOVERABLE_ERROR:
            recoverableCount++;
			break;
		case FATAL_ERROR:
            fatalCount++;
			break;
		default:
            unknownCount++;
			break;
		}
	}

	/*
		This will accept the following query parameters:
			"fatal","recover","warning","inform","unknown","total"
		and it will return the accumulated statistics since the
		file has been opened. If it can't decide on the name or the
		type it will return a -1.
	 */
	public int getStatistics( String type ) 
	{
		if ( type.equalsIgnoreCase("fatal") ) 
		{
			return(fatalCount);
		}
		else if ( type.equalsIgnoreCase("recover") ) 
		{
			return(recoverableCount);
		}
		else if ( type.equalsIgnoreCase("warning") ) 
		{
			return(warningCount);
		}
		else if ( type.equalsIgnoreCase("inform") ) 
		{
			return(informCount);
		}
		else if ( type.equalsIgnoreCase("unknown") ) 
		{
			return(unknownCount);
		}
		else if ( type.equalsIgnoreCase("total") ) 
		{
			return(totalCount);
		}
		else
			return(-1);
	}

	public int getStatistics( int type ) 
	{
		if ( type == FATAL_ERROR ) 
		{
			return(fatalCount);
		}
		else if ( type == RECOVERABLE_ERROR ) 
		{
			return(recoverableCount);
		}
		else if ( type == WARNING ) 
		{
			return(warningCount);
		}
		else if ( type == INFORMATIONAL ) 
		{
			return(informCount);
		}
		else if ( type == UNKNOWN_ERROR ) 
		{
			return(unknownCount);
		}
		else if ( type == TOTAL_ERRORS ) 
		{
			return(totalCount);
		}
		else
			return(-1);
	}

	/**
	 * Null until createLogFile runs; it is set even if opening the file failed.
	 */
	public String getLogFilePath () 
	{
		return(this.path);
	}
}
