package com.novell.application.zenworks.services.webmanagement.common;

import java.security.Identity;
import java.security.Signature;

/*******************************************************************************
 * SecurityAccess - Interface implemented by class responsible for handling
 * security tasks
 * ****************************************************************************
 */
public interface SecurityAccess
{
	/**
	 * receiveSigned treats a null result as an unknown sender and rejects the data.
	 */
	public Identity getIdentity(String name);

	/**
	 * Callers synchronize on the returned object while they use it.
	 */
	public Signature getSignature();
}
