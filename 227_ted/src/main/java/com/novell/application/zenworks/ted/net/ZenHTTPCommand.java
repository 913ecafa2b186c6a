package com.novell.application.zenworks.ted.net;

import java.io.IOException;
import java.io.InputStream;

/**
 * A request handler of ZenHTTP that also serves documents (HTML pages) by name.
 */
public interface ZenHTTPCommand
{
	/**
	 * @return the default page of the handler
	 */
	public InputStream getDocument() throws IOException;

	/**
	 * @return the named page
	 */
	public InputStream getDocument(String docName) throws IOException;
}
