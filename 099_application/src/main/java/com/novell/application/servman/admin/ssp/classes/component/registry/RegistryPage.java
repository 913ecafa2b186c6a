package com.novell.application.servman.admin.ssp.classes.component.registry;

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

/**
 * Property page for a package component's registry settings, read from and saved to the
 * component's "CMF" stream of type 6 in the package file.
 */
public class RegistryPage implements PageSnapin
{
	private InitSnapinInfo       m_info;
	private PropertyBook         m_propertyBook;
	private com.novell.application.console.snapin.ObjectEntry        m_oe;
	private com.novell.application.console.snapin.ObjectEntry        m_parent;
	private Shell                m_shell;
	private RegistryPanel		 m_regPanel;

	public String getSnapinName()
	{
		return Res.getString( "REGISTRY_NAME" );
	}

	public String getSnapinDescription()
	{
		return Res.getString( "REGISTRY_DESC" );
	}

	public void setActive( boolean active )
	{
		if (active)
		{
			m_regPanel.setActive(active);
			try {
				// check objects in collection
				SoftwarePackageFile spf = new SoftwarePackageFile( m_parent.getName() );
				try {
					// A null stream leaves the panel as it is; Commit still runs.
					DataInputStream cmfif = spf.GetInputStream( m_oe.getName(), 6, "CMF");
					if (cmfif!=null)
					{
						// create tree objects
						try {
							m_regPanel.readData(cmfif);
						} finally {
							spf.CloseInputStream(cmfif);
						}
					}
				} finally {
					spf.Commit();
				}
				spf = null;
			} catch ( IOException e ) {
				System.out.println("RegistryPage SetActive threw in IOException which looks like this:");
				e.printStackTrace();
			}
		}
	}

	public boolean killActive()
	{
		return m_regPanel.killActive();
	}

	public boolean saveData()
	{
		try {
			SoftwarePackageFile spf = new SoftwarePackageFile( m_parent.getName() );

			// A null stream skips the write, but the package file is still committed. When the
			// panel refuses to write, the package is left as it was.
			DataOutputStream cmfif = spf.GetOutputStream(m_oe.getName(), 6, "CMF", 0L);
			if ( cmfif != null && !m_regPanel.saveData(cmfif) )
			{
				spf.Cancel();
				spf.Commit();
				return false;
			}

			spf.Commit();
			spf = null;
		} catch ( IOException e ) {
			System.out.println("RegistryPage saveData threw in IOException which looks like this:");
			e.printStackTrace();
			return false;
		}
		// True is returned only when no IOException occurred.
		return true;
	}

	public String getTabName()
	{
		return Res.getString("REGISTRY");
	}

	public String getTabID()
	{
		// The class name serves as the tab ID, so it is the same for every instance of this page.
		return getClass().getName();
	}

	public String getMenuName()
	{
		return Res.getString("REGISTRY");
	}

	public Dimension getPreferredSize()
	{
		return new Dimension( 100, 300 );
	}

	public void showHelp()
	{
		m_shell.launchHelp( "zenforservers", "registry" );
	}

	public boolean hasHelp()
	{
		return true;
	}

	public boolean canSave()
	{
		return m_regPanel.canSave();
	}

	public Component getPage()
	{
		return m_regPanel;
	}

	public boolean initSnapin( InitSnapinInfo in )
	{
		boolean hideButtons = false;
		m_info = in;

		/*
		 * Get the object entry, we need to know if the property pages should be
         * editable.  Editable depends on whether the package file in question is
         * compiled or not.  Compiled packages are not editable.
         */

        m_propertyBook = ((PageSnapinContext) m_info.getSnapinContext()).getPropertyBook();
		m_shell = m_info.getShell();

		// set up any edit object collections  here
		ObjectEntryCollection oec = ((PageSnapinContext) in.getSnapinContext()).getObjectCollection();

		// With an empty collection the tree selection is used and hideButtons stays false.
		if ( oec.hasNoElements() )
		{
			// create new & fill in with default
			oec = new DefaultObjectEntryCollection( new ObjectEntry[]{m_shell.getTreeSelection()} );
			m_oe = oec.getFirstElement();
			m_parent = m_oe.getParent();
		}
		else
		{
			// We have a collection so extract the zero element.
			m_oe = oec.getFirstElement();
			m_parent = m_oe.getParent();

			// hideButtons is true exactly when the package is not compiled.
			hideButtons = !util.isPackageCompiled( m_parent.getName() );
		}

		// Determine, and act on whether the pages should be editable or not

		m_regPanel = new RegistryPanel( this, m_propertyBook, hideButtons );
		return true;
	}

	public void shutdownSnapin()
	{
		// After shutdown the panel reference is gone; methods that use m_regPanel need initSnapin
		// to run again.
		m_regPanel = null;
	}
}
