package com.novell.zenworks.desktop.inventory.common;

import com.novell.utility.trace.TraceLevel;
import com.novell.utility.trace.Tracer;

/**
 * Trace levels of the inventory services: SUPPORT for messages an administrator needs,
 * DEVELOPER for detailed ones.
 */
public interface ServerConstants
{
	TraceLevel SUPPORT = Tracer.DEBUG1;
	TraceLevel DEVELOPER = Tracer.DEBUG10;
}
