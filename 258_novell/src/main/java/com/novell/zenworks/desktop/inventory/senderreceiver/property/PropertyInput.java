package com.novell.zenworks.desktop.inventory.senderreceiver.property;

import com.novell.zenworks.desktop.inventory.senderreceiver.exception.SenderReceiverException;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverUtility;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * This class will read a property file and store the information locally for
 * further use
 */
public class PropertyInput extends Properties implements SenderReceiverConstants {

    /**
     * NTS server this service runs on
     */
    private String serverName = null;

    /**
     * DN of the service represented by this property file
     */
    private String serviceDN = null;

    /**
     * Scheduled time for this Cascading Service
     */
    private long scheduleTime = 0;

    /**
     * The hashed signature of the service
     */
    private String signature = null;

    /**
     * Constructor that builds the necessary property file structure from an
     * existing property file
     * 
     * @param pro_file
     *            Property file from which the entries need to be read
     * @exception SenderReceiverException
     *                if the file cannot be read or lacks a required entry.
     */
    public PropertyInput(String pro_file) throws SenderReceiverException {
        // The stream is loaded and closed inside the same try, so an unreadable file and a failed
        // close are both reported as error 302 with the file name.
        InputStream pro_stream;
        try {
            pro_stream = new FileInputStream(pro_file);
            try {
                load(pro_stream);
            } finally {
                pro_stream.close();
            }
        } catch (IOException io_except) {
            throw new SenderReceiverException(SenderReceiverUtility.getModule(),
                    15, 302, pro_file);
        }

        // A missing ScheduleTime makes getProperty return null, and Long.valueOf then throws
        // NumberFormatException. Absent and non-numeric times are therefore both reported as error
        // 302, like an unreadable file.
        try {
            serverName = getProperty("ServerName");
            serviceDN = getProperty("ServiceDN");
            scheduleTime = Long.valueOf(getProperty("ScheduleTime"))
                    .longValue();
            // Signature is never checked for presence, so getSignature returns null when the entry
            // is missing. PropertyOutput writes this entry as the hex form of a hash, not the raw
            // signature.
            signature = getProperty("Signature");
        } catch (NumberFormatException num_except) {
            throw new SenderReceiverException(SenderReceiverUtility.getModule(),
                    15, 302, pro_file);
        }
        // ServiceDN is checked before ServerName, so a file lacking both reports error 354.
        if (serviceDN == null) {
            throw new SenderReceiverException(SenderReceiverUtility.getModule(),
                    15, 354);
        }
        if (serverName == null) {
            throw new SenderReceiverException(SenderReceiverUtility.getModule(),
                    15, 355);
        }
    }

    /**
     * This method returns the service DN represented by the property file.
     * 
     * @return ServiceDN.
     */
    public String getServiceDN() {
        return serviceDN;
    }

    /**
     * This method returns the ServerName of the server that owns the service.
     * 
     * @return ServerName.
     */
    public String getServerName() {
        return serverName;
    }

    /**
     * This method returns the Scheduled Time of the service.
     * 
     * @return ScheduledTime.
     */
    public long getScheduleTime() {
        return scheduleTime;
    }

    /**
     * This method returns the signature of the service
     * 
     * @return signature.
     */
    public String getSignature() {
        return signature;
    }

    public static void main(String argv[]) {
        try {
            PropertyInput ptest = new PropertyInput("ZEN5_Cascading.prp");
            System.out.println("ServerDN = " + ptest.getServiceDN());
            System.out.println("ScheduleTime = " + ptest.getScheduleTime());
            System.out.println("HashedSignature = " + ptest.getSignature());
        } catch (SenderReceiverException ze) {
            System.out.println(ze.getErrorNumber() + " : " + ze);
        }
    }
}
