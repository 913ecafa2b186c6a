package com.novell.application.servman.services.cmfprocessors;

/**
 * Carries a numeric failure ID, one of the constants below, describing which registry step failed.
 */
public class ProcessRegistryException extends Exception
{
	// Public data members
	/** The Variable value to be replaced does not exist. **/
    public static final int VALUE_NOT_EXIST_SO_CAN_NOT_REPLACE  = 0;

	/** Failed to replace the Variable value. **/
    public static final int VALUE_CAN_NOT_REPLACE = 1;

	/** The Variable value exists but could not be replaced. **/
    public static final int VALUE_EXIST_BUT_CAN_NOT_REPLACE = 2;

	/** The add Variable value already exist. **/
    public static final int VALUE_EXIST_SO_CAN_NOT_CREATE_NEW = 3;

	/** Failed to add the Variable value . **/
    public static final int VALUE_CAN_NOT_CREATE_NEW = 4;

	/** The Variable value does not exist but could not be created. **/
    public static final int VALUE_NOT_EXIST_BUT_CAN_NOT_CREATE_NEW = 5;

	/** The Variable value to be deleted does not exist. **/
    public static final int VALUE_NOT_EXIST_SO_CAN_NOT_DELETE = 6;

	/** Failed to delete the Variable value . **/
    public static final int VALUE_CAN_NOT_DELETE = 7;

	/** The Variable value exists but could not be deleted. **/
    public static final int VALUE_EXIST_BUT_CAN_NOT_DELETE = 8;

	/** The Variable key does not exist and could not be created. **/
    public static final int KEY_NOT_EXIST_BUT_CAN_NOT_CREATE_NEW = 9;

	/** The Key for replace has not been yet created. **/
    public static final int KEY_NOT_EXIST_SO_CAN_NOT_REPLACE_EXISTING = 10;

	/** The key for delete exist but can not delete. **/
    public static final int KEY_EXIST_BUT_CAN_NOT_DELETE = 11;

	/** The Variable key to be deleted does not exist. **/
    public static final int KEY_NOT_EXIST_SO_CAN_NOT_DELETE = 12;

	/** The Variable key to be add already exist. **/
    public static final int KEY_EXIST_SO_CAN_NOT_CREATE_NEW = 13;

	/** The Variable key does not exist and could not be written. **/
    public static final int KEY_NOT_EXIST_BUT_CAN_NOT_WRITE_ALWAYS = 14;

	/** Failed to rollback the process. **/
    public static final int CAN_NOT_ROLL_BACK = 15;

	// Private data members
	private int	exceptionID;

	// Constructors
	public ProcessRegistryException()
	{
		// This constructor leaves exceptionID at 0, which reads the same as
		// VALUE_NOT_EXIST_SO_CAN_NOT_REPLACE.
		super();
	} //ProcessRegistryException

	public ProcessRegistryException(int id)
	{
		super();
		exceptionID = id;
	} //ProcessRegistryException
	
	// Public methods
	public int getExceptionID ()
	{
		// Returns the ID given to the constructor, or 0 if none was given.
		return exceptionID;
	} //getExceptionID
} //ProcessRegistryException
