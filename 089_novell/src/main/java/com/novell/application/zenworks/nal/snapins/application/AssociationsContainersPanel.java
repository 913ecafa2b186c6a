package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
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
import com.novell.application.zenworks.nal.common.lib.data.PackagePathData;
import com.novell.application.zenworks.nal.common.ui.NALCommonUI;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.ByteArrayInputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Property page that edits the App:Associations attribute of the object being shown. Entries with
 * the workstation bit (0x40) go in the workstation table and all others in the user table. Edits
 * stay in memory until saveData rewrites the whole attribute.
 */
public final class AssociationsContainersPanel extends AdminPage
		implements ActionListener, ListSelectionListener, MouseListener, KeyListener {
	/**
	 * properties
	 */

	private AssociationsTable userTable;
	private AssociationsTable wsTable;

	private JButton userAddButton;
	private JButton userDeleteButton;
	private JButton wsAddButton;
	private JButton wsDeleteButton;

	private boolean modified;

	/**
	 * The single attribute this page reads, writes, checks rights on and reports as handled.
	 */
	protected String assocAttrName = "App:Associations";

	private NDSObjectAttribute assocAttrib;

	private NDSObjectAttribute defAssocFlagsAttrib;

	private Rights[] rights;

	private boolean writeAssoc;

	private ObjectEntry currentUser;

	private boolean paintCalled = false;
	
	/**
	 * Used to store the nodes that are to be deleted.
	 */
	public Vector deletedNodes;

	private int originalLevel;

	private int originalInterval;

	private int appFlags;
	
	/**
	 * Constructor. Sets up the page.
	 * 
	 * @param snapinInfo
	 *            The currently running snapin.
	 * @param snapin
	 *            The snapin information for this page.
	 * @param nsObj
	 *            A reference to the object from naming services.
	 */
	public AssociationsContainersPanel(InitSnapinInfo snapinInfo, AdminPageSnapin snapin, NSObject nsObj) {
		super(snapinInfo, snapin, nsObj);

		// saveData writes nothing unless this flag is set by an add, delete or toggle.
		this.modified = false;
		
		this.deletedNodes = new Vector();
	} // end Constructor

	/**
	 * Handles the add and delete buttons and the Home and End keys of the
	 * tables.
	 * 
	 * @param e
	 *            The event.
	 */
	public void actionPerformed(ActionEvent e) {
		Object src = e.getSource();
		if (src == this.userAddButton) {
			addPressed(true); // Add to Associated with User list.
		} else if (src == this.userDeleteButton) {
			deletePressed(true); // Remove from Associated with User list.
		} else if (src == this.wsAddButton) // Add to Associated with
											// Workstations list.
		{
			addPressed(false); // Add to Associated with Workstation list.
		} else if (src == this.wsDeleteButton) {
			deletePressed(false); // Remove from Associated with Workstation
									// list.
		} else if (e.getActionCommand().equals("HOME")) {
			AssociationsTable table = (AssociationsTable) e.getSource();
			if (table.getRowCount() > 0) {
				// Home was pressed. Select the first row in the table.
				table.getSelectionModel().setSelectionInterval(0, 0);

				// Scroll to visible.
				Rectangle rect = table.getCellRect(0, 0, true);
				if (rect != null) {
					table.scrollRectToVisible(rect);
				}
			}
		} else if (e.getActionCommand().equals("END")) {
			AssociationsTable table = (AssociationsTable) e.getSource();
			if (table.getRowCount() > 0) {
				// End was pressed. Select the last row in the table.
				table.getSelectionModel().setSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);

				// Scroll to visible.
				Rectangle rect = table.getCellRect(table.getRowCount() - 1, 0, true);
				if (rect != null) {
					table.scrollRectToVisible(rect);
				}
			}
		}
	} // end actionPerformed
	
	/**
	 * This method is used to add a reference to this
	 * object to the backlink attribute of each target
	 * object.
	 * 
	 * @param node object for the application that we're adding an association to
	 */
	private void addLinkToOtherObject(AssociationsNode node)
	{
		boolean needToAddAttribute = false;
		try
		{
			ObjectEntry oe = super.nsObj.getObjectEntry();
			NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
			
			ObjectEntry otherOE = ns.getObjectEntry(oe.getRoot(), node.getName());
			NSObject otherObj = (NSObject)ns.getDetails(otherOE);
			
			NDSObjectAttribute backLinkAttrib = (NDSObjectAttribute) otherObj.getAttribute("App:Back Link");
			if (backLinkAttrib == null)
			{
				needToAddAttribute = true;
				NDSAttributeDefinition def = (NDSAttributeDefinition) ns.getAttributeDefinition(
							oe, "App:Back Link");
				backLinkAttrib = new NDSObjectAttribute(def);		
			}
			
			// The back link value is this object's unrooted name. removeLinkFromOtherObj builds
			// the same value to find the entry to remove.
			ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(super.nsObj.getObjectEntry()));
			try
			{
				// A NamespaceException from adding the value is ignored, so the update below still
				// runs.
				backLinkAttrib.addComponent(vc);
			}
			catch (NamespaceException ne)
			{
			}
			
			// An existing Back Link attribute is changed in place. Only a new one is attached to
			// the object.
			if (needToAddAttribute == true)
				otherObj.addAttribute(backLinkAttrib);
			
			ns.update(otherObj);
		}
		catch (NamespaceException ne)
		{
			NMsgBox msg = new NMsgBox(super.parentFrame,
					application.getString("ERROR"),
					application.getString("ID_ATTR_ADD_FAILED"),
					3);
			msg.setVisible(true);
			fixFocus();
		}
		catch (SnapinVetoException sve)
		{
			NMsgBox msg = new NMsgBox(super.parentFrame,
					application.getString("ERROR"),
					application.getString("ID_ATTR_ADD_FAILED"),
					3);
			msg.setVisible(true);
			fixFocus();
		} catch (ComponentCreationException cce) {
			NMsgBox msg = new NMsgBox(super.parentFrame,
					application.getString("ERROR"),
					application.getString("ID_ATTR_ADD_FAILED"),
					3);
			msg.setVisible(true);
			fixFocus();
		}
		catch (SPIException spie)
		{
			NSPIExceptionMsgBox msg =
				   new NSPIExceptionMsgBox(super.shell, spie,
                              application.getString("ID_SOME_NOT_ADDED_TO_LIST"));
			msg.setVisible(true);
			fixFocus();
		}
	}
	/**
	 * This brings up the object selector for the user to pick other
	 * applications to associate with this object.
	 * 
	 * @param isUserTable
	 *            True if it is the User table, false otherwise.
	 */
	private void addPressed(boolean isUserTable) {
		//Change the cursor while processing.
		boolean haveContainer = false;
		ObjectEntry itemOE = null;
		String itemTypeName = null;
		NSObject currentNSObj = null;
		
		Cursor oldCursor = getCursor();
		Cursor newCursor = new Cursor(java.awt.Cursor.WAIT_CURSOR);
		setCursor(newCursor);

		String[] objectTypes = new String[1];
		objectTypes[0] = "App:Application";
		
		ObjectEntry[] items = new ObjectEntry[1];
		
		ObjectEntry oe = (ObjectEntry) super.nsObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
		
        // Checks if Object(Selected in Browser) is a container or leaf 
        ObjectEntry startEntry = (ObjectEntry) super.nsObj.getObjectEntry();
        // A leaf object starts the selector at its parent container.
        if (!startEntry.getObjectType().isContainer())
            startEntry = startEntry.getParent();  
        
		ObjectEntrySelector browser = new ObjectEntrySelector(super.parentFrame, startEntry,
				"", objectTypes);
		
		browser.setSelectionMode(2);

		// The root is not selectable.
		browser.setRootSelectable(false);

		// Set old cursor before showing dialog.
		setCursor(oldCursor);

		// Show the browser.
		browser.show();
		
		fixFocus();
		items = browser.getSelectedObjectEntries();
		
		// A null result leaves the tables and the modified flag untouched.
		if (items == null)
			return;
		
		String appObjType = "App:Application";
		
		for (int i = 0; i < items.length; i++) {
			String name = ns.getUnrootedName(items[i]);

			int assocType;
			if (isUserTable)
				assocType = AssociationsNode.ID_NA;
			else
				assocType = AssociationsNode.ID_WS;
			
			try
			{
				itemOE = ns.getObjectEntry(oe.getRoot(), name);
				itemTypeName = itemOE.getObjectType().getName(); 
				currentNSObj = (NSObject)ns.getDetails(itemOE);
			}
			catch (SPIException spie)
			{
				spie.printStackTrace();
				continue;
			}
			
			defAssocFlagsAttrib = (NDSObjectAttribute) currentNSObj.getAttribute("App:Default Association Flags");
			int defAssocFlags;
			if (defAssocFlagsAttrib != null)
			{
				defAssocFlags = CAttribReader.readINTEGER(defAssocFlagsAttrib, null);
				// A missing or zero default means launcher only (0x01), so a new association
				// always shows in at least one place.
				if (defAssocFlags == 0)
					defAssocFlags = 1;
			}
			else
				defAssocFlags = 1;
			
			// The argument order is force run, launcher, start menu, desktop, tray, quick launch,
			// force cache, so bit 0x02 comes before 0x01, as in readData. For example, default
			// flags 0x0A give force run and desktop only.
			AssociationsNode node = new AssociationsNode(name, appObjType,
					(defAssocFlags & 0x02) > 0, (defAssocFlags & 0x01) > 0, (defAssocFlags & 0x04) > 0, 
					(defAssocFlags & 0x08) > 0, (defAssocFlags & 0x20) > 0,
                     (defAssocFlags & 0x80) > 0, (defAssocFlags & 0x100) > 0, assocType, 0, 0);
			
			node.setDisconnectable(ZenApp.appIsDisconnectable(super.nsObj, name));

			if (isUserTable)
				this.userTable.addNode(node);
			else
				this.wsTable.addNode(node);
		} // end for

		// Change cursor back when done.
		setCursor(oldCursor);

		// Reset the models after adding new associations.
		if (isUserTable) {
			// Row 0 is selected before sorting, so the selection ends on whatever row sorts first.
			this.userTable.getSelectionModel().setSelectionInterval(0, 0);
			this.userTable.sort();
		} else {
			this.wsTable.getSelectionModel().setSelectionInterval(0, 0);
			this.wsTable.sort();
		}

		enableControls();
		super.propertyBook.setModified(true, pageSnapin);
		modified = true;
	} // end addPressed

	/**
	 * This method is called whenever we need to check for rights for
	 * the current user.
	 */
	protected void checkRights() throws SPIException {
		ObjectEntry oe = super.nsObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
		
		this.currentUser = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(oe);		
		
		// Check rights.
		String[] attributes = new String[1];
		attributes[0] = assocAttrName;
		
		this.rights = ((AdminNamespace)ns).getPropertyEffectiveRights(oe, currentUser,
				attributes);
		// Only one attribute is queried, so rights[0] holds the rights for assocAttrName.
		this.writeAssoc = this.rights[0].hasWriteRights();
	} // end checkRights

	/**
	 * Removes the selected rows from a table and remembers them as deleted.
	 * 
	 * @param isUserTable
	 *            True if it is the User table, false otherwise.
	 */
	private void deletePressed(boolean isUserTable) {
		// Delete the selected node.
		if (isUserTable) {
			int[] selectedRows = this.userTable.getSelectedRows();
			
			// Rows are removed from the highest selected index down, so the lower indices still
			// point at the intended rows.
			for (int i = selectedRows.length - 1; i >= 0; i--) {
				deletedNodes.addElement(this.userTable.getNodeAt(selectedRows[i]));
				this.userTable.removeNode(selectedRows[i]);
			}
			
			// Select the first row unless a single row was removed and
			// another row now takes its place.
			if (((selectedRows.length != 1) || 
					(selectedRows[0] >= this.userTable.getRowCount())))
				this.userTable.getSelectionModel().setSelectionInterval(0, 0);

		} else {
			int[] selectedRows = this.wsTable.getSelectedRows();
			
			for (int i = selectedRows.length - 1; i >= 0; i--) {
				deletedNodes.addElement(this.wsTable.getNodeAt(selectedRows[i]));
				this.wsTable.removeNode(selectedRows[i]);
			}
			
			// Select the first row unless a single row was removed and
			// another row now takes its place.
			if (((selectedRows.length != 1) || 
					(selectedRows[0] >= this.wsTable.getRowCount())))
				this.wsTable.getSelectionModel().setSelectionInterval(0, 0);
		}

		enableControls();
		super.propertyBook.setModified(true, pageSnapin);
		modified = true;
	} // end deletePressed

	/**
	 * Enables or disables the buttons based on rights and table contents.
	 */
	private void enableControls() {
		// Add buttons are only ever disabled here and never re-enabled. Without write rights they
		// stay off.
		if (writeAssoc == false) {
			this.userAddButton.setEnabled(false);
			this.wsAddButton.setEnabled(false);
		}

		// Make sure both the rights are there and that the table has an item
		// in it.
		if ((this.userTable.getRowCount() > 0) && (writeAssoc == true)) {
			this.userDeleteButton.setEnabled(true);
		} else {
			// No rights OR no items in list to delete.
			this.userDeleteButton.setEnabled(false);
		}

		// Make sure both the rights are there and that the table has an item
		// in it.
		if ((this.wsTable.getRowCount() > 0) && (writeAssoc == true)) {
			this.wsDeleteButton.setEnabled(true);
		} else {
			// No rights OR no items in list to delete.
			this.wsDeleteButton.setEnabled(false);
		}
	} // end enableControls

	/**
	 * Returns the names of the attributes handled by this page.
	 * 
	 * @return the handled attribute names
	 */
	public String[] getHandledAttributeNames() {
		String[] attributes = new String[1];
		// This must match the attribute checked in checkRights and written in saveData.
		attributes[0] = assocAttrName;

		return attributes;
	}

	public void keyPressed(KeyEvent e) {

	} // end keyPressed
	/**
	 * Grants file system rights on each path in zenappPackagePaths to the application object. If
	 * the attribute is absent it does nothing. Any failure becomes an AdminError, and paths after
	 * it are not processed.
	 */
	private void grantRightsToPackagePaths(NDSNamespace ns, ObjectEntry appOE)
	{
		String treeName = ZenApp.getTreeName(appOE.getFullName());
		String appObjectDN = ZenApp.getContextName(appOE.getFullName());
		try
		{
			NDSObjectAttribute ad = (NDSObjectAttribute) ns.getAttribute(appOE, "zenappPackagePaths");
			if (ad == null)
			{
				return;
			}
			Enumeration valueSet = ((ObjectAttribute) ad).getValueComponents();
			while (valueSet.hasMoreElements())
			{
				// Each value is decoded as a PackagePathData, and only its path is used.
				ByteArrayInputStream inputStream = new ByteArrayInputStream(((HexValue) valueSet.nextElement()).getValue());
				PackagePathData packagePathData = new PackagePathData(inputStream);
				inputStream.close();
				String path = packagePathData.m_path;
				ZenApp.nwappGrantFSRightsToDSObject(treeName, appObjectDN, path);
			}
		}
		catch (Exception e)
		{
			throw new AdminError(1, this.getClass().getName());
		}
	}
	/**
	 * In a keyboard environment, the user toggles the association in the
	 * selected cell by pressing the space bar.
	 * 
	 * @param e
	 */
	public void keyReleased(KeyEvent e) {
		Object src = e.getSource();
		if ((src == this.userTable) || (src == this.wsTable)) {
			if (e.getKeyCode() == KeyEvent.VK_SPACE)
			{
				AssociationsTable table = (AssociationsTable) src;
				// This local shadows the modified field, so the field is set explicitly below.
				boolean modified = toggleAssociation(
						table.getSelectedNode(), table
								.getSelectedColumn());
	
				// Did we modify anything?
				if (modified) {
					table.repaint();
					this.modified = true;
					super.propertyBook.setModified(true, this.pageSnapin);
					this.enableControls();
				}
			}
		}
	} // end keyReleased

	public void keyTyped(KeyEvent e) {

	} // end keyTyped

	public boolean killActive() {
		return super.killActive();
	}

	/**
	 * This method lays out the graphical controls we use for this
	 * dialog.
	 */
	protected void layoutControls() {
		this.setLayout(new BorderLayout(0, 5));

		JPanel centerPanel = new JPanel(new GridLayout(2, 1));

		JPanel userPanel = new JPanel(new BorderLayout(0, 1));

		this.userTable = new AssociationsTable();

		this.userTable.addListSelectionListener(this);
		this.userTable.addMouseListener(this);
		this.userTable.addKeyListener(this);
		
		 // Added mapping to support the Home and End keys
		KeyStroke homeKey = KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0);
		this.userTable.registerKeyboardAction(this, "HOME", homeKey, javax.swing.JComponent.WHEN_FOCUSED);
		
		KeyStroke endKey = KeyStroke.getKeyStroke(KeyEvent.VK_END, 0);
		this.userTable.registerKeyboardAction(this, "END", endKey, javax.swing.JComponent.WHEN_FOCUSED);
		
		JLabel label = new JLabel();
		Loc.setText(label, this.userTable,
				application.getString("ID_associatedWithUsersKey"));
		userPanel.add(label,"North");

		JScrollPane scroller = new JScrollPane(userTable);
		scroller.getViewport().setBackground(UIManager.getColor("Table.background"));

		JPanel whitePanel = new JPanel(new BorderLayout());
		whitePanel.setBackground(UIManager.getColor("Table.background"));
		whitePanel.add(scroller, "Center");
		userPanel.add(whitePanel, "Center");

		this.userAddButton = new JButton("");
		this.userAddButton.setMaximumSize(new Dimension(80, 25));
		this.userAddButton.setMinimumSize(new Dimension(80, 25));
		this.userAddButton.setPreferredSize(new Dimension(80, 25));
		this.userAddButton.addActionListener(this);
		Loc.setText(this.userAddButton, application.getString("ADD"));
		this.userAddButton.setHorizontalTextPosition(SwingConstants.LEFT);
		this.userAddButton.setMargin(new Insets(1, 1, 1, 1));

		this.userDeleteButton = new JButton();
		this.userDeleteButton.setMaximumSize(new Dimension(80, 25));
		this.userDeleteButton.setMinimumSize(new Dimension(80, 25));
		this.userDeleteButton.setPreferredSize(new Dimension(80, 25));
		this.userDeleteButton.addActionListener(this);
		Loc.setText(this.userDeleteButton, application.getString("ID_de_leteKey"));
		this.userDeleteButton.setMargin(new Insets(1, 1, 1, 1));

		JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 5, 0));
		buttonPanel.add(userAddButton);
		buttonPanel.add(userDeleteButton);

		// Flowed the button panel to right justify the buttons.
		JPanel flowPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		flowPanel.add(buttonPanel);
		userPanel.add(flowPanel, "South");

		centerPanel.add(userPanel);

		JPanel wsPanel = new JPanel(new BorderLayout(0, 1));

		this.wsTable = new AssociationsTable();

		this.wsTable.addListSelectionListener(this);
		this.wsTable.addMouseListener(this);
		this.wsTable.addKeyListener(this);
		
		 // Added mapping to support the Home and End keys
		this.wsTable.registerKeyboardAction(this, "HOME", homeKey, javax.swing.JComponent.WHEN_FOCUSED);
		
		this.wsTable.registerKeyboardAction(this, "END", endKey, javax.swing.JComponent.WHEN_FOCUSED);
		
		
		label = new JLabel();
		Loc.setText(label, this.wsTable, application
				.getString("ID_associatedWithWSsKey"));
		wsPanel.add(label, "North");

		scroller = new JScrollPane(this.wsTable);
		scroller.getViewport().setBackground(UIManager.getColor("Table.background"));

		whitePanel = new JPanel(new BorderLayout());
		whitePanel.setBackground(UIManager.getColor("Table.background"));
		whitePanel.add(scroller, "Center");
		wsPanel.add(whitePanel, "Center");

		this.wsAddButton = new JButton("");
		this.wsAddButton.setMaximumSize(new Dimension(80, 25));
		this.wsAddButton.setMinimumSize(new Dimension(80, 25));
		this.wsAddButton.setPreferredSize(new Dimension(80, 25));
		this.wsAddButton.addActionListener(this);
		Loc.setText(this.wsAddButton, application.getString("ID_a_ddKey"));
		this.wsAddButton.setHorizontalTextPosition(SwingConstants.LEFT);
		this.wsAddButton.setMargin(new Insets(1, 1, 1, 1));

		this.wsDeleteButton = new JButton();
		this.wsDeleteButton.setMaximumSize(new Dimension(80, 25));
		this.wsDeleteButton.setMinimumSize(new Dimension(80, 25));
		this.wsDeleteButton.setPreferredSize(new Dimension(80, 25));
		this.wsDeleteButton.addActionListener(this);
		Loc.setText(this.wsDeleteButton, application.getString("ID_dele_teKey"));
		this.wsDeleteButton.setMargin(new Insets(1, 1, 1, 1));

		buttonPanel = new JPanel(new GridLayout(1, 2, 5, 0));
		buttonPanel.add(wsAddButton);
		buttonPanel.add(wsDeleteButton);

		// Flowed the button panel to right justify the buttons.
		flowPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		flowPanel.add(buttonPanel);
		wsPanel.add(flowPanel, "South");

		// The workstation panel is shown only when getZenVersion returns 1. Its table is still
		// built, read and saved in every case.
		if (ZenApp.getZenVersion() == 1)
			centerPanel.add(wsPanel);

		this.add(centerPanel, "Center");

		// Legend for the association icons.
		JPanel legendPanel = new NTitledPanel(application.getString("ID_ASSOCIATIONS_KEY"), new GridLayout(0, 4, 5, 0));
		legendPanel.add(new JLabel(application.getString("ID_forceRunKey"), NALCommonUI.getImageIcon("force.gif"), SwingConstants.LEFT));
		legendPanel.add(new JLabel(application.getString("ID_launcherKey"), NALCommonUI.getImageIcon("standard.gif"), SwingConstants.LEFT));
		legendPanel.add(new JLabel(application.getString("ID_startMenuKey"), NALCommonUI.getImageIcon("start.gif"), SwingConstants.LEFT));
		legendPanel.add(new JLabel(application.getString("ID_desktopKey"), NALCommonUI.getImageIcon("desktop.gif"), SwingConstants.LEFT));
		legendPanel.add(new JLabel(application.getString("ID_sysTrayKey"), NALCommonUI.getImageIcon("tray.gif"), SwingConstants.LEFT));
		legendPanel.add(new JLabel(application.getString("ID_Quick Launch"), NALCommonUI.getImageIcon("sstartbar.gif"), SwingConstants.LEFT));
		legendPanel.add(new JLabel(application.getString("ID_Force_Cache"), NALCommonUI.getImageIcon("forcecache.gif"), SwingConstants.LEFT));

		this.add(legendPanel, "South");	
	} // end layoutControls

	public void mouseClicked(MouseEvent e) {

	} // end mouseClicked

	public void mouseEntered(MouseEvent e) {

	} // end mouseEntered

	public void mouseExited(MouseEvent e) {

	} // end mouseExited

	/**
	 * Toggles the association in the clicked cell.
	 * 
	 * @param e
	 */
	public void mousePressed(MouseEvent e) {
		Object src = e.getSource();
		if ((src == this.userTable) || (src == this.wsTable)) {
			AssociationsTable table = (AssociationsTable) src;
			// This uses the selection as it stands when the button goes down.
			boolean modified = toggleAssociation(
					table.getSelectedNode(), table
							.getSelectedColumn());

			// Did we modify anything?
			if (modified) {
				table.repaint();
				this.modified = true;
				super.propertyBook.setModified(true, this.pageSnapin);
				this.enableControls();
			}
		}
	} // end mousePressed

	public void mouseReleased(MouseEvent e) {

	} // end mouseReleased

	/**
	 * Records that the page has been painted at least once.
	 */
	public void paint(Graphics g) {
		if (!paintCalled) {
			paintCalled = true;
		}
		super.paint(g);
	}
	/**
	 * Reads the associations into the user and workstation tables.
	 */
	protected void readData() {

		TypedName[] associations = null;

		CAttribReader attribReader = new CAttribReader();

		// Both tables are cleared first, so a repeated read replaces the rows and does not append
		// to them.
		userTable.removeAllNodes();
		wsTable.removeAllNodes();

		// Try to obtain the App:Associations attribute.
		assocAttrib = (NDSObjectAttribute)super.nsObj
				.getAttribute(assocAttrName);
	
		// There's no attribute, so don't bother to any of this extra stuff.
		if (assocAttrib != null) {

			associations = attribReader
					.readMultiTypedName(assocAttrib, null);

			for (int index = 0; index < associations.length; index++) {
				boolean bStandard, bForceRun, bStartMenu, bDesktop, bSystemTray, bWorkstation, bStartBar, bForceCache;

				int appFlags = associations[index].m_value1;

				bStandard = (appFlags & 0x1) == 0x01;
				bForceRun = (appFlags & 0x2) == 0x02;
				bStartMenu = (appFlags & 0x4) == 0x04;
				bDesktop = (appFlags & 0x8) == 0x08;
				bSystemTray = (appFlags & 0x20) == 0x20;
				// Bit 0x40 only selects the table. saveData sets it again for every workstation
				// row, so the bit values here and in saveData must stay in step. For example, 0x45
				// is launcher plus start menu in the workstation table.
				bWorkstation = (appFlags & 0x40) == 0x40;
				bStartBar = (appFlags & 0x80) == 0x80;
				bForceCache = (appFlags & 0x100) == 0x100;

				// The raw stored values are kept on the node, but saveData rebuilds the flags from
				// the node's booleans and always writes 0 as the third value.
				AssociationsNode node = new AssociationsNode(associations[index]
						.m_text, "App:Application", bForceRun, bStandard,	bStartMenu, bDesktop, bSystemTray, bStartBar, bForceCache,
						AssociationsNode.ID_NA, associations[index].m_value1, associations[index].m_value2);
						
				node.setDisconnectable(ZenApp.appIsDisconnectable(super.nsObj, associations[index].m_text));

				if (bWorkstation) {
					wsTable.addNode(node);
				} else {
					userTable.addNode(node);
				}
			} // end for

			( (ObjectAttribute) assocAttrib ).addPropertyChangeListener(this);
		
		} // end if

		// Sort both tables.
		this.userTable.sort();
		this.wsTable.sort();

		// Enable controls. Making sure that buttons are enabled or disabled based on
		// empty/not empty table and rights.
		enableControls();
	} // end readData

	/**
	 * Writes the associations back to the attribute and updates the back
	 * links and rights of the associated applications.
	 * 
	 * @return false if saving failed
	 */
	public boolean saveData() {
		// Change the cursor while processing.
		Cursor oldCursor = getCursor();
		Cursor newCursor = new Cursor(java.awt.Cursor.WAIT_CURSOR);
		setCursor(newCursor);

		ObjectEntry oe;
		ObjectEntry appOE;
		
		NDSNamespace ns = (NDSNamespace)super.nsObj.getObjectEntry().getObjectType().getNamespace();
		boolean needToAddAttribute = false;
		int defFlags = 0;

		// A NamespaceException leaves the loop early, shows an error and makes the method return
		// false.
		try {
			// If we made changes, then we need to add all of the
			// associations that we have back into the attribute.
			if (this.modified) {
				// Create the attribute if the object doesn't have one yet.
				if (assocAttrib == null) {
					needToAddAttribute = true;
					NDSAttributeDefinition def = (NDSAttributeDefinition)ns.getAttributeDefinition(
							super.nsObj.getObjectEntry(), assocAttrName);
					assocAttrib = new NDSObjectAttribute(def);
					( (ObjectAttribute) assocAttrib ).addPropertyChangeListener(this);
				} // end null attribute
				
				// Back links of removed entries are cleared before the remaining entries add
				// theirs. An entry that was deleted and then added again therefore ends up with
				// its back link restored.
				for (int r = 0; r < deletedNodes.size(); r++) {
					removeLinkFromOtherObj((AssociationsNode)deletedNodes.elementAt(r));
				}
				
				int appFlags;
				// The same zero value object is shared as the third value of every entry.
				Long interval = new Long(0);

				// Remove all components of this attribute.
				( (ObjectAttribute) assocAttrib ).removeAllComponents();
				
				for (int r = 0; r < userTable.getNumNodes(); r++) {
					appFlags = 0;
					AssociationsNode node = userTable
							.getNodeAt(r);

					oe = super.nsObj.getObjectEntry();
					appOE = ns.getObjectEntry(oe.getRoot(), node.getName());
					
					if (node.isAppLauncher())
						appFlags |= 0x1;

					if (node.isForceRun())
						appFlags |= 0x2;

					if (node.isStartMenu())
						appFlags |= 0x4;

					if (node.isDesktop())
						appFlags |= 0x8;
					
					if (node.isSystemTray())
						appFlags |= 0x20;

					if (node.isStartBar())
						appFlags |= 0x80;					
					
					if (node.isForceCache())
						appFlags |= 0x100;
											
				
					// For example, launcher, desktop and force cache give 0x1 | 0x8 | 0x100 =
					// 0x109.
					Long level = new Long(appFlags);

					// Now add the application object name
					Vector vals = new Vector(3);

					vals.addElement(node.getName());
					vals.addElement(level);
					vals.addElement(interval);

					ValueComponent vc = NDSSyntax.SYN_TYPED_NAME
							.createValueComponent(vals);

					
					( (ObjectAttribute) assocAttrib ).addComponent(vc);
					addLinkToOtherObject(node);
					// Rights granting is best effort. Any exception is ignored and the remaining
					// entries are still saved.
					try
					{
						ZenApp.nwappGrantAllRights(appOE, ZenApp.getContextName(oe.getFullName()), node.getName());
						// User objects grant rights on Full Name, and every other object type
						// grants rights on Description.
						if (oe.getObjectType().getName().equals("User"))
						{
							ZenApp.nwappGrantRightsToDSObject(appOE, ZenApp.getContextName(oe.getFullName()), "Full Name", ZenApp.getContextName(oe.getFullName()), 3);
						}
						else
						{
							ZenApp.nwappGrantRightsToDSObject(appOE, ZenApp.getContextName(oe.getFullName()), "Description", ZenApp.getContextName(oe.getFullName()), 3);
						}
						ZenApp.nwappGrantRightsToDSObject(appOE, ZenApp.getContextName(oe.getFullName()), "App:Associations", ZenApp.getContextName(oe.getFullName()), 3);
					}
					catch (Exception e) {}
				} // end for

			
				for (int r = 0; r < wsTable.getNumNodes(); r++) {
					appFlags = 0;
					AssociationsNode node = wsTable
							.getNodeAt(r);

					oe = super.nsObj.getObjectEntry();
					appOE = ns.getObjectEntry(oe.getRoot(), node.getName());

					if (node.isAppLauncher())
						appFlags |= 0x1;

					if (node.isForceRun())
						appFlags |= 0x2;

					if (node.isStartMenu())
						appFlags |= 0x4;

					if (node.isDesktop())
						appFlags |= 0x8;
					
					if (node.isSystemTray())
						appFlags |= 0x20;

					if (node.isStartBar())
						appFlags |= 0x80;					
					
					if (node.isForceCache())
						appFlags |= 0x100;			

					// Every workstation row carries 0x40 so that readData puts it back in the
					// workstation table. A launcher-only workstation entry is stored as 0x41.
					appFlags |= 0x40;
					
					Long level = new Long(appFlags);

					// Now add the application object name
					Vector vals = new Vector(3);

					vals.addElement(node.getName());
					vals.addElement(level);
					vals.addElement(interval);

					ValueComponent vc = NDSSyntax.SYN_TYPED_NAME
							.createValueComponent(vals);

					
					( (ObjectAttribute) assocAttrib ).addComponent(vc);
					addLinkToOtherObject(node);
					try
					{
						ZenApp.nwappGrantAllRights(appOE, ZenApp.getContextName(oe.getFullName()), node.getName());
						if (oe.getObjectType().getName().equals("User"))
						{
							ZenApp.nwappGrantRightsToDSObject(appOE, ZenApp.getContextName(oe.getFullName()), "Full Name", ZenApp.getContextName(oe.getFullName()), 3);
						}
						else
						{
							ZenApp.nwappGrantRightsToDSObject(appOE, ZenApp.getContextName(oe.getFullName()), "Description", ZenApp.getContextName(oe.getFullName()), 3);
						}
						ZenApp.nwappGrantRightsToDSObject(appOE, ZenApp.getContextName(oe.getFullName()), "App:Associations", ZenApp.getContextName(oe.getFullName()), 3);
					}
					catch (Exception e) {}
				} // end for
				
				// Add the attribute if it was newly created.
				if (needToAddAttribute == true)
					super.nsObj.addAttribute(assocAttrib);
			}// end if (modified)	
		} // end try
		catch (NamespaceException | ComponentCreationException cce) {
			setCursor(oldCursor);
			NMsgBox msg = new NMsgBox(super.parentFrame,
					application.getString("ERROR"),
					application.getString("ID_ATTR_ADD_FAILED"),
					3);
			msg.setVisible(true);
			fixFocus();
			return false;
		} // end ComponentCreationException
		catch (SPIException spie) {
			setCursor(oldCursor);
			NSPIExceptionMsgBox msg =
				   new NSPIExceptionMsgBox(super.shell, spie,
                              application.getString("ID_SOME_NOT_ADDED_TO_LIST"));
			msg.setVisible(true);
			fixFocus();
			return false;
		} // end SPIException

		// Reset the cursor.
		setCursor(oldCursor);

		return true;
	} // end saveData

	public void setActive(boolean isFirstTimeShown) {
		super.setActive(isFirstTimeShown);
	}

	public void shutdownSnapin() {
		if (assocAttrib != null)
			( (ObjectAttribute) assocAttrib ).removePropertyChangeListener(this);
		
		super.shutdownSnapin();
	}

	/**
	 * Toggles the association flag shown in the given column of the node.
	 * 
	 * @param node
	 * @param colIndex
	 * @return true if a flag was changed
	 */
	private boolean toggleAssociation(AssociationsNode node, int colIndex) {
		// If the node doesn't exist, then we can't do anything about it.
		if (node == null)
			return false;

		// Column indexes must match the column order of AssociationsTable. Cases 0 to 6 follow the
		// same order as the legend labels in layoutControls.
		switch (colIndex) {
			case 0: // Force run
				node.setForceRun(!node.isForceRun());
				return true;

			case 1: // Launcher
				node.setAppLauncher(!node.isAppLauncher());
				return true;

			case 2: // Start menu
				node.setStartMenu(!node.isStartMenu());
				return true;

			case 3: // Desktop
				node.setDesktop(!node.isDesktop());
				return true;

			case 4: // System tray
				node.setSystemTray(!node.isSystemTray());
				return true;
				
			case 5: // Quick launch
				node.setStartBar(!node.isStartBar());
				return true;				
				
			// When the application is not disconnectable, this case falls through to default and
			// returns false, so the Force Cache flag cannot be toggled and the page is not marked
			// modified.
			case 6: // Force cache
				// Only toggle the Force Cache icon value if the App is disconnectable
				if (node.isDisconnectable())
				{			
					node.setForceCache(!node.isForceCache());
					return true;
				}
				
			default:
				return false;
		} // end switch
	} // end toggleAssociation

	public void valueChanged(ListSelectionEvent e) {
		enableControls();
	} // end valueChanged

	/**
	 * Removes the reference to this object from the backlink attribute of
	 * the target object.
	 */
	private void removeLinkFromOtherObj(AssociationsNode node)
	{
		boolean needToAddAttribute = false;
		int appFlags = 0;
		try
		{
            ObjectEntry oe = super.nsObj.getObjectEntry();
            NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
            
			ObjectEntry otherOE = ns.getObjectEntry(oe.getRoot(), node.getName());
            NSObject otherObj = (NSObject)ns.getDetails(otherOE);
            
			NDSObjectAttribute backLinkAttrib = (NDSObjectAttribute)otherObj.getAttribute("App:Back Link");
			// Without a Back Link attribute there is nothing to remove, and the object is not
			// updated.
			if (backLinkAttrib == null)
			{
				return;
			}
	        
			ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(super.nsObj.getObjectEntry()));
			backLinkAttrib.removeComponent(vc);
			ns.update(otherObj);
		}
		catch (SnapinVetoException sve)
		{
			NMsgBox msg = new NMsgBox(super.parentFrame,
					application.getString("ERROR"),
					application.getString("ID_ATTR_DEL_FAILED"),
					3);
			msg.setVisible(true);
			fixFocus();
		}
		catch (ComponentCreationException cce)
		{
			NMsgBox msg = new NMsgBox(super.parentFrame,
					application.getString("ERROR"),
					application.getString("ID_ATTR_ADD_FAILED"),
					3);
			msg.setVisible(true);
			fixFocus();
		}
		catch (SPIException spie)
		{
			NSPIExceptionMsgBox msg =
				   new NSPIExceptionMsgBox(super.shell, spie,
                              application.getString("ID_SOME_NOT_ADDED_TO_LIST"));
			msg.setVisible(true);
			fixFocus();
		}
	}
}
