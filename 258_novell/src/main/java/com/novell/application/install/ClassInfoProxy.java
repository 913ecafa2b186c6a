/*
 * Read-only view of an attribute's name, type, syntax, flags and element type.
 */
package com.novell.application.install;

import java.util.BitSet;

public interface ClassInfoProxy {

	public ClassInfoProxy getElementType();

	public BitSet getFlags();

	public String getName();

	public String getSyntax();

	public Class getType();
}
