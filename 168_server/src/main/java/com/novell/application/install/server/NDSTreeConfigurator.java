/*
 * Builds a modal Swing dialog that shows an NDS directory as a JTree whose nodes load only when
 * opened, and lets the user pick, add, edit or delete container contexts, or pick a user object. A
 * caller builds the dialog with a constructor that sets the mode and flags, then calls configure.
 * configure creates the widgets, fills the tree through setupTree and blocks in setVisible until
 * OK, Cancel or closing the window disposes the dialog; it then returns the tree name, context and
 * connection strings. Opening a node goes from treeExpanded through handleExpand to
 * getAndAddSubordinates, which queries the directory through JClientUtil and inserts children in
 * name order, with placeholder children to give expand handles. Several fields are static, so the
 * tree choice and the image cache are shared by every instance.
 */
package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.NITreeData;
import com.novell.application.install.ui.NITreeNode;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitAction;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import novell.jclient.JCEntryInfoEmptyFieldException;
import novell.jclient.JCException;

import unnamed.NWIDSOrgList;
import unnamed.NWIDSTreeInfo;
import unnamed.ServerEntry;

/**
 * NDSTreeConfigurator is used to create, delete, or select a NDS context prefix.
 */
public class NDSTreeConfigurator extends JDialog implements ActionListener, TreeSelectionListener, TreeExpansionListener, MouseListener, WindowListener {

	private static final boolean debug = false;

	protected static final int MAX_CONTAINER_LENGTH      = 64;
	protected static final int MAX_CONTAINER_PATH_LENGTH = 158;

	/**
	 * Values stored in mode. NEW_TREE builds containers only inside the dialog, while
	 * EXISTING_TREE reads them from the directory and deletes real objects through jClient.
	 */
	protected static final int NEW_TREE                  =  1;
	protected static final int EXISTING_TREE             =  2;
	protected static final int USER_BROWSE               =  3;

	private static final int NUMBER_OF_GIFS          = 11;
	/**
	 * Static cache of loaded icons, shared by every dialog instance and keyed by the lowercased
	 * class name from NDSTreeConfigData.getClassName. It starts sized for NUMBER_OF_GIFS entries
	 * and grows as needed.
	 */
	private static Hashtable imageTable              = new Hashtable(NUMBER_OF_GIFS);

	private PropertiesMsgFile mf;
	private InstallLocale displayLocale;
	private ZipImage zip;
	protected ConfiguratorCellRenderer renderer;
	protected DefaultTreeModel treeModel;

	/**
	 * Connection info for the tree being browsed. It is set to null when the user opens a
	 * different tree, so getAndAddSubordinates reconnects, and configure turns it into retParms[3]
	 * and retParms[4].
	 */
	public NWIDSTreeInfo treeInfoFinal = null;
	private NITreeNode rootNode;

	private JFrame frame;
	public  NWIDSInstall DSInstallReference = null;
	String[] args;

	/**
	 * Static, so a tree address given through SpecifyTreeDialog in one dialog is reused by later
	 * instances; getAndAddSubordinates prefers it when its name matches currentTree.
	 */
	private static NWIDSTreeInfo selectedTreeInfo;
	public  String treeName                  = null;

	/**
	 * Context that configure returns as retParms[1]. updateFDNNew rewrites it on every selection,
	 * and deleteRealObject deletes the object it names.
	 */
	protected String containerPathToReturn   = "";
	/**
	 * DN of the selected user object. updateFDNNew fills it only for schema type 202, and
	 * configure returns it as retParms[2] when showUsers is set.
	 */
	protected String fullAdminContext        = "";
	/**
	 * Context the dialog opened with; doCancel copies it back into containerPathToReturn.
	 */
	private   String initialContainerPath    = "";

	/**
	 * Static name of the tree whose connection the code treats as current. treeExpanded compares
	 * it with a node's parentTree to decide whether to drop that node's children and reconnect.
	 */
	private static String currentSelectedTree = "";
	protected int    mode;
	/**
	 * When set, setupTree lists all known trees under a Trees root instead of opening a single
	 * tree.
	 */
	private boolean  startWithTrees;
	/**
	 * Browse-for-user mode. It lists user objects (entryType index 0), keeps OK disabled until a
	 * user is selected, and switches the dialog's title and labels.
	 */
	protected boolean  showUsers            = false;
	/**
	 * Decides whether Add, Delete, Edit, Login and Refresh are placed on the panel and whether
	 * updateButtons touches them at all.
	 */
	private boolean  showButtons            = true;
	/**
	 * Set by doCancel; configure returns null instead of results while it is true.
	 */
	private boolean dialogCanceled          = false;
	/**
	 * Set by addNDSTreesToTree when the native tree list reports zero trees. configure then shows
	 * an error and returns null without showing the dialog.
	 */
	private boolean noTreesFound            = false;

	public JClientUtil jClient;

	private FeButton btnRefresh;
	private FeButton btnNotListed;
	private FeButton btnLogin;
	private FeButton btnOkay;
	private FeButton btnCancel;
	private FeButton btnAdd;
	private FeButton btnDelete;
	private FeButton btnEdit;

	/**
	 * Written by the wait action inside handleExpand and read right after display returns, to
	 * decide whether a login is needed.
	 */
	boolean subordinatesFound = false;
	private JLabel  instructions;
	private JPanel  treePanel;
	protected JScrollPane  treeScroll;
	Font font;
	private JScrollPane tfTargetBox;
	private JLabel   tfTargetContext;
	private JLabel   lbContainerType       = new JLabel();
	private String strType;

	private JLabel   lbTargetContext       = new JLabel();
	private JTree    virtualNDSTree;
	/**
	 * Static tree name that the wait action in handleExpand passes to getAndAddSubordinates.
	 * buildExistingContextPath, doNotListed and treeExpanded set it before calling handleExpand.
	 */
	static String currentTree;
	/**
	 * Node whose subordinates handleExpand loads; every caller sets it first.
	 */
	NITreeNode theCurrentNode;
	MessageBox mb;

	/**
	 * Constructor, used to create, delete, or select a NDS context prefix.
	 * 
	 * @param treeName Root node to start the tree with.
	 * @param containerPathToReturn Initial container portion of tree to expand.
	 * @param frame Frame the dialog is modal over.
	 */
	public NDSTreeConfigurator (boolean continuousInstall,
			String treeName,
			NWIDSTreeInfo selectedTreeInfo,
			String containerPathToReturn,
			JFrame frame) {
		super( frame, "NDS Context", true );

		// continuousInstall turns on user browsing and hides the edit buttons, because showButtons
		// is set to its inverse.
		showUsers = continuousInstall;
		this.treeInfoFinal          = selectedTreeInfo;
		this.mode                   = EXISTING_TREE;
		this.startWithTrees         = false;
		this.frame                  = frame;
		this.showButtons            = !continuousInstall;

		// A supplied tree info takes precedence over the treeName argument.
		if (selectedTreeInfo != null)
			this.treeName = selectedTreeInfo.name;
		else
			this.treeName = treeName;

		// Both fields get the same starting context, so Cancel can restore it later.
		this.containerPathToReturn  = containerPathToReturn;
		this.initialContainerPath   = containerPathToReturn;

		// init reads showUsers and initialContainerPath, so it must run after they are assigned.
		init();
	}

	/**
	 * Constructor, used to browse for users in an existing tree.
	 */
	public NDSTreeConfigurator(boolean showUsers,
			NWIDSTreeInfo treeInfoFinal,
			String containerPathToReturn,
			JFrame frame) {
		super( frame, "NDS Context", true );

		this.showUsers              = showUsers;
		this.treeInfoFinal          = treeInfoFinal;
		this.mode                   = EXISTING_TREE;
		this.startWithTrees         = false;
		this.frame                  = frame;
		this.showButtons            = !showUsers;
		// treeInfoFinal must not be null here, because its name is read directly.
		this.treeName               = treeInfoFinal.name;
		this.containerPathToReturn  = containerPathToReturn;
		this.initialContainerPath   = containerPathToReturn;

		init();
	}

	/**
	 * Constructor, used to create, delete, or select a NDS context prefix.
	 */
	public NDSTreeConfigurator(JFrame frame) {
		super( frame, "NDS Context", true );

		this.frame                  = frame;
		this.mode                   = EXISTING_TREE;
		// Starts at the list of all trees; treeName stays null until the user picks one.
		this.startWithTrees         = true;

		init();
	}

	public NDSTreeConfigurator(String treeName, String containerPathToReturn, JFrame frame) {
		super( frame, "NDS Context", true );

		// User-browsing variant that starts at the tree list with no edit buttons. The tree and
		// context arguments are not assigned here, so the dialog opens at the list of all trees.
		this.showUsers = true;
		this.showButtons            = false;

		this.frame                  = frame;
		this.mode                   = EXISTING_TREE;
		this.startWithTrees         = true;

		init();
	}

	public NDSTreeConfigurator(int unused,
			int mode,
			String treeName,
			String initialContainerPath,
			JFrame frame) {
		super(frame, "NDS Context Configurator", true);

		this.showUsers = true;
		this.showButtons = false;
		// The tree name is upper-cased when given; a null argument leaves treeName unset.
		if (treeName != null) {
			this.treeName = treeName.toUpperCase();
		}
		this.mode = mode;
		this.startWithTrees = false;
		this.frame = frame;

		this.initialContainerPath = initialContainerPath;
		this.containerPathToReturn = initialContainerPath;

		init();
	}

	public NDSTreeConfigurator(boolean unused,
			int mode,
			String treeName,
			String initialContainerPath,
			JFrame frame) {
		super(frame, "NDS Context Configurator", true);

		this.showUsers = true;
		this.showButtons = false;
		if (treeName != null) {
			this.treeName = treeName.toUpperCase();
		}
		this.mode = mode;
		this.startWithTrees = false;
		this.frame = frame;

		this.initialContainerPath = initialContainerPath;
		this.containerPathToReturn = initialContainerPath;

		init();
	}

	public NDSTreeConfigurator(int mode, String treeName, String containerPathToReturn, JFrame frame) {
		// Delegates to the three-argument constructor, which has already called init. The context
		// fields are therefore assigned after init, and the instructions label is built without
		// the starting context.
		this(mode, treeName, frame);
		this.frame = frame;
		this.containerPathToReturn = containerPathToReturn;
		this.initialContainerPath = containerPathToReturn;
	}

	/**
	 * Constructor, used to create, delete, or select a NDS context prefix.
	 * 
	 * @param treeName Root node to start the tree with.
	 * @param frame Frame the dialog is modal over.
	 */
	public NDSTreeConfigurator(String treeName, JFrame frame) {
		super( frame, "NDS Context", true );

		// The tree name must be non-null. It is upper-cased before init copies it into
		// currentTree.
		this.treeName               = treeName.toUpperCase();
		this.mode                   = EXISTING_TREE;
		this.startWithTrees         = false;
		this.frame                  = frame;
		this.showButtons            = false;

		init();
	}

	/**
	 * Constructor, used to create, delete, or select a NDS context prefix.
	 * 
	 * @param frame Frame the dialog is modal over.
	 */
	public NDSTreeConfigurator(int mode, String treeName, JFrame frame) {
		super( frame, "NDS Context", true );

		// Reads the tree and context from jClient only when both conditions hold, and a
		// JCException leaves the fields unchanged. The assignment right after this block replaces
		// treeName with the upper-cased argument in every case.
		if ((jClient != null) && (treeName == null)) {
			try {
				this.treeName = jClient.getTreeName();
				this.containerPathToReturn = jClient.getContext();
			}
			catch  (JCException e) { }
		}

		this.treeName               = treeName.toUpperCase();
		this.mode                   = mode;
		this.startWithTrees         = false;
		this.frame                  = frame;

		init();
	}

	public NDSTreeConfigurator(int unused, NWIDSInstall DSInstall, JFrame frame) {
		super( frame, "NDS Context", true );

		// Browsing-for-users dialog that starts at the tree list. The DSInstall argument is not
		// kept here; configure(NWIDSInstall) stores it.
		this.showUsers = true;
		this.showButtons            = false;

		this.frame                  = frame;
		this.mode                   = EXISTING_TREE;
		this.startWithTrees         = true;
		init();
	}

	/**
	 * Routes each button click to its handler by comparing the event source with the button
	 * fields; clicks from any other source are ignored.
	 */
	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == btnRefresh) {
			doRefresh();
		}
		else if (event.getSource() == btnNotListed) {
			doNotListed();
		}
		else if (event.getSource() == btnAdd) {
			doAdd();
		}
		else if (event.getSource() == btnEdit) {
			doEdit();
		}
		else if (event.getSource() == btnLogin) {
			doLogin();
		}
		else if (event.getSource() == btnDelete) {
			doDelete();
		}
		else if (event.getSource() == btnOkay) {
			doOkay();
		}
		else if (event.getSource() == btnCancel) {
			doCancel();
		}
	}

	/**
	 * Filled by the wait action in addNDSTreesToTree on platforms other than OS type 1; the name
	 * of each ServerEntry becomes a tree node.
	 */
	ServerEntry treeNameList[] = null;

	/**
	 * Add all NDS trees in Tree to tree.
	 */
	private void addNDSTreesToTree( )
	{
		// Fetches the tree list while a wait box is shown.
		class MyPleaseWait extends PleaseWaitAction {
			/**
			 * Runs while the PleaseWaitBox text is shown; the catch clauses around display handle
			 * whatever it throws.
			 */
			public void action() throws Exception {
				treeNameList = JClientUtil.getKnownTrees();
			}
		}

		String[] ndsTrees = null;
		PleaseWaitBox box = null;

		// OS type 1 reads tree names through NWITreeListUtil; other platforms ask JClientUtil for
		// known trees behind a wait box.
		if (Util.getOSType() == 1) {
			NWITreeListUtil nwUtil = new NWITreeListUtil(frame, true);
			ndsTrees = nwUtil.getTreeNameList();
			// Zero trees sets noTreesFound so that configure reports the error. A null array with
			// a nonzero count just returns and leaves the tree as it was.
			if (nwUtil.getNumberOfTrees() == 0) {
				noTreesFound = true;
				return;
			}
			if (ndsTrees == null) {
				return;
			}
		}
		else {
			// Errors here either show a message or print the trace, and leave the existing tree
			// untouched; runtime exceptions are rethrown to the caller.
			try {
				MyPleaseWait mpw = new MyPleaseWait();
				mpw.display(mf.getMessage("NDSLoginUI.GetTrees"));
			}
			catch (JCException e) {
				if (box != null)
					box.dispose();
				String[] args = new String[2];
				args[0] = Integer.toString(e.getErrorCode());
				args[1] = e.getMethodName();
				new MessageBox(frame,
						mf.getMessage("NWIDSException.ErrorHeader"),
						mf.getMessage("NDSConfig.ErrBuildingSubordList", args),
						3, 3);
				return;
			}
			catch (java.lang.InterruptedException e) {
				e.printStackTrace();
				return;
			}
			catch (java.lang.RuntimeException e) {
				e.printStackTrace();
				throw e;
			}
			catch (java.lang.Exception e) {
				e.printStackTrace();
				return;
			}
		}
		((DefaultMutableTreeNode)rootNode).removeAllChildren();
		rootNode  = makeTreeNode(mf.getMessage("NDSConfig.Trees"), new ImageIcon(getImage(1, 0)));
		setUserData(rootNode, new NDSTreeConfigData(treeInfoFinal, 0, 1, 1));

		// A new model is installed so the JTree drops every row from the previous listing.
		treeModel = new DefaultTreeModel(rootNode);
		virtualNDSTree.setModel(treeModel);

		treeScroll.invalidate();
		treeScroll.repaint();

		// for each tree
		NWIDSOrgList orgList = new NWIDSOrgList();
		// The same org list object is handed to every tree node; its empty fullDNContext marks the
		// tree level.
		orgList.fullDNContext = "";
		if (Util.getOSType() == 1) {
			// Each tree gets a node with schema type 100 plus an "empty" placeholder child. This
			// makes the JTree draw an expand handle without querying the tree yet; treeExpanded
			// removes the placeholder the first time the node is opened.
			for (int i=0; i<ndsTrees.length; i++) {
				// make a tree node to hang off the root node
				NITreeNode trNODE = makeTreeNode(ndsTrees[i], new ImageIcon(getImage(100)));

				// now we need to hold some ndsinfo in the userObject of this node
				setUserData(trNODE, new NDSTreeConfigData(
						treeInfoFinal, ndsTrees[i], orgList, 100, 1));

				// Add the new child in order
				addTreeNodeInOrder( rootNode, trNODE );

				// A dummy child gives the tree node its expand handle
				NITreeNode tmp = makeTreeNode("empty", new ImageIcon(getImage(100)));
				addTreeNodeInOrder(trNODE, tmp);
				// Other methods recognise this node as a placeholder through containerCode.get(0)
				// and remove it once real children arrive.
				setUserData(tmp, new NDSTreeConfigData(0, 0, -1));
			}
		}
		else {
			// Same construction as above, taking the names from the ServerEntry array fetched by
			// the wait action.
			for (int i=0; i<treeNameList.length; i++) {
				// make a tree node to hang off the root node
				NITreeNode trNODE = makeTreeNode(treeNameList[i].name, new ImageIcon(getImage(100)));

				// now we need to hold some ndsinfo in the userObject of this node
				setUserData(trNODE, new NDSTreeConfigData(
						treeInfoFinal, treeNameList[i].name, orgList, 100, 1));

				// Add the new child in order
				addTreeNodeInOrder( rootNode, trNODE );

				// A dummy child gives the tree node its expand handle
				NITreeNode tmp = makeTreeNode("empty", new ImageIcon(getImage(100)));
				addTreeNodeInOrder(trNODE, tmp);
				setUserData(tmp, new NDSTreeConfigData(0, 0, -1));
			}
		}
		// makes the Trees container with the + sign expanded to show trees
		TreePath tPath = new TreePath(((DefaultMutableTreeNode)rootNode).getPath());

		// Expand without the listener, so no subordinates get fetched here.
		virtualNDSTree.removeTreeExpansionListener(this);
		virtualNDSTree.expandPath( tPath );

		virtualNDSTree.addTreeExpansionListener(this);
		// Selecting the root fires valueChanged, which updates the target context display for the
		// root.
		virtualNDSTree.setSelectionPath(tPath );
		virtualNDSTree.makeVisible(tPath);

		treeScroll.invalidate();
		treeScroll.repaint();
	}

	/**
	 * Synchronously adds a tree node to treeModel.
	 */
	private void addTreeNode( NITreeNode parent, 
			NITreeNode child )
	{
		// Appends through the model rather than the node, so the JTree receives an insertion event
		// and redraws.
		treeModel.insertNodeInto( child, parent, ((DefaultMutableTreeNode)parent).getChildCount());
	}


	/**
	 * Adds a node to tree synchronously using alpha insert.
	 */
	private boolean addTreeNodeInOrder( NITreeNode parent, 
			NITreeNode child )
	{
		// get the name of the data object node for this child node
		String childName = getNodeData( child ).getName();

		// Keeps the parent's children sorted by case-sensitive compareTo on their names. Returns
		// false when a child of the same name stays in place, and true otherwise.
		int nChildren = ((DefaultMutableTreeNode)parent).getChildCount();

		// Remove same-named leaves and "empty" placeholder nodes first.
		for (int i = 0; i < nChildren; i++)
		{
			NITreeNode tmpNode = 
				(NITreeNode)((DefaultMutableTreeNode)parent).getChildAt(i);

			// Only same-named nodes without children are replaced (matched ignoring case). An
			// already expanded container of that name is kept, and the equality checks below then
			// reject the newcomer.
			if ( childName.equalsIgnoreCase( getNodeData( tmpNode ).getName() )
					&& ((DefaultMutableTreeNode)tmpNode).getChildCount() == 0 )
			{
				treeModel.removeNodeFromParent(tmpNode);
				nChildren--;
			}
			else if ( getUserData( tmpNode ).containerCode.get(0) )
			{
				// Placeholders are dropped as soon as a real child arrives, so the "empty" node
				// never shows next to real entries.
				treeModel.removeNodeFromParent(tmpNode);
				nChildren--;
			}
		}

		// If nothing is left then append to end of list
		if ( nChildren == 0  )
		{
			// With no children left, the child is simply appended.
			treeModel.insertNodeInto( child, parent, ((DefaultMutableTreeNode)parent).getChildCount());
		}
		else if( nChildren == 1 )
		{
			// same name as the only child
			if(  (getNodeData((NITreeNode)((DefaultMutableTreeNode)parent).getFirstChild()). 
					getName()).compareTo( childName )  == 0 )
			{
				return false;
			}
			// slot him at the end 
			else if(  (getNodeData((NITreeNode)((DefaultMutableTreeNode)parent).getFirstChild()). 
					getName()).compareTo( childName )  < 0 )
			{
				// Example: with the only child "B", a new child "D" gives "B" < "D", so "D" goes
				// to index 1; a new child "A" would go to index 0.
				treeModel.insertNodeInto( child, parent, ((DefaultMutableTreeNode)parent).getChildCount());
			}
			// slot him at the begining
			else
				treeModel.insertNodeInto( child, parent, 0 );
		}
		else // more than one child, must search ...
		{
			// match first kid
			if(  (getNodeData((NITreeNode)((DefaultMutableTreeNode)parent).getFirstChild()). 
					getName()).compareTo( childName )  == 0 )
			{
				return false;
			}
			else if(  (getNodeData((NITreeNode)((DefaultMutableTreeNode)parent).getLastChild()).
					getName()).compareTo( childName )  == 0 )
			{
				return false;
			}
			// goes at head
			else if(  (getNodeData((NITreeNode)((DefaultMutableTreeNode)parent).getFirstChild()). 
					getName()).compareTo( childName )   > 0 )
			{
				treeModel.insertNodeInto( child, parent, 0 );
			}
			// doesnt go at tail
			else if(  (getNodeData((NITreeNode)((DefaultMutableTreeNode)parent).getLastChild()). 
					getName()).compareTo( childName )  >= 0 )
			{
				// Middle insertion scans adjacent pairs for the gap. Example: children A, C, E and
				// a new child D pass the head and tail checks. At i=0, C is not greater than D; at
				// i=1, C<D and E>D, so D is inserted at index 2.
				for (int i = 0; i < nChildren - 1; i++)
				{
					String nodeOne = getNodeData( (NITreeNode)((DefaultMutableTreeNode)parent).getChildAt(i) ).getName();
					String nodeTwo = getNodeData( (NITreeNode)((DefaultMutableTreeNode)parent).getChildAt(i + 1) ).getName();

					// Only nodeOne is tested for equality here; a match with the last child was
					// already rejected above.
					if( nodeOne.compareTo( childName ) == 0 )
					{
						return false;
					}

					// success point this is between kid 1 and 2 
					if ( nodeOne.compareTo( childName )  < 0 && nodeTwo.compareTo( childName )  > 0 ) 
					{
						treeModel.insertNodeInto( child, parent, i + 1 );
						return true;
					}
				}
				return true;
			}
			else // goes at the tail
			{
				// Every child sorts before the new one, so it goes after the last child.
				treeModel.insertNodeInto( child, parent, ((DefaultMutableTreeNode)parent).getChildCount());
			}
		}
		return true;
	}


	/**
	 * Builds name portion of target context text field.
	 * 
	 * @param name String containing name of control the user is over.
	 * @param objectData Container the user is over.
	 */
	private void append(String name, NDSTreeConfigData objectData )
	{
		// Prepends the typed name of one container to containerPathToReturn, so calls made from
		// the outermost container inward build a dotted context. Nothing happens for a null or
		// empty name, or for data whose containerType is not 4.
		if ((name == null) || (name.equals("")))
			return;

		// FDN - fully distinguished name
		DNString dnString = new DNString(name, 2, "append");
		String fdnString = dnString.getFDN();

		if (objectData != null && objectData.containerType == 4)
		{
			String typedName = NDSSchemaUtil.getPfx(objectData.schType) + "=" + fdnString;

			if ( NDSSchemaUtil.isValidContainer(objectData.schType) )
			{
				// A tree-level entry (type 100) resets the path to [Root] and takes the name as
				// treeName, except for the "Trees" root label.
				if (objectData.schType == 100)
				{
					if (!fdnString.equalsIgnoreCase("Trees"))
					{
						containerPathToReturn = "[Root]";
						treeName = fdnString;
					}
				}
				else
				{
					// Example: with prefix OU, name Sales and path O=Main, the path becomes
					// OU=Sales.O=Main; with an empty path it becomes just OU=Sales.
					if (containerPathToReturn.equals(""))
						containerPathToReturn = typedName;
					else
						containerPathToReturn = typedName + "." + containerPathToReturn;
				}
			}
			else
			if (objectData.schType == 202)
			{
				if (containerPathToReturn.equals(""))
					containerPathToReturn = typedName;
				else
					containerPathToReturn = typedName + "." + containerPathToReturn;
			}
		}
	}


	/**
	 * Create tree nodes down the given context of an existing tree.
	 * 
	 * @param treeName Root node to start the tree with.
	 * @param startNode Node to start expanding from.
	 * @param selectedFDNContext Initial container to expand and select, passed in as an fdn.
	 */
	private void buildExistingContextPath(String treeName, NITreeNode startNode, String selectedFDNContext )
	{
		// Opens an existing tree down to a saved context. It parses the DN into container names,
		// loads the start node's children, then walks down, matching each name and loading that
		// node's children in turn. theCurrentNode is left at the deepest matched container.
		NITreeNode node = null;
		Vector holdNodesVec = new Vector(10, 5);
		int canCnt = 0;

		currentTree = treeName;
		try {
			// A failure to set the context is only printed; the later listing calls set their own
			// context.
			jClient.setContext(treeName, selectedFDNContext);
		}
		catch (JCException e) {
			e.printStackTrace();
		}

		// Create a DNString to hold this fdn object
		DNString dnString = new DNString(selectedFDNContext, "buildExistingContextPath");

		// Get count for string.
		int cnt = dnString.subCnt();
		int schType;

		for (int i=0 ; i<cnt ; i++)
		{
			NDSTreeConfigData objectData;

			// See if this object is typed.
			schType = dnString.getSchType(i);

			// Untyped components become data with containerType 2 and schema type 0. Typed
			// components keep their schema type, and leaf types are skipped so only containers are
			// walked.
			if (!dnString.isTyped())
			{
				objectData = new NDSTreeConfigData(treeName, null, 0, 2, 2);
			}
			else
			{
				// Only deal with containers.
				if ( NDSSchemaUtil.isValidLeaf(schType) )
					continue;

				objectData = new NDSTreeConfigData(treeName, null, schType, 2);
			}

			// These nodes are never inserted; they only carry the names to look for among the
			// children that handleExpand loads.
			node = makeTreeNode(dnString.getDN(i), new ImageIcon(getImage(objectData)));
			setUserData(node, objectData);

			// Add this containers node to the Vector.
			holdNodesVec.addElement(node);
			canCnt++;
		}

		// Start at the passed node and expand it.
		theCurrentNode = startNode;
		currentTree = treeName;

		// handleExpand reads theCurrentNode and currentTree, so both are set just before this
		// call.
		handleExpand();

		// See if a placeholder has to be pruned from the tree
		int numKids = ((DefaultMutableTreeNode)theCurrentNode).getChildCount();
		// Removes any placeholder left under the start node once its real children have arrived.
		if ( numKids > 0) {
			for (int k = 0; k < numKids; k++) {
				NITreeNode tmp =  (NITreeNode) treeModel.getChild(startNode, k);
				if (getUserData(tmp).containerCode.get(0))
					treeModel.removeNodeFromParent(tmp);
			}
		}

		treeScroll.invalidate();
		treeScroll.repaint();

		// Walk down the containers, expanding each matching child
		for (int canOffset = canCnt - 1; canOffset >= 0; canOffset--)
		{
			// Components are stored innermost first, so counting down walks from the outermost
			// container. Example: "OU=Sales.O=Main" is held as [Sales, Main]; Main is matched and
			// expanded under the tree, then Sales under Main.
			node = (NITreeNode) holdNodesVec.elementAt(canOffset);

			String childNodeName = getNodeData(node).getName();
			numKids = ((DefaultMutableTreeNode)theCurrentNode).getChildCount();

			for (int i = 0; i < numKids; i++) {
				NITreeNode kid = (NITreeNode) treeModel.getChild(theCurrentNode, i);

				NITreeData childData = getNodeData(kid);

				// Names match ignoring case. A name with no matching child is skipped, and the
				// walk continues from the same node.
				if (childData.getName().equalsIgnoreCase(childNodeName)) {
					theCurrentNode = kid;
					childData.setExpanded(true);
					handleExpand();
					break;
				}
			}
		}

		// node here is the first stored component, the innermost container, and its type sets the
		// label; this assumes at least one container component was parsed.
		setContainerTypeLabel(getUserData(node));
		treeScroll.invalidate();
		treeScroll.repaint();
	}

	/**
	 * Creates the container chain of a context as virtual nodes for NEW_TREE mode, without
	 * contacting the directory. Each component hangs under the previous one, starting at
	 * theCurrentNode, which the caller must set first (setupTree sets it to the root).
	 */
	private void buildNewContextPath(String treeName, NITreeNode startNode, String selectedFDNContext)
	{
		// fdn = full distinguished name 
		NITreeNode node = null;
		Vector holdNodesVec = new Vector(10, 5);
		int canCnt = 0;

		currentTree = treeName;

		DNString dnString = new DNString(selectedFDNContext, 4, "buildNewContextPath");

		// Get count for string.
		int cnt = dnString.subCnt();
		int schType;

		for (int i=0 ; i<cnt ; i++)
		{
			NDSTreeConfigData objectData;

			// See if this object is typed.
			schType = dnString.getSchType(i);

			if (!dnString.isTyped())
			{
				// Each node gets its own empty NWIDSOrgList, because its fullDNContext is filled
				// in below.
				objectData = new NDSTreeConfigData(treeInfoFinal, treeName, new NWIDSOrgList(), 0, 1, 2);
			}
			else
			{
				// Only deal with containers.
				if ( NDSSchemaUtil.isValidLeaf(schType) )
					continue;

				objectData = new NDSTreeConfigData(treeInfoFinal, treeName, new NWIDSOrgList(), schType, 1);
			}

			node = makeTreeNode(dnString.getDN(i), new ImageIcon(getImage(objectData)));
			setUserData(node, objectData);

			// Add this containers node to the Vector.
			holdNodesVec.addElement(node);
			canCnt++;
		}

		treeScroll.invalidate();
		treeScroll.repaint();

		// Hang the containers below each other, outermost first
		for (int canOffset = canCnt - 1; canOffset >= 0; canOffset--)
		{
			node = (NITreeNode) holdNodesVec.elementAt(canOffset);

			addTreeNodeInOrder(theCurrentNode, node);
			NITreeData nodeData = getNodeData(node);
			NDSTreeConfigData ndsData = getUserData(node);

			NWIDSOrgList  newLevelOrgInfo = ndsData.orgInfo;

			newLevelOrgInfo.expanded = false;
			// Stores the context from this component to the end of the DN. Example: for
			// "OU=Sales.O=Main", canCnt is 2, so Main gets getFDN(1, 1) and Sales gets getFDN(0,
			// 2).
			newLevelOrgInfo.fullDNContext = dnString.getFDN(canOffset, canCnt - canOffset);
			ndsData.orgInfo = newLevelOrgInfo;

			nodeData.setSelected(true);
			// Moving theCurrentNode down makes the next inner component a child of this one.
			theCurrentNode = node;
		}

		// Leaves theCurrentNode and the type label at the innermost container.
		setContainerTypeLabel(getUserData(node));
		treeScroll.invalidate();
		treeScroll.repaint();
	}

	/**
	 * Returns true when the parent already has a child whose name equals the child's name exactly.
	 * Case differences count as distinct here, unlike the replacement check in addTreeNodeInOrder.
	 */
	private boolean childExists(NITreeNode parent, NITreeNode child)
	{
		NITreeNode tmpNode;

		// get the name of the data object node for this child node
		String dataName = getNodeData(child).getName();
		int nChildren = ((DefaultMutableTreeNode)parent).getChildCount();

		for (int i=0; i<nChildren; i++ )
		{
			tmpNode = (NITreeNode)((DefaultMutableTreeNode)parent).getChildAt(i);
			if (getNodeData(tmpNode).getName().equals(dataName))
				return true;
		}

		return false;
	}

	/**
	 * Entry point that opens its own JClientUtil. Returns null if that fails; otherwise returns
	 * the result of configure(JClientUtil).
	 */
	public String[] configure() {
		myDbg("configure", "40");

		try {
			jClient = new JClientUtil();
		}
		catch (JCException e) {
			e.printStackTrace();
			return null;
		}

		myDbg("configure", "41");

		return configure(jClient);
	}

	/**
	 * Builds the widgets, connects to the supplied tree if there is one, fills the tree, then
	 * blocks in the modal setVisible until the dialog is disposed. Returns null on cancel or when
	 * no trees were found. Otherwise the array holds [0] tree name, [1] context, [2] selected user
	 * DN in user mode, and [3] tree info string and [4] protocol name when tree info is known.
	 */
	public String[] configure(JClientUtil jClient) {
		dialogCanceled = false;

		// createScreen must run first, because setupTree and the lines below use the buttons,
		// label and JTree it creates.
		createScreen();

		myDbg("configure", "20");

		// In user mode, OK stays disabled until updateFDNNew sees a user object selected.
		if (! showUsers)
			tfTargetContext.setText(this.containerPathToReturn);
		else
			btnOkay.setEnabled(false);
		this.jClient = jClient;

		noTreesFound = false;

		if (treeInfoFinal != null) {
			try {
				// Connecting replaces treeInfoFinal and treeName with what the server reports, and
				// returnDN normalises the context. Failures are printed, and the dialog opens with
				// the values it was given.
				jClient.connectTo(treeInfoFinal);
				this.treeInfoFinal = jClient.getConnectedAddress();
				this.treeName = jClient.getTreeName();
				jClient.setContext(containerPathToReturn);
				this.containerPathToReturn = jClient.returnDN();
			}
			catch (JCException e) {
				e.printStackTrace();
			}
			catch (JCEntryInfoEmptyFieldException e2) {
				e2.printStackTrace();
			}
		}

		setupTree();

		if (noTreesFound) {
			new MessageBox(frame, mf.getMessage("NWIDSException.ErrorHeader"),
					mf.getMessage("NDSConfig.ErrObtainingNames"), 3, 3);
			return null;
		}
		// Modal: this call returns only after doOkay, doCancel or windowClosing disposes the
		// dialog.
		setVisible(true);
		requestFocus();

		// we are coming out of setVisible. send back the final treename, context
		String retParms[] = new String[5];

		retParms[0] = this.treeName;
		retParms[1] = this.containerPathToReturn;

		if( showUsers )
			retParms[2] = this.fullAdminContext;

		// Falls back to the static tree info last chosen through SpecifyTreeDialog.
		if ((this.treeInfoFinal == null) && (selectedTreeInfo != null)) {
			System.out.println("Setting treeInfoFinal to selectedTreeInfo!");
			this.treeInfoFinal = selectedTreeInfo;
		}

		if (this.treeInfoFinal != null) {
			NWITreeListUtil nwu = new NWITreeListUtil(frame);
			retParms[3] = nwu.treeInfoToString(this.treeInfoFinal);
			retParms[4] = getProtocolString(this.treeInfoFinal);
		}

		// The array is built first but dropped on cancel.
		if (this.dialogCanceled)
			return null;

		System.out.println("retParms[3] = " + retParms[3]);

		myDbg("configure", "21");

		return retParms;
	}

	/**
	 * Same as configure(), but also records DSInstall so that chosen tree info is written back to
	 * it.
	 */
	public String[] configure(NWIDSInstall DSInstall) {
		myDbg("configure", "30");
		try {
			jClient = new JClientUtil();
		}
		catch (JCException e)
		{
			e.printStackTrace();
			return null;
		}

		myDbg("configure", "31");

		return configure (DSInstall, jClient);
	}

	/**
	 * Keeps DSInstall's tree info in step with the dialog. It loads that info into the static
	 * selectedTreeInfo and drops it when it names another tree. After the dialog closes, it writes
	 * back whatever the user chose through SpecifyTreeDialog.
	 */
	public String[] configure(NWIDSInstall DSInstall, JClientUtil jClient ){
		dialogCanceled = false;

		selectedTreeInfo = DSInstall.getTreeInfo();  
		currentSelectedTree = this.treeName;

		myDbg("configure", "10");

		// Example: DSInstall holds tree A while this dialog is opened for tree B, so the info is
		// cleared in both places and B will be resolved afresh.
		if ((selectedTreeInfo != null) && (selectedTreeInfo.name.compareTo(this.treeName) != 0)) {
			// we got one above, but no longer pertinent
			selectedTreeInfo = null;
			DSInstall.setTreeInfo(selectedTreeInfo);
		}

		this.DSInstallReference = DSInstall;

		createScreen();

		if (!showUsers)
			tfTargetContext.setText(this.containerPathToReturn);
		else
			btnOkay.setEnabled(false);

		this.jClient = jClient;

		if (treeInfoFinal != null) {
			try {
				jClient.connectTo(treeInfoFinal);
				this.treeInfoFinal = jClient.getConnectedAddress();
				this.treeName = jClient.getTreeName();
				jClient.setContext(containerPathToReturn);
				this.containerPathToReturn = jClient.returnDN();
			}
			catch (JCException e) {
				e.printStackTrace();
			}
			catch (JCEntryInfoEmptyFieldException e2) {
				e2.printStackTrace();
			}
		}

		noTreesFound = false;
		setupTree();

		if (noTreesFound) {
			new MessageBox(frame, mf.getMessage("NWIDSException.ErrorHeader"),
					mf.getMessage("NDSConfig.ErrObtainingNames"), 3, 3);
			return null;
		}

		setVisible(true);
		requestFocus();

		// Runs after the modal dialog closes, passing any tree address given during the session to
		// DSInstall.
		if (selectedTreeInfo != null)
			DSInstall.setTreeInfo(selectedTreeInfo);

		String retParms[] = new String[5];

		retParms[0] = this.treeName;
		retParms[1] = this.containerPathToReturn;

		if( showUsers )
			retParms[2] = this.fullAdminContext;

		if (this.treeInfoFinal != null) {
			NWITreeListUtil nwu = new NWITreeListUtil(frame);
			retParms[3] = nwu.treeInfoToString(this.treeInfoFinal);
			retParms[4] = getProtocolString(this.treeInfoFinal);
		}

		myDbg("configure", "11");

		// if Cancel was hit, don't send out a bunch of empty strings
		if (this.dialogCanceled)
			return null;
		else
			return retParms;
	}

	/**
	 * Creates initial dialog.
	 */
	private void createScreen()
	{
		// Builds every widget and both layouts, and registers this object as the tree selection,
		// expansion, button and window listener. configure calls it once, before setupTree.
		virtualNDSTree = new JTree();
		// Selection mode 1 is TreeSelectionModel.SINGLE_TREE_SELECTION.
		virtualNDSTree.getSelectionModel().setSelectionMode(1);
		virtualNDSTree.setRootVisible(true);
		virtualNDSTree.putClientProperty("JTree.lineStyle", "Angled");

		renderer = new ConfiguratorCellRenderer();

		// Temporary root with the tree image; setupTree or addNDSTreesToTree replaces it with the
		// real root.
		rootNode  = makeTreeNode(mf.getMessage("NDSConfig.Trees"), new ImageIcon(mf.getMessage("NDSConfig.TreeImg")));
		NDSTreeConfigData nData = new NDSTreeConfigData(treeInfoFinal, 0, 1, 1);
		setUserData(rootNode, nData);
		treeModel = new DefaultTreeModel(rootNode);
		virtualNDSTree.setModel(treeModel);

		// sets selection to be a single item only, no ctl-click
		virtualNDSTree.getSelectionModel().setSelectionMode(1);

		virtualNDSTree.setCellRenderer(renderer);
		virtualNDSTree.repaint();

		treeScroll = new JScrollPane();
		treeScroll.getViewport().add(virtualNDSTree);

		tfTargetContext = new JLabel();
		tfTargetContext.setFont(font);
		// Scroll bar policies 21 and 30 are VERTICAL_SCROLLBAR_NEVER and
		// HORIZONTAL_SCROLLBAR_AS_NEEDED, so a long context scrolls sideways in the one-line box.
		tfTargetBox     = new JScrollPane(tfTargetContext, 21, 30);

		treePanel = new JPanel();

		btnOkay         = new FeButton(mf.getMessage("NDSConfig.Ok"));
		btnCancel       = new FeButton(mf.getMessage("NDSConfig.Cancel"));
		btnAdd          = new FeButton(mf.getMessage("NDSConfig.Add"));
		btnDelete       = new FeButton(mf.getMessage("NDSConfig.Delete"));
		btnEdit         = new FeButton(mf.getMessage("NDSConfig.Edit"));
		btnLogin        = new FeButton(mf.getMessage("NDSConfig.Login"));
		btnRefresh      = new FeButton(mf.getMessage("NDSConfig.Refresh"));

		virtualNDSTree.addTreeSelectionListener(this);
		virtualNDSTree.addTreeExpansionListener(this);

		btnOkay.addActionListener(this);
		btnCancel.addActionListener(this);
		btnAdd.addActionListener(this);
		btnDelete.addActionListener(this);
		btnEdit.addActionListener(this);
		btnLogin.addActionListener(this);
		btnRefresh.addActionListener(this);
		addWindowListener(this);

		String string;
		// XmFormLayout attaches each named component's edges to the form or to other named
		// components, and the names must match those passed to add below. The spec chosen depends
		// on whether trees are listed first, whether edit buttons are shown, and the mode.
		if (startWithTrees) {
			if (showUsers) {
				string = new StringBuffer("RefreshButton.top=").append("form.top+10,").
					append("RefreshButton.right=").append("form.right-5,").
					append("RefreshButton.left=").append("RefreshButton.right-80,").

					append("NotListedButton.top=").append("RefreshButton.bottom+5,").
					append("NotListedButton.right=").append("RefreshButton.right,").
					append("NotListedButton.left=").append("RefreshButton.left,").

					append("TypeLabel.left=").append("form.left+5,").
					append("TypeLabel.bottom=").append("form.bottom-5,").
					append("TypeLabel.right=").append("RefreshButton.right,").
					append("VirtualNDSTree.top=").append("RefreshButton.top,").
					append("VirtualNDSTree.left=").append("TypeLabel.left,").
					append("VirtualNDSTree.right=").append("RefreshButton.left-10,").
					append("VirtualNDSTree.bottom=").append("TypeLabel.top-10").toString();
			}
			else {
				string = new StringBuffer("RefreshButton.top=").append("form.top+10,").
					append("RefreshButton.right=").append("form.right-5,").
					append("RefreshButton.left=").append("RefreshButton.right-80,").

					append("NotListedButton.top=").append("RefreshButton.bottom+5,").
					append("NotListedButton.right=").append("RefreshButton.right,").
					append("NotListedButton.left=").append("RefreshButton.left,").

					append("AddButton.top=").append("NotListedButton.bottom+5,").
					append("AddButton.right=").append("NotListedButton.right,").
					append("AddButton.left=").append("NotListedButton.left,").

					append("LoginButton.top=").append("AddButton.bottom+5,").
					append("LoginButton.right=").append("AddButton.right,").
					append("LoginButton.left=").append("AddButton.left,").

					append("DeleteButton.top=").append("LoginButton.bottom+5,").
					append("DeleteButton.right=").append("LoginButton.right,").
					append("DeleteButton.left=").append("LoginButton.left,").

					append("TypeLabel.left=").append("form.left+5,").
					append("TypeLabel.bottom=").append("form.bottom-5,").
					append("TypeLabel.right=").append("RefreshButton.right,").
					append("VirtualNDSTree.top=").append("RefreshButton.top,").
					append("VirtualNDSTree.left=").append("TypeLabel.left,").
					append("VirtualNDSTree.right=").append("RefreshButton.left-10,").
					append("VirtualNDSTree.bottom=").append("TypeLabel.top-10").toString();
			}

			// The Not Listed button exists only in tree-list mode; it lets the user give a tree
			// address by hand.
			btnNotListed    = new FeButton(mf.getMessage("NDSConfig.NotListed"));
			btnNotListed.addActionListener(this);
		}
		else if (!showButtons) {
			// Without buttons, the tree fills the panel width.
			string = new StringBuffer("TypeLabel.left=").append("form.left+5,").
				append("TypeLabel.bottom=").append("form.bottom-5,").
				append("TypeLabel.right=").append("form.right-10,").
				append("VirtualNDSTree.top=").append("form.top+10,").
				append("VirtualNDSTree.left=").append("TypeLabel.left,").
				append("VirtualNDSTree.right=").append("form.right-10,").
				append("VirtualNDSTree.bottom=").append("TypeLabel.top-10").toString();
		}
		else {
			if (mode == EXISTING_TREE) {
				string = new StringBuffer("RefreshButton.top=").append("form.top+10,").
					append("RefreshButton.right=").append("form.right-5,").
					append("RefreshButton.left=").append("RefreshButton.right-80,").
					append("AddButton.top=").append("RefreshButton.bottom+5,").
					append("AddButton.right=").append("RefreshButton.right,").
					append("AddButton.left=").append("RefreshButton.left,").

					append("LoginButton.top=").append("AddButton.bottom+5,").
					append("LoginButton.right=").append("AddButton.right,").
					append("LoginButton.left=").append("AddButton.left,").

					append("DeleteButton.top=").append("LoginButton.bottom+5,").
					append("DeleteButton.right=").append("LoginButton.right,").
					append("DeleteButton.left=").append("LoginButton.left,").

					append("TypeLabel.left=").append("form.left+5,").
					append("TypeLabel.bottom=").append("form.bottom-5,").
					append("TypeLabel.right=").append("RefreshButton.right,").
					append("VirtualNDSTree.top=").append("RefreshButton.top,").
					append("VirtualNDSTree.left=").append("TypeLabel.left,").
					append("VirtualNDSTree.right=").append("RefreshButton.left-10,").
					append("VirtualNDSTree.bottom=").append("TypeLabel.top-10").toString();
			}
			else {
				// The NEW_TREE layout has Add, Edit and Delete, slightly wider, and no Refresh or
				// Login.
				string = new StringBuffer("AddButton.top=").append("form.top+10,").
					append("AddButton.right=").append("form.right-5,").
					append("AddButton.left=").append("AddButton.right-95,").
					append("EditButton.top=").append("AddButton.bottom+5,").
					append("EditButton.right=").append("AddButton.right,").
					append("EditButton.left=").append("AddButton.left,").
					append("DeleteButton.top=").append("EditButton.bottom+5,").
					append("DeleteButton.right=").append("EditButton.right,").
					append("DeleteButton.left=").append("EditButton.left,").
					append("TypeLabel.left=").append("form.left+5,").
					append("TypeLabel.bottom=").append("form.bottom-5,").
					append("TypeLabel.right=").append("AddButton.right,").
					append("VirtualNDSTree.top=").append("AddButton.top,").
					append("VirtualNDSTree.left=").append("TypeLabel.left,").
					append("VirtualNDSTree.right=").append("AddButton.left-10,").
					append("VirtualNDSTree.bottom=").append("TypeLabel.top-10").toString();
			}
		}

		// Outer layout: instructions at the top, the target context row under them, the tree panel
		// in the middle, and OK and Cancel at the bottom right.
		getContentPane().setLayout(new XmFormLayout(
				new StringBuffer("Instructions.top=").append("form.top+5,").
					append("Instructions.bottom=").append("form.top+35,").
					append("Instructions.left=").append("form.left+10,").
					append("Instructions.right=").append("form.right-10,").

					append("CancelButton.bottom=").append("form.bottom-5,").
					append("CancelButton.right=").append("form.right-10,").

					append("OkayButton.bottom=").append("CancelButton.bottom,").
					append("OkayButton.right=").append("CancelButton.left-5,").

					append("TargetLabel.top=").append("form.top+40,").
					append("TargetLabel.left=").append("Instructions.left,").

					append("TargetTextField.top=").append("TargetLabel.top,").
					append("TargetTextField.left=").append("TargetLabel.right+5,").
					append("TargetTextField.right=").append("form.right-10,").
					append("TargetTextField.bottom=").append("TargetTextField.top+30,").

					append("TreePanel.top=").append("TargetTextField.bottom+10,").
					append("TreePanel.left=").append("Instructions.left,").
					append("TreePanel.right=").append("TargetTextField.right,").
					append("TreePanel.bottom=").append("OkayButton.top-20").toString()));

		treePanel.setLayout(new XmFormLayout(string) );

		setBackground(Color.lightGray);
		// Uses the installer driver's font when a driver exists; otherwise reads the font name and
		// size from the NIMsg properties.
		if (Driver.getInstance() != null)
			setFont(Driver.getInstance().getFont());
		else {
			InstallLocale loc = new InstallLocale();

			PropertiesMsgFile m_mf = new PropertiesMsgFile(loc, "NIMsg", null);
			Integer fontSize = new Integer((String)m_mf.getMessage("NINotTranslatable.FontSize"));
			setFont(new Font(m_mf.getMessage("NINotTranslatable.FontName"),
					Font.PLAIN, fontSize.intValue() ));
		}

		setSize(400, 400);

		getContentPane().add("Instructions", instructions);

		getContentPane().add("TargetLabel", lbTargetContext);
		getContentPane().add("TargetTextField", tfTargetBox);
		getContentPane().add("TreePanel", treePanel);
		getContentPane().add("OkayButton", btnOkay);
		getContentPane().add("CancelButton", btnCancel);

		treePanel.add("TypeLabel",lbContainerType);
		treePanel.add("VirtualNDSTree", treeScroll);

		if (startWithTrees)
			treePanel.add("NotListedButton", btnNotListed);

		// The buttons added match the layout chosen above: Refresh and Login only for
		// EXISTING_TREE, and Edit only for NEW_TREE.
		if (showButtons) {
			treePanel.add("AddButton", btnAdd);

			if (mode == EXISTING_TREE) {
				treePanel.add("RefreshButton", btnRefresh);
				treePanel.add("LoginButton", btnLogin);
			}
			else
				treePanel.add("EditButton", btnEdit);
			treePanel.add("DeleteButton", btnDelete);
		}
		dbgShowTree("createScreen");
	}

	/**
	 * Prints a node and its descendants, one space of indent per level, with the collapsed,
	 * expanded and selected flags. Returns true once the whole branch is printed.
	 */
	private boolean dbgShowBranch(NITreeNode node, int tabStops)
	{
		String indent = "";
		NITreeData nodeData = getNodeData(node);
		for (int i = 0; i < tabStops; i++)
			indent = indent + " ";
		System.out.println(indent + nodeData.getName() + " [c=" + nodeData.getCollapsed() + ",e="
				+ nodeData.getExpanded() + ",s=" + nodeData.getSelected() + "]");
		int nChildren = ((DefaultMutableTreeNode)node).getChildCount();
		for (int i = 0; i < nChildren; i++) {
			if (!dbgShowBranch((NITreeNode)((DefaultMutableTreeNode)node).getChildAt(i), tabStops + 1))
				return false;
		}
		return true;
	}

	/**
	 * The handlers call this at many points, but with its empty body it prints nothing.
	 */
	private void dbgShowTree(String title)
	{ 
	}

	// Deletes the selected object from the directory and removes it from the tree.
	private void deleteRealObject( NITreeNode deleteNode)
	{
		if (deleteNode == null)
			return;

		NDSTreeConfigData tData = getUserData(deleteNode);

		NITreeNode parentNode = (NITreeNode)((DefaultMutableTreeNode)deleteNode).getParent();

		// The confirmation quotes containerPathToReturn, which updateFDNNew set from the selected
		// node, and that same path is what gets deleted.
		args = new String[2];
		args[0] = containerPathToReturn;
		MessageBox deleteBox = new MessageBox(frame,
				mf.getMessage("DiskCarverBE.Important"),
				mf.getMessage("NDSConfig.ConfirmDeleteObject", args), 
				4, 1);
		int result = deleteBox.display();
		deleteBox.dispose();

		// Any answer other than 1 from the confirmation box cancels the delete.
		if (result != 1)
			return;

		try {
			jClient.setContext(treeName, containerPathToReturn);
			boolean loop = true;
			boolean isOrphan = false;
			// Retries until the delete succeeds or a failure ends it. An orphan error switches to
			// removing the orphan partition at the path with ".DNS" appended. A login error
			// prompts a login and tries again.
			while (loop) {
				try {
					if (isOrphan)
						jClient.removeOrphanPartition(containerPathToReturn + ".DNS");
					else
						jClient.deleteObject(containerPathToReturn);

					treeModel.removeNodeFromParent(deleteNode);

					loop = false;
				}
				catch (JCException e) {
					if (e.getErrorCode() == -667)  {  // It is an orphan...
						isOrphan = true;
						continue;
					}
					else if (e.getErrorCode() == -672)  { // log in and retry
						// The login context is [Root] for a tree node, or otherwise the node's
						// fullDNContext; a refused login ends the loop.
						NWITreeListUtil nwUtil = new NWITreeListUtil(frame, DSInstallReference, false);
						if (nwUtil.LoginStd(null, tData.getTreeInfo(), treeName, null, 
								(tData.isTree() ? "[Root]" : (tData.orgInfo != null ? tData.orgInfo.fullDNContext : "")), jClient, true, true) == false)
							loop = false;
						continue;
					}
					else if (e.getErrorCode() == -629)  {
						// server says the entry is not a leaf
						new MessageBox(frame,
								mf.getMessage("NWIDSException.ErrorHeader"),
								mf.getMessage("NDSConfig.CantDeleteNonLeafException"), 
								3, 3);
						loop = false;
					}
					else {
						args = new String[2];
						args[0] = Integer.toString(e.getErrorCode());
						args[1] = e.getMethodName();
						new MessageBox(frame,
								mf.getMessage("NWIDSException.ErrorHeader"),
								mf.getMessage("NDSConfig.DeleteObjectException", args),  
								3, 3);
						loop = false;
					}
				}
			}
		}
		catch (JCException e) {
			// A -601 failure from setting the context removes the node from the tree without a
			// message; other codes are reported.
			if (e.getErrorCode() == -601)
				treeModel.removeNodeFromParent(deleteNode);
			else {
				args = new String[2];
				args[0] = Integer.toString(e.getErrorCode());
				args[1] = e.getMethodName();
				new MessageBox(frame, mf.getMessage("NWIDSException.ErrorHeader"),
						mf.getMessage("NDSConfig.DeleteObjectException", args),  
						3, 3); 
			}
		}
		// Afterwards the parent is selected and its context recomputed, whether or not the delete
		// succeeded.
		TreePath path = new TreePath(((DefaultMutableTreeNode)parentNode).getPath() );
		virtualNDSTree.scrollRowToVisible(virtualNDSTree.getLeadSelectionRow());
		virtualNDSTree.setSelectionPath(path);
		updateFDNNew(parentNode);
	}

	private void deleteVirtualNodeFromTree( NITreeNode deleteNode)
	{
		// NEW_TREE delete: only the model changes, and then the parent's context is shown.
		NITreeNode parentNode = 
			(NITreeNode)((DefaultMutableTreeNode)deleteNode).getParent();

		// Remove the node.
		treeModel.removeNodeFromParent(deleteNode);
		updateFDNNew(parentNode);
	}


	private void doAdd()
	{
		// The expansion listener is detached for the whole add, so the expandPath calls below do
		// not trigger a directory fetch in treeExpanded. Every return path re-attaches it.
		virtualNDSTree.removeTreeExpansionListener(this);

		NITreeNode selNode = (NITreeNode)virtualNDSTree.getLastSelectedPathComponent();
		NITreeData temp = getNodeData(selNode);

		System.out.println("!!!!btnAdd on: " + temp.getName());
		dbgShowTree("btnAdd");

		// In an existing tree, an unexpanded node's real children are loaded first, so the
		// duplicate-name check compares against what the directory holds.
		if( temp.getExpanded() == false )
		{
			if ((((DefaultMutableTreeNode)selNode).getChildCount() > 0) &&
					(mode != NEW_TREE) ) {

				currentTree = this.treeName;
				this.theCurrentNode = selNode;
				handleExpand();
			}
		}

		btnAdd.setEnabled(true);

		NITreeNode newNode = makeTreeNode("", null);
		NITreeData nodeData = getNodeData(newNode);

		// Collect new name, if the action was not canceled.
		NameDialog dialog = new NameDialog(newNode, selNode, null, frame, this, false, jClient);
		if( dialog.getCancel() )
		{
			temp.setSelected(true);
			updateButtons();
			this.repaint();
			virtualNDSTree.addTreeExpansionListener(this);
			return;
		}

		this.repaint();

		// See if there is already an object by the same name in the
		// current container. If so, show error msg and cancel
		if ( childExists(selNode, newNode)) {
			args = new String[2];
			args[0] = getNodeData(newNode).getName();
			args[1] = getNodeData(selNode).getName();
			new MessageBox(frame, mf.getMessage("NWIDSException.ErrorHeader"),
					mf.getMessage("NDSConfig.ContainerNameNotUnique", args), 
					3, 3);
			virtualNDSTree.addTreeExpansionListener(this);
			return;
		}

		// Before inserting under an existing-tree node, its placeholder child is removed. For an
		// unexpanded tree node, the context is also reset to [Root] of this tree.
		if ((mode == EXISTING_TREE) && (((DefaultMutableTreeNode)selNode).getChildCount() > 0)) {
			NITreeNode fakeNode = (NITreeNode) ((DefaultMutableTreeNode) selNode).getChildAt(0);
			NDSTreeConfigData fakeNodeData = getUserData(fakeNode);
			if (fakeNodeData.containerCode.get(0))
				treeModel.removeNodeFromParent( fakeNode );

			if ((temp.getExpanded() == false ) && (getUserData( selNode).isTree() )) {
				try {
					containerPathToReturn = "[Root]";  
					jClient.setContext(this.treeName, containerPathToReturn);
				}
				catch (JCException e) {
					String[] errArgs = new String[2];
					errArgs[0] = Integer.toString(e.getErrorCode());
					errArgs[1] = e.getMethodName();
					new MessageBox(frame,
							mf.getMessage("NWIDSException.ErrorHeader"),
							mf.getMessage("NDSConfig.ErrBuildingSubordList", errArgs),  
							3, 3);
				}
				currentSelectedTree = this.treeName;
			}
		}
		System.out.println("!!!!btnAdd adding: " + nodeData.getName());

		dbgShowTree("btnAdd1");

		// addTreeNodeInOrder may still replace a childless node whose name differs only in case,
		// because childExists rejected only exact matches.
		addTreeNodeInOrder(selNode, newNode);
		// Marking both nodes expanded stops treeExpanded from fetching them again later.
		nodeData.setExpanded(true);
		temp.setExpanded(true);
		nodeData.setSelected(true);
		theCurrentNode = selNode;

		treeScroll.invalidate();
		treeScroll.repaint();

		TreePath tPath = new TreePath(((DefaultMutableTreeNode)newNode).getPath() );
		virtualNDSTree.expandPath(tPath);
		virtualNDSTree.scrollPathToVisible(tPath );
		virtualNDSTree.scrollRowToVisible(virtualNDSTree.getLeadSelectionRow());
		// Selecting the new node fires valueChanged; updateFDNNew then shows the new node's
		// context.
		virtualNDSTree.setSelectionPath(tPath );

		updateFDNNew(newNode);

		virtualNDSTree.addTreeExpansionListener(this);

		System.out.println("!!!!btnAdd DONE");
		dbgShowTree("btnAdd2");
	}


	private void doCancel() {
		// dispose ends the modal setVisible in configure, which then sees dialogCanceled and
		// returns null.
		dialogCanceled = true;

		// Restore the context the dialog started with
		containerPathToReturn = this.initialContainerPath;
		dispose();
	}


	private void doDelete()
	{
		NITreeNode selNode = (NITreeNode)virtualNDSTree.getLastSelectedPathComponent();

		// Mode 2 is EXISTING_TREE, where the object is deleted in the directory; in other modes
		// only the virtual node is removed.
		if (mode == 2)
			deleteRealObject(selNode);
		else
			deleteVirtualNodeFromTree(selNode);
	}


	private void doEdit()
	{
		// Edits the selected node's name and reloads the whole model so renamed labels redraw. It
		// then re-expands and reselects the node while expansion events are muted.
		virtualNDSTree.removeTreeExpansionListener(this);

		NITreeNode selNode = (NITreeNode)virtualNDSTree.getLastSelectedPathComponent();
		getNodeData(selNode);

		editVirtualNode( );

		treeModel.reload(rootNode);
		treeScroll.invalidate();
		treeScroll.repaint();

		// expand the tree up to the selection 
		TreePath tPath = new TreePath( ((DefaultMutableTreeNode)selNode).getPath());
		virtualNDSTree.expandPath(tPath);
		virtualNDSTree.scrollPathToVisible(tPath );
		virtualNDSTree.scrollRowToVisible(virtualNDSTree.getLeadSelectionRow());
		virtualNDSTree.setSelectionPath(tPath );

		// Update targetFDN
		updateFDNNew(selNode);

		// and make sure the listener is alive
		virtualNDSTree.addTreeExpansionListener(this);
		treeScroll.invalidate();
		treeScroll.repaint();  
		repaint();
	}

	private void doLogin() {
		// Logs in to the current tree with the selected node's context: [Root] for a tree node or
		// a node without org info, and otherwise its fullDNContext.
		String fdnContext = "[Root]";
		NITreeNode selNode = (NITreeNode)virtualNDSTree.getLastSelectedPathComponent();
		getNodeData(selNode);
		NDSTreeConfigData userData = getUserData(selNode);

		if( userData.isTree() )
			fdnContext = "[Root]";
		else
			if( userData.orgInfo != null )
				fdnContext = userData.orgInfo.fullDNContext;

		NWITreeListUtil nwUtil = new NWITreeListUtil(frame, DSInstallReference,false);
		nwUtil.LoginStd(null, null, this.treeName, null , fdnContext, jClient, true, true);
	}  

	private void doNotListed()
	{
		// Asks for a tree address. When SpecifyTreeDialog.treeFound is set, the info becomes both
		// the current and the static selection and is passed to DSInstall. A tree already listed
		// under that name (ignoring case) is expanded in place; otherwise a new tree node is added
		// and opened at the current context.
		virtualNDSTree.removeTreeExpansionListener(this);

		SpecifyTreeDialog  spdlg = 
			new SpecifyTreeDialog (frame, 
					mf.getMessage("NDSInstall.SpecifyAddress"),
					"", jClient);

		if (SpecifyTreeDialog.treeFound) {
			selectedTreeInfo = spdlg.specifiedTreeInfo;
			this.treeInfoFinal = selectedTreeInfo;
			if( this.DSInstallReference != null )
			{
				this.DSInstallReference.setTreeInfo( selectedTreeInfo );
			}

			// Get the currentEntryName.
			String currentEntryName = spdlg.specifiedTreeInfo.name;

			NWIDSOrgList newOrgL = new NWIDSOrgList();

			// Get the tree count.
			int tCount = ((DefaultMutableTreeNode)rootNode).getChildCount();

			// Loop over the tree nodes, trees... and check names       
			for (int i=0; i<tCount ; i++)
			{
				NITreeNode tmp = 
					(NITreeNode)((DefaultMutableTreeNode)rootNode).getChildAt(i);
				NITreeData temp = getNodeData(tmp);

				// See if we have a matching tree.
				if (currentEntryName.equalsIgnoreCase(temp.getName()))
				{
					// The first child is removed only when it is the placeholder.
					if (((DefaultMutableTreeNode)tmp).getChildCount() > 0)
					{
						// Get the empty node.
						NITreeNode emptyNode = (NITreeNode)((DefaultMutableTreeNode)tmp).getChildAt(0);

						if (getUserData(emptyNode).containerCode.get(0))
							treeModel.removeNodeFromParent( emptyNode );
					}

					temp.setSelected(true);

					currentSelectedTree = currentEntryName;
					currentTree = currentEntryName;
					this.theCurrentNode = tmp;

					handleExpand();

					TreePath treePath = 
						new TreePath(((DefaultMutableTreeNode)theCurrentNode).getPath() );

					virtualNDSTree.setSelectionPath(treePath);

					// The expansion runs without the listener, so treeExpanded does not fetch the
					// children a second time.
					virtualNDSTree.removeTreeExpansionListener(this);

					virtualNDSTree.expandPath(treePath);

					virtualNDSTree.addTreeExpansionListener(this);

					virtualNDSTree.scrollRowToVisible(virtualNDSTree.getLeadSelectionRow());
					virtualNDSTree.addTreeExpansionListener(this);
					return;
				}
			}

			newOrgL.expanded = false;

			// Create a new container and store it's data.
			NITreeNode newTree = makeTreeNode(currentEntryName, new ImageIcon(getImage(100)));
			setUserData(newTree, new NDSTreeConfigData(
					treeInfoFinal, currentEntryName, newOrgL, 100, 1));

			// Add the new Container in order.
			addTreeNodeInOrder(rootNode, newTree );

			this.theCurrentNode = newTree;
			NITreeData temp = getNodeData(newTree);
			temp.setSelected(true);

			currentSelectedTree = currentEntryName;
			currentTree = currentEntryName;
			this.theCurrentNode = newTree;
			boolean loop = true;
			// The body runs once. Real children end it; a lone placeholder or no child at all
			// leads to a login prompt and, if the login is accepted, another expansion.
			while (loop) {
				if( containerPathToReturn.length() > 0 ) {
					buildExistingContextPath(currentEntryName, this.theCurrentNode, containerPathToReturn);
				}
				else {
					buildExistingContextPath(currentEntryName, this.theCurrentNode, "[Root]");
				}

				if (((DefaultMutableTreeNode)theCurrentNode).getChildCount() == 1) {
					NITreeNode firstNode =
						(NITreeNode) ((DefaultMutableTreeNode)theCurrentNode).getChildAt(0);
					if (( getUserData(firstNode) ).containerCode.get(0) == false) {
						loop = false;
						continue;
					}
				}
				else if ( ((DefaultMutableTreeNode)theCurrentNode).getChildCount() > 1) {
					loop = false;
					continue;
				}
				// only a placeholder came back: kick off the login dialog 
				NWITreeListUtil nwUtil = new NWITreeListUtil(frame, DSInstallReference, false);
				if (nwUtil.LoginStd(null, null,  currentEntryName, null, null, jClient, 
						false, true)  == true) {
					currentSelectedTree = currentEntryName;
					handleExpand();
				}
				loop = false;
			}
			virtualNDSTree.setSelectionPath( new TreePath(((DefaultMutableTreeNode)theCurrentNode).getPath() ) );
			virtualNDSTree.removeTreeExpansionListener(this);
			virtualNDSTree.expandPath( new TreePath(((DefaultMutableTreeNode)theCurrentNode).getPath() ));
			virtualNDSTree.addTreeExpansionListener(this);

			temp.setExpanded(true);
			virtualNDSTree.scrollRowToVisible(virtualNDSTree.getLeadSelectionRow());
		}
		else {
			// When no tree was found, currentTree is cleared.
			currentTree = null;
		}

		virtualNDSTree.addTreeExpansionListener(this);
	}


	/**
	 * Handle the OK button operation.
	 */
	private void doOkay()
	{
		// The displayed label is the result, so whatever updateFDNNew wrote there is what
		// configure returns.
		containerPathToReturn = tfTargetContext.getText();

		if (!showUsers) {
			NWITreeListUtil nwUtil = new NWITreeListUtil(frame);
			// Outside user mode, a non-empty path is checked; a true result from
			// validateContainerPath keeps the dialog open.
			if( containerPathToReturn.length() > 0 )
				if (nwUtil.validateContainerPath(containerPathToReturn, false, true))
					return;
		}
		dispose();
	}


	/**
	 * Handle the Refresh button operation.
	 */
	private void doRefresh()
	{
		// Refresh is disabled during the rebuild so a second click cannot start another one. In
		// tree-list mode, currentTree is then cleared so the next expansion picks its tree afresh.
		btnRefresh.setEnabled(false);
		setupTree();
		btnRefresh.setEnabled(true);
		if( startWithTrees )
			currentTree = null;
	}


	/**
	 * Edit the selected virtual node.
	 */
	private void editVirtualNode( )
	{
		// Opens NameDialog in edit mode for the selected node, with its parent and first child,
		// then updates the context display for both parent and node.
		NITreeNode selNode  = (NITreeNode)virtualNDSTree.getLastSelectedPathComponent();

		NITreeNode kid;

		// if there is a kid, pass it in
		if (((DefaultMutableTreeNode)selNode).getChildCount() > 0) 
			kid = (NITreeNode) ((DefaultMutableTreeNode)selNode).getChildAt(0);
		else
			kid = null;

		NameDialog dialog = new NameDialog(selNode, ((NITreeNode)((DefaultMutableTreeNode)selNode).getParent()), kid, frame, this, true, jClient);  

		updateFDNNew( (NITreeNode) ((DefaultMutableTreeNode)selNode).getParent());
		updateFDNNew(selNode);

		// A cancelled edit skips the subtree refresh and the button update.
		if( dialog.getCancel() )
			return;

		// need to refresh subtree contexts if the node was renamed
		if ( ((DefaultMutableTreeNode)selNode).getChildCount() > 0)
			refreshSubTree(selNode);

		updateButtons(); 
	}


	/**
	 * Return the index where the child node should be inserted in parent so that it
	 * will be in lexigraphical order based on the names of the nodes.
	 *
	 * @param parent Parent node of nodes to sort.
	 * @param child Child node to add but lacks order in the list.
	 *
	 * @return Index in parent where the child should be inserted.
	 */
	private int findOrderIndex( NITreeNode parent, 
			NITreeNode child )
	{
		// Example: with children B and D and a child named C, B is not after C and D is not before
		// C; at i=0 B<C and D>C, so 1 is returned.
		NITreeData temp;
		String childName = getNodeData( child ).getName();
		int nChildren = ((DefaultMutableTreeNode)parent).getChildCount();

		// If no nodes then return zero.
		if (nChildren == 0)
			return 0;

		// Get the first child's node data.
		temp = getNodeData((NITreeNode)((DefaultMutableTreeNode)parent).getFirstChild() );

		// With only one child, go after it if it is smaller.
		if( nChildren == 1 )
		{
			if( temp.getName().compareTo( childName ) < 0 )
				return 1;
			// A tie goes before the only child.
			return 0;
		}

		// If the first node is greater than the child then return zero.
		if( temp.getName().compareTo( childName ) > 0 )
			return 0;

		// Get the last child's node data.
		temp = getNodeData((NITreeNode)((DefaultMutableTreeNode)parent).getLastChild() );

		// If the last node is less than the child then return nChildren.
		if( temp.getName().compareTo( childName ) < 0 )
			return nChildren;

		// Loop over the children to find the insertion location for the child.
		for (int i=0 ; i<nChildren-1 ; i++)
		{
			// Get the node data from the current node.
			temp = getNodeData( (NITreeNode)((DefaultMutableTreeNode)parent).getChildAt(i) );

			// Compare to the child, if the node is smaller then compare the
			// next node, if that is bigger then return the current node's index.
			if( temp.getName().compareTo( childName ) < 0 &&
					getNodeData((NITreeNode)((DefaultMutableTreeNode)parent).getChildAt(i+1)).
					getName().compareTo( childName ) > 0 )
				return i+1;
		}

		return 0;
	}


	/**
	 * Returns the address part of the tree info.
	 */
	private String getAddressString( NWIDSTreeInfo ti )
	{
		// Builds a ServerEntry from the info's address and protocol and returns the third
		// whitespace-separated token of its string form, after the name and protocol tokens.
		ServerEntry se = new ServerEntry();
		se.address = ti.address;
		se.protocol = ti.protocol;

		StringTokenizer st = new StringTokenizer(se.toString());

		st.nextToken(); // name - ignored
		st.nextToken(); // protocol - ignored
		return st.nextToken(); // address
	}

	/**
	 * Queries each object type that can sit below the node and inserts the results under it.
	 * Returns false only for a null node or for a tree node that ends up with no children.
	 */
	final boolean getAndAddSubordinates(String treeName, NITreeNode node)  throws JCException
	{
		if (node == null)
			return false;

		NDSTreeConfigData data = getUserData(node);
		NITreeData tData = getNodeData( node );
		System.out.println("expanding " + node);

		// Object types queried below each container; users are only listed when browsing for users
		int []entryType = {202, 201, 203, 105, 103, 104, 101, 106};

		System.out.println("treeInfoFinal = " + treeInfoFinal);

		// No reconnect is needed when a connection exists and the node carries either no tree info
		// or the same info. Tree nodes always reconnect and list from [Root].
		boolean connectNeeded;
		if ((treeInfoFinal != null) && ((data == null) || (data.getTreeInfo() == null) || data.getTreeInfo().equals(treeInfoFinal)))
			connectNeeded = false;
		else
			connectNeeded = true;

		String selectedTop;
		int cType;
		if (data.isTree() ) {
			selectedTop = "[Root]";
			cType = 100;
			currentTree = tData.getName();
			connectNeeded = true;
		}
		else {
			selectedTop = data.orgInfo.fullDNContext;
			cType = data.schType;
		}

		System.out.println("connectNeeded = " + connectNeeded);

		if (connectNeeded) {
			// A matching address from SpecifyTreeDialog is used directly; otherwise any replica of
			// currentTree is resolved and its address taken.
			if ((selectedTreeInfo != null) && (selectedTreeInfo.name.compareTo(currentTree) == 0))
				this.treeInfoFinal = selectedTreeInfo;
			else {
				jClient.resolveAnyReplica(currentTree);
				this.treeInfoFinal = jClient.getConnectedAddress();
			}
			try {
				jClient.connectTo( treeInfoFinal );
				this.treeInfoFinal = jClient.getConnectedAddress();
				jClient.setContext(selectedTop);
			}
			catch  (JCException e) {
				e.printStackTrace();
				throw (e);
			}
			catch  (JCEntryInfoEmptyFieldException ef) {
				ef.printStackTrace();
			}
		}

		// A leading dot is stripped before the context is used in listings and concatenation.
		if (selectedTop.startsWith("."))
			selectedTop = selectedTop.substring(1);

		// Index 0 of entryType is type 202, the type shown with the user image, so user objects
		// are listed only when showUsers is set.
		for (int i = (showUsers ? 0 : 1); i < 8; i++) {
			int childType = entryType[i];
			Vector nodeList = getSubList(treeName, selectedTop, cType, childType);
			if (nodeList != null) {
				try {
					Enumeration elements = nodeList.elements();
					while (elements.hasMoreElements()) {
						NWIDSOrgList orgInfo = (NWIDSOrgList)elements.nextElement();
						orgInfo.expanded = false;
						if( NDSSchemaUtil.isValidContainer( childType ) ) {
							// Containers already present under the exact same name are not added
							// again, so an expansion after a login does not duplicate nodes.
							if (returnNodeIndex( node, orgInfo.objectName) == -1 ) {
								NITreeNode nNode = makeTreeNode(orgInfo.objectName, new ImageIcon(getImage(childType)));
								// For type 103, the context is set to the S= name under the parent
								// and then back again; when both calls succeed, the type stored
								// becomes 102.
								if ( childType == 103) {
									try {
										jClient.setContext("S=" + orgInfo.objectName + "." + selectedTop);
										jClient.setContext(treeName, selectedTop);

										childType = 102;
									}
									catch  (JCException e1) {
										System.out.println("line 1663 exception");
									}
								}
								setUserData(nNode, new NDSTreeConfigData(
										treeInfoFinal, data.parentTree, orgInfo, childType, 1 ));
								addTreeNodeInOrder(node, nNode);

								// look for any possible child to decide on the expand handle
								boolean hasKids = false;
								// Probes each child type until one returns a list, which costs up
								// to eight directory queries per new container. A hit adds an
								// "empty" placeholder so the node shows an expand handle.
								for (int j = (showUsers ? 0 : 1); (j < 8) && !hasKids; j++ ) {
									int kidType = entryType[j];
									try { 
										if (( getSubList(treeName, orgInfo.fullDNContext, childType, kidType)) != null) {
											hasKids = true;
										}
									}
									catch (Exception e2) {
										e2.printStackTrace();
									}
								}
								if (hasKids) {
									NITreeNode tmp = makeTreeNode("empty", null);

									// Tag it to the parent (current node)
									addTreeNode(nNode, tmp);
									setUserData(tmp, new NDSTreeConfigData(treeInfoFinal, 0, 0, -1));
								}
							}
							continue;
						}
						// Leaf entries get their full context built here as prefix=name joined to
						// the parent context, since nothing is fetched for them later.
						orgInfo.fullDNContext = NWITreeListUtil.dnConcat(NDSSchemaUtil.getPfx(childType) + "=" + orgInfo.objectName, selectedTop);
						NITreeNode nNode = makeTreeNode(orgInfo.objectName, new ImageIcon(getImage(childType)));
						setUserData(nNode, new NDSTreeConfigData(treeInfoFinal, data.parentTree, orgInfo, childType, 1));

						// leaves get no expand handle
						addTreeNodeInOrder( node, nNode);
					}
				}
				catch (NullPointerException ne) {
				}
			}
		}

		// A tree node with no children makes handleExpand ask for a login.
		if (cType == 100 && ((DefaultMutableTreeNode)node).getChildCount() == 0) {
			return false;
		}
		treeScroll.invalidate();
		treeScroll.repaint();
		return true;
	}

	/**
	 * Get an image that represents the passed in object
	 */
	private Image getImage(int objectType) {
		// Shorthand for an object icon: containerType 4 with the given schema type.
		return getImage(4, objectType);
	}

	/**
	 * Get an image. The image may just represent a object or an attribute of an object. The value
	 * of the containerType parm will tell which it is.
	 */
	private Image getImage(int containerType, int objectType) {

		String key = null;

		// The cache is checked before the message file is consulted, so each class name's image is
		// normally loaded from the zip only once per process.
		String lookupKey = NDSTreeConfigData.getClassName(containerType, objectType).toLowerCase();

		Image result = (Image)imageTable.get(lookupKey);
		if (result != null)
			return result;

		// containerType 1 is the Trees root. Any containerType other than 1 or 4, and any unlisted
		// schema type, leaves key null and falls back to the organizational unit image.
		if (containerType == 1) {
			key = mf.getMessage("NDSConfig.TreesImg");
		}
		else if (containerType == 4) {
			switch (objectType) {
				case 100:
					key = mf.getMessage("NDSConfig.TreeImg");
					break;

				case 101:
					key = mf.getMessage("NDSConfig.CountryImg");
					break;

				case 102:
				case 103:
					key = mf.getMessage("NDSConfig.LocaleImg");
					break;

				case 104:
					key = mf.getMessage("NDSConfig.OrganizationImg");
					break;

				case 105:
					key = mf.getMessage("NDSConfig.OrganizationalUnitImg");
					break;

				case 106:
					key = mf.getMessage("NDSConfig.CloudImg");
					break;

				case 201:
					key = mf.getMessage("NDSConfig.ServerImg");
					break;

				case 202:
					key = mf.getMessage("NDSConfig.UserImg");
					break;

				case 203:
					key = mf.getMessage("NDSConfig.ComputerImg");
					break;

				default:
					break;
			}
		}

		if (key != null) { 
			result = zip.getImage(key); 
			imageTable.put(lookupKey, result);
			// give the image loader a chance to finish
			try {
				Thread.sleep(110);
			}
			catch (Exception e) {
			}
			return result;
		}
		else {
			// return the organizational unit cause that is what you inherit
			lookupKey = NDSTreeConfigData.getClassName(4, 105).toLowerCase();
			// Unknown types share the organizational unit entry in the cache.
			result = (Image) imageTable.get(lookupKey);
			if (result != null)
				return result;
			result = zip.getImage(mf.getMessage("NDSConfig.OrganizationalUnitImg"));
			imageTable.put(lookupKey, result);
			// give the image loader a chance to finish
			try {
				Thread.sleep(110);
			}
			catch (Exception e) {
			}
			return result;
		}
	}

	protected Image getImage(NDSTreeConfigData ndsData) {
		return getImage( ndsData.containerType, ndsData.schType);
	}

	/**
	 * Get the NITreeData from this node.
	 *
	 * @param node Node to get the data for.
	 * 
	 * @return NITreeData from node.
	 */
	private NITreeData getNodeData(NITreeNode node)
	{
		// Every node's user object is an NITreeData holding the display name, the icon and the
		// expand and select flags.
		return (NITreeData)((DefaultMutableTreeNode)node).getUserObject();
	}

	private String getProtocolString( NWIDSTreeInfo ti )
	{
		ServerEntry se = new ServerEntry();
		se.protocol = ti.protocol;

		String protocolString = null;
		// 6 and 17 are the IP protocol numbers for TCP and UDP, and 1000 maps to IPX here. Any
		// other value returns null, which leaves retParms[4] null.
		switch (se.protocol) {
			case (6) :  {
				protocolString = new String ("TCP");
				break;
			}
			case (17) : {
				protocolString = new String ("UDP");
				break;
			}
			case (1000) : {
				protocolString = new String ("IPX");
				break;
			}
			default: {
			}
		}
		return protocolString;
	}

	private Vector getSubList(String tree, String context, int cType1, int cType2)
	{
		// Lists objects of type cType2 under the context in the tree, but only when NDSSchemaUtil
		// allows cType2 inside cType1. Returns null for a disallowed pairing, an empty result or a
		// directory error, so callers test only for null. Each call moves jClient's context.
		Vector list = null;
		try {
			if (NDSSchemaUtil.isValidContainment( cType1, cType2 ) == true)
			{
				jClient.setContext(tree, context);
				list =  jClient.getSubordinateList(cType2 );
				if (list != null && list.isEmpty())
					list = null;
			}
		}
		catch  (JCException e) {
			e.printStackTrace();
		}
		catch (JCEntryInfoEmptyFieldException e) {
		} 
		return list;
	}

	/**
	 * Get the NDSTreeConfigData from the given node.
	 * 
	 * @return NDSTreeConfigData or null if unavailable.
	 */
	private NDSTreeConfigData getUserData( NITreeNode node )
	{
		// The directory data sits one level deeper, as the user object of the node's NITreeData.
		return (NDSTreeConfigData)getNodeData(node).getUserObject();
	}


	/**
	 * Loads theCurrentNode's subordinates from currentTree behind a wait box. Returns true after a
	 * load, and false after an error or after a tree address was chosen. When the load finds
	 * nothing, it asks for a login and, if the login is accepted, recurses to load again.
	 */
	private boolean handleExpand() {
		// Loads the subordinates of theCurrentNode while a wait box is shown.
		class MyPleaseWait extends PleaseWaitAction {
			public void action() throws Exception {
				subordinatesFound = getAndAddSubordinates(currentTree, theCurrentNode);
			}
		}

		boolean loop = true;
		dbgShowTree("handleExpand1");
		// The listener is removed so the expandPath calls do not re-enter treeExpanded; the
		// finally block adds it back.
		virtualNDSTree.removeTreeExpansionListener(this);
		virtualNDSTree.expandPath(new TreePath(((DefaultMutableTreeNode)theCurrentNode).getPath()));

		getUserData(theCurrentNode);
		while (loop) {
			try {
				MyPleaseWait mpw = new MyPleaseWait();
				mpw.display(mf.getMessage("NDSLoginUI.GetSubords"));
				// getAndAddSubordinates reports false for an empty tree node, which is taken as a
				// sign that a login is needed.
				if (subordinatesFound == false)  {
					NWITreeListUtil nwUtil = new NWITreeListUtil(frame, DSInstallReference, false);
					if (nwUtil.LoginStd(null, treeInfoFinal, this.treeName, null, null, jClient, false, true)) {
						currentSelectedTree = treeName;
						handleExpand();
					}
				}

				dbgShowTree("handleExpand3");
				return true;
			}
			catch (java.lang.InterruptedException e)  {
				e.printStackTrace();
				return false;
			}
			catch (java.lang.RuntimeException e)  {
				e.printStackTrace();
				throw e;
			}
			catch (JCException e) {
				String[] args = new String[2];
				e.printStackTrace();
				int errCode = e.getErrorCode();

				// For these four codes, the user is told the tree was not found and can enter an
				// address. A found tree or Cancel ends with false; any other outcome loops and
				// loads again.
				if ((errCode == -626) || (errCode == -625) ||
						(errCode == -634) || (errCode == -632)) {
					// tree not reachable: let the user give its address
					String[] treeArgs = new String[1];
					treeArgs[0] = currentTree;
					mb = new MessageBox(frame, mf.getMessage("NWIDSException.ErrorHeader"),
							mf.getMessage("NDSInstall.CouldntFindTree", treeArgs), 
							3, 3);

					SpecifyTreeDialog  spdlg = new SpecifyTreeDialog (frame, 
							mf.getMessage("NDSInstall.SpecifyAddress"),"", false,jClient, currentTree);
					if( SpecifyTreeDialog.treeFound )
					{
						selectedTreeInfo = spdlg.specifiedTreeInfo;
						if( this.DSInstallReference != null )
							this.DSInstallReference.setTreeInfo( selectedTreeInfo );
						currentSelectedTree = spdlg.specifiedTreeInfo.name;
						currentTree = currentSelectedTree;
						return false;
					}
					if (spdlg.canceled)
						return false;
					continue;
				}

				args[0] = Integer.toString(e.getErrorCode());
				args[1] = e.getMethodName();
				new MessageBox(frame,
						mf.getMessage("NWIDSException.ErrorHeader"),
						mf.getMessage("NDSConfig.ErrBuildingSubordList", args), 
						3, 3);
				return false;
			}
			catch (JCEntryInfoEmptyFieldException e1) {
				return false;
			}
			catch (Exception e3) {
				e3.printStackTrace();
				return false;
			}
			finally {
				// Expands again after loading so the newly inserted children are shown.
				virtualNDSTree.expandPath(new TreePath(((DefaultMutableTreeNode)theCurrentNode).getPath()));
				virtualNDSTree.addTreeExpansionListener(this);
			}
		}
		dbgShowTree("handleExpand2");
		return true;
	}

	/**
	 * Initialize iVars.
	 */
	private void init()
	{
		// Shared setup that every constructor runs after setting its flags. It loads the ds
		// message file, the font and the image source, and picks the title, instruction and label
		// texts for user-browsing or context mode.
		currentTree = this.treeName;
		displayLocale   = new InstallLocale();
		font = new ToolKit().getFont();
		mf              = new PropertiesMsgFile(displayLocale, "ds", null);
		zip = new ZipImage();

		if (showUsers) {
			args = new String[1];
			// The user-browsing instructions quote the starting context when one was given.
			if (initialContainerPath != null && initialContainerPath.length() >= 1) {
				args[0] =  initialContainerPath;
				instructions    = new JLabel(mf.getMessage("NDSConfig.BrowseUsersInstructions", args));
			} else {
				instructions    = new JLabel(mf.getMessage("NDSConfig.BrowseUsersInstructionsNoCont") );
			}

			setTitle(mf.getMessage("NDSConfig.UserBrowser"));
			lbTargetContext.setText(mf.getMessage("NDSConfig.SelectedContextAndUser"));
		}
		else {
			setTitle(mf.getMessage("NDSConfig.DialogName"));
			instructions    = new JLabel(mf.getMessage("NDSConfig.Instructions"));
			lbTargetContext.setText(mf.getMessage("NDSConfig.TargetContext"));
		}
		strType =  mf.getMessage("NDSConfig.ContainerType") + " ";

		lbTargetContext.setFont(font);

		lbContainerType.setText(strType + mf.getMessage("NDSConfig.Tree")); 
		lbContainerType.setFont(font);
		instructions.setFont(font);
	}


	/** 
	 * Adds data to a new node.
	 */
	private NITreeNode makeTreeNode( String name, ImageIcon icon ) {
		// The icon may be null, as it is for added nodes and for placeholders made during
		// expansion.
		return new NITreeNode( new NITreeData( name, icon ) );
	}

	public void mouseClicked( MouseEvent e ) {
		if (e.getSource() == virtualNDSTree) {
			// A right click on a node that is neither a tree nor has containerCode bit 1 set opens
			// the edit dialog.
			if ((e.getModifiers() & InputEvent.BUTTON3_MASK) != 0) {
				NITreeNode node = 
					(NITreeNode)(virtualNDSTree.getLastSelectedPathComponent());
				NDSTreeConfigData data = getUserData(node);

				if (data.isTree())
					return;
				if (data.containerCode.get(1))
					return;

				editVirtualNode();
			}
		}
	}

	public void mouseEntered( MouseEvent e ) { }


	public void mouseExited( MouseEvent e ) {}


	public void mousePressed( MouseEvent e ) {}


	public void mouseReleased( MouseEvent e ) {}


	private void myDbg(String method, String comment) {
		// Prints both the instance tree info and the static tree info through NWITreeListUtil;
		// this needs a Driver instance with a current frame.
		myDbg(method, comment +  " (treeInfoFinal)", this.treeInfoFinal);
		myDbg(method, comment +  " (selectedTreeInfo)", selectedTreeInfo); 
	}

	private void myDbg(String method, String comment, NWIDSTreeInfo ti) {
		NWITreeListUtil nwUtil = new NWITreeListUtil(Driver.getInstance().getPM().getCurrentFrame());
		nwUtil.myShowTreeInfo("NDSTreeConfigurator", method, comment, ti);
	}

	/**
	 * After a rename, recomputes fullDNContext for every descendant from the parent's context,
	 * recursing into containers. Example: parent "OU=Sales.O=Main" and child "East" with prefix OU
	 * gives dnConcat("OU=East", "OU=Sales.O=Main").
	 */
	private void refreshSubTree( NITreeNode nNode )
	{
		NDSTreeConfigData nData;
		int cnt = ((DefaultMutableTreeNode)nNode).getChildCount();

		if (cnt <= 0)
			return;

		// Get the fullDNContext of the parent node.
		String selectedTop = getUserData(nNode).orgInfo.fullDNContext;

		for (int i=0 ; i<cnt ; i++)
		{
			NITreeNode kid = (NITreeNode)((DefaultMutableTreeNode)nNode).getChildAt(i);
			nData = getUserData(kid);

			if (nData.containerType == 4)
			{
				String kidName = NDSSchemaUtil.getPfx(nData.schType) + "=" + getNodeData(kid).getName();
				nData.orgInfo.fullDNContext = NWITreeListUtil.dnConcat(kidName, selectedTop);

				if (NDSSchemaUtil.isValidContainer(nData.schType))
					refreshSubTree(kid);
			}
		}
	}


	/**
	 * Returns the index of the node that matches the passed in name.
	 * Returns -1 if not found.
	 *
	 * @param - parent node
	 * @param - name of child node to return index to
	 *
	 * @returns - index of match, -1 if not found
	 */
	private int returnNodeIndex( NITreeNode parent,
			String	   name )
	{
		// Exact, case-sensitive name match; the first match wins.
		int kids = ((DefaultMutableTreeNode)parent).getChildCount();
		for ( int i = 0; i < kids; i++ ) {
			NITreeNode ch = (NITreeNode)((DefaultMutableTreeNode)parent).getChildAt(i);
			String nodeName = getNodeData( ch ).getName();

			if ( nodeName.equals(name) ) {
				return i;
			}
		}

		return -1;
	}


	/**
	 * Set lbContainerType label based on the type of container the user is
	 * positioned over.
	 */
	private void setContainerTypeLabel(int containerType, int schType)
	{
		// Maps the container and schema type to a message key. Leaf types such as 201 and 202, and
		// any unknown type, blank the label.
		String menuType = null;
		switch (containerType)
		{
			case 1:
				menuType = "NDSConfig.Root";
				break;

			case 4:
				switch (schType)
				{
					case 100:
						menuType = "NDSConfig.Tree";
						break;

					case 101:
						menuType = "NDSConfig.Country";
						break;

					case 102:
					case 103:
						menuType = "NDSConfig.Locale";
						break;

					case 104:
						menuType = "NDSConfig.Organization";
						break;

					case 105:
						menuType = "NDSConfig.OrganizationalUnit";
						break;

					case 106:
						menuType = "NDSConfig.Domain";
						break;

					default:
						break;
				}
				break;

			default:
				break;
		}

		if (menuType == null)
			lbContainerType.setText("");
		else
			lbContainerType.setText(strType + mf.getMessage(menuType));
	}


	/**
	 * Set lbContainerType based on class.
	 */
	private void setContainerTypeLabel(NDSTreeConfigData ndsData)
	{
		setContainerTypeLabel(ndsData.containerType, ndsData.schType);
	}


	/**
	 * Set the user data object on the passed in node.
	 *
	 * @param node Node that data will be set on..
	 * @param data Object to set on the passed in node.
	 */
	private void setUserData( NITreeNode node, Object data )
	{
		((NITreeData)((DefaultMutableTreeNode)node).getUserObject()).setUserObject(data);
	}


	/**
	 * Set the visibility of the dialog.
	 */
	public void setVisible( boolean visible ) {
		// Centres the dialog on the screen before showing it; because the dialog is modal, the
		// super call blocks until dispose.
		if (visible) {
			Rectangle dialogBounds = getBounds();

			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

			// Example: a 400x400 dialog on a 1280x1024 screen is placed at 440, 312.
			setLocation((screenSize.width - dialogBounds.width) / 2,
					(screenSize.height - dialogBounds.height) / 2);
		}

		super.setVisible(visible);
	}

	/**
	 * Creates initial tree.
	 */
	private void setupTree()	{
		// Rebuilds the whole tree for the current mode and selects theCurrentNode; it runs at
		// start, on Refresh and when the root is expanded. Buttons are disabled first, and
		// updateButtons re-enables whichever fit the selection.
		NWIDSOrgList nwInfo = null;
		new NWIDSTreeInfo();
		virtualNDSTree.removeAll();

		btnAdd.setEnabled( false );
		btnDelete.setEnabled( false );
		btnEdit.setEnabled( false );
		btnLogin.setEnabled( false );

		// NEW_TREE: the root is the tree name, and the starting context is created as virtual
		// nodes.
		if (mode == NEW_TREE) {
			nwInfo = new NWIDSOrgList();
			nwInfo.fullDNContext = "";
			rootNode = makeTreeNode(treeName, new ImageIcon(getImage(100)));
			setUserData(rootNode, new NDSTreeConfigData(treeInfoFinal, treeName, nwInfo, 100, 1));
			theCurrentNode = rootNode;
			treeModel = new DefaultTreeModel(rootNode);
			virtualNDSTree.setModel(treeModel);

			if (containerPathToReturn.length() > 0) 
				buildNewContextPath(treeName, rootNode, containerPathToReturn);

			btnAdd.setEnabled( true );
		}

		else if (mode == EXISTING_TREE) {
			// Existing tree: the root is the tree itself, and the saved context, or [Root], is
			// opened from the directory.
			if (!startWithTrees) {
				nwInfo = new NWIDSOrgList();
				nwInfo.expanded = false;
				nwInfo.fullDNContext = treeName;
				rootNode = makeTreeNode(treeName, new ImageIcon(getImage(100)));
				setUserData(rootNode, new NDSTreeConfigData(treeInfoFinal, treeName, nwInfo, 100, 1));
				treeModel = new DefaultTreeModel(rootNode);
				virtualNDSTree.setModel(treeModel);

				boolean loop = true;
				while (loop) {
					theCurrentNode = rootNode;

					// If the user is logged in then populate the paths.
					if( containerPathToReturn.length() > 0) {
						buildExistingContextPath(treeName, rootNode, containerPathToReturn);
					}
					else {
						buildExistingContextPath(treeName, rootNode, "[Root]");
					}

					// One real child, or several children, means the listing worked; no child or
					// only a placeholder leads to a login and a second expansion.
					if (((DefaultMutableTreeNode)rootNode).getChildCount() == 1) {
						NITreeNode firstNode =
							(NITreeNode) ((DefaultMutableTreeNode)rootNode).getChildAt(0);
						if (( getUserData(firstNode) ).containerCode.get(0) == false) {
							loop = false;
							continue;
						}
					}
					else if ( ((DefaultMutableTreeNode)rootNode).getChildCount() > 1) {
						loop = false;
						continue;
					}
					// only a placeholder came back: log in and expand again
					NWITreeListUtil nwUtil = new NWITreeListUtil(frame, DSInstallReference, false);
					if (nwUtil.LoginStd(null, null,  treeName, null, null, jClient, false, true) == true) {
						currentSelectedTree = treeName;
						handleExpand();
					}
					loop = false;
				}
			}
			else {
				// First time to come in here.
				addNDSTreesToTree();
				// Tree-list mode shows the Root label, because the Trees node is selected.
				setContainerTypeLabel(1, 0);
			}
		}

		// Select the current node in the tree.
		if (theCurrentNode != null) { 
			// theCurrentNode is the deepest container opened, or null in tree-list mode.
			TreePath selectedPath = new TreePath(((DefaultMutableTreeNode)theCurrentNode).getPath());
			virtualNDSTree.scrollRowToVisible(virtualNDSTree.getLeadSelectionRow());
			virtualNDSTree.setSelectionPath(selectedPath);
		}
		treeScroll.invalidate();
		treeScroll.repaint();
		updateButtons();
	}

	public void treeCollapsed(TreeExpansionEvent te)
	{
		TreePath tp = te.getPath();
		if (tp == null)
			return;

		NITreeNode node = (NITreeNode)tp.getLastPathComponent();

		NITreeData nodeData = getNodeData(node);

		System.out.println("!!!!treeCollapsed: " + nodeData.getName() );
		dbgShowTree("treeCollapsed");

		// Only records the collapse. The loaded children stay, so opening the node again fetches
		// nothing.
		nodeData.setCollapsed(true);
		updateButtons();

		System.out.println("!!!!treeCollapsed DONE");
		dbgShowTree("treeCollapsed");
	}

	/**
	 * Loads children when the user opens a node in EXISTING_TREE mode; in NEW_TREE mode it only
	 * repaints.
	 */
	public void treeExpanded(TreeExpansionEvent te)
	{
		TreePath tp = te.getPath();
		if (tp == null)
			return;

		NITreeNode node = (NITreeNode)tp.getLastPathComponent();
		if (node == null)
			return;

		NITreeData nodeData = getNodeData(node);
		NDSTreeConfigData ndsData = getUserData(node);

		if (ndsData == null)
			return;
		if (te.getSource() != virtualNDSTree) 
			return;

		System.out.println("!!!!treeExpanded: " + nodeData.getName() + " [expanded=" + nodeData.getExpanded() + "]");
		dbgShowTree("treeExpanded");

		// Nodes already marked expanded were loaded before and are simply shown.
		if( nodeData.getExpanded() )
			return;

		if( (mode == EXISTING_TREE) ) {		// NDS tree browser
			// must remove the loading kid if it is the first child                      
			if (((DefaultMutableTreeNode)node).getChildCount() > 0) {
				NITreeNode fakeNode =
					(NITreeNode) ((DefaultMutableTreeNode)node).getChildAt(0);
				if (getUserData( fakeNode).containerCode.get(0))
					treeModel.removeNodeFromParent(fakeNode);
			}

			// Because the node is unexpanded here, the test holds for any tree node and for any
			// node of a tree other than currentSelectedTree. Except on the Trees root
			// (containerType 1), the node's children are cleared and treeInfoFinal is nulled so
			// getAndAddSubordinates reconnects.
			if (((nodeData.getExpanded() == false ) && ndsData.isTree() )
					|| (currentSelectedTree.compareTo( ndsData.parentTree) != 0))   {
				if( ndsData.containerType != 1 ) { 
					this.treeName = ndsData.parentTree;
					currentSelectedTree = this.treeName;
					currentTree = treeName;
					this.treeInfoFinal = null; // invalidate, a new connection is needed

					((DefaultMutableTreeNode)node).removeAllChildren();
					treeModel.reload(node);
					nodeData.setCollapsed(true);
					NITreeData nd = getNodeData(node);
					nd.setExpanded(false);
				}
			}

			// Opening the root rebuilds the whole tree through setupTree.
			if (node == rootNode) {
				setupTree();
				return;
			}
			this.theCurrentNode = node;
			this.treeName = ndsData.parentTree;
			currentSelectedTree = this.treeName;
			currentTree = this.treeName;
			// A null treeInfoFinal forces connectNeeded in getAndAddSubordinates.
			this.treeInfoFinal = null;
			handleExpand();
			NITreeData nd = getNodeData(node);
			nd.setExpanded(true);
			updateFDNNew(node);
		}

		treeScroll.invalidate();
		treeScroll.repaint();
		System.out.println("!!!!treeExpanded DONE");
		dbgShowTree("treeExpanded");
	}

	private void updateButtons()
	{
		// Buttons are enabled only for directory objects (containerType 4). In NEW_TREE, Add is
		// always enabled, Edit for non-tree nodes, and Delete for childless non-tree nodes. In
		// EXISTING_TREE, Login is always enabled, and Add, plus Delete for childless non-tree
		// nodes, only on container types.
		if (!showButtons)
			return;

		// Modify button states.
		btnAdd.setEnabled(false);
		btnEdit.setEnabled(false);
		btnLogin.setEnabled(false);
		btnDelete.setEnabled(false);

		NITreeNode selNode = (NITreeNode)virtualNDSTree.getLastSelectedPathComponent();

		if (selNode == null)
			return;

		NDSTreeConfigData data = getUserData(selNode);

		if (data.containerType != 4) {
			return;
		}
		if (mode == NEW_TREE) {
			btnAdd.setEnabled(true);
			if (!data.isTree()) {
				btnEdit.setEnabled(true);
				if (((DefaultMutableTreeNode)selNode).getChildCount() == 0) 
					btnDelete.setEnabled(true);
			}
		}
		else if (mode == EXISTING_TREE) {
			btnLogin.setEnabled(true);
			if (NDSSchemaUtil.isValidContainer(data.schType)) {
				btnAdd.setEnabled(true);
				if( ! data.isTree() )
					if (((DefaultMutableTreeNode)selNode).getChildCount() == 0)
						btnDelete.setEnabled(true);
			}
		}
	}


	/**
	 * Updates target context text field portion.
	 */
	private void updateFDN(NITreeNode node)
	{
		// NEW_TREE display: shows the node's stored fullDNContext, except at the root level and
		// for type 201, and clears containerPathToReturn so doOkay reads the path back from the
		// label.
		if (node == null)
			return;

		String result = "";

		NDSTreeConfigData data = getUserData(node);

		setContainerTypeLabel(data);

		if ((data.containerType != 1) && !data.isSchType(201) &&
				(data.orgInfo != null) && (data.orgInfo.fullDNContext != null))
		{
			result = data.orgInfo.fullDNContext;
			this.containerPathToReturn = "";
		}

		tfTargetContext.setText(result);

		updateButtons();
	}


	/**
	 * Updates the fully distinguished context portion based on the node
	 * that was passed in.
	 *
	 * @param node TreeNode to update path to.
	 */
	private void updateFDNNew(NITreeNode node)
	{
		// Resolves the selected node's context through the directory and shows it; NEW_TREE
		// delegates to updateFDN.
		if (mode != EXISTING_TREE) {
			updateFDN(node);
			return;
		}

		if (node == null)
			return;

		String result = "";

		String fdnContext = "";

		setContainerTypeLabel(getUserData(node));

		NDSTreeConfigData data = getUserData(node);
		// Cleared first, so tree nodes and types 201 and 203 leave an empty context.
		this.containerPathToReturn = "";
		if ((data.containerType != 1) && !data.isTree() &&
				!data.isSchType(201) &&
				!data.isSchType(203) &&
				(data.orgInfo != null) && (data.orgInfo.fullDNContext != null))
		{
			// maybe already typed, maybe not
			data.orgInfo.fullDNContext =  NWITreeListUtil.noLeadingDot(data.orgInfo.fullDNContext);

			fdnContext = data.orgInfo.fullDNContext;
			try {
				// returnDN gives the directory's form of the context, which replaces the stored
				// one. On a directory error the raw stored context becomes the result path, while
				// the label stays empty.
				jClient.setContext(fdnContext);
				result = jClient.returnDN();
				data.orgInfo.fullDNContext = result;
				this.containerPathToReturn = result;
			}
			catch (JCException e) {
				this.containerPathToReturn = fdnContext;
				e.printStackTrace();
			}
			catch (JCEntryInfoEmptyFieldException e2) {
				e2.printStackTrace();
			}
		}

		// Tree nodes get an empty stored context.
		if (data.isTree())  
			data.orgInfo.fullDNContext = "";

		// In user mode, only a type 202 object fills the label and fullAdminContext and enables
		// OK.
		if( showUsers ) {
			if( data.isSchType( 202 ) ) {
				fullAdminContext = result;
				tfTargetContext.setText(result);
				btnOkay.setEnabled(true);
			}
			else {
				btnOkay.setEnabled(false);
			}
		}
		else {
			tfTargetContext.setText(result);
			btnOkay.setEnabled(true);
		}
		tfTargetContext.setText(NWITreeListUtil.noLeadingDot(tfTargetContext.getText()));
		updateButtons();
	}


	/**
	 * Keeps shared state in step with the selection. A tree node makes its name the current tree,
	 * and the node's tree info becomes treeInfoFinal before the context is recomputed.
	 */
	public void valueChanged(TreeSelectionEvent e)
	{
		JTree tree = (JTree)e.getSource();
		NITreeNode selNode;

		if (tree == virtualNDSTree)
		{
			selNode = (NITreeNode)tree.getLastSelectedPathComponent();

			if (selNode == null)
				return;

			System.out.println("!!!!valueChanged: " + getNodeData(selNode).getName());
			dbgShowTree("valueChanged");

			if (mode == NEW_TREE) {
				updateButtons();
				updateFDNNew(selNode);
				System.out.println("!!!!valueChanged DONE");
				dbgShowTree("valueChanged");
				return;
			}

			NITreeData nodeData = getNodeData(selNode);
			NDSTreeConfigData data = getUserData(selNode);

			if( data == null )
				return;
			// treeInfoFinal may become null here, which makes the next expansion reconnect.
			this.treeInfoFinal = data.getTreeInfo();

			if (data.isTree()) {
				treeName = nodeData.getName();
				currentTree = treeName;
				currentSelectedTree = data.parentTree;
			}

			nodeData.setSelected(true);

			if (mode != NEW_TREE)
				updateFDNNew(selNode);

			System.out.println("!!!!valueChanged DONE");
			dbgShowTree("valueChanged");
		}
	}

	public void windowActivated(WindowEvent e) {}
	public void windowClosed(WindowEvent e) {}
	public void windowClosing(WindowEvent e) {
		// Closing the window counts as Cancel, so configure returns null.
		doCancel();
		setVisible(false);
		dispose(); 
	}
	public void windowDeactivated(WindowEvent e) {}
	public void windowDeiconified(WindowEvent e) {}
	public void windowIconified(WindowEvent e) {}
	public void windowOpened(WindowEvent e) {}
}
