/*
 * Property page that shows and edits the list of distributions attached to a TED channel object,
 * using one object-entry list panel. checkRights must run before layoutControls, which reads the
 * first rights entry to decide whether the list is editable, and readData then fills the list from
 * the channel. Any action from the panel flags the page as modified. saveData writes the list back
 * to the channel only when that flag is set, and posts a certificate update for the channel's
 * subscribers when distributions were added. updateTEDObjects commits the channel afterwards and
 * is called by the page snapin.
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
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.zenworks.ted.util.TEDChannel;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDSubscriberNode;
import com.novell.application.zenworks.ui.ObjectEntryNode;
import com.novell.application.zenworks.ui.ObjectEntryPanel;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

final public class ChannelDistributionsPage extends AdminPage implements ActionListener
{
	private ObjectEntryPanel oePanel;
	/**
	 * Created on the first readData and reused after that, so later reads refresh the same channel
	 * object that saveData and updateTEDObjects write through.
	 */
	private TEDChannel channel;
	private Rights[] rights;
	/**
	 * Stays false until the list panel fires an action, which lets saveData skip writing an
	 * untouched list. It is reset only after a successful save.
	 */
	private boolean modified = false;

	public ChannelDistributionsPage(InitSnapinInfo theInfo, AdminPageSnapin theSnapin, NSObject theNsObj)
	{
		super(theInfo,theSnapin,theNsObj);
	}

	public void setActive(boolean theTF)
	{
		super.setActive(theTF);
		oePanel.requestFocus();
		return;
	}

	public void actionPerformed(ActionEvent theEvent)
	{
		super.propertyBook.setModified(true,super.pageSnapin);
		modified = true;
	}

	public String[] getHandledAttributeNames()
	{
		return new String[] { "zentedDistributionList"};
	}

	protected void checkRights() throws SPIException
	{
		ObjectEntry objEntry = super.nsObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace) objEntry.getObjectType().getNamespace();
		ObjectEntry userEntry = ns.getAuthenticatedIdentity(objEntry);
		// There is one Rights entry per handled attribute name, in the same order, so index 0 is
		// zentedDistributionList.
		rights = ns.getPropertyEffectiveRights(objEntry,userEntry,getHandledAttributeNames());
	}

	protected void layoutControls()
	{
		this.setLayout(new BorderLayout());

		oePanel = new ObjectEntryPanel(super.shell,
												 TEDSnapins.getString("distributions:Key"),
												 new String[] { "zentedDistribution2" }, 
												 super.nsObj.getObjectEntry(), 
												 false,
												 true);

		oePanel.setPropertyBook(super.propertyBook);
		// Without modify rights on the distribution list attribute, the panel becomes read-only.
		if (!((NDSPropertyRights)this.rights[0]).canModify())
		{
			oePanel.setEditable(false);
		}

		this.add(oePanel,BorderLayout.CENTER);
		oePanel.addActionListener(this);
	}

	protected void readData()
	{
		// Clearing first avoids duplicate entries when readData runs again. If the channel has no
		// distributions, the list stays empty.
		this.oePanel.removeAllNodes();

		if (this.channel == null)
			this.channel = new TEDChannel(super.nsObj);

		try
		{
			TEDDistribution[] dists = this.channel.getDistributions();
			if (dists != null)
			{
				Vector vNodes = new Vector(dists.length);
				for (int i = 0; i < dists.length; i++)
				{
					vNodes.addElement(new ObjectEntryNode(dists[i].getObjectEntry()));
				}
				ObjectEntryNode[] nodes = new ObjectEntryNode[vNodes.size()];
				vNodes.copyInto(nodes);
				this.oePanel.setNodes(nodes);
			}
		}
		catch(SPIException ex)
		{
			NSPIExceptionMsgBox spiEBox = new NSPIExceptionMsgBox(super.shell,ex,TEDSnapins.getString("errorReadingKey") );
			spiEBox.setVisible(true);
		}
	}

	public boolean saveData()
	{	
		if (!this.modified) return true;
		ObjectEntryNode[] nodes = this.oePanel.getNodes();
		// The panel's full current list replaces the channel's distributions, so removed nodes
		// drop out simply by being absent.
		TEDDistribution[] a_dists = new TEDDistribution[nodes.length] ;
		for (int i=0; i<a_dists.length;i++)
		{
			a_dists[i] = new TEDDistribution(nodes[i].getObjectEntry());
		}
		try
		{
			this.channel.setDistributions(a_dists);
			Vector vNodes=null;
			// Newly added distributions require the subscribers' certificates to be updated
			if(this.oePanel.getAddedNodes().size() > 0)
			{
				// Only the subscribers' object entries are collected. When getSubscribers returns
				// null, no event is posted.
				TEDSubscriberNode[] subNodes = this.channel.getSubscribers();

				if(subNodes!=null)
				{
					vNodes = new Vector(subNodes.length);
					for(int i=0; i<subNodes.length;i++)
					{
						vNodes.addElement(subNodes[i].getObjectEntry());
					}

					super.shell.postSnapinEvent(new CertificateUpdateEvent(super.propertyBook,vNodes));
				}
			}
		}
		catch(SPIException spie)
		{
			NSPIExceptionMsgBox nspiemb = new NSPIExceptionMsgBox(super.shell, spie, TEDSnapins.getString("errorWritingKey"));
			nspiemb.setVisible(true);
			// Returning false leaves modified set to true, so the list is written again on the
			// next save attempt.
			return false;
		}
		catch(NamespaceException ne)
		{
			ne.printStackTrace();
			throw new AdminError(0, this.getClass().getName());
		}
		catch(ComponentCreationException ce)
		{
			ce.printStackTrace();
			throw new AdminError(1, this.getClass().getName());
		}
		this.modified = false;
		return true;
	}

	/**
	 * Called by the page snapin after saveData succeeds. A failed or vetoed update shows a message
	 * and returns false instead of throwing.
	 */
	public boolean updateTEDObjects()
	{
		try
		{
			this.channel.update();
			return true;
		}
		catch(SPIException spie)
		{
			NSPIExceptionMsgBox nspiemb = new NSPIExceptionMsgBox(super.shell, spie, TEDSnapins.getString("errorWritingKey"));
			nspiemb.setVisible(true);
			return false;
		}
		catch(SnapinVetoException sve)
		{
			NMsgBox vetomb = new NMsgBox(this,TEDSnapins.getString("informationKey"), TEDSnapins.getString("changesVetoedKey"), 1);
			vetomb.show();
			return false;
		}
	}
}
