package com.novell.admin.ndssnapins.classes.shared;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ndscommon.events.TimeSelectorEvent;
import com.novell.admin.ndscommon.events.TimeSelectorListener;
import com.novell.admin.ndscommon.ui.LoginTimeSelector;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.NWrapLabel;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Dimension;

import javax.swing.JPanel;

/** This class is used as the Login Time Restrictions page for objects
 * that have at least the User or ndsLoginProperties object class associated
 * with them.
 * The data is stored in a timecard attribute named "Login Allowed Time Map"
 */
public final class LoginTimeRestrictionsPanel
	extends AdminPage 
	implements TimeSelectorListener
{
	private static final String LOGIN_ALLOWED_TIME_MAP = "Login Allowed Time Map";
		
	/**
	 * Defaults to editable. checkRights clears it when the user lacks modify rights, and
	 * layoutControls applies it, so checkRights must run first.
	 */
	private boolean timeSelectorState = true;
	
	private LoginTimeSelector timeSelector;
	
	//The object attribute(hold the value for login time restrictions)
	private NDSObjectAttribute timeMapAttrib;
	
	/**
	 * These are static, so every instance shares them and each layoutControls call overwrites them
	 * from resources. The note panel reads them whenever it is sized.
	 */
	public static int NOTE_PANEL_WIDTH;
	public static int NOTE_PANEL_HEIGHT;
	

	/**
	 * Constructor that initialises the layout.
	 * 
	 * @param info a reference to the InitSnapinInfo, provided by ConsoleOne
	 * @param pageSnapin the Snapin that is passed from the AdminPageSnapin
	 * @param nsObj the AdminPage NSObject
	 */
	public LoginTimeRestrictionsPanel( InitSnapinInfo info, AdminPageSnapin pageSnapin, NSObject nsObj )
	{
		super(info, pageSnapin, nsObj);

		///initialise the layout
		setLayout( new BorderLayout(10,10));
	}


    /**
     * Called by ConsoleOne whenever some other page is chosen from the tab
     * Accepts one parameter active where it is true when it's the
     * active page otherwise it is false
     *
     * @return void
     */
	public void setActive(boolean active)
	{
		super.setActive( active);
		// timeSelector is created in layoutControls, so the controls must already be built.
		timeSelector.requestFocus();
	}
	

    /**
    * Performs cleanup needed when the panel is being shut down.
    * Once shutdown, the panel will no longer be used.
    * Be sure to call this method if you define your own subclass.
    */
    public void shutdownSnapin()
	{
		if (timeMapAttrib != null)
		{
			// Null when the object had no time map and saveData has not created one.
			timeMapAttrib.removePropertyChangeListener(this);
		}
        super.shutdownSnapin();
	}
	

    /**
     * Notifies classes implementing this interface that something has changed in the TimeSelector.
     */
	public void timeSelectorChanged(TimeSelectorEvent evt)
	{
		// type 1: a time slot was changed
		if ( evt.getType() == 1)
		{
			propertyBook.setModified(true, pageSnapin);
		}
		else
		{
			// Any other event type clears the page's modified flag, even after earlier slot
			// changes.
			propertyBook.setModified(false, pageSnapin);
		}
	}

	
	/**
	 * Used by Snapin.saveData()
	 * Save data information to admin server.
	 *
	 * Modifies the value of the existing LoginTimeSelector attribute
	 * if the LoginTimeSelector has been modified. If the LoginTimeSelector timecard attribute
	 * doesn't exist yet and a LoginTimeSelector is set, the attribute is created.
	 *
	 * @return boolean if data was saved or not.
	 */
	public boolean saveData()
	{
		try
		{
			if (timeSelector.isModified())
			{				
				if ( timeMapAttrib != null )
				{
					//modify the existing attribute
					AttributeModifier.modifyTimeMapAttr(timeMapAttrib, timeSelector);
				}
				else
				{
					// The created attribute is kept so later saves modify it, and shutdownSnapin
					// can remove this panel as its listener.
					timeMapAttrib = AttributeCreator.createTimeMapAttr(nsObj, timeSelector, this);
				}
			}
		}
		catch (SPIException e)
		{
            NSPIExceptionMsgBox msg = 
                new NSPIExceptionMsgBox(shell, e, shared.getString("DATA_NOT_SAVED"));
            msg.setVisible(true);
			fixFocus();
			// The selector stays marked modified, so a later save tries the write again.
			return false;
		}
		
		// Cleared only after a successful write, so the next save writes only if the user changes
		// a slot again.
		timeSelector.setModified(false);  
		return true;
	}
	

    /**
     * Returns the names of the attributes that this panel reads and writes.
     *
     * @return handledAttributes as String[]
     */
	public String[] getHandledAttributeNames()
	{
		String[] handledAttributes = { LOGIN_ALLOWED_TIME_MAP };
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
		// Only one attribute name is passed, so rights[0] is the "Login Allowed Time Map" entry.
		Rights[] rights = namespace.getPropertyEffectiveRights(objectEntry,
			authNamespace.getAuthenticatedIdentity(objectEntry), attrNames);
		// one attribute
		if (!((NDSPropertyRights) rights[0]).canModify())
		{
			timeSelectorState = false;
		}
	}
	

	/**
	 * Called once from the constructor to build the GUI.
	 * Overrides AdminPage.layoutControls()
	 *
	 * @return void
	 */
	protected void layoutControls()
	{
		//get width and height for Note panel
		NOTE_PANEL_WIDTH = ((Integer) shared.getObject(
			"NOTE_PANEL_WIDTH")).intValue(); 
		// Both resources must hold Integer values, or the cast fails while the page is being
		// built.
		NOTE_PANEL_HEIGHT = ((Integer) shared.getObject(
			"NOTE_PANEL_HEIGHT")).intValue();
		
		//south panel to hold note and spacing canvas
		JPanel southPanel = new JPanel( new NVerticalFlowLayout(false,10));

		NTitledPanel theNotePane = new NTitledPanel( shared.getString("NOTE"), new BorderLayout())
		{
			public Dimension getMinimumSize() 
			{
				// Minimum and preferred size are both fixed to the resource values, so the note
				// keeps the same size whatever its text length.
				return new Dimension(NOTE_PANEL_WIDTH, NOTE_PANEL_HEIGHT);
			}

			public Dimension getPreferredSize() 
			{
				return getMinimumSize();
			}
		};
		
		// place the text inside a word wrap label
		NWrapLabel note = new NWrapLabel( shared.getString("NOTE_TEXT"), true);

		timeSelector = new LoginTimeSelector();
		timeSelector.addTimeSelectorListener(this);
		// Uses the value from checkRights. Without modify rights the selector is disabled rather
		// than hidden.
		timeSelector.setEnabled(timeSelectorState);
		timeSelector.setName("Time");
		add(timeSelector, BorderLayout.CENTER);

		// add spacing canvas to southpanel for formatting   
		southPanel.add( new Canvas(), "Left");    
		southPanel.add( new Canvas(), "Left");    
		southPanel.add( new Canvas(), "Left");    

		theNotePane.add( note, BorderLayout.CENTER );
		
		// add the Note to the south panel
		southPanel.add(theNotePane, "Left");
		
		//add south panel to the bottom of the page
		add(southPanel, BorderLayout.SOUTH);

	}


    /**
     * Reads the attributes from the eDirectory which have been read into
     * the nsObj and displays them in the controls.
     *
     * @return void
     */
	protected void readData()
	{
		// When the attribute is absent the selector keeps its initial state. saveData then creates
		// the attribute if slots are changed.
		timeMapAttrib = (NDSObjectAttribute)nsObj.getAttribute(LOGIN_ALLOWED_TIME_MAP);

		if (timeMapAttrib != null)
		{
			AttributeReader.readTimeMapAttr(timeMapAttrib, timeSelector, this);
		}
	}

}
