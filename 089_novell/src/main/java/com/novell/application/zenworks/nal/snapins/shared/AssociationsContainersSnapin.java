package com.novell.application.zenworks.nal.snapins.shared;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.nal.common.lib.ZenApp;
import com.novell.application.zenworks.nal.snapins.application.AssociationsContainersPanel;
import com.novell.application.zenworks.nal.snapins.application.AssociationsNode;
import com.novell.application.zenworks.nal.snapins.application.application;

import java.util.Vector;

/**
 * Applications tab for a container. On save it revokes the rights held through every association
 * removed in the panel.
 */
public final class AssociationsContainersSnapin extends AdminPageSnapin {

    private static final boolean debug = true;

    @Override
    public boolean initSnapin(InitSnapinInfo snapinInfo) {

        // Our Tab
        if (!super.initSnapin(snapinInfo)) {
            return (false);
        }

        // Use this else if there are more than one snapin for an object
        if (!isMOD()) {
            // Set up our page info
            tabName = application.getString("ID_APPLICATIONS_TAB_NAME");
            menuName = application.getString("ID_APPLICATIONS_TAB_NAME");
            snapin_name = application.getString("ID_APPLICATIONS_PAGE_NAME");
            snapin_description = application.getString("ID_APPLICATIONS_PAGE_DESC");
            thePanel = new AssociationsContainersPanel(info, this, nsObj);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean saveData() {
        boolean retVal = super.saveData();

        // Rights are revoked only after the base save succeeded. A failed save leaves deletedNodes
        // untouched for the next attempt.
        if (retVal) {
            // Get the list of all nodes that were removed
            Vector deletedNodes = ((AssociationsContainersPanel) thePanel).deletedNodes;

            // Get the ObjectEntry of the object that we were called for
            ObjectEntry objectOE = nsObj.getObjectEntry();

            // Nodes whose rights could not be revoked, kept for a later save
            Vector failedNodes = new Vector();

            for (int r = 0; r < deletedNodes.size(); r++) {
                // Get the node that was deleted
                AssociationsNode node = (AssociationsNode) deletedNodes.elementAt(r);

                // A failure on one node is logged and the node is kept, and the loop goes on, so
                // one node cannot block revocation for the rest.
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

    @Override
    public void showHelp() {
        // The name of the help html doc is novellzfdappman.html
        // The key to the section of the doc you want is "capapp" in this case
        shell.launchHelp("novellzfdappman", "capapp");
    }//showHelp
}//class
