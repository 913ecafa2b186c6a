/*
 * Shows and edits five settings of a TED subscriber object in a console property page: I/O rate,
 * maximum distributions, connection timeout, working directory and parent subscriber. checkRights
 * fetches the user's effective rights for those attributes in the order getHandledAttributeNames
 * lists them, and layoutControls builds one field per attribute, disabling any field the user
 * cannot modify. readData and the use-policy checkbox fill the fields either from the subscriber's
 * own values, which can be edited, or from its policy's values, which are read-only. killActive
 * checks a typed parent subscriber before the page can be left, saveData writes edited fields to
 * the subscriber, and updateTEDObjects then commits the subscriber.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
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
import com.novell.application.console.widgets.NIntTextField;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.zenworks.ted.util.TEDNode;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.application.zenworks.ted.util.TEDPolicy;
import com.novell.application.zenworks.ted.util.TEDSubscriber;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;


public final class TransceiverIdentificationPage extends AdminPage implements ActionListener, KeyListener {

	// Private data
	private TEDSubscriber subscriber;

	/**
	 * Empty text in this and the other two integer fields maps to -1 in both directions: a stored
	 * -1 is shown as empty, and an empty field is saved as -1.
	 */
	private NIntTextField rateTF;
	private JLabel rateLabel;

	private NIntTextField maxDistributionsTF;
	private JLabel maxDistributionsLabel;

	private NIntTextField timeoutTF;
	private JLabel timeoutLabel;

	/**
	 * Empty text here and in the parent field is saved as null, not as an empty string.
	 */
	private NTextField workingDirTF;
	private JLabel dirLabel;

	/**
	 * Holds the parent subscriber's name without the tree root; killActive puts the root in front
	 * of it to resolve it.
	 */
	private NTextField parentTransceiverTF;
	private JLabel parentTransceiverLabel;

	private JButton transceiverButton;
	/**
	 * Added to the page only when a policy was found. Selecting it switches all five fields to
	 * read-only policy values.
	 */
	private JCheckBox usePolicyCB;
	/**
	 * Null when the subscriber has no policy or reading it failed. setupPolicyControls reads it
	 * only while the checkbox is selected, and the shown code lets the box be selected only when
	 * this is non-null.
	 */
	private TEDPolicy policy;
	/**
	 * Set only when getPolicy threw. This case differs from a policy that is simply absent,
	 * because it tells saveData not to overwrite the stored use-policy flag.
	 */
	private boolean policyReadFailed;

	/**
	 * Holds one effective-rights entry per attribute, in getHandledAttributeNames order: 0 rate, 1
	 * max distributions, 2 timeout, 3 working directory, 4 parent subscriber. layoutControls and
	 * setupPolicyControls index it, so checkRights must have filled it first.
	 */
	private Rights[] rights;

	// Public section

	public TransceiverIdentificationPage(InitSnapinInfo init, AdminPageSnapin snapin, NSObject nsobj) {

		super(init, snapin, nsobj);

	}// TransceiverIdentificationPage


	/**
	 * Blocks leaving the page when a newly entered parent subscriber does not name a
	 * zentedSubscriber2 object. The check runs only if the parent field was modified and is
	 * non-empty; an empty field passes and is later saved as null. In every other case the
	 * decision is left to the base class.
	 */
	public boolean killActive() {

		boolean result;
		if (parentTransceiverTF.isModified() && parentTransceiverTF.getText().length() > 0) {
			boolean errorFound = false;
			try {
				// the context from which we got this object
				NDSNamespace ns = (NDSNamespace) nsObj.getObjectEntry().getObjectType().getNamespace();
				// the parent transceiver entered in text box is assumed not to be full DN
				ObjectEntry parent = ns.getObjectEntry(nsObj.getObjectEntry().getRoot().getName() + "/" + this.parentTransceiverTF.getText());
				// A failed lookup (SPIException) and a wrong object type are treated alike. For
				// example, root name R and field text X are looked up as R/X.
				if (!parent.getObjectType().getName().equals("zentedSubscriber2"))
					errorFound = true;

			} catch (SPIException ex) {
				errorFound = true;
			}
			if (errorFound) {

				NMsgBox box = new NMsgBox(parentFrame, TEDSnapins.getString("errorKey"), TEDSnapins.getString("invalidParentProxyKey"), 1);
				box.show();
				// Puts focus back on the page and then on the parent field so the user can correct
				// it; returning false keeps this page active.
				fixFocus();
				grabFocus();
				parentTransceiverTF.requestFocus();

				return false;

			}

		}

		result = super.killActive();

		return result;

	}


	// implemented from ActionListener

	public void actionPerformed(ActionEvent ev) {

		// Handles the browse button and the use-policy checkbox. For either source, even when the
		// browse dialog ends with no selection, the property book is marked modified at the end.
		Object source = ev.getSource();

		if (source == transceiverButton) {

			String[] types = new String[]{"zentedSubscriber2"};
			// Browsing starts at the container that holds this object and lists only
			// zentedSubscriber2 objects. Only entries[0] of the selection is used.
			ObjectEntrySelector selector = new ObjectEntrySelector(parentFrame, nsObj.getObjectEntry().getParent());
			selector.setFilter("", types);
			selector.setSelectionMode(0);
			selector.show();

			ObjectEntry entries[] = selector.getSelectedObjectEntries();

			if (entries != null && entries.length > 0) {

				NDSNamespace nsObj = (NDSNamespace) entries[0].getObjectType().getNamespace();
				// The unrooted name is the form killActive expects, since it adds the root itself.
				// Marking the field modified makes killActive validate it and saveData write it.
				parentTransceiverTF.setText(nsObj.getUnrootedName(entries[0]));
				parentTransceiverTF.setModified(true);

			}

			propertyBook.getComponent().requestFocus();

		} else if (source == usePolicyCB) {
			// Switches the fields between subscriber values and policy values at once; the flag
			// itself is stored only by saveData.
			setupPolicyControls();
		}

		propertyBook.setModified(true, pageSnapin);

	}


	// implemented from AdminPage

	public String[] getHandledAttributeNames() {

		// The position of each name here fixes its index in rights.
		String[] result = {"zentedIORate", "zentedMaxDistributions", "zentedConnectionTimeout", "zentedWorkingDirectory", "zentedParentSubscriber"};

		return result;

	}


	protected void checkRights() throws SPIException {


		// Rights are computed for the authenticated identity on this object's entry, limited to
		// the handled attributes.
		ObjectEntry entry = super.nsObj.getObjectEntry();
		AdminNamespace nsObj = (NDSNamespace) entry.getObjectType().getNamespace();

		rights = nsObj.getPropertyEffectiveRights(entry, ((AuthenticationNamespace) nsObj).getAuthenticatedIdentity(entry), getHandledAttributeNames());

	}// checkRights


	/**
	 * Builds the controls and disables each field whose attribute the user may not modify. A
	 * failure while reading the policy leaves policy null and hides the checkbox, and saveData
	 * then keeps the stored use-policy flag.
	 */
	protected void layoutControls() {

		setLayout(new BorderLayout(15, 5));

		// Created before any field so that the policy lookup below can use it.
		subscriber = new TEDSubscriber(nsObj);

		try {

			// An exception sets policyReadFailed. A null result without an exception leaves the
			// flag false, so saveData still writes the use-policy flag, as false, because the
			// checkbox then never gets selected.
			policy = subscriber.getPolicy();

		} catch (SPIException ex) {
			policyReadFailed = true;
		}


		usePolicyCB = new JCheckBox();


		Loc.setText(usePolicyCB, TEDSnapins.getString("usePolicyKey"));

		// Without a policy the checkbox is neither added nor listened to, so it stays unselected
		// and the fields stay editable as far as rights allow.
		if (policy != null) {

			try {
				// Appends the unrooted name of the policy package to the checkbox label. If no
				// package is found or the lookup throws, the label keeps its base text.
				ObjectEntry policyPackage = TEDNode.getPolicyPackage(nsObj.getObjectEntry());
				if (policyPackage != null) {
					String dn = ((NDSNamespace) policyPackage.getObjectType().getNamespace()).getUnrootedName(policyPackage);

					usePolicyCB.setText(usePolicyCB.getText() + " " + TEDSnapins.getString("effectivePolicyKey") + dn + " )");
				}

			} catch (SPIException ex2) {
			}


			usePolicyCB.addActionListener(this);

			add(usePolicyCB, BorderLayout.NORTH);
		}

		JPanel rightPanel = new JPanel(new NVerticalFlowLayout(true, 10));

		JPanel rateBorderedPanel = new JPanel(new BorderLayout(0, 2));

		rateLabel = new JLabel();
		// Accepts 0 to 9999999; the maximum-distributions field below uses the same range.
		rateTF = new NIntTextField(20, 0L, 9999999L);

		// Fields the user may not modify start disabled and non-editable; setupPolicyControls
		// later works out the enabled state again from the same rights.
		if (!((NDSPropertyRights) rights[0]).canModify()) {

			rateLabel.setEnabled(false);
			rateTF.setEnabled(false);
			rateTF.setEditable(false);

		}// if

		// Each key press marks the property book modified (see keyPressed).
		rateTF.addKeyListener(this);

		Loc.setText(rateLabel, rateTF, TEDSnapins.getString("ioRateKey"));

		rateBorderedPanel.add(rateLabel, BorderLayout.NORTH);
		rateBorderedPanel.add(rateTF, BorderLayout.CENTER);

		rightPanel.add(rateBorderedPanel, "Left");

		JPanel maxDistributionsBorderedPanel = new JPanel(new BorderLayout(0, 2));

		maxDistributionsLabel = new JLabel();
		maxDistributionsTF = new NIntTextField(20, 0L, 9999999L);

		if (!((NDSPropertyRights) rights[1]).canModify()) {

			maxDistributionsLabel.setEnabled(false);
			maxDistributionsTF.setEnabled(false);
			maxDistributionsTF.setEditable(false);

		}// if

		maxDistributionsTF.addKeyListener(this);

		Loc.setText(maxDistributionsLabel, maxDistributionsTF, TEDSnapins.getString("maxDistributionsKey"));

		maxDistributionsBorderedPanel.add(maxDistributionsLabel, BorderLayout.NORTH);
		maxDistributionsBorderedPanel.add(maxDistributionsTF, BorderLayout.CENTER);

		rightPanel.add(maxDistributionsBorderedPanel, "Left");

		JPanel timeoutBorderedPanel = new JPanel(new BorderLayout(0, 2));

		timeoutLabel = new JLabel();
		// Accepts 1 to 60000, so unlike the other two integer fields it rejects zero.
		timeoutTF = new NIntTextField(20, 1L, 60000L);

		if (!((NDSPropertyRights) rights[2]).canModify()) {

			timeoutLabel.setEnabled(false);
			timeoutTF.setEnabled(false);
			timeoutTF.setEditable(false);

		}// if

		timeoutTF.addKeyListener(this);

		Loc.setText(timeoutLabel, timeoutTF, TEDSnapins.getString("connectionTimeoutKey"));

		timeoutBorderedPanel.add(timeoutLabel, BorderLayout.NORTH);
		timeoutBorderedPanel.add(timeoutTF, BorderLayout.CENTER);

		rightPanel.add(timeoutBorderedPanel, "Left");

		JPanel dirBorderedPanel = new JPanel(new BorderLayout(0, 2));

		JPanel dirFlowPanel = new JPanel(new BorderLayout(3, 0));

		dirLabel = new JLabel();
		workingDirTF = new NTextField(20);

		if (!((NDSPropertyRights) rights[3]).canModify()) {

			dirLabel.setEnabled(false);
			workingDirTF.setEnabled(false);
			workingDirTF.setEditable(false);

		}// if

		workingDirTF.addKeyListener(this);

		dirFlowPanel.add(workingDirTF, BorderLayout.CENTER);

		Loc.setText(dirLabel, workingDirTF, TEDSnapins.getString("workingDirectoryKey"));

		dirBorderedPanel.add(dirLabel, BorderLayout.NORTH);
		dirBorderedPanel.add(dirFlowPanel, BorderLayout.CENTER);

		rightPanel.add(dirBorderedPanel, "Left");

		JPanel parentTransceiverBorderedPanel = new JPanel(new BorderLayout(0, 2));


		parentTransceiverLabel = new JLabel();

		// BorderLayout panel with two possibly different sized components:
		// text field, and button
		JPanel parentTransceiverFlowPanel = new JPanel(new BorderLayout(2, 0));

		// special button [with custom size]
		transceiverButton = new JButton(uicommon.getImageIcon("Browser.gif")) {
			// custom preferred size
			public Dimension getPreferredSize() {
				return new Dimension(22, 22);
			}// getPreferredSize
		};


		transceiverButton.getAccessibleContext().setAccessibleName("Parent Subscriber Browser");
		transceiverButton.addActionListener(this);


		parentTransceiverTF = new NTextField(20);

		// A user who cannot modify the parent attribute also loses the browse button.
		if (!((NDSPropertyRights) rights[4]).canModify()) {

			parentTransceiverLabel.setEnabled(false);
			parentTransceiverTF.setEnabled(false);
			parentTransceiverTF.setEditable(false);


			transceiverButton.setEnabled(false);

		}// if

		parentTransceiverTF.addKeyListener(this);

		parentTransceiverFlowPanel.add(parentTransceiverTF, BorderLayout.CENTER);
		parentTransceiverFlowPanel.add(transceiverButton, BorderLayout.EAST);

		Loc.setText(parentTransceiverLabel, parentTransceiverTF, TEDSnapins.getString("parentProxyKey"));

		parentTransceiverBorderedPanel.add(parentTransceiverLabel, BorderLayout.NORTH);
		parentTransceiverBorderedPanel.add(parentTransceiverFlowPanel, BorderLayout.CENTER);

		rightPanel.add(parentTransceiverBorderedPanel, "Left");

		// The two-space label serves as a left margin.
		add(new JLabel("  "), BorderLayout.WEST);
		add(rightPanel, BorderLayout.CENTER);
	}


	protected void readData() {

		// Reads the checkbox state from the subscriber, or uses false when there is no policy,
		// then lets setupPolicyControls fill the fields. If usePolicySettings throws, a read error
		// is shown and setupPolicyControls is skipped.
		try {

			if (policy == null) {

				usePolicyCB.setSelected(false);

			} else {

				boolean usePolicySettings = subscriber.usePolicySettings();
				usePolicyCB.setSelected(usePolicySettings);

			}

			setupPolicyControls();

		} catch (SPIException ex) {
			NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(shell, ex, TEDSnapins.getString("errorReadingKey"));
			msg.setVisible(true);
		}


	}// readData


	// write modified values to the subscriber
	public boolean saveData() {


		try {

			// The use-policy flag is written unless the policy could not be read. While it is set,
			// field edits are not saved and their modified flags stay on.
			if (!policyReadFailed)
				subscriber.setUsePolicySettings(usePolicyCB.isSelected());

			if (!usePolicyCB.isSelected()) {

				// Updating rate value
				if (rateTF.isModified()) {

					// For example, an emptied rate field saves -1, which setupPolicyControls shows
					// as empty again. Clearing the modified flag afterwards stops a later save
					// from writing the same value again.
					if (rateTF.getText().length() > 0) {

						subscriber.setIORate(rateTF.getIntValue());

					} else {

						subscriber.setIORate(-1);

					}//if

					rateTF.setModified(false);

				}// if

				// Updating maxDistribution value
				if (maxDistributionsTF.isModified()) {

					if (maxDistributionsTF.getText().length() > 0) {

						subscriber.setMaxDistributions(maxDistributionsTF.getIntValue());

					} else {

						subscriber.setMaxDistributions(-1);

					}

					maxDistributionsTF.setModified(false);

				}//if

				// Updating timeout value
				if (timeoutTF.isModified()) {

					if (timeoutTF.getText().length() > 0) {

						subscriber.setConnectionTimeout(timeoutTF.getIntValue());

					} else {

						subscriber.setConnectionTimeout(-1);

					}

					timeoutTF.setModified(false);

				}//if

				// Updating working directory attribute
				if (workingDirTF.isModified()) {

					if (workingDirTF.getText().length() > 0) {

						subscriber.setWorkingDirectory(workingDirTF.getText());

					} else {

						subscriber.setWorkingDirectory(null);

					}

					workingDirTF.setModified(false);

				}// if

				// Updating parent transceiver
				if (parentTransceiverTF.isModified()) {

					if (parentTransceiverTF.getText().length() > 0) {

						// The name is passed unrooted, as typed or as set by the browse button.
						subscriber.setParentSubscriber(parentTransceiverTF.getText());

					} else {

						subscriber.setParentSubscriber(null);

					}

					parentTransceiverTF.setModified(false);

				}//if

			}

		} catch (SPIException exceptionObj) {
			// Write errors are shown to the user, and saveData returns false.
			NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(shell, exceptionObj, TEDSnapins.getString("errorWritingKey"));
			msg.setVisible(true);
			return false;
		} catch (NamespaceException e) {

			// Namespace and component-creation failures are not shown in a dialog. After printing
			// the stack trace they are rethrown as AdminError with codes 0 and 1 respectively.
			e.printStackTrace();
			throw new AdminError(0, this.getClass().getName());
		} catch (ComponentCreationException e) {

			e.printStackTrace();

			throw new AdminError(1, this.getClass().getName());
		}

		// Also reached when the policy box is checked, in which case only the flag was written.
		return true;

	}// saveData


	public boolean updateTEDObjects() {

		// Commits the changes that saveData put on the subscriber; the snapin calls this only
		// after the base save succeeded. An SPIException shows a write error and a veto shows an
		// information box, and both return false.
		try {

			((TEDObject) subscriber).update();
			return true;

		} catch (SPIException ex) {

			NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(shell, ex, TEDSnapins.getString("errorWritingKey"));
			msg.setVisible(true);

			return false;

		} catch (SnapinVetoException exVeto) {
			NMsgBox msgbox = new NMsgBox(TransceiverIdentificationPage.this, TEDSnapins.getString("informationKey"),
			                             TEDSnapins.getString("changesVetoedKey"), 1);
			msgbox.show();

			return false;
		}

	}// updateTEDObjects

	// Implementing java.awt.event.KeyListener

	public void keyPressed(KeyEvent ev) {

		// Any key press in a registered field, navigation keys included, marks the page modified.
		// saveData still writes only the fields whose isModified is true.
		propertyBook.setModified(true, pageSnapin);

	}// KeyPressed


	public void keyReleased(KeyEvent ev) {

		// Not needed, because keyPressed already records the change.
		return;

	}// keyReleased


	public void keyTyped(KeyEvent ev) {

		return;

	}// keyTyped


	// Private section

	private void setupPolicyControls() {

		// When checked, all five fields and the browse button are disabled whatever the rights and
		// are filled from the policy. When unchecked, the enabled state comes from rights again
		// and the values come from the subscriber.
		if (usePolicyCB.isSelected()) {

			try {

				rateTF.setEnabled(false);
				rateLabel.setEnabled(false);

				maxDistributionsTF.setEnabled(false);
				maxDistributionsLabel.setEnabled(false);

				timeoutTF.setEnabled(false);
				timeoutLabel.setEnabled(false);

				workingDirTF.setEnabled(false);
				dirLabel.setEnabled(false);

				parentTransceiverTF.setEnabled(false);
				parentTransceiverLabel.setEnabled(false);
				transceiverButton.setEnabled(false);

				// Fields are cleared first so that a value the policy lacks, a -1 or a null
				// parent, shows as empty instead of the subscriber's earlier value.
				rateTF.setText("");
				maxDistributionsTF.setText("");
				timeoutTF.setText("");
				workingDirTF.setText("");
				parentTransceiverTF.setText("");

				int rate = policy.getIORate(false);

				if (rate == -1)
					rateTF.setText("");
				else
					rateTF.setIntValue(rate);

				int maxDistributions = policy.getMaxDistributions(false);
				if (maxDistributions == -1)
					maxDistributionsTF.setText("");
				else
					maxDistributionsTF.setIntValue(maxDistributions);

				int timeout = policy.getConnectionTimeout(false);
				if (timeout == -1)
					timeoutTF.setText("");
				else
					timeoutTF.setIntValue(timeout);

				workingDirTF.setText(policy.getWorkingDirectory(false));


				// A null parent returns early and leaves the field empty from the clearing above.
				// If an exception occurs, fields set before it keep their values and the rest stay
				// cleared.
				TEDObject transceiver = policy.getParentSubscriber(false);
				if (transceiver == null)
					return;
				parentTransceiverTF.setText(transceiver.getDN());

			} catch (SPIException ex) {
				NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(shell, ex, TEDSnapins.getString("errorReadingKey"));
				msg.setVisible(true);
			}


		} else {

			try {

				rateTF.setEnabled(((NDSPropertyRights) rights[0]).canModify());
				rateLabel.setEnabled(((NDSPropertyRights) rights[0]).canModify());

				maxDistributionsTF.setEnabled(((NDSPropertyRights) rights[1]).canModify());
				maxDistributionsLabel.setEnabled(((NDSPropertyRights) rights[1]).canModify());

				timeoutTF.setEnabled(((NDSPropertyRights) rights[2]).canModify());
				timeoutLabel.setEnabled(((NDSPropertyRights) rights[2]).canModify());

				workingDirTF.setEnabled(((NDSPropertyRights) rights[3]).canModify());
				dirLabel.setEnabled(((NDSPropertyRights) rights[3]).canModify());

				parentTransceiverTF.setEnabled(((NDSPropertyRights) rights[4]).canModify());
				parentTransceiverLabel.setEnabled(((NDSPropertyRights) rights[4]).canModify());
				transceiverButton.setEnabled(((NDSPropertyRights) rights[4]).canModify());

				rateTF.setText("");
				timeoutTF.setText("");
				workingDirTF.setText("");
				parentTransceiverTF.setText("");


				// Uses the same mapping of -1 to an empty field as the policy branch, here reading
				// the subscriber's own values.
				int rate = subscriber.getIORate(false);
				if (rate == -1)
					rateTF.setText("");
				else
					rateTF.setIntValue(rate);

				int maxDistributions = subscriber.getMaxDistributions(false);
				if (maxDistributions == -1)
					maxDistributionsTF.setText("");
				else
					maxDistributionsTF.setIntValue(maxDistributions);

				int timeout = subscriber.getConnectionTimeout(false);
				if (timeout == -1)
					timeoutTF.setText("");
				else
					timeoutTF.setIntValue(timeout);

				workingDirTF.setText(subscriber.getWorkingDirectory(false));

				// With no parent the method returns and leaves the cleared field empty.
				TEDObject transceiver = subscriber.getParentSubscriber(false);
				if (transceiver == null)
					return;
				parentTransceiverTF.setText(transceiver.getDN());

			} catch (SPIException ex) {
				NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(shell, ex, TEDSnapins.getString("errorReadingKey"));
				msg.setVisible(true);
			}

		}

	}// setupPolicyControls

}// TransceiverIdentificationPage
