package com.novell.application.install.util;

/**
 * Ends the NDS session of a location while a please-wait box is shown.
 */
class MyPleaseWait extends PleaseWaitAction
{
	private final NDSLocation owner;

	MyPleaseWait(NDSLocation owner)
	{
		this.owner = owner;
		setAllowCloseDialog(false);
	}

	public void action()
	{
		if (owner.as != null)
			owner.as.terminateAuthentication();
	}
}
