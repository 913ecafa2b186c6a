package com.novell.application.install;

/*
 * Logging constants: log levels (QUIET to DEBUG_DETAIL), message
 * severities (INFORMATIONAL to FATAL_ERROR) and log file defaults.
 */
public interface LogInit {

	// Public variables for use with Java installation framework.
        final static int QUIET		=	0;
	/**
	 * Log levels rise with verbosity, from QUIET 0 to DEBUG_DETAIL 4.
	 */
	final static int GENERAL	=	1;
	final static int DETAIL		=	2;
	final static int DEBUG		=	3;
	final static int DEBUG_DETAIL	=	4;

	/**
	 * Severity values overlap the log level values (FATAL_ERROR and DEBUG are both 3), so which
	 * scale an int belongs to comes only from context.
	 */
	final static int FATAL_ERROR		=	3;
	final static int RECOVERABLE_ERROR	=	2;
	final static int WARNING			=	1;
	final static int INFORMATIONAL		=	0;

	final static int DEFAULT_NUM_SESSIONS		=	1;
	final static int DEFAULT_LOG_FILE_SIZE		=	10000;//well below 2^16 == 65536
	final static String DEFAULT_FILE_PATH		=	"";
	final static String DEFAULT_FILE_NAME		=	"LOG1.LOG";
	final static int LINE_LENGTH				=	80;
	final static int INITIAL_OFFSET				=	0;
	final static int NUMBER_OF_LINES			=	5;
	final static int DOUBLE_BYTE				=	1;
}
