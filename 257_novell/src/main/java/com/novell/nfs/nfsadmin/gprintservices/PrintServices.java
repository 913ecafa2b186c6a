/*
 * Administers print services on a remote server by sending text Packets over NFSAdminMain.ad.comm
 * and reading back newline-separated replies. Get methods parse each reply into instance fields
 * such as NDSPrinter, filter or numCopies. The matching put or assign methods serialize those same
 * fields back in the same order, so a get, an edit of the fields and then a put is the intended
 * sequence. List methods instead return arrays or Vectors built from the reply lines. Nonzero
 * error codes go to errorHandler, which always throws PrintServicesException with a localized
 * message, except where a method first handles code 31 or 32 itself.
 */
package com.novell.nfs.nfsadmin.gprintservices;

import com.novell.nfs.nfsadmin.AdministeredServer;
import com.novell.nfs.nfsadmin.ErrorCodesIfc;
import com.novell.nfs.nfsadmin.NDSContext;
import com.novell.nfs.nfsadmin.NFSAdminException;
import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.OperationTypesIfc;
import com.novell.nfs.nfsadmin.Packet;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import com.novell.nfs.nfsadmin.edit.ServerProfileException;
import com.novell.nfs.nfsadmin.enfsserver.NFSServerResourcesIfc;

import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

public class PrintServices implements OperationTypesIfc, NFSServerResourcesIfc,
                ErrorCodesIfc, ResourcesIfc, PrintServicesErrorCodesIfc {

    /**
     * Fully qualified base name of the properties bundle; getBundle resolves it against the
     * default locale.
     */
    private static final String RESOURCES_BUNDLE_NAME = "com.novell.nfs.nfsadmin.gprintservices.PrintServicesResources";

    /**
     * Loaded once per instance at construction. Every user-facing text below, such as "Not
     * Assigned", "HOST", "<<Defaults>>" and the error messages, is looked up here, and a missing
     * key makes getString throw MissingResourceException.
     */
    ResourceBundle resources =
                        ResourceBundle.getBundle(RESOURCES_BUNDLE_NAME);

    /**
     * These four fields are filled by getUnixPrinterConfiguration and sent back, in the same
     * order, by putUnixPrinterConfiguration; edit them between the two calls.
     */
    String PrintServer;
    String UnixHost;
    String UnixPrinter;
    String NDSPrinter;
    /**
     * Replaced on every getQueuesServiced call with one two-element Vector per queue: the queue
     * name and the string "0".
     */
    Vector QueuesVector;
    /**
     * Set together with spoolDirectory by getSpoolDirectory from the first two reply lines.
     */
    String spoolVolume;
    String spoolDirectory;
    /**
     * Only read, as the first line sent by putPrintJobConfiguration; getPrintJobConfiguration does
     * not fill it, so the caller assigns it before the put.
     */
    String name;
    /**
     * numCopies through lowerName hold one print job configuration: getPrintJobConfiguration fills
     * them and putPrintJobConfiguration sends them in the same order.
     */
    Integer numCopies;
    Integer contents;
    Integer tabSize;
    Integer formfeed;
    Integer notify;
    String queueName;
    String device;
    String mode;
    String formName;
    Integer printBanner;
    String upperName;
    String lowerName;
    /**
     * Each default-account pair is loaded by its get method and serialized by its assign method,
     * with the boolean sent as "1" or "0".
     */
    String defaultNetWareAccount;
    boolean alwaysDefaultNetWareAccount;
    String defaultUnixAccount;
    boolean alwaysDefaultUnixAccount;
    /**
     * Read only by putExportedQueueConfiguration as the queue to update; no method in this class
     * assigns it.
     */
    String queue;
    /**
     * filter, printJobConf and trustAll are shared by the per-queue and the default exported-queue
     * get/put methods, so loading one set overwrites the other.
     */
    String filter;
    String printJobConf;
    Integer trustAll;

    /**
     * Get the Default Print Server
     */
    public String getDefaultPrintServer()
                    throws PermanentSocketException, PrintServicesException {
        // On success the result is the first newline-separated token of the reply, and an empty
        // reply makes nextToken throw NoSuchElementException. A nonzero errorID ends in an
        // exception from errorHandler, so null never reaches the caller.
        String dPS = null;
        // Requests here are a Packet of two leading bytes plus a payload of newline-terminated
        // fields; this one has no payload.
        Packet p = new Packet((byte) 13, (byte) 1,
                                "");
        // After this call the reply is read from p.errorID and p.data; a PermanentSocketException
        // propagates to the caller unchanged.
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);

        if (p.errorID == 0) {
            StringTokenizer ST = new StringTokenizer(p.data, "\n");
            dPS = ST.nextToken();

        } else {
            errorHandler(p.errorID);
        }
        return dPS;

    }

    /**
     * Assign
     */
    public void assignDefaultPrintServer(String DS)
                    throws PermanentSocketException, PrintServicesException {
        // The server name goes as a single newline-terminated line, and success needs no further
        // handling.
        Packet p = new Packet((byte) 13,
                                (byte) 2, DS + "\n");
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);

        if (p.errorID == 0) {
        } else {
            errorHandler(p.errorID);
        }
    }

    /**
     * Create
     */
    public void createPrintServer(String server)
                    throws PermanentSocketException, PrintServicesException {
        Packet p = new Packet((byte) 13,
                                (byte) 3, server + "\n");
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);

        if (p.errorID == 0) {
        } else {
            errorHandler(p.errorID);
        }
    }

    /**
     * Delete
     */
    public void deletePrintServer(String powserver)
                    throws PermanentSocketException, PrintServicesException {
        Packet p = new Packet((byte) 13,
                                (byte) 4, powserver + "\n");
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);

        if (p.errorID == 0) {
        } else {
            errorHandler(p.errorID);
        }
    }

    /**
     * Get Default Unix Account
     */
    public void getDefaultUnixAccount()
                    throws PermanentSocketException, PrintServicesException {

        Packet p = new Packet((byte) 13,
                                (byte) 5, "");
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);

        if (p.errorID == 0) {
            System.out.println("Unix" + p.data);
            StringTokenizer ST = new StringTokenizer(p.data, "\n");
            // The reply has two lines: the account name, then a flag where only the integer 1
            // makes alwaysDefaultUnixAccount true. For example "guest\n0\n" gives "guest" and
            // false, and a non-integer flag throws NumberFormatException.
            defaultUnixAccount = ST.nextToken();
            alwaysDefaultUnixAccount =
                    ((new Integer(ST.nextToken()).intValue()) == 1)
                                    ? true : false;

        } else if (p.errorID == 31) {
            // Error 31 is not treated as a failure: the account shows the localized "Not Assigned"
            // text and alwaysDefaultUnixAccount keeps its previous value.
            defaultUnixAccount = resources.getString("Not Assigned");

        } else {
            errorHandler(p.errorID);
        }

    }

    /**
     * Assign
     */
    public void assignDefaultUnixAccount()
                    throws PermanentSocketException, PrintServicesException {
        // Serializes the two fields in the order getDefaultUnixAccount parses them, so "guest"
        // with true becomes "guest\n1\n".
        String data = defaultUnixAccount + "\n"
                                        + ((alwaysDefaultUnixAccount) ? "1"
                                                                : "0") + "\n";
        Packet p = new Packet((byte) 13,
                                (byte) 6, data);
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {
        } else {
            errorHandler(p.errorID);
        }

    }

    /**
     * Get Unix Printers with the queues they service
     */
    public Vector getUnixPrinters()
                    throws PermanentSocketException, PrintServicesException,
                                    ServerProfileException, NFSAdminException {
        Vector unixPrinters = new Vector();

        // The payload is the single line "1\n"; the reply lists one printer name per line.
        StringBuffer sb = new StringBuffer();
        sb.append(1);
        sb.append("\n");
        Packet p = new Packet((byte) 13, (byte) 7,
                                sb.toString());
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {
            System.out.println(p.data);

            StringTokenizer stringTokenizer =
                            new StringTokenizer(p.data, "\n");
            while (stringTokenizer.hasMoreElements()) {
                String temp = stringTokenizer.nextToken();
                // A name starting with "CN=" loses those three characters and is passed to
                // NDSContext.getNDSContext; any other name is kept as received.
                if (temp.startsWith("CN=")) {
                    temp = NDSContext.getNDSContext(temp.substring(3,
                                    temp.length()));
                }
                // Costs one extra request per printer. getQueuesServiced also replaces
                // QueuesVector each time, so afterwards it reflects only the last printer, and an
                // error there throws and discards the partial list.
                String[] temprintServices = getQueuesServiced(temp);
                Vector tempPrinters = new Vector();
                // Each row is a Vector whose first element is the printer and whose remaining
                // elements are its queues. For example, "CN=P1" serving Q1 and Q2 gives the
                // converted P1 followed by Q1 and Q2.
                tempPrinters.addElement(temp);
                for (int i = 0; i < temprintServices.length; i++) {
                    tempPrinters.addElement(temprintServices[i]);
                }
                unixPrinters.addElement(tempPrinters);
            }
        } else
            errorHandler(p.errorID);
        return unixPrinters;
    }

    /**
     * Get the queues serviced by a printer
     */
    public String[] getQueuesServiced(String printer)
                    throws PermanentSocketException, PrintServicesException,
                                    ServerProfileException, NFSAdminException {
        String[] queue = null;
        Packet p = new Packet((byte) 13,
                                (byte) 8, printer + "\n");
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {
            System.out.println("Received: " + p.data);
            // With no delimiter argument, the default whitespace set splits the reply: space, tab,
            // newline, carriage return and form feed. The appended tab is itself a delimiter and
            // adds no token, and an empty reply gives a zero-length array.
            StringTokenizer qq = new StringTokenizer(p.data + "\t");
            // countTokens is taken before any nextToken call, so the array length equals the
            // number of queue names.
            int tmp = qq.countTokens();
            queue = new String[tmp];
            QueuesVector = new Vector();
            for (int i = 0; i < tmp; i++) {
                queue[i] = qq.nextToken();
                // This is the same "CN=" conversion as in getUnixPrinters, and the converted name
                // goes into both the returned array and the QueuesVector entry.
                if (queue[i].startsWith("CN=")) {
                    queue[i] = NDSContext.getNDSContext(queue[i].substring(3,
                                    queue[i].length()));
                }
                Vector v = new Vector();
                v.addElement(queue[i]);
                // Every entry starts with the marker "0" as its second element.
                v.addElement("0");
                QueuesVector.addElement(v);
            }
        } else
            errorHandler(p.errorID);
        return queue;
    }

    /**
     * Get Unix Printer Configuration
     */
    public void getUnixPrinterConfiguration(String printer)
                    throws PermanentSocketException, PrintServicesException {
        Packet p = new Packet((byte) 13,
                                (byte) 9, printer + "\n");
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {
            System.out.println("Received :" + p.data);
            StringTokenizer ST = new StringTokenizer(p.data, "\n");
            // The reply needs at least four lines in this order. A shorter reply throws
            // NoSuchElementException after only the earlier fields have been assigned.
            NDSPrinter = ST.nextToken();
            PrintServer = ST.nextToken();
            UnixHost = ST.nextToken();
            UnixPrinter = ST.nextToken();

        } else {
            errorHandler(p.errorID);
        }

    }

    /**
     * Put Unix Printer Configuration
     */
    public void putUnixPrinterConfiguration()
                    throws PermanentSocketException, PrintServicesException {
        // Fields go out in the order getUnixPrinterConfiguration reads them; a field that was
        // never set is appended as the text "null".
        StringBuffer sb = new StringBuffer();
        sb.append(NDSPrinter);
        sb.append("\n");
        sb.append(PrintServer);
        sb.append("\n");
        sb.append(UnixHost);
        sb.append("\n");
        sb.append(UnixPrinter);
        sb.append("\n");

        Packet p = new Packet((byte) 13,
                                (byte) 10, sb.toString());
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {
        } else
            errorHandler(p.errorID);
    }

    /**
     * Create NetWare Printer
     */
    public void createNWPrinter(String printer)
                    throws PermanentSocketException, PrintServicesException {
        Packet p = new Packet((byte) 13,
                                (byte) 11, printer + "\n");
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {
        } else
            errorHandler(p.errorID);
    }

    /**
     * Delete NetWare Printer
     */
    public void deleteNWPrinter(String printer)
                    throws PermanentSocketException, PrintServicesException {
        Packet p = new Packet((byte) 13,
                                (byte) 12, printer + "\n");
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {
        } else
            errorHandler(p.errorID);
    }

    /**
     * Add NetWare Queue to NetWare Printer
     */
    public void addQueueToPrinter(String printer, String queue)
                    throws PermanentSocketException, PrintServicesException {
        // The printer line comes first, then the queue line; deleteQueueFromPrinter uses the same
        // layout with second byte 14.
        Packet p = new Packet((byte) 13, (byte) 13,
                                printer + "\n" + queue + "\n");
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {
        } else
            errorHandler(p.errorID);
    }

    /**
     * Delete NetWare Queue from NetWare Printer
     */
    public void deleteQueueFromPrinter(String printer, String queue)
                    throws PermanentSocketException, PrintServicesException {
        Packet p = new Packet((byte) 13,
                                (byte) 14,
                                printer + "\n" + queue + "\n");
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {
        } else
            errorHandler(p.errorID);
    }

    /**
     * Create UNIX Printer
     */
    public void createUnixPrinter(String printer)
                    throws PermanentSocketException, PrintServicesException {
        Packet p = new Packet((byte) 13,
                                (byte) 15, printer + "\n");
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {
        } else
            errorHandler(p.errorID);
    }

    /**
     * Delete UNIX Printer
     */
    public void deleteUnixPrinter(String printer)
                    throws PermanentSocketException, PrintServicesException {
        Packet p = new Packet((byte) 13,
                                (byte) 16, printer + "\n");
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {
        } else
            errorHandler(p.errorID);
    }

    /**
     * Get Spool Directory
     */
    public void getSpoolDirectory()
                    throws PermanentSocketException, PrintServicesException {
        // Spool settings use the leading byte 12 rather than 13.
        Packet p = new Packet((byte) 12, (byte) 1, "");
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {
            StringTokenizer ST = new StringTokenizer(p.data, "\n");
            // Volume comes first, then directory, which is the same order putSpoolDirectory sends.
            spoolVolume = ST.nextToken();
            spoolDirectory = ST.nextToken();
        } else
            errorHandler(p.errorID);
    }

    /**
     * Put Spool Directory
     */
    public void putSpoolDirectory(String volume, String directory)
                    throws PermanentSocketException, PrintServicesException {
        StringBuffer sb = new StringBuffer();
        sb.append((volume + "\n"));
        sb.append((directory + "\n"));
        Packet p = new Packet((byte) 12, (byte) 2,
                                sb.toString());
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {
        } else
            errorHandler(p.errorID);
    }

    /**
     * Get Default NetWare Account
     */
    public void getDefaultNetWareAccount()
                    throws PermanentSocketException, PrintServicesException {
        // NetWare account and exported-queue requests use the leading byte 14.
        Packet p = new Packet((byte) 14,
                                (byte) 1, "");
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {
            System.out.println(p.data);
            StringTokenizer ST = new StringTokenizer(p.data, "\n");
            // Same two-line layout and flag rule as getDefaultUnixAccount: only an integer 1 makes
            // alwaysDefaultNetWareAccount true.
            defaultNetWareAccount = ST.nextToken();
            alwaysDefaultNetWareAccount =
                            ((new Integer(ST.nextToken()).intValue()) == 1)
                                            ? true : false;
        } else if (p.errorID == 31) {
            // Error 31 again sets the localized placeholder and leaves alwaysDefaultNetWareAccount
            // unchanged.
            defaultNetWareAccount = resources.getString("Not Assigned");
        } else
            errorHandler(p.errorID);
    }

    /**
     * Assign Default NetWare Account
     */
    public void assignDefaultNetWareAccount()
                    throws PermanentSocketException, PrintServicesException {

        // For example, account "admin" with false is sent as "admin\n0\n".
        StringBuffer sb = new StringBuffer();
        sb.append(defaultNetWareAccount);
        sb.append("\n");
        sb.append((alwaysDefaultNetWareAccount) ? "1" : "0");
        sb.append("\n");
        Packet p = new Packet((byte) 14,
                                (byte) 2, sb.toString());
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {
        } else
            errorHandler(p.errorID);
    }

    /**
     * Get Net Ware Account or Unix Accounts
     */
    public String[][] getUsers(byte users)
                    throws PermanentSocketException, PrintServicesException {
        String[][] accounts = null;

        // The caller's byte becomes the packet's second byte, and it also selects below which
        // field of each reply line is kept.
        Packet p = new Packet((byte) 5, users, "");
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {
            System.out.println(p.data);
            StringTokenizer stringTokenizer =
                            new StringTokenizer(p.data, "\n");
            // Allocates one single-column row per reply line.
            int usersCount = stringTokenizer.countTokens();
            accounts = new String[usersCount][1];
            // For 11 the first tab-separated field is kept, otherwise the second. A line "a\tb"
            // yields "a" for 11 and "b" for any other value, and a line with only one field throws
            // NoSuchElementException in the else branch.
            if (users == 11) {
                for (int i = 0; i < usersCount; i++) {
                    StringTokenizer sT =
                                    new StringTokenizer(
                                                    stringTokenizer.nextToken(),
                                                    "\t");
                    accounts[i][0] = sT.nextToken();
                }
            } else {
                // the account name is the second field of each line
                for (int i = 0; i < usersCount; i++) {
                    StringTokenizer sT =
                                    new StringTokenizer(
                                                    stringTokenizer.nextToken(),
                                                    "\t");
                    sT.nextToken();
                    accounts[i][0] = sT.nextToken();
                }

            }

        } else
            errorHandler(p.errorID);
        return accounts;
    }

    /**
     * Get Exported Queue List
     */
    public String[][] getExportedQueueList()
                    throws PermanentSocketException, PrintServicesException {
        String[][] exportedQueueList = null;

        Packet p = new Packet((byte) 14,
                                (byte) 3, "");
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {
            StringTokenizer stringTokenizer =
                            new StringTokenizer(p.data, "\n");
            System.out.println(p.data);
            // The array holds one row per line that is not "<<Defaults>>". Four lines including
            // it give three rows. The match is on the literal text, while
            // putDefaultExportedQueueConfiguration sends the bundle value for that key.
            int pNList = stringTokenizer.countTokens();
            int i = 0;
            // the "<<Defaults>>" entry is left out of the list
            exportedQueueList = new String[pNList][1];
            while (stringTokenizer.hasMoreElements()) {
                String temp = stringTokenizer.nextToken();
                // A skipped line does not advance i, so later queue names move up one row.
                if (!temp.equals("<<Defaults>>"))
                    exportedQueueList[i++][0] = temp;
            }
            // Copies only when a line was skipped, leaving exactly i rows; with no skip the
            // original array is returned unchanged.
            if (i < pNList) {
                String[][] trimmed = new String[i][1];
                System.arraycopy(exportedQueueList, 0, trimmed, 0, i);
                exportedQueueList = trimmed;
            }
        } else {
            errorHandler(p.errorID);
        }
        return exportedQueueList;
    }

    /**
     * Get Exported Queue Configuration
     */
    public void getExportedQueueConfiguration(String queue)
                    throws PermanentSocketException, PrintServicesException {

        Packet p = new Packet((byte) 14,
                                (byte) 4, queue + "\n");
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {
            System.out.println("Get Config");
            System.out.println(p.data);
            StringTokenizer stringTokenizer =
                            new StringTokenizer(p.data, "\n");
            // The reply has three lines: the filter, the print job configuration name, then the
            // trust setting parsed as an Integer. A non-numeric third line throws
            // NumberFormatException.
            filter = stringTokenizer.nextToken();
            printJobConf = stringTokenizer.nextToken();
            trustAll = new Integer(stringTokenizer.nextToken());

        } else
            errorHandler(p.errorID);
    }

    /**
     * Put Exported Queue Configuration
     */
    public void putExportedQueueConfiguration()
                    throws PermanentSocketException, PrintServicesException {

        StringBuffer sb = new StringBuffer();
        // queue must be assigned by the caller, and trustAll is written as its decimal text.
        sb.append(queue);
        sb.append("\n");
        sb.append(filter);
        sb.append("\n");
        sb.append(printJobConf);
        sb.append("\n");
        sb.append(trustAll);
        sb.append("\n");

        Packet p = new Packet((byte) 14,
                                (byte) 5, sb.toString());
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {
        } else
            errorHandler(p.errorID);
    }

    /**
     * Get Print Job Configurations
     */
    public String[][] getPrintJobConfigurations()
                    throws PermanentSocketException, PrintServicesException {
        String[][] printJobConfigurations = null;
        Packet p = new Packet((byte) 14,
                                (byte) 6, "");
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        System.out.println("data:" + p.data);
        if (p.errorID == 0) {
            StringTokenizer stringTokenizer =
                            new StringTokenizer(p.data, "\n");
            // Each reply line becomes one single-column row, in reply order.
            int pJC = stringTokenizer.countTokens();
            printJobConfigurations = new String[pJC][1];
            for (int i = 0; i < pJC; i++) {
                printJobConfigurations[i][0] = stringTokenizer.nextToken();
            }
        } else {
            errorHandler(p.errorID);

        }
        return printJobConfigurations;
    }

    /**
     * Delete Print Job Configuration
     */
    public void deletePrintJobConfiguration(String job)
                    throws PermanentSocketException, PrintServicesException {

        // Deletion uses second byte 10, while createPrintJobConfiguration uses 9.
        Packet p = new Packet((byte) 14,
                                (byte) 10, job + "\n");
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {
        } else
            errorHandler(p.errorID);
    }

    /**
     * Create Print Job Configuration
     */
    public void createPrintJobConfiguration(String job)
                    throws PermanentSocketException, PrintServicesException {
        Packet p = new Packet((byte) 14,
                                (byte) 9, job + "\n");
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {

        } else
            errorHandler(p.errorID);
    }

    /**
     * Returns one entry per reply line. Error 32 yields null instead of an exception, so callers
     * must allow a null list; any other nonzero code throws.
     */
    public String[] getDeviceList()
                    throws PermanentSocketException, PrintServicesException {
        String[] deviceList = null;
        Packet p = new Packet((byte) 14, (byte) 11, "");
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {
            StringTokenizer stringTokenizer =
                            new StringTokenizer(p.data, "\n");
            int dL = stringTokenizer.countTokens();
            deviceList = new String[dL];
            for (int i = 0; i < dL; i++) {
                deviceList[i] = stringTokenizer.nextToken();
            }
        } else {
            if (p.errorID != 32) {
                errorHandler(p.errorID);
            }
        }
        return deviceList;
    }

    /**
     * Same parsing and error-32 rule as getDeviceList, with second byte 12.
     */
    public String[] getModeList()
                    throws PermanentSocketException, PrintServicesException {
        String[] modeList = null;
        Packet p = new Packet((byte) 14, (byte) 12, "");
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {
            StringTokenizer stringTokenizer =
                            new StringTokenizer(p.data, "\n");
            int mL = stringTokenizer.countTokens();
            modeList = new String[mL];
            for (int i = 0; i < mL; i++) {
                modeList[i] = stringTokenizer.nextToken();
            }
        } else {
            if (p.errorID != 32) {
                errorHandler(p.errorID);
            }
        }
        return modeList;
    }

    /**
     * Same as getDeviceList with second byte 13; null means the server answered with error 32.
     */
    public String[] getFormList()
                    throws PermanentSocketException, PrintServicesException {
        String[] formList = null;
        Packet p = new Packet((byte) 14, (byte) 13, "");
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {
            StringTokenizer stringTokenizer =
                            new StringTokenizer(p.data, "\n");
            int fL = stringTokenizer.countTokens();
            formList = new String[fL];
            for (int i = 0; i < fL; i++) {
                formList[i] = stringTokenizer.nextToken();
            }
        } else {
            if (p.errorID != 32) {
                errorHandler(p.errorID);
            }
        }
        return formList;
    }

    /**
     * Get Print Job Configuration
     */
    public void getPrintJobConfiguration(String job)
                    throws PermanentSocketException, PrintServicesException {

        Packet p = new Packet((byte) 14,
                                (byte) 7, job + "\n");
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {
            System.out.println(p.data);
            StringTokenizer qq = new StringTokenizer(p.data, "\n");
            // Twelve values are read in fixed order. The first five and the tenth must be integers
            // or NumberFormatException is thrown, and a shorter reply throws
            // NoSuchElementException.
            numCopies = new Integer(qq.nextToken());
            contents = new Integer(qq.nextToken());
            tabSize = new Integer(qq.nextToken());
            formfeed = new Integer(qq.nextToken());
            notify = new Integer(qq.nextToken());
            queueName = qq.nextToken();
            device = qq.nextToken();
            mode = qq.nextToken();
            formName = qq.nextToken();
            printBanner = new Integer(qq.nextToken());
            upperName = qq.nextToken();
            lowerName = qq.nextToken();
        } else {
            errorHandler(p.errorID);

        }
    }

    /**
     * Put Print Job Configuration
     */
    public void putPrintJobConfiguration()
                    throws PermanentSocketException, PrintServicesException {

        // Thirteen lines go out: name first, then the twelve values in the order
        // getPrintJobConfiguration reads them. A get followed by a put therefore still needs name
        // set to the target configuration.
        StringBuffer sb = new StringBuffer();
        sb.append(name);
        sb.append("\n");
        sb.append(numCopies);
        sb.append("\n");
        sb.append(contents);
        sb.append("\n");
        sb.append(tabSize);
        sb.append("\n");
        sb.append(formfeed);
        sb.append("\n");
        sb.append(notify);
        sb.append("\n");
        sb.append(queueName);
        sb.append("\n");
        sb.append(device);
        sb.append("\n");
        sb.append(mode);
        sb.append("\n");
        sb.append(formName);
        sb.append("\n");
        sb.append(printBanner);
        sb.append("\n");
        sb.append(upperName);
        sb.append("\n");
        sb.append(lowerName);
        sb.append("\n");
        System.out.println("Data Sent");
        System.out.println(sb.toString());

        Packet p = new Packet((byte) 14,
                                (byte) 8, sb.toString());
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {
        } else
            errorHandler(p.errorID);
    }

    /**
     * Export Queue
     */
    public void exportQueue(String Queue)
                    throws PermanentSocketException, PrintServicesException {
        // exportQueue and daleteQueueFromExportList differ only in the second byte, 18 and 19.
        Packet p = new Packet((byte) 14, (byte) 18,
                                Queue + "\n");
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {

        } else
            errorHandler(p.errorID);
    }

    public void daleteQueueFromExportList(String queue)
                    throws PermanentSocketException, PrintServicesException {
        System.out.println(queue);

        Packet p = new Packet((byte) 14,
                                (byte) 19, queue + "\n");
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {

        } else
            errorHandler(p.errorID);
    }

    /**
     * Create NetWare Queue
     */

    public void createNWQueue(String queue, String volume)
                    throws PermanentSocketException, PrintServicesException {
        // The queue, the volume and AdministeredServer.ServerName go as three lines, with the last
        // read from that static field at call time.
        Packet p = new Packet((byte) 14, (byte) 14,
                                queue + "\n" + volume + "\n" +
                                                AdministeredServer.ServerName + "\n");
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {
        } else
            errorHandler(p.errorID);
    }

    /**
     * Delete NetWare Queue
     */
    public void deleteNWQueue(String queue)
                    throws PermanentSocketException, PrintServicesException {
        Packet p = new Packet((byte) 14, (byte) 15,
                                queue + "\n");
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {
        } else
            errorHandler(p.errorID);
    }

    /**
     * Get Default Exported Queue Configuration
     */
    public void getDefaultExportedQueueConfiguration()
                    throws PermanentSocketException, PrintServicesException {

        // Uses second byte 16 and parses the same three-line layout as
        // getExportedQueueConfiguration into the same fields.
        Packet p = new Packet((byte) 14,
                                (byte) 16, "");
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {
            String data = p.data;
            System.out.println("Get Def conf");
            System.out.println(data);
            StringTokenizer stringTokenizer =
                            new StringTokenizer(data, "\n");
            filter = stringTokenizer.nextToken();
            printJobConf = stringTokenizer.nextToken();
            trustAll = new Integer(stringTokenizer.nextToken());
        } else
            errorHandler(p.errorID);
    }

    /**
     * Put Default Exported Queue Configuration
     */
    public void putDefaultExportedQueueConfiguration()
                    throws PermanentSocketException, PrintServicesException {

        StringBuffer sb = new StringBuffer();
        // The first line is the bundle value for "<<Defaults>>", sent in place of a queue name, so
        // this put never reads the queue field.
        sb.append(resources.getString("<<Defaults>>"));
        sb.append("\n");
        sb.append(filter);
        sb.append("\n");
        sb.append(printJobConf);
        sb.append("\n");
        sb.append(trustAll);
        sb.append("\n");

        Packet p = new Packet((byte) 14,
                                (byte) 17,
                                sb.toString());
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {
        } else
            errorHandler(p.errorID);
    }

    /**
     * Retrieve Trusted List For Exported Queue
     */
    public Vector getTrustedList(String queue)
                    throws PermanentSocketException, PrintServicesException {
        // Returned empty when the reply has no lines.
        Vector trustedList = new Vector();
        Packet p = new Packet((byte) 14,
                                (byte) 21,
                                queue + "\n");
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {
            System.out.println("Get trusted list");
            System.out.println(p.data);
            StringTokenizer stringTokenizer =
                            new StringTokenizer(p.data, "\n");
            while (stringTokenizer.hasMoreElements()) {
                // Each line is split on tabs into a name followed by a type code.
                StringTokenizer sT =
                                new StringTokenizer(
                                                stringTokenizer.nextToken(),
                                                "\t");
                Vector v = new Vector();
                v.addElement(sT.nextToken());
                String s = sT.nextToken();
                // Code "1" adds the localized HOST text and "2" the HOST GROUP text. Any other
                // code adds nothing, so that row has two elements with "0" second rather than
                // third; "h1\t1" gives h1, the HOST text, then "0".
                if (s.equals("1"))
                    v.addElement(resources.getString("HOST"));
                else if (s.equals("2"))
                    v.addElement(resources.getString("HOST GROUP"));
                v.addElement("0");
                trustedList.addElement(v);
            }
        } else if (p.errorID != 0)
            errorHandler(p.errorID);
        return trustedList;
    }

    /**
     * Add to trusted List
     */
    public void addToTrustedList(String queue, String host)
                    throws PermanentSocketException, PrintServicesException {
        // The host line precedes the queue line, the reverse of the parameter order.
        // deleteFromTrustedList, addTrustedHostgroup and deleteTrustedHostgroup use the same
        // layout with second bytes 23, 24 and 25.
        Packet p = new Packet((byte) 14,
                                (byte) 22, host + "\n" + queue + "\n");
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {
        } else
            errorHandler(p.errorID);
    }

    /**
     * Delete From Trusted List
     */
    public void deleteFromTrustedList(String queue, String host)
                    throws PermanentSocketException, PrintServicesException {

        Packet p = new Packet((byte) 14,
                                (byte) 23,
                                host + "\n" + queue + "\n");
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {
        } else
            errorHandler(p.errorID);
    }

    /**
     * Add Trusted Hostgroup
     */
    public void addTrustedHostgroup(String queue, String host)
                    throws PermanentSocketException, PrintServicesException {

        Packet p = new Packet((byte) 14,
                                (byte) 24,
                                host + "\n" + queue + "\n");
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {
        } else
            errorHandler(p.errorID);
    }

    /**
     * Delete Trusted Hostgroup
     */
    public void deleteTrustedHostgroup(String queue, String host)
                    throws PermanentSocketException, PrintServicesException {

        Packet p = new Packet((byte) 14,
                                (byte) 25,
                                host + "\n" + queue + "\n");
        p.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if (p.errorID == 0) {
        } else
            errorHandler(p.errorID);
    }

    /**
     * Error Handler
     */
    private void errorHandler(byte errorID) throws PrintServicesException {
        System.out.println("error No:" + errorID);
        // Every branch throws, so this method never returns normally, and callers' code after it
        // runs only on success. Codes 21 to 27 each map to their own message key, and any other
        // code, including 31 or 32 when passed on, gets "UnknownError". For example, errorID 25
        // throws with the "DatabaseWriteFailure" text.
        switch (errorID) {
        case 21:
            throw new PrintServicesException(
                            resources.getString("RPCFailure"));
        case 22:
            throw new PrintServicesException(
                            resources.getString("SerializationFailure"));
        case 23:
            throw new PrintServicesException(
                            resources.getString("InvalidParameters"));
        case 24:
            throw new PrintServicesException(
                            resources.getString("DatabaseOpenFailure"));
        case 25:
            throw new PrintServicesException(
                            resources.getString("DatabaseWriteFailure"));
        case 26:
            throw new PrintServicesException(
                            resources.getString("GeneralFailure"));
        case 27:
            throw new PrintServicesException(
                            resources.getString("MemoryFailure"));
        default:
            throw new PrintServicesException(
                            resources.getString("UnknownError"));
        }
    }
}
