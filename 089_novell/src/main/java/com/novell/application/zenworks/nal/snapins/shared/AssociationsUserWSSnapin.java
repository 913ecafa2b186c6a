package com.novell.application.zenworks.nal.snapins.shared;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.nal.common.lib.ZenApp;
import com.novell.application.zenworks.nal.snapins.application.AssociationsNode;
import com.novell.application.zenworks.nal.snapins.application.AssociationsUserWSPanel;
import com.novell.application.zenworks.nal.snapins.application.application;

import java.util.Vector;

/**
 * Applications tab for users, workstations and their groups. Saving revokes the rights of removed
 * associations, the same way as for containers.
 */
public final class AssociationsUserWSSnapin extends AdminPageSnapin {

    private static final boolean debug = true;

    @Override
    public boolean initSnapin(InitSnapinInfo snapinInfo) {
        // Our Tab
        if (!super.initSnapin(snapinInfo)) {
            return (false);
        }
        
        // Use this else if there are more than one snapin for an object
        if (!isMOD()) {
            // set our page info
            tabName = application.getString("ID_APPLICATIONS_TAB_NAME");
            menuName = application.getString("ID_APPLICATIONS_TAB_NAME");
            snapin_name = application.getString("ID_APPLICATIONS_PAGE_NAME");
            snapin_description = application.getString("ID_APPLICATIONS_PAGE_DESC");
            thePanel = new AssociationsUserWSPanel(info, this, nsObj);
            return true;
        }//  endofif          
        else {
            return false;
        }
    }//initSnapin 

    @Override
    public boolean saveData() {
        boolean retVal = super.saveData();

        if (retVal) {
            // Get the list of all nodes that were removed
            Vector deletedNodes = ((AssociationsUserWSPanel) thePanel).deletedNodes;

            // Get the ObjectEntry of the object that we were called for
            ObjectEntry objectOE = nsObj.getObjectEntry();

            // Nodes whose rights could not be revoked, kept for a later save
            Vector failedNodes = new Vector();

            // Each removed node is revoked on its own, with the node name passed as both name
            // arguments.
            for (int r = 0; r < deletedNodes.size(); r++) {
                // Get the node that was deleted
                AssociationsNode node = (AssociationsNode) deletedNodes.elementAt(r);

                // A failure on one node is logged and the node is kept, so the remaining nodes are
                // still revoked.
                try {
                    // Revoke the rights
                    ZenApp.nwappRevokeAllRights(objectOE, ZenApp.getContextName(objectOE.getFullName()), node.getName(), node.getName());
                } catch (Exception e) {
                    System.out.println("Exception when revoking all rights: " + e.toString());
                    failedNodes.addElement(node);
                }
            }

            // The list keeps only the nodes whose revocation failed, so those are retried on a
            // later save.
            deletedNodes.removeAllElements();
            deletedNodes.addAll(failedNodes);
        }

        return retVal;
    }//saveData

    /**
     * The help section is picked by the exact, case-sensitive object type name. Any type not
     * listed opens no help.
     */
    @Override
    public void showHelp() {
        //	Case by object type
        if (nsObj.getObjectEntry().getObjectType().getName().equals("User")) { //	Show user

            shell.launchHelp("novellzfdappman", "uapapp");

        } else if (nsObj.getObjectEntry().getObjectType().getName().equals("Workstation")) {  //	Show workstation

            shell.launchHelp("novellzfdappman", "wsassapp");

        } else if (nsObj.getObjectEntry().getObjectType().getName().equals("Group")) {   //	Show group

            shell.launchHelp("novellzfdappman", "gapapp");

        } else if (nsObj.getObjectEntry().getObjectType().getName().equals("Workstation Group") ||
                   nsObj.getObjectEntry().getObjectType().getName().equals("zenWorkstationGroup")) {    //	Show workstation group

            // Workstation groups are matched under either of the two type names tested above.
            System.out.println("WS Group help pressed");
            shell.launchHelp("novellzfdappman", "wsgapp");
        }//  endofifelseelse if         
    }//showHelp
}
