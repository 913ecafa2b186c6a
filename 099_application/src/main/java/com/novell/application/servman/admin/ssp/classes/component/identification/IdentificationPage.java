/*
 * Property-page snapin that shows and saves the identification of one component inside a software
 * package file. initSnapin runs first. It takes the component entry from the page context, or from
 * the tree selection when the context is empty, and treats that entry's parent as the package
 * file. It then reads the component's name and creates the panel, which is editable only when the
 * package is not compiled. setActive loads the stored description and post-install flag into the
 * panel, killActive and canSave check the edited name against the package, and saveData writes the
 * panel's data and any new name back, each on its own SoftwarePackageFile opened by the parent's
 * name and committed when its work completes.
 */
package com.novell.application.servman.admin.ssp.classes.component.identification;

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

public class IdentificationPage implements PageSnapin
{
	private InitSnapinInfo      m_info;
	private PropertyBook        m_propertyBook;

    private ObjectEntry         m_oe;
    private ObjectEntry         m_parent;

    private Shell               m_shell;

    private IdentificationPanel m_idPanel;

 	public String getSnapinName() 
    { 
        return Res.getString("IDENT_NAME");
    }

	public String getSnapinDescription() 
    {  
        return Res.getString("IDENT_DESC");
    }

	public void setActive(boolean active) 
	{ 
        // Loading happens only on activation; a call with false does nothing.
        if(active)
        {
            // The panel builds its controls here, so this must come before readData fills them.
            m_idPanel.setActive(active);
            DataInputStream in = null;
            try
            {
                SoftwarePackageFile spf = new SoftwarePackageFile(m_parent.getName());

				// 1051 is the component identification entry type
				in = spf.GetInputStream(m_oe.getName(),
                                        1051,
                                        "CMF");

                // The inner finally closes the stream and commits even if readData throws; a null
                // stream skips reading and leaves the controls as they were built.
                try
                {
                    if(in != null)
                    {
                        m_idPanel.readData(in);
                    }
                }
                finally
                {
                    if(in != null)
                    {
                        spf.CloseInputStream(in);
                    }
                    spf.Commit();
                }
                spf = null;
            }
            catch(IOException e)
            {
                System.out.println("IdentificationPage SetActive threw in IOException which looks like this:");
                e.printStackTrace();
            }
        }   
    }

 	public boolean killActive()
    {
        boolean valid = false;
        // An IOException leaves valid false, so a failed check counts as an invalid name and shows
        // the error dialog.
        try
        {
            SoftwarePackageFile spf = new SoftwarePackageFile(m_parent.getName());
			valid = spf.isComponentNameValid(m_oe.getName(), m_idPanel.getName());
            spf.Commit();
            spf = null;
        }
        catch (IOException e) {}

        if(!valid)
        {
            m_idPanel.displayNameError();
        }

        return valid;
    }        

	public boolean saveData() 
    { 
        DataOutputStream out = null;

		try
        {
            // save stream
            SoftwarePackageFile spf = new SoftwarePackageFile(m_parent.getName());
            // Opens the identification stream for writing with type 1051 and a last argument of
            // 0L; if no stream comes back, the panel's data is skipped, yet the method still
            // reports success.
            out = spf.GetOutputStream(m_oe.getName(), 1051,
									  "CMF", 0L);
			if(out != null)
			{
				m_idPanel.saveData(out);
			}

            // save name of component if necessary.
            boolean nameChanged = !spf.getComponentName(m_oe.getName()).equals(m_idPanel.getName());
	    if(nameChanged)
            {
		spf.setComponentName( m_oe.getName(), m_idPanel.getName());
	    }
            spf.Commit();
            spf = null;
            
            // The tree entry is refreshed only after a rename, and only once Commit has run.
            if(nameChanged)
            {
		m_shell.refreshTreeEntry(m_oe);
	    }

            return true;
        }
        catch(IOException e)
        {
            System.out.println("IdentificationPage saveData threw in IOException which looks like this:");
            e.printStackTrace();
            // Any IOException, including one from Commit, makes the save report failure.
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
        m_shell.launchHelp("zenforservers", "componentidentification");
    }

	public boolean hasHelp() 
    { 
        return true; 
    }

	public boolean canSave()
    {
        boolean valid = false;
        // Same name check as killActive, but any Exception, not only IOException, leaves the
        // result false and shows the error.
        try
        {
            SoftwarePackageFile spf = new SoftwarePackageFile(m_parent.getName());
 			valid = spf.isComponentNameValid(m_oe.getName(), m_idPanel.getName());
            spf.Commit();
            spf = null;
        }
        catch (Exception e) {}

        if(!valid)
        {
            m_idPanel.displayNameError();
        }

        return valid;
    }

    public Component getPage() 
    { 
        return m_idPanel;
    }
	
    public boolean initSnapin(InitSnapinInfo info)
    {
        this.m_info = info;
        m_propertyBook = ((PageSnapinContext) m_info.getSnapinContext()).getPropertyBook();
		m_shell = m_info.getShell();

        String name = "";
        boolean allowModification = false;

        ObjectEntryCollection selectedObjects = ((PageSnapinContext) m_info.getSnapinContext()).getObjectCollection();
        if(selectedObjects.hasNoElements())
        {
            // if property book opened from software dist object, objectentrycollection will contain the object.  If it's 
            // opened from software dist top-level object, or folder, then the ocEntryCollection will be empty.
            selectedObjects = new DefaultObjectEntryCollection(new ObjectEntry[] { m_shell.getTreeSelection()} );
        }
        {
            // This bare block always runs; m_oe is the first entry of the collection, whichever
            // source filled it.
            m_oe = selectedObjects.getFirstElement();
            m_parent = m_oe.getParent();
            // For a compiled package the panel is created without permission to mark the property
            // book modified.
            allowModification = !util.isPackageCompiled(m_parent.getName());

            try
            {
                SoftwarePackageFile spf = new SoftwarePackageFile(m_parent.getName());
                // If reading the name fails, name stays empty and the panel starts with a blank
                // name field.
                name = spf.getComponentName(m_oe.getName());
                spf.Commit();
                spf = null;
            }
            catch (IOException e) {}
        }

        // The panel exists from here on, before any setActive call; shutdownSnapin sets it to
        // null, after which getPage returns null.
        m_idPanel = new IdentificationPanel(this, m_propertyBook, allowModification);
        m_idPanel.setName(name);
		return true;
    }

	/*
	* Any implemented and registered snapin can be
	* shutdown by the snapin manager and so needs to have
	* this method implemented.
	*/
	public void shutdownSnapin()
    {
		// Clean up objects and other resources used by this class
        m_idPanel = null;
    }

}
