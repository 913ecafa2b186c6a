package com.novell.application.servman.services.registry;

/**
 * Registry constants: the value types and access rights of the operating system's registry
 * API, and the text conventions of the registry entries.
 */
public class RegConst
{
	/** Value types */
	public static final int REG_NONE = 0;
	public static final int REG_SZ = 1;
	public static final int REG_EXPAND_SZ = 2;
	public static final int REG_BINARY = 3;
	public static final int REG_DWORD = 4;
	public static final int REG_MULTI_SZ = 7;

	/** Access rights */
	public static final int KEY_QUERY_VALUE = 0x0001;
	public static final int KEY_SET_VALUE = 0x0002;
	public static final int KEY_CREATE_SUB_KEY = 0x0004;
	public static final int KEY_ENUMERATE_SUB_KEYS = 0x0008;
	public static final int KEY_READ = 0x20019;
	public static final int KEY_WRITE = 0x20006;
	public static final int KEY_ALL_ACCESS = 0xF003F;

	/** Separator of the strings of a multi-string value */
	public static final String MULTI_STRING_DELIM_NULL_CHAR = "\0";

	/** Written to a default value when it is deleted, which then reads back as absent */
	public static final String DEFAULT_EMPTY_STRING = "";
}
