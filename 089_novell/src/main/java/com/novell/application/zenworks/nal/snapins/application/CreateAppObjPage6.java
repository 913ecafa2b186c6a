package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.application.zenworks.nal.common.lib.aot.AOTFile;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** This class defines Page 6 of the Create Application Object Wizard.
 */

public class CreateAppObjPage6 extends NWizardPage implements ActionListener
{
    /**
     * Object class used as the browser filter, so only application objects can be picked as the
     * reference.
     */
    private final static String CLASS_NAME_APP_APPLICATION = "App:Application";

    private Shell            shell;
    private ObjectEntry      oe; // objectentry
    private NDSNamespace     ns; // namespace
    private Frame            parentFrame;
    private ObjectEntry      referenceOE;
    // Model for Application Object panels
    private ApplicationObjectModel appObjModel;
    /**
     * Set while the object selector is open, so a second click on Browse does not open another
     * one.
     */
    private boolean          oesAllReadySelected = false;
    private JButton          browserJB;

    // Controls defined for this dialog
    private NTextField       distinguishedNameTF; // DN of Source Application Object 

    /**
     * The constructor
     *
     * @param wizard          The parent wizard dialog
     * @param sh              A handle to the application management framework
     */
    public CreateAppObjPage6( NWizard wizard, Shell sh, ApplicationObjectModel model )
    {
        super( wizard );

        // set local instance variables 
        this.shell = sh;
        this.appObjModel = model;
        this.parentFrame = this.shell.getShellFrame();
        this.oe = this.shell.getTreeSelection();

        /** Build the User Interface **/
        this.setLayout( new BorderLayout( 0, 40 ) );

        // Add instruction to the top of the screen
        String introMessage = application.getString("CRT_APP_PAGE6_PROMPT" );         
        NWrapLabel introWL = new NWrapLabel( introMessage, false );

        // Add instruction to the bottom of the screen
        String nextButtonMessage = application.getString("ID_CONTINUE_CLICK_NEXT");
        NWrapLabel nextWL = new NWrapLabel( nextButtonMessage, true );

        JPanel panel = new JPanel( new BorderLayout() );
        JPanel centerPanel = new JPanel( new BorderLayout() );

        // Name field with browse button
        JPanel browsePanel = new JPanel( new BorderLayout( 4, 0 ) );
        distinguishedNameTF = new NTextField();
        // Read-only, so the name can only be set through the browser. That is why no key listener
        // drives the Next button.
        distinguishedNameTF.setEditable( false );

        this.browserJB = new JButton( uicommon.getImageIcon( "s_treeview.gif" ) )
        {
            public Dimension getPreferredSize()
            {
                return new Dimension( 21, 21 );
            }
        };

        browsePanel.add( distinguishedNameTF, BorderLayout.CENTER );
        browsePanel.add( browserJB, BorderLayout.EAST );
        JLabel nameJL = new JLabel();
        Loc.setText( nameJL, distinguishedNameTF, application.getString("CRT_APP_PAGE6_LABEL1"));
        centerPanel.add( nameJL, BorderLayout.NORTH );
        centerPanel.add( browsePanel,  BorderLayout.CENTER );
        panel.add( centerPanel, BorderLayout.NORTH );

        this.add( introWL, BorderLayout.NORTH ); // Instruction at the top
        this.add( panel, BorderLayout.CENTER ); // Name field and browse button
        this.add( nextWL, BorderLayout.SOUTH ); // Instruction at the bottom
        /** UI build complete **/

        /** Name the controls **/
        distinguishedNameTF.setName( "Name" );        
        browserJB.setName( "Browse" );
        
        /** Add listeners **/
        this.browserJB.addActionListener(this);
    }

    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();

        if (source == browserJB)
        {
            // A click while a selector is already showing is ignored. The flag is cleared once
            // show() returns.
            if (oesAllReadySelected == false)
            {
                oesAllReadySelected = true;

                // Start browsing at the selected container
                ObjectEntry startEntry = oe;
                // Browsing starts at the tree selection if it is a container, otherwise at its
                // parent.
                if (oe.getObjectType().isContainer() == false) { startEntry = startEntry
                        .getParent(); }
                String[] filters = { CLASS_NAME_APP_APPLICATION };
                ObjectEntrySelector browser = new ObjectEntrySelector(
                        this.parentFrame, startEntry, "", filters );
                browser.show();
                oesAllReadySelected = false;

                // Return values if OK was pressed
                ObjectEntry[] oe = browser.getSelectedObjectEntries();
                // Cancel or an empty selection leaves the name field, the reference and the Next
                // state as they were.
                if (oe == null || oe.length == 0) 
                    return;
                this.referenceOE = oe[0];
                // The namespace is taken from the chosen object. It is only assigned here, and
                // nextPage() depends on it.
                this.ns = (NDSNamespace) this.referenceOE.getObjectType()
                        .getNamespace();

                // The unrooted name shown here is stored in the model as the reference object's
                // full path.
                distinguishedNameTF.setText( ns.getUnrootedName( this.referenceOE ) );
                setNextButtonState();
            }
        }
    }

    public void help()
    {
        shell.launchHelp( "novellzfdappman", "CrApPge6", super.wizard );
    }

    public int nextPage()
    {
        try
        {
            // Both model setters run only after getDetails succeeds, so a read error leaves the
            // model unchanged.
            NSObject referenceObj = ((AdminNamespace)this.ns).getDetails(referenceOE);
            appObjModel.setReferenceNSObject(referenceObj);
            appObjModel.setReferenceObjectFullPath(distinguishedNameTF.getText());
        }
        catch (SPIException e)
        {
            NSPIExceptionMsgBox nbox = new NSPIExceptionMsgBox(
                    this.shell, e, application
                            .getString( "ID_ERROR_READING_KEY" ));
            nbox.setVisible( true );
            return -1; // Remain on the current page
        }
        
        // Set up distribution directories
        AOTFile aotFile = new AOTFile(referenceOE);
        appObjModel.setSourcePath(aotFile.getSourcePath());
        appObjModel.setTargetPath(aotFile.getTargetPath());
        
        // Unlike the file-based page, the next page is left to the superclass.
        return super.nextPage();
    }

    public int onActivate( int direction )
    {
        // Re-evaluated on activation because a name chosen earlier stays in the field when the
        // page is revisited.
        setNextButtonState();
        return super.onActivate( direction );
    }

    private void setNextButtonState()
    {
        // Disable Next button if there is nothing in the Name field
        super.wizard.setNextButton( distinguishedNameTF.getText().length() != 0 );
    }

}
