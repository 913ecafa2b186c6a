package com.novell.application.ServletGateway;

import java.io.IOException;

/**
 * This interface defines a sendError method to be used by classes needing
 * to have a sendError method signature identical to the HttpServletResponse
 * sendError method. This interface allows us not to have to implement complete
 * HttpServletResponse classes just to get a sendError method to print out
 * something on some kind of error stream.
 * <BR>
 * @see ServletGateLogWriter
 */
public interface ServletGateSendError
{
	/**
	 * With no message given, the implementation chooses one. ServletGateLogWriter uses a generic
	 * localized text.
	 */
	public void sendError (int error_code) throws IOException;
	public void sendError (int error_code, String msg) throws IOException;
}
