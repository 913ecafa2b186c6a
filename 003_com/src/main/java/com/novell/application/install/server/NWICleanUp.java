package com.novell.application.install.server;

/**
 * A piece of work done when the install ends: registered with Driver.setCleanUp, whose cleanup
 * calls its do_cleanup.
 */
public abstract class NWICleanUp
{
	public abstract void do_cleanup();
}
