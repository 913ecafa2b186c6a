package com.novell.admin.ndssnapins.classes.shared;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NTextArea;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/** This class is used on the Profile Login Script Page and
 *  is also used by the Organizational Unit Login Script Page
 *  when the ndsLoginProperties object class is not defined.
 *  The data is stored in a stream attribute named "Login Script".
 */
public final class LoginScriptPanel 
	extends AdminPage
	implements KeyListener
{
	private static final String LOGIN_SCRIPT = "Login Script";
	
	/**
	 * Set by checkRights and read as rights[0] in layoutControls, so checkRights must run first.
	 * Index 0 is the "Login Script" entry, because getHandledAttributeNames returns only that one
	 * name.
	 */
	private Rights[] rights;
	private NTextArea loginScriptTA;
	
    //The object attribute(hold the value for login script)
	private NDSObjectAttribute loginScriptAttrib;
	
    /*Constructor
     *Accpets the reference to InitSnapInInfo, AdminPageSnapin
     *and AdminPage NSObject as parameter
     */
	public LoginScriptPanel( InitSnapinInfo info, AdminPageSnapin snapin, 
		NSObject obj)
	{
		super(info, snapin, obj);
		    
        //initialise the layout
		setLayout( new BorderLayout(0,10));
	}
	
    /*Called by ConsoleOne whenever some other page is chosen from the tab
     *Accepts one parameter active where it's true when it's the 
     *active page otherwise it is false 
     */
	public void setActive(boolean active)
	{
		super.setActive( active);
		// loginScriptTA is created in layoutControls, so this relies on the controls already being
		// built.
		loginScriptTA.requestFocus();
	}
	

    /**
    * Performs cleanup needed when the panel is being shut down.
    * Once shutdown, the panel will no longer be used.
    * Be sure to call this method if you define your own subclass.
    */
    public void shutdownSnapin()
	{
		// Null when the object had no "Login Script" value and saveData has not created one, so
		// there is no listener to remove.
		if (loginScriptAttrib != null)
		{
			loginScriptAttrib.removePropertyChangeListener(this);
		}
		super.shutdownSnapin();
	}
	

    /**
     * Notifies classes implementing this interface that a key has been pressed.
     */
	public void keyPressed(KeyEvent evt)
	{
		propertyBook.setModified(true, pageSnapin);
		// Only the first key press marks the page modified. The listener then detaches itself so
		// later keystrokes do not repeat setModified. saveData adds it back.
		loginScriptTA.removeKeyListener(this);
		return;
	}


    /**
     * Notifies classes implementing this interface that a key has been released.
     */
	public void keyReleased(KeyEvent evt)
	{
		return;
	}


    /**
     * Notifies classes implementing this interface that a key has been typed.
     */
	public void keyTyped(KeyEvent evt)
	{
		return;
	}
	
	/**
	 * Used by Snapin.saveData()
	 * Save data information to admin server.
	 *
	 * Modifies the value of the existing "Login Script" attribute if the 
	 * attribute has changed. If the "Login Script" 
	 * doesn't exist yet and it has been set by the user, it is created.
 	 * @return boolean if data was saved or not.
	 */
	public boolean saveData()
	{	
		try
		{
			if (loginScriptTA.isModified())
			{
				if (loginScriptAttrib != null)
				{
					//modify the existing attribute
					AttributeModifier.modifyStreamAttr(loginScriptAttrib, loginScriptTA);
				}
				else
				{
					// The created attribute is kept. Later saves then modify it instead of
					// creating it again, and shutdownSnapin can remove this panel as its listener.
					loginScriptAttrib = AttributeCreator.createStreamAttr(nsObj, LOGIN_SCRIPT, loginScriptTA, this);
				}
			}
		}
		catch (SPIException e)
		{
            NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(shell, e, 
				shared.getString("ERROR_WRITING_LOGIN_SCRIPT") );
            msg.setVisible(true);
			fixFocus();           
			// The key listener is added back only after a successful save, not on this path.
			return false;
		}
		
		// Re-arms the listener removed in keyPressed, so the first edit after a save marks the
		// page modified again.
		loginScriptTA.addKeyListener(this);
		return true;
	}


    /**
     * Returns the names of the attributes that this panel
     * reads and writes.
     *
     * @return handledAttributes as String[]
     */
	public String[] getHandledAttributeNames()
	{
		// Single entry, so checkRights gets exactly one Rights element, at index 0.
		String[] handledAttributes = { LOGIN_SCRIPT };
		return handledAttributes;	
	}


    /**
     * Check if the user has the rights to modify the admin page,
     * set enabled state accordingly.
     * Overrides AdminPage.checkRights()
     *	
     * @throws SPIException if can not read/check user rights.
     * @return void
     */
	protected void checkRights() 
		throws SPIException
	{
		ObjectEntry objectEntry = nsObj.getObjectEntry();
		NDSNamespace namespace = (NDSNamespace) objectEntry.getObjectType().getNamespace();
		AuthenticationNamespace authNamespace = (AuthenticationNamespace) namespace;
		String attrNames[] = getHandledAttributeNames();
		// Returns one Rights entry per name in attrNames, in the same order.
		rights = namespace.getPropertyEffectiveRights(objectEntry,
			authNamespace.getAuthenticatedIdentity(objectEntry), attrNames);
	}

	
	/**
	 * Called once from the constructor to build the GUI.
	 * Overrides AdminPage.layoutControls()
	 * 
	 * @return void
	 */
	 protected void layoutControls()
	{		
		loginScriptTA = new NTextArea();
		loginScriptTA.addKeyListener(this);
		loginScriptTA.setName( "LoginScript" );
		
		//check rights 
		if (!((NDSPropertyRights) rights[0]).canModify())
		{
			// make the textarea readonly as attribute cannot written to.
			loginScriptTA.setEditable(false);
			//to make the color of the readonly textarea consistent with
			//that of other readonly textistems.
			loginScriptTA.setBackground( uicommon.bgColor);
		}
		
		JLabel loginScriptLabel = new JLabel();
		Loc.setText( loginScriptLabel, loginScriptTA, shared.getString("LOGIN_SCRIPT") );
		add(loginScriptLabel, BorderLayout.NORTH);
		
		// Both scrollbars always show. The preferred size is fixed at 300 by 50 and the CENTER
		// region stretches it to fill the page. An X alignment of 0.0 left-aligns it.
		JScrollPane taScroller = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
			ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS)
		{
			public Dimension getPreferredSize()
			{
				return new Dimension(300, 50);
			}
			
			public float getAlignmentX()
			{
				return 0.0f;
			}
		};
		
		taScroller.getViewport().add(loginScriptTA);
		add(taScroller, BorderLayout.CENTER);
	}
	

    /**
     * Reads the attributes from the eDirectory which have been read into
     * the nsObj and displays them in the controls.
     *
     * @return void
     */
	protected void readData()
	{		
		// Cleared first so that an object without the attribute, or a failed read, shows an empty
		// script instead of earlier text.
		loginScriptTA.setText("");		
		// Null means the object holds no login script yet. saveData then creates the attribute if
		// the user typed one.
		loginScriptAttrib = (NDSObjectAttribute)nsObj.getAttribute(LOGIN_SCRIPT);
		
		if (loginScriptAttrib != null)
		{
            try
			{
                AttributeReader.readStreamAttr(loginScriptAttrib, loginScriptTA, this); 
			}
			catch (SPIException e)
			{
                NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(
					shell, e, shared.getString(
						"ERROR_READING_LOGIN_SCRIPT")) ;
                msg.setVisible(true) ;
                fixFocus();
            }
			catch (IOException e)
			{
				NMsgBox msg = new NMsgBox(parentFrame, 
					shared.getString("ERROR"), 
					shared.getString("ERROR_READING_LOGIN_SCRIPT"), 
					3);
				msg.setVisible( true );
				fixFocus();
			}
		}
	}
}
