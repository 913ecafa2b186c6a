package com.novell.nfs.nfsadmin.login;

import com.novell.nfs.nfsadmin.NFSAdminException;

/**
 * Carries the message that LoginDialog shows to the user in its retry prompt.
 */
public class LoginException extends NFSAdminException
{
	/**
	 * <code>LoginException</code> - Default constructor.
	 * Throws a login exception with null message <p>
	 */
	public LoginException()
	{
	}

	/**
	 * <code>LoginException</code> - Constructs a login exception
	 * with the specified detailed message.
	 *
	 * @param message the message.
	 */
	public LoginException( String message )
	{
		super( message );
	}
}
