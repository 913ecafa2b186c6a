package com.novell.dnip.dbaccess;

/**
 * This interface defines properties for internet (host) addresses. Each class
 * implementing this interface should provide an implementation for the respective
 * method as defined here.
 */

public interface InternetAddress extends Cloneable {


    /**
     * These masks keep only the lowest byte, to read a signed byte as a value from 0 to 255.
     */
    public static final long LONG_BYTE_MASK = 0x00000000000000FF;

    public static final int BYTE_MASK = 0x000000000000FF;

     public static final int LESS_THAN=-1;   
     public static final int EQUAL=0;  
     public static final int GREATER_THAN=1;
    
    /**
     * Each type code equals the byte length of its address kind, 4 for IPv4 and 16 for IPv6.
     */
    public static final int IP_V4 = 4;

    public static final int IP_V6 = 16;



    public String toString();

    public int getAddressType();
    
/*    =====================================================================
    Method Name: compare

    Return value:  int
    LESS_THAN - This object is less than dstAddr
    EQUAL - This object is equal to dstAddr
    GREATER_THAN - This object is greater than dstAddr

    Description: This method compares this InternetAddress with the
    one passed in.
    ======================================================================*/

    public int compare(InternetAddress dstAddr);

/*
    Method Name: getByteArray

    Return value: byte []

    Description: This method returns a byte array of InternetAddress
    ======================================================================
*/
    public byte[] getByteArray();

    /**
     * clone is redeclared public so callers can clone through this interface, since Cloneable
     * alone leaves Object.clone protected.
     */
    public Object clone();

}
