/*
 * Shows and edits the applications associated with a directory object, each with its display
 * flags, and stores them as one multi-valued typed-name attribute. readData turns each entry's
 * first number into the node's flags and records whether the application can run disconnected. A
 * click or the space key on a flag column toggles that flag through toggleAssociation, and the add
 * and delete buttons change rows; every edit ends in changed, which marks the page dirty. saveData
 * rebuilds the whole attribute from the table, removes back links for deleted rows, and adds back
 * links and grants rights for each remaining row.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.zenworks.common.admin.util.CAttribReader;
import com.novell.application.zenworks.common.admin.util.TypedName;
import com.novell.application.zenworks.nal.common.lib.ZenApp;
import com.novell.application.zenworks.nal.common.ui.NALCommonUI;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Applications page of a user, workstation or group: one table of the applications named in the
 * object's App:Associations attribute, edited the same way as a container's user table
 * (AssociationsContainersPanel), and written back as a whole on save.
 */
public final class AssociationsUserWSPanel extends AdminPage implements ActionListener {

	/**
	 * The same name is read in readData, rebuilt in saveData, checked in checkRights and reported
	 * by getHandledAttributeNames.
	 */
	private static final String assocAttrName = "App:Associations";

	private AssociationsTable table;
	private JButton addButton;
	private JButton deleteButton;
	/**
	 * Null when the object has no associations; saveData then creates the attribute and adds it to
	 * the object after filling it.
	 */
	private NDSObjectAttribute assocAttrib;
	/**
	 * Write right of the logged-in identity on the association attribute, set by checkRights;
	 * until then it is false, which keeps both buttons disabled.
	 */
	private boolean writeAssoc;
	/**
	 * Set by changed and cleared only after a successful save; saveData writes nothing while it is
	 * false.
	 */
	private boolean modified;

	/**
	 * Set for a workstation or workstation group: its entries carry the workstation bit (0x40),
	 * which the inherited-applications view of a workstation looks for.
	 */
	private boolean workstation;

	/**
	 * Nodes removed since the last save; the snap-in revokes their rights after saving.
	 */
	public Vector deletedNodes = new Vector();

	public AssociationsUserWSPanel(InitSnapinInfo snapinInfo, AdminPageSnapin snapin, NSObject nsObj) {
		super(snapinInfo, snapin, nsObj);
	}

	/**
	 * Only the add and delete buttons register this listener, in layoutControls.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == addButton)
			addPressed();
		else if (e.getSource() == deleteButton)
			deletePressed();
	}

	/**
	 * Every edit ends here: repaint so toggled ticks show, flag the page and the property book as
	 * modified, and refresh the button states.
	 */
	private void changed() {
		table.repaint();
		modified = true;
		super.propertyBook.setModified(true, pageSnapin);
		enableControls();
	}

	private void addPressed() {
		ObjectEntry oe = super.nsObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace) oe.getObjectType().getNamespace();
		// The browser opens at the object itself when it is a container, otherwise at its parent,
		// and lists only App:Application objects.
		ObjectEntry start = oe.getObjectType().isContainer() ? oe : oe.getParent();
		ObjectEntrySelector browser = new ObjectEntrySelector(super.parentFrame, start, "",
				new String[] {"App:Application"});
		browser.setSelectionMode(2);
		browser.setRootSelectable(false);
		browser.show();
		fixFocus();
		ObjectEntry[] items = browser.getSelectedObjectEntries();
		// With no selection returned, nothing is added and the page is not marked modified.
		if (items == null)
			return;
		for (int i = 0; i < items.length; i++) {
			String name = ns.getUnrootedName(items[i]);
			// 1 means launcher only; it is kept when the application has no App:Default
			// Association Flags value or that value reads 0.
			int defAssocFlags = 1;
			try {
				NSObject app = ns.getDetails(ns.getObjectEntry(oe.getRoot(), name));
				NDSObjectAttribute def = (NDSObjectAttribute) app.getAttribute("App:Default Association Flags");
				if (def != null && CAttribReader.readINTEGER(def, null) != 0)
					defAssocFlags = CAttribReader.readINTEGER(def, null);
			} catch (SPIException spie) {
				// A failed lookup reports the error and skips only this application; the others
				// selected are still added.
				spie.printStackTrace();
				failed(spie);
				continue;
			}
			// Bits map as 0x01 launcher, 0x02 force run, 0x04 start menu, 0x08 desktop, 0x20
			// system tray, 0x80 quick launch, 0x100 force cache, the same as in readData and
			// saveData; for example, defaults of 0x25 give launcher, start menu and system tray.
			AssociationsNode node = new AssociationsNode(name, "App:Application",
					(defAssocFlags & 0x02) > 0, (defAssocFlags & 0x01) > 0, (defAssocFlags & 0x04) > 0,
					(defAssocFlags & 0x08) > 0, (defAssocFlags & 0x20) > 0,
					(defAssocFlags & 0x80) > 0, (defAssocFlags & 0x100) > 0,
					workstation ? AssociationsNode.ID_WS : AssociationsNode.ID_NA, 0, 0);
			node.setDisconnectable(ZenApp.appIsDisconnectable(super.nsObj, name));
			table.addNode(node);
		}
		table.getSelectionModel().setSelectionInterval(0, 0);
		table.sort();
		changed();
	}

	/**
	 * Rows are removed from the last selected to the first, so removing one never shifts the index
	 * of a row still to be removed. Each removed node goes to deletedNodes so saveData can drop
	 * its back link.
	 */
	private void deletePressed() {
		int[] selectedRows = table.getSelectedRows();
		for (int i = selectedRows.length - 1; i >= 0; i--) {
			deletedNodes.addElement(table.getNodeAt(selectedRows[i]));
			table.removeNode(selectedRows[i]);
		}
		// The first row is reselected only if any rows remain.
		if (table.getRowCount() > 0)
			table.getSelectionModel().setSelectionInterval(0, 0);
		changed();
	}

	protected void checkRights() throws SPIException {
		ObjectEntry oe = super.nsObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace) oe.getObjectType().getNamespace();
		// Rights are asked for the identity that is logged in to the namespace, on just the
		// association attribute, so rights[0] is that attribute's entry.
		ObjectEntry currentUser = ((AuthenticationNamespace) ns).getAuthenticatedIdentity(oe);
		Rights[] rights = ((AdminNamespace) ns).getPropertyEffectiveRights(oe, currentUser,
				new String[] {assocAttrName});
		writeAssoc = rights[0].hasWriteRights();
	}

	private void enableControls() {
		// Adding needs the write right; deleting also needs at least one row.
		addButton.setEnabled(writeAssoc);
		deleteButton.setEnabled(writeAssoc && table.getRowCount() > 0);
	}

	public String[] getHandledAttributeNames() {
		return new String[] {assocAttrName};
	}

	/**
	 * Toggles the flag of the selected node shown in the given column, in the column order of
	 * AssociationsTable; force cache only for a disconnectable application.
	 */
	private boolean toggleAssociation(AssociationsNode node, int colIndex) {
		// With no node nothing changes, and the false result keeps changed from running.
		if (node == null)
			return false;
		switch (colIndex) {
			case 0: node.setForceRun(!node.isForceRun()); return true;
			case 1: node.setAppLauncher(!node.isAppLauncher()); return true;
			case 2: node.setStartMenu(!node.isStartMenu()); return true;
			case 3: node.setDesktop(!node.isDesktop()); return true;
			case 4: node.setSystemTray(!node.isSystemTray()); return true;
			case 5: node.setStartBar(!node.isStartBar()); return true;
			// For an application that cannot run disconnected, case 6 falls through to default and
			// returns false, so the page is not marked modified; the renderer shows no tick there
			// either.
			case 6:
				if (node.isDisconnectable()) {
					node.setForceCache(!node.isForceCache());
					return true;
				}
			default:
				return false;
		}
	}

	protected void layoutControls() {
		this.setLayout(new BorderLayout(0, 5));
		JPanel tablePanel = new JPanel(new BorderLayout(0, 1));
		table = new AssociationsTable();
		// Each selection change re-evaluates the delete button.
		table.addListSelectionListener(e -> enableControls());
		table.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				// The selected column is passed as the flag index: 0 to 6 toggle a flag, and the
				// name column matches no case.
				if (toggleAssociation(table.getSelectedNode(), table.getSelectedColumn()))
					changed();
			}
		});
		table.addKeyListener(new KeyAdapter() {
			// The space key, on release, does the same as a click, which gives keyboard access to
			// the ticks.
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_SPACE
						&& toggleAssociation(table.getSelectedNode(), table.getSelectedColumn()))
					changed();
			}
		});
		JLabel label = new JLabel();
		Loc.setText(label, table, application.getString("ID_associationsKey"));
		tablePanel.add(label, "North");
		JScrollPane scroller = new JScrollPane(table);
		// The viewport takes the table background so the empty area below the rows matches the
		// table.
		scroller.getViewport().setBackground(UIManager.getColor("Table.background"));
		tablePanel.add(scroller, "Center");

		addButton = new JButton();
		Loc.setText(addButton, application.getString("ADD"));
		deleteButton = new JButton();
		Loc.setText(deleteButton, application.getString("ID_de_leteKey"));
		JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 5, 0));
		for (JButton b : new JButton[] {addButton, deleteButton}) {
			b.setPreferredSize(new Dimension(80, 25));
			b.setMargin(new Insets(1, 1, 1, 1));
			b.addActionListener(this);
			buttonPanel.add(b);
		}
		JPanel flowPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		flowPanel.add(buttonPanel);
		tablePanel.add(flowPanel, "South");
		this.add(tablePanel, "Center");

		// The legend lists the seven flags with their icons in the table's column order, four per
		// row.
		JPanel legendPanel = new NTitledPanel(application.getString("ID_ASSOCIATIONS_KEY"), new GridLayout(0, 4, 5, 0));
		legendPanel.add(new JLabel(application.getString("ID_forceRunKey"), NALCommonUI.getImageIcon("force.gif"), SwingConstants.LEFT));
		legendPanel.add(new JLabel(application.getString("ID_launcherKey"), NALCommonUI.getImageIcon("standard.gif"), SwingConstants.LEFT));
		legendPanel.add(new JLabel(application.getString("ID_startMenuKey"), NALCommonUI.getImageIcon("start.gif"), SwingConstants.LEFT));
		legendPanel.add(new JLabel(application.getString("ID_desktopKey"), NALCommonUI.getImageIcon("desktop.gif"), SwingConstants.LEFT));
		legendPanel.add(new JLabel(application.getString("ID_sysTrayKey"), NALCommonUI.getImageIcon("tray.gif"), SwingConstants.LEFT));
		legendPanel.add(new JLabel(application.getString("ID_Quick Launch"), NALCommonUI.getImageIcon("sstartbar.gif"), SwingConstants.LEFT));
		legendPanel.add(new JLabel(application.getString("ID_Force_Cache"), NALCommonUI.getImageIcon("forcecache.gif"), SwingConstants.LEFT));
		this.add(legendPanel, "South");
	}

	protected void readData() {
		// The table is cleared first so that reading again does not duplicate rows.
		table.removeAllNodes();
		String type = super.nsObj.getObjectEntry().getObjectType().getName();
		// Only these three object types count as workstations; any other object is given user
		// associations (ID_NA).
		workstation = type.equals("Workstation") || type.equals("Workstation Group") || type.equals("zenWorkstationGroup");
		assocAttrib = (NDSObjectAttribute) super.nsObj.getAttribute(assocAttrName);
		if (assocAttrib != null) {
			TypedName[] associations = new CAttribReader().readMultiTypedName(assocAttrib, null);
			for (int i = 0; i < associations.length; i++) {
				// For example, f = 0x141 gives launcher and force cache; the 0x40 bit has no
				// column and is set again from the workstation setting on save.
				int f = associations[i].m_value1;
				AssociationsNode node = new AssociationsNode(associations[i].m_text, "App:Application",
						(f & 0x2) != 0, (f & 0x1) != 0, (f & 0x4) != 0, (f & 0x8) != 0, (f & 0x20) != 0,
						(f & 0x80) != 0, (f & 0x100) != 0,
						workstation ? AssociationsNode.ID_WS : AssociationsNode.ID_NA, f, associations[i].m_value2);
				// Disconnectability is looked up per application; it controls whether force cache
				// can be shown and toggled.
				node.setDisconnectable(ZenApp.appIsDisconnectable(super.nsObj, associations[i].m_text));
				table.addNode(node);
			}
		}
		table.sort();
		enableControls();
	}

	/**
	 * Rewrites the attribute from the table, updates the applications' back links and grants the
	 * object's rights on each associated application.
	 */
	public boolean saveData() {
		// An untouched page writes nothing and still reports success.
		if (!modified)
			return true;
		ObjectEntry oe = super.nsObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace) oe.getObjectType().getNamespace();
		String context = ZenApp.getContextName(oe.getFullName());
		try {
			// A new attribute is filled first and added to the object only at the end, after every
			// component is in place.
			boolean needToAddAttribute = assocAttrib == null;
			if (needToAddAttribute)
				assocAttrib = new NDSObjectAttribute((NDSAttributeDefinition) ns.getAttributeDefinition(oe, assocAttrName));
			// Back links of removed applications are dropped before the attribute is rebuilt.
			for (int r = 0; r < deletedNodes.size(); r++)
				updateBackLink((AssociationsNode) deletedNodes.elementAt(r), false);
			((ObjectAttribute) assocAttrib).removeAllComponents();
			for (int r = 0; r < table.getNumNodes(); r++) {
				AssociationsNode node = table.getNodeAt(r);
				// For example, launcher and desktop on a workstation give 0x1 | 0x8 | 0x40 = 0x49.
				int appFlags = (node.isAppLauncher() ? 0x1 : 0) | (node.isForceRun() ? 0x2 : 0)
						| (node.isStartMenu() ? 0x4 : 0) | (node.isDesktop() ? 0x8 : 0)
						| (node.isSystemTray() ? 0x20 : 0) | (node.isStartBar() ? 0x80 : 0)
						| (node.isForceCache() ? 0x100 : 0) | (workstation ? 0x40 : 0);
				// Each typed-name value holds the application name, the flags and a second number,
				// which is always written as 0.
				Vector vals = new Vector(3);
				vals.addElement(node.getName());
				vals.addElement(Long.valueOf(appFlags));
				vals.addElement(Long.valueOf(0));
				((ObjectAttribute) assocAttrib).addComponent(NDSSyntax.SYN_TYPED_NAME.createValueComponent(vals));
				// A back link is added for every row, including rows that were already stored.
				updateBackLink(node, true);
				// Each application is given all rights, plus rights with the value 3 on Full Name
				// for a User (Description otherwise) and on the association attribute. An
				// exception here is swallowed, so the save continues with the next row.
				try {
					ObjectEntry appOE = ns.getObjectEntry(oe.getRoot(), node.getName());
					ZenApp.nwappGrantAllRights(appOE, context, node.getName());
					ZenApp.nwappGrantRightsToDSObject(appOE, context,
							oe.getObjectType().getName().equals("User") ? "Full Name" : "Description", context, 3);
					ZenApp.nwappGrantRightsToDSObject(appOE, context, assocAttrName, context, 3);
				} catch (Exception e) {}
			}
			// An attribute that already existed was changed in place and needs no adding.
			if (needToAddAttribute)
				super.nsObj.addAttribute(assocAttrib);
		} catch (NamespaceException | ComponentCreationException e) {
			failed(null);
			return false;
		} catch (SPIException spie) {
			failed(spie);
			return false;
		}
		modified = false;
		return true;
	}

	/**
	 * With an exception, its details are shown in an exception box; without one, a generic
	 * attribute error is shown.
	 */
	private void failed(SPIException spie) {
		if (spie != null)
			new NSPIExceptionMsgBox(super.shell, spie, application.getString("ID_SOME_NOT_ADDED_TO_LIST")).setVisible(true);
		else
			new NMsgBox(super.parentFrame, application.getString("ERROR"), application.getString("ID_ATTR_ADD_FAILED"), 3).setVisible(true);
		fixFocus();
	}

	/**
	 * Adds this object's name to, or removes it from, the App:Back Link attribute of the node's
	 * application.
	 */
	private void updateBackLink(AssociationsNode node, boolean add) {
		try {
			ObjectEntry oe = super.nsObj.getObjectEntry();
			NDSNamespace ns = (NDSNamespace) oe.getObjectType().getNamespace();
			// The application is fetched by the unrooted name kept in the node.
			NSObject otherObj = ns.getDetails(ns.getObjectEntry(oe.getRoot(), node.getName()));
			NDSObjectAttribute backLink = (NDSObjectAttribute) otherObj.getAttribute("App:Back Link");
			boolean needToAddAttribute = backLink == null;
			// Removing from an application that has no back link attribute needs no change.
			if (needToAddAttribute && !add)
				return;
			if (needToAddAttribute)
				backLink = new NDSObjectAttribute((NDSAttributeDefinition) ns.getAttributeDefinition(oe, "App:Back Link"));
			// The back link value is this object's unrooted name.
			ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(oe));
			// An error from adding or removing the value is swallowed, and the update below still
			// runs.
			try {
				if (add)
					backLink.addComponent(vc);
				else
					backLink.removeComponent(vc);
			} catch (NamespaceException ne) {
			}
			if (needToAddAttribute)
				otherObj.addAttribute(backLink);
			// Writes the application object back.
			ns.update(otherObj);
		} catch (NamespaceException | SnapinVetoException | ComponentCreationException e) {
			// Errors are reported here and not thrown, so saveData goes on with its other rows.
			failed(null);
		} catch (SPIException spie) {
			failed(spie);
		}
	}
}
