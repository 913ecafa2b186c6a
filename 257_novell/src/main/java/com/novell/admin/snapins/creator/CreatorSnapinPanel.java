package com.novell.admin.snapins.creator;

import com.novell.admin.ns.ObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Snapin;

import javax.swing.JPanel;

/**
 * A panel registered under the "Creator Snapin Panel Type" scope of a class. The creator dialog
 * shows it below the name field, tells it the name typed, collects its attributes for the new
 * object, asks it whether the object may be created and tells it when the object was created.
 */
public abstract class CreatorSnapinPanel extends JPanel implements Snapin {

    private CreatorDlg dialog;

    /** Names of the attributes this panel fills; the creator asks for no others of them. */
    public abstract String[] getHandledAttributeNames();

    /** The attributes of the new object that this panel fills; null or empty for none. */
    public abstract ObjectAttribute[] getAttributes();

    /** The name typed in the creator dialog changed. */
    public abstract void onNameSet(String name);

    /** True keeps the object from being created; asked before canCreate (the panel tells the user why). */
    public boolean vetoCreation(CreatorInfo info) {
        return false;
    }

    /** False keeps the object from being created (the panel tells the user why). */
    public abstract boolean canCreate();

    /** Builds the panel's controls; called once before the panel is shown. */
    public abstract void layoutControls();

    /** The object was created. */
    public abstract void onPostCreate(ObjectEntry newObject);

    /** Enables or disables the OK button of the creator dialog holding this panel. */
    public void setOKButtonEnabled(boolean enabled) {
        if (dialog != null)
            dialog.setOKButtonEnabled(enabled);
    }

    /** Creates the object as OK would; false when it was not created. */
    public boolean create() {
        return dialog != null && dialog.create();
    }

    /** Closes the creator dialog without creating anything. */
    public void cancel() {
        if (dialog != null)
            dialog.cancel();
    }

    void setDialog(CreatorDlg dialog) {
        this.dialog = dialog;
    }
}
