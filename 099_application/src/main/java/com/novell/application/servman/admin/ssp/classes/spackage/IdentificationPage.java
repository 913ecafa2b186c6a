/*
 * Property-book page that shows and edits a software package's identification data through an
 * IdentificationPanel. initSnapin must run first: it picks the object entry (from the page
 * context, or the tree selection when the context is empty) and builds the panel. Each time the
 * page becomes active, the panel lays out its controls and then reads the identification stream
 * from the package file named by the entry. saveData writes the panel's entry back to that same
 * stream and commits the file.
 */
package com.novell.application.servman.admin.ssp.classes.spackage;

import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.servman.admin.ssp.classes.common.util;
import com.novell.application.zenworks.services.spf.SoftwarePackageFile;

import java.awt.Component;
import java.awt.Dimension;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class IdentificationPage
	implements PageSnapin
{
	private InitSnapinInfo		m_info;
	private PropertyBook		m_propertyBook;
	private ObjectEntry			m_oe;
	private ObjectEntry			m_parent;
	private Shell				m_shell;
	private IdentificationPanel m_idPanel;
	
	public String getSnapinName()
	{
		return Res.getString("IDENT_NAME");
	}

	public String getSnapinDescription()
	{
		return Res.getString("IDENT_DESC");
	}

	public void setActive(boolean on)
	{
		if (on) 
		{
			// Controls must exist before readData fills them, so the panel's setActive runs first.
			m_idPanel.setActive(on);
			try
			{
				// The entry's name is used as the package file path. The file is committed even
				// when no stream comes back, and an IOException is only printed, leaving the panel
				// with whatever it held before.
				SoftwarePackageFile spf = new SoftwarePackageFile(m_oe.getName());
				DataInputStream is = spf.GetInputStream("com.novell.application.zenworks.services.spf.SoftwarePackageFile", 1029, "CMF");
				if (is != null)
				{
					m_idPanel.readData(is);
					spf.CloseInputStream(is);
				}
				spf.Commit();
				spf = null;
			}
			catch (IOException e)
			{
				System.out.println("IdentificationPage SetActive IOException:");
				e.printStackTrace();
			}
		}
	}
	
	public boolean killActive()
	{
		return m_idPanel.killActive();
	}
	
	public boolean saveData()
	{
		try
		{
			SoftwarePackageFile spf = new SoftwarePackageFile(m_oe.getName());
			DataOutputStream os = spf.GetOutputStream("com.novell.application.zenworks.services.spf.SoftwarePackageFile", 1029, "CMF", 0L);
			if (os != null)
			{
				// If the panel fails to write, the pending write is cancelled before the commit
				// and false reports the save as failed.
				if (!m_idPanel.saveData(os))
				{
					spf.Cancel();
					spf.Commit();
					return false;
				}
			}
			spf.Commit();
			spf = null;
			// A name in the panel that differs from the entry's name causes the tree entry to be
			// refreshed.
			if (!m_oe.getName().equals(m_idPanel.getName()))
			{
				m_shell.refreshTreeEntry(m_oe);
			}
			
			return true;
		}
		catch(IOException e)
		{
			System.out.println("IdentificationPage saveData IOException:");
			e.printStackTrace();
			return false;
		}
	}
	
	public String getTabName()
	{
		return Res.getString("IDENTIFICATION");
	}
	
	public String getTabID()
	{
		return getClass().getName();
	}
	
	public String getMenuName()
	{
		return Res.getString("IDENTIFICATION");
	}
	
	public Dimension getPreferredSize()
	{
		return new Dimension(100, 300);
	}
	
	public void showHelp()
	{
		m_shell.launchHelp("zenforservers", "spackageidentification");
	}
	
	public boolean hasHelp()
	{
		return true;
	}

	public boolean canSave()
	{
		return m_idPanel.canSave();
	}
	public Component getPage()
	{
		return m_idPanel;
	}

	public boolean initSnapin(InitSnapinInfo info)
	{
		boolean bDisableRollback = false;
		// Store pointer to InitSnapinInfo
		m_info = info;
		
		// Get the Property Book instance
		m_propertyBook = ((PageSnapinContext)m_info.getSnapinContext()).getPropertyBook();

		// Get the Shell Instance
		m_shell = m_info.getShell();
		
		// Get the Object Entries from the Controlling Page
		ObjectEntryCollection oec = ((PageSnapinContext)info.getSnapinContext()).getObjectCollection();
		// With no entries in the context, the current tree selection is used and bDisableRollback
		// stays false. Otherwise the flag is true only when the package is not compiled.
		if (oec.hasNoElements())
		{
			oec = new DefaultObjectEntryCollection(new ObjectEntry[]{m_shell.getTreeSelection()});
			m_oe = oec.getFirstElement();
			m_parent = m_oe.getParent();
		}
		else
		{
			m_oe = oec.getFirstElement();
			m_parent = m_oe.getParent();
		
			bDisableRollback = !util.isPackageCompiled(m_oe.getName());
		}

		// The flag becomes the panel's allowModification argument, so edits mark the property book
		// modified only when it is true.
		m_idPanel = new IdentificationPanel(this, m_propertyBook, bDisableRollback);
		
		return true;
	}
	
	public void shutdownSnapin()
	{
		// After this the panel is gone, so the page's panel-backed methods must not be called
		// again.
		m_idPanel = null;
	}
}
