/*
 * Creator panel for a folder object whose only check is on the name's length. onNameSet stores the
 * name it is given, and canCreate, called afterwards, checks that stored value. When the name is
 * too long, canCreate shows an error box and refuses. The panel adds no controls or attributes,
 * and its other lifecycle hooks do nothing.
 */
package com.novell.application.zenworks.nal.snapins.folder;

import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.snapins.creator.CreatorSnapinPanel;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.nal.snapins.application.application;
import com.novell.utility.nmsgbox.NMsgBox;

public class ExternalFolderCreatorSnapin extends CreatorSnapinPanel {

    /**
     * Stays null until onNameSet runs; a null name passes canCreate.
     */
    private String folderName;

    @Override
    public boolean canCreate() {
        // A name of exactly 64 characters passes; one of 65 is refused.
        if (this.folderName != null && this.folderName.length() > 64) {
            //	Show warning and don't let create
            NMsgBox msg = new NMsgBox(  this, application.getString("ERROR"), application.getString("ID_FOLDER_NAME_TOO_LONG"), 3 );
            msg.launch();
            return false;
        }
        //	Otherwise name is at most 64 characters
        return true;
    }

    @Override
    public void layoutControls() {
    }

    @Override
    public ObjectAttribute[] getAttributes() {
        // Empty array: this panel adds no attributes to the new object.
        return new ObjectAttribute[0];
    }

    @Override
    public String[] getHandledAttributeNames() {
        return new String[0];
    }

    @Override
    public String getSnapinDescription() {
        return application.getString("ID_CRT_FOLDER_DESC");
    }

    @Override
    public String getSnapinName() {
        return application.getString("ID_CRT_FOLDER_NAME");
    }

    @Override
    public boolean initSnapin(InitSnapinInfo inInfo) {
        return true;
    }

    @Override
    public void onNameSet(String name) {
        this.folderName = name;
    }

    @Override
    public void onPostCreate(ObjectEntry oe) {
    }

    @Override
    public void shutdownSnapin() {
    }
}
