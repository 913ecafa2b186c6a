package com.novell.application.zenworks.ted.admin.ndssnapins;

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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

// TECH NOTE: Must extend CreatorSnapinPanel
public final class DistributorCreatorSnapinPanel extends CreatorSnapinPanel implements ActionListener, KeyListener
{
	/// snapin attributes
	private final String snapinName = TEDSnapins.getString("distributorCreatorNameKey");
	private final String snapinDescription = TEDSnapins.getString("distributorCreatorDesKey");

	/// used by all of the snapin framework methods
	private Shell shell;
	private JFrame parentFrame;

	// STATE VARIABLES

	/// used for getting the attribute values to set this into the corresponding DN value
	private NDSObjectAttribute attrib;

	/// set from object entry selector button press
	private JTextField tf;

	/// set from object entry selector button
	private JButton button;

	///stored to use to create object selector
	private ObjectEntry parentOE;

	private ObjectEntry userObjectEntry;

	/// used for reading/setting attributes
	private NDSNamespace ns;

	/// retrieved in canCreate() method
	private ObjectEntry serverOE;

	/**  Initializes Application Distributor creator snapin.  This snapin has not yet been created at
	 * this point.
	 * @param info InitSnapinInfo provides access to the shell in order to initialize
	 * the snapin such that is is returned a SnapinPanel.
   */
	public boolean initSnapin(InitSnapinInfo info)
	{
		// Check for NetWare platform
		if (System.getProperty("os.name").toLowerCase().startsWith("netware"))
		{
			// The Application Distributor snapin is not supported on NetWare
			return false;
		}

		this.shell = info.getShell();
		this.parentFrame = this.shell.getShellFrame();

		// Save ObjectEntry of parent container.
		this.parentOE = this.shell.getCurrentSelections().getFirstElement();
		// When nothing is selected in the list view, the tree selection supplies the parent
		// container the new object goes into.
		if (parentOE == null)
		{
			// For Tree View.
			this.parentOE = this.shell.getTreeSelection();
		}

		// getAttributes and canCreate read attributes and look up objects through this namespace,
		// taken from the parent container.
		this.ns = (NDSNamespace)this.parentOE.getObjectType().getNamespace();

		/* Inform the user that the TED app is not copied over to the distribution point */
		NMsgBox sNotCopied;
		// Shown on every init that passes the NetWare check, before the user fills in the form.
		sNotCopied = new NMsgBox(this, TEDSnapins.getString("createTEDDistributorKey"), TEDSnapins.getString("softwareNotCopiedToDistributorKey"),
		                         1);
		sNotCopied.show();

		return true;
	}

	/**
	 * shutdownSnapin() is called when the Create window is closed.  If there is
	 * anything to clean up, do it here.
	 */
	public void shutdownSnapin()
	{}

	/// getSnapinName() provides the name of the snapin
	public String getSnapinName()
	{
		return this.snapinName;
	}

	/// getSnapinDescription() provides the description of the snapin
	public String getSnapinDescription()
	{
		return this.snapinDescription;
	}

	/**
	 * getHandledAttributeNames() returns the attributes handled by this snapin.
	 * Only the attrs in getAttributes() return array that have values and
	 * attribs returned in this method will be handled.
	 */
	public String[] getHandledAttributeNames()
	{
		// The only attribute this snapin supplies; getAttributes must build a value under this
		// same name.
		String[] names = { "zentedServer" };

		return names;
	}

	public ObjectAttribute[] getAttributes()
	{
		ObjectAttribute[] objatts = new ObjectAttribute[1];

		try
		{
			// On SPIException the error is shown and creation ends with an AdminError.
			NDSAttributeDefinition attDef = (NDSAttributeDefinition)this.ns.getAttributeDefinition(this.parentOE, "zentedServer");

			this.attrib = new NDSObjectAttribute(attDef);

			// The value comes from the text as typed, so a browsed server and a typed name take
			// the same path.
			ValueList vl = TypedNameFacade.createValueList(this.tf.getText(), 0L, 0L);
			this.attrib.addComponent(vl);

			objatts[0] = this.attrib;
		}

		catch (SPIException e)
		{
			new NSPIExceptionMsgBox(this.shell, e).setVisible(true);
			throw new AdminError(0, this.getClass().getName());
		}
		catch (NamespaceException e)
		{
			e.printStackTrace();
			// NamespaceException becomes an unchecked AdminError with code 0 and this class name.
			throw new AdminError(0, this.getClass().getName());
		}

		return objatts;
	}

	/**
	 * onNameSet() is called when the name typed in the text box changes.
	 * Leave this method unused for this snapin.
	 */
	public void onNameSet(String name)
	{}

	/**
	 * Called prior to snapin creating new object, after all of the name-value components
	 * have been populated.  This is the opportunity to do any error checking or validation.
	 * If the objet cannot be creted, call setOKButtonEnabled(false).
	 * @return boolean true: object creation will continue, false: cancel the creation
	 */
	public boolean canCreate()
	{
		try
		{
			// The field holds an unrooted name, so the tree root is put back in front: root "T"
			// and text "S1.O" give "T/S1.O".
			this.serverOE = this.ns.getObjectEntry(new StringBuffer(String.valueOf(this.parentOE.getRoot().getName())).append("/").append(this.tf.getText()).toString());

			// Only "NCP Server" objects are accepted; any other type clears serverOE so a stale
			// entry is not kept.
			if (this.serverOE.getObjectType().getName().equals("NCP Server"))
			{
				return true;
			}
			else
			{
				this.serverOE = null;
				NMsgBox sNotFound = new NMsgBox(this.parentFrame, TEDSnapins.getString("errorKey"), TEDSnapins.getString("notNCPServerKey"), 1);
				sNotFound.show();
				return false;
			}
		}
		catch (SPIException e)
		{
			// Any lookup failure is reported as server not found and stops the creation.
			NMsgBox sNotFound = new NMsgBox(this.parentFrame, TEDSnapins.getString("errorKey"), TEDSnapins.getString("serverNotFoundKey"), 1);
			sNotFound.show();
			return false;
		}
	}

	public void layoutControls()
	{
		setLayout(new BorderLayout());

		// Instanatiate JTextField
		this.tf = new JTextField(20);
		// Key release refreshes the OK button so it tracks the field contents.
		this.tf.addKeyListener(this);

		// Initialize "Browse" button
		this.button = new JButton(uicommon.getImageIcon("Browser.gif"))
		{
			// A fixed 20x20 size keeps the icon button square beside the text field.
			public Dimension getPreferredSize()
			{
				return new Dimension(20, 20);
			}

			public Dimension getMinimumSize()
			{
				return new Dimension(20, 20);
			}
		};

		this.button.addActionListener(this);

		JPanel pnlTextField = new JPanel(new BorderLayout(3, 0));

		pnlTextField.add(this.tf, BorderLayout.CENTER);
		pnlTextField.add(this.button, BorderLayout.EAST);

		JPanel pnl = new JPanel(new BorderLayout(2, 0));
		JLabel label = new JLabel();
		Loc.setText(label, this.tf, TEDSnapins.getString("serverKey"));
		pnl.add(label, BorderLayout.WEST);
		pnl.add(pnlTextField, BorderLayout.CENTER);
		add(pnl, BorderLayout.NORTH);

		// The field starts empty, so OK starts disabled.
		enableControls();
	}

	public void actionPerformed(ActionEvent ev)
	{
		// Browse button selected
		if (ev.getSource() == this.button)
		{
			// Display the Object Entry Selector
			ObjectEntrySelector oesDialog = new ObjectEntrySelector(this.parentFrame, this.parentOE);

			// Setting the filter so that only Server objects can be selected.
			oesDialog.setFilter("", new String[]
				{ "NCP Server" });

			// Root ObjectEntry cannot be selected
			oesDialog.setRootSelectable(false);

			// The selection is read right after show returns.
			oesDialog.show();
			// Explicit requests for focus.  This needs to be done
			// because, if the user then does not change the default
			// context, the window does not get focus back after
			// re-displaying after invoking OES first time.
			requestFocus();
			button.requestFocus();

			ObjectEntry[] nodes = oesDialog.getSelectedObjectEntries();

			// User cancelled the object selector dialog
			if (nodes == null) return;

			// For now, assume only one item selected
			this.serverOE = nodes[0];
			// The unrooted name is stored here; canCreate adds the root back when it looks the
			// server up.
			this.tf.setText(this.ns.getUnrootedName(this.serverOE));

			// enable the OK button
			enableControls();
		}
	}

	public void keyReleased(KeyEvent event)
	{
		enableControls();
	}

	public void keyPressed(KeyEvent event)
	{}

	public void keyTyped(KeyEvent event)
	{}

	public void onPostCreate(ObjectEntry objEntry)
	{
		NDSNamespace ns1 = (NDSNamespace)objEntry.getObjectType().getNamespace();

		try
		{
			// The grant goes on the tree root entry of the new object, not on the new object
			// itself.
			ObjectEntry appOE = ns1.getObjectEntry(objEntry.getRoot().getName());
			NSObject objAppRoot = ns1.getDetails(appOE);

			ObjectAttribute aclAttrib = objAppRoot.getAttribute("ACL");

			// An existing ACL is appended to; otherwise a new ACL attribute is built from its
			// definition with the same entry.
			if (aclAttrib != null)
			{
				// The new object becomes a trustee with "[All Attributes Rights]".
				ValueList value = ObjectACLFacade.createValueList("[All Attributes Rights]", ns1.getUnrootedName(objEntry), 2L);
				aclAttrib.addComponent(value);
			}
			else
			{
				AttributeDefinition attrDef = ns1.getAttributeDefinition(objEntry, "ACL");
				ObjectAttribute newattr = new ObjectAttribute(attrDef);
				ValueList value = ObjectACLFacade.createValueList("[All Attributes Rights]", ns1.getUnrootedName(objEntry), 2L);
				newattr.addComponent(value);
				objAppRoot.addAttribute(newattr);
			}

			// Nothing is written to the directory until this update.
			ns1.update(objAppRoot);
		}
		catch (SPIException e)
		{
			new NSPIExceptionMsgBox(this.shell, e, TEDSnapins.getString("errorWritingACLKey")).setVisible(true);
		}
		catch (NamespaceException e)
		{
			e.printStackTrace();
			throw new AdminError(0, this.getClass().getName());
		}
		catch (SnapinVetoException e)
		{
			// A veto is shown as information and not rethrown, so the creation itself stands.
			e.printStackTrace();
			NMsgBox vetoDialog = new NMsgBox(this, TEDSnapins.getString("informationKey"), TEDSnapins.getString("errorVetoWritingACLKey"), 1);
			vetoDialog.show();
		}
	}

	private void enableControls()
	{
		// Any non-empty text, spaces included, enables OK; the server is checked only in
		// canCreate.
		if (this.tf.getText().length() > 0)
			setOKButtonEnabled(true);
		else setOKButtonEnabled(false);
	}
}
