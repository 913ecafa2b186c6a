package com.novell.nfs.nfsadmin.login;

/**
 *  Error codes that may be returned from the nfsadmin.nlm when the
 *  client attempts to login. <P>
 */
public interface LoginErrorCodesIfc
{
	/**
	 * Error found in the password given to the machine <p>
	 */
	static final int LOGIN_FAILED_PASSWORD_INCORRECT = 2;

	/**
	 * Username given was not found in the database <p>
	 */
	static final int LOGIN_FAILED_USER_DOES_NOT_EXIST = 3;

	/**
	 * Too many connections to the machine by multiple clients <p>
	 */
	static final int LOGIN_FAILED_TOO_MANY_CONNECTIONS = 4;

	/**
	 * Login failed, IPX address restricted <p>
	 */
	static final int LOGIN_FAILED_IPX_ADDRESS_RESTRICTED = 5;

	/**
	 * Logout failed, no login on the server <p>
	 */
	static final int LOGOUT_FAILED_NO_LOGIN = 6;

	/**
	 * Invalid cookie was passed to the logout method <p>
	 */
	static final int LOGOUT_FAILED_INVALID_COOKIE_PASSED = 7;

} /* LoginErrorCodesIfc */
