package com.novell.application.securerconsolej;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reply messages will be used to communicated changes in the the remotely
 * displayed application or any errors encountered in the processing of
 * requests.
 */
public class Reply {

    /**
     * Creates a reply message.
     */
    Reply() {
    }

    /**
     * Acquires the length of data within the reply message.
     *
     * @return  the length, in bytes, of data within the reply message.
     */
    int getDataLength() {
        return dataLength;
    }

    /**
     * Acquires the code identifying the reply's category.
     *
     * @return  the code identifying the reply's category.
     */
    public int getCode() {
        return code;
    }

    /**
     * Acquires the ID of the screen originating the reply.
     *
     * @return  the ID of the screen originating the reply.
     */
    public int getScreenID() {
        return screenID;
    }

    /**
     * Acquires the data within the reply.
     *
     * @return  the set of bytes comprising the data within the reply.
     */
    public byte[] getData() {
        return data;
    }

    /**
     * Acquires the data within the reply as a stream of bytes.
     *
     * @return  the a stream of bytes comprising the data within the reply.
     */
    public InputStream getDataStream() {
        // This never returns null, even when the reply carried no data.
        if (data != null)
            return new ByteArrayInputStream(data);
        else
            return new ByteArrayInputStream(new byte[0]);
    }

    /**
     * Reads a proxy reply message from a
     * {@link java.io.InputStream input stream}.
     *
     * @param   in              the input stream from which to read a reply
     *                          message. 
     * @return  the reply message.
     * @throws  IOException     if there's a problem reading from the stream.
     */
    public static Reply readMessage(InputStream in) throws IOException {
        Reply r = new Reply();
        // The header is 8 bytes, big-endian: 2 bytes of data length, 2 bytes of code, then 4 bytes
        // of screen ID. Each read() returns one byte from 0 to 255, and -1 before all 8 arrive
        // gives EOFException.
        int[] header = new int[8];

        // read header
        for (int i = 0; i < header.length; i++) {
            if ((header[i] = in.read()) < 0)
                throw new EOFException();
        }

        // interpret header
        r.dataLength = (header[0]<<8) + (header[1]<<0);
        // Two bytes 0x01 0x02 give 258. Both the length and the code fall in 0..65535 and are
        // never negative.
        r.code       = (header[2]<<8) + (header[3]<<0);
        // A first byte of 0x80 or more shifts into the sign bit, so the screen ID can come out
        // negative.
        r.screenID   = (header[4]<<24) + (header[5]<<16)
                                + (header[6]<<8) + (header[7]<<0);

        // A zero length returns with data still null; getDataStream then returns an empty stream.
        if (r.dataLength < 1)
            return r;

        // read data
        r.data = new byte[r.dataLength];
        for (int i = 0, n; i < r.dataLength; i += n) {
            // read may return fewer bytes than asked for, so the loop continues until the buffer
            // is full. End of stream part-way through gives EOFException.
            n = in.read(r.data, i, (r.dataLength - i));
            if (n < 0)
                throw new EOFException();
        }

        return r;
    }

    //--------------------------------------------------------------------

    private int dataLength = 0;
    private int code = 0;
    private int screenID = 0;
    private byte[] data = null;

    /**
     * Reply message code indicating digest data follows.
     */
    final static int DIGEST_NONCE = 0x01;

    /**
     * Reply message code indicating digest response is invalid.
     */
    final static int DIGEST_ERROR = 0x02;

    /**
     * Reply message code indicating digest response is ok.
     */
    final static int DIGEST_OK = 0x03;

    /**
     * Reply message code indicating a screen listing follows.
     */
    final static int SCREENLIST = 0x04;

    /**
     * Reply message code indicating the referenced screen was destroyed.
     */
    final static int SCREEN_DESTROYED = 0x05;

    /**
     * Reply message code indicating the referenced screen was locked.
     */
    final static int SCREEN_LOCKED = 0x06;

    /**
     * Reply message code indicating the referenced screen was unlocked.
     */
    final static int SCREEN_UNLOCKED = 0x07;

    /**
     * Reply message code indicating screen alterations follow.
     */
    final static int SCREEN_COPY = 0x08;

    /**
     * Reply message code indicating the referenced screen changed its mode.
     */
    final static int SCREEN_CHANGE = 0x09;

    /**
     * Reply message code indicating the current client's proxy session
     * ID follows.
     */
    final static int PROXY = 0x0A;

    /**
     * Reply message code giving the server's name.
     */
    final static int SERVER_NAME = 0x0B;

    /**
     * Reply message code indicating the server version follows.
     */
    final static int SERVER_VERSION = 0x0C;

}
