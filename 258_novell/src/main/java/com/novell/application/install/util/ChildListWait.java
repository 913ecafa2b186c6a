package com.novell.application.install.util;

import java.util.Enumeration;

/**
 * A wait action that lists the children of the Browsable interface.
 * 
 * 
 */
class ChildListWait extends PleaseWaitAction
{
	/**
	 * The browser object to manipulate.
	 */
	private final Browser browser;

	/**
	 * A list as obtained from the Browsable interface.
	 */
	Enumeration children;

	/**
	 * The constructor for the wait interface used during listing.
	 */
	ChildListWait(Browser browser)
	{
		super();
		this.browser = browser;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.novell.application.install.util.PleaseWaitAction#action()
	 */

	public void action() throws Exception
	{
		// OS type 1, or no known user tree, uses the plain listing; otherwise internalList adds
		// the user tree when it is missing.
		if ((Util.getOStype()) == 1 || browser.userTree == null)
			children = browser.browsable.list();
		else
			children = browser.internalList();
	}
}
