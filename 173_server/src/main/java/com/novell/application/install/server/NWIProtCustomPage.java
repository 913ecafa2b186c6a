/*
 * Builds a wizard page that shows the server and its network cards as a tree and, when the user
 * moves on, applies each card's IP and IPX settings to the target server. The constructor makes a
 * root node holding a help panel, with one child node per card in NWIProtocols.cardvector.
 * Selecting a node swaps the matching panel into innerpanel through valueChanged. onTop fills the
 * card widgets either from stored card values or from the main screen, depending on the current
 * section, and runs its set-up only while initialized is false. onNext copies widget values into
 * each card, then works through the ServerProxy in a fixed order: IP unbinds, IP binds, IPX
 * unbinds, IPX binds, and finally SLP or SCMD loading. The loop counters and the current card and
 * frame live in fields that each loop overwrites.
 */
package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.ui.NITreeCellRenderer;
import com.novell.application.install.ui.NITreeData;
import com.novell.application.install.ui.NITreeNode;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class NWIProtCustomPage extends PropertyPanel implements TreeSelectionListener {

    /**
     * Resource paths inside the package, loaded through ZipImage relative to this class; the "-d"
     * variants are loaded alongside the plain icons.
     */
    private static final String PROTOCOL_IMAGE = "images/prtcl.gif";
    private static final String NIC_IMAGE = "images/nic.gif";
    private static final String XPROTOCOL_IMAGE = "images/prtcl-d.gif";
    private static final String XNIC_IMAGE = "images/nic-d.gif";

    private ZipImage zipimg = null;
    Image prtclImage = null;
    Image nicImage = null;
    Image xprtclImage = null;
    Image xnicImage = null;
    Image compImage = null;
    ImageIcon nicImageIcon;
    JTree tree;
    JScrollPane treeScroll;
    DefaultTreeModel model;
    NITreeCellRenderer renderer;
    NITreeData ndata;

    /**
     * These values match the frame-type argument the code passes to ServerProxy.isFrameBound: 2
     * for IP checks and 1 for IPX checks.
     */
    public static final int IPX = 1;  
    public static final int IP = 2;

    boolean somethingbound = false;

    PropertiesMsgFile mf;   // This gives access to the message object

    NWIProtocols nwip;
    NWICardStruct curcard;
    NWIIPXStruct ipxstruct;
    JPanel masterpanel;
    JPanel innerpanel;
    JPanel helppanel;
    	
    MultiLineLabel label;

    /**
     * Used as the loop counter by the constructor, onNext and onTop alike, so none of them may
     * rely on its value after calling another of them.
     */
    int cardIndex; // index of the current card
    int ipxIndex; // index of the current IPX frame on the card
    /**
     * Counts how many times onTop has run its set-up block; the first-time work (selecting the
     * first card, setupCustom) happens only when it is still 0.
     */
    int count = 0;
	
    MultiLineLabel intro;

    DescriptionPanel treeBox;
    DescriptionPanel helptitle;
    NITreeNode compnode;
    NITreeNode temp;
    /**
     * The node whose panel is currently shown in innerpanel, so that reselecting the same node
     * does not rebuild the panel.
     */
    NITreeNode slastnode;

    String constraints, titlec, panelc, name;
    InstallLocale displayLocale;
    String defaultToolTip;

    /**
     * Cleared by onCancel and by a successful onNext, so the next onTop reloads the server name
     * and widget values.
     */
    private boolean initialized = false; 
	
    Font font;

    private ToolKit tk;

    /**
     * Creates the page from the static card list in NWIProtocols, so the cards must already have
     * been detected before this page is constructed. Nodes carry an NITreeData whose user object
     * is either the help JPanel (for the root) or an NWICardStruct (for a card).
     */
    NWIProtCustomPage(NWIProtocols nwip) {
    	super("", "protocolproperties.html", "protcust");
        this.nwip=nwip;

        zipimg = new ZipImage();
        prtclImage = zipimg.getImage(this.getClass(), PROTOCOL_IMAGE);
        nicImage = zipimg.getImage(this.getClass(), NIC_IMAGE);
        nicImageIcon = new ImageIcon(nicImage);
        xprtclImage = zipimg.getImage(this.getClass(), XPROTOCOL_IMAGE);
        xnicImage = zipimg.getImage(this.getClass(), XNIC_IMAGE);
        compImage = zipimg.getImage("serv16.gif");
        
        displayLocale = new InstallLocale();
        mf = new PropertiesMsgFile(displayLocale, "protocol", null);
        
        String title = mf.getMessage("NWIProtMainPage.title");
        setTitle(title);

        constraints = mf.getMessage("NWIProtCustomPage.constraints");
        setLayout( new XmFormLayout(constraints));

        innerpanel = new JPanel();
        innerpanel.setLayout(new BorderLayout());
        innerpanel.setOpaque(false);

        titlec = mf.getMessage("NWIProtocols.titlec");
        panelc = mf.getMessage("NWIProtocols.panelc");
        defaultToolTip = mf.getMessage("NWIProtocols.DefaultToolTip");

        tk = new ToolKit();
        font = tk.getFont();
        
        helppanel = new JPanel();
        helppanel.setLayout(new XmFormLayout(panelc));
        helppanel.setOpaque(false);
        helptitle = new DescriptionPanel( mf.getMessage("NWIProtMainPage.desctitle"));
        helptitle.setLayout(new XmFormLayout(titlec));
        label  = new MultiLineLabel( mf.getMessage("NWIProtCustomPage.desc"));
        label.setFont(font);
        helppanel.add( "Title", helptitle );
        helptitle.add( "Label",  label);

        tree = new JTree();
		
        // Registering with the shared ToolTipManager is what lets the JTree show the per-node tool
        // tips set below; the tree does not show them without it.
        ToolTipManager ttm = ToolTipManager.sharedInstance();
        ttm.registerComponent(tree);

        tree.addTreeSelectionListener(this);
        tree.addKeyListener(this);

        treeScroll = new JScrollPane(tree);

        renderer = new NITreeCellRenderer();

        name = mf.getMessage("NWIProtMainPage.compname");
        // The root node's payload is the help panel, so selecting the root shows the description
        // text instead of a card's settings.
        compnode = makeTreeNode( name, new ImageIcon(compImage) );
        setUserData(compnode, helppanel);
        ndata = (NITreeData) ((DefaultMutableTreeNode)compnode).getUserObject();
        ndata.setToolTip(defaultToolTip);		
        model = new DefaultTreeModel(compnode);
        tree.setModel(model);
        tree.setCellRenderer(renderer);
        tree.putClientProperty( "JTree.lineStyle", "Angled" );

        // Each card becomes a child of the root, with the card object as its payload and the
        // card's slot as its tool tip.
        if (NWIProtocols.numcards > 0) {

        for (cardIndex = 0; cardIndex < NWIProtocols.numcards; cardIndex++) {
               curcard = (NWICardStruct) NWIProtocols.cardvector.elementAt(cardIndex);
               temp = makeTreeNode( curcard.getName(), nicImageIcon );

               ndata = (NITreeData) ((DefaultMutableTreeNode)temp).getUserObject();
               setUserData(temp, curcard);
               ndata.setToolTip(getToolTipCaption(temp));		
               addTreeNode(compnode, temp);
          }
          // Row 0 is the root; expanding it makes the card rows visible, so onTop can later select
          // row 1 as the first card.
          tree.expandRow(0); 
        }

        treeBox = new DescriptionPanel( mf.getMessage("NWIProtMainPage.treeheading"));
        treeBox.setLayout( new XmFormLayout(titlec));
        treeBox.add( "Label", treeScroll); 

        add( "Tree", treeBox );
        add( "Panel", innerpanel );
    }
   
    /**
     * Delegates to NITreeNode.addChild; the tree model is not notified here, so nodes added after
     * the model is built may need a reload to appear.
     */
    public void addTreeNode(NITreeNode parenttemp, NITreeNode child) {
     	  parenttemp.addChild(child);
    }

    /**
     * Returns the slot of the card held by the node, or null for any node whose payload is not an
     * NWICardStruct, such as the root with its help panel.
     */
    public String getToolTipCaption (NITreeNode node) {
        NWICardStruct card = null;
        String slot =  null;
         
        if (getUserData(node) instanceof NWICardStruct){
            card = (NWICardStruct) getUserData(node);			    
        }
		
        if (card != null) {
	    slot = card.getSlot();
        }

        return slot;
    }

    /**
     * Unwraps two levels: the tree node's user object is an NITreeData, and that holds the actual
     * payload (a JPanel or an NWICardStruct).
     */
    public Object getUserData(NITreeNode node) {
        return ((NITreeData)((DefaultMutableTreeNode)node).getUserObject()).getUserObject();
    }

    public void keyPressed(KeyEvent e) {
    }

    /**
     * Gives the left and right arrow keys collapse and expand behaviour on the selected node,
     * acting only when the node is not already in the target state.
     */
    public void keyReleased(KeyEvent e) { 
        if (e.getSource() == tree) {
            if (e.getKeyCode() == KeyEvent.VK_LEFT) {
	         TreePath path = tree.getSelectionPath();
	         if (tree.isExpanded(path)) { 
	             tree.collapsePath(path);
		     tree.repaint();
                 }
	    } else if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
	         TreePath path = tree.getSelectionPath();
	         if (tree.isCollapsed(path)) { 
	             tree.expandPath(path);
		     tree.repaint();
                 }        
	    }
        }
    }

    public void keyTyped(KeyEvent e) {
    }

    /**
     * Pairs the label and icon in an NITreeData and wraps it in a node; the payload is attached
     * separately through setUserData.
     */
    public NITreeNode makeTreeNode(String label, ImageIcon icon)
    {
        NITreeData nodeInfo = new NITreeData(label, icon);
        NITreeNode treenode = new NITreeNode(nodeInfo);
        return treenode;
    }

    /**
     * Leaving through Cancel clears initialized, so returning to the page reruns the onTop set-up.
     */
    public boolean onCancel() {
        initialized = false;
        return true;
    }

    /**
     * Returns true to let the wizard advance and false to keep the user on this page. IP failures
     * after binding, invalid IP fields and bad IPX addresses return false; most unbind and IPX
     * bind failures are only logged and shown, and processing continues.
     */
    public boolean onNext() {
        int rc = -1;
	    
	    // set once any IP or IPX binding is in place
	    boolean protocolbound = false;
	    String[] args = new String[1];
	    
	    // Set when a card has IPX turned off but holds a frame that cannot be changed; it later
	    // chooses between setting scmdLongNCFLine and loading SLP.
	    boolean bindipxdis = false;
	    
	    ServerProxy s = TargetNode.getServerProxy();
	    
	    NWIProtocols.writeDebug("In save settings");
	    requestFocus();
	    Runtime.getRuntime();
	    
	    // Outside section 2 this page does not touch the server; it only hands the settings to the
	    // main screen and lets the wizard move on.
	    if ( tk.getCurrentSection() != 2 ) {
	    // Tell the main gui panel anything they need or want to know!
		nwip.setDataToMainGUI();
		initialized = false;
		return true;
	    } 
	    
	    if (NWIProtocols.numcards > 0) {
		for (cardIndex = 0; cardIndex < NWIProtocols.numcards; cardIndex++) {
		    // Records the card's prior settings before they are overwritten, then copies the
		    // custom-page widgets (the "c"-prefixed fields) into the card's working fields.
		    curcard = (NWICardStruct) NWIProtocols.cardvector.elementAt(cardIndex);
		    
		    // save the original info off
		    curcard.saveOrigInfo();
		    
		    // Get the information from the GUI
		    curcard.bindip = curcard.cbindipcb.isSelected();
		    curcard.bindipx = curcard.cbindipxcb.isSelected();
		    curcard.ipaddr = curcard.cipaddrtf.getText();
		    curcard.mask = curcard.cmasktf.getText();
		    curcard.gateway = curcard.cgatewaytf.getText();
		    // Each IPX frame of the card takes its enabled flag and network address text from its
		    // own widgets.
		    for (ipxIndex = 0; ipxIndex < curcard.numipxframes; ipxIndex++) {
			ipxstruct = (NWIIPXStruct) curcard.ipxvector.elementAt(ipxIndex);
			ipxstruct.enabled = ipxstruct.enabledcb.isSelected();
			ipxstruct.netaddr = ipxstruct.netaddrtf.getText();
		    }
		}
	    }

	    InstallLog logFile = Driver.getInstance().getLogFile();
	    String[] args2 = new String[1];

	    // Unbind IP from cards where it has been disabled, and from cards
	    // where it is going to be bound again
	    if (NWIProtocols.numcards > 0) {
		for (cardIndex = 0; cardIndex < NWIProtocols.numcards; cardIndex++) {
		    curcard = (NWICardStruct) NWIProtocols.cardvector.elementAt(cardIndex);
		    // A bound, changeable card whose IP checkbox is now off is unbound, and the user is
		    // told of the removal; on failure the error goes to the log and a message box, and the
		    // card stays marked bound.
		    if (curcard.isBound() && !curcard.isIPEnabled() && curcard.isChangeable()) {
			try {
			    rc = s.unBindIP(curcard.getLogicalName());
			} catch (Exception e) {
			    logFile.writeLogFile(this, 1, 1, e.getMessage());
			    rc = -1;
			}
			args2[0]= curcard.getLogicalName();
			if (rc == 0) {
			    curcard.setBound(false);
			    String message = mf.getMessage("NWIProtCustomPage.uipwarning", args2);
			    new MessageBox( Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage("NWIProtMainPage.title"), message);
			} else {
			    args2[0] = curcard.getLogicalName();
			    logFile.writeLogFile(this, 1, 1, mf.getMessage("NWIProtMainPage.uiperror", args2));
			    logFile.writeLogFile(this, 4, 2, "Error unbinding IP from " + curcard.getLogicalName() + " Error code is " + rc);
			    String message = mf.getMessage("NWIProtMainPage.uiperror", args2);
			    new MessageBox( Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage("NWIProtMainPage.title"), message);
			}
		    }
		    // Clears any existing IP binding on cards that will be bound in the next loop: unbound
		    // cards, or cards whose settings changed, with IP enabled. A successful unbind marks
		    // the card unbound, which makes the bind loop's condition true.
		    if ((!curcard.isBound() || curcard.hasChanged()) && curcard.isIPEnabled()  && curcard.bindipcb.isEnabled()) {
			try {
			    rc = s.unBindIP(curcard.getLogicalName());
			} catch (Exception e) {
			    logFile.writeLogFile(this, 1, 1, e.getMessage());
			    rc = -1;
			}
			if (rc == 0) {
			    curcard.setBound(false);
			} else {
			    args2[0] = curcard.getLogicalName();
			    logFile.writeLogFile(this, 1, 1, mf.getMessage("NWIProtMainPage.uiperror", args2));
			    logFile.writeLogFile(this, 4, 2, "Error unbinding IP from " + curcard.getLogicalName() + " Error code is " + rc);
			    String message = mf.getMessage("NWIProtMainPage.uiperror", args2);
			    new MessageBox( Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage("NWIProtMainPage.title"), message);
			}
		    }
		}
	    }
	    
	    if (NWIProtocols.numcards > 0) {
		for (cardIndex = 0; cardIndex < NWIProtocols.numcards; cardIndex++) {
		    curcard = (NWICardStruct) NWIProtocols.cardvector.elementAt(cardIndex);
		    // Uses the same condition as the unbind step above, so exactly the cards that were
		    // cleared there are bound here.
		    if ((!curcard.isBound() || curcard.hasChanged()) && curcard.isIPEnabled() && curcard.bindipcb.isEnabled() ) {
			    
			// The text fields run their own checks first; any failure stops onNext before
			// validateIP is called or any server call is made.
			if ( ! curcard.cipaddrtf.isValid() || ! curcard.cmasktf.isValid() || ! curcard.cgatewaytf.isValid() ) {
			    // a field failed its own validation, so stay on this page
			    return false;
			}
			// here we need to validate all of the ip addresses and the
			// masks getting passed in
			rc = NWIProtocols.validateIP( curcard.ipaddr, curcard.mask, curcard.gateway, false); 
			// A nonzero code from validateIP is either the one warning case, 14, or an error whose
			// text comes from a key built from the code; for example, rc 3 reads
			// "NWIProtMainPage.ipAddressError3".
			if (rc != 0 ) {
			    // Code 14 shows the CIDR warning with a choice; an answer of 1 goes on to bind,
			    // and any other answer stays on the page.
			    if ( rc == 14 ) {
				MessageBox msgb = new MessageBox ( Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage(
							"NWIProtMainPage.title"), mf.getMessage("NWIProtMainPage.CIDRWarning"),
					4, 1 );
				int userres = msgb.display();
				msgb.dispose();
				if ( userres == 1) 
				{ 
				    // Do nothing - the code should fall to the
				    // operations after this if then else 
				} 
				else 
				{ 
				    return false; 
				}
			    } else {
				String message = curcard.getName () + "--" + mf.getMessage("NWIProtMainPage.ipAddressError" + rc);
				new MessageBox( Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage("NWIProtMainPage.title"), message);
				return false;
			    }
			} // end of validateIP
			
			// bindIP is always given a string, so a missing gateway is passed as empty.
			if ( curcard.gateway == null) 
			{
			    curcard.gateway = ""; 
			}
			try {
			    // The code treats 0 from isFrameBound as "bound", so any leftover IP binding is
			    // removed before binding again. The string returned by bindIP is kept in bindline.
			    if (s.isFrameBound(curcard.getLogicalName(), 2) == 0) {
				s.unBindIP(curcard.getLogicalName());
			    }
			    curcard.bindline = s.bindIP(curcard.getLogicalName(), curcard.ipaddr, curcard.mask, curcard.gateway, 100);
			    curcard.setBound(true);
			    rc = 0;
			} catch (Exception e) {
			    logFile.writeLogFile(this, 1, 1, e.getMessage());
			    rc = -1;
			}
			if (rc != 0) {
			    args2[0] = curcard.getLogicalName();
			    logFile.writeLogFile(this, 1, 1, mf.getMessage("NWIProtMainPage.biperror", args2));
			    logFile.writeLogFile(this, 4, 2, "Error binding IP to " + curcard.getLogicalName() + " Error code is " + rc);
			    String message = mf.getMessage("NWIProtMainPage.biperror", args2);
			    new MessageBox( Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage("NWIProtMainPage.title"), message);
			}
			// The binding is confirmed by asking the server rather than trusting bindIP. A failed
			// check marks the card unbound and stops onNext at this card, so later cards are
			// neither bound nor counted.
			try {
			    rc = s.isFrameBound(curcard.getLogicalName(), 2);
			} catch (Exception e) {
			    logFile.writeLogFile(this, 1, 1, e.getMessage());
			    rc = -1;
			}
			if (rc != 0) {
			    curcard.setBound(false);
			    args2[0] = curcard.getLogicalName();
			    logFile.writeLogFile(this, 1, 3, mf.getMessage("NWIProtMainPage.biperror", args2));
			    String message = mf.getMessage("NWIProtMainPage.biperror", args2);
			    new MessageBox( Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage("NWIProtMainPage.title"), message);
			    return false;
			} else {
			    // Only a binding that has been verified clears the changed flag, so a failed card
			    // is retried the next time onNext runs.
			    curcard.resetChangedFlag();
			}
		    }
		    // A card counts towards protocolbound whether it was bound just now or was already
		    // bound before.
		    if (curcard.isBound())
			protocolbound = true;
		}
		
		// IPX unbind pass over every card; it must finish before the bind pass below, which
		// depends on frames marked unbound here.
		for (cardIndex = 0; cardIndex < NWIProtocols.numcards; cardIndex++) {
		    curcard = (NWICardStruct) NWIProtocols.cardvector.elementAt(cardIndex);

		    // With IPX unticked on the card and the user being prompted for protocols, every frame
		    // is disabled, and the changeable bound frames are unbound with a warning.
		    if (!curcard.bindipx && nwip.promptprotocols == true) {

		    	for (ipxIndex = 0; ipxIndex < curcard.numipxframes; ipxIndex++) {
			    ipxstruct = (NWIIPXStruct) curcard.ipxvector.elementAt(ipxIndex);
			    
			    if (ipxstruct.isChangeable() && ipxstruct.isBound()) {
						try {
				    		rc = s.unBindIPX(ipxstruct.getLogicalName());
						} catch (Exception e) {
				    		logFile.writeLogFile(this, 1, 1, e.getMessage());
				    		rc = -1;
						}
						args2[0]= ipxstruct.getLogicalName();
						if (rc == 0) {
				    		ipxstruct.setBound(false);
				    		ipxstruct.setEnabled(false);
				    		String message = mf.getMessage("NWIProtCustomPage.uipxwarning", args2);
				    		new MessageBox( Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage("NWIProtMainPage.title"), message);
						} else {
				    		args2[0] = ipxstruct.getLogicalName();
				    		logFile.writeLogFile(this, 1, 1, mf.getMessage("NWIProtMainPage.uipxerror", args2));
				    		logFile.writeLogFile(this, 4, 2, "Error unbinding IPX from " + ipxstruct.getLogicalName() + " Error code is " + rc);
				    		String message = mf.getMessage("NWIProtMainPage.uipxerror", args2);
				    		new MessageBox( Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage("NWIProtMainPage.title"), message);
						}
			    } else if (!ipxstruct.isChangeable()) {
			    	// A frame that cannot be changed is left bound, and that fact is remembered
			    	// for the SLP/SCMD choice at the end.
			    	bindipxdis = true;
			    }
			    
			    ipxstruct.setEnabled(false);
			}
		    } else if (curcard.bindipx) {

			for (ipxIndex = 0; ipxIndex < curcard.numipxframes; ipxIndex++) {
			    ipxstruct = (NWIIPXStruct) curcard.ipxvector.elementAt(ipxIndex);
			    // The two nested tests split the frames. If a frame is enabled and bound, it is
			    // unbound only when it changed, so the bind pass can rebind it with the new
			    // address. If it is disabled but still bound, the else branch unbinds it when
			    // changeable. Enabled frames that are not bound, and disabled ones that are not
			    // bound, are skipped.
			    if ((!ipxstruct.isEnabled() || ipxstruct.isBound())) {
				if (ipxstruct.isEnabled() || !ipxstruct.isBound()) {

				    if (ipxstruct.isEnabled() && ipxstruct.isBound() && ipxstruct.hasChanged()) {

					try {
					    rc = s.unBindIPX(ipxstruct.getLogicalName());
					} catch (Exception e) {
					    logFile.writeLogFile(this, 1, 1, e.getMessage());
					    rc = -1;
					}
					args2[0] = ipxstruct.getLogicalName();
					if (rc == 0) {
					    ipxstruct.setBound(false);
					} else {
					    logFile.writeLogFile(this, 1, 1, mf.getMessage("NWIProtMainPage.uipxerror", args2));
					    logFile.writeLogFile(this, 4, 2, "Error unbinding IPX from " + ipxstruct.getLogicalName() + " Error code is " + rc);
					    String message = mf.getMessage("NWIProtMainPage.uipxerror", args2);
					    new MessageBox( Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage("NWIProtMainPage.title"), message);
					}
				    }
				} else {
					if (ipxstruct.isChangeable()) {
						try {
							rc = s.unBindIPX(ipxstruct.getLogicalName());
						} catch (Exception e) {
							logFile.writeLogFile(this, 1, 1, e.getMessage());
							rc = -1;
						}
						args2[0]= ipxstruct.getLogicalName();
						if (rc == 0) {
							ipxstruct.setBound(false);
							String message = mf.getMessage("NWIProtCustomPage.uipxwarning", args2);
							new MessageBox( Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage("NWIProtMainPage.title"), message);
						} else {
							args2[0] = ipxstruct.getLogicalName();
							logFile.writeLogFile(this, 1, 1, mf.getMessage("NWIProtMainPage.uipxerror", args2));
							logFile.writeLogFile(this, 4, 2, "Error unbinding IPX from " + ipxstruct.getLogicalName() + " Error code is " + rc);
							String message = mf.getMessage("NWIProtMainPage.uipxerror", args2);
							new MessageBox( Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage("NWIProtMainPage.title"), message);
						}
					}
				}
			    }
			}
		    }
		}

		// IPX bind pass. Frames that are enabled but not bound are bound fresh; bound frames that
		// changed are rebound. Each result is checked against the server afterwards.
		for (cardIndex = 0; cardIndex < NWIProtocols.numcards; cardIndex++) {
		    curcard = (NWICardStruct) NWIProtocols.cardvector.elementAt(cardIndex);  
		    if ( curcard.bindipx || nwip.promptprotocols == false) {
			if (curcard.bindipx) {
			    for (ipxIndex = 0; ipxIndex < curcard.numipxframes; ipxIndex++) {
				ipxstruct = (NWIIPXStruct) curcard.ipxvector.elementAt(ipxIndex);
				
				if (ipxstruct.isEnabled() && !ipxstruct.isBound()) {
				    // The address must be 1 to 8 characters and is parsed as hexadecimal, so it
				    // fits in 32 bits; for example, "1A2B" parses to 6699.
				    if (ipxstruct.netaddr.length() > 8 || ipxstruct.netaddr.length() < 1) {
					args = new String[1];
					args[0] = ipxstruct.getLogicalName();
					MessageBox msgb = new MessageBox ( Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage(
						    "NWIProtMainPage.title"), mf.getMessage("NWIProtMainPage.bipxerror2", args)); 
					return false;
				    } 
					long netaddr;
					netaddr = Long.parseLong(ipxstruct.netaddr, 16);
				    // unload SCMD unless the proper SCMD agent was found
				    try {
					// SCMD is unloaded before binding when it is loaded but nwip did not find the
					// matching agent.
					rc = s.isNLMLoaded("SCMD");
				    } catch (Exception e) {
					logFile.writeLogFile(this, 1, 1, e.getMessage());
					rc = -1;
				    }
				    if (rc == 0 && !nwip.scmdAgentFound) {
					try {
					    s.unloadNLM("SCMD");
					} catch (Exception e) {
					    NWIProtocols.writeDebug("Error unloading scmd");
					}
				    }
				    try {
					// The code treats 0 from isFrameBound as "bound"; an existing IPX binding is
					// removed before bindIPX, and the returned string is kept in bindline.
					if (s.isFrameBound(ipxstruct.getLogicalName(), 1) == 0) {
					    s.unBindIPX(ipxstruct.getLogicalName());
					}
					ipxstruct.bindline = s.bindIPX(ipxstruct.getLogicalName(), (int) netaddr, 100);
					ipxstruct.setBound(true);
					ipxstruct.setEnabled(true);
					rc = 0;
		    } catch (Exception e) {
		        logFile.writeLogFile(this,1,1,e.getMessage());
		        rc = -1;
		    }
				    // On a failed bind, the user gets an extra SCMD message if SCMD is still
				    // loaded, then the bind error, and the frame's checkbox is unticked. onNext
				    // keeps going with the next frame.
				    if (rc != 0) {
					try {
					    rc = s.isNLMLoaded("SCMD");
					} catch (Exception e) {
					    logFile.writeLogFile(this, 1, 1, e.getMessage());
					    rc = -1;
					}
					if (rc == 0) {
					    logFile.writeLogFile(this, 1, 2, mf.getMessage("NWIProtCustomPage.scmderror")); 
					    String message = mf.getMessage("NWIProtCustomPage.scmderror");
					    new MessageBox( Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage("NWIProtMainPage.title"), message);
					}
					args2[0] = ipxstruct.getLogicalName();
					logFile.writeLogFile(this, 1, 1, mf.getMessage("NWIProtMainPage.bipxerror", args2));
					logFile.writeLogFile(this, 4, 2, "Error binding IPX to " + ipxstruct.getLogicalName() + " Error code is " + rc);
					String message = mf.getMessage("NWIProtMainPage.bipxerror", args2);
					new MessageBox( Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage("NWIProtMainPage.title"), message);
					ipxstruct.enabledcb.setSelected(false);
				    }
				    // The server is asked again whether the frame is bound. If it is not, the
				    // frame is marked unbound and disabled, whatever bindIPX reported.
				    try {
					rc = s.isFrameBound(ipxstruct.getLogicalName(), 1);
				    } catch (Exception e) {
					logFile.writeLogFile(this, 1, 1, e.getMessage());
					rc = -1;
				    }
				    if (rc != 0) {
					ipxstruct.setBound(false);
					ipxstruct.setEnabled(false);
					args2[0] = ipxstruct.getLogicalName();
					logFile.writeLogFile(this, 1, 3, mf.getMessage("NWIProtMainPage.bipxerror", args2));
					String message = mf.getMessage("NWIProtMainPage.bipxerror", args2);
					new MessageBox( Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage("NWIProtMainPage.title"), message);
					ipxstruct.enabledcb.setSelected(false);
				    }
				} else if (ipxstruct.hasChanged()) {
				    // The same address length check and hexadecimal parse as for a fresh bind.
				    // This branch runs for bound frames whose settings changed and skips the SCMD
				    // handling.
				    if (ipxstruct.netaddr.length() > 8 || ipxstruct.netaddr.length() < 1) {
					args = new String[1];
					args[0] = ipxstruct.getLogicalName();
					MessageBox msgb = new MessageBox ( Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage(
						    "NWIProtMainPage.title"), mf.getMessage("NWIProtMainPage.bipxerror2", args)); 
					return false;
				    } 
					long netaddr;
					netaddr = Long.parseLong(ipxstruct.netaddr, 16);
					try {
						if (s.isFrameBound(ipxstruct.getLogicalName(), 1) == 0) {
							s.unBindIPX(ipxstruct.getLogicalName());
						}
						ipxstruct.bindline = s.bindIPX(ipxstruct.getLogicalName(), (int) netaddr, 100);
						ipxstruct.setBound(true);
						ipxstruct.setEnabled(true);
						rc = 0;
					} catch (Exception e) {
						logFile.writeLogFile(this,1,1,e.getMessage());
						rc = -1;
					}
					if (rc != 0) {
						args2[0] = ipxstruct.getLogicalName();
						logFile.writeLogFile(this, 1, 1, mf.getMessage("NWIProtMainPage.bipxerror", args2));
						logFile.writeLogFile(this, 4, 2, "Error binding IPX to " + ipxstruct.getLogicalName() + " Error code is " + rc);
						String message = mf.getMessage("NWIProtMainPage.bipxerror", args2);
						new MessageBox( Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage("NWIProtMainPage.title"), message);
						ipxstruct.enabledcb.setSelected(false);
					}
					try {
						rc = s.isFrameBound(ipxstruct.getLogicalName(), 1);
					} catch (Exception e) {
						logFile.writeLogFile(this, 1, 1, e.getMessage());
						rc = -1;
					}
					if (rc != 0) {
						ipxstruct.setBound(false);
						ipxstruct.setEnabled(false);
						args2[0] = ipxstruct.getLogicalName();
						logFile.writeLogFile(this, 1, 3, mf.getMessage("NWIProtMainPage.bipxerror", args2));
						String message = mf.getMessage("NWIProtMainPage.bipxerror", args2);
						new MessageBox( Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage("NWIProtMainPage.title"), message);
						ipxstruct.enabledcb.setSelected(false);
					}
					// The changed flag is cleared even when the rebind failed, unlike the IP path,
					// which clears it only after a verified binding.
					ipxstruct.resetChangedFlag();
				}
				// Any bound frame marks the page as having a protocol, and also sets the static
				// NWIProtocols IPX flags, which the checks below read.
				if (ipxstruct.isBound()) {
				    protocolbound = true;
				    NWIProtocols.bindipx = true;
				    NWIProtocols.enabledipx = true;
				}				
			    }
			}
		    } 
		}
		
		// These two tests differ only in bindipxdis. When IPX was left bound only because its
		// frames could not be changed, the code sets scmdLongNCFLine instead of loading SLP.
		if (protocolbound && NWIProtocols.bindip && !NWIProtocols.bindipx && bindipxdis)
		{
		    nwip.scmdLongNCFLine = true;
		}
		if (protocolbound && NWIProtocols.bindip && !NWIProtocols.bindipx && !bindipxdis )
		{
		    try {
			// SLP is loaded only if it is not loaded already. After a short pause it is checked
			// again, and a second failure is only logged, not shown to the user.
			rc = s.isNLMLoaded("SLP");
		    } catch (Exception e) {
			logFile.writeLogFile(this, 1, 1, e.getMessage());
			rc = -1;
		    }
		    if (rc != 0) {
			try {
			    s.loadNLM("SLP");
			} catch (Exception e) {
			    NWIProtocols.writeDebug("Error loading slp");
			}
			try {
			    Thread.sleep(50); // give SLP time to load
			} catch (Exception e) {
			}

			try {
			    rc = s.isNLMLoaded("SLP");
			} catch (Exception e) {
			    logFile.writeLogFile(this, 1, 1, e.getMessage());
			    rc = -1;
			}
			if (rc != 0) {
			    logFile.writeLogFile(this, 1, 2, mf.getMessage("NWIProtMainPage.slperror")); 
			}
		    }
		}
		else if ((nwip.scmdfound && nwip.scmdAgentFound) || nwip.migrationAgent)
		{
		    // This branch runs when the SLP branch does not, and only when SCMD and its agent were
		    // found or a migration agent is present; a failed load is only logged.
		    nwip.loadSCMD();
		    try {
			rc = s.isNLMLoaded("SCMD");
		    } catch (Exception e) {
			logFile.writeLogFile(this, 1, 1, e.getMessage());
			rc = -1;
		    }
		    if (rc != 0) {
			logFile.writeLogFile(this, 1, 2, mf.getMessage("NWIProtMainPage.scmderror")); 
		    } 
		}  
	    }

	    // At least one IP card or IPX frame must end up bound, or the page refuses to advance.
	    if (!protocolbound) { 
		String message = mf.getMessage("NWIProtMainPage.noprotError");
		new MessageBox( Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage("NWIProtMainPage.title"), message);
		return false;
	    } 

	    initialized = false;
	    return true;
	}

 
    /**
     * Runs each time the page is shown. After the set-up block completes, later calls only move
     * focus and repaint until onCancel or onNext clears initialized.
     */
    public void onTop(boolean andBack) {
	NWIProtocols.writeDebug("In onTop method of NWIProtCustomPage");
	tree.requestFocus();

	if (!initialized) {
		try {
			// If the server cannot report its name, the root keeps the label it was built with.
			name = TargetNode.getServerProxy().getFileServerName();
		} catch (Exception e) {
			name = null;
		}
		if (name != null)
			((NITreeData) ((DefaultMutableTreeNode) compnode).getUserObject()).setName(name);
		if (count == 0) {
		    // Row 1 is the first card under the expanded root. Selecting it also fires
		    // valueChanged, and the card panel is then placed in innerpanel here as well.
		    TreePath path = tree.getPathForRow(1);
		    temp = (NITreeNode) path.getLastPathComponent();
		    tree.setSelectionPath(path);
		    
		    if( getUserData(temp) instanceof javax.swing.JPanel ) {
			innerpanel.add( "Center", (JPanel)getUserData(temp) );
		    } else if(getUserData(temp) instanceof com.novell.application.install.server.NWICardStruct ) {
               innerpanel.add("Center" , ((NWICardStruct)getUserData(temp)).custompanel);
		    }
		    
		    // setupCustom runs once for each card, on the first visit only, before any widget is
		    // filled in below.
		    for (cardIndex = 0; cardIndex < NWIProtocols.numcards; cardIndex++) {
			curcard = (NWICardStruct) NWIProtocols.cardvector.elementAt(cardIndex);
			curcard.setupCustom();
		    }
		}
		
		count++;
		
		for ( cardIndex = 0; cardIndex < NWIProtocols.numcards; cardIndex++) {
			curcard = (NWICardStruct) NWIProtocols.cardvector.elementAt(cardIndex);
			// The source of the values depends on the section. In the other sections the main
			// screen's data is pulled once, on the first card, and IPX frames may be auto-enabled.
			// In section 2, the stored card values are copied into the custom widgets.
			if ( tk.getCurrentSection() != 2) {
				// not in the custom section: take the settings from the main screen
			
				if(cardIndex == 0)
				nwip.getDataFromGUI();
				
				boolean andigEnabled = false;
				boolean andigMoreThanOne = false;
				int enabledindex = 0;
					
				// if exactly one frame on the card was detected, enable it
			    	for (ipxIndex = 0; ipxIndex < curcard.numipxframes; ipxIndex++) {
					// For example, if the frames are detected as [no, yes, no], frame 1 is
					// enabled. If they are [yes, yes], andigMoreThanOne is set and no frame is
					// enabled automatically.
					ipxstruct = (NWIIPXStruct) curcard.ipxvector.elementAt(ipxIndex);
					
					if (ipxstruct.isDetected()) {
						if (andigEnabled) {
							andigMoreThanOne = true;
						} else {
							andigEnabled = true;
							enabledindex = ipxIndex;
						}
			    		}
			    	}
			    	
			    	if (andigEnabled && !andigMoreThanOne) {
					ipxstruct = (NWIIPXStruct) curcard.ipxvector.elementAt(enabledindex);
					ipxstruct.setEnabled(true);
			    	}
			    	
			} else {
				// A card whose main IP checkbox is disabled also has its custom IP fields
				// disabled, but they are still filled with the stored values.
				if(!curcard.bindipcb.isEnabled()) {
					curcard.setIPFieldsEnabled(false);
				}
					curcard.cbindipcb.setSelected(curcard.bindip);
					curcard.cipaddrtf.setText(curcard.ipaddr);
					curcard.cmasktf.setText(curcard.mask);
					curcard.cgatewaytf.setText(curcard.gateway);
					curcard.cbindipxcb.setSelected(curcard.bindipx);
			}
					
			    	for (ipxIndex = 0; ipxIndex < curcard.numipxframes; ipxIndex++) {
					ipxstruct = (NWIIPXStruct) curcard.ipxvector.elementAt(ipxIndex);
					// When the card's IPX checkbox is disabled, frames that are already enabled
					// are locked, so their checkbox and address cannot be changed on this page.
					if (!curcard.bindipxcb.isEnabled() && ipxstruct.enabled) {
						ipxstruct.enabledcb.setEnabled(false);
						ipxstruct.netaddrtf.setEnabled(false);
						ipxstruct.netaddrtf.setEditable(false);
					}
					// Every frame's checkbox is synced to its enabled flag, and showNetaddr
					// refreshes the address display.
					ipxstruct.enabledcb.setSelected(ipxstruct.enabled);
					ipxstruct.showNetaddr();
			    	}
		}
		initialized = true;			
	}
	    tree.repaint();

    }


    /**
     * Counterpart of getUserData: it replaces the payload inside the node's NITreeData, not the
     * NITreeData itself.
     */
    public void setUserData(NITreeNode theNode, Object data) {
        ((NITreeData)((DefaultMutableTreeNode)theNode).getUserObject()).setUserObject(data);
    }

    public void valueChanged(TreeSelectionEvent e) {
        if (e.getSource() == tree) {
            TreePath path = tree.getSelectionPath();
            // Selection can be cleared, which gives a null path; nothing is shown or changed in
            // that case.
            if (path == null) {
                return;
            }
            temp = (NITreeNode) path.getLastPathComponent();
            // The panel is swapped only when the selection moves to a different node. The panel is
            // hidden while its content is replaced, then revalidated so the layout picks up the
            // new child.
            if (slastnode != temp) {
                innerpanel.setVisible(false);
                innerpanel.removeAll();
                
                if( getUserData(temp) instanceof javax.swing.JPanel ) {
                    innerpanel.add( "Center", (JPanel)getUserData(temp) );
                } else if(getUserData(temp) instanceof com.novell.application.install.server.NWICardStruct ) {
                    innerpanel.add( "Center", ((NWICardStruct)getUserData(temp)).custompanel );
                }
	        innerpanel.setVisible(true);
                innerpanel.invalidate();
                innerpanel.validate();
                innerpanel.repaint();
	        tree.repaint();
                // Remembering the node here is what lets the check above skip rebuilding the panel
                // when the same node fires again.
                slastnode = temp;
            }
    	}
    }
}
