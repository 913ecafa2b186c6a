package com.novell.application.install.server.upgrade;

import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.NISByteArrayInputStream;
import com.novell.application.install.util.NISByteArrayOutputStream;
import com.novell.application.install.util.NetWareDos;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.RemoteResponse;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Runs install and upgrade steps against the server named in serverName. It copies support files
 * to the server and reads and writes CPData entries through the remote NLM proxy.
 */
public class ServerProxy { 

    String serverName;
    boolean ccs_copied;
    boolean dhcp_copied;
    boolean ds_prep_copied;
    boolean audit_copied;
    /**
     * This is the encoding used for CPData requests when the UTF8 calls are not available.
     */
    String characterEncoding = defaultCharacterEncoding;
    ToolKit tk;
    /**
     * Created lazily by remoteProxySetupWithWait before the first proxy command.
     */
    private RemoteNLMProxy rnp;
    /**
     * Checked before the SSL route is tried so that sslInitialize runs only while this is false.
     */
    private boolean sslInitialized = false;

    /**
     * Copies every file in subpath whose name ends with the extension, ignoring case, into
     * serverName/dstpath under its upper-case name. When useUpdate is false, subpath must not be
     * null. When it is true, a null subpath means the update path itself.
     */
    void copyDOSWildExt(String extension, String subpath, String dstpath, 
                        boolean useUpdate) {
        String currentEntry = null;
        FileLocation src,dst;

        boolean remoteInstall = false;
        // Remote copying is used only when REMOTEINSTALL equals "1", ignoring case. Any exception
        // while reading it leaves the local copy in use.
        try {
           if (tk.getEnvironmentParam("REMOTEINSTALL").equalsIgnoreCase("1")) {
             remoteInstall = true;
           }
        } catch (Exception e) {
          System.out.println("searchForFile ERROR: tk.getEnvironmentParam(\"REMOTEINSTALL\")");
        }

        String srcpath;   
        if (!useUpdate){
            // Construct path to source location
            srcpath = subpath.toUpperCase();
        } else {
          if (subpath != null) {
            srcpath = makeUpdatePath(subpath.toUpperCase());
          } else {
            srcpath = getUpdatePath();
          }
        }
        String xxx = extension.toUpperCase();
        if (remoteInstall) {
            try {
               NetWareDos nwdos = new NetWareDos(serverName,false,false);
               Enumeration list = nwdos.remoteDOSList(srcpath);
               // The first failing entry ends the loop, so later matching files are not copied.
               // The entry is only logged.
               while(list.hasMoreElements()){
                currentEntry = (String)list.nextElement();
                currentEntry = currentEntry.toUpperCase();
                if (currentEntry.endsWith(xxx)){
                    nwdos.copyFromDos(srcpath,
                                      currentEntry,
                                      serverName +"/" +dstpath,
                                      currentEntry);
                }
              }
            } catch (Exception e) {
              System.out.println("copyDOSWildExt copy failed" +currentEntry);

            }
        } else { // local install
             CopyEngine ce2 = new CopyEngine();
             src=new FileLocation();
             dst=new FileLocation();
             src.setPath(srcpath);
             dst.setPath(serverName +"/" +dstpath);
             try {
               // validate the source path
               src.validate(false,false);
             } catch (Exception e) {
               System.out.println("copyDOSWildExt validate failed");
               return;
             }
             try {
              Enumeration list = src.list();
              while(list.hasMoreElements()){
                currentEntry = (String)list.nextElement();
                currentEntry = currentEntry.toUpperCase();
                if (currentEntry.endsWith(xxx)){
                  ce2.copy(src,dst,currentEntry,currentEntry);
                }
              }
            } catch (Exception e) {
              System.out.println("copyDOSWildExt copy failed" +currentEntry);

            }
        }
    }


    /**
     * Asks for a response length of 256 by default.
     */
    public String copyFromCPData(String key) throws InstallException {
        return(copyFromCPData(key, 256));
    }

    /**
     * Reads the value for key from the server's CPData through proxy command 37. The response is
     * at most respLength bytes.
     */
    public String copyFromCPData(String key, int respLength) throws InstallException {
        NISByteArrayOutputStream bo = null;
        NISByteArrayInputStream bi = null;
        String response = null;
        byte[] buff;

        try {
            // remote install or upgrade
            if ( cpdataUTF8CallsAvailable()) {
                bo = new NISByteArrayOutputStream("UTF8");
            } else {
                bo = new NISByteArrayOutputStream(characterEncoding);
            }
            // A null key or zero length is rejected before the proxy is set up. Negative lengths
            // get through.
            if (key == null || respLength == 0) 
             throw new InstallException("Error input parameter missing: ");
            bo.putString(key);
            bo.putInt(respLength);

            byte[] buff1 = (byte[]) bo.toByteArray();
            buff = new byte[buff1.length];

            System.arraycopy(buff1, 0, buff, 0, buff.length);            
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new InstallException("Error output encoding: " + e);
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            throw new InstallException("Error out of bounds: " + e);
        }

        // send the command via the proxy....
        // we need to wait here for results!

        if (rnp == null) {
            boolean b = remoteProxySetupWithWait();
            if (b == false)
                throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);
        }

        // The response length sent is four more than the one requested, so the default 256 gives
        // 260.
        RemoteResponse rp = sendProxyCommandWithWait(37, buff, respLength + 4);
        System.out.println("copyFromCPData providerCode= " + rp.providerCode );

        // Returns null when the proxy gives no response data.
        if (rp.response!= null)
        {
            try {
                if ( cpdataUTF8CallsAvailable()) {
                   bi = new NISByteArrayInputStream("UTF8", rp.response);
                } else {
                   bi = new NISByteArrayInputStream(characterEncoding, rp.response);
                }
                response = bi.getString();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                throw new InstallException("Error output encoding: " + e);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                throw new InstallException("Error out of bounds: " + e);
            }
        }
      return(response);
    }

    /** put a password to the server's CPData database */
    public int copyPasswordToCPData(String key, String value) throws InstallException
    {
        return(copyToCPData(key, value, true));
    }

    /**
     * Writes key and value as plain data. The password variant is copyPasswordToCPData.
     */
    public int copyToCPData(String key, String value) throws InstallException
    {
        return(copyToCPData(key, value, false));
    }

    /**
     * On Windows (OS type 2) with the password flag set, this first tries the SSL route:
     * initialise, load the NLM, send, then sync with command 84. It returns 0 and marks the server
     * in CpData only when both sysCode and providerCode are 0. Any failed step falls through to
     * the CPData command below, so the value is still sent.
     */
    private int copyToCPData(String key, String value, boolean obfuscate) throws InstallException
    {
        int featureOn = 0;
        // OS type 2 is windows
        if(Util.getOSType() == 2)
            featureOn = 1;

        if (featureOn == 1 && obfuscate == true)
        {
            System.out.println("ServerProxy.copyToCPData:running on windows with obfuscation.");

            // if ssl has not been initialized, then init
            if (this.sslInitialized == false)
            {
                System.out.println("ServerProxy.copyToCPData:ssl was not initialized, doing init.");
                this.sslInitialize();
            }
            // if ssl is initialized then send password
            if (this.sslInitialized == true)
            {
                System.out.println("ServerProxy.copyToCPData:ssl was initialized, loading sslserv NLM.");
                // load the ssl server
                if (this.loadSSLservNLM() == true)
                {
                    System.out.println("ServerProxy.copyToCPData:ssl NLM was loaded, doing send.");
                    // send the secret pw data
                    if (this.sslSend(key, value) == true)
                    {
                        System.out.println("ServerProxy.copyToCPData:ssl send was ok, doing proxy cpData sync.");
                        // make sure we have proxy set up
                        if (rnp != null ||
                            (this.remoteProxySetupWithWait() == true) )
                        {
                            RemoteResponse rp = this.sendProxyCommandWithWait(84, null, 0);
                            System.out.println("ServerProxy.copyToCPData: SSL_CPDATA_SYNC providerCode = " + rp.providerCode);
                            // if no errors then it was ok
                            if (rp.sysCode == 0 && rp.providerCode == 0)
                            {
                                // ok, we are all done!
                                System.out.println("ServerProxy.copyToCPData:ssl transfer was successful.");
                                com.novell.application.install.util.CpData.setData(this.serverName, "1");
                                return(0);
                            }
                        }
                    }
                }
            }
            // fall through condition, use secret cpdata to transfer the secret
            // as we were unable to utilize the ssl path.
        }


        // remote install or upgrade
        NISByteArrayOutputStream bo = null;
        byte[] buff;
        try {
            if ( cpdataUTF8CallsAvailable()) {
                bo = new NISByteArrayOutputStream("UTF8");
            } else {
                bo = new NISByteArrayOutputStream(characterEncoding);
            }
            // A null key or value is written as an empty string, so the request always holds two
            // strings.
            if (key == null) 
                bo.putString("");
            else
                bo.putString(key);
            if (value == null)
                value = new String("");
            if(obfuscate)
            {
                // copy using secret cpdata instead
                com.novell.application.install.server.upgrade.UpgradeLib ulib =
                    new com.novell.application.install.server.upgrade.UpgradeLib();
                // The stored value is built from both key and value through upgradeConvert5 then
                // upgradeConvert6, with "UTF8" fixed here whatever encoding the stream uses. Key
                // may be null at this point even though an empty string was written to the stream.
                bo.putString(ulib.upgradeConvert6(ulib.upgradeConvert5(key, value, "UTF8")));
            }
            else
                bo.putString(value);

            byte[] buff1 = (byte[]) bo.toByteArray();
            buff = new byte[buff1.length];

            System.arraycopy(buff1, 0, buff, 0, buff.length);            
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
            throw new InstallException(new StringBuffer("Error output encoding: ").append(e).toString());
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            e.printStackTrace();
            throw new InstallException(new StringBuffer("Error out of bounds: ").append(e).toString());
        }

        if (rnp == null) {
            boolean b = remoteProxySetupWithWait();
            if (b == false)
                throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);
        }

        // Password writes use command 20 and plain writes use command 19, with no response length.
        // The caller gets providerCode back unchanged, and the SSL path returns 0.
        RemoteResponse rp;
        if(obfuscate)
        {
            rp = sendProxyCommandWithWait(20, buff, 0);
        }
        else
        {
            rp = sendProxyCommandWithWait(19, buff, 0);
        }
        System.out.println("copyToCPData providerCode= " + rp.providerCode );
        return(rp.providerCode);
     }

    /**
     * Copies matching files from getSourcePath() + separator + subpath to serverName/dstpath.
     * Names are matched and written in upper case. A failed validation of either path returns
     * quietly, and callers cannot tell.
     */
    void copyWildExt(String extension, String subpath, String dstpath) {
        FileLocation src, dst;

        String currentEntry = null;
        CopyEngine ce = new CopyEngine();
        src = new FileLocation();
        dst = new FileLocation();
        src.setPath(new StringBuffer(String.valueOf(getSourcePath())).append(getSourcePathSeparator())
                                                            .append(subpath).toString());
        dst.setPath(serverName + "/" + dstpath);
        try {
          // validate the source and dest path
          src.validate(false,false);
          dst.validate(false,true);
        } catch (Exception e) {
          System.out.println("copyWildExt validate failed");
          return;
        }

        // The first copy failure ends the loop and is only logged.
        try {
            String xxx = extension.toUpperCase();
            Enumeration list = src.list();
            while (list.hasMoreElements()){
                currentEntry = (String) list.nextElement();
                currentEntry = currentEntry.toUpperCase();
                if (currentEntry.endsWith(xxx)){
                    ce.copy(src,dst,currentEntry,currentEntry);
                } //end of if
            } //end of while
        }
        catch (Exception e) {
          System.out.println("copyWildExt copy failed"+currentEntry);
        }

        return;
    }

    /**
     * Copies auditjv.nlm and utiljv.nlm to SYS:/nis_tmp on the server only once per instance. When
     * a file turns up in the DOS location, NetWareDos copies it. Otherwise CopyEngine copies it
     * from the path the search recorded.
     */
    boolean copy_audit_file() {
      if (audit_copied) return true;
      try {
        CopyEngine ce = new CopyEngine();
        NetWareDos nwdos = new NetWareDos(serverName, false,false);
        // One vector serves both searches here. lastElement is read straight after each search, so
        // each copy uses the latest entry.
        Vector vec=new Vector();
        if (searchForFile("auditjv.nlm",
                              new StringBuffer("install")
                                  .append(getSourcePathSeparator())
                                  .append("javabin")
                                  .toString(),
                              "c:\\nwinst.tmp\\install\\javabin",
                              true,
                              vec)) {
                nwdos.copyFromDos((String) vec.lastElement(),
                                  "auditjv.nlm",
                                  new StringBuffer(String.valueOf(serverName))
                                      .append("/SYS:/nis_tmp").toString(),
                                  "auditjv.nlm");

        } else {
            ce.copy("auditjv.nlm", (String) vec.lastElement(),
                    new StringBuffer(String.valueOf(serverName)).append("/SYS:/nis_tmp").toString());
        }

        if (searchForFile("utiljv.nlm",
                              new StringBuffer("install")
                                  .append(getSourcePathSeparator())
                                  .append("javabin")
                                  .toString(),
                              "c:\\nwinst.tmp\\install\\javabin",
                              true,
                              vec)) {
                nwdos.copyFromDos((String) vec.lastElement(),
                                  "utiljv.nlm",
                                  new StringBuffer(String.valueOf(serverName))
                                      .append("/SYS:/nis_tmp").toString(),
                                  "utiljv.nlm");

        } else {
            ce.copy("utiljv.nlm", (String) vec.lastElement(),
                    new StringBuffer(String.valueOf(serverName)).append("/SYS:/nis_tmp").toString());
        }
      } catch (InstallException e) {
          System.out.println(new StringBuffer("Error copying auditjv.nlm, or utiljv.nlm ")
                                 .append(e.getMessage())
                                 .toString());
          return(false);
      }
      // Set only after both files are copied, so a failure leaves it false for a retry.
      audit_copied = true;
      return(true);
    }
 
   /**
    * Copies ccscheck.nlm to SYS:/nis_tmp once per instance. The DOS location it searches is
    * c:\nwinst.tmp.
    */
   boolean copy_ccs_file() {
      if (ccs_copied) return true;
      try {
        CopyEngine ce = new CopyEngine();
        NetWareDos nwdos = new NetWareDos(serverName, false,false);
        Vector vec=new Vector();
        if (searchForFile("ccscheck.nlm",
                              "install",
                              "c:\\nwinst.tmp",
                              true,
                              vec)) {
                nwdos.copyFromDos((String) vec.lastElement(),
                                  "ccscheck.nlm",
                                  new StringBuffer(String.valueOf(serverName))
                                      .append("/SYS:/nis_tmp").toString(),
                                  "ccscheck.nlm");

        } else {
            ce.copy("ccscheck.nlm", (String) vec.lastElement(),
                    new StringBuffer(String.valueOf(serverName)).append("/SYS:/nis_tmp").toString());
        }
      } catch (InstallException e) {
          System.out.println(new StringBuffer("Error copying ccscheck.nlm ")
                                 .append(e.getMessage())
                                 .toString());
          return(false);
      }
      ccs_copied = true;
      return(true);
    }

   /**
    * Copies dhcputil.nlm to SYS:/nis_tmp once per instance. No DOS path is given to the search.
    */
   boolean copy_dhcp_file() {
      if (dhcp_copied) return true;
      try {
        CopyEngine ce = new CopyEngine();
        NetWareDos nwdos = new NetWareDos(serverName, false,false);
        Vector vec=new Vector();
        if (searchForFile("dhcputil.nlm",
                              "install",
                              null,
                              true,
                              vec)) {
                nwdos.copyFromDos((String) vec.lastElement(),
                                  "dhcputil.nlm",
                                  new StringBuffer(String.valueOf(serverName))
                                      .append("/SYS:/nis_tmp").toString(),
                                  "dhcputil.nlm");

        } else {
            ce.copy("dhcputil.nlm", (String) vec.lastElement(),
                    new StringBuffer(String.valueOf(serverName)).append("/SYS:/nis_tmp").toString());
        }
      } catch (InstallException e) {
          System.out.println(new StringBuffer("Error copying dhcputil.nlm ")
                                 .append(e.getMessage())
                                 .toString());
          return(false);
      }
      dhcp_copied = true;
      return(true);
    }

   /**
    * Stages eDirectory prep files in SYS:/nis_tmp/dscheck: the zip is copied and unpacked, then
    * the .sch and .cfg files from sys/system/schema and its 88 folder are copied from the source
    * and update paths.
    */
   boolean copy_ds_prep_files() {
     // Returns early once the files are copied. The flag is set only when no InstallException
     // escapes, so a failed run can be retried.
     if (ds_prep_copied) return(true);
     try {
         NetWareDos nwdos = new NetWareDos(serverName, false, false);
         CopyEngine ce = new CopyEngine();
         Vector vec = new Vector();
         if (searchForFile("edirsys.zip",  //first copy source zip
                            new StringBuffer("products").
                               append(getSourcePathSeparator()).append("edir").
                               append(getSourcePathSeparator()).append("88").toString(),
                            null,
                            false,
                            vec)) {
             nwdos.copyFromDos((String) vec.lastElement(),
                                "edirsys.zip",
                                new StringBuffer(String.valueOf(serverName)).
                                    append("/SYS:/nis_tmp/dscheck").toString(),
                                "edirsys.zip");

         } else {
          ce.copy("edirsys.zip", (String) vec.lastElement(),
                  new StringBuffer(String.valueOf(serverName)).
                  append("/SYS:/nis_tmp/dscheck").toString());
         }

         // The zip must already be in SYS:/nis_tmp/dscheck before this runs. The -o switch lets
         // unzip overwrite files left by an earlier run.
         loadNLM("unzip.nlm -o sys:/nis_tmp/dscheck/edirsys.zip -d sys:/nis_tmp/dscheck");
         // copyWildExt and copyDOSWildExt only log their failures, so a failed schema or .cfg copy
         // still leaves ds_prep_copied set to true.
         copyWildExt(".sch",
                     new StringBuffer("sys").append(getSourcePathSeparator())
                     .append("system").append(getSourcePathSeparator())
                     .append("schema").toString(),
                     "SYS:/nis_tmp/dscheck/system/schema");
         copyWildExt(".sch",
                     new StringBuffer("sys").append(getSourcePathSeparator())
                     .append("system").append(getSourcePathSeparator())
                     .append("schema").append(getSourcePathSeparator())
                     .append("88").toString(),
                     "SYS:/nis_tmp/dscheck/system/schema");
         copyWildExt(".cfg",
                     new StringBuffer("sys").append(getSourcePathSeparator())
                     .append("system").append(getSourcePathSeparator())
                     .append("schema").toString(),
                     "SYS:/nis_tmp/dscheck/system/schema");
         copyWildExt(".cfg",
                     new StringBuffer("sys").append(getSourcePathSeparator())
                     .append("system").append(getSourcePathSeparator())
                     .append("schema").append(getSourcePathSeparator())
                     .append("88").toString(),
                     "SYS:/nis_tmp/dscheck/system/schema");

         // These copy from the update path with useUpdate set. They run after the copies from the
         // source path, so the update files are written last when names are the same.
         copyDOSWildExt(".sch",
                     "sys/system/schema",
                     "SYS:/nis_tmp/dscheck/system/schema",true);
         copyDOSWildExt(".sch",
                     "sys/system/schema/88",
                     "SYS:/nis_tmp/dscheck/system/schema",true);
         copyDOSWildExt(".cfg",
                     "sys/system/schema",
                     "SYS:/nis_tmp/dscheck/system/schema",true);
         copyDOSWildExt(".cfg",
                     "sys/system/schema/88",
                     "SYS:/nis_tmp/dscheck/system/schema",true);
     } catch (InstallException e) {
         System.out.println(new StringBuffer("Error copying ds prep files ")
                                .append(e.getMessage())
                                .toString());
         return(false);
     }

     ds_prep_copied = true;
     return(true);

   }

}
