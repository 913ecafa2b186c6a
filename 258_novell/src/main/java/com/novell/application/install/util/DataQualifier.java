package com.novell.application.install.util;

/**
 * A qualifier that is also told when the browser adds or removes an item.
 */
public interface DataQualifier extends Qualifier
{
	public boolean onAdd(Browsable browsable, String name) throws InstallException;

	public boolean onRemove(Browsable browsable, String name) throws InstallException;
}
