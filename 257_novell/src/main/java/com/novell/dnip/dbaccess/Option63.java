/*
 * Holds a set of sub-options with tags 5 to 14 in up to three forms: raw bytes, Option objects in
 * an array indexed by tag, and a comma-separated "tag/value" string. Constructors and initialize
 * store one form, and the others are built lazily. init decodes the bytes as tag, length, value
 * entries into the array, while toString and getByteArray rebuild the string and bytes from the
 * array and cache them. Setters replace an array slot and clear both cached forms so the next call
 * rebuilds them. Tags outside 5..14 are dropped on every parsing and setting path.
 */
package com.novell.dnip.dbaccess;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.StringTokenizer;

public class Option63 implements DataObject
{
    //----------------------------------------------------------------------
    // Constants
    //----------------------------------------------------------------------
    private static final int MAX_SUB_OPTIONS = 15;

    //----------------------------------------------------------------------
    // Class Data
    //----------------------------------------------------------------------
    private byte data[];
    /**
     * Indexed directly by tag; null means not yet built, and init creates it on first access.
     */
    private Option subOptions[];
    /**
     * Cached string form; null means toString must rebuild it from subOptions.
     */
    private String dataStr;

 
    /**
     * ctor
     */
    public Option63() 
    {
        initialize();
    }

    /**
     * @param dataArray raw sub-option data
     */
    public Option63(byte [] dataArray)
    {
        initialize(dataArray);
    }

    /** @see com.novell.dnip.dbaccess.DataObject#initialize() */
    public void initialize()
    {
        data = null;
        subOptions = null;
        dataStr = null;
    }

    /** @see com.novell.dnip.dbaccess.DataObject#initialize(byte[]) */
    public void initialize(byte [] dataArray)
    {
        // Decoding is deferred to init, which runs on the first toString, getter or setter that
        // finds subOptions null; getByteArray returns these bytes unchanged.
        data = dataArray;
        subOptions = null;
        dataStr = null;
    }
    
    /**
     * Initialize with available data
     * @see com.novell.dnip.dbaccess.DataObject#initialize(java.lang.String)
     */
    public void initialize(String dataString) throws NumberFormatException
    {
        String sStr = null;
        
        data = null;
        subOptions = null;
        // Cached as toString's result, so toString returns the given text as is rather than a
        // rebuilt form.
        dataStr = dataString;

        subOptions = new Option[MAX_SUB_OPTIONS];
        // Input such as "5/abc,8/10" gives two tokens, split at "/" into tag 5 with value "abc"
        // and tag 8 with value "10". A token without "/" makes nextToken throw
        // NoSuchElementException, and a non-numeric tag throws NumberFormatException.
        StringTokenizer outer = new StringTokenizer(dataString, ",");
        while (outer.hasMoreTokens()) 
        {
            // tag and value are read from the current token
            StringTokenizer inner = new StringTokenizer(outer.nextToken(), "/");

            int optTag = 0;
            sStr = null;

            optTag = Integer.parseInt(inner.nextToken());
            sStr = inner.nextToken();

            // Out-of-range tags are skipped; a repeated tag overwrites the earlier slot.
            if (isValidOptionTag(optTag)) 
            {
                int optSyntax = getSubOpt63Syntax(optTag);
                String defaultDesc = getSubOpt63Description(optTag);
                Option subOpt = new Option(optTag, defaultDesc, optSyntax, sStr);
                subOptions[optTag] = subOpt;
            }
        }
    }

    /**
     * Decodes the sub-options (tag, length, value) from the byte data
     */
    private void init()
    {
        // Created even when data is null so callers that index subOptions after init never meet a
        // null array.
        subOptions = new Option[MAX_SUB_OPTIONS];

        if (data == null) 
        {
            return;
        }

        ByteArrayInputStream bais = new ByteArrayInputStream(data);

        int optTag = 0;
        int optLen = 0;
        byte optBytes[] = null;
        String defaultDesc = "Uknown Option";

        // Each entry is one tag byte, one length byte, then that many value bytes; for example
        // bytes 6, 2, x, y give tag 6 with a two-byte value.
        while ((optTag = bais.read()) != -1) 
        {
            // A trailing tag with no length byte ends decoding and keeps the entries read so far.
            if ((optLen = bais.read()) == -1) 
            {
                return;
            }

            // Entries with an unknown tag or zero length are skipped by their length so the next
            // read lands on the following tag.
            if (isValidOptionTag(optTag) && optLen != 0) 
            {
                optBytes = new byte[optLen];

                // read returns -1 only when no bytes remain; a shorter read still builds the
                // option from the partly filled array.
                if (bais.read(optBytes,0,optBytes.length) == -1) 
                {
                    return;
                }
                int optSyntax = getSubOpt63Syntax(optTag);
                // Every decoded option gets the same generic description; only the syntax depends
                // on the tag.
                Option o = new Option(optTag, defaultDesc, optSyntax, optBytes);
                subOptions[optTag] = o;
            }
            else
            {
                bais.skip(optLen);
            }
        }
    }

    /** @see java.lang.Object#toString() */
    public String toString()
    {
        if (dataStr == null) 
        {
            StringBuffer sb = new StringBuffer();
            // Despite its name, true means an entry has already been written, so each later entry
            // gets a leading comma.
            boolean first = false;

            if (subOptions == null)
            {
                init();
            }
            
            // Starts at 5 because lower slots are never filled.
            for (int i = 5; i < MAX_SUB_OPTIONS; i++) 
            {
                if (subOptions[i] != null) 
                {
                    if (first) 
                    {
                        sb.append(",");
                    }
                    // Each entry renders as tag, "/", then the Option's own string, the same shape
                    // initialize(String) parses.
                    sb.append((new StringBuffer().append(subOptions[i].getOptionTag()).append("/").append(subOptions[i].toString())).toString());
                    first = true;
                }
            }
            dataStr = sb.toString();
        }
        return dataStr;
    }

    /** @see com.novell.dnip.dbaccess.DataObject#getByteArray*/
    public byte[] getByteArray()
    {
        if (data == null) 
        {
            byte sBytes[] = null;

            if (subOptions == null)
            {
                init();
            }
            
            ByteArrayOutputStream baos = new ByteArrayOutputStream();            

            // Joins each option's own encoding in tag order; the layout of each piece comes from
            // Option.getByteArray.
            for (int i = 5; i < MAX_SUB_OPTIONS; i++) 
            {
                if (subOptions[i] != null) 
                {
                    sBytes = subOptions[i].getByteArray();
                    baos.write(sBytes, 0, sBytes.length);
                }
            }
            // Cached, so repeated calls return the same array until a setter clears it.
            data = baos.toByteArray();
        }
        return data;
    }

    /**
     * Retrieves the sub-option for the given tag
     * @param subOptTag
     * @return the sub-option, or null if the tag is invalid or not set
     */
    public Option getOption(int subOptTag)
    {
        if (isValidOptionTag(subOptTag) == false) { return null; }
        // Builds subOptions on first use; without this call the array could still be null.
        if (subOptions == null) { init(); }
        return subOptions[subOptTag];
    }

    /**
     * Determine the syntax of sub-option given the tag
     * @param tag
     * @return the syntax code
     */
    public static int getSubOpt63Syntax(int tag)
    {
        int syntax = 0;
        // Each tag from 5 to 14 has a fixed syntax code; any other tag gets 19.
        switch(tag)
        {
            case 5:
                syntax = 12;
                break;

            case 6:
                syntax = 27;
                break;

            case 7:
                syntax = 27;
                break;

            case 8:
                syntax = 3;
                break;

            case 9:
                syntax = 3;
                break;

            case 10:
                syntax = 12;
                break;

            case 11:
                syntax = 11;
                break;

            case 12:
                syntax = 5;
                break;

            case 13:
                syntax = 4;
                break;

            case 14:
                syntax = 27;
                break;

            default:
                syntax = 19;
        }
        return syntax;
    }
    
    /**
     * Sets a sub-option from its string value
     * @param subOptTag
     * @param value
     */
    public void setOption(int subOptTag, String value)
    {
        if (isValidOptionTag(subOptTag) == false || value == null) { return; }
        if (subOptions == null) { init(); }
        // Option converts the text using the tag's syntax; both caches are cleared so the next
        // toString and getByteArray show the change.
        subOptions[subOptTag] = new Option(subOptTag, "Uknown Option", getSubOpt63Syntax(subOptTag), value);
        data = null;
        dataStr = null;
    }

    /**
     * Assigns an Option to a sub-option
     * @param subOptTag
     * @param value
     */
    public void setOption(int subOptTag, Option value)
    {
        if (isValidOptionTag(subOptTag) == false) { return; }
        if (subOptions == null) { init(); }
        // A null value empties the slot, so that tag is left out of later output.
        subOptions[subOptTag] = value;
        data = null;
        dataStr = null;
    }
    
    /**
     * Sets the Option Name
     * @param subOptionTag
     * @param name
     */
    public void setSubOpt63Description(int subOptionTag, String name)
    {
        if (isValidOptionTag(subOptionTag) == false || name == null) { return; }
        if (subOptions == null) { init(); }
        // Does nothing when no option is set for the tag.
        if (subOptions[subOptionTag] != null) 
        {
            subOptions[subOptionTag].setOptionName(name);
        }
    }

    /**
     * Retrieves the Option Name
     * @param subOptionTag
     * @return the option name
     */
    public String getSubOpt63Description(int subOptionTag) 
    {
        // Returned when the tag is out of range or has no option set.
        String defaultDesc = "Uknown Option";
        if (isValidOptionTag(subOptionTag)) 
        {
            if (subOptions == null) { init(); }
            if (subOptions[subOptionTag] != null) 
            {
                defaultDesc = subOptions[subOptionTag].getOptionName();
            }
        }
        return defaultDesc;
    }
    
    /**
     * Format check
     * @param tag
     * @return true if the tag is a valid sub-option tag
     */
    private boolean isValidOptionTag(int tag)
    {
        boolean isValid = true;
        if (tag < 5 || tag > 14)
        {
            isValid = false;
        }
        return isValid;
    }
}
