/*
 * Builds the customize screen: a tree of the selected, displayable parts of the driver's root
 * product node, plus a details area for the chosen node. Selecting a node shows its long
 * description, its cumulative disk space and the titles of the property panels the panel manager
 * holds for it. The Configure button opens those panels in a new frame. Components are built once,
 * on the first onTop, and the tree is rebuilt from scratch on every onTop. onTop sets the toolkit
 * to section 2 and registers this panel; onNext and onCancel set section 1 and clear that
 * registration. The methods share selectedNode, tree and model, so anything reading selectedNode
 * needs setTreeContents to have run first.
 */
package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.FeImagePanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.ui.NITreeCellRenderer;
import com.novell.application.install.ui.NITreeData;
import com.novell.application.install.ui.NITreeNode;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Stack;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * This class represents the customize panel display.
 *
 * @see PropertyPanel
 */
public class CustomChoicePanel
extends PropertyPanel
implements TreeSelectionListener, ActionListener
{
	Driver driver ;
	MultiLineLabel title;
	PropertiesMsgFile mf;
	/**
	 * Holds only the tree scroll pane, so the panel layout can place the tree as a single "Tree"
	 * constraint.
	 */
	private JPanel gridWrapper = new JPanel();	

	private DescriptionPanel descriptionBox;
	private DescriptionPanel detailsDescription;
	JPanel detailsBox;
	private MultiLineLabel descriptionLabel = new MultiLineLabel();
	JTree tree;
	JScrollPane treeScroll;
	/**
	 * selectedNode is the node whose details are on screen; setTreeContents sets it to root and
	 * valueChanged moves it, and getSelectedNode and onProperties dereference it without a null
	 * check.
	 */
	NITreeNode selectedNode, root;
	DefaultTreeModel model;
	NITreeCellRenderer renderer;
	JLabel diskSpace;
	JLabel propertyLabel;
	ZipImage zipimg;
	FeButton propButton;
	PanelManager pm;
	JPanel tabList;
	JScrollPane tabListScroll;
	JScrollPane descScroll;
	/**
	 * Guards the one-time createComponents/layoutComponents pair in onTop; until it is true, tree,
	 * propButton, tabList and the labels are all null.
	 */
	boolean initialized = false;
//----------------------------------------------------------------------------------
	class ListObject extends JPanel
	{
		private final CustomChoicePanel owner;

		/**
		 * Class that represents a single line item in a scrolled list of tab folders.
		 * @param panel	the panel to work with.
		 * @param icon	the actual icon
		 * @param text	text to display in the list box.
		 * @see JPanel
		 * @see JLabel
		 * @see CustomChoicePanel
		 */
		public ListObject(CustomChoicePanel panel, Image icon, String text)
		{
			JLabel label;

			owner = panel;
			// Each row shows the icon on the west and the label in the center with a 6 pixel gap,
			// all on white to match the list background.
			setLayout(new BorderLayout(6, 6));
			FeImagePanel img = new FeImagePanel(icon);
			label = new JLabel(text);
			label.setFont(Driver.getInstance().getFont());
			img.setBackground(Color.white);
			label.setBackground(Color.white);
			label.setForeground(Color.black);
			setBackground(Color.white);
			add(img, "West");
			add(label, "Center");
		}
	}

//----------------------------------------------------------------------------------
	/**
	 * Creates the customize panel with the toolkit's customize screen title and
	 * help file, and makes it displayable in customize mode.
	 *
	 * @see Driver
	 */
	public CustomChoicePanel()
	{
		 // The empty title and fixed help name given to the superclass are replaced two lines
		 // below by the toolkit's customize title and help.
		 super("", "custom.html", "customChoicePanel");
		 this.driver = Driver.getInstance();
		 this.pm = driver.getPM();
		 selectedNode = null;
		 mf = driver.getMsgFile();
		 this.setTitle(ToolKit.getDefaultToolKit().getCustomizeScreenTitle());
		 this.setHelpFile(ToolKit.getDefaultToolKit().getCustomizeScreenHelp());
		 setDisplayableInCustomize(true);
	}

//----------------------------------------------------------------------------------
    public void actionPerformed(ActionEvent event)
    {
        // propButton is the only component that registers this panel as an action listener, so
        // this check is the only dispatch needed.
        if (event.getSource() == propButton)
            onProperties();
    }

//----------------------------------------------------------------------------------
    public void addTreeNode(NITreeNode parentNode, NITreeNode childNode, boolean setSelected)
    {
        DefaultTreeModel treeModel;


        // Children are matched by NITreeData name, not by identity, so a second child with an
        // existing name is not inserted again.
        if (!childExists(parentNode, childNode)) 
        {
            treeModel = this.getTreeModel();
            // Using the current child count as the index appends the node after its siblings, and
            // insertNodeInto fires the model event that makes the tree show it.
            int childIndex = treeModel.getChildCount(parentNode);
            treeModel.insertNodeInto(childNode, parentNode, childIndex);
        }
		else if (setSelected)
		{
			// For a duplicate name, the sibling already in the tree that has that name is expanded
			// instead.
			String nt = this.getNITreeNodeName(childNode);
			for (int i = 0; i < parentNode.getChildCount(); i++)
			{
				NITreeNode sibling = (NITreeNode)parentNode.getChildAt(i);
				NITreeData data = this.getNITreeData(sibling);
				if (data != null && nt.equals(data.getName()))
				{
					tree.expandPath(this.getPath(sibling));
					break;
				}
			}
		}
    }

//----------------------------------------------------------------------------------
    public void addTreeNodes(NITreeNode rootNode)
    {
		InstallNodeProxy NObject = null;
		int count, numberOfChildren;
        NITreeNode treeNode, childTreeNode;
        NITreeData dataObject;
		// The tree is built iteratively: each popped node's displayable children are inserted and
		// then pushed, so every added node is later visited for its own children.
		Stack nStack = new Stack();
        Image modlicon, prdicon, bndicon;
        Image selmodlicon, selprdicon, selbndicon;
        Image icon, selicon;
		ZipImage zipimg = new ZipImage();

        modlicon = zipimg.getImage("modl.gif");
        prdicon = zipimg.getImage("prdct.gif");
        bndicon = zipimg.getImage("bndl.gif");
        selmodlicon = zipimg.getImage("modl-s.gif");
        // Products use the same image for the normal and expanded states, while modules and
        // bundles switch to their "-s" variants.
        selprdicon = zipimg.getImage("prdct.gif");
        selbndicon = zipimg.getImage("bndl-s.gif");


		nStack.push (rootNode);
		while (!nStack.empty()) 
		{
		    treeNode = (NITreeNode)nStack.pop();
			dataObject = (NITreeData)treeNode.getUserObject();
			// The popped node's user object must be NITreeData with a proxy; setTreeContents
			// satisfies this for the root it passes in.
			NObject = dataObject.getNObject();	
			numberOfChildren = NObject.getDisplayableChildCnt();
			if (numberOfChildren > 0)	
			{
				for ( count = 0 ; count < numberOfChildren ; count++ ) 
				{
					InstallNodeProxy child = NObject.getDisplayableChild(count);	
		 			// Unselected children and file nodes get no tree node and are never pushed, so
		 			// nothing beneath them is shown.
		 			if ( child.selected() && !(child instanceof InstallFile))
		   		    {
                    	// Modules and products get their own icons; every other displayable child
                    	// gets the bundle icons.
                    	if( child instanceof InstallModule)
                    	{
                           icon = modlicon;
                           selicon = selmodlicon;
                        }
                        else
                        {
                           if (child instanceof InstallProduct)
                           {
	                           icon = prdicon;
	                           selicon = selprdicon;
                           }
	                       else
	                       {
		                       icon = bndicon;
		                       selicon = selbndicon;
		                   }
	                    }
					dataObject = new NITreeData(child);
                    dataObject.setIcon(icon);
                    dataObject.setExpandedIcon(selicon);
					childTreeNode = new NITreeNode(dataObject);
			       	// All children of one node are inserted when that node is popped, so siblings
			       	// keep the getDisplayableChild order even though the stack visits the last
			       	// pushed sibling first.
			       	this.addTreeNode(treeNode, childTreeNode, true);
					nStack.push(childTreeNode);
					}
				}//endfor
			}
		}//END WHILE STACK IS NOT EMPTY
    }
	//-------------------------------------------------------------------------------------
	/**
	* Calculates the disk space required by a selected component in the tree.
	*
	* @param selectedTreeNode a selected tree node
	* @return the total disk space taken by the files contained in the specified node.
	* 
	* @see Driver
	*/
	public long calculateSelectedDiskSpace(NITreeNode selectedTreeNode)
	{
		long sum = 0;
		InstallNodeProxy nProxyObj = null;

		// The node must carry NITreeData; a null proxy in it yields 0 rather than an exception.
		NITreeData dataObject = (this.getNITreeData(selectedTreeNode));
		nProxyObj = dataObject.getNObject();
		
		if (nProxyObj != null)
		{
			// The proxy supplies the cumulative size, so selecting a parent reports the space of
			// everything beneath it without walking the tree here.
			sum = nProxyObj.getCumulativeDiskSpace();
		}
		else
		{
			sum = 0;
		}
		return sum ;
	}

    //-------------------------------------------------------------------------------------
    /**
    *  Determines if specifiec child exists in the tree ?
    *
    * @param parentNode node whose children are searched
    * @param childNode specified child node
    * @return boolean
    * 
    * @see Driver
    */
    public boolean childExists(NITreeNode parentNode, NITreeNode childNode)
    {
        // childNode need not be in the tree yet; only its name is used, compared with each
        // existing child's name by equals.
        String nt = this.getNITreeNodeName(childNode);
        NITreeData dataObj = null; 
        String s = null;
        NITreeNode treeNode;
        
         for (int i = 0; i < parentNode.getChildCount(); i++)
        {
            treeNode = (NITreeNode)parentNode.getChildAt(i);
            dataObj = getNITreeData(treeNode);
            if (dataObj != null)
                s = dataObj.getName();
            if (s != null && s.equals(nt))
            {
				return true;
            }
        }
        return false;
    }

	//----------------------------------------------------------------------------------
	private void createComponents()
	{
		title = new MultiLineLabel(mf.getMessage("CustomChoicePanel.SelectLabel"));
		// getInsets always returns top 2 and left 0, so the bounds start at (0, 2); the size is
		// then reset to 300 by 40.
		title.setBounds(getInsets().left, getInsets().top, 330, 26);
		title.setSize(300, 40);
		title.setFont(font);
		title.setForeground(Color.black); 

		descriptionBox = new DescriptionPanel(mf.getMessage("Column.Description"), descriptionLabel);
		descriptionBox.setFont(font);
		descriptionLabel.setFont(font);
		descriptionLabel.setForeground(Color.black); 

		// The size argument starts empty and is filled in by setTreeContents or valueChanged once
		// a node is shown.
		diskSpace = new JLabel(mf.getMessage("CustomChoicePanel.DiskSpace", new Object[]{""}));
		diskSpace.setFont(font);
		diskSpace.setForeground(Color.black);

		propertyLabel = new JLabel(mf.getMessage("FeButton.Properties"));
		propertyLabel.setFont(font);
		propertyLabel.setForeground(Color.black);


		detailsBox = new JPanel();
		// detailsBox is wrapped in a titled DescriptionPanel; layoutComponents later places the
		// disk label, description, panel list and button inside it.
		detailsDescription = new DescriptionPanel(mf.getMessage("CustomChoicePanel.Description"), detailsBox);
		detailsDescription.setFont(font);
		detailsBox.setFont(font);
		detailsBox.setOpaque(false);

		tabList = new JPanel();
		tabList.setBackground(Color.white);
		tabListScroll = new JScrollPane(tabList);

		propButton = new FeButton(mf.getMessage("FeButton.Configure"));
		propButton.setFont(font);
		propButton.addActionListener(this);

        tree = new JTree();
		treeScroll = new JScrollPane(tree);
        // Placeholder root and model; setTreeContents replaces both with a model rooted at the
        // real product node before anything is shown.
        root = new NITreeNode(new NITreeData("Product Tree"));
        model = new DefaultTreeModel(root);
        renderer = new NITreeCellRenderer();

        tree.setModel(model);
        tree.setCellRenderer(renderer);
        tree.addTreeSelectionListener(this);
        // Key events from the tree go to this panel's key handling, which keyReleased passes on to
        // PropertyPanel.
        tree.addKeyListener(this);
        // The Metal look and feel reads this client property and draws angled connecting lines
        // between nodes.
        tree.putClientProperty("JTree.lineStyle", "Angled");
	}
	//-------------------------------------------------------------------------------
	/**
	* Expands a tree node
	*
	* @param treeNode	Tree node 
	*/
	public void expandTreeNode(NITreeNode treeNode)
	{
		// A null node is ignored.
		if (treeNode != null)
			tree.expandPath(new TreePath(treeNode));
	}
	//------------------------------------------------------------------------------------
	/**
	 * Returns the fixed insets of this panel.
	 *
	 * @return an Insets object containing the insets of this component
	 * @see Insets
	 */
	public Insets getInsets()
	{
		Insets someInsets;

		// A new Insets is made on each call, so callers may change the returned object without
		// affecting the panel.
		someInsets = new Insets(2, 0, 2, 0);
		return someInsets;
	}
   //-------------------------------------------------------------------------------------
    public NITreeData getNITreeData(NITreeNode NITreeNode)
    {
        // The cast assumes every node's user object is NITreeData, which holds for every node this
        // class creates.
        return (NITreeData)NITreeNode.getUserObject();
    }
   //-------------------------------------------------------------------------------------
    public String getNITreeNodeName(NITreeNode NITreeNode)
    {
        NITreeData nitd = this.getNITreeData(NITreeNode);
        return nitd.getName();
    }
   //-------------------------------------------------------------------------------------
    public TreePath getPath(NITreeNode NITreeNode)
    {
        // getPathToRoot walks parent links up to the model root, giving the full path that
        // expandPath needs.
        TreeNode nodes[] = getTreeModel().getPathToRoot(NITreeNode);
        return new TreePath(nodes);
    }
    //-------------------------------------------------------------------------------------
    public InstallNodeProxy getSelectedNode()
    {
        // Throws a NullPointerException if called before setTreeContents has set selectedNode.
        return (this.getNITreeData(selectedNode)).getNObject();
    }
   //-------------------------------------------------------------------------------------
    public DefaultTreeModel getTreeModel()
    {
        // Both models this class installs are DefaultTreeModel, so the cast holds.
        return (DefaultTreeModel)tree.getModel();
    }
	//-------------------------------------------------------------------------------------
	/**
	 * Invoked when a key has been released.
	 * The event is passed along to the parent class.
	 * @param evt The event object containing a reference to the component, the key, etc.
	 * @see KeyEvent
	 */
	public void keyReleased(KeyEvent evt)
	{
		super.keyReleased(evt);
	}

	//----------------------------------------------------------------------------------
	private void layoutComponents()
	{
		String formData = "DiskLabel.top=form.top,"
						   + "DiskLabel.bottom=form.top+15,"
						   + "DiskLabel.left=form.left,"
						   + "DiskLabel.right=form.right,"
						   + "Box.top=DiskLabel.bottom+5,"
						   + "Box.left=form.left,"
						   + "Box.right=form.right,"
						   + "Box.bottom=Box.top+105,"
						   + "PropertyLabel.top=Box.bottom,"
						   + "PropertyLabel.left=form.left+2,"
						   + "PropertyLabel.bottom=PropertyLabel.top+15,"
						   + "SelectBox.top=PropertyLabel.bottom,"
						   + "SelectBox.left=form.left+2,"
						   + "SelectBox.right=form.right-2,"
						   + "SelectBox.bottom=SelectBox.top+70,"
						   + "Edit.top=SelectBox.bottom+3,"
						   + "Edit.right=form.right-2";

		// The detailsBox constraints come from the message file, so the names added below
		// (DiskLabel, Box, PropertyLabel, SelectBox, Edit) must match that text.
		detailsBox.setLayout(new XmFormLayout(mf.getMessage("CustomChoicePanel.boxConstraints")));
		detailsBox.add("DiskLabel", diskSpace);
		detailsBox.add("Box", descriptionBox);
		detailsBox.add("PropertyLabel", propertyLabel);
		detailsBox.add("SelectBox", tabListScroll);
		detailsBox.add("Edit", propButton);
		

		// The tree scroll pane is pinned to all four edges, so it fills gridWrapper.
		gridWrapper.setLayout(new XmFormLayout("Tree.top=form.top,"
											 + "Tree.bottom=form.bottom,"
											 + "Tree.left=form.left,"
											 + "Tree.right=form.right"
											 ));
		gridWrapper.add("Tree", treeScroll);

		// The panel constraints also come from the message file and must define Label, Tree and
		// SelectBox.
		setLayout(new XmFormLayout(mf.getMessage("CustomChoicePanel.panelConstraints")));
		add("Label", title);
		add("Tree", gridWrapper);
		add("SelectBox", detailsDescription);
	
	}
	
	//----------------------------------------------------------------------------------
	/**
	 * Invoked when the user clicks on the cancel button.
	 */
	public boolean onCancel()
	{
		ToolKit toolkit;

		toolkit = ToolKit.getDefaultToolKit();
		// Returns the toolkit to section 1 and drops its reference to this panel, undoing what
		// onTop set.
		toolkit.setCurrentSection(1);
		toolkit.setCustomChoicePanel(null);
		return true;
	}
	//----------------------------------------------------------------------------------
	/**
	 * Invoked when the user clicks on the Next button.
	 */
	public boolean onNext()
	{
		ToolKit toolkit;

		// Same reset as onCancel, so leaving forward or backward leaves the toolkit in the same
		// state.
		toolkit = ToolKit.getDefaultToolKit();
		toolkit.setCurrentSection(1);
		toolkit.setCustomChoicePanel(null);
		return true;
	}

    //----------------------------------------------------------------------------------
    /**
     * Invoked when the user selects the properties button
     */
    public void onProperties()
    {
        AdvancedFrame af;
        InstallNodeProxy node;

        // A new frame is built on each click, and its panel manager receives the panels registered
        // for the selected node's ID before the window is initialized.
        af = new AdvancedFrame(Driver.getInstance().getDriverUI());
        node = (this.getNITreeData(selectedNode)).getNObject();
        pm.registerCustomPanels(node.getNodeID(), af.getPropertyPanelManager());
        af.initializeWindow();
    }

   //----------------------------------------------------------------------------------
	/**
	 * Invoked when this component is placed on top in a group of components.
	 * @see PropertyPanel
	 */
	public void onTop(boolean firsttime)
	{
		ToolKit toolkit;
		PleaseWaitBox pw;

		// The superclass handling runs first; then the toolkit is moved to section 2 and given
		// this panel as its customize panel.
		super.onTop(firsttime);
		toolkit = ToolKit.getDefaultToolKit();
		toolkit.setCurrentSection(2);
		toolkit.setCustomChoicePanel(this);
		if (!initialized)
		{
			// The wait box covers the first-time build of all components; it must finish before
			// setTreeContents, which uses the tree and labels.
			pw = new PleaseWaitBox(toolkit.getDriverUI(),
														 mf.getMessage("Driver.Wait"),
														 mf.getMessage("CustomHallway.CreatingWindow"));
			createComponents();
			layoutComponents();
			initialized = true;
			pw.dispose();
		}
		pm.setCancelVisible(false);
		// The tree is rebuilt on every visit, so selection changes made elsewhere show up, and the
		// details return to the root node.
		setTreeContents();	
		this.getPropertyPanelManager().setTitle(this.getTitle());
		
		requestFocus();	
	}
   //----------------------------------------------------------------------------------
   /**
    * Sets List Panel contents
    * 
    * @param proxy		installable components proxy reference 
    * @param enabled	whether the configure button may be enabled
    */
   private void setTabListContents(InstallNodeProxy proxy, boolean enabled)
   {
      ZipImage zipimg = new ZipImage();
      Image fltricon = zipimg.getImage("fltr.gif");
      // Panels are looked up by the proxy's ID name, the same key used for each title below.
      int numPnls = pm.getPanelCount(proxy.getIDName());
      
      ListObject lObject;
      String title;
      int rows, i;

      // Rows from the previous selection are removed before the new ones are added.
      tabList.removeAll();
      if (numPnls > 0)
      {
      	 // Rows are half the panel count, at least 2, plus one; e.g. 5 panels give 2, then
      	 // GridLayout(3, 2), and because rows is nonzero Swing uses (5+2)/3 = 2 columns.
      	 rows = numPnls / 2;
      	 if (rows < 2)
      	 	rows = 2;
         tabList.setLayout(new GridLayout(rows + 1, 2, 0, 0));
   	     for (i = 0 ; i < numPnls ; i++)
      	 {
	         title = pm.getPanelTitle(proxy.getIDName(), i);
	         lObject = new ListObject(this, fltricon, title);
	         tabList.add(lObject);
	      }
		}
      // Changing the list's children needs a new layout and repaint for the new rows to appear.
      tabList.invalidate();
      tabList.validate();
      tabList.repaint();

      // The Configure button is enabled only when the caller allows it and the node has at least
      // one panel, so onProperties always has something to show.
      if (enabled && numPnls > 0)
         propButton.setEnabled(true);
      else
         propButton.setEnabled(false);
   }
   //-------------------------------------------------------------------------------------
    /**
    *  Rebuilds the tree from the root product node, expands it and shows
    *  the details of the root node.
    */
    public void setTreeContents()
    {
		InstallNodeProxy installNodeProxy = null;
		NITreeData dataObject;
        Image modlicon, prdicon, bndicon;
        Image selmodlicon, selprdicon, selbndicon;
        Image icon, selicon;
   		ZipImage zimg;
		int i;
		
		tree.removeAll();
        zimg = new ZipImage();
        modlicon = zimg.getImage("modl.gif");
        prdicon = zimg.getImage("prdct.gif");
        bndicon = zimg.getImage("bndl.gif");

        selmodlicon = zimg.getImage("modl-s.gif");
        selprdicon = zimg.getImage("prdct.gif");
        selbndicon = zimg.getImage("bndl-s.gif");
		try
		{
		   // On failure the error is logged twice and handed to abortError.
		   installNodeProxy = driver.getRootProductNode();
  		}
        catch(Exception e)
        {
    		 Driver.log.writeLogFile(driver, 1, 4, 3,"getRootProductNode returned null in Summary.setTreeContents()");
    		 Driver.log.writeLogFile(driver, 1, 1, 3,"Fatal error.  Could not find the root product node");
    		 driver.abortError(e);
        }
        installNodeProxy.unSetChangeable();    
        if (installNodeProxy instanceof InstallModule)
        {
            icon = modlicon;
            selicon = selmodlicon;
        }
        else
        {
            if (installNodeProxy instanceof InstallProduct)
            {
                icon = prdicon;
                selicon = selprdicon;
            }
            else
            {
                icon = bndicon;
                selicon = selbndicon;
            }
        }    
       
        dataObject = new NITreeData(installNodeProxy);
        dataObject.setIcon(icon);
        dataObject.setExpandedIcon(selicon);
        // Icons are chosen by the root's type with the same rules addTreeNodes uses for children.
        root = new NITreeNode(dataObject);
        // A fresh model on each call discards every node from the previous build, so repeated
        // onTop calls never duplicate nodes.
        model = new DefaultTreeModel(root);
        tree.setModel(model);			
        tree.expandRow(0);
        // selectedNode is set before the selection is made below, so the resulting valueChanged
        // sees the same node and returns early; the details are filled directly here instead.
        selectedNode = root;
       
        this.addTreeNodes(root);
		// The row count is read once, after addTreeNodes, and each of those rows is expanded in
		// turn.
		i = tree.getRowCount();
		
		for (int j = 0 ; j < i ; j ++)
		{
    		tree.expandRow(j);
	    }
	    tree.setSelectionPath(new TreePath(selectedNode));
		InstallNodeProxy selectedNodeProxy = null;
		selectedNodeProxy = (this.getNITreeData(selectedNode).getNObject());
		descriptionLabel.setText(selectedNodeProxy.getLongDescription());
		long tSpace = this.calculateSelectedDiskSpace(selectedNode);
		
		String fTspace = "";
		// Sizes of 10000 or less leave the size text empty; e.g. 8000 shows nothing, while 2500000
		// is passed to Util.formatMB.
		if (tSpace <= 10000)
		    fTspace = "";
	    else
		    fTspace = Util.formatMB(tSpace);
		diskSpace.setText(mf.getMessage("CustomChoicePanel.DiskSpace", new Object[]{fTspace}));
		// true lets the Configure button turn on whenever the root has panels.
		this.setTabListContents(selectedNodeProxy, true);
	}
	//------------------------------------------------------------------------------------\
	/**
	 * Invoked when the value of the selection changes.
	 * Shows the description, disk space and panel list of the newly selected node.
	 *
	 * @param e the selection event that took place.
	 */
    public void valueChanged(TreeSelectionEvent e)
    {
		Object obj;
		NITreeNode tn;
		InstallNodeProxy selectedNodeProxy = null;


        // The last component of the new selection path is the node clicked; an empty selection
        // yields null and is ignored.
        obj = e.getPath().getLastPathComponent();
        if (obj == null)
        	return;
        tn = (NITreeNode)obj;
        // Reselecting the current node does nothing, which avoids rebuilding the panel list and
        // also makes the selection set in setTreeContents a no-op.
        if (tn == selectedNode)
        	return;

  	    selectedNode = tn;
		selectedNodeProxy = (this.getNITreeData(selectedNode)).getNObject();
      	descriptionLabel.setText(selectedNodeProxy.getLongDescription());
      	long tSpace = this.calculateSelectedDiskSpace(tn);
	    
	    String fTspace ="";
	    // Uses the same 10000 threshold and formatting as setTreeContents, so both paths show the
	    // same text for a node.
	    if (tSpace <= 10000)
		    fTspace = "";
	    else
		    fTspace = Util.formatMB(tSpace);
		diskSpace.setText(mf.getMessage("CustomChoicePanel.DiskSpace", new Object[]{fTspace}));
      	setTabListContents(selectedNodeProxy, true);
     }
    //-------------------------------------------------------------------------------------
}
