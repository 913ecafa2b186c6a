package com.novell.dnip.dbaccess;

import com.novell.service.nds.NdsObject;

import java.util.StringTokenizer;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;

/**
 * A Summary class is a view of a NDS Object (DNIP Leaf objects).
 * These summary objects are sorted in a tree like form in the UI.
 * The only attribute required for summary objects is the name of
 * that object - this constitutes the only real difference between
 * this and an objects full attribute set.
 */

public abstract class SummaryObject
{
    //results of compareTo
    public static final int LESS_THAN    = -1;
    public static final int EQUAL        = 0;
    public static final int GREATER_THAN = 1;

    protected SummaryObject(String dn, String displaysName)
    {
        this.dn = dn;
        this.displayName = displaysName;
        // The key stays 0 unless a subclass sets it after checking validity. dataValid is already
        // true from its initializer and is cleared here when dn or name is null.
        this.key = 0L;

        if( (dn==null) || (displaysName==null) )
        {
            dataValid = false;
        }

    }


    //
    //Instance Variables
    //
    protected boolean   dataValid       = true;     //is this object valid
    protected String    dn;                         //distinguished name
    protected String    displayName;                //displayed object name
    protected long      key;                        //generated number for object retrieval

    /**
     * Names longer than this are cut for the key, so names that share their first eight characters
     * tie and fall back to comparing names.
     */
    protected final static int      NUM_BYTES_IN_KEY    = 8;    //how many chars can be included in the key?

    //
    //Methods to access instance variables
    //
    public void setValidFlag(boolean flag) {  dataValid = flag;  }

    public boolean getValidFlag()          {  return dataValid;  }

    public String getDN()                  {  return dn;         }

    public String getDisplayName()         {  return displayName;}

    public InternetAddress[] getSrvrIPAddr() { return null;      }

    public void setDN(String dn)           {  this.dn = dn;      }

    /**
     * Only zones and subnets (by subordinate count) and RR sets (by number of RR values) have
     * children. Every other summary, and any invalid one, reports 0.
     */
    public int getChildrenCount( DirContext ctx)   throws DNIPDBAccessException
    {
        int count = 0;

        if( dataValid != true )
            return count;

        if( (this instanceof SummaryZone) || ( this instanceof SummarySubnet) )
        {
            try
            {
                NdsObject ndsObj = (NdsObject)ctx.lookup(dn);
                count = (int) ndsObj.getSubordinateCount();
            }
            catch( NamingException e)
            {
                throw new DNIPDBAccessException(e, dn);
            }
        }
        else if (this instanceof SummaryRRSet)
        {
            final String [] rrSetReadAttrs = { "DNIP:RR" };
            RRSet rrSetObj = new RRSet();
            rrSetObj.read(ctx, dn, rrSetReadAttrs);
            if(rrSetObj.rrArray != null)
            {
                count = rrSetObj.rrArray.length;
            }


        }

        return count;
    }

    //
    //Compare two SO's on key, then display name
    //
    public int compareTo(SummaryObject obj)
    {
        // A null argument or a null own name sorts this object after. Equal keys fall back to a
        // case-sensitive name comparison.
        if( (obj == null) || (displayName == null) )
            return GREATER_THAN;

        if (key < obj.key)
            return LESS_THAN;
        else if (key == obj.key)
        {
            int res = displayName.compareTo(obj.displayName);
            if (res < 0)
                return LESS_THAN;
            else if (res == 0)
                return EQUAL;

        }

        return GREATER_THAN;
    }

    public int compareTo(long key, String name)
    {

        if( (name == null) || (displayName == null) )
            return GREATER_THAN;

        if (this.key < key)
            return LESS_THAN;
        else if (this.key == key)
        {
            // Only this side is upper-cased, so name must be passed in upper case to match.
            int res = displayName.toUpperCase().compareTo(name);
            if (res < 0)
                return LESS_THAN;
            else if (res == 0)
                return EQUAL;

        }

        return GREATER_THAN;

    }
    //
    //Static Public Methods
    //
    public static long generateKey(String name)
    {
        long key = 0L;
        String subStr = null;
        // "@" keys as 0, and a null name throws NullPointerException.
        if(name.equals("@"))
            return key;

        byte [] charArray = null;
        int byteCount = name.length();
        int byteIndex = 0;
        if( byteCount > NUM_BYTES_IN_KEY)
          byteCount = NUM_BYTES_IN_KEY;

        subStr = name.substring(0, byteCount).toUpperCase();
        charArray = subStr.getBytes();
        int shift = 56;

        //pack the leading bytes, most significant first
        while(byteIndex < byteCount)
        {

            // Bytes are packed downward from bit 56. For example, "ab" becomes 0x4142000000000000,
            // so shorter names are padded with zeros and "AB" sorts before "ABC".
            key |= ((long)(charArray[byteIndex] & 0xFF) << shift);
            shift -= 8;
            byteIndex++;
        }

        return key;
    }

    //generate a key for an ip address (for compare)
    public static long generateKey(InternetAddress addr)
    {
        long key = 0L;

        // Only IPv4 addresses produce a key; any other type, or null, gives 0.
        if (addr instanceof IPv4Address)
        {
           key = (((IPv4Address)addr).getIP());
        }

        return key;
    }

    /**
     * Each summary kind is keyed the same way its constructor keys it; zones use their already
     * rewritten display name.
     */
    public static long generateKey( SummaryObject obj )
    {
        long key = 0L;

        if( obj instanceof SummaryIPAddress )
            key = generateKey(((SummaryIPAddress)obj).addr);
        else if( obj instanceof SummaryAddressRange )
            key = generateKey(((SummaryAddressRange)obj).startAddr);
        else if( obj instanceof SummarySubnet )
            key = generateKey(((SummarySubnet)obj).subnetAddr);
        else
            key = generateKey(obj.displayName);

        return key;
    }

    //public static final methods
    /**
    * Returns the supplied string, if it is not an IN-ADDR.ARPA zone. If it is an IN-ADDR.ARPA
    * zone, then the return string is the reverse of the dotted address, followed by the IN-ADDR.ARPA
    * in parentheses.
    * i.e. "10.100.30.in-addr.arpa" => "30.100.10 (10.100.30.in-addr.arpa)"
    */
    public static String InAddrArpaZoneNameToDisplayName(String zoneName)
    {
        if( zoneName.toUpperCase().endsWith("IN-ADDR.ARPA") == false)
            return zoneName;

        StringTokenizer st = new StringTokenizer(zoneName, ".");
        StringBuffer dispName = new StringBuffer();
        int tokCount = st.countTokens();
        // The suffix test ignores case. For 10.100.30.in-addr.arpa there are 5 tokens, so tokCount
        // is 2 and three tokens are kept. They are stored from the last index back, which reverses
        // them.
        tokCount -= 3;  //Ignore the last two tokens
        String [] token = new String[tokCount + 1];
        for(int i = tokCount; i >= 0; i--)
           token[i] = st.nextToken();
        for(int i = 0; i <= tokCount; i++)
        {
           dispName.append(token[i]);
           if( i != tokCount)
               dispName.append(".");
        }
        dispName.append(" (").append(zoneName).append(")");
        return dispName.toString();
    }
}
