/*
 * Provides a property-book page that edits a software package's set-parameter commands and the
 * list of servers they apply to. Both are stored as streams under id 1003 in the
 * SoftwarePackageFile named by the parent entry. initSnapin must run first: it resolves the
 * selected entry and its parent, reads the serialized server Vector from the VECTOR stream, and
 * builds the SetCommandPagePanel around that same Vector. setActive then fills the panel from the
 * CMF stream, and saveData writes CMF back and rewrites VECTOR only when the list has changed.
 */
package com.novell.application.servman.admin.ssp.classes.component.setparameter;

import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.servman.admin.ndssnapins.classes.setcommands.SetCommandPagePanel;
import com.novell.application.zenworks.services.spf.SoftwarePackageFile;

import java.awt.Dimension;

public class SetParameterPage implements PageSnapin
{
    private InitSnapinInfo 	m_info;
    private PropertyBook	m_propertyBook;
    private ObjectEntry		m_oe;
    private ObjectEntry		m_parent;
    private Shell 			m_shell;
    private SetCommandPagePanel m_setPanel;
    /**
     * The size and a copy of the server list are taken at the end of initSnapin; saveData compares
     * the live list against them to decide whether to rewrite the VECTOR stream.
     */
    private int m_ServerCount = 0;
    /**
     * The panel is given this same Vector object, while m_ServerSnapshot holds a separate clone
     * for comparison.
     */
    private java.util.Vector m_ServerList;
    private java.util.Vector m_ServerSnapshot;
    
 
    public String getSnapinName()
    {
    	return(Res.getString(Res.SET_PARAMETER_NAME));
    }

    public String getSnapinDescription()
    {
    	return(Res.getString(Res.SET_PARAMETER_DESC));
    }
    
    public void setActive(boolean isActive)
	{      
        if (isActive)
        {
            m_setPanel.setActive(isActive);
            SoftwarePackageFile spf;
            java.io.DataInputStream dis;
			try 
			{
				spf = new SoftwarePackageFile(m_parent.getName());
				// Each activation reopens the package file and reads this entry's CMF stream into
				// the panel again, not just the first time.
				dis = spf.GetInputStream(m_oe.getName(), 1003, "CMF");
				try
				{
					m_setPanel.readData(dis);
				}
				finally
				{
					// The stream is closed in finally even if readData throws, and Commit is
					// reached only after a successful read.
					if (dis != null)
					{
					    spf.CloseInputStream(dis);
					}
				}
				spf.Commit();
				spf=null;
			}
			catch (java.io.IOException eio)
		    {                                                           
				//tbd
				//destroy snapin? Determine why not able to open SPF? 
		        //Display message to user.
				System.out.println("SetParameterPage threw in IOException which looks like this:");
				eio.printStackTrace();
		    }
        }
	}
	
	public boolean killActive()
	{
        // canSave returns true, so the page can be left.
        boolean bSave = canSave();
        // indicate whether page can be removed
        return bSave;
	}
	
	public void showHelp() 
	{
  		m_shell.launchHelp("zenforservers", "setparameter");
	}

	/**
     * Indicate whether there is help available for this page.
     */
   	public boolean hasHelp()
	{
        return true;

    }
   	      
    // Save all data from the page.
    public boolean saveData()
    {
        SoftwarePackageFile spf;
		try 
		{
			spf = new SoftwarePackageFile(m_parent.getName());
			java.io.DataOutputStream dos = spf.GetOutputStream(m_oe.getName(), 1003, "CMF", 0);
			// A null CMF stream skips the panel save but still goes on to check the server list.
			if(dos != null)
			{
				try
				{
					m_setPanel.saveData(dos);
				}
				finally
				{
					spf.CloseOutputStream();
				}
				dos = null;
			}

			// The VECTOR stream is rewritten only when the list differs from the copy taken
			// in initSnapin.
			if(m_ServerList.size() != m_ServerCount || !m_ServerList.equals(m_ServerSnapshot))
			{
				dos = spf.GetOutputStream(m_oe.getName(), 1003, "VECTOR", 0);

				if(dos != null)
				{
					// The list is written with Java serialization, the format that initSnapin
					// reads back through openServerListStream.
					java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(dos);
					out.writeObject(m_ServerList);
					spf.CloseOutputStream();
					dos = null;
				}
			}
			spf.Commit();
		spf=null;
		}
		catch (java.io.IOException eio)
	    {                                                           
			//tbd
			//destroy snapin? Determine why not able to open SPF? 
	        //Display message to user.
			System.out.println("SetParameterPage threw in IOException which looks like this:");
			eio.printStackTrace();
			// An IOException from either stream or from the commit reports failure to the caller,
			// and Commit is skipped if an earlier step threw.
			return false;
	    }
        return true;
    }

    public String getTabName()
    {
        return Res.getString(Res.SET_PARAMETER);
    }

    public String getTabID()
    {
    	return this.getClass().getName();
    }
    
    public String getMenuName()
    {
    	return Res.getString(Res.SET_PARAMETER);
    }
    public Dimension getPreferredSize()
    {
    	return(new Dimension(100,300));
    }
    
    // specifies whether save button should be enabled.
    public boolean canSave()
    {
        return true;
    }
    
    public java.awt.Component getPage()
    {
        return m_setPanel;
    }

    public boolean initSnapin(InitSnapinInfo snapinInfo)
    {
        m_info = snapinInfo;
        // Assumes the snapin context is a PageSnapinContext; any other context type fails here
        // with a ClassCastException.
        m_propertyBook = ( (PageSnapinContext)snapinInfo.getSnapinContext() ).getPropertyBook();
        
        m_shell = m_info.getShell();
        
        ObjectEntryCollection ieCollection = ((PageSnapinContext)m_info.getSnapinContext()).getObjectCollection();

        // set up an ObjectEntryCollection
        // from the tree selection, if necessary.  There will
        // be only one item.
        if (ieCollection.hasNoElements())
        {
             // With no items in the context, the current tree selection is used as the single
             // entry.
             ieCollection = new DefaultObjectEntryCollection(new ObjectEntry[] { m_shell.getTreeSelection() });
        }
        // ObjectEntryCollection has an item - get it and save the info
        m_oe = ieCollection.getFirstElement();
        // The parent's name identifies the package file, and this entry's name identifies the
        // streams inside it.
        m_parent = m_oe.getParent();
       
        SoftwarePackageFile spf;
		try 
		{
			spf = new SoftwarePackageFile(m_parent.getName());
			java.io.DataInputStream dis = spf.GetInputStream(m_oe.getName(), 1003, "VECTOR");

			if(dis != null)
			{
				// Because the list is read through the filtered stream, a class outside the
				// accepted set raises InvalidClassException, which is an IOException, so the list
				// falls back to empty.
				java.io.ObjectInputStream in = openServerListStream(dis);
				try
				{
					m_ServerList = (java.util.Vector)in.readObject();		
				}
				finally
				{
					in.close();
					spf.CloseInputStream(dis);
				}
				dis = null;
			}
			else
			{
				m_ServerList = null;
			}

		spf.Commit();
		spf=null;
		}
		catch (java.io.IOException eio)
	    {                                                           
			//tbd
			//destroy snapin? Determine why not able to open SPF? 
	        //Display message to user.
			m_ServerList = new java.util.Vector();
			System.out.println("SetParameterPage threw in IOException which looks like this:");
			eio.printStackTrace();
	    }
		catch (java.lang.ClassNotFoundException ec)
	    {                                                           
			m_ServerList = new java.util.Vector();
			System.out.println("SetParameterPage threw in ClassNotFoundException which looks like this:");
			ec.printStackTrace();
	    }
        
        // Covers the case where the VECTOR stream does not exist, leaving a new empty list.
        if(m_ServerList == null)
        {
        	m_ServerList = new java.util.Vector();
        }

        m_ServerCount = m_ServerList.size();
        // Vector.clone is shallow, so the snapshot shares element objects with the live list; only
        // additions, removals or replacements of elements are detected.
        m_ServerSnapshot = (java.util.Vector)m_ServerList.clone();

        m_setPanel = new SetCommandPagePanel(m_info, this, m_ServerList, true, true);

        return true;
    }

    public void shutdownSnapin()
    {
        m_setPanel = null;
    }

    private static java.io.ObjectInputStream openServerListStream(java.io.InputStream is) throws java.io.IOException
    {
        return new java.io.ObjectInputStream(is)
        {
            // Accepts arrays of primitives and any class, or array element class, whose name
            // starts with java.lang., java.util. or com.novell.; e.g. "[I" passes the primitive
            // check, and "[Ljava.lang.String;" is reduced to "java.lang.String;" and passes the
            // prefix test.
            protected Class resolveClass(java.io.ObjectStreamClass desc) throws java.io.IOException, ClassNotFoundException
            {
                String name = desc.getName();
                int i = 0;
                while (i < name.length() && name.charAt(i) == '[')
                {
                    i++;
                }
                boolean allowed;
                if (i > 0 && (i >= name.length() || name.charAt(i) != 'L'))
                {
                    allowed = true;
                }
                else
                {
                    String element = (i > 0) ? name.substring(i + 1) : name;
                    allowed = element.startsWith("java.lang.")
                        || element.startsWith("java.util.")
                        || element.startsWith("com.novell.");
                }
                if (!allowed)
                {
                    throw new java.io.InvalidClassException(name, "Unexpected class in server list");
                }
                return super.resolveClass(desc);
            }
        };
    }

}
