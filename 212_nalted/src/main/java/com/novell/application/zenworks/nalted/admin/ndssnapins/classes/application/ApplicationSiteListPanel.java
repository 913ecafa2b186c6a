/*
 * A property-book page that shows and edits the multivalued distinguished-name attribute listing
 * an application object's site distribution objects. checkRights must run before layoutControls,
 * because both layoutControls and updateButtonStates read rights[0]. readData loads each attribute
 * value into the list as a node. Add (object selector), Create (wizard) and Delete change the
 * NList and the attrib field together: the attribute is created on its first value and deleted
 * from the object when its last value goes, and the page is marked modified. saveData itself
 * stores nothing.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.application;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ndssnapins.classes.shared.ValueComponentNode;
import com.novell.admin.ndssnapins.classes.shared.shared;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.console.widgets.NTextArea;
import com.novell.application.zenworks.nalted.admin.ndssnapins.classes.shared.MiscellaneousUtil;
import com.novell.application.zenworks.nalted.admin.ndssnapins.classes.sitedistribution.CreateSiteDistributionObjectWizard;
import com.novell.application.zenworks.nalted.admin.ndssnapins.classes.sitedistribution.SiteDistributionObject;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class ApplicationSiteListPanel extends AdminPage
	implements ActionListener, KeyListener, ListSelectionListener
{
	/**
	 * Holds either ValueComponentNodes built by readData or plain nodes added by name;
	 * deleteButtonPressed handles both kinds.
	 */
	private NList siteObjList;
	private JButton addButton;
	private JButton removeButton;
        private JButton createButton;
	private JButton editButton;
        /**
         * Null while the object has no site distribution attribute; whenever the page holds one it
         * is registered as a listener, and it unregisters before dropping it.
         */
        private NDSObjectAttribute attrib;
	private Shell shell;
	private ObjectEntry oe;
	private NDSNamespace ns;
	/**
	 * Filled by checkRights with one entry per name from getHandledAttributeNames, so index 0 is
	 * the site distribution list attribute.
	 */
	private Rights[] rights;

	public ApplicationSiteListPanel(InitSnapinInfo x_info,
		AdminPageSnapin snapin, NSObject object)
	{
		// Caches the object entry, its namespace (assumed to be NDS by the cast) and the shell for
		// the later lookups and dialogs.
		super(x_info, snapin, object);
		oe = object.getObjectEntry();
		ns = (NDSNamespace) oe.getObjectType().getNamespace();
		shell = x_info.getShell();
	}

	public void shutdownSnapin()
	{
		// Unregisters from the attribute before the base shutdown so the attribute stops notifying
		// this page.
		if (attrib != null)
			attrib.removePropertyChangeListener(this);

		super.shutdownSnapin();
	}

	public String[] getHandledAttributeNames()
	{
		return new String[] {AppConstants.ATTR_SITE_DISTRIBUTION_LIST};
	}

	protected void checkRights() throws SPIException
	{
		// The casts require the NDS namespace to also implement the authentication and admin
		// interfaces.
		ObjectEntry identityOE = ((AuthenticationNamespace) ns).
			getAuthenticatedIdentity(oe);

		rights = ((AdminNamespace) ns).
			getPropertyEffectiveRights(oe, identityOE,
			getHandledAttributeNames());
	}

	protected void layoutControls()
	{
		addButton = new JButton();
		Loc.setText(addButton, ApplicationRes.getString(ApplicationRes.ADD));
		removeButton = new JButton();
		Loc.setText(removeButton, ApplicationRes.getString(ApplicationRes.REMOVE));
                createButton = new JButton();
		Loc.setText(createButton, ApplicationRes.getString(ApplicationRes.CREATE));
                editButton = new JButton();
		Loc.setText(editButton, ApplicationRes.getString(ApplicationRes.EDIT));

		siteObjList = new NList();
		// Several nodes can be selected so Delete can remove many at once, while Edit is enabled
		// only for a single selection.
		siteObjList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		// Layout for the list and its buttons
		JPanel buttonPanel = new JPanel(new GridBagLayout());
		// Column 0 holds the list across every row and takes all spare space; column 1 stacks the
		// buttons.
		GridBagConstraints panelConst = new GridBagConstraints();
		panelConst.gridx = 0;
		panelConst.gridy = 0;
		panelConst.gridwidth = 1;
		panelConst.gridheight = GridBagConstraints.REMAINDER;
		panelConst.weightx = 1.0;
		panelConst.weighty = 1.0;
		panelConst.fill = GridBagConstraints.BOTH;
		panelConst.anchor = GridBagConstraints.CENTER;
		panelConst.insets = new Insets(5, 5, 5, 5);
		buttonPanel.add(siteObjList, panelConst);

		panelConst.gridx = 1;
		panelConst.gridy = 0;
		panelConst.gridwidth = 1;
		panelConst.gridheight = 1;
		panelConst.weightx = 0.0;
		panelConst.weighty = 0.0;
		panelConst.fill = GridBagConstraints.HORIZONTAL;
		panelConst.anchor = GridBagConstraints.CENTER;
		buttonPanel.add(addButton, panelConst);
                // With gridx fixed at 1, RELATIVE puts each following button in the row below the
                // previous one.
                panelConst.gridy = GridBagConstraints.RELATIVE;
		buttonPanel.add(createButton, panelConst);
		buttonPanel.add(editButton, panelConst);
		buttonPanel.add(removeButton, panelConst);

		panelConst.gridheight = GridBagConstraints.REMAINDER;
		panelConst.weightx = 0.0;
		panelConst.weighty = 1.0;
		panelConst.fill = GridBagConstraints.BOTH;
		// An empty label under the buttons absorbs the leftover height so the buttons stay packed
		// at the top.
		buttonPanel.add(new JLabel(), panelConst);

		NTextArea description = new NTextArea(ApplicationRes.
			getString(ApplicationRes.SITE_DISTRIBUTION_OBJ_LIST_PAGE_DES));
		description.setBackground(this.getBackground());
		description.setEditable(false);
		description.setLineWrap(true);
		description.setWrapStyleWord(true);
		description.setCaretPosition(0);
		description.setBorder(new TitledBorder(
			ApplicationRes.getString(ApplicationRes.DESCRIPTION)));

		JLabel titleLabel = new JLabel(ApplicationRes.
			getString(ApplicationRes.SITE_DISTRIBUTION_OBJECT_LIST_TITLE));
		Loc.setText(titleLabel, siteObjList,
			ApplicationRes.getString(ApplicationRes.SITE_DISTRIBUTION_OBJECT_LIST_TITLE));

		this.setLayout(new BorderLayout(0, 5));
		this.add(titleLabel, BorderLayout.NORTH);
		this.add(buttonPanel, BorderLayout.CENTER);
		this.add(description, BorderLayout.SOUTH);

		addButton.addActionListener(this);
		removeButton.addActionListener(this);
                createButton.addActionListener(this);
		editButton.addActionListener(this);
		siteObjList.getList().addKeyListener(this);
		siteObjList.getList().addListSelectionListener(this);

		// Without both read and write rights on the attribute, every control is disabled, and
		// updateButtonStates returns early, so they are never re-enabled.
		if (!rights[0].hasWriteRights() || !rights[0].hasReadRights())
		{
			addButton.setEnabled(false);
			removeButton.setEnabled(false);
			createButton.setEnabled(false);
			editButton.setEnabled(false);
			siteObjList.getList().setEnabled(false);
		}
	}

	protected void readData()
	{
		// Null when the object has no value for the attribute; setAttributeObject creates it on
		// the first add.
		attrib = (NDSObjectAttribute)super.nsObj.getAttribute(
			AppConstants.ATTR_SITE_DISTRIBUTION_LIST);

		if (attrib != null)
		{
			attrib.addPropertyChangeListener(this);

			Enumeration values = attrib.getValueComponents();
			Vector nodes = new Vector();
			while (values.hasMoreElements())
			{
				ValueComponent vc = (ValueComponent)values.nextElement();
				// Keeping the ValueComponent in the node lets deletion remove that exact value
				// without a search by name.
				nodes.addElement(new ValueComponentNode(vc.toString(),
					uicommon.getCachedImage(AppConstants.CLASS_SITE_DISTRIBUTION + ".gif"), vc));
			}

			siteObjList.setNodes(nodes);
			siteObjList.setSelectedIndex(0);
			siteObjList.sort();
		}

		// Runs even when the attribute is absent, so with rights, an empty list enables Add and
		// Create and leaves Edit and Delete off.
		updateButtonStates();
	}

	public boolean saveData()
	{
                  // Returns true without writing anything; every add and delete has already
                  // changed nsObj's attribute directly.
                  return true;             
	}

	/**
	 * Without read and write rights nothing is enabled; otherwise add and create are enabled.
	 * Remove needs at least one selected node, and edit exactly one.
	 */
	private void updateButtonStates()
	{
		if (!rights[0].hasWriteRights() || !rights[0].hasReadRights())
			return;
		addButton.setEnabled(true);
                createButton.setEnabled(true);
		int numSelected = siteObjList.getNumSelectedNodes();

		if (numSelected > 0)
		{
			removeButton.setEnabled(true);
			// within site distribution list,
			// we can either edit or delete a site distribution
			if (numSelected == 1)
				editButton.setEnabled(true);
			else
				editButton.setEnabled(false);
		}
		else
		{
			removeButton.setEnabled(false);
			editButton.setEnabled(false);
		}



	}

	public void keyPressed(KeyEvent evt)
	{
	}

	public void keyReleased(KeyEvent evt)
	{
		// Insert and keypad plus call addButtonPressed directly. Delete acts only when
		// removeButton is enabled, which needs rights and a selection.
		if (evt.getSource() == siteObjList.getList())
		{
			int keyCode = evt.getKeyCode();

			if (keyCode == KeyEvent.VK_INSERT || keyCode == KeyEvent.VK_ADD)
			{
				addButtonPressed();
			}
			else if (keyCode == KeyEvent.VK_DELETE)
			{
				if (removeButton.isEnabled())
					deleteButtonPressed();
			}
		}
	}

	public void keyTyped(KeyEvent evt)
	{
	}

	public void actionPerformed(ActionEvent evt)
	{
		Object source = evt.getSource();

		if (source == addButton)
		{
			addButtonPressed();
		}
		else if (source == removeButton)
		{
			deleteButtonPressed();
		}
		else if (source == createButton)
		{
                        CreateSiteDistributionObjectWizard wizard = new CreateSiteDistributionObjectWizard(getParentFrame(), shell, super.nsObj);
                        // A return of 0 counts as completed: the new FDN goes into the attribute
                        // and, once stored there, into the list, and the page is marked modified.
                        if( wizard.launch() == 0 )
                        {
                            /*** Set the site distribution object to the multivalued attribute of Application Object ***/
                            if (setAttributeObject(wizard.getSiteDistributionObjectFDN()))
                            {
                                // The node is added without a ValueComponent, so a later delete
                                // finds its value by matching the name.
                                siteObjList.addNode(wizard.getSiteDistributionObjectFDN(), uicommon.getCachedImage(AppConstants.CLASS_SITE_DISTRIBUTION + ".gif"));
                                super.propertyBook.setModified(true, super.pageSnapin);
                            }
                            // Focus returns to the property book whether or not the attribute
                            // update succeeded.
                            super.propertyBook.getComponent().requestFocus();
                        }
		}
		else if (source == editButton)
		{
                  	// Reached only with exactly one node selected, since updateButtonStates
                  	// enables Edit only then.
                  	displayEditWizad();
		}
	}

	/**
	 * Returns a parent frame to be used as the dialog/wizard parent
	 */
	private JFrame getParentFrame()
	{
		// Starts at this page and climbs parents; if no ancestor is a JFrame, the loop ends at
		// null and the shell's frame is used.
		Container parent = this;

		/* Walk up the containment hierarchy until we find a JFrame */
		while (parent != null && !(parent instanceof JFrame))
		{
			parent = parent.getParent();
		}
		/* If no parent is a JFrame use the Shell parent frame */
		if (!(parent instanceof JFrame))
		{
			parent = shell.getShellFrame();
		}
		return (JFrame)parent;
	}


        /**
         * Adds one distinguished-name value to the attribute. The attribute is created on the
         * first value, and only a newly created one is added to the object. Returns true when the
         * value was stored, false when an error was reported instead.
         */
        private boolean setAttributeObject(String sdname)
	{
		// Records whether this call created attrib, so only a fresh attribute is attached to the
		// object or discarded on failure.
		boolean newAttrib = false;
		ObjectEntry oe = super.nsObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace)oe.
			getObjectType().getNamespace();

		try
		{
			if (attrib == null)
			{
                                newAttrib = true;
                            	// The definition comes from the schema for the application
                            	// object's entry.
                            	NDSAttributeDefinition def = (NDSAttributeDefinition)ns.
				getAttributeDefinition(oe,
				AppConstants.ATTR_SITE_DISTRIBUTION_LIST);
				attrib = new NDSObjectAttribute(def);
				attrib.addPropertyChangeListener(this);
			}
			// Builds a distinguished-name value from the name string; the creation and namespace
			// failures are caught below.
			ValueComponent vc = NDSSyntax.SYN_DIST_NAME.
				createValueComponent(sdname);

			attrib.addComponent(vc);
                        // An existing attribute already belongs to nsObj, so adding the value is
                        // enough; a new one is attached only here, once it holds its first value.
                        if(newAttrib)
				super.nsObj.addAttribute(attrib);
			return true;

		}
		catch (NamespaceException ne)
		{
			// Clears the page's wait cursor so it inherits its parent's before the modal message
			// appears.
			setCursor(null);
			(new NMsgBox(super.parentFrame,
				shared.getString("ERROR"),
				shared.getString("ADD_FAILED"),
				3)).setVisible(true);
			fixFocus();
		}
		catch (ComponentCreationException ne)
		{
			setCursor(null);
			(new NMsgBox(super.parentFrame,
				shared.getString("ERROR"),
				shared.getString("ADD_FAILED"),
				3)).setVisible(true);
			fixFocus();
		}
		catch (SPIException spi)
		{
			setCursor(null);
			(new NSPIExceptionMsgBox(shell, spi,
				shared.getString("SOME_NOT_ADDED"))).
				setVisible(true);
			fixFocus();
		}
		// After any failure, a newly created attribute is unregistered and dropped, so the next
		// call starts again with attrib null; an existing attribute is kept.
		if (newAttrib && attrib != null)
		{
			attrib.removePropertyChangeListener(this);
			attrib = null;
		}
		return false;
	}

        private void displayEditWizad()
        {
		setCursor(new Cursor(Cursor.WAIT_CURSOR));

                // The tree name (the root entry's name) and the selected FDN together identify the
                // object to load.
                String treeName = oe.getRoot().getName();
                String selectedSDFDN = null ;

                SiteDistributionObject sd = null ;

                // The node text is the object's FDN, since nodes are built from value strings or
                // unrooted names.
                selectedSDFDN = siteObjList.getSelectedNode().toString();
                try
                {
                    sd = SiteDistributionObject.getSiteDistributionObject(ns, treeName,
                                                                          selectedSDFDN );
                }  catch(SPIException ex) {
                                setCursor(null);
                                (new NMsgBox(super.parentFrame,
                    shared.getString("ERROR"),
                    ApplicationRes.getString(ApplicationRes.MODIFY_FAILED),
                    3)).setVisible(true);
                    this.fixFocus();
                    return ;
                }


                // The wizard receives the loaded object; the list stays unchanged whatever launch
                // returns.
                CreateSiteDistributionObjectWizard wizard = new CreateSiteDistributionObjectWizard(getParentFrame(), shell, super.nsObj, sd );
                if( wizard.launch() == 0 )
                {

                }

                setCursor(null);



        }

	private void deleteButtonPressed()
        {
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		int[] selectedIndices = siteObjList.getList().getSelectedIndices();
		int firstDeletedIndex = 0;

		if (selectedIndices.length > 0)
		{
			// The last selected index minus the other selected items gives the slot the next node
			// moves into after a contiguous removal; for example, indices {2,3,4} give 4 − 2 = 2.
			firstDeletedIndex = selectedIndices[selectedIndices.length - 1] -
				(selectedIndices.length - 1);
		}

		// Runs only when the list has nodes and the selected index lies within its count.
		if (siteObjList.getNumNodes() > 0 &&
			siteObjList.getNumNodes() > siteObjList.getSelectedIndex())
		{

			NListNode[] nodes = siteObjList.getSelectedNodes();
			Vector deletedNodes = new Vector(nodes.length);

			for (int j = 0; j < nodes.length; j++)
			{
				siteObjList.removeNode(nodes[j]);
				// Remove the component corresponding to the node from the object attribute
				ValueComponent vc = null;
				// Nodes from readData carry their value; nodes added by Add or Create are matched
				// against the attribute values by string, and the first match is taken.
				if (nodes[j] instanceof ValueComponentNode)
					vc = ((ValueComponentNode) nodes[j]).getValueComponent();
				else
				{
					Enumeration values = attrib.getValueComponents();
					while (vc == null && values.hasMoreElements())
					{
						ValueComponent v = (ValueComponent)values.nextElement();
						if (v.toString().equals(nodes[j].toString()))
							vc = v;
					}
				}
				if (vc != null)
					attrib.removeComponent(vc);
			}

			// If size is zero, then delete the attribute from the object
                        if (attrib.getComponentCount() == 0)
			{
				try
				{
                                        // When the last value is gone, the attribute is deleted
                                        // from the object and released, so a later add recreates
                                        // it.
                                        super.nsObj.deleteAttribute(attrib.getName());

                                        attrib.removePropertyChangeListener(this);
					attrib = null;
				}
				catch (NamespaceException ne)
				{
					setCursor(null);
					(new NMsgBox(super.parentFrame,
						shared.getString("ERROR"),
						ApplicationRes.getString(ApplicationRes.MODIFY_FAILED),
						3)).setVisible(true);
					fixFocus();
				}
			}

			siteObjList.sort();
			siteObjList.repaint();
		}

		updateButtonStates();

		// If the removed block was at the end, the index would equal the new count; for example, 3
		// nodes with index 2 removed give 2 == 2, which moves back to 1, the last node.
		if (firstDeletedIndex == siteObjList.getNumNodes())
			firstDeletedIndex--;

		siteObjList.setSelectedIndex(firstDeletedIndex);
		// The page is marked modified on every call, including when nothing was selected.
		super.propertyBook.setModified(true, super.pageSnapin);
		setCursor(null);
	}

	private void addButtonPressed()
	{
                // Saves the current cursor so the same one is restored at the end instead of being
                // cleared.
                Cursor oldCursor = ((Component)this).getCursor();
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		ObjectEntry defaultOE = super.nsObj.getObjectEntry();

		// The selector opens at the object itself if it is a container, otherwise at its parent.
		if (!defaultOE.getObjectType().isContainer())
			defaultOE = defaultOE.getParent();

		ObjectEntrySelector oes = new ObjectEntrySelector(getParentFrame(),
			defaultOE, "", new String[] {AppConstants.CLASS_SITE_DISTRIBUTION});
		oes.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		oes.setRootSelectable(false);
		oes.show();

		ObjectEntry[] oe = oes.getSelectedObjectEntries();

		// A null result leaves the list, the attribute and the modified flag untouched.
		if (oe != null)
		{
			boolean wasModified = false;

			for (int i = 0; i < oe.length; i++)
			{
				// Values are stored as unrooted names, the same form the duplicate check compares
				// with the node text.
				String unrootedFDN = ns.getUnrootedName(oe[i]);

				// Names already in the list are skipped, so choosing an object already present
				// adds nothing.
				if (!MiscellaneousUtil.ContainsInNList(siteObjList, unrootedFDN))
				{
              		   // A name whose attribute update failed gets no node, which keeps the list
              		   // and the attribute in step.
              		   if (!setAttributeObject(unrootedFDN))
              		       continue;
					siteObjList.addNode(unrootedFDN, uicommon.
						getCachedImage(AppConstants.CLASS_SITE_DISTRIBUTION + ".gif"));

                   // The first node added to an empty list is selected, so Edit and Delete become
                   // usable.
                   if (siteObjList.getNumNodes() == 1)
                       siteObjList.getList().setSelectedIndex(0);

                   wasModified = true;
				}
			}

			// Sorting, the button refresh and the modified flag happen once after the loop, and
			// only if some name was added.
			if (wasModified)
			{
				super.propertyBook.setModified(true, super.pageSnapin);
				siteObjList.sort();
				siteObjList.repaint();
				updateButtonStates();
				siteObjList.getList().requestFocus();
			}
		}

		((Component)this).setCursor(oldCursor);
	}

	public void valueChanged(ListSelectionEvent evt)
	{
		if (evt.getSource() == siteObjList.getList())
		{
			// Every selection change recomputes the button states from the new selection count.
			updateButtonStates();
		}
	}

        /**
         * Builds one SiteDistributionObject per list node, with only objectName set to the node
         * text; the other fields keep whatever the no-argument constructor gives them.
         */
        public Vector getSiteObjectList()
        {
        	Vector vSiteDistribList = new Vector();

                NListNode[] nListObjectNode = siteObjList.getNodes();
		for (int i=0; i<nListObjectNode.length; i++)
                {
                            SiteDistributionObject distObject = new SiteDistributionObject() ;

                            distObject.objectName = (nListObjectNode[i]).toString();
                            vSiteDistribList.addElement(distObject);
                }
                return vSiteDistribList;
	}

}
