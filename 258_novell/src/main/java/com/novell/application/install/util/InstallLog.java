package com.novell.application.install.util;

import com.novell.application.install.InstallObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * InstallLog Class: This class is designed to all logging of messages from the
 * install API. Log class can be used as is or can be overridden.
 */
/**
 *
 * Todo:
 *
 *  1) Add support for verbosity and severity filtering by adding methods: allowedVerbity() allowedSeverity().
 *  2) Add support for null Object in writeLogFile. It assumes that Object is non-null.
 *
 */

public class InstallLog {
	/**
	 * Shared by every log; the severity labels below are also loaded once and shared.
	 */
	static PropertiesMsgFile messages = new PropertiesMsgFile();
 	static DateFormatter dateFormat = new DateFormatter(); 
	
	public static final int DEBUG_DETAIL = 4;	// Lots of detailed information would flow.
	public static final int DEBUG = 3;					// Moderate amount of information used only for debugging problems.
	public static final int DETAIL = 2;				// Extended information.
	public static final int GENERAL = 1;				// General information would flow.
	public static final int QUIET = 0; 					// Only special cases.

	public static final int UNKNOWN_ERROR = 4;		// This condition is really unexpected.
	public static final int FATAL_ERROR = 3;			// A non-recoverable error occurred.
	public static final int RECOVERABLE_ERROR = 2;	// Something did not work but we seem to be able to recover.
	public static final int WARNING = 1;					// Something did not work but we continue anyway.
	public static final int INFORMATIONAL = 0;		// Just letting you know what is going on. 

	public static final int TOTAL_ENTRIES = -1;	

	final static int DEFAULT_NUM_SESSIONS = 1;
	final static int DEFAULT_LOG_FILE_SIZE = 1000000;
	final static String DEFAULT_FILE_PATH = "";							// Should there be a better default.
	final static String DEFAULT_FILE_NAME = "LOG1.LOG";

	/**
	 * Starts each record and the closing statistics block.
	 */
	final static String RECORD_SEPARATOR = "______\r\n";	// The record separator string. Should be at the beginning and the end of the record.
	/**
	 * Marks where the next session starts writing; it is overwritten by that session and written
	 * again on close.
	 */
	final static String END_MARKER = "*** LOG END MARKER, DO NOT REMOVE ***";	// The magical end marker used to set the appending point.  Should this be public.
	final static int LINE_LENGTH = 78;

	final static int INITIAL_OFFSET = 0;
	final static int NUMBER_OF_LINES = 5;
	final static int DOUBLE_BYTE = 1;

	private static String fatalString;
	private static String recoverableString;
	private static String warningString;
	private static String informString;
	private static String unknownString;
	private static String objectString;

	private int fatalCount, recoverableCount, warningCount, informCount, unknownCount, totalCount;
	private String path;

	//the following four variables are used to flush the logFile, when 
	//something bad happen and not all the statistic of closeLog is/can be written.
	String flushFilePath = null;
	String flushFileName = null;
	int flushFileSize = 0;
	boolean flushOverWrite = false;
	
	//if the following are true, then the logfiles formated with
	//linefeeds and/or tabs between words according to ..
	private String logFormattingEOL = "\r\n";					// readable option : "\r\n"
	private String logFormattingTAB = "    ";					// readable option : "    "
    private String logFormattingTOK = " ";						// readable option : " "
	private boolean logFormatting = true;		// DEBUG option:to log record the same way as set by the Object

	int numberOfSessions = DEFAULT_NUM_SESSIONS;
	long maxLogFileSize = DEFAULT_LOG_FILE_SIZE;			// Maximum size of the log file in bytes.
	public int allowableVerbosity = DEBUG_DETAIL;			// Default Verbosity set to very detailed.

	/**
	 * Byte offset of the next write, which the wrap check in writeLogFileString uses.
	 */
	private long recordCounter;
	private RandomAccessFile raFile;

	/**
	 * Log Constructor.
	 */
	public InstallLog(int allowableMessageVerbosity, int allowableNumberOfSessions) {
		setAllowableVerbosity(allowableMessageVerbosity);
		setNumberOfSessions(allowableNumberOfSessions);
	}

	/**
	 * accumulateStatistics(): Accumulate statistics for the session.
	 */
	void accumulateStatistics(Object source, int verbosity, int severity, String messageText) {
    	// Counts every message before filtering, so filtered messages still appear in the
    	// statistics. Severities other than 0 to 3, including UNKNOWN_ERROR, count as unknown.
    	totalCount++;
    	switch (severity) {
		    case FATAL_ERROR:
		        {
		        	fatalCount++;
		            break;
		        }
		    case RECOVERABLE_ERROR:
		        {
		        	recoverableCount++;
		            break;
		        }
		    case WARNING:
		        {
		        	warningCount++;
		            break;
		        }
		    case INFORMATIONAL:
		        {
		        	informCount++;
		            break;
		        }
            default:
		        {
		        	unknownCount++;
		            break;
		        }
    	}
	}	

	/**
	 * closeLogFile()
	 * This method will close the log file.
	 */
	public void closeLogFile() {
		// Once closed, raFile is null, so later writes are skipped and a second close does
		// nothing.
		if (raFile == null) return;

		try {
			// Statistics, close message and end marker are written in that order before the close,
			// so the marker ends the session.
			writeLogFileString(RECORD_SEPARATOR);
			Object[] messageArguments = {
							new Integer(getStatistics(FATAL_ERROR)),
							new Integer(getStatistics(RECOVERABLE_ERROR)),
							new Integer(getStatistics(DEBUG_DETAIL)),
							new Integer(getStatistics(WARNING)),
							new Integer(getStatistics(INFORMATIONAL)),
							new Integer(getStatistics(TOTAL_ENTRIES))};
			writeLogFileString(messages.getMessage("InstallLog.statsMessage", messageArguments));

			messageArguments = new Object[1];
			messageArguments[0] = dateFormat.format(new Date());
			writeLogFileString(messages.getMessage("InstallLog.closeMessage", messageArguments));	
			writeLogFileString(END_MARKER + "\r\n");

			raFile.close();
			raFile = null;
		} catch (IOException e) {
			System.out.println("ERROR closing file: " + raFile);
		}
	}

	/**
	 * Creates or opens the log file using the default log file size.
	 */
	 public void createLogFile(String logFilePath, String logFileName) {
		createLogFile(logFilePath, logFileName, DEFAULT_LOG_FILE_SIZE, false);
	}

	public void createLogFile(String logFilePath, String logFileName, int logFileSize) {
		createLogFile(logFilePath, logFileName, logFileSize, false);
	}

	public void createLogFile(String logFilePath, String logFileName, int logFileSize, boolean overWriteLog) {
		long startLogCounter = 0;
		boolean endMarkerFound = false;
		flushFilePath = logFilePath;
		flushFileName = logFileName;		
		flushFileSize = logFileSize;		
		flushOverWrite = overWriteLog;

		setMaxLogFileSize(logFileSize);

		File lf = NINativeRoutines.getLocalFile(logFilePath);
		if(!lf.exists()) {
			lf.mkdirs();		// Note that this should only happen the initial time if creating multiple log files.
		}

		File logFile = new File(NINativeRoutines.getLocalFile(logFilePath), logFileName);
		path = logFile.getPath();

		try {
			if(overWriteLog)
				logFile.delete();

			raFile =  new RandomAccessFile(logFile, "rw");

	        String lineBuffer;
    
		    raFile.seek(0L);
	    
			//Find the end marker before continuing.
			long linePosition = raFile.getFilePointer();
			// Scans line by line for the end marker and keeps the offset where that line starts.
			// The new session overwrites the marker line and appends after the previous sessions.
			while((lineBuffer = raFile.readLine()) != null) {
				if(lineBuffer.startsWith(END_MARKER)) {
					startLogCounter = linePosition;
					endMarkerFound = true;
					break;
				}
				linePosition = raFile.getFilePointer();
			}
			
			//The cursor stays at the beginning of the file if no end marker found.
			setRecordCounter(startLogCounter);
			// Without a marker, this stays at 0 and the new session writes over the start of any
			// existing content.
			raFile.seek(startLogCounter);

			//timeStamp, Object, Task, Status
			Object[] messageArguments = new Object[1];
			messageArguments[0] = dateFormat.format(new Date());
			writeLogFileString(messages.getMessage("InstallLog.openMessage", messageArguments));	
		}
		catch(IOException e) {
			e.printStackTrace();
			System.out.println("Could not create file :" + logFile);
			// After a failed open, every later write is silently skipped.
			raFile =  null;
		}

		// Runs even when the open failed, so each createLogFile call starts counts from zero.
		initStatistics();	// Initialize the statistics at the start of each session

	}

	/**
     * flushLogFile()
     * Closes the log file, writing the statistics, and reopens it with the same settings.
	 */
	public void flushLogFile() {
		System.out.println("InstallLog.flushLogFile:Called.");
		
		if (raFile == null) {
			return;
		}
		
		// print statistics first
		closeLogFile();
		
		// now reopen the file with the same settings
		createLogFile(flushFilePath, flushFileName, flushFileSize, flushOverWrite);
	}



	/**
	 * filter(Object, int, int, String): The log method should call this method
	 * when making a decision to write a log statement.  This method should return true or false based on
	 * verbosity, severity, and messageText and perform any other processing before allowing the message
	 * text to be logged.  The default implementation always returns true.  Subclasses may also implement a more elaborate filter.
	 */
	public boolean filter(Object source, int verbosity, int severity, String messageText) {
		return true;
	}

	public String getLogFilePath() {
		return path;
	}
	/**
	 * getRecordCounter()
	 */
	long getRecordCounter() {
		return recordCounter;
	}

	/**
	 * getStatistics():  Provide statistics about the messages entered in the log.
	 * @param arg is one of the constants UNKNOWN_ERROR, FATAL_ERROR, RECOVERABLE_ERROR, WARNING, INFORMATIONAL, TOTAL_ENTRIES
	 */

	public int getStatistics(int arg) {
		if (arg == FATAL_ERROR) return fatalCount;
    	else if (arg == RECOVERABLE_ERROR) return recoverableCount;
    	else if (arg == WARNING) return warningCount;
    	else if (arg == INFORMATIONAL) return informCount;
    	else if (arg == UNKNOWN_ERROR) return unknownCount;
    	else if (arg == TOTAL_ENTRIES) return totalCount;
    	else return -1;
	}	

	/**
	 * initStatistics():  Initialize the statistics at the start of each session.
	 */
	void initStatistics() {
		totalCount = unknownCount = informCount = warningCount = recoverableCount = fatalCount = 0;
	}	

	/**
	 * parseString(String): Used to format the log file such that lines are wrapped at LINE_LENGTH
	 * using markers(eol and tab characters).  Strings already containing eol or tab characters are returned unchanged.
	 */
	private String parseString(String value) {		
		// Text that already has a newline or tab after its first character is left as formatted.
		if(value.indexOf("\n") > 0 || value.indexOf("\t")  > 0 ) return value;
		
		StringBuffer buf = new StringBuffer();
		String token = new String();
		StringBuffer tmpBuf  = new StringBuffer();

        // Greedy wrap: a word joins the line while line plus word stays under 78 characters.
        // Otherwise the line ends with logFormattingEOL and the next one starts with the
        // four-space indent.
        StringTokenizer st = new StringTokenizer(value, logFormattingTOK);
    	while (st.hasMoreTokens())
    	{
            token = st.nextToken();            
    		if( buf.length() +  token.length() < LINE_LENGTH ) 
            {		
                buf.append(token).append(logFormattingTOK);
            } 
            else 
            {         	
        		tmpBuf.append(buf.toString()).append(logFormattingEOL);        		
                buf.setLength(0);           	     		
        		buf.append(logFormattingTAB).append(token).append(logFormattingTOK);        		
    		}
        }
		
		tmpBuf.append(buf.toString());
		return tmpBuf.toString();
	}

	/**
	 * setAllowableVerbosity(int):
	 */
	public void setAllowableVerbosity(int av) {
		allowableVerbosity = av;
	}

	public void setLogFormatting(boolean logFormatting) {
		this.logFormatting = logFormatting;
	}
	/**
	 * setMaxLogFileSize(int):
	 */
	void setMaxLogFileSize(int mls) {
		maxLogFileSize = mls;		// Maximum size of a log file in bytes.
	}

	/**
	 * setNumberOfSessions(int):
	 */
	void setNumberOfSessions(int ns) {
		numberOfSessions = ns;
	}

	/**
	 * setRecordCounter(long):
	 */
	void setRecordCounter(long rc) {
		recordCounter = rc;
	}

	public String severityToString(int severity ) {
		switch( severity ) {
			case INFORMATIONAL:
			if (informString == null)
				informString = messages.getMessage("InstallLog.inform");
	
				return informString;
			case WARNING:
			if (warningString == null)
	   				warningString = messages.getMessage("InstallLog.warning");
	    		
	    		return warningString;
			case RECOVERABLE_ERROR:
			if (recoverableString == null)
	   			recoverableString = messages.getMessage("InstallLog.recoverable");
	
	    		return recoverableString;
			case FATAL_ERROR:
	    		if (fatalString == null)
	   				fatalString = messages.getMessage("InstallLog.fatal");
	    		return fatalString;
	    		
			default:
				if (unknownString == null)
	    			unknownString = messages.getMessage("InstallLog.unknown");
	    			
	    		return unknownString;
	    		
		}

	}

    /**
     * writeLogFile(Object, int, int, String) : writes a record consisting of the source object,
     * the severity and the message text.
	 * @param source
	 * @param verbosity
	 * @param severity
	 * @param messageText
	 */
	public void writeLogFile(Object source, int verbosity, int severity, String messageText) {
		// Statistics are counted before filter is consulted.
		accumulateStatistics(source, verbosity, severity, messageText);
		if (filter(source, verbosity, severity, messageText) ) {
			String objStr;

			
			// A null source throws NullPointerException here.
			objStr = source.toString();
			if ( source instanceof  InstallObject ) {
				objStr = ((InstallObject)source).getName();
			}
			else if ( objStr.startsWith("com.novell.application.install.")) {
				// Trims the package prefix and the "@hash" suffix of a default toString, e.g.
				// "com.novell.application.install.util.Foo@1a2b" gives "util.Foo". Without "@",
				// everything after the prefix is kept.
				int at = objStr.lastIndexOf("@");
				if ( at == -1 )
					at = objStr.length();
				objStr = objStr.substring("com.novell.application.install.".length(), at);
			}

			if (objectString == null)
				objectString = messages.getMessage("InstallLog.object");

			StringBuffer b = new StringBuffer();
			String m = new String();

			b.append(severityToString(severity)).append(": ").append(messageText);
            /**
			 * parseString checks for eol and tab characters in the
			 * string to determine if any formatting has already been
			 * done on it.  This allows us the flexibility to format
			 * some strings while leaving others unformatted.
			 */

       		if(logFormatting) m = parseString(b.toString());
			else m = b.toString();
		
			b.setLength(0);
			// Record layout: separator, object name, CRLF, then "severity: message" and CRLF.
			b.append(RECORD_SEPARATOR).append(objStr).append("\r\n").append(m).append("\r\n");
			writeLogFileString(b.toString());
		}
	}

	/**
	 * writeLogFile(Object, int, int, Throwable): Place an exception message into the log.
	 */
	public void writeLogFile(Object source, int verbosity, int severity, Throwable exception) {
	    // Captures the stack trace as text; 2000 is only the starting buffer size, which grows as
	    // needed.
	    ByteArrayOutputStream bos = new ByteArrayOutputStream(2000);
		PrintWriter pw = new PrintWriter(bos);
	    exception.printStackTrace(pw);
	    pw.flush();
		writeLogFile(source, verbosity, severity, bos.toString());
	}

	/**
	 * writeLogFile(Object, int, int, int, String) - ignores the second argument and
	 * calls writeLogFile(Object, int, int, String).
	 *
	 */
	public void writeLogFile(Object source, int ignoredVerbosity, int verbosity, int severity, String messageText) {
		writeLogFile(source, verbosity, severity, messageText);
	}

	/**
	 * writeLogFileString(String) - use random file i/o to write the string to the log file
	 */
	public void writeLogFileString(String logString) {
		if (raFile == null)
			return;

		try {
			// Sizes use the platform default charset, so the byte count can differ from the
			// character count.
			byte[] b = logString.getBytes();
			long position = getRecordCounter() + b.length;
			// Wraps to the start when this write would pass maxLogFileSize. With a max of 1000000,
			// an offset of 999990 and 20 bytes, the write goes to offset 0 and the offset becomes
			// 20. The file is not truncated, so older bytes past that point remain.
			if (position > maxLogFileSize){		// wrap around to the start of the file
				raFile.seek(0L);
				position = b.length;
			}
			raFile.write(b);
			setRecordCounter(position);
		} catch (IOException e) {
			System.out.println("ERROR writing to a file (stack dump below): " + raFile);
			e.printStackTrace();
		}

	}

}
