/*
 * Writes timestamped lines to a wrapped stream and turns sendError calls into such lines, so code
 * that expects a ServletGateSendError can report errors to a log instead of a response. The stream
 * flushes on println, and each log call also flushes explicitly.
 */
package com.novell.application.ServletGateway;

import com.novell.application.ServletGateway.nls.I2L;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Date;

/**
 * This class is really a convenience wrapper. It provides methods
 * to write log and error messages to an output stream.
 * <BR>
 */

public class ServletGateLogWriter extends PrintWriter implements ServletGateSendError {

    public  ServletGateLogWriter (OutputStream out) {
        super(out, true);
    }

    public void log (Exception exception, String msg) {
        Date date = new Date(System.currentTimeMillis());
        this.println ("[" + date.toString() + "] " + msg + " : " + exception.toString());
        // The stack trace follows the message line on the same stream.
        exception.printStackTrace (this);
        this.flush();
    }

    public void log (String msg) {
        Date date = new Date(System.currentTimeMillis());
        this.println ("[" + date.toString() + "] " + msg);
        this.flush();
    }

    public void sendError (int error_code) throws IOException {
        sendError (error_code, I2L.getString("GENERIC_LOG_ERROR"));
    }

    public void sendError (int error_code, String msg) throws IOException {
		// For example sendError(500, "x") logs "[date] 500 : x".
		log (String.valueOf(error_code) + " : " + msg);
    }
}
