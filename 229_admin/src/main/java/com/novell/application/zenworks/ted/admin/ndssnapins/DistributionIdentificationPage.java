/*
 * Shows and edits one distribution object's settings: active and digest flags, maximum revisions,
 * a platform-restriction bit mask, a read-only distributor name and a description. checkRights
 * fills rights, and layoutControls reads that array by index to disable controls, so checkRights
 * has to run first. readData creates the TEDDistribution and loads it into the controls. saveData
 * writes changed values back to it, and updateTEDObjects then calls update() on it; the page
 * snapin does this only after the base save succeeds. Every action or key event on the controls
 * marks the property book modified.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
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
import com.novell.application.console.widgets.NCheckBox;
import com.novell.application.console.widgets.NIntTextField;
import com.novell.application.console.widgets.NTextArea;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public final class DistributionIdentificationPage extends AdminPage implements ActionListener, KeyListener {

	/**
	 * This is created in readData, so saveData and updateTEDObjects depend on readData having run.
	 */
	private TEDDistribution distribution;

	/**
	 * The code reads entries by the position of their names in getHandledAttributeNames: 0 active,
	 * 1 max revisions, 2 platform restriction, 3 parent distributor, 4 description, 5 digest.
	 */
	private Rights[] rights; // rights for all attributes handled by this page

	private NTextArea descriptionTA;

	private NCheckBox activeCB;

	private NCheckBox digestCB;

	private NIntTextField revisionTF;

	private NTextField distributorTF;

	private NCheckBox noResCB;

	private NCheckBox nwAllCB;

	private NCheckBox nw4xCB;

	private NCheckBox nw50CB;

	private NCheckBox nw51CB;

	private NCheckBox nw5xCB;

	private NCheckBox wntCB;

	public DistributionIdentificationPage(InitSnapinInfo initSnapinInfo, AdminPageSnapin pageSnapin,
		NSObject nsObj)
	{
		super(initSnapinInfo, pageSnapin, nsObj);
	}

	/** Use this method to validate data items in the page. */
	public boolean killActive() {
		// Leaving is blocked only when the revision text was changed, is non-empty and fails
		// isDataValid. An empty field is allowed, and saveData stores it as -1.
		boolean canLeave = true;

		// If the revisionTF field has been modified and is not empty,
		// validate it.
		if (revisionTF.isModified() && (revisionTF.getText().length() > 0)
				&& (!revisionTF.isDataValid())) {
			// The validity test has failed at this point, so the user needs
			// to be notified and the focus needs to be sent back to the
			// revisionTF field, and leaving the page is not allowed.
			revisionTF.displayError();
			// The page reclaims focus and then hands it to the revision field, so the user lands
			// on the rejected value.
			fixFocus();
			requestFocus();
			revisionTF.grabFocus();
			canLeave = false;
		} else {
			/*
			 * You need to call killActive() here so that the AdminPage class can do it's work.
			 */
			canLeave = super.killActive();
		}
		return canLeave;
	}

	/**
	 * Every source marks the page modified. Controls are re-evaluated because noResCB may just
	 * have changed.
	 */
	public void actionPerformed(ActionEvent ae) {
		propertyBook.setModified(true, pageSnapin);
		enableControls();
	}

	/** Get a list of all NDS attributes this page handles */
	public String[] getHandledAttributeNames() {
		return new String[] {
			"zentedActive", "zentedMaxRevisions", "zentedPlatformRestriction",
			"zentedParentDistributor", "Description", "zentedUseDigest" };
	}

	/** Get the effective rights the current user has to handled attributes. */
	protected void checkRights() throws SPIException {
		ObjectEntry objEntry = nsObj.getObjectEntry();
		// This cast assumes the object lives in an NDS namespace. The same namespace is then used
		// through its authentication and admin views.
		NDSNamespace ns = (NDSNamespace) objEntry.getObjectType().getNamespace();
		AuthenticationNamespace authNs = ns;
		AdminNamespace adminNs = ns;
		// Rights are those of the identity authenticated for this entry, one entry per handled
		// attribute name.
		rights = adminNs.getPropertyEffectiveRights(objEntry,
			authNs.getAuthenticatedIdentity(objEntry),
			getHandledAttributeNames());
	}

	protected void layoutControls() {
		setLayout(new BorderLayout());

		JPanel mainPanel = new JPanel(new NVerticalFlowLayout(true,10));
		activeCB = new NCheckBox();
		// Index 0 is zentedActive.
		if (!((NDSPropertyRights) rights[0]).canModify()) {
			activeCB.setEnabled(false);
		}
		Loc.setText(activeCB, activeCB, TEDSnapins.getString("activeKey"));
		mainPanel.add(activeCB, "Left");

		digestCB = new NCheckBox();
		// Index 5 is zentedUseDigest.
		if (!((NDSPropertyRights) rights[5]).canModify()) {
			digestCB.setEnabled(false);
		}
		Loc.setText(digestCB, digestCB, TEDSnapins.getString("useDigestKey"));
		mainPanel.add(digestCB, "Left");

		JPanel revPanel = new JPanel(new BorderLayout(0, 2));
		revisionTF = new NIntTextField(20, 1L, 99L);
		if (!((NDSPropertyRights) rights[1]).canModify()) {
			revisionTF.setEnabled(false);
			revisionTF.setEditable(false);
		}
		// Keystrokes in this field mark the property book modified through keyPressed.
		revisionTF.addKeyListener(this);
		JLabel revLabel = new JLabel();
		Loc.setText(revLabel, revisionTF, TEDSnapins.getString("maximumRevisionsKey"));
		revPanel.add(revLabel, BorderLayout.NORTH);
		revPanel.add(revisionTF, BorderLayout.CENTER);
		mainPanel.add(revPanel, "Left");

		noResCB = new NCheckBox();
		Loc.setText(noResCB, noResCB, TEDSnapins.getString("noRestrictionsKey"));
		// Each platform box reports to actionPerformed, which reruns enableControls.
		noResCB.addActionListener(this);

		nwAllCB = new NCheckBox();
		Loc.setText(nwAllCB, nwAllCB, TEDSnapins.getString("nwAllKey"));
		nwAllCB.addActionListener(this);

		nw4xCB = new NCheckBox();
		Loc.setText(nw4xCB, nw4xCB, TEDSnapins.getString("nw4xKey"));
		nw4xCB.addActionListener(this);

		nw50CB = new NCheckBox();
		Loc.setText(nw50CB, nw50CB, TEDSnapins.getString("nw50Key"));
		nw50CB.addActionListener(this);

		nw51CB = new NCheckBox();
		Loc.setText(nw51CB, nw51CB, TEDSnapins.getString("nw51Key"));
		nw51CB.addActionListener(this);

		nw5xCB = new NCheckBox();
		Loc.setText(nw5xCB, nw5xCB, TEDSnapins.getString("nw5xKey"));
		nw5xCB.addActionListener(this);

		wntCB = new NCheckBox();
		Loc.setText(wntCB, wntCB, TEDSnapins.getString("windowsServerKey"));
		wntCB.addActionListener(this);

		NTitledPanel titledPanel = new NTitledPanel(TEDSnapins.getString("platformRestrictionsKey"),
			new BorderLayout(15, 1));
		titledPanel.add(noResCB, "North");
		titledPanel.add(new JLabel(" "), "West");
		// With a non-zero row count, GridLayout derives the columns itself: six boxes over 3 rows
		// gives (6+3-1)/3 = 2 columns, so three rows of two.
		JPanel checkPanel = new JPanel(new GridLayout(3,3, 5, 5));
		checkPanel.add(nwAllCB);
		checkPanel.add(nw4xCB);
		checkPanel.add(nw50CB);
		checkPanel.add(nw51CB);
		checkPanel.add(nw5xCB);
		checkPanel.add(wntCB);
		titledPanel.add(checkPanel, "Center");
		mainPanel.add(titledPanel, "Left");

		// Without modify rights on zentedPlatformRestriction, all seven boxes start disabled.
		// enableControls only re-enables them when those rights are present.
		if (!((NDSPropertyRights) rights[2]).canModify()) {
			noResCB.setEnabled(false);
			nwAllCB.setEnabled(false);
			nw4xCB.setEnabled(false);
			nw50CB.setEnabled(false);
			nw51CB.setEnabled(false);
			nw5xCB.setEnabled(false);
			wntCB.setEnabled(false);
		}

		JPanel pDist = new JPanel(new BorderLayout(0, 2));
		JLabel lblDist = new JLabel();
		distributorTF = new NTextField(20);
		// always keep this disabled so the user cannot modify the parent
		// attribute
		distributorTF.setEnabled(false);
		distributorTF.setEditable(false);
		Loc.setText(lblDist, distributorTF, TEDSnapins.getString("dis&tributor:Key"));
		pDist.add(lblDist, BorderLayout.NORTH);
		pDist.add(distributorTF, BorderLayout.CENTER);
		mainPanel.add(pDist, "Left");

		JPanel pDes = new JPanel(new BorderLayout(0, 2));
		JLabel lblDes = new JLabel();
		// A fixed 300x75 preferred size keeps the area's size inside the scroll pane independent
		// of its text.
		descriptionTA = new NTextArea() {

			public Dimension getPreferredSize() {
				return new Dimension(300, 75);
			}
		};
		if (!((NDSPropertyRights) rights[4]).canModify()) {
			lblDes.setEnabled(false);
			descriptionTA.setEnabled(false);
			descriptionTA.setEditable(false);
		}
		JScrollPane scrollDes = new JScrollPane(descriptionTA);
		Loc.setText(lblDes, descriptionTA, TEDSnapins.getString("descriptionKey"));
		pDes.add(lblDes, BorderLayout.NORTH);
		pDes.add(scrollDes, BorderLayout.CENTER);
		mainPanel.add(pDes, "Left");

		add(mainPanel, BorderLayout.CENTER);

		activeCB.addActionListener(this);
		digestCB.addActionListener(this);
		descriptionTA.addKeyListener(this);
	} // layoutControls

	protected void readData() {
		
		// A new TEDDistribution replaces any earlier one on each read.
		distribution = new TEDDistribution(nsObj);
		boolean p;
		int max, option;
		try {
			NDSNamespace ns = (NDSNamespace) nsObj.getObjectEntry().getObjectType().getNamespace();
			activeCB.setSelected(distribution.isActive());
			digestCB.setSelected(distribution.usesDigest());
			max = distribution.getMaxRevisions();
			// A value of -1 means no stored maximum and shows as an empty field. saveData maps an
			// empty field back to -1.
			if (max == -1) {
				revisionTF.setText("");
			} else {
				revisionTF.setIntValue(max);
			}
			option = distribution.getPlatformRestrictions();
			// A value of -1 means no restriction. Otherwise bits 1, 2, 4, 8, 16 and 32 map to
			// nwAll, nw4x, nw50, nw51, nw5x and wnt. For example, 6 = 2|4 checks nw4x and nw50,
			// and 0 leaves noResCB and every box unchecked.
			if (option != -1) {
				noResCB.setSelected(false);
				p = (option & 1) != 0;
				nwAllCB.setSelected(p);
				p = (option & 2) != 0;
				nw4xCB.setSelected(p);
				p = (option & 4) != 0;
				nw50CB.setSelected(p);
				p = (option & 8) != 0;
				nw51CB.setSelected(p);
				p = (option & 16) != 0;
				nw5xCB.setSelected(p);
				p = (option & 32) != 0;
				wntCB.setSelected(p);
			} else {
				noResCB.setSelected(true);
				nwAllCB.setSelected(false);
				nw4xCB.setSelected(false);
				nw50CB.setSelected(false);
				nw51CB.setSelected(false);
				nw5xCB.setSelected(false);
				wntCB.setSelected(false);
			}
			TEDObject obj = distribution.getDistributor();
			// When no distributor is returned, the field keeps whatever text it had.
			if (obj != null) {
				distributorTF.setText(ns.getUnrootedName(obj.getObjectEntry()));
			}
			descriptionTA.setText(distribution.getDescription());
		} catch (SPIException se) {
			// After an SPIException is shown, enableControls still runs on whatever was loaded. A
			// NamespaceException instead ends in AdminError code 0.
			new NSPIExceptionMsgBox(shell, se, TEDSnapins.getString("errorReadingKey")).setVisible(true);
		} catch (NamespaceException ne) {
			ne.printStackTrace();
			throw new AdminError(0, getClass().getName());
		}

		// setSelected fires no action events, so enablement is synced here to the loaded noResCB
		// state.
		enableControls();
	} // readData

	public boolean saveData() {
		// Flagged fields are written and their flags cleared one at a time. If a later write
		// throws, earlier ones stay written. SPI errors and vetoes return false; namespace and
		// component-creation errors become AdminError 0 and 1.
		boolean retCode = true;
		int option;
		try {
			if (activeCB.isModified()) {
				distribution.setActive(activeCB.isSelected());
				activeCB.setModified(false);
			}
			if (digestCB.isModified()) {
				distribution.setUseDigest(digestCB.isSelected());
				digestCB.setModified(false);
			}
			if (revisionTF.isModified()) {
				if (revisionTF.getText().length() > 0) {
					distribution.setMaxRevisions(revisionTF.getIntValue());
				} else {
					distribution.setMaxRevisions(-1);
				}
				revisionTF.setModified(false);
			}
			// The platform mask is written on every save, whether or not a box changed.
			if (noResCB.isSelected()) {
				distribution.setPlatformRestrictions(-1);
			} else {
				// The mask is rebuilt from the boxes: nw51 and wnt checked gives 8|32 = 40.
				option = 0;
				if (nwAllCB.isSelected()) option |= 1;
				if (nw4xCB.isSelected()) option |= 2;
				if (nw50CB.isSelected()) option |= 4;
				if (nw51CB.isSelected()) option |= 8;
				if (nw5xCB.isSelected()) option |= 16;
				if (wntCB.isSelected()) option |= 32;
				distribution.setPlatformRestrictions(option);
			}
			if (descriptionTA.isModified()) {
				distribution.setDescription(descriptionTA.getText());
				descriptionTA.setModified(false);
			}
		} catch (SPIException se) {
			new NSPIExceptionMsgBox(shell, se, TEDSnapins.getString("errorWritingKey")).setVisible(true);
			retCode = false;
		} catch (SnapinVetoException sve) {
			new NMsgBox(this, TEDSnapins.getString("informationKey"), TEDSnapins.getString("changesVetoedKey"), 1).show();
			retCode = false;
		} catch (NamespaceException ne) {
			ne.printStackTrace();
			throw new AdminError(0, getClass().getName());
		} catch (ComponentCreationException ce) {
			ce.printStackTrace();
			throw new AdminError(1, getClass().getName());
		}
		return retCode;
	} // saveData

	/**
	 * This pushes the written values with update(). A failure shows the same messages as saveData
	 * and returns false.
	 */
	public boolean updateTEDObjects() {
		boolean retCode = true;
		try {
			TEDObject obj = distribution;
			obj.update();
		} catch (SPIException se) {
			new NSPIExceptionMsgBox(shell, se, TEDSnapins.getString("errorWritingKey")).setVisible(true);
			retCode = false;
		} catch (SnapinVetoException sve) {
			new NMsgBox(this, TEDSnapins.getString("informationKey"), TEDSnapins.getString("changesVetoedKey"), 1).show();
			retCode = false;
		}
		return retCode;
	}

	/**
	 * Any key press, even one that changes no text, marks the property book modified.
	 */
	public void keyPressed(KeyEvent keyevent) {
		propertyBook.setModified(true, pageSnapin);
	}

	public void keyReleased(KeyEvent keyevent) {}

	public void keyTyped(KeyEvent keyevent) {}

	/**
	 * The platform boxes follow noResCB, and stay disabled without modify rights on the platform
	 * restriction. This runs after readData and after each action
	 * event.
	 */
	private void enableControls() {
		if (noResCB.isSelected()) {
			nwAllCB.setEnabled(false);
			nw4xCB.setEnabled(false);
			nw50CB.setEnabled(false);
			nw51CB.setEnabled(false);
			nw5xCB.setEnabled(false);
			wntCB.setEnabled(false);
		} else if (((NDSPropertyRights) rights[2]).canModify()) {
			nwAllCB.setEnabled(true);
			nw4xCB.setEnabled(true);
			nw50CB.setEnabled(true);
			nw51CB.setEnabled(true);
			nw5xCB.setEnabled(true);
			wntCB.setEnabled(true);
		}
	}
} // class DistributionIdentificationPage
