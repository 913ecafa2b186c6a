/*
 * Shows the server's network cards in a tree and, when the wizard moves on, applies the chosen IP
 * and IPX bindings to the running server through a ServerProxy. The constructor builds a root node
 * that carries a help panel, plus one child node per card that carries that card's NWICardStruct.
 * Selecting a node swaps that object's panel into innerpanel. onTop renames the root after the
 * server and runs myInit, which copies card data into the widgets until initialized is set. onNext
 * reads the widgets back, then unbinds IP, binds IP, unbinds IPX and binds IPX, checking each step
 * with the proxy, and returns false whenever the wizard must stay on this page. Loop cursors and
 * scratch values (curcard, ipxstruct, i, j, temp) are instance fields shared by these methods.
 */
package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.IPXTextField;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.ui.NITreeCellRenderer;
import com.novell.application.install.ui.NITreeData;
import com.novell.application.install.ui.NITreeNode;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.InstallRuntimeException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Random;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import unnamed.nwiwsjv;

/**
 * The page is its own item, key, action, document and tree-selection listener. Each handler tells
 * its events apart by comparing the event source with fields such as tree, okbutton, idokbutton,
 * cbarray entries, acceptcb and newcb, so those fields must refer to the live components when
 * events arrive.
 */
public class NWIProtMainPage extends PropertyPanel implements ItemListener,
        KeyListener, ActionListener, DocumentListener, TreeSelectionListener {
    /**
     * Resource paths that ZipImage resolves relative to this class in the constructor. The second
     * pair is loaded into the x-prefixed image fields.
     */
    private static final String PROTOCOL_IMAGE ="images/prtcl.gif";
    private static final String NIC_IMAGE = "images/nic.gif";
    private static final String XPROTOCOL_IMAGE ="images/prtcl-d.gif";
    private static final String XNIC_IMAGE = "images/nic-d.gif";
    
    /**
     * These values match the protocol argument that onNext passes to isFrameBound: 1 when it
     * checks IPX frames and 2 when it checks a card's IP binding.
     */
    public static final int IPX = 1;
    public static final int IP = 2;
    private ZipImage zipimg = null;

    Image prtclImage = null;
    Image nicImage = null;
    Image xprtclImage = null;
    Image xnicImage = null;
    Image compImage = null;
    ImageIcon nicImageIcon;

// Tree of the server and its network cards
	JTree tree;
	JScrollPane treeScroll;
	DefaultTreeModel model;
	NITreeCellRenderer renderer;
	NITreeData ndata;

	/**
	 * compnode is the tree root. temp is scratch shared by the constructor, myInit and
	 * valueChanged. slastnode holds the node whose panel valueChanged last showed, so selecting
	 * the same node again does not rebuild innerpanel.
	 */
	NITreeNode compnode, temp, slastnode, dlastnode;
	/**
	 * onNext sets this whenever a card ends with IP or an IPX frame bound. If it is still false
	 * when the binding phases finish, onNext refuses to leave the page.
	 */
	boolean somethingbound = false;
	boolean goingback = false;
	PropertiesMsgFile mf;
	NWIProtocols nwip;
	/**
	 * Cursor fields reused by the constructor, myInit and onNext loops. displayFrameTypes reads
	 * curcard, so onNext's loop must have pointed it at the card whose frames are to be listed
	 * before that method is called.
	 */
	NWICardStruct curcard;
	NWIIPXStruct ipxstruct;

	JCheckBox cb;
	JPanel masterpanel, innerpanel, helppanel;

// HELP LABELS
	MultiLineLabel label, intro;
	DescriptionPanel treeBox, helptitle;

	/**
	 * These counters are fields rather than locals, so the constructor, myInit and onNext all
	 * overwrite the same i and j. displayFrameTypes, actionPerformed and itemStateChanged declare
	 * their own loop variables instead.
	 */
	int i, j;
	String constraints, titlec, panelc;
	String name;
	InstallLocale displayLocale;

// TEMP PIECES
	JDialog dlg;
	JDialog iddlg;
	/**
	 * cbarray and myipxvector run in parallel: slot k of each refers to the same detected frame,
	 * and count is how many slots displayFrameTypes filled. cbarray has four slots, and
	 * itemStateChanged checks exactly those four.
	 */
	JCheckBox[] cbarray;
	FeButton okbutton;
	FeButton idokbutton;
	Vector myipxvector;
	int count;
	String defaultToolTip;
// ID
	private boolean serverid = false;
	private boolean serveridinuse = false;
	/**
	 * Controls of the ID dialog whose OK button is idokbutton. acceptcb takes the id from randtf
	 * and newcb takes it from newtf. itemStateChanged and changedUpdate enable OK only when the
	 * chosen source can give an id.
	 */
	JRadioButton acceptcb, newcb;
	String id;
	String[] conflictserver;
	IPXTextField randtf, newtf;
	Random rand;
	Font font;
	/**
	 * Set at the end of myInit and cleared by onCancel and by a successful onNext. onTop calls
	 * myInit only while this is false, so the widgets are reloaded from card data on the first
	 * visit and after either reset.
	 */
	private boolean initialized = false;

//========================== CONSTRUCTOR ====================================
	NWIProtMainPage(NWIProtocols nwip)
	{
		super("", "protocols.html", "protmain");

		this.nwip = nwip;
		zipimg = new ZipImage();
		prtclImage = zipimg.getImage(this.getClass(), this.PROTOCOL_IMAGE);
		nicImage = zipimg.getImage(this.getClass(), this.NIC_IMAGE);
		nicImageIcon = new ImageIcon(nicImage);
		xprtclImage = zipimg.getImage(this.getClass(), this.XPROTOCOL_IMAGE);
		xnicImage = zipimg.getImage(this.getClass(), this.XNIC_IMAGE);
    // The server icon is looked up by file name alone, without this class as an anchor, unlike the
    // four images above.
    compImage=zipimg.getImage("serv16.gif");
		
		// Get locale and resource bundle
		displayLocale = new InstallLocale();
		// Every message and XmFormLayout constraint string on this page comes from this "protocol"
		// message file for the display locale. Missing keys therefore change both the wording and
		// the layout.
		mf = new PropertiesMsgFile(displayLocale, "protocol", null);
		this.setTitle(mf.getMessage("NWIProtMainPage.title"));
    constraints = mf.getMessage("NWIProtMainPage.constraints");
    font = new ToolKit().getFont();
    this.setFont(font);
    // The constraint string names the slots filled below with add("Intro"), add("Tree") and
    // add("Panel"). Those names must match entries in the NWIProtMainPage.constraints message.
    setLayout(new XmFormLayout(constraints));

    innerpanel = new JPanel();
    innerpanel.setLayout(new BorderLayout());
    innerpanel.setOpaque(false);
    
    titlec = mf.getMessage("NWIProtocols.titlec");
    panelc = mf.getMessage("NWIProtocols.panelc");
    defaultToolTip = mf.getMessage("NWIProtocols.DefaultToolTip");

    intro = new MultiLineLabel(mf.getMessage("NWIProtMainPage.intro"));
    intro.setFont(font);
    add("Intro", intro);
    helppanel = new JPanel();
    helppanel.setLayout(new XmFormLayout(panelc));
    helppanel.setOpaque(false);
    
    helptitle = new DescriptionPanel(mf.getMessage("NWIProtMainPage.desctitle"));
    helptitle.setLayout(new XmFormLayout(titlec));
    label = new MultiLineLabel(mf.getMessage("NWIProtMainPage.desc"));
    label.setFont(font);
    helppanel.add("Title", helptitle);
    helptitle.add("Label", label);
//=============================    Create tree  ================================
    tree = new JTree();

    // Swing shows tooltips for JTree cells only after the tree is registered with the shared
    // ToolTipManager. Without this line the per-node captions set through NITreeData would never
    // show.
    ToolTipManager.sharedInstance().registerComponent(tree);    
// Listen for when the selection changes.

    tree.addTreeSelectionListener(this);
    // Key events drive left and right arrow collapse and expand in keyReleased.
    tree.addKeyListener(this);
    // Create the scroll pane and add the tree to it. 
    treeScroll = new JScrollPane(tree);

// set the renderer
    renderer=new NITreeCellRenderer();
//==================================== MAKE THE NETWORK COMPONENT NODE ================
    name = mf.getMessage("NWIProtMainPage.compname");

    // The root's payload is the help panel, so valueChanged and myInit show the description text
    // when the root is selected.
    compnode = makeTreeNode(name, new ImageIcon(compImage));
// Store the help panel object in the description tree node
    setUserData(compnode, helppanel);
    // Each NITreeNode keeps an NITreeData as its DefaultMutableTreeNode user object. That data
    // holds the name, icon, tooltip and the payload reached through getUserData and setUserData.
    ndata=(NITreeData)((DefaultMutableTreeNode)compnode).getUserObject();
    ndata.setToolTip(defaultToolTip);
    
    // The model is rooted at compnode before the cards are added. Children added later through
    // addTreeNode hang off this same root.
    model = new DefaultTreeModel(compnode);
    tree.setModel(model);
    tree.setCellRenderer(renderer);
    tree.putClientProperty("JTree.lineStyle","Angled");
    
    // With no cards the tree holds only the root and is not expanded.
    if (nwip.numcards>0) {
// Create a node for each card
      for (i=0; i<nwip.numcards; i++) 
      {
        curcard=(NWICardStruct)nwip.cardvector.elementAt(i);
        // The page-wide DHCP setting is copied onto every card before its node is built.
        curcard.dhcpDisabled = nwip.dhcpDisabled;
        NWIProtocols.writeDebug("##########card name:"+curcard.getName()+" dhcpDisabled="+curcard.dhcpDisabled);
        temp=makeTreeNode(curcard.getName(), nicImageIcon);
        ndata=(NITreeData)((DefaultMutableTreeNode)temp).getUserObject();
        setUserData(temp, curcard);
        ndata.setToolTip(getToolTipCaption(temp));
        addTreeNode(compnode, temp);
        
        // A card that cannot be changed and already has IP enabled has its IP checkbox locked.
        // onNext later reads bindipcb.isEnabled() to decide whether to unbind, and myInit greys
        // out the IP fields of such a card.
        if (!curcard.isChangeable() && curcard.isIPEnabled())
          curcard.bindipcb.setEnabled(false);
        for (j=0; j<curcard.numipxframes; j++) {
          ipxstruct = (NWIIPXStruct)curcard.ipxvector.elementAt(j);
          // During an upgrade, any bound frame that cannot be changed and has an old logical name
          // forces IPX on for the card and locks its checkbox. onNext then takes the branch that
          // counts IPX as bound without calling the server.
          if (ipxstruct.isBound() && (!ipxstruct.isChangeable()) && nwip.upgrade && ipxstruct.oldlogicalname!=null) {
            curcard.bindipx = true;
            curcard.bindipxcb.setEnabled(false);
          }
        }
      }

      // Expanding row 0 shows the card nodes. myInit relies on row 1 being the first card.
      tree.expandRow(0);
    }
    
//=============================== Create a panel for the tree and add it to the master panel ======
    treeBox = new DescriptionPanel(mf.getMessage("NWIProtMainPage.treeheading"));
    treeBox.setLayout(new XmFormLayout(titlec));
    treeBox.setOpaque(false);
    treeBox.add("Label", treeScroll);
    // innerpanel stays empty until myInit or valueChanged puts the selected node's panel into its
    // center.
    add("Tree", treeBox);
    add("Panel", innerpanel);
  }

  /**
   * Handles the OK buttons of both temporary dialogs. For the frame-type dialog, each listed frame
   * whose box is unchecked is marked undetected. onNext then binds the frames still marked
   * detected. For example, if frames A and B are listed and only A is checked, B is cleared and
   * only A is bound.
   */
  public void actionPerformed(ActionEvent e) {
    Object b = e.getSource();
    NWIIPXStruct struct;
    if (b == okbutton) {
      // count and myipxvector come from the last displayFrameTypes call, so index i here matches
      // cbarray[i].
      for (int i=0; i<count; i++) {
        struct=(NWIIPXStruct)myipxvector.elementAt(i);
        if (!cbarray[i].isSelected())
          struct.setDetected(false);
      }
      dlg.setVisible(false);
      dlg.dispose();
    } else if (b == idokbutton) {
      // The id is taken from the random field when acceptcb is chosen, and otherwise from the
      // user's field. Both dialogs are hidden and disposed after the value is read.
      if (acceptcb.isSelected())
        id=randtf.getText();
      else
        id=newtf.getText();
      iddlg.setVisible(false);
      iddlg.dispose();
    }
  }

  /**
   * Adds the child directly to the node structure that the DefaultTreeModel shares.
   */
  public void addTreeNode(NITreeNode parent, NITreeNode child)
  {
    parent.addChild(child);
  }

  /**
   * Keeps the ID dialog's OK button disabled whenever newtf is null or empty. Events from any
   * other document are ignored.
   */
  public void changedUpdate(DocumentEvent e)
  {
    Document doc = e.getDocument();
    if (doc.equals(newtf.getDocument())) {
      if (newtf.getText() == null || newtf.getText().equals(""))
        idokbutton.setEnabled(false);
      else
        idokbutton.setEnabled(true);
    }

  }

  /**
   * Builds and shows a modal dialog that lists the detected IPX frame types of curcard as
   * checkboxes. show() blocks until OK is pressed, and actionPerformed applies the choice by
   * clearing the detected flag on unchecked frames.
   */
  public void displayFrameTypes()
  {
    boolean found = false;
    int fwidth = 300;
    int fheight = 250;
    myipxvector = new Vector();
    count = 0; //number of frames detected
    JPanel cbpanel = new JPanel();
    DescriptionPanel framepanel, checkpanel;

    // Four rows, one for each of the four cbarray slots.
    cbpanel.setLayout(new GridLayout(4, 1));
    dlg = new JDialog(Driver.getInstance().getPM().getCurrentFrame(),
                      mf.getMessage("NWIProtMainPage.frametitle"), true);
    // The modal dialog is owned by the wizard's current frame and is fixed at 300 by 250 pixels.
    dlg.setSize(fwidth, fheight);
//Center the frame
    Rectangle dlgBounds = dlg.getBounds();
    Dimension cdim = Toolkit.getDefaultToolkit().getScreenSize();
    // The dialog is centred on screen. For example, on a 1024 by 768 screen a 300 by 250 dialog is
    // placed at ((1024-300)/2, (768-250)/2) = (362, 259).
    dlg.setLocation((cdim.width - dlgBounds.width) / 2,
                    (cdim.height - dlgBounds.height) / 2);

    JTextArea text = new MultiLineLabel(mf.getMessage(
        "NWIProtMainPage.framelabel",
        new String[] {
        curcard.getName()}));
    text.setFont(font);
    framepanel = new DescriptionPanel(mf.getMessage("NWIProtMainPage.ipxFrameTypes"));
    framepanel.setOpaque(false);
    checkpanel = new DescriptionPanel("");
    okbutton = new FeButton(mf.getMessage("NWIProtMainPage.Ok"));
    // OK starts disabled and is enabled only when some box is checked, either the bound frame
    // below or a box the user ticks (see itemStateChanged).
    okbutton.setEnabled(false);

    cbarray = new JCheckBox[4];
    // Only detected frames get a box. count is the next free slot, so cbarray and myipxvector stay
    // aligned even when undetected frames sit between detected ones in ipxvector.
    for (int i = 0; i < curcard.numipxframes; i++) {
      NWIIPXStruct struct = (NWIIPXStruct)curcard.ipxvector.elementAt(i);
      if (struct.isDetected()) {
        myipxvector.addElement(struct);
        cbarray[count] = new JCheckBox(struct.frametype);
// the currently bound frame is checked
        if (struct.isBound()) {
          // The bound frame is pre-checked and labelled as current. found is set too, so none of
          // the default labels below is added.
          cbarray[count].setSelected(true);
          okbutton.setEnabled(true);
          cbarray[count].setText(cbarray[count].getText() + " " + mf.getMessage(
              "NWIProtMainPage.current"));
          found = true;
        }
        cbarray[count].setFont(font);
        cbpanel.add(cbarray[count]);
        cbarray[count].addItemListener(this);
        count++;
      }
    }
    String c = mf.getMessage("NWIProtMainPage.dialogc");
    dlg.getContentPane().setLayout(new XmFormLayout(c));
    String c0 = mf.getMessage("NWIProtMainPage.ipxFrameBoxConstraints");
    framepanel.setLayout(new XmFormLayout(c0));
    String c1 = mf.getMessage("NWIProtMainPage.framesBoxConstraints");
    checkpanel.setLayout(new XmFormLayout(c1));
    dlg.getContentPane().add("ipxFrameBox", framepanel);
    dlg.getContentPane().add("btnOkay", okbutton);
    framepanel.add("Title", text);
    framepanel.add("ipxFrames", checkpanel);
    checkpanel.add("List", cbpanel);
    okbutton.addActionListener(this);
//Select default frame type
    if (!found) {
      // When nothing is bound, one frame is labelled as default by tier. The first tier is
      // ETHERNET_802.2, FDDI_802.2 and TOKEN-RING, then ETHERNET_II, FDDI_SNAP and
      // TOKEN-RING_SNAP, then ETHERNET_802.3, then ETHERNET_SNAP. The label is text only: the box
      // stays unchecked and OK stays disabled.
      for (int j = 0; j < count; j++) {
        NWIIPXStruct struct = (NWIIPXStruct)myipxvector.elementAt(j);
        // The !found test stops after the first match, so only one frame is labelled. For example,
        // if ETHERNET_II and ETHERNET_802.3 are detected, the first tier finds nothing and
        // ETHERNET_II is labelled in the second tier.
        if (!found && (struct.frametype.equals("ETHERNET_802.2") ||
          struct.frametype.equals("FDDI_802.2") ||
          struct.frametype.equals("TOKEN-RING"))) {
          cbarray[j].setText(cbarray[j].getText() + " " + mf.getMessage(
              "NWIProtMainPage.default"));
          found = true;
        }
      }

      // Each later tier runs only when every earlier tier found no match.
      if (!found)
        for (int j = 0; j < count; j++) {

          NWIIPXStruct struct = (NWIIPXStruct)myipxvector.elementAt(j);
          if (!found && (struct.frametype.equals("ETHERNET_II") ||
            struct.frametype.equals("FDDI_SNAP") ||
            struct.frametype.equals("TOKEN-RING_SNAP"))) {
            cbarray[j].setText(cbarray[j].getText() + " " + mf.getMessage(
                "NWIProtMainPage.default"));
            found = true;
          }
        }

      if (!found)
        for (int j = 0; j < count; j++) {

          NWIIPXStruct struct = (NWIIPXStruct)myipxvector.elementAt(j);
          if (!found && (struct.frametype.equals("ETHERNET_802.3"))) {
            cbarray[j].setText(cbarray[j].getText() + " " + mf.getMessage(
                "NWIProtMainPage.default"));
            found = true;
          }
        }

      if (!found)
        for (int j = 0; j < count; j++) {

          NWIIPXStruct struct = (NWIIPXStruct)myipxvector.elementAt(j);
          if (!found && (struct.frametype.equals("ETHERNET_SNAP"))) {
            cbarray[j].setText(cbarray[j].getText() + " " + mf.getMessage(
                "NWIProtMainPage.default"));
            found = true;
          }
        }
    }
    // Focus goes to OK before the modal show() call, which does not return until the dialog is
    // hidden in actionPerformed.
    okbutton.requestFocus();
    dlg.show();
  }

  /**
   * Returns the card's slot for a card node. For any other payload, including the root's help
   * panel and a null payload, it returns null, because instanceof is false.
   */
  public String getToolTipCaption(NITreeNode theNode)
  {
    NWICardStruct aCard=null;
    String aCaption=null;
    if (getUserData(theNode) instanceof NWICardStruct) aCard=(NWICardStruct) (getUserData(theNode));
    if (aCard!=null) aCaption=aCard.getSlot();
    return aCaption;
  }
  
  /**
   * Unwraps two levels: the node's user object is an NITreeData, and that object's own user object
   * is the payload stored by setUserData.
   */
  public Object getUserData(NITreeNode theNode)
  {
    return (((NITreeData)((DefaultMutableTreeNode)theNode).getUserObject()).getUserObject());
  }
  
  public void insertUpdate(DocumentEvent e)
  {
  }
	
//============================= ITEMSTATECHANGED METHOD ===============================
  public void itemStateChanged(ItemEvent e)
  {
    // Sources are compared with all four cbarray slots. Slots left empty are null and never equal
    // a real event source.
    if (e.getSource()==cbarray[0] || e.getSource()==cbarray[1] || e.getSource()==cbarray[2] || e.getSource()==cbarray[3]) {
      if (e.getStateChange()==ItemEvent.SELECTED)
        okbutton.setEnabled(true);
      else if (e.getStateChange()==ItemEvent.DESELECTED)
      {
        // On a deselect, all four slots are scanned. OK stays enabled while at least one box is
        // still checked. For example, with two boxes checked, unchecking one leaves sel true.
        boolean sel=false;
        for (int i=0; i<4; i++)
          if (cbarray[i]!=null)
            if (cbarray[i].isSelected())
              sel=true;
        if (!sel)
          okbutton.setEnabled(false);
      }
    }
    else if (e.getSource() == acceptcb) {
      // Choosing the random id locks newtf and enables OK, because randtf always supplies a value.
      if (e.getStateChange() == ItemEvent.SELECTED) {
        idokbutton.setEnabled(true);
        newtf.setEnabled(false);
        newtf.setEditable(false);
        idokbutton.requestFocus();
      }
    } else if (e.getSource() == newcb) {
      // Choosing a new id unlocks newtf. OK is enabled only when the field already holds text,
      // matching the rule in changedUpdate.
      if (e.getStateChange() == ItemEvent.SELECTED) {
//Check to make sure there is input in the text field
        if (newtf.getText() == null || newtf.getText().equals("")) {
          // With an empty field, focus goes to newtf so the user can type the id.
          idokbutton.setEnabled(false);
          newtf.requestFocus();
          newtf.setEnabled(true);
          newtf.setEditable(true);
        } else {
          idokbutton.setEnabled(true);
          newtf.setEnabled(true);
          newtf.setEditable(true);
          idokbutton.requestFocus();
        }
      }
    }

  }

  public void keyPressed(java.awt.event.KeyEvent e)
  {
  }

  public void keyReleased(java.awt.event.KeyEvent e)
  {
    // Only key events from the tree are handled: the left arrow collapses the selected node if it
    // is expanded, and the right arrow expands it if it is collapsed.
    if (e.getSource()==tree)
    {
      if (e.getKeyCode()==KeyEvent.VK_LEFT)
      {
        TreePath p=tree.getSelectionPath();
        if (tree.isExpanded(p))
        {
          tree.collapsePath(p);
          tree.repaint();
        }
      }
      else if (e.getKeyCode()==KeyEvent.VK_RIGHT)
      {
        TreePath p=tree.getSelectionPath();
        if (tree.isCollapsed(p))
        {
          tree.expandPath(p);
          tree.repaint();
        }
      }
    }
  }

  public void keyTyped(java.awt.event.KeyEvent e)
  {
  }

  /**
   * Builds a node whose NITreeData holds only the name and icon. The payload is attached
   * afterwards with setUserData.
   */
  public NITreeNode makeTreeNode(String name, ImageIcon icon)
  {
    return new NITreeNode(new NITreeData(name, icon));
  }

  // Initialize the page from the card data
   public void myInit()
   {

       // Row 1 is the first card because the constructor expanded the root. Selecting it normally
       // fires valueChanged. The explicit add below also covers the case where that row is already
       // selected and no selection event fires.
       TreePath top = tree.getPathForRow(1);
       temp = (NITreeNode)(top.getLastPathComponent());
       tree.setSelectionPath(top);
       // A JPanel payload (the root's help panel) is shown as is. For a card, its mainpanel is
       // shown. Adding to the same BorderLayout center replaces whatever was there.
       if(getUserData(temp) instanceof JPanel)
           innerpanel.add("Center", (JPanel)getUserData(temp));
       else if(getUserData(temp) instanceof NWICardStruct)
           innerpanel.add("Center", ((NWICardStruct)getUserData(temp)).mainpanel);

       // Every frame that wasDetected is marked detected again. This restores flags that the
       // frame-type dialog in actionPerformed may have cleared on an earlier pass.
       for (i=0; i<nwip.numcards; i++) {
           curcard = (NWICardStruct)nwip.cardvector.elementAt(i);
           for (j=0; j<curcard.numipxframes; j++) {
               ipxstruct = (NWIIPXStruct)curcard.ipxvector.elementAt(j);
               if (ipxstruct.wasDetected())
                   ipxstruct.setDetected(true);
           }
       }
       
       
       // Pushes each card's stored values into its widgets, so the page shows the data model
       // rather than earlier typing. onNext reads them back in the opposite direction.
       for (i=0; i<nwip.numcards; i++) {
           curcard = (NWICardStruct)nwip.cardvector.elementAt(i);
           curcard.bindipcb.setSelected(curcard.bindip);
           NWIProtocols.writeDebug("bindipcb.setSelected in onTop Selected="+curcard.bindip); 
           // When the constructor locked the IP checkbox, the address fields are disabled as well.
           if (!curcard.bindipcb.isEnabled()) {
               curcard.setIPFieldsEnabled(false);
           }
           curcard.ipaddrtf.setText(curcard.ipaddr);
           curcard.masktf.setText(curcard.mask);
           curcard.gatewaytf.setText(curcard.gateway);
           curcard.bindipxcb.setSelected(curcard.bindipx);

           for (j=0; j<curcard.numipxframes; j++) {
               ipxstruct = (NWIIPXStruct)curcard.ipxvector.elementAt(j);
               // Each frame's checkbox mirrors its enabled flag before showNetaddr is called for
               // that frame.
               ipxstruct.enabledcb.setSelected(ipxstruct.enabled);
               ipxstruct.showNetaddr();
           }
       }
        
       // Further onTop calls skip myInit until onCancel or a successful onNext clears the flag.
       initialized = true;
   }
       

//========================== ONCANCEL METHOD ==========================
  public boolean onCancel()
  {
    // Clears initialized so the next visit reloads the widgets from card data. Cancelling is
    // always allowed.
    initialized = false;
    return true;
  }

//========================== ONNEXT METHOD ============================
  public boolean onNext()
  {
    // Cleared only when a card with IPX unchecked has a frame that cannot be changed. The flag
    // then stops the SLP loading step near the end.
    boolean changeable=true;
    somethingbound = false;
    String bindline=null;
    boolean frameDetected = false;
    boolean multipleDetected = false;
    int selected = 0;
    boolean ipaddressChanged = false;
    // This is a local that is only set after its check, so every onNext that reaches the SCMD step
    // calls StartSapping.
    int sappingStarted = 0;
    // One proxy is used for every server call below. Each call sits in a try block that logs the
    // exception and sets rc to -1, so failures flow through the same rc checks as error codes.
    ServerProxy online = TargetNode.getServerProxy();

    NWIProtocols.writeDebug("----------------------");
    NWIProtocols.writeDebug("NWIProtMainPage.onNext");
    NWIProtocols.writeDebug("----------------------");

    // Takes focus from the card's input fields before their values are read.
    this.requestFocus();	 	
	 	
    int ipidx = 0;
    StringBuffer nameservers = new StringBuffer();
		
// cycle through the cards to save the input into the card data
    if (nwip.numcards>0) 
    {
      for (i=0; i<nwip.numcards; i++) 
      {
        curcard=(NWICardStruct)nwip.cardvector.elementAt(i);
        curcard.saveOrigInfo(); //<--- save original values before changing IP Parameters
        
// read values into the data stores
        if (nwip.promptprotocols)
        {
          // Widget values are copied into the card only when the protocols were prompted for.
          // Otherwise the card data is used as it already stands.
          curcard.bindip= curcard.bindipcb.isSelected();
          curcard.bindipx= curcard.bindipxcb.isSelected();
          curcard.ipaddr = curcard.ipaddrtf.getText();
          curcard.mask = curcard.masktf.getText();
          curcard.gateway = curcard.gatewaytf.getText();
          
          if  ( nwip.nameservers == null || nwip.nameservers.length() ==0 ) {
				if ( curcard.dns1 != null && curcard.dns1.length() > 0 ) {
					if ( ipidx > 0 ) { nameservers.append(", "); }
					nameservers.append(curcard.dns1);
					ipidx++;
				}
				if ( curcard.dns2 != null && curcard.dns2.length() > 0 ) {
					if ( ipidx > 0 ) { nameservers.append(", "); }
					nameservers.append(curcard.dns2);
					ipidx++;
				}
				if ( curcard.dns3 != null && curcard.dns3.length() > 0 ) {
					if ( ipidx > 0 ) { nameservers.append(", "); }
					nameservers.append(curcard.dns3);
					ipidx++;
				}
				
				if ( ipidx > 0 ) { nwip.nameservers = new String(nameservers); }
          }
          // The first card with a non-empty domain sets nwip.domain, and only if it was empty.
          if ( curcard.domain != null && curcard.domain.length() > 0 ){
				if ( nwip.domain == null || nwip.domain.length() == 0 ) { nwip.domain = curcard.domain; }
		  }
		  
		  for (j=0; j<curcard.numipxframes; j++) {
            ipxstruct = (NWIIPXStruct)curcard.ipxvector.elementAt(j);
            ipxstruct.enabled = ipxstruct.enabledcb.isSelected();
            ipxstruct.netaddr= ((JTextComponent)ipxstruct.netaddrtf).getText();
          }
        } // end prompt protocols
      }
    } // end cards>0
    InstallLog log = Driver.getInstance().getLogFile();

    // The page-wide protocol flags are recomputed from the cards in the phases below. The
    // IP-required check and the follow-up pages depend on the result.
    nwip.bindipx = false;
    nwip.bindip = false;
    nwip.enabledipx = false;
    nwip.enabledip = false;
    int rc=0;
    // A single-slot argument array reused to put a card or frame logical name into error messages.
    String[] args1 = new String[1];
//============ UNBIND IP FROM CARDS
    NWIProtocols.writeDebug("UnBinding IP...");
    // First phase: IP is removed from cards that should lose it. A failed unbind is logged and
    // reported, but the loop continues and onNext does not stop here.
    if (nwip.numcards>0) {
      for (i=0; i<nwip.numcards; i++) {
        curcard=(NWICardStruct)nwip.cardvector.elementAt(i);
        NWIProtocols.writeDebug("card "+i+" "+curcard.getLogicalName()+" isBound:"+curcard.isBound()+" isIPEnabled:"+curcard.isIPEnabled()+" isChangeable:"+curcard.isChangeable());
        // A card that is bound, no longer has IP enabled and may be changed is unbound. rc is 0
        // only when the proxy reports success.
        if (curcard.isBound() && !curcard.isIPEnabled() && curcard.isChangeable()) {
          try {
            rc = online.unBindIP(curcard.getLogicalName());
          }
          catch (Exception e) { log.writeLogFile(this, 1, 1, e.getMessage()); rc = -1; }
          NWIProtocols.writeDebug("UnBindIP card "+i+" "+curcard.getLogicalName()+" returned "+rc);
          // Only a successful unbind clears the card's bound flag. After a failure the card still
          // counts as bound in the phases below.
          if (rc==0)
            curcard.setBound(false);
          else {
            args1[0] = curcard.getLogicalName();
            log.writeLogFile(this, 1, 1, mf.getMessage("NWIProtMainPage.uiperror", args1));
            log.writeLogFile(this, 4, 2, "Error unbinding IP from " + curcard.getLogicalName() + " Error code is " + rc);
            new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                mf.getMessage("NWIProtMainPage.title"), mf.getMessage("NWIProtMainPage.uiperror", args1));
          }
        }
        // A bound, unchanged card is left alone.
        if (curcard.isBound() && (curcard.hasChanged() == false)) 
        {
	      NWIProtocols.writeDebug("section 2 card "+i+" isbound and !haschanged");	
        }
        else if (curcard.isIPEnabled() && curcard.bindipcb.isEnabled()  && curcard.isChangeable()) 
        {
	      // A card with IP enabled, an unlocked checkbox and change allowed is unbound so the next
	      // phase binds it again with the current parameters.
	      NWIProtocols.writeDebug("section 2 card "+i);	
          try {
            rc=online.unBindIP(curcard.getLogicalName());
          }
          catch (Exception e) {
            log.writeLogFile(this, 1, 1, e.getMessage());
            rc = -1;
          }
          if (rc==0) 
          {
            curcard.setBound(false);
		  } 
		  else 
		  {
            args1[0] = curcard.getLogicalName();
            log.writeLogFile(this, 1, 1, mf.getMessage("NWIProtMainPage.uiperror", args1));
            log.writeLogFile(this, 4, 2, "Error unbinding IP from " + curcard.getLogicalName() + " Error code is " + rc);
            new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                mf.getMessage("NWIProtMainPage.title"), mf.getMessage("NWIProtMainPage.uiperror", args1));
          }
        }
      }
    }
    
// ====================  NOW BIND IP TO THE CARDS  ===========================
    NWIProtocols.writeDebug("Binding IP to cards...");
    if (nwip.numcards>0) {
      for (i=0; i<nwip.numcards; i++) {
        curcard=(NWICardStruct)nwip.cardvector.elementAt(i);
	    NWIProtocols.writeDebug("card "+i+" "+curcard.getLogicalName()+" isBound:"+curcard.isBound()+" isIPEnabled:"+curcard.isIPEnabled()+" isChangeable:"+curcard.isChangeable());
// Don't bind cards that are already bound unless they have changed.
	    if (((curcard.isBound() == false) || (curcard.hasChanged() == true)) && curcard.isIPEnabled()) 
	    {
            //Make sure the values pass field validation
            if(curcard.ipaddrtf.isValid() == false || curcard.masktf.isValid() == false || curcard.gatewaytf.isValid() == false)
              return false;
            // A non-zero code from validateIP is an error whose message key is built by appending
            // the code. For example, code 3 selects "NWIProtMainPage.ipAddressError3". Cards
            // earlier in this loop may already be bound when this returns false.
            int rcIPCheck = NWIProtocols.validateIP(curcard.ipaddr,curcard.mask,curcard.gateway,false);
            if ( rcIPCheck != 0 ) 
            {
              // 14: CIDR address found, the user may accept it
              if( rcIPCheck != 14 )
              {
                new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),(mf.getMessage("NWIProtMainPage.title")),curcard.getName() + "--" + (mf.getMessage("NWIProtMainPage.ipAddressError" + rcIPCheck)));
                return false;
              }
              // Only a display() result of 1 lets binding go ahead. Any other answer keeps the
              // user on the page.
              MessageBox tmesg = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),(mf.getMessage("NWIProtMainPage.title")),(mf.getMessage("NWIProtMainPage.CIDRWarning")),4,1);
              //get the Y/N result
			  int CIDRResult = tmesg.display();
			  tmesg.dispose();
		      if( CIDRResult != 1) return false;
           }
            
             //Make sure a gateway is not null
           if (curcard.gateway == null) 
             curcard.gateway = "";
           // rc is reset before the calls, so a non-zero rc below can come only from an exception.
           try {
             rc = 0;
//----------remove an existing IP binding on the interface before binding the new parameters
             if (online.isFrameBound(curcard.getLogicalName(), 2) == 0)
               online.unBindIP(curcard.getLogicalName());
             bindline=online.bindIP(curcard.getLogicalName(), curcard.ipaddr, curcard.mask, curcard.gateway, 100);
           }
           catch (Exception e) {
             log.writeLogFile(this, 1, 1, e.getMessage());
             rc = -1;
           }
           NWIProtocols.writeDebug("BindIP card "+i+" "+curcard.getLogicalName()+" address "+curcard.ipaddr+" returned "+rc);
	       // A failed bind reports the error, clears the card's bound flag and leaves onNext at
	       // once, so later cards are not processed.
	       if(rc!=0) {
	           args1[0] = curcard.getLogicalName();
	           log.writeLogFile(this, 1, 1, mf.getMessage("NWIProtMainPage.biperror", args1));
	           log.writeLogFile(this, 4, 2, "Error binding IP to " + curcard.getLogicalName() + " Error code is " + rc);
	           new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
	               mf.getMessage("NWIProtMainPage.title"), mf.getMessage("NWIProtMainPage.biperror", args1));
               curcard.setBound(false);
	           return false;
           }
           curcard.setBound(true);
           curcard.bindline = bindline;
           try {
             // This call pauses for three seconds per bound card before the binding is queried.
             Thread.sleep(3000);
           } catch (InterruptedException e) {}
           try {
             // The binding is confirmed with the server rather than trusting bindIP. A non-zero
             // result undoes the bound flag and keeps the user on the page.
             rc = online.isFrameBound(curcard.getLogicalName(), 2);
           } catch (Exception e) {
             log.writeLogFile(this, 1, 1, e.getMessage());
             rc = -1;
           }
           NWIProtocols.writeDebug("BindIP card "+i+" IsFrameBound returned "+rc);
           if (rc != 0) 
           {
             curcard.setBound(false);
             args1[0] = curcard.getLogicalName();
             log.writeLogFile(this, 1, 3, mf.getMessage("NWIProtMainPage.biperror", args1));
             new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                 mf.getMessage("NWIProtMainPage.title"), mf.getMessage("NWIProtMainPage.biperror", args1));
             return false;
           }
           //frame is bound, reset the changed flag
           curcard.resetChangedFlag();
        }
        if (curcard.isBound() && curcard.isIPEnabled()) 
        {
	      somethingbound = true;
          if (nwip.bindip) 
          {
              Vector ipaddrs = NWIProtocols.getIPAddresses();
              for(int ips=0;ips<ipaddrs.size();ips++)
                 if (!curcard.ipaddr.equals(ipaddrs.elementAt(ips)))
                    ipaddressChanged= true;
          }
          else 
             nwip.bindip = true;  
          nwip.enabledip = true;
        }
      }
      
      NWIProtocols.writeDebug("UnBinding IPX...");
      // UNBIND IPX
      for (i=0; i<nwip.numcards; i++) {
        // Third phase: IPX frames that should no longer be bound are removed, card by card, before
        // any IPX binding.
        curcard=(NWICardStruct)nwip.cardvector.elementAt(i);
        NWIProtocols.writeDebug("card "+i+" "+curcard.getLogicalName());

// If ipx is unchecked, unbind all the changeable ipx frames
        if (!curcard.bindipx && nwip.promptprotocols) {
          // IPX is unchecked while prompting, so every changeable bound frame is unbound and
          // disabled. A frame that cannot be changed is left bound and clears the changeable flag.
          for (j=0; j<curcard.numipxframes; j++) {
            ipxstruct=(NWIIPXStruct)curcard.ipxvector.elementAt(j);
            if ((ipxstruct.isChangeable() == true) && (ipxstruct.isBound() == true)) {
              try {
                rc=online.unBindIPX(ipxstruct.getLogicalName());
              }
              catch (Exception e) { log.writeLogFile(this, 1, 1, e.getMessage()); rc = -1; }
              NWIProtocols.writeDebug("UnBindIPX card "+i+" Frame "+ipxstruct.getLogicalName()+" returned "+rc);
              if(rc==0) {
                 ipxstruct.setBound(false);
                 ipxstruct.setEnabled(false);
              }
              else
              {
                  args1[0] = ipxstruct.getLogicalName();
                  log.writeLogFile(this, 1, 1, mf.getMessage("NWIProtMainPage.uipxerror", args1));
                  log.writeLogFile(this, 4, 2, "Error unbinding IPX from " + ipxstruct.getLogicalName() + " Error code is " + rc);
                  new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                      mf.getMessage("NWIProtMainPage.title"), mf.getMessage("NWIProtMainPage.uipxerror", args1));
              }
            }
            else if(ipxstruct.isChangeable() == false) { 
                changeable = false;
            }
          }
        }
        else if (curcard.bindipx && curcard.bindipxcb.isEnabled()) {
          // IPX is checked and unlocked. selected becomes 1 when any frame on the card is enabled,
          // which chooses between the two branches below.
          selected = 0;
          for (j=0; j<curcard.numipxframes; j++) 
          {
            ipxstruct = (NWIIPXStruct)curcard.ipxvector.elementAt(j);
            if (ipxstruct.isEnabled()) 
              selected = 1;
          }
          // With a selection, frames that are bound but no longer enabled are unbound if
          // changeable. Bound frames whose settings changed are also unbound, so the bind phase
          // binds them again.
          if (selected != 0) { // if a frame is selected
            for (j=0; j<curcard.numipxframes; j++) {
              ipxstruct = (NWIIPXStruct)curcard.ipxvector.elementAt(j);  
              if ((!ipxstruct.isEnabled()) && ipxstruct.isBound()) 
              {
                if (ipxstruct.isChangeable()) 
                {   
                  try {
                    rc=online.unBindIPX(ipxstruct.getLogicalName());
                  } catch (Exception e) {
                    log.writeLogFile(this, 1, 1, e.getMessage());
                    rc = -1;
                  }
                  NWIProtocols.writeDebug("-UnbindIPX card "+i+" Frame "+ipxstruct.getLogicalName()+" returned "+rc);
                  args1[0] = ipxstruct.getLogicalName();
                  if(rc==0)
                    ipxstruct.setBound(false);
                  else
                  {
                    log.writeLogFile(this, 1, 1, mf.getMessage("NWIProtMainPage.uipxerror", args1));
                    log.writeLogFile(this, 4, 2, "Error unbinding IPX from " + ipxstruct.getLogicalName() + " Error code is " + rc);
                    new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                        mf.getMessage("NWIProtMainPage.title"), mf.getMessage("NWIProtMainPage.uipxerror", args1));
                  }
                }
              } 
              else if (ipxstruct.isBound() && ipxstruct.hasChanged()) 
              {
// unbind the changed frame so it is rebound with the new address
                try {
                   // A successful unbind here clears the bound flag, so the bind phase reaches
                   // this frame through its enabled-and-not-bound branch.
                   rc=online.unBindIPX(ipxstruct.getLogicalName());
                } catch (Exception e) {
                   log.writeLogFile(this, 1, 1, e.getMessage()); rc = -1; }
                NWIProtocols.writeDebug("--UnbindIPX card "+i+" Frame "+ipxstruct.getLogicalName()+" returned "+rc);
                args1[0] = ipxstruct.getLogicalName();
                if(rc==0)
                  ipxstruct.setBound(false);
                else {
                  log.writeLogFile(this, 1, 1, mf.getMessage("NWIProtMainPage.uipxerror", args1));
                  log.writeLogFile(this, 4, 2, "Error unbinding IPX from " + ipxstruct.getLogicalName() + " Error code is " + rc);
                  new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                      mf.getMessage("NWIProtMainPage.title"), mf.getMessage("NWIProtMainPage.uipxerror", args1));
                }
              }
            }
          }
          else {
            // Without a selection, frames that are both detected and bound are kept and marked
            // enabled.
            for (j=0; j<curcard.numipxframes; j++) {
              ipxstruct=(NWIIPXStruct)curcard.ipxvector.elementAt(j);
              if (ipxstruct.isDetected() && ipxstruct.isBound()) {
                ipxstruct.setEnabled(true);
              }
              else if ((!ipxstruct.isDetected() || ipxstruct.isBound()) && !ipxstruct.isEnabled()
                      && ipxstruct.isBound() && ipxstruct.isChangeable()) {
                // This branch needs the frame to be bound, and the branch above already took
                // detected bound frames. So it unbinds changeable frames that are bound, not
                // enabled and not detected.
                try {
                   rc=online.unBindIPX(ipxstruct.getLogicalName());
                }
                catch (Exception e) {
                   log.writeLogFile(this, 1, 1, e.getMessage());
                   rc = -1;
                }
                NWIProtocols.writeDebug("---UnbindIPX card "+i+" Frame "+ipxstruct.getLogicalName()+" returned "+rc);
                args1[0] = ipxstruct.getLogicalName();
                if(rc==0) {
                   ipxstruct.setBound(false);
                }
                else {
                   log.writeLogFile(this, 1, 1, mf.getMessage("NWIProtMainPage.uipxerror", args1));
                   log.writeLogFile(this, 4, 2, "Error unbinding IPX from " + ipxstruct.getLogicalName() + " Error code is " + rc);
                   new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                       mf.getMessage("NWIProtMainPage.title"), mf.getMessage("NWIProtMainPage.uipxerror", args1));
                }
              }
            }
          }
        }
      }

      NWIProtocols.writeDebug("Binding IPX...");
      for (i=0; i<nwip.numcards; i++) {
        curcard=(NWICardStruct)nwip.cardvector.elementAt(i);
        NWIProtocols.writeDebug("card "+i+" "+curcard.getLogicalName());
        // boundOnCard records whether any IPX frame on this card ended up bound. If none did, the
        // default frame types are bound further down.
        boolean boundOnCard = false;
        if (curcard.bindipx || !nwip.promptprotocols) {
          // IPX is checked and unlocked: the card follows the user's frame choices.
          if (curcard.bindipx && curcard.bindipxcb.isEnabled()) {
// find out whether more than one frame type was detected
            for (j=0; j<curcard.numipxframes; j++) {
              // frameDetected marks the first detected frame and multipleDetected marks a second
              // one.
              ipxstruct = (NWIIPXStruct)curcard.ipxvector.elementAt(j);
              if (ipxstruct.isDetected()) {
                if (!frameDetected)
                  frameDetected = true;
                else
                  multipleDetected = true;
              }
            }
            selected = 0;
            for (j=0; j<curcard.numipxframes; j++) {
              ipxstruct = (NWIIPXStruct)curcard.ipxvector.elementAt(j);
              if (ipxstruct.isEnabled())
                selected = 1;
            }
            // The dialog appears only when two or more frames were detected and none is enabled.
            // After it returns selected is still 0, so the no-selection branch binds the frames
            // left marked detected.
            if (multipleDetected && selected == 0)
              displayFrameTypes();
            frameDetected = false;
            multipleDetected = false;
            // With a selection, each enabled frame not yet bound is bound, and a changed frame
            // that is still marked bound is bound again.
            if (selected != 0) {
              for (j=0; j<curcard.numipxframes; j++) {
                ipxstruct = (NWIIPXStruct)curcard.ipxvector.elementAt(j);
                if (ipxstruct.isEnabled() && !ipxstruct.isBound()) 
                {
                  // The network address must be 1 to 8 characters because it is parsed as
                  // hexadecimal and narrowed to a 32-bit int.
                  if (ipxstruct.netaddr.length()>8||ipxstruct.netaddr.length()<1) 
                  {
                    args1[0] = ipxstruct.getLogicalName();
                    new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),(mf.getMessage("NWIProtMainPage.title")),(mf.getMessage("NWIProtMainPage.bipxerror2",args1)));
                    return false;
                  }
                  long net = Long.parseLong(ipxstruct.netaddr,16);
              
                  try {
                    // isNLMLoaded returns 0 when the module is loaded. SCMD is unloaded before
                    // binding unless nwip.scmdAgentFound is set. The SCMD step near the end loads
                    // it again when its flags call for that.
                    rc = online.isNLMLoaded("SCMD");// check to see if SCMD is running
                  } catch (Exception e) {
                    log.writeLogFile(this, 1, 1, e.getMessage());
                    rc = -1;
                  }
// if it is running and the migration agent is not installed, unload scmd
                  if (rc == 0 && !nwip.scmdAgentFound)
                  {
                    try {
                      online.unloadNLM("SCMD");
                    } catch (Exception e) {
                      log.writeLogFile(this, 1, 1, e.getMessage());
                      NWIProtocols.writeDebug("Error unloading scmd");
                    }
                  }

                  try {
                    rc = 0; 
                    // As with IP, an existing binding of this frame is removed before bindIPX is
                    // called.
                    if(online.isFrameBound(ipxstruct.getLogicalName(), 1) == 0) 
                       online.unBindIPX(ipxstruct.getLogicalName());
                    bindline=online.bindIPX(ipxstruct.getLogicalName(),(int)net,100);
                  } 
                  catch (Exception e) { log.writeLogFile(this, 1, 1, e.getMessage()); rc = -1; }
                  NWIProtocols.writeDebug("BindIPX card "+i+" Frame "+ipxstruct.getLogicalName()+" returned "+rc);
                  // A successful bind marks the frame bound and enabled and keeps the returned
                  // bind line on the frame.
                  if (rc == 0)
                  {
                    ipxstruct.setBound(true);
                    ipxstruct.setEnabled(true);
                    ipxstruct.bindline = bindline;
                  }
                  else
                  {
                    // After a failed bind, a still-loaded SCMD adds its own message to the usual
                    // bind error.
                    try {
                       rc = online.isNLMLoaded("SCMD");
                    } catch (Exception e) {
                       log.writeLogFile(this, 1, 1, e.getMessage());
                       rc = -1;
                    }
                    if (rc==0)
                    {   
                       log.writeLogFile(this, 1, 2, mf.getMessage("NWIProtCustomPage.scmderror"));
                       new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),(mf.getMessage("NWIProtMainPage.title")),(mf.getMessage("NWIProtCustomPage.scmderror")));
                    }
                    args1[0] = ipxstruct.getLogicalName();
                    log.writeLogFile(this, 1, 1, mf.getMessage("NWIProtMainPage.bipxerror", args1));
                    log.writeLogFile(this, 4, 2, "Error binding IPX to " + ipxstruct.getLogicalName() + " Error code is " + rc);
                    new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                        mf.getMessage("NWIProtMainPage.title"), mf.getMessage("NWIProtMainPage.bipxerror", args1));
                    // The frame's checkbox is cleared so the page no longer shows a frame that
                    // failed to bind.
                    ipxstruct.enabledcb.setSelected(false);
                  }
                  try {
                     // The server is queried whatever bindIPX returned. A frame the server does
                     // not report as bound is marked unbound and disabled, even if the bind call
                     // succeeded.
                     rc = online.isFrameBound(ipxstruct.getLogicalName(), 1);
                  } catch (Exception e) { log.writeLogFile(this, 1, 1, e.getMessage()); rc = -1; }
                  if(rc!=0) 
                  {
                    ipxstruct.setBound(false);
                    ipxstruct.setEnabled(false);
                    args1[0] = ipxstruct.getLogicalName();
                    log.writeLogFile(this, 1, 3, mf.getMessage("NWIProtMainPage.bipxerror", args1));
                    new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                        mf.getMessage("NWIProtMainPage.title"), mf.getMessage("NWIProtMainPage.bipxerror", args1));
                    ipxstruct.enabledcb.setSelected(false);
                  }
                }
                else if (ipxstruct.isEnabled() && ipxstruct.isBound() && ipxstruct.hasChanged())
                {
// rebind the changed frame with its new address
                  if (ipxstruct.netaddr.length()>8||ipxstruct.netaddr.length()<1) 
                  {
                    args1[0] = ipxstruct.getLogicalName();
                    new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),(mf.getMessage("NWIProtMainPage.title")),(mf.getMessage("NWIProtMainPage.bipxerror2",args1)));
                    return false;
                  }
                  // This branch is reached by a changed frame whose unbind in the previous phase
                  // failed and so is still marked bound. The same length rule and parse apply, but
                  // SCMD is not checked here.
                  long net = Long.parseLong(ipxstruct.netaddr,16);
                  try {
                    rc = 0; 
                    if(online.isFrameBound(ipxstruct.getLogicalName(), 1) == 0) 
                       online.unBindIPX(ipxstruct.getLogicalName());
                    bindline=online.bindIPX(ipxstruct.getLogicalName(),(int)net,100);
                  } 
                  catch (Exception e) { log.writeLogFile(this, 1, 1, e.getMessage()); rc = -1; }
                  NWIProtocols.writeDebug("-BindIPX card "+i+" Frame "+ipxstruct.getLogicalName()+" returned "+rc);
                  if (rc == 0)
                  {
                    ipxstruct.setBound(true);
                    ipxstruct.setEnabled(true);
                    ipxstruct.bindline = bindline;
                  }
                  else
                  {
                    args1[0] = ipxstruct.getLogicalName();
                    log.writeLogFile(this, 1, 1, mf.getMessage("NWIProtMainPage.bipxerror", args1));
                    log.writeLogFile(this, 4, 2, "Error binding IPX to " + ipxstruct.getLogicalName() + " Error code is " + rc);
                    new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                        mf.getMessage("NWIProtMainPage.title"), mf.getMessage("NWIProtMainPage.bipxerror", args1));
                    ipxstruct.enabledcb.setSelected(false);
                  }
                  try {
                     rc = online.isFrameBound(ipxstruct.getLogicalName(), 1);
                  } catch (Exception e) { log.writeLogFile(this, 1, 1, e.getMessage()); rc = -1; }
                  if(rc!=0) 
                  {
                    ipxstruct.setBound(false);
                    ipxstruct.setEnabled(false);
                    args1[0] = ipxstruct.getLogicalName();
                    log.writeLogFile(this, 1, 3, mf.getMessage("NWIProtMainPage.bipxerror", args1));
                    new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                        mf.getMessage("NWIProtMainPage.title"), mf.getMessage("NWIProtMainPage.bipxerror", args1));
                    ipxstruct.enabledcb.setSelected(false);
                  }
                  // The changed flag is cleared whether or not the rebind worked, so an unchanged
                  // frame is not bound again on the next onNext.
                  ipxstruct.resetChangedFlag();
                }
                // Any bound frame, whether newly bound or already bound, counts toward
                // somethingbound and the page-wide IPX flags.
                if (ipxstruct.isBound()) {
                  somethingbound = true;
                  boundOnCard = true;
                  nwip.bindipx = true;
                  nwip.enabledipx = true;
                }
              }
            }
            else {
// no frame selected: bind the detected frames
              for (j=0; j<curcard.numipxframes; j++) {
                // No frame is selected, so every detected frame is bound, or kept if already
                // bound, using the same steps as above.
                ipxstruct=(NWIIPXStruct)curcard.ipxvector.elementAt(j);
                if (ipxstruct.isDetected() && ipxstruct.isBound()) {
                  ipxstruct.setEnabled(true);
                }
                else if (ipxstruct.isDetected() && !ipxstruct.isBound()) {
                  // The same rule applies: 1 to 8 hexadecimal characters, or onNext stops with the
                  // address error.
                  if (ipxstruct.netaddr.length()>8||ipxstruct.netaddr.length()<1) {
                    args1[0] = ipxstruct.getLogicalName();
                    new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),(mf.getMessage("NWIProtMainPage.title")),(mf.getMessage("NWIProtMainPage.bipxerror2",args1)));
                    return false;
                  }
                  long net=Long.parseLong(ipxstruct.netaddr,16);
                               
                  try {
                    rc=online.isNLMLoaded("SCMD");
                  } catch (Exception e) {
                    log.writeLogFile(this, 1, 1, e.getMessage());
                    rc = -1;
                  }
                  if (rc==0 && !nwip.scmdAgentFound) {
                    try {
                      online.unloadNLM("SCMD");
                    } catch (Exception e) 
                    {
                      log.writeLogFile(this, 1, 1, e.getMessage());
                      NWIProtocols.writeDebug("Error unloading scmd");
                    }
                  }
                  try {
                    rc=0;
                    if(online.isFrameBound(ipxstruct.getLogicalName(), 1) == 0) 
                      online.unBindIPX(ipxstruct.getLogicalName());
                    bindline=online.bindIPX(ipxstruct.getLogicalName(),(int)net,100);
                  } catch (Exception e) { log.writeLogFile(this, 1, 1, e.getMessage()); rc = -1; }
                  NWIProtocols.writeDebug("---BindIPX card "+i+" Frame "+ipxstruct.getLogicalName()+" returned "+rc);
                  if(rc==0)
                  {
                    ipxstruct.setBound(true);
                    ipxstruct.setEnabled(true);
                    ipxstruct.bindline = bindline;
                  } 
                  else 
                  {
                    try {
                      rc=online.isNLMLoaded("SCMD");
                    } catch (Exception e) 
                    {
                      log.writeLogFile(this, 1, 1, e.getMessage()); rc = -1;
                    }
                    if (rc==0)
                    {
                      log.writeLogFile(this, 1, 2, mf.getMessage("NWIProtCustomPage.scmderror"));
                      new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),(mf.getMessage("NWIProtMainPage.title")),(mf.getMessage("NWIProtCustomPage.scmderror")));
                    }

                    args1[0] = ipxstruct.getLogicalName();
                    log.writeLogFile(this, 1, 1, mf.getMessage("NWIProtMainPage.bipxerror", args1));
                    log.writeLogFile(this, 4, 2, "Error binding IPX to " + ipxstruct.getLogicalName() + " Error code is " + rc);
                    new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),(mf.getMessage("NWIProtMainPage.title")),(mf.getMessage("NWIProtMainPage.bipxerror", args1)));
                  }
                  try {
                    rc=online.isFrameBound(ipxstruct.getLogicalName(), 1);
                  } catch (Exception e) { log.writeLogFile(this, 1, 1, e.getMessage()); rc = -1; }
                  if(rc!=0) {
                    ipxstruct.setBound(false);
                    ipxstruct.setEnabled(false);
                    args1[0] = ipxstruct.getLogicalName();
                    log.writeLogFile(this, 1, 3, mf.getMessage("NWIProtMainPage.bipxerror", args1));
                    new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),(mf.getMessage("NWIProtMainPage.title")),(mf.getMessage("NWIProtMainPage.bipxerror", args1)));
                  }
                }
                if (ipxstruct.isBound()) {
                  somethingbound = true;
                  boundOnCard = true;
                  nwip.bindipx = true;
                  nwip.enabledipx = true;
                }
              }
            }
            // No frame was bound on this card, so defaults are tried. A new install binds every
            // ETHERNET_802.2, FDDI_802.2 and TOKEN-RING frame, whether or not it was detected. An
            // upgrade also binds ETHERNET_802.3.
            selected = 0;
// nothing bound on this card: bind the default frame types
            if (!boundOnCard) {
              for (j=0; j<curcard.numipxframes; j++) {
                ipxstruct=(NWIIPXStruct)curcard.ipxvector.elementAt(j);
                // The upgrade flag chooses which set of frame types counts as default.
                if (!nwip.upgrade) {
                  if (ipxstruct.frametype.equals("ETHERNET_802.2")
                          || ipxstruct.frametype.equals("FDDI_802.2")
                          || ipxstruct.frametype.equals("TOKEN-RING")) {
                    if (ipxstruct.netaddr.length()>8||ipxstruct.netaddr.length()<1) {
                      args1[0] = ipxstruct.getLogicalName();
                      new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),(mf.getMessage("NWIProtMainPage.title")),(mf.getMessage("NWIProtMainPage.bipxerror2",args1)));
                      return false;
                    }
                    long net=Long.parseLong(ipxstruct.netaddr,16);
                    try {
                      rc=online.isNLMLoaded("SCMD");
                    } catch (Exception e) {
                      log.writeLogFile(this, 1, 1, e.getMessage());
                      rc = -1;
                    }
                    if (rc==0 && !nwip.scmdAgentFound) {
                      try {
                        online.unloadNLM("SCMD");
                      } catch (Exception e) {
                        NWIProtocols.writeDebug("Error unloading scmd");
                      }
                    }
                    try {
                      rc=0;
                      if(online.isFrameBound(ipxstruct.getLogicalName(), 1) == 0) 
                        online.unBindIPX(ipxstruct.getLogicalName());
                      bindline=online.bindIPX(ipxstruct.getLogicalName(),(int)net,100);
                    } catch (Exception e) { log.writeLogFile(this, 1, 1, e.getMessage()); rc = -1; }
                    NWIProtocols.writeDebug("----BindIPX card "+i+" Frame "+ipxstruct.getLogicalName()+" returned "+rc);
                    if(rc==0)
                    {
                      ipxstruct.setBound(true);
                      ipxstruct.setEnabled(true);
                      ipxstruct.bindline = bindline;
                      somethingbound = true;
                      nwip.bindipx = true;
                      nwip.enabledipx = true;
                    }
                    else
                    {
                      try {
                        rc=online.isNLMLoaded("SCMD");
                      } catch (Exception e) {
                        log.writeLogFile(this, 1, 1, e.getMessage()); rc = -1;
                      }
                      if (rc==0)
                      {
                        log.writeLogFile(this, 1, 2, mf.getMessage("NWIProtCustomPage.scmderror"));
                        new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),(mf.getMessage("NWIProtMainPage.title")),(mf.getMessage("NWIProtCustomPage.scmderror")));
                      }
                      args1[0] = ipxstruct.getLogicalName();
                      log.writeLogFile(this, 1, 1, mf.getMessage("NWIProtMainPage.bipxerror", args1));
                      log.writeLogFile(this, 4, 2, "Error binding IPX to " + ipxstruct.getLogicalName() + " Error code is " + rc);
                      new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),(mf.getMessage("NWIProtMainPage.title")),(mf.getMessage("NWIProtMainPage.bipxerror", args1)));
                    }
                    try {
                      rc=online.isFrameBound(ipxstruct.getLogicalName(), 1);
                    } catch (Exception e) { log.writeLogFile(this, 1, 1, e.getMessage()); rc = -1; }
                    // Unlike the branches above, a frame that fails the query here clears
                    // somethingbound and nwip.bindipx and ends onNext, even if IP or other frames
                    // were bound earlier.
                    if(rc!=0) {
                      ipxstruct.setBound(false);
                      ipxstruct.setEnabled(false);
                      args1[0] = ipxstruct.getLogicalName();
                      log.writeLogFile(this, 1, 3, mf.getMessage("NWIProtMainPage.bipxerror", args1));
                      new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),(mf.getMessage("NWIProtMainPage.title")),(mf.getMessage("NWIProtMainPage.bipxerror", args1)));
                      somethingbound = false;
                      nwip.bindipx = false;
                      return false;
                    }
                  }
                }
                else if (ipxstruct.frametype.equals("ETHERNET_802.2")
                        || ipxstruct.frametype.equals("ETHERNET_802.3")
                        || ipxstruct.frametype.equals("FDDI_802.2")
                        || ipxstruct.frametype.equals("TOKEN-RING")) {
                  // The upgrade default path repeats the length check, SCMD handling, bind and
                  // query of the new-install path.
                  if (ipxstruct.netaddr.length()>8||ipxstruct.netaddr.length()<1) {
                    args1[0] = ipxstruct.getLogicalName();
                    new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),(mf.getMessage("NWIProtMainPage.title")),(mf.getMessage("NWIProtMainPage.bipxerror2",args1)));
                    return false;
                  }
                  long net=Long.parseLong(ipxstruct.netaddr,16);
                  try {
                    rc=online.isNLMLoaded("SCMD");
                  } catch (Exception e) {
                    log.writeLogFile(this, 1, 1, e.getMessage());
                    rc = -1;
                  }
                  if (rc==0 && !nwip.scmdAgentFound) {
                    try {
                      online.unloadNLM("SCMD");
                    } catch (Exception e) {
                      log.writeLogFile(this, 1, 1, e.getMessage());
                      NWIProtocols.writeDebug("Error unloading scmd");
                    }
                  }
                  try {
                    rc=0;
                    if(online.isFrameBound(ipxstruct.getLogicalName(), 1) == 0) 
                      online.unBindIPX(ipxstruct.getLogicalName());
                    bindline=online.bindIPX(ipxstruct.getLogicalName(),(int)net,100);
                  } catch (Exception e) { log.writeLogFile(this, 1, 1, e.getMessage()); rc = -1; }
                  NWIProtocols.writeDebug("-----BindIPX card "+i+" Frame "+ipxstruct.getLogicalName()+" returned "+rc);
                  if(rc==0)
                  {
                    ipxstruct.setBound(true);
                    ipxstruct.setEnabled(true);
                    ipxstruct.bindline = bindline;
                    somethingbound = true;
                    nwip.bindipx = true;
                    nwip.enabledipx = true;
                  }
                  else
                  {
                    try {
                      rc=online.isNLMLoaded("SCMD");
                    } catch (Exception e) {
                      log.writeLogFile(this, 1, 1, e.getMessage()); rc = -1;
                    }
                    if (rc==0)
                    {
                      log.writeLogFile(this, 1, 2, mf.getMessage("NWIProtCustomPage.scmderror"));
                      new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),(mf.getMessage("NWIProtMainPage.title")),(mf.getMessage("NWIProtCustomPage.scmderror")));
                    }
                    args1[0] = ipxstruct.getLogicalName();
                    log.writeLogFile(this, 1, 1, mf.getMessage("NWIProtMainPage.bipxerror", args1));
                    log.writeLogFile(this, 4, 2, "Error binding IPX to " + ipxstruct.getLogicalName() + " Error code is " + rc);
                    new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),(mf.getMessage("NWIProtMainPage.title")),(mf.getMessage("NWIProtMainPage.bipxerror", args1)));
                  }
                  try {
                    rc=online.isFrameBound(ipxstruct.getLogicalName(), 1);
                  } catch (Exception e) { log.writeLogFile(this, 1, 1, e.getMessage()); rc = -1; }
                  // The same early stop applies when the server does not report this upgrade
                  // default frame as bound.
                  if(rc!=0) {
                    ipxstruct.setBound(false);
                    ipxstruct.setEnabled(false);
                    args1[0] = ipxstruct.getLogicalName();
                    log.writeLogFile(this, 1, 3, mf.getMessage("NWIProtMainPage.bipxerror", args1));
                    new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),(mf.getMessage("NWIProtMainPage.title")),(mf.getMessage("NWIProtMainPage.bipxerror", args1)));
                    somethingbound = false;
                    nwip.bindipx = false;
                    return false;
                  }
                }
              }
            }
          }
          else if (curcard.bindipx && !curcard.bindipxcb.isEnabled()) {// must be bound and can't be unchecked
            // A locked IPX checkbox means the frames must stay bound. They are counted without any
            // server call.
            somethingbound = true;
            nwip.bindipx = true;
            nwip.enabledipx = true;
          }
          else if (!nwip.promptprotocols) {
            // This branch is reached only when IPX is unchecked and the protocols were not
            // prompted for. Frames already enabled in the card data are bound, and the checkboxes
            // are left untouched.
            for (j=0; j<curcard.numipxframes; j++) {
              ipxstruct = (NWIIPXStruct)curcard.ipxvector.elementAt(j);
           
              if (ipxstruct.isEnabled()  && !ipxstruct.isBound()) {
                if (ipxstruct.netaddr.length()>8||ipxstruct.netaddr.length()<1) {
                  args1[0] = ipxstruct.getLogicalName();
                  new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),(mf.getMessage("NWIProtMainPage.title")),(mf.getMessage("NWIProtMainPage.bipxerror2",args1)));
                  return false;
                }
                long net=Long.parseLong(ipxstruct.netaddr,16);
                               
                try {
                  rc=online.isNLMLoaded("SCMD");
                } catch (Exception e) {
                  log.writeLogFile(this, 1, 1, e.getMessage());
                  rc = -1;
                }
                if (rc==0 && !nwip.scmdAgentFound) {
                  try {
                    online.unloadNLM("SCMD");
                  } catch (Exception e) {
                    log.writeLogFile(this, 1, 1, e.getMessage());
                    NWIProtocols.writeDebug("Error unloading scmd");
                  }
                }
                try {
                  rc=0;
                  if(online.isFrameBound(ipxstruct.getLogicalName(), 1) == 0) 
                    online.unBindIPX(ipxstruct.getLogicalName());
                  bindline=online.bindIPX(ipxstruct.getLogicalName(),(int)net,100);
                } catch (Exception e) {
                  log.writeLogFile(this, 1, 1, e.getMessage()); rc = -1; }
                NWIProtocols.writeDebug("6-BindIPX card "+i+" Frame "+ipxstruct.getLogicalName()+" returned "+rc);
                if (rc == 0) {
                  ipxstruct.setBound(true);
                  ipxstruct.setEnabled(true);
                  ipxstruct.bindline = bindline;
                }
                else {
                  args1[0] = ipxstruct.getLogicalName();
                  log.writeLogFile(this, 1, 1, mf.getMessage("NWIProtMainPage.bipxerror", args1));
                  log.writeLogFile(this, 4, 2, "Error binding IPX to " + ipxstruct.getLogicalName() + " Error code is " + rc);
                  new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),(mf.getMessage("NWIProtMainPage.title")),(mf.getMessage("NWIProtMainPage.bipxerror", args1)));
                }
                try {
                  rc=online.isFrameBound(ipxstruct.getLogicalName(), 1);
                } catch (Exception e) {
                  log.writeLogFile(this, 1, 1, e.getMessage()); rc = -1; }
                if(rc!=0) {
                  ipxstruct.setBound(false);
                  ipxstruct.setEnabled(false);
                  args1[0] = ipxstruct.getLogicalName();
                  log.writeLogFile(this, 1, 3, mf.getMessage("NWIProtMainPage.bipxerror", args1));
                  new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),(mf.getMessage("NWIProtMainPage.title")),(mf.getMessage("NWIProtMainPage.bipxerror", args1)));
                }
              }
              // As in the other branches, any bound frame sets somethingbound and the page-wide
              // IPX flags.
              if (ipxstruct.isBound()) {
                somethingbound = true;
                nwip.bindipx = true;
                nwip.enabledipx = true;
              }
            }
          }
        }
      }

      // When prompting, IP is required: if no card ended bound with IP, the user stays on the
      // page.
      if (!nwip.bindip && !nwip.enabledip && nwip.promptprotocols) {
        new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
            mf.getMessage("NWIProtMainPage.NoIPTitle"), mf.getMessage("NWIProtMainPage.NoIPError"), 3, 3);
        return false;
      }

//============================= Query ip before leaving protocols
      if (somethingbound && nwip.bindip) {
        // isFrameBound with a null name checks IP on the server as a whole. A non-zero result
        // keeps the user on the page.
        try {
          if (online.isFrameBound(null, 2) != 0) {
            new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),(mf.getMessage("NWIProtMainPage.title")),(mf.getMessage("NWIProtMainPage.biperror2")));
            return false;
          }
        } catch (InstallException ex) {
          // An InstallException from this query is logged and turned into an
          // InstallRuntimeException, which propagates out of onNext.
          log.writeLogFile(this, 1, 3, ex.getMessage());
          ex.printStackTrace();
          throw new InstallRuntimeException(mf.getMessage("NWIProtMainPage.biperror3"));
        }

        // The changed-address flag decides which follow-up pages the wizard shows. If it is set,
        // the host and DNS pages are shown and the DNS-host page is hidden. Otherwise the
        // opposite.
        if (ipaddressChanged) {
          ((PropertyPanel)nwip.hostpage).setDisplayableInWizard(true);
          ((PropertyPanel)nwip.dnspage).setDisplayableInWizard(true);
          ((PropertyPanel)nwip.dnsHostPage).setDisplayableInWizard(false);
        }
        else
        {
          ((PropertyPanel)nwip.hostpage).setDisplayableInWizard(false);
          ((PropertyPanel)nwip.dnspage).setDisplayableInWizard(false);
          ((PropertyPanel)nwip.dnsHostPage).setDisplayableInWizard(true);
        }
      }

// IP only: make sure SLP is loaded
      if (somethingbound && nwip.bindip && !nwip.bindipx && changeable) {
        // SLP is loaded only for an IP-only setup with no unchangeable IPX frame seen. It is
        // checked again after 50 ms, and a second failure is only logged.
        try {
          rc = online.isNLMLoaded("SLP");
        } catch (Exception e) {
          log.writeLogFile(this, 1, 1, e.getMessage()); rc = -1; }
        if(rc != 0) {
          try {
            online.loadNLM("SLP");
          } catch (Exception e) {
            log.writeLogFile(this, 1, 1, e.getMessage());
            NWIProtocols.writeDebug("Error loading SLP");
          }
          try {
            Thread.sleep(50);
          } catch (Exception e1) {}
          try {
            rc = online.isNLMLoaded("SLP");
          } catch (Exception e) {
            log.writeLogFile(this, 1, 1, e.getMessage()); rc = -1; }
          if(rc!=0)
          {
            log.writeLogFile(this, 1, 2, mf.getMessage("NWIProtMainPage.slperror"));
          }
        }
      }
    }
// check to make sure that at least one card is bound
    if (!somethingbound)
    {
      // This check is outside the card block, so with zero cards it is where onNext stops. The
      // message is shown only when prompting.
      if(nwip.promptprotocols) {
        new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), (mf.getMessage("NWIProtMainPage.title")), (mf.getMessage("NWIProtMainPage.noprotError")));
      }
      return false;
    }
// Unique server name test
    if(!NWIReqFields.uniqueChecked && nwip.duplicateServerNameCheck) {
      // The duplicate-name check runs at most until NWIReqFields.uniqueChecked is set, and only
      // when nwip.duplicateServerNameCheck is on.
      int serverState;
      // Protocol states 0 to 3 map to -1 to 2. For example, state 2 gives serverState 1. Any other
      // value throws IndexOutOfBoundsException out of onNext.
      switch(NWIProtocols.getProtocolState()) 
      {
        case 0:
          serverState = -1; // no protocol configured
          break;
        case 1:
          serverState = 0;
          break;
        case 2:
          serverState = 1;
          break;
        case 3:
          serverState = 2;
          break;
        default: throw new IndexOutOfBoundsException("NWIProtocols.getProtocolState returned unexpected protocol value.");
      }       
    
      // The lookup runs only for a new install that has a configured protocol.
      if(serverState!=-1 && !nwip.upgrade) //new install with a configured protocol
      {
        // The wait box is disposed in the finally block, and in the catch block as well.
        PleaseWaitBox temp1 = new PleaseWaitBox(mf.getMessage("NWIReqFields.boxTitle"), mf.getMessage("NWIReqFields.wait1"));
        boolean IPinUse = false;
		
        nwiwsjv nwiwsobj = new nwiwsjv();
        String serverNameToCheck=null;
        try {
          // If the name lookup throws, the name stays null and the check still runs with that
          // value.
          serverNameToCheck = TargetNode.getServerProxy().getFileServerName();
        } catch (Exception ex) {
          ex.printStackTrace();
        }
		
        String[] serverNameToCheck1=new String[1];
        serverNameToCheck1[0]=serverNameToCheck;
		
        try {
          // The second lookup string is tried only when the first reports the name as free. A
          // RuntimeException is reported, and IPinUse stays false.
          IPinUse = nwiwsobj.serverNameAlreadyInUse(serverNameToCheck,"ndap.novell",serverState); 
		    
          if(!IPinUse)
          {
            IPinUse = nwiwsobj.serverNameAlreadyInUse(serverNameToCheck,"bindery.novell",serverState);
          }
        } catch (RuntimeException ja) {
          // The error message includes the exception text. The session is closed in finally either
          // way.
          temp1.dispose();
          new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage("NWIInstallNode.GenericException"), (mf.getMessage("NWIReqFields.Exception") + "  " + ja.getMessage()), 3, 3);
        }
        finally {
          temp1.dispose();
          nwiwsobj.CloseSession();
        }

        if(IPinUse) {
          //show duplicate server name error
          MessageBox msm8e = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage("NWIDSException.ErrorHeader"), mf.getMessage("NWIProtMainPage.errFatalServerNameConflict",serverNameToCheck1), 6, 3);
          // Only a display() result of 3 lets the user go on despite the name conflict.
          int chk = msm8e.display();
          msm8e.dispose();
          if(chk != 3) return false;
        } 
      }
    }

    // Because && binds tighter than ||, this runs when scmdfound and scmdAgentFound are both set,
    // or when migrationAgent is set alone.
    if ( nwip.scmdfound && nwip.scmdAgentFound || nwip.migrationAgent ) {
      nwip.loadSCMD();
      // sappingStarted is always 0 here, so StartSapping runs each time this block is reached.
      if ( sappingStarted == 0 ) {
        nwip.StartSapping();
        sappingStarted = 1;
      }

      try {
        Thread.sleep(50);
      } catch (Exception e) {}
      try {
        // SCMD is checked 50 ms after loading. Failure is only logged and does not stop onNext.
        rc=online.isNLMLoaded("SCMD");
      } catch (Exception e) {
        log.writeLogFile(this, 1, 1, e.getMessage()); rc = -1;
      }
                
      if (rc!=0)
      {
        log.writeLogFile(this, 1, 2, mf.getMessage("NWIProtMainPage.scmderror"));
      }
    }

// check for duplicate IP addresses
    if (nwip.bindip && ipaddressChanged) {
      // All address pairs are compared. For example, the list [a, b, a] matches at x=0, y=2 and
      // keeps the user on the page. The check runs only when ipaddressChanged was set above.
      Vector ipaddrs = NWIProtocols.getIPAddresses();
      for (int x = 0; x < ipaddrs.size(); x++) {
        if (x + 1 < ipaddrs.size()) {
          for (int y = x + 1; y < ipaddrs.size(); y++) {
            if (ipaddrs.elementAt(y).equals(ipaddrs.elementAt(x))) {
              new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage("NWIDSException.ErrorHeader"), mf.getMessage("NWIProtMainPage.DuplicateIPAddresses"), 3, 3);
              return false;
            }
          }
        }
      }
    }

    if ( nwip.upgrade ) {
      // On an upgrade Appletalk is removed. Hosts are configured on every successful exit.
      nwip.RemoveAppletalk();
    }
    nwip.configureHosts();
  
    // Clearing initialized makes the next visit reload the widgets from the data just saved.
    initialized = false;
    return true;
  }
	
    public void onTop(boolean r)
    {
        NWIProtocols.writeDebug("In onTop method of NWIProtMainPage");
        // Each time the page comes to the top, the tree gets focus and the root is renamed after
        // the server.
        tree.requestFocus();
        
        try {
            // If the lookup throws, name becomes null and the root keeps its current label.
            name = TargetNode.getServerProxy().getFileServerName();
        } catch (Exception ex) {
            ex.printStackTrace();
            name = null;
        }
        if(name != null) {
            ((NITreeData)((DefaultMutableTreeNode)compnode).
            getUserObject()).setName(name);
        }
        
        // The widgets are filled only on the first visit after construction, after a cancel, or
        // after a successful Next.
        if ( !initialized ) myInit();
        tree.repaint();
    }
        
        
  public void removeUpdate(DocumentEvent e)
  {
  }

  /**
   * The inverse of getUserData: stores the payload inside the node's NITreeData, not in the node
   * itself.
   */
  public void setUserData(NITreeNode theNode, Object userObj)
  {
     ((NITreeData)((DefaultMutableTreeNode)theNode).getUserObject()).setUserObject(userObj);
  }



  public void valueChanged(javax.swing.event.TreeSelectionEvent e)
  {
    if (e.getSource() == tree)
    {
      TreePath p = tree.getSelectionPath();
      // The selection path is null when the selection is cleared, and nothing changes in that
      // case.
      if (p == null) {
        return;
      }
      temp = (NITreeNode)p.getLastPathComponent();
      // innerpanel is rebuilt only when a different node is selected. slastnode is updated at the
      // end to hold the node just shown.
      if(slastnode != temp)
      {
			// The panel is hidden while its child is swapped, then shown again. A payload that is
			// neither a JPanel nor a card leaves it empty.
			innerpanel.setVisible(false);
 			innerpanel.removeAll();
			if(getUserData(temp) instanceof JPanel)
				innerpanel.add("Center", (JPanel)getUserData(temp));
			else if(getUserData(temp) instanceof NWICardStruct)
				innerpanel.add("Center", ((NWICardStruct)getUserData(temp)).mainpanel);

                          innerpanel.setVisible(true);
                            // invalidate and validate make the BorderLayout lay out the newly
                            // added child before the repaints.
                            innerpanel.invalidate();
                            innerpanel.validate();
                        innerpanel.repaint();
			tree.repaint();
         	 	slastnode = temp;
      }
    }
  }
}
