package com.novell.zenworks3x.desktop.inventory.senderreceiver.global;

import com.novell.zenworks.desktop.inventory.common.InventoryAuthUtilities;
import com.novell.zenworks.desktop.inventory.common.InventoryService;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.exception.SenderReceiverException;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SRFilenameFilter;
import com.novell.zenworks.desktop.inventory.senderreceiver.zipfileconverter.ZipFileConversionException;
import com.novell.zenworks.desktop.inventory.servercommon.ServerConfig;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusException;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusLog;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusMessage;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusParameter;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusRecord;
import com.novell.zenworks.desktop.inventory.zencommon.AttributesReturn;
import com.novell.zenworks.desktop.inventory.zencommon.DirectoryAttribute;

import java.io.File;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

/**
 * This class contains the utility methods and also the initial set.
 */
public class SenderReceiverUtility implements SenderReceiverConstants
{
    // Private members
    private static long siteID = 0;  // This is currently not used
    private static String siteNameD = null;  // This is currently not used
    private static int moduleType = 0;

    // Default port number for the receiver
    private static final int DEFAULT_PORT_NUMBER = 65432;

    // This is the base time for the Sender Receiver cascading : in milliseconds
    private static long cascadingBaseTimeD = 0;

    /** This is the dir under EntPushDir where SS writes the Enterprise data */
    private static String entPushDirD = null;

    /** This is the dir under EntPushDir from where ES reads the data */
    private static String entMergeDirD = null;
    /** This is the dir under EntPushDir from where DB reads the data */
    private static String dbDirD = null;


    // The server name, service DN and tree name of the SS, IS, ES where this program is running
    private static String serverNameD = null;
    private static String serviceDND = null;
    private static String treeNameD = null;

    // The dns name of the machine where Receiver is running
    private static String hostNameD = null;

    // Stores the zeninvComponentStatus attribute of ZfdServer object
    private static String zeninvComponentStatus = null;

    // Private flags to be used by getXxx() methods
    private static boolean hasSSD = false;
    private static boolean hasISD = false;
    private static boolean hasESD = false;
    private static boolean hasDBD = false;

    // At the time of loading the class, collect the data
    static
    {
        // Runs once, when the class is loaded. initialize() catches its own failures, so loading
        // never fails, and any value it could not read keeps its default (null, 0 or false).
        initialize();
    }

    // Public methods : The service methods of the Sender and receiver

    /**
     * This methods sets the module type to Sender or Receiver.
     *
     * @param module SenderReceiverConstants.SENDER or SenderReceiverConstants.RECEIVER
     */
    public static void setModule(int module)
    {
        moduleType = module;
    }

    /**
     * This methods returns if the module is for Sender or Receiver.
     *
     * @return module SenderReceiverConstants.SENDER or SenderReceiverConstants.RECEIVER
     */
    public static int getModule()
    {
        // 0 until setModule is called.
        return moduleType;
    }

    /**
     * This method reports if this Inventory server has Staging Service.
     *
     * @return specifies if this Inventory server has SS
     */
    public static boolean hasSS()
    {
        return hasSSD;
    }

    /**
     * This method reports if this Inventory server has Inventory Service.
     *
     * @return specifies if this Inventory server has IS
     */
    public static boolean hasIS()
    {
        return hasISD;
    }

    /**
     * This method reports if this Inventory server has Enterprise Service.
     *
     * @return specifies if this Inventory server has ES
     */
    public static boolean hasES()
    {
        return hasESD;
    }

    /**
     * This method reports if this Inventory server has DB.
     *
     * @return specifies if this Inventory server has DB
     */
    public static boolean hasDB()
    {
        return hasDBD;
    }

    /**
     * This will create a record in zeninvRollupLog of the serviceDN
     *
     * @param module
     * @param messageType
     * @param errorCode
     * @param parameters
     */
    public static void createRecordInNDS(
        int module, int messageType, int errorCode, String[] parameters,
        long timestamp)
    {
        // Goes to zeninvRollUpLog stamped with the caller's timestamp, while the error-log writers
        // stamp the current time.
        ZENStatusMessage message = createZENStatusMessage(module,
            messageType, errorCode,
            parameters);
        writeMessage(message, "zeninvRollUpLog", timestamp);
    }

    /**
     * This method creates the ZENStatusMessage object with the given parameters
     * and returns
     *
     * @param module
     * @param messageType
     * @param errorCode
     * @param parameters
     */
    private static ZENStatusMessage createZENStatusMessage(int module,
        int messageType, int errorCode,
        String[] parameters)
    {
        ZENStatusMessage message = null;
        // A null array uses the constructor without parameters. An empty array gives a message
        // with zero parameters.
        if (parameters != null)
        {
            // Convert all the Strings into ZENStatusParameter
            ZENStatusParameter[] params = new ZENStatusParameter[parameters.length];
            for (int i = 0; i < parameters.length; i++)
            {
                params[i] = new ZENStatusParameter(parameters[i]);
            }
            message = new ZENStatusMessage(module, messageType, errorCode,
                params);
        }
        else
        {
            message = new ZENStatusMessage(module, messageType, errorCode);
        }
        return message;
    }

    /**
     * This method writes the message into the the "logName" log
     *
     * @param message
     * @param logName Name of the log to be logged into
     */
    private static void writeMessage(ZENStatusMessage message, String logName, long timestamp)
    {
        // The tree name does not depend on servicedn, and the replica is always null, so
        // ZENStatusLog gets a null replica server.
        String servicedn = getServiceDN();
        String treename = getTreeName(servicedn);
        String replicaServerName = getReplicaServerName(servicedn);

        // Each record holds exactly one message.
        ZENStatusMessage[] messageArray = new ZENStatusMessage[1];
        messageArray[0] = message;

        // Now write it into NDS
        ZENStatusLog statusLog = null;
        // Failures are traced and swallowed; callers are never told the write failed.
        try
        {
            statusLog = new ZENStatusLog(treename, servicedn,
                replicaServerName, logName);
            statusLog.addRecord(new ZENStatusRecord(messageArray, timestamp));
            statusLog.updateStatusLog();
        }
        catch (ZENStatusException zse)
        {
            TCP_RECEIVER_TRACER.out(ServerConstants.SUPPORT,
                "Writing Status Messages to NDS Failed :" +
                    " ZENStatusException", zse);
        }
        catch (Exception e)
        {
            TCP_RECEIVER_TRACER.out(ServerConstants.SUPPORT,
                "Writing Status Messages to NDS Failed : Exception", e);
        }
    }

    /**
     * This method writes the SenderReceiverException into the the zeninvServerLog
     *
     * @param e
     */
    public static void writeToErrorLog(SenderReceiverException e)
    {
        ZENStatusMessage message = e.getZENStatusMessage();
        // Stamped with the time of writing, not the time of the original error.
        writeMessage(message, "zeninvServerLog", getScheduleTime());
    }

    /**
     * This method writes the ZipFileConversionException into the the zeninvServerLog
     *
     * @param zfce
     */
    public static void writeToErrorLog(ZipFileConversionException zfce, int module)
    {
        // The module comes from the caller; the type, code and parameters come from the exception.
        ZENStatusMessage message = new ZENStatusMessage(module, zfce.getMessageType(),
            zfce.getErrorCode(), zfce.getParameterArray());
        writeMessage(message, "zeninvServerLog", getScheduleTime());
    }

    /**
     * This method writes the message into the trace log
     *
     * @param message
     */
    public static void writeToStatusLog(String message)
    {
        TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER, message);
    }

    /**
     * This method returns the last cascading base time
     *
     * @return
     */
    public static long getCascadingBaseTime()
    {
        // 0 when CascadeInitTime was missing or not a Long.
        return cascadingBaseTimeD;
    }

    /**
     * This method reads the other configuration data from properties file
     */
    private static void initialize()
    {
        // Read the data from ConfigurationFile
        try
        {
            Hashtable config = ServerConfig.getServerConfigProperties();
            InventoryService isvc = (InventoryService)config.get(
                "InvServiceObj");
            try
            {
                // A missing "CascadeInitTime" key makes get() return null, so unboxing throws. The
                // catch leaves the base time at 0, and the rest of initialize() still runs.
                cascadingBaseTimeD =
                    ((Long)config.get("CascadeInitTime")).longValue();
            }
            catch (Exception e)
            {
                // Does not have a Receiver running on this machine
                TCP_RECEIVER_TRACER.out(ServerConstants.SUPPORT,
                    "CascadingInitTime not set. If there is no Receiver running on this server, need not worry about this error");
            }

            // If "InvServiceObj" is absent, isvc is null and this line throws into the outer
            // catch. The directories, names and the hasXxx flags then all stay unset.
            entPushDirD = isvc.getEntPushDir();
            entMergeDirD = isvc.getEntMergeDir();
            dbDirD = isvc.getDBDir();

            try
            {
                // Hashtable.get returns null for a missing key without throwing, so this catch
                // only sees a value of the wrong type. A missing key just leaves the field null.
                serverNameD = (String)config.get("InventoryServerName");
                serviceDND = (String)config.get("InventoryServiceDN");
                treeNameD = (String)config.get("InvNdsTree");
            }
            catch(Exception e)
            {
                // This implies that Receiver is not running
                TCP_RECEIVER_TRACER.out(ServerConstants.SUPPORT,
                    "ServerName, ServiceDN and TreeName are not set : Exception",
                    e);
            }

            // The flags are read last, so any earlier throw in the outer try leaves all four
            // false. Callers then see a server that provides no services.
            hasSSD = isvc.providesStagingService();
            hasISD = isvc.providesInventoryService();
            hasESD = isvc.providesEnterpriseService();
            hasDBD = isvc.hasDatabase();
        }
        catch (Exception e)
        {
            // Configuration is wrong. Need to write into log file.
            TCP_RECEIVER_TRACER.out(ServerConstants.SUPPORT,
                "Initialization failed : Exception", e);
        }

        // These traces run even after a failure, so the logged values show which defaults were
        // kept.
        TCP_RECEIVER_TRACER.out(ServerConstants.SUPPORT,
            "cascadingBaseTime = " + cascadingBaseTimeD);
        TCP_RECEIVER_TRACER.out(ServerConstants.SUPPORT,
            "entPushDir = " + entPushDirD);
        TCP_RECEIVER_TRACER.out(ServerConstants.SUPPORT,
            "serverName = " + serverNameD);
        TCP_RECEIVER_TRACER.out(ServerConstants.SUPPORT,
            "serviceDN = " + serviceDND);
        TCP_RECEIVER_TRACER.out(ServerConstants.SUPPORT,
            "treeName = " + treeNameD);
        TCP_RECEIVER_TRACER.out(ServerConstants.SUPPORT,
            "hasDB = " + hasDBD);
    }

    /**
     * This method returns the value of entPushDir for SS, IS and ES machines
     * It throws SenderReceiverException if the EntPushDir does not exists
     *
     * @return
     */
    public static String getEntPushDir() throws SenderReceiverException
    {
        String temp = entPushDirD;
        // This check comes first, so every subdirectory getter throws before creating anything
        // when EntPushDir is missing. If the field was never set, new File(null) throws
        // NullPointerException, not SenderReceiverException.
        File f = new File(temp);
        // exists() is also true for a plain file with this name.
        if (!f.exists())
        {
            // All three directory getters raise the same type and code, with the missing path as
            // the parameter.
            throw new SenderReceiverException(getModule(),
                15, 324, temp);
        }
        return temp;
    }

    /**
     * This method returns the value of dbDir for only DB machines
     * It throws SenderReceiverException if the DbDir does not exists
     *
     * @return
     */
    public static String getDbDir() throws SenderReceiverException
    {
        String temp = dbDirD;
        File f = new File(temp);
        if (!f.exists())
        {
            throw new SenderReceiverException(getModule(),
                15, 324, temp);
        }
        return temp;
    }

    /**
     * This method returns the value of entMergeDir for only ES machines
     * It throws SenderReceiverException if the EntMergeDir does not exists
     *
     * @return
     */
    public static String getEntMergeDir() throws SenderReceiverException
    {
        String temp = entMergeDirD;
        File f = new File(temp);
        if (!f.exists())
        {
            throw new SenderReceiverException(getModule(),
                15, 324, temp);
        }
        return temp;
    }

    /** This method is used only for testing purpose */
    public static String getEntPushDirTest() throws SenderReceiverException
    {
        String temp = entPushDirD;
        File f = new File(temp);
        if (!f.exists())
        {
            throw new SenderReceiverException(getModule(),
                15, 324, temp);
        }
        return temp;
    }

    /**
     * This method returns the directory where the received zip files
     * are present for conversion. This directory is present beneath ENTPUSHDIR
     */
    public static String get3xRecvDir() throws SenderReceiverException
    {
        // mkdir() creates only the last level. That is enough here because getEntPushDir has just
        // confirmed the parent exists. Its result is not checked before the path is returned.
        String tmpStr = getEntPushDir() + File.separator + "RecvConv";

        File tmp = new File(tmpStr);
        if (!tmp.exists())
        {
            tmp.mkdir();
        }
        return tmpStr;
    }

    /**
     * This method returns the temporary directory where the
     * zip files are present. This directory is present beneath ENTPUSHDIR
     */
    public static String getZipDir() throws SenderReceiverException
    {
        String tmpStr = getEntPushDir() + File.separator + "ZipDir";

        File tmp = new File(tmpStr);
        if (!tmp.exists())
        {
            tmp.mkdir();
        }
        return tmpStr;
    }

    /**
     * This method returns the directory where the directories
     * are created for conversion. This directory is present beneath ENTPUSHDIR
     */
    public static String getDBDirConvDir() throws SenderReceiverException
    {

        String tmpStr = getEntPushDir() + File.separator + "DBDirConv";

        File tmp = new File(tmpStr);
        if (!tmp.exists())
        {
            tmp.mkdir();
        }
        return tmpStr;
    }

    /**
     * This method returns the directory where the files
     * are present for Merge converision. This directory is present beneath ENTPUSHDIR
     */
    public static String getEntmergeConvDir() throws SenderReceiverException
    {
        String tmpStr = getEntPushDir() + File.separator + "EntMergeConv";

        File tmp = new File(tmpStr);
        if (!tmp.exists())
        {
            tmp.mkdir();
        }
        return tmpStr;
    }

    /**
     * This method returns the directory where the files
     * are present for extracting the staging record. This directory is present beneath ENTPUSHDIR
     */
    public static String getEntPushStrConvDir() throws SenderReceiverException
    {
        String tmpStr = getEntPushDir() + File.separator + "EntPushStrConv";

        File tmp = new File(tmpStr);
        if (!tmp.exists())
        {
            tmp.mkdir();
        }
        return tmpStr;
    }

    /**
     * This method returns the temp directory where the unzipped files
     * are present for extracting the staging record. This directory is present beneath ENTPUSHDIR
     */
    public static String getEntPushZipConvDir() throws SenderReceiverException
    {
        String tmpStr = getEntPushDir() + File.separator + "EntPushZipConv";

        File tmp = new File(tmpStr);
        if (!tmp.exists())
        {
            tmp.mkdir();
        }
        return tmpStr;
    }

    /**
     * This method returns the temp directory used for temporary conversion work.
     * This directory is present beneath ENTPUSHDIR
     */
    public static String getDBDirTempConvDir() throws SenderReceiverException
    {
        String tmpStr = getEntPushDir() + File.separator + "DBDirTempConv";

        File tmp = new File(tmpStr);
        if (!tmp.exists())
        {
            tmp.mkdir();
        }
        return tmpStr;
    }

    /**
     * This method returns the server name where the Sender Receiver is running
     *
     * @return Value of InventoryServerName
     */
    public static String getServerName()
    {
        return serverNameD;
    }

    /**
     * This method returns the service DN of the service where SS/IS/ES is running
     *
     * @return
     */
    public static String getServiceDN()
    {
        return serviceDND;
    }

    /**
     * This methods returns the tree name of the tree of which the Receiver is part.
     *
     * @param serviceDN The serviceDN of the object. Ignored
     * @return
     */
    public static String getTreeName(String serviceDN)
    {
        // The argument is ignored; the result is the tree name read at load.
        return treeNameD;
    }

    /**
     * This methods returns the tree name of the tree of which the Receiver is part
     *
     * @return
     */
    public static String getTreeName()
    {
        return treeNameD;
    }

    /**
     * This method returns the replica server name when given a server name.
     * There are no replicas, so it returns null
     *
     * @param servername
     * @return
     */
    public static String getReplicaServerName(String servername)
    {
        // Always null, whatever the argument.
        return null;
    }

    /**
     * This method returns the time (ms) on the receiver when the data is received
     */
    public static long getScheduleTime()
    {
        // Same clock as getCurrentTime, returned as milliseconds.
        return (System.currentTimeMillis());
    }

    /**
     * This method returns the current time on this machine
     */
    public static String getCurrentTime()
    {
        // The same milliseconds as getScheduleTime, as decimal text.
        return (String.valueOf(System.currentTimeMillis()));
    }

    /**
     * This method returns the host name of the machine where Receiver is running
     *
     * @return
     */
    public static String getReceiverHostName()
    {
        return hostNameD;
    }

    /**
     * This methods returns the port number on which the Receiver is running
     *
     * @return
     */
    public static int getReceiverPortNumber()
    {
        // Always 65432; nothing is looked up.
        return DEFAULT_PORT_NUMBER;
    }

    /**
     * This method writes the value of the port number into the NDS
     *
     * @param portNumber The portnumber
     */
    public static void writePortNumberToNDS(int portNumber)
    {
        try
        {
            // Failures are traced and swallowed, so callers cannot tell whether the port was
            // stored.
            BasicAttributes attrs = new BasicAttributes();
            attrs.put("zeninvRecieverPortNum",
                InventoryAuthUtilities.createIntegerObject(portNumber,
                    TCP_RECEIVER_TRACER));
            InventoryAuthUtilities.modifyAttributes(getServiceDN(),
                DirContext.REPLACE_ATTRIBUTE, attrs, TCP_RECEIVER_TRACER);
        }
        catch (Exception e)
        {
            TCP_RECEIVER_TRACER.out(ServerConstants.SUPPORT,
                "Writing Port Number to NDS failed : Exception", e);
        }
    }

    /**
     * Reads zeninvComponentStatus from the service object and caches the raw text for
     * setZenInvComponentStatus. The value must be three whitespace-separated tokens with "6.5"
     * first. The second token maps like this: 1 to 6 gives "Upgrade Not Complete", 7 to 11 gives
     * the number itself, and 12 gives "Conversion complete". Anything else, including 0, negatives
     * and 13 or more, gives the invalid-value text. For example, "6.5 9 x" returns "9".
     */
    public static String getZenInvCompStatus()
    {
        String temp;
        TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
            "getZenInvCompStatus");

        String[] attrs = new String[1];
        attrs[0] = "zeninvComponentStatus";

        AttributesReturn attributesReturn = null;
        try
        {
            attributesReturn = InventoryAuthUtilities.getAttributes(getServiceDN(),
                attrs, TCP_RECEIVER_TRACER);

            // Only 100 is treated as success; any other return code yields the invalid-value text.
            if (attributesReturn.returnValue != 100)
            {
                TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
                    "attributesReturn not SUCCESSFUL");
                return "Invalid value for zeninvComponenetStatus";
            }
            TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
                "attributesReturn SUCCESSFUL");

            DirectoryAttribute directoryAttribute =
                (DirectoryAttribute)attributesReturn.directoryAttributes.elementAt(
                    0);
            // The octet string is decoded with the platform default charset.
            // setZenInvComponentStatus encodes with the same default.
            zeninvComponentStatus = new String((byte[])
                directoryAttribute.get());
        }
        catch (Exception e)
        {
            TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
                "Exception in attributesReturn SUCCESSFUL", e);

            return "Invalid value for zeninvComponenetStatus";
        }

        // This runs after the cache is set, so the cache can hold a value that this method then
        // reports as invalid.
        StringTokenizer st = new StringTokenizer(zeninvComponentStatus);
        if (st.countTokens() == 3)
        {
            TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
                "no of tokens is 3");
            String zfdVersion = st.nextToken();
            if (!zfdVersion.equalsIgnoreCase("6.5"))
            {
                TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
                    "invalid zfd version");
                return "Invalid value for zeninvComponenetStatus";
            }

            temp = st.nextToken();
            // A non-numeric second token gives the invalid-value text.
            int conversionStatus;
            try
            {
                conversionStatus = new Integer(temp).intValue();
            }
            catch (NumberFormatException nfe)
            {
                TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
                    "invalid zeninvcomp value");
                return "Invalid value for zeninvComponenetStatus";
            }

            if (conversionStatus >= 1 &&
                conversionStatus < 7)
            {
                TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
                    "upgrade not complete");
                return "Upgrade Not Complete";
            }
            else
            if (conversionStatus >= 7 && conversionStatus < 12)
            {
                TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
                    "conversion not complete");
                return temp;
            }
            else
            if (conversionStatus == 12)
            {
                TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
                    "conversion complete");
                return "Conversion complete";
            }
            else
            {
                TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
                    "invalid zeninvcomp value");
                return "Invalid value for zeninvComponenetStatus";
            }
        }
        else
        {
            TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
                "no of tokens is 3");
            return "Invalid value for zeninvComponenetStatus";
        }

    }

    /**
     * Works only on the value cached by getZenInvCompStatus. Until that call succeeds, the cache
     * is null and the StringTokenizer constructor throws. Returns false, writing nothing, unless
     * the cache has exactly three tokens. Example: cache "6.5 9 abc" with compValue "10" writes
     * "6.5 10 abc". The tokens are rejoined with single spaces, whatever the original spacing was.
     */
    public static boolean setZenInvComponentStatus(String compValue)
    {
        String temp, compStatus;

        StringTokenizer st = new StringTokenizer(zeninvComponentStatus);

        if (st.countTokens() == 3)
        {
            // Replace the middle token with the given value
            compStatus = st.nextToken() + " " + compValue + " ";

            // Discards the old middle token; the first and third are kept.
            st.nextToken();
            compStatus += st.nextToken();
            try
            {
                // REPLACE_ATTRIBUTE overwrites the stored value. The cache is not updated, but
                // only the middle token differs.
                BasicAttributes attrs = new BasicAttributes();
                attrs.put("zeninvComponentStatus",
                    InventoryAuthUtilities.createOctetStringObject(
                        compStatus.getBytes(), TCP_RECEIVER_TRACER));
                InventoryAuthUtilities.modifyAttributes(getServiceDN(),
                    DirContext.REPLACE_ATTRIBUTE, attrs, TCP_RECEIVER_TRACER);
            }
            catch (Exception e)
            {
                TCP_RECEIVER_TRACER.out(ServerConstants.SUPPORT,
                    "Writing Port Number to NDS failed : Exception", e);

                return false;
            }
        }
        else
        {
            return false;
        }

        return true;
    }

    /**
     * This method deletes all the files whose name contains the given string
     * from the directory with given path
     */
    public static void deleteFiles(String dirPath, String pattern)
    {
        File dir = new File(dirPath);
        // list() returns null when dirPath is not a readable directory; in that case nothing is
        // deleted.
        String[] files = dir.list(new SRFilenameFilter(pattern));
        if (files == null)
        {
            return;
        }

        for (int i = 0; i < files.length; i++)
        {
            // The names from list() are relative, so they are resolved against dir.
            File file = new File(dir, files[i]);
            // The result of delete() is ignored, so files that cannot be removed stay without
            // notice.
            file.delete();
        }
    }

    // Main method for testing purpose
    public static void main(String args[])
    {
        try
        {
            setModule(2);
            if (getModule() == 2)
            {
                System.out.println("Sender is running");
            }
            else
            {
                System.out.println("Receiver is running");
            }
            System.out.println("HasSS = " + hasSS());
            System.out.println("HasIS = " + hasIS());
            System.out.println("HasES = " + hasES());
            System.out.println("HasDB = " + hasDB());
            System.out.println("CascadingBaseTime : " + getCascadingBaseTime());
            System.out.println("EntPushDir : " + getEntPushDir());
            System.out.println("DbDir : " + getDbDir());
            System.out.println("EntMergeDir : " + getEntMergeDir());
            System.out.println("EntPushDirTest : " + getEntPushDirTest());
            System.out.println("ServerName : " + getServerName());
            System.out.println("ServiceName : " + getServiceDN());
            System.out.println("TreeName : " + getTreeName("junk"));
            System.out.println("ScheduleTime : " + getScheduleTime());
            System.out.println("CurrentTime : " + getCurrentTime());
            System.out.println("ReceiverHostName : " + getReceiverHostName());
            System.out.println("DefaultReceiverPortNumber : " +
                getReceiverPortNumber());
            writePortNumberToNDS(123456);
            writeToStatusLog("Status Testing");
        }
        catch (SenderReceiverException e)
        {
            System.out.println(e.getExceptionMessage());
        }
    }
}
