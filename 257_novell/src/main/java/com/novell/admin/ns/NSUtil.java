package com.novell.admin.ns;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Small helpers shared by the namespace classes.
 */
public final class NSUtil {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private NSUtil() {
    }

    /**
     * Copy the values of a table into an array that has room for all of them.
     */
    public static void copyIntoArray(Hashtable table, Object[] array) {
        int i = 0;
        for (Enumeration e = table.elements(); e.hasMoreElements() && i < array.length;)
            array[i++] = e.nextElement();
    }

    /**
     * Print bytes as hex digits, two per byte, high nibble first: {0x02, 0x0C} gives "020C".
     */
    public static String toHexString(byte[] bytes) {
        StringBuffer sb = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            sb.append(HEX[(bytes[i] >> 4) & 0x0F]);
            sb.append(HEX[bytes[i] & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * Read hex digits back into bytes; the reverse of toHexString.
     *
     * @throws NumberFormatException when the text is not an even number of hex digits
     */
    public static byte[] fromHexString(String hex) {
        if ((hex.length() % 2) != 0)
            throw new NumberFormatException(hex);
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++)
            b[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        return b;
    }

    /**
     * Print a byte as an unsigned decimal number: (byte) 0xC0 gives "192".
     */
    public static String byteToDecimal(byte b) {
        return Integer.toString(b & 0xFF);
    }
}
