/*
 * Swing panel that edits one IdentificationEntry through a name field, a word-wrapped description
 * area, a rollback check box, and a GUID row shown only when a read entry carries flag bit 1.
 * Controls are built lazily on the first setActive(true), which must come before readData.
 * readData replaces the entry from a stream. Key and check-box listeners then copy each edit
 * straight into the entry, and saveData stamps the stream and writes that entry. Edits mark the
 * property book modified only when the panel was built with allowModification true.
 */
package com.novell.application.servman.admin.ssp.classes.spackage;

import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.widgets.NTextArea;
import com.novell.application.servman.admin.ssp.classes.common.CommonRes;
import com.novell.application.servman.admin.ssp.classes.common.util;
import com.novell.application.zenworks.common.ui.NGridBag;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.IdentificationEntry;
import com.novell.utility.localization.Loc;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

public class IdentificationPanel
	extends JPanel
	implements ActionListener, KeyListener
{
	private IdentificationEntry		m_idEntry;
	private JTextField				m_tfName;
	private NTextArea				m_taDesc;
	private JCheckBox				m_noRollback;
	private JLabel					m_guid;
	private boolean					m_showGuid;
	private PageSnapin				m_parent;
	private PropertyBook			m_propertyBook;
	/**
	 * When false, edits still update the entry but never mark the property book modified.
	 */
	private boolean					m_allowModification;

	public IdentificationPanel(PageSnapin parent, PropertyBook book, boolean allowModification)
	{
		m_parent = parent;
		m_propertyBook = book;
		m_allowModification = allowModification;
		
		// An empty entry until readData finds one, so saveData writes this default entry if
		// nothing was read.
		m_idEntry = new IdentificationEntry();
		m_showGuid = false;
	}

	public void setActive(boolean active)
	{
		// The null check on the name field makes layout happen only once.
		if (active && m_tfName == null) 
			layoutControls();
	}
	
	
	public boolean killActive()
	{
		return canSave();
	}
	
	/**
	 * Validity is decided by the entry itself. On failure an error dialog is shown over the
	 * property book, and the false result blocks leaving the page through killActive or saving it.
	 */
	public boolean canSave()
	{
		boolean valid = m_idEntry.isValid();
		if (!valid)
			util.displayError(m_propertyBook.getComponent(), CommonRes.getString("INVALID_SETTING"), Res.getString("INVALID_PACKAGE_NAME"));
		return valid;
	}

	private void layoutControls()
	{
		this.setLayout(new GridBagLayout());
		
		int row = 0;
		GridBagConstraints gbc = NGridBag.getConstraints(0, 0, row);
		JLabel label = new JLabel("");
		m_tfName = new JTextField();
		Loc.setText(label, m_tfName, CommonRes.getString("ALT_NAME_LABEL"));
		this.add(label, gbc);

		gbc = NGridBag.getConstraints(1, 2, row);
		this.add(m_tfName, gbc);

		row++;
		gbc = NGridBag.getConstraints(0, 0, row);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		label = new JLabel("");
		m_taDesc = new NTextArea();
		Loc.setText(label, m_taDesc, CommonRes.getString("ALT_DESCRIPTION_LABEL"));
		this.add(label, gbc);
		
		gbc = NGridBag.getConstraints(1, 1, row);
		((JTextArea)m_taDesc).setLineWrap(true);
		((JTextArea)m_taDesc).setWrapStyleWord(true);
		JScrollPane sPane = new JScrollPane(m_taDesc);
		sPane.setBorder(new BevelBorder(BevelBorder.LOWERED));
		this.add(sPane, gbc);

		row++;
		gbc = NGridBag.getConstraints(3, 0, row);
		gbc.gridx = 1;
		m_noRollback = new JCheckBox();
		Loc.setText(m_noRollback, Res.getString("DISABLE_ROLLBACK"));
		
		this.add(m_noRollback, gbc);

		m_guid = new JLabel();
		// The GUID row appears only after readData has seen flag bit 1. The caption and value are
		// placed in separate columns, like the name row.
		if (m_showGuid)
		{
			row++;
			gbc = NGridBag.getConstraints(0, 0, row);
			this.add(new JLabel("GUID:"), gbc);
			gbc = NGridBag.getConstraints(1, 2, row);
			this.add(m_guid, gbc);
		}

		m_noRollback.addActionListener(this);
		m_tfName.addKeyListener(this);
		m_taDesc.addKeyListener(this);
	}
	
	// flag bit 4 marks rollback as disabled
	private int getRollback()
	{
		return m_noRollback.isSelected() ? 4 : 0;
	}
		
	private void setRollback(int flags)
	{
		m_noRollback.setSelected((4 & flags) != 0);
	}
	

	// spk parsing tools
	public void readData(DataInputStream is)
	{
		if (is != null)
		{
			try
			{
				Entry entry = new Entry();
				Entry.VerifyStream(is);
				try
				{
					// Entries are read until the stream ends. An EOFException is the normal way
					// out and is not reported, while other IOExceptions are printed. Each entry of
					// type 1029 replaces the current entry, so the last one in the stream wins.
					while(true)
					{
				 		entry.Read(is);
						if (entry.GetType() == 1029)
						{
							m_idEntry = new IdentificationEntry(entry);
							m_idEntry.Read(is);
							// Rebuilding clears the panel and creates fresh controls, which the
							// assignments below then fill. m_showGuid stops later entries from
							// rebuilding again.
							if (!m_showGuid && ((m_idEntry.m_Flags & 1) != 0))
							{
								this.removeAll();
								m_showGuid = true;
								layoutControls();
							}
							m_tfName.setText(m_idEntry.m_Name);
							m_taDesc.setText(m_idEntry.m_Description);
							setRollback(m_idEntry.m_Flags);
									
							m_guid.setText(m_idEntry.m_GUID);
						}
					}
				}
				catch(IOException ie)
				{
					if (!(ie instanceof EOFException))
						ie.printStackTrace();
				}
			}
			catch(IOException ie)
			{
				ie.printStackTrace();
				System.out.println("Exception in ProcessAOT " + ie);
			}
		}
	}
		
	/**
	 * Returns false only when stamping or writing throws. The entry written is whatever the
	 * listeners last copied in.
	 */
	public boolean saveData(DataOutputStream os)
	{
		boolean success = true;
		try
		{
			Entry.StampStream(os);
			m_idEntry.Write(os);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			success = false;
		}
		return success;
	}
	
	public String getName()
	{
		return (m_tfName != null ? m_tfName.getText() : "");
	}
	
	public void setModified()
	{
		if (m_allowModification)
			m_propertyBook.setModified(true, m_parent);
	}

	public void fixFocus()
	{
		m_propertyBook.getComponent().requestFocus();
	}

	// ActionListener methods
	public void actionPerformed(ActionEvent ae)
	{
		// Only bit 4 is rewritten from the check box and the other bits are kept. For example,
		// flags 5 unchecked gives 5 & ~4 = 1, and checking again gives 1 | 4 = 5.
		m_idEntry.m_Flags &= ~4;
		m_idEntry.m_Flags |= getRollback();
		setModified();
	}
	
	// KeyListener methods
	public void keyPressed(KeyEvent ke)
	{
	}
	
	public void keyTyped(KeyEvent ke)
	{
	}
	
	public void keyReleased(KeyEvent ke)
	{
		Object o = ke.getSource();
		// Text is copied into the entry on each key release, so the entry already matches the
		// fields when saveData runs.
		if (o == m_tfName)
		{
			// Handle text key release
			m_idEntry.m_Name = m_tfName.getText();
		}
		else if (o == m_taDesc)
		{
			// Handle text area key release
			m_idEntry.m_Description = m_taDesc.getText();
		}
		// Any key release marks the page modified, including keys that leave the text unchanged.
		setModified();
	}

}
