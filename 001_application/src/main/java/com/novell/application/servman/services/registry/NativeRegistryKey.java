package com.novell.application.servman.services.registry;

import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.servman.services.nativemodule.ServicesException;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Provides a class for directly manipulating the Windows registry.
 */
public class NativeRegistryKey extends RegConst implements RegistryKey {
    /**
     * Stores the opened key.
     */
    int hKey;
    /**
     * The flags used by default when opening or creating subkeys.
     */
    int accessFlags;
    /**
     * Keeps track of this key's status and prevents double closing.
     *
     * @see #close()
     */
    boolean open = true;

    /**
     * Allows key in usable form after creation.
     */
    private NativeRegistryKey(int key, int accessFlags, boolean open) {
        hKey = key;
        this.accessFlags = accessFlags;
        this.open = open;
    }

    /**
     * Initializes a key that is reopened. No need to worry about it being
     * closed when garbage collected.
     *
     * @param key The native HKEY.
     */
    public NativeRegistryKey(int key, int accessFlags) throws RegistryException {
        // open is false, so close() and finalize never release this handle; the caller that
        // supplied it keeps ownership.
        this(key, accessFlags, false);
    }

    /**
     * Opens a subkey.
     *
     * @param key The native HKEY.
     *
     * @param jkeyName The name of the subkey to open.
     *
     * @param accessFlags The flags which are passed to the native
     * open call.
     */
    public NativeRegistryKey(int key, String jkeyName, int accessFlags) throws RegistryException {
        int ret = 0;
        this.accessFlags = accessFlags;
        try {
            // hKey is not assigned in Java here; this object is passed to regOpenKey, and open
            // stays true from its initializer, so close() will release the handle.
            ret = Services.regOpenKey(this, key, jkeyName, accessFlags);
        }
        catch (ServicesException e) {
            System.out.println("regOpenKey-error was " + e.getMessage());
            // If regOpenKey throws, the assignment to ret never completes, so these catch blocks
            // always pass 0 to RegistryException.
            throw new RegistryException(ret);
        }
    }

    public NativeRegistryKey(NativeRegistryKey key, String name) throws RegistryException {
        // A subkey opened this way inherits the parent's default access flags.
        accessFlags = key.accessFlags;
        int ret = 0;
        try {
            ret = Services.regOpenKey(this, key.hKey, name, key.accessFlags);
        }
        catch (ServicesException e) {
            System.out.println("regOpenKey-error was " + e.getMessage());
            throw new RegistryException(ret);
        }
    }

    public NativeRegistryKey(NativeRegistryKey key, String name, int sam) throws RegistryException {
        int ret = 0;
        accessFlags = sam;
        try {
            ret = Services.regOpenKey(this, key.hKey, name, sam);
        }
        catch (ServicesException e) {
            System.out.println("regOpenKey-error was " + e.getMessage());
            throw new RegistryException(ret);
        }
    }

    /**
     * close() is guarded by the open flag, so an explicit close followed by finalization closes
     * the handle only once.
     */
    protected void finalize() throws Exception {
        close();
    }

    /**
     * Closes the key. Will be closed when garbage collected anyway.
     */
    public void close() throws RegistryException {
        int ret = 0;
        try {
            if (open) {
                ret = Services.regCloseKey(this);
                // open is cleared only after regCloseKey returns. If it throws, open stays true,
                // and a later close() or finalize tries again.
                open = false;
            }
        }
        catch (ServicesException e) {
            System.out.println("regCloseKey-error was " + e.getMessage());
            throw new RegistryException(ret);
        }
    }

    /**
     * Returns a generic list of the subkey names.
     */
    public Enumeration list() throws RegistryException {
        // The enumerator fetches the first name in its constructor, so an enumeration error
        // surfaces here rather than on first use.
        return new SubKeyNameEnumerator();
    }

    /**
     * Returns a key by specified relative path.
     */
    public RegistryKey lookup(String name) throws RegistryException {
        return new NativeRegistryKey(this, name);
    }

    /**
     * Returns a key by specified relative path and security access.
     */
    public RegistryKey lookup(String name, int sam) throws RegistryException {
        return new NativeRegistryKey(this, name, sam);
    }

    /**
     * Creates a new subkey with the given storage options and default access flags.
     *
     * @param name Key name.
     *
     * @param options Storage type desired.
     *
     * @exception RegistryException Thrown if there was an error creating the
     * subkey.
     */
    public RegistryKey create(String name, int options) throws RegistryException {
        return create(name, options, accessFlags);
    }

    /**
     * Creates a new subkey with the given storage options and specified access flags.
     *
     * @param name Key name.
     *
     * @param options Storage type desired.
     *
     * @param sam Security Access Mask. The mask is passed to
     * RegCreateKeyEx without change.
     *
     * @exception RegistryException Thrown if there was an error creating the
     * subkey.
     */
    public RegistryKey create(String name, int options, int sam) throws RegistryException {
        // This one-element array is an out parameter through which the native call returns the new
        // handle.
        int newKey[] = new int[1];
        int ret = 0;
        try {
            ret = Services.regCreateKeyEx(this, this.hKey, name, options, sam, newKey);
        }
        catch (ServicesException e) {
            System.out.println("regCreateKeyEx-error was " + e.getMessage());
            throw new RegistryException(ret);
        }

        // The created key owns its handle and uses sam as the default access flags for its own
        // subkeys.
        return new NativeRegistryKey(newKey[0], sam, true);
    }

    /**
     * Removes the named subkey from the registry.
     *
     * @param name Key name.
     *
     * @exception RegistryException Thrown if there was an error when
     * deleting the subkey.
     */
    public void delete(String name) throws RegistryException {
        int ret = 0;
        try {
            ret = Services.regDeleteKey(this, this.hKey, name);
        }
        catch (ServicesException e) {
            System.out.println("regDeleteKey-error was " + e.getMessage());
            throw new RegistryException(ret);
        }
    }

    /**
     * Gets information about this RegistryKey.
     */
    public Information getKeyInfo() throws RegistryException {
        int ret = 0;
        Information info = new Information();
        try {
            ret = Services.regQueryInfoKey(this, this.hKey, info);
        }
        catch (ServicesException e) {
            System.out.println("regQueryInfoKey-error was " + e.getMessage());
            throw new RegistryException(ret);
        }

        return info;
    }

    /**
     * Returns a generic list of the values.
     */
    public Enumeration values() throws RegistryException {
        return new ValueEnumerator(true);
    }

    /**
     * Returns a generic list of the names.
     */
    public Enumeration valueNames() throws RegistryException {
        return new ValueEnumerator(false);
    }

    /**
     * Returns a generic list of the requested values.
     */
    public Enumeration values(String[] names) throws RegistryException {
        // The results come back in the order of names, one entry per name; duplicate names give
        // duplicate entries.
        int types[] = new int[names.length];
        Object values[] = new Object[names.length];
        int ret = 0;
        Vector v = new Vector();

        try {
            ret = Services.regQueryMultipleValues(this, this.hKey, names, types, values);

            for (int i = 0; i < names.length; i++) {
                v.addElement(new Value(types[i], names[i], values[i]));
            }
        }
        catch (ServicesException e) {
            System.out.println("regQueryMultipleValues-error was " + e.getMessage());
            throw new RegistryException(ret);
        }
        return v.elements();
    }

    /**
     * Gets the value of an key under this RegistryKey.
     *
     * @param name The name of the value to get.
     */
    public Value getValue(String name) throws RegistryException {
        int types[] = new int[1];
        Object values[] = new Object[1];
        int ret = 0;

        try {
            ret = Services.regQueryValueEx(this, this.hKey, name, types, values);
        }
        catch (ServicesException e) {
            System.out.println("regQueryValueEx-error was " + e.getMessage());
            System.out.println("regQueryValueEx-valueName= " + name);
            throw new RegistryException(ret);
        }
        return new Value(types[0], name, values[0]);
    }

    /**
     * Gets the default value of this RegistryKey.
     */
    public String getDefaultValue() throws RegistryException {
        String values[] = new String[1];
        int ret = 0;

        try {
            ret = Services.regQueryValue(this, this.hKey, values);
        }
        catch (ServicesException e) {
            System.out.println("regQueryValue-error was " + e.getMessage());
            throw new RegistryException(ret);
        }
        return values[0];
    }

    /**
     * An easier way to get a String value Automatically casts registry value to a
     * string.
     *
     * @param name The value name to get.
     */
    public String getStringValue(String name) throws RegistryException {
        Value valueData = getValue(name);
        if (valueData.type == REG_SZ || valueData.type == REG_EXPAND_SZ) {
            return (String) valueData.value;
        }
        else if (valueData.type == REG_BINARY) {
            // Binary data is decoded with the platform default charset, the same one
            // setStringValue uses to encode it.
            return new String(((byte[]) valueData.value));
        }
        else
            throw new RegistryException(); /* Not a string value. */
    }

    /**
     * An easier way to get a Integer value Automatically casts registry value to an
     * integer.
     *
     * @param name The value name to get.
     */
    public int getIntValue(String name) throws RegistryException {
        Value valueData = getValue(name);
        if (valueData.type == REG_DWORD)
            return ((Integer) valueData.value).intValue();
        else if (valueData.type == REG_BINARY) {
            // binary data of up to four bytes is read big-endian
            byte[] b = (byte[]) valueData.value;
            int len = b.length;
            int ret = 0;
            // Lengths 0, 1, 2 and 4 are accepted and 3 is rejected; an empty array gives 0.
            if (len != 3 && len <= 4) {
                for (int i = 0; i < len; i++) {
                    // These steps take the byte as unsigned (same as b[i] & 0xFF), with the first
                    // byte most significant. For example, {0x01, 0x02} gives 0x0102 = 258, and
                    // {0xFF, 0xFF, 0xFF, 0xFE} wraps to -2.
                    int a = 0x7F & b[i];
                    if (b[i] < 0) //then highest bit is on
                    a |= 0x80; //set highest bit
                    int shifted = ret << 8;
                    ret = shifted + a;
                }
                return ret;
            }
            else
                throw new RegistryException(); /* Not an integer value. */
        }
        else
            throw new RegistryException(); /* Not an integer value. */
    }

    /**
     * An easier way to get a byte[] value Automatically casts registry value to
     * a byte[].
     *
     * @param name The value name to get.
     */
    public byte[] getBinaryValue(String name) throws RegistryException {
        byte data[][] = new byte[1][];
        int ret = 0;
        try {
            ret = Services.regQueryValueBinary(this, this.hKey, name, data);
        }
        catch (ServicesException e) {
            System.out.println("regQueryValueBinary-error was " + e.getMessage());
            throw new RegistryException(ret);
        }
        return data[0];
    }

    /**
     * Sets the value of a key under this RegistryKey.
     *
     * @param vd The Value data structure which contains the name of the value
     * being set, and its new value content and type.
     *
     * @exception RegistryException Thrown if there was an error is setting the value.
     *
     * @see Value
     */
    public void setValue(Value vd) throws RegistryException {
        int ret = 0;
        try {
            ret = Services.regSetValueEx(this, this.hKey, vd.name, vd.type, vd.value);
        }
        catch (ServicesException e) {
            System.out.println("regSetValueEx-error was " + e.getMessage());
            throw new RegistryException(ret);
        }
    }

    /**
     * Sets the default value of this RegistryKey.
     *
     * @param value The new default value.
     *
     * @exception RegistryException Thrown if there was an error is setting the value.
     */
    public void setDefaultValue(String value) throws RegistryException {
        int ret = 0;
        try {
            ret = Services.regSetValue(this, this.hKey, value);
        }
        catch (ServicesException e) {
            System.out.println("regSetValue-error was " + e.getMessage());
            throw new RegistryException(ret);
        }
    }

    /**
     * Sets the String value of a key under this RegistryKey.
     *
     * @param name The name of the value being set.
     *
     * @param data The String contents to set the value to.
     *
     * @param type The type to set the value to.
     *
     * @see #setValue(Value)
     */
    public void setStringValue(String name, String data, int type) throws RegistryException {
        switch (type) {
        case REG_SZ:
            setValue(new Value(REG_SZ, name, data));
            break;
        case REG_EXPAND_SZ:
            setValue(new Value(REG_EXPAND_SZ, name, data));
            break;
        default:
            throw new RegistryException(); /* Not a string type. */
        }
    }

    /**
     * Sets the multi-string value of a key under this RegistryKey.
     *
     * @param name The name of the value being set.
     *
     * @param data The String contents to set the value to.
     *
     * @param type The type to set the value to.
     *
     * @see #setValue(Value)
     */
    public void setMultiStringValue(String name, String data[], int type) throws RegistryException {
        if (type == REG_MULTI_SZ)
            setValue(new Value(REG_MULTI_SZ, name, data));
        else
            throw new RegistryException(); /* Not a multi-string type. */
    }

    /**
     * An easier way to set a String value. Keeps an existing REG_EXPAND_SZ or
     * REG_BINARY type, otherwise sets the value to a REG_SZ type.
     *
     * @param name The name of the value being set.
     *
     * @param data The String contents to set the value to.
     */
    public void setStringValue(String name, String data) throws RegistryException {
        Value vd = null;

        //First let's try to get it.so that we can see what it is.
        //Then let's try to set it in ok format

        try {
            // Any read failure, not only a missing value, is treated like a missing value and
            // leads to a REG_SZ write.
            vd = getValue(name);
        }
        catch (RegistryException e) {
        }

        // An existing REG_DWORD or REG_MULTI_SZ value is replaced with a REG_SZ value.
        if (vd == null || (vd.type != REG_EXPAND_SZ && vd.type != REG_BINARY)) {
            setValue(new Value(REG_SZ, name, data));//null or was of some other type
        }
        else {
            switch (vd.type) { //it was of expandable string or binary type
            case REG_EXPAND_SZ:
                setValue(new Value(REG_EXPAND_SZ, name, data));
                break;
            case REG_BINARY:
                byte[] b = new byte[data.length()];
                // The stored byte count is the default-charset encoding length, which can differ
                // from data.length().
                b = data.getBytes();
                setValue(new Value(REG_BINARY, name, b));
                break;
            default:
                //should never come here..
            }
        }
    }

    /**
     * An easier way to set a Int value Sets the value to a REG_DWORD type.
     *
     * @param name The name of the value being set.
     *
     * @param data The integer contents to set the value to.
     */
    public void setIntValue(String name, int data) throws RegistryException {
        // getIntValue relies on REG_DWORD values holding an Integer, as written here.
        setValue(new Value(REG_DWORD, name, new Integer(data)));
    }

    /**
     * An easier way to set a byte[] value Sets the value to a REG_BINARY type.
     *
     * @param name The name of the value being set.
     *
     * @param data The byte[] contents to set the value to.
     */
    public void setBinaryValue(String name, byte[] data) throws RegistryException {
        setValue(new Value(REG_BINARY, name, data));
    }

    /**
     * Removes the value from the key.
     *
     * @param name The name of the value being deleted.
     *
     * @exception RegistryException Thrown if there was an error is deleting the value.
     */
    public void deleteValue(String name) throws RegistryException {
        int ret = 0;
        try {
            ret = Services.regDeleteValue(this, this.hKey, name);
        }
        catch (ServicesException e) {
            System.out.println("regDeleteValue-error was " + e.getMessage());
            throw new RegistryException(ret);
        }
    }

    /**
     * Loading a Registry subtree from a file is not supported; always throws.
     */
    public void load(String name) throws RegistryException {
        throw new RegistryException();
    }

    /**
     * Saves this registry key and all of its subkeys and values to a file.
     */
    public void save(String fileName, int flags) throws RegistryException {
        int ret = 0;
        try {
            ret = Services.regSaveKey(this, this.hKey, fileName, flags);
        }
        catch (ServicesException e) {
            System.out.println("regSaveKey-error was " + e.getMessage());
            throw new RegistryException(ret);
        }
    }

    /**
     * An Enumeration over the subkey names of this key.
     */
    class SubKeyNameEnumerator implements Enumeration {
        int subKeyIndex = 0;
        String next;

        /**
         * Each enumerator calls the native layer with the outer hKey, so the key must stay open
         * until enumeration ends.
         */
        public SubKeyNameEnumerator() throws RegistryException {
            next = fetchNextSubKeyName();
        }

        public boolean hasMoreElements() {
            return next != null;
        }

        public Object nextElement() throws NoSuchElementException {
            try {
                if (next == null) {
                    throw new NoSuchElementException();
                }
                String result = next;
                next = fetchNextSubKeyName();
                return result;
            }
            catch (RegistryException e) {
                // Enumeration.nextElement cannot throw checked exceptions, so registry errors are
                // rethrown as the unchecked NoSuchElementException.
                throw new NoSuchElementException(e.getMessage());
            }
        }

        private String fetchNextSubKeyName() throws RegistryException {
            String[] name = new String[1];
            int ret = 0;
            try {
                ret = Services.regEnumKeyEx(hKey, subKeyIndex, name);
            }
            catch (ServicesException e) {
                System.out.println("regEnumKeyEx-error was " + e.getMessage());
                throw new RegistryException(ret);
            }
            // A null name from regEnumKeyEx ends the enumeration; the index advances only after a
            // name is returned.
            if (name[0] == null) {
                return null;
            }
            else {
                subKeyIndex++;
                return name[0];
            }
        }
    }

    /**
     * An Enumeration over the values or value names of this key.
     */
    class ValueEnumerator implements Enumeration {
        int valueIndex = 0;
        int valueCount = 0;
        Object next;
        boolean includeValues;

        public ValueEnumerator(boolean includeValues) throws RegistryException {
            // The value count is taken once, when the enumerator is created. Values added later
            // are not visited, and the enumeration stops at that count or at the first null name.
            valueCount = getKeyInfo().valueCount;
            this.includeValues = includeValues;
            next = fetchNextValue();
        }

        public boolean hasMoreElements() {
            return next != null;
        }

        public Object nextElement() throws NoSuchElementException {
            try {
                if (next == null) {
                    throw new NoSuchElementException();
                }
                Object result = next;
                next = fetchNextValue();
                return result;
            }
            catch (RegistryException e) {
                throw new NoSuchElementException(e.getMessage());
            }
        }

        private Object fetchNextValue() throws RegistryException {
            String[] names = new String[1];
            int[] types = new int[1];
            Object[] values = new Object[1];
            int ret = 0;

            if (valueIndex < valueCount) {
                try {
                    ret = Services.regEnumValue(hKey, valueIndex, includeValues, names, types, values);
                }
                catch (ServicesException e) {
                    System.out.println("regEnumValue-error was " + e.getMessage());
                    throw new RegistryException(ret);
                }
                if (names[0] == null) {
                    return null;
                }
                else {
                    valueIndex++;
                    // Without includeValues, the elements are plain String names instead of Value
                    // objects.
                    return includeValues ? (Object) new Value(types[0], names[0], values[0]) : (Object) names[0];
                }
            }
            return null;
        }
    }
}
