package com.novell.application.zenworks.services.dsobject.policies;

import com.novell.application.zenworks.services.ndsutils.DBConfig;
import com.novell.application.zenworks.services.ndsutils.NDSUtilsException;

import javax.naming.NamingException;

/**
 * A database location policy of the tree: the server-management database its
 * zenlocZFSDatabaseObject attribute names.
 */
public class DatabasePolicy
{
	public static final String A_DATABASE_OBJECT = "zenlocZFSDatabaseObject";

	/**
	 * @return the location of the database the policy names, with all IP addresses of its host
	 * @exception NDSUtilsException when the policy names no database or the database no address
	 */
	public static DBConfig readEntirePolicy(NDSPolicy policy) throws NamingException, NDSUtilsException
	{
		String database = policy.getStringAttribute(A_DATABASE_OBJECT);
		if (database == null)
			throw new NDSUtilsException("No database named by " + policy.getDN());
		DBConfig config = new DBConfig();
		config.readDBConfigFromObject(database, policy.getTreeName());
		return config;
	}
}
