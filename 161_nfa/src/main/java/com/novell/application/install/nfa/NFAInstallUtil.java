/*
 * Installs the afp3 and cifs2 login methods on a remote server through a RemoteNLMProxy and prints
 * manual steps when that fails. installNFALoginMethods opens one proxy and calls
 * remoteCreateMethod for each method in turn. remoteCreateMethod sends the install command with a
 * config.txt path; when the reply's providerCode is -1 it calls setAdminUser to send an admin user
 * and password, then retries once. Errors are printed to standard output instead of being thrown
 * to the caller.
 */
package com.novell.application.install.nfa;

import com.novell.application.install.util.CpData;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.NISByteArrayOutputStream;
import com.novell.application.install.util.NSIAuthenticator;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.RemoteResponse;

public class NFAInstallUtil {
    /**
     * Same values as the public command constants declared in NFAInstallModule and NFAModule.
     */
    static final int NRNLP_INSTALL_METHOD = 0x02;
    static final int NRNLP_SET_USER_INFO = 0x03;

    /**
     * Finds a user with admin rights in treePath and reads that user's stored password from
     * CpData. Failures are only printed, so remoteCreateMethod still goes on to its retry.
     */
    public static void setAdminUser(RemoteNLMProxy nproxy, String treePath) {
        NISByteArrayOutputStream bao;
        NSIAuthenticator adminChk = new NSIAuthenticator();
        String user = adminChk.getUserWithAdminRights(null, treePath);
        String password = CpData.getData(user);

        try {
            bao = new NISByteArrayOutputStream(1);
            bao.putString(user);
            bao.putString(password);
            // User is written before password, and that order sets the layout of the payload.
            nproxy.sendCommand(NRNLP_SET_USER_INFO, bao.toByteArray(), 0);
        } catch (Exception e) {
            System.out.println("admin user not set");
            e.printStackTrace();
        }

    }

    /**
     * Installs a login method on the remote server. If the remote side has
     * no user set yet, the admin user is set and the install is retried.
     *
     * @param nproxy       the proxy to the remote NLM
     * @param methodName     name of the method e.g. cifs2 or afp3
     * @param treePath   Name of the tree to use in the authentication process
     *
     * @return result code of the method install operation
     */
    public static int remoteCreateMethod(RemoteNLMProxy nproxy,
            String methodName, String treePath) {

        // Stays 0 when both reply codes are 0, or when the only non-zero code is -1699.
        int result = 0;
        try {
            // For example, methodName "afp3" gives sys:\public\nmas\methods\afp3\config.txt.
            String installMethodPath = "sys:\\public\\nmas\\methods\\"
                    + methodName + "\\config.txt";

            System.out.println("installMethodPath: " + installMethodPath);

            RemoteResponse method = nproxy.sendCommand(NRNLP_INSTALL_METHOD,
                    installMethodPath.getBytes(), 0);

            // There is only one retry. If the second reply still has providerCode -1, the error
            // branch returns -1.
            if (method.providerCode == -1) { // user not set yet,
                // set the user
                setAdminUser(nproxy, treePath);
                method = nproxy.sendCommand(NRNLP_INSTALL_METHOD,
                        installMethodPath.getBytes(),
                        0);

            }
            // When both codes are non-zero, providerCode overwrites sysCode in result. For
            // example, sysCode 5 with providerCode -1699 returns 0, and sysCode 5 with
            // providerCode 7 returns 7.
            if ((method.sysCode != 0) || (method.providerCode != 0)) {

                if (method.sysCode != 0) {
                    result = method.sysCode;
                    System.out
                            .println("Syscode error installing method: " + result);
                }
                if (method.providerCode != 0) {
                    if (method.providerCode == -1699) {
                        // installed version is not older, so treat it as success
                        result = 0;
                        System.out.println("No change: Login method version not newer than current method");
                    } else {
                        result = method.providerCode;
                        System.out.println("Provider code error installing method: " + result);
                    }
                }
            } else {
                System.out.println("NMAS: Method installed successfully");

            }

        } catch (InstallException e) {
            // Only InstallException is caught here. Other exceptions reach the catch in
            // installNFALoginMethods, which then skips the remaining method.
            System.out.println("Exception while installing method");
            e.printStackTrace();
            result = -1;
        }

        return result;
    }

    /**
     * Prints msg and then the nmasinst command lines for both methods, whichever method failed.
     */
    public static void reportManualInstructions(String msg) {
        System.out.println(msg);
        System.out.println("Must install login methods manually for clientless (AFP & CIFS) file access \r\n");
        System.out.println("AFP  Command line: nmasinst -addmethod -checkversion <adminuser.context> <password> sys:\\public\\nmas\\methods\\afp3\\config.txt\r\n");
        System.out.println("CIFS Command line: nmasinst -addmethod -checkversion <adminuser.context> <password> sys:\\public\\nmas\\methods\\cifs2\\config.txt\r\n");

    }

    /**
     * The two methods are installed independently on one shared proxy, so a failed afp3 install
     * still lets cifs2 run. Each non-zero result prints its own manual instructions.
     */
    public static void installNFALoginMethods(String serverName, String treeName) {
        final String SERVER = "NMASINST";
        final String PROVIDER = "NMASINST.NLM";
        RemoteNLMProxy nproxy;

        try {
            System.out.println("Installing NFA Login Methods (includes remote code)");

            System.out.println("Creating remote NLM proxy");

            // If this constructor throws, control goes straight to the catch below and no manual
            // instructions are printed.
            nproxy = new RemoteNLMProxy(serverName, SERVER, PROVIDER, null);

            System.out.println("Continuing after create remote NLM proxy");

            if (nproxy != null) {
                System.out.println("Proxy ready, do the methods");
                if (remoteCreateMethod(nproxy, "afp3", treeName) != 0) {
                    System.out
                            .println("Failed to install AFP login methods");
                    // add help note about the failure.
                    reportManualInstructions("Must install AFP Login methods manually\r\n");
                } else {
                    System.out.println("AFP login methods installed");
                }
                if (remoteCreateMethod(nproxy, "cifs2", treeName) != 0) {
                    System.out
                            .println("Failed to install CIFS login methods");
                    // add help note about the failure.
                    reportManualInstructions("Must install CIFS Login methods manually\r\n");

                } else {
                    System.out.println("CIFS login methods installed");
                }


            } else {
                System.out
                        .println("Failed to install login methods");
                reportManualInstructions("Must install AFP and CIFS Login methods manually\r\n");

            }
        } catch (Exception e) {

            // Only the exception text is printed. The caller gets no failure signal, because the
            // method returns void.
            System.out.println("NFA Install: login methods: " + e);

        }
    }

}
