package com.novell.admin.snapins.creator;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSObjectRights;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;

import java.text.MessageFormat;
import java.util.Vector;

/**
 * Helpers of the creator snap-ins. An entry is "mapped" when it belongs to an AdminNamespace,
 * either itself or through the shell's entry mapping (placeholders of other namespaces).
 */
final class Util {

    private Util() {
    }

    static String getFormattedString(String key, String arg) {
        return MessageFormat.format(Res.getString(key), new Object[] {arg});
    }

    /** The first selected entry, or the tree selection when nothing is selected. */
    static ObjectEntry getSelectedOE(Shell shell) {
        ObjectEntryCollection oec = shell.getCurrentSelections();
        if (oec != null && !oec.hasNoElements())
            return oec.getFirstElement();
        return shell.getTreeSelection();
    }

    /** The entries of AdminNamespaces that oe stands for: oe itself, or what the shell maps it to. */
    static Vector getMappedOEs(Shell shell, ObjectEntry oe) {
        Vector result = new Vector();
        if (oe == null)
            return result;
        if (oe.getObjectType().getNamespace() instanceof AdminNamespace) {
            result.addElement(oe);
            return result;
        }
        try {
            ObjectEntry[] mapped = shell.mapObjectEntry(oe);
            for (int i = 0; mapped != null && i < mapped.length; i++)
                if (mapped[i] != null && mapped[i].getObjectType().getNamespace() instanceof AdminNamespace)
                    result.addElement(mapped[i]);
        } catch (SnapinException e) {
        }
        return result;
    }

    static ObjectEntry getMappedOE(Shell shell, ObjectEntry oe) {
        Vector v = getMappedOEs(shell, oe);
        return v.isEmpty() ? null : (ObjectEntry) v.elementAt(0);
    }

    /** True when the (mapped) entry's class is a container class. */
    static boolean isMappedContainer(Shell shell, ObjectEntry oe) {
        ObjectEntry mapped = getMappedOE(shell, oe);
        if (mapped == null)
            return false;
        try {
            AdminNamespace ns = (AdminNamespace) mapped.getObjectType().getNamespace();
            ClassDefinition cd = ns.getClassDefinition(mapped, mapped.getObjectType().getName());
            return cd != null && cd.isContainer();
        } catch (SPIException e) {
            return false;
        } catch (NamespaceException e) {
            return false;
        }
    }

    /**
     * True when the authenticated identity may add objects under the (mapped) entry. Namespaces
     * without authentication or without directory rights leave the check to the create itself.
     */
    static boolean getMappedAddRights(Shell shell, ObjectEntry oe) {
        ObjectEntry mapped = getMappedOE(shell, oe);
        if (mapped == null)
            return false;
        AdminNamespace ns = (AdminNamespace) mapped.getObjectType().getNamespace();
        if (!(ns instanceof AuthenticationNamespace))
            return true;
        try {
            ObjectEntry identity = ((AuthenticationNamespace) ns).getAuthenticatedIdentity(mapped);
            Rights rights = ns.getObjectEffectiveRights(mapped, identity);
            if (rights instanceof NDSObjectRights)
                return ((NDSObjectRights) rights).hasAddRights();
            return rights == null || rights.hasWriteRights();
        } catch (SPIException e) {
            return false;
        }
    }
}
