/*
 * A modal dialog that moves the console's selected directory objects into a container the user
 * picks. The constructor sizes the destination field, builds the controls, sizes the window and
 * lists each selected entry with an icon for its class. Browsing stores the chosen container in
 * destObjectEntry and enables OK, and only then can OK, Enter or F7 run moveTheObjects. A single
 * object is checked for containment and, if it is a non-partition container, confirmed; it is then
 * moved and can get an alias under its old name. Several objects are handed to MoveProgressDlg,
 * after which the dialog refreshes the shell tree and disposes itself.
 */
package com.novell.admin.snapins;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ldap.LDAPV3Namespace;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.console.widgets.NSizedTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Acts as its own listener for the buttons, for key presses on the destination field and alias
 * checkbox, and for the checkbox state.
 */
public final class MoveObjectDlg extends NDialog
	implements ActionListener, KeyListener, ItemListener
{
	/**
	 * Codes passed to AdminError when a namespace call throws an exception the dialog does not
	 * expect to handle.
	 */
	private static final int COMPONENT_CREATION_EXCEPTION = 1;
	private static final int NAMESPACE_EXCEPTION = 2;
	private static final String HELPSET = "novellconsoleone";
	private static final String HELPFILE = "moveleaf"; //$NON-NLS-1$
	private static final String ALIAS_CLASS_NAME = "Alias";  //$NON-NLS-1$
	private static final String OBJECT_CLASS_ATTR_NAME = "Object Class"; //$NON-NLS-1$
	private static final String ALIAS_ATTR_NAME = "Aliased Object Name"; //$NON-NLS-1$

	// Maximum length of a distinguished name
	private static final int MAX_DN_LENGTH = 256;

	/**
	 * Compared with NMsgBox.getPressedButton() to detect that the user declined the container-move
	 * confirmation.
	 */
	private static final int NO_BUTTON = 16;

	private JPanel textPanel;
	private JPanel botPanel;
	private JPanel buttonsPanel;
	private JPanel destinationPanel;

	private NList fromList;
	private NSizedTextField destTextField;

	private JButton okButton;
	private JButton cancelButton;
	private JButton helpButton;
	private JButton browseButton;
	private JCheckBox createAliasCB;

	private Shell shell;
	private JFrame parentFrame;
	private AdminNamespace namespace;
	private ObjectEntry[] objEntries;
	private ObjectEntry aliasObjectEntry;
	/**
	 * Set just before the move in moveTheObjects and read when the alias is created; the timer
	 * retry rereads the oldName field.
	 */
	private ObjectEntry newOe;
	private String oldName;
	private ObjectEntry oldOe;
	private ObjectEntry destObjectEntry;
	private ObjectEntry[] createAliasObjEntries;
	private ObjectEntryCollection oeCollection;
	private Timer t;

	/**
	 * Starts at 64 and is lowered by setTextFieldSize when less room is left in a distinguished
	 * name.
	 */
	private int textFieldSize = 64;
	private int tfColumns = 64;

	/**
	 * Mirrors the alias checkbox through itemStateChanged and is read when the move runs.
	 */
	private boolean createAliasFlag;
	/**
	 * Mirrors the OK button's enabled state so that the Enter and F7 shortcuts cannot start a move
	 * before a destination is chosen.
	 */
	private boolean okButtonEnabled;
	/**
	 * Makes the focus request in paint happen on the first paint only.
	 */
	private boolean paintCalled;

	private int minHeight = 100;
	/**
	 * Start at 100 and act as padding; setDlgSize adds the panels' preferred sizes to them.
	 */
	private int contentHeight = 100;
	private int contentWidth = 100;

	private boolean updateSuccessfulFlag;
	private boolean objectExistsFlag;

	// -----------------------------------------------------------------------
	// Constructor

	public MoveObjectDlg(JFrame parentFrame, Shell shell, ObjectEntryCollection oeCollection)
	{
		// The true argument makes the dialog modal, so show() in the snapin blocks until it is
		// disposed.
		super( parentFrame, snapins.getString("MOVE_SNAPIN_TITLE"), true ); //$NON-NLS-1$

		this.parentFrame = parentFrame;
		this.shell = shell;
		this.oeCollection = oeCollection;
		this.getContentPane().setLayout(new BorderLayout(5, 5) );
		// Reads oeCollection, so it has to follow the assignment above or it would throw a
		// NullPointerException.
		setTextFieldSize();

		layoutControls();
		this.pack();
		// Reads the preferred sizes of panels created in layoutControls, so it must run after it.
		setDlgSize();
		// fromList is created in layoutControls, so the list can only be filled after layout.
		fillImageList(this.oeCollection);
	}

	public void help()
	{
		shell.launchHelp(this.HELPSET, this.HELPFILE, this);
	}

	// -----------------------------------------------------------------------
	// Interface ActionListener

	public void actionPerformed(ActionEvent event)
	{
		// Branch on source
		Object source = event.getSource();

		if (source == this.okButton)
		{
			this.moveTheObjects();
		}
		else if (source == this.cancelButton)
		{
			this.dispose();
		}
		else if (source == this.helpButton)
		{
			this.help();
		}
		else if (source == this.browseButton)
		{
			this.browsePressed();
		}
		else
		{
			super.actionPerformed(event);
		}
	}

	// -----------------------------------------------------------------------
	// Implements KeyListener

	public void keyPressed(KeyEvent e)
	{
		// F7 and Enter behave like OK, but only once browsePressed has enabled it; other keys are
		// ignored.
		switch ( e.getKeyCode() )
		{
			case KeyEvent.VK_F7:
					if (this.okButtonEnabled == true)
					{
						this.moveTheObjects();
					}
					break;

			case KeyEvent.VK_ENTER:
					if (this.okButtonEnabled == true)
					{
						this.moveTheObjects();
					}
					break;

			default:
					break;
		}
	}

	public void keyReleased(KeyEvent e)
	{
	}

	public void keyTyped(KeyEvent e)
	{
	}

	// -----------------------------------------------------------------------
	// Interface ItemListener

	public void itemStateChanged(ItemEvent e)
	{
		// Branch on source
		Object source = e.getSource();

		// Only the alias checkbox is registered as an item listener source; the flag is consulted
		// later in moveTheObjects.
		if (source == this.createAliasCB)
		{
			if (this.createAliasCB.isSelected())
			{
				this.createAliasFlag = true;
			}
			else
			{
				this.createAliasFlag = false;
			}
		}
	}

	public void paint(Graphics g)
	{
		// Requesting focus on the first paint gives the object list focus once the dialog is on
		// screen; later paints skip it.
		if (!this.paintCalled)
		{
			this.paintCalled = true;

			// Set focus on the object list
			this.fromList.requestFocus();
		}
		super.paint(g);
	}

	// -----------------------------------------------------------------------
	// Internal Methods

	private void fillImageList(ObjectEntryCollection OIColl)
	{
		String unrootedName = null;
		// A null collection leaves the list empty, and entries from a namespace that is neither
		// NDS nor LDAPv3 are not listed either.
		if (OIColl != null)
		{
			// The namespace of the first entry decides how every entry's name is rendered.
			AdminNamespace namespace =
				(AdminNamespace)OIColl.getFirstElement().getObjectType().getNamespace();
			Enumeration elements = OIColl.elements();
			if (namespace instanceof NDSNamespace)
			{
				while (elements.hasMoreElements())
				{
					ObjectEntry entry = (ObjectEntry)elements.nextElement();
					unrootedName =
						((NDSNamespace)namespace).getUnrootedName(entry);

					// add an icon corresponding to this object's type to the Object list
					NListNode listItem = new NListNode(unrootedName,
						new ImageIcon(
							uicommon.getCachedImage(
								entry.getObjectType().getName() + ".gif")));
					this.fromList.addNode(listItem);
				}
			}
			else if (namespace instanceof LDAPV3Namespace)
			{
				while (elements.hasMoreElements())
				{
					ObjectEntry entry = (ObjectEntry)elements.nextElement();
					unrootedName =
						((LDAPV3Namespace)namespace).getUnrootedName(entry);

					// add an icon corresponding to this object's type to the Object list
					NListNode listItem = new NListNode(unrootedName,
						new ImageIcon(
							uicommon.getCachedImage(
								entry.getObjectType().getName() + ".gif")));
					this.fromList.addNode(listItem);
				}
			}

		}
	} // ************************** end fillImageList ****************************

	private void layoutControls()
	{
		// Create the dialog controls
		this.textPanel = new JPanel(new BorderLayout(5,5));
		this.botPanel = new JPanel(new BorderLayout(5,5));
		this.destinationPanel = new JPanel(new BorderLayout(5,5));
		JLabel fromLbl = new JLabel(snapins.getString("MOVE_OBJ_FROM")); //$NON-NLS-1$
		this.fromList = new NList();
		JLabel mountLbl = new JLabel(snapins.getString("MOVE_OBJ_DESTINATION")); //$NON-NLS-1$

		// Read-only; its text is set only by browsePressed after a container is chosen.
		this.destTextField = new NSizedTextField(20, 64);
		this.destTextField.addKeyListener(this);
		this.destTextField.setEditable(false);

		// The anonymous subclass pins the browse button's preferred and minimum size to 20 by 20.
		this.browseButton = (new JButton(new ImageIcon(uicommon.getCachedImage("Browser.gif"))) {
			public Dimension getPreferredSize() {
				return new Dimension(20,20);
			}
			public Dimension getMinimumSize() {
				return new Dimension(20,20);
			}
		});

		this.browseButton.addActionListener(this);
		this.destinationPanel.add(this.browseButton, BorderLayout.EAST);
		this.destinationPanel.add(this.destTextField, BorderLayout.CENTER);

		this.createAliasCB = new JCheckBox(snapins.getString("MOVE_OBJ_ALIAS")); //$NON-NLS-1$
		this.createAliasCB.setHorizontalAlignment(JLabel.LEFT);
		this.createAliasCB.addItemListener(this);
		this.createAliasCB.addKeyListener(this);


		// Layout the controls
		this.textPanel.add(fromLbl, BorderLayout.NORTH);
		this.textPanel.add(this.fromList, BorderLayout.CENTER);
		this.botPanel.add(mountLbl, BorderLayout.NORTH);
		this.botPanel.add(this.destinationPanel, BorderLayout.CENTER);
		this.botPanel.add(this.createAliasCB, BorderLayout.SOUTH);
		this.textPanel.add(this.botPanel, BorderLayout.SOUTH);

		this.getContentPane().add(this.textPanel, BorderLayout.CENTER);

		buttonsPanel = new JPanel(new NVerticalFlowLayout());
		// Add "OK" button
		this.okButton = new JButton(snapins.getString("OK")); //$NON-NLS-1$
		// OK stays disabled until browsePressed records a destination, which moveTheObjects
		// depends on.
		this.okButton.setEnabled(false);
		this.buttonsPanel.add(this.okButton);
		this.okButton.addActionListener(this);

		// Add "Cancel" button
		this.cancelButton = new JButton(snapins.getString("CANCEL")); //$NON-NLS-1$
		this.buttonsPanel.add(this.cancelButton);
		this.cancelButton.addActionListener(this);

		// Add "Help" button
		this.helpButton = new JButton(snapins.getString("HELP")); //$NON-NLS-1$
		this.buttonsPanel.add(this.helpButton);
		this.helpButton.addActionListener(this);

		this.getContentPane().add(this.buttonsPanel, BorderLayout.EAST);

		// set localized Text
		Loc.setText(fromLbl, this.fromList, snapins.getString("MOVE_OBJ_FROM")); //$NON-NLS-1$
		Loc.setText(mountLbl, this.browseButton, snapins.getString("MOVE_OBJ_DESTINATION")); //$NON-NLS-1$
		Loc.setText(this.createAliasCB, snapins.getString("MOVE_OBJ_ALIAS")); //$NON-NLS-1$
		Loc.setText(this.helpButton, snapins.getString("HELP")); //$NON-NLS-1$

		// create names for objects
		this.fromList.setName("From"); //$NON-NLS-1$
		this.createAliasCB.setName("CreateAliasCheckBox"); //$NON-NLS-1$
		this.browseButton.setName("Browse"); //$NON-NLS-1$
		this.okButton.setName("Ok"); //$NON-NLS-1$
		this.cancelButton.setName("Cancel"); //$NON-NLS-1$
		this.helpButton.setName("Help"); //$NON-NLS-1$

		this.repaint();
	} // ************************* end layoutControls *****************************

	private void setTextFieldSize()
	{
		int myInt;

		// Room left in the maximum DN length after the object's full name
		myInt = MAX_DN_LENGTH - this.oeCollection.getFirstElement().getFullName().length();

		if ((myInt > 0) && (myInt < 64) )
		{
			this.textFieldSize = myInt;
		}
	} // ************************* end setTextFieldSize ***********************

	private void setDlgSize()
	{
		// For example, a text panel with preferred height 180 and a bottom panel with height 60
		// give 100 + 180 + 60 = 340.
		this.contentHeight += this.textPanel.getPreferredSize().height;
		this.contentHeight += this.botPanel.getPreferredSize().height;

		this.contentWidth += this.textPanel.getPreferredSize().width;
		// The width is 100 plus the text panel and button column widths, which places the buttons
		// beside the form.
		this.contentWidth += this.buttonsPanel.getPreferredSize().width;

		this.setSize(contentWidth, contentHeight);
	} // ************************* end setDlgSize ******************************

	private void moveTheObjects()
	{
		// The namespace of the first entry is cached in the field and used for the class lookup
		// and the move.
		this.namespace =
			(AdminNamespace)this.oeCollection.getFirstElement().getObjectType().getNamespace();

		Enumeration elements = this.oeCollection.elements();
		ObjectEntry topParent = this.oeCollection.getFirstElement().getParent();

		/************* variables used on single item, not multiple ********/
		ClassDefinition classDef = null;
		ObjectEntry firstOe = null;
		ObjectEntry neededAlias = null;
		int amountSelected = 0;
		String className = null;
		long entryFlags = 0;



		// For several entries the work is passed to MoveProgressDlg with the destination and alias
		// flag, and the code then falls through to the refresh and dispose at the end.
		if (this.oeCollection.hasMultipleElements())
		{
			MoveProgressDlg progressDlg = new MoveProgressDlg(this.shell,
				this.oeCollection, this.destObjectEntry, this.createAliasFlag);
		}
		else
		{
			// amountSelected is still 0 here, so a single move always switches to the wait cursor.
			if (amountSelected == 0)
			{
				this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				amountSelected = 1;

			}

			firstOe = ((ObjectEntry)elements.nextElement());
			entryFlags = firstOe.getObjectFlags();

			try
			{
				classDef = this.namespace.getClassDefinition(firstOe,
															firstOe.getObjectType().getName());

				// The object's class definition decides whether it may be contained by the
				// destination's class; if not, the move is refused with a message.
				if (!classDef.canBeContainedBy(this.destObjectEntry.getObjectType().getName()))
				{
					// FAILED
					String errMsg = snapins.getString("MOVE_OBJ_CONT_PATTERN"); //$NON-NLS-1$
					AdminNamespace nds = (AdminNamespace)this.destObjectEntry.getObjectType().getNamespace();

					String objContainer = "";
					String containerClass = "";

					if (nds instanceof NDSNamespace)
					{
						objContainer = ((NDSNamespace)nds).getUnrootedName(this.destObjectEntry);
						containerClass = ((NDSNamespace)nds).getUnrootedName(firstOe);
					}
					else if (nds instanceof LDAPV3Namespace)
					{
						objContainer = ((LDAPV3Namespace)nds).getUnrootedName(this.destObjectEntry);
						containerClass = ((LDAPV3Namespace)nds).getUnrootedName(firstOe);
					}

					// Fills the pattern with the destination's unrooted name, the object's
					// unrooted name, the destination class and the object class, in that order.
					errMsg = MessageFormat.format(errMsg,
						new String[] {objContainer, containerClass,
									this.destObjectEntry.getObjectType().getName(),
									firstOe.getObjectType().getName()});

					NMsgBox eBox = new NMsgBox(this.parentFrame,
						snapins.getString("MOVE_SNAPIN_TITLE"), errMsg, //$NON-NLS-1$
						3);

					eBox.setVisible(true);

					amountSelected = 0;
				}
				else
				{
					// A container that is not a partition root needs confirmation; answering no
					// refreshes, restores the cursor, disposes and returns without moving.
					if ((firstOe.getObjectType().isContainer()) &&
							(!ObjectFlags.isPartition(entryFlags)))
					{
						NMsgBox contMove =
							new NMsgBox(this.parentFrame, snapins.getString("MOVE_SNAPIN_TITLE"), //$NON-NLS-1$
								snapins.getString("MOVE_OBJ_CONTAINER_CHOICE"), 0); //$NON-NLS-1$

						contMove.setVisible(true);

						if (contMove.getPressedButton() == NO_BUTTON)
						{
							this.shell.refreshEntireTree();
							this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
							this.dispose();
							return;
						}
					}

					// The old name and entry are saved because move returns a new entry, and the
					// alias must go in the old parent under the old name.
					this.oldName = firstOe.getName();
					this.oldOe = firstOe;

					this.newOe = this.namespace.move(firstOe, this.destObjectEntry);

					// The alias is created only after the move has returned without an exception.
					if (this.createAliasFlag == true)
					{
						createAlias(this.oldOe, this.newOe, this.oldName);
					}
				} // else
			} // try
			catch(SPIException x)
			{
				// After the error box the dialog is disposed here and then falls through to the
				// refresh and dispose at the end.
				NSPIExceptionMsgBox exBox = new NSPIExceptionMsgBox(this.shell, x);

				exBox.setVisible(true);
				this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				this.dispose();
			}
			catch(SnapinVetoException svEx)
			{
				String errMsg = null;

				// A veto without a localized message falls back to the generic resource text.
				if (svEx.getLocalizedMessage() == null)
				{
					errMsg = snapins.getString("MOVE_NSOBJ_VETOED"); //$NON-NLS-1$
				}
				else
				{
					errMsg = svEx.getLocalizedMessage();
				}

				NMsgBox eBox = new NMsgBox(this.parentFrame,
									snapins.getString("MOVE_SNAPIN_TITLE"), errMsg, //$NON-NLS-1$
									1);

				eBox.setVisible(true);
			}

			catch (NamespaceException nsEx)
			{
				// This should never happen
				throw new AdminError(NAMESPACE_EXCEPTION, this.getClass());
			} // catch
		} //else single object

		// Reached after a move, a refused containment, a veto, an SPIException, or the hand-off to
		// MoveProgressDlg.
		this.shell.refreshEntireTree();
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		this.dispose();
	} //***************************end moveTheObjects*********************************

	private void browsePressed()
	{
		try
		{
			this.namespace =
				(AdminNamespace)this.oeCollection.getFirstElement().getObjectType().getNamespace();

			// The containment classes of the first entry's class limit which containers the
			// selector offers.
			ClassDefinition classDef =
				this.namespace.getClassDefinition(
					this.oeCollection.getFirstElement(),
					this.oeCollection.getFirstElement().getObjectType().getName());

			String[] cClasses = classDef.getContainmentClasses();

			// Browsing starts at the first entry's parent, with no filter text.
			ObjectEntrySelector selector =
				new ObjectEntrySelector(this.parentFrame,
										this.oeCollection.getFirstElement().getParent(),
										"", cClasses);

			// The tree root cannot be chosen as the destination.
			selector.setRootSelectable( false);
			selector.show();

			ObjectEntry[] objectEntries = selector.getSelectedObjectEntries();

			// A cancelled or empty selection leaves the destination and OK state unchanged; only
			// the first selected entry is used.
			if ( objectEntries != null && objectEntries.length > 0)
			{
				String unrootedName;
				AdminNamespace namespace =
					(AdminNamespace)objectEntries[0].getObjectType().getNamespace();

				if (namespace instanceof NDSNamespace)
				{
					unrootedName =
						((NDSNamespace)namespace).getUnrootedName( objectEntries[0] );

					this.destTextField.setText(unrootedName);
					this.destObjectEntry = objectEntries[0];
					okButton.setEnabled(true);
					this.okButtonEnabled = true;
					this.okButton.requestFocus();
				} // if instance of namespace
				else if (namespace instanceof LDAPV3Namespace)
				{
					unrootedName =
						((LDAPV3Namespace)namespace).getUnrootedName( objectEntries[0] );

					this.destTextField.setText(unrootedName);
					this.destObjectEntry = objectEntries[0];
					okButton.setEnabled(true);
					this.okButtonEnabled = true;
					// A destination from any other namespace is ignored, so OK stays disabled.
					this.okButton.requestFocus();
				}
			} // if objectEntries
		} // try
		catch(SPIException x)
		{
			NSPIExceptionMsgBox exBox = new NSPIExceptionMsgBox(this.shell, x);

			exBox.setVisible(true);
		}
		catch (NamespaceException nsEx)
		{
			// This should never happen
			throw new AdminError(NAMESPACE_EXCEPTION, this.getClass());
		} // catch

	} // ************************** end browsePressed() **************************

	private void createAlias(final ObjectEntry oldOe, final ObjectEntry newOe,
									final String oldName)
	{
		try
		{
			// Aliases are built only for NDS; for any other namespace this method does nothing.
			AdminNamespace namespace = (AdminNamespace)oldOe.getObjectType().getNamespace();

			if (namespace instanceof NDSNamespace)
			{
				NDSNamespace NDSNamespace = (NDSNamespace)namespace;

				ValueComponent[] vc = new ValueComponent[1];
				// The alias's object class attribute holds the single value ALIAS_CLASS_NAME.
				vc[0] = NDSSyntax.SYN_CLASS_NAME.createValueComponent(ALIAS_CLASS_NAME);

				// create the attribute for ObjectClass
				NDSObjectAttribute newObclass = new NDSObjectAttribute(
					(NDSAttributeDefinition)namespace.getAttributeDefinition(
						oldOe, OBJECT_CLASS_ATTR_NAME), vc);

				ValueComponent[] vcAlias = new ValueComponent[1];
				// The alias points at the moved object by its unrooted name in the new location.
				vcAlias[0] = NDSSyntax.SYN_DIST_NAME.createValueComponent(
										NDSNamespace.getUnrootedName(newOe));

				// create the attribute for AliasName
				NDSObjectAttribute newAlias = new NDSObjectAttribute(
					(NDSAttributeDefinition)namespace.getAttributeDefinition(
						oldOe, ALIAS_ATTR_NAME), vcAlias);

				// put all the attributes in the vector to be used into creation
				// of the object
				Vector vecForAttrs = new Vector();

				vecForAttrs.addElement(newAlias);
				vecForAttrs.addElement(newObclass);

				// The alias entry goes in the old parent under the old name, so it takes the moved
				// object's former place.
				this.aliasObjectEntry =
							namespace.createObjectEntry(oldOe.getParent(), oldName, ALIAS_CLASS_NAME);

				namespace.create(namespace.createNSObject(this.aliasObjectEntry, vecForAttrs));
			} // if namespace

		} // try
		catch (SPIException x)
		{
			if (x instanceof UniqueSPIException)
			{
				// Error -606 makes this method call itself again from a one-shot timer after 5
				// seconds, with no count, so it repeats for as long as -606 comes back.
				if (((UniqueSPIException)x).getErrorCode() == -606)
				{
					// The timer is kept in a field so the listener can stop it before retrying.
					t = new Timer(5000, new ActionListener()
					{
						public void actionPerformed(ActionEvent evt)
						{
							t.stop();
							MoveObjectDlg.this.createAlias(oldOe, newOe, MoveObjectDlg.this.oldName);
						}
					});

					t.setRepeats(false);
					t.start();

					return;
				} // error code is -606
				else
				{
					// Other unique-error codes are only reported; no retry follows.
					NSPIExceptionMsgBox exBox = new NSPIExceptionMsgBox(this.shell, x);
					exBox.setVisible(true);
				}
			} // if UniqueSPIException
			else
			{
				NSPIExceptionMsgBox exBox = new NSPIExceptionMsgBox(this.shell, x);
				exBox.setVisible(true);
			} // whatever exception occurred
		}// catch SPIException
		catch(SnapinVetoException svEx)
		{
			String errMsg = null;

			if (svEx.getLocalizedMessage() == null)
			{
				errMsg = snapins.getString("CREATE_ALIAS_VETOED"); //$NON-NLS-1$
			}
			else
			{
				errMsg = svEx.getLocalizedMessage();
			}

			NMsgBox eBox = new NMsgBox(this.parentFrame,
										snapins.getString("MOVE_SNAPIN_TITLE"), errMsg, //$NON-NLS-1$
										1);

			eBox.setVisible(true);
		}
		catch (ComponentCreationException x)
		{
			// This should never happen
			throw new AdminError(COMPONENT_CREATION_EXCEPTION, this.getClass());
		}
		catch (NamespaceException nsEx)
		{
			// This should never happen
			throw new AdminError(NAMESPACE_EXCEPTION, this.getClass());
		}
	}  // *************************** createAlias() ****************************
}
