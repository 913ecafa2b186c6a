package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectEntry;

/**
 * A protocol extension a server offers by name, to which requests can be sent.
 */
public interface NDSNCPExtension
{
	public String getNCPExtensionName();

	public ObjectEntry getNCPExtensionServerOE();

	/**
	 * Send a request and return the reply, replylength bytes long.
	 */
	public byte[] sendNCPRequest(byte[] request, int replylength) throws SPIException;
}
