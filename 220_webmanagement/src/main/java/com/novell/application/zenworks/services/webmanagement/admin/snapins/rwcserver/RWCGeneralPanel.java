/*
 * Shows and edits a directory object's remote-control settings in a console property page: an
 * active flag, a server name, a port, an SSL flag, a log flag, a log path and a timeout.
 * checkRights fetches the user's effective rights to the handled attributes, and layoutControls
 * builds the controls and greys out any the user cannot write. readData fills the controls from
 * the object's attributes, and key and action events mark the page as modified. killActive refuses
 * to leave the page while the server name does not resolve to an NCP Server object. saveData
 * writes back only the controls flagged as modified and, after a non-blank server change, also
 * grants rights and updates Security Equals.
 */
package com.novell.application.zenworks.services.webmanagement.admin.snapins.rwcserver;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ndssnapins.rights.PropertyRightsData;
import com.novell.admin.ndssnapins.rights.RightsObject;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NCheckBox;
import com.novell.application.console.widgets.NIntTextField;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.events.MvedEvent;
import com.novell.application.zenworks.services.webmanagement.utils.RWCUtils;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public final class RWCGeneralPanel
	extends AdminPage
	implements KeyListener, FocusListener, ActionListener
{

    /**
     * Attribute names passed to nsObj.getAttribute and listed in handledAttributes; NCP_SERVER is
     * compared with an object type name and ACL names the attribute whose rights grantRightsToThis
     * checks.
     */
    private static final String ACTIVE = "zenrwcActive";
    private static final String SERVER = "zenrwcServerName";
    private static final String LOGACTIVE = "zenrwcLogErrors";
    private static final String LOGPATH = "zenrwcLogFile";
    private static final String TIMEOUT = "zenrwcTimeOut";
    private static final String SECURITYEQUALS = "Security Equals";
    private static final String PORT = "zenrwcPort";
    private static final String SSL = "zenrwcSSL";
    private static final String NCP_SERVER = "NCP Server";
    private static final String ACL = "ACL";
	
    private static final int DEFAULT_TIMEOUT = 30;
    
	/**
	 * Position matters: getHandledAttributeIndex returns an index into this array, and
	 * layoutControls uses that index into rights, assuming the rights come back in this same
	 * order. SECURITYEQUALS is here so its rights are fetched even though no control shows it.
	 */
	private static final String[] handledAttributes ={
		ACTIVE,
		SERVER,
		LOGACTIVE,
		LOGPATH,
		TIMEOUT,
		SECURITYEQUALS,
		PORT,
		SSL
	};

    private NTextField serverTF;
    private NTextField logTF;
    private NIntTextField timeOutTF;
	private NCheckBox activeCB;
	private NCheckBox logCB;
	private NCheckBox sslCB;

	private NIntTextField portTF;
	
    private JButton serverButton;
    private JButton logButton;
    
    /**
     * Each attribute stays null until readData finds it on the object or saveData creates it;
     * saveData uses null to choose between creating and modifying the attribute.
     */
    private NDSObjectAttribute serverAttrib;
    private NDSObjectAttribute activeAttrib;
    private NDSObjectAttribute logActiveAttrib;
    private NDSObjectAttribute logAttrib;
    private NDSObjectAttribute timeOutAttrib;
    private NDSObjectAttribute securityEqualsAttrib;
    private NDSObjectAttribute portAttrib;
    private NDSObjectAttribute sslAttrib;
    
    /**
     * Filled by checkRights with one entry per handled attribute name, and read by layoutControls,
     * so checkRights must have run before layoutControls or the indexing fails on null.
     */
    private Rights[] rights;
    
    static ResourceBundle g_res = ResourceBundle.getBundle( "com.novell.application.zenworks.services.webmanagement.admin.snapins.RWCSnapinRes");
    
	/**
	 * getObject is cast to Integer, so the bundle must hold these sizes as Integer objects; a
	 * string value would make class initialisation fail with ClassCastException.
	 */
	private static final int RIGHT_PANEL_WIDTH = ((Integer) g_res.getObject("INT_GENERAL_RIGHT_PANEL_WIDTH")).intValue();
	private static final int RIGHT_PANEL_HEIGHT = ((Integer) g_res.getObject("INT_GENERAL_RIGHT_PANEL_HEIGHT")).intValue();
	private static final int DESCRIPTION_HEIGHT = ((Integer) g_res.getObject("INT_GENERAL_DESCRIPTION_HEIGHT")).intValue();
    
	/**
	 * Only the layout manager is set here; the controls are built later in layoutControls.
	 */
	public RWCGeneralPanel(InitSnapinInfo initsnapinInfo,AdminPageSnapin adminPageSnapin, NSObject obj) 
	{
        super(initsnapinInfo, adminPageSnapin, obj);
        setLayout(new BorderLayout());
    }

	/**
	 * Returning false keeps the user on this page. An empty server field always passes; otherwise
	 * the text is resolved from the root of this object's tree, and both a lookup failure and a
	 * type other than NCP Server count as invalid. For example, text naming a user object gives a
	 * different type name, so the error box appears, focus returns to the field and false is
	 * returned.
	 */
	public boolean killActive()
	{
		ObjectEntry o = super.nsObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace)o.getObjectType().getNamespace(); 
		boolean isValid = true;
        
		/* check if valid server if not empty field */
		if (serverTF.getText().length() != 0)
		{
			try							
			{
				ObjectEntry entry = (ObjectEntry)ns.getObjectEntry(o.getRoot(),
					serverTF.getText());	
				if (!entry.getObjectType().getName().equals(NCP_SERVER))
				{
					isValid = false;
				}
			}
			catch(SPIException ex)
			{
				isValid = false;
			}
			
			if (!isValid)
			{
	    		NMsgBox msgbox = new NMsgBox(
					super.parentFrame,
					g_res.getString("STR_ERROR"),
					g_res.getString("STR_INVALID_SERVER"),
					3);
				msgbox.setVisible(true);
				
				serverTF.requestFocus();
				
				return false;
			}        		
		}
		
		return super.killActive();
    }
   
	/**
	 * Only the server text is cleared; see clearControls.
	 */
	public void setupMOD()
	{
       clearControls();
    }

	/**
	 * Detaches this page from the seven control attributes it may hold (securityEqualsAttrib is
	 * not among them) before the base class shuts down; null checks cover attributes the object
	 * never had.
	 */
	public void shutdownSnapin()
	{
        if (serverAttrib != null)
			((ObjectAttribute)serverAttrib).removePropertyChangeListener(this);
		if (activeAttrib != null)
			((ObjectAttribute)activeAttrib).removePropertyChangeListener(this);
		if (logActiveAttrib != null)
			((ObjectAttribute)logActiveAttrib).removePropertyChangeListener(this);
		if (logAttrib != null)
			((ObjectAttribute)logAttrib).removePropertyChangeListener(this);
		if (timeOutAttrib != null)
			((ObjectAttribute)timeOutAttrib).removePropertyChangeListener(this);
		if (portAttrib != null)
			((ObjectAttribute)portAttrib).removePropertyChangeListener(this);
		if (sslAttrib != null)
			((ObjectAttribute)sslAttrib).removePropertyChangeListener(this);

        super.shutdownSnapin();
    }
	
	// from AdminPage

	public String[] getHandledAttributeNames()
	{
		return handledAttributes;
	}

	/**
	 * Linear search by exact, case-sensitive name; for example SERVER gives 1. An unknown name
	 * gives -1, which would throw ArrayIndexOutOfBoundsException if used to index rights.
	 */
	public int getHandledAttributeIndex(String attr)
	{
		int idx = 0;

		for (; idx < handledAttributes.length; idx++)
		{
			if (handledAttributes[idx].equals(attr))
				return idx;
		}

		return -1;
	}
	
	/**
	 * Rights are computed for the identity authenticated against this object's entry, on exactly
	 * the names in handledAttributes.
	 */
	protected void checkRights() throws SPIException
	{
		ObjectEntry nsObjEntry = super.nsObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace)nsObjEntry.getObjectType().getNamespace();
		ObjectEntry authID = (ObjectEntry)((AuthenticationNamespace)ns).getAuthenticatedIdentity(nsObjEntry);

		ns.getUnrootedName(authID);

		rights = ((AdminNamespace)ns).getPropertyEffectiveRights(nsObjEntry, authID, getHandledAttributeNames());
	}

	protected void layoutControls()
	{
		JLabel serverLabel = new JLabel();
		JLabel logLabel = new JLabel();
		JLabel timeOutLabel = new JLabel();
		JLabel portLabel = new JLabel(g_res.getString("STR_PORT"));
			
        // Both buttons use the same browse icon; the log button is hidden further down, so only
        // the server button is reachable.
        serverButton = new JButton(uicommon.getImageIcon("Browser.gif"));
        logButton = new JButton(uicommon.getImageIcon("Browser.gif"));
        
		serverTF = new NTextField(20);
		// The server label is paired with the browse button rather than with the text field, since
		// the field is made read-only below.
		Loc.setText(serverLabel, serverButton, g_res.getString("STR_SERVER"));
		
		logTF = new NTextField(20);
		Loc.setText(logLabel, logTF, g_res.getString("STR_LOG_PATH"));
				
		// Bounds of 1 and 360 are passed for the timeout, and 1 and 65535 for the port.
		timeOutTF = new NIntTextField(4, 1L, 360L);
		Loc.setText(timeOutLabel, timeOutTF, g_res.getString("STR_TIME_OUT"));
		
		portTF = new NIntTextField(6, 1L, 65535L);
		Loc.setText(portLabel, portTF, g_res.getString("STR_PORT"));

		activeCB = new NCheckBox(g_res.getString("STR_RWC_ACTIVE"));
		Loc.setText(activeCB, activeCB, g_res.getString("STR_RWC_ACTIVE"));
	  
		logCB = new NCheckBox(g_res.getString("STR_LOG_ACTIVE"));
		Loc.setText(logCB, logCB, g_res.getString("STR_LOG_ACTIVE"));		

    	sslCB = new NCheckBox(g_res.getString("STR_SSL"));
    	Loc.setText(sslCB, sslCB, g_res.getString("STR_SSL"));

		/*
		 * Add listeners to the components
		 */
    	serverTF.setEditable(false);
		// The server field was made read-only just above, so the server name normally changes
		// through the browse button; key presses in any of the four fields still mark the page
		// modified.
		serverTF.addKeyListener(this);	
		logTF.addKeyListener(this);
		timeOutTF.addKeyListener(this);
		portTF.addKeyListener(this);
		activeCB.addActionListener(this);
		logCB.addActionListener(this);
		sslCB.addActionListener(this);		

        JScrollPane scrollPane = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, 
                                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER) {
            public Dimension getPreferredSize() {
                return new Dimension(RIGHT_PANEL_WIDTH, 
							DESCRIPTION_HEIGHT);
            }
            public float getAlignmentX() { return (float)0.0; }
        }; 

		// Each row is its own BorderLayout panel, and outerPanel stacks the rows vertically in the
		// order they are added: active, server, port, SSL, log flag, log path, timeout.
		JPanel activePanel = new JPanel(new BorderLayout(5, 0));
		activePanel.add(activeCB, BorderLayout.WEST);
		
		JPanel serverPanel = new JPanel(new BorderLayout(5, 0));
		serverPanel.add(serverLabel, BorderLayout.WEST);
		serverPanel.add(serverTF, BorderLayout.CENTER);
        serverButton.addActionListener(this);
        serverPanel.add(serverButton,BorderLayout.EAST);
		
		JPanel logPanel = new JPanel(new BorderLayout(5, 0));
		logPanel.add(logLabel, BorderLayout.WEST);
		logPanel.add(logTF, BorderLayout.CENTER);
        logButton.addActionListener(this);
        logPanel.add(logButton,BorderLayout.EAST);
		logButton.setVisible(false);	// hide the logTF browse button
		
		JPanel timeOutPanel = new JPanel(new BorderLayout(5, 0));
		timeOutPanel.add(timeOutLabel, BorderLayout.WEST);
		timeOutPanel.add(timeOutTF, BorderLayout.CENTER);		
		
		JPanel logActivePanel = new JPanel(new BorderLayout(5, 0));
		logActivePanel.add(logCB, BorderLayout.WEST);

		JPanel portPanel = new JPanel(new BorderLayout(5, 0));
		portPanel.add(portLabel, BorderLayout.WEST);
		portPanel.add(portTF, BorderLayout.CENTER);		

		JPanel sslPanel = new JPanel(new BorderLayout(5, 0));
		sslPanel.add(sslCB, BorderLayout.WEST);

        JPanel outerPanel = new JPanel(new NVerticalFlowLayout(true, 15));
		
		outerPanel.add(activePanel, BorderLayout.CENTER);
		outerPanel.add(serverPanel, BorderLayout.CENTER);
        outerPanel.add(portPanel, BorderLayout.CENTER);
        outerPanel.add(sslPanel, BorderLayout.CENTER);
		outerPanel.add(logActivePanel, BorderLayout.CENTER);
		outerPanel.add(logPanel, BorderLayout.CENTER);
		outerPanel.add(timeOutPanel, BorderLayout.CENTER);

		add(outerPanel, BorderLayout.CENTER);

		// Each control whose attribute the user cannot write is disabled and given the console
		// background colour. The server field is already read-only, so only its button is
		// disabled. The log field is made read-only instead of disabled.
		if (!rights[getHandledAttributeIndex(SERVER)].hasWriteRights())
		{
			serverTF.setBackground(uicommon.bgColor);
            serverButton.setEnabled(false);
		}
		
		if (!rights[getHandledAttributeIndex(LOGPATH)].hasWriteRights())
		{
			logTF.setEditable(false);
			logTF.setBackground(uicommon.bgColor);
            logButton.setEnabled(false);
		}

		if (!rights[getHandledAttributeIndex(ACTIVE)].hasWriteRights())
		{
			activeCB.setEnabled(false);
			activeCB.setBackground(uicommon.bgColor);
		}
		
		if (!rights[getHandledAttributeIndex(LOGACTIVE)].hasWriteRights())
		{
			logCB.setEnabled(false);
			logCB.setBackground(uicommon.bgColor);
		}
		
		if (!rights[getHandledAttributeIndex(TIMEOUT)].hasWriteRights())
		{
			timeOutTF.setEnabled(false);
			timeOutTF.setBackground(uicommon.bgColor);
		}

		if (!rights[getHandledAttributeIndex(PORT)].hasWriteRights())
		{
			portTF.setEnabled(false);
			portTF.setBackground(uicommon.bgColor);
		}

		if (!rights[getHandledAttributeIndex(SSL)].hasWriteRights())
		{
			sslCB.setEnabled(false);
			sslCB.setBackground(uicommon.bgColor);
		}
    }

    /**
     * Keeps the label's natural width from its text but takes the height of comp's preferred size,
     * so the label lines up with the component beside it.
     */
    private JLabel createSizedLabel(String s, JComponent comp)
    {
        JLabel resultLabel = new JLabel(s, SwingConstants.LEFT);
        Dimension prefSize = resultLabel.getPreferredSize();
        prefSize.height = comp.getPreferredSize().height;
        resultLabel.setPreferredSize(prefSize);
        return resultLabel;
    }

    /**
     * Text fields and panels go into an inner panel fixed at RIGHT_PANEL_WIDTH by
     * RIGHT_PANEL_HEIGHT, with the label to the west. Any other component is placed east, with the
     * label pinned to the top of a west panel.
     */
    private JPanel createPanel( JLabel label, Component c )
	{
    	JPanel outsideP = null, insideP = null;
    	outsideP = new JPanel( new BorderLayout( 10, 0 ) );
    	if ( c instanceof NTextField || c instanceof JPanel )
        { 
        	// use RIGHT_PANEL SIZE for textfield or fullBlockPanel
        	insideP = new JPanel( new BorderLayout( 0, 0 ) )
    		{
    			public Dimension getPreferredSize()
				{
					return new Dimension( RIGHT_PANEL_WIDTH, RIGHT_PANEL_HEIGHT ); 
				}
				
    			public Dimension getMinimumSize()
				{
					return getPreferredSize();
				}
    		};
        	insideP.add( c, BorderLayout.CENTER );
        	outsideP.add( label, BorderLayout.WEST );
        	outsideP.add( insideP, BorderLayout.EAST );
        }
        else
        {
        	insideP = new JPanel( new BorderLayout( 0, 0 ) );
    		insideP.add( label, BorderLayout.NORTH );
    		outsideP.add( insideP, BorderLayout.WEST );
    		outsideP.add( c, BorderLayout.EAST );    		
 		}
    	return outsideP;
	}
	
	/**
	 * Controls whose attribute is absent keep whatever they showed before; only the server field
	 * is reset by clearControls.
	 */
	protected void readData()
	{
        clearControls();
        
        activeAttrib = (NDSObjectAttribute)super.nsObj.getAttribute(ACTIVE);
        serverAttrib = (NDSObjectAttribute)super.nsObj.getAttribute(SERVER);
		logActiveAttrib = (NDSObjectAttribute)super.nsObj.getAttribute(LOGACTIVE);
		logAttrib = (NDSObjectAttribute)super.nsObj.getAttribute(LOGPATH);
		timeOutAttrib = (NDSObjectAttribute)super.nsObj.getAttribute(TIMEOUT);		
		portAttrib = (NDSObjectAttribute)super.nsObj.getAttribute(PORT);
		sslAttrib = (NDSObjectAttribute)super.nsObj.getAttribute(SSL);		
        
		if (activeAttrib != null)
			activeCB.setSelected(RWCUtils.readBoolean(activeAttrib, this));

		if (logActiveAttrib != null)
			logCB.setSelected(RWCUtils.readBoolean(logActiveAttrib, this));
		
		if (serverAttrib != null)
		{
			serverTF.setText(RWCUtils.readDN(serverAttrib, this));
			
			// The server type comes from the loaded server name. A type of 1 disables the SSL box;
			// this method never re-enables it for other types.
			int serverType = RWCUtils.getServerType(serverTF.getText(), super.nsObj.getObjectEntry());
			// server type 1 does not support SSL
			if (serverType == 1)
				sslCB.setEnabled(false);
		}
		
		if (logAttrib != null)
        	logTF.setText(RWCUtils.readString(logAttrib, this));
		
		if (timeOutAttrib != null)
			timeOutTF.setText(Integer.toString(RWCUtils.readInteger(timeOutAttrib, this)));

		if (portAttrib != null)
			portTF.setText(Integer.toString(RWCUtils.readInteger(portAttrib, this)));
		
		if (sslAttrib != null)
			sslCB.setSelected(RWCUtils.readBoolean(sslAttrib, this));

	}
	
	/**
	 * This writes the text currently in the server field and creates the attribute if the object
	 * lacks it. Failures are printed and shown to the user.
	 */
	private void setSecurityEquals(ObjectEntry serverEntry)
	{
		try
		{
			// The attribute is fetched afresh on each call and set to the same server text just
			// stored in SERVER, so both attributes end up holding the same name.
			securityEqualsAttrib = (NDSObjectAttribute)super.nsObj.getAttribute(SECURITYEQUALS);
	        
			if (securityEqualsAttrib == null)
	        {
				securityEqualsAttrib = RWCUtils.createDN(super.nsObj, 
							SECURITYEQUALS, 
							serverTF.getText(),
							this);
	        }
			else
			{
				RWCUtils.modifyDN(securityEqualsAttrib, serverTF.getText());
			}
			
		}
		catch (SPIException se)
		{
			se.printStackTrace();
			NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox(super.shell, se, "Data not saved!");
			msgBox.setVisible(true);
		}
	}
	
	/**
	 * Directory failures are printed and shown to the user; the caller is not told.
	 */
	private void grantRightsToThis(ObjectEntry serverEntry)
	{
		try
		{
			// RightsObject is built on this page's own object, so the rights set below are placed
			// on this object, with the server as trustee.
			ObjectEntry userObjEntry = super.nsObj.getObjectEntry();	
			
			RightsObject rights = new RightsObject(userObjEntry, null, super.shell);
			
			// see if we already have write right to the ACL of the server.
			PropertyRightsData propRightsData = 
				rights.getEffectivePropertyRights(serverEntry, ACL);
			
			// Nothing changes when the server already holds both read and write rights to the ACL
			// attribute, as seen through this object's rights view.
			if (propRightsData.hasWriteRights() && propRightsData.hasReadRights())
			{
				System.out.println(serverEntry.getFullName() + " Already has rights");	
			}
			else
			{
				NDSNamespace ns = rights.getNameSpace();
				String trusteeStr = ns.getUnrootedName(serverEntry);
				// An empty unrooted name skips the grant. Otherwise object and property rights are
				// set for the server and written back through the namespace update, which is what
				// persists them.
				if (trusteeStr.length() > 0)
				{
					rights.setAllObjectRights(trusteeStr, 1);
					rights.setAllPropertyRights(trusteeStr, 7);

					//save rights info
					((AdminNamespace)ns).update(rights.getNSObject());					
				}
				else
				{
					System.out.println("Grant To DN length is 0");
				}
			}
		}
		catch (SPIException spe)
		{
			spe.printStackTrace();
			NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox(super.shell, spe, "Data not saved!");
			msgBox.setVisible(true);
		}
		catch (SnapinVetoException sve)
		{
			// A veto is only printed; unlike an SPIException, no message box appears.
			sve.printStackTrace();
		}
	}
	
    /**
     * Controls are saved in a fixed order, starting with the server. The first SPIException stops
     * the remaining writes, shows a box and returns false. A control's modified flag is cleared
     * only after its own write succeeds, so a later save retries only the controls that were not
     * written.
     */
    public boolean saveData()
	{
       try
	   {
            if (serverTF.isModified())
			{
                if (serverAttrib == null)
                {
                    serverAttrib = RWCUtils.createDN(super.nsObj, SERVER, 
                                                    serverTF.getText(), this);
                }
				else
				{
                    RWCUtils.modifyDN(serverAttrib, serverTF.getText());
                }
				
				// The flag is cleared before the grant and Security Equals updates, so a failure
				// in either of those is not retried on the next save.
				serverTF.setModified(false);
				
				// update access control and security equals list
				if (serverTF.getText().trim().length() != 0)
				{   
					/*
					 * See if need to update the access control list and/or security equals list.
					 * Read the server entry from the namespace already on the object.
					 */              
					ObjectEntry o = super.nsObj.getObjectEntry();              
					NDSNamespace ns = (NDSNamespace)o.getObjectType().getNamespace();
					// The server is resolved again from this object's root, the same way
					// killActive does, to obtain the entry passed to the two helpers.
					ObjectEntry serverEntry = (ObjectEntry)ns.getObjectEntry(o.getRoot(),
						serverTF.getText());
					// Both helpers catch and report their own failures, so a failed grant or
					// security equals update still lets saveData return true.
					grantRightsToThis(serverEntry);
					setSecurityEquals(serverEntry);
				}
            }
            
            if (logTF.isModified())
			{
                if (logAttrib == null)
                    logAttrib = RWCUtils.createCIString(super.nsObj, 
                                                        LOGPATH, 
                                                        logTF.getText(), 
														this);
                else
                    RWCUtils.modifyCIString(logAttrib, logTF.getText());
                logTF.setModified(false);
            }
            if (activeCB.isModified())
			{
                if (activeAttrib == null)
                    activeAttrib = RWCUtils.createBoolean(super.nsObj, ACTIVE,
                                                          activeCB.isSelected(),
														  this);
                else
                    RWCUtils.modifyBoolean(activeAttrib, activeCB.isSelected());
                activeCB.setModified(false);
            }
			if (logCB.isModified())
			{
				if (logActiveAttrib == null)
				{
					logActiveAttrib = RWCUtils.createBoolean(super.nsObj, 
							LOGACTIVE, logCB.isSelected(), this);
				}
				else
				{
					RWCUtils.modifyBoolean(logActiveAttrib, logCB.isSelected());
				}
				logCB.setModified(false);
			}
			// The field's text is converted with Integer.parseInt, and the result is stored as an
			// integer attribute.
			if (timeOutTF.isModified())
			{
				if (timeOutAttrib == null)
				{
					timeOutAttrib = RWCUtils.createInteger(super.nsObj, 
							TIMEOUT, Integer.parseInt(timeOutTF.getText()), this);
				}
				else
				{
					RWCUtils.modifyInteger(timeOutAttrib, Integer.parseInt(timeOutTF.getText()));
				}
				timeOutTF.setModified(false);
			}
			if (portTF.isModified())
			{
				if (portAttrib == null)
				{
					portAttrib = RWCUtils.createInteger(super.nsObj, 
						PORT, Integer.parseInt(portTF.getText()), this);
				}
				else
				{
					RWCUtils.modifyInteger(portAttrib, Integer.parseInt(portTF.getText()));
				}
				portTF.setModified(false);
			}
			if (sslCB.isModified())
			{
				if (sslAttrib == null)
				{
					sslAttrib = RWCUtils.createBoolean(super.nsObj, 
							SSL, sslCB.isSelected(), this);
				}
				else
				{
					RWCUtils.modifyBoolean(sslAttrib, sslCB.isSelected());
				}

				sslCB.setModified(false);
			}
        } 
		catch (SPIException spiEx) 
		{
            NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox(super.shell, spiEx,"Data not saved!");
            msgBox.setVisible(true);
			return false;
        }
        return true;
    }

	/**
	 * Any key press marks the page modified, even one such as an arrow key that changes no text.
	 */
	public void keyPressed( KeyEvent e )
	{
		setModified();
	}
	
	public void keyTyped( KeyEvent e )
	{}

	public void keyReleased( KeyEvent e )
	{}
	
	/**
	 * Events are routed by comparing the source with the known components; sources with no
	 * matching branch are ignored.
	 */
	public void actionPerformed( ActionEvent e )
	{
		NMsgBox msgBox;
		
		Object item = e.getSource();
		if(item == serverButton)
		{
			serverButtonPressed();
		}
		else
		if (item == activeCB)
		{
			setModified();		
		}
		else
		if (item == logCB)
		{
			setModified();
		}
		else
		if (item == sslCB)
		{
			// Turning SSL on needs no prompt; turning it off asks first.
			if (!sslCB.isSelected())
			{
				msgBox = new NMsgBox(super.shell.getShellFrame(),
										g_res.getString("STR_DISABLE_SSL_TITLE"), 
										g_res.getString("STR_DISABLE_SSL_MSG"),
										2);
				msgBox.setVisible(true);
				// only a confirmation keeps SSL switched off
				if (msgBox.getPressedButton() != 8)
				{
					sslCB.setSelected(true);
				}
				else
				{
					setModified();
				}				
			}
			else
			{
				setModified();
			}		
		}
	}
	
	/**
	 * Changes reported through this callback are treated like edits and mark the page modified.
	 */
	public void mvedChanged(MvedEvent e)
	{
		setModified();
	}
	
	public void focusGained( FocusEvent e)
	{}
	
	public void focusLost( FocusEvent e)
	{}
	
    /**
     * Only the server text is reset; other controls keep their values until readData overwrites
     * them.
     */
    private void clearControls()
	{
		serverTF.setText("");
	}
    
    /**
     * Opens a selector starting at this object's parent container, filtered to NCP Server objects.
     * Only the first selected entry is used, and cancelling or selecting nothing changes nothing.
     */
    private void serverButtonPressed()
	{
        int serverType = 0;
        
    	String[] typeFilter = {NCP_SERVER};
    	ObjectEntry objectEntry = super.nsObj.getObjectEntry();
		ObjectEntry conObjContainer = objectEntry.getParent();
		
    	ObjectEntrySelector objectEntryDialog = new ObjectEntrySelector(super.parentFrame,conObjContainer);
		objectEntryDialog.setFilter("",typeFilter);
		objectEntryDialog.setSelectionMode(0);
		objectEntryDialog.show();
		ObjectEntry[] objectEntries = objectEntryDialog.getSelectedObjectEntries();

		/*
		 * Stuff the name of the selected objectentry into the text box.
		 */
		if (objectEntries != null && objectEntries.length > 0)
		{
			NDSNamespace ns = (NDSNamespace)objectEntry.getObjectType().getNamespace();
			String nsName = ns.getUnrootedName(objectEntries[0]);
			NMsgBox msgBox;

			// The server type decides the outcome. Type 1 asks first and, if accepted, sets the
			// name and forces SSL off and disabled, marking the box modified so that saveData
			// writes false. Type 2 sets the name and re-enables SSL. Any other type shows an error
			// and leaves the field as it was.
			serverType = RWCUtils.getServerType(nsName, objectEntry);
			
			switch (serverType)
			{
				case 1:
					// this server type does not support SSL; ask before using it
					msgBox = new NMsgBox(
						super.shell.getShellFrame(),
						g_res.getString("STR_4x_SSL_TITLE"),
						g_res.getString("STR_4x_SSL_MSG"),
						2);
					msgBox.setVisible(true);
					if (msgBox.getPressedButton() == 8)
					{
						serverTF.setText(ns.getUnrootedName(objectEntries[0]));
						serverTF.setModified(true);
						sslCB.setSelected(false);
						sslCB.setModified(true);
						sslCB.setEnabled(false);
						setModified();
					}
					break;
				case 2:
					serverTF.setText(ns.getUnrootedName(objectEntries[0]));
					serverTF.setModified(true);
					sslCB.setEnabled(true);
					setModified();
					break;
				default:
					msgBox = new NMsgBox(
						super.parentFrame,
						g_res.getString("STR_ERROR"),
						g_res.getString("STR_UNSUPPORTED_SERVER"),
						3);
					msgBox.setVisible(true);
					break;
			}
		}
   	}

    /**
     * Tells the property book that this page has unsaved changes. This is separate from the
     * per-control modified flags, which saveData uses to decide which attributes to write.
     */
    private void setModified()
	{
        propertyBook.setModified(true, pageSnapin);
    }
}
