package com.novell.application.securerconsolej;

/**
 * Requests will be used to control and interact with the remotely displayed
 * application.
 */
public class Request {
    /**
     * Creates a request message long enough for the given message type.
     *
     * @param   type            the proxy request message type.
     */
    public Request(int type) {
        this(type, 0);
    }

    /**
     * Creates a request message long enough for the given message type
     * and the given screen ID.
     *
     * @param   type            the proxy request message type.
     * @param   screenID        the ID of the screen the message applies to
     *                          or were its data is expected to come from.
     */
    public Request(int type, int screenID) {
        // pre-determine size for larger fixed data messages
        if (type == DIGEST)
            dataLength = 16; // 16 byte digest
        // Single- and double-byte input both carry 2 data bytes. Types not listed here keep length
        // 0, so they send only the header.
        if (type == SCREEN_INPUT_SBCS || type == SCREEN_INPUT_DBCS)
            dataLength = 2; // 1 byte key, 1 byte scan code

        // This gives 6 data bytes when screenID is 0 and 12 otherwise.
        if (type == PROXY_CONNECT)
            dataLength = screenID == 0 ? 6 : 12;

        // The 4 bytes match setData(int), which writes nothing if the length is under 4.
        if (type == SCREEN_ACK)
            dataLength = 4;
        
        // init must run after dataLength is set, because it sizes the buffer and writes the length
        // into the header.
        init(type, screenID);
    }

    /**
     * Creates a request message long enough for the given message type and
     * with given data length.
     *
     * @param   type            the proxy request message type.
     * @param   screenID        the ID of the screen the message applies to
     *                          or were its data is expected to come from.
     * @param   dataLength      the length of the data in the message.
     */
    public Request(int type, int screenID, int dataLength) {
        this.dataLength = dataLength;

        init(type, screenID);
    }

    private void init(int type, int screenID) {
        // The buffer holds the header plus the data; a DIGEST request is 8 + 16 = 24 bytes.
        data = new byte[headerSize+dataLength];

        // header is big-endian

        // build header
        data[0] = (byte)(dataLength>>8);
        data[1] = (byte)(dataLength>>0);

        // The length is written as 2 bytes, so 16 gives 0x00 0x10, and any bits above 65535 are
        // lost.
        data[2] = (byte)(type>>8);
        data[3] = (byte)(type>>0);

        data[4] = (byte)(screenID>>24);
        data[5] = (byte)(screenID>>16);
        data[6] = (byte)(screenID>>8);
        data[7] = (byte)(screenID>>0);
    }

    /**
     * Sets two bytes of the data in the request message starting at offset
     * 8 in big-endian byte order.
     *
     * @param   value           the short value to set in the message's data.
     */
    public void setData(short value) {
        // If the data is too short, nothing is written and no error is raised; the bytes stay
        // zero.
        if (dataLength < 2)
            return;

        data[8] = (byte)(value>>8);
        data[9] = (byte)(value>>0);
    }

    /**
     * Sets four bytes of the data in the request message starting at offset
     * 8 in big-endian byte order.
     *
     * @param   value           the integer value to set in the message's data.
     */
    public void setData(int value) {
        if (dataLength < 4)
            return;

        data[8]  = (byte)(value>>24);
        data[9]  = (byte)(value>>16);
        data[10] = (byte)(value>>8);
        data[11] = (byte)(value>>0);
    }

    /**
     * Sets the data in the request message. The given bytes are copied into
     * the message starting at offset 8 of the message.
     *
     * @param   value           the byte array containing the data to put
     *                          into the message.
     */
    public void setData(byte[] value) {
        // An array longer than the data area is ignored. A shorter one fills from offset 8 and
        // leaves the rest zero. A null array throws NullPointerException.
        if (dataLength < value.length)
            return;

        System.arraycopy(value, 0, data, headerSize, value.length);
    }

    /**
     * Acquires the buffer containing the request message data.
     *
     * @return  the byte array containing the request message.
     */
    public byte[] getData() {
        // This is the message buffer itself, header included; later setData calls change what it
        // holds.
        return data;
    }

    private byte[] data = null;
    private int dataLength = 0;
    /**
     * Matches the 8 header bytes that Reply.readMessage reads.
     */
    private final static int headerSize = 8; // 8 byte header

    /**
     * Request message code for a digest message.
     */
    final static int DIGEST = 0x01;

    /**
     * Request message code for opening a screen.
     */
    final static int SCREEN_OPEN = 0x02;

    /**
     * Request message code for closing a screen.
     */
    final static int SCREEN_CLOSE = 0x03;

    /**
     * Request message code for activating a screen.
     */
    final static int SCREEN_ACTIVATE = 0x04;

    /**
     * Request message code for keyboard input to a screen.
     */
    final static int SCREEN_INPUT_SBCS = 0x05;

    /**
     * Request message code for resetting a screen.
     */
    final static int SCREEN_RESET = 0x06;

    /**
     * Request message code for establishing a proxy session.
     */
    final static int PROXY_CONNECT = 0x07;

    /**
     * Request message code for establishing a proxy session by name.
     */
     final static int PROXY_CONNECT_NAME = 0x08;

    /**
     * Request message code for an ACK to a screen copy.
     */
    final static int SCREEN_ACK = 0x09;

    /**
     * Request message code for buffered input to a screen.
     */
    final static int BUFFER_INPUT = 0x0A;

    /**
     * Request message code for the client version.
     */
    final static int CLIENT_VERSION = 0x0B;

    /**
     * Request message code for an unauthorised login.
     */
    final static int UNAUTHORISE_LOGIN = 0x0C;

    /**
     * Request message code for keyboard input to a screen.
     */
    final static int SCREEN_INPUT_DBCS = 0x0D;
}
