package com.novell.application.servman.admin.ssp.classes.component.execution;

import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.servman.admin.ssp.classes.common.util;
import com.novell.application.zenworks.services.spf.SoftwarePackageFile;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
<B>
	See PageSnapin for life cycle information.
</B>
*/
public class PreExecutionPage implements PageSnapin
{
	// shell stuff
	private com.novell.application.console.snapin.InitSnapinInfo m_info;
	/**
	 * Property page for the pre-install execution steps, kept under id 1024 of the "CMF" stream in
	 * the package file named by the parent entry.
	 */
	private com.novell.application.console.snapin.PropertyBook m_propertyBook;
	private com.novell.application.console.snapin.ObjectEntry m_oe;
	private com.novell.application.console.snapin.ObjectEntry m_parent;
	private com.novell.application.console.snapin.Shell m_shell;
	private ExecutionPanel m_executePanel;

	public String getSnapinName()
	{
		return Res.getString(Res.EXECUTION_NAME);
	} // getSnapinName

	public String getSnapinDescription()
	{
		return Res.getString(Res.EXECUTION_DESC);
	} // getSnapinDescription

	/** Called when the page comes into view */
	public void setActive(boolean active)
	{
		// Reloading happens only on activation; deactivation is handled by killActive.
		if (active)
		{
			m_executePanel.setActive(active);

			try
			{
				SoftwarePackageFile spf = new SoftwarePackageFile( m_parent.getName() );
				try
				{
				// 1024 has to agree with saveData and with the id passed to ExecutionPanel. If one
				// is changed alone, a different stream is read or overwritten.
				DataInputStream datain = spf.GetInputStream( m_oe.getName(), 1024, "CMF" );
				// With no stream the panel keeps its contents, and the file is still committed
				// afterwards.
				if (datain != null)
				{
					try
					{
						m_executePanel.readData(datain);
					}
					finally
					{
						spf.CloseInputStream(datain);
					}
				}
				}
				finally
				{
					spf.Commit();
				}
				spf = null;
			}
			catch (IOException e)
			{
				// Read errors are printed only, and the page still opens.
				System.out.println("Pre Execute SetActive threw in IOException which looks like this:");
				e.printStackTrace();
			}

		}
	} // setActive

	/** Called before the page goes out of view */
	public boolean killActive()
	{
		return m_executePanel.killActive();
	}

	/** Called when the main dialog box is ok'd */
	public boolean saveData()
	{
		try
		{
			SoftwarePackageFile spf = new SoftwarePackageFile( m_parent.getName() );
			DataOutputStream dataout = spf.GetOutputStream( m_oe.getName(), 1024, "CMF", 0L );
			// A null stream skips the write, but the commit still runs and the save reports
			// success.
			if (dataout != null)
				m_executePanel.saveData( dataout );

			spf.Commit();
			spf = null;
		}
		catch (IOException e)
		{
			System.out.println("Pre ExecutePage SaveData threw in IOException which looks like this:");
			e.printStackTrace();
			// Returning false tells the dialog that saving failed.
			return false;
		}
		return true;
	} // saveData

	public String getTabName()
	{
		return Res.getString(Res.PRE_INSTALL_NAME);
	} // getTabName

	public String getTabID()
	{
		return "com.novell.application.servman.admin.ssp.classes.component.PreInstall";
	}

	public String getMenuName()
	{
		return Res.getString(Res.EXECUTION);
	} // getMenuName

	public java.awt.Dimension getPreferredSize()
	{
		return(new java.awt.Dimension(100,300));
	} // getPreferredSize

	public void showHelp()
	{
		m_shell.launchHelp("zenforservers", "preexecution"); // $NON-NLS-1$ $NON-NLS-2$
	} // showHelp

	public boolean hasHelp()
	{
		return true;
	} // hasHelp

	public boolean canSave()
	{
		return(m_executePanel.canSave());
	} // canSave

	public java.awt.Component getPage()
	{
		return m_executePanel;
	} // getPage

	/** initialize the snapin, setup outselves with the information necessary */
	public boolean initSnapin(com.novell.application.console.snapin.InitSnapinInfo info_init)
	{
		m_info = info_init;

		PageSnapinContext context = ((PageSnapinContext)m_info.getSnapinContext());
		m_propertyBook = context.getPropertyBook();
		m_shell = m_info.getShell();

		PageSnapinContext psc = (PageSnapinContext)info_init.getSnapinContext();
		com.novell.application.console.snapin.ObjectEntryCollection oec = psc.getObjectCollection();

		boolean readonly = false;

		// Both branches set m_oe and m_parent, which setActive and saveData dereference.
		if (oec.hasNoElements())
		{
			oec = new com.novell.application.console.snapin.DefaultObjectEntryCollection(
				new com.novell.application.console.snapin.ObjectEntry[]{m_shell.getTreeSelection()});
			m_oe = oec.getFirstElement();
			m_parent = m_oe.getParent();
		}
		else
		{
			// ok we have been handed an collection of one element
			m_oe = oec.getFirstElement();
			m_parent = m_oe.getParent();
			// An uncompiled parent package, as reported by util, gives a read-only panel.
			readonly = !util.isPackageCompiled( m_parent.getName() );
		}

		// create panel to display in dialog
		m_executePanel = new ExecutionPanel(this, m_propertyBook, 1024, readonly);
		return true;

	} // initSnapin

	/**
	Called when we are no longer needed
	*/
	public void shutdownSnapin()
	{
		// After this, any call that reaches the panel throws NullPointerException.
		m_executePanel = null;
	} // shutdownSnapin

} // class
