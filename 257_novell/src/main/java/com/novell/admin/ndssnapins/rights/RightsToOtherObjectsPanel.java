package com.novell.admin.ndssnapins.rights;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class implements the panel within the Rights to Other Objects dialog.
 *
 */
public class RightsToOtherObjectsPanel extends JPanel
    implements ActionListener, KeyListener
{
    //*******************************************************************
    // Public statics
    //*******************************************************************
    public static final String OBJECT_TOP = "Top";
    public static final String ROOT_NAME = "[Root]";

    //*******************************************************************
    // Private instance variables
    //*******************************************************************
    private ObjectEntry searchOE;
    private String     searchName;
    private String     searchType;
    private NDSNamespace ndsNS;

    private Shell shell;
    private JFrame parentFrame;
    private PropertyBook propertyBook;
    private PageSnapin pageSnapin;

    private Vector oeList;

    private JButton addTrusteeBtn;
    private JButton deleteTrusteeBtn;
    private JButton assignedRightsBtn;
    private JButton effectiveRightsBtn;
    private NList trusteesList;

    private InitSnapinInfo snapinInfo;


    //*******************************************************************
    // Constructors
    //*******************************************************************
    public RightsToOtherObjectsPanel( InitSnapinInfo info, PageSnapin page, ObjectEntry oe, Vector objList )
    {
        super( new BorderLayout( 2, 2 ));

        snapinInfo = info;
        shell = snapinInfo.getShell();
        parentFrame = snapinInfo.getShell().getShellFrame();
        propertyBook = (( PageSnapinContext ) ( snapinInfo.getSnapinContext() )).getPropertyBook();
        pageSnapin = page;
        searchOE = oe;
        oeList = objList;

        ndsNS = ( NDSNamespace )searchOE.getObjectType().getNamespace();

        searchType = searchOE.getObjectType().getName();
        // The tree root's type is "Top" and is shown as "[Root]"; searchName is matched against
        // ACL subject names and list labels elsewhere.
        if ( searchType.equals( OBJECT_TOP ) )
        {
            searchName = ROOT_NAME;
        }
        else
        {
            searchName = ( ndsNS ).getUnrootedName( searchOE );
        }
    }


    //*******************************************************************
    // Public methods
    //*******************************************************************
    /*
     * Saves the modified trustees and drops those that no longer hold
     * any rights to the searched object.
     */
    public boolean saveData()
    {
        boolean status = true;
        RightsObject curTrustee;
        int trusteeCount = oeList.size();

        // The loop walks backwards because removeElementAt(i) shifts later elements down; counting
        // down keeps every index not yet visited valid.
        for ( int i = trusteeCount - 1; i >= 0; i-- )
        {
            boolean found = false;
            curTrustee = ( RightsObject )oeList.elementAt( i );

            if ( curTrustee.isDirty() )
            {
                // A failed update marks the whole save as failed, but the trustee is kept and the
                // remaining trustees are still processed.
                if ( !curTrustee.updateData() )
                {
                    status = false;
                    continue;
                }

                ObjectAttribute oAttr = curTrustee.getACLAttribute();
                // A trustee with no ACL attribute is kept in oeList.
                if ( oAttr != null )
                {
                    Enumeration eEnum = oAttr.getValueComponents();
                    while ( eEnum.hasMoreElements() )
                    {
                        ValueList values = ( ValueList )eEnum.nextElement();
                        ObjectACLFacade facade = ( ObjectACLFacade )values.createFacade();

                        String subjectDN = facade.getSubjectName();

                        if ( searchName.equals( subjectDN ) )
                        {
                            found = true;
                            break;
                        }
                    }

                    // A dirty trustee whose ACL no longer names the searched object as subject is
                    // dropped from oeList.
                    if ( !found )
                    {
                        oeList.removeElementAt( i );
                    }
                }
            }
        }

        // This is false if any trustee update failed, even when others succeeded.
        return status;
    }


    /*
     * This will be called to activate or undo activation of the default
     * components for this panel.
     */
    public void setActive( boolean state )
    {
        // The controls are built only when state is true, but refresh and updateButtons always use
        // them, so the first call must pass true.
        if ( state )
        {
            layoutControls();
        }

        refresh();
        updateButtons();
    }


    /*
     * Nothing needs to be released when the page is shut down.
     */
    public void shutdownPage()
    {
        // DO nothing
    }


    /*
     * This panel can always be left.
     */
    public boolean killActive()
    {
        // This property page allows the user to leave this page without
        // pressing OK or CANCEL.
        return true;
    }


    /*
     * This method draws the page.
     */
    public void paint( Graphics g )
    {
        // Focus is requested on every repaint, which keeps the trustees list focused while the
        // page is shown.
        super.paint( g );

        // Set the focus on the Trustees List
        trusteesList.getList().requestFocus();
    }


    /*
     * This method sets the internal margins for the panel.
     */
    public Insets getInsets()
    {
        // The margins are 5 pixels at top and bottom and 3 pixels at left and right.
        return new Insets( 5, 3, 5, 3 );
    }


    //********************************************************************
    // KeyListener Javadoc
    //********************************************************************
    public void keyReleased( KeyEvent e )
    {
        if ( e.getSource() ==  trusteesList.getList() )
        {
            int keyCode = e.getKeyCode();
            // Insert and Delete mirror the Add and Delete buttons, and act only while the matching
            // button is enabled.
            if ( keyCode == ( KeyEvent.VK_INSERT) )
            {
                if ( addTrusteeBtn.isEnabled() )
                {
                    addTrusteePressed();
                }
            }
            else if ( keyCode == ( KeyEvent.VK_DELETE ) )
            {
                if ( deleteTrusteeBtn.isEnabled() )
                {
                    deleteTrusteePressed();
                }
            }
        }
    }

    public void keyTyped( KeyEvent e )
    {
        // Do nothing.
    }

    public void keyPressed( KeyEvent e )
    {
        // Do nothing.
    }


    //********************************************************************
    // ActionListener Javadoc
    //********************************************************************
    /*
     * This method will perform the appropriate task for each button press.
     * Either show the Effective Rights dialog or the Assigned Rights dialog,
     * add a trustee or delete a trustee.
     */
    public void actionPerformed( ActionEvent e )
    {
        Object source = e.getSource();

        if ( source == assignedRightsBtn )
        {
            assignedRightsPressed();
        }
        else if ( source == addTrusteeBtn )
        {
            addTrusteePressed();
        }
        else if ( source == deleteTrusteeBtn )
        {
            deleteTrusteePressed();
        }
        else if ( source == effectiveRightsBtn )
        {
            effectiveRightsPressed();
        }
    }


    /**
     * This method is called when the EffectiveRights button is pressed.
     *
     * @ return void
     */
    private void effectiveRightsPressed()
    {
        NListNode listNodeSelected = ( NListNode )( trusteesList.getSelectedNode() );
        String selectedDN = (( JLabel )listNodeSelected ).getText();
        RightsObject rightsObj = null;
        NSObject objNS = null;
        ObjectEntry subjectOE = null;
        int objListSize = oeList.size();

        // Get the corresponding rightsObj to the selectedDN from oeList
        int i;
        // The selected row's label text is matched against each trustee's DN to find its
        // RightsObject.
        for ( i = 0; i < objListSize; i++ )
        {
            rightsObj = ( RightsObject )( oeList.elementAt( i ) );
            if ( selectedDN.equals( rightsObj.getDN() ) )
            {
                break;
            }
        }

        NSObject nsObj = rightsObj.getNSObject();
        objNS = nsObj;
        ObjectEntry oe = objNS.getObjectEntry();
        try
        {
            // The searched object is looked up by name under the trustee's root; a failure shows
            // the error, and no dialog is opened.
            subjectOE = ( ( AdminNamespace )ndsNS ).getObjectEntry( oe.getRoot(), searchName );
        }
        catch ( SPIException spiEx )
        {
            new NSPIExceptionMsgBox( shell, spiEx ).setVisible( true );
            return;
        }

        EffectiveRightsDlg effectiveRightsDlg = 
            new EffectiveRightsDlg( this, snapinInfo, pageSnapin, rightsObj, subjectOE );
        (( NDialog )effectiveRightsDlg ).show();
    }


    /**
     * This method is called when the AssignedRights button is pressed.
     *
     * @ return void
     */
    private void assignedRightsPressed()
    {
        NListNode listNodeSelected = ( NListNode )( trusteesList.getSelectedNode() );
        String selectedDN = (( JLabel )listNodeSelected ).getText();
        RightsObject rightsObj = null;
        Vector subjectNames = new Vector();

        // Get the corresponding rightsObj to the selectedDN from oeList
        int i;
        for ( i = 0; i < oeList.size(); i++ )
        {
            rightsObj = ( RightsObject )( oeList.elementAt( i ) );
            if ( selectedDN.equals( rightsObj.getDN() ) )
            {
                break;
            }
        }

        // put the subject name of searchOE in subjectNames 
        String subjectName = searchName;
        // There is a single subject, the searched object, because this page shows rights to that
        // one object.
        subjectNames.addElement( subjectName );

        // set the RightsAssignedDlg: a single tabbed panel with search in title
        String rightsAssigned = rights.getString( "rightsAssignedToTrusteeKey" );
        String title = rightsAssigned + searchName;

        RightsAssignedDlg rightsAssignedDlg = 
                            new RightsAssignedDlg( this, shell, subjectNames, rightsObj, false, title );
        ( rightsAssignedDlg ).setMultipleTrustees( false );
        (( NDialog )rightsAssignedDlg ).show();



        // Changes are applied only when the dialog reports button 1; any other result leaves the
        // list and the modified flag untouched.
        if ( (( NDialog )rightsAssignedDlg ).getPressedButton() == 1 )
        {
            // Only the row is removed; the RightsObject stays in oeList until saveData drops it
            // for having no ACL entry for searchName.
            if ( rightsAssignedDlg.isListEmpty() )
            {
                // Remove this NListNode
                trusteesList.removeNode( listNodeSelected );
            }

            // Marking the page modified makes the property book save it later through saveData.
            propertyBook.setModified( true, pageSnapin );
            updateButtons();
        }
    }


    /**
     * This method is called when the AddTrustee... button is pressed.
     *
     * @ return void
     */
    private void addTrusteePressed()
    {
        ObjectEntry selectedForAdd = searchOE;

        // The selector opens at a container: the searched object itself, or its parent if it is a
        // leaf.
        if ( !(selectedForAdd.getObjectType().isContainer() ))
        {
            selectedForAdd = selectedForAdd.getParent();
        }

        ObjectEntrySelector addOES = new ObjectEntrySelector( parentFrame, selectedForAdd );
        addOES.setSelectionMode( javax.swing.ListSelectionModel.SINGLE_SELECTION );
        // The root is selectable, so "[Root]" can be added as a trustee, mapped from the "Top"
        // type below.
        addOES.setRootSelectable( true );
        addOES.show();

        ObjectEntry [] objectEntries = addOES.getSelectedObjectEntries();

        if ( objectEntries != null )
        {
            Vector subjectNames = new Vector();

            boolean isFound = false;
            int totalNode;
            String addedTrustee;
            RightsObject existedObj = null;
            int i;

            NListNode[] existedSubjects = trusteesList.getNodes();
            NSObject objNS;

            /* As snapin is created from a DN, we are only concerned
               about a Single Object Selected case.
            */
            objNS = null;
            // Selection mode is single, so only the first entry is used.
            if ( OBJECT_TOP.equals( objectEntries[0].getObjectType().getName() ) )
            {
                addedTrustee = ROOT_NAME;
            }
            else
            {
                addedTrustee = ndsNS.getUnrootedName( objectEntries[0] );
            }

            totalNode = existedSubjects.length;
            // A trustee already shown in the list is reported as a duplicate, and nothing is
            // changed.
            for ( int j = 0; j < totalNode; j++ )
            {
                String existedSub = (( JLabel )existedSubjects[j]).getText();
                if ( existedSub.equals( addedTrustee ) )
                {
                    isFound = true;
                    break;
                }
            }

            if ( isFound == true )
            {
                String msg = rights.getString( "duplicateTrusteeMsgKey" ) + addedTrustee;
                new NMsgBox( parentFrame, rights.getString( "duplicateTrusteeKey" ), msg, 1 ).setVisible( true );
                return;
            }

            // The added trustee is not shown in the list, so search
            // through oeList to see whether it exists or not.
            int trusteesListSize = oeList.size();
            // A trustee can be in oeList without a row, for example after its rows were removed or
            // if its name is hidden by refreshList, so its existing RightsObject is reused.
            for ( i = 0; i < trusteesListSize; i++ )
            {
                // if found the trustee in oeList, then we continue to set the
                // RightsAssignedDlg with this existedObj.
                existedObj = ( RightsObject )( oeList.elementAt( i ) );
                if ( addedTrustee.equals( existedObj.getDN() ) )
                {
                    isFound = true;
                    break;
                }
            }

            // if not found, create a new RightsObject and set it to the
            // RightsAssignedDlg
            if ( !isFound )
            {
                try
                {
                    // A new trustee needs its details read first; a failure shows the error and
                    // aborts the add.
                    objNS = ( ( AdminNamespace )ndsNS ).getDetails( objectEntries[0] );
                    // Create a new RightsObject object
                    existedObj = new RightsObject( objNS );
                }
                catch ( SPIException spiEx )
                {
                    new NSPIExceptionMsgBox( shell, spiEx ).setVisible( true );
                    return;
                }
            }

            // put the subject name of searchOE in subjectNames 
            String subjectName = searchName;
            subjectNames.addElement( subjectName );

            // set the RightsAssignedDlg: only a single tabbed panel necessary, and title is basically the searchName
            String rightsAssigned = rights.getString( "rightsAssignedToTrusteeKey" );
            String title = rightsAssigned + searchName;

            RightsAssignedDlg rightsAssignedDlg = 
                new RightsAssignedDlg( this, shell, subjectNames, existedObj, true, title );
            ( rightsAssignedDlg ).setMultipleTrustees( false );
            (( NDialog )rightsAssignedDlg ).show();

            if ( (( NDialog )rightsAssignedDlg ).getPressedButton() == 1 )
            {
                String objType = existedObj.getNSObject().getObjectEntry().getObjectType().getName();
                // The icon file is the type name plus ".gif"; for example, type "Top" gives
                // "Top.gif".
                String iIcon = objType + ".gif";

                NListNode listLine = new NListNode( addedTrustee, uicommon.getImageIcon( iIcon ) );

                trusteesList.addNode( listLine );

                if ( !isFound )
                {
                    oeList.addElement( existedObj );
                }
                propertyBook.setModified( true, pageSnapin );
                updateButtons();
            }
        }
    }


    /**
     * This method is called when the DeleteTrustee... button is pressed.
     *
     * @ return void
     */
    private void deleteTrusteePressed()
    {
        NMsgBox quest = new NMsgBox( parentFrame, rights.getString( "deleteTrusteeKey" ),
                                     rights.getString( "deleteTrusteeAssignmentsKey" ), 0 );

        // Deletion proceeds only when the box returns 8; any other result changes nothing.
        if ( quest.launch() == 8 )
        {
            NListNode selectedForDelete = ( NListNode )( trusteesList.getSelectedNode() );
            String selectedDN = (( JLabel )selectedForDelete ).getText();
            int i;
            RightsObject rightsObj = null;

            for ( i = 0; i < oeList.size(); i++ )
            {
                rightsObj = ( RightsObject )( oeList.elementAt( i ) );
                if ( selectedDN.equals( rightsObj.getDN() ) )
                {
                    ObjectAttribute oAttr = rightsObj.getACLAttribute();
                    if ( oAttr != null )
                    {
                        Enumeration eEnum = oAttr.getValueComponents();
                        while ( eEnum.hasMoreElements() )
                        {
                            ValueList values = ( ValueList )eEnum.nextElement();
                            ObjectACLFacade facade = ( ObjectACLFacade )values.createFacade();

                            String subjectDN = facade.getSubjectName();

                            // Every ACL entry with the searched object as subject is deleted, each
                            // with its own protected attribute and privileges.
                            if ( searchName.equals( subjectDN ) )
                            {
                                String protectedAttr = facade.getProtectedAttrName();
                                int privilege = (int)facade.getPrivileges();

                                rightsObj.deleteACL( subjectDN, protectedAttr, privilege );
                            }
                        }
                    }
                    // Only the first trustee with a matching DN is processed.
                    break;
                }
            }

            // Remove superfluous listnode from dialog          
            trusteesList.removeNode( selectedForDelete );

            propertyBook.setModified( true, pageSnapin );
            updateButtons();
        }
    }


    /**
     * Method layoutControls
     * This method populates the property page with controls
     * while utilizing the default SnapinPage constructor.
     *
     * @ return void
     **/
    private void layoutControls()
    {
        // Returning false from isDefaultCapable keeps Swing from making these buttons the root
        // pane's default, so Enter does not trigger them.
        addTrusteeBtn = new JButton()
        {
            // Indicate that this button is not the default button.
            public boolean isDefaultCapable()
            {
                return false;
            }
        };
        Loc.setText( addTrusteeBtn, rights.getString( "addObjectKey" ));
 
        deleteTrusteeBtn = new JButton()
        {
            // Indicate that this button is not the default button.
            public boolean isDefaultCapable()
            {
                return false;
            }
        };
        Loc.setText( deleteTrusteeBtn, rights.getString( "deleteObjectKey" ));
 
        assignedRightsBtn = new JButton()
        {
            // Indicate that this button is not the default button.
            public boolean isDefaultCapable()
            {
                return false;
            }
        };
        Loc.setText( assignedRightsBtn, rights.getString( "assignedRightsButtonKey" ));
 
        effectiveRightsBtn = new JButton()
        {
            // Indicate that this button is not the default button.
            public boolean isDefaultCapable()
            {
                return false;
            }
        };
        Loc.setText( effectiveRightsBtn, rights.getString( "effectiveRightsButtonKey" ));
 

        // Create the right side panel of command buttons.
        JPanel rightSide = new JPanel();
        rightSide.setLayout( new NVerticalFlowLayout() );
        rightSide.add( addTrusteeBtn );
        rightSide.add( deleteTrusteeBtn );
        rightSide.add( assignedRightsBtn );
        rightSide.add( effectiveRightsBtn );

        // Create the trustees list 
        trusteesList = new NList();
        // Single selection is used because each handler acts on the one selected node.
        trusteesList.getList().setSelectionMode( javax.swing.ListSelectionModel.SINGLE_SELECTION );

        // add top label ( object_dn has rights to )
        String toolTipLabel = MessageFormat.format( rights.getString( "rightsToObjectKey" ),
                                                    searchType, searchName );
        JLabel label = new JLabel( toolTipLabel );
        Loc.setText( label, trusteesList.getList(), toolTipLabel );


        // Add the panels to the display.
        add( label, BorderLayout.NORTH );
        add( rightSide, BorderLayout.EAST );
        add( trusteesList, BorderLayout.CENTER );

        // Set the listeners for the control buttons.
        addTrusteeBtn.addActionListener( this );
        deleteTrusteeBtn.addActionListener( this );
        assignedRightsBtn.addActionListener( this );
        effectiveRightsBtn.addActionListener( this );

        // Add listener for the Insert and Delete keys
        trusteesList.getList().addKeyListener( this );

        // These are fixed component names, independent of the localized button text.
        addTrusteeBtn.setName( "AddTrustee" );
        deleteTrusteeBtn.setName( "DeleteTrustee" );
        assignedRightsBtn.setName( "AssignedRights" );
        effectiveRightsBtn.setName( "EffectiveRights" );

        trusteesList.setName( "Trustees" );
    }


    /**
     * Refresh the trustees panel.
     */
    private void refresh()
    {
        refreshList();
        updateButtons();
    }


    /**
     * Refresh the trustees list.
     */
    private void refreshList()
    {
        NListNode listLine;
        int noOfRollers;
        ImageIcon imIcon;

        // Compute the noOfRollers
        noOfRollers = oeList.size();

        // Display the rollers on the form.
        trusteesList.removeAllNodes();
        for ( int i = 0; i < noOfRollers; i++  )
        {
            ObjectEntry tmpEnt = (( RightsObject )( oeList.elementAt(i) )).getNSObject().getObjectEntry();

            // Determine the roller's name.
            String tmpLabel;
            if ( OBJECT_TOP.equals( tmpEnt.getObjectType().getName() ) )
            {
                tmpLabel = ROOT_NAME;
            }
            else
            {
                tmpLabel = ndsNS.getUnrootedName( tmpEnt );
            }

            // Ignore inheritance mask.
            if ( (tmpLabel == null) || ( tmpLabel.equals( "[Inheritance Mask]" ) ) )
            {
                continue;
            }

            // "[Public]" gets the "Top" icon directly, without any namespace lookup.
            if ( tmpLabel.equals( "[Public]" ) )
            {
                imIcon = uicommon.getImageIcon( "Top.gif" );
                listLine = new NListNode( tmpLabel, imIcon );
                trusteesList.addNode( listLine );
            }
            else
            {
                // Get the corresponding icon for the trustee.
                try
                {
                    // show the trustee ObjectType
                    String trustees[] = new String[1];
                    trustees[0] = tmpLabel;
                    ObjectEntry root = searchOE.getRoot();

                    // The trustee's type is looked up under the searched object's root; if the
                    // lookup fails, the row is still added, with the unknown-type icon.
                    ObjectType[] trusteeObjectType = ndsNS.getObjectType( root, trustees );
                    imIcon = uicommon.getImageIcon( trusteeObjectType[0].getName() + ".gif" );
                }

                catch ( SPIException spiEx )
                {
                    imIcon = uicommon.getImageIcon( "UnknownType.gif" );
                    NListNode listLine2 = new NListNode( tmpLabel, imIcon );
                    trusteesList.addNode( listLine2 );
                    continue;
                }

                // A type with no matching image file also falls back to the unknown-type icon.
                if ( imIcon == null )
                {
                    imIcon = uicommon.getImageIcon( "UnknownType.gif" );
                }

                listLine = new NListNode( tmpLabel, imIcon );
                trusteesList.addNode( listLine );
            }
        }
    }


    /**
     * Update the buttons.
     */
    private void updateButtons()
    {
        // Delete and both rights buttons need an existing row, so they are enabled only while the
        // list has rows; Add is never disabled here.
        if ( trusteesList.getNumNodes() > 0 )
        {
            deleteTrusteeBtn.setEnabled( true );
            assignedRightsBtn.setEnabled( true );
            effectiveRightsBtn.setEnabled( true );
        }
        else
        {
            deleteTrusteeBtn.setEnabled( false );
            assignedRightsBtn.setEnabled( false );
            effectiveRightsBtn.setEnabled( false );
        }
    }
}
