/*
 * Edits one directory attribute of a location policy object, the DN of a license object, on an
 * AdminPage. checkRights sets canRead and canModify, layoutControls builds the row and disables it
 * unless both rights are held, readData loads the stored value into the field, and saveData writes
 * the field back only when it was edited. licenseAttrib is shared state: readData fetches it,
 * saveData creates it when it is absent, and the page stays registered on it as a property change
 * listener until shutdownSnapin removes itself. Both the browse button and key presses mark the
 * property book modified.
 */
package com.novell.application.servman.admin.ndssnapins.classes.locpolicyzfslicense;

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
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.zenworks.common.ui.NGridBag;
import com.novell.utility.localization.Loc;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * The page of a license location policy: the DN of the object that holds the server-management
 * license (attribute zenzfsZFSLicense), typed or picked in the tree.
 */
public final class ZFSLicensePolicyPanel extends AdminPage implements KeyListener, ActionListener
{
	private static final String LICENSE_ATTRIBUTE = "zenzfsZFSLicense";

	/**
	 * Passed to getPropertyEffectiveRights by checkRights, so the rights array holds the license
	 * attribute's entry at index 0.
	 */
	private final String[] handledAttributes = { LICENSE_ATTRIBUTE };

	private NTextField m_dnTF = null;
	private JButton m_browseButton = null;
	private NDSObjectAttribute licenseAttrib = null;

	private Rights[] rights;
	/**
	 * Both flags stay false until checkRights runs, which leaves the controls disabled and makes
	 * readData and saveData do nothing.
	 */
	private boolean canModify = false;
	private boolean canRead = false;

	public ZFSLicensePolicyPanel(InitSnapinInfo info, AdminPageSnapin pageSnapin, NSObject nsObj)
	{
		super(info, pageSnapin, nsObj);
	}

	public String[] getHandledAttributeNames()
	{
		return handledAttributes;
	}

	/** Reads the effective rights of the current identity on the license attribute. */
	protected void checkRights() throws SPIException
	{
		ObjectEntry entry = nsObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace) entry.getObjectType().getNamespace();
		// Rights are requested for the authenticated identity of the entry's own namespace, giving
		// one Rights per name in getHandledAttributeNames.
		rights = ((AdminNamespace) ns).getPropertyEffectiveRights(entry,
			((AuthenticationNamespace) ns).getAuthenticatedIdentity(entry), getHandledAttributeNames());
		canModify = rights[0].hasWriteRights();
		canRead = rights[0].hasReadRights();
	}

	public Insets getInsets()
	{
		return new Insets(10, 10, 10, 10);
	}

	/** One row: the label, the DN field and the browse button; an empty label fills the rest. */
	protected void layoutControls()
	{
		setLayout(new GridBagLayout());
		GridBagConstraints labelConstraints = NGridBag.getConstraints(0, GridBagConstraints.NONE, 0);
		GridBagConstraints fieldConstraints = NGridBag.getConstraints(1, GridBagConstraints.HORIZONTAL, 0);
		GridBagConstraints buttonConstraints = NGridBag.getConstraints(2, GridBagConstraints.NONE, 0);

		m_dnTF = new NTextField();
		JLabel label = new JLabel("", SwingConstants.RIGHT);
		Loc.setText(label, m_dnTF, Res.getString(Res.DN_LABEL));
		add(label, labelConstraints);
		add(m_dnTF, fieldConstraints);
		m_browseButton = new JButton("...");
		add(m_browseButton, buttonConstraints);
		add(new JLabel(), NGridBag.getConstraints(3, GridBagConstraints.VERTICAL, 1));

		m_dnTF.addKeyListener(this);
		m_browseButton.addActionListener(this);

		// Both rights are needed; if either is missing, the field and the button are disabled.
		if (!canModify || !canRead)
		{
			m_dnTF.setEnabled(false);
			m_browseButton.setEnabled(false);
		}
	}

	/** Shows the stored DN; the field stays empty without read rights or a value. */
	protected void readData()
	{
		if (!canRead)
			return;

		licenseAttrib = (NDSObjectAttribute) nsObj.getAttribute(LICENSE_ATTRIBUTE);
		if (licenseAttrib != null)
		{
			// Only the first value component is shown, and any further values are not read.
			Enumeration en = licenseAttrib.getValueComponents();
			if (en.hasMoreElements())
				m_dnTF.setText(((StringValue) en.nextElement()).getValue());
			// Listening starts here or in saveData and stops in shutdownSnapin.
			licenseAttrib.addPropertyChangeListener(this);
		}
		// Clears the modified flag so the loaded value does not count as an edit, and saveData
		// then returns without writing.
		m_dnTF.setModified(false);
	}

	/** Writes the DN if it was changed; an empty field removes the value. */
	public boolean saveData()
	{
		// With no write rights, no field built yet, or no edit, there is nothing to write, and
		// each of these cases reports success.
		if (!canModify || m_dnTF == null || !m_dnTF.isModified())
			return true;

		// Trimmed, so a field holding only spaces counts as empty: "  " gives "" and so removes
		// the value.
		String dn = m_dnTF.getText().trim();
		try
		{
			if (licenseAttrib == null)
			{
				// With no stored attribute and an empty field, there is nothing to add or remove.
				if (dn.length() == 0)
					return true;
				ObjectEntry entry = nsObj.getObjectEntry();
				NDSNamespace ns = (NDSNamespace) entry.getObjectType().getNamespace();
				// A new attribute is built from the schema definition of the license attribute,
				// given one DN-syntax value, and attached to the object.
				licenseAttrib = new NDSObjectAttribute(
					((AdminNamespace) ns).getAttributeDefinition(entry, LICENSE_ATTRIBUTE));
				licenseAttrib.addComponent(NDSSyntax.SYN_DIST_NAME.createValueComponent(dn));
				nsObj.addAttribute(licenseAttrib);
				licenseAttrib.addPropertyChangeListener(this);
			}
			else
			{
				// Replaces all values: the old ones are removed and the new DN is added only if it
				// is non-empty, so clearing the field leaves the attribute with no value.
				licenseAttrib.removeAllComponents();
				if (dn.length() > 0)
					licenseAttrib.addComponent(NDSSyntax.SYN_DIST_NAME.createValueComponent(dn));
			}
			// Resetting the flag makes a second saveData without new edits write nothing.
			m_dnTF.setModified(false);
			return true;
		}
		catch (SPIException spiEx)
		{
			// For each of the three failures the error is shown and false is returned; the
			// modified flag is kept, so a later save tries again.
			new NSPIExceptionMsgBox(shell, spiEx).setVisible(true);
		}
		catch (ComponentCreationException cce)
		{
			new NSPIExceptionMsgBox(shell, cce).setVisible(true);
		}
		catch (NamespaceException ne)
		{
			new NSPIExceptionMsgBox(shell, ne).setVisible(true);
		}
		return false;
	}

	public void shutdownSnapin()
	{
		if (licenseAttrib != null)
			licenseAttrib.removePropertyChangeListener(this);
		super.shutdownSnapin();
	}

	/** Browse: pick the license object in the tree. */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() != m_browseButton)
			return;

		// The selector opens at the parent container of the edited object and allows only one
		// pick.
		ObjectEntry start = nsObj.getObjectEntry().getParent();
		ObjectEntrySelector selector = new ObjectEntrySelector(parentFrame, start);
		selector.setSelectionMode(ObjectEntrySelector.SINGLE_SELECTION);
		selector.show();
		ObjectEntry[] selected = selector.getSelectedObjectEntries();
		// Cancelling or returning an empty selection leaves the field unchanged; only the first
		// entry is used.
		if (selected != null && selected.length > 0)
		{
			NDSNamespace ns = (NDSNamespace) selected[0].getObjectType().getNamespace();
			// Writes the picked entry's full directory name into the field.
			m_dnTF.setText(((AdminNamespace) ns).getFullName(selected[0]));
			// Set explicitly so that saveData treats the picked DN as an edit.
			m_dnTF.setModified(true);
			propertyBook.setModified(true, pageSnapin);
		}
		fixFocus();
	}

	public void keyPressed(KeyEvent ke)
	{
		// Any key press in the DN field marks the page as changed in the property book.
		propertyBook.setModified(true, pageSnapin);
	}

	public void keyReleased(KeyEvent ke)
	{
	}

	public void keyTyped(KeyEvent ke)
	{
	}
}
