/*
 * Builds the creation panel for a subscriber object, which the user identifies either by an NCP
 * server picked from the tree or by a typed IP address. initSnapin captures the shell, parent
 * frame, parent entry and namespace that later steps rely on. layoutControls builds the radio
 * buttons, text field, browse button and address editor, and enableControls keeps them and the OK
 * button in step with the selected mode. canCreate checks the chosen mode's input before
 * getAttributes turns it into one zentedServer or Network Address attribute, and onPostCreate then
 * adds an ACL entry for [Root] on the newly created object.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.editors.IPAddressEditor;
import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.admin.snapins.creator.CreatorSnapinPanel;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public final class SubscriberCreatorSnapinPanel extends CreatorSnapinPanel implements ActionListener, KeyListener {
	private final String snapinName = TEDSnapins.getString("subscriberCreatorNameKey");//$NON-NLS-1$
	private final String snapinDescription = TEDSnapins.getString("subscriberCreatorDesKey");//$NON-NLS-1$
	private Shell shell;
	private javax.swing.JFrame parentFrame;
	/**
	 * Holds the attribute built by the latest getAttributes call; each call replaces it.
	 */
	private NDSObjectAttribute attrib;
	private JTextField tf;
	private JButton button;
	private IPAddressEditor editor;
	private JRadioButton serverRB;
	private JRadioButton addressRB;
	private ObjectEntry parentOE;
	private ObjectEntry userObjectEntry;
	private NDSNamespace ns;
	/**
	 * Set by the browse dialog and again by canCreate's lookup in server mode, which clears it
	 * when the entry is not an NCP Server.
	 */
	private ObjectEntry serverOE;

	/**************************************************************************
	 *
	 * Snapin Methods
	 */

	public boolean initSnapin(InitSnapinInfo snapinInfo) {
		// Returning false when the JVM reports a NetWare OS stops the snapin from loading there;
		// toLowerCase makes the match case-insensitive.
		if (System.getProperty("os.name").toLowerCase().startsWith("netware")) {
			return false;
		}
		this.shell = snapinInfo.getShell();
		this.parentFrame = shell.getShellFrame();
		// The parent entry is the first current selection, or the tree selection when nothing is
		// selected; it supplies the namespace, the attribute-definition lookups and the browse
		// dialog's start point.
		this.parentOE = shell.getCurrentSelections().getFirstElement();
		if (parentOE == null) {
			parentOE = shell.getTreeSelection();
		}
		this.ns = (NDSNamespace) parentOE.getObjectType().getNamespace();
		//show note that software is not copied to the subscriber
		NMsgBox msg = new NMsgBox(this, TEDSnapins.getString("createTEDSubscriberKey"), TEDSnapins.getString("softwareNotCopiedToSubscriberKey"), 1);
		msg.show();
		return true;
	}

	public void shutdownSnapin() {
	}

	public String getSnapinName() {
		return snapinName;
	}

	public String getSnapinDescription() {
		return snapinDescription;
	}

	/**
	 * Names the two attributes that getAttributes can fill, one for each radio-button mode.
	 */
	public String[] getHandledAttributeNames() {
		return new String[]{"zentedServer", "Network Address"};//$NON-NLS-1$//$NON-NLS-2$
	}

	/**
	 * Always returns exactly one slot, filled from whichever radio button is selected. If the
	 * lookup raises SPIException, the error dialog is shown and creation ends with an AdminError.
	 */
	public ObjectAttribute[] getAttributes() {
		ObjectAttribute[] attrs = new ObjectAttribute[1];
		if (serverRB.isSelected()) {
			try {
				NDSAttributeDefinition attr = (NDSAttributeDefinition) ns.getAttributeDefinition(parentOE, "zentedServer");//$NON-NLS-1$
				attrib = new NDSObjectAttribute(attr);
				// In server mode the text field's name becomes a typed-name value with both
				// numeric arguments zero, checked against the definition found for parentOE.
				ValueList vl = TypedNameFacade.createValueList(tf.getText(), 0L, 0L);
				attrib.addComponent(vl);
				attrs[0] = attrib;
			} catch (SPIException spie) {
				(new NSPIExceptionMsgBox(shell, spie)).setVisible(true);
				throw new AdminError(0, this.getClass().getName());
			} catch (NamespaceException e) {
				e.printStackTrace();
				throw new AdminError(0, this.getClass().getName());
			}
		} else {
			try {
				NDSAttributeDefinition attr = (NDSAttributeDefinition) ns.getAttributeDefinition(parentOE, "Network Address");//$NON-NLS-1$
				attrib = new NDSObjectAttribute(attr);
				// In address mode the editor's address is wrapped as a net-address value, with the
				// constant 1L passed as given.
				ValueList vl = NetAddressFacade.createValueList(1L, editor.getAddress());
				attrib.addComponent(vl);
				attrs[0] = attrib;
			} catch (SPIException spie) {
				(new NSPIExceptionMsgBox(shell, spie)).setVisible(true);
				throw new AdminError(0, this.getClass().getName());
			} catch (NamespaceException e) {
				e.printStackTrace();
				throw new AdminError(0, this.getClass().getName());
			}
		}
		return attrs;
	}

	public void onNameSet(String name) {
	}

	/**
	 * Server mode prefixes the typed name with the tree root's name, so text srv1.org under a root
	 * named T is looked up as T/srv1.org, and the entry must be of type NCP Server. A failed
	 * lookup shows a not-found message instead. Address mode only asks the editor to validate its
	 * address.
	 */
	public boolean canCreate() {
		if (serverRB.isSelected()) {
			try {
				serverOE = ns.getObjectEntry(parentOE.getRoot().getName() + "/" + tf.getText());//$NON-NLS-1$
				if (serverOE.getObjectType().getName().equals("NCP Server")) //$NON-NLS-1$
					return true;
				serverOE = null;
				NMsgBox msg = new NMsgBox(parentFrame, TEDSnapins.getString("errorKey"), TEDSnapins.getString("notNCPServerKey"), 1);//$NON-NLS-1$//$NON-NLS-2$
				msg.show();
				return false;
			} catch (SPIException spie) {
				NMsgBox msg = new NMsgBox(parentFrame, TEDSnapins.getString("errorKey"), TEDSnapins.getString("serverNotFoundKey"), 1);//$NON-NLS-1$//$NON-NLS-2$
				msg.show();
				return false;
			}
		} else if (!editor.validateAddress()) {
			NMsgBox msg = new NMsgBox(this, TEDSnapins.getString("errorKey"), TEDSnapins.getString("invalidTCPAddressKey"), 1);//$NON-NLS-1$//$NON-NLS-2$
			msg.show();
			return false;
		}
		return true;
	}

	public void layoutControls() {
		// now create the controls for the UI
		this.setLayout(new GridLayout(2,1,0,10));
		JPanel serverPanel = new JPanel(new BorderLayout(15,0));
		serverRB = new JRadioButton("", true);//$NON-NLS-1$
		serverRB.addActionListener(this);
		Loc.setText(serverRB,TEDSnapins.getString("serverNameKey"));//$NON-NLS-1$
		serverPanel.add(serverRB, BorderLayout.NORTH);
		serverPanel.add(new JLabel(" "), BorderLayout.WEST);//$NON-NLS-1$
		tf = new JTextField(20);
		// Each key release re-runs enableControls, so the OK button follows whether the field is
		// empty.
		tf.addKeyListener(this);
		button = new JButton(uicommon.getImageIcon("Browser.gif")) {//$NON-NLS-1$
			// The fixed 20x20 overrides keep the icon button square beside the text field whatever
			// space the layout offers.
			public Dimension getPreferredSize() {
				return new Dimension(20, 20);
			}

			public Dimension getMinimumSize() {
				return new Dimension(20, 20);
			}
		};
		button.addActionListener(this);

		JPanel serverFieldPanel = new JPanel(new BorderLayout(3, 0));
		serverFieldPanel.add(tf, BorderLayout.CENTER);
		serverFieldPanel.add(button, BorderLayout.EAST);

		JPanel serverWrapper = new JPanel(new BorderLayout(2, 0));
		serverWrapper.add(serverFieldPanel, BorderLayout.CENTER);
		serverPanel.add(serverWrapper, BorderLayout.CENTER);
		this.add(serverPanel);

		JPanel addressPanel = new JPanel(new BorderLayout(0,0));
		addressRB = new JRadioButton("", false);//$NON-NLS-1$
		addressRB.addActionListener(this);
		Loc.setText(addressRB,TEDSnapins.getString("ip&AddressKey"));//$NON-NLS-1$
		addressPanel.add(addressRB, BorderLayout.NORTH);
		addressPanel.add(new JLabel(" "), BorderLayout.WEST);//$NON-NLS-1$
		editor = new IPAddressEditor(false);
		addressPanel.add(editor, BorderLayout.CENTER);
		this.add(addressPanel);
		
		// The group makes the two radio buttons exclusive, and the server button starts selected.
		ButtonGroup bg = new ButtonGroup();
		bg.add(serverRB);
		bg.add(addressRB);
		
		// Sets the first enabled state, so it has to come after every control has been created.
		enableControls();
	}

	/**************************************************************************
	 *
	 * ( non Javadoc )
	 * ActionListener method implementation
	 */
	public void actionPerformed(ActionEvent ev) {
		if (ev.getSource() == button) {
			// The browse dialog lists only NCP Server entries and cannot return the root; once it
			// closes, focus is taken back from the spawned window.
			ObjectEntrySelector oes = new ObjectEntrySelector(parentFrame, parentOE);
			oes.setFilter("", new String[]{"NCP Server"});//$NON-NLS-1$//$NON-NLS-2$
			oes.setRootSelectable(false);
			oes.show();
			//grab the focus from the spawned window
			this.requestFocus();
			button.requestFocus();
			ObjectEntry[] oe = oes.getSelectedObjectEntries();
			// A cancelled dialog returns null and leaves the field and enabled state as they were;
			// otherwise only the first selection is used, shown by its unrooted name.
			if (oe == null) {
				return;
			}
			serverOE = oe[0];
			tf.setText(ns.getUnrootedName(serverOE));
		}
		// Radio-button clicks also reach this point, switching which inputs are enabled.
		enableControls();
	}

	/**************************************************************************
	 *
	 * ( non Javadoc )
	 * KeyListener method implementation
	 */
	public void keyReleased(KeyEvent ke) {
		enableControls();
	}

	public void keyPressed(KeyEvent ke) {
	}

	public void keyTyped(KeyEvent ke) {
	}

	/**
	 * Runs after the object exists: it reads the object's details, appends an [All Attributes
	 * Rights] entry for [Root] with value 2L to the ACL attribute, or creates that attribute when
	 * absent, then writes the details back with update. SPI failures and vetoes only show a
	 * message and leave the object without the entry, while a NamespaceException ends with
	 * AdminError.
	 */
	public void onPostCreate(ObjectEntry oe) {
			// grant rights on all attributes to [Root] on the new object
			NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
			try {
				NSObject details = ns.getDetails(oe);
				ObjectAttribute attr = details.getAttribute("ACL");
				if (attr != null) {
					attr.addComponent(ObjectACLFacade.createValueList("[All Attributes Rights]","[Root]",2L));//$NON-NLS-1$//$NON-NLS-2$
				} else {
					AttributeDefinition ad = ns.getAttributeDefinition(oe, "ACL");
					attr = new ObjectAttribute(ad);
					attr.addComponent(ObjectACLFacade.createValueList("[All Attributes Rights]","[Root]",2L));//$NON-NLS-1$//$NON-NLS-2$
					details.addAttribute(attr);
				}
				ns.update(details);
			} catch (SPIException spie) {
				(new NSPIExceptionMsgBox(shell, spie, TEDSnapins.getString("errorWritingACLKey"))).setVisible(true);//$NON-NLS-1$
			} catch (NamespaceException e) {
				e.printStackTrace();
				throw new AdminError(0, this.getClass().getName());
			} catch (SnapinVetoException sve) {
				sve.printStackTrace();
				NMsgBox msg = new NMsgBox(this, TEDSnapins.getString("informationKey"), TEDSnapins.getString("errorVetoWritingACLKey"), 1);//$NON-NLS-1$//$NON-NLS-2$
				msg.show();
			}
	}

	/**
	 * In server mode OK is enabled only while the text field is non-empty; in address mode it is
	 * always enabled, because canCreate validates the address later. The inputs of the inactive
	 * mode are disabled.
	 */
	private void enableControls() {
		if (serverRB.isSelected()) {
			if (tf.getText().length() > 0)
				setOKButtonEnabled(true);
			else
				setOKButtonEnabled(false);
			editor.setEnabled(false);
			tf.setEnabled(true);
			button.setEnabled(true);
		} else {
			setOKButtonEnabled(true);
			editor.setEnabled(true);
			tf.setEnabled(false);
			button.setEnabled(false);
		}
	}
}
