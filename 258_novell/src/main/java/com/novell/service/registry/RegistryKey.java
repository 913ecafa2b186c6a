package com.novell.service.registry;

import com.novell.application.install.utils.win32.registry.Constants;
import com.novell.application.install.utils.win32.registry.Information;
import java.util.Enumeration;

/**
 * Use this class to access and modify Windows and NetWare registries
 *
 */
public interface RegistryKey {
        
        /**
         * Close a registry key.
         */
        void close() throws RegistryException;

        /**
         * Create a key if it does not already exist.
         * @param relativeDN String name of subkey to create (may exist or not)
         * @param desiredSecurity int (See Constants.)
         * The security with which the subkey should be created
         * @return RegistryKey The open key just created.
         */
        RegistryKey create(String relativeDN, int desiredSecurity)
                throws RegistryException;

        /**
         * Create a key if it does not already exist.
         * @param relativeDN String Name of subkey to create (may exist or not)
         * @param desiredSecurity int (See Constants)
         * The security with which the subkey should be created
         * @param permanenceFlags int (See Constants)
         * The desired security mode of the subkey (which may be less than desired)
         * @return RegistryKey The open key just created.
         */
        RegistryKey create(String relativeDN, int desiredSecurity,
                int permanenceFlags) throws RegistryException;

        /**
         * Deletes the specified subkey.
         * @param subKey The relative or absolute name of the key to be deleted.
         */
        void delete(String subKey) throws RegistryException;

        /**
         * Deletes the specified data item.
         * @param valueName The name of the data item.
         */
        void deleteValue(String valueName) throws RegistryException;

        /**
         * Returns the binary value of the specified data item.
         * @param valueName The name of the data item as returned by Value.getName().
         * @return byte[] The value of the data item.
         */
        byte[] getBinaryValue(String valueName) throws RegistryException;

        /**
         * Returns the value of the nameless item (the default value, an item with an empty name".)
         */
        String getDefaultValue() throws RegistryException;

        /**
         * Returns an 32-bit int value from the specified data item.
         * If the item is not 32 bits, returns the appropriate conversion.
         */
        int getIntValue(String valueName) throws RegistryException;
        
        /**
         * Returns a class containing information about the key.
         */
        Information getKeyInfo()
                throws RegistryException;

        /**
         * Returns the string value contained in the specified data item.
         * @param valueName String The name of the data item.
         */
        String getStringValue(String valueName) throws RegistryException;

        /**
         * Returns the Value for the specified data item.
         * @param valueName The name of the data item.
         */
        Value getValue(String valueName) throws RegistryException;

        /**
         * Returns an enumeration of String values describing the subkeys of this key.
         * @return Enumeration A list of subkey names.
         */
        Enumeration list() throws RegistryException;

        /**
         * Load a saved file over this registry key.
         * @param file String Name of file to load
         */
        void load(String file)
                throws RegistryException;

        /**
         * Returns the specified subkey.
         * @param absoluteOrLeafDN String DN or name of subkey to open
         * @return RegistryKey Specified subkey
         */
        RegistryKey lookup(String absoluteOrLeafDN)
                throws RegistryException;

        /**
         * Returns a subkey with the given access mode (fewer privileges.)
         * @param desiredSecurity int The security with which the subkey should be opened.
         */
        RegistryKey lookup(String absoluteOrLeafDN, int desiredSecurity)
                throws RegistryException;

        /**
         * Saves this key and all its subkeys to a file.
         * The saved file can be restored by calling the <code>load</code> method.
         * @param fName The name of the file to be created.
         * @param flags An (as yet) undefined flags word that must be zero.
         * @see #load
         */
        void save(String fName, int flags) throws RegistryException;

        /**
         * Sets an 8-bit byte value (or longer array) in the specified data item.
         * Use this method for all binary data, or data that is a combination of bytes greater than 4.
         * Data less than four bytes should be stored using the <code>setIntValue</code> method.
         * @param valueName String The name of the data item to set.
         * If an existing data item is found, the new data is written with its current type.
         * If the data item does not exist, one is created as a binary type item.
         * @param data byte[] The data to store in the data item.
         */
        void setBinaryValue(String valueName, byte[] data) throws RegistryException;

        /**
         * Sets the value of the default (nameless) string data item.
         * @param data String The new default value.
         */
        void setDefaultValue(String data)
                throws RegistryException;

        /**
         * Sets an 32-bit int value in the specified data item.
         * Use this method for all unsigned byte combinations up to four bytes in length.
         * @param valueName String The name of the data item to set.
         * If an existing data item is found, the value is set to the new value.  If the
         * data item does not exist, one is created as a REG_DWORD (Microsoft extension)
         * type item.
         * @param intVal int The value to store in the data item.
         */
        void setIntValue(String valueName, int intVal) throws RegistryException;

        /**
         * Sets a string value in the specified data item.
         * @param valueName String The name of the data item to set.
         * If an existing string data item is found, the value is set to the new string value.
         * Otherwise, a new String data item is created.
         * @param data String The value to store as a string.
         */
        void setStringValue(String valueName, String data) throws RegistryException;

        /**
         * Stores the value in the specified data item.  
         * @param value The Value class describing the data item.
         */
        void setValue(Value value) throws RegistryException;

        /**
         * Returns an enumeration of the names of the data items in this key.
         */
        Enumeration valueNames() throws RegistryException;

        /**
         * Returns an enumeration of Value instances describing each of the data items
         * in this key.
         */
        Enumeration values() throws RegistryException;

        /**
         * Returns an enumeration of Value instances describing specific data items
         * for this key.
         * @param valueNames String array containing value names
         * @return Enumeration
         */
        Enumeration values(String[] valueNames) throws RegistryException;
}
