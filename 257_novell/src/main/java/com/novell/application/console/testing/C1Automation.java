package com.novell.application.console.testing;

import java.util.Vector;

/**
 * A component a test driver can work: it runs the named call the first element of args gives,
 * with the rest as its arguments, and answers with its results (or an error code and text).
 */
public interface C1Automation
{
	Vector c1AutomationInvoke(Vector args);
}
