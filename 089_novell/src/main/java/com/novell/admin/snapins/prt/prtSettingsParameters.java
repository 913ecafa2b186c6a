/*
 * Converts printer settings between a fixed 102-byte little-endian layout, kept as the first value
 * of a directory attribute, and the per-setting values held in a prtSettingsParam. Construction
 * sets defaults in the cStruct rows, reads the attribute's bytes over them in row order, and
 * unpacks the rows and their flag bits into sParam. rewrite packs sParam back into cStruct, writes
 * the rows into baos and stores the result as an octet-string value. getInputStream serves those
 * bytes, so it needs rewrite to have run first. On write only tab size, copies, banners and flag
 * bits come from sParam; other rows keep the bytes that were read.
 */
package com.novell.admin.snapins.prt;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.InputStreamFactory;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSSyntax;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.Vector;

/**
* Stores all parameters specified on the NT Printer Settings page.
*
*/
class prtSettingsParameters implements InputStreamFactory
{
    /**
     * The attribute read at construction and updated by rewrite; its first value component holds
     * the packed structure.
     */
    private AttributeWrapper attr;
    protected java.io.OutputStreamWriter osw;    // for writing unicode stuff out
    /**
     * Assigned only in createPrtStream, so it stays null until rewrite has run.
     */
    protected java.io.ByteArrayOutputStream baos;// destination for the generated structure
    /**
     * Settings indexed by the IDNT_PARAMETER constants; parsePrtData fills it and getPrtData reads
     * it back.
     */
    protected prtSettingsParam sParam;           // storage for individual parameters

    // for conversion of bit flags
    public static final int HOLD_FLAG = 0x0040;
    public static final int FORMFEED_FLAG = 0x0008;
    public static final int NOTIFY_FLAG = 0x0010;
    public static final int BANNER_FLAG = 0x0080;
    /**
     * HOLD_FLAG is tested in byte 0 of the controlFlags row and the rest in byte 1 of the flags
     * row, so HOLD_FLAG and EXPAND_TABS_FLAG can share 0x40 without clashing.
     */
    public static final int EXPAND_TABS_FLAG = 0x0040;
    public static final int KEEP_FLAG = 0x0004;

    public static final String WCHAR = "WCHAR";
    public static final String WCHARMULTISTRING = "WCHARMULTISTRING";
    public static final String DWORD = "DWord";
    public static final String WASTEDBYTE = "WASTEDBYTE";
    public static final String WORD = "WORD";
    public static final String BOOLEAN = "BOOLEAN";
    public static final int DATA_TYPE = 0;
    public static final int DATA_KEY_NAME = 1;
    public static final int DATA_LENGTH = 2;

    /**
     * One row per IDNT_PARAMETER index 0 to 15, with a length in 2-byte units, so formName's 16
     * and the banners' 14 match the 32- and 28-byte rows of cStruct.
     */
    public static String[][] Data = {
    { WORD , "tabSize", "1"},
    { WORD , "flags", "1"},
    { WORD , "timeoutValue", "1"},
    { WORD , "copies", "1"},
    { WORD , "formNum", "4"},
    { WCHAR , "formName", "16"},
    { WCHAR , "nameOnBanner", "14"},
    { WCHAR , "fileOnBanner", "14"},
    { WORD , "controlFlags", "1"},
    { WORD , "concat", "1"},
    { BOOLEAN , "hold", "1"},
    { BOOLEAN , "notify", "1"},
    { BOOLEAN , "keep", "1"},
    { BOOLEAN , "enableBanner", "1"},
    { BOOLEAN , "enableTabs", "1"},
    { BOOLEAN , "formFeed", "1"}
    };

    /**
     * Each instance has its own rows. The row order fixes the layout used for both reading and
     * writing:
     * 2+2+2+2+2+32+28+28+2+2 = 102 bytes.
     */
    private byte[][] cStruct = {
       new byte[2], // tab size
       new byte[2], // flags
       new byte[2], // timeoutValue
       new byte[2], // copies
       new byte[2], // formNum
       new byte[32], // formName
       new byte[28], // nameOnBanner
       new byte[28], // fileOnBanner
       new byte[2], // controlFlags
       new byte[2], // concat
    };

    /**
     * Indices 0 to 9 name both a cStruct row and an sParam slot, in layout order.
     */
    public static final int IDNT_PARAMETER_NUM_SPACES = 0;
    public static final int IDNT_PARAMETER_FLAGS = 1;
    public static final int IDNT_PARAMETER_TIMEOUT = 2;
    public static final int IDNT_PARAMETER_NUM_COPIES = 3;
    public static final int IDNT_PARAMETER_FORMNUM = 4;
    public static final int IDNT_PARAMETER_FORMNAME = 5;
    public static final int IDNT_PARAMETER_1ST_BANNER = 6;
    public static final int IDNT_PARAMETER_2ND_BANNER = 7;
    public static final int IDNT_PARAMETER_CONTROLFLAGS = 8;
    public static final int IDNT_PARAMETER_CONCAT = 9;

    /**
     * Indices 10 to 15 exist only in sParam; parsePrtData derives them from flag bits and
     * getPrtData folds them back.
     */
    public static final int IDNT_PARAMETER_HOLD = 10;
    public static final int IDNT_PARAMETER_NOTIFY = 11;
    public static final int IDNT_PARAMETER_KEEP = 12;
    public static final int IDNT_PARAMETER_ENABLE_BANNER = 13;
    public static final int IDNT_PARAMETER_ENABLE_TABS = 14;
    public static final int IDNT_PARAMETER_FORM_FEED = 15;

    // initialize object from attribute value
    public prtSettingsParameters(AttributeWrapper attr) {
        this.attr = attr;
        // sParam must exist before readDS, because parsePrtData writes into it.
        sParam = new prtSettingsParam();
        readDS();
    }

    // cut a string off at its first null character
    private String GetString(String value) {
        StringBuffer retval = new StringBuffer(value);
        int i = 0;

        while (i < value.length() && (retval.charAt(i) != '\0'))
            i++;

        // The scan stopped at the first null or the end, so this drops the null and all after it:
        // "AB\0C" gives "AB".
        retval.setLength(i);
        return (retval.toString());
    }

    // write a string out to a DataOutputStream, padded with zero bytes to the given length in chars
    private void WriteString(DataOutputStream out, String val, int length)
        throws IOException {
        ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
        // This encoder writes a two-byte byte order mark before the little-endian text, which the
        // write below skips.
        OutputStreamWriter temposw = new OutputStreamWriter(baos2, "UnicodeLittle");

        if( !val.equals("")) {
            temposw.write(val);
            temposw.flush();
            byte[] buffer = baos2.toByteArray();
            // skip the byte order mark
            out.write(buffer, 2, buffer.length - 2);
        }

        // Padding counts chars at two zero bytes each: "AB" with length 5 writes 4 text bytes then
        // 6 zeros; a longer string is neither padded nor cut.
        int nSpaces = (length * 2)  - (val.length() * 2);

        if (nSpaces > 0) {
            byte[] spaces = new byte[nSpaces];
            out.write(spaces);
        }

        out.flush();
    }

    // convert a byte[] to a Java string
    String byteArrayToString(byte[] bte, int length) {
        char[] tempChar = new char[length];
        char tempTempChar = 1;
        int i = 0;

        while ((i < length) && (tempTempChar != '\0')) {
            tempTempChar = getChar(bte, i * 2);

            if (tempTempChar != '\0')  {
                tempChar[i] = tempTempChar;
            }

            i++;
        }

        // A loop that stops on a null has already passed it, so i - 1 chars are kept: bytes 41 00
        // 42 00 00 00 with length 3 give "AB"; with no null all length chars are kept.
        return new String(tempChar, 0, tempTempChar == '\0' ? i - 1 : i);
    }

    String byteArrayToString(byte[] bte) {
        // convert bytes to unicode
        int length = bte.length / 2;
        // Length in chars is half the byte count; an odd trailing byte is ignored.
        char[] tempChar = new char[length];
        char tempTempChar = 1;
        int i = 0;

        while ((i < length) && (tempTempChar != '\0')) {
            tempTempChar = getChar(bte, i * 2);

            if (tempTempChar != '\0')  {
                tempChar[i] = tempTempChar;
            }

            i++;
        }

        return new String(tempChar, 0, tempTempChar == '\0' ? i - 1 : i);
    }

    // create ds structure and save it as a byte array
    private void createPrtStream() {
        try {
            baos = new ByteArrayOutputStream();
            FilterOutputStream dos = new DataOutputStream(baos);
            // Copies current sParam values into cStruct before the rows are written out in order.
            getPrtData();

            for (int i = 0; i < cStruct.length; i++) {
                dos.write(cStruct[i]);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    char getChar(byte[] bte, int index) {
        char tempChar = 0;
        // The high byte's sign extension is pushed out of the 16-bit char by the shift, and the
        // low byte is masked; bytes 41 00 give 'A'.
        tempChar |= bte[index + 1];
        tempChar <<= 8;
        tempChar |= (bte[index] & 0xff);
        return tempChar;
    }// end of getChar

    // create input stream from baos
    public InputStream getInputStream() {
        // Each call returns a new stream over a copy of the bytes from the last rewrite.
        return new ByteArrayInputStream(baos.toByteArray());
    }

    // generate a DS prtDataStructure
    private void getPrtData() throws IOException {
        // Both flag words start at 0, so each clear branch below leaves its bit clear and the
        // result depends only on the sParam booleans.
        int tempControlFlags = 0;
        int tempFlags = 0;
        byte[] tempChar = new byte[28];

        // Only byte 0 of tab size is written and copies go little-endian over both bytes; timeout,
        // formNum, formName and concat rows are not touched here.
        cStruct[IDNT_PARAMETER_NUM_SPACES][0] = sParam.getbyteValue(IDNT_PARAMETER_NUM_SPACES);
        shortTobyteArray(sParam.getIntValue(IDNT_PARAMETER_NUM_COPIES), cStruct[IDNT_PARAMETER_NUM_COPIES]);

        byte[] nameBanner = null;

        String test = sParam.getStringValue(IDNT_PARAMETER_1ST_BANNER);
        nameBanner = test.getBytes("UnicodeLittle");

        // Banners are written as UTF-16LE, cut or zero-padded to 28 bytes, so at most 14 chars
        // survive.
        myGetBytes(sParam.getStringValue(IDNT_PARAMETER_1ST_BANNER), cStruct[IDNT_PARAMETER_1ST_BANNER], cStruct[IDNT_PARAMETER_1ST_BANNER].length);
        myGetBytes(sParam.getStringValue(IDNT_PARAMETER_2ND_BANNER), cStruct[IDNT_PARAMETER_2ND_BANNER], cStruct[IDNT_PARAMETER_2ND_BANNER].length);

        // Form feed is inverted: the bit set means form feed off, matching parsePrtData.
        if (sParam.getBooleanValue(IDNT_PARAMETER_FORM_FEED)) {
            tempFlags &= ~FORMFEED_FLAG;
        } else {
            tempFlags |= FORMFEED_FLAG;
        }

        if (sParam.getBooleanValue(IDNT_PARAMETER_NOTIFY)) {
            tempFlags |= NOTIFY_FLAG;
        } else {
            tempFlags &= ~NOTIFY_FLAG;
        }

        if (sParam.getBooleanValue(IDNT_PARAMETER_ENABLE_BANNER)) {
            tempFlags |= BANNER_FLAG;
        } else {
            tempFlags &= ~BANNER_FLAG;
        }

        if (sParam.getBooleanValue(IDNT_PARAMETER_ENABLE_TABS)) {
            tempFlags |= EXPAND_TABS_FLAG;
        } else {
            tempFlags &= ~EXPAND_TABS_FLAG;
        }

        if (sParam.getBooleanValue(IDNT_PARAMETER_KEEP)) {
            tempFlags |= KEEP_FLAG;
        } else {
            tempFlags &= ~KEEP_FLAG;
        }

        if (sParam.getBooleanValue(IDNT_PARAMETER_HOLD)) {
            tempControlFlags |= HOLD_FLAG;
        } else {
            tempControlFlags &= ~HOLD_FLAG;
        }

        // Only these two bytes are replaced; the other byte of each row keeps its read value.
        // Notify and banner on with form feed on give 0x10 | 0x80 = 0x90.
        cStruct[IDNT_PARAMETER_FLAGS][1] = (byte)tempFlags;
        cStruct[IDNT_PARAMETER_CONTROLFLAGS][0] = (byte)tempControlFlags;
    }

    // return the data type name of the given parameter
    public String getType(int value) {
        // Returns the DATA_TYPE column for the index, e.g. WCHAR for 5.
        return new String(Data[value][0]);
    }

    // return true if value1 sorts before value2
    public static boolean lt(String value1, String value2) {
        // Orders by String.compareTo, so uppercase letters sort before lowercase.
        if (value1.compareTo(value2) < 0) {
            return true;
        }

        return false;
    }

    private void myGetBytes(String val, byte[] bytes, int length) throws IOException {
        byte[] buffer = new byte[48];

        if (length > 0) {
            // UTF-16LE adds no byte order mark, so "AB" becomes 41 00 42 00 from byte 0; with
            // length 0 or less neither loop runs.
            buffer = val.getBytes("UTF-16LE");
        }

        int i = 0;

        for (i = 0; i < length; i++) {
            if (i < buffer.length) {
                bytes[i] = buffer[i];
            } else {
                break;
            }
        }

        // Zero-filling the rest stops a shorter new value leaving old bytes behind, and the null
        // chars let parsePrtData cut the string on reading.
        for (int j = i; j < length; j++) {
            bytes[j] = 0;
        }
    }

    int parseInt(byte[] i) {
        int bits = 0;
        // Combines four little-endian bytes with i[0] lowest, masking each to stop sign extension;
        // 01 00 00 80 gives 0x80000001, a negative int.
        bits |= (((int) i[3]) & 0xff);
        bits <<= 8;
        bits |= (((int) i[2]) & 0xff);
        bits <<= 8;
        bits |= (((int) i[1]) & 0xff);
        bits <<= 8;
        bits |= (((int) i[0]) & 0xff);
        return (new Integer(bits)).intValue();
    }

    // parse buffer into the sParam class
    private void parsePrtData() throws IOException{
        // 16 bit bitfields
        byte flags = cStruct[1][1];
        byte controlFlags = cStruct[8][0];

        // Tab size is read as a signed byte, so 200 comes back as -56, which getbyteValue turns
        // back into the same byte.
        sParam.setValue(IDNT_PARAMETER_NUM_SPACES, new Integer((int)cStruct[0][0]));
        sParam.setValue(IDNT_PARAMETER_FLAGS, new Integer((int)flags));
        // Copies are read as an unsigned 16-bit little-endian value.
        sParam.setValue(IDNT_PARAMETER_NUM_COPIES, new Integer(parseShort(cStruct[3])));
        // Decoded as little-endian UTF-16, then cut at the first null char, which drops the zero
        // padding.
        sParam.setCleanStringValue(IDNT_PARAMETER_1ST_BANNER, new String(cStruct[IDNT_PARAMETER_1ST_BANNER], "UnicodeLittle"));
        sParam.setCleanStringValue(IDNT_PARAMETER_2ND_BANNER, new String(cStruct[IDNT_PARAMETER_2ND_BANNER], "UnicodeLittle"));
        sParam.setValue(IDNT_PARAMETER_CONTROLFLAGS, new Integer((int)controlFlags));

        sParam.setValue(IDNT_PARAMETER_HOLD, (controlFlags & HOLD_FLAG) != 0);
        // True when the bit is clear, so the default flags byte 8 from readDS reads as form feed
        // off.
        sParam.setValue(IDNT_PARAMETER_FORM_FEED, (flags & FORMFEED_FLAG) == 0);
        sParam.setValue(IDNT_PARAMETER_NOTIFY, (flags & NOTIFY_FLAG) != 0);
        sParam.setValue(IDNT_PARAMETER_ENABLE_BANNER, (flags & BANNER_FLAG) != 0);
        sParam.setValue(IDNT_PARAMETER_ENABLE_TABS, (flags & EXPAND_TABS_FLAG) != 0);
        sParam.setValue(IDNT_PARAMETER_KEEP, (flags & KEEP_FLAG) != 0);
    }

    int parseShort(byte[] i) {
        int bits = 0;
        // i[0] is the low byte; 2C 01 gives 300, range 0 to 65535.
        bits |= (((int) i[1]) & 0xff);
        bits <<= 8;
        bits |= (((int) i[0]) & 0xff);
        return (new Integer(bits)).intValue();
    }

    // read the print settings from the DS attribute
    protected void readDS() {
        try {
            // DEFAULTS!
            cStruct[IDNT_PARAMETER_NUM_COPIES][0] = 1;
            cStruct[IDNT_PARAMETER_NUM_SPACES][0] = 8;
            cStruct[IDNT_PARAMETER_FLAGS][1] |= 8;

            // read in the ds value
            Enumeration values = attr.getValueComponents();

            if (values.hasMoreElements()) {
                // Only the first value component is used; any later ones are ignored.
                byte[] value = ((HexValue)values.nextElement()).getValue();

                DataInputStream prObj = new DataInputStream(new ByteArrayInputStream(value));

                for(int i=0; i<cStruct.length; i++) {
                    // Each read fills the next row in layout order; rows past the end of a short
                    // value keep their defaults or zeros.
                    prObj.read(cStruct[i]);
                }

                prObj.close();
            }

            // Runs even with no attribute value, so sParam always gets the defaults or read
            // values.
            parsePrtData();
        } catch (Exception e) {e.printStackTrace();}
    }

    public void rewrite() {
        Syntax syntax = (Syntax)NDSSyntax.SYN_OCTET_STRING;
        ValueComponent newVal = null;

        // Must come first so baos holds the current settings before it is wrapped.
        createPrtStream();

        Enumeration values = attr.getValueComponents();
        try {
            newVal = syntax.createValueComponent(baos.toByteArray());

            if (values.hasMoreElements()) {
                ValueComponent oldVal = (ValueComponent)values.nextElement();

                // Replaces only when the bytes differ and adds a value when there is none; a
                // ComponentCreationException leaves the attribute as it was.
                if (!oldVal.equals(newVal)) {
                    attr.replaceComponent(oldVal, newVal);
                }
            } else {
                attr.addComponent(newVal);
            }
        } catch(ComponentCreationException ex) { }
    }

    public static void shortTobyteArray(int q,byte[] qq) throws IOException
    {

        // Low byte first, bits above 16 dropped: 300 gives 2C 01 and 65536 gives 00 00.
        qq[0] = (byte)q;
        qq[1] = (byte)(q >>> 8);
    }// end method

    public static void swap(Vector vec, int a, int b)
    {
        // Exchanges the elements at a and b through a temporary.
        Object obj = vec.elementAt( a);
        vec.setElementAt( vec.elementAt( b), a);
        vec.setElementAt( obj, b);
    }
}
