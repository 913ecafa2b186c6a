/*
 * Defines an exception that turns a failed data or naming operation into an integer completion
 * code, a detail message and stack traces kept as text. The simple constructors take a code and an
 * optional message. The NamingException constructor captures both stack traces as text, starts the
 * code at -1000, takes a native code from an NSIException root cause if there is one, and only
 * then falls back to a code chosen by the naming exception's type. The getters and toString read
 * these fields once a constructor has set them.
 */
package com.novell.dnip.dbaccess;

import com.novell.service.jncp.NSIException;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.naming.AuthenticationException;
import javax.naming.AuthenticationNotSupportedException;
import javax.naming.CannotProceedException;
import javax.naming.CommunicationException;
import javax.naming.ConfigurationException;
import javax.naming.ContextNotEmptyException;
import javax.naming.InsufficientResourcesException;
import javax.naming.InvalidNameException;
import javax.naming.LinkException;
import javax.naming.LinkLoopException;
import javax.naming.MalformedLinkException;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.NoInitialContextException;
import javax.naming.NoPermissionException;
import javax.naming.NotContextException;
import javax.naming.OperationNotSupportedException;
import javax.naming.PartialResultException;
import javax.naming.ServiceUnavailableException;
import javax.naming.directory.AttributeInUseException;
import javax.naming.directory.AttributeModificationException;
import javax.naming.directory.InvalidAttributeIdentifierException;
import javax.naming.directory.InvalidAttributeValueException;
import javax.naming.directory.InvalidSearchFilterException;
import javax.naming.directory.NoSuchAttributeException;

public class DNIPDBAccessException extends DNIPException
{
    /**
     * Completion code; negative values from -1000 down come from the naming-exception mapping, and
     * others may come from a caller or a native root cause.
     */
    protected int ccode;

    /**
     * Same text passed to the superclass message; null when the constructor had no message, which
     * toString shows as empty.
     */
    protected String detail;

    /**
     * Printed stack trace of the wrapped NamingException; set only by the NamingException
     * constructors.
     */
    protected String stackTrace;

    /**
     * Printed stack trace of the root cause; stays null when the NamingException has no root
     * cause.
     */
    protected String rootStackTrace;

    /**
     * Leaves detail and both traces null, so only the code describes the failure.
     */
    public DNIPDBAccessException(int errCode)
    {
        this.ccode = errCode;
    }

    public DNIPDBAccessException(int errCode, String errMsg)
    {
        super(errMsg);
        this.detail = errMsg;
        this.ccode = errCode;
    }

    /**
     * Passes a null message, so detail stays null and the code alone identifies the error.
     */
    public DNIPDBAccessException(NamingException ne)
    {
        this(ne,null);
    }

    /**
     * Prints the throwable's trace into an in-memory writer and returns it as one string. The
     * flush must come before reading the buffer so that all printed text has reached it.
     */
    protected String getStackTrace(Throwable ne)
    {
        Throwable t = null;
        String strWriter = null;
        try
        {
            StringWriter sWriter = new StringWriter();
            PrintWriter pWriter = new PrintWriter(sWriter);
            ne.printStackTrace(pWriter);
            pWriter.flush();
            strWriter = sWriter.getBuffer().toString();
            sWriter.close();
        }
        catch (Throwable e)
        {
            // Any failure is rethrown as is, without wrapping and without a throws clause.
            throw rethrowUnchecked(e);
        }

        return strWriter;
    }

    public DNIPDBAccessException(NamingException ne, String errMsg)
    {
        super(errMsg);
        this.detail = errMsg;
        // Starting value meaning "not yet classified"; the steps below replace it if they can.
        this.ccode = -1000;
        stackTrace = getStackTrace(ne);

        Throwable tr = ne.getRootCause();
        if (tr != null)
        {
            rootStackTrace = getStackTrace(tr);
        }

        // a native NSI error code takes precedence over the generic mapping below
        Exception e = (Exception) ne.getRootCause();
        if (e != null && e instanceof NSIException)
        {
            this.ccode = ((NSIException) e).getCCode();
        }

        // A native code of 0 counts as no code, so both 0 and -1000 go to the type mapping. For
        // example, a NameNotFoundException with no native root cause ends with -1013.
        if ((ccode == 0) || (ccode == -1000))
        {
            // The first instanceof that matches decides the code; a type that matches none keeps 0
            // or -1000.
            if (ne instanceof AuthenticationException) this.ccode = -1001;
            else if (ne instanceof AuthenticationNotSupportedException) this.ccode = -1002;
            else if (ne instanceof CannotProceedException) this.ccode = -1003;
            else if (ne instanceof CommunicationException) this.ccode = -1004;
            else if (ne instanceof ConfigurationException) this.ccode = -1005;
            else if (ne instanceof ContextNotEmptyException) this.ccode = -1006;
            else if (ne instanceof InsufficientResourcesException) this.ccode = -1007;
            else if (ne instanceof InvalidNameException) this.ccode = -1008;
            else if (ne instanceof LinkException) this.ccode = -1009;
            else if (ne instanceof LinkLoopException) this.ccode = -1010;
            else if (ne instanceof MalformedLinkException) this.ccode = -1011;
            else if (ne instanceof NameAlreadyBoundException) this.ccode = -1012;
            else if (ne instanceof NameNotFoundException) this.ccode = -1013;
            else if (ne instanceof NoInitialContextException) this.ccode = -1014;
            else if (ne instanceof NoPermissionException) this.ccode = -1015;
            else if (ne instanceof NotContextException) this.ccode = -1016;
            else if (ne instanceof OperationNotSupportedException) this.ccode = -1017;
            else if (ne instanceof PartialResultException) this.ccode = -1018;
            else if (ne instanceof ServiceUnavailableException) this.ccode = -1019;
            else if (ne instanceof AttributeInUseException) this.ccode = -1020;
            else if (ne instanceof AttributeModificationException) this.ccode = -1021;
            else if (ne instanceof InvalidAttributeIdentifierException) this.ccode = -1022;
            else if (ne instanceof InvalidAttributeValueException) this.ccode = -1023;
            else if (ne instanceof InvalidSearchFilterException) this.ccode = -1025;
            else if (ne instanceof NoSuchAttributeException) this.ccode = -1026;
        }
    }

    public String getDetailMsg()
    {
        return detail;
    }

    /**
     * Returns the wrapped exception's trace as text, or null if this was built from a code alone.
     */
    public String getStackTrace_2()
    {
        return stackTrace;
    }

    public String getRootStackTrace()
    {
        return rootStackTrace;
    }

    public int getCCode()
    {
        return ccode;
    }

    public String toString()
    {
        String msg = detail;
        String sTrace = stackTrace;
        if (msg == null) msg = "";
        if (sTrace == null) sTrace = "";
        // Shows the code in decimal and as its 32-bit two's-complement hex form. For example, code
        // -1013 with detail "x" gives "[-1013, 0xfffffc0b] : x".
        return new StringBuffer("[").append(ccode).append(", 0x").append(Integer.toHexString(ccode)).append("] : ").append(msg).toString();
    }

    // rethrows the given throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
