/*
 * Provides a console property page for a package component's file-copy settings, which are kept in
 * a SoftwarePackageFile named after the component's parent object. initSnapin has to run first. It
 * resolves the edited entry and its parent and creates the FileCopyPanel, and nearly every other
 * method delegates to that panel. On activation, setActive opens the stream named after the entry
 * and reads it into the panel. saveData writes the panel back to a stream with the same name, type
 * 1004 and "CMF" tag.
 */
package com.novell.application.servman.admin.ssp.classes.component.filecopy;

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

public class FileCopyPage implements PageSnapin {

	/**
	 * m_oe is the entry being edited and supplies the stream name. m_parent is its parent and
	 * supplies the package file name, both on load and on save.
	 */
	private ObjectEntry m_parent,
			m_oe;
	private PropertyBook m_propertyBook;

	private InitSnapinInfo m_info;
	private Shell m_shell;
	
	private FileCopyPanel m_filePanel;

	public String getSnapinName()
	{
		return Res.getString("FILE_COPY_NAME") ;
	}

	public String getSnapinDescription()
	{
		return Res.getString("FILE_COPY_DESC") ;
	}

	/**
	 * This returns false when writing failed; the exception is printed.
	 */
	public boolean saveData() {
		// The output stream is requested with the same name, 1004 and "CMF" arguments that
		// setActive reads with, so saved data is what the page loads next time. If no stream is
		// returned, nothing is written but Commit still runs. An IOException from opening, writing
		// or committing is printed and turns into a false result.
		try {
			SoftwarePackageFile spf = new SoftwarePackageFile(m_parent.getName());
			DataOutputStream ds = spf.GetOutputStream(m_oe.getName(), 1004, "CMF", 0L);
			if (ds != null)
				m_filePanel.saveData(ds);
			spf.Commit();
			ds = null;
			spf = null;
		} catch (IOException ioe) {
			System.out.println("FileCopyPage saveData IOException:");
			ioe.printStackTrace();
			return false;
		}
		
		return true;
	}
 
	public String getTabName()
	{
		return Res.getString("FILE_COPY") ;
	}

	public String getTabID() {
		return getClass().getName();
	}

	public String getMenuName()
	{
		return Res.getString("FILE_COPY") ;
	}

	public Dimension getPreferredSize()
	{
		return new Dimension(100, 300) ;
	}
	
	public void setActive(boolean isActive)
	{
		if (isActive)
		{
			m_filePanel.setActive(isActive);
			
			// Loading happens on every activation, after the panel itself has been activated.
			// Deactivation is not handled here; it goes through killActive.
			try {
				SoftwarePackageFile spf = new SoftwarePackageFile(m_parent.getName());
				DataInputStream is = spf.GetInputStream(m_oe.getName(), 1004, "CMF");

				// A null stream leaves the panel without data, but the package file is still
				// committed. An IOException is only printed, so activation carries on.
				if (is != null) {
					m_filePanel.readData(is);
					spf.CloseInputStream(is);
				}
				spf.Commit();
				spf = null;
				is = null;
			} catch (IOException e) {
				System.out.println("FileCopyPage threw in IOException which looks like this:");
				e.printStackTrace();
			}
		}
	}
	
	public boolean killActive()
	{
		return (m_filePanel.killActive());
	}

	public void showHelp()
	{
		m_shell.launchHelp("zenforservers", "filecopy");
	}

	public boolean hasHelp()
	{
		return true ;
	}

	public boolean canSave()
	{
		return m_filePanel.canSave();
	}

	public Component getPage() {
		return m_filePanel;
	}
	
	public boolean initSnapin(InitSnapinInfo info) 
	{
		boolean valid = false;
		m_info = info ;
		m_propertyBook = ((PageSnapinContext)m_info.getSnapinContext()).getPropertyBook() ;
		m_shell = m_info.getShell() ;
		
		ObjectEntryCollection oc = ((PageSnapinContext)info.getSnapinContext()).getObjectCollection();
		
		// With an empty collection, the tree selection is used and valid stays false.
		if (oc.hasNoElements())
		{
			// An empty collection falls back to the shell's tree selection, wrapped in a
			// one-element collection so the same first-element lookup applies.
			oc = new DefaultObjectEntryCollection(new ObjectEntry[] {m_shell.getTreeSelection()});
			m_oe = oc.getFirstElement() ;
			m_parent = m_oe.getParent() ;
		}
		else 
		{
			m_oe = oc.getFirstElement() ;
			m_parent = m_oe.getParent() ;
			
			// valid is true only when the parent package is not compiled. It is passed to
			// FileCopyPanel, and the tree-selection branch always passes false.
			valid = util.isPackageCompiled(m_parent.getName()) == true ? false : true;
		}

		m_filePanel = new FileCopyPanel(this, m_propertyBook, valid);

		// Returns true in both branches, whatever valid turned out to be.
		return true;
	}

	public void shutdownSnapin()
	{
		// After shutdown, getPage returns null, and the delegating methods have no panel to call.
		m_filePanel = null ;
	}
}
