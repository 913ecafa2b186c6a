/*
 * Shows and edits the trap target network addresses held in the object's multi-valued TARGETS
 * attribute. checkRights loads the effective read and write rights for that attribute.
 * layoutControls builds a list with Add and Remove buttons and disables them all unless both
 * rights are held. readData fills the list from the attribute's value components. Each entry is a
 * ValueComponentNode that keeps its ValueList, so removal can hand the same component back to the
 * attribute. Add and Remove, from the buttons or the Insert and Delete keys, change the attribute
 * in memory and mark the property book modified. canRead and canModify start false, so checkRights
 * must run before layoutControls and readData, or the controls stay disabled and nothing is read.
 */
package com.novell.application.zenworks.admin.ndssnapins.classes.locpolicysnmptrap;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ndssnapins.classes.shared.ValueComponentNode;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.zenworks.services.scheduler.schedule.Schedule;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class SnmpTrapPolicyPanel
		extends AdminPage
		implements ActionListener, KeyListener, ListSelectionListener
{
	/**
	 * One attribute name serves the rights query, the lookup in readData and the schema lookup
	 * when addPressed creates the attribute.
	 */
	public static final String TARGETS = "zenlocSNMPTargets";


	private JButton addButton;
	private JButton removeButton;


	private NList                 list;
	/**
	 * Stays null until readData finds the attribute or addPressed creates it; the panel listens to
	 * it for property changes until shutdownSnapin unregisters.
	 */
	private NDSObjectAttribute    targetAttrib;
	Schedule schedule;
	/**
	 * Holds one entry per name passed to the rights query; only index 0, the TARGETS entry, is
	 * read.
	 */
	private Rights[] rights;
	private boolean canModify = false;
	private boolean canRead = false;
	

	public SnmpTrapPolicyPanel(InitSnapinInfo info, AdminPageSnapin pageSnapin, NSObject nsobj)
	{
		super(info, pageSnapin, nsobj);
		

	}


	public void shutdownSnapin()
	{
		// The attribute may never have been fetched or created, so there may be no listener to
		// remove.
		if(targetAttrib != null)
			targetAttrib.removePropertyChangeListener(this);
		super.shutdownSnapin();
	}


	public String[] getHandledAttributeNames()
	{
		return new String[] {TARGETS};
	}


	protected void checkRights() throws SPIException
	{
		ObjectEntry oe = super.nsObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
		ObjectEntry user = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(oe);
		// getHandledAttributeNames supplies exactly one name, so rights[0] below is the entry for
		// TARGETS.
		rights =( (AdminNamespace)ns).getPropertyEffectiveRights(oe, user, getHandledAttributeNames());
		canModify = rights[0].hasWriteRights();
		canRead = rights[0].hasReadRights();
	}


	public Insets getInsets() { return new Insets(10, 10, 10, 10); }

	protected void layoutControls()
	{
		list = new NList();
		addButton = new JButton();
		Loc.setText(addButton, SnmpTrapPolicy.getString("ADD"));

		removeButton = new JButton();
		Loc.setText(removeButton, SnmpTrapPolicy.getString("REMOVE"));
		
		JLabel label = new JLabel(SnmpTrapPolicy.getString("SNMP_TARGETS_LABEL"));
		Loc.setText(label,list,SnmpTrapPolicy.getString("SNMP_TARGETS_LABEL"));


		list.getList().addKeyListener(this);
		list.getList().addListSelectionListener(this);

		addButton.addActionListener(this);
		removeButton.addActionListener(this);

		setLayout(new BorderLayout());

	    //change the contents layout
	    JPanel trapPanel = new JPanel(new BorderLayout());
	    JPanel buttonPanel = new JPanel();
	    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
	    buttonPanel.add(addButton);
	    buttonPanel.add(Box.createRigidArea(new Dimension(0,10)));//create a blank line
	    buttonPanel.add(removeButton);
	    buttonPanel.add(Box.createVerticalGlue()); // get buttons up top in case the panel gets too tall
	    trapPanel.add(label, BorderLayout.NORTH);
	    trapPanel.add(list, BorderLayout.CENTER);
	    trapPanel.add(buttonPanel, BorderLayout.EAST);
	    add(trapPanel, BorderLayout.CENTER);
	    
	    // Missing either right disables the list as well as both buttons, so a read-only user sees
	    // the entries but cannot select them.
	    if(!canModify || !canRead){
	    	list.setEnabled(false);
	    	addButton.setEnabled(false);
	    	removeButton.setEnabled(false);
	    }
	}


	protected void readData()
	{
		//if you can't read skip this
		if(canRead)
		{
			// Clearing first keeps a repeated readData from listing each address twice.
			list.removeAllNodes();
	
			targetAttrib = (NDSObjectAttribute) super.nsObj.getAttribute(TARGETS);
			if(targetAttrib != null)
			{
				targetAttrib.addPropertyChangeListener(this);
	
				// Each value component is cast to ValueList, the same form addPressed produces,
				// and addAddress derives its display text.
				Enumeration valueSet = targetAttrib.getValueComponents();
				ValueList vl = null;
				while(valueSet.hasMoreElements())
				{
					vl = (ValueList) valueSet.nextElement();
					addAddress(vl);
				}
				// Sorting once after the loop rather than per add; addPressed re-sorts after each
				// new entry.
				list.sort();
			}
			// Only changes anything when canModify is set; otherwise the buttons keep the state
			// layoutControls gave them.
			updateButtonStates();
		}
	}


	private void addAddress(ValueList vl)
	{
		// The text falls back to "??" when the value list holds no HexValue; with several
		// HexValues the last one wins, because the loop keeps overwriting.
		String display = "??";
		Enumeration e = vl.getComponents();
		Object o;
		HexValue hv;
		while(e.hasMoreElements())
		{
			o = e.nextElement();
			if(o instanceof HexValue)
			{
				hv = (HexValue) o;
				// The bytes become a String through the platform default charset.
				display = new String(hv.getValue());
			}
		}

		// The node keeps vl so that removePressed can pass this exact component to
		// removeComponent.
		list.addNode(new ValueComponentNode(display, vl));
	}


	public boolean saveData()
	{

		
		return true;
	}
	
	public boolean killActive()
	{
		System.out.println("Kill active() from SnmpTrapPolicy Panel");
		return super.killActive();
	}


	public void keyPressed(KeyEvent ke){}

	public void keyReleased(KeyEvent ke)
	{
		// Only keys released on the inner list component trigger add or remove.
		if(ke.getSource() == list.getList())
		{
			int code = ke.getKeyCode();
			if(code == KeyEvent.VK_INSERT)
			{
				// Checking the button state keeps the keyboard from getting round the rights-based
				// disabling.
				if(addButton.isEnabled())
					addPressed();
			}
			else if(code == KeyEvent.VK_DELETE)
			{
				if(removeButton.isEnabled())
					removePressed();
			}
		}
	}


	public void keyTyped(KeyEvent ke){}



	public void actionPerformed(ActionEvent ae)
	{
		// Only the two buttons register this listener, so the cast holds.
		JButton hitButton = (JButton)ae.getSource();

		if(hitButton == addButton)
			addPressed();
		else if(hitButton == removeButton)
			removePressed();
	}


	public void valueChanged(ListSelectionEvent e)
	{
		if(e.getSource() == list.getList())
			updateButtonStates();
	}

	private void addPressed()
	{
		try
		{
			AddUrlDlg dlg = new AddUrlDlg(propertyBook.getComponent(), "SNMP Target", true);
			dlg.setResizable(false);
			dlg.show();

			fixFocus();

			String dlgString = dlg.getNetworkAddress();
			
			// A null address means the dialog produced no entry, and nothing is changed or marked
			// modified.
			if(dlgString != null)
			{

				propertyBook.setModified(true, pageSnapin);
				String netAddress = "SNMP://"+dlgString;

				//construct a value component
				Vector v = new Vector(2);
				// The vector holds two elements in order: the type number, then the address bytes.
				v.addElement(new Long(13));//type
				v.addElement(netAddress.getBytes());
				
				
				ValueComponent comp = NDSSyntax.SYN_NET_ADDRESS.createValueComponent(v);

				boolean needToAddAttribute = false;
				// When the object has no TARGETS attribute yet, one is built from the schema
				// definition and attached to the object only after it holds the first component.
				if(targetAttrib == null)
				{
					needToAddAttribute = true;
					ObjectEntry oe = super.nsObj.getObjectEntry();
					NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
					NDSAttributeDefinition def = (NDSAttributeDefinition)((AdminNamespace)ns).getAttributeDefinition(oe, TARGETS);
					targetAttrib = new NDSObjectAttribute(def);
					targetAttrib.addPropertyChangeListener(this);
				}
				targetAttrib.addComponent(comp);
				
				if(needToAddAttribute)
					super.nsObj.addAttribute(targetAttrib);
				// The new component is shown through the same path readData uses, cast to
				// ValueList.
				addAddress((ValueList)comp);

				list.sort();
				list.repaint();

				updateButtonStates();
			}			
		}catch(NamespaceException ex){
			// Namespace failures are raised as an AdminError with code 2; the other two exception
			// types are only printed, and the method returns.
			throw new AdminError(2, this.getClass());
		}catch(SPIException ex){				
			ex.printStackTrace();
		}catch(ComponentCreationException ce2){
			ce2.printStackTrace();
		}
	}

	private void removePressed()
	{
		// Both checks must pass before any node is touched: the list must have nodes, and the
		// selected index must be below the node count.
		if(list.getNumNodes() > 0)
		{
			if(list.getNumNodes() > list.getSelectedIndex())
			{
				NListNode[] selectedNodes = list.getSelectedNodes();
				ValueComponentNode vcn = null;
				for(int i=0; i<selectedNodes.length; i++)
				{
					list.removeNode(selectedNodes[i]);
					vcn = (ValueComponentNode) selectedNodes[i];
					// targetAttrib is non-null here, because nodes exist only after readData found
					// the attribute or addPressed created it.
					targetAttrib.removeComponent(vcn.getValueComponent());
				}
				list.sort();
				list.repaint();
			}
		}
		updateButtonStates();
		propertyBook.setModified(true, pageSnapin);
	}

	private void updateButtonStates()
	{
		// Without write rights the buttons are never enabled, whatever the selection.
		if(canModify)
		{
			addButton.setEnabled(true);
			int index = list.getSelectedIndex();
			// getSelectedIndex returns -1 when nothing is selected, which keeps Remove disabled.
			removeButton.setEnabled(index != -1);
			list.requestFocus();
		}
	}
}
