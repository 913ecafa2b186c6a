package com.novell.admin.rbs.snapins;

import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.rbs.RBSAssociation;
import com.novell.admin.rbs.RBSRole;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class represents the add page for the wizard interface
 * allowing a user to add several objects that will get associated
 * to one or more roles in the NDS tree.  This class presents a
 * list of selected objects and allows the administrator to add more
 * objects, as well as delete objects.
 */
public class AssociateAddPage extends NWizardPage
							  implements ActionListener
{
	/** The shell for this wizard */
	private Shell shell;
	/** The list of all objects to be associated */
	private NList list;
	/** Add button */
	private JButton addButton;
	/** Delete button */
	private JButton deleteButton;
	/** Classes shown in the object selector */
	private String[] filter;
	/** The top level ObjectEntry to work with */
	private ObjectEntry oe;
	/** The namespace of the ObjectEntry */
	private NDSNamespace ns;
	/** The Data Model with all information */
	private AssociateWizardDataModel model;
	/** The type of association (either by role or user) */
	private int type;

	/** 
	 * The data structure that holds each object to be
	 * added by the administrator
	 */
	private class ObjectEntryNode extends NListNode
	{
		/** The page this node belongs to */
		private AssociateAddPage page;
		/** The ObjectEntry of this node */
		private ObjectEntry oe;
		
		/** 
		 * Constructor
		 * @param page The Add page associated with the node.
		 * @param oe The object entry to add to the list.
		 */
		public ObjectEntryNode(AssociateAddPage page, ObjectEntry oe)
		{
			super();
			this.page = page;
			this.oe = oe;
			// The label uses page.ns, so the page's namespace must be set before any node is
			// created. The icon is looked up by the object type name plus ".gif".
			setText(page.ns.getUnrootedName(this.oe));
			setIcon(uicommon.getImageIcon(
				this.oe.getObjectType().getName() + ".gif"));
		}
		
		/**
		 * Get the ObjectEntry associated with this node.
		 * @return ObjectEntry The object entry whose name is represented by this node.
		 */
		public ObjectEntry getObjectEntry()
		{
			return oe;
		}
	}

	/**
	 * Constructor
	 * @param NWizard The wizard that will house this page.
	 * @param Shell The shell that holds the main window.
	 * @param String[] The filter to give to the object selector (the classes
	 *				   that can be selected).
	 * @param ObjectEntry The object we are currently working with (it will either
	 *					  be a container (for associating a role with objects) or
	 *					  a NDS object (for associating an object with roles).
	 * @param AssociateWizardDataModel The Model that holds all of the information
	 *								   entered on this page and the pages before it.
	 * @param int Whether we are working in an associate by object or associate by
	 *			  role mode of operation.
	 */
	public AssociateAddPage(NWizard wiz, Shell shell, String[] filter,
				   ObjectEntry oe,
				   AssociateWizardDataModel model, int type)
	{
		super(wiz);
		this.shell = shell;
		this.filter = filter;
		this.oe = oe;
		// The namespace comes from oe, so oe must not be null.
		this.ns = (NDSNamespace) this.oe.getObjectType().getNamespace();
		this.model = model;
		this.type = type;

		// Set the layout
		setLayout(new BorderLayout(0,10));

		NWrapLabel intro = new NWrapLabel("Add the object to associate.", false);
		NWrapLabel comments = new NWrapLabel("To continue, click next.", true);

		add(intro, BorderLayout.NORTH);
		add(comments, BorderLayout.SOUTH);

		// The panel to hold the main components
		JPanel mainPanel = new JPanel(new BorderLayout(10, 1));
		// The list of objects to be added
		list = new NList();
		// Add list to the main panel.
		mainPanel.add(list, BorderLayout.CENTER);
		// Add the label to the main panel.
		mainPanel.add(new JLabel("Object to associate:"), BorderLayout.NORTH);

		// Create the Add button.
		addButton = new JButton("Add...");
		addButton.addActionListener(this);
		// Create the Delete button.
		deleteButton = new JButton("Delete");
		deleteButton.addActionListener(this);
		// The panel for holding the right side buttons
		JPanel panelButton = new JPanel(new NVerticalFlowLayout(true, 5));

		// Add both buttons to the button panel.
		panelButton.add(addButton, "Center");
		panelButton.add(deleteButton, "Center");
		// Add the buttons panel to the main panel.
		mainPanel.add(panelButton, BorderLayout.EAST);

		// Add the mainPanel to the overall panel.
		add(mainPanel, BorderLayout.CENTER); 
		// Set the names so we can have a hotkey.
		list.setName("List");
		addButton.setName("Add");
		deleteButton.setName("Delete");
	}

	/**
	 * Called when the page is activated.
	 */
	public int onActivate(int direction)
	{
		// Determine which buttons should be enabled.
		enableButtons();
		// Return the proper page to show.
		return super.onActivate(direction);
	}

	/**
	 * Handles help.
	 */
	public void help()
	{
		shell.launchHelp("", "");
	}

	/**
	 * Enables and disables the buttons depending on the 
	 * data in the table.
	 */
	public void enableButtons()
	{
		// Delete is available whenever the list holds entries and removes the selected one.
		// Next stays off until the list holds at least one object, so nextPage never runs on an empty list.
		if (list.getNumNodes() > 0)
		{
			deleteButton.setEnabled(true);
		}
		else
		{
			deleteButton.setEnabled(false);
		}
		if (list.getNumNodes() > 0)
		{
			super.wizard.setNextButton(true);
		}
		else
		{
			super.wizard.setNextButton(false);
		}
	}

	/**
	 * Handles button events.
	 * @param ActionEvent The ActionEvent that triggered this method.
	 */
	public void actionPerformed(ActionEvent ae)
	{
		// Any source other than the Add button is treated as Delete.
		if (ae.getSource() == addButton)
		{
			// Build the selector
			ObjectEntry oe = this.oe;
			// If the object is not a container, start
			// from its parent container.
			if (oe.getObjectType().isContainer() == false)
				oe = oe.getParent();
	
			ObjectEntrySelector ors =
				new ObjectEntrySelector(super.wizard.getWizardParent(), oe, "", filter);
			ors.setSelectionMode(2);
			ors.setDialogMode(2);
			ors.setContextNavigationMode(2);
			ors.show();

			// Selections are read as soon as show() returns. Entries already in the list are not
			// filtered out, so duplicates can be added.
			ObjectEntry[] ors_selections = ors.getSelectedObjectEntries();
			if (ors_selections != null)
			{
				// Iterate through all selected objects
				for(int i=0; i < ors_selections.length; i++)
				{	
					// Add the selected object to the list.
					list.addNode(new ObjectEntryNode(this, ors_selections[i]));
				}
			}
		}
		else
		{
			// Remove the selected object
			if (list.getNumSelectedNodes() != 0)
				list.removeNode(list.getSelectedNode());
		}
		// Enable/Disable buttons as necessary.
		enableButtons();
	}
	
	/**
	 * Puts all of the associations into the data model
	 * and then continues.
	 * @return int The page we want to go to next.
	 */
	public int nextPage()
	{
		// A record of all of the NListNode objects.
		NListNode[] nodes = list.getNodes();
		// Clear out all of the nodes in the model.
		model.removeAllNodes();
		// The model is cleared and rebuilt from the list on every Next, so going back and forward
		// again does not duplicate entries. Type 0 treats each entry as a role; any other type
		// treats it as the associated object. Only that one side of each association is set here.
		for (int i = 0; i < nodes.length; i++)
		{
			// Create a new association.
			RBSAssociation assc = new RBSAssociation();
			// Depending on which way we are associating (either
			// by object or roles)...
			if (type == 0)
			{
				// Specify the role associated with the
				// node.
				assc.setRole(new RBSRole(
					((ObjectEntryNode)nodes[i]).getObjectEntry()));
			}
			else
			{
				// Specify the object associated with
				// the role.
				assc.setObject(((ObjectEntryNode)nodes[i]).getObjectEntry());
			}
			// Add the node to the model.
			model.addNode(assc);
		}
		// Allow the page to proceed.
		return super.nextPage();
	}
}
