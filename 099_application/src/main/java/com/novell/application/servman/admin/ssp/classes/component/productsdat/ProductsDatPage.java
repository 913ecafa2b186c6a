/*
 * Property-page snap-in that reads one type-1028 entry stream from the package file named by the
 * selected object's parent, shows it in a ProductsDatPanel, and writes it back on save. initSnapin
 * must run first: it resolves the selected object and its parent and creates the panel that every
 * other page method delegates to. setActive lays out the panel and reads the stream at most once
 * per page, while saveData opens a fresh output stream and commits. Edits are flagged only when an
 * object collection was supplied and the parent package is not compiled.
 */
package com.novell.application.servman.admin.ssp.classes.component.productsdat;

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

public class ProductsDatPage implements PageSnapin
{

    private InitSnapinInfo m_info;
    private PropertyBook   m_propertyBook;
    private ObjectEntry    m_oe;
    private ObjectEntry    m_parent;
    private Shell          m_shell;
    private ProductsDatPanel  m_prodPanel;
    /**
     * Set once the stream has been handed to the panel; if opening the file or the stream throws,
     * it stays false and the next activation tries again.
     */
    private boolean        m_dataRead;


	public String getSnapinName ( )
	{
		return Res.getString( "PRODUCTS_DAT_NAME" );	
	}
	
	public String getSnapinDescription ( )
	{
		return Res.getString( "PRODUCTS_DAT_DESC" );
	}

    public void setActive ( boolean isActive )
    {
        if ( isActive )
        {
            // Layout has to come before reading, because readData selects the loaded subtype in
            // the panel's combo box, which does not exist until layout.
            m_prodPanel.setActive(isActive);
            if ( m_dataRead )
                return;
			SoftwarePackageFile spf;	
			DataInputStream dataInputStream;
			try
			{
				spf = new SoftwarePackageFile( m_parent.getName() );
				// 1028 is the products.dat entry type
				dataInputStream = spf.GetInputStream(m_oe.getName(), 1028,"CMF");
                m_prodPanel.readData(dataInputStream);
                m_dataRead = true;
	        	// A null stream is still handed to readData, which ignores it; only the close is
	        	// skipped.
	        	if (dataInputStream != null)
    	        	spf.CloseInputStream(dataInputStream);
				spf.Commit();
				spf = null;
			}
			catch (IOException e )
			{
				System.out.println( "ProductsPage SetActive threw in IOException which looks like this:" );
				e.printStackTrace();
			}
        }
    }

	public boolean killActive ( )
    {
        // Leaving the page is refused while the entry is invalid; the panel shows the error
        // itself.
        return m_prodPanel.killActive();
    }

	public boolean saveData ( )
    {
        DataOutputStream dataOutputStream;
        SoftwarePackageFile spf;
		try
		{
			spf = new SoftwarePackageFile( m_parent.getName() );
			// With a null stream the panel writes nothing, yet the file is still committed and
			// true is returned.
			dataOutputStream = spf.GetOutputStream(m_oe.getName(), 1028, "CMF", 0L);
            if (dataOutputStream != null)
    			m_prodPanel.saveData(dataOutputStream);
			spf.Commit();
			spf = null;
			return true;
		}
		catch (IOException e )
		{
			System.out.println( "ProductsPage SaveData threw in IOException which looks like this:" );
			e.printStackTrace();
			return false;
		}
    }
    
	public String getTabName ( )
	{
		return Res.getString( "PRODUCTS_DAT" );
	}

	public String getTabID ( )
	{
		return this.getClass().getName();
	}

	public String getMenuName ( )
	{
		return Res.getString( "PRODUCTS_DAT" );
	}

	public Dimension getPreferredSize ( )
	{
		return new Dimension ( 100, 300 );
	}

	public void showHelp ( )
	{
		m_shell.launchHelp( "zenforservers", "productsdat" );
	}

	public boolean hasHelp ( )
	{
		return true;
	}

    public boolean canSave ( )
    {
        return m_prodPanel.canSave();
    }

	public Component getPage ( )
	{
		return m_prodPanel;
	}

	public boolean initSnapin ( InitSnapinInfo info )
	{
        m_info = info;
        boolean allowModification = false;
        m_propertyBook = ((PageSnapinContext)m_info.getSnapinContext()).getPropertyBook();
        m_shell = m_info.getShell();
        ObjectEntryCollection oc = ((PageSnapinContext)info.getSnapinContext()).getObjectCollection();
        // With an empty collection, the tree selection is used and modification stays disabled.
        if ( oc.hasNoElements() )
        {
            // Wraps the tree selection in a one-element collection so m_oe and m_parent are found
            // as in the other branch, with modification left off.
            oc = new DefaultObjectEntryCollection( new ObjectEntry[] { m_shell.getTreeSelection() } );
            m_oe = oc.getFirstElement();
            m_parent = m_oe.getParent();
        }
        else
        {
            m_oe = oc.getFirstElement();
            m_parent = m_oe.getParent();
            // Edits are flagged in the property book only for a package that
            // util.isPackageCompiled reports as not compiled.
            allowModification = !util.isPackageCompiled(m_parent.getName());
        }
        m_prodPanel = new ProductsDatPanel(this,m_propertyBook,allowModification);

		return true;
	}

	public void shutdownSnapin ( )
	{
		m_prodPanel = null;
	}

}
