package com.novell.application.install.util;

/**
 * A wait action that checks the authentication of the browsed location.
 * 
 * 
 */
class AuthenticationWait extends PleaseWaitAction
{
	/**
	 * The browser object to manipulate.
	 */
	private final Browser browser;

	/**
	 * Indicates is the interface is authenticated or not.
	 */
	boolean authenticated;

	/**
	 * The constructor for the wait interface used during authentication.
	 */
	AuthenticationWait(Browser browser)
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
		// Runs inside PleaseWaitAction; Browser.isAuthenticated reads the result after
		// performAction returns.
		authenticated = browser.browsable.isAuthenticated();
	}
}
