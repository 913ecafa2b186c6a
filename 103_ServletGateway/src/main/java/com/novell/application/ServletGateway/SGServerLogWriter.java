package com.novell.application.ServletGateway;

import com.novell.application.ServletGateway.nls.I2L;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Date;

/**
 * SGServerLogWriter is an extension of PrintWriter that provides 
 * for optional use of a file in place of System.err for Gateway
 * error logging. SGServerLogWriter is implemented as a singleton;
 * the single instance is obtained via the getInstance() method.
 *
 * @see PrintWriter PrintWriter
 */ 
public final class SGServerLogWriter extends PrintWriter 
{
    private static SGServerLogWriter instance = null;
    private static String fileName;
    /**
     * 0 means no per-line flush. 1 means flush after each line. Above 1, the file is also closed
     * and reopened on each flush. Forced to 0 when output goes to System.err.
     */
    private static int level = 1;
    private static boolean append = false;

    /**
     * Shadows PrintWriter's own field. Every overridden method writes through this one, which
     * flush() may swap and close() sets to null.
     */
    private Writer out;
    /**
     * Set when a write, flush or close fails. These errors are never thrown to callers.
     */
    private boolean trouble = false;
    private String lineSeparator;

    /**
     * Creates a PrintWriter object to the specified writer.
     * Used with the <code>getInstance</code> method.
     * 
     * @param writer File in which to write errors.
     */
    private SGServerLogWriter(Writer writer) 
    {
	super(writer, true);

	// PrintWriter locks on the wrapped writer by default. Locking on this object keeps one lock
	// even after flush() replaces out with a reopened file.
	lock = this;

	out = writer;

	// Taken from the system property, so line endings follow the platform the Gateway runs on.
	lineSeparator = System.getProperty("line.separator");
    }
	
    /**
     * Creates a PrintWriter object to the specified stream.
     * Used with the <code>getInstance</code> method.
     * 
     * @param stream OutputStream to which the stream will be written.
     */
    private SGServerLogWriter(OutputStream stream) 
    {
	// The stream is wrapped in a buffer, so its output appears only when flushed.
	this(new BufferedWriter(new OutputStreamWriter(stream)));
    }

    /**
     * Returns the one instance of the SGServerLogWriter object. If the 
     * instance has not yet been instantiated, an instance is created and 
     * returned; otherwise, the already-instantiated instance is returned.
     * An SGServerLogWriter object for the specified file is instantiated
     * if a filename has been specified (via <code>setFileName</code>);
     * otherwise, if no filename has been specified, the object is instantiated
     * for System.err.
     *
     * @return One instance of the SGServerLogWriter object.
     */
    public synchronized static SGServerLogWriter getInstance() 
    {
		// Only the first call opens the destination. A file name or append flag set afterwards
		// only matters when flush() reopens the file.
		if (instance == null) {
			try {
		    	FileWriter writer;
				if ((writer = getFileWriter()) != null) {
					instance = new SGServerLogWriter(writer);
		    	} else {
		    		// Level 0 keeps newLine() from flushing each line. It also keeps flush() from
		    		// closing System.err and reopening by file name.
		    		level = 0;
		    		instance = new SGServerLogWriter(System.err);
		    	}
			} catch (IOException e) {
		    	// If the file cannot be opened, logging falls back to System.err and records the
		    	// failure there, naming the file.
		    	level = 0;
		    	instance = new SGServerLogWriter(System.err);
		    	instance.log(e,I2L.getString("LOG_OPEN_ERROR",fileName));
			}	    		    
		}
	
		return instance;
    }

    /** 
     * Sets the name of the file used for error logging.
     *
     * @param name Name for the file used for error logging.
     */
    public synchronized static void setFileName(String name) 
    {
		fileName = name;
    }

    /** 
     * Sets the flush level for the output stream. If set greater
     * than 0, the error output file will be flushed each time logging
     * data is written to it; if set greater than 1, the error output file
     * will be closed and reopened each time.
     *
     * @param newLevel Flush setting.
     */
    public synchronized static void setFlushLevel(int newLevel) 
    {
		// Lowering the level later does not reset append. Calling setAppend(false) after a level
		// above 1 makes each reopen truncate the file.
		level = newLevel;
		if (level > 1) {
	    	// The log is reopened on each flush, so it must be appended to.
	   	 	append = true;
		}
    }

    /** 
     * Sets the append flag for the output stream. If set to true,
     * the error log file will be appended to rather than overwritten.
     *
     * @param newAppend Append flag setting.
     */
    public synchronized static void setAppend(boolean newAppend) 
    {
		append = newAppend;
    }

    /**
     * Instantiates a FileWriter object for the error logging file,
     * if the name of the file has been set; otherwise, returns null.
     * <code>IOException</code> may be thrown if the file fails to open.
     *
     * @return FileWriter object for the error logging file.
     * @exception IOException If file can't be opened.
     * @see java.io#FileWriter FileWriter
     */
    private synchronized static FileWriter getFileWriter()
		throws IOException 
    {
		// A null or empty name means no file, and the caller then uses System.err.
		if ((fileName != null) && (fileName.length() > 0)) {
	    	// Appends only when append is true; otherwise an existing log is truncated.
	    	return new FileWriter(fileName, append);
		} else {
	    	return null;
		}
    }

    /**
     * Writes a single character (an <code>int</code>) to
     * the error logging file.
     *
     * @param c The character to be written (in form <code>int</code>).
     */
    public void write(int c) 
    {
		try {
		    synchronized (lock) {
				ensureOpen();
				out.write(c);
		    }
		} catch (InterruptedIOException x) {
			Thread.currentThread().interrupt();
		} catch (IOException x) {
			trouble = true;
		}
    }
    
    /**
     * Writes a buffer of characters to the error logging file.
     *
     * @param buf Array in which characters are to be buffered.
     */
    public void write(char[] buf) 
    {
		write(buf, 0, buf.length);
    }

    /**
     * Writes a portion of a buffer of characters to
     * the error logging file.
     *
     * @param buf Array containing the buffer.
     * @param off Offset from which to start writing characters.
     * @param len Number of characters to write.
     */
    public void write(char[] buf, int off, int len) 
    {
		try {
		    synchronized (lock) {
				ensureOpen();
				out.write(buf, off, len);
		    }
		} catch (InterruptedIOException x) {
			Thread.currentThread().interrupt();
		} catch (IOException x) {
			trouble = true;
		}
    }

    /**
     * Writes a string to the error logging file.
     *
     * @param s String to be written to the file.
     */
    public void write(String s) 
    {
		// A null string throws NullPointerException here. print(String) and println(String)
		// substitute "null" first.
		write(s, 0, s.length());
    }

    /**
     * Writes a portion of a string to the file.
     *
     * @param s String to be written.
     * @param off Offset from which to start writing characters.
     * @param len Number of characters to write.
     */
    public void write(String s, int off, int len) 
    {
		try {
		    synchronized (lock) {
				ensureOpen();
			out.write(s, off, len);
		    }
		} catch (InterruptedIOException x) {
			Thread.currentThread().interrupt();
		} catch (IOException x) {
			trouble = true;
		}
    }

    /**
     * Flushes the stream to the error logging file. Depending
     * on the flush level, if <code>IOException</code> is thrown
     * due to an inability to open the file, then previously
     * buffered data may be lost.
     */
    public void flush() 
    {
		try {
    		synchronized (lock) {
				ensureOpen();
				out.flush();
				// Above level 1, the file is closed and reopened after every flush. If no file
				// name is set, getFileWriter() returns null and every later write fails in
				// ensureOpen().
				if (level > 1) {
					out.close();
		    		out = getFileWriter();
				}
	    	}
		} catch (IOException x) {
	    	trouble = true;
	    }
    }

    /**
     * Closes the stream after flushing it.
     */
    public void close() 
    {
		try {
	   		synchronized (lock) {
				// Closing twice is harmless. After close, every write fails in ensureOpen() and
				// only sets trouble.
				if (out != null) {
					out.close();
		    		out = null;
				}
	    	}
		} catch (IOException x) {
			trouble = true;
		}
    }

     /**
     * Prints the string representation of a boolean value;
     * uses <code>write(String)</code> to print the string.
     *
     * @param b The boolean value to be printed.
     * @see #write(String) write
     */
    public void print(boolean b) 
    {
		String s = (b ? "true" : "false");
		write(s, 0, s.length());
    }

    /**
     * Prints the string representation of a character;
     * uses <code>write(String)</code> to print the string.
     *
     * @param c The character to be printed.
     * @see #write(String) write
     */
    public void print(char c) 
    {
		String s = String.valueOf(c);
		write(s, 0, s.length());
    }

    /**
     * Prints the string representation of an integer;
     * uses <code>write(String)</code> to print the string.
     *
     * @param i The integer to be printed.
     * @see #write(String) write
     */
    public void print(int i) 
    {
		String s = String.valueOf(i);
		write(s, 0, s.length());
    }

    /**
     * Prints the string representation of a long;
     * uses <code>write(String)</code> to print the string.
     *
     * @param l The long to be printed.
     * @see #write(String) write
     */
    public void print(long l) 
    {
		String s = String.valueOf(l);
		write(s, 0, s.length());
    }

    /**
     * Prints the string representation of a float;
     * uses <code>write(String)</code> to print the string.
     *
     * @param f The float to be printed.
     * @see #write(String) write
     */
    public void print(float f) 
    {
		String s = String.valueOf(f);

		write(s, 0, s.length());
    }

    /**
     * Prints the string representation of a double;
     * uses <code>write(String)</code> to print the string.
     *
     * @param d The double to be printed.
     * @see #write(String) write
     */
    public void print(double d) 
    {
		String s = String.valueOf(d);
		write(s, 0, s.length());
    }

    /**
     * Prints the string representation of a buffer of characters;
     * uses <code>write(char[])</code> to print the string.
     *
     * @param s The array containing the characters to be printed.
     * @see #write(char[]) write
     */
    public void print(char[] s) 
    {
		write(s, 0, s.length);
    }

    /**
     * Prints a string;
     * uses <code>write(String)</code> to print the string.
     *
     * @param s The string to be printed.
     * @see #write(String) write
     */
    public void print(String s) 
    {
		if (s == null) {
	    	s = "null";
		}

		write(s, 0, s.length());
    }

    /**
     * Prints the string representation of an Object;
     * uses <code>write(String)</code> to print the string.
     *
     * @param obj The object to be printed.
     * @see #write(String) write
     */
    public void print(Object obj) 
    {
		String s = String.valueOf(obj);
		write(s, 0, s.length());
    }

    /**
     * Prints the system-defined line ending.
     * Used when the <code>println</code> methods are used.
     */
    public void println() 
    {
		synchronized (lock) {
	    	newLine();
		}
    }

    /**
     * Prints the string representation of a boolean value and
     * appends the system-defined line ending;
     * uses <code>write(String)</code> and <code>newLine</code>
     * to print the string and line ending.
     *
     * @param x The boolean value to be printed and followed by a line ending.
     * @see #write(String) write
     * @see #newLine newLine
     */
    public void println(boolean x) 
    {
		// Holding the lock across the text and the line ending keeps another thread's output from
		// landing between them. The lock is reentrant, so the nested write calls can take it
		// again.
		synchronized (lock) {
		    String s = (x ? "true" : "false");
		    write(s, 0, s.length());
		    newLine();
		}
    }

    /**
     * Prints the string representation of a character
     * and appends the system-defined line ending;
     * uses <code>write(String)</code> and <code>newLine</code>
     * to print the string and line ending.
     *
     * @param x The character to be printed and followed by a line ending.
     * @see #write(String) write
     * @see #newLine newLine
     */
    public void println(char x) 
    {
		synchronized (lock) {
		    String s = String.valueOf(x);
		    write(s, 0, s.length());
		    newLine();
		}
    }

    /**
     * Prints the string representation of an integer
     * and appends the system-defined line ending;
     * uses <code>write(String)</code> and <code>newLine</code>
     * to print the string and line ending.
     *
     * @param x The integer to be printed and followed by a line ending.
     * @see #write(String) write
     * @see #newLine newLine
     */
    public void println(int x) 
    {
		synchronized (lock) {
		    String s = String.valueOf(x);
		    write(s, 0, s.length());
		    newLine();
		}
    }

    /**
     * Prints the string representation of a long
     * and appends the system-defined line ending;
     * uses <code>write(String)</code> and <code>newLine</code>
     * to print the string and line ending.
     *
     * @param x The long to be printed and followed by a line ending.
     * @see #write(String) write
     * @see #newLine newLine
     */
    public void println(long x) 
    {
		synchronized (lock) {
		    String s = String.valueOf(x);
		    write(s, 0, s.length());
		    newLine();
		}
    }

    /**
     * Prints the string representation of a float
     * and appends the system-defined line ending;
     * uses <code>write(String)</code> and <code>newLine</code>
     * to print the string and line ending.
     *
     * @param x The float to be printed and followed by a line ending.
     * @see #write(String) write
     * @see #newLine newLine
     */
    public void println(float x) 
    {
		synchronized (lock) {
		    String s = String.valueOf(x);
		    write(s, 0, s.length());
		    newLine();
		}
    }

    /**
     * Prints the string representation of a double
     * and appends the system-defined line ending;
     * uses <code>write(String)</code> and <code>newLine</code>
     * to print the string and line ending.
     *
     * @param x The double to be printed and followed by a line ending.
     * @see #write(String) write
     * @see #newLine newLine
     */
    public void println(double x) 
    {
		synchronized (lock) {
		    String s = String.valueOf(x);
		    write(s, 0, s.length());
		    newLine();
		}
    }

    /**
     * Prints the string representation of a buffer of characters
     * and appends the system-defined line ending;
     * uses <code>write(char[])</code> and <code>newLine</code>
     * to print the string and line ending.
     *
     * @param x The array containing the characters to be printed
     *          and followed by a line ending.
     * @see #write(char[]) write
     * @see #newLine newLine
     */
    public void println(char x[]) 
    {
		synchronized (lock) {
	    	print(x);
	    	newLine();
		}
    }

    /**
     * Prints a string and appends the system-defined line ending;
     * uses <code>write(String)</code> and <code>newLine</code>
     * to print the string and line ending.
     *
     * @param x The string to be printed and followed by a line ending.
     * @see #write(String) write
     * @see #newLine newLine
     */
    public void println(String x) 
    {
		synchronized (lock) {
		    String s = x;
		    if (s == null) {
				s = "null";
		    }
		    write(s, 0, s.length());
		    newLine();
		}
    }

    /**
     * Prints the string representation of an Object
     * and appends the system-defined line ending;
     * uses <code>write(String)</code> and <code>newLine</code>
     * to print the string and line ending.
     *
     * @param x The object to be printed and followed by a line ending.
     * @see #write(String) write
     * @see #newLine newLine
     */
    public void println(Object x) 
    {
		synchronized (lock) {
	    String s = String.valueOf(x);
	    write(s, 0, s.length());
	    newLine();
		}
    }

    /**
     * Prepends a time and date stamp to a string,
     * and then writes the string to the log file.
     *
     * @param message Message to be logged.
     */
    public void log(String message) 
    {
		synchronized (lock) {
	    	Date now = new Date(System.currentTimeMillis());
	    	// Date.toString() gives the local-time stamp placed in brackets before the message.
	    	println("[" + now.toString() + "] " + message);
		}
    }

    /**
     * Logs an exception with a time and date stamp, and a message.
     *
     * @param exception Exception to be logged.
     * @param message Text to prepend to the exception message.
     */
    public void log(Exception exception, String message) 
    {
		synchronized (lock) {
	    	Date now = new Date(System.currentTimeMillis());
	    	println("[" + now.toString() + "] " + message + " : " + exception);
	    	// The stack trace goes through this writer under the same lock, so it follows its
	    	// header line without interleaving. Each trace line passes through println and so
	    	// obeys the flush level.
	    	exception.printStackTrace(this);
		}
    }

    /**
     * Logs an error with a time and date stamp, the
     * code associated with the error, and a message.
     *
     * @param errorCode Code associated with the error
     * @param message Text to prepend to the code.
     */
    public void log(int errorCode, String message) 
    {
		// Example: code 5 and message "x" log as "[date] 5 : x".
		log(errorCode + " : " + message);
    }

    /** 
     * Verifies that the logging file is open.
     *
     * @exception IOException If logging file is not open.
     */
    private void ensureOpen() throws IOException 
    {
		// out is null only after close() or after a reopen in flush() found no file name.
		if (out == null) {
	    	throw new IOException(I2L.getString("LOG_ALREADY_CLOSED_MSG"));
		}
    }

    /** 
     * Writes a line ending to terminate a string written to
     * the logging file.
     */
    private void newLine() 
    {
		try {
	    	synchronized (lock) {
				ensureOpen();
				out.write(lineSeparator);
				// Per-line flushing happens here. At level 1 every println reaches the
				// destination; above 1 the file is reopened after every line.
				if (level > 0) {
					flush();
				}
			}
		} catch (InterruptedIOException x) {
	    	Thread.currentThread().interrupt();
		} catch (IOException x) {
	    	trouble = true;
		}
    }

}
