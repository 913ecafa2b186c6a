/*
 * Bridges a Windows installer to a native helper library and to the directory client. Native
 * methods query and stop processes and services and return raw referral bytes, and Java methods
 * wrap those bytes in JCReferral objects and use JCContext connections to check logins, rights,
 * replica readiness and schema. Most directory methods run the same steps on a fresh JCContext:
 * set the base DN, resolve a name, optionally log in and authenticate, query, then log out and
 * free the context before returning. connectToReferral and connectToServerWithReplica hand
 * connected contexts to other methods, which then free them. The static initializer loads the
 * native library and creates the static CopyEngine that copyFiles uses, and the static
 * oldBadReferral is read and reset by isDSReadyToTalk.
 */
package com.novell.application.install.ndsnt;

import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.service.registry.RegistryException;
import com.novell.service.registry.RegistryKeyFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import novell.jclient.JCClassDef;
import novell.jclient.JCContext;
import novell.jclient.JCEntryInfoEmptyFieldException;
import novell.jclient.JCException;
import novell.jclient.JCInt;
import novell.jclient.JCLong;
import novell.jclient.JCNetworkAddress;
import novell.jclient.JCPartitionInfo;
import novell.jclient.JCReadFilter;
import novell.jclient.JCReferral;
import novell.jclient.JCReplicapointerValue;
import novell.jclient.JCTimestamp;
import novell.jclient.JCValue;
import novell.jclient.JClient;

/**
 * Instances carry no fields of their own; the only shared state is the two static fields
 * copyEngine and oldBadReferral, so every instance sees the same copy engine and the same pending
 * referral.
 */
public class JNDSINative
{
    /**
     * Runs once, when the class is first used. JClient.initialize runs before any JCContext can be
     * built. A missing native library only prints a banner and does not stop class loading, but
     * every native method, including installWinsockServiceClasses called a few lines below,
     * depends on that load having worked.
     */
    static
    {
        JClient.initialize();
        try
        {
            System.loadLibrary("JNDSINative");
        }
        catch (UnsatisfiedLinkError e)
        {
            System.out.println("********************************************\n" +
                "* The JNDSINative library cannot be found. *\n" +
                "* Please make sure the location of the\t\t*\n" +
                "* JNDSINative library is in the path.\t\t*\n" +
                "********************************************");
        }
        
        // Zero means success. The result only picks which message is printed; a failure does not
        // stop class loading or the CopyEngine setup after it.
        if (installWinsockServiceClasses() != 0)
            System.out.println("Couldn't install the Winsock Service Classes.");
        else
            System.out.println("Installed the Winsock Service Classes.");
        
        //
        // Initialize the CopyEngine.
        //
        copyEngine = new CopyEngine();
    }
    
    public native String getNTSystemName();
    public native String getNTSystemNameWithNDS();
    /**
     * Used by terminateProcess, waitForDsToCompleteTask and main to decide whether to wait, fail
     * or report; the process is named by its executable name, as main shows.
     */
    public native boolean isProcessRunning(String procName);

    //
    // Terminates the process and waits up to maxWaitTime minutes
    // for it to stop.
    //
    public boolean terminateProcess(String procName, int maxWaitTime) {
        // Returns true when the native kill succeeds and the process is then gone, either at once
        // or within maxWaitTime minutes as judged by DSInfo.waitForProcessToStop. Returns false
        // when the native kill itself fails or the wait runs out. The one-argument native overload
        // below does the actual termination.
        if (terminateProcess(procName)) {
            System.out.println("Terminated " + procName);
            if (isProcessRunning(procName)) {
                System.out.println(procName + " is still running.");
                // A new DSInfo is created just for this wait. The process is re-checked only when
                // isProcessRunning still reports it after the kill, so a process that stops at
                // once returns true without any waiting.
                if (new DSInfo().waitForProcessToStop(procName, maxWaitTime))
                    return true;
                System.out.println(procName + " would not stop after " +
                    maxWaitTime + " minutes.");
                return false;
            }
            return true;
        }
        System.out.println("terminateProcess(" + procName + ") failed.");
        return false;
    }

    /**
     * A true result alone does not show that the process has exited, which is why the two-argument
     * overload checks isProcessRunning afterwards.
     */
    public native boolean terminateProcess(String procName);

    public native boolean isServiceRunning(String serviceName);
    public native boolean stopService(String serviceName);
    public native boolean startService(String serviceName);
    /**
     * Takes one of the JSVC service types and one of the JSVC start types below, or JSVC_NO_CHANGE
     * for either, and returns one of the JSVC result codes.
     */
    public native int changeServiceConfig(String serviceName, int serviceType,
                                                         int                          startType);

    //
    // Service types, start types and return codes for changeServiceConfig().
    //
    public static final int JSVC_NO_CHANGE                   = 0;
    /**
     * The three service types are distinct bits, 1, 2 and 4.
     */
    public static final int JSVC_SERVICE_WIN32_OWN_PROCESS   = 1;
    public static final int JSVC_SERVICE_WIN32_SHARE_PROCESS = 2;
    public static final int JSVC_SERVICE_INTERACTIVE_PROCESS = 4;
    /**
     * Start types reuse the numbers 1, 2 and 4, so only the argument position in
     * changeServiceConfig tells a start type from a service type with the same value.
     */
    public static final int JSVC_SERVICE_AUTO_START          = 1;
    public static final int JSVC_SERVICE_DEMAND_START        = 2;
    public static final int JSVC_SERVICE_DISABLED            = 4;
    /**
     * Return codes of changeServiceConfig; only 0 means the change was applied.
     */
    public static final int JSVC_CONFIG_SUCCESS              = 0;
    public static final int JSVC_CONFIG_ERROR                = 1;
    public static final int JSVC_INVALID_ARG                 = 2;

    //
    // Referral types passed to getReferralData().
    //
    private static final int LOCAL_SERVER_REFERRAL  = 0;
    /**
     * connectToReferral treats any refType other than LOCAL_SERVER_REFERRAL as a tree referral, so
     * these two values are the only distinct choices.
     */
    private static final int TREE_REFERRAL          = 1;

    /**
     * Result codes of checkLoginAndServerName. Only one comes back per call; when several
     * container checks fail, the code set last wins, so missing create rights (8) is overwritten
     * by a containment failure (10).
     */
    public static final int JNDSI_JC_NO_ERROR             =  0;
    public static final int JNDSI_JC_CANT_RESOLVE_USER    =  1;
    public static final int JNDSI_JC_CANT_LOGIN           =  2;
    public static final int JNDSI_JC_CANT_RESOLVE_SERVER_OBJ  =  3;
    public static final int JNDSI_JC_SERVER_OBJ_EXISTS    =  4;
    public static final int JNDSI_JC_CANT_RESOLVE_SERVER_CONTAINER =  5;
    public static final int JNDSI_JC_CANT_AUTHENTICATE    =  6;
    public static final int JNDSI_JC_CANT_GET_EFF_PRIVS =  7;
    public static final int JNDSI_JC_NO_OBJECT_CREATE_RIGHTS    =  8;
    public static final int JNDSI_JC_NO_DS_WITH_REPLICA_FOUND    =  9;
    public static final int JNDSI_JC_INVALID_SERVER_CONTAINMENT =  10;

    /**
     * Returns the raw referral bytes for LOCAL_SERVER_REFERRAL or TREE_REFERRAL, or null when none
     * is available; the two getters below wrap the bytes.
     */
    private native byte[] getReferralData(int refType);

    public native String getLocalServerDN();
    /**
     * Wraps the native local-server referral bytes in a new JCReferral. Null bytes give a null
     * result, which connectToReferral, weHoldMasterOfAnyMultipleReplicaRing and isDSReadyToTalk
     * each test before use.
     */
    public JCReferral getLocalServerReferral() { 
        byte data[] = 
            getReferralData(LOCAL_SERVER_REFERRAL); 
        if (data == null)
            return (JCReferral) null;
        JCReferral referral = new JCReferral();
        referral.setReferral(data);
        return referral;
    }
    /**
     * Same wrapping as getLocalServerReferral, but for the tree referral.
     */
    public JCReferral getTreeReferral() { 
        byte data[] = 
            getReferralData(TREE_REFERRAL); 
        if (data == null)
            return (JCReferral) null;
        JCReferral referral = new JCReferral();
        referral.setReferral(data);
        return referral;
    }

    /**
     * Registry path read by getNDSServiceDisplayName from the machine-wide hive, with DISPLAY_NAME
     * as the value name under it.
     */
    static public final String NDS_SERVER_STR = 
        "SYSTEM\\CurrentControlSet\\Services\\NDS Server0";
    static public final String DISPLAY_NAME = "DisplayName";
    
    //
    // CopyEngine object for copying files.
    //
    public static CopyEngine copyEngine; 

    /**
     * Returns a connected JCContext that the caller must free, or null. A null referral returns
     * before any context is created; on a connect failure the context is freed here, so a null
     * result never leaves the caller anything to free.
     */
    public JCContext connectToReferral(int refType) {
        System.out.println("connectToReferral() called...");
        JCReferral referral = null;
        if (refType == LOCAL_SERVER_REFERRAL)
            referral = getLocalServerReferral();
        else
            referral = getTreeReferral();
        if (referral == null) {
            System.out.println("Referral is null!");
            return (JCContext) null;
        }
        JCContext ctx = new JCContext();
        try {
            // Set before connect, with the same argument used by every other DN lookup in this
            // class, so later name resolution on this context behaves like theirs.
            ctx.setBaseDN(null, "11..+=*\\");
            ctx.connect(0, referral);
            System.out.println("Connected to referral: " +
                ctx.getServerName());
        } catch (JCException je) {
            System.out.println("Connect via referral failed " + 
                referral.toString() + " : " + je);
            ctx.free();
            return (JCContext) null;
        }
        return ctx;
    }

    //
    // In the case where the local server does not have a replica,
    // this function also connects to the tree or to the developer's
    // choice of server (only if necessary).
    //
    public JCContext connectToServerWithReplica(
        String serverDN,
        String contextDN,
        JCNetworkAddress networkAddr) {

        // Tries up to four targets in order and returns the first usable context, which the caller
        // must free: the local server if it holds a replica for the parent container of serverDN
        // (with contextDN as the fallback lookup name), then the tree referral with no replica
        // check, then serverDN by name, then networkAddr. When every attempt fails, the context is
        // freed and null is returned.
        System.out.println("connectToServerWithReplica() called...");
        JCContext ctx = null;

        //
        // Create an objectParent string to pass to the
        // currentServerHasReplica() function.  This string represents
        // the containment wrapper of the object.
        //
        int dotloc = serverDN.indexOf('.');
        // A leading dot is dropped first so the parent is cut at the first real separator.
        // Example: ".srv.ou.org" becomes "srv.ou.org", dotloc is 3, and objectParent is ".ou.org",
        // which keeps its leading dot. serverDN must contain a dot after any leading one, or
        // substring receives -1 and throws.
        if (dotloc == 0) {
            serverDN = serverDN.substring(1);
            dotloc = serverDN.indexOf('.');
        }
        String objectParent = serverDN.substring(dotloc);

        ctx = connectToReferral(LOCAL_SERVER_REFERRAL);
        if (ctx != null) {
            System.out.println("Connected to local server.");
            if (currentServerHasReplica(ctx, objectParent, contextDN))
            {
	        System.out.println("Local server has a replica.");
                return ctx;
            }
            else
	        System.out.println("Local server has no replica.");
        }
        else
	    System.out.println("Connect to local server referral failed.");

        // The local context is freed here when it connected but lacked a replica, before ctx is
        // replaced by the tree attempt.
        if (ctx != null)
            ctx.free();
        ctx = connectToReferral(TREE_REFERRAL);
        if (ctx != null) {
            // The tree connection is accepted as is; currentServerHasReplica is not called for it.
            System.out.println("Connected to tree.  It has a replica.");
            return ctx;
        }
        else
	    System.out.println("Connect to tree referral failed.");

        // 
        // Make sure there is a valid ctx.
        //
        if (ctx == null)
            ctx = new JCContext();
        //
        //  Connect to the alternate server.
        //
        try {
            // ctx is always null after the failed tree attempt, so this is a fresh context. The
            // same context is kept for the networkAddr attempt below if this one fails or lacks a
            // replica.
            ctx.setBaseDN(null, "11..+=*\\");
            ctx.connect(serverDN);
	    System.out.println("Connected to " + serverDN + ".");
            if (currentServerHasReplica(ctx, objectParent, contextDN)) {
                System.out.println(serverDN + " has a replica.");
                return ctx;
            }
            else
                System.out.println(serverDN + " has no replica.");
        } catch (JCException e0) {
	    System.out.println("Connect to " + serverDN + " failed.");
        }

	// With no address there is nothing further to try, so the context from the serverDN attempt is
	// freed and null returned.
	if (networkAddr == null) {
            ctx.free();
            return null;
        }

        //
        // Connect to the alternate IP addr.
        //
        try {
	    // Reuses the context from the serverDN attempt instead of creating a new one; a failure
	    // here falls through to the final free.
	    ctx.connect(0, networkAddr);
	    System.out.println("Connected to " + networkAddr);
            if (currentServerHasReplica(ctx, objectParent, contextDN))
            {
                System.out.println(networkAddr + " has a replica.");
                return ctx;
            }
            else
	        System.out.println(networkAddr + " has no replica.");
        } catch (JCException e0) {
	    System.out.println("Connect to " + networkAddr + " failed.");
        }

	ctx.free();
	return null;
    }

    /**
     * Drops the connections made through oldRef and then removes that referral from the BAC, in
     * that order; the removal is only attempted after clearReferralConns succeeds. Returns true
     * only when both calls succeed and false for a null referral or either failure. The scratch
     * context is freed in the finally block on every path, including the early returns.
     */
    public boolean clearConnsAndBAC(JCReferral oldRef) {
        boolean retCode = false;
	JCContext ctx = new JCContext();
	
	System.out.println("clearConnsAndBAC() called.");
	try {
            if (oldRef == null) {
                System.out.println("referral = null.");
                return retCode;
            } else { 
                try {
                    ctx.clearReferralConns(oldRef);
                    try {
                        ctx.removeReferralFromBAC(oldRef);
                        retCode = true;
                    } catch (JCException je1) {
                        System.out.println("<J> removeReferralFromBAC() failed: " + je1);
                        return false;
                        
                    }
                } catch (JCException je0) {
                    System.out.println("<J> clearReferralConns() failed: " + je0);
                    return false;
                }
            }
        } finally {
            ctx.free();
            ctx = null;
        }
        return retCode;
    }

    /**
     * Decides whether the server behind ctx holds a replica by mapping a name to an entry ID there
     * and reading that entry's replica type. objectParent is tried first and objectDN only when
     * that lookup fails, so the answer concerns whichever entry resolved. Any lookup or read
     * failure gives false. The context is neither freed nor replaced here; it stays with the
     * caller.
     */
    public boolean currentServerHasReplica(
	JCContext	ctx,
        String          objectParent,
        String          objectDN)
    {
        System.out.println("currentServerHasReplica() called...");
	try {
            // Inside the same try as the first lookup, so a failing setBaseDN also falls through
            // to the objectDN attempt.
            ctx.setBaseDN(null, "11..+=*\\");
	    ctx.nameToID(1, objectParent);
        } catch (JCException je) {
	    System.out.println("<J> nameToID for " + objectParent +
                " failed: " + je);
            try {
	        ctx.nameToID(1, objectDN);
	        System.out.println("nameToID for " + objectDN +
                    " succeeded.");
            } catch (JCException je1) {
                System.out.println("<J> nameToID for " + objectDN +
                    " failed: " + je1);
	        return false;
            }
        }

	// getEntryInfo reads the entry chosen by the nameToID that succeeded above; an empty field is
	// treated the same as a failed read and gives false.
	try {
            // Replica type 3 means this server holds no replica.
            if (JClient.getEntryInfo(ctx, 1024).getReplicaType() == 3) {
		System.out.println("There is NO replica on this server.");
                return false;
            }
            else {
		System.out.println("There IS a replica on this server.");
                return true;
            }
	} catch (JCException je) {
	    System.out.println("<J> getEntryInfo() for Replica Type failed: " + je);
	    return false;
	} catch (JCEntryInfoEmptyFieldException jeief) {
	    System.out.println("<J> getEntryInfo() for Replica Type failed (empty field): " + jeief);
	    return false;
	}
    }


    /**
     * Waits for a helper process to produce target and then reads it: an empty file means success
     * and null is returned, a non-empty file's first line is returned as the process's error text.
     * Failures throw Exception carrying localized text: the process not starting within four
     * minutes, exiting before target appears, the wait passing maxWaitTime minutes, or an
     * unreadable or blank error file. Once the wait loop has ended, the finally block deletes
     * target whatever the outcome.
     */
    public String waitForDsToCompleteTask(
        File    target,
        int     maxWaitTime,
        String  procName) throws Exception {

        System.out.println("waitForDsToCompleteTask() called...");

        //
        // Create the install Locale and error file.
        //
        InstallLocale installLocale = new InstallLocale();
        // Loaded before any waiting so each failure branch below can build its localized message,
        // with the process name or file name filling the placeholder.
        PropertiesMsgFile errorFile = new PropertiesMsgFile(installLocale, "NDSInstallMsg");

	if (isProcessRunning(procName) == false) { 
            DSInfo dsInfo = new DSInfo();
            // The start wait is fixed at four minutes, independent of maxWaitTime.
            int procWaitTime = 4;
	    System.out.println(procName +  " is NOT running yet... " +
                "we'll wait a bit.");

            if (dsInfo.waitForProcessToStart(procName, procWaitTime) == false) {
                System.out.println(procName + " would not start " +
                    "after " + procWaitTime + 
                    " minute(s).");
                String[] replaceString = { procName } ;

                throw new Exception(errorFile.getMessage("NDSInst.wontStart",
                    replaceString));
            }

	}
        // Wait for maxWaitTime minutes.
        int numSeconds = 60 * maxWaitTime;
        // minutesElapsed only feeds the progress message; the timeout itself is driven by
        // numSeconds counting down once per one-second pass.
        int minutesElapsed = 0;

	System.out.println(procName + " is now running.");
        System.out.println("Waiting for " + procName +
            " to complete its task.");
	
        
        // Each pass checks the process is still alive before sleeping, so an early exit is
        // reported without waiting for the timeout. Trace with maxWaitTime 2: numSeconds starts at
        // 120, the first pass leaves 119, the pass that leaves 60 prints Minute 1, and the pass
        // that reaches 0 throws timedOut, about two minutes in. A maxWaitTime of 0 or less times
        // out after one sleep; a target that already exists skips the loop.
        while (target.exists() == false) {
            String[] replaceString = { procName };

	    if (isProcessRunning(procName) == false) {
	        System.out.println(procName + " has exited!");
                
                throw new Exception(errorFile.getMessage("NDSInst.processExited",
                    replaceString));
                
            }

            // Sleep for 1 second.
            try { Thread.sleep(1000); } catch (Exception e) {}    

            // Give up after maxWaitTime minutes.
            if (--numSeconds <= 0) {
	        System.out.println("Time's up.  Won't wait any longer.");
                throw new Exception(errorFile.getMessage("NDSInst.timedOut",
                    replaceString));
            }
            
            // Print out the time spent waiting.  
            if ((numSeconds % 60) == 0) { 
                ++minutesElapsed;

                System.out.println("Minute " 
                    + minutesElapsed + ": " + target.getName() + 
                    " does not exist yet...");
            }
        }

	String retString = null;
	try {
	    // The loop only ends with target present, so this branch runs only if the file disappears
	    // between the loop's last check and this one.
	    if (target.exists() == false) {
	        System.out.println(errorFile.getMessage("NDSInst.unrecognizedError"));
                throw new Exception(errorFile.getMessage("NDSInst.unrecognizedError"));
            }
	    System.out.println(target.getName() + " exists.");
	    System.out.println("Sleeping for a few seconds...");
	    // The length is read only after this 12-second pause, so a file still being written is
	    // judged by its size after the pause.
	    try { Thread.sleep(12000); } catch (Exception e) {}    
            // If the file exists and is zero size, then our
            // task was successful.  Return null.
            System.out.println("File Length = " + target.length());
            // Zero length means success; any content means the first line is the error text handed
            // back to the caller.
            if ( target.length() > 0) {
                String[] replaceString = { target.getName() };
                // If the file exists and is NOT zero size, then
                // it holds an error string.  Read its first line,
                // delete the file, and return that line.
                System.out.println(target.getName() + " exists and contains an error message.");

                try {
                    // The reader is closed in the inner finally even when readLine throws, and
                    // that IOException then maps to cantReadFile below.
                    BufferedReader bufferedReader = new BufferedReader(
                        new FileReader(target));
                    try {
                        retString = bufferedReader.readLine();
                    } finally {
                        bufferedReader.close();
                    }
                    // A first line that reads back null or empty is reported as cantReadFile, the
                    // same as an I/O failure.
                    if (retString == null || retString.equals("")) {
                        System.out.println(
                            "DS could NOT complete its task, but we could not read the error.");
                        // This Exception is not an IOException, so it passes the catch below
                        // unchanged and leaves through the outer finally, which still deletes
                        // target.
                        throw new Exception(
                            errorFile.getMessage("NDSInst.cantReadFile", 
                            replaceString));
                    }
                } catch (IOException ioe) {
                    System.out.println(
                        "Can't open or read file " + target.getName());
                    throw new Exception(
                        errorFile.getMessage("NDSInst.cantReadFile", 
                        replaceString));

                }
            }
            else {
	        System.out.println("DS task was successful.");
                retString = null;
            }
        }
        finally {
            // Runs on success and on every exception from the reading block, so target is removed
            // either way; a failed delete is only logged and does not change the result.
            if (target.delete())
                System.out.println("Deleted " + target.getName());
            else
                System.out.println("Could not delete " + target.getName());
        }
        // null for success; otherwise the non-empty first line read from target.
        return retString;
    }

    /**
     * Checks the inputs for adding a server: resolves and logs in as userDN, then tests whether
     * serverDN already exists. If it does not, it resolves the intended parent container,
     * authenticates, and checks the user's entry rights there and whether an 'NCP Server' object
     * may live in it. Returns one JNDSI_JC code: SERVER_OBJ_EXISTS when serverDN resolves,
     * NO_ERROR only when the container checks all pass. If userDN cannot be resolved at first, the
     * method gets a context from connectToServerWithReplica and retries once.
     */
    public int checkLoginAndServerName(
        String serverDN,
        String userDN,
        String passwd) {

	JCContext ctx = new JCContext();
        // Starts at NO_ERROR and is overwritten by each failing check; whatever it holds when the
        // finally block runs is the result.
        int retCode = JNDSI_JC_NO_ERROR;

	System.out.println("checkLoginAndServerName(" + serverDN + ", " +
            userDN + ", xxxx) called.");

        try {
            // We first just resolve to the user to see if
            // the DN s/he gave us is viable, then continue
            // with the connection, etc.
            try {
                ctx.setBaseDN(null, "11..+=*\\");
                // The first resolve uses a plain new context; on failure that context is freed and
                // the resolve is retried through a server found to hold a replica.
                ctx.resolve(4, userDN);
            } catch (JCException jce) {
                System.out.println("Can't resolve " + userDN + " : " + jce);
                ctx.free();
                // serverDN supplies the parent container whose replica is sought, and userDN is
                // the fallback lookup name for that check. When this returns null, the finally
                // block's null check keeps it from being freed.
                ctx = connectToServerWithReplica(serverDN, userDN, null);
                if (ctx == null)
                {
                    System.out.println("Can't connect to server with replica.");
                    retCode = JNDSI_JC_CANT_RESOLVE_USER;
                    return retCode;
                }
                try {
                    ctx.resolve(4, userDN);
                } catch (JCException jce1) {
                    System.out.println("Can't resolve " + userDN + " : " + jce1);
                    retCode = JNDSI_JC_CANT_RESOLVE_USER;
                    return retCode;
                }
            }

	    try {
	        ctx.login(passwd);

	        try {
	            // If serverDN resolves, the server object already exists and every container check
	            // is skipped.
	            ctx.resolve(66, serverDN);
                    retCode = JNDSI_JC_SERVER_OBJ_EXISTS;
                } catch (JCException je0) {
                    //
                    // Make sure that the object can be created by this 
                    // user at this server container.
                    //
                    System.out.println("<J> Server doesn't exist: " + je0);
                    //
                    // Get the container of the server object.
                    //
                    int dotloc = serverDN.indexOf('.');
                    // Same parent derivation as connectToServerWithReplica: a leading dot is
                    // stripped, then the text from the first dot on is kept, so "srv.ou.org" gives
                    // ".ou.org".
                    if (dotloc == 0) {
                        serverDN = serverDN.substring(1);
                        dotloc = serverDN.indexOf('.');
                    }
                    String objectParent = serverDN.substring(dotloc);
	            try {
                        ctx.resolve(66, objectParent);
                        try {
                            // Authentication follows the container resolve and precedes the rights
                            // query, and each of the three steps maps its failure to its own code.
                            ctx.authenticate();

                            try {
	                        long rights = ctx.getEffectivePrivileges(
                                    userDN, "[Entry Rights]");
                                // Only bit 0x0002 of the [Entry Rights] value is tested. When it
                                // is clear the code becomes NO_OBJECT_CREATE_RIGHTS, but the
                                // containment check still runs and can overwrite it.
                                if ((rights & 0x0002) == 0) {
                                    retCode = JNDSI_JC_NO_OBJECT_CREATE_RIGHTS;
                                }

                                // Check to see if we are allowed to have
				// an "NCP Server" object in this container.
				//
				try {
				    System.out.println("Getting containment list...");
                                    // The scan stops at the first exact, case-sensitive match of
                                    // 'NCP Server'; no match sets INVALID_SERVER_CONTAINMENT.
                                    String[] l = JClient.listContainableClasses(ctx);

				    int length = l.length;
				    boolean legal = false;
				    System.out.println("length = " + length);
				    for (int i = 0; i < length; i++) {
				        System.out.println("l[" + i + "] = " + l[i]);
				        if (l[i].equals("NCP Server")) {
				            legal = true;
					    System.out.println("NCP Server class type is allowed here!");
					    break;
				        }
				    }
				    if (legal == false) {
				        System.out.println("NCP Server class type is NOT allowed here!");
				        retCode = JNDSI_JC_INVALID_SERVER_CONTAINMENT;
				    }
				} catch (JCException je) {
				    System.out.println("<J> Can't get containable classes: " + je);
				    // A failed lookup of containable classes is reported as invalid containment
				    // rather than as a separate error.
				    retCode = JNDSI_JC_INVALID_SERVER_CONTAINMENT;
				}

                            } catch (JCException je) {
                                System.out.println("<J> Can't get effective privileges: " + je);
                                retCode = JNDSI_JC_CANT_GET_EFF_PRIVS;
                          }
                      } catch ( JCException je) {
                          System.out.println("<J> Can't authenticate: " + je);
                          retCode = JNDSI_JC_CANT_AUTHENTICATE;
                      }
	            } catch ( JCException je) {
                        System.out.println("<J> Can't resolve server container: " + je);
	                retCode = JNDSI_JC_CANT_RESOLVE_SERVER_CONTAINER;
                    }
                }
	    } catch ( JCException je) {
                System.out.println("<J> Can't login: " + je);
                retCode = JNDSI_JC_CANT_LOGIN;
            }
        } finally {
            // Because the return sits in finally, the method returns retCode on every path after
            // freeing any context, and an unchecked exception thrown above is discarded rather
            // than propagated.
            System.out.println("finally clause called.");
            if (ctx != null)
	        ctx.free();
            return retCode;
        }
    }

    /**
     * Returns true when every replica of the partition holding objectDN's parent container is in a
     * state the code accepts, and the ring has at least three replicas or at least one master. It
     * resolves the parent, reads its partition root, reads the root's Replica attribute, then
     * connects to each replica's server in turn and reads the replica state there. Any failure,
     * unreachable server or listed state gives false at once. One context is reused for every
     * connection and freed in finally.
     */
    public boolean areReplicasReady(
        String objectDN) {  // A container OR server obj DN.

	JCContext   ctx = new JCContext();
	
        System.out.println("areReplicasReady() called.");
        //
        // Resolve to the parent container of objectDN, find the root
        // of its partition, then check every replica of that partition.
        //
        if (objectDN.indexOf('.') == 0)
            objectDN = objectDN.substring(1);
        // Example: "srv.ou.org" gives ".ou.org". objectDN needs a dot after any leading one; this
        // runs before the try, so a failing substring is not caught by it.
        String objectParent = 
            objectDN.substring(objectDN.indexOf('.'));
	System.out.println("objectParent = " + objectParent);

            try {
                ctx.setBaseDN(null, "11..+=*\\");
                ctx.resolve(66, objectParent);

                StringBuffer partitionRootDN = null;
                try {
                    // The partition root comes from the container's entry info; a failed read or
                    // an empty field ends the check with false.
                    partitionRootDN = JClient.getEntryInfo(
                        ctx, 16384).getPartitionRootDN();
                    System.out.println("Partition root DN = " + partitionRootDN);
                } catch (JCException je) {
                    System.out.println("<J> getEntryInfo() for Partition Root failed: " + je);
                    return false;
                } catch (JCEntryInfoEmptyFieldException jeief) {
                    System.out.println("<J> getEntryInfo() for Partition Root failed (empty field): " + jeief);
                    return false;
                }

                try {
                    // Moving to the partition root makes it the entry whose Replica attribute is
                    // read next.
                    ctx.resolve(66, partitionRootDN);
                } catch (JCException jce) {
		    System.out.println("<J> Can't resolve to Partition Root: " + jce);
                    return false;
                }

		//
		// Now we read the 'Replica' attribute.  The read should
		// return multiple values of type SYNTAX_REPLICA_POINTER (16).
		// Walk through them, get the referral from the
		// replicaPointer object, then connect to it and check
		// the state of that replica.
		//
		JCValue[] replicaPointerValues = null;
		int numReplicas = 0;
		try {
		    // Reads every value of the Replica attribute. Only the first value's syntax is
		    // compared with 16, and the loop below then treats every value as a
		    // JCReplicapointerValue.
		    replicaPointerValues = JClient.readEntry(
			ctx, (long)1, new JCReadFilter(
			    false, new JCTimestamp(), 
				new String[] { new String("Replica"), null })); 

		    numReplicas = replicaPointerValues.length;
		    if (numReplicas < 1 || 
			replicaPointerValues[0].syntax != 16) {
		        System.out.println("There are NO 'Replica' values or they're not SYNTAX_REPLICA_POINTER!");
			return false;
		    }
		    System.out.println("Number of replicas = " + numReplicas);
		} catch (JCException je) {
		    System.out.println("<J> Read of 'Replica' attribute failed: " + je);
		    return false;
		}

		// Counts values whose replica type is 0; it is used only by the final check after the
		// loop.
		int masterReplicas = 0;
		for (int i = 0; i < replicaPointerValues.length; i++) {
		     String valString = (new String(replicaPointerValues[i].toString()));
		     JCReplicapointerValue replicaPointerValue = 
			(JCReplicapointerValue) replicaPointerValues[i];
		     System.out.println("ReplicaPointerValue serverDN = " +
				replicaPointerValue.getServerDN());
		     // Replica type 0 is a master replica.
		     if (replicaPointerValue.getReplicaType() == 0) 
			 ++masterReplicas;

		    // Each replica's referral reconnects the shared context to that replica's server; a
		    // server that cannot be reached counts as not ready and ends the check.
		    JCReferral referral = replicaPointerValue.getReferral();
		    try {
	                // Connect to the server holding this replica.
	                ctx.connect(0, referral);
			System.out.println("Connected to referral.");
		    } catch (JCException je) {
			System.out.println("<J> Connect to referral failed " + 
			    referral.toString() + " : " + je);
			System.out.println("The server may be down.");
			return false;
		    }

		    try {
			// The partition root is looked up on the newly connected server so the entry info read
			// below concerns that server's copy of the partition.
			ctx.nameToID(
			 1,
                         partitionRootDN);

		    } catch (JCException je) {
			
		        System.out.println("<J> nameToID failed: " + je);
			return false;
		    }

		    JCNetworkAddress connectedAddr = null;
		    try {
		        // The address is only logged, but a failure to read it still ends the check with
		        // false.
		        connectedAddr = ctx.getConnectedAddress();
			System.out.println("connectedAddr = " + connectedAddr);
		    } catch (JCException je) {
		        System.out.println("<J> getConnectedAddress()failed: " + je);
                        return false;
		    }

		    int replicaState = -1;
		    try {
		        // Error -641 is accepted and treated as state 0, the same as ON; any other error,
		        // or an empty field, gives false.
		        replicaState = JClient.getEntryInfo(ctx, 524288).getReplicaState();
		    } catch (JCException je) {
		        if (je.getErrorCode() != -641) {
		            System.out.println("<J> getEntryInfo() for Replica State failed: " + je);
                            return false;
				    }
		        else {
			    System.out.println("Got -641 : must be 4.x server.");
			    replicaState = 0;
		        }
		    } catch (JCEntryInfoEmptyFieldException jeief) {
		        System.out.println("<J> getEntryInfo() for Replica State failed (empty field): " + jeief);
                        return false;
		    }

		    if (replicaState == 0)
			System.out.println("replica state = ON");
		    else
			System.out.println("Replica state = " + replicaState);

		    // These states mean the replica is not ready yet.
		    if (replicaState == 1 ||
			replicaState == 6 ||
			replicaState == 3 ||
			replicaState == 4 ||
			replicaState == 5 ||
			replicaState == 8 ||
			replicaState == 64 ||
			replicaState == 65 ||
			replicaState == 66 ||
			replicaState == 80 ||
			replicaState == 81 ||
			replicaState == 48 ||
			replicaState == 49) {
			// The first replica in a listed state ends the whole check, so later replicas are not
			// visited; states not listed, including 0, let the loop move to the next replica.
			return false;
		    }
		}

		// Example: two replicas with no type 0 among them return false, while three replicas with
		// no master, or a single master replica alone, return true.
		if ((numReplicas < 3) &&
		   (masterReplicas < 1)) {
		    return false;
		}
		return true;
	    } catch (JCException je) {
                System.out.println("<J> Can't resolve to objectDN container: " + je);
                return false;
            }
	    finally {
		System.out.println("'finally' clause (freeing context).");
	        // Frees the one context used for every replica connection, on every return from the
	        // try.
	        ctx.free();
	    }
    }

    /**
     * Logs in as adminDN, connects to the local server, lists the partitions it holds, and returns
     * true at the first partition where it holds the master (replica type 0) and that partition's
     * Replica attribute has more than one value. Partitions where setEntryID fails, or whose
     * Replica values are missing or of another syntax, are skipped. A failed read of the attribute
     * ends the check with false, as do a missing local referral or DN and failures to resolve, log
     * in, connect or authenticate.
     */
    public boolean weHoldMasterOfAnyMultipleReplicaRing(
        String  adminDN,
        String  passwd) {
        //
        // This function will determine whether the local server
        // holds the master of any replica rings where more than
        // one replica is present.
        //
        boolean retCode = false;

        String localServerDN = getLocalServerDN();
        JCReferral localServerRef = getLocalServerReferral();
        JCContext  ctx = new JCContext();
        // Set only after login succeeds, so the finally block logs out only a session that was
        // actually opened.
        boolean entryRet = false;
        // Debug
        System.out.println("weHoldMasterOfAnyMultipleReplicaRing() called.");
        System.out.println("Local Server DN = " + localServerDN);
        System.out.println("LocalRef = " + localServerRef);
        try {
            if (localServerRef == null) {
                System.out.println("localRef is null!");
                return retCode;
            }

            // Debug
            System.out.println("getSize() = " + localServerRef.getSize());
            System.out.println("getCount() = " + localServerRef.getCount());

            if (localServerDN == null) {
                System.out.println("There is no local NDS Server!");
                return retCode;
            } 
            
            //
            // Resolve to the admin user.
            //
            try {
                ctx.setBaseDN(null, "11..+=*\\");
                ctx.resolve(66, adminDN);
            } catch (JCException je) { 
                System.out.println("<J> Can't resolve user: " + adminDN + ": " + je);
                return retCode;
            }
            try {
	        ctx.login(passwd);
                entryRet = true;
            } catch (JCException je) {
                System.out.println("<J> Can't login: " + je);
                return retCode;
            }

            try {
                // The logged-in context moves to the local server, by its referral first and, if
                // that fails, by its DN; authentication then runs on whichever connection
                // succeeded.
                ctx.connect(0, localServerRef);
                System.out.println("Connected to local referral."); 
            } catch (JCException je0) {
                System.out.println("<J> Connect to local referral failed " + 
                    localServerRef.toString() + je0);
                // 
                // Try to connect to the serverDN if that doesn't work.
                //
                System.out.println("Trying connect to serverDN ...");
                try {
                    ctx.connect(localServerDN);
                    System.out.println("Connected to " +
                        ctx.getServerName());
                }catch (JCException je1) {
                    System.out.println("<J> Connect to local server DN failed " + 
                        localServerRef.toString() + 
                        je1);
                    return retCode;
                }
            }

            try {
                ctx.authenticate();
            } catch (JCException jce) {
                System.out.println("<J> Can't authenticate: " + jce);
                return retCode;
            }

            JCPartitionInfo[] partitionInfo = null;
            int numPartitions = 0;
            try {
                // Partitions are listed for the local server's DN on the connection just
                // authenticated; a failure here ends the whole check with false.
                partitionInfo = JClient.listPartitions(
                    ctx, (long)0, localServerDN);
                numPartitions = partitionInfo.length;
                System.out.println("We have " +
                    numPartitions + 
                    " partition(s)");
            } catch (JCException je) {
                System.out.println("<J> listPartitions() failed: " + je);
                return retCode;
            }

            for (int i = 0; i < numPartitions; i++) {
	        // Replica type 0 is a master replica.
	        if (partitionInfo[i].getReplicaType() != 0) {
		    System.out.println("We don't hold the master of this ring.");
                    continue;
		}
	        System.out.println("We hold the master of this ring.");

                // Get the partitionID (entryID).
                long partitionID = partitionInfo[i].getPartitionID();
                System.out.println("Partition ID = " + partitionID);
                try {
                    // Set the baseEntryID variable to be the partition ID:
                    ctx.setEntryID(partitionID);
                    System.out.println("Set entry ID to " + partitionID);
                } catch (JCException je0) {
                    System.out.println("<J> setEntryID() failed: " + je0);
                    continue;
                }

                // Counted per partition; a master partition with a single Replica value does not
                // stop the loop, so the next partition is tried.
                int numReplicas = 0;
                try {
                    JCValue[] replicaPointerValues = JClient.readEntry(
                        ctx, 
                        (long)1, 
                        new JCReadFilter(
                            false, 
                            new JCTimestamp(), 
                            new String[] { new String("Replica"), null })); 

                    numReplicas = replicaPointerValues.length;
                    if (numReplicas < 1 || 
		        replicaPointerValues[0].syntax != 16) {
                        System.out.println("numReplicas = " + numReplicas);
		        if (numReplicas >= 1)
                            System.out.println("Syntax = " + 
                                replicaPointerValues[0].syntax);
		        System.out.println("There are NO 'Replica' values or they're not SYNTAX_REPLICA_POINTER!");
                        continue;
		    }
                    System.out.println("Read " + numReplicas + " 'Replica' attribute values.");
                } catch (JCException je) {
                    System.out.println("<J> Read of 'Replica' attribute failed: " + je);
                    return retCode;
                }

                // Example: a master partition with two Replica values returns true at once; with
                // one value the loop continues, and if no partition qualifies the method returns
                // false.
                if (numReplicas > 1) {
                    System.out.println("There are " + numReplicas + " replicas");
                    return true;
                }
            }
            return retCode;
        } finally {
            System.out.println("'finally' clause (cleaning up).");
            // Logout is attempted only after a successful login and its failure is only logged;
            // the context is freed in every case, including the early returns before any
            // connection.
            if (entryRet)
                try { ctx.logout(); } catch (JCException je3) {
                    System.out.println("<J> Can't logout: " + je3);
                }
            ctx.free();
        }
    }

    /**
     * Returns the name of a server holding the master replica of serverDN's parent container or,
     * when the master's replica state looks unusable, of a writable replica, or null. If the first
     * master resolve fails, it frees its context, takes one from connectToServerWithReplica with
     * alternateName as the fallback lookup name, and retries once.
     */
    public String getMasterServerDN(
	String		serverDN,
        String          alternateName,
	String		passwd) {

	String            masterServerDN = null;
	
        JCContext   ctx = new JCContext();	

	System.out.println("getMasterServerDN(" + serverDN + 
			   ", " + alternateName + ", xxxxx) called.");
        //
        // Get the container of the server object.
        //
        if (serverDN.indexOf('.') == 0)
            serverDN = serverDN.substring(1);
        // Same parent derivation as the other methods: a leading dot is dropped, and "srv.ou.org"
        // gives ".ou.org".
        String objectParent = serverDN.substring(serverDN.indexOf('.'));
	System.out.println("objectParent = " + objectParent);

        try {
            try {
                ctx.setBaseDN(null, "11..+=*\\");
	        System.out.println("Resolving to " + objectParent);
                // 72: resolve to the master replica of the container.
                ctx.resolve(72, objectParent);
            } catch (JCException je0) {
		System.out.println("<J> Can't resolve to master of " + objectParent + " : " + je0);
                ctx.free();
                // The replacement context may be null; the finally block's null check covers that
                // return.
                ctx = connectToServerWithReplica(serverDN, alternateName, null);
                if (ctx == null) {
		    return null;
                }
	        System.out.println("Trying again...");
	        System.out.println("Resolving to " + objectParent);
                try {
                    ctx.resolve(72, objectParent);
                } catch (JCException je1) {
		    System.out.println("<J> Can't resolve to master of " + objectParent + " : " + je1);
                    return null;
                }
            }

	    //
	    // Let's see if we connected to a live server. 
	    // If so, then we're done.  If not, then we should
	    // try and find a server obj container that has a 
	    // read/write replica so we can find a live server.
	    //
	    boolean entryInfoRet = true;
	    // entryInfoRet turns false only for failures other than JCException, such as an empty
	    // field. A JCException other than -641 leaves entryInfoRet true and replicaState at -1,
	    // which is not among the rejected states, so the master connection is accepted.
	    int replicaState = -1;
	    try {
	        replicaState = JClient.getEntryInfo(ctx, 524288).getReplicaState();
	    } catch (JCException je) {
		if (je.getErrorCode() == -641) {
		    System.out.println("Got -641 : must be 4.x server.");
		    replicaState = 0;
		    entryInfoRet = true;
		}
	    } catch (Exception e) {
		entryInfoRet = false;
	    }

	    // States 7, 2, 1 and 6, or an unreadable entry, send the search on to a writable replica;
	    // any other state, including 0 and the -1 left by a JCException, keeps the master
	    // connection.
	    if (entryInfoRet == false ||
		replicaState == 7 ||
		replicaState == 2 ||
		replicaState == 1 ||
		replicaState == 6) {

	        // The writable replica is judged by the same rules. If it fails them, null is
	        // returned; if the resolve itself fails, only a message is logged and masterServerDN
	        // stays null.
	        try {
	            // 68: resolve to a writable replica of the container.
	            ctx.resolve(68, objectParent);
		    entryInfoRet = true;
	            replicaState = -1;
		    try {
		        replicaState = JClient.getEntryInfo(ctx, 524288).getReplicaState();
		    } catch (JCException je) {
			if (je.getErrorCode() == -641) {
		            System.out.println("Got -641 : must be 4.x.");
			    replicaState = 0;
			    entryInfoRet = true;
			}
		    } catch (Exception e) {
			entryInfoRet = false;
		    }

	            if (entryInfoRet == false ||
			replicaState == 7 ||
			replicaState == 2 ||
			replicaState == 1 ||
			replicaState == 6) {
	                // We didn't get to a master or a writable
			// replica so let's bail for now.
			return null;
		    }
		    else {
	                masterServerDN = ctx.getServerName();
			System.out.println("serverDN = " + masterServerDN);
		    }
	        } catch (JCException je) {
		    System.out.println("<J> Can't resolve to writable server container: " + je);
	        }
	    } else {
	        try {
		    masterServerDN = ctx.getServerName();
		    System.out.println("serverDN = " + masterServerDN);
	        } catch (JCException je) {
		    System.out.println("<J> Can't do context.getServerName(): " + je);
	        }
	    }
        } finally {
            // The return inside finally makes every path, including the early null returns, end
            // here with masterServerDN after the context is freed.
            if (ctx != null)
                ctx.free();
	    return masterServerDN;
        }
    }


    /**
     * Same master-then-writable selection as getMasterServerDN, but it returns the chosen server's
     * referral rather than its name and takes serverDN with backslash separators. The container is
     * everything before the last backslash, so "a\b\c" gives "a\b", and a name with no backslash
     * is rejected with null. It sets no base DN and makes no fallback connection when the first
     * resolve fails.
     */
    public JCReferral getMasterServerReferral(String serverDN) {
	System.out.println("GetMasterServerReferral Called..");

        JCContext   ctx = new JCContext();	
        JCReferral  ref = null;

	//
	// The server DN passed in MUST be server container wrapped.
	//
	if (serverDN.indexOf("\\") == -1) {
            System.out.println("getMasterServerReferral() called " + 
                "with wrong serverName format. " +
		"(" + serverDN + ")."); 
	    // Freed here because this return comes before the try whose finally would otherwise free
	    // the context.
	    ctx.free();
	    return ref;
	}

	String serverContainerDN = 
            serverDN.substring(0, serverDN.lastIndexOf('\\'));

        try {
            try {
                // 72: resolve to the master replica of the container.
                ctx.resolve(72, serverContainerDN);
            } catch (JCException je0) {
		System.out.println("<J> Can't resolve to master of server container: " + je0);
		return ref;
            }

	    //
	    // Let's see if we connected to a live server. 
	    // If so, then we're done.  If not, then we should
	    // try and find a server obj container that has a 
	    // read/write replica so we can find a live server.
	    //
	    boolean entryInfoRet = true;
	    int replicaState = -1;
	    try {
	        replicaState = JClient.getEntryInfo(ctx, 524288).getReplicaState();
	    } catch (JCException je) {
		if (je.getErrorCode() == -641) {
		    System.out.println("Got -641 : must be 4.x server.");
		    replicaState = 0;
		    entryInfoRet = true;
		}
	    } catch (Exception e) {
		entryInfoRet = false;
	    }

	    if (entryInfoRet == false ||
		replicaState == 7 ||
		replicaState == 2 ||
		replicaState == 1 ||
		replicaState == 6) {

	        try {
	            // 68: resolve to a writable replica of the container.
	            ctx.resolve(68, serverContainerDN);
		    entryInfoRet = true;
	            replicaState = -1;
		    try {
		        replicaState = JClient.getEntryInfo(ctx, 524288).getReplicaState();
		    } catch (JCException je) {
			if (je.getErrorCode() == -641) {
		            System.out.println("Got -641 : must be 4.x.");
			    replicaState = 0;
			    entryInfoRet = true;
			}
		    } catch (Exception e) {
			entryInfoRet = false;
		    }

	            if (entryInfoRet == false ||
			replicaState == 7 ||
			replicaState == 2 ||
			replicaState == 1 ||
			replicaState == 6) {
			return ref;
		    }
		    else {
	                ref = ctx.getServerReferral();
			System.out.println("writable serverDN = " + ctx.getServerName());
			System.out.println("writable serverReferral = " + ref);
		    }
	        } catch (JCException je) {
		    System.out.println("<J> Can't resolve to writable server container: " + je);
	        }
	    } else {
	        try {
	            ref = ctx.getServerReferral();
		    System.out.println("master serverDN = " + ctx.getServerName());
		    System.out.println("master serverReferral = " + ref);
	        } catch (JCException je) {
		    System.out.println("<J> Can't resolve to master of server container: " + je);
	        }
	    }
        } finally {
            // As in getMasterServerDN, the return in finally yields ref on every path, including
            // the early returns inside the try, after freeing the context.
            if (ctx != null)
                ctx.free();
	    return ref;
        }
    }


	/**
	 * Dot-notation counterpart of getMasterServerReferral: it sets the base DN first, requires a
	 * dot after the first character, and resolves the container from that dot onward, keeping the
	 * leading dot. The master-then-writable selection and its null results match
	 * getMasterServerReferral, and the finally block likewise frees the context and returns ref on
	 * every path.
	 */
	public JCReferral getMasterServerReferralDotNotation(String serverDN) {

		System.out.println("JNDSINative.getMasterServerReferralDotNotation() Called..");

	    JCContext   ctx = new JCContext();	
	    JCReferral  ref = null;
		
		try {
			
			ctx.setBaseDN(null, "11..+=*\\");
		} catch (JCException jce) {
			
			System.out.println(jce);
			System.out.println("Could not setBaseDN to dot notation, returning null");
			ctx.free();
			return null;
		}
		
		//
		// The server DN passed in MUST be dot notation.
		//
		if ( serverDN.indexOf(".", 1) == -1) {
			
			// Example: "srv" or ".srv" has no dot from index 1 onward and is rejected here, with
			// the context freed first.
			System.out.println("getMasterServerReferral() called " + 
					"with wrong serverName format. " +
					"(" + serverDN + ")."); 
			ctx.free();
			return ref;
		}
		
		// Searching from index 1 skips a leading dot, so "srv.ou.org" and ".srv.ou.org" both give
		// ".ou.org".
		String serverContainerDN = 
		serverDN.substring(serverDN.indexOf(".",1), serverDN.length());
		
		System.out.println("Resolving to: " + serverContainerDN);
		
	    try {
	     
	    	try {
	    		
	            // 72: resolve to the master replica of the container.
	            ctx.resolve(72, serverContainerDN);
	        } catch (JCException je0) {
				System.out.println("<J> Can't resolve to master of server container: " + je0);
				return ref;
	        }
	
		    //
		    // Let's see if we connected to a live server. 
		    // If so, then we're done.  If not, then we should
		    // try and find a server obj container that has a 
		    // read/write replica so we can find a live server.
		    //
		    boolean entryInfoRet = true;
		    int replicaState = -1;
		    try {
			        replicaState = JClient.getEntryInfo(ctx, 524288).getReplicaState();
		    } catch (JCException je) {
				if (je.getErrorCode() == -641) {
				    System.out.println("Got -641 : must be 4.x server.");
				    replicaState = 0;
				    entryInfoRet = true;
				}
		    } catch (Exception e) {
				entryInfoRet = false;
		    }
	
		    if (entryInfoRet == false ||
		    	replicaState == 7 ||
		    	replicaState == 2 ||
		    	replicaState == 1 ||
		    	replicaState == 6) {
	
		        try {
		        	
		            // 68: resolve to a writable replica of the container.
		            ctx.resolve(68, serverContainerDN);
				    entryInfoRet = true;
		            replicaState = -1;
			    try {
			        replicaState = JClient.getEntryInfo(ctx, 524288).getReplicaState();
			    } catch (JCException je) {
					if (je.getErrorCode() == -641) {
			            System.out.println("Got -641 : must be 4.x.");
				    replicaState = 0;
				    entryInfoRet = true;
					}
			    } catch (Exception e) {
					entryInfoRet = false;
			    }
	
		            if (entryInfoRet == false ||
						replicaState == 7 ||
						replicaState == 2 ||
						replicaState == 1 ||
						replicaState == 6) {
						return ref;
			    } else {
				        ref = ctx.getServerReferral();
						System.out.println("writable serverDN = " + ctx.getServerName());
						System.out.println("writable serverReferral = " + ref);
			   	}
		        } catch (JCException je) {
			    System.out.println("<J> Can't resolve to writable server container: " + je);
		        }
		    } else {
		        try {
		            ref = ctx.getServerReferral();
				    System.out.println("master serverDN = " + ctx.getServerName());
				    System.out.println("master serverReferral = " + ref);
		        } catch (JCException je) {
				    System.out.println("<J> Can't resolve to master of server container: " + je);
		        }
		    }
	        } finally {
	        	if (ctx != null) {
	        		ctx.free();
	        	}
	        	return ref;
	    	}
	    }


    /**
     * Logs in as adminDN, resolves to a writable replica of tree, authenticates, and returns true
     * only when adminDN's [Entry Rights] there include bit 0x0010 or bit 0x0004. Every failure
     * after a successful login logs out before freeing the context, and every path frees it before
     * returning.
     */
    public boolean userHasExtendSchemaRights(
        String tree,
        String adminDN,
        String passwd) {
        
        java.lang.System.out.println("userHasExtendSchemaRights(" + adminDN + ") called...");
        JCContext   ctx = new JCContext();

        try {
            ctx.setBaseDN(null, "11..+=*\\");
            ctx.resolve(68, adminDN);
        } catch (JCException je) {
            java.lang.System.out.println("<J> Can't resolve userName: " + adminDN + ": " + je);
            ctx.free();
            return false;
        }

        try { 
            ctx.login(passwd);
        } catch (JCException je) {
            java.lang.System.out.println("<J> Can't login: " + je);
            ctx.free();
            return false;
        }

        try { 
            // 4: resolve to a writable replica.
            ctx.resolve(4, tree); 
            java.lang.System.out.println("WAS able to resolve to writable tree root");
        } catch (JCException je) { 
            java.lang.System.out.println("<J> Can't resolve to writable root of tree: " + 
                 tree + ": " + je);
            try { ctx.logout(); } catch (JCException je1) {
                java.lang.System.out.println("<J> Can't logout: " + je1);
            }
            ctx.free();
            return false;
        }

        try { ctx.authenticate(); } catch (JCException je) {
            java.lang.System.out.println("<J> Can't authenticate: " + je);
            try { ctx.logout(); } catch (JCException je1) {
                java.lang.System.out.println("<J> Can't logout: " + je1);
            }
            ctx.free();
            return false;
        }

        try {
            long rights = ctx.getEffectivePrivileges(adminDN, "[Entry Rights]");
            // Either bit is enough: rights 0x0004 or 0x0010 pass, while 0x0002 alone fails.
            if ((rights & 0x0010) == 0 && (rights & 0x0004) == 0) {
                java.lang.System.out.println(adminDN +
                    " does NOT have supervisor or write rights at the root.");
                 try { ctx.logout(); } catch (JCException je1) {
                     java.lang.System.out.println("<J> Can't logout: " + je1);
                }
                ctx.free();
                return false;
            }
            else {
	        java.lang.System.out.println(adminDN +
                    " DOES have supervisor or write rights at the root.");
            }
        } catch (JCException je) {
            java.lang.System.out.println("<J> Can't getEffectivePrivileges(): " + je);
            try { ctx.logout(); } catch (JCException je1) {
                java.lang.System.out.println("<J> Can't logout: " + je1);
            }
            ctx.free();
            return false;
        }

        try { ctx.logout(); } catch (JCException je) {
            java.lang.System.out.println("<J> Can't logout: " + je);
        }
        ctx.free();
        return true;
    }

    /**
     * Logs in as userName and inspects the schema, returning true when a required item is missing
     * or differs: 'Organizational Person' must name 'uniqueID', 'userCertificate' if present must
     * have syntax 9 and bit 0x80, 'Organization' must have the 'ndsContainerLoginProperties'
     * superclass, and 'Obituary' must exist without bit 0x10. Resolve, login or authenticate
     * failures also return true. The later 'creatorsName' and 'modifiersName' checks throw an
     * Exception with the badSchema message when their syntax is not 3, and accept a missing
     * attribute. false means every check passed.
     */
    public boolean needToRunRepair(
        String userName,
        String passwd)  throws Exception {

        java.lang.System.out.println("needToRunRepair(" + userName + ") called...");
        JCContext   ctx = new JCContext();
        JCClassDef[] classDef;

        try {
            ctx.setBaseDN(null, "11..+=*\\");
            ctx.resolve(66, userName);
        } catch (JCException je) {
            java.lang.System.out.println("<J> Can't resolve userName: " + userName + ": " + je);
            ctx.free();
            return true;
        }

        try { 
            ctx.login(passwd);
        } catch (JCException je) {
            java.lang.System.out.println("<J> Can't login: " + je);
            ctx.free();
            return true;
        }

        try {
            ctx.authenticate();
        } catch (JCException je) {
            java.lang.System.out.println("<J> Can't authenticate (public): " + je);
            ctx.free();
            return true;
        }

        try {
            // Only the first returned class definition is examined, and an empty result counts as
            // missing schema.
            JCClassDef[] _cdef = JClient.readClassDef(
                ctx, 
                (long) 1,
                new String[] { "Organizational Person" });

            int numClasses = _cdef.length;
            if (numClasses <= 0) {
                java.lang.System.out.println("needToRunRepair(): " +
                    "no instances of 'Organizational Person' found.");
                ctx.free();
                return true;
            }

            String nam[] = _cdef[0].getNamingAttributes();
            int len = nam.length;

            boolean found = false;
            for (int i = 0; i < len; i++) {
                if (nam[i].equals("uniqueID")) {
                    found = true;
                }
            }
            if (found == false) {
                java.lang.System.out.println("needToRunRepair(): " +
                    "'uniqueID' not found as a naming " +
                    "attribute of " +
                    "'Organizational Person'");
                ctx.free();
                return true;
            }
            java.lang.System.out.println("Have 'Organizational Person' with naming attribute of 'uniqueID'");
        } catch (JCException je) {
            java.lang.System.out.println("<J> Can't read Class Def for 'Organizational Person'. " + je);
            ctx.free();
            return true;
        }

        try {
            JCInt          syntax = new JCInt();
            JCLong        flags = new JCLong();
            // syntax and flags are out-parameters filled by readAttributeDef; a JCException here
            // is taken as the attribute being absent, which is accepted.
            JClient.readAttributeDef(
                ctx,
                "userCertificate",
                syntax,
                flags,
                null,
                null);
    
            // Syntax 9 is SYN_OCTET_STRING.
            if (syntax.intValue() != 9) {
                java.lang.System.out.println("needToRunRepair(): " +
                    "syntax of 'userCertificate' not OCTET_STRING");
                ctx.free();
                return true;
            }
            // The 0x80 bit must be set; no other flag bit affects this test.
            if ((flags.longValue() & 0x00000080) != 0x00000080) {
                java.lang.System.out.println("needToRunRepair(): " +
                    "flags of 'userCertificate' do not include DS_PUBLIC_READ");
                ctx.free();
                return true;
            }
            java.lang.System.out.println("Have 'userCertificate' with syntax of 'SYN_OCTET_STRING' and flag of 'DS_PUBLIC_READ'");
        } catch (JCException je) {
            java.lang.System.out.println("needToRunRepair(): " +
                "We don't have a 'userCertificate' attribute, but that's OK");
        }

        try {
            classDef = JClient.readClassDef(
                ctx, 
                (long) 1,
                new String[] { "Organization" });

            int numClasses = classDef.length;
            if (numClasses <= 0) {
                java.lang.System.out.println("needToRunRepair(): " +
                    "no instances of 'Organization' found.");
                ctx.free();
                return true;
            }
    
            String  superClses[] = classDef[0].getSuperClasses();

            int     length = superClses.length;
            boolean found = false;

            for (int i = 0; i < length; i++) {
                if (superClses[i].equals("ndsContainerLoginProperties")) {
                    found = true;
                }
            }
            if (found == false) {
                java.lang.System.out.println("needToRunRepair(): " +
                    "'ndsContainerLoginProperties' not found as a SuperClass " +
                    "of 'Organization'");
                ctx.free();
                return true;
            }
            java.lang.System.out.println("Have 'Organization' class, and it has a SuperClass of 'ndsContainerLoginProperties'");
        } catch (JCException je) {
            java.lang.System.out.println("<J> Can't read Class Def for 'Organization'. " + je);
            ctx.free();
            return true;
        }

        try {
            JCLong        flags = new JCLong();
            // Only flags is requested, with null for the syntax out-parameter. Unlike the
            // attribute checks around it, a failure here returns true because the attribute is
            // required.
            JClient.readAttributeDef(
                ctx,
                "Obituary",
                null,
                flags,
                null,
                null);

            // True when bit 0x10 is set, so flags 0x90 need repair and 0x80 do not.
            if ((flags.longValue() & 0x00000010) == 0x00000010) {
                java.lang.System.out.println("needToRunRepair(): " +
                    "flags of 'Obituary' includes HIDDEN");
                ctx.free();
                return true;
            }
            java.lang.System.out.println("Have 'Obituary' attribute, " +
                "and its 'HIDDEN' flag is cleared.");
        } catch (JCException je) {
            java.lang.System.out.println("<J> Can't read Class Def for 'Obituary'.  This is a required schema attribute. " + je);
            ctx.free();
            return true;
        }

        //
        // Create the install locale and get the error file.
        //
        InstallLocale installLocale = new InstallLocale();
        // Created only now because only the two checks below throw with a localized message.
        PropertiesMsgFile errorFile = new PropertiesMsgFile(installLocale, "NDSInstallMsg");

        try {
            JCInt          syntax = new JCInt();
            JClient.readAttributeDef(
                ctx,
                "creatorsName",
                syntax,
                null,
                null,
                null);
    
            // Syntax 3 is SYN_CI_STRING.
            if (syntax.intValue() != 3) {
                java.lang.System.out.println("needToRunRepair(): " +
                    "syntax of 'creatorsName' not SYN_CI_STRING");
                ctx.free();
                // The context is freed before throwing because no finally block covers this
                // method; the thrown Exception is not a JCException, so the catch below does not
                // absorb it.
                throw new Exception(errorFile.getMessage("NDSInfoUI.badSchema"));
            }
            java.lang.System.out.println("Have 'creatorsName' attribute with syntax of 'SYN_CI_STRING'");
        } catch (JCException je) {
            java.lang.System.out.println("needToRunRepair(): " +
                "We don't have a 'creatorsName' attribute, but that's OK");
        }

        try {
            JCInt          syntax = new JCInt();
            JClient.readAttributeDef(
                ctx,
                "modifiersName",
                syntax,
                null,
                null,
                null);
    
            if (syntax.intValue() != 3) {
                java.lang.System.out.println("needToRunRepair(): " +
                    "syntax of 'modifiersName' not SYN_CI_STRING");
                ctx.free();
                throw new Exception(errorFile.getMessage("NDSInfoUI.badSchema"));
            }
            java.lang.System.out.println("Have 'modifiersName' attribute with syntax of 'SYN_CI_STRING'");
        } catch (JCException je) {
            java.lang.System.out.println("needToRunRepair(): " +
                "We don't have a 'modifiersName' attribute, but that's OK");
        }

        ctx.free();
        return false;
    }

    /**
     * Logs in as userName and returns true when resolve, login or authenticate fails, or when any
     * of six schema checks fails; each check reads one class definition and requires one named
     * optional attribute, and 'LDAP Server' is read twice, once per attribute. The first failing
     * check frees the context and returns, so later checks are skipped. false means all six
     * passed.
     */
    public boolean needToExtendSchema(
        String userName,
        String passwd) {

        java.lang.System.out.println("needToExtendSchema(" + userName + ") called...");
        JCContext   ctx = new JCContext();
        JCClassDef[] classDef;

        try {
            ctx.setBaseDN(null, "11..+=*\\");
            ctx.resolve(66, userName);
        } catch (JCException je) {
            java.lang.System.out.println("<J> Can't resolve userName: " + userName + ": " + je);
            ctx.free();
            return true;
        }

        try { 
            ctx.login(passwd);
        } catch (JCException je) {
            java.lang.System.out.println("<J> Can't login: " + je);
            ctx.free();
            return true;
        }

        try {
            ctx.authenticate();
        } catch (JCException je) {
            java.lang.System.out.println("<J> Can't authenticate (public): " + je);
            ctx.free();
            return true;
        }

        // Only the first class definition returned is inspected; an empty result or a readClassDef
        // failure also returns true.
        try {
            classDef = JClient.readClassDef(
                ctx, 
                (long) 1,
                new String[] { "Top" });

            int numClasses = classDef.length;
            if (numClasses <= 0) {
                java.lang.System.out.println("needToExtendSchema(): " +
                    "no instances of 'Top' found.  User should run DSRepair.");
                ctx.free();
                return true;
            }

            String optAttrs[] = classDef[0].getOptionalAttributes();

            int     length = optAttrs.length;
            boolean found = false;

            for (int i = 0; i < length; i++) {
                if (optAttrs[i].equals("creatorsName")) {
                    found = true;
                }
            }
            if (found == false) {
                java.lang.System.out.println("needToExtendSchema(): " +
                    "'creatorsName' not found as an optional attribute of 'Top'");
                ctx.free();
                return true;
            }
            java.lang.System.out.println("Have 'Top' with optional attribute of 'creatorsName'.");
        } catch (JCException je) {
            java.lang.System.out.println("<J> Can't read Class Def for 'Top'. " + je);
            ctx.free();
            return true;
        }

        try {
            classDef = JClient.readClassDef(
                ctx, 
                (long) 1,
                new String[] { "LDAP Server" });

            int numClasses = classDef.length;
            if (numClasses <= 0) {
                java.lang.System.out.println("needToExtendSchema(): " +
                    "no instances of 'LDAP Server' found.  User should run DSRepair.");
                ctx.free();
                return true;
            }

            String attrs[] = classDef[0].getOptionalAttributes();

            int     length = attrs.length;
            boolean found = false;

            for (int i = 0; i < length; i++) {
                if (attrs[i].equals("nonStdClientSchemaCompatMode")) {
                    found = true;
                }
            }
            if (found == false) {
                java.lang.System.out.println("needToExtendSchema(): " +
                    "'nonStdClientSchemaCompatMode' not found as an optional attribute of 'LDAP Server'");
                ctx.free();
                return true;
            }
            java.lang.System.out.println("Have 'LDAP Server' with optional attribute of 'nonStdClientSchemaCompatMode'.");
        } catch (JCException je) {
            java.lang.System.out.println("<J> Can't read Class Def for 'LDAP Server'. " + je);
            ctx.free();
            return true;
        }

        try {
            classDef = JClient.readClassDef(
                ctx, 
                (long) 1,
                new String[] { "LDAP Group" });

            int numClasses = classDef.length;
            if (numClasses <= 0) {
                java.lang.System.out.println("needToExtendSchema(): " +
                    "no instances of 'LDAP Group' found.  User should run DSRepair.");
                ctx.free();
                return true;
            }

            String optAttrs[] = classDef[0].getOptionalAttributes();

            int     length = optAttrs.length;
            boolean found = false;

            for (int i = 0; i < length; i++) {
                if (optAttrs[i].equals("ldapAttributeList")) {
                    found = true;
                }
            }
            if (found == false) {
                java.lang.System.out.println("needToExtendSchema(): " +
                    "'ldapAttributeList' not found as an optional attribute of 'LDAP Group'");
                ctx.free();
                return true;
            }
            java.lang.System.out.println("Have 'LDAP Group' with optional attribute " + 
                "of 'ldapAttributeList'.");
        } catch (JCException je) {
            java.lang.System.out.println("<J> Can't read Class Def for 'LDAP Group'. " + je);
            ctx.free();
            return true;
        }

        try {
            classDef = JClient.readClassDef(
                ctx, 
                (long) 1,
                new String[] { "SAS:NMAS Base Login Method" });

            int numClasses = classDef.length;
            if (numClasses <= 0) {
                java.lang.System.out.println("needToExtendSchema(): " +
                    "no instances of 'SAS:NMAS Base Login Method' found.");
                ctx.free();
                return true;
            }

            String optAttrs[] = classDef[0].getOptionalAttributes();

            int     length = optAttrs.length;
            boolean found = false;

            for (int i = 0; i < length; i++) {
                if (optAttrs[i].equals("sasLoginServerMethodHPUX")) {
                    found = true;
                }
            }
            if (found == false) {
                java.lang.System.out.println("needToExtendSchema(): " +
                    "'sasLoginServerMethodHPUX' not found as an optional " +
                    "attribute of 'SAS:NMAS Base Login Method'");
                ctx.free();
                return true;
            }
            java.lang.System.out.println("Have 'SAS:NMAS Base Login Method' with " + 
                " optional attribute of 'sasLoginServerMethodHPUX'.");
        } catch (JCException je) {
            java.lang.System.out.println("<J> Can't read Class Def for " + 
                "'sasLoginServerMethodHPUX'. " + je);
            ctx.free();
            return true;
        }

        try {
            classDef = JClient.readClassDef(
                ctx, 
                (long) 1,
                new String[] { "NCP Server" });

            int numClasses = classDef.length;
            if (numClasses <= 0) {
                java.lang.System.out.println("needToExtendSchema(): " +
                    "no instances of 'NCP Server' found.  User should run DSRepair.");
                ctx.free();
                return true;
            }

            String optAttrs[] = classDef[0].getOptionalAttributes();

            int     length = optAttrs.length;
            boolean found = false;

            for (int i = 0; i < length; i++) {
                if (optAttrs[i].equals("emboxConfig")) {
                    found = true;
                }
            }
            if (found == false) {
                java.lang.System.out.println("needToExtendSchema(): " +
                    "'emboxConfig' not found as an optional attribute of 'NCP Server'");
                ctx.free();
                return true;
            }
            java.lang.System.out.println("Have 'NCP Server' with optional attribute of 'emboxConfig'.");
        } catch (JCException je) {
            java.lang.System.out.println("<J> Can't read Class Def for 'NCP Server'. " + je);
            ctx.free();
            return true;
        }

        try {
            classDef = JClient.readClassDef(
                ctx, 
                (long) 1,
                new String[] { "LDAP Server" });

            int numClasses = classDef.length;
            if (numClasses <= 0) {
                java.lang.System.out.println("needToExtendSchema(): " +
                    "no instances of 'LDAP Server' found.  User should run DSRepair.");
                ctx.free();
                return true;
            }

            String optAttrs[] = classDef[0].getOptionalAttributes();

            int     length = optAttrs.length;
            boolean found = false;

            for (int i = 0; i < length; i++) {
                if (optAttrs[i].equals("ldapBindRestrictions")) {
                    found = true;
                }
            }
            if (found == false) {
                java.lang.System.out.println("needToExtendSchema(): " +
                    "'ldapBindRestrictions' not found as an optional " + 
                    "attribute of 'LDAP Server'");
                ctx.free();
                return true;
            }
            java.lang.System.out.println("Have 'LDAP Server' with optional " + 
                "attribute of 'ldapBindRestrictions'.");
        } catch (JCException je) {
            java.lang.System.out.println("<J> Can't read Class Def for 'LDAP Server'. " + je);
            ctx.free();
            return true;
        }

        ctx.free();
        return false;
    }

    /**
     * Reports whether treeName resolves on a fresh context; any JCException means false. No base
     * DN is set here, unlike serverNameExists and objectExists.
     */
    public boolean treeNameExists(String treeName) {
        boolean retCode = true;

        JCContext ctx = new JCContext();
        try {
            ctx.resolve(66, treeName);
        } catch (JCException je) {
            retCode = false;
        }
        ctx.free();
        return retCode;
    }

    /**
     * Same test as treeNameExists but after the setBaseDN call used by the other DN lookups; any
     * JCException from either call gives false.
     */
    public boolean serverNameExists(String serverDN) {
        boolean retCode = true;

        JCContext ctx = new JCContext();
        try {
            ctx.setBaseDN(null, "11..+=*\\");
            ctx.resolve(66, serverDN);
        } catch (JCException je) {
            retCode = false;
        }
        ctx.free();
        return retCode;
    }

    /**
     * Returns true when userDN resolves and both login with token and authentication succeed; a
     * logout failure afterwards is only logged and still gives true. The context is freed on every
     * return.
     */
    public boolean canUserLoginToNDS(
        String  userDN,
        String  token) {

	JCContext	ctx = new JCContext();

	try {
	    ctx.setBaseDN(null, "11..+=*\\");
	    ctx.resolve(
                68, 
                userDN);
	} catch (JCException je) {
	    System.out.println("<J> Can't resolve userName: " + je);
            ctx.free();
            return false;
	}

	try {
	    ctx.login(
                token);
	} catch (JCException je) {
	    System.out.println("<J> Can't login: " + je);
            ctx.free();
	    return false;
	}

	try {
            ctx.authenticate();
	} catch (JCException e) {
	    System.out.println("<J> Can't authenticate: " + e);
            ctx.free();
            return false;
	}

	try {
	    ctx.logout();
	} catch (JCException je) {
	    System.out.println("<J> Can't logout: " + je);
	}

        ctx.free();

        return true;
    }

    //
    // The admin user needs Supervisor or Delete rights at the
    // container of the server object in order to uninstall a server.
    //
    public boolean canUserUninstall(
	String	adminDN,
	String	token,
	String	serverToUninstall) {

	// Connects to the local server, or to the tree when the local server has no replica for the
	// server's container (with adminDN as the fallback lookup name). It then logs in as adminDN,
	// resolves and authenticates at the container, and returns true only when adminDN's [Entry
	// Rights] there include bit 0x0010 or 0x0004. Each later failure logs out where it can and
	// frees the context before returning false.
	JCContext	ctx = null;

        //
        // The container of the server object, without a leading
        // dot on the server DN or a trailing dot on the container.
        //
        String contextDN = null; 

        if (serverToUninstall.indexOf('.') == 0)
            serverToUninstall = serverToUninstall.substring(1);

        // Example: ".srv.ou.org." loses its leading dot, the text after the first dot is
        // "ou.org.", and the trailing dot is cut to give "ou.org". With no dot at all, indexOf
        // gives -1, so the whole name becomes the container.
        contextDN = serverToUninstall.substring(serverToUninstall.indexOf('.') + 1);

        if (contextDN.endsWith("."))
            contextDN = contextDN.substring(0, contextDN.length() - 1);

	System.out.println("canUserUninstall() called...");
	ctx = connectToReferral(LOCAL_SERVER_REFERRAL);
	if (ctx != null) {
		// The tree context is used without its own replica check, and there is no fallback beyond
		// it.
		if (currentServerHasReplica(ctx, contextDN, adminDN) == false) {
			ctx.free();
			ctx = connectToReferral(TREE_REFERRAL);
			if (ctx == null) {
				System.out.println("Connect to tree referral failed.");
				return false;
			} 
	    }
	} else {
		System.out.println("Connect to local server referral failed.");
		return false;
	}

	try {
	     ctx.setBaseDN(null, "11..+=*\\");
	     ctx.resolve(68, adminDN);
	} catch (JCException je) {
	    System.out.println("<J> Can't resolve userName " + adminDN + ": " + je);
            ctx.free();
	    return false;
	}

	try { 
	     ctx.login(token);
	} catch (JCException je) {
            System.out.println("<J> Can't login: " + je);
            ctx.free();
            return false;
	}

	try { 
	     ctx.authenticate(); 
	} catch (JCException je) {
	     System.out.println("<J> Can't authenticate: " + je);
	     try {ctx.logout();} catch (JCException je1) {}
             ctx.free();
             return false;
	}

        try {
        System.out.println("In resolving to serverParent" + contextDN);
	     // The catch below takes any Exception, not only JCException; the context is freed whether
	     // or not the logout there succeeds.
	     ctx.resolve(68, contextDN);
        }
    
        catch (Exception e) {
		System.out.println("Caught an exception");
		try {
			ctx.logout();
	    	ctx.free();
	    	return false ;
	    	
		}catch (JCException je1) {
			ctx.free();
	    	return false;
	    	}
        }
	try {
		System.out.println("In authentication");
		// A second authentication, after moving to the container, before the rights read on that
		// connection.
		ctx.authenticate();
	}
        catch (JCException je) {
	System.out.println("<J> Can't authenticate on server container box: " + je);
		try{
			ctx.logout();
		}
			catch (JCException je1) {}
	ctx.free();
	return false;
		}
                        
          try {
            long rights = ctx.getEffectivePrivileges(
				adminDN, 
                "[Entry Rights]"
                );
                // Example: rights 0x0014 pass, while 0x0001 fails and returns false after logout
                // and free.
                if ((rights & 0x0010) == 0 && 
                    (rights & 0x0004) == 0) {

		System.out.println("User does NOT have Supervisor or Delete rights " +
                    "in the server object container!");
                try{		ctx.logout();
		}
		catch (Exception je1) {}
		 
                ctx.free();
					return false;

                }
                else 
					System.out.println("User DOES have Supervisor or Delete rights " +
                    "in the server object container.");
		}
        catch (Exception je) {
            
        try{           	ctx.logout();
		}
		catch (Exception je1) {}
                    
                    ctx.free();
                                        return false;
		}
        try{           	ctx.logout();
			}
		catch (Exception je1) {}
        ctx.free();
	return true;
	}

    /**
     * Reads DISPLAY_NAME under NDS_SERVER_STR from the machine-wide registry. A RegistryException
     * is printed and the empty string returned instead of null.
     */
    public static String getNDSServiceDisplayName() {

	RegistryKeyFactory	rkf = new RegistryKeyFactory();
	String			displayName = "";

	try {
	    // 0x80000002 is HKEY_LOCAL_MACHINE.
	    displayName = RegistryKeyFactory.getRegistryKey(0x80000002, 63)
	        .lookup(NDS_SERVER_STR).getStringValue(DISPLAY_NAME);
	} catch (RegistryException re) {
		re.printStackTrace();
	}
	return displayName;
    }


    static private final String NICI_SERVICE_STRING = "NICICCS";
	

    /**
     * Reads the 'Full Name' value under a fixed key in the machine-wide registry; it returns null
     * on RegistryException, unlike getNDSServiceDisplayName, which returns an empty string.
     */
    public String getInstalledServerFullName() {

		RegistryKeyFactory  rkf   = new RegistryKeyFactory();

	String keyStr = "SOFTWARE\\Novell\\NDSonNT - 0\\Directory Service\\Server";
	String itemStr = "Full Name";

	try {
	    // This is the way to get things from the system-wide registry:
	    return RegistryKeyFactory.getRegistryKey(0x80000002, 63)
	        .lookup(keyStr).getStringValue(itemStr);
	} catch (RegistryException re) {
		re.printStackTrace();
		return null;
	}
	
    }


	/**
	 * Manual check of the native side: prints both system names and whether the hard-coded process
	 * is running. Creating the instance first runs the static initializer, so the library load and
	 * the Winsock step happen here too.
	 */
	public static void main (String args[]) {
	JNDSINative myNative = new JNDSINative();

	System.out.println(myNative.getNTSystemName());
	System.out.println(myNative.getNTSystemNameWithNDS());
	
	System.out.print("Is DHost.exe running? ....");
	if (myNative.isProcessRunning("DHost.exe"))
		System.out.println("YES");
	else
		System.out.println("NO");
	}
		
		

    //
    // Installs the Winsock Service Classes; returns 0 on success.
    //
    static native int installWinsockServiceClasses();

    /**
     * Returns true at the first character above 127, so any character outside 7-bit ASCII, such as
     * 'é' (233), makes it true; null and empty strings give false.
     */
    public static boolean hasNonAsciiChars( String test )
    { 

	if ( (test == null) )
		{
		return false;
		}

	int nChars = test.length();

	for ( int index = 0; index < nChars; index++ )
		{
		char char1 = test.charAt(index);

		if ( char1 > (char) 127 )
			{
			System.out.println("Non 7-BIT ASCII char detected!");
			return true;
			}
		}

	return false;
    }

    //
    // This function returns true if the Directory Service is ready
    // to talk to applications.  It will try this for up to 
    // two minutes once DHost is running.
    //
    public boolean isDSReadyToTalk(boolean clearConns) {
	// Waits up to two minutes for the process to start, then polls for a local referral it can
	// connect to and read a server name through, returning true on the first success. With
	// clearConns set, each attempt first clears connections and BAC entries for oldBadReferral, if
	// set, and then for the new referral. oldBadReferral is reset to null only after its own clear
	// succeeds, so a failed clear is retried on the next pass.
	System.out.println("isDSReadyToTalk(clearConns=" +
            clearConns + ") called...");

	boolean retCode = false;
        String procName = "Dhost.exe";

        DSInfo dsInfo = new DSInfo();
	if (dsInfo.waitForProcessToStart("DHost.exe", 2) == false) {
	    return false;
	} 

	System.out.println("DHost.exe is running.");
        //
        // Poll the local DS every sleepTimeInSec seconds for up to
        // maxTimeToWaitInMins minutes.
        //
        int maxTimeToWaitInMins = 2;
        int sleepTimeInSec = 5;
        // Must agree with sleepTimeInSec: 60 / 5 gives 12. Changing one without the other skews
        // both the minute messages and the total wait.
        int intervalsPerMinute = 12; // Based on above sleep time.
        
        // 12 × 2 gives 24 intervals. Each pass sleeps 5 seconds, plus 2 more whenever a referral
        // exists, so with a referral each time the wait can reach about 24 × 7 = 168 seconds.
        int intervalsLeft = intervalsPerMinute * maxTimeToWaitInMins;
        int minutesElapsed = 0;
        JCReferral ref = null;

	while (intervalsLeft > 0) {
            ref = getLocalServerReferral();
	    if (ref != null) {
		System.out.println("Local Referral = " + ref);
                //
                // Give DS 2 seconds before trying to connect.
                //
                try { Thread.sleep(2 * 1000); } catch (Exception e) {
		    System.out.println("Sleep Failed" + e);
		}

		if (clearConns) {
		    if (oldBadReferral != null) {
			System.out.println("oldRef = " + oldBadReferral);
			if (clearConnsAndBAC(oldBadReferral)) {
		    		System.out.println("clearConnsAndBAC(oldRef) succeeded.");
		    		oldBadReferral = null;
		    	} else { 
		    		System.out.println("clearConnsAndBAC(oldRef) failed.");
		    	}
		    } else {
			System.out.println("oldRef = null.  Not clearing it.");
		    }
		
		    if (clearConnsAndBAC(ref)) {
			System.out.println("clearConnsAndBAC(newRef) succeeded.");
		    } else { 
			System.out.println("clearConnsAndBAC(newRef) failed.");
		    }
		}/*clearConns*/

		// A fresh context per attempt, freed in finally whether the connect worked or not,
		// including on the true return.
		JCContext ctx = new JCContext();
		try {
		    ctx.connect(0, ref);
	    	    System.out.println("Connected to Local DS");
	    	    // The server name is discarded; only a call that completes without error counts as
	    	    // the service answering.
	    	    ctx.getServerName();
	    	    System.out.println("Could talk to DS");
	    	    return true;
	    	} catch (JCException je0) {
                    System.out.println(je0);
	            retCode = false;
	    	} finally { 
	    	    ctx.free();
                }
            }/*ref != null*/
			else 
				System.out.println("Local Referral = null.");
					
	    try { Thread.sleep(sleepTimeInSec * 1000); } catch (Exception e) {
		System.out.println("Sleep Failed" + e);
	    }

	    // Trace: intervalsLeft goes 24, 23 and so on; the pass that leaves 12 prints Minute 1, and
	    // the pass that reaches 0 prints the final message and breaks.
	    if (--intervalsLeft <= 0) {
		System.out.println("Minute " + maxTimeToWaitInMins +
                    ": DS Not Ready");
                //
                // The following is not localized because it's a debug message only for developers.
                //
                System.out.println("Time's up.  Won't wait any longer.");
		break;
            }

            // Print out the time spent waiting.  
            if ((intervalsLeft % intervalsPerMinute) == 0) { 
                ++minutesElapsed;
                System.out.println("Minute " 
                    + minutesElapsed + ": " + "DS Not Ready");
            }
	}
        // Only the return inside the loop gives true; leaving the loop always returns false.
        return retCode;
    }

    /**
     * Like serverNameExists, but the failure is logged; any JCException from setBaseDN or resolve
     * reports the object as missing.
     */
    public boolean objectExists(String objectDN) {
	boolean retCode = true;
	JCContext ctx = new JCContext();

	try {
	    ctx.setBaseDN(null, "11..+=*\\");
	    ctx.resolve(66, objectDN);
	} catch (JCException je) {
	    System.out.println("<J> Can't resolve " + objectDN +
			       ": " + je);
	    retCode = false;
	}

	ctx.free();
	return retCode;
    }

    /**
     * Copies srcDir into destDir recursively: each subdirectory recurses with the matching
     * destination path, and each file is copied under its own name through the static copyEngine.
     * A failed recursion returns false at once, but a failed single-file copy is only logged and
     * the walk continues, so true does not guarantee that every file was copied.
     */
    public boolean copyFiles(
        String srcDir,
        String destDir) {

        File dirToCopyFrom = new File(srcDir);
        File dirToCopyTo = new File(destDir);


        boolean prompt = true;
        //
        // Represents the OS platform-specific file separator.
        // On UNIX this is '/', and on NT this is '\'.
        //
        String fileSep = java.io.File.separator;

	String baseSep;
	if (srcDir.equals(""))
	    baseSep = "";
	else
	    baseSep = fileSep;

        // list() returns bare names, so each is joined back onto srcDir with the platform
        // separator to test whether it is a directory.
        String[] fileList = dirToCopyFrom.list();

        int currFile = 0;
        // len only counts down the entries while currFile indexes them from 0; an empty directory
        // skips the loop and returns true.
        for (int len = fileList.length; len != 0; len--) {
            if (new File(srcDir + fileSep +
                fileList[currFile]).isDirectory()) {

                File subDir = new File(
                    destDir + fileSep +
                    fileList[currFile]); // dest dir

                boolean retVal = copyFiles(
                    new File(srcDir + fileSep +
                        fileList[currFile]).getPath(),  // source dir
                    subDir.getPath()); // dest dir

                dirToCopyFrom = new File(srcDir);
                 dirToCopyTo = new File(destDir);
                if (retVal == false) {
                    return false;
                }
            }
            else {
                try {
                    // Source and destination file names are the same; only the directories differ.
                    copyEngine.copy(
                        fileList[currFile],
                        fileList[currFile], 
                        srcDir,
                        destDir, 
                        -1);
                    System.out.println(
                        "Copied " + fileList[currFile] + " from " + srcDir + 
                        " to " + destDir + ".");
                } catch (InstallException ie) { 
                    System.out.println("CopyEngine() returned an EXCEPTION: " + ie);
                    System.out.println(
                        "could not copy " + fileList[currFile] +
                        " from " + srcDir + " to " + destDir  + ".");
                }
            }              
            ++currFile;
        }
        return true;
    }

    //
    // The values for all elements in this map can be strings.
    //
    public boolean setResponseFileValue(
        String  tag,
        String  item,
        String  value) {

        // Stores value under tag and item in the default toolkit's response file; false only when
        // the toolkit or its response file is unavailable.
        System.out.println("SNMPInstallProduct.setResponseFileValue() called...");
        ToolKit toolKit = ToolKit.getDefaultToolKit();
        if (toolKit == null) {
            System.out.println("*** Can't get default toolkit!");
            return false;
        }
        ResponseFile respFile = toolKit.getResponseFile();
        if (respFile == null) {
            System.out.println("*** Can't get response file!");
            return false;
        }
        respFile.putString(tag, item, value);
        return true;
    }

    //
    // The values for all elements in this map can be strings.
    //
    public String getResponseFileValue(
        String  tag,
        String  item) {

        // Reads tag and item from the default toolkit's response file; null when the toolkit or
        // file is unavailable, and otherwise whatever getString returns.
        System.out.println("SNMPInstallProduct.getResponseFileValue() called...");
        ToolKit toolKit = ToolKit.getDefaultToolKit();
        if (toolKit == null) {
            System.out.println("*** Can't get default toolkit!");
            return null;
        }
        ResponseFile respFile = toolKit.getResponseFile();
        if (respFile == null) {
            System.out.println("*** Can't get response file!");
            return null;
        }
        return respFile.getString(tag, item);
    }

	/**
	 * Static, so shared by every instance; isDSReadyToTalk clears its connections and BAC entry
	 * when asked and resets it to null once that succeeds. It is public, so other code can set it.
	 */
	public static JCReferral oldBadReferral = null;

}
