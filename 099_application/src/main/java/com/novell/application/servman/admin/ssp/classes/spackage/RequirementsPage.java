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
import com.novell.application.servman.admin.ssp.classes.component.requirement.RequirementsPanel;
import com.novell.application.zenworks.services.spf.SoftwarePackageFile;

import java.awt.Component;
import java.awt.Dimension;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Property page that loads and saves section 1027 of the selected package file through a
 * RequirementsPanel.
 */
public class RequirementsPage implements PageSnapin
{
	private   InitSnapinInfo m_info;
	private   PropertyBook m_propertyBook;
	private   ObjectEntry      m_oe;
	private   ObjectEntry      m_parent;
	private   Shell          m_shell;
	private   RequirementsPanel  m_reqPanel;

	/**
	* Returns the name of the snapin page.
	*
	* @return The name of the page.
	*/
	public String getSnapinName()
	{
		return Res.getString( Res.REQ_NAME );
	}

	//-------------------------------------------------------------------------	

	/**
	* getSnapinDescription()
	*
	* @return The description of the page.
	*/
	public String getSnapinDescription()
	{
		return Res.getString( Res.REQ_DESC );
	}

	/**
	 * Called to update the data in the panel when the tab is activated.
	 *
	 * @param bActive true if tab is active.
	 */
	public void setActive(boolean bActive)
	{
		// The panel is activated before data is read into it.
		if (bActive==true)
		{
			m_reqPanel.setActive(bActive);
		}

		if (bActive==true)  // read the data
		{
			try
			{
				SoftwarePackageFile zwsPackage;
				DataInputStream ps;

				// Requires m_oe from initSnapin.
				zwsPackage = new SoftwarePackageFile(m_oe.getName());
				ps = zwsPackage.GetInputStream("com.novell.application.zenworks.services.spf.SoftwarePackageFile", 1027 /* SPF_REQUIREMENTS */, "CMF");
				// With no section 1027 the panel keeps whatever it already shows.
				if(ps != null)
				{
					try
					{
						m_reqPanel.readData(ps);
					}
					finally
					{
						zwsPackage.CloseInputStream(ps);
					}
				}
				else
				{
					System.out.println("No inputStream for Requirements");	
				}

				// Commit is called whether or not a stream was returned.
				zwsPackage.Commit();
				zwsPackage = null;       
			}
			catch (IOException ex)
			{
				System.out.println("RequirementsPage SetActive threw in IOException which looks like this:");
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Called when tab is deactivated for any reason.  Need to return whether it's ok to close or not.
	 *
	 * @return True if tab can be closed, false otherwise.
	 */
	public boolean killActive()
	{
		// The panel decides whether the tab may be left.
		return m_reqPanel.killActive();
	}

	/**
	 * Called when the tab is deactivated or an application wants access to the data.
	 * Writes the requirements from the panel into the package file.
	 *
	 * @return true if all data has been saved sucessfully.  Otherwise false.
	 */
	public boolean saveData()
	{
		boolean bReturn = false;

		try
		{
			SoftwarePackageFile zwsPackage = new SoftwarePackageFile(m_oe.getName());
			// Opens section 1027 for writing; the final 0 is passed through unchanged.
			DataOutputStream ps = zwsPackage.GetOutputStream("com.novell.application.zenworks.services.spf.SoftwarePackageFile", 1027 /* SPF_REQUIREMENTS */, "CMF", 0);
			if(ps != null)
			{
				// When no stream is returned nothing is written, yet the method still returns
				// true.
				try
				{
					m_reqPanel.saveData(ps);
				}
				finally
				{
					zwsPackage.CloseOutputStream();
				}
			}

			zwsPackage.Commit();
			zwsPackage = null;       

			// true means only that no IOException was thrown.
			bReturn = true;
		} 
		catch (IOException ex)
		{
			System.out.println("RequirementsPage SaveData threw in IOException which looks like this:");
			ex.printStackTrace();
		}

		return bReturn;
	}

    //---------------------------------------------------------------------

    /**
     * Returns the name shown on the page tab.
     *  
     * @return the tab name.
     */
	public String getTabName()
	{
		return Res.getString( Res.REQUIREMENTS );
	}
    
	public String getTabID()
	{
		// The class name serves as the tab id, so renaming or moving the class changes it.
		return this.getClass().getName();
	}
    
    //---------------------------------------------------------------------
    /**
     * A location to save the menu name.
     *  
     * @return menu name for the page tab.
     */
	public String getMenuName()
	{       
		return Res.getString( Res.REQUIREMENTS );
	}
    
    //---------------------------------------------------------------------

    /**
     * Returns the default size of the dialog box.
     *
     * @return the default size of the dialog box.
     */
	public Dimension getPreferredSize()
	{
		// Default size of 100 by 300 pixels.
		return new Dimension(100, 300);
	}
    
	//---------------------------------------------------------------------
	/**
     * Pops up the Help dialog box to display help information .
     */
	public void showHelp()
	{
		m_shell.launchHelp("zenforservers", "spackagerequirements");
	}

	//---------------------------------------------------------------------
	/**
     * This function returns true if this page has help associated with it
	 * otherwise it will return false
     *
     * @return always true.
     */
	public boolean hasHelp()
	{
		return true;
	}

	/**
	 * Called to save the page.
	 *
	 * @return true if the page can be saved.
	*/
	public boolean canSave()
	{
		return m_reqPanel.canSave();
	}

 	/** 
	 * Returns the tab panel matching the Swing component type. The returned Swing component is 
	 * displayed to the user inside a scroll pane.
	 *
	 * @return the tab panel matching a Swing Jcomponent type (JSplitPane, Container)
	 */
	public Component getPage()
	{
		return m_reqPanel;
	}

	//---------------------------------------------------------------------
	/**
	* Sets up the requirements panel for the selected package.
	*
	* @param  initInfo the initialization information for the page
	* snapin
	* @return always true.
	*/

	public boolean initSnapin( InitSnapinInfo initInfo )
	{
		// True when util.isPackageCompiled returns false.
		boolean bCompiled = false;
		m_info = initInfo;
		PageSnapinContext context = (PageSnapinContext)m_info.getSnapinContext();
		m_propertyBook = context.getPropertyBook();    
		                                           
		m_shell = m_info.getShell();

		ObjectEntryCollection objectCollection = context.getObjectCollection();
		// For an empty collection the tree selection is used instead.
		if (objectCollection.hasNoElements())
		{
			objectCollection = new DefaultObjectEntryCollection(new ObjectEntry[]{m_shell.getTreeSelection()});
		}

		{
			// Only the first selected object is used; any others are ignored.
			m_oe = objectCollection.getFirstElement();    // grab the first one
			m_parent = m_oe.getParent();          // grab the parent of the first one
			bCompiled = !util.isPackageCompiled(m_oe.getName());
		}

		// The panel is created in both branches, so getPage, killActive and canSave can use it
		// after initSnapin.
		m_reqPanel =  new RequirementsPanel( this, m_propertyBook, m_info, bCompiled ); 

		return true;
	}

	//-----------------------------------------------------------------------------

	/**
	* This is called when the snapin is destroyed.
	*/
	public void shutdownSnapin()
	{
		// After this, setActive, saveData, killActive and canSave must not be called, since
		// m_reqPanel is null.
		m_reqPanel = null;
		return;
	}
}
