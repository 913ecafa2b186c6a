package com.novell.service.registry;

import com.novell.application.install.utils.win32.registry.Constants;
import com.novell.application.install.utils.win32.registry.Information;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * This class is the standard implementation of the RegistryKey interface.
 *
 * @see  RegistryKey
 */
public
class NativeRegistryKey implements RegistryKey, Constants
{
	// The handle returned by a call to a native method that opened (or created) a key.
	int hKey;
	// The access rights specified when the key was open (or created.)
	int accessFlags;
	// True is the key is open.  False may mean that an error has occurred.
	boolean open = true;
	
	/**
	 * Unlike the install class, a load failure here is not caught, so this class cannot be
	 * initialized without the library.
	 */
	static
	{
	// Load the native code
		System.loadLibrary("RegJNI");
	}


	/**
	 * Constructs a new RegistryKey class.
	 * @param hKey  The handle of an open registry key.
	 * @param accessFlags The access rights specified when the key was open (or created.)
	 * @exception #RegistryException
	 */
	public NativeRegistryKey(int hKey, int accessFlags)
		throws RegistryException
	{
		// Passes open as false, so close() and finalize() never call closeKey for this instance;
		// the caller keeps ownership of the handle.
		this(hKey, accessFlags, false);
	}
	
	// Used by the create() method which has already created the key.
	private NativeRegistryKey(int hKey, int accessFlags, boolean open)
	{
		this.hKey = hKey;
		this.accessFlags = accessFlags;
		this.open = open;
	}


	/**
	 * Constructs a new RegistryKey class.
	 * @param hParentKey The handle of the parent key.
	 * @param subKeyName The name of key to open.  Uses '\' as the separator.
	 * @param accessFlags The access rights.  These a ANDed to the current privilege level
	 * of the parent key.
	 * @exception #RegistryException
	 */
	public NativeRegistryKey(int hParentKey, String subKeyName, int accessFlags)
		throws RegistryException
	{
		this.accessFlags = accessFlags;
		int ccode;
		// hKey is not assigned in Java here, so it holds whatever openKey leaves in it (0 by
		// default). A nonzero code throws, and open stays at its default of true.
		ccode = openKey(hParentKey, subKeyName, accessFlags);
		if (ccode != 0)
		{
			throw new RegistryException(ccode);
		}
	}
	
	
	/**
	 * Constructs a new RegistryKey class.
	 * @param parent The parent key.
	 * @param subKeyName The name of key to open.  Uses '\' as the separator.
	 * @exception #RegistryException
	 */
	public NativeRegistryKey(NativeRegistryKey parent, String subKeyName)
		throws RegistryException
	{
		// The child opens with exactly the parent's access flags.
		accessFlags = parent.accessFlags;
		int ccode;
		ccode = openKey(parent.hKey, subKeyName, parent.accessFlags);
		if (ccode != 0)
		{
			throw new RegistryException(ccode);
		}
	}

	/**
	 * Constructs a new RegistryKey class.
	 * @param parent The parent key.
	 * @param subKeyName The name of key to open.  Uses '\' as the separator.
	 * @param accessFlags The access rights.  These a ANDed to the current privilege level
	 * of the parent key.
	 * @exception #RegistryException
	 */
	public NativeRegistryKey(NativeRegistryKey parent, String subKeyName, int accessFlags)
		throws RegistryException
	{
		this.accessFlags = accessFlags;
		int ccode;
		ccode = openKey(parent.hKey, subKeyName, accessFlags);
		if (ccode != 0)
		{
			throw new RegistryException(ccode);
		}
	}

//  Instance Methods

	/**
	 * Close a the registry key.
	 */
	public void
	close()
		throws RegistryException
	{
		// close() is idempotent. open is cleared before the check, so a failed close is neither
		// retried by a later call nor by finalize().
		if (open)
		{
			int ccode;
			ccode = closeKey();
			open = false;
			if (ccode != 0)
			{
				throw new RegistryException(ccode);
			}
		}
	}
	// Native method
	private native int
	closeKey()
		throws RegistryException;


	/**
	 * Create a key if it does not already exist.
	 * Throws an exception if the key can't be created or if it already exists.
	 * @param subKey The name of the key to be created.  The key will be created if necessary.
	 * @param desiredAccess The privileges required for accessing this key.
	 * @return The open key just created.
	 */
	public RegistryKey
	create(String subKey, int desiredAccess)
		throws RegistryException
	{
		// The permanent access defaults to this key's own access flags.
		return create(subKey, desiredAccess, accessFlags);
	}


	/**
	 * Create a key if it does not already exist.
	 * Throws an exception if the key can't be created or if it already exists.
	 * @param subKey String Name of subkey to create (may exist or not)
	 * @param desiredAccess int (See Constants.)
	 *		The security with which the subkey should be created
	 * @param permanentAccess int (See Constants.)
	 *		The desired security mode of the subkey (which may be less than desired)
	 * @return  RegistryKey
	 *    The open key just created.
	 */
	public RegistryKey
	create(String subKey, int desiredAccess, int permanentAccess)
		throws RegistryException
	{
		int ccode;
		// One-element array used as an out parameter for the new handle.
		int newKey[] = new int[1];
		ccode = regCreateKeyEx(hKey, subKey, desiredAccess, permanentAccess, newKey);
		if (ccode != 0)
		{
			throw new RegistryException(ccode);
		}
		// The returned key is marked open, so it will be closed. It records permanentAccess, not
		// desiredAccess, as its flags.
		return new NativeRegistryKey(newKey[0], permanentAccess, true);
	}


	/**
	 * Deletes the specified subkey.
	 * @param subKey The relative or absolute name of the key to be deleted.
	 */
	public void
	delete(String subKey)
		throws RegistryException
	{
		int ccode;
		ccode = regDeleteKey(hKey, subKey);
		if (ccode != 0)
		{
			throw new RegistryException(ccode);
		}
	}


	public void
	deleteValue(String valName)
		throws RegistryException
	{
		int ccode;
		ccode = regDeleteValue(hKey, valName);
		if (ccode != 0)
		{
			throw new RegistryException(ccode);
		}
	}


	/**
	 * Closes the key when this instance is garbage collected.
	 *
	 * @exception  Exception
	 *    Catch all for all exceptions that may be thrown.
	 * @see #close
	 */
	protected void
	finalize() throws Exception
	{
		// Calls close(), so a key already closed or built with open false does nothing here.
		close();
	}


	/**
	 * Returns the binary value of the specified data item.
	 * @param name The name of the data item.
	 * @return The value of the data item.
	 */
	public byte[]
	getBinaryValue(String name)
		throws RegistryException
	{
		int ccode;
		// One-element array used as an out parameter for the data.
		byte value[][] = new byte[1][];
		ccode = regQueryValueBinary(hKey, name, value);
		if (ccode != 0)
		{
			throw new RegistryException(ccode);
		}
		return value[0];
	}


	/**
	 * Returns the value of the nameless item (the default value, an item with an empty name".)
	 */
	public String
	getDefaultValue()
		throws RegistryException
	{
		int ccode;
		String value[] = new String[1];
		ccode = regQueryValue(hKey, value);
		if (ccode != 0)
		{
			throw new RegistryException(ccode);
		}
		return value[0];
	}


	/**
	 * Returns an 32-bit int value from the specified data item.
	 */
	public int
	getIntValue(String name)
		throws RegistryException
	{
		Value val = getValue(name);
		// Type 4 arrives as an Integer and type 3 as a byte array. Any other type falls through to
		// the code-less exception at the end.
		if (val.type == 4)
		{ //  REG_DWORD
			Integer intVal = (Integer)val.value;
			return intVal.intValue();
		}
		else if (val.type == 3)
		{ //  REG_BINARY
			byte rawData[] = (byte[])val.value;
			int nbrBytes = rawData.length;
			// Binary data of 1, 2 or 4 bytes is accepted. An empty array also passes and returns
			// 0.
			if (nbrBytes == 3 || nbrBytes > 4)
			{
				throw new RegistryException();
			}
			int unsignedValue = 0;
			int oneByte;
			// Bytes are read with the first one as least significant, e.g. {0x01, 0x02} gives
			// 0x0201 = 513. For four bytes, a last byte of 0x80 or more gives a negative int.
			for (int iii = 0; iii < nbrBytes; iii++)
			{
				// Convert this byte to an unsigned 8-bit value
				oneByte = rawData[iii];
				// Turns a signed byte into 0..255, e.g. (byte)0xFF = -1 becomes 127 | 128 = 255.
				oneByte = (oneByte & Byte.MAX_VALUE);
				if (rawData[iii] < 0)
				{
					// Set bit 8
					oneByte = (oneByte | (Byte.MAX_VALUE + 1));
				}
				// Put the new byte at bits 8*iii to 8*iii+7
				unsignedValue |= oneByte << (8 * iii);
			}
			return unsignedValue;
		}
		throw new RegistryException();
	}


	/**
	 * Returns a class containing information about the key.
	 */
	public Information
	getKeyInfo()
		throws RegistryException
	{
		Information info = new Information();
		int ccode = regQueryInfoKey(hKey, info);
		if (ccode != 0)
		{
			throw new RegistryException(ccode);
		}
		return info;
	}

	
	/**
	 * Returns the string value, contained in the specified data item.
	 */
	public String
	getStringValue(String name)
		throws RegistryException
	{
		Value val = getValue(name);
		// 1 = REG_SZ, 2 = REG_EXPAND_SZ
		if (val.type == 1 || val.type == 2)
		{
			return (String)val.value;
		} 
		else if ( val.type == 3)
		{
			// Binary data is decoded with the platform default charset.
			return new String((byte[]) val.value);
		}
		throw new RegistryException();
	}


	public Value
	getValue(String name)
		throws RegistryException
	{
		int ccode;
		int[] type = new int[1];
		Object value[] = new Object[1];
		ccode = regQueryValueEx(hKey, name, type, value);
		if (ccode != 0)
		{
			throw new RegistryException(ccode);
		}
		Value val = new Value(type[0], name, value[0]);
		return val;
	}


	public Enumeration
	list()
		throws RegistryException
	{
		// The first subkey name is fetched in the constructor, so an error reading it is thrown
		// from list() itself.
		return new SubKeyNameEnumerator();
	}


	public void
	load(String fileName)
		throws RegistryException
	{
		// Always throws. Loading is not supported by this class.
		throw new RegistryException();
	}


	public RegistryKey
	lookup(String subKey)
		throws RegistryException
	{
		// The subkey opens with this key's access flags.
		return new NativeRegistryKey(this, subKey);
	}


	public RegistryKey
	lookup(String subKey, int desiredAccess)
		throws RegistryException
	{
		return new NativeRegistryKey(this, subKey, desiredAccess);
	}
	
	// Native methods
	private native int
	openKey(int parentKey, String subKey, int desiredAccess)
		throws RegistryException;
	
	private native int
	regCreateKeyEx(int hKey, String subKey, int desiredAccess, int flags, int newKey[])
		throws RegistryException;

	private native int
	regDeleteKey(int hKey, String subKey)
		throws RegistryException;

	private native int
	regDeleteValue(int hKey, String valName)
		throws RegistryException;

	private native int
	regEnumKeyEx(int hKey, int subKeyIndex, String buff[])
		throws RegistryException;
		
	private native int
	regEnumValue(int hKey, int valueIndex, boolean readValues,
		String name[], int type[], Object value[])
		throws RegistryException;

	private native int
	regQueryInfoKey(int hKey, Information info)
		throws RegistryException;
		
	private native int
	regQueryMultipleValues(int hKey, String name[], int type[], Object value[])
		throws RegistryException;
		
	private native int
	regQueryValue(int hKey, String value[])
		throws RegistryException;
		
	private native int
	regQueryValueBinary(int hKey, String name, byte value[][])
		throws RegistryException;
		
	private native int
	regQueryValueEx(int hKey, String name, int[] type, Object value[])
		throws RegistryException;
	
	private native int
	regSaveKey(int hKey, String fileName, int flags)
		throws RegistryException;
	
	private native int
	regSetValue(int hKey, String value)
		throws RegistryException;
	
	private native int
	regSetValueBinary(int hKey, String name, int type, byte value[])
		throws RegistryException;
	
	private native int
	regSetValueEx(int hKey, String name, int type, Object value)
		throws RegistryException;


	/**
	 * Saves this key and all its subkeys to a file.
	 * The saved file can be restored by calling the
	 * {@link RegistryKey#load(String) load} method.
	 * @param fName The name of the file to be created.
	 * @param flags An (as yet) undefined flags word that must be zero.
	 * @see #load
	 */
	public void save(String fName, int flags)
	throws RegistryException
	{
		int ccode = 0;
		ccode = regSaveKey(hKey, fName, flags);
		
		if (ccode != 0)
		{
			// 183 = ERROR_ALREADY_EXISTS
			if (ccode == 183)
			{
				throw new RegistryException("Unable to overwrite file "
				+ "\"" + fName + "\".  " + "Error code: " + ccode);
			}
			// 1314 = ERROR_PRIVILEGE_NOT_HELD
			else if (ccode == 1314)
			{
				throw new RegistryException("Privilege not held by client. " + "Error code: " + ccode);
			}
			throw new RegistryException(ccode);
		}
	}


	/**
	 * Sets an 8-bit byte value (or longer array) in the specified data item.
	 * @param name The name of the data item to set.
	 * If an existing data item is found, the new data is written with its current type.
	 * If the data item does not exist, one is created as a binary type item.
	 * @param value The data to store in the data item.
	 * @exception #RegistryException
	 */
	public void setBinaryValue(String name, byte value[])
		throws RegistryException
	{
		Value val = null;
		try
		{
			// Any read failure, not just a missing item, is treated as absent.
			val = getValue(name);
		}
		catch (RegistryException e)
		{
			val = null;
		}
		if (val == null)
		{ // No existing key found
			// An absent item is created as type 3 (binary).
			val = new Value(3, name, value);
			setValue(val);
		}
		else
		{ // Call the native API
			int ccode;
			// An existing item keeps its current type, whatever it is.
			ccode = regSetValueBinary(hKey, name, val.type, value);
			if (ccode != 0)
			{
				throw new RegistryException(ccode);
			}
		}
	}


	/**
	 * Sets the value of the default (nameless) string data item.
	 *
	 * @param data String
	 *    The new default value.
	 */
	public void
	setDefaultValue(String data)
		throws RegistryException
	{
		int ccode;
		ccode = regSetValue(hKey, data);
		if (ccode != 0)
		{
			throw new RegistryException(ccode);
		}
	}


	/**
	 * Sets an 32-bit int value in the specified data item.
	 * @param name The name of the data item to set.
	 * If an existing binary data item of one, two or four bytes is found, its bytes are
	 * overwritten with the new value.  Otherwise a 32-bit item is written.
	 * @param intValue The value to store in the data item.
	 * @exception #RegistryException
	 */
	public void
	setIntValue(String name, int intValue)
		throws RegistryException
	{
		Value val = null;
		try
		{
			val = getValue(name);
		}
		catch (RegistryException e)
		{
			val = null;
		}
		// An absent item or any non-binary item is written as a type 4 value.
		if (val == null || val.type != 3)
		{ // Existing binary value not found, write standard 32-bit value
			val = new Value(4, name, new Integer(intValue));
			setValue(val);
		}
		else
		{ // Existing binary value; reuse it only if it is one, two or four bytes long.
			byte value[] = (byte[])val.value;
			int nbrBytes = value.length;
			if (nbrBytes == 1 || nbrBytes == 2 || nbrBytes == 4)
			{
				int unsignedValue = 0;
				int mask = 255;
				int shift = 0;
				unsignedValue = intValue >>> 8 * shift & mask;
				for (int iii = 0; iii < value.length; iii++)
				{
					shift = iii;
					// Byte iii takes bits 8*iii to 8*iii+7, least significant first. For example,
					// 0x01020304 into a 2-byte item writes {0x04, 0x03} and drops the upper bytes.
					unsignedValue = (intValue >>> 8 * shift) & mask;
					value[iii] = (byte)unsignedValue;
				}
				val = new Value(3, name, value);
				setValue(val);
			}
			else
			{
				// Binary items of any other length, including empty, are replaced by a type 4
				// value.
				val = new Value(4, name, new Integer(intValue));
				setValue(val);
			}
		}
	}


	/**
	 * Sets a multi-string value in the specified data item.
	 * @param name The name of the data item to set.
	 * If an existing multi-string data item is found, the value is set to the new multi-string array.
	 * If the data item does not exist, one is created as a MULTI_SZ type item.
	 * @param value The string array to store in the data item.
	 * @exception #RegistryException
	 */
	public void setMultiStringValue(String name, String value[])
		throws RegistryException
	{
		// 7 = REG_MULTI_SZ
		Value val = new Value(7, name, value);
		setValue(val);
	}


	/**
	 * Sets a string value in the specified data item.
	 * @param name The name of the data item to set.
	 * If an existing string data item is found, the value is set to the new string value.
	 * Otherwise, a new String data item is created.
	 * @param data The value to store as a string.
	 * @exception #RegistryException
	 */
	public void
	setStringValue(String name, String data)
		throws RegistryException
	{
		Value val = null;
		try
		{
			val = getValue(name);
		}
		catch (RegistryException e)
		{
			val = null;
		}
		// Keep an existing expanded-text or binary item's type; otherwise write plain text.
		if (val == null || (val.type != 2 && val.type != 3))
		{
			// Only type 2 and type 3 keep their type. Everything else, including absent items,
			// becomes type 1.
			val = new Value(1, name, data);
		}
		else
		{
			switch (val.type)
			{
				case 2:
					val = new Value(2, name, data);
					break;
				case 3:
					byte bdata[] = new byte[data.length()];
					// Stored as bytes in the platform default charset, without a terminator.
					bdata = data.getBytes();
					val = new Value(3, name, bdata);
					break;
			}
		}
		setValue(val);
	}


	public void
	setValue(Value val)
		throws RegistryException
	{
		int ccode;
		ccode = regSetValueEx(hKey, val.name, val.type, val.value);
		if (ccode != 0)
		{
			throw new RegistryException(ccode);
		}
	}


	public Enumeration
	valueNames()
		throws RegistryException
	{
		return new ValueEnumerator(false);
	}


	public Enumeration
	values()
		throws RegistryException
	{
		return new ValueEnumerator(true);
	}


	public Enumeration
	values(String names[])
		throws RegistryException
	{
		int ccode;
		// Parallel out arrays, one slot per requested name. A null names array throws
		// NullPointerException before the native call.
		int type[] = new int[names.length];
		Object value[] = new Object[names.length];
		ccode = regQueryMultipleValues(hKey, names, type, value);
		if (ccode != 0)
		{
			throw new RegistryException(ccode);
		}
		Vector v = new Vector();
		for (int iii = 0; iii < names.length; iii++)
		{
			v.addElement(new Value(type[iii], names[iii], value[iii]));
		}
		return v.elements();
	}


	class SubKeyNameEnumerator implements Enumeration
	{
		int subKeyIndex = 0;
		String next;

		// This applies the rule that for any Enumeration, the hasMoreElements()
		// method will return true if and only if
		// a call to nextElement() will not throw an exception.
		public SubKeyNameEnumerator() throws RegistryException
		{
			// Prefetches the first name so that hasMoreElements() is just a null check.
			next = fetchNextSubKeyName();
		}

		private String
		fetchNextSubKeyName() throws RegistryException
		{
			String keyName[] = new String[1];
			int ccode = regEnumKeyEx(hKey, subKeyIndex, keyName);
			if (ccode != 0)
			{
				// Only the message carries the code here; the exception's ccode field stays 0.
				throw new RegistryException("ccode: " + ccode);
			}
			// A null name with a zero code marks the end. The index advances only when a name is
			// returned.
			if (keyName[0] == null)
			{
				return null;
			}
			subKeyIndex++;
			return keyName[0];
		}


		public boolean
		hasMoreElements()
		{
			return (next != null);
		}


		public Object
		nextElement()
			throws NoSuchElementException
		{
			try
			{
				if (next == null)
				{
					throw new NoSuchElementException();
				}
				String result = next;
				// The following name is fetched before returning. If that fetch fails, the current
				// name is lost and a NoSuchElementException is thrown instead.
				next = fetchNextSubKeyName();
				return result;
			}
			catch (RegistryException e)
			{
				throw new NoSuchElementException(e.getMessage());
			}
		}
	}

	class ValueEnumerator implements Enumeration
	{
		int valueIndex = 0;
		Object next;
		boolean includeValues;

		// This applies the rule that for any Enumeration, the hasMoreElements()
		// method will return true if and only if
		// a call to nextElement() will not throw an exception.
		public ValueEnumerator(boolean withValuePlease) throws RegistryException
		{
			includeValues = withValuePlease;
			// Prefetches the first item so that hasMoreElements() is just a null check.
			next = fetchNextValue();
		}

		private Object
		fetchNextValue() throws RegistryException
		{
			String name[] = new String[1];
			int[] type = new int[1];
			Object value[] = new Object[1];
			// When includeValues is false, only names are produced and value[0] is ignored.
			int ccode = regEnumValue(hKey, valueIndex, includeValues, name, type, value);
			if (ccode != 0)
			{
				throw new RegistryException(ccode);
			}
			if (name[0] == null)
			{
				return null;
			}
			valueIndex++;
			if (includeValues)
			{
				return new Value(type[0], name[0], value[0]);
			}
			else
			{
				return name[0];
			}
		}


		public boolean
		hasMoreElements()
		{
			return (next != null);
		}


		public Object
		nextElement()
			throws NoSuchElementException
		{
			try
			{
				if (next == null)
				{
					throw new NoSuchElementException();
				}
				Object result = next;
				next = fetchNextValue();
				return result;
			}
			catch (RegistryException e)
			{
				// An exception built from a code alone has a null message, so the native code does
				// not reach the NoSuchElementException.
				throw new NoSuchElementException(e.getMessage());
			}
		}
	}

}
