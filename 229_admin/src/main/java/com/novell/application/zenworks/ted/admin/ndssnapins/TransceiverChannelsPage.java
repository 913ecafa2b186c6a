package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.zenworks.ted.ui.ActiveChannelsTable;
import com.novell.application.zenworks.ted.util.TEDChannel;
import com.novell.application.zenworks.ted.util.TEDChannelListFacade;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.application.zenworks.ted.util.TEDSubscriber;
import com.novell.application.zenworks.ted.util.TEDSubscriberNode;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Page used for viewing and modifying the channels for a Subscriber object.
 */
public final class TransceiverChannelsPage extends AdminPage implements ActionListener, 
																	   MouseListener,
																	   ListSelectionListener,
																	   KeyListener
{
	/**
	 * Set whenever the channel list or an active flag changes; saveData writes nothing while it is
	 * false.
	 */
	private boolean isModified = false;
	/**
	 * Channels added through this page; a non-empty list makes saveData post a certificate update
	 * event.
	 */
	private Vector addedNodes;
	
	private JButton detailsButton;		 // Show channel details
	private JButton addButton;			 // Add channels 
	private JButton deleteButton;		 // Delete selected channels
	private ActiveChannelsTable table;	 // Table of channels
	private Rights rights[];		  	 // Channels rights
	private TEDSubscriber subscriber; 	 // What we are working with
	

   /**
    * Constructor
    */
	public TransceiverChannelsPage(InitSnapinInfo info, 
									AdminPageSnapin pageSnapin,
									NSObject nsObj)
	{
		super(info, pageSnapin, nsObj);
		addedNodes = new Vector(5);
	}

   //-------------------------------------------------------
   // Public Methods
   //-------------------------------------------------------
	
	/**
   	 * Causes the controls in this page to be shown.
   	 */
	public void setActive(boolean active)
	{
		super.setActive(active);
		// The table exists only after layoutControls, so the page must be laid out before it is
		// activated.
		table.requestFocus();
	}

   /**
    * Handle button pressed
	*/
	public void actionPerformed(ActionEvent e)
	{
		Object obj = e.getSource() ;
		
		// If a button then get the source else get the action command (key)...
		if ( obj == addButton || (e.getActionCommand().equals("ADD") && table.isEnabled()) )
		{
			addPressed();
		}
		// Delete the selected rows.
		else if ( obj == deleteButton || (e.getActionCommand().equals("DELETE") && table.isEnabled()) )
		{
			deletePressed();
		}
		// Show details of selected channel.
		else if ( obj == detailsButton )
		{
			detailsPressed();
		}
		// This is a separate if, not part of the chain above, so F5 is checked on every action.
		if ( e.getActionCommand().equals("REFRESH") )
			readData();
			
		// Update the buttons.
		updateButtonStates();	
	}
	
	
   /**
	* Return handled attribute names
	*/
	public String[] getHandledAttributeNames()
	{
		return new String[] {"zentedChannelList"};
	}
	
   /**
    * Checks the rights for this page.
	*/
	protected void checkRights() throws SPIException
	{
        // layoutControls reads rights[0], so this must fill rights before the controls are built.
        // Index 0 matches "zentedChannelList", the only handled attribute.
        ObjectEntry oe = super.nsObj.getObjectEntry();
        NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
        rights = ns.getPropertyEffectiveRights(oe,
				((AuthenticationNamespace)ns).getAuthenticatedIdentity(oe),
				getHandledAttributeNames());
	}
	
   /**
	* Layout all the controls. 
	*/
	protected void layoutControls()
	{
		this.setLayout(new BorderLayout());
		
		// Create the table.
		table = new ActiveChannelsTable();
		table.addMouseListener(this);
		table.addListSelectionListener(this);
		table.addKeyListener(this);
		JScrollPane scroll = new JScrollPane(table);
		scroll.getViewport().setBackground(UIManager.getColor("Table.background"));
		// Add label for the table.
		JLabel label = new JLabel();
		Loc.setText(label, scroll, TEDSnapins.getString("&channelsKey"));
		this.add(label, BorderLayout.NORTH);		
		this.add(scroll, BorderLayout.CENTER);

		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		
		JPanel buttonPanel = new JPanel( new GridLayout(1, 3, 5, 0) );
		// Create the details button
		detailsButton = new JButton();
		Loc.setText(detailsButton, TEDSnapins.getString("detailsKey"));
		detailsButton.addActionListener(this);
		buttonPanel.add(detailsButton);
		// Create the add button
		addButton = new JButton();
		Loc.setText(addButton, TEDSnapins.getString("addKey"));
		addButton.addActionListener(this);
		buttonPanel.add(addButton);
		// Create the delete button
		deleteButton = new JButton();
		Loc.setText(deleteButton, TEDSnapins.getString("deleteKey"));
		deleteButton.addActionListener(this);
		buttonPanel.add(deleteButton);
		panel.add(buttonPanel);
		this.add(panel, BorderLayout.SOUTH);	
		
		// If the user does not have rights to modify, then disable 
		// the table and the add and delete buttons.
		if (!((NDSPropertyRights)rights[0]).canModify() )
		{
			table.setEnabled(false);
			label.setEnabled(false);
			addButton.setEnabled(false);
			deleteButton.setEnabled(false);
		}
		// These bindings fire while focus is anywhere inside the page, not only in the table.
		registerKeyboardAction(this, "ADD", 
			KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);	
		registerKeyboardAction(this, "DELETE", 
			KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);	
		registerKeyboardAction(this, "REFRESH", 
			KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);	
	}
	
   /**
	* The info Page needs to be notified of external update events
	*/
	public void externalUpdate(ObjectEntry oe)
	{
		// Replaces the entry for a changed channel with a new facade built from the updated entry,
		// keeping its position, level and interval. Entries are matched by unrooted name, so the
		// same object matches even when it was reached through another tree root.
		int index = 0;
		
		TEDChannelListFacade listFacade = null;
		Vector allNodes = table.getAllNodes();
		NDSNamespace ns = 
			(NDSNamespace)oe.getObjectType().getNamespace();

		for (int i = 0; i < allNodes.size(); i++)
		{
			if (ns.getUnrootedName(((TEDObject)((TEDChannelListFacade)
				(allNodes.elementAt(i))).getChannel()).getObjectEntry()).equals(
				ns.getUnrootedName(oe)))
			{
				listFacade = (TEDChannelListFacade)allNodes.elementAt(i);
				index = i;
				table.removeNode(i);
			}
		}
		if (listFacade != null)
		{
			TEDChannelListFacade lf = new TEDChannelListFacade(
					new TEDChannel(oe), listFacade.getLevel(),
					listFacade.getInterval());
			table.insertNodeAt(lf, index);
		}
	}

   /**
    * Refresh the data on screen from the directory
    */	
	protected void readData()
	{
		// Remove all the nodes in the table.
		table.removeAllNodes();
		addedNodes.removeAllElements();
		// Created once and reused by saveData and updateTEDObjects, which need readData to have
		// run first.
		if ( subscriber == null )
			subscriber = new TEDSubscriber(super.nsObj);
		
		try
		{
			TEDChannelListFacade[] chan = subscriber.getChannels();
			if (chan != null)
			{
				Vector activeNodes = new Vector(chan.length);
				for (int i = 0; i < chan.length; i++ )
					activeNodes.addElement(chan[i]);
				// Add the nodes.
				table.addNodes(activeNodes);
			}
		}
		catch (SPIException spiE)
		{ 
			new NSPIExceptionMsgBox(super.shell, spiE,
					TEDSnapins.getString("errorReadingKey")).setVisible(true);
		}

		// Set the table to select the first item.
		if (table.getNumNodes() > 0)
			table.setSelected(0);
			
		// Update the buttons.
		updateButtonStates();
		// A reload, including F5, drops unsaved edits, so the flag is cleared after the table is
		// refilled.
		isModified = false;
	}
	
   /**
	* Save the page data to the directory
	*/
	public boolean saveData()
	{
		if (isModified)
		{
			// Create an array of TEDChannel List facades from the vector.
			Vector allNodes = table.getAllNodes();
			// The whole table is written back as the new channel list, not just the changes.
			TEDChannelListFacade[] nodes = new TEDChannelListFacade[allNodes.size()];
			allNodes.copyInto(nodes);
			
			try 
			{
				// Set the channels.
				subscriber.setChannels(nodes);
			
				addedNodes.retainAll(allNodes);
				if (addedNodes.size() > 0)
				{ // Post a certificate update event.
					Vector entries = new Vector(1);
					entries.addElement(((TEDObject)subscriber).getObjectEntry());
	
					super.shell.postSnapinEvent(new CertificateUpdateEvent(super.propertyBook, 
																			 entries));
					addedNodes.removeAllElements();
				}
			}
			catch(SPIException e)
			{
				new NSPIExceptionMsgBox(super.shell, e,
					TEDSnapins.getString("errorWritingKey")).setVisible(true);
				// isModified stays true, so a later save tries the write again.
				return false;
			}
			catch(NamespaceException e)
			{
				// Namespace and creation failures are rethrown as unchecked AdminError, codes 0
				// and 1, rather than reported in a message box.
				throw new AdminError(0, this.getClass().getName());
			}
			catch(ComponentCreationException e)
			{
				throw new AdminError(1, this.getClass().getName());
			}
			isModified = false;
		}
		return true;
	}
	
   /**
	* Update the TED objects that this subscriber is pointing to
	*/
	public boolean updateTEDObjects()
	{
		try
		{
			subscriber.update();
		}
		catch(SPIException e)
		{
			new NSPIExceptionMsgBox(super.shell, e,
				TEDSnapins.getString("errorWritingKey")).setVisible(true);
			return false;
		}
		catch (SnapinVetoException sve)
		{
			NMsgBox msgBox = new NMsgBox(this,
									TEDSnapins.getString("informationKey"),
									TEDSnapins.getString("changesVetoedKey"),
									1);
			msgBox.show();
			return false;
		}
		return true;
	}

   //-------------------------------------------------------
   // Abstract Methods of MouseListener and KeyListener
   //-------------------------------------------------------

   /**
    * The Mouse Listener.
    */
	public void mousePressed(MouseEvent e)
	{
		// A double-click on the active column is ignored, so a quick double toggle does not open
		// details. Elsewhere the second press of a double-click opens details.
		if ( e.getClickCount() > 1 )
		{
			if (table.getSelectedColumn() == ActiveChannelsTable.COLUMN_ACTIVE)
				return;
			// Show details.
			detailsPressed();
		}
		else
		{
		   // Handle toggling the active state.
			if (table.getSelectedColumn() == ActiveChannelsTable.COLUMN_ACTIVE)
			{
				TEDChannelListFacade facade = table.getSelectedNodes()[0];
				try {
					// A channel that is itself inactive cannot be switched on or off for this
					// subscriber; only the subscriber's own flag is toggled.
					if (!facade.getChannel().isActive())
						return;
					int row = table.getSelectedRow();
					table.setActive(row, !facade.isActive());
					propertyBook.setModified(true, pageSnapin);
					isModified = true;
				} catch (SPIException spiex) {
				   new NSPIExceptionMsgBox(super.shell, spiex,
					   TEDSnapins.getString("errorWritingKey")).setVisible(true);
				}
			}
		}
	}
   /**
    * This is not used by the page.  It only uses pressed
    */
	public void mouseClicked(MouseEvent e)
	{}
	/**
	 * This is not used by the page.  It only uses pressed
	 */
	public void mouseEntered(MouseEvent e)
	{}
	/**
	 * This is not used by the page.  It only uses pressed
	 */
	public void mouseExited(MouseEvent e)
	{}
	/**
	 * This is not used by the page.  It only uses pressed
	 */
	public void mouseReleased(MouseEvent e)
	{}
	
   /**
    * The Key Listener events.
    */
	public void keyPressed(KeyEvent e)
	{		
		int key = e.getKeyCode();
		// Enter shows details like a double-click, except in the active column.
		if (key == KeyEvent.VK_ENTER)
		{
			if (table.getSelectedColumn() == ActiveChannelsTable.COLUMN_ACTIVE)
				return;
			// Show details.
			detailsPressed();
		}
		else if ( key == KeyEvent.VK_SPACE) 
		{
			if (table.getSelectedRows().length == 0)
				return;
			// Handle toggling the active state.
			TEDChannelListFacade facade = table.getSelectedNodes()[0];
			try {
				if (!facade.getChannel().isActive())
					return;
				int row = table.getSelectedRow();
				table.setActive(row, !facade.isActive());
				propertyBook.setModified(true, pageSnapin);
				isModified = true;
			} catch (SPIException spiex) {
			   new NSPIExceptionMsgBox(super.shell, spiex,
					TEDSnapins.getString("errorWritingKey")).setVisible(true);
			}
		}
	}

	/**
	 * This is not used by the page.  It only uses pressed
	 */
	public void keyReleased(KeyEvent e)
	{}
	
	/**
	 * This is not used by the page.  It only uses pressed
	 */
	public void keyTyped(KeyEvent e)
	{}

   /**
    * Handle the selection event
    */
	public void valueChanged(ListSelectionEvent e)
	{
		// Update the buttons.
		updateButtonStates();
	}
	
   /**
    * Sets the button states once the selection changes.
    */
	private void updateButtonStates()
	{
		// Details needs exactly one selected row; delete needs at least one. Add is not touched
		// here, so its rights-based state stays.
		if (table.getSelectedRows().length > 0)
		{
			if (table.getSelectedRows().length > 1)
				detailsButton.setEnabled(false);
			else
				detailsButton.setEnabled(true);
			deleteButton.setEnabled(true);
		}
		else
		{
			detailsButton.setEnabled(false);
			deleteButton.setEnabled(false);
		}
	}

   /**
    * Details pressed
    */
	private void detailsPressed()
	{
		TEDChannelListFacade[] channels = table.getSelectedNodes();
		// Only the first selected channel is shown.
		if (channels != null)
			super.shell.showDetails( new DefaultObjectEntryCollection(((TEDObject)channels[0].getChannel()).getObjectEntry()), false);			
	}
	
   /**
    * Add the selected channels to the list.
    */
	private void addPressed()
	{
		ObjectEntry target = super.nsObj.getObjectEntry();
		// The selector starts browsing in the object's own container, or in its parent when the
		// object is not a container.
		if( !target.getObjectType().isContainer() )
		{
			target = target.getParent();
		}
		ObjectEntrySelector oes = new ObjectEntrySelector( super.shell.getShellFrame(), target);
		// Only objects of class zentedChannel2 can be picked.
		oes.setFilter("", new String[] {"zentedChannel2"});
		oes.setSelectionMode(2);
		oes.setDialogMode(2);
		oes.setCollectionMode(2);
		oes.show();
		
		// Set the focus back to the table
		table.requestFocus();

		ObjectEntry[] entries = oes.getSelectedObjectEntries();
		
		if (entries != null)
		{
			for (int i = 0; i < entries.length; i++)
			{	
				// Channels already listed are skipped; new ones start active.
				if (!contains(entries[i]))
				{
					TEDChannelListFacade entry = 
						new TEDChannelListFacade(new TEDChannel(entries[i]));
					entry.setActive(true);
					table.addNode(entry);
					addedNodes.addElement(entry);
				}
			}
			
			// If any channels were selected...
			if (entries.length > 0)
			{
				// Tell the notebook there have been changes.
				propertyBook.setModified(true, pageSnapin);
				isModified = true;
			}
			
			// Set the table to select the last item.
			table.setSelected(table.getNumNodes() - 1);
		}

		fixFocus();
	}
	
   /**
    * Delete the selected items
    */
	private void deletePressed()
	{
		int[] rows = table.getSelectedRows();
		
		// Save the row
		int row = 0;
		// Delete each of the selected rows.
		for (int i = rows.length -1; i >= 0; i--)
		{
			table.removeNode(rows[i]);
			row = rows[i];
		}
		
		// The selection moves to the row above the lowest deleted one, e.g. deleting rows {2, 5}
		// selects row 1. Deleting row 0 leaves nothing selected.
		if (row > 0)
			table.getSelectionModel().setSelectionInterval(row  - 1, row  - 1);
		// Tell the notebook there have been changes.
		propertyBook.setModified(true, pageSnapin);
		isModified = true;
	}
	
   /**
	* Returns true if the channels is already in the list
	*/
	private boolean contains(ObjectEntry oe)
	{
		boolean found = false;
		Vector allNodes = table.getAllNodes();
		NDSNamespace ns = 
			(NDSNamespace)oe.getObjectType().getNamespace();

		for (int i = 0; i < allNodes.size(); i++)
		{
			if (ns.getUnrootedName(((TEDObject)((TEDChannelListFacade)
				(allNodes.elementAt(i))).getChannel()).getObjectEntry()).equals(
				ns.getUnrootedName(oe)))
			{
				found = true;
				break;
			}
		}
		return found;
	}
}
