/*
 * Builds a property page that edits an external subscriber's parent subscriber and whether it
 * takes its settings from a policy. layoutControls reads the policy, builds the checkbox and
 * parent field, and reads rights[0], so checkRights must have filled rights first. readData sets
 * the checkbox and calls setupPolicyControls, which fills the field from either the policy or the
 * subscriber. killActive checks that a typed parent exists with the subscriber class. saveData
 * stages the changes on the subscriber wrapper, and updateTEDObjects commits them. The wrapper,
 * policy, read-failure flag and rights are shared state across these calls.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.zenworks.ted.util.TEDExternalSubscriber;
import com.novell.application.zenworks.ted.util.TEDNode;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.application.zenworks.ted.util.TEDPolicy;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class ExtSubscriberIdentificationPage extends AdminPage implements ActionListener, KeyListener {
    /**
     * Wrapper over the page's object; saveData changes it and updateTEDObjects writes it out.
     */
    private TEDExternalSubscriber subscriber;

    // Parent subscriber selection
    private NTextField parentTransceiverTF;
    private JLabel parentTransceiverLabel;
    private JButton transceiverButton;

    private JCheckBox usePolicyCB;
    private TEDPolicy policy;
    /**
     * Lets saveData tell a policy that failed to load apart from one that is absent, since both
     * leave policy null.
     */
    private boolean policyReadFailed;

    /**
     * One entry per handled attribute name, so index 0 is the rights on zentedParentSubscriber.
     */
    private Rights rights[];

    public ExtSubscriberIdentificationPage(InitSnapinInfo isi, AdminPageSnapin aps, NSObject ns) {
        super(isi, aps, ns);
    }

    public boolean killActive() {
        boolean ok = true;
        // Must have a valid parent subscriber.
        if (parentTransceiverTF.isModified() && parentTransceiverTF.getText().length() > 0) {
            try {
                NDSNamespace ns = (NDSNamespace) super.nsObj.getObjectEntry().getObjectType().getNamespace();
                // The unrooted text is rooted again with the tree root's name, e.g. root "T" and
                // text "a.b" give "T/a.b".
                String parentDN = super.nsObj.getObjectEntry().getRoot().getName() + "/"
                        + parentTransceiverTF.getText();
                ObjectEntry oe = ns.getObjectEntry(parentDN);
                // Any other object class is rejected; a lookup that throws is rejected the same
                // way.
                if (!oe.getObjectType().getName().equals("zentedSubscriber2")) {
                    ok = false;
                }
            } catch (SPIException ex) {
                ok = false;
            }

            if (!ok) {
                NMsgBox box = new NMsgBox(super.parentFrame, TEDSnapins.getString("errorKey"), TEDSnapins
                        .getString("invalidParentProxyKey"), 1);
                box.show();
                // Focus returns to the field so the user can correct it before leaving the page.
                fixFocus();
                grabFocus();
                parentTransceiverTF.requestFocus();
            }
        }
        // Because of the short-circuit, the base check runs only when the parent is valid.
        return ok && super.killActive();
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == transceiverButton) {
            String[] ocArray = new String[1];
            ocArray[0] = "zentedSubscriber2";
            // The browser starts at the edited object's container and shows only zentedSubscriber2
            // objects.
            ObjectEntrySelector dialog = new ObjectEntrySelector(super.parentFrame, super.nsObj.getObjectEntry()
                    .getParent());
            dialog.setFilter("", ocArray);
            dialog.setSelectionMode(0);
            dialog.show();

            ObjectEntry[] selObjs = dialog.getSelectedObjectEntries();
            if ((selObjs != null) && (selObjs.length > 0)) {
                NDSNamespace ns = (NDSNamespace) selObjs[0].getObjectType().getNamespace();
                // The unrooted name is stored, which is the form killActive roots again. The
                // modified flag makes killActive and saveData treat the choice as a change.
                parentTransceiverTF.setText(ns.getUnrootedName(selObjs[0]));
                parentTransceiverTF.setModified(true);
            }

            fixFocus();
        } else if (source == usePolicyCB) {
            setupPolicyControls();
        }
        // Any button or checkbox action marks the page modified, even if the browser was closed
        // without a choice.
        super.propertyBook.setModified(true, super.pageSnapin);
    }

    public String[] getHandledAttributeNames() {
        return new String[] { "zentedParentSubscriber" };
    }

    protected void checkRights() throws SPIException {
        ObjectEntry oe = super.nsObj.getObjectEntry();
        NDSNamespace ns = (NDSNamespace) oe.getObjectType().getNamespace();
        AuthenticationNamespace authNs = (AuthenticationNamespace) ns;
        // Effective rights of the logged-in identity on this object, for the handled attribute
        // only.
        rights = ns.getPropertyEffectiveRights(oe, authNs.getAuthenticatedIdentity(oe), this.getHandledAttributeNames());
    }

    protected void layoutControls() {
        this.setLayout(new BorderLayout(15, 5));

        subscriber = new TEDExternalSubscriber(super.nsObj);
        try {
            policy = subscriber.getPolicy();
        } catch (SPIException ex) {
            // A read failure leaves policy null, so the checkbox is left off the page as if no
            // policy existed.
            policyReadFailed = true;
        }

        usePolicyCB = new JCheckBox();
        Loc.setText(usePolicyCB, TEDSnapins.getString("usePolicyKey"));
        // The checkbox is always created because readData, saveData and setupPolicyControls call
        // it, but it is shown only when a policy was read.
        if (policy != null) {
            try {
                ObjectEntry parentOE = TEDNode.getPolicyPackage(super.nsObj.getObjectEntry());
                if (parentOE != null) {
                    NDSNamespace parentNS = (NDSNamespace) parentOE.getObjectType().getNamespace();
                    String parentDN = parentNS.getUnrootedName(parentOE);
                    // The label gets the policy package's unrooted name and a closing parenthesis
                    // appended.
                    usePolicyCB.setText(usePolicyCB.getText() + " " + TEDSnapins.getString("effectivePolicyKey")
                            + parentDN + " )");
                }
            } catch (SPIException ex) {
            }

            usePolicyCB.addActionListener(this);
            this.add(usePolicyCB, BorderLayout.NORTH);
        }

        Container lhfPanel = new JPanel(new NVerticalFlowLayout(true, 10));
        Container topPanel = new JPanel(new BorderLayout(0, 2));
        Container panel = new JPanel(new BorderLayout(2, 0));

        parentTransceiverLabel = new JLabel();
        // The browse button keeps a fixed 22 by 22 preferred size.
        transceiverButton = new JButton(uicommon.getImageIcon("Browser.gif")) {
            public Dimension getPreferredSize() {
                return new Dimension(22, 22);
            }
        };
        transceiverButton.addActionListener(this);
        parentTransceiverTF = new NTextField(20);

        // Without modify rights the parent controls start disabled; setupPolicyControls applies
        // the same rule later.
        if (!((NDSPropertyRights) rights[0]).canModify()) {
            parentTransceiverLabel.setEnabled(false);
            parentTransceiverTF.setEnabled(false);
            parentTransceiverTF.setEditable(false);
            transceiverButton.setEnabled(false);
        }

        // Any key press in the field marks the page modified.
        parentTransceiverTF.addKeyListener(this);

        panel.add(parentTransceiverTF, BorderLayout.CENTER);
        panel.add(transceiverButton, BorderLayout.EAST);

        Loc.setText(parentTransceiverLabel, parentTransceiverTF, TEDSnapins.getString("parentProxyKey"));

        topPanel.add(parentTransceiverLabel, BorderLayout.NORTH);
        topPanel.add(panel, BorderLayout.CENTER);

        lhfPanel.add(topPanel, "Left");

        this.add(new JLabel("  "), BorderLayout.WEST);
        this.add(lhfPanel, BorderLayout.CENTER);
    }

    protected void readData() {
        try {
            // Without a policy the checkbox is forced off, which keeps the parent field editable.
            if (policy == null)
                usePolicyCB.setSelected(false);
            else
                usePolicyCB.setSelected(((TEDNode) subscriber).usePolicySettings());
            setupPolicyControls();
        } catch (SPIException ex) {
            NSPIExceptionMsgBox box = new NSPIExceptionMsgBox(super.shell, ex, TEDSnapins.getString("errorReadingKey"));
            box.setVisible(true);
        }
    }

    /**
     * The checkbox state is saved unless the policy could not be read. The parent is written only
     * when the policy is not used and the field changed; an empty field clears it.
     */
    public boolean saveData() {
        try {
            // Skipped when the policy could not be read, so the hidden, unselected checkbox does
            // not overwrite the stored flag.
            if (!policyReadFailed)
                ((TEDNode) subscriber).setUsePolicySettings(usePolicyCB.isSelected());

            // While the policy is used, the field shows the policy's parent, so nothing is written
            // for it.
            if (!usePolicyCB.isSelected()) {
                if (parentTransceiverTF.isModified()) {
                    if (parentTransceiverTF.getText().length() > 0)
                        ((TEDNode) subscriber).setParentSubscriber(parentTransceiverTF.getText());
                    else
                        ((TEDNode) subscriber).setParentSubscriber(null);
                    // Clearing the flag stops a later save from writing the same parent again.
                    parentTransceiverTF.setModified(false);
                }
            }
        } catch (SPIException ex) {
            NSPIExceptionMsgBox box = new NSPIExceptionMsgBox(super.shell, ex, TEDSnapins.getString("errorWritingKey"));
            box.setVisible(true);
        } catch (NamespaceException ex) {
            // NamespaceException becomes AdminError code 0 and ComponentCreationException code 1.
            ex.printStackTrace();
            throw new AdminError(0, this.getClass().getName());
        } catch (ComponentCreationException ex) {
            ex.printStackTrace();
            throw new AdminError(1, this.getClass().getName());
        }
        // Returns true even after a write error was shown; the result of the commit is left to
        // updateTEDObjects.
        return true;
    }

    public boolean updateTEDObjects() {
        try {
            ((TEDObject) subscriber).update();
            return true;
        } catch (SPIException ex) {
            NSPIExceptionMsgBox box = new NSPIExceptionMsgBox(super.shell, ex, TEDSnapins.getString("errorWritingKey"));
            box.setVisible(true);
        } catch (SnapinVetoException ex) {
            NMsgBox box = new NMsgBox(this, TEDSnapins.getString("informationKey"), TEDSnapins
                    .getString("changesVetoedKey"), 1);
            box.show();
        }
        return false;
    }

    // ///////////////
    // KeyListener //
    // ///////////////

    public void keyPressed(KeyEvent e) {
        super.propertyBook.setModified(true, super.pageSnapin);
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    // /////////////////////////////////////////////////////////////////
    // //////////////////// Private Methods ///////////////////////////
    // /////////////////////////////////////////////////////////////////

    private void setupPolicyControls() {
        // Policy mode disables the parent controls and shows the policy's parent; otherwise they
        // follow the modify right and show the subscriber's own parent.
        if (usePolicyCB.isSelected()) {
            try {
                parentTransceiverTF.setEnabled(false);
                parentTransceiverLabel.setEnabled(false);
                transceiverButton.setEnabled(false);

                // The field is cleared first, so it stays empty when no parent is set.
                parentTransceiverTF.setText("");
                TEDObject nal = policy.getParentSubscriber(false);
                if (nal == null)
                    return;
                parentTransceiverTF.setText(nal.getDN());
            } catch (SPIException ex) {
                NSPIExceptionMsgBox box = new NSPIExceptionMsgBox(super.shell, ex, TEDSnapins
                        .getString("errorReadingKey"));
                box.setVisible(true);
            }
        } else {
            try {
                // Re-enabled only when rights[0] allows modify, matching layoutControls.
                parentTransceiverTF.setEnabled(((NDSPropertyRights) rights[0]).canModify());
                parentTransceiverLabel.setEnabled(((NDSPropertyRights) rights[0]).canModify());
                transceiverButton.setEnabled(((NDSPropertyRights) rights[0]).canModify());

                parentTransceiverTF.setText("");
                TEDObject nal = ((TEDNode) subscriber).getParentSubscriber(false);
                if (nal == null)
                    return;
                parentTransceiverTF.setText(nal.getDN());
            } catch (SPIException ex) {
                NSPIExceptionMsgBox box = new NSPIExceptionMsgBox(super.shell, ex, TEDSnapins
                        .getString("errorReadingKey"));
                box.setVisible(true);
            }
        }

    }
}
