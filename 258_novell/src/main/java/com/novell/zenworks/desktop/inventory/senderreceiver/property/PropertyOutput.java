/*
 * Writes one service's cascading schedule to a properties file that PropertyInput reads back under
 * the same keys: ServerName, ServiceDN, ScheduleTime and Signature. The constructor fills the four
 * entries and then writes the file at once, so building an instance is the whole job. The
 * signature is stored only as a hex hash, never as the text passed in.
 */
package com.novell.zenworks.desktop.inventory.senderreceiver.property;

import com.novell.zenworks.desktop.inventory.senderreceiver.exception.SenderReceiverException;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverUtility;
import com.novell.zenworks.desktop.inventory.utility.StringHash;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

public class PropertyOutput extends Properties implements SenderReceiverConstants {

    public PropertyOutput(String serverName, String serviceDN,
            long scheduleTime, String signature, String propertyFile)
            throws SenderReceiverException {
        putServerName(serverName);
        putServiceDN(serviceDN);
        // Stored as a decimal string, since PropertyInput parses it back with Long.valueOf and
        // rejects anything else.
        putScheduleTime(scheduleTime);
        putSignature(signature);
        storeInFile(propertyFile, "This Property File contains the "
                + "Cascading Schedule Information");
    }

    /**
     * Properties extends Hashtable, so a null server name throws NullPointerException here; the
     * same holds for the service DN.
     */
    private void putServerName(String serverName) {
        put("ServerName", serverName);
    }

    private void putServiceDN(String serviceDN) {
        put("ServiceDN", serviceDN);
    }

    private void putScheduleTime(long schedTime) {
        put("ScheduleTime", String.valueOf(schedTime));
    }

    private void putSignature(String signature) {
        // The hash's hex form is what gets saved, so a reader can only compare signatures by
        // hashing them the same way.
        put("Signature", Long.toHexString(StringHash.getHashCode(signature)));
    }

    protected void storeInFile(String prop_file, String comment)
            throws SenderReceiverException {
        try {
            // FileOutputStream truncates an existing file, so any older schedule in it is replaced
            // in full.
            OutputStream pro_stream = new FileOutputStream(prop_file);
            try {
                // An IOException from opening, storing or the close in finally becomes error 301
                // carrying the file name.
                store(pro_stream, comment);
            } finally {
                pro_stream.close();
            }
        } catch (IOException io_except) {
            throw new SenderReceiverException(SenderReceiverUtility.getModule(),
                    15, 301, prop_file);
        }
    }

    public static void main(String argv[]) {
        try {
            String server = SenderReceiverUtility.getServerName();
            String serviceDN = SenderReceiverUtility.getServiceDN();
            long schedTime = SenderReceiverUtility.getScheduleTime();
            String p_file = "ZEN5_Cascading.prp";
            // The first argument is the raw signature, hashed before storage.
            String sign = argv[0];
            new PropertyOutput(server, serviceDN, schedTime, sign, p_file);
        } catch (SenderReceiverException ze) {
            System.out.println(ze.getErrorNumber() + " : " + ze);
        }
    }
}
