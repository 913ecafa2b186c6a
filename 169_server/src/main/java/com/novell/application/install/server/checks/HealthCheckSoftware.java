/*
 * Runs fourteen numbered software checks against the server reached through
 * TargetNode.getServerProxy(), the install source path and the product registry, and reports each
 * result as an int code plus a localized status message. getCheckInfo describes a check by index,
 * and runCheck sends the same index to one private check method. Each check overwrites the shared
 * status field, which getStatus returns afterwards, and returns 0, 1 or 2. The static
 * clusteringInstalled flag is set only by the product-sync check (index 6) and read by the NSS
 * volume check (index 7), so 6 must run before 7 for clustering to count. Some checks also write
 * flags into the Driver's response file or copy startup files.
 */
package com.novell.application.install.server.checks;

import com.novell.application.install.Driver;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NetWareDos;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.service.registry.RegistryKey;
import com.novell.service.registry.RegistryKeyFactory;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFrame;

/**
   Software health checks.
*/
public class HealthCheckSoftware implements HealthCheckInterface {

    /**
     * Static, so every instance shares it. It stays false until checkProdSync finds or misses the
     * NWCS registry key, and checkNSSVolumes only fails when this is still false.
     */
    private static boolean clusteringInstalled = false;
    /**
     * Loaded once by the static initializer below; every status, title and check name in this
     * class is looked up here by key.
     */
    private static PropertiesMsgFile msgFile;
    /**
     * Type code that getCheckInfo stores in every HealthCheckInfo it builds; all fourteen checks
     * use this one value.
     */
    public static final int LOCAL=103;

    /**
     * Assigned only by checkOSVersion, which then compares its major, minor and rev fields against
     * the allowed upgrade versions.
     */
    ServerProxy.NLMVersion serverVer;

    // Variable that contains status information
    // returned after runCheck has been called
    private String status = new String();

    static {
        // The "HealthCheck" message file is resolved for the current install locale, so all status
        // text returned by getStatus is localized.
        InstallLocale il = new InstallLocale();
        msgFile = new PropertiesMsgFile(il, "HealthCheck", null);
    }


    /**
     * Joins status messages with a newline, so checkProdSync can report several problems at once;
     * a null or blank original is dropped, e.g. ("", "A") gives "A" and ("A", "B") gives "A\nB".
     */
    private String addToMessage(String originalMsg, String addMsg) {
        if(isEmpty(originalMsg))
            return addMsg;
        else
            return new String(new StringBuffer(originalMsg).append("\n" ).append(addMsg));
    }


    /**
     * Asks the server proxy whether certificates check out. A pass returns 0; a failure sets the
     * failure text, builds a message box and returns 2; any exception also returns 2 with the
     * exception text as status.
     */
    private int checkCertificates() {
        int returnVal = 0;

        boolean results = false;
        try{
            // Catches every Exception, not only InstallException, so runtime failures in the proxy
            // call also end in status 2.
            results = com.novell.application.install.server.upgrade.TargetNode.getServerProxy().checkCertificates();
        } catch(Exception e) {
            status = new StringBuffer("Exception thrown:").append(e.getMessage()).toString();
            return 2;
        }

        if(results) {
            status= msgFile.getMessage("HealthCheckSoftware.CertificateCheckSucceeded");
            returnVal = 0;
        }
        else {
            status = msgFile.getMessage("HealthCheckSoftware.CertificateCheckFailed");

            // The failure text becomes the body of a HealthCheckMessageBox owned by the
            // installer's current frame, with its own localized title.
            ToolKit tk = ToolKit.getDefaultToolKit();
            JFrame installDialogFrame = tk.getCurrentFrame();
            String title = msgFile.getMessage("HealthCheckSoftware.CertificateCheckErrorTitle");
            HealthCheckMessageBox messageBox =
                new HealthCheckMessageBox(installDialogFrame, title, status);
            returnVal = 2;
        }

        return returnVal;
    }



    /**
       checkHCSS
       @return
    */
    private int checkHCSS() {
        //  Check to see if HCSS.nlm is loaded
        boolean hcssRetValue = false;

        try{
            // Any nonzero result from isNLMLoaded counts as loaded; 0 means HCSS is not loaded and
            // the check returns 1.
            hcssRetValue = com.novell.application.install.server.upgrade.TargetNode.getServerProxy().isNLMLoaded("HCSS") != 0;

        } catch(InstallException e) {
            status = new StringBuffer("Exception thrown:").append(e.getMessage()).toString();
            return 2;
        }

        if(hcssRetValue) {
            status= msgFile.getMessage("HealthCheckSoftware.HCSSCheckSucceeded");
            return 0;
        } else {
            status = msgFile.getMessage("HealthCheckSoftware.HCSSCheckFailed");
            return 1;
        }
    }


    /**
     * Asks the server proxy whether a frame is bound and maps a proxy result of 0 to a pass (0),
     * any other result to 1, and an InstallException to 2.
     */
    private int checkIPBound() {
        boolean IPBoundCheck = false;
        // The adapter name is left empty and the frame type fixed at 2 for every call; nothing in
        // this method varies them.
        String adapter = "";
        int frameType = 2;

        try {
            int rv =
                com.novell.application.install.server.upgrade.TargetNode.getServerProxy().isFrameBound(adapter,frameType);

            // Only an exact 0 from isFrameBound counts as bound.
            IPBoundCheck=  rv == 0;
        } catch (InstallException e){
            status = new StringBuffer("Exception thrown:").append(e.getMessage()).toString();
            e.printStackTrace();

            return 2;
        }

        if(IPBoundCheck){
            status = msgFile.getMessage("HealthCheckSoftware.IPCheckSucceeded");
            return 0;
        } else {
            status = msgFile.getMessage("HealthCheckSoftware.NoIPError");
            return 1;
        }
    }



    /**
       checkLanguage
       @return
    */
    private int checkLanguage()
    {
        // Gets the server's OS language ID, then passes only when the install source holds
        // LOCALSEL.MSG in the folder named after that ID; a proxy failure returns 2.
        int languageID;
        String dirSelLocation;

        try{
            languageID =
                com.novell.application.install.server.upgrade.TargetNode.getServerProxy().getOSLanguageID();

        } catch(InstallException e) {
            status = new StringBuffer("Exception thrown:").append(e.getMessage()).toString();
            return 2;
        }

        ToolKit tk = ToolKit.getDefaultToolKit();
        // For a language ID of 4 and source path S, the folder searched is "S\install\nls\4".
        dirSelLocation = new StringBuffer(String.valueOf(tk.getSourcePath())).append("\\install\\nls\\").append(languageID).toString();

        FileLocation fl = new FileLocation(dirSelLocation);
        boolean retValue = false;
        try {
            // If fileExists throws, retValue stays false, so a lookup error is reported the same
            // way as a missing file and returns 1.
            retValue = fl.fileExists("LOCALSEL.MSG");
        } catch(InstallException e) {
            System.out.println(new StringBuffer("HealthCheckSoftware checkLanguage fl.fileExists threw: ").append(e).toString());
        }

        if(retValue) {
            status= msgFile.getMessage("HealthCheckSoftware.LanguageCheckSucceeded");
        } else {
            status = msgFile.getMessage("HealthCheckSoftware.LanguageCheckFailed");
        }

        // A missing language file gives 1, not 2, so takeWorstStatus-style callers see it as the
        // lower code.
        return retValue ? 0 : 1;

    }


    /**
       checkNICI
       @return
    */
    private int checkNICI() {
        //  Check to see if NICI has been initialized correctly
        boolean niciRetValue = false;

        try{
            // Only a status of exactly 0 from checkNiciStatus counts as initialized; a query
            // exception returns 1 and leaves the response file untouched.
            niciRetValue = (com.novell.application.install.server.upgrade.TargetNode.getServerProxy().checkNiciStatus() == 0);

        } catch(InstallException e) {
            status = new StringBuffer("Exception thrown:").append(e.getMessage()).toString();
            return 1;
        }

        if(niciRetValue) {
            status= msgFile.getMessage("HealthCheckSoftware.NICICheckSucceeded");
            Driver driver = Driver.getInstance();

            ResponseFile responseFile = driver.getResponseFile();
            // On success the response file records "Nici Initialized" = "true" under
            // "NWI:License", so later install steps can read that NICI passed.
            responseFile.putString("NWI:License", "Nici Initialized", "true");

            return 0;
        } else {
            status = msgFile.getMessage("HealthCheckSoftware.NICICheckFailed");
            return 1;
        }
    }



    /**
       Check to see if NSS is initialised
       @return
    */
    private int checkNSSPartition()
        {

            boolean result = false;
            // Status is cleared first so no message from an earlier check leaks through if a
            // branch sets none.
            status = "";

            System.out.println("HealthCheckSoftware checkPartition");

            try{
                // Only servers whose product major version is exactly 5 are probed; every other
                // version passes without a call.
                if(com.novell.application.install.server.upgrade.TargetNode.getServerProxy().getProductVer().major == 5)
                    {

                        // checkNSSFileSystem is called with 1 here and with 0 in checkNSSPoolSize;
                        // its result picks one of three outcomes.
                        int testRet = com.novell.application.install.server.upgrade.TargetNode.getServerProxy().checkNSSFileSystem(1);
                        // 0 passes (returns 0), 1 shows an error box and returns 1, and any other
                        // value returns 2 without a dialog.
                        if(testRet == 0)
                            {
                                status = msgFile.getMessage("HealthCheckSoftware.NSSPartitionCheckSuccess");
                                result = true;
                            }
                        else if(testRet == 1)
                            {
                                // display error
                                JFrame installDialogFrame = ToolKit.getDefaultToolKit().getCurrentFrame();
                                String title = msgFile.getMessage("HealthCheckSoftware.NSSPartitionCheckErrorTitle");
                                status = msgFile.getMessage("HealthCheckSoftware.NSSPartitionCheckFailure");
                                MessageBox messageBox =
                                    new MessageBox(installDialogFrame, title, status, 3, 3);
                                result = false;
                            }
                        else
                            {
                                // Uses a message key from the HealthCheckCluster group of the same
                                // message file.
                                status = msgFile.getMessage("HealthCheckCluster.SystemFailure");
                                return 2;
                            }
                    }
                else
                    {
                        // Versions other than 5 get the success message without probing the file
                        // system.
                        status = msgFile.getMessage("HealthCheckSoftware.NSSPartitionCheckSuccess");
                        result = true;
                    }

            }
            catch(InstallException e) {
                e.printStackTrace();
                status = new StringBuffer("Exception thrown:").append(e.getMessage()).toString();
                System.out.println(status);
                return 2;
            }

            if(result)
                return 0;
            else
                return 1;
        }

    /**
       Check the NSS pool size
       @return
    */
    private int checkNSSPoolSize( )
        {

            boolean result = false;
            status = "";

            System.out.println("HealthCheckSoftware checkNSSPoolSize");

            try{
                // Unlike checkNSSPartition, this probes every major version of 6 or higher; older
                // servers pass without a call.
                if(com.novell.application.install.server.upgrade.TargetNode.getServerProxy().getProductVer().major >= 6)
                    {

                        // Same result mapping as checkNSSPartition: 0 passes, 1 shows a dialog and
                        // returns 1, other values return 2.
                        int testRet = com.novell.application.install.server.upgrade.TargetNode.getServerProxy().checkNSSFileSystem(0);
                        if(testRet == 0)
                            {
                                status = msgFile.getMessage("HealthCheckSoftware.NSSPoolSizeCheckSuccess");
                                result = true;
                            }
                        else if(testRet == 1)
                            {
                                // display error
                                JFrame installDialogFrame = ToolKit.getDefaultToolKit().getCurrentFrame();
                                String title = msgFile.getMessage("HealthCheckSoftware.NSSPoolSizeCheckErrorTitle");
                                status = msgFile.getMessage("HealthCheckSoftware.NSSPoolSizeCheckFailure");
                                MessageBox messageBox =
                                    new MessageBox(installDialogFrame, title, status, 3, 3);
                                result = false;
                            }
                        else
                            {
                                status = msgFile.getMessage("HealthCheckCluster.SystemFailure");
                                return 2;
                            }
                    }
                else
                    {
                        // Servers below major version 6 skip the probe and report success.
                        status = msgFile.getMessage("HealthCheckSoftware.NSSPoolSizeCheckSuccess");
                        result = true;
                    }

            }
            catch(InstallException e) {
                e.printStackTrace();
                status = new StringBuffer("Exception thrown:").append(e.getMessage()).toString();
                System.out.println(status);
                return 2;
            }

            if(result)
                return 0;
            else
                return 1;
        }


    /**
       On a NetWare 5 server, fail if a writable NSS volume other than the admin volumes
       exists and clustering is not installed.
*/
    private int checkNSSVolumes() {

        // Fails (2) on a major-version-5 server when at least one writable NSS volume other than
        // _ADMIN and NSS_ADMIN exists and clusteringInstalled is false. Any proxy failure also
        // returns 2; all other cases return 0.
        boolean nssVolumesPresent = false;

        System.out.println("HealthCheckSoftware checkNSSVolumes");
        status = "";

        try{
            // Servers of any other major version skip the whole scan and fall through to the
            // success message.
            if(com.novell.application.install.server.upgrade.TargetNode.getServerProxy().getProductVer().major == 5) {
                Vector volumeList;
                try{
                    volumeList = com.novell.application.install.server.upgrade.TargetNode.getServerProxy().listVolumes();
                }
                catch(InstallException e)
                    {
                        status = new StringBuffer("Exception thrown:").append(e.getMessage()).toString();
                        e.printStackTrace();
                        return 2;
                    }

                // Volumes are checked in the order listListVolumes returns them, and the loop
                // stops at the first one that qualifies.
                for(int i=0; i < volumeList.size(); i++){
                    String volume = (String) volumeList.elementAt(i);
                    System.out.println(new StringBuffer("HealthCheckSoftware checkNSSVolumes: checking volume:").append(volume).toString());

                    try {
                        // The && chain short-circuits: admin names are compared only for NSS
                        // volumes, and the read-only query runs only for NSS volumes that are not
                        // admin volumes.
                        if (com.novell.application.install.server.upgrade.TargetNode.getServerProxy().IsVolumeNSS(volume)&&
                            !volume.equalsIgnoreCase("_ADMIN")&& !volume.equalsIgnoreCase("NSS_ADMIN")&&
                            !com.novell.application.install.server.upgrade.TargetNode.getServerProxy().volumeIsReadonly(volume))
                            {
                                System.out.println("HealthCheckSoftware checkNSSVolumes: volume is NSS, set warning" );
                                nssVolumesPresent = true;
                                // One qualifying volume is enough, so the scan stops here.
                                break;
                            }
                    } catch(InstallException e) {
                        status = new StringBuffer("Exception thrown:").append(e.getMessage()).toString();
                        e.printStackTrace();

                        return 2;
                    }
                }

                // clusteringInstalled is only set by checkProdSync, so if check 6 has not run yet
                // this reads its default false.
                if(nssVolumesPresent && !clusteringInstalled)
                    {
                        // A throwaway frame owns the message box and is disposed right after the
                        // box is constructed.
                        JFrame modalFrame = new JFrame();
                        status = msgFile.getMessage("HealthCheckSoftware.NSSVolumeCheckErrorText");
                        MessageBox messageBox =
                            new MessageBox(modalFrame,
                                           msgFile.getMessage("HealthCheckSoftware.NSSVolumeCheckErrorTitle"),
                                           status, 3, 1);
                        modalFrame.dispose();
                        return 2;
                    }
            }
        }
        catch(InstallException e)
            {
                e.printStackTrace();
                status = new StringBuffer("Exception thrown:").append(e.getMessage()).toString();
                System.out.println(status);
                return 2;
            }
        // if no NSS volumes
        status = msgFile.getMessage("HealthCheckSoftware.NSSVolumesCheckSuccess");
        // Also reached when a writable NSS volume exists but clustering is installed, and for any
        // server whose major version is not 5.
        return 0;
    }



    /**
       checkOSVersion
       @return
    */
    private int checkOSVersion() {
        // Reads the server version, then walks the numbered "Version N" entries of the response
        // file section "P-NWI:Upgrade Versions" until one has the same major.minor as the server
        // or an entry is missing. The server passes only if that entry's revision is not above the
        // server's.
        boolean gotRequiredVersion = false;
        boolean foundVersionRestriction = false;
        int retTemp = 0, retVal = 0;
        int restrictionCnt = 1;
        int major = 0;

        try {
            // Stored in the serverVer field; a proxy failure returns 2 before any version entries
            // are read.
            serverVer = com.novell.application.install.server.upgrade.TargetNode.getServerProxy().getProductVer();
        } catch(InstallException e) {
            status = new StringBuffer("Exception thrown:").append(e.getMessage()).toString();
            return 2;
        }

        System.out.println(
                           new StringBuffer("getProductVer: returned: ")
                           .append(serverVer.major)
                           .append(".").append(serverVer.minor).append(".").append(serverVer.rev).toString());


        Driver driver = Driver.getInstance();
        ResponseFile rf = driver.getResponseFile();

        // -- if major version of ds.nlm is 7, flag the products database for cleanup
        try{
            // A DS.NLM major version of exactly 7 flags "Cleanup products database" = "true" under
            // "NWI:Source Media" in the response file.
            ServerProxy.NLMVersion dsVer = com.novell.application.install.server.upgrade.TargetNode.getServerProxy().getNLMVer
                ("DS.NLM");
            System.out.println(
                               new StringBuffer("dsVersionMajor: ").append(dsVer.major).toString());
            if( dsVer.major == 7)
                rf.putString("NWI:Source Media", "Cleanup products database", "true");
        } catch(InstallException e) {
            // Status set on this failure is replaced later by the final pass or fail message, and
            // the return code is not changed.
            status = new StringBuffer("Exception thrown:").append(e.getMessage()).toString();
        }

        // Example: server 6.0.2 with "Version 1" = "5.1.0" and "Version 2" = "6.0.3". Pass 1 has
        // no major.minor match and bumps the counter. Pass 2 matches 6.0, but 2 < 3, so
        // gotRequiredVersion is false and the check returns 1.
        do {
            major = 0;
            int minor = 0;
            int revision = 0;
            String tempStr = null;
            StringTokenizer tokens = null;

            // A missing entry returns null, leaving major at 0, which ends the loop after this
            // pass.
            tempStr = rf.getString("P-NWI:Upgrade Versions",
                                   new StringBuffer("Version ").append(restrictionCnt).toString());
            if (tempStr != null)
                {
                    try {
                        tokens = new StringTokenizer(tempStr, ".");
                        if (tokens != null) {

                            // Fields are read in order, so an entry with fewer than three
                            // dot-separated parts keeps what was parsed. For example, "6" gives
                            // 6.0.0 once the NoSuchElementException is caught.
                            major = Integer.valueOf(tokens.nextToken());
                            minor = Integer.valueOf(tokens.nextToken());
                            revision = Integer.valueOf(tokens.nextToken());

                        }
                    } catch (NoSuchElementException ex) {
                        System.out.println(new StringBuffer("HealthCheckSoftware checkOSVersion tokens.nextToken() threw: ").append(ex).toString());
                    }
                }

            // Only the entry examined last decides the outcome, since both flags are recomputed on
            // every pass.
            if(serverVer.major == major && serverVer.minor == minor)
                foundVersionRestriction = true;
            else
                foundVersionRestriction = false;

            if((serverVer.major == major && serverVer.minor == minor && serverVer.rev >= revision) )
                gotRequiredVersion = true;
            else
                gotRequiredVersion = false;

            // Stopping on a major.minor match keeps gotRequiredVersion from that entry; otherwise
            // the counter moves on only while entries keep parsing to a nonzero major.
            if(foundVersionRestriction)
                break;
            else if (major != 0)
                restrictionCnt++;


        } while(major !=0);


        if(gotRequiredVersion == false) {

            status = new StringBuffer(String.valueOf(msgFile.getMessage("HealthCheckSoftware.OSVersionCheckFailed")))
                .append(" ").append(serverVer.major).append(".").append(serverVer.minor)
                .append(".").append(serverVer.rev).toString();

            // two conditions: bad version, can't read version
            if(serverVer.major == 0)
                retTemp = 2;
            else
                retTemp = 1;

        } else {
            status = new StringBuffer(String.valueOf(msgFile.getMessage("HealthCheckSoftware.OSVersionCheckSucceeded")))
                .append(" ").append(serverVer.major).append(".").append(serverVer.minor)
                .append(".").append(serverVer.rev).toString();
        }

        // retVal is still 0 at this point, so this yields retTemp unchanged.
        retVal = takeWorstStatus(retVal, retTemp);

        return retVal;
    }

    /**
       Check the installed product versions in the registry against the versions on the install source
    */
    private int checkProdSync()
    {

        // Compares the installed versions in the registry against the build versions in the
        // response file. It reports missing keys and a too-old NBM version, records the clustering
        // flag, and copies startup modules when the installed NICI or EDIR is newer than the
        // build's. Any reported problem makes the result 2.
        CopyEngine ce = null;
        int retVal = 0;
        String niciVal = null, edirVal = null, nbmVal = null;
        String niciCurrentVal = null, edirCurrentVal = null;
        boolean NICIOlder = false, EDIROlder = false;
        boolean local = true;

        try{
            // Only a REMOTEINSTALL value of "1" (any case) selects remote mode; a thrown
            // exception, such as from a null value, falls back to local mode.
            if(ToolKit.getDefaultToolKit().getEnvironmentParam("REMOTEINSTALL").equalsIgnoreCase("1"))
                local=false;
            else
                local=true;
        }catch(Exception e){
            System.out.println("searchForFile ERROR: tk.getEnvironmentParam(\"REMOTEINSTALL\")");
            local=true;
        }

        NetWareDos nwd = null;
        String bootPath = null;
        String fileServerName = null;

        try{

            // The boot path comes from the NWBOOT variable or its default, and is upper-cased
            // before the copy stage uses it.
            bootPath = getBootPath().toUpperCase();
            fileServerName = com.novell.application.install.server.upgrade.TargetNode.getServerProxy().getFileServerName();
            // The product data file is synced on the server before the registry is read, so the
            // registry holds the versions compared below.
            com.novell.application.install.server.upgrade.TargetNode.getServerProxy().syncProductDatFile();

            ResponseFile rf = Driver.getInstance().getResponseFile();
            // Build-side versions come from the response file section "Product Versions"; a
            // missing value makes compareVersions throw, which is then reported like a missing
            // key.
            niciVal = rf.getString("Product Versions", "NICI");
            edirVal = rf.getString("Product Versions", "EDIR");
            nbmVal = rf.getString("Product Versions", "NBM");
            RegistryKey prodVerKey = null;
            RegistryKeyFactory factory = new RegistryKeyFactory();

            // 0x80000002 is HKEY_LOCAL_MACHINE
            if (local){
                // Local mode opens the registry on this machine; remote mode opens the same root
                // on the file server by name.
                prodVerKey = factory.getRegistryKey(0x80000002, 63);
            }else{
                prodVerKey = factory.getRegistryKey(fileServerName, 0x80000002, 63);
            }

            //  connect to key

            try{
                // If the installed-products subkey cannot be opened, the method returns 2 at once
                // and skips every comparison and the copy stage.
                prodVerKey = prodVerKey.lookup("Software\\Novell\\Installed Products");
            }
            catch(Exception e){
                e.printStackTrace();
                System.out.println("Prodsync.nlm failed to transfer versioning keys to the registery");
                status = msgFile.getMessage("HealthCheckSoftware.ProdSyncCheckFailed");
                retVal = takeWorstStatus(retVal, 2);
                return retVal;

            }
            // -------------------
            // -- compare NICI key
            // -------------------

            try {
                // Example: installed "8.7.1" against build "8.7.0" compares as 1 > 0, so NICIOlder
                // is set and XIM.XLM is copied later.
                niciCurrentVal = prodVerKey.lookup("NICI").getStringValue("0");
                // if current nici version is greater than nici version in build file

                if (compareVersions(niciCurrentVal, niciVal) > 0) {
                    NICIOlder = true;
                    System.out.println("NICI Key is greater than in what is in the build");
                }
            } // -- end try to get nici key
            catch(Exception e)
                {
                    System.out.println("NICI Key not found in Registry");

                    String niciParam[] = new String[1];
                    niciParam[0] = new String("NICI");

                    // The message takes the key name as its parameter and is appended to, not
                    // replacing, earlier messages from this method.
                    status = addToMessage(status, msgFile.getMessage("HealthCheckSoftware.ProdSyncCheckKeyFailed", niciParam));

                    retVal = takeWorstStatus(retVal, 2);
                }


            // -------------------------
            // -- compare EDIRECTORY key
            // -------------------------

            try {
                edirCurrentVal = prodVerKey.lookup("EDIR").getStringValue("0");
                // if current eDir version is greater than eDir version in build file
                if (compareVersions(edirCurrentVal, edirVal) > 0){
                    EDIROlder = true;
                    System.out.println("EDIR Key is greater than in what is in the build");
                }
            } // -- end try to get eDir key
            catch(Exception e) {
                System.out.println("EDIR Key not found in Registry");

                try
                    {
                        // A missing EDIR key is reported only when the server's major version is 6
                        // or higher (or when this version query itself throws). On older servers
                        // it is ignored.
                        ServerProxy.NLMVersion sVer = com.novell.application.install.server.upgrade.TargetNode.getServerProxy().getProductVer();

                        if(sVer.major >= 6)
                            {
                                System.out.println("Missing registry key in version " + sVer.major + "." + sVer.minor);
                                // throw so the missing key is reported below
                                throw new InstallException("");
                            }
                    }
                catch(Exception ex)
                    {
                        String edirParam[] = new String[1];
                        edirParam[0] = new String("EDIR");
                        status = addToMessage(status, msgFile.getMessage("HealthCheckSoftware.ProdSyncCheckKeyFailed",edirParam));
                        retVal = takeWorstStatus(retVal, 2);
                    }
            }

            // ---------------------------------
            // -- determine if clustering has been installed
            // ---------------------------------

            try {

                // Only the key's presence matters; its value is never read.
                RegistryKey temp = prodVerKey.lookup("NWCS");

                // This static flag persists for checkNSSVolumes and any later instance.
                clusteringInstalled = true;
            } // -- end try to get NWCS key
            catch(Exception e) {
                clusteringInstalled = false;
            }

            // -----------------------------------
            // -- compare NetWare Border Manager key
            // -----------------------------------
            //
            try {

                RegistryKey regKey = prodVerKey.lookup("BRDRMGR");
                String strVal = regKey.getStringValue("0");

                // if current border manager version is less than border manager version that will run on
                // Netware 6.5
                if(compareVersions(strVal, nbmVal) < 0)
                    {
                        System.out.println("NetWare Border Manager Version will not run on NetWare 6.5");
                        String nbmParam[] = new String[1];
                        nbmParam[0] = strVal;
                        status = addToMessage(status, msgFile.getMessage("HealthCheckSoftware.ProdSyncCheckNBMFailed", nbmParam));
                        retVal = takeWorstStatus(retVal, 2);

                    }
            } // -- end try to get NetWare Border Manager key
            catch(Exception e)
                {
                    System.out.println("BRDRMGR Key not found in Registry");
                }
            // The success message replaces the status only when nothing has been reported so far.
            if(retVal == 0)
                status= msgFile.getMessage("HealthCheckSoftware.ProdSyncCheckSucceeded");
        }
        catch (Exception e) {
            e.printStackTrace();
            System.out.println("Registery Key setup failed.");
            status = addToMessage(status, msgFile.getMessage("HealthCheckSoftware.ProdSyncCheckFailed"));
            retVal = takeWorstStatus(retVal, 2);
            System.out.println(new StringBuffer("Exception thrown: ").append(e.getMessage()).append("  status:").append(status).toString());
            return retVal;
}

        // paramValue is filled with the file name being copied.
        String paramValue[] = new String[1];
        try {
            // Local mode copies with CopyEngine; remote mode goes through NetWareDos on the named
            // file server.
            if(local){
                ce = new CopyEngine();
            }else{
                nwd = new NetWareDos(fileServerName, false);
            }

            // Both copies target C:\NWUPDATE\STARTUP from the boot path, and each runs only when
            // its flag was set above.
            if(NICIOlder) {
                paramValue[0] = new String("XIM.XLM");
                if(local){
                    ce.copy("XIM.XLM", bootPath, "C:\\NWUPDATE\\STARTUP");
                }else{
                    nwd.copyFromDosToDos(bootPath,"XIM.XLM","C:\\NWUPDATE\\STARTUP","XIM.XLM");
                }
            }

            if(EDIROlder) {
                paramValue[0] = new String("DSLOADER.NLM");
                if(local){
                    ce.copy("DSLOADER.NLM", bootPath, "C:\\NWUPDATE\\STARTUP");
                }else{
                    nwd.copyFromDosToDos(bootPath, "DSLOADER.NLM", "C:\\NWUPDATE\\STARTUP", "DSLOADER.NLM");
                }
            }
        }
        catch(InstallException ie) {
            System.out.println("Error copying dsloader.nlm or xim.xlm");

            status = addToMessage(status, msgFile.getMessage("HealthCheckSoftware.ProdSyncCheckFailedCopy"));
            ie.printStackTrace();
            retVal = takeWorstStatus(retVal, 2);
        }
        return retVal;
    }


    /**
       checkSFT3
       @return int integer specifying the return value of the health check
    */
    private int checkSFT3() {
        // Any nonzero result from isSFT3 passes with 0; a result of 0 and any proxy exception both
        // return 2.
        boolean retValue = false;

        try{
            retValue = (com.novell.application.install.server.upgrade.TargetNode.getServerProxy().isSFT3() != 0);

        } catch(InstallException e) {
            status = new StringBuffer("Exception thrown:").append(e.getMessage()).toString();
            return 2;
        }

        if(retValue){
            status = msgFile.getMessage("HealthCheckSoftware.SFT3CheckSucceeded");
            return 0;
        } else {
            status = msgFile.getMessage("HealthCheckSoftware.SFT3CheckFailed");
            return 2;
        }
    }


    /**
       checkSSL
       @return
    */
    private int checkSSL() {

        // The SSL health check runs only when Util.getOSType() returns 2. Otherwise the method
        // returns 0 and leaves status as runCheck cleared it.
        if(Util.getOSType() == 2)
            {
                boolean retValue = false;
                try{
                    retValue = com.novell.application.install.server.upgrade.TargetNode.getServerProxy().sslHealthCheck();

                } catch(Exception e) {
                    status = new StringBuffer("Exception thrown:").append(e.getMessage()).toString();
                    return 2;
                }

                if(retValue) {
                    status= msgFile.getMessage("HealthCheckSoftware.SSLCheckSucceeded");
                    return 0;
                } else {
                    status = msgFile.getMessage("HealthCheckSoftware.SSLCheckFailed");
                    // A failed SSL check returns 2, not 1.
                    return 2;
                }
            }

        return 0;
    }

    /**
       checkTCPIPEncryption
       @return
    */
    private int checkTCPIPEncryption() {
        // Chooses the TCP/IP source folder suffix from the server's TCPIP.NLM description, then
        // passes only if that folder on the install source holds TCPIP.NLM.
        int retValue = 0;
        String nlmDesc = null;
        boolean foundTCPNFile = false;
        String tcpType = "d", tcpPath = null;

        // -- get description for tcpip from server
        try{
            // The description is upper-cased, so the matches below ignore case; if the proxy
            // throws, nlmDesc stays null.
            nlmDesc = com.novell.application.install.server.upgrade.TargetNode.getServerProxy().getNLMDescription("TCPIP.NLM").toUpperCase();
        } catch(InstallException e) {
            System.out.println(new StringBuffer("HealthCheckSoftware checkTCPIPEncryption ServerProxy.getNLMDescription threw: ")
                               .append(e).toString());
        }

        // Descriptions containing "DOMESTIC", "128" or "EXPORT" all pick "d"; any other
        // description, or none, picks "n".
        if(nlmDesc != null && nlmDesc.indexOf("DOMESTIC") != -1)
            tcpType = "d";
        else if(nlmDesc != null && nlmDesc.indexOf("128") != -1)
            tcpType = "d";
        else if(nlmDesc != null && nlmDesc.indexOf("EXPORT") != -1)
            tcpType = "d";
        else
            tcpType = "n";

        ToolKit tk = ToolKit.getDefaultToolKit();
        // With source path S and type "d" the folder checked is "S\products\tcpip\tcpd".
        tcpPath = new StringBuffer(String.valueOf(tk.getSourcePath())).append("\\products\\tcpip\\tcp")
            .append(tcpType).toString();

        FileLocation fl = new FileLocation(tcpPath);
        try {
            // A thrown lookup leaves foundTCPNFile false, which is reported as a missing file.
            foundTCPNFile = fl.fileExists("TCPIP.NLM");
        } catch(InstallException e) {
            System.out.println(new StringBuffer("HealthCheckSoftware checkTCPIPEncryption fl.fileExists threw: ").append(e).toString());
        }

        if(foundTCPNFile){
            status = msgFile.getMessage("HealthCheckSoftware.TCPIPEncryptionCheckSucceeded");
        }
        else {
            status = msgFile.getMessage("HealthCheckSoftware.TCPIPEncryptionCheckFailed");
            // A missing file returns 1; this method has no path that returns 2.
            retValue = 1;
        }

        System.out.println(new StringBuffer("HealthCheckSoftware checkTCPIPEncryption desc: ").append(nlmDesc)
                           .toString());
        System.out.println(new StringBuffer("HCS checkTCPIPEncryption encrypt level: ").append(tcpType)
                           .append(" return: ").append(foundTCPNFile).toString());

        return retValue;
    }



    /**
     * Passes if RTVSCAN.NLM is not loaded. If it is loaded, it passes only from version 8.1 up; an
     * older version returns 1 and a proxy failure returns 2.
     */
    private  int checkThirdPartyNLMs() {
        ServerProxy.NLMVersion nlmVer;
        int major, minor, rev;

        try{
            if(!com.novell.application.install.server.upgrade.TargetNode.getServerProxy().nlmIsLoaded("RTVSCAN.NLM")){
                status = msgFile.getMessage("HealthCheckSoftware.Success");
                return 0;
            }

            // Examples: 9.0 and 8.1 pass with 0, while 8.0 and 7.9 return 1.
            nlmVer = com.novell.application.install.server.upgrade.TargetNode.getServerProxy().getNLMVer("RTVSCAN.NLM");

            major = nlmVer.major;
            minor = nlmVer.minor;
            rev = nlmVer.rev;

        } catch(InstallException e) {
            status = new StringBuffer("Exception thrown:").append(e.getMessage()).toString();
            e.printStackTrace();
            return 2;
        }




        // Version should be 8.1 or higher
        if(major > 8 || (major == 8 && minor >=1)){
            status = msgFile.getMessage("HealthCheckSoftware.Success");
            return 0;
        }
        else{
            status = msgFile.getMessage("HealthCheckSoftware.SymantecVirusScannerErrorText");
            return 1;
        }

    }

    /**
       compareVersions
       @param String v1 specifies first version string in major.minor.rev
       @param String v2 specifies second version string in major.minor.rev
       @return int 0 if versions are same; greater than zero if first version
       is greater than second; less than zero if first version is less than second
       @throws InstallException if a version is missing or not numeric
    */
    private int compareVersions(String v1, String v2) throws InstallException {

        // Compares dot-separated versions one part at a time and returns the difference of the
        // first unequal pair. For example, "6.5.0" against "6.4.9" gives 1.
        int retval = 0;

        // Null input throws instead of comparing, so callers treat it like a missing or bad
        // version.
        if (v1 == null || v2 == null) {
            String msg;
            msg = new String(new StringBuffer("compareVersions invalid version 1: ").append(v1)
                             .append("  2: ").append(v2).toString());
            System.out.println(msg);
            throw new InstallException(msg);
        }
        StringTokenizer v1Tokens = new StringTokenizer(v1, ".");
        StringTokenizer v2Tokens = new StringTokenizer(v2, ".");

        // Stops at the shorter string, so extra parts are ignored. "6.5" and "6.5.2" compare as
        // equal (0).
        while(v1Tokens.hasMoreTokens() && v2Tokens.hasMoreTokens()) {
            String val1 = v1Tokens.nextToken();
            String val2 = v2Tokens.nextToken();

            try {
                // Integer.decode accepts hex such as "0x10" and reads a leading zero as octal, so
                // "010" counts as 8 and "08" throws.
                retval = Integer.decode(val1).intValue() - Integer.decode(val2).intValue();
            } catch (NumberFormatException nfe) {
                String msg = new String(new StringBuffer("compareVersions invalid version 1: ").append(v1)
                                        .append("  2: ").append(v2).toString());
                System.out.println(msg);
                throw new InstallException(new StringBuffer(msg).append(" exception ").append(nfe).toString());
            }

            // The first unequal part decides; later parts are never compared.
            if (retval == 0)
                continue;
            else
                break;
        }
        // The result is the raw difference, not just -1, 0 or 1, so callers test only its sign.
        return retval;
    }

    /**
       Find NWBOOT path.

       @return path in which NWSERVER directory resides
    */
    private String getBootPath() {
        // Returns the NWBOOT environment value, or C:\NWSERVER when it is null or blank.
        ToolKit tk = ToolKit.getDefaultToolKit();
        String bootPath = tk.getEnvironmentParam("NWBOOT");

        if (isEmpty(bootPath)) {
            bootPath = new String("C:\\NWSERVER");
        }

        return bootPath;
    }


    /**
       Returns number of health checks in this module
       @return int number of checks
    */
    public int getCheckCnt() {
        // Must stay equal to the number of indexes (0 to 13) handled by both getCheckInfo and
        // runCheck.
        return 14;
    }

    /**
       Returns information about a health check in this module
       @param int checkNum index of the health check
       @return HealthCheckInfo structure that defines the health check, or null for an unknown index.
    */
    public HealthCheckInfo getCheckInfo(int checkNum) {

        // Builds the descriptor for one check index, using the same numbering that runCheck uses.
        // Every check gets the LOCAL type and an empty dependency list, and the descriptor names
        // this class.
        String checkName = null, checkDesc = null;
        int type = -1;
        boolean hide = false;
        // The descriptor records this class's fully qualified name as a string.
        String hcClassName = "com.novell.application.install.server.checks.HealthCheckSoftware";
        String dependentHCList = "";
        InstallLocale il = new InstallLocale();

        // Indexes 1, 5, 7, 8 and 9 are marked hidden; all others are shown.
        switch( checkNum ) {

        case 0: //  Check that the OS Version is acceptable
            checkName = msgFile.getMessage("HealthCheckSoftware.OSVersionCheckName");
            checkDesc = msgFile.getMessage("HealthCheckSoftware.OSVersionCheckDescription");
            type = HealthCheckSoftware.LOCAL;
            break;

        case 1: // Check SFT III
            checkName = msgFile.getMessage("HealthCheckSoftware.SFT3CheckName");
            checkDesc = msgFile.getMessage("HealthCheckSoftware.SFT3CheckDescription");
            type = HealthCheckSoftware.LOCAL;
            hide = true;
            break;

        case 2: // Check if NICI needs to be requested
            checkName = msgFile.getMessage("HealthCheckSoftware.NICICheckName");
            checkDesc = msgFile.getMessage("HealthCheckSoftware.NICICheckDescription");
            type = HealthCheckSoftware.LOCAL;
            break;

        case 3: // Check for TCP/IP encryption
            checkName = msgFile.getMessage("HealthCheckSoftware.TCPIPEncryptionCheckName");
            checkDesc = msgFile.getMessage("HealthCheckSoftware.TCPIPEncryptionCheckDescription");
            type = HealthCheckSoftware.LOCAL;
            break;

        case 4:  // Check if the OS language matches that of the install
            checkName = msgFile.getMessage("HealthCheckSoftware.LanguageCheckName");
            checkDesc = msgFile.getMessage("HealthCheckSoftware.LanguageCheckDescription");
            type = HealthCheckSoftware.LOCAL;
            break;

        case 5: // Check if HCSS has been activated
            checkName = msgFile.getMessage("HealthCheckSoftware.HCSSCheckName");
            checkDesc = msgFile.getMessage("HealthCheckSoftware.HCSSCheckDescription");
            type = HealthCheckSoftware.LOCAL;
            hide = true;
            break;

        case 6: // perform product synchronization to new version
            checkName = msgFile.getMessage("HealthCheckSoftware.ProdSyncCheckName");
            checkDesc = msgFile.getMessage("HealthCheckSoftware.ProdSyncCheckDescription");
            type = HealthCheckSoftware.LOCAL;
            break;

        case 7: // Check for NSS volumes
            checkName = msgFile.getMessage("HealthCheckSoftware.NSSVolumeCheckName");
            checkDesc = msgFile.getMessage("HealthCheckSoftware.NSSVolumeCheckDescription");
            type = HealthCheckSoftware.LOCAL;
            hide = true;
            break;

        case 8: // Check that SSL is ready to be upgraded
            checkName = msgFile.getMessage("HealthCheckSoftware.SSLCheckName");
            checkDesc = msgFile.getMessage("HealthCheckSoftware.SSLCheckDescription");
            type = HealthCheckSoftware.LOCAL;
            hide = true;
            break;

        case 9: // Check that IP address is bound
            checkName = msgFile.getMessage("HealthCheckSoftware.IPCheckName");
            checkDesc = msgFile.getMessage("HealthCheckSoftware.IPCheckDescription");
            type = HealthCheckSoftware.LOCAL;
            hide = true;
            break;

        case 10: // Check third-party NLMs (virus scanner)
            // The virus-scanner check uses the same message key for both its name and its
            // description.
            checkName = msgFile.getMessage("HealthCheckSoftware.VirusScanner");
            checkDesc = msgFile.getMessage("HealthCheckSoftware.VirusScanner");
            type = HealthCheckSoftware.LOCAL;
            break;

        case 11: // Check certificates
            checkName = msgFile.getMessage("HealthCheckSoftware.CertificateCheck");
            checkDesc = msgFile.getMessage("HealthCheckSoftware.CertificateCheckDescription");
            type = HealthCheckSoftware.LOCAL;
            break;
        case 12:  // Check NSS pool size
            checkName = msgFile.getMessage("HealthCheckSoftware.NSSPoolSizeCheckName");
            checkDesc = msgFile.getMessage("HealthCheckSoftware.NSSPoolSizeCheckDescription");
            type = HealthCheckSoftware.LOCAL;
            break;

        case 13: // Check if NSS is initialised
            checkName = msgFile.getMessage("HealthCheckSoftware.NSSPartitionCheckName");
            checkDesc = msgFile.getMessage("HealthCheckSoftware.NSSPartitionCheckDescription");
            type = HealthCheckSoftware.LOCAL;
            break;

        default:
            // Any index outside 0 to 13 gets null instead of a descriptor.
            return null;
        }
        // Each field set below comes from the switch, apart from the constant class name and
        // dependency list.
        HealthCheckInfo hcInfo = new HealthCheckInfo();
        hcInfo.setName(checkName);
        hcInfo.setDescription(checkDesc);
        hcInfo.setClassname(hcClassName);
        hcInfo.setType(type);
        hcInfo.setDependentHealthChecks(dependentHCList);
        hcInfo.setCheckNum(checkNum);
        hcInfo.setHidden(hide);

        return hcInfo;

    }

    /**
     * Adds nothing, because none of these checks depends on another health check node.
     */
    public void setHealthCheckNode(HealthCheckNode node) {

        // No dependencies to add


    }

    /**
     * Returns the message left by the most recent check on this instance; the next runCheck clears
     * and overwrites it, so read it before running another check.
     */
    public String getStatus ()
    {
        return status;
    }

    /**
     * A string of only whitespace counts as empty, as does null.
     */
    private boolean isEmpty(String s) {
        if(s == null)
            return true;

        if(s.trim().equals(""))
            return true;

        return false;
    }

    /**
       runCheck performs the actual health check.
       @return int 0 if the check passed, otherwise a non-zero status (2 also for an unknown check)
    */
    public int runCheck(int checkNum, int priorStatus, String prevStatusMsg, String reason) {

        InstallLocale il = new InstallLocale();
        PropertiesMsgFile msgFile = new PropertiesMsgFile(il, "HealthCheck", null);
        // Starts at 2, so an index outside 0 to 13 returns 2 with an empty status.
        int retVal = 2;

        // Clearing status here makes a check that sets no message, such as checkSSL on other OS
        // types, report an empty string.
        status = "";

        // Each index calls exactly one private check, which sets status itself and returns 0, 1 or
        // 2.
        switch(checkNum) {
        case 0:  //  Check that the OS Version is acceptable
            retVal = checkOSVersion();
            break;

        case 1: // Check SFT III
            retVal = checkSFT3();
            break;

        case 2: // Check if NICI needs to be requested
            retVal = checkNICI();
            break;

        case 3: // Check for TCP/IP encryption
            retVal = checkTCPIPEncryption();
            break;

        case 4: // Check if the OS language matches that of the install
            retVal = checkLanguage();
            break;

        case 5: // Check if HCSS has been activated
            retVal = checkHCSS();
            break;

        case 6: // perform product synchronization to new version
            retVal = checkProdSync();
            break;

        case 7: // Check for NSS volumes
            retVal = checkNSSVolumes();
            break;

        case 8: // Check if SSL is ready to be upgraded
            retVal = checkSSL();
            break;

        case 9: // Check if IP is bound
            retVal = checkIPBound();
            break;
        case 10: // Check third-party NLMs
            retVal = checkThirdPartyNLMs();
            break;

        case 11: // certificates carried over?
            retVal = checkCertificates();
            break;

        case 12: // NSS pool size
            retVal = checkNSSPoolSize();
            break;

        case 13: // nss initialised?
            retVal = checkNSSPartition();
            break;
        default:
            break;
        }

        return retVal;

    }

    /**
       Combines two status values.

       @param    int current status value
       @param    int new status value
       @return   the combined status
    */

    private int
    takeWorstStatus (int stat1, int stat2)
        {
            // If the current status is 0, the new one is taken; if the pair is (2, 1), the result
            // is 1; otherwise the current status stays. For example, (0, 2) gives 2, (2, 1) gives
            // 1, and (1, 2) gives 1.
            int returnStat;

            returnStat = stat1;

            //  If the first is OK, use second one
            if (stat1 == 0)
                {
                    returnStat = stat2;
                }
            //  A status of 1 takes precedence over 2
            else if (stat1 == 2 && stat2 == 1)
                {
                    returnStat = stat2;
                }

            // A status of 1, once reached, is never replaced by either 0 or 2.
            return returnStat;

        }
}
