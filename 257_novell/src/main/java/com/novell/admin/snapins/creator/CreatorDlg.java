/*
 * Runs a modal dialog that either creates one new directory object of a chosen class or adds an
 * auxiliary class to the objects currently selected in the shell. The constructor reads the class
 * definition from the schema to pick the mode, builds a CreatorPanel for the input fields, and
 * sizes the window, adding scroll bars when the content is too large. Button, checkbox and key
 * events all funnel into handlePressEvent, which calls create(). create() first requires every
 * CreatorSnapinPanel to allow creation, then createImpl commits the object and notifies the
 * snapins. The OK button starts disabled and stays so until setOKButtonEnabled turns it on, and
 * create() does nothing while it is off.
 */
package com.novell.admin.snapins.creator;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ndssnapins.rights.RightsObject;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectRights;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.testing.C1Hooks;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.nmsgbox.NMsgBox;
import com.objectspace.jgl.Array;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

/**
 * The dialog listens to its own buttons and checkboxes for both action and key events, so clicks
 * and Enter presses reach the same dispatch code.
 */
class CreatorDlg extends NDialog implements KeyListener, ActionListener {

    private CreatorInfo    info;
    private Array          snapins;                // of CreatorSnapinPanel
    private Array          genericSnapins;         // of CreatorSnapin

    private int            widestCharWidth;
    /**
     * True when the current dispatch came from an Enter key press and false for action events;
     * handlePressEvent reads it so that clicking a checkbox only toggles it, while Enter on a
     * checkbox also creates.
     */
    private boolean        enterKeyPressed;

    private boolean        isAuxiliary;          // Are we adding an aux class?
    private String         nsName;                 // name of current namespace
    private Shell          shell;

    private JButton        okButton;
    private JButton        cancelButton;
	private JButton        helpButton;
    private JCheckBox      additionalCheckBox;
    private JCheckBox      anotherCheckBox;
    private CreatorPanel      creatorPanel;
    private JPanel         checkPanel;
    private JPanel         leftPanel;

    // ============================================================================
    CreatorDlg(
            CreatorInfo    info, 
            Array          snapins, 
            Array          genericSnapins,
            boolean        allowGeneric)
            throws CancelCreationException {
        // ============================================================================
        super(info.getFrame(), Util.getFormattedString(
                        "CREATE_DLG_CAPTION_FORMAT",
                        ClassInfo.displayName(info.getShell(), 
                                ((NamespaceSnapin)info.getNamespace()).getUniqueID(),
                                info.getNewClassDef().getName())),
                true);

        this.info = info;
        this.snapins = snapins;
        this.genericSnapins = genericSnapins;
        this.shell = info.getShell();
        ClassDefinition classDef;
        try {
            ObjectEntry soe = info.getParentOE();
            nsName = ((NamespaceSnapin)info.getNamespace()).getUniqueID();
            // The class definition is looked up in the schema of the parent entry's namespace by
            // the new class's name; its isAuxiliary result decides the dialog's whole mode.
            classDef = info.getNamespace().getSchemaDefinition(soe).getClassDefinition(info.getNewClassDef().getName());
            if (classDef.isAuxiliary())
            {
                isAuxiliary = true;
            }
            else
            {
                isAuxiliary = false;
            }

        }
        catch (NamespaceException ne) {}
        catch (SPIException se) {}


        // These component names, like those set on the buttons and checkboxes below, are fixed
        // strings that do not change with the localized labels.
        this.setName("CreatorDialog");
        C1Hooks.registerWindow(this);

        // create but don't "set up" buttons and listeners
        okButton = new JButton(Res.getString("OK")) {
           public boolean isDefaultCapable() {
              return true;
           }
           public boolean isDefaultButton() {
              return true;
           }
        };

        cancelButton = new JButton(Res.getString("CANCEL")) {
           public boolean isDefaultCapable() {
              return false;
           }
        };

        // removeHotChar strips the mnemonic marker from the label text, and the marked character
        // is applied separately with setMnemonic; the checkboxes follow the same pattern.
        helpButton = new JButton(Res.removeHotChar(Res.getString("HELP"))) {
           public boolean isDefaultCapable() {
              return false;
           }
        };

        setLayout(new BorderLayout(0, 10));
        setResizable(true);

        // Enabling window events lets processEvent see WINDOW_CLOSING without a separate window
        // listener.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK); 
        
        checkPanel = new JPanel(new GridLayout(2, 1));
        checkPanel.setBorder(new EmptyBorder(10, 0, 0, 0));
        // In auxiliary mode neither checkbox is created, so both fields stay null; createImpl
        // reads them only in the non-auxiliary branch, and handlePressEvent only compares them by
        // identity with the event source.
        if (!isAuxiliary)
        {
           String s = Util.getFormattedString("ANOTHER_OBJECT_FORMAT", ClassInfo.displayName(shell, nsName, info.getNewClassDef().getName()));
           additionalCheckBox = new JCheckBox(Res.removeHotChar(Res.getString("ADDITIONAL_PROPERITES")));
           additionalCheckBox.setMnemonic(Res.getHotChar(Res.getString("ADDITIONAL_PROPERITES")));
           anotherCheckBox = new JCheckBox(Res.removeHotChar(s));
           anotherCheckBox.setMnemonic(Res.getHotChar(s));

           checkPanel.add(additionalCheckBox);
           checkPanel.add(anotherCheckBox);

           additionalCheckBox.addActionListener(this);
           anotherCheckBox.addActionListener(this);

           additionalCheckBox.addKeyListener(this);
           anotherCheckBox.addKeyListener(this);
           additionalCheckBox.setName("AdditionalProperties");
           anotherCheckBox.setName("CreateAnother");
        }

        String widestString = Res.getString("WIDEST_CHAR");
        FontMetrics fm = this.getFontMetrics(this.getFont());
        widestCharWidth = fm.stringWidth(widestString);

        // The panel is built after the mode is known and receives this dialog as its owner.
        creatorPanel = new CreatorPanel(this, info, snapins, genericSnapins, allowGeneric);
        // When the panel reports that generic creation was cancelled, the constructor stops with
        // CancelCreationException before any layout is added to the dialog.
        if (creatorPanel.cancelGenericCreate())
        {
            throw new CancelCreationException();
        }

        leftPanel = new JPanel(new BorderLayout());
        leftPanel.add("Center",creatorPanel);
        if (! isAuxiliary)
        {
           leftPanel.add("South", checkPanel);
        }
        leftPanel.setBorder(new EmptyBorder(0, 0, 0, 10));


        JPanel buttonPanel = new JPanel(new NVerticalFlowLayout());
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        buttonPanel.add(helpButton);
        helpButton.setMnemonic(Res.getHotChar(Res.getString("HELP")));
        
        // OK starts disabled; create() returns false until setOKButtonEnabled(true) is called.
        okButton.setEnabled(false);

        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        helpButton.addActionListener(this);

        // OK gets no key listener, but Enter on Cancel or Help goes through keyPressed to
        // handlePressEvent, which closes the dialog or opens help just as a click would.
        cancelButton.addKeyListener(this);
        helpButton.addKeyListener(this);
        
        okButton.setName("Ok");
        cancelButton.setName("Cancel");
        helpButton.setName("Help");

        add("Center", leftPanel);
        add("East", buttonPanel);

        int bufferWidth = 0;
        int bufferHeight = Res.getInt("DLG_BUF_HEIGHT");
        int bufferMinHeight = Res.getInt("DLG_MIN_HEIGHT");
        
        // Content height is the DLG_BUF_HEIGHT buffer plus the panel's preferred height, plus the
        // checkbox rows in normal mode, and never less than DLG_MIN_HEIGHT; for example a buffer
        // of 40, a panel of 300 and checkboxes of 50 give 390.
        int panelHeight = bufferHeight + creatorPanel.getPreferredSize().height;

        if (!isAuxiliary)
        {
           panelHeight += checkPanel.getPreferredSize().height;
           panelHeight = Math.max(bufferMinHeight, panelHeight);
        }
        else
        {
           panelHeight = Math.max(bufferMinHeight, panelHeight);
        }
        JScrollPane scrollPane;
        int key;
        // When the height exceeds DLG_MAX_CONTENT_HEIGHT, the panel moves into a bordered grid
        // inside a scroll pane. Adding it to gridPanel takes it out of leftPanel, and the new
        // scroll pane then takes the "Center" slot. The height is clamped to the maximum, and key
        // = 1 records that a scroll pane now exists.
        if (panelHeight > Res.getInt("DLG_MAX_CONTENT_HEIGHT")){

           JPanel gridPanel = new JPanel(new GridLayout(1,1));
           gridPanel.setBorder(new EmptyBorder(5,5,5,5));
           gridPanel.add(creatorPanel);
           // put scrollbars on panel when it will not fit dialog
           scrollPane = new JScrollPane(gridPanel);
           leftPanel.add("Center", scrollPane);
           panelHeight = Res.getInt("DLG_MAX_CONTENT_HEIGHT");
           key = 1;
        }
        else{
           key = 0;
        }

        int panelWidth = creatorPanel.getPreferredSize().width;
        int minPanelWidth = Res.getInt("DLG_MIN_WIDTH");
        panelWidth = Math.max(minPanelWidth, panelWidth);
        // An overly wide panel is wrapped the same way only if the height check did not already do
        // so. In that case the height grows by 10 plus the horizontal scroll bar's preferred
        // height to leave room for the bar; the width is clamped to DLG_MAX_CONTENT_WIDTH either
        // way.
        if( panelWidth > Res.getInt("DLG_MAX_CONTENT_WIDTH")){
           if (key == 0){
              JPanel gridPanel = new JPanel(new GridLayout(1,1));
              gridPanel.setBorder(new EmptyBorder(5,5,5,5));
              gridPanel.add(creatorPanel);
              scrollPane = new JScrollPane(gridPanel);
              panelHeight = panelHeight+ 10 + scrollPane.getHorizontalScrollBar().
                                               getPreferredSize().height;
              leftPanel.add("Center", scrollPane);
           }
           panelWidth = Res.getInt("DLG_MAX_CONTENT_WIDTH");
        }

        // Window width is the content width plus the button column plus a fixed 50, and the height
        // gets 20 more; for example content clamped to 600 with a 90-pixel button column gives a
        // width of 740.
        int fullWidth = panelWidth + buttonPanel.getPreferredSize().width + bufferWidth;
        fullWidth += 50;
        setSize(fullWidth, panelHeight + 20);
	}

    // ============================================================================
    protected void processEvent(AWTEvent ae) {
    // ============================================================================
        if (ae.getID() == WindowEvent.WINDOW_CLOSING) {
            // Closing the window goes to closeDown instead of the superclass, so the dialog is
            // disposed; every other event passes through unchanged.
            closeDown();
        } else {
            super.processEvent(ae);
        }
    }

    // ============================================================================
    void setOKButtonEnabled(boolean enabled) {
    // ============================================================================
        okButton.setEnabled(enabled);
    }

    // ============================================================================
    boolean create() {
    // ============================================================================
    boolean success = false;

        // Because this check sits here, every caller is covered, including the OK button's own
        // action, which handlePressEvent does not check separately.
        if (!okButton.isEnabled()) {
            return success;
        }

        // check whether user is allowed to create

        CreatorSnapinPanel scd;
        boolean createEnabled = true;
        // Every snapin panel must agree, and the first refusal stops creation. An exception from
        // vetoCreation or canCreate counts as a refusal.
        for (int i = 0; i < snapins.size(); i++) {
            scd = (CreatorSnapinPanel)snapins.at(i);
            try
            {
                if (scd.vetoCreation(info) || scd.canCreate() == false) {
                    createEnabled = false;
                    break;
                }
            } catch (Exception e) {
                createEnabled = false;
                break;
            }
        }

        if (!createEnabled) {
            return success;
        }

        // passed

        success = createImpl();

        return success;
    }

    // ============================================================================
    void cancel() {
    // ============================================================================
        closeDown();
    }

    // ============================================================================
    private boolean createImpl() {
    // ============================================================================

    boolean success = false;

        if (!isAuxiliary)
        {
           // Create new non auxiliary class
           NSObject newlyMade = null;

           ObjectEntry newOE = creatorPanel.getNewOE();
           // With no new entry from the panel, nothing is created and the dialog stays open.
           if (newOE == null)
           {
              return success;
           }
           try
           {
               // The in-memory object is built from the entry and attributes first; a failure here
               // shows the exception message and returns false, leaving the dialog open for
               // correction.
               newlyMade = info.getNamespace().createNSObject(newOE, creatorPanel.getAttributes());               
           }
           catch (NamespaceException ne) {
               NMsgBox msgBox = new NMsgBox(shell.getShellFrame(),
                                            Res.getString("CREATION_FAILURE"),
                                            String.valueOf(ne.getMessage()),
                                            3);
               msgBox.setVisible(true);
               return false;
           }

           // create new object in DS
           try {
               // Only this call commits the object to the namespace. A snapin veto shows a fixed
               // message, an SPIException gets its own message box, and both return false with the
               // dialog still open.
               info.getNamespace().create(newlyMade);
               success = true;
           }
           catch (SnapinVetoException sve) {
               NMsgBox msgBox = new NMsgBox(shell.getShellFrame(),
                                            Res.getString("CREATION_FAILURE"),
                                            Res.getString("CREATION_FAILURE_VETO"),
                                            3);
               msgBox.setVisible(true);
               return false;
           }
           catch (SPIException se) {

              NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox(shell, se);
              msgBox.setVisible(true);
              return false;
           }

           // The tree is refreshed only after a successful commit.
           shell.refreshCurrentTreeSelection();

            // Set group trustee object rights to member rights.
            if(newOE.getObjectType().getName().equals("Group")){
                setGroupTrusteeRights(newlyMade);
            }
           // notify snapins that the object was created
           CreatorSnapinPanel scd;
           // Each snapin is notified on its own; an exception is reported by snapin name and the
           // loop carries on. A failing snapin therefore neither stops the others nor turns
           // success back to false.
           for (int i = 0; i < snapins.size(); i++) {
               scd = (CreatorSnapinPanel)snapins.at(i);
               try
               {
                   scd.onPostCreate(newOE);
               }
               catch (Exception e)
               {
                   String msg = MessageFormat.format(Res.getString("POST_CREATION_ERROR_MSG"), scd.getSnapinName());
                   NMsgBox msgBox = new NMsgBox(shell.getShellFrame(),
                                                Res.getString("SNAPIN_ERROR"),
                                                msg,
                                                3);
                   msgBox.setVisible(true);
               }
           }

           CreatorSnapin csi;
           for (int i = 0; i < genericSnapins.size(); i++) {
               csi = (CreatorSnapin)genericSnapins.at(i);
               try
               {
                   csi.onPostCreate(newOE);
               }
               catch (Exception e)
               {
                   // Generic snapins are typed as CreatorSnapin, so they are cast to Snapin to get
                   // the name shown in the error.
                   String msg = MessageFormat.format(Res.getString("POST_CREATION_ERROR_MSG"), ((Snapin)csi).getSnapinName());
                   NMsgBox msgBox = new NMsgBox(shell.getShellFrame(),
                                                Res.getString("SNAPIN_ERROR"),
                                                msg,
                                                3);
                   msgBox.setVisible(true);
               }
           }

           // if create another selected, clean up for another set of input fields
           if (anotherCheckBox.isSelected()) {
              helpButton.requestFocus();
              creatorPanel.reset();

           // if Additional Properties selected, don't create another and
           // trigger the Property UI
           }
           else if (additionalCheckBox.isSelected()) {
              // The dialog is hidden before the details view opens for the new entry, then
              // disposed.
              setVisible(false);
              
              if (shell != null) {
                 DefaultObjectEntryCollection oec = new DefaultObjectEntryCollection(newOE);
                 shell.showDetails(oec, false);
              }
              dispose();
           }
           else{
              dispose();           
           }
           
        }
        else // Add auxiliary class to a set of existing objects
        {        
           // A SnapinVetoException from addAuxiliary is swallowed here, and the method then
           // returns false.
           try   // just wrapping exceptions
           {
              return addAuxiliary(success);
           }
           catch (SnapinVetoException sve){}
        }
        return success;
    }

    //----------------------------------------------------------------------
    // KeyListener Interface Methods
    //----------------------------------------------------------------------

    public void keyReleased(KeyEvent keyEvent) {}
    
    // ============================================================================
    public void keyTyped(KeyEvent keyEvent) {}
    // ============================================================================


    // ============================================================================
    public void keyPressed(KeyEvent keyEvent) {
    // ============================================================================
        switch (keyEvent.getKeyCode()) {
        case KeyEvent.VK_ENTER:
         enterKeyPressed = true;
         handlePressEvent(keyEvent.getSource());
         break;

            case KeyEvent.VK_ESCAPE:
                closeDown();
                break;
      default:
         break;
        }
    }

    // ============================================================================
    private void closeDown() {
    // ============================================================================
        try
        {
            dispose();
        }
        catch (Exception e) {}
    }

    //----------------------------------------------------------------------
    // ActionListener Method
    //----------------------------------------------------------------------
    // ============================================================================
    public void actionPerformed(ActionEvent evt  ) {
    // ============================================================================
        super.actionPerformed( evt );
        // Action events clear the flag, so a mouse click on a checkbox only toggles it and does
        // not create.
        enterKeyPressed = false;
        handlePressEvent(evt.getSource());
    }

    // ============================================================================
    private void handlePressEvent(Object eventSource) {
    // ============================================================================
        if (eventSource == okButton) {
            create();
        } else if (eventSource == cancelButton) {
            closeDown();
        } else if (eventSource == helpButton) {
        	// launch help...
        	help();
        // handle the mutually exclusive prop UI & Create Another
        } else if (eventSource == additionalCheckBox) {
           // Selecting one checkbox disables the other, which keeps Additional Properties and
           // Create Another mutually exclusive; on Enter with OK enabled, the dialog also creates.
           anotherCheckBox.setEnabled(!additionalCheckBox.isSelected());
           if (okButton.isEnabled() && enterKeyPressed) {
              create();
           }
        } else if (eventSource == anotherCheckBox) {
           additionalCheckBox.setEnabled(!anotherCheckBox.isSelected());
           if (okButton.isEnabled() && enterKeyPressed)  {
              create();
           }
        } else if (okButton.isEnabled() && ((eventSource instanceof JComboBox))) {
            create();
        }
    }

    // ============================================================================
    protected void help() {
    // ============================================================================
       CreatorInfo info = this.info;
       String className = info.getNewClassDef().getName();
       Shell shell = info.getShell();

       className = className.replace(' ', '_');

       // See if we have specific help about this class
       if (shell.helpExists("novellconsoleone", className)) {
          shell.launchHelp("novellconsoleone", className, this);
       }
       else
       {
          if (isAuxiliary)
          {
             shell.launchHelp("novellconsoleone", "addextensiongeneric", this);
          }
          else
          {
             shell.launchHelp("novellconsoleone", "generic", this);
          }
       }
    }

    /**
     * A RightsObject wrapping the new group sets rights on its "Member" property for "[Root]" with
     * the arguments 2 and 2, and updateData applies them.
     */
    private void setGroupTrusteeRights(NSObject newlyMade){
        RightsObject rightsObject = new RightsObject(newlyMade);
        rightsObject.setPropertyRights("Member","[Root]",2,2);
        rightsObject.updateData();
    }
    
    /**
     * Works in three phases over the shell's current selections: keep the objects the user can
     * write, drop those that already carry the class, then add the class with the panel's
     * attributes to each one left. The success argument is not read.
     */
    private boolean addAuxiliary (boolean success) throws SnapinVetoException
    {
        String classDefName;
        Vector eligibleRights = new Vector();
        Vector eligibleOE =  new Vector();
        ClassDefinition originalClassDef;
        Vector originalAttribs;

        try{
            classDefName = info.getNewClassDef().getName();
            ObjectEntry curOE;
            NDSObjectRights eoRights;
            AdminNamespace curNamespace;

            // Check to see if the user has proper rights
            ObjectEntryEnumeration enumSelection = shell.getCurrentSelections().elements();
            // Effective rights are checked for the identity authenticated on each entry's
            // namespace; entries without write rights are silently left out.
            while(enumSelection.hasMoreElements())
            {
               curOE = (ObjectEntry) enumSelection.next();
               curNamespace = (NDSNamespace) curOE.getObjectType().getNamespace();
               eoRights = (NDSObjectRights) curNamespace.getObjectEffectiveRights(curOE, ((AuthenticationNamespace) curNamespace).getAuthenticatedIdentity(curOE));
               if (eoRights.hasWriteRights())
               {
                  // Add to eligible list for next phase
                  eligibleRights.addElement((Object) curOE);
               }
            }

            /* Skip objects that already have the class, and let the user know */
            for (int i=0; i<eligibleRights.size(); i++)
            {
               // Check to see that the classDefinition is not currently assigned to the object
               curOE = (ObjectEntry) eligibleRights.elementAt(i);
               curNamespace = (NDSNamespace) curOE.getObjectType().getNamespace();
               NSObject classdefs = curNamespace.getDetails(curOE);
               ClassDefinition allClasses[] = classdefs.getClassDefinitions();
               boolean addOK = true;
               for (int j=0; j<allClasses.length; j++)
               {
                  // Class names are compared exactly. A match shows a message naming the class and
                  // the object and excludes only that object; the others still proceed.
                  if (allClasses[j].getName().equals(classDefName))
                  {
                     // Object already has the auxiliary class; inform user
                     String fail_str = MessageFormat.format(Res.getString("AUX_ADD_FAILED_MSG"), new Object[] {classDefName, curOE.getName()});
                     NMsgBox msgBox = new NMsgBox(this.getParent(),
                                                  Res.getString("AUX_ADD_FAILED_MSG_LABEL"),
                                                  fail_str,
                                                  1);
                     msgBox.setVisible(true);
                     addOK = false;
                     break;
                  }
               }
               if (addOK)
               {
                  eligibleOE.addElement((Object) curOE);
               }
            }

            // If no object qualifies, the method falls through to return false without disposing,
            // so the dialog stays open.
            if (eligibleOE.size() > 0)
            {
               /* We now have a set of objects the class can be added to with
                * the proper rights, and that don't already have it.
                * Go ahead and add the auxiliary class to each of them */
               ObjectAttribute temp[];
               ObjectEntry originalOE;
               NSObject originalObj;

               curNamespace = (NDSNamespace) info.getNamespace();
               originalOE = (ObjectEntry) eligibleOE.elementAt(0);
               // The class definition is read once from the schema of the first eligible entry and
               // reused for every object.
               originalClassDef = curNamespace.getSchemaDefinition(originalOE).getClassDefinition(classDefName);
               originalAttribs = (Vector) creatorPanel.getAttributes();

               for (int i = 0; i < eligibleOE.size(); i++)
               {
                  originalOE = (ObjectEntry) eligibleOE.elementAt(i);
                  originalObj = curNamespace.getDetails(originalOE);
                  // Each object gets a fresh array filled with the same attribute objects from the
                  // panel.
                  temp = new ObjectAttribute[originalAttribs.size()];
                  for (int j = 0; j < originalAttribs.size(); j++)
                  {
                     temp[j] = (ObjectAttribute) originalAttribs.elementAt(j);
                  }
                  originalObj.addAuxiliaryClassDefinition(originalClassDef, temp);
                  // Objects are updated one at a time, so an exception partway through leaves the
                  // earlier objects already updated when the error box appears.
                  curNamespace.update(originalObj);
               }
               // The dialog closes only after every eligible object has been updated.
               this.dispose();
               return true;
            }
        }
        catch (NamespaceException exception){
           // Namespace errors show their message under the aux-failure label and return false; an
           // SPIException shows its own box and then reaches the final return false.
           NMsgBox msgBox = new NMsgBox(this.getParent(),
                                        Res.getString("AUX_ADD_FAILED_MSG_LABEL"),
                                        String.valueOf(exception.getMessage()),
                                        3);
           msgBox.setVisible(true);
           return false;
        }
        catch (SPIException spie)
        {
           NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox(shell, spie);
           msgBox.setVisible(true);
        }
        return false;
    }
}
