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

/**
 * Package page with the editor of global variables
 */
public class VariablesPage implements PageSnapin
{

	private InitSnapinInfo m_info;
	private PropertyBook m_propertyBook;
	private ObjectEntry m_oe;
	private ObjectEntry m_parent;
	private Shell m_shell;
	private VariablesPanel m_varPanel;


	public String getSnapinName()
	{
		return Res.getString("VARIABLES_NAME");

	}


	public String getSnapinDescription()
	{
		return Res.getString("VARIABLES_DESC");
	}


	public void setActive(boolean active)
	{
		if (active)
		{
			// The panel must build its table model before readData adds rows to it, so this call
			// comes first.
			m_varPanel.setActive(active);

			// Read the data and display it

			try
			{
				// Open the package file of the selected object
				SoftwarePackageFile spDocument = new SoftwarePackageFile( m_oe.getName() );

				// The class name, record type 1007 and "CMF" must match the values used in
				// saveData, and 1007 must match the case in VariablesPanel.readData. Otherwise the
				// saved variables are never read back.
				DataInputStream dataInputStream = spDocument.GetInputStream("com.novell.application.zenworks.services.spf.SoftwarePackageFile", 1007, "CMF");

				// With no stream the table stays empty, but Commit still runs.
				if (dataInputStream != null)
				{
					m_varPanel.readData(dataInputStream);
					spDocument.CloseInputStream(dataInputStream);

				}
				else
				{
					System.out.println("No inputStream for varaibles");
					dataInputStream = null;
				}


				// We're done with the dataInputStream object and the spDocument object
				spDocument.Commit();

				dataInputStream = null;
				spDocument = null;

			}
			catch (IOException e)
			{
				System.out.println("Variables SetActive threw in IOException which looks like this:");
				e.printStackTrace();
			}

		}
	}


	public boolean killActive()
	{
		return m_varPanel.killActive();
	}


	public void showHelp()
	{
		m_shell.launchHelp("zenforservers","variables");
	}


	public boolean hasHelp()
	{
		 return true;
	}


	public boolean saveData() {
		// Write the data to the selected component
		try
		{
			// Open the package file of the selected object

		    SoftwarePackageFile spFile = new SoftwarePackageFile( m_oe.getName() );

			// Writes through the panel, which stamps the stream header before the entries.
			DataOutputStream dataOutputStream = spFile.GetOutputStream("com.novell.application.zenworks.services.spf.SoftwarePackageFile", 1007, "CMF", 0L);
			if (dataOutputStream != null)
			{
				m_varPanel.saveData(dataOutputStream);
				dataOutputStream = null;
			}

			// We're done with the dataOutputStream object and the spFile object
			spFile.Commit();
			spFile = null;
			// True also when no output stream was returned and nothing was written; false only
			// after an IOException.
			return true;
		}
		catch (IOException e)
		{
			System.out.println("VariablesPage SaveData threw in IOException which looks like this:");
			e.printStackTrace();
		}

		return false;
	}


	public String getTabName()
	{
		return Res.getString("VARIABLES");
	}


	public String getTabID()
	{
		// The tab ID is the class name, so renaming or moving this class changes the ID.
		return this.getClass().getName();
	}


	public String getMenuName()
	{
		return Res.getString("VARIABLES");
	}


	public Dimension getPreferredSize()
	{
		return new Dimension(100, 300);
	}


	public boolean canSave()
	{
		return m_varPanel.canSave();
	}


	public Component getPage()
	{
		return m_varPanel;
	}


	public boolean initSnapin(InitSnapinInfo info)
	{
		m_info = info;
		boolean b_allowModifications = false;

		m_propertyBook = ((PageSnapinContext) m_info.getSnapinContext()).getPropertyBook();
		m_shell = m_info.getShell();

		// Get the ObjectEntryCollection
		ObjectEntryCollection objectCollection = ((PageSnapinContext) m_info.getSnapinContext()).getObjectCollection();

		// With no objects in the collection, the tree selection is used instead.
		if (objectCollection.hasNoElements())
		{
			ObjectEntry push = m_shell.getTreeSelection();
			objectCollection = new DefaultObjectEntryCollection( new ObjectEntry[]{ push} );
			m_oe = objectCollection.getFirstElement();
			m_parent = m_oe.getParent();
			b_allowModifications = !util.isPackageCompiled( m_oe.getName() );
		}
		else
		{
			// Get the first element of objectCollection (there should only be one)
			m_oe = objectCollection.getFirstElement();
			m_parent = m_oe.getParent();

			// We want to allow modifications only if the package is not compiled.
			b_allowModifications = !util.isPackageCompiled( m_oe.getName() );
		}



		m_varPanel = new VariablesPanel(this, m_propertyBook, b_allowModifications);
		return true;
	}


	public void shutdownSnapin()
	{
		m_varPanel = null;
	}
}
