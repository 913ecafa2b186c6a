package com.novell.application.install.util;

/**
 * Run-time exception that can wrap another exception
 *
 */
public class InstallRuntimeException extends RuntimeException
{
    /**
     * The wrapped exception. It is null unless the Exception constructor was used.
     */
    Exception e;

    /**
     * Default base constructor, no arguments
     *
     */
    public InstallRuntimeException()
    {
        super();
    }
    /** Construct class from string.
     *  Message is stored.
     *
     *
     * @param message
     */
    public InstallRuntimeException(String message)
    {
        super(message);
    }
    /** Construct class from Exception.
     *  Message is stored.
     *
     */
    public InstallRuntimeException(Exception e)
    {
        // The message becomes "(ClassName) message". A null e throws NullPointerException here.
        super("("+e.getClass().getName()+") "+(e.getMessage()));
        this.e = e;    // hang onto it for printStackTrace
    }
    /** Print stack trace
     *
     */
    public void printStackTrace() {
	// Prints the wrapped exception's trace in place of this one's.
	if(e != null)
	    e.printStackTrace();
	else
	    super.printStackTrace();
    }
    /** Print stack trace
     *
     * @param s
     */
    public void printStackTrace(java.io.PrintStream s) {
	if(e != null)
	    e.printStackTrace(s);
	else
	    super.printStackTrace(s);
    }
    /** Print stack trace
     *
     * @param s
     */
    public void printStackTrace(java.io.PrintWriter s) {
	if(e != null)
	    e.printStackTrace(s);
	else
	    super.printStackTrace(s);
    }
}
