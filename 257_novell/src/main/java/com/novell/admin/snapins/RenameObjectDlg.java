/*
 * The constructor lays out the name field and, only for NDS entries, one option box: keep the old
 * name for a leaf, an alias for a container; the modal dialog is packed and centred on the frame.
 * OK or Enter in the field calls rename and closes the dialog only when it returns true; Cancel
 * closes it, Help opens the rename help topic. rename does the namespace work and, once the rename
 * went through, leaves the new entry for getRenamedEntry.
 */
package com.novell.admin.snapins;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Asks for the new name of one object and renames it. For a directory leaf the old name can be
 * kept as a further value of its naming attribute; for a directory container an Alias of the old
 * name can be left in its place.
 */
final class RenameObjectDlg extends NDialog implements ActionListener
{
	private final Shell shell;
	private final ObjectEntry oe;
	private final JTextField nameField = new JTextField(25);
	private final JCheckBox saveOld = new JCheckBox();
	private final JCheckBox alias = new JCheckBox();
	private final JButton okButton = new JButton();
	private final JButton cancelButton = new JButton();
	private final JButton helpButton = new JButton();
	/**
	 * Null until the namespace rename succeeds; once set, the dialog counts the rename as done
	 * even if a later step fails.
	 */
	private ObjectEntry renamed;

	RenameObjectDlg(JFrame frame, Shell shell, ObjectEntry oe)
	{
		super(frame, snapins.getString("REN_OBJECT_TITLE"), true);
		this.shell = shell;
		this.oe = oe;
		boolean nds = oe.getObjectType().getNamespace() instanceof NDSNamespace;
		boolean container = oe.getObjectType().isContainer();

		JPanel center = new JPanel(new GridLayout(0, 1, 0, 4));
		center.setBorder(new EmptyBorder(10, 10, 10, 10));
		JLabel label = new JLabel();
		Loc.setText(label, nameField, snapins.getString("REN_OBJ_NAME"));
		center.add(label);
		nameField.setText(oe.getName());
		nameField.setName("NewName");
		// Enter in the field sends an action event, which actionPerformed treats like OK.
		nameField.addActionListener(this);
		center.add(nameField);
		if (nds && !container)
		{
			Loc.setText(saveOld, snapins.getString("REN_OBJ_SAVE"));
			center.add(saveOld);
		}
		if (nds && container)
		{
			Loc.setText(alias, snapins.getString("REN_OBJ_ALIAS"));
			center.add(alias);
		}
		JPanel buttons = new JPanel(new NVerticalFlowLayout());
		buttons.setBorder(new EmptyBorder(10, 0, 10, 10));
		okButton.setText(snapins.getString("OK"));
		cancelButton.setText(snapins.getString("CANCEL"));
		Loc.setText(helpButton, snapins.getString("HELP"));
		buttons.add(okButton);
		buttons.add(cancelButton);
		buttons.add(helpButton);
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		helpButton.addActionListener(this);
		add("Center", center);
		add("East", buttons);
		pack();
		setLocationRelativeTo(frame);
	}

	public void actionPerformed(ActionEvent evt)
	{
		Object src = evt.getSource();
		if (src == okButton || src == nameField)
		{
			// Check boxes that were never added to the dialog can't be ticked, so at most the one
			// option shown for this entry reaches rename.
			if (rename(nameField.getText().trim(), saveOld.isSelected(), alias.isSelected()))
				dispose();
		}
		else if (src == cancelButton)
			dispose();
		else if (src == helpButton)
			shell.launchHelp("novellconsoleone", "rename", this);
	}

	/** The entry under its new name, after a successful rename. */
	ObjectEntry getRenamedEntry()
	{
		return renamed;
	}

	/** Renames the object; false (after telling the user why) when it was not renamed. */
	boolean rename(String newName, boolean keepOldName, boolean createAlias)
	{
		if (newName.length() == 0)
		{
			message(snapins.getString("REN_OBJ_INVALID_NAME"));
			return false;
		}
		// An unchanged name ends without a namespace call; the comparison is case-sensitive, so a
		// change of case alone goes on to the rename.
		if (newName.equals(oe.getName()))
			return true;
		AdminNamespace ns = (AdminNamespace) oe.getObjectType().getNamespace();
		// Kept before the rename, since keepOldName and createAlias need the old name and parent
		// after the entry has its new name.
		String oldName = oe.getName();
		ObjectEntry parent = oe.getParent();
		try
		{
			if (ns.doesExist(parent, newName))
			{
				message(snapins.getString("REN_OBJ_EXISTS"));
				return false;
			}
			// From here on the object is renamed; a failure in keepOldName or createAlias lands in
			// a catch below, shows its message and still returns true through the check at the
			// end.
			renamed = ns.rename(oe, newName);
			if (keepOldName)
				keepOldName(ns, renamed, oldName);
			if (createAlias)
				createAlias((NDSNamespace) ns, parent, oldName, renamed);
			shell.refreshParentTreeSelection();
			return true;
		}
		catch (SPIException e)
		{
			new NSPIExceptionMsgBox(shell, e).setVisible(true);
		}
		catch (SnapinVetoException e)
		{
			message(e.getLocalizedMessage() == null ? snapins.getString("REN_NSOBJ_VETOED") : e.getLocalizedMessage());
		}
		catch (NamespaceException e)
		{
			// NamespaceException and ComponentCreationException both get the invalid-name text.
			message(snapins.getString("REN_OBJ_INVALID_NAME"));
		}
		catch (ComponentCreationException e)
		{
			message(snapins.getString("REN_OBJ_INVALID_NAME"));
		}
		// Refreshes only when the rename itself happened, so the tree shows the new name even when
		// the extra step failed.
		if (renamed != null)
			shell.refreshParentTreeSelection();
		return renamed != null;
	}

	/** Adds the old name as a further value of the renamed leaf's naming attribute (CN). */
	private static void keepOldName(AdminNamespace ns, ObjectEntry oe, String oldName)
		throws SPIException, SnapinVetoException, NamespaceException, ComponentCreationException
	{
		NSObject details = ns.getDetails(oe);
		ObjectAttribute cn = details.getAttribute("CN");
		// A leaf whose details hold no CN attribute keeps no old name and raises no error.
		if (cn == null)
			return;
		AttributeDefinition ad = cn.getAttributeDefinition();
		// The value is made by the attribute's own syntax, then the whole details object is
		// written back with update.
		cn.addComponent(ad.getSyntax().createValueComponent(oldName));
		ns.update(details);
	}

	private static void createAlias(NDSNamespace ns, ObjectEntry parent, String name, ObjectEntry target)
		throws SPIException, SnapinVetoException, NamespaceException, ComponentCreationException
	{
		Vector attrs = new Vector();
		attrs.addElement(new NDSObjectAttribute((NDSAttributeDefinition) ns.getAttributeDefinition(parent, "Aliased Object Name"),
			new ValueComponent[] {NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(target))}));
		attrs.addElement(new NDSObjectAttribute((NDSAttributeDefinition) ns.getAttributeDefinition(parent, "Object Class"),
			new ValueComponent[] {NDSSyntax.SYN_CLASS_NAME.createValueComponent("Alias")}));
		// The Alias is created under the old parent with the old name and points at the renamed
		// entry's unrooted name; its exceptions go straight to rename's handlers.
		ns.create(ns.createNSObject(ns.createObjectEntry(parent, name, "Alias"), attrs));
	}

	private void message(String text)
	{
		// Owned by this dialog, so the box appears over it while the dialog stays open.
		new NMsgBox(this, snapins.getString("REN_OBJECT_TITLE"), text, 3).setVisible(true);
	}
}
