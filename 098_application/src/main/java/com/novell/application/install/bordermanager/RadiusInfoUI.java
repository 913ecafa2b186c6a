/*
 * Builds a wizard page with two choices, install and migrate, and copies them into static fields
 * of NMASRadius when the user moves on. The migration controls (DN, password, two password options
 * and a root field) sit in a grid that stays hidden until the migrate box is ticked.
 * actionPerformed keeps the grid, the replace box and the root field in step with the boxes above
 * them. onNext checks the migration fields, shows a message box and refuses to move on if one is
 * blank. It then logs whether a login policy object exists. Focus and mouse-enter events on the
 * controls swap in help text from the nmasiUI message file.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.WizardFrame;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EtchedBorder;

public class RadiusInfoUI extends PropertyPanel implements FocusListener,MouseListener,ItemListener,ActionListener {

    // Data members
    NMASRadius ProductNode;

    private MultiLineLabel headingLabel;
    private MultiLineLabel dasdnLabel ;
    private MultiLineLabel daspasswdLabel;
    private MultiLineLabel rootLabel ;

    InstallNodeProxy parent;

    // Data members for all the panels in this panel
    private JPanel headerGrid;
    private JPanel bodyGrid;
    private JPanel dasdnPanel;
    private JPanel dasPasswdPanel;
    private JPanel rootPanel;

    // Data members for all the scroll bars in this panel
    private JScrollPane scrollBar;
    private JScrollPane gridScroll ;

    // CheckBoxes
    private JCheckBox installCheck ;
    private JCheckBox migrateCheck ;
    private JCheckBox convertCheck ;
    private JCheckBox replaceCheck;

    // Text fileds to accept input
    private JTextField dasdnJtf;
    private JTextField rootJtf;
    private JPasswordField daspasswdJtf;

    //Message file objects
    PropertiesMsgFile mf;
    PropertiesMsgFile nmf;
    // JText Areas for displaying descriptions/insructions inside the panel
    private DescriptionPanel descriptionBox     = null;
    private MultiLineLabel descriptionLabel     = null;
    private boolean hasChangeableItem = false;

    // static constants
    private static final int SCROLL_INCREMENT   = 28;


    // Properties file to load from
    private String saslProperties = "nmasiUI";
    private String nmasProperties = "nmasi";

    // Essenial data members
    ToolKit tk;
    SASLConfigFilesInfo scfg;
    SASLMethodInfo[] sm = null;

    /** Constructor
     * <p>
     * @param  p    properties objects
     * <p>
     * @param  n    Unique name of the Panel
     * <p>
     * @param  t    Title for the panel, usually same as what's
     *              displayed on the tree
     * <p>
     * @param  h    html page to use please see class TreeNode
     * <p>
     */
    public RadiusInfoUI(NMASRadius ProductNode, String p, String n,String t, String h) {

        // n, t and h go to the parent panel. ProductNode is kept for the login policy check in
        // onNext, and every label and help text is read from mf.
        super(n,t,h);
		this.ProductNode=ProductNode;

        /**
         *heading Label
         */
        mf=new PropertiesMsgFile(saslProperties);
        headingLabel= new MultiLineLabel(mf.getMessage("Radius.heading"));
        ((JTextArea) headingLabel).setFont(super.font);
        headingLabel.setSize(300,30);
        headerGrid  = new JPanel();
        headerGrid.setBorder(new EtchedBorder());
        headerGrid.add(headingLabel);


        /* install checkbox Label*/
        installCheck = new JCheckBox(mf.getMessage("Radius.install"));
        installCheck.setFont(super.font);
        installCheck.addActionListener(this);
        installCheck.addFocusListener(this);
        installCheck.addMouseListener(this);

        migrateCheck = new JCheckBox(mf.getMessage("Radius.migrate"));
        migrateCheck.setFont(super.font);
        migrateCheck.addActionListener(this);
        migrateCheck.addFocusListener(this);
        migrateCheck.addMouseListener(this);

        // Migration can be chosen only when NMASRadius.brdrmgr is "36" or "37". For any other
        // value the box is disabled, so the user can't tick it and onNext skips every migration
        // check.
        if(!(NMASRadius.brdrmgr.equals("36") || NMASRadius.brdrmgr.equals("37")) ) {
            //disable migration
            migrateCheck.setEnabled(false);
        }

        /**
         *DASDN  Label
         */
        dasdnLabel = new MultiLineLabel(mf.getMessage("Radius.DASDN"));
        ((JTextArea) dasdnLabel).setFont(super.font);
        dasdnJtf = new JTextField();
        // Pressing Enter here fires actionPerformed, but the source is not a check box, so nothing
        // changes.
        dasdnJtf.addActionListener(this);

        dasdnPanel  = new JPanel();
        dasdnPanel.setLayout(new GridLayout(1,2,0,0));
        dasdnPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
        dasdnPanel.add(dasdnLabel);
        dasdnPanel.add(dasdnJtf);
        // setDescription compares against this panel, not the text field inside it, so these
        // listeners are what supply the DN help text.
        dasdnPanel.addFocusListener(this);
        dasdnPanel.addMouseListener(this);

        /*
         *DASPassword Label
         */

        daspasswdLabel = new MultiLineLabel(mf.getMessage("Radius.DASPaswd"));
        ((JTextArea) daspasswdLabel).setFont(super.font);
        daspasswdJtf = new JPasswordField();
        // Typed characters show as '*'; getPassword in onNext still returns the real ones.
        daspasswdJtf.setEchoChar('*');
        daspasswdJtf.addActionListener(this);

        dasPasswdPanel = new JPanel();
        dasPasswdPanel.setLayout(new GridLayout(1,2,0,0));
        dasPasswdPanel.setBorder(BorderFactory.createEmptyBorder(5,5,0,5));
        dasPasswdPanel.add(daspasswdLabel);
        dasPasswdPanel.add(daspasswdJtf);
        dasPasswdPanel.addFocusListener(this);
        dasPasswdPanel.addMouseListener(this);

        /**
         *
         *a)Convert radius to user passwords
         */
        convertCheck = new JCheckBox(mf.getMessage("Radius.convertPasswd"));
        convertCheck.setFont(super.font);
        convertCheck.addActionListener(this);
        convertCheck.addFocusListener(this);
        convertCheck.addMouseListener(this);

        /**
         *
         *b)Replace existing user password
         */

        replaceCheck = new JCheckBox(mf.getMessage("Radius.replacePasswd"));
        replaceCheck.setFont(super.font);
        replaceCheck.addActionListener(this);
        replaceCheck.addFocusListener(this);
        replaceCheck.addMouseListener(this);
        // Starts disabled; actionPerformed enables it only while convertCheck is ticked.
        replaceCheck.setEnabled(false);

        /**
         *Root of Tree Label
         */
        rootLabel = new MultiLineLabel(mf.getMessage("Radius.root"));
        ((JTextArea) rootLabel).setFont(super.font);
        rootJtf = new JTextField();

        rootPanel = new JPanel();
        rootPanel.setLayout(new GridLayout(1,2,0,0));
        rootPanel.setBorder(BorderFactory.createEmptyBorder(0,5,5,5));
        rootPanel.add(rootLabel);
        rootPanel.add(rootJtf);
        // Starts disabled, and is enabled only while replaceCheck is both enabled and ticked.
        // onNext checks and stores the root only in that state.
        rootJtf.setEnabled(false);
        rootPanel.addFocusListener(this);
        rootPanel.addMouseListener(this);

        bodyGrid = new JPanel();
        // Five rows in one column, one for each control added below, in this top-to-bottom order.
        bodyGrid.setLayout(new GridLayout(5,1,0,0));
        bodyGrid.add(dasdnPanel);
        bodyGrid.add(dasPasswdPanel);
        bodyGrid.add(convertCheck);
        bodyGrid.add(replaceCheck);
        bodyGrid.add(rootPanel);
        bodyGrid.setBorder(new EtchedBorder());
        // The grid and its scroll pane both start hidden; actionPerformed shows or hides them
        // together as migrateCheck changes.
        bodyGrid.setVisible(false);

        gridScroll = new JScrollPane(bodyGrid);
        // Each scroll step moves 28 pixels in either direction.
        gridScroll.getVerticalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
        gridScroll.getHorizontalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
        gridScroll.setVisible(false);

        // Create the description box
        descriptionLabel  = new MultiLineLabel();
        ((JTextArea) descriptionLabel).setFont(super.font);
        descriptionLabel.setAutoscrolls(true);

        descriptionBox    = new DescriptionPanel(mf.getMessage("Radius.description"));
        descriptionBox.setFont(super.font);

        scrollBar = new JScrollPane(descriptionBox);
        scrollBar.getVerticalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
        scrollBar.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        // Only vertical scrolling is offered for the help text.
        scrollBar.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		String tag = mf.getMessage("Radius.PrimaryConstraints");
        // The constraint string from the message file tells the layout where to place components.
        // add(String, Component) hands each name below to the layout manager, which places the
        // component by that name.
        setLayout(new XmFormLayout(tag));
        descriptionBox.setLayout(new BorderLayout());

        add("Heading",headerGrid);
        add("Install",installCheck);
        add("Migrate",migrateCheck);
        add("GridWrapper",gridScroll);
        add("DescriptionBox",scrollBar);
        descriptionBox.add(descriptionLabel,BorderLayout.CENTER);

    }

    /**
     * Copies the page state into NMASRadius. Returns false to keep the wizard on this page when a
     * required migration field is blank. The install and migrate flags are stored before any
     * check, and each later value is stored as soon as it passes, so a blank password still leaves
     * the new DN saved. When migration is off, DN, password, convert, replace and root keep
     * whatever values they held before.
     */
    public boolean onNext() {

        tk=new ToolKit();
        // The bm message file, in the driver's locale, supplies the install-log labels written
        // below.
        PropertiesMsgFile bmMsg=new PropertiesMsgFile(Driver.getInstance().getLocale(),"bm",null);
        if(installCheck.isSelected())
            NMASRadius.radiusInstall = true;
        else
            NMASRadius.radiusInstall = false;

        if(migrateCheck.isSelected())
            NMASRadius.doMigration= true;
        else
            NMASRadius.doMigration= false;

        if(NMASRadius.doMigration)
        {
            String  temp = dasdnJtf.getText().trim();
            if(temp.equals(null) || temp.equals(""))
            {
                // The driver's wizard frame owns the box when there is one; otherwise a new JFrame
                // is made for it.
                JFrame frame = null;
                WizardFrame driverUI = tk.getDriverUI();
                if(driverUI==null)
                frame=new JFrame();
                else
                   frame = driverUI;

                MessageBox   msgBox   = new MessageBox(frame,mf.getMessage("BorderManager.warning"),
                                           mf.getMessage("Radius.warning"),
                                           3,
                                           3 );
                return false;
            }

            NMASRadius.dasDN=temp;

            // Surrounding spaces in the password are ignored for the blank check; it is stored as typed.
            temp = String.valueOf(daspasswdJtf.getPassword());
            if(temp.equals(null) || temp.trim().equals(""))
            {
                JFrame frame = null;
                WizardFrame driverUI = tk.getDriverUI();
                if(driverUI==null)
                frame=new JFrame();
                else
                   frame = driverUI;

                // Same text as the DN check, but under the error title instead of the warning one.
                MessageBox   msgBox   = new MessageBox(frame,mf.getMessage("BorderManager.error"),
                                           mf.getMessage("Radius.warning"),
                                           3,
                                           3 );
                return false;
            }

            NMASRadius.password=temp;

            // The two password options are stored as 1 or 0, not as booleans.
            if(convertCheck.isSelected())
                NMASRadius.convertPasswords=1;
            else
                NMASRadius.convertPasswords=0;

            if(replaceCheck.isSelected())
                NMASRadius.replaceExisting=1;
            else
                NMASRadius.replaceExisting=0;

            // The root is required only while its field is enabled, that is, when replace is
            // enabled and ticked. Otherwise subTreeRoot keeps its earlier value.
            if(rootJtf.isEnabled())
            {
                temp = rootJtf.getText().trim();
                if(temp.equals(null) || temp.equals(""))
                {
                    JFrame frame = null;
                    WizardFrame driverUI = tk.getDriverUI();
                    if(driverUI==null)
                        frame=new JFrame();
                    else
                        frame = driverUI;

                    MessageBox   msgBox   = new MessageBox(frame,mf.getMessage("BorderManager.warning"),
                                           mf.getMessage("Radius.warning"),
                                           3,
                                           3 );
                    return false;
                }

                NMASRadius.subTreeRoot=temp;
            }
       }

	   //check lpo and inform user
	   if(ProductNode.checkLoginPolicyObject()) {
		   // Runs on every pass that gets past the checks above, whatever was chosen. Each branch
		   // writes one log entry, numbered with the current serial number, marking the object as
		   // present with a warning or absent.
		   NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo),bmMsg.getMessage("InstLog.lpo"),bmMsg.getMessage("InstLog.PRESENT") + " (" + bmMsg.getMessage("InstLog.WARNING") + ")", bmMsg.getMessage("InstLog.lpoexists"),bmMsg.getMessage("InstLog.lpolink"));
		   //create an INFO box
		   PropertiesMsgFile nmasMsg=new PropertiesMsgFile(Driver.getInstance().getLocale(),"nmasi",null);
		   MessageBox mbox= new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),nmasMsg.getMessage("NMAS.lpoObjectsTitle"),nmasMsg.getMessage("NMAS.lpoObjectsExist"),3,0);
		   // The information box is disposed straight after it is constructed.
		   mbox.dispose();
	   }
	   else {
		   NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo),bmMsg.getMessage("InstLog.lpo"),bmMsg.getMessage("InstLog.ABSENT") + " (" + bmMsg.getMessage("InstLog.OK") + ")", "","");
	   }
	   // Advancing the shared counter gives the next log entry the next number; each pass that
	   // reaches this point adds exactly one.
	   NBM_InstLog.serialNo++;

       return true;
    }

    /**
     * This panel registers no item listener on its controls; the check boxes report through
     * actionPerformed.
     */
    public void itemStateChanged(ItemEvent item) {

    	Object obj = item.getSource();

		if(obj instanceof JCheckBox) {
        }

    }

    /**
     * Any check box action re-applies three chained rules from scratch, whichever box fired.
     * Example: with convert and replace ticked, root is enabled. Unticking convert disables
     * replace but leaves it ticked, so root is disabled. Ticking convert again re-enables replace
     * and, since replace is still ticked, root as well. Hiding the grid keeps whatever was typed
     * into it.
     */
    public void actionPerformed(ActionEvent action) {

    	Object obj = action.getSource();

		// Enter in the DN or password field also arrives here, but fails this test and changes
		// nothing.
		if(obj instanceof JCheckBox) {
			if( migrateCheck.isSelected() )
            {
				bodyGrid.setVisible(true);
                gridScroll.setVisible(true);
            }
			else if(!migrateCheck.isSelected() ){
                bodyGrid.setVisible(false);
                gridScroll.setVisible(false);
            }

            if( convertCheck.isSelected())
                replaceCheck.setEnabled(true);
            else if ( !convertCheck.isSelected())
                replaceCheck.setEnabled(false);

            if( replaceCheck.isEnabled() && replaceCheck.isSelected() )
                rootJtf.setEnabled(true);
            else if( !(replaceCheck.isEnabled()) || !(replaceCheck.isSelected()))
                rootJtf.setEnabled(false);
        }
    }

	/**
	 * Passes key presses on to the parent panel
	 */
	public void keyPressed(KeyEvent e) {

		// Handle the keys
		super.keyPressed(e);

		return;
	}


	/**
	 * Sets the description text based on user currnet focus
	 */
	 private void setDescription(Object src) {

		 // Picks the help text by comparing the source with each control by identity. Any other
		 // source, such as the bare text fields, leaves the current text unchanged.
		 if(src == installCheck) {
             descriptionLabel.setText(mf.getMessage("RadiusDescription.install"));
         }
         else if ( src == migrateCheck ) {
             descriptionLabel.setText(mf.getMessage("RadiusDescription.migrate"));
         }
         else if( src == dasdnPanel) {
             descriptionLabel.setText(mf.getMessage("RadiusDescription.DASDN"));
         }
         else if( src == dasPasswdPanel) {
             descriptionLabel.setText(mf.getMessage("RadiusDescription.DASPasswd"));
         }
         else if(src == convertCheck) {
             descriptionLabel.setText(mf.getMessage("RadiusDescription.convertPasswd"));
         }
         else if(src == replaceCheck) {
             descriptionLabel.setText(mf.getMessage("RadiusDescription.replacePasswd"));
         }
         else if(src == rootPanel) {
             descriptionLabel.setText(mf.getMessage("RadiusDescription.root"));
         }

	 }

	 /**
	 * Shows the description of the component that gained focus
	 */
	 public void focusGained(FocusEvent action) {

				// Shares setDescription with mouseEntered, so tabbing to a control shows the same
				// help text as hovering over it.
				setDescription(action.getSource());
	 }



		/**
	     * Does nothing
		 */
		public void focusLost(FocusEvent action) {
		};

		/**
	     * setDescription() is used to show some
		 * help information based on the location
		 * of the user's mouse
		 */
		 public void mouseEntered(MouseEvent action){

				// Hovering over a control that has a mouse listener shows its help text, and the
				// text stays after the pointer leaves, since mouseExited does nothing.
				setDescription(action.getSource());
		 }

		/**
	     * Does nothing
		 */
		 public void mouseExited(MouseEvent action)  {
		 }

		 /** Called when the user clicks a mouse button*/
		 public void mouseClicked(MouseEvent e){
		 };

		/** Called when the user presses mouse button*/
		public void mousePressed(MouseEvent e){
		};

		/** Called when the user releases mouse button*/
		public void mouseReleased(MouseEvent e){
		};
}
