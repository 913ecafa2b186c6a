/*
 * Presents a console view that shows, read-only, the description of the single component selected
 * in the shell, read from its software package file. initSnapin must run first, because it builds
 * the panel and text area and takes the shell, which getView then uses. Each getView call looks up
 * the current selection, opens the package named by the selection's parent entry, and reads the
 * identification entry from the stream named by the selection itself. It fills the text area
 * before returning the same panel. Focus gained on the view is passed to the shell.
 */
package com.novell.application.servman.admin.ssp.classes.component;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ViewSnapin;
import com.novell.application.console.snapin.context.ViewSnapinContext;
import com.novell.application.servman.admin.ssp.classes.common.CommonRes;
import com.novell.application.zenworks.common.ui.NGridBag;
import com.novell.application.zenworks.services.cmf.ComponentIdentificationEntry;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.spf.SoftwarePackageFile;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.DataInputStream;
import java.io.IOException;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class ComponentView implements ViewSnapin, FocusListener
{
	private InitSnapinInfo m_info;
    private ObjectEntry m_oe;
    private ObjectEntry m_parent;
	
	Shell m_shell = null;
	/**
	 * Returned by getSelectedObjects; it starts as an empty array and nothing in this class
	 * replaces it.
	 */
	ObjectEntry[] entries = new ObjectEntry[0];
	JPanel m_viewPanel; 
	JTextArea m_description;

	public String getSnapinName() 
	{
		return Res.getString(Res.COMPONENT_VIEW_NAME);
	}

	public String getSnapinDescription()
	{
		return Res.getString(Res.COMPONENT_VIEW_NAME);
	}

	/**
	 * Builds the panel once: a description label and the read-only, word-wrapping text area on the
	 * first row, then an empty label on the next row.
	 */
	public boolean initSnapin( InitSnapinInfo info ) 
	{
		m_viewPanel = new JPanel( new GridBagLayout() );
		m_viewPanel.setBackground( UIManager.getColor( "Tree.textBackground" ) );
		int row = 0;
		
		// label
		GridBagConstraints gridBagConstraints = NGridBag.getConstraints(0, 0, row);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;		
		m_viewPanel.add( new JLabel( CommonRes.getString("DESCRIPTION_LABEL") ), gridBagConstraints );

		// text box
		gridBagConstraints = NGridBag.getConstraints(1, 2, row);	
		m_description = new JTextArea();
		m_description.setEditable(false);
		m_description.setLineWrap( true );
		m_description.setWrapStyleWord( true );
		m_description.setBorder( new EmptyBorder( NGridBag.INSETS_NONE ) );		
		m_viewPanel.add(m_description, gridBagConstraints);
		row ++;
		
		// extra space
		gridBagConstraints = NGridBag.getConstraints(3, 3, row);
		m_viewPanel.add(new JLabel(), gridBagConstraints);

		m_info = info;

		m_shell = m_info.getShell();

		return true;
	}

	public void shutdownSnapin()
	{
	}

	public Component getView( ViewSnapinContext c ) 
	{
		// Starts empty, so no selection or several, a missing stream, a different entry type or a
		// read error all clear the text area instead of leaving the previous component's
		// description.
		String description = "";
		ObjectEntryCollection oec = m_shell.getCurrentSelections();
		if(oec.hasSingleElement())
		{
			m_oe = oec.getFirstElement();
			m_parent = m_oe.getParent();
	
			// read the component description from the spf
			try
			{
				SoftwarePackageFile spf = null;
				spf = new SoftwarePackageFile(m_parent.getName());

				// The stream name is the component's own name, and the type code 1051 passed here
				// is checked again against the entry header before the identification entry is
				// read.
				DataInputStream is = spf.GetInputStream(m_oe.getName(), 1051, "CMF");
		
				if (is != null)
				{			
					try
					{
						Entry indexEntry = new Entry();
						Entry.VerifyStream(is);
						indexEntry.Read(is);
						ComponentIdentificationEntry entry = null;
						if (indexEntry.GetType() == 1051)
						{
							entry = new ComponentIdentificationEntry(indexEntry);
							entry.Read(is);
							description = entry.m_Description;
						}	
					}
					catch (IOException ioe)
					{
						// A read failure is only logged; the stream is still closed and the
						// package committed below.
						ioe.printStackTrace();
					}
					spf.CloseInputStream(is);
				}
				spf.Commit();
				spf = null;
			}
			catch (IOException ioe)
			{
				ioe.printStackTrace();
			}
		}
		m_description.setText(description);

		return m_viewPanel;
	}

	public String getUniqueID() 
	{
		// The class name serves as the ID, so every instance of this view shares one.
		return this.getClass().getName();
	}

	public ObjectEntry[] getSelectedObjects()
	{
		return entries;
	}

	public void setInactive( Component c )
	{
	}
	
	public String getViewMenuName() 
	{
		return Res.getString(Res.COMPONENT_VIEW);
	}

	public void focusGained(FocusEvent e)
	{
		// Tells the shell this view is active; it needs initSnapin to have set m_shell first.
		m_shell.viewGainedFocus();
	}

	public void focusLost( FocusEvent e )
	{
	}
}
