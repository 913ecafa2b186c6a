package com.novell.application.console.snapin;

/**
 * A registrar: names the snapins of a collection and the scopes they are loaded for.
 */
public interface Registration
{
	RegistrationItem[] getRegistration();
}
