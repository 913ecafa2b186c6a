/*
 * Packs a single file name as a tag byte 1 followed by the string, using the shared packet writer
 * and reader. Unlike the other packets here, its load reports a wrong tag by returning false
 * instead of throwing. Callers can therefore test a stream for this packet kind, but they must
 * check the result. main round-trips a 256-character name through a file.
 */
package com.novell.zenworks3x.desktop.inventory.senderreceiver.packet;

import com.novell.zenworks.desktop.inventory.senderreceiver.exception.SenderReceiverException;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.global.SenderReceiverConstants;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class SenderNegotiatePacket implements SenderReceiverConstants {

    /**
     * Null until set; the string constructor stores its argument without checks, and
     * writeToOutputStream passes it to the writer as is.
     */
    private String fileName = null;

    public SenderNegotiatePacket() {
    }

    public SenderNegotiatePacket(String fileName) {

        setFileName(fileName);
    }

    /**
     * The boolean from loadFromInputStream is dropped here, so a stream with the wrong tag yields
     * a packet whose fileName is still null, with no exception thrown.
     */
    public SenderNegotiatePacket(BufferedInputStream bis) 
                throws SenderReceiverException {

        loadFromInputStream(bis);
    }

    public void setFileName(String fileName) {

        this.fileName = fileName;
    }

    public String getFileName() {
 
        return this.fileName;
    }

    public void writeToOutputStream(BufferedOutputStream bos) 
                throws SenderReceiverException {

        PACKET_WRITER.writeByteToOutputStream((byte) 1, bos);

        PACKET_WRITER.writeStringToOutputStream(this.fileName, bos);
    }

    public boolean loadFromInputStream(BufferedInputStream bis) 
                    throws SenderReceiverException {

        // The tag byte is consumed whether or not it matches, so after a false return the stream
        // sits one byte further on and the caller must allow for that.
        byte b = PACKET_READER.readByteFromInputStream(bis);

        if (b != 1)
            return false;

        this.fileName = PACKET_READER.readStringFromInputStream(bis);

        return true;
    }

    public static void main(String[] args) {
 
        try {
            BufferedOutputStream bos = new BufferedOutputStream(
                                           new FileOutputStream("p2.pk"),
                                           1000
                                       );

            // Three 62-character pieces and one 70-character piece add up to a 256-character name,
            // which tests a long string against the 1000-byte buffers.
            SenderNegotiatePacket pp = new SenderNegotiatePacket(
                                           "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890" +
                                           "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890" +
                                           "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890" +
                                           "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ123456789012345678"
                                       );

            System.out.println("FileName = " +
                               pp.getFileName()
                              );

            pp.writeToOutputStream(bos);

            bos.close();

            BufferedInputStream bis = new BufferedInputStream(
                                          new FileInputStream("p2.pk"),
                                          1000
                                      );

            // The result is ignored here; a successful read replaces fileName with the copy taken
            // from the file.
            pp.loadFromInputStream(bis);

            bis.close();

            System.out.println("FileName = " +
                               pp.getFileName()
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
