/*
 * Holds a cascading base time and a server name and moves them across a buffered stream as one
 * packet: a tag byte 4, then the long time, then the string name. writeToOutputStream and
 * loadFromInputStream must keep the same field order, because the reader has no field markers and
 * relies on position alone. The stream constructor fills a new packet by delegating to
 * loadFromInputStream. main round-trips one packet through a file as a self-check.
 */
package com.novell.zenworks3x.desktop.inventory.senderreceiver.packet;

import com.novell.zenworks.desktop.inventory.senderreceiver.exception.SenderReceiverException;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.global.SenderReceiverConstants;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.global.SenderReceiverUtility;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ParamExchangePacket implements SenderReceiverConstants {

    /**
     * Both stay at 0 and null until a setter, the two-argument constructor or a load fills them;
     * the name is handed to the string writer as is, null included.
     */
    private long   cascadingBaseTime = 0;
    private String serverName        = null;

    public ParamExchangePacket() {
    }

    public ParamExchangePacket(long cascadingBaseTime, String serverName) {

        setCascadingBaseTime(cascadingBaseTime);
        setServerName(serverName);
    }

    /**
     * Reads and checks the packet at once, so a wrong tag surfaces as a SenderReceiverException
     * from the constructor itself.
     */
    public ParamExchangePacket(BufferedInputStream bis) 
                throws SenderReceiverException {

        loadFromInputStream(bis);
    }

    public void setCascadingBaseTime(long cancelValue) {

        this.cascadingBaseTime = cancelValue;
    }

    public long getCascadingBaseTime() {
 
        return this.cascadingBaseTime;
    }

    public void setServerName(String value) {

        this.serverName = value;
    }

    public String getServerName() {

        return this.serverName;
    }

    public void writeToOutputStream(BufferedOutputStream bos) 
                throws SenderReceiverException {

        // The tag byte lets the reading side tell this packet from the others; loadFromInputStream
        // rejects any first byte other than 4.
        PACKET_WRITER.writeByteToOutputStream((byte) 4, bos);

        PACKET_WRITER.writeLongToOutputStream(this.cascadingBaseTime, bos);

        PACKET_WRITER.writeStringToOutputStream(this.serverName, bos);
    }

    public void loadFromInputStream(BufferedInputStream bis) 
                throws SenderReceiverException {

        // The tag is consumed before the check, so on a mismatch the stream has already moved one
        // byte and both fields keep their previous values.
        byte b = PACKET_READER.readByteFromInputStream(bis);

        if (b != 4)
            throw new SenderReceiverException(SenderReceiverUtility.getModule(), 0, 316);

        this.cascadingBaseTime = PACKET_READER.readLongFromInputStream(bis);

        this.serverName = PACKET_READER.readStringFromInputStream(bis);
    }

    public static void main(String[] args) {

        try {
            // Writes to p2.pk in the working directory and replaces any earlier contents; the
            // other packet self-tests use the same file name.
            BufferedOutputStream bos = new BufferedOutputStream(
                                           new FileOutputStream("p2.pk"),
                                           100
                                       );

            ParamExchangePacket pp = new ParamExchangePacket(
                                         5520496110123456789L,
                                         "host1.example"
                                     );

            System.out.println("CascadingBaseTime = " +
                               pp.getCascadingBaseTime()
                              );
            System.out.println("ServerName = " +
                               pp.getServerName()
                              );

            pp.writeToOutputStream(bos);

            // Closing flushes the 100-byte buffer to the file; without it the reader below could
            // find an empty or partial file.
            bos.close();

            BufferedInputStream bis = new BufferedInputStream(
                                          new FileInputStream("p2.pk"),
                                          100
                                      );

            // Reloads into the same object, so the values printed next come from the file and show
            // that the write and read layouts agree.
            pp.loadFromInputStream(bis);

            bis.close();

            System.out.println("CascadingBaseTime = " +
                               pp.getCascadingBaseTime()
                              );
            System.out.println("ServerName = " +
                               pp.getServerName()
                              );
        }
        catch (SenderReceiverException e) {

            System.out.println(e.getErrorNumber() + " : " + e);
        }
        catch (IOException e) {

            e.printStackTrace();
        }
    }
}
