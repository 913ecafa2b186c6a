/*
 * Builds a checkbox list of drivers for one install node and carries the user's choices back to
 * the shipping profile. initialize stores the node, then getDriverToDisplay reads every group from
 * DriversInfoXml into one flat driversList. setGridContents then turns each row into a checkbox at
 * the same index in choices and records a label-to-index entry in choiceTable. Engine and
 * Remote_Loader nodes get one extra leading row taken from their own group. Focus and hover events
 * use that index to fill the description box, the Clear All and Select All buttons change the
 * checkboxes, and onNext selects or unselects the profile nodes each row names.
 */
package com.novell.application.install.dirxmlni;

import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallObjectProxy;
import com.novell.application.install.Profile;
import com.novell.application.install.ProfileException;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;

/**
 * Panel that lets the user choose which drivers to install, grouped by
 * driver group, with a description box for the item under the cursor.
 * <p>
 */

public class DriverChoicePanel extends PropertyPanel
    implements FocusListener, MouseListener, ItemListener, ActionListener
  {
	
    /**
     * Number of checkbox rows. initialize first sets it from the node's displayable children, then
     * setGridContents replaces it with driversList.length, which is the bound every later loop
     * uses.
     */
    int numChoices;
    /**
     * Holds one checkbox per driversList row at the same index, so choices[i] always stands for
     * driversList[i].
     */
    JToggleButton[] choices;
    /**
     * Maps a checkbox label to its row index so the description can be found; if two rows share a
     * label, the later row wins because put overwrites.
     */
    Hashtable choiceTable;
    ButtonGroup radioButtons;
    JLabel title;
    String myName;
    MultiLineLabel label;
    /**
     * The install node this panel was built for; its name prefix decides the title, where rows
     * come from and which profile names onNext looks up.
     */
    InstallNodeProxy parent;
    JScrollPane gridScroll;
    JPanel grid;
    /**
     * Message file that supplies the layout constraint string.
     */
    PropertiesMsgFile mf;
    /**
     * Message file that supplies titles, button texts and the description heading.
     */
    PropertiesMsgFile mf1;
    private DescriptionPanel descriptionBox = null;
	private MultiLineLabel descriptionLabel = null;
    private ZipImage zipimg = null;
    private Image image;
    private boolean hasChangeableItem = false;
    /**
     * Step used by both scrollbars of the driver grid.
     */
    private static final int SCROLL_INCREMENT = 28;
    Vector   listObjects;
    ToolKit tk;

    JButton selectAllButton;
    JButton clearAllButton;
    
    /**
     * Flat driver rows built by getDriverToDisplay; it stays null until initialize runs with a
     * non-null node.
     */
    InstallDriverInfo[] driversList = null;

    public DriverChoicePanel()
    {
        super("Select Drivers","dirxmlhelp.html","DriverChoicePanel");
    }
    
    /**
     * Returns early on a null node and leaves every widget unset. The order below matters: parent
     * must be stored before getDriverToDisplay reads its name, and descriptionLabel and both
     * buttons must exist before setGridContents, which clears the label and registers listeners on
     * the buttons.
     */
    public void initialize(InstallNodeProxy in) {
        super.initialize(in);
        System.out.println("DriverChoicePanel.initialize()");
        if (in == null) {
            return;
        }
        parent = in;
        String nodeName = ((InstallObjectProxy)parent).getName();

        mf           = new PropertiesMsgFile("DirXmlInstallGUI");
        mf1           = new PropertiesMsgFile("DirXmlInstall");
        
		// The title is chosen by name prefix; a node that matches none of the three keeps the
		// title passed to the constructor.
		if (nodeName.startsWith("DirXml_Engine")) {
			setTitle(mf1.getMessage("Engine.choiceTitle"));
		}
		
        if (nodeName.startsWith("Remote_Loader")) {
			setTitle(mf1.getMessage("RemoteLoader.choiceTitle"));
		}

        if (nodeName.startsWith("DirXml_PreCfgDriver")) {
            setTitle(mf1.getMessage("PreConfiguredDrivers.choiceTitle"));
		}

        getDriverToDisplay();
    	nodeName = ((InstallObjectProxy)parent).getName();
        myName = parent.getDescriptiveName();
        label = new MultiLineLabel(
                  mf1.getMessage("ChoicePanel.SelectLabel"));

        label.setFont(font);
        	
        clearAllButton = new JButton(
                mf1.getMessage("ChoicePanel.ClearAll"));
        selectAllButton = new JButton(
                mf1.getMessage("ChoicePanel.SelectAll"));

        clearAllButton.setFont(font);
        selectAllButton.setFont(font);
        
        // This count is temporary, because setGridContents below resets it to the number of driver
        // rows.
        numChoices = parent.getDisplayableChildCnt();
        listObjects        = new Vector(numChoices);
        grid                 = new JPanel();
        gridScroll = new JScrollPane(grid);
        // Set the unit increment for the vertical scrollbar
        gridScroll.getVerticalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
        gridScroll.getHorizontalScrollBar().setUnitIncrement(SCROLL_INCREMENT);

        descriptionLabel = new MultiLineLabel();
        descriptionLabel.setFont(font);
        descriptionBox = new DescriptionPanel(mf1.getMessage("Column.Description"));
        // The description scrolls only vertically, since its horizontal scrollbar is turned off.
        JScrollPane sp = new JScrollPane(descriptionLabel, 
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, 
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        descriptionBox.setFont(font);
       	sp.setBackground(Color.white);
       	descriptionLabel.setBackground(Color.white);
        descriptionBox.setBackground(Color.white);

        setGridContents(driversList);

        
        // Uses the constraints from the message file when that entry is non-empty. The default
        // stacks a 40-pixel message area at the top, the scrolling grid down to 100 pixels above
        // the bottom, and the description box in the strip that is left.
        String con = mf.getMessage("ChoicePanel.PrimaryConstraints");
        if ("".equals(con)) {            
            con =  
            "MessagePanel.top=form.top,"
                + "MessagePanel.bottom=form.top+40,"
                + "MessagePanel.left=form.left+5," 
                + "MessagePanel.right=form.right,"

                + "GridWrapper.top=MessagePanel.bottom," 
                + "GridWrapper.right=form.right-4,"
                +  "GridWrapper.left=form.left+5,"
                + "GridWrapper.bottom=form.bottom-100,"

                + "DescriptionBox.top=GridWrapper.bottom+5,"
                + "DescriptionBox.right=form.right-4,"
                +  "DescriptionBox.left=form.left+2,"
                + "DescriptionBox.bottom=form.bottom";
                     
        }
        
        XmFormLayout xmform = new XmFormLayout(con);

        setLayout(xmform);
        
        descriptionBox.setLayout(new BorderLayout(6,6));
        // These string keys are the component names the constraint string refers to.
        add("MessagePanel",label); 
        add("GridWrapper",gridScroll);       
        add("DescriptionBox",descriptionBox);
        add("ClearAllButton", clearAllButton);
        add("SelectAllButton", selectAllButton);
        descriptionBox.add(sp, "Center");
    }

    public void setDriverList( InstallDriverInfo[] list)
    {
      	driversList = list;

     }

    /**
     * Sizes the array in a first pass and fills it in a second pass that walks the groups in the
     * same order. For example, on an engine node with groups of 2 and 3 drivers, the array gets
     * 2+3+1 = 6 slots: slot 0 holds the first Engine group driver and slots 1 to 5 hold the group
     * rows.
     */
    public void getDriverToDisplay() {
    
        DriversInfoXml myDriversInfo = new DriversInfoXml();
        String[] groupstest;
        groupstest = myDriversInfo.getGroupsAvailable(); // this is just to get number of possible rows
        
        int xmlDataSize = 0; 

        Vector myvector = new Vector();

        for (int i=0; i< groupstest.length; i++ )
        {
            myvector = myDriversInfo.getDriverListByGroup(groupstest[i]);
            int vectorSize = myvector.size();
            xmlDataSize = xmlDataSize+ vectorSize;
        }
        String nodeN = ((InstallObjectProxy)parent).getName();
        
        
        // The extra slot holds the leading row added below; other nodes get none, so their group
        // rows start at index 0.
        if(nodeN.startsWith("DirXml_Engine") || nodeN.startsWith("Remote_Loader")) //  for engine & remoteloader we need +1
           xmlDataSize++; 

        InstallDriverInfo[] driverData = new InstallDriverInfo[xmlDataSize]; // pre-set the array as this is a fixed size

        int k = 0;  // k is used to index driverData which should be mapped against lower bound 0

        // set engine drivers up first by looking at the group name of 'engine'
        if(nodeN.startsWith("DirXml_Engine"))
        {
            myvector = myDriversInfo.getDriverListByGroup("Engine");
            if(myvector != null) {
                // looks like there is an engine driver
                System.out.println("Found a Engine group ");
            } else  {
                System.out.println("Found a null Engine Group");
            }
            // Only the first driver of the Engine group becomes the leading row.
            driverData[k] = (InstallDriverInfo)myvector.elementAt(0);
            k++;
        } else if (nodeN.startsWith("Remote_Loader")) {    
            // REMOTE LOADER processing
            myvector = myDriversInfo.getDriverListByGroup("Remote_Loader");
            // Only the first driver of the Remote_Loader group becomes the leading row, always in
            // slot 0.
            driverData[0] = (InstallDriverInfo)myvector.elementAt(0);
            k++;
        }			
        // k continues from 1 after a leading row, so the group rows follow it without overwriting
        // it.
        for(int j=0; j< groupstest.length; j++) {
                myvector = myDriversInfo.getDriverListByGroup(groupstest[j]);
            if(myvector != null) {
                for (int z = 0; z < myvector.size(); z++){
                    driverData[k] = (InstallDriverInfo)myvector.elementAt(z);
                    k++; // increment array 
                }
            }
        }
        if(driverData[0] != null) {
        System.out.println("Element 0 is not empty");
            
        }


        setDriverList(driverData);

    }

    /**
     * Builds one titled panel per driver group inside a vertical box. driverNum walks driversList
     * in the same order getDriverToDisplay filled it, which keeps row indexes, checkbox indexes
     * and choiceTable values aligned. Engine and Remote_Loader nodes first get slot 0 as a single
     * pre-checked row in a panel of its own.
     */
    public void setGridContents(InstallDriverInfo[] driversList) {
    	
    	System.out.println("DirXmlChoicePanel.setGridContents");

    	// From here on numChoices matches the array length, which the listeners rely on for their
    	// bounds.
    	numChoices = driversList.length;
    	System.out.println("Num Choices ="+numChoices);
    	int driverNum = 0; 
    	ListObject tmp=null;
    	ButtonGroup myGroup2 = new ButtonGroup();
    	choices  = new JCheckBox [numChoices];
    	choiceTable = new Hashtable();
     	Vector   myvector = new Vector();

    	// this section will get the list of drivers we have
        DriversInfoXml myDriversInfo = new DriversInfoXml();

        String nodeName = ((InstallObjectProxy)parent).getName();

        if (nodeName.startsWith("DirXml_Engine") || nodeName.startsWith("Remote_Loader")) 
        {
            
              String myTemp = new String("");
              JCheckBox myCheckBox = null;
            if(nodeName.startsWith("DirXml_Engine")) {
            	myvector = myDriversInfo.getDriverListByGroup("Engine");
        		choiceTable.put(driversList[driverNum].driverName,  new Integer(driverNum));
            }
            else {
          		myvector = myDriversInfo.getDriverListByGroup("Remote_Loader");
          		choiceTable.put(driversList[driverNum].driverName,  new Integer(driverNum));

            }

            JPanel myFaceGroup = new JPanel();
            grid.setLayout(new BoxLayout(grid, BoxLayout.Y_AXIS));
            // The grid has one row per driver in the group, so each group panel grows with its
            // driver count.
            myFaceGroup.setLayout(new GridLayout(myvector.size(), 1, 0,0));
        	if ((nodeName.startsWith("Remote_Loader")) && (driverNum==0))
        	{
        		choices[driverNum] = new JCheckBox(driversList[driverNum].driverName, true);
        	}
        	else {
        		choices[driverNum] = new JCheckBox(driversList[driverNum].driverName, true); 
        	}
        
        	choices[driverNum].addFocusListener(this);
            choices[driverNum].addKeyListener(this);
            choices[driverNum].addMouseListener(this);
            choices[driverNum].addItemListener(this);
            choices[driverNum].setFont(font);
        	
        	// The description passed is empty, so the label to the right of the checkbox shows
        	// nothing.
        	tmp = new ListObject(this, choices[driverNum], myTemp);
        	myTemp = null;
        	myFaceGroup.add(tmp);
        	myTemp = null;
        	myFaceGroup.setBorder(new TitledBorder(driversList[driverNum].groupTitle));

        	driverNum++;
            grid.add(myFaceGroup);
        }
        
        
        String[] groups = myDriversInfo.getGroupsAvailable();

        for (int y=0; y< groups.length; y++)
        {
          	myvector = myDriversInfo.getDriverListByGroup(groups[y]);
            JPanel myFaceGroup = new JPanel();
            grid.setLayout(new BoxLayout(grid, BoxLayout.Y_AXIS));
            myFaceGroup.setLayout(new GridLayout(myvector.size(), 1, 0,0));
         	for (int r=0; r< myvector.size(); r++)
         	{
        		JCheckBox myCheckBox = null;
        		boolean temBool = false;

        		String myTemp;
        		int C1PresentCheckBox=0;
        		int RemoteLibPresentCheckBox=0;

        		myTemp = "";
        		descriptionLabel.setText("");
       	
        		// Nodes whose names start with DirXml_PreCfgDrivers are keyed and labelled by
        		// preCfgDriverName and start checked; all other nodes use driverName and start
        		// unchecked unless the flags below change that.
        		if ( ((InstallObjectProxy)parent).getName().startsWith("DirXml_PreCfgDrivers") ) {
	        		choiceTable.put(driversList[driverNum].preCfgDriverName, new Integer(driverNum));
        		} 
        		else {
    	           	choiceTable.put(driversList[driverNum].driverName, new Integer(driverNum));
        		}
        		myTemp = "";
        		clearAllButton.addActionListener(this);
        		selectAllButton.addActionListener(this);
            
        		if ( ((InstallObjectProxy)parent).getName().startsWith("DirXml_PreCfgDrivers") ) {
                    choices[driverNum] = new JCheckBox(driversList[driverNum].preCfgDriverName, true);
                }
        		else {
        				choices[driverNum] = new JCheckBox(driversList[driverNum].driverName, false);
        		}
            
        		// Check if loader selected. If so then go through the config for the spacific remote loader.
        		if ((nodeName.startsWith("Remote_Loader")) && (driversList[driverNum].remoteDriverName[1] != null))
        		{
        			String s = driversList[driverNum].remoteDriverName[1];
                    
        			if ((s.equalsIgnoreCase("true"))||(s.equalsIgnoreCase("false")))
        			{
        				Boolean b = Boolean.valueOf(s);
        				choices[driverNum].setSelected(b.booleanValue());
        				temBool = b.booleanValue();
        				b = null;
        			}
        		}
        		// Check if loader selected. If so then go through the config for the spacific remote loader.
        		if ((nodeName.startsWith("Remote_Loader")) && (driversList[driverNum].remoteDriverName[2] != null))
        		{
        			String s = driversList[driverNum].remoteDriverName[2];
        			if ((s.equalsIgnoreCase("false"))||(s.equalsIgnoreCase("true")))
        			{
        				Boolean b = Boolean.valueOf(s);
        				choices[driverNum].setEnabled(b.booleanValue());
        				temBool = b.booleanValue();
        			}
        		}

        		// Check if Engine group is selected. If so then go through the config for the specific engine
        		if ((nodeName.startsWith("DirXml_Engine")) && (driversList[driverNum].nisDriverName[1] != null))
        		{
        			String s = driversList[driverNum].nisDriverName[1];
        			if ((s.equalsIgnoreCase("true"))||(s.equalsIgnoreCase("false")))
        			{
        				Boolean b = Boolean.valueOf(s);
        				choices[driverNum].setSelected(b.booleanValue());
        				temBool = b.booleanValue();
        			}
        		}

       		// Check if Engine group is selected. If so then go through the config for the specific engine
        		if ((nodeName.startsWith("DirXml_Engine")) && (driversList[driverNum].nisDriverName[2] != null))
        		{
        			String s = driversList[driverNum].nisDriverName[2];
        			if ((s.equalsIgnoreCase("false"))||(s.equalsIgnoreCase("true")))
        			{
        				Boolean b = Boolean.valueOf(s);
        				choices[driverNum].setEnabled(b.booleanValue());
        				temBool = b.booleanValue();
        			}
        		}
            
        		choices[driverNum].addFocusListener(this);
        		choices[driverNum].addKeyListener(this);
        		choices[driverNum].addMouseListener(this);
        		choices[driverNum].addItemListener(this);
        		choices[driverNum].setFont(font);
        		tmp = new ListObject(this, choices[driverNum], myTemp);
        		myTemp = null;
        		myFaceGroup.add(tmp);
        		myTemp = null;
        		myFaceGroup.setBorder(new TitledBorder(driversList[driverNum].groupTitle));
 	
        		driverNum++;
         	}
         	// The group panel is added only after all of its rows, so each group appears as one
         	// titled block.
         	grid.add(myFaceGroup);
        }
    }


    
    /**
     * Row wrapper that puts the toggle button in the center and an optional description label to
     * the east. setEnabled greys out both parts together, and the insets add 5 pixels on the left
     * and right and 1 pixel below.
     */
    static class ListObject extends JPanel {
    	JToggleButton cb   = null;
        JLabel        ds = null;
        ToolKit       tk;
        Font          ft;
        private final DriverChoicePanel owner;

        public ListObject(DriverChoicePanel myChoicePanel, JToggleButton myCheckBox, String description) 
        {
            owner = myChoicePanel;
            setLayout(new BorderLayout(6,6));
            cb  = myCheckBox;

            ds = new JLabel(description);
            tk = new ToolKit();
            ft = tk.getFont();

            ds.setFont(ft);
            add(cb, "Center");  
            add(ds, "East");  
        }
        
        public void setEnabled(boolean b) {
            if (cb != null)
                cb.setEnabled(b);
            if (ds != null)
                ds.setEnabled(b);
        }

        public Insets getInsets(){
            return new Insets(0,5,1,5);  
        }
     
	}

    
    /**
     * Finds out which button was pressed by comparing the action command with the localized button
     * text; they match because a JButton's action command defaults to its label. Clear All also
     * unselects the node's displayable child at each index. Select All only changes the
     * checkboxes, so the profile follows those changes only in onNext.
     */
    public void actionPerformed(ActionEvent event) {
        int index = 0;
        index = 0;

         if (event.getActionCommand().equals(
                 mf1.getMessage("ChoicePanel.ClearAll"))) {
             for (index=0; index < numChoices; index++) {
                 InstallNodeProxy child = parent.getDisplayableChild(index);
                 if (child != null)
                 child.unSelect();
                 choices[index].setSelected(false);
             }
         }
        if (event.getActionCommand().equals(
        		mf1.getMessage("ChoicePanel.SelectAll"))) {
            String nodeName = ((InstallObjectProxy)parent).getName();
            boolean selectVal = true;
            // Disabled entries are left unselected.
                        
            for (index=0; index < numChoices; index++) {
                // A disabled row is forced off, so Select All never leaves a greyed-out row
                // checked.
                if (choices[index].isEnabled())
                    choices[index].setSelected(selectVal);
                else
                    choices[index].setSelected(false);

            }
           		return;
        }
    }
    
    /**
     * Copies each checkbox state onto the matching nodes of the shipping profile and returns true
     * only when at least one checked row found a node to select. A missing shipping profile
     * returns false at once. Engine nodes look up nisDriverName[0], pre-configured nodes look up
     * preCfgNISDriverName, and remote loader nodes use nisDriverName[0] for row 0 and
     * remoteDriverName[0] for the other rows.
     */
    public boolean onNext() {

        super.onNext();
		System.out.println("DriverChoicePanel.onNext()");

        int index = 0;
        JToggleButton curChoice;
        InstallNodeProxy myNode = null;
        boolean hasSelectedItem = false;

        com.novell.application.install.Enum e = null;
        
        String nodeName = ((InstallObjectProxy)parent).getName();
        
        curChoice = null;
        
        ToolKit tkit = ToolKit.getDefaultToolKit();
        for (int x=0; x < numChoices; x++)
        {
 
        	try {
        		Profile profile = tkit.getShippingProfile();
        		if( profile == null )
        			return false;
                if(nodeName.startsWith("DirXml_Engine")) {
                    System.out.println("Looking for "+driversList[x].nisDriverName[0]);
                    e = profile.findObjects(driversList[x].nisDriverName[0], false);
                } else {
                    System.out.println("Looking for "+driversList[x].preCfgNISDriverName);
                	if (nodeName.startsWith("DirXml_PreCfgDriver")) {
                		// PreCfgDriver processing
                		e = profile.findObjects(driversList[x].preCfgNISDriverName,  false);
                	}
                	else {
                        
                        // Row 0 of a remote loader node is the leading row from the Remote_Loader
                        // group, so it is looked up by its nisDriverName entry.
                        if (x == 0)
                        {
                    		// engine processing
                    		e = profile.findObjects(driversList[x].nisDriverName[0],  false);
                        }
                        else 
                        {
                    		// REMOTE LOADER processing
                    		e = profile.findObjects(driversList[x].remoteDriverName[0], false);
                            System.out.println("In Row "+x);
                       	}
                	}
                }

                // Every matching node follows its checkbox. Unchecked rows unselect their nodes,
                // except nodes whose names start with either Active Directory driver spelling,
                // which keep their current state.
                while (e.hasMoreElements() ) {
                    myNode = (InstallNodeProxy)e.nextElement();
                    if (myNode != null) {
                        if (choices[x].isSelected() ) {
                            myNode.select();
                            hasSelectedItem = true;
                           
                            System.out.println("Selected = "+ ((InstallObjectProxy) myNode).getName());
                        } else { 
                        	// Active Directory driver nodes are never unselected here.
                            if ((((InstallObjectProxy)myNode).getName().startsWith("Active_Directory_Driver"))
                                    || (((InstallObjectProxy)myNode).getName().startsWith("Active Directory Driver"))    
                                    ) {
			                }
                        	else
	                            myNode.unSelect();
                        }
                    }
                }


     		}  catch (ProfileException ex) {
     	        // A failed profile lookup is logged and the loop goes on to the next row, so one
     	        // bad name does not stop the others.
     	        System.out.println("Exception from finding ConsoleOne object. " + ex);     			
     		 }
        }
        // When no checked row matched any node, this returns false.
        if(hasSelectedItem) {
        	return true;
        } else {
        	return false;
        }
    }
    

    public boolean onBack() {
        // Returns whatever PropertyPanel decides; the result is only logged here.
        boolean test = super.onBack();
		System.out.println("onBack() = "+test);
        return test;
    }

    public boolean panelOnCancel() {

		System.out.println("DriverChoicePanel.panelOnCancel() called");

        // Cancelling is left entirely to PropertyPanel.
        return super.panelOnCancel();
    }

    /**
     * Check changes are not handled here, because onNext reads the checkbox states when the user
     * moves on.
     */
    public void itemStateChanged(ItemEvent e) {
    }

    /**
     * Key events are passed on to PropertyPanel.
     */
    public void keyPressed(KeyEvent e) {
        super.keyPressed(e);
    }
  
    
    /**
     * Only checkbox sources have a row. The label text is looked up in choiceTable, and the bound
     * check keeps the index inside driversList.
     */
    private void setDescription(Object curItem) {
        
        if (curItem instanceof JCheckBox) {
            Integer key = (Integer)choiceTable.get(((JCheckBox)curItem).getText());            
        	if (key.intValue() < numChoices)
        		setDescriptionText(key.intValue());				
        }
    }

    /**
     * Nodes named with the DirXml_PreCfgDrivers prefix show preCfgDriverDesc and all others show
     * driverDesc, each followed by a newline.
     */
    private void setDescriptionText(int row) {
    	// Set the description
        if ( ((InstallObjectProxy)parent).getName().startsWith("DirXml_PreCfgDrivers") ) {
        	descriptionLabel.setText(driversList[row].preCfgDriverDesc+"\n");
    	}
        else {
			descriptionLabel.setText(driversList[row].driverDesc+"\n");
        	
        }
      return;
    }
    
    private void clearDescription() {
    	descriptionLabel.setText("");
    }

     /**
      * Gaining focus or the mouse entering shows that row's description, and losing focus or the
      * mouse leaving clears it, so the box always follows the latest event.
      */
     public void focusGained(FocusEvent f) {
        setDescription(f.getSource());
    }
    
    public void focusLost(FocusEvent f) {
        clearDescription();
    }
    
    public void mouseEntered(MouseEvent f) {
        setDescription(f.getSource());
    }

    public void mouseExited(MouseEvent m) {
        clearDescription();
    }
    
 
    /**
     * Clicks need no handling because the checkbox toggles itself.
     */
    public void mouseClicked(MouseEvent e) {
	}

    public void mousePressed(MouseEvent e) {
	}

    public void mouseReleased(MouseEvent e) {
	}
    
}
