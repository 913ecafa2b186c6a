package com.novell.admin.snapins.creator;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;
import com.novell.utility.nmsgbox.NMsgBox;
import com.objectspace.jgl.Array;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.text.MessageFormat;

/**
 * Runs one object creation in a container: the New Object dialog picks the class (unless it is
 * given), then an external creator snap-in of the class runs, or the creator dialog shows the
 * class's creator panels (or the generic fields).
 */
public class CreatorEngine {

    /** Scope type of the panels shown in the creator dialog. */
    public static final String PANEL_SCOPE = "Creator Snapin Panel Type";
    /** Scope type of the snap-ins told about a new object of their class. */
    public static final String GENERIC_SCOPE = "Creator Snapin Type";
    /** Scope type of the snap-ins that create objects of their class with their own dialogs. */
    public static final String EXTERNAL_SCOPE = "External Creator Snapin Type";

    private final Shell shell;

    public CreatorEngine(Shell shell) {
        this.shell = shell;
    }

    /** Lets the user pick the class, then creates an object of it in oe (or what oe maps to). */
    public void create(ObjectEntry oe) {
        ObjectEntry parent = Util.getMappedOE(shell, oe);
        if (parent == null)
            return;
        CreatorInfo info;
        try {
            info = new CreatorInfo(shell, parent, null);
        } catch (SPIException e) {
            new NSPIExceptionMsgBox(shell, e).setVisible(true);
            return;
        }
        ObjectChoiceDlg dlg = new ObjectChoiceDlg(info);
        center(dlg);
        dlg.run();
        if (dlg.cantCreate()) {
            new NMsgBox(shell.getShellFrame(), Res.getString("CANT_CREATE"), Res.getString("CANT_CREATE_MSG"), NMsgBox.INFO).launch();
            return;
        }
        if (dlg.isOK())
            create(dlg.getInfo(), false);
    }

    /**
     * Creates an object of the named class in the selected container, or says why not (as the
     * File > New menu does for any class).
     */
    public static void createInSelection(Shell shell, String className) {
        ObjectEntry oe = Util.getSelectedOE(shell);
        if (oe != null && Util.isMappedContainer(shell, oe) && Util.getMappedAddRights(shell, oe))
            new CreatorEngine(shell).create(oe, className);
        else
            new NMsgBox(shell.getShellFrame(), Res.getString("OBJECT_TITLE"), Res.getString("NO_CREATE_RIGHTS"), NMsgBox.INFO).launch();
    }

    /**
     * Creates an object of the named class in oe, or adds the auxiliary class to the selected
     * objects. The callers have already told the user when only the generic fields exist.
     */
    public void create(ObjectEntry oe, String className) {
        ObjectEntry parent = Util.getMappedOE(shell, oe);
        if (parent == null)
            return;
        try {
            CreatorInfo info = new CreatorInfo(shell, parent, className);
            if (info.getNewClassDef() == null)
                return;
            create(info, true);
        } catch (SPIException e) {
            new NSPIExceptionMsgBox(shell, e).setVisible(true);
        }
    }

    private void create(CreatorInfo info, boolean allowGeneric) {
        String nsID = info.getNamespace().getUniqueID();
        String className = info.getNewClassDef().getName();

        Array external = load(new NamespaceTypeScope(EXTERNAL_SCOPE, nsID, className), EXTERNAL_SCOPE);
        if (external.size() > 0) {
            try {
                ((ExternalCreatorSnapin) external.at(0)).execute();
            } finally {
                shutdown(external);
            }
            return;
        }

        Array panels = load(new NamespaceTypeScope(PANEL_SCOPE, nsID, className), PANEL_SCOPE);
        Array generic = load(new NamespaceTypeScope(GENERIC_SCOPE, nsID, className), GENERIC_SCOPE);
        try {
            CreatorDlg dlg = new CreatorDlg(info, panels, generic, allowGeneric);
            center(dlg);
            dlg.setVisible(true);
        } catch (CancelCreationException e) {
        } finally {
            shutdown(panels);
            shutdown(generic);
        }
    }

    /** Loads and starts the snap-ins of a scope; one that fails to start is left out, with a message. */
    private Array load(NamespaceTypeScope scope, String type) {
        Array result = new Array();
        Snapin[] snapins = shell.loadSnapins(scope);
        for (int i = 0; snapins != null && i < snapins.length; i++) {
            boolean ok;
            try {
                ok = snapins[i].initSnapin(new InitSnapinInfo(shell, type));
            } catch (RuntimeException e) {
                ok = false;
            }
            if (ok) {
                result.add(snapins[i]);
            } else {
                String msg = MessageFormat.format(Res.getString("INIT_ERROR_MSG"), new Object[] {snapins[i].getSnapinName()});
                new NMsgBox(shell.getShellFrame(), Res.getString("SNAPIN_ERROR"), msg, NMsgBox.ERROR).launch();
            }
        }
        return result;
    }

    private static void shutdown(Array snapins) {
        for (int i = 0; i < snapins.size(); i++) {
            try {
                ((Snapin) snapins.at(i)).shutdownSnapin();
            } catch (RuntimeException e) {
            }
        }
    }

    private static void center(java.awt.Window w) {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension d = w.getSize();
        w.setLocation(Math.max(0, (screen.width - d.width) / 2), Math.max(0, (screen.height - d.height) / 2));
    }
}
