package com.novell.application.install.utils.win32.registry;

import com.novell.service.registry.Value;

import java.util.Enumeration;

/**
 * A key in the Windows Registry database.
 */
public interface RegistryKey
{
    /**
     * Enumerate the names of the subkeys of this key.
     * @return an Enumeration of the names of the subkeys of this key.
     * @exception RegistryException
     *      Thrown in the event of an unexpected error from the Registry,
     *      for example, due to key having been deleted or pathname.
     * @see RegistryKey#lookup
     */
    public java.util.Enumeration list()
        throws RegistryException;


    /**
     * Retrieve a subkey of this key. This form uses the access rights
     * of this key when opening the subkey.
     * It may fail due to insufficient security access.
     * @param subKeyName pathname of the subkey to retrieve relative to this key.
     * @return subkey of this key.
     * @exception RegistryException
     *      Thrown in the event of an unexpected error from the Registry,
     *      for example, due to key having been deleted or pathname.
     * @see RegistryKey#create
     * @see RegistryKey#delete
     * @see RegistryKey#list
     */
    public RegistryKey  lookup(String subKeyName)
        throws RegistryException;


	/**
	 * Retrieve a subkey of this key. This form lets the caller set the
     * access rights for opening the subkey.
     * It may fail due to insufficient security access.
     * @param subKeyName pathname of the subkey to retrieve relative to this key.
     * @param accessFlags flags for key access. Use constants KEY_*
     * @return subkey of this key.
     * @exception RegistryException
     *      Thrown in the event of an unexpected error from the Registry,
     *      for example, due to key having been deleted or pathname.
     * @see RegistryKey#create
     * @see RegistryKey#lookup
     * @see RegistryKey#delete
     */
	public RegistryKey  lookup(String subKeyName, int accessFlags)
		throws RegistryException;


    /**
     * Create or open the specified subkey of this key, with the access
     * rights of this key.
     * It may fail due to insufficient security access.
     * @param subKeyName pathname of subkey to create or open.
     * @param attrs one or a combination of CREATE_NON_VOLATILE or
     *      CREATE_VOLATILE
     * @return subkey of this key.
     * @exception RegistryException thrown in the event of an unexpected error
     *      from the Registry, for example, due to an invalid
     *      pathname or security access.
     * @see RegistryKey#lookup
     * @see RegistryKey#delete
     */
    public RegistryKey  create(String subKeyName, int attrs)
        throws RegistryException;


    /**
     * Create or open the specified subkey of this key, with specified access
     * rights.
     * It may fail due to insufficient security access of the specified
     * access rights.
     * @param subKeyName pathname of subkey to create or open.
     * @param attrs one or a combination of CREATE_NON_VOLATILE or
     *      CREATE_VOLATILE
     * @param accessFlags flags for key access. Use constants KEY_*
     * @return subkey of this key.
     * @exception RegistryException thrown in the event of an unexpected error
     *      from the Registry, for example, due to an invalid
     *      pathname or security access.
     * @see RegistryKey#lookup
     * @see RegistryKey#delete
     */
	public RegistryKey  create(String subKeyName, int attrs, int accessFlags)
		throws RegistryException;

    
    /**
     * Delete the specified subkey.
     * @param subKeyName subkey to delete from this key.
     * @exception RegistryException thrown in the event of an unexpected error
     *      from the Registry, for example, security or invalid pathname.
     * @see RegistryKey#create
     * @see RegistryKey#lookup
     */
    public void         delete(String subKeyName)
        throws RegistryException;


    /**
     * Retrieve the information for this key.  This includes:
     * <BR>
     * 1. the number of subkeys, <BR>
     * 2. the maximum size of the subkey name, <BR>
     * 3. the number of values, <BR>
     * 4. the maximum size of the value name, <BR>
     * 5. the maximum size of the value data, <BR>
     * 6. and the length in bytes of the security descriptor
     *    for this key.
     * @see com.novell.application.install.utils.win32.registry.Information
     * @return Information object for this key.
     * @exception RegistryException
     *      Thrown in the event of an unexpected error from the Registry,
     *      for example, due to key having been deleted or pathname.
     */
    Information         getKeyInfo()
        throws RegistryException;


    /**
     * Enumerate the values of this key, particularly their names, types,
     * and data.
     * @see com.novell.application.install.utils.win32.registry.Value
     * @return Enumeration of all the Value objects included in this key.
     * @exception RegistryException
     *      Thrown in the event of an unexpected error from the Registry,
     *      for example, due to key having been deleted.
     * @see RegistryKey#valueNames
     * @see RegistryKey#values(String[])
     */
    Enumeration         values()
        throws RegistryException;


    /**
     * Enumerate the names of the values of this key.
     * @return Enumeration of the names of the values included in this key.
     * @exception RegistryException
     *      Thrown in the event of an unexpected error from the Registry,
     *      for example, due to key having been deleted.
     * @see RegistryKey#values
     * @see RegistryKey#values(String[])
     */
    public Enumeration  valueNames()
        throws RegistryException;


    /**
     * Enumerate (specified) values of this key, particularly their names,
     * types,
     * and data.
     * @param valueNames is the array of value names for this key.
     *        An empty String should be passed to fetch the default value.
     * @see com.novell.application.install.utils.win32.registry.Value
     * @return Enumeration of the specified values included in this key.
     * @exception RegistryException
     *      Thrown in the event of an unexpected error from the Registry,
     *      for example, due to an invalid pathname or security restrictions.
     * @see RegistryKey#values
     * @see RegistryKey#valueNames
     */
    Enumeration         values(String[] valueNames)
        throws RegistryException;


    /**
     * Retrieve the specified value from this key.
     * @param valueName key value to return info for.
     * @see com.novell.application.install.utils.win32.registry.Value
     * @return Value object from this key.
     * @exception RegistryException
     *      Thrown in the event of an unexpected error from the Registry,
     *      for example, due to an invalid pathname or key name.
     * @see RegistryKey#setValue
     * @see RegistryKey#delete
     */
    public Value        getValue(String valueName)
        throws RegistryException;


    /**
     * Retrieve the default value for this key.
     * @return default value of this key.
     * @exception RegistryException
     *      Thrown in the event of an unexpected error from the Registry,
     *      for example, due to the key having been deleted.
     * @see RegistryKey#setDefaultValue
     */
    public String       getDefaultValue()
        throws RegistryException;


    /**
     * Extended access method.  Returns a string value for the specified
     * key value.
     * @param name key value.
     * @return string value of specified key value.
     * @exception RegistryException
     *      Thrown in the event of an unexpected error from the Registry,
     *      for example, due to an invalid pathname or key.
     * @see RegistryKey#setStringValue
     * @see RegistryKey#getValue
     * @see RegistryKey#setValue
     */
    public String       getStringValue(String name)
        throws RegistryException;


    /**
     * Extended access method.  Returns an int value for the specified
     * key value.
     * @param name key value.
     * @return integer value of specified key value.
     * @exception RegistryException
     *      Thrown in the event of an unexpected error from the Registry,
     *      for example, due to an invalid pathname or key.
     * @see RegistryKey#setIntValue
     * @see RegistryKey#getValue
     * @see RegistryKey#setValue
     */
    public int          getIntValue(String name)
        throws RegistryException;


    /**
     * Extended access method.  Returns a byte array value the specified
     * key value.
     * @param name key value.
     * @return byte array value of specified key value.
     * @exception RegistryException
     *      Thrown in the event of an unexpected error from the Registry,
     *      for example, due to an invalid pathname or key.
     * @see RegistryKey#setBinaryValue
     * @see RegistryKey#getValue
     * @see RegistryKey#setValue
     */
    public byte[]       getBinaryValue(String name)
        throws RegistryException;


    /**
     * Set the specified value in this key.
     * @param value new Value tuple to add to this key or update value data.
     * @exception RegistryException
     *      Thrown in the event of an unexpected error from the Registry,
     *      for example, due to an invalid pathname or key, or exceeding the
     *      maximum size of the key.
     * @see RegistryKey#getValue
     * @see RegistryKey#deleteValue
     */
    public void         setValue(Value value)
        throws RegistryException;


    /**
     * Set the default value for this key.  This method is to ease the process
     * of writing keys that use the empty name as this would require creating
     * a throwaway object.
     * @param value the new default value for this key.
     * @exception RegistryException
     *      actually, this should not happen unless the pathname is corrupt.
     * @see RegistryKey#setValue
     * @see RegistryKey#getDefaultValue
     */
    public void         setDefaultValue(String value)
        throws RegistryException;


    /**
     * Extended setting method for specifying a String value.  If a key value
     * of type REG_BINARY exists with the specified name, then the new value is
     * translated to a byte array and stored as REG_BINARY; an existing
     * REG_EXPAND_SZ value keeps its type; otherwise the value is stored as
     * REG_SZ.
     * @param name key value name to update or create.
     * @param value String value to store.
     * @exception RegistryException Thrown in the event of an unexpected error
     *      from the Registry, for example, due to a corrupt pathname.
     * @see RegistryKey#getStringValue
     * @see RegistryKey#setValue
     */
    public void         setStringValue(String name, String value)
        throws RegistryException;


    /**
     * Extended setting method for specifying an int value.  If a key value
     * of type REG_BINARY with a length of 1, 2 or 4 bytes exists with the
     * specified name, then the new value is written into that byte array and
     * stored as REG_BINARY; otherwise the value is stored as REG_DWORD.
     * @param name key value name to update or create.
     * @param value integer value to store.
     * @exception RegistryException
     *      Thrown in the event of an unexpected error from the Registry,
     *      for example, due to a corrupt pathname.
     * @see RegistryKey#getIntValue
     * @see RegistryKey#setValue
     */
    public void         setIntValue(String name, int value)
        throws RegistryException;


    /**
     * Extended setting method for specifying a byte array value.
     * @param name key value name to update or create.
     * @param value byte array value to store.
     * @exception RegistryException Thrown in the event of an unexpected error
     *     from the Registry, for example, due to a corrupt pathname.
     * @see RegistryKey#getBinaryValue
     * @see RegistryKey#setValue
     */
    public void         setBinaryValue(String name, byte[] value)
        throws RegistryException;


    /**
     * Delete the specified value from this key.
     * @param valueName is the name of the value record to delete from this key.
     * @exception RegistryException
     *      Thrown in the event of an unexpected error from the Registry,
     *      for example, an invalid pathname or when the value is not found
     *      to exist.
     * @see RegistryKey#setValue
     * @see RegistryKey#getValue
     */
    public void         deleteValue(String valueName)
        throws RegistryException;


    /**
     * Load values from the specified file into this key.
     * @param fileName fully qualified pathname to file whose contents 
     *     will be loaded under this key.
     * @exception RegistryException
     *      Thrown in the event of an unexpected error from the Registry,
     *      for example, an invalid pathname or file not found.
     * @see RegistryKey#save
     * @see RegistryKey#close
     */
    public void         load(String fileName)
        throws RegistryException;


    /**
     * Save this object and its members to the specified file.
     * @param fileName name of file to save this object and the hierarchy of 
     *     values and keys under it.
     * @param securityOptions is bitmasked
     * @exception RegistryException
     *      Thrown in the event of an unexpected error from the Registry,
     *      for example, an invalid pathname or if the file already exists.
     * @see RegistryKey#load
     */
    public void         save(String fileName, int securityOptions)
        throws RegistryException;


    /**
     * Close this key and release its handle.
     * @see RegistryKey#lookup
     * @exception RegistryException
     *    Thrown in the event of an unexpected error from the Registry.
     */
    public void         close()
        throws RegistryException;

}
