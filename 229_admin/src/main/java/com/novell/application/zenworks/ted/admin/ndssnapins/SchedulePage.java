/*
 * Property page that either edits an object's own extraction schedule or makes the object follow
 * the schedule of its effective policy. The constructor decides whether the object is itself a
 * policy and, if not, reads that policy. layoutControls builds a checkbox and a card panel holding
 * the object's editable schedule and a disabled copy of the policy's schedule. readData sets the
 * checkbox and the visible card from the stored flag, saveData writes the flag and the object's
 * own schedule, and updateTEDObjects commits the node. layoutControls must run before readData
 * because it creates cb and the cards, and readData must run before saveData or updateTEDObjects
 * because it creates thisNode.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.zenworks.services.scheduler.snapin.SchedulePagePanel;
import com.novell.application.zenworks.ted.util.TEDNode;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.application.zenworks.ted.util.TEDPolicy;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class SchedulePage extends AdminPage implements ActionListener, KeyListener
{
	private SchedulePagePanel		thisSchedulePanel;
	private SchedulePagePanel		policySchedulePanel;	
	private TEDPolicy 				policy;
	/**
	 * Set only when the policy lookup threw; saveData then leaves the stored use-policy flag
	 * untouched.
	 */
	private boolean				policyReadFailed;
	private TEDNode 				thisNode;
	private JCheckBox				cb;
	private JButton				policyButton;
	/**
	 * True when the page is open on a policy object, which gets neither a visible checkbox nor a
	 * policy card.
	 */
	private boolean				isPolicy;
	private JPanel				cardPanel;
	private CardLayout			cardLayout;
	/**
	 * Card names used to switch the card panel between the two schedule panels.
	 */
	private String THIS_CARD = "THIS_CARD";
	private String POLICY_CARD = "POLICY_CARD";

	public SchedulePage( InitSnapinInfo info, AdminPageSnapin pageSnapin, NSObject nsObj ) 
	{
		super(info, pageSnapin, nsObj);
		// If this is a policy then there is no policy to check.  
		if ( nsObj.getObjectEntry().getObjectType().getName().equals("zentedPolicy2") )
		{
			isPolicy = true;
		} else
		{
			isPolicy = false;
			try 
			{
				// On failure policy stays null, the stack trace is printed and construction
				// continues with policyReadFailed set.
				policy = TEDNode.getPolicy(super.nsObj.getObjectEntry());
			}catch ( SPIException spie )
			{
				spie.printStackTrace();
				policyReadFailed = true;
			}
		}

	}

	public void setActive(boolean active)
	{
		super.setActive(active);

	}

	public void actionPerformed(ActionEvent ae)
	{
		// Checking the box shows the read-only policy schedule and unchecking it shows the
		// object's own schedule; either way the property book is told the page changed.
		if ( cb.isSelected() )
		{
			cardLayout.show(cardPanel, POLICY_CARD);					
		} else
		{
			cardLayout.show(cardPanel, THIS_CARD);					
		}
		propertyBook.setModified( true, pageSnapin );
	}

	/*	Recursively disables all components in the given container.
	*/
	public void disableStatus( Container comp )
	{
	Component[] components = comp.getComponents();
		for ( int i = 0;i < components.length; i++ )
		{
			components[i].setEnabled(false);
			// Labels are disabled but not walked into, while every other container is disabled
			// recursively, e.g. panel, then subpanel, then its fields.
			if ( components[i] instanceof Container && !( components[i] instanceof JLabel ))
			{
				disableStatus( (Container)components[i] );
			}		
		}
	}
		
	public String[] getHandledAttributeNames() 
	{
		String[] results = {}; // We are handling nothing from the base object.
		return results;
	}

	protected void checkRights()throws SPIException
	{
	}

	protected void layoutControls()
	{
	   	this.setLayout( new BorderLayout( 0, 10 ) );
		
		cb = new JCheckBox();
		Loc.setText(cb, TEDSnapins.getString("usePolicyKey"));
		// The checkbox is placed on the page only for a non-policy object whose policy was read;
		// otherwise cb still exists unseen, because readData and saveData use it.
		if ( !isPolicy && policy != null )
		{
			try
			{
				NDSNamespace ns = (NDSNamespace)nsObj.getObjectEntry().getObjectType().getNamespace();

				ObjectEntry policyPackage =TEDNode.getPolicyPackage(nsObj.getObjectEntry());
				if(policyPackage != null )
				{
				String effectivePolicyPkgAbbr = ns.getUnrootedName(policyPackage);
				// Appends the effective policy package's unrooted name to the checkbox text.
				cb.setText(cb.getText() + " " + TEDSnapins.getString("effectivePolicyKey") + effectivePolicyPkgAbbr + " )");
				}
			}catch ( SPIException spie )
			{
				// If the package cannot be read, the checkbox keeps its base text.
				spie.printStackTrace();
			}

			this.add(cb, BorderLayout.NORTH );
			cb.addActionListener(this);
		}

		cardLayout = new CardLayout();
		cardPanel = new JPanel(cardLayout);

		if ( isPolicy )
		{
			// Both branches build the object's own panel with the same attribute name, array, text
			// key and final argument, all passed unchanged to SchedulePagePanel.
			thisSchedulePanel = new SchedulePagePanel(info, pageSnapin, nsObj, "zentedSchedule", new int[]{11, 3, 5, 6, 9, 8, 10}, TEDSnapins.getString("extractScheduleKey"), 4 );
			thisSchedulePanel.setActive(true);
			cardPanel.add(thisSchedulePanel, THIS_CARD);
		} else
		{
			thisSchedulePanel = new SchedulePagePanel(info, pageSnapin, nsObj, "zentedSchedule", new int[]{11, 3, 5, 6, 9, 8, 10}, TEDSnapins.getString("extractScheduleKey"), 4 );
			thisSchedulePanel.setActive(true);
			cardPanel.add(thisSchedulePanel, THIS_CARD);
			if ( policy != null )
			{
				try
				{
					// Built on the policy's own NSObject, then disabled recursively so the policy
					// schedule can be viewed but not edited here.
					policySchedulePanel = new SchedulePagePanel(info, pageSnapin, ((TEDObject)policy).getNSObject(), "zentedSchedule", new int[]{11, 3, 5, 6, 9, 8, 10}, TEDSnapins.getString("extractScheduleKey"), 4 );
					policySchedulePanel.setActive(true);
					disableStatus(policySchedulePanel);
					cardPanel.add(policySchedulePanel, POLICY_CARD);
				}catch(SPIException spie)
				{
					// On failure the policy card is never added and policySchedulePanel stays
					// null.
					new NSPIExceptionMsgBox(shell, spie, TEDSnapins.getString("errorReadingKey")).setVisible(true);
				}
			}
		}
		
		// Set the panel to read times as gmt.
		thisSchedulePanel.setIsGMTFlag(true);
		if ( policySchedulePanel != null )
		{
			policySchedulePanel.setIsGMTFlag(true);
		}

		this.add(cardPanel, BorderLayout.CENTER );
	}

	// read data -- note that this in not written until the snapin has actually been applied, using the saveData method
	protected void readData()
	{
		// thisNode is created only here, which is why saving and committing depend on readData
		// having run.
		thisNode = new TEDNode( nsObj.getObjectEntry() );
		try
		{
			if ( isPolicy )
			{
				cb.setSelected(false);
			} else
			{
				// A stored false shows the object's own schedule with the box unchecked.
				if ( ! thisNode.usePolicySchedule() )
				{
					cb.setSelected(false);
					cardLayout.show(cardPanel, THIS_CARD);					
				} else
				{
					if ( policy != null )
					{
						cb.setSelected(true);
						cardLayout.show(cardPanel, POLICY_CARD);					
					} else
					{
						// Without a readable policy the box stays unchecked, so a later saveData
						// writes the object's own schedule.
						cb.setSelected(false);
						cardLayout.show(cardPanel, POLICY_CARD);					
					}				
				}
			}
		}catch ( SPIException spie )
		{
			new NSPIExceptionMsgBox(shell, spie, TEDSnapins.getString("errorReadingKey")).setVisible(true);
		}
	}
	
	// write data -- note that this is called when the snapin is "applied". raise an exception or emit an error message if it fails
	public boolean saveData()
	{
		try
		{
			// The flag is written unless the policy could not be read. The object's own schedule is
			// saved only when the box is unchecked. Otherwise the stored schedule is left as it was
			// and true is returned.
			if ( !policyReadFailed )
				thisNode.setUsePolicySchedule( cb.isSelected() );
			// When unchecked, the result of the own panel's saveData becomes this method's result;
			// when checked, the stored schedule is not touched.
			if (!cb.isSelected() )
			{
				return thisSchedulePanel.saveData();
			}
		} catch( SPIException spie )
		{
			new NSPIExceptionMsgBox(shell, spie, TEDSnapins.getString("errorWritingKey")).setVisible(true);
			return false;
		} catch ( NamespaceException ne )
		{
			ne.printStackTrace();
			// Namespace errors become AdminError code 0 and component creation errors become code
			// 1, each carrying this class's name.
			throw new AdminError(0, this.getClass().getName());
		} catch ( ComponentCreationException ce )
		{
			ce.printStackTrace();
			throw new AdminError(1, this.getClass().getName());
		}

		return true;
	}

	// Commits the node's pending changes.
	public boolean updateTEDObjects()
	{
			try
			{
				// Commits the changes set through thisNode, such as the use-policy flag; a veto
				// shows an information box and returns false.
				thisNode.update();
			}catch( SPIException spie )
			{
				new NSPIExceptionMsgBox(shell, spie, TEDSnapins.getString("errorWritingKey")).setVisible(true);
				return false;
			} catch( SnapinVetoException sve )
			{
				new NMsgBox(this, TEDSnapins.getString("informationKey"), TEDSnapins.getString("changesVetoedKey"), 1).show();
				return false;
			}
			return true;
	}

	//------------------------------------------------------------------
	// Implementation of the KeyListener interface
	//------------------------------------------------------------------

	public void keyPressed( KeyEvent ke )
	{
		// Any key press reported to this listener marks the page as modified in the property book.
		propertyBook.setModified( true, pageSnapin );
	}

	public void keyReleased( KeyEvent ke )
	{

	}

	public void keyTyped( KeyEvent ke )
	{

	}

}
