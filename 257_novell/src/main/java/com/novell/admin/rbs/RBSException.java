package com.novell.admin.rbs;

import com.novell.admin.rbs.snapins.rbs;

public class RBSException extends Exception
{
	/**
	 * Meant to hold one of the constants below, though the constructor accepts any int.
	 */
	private int type; //represent one of following constant exceptions

	/** We were passed a non expected index.
	 * <p><b>Usage:</b> Try setting the object value
	 * to one of the indices in the <b>RBS:Module</b>
	 * indices list.  After that, retry this method.
	 */
	public static final int INVALID_SCOPE_INDEX = 0;

	/** We have a mismatch on 2 assocations.
	 * <p><b>Usage:</b> The relationship between <i>objects</i>
	 * <i>roles</i> and <i>associations</i> is off.
	 */	
	public static final int INVALID_RELATION = 1;

	/** The assigned value is not found in the role container.
	 * <p><b>Usage:</b> This can be tricky.  Sometimes NDS
	 * won't update the replica, so you may have to wait for
	 * DS to sync.  Another cause is a partition problem.
	 * If you are having problems consistantly with this, you
	 * need to check your partitions and replicas.
	 * Try 'manually' showing the role container of the object
	 * you are trying to modify.  If the entry is not found,
	 * then something is going on with the partition on the
	 * role object.
	 * @see #OBJECT_NOT_FOUND_IN_ROLE
	 */
	public static final int ROLE_NOT_FOUND_IN_OBJECT = 2;

	/** The assigned member is not found in the <b>Members</b>
	 * of the <b>RBS:Module</b>.
	 * <p><b>Usage:</b> Depending on the tool you are using,
	 * this can mean many things.  Usually, it means that NDS
	 * hasn't synced up or there is a 'dangling' role left behind.
	 * Try re-typing the DN and trying the modification again.
	 * If the problem still occurs, make sure your partitions
	 * and replicas are synced up.
	 * @see #ROLE_NOT_FOUND_IN_OBJECT
	 */
	public static final int OBJECT_NOT_FOUND_IN_ROLE = 3;

	/** The expected requested effective time was not found in the scope.
	 * <p><b>Usage:</b> The <i>effective time</i> value is missing in
	 * the <b>RBS:Module</b>.
	 */
	public static final int EFFECTIVE_TIME_NOT_FOUND = 4;

	/**
	 * No message goes to Exception; the text comes only from getLocalizedMessage().
	 */
	public RBSException(int type)
	{
		this.type = type;
	}

	/** Returns the type of exception, with one of the constants.
	 * @return The constant exception.
	 * @see #INVALID_SCOPE_INDEX
	 * @see #INVALID_RELATION
	 * @see #ROLE_NOT_FOUND_IN_OBJECT
	 * @see #OBJECT_NOT_FOUND_IN_ROLE
	 * @see #EFFECTIVE_TIME_NOT_FOUND
	 */	
	public int getType()
	{
		return type;
	}

	public String getLocalizedMessage()
	{
		String text = "";
		String tmp = "";
		
		switch (type)
		{
			case INVALID_SCOPE_INDEX:
				tmp = rbs.getString("INVALID_SCOPE_INDEX");
				break;
			case INVALID_RELATION:
				tmp = rbs.getString("INVALID_RELATION");
				break;
			case ROLE_NOT_FOUND_IN_OBJECT:
				tmp = rbs.getString("ROLE_NOT_FOUND_IN_OBJECT");
				break;
			case OBJECT_NOT_FOUND_IN_ROLE:
				tmp = rbs.getString("OBJECT_NOT_FOUND_IN_ROLE");
				break;
			case EFFECTIVE_TIME_NOT_FOUND:
				tmp = rbs.getString("EFFECTIVE_TIME_NOT_FOUND");
				break;
			// An unknown type falls back to the INVALID_RELATION text.
			default:
				tmp = rbs.getString("INVALID_RELATION");
				break;
		}
		
		// The message is the type's text, two spaces, then the RBSExceptionFixKey text.
		text = tmp + "  " + rbs.getString("RBSExceptionFixKey");
		return text;
	}
}
