/*
 * Gathers on a worker thread the classes that can be created under each entry the container maps
 * to, then hands the list to the choice dialog on the event thread. load reads each entry's
 * schema. It keeps the effective, non-auxiliary classes that may go in the container and that no
 * blocker hides, and sorts them by display name. Each non-empty list is wrapped in a ClassInfo.
 * Blockers are read from BlockerBundle on every load.
 */
package com.novell.admin.snapins.creator;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.DefaultSchemaDefinition;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.scope.Scope;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;
import com.objectspace.jgl.Array;

import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Loads, off the event thread, the classes that can be created in the container of a CreatorInfo
 * (one ClassInfo per AdminNamespace entry the container maps to) and hands them to the
 * ObjectChoiceDlg on the event thread.
 */
final class LoadObjects implements Runnable {

    private final CreatorInfo info;
    private final ObjectChoiceDlg dlg;

    LoadObjects(CreatorInfo info, ObjectChoiceDlg dlg) {
        this.info = info;
        this.dlg = dlg;
    }

    public void run() {
        // The schema work runs first, so the wait below overlaps with the dialog appearing.
        final Array result = load(info.getShell(), info.getParentOE());
        // The dialog is modal and shown right after this thread starts; its list is filled once it
        // is up, so an empty result can hide it.
        for (int i = 0; i < 250 && !dlg.isShowing(); i++) {
            // Polls up to 250 times at 20 ms, about five seconds; after that the result is handed
            // over even if the dialog is not yet showing.
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // On interrupt the result is dropped and setClassInfo is never called.
                return;
            }
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Runs on the event thread because it updates the dialog's Swing components.
                dlg.setClassInfo(result);
            }
        });
    }

    /** The ClassInfos of the entries oe maps to, leaving out entries where nothing can be made. */
    static Array load(Shell shell, ObjectEntry oe) {
        Array result = new Array();
        Vector blockers = getBlockers();
        Vector mapped = Util.getMappedOEs(shell, oe);
        for (int m = 0; m < mapped.size(); m++) {
            ObjectEntry parent = (ObjectEntry) mapped.elementAt(m);
            AdminNamespace ns = (AdminNamespace) parent.getObjectType().getNamespace();
            String nsID = ((NamespaceSnapin) ns).getUniqueID();
            String parentClass = parent.getObjectType().getName();
            ClassDefinition[] defs;
            // True when the default schema supplies classes already chosen for the container, so
            // the per-class containment test below is skipped.
            boolean byContainer = false;
            try {
                SchemaDefinition schema = ns.getSchemaDefinition(parent);
                // The default schema also lets classes into subclasses of their containers.
                byContainer = schema instanceof DefaultSchemaDefinition;
                if (byContainer)
                    defs = ((DefaultSchemaDefinition) schema).getEffectiveClasses(parentClass);
                else
                    defs = schema.getClassDefinitions();
            } catch (SPIException e) {
                // An entry whose schema cannot be read contributes nothing; the other entries are
                // still loaded.
                continue;
            }
            Vector names = new Vector();
            Vector classes = new Vector();
            for (int i = 0; defs != null && i < defs.length; i++) {
                ClassDefinition cd = defs[i];
                if (!cd.isEffective() || cd.isAuxiliary())
                    continue;
                // With any other schema, each class must accept the container's class as its
                // parent.
                if (!byContainer && !cd.canBeContainedBy(parentClass))
                    continue;
                if (isBlocked(shell, blockers, nsID, cd.getName()))
                    continue;
                String name = ClassInfo.displayName(shell, nsID, cd.getName());
                // Sorted insertion, ignoring case. For example, with names ["alpha", "Gamma"],
                // "Beta" passes "alpha" and stops at "Gamma", landing at index 1. An equal name is
                // inserted before its twin. classes is kept parallel to names.
                int at = 0;
                while (at < names.size() && ((String) names.elementAt(at)).compareToIgnoreCase(name) < 0)
                    at++;
                names.insertElementAt(name, at);
                classes.insertElementAt(cd, at);
            }
            // Entries where nothing can be created get no ClassInfo.
            if (classes.isEmpty())
                continue;
            Array defsArray = new Array();
            for (int i = 0; i < classes.size(); i++)
                defsArray.add(classes.elementAt(i));
            result.add(new ClassInfo(shell, parent, defsArray));
        }
        return result;
    }

    private static Vector getBlockers() {
        Vector v = new Vector();
        // isBlocked casts every value in this bundle to Blocker, so each entry must be one.
        ResourceBundle bundle = ResourceBundle.getBundle("com.novell.admin.snapins.creator.BlockerBundle");
        for (Enumeration e = bundle.getKeys(); e.hasMoreElements();)
            v.addElement(bundle.getObject((String) e.nextElement()));
        return v;
    }

    private static boolean isBlocked(Shell shell, Vector blockers, String nsID, String className) {
        for (int i = 0; i < blockers.size(); i++) {
            Blocker b = (Blocker) blockers.elementAt(i);
            if (!b.matches(nsID, className))
                continue;
            // Level ALWAYS blocks outright. Any other level blocks only when the class has neither
            // panel nor external creator snap-ins; otherwise later blockers are still checked.
            if (b.getLevel() == Blocker.ALWAYS)
                return true;
            Scope panels = new NamespaceTypeScope(CreatorEngine.PANEL_SCOPE, nsID, className);
            Scope external = new NamespaceTypeScope(CreatorEngine.EXTERNAL_SCOPE, nsID, className);
            if (!shell.checkSnapins(panels) && !shell.checkSnapins(external))
                return true;
        }
        // No matching blocker applied, so the class is offered.
        return false;
    }
}
