/*
 * Creator wizard panel that asks for the distributor a new distribution object belongs to and
 * links the two. The user types or browses for a distributor name. canCreate resolves that name
 * under the tree root and rejects anything that is not a distributor, and getAttributes supplies
 * the typed text as the zentedParentDistributor value. onPostCreate adds the new distribution to
 * the chosen distributor, retrying on one error code and deleting the new object if linking fails,
 * then adds an ACL entry. OK is enabled only while the name field has text.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.admin.snapins.creator.CreatorSnapinPanel;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDDistributor;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class DistributionCreatorSnapinPanel extends CreatorSnapinPanel
	implements ActionListener, KeyListener {
	private final String snapinName = TEDSnapins.getString("distributionCreatorNameKey");
	private final String snapinDescription = TEDSnapins.getString("distributionCreatorDesKey");
	private Shell shell;
	private JFrame parentFrame;
	private NDSObjectAttribute attribute;
	private JTextField nameField;
	private JButton browseButton;
	private ObjectEntry parentOE;
	private ObjectEntry distributorOE;
	private ObjectEntry userObjectEntry;
	private NDSNamespace ndsNamespace;
	
	public boolean initSnapin(InitSnapinInfo theInitSnapinInfo) {
		// Declines to load when os.name starts with netware, ignoring case.
		if (System.getProperty("os.name").toLowerCase().startsWith("netware"))
			return false;
		shell = theInitSnapinInfo.getShell();
		parentFrame = shell.getShellFrame();
		// The parent is the first current selection, or the tree selection when nothing is
		// selected; its namespace is used for every later lookup.
		parentOE = shell.getCurrentSelections().getFirstElement();
		if (parentOE == null)
			parentOE = shell.getTreeSelection();
		ndsNamespace = (NDSNamespace)parentOE.getObjectType().getNamespace();
		return true;
	}
	
	public void shutdownSnapin() {
	}
	
	/**
	 * Get the name of this snapin
	 * @return the name of the snapin
	 */
	public String getSnapinName() {
		return snapinName;
	}
	
	/**
	 * Get the description of this snapin
	 * @return the description of this snapin
	 */
	public String getSnapinDescription() {
		return snapinDescription;
	}

	/** The snapin needs to provide a list of all of the attributes
	* that it needs.  This list will typically be a subset of the
	* wizard page names that will be used for creation.  A snapin
	* may also return null to indicate that it requires no attributes.
	* @return the list of attributes required by this snapin.
	*/
	public String[] getHandledAttributeNames() {
		return new String[] { "zentedParentDistributor" };
	}
	
	/**
	* The snapin must return all of the attributes that
	* were requested so that they can be prevented from being
	* included in the general attribute collection.
	* @return the list of attributes that the snapin wants handled
	*/
	public ObjectAttribute[] getAttributes() {
		// On an SPIException the error is shown and the array is still returned, holding null in
		// its only slot.
		ObjectAttribute[] ret = new ObjectAttribute[1];
		try {
			NDSAttributeDefinition ad = (NDSAttributeDefinition)((AdminNamespace)ndsNamespace)
				.getAttributeDefinition(parentOE, "zentedParentDistributor");
			attribute = new NDSObjectAttribute(ad);
			// The value is the raw text of the name field, so whatever the field holds, browsed or
			// typed, becomes the parent distributor reference.
			ValueList vl = TypedNameFacade.createValueList(nameField.getText(), 0, 0);
			attribute.addComponent(vl);
			ret[0] = attribute;
		} catch (SPIException spi) {
			new NSPIExceptionMsgBox(shell, spi).setVisible(true);
		} catch (NamespaceException ne) {
			ne.printStackTrace();
			throw new AdminError(0, getClass().getName());
		}
		return ret;
	}

	public void onNameSet(String name) {
	}
	
	public boolean canCreate() {
		try {

			// Resolves the typed name relative to the tree root; for example, root name T and
			// field text D.O give the lookup name T/D.O. The result replaces any entry picked by
			// browsing, so onPostCreate uses the object named by the final text.
			distributorOE = ((AdminNamespace)ndsNamespace).getObjectEntry(new StringBuffer(String.valueOf(parentOE.getRoot().getName()))
				.append("/").append(nameField.getText()).toString());

			// Only objects of type zentedDistributor2 are accepted; anything else is cleared and
			// refused.
			if (!distributorOE.getObjectType().getName().equals("zentedDistributor2")) {
				distributorOE = null;
				NMsgBox mb = new NMsgBox(parentFrame, TEDSnapins.getString("errorKey"),
										 TEDSnapins.getString("notDistributorKey"), 1);
				mb.show();
				return false;
			}
		} catch (com.novell.admin.common.exceptions.SPIException ex) {
			// A failed lookup is reported as distributor not found and blocks creation.
			NMsgBox mb = new NMsgBox(parentFrame, TEDSnapins.getString("errorKey"),
							TEDSnapins.getString("distributorNotFoundKey"), 1);
			mb.show();
			return false;
		}

		return true;
	}

	public void layoutControls() {
		setLayout(new BorderLayout());
		nameField = new JTextField(20);
		nameField.addKeyListener(this);
		// The fixed 20 by 20 size keeps the icon button small and square beside the field.
		browseButton = new JButton(uicommon.getImageIcon("Browser.gif")) {
			public Dimension getPreferredSize() {
				return new Dimension(20, 20);
			}

			public Dimension getMinimumSize() {
				return new Dimension(20, 20);
			}
		};
		browseButton.addActionListener(this);
		JPanel p1 = new JPanel(new BorderLayout(3,0));
		p1.add(nameField, BorderLayout.CENTER);
		p1.add(browseButton, BorderLayout.EAST);

		JPanel nameLayoutPanel = new JPanel(new BorderLayout(2,0));
		JLabel jlabel = new JLabel();
		Loc.setText(jlabel, nameField,TEDSnapins.getString("distributor:Key"));
		nameLayoutPanel.add(jlabel,BorderLayout.WEST);
		nameLayoutPanel.add(p1,BorderLayout.CENTER);
		this.add(nameLayoutPanel, BorderLayout.NORTH);
		// Sets the initial OK state, which is disabled while the field is empty.
		enableControls();
	}
	
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == browseButton) {
			ObjectEntrySelector oes = new ObjectEntrySelector(parentFrame, parentOE);
			// Lists only distributor objects and forbids picking the tree root.
			oes.setFilter("", new String[] {"zentedDistributor2"});
			oes.setRootSelectable(false);
			oes.show();
			requestFocus();
			browseButton.requestFocus();
			ObjectEntry[] oe = oes.getSelectedObjectEntries();
			// Cancelling leaves the field and distributorOE unchanged; with several selections
			// only the first is used.
			if (oe == null)
				return;
			distributorOE = oe[0];
			// The field shows the name without the root, which canCreate prefixes again when it
			// resolves the name.
			nameField.setText(ndsNamespace.getUnrootedName(distributorOE));
			enableControls();
		}
	}
	
	// KeyListener
	public void keyReleased(KeyEvent event) {
		// Re-evaluated on each key release so OK tracks the field as the user types.
		enableControls();
	}
	
	public void keyPressed(KeyEvent event) {}
	
	public void keyTyped(KeyEvent event) {}

	public void onPostCreate(ObjectEntry oe) {
		// Uses the distributor entry last set by canCreate or by browsing.
		TEDDistributor distributor = new TEDDistributor(distributorOE);
		try {
			int count = 1;
			// The loop ends only by a successful update (break) or by a return after deleting the
			// new distribution.
			while (true) {
				try {
					distributor.addDistributions(new TEDDistribution[] {new TEDDistribution(oe)});
					((TEDObject)distributor).update();
					break;
				} catch (SPIException spi) {
					// Error code -613 is retried every 3 seconds; any other SPIException shows the
					// error and deletes the new distribution. Trace: failures at count 1 through 5
					// each raise count and sleep, so the sixth failure, at count 6, prompts the
					// user after five 3-second pauses.
					if (spi instanceof UniqueSPIException && ((UniqueSPIException)spi).getErrorCode() == -613) {
						System.out.println("Trying to create backlink, count = " + count);
						if (count > 5) { //After trying about 15 seconds, alert the user and wait for them to make a decision
							System.out.println("Done trying, couldnt be created, prompt user now!");
							NMsgBox mb = new NMsgBox(this, TEDSnapins.getString("createDistributionCaptionKey"),
													 TEDSnapins.getString("613ErrorKey"), 0);
							// A reply of 16 deletes the new distribution and stops. Any other
							// reply resets count to 1, which the increment below makes 2, so the
							// next prompt comes after five more failures.
							if (mb.launch() == 16) {
								deleteDistribution(oe);
								return;
							}
							count = 1;
						}
						count++;
						try {
							// An interrupt is only printed, and the loop carries on.
							Thread.sleep(3000);
						} catch (InterruptedException ie) {
							ie.printStackTrace();
						}
					} else {
						new NSPIExceptionMsgBox(shell, spi,
							TEDSnapins.getString("unableToCreateBLToDistributorKey")).setVisible(true);
						deleteDistribution(oe);
						return;
					}
				}
			}
		} catch (NamespaceException ne) {
			ne.printStackTrace();
			throw new AdminError(0, getClass().getName());
		} catch (SnapinVetoException ve) {
			// A veto is shown but does not stop the method, so the ACL step below still runs.
			NMsgBox nv  = new NMsgBox(this, TEDSnapins.getString("informationKey"),
				TEDSnapins.getString("changesVetoedKey"), 1);
			nv.show();
		} catch (ComponentCreationException ce) {
			ce.printStackTrace();
			throw new AdminError(1, getClass().getName());
		}
		
		// Adds an ACL value built from [All Attributes Rights], [Root] and 2 to the new object,
		// creating the ACL attribute when the object has none, then writes the object back.
		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
		try {
			NSObject nsObj = ns.getDetails(oe);
			ObjectAttribute oa = nsObj.getAttribute("ACL");
			if (oa != null)
				oa.addComponent(ObjectACLFacade.createValueList("[All Attributes Rights]", "[Root]", 2L));
			else {
				AttributeDefinition ad = ns.getAttributeDefinition(oe, "ACL");
				oa = new ObjectAttribute(ad);
				oa.addComponent(ObjectACLFacade.createValueList("[All Attributes Rights]", "[Root]", 2L));
				nsObj.addAttribute(oa);
			}
			ns.update(nsObj);
		} catch (SPIException spi) {
			// An ACL write failure is only reported; the created distribution is kept.
			new NSPIExceptionMsgBox(shell, spi,
				TEDSnapins.getString("errorWritingACLKey")).setVisible(true);
		} catch (NamespaceException ne) {
			ne.printStackTrace();
			throw new AdminError(0, getClass().getName());
		} catch (SnapinVetoException ve) {
			ve.printStackTrace();
			NMsgBox nv  = new NMsgBox(this, TEDSnapins.getString("informationKey"),
				TEDSnapins.getString("errorVetoWritingACLKey"), 1);
			nv.show();
		}
	}
	
	private void enableControls() {
		// OK is enabled exactly when the name field holds at least one character.
		if (nameField.getText().length() > 0)
			setOKButtonEnabled(true);
		else
			setOKButtonEnabled(false);
	}
	
	/**
	 * Failures to delete are printed and shown to the user. The not-created message appears only
	 * when the delete succeeded.
	 */
	private void deleteDistribution(ObjectEntry oe) {
		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
		try {
			ns.delete(oe);
			NMsgBox mb = new NMsgBox(this, TEDSnapins.getString("createDistributionCaptionKey"),
				TEDSnapins.getString("distributionNotCreatedKey"), 1);
			mb.show();
		}
		catch (Exception e) {
			e.printStackTrace();
			NMsgBox mb = new NMsgBox(this, TEDSnapins.getString("createDistributionCaptionKey"),
				String.valueOf(e), 1);
			mb.show();
		}
	}
}
