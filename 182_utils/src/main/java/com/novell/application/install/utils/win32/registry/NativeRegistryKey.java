package com.novell.application.install.utils.win32.registry;

import com.novell.service.registry.Value;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Implementation of RegistryKey interface using Win32 Registry API.
 * @see RegistryKey
 */
public class NativeRegistryKey
    implements RegistryKey, Constants
{
    /**
     * Win32 registry handle number
     */
    int hKey;
    /**
     * Bitmap of key access flags
     */
    int accessFlags;
    /**
     * Flag indicating open state of the key.
     */
    boolean open = true;


    /**
     * Load registry library
     */
    static {
        // The library is loaded once, when the class is initialized and before any native method
        // below can run; if it cannot be found, class initialization fails and no key can be
        // constructed.
        System.loadLibrary("Registry");
    }


    /**
     * Internal constructor wrapping an already obtained handle
     * with the given access flags and open state.
     */
    private NativeRegistryKey(
        int hKey, int accessFlags, boolean open
    ) {
        this.hKey = hKey;
        this.accessFlags = accessFlags;
        this.open = open;
    }


    /**
     * Constructor for "root" key. No handle is closed on finalize().
     * @see com.novell.application.install.utils.win32.registry.Constants
     * @param hKey key handle of root to return. Use predefined *_ROOT handles
     * @param accessFlags flags for key access. Use constants KEY_*
     */
    public NativeRegistryKey(
        int hKey,
        int accessFlags
    ) throws RegistryException {
        // Root keys are marked not open, so close() and finalize() never release a predefined
        // handle that this object does not own.
        this(hKey, accessFlags, false);
    }


    /**
     * Constructor for a subkey of a "root" key. Handle is closed on finalize().
     * The subKey is opened using the given access rights.
     * @see com.novell.application.install.utils.win32.registry.Constants
     * @param hKey key handle of root to return. Use predefined *_ROOT handles
     * @param subKeyName pathname of subkey to open.
     * @param accessFlags bitmap of access flags for opening key
     */
    public NativeRegistryKey(
        int hKey, String subKeyName, int accessFlags
    ) throws RegistryException {
        this.accessFlags = accessFlags;
        // openKey returns a condition code; any nonzero result is the code carried by the
        // exception.
        if ((hKey = openKey(hKey, subKeyName, accessFlags)) != 0)
            throw new RegistryException(hKey);
    }


    /**
     * Constructor for objects returned by lookup().
     * Handle is closed on finalize().
     * The subKey is opened using the same access rights as the parent key.
     */
    public NativeRegistryKey(
        NativeRegistryKey key,
        String subKeyName
    ) throws RegistryException {
        // The subkey is opened with the parent's access flags; open keeps its default of true, so
        // close() or finalize() releases the handle.
        this.accessFlags = key.accessFlags;
        int ccode = openKey(key.hKey, subKeyName, key.accessFlags);
        if (ccode != 0)
            throw new RegistryException(ccode);
    }


    /**
     * Similar to above.  This constructor adds the ability to specify the
     * access rights when opening the subkey.
     */
    public NativeRegistryKey(
        NativeRegistryKey key,
        String subKeyName,
        int accessFlags
    ) throws RegistryException {
        this.accessFlags = accessFlags;
        int ccode = openKey(key.hKey, subKeyName, accessFlags);
        if (ccode != 0)
            throw new RegistryException(ccode);
    }


    /*
     * @see RegistryKey#close()
     */
    protected void finalize() throws Exception {
        // Running this after an explicit close() does nothing more, because close() acts only
        // while open is true.
        close();
    }


    /**
     * Every native call returns a condition code, which callers here treat as success only when it
     * is zero; results come back through single-element arrays or the passed object.
     */
    private native int         openKey(int hKey, String subKeyName, int flags)
                                    throws RegistryException;
    private native int          closeKey()
                                    throws RegistryException;
    private native int          regCreateKeyEx(int hKey, String subKeyName,
                                    int options, int flags, int[] result)
                                        throws RegistryException;
    private native int          regDeleteKey(int hKey, String subKeyName)
                                    throws RegistryException;
    private native int          regDeleteValue(int hKey, String valueName)
                                    throws RegistryException;
    private native int          regEnumKeyEx(int hKey, int index,
                                    String[] subKeyName)
                                        throws RegistryException;
    private native int          regEnumValue(int hKey, int index,
                                    boolean fetch, String[] valueName,
                                    int[] type, Object[] value)
                                        throws RegistryException;
    private native int          regQueryInfoKey(int hKey, Information keyInfo)
                                    throws RegistryException;
    private native int          regQueryMultipleValues(int hKey,
                                    String[] valueName, int[] type,
                                    Object[] value)
                                        throws RegistryException;
    private native int          regQueryValue(int hKey, String[] data)
                                    throws RegistryException;
    private native int          regQueryValueEx(int hKey, String valueName,
                                    int[] type, Object[] data)
                                        throws RegistryException;
    private native int          regQueryValueBinary(int hKey, String valueName,
                                    byte[][] data) throws RegistryException;
    private native int          regSaveKey(int hKey, String fileName, int flags)
                                    throws RegistryException;
    private native int          regSetValue(int hKey, String data)
                                    throws RegistryException;
    private native int          regSetValueEx(int hKey, String valueName,
                                    int type, Object data)
                                        throws RegistryException;
    private native int          regSetValueBinary(int hKey, String valueName,
                                    int type, byte[] data)
                                        throws RegistryException;


    /**
     * Enumerator for the subkey names for a key
     */
    class SubKeyNameEnumerator implements Enumeration {
        /**
         * Field initializers run in textual order, so subKeyIndex must stay declared before next,
         * which fetches the first name using it. Because that initializer can throw a checked
         * exception, every constructor must declare RegistryException.
         */
        int subKeyIndex = 0;
        String next = fetchNextSubKeyName();

        public SubKeyNameEnumerator() throws RegistryException {}

        /**
         * The enumerator reads one name ahead; next is null once the end has been reached.
         */
        public boolean hasMoreElements() {
            if (next == null)
                return false;
            else
                return true;
        }

        public Object nextElement() throws NoSuchElementException {
            // Enumeration cannot throw checked exceptions, so registry failures surface as
            // NoSuchElementException carrying only the message.
            try {
                if (next == null)
                    throw new NoSuchElementException();
                else {
                    String retVal = next;
                    next = fetchNextSubKeyName();
                    return retVal;
                }
            } catch (RegistryException ex) {
                // Convert to enumeration-type exception
                throw new NoSuchElementException(ex.getMessage());
            }
        }

        private String fetchNextSubKeyName() throws RegistryException {
            String nextResult[] = { null };
            // A zero code with a null name marks the end; the index advances only after a name is
            // returned.
            int ccode = regEnumKeyEx(hKey, subKeyIndex, nextResult);
            if (ccode != 0)
                throw new RegistryException("ccode: " + ccode);
            else if (nextResult[0] == null)
                return null;        // done
            else {
                subKeyIndex++;      // setup for next fetch
                return nextResult[0];
            }
        }
    }


    /**
     * Enumerator for the value names and values for a key
     */
    class ValueEnumerator implements Enumeration {
        int valueIndex = 0;
        Object next;
        boolean includeValues;

        public ValueEnumerator(boolean includeValues)
            throws RegistryException
        {
            this.includeValues = includeValues;
            // next is fetched here rather than in a field initializer because fetchNextValue
            // passes includeValues to the native call, and field initializers run before this
            // assignment.
            this.next = fetchNextValue();
        }

        public boolean hasMoreElements() {
            if (next == null)
                return false;
            else
                return true;
        }

        public Object nextElement()
            throws NoSuchElementException
        {
            try {
                if (next == null)
                    throw new NoSuchElementException();
                else {
                    Object retVal = next;
                    next = fetchNextValue();
                    return retVal;
                }
            } catch (RegistryException ex) {
                // Convert to enumeration-type exception
                throw new NoSuchElementException(ex.getMessage());
            }
        }

        private Object fetchNextValue()
            throws RegistryException
        {
            String nextValueName[] = { null };
            int nextValueType[] = { 0 };
            Object nextValueValue[] = { null };
        
            int ccode = regEnumValue(
                hKey, valueIndex, includeValues,
                nextValueName, nextValueType, nextValueValue
            );

            if (ccode != 0)
                throw new RegistryException(ccode);
            else if (nextValueName[0] == null)
                return null;        // done
            else {
                valueIndex++;       // setup for next fetch
                // values() yields Value objects; valueNames() yields bare name Strings.
                if (includeValues)
                    return new Value(nextValueType[0],
                        nextValueName[0], nextValueValue[0]);
                else
                    return nextValueName[0];
            }
        }
    }


    // inherit Javadoc
    public void close()
        throws RegistryException
    {
        if (open) {
            int closeCCode = closeKey();
            // open is cleared before the code is checked, so a failed close is not retried by a
            // later close() or by finalize().
            open = false;
            if (closeCCode != 0)
                throw new RegistryException(closeCCode);
        }
    }


    // inherit Javadoc
    public Enumeration list()
        throws RegistryException
    {
        return new SubKeyNameEnumerator();
    }


    // inherit Javadoc
    public RegistryKey lookup(
        String subKeyName
    ) throws RegistryException {
        return new NativeRegistryKey(this, subKeyName);
    }


    // inherit Javadoc
    public RegistryKey lookup(
        String subKeyName,
        int accessFlags
    ) throws RegistryException {
        return new NativeRegistryKey(this, subKeyName, accessFlags);
    }


    // inherit Javadoc
    public RegistryKey create(String subKeyName, int attrs)
        throws RegistryException
    {
        return create(subKeyName, attrs, accessFlags);
    }


    /*
     * See javadoc on @see RegistryKey#create(String, int)
     *
     * Extension for this form is that it can accept in flags that would
     * let it be opened with a subset of the parent key's access rights.
     */
    public RegistryKey create(String subKeyName, int attrs, int accessFlags)
        throws RegistryException
    {
        int result[] = new int[1];
        int ccode = regCreateKeyEx(hKey, subKeyName, attrs, accessFlags, result);
        if (ccode != 0)
            throw new RegistryException(ccode);
        else
            return new NativeRegistryKey(result[0], accessFlags, true);
    }


    // inherit Javadoc
    public void delete(String subKeyName)
        throws RegistryException
    {
        int ccode = regDeleteKey(hKey, subKeyName);
        if (ccode != 0)
            throw new RegistryException(ccode);
    }


    // inherit Javadoc
    public Information getKeyInfo()
        throws RegistryException
    {
        Information keyInfo = new Information();
        int ccode = regQueryInfoKey(hKey, keyInfo);
        if (ccode != 0)
            throw new RegistryException(ccode);
        else
            return keyInfo;
    }


    // inherit Javadoc
    public Enumeration values()
        throws RegistryException
    {
        return new ValueEnumerator(true);
    }


    // inherit Javadoc
    public Enumeration valueNames()
        throws RegistryException
    {
        return new ValueEnumerator(false);
    }


    // inherit Javadoc
    public Enumeration values(String valueNames[])
        throws RegistryException
    {
        // Types and data are filled by position, so element i of each array belongs to
        // valueNames[i] and the enumeration keeps the request order. A null array fails here
        // before any native call.
        int valueTypes[] = new int[valueNames.length];
        Object valueData[] = new Object[valueNames.length];
        int ccode = regQueryMultipleValues(
            hKey, valueNames, valueTypes, valueData
        );
        if (ccode != 0)
            throw new RegistryException(ccode);
        else {
            Vector rvalues = new Vector();
            for (int i = 0; i < valueNames.length; i++) {
                rvalues.addElement(new Value(valueTypes[i], valueNames[i],
                    valueData[i]));
            }
            return rvalues.elements();
        }
    }


    // inherit Javadoc
    public Value getValue(String valueName)
        throws RegistryException
    {
        int valueType[] = new int[1];
        Object valueData[] = new Object[1];
        int ccode = regQueryValueEx(hKey, valueName, valueType, valueData);
        if (ccode != 0)
            throw new RegistryException(ccode);
        else
            return (
                new Value(valueType[0], valueName, valueData[0])
            );
    }


    // inherit Javadoc
    public String getDefaultValue()
        throws RegistryException
    {
        String[] value = new String[1];
        int ccode = regQueryValue(hKey, value);
        if (ccode != 0)
            throw new RegistryException(ccode);
        else
            return value[0];
    }


    // inherit Javadoc
    public String getStringValue(String valueName)
        throws RegistryException
    {
        // REG_BINARY data is decoded with the platform default charset; any other type throws an
        // exception whose condition code is 0.
        Value value = getValue(valueName);
        // 1 = REG_SZ, 2 = REG_EXPAND_SZ
        if ((value.type == 1) || (value.type == 2))
            return (
                (String) value.value
            );
        // 3 = REG_BINARY
        else if (value.type == 3)
            return (
                new String(((byte[])value.value))
            );
        else
            throw new RegistryException();
    }


    // inherit Javadoc
    public int getIntValue(String valueName)
        throws RegistryException
    {
        Value value = getValue(valueName);
        // 4 = REG_DWORD
        if (value.type == 4)
            return (
                (Integer) value.value
            ).intValue();
        // 3 = REG_BINARY
        else if (value.type == 3) {
            byte valueBytes[] = (byte[]) value.value;
            int valueLength = valueBytes.length;
            // Binary data of 0, 1, 2 or 4 bytes is accepted; an empty array yields 0.
            if ((valueLength == 3) || (valueLength > 4))
                throw new RegistryException();
            else {
                int retVal = 0;
                int onebyte;
                for (int i = 0; i < valueLength; i++) {
                    // Masking to seven bits and restoring the high bit for negative bytes gives
                    // the unsigned byte value, e.g. byte -1 becomes 0x7f | 0x80 = 255, instead of
                    // a sign-extended -1.
                    onebyte = valueBytes[i] & 0x7f;
                    if (valueBytes[i] < 0) {
                        onebyte = onebyte | 0x80;
                    }
                    // The first byte is the least significant: {0x01, 0x02} gives 0x0201 = 513.
                    // With four bytes the top bit becomes the sign, so {0, 0, 0, 0xFF} gives
                    // -16777216.
                    retVal = retVal | (onebyte << (i*8));
                }
                return retVal;
            }
        } else throw new RegistryException();
    }


    // inherit Javadoc
    public byte[] getBinaryValue(String valueName)
        throws RegistryException
    {
        byte[][] valueBytes = new byte[1][];
        int ccode = regQueryValueBinary(hKey, valueName, valueBytes);
        if (ccode != 0)
            throw new RegistryException(ccode);
        else
            return valueBytes[0];
    }


    // inherit Javadoc
    public void setValue(Value value)
        throws RegistryException
    {
        int ccode = regSetValueEx(hKey, value.name, value.type, value.value);
        if (ccode != 0)
            throw new RegistryException(ccode);
    }


    // inherit Javadoc
    public void setDefaultValue(String value)
        throws RegistryException
    {
        int ccode = regSetValue(hKey, value);
        if (ccode != 0)
            throw new RegistryException(ccode);
    }


    /**
     * Extended setting method
     * @param valueName is the value name
     * @param values is the string array to store
     */
    public void setMultiStringValue(String valueName, String[] values)
        throws RegistryException
    {
        // 7 = REG_MULTI_SZ
        setValue(new Value(7, valueName, (Object) values));
    }


    /**
     * Extended setting method
     * @param valueName is the value name
     * @param value is the string data to store
     */
    public void setStringValue(String valueName, String value)
        throws RegistryException
    {
        Value oldValue = null;
        try {
            // Any read failure, not only a missing value, counts as no existing value and leads to
            // a REG_SZ write.
            oldValue = getValue(valueName);
        } catch (RegistryException ignore) {}
        if (
            (oldValue == null) ||
            ((oldValue.type != 2) && (oldValue.type != 3))
        ) {
            // 1 = REG_SZ
            setValue(new Value(1, valueName, value));
        } else switch (oldValue.type) {
        case 2:     // REG_EXPAND_SZ
            setValue(new Value(2, valueName, value));
            break;
        case 3:     // REG_BINARY
            int oldLength = value.length();
            byte newValueBytes[] = new byte[oldLength];
            // The bytes come from the platform default charset, the same one getStringValue uses
            // to decode REG_BINARY.
            newValueBytes = value.getBytes();
            setValue(new Value(3, valueName, newValueBytes));
            break;
        }
    }


    /**
     * Extended setting method
     * @param valueName is the value name
     * @param data is the int data to store
     */
    public void setIntValue(String valueName, int data)
        throws RegistryException
    {
        Value oldValue = null;
        try {
            oldValue = getValue(valueName);
        } catch (RegistryException ignore) {}
        // 3 = REG_BINARY, 4 = REG_DWORD
        if ((oldValue == null) || (oldValue.type != 3)) {
            // A missing value, or one of any type but REG_BINARY, is written as REG_DWORD,
            // replacing its old type.
            setValue(new Value(4, valueName, new Integer(data)));
        } else {
            byte oldValueBytes[] = (byte[])oldValue.value;
            int oldLength = oldValueBytes.length;
            // Lengths other than 1, 2 or 4, including 0, fall through to a REG_DWORD write.
            if ((oldLength == 1) || (oldLength == 2) || (oldLength == 4)) {
                for (int i = 0; i < oldLength; i++) {
                    // Byte i receives bits 8i to 8i+7, lowest byte first, cut to the existing
                    // length: 0x12345678 written into a 2-byte value gives {0x78, 0x56}. The array
                    // returned by getValue is overwritten in place.
                    oldValueBytes[i] = (byte)(data >>> (i*8) & 0xff);
                }
                setValue(new Value(3, valueName, oldValueBytes));
            } else
                setValue(new Value(4, valueName, new Integer(data)));
        }
    }


    /**
     * Extended setting method
     * @param valueName is the value name
     * @param data is the binary data to store
     */
    public void setBinaryValue(String valueName, byte[] data)
        throws RegistryException
    {
        Value oldValue = null;
        try {
            // As in setStringValue, any read failure is treated as a missing value.
            oldValue = getValue(valueName);
        } catch (RegistryException ignore) {}
        if (oldValue == null) {
            // 3 = REG_BINARY
            setValue(new Value(3, valueName, data));
        } else {
            // An existing value keeps its current type; only its data is replaced with the given
            // bytes.
            int ccode = regSetValueBinary(hKey, valueName, oldValue.type, data);
            if (ccode != 0)
                throw new RegistryException(ccode);
        }
    }


    // inherit Javadoc
    public void deleteValue(String valueName)
        throws RegistryException
    {
        int ccode = regDeleteValue(hKey, valueName);
        if (ccode != 0)
            throw new RegistryException(ccode);
    }


    // inherit Javadoc
    public void load(String fileName)
        throws RegistryException
    {
        // Loading is not supported for registry keys.
        throw new RegistryException();
    }


    // inherit Javadoc
    public void save(String fileName, int flags)
        throws RegistryException
    {
        int ccode = regSaveKey(hKey, fileName, flags);
        if (ccode != 0) {
            // Only codes 183 and 1314 get a descriptive message. Exceptions built from a message
            // keep condition code 0, so getCCode() does not return these codes.
            if (ccode == 183)
                throw new RegistryException(
                    "Unable to overwrite file \"" + fileName +
                        "\".  Error code: " + ccode);
            else if (ccode == 1314)
                throw new RegistryException(
                    "Privilege not held by client. Error code: " + ccode);
            else
                throw new RegistryException(ccode);
        }
    }


}
