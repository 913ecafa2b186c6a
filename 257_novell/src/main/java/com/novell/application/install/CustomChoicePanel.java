package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.shafir.jct.Jct3DPanel;
import com.shafir.jct.JctGroupBox;
import com.shafir.jct.JctLabel;
import com.shafir.jct.JctLabelArea;
import com.shafir.jct.JctNode;
import com.shafir.jct.JctPanel;
import com.shafir.jct.JctViewContainer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.NoSuchElementException;
import java.util.Stack;
import java.util.StringTokenizer;

/**
 * Choice screen used when the component tree is presented by itself.
 *
 */
public class CustomChoicePanel extends PropertySheet implements ActionListener, 
ItemListener, ComponentListener 
{
    /* Installer specific objects */
    Font font;                  /* Fonts used by the property pages */
    CustomHallway mainWindow;   /* Pointer to the custom frame */
    FeDriver driver;            /* Pointer to the driver object */
    FeButton propButton;        /* Displays the properties window */
    FeButton compButton;
    JctLabelArea title;         /* Title above the tree */
    JctNode selectedNode;       /* The node object currently selected in the tree */

    PropertiesMsgFile mf; 		/* Point to the message file strings */
    
    /* Container for the tree */
    private Jct3DPanel gridWrapper = new Jct3DPanel(1, 1, 2, 1, 0, null);
    
    /* Holds the description of components */ 
    private JctGroupBox descriptionBox;
    private JctLabelArea descriptionLabel = new JctLabelArea();
    
    /* The tree representing the installable product */
    JctViewContainer tree;
    
    /* The disk space needed by the selected node */
    Label diskSpace;
    
	/**
	 * CustomChoicePanel is a property sheet that is used as the background for the frame
	 * used when the frame is used for the custom component tree.
	 */
    public CustomChoicePanel() 
    {
        // The driver must be fetched first: the font, the message file and the root product all
        // come from it.
        driver = FeDriver.getFeDriver();
        // Must be null before setTreeContents runs below, so the first build selects the root.
        selectedNode = null;
		font = driver.getFont();
		mf = driver.getMsgFile(); 

        title = new JctLabelArea(mf.getMessage("CustomChoicePanel.SelectLabel"));
        title.setFont(font);                               
        // setSize below replaces the 330x26 size and keeps only the position from setBounds. The
        // result is 300x40 at the insets' top-left, (0, 2).
        title.setBounds(getInsets().left, getInsets().top, 330, 26);
        title.setSize(300, 40);
        
        propButton = new FeButton(mf.getMessage("FeButton.Properties"));
        propButton.setFont(font);                                    
        propButton.addActionListener(this);
        
        // Build the description box
        descriptionBox = new JctGroupBox(1, 1, 2, 1, 0,  mf.getMessage("Column.Description"));
         
        JctLabelArea diskLabel = new JctLabelArea(mf.getMessage("CustomChoicePanel.DiskSpace"));
        diskSpace = new Label();
        
        // Each name before a dot must match a name passed to add below. Worked layout from the box
        // top: the text spans 0 to 130, the disk label 135 to 180, and the Properties button
        // starts at 190 and is 80 wide. The disk-space value sits 5 to the right of a label that
        // ends 65 short of the right edge.
        descriptionBox.setLayout( new XmFormLayout( parseConstraints("Text.top=form.top,"+
                                                                    "Text.bottom=form.top+130,"+
                                                                    "Text.left=form.left+5,"+
                                                                    "Text.right=form.right,"+
                                                                    "DiskLabel.top=Text.bottom+5,"+
                                                                    "DiskLabel.bottom=DiskLabel.top+45,"+
                                                                    "DiskLabel.left=Text.left,"+
                                                                    "DiskLabel.right=form.right-65,"+
                                                                    "Diskspace.top=DiskLabel.top,"+
                                                                    "Diskspace.left=DiskLabel.right+5,"+
                                                                    "Diskspace.right=form.right,"+
                                                                    "Button.left=Text.left,"+
                                                                    "Button.top=DiskLabel.bottom+10," +
                                                                    "Button.right=Button.left+80" ) ) );
        descriptionBox.add( "Text", descriptionLabel );
        descriptionBox.add( "DiskLabel", diskLabel );
        descriptionBox.add( "Diskspace", diskSpace );
        descriptionBox.add( "Button", propButton );    
         
        // Build the component tree
        tree = new JctViewContainer(5, 1);
        // new Color(getRGB()) copies the current system color into a fixed Color.
        tree.setSelectedColor(new Color(SystemColor.textHighlight.getRGB()));
        tree.setBackground( new Color(SystemColor.window.getRGB()));
        tree.setDetailsBorderStyle(1);
        JctLabel jctlabel = new JctLabel(mf.getMessage("Column.Components"));
        tree.setDetailsColumnHeader(0, jctlabel);
        tree.setDetailsAutoLayout(1);
        tree.setAllDetailsRowSelect(true);
        
        int columnSize = 300;
        // Starting width only; componentResized refits column 0 to the wrapper.
        tree.setDetailsColumnSize(0, columnSize);
        tree.setAutoFlags(7);
        tree.setBufferMode(2);
        tree.addKeyListener(this);
        tree.addItemListener(this);
        tree.addComponentListener(this);

        gridWrapper.setLayout( new XmFormLayout( parseConstraints("Tree.top=form.top,"+
                                                                    "Tree.bottom=form.bottom,"+
                                                                    "Tree.left=form.left,"+
                                                                    "Tree.right=form.right" ) ) );
        gridWrapper.add("Tree", tree);    
        
        // These constraints come from the message file. They must name Label, Tree and Box, the
        // names used in the add calls below.
        setLayout (new XmFormLayout( parseConstraints( mf.getMessage("CustomChoicePanel.panelConstraints") ) ) );
        
        add("Label", title);    
        add("Tree", gridWrapper);    
        add("Box", descriptionBox);    
        // Runs last because it writes into tree, descriptionLabel, diskSpace and propButton, which
        // must all exist by then.
        setTreeContents();

        requestFocus();
    }
    
    /**
     * Returns the window borders and insets for the property sheet
     */
    public Insets getInsets() {
        // Returns a new object on every call: 2 at top and bottom, 0 at the sides.
        return new Insets (2, 0, 2, 0);
    }
        
	/**
	 * Traverses the tree of node and add them to the tree object that represents the
	 * installable product
	 *
	 */
    public void setTreeContents() {
        InstallNode node1 = null;
        InstallNode node4 = null;
        int i = 0;
		boolean flag = false;
        
        // Rebuilds from scratch, so every call recreates all JctNode objects; selectedNode has to
        // be re-pointed at one of the new nodes below.
        tree.removeAll();
         
        // Create a stack to hold the items.
        Stack stack = new Stack();
        // create the icons that will be used with the tree items.
        ZipImage zipimage = new ZipImage();
        Image module = zipimage.getImage("modl.gif");
        Image product = zipimage.getImage("prdct.gif");
        Image bundle = zipimage.getImage("bndl.gif");
        Image moduleSel = zipimage.getImage("modl-s.gif");
        Image productSel = zipimage.getImage("prdct-s.gif");
        Image bundleSel = zipimage.getImage("bndl-s.gif");
        /* Get the node that is at the very top of the tree, the root product */
        try {
             // abortError is reached when the root product cannot be obtained. Everything below
             // needs node1 to be non-null.
             node1 = driver.getRootProductNode();
        }
        catch (Exception e) 
        {
            Driver.log.writeLogFile(driver, 1, 4,
			3, "getRootProductNode returned null in Summary.setTreeContents()");
			Driver.log.writeLogFile(driver, 1, 1,
              3, "Fatal error.  Could not find the root product node");
    		driver.abortError( e );
        }
         
        /* Set the icons for the root node depending on its type */ 
        Image image1, image4;
        // Any node that is neither a module nor a product gets the bundle icons. The selected
        // icons are the "-s" variants.
        if(node1 instanceof InstallModule){
            image1 = module;
            image4 = moduleSel;
        }
        else if(node1 instanceof InstallProduct){
            image1 = product;
            image4 = productSel;
        }
        else{
            image1 = bundle;
            image4 = bundleSel;
        }
        JctNode jctnode = new JctNode(node1.getDescriptiveName(), image1, image4);
        tree.addNode(jctnode);
        jctnode.setUserData(new TreeData(node1, true));
        jctnode.setExpanded(true);
        
        // Every build starts with the root selected. A later rebuild also keeps the install node
        // of the old selection so it can be found again.
        if (selectedNode == null) {
            selectedNode = jctnode;
        }
        else 
        {
            node4 = ((TreeData)selectedNode.getUserData()).node;
            selectedNode = jctnode;
        }
         
        // Push the root node on the stack.
        stack.push(jctnode);
        // Loop through the tree
        while(!stack.empty())
        {
            JctNode jctnode1 = (JctNode)stack.pop();
            InstallNode node2 = ((TreeData)jctnode1.getUserData()).node;
            
            // Restores the selection across rebuilds. node4 holds the install node that was
            // selected before removeAll, and the first tree node whose install node equals it
            // becomes selectedNode. Clearing node4 ends the comparison. If nothing matches,
            // the root stays selected.
            if( node4 != null && node4.equals( node2 ) ) 
            {
                // this item was selected before the tree was rebuilt,
                // so select it again
                selectedNode = jctnode1;
                
                // stop looking for it
                node4 = null;
            }
            
            int j = node2.getDisplayableChildCnt();
            // If the node has children
            if(j > 0) 
            {
                // i counts popped nodes that have children. The root is popped first, so i is 1
                // only while the root's children are added. Only those direct children are
                // expanded; deeper levels start collapsed.
                i++;
                for(int k = 0; k < j; k++) {
                    boolean flag2;
                    if(i < 2)
                        flag2 = true;
                    else
                        flag2 = false; 
                    InstallNode node3 = node2.getDisplayableChild(k);
                    // Files are never shown. An unselected node is skipped together with its whole
                    // subtree, because its children are never pushed.
                    if(!(node3 instanceof InstallFile) && node3.selected())
                         
                    {
                         Image image, image3;
                        if(node3 instanceof InstallModule){
                            image = module;
                            image3 = moduleSel;
                        }
                        else if(node3 instanceof InstallProduct){
                            image = product;
                            image3 = productSel;
                        }
                        else {
                            image = bundle;
                            image3 = bundleSel;
                        }
                        // Children are attached in child-index order here, so the display order
                        // follows getDisplayableChild. The stack only decides which node is
                        // visited next, in reverse order.
                        JctNode jctnode2 = new JctNode(node3.getDescriptiveName(), image, image3);
                        addTreeNode(jctnode1, jctnode2, flag2);
                        // Children get flag, which stays false; only the root's TreeData gets
                        // true.
                        jctnode2.setUserData(new TreeData(node3, flag));
                        stack.push(jctnode2);
						
                    }
                }
            }
        }
         
        // selectedNode is never null here: it is either the root or the matching node from this build.
        selectedNode.setSelected( true );
	    // The caption color comes from the XOR of the highlight and text RGB values. Color(int)
	    // ignores the top byte, so the XOR'd alpha bits drop out. itemStateChanged uses the same
	    // formula, and a deselected node goes back to plain windowText.
	    Color color = new Color( SystemColor.textHighlight.getRGB() ^ SystemColor.windowText.getRGB() );
        selectedNode.setCaptionColor( color );
        InstallNode node = ((TreeData)selectedNode.getUserData()).node;
        if( !node.feHasPropertiesPages() ) {
            disableProperties();
        }
        else {
            enableProperties();
        }
        descriptionLabel.setText(node.getLongDescription());
        long ld = 0;
        ld = calculateSelectedDiskSpace(selectedNode);
        String estimatedSpace;
		// Values of 10000 or less show an empty label; larger values go through Util.formatMB.
		// itemStateChanged applies the same threshold, so keep the two in step.
		if (ld <= 10000L) {
			estimatedSpace = "";
		}
		else {
			estimatedSpace = Util.formatMB(ld);
		}
		diskSpace.setText(estimatedSpace);		
    }
    
    /**
     * Return the necessary disk space for the currently selected node.
     * @param jctnode the tree node to be checked
     * @return the disk space needed if the passed in node is selected
     */
    public long calculateSelectedDiskSpace(JctNode jctnode){
        // A null install node counts as 0, which the callers show as an empty label.
        InstallNode node = ((TreeData)jctnode.getUserData()).node;
        long l = 0L;
        if(node != null){
             
            l = node.getCumulativeDiskSpace();
        }
        else{
            l = 0;
        }
        return l;
    }
    
    /**
     * Adds the given sub-node to the parent node item and expands the sub-node
     * if requested.
     *
     * @param jct parent to which sub-node will be added
     * @param jctnode2 sub-node which will be added to parent node
     * @param flag true if the sub-node should be expanded
     */
    public void addTreeNode(JctNode jct, JctNode jctnode2, boolean flag) {
	    jct.addChild(jctnode2);
	    // When flag is false the sub-node keeps its collapsed default.
	    if (flag)
        {
            jctnode2.setExpanded(true);
        }
    }
    
    /**
     * Assign the parent window to variable for later use
     *
     * @param mainWindow new parent window
     */
    public void setMainWindow(CustomHallway mainWindow) 
    {
        this.mainWindow = mainWindow;
    }

    /**
     * Always successful. Everything is done in the Properties screens.
     * @return always true
     */
    public boolean saveSettings() 
    {
        return true;
    }

    /**
     * Handles all action events for the property sheet
     *
     * @param ActionEvent event generated by this object
     */
     
    public void actionPerformed(ActionEvent actionevent) 
    {
        if(actionevent.getSource() == propButton)
        {
            mainWindow.onProperties();
        }
    }
    /**
     * Handles all item events for the property sheet
     *
     * @param ItemEvent event generated by this object
     */
    public void itemStateChanged(ItemEvent itemevent) {
        itemevent.getSource();
        if(itemevent.getSource() == tree)
        {
            // The event item is the JctNode whose state changed.
            JctNode value = (JctNode)itemevent.getItem();
            if( itemevent.getStateChange() == java.awt.event.ItemEvent.DESELECTED )
            {
                if( value != null )
                {
                    // Restore the normal caption color
        			value.setCaptionColor(new Color( SystemColor.windowText.getRGB() ) );
                }
            }
            else if( itemevent.getStateChange() == java.awt.event.ItemEvent.SELECTED )
            {
                InstallNode node = ((TreeData)value.getUserData()).node;
                // selectedNode is updated before the disk-space lookup, which reads it.
                selectedNode = value;
                descriptionLabel.setText (node.getLongDescription());
                long l = 0;
            	l = calculateSelectedDiskSpace(selectedNode);
                String estimatedSpace;
           		if (l <= 10000L) {
        			estimatedSpace = "";
        		}
        		else {
        			estimatedSpace = Util.formatMB(l);
        		}
        		diskSpace.setText(estimatedSpace);		
        		// Keeps keyboard focus in the tree so the arrow keys handled in keyReleased reach
        		// it.
        		tree.requestFocus();
                // enable the Properties button if the item selected has property pages
                if( !node.feHasPropertiesPages() ) {
                    disableProperties();
                }
                else {
                    enableProperties();
                }
                if( value != null )
                {
		        	Color color = new Color( SystemColor.textHighlight.getRGB() ^ SystemColor.windowText.getRGB() );
        			value.setCaptionColor( color  );
                }
            }
        }
    }
    /**
     * Empty method that is required for the ComponentListener
     */
    public void componentHidden(ComponentEvent componentevent){}

    /**
     * Empty method that is required for the ComponentListener
     */
    public void componentMoved(ComponentEvent componentevent){}

    /**
     * Empty method that is required for the ComponentListener
     */
    public void componentShown(ComponentEvent componentevent){}

    /**
     * Fits the tree column to the width of the tree container
     * @param ComponentEvent event that triggered this method
     */
    public void componentResized(ComponentEvent componentevent){
        if(componentevent.getSource() == tree){
            Dimension dimension = null;
            dimension = gridWrapper.getPreferredSize();
            // Column 0 becomes 8 narrower than the wrapper's preferred width; for example, 320
            // gives 312. The preferred size is used, not the current size.
            tree.setDetailsColumnSize(0, dimension.width - 8);
        }
    }
    /**
     * Handles the left and right arrow keys by collapsing and expanding
     * the selected node
     * @param KeyEvent event generated on a button press
     */
    public void keyReleased(KeyEvent keyevent){
		// Superclass handling runs first. Then left collapses and right expands the selected node,
		// and refresh is called only when the state actually changes.
		super.keyReleased(keyevent);
        if( keyevent.getSource() == tree ) {
            if( keyevent.getKeyCode() == java.awt.event.KeyEvent.VK_LEFT ) {
                JctNode node = tree.getSelectedNode();
                if( node.isExpanded() ) {
                    node.setExpanded( false );
                    tree.refresh();
                }
            }
            else if( keyevent.getKeyCode() == java.awt.event.KeyEvent.VK_RIGHT ) {
                JctNode jctnode = tree.getSelectedNode();
                if( !jctnode.isExpanded() )
                {
                    jctnode.setExpanded( true );
                    tree.refresh();
                }
            }
        }
    }
    /**
     * Returns the install node of the selected tree node
     *
     * @return InstallNode of the selected node
     */
    public InstallNode getSelectedNode() {
        // Valid once setTreeContents has run, which the constructor does.
        return ((TreeData)selectedNode.getUserData()).node;
    }
     
    /**
     * Adds this panel as a page to the property manager with its title
     * and help file.
     *
     * @param psm property page manager instance to handle the pages
     */
     
    public void registerPages(PSM psm) {
        // Registers this panel under its title, with custom.html as its help page.
        super.registerPages(psm, mf.getMessage("CustomChoicePanel.Title"), "custom.html");
    }
    /**
     * Disables the property button on the custom frame for when
     * the selected node does not have property pages associated to it
     */
    public void disableProperties() {
        propButton.setEnabled(false);
    }
                
    /**
     * Enables the property button on the custom frame for when
     * the selected node has property pages associated to it.
     */
    public void enableProperties() {
        propButton.setEnabled(true);
    }
    /**
     * Handles parsing of AWT constraint strings.
     * @param s  A string containing the constraints.
     * @return An array of the constraints.
     */

    private String[] parseConstraints( String s )
    {
        try
        {
                // Splits on tab, newline, space and comma. For example, "A.top=form.top,
                // A.left=form.left" yields two entries and drops the blank. The array is sized by
                // countTokens, which matches the loop count.
                StringTokenizer stringTokenizer = new StringTokenizer( s, "\t\n ," );
                String[] outputArray = new String[stringTokenizer.countTokens()];
                int i = 0;
                while(stringTokenizer.hasMoreTokens())
                {
                    outputArray[i] = new String( stringTokenizer.nextToken() );
                    ++i;
                }
                return outputArray;
        }
        catch (NoSuchElementException e)
        {
                e.printStackTrace();
                return null;
        }
    }    


}
