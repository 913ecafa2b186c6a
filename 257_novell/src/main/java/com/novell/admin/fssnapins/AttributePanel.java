/*
 * Shows the file system attribute flags of one namespace object as eight check boxes and writes
 * changed flags back to its "File System Attributes" value. The constructor resolves the file
 * system namespace from the object's entry, and checkRights stores the effective rights.
 * layoutControls builds the boxes, and readData then fills and enables them; readData needs both
 * the rights and the boxes, so it must follow those two calls. saveData rebuilds the attribute
 * value from the boxes and, in MOD mode, also records which flags were set or cleared.
 * actionPerformed keeps the two compression boxes mutually exclusive and marks the page modified.
 */
package com.novell.admin.fssnapins;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.fs.FSEntryAttribute;
import com.novell.admin.ns.fs.FSMODEntryAttr;
import com.novell.admin.ns.fs.FSMODObject;
import com.novell.admin.ns.fs.FSNamespace;
import com.novell.admin.ns.fs.FSObjectAttribute;
import com.novell.admin.ns.fs.FSRights;
import com.novell.admin.ns.fs.FSSyntax;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.widgets.NCheckBox;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;

import javax.swing.JComponent;
import javax.swing.JPanel;

public final class AttributePanel extends AdminPage implements ActionListener, PropertyChangeListener
{
	// controls for attributes
	private NCheckBox deleteInhibitCB;
	private NCheckBox hiddenCB;
	private NCheckBox immediatePurgeCB;
	private NCheckBox renameInhibitCB;
	private NCheckBox systemCB;
	private NCheckBox dontMigrateCB;
	private NCheckBox immediateCompressCB;
	private NCheckBox dontCompressCB;

	/**
	 * Attribute read from the namespace object in readData; null when the object has none, in
	 * which case no listener is registered or removed.
	 */
	private FSObjectAttribute fileSystemAttribute;
	/**
	 * Decoded form of the first attribute value, used as the baseline for change detection; it
	 * stays null when the attribute is missing, which turns saveData into a no-op.
	 */
	private FSEntryAttribute origFileEntryAttributes;
	/**
	 * Effective rights for the entry, filled by checkRights; readData dereferences it, so
	 * checkRights must run first.
	 */
	private FSRights rights;
	private FSNamespace fsns;
	private ObjectEntry oe;
	/**
	 * Set on the first paint so focus is moved to the first box only once, not on every repaint.
	 */
	private boolean bFocusSet = false;

	public AttributePanel(InitSnapinInfo initSnapinInfo, PageSnapin pageSnapin, NSObject nsobjIn)
	{
		super(initSnapinInfo, (AdminPageSnapin)pageSnapin, nsobjIn);

		setLayout(new BorderLayout());
		oe = nsobjIn.getObjectEntry();
		// The cast requires the entry's type to belong to the file system namespace;
		// AttributeSnapin maps other entries into that namespace before building this panel.
		fsns = (FSNamespace)oe.getObjectType().getNamespace();
	}

	public void setActive(boolean active)
	{
		super.setActive(active);
		// Relies on layoutControls having created the boxes already.
		if (active)
		{
			deleteInhibitCB.requestFocus();
		}
	}

	public void paint(Graphics g)
	{
		if (!bFocusSet)
		{
			deleteInhibitCB.requestFocus();
			bFocusSet = true;
		}

		super.paint(g);
	}

	protected void checkRights() throws SPIException
	{
		rights = (FSRights)fsns.getObjectEffectiveRights(oe);
	}

	protected void layoutControls()
	{
		// Boxes are stacked vertically in one panel placed in the centre of this page; every box
		// starts unselected and reports clicks to this panel's actionPerformed.
		JPanel panel = new JPanel(new NVerticalFlowLayout(true, 1));

		deleteInhibitCB = new NCheckBox(FileSystem.getString("KEY_DELETE_INHIBIT"),
			false, pageSnapin.isMOD());
		panel.add(deleteInhibitCB);

		hiddenCB = new NCheckBox(FileSystem.getString("KEY_HIDDEN"),
			false, pageSnapin.isMOD());
		panel.add(hiddenCB);

		immediatePurgeCB = new NCheckBox(FileSystem.getString("KEY_IMMEDIATE_PURGE"),
			false, pageSnapin.isMOD());
		panel.add(immediatePurgeCB);

		renameInhibitCB = new NCheckBox(FileSystem.getString("KEY_RENAME_INHIBIT"),
			false, pageSnapin.isMOD());
		panel.add(renameInhibitCB);

		systemCB = new NCheckBox(FileSystem.getString("KEY_SYSTEM"),
			false, pageSnapin.isMOD());
		panel.add(systemCB);

		dontMigrateCB = new NCheckBox(FileSystem.getString("KEY_DONT_MIGRATE"),
			false, pageSnapin.isMOD());
		panel.add(dontMigrateCB);

		immediateCompressCB = new NCheckBox(FileSystem.getString("KEY_IMMEDIATE_COMPRESS"),
			false, pageSnapin.isMOD());
		panel.add(immediateCompressCB);

		dontCompressCB = new NCheckBox(FileSystem.getString("KEY_DONT_COMPRESS"),
			false, pageSnapin.isMOD());
		panel.add(dontCompressCB);

		deleteInhibitCB.addActionListener(this);
		hiddenCB.addActionListener(this);
		immediatePurgeCB.addActionListener(this);
		renameInhibitCB.addActionListener(this);
		systemCB.addActionListener(this);
		dontMigrateCB.addActionListener(this);
		immediateCompressCB.addActionListener(this);
		dontCompressCB.addActionListener(this);

		Loc.setText(deleteInhibitCB, deleteInhibitCB, FileSystem.getString("KEY_DELETE_INHIBIT"));
		Loc.setText(hiddenCB, hiddenCB, FileSystem.getString("KEY_HIDDEN"));
		Loc.setText(immediatePurgeCB, immediatePurgeCB, FileSystem.getString("KEY_IMMEDIATE_PURGE"));
		Loc.setText(renameInhibitCB, renameInhibitCB, FileSystem.getString("KEY_RENAME_INHIBIT"));
		Loc.setText(systemCB, systemCB, FileSystem.getString("KEY_SYSTEM"));
		Loc.setText(dontMigrateCB, dontMigrateCB, FileSystem.getString("KEY_DONT_MIGRATE"));
		Loc.setText(immediateCompressCB, immediateCompressCB, FileSystem.getString("KEY_IMMEDIATE_COMPRESS"));
		Loc.setText(dontCompressCB, dontCompressCB, FileSystem.getString("KEY_DONT_COMPRESS"));

		// Fixed component names that stay the same whatever the localised label text is.
		deleteInhibitCB.setName("Delete");
		hiddenCB.setName("Hidden");
		immediatePurgeCB.setName("ImmediatePurge");
		renameInhibitCB.setName("Rename");
		systemCB.setName("System");
		dontMigrateCB.setName("DontMigrate");
		immediateCompressCB.setName("ImmediateCompress");
		dontCompressCB.setName("DontCompress");

		add(panel, BorderLayout.CENTER);
	}

	protected void readData()
	{		
		// attrs only on directories & files
		if (oe.getObjectType().getName().equals("Volume"))
		{
			// Volume objects get these two flags disabled; the other six stay available.
			deleteInhibitCB.setEnabled(false);
			renameInhibitCB.setEnabled(false);
		}

		// determine if volume supports migration and compression
		try
		{
			if (!fsns.canVolumeMigrate(oe))
			{
				dontMigrateCB.setEnabled(false);
			}

			if (!fsns.canVolumeCompress(oe))
			{
				immediateCompressCB.setEnabled(false);
				dontCompressCB.setEnabled(false);
			}
		} catch (SPIException spie)
		{
			// If the volume cannot be queried, the error is shown and all three migration and
			// compression boxes are disabled, as if the volume supported neither.
			new NSPIExceptionMsgBox(super.shell, spie, FileSystem.getString("KEY_FS_GET_VOL_INFO_ERROR")).setVisible(true);
			fixFocus();

			dontMigrateCB.setEnabled(false);
			immediateCompressCB.setEnabled(false);
			dontCompressCB.setEnabled(false);
		}

		// get file system attributes, listen for changes
		fileSystemAttribute = (FSObjectAttribute) nsObj.getAttribute("File System Attributes");

		// With no attribute, the boxes keep their initial unselected state and
		// origFileEntryAttributes stays null.
		if (fileSystemAttribute != null)
		{
			((ObjectAttribute)fileSystemAttribute).addPropertyChangeListener(this);

			// set controls based on read value
			Enumeration values = fileSystemAttribute.getValueComponents();
			// Only the first value component is read; it must be a LongValue holding the raw flag
			// word, which the namespace decodes into an FSEntryAttribute.
			origFileEntryAttributes = fsns.getEntryAttribute(((LongValue)values.nextElement()).getValue());
	
			// In MOD mode the boxes are left unselected rather than showing this object's flags;
			// changes are then tracked through isModified in saveData.
			if (!pageSnapin.isMOD())
			{
				deleteInhibitCB.setSelected(origFileEntryAttributes.hasDeleteInhibit());
				hiddenCB.setSelected(origFileEntryAttributes.hasHidden());
				immediatePurgeCB.setSelected(origFileEntryAttributes.hasImmediatePurge());
				renameInhibitCB.setSelected(origFileEntryAttributes.hasRenameInhibit());
				systemCB.setSelected(origFileEntryAttributes.hasSystem());
				dontMigrateCB.setSelected(origFileEntryAttributes.hasDontMigrate());
				immediateCompressCB.setSelected(origFileEntryAttributes.hasImmediateCompress());
				dontCompressCB.setSelected(origFileEntryAttributes.hasDontCompress());
			}

			// conditional control enabling
			if (origFileEntryAttributes.hasImmediateCompress())
			{
				// A set Immediate Compress flag locks Don't Compress and vice versa, matching the
				// exclusion enforced in actionPerformed.
				dontCompressCB.setEnabled(false);
			}
			if (origFileEntryAttributes.hasDontCompress())
			{
				immediateCompressCB.setEnabled(false);
			}
		}

		// disable controls if user has no modify rights
		if(!rights.hasModifyRights())
		{
			// Runs after the other checks; without modify rights every box ends disabled, whatever
			// was decided above.
			deleteInhibitCB.setEnabled(false);
			hiddenCB.setEnabled(false);
			immediatePurgeCB.setEnabled(false);
			renameInhibitCB.setEnabled(false);
			systemCB.setEnabled(false);
			dontMigrateCB.setEnabled(false);
			immediateCompressCB.setEnabled(false);
			dontCompressCB.setEnabled(false);
		}
	}

	public boolean saveData()
	{
		// Without the attribute there is no value to write back.
		if (origFileEntryAttributes == null)
		{
			return true;
		}

		// Builds a new FSEntryAttribute from the original raw value and then overwrites each of
		// the eight flags from its box.
		FSEntryAttribute fileEntryAttributes = fsns.getEntryAttribute(origFileEntryAttributes.getObjAttribute());

		try
		{
			// set new file system entry attributes
			fileEntryAttributes.setDeleteInhibit(deleteInhibitCB.isSelected());
			fileEntryAttributes.setHidden(hiddenCB.isSelected());
			fileEntryAttributes.setImmediatePurge(immediatePurgeCB.isSelected());
			fileEntryAttributes.setRenameInhibit(renameInhibitCB.isSelected());
			fileEntryAttributes.setSystem(systemCB.isSelected());
			fileEntryAttributes.setDontMigrate(dontMigrateCB.isSelected());
			fileEntryAttributes.setImmediateCompress(immediateCompressCB.isSelected());
			fileEntryAttributes.setDontCompress(dontCompressCB.isSelected());
	
			// Writes back when the rebuilt value differs from the original, or in MOD mode when
			// any box was touched, because there the boxes did not start from the object's flags.
			// Example: if the original has only Hidden, unchecking Hidden makes the values differ
			// and triggers the replace.
			if (!fileEntryAttributes.isEqual(origFileEntryAttributes.getObjAttribute()) ||
				(pageSnapin.isMOD() &&
				(deleteInhibitCB.isModified() ||
				hiddenCB.isModified() ||
				immediatePurgeCB.isModified() ||
				renameInhibitCB.isModified() ||
				systemCB.isModified() ||
				dontMigrateCB.isModified() ||
				immediateCompressCB.isModified() ||
				dontCompressCB.isModified()
				)))
			{
				// remove old entry attributes from the namespace object
				ValueComponent oldVal = (ValueComponent)fileSystemAttribute.getValueComponents().
					nextElement();
				// replace with the new ones
				ValueComponent newVal = FSSyntax.SYN_INTEGER.createValueComponent(new 
					Long(fileEntryAttributes.getObjAttribute()));
				// The first value component, the one read in readData, is swapped for a new
				// integer component holding the rebuilt flag word.
				fileSystemAttribute.replaceComponent(oldVal, newVal);
	
				if (pageSnapin.isMOD())
				{
					// Each modified box adds its flag to the set mask when checked, or to the
					// clear mask when unchecked; untouched boxes add nothing. Example: checking
					// Hidden and unchecking System gives set = {Hidden} and clear = {System}.
					FSMODEntryAttr mea = (fsns.getMODEntryAttr());
					FSEntryAttribute setAttrs = mea.getSetAttributes();
					FSEntryAttribute clearAttrs = mea.getClearAttributes();

					if (deleteInhibitCB.isModified())
					{
						if (deleteInhibitCB.isSelected())
						{
							setAttrs.setDeleteInhibit(true);
						}
						else
						{
							clearAttrs.setDeleteInhibit(true);
						}
					}
					if (hiddenCB.isModified())
					{
						if (hiddenCB.isSelected())
						{
							setAttrs.setHidden(true);
						}
						else
						{
							clearAttrs.setHidden(true);
						}
					}
					if (immediatePurgeCB.isModified())
					{
						if (immediatePurgeCB.isSelected())
						{
							setAttrs.setImmediatePurge(true);
						}
						else
						{
							clearAttrs.setImmediatePurge(true);
						}
					}
					if (renameInhibitCB.isModified())
					{
						if (renameInhibitCB.isSelected())
						{
							setAttrs.setRenameInhibit(true);
						}
						else
						{
							clearAttrs.setRenameInhibit(true);
						}
					}
					if (systemCB.isModified())
					{
						if (systemCB.isSelected())
						{
							setAttrs.setSystem(true);
						}
						else
						{
							clearAttrs.setSystem(true);
						}
					}
					if (dontMigrateCB.isModified())
					{
						if (dontMigrateCB.isSelected())
						{
							setAttrs.setDontMigrate(true);
						}
						else
						{
							clearAttrs.setDontMigrate(true);
						}
					}
					if (immediateCompressCB.isModified())
					{
						if (immediateCompressCB.isSelected())
						{
							setAttrs.setImmediateCompress(true);
							// Turning Immediate Compress on also clears Don't Compress, so the two
							// flags are never both set.
							clearAttrs.setDontCompress(true);
						}
						else
						{
							clearAttrs.setImmediateCompress(true);
						}
					}
					if (dontCompressCB.isModified())
					{
						if (dontCompressCB.isSelected())
						{
							setAttrs.setDontCompress(true);
							// Same exclusion in the other direction: Don't Compress on also clears
							// Immediate Compress.
							clearAttrs.setImmediateCompress(true);
						}
						else
						{
							clearAttrs.setDontCompress(true);
						}
					}

					((FSMODObject)nsObj).setUpdateAttrInfo("File System Attributes", mea);
					((FSMODObject)nsObj).setUpdateAttribute("File System Attributes", true);
				}
			}
		} catch (ComponentCreationException cce)
		{
			// Failures are rethrown as an unchecked AdminError carrying this panel's name, so
			// every normal return is true.
			throw new AdminError(3, getName());
		} catch (NamespaceException ne)
		{
			throw new AdminError(2, getName());
		}

		return true;
	}

	public void shutdownSnapin()
	{
		if (fileSystemAttribute != null)
		{
			// Undoes the listener registration made in readData.
			fileSystemAttribute.removePropertyChangeListener(this);
		}
	}

	// action listeners
	public void actionPerformed(ActionEvent e)
	{
		// Runs for a click on any of the eight boxes: each compression box is enabled exactly when
		// the other is unchecked, so checking Immediate Compress disables Don't Compress.
		dontCompressCB.setEnabled(!immediateCompressCB.isSelected());
		immediateCompressCB.setEnabled(!dontCompressCB.isSelected());

		// Any click marks this page modified in the property book, even if the box ends in its
		// original state.
		propertyBook.setModified(true, pageSnapin);
	}

	public String[] getHandledAttributeNames()
	{
		// The single attribute this page reads and writes.
		return new String[] {"File System Attributes"};
	}
}
