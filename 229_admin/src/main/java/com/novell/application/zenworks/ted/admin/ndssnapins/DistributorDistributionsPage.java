package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Rights;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDDistributor;
import com.novell.application.zenworks.ui.ObjectEntryNode;
import com.novell.application.zenworks.ui.ObjectEntryPanel;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * Property page listing the distributions a distributor services; the list is shown read-only.
 */
public final class DistributorDistributionsPage extends AdminPage implements ActionListener
{
	private ObjectEntryPanel oePanel;
	private TEDDistributor distributor;
	private Rights[] rights;
	private boolean modified = false;

	// Constructor
	public DistributorDistributionsPage(InitSnapinInfo info, AdminPageSnapin snapin, NSObject nsObj)
	{
		super(info, snapin, nsObj);
	}

	public void setActive(boolean active)
	{
		super.setActive(active);

		// Set focus on the ObjectEntryPanel widget when this properties page is opened.
		this.oePanel.requestFocus();
	}

	// This is called when a user moves a component out of the ObjectEntryPanel widget
	public void actionPerformed(ActionEvent ev)
	{
		// Prevent changes from being saved to the object
		// if no components have been moved and dropped.
		super.propertyBook.setModified(true, super.pageSnapin);

		// saveData writes only when this flag is set.
		this.modified = true;
	}

	/**
	 * getHandledAttributeNames() is called to return the names of the attributes that
	 * this page is going to display, read, or write.
	 */
	public String[] getHandledAttributeNames()
	{
		String[] actStrings = { "zentedDistributionList" };

		return actStrings;
	}

	// Check rights to object and security equivalences during initialization
	// The ObjectEntryPanel widget will determine rights for all managed/members
	protected void checkRights() throws SPIException
	{
		// Check rights here if you want
	}

	/**
	 * layoutControls() gives the derived class the opportunity to put whatever
	 * UI controls on the page as desired.  The superclass, AdminPage, positions
	 * the page below the tab and to the right of the page tree, it allocates
	 * an area on the displayed page for Apply, OK, Cancel, Help buttons, so
	 * these don't need to be done here.
	 * This method is called once during the construction of the page.
	 */
	protected void layoutControls()
	{
		setLayout(new BorderLayout());

		// Creates and lays out the components in the ObjectEntryPanel widget.
		// The widget is used for display only; editing is disabled.
		this.oePanel = new ObjectEntryPanel(super.shell, TEDSnapins.getString("distributionsServicedKey"), new String[]
			{ "zentedDistribution2" },
		                                    super.nsObj.getObjectEntry(), false, true, false);
		// Nodes cannot be added or edited here; only moves reported through actionPerformed mark
		// the page modified.
		this.oePanel.setEditable(false);

		add(this.oePanel, BorderLayout.CENTER);

		// Adds a listener to get notified when an item in the widget is moved and dropped
		this.oePanel.addActionListener(this);
	}

	// Read/populate control(s)
	protected void readData()
	{
		// Cleared first so a repeated read does not duplicate nodes.
		this.oePanel.removeAllNodes();

		// saveData and updateTEDObjects work on this instance, so a read must happen before either
		// runs.
		this.distributor = new TEDDistributor(super.nsObj);

		try
		{
			TEDDistribution[] dists = this.distributor.getDistributions();

			// With no distributions the panel is left empty from the clear above.
			if (dists != null)
			{
				Vector vecObjEntryNode = new Vector(dists.length);
				for (int i = 0; i < dists.length; i++)
				{
					vecObjEntryNode.addElement(new ObjectEntryNode(dists[i].getObjectEntry()));
				}

				ObjectEntryNode[] objectEntryNodes = new ObjectEntryNode[vecObjEntryNode.size()];

				vecObjEntryNode.copyInto(objectEntryNodes);
				this.oePanel.setNodes(objectEntryNodes);
			}
		}
		catch (SPIException e)
		{
			new NSPIExceptionMsgBox(super.shell, e, TEDSnapins.getString("errorReadingKey")).setVisible(true);
		}
	}

	/**
	 * saveData() need only be implemented if the snapin provides its own UI
	 * for data entry in the page.
	 * Gives the implementor the opportunity to transfer data from the page
	 * to the name-value pairs, to be written to eDirectory.
	 * Called when the user is viewing any page on the card and presses "Apply",
	 * "OK", or "Create".  In this method the implementer can apply any checks
	 * on data values across multiple attributes.
	 * @return true: save was successful, continue by writing data to NDS and closing the
	 *         property book
	 *         false: error in data prevents save: don't write data and don't close the
	 *         property book
	 */
	public boolean saveData()
	{
		if (this.modified)
		{
			ObjectEntryNode[] nodes = this.oePanel.getNodes();

			// One entry per displayed node, in panel order; an empty panel writes an empty list.
			TEDDistribution[] dists = new TEDDistribution[nodes.length];

			for (int i = 0; i < dists.length; i++)
			{

				// Assigns all ObjectEntry objects from the displayed array of ObjectEntryNodes
				dists[i] = new TEDDistribution(nodes[i].getObjectEntry());
			}

			try
			{
				this.distributor.setDistributions(dists);
			}
			catch (SPIException e)
			{
				new NSPIExceptionMsgBox(super.shell, e, TEDSnapins.getString("errorWritingKey")).setVisible(true);
				return false;
			}
			catch (NamespaceException e)
			{
				e.printStackTrace();
				// Codes 0 and 1 tell a namespace failure apart from a component creation failure.
				throw new AdminError(0, this.getClass().getName());
			}
			catch (ComponentCreationException e)
			{
				e.printStackTrace();
				throw new AdminError(1, this.getClass().getName());
			}
			catch (SnapinVetoException se)
			{
				// After a veto the message is shown, the flag is kept and the save is refused.
				NMsgBox sVetoreplace = new NMsgBox(this, TEDSnapins.getString("informationKey"), TEDSnapins.getString("changesVetoedKey"), 1);

				sVetoreplace.show();
				return false;
			}

			this.modified = false;

			return true;
		}

		return true; // Do nothing if no components have been moved and dropped
	}

	public boolean updateTEDObjects()
	{
		try
		{
			// Writes the distributor; the page snapin calls this only after saveData succeeds.
			this.distributor.update();
		}
		catch (SPIException e)
		{
			new NSPIExceptionMsgBox(super.shell, e, TEDSnapins.getString("errorWritingKey")).setVisible(true);
			return false;
		}
		catch (SnapinVetoException e)
		{
			NMsgBox sVetoreplace = new NMsgBox(this, TEDSnapins.getString("informationKey"), TEDSnapins.getString("changesVetoedKey"), 1);

			sVetoreplace.show();
			return false;
		}

		return true;
	}
}
