package com.novell.admin.ndssnapins.classes.auxclass;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectRights;
import com.novell.admin.snapins.creator.CreatorEngine;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBookEvent;
import com.novell.application.console.snapin.PropertyBookListener;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.console.widgets.NUniformFlowLayout;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.localization.Loc;
import com.novell.utility.mpec.MPEC;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * AuxiliaryClassCurrentDlg is the UI listing the auxiliary classes of an
 * object. It extends the NDialog UI class as a container
 * for the panel and buttons. It implements the ActionListener for the buttons,
 * the KeyListener for the keyboard events and the PropertyBookListener for use
 * with the snapins to the auxiliary classes the newly created dialog launches.
 */
public class AuxiliaryClassCurrentDlg extends NDialog implements ActionListener,
				KeyListener, ListSelectionListener, PropertyBookListener
{
	private NList list;
	private JButton closeButton;
	private JButton helpButton;
	private JButton addButton;
	private JButton deleteButton;
	private JButton modifyButton;
	private Shell shell = null;
	private boolean focusRequested;
	private Image auxClass;
	private ImageIcon auxClassIcon;
	private ObjectEntry oe = null;
	private NDSNamespace ns;
	private ObjectEntryCollection collection;
	private String mode;
	private String selectedClassString;
	private static final int NAMESPACE_EXCEPTION = 1;
	private static final String READ_ONLY = "READ_ONLY";
	private static final String READ_WRITE = "READ_WRITE";

	/**
	 * Constructor
	 */
	public AuxiliaryClassCurrentDlg(JFrame fw, Shell shell, ObjectEntryCollection collection)
	{
		super(fw, auxclass.getString("CURRENT_DLG_LABEL"), true);
		this.shell = shell;
		this.collection = collection;
		oe = collection.getFirstElement();

		try
		{
			// The rights check must finish before layoutControls(), which reads mode to label the
			// Modify button and to enable the buttons.
			ns = (NDSNamespace) oe.getObjectType().getNamespace();

			AuthenticationNamespace an = (AuthenticationNamespace) ns;
			ObjectEntry ident = an.getAuthenticatedIdentity(oe);
			AdminNamespace Namesp = (AdminNamespace) ns;
			NDSObjectRights nsorEMR = (NDSObjectRights) Namesp.getObjectEffectiveRights(oe, ident);
			// Write rights are those the authenticated identity has on this object. READ_ONLY
			// turns Modify into View and disables Add and Delete.
			if (!nsorEMR.hasWriteRights()) mode = READ_ONLY;
			else mode = READ_WRITE;
		}
		catch (SPIException spie)
		{
			// A namespace access error means we cannot add or remove
			// Auxiliary Classes.
			new NSPIExceptionMsgBox(shell, spie).setVisible(true);
			// Returning here skips layoutControls(), so list stays null. addToList() checks for
			// that.
			return ;
		}

		// A requestFocus() made while the dialog is not yet displayable may not take effect, so
		// paint() asks for focus again once the dialog is on screen.
		focusRequested = false;
		auxClass = uicommon.getCachedImage("auxclass.gif");
		auxClassIcon = new ImageIcon(auxClass);

		layoutControls();
	}

	/** Nothing to do when the property book opens. */
	public void propertyBookInit(PropertyBookEvent event) {}

	/**
	 * The propertyBookShutdown listener populates the NList with the newly
	 * added Auxiliary Class, unless the property book was cancelled.
	 */
	public void propertyBookShutdown(PropertyBookEvent event)
	{
		PageSnapinContext snapinContext = (PageSnapinContext) event.getSource();
		// addToList() still checks that the object really carries the class before listing it, so
		// a finished book that added nothing leaves the list unchanged.
		if (snapinContext.getPropertyBook().getPressedButton() != MPEC.CANCEL_BUTTON)
		{
			addToList();
		}
		return;
	}

	/** This method sets the focus to the list upon dialog painting. */
	public void paint(Graphics g)
	{
		super.paint(g);
		// set the focus to the list once this dialog is activated
		if (!focusRequested && list != null)
		{
			// This runs only on the first paint, so later repaints don't pull focus back from a
			// button the user moved to.
			list.getList().requestFocus();
			focusRequested = true;
		}
	}

	/** Reacts to the different button click events. */
	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == closeButton) 
		{
			setPressedButton(4);
			closePressed();
			return;
		}

		// F1 is registered on the button panel with the command "HELP", so its event source is
		// that panel rather than helpButton and is matched by the command.
		if (event.getSource() == helpButton || event.getActionCommand().equals("HELP")) 
		{
			setPressedButton(32);
			helpPressed();
			return;
		}
		
		if (event.getSource() == addButton) 
		{
			addPressed();
			return;
		}

		if (event.getSource() == deleteButton) 
		{
			deletePressed();
			return;
		}

		if (event.getSource() == modifyButton) 
		{
			modifyPressed();
			return;
		}
	}
	
	/** Selects been changed, so disable or enable the modify button. */
	public void valueChanged(ListSelectionEvent event)
	{
		// With an empty selection the Modify button keeps its previous state. Otherwise it is
		// enabled only when page snapins exist for the selected class name, and this applies in
		// read-only mode too.
		if (!list.getList().isSelectionEmpty())
		{
			NamespaceTypeScope scope = new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, list.getSelectedString());
			if (!shell.checkSnapins(scope))
			{
				modifyButton.setEnabled(false);
			}
			else modifyButton.setEnabled(true);
		}
		return;
	}
	
	/** Empty implementation of the KeyListener. */
	public void keyPressed(KeyEvent e) {}

	/** Empty implementation of the KeyListener. */
	public void keyTyped(KeyEvent e) {}

	/** Dialog has been closed by pressing escape or a button has been pressed 
	 *	with the enter key.
	 */
	public void keyReleased(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			closePressed();
		}

		// Enter acts only on the button that has focus. Enter in the list matches no source and
		// does nothing.
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			if (e.getSource() == closeButton) closePressed();
			if (e.getSource() == helpButton) helpPressed();
			if (e.getSource() == addButton) addPressed();
			if (e.getSource() == deleteButton) deletePressed();
			if (e.getSource() == modifyButton) modifyPressed();
		}
	}

	/**
	 * This method consctructs the visual components of the AuxiliaryClassCurrentDlg.
	 */
	private void layoutControls()
	{
		// Set the layout for the entire dialog.
		setLayout(new BorderLayout(5, 5));

		// Create the Close and the Help buttons.
		closeButton =  new JButton()
		{
			// Close is the only button that may become the dialog's default button. The others all
			// return false.
			public boolean isDefaultCapable()
			{
				return true;
			}
		};

		helpButton =  new JButton()
		{
			public boolean isDefaultCapable()
			{
				return false;
			}
		};

		Loc.setText(helpButton, auxclass.getString("HELP"));
		Loc.setText(closeButton, auxclass.getString("CLOSE"));

		// Create and populate the Close / Help panel.
		JPanel cp = new JPanel(new NUniformFlowLayout());
		cp.add(closeButton);
		cp.add(helpButton);

		// Add Close/Help panel listeners.
		closeButton.addActionListener(this);
		closeButton.addKeyListener(this);
		helpButton.addActionListener(this);
		helpButton.addKeyListener(this);
		cp.registerKeyboardAction(this, "HELP",
			KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
			JComponent.WHEN_IN_FOCUSED_WINDOW);

		// Create the Add Extension, Delete Extension, Modify Extension buttons.
		addButton = new JButton(auxclass.getString("ADD_EXTENSION"))
		{
			public boolean isDefaultCapable()
			{
				return false;
			}
		};

		deleteButton = new JButton(auxclass.getString("DELETE_EXTENSION"))
		{
			public boolean isDefaultCapable()
			{
				return false;
			}
		};

		// Create the Modify button text properly for the read write or read only modes.
		String modifyNameString = auxclass.getString("MODIFY_EXTENSION");
		if (mode.equals(READ_ONLY))
		{
			modifyNameString = auxclass.getString("VIEW_EXTENSION");
		}

		modifyButton = new JButton(modifyNameString)
		{
			public boolean isDefaultCapable()
			{
				return false;
			}
		};

		Loc.setText(addButton, auxclass.getString("ADD_EXTENSION"));
		Loc.setText(deleteButton, auxclass.getString("DELETE_EXTENSION"));
		Loc.setText(modifyButton, modifyNameString);

		// Create the panel for the buttons with a vertical flow layout.
		NVerticalFlowLayout layout = new NVerticalFlowLayout();
		layout.setExternalPadTop(20);

		JPanel bp = new JPanel();
		bp.setLayout(layout);

		// Add the buttons to the panel.
		bp.add(addButton, "Left");
		bp.add(deleteButton, "Left");
		bp.add(modifyButton, "Left");

		// Add the button panel listeners.
		addButton.addActionListener(this);
		deleteButton.addActionListener(this);
		modifyButton.addActionListener(this);

		addButton.addKeyListener(this);
		deleteButton.addKeyListener(this);
		modifyButton.addKeyListener(this);

		// Create the panel for the list label and the list.
		JPanel listPanel = new JPanel(new BorderLayout(0, 5));

		// Create the list label contrl.
		JLabel listLabel = new JLabel(auxclass.getString("CURRENT_EXTENSIONS_LIST_LABEL"));

		// Create the list control.
		list = new NList(fillList())
		{
			// Overridden to return a preferred size that sets the height
			// for this dialog and window size to open with.
			public Dimension getPreferredSize()
			{
				FontMetrics fm = getFontMetrics(getList().getFont());
				// The width of 0 leaves the width to the layout. The height is eight text rows,
				// e.g. a 16-pixel font height gives 128 pixels.
				Dimension pref_size = new Dimension(0, fm.getHeight() * 8);
				return pref_size;
			}
		};

		Loc.setText(listLabel, list.getList(), auxclass.getString("CURRENT_EXTENSIONS_LIST_LABEL"));

		// Sort the list and set the default selection.
		list.slowSort();
		// The list is sorted before the first row is selected, so the selection is the first name
		// in sort order. enableControls() reads this selection.
		list.setSelectedIndex(0);

		// Focus the list and add the list's ListSelectionListener
		// and KeyListener.
		list.getList().requestFocus();
		list.getList().addListSelectionListener(this);
		list.getList().addKeyListener(this);

		// Add the list label and the list to their panel.
		listPanel.add(listLabel, BorderLayout.NORTH);
		listPanel.add(list, BorderLayout.CENTER);

		// Reset the scroll pane increument to be the height of the
		// font used in the list.
		list.getVerticalScrollBar().setUnitIncrement(getFontMetrics(list.getList().getFont()).getHeight());

		// Set the names for the dialog and buttons for mapping.
		this.setName("AuxiliaryClassCurrentDlg");
		closeButton.setName("Close");
		helpButton.setName("Help");
		addButton.setName("Add");
		deleteButton.setName("Delete");
		modifyButton.setName("Modify");
		list.setName("List");

		// Add the panels to the layout.
		add(listPanel, BorderLayout.CENTER);
		add(cp, BorderLayout.SOUTH);
		add(bp, BorderLayout.EAST);

		// Pack it in.
		this.pack();

		// This must come after the list is built, because enableControls() reads its selection and
		// size.
		enableControls();
	}

	/** This method enables and disables the add, delete and modfiy buttons
	 *  as is proper for the rights of the user (write/read), the
	 *  availability of snapins for the selected auxiliary class and 
	 *  the number of classes in the list of previously assigned auxiliary 
	 *  classes.
	 */
	private void enableControls()
	{
		// The scope is built from the current selection before any branch and is used only by the
		// snapin check.
		NamespaceTypeScope scope = new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, list.getSelectedString());
		// Read-only is tested first, so View stays enabled even when the list is empty.
		if (mode.equals(READ_ONLY))
		{
			addButton.setEnabled(false);
			deleteButton.setEnabled(false);
			modifyButton.setEnabled(true);
		}
		else if (list.getNumNodes() == 0)
		{
			addButton.setEnabled(true);
			deleteButton.setEnabled(false);
			modifyButton.setEnabled(false);
		}
		else if (!shell.checkSnapins(scope))
		{
			       addButton.setEnabled(true);
			           deleteButton.setEnabled(true);
			           modifyButton.setEnabled(false);
		}
		else
		{
			addButton.setEnabled(true);
			deleteButton.setEnabled(true);
			modifyButton.setEnabled(true);
		}
		return;
	}

	/** This method fills the NList control with the auxiliary classes
	 *  currently listed in the object.
	 */
	private Vector fillList()
	{
		Vector v = new Vector();

		try
		{
			NSObject obj = ((AdminNamespace) ns).getDetails(oe);
			ClassDefinition[] clsDefs = obj.getClassDefinitions();
			// Only auxiliary classes are listed. The object's other class definitions are skipped.
			for (int i = 0; i < clsDefs.length; i++)
			{
				if (clsDefs[i].isAuxiliary())
				{
					String className = clsDefs[i].getName();
					NListNode node = new NListNode(className, auxClassIcon, SwingConstants.LEFT);
					v.addElement(node);
				}
			}
		}
		catch (SPIException spie)
		{
			// Present the error to the user.
			new NSPIExceptionMsgBox(shell, spie).setVisible(true);
			// On an error the entries collected so far are returned, possibly none, so the dialog
			// still opens.
			return v;
		}

		return v;
	}

	/** This method closes the AuxiliaryClassCurrentDlg panel without
	 *  further action.
	 */
	private void closePressed()
	{
		dispose();
	}

	/** This method is called by the shell to display the help text for this
	 *  panel.
	 */
	private void helpPressed()
	{
		shell.launchHelp("novellconsoleone", "extensions", this);
	}

	/** This method creates and launches the AuxiliaryClassNewDlg(Add). After 
	 *  a successful add process this method calls addToList() to place the 
	 *  Auxiliary Class name into the displayed list.
	 */
	private void addPressed()
	{
		AuxiliaryClassNewDlg aclass = new AuxiliaryClassNewDlg(getParent(), shell, collection);
		aclass.show();

		if (aclass.getPressedButton() == 1)
		{
			// The name is kept in a field because addToList() reads it, including when called back
			// from propertyBookShutdown().
			selectedClassString = aclass.getSelectedClassString();

			NamespaceTypeScope scope = new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, selectedClassString);
			Snapin snapins[] = shell.loadSnapins(scope);
			if(snapins.length > 0)
			{
				PageSnapin pageSnapins[] = new PageSnapin[snapins.length];
				// Snapins loaded for a SNAPIN_PAGE scope are cast to PageSnapin, and any other
				// kind throws ClassCastException.
				for(int i = 0; i < snapins.length; i++)
					pageSnapins[i] = (PageSnapin) snapins[i];

				// The listener is registered only while this property book is shown, so only its
				// shutdown calls addToList().
				shell.addPropertyBookListener(this);
				shell.showDetails(collection, pageSnapins, true);
				shell.removePropertyBookListener(this);
			}
			else
			{
				new NMsgBox(getParent(),
					auxclass.getString("CURRENT_DLG_GENERIC_MSG_LABEL"),
					auxclass.getString("CURRENT_DLG_GENERIC_MSG"),
					1).setVisible(true);

				// With no page snapins for the class, the class is created on the object directly
				// and then listed if the object now has it.
				CreatorEngine engine = new CreatorEngine(shell);
				engine.create(oe, selectedClassString);
				addToList();
			}
		}
	}

	/** This method shows the modifications panel stored for a particular auxiliary
	 *  class.
	 */
	private void modifyPressed()
	{
		if (!list.getList().isSelectionEmpty())
		{
			String selectedString = list.getSelectedString();
			NamespaceTypeScope scope = new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, selectedString);
			Snapin snapins[] = shell.loadSnapins(scope);
			if(snapins.length > 0)
			{
				PageSnapin pageSnapins[] = new PageSnapin[snapins.length];
				for(int i = 0; i < snapins.length; i++)
					pageSnapins[i] = (PageSnapin) snapins[i];

				shell.showDetails(collection, pageSnapins, false);
			}
			else
			{
				new NMsgBox(getParent(),
					auxclass.getString("CURRENT_DLG_NO_SNAPIN_MSG_LABEL"),
					auxclass.getString("CURRENT_DLG_NO_SNAPIN_MSG"),
					1).setVisible(true);

				return;
			}
			// Adding or removing from the auxiliary classes list
			// not necessary. But just reselect the auxiliary class
			// from the list (no sorting necessary).
			NListNode node = new NListNode(selectedString, auxClassIcon, SwingConstants.LEFT);
			// The list content is unchanged by modifying, so the same name is only reselected and
			// not re-sorted.
			list.searchTo(selectedString);
			list.getList().repaint();
			list.getList().requestFocus();
		}
	}

	/** This method deletes a selected auxiliary class from the object. */
	private void deletePressed()
	{
		if (!list.getList().isSelectionEmpty())
		{
			NMsgBox msg = new NMsgBox(getParent(),
				auxclass.getString("CURRENT_DLG_REMOVE_AUX_CLASS_MSG_LABEL"),
				auxclass.getString("CURRENT_DLG_REMOVE_AUX_CLASS_MSG"),
				2);
			msg.setVisible(true);

			if (msg.getPressedButton() == 8)
			{
				try
				{
					// Look up the selected class's definition in the schema.
					AdminNamespace ans = (AdminNamespace) ns;
					// The schema definition is looked up by the selected list name.
					ClassDefinition thisClassDef = ans.getSchemaDefinition(oe).getClassDefinition(list.getSelectedString());

					NSObject nsObj = ((AdminNamespace) ns).getDetails(oe);
					boolean classRemoved = nsObj.deleteAuxiliaryClassDefinition(thisClassDef);
					// If the object refuses the removal, the list and the buttons are left
					// unchanged.
					if (!classRemoved) return;
					// Call the update to make sure the changes are written to the object.
					ans.update(nsObj);

					// Remove the selected node from the list and select the correct new object.
					list.removeNodeAt(list.getSelectedIndex());
					// Removing the last row leaves no selection, so the new last row is selected.
					// For example, with three rows, removing index 2 selects index 1.
					if (list.getSelectedNode() == null && list.getNumNodes() != 0)
					{
						list.setSelectedIndex(list.getNumNodes() - 1);
					}

					list.getList().repaint();
					list.getList().requestFocus();
					// Re-evaluated after removal so that an emptied list disables Delete and
					// Modify.
					enableControls();
				}
				catch (NamespaceException ns)
				{
					// Auxiliary class deletion failed in the namespace update or getDetails()
					// with an invalid argument.
					throw new AdminError(NAMESPACE_EXCEPTION, this.getClass());
				}
				catch(SPIException spie)
				{
					// A namespace access error means we cannot add or remove
					// Auxiliary Classes.
					new NSPIExceptionMsgBox(shell, spie).setVisible(true);
					return;
				}
				catch(SnapinVetoException sve)
				{
					// The auxiliary class has been vetoed by a snapin. Present
					// the message to the user.
					new NMsgBox(getParent(),
						auxclass.getString("EXTEND_SNAPIN_TITLE"),
						auxclass.getString("DELETE_AUX_CLASS_VETOED"),
						2).setVisible(true);

					return;
				}
			}
		}
	}

	/** This method gets selected extension the user added in the
	 *  AuxiliaryClassNewDlg. It gets the class definition and adds
	 *  it to the list in the AuxiliaryClassCurrentDlg panel.
	 */
	private void addToList()
	{
		// Nothing to add without the object, the list or a selected class.
		if (ns == null || oe == null || selectedClassString == null || list == null) return;

		try
		{
			AdminNamespace ans = (AdminNamespace) ns;
			NSObject obj = ans.getDetails(oe);
			ClassDefinition[] clsDefs = obj.getClassDefinitions();
			// Add the class only if the object now has it.
			for (int i = 0; i < clsDefs.length; i++)
			{
				// All class definitions are searched, not only auxiliary ones, and the node is
				// added only when the object carries the selected class.
				if (selectedClassString.equals(clsDefs[i].getName()))
				{
					NListNode node = new NListNode(selectedClassString, auxClassIcon,
						SwingConstants.LEFT);
					list.addNode(node);
					// Resort after appending, then select the new name so it is visible and
					// highlighted.
					list.slowSort();
					list.searchTo(selectedClassString);
					list.getList().repaint();
					list.getList().requestFocus();
					enableControls();
					return;
				}
			}
		}
		catch (SPIException spie)
		{
			// Present the error to the user.
			new NSPIExceptionMsgBox(shell, spie).setVisible(true);
			return;
		}
	}
}
