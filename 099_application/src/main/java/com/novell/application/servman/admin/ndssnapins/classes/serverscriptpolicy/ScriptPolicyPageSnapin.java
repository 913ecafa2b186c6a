/*
 * A console property-page snapin that edits the "zenzfsPolicyAttribute" attribute of one directory
 * object through a ScriptPanel. initSnapin must run first: it resolves the object, reads its
 * details, checks rights and builds the panel. setActive(true) then opens a fresh stream buffer on
 * that object and feeds it to the panel. saveData writes the panel back into that buffer and
 * updates the object in the namespace. So setActive(true) has to come before saveData, which uses
 * the buffer that setActive created. The fields hold the state these calls share.
 */
package com.novell.application.servman.admin.ndssnapins.classes.serverscriptpolicy;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.servman.admin.ssp.classes.component.script.ScriptPanel;
import com.novell.application.servman.admin.ndssnapins.classes.zfspolicy.StreamValueIOBuffer;

import java.io.DataInputStream;

public final class ScriptPolicyPageSnapin implements PageSnapin 
{
	private final String tabName = Res.getString( Res.TAB_NAME );
	private final String menuName = Res.getString( Res.MENU_NAME );	
		
	private final String snapin_name = 
	    Res.getString( Res.SNAPIN_NAME );
	
	private final String snapin_description = 
	    Res.getString( Res.SNAPIN_DESC ); 

	private InitSnapinInfo m_info;	
	private PropertyBook m_propertyBook;
	private Shell m_shell;
	private ScriptPanel m_scriptPanel;
	private ObjectEntry m_oe;	
	private NSObject m_nsObj;
	private NDSNamespace m_ns;
	private StreamValueIOBuffer m_ioBuffer;
	/**
	 * Cleared when checkRights throws. It is passed to the panel and makes saveData return false
	 * without writing anything.
	 */
	private boolean m_canModify = true;
	private boolean m_canRead = true;
	
	public void setActive (boolean active)
	{
		m_scriptPanel.setActive(active);
		
		if(active)
		{
		    // A new buffer is built on each activation, so reactivating the page reads the
		    // attribute from m_nsObj again.
		    m_ioBuffer = new StreamValueIOBuffer( m_nsObj, "zenzfsPolicyAttribute" );
		    
		    DataInputStream inStream;		
		    System.out.println("in isFirstTimeShown area");
			inStream = m_ioBuffer.GetInputStream();
			m_scriptPanel.readData(inStream);
			m_ioBuffer.CloseInputStream();
		}		
	}
	
	public boolean killActive()
	{		
		return m_scriptPanel.killActive();
	}
		
    public void showHelp()
    {
        m_shell.launchHelp("zenforservers","scriptpolicy");    	
    }
    
	public String[]	getHandledAttributeNames()
	{
		final String[] names = new String[1];
		names[0] = "zenzfsPolicyAttribute";
		return names;		
	}

	/**
	 * The rights returned are discarded; only whether the call throws SPIException affects
	 * initSnapin. Both casts assume the namespace implements these interfaces.
	 */
	protected void checkRights() throws SPIException
	{
		final AuthenticationNamespace authNameSpace = 
		(AuthenticationNamespace)m_ns;
		
		final ObjectEntry identityObject = authNameSpace.getAuthenticatedIdentity(m_oe);

		final AdminNamespace adminNameSpace =
		(AdminNamespace)m_ns;
			
		adminNameSpace.getPropertyEffectiveRights(m_oe, identityObject, getHandledAttributeNames());
	}

	public boolean saveData()
	{		
		if(m_canModify)
		{
			// The panel's result is kept unless update fails. The output stream is closed and the
			// buffer saved before update sends m_nsObj to the namespace.
			boolean ok = m_scriptPanel.saveData(m_ioBuffer.GetOutputStream());
			m_ioBuffer.CloseOutputStream();			
			m_ioBuffer.SaveData();		
			try 
			{
				((AdminNamespace)m_ns).update(m_nsObj);
			} 
			
			catch(SnapinVetoException se)
			{				
				ok = false;
			}
			catch(SPIException ex)
			{				
				ok = false;
			}
			return ok;			
		}		
		return false;
	}

	public java.awt.Component getPage()
	{
		return m_scriptPanel;
	}

	public boolean hasHelp()
	{
		return (true);
	}

	public String getTabName()
	{
		return(tabName);
	}

	/**
	 * The tab ID is the same localized string as the tab name.
	 */
	public String getTabID()
	{
		return(tabName);
	}

	public String getMenuName()
	{
		return(menuName);
	}

	public boolean canSave()
	{
		return(true);
	}

	public String getSnapinName()
	{
		return(snapin_name);
	}

	public String getSnapinDescription()
	{
		return(snapin_description);
	}
	
	public boolean initSnapin(InitSnapinInfo info)
	{
		m_info = info;
		m_propertyBook = ((PageSnapinContext)m_info.getSnapinContext()).getPropertyBook();
		m_shell = m_info.getShell();
		
		final ObjectEntryCollection nodes = ((PageSnapinContext)m_info.getSnapinContext()).getObjectCollection();

		ObjectEntryCollection tempNodes = nodes;
		// An empty context collection falls back to the shell's tree selection. If that also gives
		// no element, the method returns false.
		if(tempNodes.hasNoElements())
		{
			final ObjectEntry objectEntry = m_shell.getTreeSelection();
			tempNodes = new DefaultObjectEntryCollection(objectEntry);
		}
		
		if (	!tempNodes.hasNoElements()	)
		{
			m_oe = tempNodes.getFirstElement();

			// The cast throws ClassCastException for objects outside the NDS namespace; this is
			// not caught here.
			m_ns = (NDSNamespace)m_oe.getObjectType().getNamespace();

			try
			{
				m_nsObj = ((AdminNamespace)m_ns).getDetails(m_oe, m_propertyBook);
			}
			catch(SPIException ex)
			{			
				return false;
			}
		}
		else
		{
			return false;
		}
		
		try 
		{
			checkRights();			
		}
		catch(SPIException ex1)
		{
			// Rights failures do not stop initialization; the page is still built, but read-only.
			m_canModify = false;
			m_canRead = false;
		}
		
		m_scriptPanel = new ScriptPanel(this, m_propertyBook, 1023, m_canModify);
		
		return true;
	}

	public void shutdownSnapin() 
	{
		// After this, getPage returns null until initSnapin runs again.
		m_scriptPanel = null;		
	}
}
