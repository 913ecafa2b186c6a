/*
 * Shows and edits the channels attached to a distribution object as a property page backed by the
 * zentedChannelList attribute. checkRights fetches the effective rights for that attribute.
 * layoutControls builds the channel panel and makes it read-only when modification is not allowed.
 * readData fills the panel from TEDDistribution.getChannels, and saveData writes the panel's order
 * back through setChannels. Any action event from the panel sets a modified flag that saveData
 * consumes, and updateTEDObjects later commits the distribution as a separate step.
 */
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
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.zenworks.ted.util.TEDChannel;
import com.novell.application.zenworks.ted.util.TEDChannelListFacade;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.application.zenworks.ted.util.TEDSubscriberNode;
import com.novell.application.zenworks.ui.ObjectEntryNode;
import com.novell.application.zenworks.ui.ObjectEntryPanel;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public final class DistributionChannelsPage extends AdminPage implements ActionListener {
	/**
	 * Set by any panel action and cleared only after a successful write, so a failed save leaves
	 * it true and the next save tries again.
	 */
	private boolean modified = false;
	private TEDDistribution distribution;
	private ObjectEntryPanel oePanel;
	private Rights[] rights;
	
	public DistributionChannelsPage(InitSnapinInfo theInitSnapinInfo,
		AdminPageSnapin thepageSnapin, NSObject nsObj) {
		super(theInitSnapinInfo, thepageSnapin, nsObj);
	}

	public void setActive(boolean becomesActive) {
		super.setActive(becomesActive);
		// Assumes layoutControls has already created oePanel; calling this earlier would
		// dereference null.
		oePanel.requestFocus();
	}
	
	// ActionListener
	public void actionPerformed(ActionEvent e) {
		propertyBook.setModified(true, pageSnapin);
		modified = true;
	}
	
	public String[] getHandledAttributeNames() {
		return new String[] { "zentedChannelList" };
	}

	protected void checkRights() throws SPIException {
		ObjectEntry oe = nsObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
		// Rights come back in the order of getHandledAttributeNames, so rights[0] belongs to
		// zentedChannelList; layoutControls reads it and must therefore run after this method.
		rights = ns.getPropertyEffectiveRights(oe, ((AuthenticationNamespace)ns).getAuthenticatedIdentity (oe), getHandledAttributeNames());
	}

	protected void layoutControls() {
		setLayout(new BorderLayout());
		oePanel = new ObjectEntryPanel(
			shell, TEDSnapins.getString("channels:Key"), new String[] { "zentedChannel2" },
			nsObj.getObjectEntry(), false, true);
		oePanel.setPropertyBook(propertyBook);
		// Without the modify right on the channel list, the panel is still shown but cannot be
		// edited.
		if (!((NDSPropertyRights)rights[0]).canModify())
			oePanel.setEditable(false);
		add(oePanel, BorderLayout.CENTER);
		oePanel.addActionListener(this);
	}

	protected void readData() {
		// Clearing first keeps a re-read from appending to nodes already shown.
		oePanel.removeAllNodes();
		// The wrapper is created once and reused by saveData and updateTEDObjects.
		if (distribution == null)
			distribution = new TEDDistribution(nsObj);
		try {
			TEDChannelListFacade[] channelList =
				distribution.getChannels();
			// A null list leaves the panel empty after the clear above.
			if (channelList != null) {
				Vector vec = new Vector(channelList.length);
				// Each channel becomes one node in list order, so three channels produce a
				// three-element node array.
				for (int i = 0; i < channelList.length; i++)
					vec.addElement(new ObjectEntryNode(((TEDObject)channelList[i].getChannel()).getObjectEntry()));
				ObjectEntryNode[] nodes = new ObjectEntryNode[vec.size()];
				vec.copyInto(nodes);
				oePanel.setNodes(nodes);
			}
		}
		catch (SPIException spi) {
			// A read failure is reported and the panel stays cleared.
			new NSPIExceptionMsgBox(shell, spi,
				TEDSnapins.getString("errorReadingKey")).setVisible(true);
		}
	}

	/** 
	 * Applies values placed into the controls of the panel to the
	 * appropriate attribute vaules within the nsObj on the snapin
	 * context tiers.
	 * @return true for success or false for any failure.
	 */
	public boolean saveData() {
		if (modified) {
			ObjectEntryNode[] nodes = oePanel.getNodes();
			TEDChannelListFacade[] facades = null;
			// Each facade takes the node's position as its index, so the saved order is the panel
			// order: the first node gets 0, the second 1, and so on.
			facades = new TEDChannelListFacade[nodes.length];
			for (int i = 0; i < facades.length; i++)
				facades[i] = new TEDChannelListFacade(new TEDChannel(nodes[i].getObjectEntry()), i, 0);
			try {
				distribution.setChannels(facades);
				// Only channels added in this session are inspected. Their subscribers' entries
				// are gathered into one list and announced in a single CertificateUpdateEvent, and
				// nothing is posted when no channel was added.
				Vector addedNodes = oePanel.getAddedNodes();
				if (addedNodes.size() > 0) {
					Vector subscribers = new Vector(10);
					for (int i = 0; i < addedNodes.size(); i++) {
						TEDChannel channel = new TEDChannel(((ObjectEntryNode)addedNodes.elementAt(i)).getObjectEntry());
						TEDSubscriberNode[] subs = channel.getSubscribers();
						// A channel with no subscribers contributes nothing to the list.
						if (subs != null)
							for (int n = 0; n < subs.length; n++)
								subscribers.addElement(((TEDObject)subs[n]).getObjectEntry());
					}
					shell.postSnapinEvent(new CertificateUpdateEvent(propertyBook, subscribers));
				}
			} catch (SPIException spi) {
				new NSPIExceptionMsgBox(shell, spi, TEDSnapins.getString("errorWritingKey")).setVisible(true);
				// Returning false keeps modified set, so the edit is not lost.
				return false;
			} catch (NamespaceException ne) {
				ne.printStackTrace();
				throw new AdminError(0, getClass().getName());
			} catch (ComponentCreationException ce) {
				ce.printStackTrace();
				throw new AdminError(1, getClass().getName());
			}
			modified = false;
		}
		// With nothing modified, no write occurs and the save counts as successful.
		return true;
	}
	
	public boolean updateTEDObjects() {
		// Commits the changes staged by saveData; the page snapin calls this only after saveData
		// has returned true.
		try {
			((TEDObject)distribution).update();
		} catch (SPIException spi) {
			new NSPIExceptionMsgBox(shell, spi, TEDSnapins.getString("errorWritingKey")).setVisible(true);
			return false;
		} catch (SnapinVetoException ve) {
			// A vetoed update is reported as information and counts as a failure.
			NMsgBox nv  = new NMsgBox(this, TEDSnapins.getString("informationKey"),
				TEDSnapins.getString("changesVetoedKey"), 1);
			nv.show();
			return false;
		}
		return true;
	}
}
