package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.InputStreamFactory;
import com.novell.application.console.snapin.ObjectEntry;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the data of a stream attribute of a directory object.
 */
public interface NDSInputStreamFactory extends InputStreamFactory
{
	/**
	 * Open the data as read for the given object.
	 */
	public InputStream getInputStream(ObjectEntry child) throws SPIException, IOException;
}
