/*
 * Loads a cascading-update property file and copies its keys into typed fields, failing early with
 * a SenderReceiverException that carries the file name. All the reading happens in the
 * constructor: the file is first loaded through the inherited Properties.load, then each key is
 * pulled with getProperty and the two numeric ones are parsed as longs. Because the class extends
 * Properties, callers can still look up any other key in the file directly. main loads one named
 * file and prints the parsed values.
 */
package com.novell.zenworks3x.desktop.inventory.senderreceiver.property;

import com.novell.zenworks.desktop.inventory.senderreceiver.exception.SenderReceiverException;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.global.SenderReceiverConstants;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.global.SenderReceiverUtility;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * This is a property file for cascading updates. This class validates
 * if the property file is in order. The file contains the following
 * parameters
 * ServiceDN
 * ScheduleTime
 * SiteID
 * SiteName
 * Signature
 */
public class PropertyInput extends Properties implements SenderReceiverConstants {

    /**
     * Set once by the constructor and never changed afterwards; there are no setters, and later
     * changes to the inherited Properties entries do not update these fields.
     */
    private String  serviceDN    = null;
    private long    scheduleTime = 0;
    private long    siteID       = 0;
    private String  siteName     = null;
    private String  signature    = null;

    /**
     * Any IOException, including a failure to open the file, maps to one exception with 252 and
     * the file name; the finally block closes the stream even when load fails.
     */
    public PropertyInput(String fileName) throws SenderReceiverException {

        try {
            InputStream is = new FileInputStream(fileName);

            try {
                load(is);
            }
            finally {
                is.close();
            }
        }
        catch (IOException e) {

            throw new SenderReceiverException(
                          SenderReceiverUtility.getModule(),
                          15,
                          252,
                          fileName
                      );
        }

        try {
            serviceDN    = getProperty("ServiceDN");
            // A missing ScheduleTime or SiteID hands Long.valueOf a null, which throws
            // NumberFormatException, so absent numeric keys end in the same 302 error as malformed
            // ones such as ScheduleTime=abc.
            scheduleTime = Long.valueOf(getProperty("ScheduleTime")).longValue();
            siteID       = Long.valueOf(getProperty("SiteID")).longValue();
            // SiteName and Signature are not required; when they are absent, getSiteName and
            // getSignature return null.
            siteName     = getProperty("SiteName");
            signature    = getProperty("Signature");
        }
        catch (NumberFormatException e) {
            throw new SenderReceiverException(
                          SenderReceiverUtility.getModule(),
                          15,
                          302, 
                          fileName
                      );
        }
        // Only ServiceDN is checked for absence
        if (serviceDN == null)
            throw new SenderReceiverException(
                          SenderReceiverUtility.getModule(),
                          15,
                          302, 
                          fileName
                      );
    }

    public String getServiceDN() {

        return serviceDN;
    }

    public long getScheduleTime() {

        return scheduleTime;
    }

    public long getSiteID() {

        return siteID;
    }

    public String getSiteName() {

        return siteName;
    }

    public String getSignature() {

        return signature;
    }

    /**
     * Expects ZEN5_Cascading.prp in the working directory; if the file is missing, main prints the
     * exception's error number instead of the values.
     */
    public static void main(String[] args) {

        try {
            PropertyInput pi = new PropertyInput("ZEN5_Cascading.prp");

            System.out.println("ServerDN = " +
                               pi.getServiceDN()
                              );

            System.out.println("SiteID = " +
                               pi.getSiteID()
                              );

            System.out.println("SiteName = " +
                               pi.getSiteName()
                              );

            System.out.println("ScheduleTime = " +
                               pi.getScheduleTime()
                              );

            System.out.println("HashedSignature = " +
                               pi.getSignature()
                              );
        }
        catch (SenderReceiverException e) {

            System.out.println(e.getErrorNumber() + " : " + e);
        }
    }
}
