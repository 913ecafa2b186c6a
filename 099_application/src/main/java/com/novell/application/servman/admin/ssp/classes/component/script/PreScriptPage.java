package com.novell.application.servman.admin.ssp.classes.component.script;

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
 * Property-page snap-in for the pre-install script list. It reads and writes entry type 1021 in
 * the package file of the selected object's parent.
 */
public class PreScriptPage implements PageSnapin
{
	private ScriptPanel 	m_scriptPanel;
	private PropertyBook m_propertyBook;
	private Shell 			m_shell;
	private ObjectEntry 	m_oe;
	private ObjectEntry 	m_parent;
	private InitSnapinInfo m_info;

	public PreScriptPage()
	{
	}


	//-------------------------------------------------------------------------
	//  Overriden from Snapin
	//-------------------------------------------------------------------------

	public String getSnapinName()
	{
		return(Res.getString(Res.SCRIPT_NAME));
	}


	public String getSnapinDescription()
	{
		return(Res.getString(Res.SCRIPT_DESC));
	}


	//-------------------------------------------------------------------------
	//  Overriden from PageSnapin
	//-------------------------------------------------------------------------

	// This method is called when a tab is given focus.
	public void setActive(boolean active)
	{
		// Loading happens only on activation. Leaving the tab is handled by killActive.
		if (active)
		{
			m_scriptPanel.setActive(active);

			try
			{
				SoftwarePackageFile spf;
				DataInputStream input;
				input = null;
				// The package file is named by the parent of the selected object.
				spf = new SoftwarePackageFile(m_parent.getName());

				// The stream is keyed by entry name, type 1021 and "CMF". saveData writes with the
				// same key, so all three must stay in step. A null stream leaves the list empty.
				input = spf.GetInputStream(m_oe.getName(), 1021, "CMF");

				try
				{
					if ( input != null)
					{
						try
						{
							m_scriptPanel.readData(input);
						}
						finally
						{
							spf.CloseInputStream(input);
						}
					}
				}
				finally
				{
					// Commit runs even when no stream was found or reading failed. An IOException
					// is only logged, so the tab still shows.
					spf.Commit();
				}
				spf = null;

			}
			catch (IOException io)
			{
				System.out.println("Script setActive IOException:");
				io.printStackTrace();
			}
		}
	}

	// This method is called when attempting to de-focus this tab.
	public boolean killActive()
	{
		return m_scriptPanel.killActive();
	}

	// This method gets called when either OK or Apply is pressed.  When it
	// returns, the data the user input has been saved.
	public boolean saveData()
	{
		//  Save package properties.
		try
		{
			SoftwarePackageFile spf;

			spf = new SoftwarePackageFile(m_parent.getName());
			DataOutputStream output;
			// This writes under the same key setActive reads. If output is null, nothing is
			// written, but Commit still runs and true is returned.
			output = spf.GetOutputStream(m_oe.getName(), 1021, "CMF", 0L);
			if (output != null)
			{
				m_scriptPanel.saveData(output);
			}
			spf.Commit();
			spf = null;
		}
		catch (IOException io)
		{
			System.out.println("PreScriptPage saveData IOException:");
			io.printStackTrace();
			// Returning false reports the failed save to the console.
			return(false);
		}
		return(true);
	}

	// This method returns the tab name.
	public String getTabName()
	{
		return(Res.getString(Res.PRE_INSTALL_NAME));
	}


	// This method returns the tab id.
	public String getTabID()
	{
		return("com.novell.application.servman.admin.ssp.classes.component.PreInstall");
	}

	// This method returns the menu name.
	public String getMenuName()
	{
		return(Res.getString(Res.SCRIPT));
	}

	// This method returns the size of the panel.
	public Dimension getPreferredSize()
	{
		return(new Dimension(100, 300));
	}

	// Show help page
	public void showHelp()
	{
		String path;
		// The help file is found by appending its name to the help path with a backslash
		// separator.
		path = m_shell.getHelpPath("Novell_Mach1") + "\\ScriptSnapin.html";
		m_shell.launchHelp(path);
	}

	// Show help button - general parameters
	public boolean hasHelp()
	{
		return true;
	}

	public boolean canSave()
	{
		return m_scriptPanel.canSave();
	}

	public Component getPage()
	{
		return(m_scriptPanel);
	}
	//-------------------------------------------------------------------------
	//  Class methods
	//-------------------------------------------------------------------------

	public boolean initSnapin(InitSnapinInfo info)
	{
		boolean allowModification;

		m_info = info;
		// The cast assumes the console supplies a PageSnapinContext. Any other context throws
		// ClassCastException here.
		m_propertyBook = ((PageSnapinContext)m_info.getSnapinContext()).getPropertyBook();
		m_shell = m_info.getShell();
		allowModification = false;

		// Obtain the selected objects from the shell.
		ObjectEntryCollection oec;
		oec = ((PageSnapinContext)info.getSnapinContext()).getObjectCollection();

		// With nothing selected, the tree selection is used and the panel is built read-only.
		if (oec.hasNoElements())
		{
			ObjectEntry doe;
			doe = m_shell.getTreeSelection();
			oec = new DefaultObjectEntryCollection(new ObjectEntry[] {doe});
			m_oe = oec.getFirstElement();
			m_parent = m_oe.getParent();
		}
		else
		{
			// Only the first selected object is used. Its parent names the package file, and a
			// compiled package opens read-only.
			m_oe = oec.getFirstElement();
			m_parent = m_oe.getParent();

			// Compiled packages cannot be modified
			allowModification = !util.isPackageCompiled(m_parent.getName());
		}
		// This type must equal the one used for the streams above. readData keeps only entries of
		// this type, and new scripts are created with it.
		m_scriptPanel = new ScriptPanel(this, m_propertyBook, 1021, allowModification);

		return true;
	}

	public void shutdownSnapin()
	{
	   // After shutdown, any method that uses the panel throws NullPointerException.
	   m_scriptPanel = null;
	}
}
