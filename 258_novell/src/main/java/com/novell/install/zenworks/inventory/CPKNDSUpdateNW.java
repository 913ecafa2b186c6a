/*
 * Updates an Inventory Service object in the directory from a properties file named by the first
 * command-line argument, logging each step to CPK_NDSUpdate.LOG in the fixed folder
 * sys:\ETC\CPK65Logs. main stores the file name in a static field. ReadFromPropFile fills the
 * tree, server, dictionary-path and service-DN fields from that file and from the service's
 * config.properties. CreateInvConfig_prop writes a DBObjectDN line beside the inventory database
 * when the database exists, and finally the status and dictionary path attributes are sent through
 * AuthUtilities. These steps pass values through the shared static fields, so the call order in
 * main matters.
 */
package com.novell.install.zenworks.inventory;

import com.novell.service.nds.NdsOctetString;
import com.novell.service.nds.NdsPath;
import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.zencommon.AuthUtilities;
import com.novell.zenworks.desktop.inventory.zencommon.DirectoryAccessProperties;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.Properties;

import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

public class CPKNDSUpdateNW
{

    public CPKNDSUpdateNW()
    {
        dbObjDirCtx = null;
        ncsVolumeResourceObj = null;
    }

    /**
     * Inserts _invDatabase before the first dot of INV_NDSSERVER_NAME, so "VOLRES.OU.ORG" becomes
     * "VOLRES_invDatabase.OU.ORG". It writes that as DBObjectDN to InvConfig.properties in the
     * InvDBPath folder, replacing the file. A name with no dot, or a missing InvDBPath, throws;
     * the exception is logged as CRITICAL and nothing is written.
     */
    public static void CreateInvConfig_prop()
    {
        PrintWriter out = null;
        FileInputStream fin = null;
        try
        {
            Properties props = new Properties();
            fin = new FileInputStream(propFileName);
            props.load(fin);
            String NCSVolumeResDN = props.getProperty("INV_NDSSERVER_NAME");
            String DBpath = props.getProperty("InvDBPath");
            java.io.File DBFile = new java.io.File(DBpath);
            if(DBFile.exists())
            {
                String dbObjectDN = (new StringBuffer(String.valueOf(NCSVolumeResDN.substring(0, NCSVolumeResDN.indexOf("."))))).append("_invDatabase").append(NCSVolumeResDN.substring(NCSVolumeResDN.indexOf("."), NCSVolumeResDN.length())).toString();
                LogEntry(workingDir, (new StringBuffer("dbObjectDN = ")).append(dbObjectDN).toString(), "INFO", true);
                java.io.File InvConfigFile = new java.io.File((new StringBuffer(String.valueOf(DBpath))).append("\\InvConfig.properties").toString());
                out = new PrintWriter(new FileWriter(InvConfigFile), false);
                String line = (new StringBuffer("DBObjectDN=")).append(dbObjectDN).toString();
                out.println(line);
                out.close();
                LogEntry(workingDir, (new StringBuffer("Wrote line  in InvConfig.propereties : ")).append(line).toString(), "INFO", true);
            } else
            {
                LogEntry(workingDir, "Did not find DB on the server = ", "INFO", true);
            }
        }
        catch(Exception e)
        {
            LogEntry(workingDir, (new StringBuffer("Exception writing InvConfig.properties: ")).append(e.toString()).toString(), "CRITICAL", true);
        }
        finally
        {
            // The input stream is closed here on every path, and any error from close is ignored.
            if(fin != null)
                try
                {
                    fin.close();
                }
                catch(IOException e) { }
        }
    }

    /**
     * Fills the static fields in order. An exception stops at the failing step, leaves the later
     * fields null and is logged as CRITICAL.
     */
    private static void ReadFromPropFile()
    {
        Properties props = null;
        FileInputStream fis = null;
        Properties propsINvsrv = null;
        FileInputStream fis2 = null;
        try
        {
            props = new Properties();
            fis = new FileInputStream(propFileName);
            props.load(fis);
            ndsTreeName = props.getProperty("INV_NDSTREE_NAME");
            compName = props.getProperty("SERVER_NAME");
            // The folder is fixed rather than read from the file, but it is assigned only after
            // the first file loads. A failure before this point is logged under a path beginning
            // "null\".
            workingDir = "sys:\\ETC\\CPK65Logs";
            osType = props.getProperty("SERVER_OS");
            String dictDir = props.getProperty("InvSrvPath");
            dictDir = (new StringBuffer(String.valueOf(dictDir))).append("\\Server\\DictDir").toString();
            // Drops the first colon, so InvSrvPath "VOL1:\ZEN" gives "VOL1\ZEN\Server\DictDir".
            // With no colon, indexOf returns -1 and substring(0, -1) throws, leaving dictDirPath
            // and invSrvDN null. A missing InvSrvPath takes the same route because it becomes
            // "null\Server\DictDir".
            dictDirPath = (new StringBuffer(String.valueOf(dictDir.substring(0, dictDir.indexOf(":"))))).append(dictDir.substring(dictDir.indexOf(":") + 1, dictDir.length())).toString();
            LogEntry(workingDir, (new StringBuffer("Got dictDirPath as = ")).append(dictDirPath).toString(), "INFO", true);
            String InvConfigPath = props.getProperty("InvSrvPath");
            InvConfigPath = (new StringBuffer(String.valueOf(InvConfigPath))).append("\\Server\\WmInv\\properties\\config.properties").toString();
            // dictDirPath is already set when this file is opened, so a missing config.properties
            // leaves dictDirPath non-null while invSrvDN stays null.
            fis2 = new FileInputStream(InvConfigPath);
            propsINvsrv = new Properties();
            propsINvsrv.load(fis2);
            invSrvDN = propsINvsrv.getProperty("InventoryServiceDN");
            LogEntry(workingDir, (new StringBuffer("Got InvServiceDN = ")).append(invSrvDN).toString(), "INFO", true);
        }
        catch(Exception e)
        {
            LogEntry(workingDir, (new StringBuffer("Exception reading property files: ")).append(e.toString()).toString(), "CRITICAL", true);
        }
        finally
        {
            // The streams are closed whether or not the reads above succeeded.
            try
            {
                if(fis != null)
                    fis.close();
            }
            catch(IOException e) { }
            try
            {
                if(fis2 != null)
                    fis2.close();
            }
            catch(IOException e) { }
        }
    }

    public static void main(String args[])
    {
        // A missing first argument throws here, before any log entry. ReadFromPropFile and
        // CreateInvConfig_prop both read propFileName, so it must be set first.
        propFileName = args[0];
        ReadFromPropFile();
        LogEntry(workingDir, (new StringBuffer("Got params as ")).append(args[0]).toString(), "INFO", true);
        LogEntry(workingDir, (new StringBuffer("Got InvServiceDN = ")).append(invSrvDN).toString(), "INFO", true);
        LogEntry(workingDir, (new StringBuffer("Got propFileName = ")).append(propFileName).toString(), "INFO", true);
        LogEntry(workingDir, (new StringBuffer("trying to update InvService object")).append(invSrvDN).toString(), "INFO", true);
        LogEntry(workingDir, (new StringBuffer("Got NDSTREENAME= ")).append(ndsTreeName).append(" COMPUTERNAME =").append(compName).toString(), "INFO", true);
        LogEntry(workingDir, (new StringBuffer("ServiceDN= ")).append(invSrvDN).append(" SERVER_NAME =").append(compName).toString(), "INFO", true);
        // A failure here is logged, and the directory update below still runs.
        CreateInvConfig_prop();
        // Either value being null means a read step failed, so the directory object is left
        // unchanged.
        if(invSrvDN == null || dictDirPath == null)
        {
            LogEntry(workingDir, "Property read incomplete, not modifying InvService object", "CRITICAL", true);
            return;
        }
        BasicAttributes changedAttrs = new BasicAttributes();
        // The status text is stored as the bytes from getBytes(), in the platform's default
        // charset.
        changedAttrs.put("zeninvComponentStatus", new NdsOctetString(VALUE_ZEN_COMP_STATUS.getBytes()));
        // E.g. compName "SRV1" with dictDirPath "VOL1\ZEN\Server\DictDir" gives
        // "\\SRV1\VOL1\ZEN\Server\DictDir". A missing SERVER_NAME leaves "null" in the path.
        changedAttrs.put("zeninvDictionaryPath", new NdsPath(0L, "[Root]", (new StringBuffer("\\\\")).append(compName).append("\\").append(dictDirPath).toString()));
        try
        {
            // The tree name comes from INV_NDSTREE_NAME. If the property is missing it is null here.
            DirectoryAccessProperties authStruct = new DirectoryAccessProperties(ndsTreeName, "EDIR_TREE", "8080", "NDAP", "FALSE", "FALSE", "FALSE");
            // 2 is the value of DirContext.REPLACE_ATTRIBUTE. A false result is logged at INFO,
            // and an exception at CRITICAL with a stack trace.
            if(AuthUtilities.modifyAttributes(invSrvDN, 2, changedAttrs, authStruct, tracer))
                LogEntry(workingDir, (new StringBuffer(" Successfully replaced zeninvDictionaryPath & zeninvComponentStatus attributes of  ")).append(invSrvDN).toString(), "INFO", true);
            else
                LogEntry(workingDir, (new StringBuffer(" Failed to replace zeninvDictionaryPath & zeninvComponentStatus attributes of  ")).append(invSrvDN).toString(), "INFO", true);
        }
        catch(Exception e)
        {
            LogEntry(workingDir, (new StringBuffer("Exception in MODIFYING ")).append(invSrvDN).toString(), "CRITICAL", true);
            System.out.println("Caught excption while MODIFYING ....");
            e.printStackTrace();
        }
    }

    /**
     * Adds one record of TimeStamp, Summary and Severity lines to CPKLogLoc\CPK_NDSUpdate.LOG. A
     * separator line comes first when the file already exists and append is true. Append false
     * deletes the file first. Returns false only if checking for the file throws; write errors go
     * to standard output and true is still returned.
     */
    public static boolean LogEntry(String CPKLogLoc, String msg, String severity, boolean append)
    {
        boolean logFileExists = false;
        BufferedWriter bw = null;
        String props = null;
        String CPKLogFilePath = "CPK_NDSUpdate.LOG";
        Properties CPKConfig = null;
        FileInputStream fs = null;
        Date now = new Date(System.currentTimeMillis());
        // These static fields hold only the latest record's text.
        CPKTime = (new StringBuffer("TimeStamp: ")).append(DateFormat.getDateTimeInstance().format(now)).toString();
        CPKSummary = (new StringBuffer("Summary: ")).append(msg).toString();
        CPKSeverity = (new StringBuffer("Severity: ")).append(severity).toString();
        CPKLogFilePath = (new StringBuffer(String.valueOf(CPKLogLoc))).append("\\").append(CPKLogFilePath).toString();
        File fpCPKLog = new File(CPKLogFilePath);
        if(fpCPKLog != null)
            try
            {
                if(fpCPKLog.exists())
                {
                    logFileExists = true;
                    if(!append)
                        if(fpCPKLog.delete())
                            logFileExists = false;
                }
            }
            catch(SecurityException e)
            {
                System.out.println((new StringBuffer("CPK Install: Error verifying presence of log file(ZENCPK.LOG) ")).append(e.toString()).toString());
                return false;
            }
            catch(Exception e)
            {
                System.out.println((new StringBuffer("CPK Install: Error verifying presence of log file(ZENCPK.LOG) ")).append(e.toString()).toString());
                return false;
            }
        try
        {
            // Every call in this class passes append true, so an existing log is extended and
            // never replaced.
            if(logFileExists)
                bw = new BufferedWriter(new FileWriter(CPKLogFilePath, true));
            else
                bw = new BufferedWriter(new FileWriter(CPKLogFilePath));
            if(logFileExists)
            {
                bw.write(recordSeparator, 0, recordSeparator.length());
                bw.newLine();
            }
            bw.write(CPKTime, 0, CPKTime.length());
            bw.newLine();
            bw.write(CPKSummary, 0, CPKSummary.length());
            bw.newLine();
            bw.write(CPKSeverity, 0, CPKSeverity.length());
            bw.newLine();
            bw.close();
        }
        catch(IOException e)
        {
            System.out.println((new StringBuffer("CPK Install: Error writing error information into ZENCPK.LOG, ")).append(e.toString()).toString());
        }
        catch(Exception e)
        {
            System.out.println((new StringBuffer("CPK Install: Error writing error information into ZENCPK.LOG, ")).append(e.toString()).toString());
        }
        return true;
    }

    DirContext dbObjDirCtx;
    DirContext ncsVolumeResourceObj;
    public static final String ATTR_ZEN_INV_DICTIONARY_PATH = "zeninvDictionaryPath";
    public static final String ATTR_ZEN_COMP_STATUS = "zeninvComponentStatus";
    public static final String VALUE_ZEN_COMP_STATUS = "6.5 1 0";
    /**
     * Separates records; it is not written before the first record of a new file.
     */
    private static String recordSeparator = "=======================================";
    private static String CPKTime = null;
    private static String CPKSummary = null;
    private static String CPKSeverity = null;
    public static String workingDir;
    public static String DICTDIR = "DictDir";
    public static String ndsTreeName;
    public static String compName;
    public static String invSrvDN;
    public static String osType;
    public static String propFileName;
    /**
     * Set in ReadFromPropFile before invSrvDN is read, and checked for null in main before the
     * update.
     */
    public static String dictDirPath;
    /**
     * Passed to AuthUtilities.modifyAttributes with the update.
     */
    private static Tracer tracer = Tracer.getTracer("65", "ZSM 6.5 Upgrade CPK ", Tracer.BACKGROUND);

}
