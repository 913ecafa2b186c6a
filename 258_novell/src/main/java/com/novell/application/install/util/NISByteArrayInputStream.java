package com.novell.application.install.util;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

/** A class which extends the java.io.ByteArrayInputStream.
  */
public class NISByteArrayInputStream extends ByteArrayInputStream {
  /**
   * Reads little-endian (INTEL_BYTE_ORDER) or big-endian (JAVA_BYTE_ORDER) values. Any other order
   * passed to a constructor falls back to Intel. A null encoding decodes strings with the platform
   * default charset.
   */
  private String encoding = null;
  private int byteOrder;
  private int defaultByteOrder = INTEL_BYTE_ORDER;
  private String defaultEncoding = null;
  /**
   * Strings are framed by a two-byte length before the text and a two-byte field after it.
   */
  private static final int STRING_LEN_SIZE = 2;

  //Byte Order Constants
  public static final int INTEL_BYTE_ORDER = 1;
  public static final int JAVA_BYTE_ORDER = 2;

  /** Constructor; Accepts a specified byte order, and a byte array.
    * @param theByteOrder An integer which specifies the byte order of this stream.
    * @param theArray The array whose content constitutes the stream.
    */
  public NISByteArrayInputStream(int theByteOrder, byte[] theArray) {
    super(theArray);
    this.encoding = defaultEncoding;
    if (theByteOrder == INTEL_BYTE_ORDER || theByteOrder == JAVA_BYTE_ORDER) {
      this.byteOrder = theByteOrder;
    }
    else {
      this.byteOrder = defaultByteOrder;
    }
  }

  /** Constructor; Accepts a specified encoding, a specified byte order, and a byte array.
    * @param theByteOrder An integer which specifies the byte order of this stream.
    * @param theArray The array whose content constitutes the stream.
    * @param theEncoding A String which specifies the encoding character set to use.
    * All encoding types and character sets supported by Java are supported.
      */
  public NISByteArrayInputStream(String theEncoding, int theByteOrder, byte[] theArray) {
    super(theArray);
    this.encoding = theEncoding;
    if (theByteOrder == INTEL_BYTE_ORDER || theByteOrder == JAVA_BYTE_ORDER) {
      this.byteOrder = theByteOrder;
    }
    else {
      this.byteOrder = defaultByteOrder;
    }
  }

  /** Constructor; Accepts a specified encoding, a specified byte order, and a part of a byte array.
   *
   * @param theBuf the input buffer.
   * @param theOffset the offset in the buffer of the first byte to read.
   * @param theLength the maximum number of bytes to read from the buffer.
    * @param theByteOrder An integer which specifies the byte order of this stream.
    * @param theEncoding A String which specifies the encoding character set.
    * All encoding types and character sets supported by Java are supported.
    */
  public NISByteArrayInputStream(String theEncoding, int theByteOrder, byte[] theBuf, int theOffset, int theLength) {
    super(theBuf, theOffset, theLength);
    this.encoding = theEncoding;
    if (theByteOrder == INTEL_BYTE_ORDER || theByteOrder == JAVA_BYTE_ORDER) {
      this.byteOrder = theByteOrder;
    }
    else {
      this.byteOrder = defaultByteOrder;
    }
  }

  /** Constructor; Accepts a specified encoding and a byte array.
    * @param theArray The array whose content constitutes the stream.
    * @param theEncoding A String which specifies the encoding character set to use.
    * All encoding types and character sets supported by Java are supported.
    */
  public NISByteArrayInputStream(String theEncoding, byte[] theArray) {
    super(theArray);
    this.encoding = theEncoding;
    this.byteOrder = defaultByteOrder;
  }

  /** Constructor; A default constructor. In this case the default endianness and character set is used
    * @param theArray The array whose content constitutes the stream.
    */
  public NISByteArrayInputStream(byte[] theArray) {
    super(theArray);
    this.encoding = defaultEncoding;
    this.byteOrder = defaultByteOrder;
  }

/** This method returns the next byte from the stream.
  * @return A <code>byte</code>.
  * @exception ArrayIndexOutOfBoundsException Throws if stream "end of file" is reached.
  */
  public byte getByte() throws ArrayIndexOutOfBoundsException {
    int tmp = 0;
    // read() returns -1 at end of data, which becomes an exception rather than a value.
    if((tmp = read()) == -1) {
      throw new ArrayIndexOutOfBoundsException("Insufficient data");
    }
    return (byte) tmp;
  }

/** This method returns the next integer from the stream.
  * @return An <code>int</code>.
  * @exception ArrayIndexOutOfBoundsException Throws if stream "end of file" is reached.
  */
  public int getInt() throws ArrayIndexOutOfBoundsException {
    long longRc = 0;
    byte[] tmp = new byte[4];
    // ByteArrayInputStream.mark ignores its argument and records the current position. reset()
    // therefore rewinds to the start of the value, so a short read consumes nothing.
    mark(pos);
    if(read(tmp, 0, 4) != 4) {
      reset();
      throw new ArrayIndexOutOfBoundsException("Insufficient data");
    }
    longRc = setByteOrder(tmp);
    // The cast keeps the low 32 bits of the combined value.
    return (int) longRc;
  }

/** This method returns the next short from the stream.
  * @return A <code>short</code>.
  * @exception ArrayIndexOutOfBoundsException Throws if stream "end of file" is reached.
  */
  public short getShort() throws ArrayIndexOutOfBoundsException {
	long longRc = 0;
	byte[] tmp = new byte[2];
    mark(pos);
	if(read(tmp, 0, 2) != 2) {
	  reset();
      throw new ArrayIndexOutOfBoundsException("Insufficient data");
	}
	longRc = setByteOrder(tmp);
	return (short) longRc;
  }

/** This method returns the next String from the stream.
  * @return A <code>String</code>.
  * @exception ArrayIndexOutOfBoundsException Throws if stream "end of file" is reached.
  */
  public String getString() throws ArrayIndexOutOfBoundsException, UnsupportedEncodingException {
    // Reads length L in stream byte order, then L bytes of text, then a two-byte field that is
    // discarded. E.g. Intel bytes 03 00 'a' 'b' 'c' 03 00 give "abc" and advance 7 bytes.
    String retval = null;
    long longRc = 0;
    byte[] lenBytes = new byte[STRING_LEN_SIZE];
    mark(pos);
    if(read(lenBytes, 0, STRING_LEN_SIZE) == -1) {
      reset();
      throw new ArrayIndexOutOfBoundsException("Insufficient data");
    }
    longRc = setByteOrder(lenBytes);
    byte[] inbytes = new byte[(int)longRc];
    // If fewer than L bytes remain, the stream is rewound to the length field.
    if(read(inbytes, 0, (int)longRc) != longRc) {
      reset();
      throw new ArrayIndexOutOfBoundsException("Insufficient data");
    }
    if (encoding != null) {
      retval = new String(inbytes, encoding);
    }
    else {
      retval = new String(inbytes);
    }
    // skip the trailing length field
    if(read(lenBytes, 0, STRING_LEN_SIZE) != STRING_LEN_SIZE) {
      reset();
      throw new ArrayIndexOutOfBoundsException("Insufficient data");
    }
    return retval;
  }

/** Reads a server path written by putPathString. */
  public String getPathString() throws ArrayIndexOutOfBoundsException, UnsupportedEncodingException {
    return getString();
  }

/**
 * Combine the given bytes into a value according to this stream's byte order.
 * @param inb the bytes to combine.
 */
  private long setByteOrder(byte[] inb)
  {
    // E.g. {0x34, 0x12} gives 0x1234 in Intel order and 0x3412 in Java order. Shifts use int
    // arithmetic, so with four bytes a top byte of 0x80 or more gives a negative value. getInt's
    // cast turns that back into the intended 32-bit pattern.
    long tmp = 0;
    int cnt = inb.length;
    if(byteOrder == INTEL_BYTE_ORDER) {
      for (int i = 0; i < cnt; i++) {
        tmp = tmp + ((inb[i] & 0xFF) << (i*8));
      }
    }
    else {
      for (int i = 0; i < cnt; i++) {
        tmp = tmp + ((inb[i] & 0xFF) << ((cnt-1-i)*8));
      }
    }
    return tmp;
  }
}
