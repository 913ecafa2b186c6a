package com.novell.application.install.utils.win32.registry;

/**
 * Constants interface. All registry values are stored in this interface.
 * 
 */

public interface Constants
{

	/** Root key. */
	static final int HKEY_ROOT = 0x80000000;

	/** Root key for class information. */
	static final int HKEY_CLASSES_ROOT = HKEY_ROOT;

	/** Root key for the current user. */
	static final int HKEY_CURRENT_USER = HKEY_ROOT + 1;

	/** Root key for the local machine. */
	static final int HKEY_LOCAL_MACHINE = HKEY_ROOT + 2;

	/** Root key for users. */
	static final int HKEY_USERS = HKEY_ROOT + 3;

	/** Root key for performance data. */
	static final int HKEY_PERFORMANCE_DATA = HKEY_ROOT + 4;

	/** Root key for current configuration. */
	static final int HKEY_CURRENT_CONFIG = HKEY_ROOT + 5;

	/** Root key for dynamic data. */
	static final int HKEY_DYN_DATA = HKEY_ROOT + 6;

	/** Data Type Constants. */

	/** The data type has not been defined. */
	static final int REG_NONE = 0;

	/** A null-terminated string. */
	static final int REG_SZ = 1;

	/**
	 * A null-terminated string which contains unexpanded references to
	 * environment variables like %PATH%.
	 */
	static final int REG_EXPAND_SZ = 2;

	/** A free format binary */
	static final int REG_BINARY = 3;

	/** An integer (32-bit). */
	static final int REG_DWORD = 4;

	/** An integer (32-bit). */
	static final int REG_DWORD_BIG_ENDIAN = 5;

	/** A symbolic link. */
	static final int REG_LINK = 6;

	/**
	 * An array of null-terminated strings, terminated by an empty string (a
	 * double NUL).
	 */
	static final int REG_MULTI_SZ = 7;

	/** An array of resources */
	static final int REG_RESOURCE_LIST = 8;

	/** A resource list embedded within a full-resource description. */
	static final int REG_FULL_RESOURCE_DESCRIPTOR = 9;

	/** An array of resource requirements for a device or driver. */
	static final int REG_RESOURCE_REQUIREMENTS_LIST = 10;

	/** Options */
	static final int REG_OPTION_NON_VOLATILE = 0; // Voluntary write to disk

	/**
	 * Options are single bits that can be ORed together. NON_VOLATILE is 0, the value with no bit
	 * set.
	 */
	static final int REG_OPTION_VOLATILE = 1; // Write onto all servers

	static final int REG_OPTION_CREATE_LINK = 2; // Create link

	static final int REG_OPTION_BACKUP_RESTORE = 4; // Interpret security
													// parameter as Backup or
													// Restore

	static final int REG_OPTION_OPEN_LINK = 8; // Interpret classname as a
												// sym-link

	/** Disposition */
	static final int REG_CREATED_NEW_KEY = 1; // New Registry Key created

	/**
	 * Dispositions are separate result codes (1 or 2), not flags.
	 */
	static final int REG_OPENED_EXISTING_KEY = 2; // Existing Registry Key opened

	/** sec mask */
	static final int KEY_QUERY_VALUE = 1;

	/**
	 * Each basic right is a distinct bit from 1 to 32, so the combined masks below are sums of
	 * them.
	 */
	static final int KEY_SET_VALUE = 2;

	static final int KEY_CREATE_SUB_KEY = 4;

	static final int KEY_ENUMERATE_SUB_KEYS = 8;

	static final int KEY_NOTIFY = 16;

	static final int KEY_CREATE_LINK = 32;

	/**
	 * 25 = 1 + 8 + 16: query value, enumerate subkeys and notify.
	 */
	static final int KEY_READ = 25;

	/**
	 * 6 = 2 + 4: set value and create subkey.
	 */
	static final int KEY_WRITE = 6;

	/**
	 * Same bits as KEY_READ, 25.
	 */
	static final int KEY_EXECUTE = 25;

	/**
	 * 63 = 1 + 2 + 4 + 8 + 16 + 32, every right defined above.
	 */
	static final int KEY_ALL_ACCESS = 63;

	/** Error values */

	/** The registry key handle is invalid */
	static final int REG_ERR_INVALID_HANDLE = 0x40000001;

	/** Invalid handling to a key closed */
	static final int REG_ERR_INPUT_PARAMETER_NO_DATA = 0x40000002;

	/** The requested registry key does not contain this value yet */
	static final int REG_ERR_VALUE_NOT_SET = 0x40000003;

	/** Invalid index to enumeration function */
	static final int REG_ERR_ENUM_INDEX_OUT_OF_RANGE = 0x40000004;

	/** An string buffer is too small to contain the requested string */
	static final int REG_ERR_NAME_BUFFER_TOO_SMALL = 0x40000005;

	/** An value buffer is too small to contain the requested string */
	static final int REG_ERR_VALUE_BUFFER_TOO_SMALL = 0x40000006;

	/** SAM failed to grant permission */
	static final int REG_ERR_SAM_CHECK_FAILED = 0x40000007;

	/** Badly formed information in database file */
	static final int REG_ERR_DATABASE_IS_CORRUPT = 0x40000008;

	/** Key path was incomplete internally */
	static final int REG_ERR_INCOMPLETE_SUBKEY_PATH = 0x40000009;

	/** Registry was unable to locate requested value */
	static final int REG_ERR_VALUE_SEARCH_FAILED = 0x4000000a;

	/** Registry was unable to establish the kernel security context to proceed */
	static final int REG_ERR_INTERNAL_RESOURCE_FAILURE = 0x4000000b;

	/** Unable to read from or write to the registry database */
	static final int REG_ERR_DB_WRITE_ERROR = 0x4000000c;

	/** None of the default registry root keys can be deleted */
	static final int REG_ERR_RESERVED_KEYS_NO_DELETED = 0x4000000d;

	/**
	 * Could not find a key on which deletion must occur for a delete operation
	 */
	static final int REG_ERR_SUBKEY_SEARCH_FAILED = 0x4000000e;

	/** Permission for this act on this key/value is not granted */
	static final int REG_ERR_NOT_ACCESSIBLE = 0x4000000f;

	/**
	 * Symbolic link related registry API is only applicable to REG_SZ data
	 * type.
	 */
	static final int REG_ERR_REG_SZ_ONLY_ALLOWED = 0x40000010;

	/** All handle slots are occupied */
	static final int REG_ERR_NO_FREE_HANDLE_SLOTS = 0x40000011;

	/** Removable media is not available */
	static final int REG_ERR_DATABASE_NOT_ACCESSIBLE = 0x40000012;

	/**
	 * A request to set a key with an empty name where no default value is
	 * previously defined is made
	 */
	static final int REG_ERR_INVALID_CHARACTER = 0x40000013;

	/** Failed to create the save file */
	static final int REG_ERR_FILE_CREATION_FOR_SAVEKEY = 0x40000014;

	/**
	 * Registry has encountered a condition that it is unable to recover from
	 * while an operation is being performed
	 */
	static final int REG_ERR_SERVICE_NOT_AVAILABLE = 0x40000015;
}
