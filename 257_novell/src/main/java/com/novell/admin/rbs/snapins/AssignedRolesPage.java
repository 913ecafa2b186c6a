package com.novell.admin.rbs.snapins;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.DefaultClassDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.admin.rbs.RBSAssociatedObject;
import com.novell.admin.rbs.RBSAssociation;
import com.novell.admin.rbs.RBSEvent;
import com.novell.admin.rbs.RBSException;
import com.novell.admin.rbs.RBSRole;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * AssignedRolesPage panel 
 *
 */
public final class AssignedRolesPage extends AdminPage implements
										ActionListener,
							 			ListSelectionListener,
							 			MouseListener
{
	/** Add Button */
	private JButton addButton;
	/** Remove Button */
	private JButton removeButton;
	/** Scope Button */
	private JButton scopeButton;
	/** Details Button */
	private JButton detailsButton;
	/** NDS Rights of the given Users */
	private Rights[] rights;
	/** Database Transaction Change List */
	private Vector changeVector;
	/** Assigned Roles table */
	private AssociationTable roleTable;
	/** Associated object to be operated upon */
	private RBSAssociatedObject asscObj;
	
	/** Construct a new AssignedRolesPanel */
	public AssignedRolesPage(InitSnapinInfo info,
				AdminPageSnapin snapin, NSObject object)
	{
		// The ns field initializer below reads super.nsObj, so it runs after super() returns and
		// before the next line; the super constructor must already have set nsObj.
		super(info, snapin, object);
		changeVector = new Vector(5);
		
		// All reads and writes of role associations go through this wrapper of the page's object.
		asscObj = new RBSAssociatedObject(super.nsObj);
	}
	
	/** NDS namespace to modify */
	private NDSNamespace ns = (NDSNamespace) super.nsObj.
					getObjectEntry().getObjectType().getNamespace();

	/**
	 * Called when a button is pressed.  Handles the add, delete, 
	 * scope, and details buttons.
	 */
	public void actionPerformed(ActionEvent ae)
	{
		// Both button clicks and the Insert/Delete accelerators registered in layoutControls
		// arrive here. Accelerators come with this page as source, so only their "ADD" or "DELETE"
		// action command identifies them.
		Object source = ae.getSource();

		if ((source == addButton) ||
			(ae.getActionCommand().equals("ADD") && addButton.isEnabled()))
		{
			addPressed();
		}
		else if ((source == removeButton) ||
			(ae.getActionCommand().equals("DELETE") && removeButton.isEnabled()))
		{
			deletePressed();
		}
		else if (source == detailsButton)
		{
			detailsPressed();
		}
		else if (source == scopeButton)
		{
			scopePressed();
		}
		// Every handled action can add, remove or reselect rows, so button states are recomputed
		// afterwards.
		updateButtonStates();
	}

	/**
	 * Called when a value is selected in the table.
	 */
	public void valueChanged(ListSelectionEvent se)
	{
		updateButtonStates();
	}
	
	/**
	 * Closes the panel.
	 * @return true if the panel is valid;  otherwise false.
	 */
	public boolean killActive()
	{
		// Leaving the page is refused while the table is not valid. The error is shown and the
		// page stays active.
		if (roleTable.isTableValid(1) != true)
		{
			roleTable.displayError();
			return false;
		}
		
		return super.killActive();
	}
	
	/** Update button states based on current data */
	private void updateButtonStates()
	{
		// Remove and Scope need a selected row. Details is off in the inherit column because
		// detailsPressed acts only on the scope and role columns.
		if ((roleTable.getRowCount() > 0) &&
			(roleTable.getSelectedRow() != -1) &&
			((NDSPropertyRights)rights[0]).canModify())
		{
			removeButton.setEnabled(true);
			scopeButton.setEnabled(true);
			
			int col = roleTable.getSelectedColumn();
			if (col != AssociationTable.COLUMN_INHERIT)
				detailsButton.setEnabled(true);
			else
				detailsButton.setEnabled(false);
		}
		else
		{
			removeButton.setEnabled(false);
			scopeButton.setEnabled(false);
			detailsButton.setEnabled(false);
		}
	}
	
	/** Add a role association to the object */
	private void addPressed()
	{
		// The selector starts at the object's container when the object itself is a leaf.
		ObjectEntry oe = super.nsObj.getObjectEntry();
		if (oe.getObjectType().isContainer() == false)
			oe = oe.getParent();

		// Only RBS:Role objects can be picked.
		String[] filter = new String[1];
		filter[0] = "RBS:Role";
		ObjectEntrySelector ors = new ObjectEntrySelector(super.parentFrame,
			oe,
			"",
			filter);
		ors.setSelectionMode(2);
		ors.setDialogMode(2);
		ors.setContextNavigationMode(2);
		ors.show();
		// Get focus back on control console after osPanel disappears
		fixFocus();
		// Selections are read right after show(), so this relies on show() returning only once the
		// dialog has closed. A null result leaves the table and change list untouched.
		ObjectEntry[] ors_selections = ors.getSelectedObjectEntries();
		if (ors_selections != null)
		{
			// Each chosen role becomes a new association with no scope, queued as change type 0,
			// which saveData applies as an add.
			for(int i=0; i < ors_selections.length; i++)
			{
				//Create an association object that will hold all the
				//information (by default, a new Assigned Roles object
				//will have no scopes)
				RBSAssociation assc = new RBSAssociation();
				assc.setObject(super.nsObj.getObjectEntry());
				RBSRole role = new RBSRole(ors_selections[i]);
				assc.setRole(role);

				// Add and display the new row to the table
				roleTable.addNode(assc);
				// Add the row to the change vector
				changeVector.addElement(new ChangeNode(0, assc, null));
			}
			//Determine whether user is allowed to save page
			boolean saveable = 
				roleTable.isTableValid(1);
			//Enable/Disable Apply button 
			super.propertyBook.setModified(saveable, super.pageSnapin);
			// Selection moves to the first row, not to the rows just added.
			roleTable.getSelectionModel().setSelectionInterval(0,0);
		}
	}

	/** Delete one or more selected role associations */
	private void deletePressed()
	{
		// Rows are removed from the highest selected index down, so each removal leaves the
		// indexes still waiting to be removed unchanged. This assumes getSelectedRows returns them
		// in ascending order.
		int rows[] = roleTable.getSelectedRows();
		int length = rows.length - 1;

		int lastSelectedIndex = 0;
		for(int i = length; i >= 0; i--)
		{
			//Get the association so that we can add it to the change vector
			RBSAssociation assc = roleTable.getNodeAt(rows[i]);
			// Type 0 is an add, type 1 is a delete and any other type is a modify.
			changeVector.addElement(new ChangeNode(1, assc, null));

			// Remove association from table
			roleTable.removeNode(rows[i]);

			// After the loop this holds the lowest selected row. Deleting rows 3 and 5 selects row
			// 2. If row 0 was included, or nothing was selected, no row is selected.
			lastSelectedIndex = rows[i];
		}
		if (lastSelectedIndex > 0)
		{
			roleTable.getSelectionModel().setSelectionInterval(
				lastSelectedIndex - 1,
				lastSelectedIndex - 1);
		}

		//Determine whether user is allowed to save page
		boolean saveable = 
			roleTable.isTableValid(1);
		//Enable/Disable Apply button
		super.propertyBook.setModified(saveable, super.pageSnapin);
	}

	/** Set a scope for one or more selected role associations */
	private void scopePressed()
	{
		// The selected rows are captured before the dialog opens. Later inserts shift rows below
		// them.
		int rows[] = roleTable.getSelectedRows();

		ObjectEntry oe = super.nsObj.getObjectEntry();
		if (oe.getObjectType().isContainer() == false)
			oe = oe.getParent();

		// Allowed scope classes are every container class followed by every class inheriting from
		// RBS:External Scope. A class matching both appears twice.
		Vector filterVector = new Vector(5);
		try
		{
			SchemaDefinition sd =
				((AdminNamespace)ns).getSchemaDefinition(super.nsObj.
										getObjectEntry());
			ClassDefinition[] classDefs = sd.getClassDefinitions();
			for (int i = 0; i < classDefs.length; i++)
			{
				if (classDefs[i].isContainer() == true)
				{
					filterVector.addElement(classDefs[i].getName());
				}
			}
			for (int i = 0; i < classDefs.length; i++)
			{
				NDSClassDefinition cDef =
					(NDSClassDefinition) sd.getClassDefinition(
										classDefs[i].getName());
				if (cDef.isInheritedFrom("RBS:External Scope") == true)
				{
					filterVector.addElement(
							((DefaultClassDefinition)cDef).getName());
				}
			}
		}
		catch (SPIException spie)
		{
			// After a schema read error the selector still opens, using whatever classes were
			// gathered before the failure, possibly none.
			NSPIExceptionMsgBox spiemb = new NSPIExceptionMsgBox(super.
								shell, spie);
			spiemb.setVisible(true);
		}
		catch (NamespaceException nse)
		{
			// A namespace failure becomes an unchecked AdminError that leaves this handler.
			throw new AdminError(2,this.getClass().getName());
		}
		String[] filter = new String[filterVector.size()];
		filterVector.copyInto((Object []) filter);

		ObjectEntrySelector ors = new ObjectEntrySelector(super.parentFrame,
			oe,
			"",
			filter);
		// Lets the tree root itself be picked as a scope.
		ors.setRootSelectable(true);
		ors.setSelectionMode(2);
		ors.setDialogMode(2);
		ors.setContextNavigationMode(2);
		ors.show();
		// Get focus back on control console after osPanel disappears
		fixFocus();
		ObjectEntry[] ors_selections = ors.getSelectedObjectEntries();
		if (ors_selections != null)
		{
			// For each selected row, the first chosen scope replaces that row's scope, and each
			// further scope j inserts a copy with the same role at row + j. Rows are walked
			// bottom-up so inserts never move a row still to be handled. Example: rows {1,4} with
			// scopes A, B, C gives row 4 = A with new rows 5 and 6, then row 1 = A with new rows 2
			// and 3. The old row 4 ends at 6.
			int length = rows.length;

			for(int i = length - 1; i >= 0; i--)
			{
				RBSRole role = null;

				for(int j = 0; j < ors_selections.length; j++)
				{
					// A modify is queued only when the row already had a scope. The table is
					// changed before the copy is built, so the copy reads getPreviousScope() after
					// the change.
					if (j == 0)
					{
						// Get old node
						RBSAssociation oldAssc = roleTable.getNodeAt(rows[i]);

						// See if a scope already exists
						if (oldAssc.getScope() != null)
						{
							// Set the new scope
							roleTable.changeNodeScopeAt(ors_selections[j],
									rows[i]);
							// Create a node that keeps the previous scope
							RBSAssociation newAssc = new RBSAssociation(
									oldAssc.getObject(),
									oldAssc.getRole(),
									oldAssc.getPreviousScope(),
									oldAssc.getIndex(),
									oldAssc.isInherited());

							changeVector.addElement(new ChangeNode(
								2, oldAssc, newAssc));
						}
						else
						{
							// Set the new scope
							roleTable.changeNodeScopeAt(ors_selections[j],
									rows[i]);
						}
						// Kept so the rows inserted for later scopes carry the same role as the
						// row they came from.
						role = oldAssc.getRole();
					}
					else
					{	
						// Associate this object with the scopes selected
						RBSAssociation assc = new RBSAssociation();
						// Each extra scope creates a new association, queued as an add.
						assc.setObject(super.nsObj.getObjectEntry());
						assc.setRole(role);
							
						// Add and display the new row to the panel
						roleTable.insertNodeAt(assc, rows[i] + j);

						// Display the new object scope according to the format
						roleTable.changeNodeScopeAt(ors_selections[j], rows[i] + j);
						// Add the row to the change vector
						changeVector.addElement(new ChangeNode(
							0, assc, null));
					}
				}
			}
			//Determine whether user is allowed to save page
			boolean saveable =
				roleTable.isTableValid(1);
			//Enable/Disable Apply button
			super.propertyBook.setModified(saveable, super.pageSnapin);
		}
	}

	/** Display the details of a selected row */
	private void detailsPressed()
	{
		RBSAssociation assc = roleTable.getSelectedNode();
		// Only the scope and role columns open details. In any other column nothing happens.
		if (roleTable.getSelectedColumn() == AssociationTable.COLUMN_SCOPE)
		{
			super.shell.showDetails(new DefaultObjectEntryCollection(
				assc.getScope()), false);
		}
		else if (roleTable.getSelectedColumn() ==
				 AssociationTable.COLUMN_ROLE_OR_OBJECT)
		{
			super.shell.showDetails(new DefaultObjectEntryCollection(
				assc.getRole().getObjectEntry()), false);
		}
	}
	
	/**
	 * Layout components
	 */
	protected void layoutControls()
	{
		setLayout(new BorderLayout(10, 0));

		// The panel with the operands
		JPanel operandsPanel = new JPanel(new BorderLayout());
		operandsPanel.setBackground(Color.white);
		
		//Create the table for the panel
		roleTable = new AssociationTable( ns, 0);
		// Multiple selection is needed because delete and scope act on every selected row.
		roleTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		roleTable.addListSelectionListener(this);
		// The mouse listener handles double-click details and toggling the inherit column.
		roleTable.addMouseListener(this);
		
		JScrollPane sp = new JScrollPane(roleTable);
		operandsPanel.add(sp, BorderLayout.CENTER);
		this.add(operandsPanel, BorderLayout.CENTER);
		
		//create the buttons to go on the panel
		addButton = new JButton();
		Loc.setText(addButton, rbs.getString("addBtn"));
		removeButton = new JButton();
		Loc.setText(removeButton, rbs.getString("deleteBtn"));
		scopeButton = new JButton();
		Loc.setText(scopeButton, rbs.getString("scopeBtn"));
		detailsButton = new JButton();
		Loc.setText(detailsButton, rbs.getString("detailsBtn"));
		
		// Disable if user doesn't have sufficient rights
		if (((NDSPropertyRights)rights[0]).canModify() != true)
		{
			addButton.setEnabled(false);
			removeButton.setEnabled(false);
			scopeButton.setEnabled(false);
			detailsButton.setEnabled(false);
		}

		//register as the listener for button events
		addButton.addActionListener(this);
		removeButton.addActionListener(this);
		scopeButton.addActionListener(this);
		detailsButton.addActionListener(this);
		
		//name the components for keyboard focus
		addButton.setName("Add");
		removeButton.setName("Remove");
		scopeButton.setName("Scope");
		detailsButton.setName("Details");
		
		//add components to the panel
		JPanel buttonPanel = new JPanel(new NVerticalFlowLayout(true, 5));
		buttonPanel.add(addButton, "Center");
		buttonPanel.add(removeButton, "Center");
		buttonPanel.add(scopeButton, "Center");
		buttonPanel.add(detailsButton, "Center");
		
		// Register accelerator keys with page
		this.registerKeyboardAction(this, "ADD",
			KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0), WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		this.registerKeyboardAction(this, "DELETE",
			KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		add(buttonPanel, BorderLayout.EAST);
	}

	/**
	 * @return A String [] with all of the schema attributes that this 
	 * page depends on.
	 */
	public String[] getHandledAttributeNames()
	{
		// checkRights requests rights for exactly these names, so layoutControls reading rights[0]
		// depends on this order.
		String handledSchemas[] = new String[1];
		handledSchemas[0] = "RBS:Assigned Roles";
		return handledSchemas;
	}
	
	/**
	 * Look at the effective rights for the object we are administering.
	 * @throws SPIException if there is an NDS error
	 */
	protected void checkRights() throws SPIException
	{
		ObjectEntry oe = super.nsObj.getObjectEntry();
		NDSNamespace ns = 
			(NDSNamespace) oe.getObjectType().getNamespace();

		// The namespace must implement both AdminNamespace and AuthenticationNamespace for these
		// casts.
		rights = ((AdminNamespace)ns).getPropertyEffectiveRights(oe,
				  ((AuthenticationNamespace)ns).getAuthenticatedIdentity(oe),
				  getHandledAttributeNames());
	}
		
	/**
	 * Read the direct role associations of the object into the table.
	 */
	protected void readData()
	{
		try
		{ 
			RBSAssociation[] assocs =
				asscObj.getDirectRoleAssociations();

			// A null result leaves the table as it was. Read errors are shown and the page
			// continues with its current rows.
			if (assocs != null)
			{
				// Create a vector to hold each association
				Vector assocVector = new Vector(assocs.length);
				// Fill a vector with all of the associations
				for (int i = 0; i < assocs.length; i++)
				{
					assocVector.addElement(assocs[i]);
				}
				roleTable.setNodes(assocVector);
				updateButtonStates();
			}
		}
		catch (SPIException spie)
		{
			NSPIExceptionMsgBox spiemb = 
				new NSPIExceptionMsgBox(super.shell, spie,
					rbs.getString("errorReadingKey"));
			spiemb.setVisible(true);
			fixFocus();
		}
		catch (RBSException rse)
		{
			NMsgBox msgBox = new NMsgBox(
				super.parentFrame, rbs.getString("error"),
				rse.getLocalizedMessage(),
				3);
			msgBox.setVisible(true);
			fixFocus();
		}
	}
	
	/**
	 * When the user presses apply or presses ok (and hits the apply
	 * button), this method gets called.
	 * @return true if successful, false otherwise
	 */
	public boolean saveData()
	{
		// Changes are applied in the order recorded, so an add followed by a delete of the same
		// row replays both. The list is cleared only after update() succeeds.
		try
		{
			//Only do changes if we need to.
			if (changeVector.size() > 0)
			{
				// Apply each recorded change
				for(int i = 0; i < changeVector.size(); i++)
				{
					ChangeNode node = (ChangeNode)(changeVector.elementAt(i));
					int type = node.getType();
					if (type == 0)
					{
						asscObj.addDirectRoleAssociations(
										new RBSAssociation[] {node.getNode()});
						
						//Post event to listeners for use by tabbed pages
						RBSEvent event = new RBSEvent(this,0,
													  node.getNode(),null);
						// Events are posted as each change is staged, before update() writes the
						// changes.
						super.shell.postSnapinEvent(event);
					}
					else if (type == 1)
					{
						asscObj.deleteDirectRoleAssociations(
										new RBSAssociation[] {node.getNode()});
						
						//Post event to listeners for use by tabbed pages
						RBSEvent event = new RBSEvent(this,1,
													  node.getNode(),null);
						super.shell.postSnapinEvent(event);
					}
					else
					{
						asscObj.modifyDirectRoleAssociations(
										new RBSAssociation[] {node.getNode()});
						
						//Post event to listeners for use by tabbed pages
						RBSEvent event = new RBSEvent(this,2,
													  node.getNode(),
													  node.getOldNode());
						super.shell.postSnapinEvent(event);
					}
				}
				
				asscObj.update();
				//Clean out the change vector;  saving is complete.
				changeVector.removeAllElements();
			}
		}
		catch (SPIException spie)
		{
			NSPIExceptionMsgBox spiemb = new NSPIExceptionMsgBox(
				super.shell, spie, rbs.getString("errorWritingKey"));
			spiemb.setVisible(true);
			fixFocus();
			return false;
		}
		catch (SnapinVetoException sve)
		{
			NMsgBox msgBox = new NMsgBox(super.parentFrame, rbs.
					getString("error"),
					rbs.getString("changesVetoedKey"),
					3);
			msgBox.setVisible(true);
			fixFocus();
			// A veto returns false so the page is not treated as saved.
			return false;
		}
		catch (NamespaceException nse)
		{
			throw new AdminError(0,this.getClass().getName());
		}
		return true;
	}

	/** Called when mouse button is pressed */
	public void mousePressed(MouseEvent me)
	{
		//Handle double clicking
		if (me.getClickCount() > 1)
		{
			// A double-click shows details and skips the inheritance toggle below.
			detailsPressed();
			return;
		}
	
		// A single press in the inherit column flips inheritance of the selected row and queues a
		// modify. External Scope associations are left unchanged.
		if (roleTable.getSelectedColumn() ==
			AssociationTable.COLUMN_INHERIT)
		{
			RBSAssociation assc = roleTable.getSelectedNode();
			try
			{
				// Make sure not to change the inheritance of
				// External Scope entry as it has been automatically
				// marked as noninheritable.
				if (assc.isExternalScope() != true)
				{
					int row = roleTable.getSelectedRow();
					// Change the state of the value
					roleTable.setInherited(row, !assc.isInherited());
					// Save the old information
					RBSAssociation newAssociation = new RBSAssociation(
							assc.getObject(),
							assc.getRole(),
							assc.getPreviousScope(),
							assc.getIndex(),
							!assc.isInherited());
					changeVector.addElement(new ChangeNode(
						2, assc, newAssociation));
					// Enable/Disable Apply button
					super.propertyBook.setModified(true, super.pageSnapin);
				}
			}
			catch (SPIException spie)
			{
				NSPIExceptionMsgBox spiemb = new NSPIExceptionMsgBox(
					super.shell, spie);
				spiemb.setVisible(true);
			}
			catch (NamespaceException nse)
			{
				throw new AdminError(2,this.getClass().getName());
			}
		}
		// Details shows one node only, so it is switched off whenever several rows are selected.
		if (roleTable.getSelectedRowCount() > 1)
		{
			detailsButton.setEnabled(false);
		}
		else
		{
			updateButtonStates();
		}
	}
	
	/** This implemention doesn't do anything */
	public void mouseClicked(MouseEvent me)
	{
	}

	/** This implemention doesn't do anything */
	public void mouseEntered(MouseEvent me)
	{
	}
	
	/** This implemention doesn't do anything */
	public void mouseExited(MouseEvent me)
	{
	}

	/** This implemention doesn't do anything */
	public void mouseReleased(MouseEvent me)
	{
	}
}
