/*
 * Shows a table of named package properties stored as a multi-valued octet-string attribute on a
 * directory object, and lets the user add, modify and delete them. checkRights sets the read and
 * write flags, and readData and saveData depend on them. readData decodes each attribute value
 * into a PackagePropertyData and puts it in the table, except an entry named TRANSFORMS (any
 * case), which is held aside. saveData encodes the table rows plus that held entry. It then either
 * rewrites the existing attribute or adds a new one to the object. Every edit marks the property
 * book modified, and enableControls matches the buttons to rights and row count.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.nal.common.lib.data.PackagePropertyData;
import com.novell.application.zenworks.nal.common.ui.EditStringDlg;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.ByteArrayInputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class PropertiesPanel extends AdminPage
	implements ActionListener, ListSelectionListener, MouseListener
{
	// define strings used by the code for the system variables that are used to substitute
	// for drive letters within the path names in the registry settings.
	private final String winSysDir = "%*WINSYSDIR%";
	private final String winDir = "%*WINDIR%";
	private final String tempDir = "%*TEMPDIR%";
	// get the UI or user selected drive letters for localization
	public final String driveWinSysDirValue = application.getString("ID_WIN_SYS_DIR_DRIVE");
	public final String driveWinDirValue = application.getString("ID_WIN_DIR_DRIVE");
	public final String driveTempDirValue = application.getString("ID_TEMP_DIR_DRIVE");
	
	/**
	 * Holds the editable rows; an entry read from the attribute under the name TRANSFORMS is kept
	 * out of it.
	 */
	private PropertiesTable table;
	private JButton addButton;
	private JButton modifyButton;
	private JButton deleteButton;
	private boolean modified;

	/**
	 * The single directory attribute this page reads, writes, checks rights for and reports from
	 * getHandledAttributeNames.
	 */
	protected String attrName = "zenappPackageProperties";
	/**
	 * Set by readPackagePropertiesAttribute, or by createPackagePropertiesAttribute once it adds
	 * values; saveData rewrites it when non-null and creates it when null.
	 */
	private NDSObjectAttribute attrib;
	private NDSNamespace ns;
	/**
	 * Effective rights on attrName; read and write stay false until checkRights runs, so readData
	 * then loads nothing and saveData stores nothing.
	 */
	private Rights[] rights;
	private boolean write;
	private boolean read;

	private ObjectEntry currentUser;
	private boolean paintCalled = false;
	private boolean matchCase = false;
	/**
	 * The TRANSFORMS entry found at read time; convertPackagePropertiesToByteArray appends it
	 * after the table rows so saving keeps it.
	 */
	private PackagePropertyData m_transformData = null;

	public PropertiesPanel(InitSnapinInfo info, AdminPageSnapin mySnapin, NSObject objs)
	{
		super(info, mySnapin, objs);
		// The object's namespace, later cast to AuthenticationNamespace and AdminNamespace for
		// identity, rights and attribute definitions.
		ns = (NDSNamespace) super.nsObj.getObjectEntry().getObjectType().getNamespace();
		modified = false;
	}

	/**
	 * Handles the three buttons by source, and the Home and End key bindings by action command.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();
		if (src == addButton)
			addPressed();
		else if (src == modifyButton)
			modifyPressed();
		else if (src == deleteButton)
			deletePressed();
		else if ((e.getActionCommand()).equals("HOME"))
		{
			// Home selects the first row and scrolls to it; the row check keeps an empty table
			// untouched.
			if (table.getRowCount() > 0)
			{
				table.getSelectionModel().setSelectionInterval(0, 0);
				Rectangle r = table.getCellRect(0, 0, true);
				if (r != null)
					table.scrollRectToVisible(r);
			}
		}
		else if ((e.getActionCommand()).equals("END"))
		{
			if (table.getRowCount() > 0)
			{
				// End selects the last row; with 5 rows that is index 4.
				table.getSelectionModel().setSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
				Rectangle r = table.getCellRect(table.getRowCount() - 1, 0, true);
				if (r != null)
					table.scrollRectToVisible(r);
			}
		}
	}

	private void addPressed()
	{

		// The dialog gets the package from PackageInfoPanel; only on ID_OK is a new row added and
		// the page marked modified.
		NewPropertiesDlg dlg = new NewPropertiesDlg(this,
				com.novell.application.zenworks.nal.snapins.application.PackageInfoPanel.getZenAppPackage());


		int returnValue = dlg.launch();

		if (returnValue == NewPropertiesDlg.ID_OK)
		{
			String name = dlg.getValueName();
			String value = dlg.getValueData();
			PackagePropertyData node = new PackagePropertyData(name, value);
			table.addNode(node);
			super.propertyBook.setModified(true, super.pageSnapin);
			modified = true;
		}
		// Runs after OK or cancel: when the table holds exactly one row, that row is selected.
		if (table.getRowCount() == 1)
			table.getSelectionModel().setSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);

		super.fixFocus();
		enableControls();
	}

	/**
	 * Asks the namespace for the authenticated identity's effective rights on attrName alone, so
	 * the result holds one entry, read at index 0.
	 */
	protected void checkRights() throws SPIException
	{

		ObjectEntry oe = super.nsObj.getObjectEntry();
		currentUser = ((AuthenticationNamespace) ns).getAuthenticatedIdentity(oe);
		String[] attributes = new String[1];
		attributes[0] = attrName;
		rights = ((AdminNamespace) ns).getPropertyEffectiveRights(oe, currentUser, attributes);
		write = rights[0].hasWriteRights(); // assuming just one attribute
		read = rights[0].hasReadRights(); // assuming just one attribute
	}
	/**
	 * Encodes each table node with toByteArray, then the transforms entry if present, in that
	 * order; 3 rows plus a transforms entry give 4 arrays.
	 */
	private byte[][] convertPackagePropertiesToByteArray()
	{

		Vector packageProps = table.getAllNodes();
		if(m_transformData != null)
		{
		  packageProps.addElement(m_transformData);
		}
		int i = 0;
		Enumeration e = packageProps.elements();
		byte[][] propsData = new byte[packageProps.size()][];
		while (e.hasMoreElements())
		{

			PackagePropertyData packagePropertyData = (PackagePropertyData) e.nextElement();
			byte[] theData = packagePropertyData.toByteArray();
			propsData[i] = theData;
			i++;

		}
		return propsData;
	}
	/**
	 * Adds one octet-string component per non-empty array and skips empty ones; a component
	 * creation failure raises AdminError 3, a namespace failure AdminError 2.
	 */
	public void createMultiOCTET_STRING(NDSObjectAttribute a, byte[][] octetArrays)
	{
		ValueComponent vc = null;
		for (int i = 0; i < octetArrays.length; i++)
		{
			if (octetArrays[i].length > 0)
			{
				try
				{
					vc = ((Syntax) NDSSyntax.SYN_OCTET_STRING).createValueComponent(octetArrays[i]);
					((ObjectAttribute) a).addComponent(vc);
				}
				catch (ComponentCreationException ex)
				{
					throw new AdminError(3, this.getClass().getName());
				}
				catch (NamespaceException ne)
				{
					throw new AdminError(2, this.getClass().getName());
				}
			}
		}
	}

	/**
	 * Used when the object had no attribute at read time. The attribute is added to the object
	 * only if there is at least one value to store. An SPIException fails the save.
	 */
	private void createPackagePropertiesAttribute()
	{

		// Now add the attribute to the object
		try
		{

			// The attribute definition comes from the namespace for this object, so the new
			// attribute has the schema's type.
			NDSAttributeDefinition def = (NDSAttributeDefinition) ((AdminNamespace) ns).getAttributeDefinition(
					super.nsObj.getObjectEntry(), attrName);

			NDSObjectAttribute created = new NDSObjectAttribute(def);
			if (created != null)
			{
				byte[][] propsData = convertPackagePropertiesToByteArray();
				// With no rows and no transforms entry nothing is added and attrib stays null, so
				// the next save tries to create again.
				if (propsData.length > 0)
				{

					createMultiOCTET_STRING(created, propsData);
					super.nsObj.addAttribute(created);
					attrib = created;

				}
			}
		}
		catch(NamespaceException e)
		{
			throw new AdminError(2, this.getClass().getName());
		}
		catch (SPIException ex)
		{
			// Wrapped so the failure reaches saveData's catch, which then returns false.
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Removes selected rows from the highest index down, so each removal leaves the lower indices
	 * still valid: rows 1 and 3 go as 3 then 1. Unless exactly one row was deleted and a row now
	 * sits at its index, the last row is selected. The page is marked modified even when nothing
	 * was selected.
	 */
	private void deletePressed()
	{

		int[] indexes = table.getSelectedRows();
		for (int i = indexes.length - 1; i >= 0; i--)
		{
			table.removeNode(indexes[i]);
		}
		// set selection to last value selected
		if (indexes.length != 1 || indexes[0] >= table.getRowCount())
			table.getSelectionModel().setSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
		enableControls();
		super.propertyBook.setModified(true, super.pageSnapin);
		modified = true;
	}
	/**
	 * Add is only ever disabled here, when write is false; modify and delete need both write
	 * rights and at least one row, whatever the selection.
	 */
	private void enableControls()
	{

		if (!write)
			addButton.setEnabled(false);

		if (table.getRowCount() > 0 && write)
		{
			modifyButton.setEnabled(true);
			deleteButton.setEnabled(true);
		}
		else
		{
			modifyButton.setEnabled(false);
			deleteButton.setEnabled(false);
		}
	}

	public String[] getHandledAttributeNames()
	{

		String[] attributes = new String[1];
		attributes[0] = attrName;
		return attributes;
	}
	public boolean killActive()
	{
		return super.killActive();
	}
	protected void layoutControls()
	{
		// Table in the centre with its label above, buttons in a right-aligned row at the bottom.
		setLayout(new BorderLayout(0, 5));
		JPanel panel1 = new JPanel(new BorderLayout(0, 1));
		JScrollPane sp;
		table = new PropertiesTable();
		table.addListSelectionListener(this);
		table.addMouseListener(this);
		// add a key binding to the table
		KeyStroke keyStroke = KeyStroke.getKeyStroke(
				KeyEvent.VK_F3,
				0);
		// F3 fires while anywhere in the window has focus; Home and End below only while the table
		// itself is focused.
		table.registerKeyboardAction(this, "FIND", keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

		keyStroke = KeyStroke.getKeyStroke(
				KeyEvent.VK_HOME,
				0);
		table.registerKeyboardAction(this, "HOME", keyStroke, JComponent.WHEN_FOCUSED);

		keyStroke = KeyStroke.getKeyStroke(
				KeyEvent.VK_END,
				0);
		table.registerKeyboardAction(this, "END", keyStroke, JComponent.WHEN_FOCUSED);

		JLabel lb = new JLabel();
		Loc.setText(lb, table, application.getString("ID_PROPERTIES"));
		panel1.add(lb, "North");

		sp = new JScrollPane(table);
		// Viewport and wrapper take the table background so the space below the last row matches
		// the rows.
		sp.getViewport().setBackground(UIManager.getColor("Table.background"));
		JPanel wrapPanel = new JPanel(new BorderLayout());
		wrapPanel.setBackground(UIManager.getColor("Table.background"));
		wrapPanel.add(sp, "Center");
		panel1.add(wrapPanel, "Center");

		add(panel1, "Center");

		JPanel panel3 = new JPanel(new BorderLayout(0, 5));
		addButton = new JButton("");
		addButton.addActionListener(this);
		Loc.setText(addButton, application.getString("ADD"));
		addButton.setHorizontalTextPosition(SwingConstants.LEFT);
		addButton.setMargin(new Insets(1, 1, 1, 1));

		modifyButton = new JButton("");
		modifyButton.addActionListener(this);
		Loc.setText(modifyButton, application.getString("ID_A_MODIFY"));
		modifyButton.setMargin(new Insets(1, 1, 1, 1));

		deleteButton = new JButton();
		deleteButton.addActionListener(this);
		Loc.setText(deleteButton, application.getString("ID_A_DELETE"));
		deleteButton.setMargin(new Insets(1, 1, 1, 1));

		// A one-row grid gives the three buttons equal widths.
		JPanel buttonPanel = new JPanel(new GridLayout(1, 4, 5, 0));
		buttonPanel.add(addButton);
		buttonPanel.add(modifyButton);
		buttonPanel.add(deleteButton);

		JPanel wrapperPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		wrapperPanel.add(buttonPanel);
		panel3.add(wrapperPanel, "North");
		add(panel3, "South");

	}

	/**
	 * Clears every component first so the attribute ends up with exactly the new values; skip and
	 * error rules match createMultiOCTET_STRING.
	 */
	public void modifyMultiOCTET_STRING(NDSObjectAttribute a, byte[][] octetArrays)
	{

		ValueComponent vc = null;
		((ObjectAttribute) a).removeAllComponents();
		for (int i = 0; i < octetArrays.length; i++)
		{
			if (octetArrays[i].length > 0)
			{
				try
				{
					vc = ((Syntax) NDSSyntax.SYN_OCTET_STRING).createValueComponent(octetArrays[i]);
					((ObjectAttribute) a).addComponent(vc);
				}
				catch (ComponentCreationException ex)
				{
					throw new AdminError(3, this.getClass().getName());
				}
				catch(NamespaceException ne)
				{
					throw new AdminError(2, this.getClass().getName());
				}
			}
		}
	}
	private void modifyPackagePropertiesAttribute()
	{
		// Encodes first; nothing is written when attrib is null.
		byte[][] propsData = convertPackagePropertiesToByteArray();
		if (attrib != null)
		{
			modifyMultiOCTET_STRING(attrib, propsData);
		}
	}

	private void modifyPressed()
	{
		// Acts only when exactly one row is selected, editing that node in place.
		PackagePropertyData[] nodes = table.getSelectedNodes();
		if (nodes.length == 1)
		{
			EditStringDlg dlg = new EditStringDlg(this, nodes[0].getName(), nodes[0].getValue(), false);
			int returnValue = dlg.launch();
			if (returnValue == EditStringDlg.ID_OK)
			{
				nodes[0].setName(dlg.getValueName());
				nodes[0].setValue(dlg.getValueData());
			}

			// Even after cancel, the selected row is cleared and re-selected, the buttons
			// refreshed and the page marked modified.
			int sel = table.getSelectionModel().getMaxSelectionIndex();
			table.clearSelection();
			table.getSelectionModel().setSelectionInterval(sel, sel);
			enableControls();
			super.propertyBook.setModified(true, super.pageSnapin);
			modified = true;
		}
	}

	public void mouseClicked(MouseEvent e)
	{
		// A double click opens the edit dialog, which modifyPressed ignores unless one row is
		// selected.
		if (e.getClickCount() > 1)
			modifyPressed();
	}

	public void mouseEntered(MouseEvent e)
	{
	}
	public void mouseExited(MouseEvent e)
	{
	}
	public void mousePressed(MouseEvent e)
	{
	}
	public void mouseReleased(MouseEvent e)
	{
	}

	public void paint(Graphics g)
	{
		// Only records that paint has run once; painting itself is left to the superclass.
		if (paintCalled == false)
		{

			paintCalled = true;
		}
		super.paint(g); // This causes the other panes to get painted.
	}

	protected void readData()
	{
		// The table is emptied first so rereads do not duplicate rows; without read rights it
		// stays empty.
		table.removeAllNodes();
		if (read)
		{
			readPackagePropertiesAttribute();
			// Reset after loading, since filling the table is not a user change.
			super.propertyBook.setModified(false, super.pageSnapin);
		}
		enableControls();
	}


	private void readPackagePropertiesAttribute()
	{

		// A null result means the object lacks the attribute, which makes saveData create it.
		attrib = (NDSObjectAttribute) super.nsObj.getAttribute(attrName);
		if (attrib != null)
		{
			Enumeration valueSet = ((ObjectAttribute) attrib).getValueComponents();

			while (valueSet.hasMoreElements())
			{
				try
				{
					// Each value component is taken as a HexValue and its bytes parsed by
					// PackagePropertyData's stream constructor.
					ByteArrayInputStream is = new ByteArrayInputStream(((HexValue) valueSet.nextElement()).getValue());
					PackagePropertyData packagePropertyData = new PackagePropertyData(is);
					is.close();
					// the transforms entry is kept out of the table and written back on save
					if(packagePropertyData.getName().equalsIgnoreCase("TRANSFORMS"))
					{
					  m_transformData = packagePropertyData;
					}
					else
					{
					  table.addNode(packagePropertyData);
					}
					((ObjectAttribute) attrib).removePropertyChangeListener(this);
					((ObjectAttribute) attrib).addPropertyChangeListener(this);
				}
				catch (Exception e)
				{
					// Any decode failure stops the read of the remaining values with AdminError 1.
					throw new AdminError(1, this.getClass().getName());
				}
			}
		}
	}


	/**
	 * Returns false when saving fails. Without write rights nothing is stored, and exceptions
	 * during saving are printed.
	 */
	public boolean saveData()
	{

		// Catching Exception also covers the AdminError and RuntimeException thrown by the create
		// and modify paths.
		if (write)
		{
			try
			{

				if (attrib != null)
				{
					modifyPackagePropertiesAttribute();
				}
				else
				{
					createPackagePropertiesAttribute();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}

	public void setActive(boolean active)
	{
		super.setActive(active);
	}

	public void shutdownSnapin()
	{
		// Detaches the listener added while reading.
		if (attrib != null)
			((ObjectAttribute) attrib).removePropertyChangeListener(this);
		super.shutdownSnapin();
	}


	/**
	 * Each selection change refreshes the button states.
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		enableControls();
	}
}
