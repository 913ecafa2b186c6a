/*
 * Runs a modal dialog for picking a location from a hierarchy supplied by a Browsable: the left
 * tree shows containers, the right list shows the non-container entries of the chosen container,
 * and a text field shows the current path. browse() records the starting path, initializes the
 * Browsable, builds the tree through setUpTree and then shows the dialog centred. Every build
 * reads browsable.list() for the Browsable's current path, so that path is shared state which each
 * caller sets before building and which the tree and list nodes carry back as full names in their
 * BRObject user data. Tree selection, list selection, expansion and collapse events rewrite that
 * path. OK validates the typed path, while Cancel and closing the window put back the path saved
 * at the start. The flags inItemSelected and callJctViewListener hold back an expand message that
 * arrives while a tree selection is being handled, and replay it once that handling ends.
 */
package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.shafir.jct.Jct3DPanel;
import com.shafir.jct.JctDialog;
import com.shafir.jct.JctGroupBox;
import com.shafir.jct.JctLabelArea;
import com.shafir.jct.JctNode;
import com.shafir.jct.JctSplitterPanel;
import com.shafir.jct.JctViewContainer;
import com.shafir.jct.JctViewContainerMessageEvent;
import com.shafir.jct.JctViewContainerMessageListener;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.Vector;

public class Browser extends JctDialog implements ActionListener,
                                                  JctViewContainerMessageListener,
                                                  ItemListener,
                                                  WindowListener {
   private static final boolean debug = false;

   /**
    * Count of class-name and image pairs; every loop over ndsClassInfo and imageList uses it, and
    * initNDSClassInfo fills exactly indices 0 to 20, so a change here needs matching entries
    * there.
    */
   private static final int NUMBER_OF_GIFS = 21;

   /**
    * Each row is {class name, image resource name}; column 0 is matched case-insensitively in
    * getImage and column 1 is passed to zip.getImage in browserInit.
    */
   private String[][] ndsClassInfo = new String[NUMBER_OF_GIFS][2];

   /**
    * Parallel to ndsClassInfo: imageList[i] is the image loaded for row i. cleanUpAndDispose
    * flushes all of them.
    */
   private Image[] imageList = new Image[NUMBER_OF_GIFS];

   private PropertiesMsgFile messageFile;

   private ZipImage zip;

   private Frame frame;

   private Browsable browsable;

   private String path;

   /**
    * The Browsable's path when browse() began; Cancel and windowClosing restore it.
    */
   private String savePath;

   protected FeButton ok;

   protected FeButton cancel;

   /**
    * Static, so it is shared by every Browser. buildTree, both item handlers, the expand handler
    * and the mouse adapter write it, and getNodeName reads it. setUpTree declares a local of the
    * same name that hides it.
    */
   static JctNode selectedNode = null;

   /**
    * Last BRObject recorded by setRoot, qualifyList or the path walk in setUpTree.
    */
   protected BRObject selectedBRObj;

   protected TextField fileNameTF;

   private JctSplitterPanel splitPanel;

   private JctViewContainer treePanel;

   protected JctViewContainer listPanel;

   private GridBagLayout gridbag = new GridBagLayout();

   private JctLabelArea descriptionLabel = new JctLabelArea();

   private String descriptionText;

   private boolean haveDescriptionBox = false;

   /**
    * True while a tree selection is being handled; further item events return at once and expand
    * messages are deferred.
    */
   boolean inItemSelected;

   /**
    * Set together with jctViewEvent when an expand message is deferred; the end of
    * itemStateChanged replays that event and clears this flag.
    */
   boolean callJctViewListener;

   JctViewContainerMessageEvent jctViewEvent;

   Label pathLabel;

   Jct3DPanel jct3dPanel;

   JctGroupBox descriptionBox;

   /**
    * Image given to expanded container nodes; cleanUpAndDispose flushes it along with imageList.
    */
   Image fldrOpenImage;

   /**
    * Uses the title "Browser" and creates no description box.
    */
   public Browser(Browsable browsable, Frame frame) {
      super(frame, "Browser", true);
      browserInit(browsable, frame, false);
   }

   public Browser(Browsable browsable, Frame frame, String title) {
      super(frame, title, true);
      browserInit(browsable, frame, false);
   }

   /**
    * When createDescriptionBox is true, a group box under the panels shows getQualifierDescription
    * for the current path.
    */
   public Browser(Browsable browsable, Frame frame, String title,
            boolean createDescriptionBox) {
      super(frame, title, true);
      browserInit(browsable, frame, createDescriptionBox);
   }

   /**
    * The order matters: browsable must be set before createScreen, whose setDescriptionText calls
    * it, and createScreen must run before the listeners are added because it creates the text
    * field, panels and buttons.
    */
   private void browserInit(Browsable browsable, Frame frame,
            boolean createDescriptionBox) {
      // Initialize
      this.browsable = browsable;
      this.frame = frame;
      haveDescriptionBox = createDescriptionBox;
      inItemSelected = false;
      callJctViewListener = false;
      // buildChildList copies BRObject.currentContext into every entry it lists, so it is cleared
      // before each new dialog.
      BRObject.currentContext = null;
      // initNDSClassInfo reads its image names from this message file, so it has to exist before
      // that call.
      messageFile = new PropertiesMsgFile();
      zip = new ZipImage();
      if (this.browsable instanceof FileLocation) {
         ((FileLocation) this.browsable).setCPDataFlg(false);
      }
      initNDSClassInfo();
      for (int i = 0; i < NUMBER_OF_GIFS; i++) {
         imageList[i] = zip.getImage(ndsClassInfo[i][1]);
      }
      fldrOpenImage = zip.getImage("fldropen.gif");
      // Create screen
      createScreen();
      // Subscribe to and receive updates
      fileNameTF.addActionListener(this);
      treePanel.addJctViewContainerMessageListener(this);
      treePanel.addItemListener(this);
      listPanel.addItemListener(this);
      ok.addActionListener(this);
      cancel.addActionListener(this);
      addWindowListener(this);
      setBackground(SystemColor.control);
      // When Util.getOStype() returns 1 the dialog is 450 by 425; otherwise it is 450 by 475.
      if (Util.getOStype() == 1) {
         setSize(450, 425);
      } else {
         setSize(450, 475);
      }

   }

   /**
    * XmFormLayout attaches each component by the name given in add(), so every name used in the
    * constraint strings must match an add() key exactly.
    */
   private void createScreen() {
      // Create components
      ok = new FeButton(messageFile.getMessage("FeButton.Ok"));
      cancel = new FeButton(messageFile.getMessage("FeButton.Cancel"));
      pathLabel = new Label(messageFile.getMessage("Browser.pathLabel"));
      fileNameTF = new TextField(250);
      splitPanel = new JctSplitterPanel(1);
      treePanel = new JctViewContainer(5);
      treePanel.setSelectedColor(new Color(SystemColor.textHighlight.getRGB()));
      treePanel.setBackground(new Color(SystemColor.window.getRGB()));
      treePanel.setDetailsBorderStyle(1);
      treePanel.setSortMode(true);
      listPanel = new JctViewContainer(3);
      listPanel.setSelectedColor(new Color(SystemColor.textHighlight.getRGB()));
      listPanel.setBackground(new Color(SystemColor.window.getRGB()));
      listPanel.setDetailsBorderStyle(1);
      listPanel.setSortMode(true);
      // Add to splitpanel and set it's layout
      splitPanel
               .setLayout(new XmFormLayout(
                        "TreePanel.top=form.top+2,TreePanel.left=form.left+2,TreePanel.bottom=form.bottom-2,"
                                 + "TreePanel.right=form.right-form.left/2,ListPanel.top=form.top+2,ListPanel.left=TreePanel.right+1,"
                                 + "ListPane.bottom=form.bottom-2,ListPanel.right=form.right-2"));
      splitPanel.add("TreePanel", treePanel);
      splitPanel.add("ListPanel", listPanel);
      // Set jct3dPanel layout (containing splitpanel)
      jct3dPanel = new Jct3DPanel(1, 0, 1, 1, 1, "");
      jct3dPanel
               .setLayout(new XmFormLayout(
                        "SplitPanel.top=form.top+4,SplitPanel.left=form.left+4,SplitPanel.right=form.right-4,"
                                 + "SplitPanel.bottom=form.bottom-4"));
      jct3dPanel.add("SplitPanel", splitPanel);
      // Path label and text field sit in a row 5 to 25 pixels from the top. OK and Cancel sit 40
      // to 10 pixels above the bottom edge, and the 3D panel fills the space from 10 pixels under
      // the text field down to a bottom edge appended below.
      String formLayout = new String("PathLabel.top=form.top+5,"
               + "PathLabel.left=form.left+10,PathLabel.bottom=PathLabel.top+20,"
               + "PathLabel.right=PathLabel.left+50,"
               + "FileNameTF.top=PathLabel.top,"
               + "FileNameTF.left=PathLabel.right+3,"
               + "FileNameTF.bottom=PathLabel.bottom,"
               + "FileNameTF.right=form.right-10,"
               + "OK.top=form.bottom-40,OK.left=form.right-200,"
               + "OK.bottom=form.bottom-10,OK.right=form.right-110,"
               + "Cancel.top=OK.top,Cancel.left=form.right-100,"
               + "Cancel.bottom=OK.bottom," + "Cancel.right=form.right-10"
               + ",Jct3dPanel.top=FileNameTF.bottom+10,"
               + "Jct3dPanel.left=form.left+10,Jct3dPanel.right=form.right-10");
      // With a description box the 3D panel stops 125 pixels above the bottom and the box fills
      // 120 to 50 pixels above it. Without one the panel stops at 50, just clear of the buttons.
      if (haveDescriptionBox == true) {
         formLayout = formLayout
                  .concat(",Jct3dPanel.bottom=form.bottom-125,"
                           + "DescBox.top=form.bottom-120,"
                           + "DescBox.left=form.left+10,"
                           + "DescBox.bottom=form.bottom-50,"
                           + "DescBox.right=form.right-10");
         descriptionBox = new JctGroupBox(1, 1, 2, 1, 0,
                  messageFile.getMessage("Column.Description"));
         descriptionBox
                  .setLayout(new XmFormLayout(
                           "DescText.top=form.top+5,DescText.left=form.left+5,"
                                    + "DescText.right=form.right-5,DescText.bottom=form.bottom-5"));
         descriptionBox.add("DescText", descriptionLabel);
         // Fills the box for the path the Browsable holds before any browsing.
         setDescriptionText();
      } else {
         formLayout = formLayout.concat(",Jct3dPanel.bottom=form.bottom-50");
      }
      setLayout(new XmFormLayout(formLayout));
      add("OK", ok);
      add("Cancel", cancel);
      add("PathLabel", pathLabel);
      add("FileNameTF", fileNameTF);
      add("Jct3dPanel", jct3dPanel);
      if (haveDescriptionBox == true) {
         add("DescBox", descriptionBox);
      }
   }

   /**
    * The path is saved before initialize() so Cancel can return the caller's value. If initialize
    * or setUpTree throws InstallException, the images are flushed and the dialog is disposed
    * without ever being shown.
    */
   public void browse() {
      savePath = browsable.getPath();
      try {
         browsable.initialize();
         // A FileLocation that already has a path is reset with null before the tree is built.
         if (!(browsable.getPath() == null)) {
            if (browsable instanceof FileLocation) {
               ((FileLocation) browsable).reset(null);
            }
         }
         setUpTree();
      } catch (InstallException e) {
         cleanUpAndDispose();
         return;
      }
      // Shows the path setUpTree left behind: the selected list entry's full name, or the prefix
      // of branches it managed to find.
      fileNameTF.setText(browsable.getPath());
      setVisible(true);
      requestFocus();
   }

   /**
    * Centres the dialog each time it is shown; for example 450 by 475 on a 1024 by 768 screen
    * gives (287, 146) after integer division.
    */
   public void setVisible(boolean visible) {
      if (visible) {
         Rectangle bounds = getBounds();
         Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
         setLocation((screenSize.width - bounds.width) / 2,
                  (screenSize.height - bounds.height) / 2);
      }
      super.setVisible(visible);
   }

   /**
    * Builds the root, splits the current path into branches, then clears the path so listing
    * starts at the top level. It walks the branches, appending each one it finds so the path grows
    * back one level at a time. Along the way it expands intermediate tree nodes, fills the list
    * panel for the last level, and finally highlights the result.
    */
   void setUpTree() throws InstallException {
      new BRObject();
      // Set up root node
      JctNode root = setRoot();
      if (root == null) {
         new MessageBox(frame, messageFile.getMessage("Browser.Error"),
                  messageFile.getMessage("Browser.rootNodeNullErr"));
         // A null root raises InstallException after the message, which browse() turns into
         // disposing the dialog.
         throw new InstallException();
      }
      // parse the ds path
      String[] branches;
      // A path that fails to parse counts as empty, so only the top level is shown.
      try {
         branches = browsable.parse();
      } catch (InstallException ie) {
         branches = null;
      }
      if (branches == null) {
         branches = new String[0];
      }
      // Cleared so buildChildList on the root lists the top level; append() then rebuilds the path
      // as branches are matched.
      browsable.setPath(null);
      // Build out tree
      if (buildTree(root) == false) {
         new MessageBox(frame, messageFile.getMessage("Browser.Error"),
                  messageFile.getMessage("Browser.buildImplsError"));
         throw new InstallException();
      }
      // built tree clean up - must remove "internet"
      // because we cannot support it
      JctNode node = (JctNode) treePanel.getRoot();
      for (int i = 0; i < node.getNumChildren(); i++) {
         if (node.getChildAt(i).getCaption().equals("Internet")) {
            node.removeChildAt(i);
            break;
         }
      }
      String selectedBranch = null;
      selectedBRObj = null;
      JctNode selectedNode = root;
      // loop over all the branches in the path to highlight them in
      // tree and list...
      for (int i = 0; i < branches.length && selectedNode != null; i++) {
         JctNode parent = selectedNode;
         selectedNode = findInTree(selectedNode, branches[i]);
         if (selectedNode != null) {
            browsable.append(branches[i]);
            selectedBRObj = (BRObject) selectedNode.getUserData();
            // If building an intermediate level fails, selectedNode becomes null; that ends the
            // walk and skips the highlighting below.
            if (i < (branches.length - 1)) {
               if (buildTree(selectedNode) == false) {
                  selectedNode = null;
               } else {
                  selectedNode.setImage(fldrOpenImage);
               }
            } else {
               buildTree(selectedNode, listPanel);
            }
         } else {
            if (buildTree(parent, listPanel) == true) {
               selectedNode = parent;
               selectedBranch = new String(branches[i]);
            }
         }
      }
      // Highlighting happens only for paths of two or more branches; for shorter paths the tree
      // just exposes the root.
      if (branches.length > 1 && selectedNode != null) {
         // Adds up the child index at every level from the node to the root, and scrolls to the
         // node only when the sum exceeds 12. For example, index 5 under a parent at index 9 sums
         // to 14, so expose is called.
         int index = 0;
         JctNode expose = selectedNode;
         while (expose != treePanel.getRoot()) {
            index = index
                     + expose.getParent().getIndexOfChild(expose);
            expose = expose.getParent();
         }
         if (index > 12) {
            treePanel.expose(selectedNode);
         }
         // Highlight colour is textHighlight XOR windowText, the same value the item handlers use,
         // and deselection puts back plain windowText.
         Color origColor = new Color(SystemColor.textHighlight.getRGB()
                  ^ SystemColor.windowText.getRGB());
         listPanel.refresh();
         boolean found = false;
         int processedNum = 0;
         int numNodes = 0;
         node = null;
         // For a branch missing from the tree, the list entry with that caption (ignoring case) is
         // chosen. The loop stops at the first match, at a null node, or after getNumNodes
         // entries. Without a missing branch the list's root node is chosen.
         if (selectedBranch != null) {
            if ((numNodes = listPanel.getNumNodes()) > 0) {
               do {
                  node = listPanel.getNodeAt(processedNum++);
                  if (node != null
                           && node.getCaption().equalsIgnoreCase(selectedBranch)) {
                     found = true;
                     break;
                  }
               } while (node != null && processedNum < numNodes);
            }
         } else {
            node = listPanel.getRoot();
            found = true;
         }
         if (found == true && node != null) {
            node.setSelected(true);
            node.setCaptionColor(origColor);
            // The path becomes the chosen entry's full name, which qualifyList stored in
            // BRObject.name.
            browsable.setPath(((BRObject) node.getUserData()).name);
            if (haveDescriptionBox == true) {
               setDescriptionText();
            }
         }
         selectedNode.setSelected(true);
         selectedNode.setCaptionColor(origColor);
      } else {
         treePanel.expose(root);
      }
   }

   /**
    * Looks only at direct children, compares captions ignoring case, returns the first match, and
    * returns null when nothing matches or the node has no children.
    */
   JctNode findInTree(JctNode parentNode, String label) {
      int childCount = parentNode.getNumChildren();
      for (int i = 0; i < childCount; i++) {
         JctNode child = parentNode.getChildAt(i);
         if (label.equalsIgnoreCase(child.getCaption())) {
            return child;
         }
      }
      return null;
   }

   /**
    * The root's BRObject has an empty name, so selecting it lists nothing. Its className is the
    * localized root label, the same key as ndsClassInfo[10][0], so getImage finds the root image.
    * It is marked container and authenticated, so it never triggers an authentication check.
    */
   JctNode setRoot() {
      JctNode node = null;
      BRObject branch = new BRObject();
      branch.name = "";
      branch.className = messageFile.getMessage("Browser.brRoot");
      branch.img = getImage(messageFile.getMessage("Browser.brRoot"));
      branch.isContainer = true;
      branch.isAuthenticated = true;
      // Set root node
      node = new JctNode(messageFile.getMessage("Browser.brRoot"), branch.img);
      treePanel.setRoot(node);
      treePanel.setMultiSelect(false);
      listPanel.setMultiSelect(false);
      node.setExpanded(true);
      node.setUserData(branch);
      selectedBRObj = branch;
      return node;
   }

   /**
    * Rebuilds the tree children of node from whatever path the Browsable currently holds, so
    * callers set that path first. It returns false when the listing is null or an InstallException
    * occurs; in the exception case a blank placeholder child is added so the node still shows as
    * expandable.
    */
   boolean buildTree(JctNode node) {
      JctNode renewNode;
      // Removing children also drops the blank placeholder added by qualifyList or the collapse
      // handler before the real children come in.
      if (((BRObject) node.getUserData()).isContainer) {
         node.removeAllChildren();
      }
      try {
         selectedNode = node;
         Vector list = buildChildList();
         if (list == null) {
            return false;
         }
         qualifyList(list, node);
         return true;
      } catch (InstallException ie) {
         renewNode = new JctNode("", null);
         node.addChild(renewNode);
         return false;
      }
   }

   /**
    * List-panel counterpart; it does not clear the panel, so callers that replace the list call
    * listPanel.removeAll() first.
    */
   boolean buildTree(JctNode node, JctViewContainer panel) {
      try {
         selectedNode = node;
         Vector list = buildChildList();
         if (list == null) {
            return false;
         }
         qualifyList(list, panel);
         return true;
      } catch (InstallException ie) {
         return false;
      }
   }

   /**
    * Makes one BRObject per name returned by browsable.list() for the current path; a null
    * enumeration comes back as null, which the buildTree methods treat as failure. The Vector
    * starts at capacity 10 and grows by 10.
    */
   Vector buildChildList() throws InstallException {
      Vector list;
      list = new Vector(10, 10);
      Enumeration details = browsable.list();
      if (details == null) {
         return null;
      }
      boolean isBuildTrees = false;
      if (browsable.getPath() != null
               && browsable.getPath().equalsIgnoreCase("NetWare://Trees")) {
         isBuildTrees = true;
      }
      while (details != null && details.hasMoreElements()) {
         BRObject branch = new BRObject();
         branch.name = (String) details.nextElement();
         if (isBuildTrees) {
            branch.className = "Tree";
            branch.isContainer = true;
         } else {
            branch.className = browsable.getType(branch.name);
            branch.isContainer = browsable.isContainer(branch.name);
         }
         // Each entry records whatever BRObject.currentContext holds at the moment of listing.
         branch.context = BRObject.currentContext;
         list.addElement(branch);
      }
      return list;
   }

   /**
    * Adds qualifying containers only; non-containers are left for the list panel. For each one,
    * the full path is found by appending the caption, reading getPath() and then calling remove(),
    * so the Browsable's path ends unchanged. The node caption keeps the short name while
    * BRObject.name holds the full path.
    */
   void qualifyList(Vector nodeList, JctNode rootNode)
            throws InstallException {
      int num = nodeList.size();
      for (int i = 0; i < num; i++) {
         // Inside the loop, so an empty listing leaves the node's expanded state as it was.
         rootNode.setExpanded(true);
         BRObject branch = (BRObject) nodeList.elementAt(i);
         String caption = branch.name;
         if (branch.isContainer) {
            if (browsable.qualify(caption) == true) {
               browsable.append(caption);
               branch.name = browsable.getPath();
               browsable.remove();
               // New entries start unauthenticated, so the first selection or expansion of each
               // one runs the authentication check.
               branch.isAuthenticated = false;
               branch.img = getImage(branch.className);
               selectedBRObj = branch;
               JctNode node = new JctNode(caption, branch.img);
               node.setExpanded(false);
               node.setUserData(branch);
               rootNode.addChild(node);
               if (((BRObject) node.getUserData()).isContainer) {
                  // Blank placeholder child so the tree shows the node as expandable before its
                  // real children are listed.
                  JctNode tempNode = new JctNode("", null);
                  node.addChild(tempNode);
               }
            }
         }
      }
   }

   /**
    * Adds only non-container entries that qualify, storing full paths with the same append,
    * getPath, remove sequence as the tree version. An empty listing returns at once.
    */
   void qualifyList(Vector nodeList, JctViewContainer panel)
            throws InstallException {
      int num;
      if ((num = nodeList.size()) == 0) {
         return;
      }
      for (int i = 0; i < num; i++) {
         BRObject branch = (BRObject) nodeList.elementAt(i);
         String caption = branch.name;
         if (!branch.isContainer) {
            if (browsable.qualify(caption) == true) {
               selectedBRObj = branch;
               browsable.append(caption);
               branch.name = browsable.getPath();
               browsable.remove();
               branch.isAuthenticated = false;
               branch.img = getImage(branch.className);
               JctNode node = new JctNode(caption, branch.img);
               node.setExpanded(false);
               node.setUserData(branch);
               panel.addNode(node);
            }
         }
      }
   }

   /**
    * OK copies the typed text into the path and closes only if validate(false, false) succeeds;
    * otherwise a message appears and the dialog stays open. Enter in the text field rebuilds the
    * whole tree from the typed path. An InstallException from setUpTree, thrown after its own
    * message box, is only printed here.
    */
   public void actionPerformed(ActionEvent e) {
      try {
         if (e.getSource() == ok) {
            browsable.setPath(fileNameTF.getText());
            if (browsable.validate(false, false) == true) {
               cleanUpAndDispose();
            } else {
               new MessageBox(frame,
                        messageFile.getMessage("Browser.validationError"),
                        messageFile.getMessage("Browser.validationErrorDesc"));
            }
         } else if (e.getSource() == cancel) {
            browsable.setPath(savePath);
            cleanUpAndDispose();
         } else if (e.getSource() == fileNameTF) {
            path = fileNameTF.getText();
            browsable.setPath(path);
            listPanel.removeAll();
            setUpTree();
         }
      } catch (InstallException ie) {
         ie.printStackTrace();
      }
   }

   /**
    * Deselection puts back the plain caption colour. A tree selection sets the path to the node's
    * full name and replaces the list with that node's entries, after an authentication check when
    * needed. A list selection only updates the path, the text field and the description.
    */
   public void itemStateChanged(ItemEvent e) {
      if (inItemSelected) {
         return;
      }
      if (e.getStateChange() == ItemEvent.DESELECTED) {
         JctNode myNode = (JctNode) e.getItem();
         if (myNode != null) {
            Color origColor = new Color(SystemColor.windowText.getRGB());
            myNode.setCaptionColor(origColor);
         }
      }
      if (e.getSource() == treePanel
               && e.getStateChange() == ItemEvent.SELECTED) {
         inItemSelected = true;
         JctNode node = (JctNode) e.getItem();
         if (node != null) {
            Color origColor = new Color(SystemColor.windowText.getRGB());
            Color newColor = new Color(SystemColor.textHighlight.getRGB()
                     ^ origColor.getRGB());
            node.setCaptionColor(newColor);
         }
         browsable.setPath(((BRObject) node.getUserData()).name);
         fileNameTF.setText(browsable.getPath());
         selectedNode = node;
         listPanel.removeAll();
         BRObject branch = (BRObject) node.getUserData();
         String name = branch.name;
         if (name.equalsIgnoreCase("netware://")) {
            browsable.setPath("NetWare://Trees");
         }
         // The root's empty name ends handling here, leaving the list empty and the cursor
         // unchanged.
         if (name.equalsIgnoreCase("")) {
            inItemSelected = false;
            return;
         }
         splitPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
         // Nodes not yet authenticated make the Browsable check and, when needed, prompt through
         // validateAuthentication(true). On failure a message prefixed with the user name appears
         // and the flags are cleared. Any deferred expansion's node is collapsed and the cursor
         // restored; on success the node is marked authenticated so later selections skip the
         // check.
         if (branch.isAuthenticated == false) {
            try {
               if (browsable.isAuthenticated() == false) {
                  if (browsable.validateAuthentication(true) == false) {
                     new MessageBox(
                              frame,
                              messageFile.getMessage("Browser.authenticateError"),
                              browsable.getUser()
                                       + messageFile.getMessage("Browser.authenticateErrMsg"));
                     inItemSelected = false;
                     callJctViewListener = false;
                     // jctViewEvent holds the last deferred expand message; collapsing its node
                     // and clearing callJctViewListener drops that expansion instead of replaying
                     // it.
                     if (jctViewEvent != null) {
                        ((JctNode) jctViewEvent.getTopic())
                                 .setExpanded(false);
                     }
                     splitPanel.setCursor(Cursor
                              .getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                     return;
                  }
               }
               branch.isAuthenticated = true;
            } catch (InstallException ie) {
               inItemSelected = false;
               callJctViewListener = false;
               if (jctViewEvent != null) {
                  ((JctNode) jctViewEvent.getTopic())
                           .setExpanded(false);
               }
               splitPanel
                        .setCursor(Cursor
                                 .getPredefinedCursor(Cursor.DEFAULT_CURSOR));
               return;
            }
         }
         buildTree(node, listPanel);
         splitPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         treePanel.requestFocus();
         inItemSelected = false;
      } else if (e.getSource() == listPanel
               && e.getStateChange() == ItemEvent.SELECTED) {
         JctNode node = (JctNode) e.getItem();
         if (node != null) {
            Color origColor = new Color(SystemColor.windowText.getRGB());
            Color newColor = new Color(SystemColor.textHighlight.getRGB()
                     ^ origColor.getRGB());
            node.setCaptionColor(newColor);
            browsable.setPath(((BRObject) node.getUserData()).name);
            fileNameTF.setText(browsable.getPath());
            selectedNode = node;
            if (haveDescriptionBox == true) {
               setDescriptionText();
            }
         }
         listPanel.requestFocus();
      }
      // Replays an expand message deferred by jctViewContainerMessage, now that inItemSelected is
      // false again after a tree selection.
      if (callJctViewListener == true) {
         jctViewContainerMessage(jctViewEvent);
         callJctViewListener = false;
      }
   }

   /**
    * Subtype 1 lists the node's children into the tree and gives Namespace or Directory nodes the
    * open-folder image. Subtype 2 removes the children, restores the placeholder and the closed
    * image, and moves the selection up if it lay below. During a tree selection the message is
    * stored and the node kept closed instead.
    */
   public void jctViewContainerMessage(JctViewContainerMessageEvent e) {
      if (inItemSelected) {
         ((JctNode) e.getTopic()).setExpanded(false);
         callJctViewListener = true;
         jctViewEvent = e;
         return;
      }
      if (e.getSubType() == 1) {
         JctNode node = ((JctNode) e.getTopic());
         selectedNode = node;
         // The current path is saved and put back at the end, because expanding needs the node's
         // own path for listing and must not change the path the selection set.
         String currentPath = browsable.getPath();
         browsable.setPath(((BRObject) node.getUserData()).name);
         if (browsable.getPath() != null
                  && browsable.getPath().equalsIgnoreCase("netware://")) {
            browsable.setPath("NetWare://Trees");
         }
         if (((BRObject) node.getUserData()).isAuthenticated == false) {
            try {
               if (browsable.isAuthenticated() == false) {
                  if (browsable.validateAuthentication(true) == false) {
                     return;
                  }
               }
               ((BRObject) node.getUserData()).isAuthenticated = true;
            } catch (InstallException ie) {
               return;
            }
         }
         splitPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
         // A failed build leaves a blank child so the node can be expanded again later.
         if (!buildTree(node)) {
            JctNode temp = new JctNode("", null);
            node.addChild(temp);
         }
         // Only classes "Namespace" or "Directory" (ignoring case) get the open-folder image on
         // expansion, whereas the walk in setUpTree sets it on every intermediate branch it
         // expands.
         String imgType = ((BRObject) node.getUserData()).className;
         if ((imgType.equalsIgnoreCase("Namespace") || imgType
                  .equalsIgnoreCase("Directory"))
                  && fldrOpenImage != null) {
            node.setImage(fldrOpenImage);
         }
         browsable.setPath(currentPath);
         splitPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      } else if (e.getSubType() == 2) {
         JctNode node = ((JctNode) e.getTopic());
         node.removeAllChildren();
         if (((BRObject) node.getUserData()).isContainer) {
            JctNode temp = new JctNode("", null);
            node.addChild(temp);
            node.setImage(((BRObject) node.getUserData()).img);
         }
         node.setExpanded(false);
         // If the current selection lies below the collapsed node,
         // select the collapsed node and rebuild the list from it.
         JctNode selNode = treePanel.getSelectedNode();
         if (selNode == null) {
            selNode = listPanel.getSelectedNode();
         }
         if (selNode != null) {
            if (((BRObject) selNode.getUserData()).name
                     .startsWith(((BRObject) node.getUserData()).name)) {
               browsable.setPath(((BRObject) node.getUserData()).name);
               fileNameTF.setText(browsable.getPath());
               listPanel.removeAll();
               buildTree(node, listPanel);
               node.setSelected(true);
            }
         }
      }
   }

   /**
    * Case-insensitive lookup on column 0; a class with no match gets imageList[17], the "Unknown"
    * entry. For example "directory" matches row 11 and returns imageList[11].
    */
   Image getImage(String transName) {
      int i;
      for (i = 0; i < NUMBER_OF_GIFS; i++) {
         if (transName.equalsIgnoreCase(ndsClassInfo[i][0])) {
            return imageList[i];
         }
      }
      return imageList[17];
   }

   /**
    * Pairs class names with image resource names taken from the message file. Row 10 is keyed by
    * the localized root label so setRoot's className finds it, and row 17, "Unknown", is the
    * fallback used by getImage.
    */
   void initNDSClassInfo() {
      ndsClassInfo[0][0] = new String("Servers");
      ndsClassInfo[0][1] = new String(
               messageFile.getMessage("NINotTranslatable.brImg1"));
      ndsClassInfo[1][0] = new String("BinderyObject");
      ndsClassInfo[1][1] = new String(
               messageFile.getMessage("NINotTranslatable.brImg2"));
      ndsClassInfo[2][0] = new String("Server");
      ndsClassInfo[2][1] = new String(
               messageFile.getMessage("NINotTranslatable.brImg3"));
      ndsClassInfo[3][0] = new String("NCPServer");
      ndsClassInfo[3][1] = new String(
               messageFile.getMessage("NINotTranslatable.brImg4"));
      ndsClassInfo[4][0] = new String("Organization");
      ndsClassInfo[4][1] = new String(
               messageFile.getMessage("NINotTranslatable.brImg5"));
      ndsClassInfo[5][0] = new String("Organizational Unit");
      ndsClassInfo[5][1] = new String(
               messageFile.getMessage("NINotTranslatable.brImg6"));
      ndsClassInfo[6][0] = new String("Printer");
      ndsClassInfo[6][1] = new String(
               messageFile.getMessage("NINotTranslatable.brImg7"));
      ndsClassInfo[7][0] = new String("Tree");
      ndsClassInfo[7][1] = new String(
               messageFile.getMessage("NINotTranslatable.brImg8"));
      ndsClassInfo[8][0] = new String("User");
      ndsClassInfo[8][1] = new String(
               messageFile.getMessage("NINotTranslatable.brImg9"));
      ndsClassInfo[9][0] = new String("Volume");
      ndsClassInfo[9][1] = new String(
               messageFile.getMessage("NINotTranslatable.brImg10"));
      ndsClassInfo[10][0] = new String(messageFile.getMessage("Browser.brRoot"));
      ndsClassInfo[10][1] = new String(
               messageFile.getMessage("NINotTranslatable.RootImg"));
      ndsClassInfo[11][0] = new String("Directory");
      ndsClassInfo[11][1] = new String(
               messageFile.getMessage("NINotTranslatable.brImg11"));
      ndsClassInfo[12][0] = new String("File");
      ndsClassInfo[12][1] = new String(
               messageFile.getMessage("NINotTranslatable.brImg12"));
      ndsClassInfo[13][0] = new String("Bindery");
      ndsClassInfo[13][1] = new String(
               messageFile.getMessage("NINotTranslatable.brImg13"));
      ndsClassInfo[14][0] = new String("FileSystem");
      ndsClassInfo[14][1] = new String(
               messageFile.getMessage("NINotTranslatable.brImg14"));
      ndsClassInfo[15][0] = new String("NameSpace");
      ndsClassInfo[15][1] = new String(
               messageFile.getMessage("NINotTranslatable.brImg15"));
      ndsClassInfo[16][0] = new String("Group");
      ndsClassInfo[16][1] = new String(
               messageFile.getMessage("NINotTranslatable.brImg17"));
      ndsClassInfo[17][0] = new String("Unknown");
      ndsClassInfo[17][1] = new String(
               messageFile.getMessage("NINotTranslatable.brImg16"));
      ndsClassInfo[18][0] = new String("Alias");
      ndsClassInfo[18][1] = new String(
               messageFile.getMessage("NINotTranslatable.brImg18"));
      ndsClassInfo[19][0] = new String("Country");
      ndsClassInfo[19][1] = new String(
               messageFile.getMessage("NINotTranslatable.brImg19"));
      ndsClassInfo[20][0] = new String("Locality");
      ndsClassInfo[20][1] = new String(
               messageFile.getMessage("NINotTranslatable.brImg20"));
   }

   static String getNodeName() {
      if (selectedNode != null) {
         String temp = ((BRObject) selectedNode.getUserData()).name;
         int i = 0;

         if (temp.startsWith("netware://Trees/")) {
            temp = temp.substring(16);
         }
         i = temp.indexOf("/");
         if (i != -1) {
            temp = temp.substring(0, i);
         }
         return temp;
      }
      return null;
   }

   /**
    * Shows the Browsable's description for its current path, or an empty text when it returns
    * null.
    */
   private void setDescriptionText() {
      descriptionText = browsable.getQualifierDescription(browsable.getPath());
      if (descriptionText != null) {
         descriptionLabel.setText(descriptionText);
      } else {
         descriptionLabel.setText("");
      }
   }

   /**
    * Behaves like Cancel: the saved path is restored before the dialog is hidden and disposed.
    */
   public void windowClosing(WindowEvent evt) {
      browsable.setPath(savePath);
      this.setVisible(false);
      cleanUpAndDispose();
   }

   public void windowClosed(WindowEvent evt) {
   }

   public void windowOpened(WindowEvent evt) {
   }

   public void windowDeiconified(WindowEvent evt) {
   }

   public void windowIconified(WindowEvent evt) {
   }

   public void windowActivated(WindowEvent evt) {
   }

   public void windowDeactivated(WindowEvent evt) {
   }

   /**
    * Flushes each loaded image and the open-folder image, then disposes the dialog; every closing
    * path except the mouse adapter's goes through here.
    */
   private void cleanUpAndDispose() {
      for (int i = 0; i < NUMBER_OF_GIFS; i++) {
         if (imageList[i] != null) {
            imageList[i].flush();
         }
      }
      fldrOpenImage.flush();
      dispose();
   }

   /**
    * Handles a double click on the list panel's selected node: the path and text field follow the
    * node, and a container's contents replace the list after an authentication check.
    */
   static class myMouseAdapter extends MouseAdapter {
      private Browser outer;

      public myMouseAdapter(Browser tempBrowser) {
         outer = tempBrowser;
         this.outer = outer;
      }

      public void mouseClicked(MouseEvent e) {
         // Single clicks skip this block and only restore the cursor and refresh both panels; a
         // double click on a non-container returns before that refresh.
         if (e.getClickCount() > 1) {
            if (debug) {
               System.out.println("Browser.mouseClicked(): double click");
            }
            JctNode node = outer.listPanel.getSelectedNode();
            selectedNode = node;
            outer.browsable.setPath(((BRObject) node.getUserData()).name);
            outer.fileNameTF.setText(outer.browsable.getPath());
            if (((BRObject) node.getUserData()).isContainer == false) {
               return;
            }
            outer.listPanel.removeAll();
            outer.splitPanel.setCursor(Cursor
                     .getPredefinedCursor(Cursor.WAIT_CURSOR));
            BRObject branch = ((BRObject) node.getUserData());
            // Unlike the item handler, there is no prompt here: if the Browsable reports it is not
            // authenticated, or the check throws, the dialog is disposed directly.
            if (branch.isAuthenticated == false) {
               try {
                  if (debug) {
                     System.out.println("authenticating ... ");
                  }
                  if (outer.browsable.isAuthenticated() == false) {
                     outer.dispose();
                     return;
                  }
                  branch.isAuthenticated = true;
               } catch (InstallException ie) {
                  outer.dispose();
                  return;
               }
            }
            // A failed listing restores the cursor and returns without refreshing the panels.
            if (outer.buildTree(node, outer.listPanel) == false) {
               outer.splitPanel.setCursor(Cursor
                        .getPredefinedCursor(Cursor.DEFAULT_CURSOR));
               return;
            }
         }
         outer.splitPanel
                  .setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         outer.listPanel.refresh();
         outer.treePanel.refresh();
      } // mouseClicked()
   }
}
