package com.novell.application.install.util;

/**
 * Decides which items a browser or a location accepts, and describes them.
 */
public interface Qualifier
{
	/**
	 * Whether the named item of the browsable object is acceptable.
	 */
	public boolean qualify(Browsable browsable, String name) throws InstallException;

	/**
	 * A description of the named item for the user; null for none.
	 */
	public String getQualifierDescription(String name);
}
