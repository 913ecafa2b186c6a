/*
 * Builds a selector dialog over a file system namespace reached by XML-RPC at the given URL,
 * optionally over a secure connection. Browsing starts at a root entry named by the URL and is
 * filtered to file and directory entries. The namespace connection is made in the constructor, so
 * its XmlRpcException or IOException surfaces there. show opens the dialog, then
 * getSelectedObjectEntries returns the choice.
 */
package com.novell.application.zenworks.ui;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.zenworks.util.XMLRPCFileSystemNamespace;

import org.apache.xmlrpc.XmlRpcException;

import java.io.IOException;

/**
 * A selector of the files and directories of a remote host, browsed over XML-RPC.
 */
public class XMLRPCFileBrowserOES
{
	private ObjectEntrySelector browser;

	public XMLRPCFileBrowserOES(Shell shell, String url, boolean isSecure) throws XmlRpcException, IOException
	{
		XMLRPCFileSystemNamespace namespace = new XMLRPCFileSystemNamespace(url, isSecure);
		// The root entry's name is the URL itself, typed as the namespace's root.
		ObjectEntry startOE = new ObjectEntry(url, new ObjectType(XMLRPCFileSystemNamespace.TYPE_ROOT, namespace, true));
		String[] objTypesToFilter = {XMLRPCFileSystemNamespace.TYPE_FILE, XMLRPCFileSystemNamespace.TYPE_DIR};
		browser = new ObjectEntrySelector(shell.getShellFrame(), startOE);
		// Only entries of the file and directory types are offered.
		browser.setFilter("", objTypesToFilter);
		browser.setSelectionMode(2);
		browser.setDialogMode(2);
		browser.setFederationMode(1);
		browser.setCollectionMode(2);
	}

	public ObjectEntrySelector getBrowser()
	{
		return browser;
	}

	public void show()
	{
		browser.show();
	}

	public ObjectEntry[] getSelectedObjectEntries()
	{
		return browser.getSelectedObjectEntries();
	}
}
