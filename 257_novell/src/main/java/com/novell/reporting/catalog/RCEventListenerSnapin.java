/*
 * A console service snapin that keeps a Report Catalog object's files in step with directory
 * events. initSnapin stores the shell and registers for rename and veto-delete events; the shell
 * must be set before any event arrives. On rename it moves the object's .cat, .fml and .cat.backup
 * files to the new name inside its RC directory. On a pending delete it removes the RC directory
 * tree, and if that fails it shows an error and vetoes the delete.
 */
package com.novell.reporting.catalog;

import com.novell.admin.ns.NSObjectEvent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ServiceSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinEvent;
import com.novell.application.console.snapin.SnapinListener;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.snapin.VetoableSnapinListener;
import com.novell.reporting.common.Helper;
import com.novell.utility.nmsgbox.NMsgBox;

import java.io.File;
import java.text.Format;
import java.text.MessageFormat;

public class RCEventListenerSnapin implements ServiceSnapin, SnapinListener, VetoableSnapinListener {

    private static final String EXT_CAT = ".cat";
    private static final String EXT_FML = ".fml";
    private static final String EXT_BAK = ".backup";
    /**
     * Only objects whose type name equals this exactly are acted on.
     */
    private static final String CLASS_NAME = "Report Catalog";

    /**
     * Resolved once, when the class is initialised.
     */
    private static final String snapin_name = Catalog.getString("listenerSnapinName");
    private static final String snapin_description = Catalog.getString("listenerSnapinDesc");

    private Shell shell = null;

    public RCEventListenerSnapin() {}

    public String getSnapinName() {
        return snapin_name;
    }

    public String getSnapinDescription() {
        return snapin_description;
    }

    public boolean initSnapin( InitSnapinInfo info) {
        shell = info.getShell();

        // Setup snapin listener
        String[] events = { "Rename NS Object"};
        // snapinListener compares against this same event string.
        shell.addSnapinListener( this, events);

        // Setup vetoable snapin listener
        String[] vetoEvents = { "Veto Delete NS Object"};
        // vetoableSnapinListener refuses an event by throwing SnapinVetoException.
        shell.addVetoableSnapinListener( this, vetoEvents);

        return true;
    }

    public void shutdownSnapin() {
        // The casts choose which interface's listener registration is removed.
        shell.removeVetoableSnapinListener( (VetoableSnapinListener) this);
        shell.removeSnapinListener( (SnapinListener) this);
    }

    public void snapinListener(SnapinEvent event) {
        if( event instanceof NSObjectEvent) {
            NSObjectEvent nsevent = (NSObjectEvent) event;
            String sEvent = ((SnapinEvent)nsevent).getEvent();
            if( sEvent.equals("Rename NS Object")) {
                // Make sure we have a valid object entry
                ObjectEntry obj = nsevent.getObjectEntry();
                if( obj != null && obj.getNamespace() instanceof NDSNamespace) {
                    if( obj.getObjectType().getName().equals( CLASS_NAME)) {
                        ObjectEntry renamedObj = nsevent.getNewObjectEntry();
                        // The directory comes from the renamed entry; old and new file names are
                        // both resolved inside it.
                        String rcDirPath = Helper.getRCDirPath( shell, renamedObj);

                        String oldCatPathNameExt = new StringBuffer().append(rcDirPath).append(File.separator).append(obj.getName()).append(EXT_CAT).toString();
                        String oldFmlPathNameExt = new StringBuffer().append(rcDirPath).append(File.separator).append(obj.getName()).append(EXT_FML).toString();
                        // The backup name is the full catalog name plus ".backup", e.g.
                        // "Sales.cat.backup".
                        String oldCatBackupPathNameExt = new StringBuffer().append(oldCatPathNameExt).append(EXT_BAK).toString();

                        String newCatPathNameExt = new StringBuffer().append(rcDirPath).append(File.separator).append(renamedObj.getName()).append(EXT_CAT).toString();
                        String newFmlPathNameExt = new StringBuffer().append(rcDirPath).append(File.separator).append(renamedObj.getName()).append(EXT_FML).toString();
                        String newCatBackupPathNameExt = new StringBuffer().append(newCatPathNameExt).append(EXT_BAK).toString();

                        // Rename .cat file
                        renameFile( oldCatPathNameExt, newCatPathNameExt);

                        // Rename .fml file
                        renameFile( oldFmlPathNameExt, newFmlPathNameExt);

                        // Rename .backup file
                        renameFile( oldCatBackupPathNameExt, newCatBackupPathNameExt);
                    }
                }
            }
        }
    }

    public void vetoableSnapinListener(SnapinEvent event) throws SnapinVetoException {
        if( event instanceof NSObjectEvent) {
            NSObjectEvent nsevent = (NSObjectEvent) event;
            String sEvent = ((SnapinEvent)nsevent).getEvent();
            if( sEvent.equals("Veto Delete NS Object")) {
                // Make sure we have a valid object entry
                ObjectEntry obj = nsevent.getObjectEntry();
                if( obj != null && obj.getNamespace() instanceof NDSNamespace) {
                    if( obj.getObjectType().getName().equals( CLASS_NAME)) {
                        String rcDirPath = Helper.getRCDirPath( shell, obj);

                        File toBeDeletedRCDir = new File( rcDirPath);
                        // A missing directory means nothing to delete, so the delete goes ahead
                        // without a veto.
                        if( toBeDeletedRCDir.exists()) {
                            // The tree is removed during the veto phase, so a failed removal can
                            // still stop the object's delete.
                            if( !Helper.delTree( toBeDeletedRCDir)) {
                                Object[] args = { rcDirPath};
                                Format messageFmt = new MessageFormat( Catalog.getString("deleteErrorMsg"));
                                NMsgBox dlg = new NMsgBox(shell.getShellFrame(), Catalog.getString("deleteErrorTitle"), messageFmt.format( args), 3);
                                dlg.show();
                                // The veto carries the original event name and event.
                                throw new SnapinVetoException( event.getEvent(), event);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns false when the source file is missing or the rename fails; failures on .backup files
     * are silent, while others show an error dialog.
     */
    private boolean renameFile( String oldFilePath, String newFilePath) {
        boolean status = true;
        File file = new File( oldFilePath);
        if( file != null && file.exists()) {
            // Rename file
            if( !file.renameTo( new File( newFilePath))) {
                status = false;

                // Present warning only if file exists but couldn't be renamed...
                if( !oldFilePath.endsWith( EXT_BAK)) {
                    Object[] args = {oldFilePath, newFilePath};
                    Format messageFmt = new MessageFormat( Catalog.getString("renameFileFailedMsg"));
                    NMsgBox dlg = new NMsgBox(shell.getShellFrame(), Catalog.getString("renameFileErrorTitle"), messageFmt.format( args), 3);
                    dlg.show();
                }
            }
        } else {
            status = false;

            // Present warning only if old file didn't exist...
            if( !oldFilePath.endsWith( EXT_BAK)) {
                Object[] args = { oldFilePath };
                Format messageFmt = new MessageFormat( Catalog.getString("renameFileMissingMsg"));
                NMsgBox dlg = new NMsgBox(shell.getShellFrame(), Catalog.getString("renameFileErrorTitle"), messageFmt.format( args), 3);
                dlg.show();
            }
        }
        return status;
    }
}
