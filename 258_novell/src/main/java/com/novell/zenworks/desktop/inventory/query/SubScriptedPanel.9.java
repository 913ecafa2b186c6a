package com.novell.zenworks.desktop.inventory.query;

import com.novell.zenworks.desktop.common.ui.ZENworksTree;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseListener;
import java.util.Vector;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;

public class SubScriptedPanel extends JPanel
                              implements 
				ActionListener, 
				MouseListener, 
				KeyListener,
				GetValueListener{
	
	private boolean nullSelection = false;
	/**
	 * panel on the eastSide for displaying contents
	 */
	private JPanel eastPanel;
	private JComboBox classCB;

	/**
	 * menuitem field of operatorsM under class Type
	 */
	private JCheckBoxMenuItem eqCMI;
	private JCheckBoxMenuItem ntEqCMI;
	private JCheckBoxMenuItem isNullAMI;
	private JCheckBoxMenuItem isNullDMI;
	private JDialog browserFrame;

	/**
	 * tree used in browser panel
	 */
	ZENworksTree tree;
	private int rowNum;
	private int panelNum;

	/**
	 * parent class frame
	 */
	private JFrame parentFrame;
	private JDialog parentDialog;
	private JTextField stringTF;
	private int selectionType = 1;
	private boolean fetchedFlag = true;
	private boolean fetchedFirst = false;
	public boolean bIsCurrentAttributeCustom;
	public boolean bSSPTreeTypeSelectionChanged;
	/**
	 * flag to check if unit combo box is active
	 */
	private boolean unitComboActive = false;
	private int y = 0;

	GenerateProgressDlg waitDialog;

	
	/**
	 * Runnable wrapper so focus requests can be deferred with invokeLater.
	 */
	public class FocusRequestor implements Runnable {
	    private Component comp;

	    public FocusRequestor(Component comp) {
		this.comp = comp;
	    }
	    
	    public void run() {
		comp.requestFocus();
	    }
	}

	/**
	 * Each date operator resets nullSelection first, and only the "Null" command sets it back to
	 * true. performDateActions runs for every command, including "Null". A command matching none
	 * of the names only runs performDateActions.
	 */
	class DateBeforeAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			
			nullSelection=false;
			performDateActions();
			
			if (e.getActionCommand().equals("Before")) 
			dispatch(19,panelNum,rowNum);
			if (e.getActionCommand().equals("OnOrBefore")) 
			dispatch(20,panelNum,rowNum);
			if (e.getActionCommand().equals("OnOrAfter")) 
			dispatch(18,panelNum,rowNum);
			if (e.getActionCommand().equals("On")) 
			dispatch(16,panelNum,rowNum);
			// Choosing null empties the date value area of the east panel (cleanupEastPanel with
			// 100, the same attrType selectNode gives date nodes) before dispatching.
			if (e.getActionCommand().equals("Null")) {
				nullSelection=true;
				isNullDMI.setSelected(true);
				cleanupEastPanel(100,true);
				dispatch(24,panelNum,rowNum);

			}
			
	}
}

	class AttrEqualToAction implements ActionListener {
	public void actionPerformed(ActionEvent e) {
			nullSelection=false;
			performIntActions();	
			dispatch(7,panelNum,rowNum);		
			
	}
}

	class AttrNotEqualToAction implements ActionListener {
	public void actionPerformed(ActionEvent e) {
			nullSelection=false;
			performIntActions();			
			dispatch(12,panelNum,rowNum);
	}
}

class AttrLessThanAction implements ActionListener {
	public void actionPerformed(ActionEvent e) {
			nullSelection=false;
			performIntActions();			
			dispatch(8,panelNum,rowNum);
	}
}

class AttrLessThanOrEqualToAction implements ActionListener {
public void actionPerformed(ActionEvent e) {
			nullSelection=false;
			performIntActions();			
			dispatch(9,panelNum,rowNum);
	}
}

class AttrGreaterThanAction implements ActionListener {
public void actionPerformed(ActionEvent e) {
			nullSelection=false;
			performIntActions();			
			dispatch(10,panelNum,rowNum);
	}
}
class AttrGreaterThanOrEqualToAction implements ActionListener {
public void actionPerformed(ActionEvent e) {
			nullSelection=false;
			performIntActions();			
			dispatch(11,panelNum,rowNum);
	}
}
/**
 * The current unitComboActive is passed so cleanup matches the unit widget showing: the unit combo
 * when the attribute has multiple units, the plain label otherwise.
 */
class AttrIsNullAction implements ActionListener {
	public void actionPerformed(ActionEvent e) {
			nullSelection=true;
			isNullAMI.setSelected(true);
			cleanupEastPanel(1,unitComboActive);
			dispatch(23,panelNum,rowNum);
			
	}
}

	/**
	 * Handles the result of a value fetch in one of three ways. A single "DBCONNCLOSED" entry
	 * means the connection was lost. A non-empty list fills the combo box. Null or empty shows "no
	 * data". Every path first hides the wait dialog and re-enables whichever parent is in use: the
	 * dialog if set, else the frame.
	 */
	public void gotValue(GetValueEvent e) {
		Vector value = e.getValue();
		if(waitDialog.isVisible())
			waitDialog.setVisible(false);
		if(parentDialog==null)
			parentFrame.setEnabled(true);
		else
			parentDialog.setEnabled(true);

		// the database connection was lost while fetching the values
		if(value!=null && value.size()==1 && ((String)value.get(0)).equals("DBCONNCLOSED")){
			if(parentDialog==null)
				JOptionPane.showMessageDialog(parentFrame,QueryConstants.resources.getString("databaseconnectproblemKey"),QueryConstants.resources.getString("querytitleKey"),1);
			else
				JOptionPane.showMessageDialog(parentDialog,QueryConstants.resources.getString("databaseconnectproblemKey"),QueryConstants.resources.getString("querytitleKey"),1);
			// Falls back to free-text entry with fetchedFlag true, the same as the no-data path.
			// Only a successful fetch sets it to false.
			selectionType = 1;
			performStringActions();
			printMessage("gotValue() : "+printSelectionType());
			fetchedFlag = true;
			dispatch(15,panelNum,rowNum);
			if(parentDialog==null){
				parentFrame.toFront();
				parentFrame.requestFocus();
			}else{
				parentDialog.toFront();
				// Dialog focus is requested later on the event thread, so it runs after the events
				// that toFront queues.
				SwingUtilities.invokeLater(new FocusRequestor(parentDialog));
			}
			if(waitDialog.isVisible()){
				printMessage("gotValue() : Trying to set waitDialog to off");
				waitDialog.setVisible(false);
			}
			return;
		}

		if(value!=null && value.size()!=0){
			DefaultComboBoxModel dcbm = new DefaultComboBoxModel(value);
			classCB.setModel(dcbm);
			// BorderLayout keeps one component per region, but adding to WEST does not remove the
			// old child. The text field must be taken out first.
			eastPanel.remove(stringTF);
			eastPanel.add(classCB,BorderLayout.WEST);
			fetchedFlag = false;
			eastPanel.revalidate();
			eastPanel.updateUI();
			selectionType = 0;
			printMessage("gotValue() : "+printSelectionType());
			// The equality operators send their extra dispatch only for non-custom attributes.
			// This happens before the final dispatch(6).
			if(!bIsCurrentAttributeCustom && eqCMI.isSelected())
				dispatch(13,panelNum,rowNum);
			else if(!bIsCurrentAttributeCustom && ntEqCMI.isSelected())
				dispatch(14,panelNum,rowNum);
			if(parentDialog==null){
				parentFrame.toFront();
				parentFrame.requestFocus();
			}else{
				parentDialog.toFront();
				SwingUtilities.invokeLater(new FocusRequestor(parentDialog));
			}
			fetchedFirst = true;
			dispatch(6,panelNum,rowNum);
			return;
		}

		// no values were found
		if(parentDialog==null)
			JOptionPane.showMessageDialog(parentFrame,QueryConstants.resources.getString("nodatafoundKey"),QueryConstants.resources.getString("querytitleKey"),1);
		else
			JOptionPane.showMessageDialog(parentDialog,QueryConstants.resources.getString("nodatafoundKey"),QueryConstants.resources.getString("querytitleKey"),1);
		selectionType = 1;
		performStringActions();
		printMessage("gotValue() : "+printSelectionType());
		fetchedFlag = true;
		dispatch(15,panelNum,rowNum);
		if(parentDialog==null){
			parentFrame.toFront();
			parentFrame.requestFocus();
		}else{
			parentDialog.toFront();
			SwingUtilities.invokeLater(new FocusRequestor(parentDialog));
		}
		if(waitDialog.isVisible()){
			printMessage("gotValue() : Trying to set waitDialog to off");
			waitDialog.setVisible(false);
		}
	}

	class  BrowserAction implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			if (parentDialog==null){
				// The browser tree is rebuilt only when installType is 0 and the tree type changed
				// since the last opening. The flag is cleared first, so the rebuild happens once
				// per change.
				if((MainPanel.installType == 0) && bSSPTreeTypeSelectionChanged){
					bSSPTreeTypeSelectionChanged=false;
					((W95InventoryTree) AdvancedQueryPanel.invNode).updateSelectAttributeTree(1);
					layoutBrowserFrame();
				}
			}
			else if((DefineCriteria.installType == 0) && bSSPTreeTypeSelectionChanged){
				bSSPTreeTypeSelectionChanged=false;
				((W95InventoryTree) AdvancedQueryPanel.invNode).updateSelectAttributeTree(2);
				layoutBrowserFrame();
			}

			int xxx,yyy,hhh,www;
			if(parentDialog==null){
				xxx = parentFrame.getBounds().x;
				yyy = parentFrame.getBounds().y;
				hhh = parentFrame.getBounds().height;
				www = parentFrame.getBounds().width;
			}else{
				xxx = parentDialog.getBounds().x;
				yyy = parentDialog.getBounds().y;
				hhh = parentDialog.getBounds().height;
				www = parentDialog.getBounds().width;
			}
			// Centres the browser on its parent using preferred size. For example, parent x=100,
			// width=800 and browser width=400 give x0 = 100 + 400 - 200 = 300.
			int x0 = xxx+ www/2 - browserFrame.getPreferredSize().width/2;
			int y0 = yyy+ hhh/2 - browserFrame.getPreferredSize().height/2;
			browserFrame.setLocation(x0,y0);
			// Selecting row 0 fires valueChanged, so OK and Refresh start in the state for that
			// row.
			tree.setSelectionRow(0);
			browserFrame.setVisible(true);	
			}

	}

	
	/**
	 * Static nested handler that reaches the panel only through the owner it is given.
	 */
	static class TreeHandler extends MouseAdapter
			implements TreeSelectionListener, ActionListener,
			   TreeWillExpandListener, KeyListener {
		public boolean refreshPressed;
		public boolean dbDownForTree;
		private final SubScriptedPanel owner;
		
		TreeHandler(SubScriptedPanel owner) {
			this.owner = owner;
			this.refreshPressed = false;
			this.dbDownForTree = false;
		}
		
		/**
		 * Both buttons start disabled, then are re-enabled by rule. Refresh needs a fetched
		 * non-leaf node. OK needs a leaf with an attribute name, or any node with a class name. A
		 * null selection, as after clearSelection in selectNode, changes nothing.
		 */
		public void valueChanged(TreeSelectionEvent e) {
			Object o = owner.tree.getLastSelectedPathComponent();
			if (o == null) return;
			InventoryNode inventoryNode = (InventoryNode)o;
			if(owner.okButton.isEnabled())
				owner.okButton.setEnabled((boolean) false);
			if(owner.refreshButton.isEnabled())
				owner.refreshButton.setEnabled((boolean) false);
			if(inventoryNode.hasFetched && !inventoryNode.isLeaf())
				owner.refreshButton.setEnabled((boolean)true); 
			if(inventoryNode.isLeaf() && inventoryNode.getAttrName()!=null){ //1st if block
				JLabel label=inventoryNode.label;
				owner.okButton.setEnabled((boolean)true);
			}
			if(inventoryNode.getClassName()!=null){//2nd if
				owner.okButton.setEnabled((boolean)true);
			}
		}
		/**
		 * Applies the chosen node to the panel. An attribute node shows "parent.label", while a
		 * class node shows only its own label. The node must have a parent, because getParent is
		 * read before the attribute check.
		 */
		public void selectNode(InventoryNode inventoryNode){
			
			JLabel label=inventoryNode.label;
			owner.attrLabel.setText((((InventoryNode)inventoryNode.getParent()).toString()+"."+label.getText()));
			
			owner.attrLabel.setIcon(label.getIcon());
			owner.attrLabel.setToolTipText((String)(owner.attrLabel.getText()));
			if(inventoryNode.getAttrName()==null){
				owner.attrLabel.setText(label.getText());
				owner.attrLabel.setIcon(label.getIcon());
				owner.attrLabel.setToolTipText((String)(owner.attrLabel.getText()));
			}
			owner.attrLabel.getAccessibleContext().setAccessibleDescription(owner.attrLabel.getText());
			owner.attrName = inventoryNode.getAttrName();
			owner.className = inventoryNode.getClassName();
			
			if (owner.attrName!=null)
				owner.parentDisplayClassName = ((InventoryNode)inventoryNode.getParent()).toString();	                        
			else
				owner.parentDisplayClassName = inventoryNode.toString();
            // Reset on every selection; only the multiple-units branch below turns it on.
            owner.unitComboActive = false; 
			if (inventoryNode.getIsCustomAttribute()) {
				owner.bIsCurrentAttributeCustom=true;
				owner.unitLabel.setText("");
			}
			else
				owner.bIsCurrentAttributeCustom=false;

			if(owner.attrName != null){        
				// Processor.Role is forced to type 1 so it goes through the enumeration lookup
				// below.
				if(owner.attrName.equals("Role") && owner.className.equals("Processor"))
					inventoryNode.setType(1);
			}
									   
									   if (owner.attrName!=null){
					if (inventoryNode.getType()== 1) {
						boolean notUnitInt=false;
						// an attribute with more than one enumerated string is handled as an enumeration
						String enumString = "Key_String_"+inventoryNode.getAttrName().toUpperCase();
						String enums[] = owner.attrresource.getStringArray(enumString);
						if (enums.length>1) {
							notUnitInt= true;
							owner.enumType = true;
						}
						
											if (notUnitInt){
							EnumType eTypes[] = owner.setEnums(inventoryNode.getAttrName());
							// A null enumeration ends the whole selection early. The browser stays
							// open and no dispatch is sent.
							if(eTypes == null)
								return;
							DefaultComboBoxModel dcbm = new DefaultComboBoxModel(eTypes);
							owner.attrType=3;
							owner.eastPanel.remove(owner.contentTF);
							owner.eastPanel.remove(owner.unitLabel);
							owner.eastPanel.remove(owner.unitComboPanel);
							owner.eastPanel.remove(owner.stringTF);
							owner.eastPanel.remove(owner.dateTF);
							owner.eastPanel.remove(owner.datebutton);
							// Enumerations offer no like/not-like operators. The string branch
							// adds them back, and Container.add moves an existing child rather
							// than duplicating it.
							owner.opClassPM.remove(owner.likeCMI);
							owner.opClassPM.remove(owner.notLikeCMI);
							owner.selectionType = 0;
							owner.printMessage("selectNode() : "+owner.printSelectionType());
							owner.eqCMI.setSelected(true);
							owner.eastPanel.add(owner.classCB,BorderLayout.WEST);
							owner.classCB.setModel(dcbm);
							owner.eastPanel.revalidate();
							owner.eastPanel.updateUI();
							owner.setTextForClassOperatorMenu();
						}else{
							
								owner.unitLabel.setText(inventoryNode.getUnits());
								owner.unitLabel.getAccessibleContext().setAccessibleName(inventoryNode.getUnits());	 
								owner.unitLabel.getAccessibleContext().setAccessibleDescription(inventoryNode.getUnits() + " "+ owner.queryAccessResBundle.getString("LABEL_NAME") );				
								owner.attrType=1;
								owner.eastPanel.remove(owner.classCB);
								owner.eastPanel.remove(owner.stringTF);
								owner.eastPanel.remove(owner.dateTF);
								owner.eastPanel.remove(owner.datebutton);
								owner.eqAMI.setSelected(true);
															 					
								if(inventoryNode.getHasMultipleUnits()){
                                            DefaultComboBoxModel dcbm = new DefaultComboBoxModel(inventoryNode.getMultipleUnits());
											// The base unit defaults to the first listed unit, so
											// the unit list must not be empty. The class-name
											// checks run last and win. For example, any
											// ZENDISKDRIVE attribute ends up with "MB".
											String bUnitName = (String)((Vector)inventoryNode.getMultipleUnits()).firstElement();
											owner.baseUnit = bUnitName;
											if(inventoryNode.getAttrName().toUpperCase().equals("TOTALSIZE") || inventoryNode.getAttrName().toUpperCase().equals("FREESIZE") || inventoryNode.getAttrName().toUpperCase().equals("AVAILABLESPACE")|| inventoryNode.getAttrName().toUpperCase().equals("TOTALVIRTUALMEMORYSIZE")|| inventoryNode.getAttrName().toUpperCase().equals("TOTALVISIBLEMEMORYSIZE")|| inventoryNode.getAttrName().toUpperCase().equals("TOTALSWAPSPACESIZE")|| inventoryNode.getAttrName().toUpperCase().equals("TOTALMEMORY") || inventoryNode.getAttrName().toUpperCase().equals("FILESYSTEMSIZE"))
												owner.baseUnit = "MB";
									 		
											if(inventoryNode.getAttrName().toUpperCase().equals("CAPACITY") || inventoryNode.getAttrName().toUpperCase().equals("SIZESTOREDINPAGINGFILES") || inventoryNode.getAttrName().toUpperCase().equals("MAXMEMORYSUPPORTED"))
											owner.baseUnit = "KB";	
											if((owner.className.toUpperCase()).equals("ZENDISKDRIVE"))
												owner.baseUnit="MB"; 
											if((owner.className.toUpperCase()).equals("INTERNALDISKUSAGE"))
											owner.baseUnit="BYTES"; 
																																						 
											owner.unitComboActive = true;
											owner.unitCombo.setModel(dcbm); 
												owner.eastPanel.remove(owner.unitLabel);
												owner.eastPanel.add(owner.unitComboPanel,BorderLayout.CENTER);
									
									}					
									else{
										
											owner.baseUnit = "";
											owner.eastPanel.remove(owner.unitComboPanel);
											owner.eastPanel.add(owner.unitLabel,BorderLayout.CENTER);
										
									}
									owner.eastPanel.add(owner.contentTF,BorderLayout.WEST);
									// The numeric value box restarts at "0" on every selection.
									owner.contentTF.setText("0");
									
									owner.eastPanel.revalidate();
									owner.eastPanel.updateUI();
									owner.setTextForAttrOperatorMenu();
														
						}
					}
					
					else if (inventoryNode.getType()== 3){			
						owner.eastPanel.remove(owner.contentTF);
						owner.eastPanel.remove(owner.unitLabel);
						owner.eastPanel.remove(owner.unitComboPanel);
						owner.eastPanel.remove(owner.classCB);
						owner.eastPanel.remove(owner.dateTF);
						owner.eastPanel.remove(owner.datebutton);
						owner.opClassPM.add(owner.likeCMI);
						owner.opClassPM.add(owner.notLikeCMI);
						owner.opClassPM.add(owner.isNullCMI);
						owner.likeCMI.setSelected(true);
						owner.eastPanel.add(owner.stringTF,BorderLayout.WEST);
						owner.selectionType = 1;
						owner.printMessage("selectNode() String type: "+owner.printSelectionType());
						owner.fetchedFlag = true; 
						owner.eastPanel.revalidate();
						owner.eastPanel.updateUI();
						owner.attrType = 3;
						owner.setTextForClassOperatorMenu();
						if (owner.DEBUG) owner.printMessage("selectNode() : "+"Node type: "+inventoryNode.getType());
					}
					else if (inventoryNode.getType()== 6){			
						owner.eastPanel.remove(owner.contentTF);
						owner.eastPanel.remove(owner.unitLabel);
						owner.eastPanel.remove(owner.unitComboPanel);
						owner.eastPanel.remove(owner.classCB);
						owner.eastPanel.remove(owner.stringTF);
						owner.onorbeforeCMI.setSelected(true);
						owner.eastPanel.add(owner.dateTF,BorderLayout.WEST);
						owner.eastPanel.add(owner.datebutton,BorderLayout.CENTER);
						owner.eastPanel.revalidate();
						owner.eastPanel.updateUI();
						// Date nodes use attrType 100, the same value cleanupEastPanel gets for
						// the date null case.
						owner.attrType = 100;
						owner.setTextForDateOperatorMenu();
						if (owner.DEBUG) owner.printMessage("selectNode() : "+"Node type: "+inventoryNode.getType());
					}
				}
				// A custom attribute overrides whatever layout its type built above. It always
				// ends in free-text entry with the custom operator menu.
				if (owner.attrName!=null && owner.bIsCurrentAttributeCustom){			
					
					owner.fetchedFlag = true; 
					owner.selectionType = 1;
					owner.printMessage("selectNode() Custom type: "+owner.printSelectionType());
					owner.performStringActions();
					owner.setTextForCustomOperatorMenu();
			
				}
			
			owner.dispatch(6,owner.panelNum,owner.rowNum);
			// Clearing the selection fires valueChanged with null, which returns at once. This
			// leaves OK disabled for the next opening.
			owner.tree.clearSelection();
			owner.okButton.setEnabled((boolean) false);
			owner.browserFrame.setVisible(false);
			owner.nullSelection=false;
			// A class node has no value to compare. The operator button is disabled, is-null is
			// selected, and every value layout is cleaned, with and without the unit combo.
			if(owner.attrName==null){
				owner.isNullCMI.setSelected(true);
				owner.setTextForClassOperatorMenu();
				owner.operatorB.setEnabled(false); 
				owner.cleanupEastPanel(1,true);
				owner.cleanupEastPanel(1,false);
				owner.cleanupEastPanel(100,false);
				owner.cleanupEastPanel(3,false);
				owner.cleanupEastPanel(3,true);
			}
			else{
				owner.operatorB.setEnabled(true);														
			}
			// Focus returns to the dialog unless the query came from the snap-in.
			if (!(AdvancedQueryPanel.bIsQueryFromSnapin)  && owner.parentDialog != null) {
			    SwingUtilities.invokeLater(owner.new FocusRequestor(owner.parentDialog));
			}
		}
	}
	
	
}
