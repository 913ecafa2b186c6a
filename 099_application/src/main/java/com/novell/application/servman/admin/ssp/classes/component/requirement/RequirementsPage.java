/*
 * Connects the requirements panel to the component's entry 1027 in the package file named by the
 * component's parent object. When the page becomes active it reads that entry into the panel, and
 * saveData writes the panel back into the same entry. Each read or write opens its own
 * SoftwarePackageFile and ends with Commit.
 */
package com.novell.application.servman.admin.ssp.classes.component.requirement;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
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
 * The requirements page of a component: the requirements entry (1027) of the component, in the
 * package file its parent entry names.
 */
public class RequirementsPage implements PageSnapin
{
	private ObjectEntry m_oe;
	private Shell m_shell;
	private RequirementsPanel m_reqPanel;

	public String getSnapinName()
	{
		return Res.getString(Res.REQ_NAME);
	}

	public String getSnapinDescription()
	{
		return Res.getString(Res.REQ_DESC);
	}

	public boolean initSnapin(InitSnapinInfo info)
	{
		PageSnapinContext context = (PageSnapinContext) info.getSnapinContext();
		m_shell = info.getShell();
		// With no selected object there is nothing to edit, so the page reports failure and is not
		// used.
		if (context.getObjectCollection().hasNoElements())
			return false;
		m_oe = context.getObjectCollection().getFirstElement();
		// edits mark the book modified only while the package is not compiled
		m_reqPanel = new RequirementsPanel(this, context.getPropertyBook(), info,
			!util.isPackageCompiled(m_oe.getParent().getName()));
		return true;
	}

	public void setActive(boolean active)
	{
		// Loading happens only on activation; leaving the page goes through killActive.
		if (!active)
			return;
		m_reqPanel.setActive(active);
		try
		{
			SoftwarePackageFile spf = new SoftwarePackageFile(m_oe.getParent().getName());
			// The stream may be null, and then nothing is read and the panel keeps what it shows.
			DataInputStream is = spf.GetInputStream(m_oe.getName(), 1027, SoftwarePackageFile.ENTRY);
			try
			{
				if (is != null)
				{
					try
					{
						m_reqPanel.readData(is);
					}
					finally
					{
						// The input stream is closed before Commit, and the finally blocks still
						// close it and commit if readData throws.
						spf.CloseInputStream(is);
					}
				}
			}
			finally
			{
				spf.Commit();
			}
		}
		catch (IOException e)
		{
			// Read errors are only printed; the page stays open with whatever the panel already
			// held.
			e.printStackTrace();
		}
	}

	public boolean killActive()
	{
		return m_reqPanel.killActive();
	}

	public boolean canSave()
	{
		return m_reqPanel.canSave();
	}

	public boolean saveData()
	{
		try
		{
			SoftwarePackageFile spf = new SoftwarePackageFile(m_oe.getParent().getName());
			DataOutputStream os = spf.GetOutputStream(m_oe.getName(), 1027, SoftwarePackageFile.ENTRY, 0L);
			// A null output stream still reaches Commit and counts as a successful save.
			if (os != null)
				m_reqPanel.saveData(os);
			spf.Commit();
			return true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// Only an IOException makes the save report failure.
			return false;
		}
	}

	public String getTabName()
	{
		return Res.getString(Res.REQUIREMENTS);
	}

	public String getTabID()
	{
		return getClass().getName();
	}

	public String getMenuName()
	{
		return Res.getString(Res.REQUIREMENTS);
	}

	public Dimension getPreferredSize()
	{
		return new Dimension(100, 300);
	}

	public void showHelp()
	{
		m_shell.launchHelp("zenforservers", "componentrequirements");
	}

	public boolean hasHelp()
	{
		return true;
	}

	public Component getPage()
	{
		return m_reqPanel;
	}

	public void shutdownSnapin()
	{
		m_reqPanel = null;
	}
}
