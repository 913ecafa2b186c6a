package com.novell.application.servman.admin.ssp.classes.component.execution;

import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.servman.admin.ssp.classes.common.util;
import com.novell.application.zenworks.services.spf.SoftwarePackageFile;

import java.awt.Component;
import java.awt.Dimension;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Property page for the post-install execution steps, kept under id 1025 of the "CMF" stream in
 * the package file named by the parent entry.
 */
public class PostExecutionPage implements PageSnapin
{
	// shell stuff
	private com.novell.application.console.snapin.InitSnapinInfo m_info;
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
		// Only activation reloads the steps; leaving the page goes through killActive.
		if (active)
		{
			m_executePanel.setActive(active);

			try
			{
				SoftwarePackageFile spf = new SoftwarePackageFile( m_parent.getName() );
				// 1025 must match the id in saveData and the one given to ExecutionPanel in
				// initSnapin. Changing only one of them makes the page read or write another
				// stream.
				DataInputStream datain = spf.GetInputStream( m_oe.getName(), 1025, "CMF" );
				// A null stream leaves the panel as it was, but the file is still committed below.
				try
				{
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
				System.out.println("Post Execute SetActive threw in IOException which looks like this:");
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
			DataOutputStream dataout = spf.GetOutputStream( m_oe.getName(), 1025, "CMF", 0L );
			// With no output stream nothing is written, yet the file is committed and true is
			// returned.
			if (dataout != null)
				m_executePanel.saveData( dataout );

			spf.Commit();
			spf = null;
		}
		catch (IOException e)
		{
			System.out.println("PostExecutePage SaveData threw in IOException which looks like this:");
			e.printStackTrace();
			// False reports the failed save back to the dialog.
			return false;
		}
		return true;
	} // saveData

	public String getTabName()
	{
		return Res.getString(Res.POST_INSTALL_NAME);
	} // getTabName

	public String getTabID()
	{
		return "com.novell.application.servman.admin.ssp.classes.component.PostInstall";
	}

	public String getMenuName()
	{
		return Res.getString(Res.EXECUTION);
	} // getMenuName

	public Dimension getPreferredSize()
	{
		return(new Dimension(100,300));
	} // getPreferredSize

	public void showHelp()
	{
		m_shell.launchHelp("zenforservers", "postexecution"); // $NON-NLS-1$ $NON-NLS-2$
	} // showHelp

	public boolean hasHelp()
	{
		return true;
	} // hasHelp

	public boolean canSave()
	{
		return(m_executePanel.canSave());
	} // canSave

	public Component getPage()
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

		// m_oe and m_parent are set in both branches, and setActive and saveData use both
		// of them.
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
			// The panel is read-only when util reports the parent package as not compiled.
			readonly = !util.isPackageCompiled( m_parent.getName() );
		}

		// create panel to display in dialog
		m_executePanel = new ExecutionPanel(this, m_propertyBook, 1025, readonly);
		return true;

	} // initSnapin

	/**
	Called when we are no longer needed
	*/
	public void shutdownSnapin()
	{
		// Any later call that uses the panel would throw NullPointerException.
		m_executePanel = null;
	} // shutdownSnapin

} // class
