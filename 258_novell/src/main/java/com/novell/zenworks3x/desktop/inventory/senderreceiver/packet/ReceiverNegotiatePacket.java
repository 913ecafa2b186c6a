/*
 * Carries one int starting offset as a packet made of a tag byte 5 followed by the int, written
 * and read through the shared packet writer and reader. The load side throws a
 * SenderReceiverException unless the first byte is 5, so the writer and reader must keep the same
 * two-step order. main writes one packet to a file and reads it back as a self-check.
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

public class ReceiverNegotiatePacket implements SenderReceiverConstants {

    /**
     * 0 until set by the int constructor, the setter or a load; the value is stored without range
     * checks, so negative offsets pass through unchanged.
     */
    private int startingOffset = 0;

    public ReceiverNegotiatePacket() {
    }

    public ReceiverNegotiatePacket(int offset) {

        setStartingOffset(offset);
    }

    public ReceiverNegotiatePacket(BufferedInputStream bis) 
                throws SenderReceiverException {

        loadFromInputStream(bis);
    }

    public void setStartingOffset(int value) {

        this.startingOffset = value;
    }

    public int getStartingOffset() {
 
        return this.startingOffset;
    }

    public void writeToOutputStream(BufferedOutputStream bos) 
                throws SenderReceiverException {

        PACKET_WRITER.writeByteToOutputStream((byte) 5, bos);

        PACKET_WRITER.writeIntToOutputStream(this.startingOffset, bos);
    }

    public void loadFromInputStream(BufferedInputStream bis) 
                throws SenderReceiverException {

        // The byte is read before the check, so a rejected stream has already lost its first byte
        // and startingOffset keeps its previous value.
        byte b = PACKET_READER.readByteFromInputStream(bis);

        if (b != 5)
            throw new SenderReceiverException(SenderReceiverUtility.getModule(), 0, 316);

        this.startingOffset = PACKET_READER.readIntFromInputStream(bis);
    }

    public static void main(String[] args) {

        try {
            BufferedOutputStream bos = new BufferedOutputStream(
                                           new FileOutputStream("p2.pk"),
                                           100
                                       );

            // Integer.MAX_VALUE checks that the largest positive int comes back unchanged after
            // the round trip.
            ReceiverNegotiatePacket pp = new ReceiverNegotiatePacket(Integer.MAX_VALUE);

            System.out.println("StartingOffset = " +
                               pp.getStartingOffset()
                              );

            pp.writeToOutputStream(bos);

            // Closing flushes the buffered bytes so the reader below sees the whole packet.
            bos.close();

            BufferedInputStream bis = new BufferedInputStream(
                                          new FileInputStream("p2.pk"),
                                          100
                                      );

            // Reloads the same object from the file, so the second print shows what was actually
            // read back.
            pp.loadFromInputStream(bis);

            bis.close();

            System.out.println("StartingOffset = " +
                               pp.getStartingOffset()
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
