package com.novell.application.servman.admin.ssp.classes.component.textfile;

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

/**
 * Property page that loads the text file changes of the selected package entry into a
 * TextFilePanel and writes them back. The panel is created in initSnapin, so every other method
 * expects initSnapin to have run first.
 */
public class TextFilePage implements PageSnapin
{
	private InitSnapinInfo m_info;
	private PropertyBook m_propertyBook;
	private ObjectEntry m_oe;
	private ObjectEntry m_parent;
	private Shell m_shell;
	private TextFilePanel m_textFilePanel;

	public TextFilePage()
	{
	}

	/**
	 * getName - return the long name for this snapin
	 */
	public String getSnapinName()
	{
		return Res.getString("TEXT_FILES_NAME");
	}

	/**
	 * getDescription - return the long description for this snapin
	 */
	public String getSnapinDescription()
	{
		return Res.getString("TEXT_FILES_DESC");
	}

	/**
	 * Active - invoked when the framework is activating and de-activating
	 * page snapins in response to selection change events in the main
	 * tree view.
	 */
	public void setActive(boolean bActive)
	{
		// Data is loaded only on activation; leaving the page is handled by killActive.
		if (bActive == true)
		{
			// The panel must lay out its controls, which creates an empty tree, before readData
			// fills it.
			m_textFilePanel.setActive(bActive);
			try
			{
				SoftwarePackageFile swp = new SoftwarePackageFile(m_parent.getName());
				// The entry name, 1011 and "CMF" must match the ones used in saveData, or saved
				// changes are not found again. A null stream leaves the tree empty.
				DataInputStream dis = swp.GetInputStream(m_oe.getName(), 1011, "CMF");
				try
				{
					if (dis != null)
					{
						try
						{
							m_textFilePanel.readData(dis);
						}
						finally
						{
							swp.CloseInputStream(dis);
						}
					}
				}
				finally
				{
					// Commit runs even when no stream was returned.
					swp.Commit();
				}
				swp = null;
			}
			catch (java.io.IOException e)
			{
				// Read failures are only logged, and the page stays active with whatever was read.
				System.out.println("TextFilePage setActive IOException:");
				e.printStackTrace();
			}
		}
	}

	/**
	 * killActive - called when the framework is switching pages. A page
	 * can have its own tabsheet so implementing this method allows the
	 * page snapin to validate or save data before being switched out.
	 */
	public boolean killActive()
	{
		return m_textFilePanel.killActive();
	}

	/**
	 * saveData - writes the text file changes back to the package
	 */
	public boolean saveData()
	{
		try
		{
			SoftwarePackageFile swp = new SoftwarePackageFile(m_parent.getName());
			// Opened with the same key that setActive reads.
			DataOutputStream dos = swp.GetOutputStream(m_oe.getName(), 1011, "CMF", 0L);
			// When the panel refuses to write, the package is left as it was.
			if (dos != null && !m_textFilePanel.saveData(dos))
			{
				swp.Cancel();
				swp.Commit();
				return false;
			}
			// Commit runs and true is returned even when dos is null.
			swp.Commit();
			swp = null;
		}
		catch (java.io.IOException e)
		{
			System.out.println("TextFilePage saveData IOException:");
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * The single word display on the left side of the multi-tabed
	 * window (like Login)
	 */
	public String getTabName()
	{
		return Res.getString("TEXT_FILES");
	}

	/**
	 * The Page identifier, should be the class name
	 */
	public String getTabID()
	{
		return getClass().getName();
	}

	/**
	 * The multi-word menu name for the window (like NT Login)
	 */
	public String getMenuName()
	{
		return Res.getString("TEXT_FILES");
	}

	/**
	 * Preferred size of this page
	 */
	public Dimension getPreferredSize()
	{
		return new Dimension(100, 300);
	}

	/**
	 * Show the online help for this page
	 */
	public void showHelp()
	{
		m_shell.launchHelp("zenforservers", "textfile");
	}

	/**
	 * hasHelp - this page always has online help
	 */
	public boolean hasHelp()
	{
		return true;
	}

	/**
	 * Can save - indicates if a save operation can be performed
	 */
	public boolean canSave()
	{
		return m_textFilePanel.canSave();
	}

	/**
	 * Get the page or panel of the component
	 *
	 *@return Page - AWT_Container
	 */
	public Component getPage()
	{
		return m_textFilePanel;
	}

	/**
	 * When the selection is not empty, the first selected entry is the one edited and its parent's
	 * name selects the package file.
	 */
	public boolean initSnapin(InitSnapinInfo info)
	{
		m_info = info;
		m_propertyBook = ((PageSnapinContext) info.getSnapinContext()).getPropertyBook();
		m_shell = m_info.getShell();
		ObjectEntryCollection selc = ((PageSnapinContext) info.getSnapinContext()).getObjectCollection();
		boolean bcanAddDelete = false;
		if (selc.hasNoElements())
		{
			selc = new DefaultObjectEntryCollection(new ObjectEntry[]{m_shell.getTreeSelection()});
			m_oe = selc.getFirstElement();
			m_parent = m_oe.getParent();
		}
		else
		{
			m_oe = selc.getFirstElement();
			m_parent = m_oe.getParent();
			// When the package is compiled this is false, and the panel then never marks the
			// property book modified.
			bcanAddDelete = !util.isPackageCompiled(m_parent.getName());
		}

		m_textFilePanel = new TextFilePanel(this, m_propertyBook, bcanAddDelete);
		return true;
	}

	/**
	 * After this the panel is null, so any later call that reaches it fails.
	 */
	public void shutdownSnapin()
	{
		m_textFilePanel = null;
	}



}
