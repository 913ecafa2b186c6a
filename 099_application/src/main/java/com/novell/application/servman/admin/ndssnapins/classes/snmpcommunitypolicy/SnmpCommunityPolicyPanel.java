/*
 * Edits the three SNMP community strings of a directory object (monitor, control and trap) in text
 * fields, and writes changes to zenzfsMonitorCommunity, zenzfsControlCommunity and
 * zenzfsTrapCommunity. It extends AdminPage and overrides its checkRights, layoutControls,
 * readData and saveData steps. layoutControls disables the fields unless checkRights has already
 * set both flags, and readData needs the fields that layoutControls builds. readData keeps each
 * attribute and its stored value so saveData can tell creation, deletion and change apart. Any
 * text edit marks the page modified in the property book.
 */
package com.novell.application.servman.admin.ndssnapins.classes.snmpcommunitypolicy;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.utility.localization.Loc;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public final class SnmpCommunityPolicyPanel extends AdminPage implements DocumentListener{
	
	private String MONITOR_COMMUNITY;
	private String CONTROL_COMMUNITY;
	private String TRAP_COMMUNITY;

	private JTextField monitorCommunity=null;
	private JTextField controlCommunity=null;
	private JTextField trapCommunity=null;

	/**
	 * These stay null when the object lacks the attribute, which makes saveValue create the
	 * attribute instead of replacing a value.
	 */
	private NDSObjectAttribute monitorCommunityAttrib=null;
	private NDSObjectAttribute controlCommunityAttrib=null;
	private NDSObjectAttribute trapCommunityAttrib=null;
	
	/**
	 * Values as read, compared in saveValue so that a field left unchanged is not rewritten.
	 */
	private String originalMonitor=null;
	private String originalControl=null;
	private String originalTrap=null;

	private boolean canModify = false;
	private boolean canRead = false;
	private Rights [] rights;
	/**
	 * Reset at the start of each saveData and set by any exception in saveValue.
	 */
	private boolean saveFailed = false;


	public SnmpCommunityPolicyPanel(InitSnapinInfo info, AdminPageSnapin adSnapin, NSObject nsO) {
		super(info, adSnapin, nsO);
	}



	public void shutdownSnapin()
	{
		super.shutdownSnapin();
	}


	public String[] getHandledAttributeNames()
	{
    	String attNames[] = new String[3];
		attNames[0]="zenzfsMonitorCommunity";
		attNames[1]="zenzfsControlCommunity";
		attNames[2]="zenzfsTrapCommunity";		
		return attNames;
	}


	/**
	 * Only rights[0], the rights on zenzfsMonitorCommunity, sets both flags, and those flags then
	 * govern all three fields.
	 */
	protected void checkRights() throws SPIException {
		ObjectEntry obj = super.nsObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace)obj.getObjectType().getNamespace();
		ObjectEntry authObj = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(obj);
		rights = ((AdminNamespace)ns).getPropertyEffectiveRights(obj, authObj, getHandledAttributeNames());
   		canModify = rights[0].hasWriteRights();
   		canRead = rights[0].hasReadRights();
  	}


	public Insets getInsets(){
    	return new Insets(10,10,10,10);
  	}



	protected void layoutControls()
	{
		JLabel label = null;
		// Making the minimum size equal to the preferred size stops GridBagLayout from collapsing
		// the field when space is short.
		monitorCommunity = new JTextField(80)
		{
			public Dimension getMinimumSize()
			{
				return getPreferredSize();
			}
		};

		controlCommunity = new JTextField(80)
		{
			public Dimension getMinimumSize()
			{
				return getPreferredSize();
			}
		};

		trapCommunity = new JTextField(80)
		{
			public Dimension getMinimumSize()
			{
				return getPreferredSize();
			}
		};

		monitorCommunity.getDocument().addDocumentListener(this);
		controlCommunity.getDocument().addDocumentListener(this);
		trapCommunity.getDocument().addDocumentListener(this);

		setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));

		// Capping the height at the minimum keeps the vertical BoxLayout from stretching the
		// group, so the glue added below takes the extra space.
		JPanel inputPanel = new JPanel(new GridBagLayout())
		{
			public Dimension getMaximumSize()
			{
				return new Dimension( super.getMaximumSize().width, getMinimumSize().height );
			}
		};

		inputPanel.setBorder(new TitledBorder(SnmpCommunityPolicy.getString("COMMUNITY_STRINGS_LABEL")));

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill= GridBagConstraints.NONE;
		gbc.weighty = 1.0;
		gbc.insets = new Insets(2,2,2,2);
		gbc.anchor= GridBagConstraints.WEST;

		label = new JLabel("",SwingConstants.RIGHT);
		Loc.setText(label,monitorCommunity, SnmpCommunityPolicy.getString("MONITOR_LABEL"));
		gbc.gridx=0;
		gbc.gridy=0;
		gbc.weightx=0.0;
		inputPanel.add(label,gbc);
		gbc.gridx=1;
		gbc.weightx=0.75;
		inputPanel.add(monitorCommunity,gbc);

		label = new JLabel("",SwingConstants.RIGHT);
		Loc.setText(label,controlCommunity, SnmpCommunityPolicy.getString("CONTROL_LABEL"));
		gbc.gridx=0;
		gbc.gridy=1;
		gbc.weightx=0.0;
		inputPanel.add(label,gbc);
		gbc.gridx=1;
		gbc.weightx=0.75;
		inputPanel.add(controlCommunity,gbc);

		label = new JLabel("",SwingConstants.LEFT);
		Loc.setText(label,trapCommunity, SnmpCommunityPolicy.getString("TRAP_LABEL"));
		gbc.gridx=0;
		gbc.gridy=2;
		gbc.weightx=0.0;
		inputPanel.add(label,gbc);
		gbc.gridx=1;
		gbc.weightx=0.75;
		inputPanel.add(trapCommunity,gbc);

		add(inputPanel);
		add(Box.createRigidArea(new Dimension(0,10)));
    	add(Box.createVerticalGlue());

		// Fields are editable only when both reading and writing are allowed.
		if ( !canModify || !canRead ) {
			monitorCommunity.setEnabled(false);
			controlCommunity.setEnabled(false);
			trapCommunity.setEnabled(false);
		}

	}



	protected  void readData() {
		// The listeners are detached while text is loaded, so filling the fields does not mark the
		// page modified.
		monitorCommunity.getDocument().removeDocumentListener(this);
  		controlCommunity.getDocument().removeDocumentListener(this);
		trapCommunity.getDocument().removeDocumentListener(this);

		if(canRead){
			monitorCommunityAttrib = (NDSObjectAttribute)super.nsObj.getAttribute("zenzfsMonitorCommunity");
			controlCommunityAttrib = (NDSObjectAttribute)super.nsObj.getAttribute("zenzfsControlCommunity");
			trapCommunityAttrib = (NDSObjectAttribute)super.nsObj.getAttribute("zenzfsTrapCommunity");
			
			
			if (monitorCommunityAttrib != null) {
				// Only the first value component is shown, and its toString text is kept as the
				// original.
				originalMonitor = ((ObjectAttribute)monitorCommunityAttrib).getValueComponents().nextElement().toString();
				monitorCommunity.setText(originalMonitor);

 
			}
			if (controlCommunityAttrib != null) {
				originalControl = ((ObjectAttribute)controlCommunityAttrib).getValueComponents().nextElement().toString();
				controlCommunity.setText(originalControl);

			}
			if (trapCommunityAttrib != null) {
				originalTrap = ((ObjectAttribute)trapCommunityAttrib).getValueComponents().nextElement().toString();
		 		trapCommunity.setText(originalTrap);
			}
		}

		monitorCommunity.getDocument().addDocumentListener(this);
  		controlCommunity.getDocument().addDocumentListener(this);
		trapCommunity.getDocument().addDocumentListener(this);
	}



	public boolean killActive() {

		System.out.println("Kill active() from SnmpCommunityPolicy Panel");
		return super.killActive();
  	}



//////////////////////////////////////////////////////
//
// If Admin has rights to modify attribute, then place
// contents of input field into the object attribute
//
/////////////////////////////////////////////////////

  	private void saveValue(Object value, Object originalVal, String attriName, NDSObjectAttribute attrib, NDSSyntax syn) {


        // Rules: an absent attribute is created only for a non-null value. A present attribute is
        // deleted when the value is null, and its first component is replaced when the value
        // differs. Any exception is printed and recorded as a failed save.
        try {
         	if(attrib == null) {
	      		if (value != null) {
					ObjectEntry obj = super.nsObj.getObjectEntry();
					NDSNamespace ns = (NDSNamespace)obj.getObjectType().getNamespace();
					NDSAttributeDefinition def = (NDSAttributeDefinition)ns.getAttributeDefinition(obj,attriName);
					NDSObjectAttribute newAttrib = new NDSObjectAttribute(def);
					ValueComponent comp = ((Syntax)syn).createValueComponent(value);
					newAttrib.addComponent(comp);
					super.nsObj.addAttribute(newAttrib);
        	 	}
        	}
        	else {
				if(value==null) {
					super.nsObj.deleteAttribute(attriName);
				}
	     		else if (!(value.equals(originalVal))) {
					ValueComponent newComp = ((Syntax)syn).createValueComponent(value);
					attrib.replaceComponent((ValueComponent)attrib.getValueComponents().nextElement(),newComp);
				}
			}
      	}
        catch(Exception ex) { ex.printStackTrace(); saveFailed = true; }
  	}



  	/**
  	 * saveValue runs for the three attributes in turn, and a failure in one does not stop the
  	 * others.
  	 */
  	public boolean saveData() {
  		saveFailed = false;

  		if (canModify){
  			String mon = monitorCommunity.getText();
  			// An empty field is passed as null. A present attribute is then deleted, and an absent
  			// one is not created. For example, clearing a stored "public" removes
  			// zenzfsMonitorCommunity, while leaving "public" unchanged writes nothing.
  			saveValue((mon.length()>0)? mon : null,originalMonitor, "zenzfsMonitorCommunity",monitorCommunityAttrib,NDSSyntax.SYN_CE_STRING);
  			String control = controlCommunity.getText();
  			saveValue((control.length()>0)? control : null,originalControl, "zenzfsControlCommunity",controlCommunityAttrib,NDSSyntax.SYN_CE_STRING);
  			String trap =trapCommunity.getText();
  			saveValue((trap.length()>0)? trap : null,originalTrap, "zenzfsTrapCommunity",trapCommunityAttrib,NDSSyntax.SYN_CE_STRING);

		}
		System.out.println("SAVE DATA in Search Order Panel\n");
    	// Returns true without modify rights, and false after a failed save.
    	return !saveFailed;
  	}



//////////////////////////////////////
//
// DocumentListener methods
//
//////////////////////////////////////

    public void changedUpdate(DocumentEvent e){
      // All three document callbacks do the same thing: any change marks this page modified.
      super.propertyBook.setModified(true, super.pageSnapin);
    }

    public void insertUpdate(DocumentEvent e){
       super.propertyBook.setModified(true, super.pageSnapin);
    }

    public void removeUpdate(DocumentEvent e){
	   super.propertyBook.setModified(true, super.pageSnapin);
    }

}
