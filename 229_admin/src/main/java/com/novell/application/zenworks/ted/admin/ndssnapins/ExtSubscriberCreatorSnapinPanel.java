/*
 * Provides the creator panel for a new object that asks for one IP address and supplies it as the
 * object's "Network Address" attribute. After the object exists, it adds a [Root] entry to the
 * object's ACL. initSnapin records the shell, frame, target entry and namespace, and
 * layoutControls builds the address editor. canCreate checks the address, getAttributes turns it
 * into the attribute, and onPostCreate writes the ACL. The editor exists only after layoutControls
 * and the namespace only after initSnapin, so getAttributes and canCreate depend on both having
 * run.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.editors.IPAddressEditor;
import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.admin.snapins.creator.CreatorSnapinPanel;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JFrame;

public final class ExtSubscriberCreatorSnapinPanel extends CreatorSnapinPanel {
    private final String snapinName = TEDSnapins.getString("extSubscriberCreatorNameKey");
    private final String snapinDescription = TEDSnapins.getString("extSubscriberCreatorDesKey");

    private Shell shell;
    private JFrame parentFrame;

    private NDSObjectAttribute attrib;
    private IPAddressEditor editor;
    /**
     * Entry the new object is created under; getAttributes uses it as the context for looking up
     * the attribute definition.
     */
    private ObjectEntry parentOE;
    private NDSNamespace ns;

    public boolean initSnapin(InitSnapinInfo info) {
        // Snapin does not run on NetWare
        if (System.getProperty("os.name").toLowerCase().startsWith("netware"))
            return false;

        shell = info.getShell();
        parentFrame = shell.getShellFrame();
        parentOE = shell.getCurrentSelections().getFirstElement();
        // With nothing selected in the current view, the tree selection is used instead; if both
        // are null, the next line throws a NullPointerException.
        if (parentOE == null)
            parentOE = shell.getTreeSelection();
        // The cast assumes the entry lives in an NDS namespace; any other namespace fails here
        // with a ClassCastException.
        ns = (NDSNamespace) parentOE.getObjectType().getNamespace();

        return true;
    }

    public void shutdownSnapin() {
    }

    public String getSnapinName() {
        return snapinName;
    }

    public String getSnapinDescription() {
        return snapinDescription;
    }

    public String[] getHandledAttributeNames() {
        return new String[] { "Network Address" };
    }

    public ObjectAttribute[] getAttributes() {
        // One slot, matching the single name returned by getHandledAttributeNames.
        ObjectAttribute[] attributeArray = new ObjectAttribute[1];
        try {
            NDSAttributeDefinition attrDef = (NDSAttributeDefinition) ns.getAttributeDefinition(parentOE,
                    "Network Address");
            attrib = new NDSObjectAttribute(attrDef);
            // The value list is built from whatever address the editor holds, with 1L passed as
            // given; canCreate is what keeps an invalid address from reaching here.
            ValueList vl = NetAddressFacade.createValueList(1L, editor.getAddress());
            attrib.addComponent(vl);
            attributeArray[0] = attrib;
        } catch (SPIException ex) {
            new NSPIExceptionMsgBox(shell, ex).setVisible(true);
            // Throwing after the message box stops creation instead of handing the framework an
            // array with a null slot.
            throw new AdminError(0, this.getClass().getName());
        } catch (NamespaceException ex) {
            ex.printStackTrace();
            throw new AdminError(0, this.getClass().getName());
        }
        return attributeArray;
    }

    public void onNameSet(String name) {
    }

    public boolean canCreate() {
        // Returning false after the message keeps the dialog open so the address can be corrected.
        if (!editor.validateAddress()) {
            NMsgBox box = new NMsgBox(this, TEDSnapins.getString("errorKey"), TEDSnapins
                    .getString("invalidTCPAddressKey"), 1);
            box.show();
            return false;
        }
        return true;
    }

    public void layoutControls() {
        this.setLayout(new BorderLayout());
        Container ipPanel = new NTitledPanel(TEDSnapins.getString("ipAddressKey"), new BorderLayout());
        // The editor is created here, so canCreate and getAttributes throw a NullPointerException
        // if they are called before layoutControls.
        editor = new IPAddressEditor(false);
        ipPanel.add(editor, BorderLayout.CENTER);

        this.add(ipPanel, BorderLayout.CENTER);
        // OK is enabled at once; validation is left to canCreate.
        setOKButtonEnabled(true);
    }

    public void onPostCreate(ObjectEntry ed) {
        AdminNamespace tempns = (NDSNamespace) ed.getObjectType().getNamespace();
        try {
            // grant [Root] rights to all attributes of the new object
            NSObject ur = tempns.getDetails(ed);
            // An existing ACL attribute gets the new value appended; otherwise the attribute is
            // built from its definition with the same single value and attached to the object.
            ObjectAttribute oa = ur.getAttribute("ACL");
            if (oa != null)
                oa.addComponent(ObjectACLFacade.createValueList("[All Attributes Rights]", "[Root]", 2L));
            else {
                AttributeDefinition atrDef = tempns.getAttributeDefinition(ed, "ACL");
                oa = new ObjectAttribute(atrDef);
                oa.addComponent(ObjectACLFacade.createValueList("[All Attributes Rights]", "[Root]", 2L));
                ur.addAttribute(oa);
            }
            // Writes the modified details, including the ACL, back through the namespace.
            tempns.update(ur);
        } catch (SPIException ex) {
            // Only a message is shown; the object already exists at this point, so a failed ACL
            // write leaves it created without the extra rights.
            new NSPIExceptionMsgBox(shell, ex, TEDSnapins.getString("errorWritingACLKey")).setVisible(true);
        } catch (NamespaceException ex) {
            ex.printStackTrace();
            throw new AdminError(0, this.getClass().getName());
        } catch (SnapinVetoException ex) {
            ex.printStackTrace();
            // A vetoed update is reported as information rather than an error, and the new object
            // is kept.
            NMsgBox box = new NMsgBox(this, TEDSnapins.getString("informationKey"), TEDSnapins
                    .getString("errorVetoWritingACLKey"), 1);
            box.show();
        }
    }
}
