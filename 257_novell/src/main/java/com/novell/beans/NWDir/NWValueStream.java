package com.novell.beans.NWDir;

import com.novell.java.io.NOutputStream;
import com.novell.service.nds.NdsStream;
import com.novell.service.nds.net.NetStream;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * <P>
 * <B>Intent:</B> Abstracts the functional nature of NDS File Stream values.
 */
public class NWValueStream extends NWValue {

    // ***********************************************************************
    // Member Variables and Classes
    // ***********************************************************************

    private NdsStream value;

    // ***********************************************************************
    // Constructors and Initialization
    // ***********************************************************************

    public NWValueStream(NWDir aDirBean) {
        super(aDirBean);
        this.initialize();
    }

    public NWValueStream(NWDir aDirBean, Object aValue) {
        super(aDirBean);

        this.initialize();

        setValue(aValue);
    }

    /**
     * Initializes local attributes for this class.
     * 
     * @see NWDir
     */
    public void initialize() {

        objTypeStr = "NdsStream";
    }

    // ***********************************************************************
    // Public Methods
    // ***********************************************************************
    public Object clone() {
        // The copy shares the same NdsStream object; an empty source gives an empty copy.
        NWValueStream val = new NWValueStream(dirBean);

        val.setValue(value);

        return val;
    }

    /**
     * Overloads Object.equals; an object without a value equals nothing.
     */
    public boolean equals(NWValue val) {
        if ((val instanceof NWValueStream) && value != null
                && value.equals(((NWValueStream) val).getValue())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns an OutputStream instance on this NdsStream.
     * <P>
     * 
     * @return an OutputStream object on this NdsStream.
     */
    public OutputStream getOutputStream() {

        if (value == null) {
            return null;
        }

        // The cast to Object stops the compiler from judging the test by NdsStream's static type,
        // so the check happens at run time. Only NetStream-backed values get an output stream; all
        // others return null.
        if ((Object) value instanceof NetStream) {
            try {
                NOutputStream nos = new NOutputStream((NetStream) (Object) value);

                return (nos);
            } catch (IOException e) {
                NWDir.showErrorMsg(e.toString());
            }
        }

        return null;
    }

    /**
     * Returns an InputStream instance on this NdsStream.
     * <P>
     * 
     * @return an InputStream object on this NdsStream.
     */
    public InputStream getInputStream() {

        if (value == null) {
            return null;
        }

        try {
            InputStream is = value.getInputStream();

            return (is);
        } catch (Exception e) {
            NWDir.showErrorMsg(e.toString());
        }

        return null;
    }

    /**
     * Returns a byte array representation of this NdsStream.
     * <P>
     * 
     * @return a byte array representation of this NdsStream.
     */
    public byte[] toByte() {

        if (value == null) {
            return null;
        }

        // Only NetStream-backed values are read; any other stream yields null.
        if ((Object) value instanceof NetStream) {
            try {
                // -------------------------------------------------------
                // Read all values form the input stream
                // -------------------------------------------------------

                DataInputStream dis = new DataInputStream(value
                        .getInputStream());

                int bytesToRead = 0;
                int totalBytes = 0;
                Vector theList = new Vector();

                // Reads in chunks sized by available() (at least one byte), until the stream
                // reports its end.
                while ((bytesToRead = Math.max(dis.available(), 1)) > 0) {

                    byte[] tempArr = new byte[bytesToRead];

                    int bytesRead = dis.read(tempArr, 0, bytesToRead);

                    if (bytesRead == -1) {
                        break;
                    }

                    if (bytesRead < bytesToRead) {
                        byte[] readArr = new byte[bytesRead];
                        System.arraycopy(tempArr, 0, readArr, 0, bytesRead);
                        tempArr = readArr;
                    }

                    theList.addElement(tempArr);

                    totalBytes += bytesRead;
                }

                // -------------------------------------------------------
                // Populate the byte array with values from the vector
                // -------------------------------------------------------

                byte[] byteArr = new byte[totalBytes];
                int arrPos = 0;

                Enumeration bArrEnum = theList.elements();

                while (bArrEnum.hasMoreElements()) {
                    byte[] tempArr = (byte[]) bArrEnum.nextElement();

                    // Chunks are copied in read order; chunks of 3 and 5 bytes fill an 8-byte
                    // array, the second starting at offset 3.
                    System.arraycopy(tempArr, 0, byteArr, arrPos,
                            tempArr.length);

                    arrPos += tempArr.length;
                }

                return (byteArr);
            } catch (Exception e) {
                // Any failure shows the error and falls through to return null.
                NWDir.showErrorMsg(e.toString());
            }
        }

        return null;
    }

    /**
     * Returns a string representation for this NdsStream.
     * <P>
     * 
     * @return a string representation for this NdsStream.
     */
    public String toString() {

        if (value != null) {
            return ((value.toString()));
        }

        return "";
    }

    int getStorageSize() {
        // A stream reports no storage size; its length is not counted.
        return 0;
    }

    /**
     * Sets the file stream.<BR>
     * Allowable paramters:<BR>
     * <UL>
     * <LI>NdsStream</LI>
     * <LI>String</LI>
     * <LI>byte array</LI>
     * <LI>InputStream</LI>
     * </UL>
     * <P>
     * 
     * @param aValue
     *            NdsStream object, String, byte array, or InputStream
     */
    protected void setValue(Object aValue) {

        // Null and any other type are ignored and the current value kept.
        if (aValue instanceof NdsStream) {
            value = (NdsStream) aValue;

            super.setValue(value);
        } else if (aValue instanceof String) {
            // getBytes uses the platform default charset, so the stored bytes depend on the
            // running system.
            value = new NdsStream(new ByteArrayInputStream(((String) aValue)
                    .getBytes()));

            super.setValue(value);
        } else if (aValue instanceof byte[]) {
            // ByteArrayInputStream reads the given array directly, so later changes to that array
            // show through.
            value = new NdsStream(new ByteArrayInputStream((byte[]) aValue));

            super.setValue(value);
        } else if (aValue instanceof InputStream) {
            value = new NdsStream((InputStream) aValue);

            super.setValue(value);
        }
    }

    protected Object getValue() {
        return value;
    }
} // public class NWValueStream extends NWValue
