package com.novell.application.install.util;

/**
 * What a browser menu asks of its browser: add an item under the current
 * node, or remove the current node.
 */
public interface BrowserUpdate
{
	public void insertintoThisNode(String classname, String insertee);

	public void removeThisNode();
}
