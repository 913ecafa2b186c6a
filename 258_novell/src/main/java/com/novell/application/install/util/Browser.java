package com.novell.application.install.util;

import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.ui.NIListCellRenderer;
import com.novell.application.install.ui.NITreeData;
import com.novell.application.install.ui.NITreeNode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.Collator;
import java.util.Enumeration;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * A dialog for browsing a Browsable location in a tree and a list.
 * 
 */
public class Browser extends JDialog implements TreeSelectionListener,
		ListSelectionListener, BrowserUpdate, TreeExpansionListener
{

	/**
	 * Prevents debug statments from being compiled into a release build.
	 */
	private static final boolean debug = false;

	/**
	 * The number of class images.
	 */
	private static final int NUMBER_OF_GIFS = 21;

	/**
	 * The class names and the names of their images.
	 */
	private String[][] ndsClassInfo = new String[NUMBER_OF_GIFS][2];

	/**
	 * The images of the classes, in the order of ndsClassInfo.
	 */
	private Image[] imageList = new Image[NUMBER_OF_GIFS];

	/**
	 * The message file for the displayed texts.
	 */
	private PropertiesMsgFile mf;

	/**
	 * The source of the images.
	 */
	private ZipImage zip;

	/**
	 * The owner frame of the dialog.
	 */
	private JFrame frame;

	/**
	 * The browser object being extended.
	 */
	Browsable browsable;

	/**
	 * The path entered in the text field.
	 */
	private String path;

	/**
	 * The path before browsing, restored on cancel.
	 */
	private String savePath;

	/**
	 * The root node of the tree.
	 */
	protected NITreeNode root;

	/**
	 * The cell render of the tree.
	 */
	protected BrowseTreeCellRenderer renderer;

	/**
	 * The model associated with the tree.
	 */
	protected DefaultTreeModel model;

	/**
	 * The NDS tree.
	 */
	String userTree = null;

	/**
	 * The select node of the tree.
	 */
	static NITreeNode selectedNode = null;

	/**
	 * The text field that holds a selected path.
	 */
	protected JTextField fileNameTF;

	/**
	 * The mscreen split pane between the tree and the list.
	 */
	private JSplitPane splitPanel;

	/**
	 * The screen/display area used for the tree.
	 */
	JTree treePanel;

	/**
	 * The screen/display area used for the list box.
	 */
	protected JList listPanel;

	/**
	 * An unused grid bag layout.
	 */
	private GridBagLayout gridbag = new GridBagLayout();

	/**
	 * The description below the listbox.
	 */
	private MultiLineLabel descriptionLabel = new MultiLineLabel();

	/**
	 * The decription text to appear below the list box.
	 */
	private String descriptionText;

	/**
	 * Indicates if the description below the list box should appear with the
	 * dialog or not.
	 */
	private boolean haveDescriptionBox;

	/**
	 * Indicates if an item is being selected.
	 */
	boolean inItemSelected;

	/**
	 * The label above for the text field of the current browsed path.
	 */
	JLabel pathLabel;

	/**
	 * The panel for 3D JCT.
	 */
	JPanel jct3dPanel;

	/**
	 * The description panel below the tree and list splitpanel.
	 */
	DescriptionPanel descriptionBox;

	/**
	 * The image of an open folder.
	 */
	Image fldrOpenImage;

	/**
	 * The scrollpane for the list box.
	 */
	protected JScrollPane listScroll;

	/**
	 * The scrollpane for the selected list box.
	 */
	protected JScrollPane selectedScroll;

	/**
	 * The scrollpane for the tree.
	 */
	protected JScrollPane treeScroll;

	/**
	 * The row to be highlighted in the tree.
	 */
	private int row = 0;

	/**
	 * Set while the tree is being built, so that the tree listeners ignore
	 * the events.
	 */
	private boolean justbeforebuild = false;

	/**
	 * The vector of objects that are rendered in the list box.
	 */
	protected Vector listdata = new Vector();

	/**
	 * The vector of objects that are rendered in the select list box.
	 */
	protected Vector selectList = new Vector();

	/**
	 * Indicates the language of the locale.
	 */
	private Locale loc = Locale.getDefault();

	/**
	 * The international support object for the given locale for the JVM.
	 */
	private Collator col = Collator.getInstance(loc);

	/**
	 * This browser, for use by the listeners.
	 */
	Browser thisbrowser;

	/**
	 * Which button (Ok or Cancel) that was picked.
	 */
	private int buttonPressed = 0;

	/**
	 * Values representing the outcome (Ok or Cancel).
	 */
	public static int OKAY = 1, CANCEL = 2;

	/**
	 * The number of authentication attempts.
	 */
	private int retries = 0;

	/**
	 * The last selected tree node.
	 */
	TreePath selectedPath = null;

	/**
	 * The last selected list object.
	 */
	private NITreeData lastselectedNode = null;

	/**
	 * The list of selected nodes.
	 */
	private Vector lastselectedNodes = new Vector(10);

	/**
	 * The icon used to indicate if the tree should be expanded.
	 */
	protected static ImageIcon collapsedIcon;

	/**
	 * The icon used to indicate if the tree should be collapsed.
	 */
	protected static ImageIcon expandedIcon;

	/**
	 * The current color to indiciate selection e.g. light blue.
	 */
	protected final static Color selectedBackground = new Color(
			SystemColor.textHighlight.getRGB());

	/**
	 * An indicator if it is browser should check for single or multi select.
	 */
	private boolean multiselect = false;

	/**
	 * The rendering display location of the selected elemets.
	 */
	private JList selectlistPanel = null;

	/**
	 * The qualfier object for the browser.
	 */
	private DataQualifier data = null;

	/**
	 * Flag to address if the focus was gained in this object.
	 */
	private boolean becauseofFocus = false;

	/**
	 * The vector of last expanded paths.
	 */
	private Vector lastExpandedPath = new Vector();

	/**
	 * The filename use to generate the errors.
	 */
	private StringBuffer outputPath = new StringBuffer(ToolKit
			.getDefaultToolKit().getNITargetPath());

	/**
	 * The use of the Browser used different constructors.
	 * 
	 * @param browsable
	 *            The class that identifes the path.
	 * @param dialogBox
	 *            The containter for this object.
	 */

	public Browser(Browsable browsable, JFrame dialogBox)
	{
		// The dialog is modal. thisbrowser is assigned only after browserInit, so it is null while
		// the screen is built; only the right-click listener added in browse reads it.
		super(dialogBox, "Browser", true);
		browserInit(browsable, dialogBox, false, false);
		thisbrowser = this;
	}

	/**
	 * The use of the multiselect Browser used different constructors.
	 * 
	 * @param browsable
	 *            The class that identifes the path.
	 * @param dialogBox
	 *            The containter for this object.
	 * @param data
	 *            The qualfier data for the class.
	 * @param multiselect
	 *            Indicates if the Browser is a multiselect type.
	 */
	public Browser(Browsable browsable, JFrame dialogBox, DataQualifier data,
			boolean multiselect)
	{
		super(dialogBox, "Browser", true);
		// data is the qualifier used by Add, Ok and multiselect expansion; the other constructors
		// leave it null, which RemoveButton and OkButton check for.
		this.data = data;
		browserInit(browsable, dialogBox, false, multiselect);
		thisbrowser = this;
	}

	/**
	 * The use of the Browser used different constructors.
	 * 
	 * @param browsable
	 *            The class that identifes the path.
	 * @param dialogBox
	 *            The containter for this object.
	 * @param title
	 *            The title of the containter dialog.
	 */
	public Browser(Browsable browsable, JFrame dialogBox, String title)
	{
		super(dialogBox, title, true);
		browserInit(browsable, dialogBox, false, false);
		thisbrowser = this;
	}

	/**
	 * The use of the Browser used different constructors.
	 * 
	 * @param browsable
	 *            The class that identifes the path.
	 * @param dialogBox
	 *            The containter for this object.
	 * @param title
	 *            The title of the containter dialog.
	 * @param descriptionBox
	 *            Indicator if there is a description box to be displayed in
	 *            dialog containter.
	 */
	public Browser(Browsable browsable, JFrame dialogBox, String title,
			boolean descriptionBox)
	{
		super(dialogBox, title, true);
		// This constructor always builds the single-select screen; the descriptionBox flag only
		// affects createScreen.
		browserInit(browsable, dialogBox, descriptionBox, false);
		thisbrowser = this;
	}

	/**
	 * As the four-argument constructor; the caller's own heading, when given,
	 * is the dialog's title instead of the generic title.
	 */
	public Browser(Browsable browsable, JFrame dialogBox, String title,
			boolean descriptionBox, String heading)
	{
		this(browsable, dialogBox, heading != null ? heading : title, descriptionBox);
	}

	/**
	 * The generic title of the dialog, the one the untitled constructors use.
	 */
	public static String getBrowserTitle()
	{
		return "Browser";
	}

	/**
	 * Adds the current user tree if the the list returned from Browsable does
	 * not have it in its list.
	 */
	private Enumeration addUserTreeIfNecessary(Enumeration children,
			String testUserTree)
	{
		// A null enumeration, or a null or empty tree name, is returned unchanged. Otherwise the
		// enumeration is drained into a vector, so the caller must use the returned enumeration,
		// not the one passed in.
		if (children == null || testUserTree == null || testUserTree.equals(""))
			return children;
		Vector newListVector = new Vector();
		while (children.hasMoreElements())
			newListVector.addElement(children.nextElement());
		// Matching uses Vector.indexOf, which uses equals, so the name must also match in case. A
		// missing tree name is appended after the listed names.
		if (treeInList(newListVector, testUserTree) == false)
			newListVector.addElement(testUserTree);
		return newListVector.elements();
	}

	/**
	 * Called just before the dialog is about to be shown to the user for
	 * first-time population of the data in the tree and the list.
	 */
	public void browse()
	{
		// Captured before initialize and setUpTree move the path, so Cancel can restore it.
		savePath = browsable.getPath();
		try
		{
			browsable.initialize();
			// The selection listener is added only after setUpTree, so selections made while the
			// first tree is built never reach valueChanged(TreeSelectionEvent).
			setUpTree();
			treePanel.addTreeSelectionListener(this);
			treePanel.addFocusListener(new treePanelFocusListener(this));

			treePanel.addMouseListener(new MouseAdapter()
			{
				public void mouseClicked(MouseEvent e)
				{
					// The menu opens only when the modifiers equal BUTTON3_MASK exactly, so a
					// right click with any modifier key held is ignored.
					int modifiers = e.getModifiers();
					Object source = e.getSource();
					if (source == treePanel
							&& modifiers == MouseEvent.BUTTON3_MASK)
					{
						MenuPrompter menu = browsable.getMenuPrompter();
						if (menu != null)
							menu.showMenu(browsable, e.getX(), e.getY(),
									thisbrowser, e.getComponent());
					}
				}
			});

			listPanel.addMouseMotionListener(new MouseMotionAdapter()
			{

				public void mouseMoved(MouseEvent event)
				{
					Object source = event.getSource();
					if (source == listPanel)
					{
						int index;

						// locationToIndex returns -1 only for an empty list; otherwise it gives
						// the nearest cell, even below the last row.
						if ((index = listPanel.locationToIndex(event.getPoint())) != -1)
						{
							ListModel dm = listPanel.getModel();
							// An entry that is not NITreeData leaves the previous tooltip text in
							// place.
							if (dm.getElementAt(index) instanceof NITreeData)
							{
								NITreeData nodeData = (NITreeData) dm
										.getElementAt(index);
								listPanel.setToolTipText(nodeData.getToolTip());
							}
						}
					}
				}
			});
			addWindowListener(new WindowAdapter()
			{

				public void windowOpened(WindowEvent e)
				{
					treePanel.requestFocus();
				}
			});

			// In multiselect mode fileNameTF is never created, so every use of it is guarded by
			// this flag or by a null check.
			if (!multiselect)
				fileNameTF.setText(browsable.getPath());

			// The dialog is modal, so this blocks until Ok, Cancel or a close hides it. Any
			// Throwable during setup disposes the dialog, and buttonPressed then stays 0, neither
			// OKAY nor CANCEL.
			setVisible(true);
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			System.out.println("Threw an exception here ...");
			cleanUpAndDispose();
			return;
		}
	}

	/**
	 * Called before the dialog is shown for the first time to the user. It
	 * initializes the variables.
	 */
	private void browserInit(Browsable browsable, JFrame frame,
			boolean descriptionBox, boolean multiselect)
	{
		// Build the path of the error output file
		String fileSeparator = Util.getFileSeparator();
		// outputPath starts as the target path from ToolKit, and browserInit runs once per
		// instance, so this suffix is added once. With target /opt/x and separator "/", the result
		// is /opt/x/data/nioutput.txt.
		outputPath.append(fileSeparator);
		outputPath.append("data");
		outputPath.append(fileSeparator);
		outputPath.append("nioutput.txt");
		this.browsable = browsable;
		this.frame = frame;
		haveDescriptionBox = descriptionBox;
		inItemSelected = false;
		this.multiselect = multiselect;
		mf = new PropertiesMsgFile();
		zip = new ZipImage();
		// mf must exist first because the image names come from the message file, and this table
		// must be filled before the loop below and before any getImage call.
		initNDSClassInfo();
		// Loads all class images once
		for (int i = 0; i < NUMBER_OF_GIFS; ++i)
			imageList[i] = zip.getImage(ndsClassInfo[i][1]);
		// cleanUpAndDispose flushes this image without a null check.
		fldrOpenImage = zip.getImage("fldropen.gif");
		if (multiselect)
			createMultiSelectScreen();
		else
			createScreen();

		// The size is set after the screen is built; setVisible later centers the dialog using
		// these bounds.
		if (Util.getOStype() == 1)
			setSize(450, 425);
		else
			setSize(450, 475);

	}

	/**
	 * Builds a list of items
	 * 
	 * @return a vector of objects that match the browser criteria.
	 * @exception InstallException
	 *                if the list cannot be accessed properly
	 */
	private Vector buildChildList() throws InstallException
	{
		// Returns null when getList gives null (interrupted or failed listing); callers treat that
		// as a failed build.
		Vector children = null;
		Enumeration enumList = null;

		if ((enumList = getList()) == null)
		{
			return null;
		}
		browsable.getPath();
		children = new Vector(10, 10);
		while (enumList != null && enumList.hasMoreElements())
		{
			String name = (String) enumList.nextElement();
			boolean isContainer;
			try
			{
				// A name whose container check throws is dropped from the listing instead of
				// failing the whole build.
				isContainer = browsable.isContainer(name);
			}
			catch (InstallException e)
			{
				continue;
			}

			BRObject obj = new BRObject();
			NITreeData nd = new NITreeData(obj);
			obj.setName(name);
			// The class name later picks the icon through getImage; a class without an entry gets
			// the Unknown image.
			obj.setClassName(browsable.getType(obj.getName()));
			obj.setContainer(browsable.isContainer(obj.getName()));
			children.addElement(nd);
		}

		// Sorting happens only when a path is set. setUpTree builds the top level with a null
		// path, so that level keeps the Browsable's order, with an appended user tree last.
		if (browsable.getPath() != null)
		{
			QuickSorter sorter = new QuickSorter();
			sorter.sort(children);
			sorter = null;

		}

		return (children);
	}

	/**
	 * Build a tree omitting the child node.
	 * 
	 * @param node
	 *            The parent node.
	 */
	private boolean buildList(NITreeNode node) throws InstallException
	{

		// Clear the list data
		if (!listdata.isEmpty())
		{
			// The remembered list selections point into the old list data, so they are forgotten
			// with it.
			listdata.removeAllElements();

			if (lastselectedNode != null)
			{
				lastselectedNode = null;
			}
			if (!lastselectedNodes.isEmpty())
				lastselectedNodes.removeAllElements();
		}

		// selectedNode is static, so it is shared by every Browser instance.
		selectedNode = node;
		Vector childNodes = buildChildList();
		if (childNodes == null)
		{
			return false;
		}

		String nodeName = ((NITreeData) node.getUserObject()).getName();
		int notFound;

		Vector nonContainerList = new Vector();
		// A tree child stays only if the new listing still reports a container with exactly the
		// same name. A "bogus" child never matches, so it is removed as well and added back below
		// only when the node has no children left.
		for (int i = 0; i < model.getChildCount(node); i++)
		{
			NITreeNode treeChild = (NITreeNode) model.getChild(node, i);
			String id = ((NITreeData) treeChild.getUserObject()).getName();
			notFound = 1;
			for (int j = 0; j < childNodes.size(); j++)
			{

				BRObject brChild = ((NITreeData) childNodes.elementAt(j))
						.getbrObject();
				if (brChild.isContainer()
						&& brChild.getName().equals(id) == true)
				{

					notFound = 0;
					break;
				}
			}
			if (notFound == 1)
			{
				// The tree child is no container of the list any more
				nonContainerList.addElement(new Integer(i));

			}
		}
		// Remove from the highest index down, so that the lower indices stay
		// valid
		for (int k = nonContainerList.size() - 1; k >= 0; k--)
		{
			int index = ((Integer) nonContainerList.elementAt(k)).intValue();
			NITreeNode nodeToBeRemoved = (NITreeNode) model.getChild(node,
					index);
			model.removeNodeFromParent(nodeToBeRemoved);
		}
		// test for empty and add bogus node
		if (model.getChildCount(node) == 0)
		{
			// Without a child, DefaultTreeModel reports the node as a leaf and JTree draws no
			// expand handle; the "bogus" child keeps the node expandable.
			NITreeData nd = new NITreeData("bogus");
			updateModel(new NITreeNode(nd), node, 0);
		}
		// Only the non-container entries are added to the list here; the tree is left as pruned
		// above.
		displayList(node, childNodes);
		childNodes.removeAllElements();
		listScroll.revalidate();
		listScroll.repaint();
		return true;
	}

	/**
	 * Build the tree from accessing the class that wants to modify the accesses
	 * the stored structure.
	 * 
	 * @param node
	 *            The parent of the tree.
	 */
	private boolean buildTree(NITreeNode node) throws InstallException
	{
		// Clear the list data
		if (!listdata.isEmpty())
		{
			listdata.removeAllElements();

			if (lastselectedNode != null)
			{
				lastselectedNode = null;
			}
			if (!lastselectedNodes.isEmpty())
				lastselectedNodes.removeAllElements();
		}

		selectedNode = node;
		Vector childNodes = buildChildList();
		if (childNodes == null)
		{
			return false;
		}

		// This will add all children qualifing elements to the tree and
		// the rest go into the List;

		qualifyList(node, childNodes);
		childNodes.removeAllElements();

		// Expand out the tree to show what has been selected

		TreePath tp = new TreePath(node.getPath());
		// When this runs from expandTree, justbeforebuild is set, so the selection and expansion
		// below are ignored by the listeners there.
		selectedPath = tp;
		treePanel.setSelectionPath(tp);
		treePanel.expandPath(tp);
		listScroll.revalidate();
		listScroll.repaint();
		return true;
	}

	/**
	 * Called to do all the disposing of the extended class. This call will
	 * cleanup any object used to build the extended class.
	 */
	private void cleanUpAndDispose()
	{
		// Ok, Cancel and a failed browse all close the dialog through here.
		for (int i = 0; i < NUMBER_OF_GIFS; ++i)
		{
			if (imageList[i] != null)
				imageList[i].flush();
		}
		fldrOpenImage.flush();
		dispose();
	}

	/**
	 * Called when a new folder is selected. Forgets the other remembered leaf
	 * paths and resets their directory icons.
	 */
	private void closeOtherLeafFolders(TreePath associatedTreePath)
	{
		// Every remembered path whose last node differs from the given one is dropped, and any
		// Directory among them gets its closed folder image back. The given path itself stays in
		// lastExpandedPath.
		if (lastExpandedPath.size() > 0)
		{
			Vector vc = new Vector();
			NITreeNode lnode = (NITreeNode) associatedTreePath
					.getLastPathComponent();
			String lastPathCompName = ((NITreeData) lnode.getUserObject())
					.getName();
			for (int j = 0; j < lastExpandedPath.size(); j++)
			{
				TreePath tp = (TreePath) lastExpandedPath.elementAt(j);
				NITreeNode litem = (NITreeNode) tp.getLastPathComponent();

				NITreeData model = (NITreeData) litem.getUserObject();
				String stritem = model.getName();

				if (!lnode.equals(litem))
				{
					vc.addElement(tp);
					BRObject obtest = model.getbrObject();
					if (obtest.getClassName().equalsIgnoreCase("Directory"))
					{

						model.setIcon(getImage(obtest.getClassName()));
					}
				}
			}
			if (vc.size() > 0)
			{
				Enumeration en = vc.elements();
				while (en.hasMoreElements())
				{
					TreePath removepath = (TreePath) en.nextElement();
					lastExpandedPath.removeElement(removepath);
				}
				vc.removeAllElements();
			}
			vc = null;
		}
	}

	/**
	 * Called to build a multiselect dialog box.
	 */
	private void createMultiSelectScreen()
	{
		// The multiselect layout has tree and list on top and the selected items with Add and
		// Remove below. It has no path text field, so fileNameTF stays null.
		FeButton okButton = new FeButton(mf.getMessage("FeButton.Ok"));
		AbstractButton cancelButton = new FeButton(
				mf.getMessage("FeButton.Cancel"));
		AbstractButton addButton = new FeButton(
				mf.getMessage("FeButton.Add"));
		mf.getMessage("FeButton.Remove");
		AbstractButton removeButton = new FeButton(
				mf.getMessage("FeButton.Remove"));
		JLabel selectedLabel = new JLabel(mf.getMessage("Browser.Selected"));
		selectedLabel.setFont(ToolKit.getDefaultToolKit().getFont());

		int preferredWidth = 350;

		treePanel = new JTree();
		// The Metal look and feel reads this client property and draws angled lines between nodes.
		treePanel.putClientProperty("JTree.lineStyle", "Angled");

		// This "Product Tree" root is hidden by setRoot; the browsable entries hang below a second
		// root that setRoot creates.
		this.root = new NITreeNode(new NITreeData("Product Tree"));
		this.model = new DefaultTreeModel(this.root);

		renderer = new BrowseTreeCellRenderer(this);

		treePanel.setModel(this.model);
		treePanel.setCellRenderer(renderer);
		treeScroll = new JScrollPane();
		treeScroll.getViewport().add(treePanel);

		listPanel = new JList();

		NIListCellRenderer nilr = new NIListCellRenderer();
		listPanel.setCellRenderer(nilr);
		// Registering the list with ToolTipManager is what lets the per-entry tooltips set in
		// browse appear.
		ToolTipManager.sharedInstance().registerComponent(listPanel);

		listPanel.addListSelectionListener(this);

		/* Added for Focus */
		listPanel.addFocusListener(new listPanelFocusListener(this));
		listScroll = new JScrollPane(listPanel);
		listScroll.getViewport().add(listPanel);

		// Create a split pane with the two scroll panes in it.

		this.splitPanel = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, false,
				treeScroll, listScroll);
		splitPanel.setOneTouchExpandable(false);
		// The divider sits 200 pixels from the left in the 450-pixel-wide dialog.
		splitPanel.setDividerLocation(200);

		splitPanel.add(treeScroll, JSplitPane.LEFT);
		splitPanel.add(listScroll, JSplitPane.RIGHT);
		// JList does not observe the vector, so every change to selectList is followed by
		// setListData.
		this.selectlistPanel = new JList(selectList);
		this.selectlistPanel.setCellRenderer(new SelectListCellRenderer(this));
		this.selectlistPanel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.selectedScroll = new JScrollPane(selectlistPanel);
		this.selectedScroll.getViewport().add(selectlistPanel);
		// Create main panel and add list to it
		Container mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		mainPanel.add(selectedScroll, "Center");

		jct3dPanel = new JPanel();
		jct3dPanel
				.setLayout(new XmFormLayout(
						"SplitPanel.top=form.top+4,SplitPanel.left=form.left+4,"
								+ "SplitPanel.right=form.right-4,SplitPanel.bottom=form.bottom-4"));

		jct3dPanel.add("SplitPanel", splitPanel);

		// Offsets are pixels from the named edges. The split pane ends 125 above the bottom. The
		// selected list runs from 110 to 55 above the bottom, and Ok and Cancel from 40 to 10
		// above it.
		String layoutString = new String("Jct3dPanel.top=form.top+10,Jct3dPanel.left=form.left+10,"
				+ "Jct3dPanel.right=form.right-10,Jct3dPanel.bottom=form.bottom-125"
				+ ",SelectedLabel.top=Jct3dPanel.bottom+2,SelectedLabel.left=form.left+13"
				+ ",SelectedLabel.bottom=SelectedLabel.top+10"
				+ ",TopPanel.top=form.bottom-110"
				+ ",TopPanel.left=form.left+13"
				+ ",TopPanel.right=form.right-70"
				+ ",TopPanel.bottom=TopPanel.top+55"
				+ ",ADD.top=form.bottom-110"
				+ ",ADD.left=TopPanel.right+5"
				+ ",ADD.right=form.right-10"
				+ ",ADD.bottom=ADD.top+25"
				+ ",REMOVE.top=ADD.bottom+3"
				+ ",REMOVE.left=TopPanel.right+5"
				+ ",REMOVE.right=form.right-10"
				+ ",REMOVE.bottom=REMOVE.top+25"
				+ ",OK.top=form.bottom-40"
				+ ",OK.left=form.right-250"
				+ ",OK.bottom=form.bottom-10"
				+ ",OK.right=form.right-150"
				+ ",Cancel.top=OK.top"
				+ ",Cancel.left=form.right-130"
				+ ",Cancel.bottom=OK.bottom"
				+ ",Cancel.right=form.right-30");

		getContentPane().setLayout(new XmFormLayout(layoutString));

		getContentPane().add("OK", okButton);
		getContentPane().add("Cancel", cancelButton);
		getContentPane().add("Jct3dPanel", jct3dPanel);
		getContentPane().add("TopPanel", mainPanel);
		getContentPane().add("ADD", addButton);
		getContentPane().add("REMOVE", removeButton);
		getContentPane().add("SelectedLabel", selectedLabel);
		okButton.addActionListener(new OkButton());
		cancelButton.addActionListener(new CancelButton());
		addButton.addActionListener(new AddButton());
		removeButton.addActionListener(new RemoveButton());
		okButton.grabFocus();
		treePanel.addKeyListener(new treePanelKeyListener(this));
		// The expansion listener is added here, before browse adds the selection listener, so
		// expansions made while setUpTree builds the first tree reach treeExpanded unless
		// justbeforebuild is set.
		treePanel.addTreeExpansionListener(this);
	}

	/**
	 * Called to build the dialog for single selection.
	 */
	private void createScreen()
	{

		FeButton okButton = new FeButton(mf.getMessage("FeButton.Ok"));
		FeButton cancelButton = new FeButton(mf.getMessage("FeButton.Cancel"));
		pathLabel = new JLabel(mf.getMessage("Browser.pathLabel"));
		fileNameTF = new JTextField(250);

		int preferredWidth = 350;

		treePanel = new JTree();
		treePanel.putClientProperty("JTree.lineStyle", "Angled");

		this.root = new NITreeNode(new NITreeData("Product Tree"));
		this.model = new DefaultTreeModel(this.root);

		this.renderer = new BrowseTreeCellRenderer(this);

		treePanel.setModel(this.model);
		treePanel.setCellRenderer(renderer);
		treeScroll = new JScrollPane();
		treeScroll.getViewport().add(treePanel);

		listPanel = new JList();

		// Added for Single selection
		listPanel.setSelectionMode(multiselect ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
				: ListSelectionModel.SINGLE_SELECTION);
		listPanel.setCellRenderer(new NIListCellRenderer());
		listPanel.addListSelectionListener(this);

		/* Added for Focus */
		listPanel.addFocusListener(new listPanelFocusListener(this));
		listScroll = new JScrollPane(listPanel);
		listScroll.getViewport().add(listPanel);

		// Create a split pane with the two scroll panes in it.

		this.splitPanel = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, false,
				treeScroll, listScroll);
		splitPanel.setOneTouchExpandable(false);
		splitPanel.setDividerLocation(200);

		splitPanel.add(treeScroll, JSplitPane.LEFT);
		splitPanel.add(listScroll, JSplitPane.RIGHT);

		jct3dPanel = new JPanel();
		jct3dPanel
				.setLayout(new XmFormLayout(
						"SplitPanel.top=form.top+4,SplitPanel.left=form.left+4,"
								+ "SplitPanel.right=form.right-4,SplitPanel.bottom=form.bottom-4"));

		jct3dPanel.add("SplitPanel", splitPanel);

		// PathLabel spans 10 to 50 pixels from the left and 5 to 25 from the top; the text field
		// spans from 60 pixels to 10 short of the right edge.
		String layoutString = new String("PathLabel.top=form.top+5,PathLabel.left=form.left+10,"
				+ "PathLabel.bottom=PathLabel.top+20,PathLabel.right=PathLabel.left+40"
				+ ",FileNameTF.top=PathLabel.top,FileNameTF.left=PathLabel.right+10"
				+ ",FileNameTF.bottom=PathLabel.bottom,FileNameTF.right=form.right-10"
				+ ",OK.top=form.bottom-40,"
				+ "OK.left=form.right-250,OK.bottom=form.bottom-10,OK.right=form.right-150,Cancel.top=OK.top,"
				+ "Cancel.left=form.right-130,Cancel.bottom=OK.bottom,Cancel.right=form.right-30");

		String descriptionLayoutString;

		// With the description box the split pane ends 125 above the bottom and the box fills 120
		// to 50 above it; without it the split pane reaches 50 above the bottom, just over the
		// buttons at 40.
		if (haveDescriptionBox)
		{

			descriptionLayoutString = layoutString
					.concat(",Jct3dPanel.top=FileNameTF.bottom+10,Jct3dPanel.left=form.left+10"
							+ ",Jct3dPanel.right=form.right-10"
							+ ",Jct3dPanel.bottom=form.bottom-125"
							+ ",DescBox.top=form.bottom-120,"
							+ "DescBox.left=form.left+10,DescBox.bottom=form.bottom-50,DescBox.right=form.right-10");

			descriptionBox = new DescriptionPanel(mf
					.getMessage("Column.Description"), descriptionLabel);
			// This reads the browsable path at construction time, before browse has built
			// anything.
			setDescriptionText();
		}
		else
		{
			descriptionLayoutString = layoutString
					.concat(",Jct3dPanel.top=FileNameTF.bottom+10,Jct3dPanel.left=form.left+10"
							+ ",Jct3dPanel.right=form.right-10"
							+ ",Jct3dPanel.bottom=form.bottom-50");
		}

		getContentPane().setLayout(new XmFormLayout(descriptionLayoutString));

		getContentPane().add("Jct3dPanel", jct3dPanel);
		getContentPane().add("OK", okButton);
		getContentPane().add("Cancel", cancelButton);
		getContentPane().add("PathLabel", pathLabel);
		getContentPane().add("FileNameTF", fileNameTF);
		if (haveDescriptionBox)
		{
			getContentPane().add("DescBox", descriptionBox);
		}

		cancelButton.setName("cancel");
		okButton.setName("ok");
		okButton.addActionListener(new OkButton());
		cancelButton.addActionListener(new CancelButton());
		fileNameTF.addActionListener(new BrowserTextField());
		okButton.grabFocus();
		treePanel.addKeyListener(new treePanelKeyListener(this));
		treePanel.addTreeExpansionListener(this);
		fileNameTF.setName("text");
	}

	/**
	 * Diplays the tree based on a vector of objects and a node.
	 * 
	 * @param node
	 *            The parent node of the vector.
	 * @param childNodes
	 *            The display elements.
	 * @exception InstallException
	 *                if the entry is not available.
	 */
	private void displayList(NITreeNode node, Vector childNodes)
			throws InstallException
	{

		// Refreshes only the list, used when a node collapses: non-container entries go into the
		// list and the tree is not touched.
		int childIndex = 0;
		int listSize;

		if ((listSize = childNodes.size()) == 0)
		{
			return;
		}
		for (int i = 0; i < listSize; i++)
		{
			BRObject obj = ((NITreeData) childNodes.elementAt(i)).getbrObject();
			String name = obj.getName();
			String type = null;

			// Skip an "Internet" entry of type Namespace
			if (!name.equalsIgnoreCase("Internet")
					|| (name.equalsIgnoreCase("Internet") && !(type = browsable
							.getType(name)).equalsIgnoreCase("Namespace")))
			{
				if (browsable.qualify(name) == true)
				{
					// The full path is read between append and remove, so the browsable path is
					// the same for the next entry.
					browsable.append(name);
					obj.setName(browsable.getPath());
					browsable.remove();

					obj.setAuthenticated(false);
					obj.setImage(getImage(obj.getClassName()));
					// The NITreeData shows the short name; its BRObject keeps the full path, which
					// list selection copies into the browsable.
					ImageIcon ni = new ImageIcon(obj.getImage());
					NITreeData nd = new NITreeData(name, ni);

					nd.setbrObject(obj);
					NITreeNode tn = new NITreeNode(nd);
					tn.setUserObject(nd);

					// Only non containers go into the list
					if (!obj.isContainer())
					{
						// The tooltip is looked up for the current browsable path, which after
						// remove is the parent's path, so all entries of one listing get the same
						// text.
						if (multiselect)
						{
							// set as tooltip
							nd.setToolTip(browsable
									.getQualifierDescription(browsable
											.getPath()));
						}

						listdata.addElement(nd);
						// Called after every addition with the same vector; the last call makes
						// the complete list show.
						listPanel.setListData(listdata);

					}
				}
			}
		}

	}

	/**
	 * Called when an authentication fails so then the tree can no be rebuilt
	 * properly.
	 */
	private void executeIfAuthenticationFails(NITreeNode nodeErrored,
			final TreePath thisPath, String oldPath, BRObject brObject)
	{
		// Rolls the browsable back to oldPath and moves the selection to the parent of the failed
		// node; nodeErrored must have a parent.
		brObject.setAuthenticated(false);
		treePanel.removeSelectionPath(thisPath);
		browsable.setPath(oldPath);
		if (!multiselect)
			fileNameTF.setText(browsable.getPath());

		NITreeNode parent = (NITreeNode) nodeErrored.getParent();
		selectedPath = new TreePath(parent.getPath());

		NITreeData data = (NITreeData) ((NITreeNode) thisPath
				.getLastPathComponent()).getUserObject();
		NITreeData data2 = (NITreeData) ((NITreeNode) selectedPath
				.getLastPathComponent()).getUserObject();

		treePanel.setSelectionPath(selectedPath);

		// Collapse the path later, as the authentication failed
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				if ((thisPath != null) && (treePanel.isExpanded(thisPath)))
				{
					treePanel.collapsePath(thisPath);
				}
			}
		});

	}

	/**
	 * Opens the path and resets the listbox.
	 * 
	 * @param nodePath
	 *            The path of the tree that was opened.
	 */
	private void expandTree(TreePath nodePath)
	{
		// Opening a node checks authentication when needed, rebuilds the node's children and list,
		// and updates icons and the remembered leaf paths. In multiselect mode it also collects
		// Add candidates. A node without a BRObject, or marked unavailable, only clears the
		// selection.
		NITreeNode nodeExpanded = (NITreeNode) nodePath.getLastPathComponent();
		NITreeData data = (NITreeData) nodeExpanded.getUserObject();
		BRObject bobject = ((NITreeData) nodeExpanded.getUserObject())
				.getbrObject();
		if (bobject != null && bobject.getAvailable() == true)
		{
			// Set while authentication may change the selection, so the listener events this
			// causes are ignored.
			justbeforebuild = true;

			String name = ((NITreeData) nodeExpanded.getUserObject()).getName();
			name = bobject.getName();
			// store path in order to reset it if an exception occurs
			String oldPath = browsable.getPath();
			// The browsable follows the node being opened; in single-select mode the text field
			// mirrors it.
			browsable.setPath(bobject.getName());
			if (!multiselect)
				fileNameTF.setText(browsable.getPath());
			selectedNode = nodeExpanded;

			// Authenticate before building the node
			if (!bobject.isAuthenticated())
			{
				try
				{
					// The session is checked first, and the user is prompted only when it is not
					// authenticated. Success marks the node authenticated, so later expansions
					// skip this.
					if (!isAuthenticated()
							&& !validateAuthentication(true))
					{
						System.out
								.println("We got an authentication error message  11");
						new MessageBox(frame, mf
								.getMessage("Browser.authenticateError"),
								browsable.getUser()
										+ mf
												.getMessage("Browser.authenticateErrMsg"));
						// if no authentication do not expand tree
						executeIfAuthenticationFails(nodeExpanded, nodePath,
								oldPath, bobject);
						bobject.setAuthenticated(false);
					}
					else
					{
						bobject.setAuthenticated(true);
					}
				}
				catch (InstallException e1)
				{
					executeIfAuthenticationFails(nodeExpanded, nodePath,
							oldPath, bobject);
					bobject.setAuthenticated(false);
				}
			}
			justbeforebuild = false;
			// if the authentication checks out fine then build the tree
			if (bobject.isAuthenticated() == true)
			{
				// Show users what is going on while rebuilding tree

				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

				justbeforebuild = true;
				// retries counts the retries inside rebuildTree; it starts at 0 for each expansion
				// so makeNodeUnavailable sees only this attempt.
				retries = 0;
				// The "bogus" child is removed before the real children are inserted, so it never
				// shows next to them.
				removebogusNode("bogus", nodeExpanded);

				boolean brebuilt = rebuildTree(nodeExpanded);
				justbeforebuild = false;
				// A failed build marks the node unavailable only once the retries are used up; the
				// path goes back to oldPath either way.
				if (brebuilt == false)
				{
					makeNodeUnavailable(nodeExpanded, retries);
					treePanel.removeSelectionPath(nodePath);
					browsable.setPath(oldPath);
					if (!multiselect)
						fileNameTF.setText(browsable.getPath());
				}
				else
				{
					if (treePanel.getSelectionPath() != nodePath)
						treePanel.setSelectionPath(nodePath);
					BRObject obtest = ((NITreeData) nodeExpanded
							.getUserObject()).getbrObject();
					// Only Directory nodes switch to the open folder image; treeCollapsed and
					// closeOtherLeafFolders switch them back.
					if (obtest.getClassName().equalsIgnoreCase("Directory"))
					{
						data.setIcon(fldrOpenImage);
					}
					// exposes that this entry in the tree is now expanded
					data.setExpanded(true);
				}
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}

			// store the path if leaf node only as items with leafs can be close
			// under certain conditions
			if (model.getChildCount(nodeExpanded) == 0)
			{
				// The "bogus" child was removed before the build, so a node with no children now
				// has no containers below it. Remembering it makes other remembered leaf folders
				// close.
				lastExpandedPath.addElement(nodePath);
				closeOtherLeafFolders(nodePath);
			}

			if (treePanel.isExpanded(nodePath) == false)
			{
				// Keeps this expansion from calling expandTree again through treeExpanded.
				justbeforebuild = true;
				treePanel.expandPath(nodePath);
				justbeforebuild = false;
			}

			// The selected tree paths become Add candidates. After a focus gain the earlier
			// candidates are cleared first. A path is kept only if the qualifier accepts its name
			// for oldPath, the path before this expansion.
			if (multiselect && bobject.isAuthenticated())
			{
				if (!lastselectedNodes.isEmpty() && becauseofFocus == true)
				{
					lastselectedNodes.removeAllElements();
				}
				TreePath[] paths = treePanel.getSelectionPaths();
				try
				{
					for (int i = 0; i < paths.length; i++)
					{
						NITreeData rd = (NITreeData) ((NITreeNode) paths[i]
								.getLastPathComponent()).getUserObject();
						String itemname = rd.getName();
						FileLocation p = new FileLocation(oldPath);
						if (!lastselectedNodes.contains(rd)
								&& this.data.onAdd(p, itemname))
						{
							lastselectedNodes.addElement(rd);
						}
					}
				}
				catch (InstallException e1)
				{ // do nothing return
				}

			}
		}
		else
		{
			treePanel.clearSelection();
		}
	}

	/**
	 * For a given name find the index to that entry in the list.
	 * 
	 * @param name
	 *            The name of the entry.
	 * @return The index of the entry, or -1 if it is not in the list.
	 */
	int findInList(String name)
	{
		// Exact, case-sensitive match on the short name, unlike findInTree, which ignores case.
		for (int i = 0; i < listdata.size(); i++)
		{
			NITreeData ld = (NITreeData) listdata.elementAt(i);
			if (name.equals(ld.getName()))
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * For a given search name find the index to that entry in the tree at a
	 * node.
	 * 
	 * @param node
	 *            The parent of the tree
	 * @param searchName
	 *            The name of the tree node beiung search for.
	 * @return The matching tree node.
	 */
	NITreeNode findInTree(NITreeNode node, String searchName)
	{
		// The match also gets a stored row: the parent's row plus its 1-based position among the
		// children. With the parent at row 3 and a match as second child, the row is 5.
		NITreeNode gn = null;
		int check = 1;
		Enumeration en = node.children();
		while (en.hasMoreElements())
		{
			NITreeNode tn = (NITreeNode) en.nextElement();
			NITreeData obj = (NITreeData) tn.getUserObject();
			String id = obj.getName();
			int index = ((NITreeData) node.getUserObject()).getRow();

			if (searchName.equalsIgnoreCase(id))
			{
				gn = tn;
				// Store the row of the found node
				obj.setRow(index + check);
				break;
			}
			// add one for each row being accessed
			check = check + 1;
		}
		return gn;
	}

	/**
	 * Returns the first child node of the tree root, or null.
	 */
	private NITreeNode getBrowserRoot()
	{
		// The model root is the hidden "Product Tree" node; the browsable root is its first child,
		// created by setRoot.
		NITreeNode node = (NITreeNode) treePanel.getModel().getRoot();
		if (node.getChildCount() > 0)
		{
			return (NITreeNode) node.getFirstChild();
		}
		else
		{
			return null;
		}
	}

	/**
	 * Returns the image for the associated class name.
	 * 
	 * @param item
	 *            The name of the object to access the list of icons.
	 */
	private Image getImage(String item)
	{
		// Class names match ignoring case; item must not be null.
		for (int i = 0; i < NUMBER_OF_GIFS; ++i)
		{
			if (item.equalsIgnoreCase(ndsClassInfo[i][0]))
			{
				return imageList[i];
			}
		}
		// Image of the Unknown class
		return imageList[17];
	}

	/**
	 * Called to build a list from the browsable class.
	 * 
	 * @exception InstallException
	 *                The exception thrown whem the path is not valid.
	 */
	private Enumeration getList() throws InstallException
	{

		try
		{
			// The listing runs as a PleaseWaitAction. Interruption and checked exceptions other
			// than InstallException give null, which counts as a failed build. InstallException
			// propagates, which lets rebuildTree retry.
			ChildListWait childListWait = new ChildListWait(Browser.this);

			childListWait.performAction(mf.getMessage("Browser.ListingObjects"));

			return childListWait.children;
		}
		catch (InterruptedException ie)
		{
			return null;
		}
		catch (RuntimeException rte)
		{
			// Rethrown here so the generic Exception handler below does not turn it into null.
			throw rte;
		}
		catch (InstallException ie)
		{
			throw ie;
		}
		catch (Exception e)
		{

			return null;
		}

	}

	/**
	 * Called to obtain all items that were selected in the dialog box.
	 */
	public String[] getSelectedItems()
	{
		// Returns null, not an empty array, when nothing was added, including after a cancel. The
		// entries are the full paths added by AddButton.
		if (selectList.size() > 0)
		{
			String ret[] = new String[selectList.size()];
			selectList.copyInto(ret);
			return ret;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Gets the extract users tree from the URI path connect string.
	 * 
	 * @param uri
	 *            The URI path.
	 * @return The upper case name of the tree in the uri, or null.
	 */
	String getUserTree(String uri)
	{
		if (uri == null || uri.equals(""))
			return null;
		StringTokenizer st;
		if (uri.startsWith("netware://Trees"))
		{
			st = new StringTokenizer(uri, "/:");
			if (st.countTokens() > 2)
			{
				for (int i = 0; i < 2; i++)
					st.nextToken();
				return st.nextToken().toUpperCase();
			}
		}
		return null;
	}

	/**
	 * Called to build the NDSClassInfo table. The first column is the name of
	 * the class, the second column is the name of the image that corresponds
	 * to the class.
	 */
	private void initNDSClassInfo()
	{
		// Must fill exactly NUMBER_OF_GIFS rows. getImage falls back to index 17, so "Unknown"
		// must stay there. The root row takes its class name from the message file so that it
		// matches the class setRoot gives its node.
		ndsClassInfo[0][0] = new String("Servers");
		ndsClassInfo[0][1] = new String(mf
				.getMessage("NINotTranslatable.brImg3"));
		ndsClassInfo[1][0] = new String("BinderyObject");
		ndsClassInfo[1][1] = new String(mf
				.getMessage("NINotTranslatable.brImg2"));
		ndsClassInfo[2][0] = new String("Server");
		ndsClassInfo[2][1] = new String(mf
				.getMessage("NINotTranslatable.brImg1"));
		ndsClassInfo[3][0] = new String("Server Container");
		ndsClassInfo[3][1] = new String(mf
				.getMessage("NINotTranslatable.brImg4"));
		ndsClassInfo[4][0] = new String("Organization");
		ndsClassInfo[4][1] = new String(mf
				.getMessage("NINotTranslatable.brImg5"));
		ndsClassInfo[5][0] = new String("Organizational Unit");
		ndsClassInfo[5][1] = new String(mf
				.getMessage("NINotTranslatable.brImg6"));
		ndsClassInfo[6][0] = new String("Printer");
		ndsClassInfo[6][1] = new String(mf
				.getMessage("NINotTranslatable.brImg7"));
		ndsClassInfo[7][0] = new String("Tree");
		ndsClassInfo[7][1] = new String(mf
				.getMessage("NINotTranslatable.brImg8"));
		ndsClassInfo[8][0] = new String("User");
		ndsClassInfo[8][1] = new String(mf
				.getMessage("NINotTranslatable.brImg9"));
		ndsClassInfo[9][0] = new String("Volume");
		ndsClassInfo[9][1] = new String(mf
				.getMessage("NINotTranslatable.brImg10"));
		ndsClassInfo[10][0] = new String(mf.getMessage("Browser.brRoot"));
		ndsClassInfo[10][1] = new String(mf
				.getMessage("NINotTranslatable.RootImg"));
		ndsClassInfo[11][0] = new String("Directory");
		ndsClassInfo[11][1] = new String(mf
				.getMessage("NINotTranslatable.brImg11"));
		ndsClassInfo[12][0] = new String("File");
		ndsClassInfo[12][1] = new String(mf
				.getMessage("NINotTranslatable.brImg12"));
		ndsClassInfo[13][0] = new String("Bindery");
		ndsClassInfo[13][1] = new String(mf
				.getMessage("NINotTranslatable.brImg13"));
		ndsClassInfo[14][0] = new String("FileSystem");
		ndsClassInfo[14][1] = new String(mf
				.getMessage("NINotTranslatable.brImg14"));
		ndsClassInfo[15][0] = new String("NameSpace");
		ndsClassInfo[15][1] = new String(mf
				.getMessage("NINotTranslatable.brImg15"));
		ndsClassInfo[16][0] = new String("Group");
		ndsClassInfo[16][1] = new String(mf
				.getMessage("NINotTranslatable.brImg17"));
		ndsClassInfo[17][0] = new String("Unknown");
		ndsClassInfo[17][1] = new String(mf
				.getMessage("NINotTranslatable.brImg16"));
		ndsClassInfo[18][0] = new String("Alias");
		ndsClassInfo[18][1] = new String(mf
				.getMessage("NINotTranslatable.brImg18"));
		ndsClassInfo[19][0] = new String("Country");
		ndsClassInfo[19][1] = new String(mf
				.getMessage("NINotTranslatable.brImg19"));
		ndsClassInfo[20][0] = new String("Locality");
		ndsClassInfo[20][1] = new String(mf
				.getMessage("NINotTranslatable.brImg20"));
	}

	/**
	 * Inserts a container node into the selected tree node.
	 * 
	 * @param classname
	 *            The class name in the tree
	 * @param insertee
	 *            The name of the node.
	 */

	public void insertintoThisNode(String classname, String insertee)
	{
		// Adds a container child, with a "bogus" child below it so it can be expanded, to the
		// selected node.
		NITreeNode currentClickedNode = (NITreeNode) treePanel
				.getLastSelectedPathComponent();
		TreePath currentClickedPath = treePanel.getSelectionPath();
		// selectedPath is used only when nothing is selected, and then it must be non-null.
		if (currentClickedNode == null && currentClickedPath == null)
		{
			currentClickedNode = (NITreeNode) selectedPath
					.getLastPathComponent();
		}

		try
		{
			BRObject obj = new BRObject();
			obj.setClassName(classname);
			obj.setContainer(true);
			browsable.append(insertee);
			obj.setName(browsable.getPath());
			browsable.remove();
			obj.setAuthenticated(false);
			obj.setImage(getImage(obj.getClassName()));
			ImageIcon ni = new ImageIcon(obj.getImage());
			NITreeData nd = new NITreeData(insertee, ni);
			nd.setbrObject(obj);
			NITreeNode tn = new NITreeNode(nd);

			// A child with the same name, ignoring case, is not added twice.
			if (thisNodeExists(insertee, currentClickedNode) == false)
			{
				removebogusNode("bogus", currentClickedNode);
				// Appended after the existing children, so inserted containers are not sorted in.
				updateModel(tn, currentClickedNode, model
						.getChildCount(currentClickedNode));

				nd = new NITreeData("bogus");
				updateModel(new NITreeNode(nd), tn, 0);
				TreePath tp = new TreePath(currentClickedNode.getPath());
				treePanel.setSelectionPath(tp);
				treePanel.putClientProperty("JTree.lineStyle", "Angled");
			}

		}
		catch (InstallException e)
		{
		}
	}

	/**
	 * Obtain the extracted list.
	 * 
	 * @return An enumeration of the object in the list.
	 * @exception InstallException
	 *                The exception thrown when the object in error.
	 */
	final Enumeration internalList() throws InstallException
	{
		// Used by ChildListWait when a user tree is known; adds that tree to the listing when
		// list() does not return it.
		Enumeration childEnum = browsable.list();
		if (userTree == null)
		{
			return childEnum;
		}
		else
		{
			return (addUserTreeIfNecessary(childEnum, userTree));
		}
	}

	/**
	 * Returns a flag if the user is authenticated or not.
	 */
	private boolean isAuthenticated() throws InstallException
	{
		try
		{
			// Interruption or an unexpected checked exception counts as not authenticated, which
			// makes callers prompt through validateAuthentication.
			AuthenticationWait authenticationWait = new AuthenticationWait(
					Browser.this);
			authenticationWait.performAction(mf
					.getMessage("Browser.CheckingAuthentication"));
			return authenticationWait.authenticated;
		}
		catch (InterruptedException ie)
		{
			return false;
		}
		catch (RuntimeException rte)
		{
			throw rte;
		}
		catch (InstallException ie)
		{
			throw ie;
		}
		catch (Exception ex)
		{
			return false;
		}
	}

	/**
	 * Called to identify that a node on the tree is unavailable.
	 * 
	 * @param node
	 *            The tree node that is unavailable.
	 * @param numberOfAttempts
	 *            The number of attempts to load.
	 */
	private void makeNodeUnavailable(NITreeNode node, int numberOfAttempts)
	{
		// Only at 5 or more retries is the node marked unavailable and the user told; fewer leaves
		// it browsable. Once unavailable, expandTree only clears the selection for it.
		if (numberOfAttempts >= 5)
		{
			BRObject brObject = ((NITreeData) node.getUserObject())
					.getbrObject();
			new MessageBox(frame, mf.getMessage("Browser.Error"), mf
					.getMessage("Browser.Unbrowsable"));
			brObject.setAvailable(false);
		}
	}

	/**
	 * A debugging method that output to the console the contents of the tree.
	 * 
	 * @param node
	 *            The tree node for the tree.
	 */
	void printTree(NITreeNode node)
	{
		// Children are printed before their parent.
		Enumeration children = node.children();
		while (children.hasMoreElements())
		{
			NITreeNode ns = ((NITreeNode) children.nextElement());
			printTree(ns);
		}
		NITreeData nd = (NITreeData) node.getUserObject();
		BRObject ob = nd.getbrObject();
		String nname = nd.getName();
		String oname = ob.getName();

		if (nname != null)
			System.out.println("Treedata name = " + nname);
		if (oname != null)
			System.out.println("Brobject name = " + oname);
	}

	/**
	 * Puts the qualifying containers of the vector into the tree below the
	 * node and the other qualifying objects into the list.
	 * 
	 * @param nIn
	 *            The node.
	 * @param childNodes
	 *            The vector of objects
	 * @exception InstallException
	 *                An exception thrown if the object could not be created
	 *                properly.
	 */
	private void qualifyList(NITreeNode nIn, Vector childNodes)
			throws InstallException
	{
		// Containers become tree children of nIn, each with a "bogus" child so it can be expanded;
		// other qualifying entries go into the list. Entries rejected by qualify appear in
		// neither.
		int childIndex = 0;
		int listSize;
		if ((listSize = childNodes.size()) == 0)
		{
			return;
		}

		for (int i = 0; i < listSize; i++)
		{
			BRObject obj = ((NITreeData) childNodes.elementAt(i)).getbrObject();
			String name = obj.getName();
			String type;
			// Skip an "Internet" entry of type Namespace
			if (!name.equalsIgnoreCase("Internet")
					|| (name.equalsIgnoreCase("Internet") && !(type = browsable
							.getType(name)).equalsIgnoreCase("Namespace")))
			{
				if (browsable.qualify(name))
				{
					browsable.append(name);
					obj.setName(browsable.getPath());
					browsable.remove();
					obj.setAuthenticated(false);
					obj.setImage(getImage(obj.getClassName()));
					ImageIcon ni = new ImageIcon(obj.getImage());
					NITreeData nd = new NITreeData(name, ni);
					nd.setbrObject(obj);
					NITreeNode tn = new NITreeNode(nd);
					tn.setUserObject(nd);
					if (obj.isContainer() == true)
					{
						// Only the first call finds a "bogus" child; later calls remove nothing.
						removebogusNode("bogus", nIn);
						// An existing child with the same name, ignoring case, is kept along with
						// its subtree, and the new node is dropped.
						if (thisNodeExists(name, nIn) == false)
						{
							// childIndex counts only inserted containers, so new nodes go before
							// any kept children, in listing order. No scrolling here; one scroll
							// follows the loop.
							updateModel(tn, nIn, childIndex, false);
							childIndex += 1;
							nd = new NITreeData("bogus");
							updateModel(new NITreeNode(nd), tn, 0, false);
						}
						else
						{
							nd = null;
							tn = null;
						}
					}
					else
					{
						if (multiselect)
						{
							// set as tooltip
							nd.setToolTip(browsable
									.getQualifierDescription(browsable
											.getPath()));
						}
						listdata.addElement(nd);
						listPanel.setListData(listdata);
					}

				} // End if
			} // End if
		}
		treePanel.scrollRowToVisible(((NITreeData) nIn.getUserObject())
				.getRow());
		treeScroll.revalidate();
		treeScroll.repaint();

	}

	/**
	 * Rebuild the tree given a particular node to start from.
	 * 
	 * @param node
	 *            The starting point.
	 */
	private boolean rebuildTree(NITreeNode node)
	{
		// After an InstallException that is not a cancel, buildTree is retried once authentication
		// is confirmed or re-established. retries is a field the caller resets; from 0, attempts
		// run with retries 0 through 5, six in all, and the sixth failure returns false with
		// retries at 5.
		browsable.getPath();
		try
		{
			if (buildTree(node) == false)
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		catch (InstallException ie)
		{
			ie.printStackTrace();
			// A cancel stops at once, without retrying or prompting.
			if (!(ie instanceof InstallCancelException) && retries < 5)
			{
				try
				{
					boolean ar = isAuthenticated();
					if (ar == true)
					{
						retries++;
						return rebuildTree(node);
					}
					else
					{
						ar = validateAuthentication(true);
						if (ar == true)
						{
							retries++;
							return rebuildTree(node);
						}
						else
						{
							treePanel.clearSelection();
							return false;
						}
					}
				}
				catch (Exception e)
				{
					treePanel.clearSelection();
					return false;
				}
			}
			else
			{
				treePanel.clearSelection();
				return false;
			}
		}
	}

	/**
	 * Removes the current select path.
	 */
	public void removeThisNode()
	{
		// Removes the first child of the parent whose name matches the selected node's, ignoring
		// case, then selects and collapses the parent. Any exception, including one from an empty
		// selection, is only printed.
		try
		{
			NITreeNode currentNode = (NITreeNode) treePanel
					.getLastSelectedPathComponent();
			NITreeNode parentNode = (NITreeNode) currentNode.getParent();

			NITreeData nd = (NITreeData) currentNode.getUserObject();
			String id = nd.getName();

			TreePath tp = new TreePath(parentNode.getPath());
			removebogusNode(id, parentNode);
			if (!treePanel.isExpanded(tp))
			{
				// Keeps the expansion from rebuilding the parent through treeExpanded; the
				// collapse below still reaches treeCollapsed, which rebuilds the parent's list.
				justbeforebuild = true;
				treePanel.expandPath(tp);
				justbeforebuild = false;
			}
			treePanel.putClientProperty("JTree.lineStyle", "Angled");
			selectedPath = tp;
			treePanel.setSelectionPath(tp);
			treePanel.collapsePath(tp);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * This removes the bogus node that helps build the tree.
	 * 
	 * @param id
	 *            A node name to be removed.
	 * @param nParentIn
	 *            The parent to the child.
	 */
	private void removebogusNode(String id, NITreeNode nParentIn)
	{
		// Removes only the first child whose name equals id, ignoring case; a null parent is
		// ignored.
		if (nParentIn == null)
			return;

		int count = model.getChildCount(nParentIn);
		for (int i = 0; i < count; i++)
		{
			NITreeNode nd = (NITreeNode) model.getChild(nParentIn, i);
			NITreeData nt = (NITreeData) nd.getUserObject();
			String bogusId = nt.getName();
			if (bogusId.equalsIgnoreCase(id))
			{
				// remove the node
				model.removeNodeFromParent(nd);
				break;
			}
		}
	}

	/**
	 * Called to obtain the next node to match an input character.
	 * 
	 * @param selection
	 *            The current selection.
	 * @param ch
	 *            The character the name of the node starts with.
	 */
	private TreePath retNextNode(TreePath selection, char ch)
	{
		// Type-ahead search: the first visible row after the selection whose name starts with ch,
		// letters compared ignoring case. It does not wrap to the top, so null means no match
		// below. Names must not be empty.
		int i = 0;
		int insertLoc = 0;
		int endGuard = 0;
		TreePath findlocPath = null;

		endGuard = treePanel.getRowCount();
		insertLoc = treePanel.getRowForPath(selection) + 1;

		// Search the rows after the selection
		for (i = insertLoc; i < endGuard; i++)
		{
			char matchname = 'a';
			findlocPath = treePanel.getPathForRow(i);
			if (findlocPath != null)
			{
				NITreeNode nodeChild = (NITreeNode) findlocPath
						.getLastPathComponent();
				NITreeData ntdata = (NITreeData) nodeChild.getUserObject();
				String mname = ntdata.getName();
				matchname = mname.charAt(0);
				if (Character.isDigit(ch) == false)
				{
					ch = Character.toLowerCase(ch);
				}
				if (Character.isDigit(matchname) == false)
				{
					matchname = Character.toLowerCase(matchname);
				}

				if (ch == matchname)
				{
					return findlocPath;
				}
			}

		}
		return null;
	}

	/**
	 * Gets the buttons status (Okay or Cancel)
	 * 
	 * @return The integer representation of the button pressed.
	 */
	public int returnButtonPressed()
	{

		// Stays 0 when the dialog closed without Ok or Cancel.
		return buttonPressed;
	}

	/**
	 * Gets/gains access to the description associated with the objects in the
	 * list.
	 */
	private void setDescriptionText()
	{
		descriptionText = browsable.getQualifierDescription(browsable.getPath());

		// A null description shows as empty text.
		if (descriptionText == null)
			descriptionLabel.setText("");
		else
			descriptionLabel.setText(descriptionText);
	}

	/**
	 * Creates the browser root node below the tree root.
	 * 
	 * @return The browser root node.
	 */
	NITreeNode setRoot()
	{
		// The browsable root is marked authenticated from the start, so opening it never prompts.
		BRObject nIn = new BRObject();
		nIn.setName(new String());
		nIn.setClassName(mf.getMessage("Browser.brRoot"));
		nIn.setImage(getImage(mf.getMessage("Browser.brRoot")));
		nIn.setContainer(true);
		nIn.setAuthenticated(true);

		ImageIcon ni = new ImageIcon(nIn.getImage());
		NITreeData nd = new NITreeData(nIn.getClassName(), ni);
		NITreeNode tn = new NITreeNode(nd);
		((NITreeNode) this.treePanel.getModel().getRoot()).add(tn);

		// Row 0 is expanded while the top root is still visible, so the new node shows; hiding the
		// top root then leaves the browsable root as the first row.
		treePanel.expandRow(0);
		treePanel.setRootVisible(false);
		// Class assoication with the tree
		nd.setbrObject(nIn);
		tn.setUserObject(nd);
		return tn;

	}

	/**
	 * Setup the tree for building/general usage.
	 */
	void setUpTree() throws InstallException
	{
		// Builds the top level, then walks the parsed path, rebuilding each node on the way so the
		// dialog opens at the current location.
		NITreeNode node = getBrowserRoot();
		// Reset root or use existing root node
		if (node == null)
		{
			node = setRoot();
		}
		if (node == null)
		{
			new MessageBox(frame, mf.getMessage("Browser.Error"), mf
					.getMessage("Browser.rootNodeNullErr"));
			throw new InstallException();
		}

		String startPath = browsable.getPath();
		String[] pathElements = null;
		try
		{
			// A parse failure is treated like an empty path: only the top level is built.
			pathElements = browsable.parse();
		}
		catch (InstallException ie)
		{
			pathElements = null;
		}
		if (pathElements == null)
			pathElements = new String[0];

		if (userTree == null)
		{
			if ((startPath != null) && !startPath.equals(""))
			{
				if (!startPath.startsWith("netware://Trees")
						&& browsable instanceof NDSLocation)
					startPath = "netware://Trees/" + startPath;
				userTree = getUserTree(startPath);
			}
		}
		// Cleared so the top-level listing starts from nothing; the path is restored element by
		// element by append below.
		browsable.setPath(null);
		// A failure at the top level shows an error and throws; browse then disposes the dialog.
		if (rebuildTree(node) == false)
		{
			new MessageBox(frame, mf.getMessage("Browser.Error"), mf
					.getMessage("Browser.buildImplsError"));
			throw new InstallException();
		}

		NITreeNode prev = null;
		NITreeData prevData;
		for (int i = 0; i < pathElements.length; i++)
		{
			if (node == null)
			{
				break;
			}
			prev = node;
			prevData = (NITreeData) prev.getUserObject();
			// Find the node that matches and return the tree level located at
			node = findInTree(node, pathElements[i]);
			if (node != null)
			{
				browsable.append(pathElements[i]);
				NITreeData nd = (NITreeData) node.getUserObject();
				// Elements before the last are descended into; a successful rebuild gives the
				// parent the open folder image.
				if (i < pathElements.length - 1)
				{
					retries = 0;
					if (rebuildTree(node) == false)
					{
						makeNodeUnavailable(node, retries);
						node = null;
					}
					else
					// update the image openFolder if build is successful
					{
						prevData.setIcon(new ImageIcon(fldrOpenImage));
					}
				}
				else
				// Attempt validation again
				{
					// The last element is rebuilt only when authenticated or after a successful
					// prompt; a failed prompt leaves it unbuilt with no message.
					boolean rebuild = true;
					if (!isAuthenticated())
					{
						try
						{
							rebuild = validateAuthentication(true);
						}
						catch (Exception ex)
						{
							rebuild = false;
						}
					}
					if (rebuild == true)
					{
						retries = 0;
						if (rebuildTree(node) == false)
							makeNodeUnavailable(node, retries);
					}
				}
			}
			else
			{
				// A name not found among the tree children is looked up in the list of the last
				// rebuilt node and selected there. node is then null, so the walk stops at the
				// next element.
				int fIL = findInList(pathElements[i]);
				if (fIL != -1)
				{
					listPanel.setSelectedValue(listdata.elementAt(fIL), true);
				}
			}
		}
	}

	/**
	 * Overrides the parent JDialog setVisible to center the dialog on the
	 * screen.
	 * 
	 * @param b
	 *            A flag if the dialog box should be made visable or not.
	 */
	public void setVisible(boolean b)
	{
		if (b)
		{
			// Centers using the current bounds: 450x475 on a 1024x768 screen gives (287, 146). The
			// location goes negative when the screen is smaller than the dialog.
			Rectangle bounds = getBounds();
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			setLocation((screenSize.width - bounds.width) / 2,
					(screenSize.height - bounds.height) / 2);
		}
		super.setVisible(b);
	}

	/**
	 * Case-insensitive name check among the direct children; "bogus" children count too.
	 */
	private boolean thisNodeExists(String id, NITreeNode nParentIn)
	{
		int count = model.getChildCount(nParentIn);
		for (int i = 0; i < count; i++)
		{
			NITreeNode nd = (NITreeNode) model.getChild(nParentIn, i);
			NITreeData nt = (NITreeData) nd.getUserObject();
			String bogusId = nt.getName();
			if (bogusId.equalsIgnoreCase(id))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Called to manually control the closing of the tree.
	 * 
	 * @param event
	 *            The tree event that causes the tree to close.
	 */
	public void treeCollapsed(TreeExpansionEvent event)
	{

		// Collapsing reloads only the list for the node, prunes tree children that are no longer
		// containers and resets its folder image. justbeforebuild is not checked here, so
		// collapses made by code also rebuild the list.
		Object source = event.getSource();

		if (source == treePanel)
		{
			// mark the node as collapsed and reset the directory icon
			TreePath tp = event.getPath();
			NITreeNode nodeExpanded = (NITreeNode) tp.getLastPathComponent();
			NITreeData model = (NITreeData) nodeExpanded.getUserObject();
			model.setExpanded(false);
			model.setCollapsed(true);
			BRObject obtest = model.getbrObject();

			if (obtest.getClassName().equalsIgnoreCase("Directory"))
			{
				model.setIcon(getImage(obtest.getClassName()));
			}
			// reset the path and rebuild the list for the node
			try
			{
				// buildList reads the browsable path, so it must be set to the node first.
				browsable.setPath(obtest.getName());
				buildList(nodeExpanded);
			}
			catch (InstallException ie)
			{
				System.out
						.println("Too bad something went wrong somewhere: dump the exception ");
				ie.printStackTrace();
			}
			// closeOtherLeafFolders keeps tp remembered; it is dropped below.
			if (lastExpandedPath.size() > 0)
			{
				// This will correct all items opened
				closeOtherLeafFolders(tp);
				if (treePanel.isExpanded(tp))
					treePanel.collapsePath(tp);

			}

			// Remove the collapsed path from the expanded paths
			if (lastExpandedPath.contains(tp))
			{
				lastExpandedPath.removeElement(tp);
			}
		}
	}

	/**
	 * Called to manually control the opening the tree.
	 * 
	 * @param event
	 *            The tree event that causes the tree to open.
	 */
	public void treeExpanded(TreeExpansionEvent event)
	{

		Object source = event.getSource();
		if (source == treePanel)
		{
			// ignore the expansions made while the tree is being built
			if (justbeforebuild)
				return;

			expandTree(event.getPath());

		}
	}

	/**
	 * Return true if the test string is found in the vector or if the test
	 * string passed in is null. Return false otherwise.
	 */
	boolean treeInList(Vector vc, String testString)
	{

		// A null or empty test string, or a null vector, counts as found, so
		// addUserTreeIfNecessary then adds nothing.
		if ((testString == null) || testString.equals(""))
			return true;
		if (vc == null)
			return true;

		int index = vc.indexOf(testString);
		if (index == -1)
			return false;
		else
			return true;

	}

	/**
	 * Inserts a node into the model and scrolls the tree to its parent.
	 * 
	 * @param node
	 *            The node/object to insert into the current node.
	 * @param nodeIn
	 *            The current tree node object.
	 * @param index
	 *            The location of the row in the list.
	 */
	private void updateModel(NITreeNode node, NITreeNode nodeIn, int index)
	{
		// This form scrolls to the parent after inserting.
		updateModel(node, nodeIn, index, true);
	}

	/**
	 * Inserts a node into the model and sets its row.
	 * 
	 * @param m
	 *            The node/object to insert into the current node.
	 * @param parent
	 *            The current tree node object.
	 * @param i
	 *            The location of the row in the list.
	 * @param scroll
	 *            An indication if the tree should scroll or not.
	 */
	private void updateModel(NITreeNode m, NITreeNode parent, int i,
			boolean scroll)
	{
		NITreeData data = (NITreeData) m.getUserObject();
		NITreeData parentData = (NITreeData) parent.getUserObject();
		String dname = data.getName();
		String pname = parentData.getName();
		// The stored child row is the parent's row plus index plus 1: parent row 4 and index 2
		// give 7.
		model.insertNodeInto(m, parent, i);
		int row = ((NITreeData) parent.getUserObject()).getRow();
		if (m.getUserObject() != null)
		{
			((NITreeData) m.getUserObject()).setRow(row + i + 1);
		}
		if (scroll)
		{
			treePanel
					.scrollRowToVisible(((NITreeData) parent.getUserObject())
							.getRow());
			treeScroll.revalidate();
			treeScroll.repaint();
		}
	}

	/**
	 * A function that returns if the current user is validated.
	 * 
	 * @param interactive
	 *            An inicator if the function prompts the user for anything in a
	 *            GUI.
	 */
	private boolean validateAuthentication(boolean interactive)
			throws InstallException
	{
		return browsable.validateAuthentication(interactive);
	}

	/**
	 * A function that processess the event of a list selection.
	 * 
	 * @param evt
	 *            The event thas triggers the valueChanged functionality.
	 */
	public void valueChanged(ListSelectionEvent evt)
	{
		Object src = evt.getSource();

		int[] selectedIndex = (int[]) null;
		// Only the main list is handled, and only the final event of a selection change.
		if ((src == listPanel) && (!(evt.getValueIsAdjusting())))
		{
			if (multiselect)
			{
				// Selections accumulate as Add candidates; the earlier set is cleared first only
				// after focus was regained.
				if (!lastselectedNodes.isEmpty() && becauseofFocus == true)
				{
					lastselectedNodes.removeAllElements();
				}
				selectedIndex = listPanel.getSelectedIndices();
				ListModel dm = listPanel.getModel();
				for (int i = 0; i < selectedIndex.length; i++)
				{
					if (!lastselectedNodes.contains(dm
							.getElementAt(selectedIndex[i])))
						lastselectedNodes.addElement(dm
								.getElementAt(selectedIndex[i]));
				}
			}
			else
			{
				// The browsable path becomes the entry's full path. selectedNode becomes a new
				// node wrapping the entry, not a node from the tree.
				NITreeData ld = (NITreeData) listPanel.getSelectedValue();
				if (ld != null)
				{
					lastselectedNode = ld;
					BRObject obj = ld.getbrObject();
					browsable.setPath(obj.getName());
					if (fileNameTF != null)
					{
						fileNameTF.setText(browsable.getPath());
					}
					selectedNode = new NITreeNode(ld);
					if (haveDescriptionBox)
						setDescriptionText();
				}
			}
			listScroll.revalidate();
			listScroll.repaint();
		}
	}

	/**
	 * A function that processess the event of a TreeSelection (Tree Node).
	 * 
	 * @param evt
	 *            The event thas triggers the valueChanged functionality.
	 */
	public void valueChanged(TreeSelectionEvent evt)
	{
		// Ignore the selections made while the tree is being built
		if (justbeforebuild)
			return;

		Object source = evt.getSource();

		if (source == treePanel)
		{
			// Only the lead path is used; with no selection nothing changes.
			TreePath tpath = treePanel.getSelectionPath();
			if (tpath == null)
			{
				return;
			}

			NITreeNode nodeSelected = (NITreeNode) tpath.getLastPathComponent();
			NITreeData model = (NITreeData) nodeSelected.getUserObject();
			selectedPath = tpath;

			String oldPath = browsable.getPath();
			BRObject obtest = ((NITreeData) nodeSelected.getUserObject())
					.getbrObject();

			if (obtest != null)
			{
				// The list is emptied; it is refilled only when the node is authenticated and
				// marked expanded, through expandTree.
				browsable.setPath(obtest.getName());
				listdata.removeAllElements();

				listPanel.setListData(listdata);
				listScroll.repaint();

				String tname = ((NITreeData) nodeSelected.getUserObject())
						.getName();
				if (obtest.isAuthenticated() && model.getExpanded())
				{
					expandTree(tpath);
				}
			}
			// Without a BRObject the path is not changed, so the field shows the previous path.
			if (fileNameTF != null)
			{
				fileNameTF.setText(browsable.getPath());
			}
			treeScroll.revalidate();
			treeScroll.repaint();

		}
	}

	/**
	 * 
	 * Allows quick sorting using Collator for international sorts.
	 */
	private class QuickSorter
	{

		/**
		 * Sorts in place by BRObject name, using the default-locale Collator; the order of equal
		 * names is not kept.
		 */
		QuickSorter()
		{
		}

		/**
		 * The default comparator call.
		 */
		private int defaultCompare(Object element1, Object element2)
		{
			NITreeData nd = (NITreeData) element1;
			BRObject br1 = nd.getbrObject();
			String a = br1.getName();
			nd = (NITreeData) element2;
			br1 = nd.getbrObject();
			String b = br1.getName();
			return col.compare(a, b);
		}

		/**
		 * Sorts the vector of data.
		 */
		public void sort(Vector vector)
		{
			vectorSort(vector, 0, vector.size() - 1);
		}

		/**
		 * Sorts the vector of data between the index locations low and high.
		 * 
		 * @param vector
		 *            The data array.
		 * @param low
		 *            The beginning location.
		 * @param high
		 *            The end location.
		 */
		private void vectorSort(Vector vector, int low, int high)
		{
			int left = low, right = high;
			if (low >= high)
				return;
			// The pivot is the middle element. Each pass swaps a left item not below it with a
			// right item not above it, so equal names can end in either half.
			Object pivot = vector.elementAt((low + high) / 2);

			while (true)
			{
				if (defaultCompare(vector.elementAt(left), pivot) >= 0)
				{
					while (defaultCompare(vector.elementAt(right), pivot) > 0)
						right--;
					if (left <= right)
					{
						Object swap = vector.elementAt(left);
						vector.setElementAt(vector.elementAt(right), left++);
						vector.setElementAt(swap, right--);
					}
					if (left > right)
						break;
				}
				else
					left++;
			}
			// After the loop right is below left, so the two ranges do not overlap.
			vectorSort(vector, low, right);
			vectorSort(vector, left, high);
		}
	}

	/**
	 * The cell renderer associated with the tree.
	 * 
	 */
	public static class BrowseTreeCellRenderer extends JLabel implements
			TreeCellRenderer
	{

		private final Browser browser;

		private boolean selected;

		public BrowseTreeCellRenderer(Browser browser)
		{
			this.browser = browser;
		}

		public Component getTreeCellRendererComponent(JTree tree, Object value,
				boolean sel, boolean expanded, boolean leaf, int row,
				boolean hasFocus)
		{
			// One label instance paints every cell.
			DefaultMutableTreeNode node = (NITreeNode) value;
			Object nodeObj = node.getUserObject();
			NITreeData myNodeData = null;

			myNodeData = (NITreeData) node.getUserObject();
			setFont(new ToolKit().getFont());
			setText(myNodeData.getName());
			if (myNodeData.getToolTip() != null)
			{
				ToolTipManager.sharedInstance().registerComponent(this);
				setToolTipText(myNodeData.getToolTip());
			}
			else
				setToolTipText(null);
			setForeground(Color.black);
			// Kept for paint, which fills the background itself because a JLabel is not opaque by
			// default.
			selected = sel;
			ImageIcon imgExpanded = myNodeData.getIcon();
			ImageIcon imgCollapsed = myNodeData.getExpandedIcon();

			// getIcon is used for expanded nodes and leaves, getExpandedIcon for collapsed nodes
			// with children.
			if ((expanded) && (imgExpanded != null))
			{
				this.setIcon(imgExpanded);
			}
			else
			{
				if ((!expanded) && (leaf == false) && (imgCollapsed != null))
					this.setIcon(imgCollapsed);
				else if (imgExpanded != null)
				{
					this.setIcon(imgExpanded);
				}
				else
					this.setIcon(null);
			}
			return this;
		}

		public void paint(Graphics g)
		{
			if (selected)
			{
				g.setColor(SystemColor.activeCaption);
				setForeground(Color.white);
			}
			else
			{
				setForeground(Color.black);
				g.setColor(Color.white);
			}
			// Fills 5 pixels past the label's width and leaves the last pixel row unfilled.
			g.fillRect(0, 0, getWidth() + 5, getHeight() - 1);
			super.paint(g);
		}
	}

	/**
	 * The cell renderer associated with the selected list.
	 * 
	 */
	public static class SelectListCellRenderer extends JLabel implements
			ListCellRenderer
	{
		private final Browser browser;

		private boolean selected;

		public SelectListCellRenderer(Browser browser)
		{
			this.browser = browser;
			this.selected = false;
		}

		public Component getListCellRendererComponent(JList list, Object value,
				int index, boolean sel, boolean hasFocus)
		{
			// Values are the path strings held in selectList; anything else fails the cast.
			this.selected = sel;
			setForeground(Color.black);
			setFont(new ToolKit().getFont());
			setText((String) value);
			return this;
		}

		public void paint(Graphics g)
		{
			if (selected)
			{
				g.setColor(SystemColor.activeCaption);
				setForeground(Color.white);
			}
			else
			{
				setForeground(Color.black);
				g.setColor(Color.white);
			}
			g.fillRect(0, 0, getWidth() - 1, getHeight() - 1);
			super.paint(g);
		}
	}

	/**
	 * Called to capture an action from the add button.
	 * 
	 */
	private class AddButton implements ActionListener
	{

		public void actionPerformed(ActionEvent evt)
		{
			try
			{
				// With no candidates, the node at selectedPath becomes the candidate, but only
				// while the tree has a selection; selectedPath must be non-null. Each accepted
				// candidate is added once by its full path, and the candidates are cleared after a
				// run without exceptions.
				if (lastselectedNodes.isEmpty())
				{
					DefaultMutableTreeNode mn = (NITreeNode) selectedPath
							.getLastPathComponent();
					if (mn == null)
					{
						// nothing to add
					}
					else if (!treePanel.isSelectionEmpty())
					{
						lastselectedNodes.addElement(mn.getUserObject());
					}

				}
				for (int i = 0; i < lastselectedNodes.size(); i++)
				{
					NITreeData rd = (NITreeData) lastselectedNodes.elementAt(i);
					if (data.onAdd(browsable, rd.getName()))
					{
						if (!selectList
								.contains(rd.getbrObject().getName()) == true)
						{
							selectList.addElement(rd.getbrObject().getName());
							selectlistPanel.setListData(selectList);
							selectedScroll.revalidate();
							selectedScroll.repaint();
						}
					}
				}
				lastselectedNodes.removeAllElements();
			}
			catch (InstallException ie)
			{
				// Errors go to the output file instead of the screen.
				Util.printToFile(ie, new String(outputPath));
			}
		}
	}

	/**
	 * Called to capture an action from the remove button.
	 * 
	 */
	private class RemoveButton implements ActionListener
	{

		public void actionPerformed(ActionEvent evt)
		{
			try
			{
				// The selected list allows one entry; the qualifier, when present, is told before
				// the entry is removed.
				int selIndex = selectlistPanel.getSelectedIndex();
				if (selIndex != -1)
				{
					String name = (String) selectList.elementAt(selIndex);
					if (data != null)
						data.onRemove(browsable, name);
					selectList.removeElementAt(selIndex);
					selectlistPanel.setListData(selectList);
					selectedScroll.revalidate();
					selectedScroll.repaint();
				}
			}
			catch (InstallException ie)
			{
				Util.printToFile(ie, new String(outputPath));
			}
		}
	}

	/**
	 * Called to capture an action from the Ok button.
	 * 
	 */
	private class OkButton implements ActionListener
	{

		public void actionPerformed(ActionEvent evt)
		{
			// Single select: the field text, possibly typed by hand, becomes the path and must
			// pass validate. Multiselect with nothing added closes as OKAY unless onAdd with a
			// null name is true; then the dialog closes only when the message box returns 3.
			try
			{
				if (!multiselect)
					browsable.setPath(fileNameTF.getText());
				else
				{
					if (selectList.size() == 0)
					{
						if (lastselectedNode == null)
						{
							NITreeNode mn = (NITreeNode) selectedPath
									.getLastPathComponent();
							if (mn == null)
							{
								cleanUpAndDispose();
								buttonPressed = OKAY;
								return;
							}
						}
						if (data != null)
						{
							if (data.onAdd(browsable, null))
							{
								MessageBox mess = new MessageBox(
										frame,
										mf
												.getMessage("Browser.selectionError"),
										mf
												.getMessage("Browser.selectionErrorDesc"),
										6, 3);
								int ret = mess.display();
								mess.dispose();
								if (ret != 3)
								{
									return;
								}
								else
								{
									cleanUpAndDispose();
									buttonPressed = OKAY;
									return;
								}
							}
							else
							{
								cleanUpAndDispose();
								buttonPressed = OKAY;
								return;
							}
						}
						else
						{
							cleanUpAndDispose();
							buttonPressed = OKAY;
							return;
						}
					}
				}
				// Set before validation, so it reads OKAY even when validation fails and the
				// dialog stays open.
				buttonPressed = OKAY;
				if (browsable.validate(false, false) == true)
				{
					cleanUpAndDispose();
				}
				else
					new MessageBox(frame, mf
							.getMessage("Browser.validationError"), mf
							.getMessage("Browser.validationErrorDesc"));

			}
			catch (InstallException ie)
			{
				Util.printToFile(ie, new String(outputPath));
			}
		}
	}

	/**
	 * Called to capture an action from the Cancel button.
	 * 
	 */
	private class CancelButton implements ActionListener
	{

		public void actionPerformed(ActionEvent evt)
		{
			// The path goes back to its value before browsing and the added items are dropped, so
			// getSelectedItems then returns null.
			buttonPressed = CANCEL;
			browsable.setPath(savePath);
			if (selectList.size() > 0)
				selectList.removeAllElements();
			cleanUpAndDispose();
		}
	}

	/**
	 * Called to capture an action from the Text Field (for information from the
	 * list).
	 * 
	 */
	private class BrowserTextField implements ActionListener
	{

		BrowserTextField()
		{
		}

		public void actionPerformed(ActionEvent evt)
		{
			try
			{
				// Enter rebuilds the tree for the typed path; the user tree found on the first
				// build is kept.
				path = fileNameTF.getText();
				browsable.setPath(path);
				listPanel.removeAll();
				setUpTree();
			}
			catch (InstallException ie)
			{
				Util.printToFile(ie, new String(outputPath));
			}
		}

	}

	/**
	 * The keylistener class for the KeyEvent generated by the tree.
	 * 
	 */
	static class treePanelKeyListener extends KeyAdapter
	{

		final Browser browser;

		/**
		 * The keylistener associated with the tree panel.
		 * 
		 * @param br
		 *            The class object that triggers the keyevent.
		 */
		treePanelKeyListener(Browser br)
		{
			this.browser = br;
		}

		/**
		 * Allows for processing of the key event letting the tree behave like
		 * win explorer under Windows. This is used for scrolling and selecting
		 * the tree.
		 * 
		 * @param evt
		 *            The key event that triggers the keypressed event.
		 */
		public void keyPressed(KeyEvent evt)
		{
			TreePath newPath = null;
			Object src = null;
			src = evt.getSource();
			int modifiers = evt.getModifiers() & InputEvent.SHIFT_MASK;
			int keyCode = evt.getKeyCode();

			// selectedPath keeps the last non-empty selection.
			TreePath currentSelection = browser.treePanel
					.getSelectionPath();
			if (currentSelection != null)
			{
				browser.selectedPath = currentSelection;
			}

			if (keyCode == KeyEvent.VK_SPACE)
			{
				// The toggle runs after the tree has handled the key itself.
				SwingUtilities.invokeLater(new Runnable()
				{

					/**
					 * Supports collapsing and expanding of the tree through
					 * keyboard control possible.
					 */
					public void run()
					{
						if (browser.selectedPath != null)
						{
							if (browser.treePanel
									.isExpanded(browser.selectedPath) == true)
								browser.treePanel
										.collapsePath(browser.selectedPath);
							else
								browser.treePanel
										.expandPath(browser.selectedPath);
							browser.treePanel
									.setSelectionPath(browser.selectedPath);
						}
					}

				});

			}

			else if (Character.isLetterOrDigit(evt.getKeyChar()))
			{
				// Letters and digits jump to the next row below whose name starts with that
				// character.
				newPath = browser.retNextNode(
						browser.selectedPath, evt.getKeyChar());
				if (newPath != null)
				{
					browser.treePanel.setSelectionPath(newPath);
					browser.treePanel.scrollRowToVisible(browser.treePanel
							.getLeadSelectionRow());
					browser.treeScroll.revalidate();
					browser.treeScroll.repaint();
				}
			}

		}
	}

	/**
	 * An adpator class that responds to moving focus in and out of object's
	 * focus.
	 * 
	 */
	private static class treePanelFocusListener extends FocusAdapter
	{

		private final Browser browser;

		treePanelFocusListener(Browser browser)
		{
			this.browser = browser;
		}

		/**
		 * Picks up the focus from the tree.
		 */
		public void focusGained(FocusEvent evt)
		{
			// Reselects the last selected path and sets becauseofFocus, so the next multiselect
			// update starts a new candidate set.
			if (browser.selectedPath != null)
			{
				browser.becauseofFocus = true;
				NITreeData model = (NITreeData) ((NITreeNode) browser.selectedPath
						.getLastPathComponent()).getUserObject();
				browser.treePanel.setSelectionPath(browser.selectedPath);
			}

		}

		/**
		 * Releases the focus to the tree.
		 */
		public void focusLost(FocusEvent evt)
		{
			browser.becauseofFocus = false;
		}
	}

	/**
	 * An adpator class that responds to moving focus in and out of object's
	 * focus.
	 * 
	 */
	private static class listPanelFocusListener extends FocusAdapter
	{

		private final Browser browser;

		listPanelFocusListener(Browser browser)
		{
			this.browser = browser;
		}

		/**
		 * Picks up the focus from the list.
		 */
		public void focusGained(FocusEvent evt)
		{
			// With no selection and nothing remembered, the first entry is selected. Otherwise, when
			// a node is remembered, the entry with its name is selected again; if no name matches, tr
			// ends on the last entry, which is selected.
			browser.becauseofFocus = true;
			if (browser.listPanel.getSelectedValue() == null
					&& browser.lastselectedNode == null)
			{
				if (browser.listdata != null
						&& !browser.listdata.isEmpty())
				{
					browser.listPanel.setSelectedValue(
							browser.listdata.elementAt(0), true);
				}
			}
			else if (browser.lastselectedNode != null)
			{
				if (browser.listdata != null
						&& !browser.listdata.isEmpty())
				{
					// select the entry of the last selected node again
					NITreeData tr = null;
					Enumeration en = browser.listdata.elements();
					while (en.hasMoreElements())
					{
						tr = (NITreeData) en.nextElement();
						if (browser.lastselectedNode.getName().equals(
								tr.getName()))
							break;
					}
					if (tr != null)
					{

						int pos = browser.listdata.indexOf(tr);
						browser.listPanel.setSelectedValue(
								browser.listdata.elementAt(pos), true);
					}
					else
						browser.listPanel.setSelectedValue(
								browser.listdata.elementAt(0), true);

				}
			}

		}

		/**
		 * Releases the focus from the list.
		 */
		public void focusLost(FocusEvent evt)
		{
			browser.becauseofFocus = false;
		}
	}
}
