package com.novell.application.servman.admin.ndssnapins.classes.serverdowningpolicy;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.servman.admin.ndssnapins.classes.zfspolicy.StreamValueIOBuffer;
import com.novell.application.zenworks.common.ui.NPopupMenu;
import com.novell.application.zenworks.services.cmf.DownUnloadEntry;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * It displays the unload procedures.
 * 
 */
public final class ServerDowningUnloadPanel extends AdminPage
		implements ActionListener, KeyListener, ListSelectionListener
{

	/**
	 * One entry per name from getHandledAttributeNames, in the same order, so rights[0] is for
	 * "zenzfsProcesses". checkRights must fill it before updateControls, readData or saveData
	 * index it.
	 */
	private Rights[] rights;

	private JButton upButton;
	private JButton downButton;
	private JButton addButton;
	private JButton removeButton;
	private JButton removeAllButton;
	private JComboBox m_combobox;
	private NList sendOrderList;
	private NPopupMenu popupAdd;

	private JLabel UnloadLabel;
	private JCheckBox isOnCB;

	private JPanel mainPanel;
	private JPanel buttonPanel;
	private JPanel buttonPanel1;
	private JPanel buttonPanel2;
	private JPanel cbPanel;

	/**
	 * These copies are taken once, when this class's field initializers run after the superclass
	 * constructor returns. Later reassignment of the inherited fields is not seen through them.
	 */
	private java.awt.Frame parentFrame = super.parentFrame;
	private PropertyBook propertyBook = super.propertyBook;
	private PageSnapin pageSnapin = super.pageSnapin;

	/**
	 * These values match the combo box item order, NLM first and processes second, which getType
	 * relies on.
	 */
	private static final int NLM = 0;
	private static final int PROCESS = 1;

	private StreamValueIOBuffer ioBuffer;

	/**
	 * Creates the panel for the given object.
	 * 
	 * @param info
	 *      InitSnapinInfo
	 * @param asi
	 *      AdminPageSnapin
	 * @param object
	 *      NSObject
	 */
	public ServerDowningUnloadPanel(InitSnapinInfo info, AdminPageSnapin asi, NSObject object)
	{
		super(info, asi, object);
	}

	/**
	 * This method is called by the Admin Console when the tab for this panel is clicked. Most snapins
	 * ignore this.
	 * 
	 * @see com.novell.admin.common.ui.AdminPage#setActive(boolean)
	 * 
	 * @param active
	 *      true when the tab is clicked
	 */
	public void setActive(boolean active)
	{
		super.setActive(active);
	}

	/**
	 * This method is called by the Admin Console when the tab for this panel is left. Most snapins
	 * ignore this.
	 * 
	 * @see com.novell.admin.common.ui.AdminPage#killActive()
	 * 
	 * @return true if the panel should be unloaded
	 */
	public boolean killActive()
	{
		return (super.killActive());
	}

	/**
	 * This method is called by the Admin Console when the snapin is closed. Most snapins ignore this.
	 * 
	 * @see com.novell.admin.common.ui.AdminPage#shutdownSnapin()
	 */
	public void shutdownSnapin()
	{
		super.shutdownSnapin();
	}

	/**
	 * This method is called by the Admin Console to see which attibutes of the object this snapin uses.
	 * 
	 * @see com.novell.admin.common.ui.AdminPage#getHandledAttributeNames()
	 * 
	 * @return an array of the attribute names used by the snapin
	 */
	public String[] getHandledAttributeNames()
	{
		// This snapin handles only one attribute
		String[] attrNames = new String[1];
		// This name must match the attribute that readData and saveData stream through
		// StreamValueIOBuffer. Its position here also fixes which rights entry belongs to it.
		attrNames[0] = "zenzfsProcesses";
		return attrNames;
	}

	/**
	 * This method is called by the Admin Console to determine the edit rights the snapin has for the
	 * object's attribute(s).
	 * 
	 * @throws SPIException
	 */
	@Override protected void checkRights() throws SPIException
	{
		// Get the effective rights for the current object
		// and set the class member rights
		ObjectEntry oe = super.nsObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace) oe.getObjectType().getNamespace();
		ObjectEntry id = ((AuthenticationNamespace) ns).getAuthenticatedIdentity(oe);
		// The rights come back in the order of the names passed in, so there is one element per
		// handled attribute.
		rights = ((AdminNamespace) ns).getPropertyEffectiveRights(oe, id, getHandledAttributeNames());
	}

	/**
	 * This method is called by the Admin Console to create the GUI contols for the panel.
	 */
	@Override protected void layoutControls()
	{
		// Initialize the freestanding controls
		sendOrderList = new NList();
		// Single selection lets up, down and remove act on exactly one node, found through
		// getSelectedIndex.
		sendOrderList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));

		// Arrows buttons used to move item up and down in the order

		upButton = new JButton(uicommon.getImageIcon("uparrow.gif"))
		{

			@Override
			public Dimension getPreferredSize()
			{
				// A fixed 20x20 size keeps the arrow buttons icon sized. The minimum is tied to it
				// so the layout never shrinks them.
				return new Dimension(20, 20);
			}

			@Override
			public Dimension getMinimumSize()
			{
				return getPreferredSize();
			}
		};

		downButton = new JButton(uicommon.getImageIcon("downarrow.gif"))
		{

			@Override
			public Dimension getPreferredSize()
			{
				return new Dimension(20, 20);
			}

			@Override
			public Dimension getMinimumSize()
			{
				return getPreferredSize();
			}
		};

		// Used to select the type to add
		String[] types =
		{res.getString("NLM_TITLE"), res.getString("PROCESSES")};
		m_combobox = new JComboBox<>(types);
		// A heavyweight popup lets the drop-down list show above heavyweight components instead of
		// behind them.
		m_combobox.setLightWeightPopupEnabled(false);

		// The add/remove buttons and associated panels

		addButton = new JButton();
		Loc.setText(addButton, res.getString("ADD"));
		addButton.setHorizontalTextPosition(SwingConstants.LEFT);

		removeButton = new JButton();
		Loc.setText(removeButton, res.getString("REMOVE"));

		removeAllButton = new JButton();
		Loc.setText(removeAllButton, res.getString("REMOVEALL"));

		mainPanel = new JPanel(); // The main panel

		buttonPanel = new JPanel();

		buttonPanel1 = new JPanel();
		buttonPanel2 = new JPanel();
		cbPanel = new JPanel();

		buttonPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));
		buttonPanel1.add(upButton);
		buttonPanel1.add(downButton);

		JPanel comboboxPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		comboboxPanel.add(m_combobox);
		comboboxPanel.add(addButton);
		comboboxPanel.add(removeButton);
		comboboxPanel.add(removeAllButton);

		buttonPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel2.add(comboboxPanel);

		buttonPanel.setLayout(new BorderLayout());
		buttonPanel.add(buttonPanel1, BorderLayout.WEST);
		buttonPanel.add(buttonPanel2, BorderLayout.EAST);
		cbPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		isOnCB = new JCheckBox(res.getString("UNLOAD_LABEL"));
		Loc.setText(isOnCB, res.getString("UNLOAD_LABEL"));
		cbPanel.add(isOnCB);

		mainPanel = new JPanel(new BorderLayout(5, 5));
		mainPanel.add(cbPanel, BorderLayout.NORTH);
		mainPanel.add(sendOrderList, BorderLayout.CENTER);
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);

		// The layout for the panel
		this.setLayout(new BorderLayout());
		this.add(panel, BorderLayout.NORTH);
		this.add(mainPanel, BorderLayout.CENTER);

		// Add listeners
		sendOrderList.getList().addKeyListener(this);
		sendOrderList.getList().addListSelectionListener(this);
		upButton.addActionListener(this);
		downButton.addActionListener(this);
		addButton.addActionListener(this);
		removeButton.addActionListener(this);
		removeAllButton.addActionListener(this);
		m_combobox.addActionListener(this);
		isOnCB.addActionListener(this);

		// Get the controls to the correct state of enablement
		updateControls();
	}

	/**
	 * Enables the controls depending on if objects are in the list or not and if the list is empty
	 */
	private void updateControls()
	{
		// If a user does not have read and write rights then disable the list from further entries.
		if (rights[0].hasWriteRights() && rights[0].hasReadRights())
		// Is the current object enabled
		{
			// Editing needs both read and write rights and the checkbox on; otherwise every
			// control is disabled. For example, with 3 items and index 2 selected, down is
			// disabled and up is enabled.
			if (isOnCB.isSelected())
			// Are there any items in the list
			{
				m_combobox.setEnabled(true);
				addButton.setEnabled(true);
				sendOrderList.getList().setEnabled(true);

				if (sendOrderList.getNumNodes() > 0)
				// Is an item in the list selected
				{
					removeAllButton.setEnabled(true);
					if (sendOrderList.getSelectedIndex() == -1)
					{
						upButton.setEnabled(false);
						downButton.setEnabled(false);
						removeButton.setEnabled(false);
					}
					else
					{
						removeButton.setEnabled(true);
						if (sendOrderList.getSelectedIndex() == (sendOrderList.getNumNodes() - 1))
						// Are we at the bottom of the order
						{
							downButton.setEnabled(false);
						}
						else
						{
							downButton.setEnabled(true);
						}

						if (sendOrderList.getSelectedIndex() == 0)
						// Are we at the top of the order
						{
							upButton.setEnabled(false);
						}
						else
						{
							upButton.setEnabled(true);
						}
					}
				}
				// No objects in the list
				else
				{
					upButton.setEnabled(false);
					downButton.setEnabled(false);
					removeButton.setEnabled(false);
					removeAllButton.setEnabled(false);
				}
			}
			// The current object is not enabled
			else
			{
				sendOrderList.getList().setEnabled(false);
				upButton.setEnabled(false);
				downButton.setEnabled(false);
				addButton.setEnabled(false);
				removeButton.setEnabled(false);
				removeAllButton.setEnabled(false);
				m_combobox.setEnabled(false);
			}
		}
		else
		{
			sendOrderList.getList().setEnabled(false);
			upButton.setEnabled(false);
			downButton.setEnabled(false);
			addButton.setEnabled(false);
			removeButton.setEnabled(false);
			removeAllButton.setEnabled(false);
			m_combobox.setEnabled(false);
		}
	}

	/**
	 * Reads the unload entries from the object's attribute into the list.
	 * 
	 * @see com.novell.admin.common.ui.AdminPage#readData()
	 */
	@Override protected void readData()
	{
		if (rights[0].hasReadRights())
		{
			// The list is cleared first so a repeated read does not duplicate nodes.
			sendOrderList.removeAllNodes();

			String startDir = null;
			String objectName = null;
			if (ioBuffer == null)
			{
			}
			// A fresh buffer is made on every read. saveData writes through this same buffer, or
			// makes its own when readData did not run with read rights.
			ioBuffer = new StreamValueIOBuffer(super.nsObj, "zenzfsProcesses");
			DataInputStream istr = ioBuffer.GetInputStream();
			if (istr == null)
			{
				ioBuffer.CloseInputStream();
				return;
			}
			boolean go = true;
			while (go)
			{
				Entry entry = new Entry();
				try
				{
					entry.Read(istr);
					int marker = entry.GetType();
					// Each record starts with an Entry header, and type 1019 marks a
					// DownUnloadEntry body. Any other type ends the read.
					if (marker == 1019)
					{
						DownUnloadEntry e = new DownUnloadEntry(entry);
						e.Read(istr);
						// Every record carries the flag, so the last record read decides the
						// checkbox.
						if (e.isOn == 1)
						{
							isOnCB.setSelected(true);
						}
						else
						{
							isOnCB.setSelected(false);
						}
						// Records with an empty name carry only the flag, such as the first record
						// saveData writes, and get no list node.
						if ((e.entryName.length() > 0))
						{
							// The icon name is the stored type plus ".gif", for example "NLM"
							// gives "NLM.gif".
							String imageFile = String.valueOf(e.objectType).concat(String.valueOf(downConst.GIF));
							ImageIcon image = uicommon.getImageIcon(imageFile);
							ObjectNode node = new ObjectNode(e.entryName, image, 0, e.objectType);
							sendOrderList.addNode(node);
						}
					}
					else
					{
						ioBuffer.CloseInputStream();
						go = false;
					}
				}
				catch (IOException ioe)
				{
					// Any IOException stops the read, and nodes already added stay in the list.
					ioBuffer.CloseInputStream();
					go = false;
				}
			}
		}
		// This runs even without read rights, so the controls still reflect the rights.
		updateControls();
	}

	/**
	 * Defines the object to be used for addition to the list
	 * 
	 * @return The defined object type.
	 */
	protected int getType()
	{
		int type = NLM;

		// Any other index, including -1 when nothing is selected, falls back to NLM.
		switch (m_combobox.getSelectedIndex())
		{
			case 0:
				type = NLM;
				break;

			case 1:
				type = PROCESS;
				break;
		}
		return type;
	}

	/**
	 * This method determines what the snapin will do when it is time to save.
	 * 
	 * @see com.novell.admin.common.ui.AdminPage#saveData()
	 */
	public boolean saveData()
	{
		if (rights[0].hasWriteRights()) // If a user does not have write rights then do not save.
		{
			// This uses the buffer created by readData, or a new one when readData did not run
			// with read rights.
			if (ioBuffer == null)
			{
				ioBuffer = new StreamValueIOBuffer(super.nsObj, "zenzfsProcesses");
			}
			DataOutputStream ostr = ioBuffer.GetOutputStream();
			if (ostr == null)
			{
				ioBuffer.CloseOutputStream();
				return false;
			}
			// The first record has no entry name and holds only the on/off flag. readData reads it
			// for the checkbox and adds no node for it.
			DownUnloadEntry nae = new DownUnloadEntry();

			// Put the Is On flag into the entry
			if (isOnCB.isSelected())
			{
				nae.isOn = 1;
			}
			else
			{
				nae.isOn = 0;
			}

			try
			{
				nae.Write(ostr);
			}
			catch (IOException ioe)
			{
				ioe.printStackTrace();
				ioBuffer.CloseOutputStream();
				return false;
			}

			// Write each list entry to the new stream value.
			for (int i = 0; i < sendOrderList.getNumNodes(); i++)
			{
				ObjectNode node = (ObjectNode) sendOrderList.getNodeAt(i);
				nae.entryName = node.getName();
				nae.objectType = node.getObjectType();
				// Empty names are skipped, matching readData, which never turns them into nodes.
				if (nae.entryName.length() > 0)
				{
					try
					{
						nae.Write(ostr);
					}
					catch (IOException ioe)
					{
						ioBuffer.CloseOutputStream();
						return false;
					}
				}
			}

			ioBuffer.CloseOutputStream();
			// The stream is closed before the buffer's data is saved.
			ioBuffer.SaveData();
		}
		// The result is true also when nothing was written for lack of write rights.
		return true;
	}

	/**
	 * Handles key presses for the keyboard events. List searching and listing by letter is not
	 * implemented for the button controls.
	 * 
	 * @param event
	 *      The KeyEvent for key presses by the user.
	 */
	public void keyReleased(KeyEvent event)
	{
		if (event.getSource() == sendOrderList.getList())
		{
			int canon = event.getKeyCode();

			// The Insert and Delete keys honour the button state, so the keyboard cannot add or
			// remove while the buttons are disabled.
			if (canon == KeyEvent.VK_INSERT) // was the add button pressed?
			{
				if (addButton.isEnabled())
				{
					addPressed();
				}
			}
			else if (canon == KeyEvent.VK_DELETE) // was the remove button pressed?
			{
				if (removeButton.isEnabled())
				{
					removePressed();
				}
			}
			else if (canon == KeyEvent.VK_UP) // didn't use the buttons, used the arrow keys
			{
				// The arrow keys only move the selection, so only the button states need
				// refreshing.
				updateControls();
			}
			else if (canon == KeyEvent.VK_DOWN) // didn't use the buttons, used the arrow keys
			{
				updateControls();
			}
		}
	}

	/**
	 * This is needed for the KeyListener implementation.
	 * 
	 * @param event
	 *      The KeyEvent for key press by the user.
	 */
	public void keyTyped(KeyEvent event)
	{ /* Not implemented */
	}

	/**
	 * This is needed for the KeyListener implementation.
	 * 
	 * @param event
	 *      The KeyEvent for key pressed by the user.
	 */
	public void keyPressed(KeyEvent event)
	{ /* Not implemented */
	}

	/**
	 * Handles the buttons pressed by the user.
	 * 
	 * @param event
	 *      The ActionEvent for the button presses.
	 */
	public void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();
		if (source == upButton)
		{
			sendOrderUp();
		}
		else if (source == downButton)
		{
			sendOrderDown();
		}
		else if (source == addButton)
		{
			addPressed();
		}
		else if (source == removeButton)
		{
			removePressed();
		}
		else if (source == removeAllButton)
		{
			sendOrderList.removeAllNodes();
			propertyBook.setModified(true, pageSnapin);
			updateControls();
		}
		else if (source == isOnCB)
		{
			// Toggling the checkbox counts as a change and enables or disables all editing
			// controls.
			propertyBook.setModified(true, pageSnapin);
			updateControls();
		}
	}

	/**
	 * Called when the add object button is pressed to show the correct dialog for the type of object
	 * chosen.
	 */
	private void addPressed()
	{
		// get the type selected in the combo box
		int type = getType();
		// put up the dialogs based of the type
		switch (type)
		{
			case NLM:
				// The dialog is modal and shows itself in its constructor, so the text is read
				// after it closes. An empty result means it was cancelled.
				String nlmName =
					new TextFieldDialog(parentFrame, res.getString("NLM_TITLE"), res.getString("NLMLOADEDLABEL"))
						.getTextFieldText();
				if (nlmName.length() != 0)
				{
					// The type "NLM" is stored with the entry, and readData turns it back into
					// "NLM.gif".
					addStringToList(nlmName, "NLM.gif", "NLM");
				}
				break;
			case PROCESS:
				ProcessDialog processDialog = new ProcessDialog(parentFrame, propertyBook, pageSnapin);
				String procName = processDialog.getProcessName();
				// An empty process name adds nothing.
				if (procName.length() != 0)
				{
					addStringToList(procName, "Processes.gif", "Processes");
				}
				break;
		}
	}

	/**
	 * Removes an object node when the remove object button is pressed.
	 */
	private void removePressed()
	{
		NListNode node = sendOrderList.getSelectedNode();
		if (node != null)
		{
			int selectedIndex = sendOrderList.getSelectedIndex();
			sendOrderList.removeNode(node);
			sendOrderList.repaint();
			int numNodes = sendOrderList.getNumNodes();
			if (numNodes > 0)
			{
				// The same index stays selected, or the new last index if the removed node was
				// last. For example, with 3 nodes and index 2 removed, index 1 is selected.
				if (selectedIndex == numNodes)
				{
					sendOrderList.setSelectedIndex(selectedIndex - 1);
				}
				else
				{
					sendOrderList.setSelectedIndex(selectedIndex);
				}
			}
			propertyBook.setModified(true, pageSnapin);
			updateControls();
		}
	}

	/**
	 * Moves an object node up in the list when the up button is pressed.
	 */
	private void sendOrderUp()
	{
		NListNode node = sendOrderList.getSelectedNode();
		int selectedIndex = sendOrderList.getSelectedIndex();
		// The top node cannot move up.
		if (selectedIndex == 0)
		{
			return;
		}
		sendOrderList.removeNodeAt(selectedIndex);
		// The node is removed and then reinserted one place higher, for example from index 2 to
		// index 1, and the selection follows it.
		sendOrderList.insertNodeAt(node, selectedIndex - 1);
		sendOrderList.setSelectedIndex(selectedIndex - 1);
		sendOrderList.repaint();
		updateControls();
		// Since panel is ordered now the settings have been modified so allow the property book to contain the panel
		// to add the apply button.
		propertyBook.setModified(true, pageSnapin);
	}

	/**
	 * Moves an object node down in the list when the down button is pressed.
	 */
	private void sendOrderDown()
	{
		NListNode node = sendOrderList.getSelectedNode();
		int selectedIndex = sendOrderList.getSelectedIndex();
		// The bottom node cannot move down.
		if (selectedIndex == (sendOrderList.getNumNodes() - 1))
		{
			return;
		}
		sendOrderList.removeNodeAt(selectedIndex);
		sendOrderList.insertNodeAt(node, selectedIndex + 1);
		sendOrderList.setSelectedIndex(selectedIndex + 1);
		sendOrderList.repaint();
		updateControls();
		// Since panel is ordered now the settings have been modified so allow the property book to contain the panel
		// to add the apply button.
		propertyBook.setModified(true, pageSnapin);
	}

	/**
	 * Adds an item in the list unless an item with the same name is already there.
	 * 
	 * @param itemName
	 *      The name of the object to add
	 * @param typeName
	 *      The name of the class or type object to add
	 * @param imageFile
	 *      The image file to be used to make the items stand out.
	 */
	private void addStringToList(String itemName, String imageFile, String typeName)
	{
		boolean SOMETHING_CHANGED = false;

		// Names are compared ignoring case, so "abc.nlm" and "ABC.NLM" count as the same entry and
		// the second is not added.
		if (isAlreadyInList(itemName) == false)
		{
			ImageIcon image = uicommon.getImageIcon(imageFile);
			ObjectNode node = new ObjectNode(itemName, image, 0, typeName);
			// New items are appended at the end of the order.
			sendOrderList.addNode(node);

			// if there is nothing selected then select item 0
			if (sendOrderList.getSelectedIndex() == -1)
			{
				// The first item is selected only if nothing was selected, so an existing
				// selection is kept.
				sendOrderList.setSelectedIndex(0);
			}
			sendOrderList.repaint();
			SOMETHING_CHANGED = true;
		}

		if (SOMETHING_CHANGED)
		{
			propertyBook.setModified(true, pageSnapin);
			// make sure the property book has focus so that cntrl-A doesn't keep selecting all the text
			propertyBook.getComponent().requestFocus();
			updateControls();
		}
	}

	/**
	 * Checks to see if the object name is already in the order list
	 * 
	 * @param objectName
	 *      The name of the object to be checked
	 * @return True means it is already in the list False means it is not in the list
	 */
	private boolean isAlreadyInList(String objectName)
	{
		boolean isfound = false;

		for (int i = 0; i < sendOrderList.getNumNodes(); i++)
		{
			// This compares each node's display string, ignoring case.
			String str = sendOrderList.getNodeAt(i).toString();
			if (str.equalsIgnoreCase(objectName))
			{
				isfound = true;
				break;
			}
		}
		return (isfound);
	}

	/**
	 * Handles the event when an item is selected in the order list.
	 * 
	 * @param event
	 *      The ListSelectionEvent posted to the implemented listener.
	 */
	public void valueChanged(ListSelectionEvent event)
	{
		if (event.getSource() == sendOrderList.getList())
		{
			// Selection changes enable or disable up, down and remove.
			updateControls();
		}
	}
}
