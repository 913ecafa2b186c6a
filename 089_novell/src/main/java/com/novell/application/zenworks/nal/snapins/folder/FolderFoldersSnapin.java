package com.novell.application.zenworks.nal.snapins.folder;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NamespaceException;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.zenworks.nal.snapins.application.application;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Cursor;
import java.io.IOException;

/**
 * Folders tab for a folder object. Saving also syncs the folder with its applications.
 */
public final class FolderFoldersSnapin extends AdminPageSnapin {

    @Override
    public boolean initSnapin(InitSnapinInfo snapinInfo) {
        // Our Tab
        if (!super.initSnapin(snapinInfo)) {
            return (false);
        }
        // Use this else if there are more than one snapin for an object
        if (!isMOD()) {
            // set our page info
            tabName = application.getString("ID_foldersCaption");
            menuName = application.getString("ID_foldersCaption");
            snapin_name = application.getString("ID_folderFoldersNameKey");
            snapin_description = application.getString("ID_folderFoldersDescriptionKey");
            thePanel = new FolderFoldersPanel(info, this, nsObj);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean saveData() {
        boolean rval = super.saveData();

        // The current cursor is captured before the wait cursor is set, so the finally block can
        // restore it whatever the outcome.
        Cursor oldCursor = propertyBook.getComponent().getCursor();

        // Syncing only runs after the base save succeeded. A failed base save returns false
        // without trying to sync.
        if (rval) {
            try {
                propertyBook.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                ((FolderFoldersPanel) thePanel).syncWithOthers();
            } catch (SPIException spiex) {
                // Returning false reports the save as failed, and the message box explains that
                // the sync with the applications did not complete.
                rval = false;
                //	Custom error to tell that the folder dn has not been saved because it could not sync with undelying applications
                NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(  super.shell, spiex, application.getString("ID_unableToSyncWithApps"));
                msg.setVisible(true);
            } catch (NamespaceException spiex) {
                // Namespace and component-creation failures are not handled here. They are
                // rethrown as AdminError with code 1 or 2 and this class name.
                rval = false;
                spiex.printStackTrace();
                throw new AdminError( 1, this.getClass().getName());
            } catch (com.novell.application.console.snapin.SnapinVetoException svex) {
                // A vetoed sync is shown as a warning rather than an error, but the save still
                // counts as failed.
                rval = false;
                svex.printStackTrace();
                NMsgBox msg = new NMsgBox(  super.shell.getShellFrame(), application.getString("ID_warningKey"), application.getString("ID_syncWithAppsVetoed"), 3 );
                ((NDialog) msg).show();
            } catch (com.novell.admin.ns.ComponentCreationException cex) {
                rval = false;
                cex.printStackTrace();
                throw new AdminError( 2, this.getClass().getName());
            } catch (java.io.IOException ioe) {
                rval = false;
                ioe.printStackTrace();
            } finally {
                //	Set the old cursor in any case
                propertyBook.getComponent().setCursor(oldCursor);
            }
        }

        return rval;
    }//saveData

    @Override
    public void showHelp() {
        // The name of the help html doc is novellzfdappman.html
        // The key to the section of the doc you want is "foldfolder" in this case
        shell.launchHelp("novellzfdappman", "foldfolder", shell.getShellFrame());
    }//showHelp
}
