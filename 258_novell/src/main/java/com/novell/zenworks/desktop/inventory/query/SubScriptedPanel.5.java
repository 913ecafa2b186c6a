package com.novell.zenworks.desktop.inventory.query;
import com.novell.utility.localization.Loc;
import com.novell.zenworks.desktop.common.ui.JPopUpButton;
import com.novell.zenworks.desktop.common.ui.NVerticalFlowLayout;
import com.novell.zenworks.desktop.common.ui.ZENworksTree;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeModel;

public class SubScriptedPanel extends JPanel implements ActionListener, MouseListener, KeyListener, GetValueListener {
	private boolean DEBUG = false;
	private JComboBox classCB;
	private JComboBox unitCombo;
	private JPopupMenu logicalPM;
	private JPopupMenu opAttrPM;
	private JCheckBoxMenuItem andMI;
	private JCheckBoxMenuItem orMI;
	private JMenuItem insertMI;
	private JMenuItem deleteMI;
	private JCheckBoxMenuItem groupMI;
	private JCheckBoxMenuItem endMI;
	private JCheckBoxMenuItem eqCMI;
	private JCheckBoxMenuItem ntEqCMI;
	private JCheckBoxMenuItem likeCMI;
	private JCheckBoxMenuItem notLikeCMI;
	private JCheckBoxMenuItem isNullCMI;
	private JCheckBoxMenuItem eqAMI;
	private JCheckBoxMenuItem ntEqAMI;
	private JCheckBoxMenuItem lsAMI;
	private JCheckBoxMenuItem gtAMI;
	private JCheckBoxMenuItem gtEqAMI;
	private JCheckBoxMenuItem lsEqAMI;
	private JCheckBoxMenuItem isNullAMI;
	private JCheckBoxMenuItem afterCMI;
	private JCheckBoxMenuItem beforeCMI;
	private JCheckBoxMenuItem onorafterCMI;
	private JCheckBoxMenuItem onorbeforeCMI;
	private JCheckBoxMenuItem isNullDMI;
	private JCheckBoxMenuItem customEqCMI;
	private JCheckBoxMenuItem customNtEqCMI;
	private JCheckBoxMenuItem customLikeCMI;
	private JCheckBoxMenuItem customNotLikeCMI;
	private JCheckBoxMenuItem customIsNullCMI;
	private JCheckBoxMenuItem customEqAMI;
	private JCheckBoxMenuItem customNtEqAMI;
	private JCheckBoxMenuItem customLsAMI;
	private JCheckBoxMenuItem customGtAMI;
	private JCheckBoxMenuItem customGtEqAMI;
	private JCheckBoxMenuItem customLsEqAMI;
	private JCheckBoxMenuItem customAfterCMI;
	private JCheckBoxMenuItem customBeforeCMI;
	private JCheckBoxMenuItem customOnorafterCMI;
	private JCheckBoxMenuItem customOnorbeforeCMI;
	private JPopUpButton logicalB;
	private JPopUpButton operatorB;
	private JButton cancelButton;
	private JButton okButton;
	private JButton refreshButton;
	private JTextField contentTF;
	private JDialog browserFrame;
	ZENworksTree tree;
	private int rowNum;
	private int panelNum;
	private int logicalMenuItem;
	private JFrame parentFrame;
	private JTextField stringTF;
	private int attrType;
	private ResourceBundle queryAccessResBundle;
	private DefaultTreeModel treeModel;
	class AndAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// The action codes 0 to 5 (and, or, insert, delete, new group, end) are what listeners
			// receive in SSPEvent. They must stay in step with the code that handles sspChanged.
			dispatch(0, panelNum, rowNum);
		}
	}
	class OrAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			dispatch(1, panelNum, rowNum);
		}
	}
	class InsertRowAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			dispatch(2, panelNum, rowNum);
		}
	}
	class DeleteRowAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			dispatch(3, panelNum, rowNum);
		}
	}
	class NewGroupAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			dispatch(4, panelNum, rowNum);
		}
	}
	class EndAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			dispatch(5, panelNum, rowNum);
		}
	}
	class DateAfterAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// The flag is cleared and the date fields are updated before dispatch, so listeners
			// see the state after the change.
			nullSelection = false;
			performDateActions();
			dispatch(17, panelNum, rowNum);
		}
	}
	class AttrEqualToAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			nullSelection = false;
			performIntActions();
			dispatch(7, panelNum, rowNum);
		}
	}
	/**
	 * This function creates the popup menu for the logical button.
	 * Also adds the CheckBox menu items to the button group so that only
	 * one item shows selected in the group.
	 */
	private void layoutLogicalPM()
	{
		logicalPM = new JPopupMenu();
		// A heavyweight popup is used so the menu can draw above heavyweight components.
		logicalPM.setLightWeightPopupEnabled(false);	 
		andMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("andKey"));
		orMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("orKey"));
		insertMI = new JMenuItem(QueryConstants.resources.getString("insertRowKey"));
		deleteMI = new JMenuItem(QueryConstants.resources.getString("deleteRowKey"));
		groupMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("newGroupKey"));
		endMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("endKey"));
		
		logicalPM.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("LOGICAL_POPUP_MENU_NAME"));
		logicalPM.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("LOGICAL_POPUP_MENU_DESCRIPTION"));
		
		// The accessible name and description are the item label, a space, and the MENUITEM
		// resource string.
		andMI.getAccessibleContext().setAccessibleName(new StringBuffer().append(QueryConstants.resources.getString("andKey")).append(" ").append(queryAccessResBundle.getString("MENUITEM")).toString());
		andMI.getAccessibleContext().setAccessibleDescription(new StringBuffer().append(QueryConstants.resources.getString("andKey")).append(" ").append(queryAccessResBundle.getString("MENUITEM")).toString());
		
		orMI.getAccessibleContext().setAccessibleName(new StringBuffer().append(QueryConstants.resources.getString("orKey")).append(" ").append(queryAccessResBundle.getString("MENUITEM")).toString());
		orMI.getAccessibleContext().setAccessibleDescription(new StringBuffer().append(QueryConstants.resources.getString("orKey")).append(" ").append(queryAccessResBundle.getString("MENUITEM")).toString());
		
		insertMI.getAccessibleContext().setAccessibleName(new StringBuffer().append(QueryConstants.resources.getString("insertRowKey")).append(" ").append(queryAccessResBundle.getString("MENUITEM")).toString());
		insertMI.getAccessibleContext().setAccessibleDescription(new StringBuffer().append(QueryConstants.resources.getString("insertRowKey")).append(" ").append(queryAccessResBundle.getString("MENUITEM")).toString());
		
		deleteMI.getAccessibleContext().setAccessibleName(new StringBuffer().append(QueryConstants.resources.getString("deleteRowKey")).append(" ").append(queryAccessResBundle.getString("MENUITEM")).toString());
		deleteMI.getAccessibleContext().setAccessibleDescription(new StringBuffer().append(QueryConstants.resources.getString("deleteRowKey")).append(" ").append(queryAccessResBundle.getString("MENUITEM")).toString());
		
		groupMI.getAccessibleContext().setAccessibleName(new StringBuffer().append(QueryConstants.resources.getString("newGroupKey")).append(" ").append(queryAccessResBundle.getString("MENUITEM")).toString());
		groupMI.getAccessibleContext().setAccessibleDescription(new StringBuffer().append(QueryConstants.resources.getString("newGroupKey")).append(" ").append(queryAccessResBundle.getString("MENUITEM")).toString());
		
		endMI.getAccessibleContext().setAccessibleName(new StringBuffer().append(QueryConstants.resources.getString("endKey")).append(" ").append(queryAccessResBundle.getString("MENUITEM")).toString());
		endMI.getAccessibleContext().setAccessibleDescription(new StringBuffer().append(QueryConstants.resources.getString("endKey")).append(" ").append(queryAccessResBundle.getString("MENUITEM")).toString());
		// Index 0 is selected in the popup's selection model before any items are added.
		logicalPM.getSelectionModel().setSelectedIndex(0);
		// Delete is disabled only when the row is panel 1, row 1. The check runs once, at layout
		// time, so panelNum and rowNum must be set before this method is called. setRow and
		// setPanelNum never change deleteMI afterwards.
		if ((panelNum == 1) && (rowNum == 1))
			deleteMI.setEnabled(false);
		// End starts out selected, and logicalMenuItem is set to match it, so a new row starts
		// with no pending logical operator.
		endMI.setSelected(true);
		logicalMenuItem = 4;
		logicalPM.add(andMI);
		logicalPM.add(orMI);
		logicalPM.addSeparator();
		logicalPM.add(insertMI);
		logicalPM.add(deleteMI);
		logicalPM.addSeparator();
		logicalPM.add(groupMI);
		logicalPM.add(endMI);
		logicalPM.pack();
		// Only the four check items share the group, so exactly one of and, or, new group and end
		// can be selected. Insert and delete are plain items and stay outside the group.
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(andMI);
		buttonGroup.add(orMI);
		buttonGroup.add(groupMI);
		buttonGroup.add(endMI);
	}
	/**
	 * This function creates the Dialog for Inventory Tree Browser
	 * and adds default items
	 */
	private void layoutBrowserFrame()
	{
		// The dialog is modal, so show() blocks until the dialog is hidden.
		browserFrame = new JDialog(parentFrame, true) {
			// Centers the dialog on the parent: the result is parent.x + parent.width/2 -
			// dialog.width/2, and the same for y. For example, a 350x250 dialog over an 800x600
			// parent at (100,50) gives x = 100 + 400 - 175 = 325 and y = 50 + 300 - 125 = 225.
			public void show() {
				//Center the dialog with respect to the parent.
				Dimension tSize = getSize();
				Dimension pSize = parentFrame.getSize();
				int height = (tSize.height / 2) - parentFrame.getLocation().y;
				int width = (tSize.width / 2) - parentFrame.getLocation().x;
				height = (pSize.height / 2) - height;
				width = (pSize.width / 2) - width;
				((Window)this).setLocation(width, height);
				super.show();
			}
		};
		browserFrame.setTitle(QueryConstants.resources.getString("selectattributeKey"));
		browserFrame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				// Closing the window only hides it, so the same dialog and tree can be shown
				// again.
				browserFrame.hide();
			}
		});
		
		browserFrame.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("SELECT_ATTRIBUTE_WINDOW_NAME"));
		browserFrame.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("SELECT_ATTRIBUTE_WINDOW_DESCRIPTION"));
	
		// The model wraps the shared static AdvancedQueryPanel.invNode, so every panel's tree uses
		// the same root node object.
		treeModel = new DefaultTreeModel(AdvancedQueryPanel.invNode);
		tree = new ZENworksTree(treeModel);
		tree.setCellRenderer(new InvTreeCellRenderer());
		ToolTipManager.sharedInstance().registerComponent(tree);
		JScrollPane scrollPane = new JScrollPane(tree);
	
		// Create a show attribute panel with buttons.
		JPanel contentPanel = new JPanel(new BorderLayout(4,4));
		browserFrame.setContentPane(contentPanel);
		JPanel panel2 = new JPanel(new BorderLayout(1,4));
		panel2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10,10,10,10),panel2.getBorder()) );
		panel2.add(scrollPane, BorderLayout.CENTER);
		contentPanel.add(panel2, BorderLayout.CENTER);
	
		//Register a listener for the tree.      
		TreeHandler treeHandler = new TreeHandler(this);
		tree.addTreeSelectionListener(treeHandler);
		tree.addTreeWillExpandListener(treeHandler);
		tree.addMouseListener(treeHandler);
		tree.addKeyListener(treeHandler);
	
		// pack() runs first, and then setSize replaces the packed size with a fixed 350x250.
		browserFrame.pack();
		browserFrame.setResizable(true);
		browserFrame.setSize(350,250);
		JPanel localPanel = new JPanel(new NVerticalFlowLayout(true,6));
		localPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
	
		cancelButton = new JButton(QueryConstants.resources.getString("newcancelKey") );
		cancelButton.addActionListener(treeHandler);
		cancelButton.setActionCommand("Cancel");
		okButton = new JButton(QueryConstants.resources.getString("okKey"));
		// The OK button starts disabled.
		okButton.setEnabled(false);
		okButton.addActionListener(treeHandler);
		okButton.setActionCommand("Ok");
		refreshButton = new JButton(QueryConstants.resources.getString("refreshKey"));
		refreshButton.setActionCommand("Refresh");
		refreshButton.addActionListener(treeHandler);
		Loc.setText(refreshButton,QueryConstants.resources.getString("refreshKey"));
		// KeyEvent code 116 is F5. It is bound to this panel's actionPerformed, not to the tree
		// handler that a Refresh button click goes to.
		refreshButton.registerKeyboardAction(this, "Refresh", KeyStroke.getKeyStroke(116, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		
		cancelButton.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("SELECT_ATTRIBUTE_CANCEL_BUTTON_DESCRIPTION"));
		okButton.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("SELECT_ATTRIBUTE_OK_BUTTON_DESCRIPTION"));
		refreshButton.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("SELECT_ATTRIBUTE_REFRESH_BUTTON_DESCRIPTION"));
		
		localPanel.add(okButton);
		localPanel.add(cancelButton);
		localPanel.add(refreshButton);
		//Add the buttons to the layout window
		contentPanel.add(localPanel, BorderLayout.EAST);
		FontMetrics fMetrics = getFontMetrics(getFont());
		int size1 = fMetrics.stringWidth(QueryConstants.resources.getString("okKey"));
		int size2 = fMetrics.stringWidth(QueryConstants.resources.getString("cancelKey"));
		int size3 = 0;
		if (size1 > size2)
			size3 = size1;
		else
			size3 = size2;
		size3 += 40;
	
		// Escape sends the same "Cancel" command to the tree handler as the Cancel button.
		contentPanel.registerKeyboardAction(treeHandler, "Cancel",
		KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}
	/**
	 * This function puts the ActionListener to the menu Items,TextField and
	 * Combo Box
	 */
	private void addListeners() {
		andMI.addActionListener(new AndAction());
		orMI.addActionListener(new OrAction());
		insertMI.addActionListener(new InsertRowAction());
		deleteMI.addActionListener(new DeleteRowAction());
		groupMI.addActionListener(new NewGroupAction());
		endMI.addActionListener(new EndAction());
		eqAMI.addActionListener(new AttrEqualToAction());
		lsAMI.addActionListener(new AttrLessThanAction());
		ntEqAMI.addActionListener(new AttrNotEqualToAction());
		lsEqAMI.addActionListener(new AttrLessThanOrEqualToAction());
		gtAMI.addActionListener(new AttrGreaterThanAction());
		gtEqAMI.addActionListener(new AttrGreaterThanOrEqualToAction());
		isNullAMI.addActionListener(new AttrIsNullAction());
		eqCMI.addActionListener(new ClassEqualToAction());
		ntEqCMI.addActionListener(new ClassNotEqualToAction());
		likeCMI.addActionListener(new ClassLikeAction());
		notLikeCMI.addActionListener(new ClassNotLikeAction());
		isNullCMI.addActionListener(new ClassIsNullAction());
		afterCMI.addActionListener(new DateAfterAction());
		// One DateBeforeAction class serves several items. The action command set on each item is
		// what tells them apart. The after items use their own DateAfterAction.
		onorafterCMI.addActionListener(new DateBeforeAction());
		onorafterCMI.setActionCommand("OnOrAfter");
		beforeCMI.addActionListener(new DateBeforeAction());
		beforeCMI.setActionCommand("Before");
		onorbeforeCMI.addActionListener(new DateBeforeAction());
		onorbeforeCMI.setActionCommand("OnOrBefore");
		isNullDMI.addActionListener(new DateBeforeAction());
		isNullDMI.setActionCommand("Null");
		
		customEqAMI.addActionListener(new AttrEqualToAction());
		customLsAMI.addActionListener(new AttrLessThanAction());
		customNtEqAMI.addActionListener(new AttrNotEqualToAction());
		customLsEqAMI.addActionListener(new AttrLessThanOrEqualToAction());
		customGtAMI.addActionListener(new AttrGreaterThanAction());
		customGtEqAMI.addActionListener(new AttrGreaterThanOrEqualToAction());
		customEqCMI.addActionListener(new ClassEqualToAction());
		customNtEqCMI.addActionListener(new ClassNotEqualToAction());
		customLikeCMI.addActionListener(new ClassLikeAction());
		customNotLikeCMI.addActionListener(new ClassNotLikeAction());
		customIsNullCMI.addActionListener(new ClassIsNullAction());
		customAfterCMI.addActionListener(new DateAfterAction());
		customOnorafterCMI.addActionListener(new DateBeforeAction());
		customOnorafterCMI.setActionCommand("OnOrAfter");
		customBeforeCMI.addActionListener(new DateBeforeAction());
		customBeforeCMI.setActionCommand("Before");
		customOnorbeforeCMI.addActionListener(new DateBeforeAction());
		customOnorbeforeCMI.setActionCommand("OnOrBefore");
		operatorB.addActionListener(this);
		operatorB.addMouseListener(this);
		// The null command means Enter on the focused button reaches actionPerformed, which only
		// compares the command for the class combo.
		operatorB.registerKeyboardAction(this, null, 
			KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0), 
			JComponent.WHEN_FOCUSED );
		// Not default-capable, so the button never becomes the root pane's default button.
		operatorB.setDefaultCapable(false);
		classCB.addActionListener(this);
		classCB.addFocusListener(new FocusAction());
		classCB.registerKeyboardAction(this, "Copy",
			KeyStroke.getKeyStroke(KeyEvent.VK_C,
			InputEvent.CTRL_MASK),JComponent.WHEN_FOCUSED);
		unitCombo.addActionListener(this);
		contentTF.addKeyListener(this);
		stringTF.addKeyListener(this);
		logicalB.addActionListener(this);
		logicalB.addMouseListener(this);
		logicalB.registerKeyboardAction(this, null, 
			KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0),
			JComponent.WHEN_FOCUSED );
		logicalB.setDefaultCapable(false);
	}
	/**
	 * Handles actions from the class combo (including Ctrl+C copy), the logical
	 * and operator buttons and the other fields, then notifies the listeners.
	 */
	public void actionPerformed(ActionEvent ae) {
		Object ob = ae.getSource();
		if (ob == classCB) {
			classCB.setBackground(UIManager.getColor("List.background"));
			if (ae.getActionCommand().equals("Copy") ) {
				printMessage("actionPerformed() : Ctrl+C pressed");
				try {
					// A null selection throws inside this try block. The exception is only
					// printed, and dispatch still runs afterwards.
					StringSelection stringSelection = new StringSelection(classCB.getSelectedItem().toString());
					Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
					clipboard.setContents(stringSelection, stringSelection);
					// The clipboard is read back only to log what was stored. It does not change
					// the copy.
					Transferable contents = clipboard.getContents(stringSelection);
					if ( contents != null ) {
						String data = (String) contents.getTransferData(DataFlavor.stringFlavor);
						printMessage("Data set in clipboard : " + data);
					}
				} 
				catch (Exception e) {
					System.out.println(e);
				}
			}
		}
		else if (ob == unitCombo) {
		}
		else if (ob == contentTF) {
		}
		else if (ob == logicalB) {
			showPopup(ob);
		}
		else if (ob == operatorB) {
			showPopup(ob);
		}
		// Every source reaches this line, including the Ctrl+C copy and the opening of a popup, so
		// listeners get action type 6 on each of these events.
		dispatch(6, panelNum, rowNum);
	}
	public void mouseEntered(MouseEvent mouseEvent) { }
	public void mouseExited(MouseEvent mouseEvent) { }
	/**
	 * Any pressed source is passed on to showPopup, which ignores everything except the logical
	 * and operator buttons.
	 */
	public void mousePressed(MouseEvent mouseEvent) {
		Object ob = mouseEvent.getSource();
		showPopup(ob);
	}
	/**
	 * show Popup for logical and operator button
	 */
	private void showPopup( Object ob ) {
		if (ob == logicalB) {
			logicalB.setPosition(0,-129);
			logicalB.setPopupMenu(logicalPM);
		}
		else if (ob == operatorB) {
			// The custom-attribute flag is checked before attrType, so a custom attribute always
			// gets opCustomPM, whatever its type. Otherwise attrType 3 gets opClassPM, 100 gets
			// opDatePM and any other value gets opAttrPM.
			if (bIsCurrentAttributeCustom) {
				operatorB.setPosition(-25,-295);
				operatorB.setPopupMenu(opCustomPM);
			}
			else if (attrType == 3) {
				printMessage("showPopup() : length of opClassPM " +  opClassPM.getSubElements().length);
				// Each offset is paired with the popup's current size. Two entries use -41, any
				// other count uses -63, so changing the items in a popup means changing its offset
				// too.
				if (opClassPM.getSubElements().length == 2)
					operatorB.setPosition(0,-41);
				else
					operatorB.setPosition(0,-63);
				operatorB.setPopupMenu(opClassPM);
			} else if (attrType == 100) {
				if (DEBUG) printMessage("showPopup() : Date Attribute selected");
				operatorB.setPosition(0,-117);
				operatorB.setPopupMenu(opDatePM);
			} else {
				if (DEBUG) printMessage("showPopup() : INT Attribute selected");
				operatorB.setPosition(0,-125);
				operatorB.setPopupMenu(opAttrPM);
			}
		}
	}
	public void mouseReleased(MouseEvent mouseEvent) { }
	public void mouseClicked(MouseEvent mouseEvent) { }
	/**
	 * Every key release in the content or string field notifies listeners with action type 6.
	 */
	public void keyReleased(KeyEvent e) {
		dispatch(6, panelNum, rowNum);
	}
	public void keyPressed(KeyEvent keyEvent) { }
	public void keyTyped(KeyEvent keyEvent) { }
	/**
	 * Adds SSPListener to the Vector.
	 */
	public void addSSPListener(SSPListener l) {
		// A listener that is already registered is not added again, so it is notified once per
		// dispatch.
		if (!listeners.contains(l))
			listeners.addElement(l);
	}
	/**
	 * Removes SSPListener from the Vector.
	 */
	public void removeSSPListener(SSPListener l) {
		if (listeners.contains(l))
			listeners.removeElement(l);
	}
	/**
	 * inform listeners that the state of the SubScriptedPanel changed.
	 */
	void dispatch(int action_type, int panel_num, int row_num) {
		SSPEvent sspEvent = new SSPEvent(this, action_type, panel_num, row_num);
		// Listeners are called in the order they were added.
		for (int i = 0; i < listeners.size(); i++) {
			((SSPListener)listeners.elementAt(i)).sspChanged(sspEvent);
		}
	}
	/**
	 * Setting Row number in the AdvancedQueryPanel.
	 */
	public void setRow(int row_num) {
		this.rowNum = row_num;
	}
	/**
	 * get Row number in the AdvancedQueryPanel.
	 */
	public int getRow() {
		return(rowNum);
	}
	/**
	 * Setting Panel number in the AdvancedQueryPanel.
	 */
	public void setPanelNum(int panelNum) {
		this.panelNum = panelNum;
	}
	/**
	 * get Panel number in the AdvancedQueryPanel.
	 */
	public int getPanelNum() {
		return(panelNum);
	}
}
