/*
 * A ConsoleOne property page that loads a policy's printer entries from the "WM:PRN Printer Name"
 * attribute into a PrtPane table and writes the table's list back. readData loads only once: it
 * wraps the attribute in prtParameters and passes its vData to the pane. saveData copies the
 * pane's printer list into params and calls rewrite, but only when checkRights set canWrite.
 * layoutControls must create m_prtpane before readData or saveData use it, and the readingData
 * flag keeps load-time events from marking the page modified.
 */
package com.novell.admin.snapins.prt;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.utility.localization.Loc;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The top-level ConsoleOne property page used to edit the printer
 * entries of a printer policy.
 *
 */
public class prtPanel extends AdminPage
		implements ActionListener, ListSelectionListener, DocumentListener, ItemListener {
	InitSnapinInfo snapinInfo;
	AdminPageSnapin g_snapin;
	NSObject NSobj;
	/**
	 * The order matters: checkRights looks only at rights[0], so write rights on the printer-name
	 * attribute alone decide canWrite.
	 */
	private static String[] attributeNames = {"WM:PRN Printer Name", "WM:PRN Novell Settings"};

	protected JPanel  CardPanel;
	protected JPanel  prtPanel;
	protected JPanel  pEditEntry;
	protected JPanel  pTCPIP;
	protected JPanel  pAlternates;
	protected CardLayout cardLayout;

	protected PrtPane m_prtpane;
	private NTitledPanel ntpDialup;

	private JLabel    lConfigEntries;
	private JLabel    lEntry;
	private JLabel    lPreview;

	private JComboBox cbEntry;

	private JButton   bNew;
	private JButton   bMore;

	private NTextField  tfPreview;

	private JPopupMenu  pmMore;
	private JMenuItem   pmiEdit;
	private JMenuItem   pmiDelete;
	private JMenuItem   pmiHelp;

	prtParameters	params;
	prtParam currentEntry;

	/**
	 * Holds prt.W95 (95) or prt.WNT (4); it is passed to each prtParam and to prtParameters built
	 * by this page.
	 */
	int OS;
	boolean canWrite;
	/**
	 * True only while readData runs, so listener callbacks fired during loading do not set the
	 * property book's modified flag.
	 */
	boolean readingData = false;
	boolean bIsFirstRead = true;

	public prtPanel(InitSnapinInfo i, AdminPageSnapin snapin, NSObject obj) {
		super(i, snapin, obj);

		snapinInfo = i;
		g_snapin = snapin;
		NSobj = obj;

		setLayout(null);
		setSize(488, 309);

		// A prtSnapin owner means the Win9x policy; any other snapin is treated as NT.
		if (g_snapin instanceof prtSnapin) {
			OS = prt.W95;
		} else {
			OS = prt.WNT;
		}
	}

	public void actionPerformed(ActionEvent event) {
		if (!readingData) {
			propertyBook.setModified(true, pageSnapin);
		}

		Object source = event.getSource();

		if (source == bNew) {
			currentEntry = new prtParam(OS);
			cardLayout.show(CardPanel, "EditEntry");
		} else if (source == bMore) {
			pmMore.show(bMore, 0, 0);
		}
		else if (event.getSource() instanceof JMenuItem)
		{
			// Menu items are matched by label text with the hot-key marker removed, so each label
			// must equal the EDIT, DELETE or HELP resource string once that marker is stripped.
			if(((JMenuItem)event.getSource()).getText().compareTo( Loc.removeHotChar(prt.getString(prt.EDIT)))==0)
			{
				cardLayout.show(CardPanel, "EditEntry");
			}
			else if(((JMenuItem)event.getSource()).getText().compareTo(Loc.removeHotChar(prt.getString(prt.DELETE)))==0)
			{
				params.vData.removeElement(currentEntry);
				int idx = cbEntry.getSelectedIndex(); //save the current selected item

				if (idx > -1)
				{
					// Selection moves back one slot, or stays at 0 for the first row; for example,
					// index 2 becomes 1. An index of -1 (no selection) leaves the combo box as it
					// is.
					cbEntry.setSelectedIndex(idx > 0 ? idx - 1 : 0);
				}
			}
			else if(((JMenuItem)event.getSource()).getText().compareTo(Loc.removeHotChar(prt.getString(prt.HELP)))==0){
				System.out.println("help test");
			}
		}
	}

	public void changedUpdate(DocumentEvent documentEvent) {
		if (!readingData) {
			propertyBook.setModified(true, pageSnapin);
		}
	}

	/**
	 * This method checks the ACLs for permissions and rights to values
	 */
	protected void checkRights() throws SPIException {
		Rights[] rights = null;

		ObjectEntry entry = nsObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace)entry.getObjectType().getNamespace();

		AdminNamespace admins = (AdminNamespace)ns;
		AuthenticationNamespace authns = (AuthenticationNamespace)ns;

		// see if the connected identity has write rights to the handled attributes
		ObjectEntry identity = authns.getAuthenticatedIdentity(entry);
		rights = admins.getPropertyEffectiveRights(entry, identity, attributeNames);

		// A null first entry counts as no write access.
		canWrite = ((rights[0] != null) && rights[0].hasWriteRights());

	}

	public void enableControls() {
		propertyBook.setModified(true, pageSnapin);
	}

	public String[] getHandledAttributeNames() {
		return attributeNames;
	}

	public void insertUpdate(DocumentEvent documentEvent) {
		changedUpdate(documentEvent);
	}

	public void itemStateChanged(ItemEvent event) {
		if (!readingData && event.getSource() == cbEntry) {
			cbEntry.getSelectedItem();
			for (int i = 0; i < params.vData.size(); i++) {
			}
			readData();
		}
	}

	/**
	 * Saving on deactivation returns true even when nothing was written, so leaving the page is
	 * never blocked.
	 */
	public boolean killActive() {
		saveData();
		return true;
	}

	/**
	 * The card panel is created but not added here; only the PrtPane goes onto the page. m_prtpane
	 * holds the same object typed as PrtPane.
	 */
	protected void layoutControls() {
		//
		// JPanel contains page title followed by the card panels
		cardLayout = new CardLayout(8, 3); // hgap, vgap
		cardLayout.setHgap(8);
		cardLayout.setVgap(3);
		CardPanel = new JPanel(cardLayout);

		prtPanel = new PrtPane(snapinInfo, NSobj, g_snapin, this);
		m_prtpane = (PrtPane)prtPanel;
		add(prtPanel);

	}

	protected void readData() {
		readingData = true;

		if (bIsFirstRead) {
			// The attribute is read from the page's own object through the superclass field.
			AttributeWrapper attWrapper = new AttributeWrapper(super.nsObj, prt.prt_PARAMETERS_ATTR);
			params = new prtParameters(attWrapper, OS);

			// An empty list leaves the table untouched.
			if ( params.vData.size() > 0 ) {
				m_prtpane.addItemstoTable( params.vData );
			}

			bIsFirstRead = false;
		}

		readingData = false;
	}

	public void removeUpdate(DocumentEvent documentEvent) {
		changedUpdate(documentEvent);
	}

	public boolean saveData() {
		// Without write rights the edits are dropped silently, and params keeps the values it was
		// read with.
		if (canWrite) {
			params.vData = m_prtpane.m_tableModel.getPrinterlist();
			params.rewrite();
		}

		return true;
	}

	/**
	 * Deactivation calls readData instead of the superclass method; after the first load that call
	 * only toggles readingData.
	 */
	public void setActive(boolean b) {
		if (b) {
			super.setActive(b);
		} else {
			readData();
		}
	}

	public void valueChanged(ListSelectionEvent event) {
		propertyBook.setModified(true, pageSnapin);
		enableControls();
	}
}
