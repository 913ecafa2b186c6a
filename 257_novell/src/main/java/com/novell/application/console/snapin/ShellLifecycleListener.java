package com.novell.application.console.snapin;

import java.util.EventListener;

/**
 * Receives the shell's start-up and shut-down steps.
 */
public interface ShellLifecycleListener extends EventListener
{
	void processEvent(ShellLifecycleEvent event);
}
