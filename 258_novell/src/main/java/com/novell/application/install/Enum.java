/*
 * Enumeration that can be rewound to its first element with reset.
 */
package com.novell.application.install;

public interface Enum extends java.util.Enumeration
{
	public boolean hasMoreElements();

	Object nextElement();

	void reset();
}
