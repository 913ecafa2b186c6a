/*
 * Base type for cleanup actions; subclasses do their work in do_cleanup.
 */
package com.novell.application.install.bordermanager;

public abstract class BMCleanUp {	
	public abstract void do_cleanup();
}
