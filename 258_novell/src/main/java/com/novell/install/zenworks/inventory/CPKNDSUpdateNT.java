/*
 * Updates an Inventory Service object in the directory from a properties file named by the first
 * command-line argument. main stores that name in a static field. ReadFromPropFile fills the other
 * static fields (tree, server name, log folder, service DN) from that file and from the service's
 * config.properties. CreateInvConfig_prop writes a DBObjectDN line beside the inventory database
 * when the database exists, and then both zeninv attributes are sent through AuthUtilities. Every
 * step reports through LogEntry, whose log folder is only known once ReadFromPropFile has run.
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

public class CPKNDSUpdateNT
{

    public CPKNDSUpdateNT()
    {
        dbObjDirCtx = null;
        ncsVolumeResourceObj = null;
    }

    /**
     * Builds the database object DN by inserting _invDatabase before the first dot of
     * INV_NDSSERVER_NAME, so "VOLRES.OU.ORG" becomes "VOLRES_invDatabase.OU.ORG". A name with no
     * dot makes substring(0, -1) throw, and a missing InvDBPath makes new File(null) throw. Both
     * go to the catch, are logged as CRITICAL, and no file is written.
     */
    public static void CreateInvConfig_prop()
    {
        PrintWriter out = null;
        try
        {
            Properties props = new Properties();
            FileInputStream propsIn = new FileInputStream(propFileName);
            try
            {
                props.load(propsIn);
            }
            finally
            {
                propsIn.close();
            }
            String NCSVolumeResDN = props.getProperty("INV_NDSSERVER_NAME");
            String DBpath = props.getProperty("InvDBPath");
            java.io.File DBFile = new java.io.File(DBpath);
            if(DBFile.exists())
            {
                String dbObjectDN = (new StringBuffer()).append(NCSVolumeResDN.substring(0, NCSVolumeResDN.indexOf("."))).append("_invDatabase").append(NCSVolumeResDN.substring(NCSVolumeResDN.indexOf("."), NCSVolumeResDN.length())).toString();
                LogEntry(workingDir, (new StringBuffer("dbObjectDN = ")).append(dbObjectDN).toString(), "INFO", true);
                java.io.File InvConfigFile = new java.io.File((new StringBuffer(String.valueOf(DBpath))).append("\\InvConfig.properties").toString());
                // FileWriter without append replaces any existing InvConfig.properties. With
                // autoflush off, the line reaches the file when close runs.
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
            LogEntry(workingDir, (new StringBuffer("Exception in creating InvConfig.properties ")).append(e.toString()).toString(), "CRITICAL", true);
        }
    }

    /**
     * Fills ndsTreeName, compName, workingDir and osType from the main file, then reads invSrvDN
     * from config.properties under InvSrvPath. A failure leaves every field not yet reached at
     * null.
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
            // Until this assignment, workingDir is null and LogEntry writes to a path beginning
            // "null\", because String.valueOf turns null into "null".
            workingDir = props.getProperty("INV_LOG_PATH");
            osType = props.getProperty("SERVER_OS");
            String InvConfigPath = props.getProperty("InvSrvPath");
            // For example, InvSrvPath "C:\ZEN" gives
            // "C:\ZEN\Server\WmInv\properties\config.properties". A missing InvSrvPath gives a
            // path starting with "null\".
            InvConfigPath = (new StringBuffer(String.valueOf(InvConfigPath))).append("\\Server\\WmInv\\properties\\config.properties").toString();
            fis2 = new FileInputStream(InvConfigPath);
            propsINvsrv = new Properties();
            propsINvsrv.load(fis2);
            invSrvDN = propsINvsrv.getProperty("InventoryServiceDN");
            LogEntry(workingDir, (new StringBuffer("Got InvServiceDN = ")).append(invSrvDN).toString(), "INFO", true);
            // The streams are closed here when every read above succeeded, otherwise in the catch.
            fis.close();
            fis2.close();
        }
        catch(Exception e)
        {
            LogEntry(workingDir, (new StringBuffer("Exception reading property files: ")).append(e.toString()).toString(), "CRITICAL", true);
            try
            {
                if(fis != null)
                    fis.close();
                if(fis2 != null)
                    fis2.close();
            }
            catch(IOException ioe) { }
        }
    }

    public static void main(String args[])
    {
        // A missing first argument throws ArrayIndexOutOfBoundsException here, before any logging.
        // ReadFromPropFile and CreateInvConfig_prop both read propFileName, so it must be set
        // first.
        propFileName = args[0];
        ReadFromPropFile();
        LogEntry(workingDir, (new StringBuffer("Got InvServiceDN = ")).append(invSrvDN).toString(), "INFO", true);
        LogEntry(workingDir, (new StringBuffer("Got propFileName = ")).append(propFileName).toString(), "INFO", true);
        LogEntry(workingDir, (new StringBuffer("trying to update InvService object")).append(invSrvDN).toString(), "INFO", true);
        LogEntry(workingDir, (new StringBuffer("Got NDSTREENAME= ")).append(ndsTreeName).append(" COMPUTERNAME =").append(compName).toString(), "INFO", true);
        LogEntry(workingDir, (new StringBuffer("ServiceDN= ")).append(invSrvDN).append(" SERVER_NAME =").append(compName).toString(), "INFO", true);
        // A failure here is logged, and the directory update below still runs.
        CreateInvConfig_prop();
        // invSrvDN is the last field ReadFromPropFile sets, so a non-null value means both
        // property files were read.
        if(invSrvDN == null)
        {
            LogEntry(workingDir, "Property read incomplete, not modifying InvService object", "CRITICAL", true);
            return;
        }
        BasicAttributes changedAttrs = new BasicAttributes();
        // The status text is stored as the bytes from getBytes(), which uses the platform's
        // default charset.
        changedAttrs.put("zeninvComponentStatus", new NdsOctetString(VALUE_ZEN_COMP_STATUS.getBytes()));
        // For example, compName "SRV1" gives "\\SRV1\DictDir", and a missing SERVER_NAME gives
        // "\\null\DictDir".
        changedAttrs.put("zeninvDictionaryPath", new NdsPath(0L, "[Root]", (new StringBuffer("\\\\")).append(compName).append("\\").append("DictDir").toString()));
        try
        {
            // The tree name comes from INV_NDSTREE_NAME. If the property is missing it is null here.
            DirectoryAccessProperties authStruct = new DirectoryAccessProperties(ndsTreeName, "EDIR_TREE", "8080", "NDAP", "FALSE", "FALSE", "FALSE");
            // 2 is the value of DirContext.REPLACE_ATTRIBUTE. A false result is logged at INFO,
            // and an exception at CRITICAL with a stack trace.
            if(AuthUtilities.modifyAttributes(invSrvDN, 2, changedAttrs, authStruct, tracer))
                LogEntry(workingDir, (new StringBuffer(" Successfully replaced zeninvDictionaryPath & zeninvComponentStatus attributes  of  ")).append(invSrvDN).toString(), "INFO", true);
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
     * Writes one record of TimeStamp, Summary and Severity lines to CPK_NDSUpdate.LOG inside
     * CPKLogLoc. When the file exists and append is true, a separator line goes first. When append
     * is false and the delete succeeds, the file restarts without one. Returns false only if
     * checking for the file throws; write errors are printed to standard output and true is still
     * returned.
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
        // The three record lines are built in static fields, so those fields hold only the latest
        // call's text.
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
            // Every call in this class passes append true, so an existing log is extended rather
            // than replaced.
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
        finally
        {
            // This close matters when a write threw before the close in the try; closing an
            // already closed BufferedWriter has no effect.
            if(bw != null)
                try
                {
                    bw.close();
                }
                catch(IOException e) { }
        }
        return true;
    }

    DirContext dbObjDirCtx;
    DirContext ncsVolumeResourceObj;
    public static final String ATTR_ZEN_INV_DICTIONARY_PATH = "zeninvDictionaryPath";
    public static final String ATTR_ZEN_COMP_STATUS = "zeninvComponentStatus";
    public static final String VALUE_ZEN_COMP_STATUS = "6.5 1 0";
    /**
     * Written before each record except the first one in a new or freshly deleted file.
     */
    private static String recordSeparator = "=======================================";
    private static String CPKTime = null;
    private static String CPKSummary = null;
    private static String CPKSeverity = null;
    public static String workingDir;
    public static String DICTDIR = "DictDir";
    public static String ndsTreeName;
    public static String compName;
    /**
     * Set last in ReadFromPropFile. If it is null, main skips the directory update.
     */
    public static String invSrvDN;
    public static String osType;
    public static String propFileName;
    public static String dictDirPath;
    /**
     * Passed to AuthUtilities.modifyAttributes with the update.
     */
    private static Tracer tracer = Tracer.getTracer("65", "ZSM 6.5 Upgrade CPK ", Tracer.BACKGROUND);

}
