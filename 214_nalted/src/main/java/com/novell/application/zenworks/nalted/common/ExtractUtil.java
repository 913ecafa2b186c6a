/*
 * Records a destination path on an application object and grants a trustee rights to that path on
 * the current server. addAttributes adds a non-null destination to the source list. For user
 * applications it also adds it to the load-balancing and fault-tolerance lists when the flags ask
 * for them. setTrustee reads the trustees already set on the destination, merges the caller's
 * rights with any existing rights for the same name, and writes back one trustee entry. The two
 * methods share no state.
 */
package com.novell.application.zenworks.nalted.common;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.NamespaceException;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.zenworks.nalted.application.ApplicationObject;
import com.novell.application.zenworks.services.trusteesmanager.Ntrustee;
import com.novell.application.zenworks.services.trusteesmanager.TrusteesManager;

import java.io.IOException;

public class ExtractUtil {

    public static void addAttributes(ApplicationObject newAppObj, String dest,
            DistributionFlagInfo defaultFlag, boolean isUserApp)
            throws SPIException, IOException, NamespaceException,
            ComponentCreationException, SnapinVetoException,
            IncompatibleComponentException {

        if (dest != null) {
            newAppObj.addPathToSourceList(dest, null);
        }
        // Because && short-circuits, defaultFlag is read only when isUserApp is true, so it is not
        // touched for other applications.
        if (isUserApp && defaultFlag.loadBalance()) {
            newAppObj.addPathToLoadBalancingList(dest);
        }
        if (isUserApp && defaultFlag.faultTolerance()) {
            newAppObj.addPathToFaultToleranceList(dest);
        }
    }

    public static boolean setTrustee(String dest, String fullName, int rights) {
        Ntrustee[] ntTrustee = new Ntrustee[1];

        ntTrustee[0] = new Ntrustee(fullName, rights);

        String serverName = Services.GetServerName();
        StringBuffer strbuf1 = new StringBuffer(serverName);
        strbuf1.append('/');
        // The target is the server name, a slash, and the parent part that GetParseParent takes
        // from dest; the volume part comes separately from GetParseFileDirVol.
        strbuf1.append(TrusteesManager.GetParseParent(dest));

        String parseOnServer = new String(strbuf1);
        String strvol = TrusteesManager.GetParseFileDirVol(dest);

        Ntrustee[] ntv = TrusteesManager.GetTrustees2(parseOnServer, strvol);
        if (ntv != null) {
            // keep the rights the trustee already has
            for (int i = 0; i < ntv.length; i++) {
                if (ntv[i].trusteeDN.equals(fullName)) {
                    // Rights combine bitwise, so new rights 0x1 with existing rights 0x4 give 0x5;
                    // only the first entry whose DN exactly equals fullName is merged.
                    ntTrustee[0].rights |= ntv[i].rights;
                    break;
                }
            }
        }

        // The count 1 matches the one-element array, and the result is whatever SetTrustees
        // reports.
        return TrusteesManager.SetTrustees(parseOnServer, strvol, ntTrustee, 1);
    }

}
