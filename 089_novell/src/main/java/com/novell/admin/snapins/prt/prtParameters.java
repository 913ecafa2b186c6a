package com.novell.admin.snapins.prt;

import com.novell.admin.ns.InputStreamFactory;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.BackLinkFacade;
import com.novell.admin.ns.nds.NDSSyntax;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * ConsoleOne Printer Snapin
 * 
 * Class prtParameters
 * Holds parameters for the Printer module
 */
class prtParameters implements InputStreamFactory
{

    private AttributeWrapper attr;
    int OS;
    Vector vData = new Vector();

    // Backing stream for getInputStream()
    protected ByteArrayOutputStream s;

    // Constants used for reading/writing binary data
    public static final String WCHAR = "WCHAR";                        // 2 byte string
    public static final String WCHARMULTISTRING = "WCHARMULTISTRING";  // Multiple 2 byte strings
    public static final String DWORD = "DWord";                        // Double word 
    public static final String WASTEDBYTE = "WASTEDBYTE";              // Byte we don't care about

    // Indexes of the values held by a parameter entry
    public final static int DATA_TYPE = 0;
    public final static int DATA_KEY_NAME = 1;
    public final static int DATA_LENGTH = 2;

    // Data block lengths for the prtParameters object, one per OS variant
    public final static int W95_DATA_LENGTH = 30;
    public final static int WNT_DATA_LENGTH = 38;
    public final static int W2K_DATA_LENGTH = 44;

    // Data block sizes for the parameter strings, one per OS variant
    public final static String W95_prtParam_SIZE = "3468";
    public final static String WNT_prtParam_SIZE = "3496";
    public final static String W2K_prtParam_SIZE = "3788";

    /* Constructors */
    public prtParameters(AttributeWrapper attr)
    {
        this.attr = attr;
        readDS();
    }

    public prtParameters(AttributeWrapper attr, int os)
    {
        this.attr = attr;
        OS = os;
        readDS();
    }

    String byteArrayToString(byte[] b, int size)
    {
        char[] cParseString = new char[size];
        char cParsedChar = 1;
        int i;

        for (i = 0;
            ((i < size) && (cParsedChar != '\u0000'));
            i++)
        {
            cParsedChar = parseChar(b, 2 * i);

            if (cParsedChar != '\u0000')
                (cParseString)[i] = cParsedChar;
        }

        return new String(cParseString, 0, (cParsedChar == '\u0000') ? i - 1 : i);
    }

    private ByteArrayOutputStream createDSStream()
    {
        try
        {

            ByteArrayOutputStream s1 = new ByteArrayOutputStream();
            String sNoValues = new Integer(vData.size()).toString();

            s1.write(sNoValues.getBytes(), 0, sNoValues.length());

            //  now write 3 empty bytes   
            byte[] hack = new byte[3];
            s1.write(hack);

            for (int i = 0; i < vData.size(); i++)
            {
            }

            s1.close();

            return s1;

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public void createW2KData()
    {
        String value = "";

        if (vData.size() > 0)
        {

            // write count of values
            value = value + new Integer(vData.size()).toString() + "\n";

            // walk the values
            for (Enumeration e = vData.elements(); e.hasMoreElements(); )
            {
                e.nextElement();
            }
        }
        attr.modifyValue(value);

    }

    public InputStream getInputStream()
    {
        if (s == null)
            s = createDSStream();
        return (InputStream) new ByteArrayInputStream(s.toByteArray());
    }

    /**
     * Returns a char from the parm byte array starting at the parm index
     */
    char parseChar(byte[] btemp, int index)
    {
        char m = 0;
        char n = 0;

        n |= btemp[index + 1]; // 00 00 hi
        n <<= 8; // 00 hi 00
        m |= n; // 00 hi 00
        n = 0;
        m |= 0xFF & btemp[index]; // 00 hi lo
        return m;
    }

    private boolean parseDSStream(DataInputStream s2)
    {
        try
        {
            byte[] bcount = new byte[4];

            // read the number of prtDescriptors
            int read = s2.read(bcount);

            byte[] name = new byte[580];
            if (read == 580)
                byteArrayToString(name, 580);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return true;
    }

    int parseInt(byte[] b)
    {
        int n = 0;

        n |= 0xFF & b[3];
        n <<= 8;
        n |= 0xFF & b[2];
        n <<= 8;
        n |= 0xFF & b[1];
        n <<= 8;
        n |= 0xFF & b[0];

        return new Integer(n);
    }

    /**
     * Returns a String array from the parm byte array, reading null ended
     * strings until an empty one is found.
     */
    String[] parseMultiString(byte[] b, int length)
    {
        Vector vTmp = new Vector();

        for (int i = 0; i < length;)
        {
            int j = 0;
            char[] toGet = new char[length - i + 1];

            // get the next null ended string
            for (j = 0; j < (length - i); j++)
            {
                char tmp = parseChar(b, (i + j) * 2);

                if (tmp != '\u0000')
                {
                    toGet[j] = tmp;
                }
                else
                {
                    j++;
                    break;
                }
            }
            String s = new String(toGet, 0, j - 1);

            if (s.length() > 0)
            {
                vTmp.addElement(s);
                i = i + j;
            }
            else
            {
                break;
            }
        }

        String[] result = new String[vTmp.size()];

        for (int i = 0; i < result.length; i++)
        {
            result[i] = (String) vTmp.elementAt(i);
        }

        return result;
    }

    private boolean parseW2KData()
    {
        try
        {
            // get the values from the attribute
            String value = attr.getStringValue();

            if (value == null)
            {
                return true;
            }

            int index = 0;
            int count = 0;
            int newIndex = value.indexOf('\n', index);

            // get the count of values
            if (newIndex >= index)
            {
                count = new Integer(value.substring(index, newIndex)).intValue();
                index = newIndex + 1;
            }

            for (int i = 0; i < count; i++)
            {

                // create a new prtParam object and add it to the vector
                vData.addElement(new prtParam(OS));
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return true;

    }

    protected void readDS()
    {
        vData.removeAllElements();

        // loop thru values in attribute and create objects with complex value
        for (Enumeration e = attr.getValueComponents(); e.hasMoreElements(); )
        {
            try
            {
                // convert each value to a back link value wrapper
                BackLinkFacade blv = new BackLinkFacade((ValueList) e.nextElement());

                long remoteID = blv.getRemoteId(); // remote id opaque

                // get the object name
                String objectName = blv.getObjectName();

                // create a new prtParam object and add it to the vector
                prtParam newData = new prtParam(OS);
                newData.setValue(prtParameters.DATA_TYPE, objectName);
                newData.setValue(prtParameters.DATA_KEY_NAME, remoteID);
                vData.addElement(newData);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    public void rewrite()
    {
        // unknown types keep the flag of the previous value
        long linkFlag = 0;

        // remove all the existing values
        attr.removeAllComponents();

        // get the new values and add them to the attribute
        for (int i = 0; i < vData.size(); i++)
        {
            PrinterData d = (PrinterData) vData.elementAt(i);

            switch (d.m_type)
            {
                case 0 :
                    linkFlag = 0;
                    break;
                case 2 :
                    linkFlag = 0;
                    break;
                case 4 :
                    linkFlag = 0;
                    break;
                case 1 :
                    linkFlag = 4097L;
                    break;
                case 3 :
                    linkFlag = 4097L;
                    break;
                case 5 :
                    linkFlag = 4097L;
                    break;
            }

            try
            {
                Vector vData = new Vector();
                vData.addElement(new Long(linkFlag));
                vData.addElement(d.m_printer);

                ValueComponent backLinkVal = ((Syntax) NDSSyntax.SYN_BACK_LINK).createValueComponent(vData);
                attr.addComponent(backLinkVal);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }
}
