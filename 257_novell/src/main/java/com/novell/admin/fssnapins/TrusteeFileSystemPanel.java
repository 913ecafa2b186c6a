/*
 * Edits the file system trustee assignments of one directory object. Volumes that the user picks
 * fill a table with the paths where the object is a trustee, and the selected row drives eight
 * rights check boxes. Add, delete and check-box edits fetch the file system object once, keep it
 * in fileList and change its Trustee attribute there, and saveData writes every cached object
 * back. The fsns field is shared state: it holds the file system namespace that was resolved last,
 * and most helpers reassign it as a side effect. checkRights must run before layoutControls, and a
 * volume or row must be selected before the file helpers can resolve a name.
 */
package com.novell.admin.fssnapins;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;
import com.novell.admin.ns.fs.FSNamespace;
import com.novell.admin.ns.fs.FSRights;
import com.novell.admin.ns.fs.nw.NWFSNamespace;
import com.novell.admin.ns.fs.nw.NWFSObjectAttribute;
import com.novell.admin.ns.fs.nw.NWFSRights;
import com.novell.admin.ns.fs.nw.TrusteeFacade;
import com.novell.admin.ns.fs.nw.VolumeInformationFacade;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectRights;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The panel is its own listener for table selection, button, volume-list mouse and check-box item
 * events, so every handler first checks the event source.
 */
public final class TrusteeFileSystemPanel extends AdminPage implements 
                                                               PropertyChangeListener,
                                                               ListSelectionListener,
                                                               ActionListener,
                                                               MouseListener,
                                                               ItemListener
{
   // constructor
   public TrusteeFileSystemPanel( InitSnapinInfo initInfo, PageSnapin snapin,
                                     NSObject object )
   {
      // The snapin is cast to AdminPageSnapin, so any other PageSnapin fails here with a
      // ClassCastException. Controls are not built now; layoutControls is deferred to the first
      // activation.
      super( initInfo, (AdminPageSnapin)snapin, object );

      setLayout( new BorderLayout() );

   }

   /**
    * On activation the caller's rights are refreshed and the controls are built on first use. The
    * read flag separately triggers one rights check and readData, after which it is cleared,
    * whatever the value of active.
    */
   public void setActive(boolean active)
   {
      if ( active )
      {
         try
         {
            // A failed rights lookup is ignored. rights and aclRights keep their earlier values,
            // which are null on the first run, and layoutControls then disables Show.
            checkRights();
         }
         catch( SPIException spie )
         {
         }
         
         // fileTable is non-null once layoutControls has run, so the controls are built only once
         // per panel.
         if ( fileTable == null )
            layoutControls();
         // Selecting the first row fires valueChanged, which refreshes the check boxes for that
         // row.
         if ( fileTable.getRowCount() > 0 )
            fileTable.setRowSelectionInterval( 0,0 ); 
      } 
      // readData has an empty body, so this block only re-reads rights and resets the flag so it
      // does not repeat.
      if ( read )
      {
         try
         {
            checkRights();
         }
         catch ( SPIException spie )
         {
         }
         readData(); 
         read = false; 
      }    
    }  

   /**
    * Computes the authenticated user's effective rights on the edited object and on its ACL
    * property. layoutControls uses them to decide whether Show may be used; on a namespace failure
    * the exception propagates and the fields may be left partly updated.
    */
   protected void checkRights()
      throws SPIException
   {

      // get the authenticated user's rights to this object and its ACL
      String[] attrNames = new String[1];
      attrNames[0] = "ACL";

      ObjectEntry entryToBeRead = nsObj.getObjectEntry();
      // The identity is looked up relative to the entry being read, so it is the login that
      // applies to that object's tree.
      ObjectEntry userEntry = ((AuthenticationNamespace)ndsns).getAuthenticatedIdentity(entryToBeRead);
      rights = (NDSObjectRights)((AdminNamespace)ndsns).getObjectEffectiveRights(entryToBeRead, userEntry);
      // Only one attribute name is requested, so the result array has one element, taken at index
      // 0.
      aclRights = (NDSPropertyRights)((AdminNamespace)ndsns).getPropertyEffectiveRights(entryToBeRead, userEntry, attrNames)[0];

   }

   public void shutdownSnapin()
   {
   }


   /**
    * Builds the volume area (north), the file table area (center) and the rights grid (south). It
    * then sets the initial enabled state from rights and aclRights, so checkRights must have run
    * first.
    */
   protected void layoutControls()
   {
      // main panel
      JPanel panel = new JPanel( new BorderLayout( 5,5 ) );

      // a panel for all the volumes UI controls
      JPanel volumePanel = new JPanel( new BorderLayout( 5,5 ) );
      
      // a panel for all the file UI controls
      JPanel filePanel = new JPanel( new BorderLayout( 5,5 ) );

      // volume list
      volumeList = new NList();
      // The listener goes on the inner list component so that a double-click on a volume reaches
      // mouseClicked and reloads its trustee paths.
      volumeList.getList().addMouseListener( this );
      volumeLabel = new JLabel( FileSystem.getString( "KEY_TRUSTEE_FS_VOLUME_TITLE" ) );
      volumePanel.add( volumeLabel, BorderLayout.NORTH );
      volumePanel.add( volumeList, BorderLayout.CENTER );

      // associate the label with its control and set the text
      Loc.setText( volumeLabel, volumeList.getList(), FileSystem.getString( "KEY_TRUSTEE_FS_VOLUME_TITLE" ) );       

      // a titled panel for file list and file details
      listPanel = new NTitledPanel( FileSystem.getString(
        "KEY_TRUSTEE_FS_FILE_TITLE" ), new BorderLayout(10,1) );

      // file list table
      fileTable = new TrusteeFileSystemTable();
      JScrollPane scroll = new JScrollPane( fileTable );
      fileLabel = new JLabel( FileSystem.getString( "KEY_TRUSTEE_FS_FILE_TITLE" ) );
      filePanel.add( fileLabel, BorderLayout.NORTH );
      filePanel.add( scroll, BorderLayout.CENTER );
      // Every change to the table selection goes to valueChanged, which refreshes the check boxes
      // for the new row.
      fileTable.getSelectionModel().addListSelectionListener( this );
      
      // associate the label with its control and set the text
      Loc.setText( fileLabel, fileTable, FileSystem.getString( "KEY_TRUSTEE_FS_FILE_TITLE" ) );

      // volume list command buttons
      findButton = new JButton();
      showButton = new JButton();
      hideButton = new JButton();

      // file list command buttons
      addButton = new JButton();
      deleteButton = new JButton();
      pathButton = new JButton();

      // set button text and mnemonics
      Loc.setText( findButton, FileSystem.getString( "KEY_TRUSTEE_FS_BUTTON_FIND" ) );
      Loc.setText( showButton, FileSystem.getString( "KEY_TRUSTEE_FS_BUTTON_SHOW" ) );
      Loc.setText( hideButton, FileSystem.getString( "KEY_TRUSTEE_FS_BUTTON_HIDE" ) );

      Loc.setText( addButton, FileSystem.getString( "KEY_TRUSTEE_FS_BUTTON_ADD" ) );
      Loc.setText( deleteButton, FileSystem.getString( "KEY_TRUSTEE_FS_BUTTON_DELETE" ) );
      Loc.setText( pathButton, FileSystem.getString( "KEY_TRUSTEE_FS_BUTTON_PATH" ) ); 

      // volume command buttons panel
      JPanel buttonPanel = new JPanel( new NVerticalFlowLayout(true,5));
      // only add the Show and Hide buttons
      buttonPanel.add(showButton);
      buttonPanel.add(hideButton);
      // the Find button is not shown but still gets the listener
      findButton.addActionListener( this );
      // Show and Find share one branch in actionPerformed; Find is disabled and never added to a
      // panel, so only Show reaches it in use.
      showButton.addActionListener( this );
      hideButton.addActionListener( this );
      volumePanel.add( buttonPanel, BorderLayout.EAST );

      // file command buttons panel
      JPanel fbuttonPanel = new JPanel( new NVerticalFlowLayout(true,5));
      fbuttonPanel.add(addButton);
      fbuttonPanel.add(deleteButton);
      fbuttonPanel.add(pathButton);

      addButton.addActionListener( this );
      deleteButton.addActionListener( this );
      pathButton.addActionListener( this );
      filePanel.add( fbuttonPanel, BorderLayout.EAST );

      // top level panel mane UI controls for effective rights
      JPanel rightsPanel = new NTitledPanel( Loc.removeHotChar( FileSystem.getString(
        "KEY_TRUSTEE_FS_RIGHTS_TITLE" ) ), new BorderLayout(5,5) );
      // A 3 by 3 grid: eight rights check boxes plus the effective-rights button fill the nine
      // cells.
      JPanel rpanel = new JPanel( new GridLayout( 3,3,5,5 ) );

      // rights
      supervisorCB = new JCheckBox( Loc.removeHotChar( FileSystem.getString( "KEY_SUPERVISOR" )), false );
      rpanel.add(supervisorCB);
      readCB = new JCheckBox( Loc.removeHotChar( FileSystem.getString( "KEY_READ" ) ), false );
      rpanel.add(readCB);
      writeCB = new JCheckBox( Loc.removeHotChar( FileSystem.getString( "KEY_WRITE" ) ), false );
      rpanel.add(writeCB);
      createCB = new JCheckBox( Loc.removeHotChar( FileSystem.getString( "KEY_CREATE" ) ), false );    
      rpanel.add(createCB);
      eraseCB = new JCheckBox( Loc.removeHotChar( FileSystem.getString( "KEY_ERASE" ) ), false );
      rpanel.add(eraseCB);
      modifyCB = new JCheckBox( Loc.removeHotChar( FileSystem.getString( "KEY_MODIFY" ) ), false );
      rpanel.add(modifyCB);
      fileScanCB = new JCheckBox( Loc.removeHotChar( FileSystem.getString( "KEY_FILE_SCAN" ) ), false );
      rpanel.add(fileScanCB);
      accessControlCB = new JCheckBox( Loc.removeHotChar( FileSystem.getString( "KEY_ACCESS_CONTROL" ) ), false );
      rpanel.add(accessControlCB);
      rightsButton = new JButton();
      rpanel.add(rightsButton);
      // The rights button stays enabled with an empty table; its handler then passes a null file
      // object to the dialog.
      rightsButton.addActionListener( this );
      rightsPanel.add( rpanel ,BorderLayout.CENTER );

      Loc.setText( rightsButton, FileSystem.getString( "KEY_TRUSTEES_EFFECTIVE_RIGHTS" ) ); 

      // add the top level panes to the main panel
      panel.add( volumePanel, BorderLayout.NORTH );
      panel.add( filePanel, BorderLayout.CENTER );
      panel.add( rightsPanel, BorderLayout.SOUTH );

      // add main panel to page
      add( panel,BorderLayout.CENTER );

      // disable appropriate buttons when first entering this panel
      findButton.setEnabled( false );
      // Hide, Delete and Path need a listed volume or a selected row, so they start disabled and
      // are enabled by getPathList, Show or addFileNode.
      hideButton.setEnabled( false );
      deleteButton.setEnabled( false );
      pathButton.setEnabled( false );

      // Show is allowed only with supervisor rights on the object or write rights on its ACL. For
      // example, supervisor false and ACL write true keeps it enabled, while a null rights value
      // from a failed checkRights disables it.
      if((rights == null) || (aclRights == null) ||
         ((!rights.hasSupervisorRights()) && (!aclRights.hasWriteRights())))
      {
         showButton.setEnabled( false );
      }

      // disable appropriate check boxes when first entering this panel
      supervisorCB.setEnabled(false);
      // The boxes stay read-only until updateEffectiveRights finds that the current user holds the
      // access-control right on the selected file.
      readCB.setEnabled(false);
      writeCB.setEnabled(false);
      createCB.setEnabled(false);
      eraseCB.setEnabled(false);
      modifyCB.setEnabled(false);
      fileScanCB.setEnabled(false);
      accessControlCB.setEnabled(false);

      // Item listeners are attached after the initial state is set. updateEffectiveRights detaches
      // them while it loads values, so only user clicks count as edits.
      supervisorCB.addItemListener( this );
      readCB.addItemListener( this );
      writeCB.addItemListener( this );
      createCB.addItemListener( this );
      eraseCB.addItemListener( this );
      modifyCB.addItemListener( this );
      fileScanCB.addItemListener( this );
      accessControlCB.addItemListener( this );

      // set component names
      volumeList.setName("Volumes");
      // Fixed names identify each component independently of the localized labels.
      fileTable.setName("Files");
      findButton.setName("Find");
      showButton.setName("Show");
      hideButton.setName("Hide");
      addButton.setName("Add");
      deleteButton.setName("Delete");
      pathButton.setName("Path");
      rightsButton.setName("Rights");
      supervisorCB.setName("Supervisor");
      readCB.setName("Read");
      writeCB.setName("Write");
      createCB.setName("Create");
      eraseCB.setName("Erase");
      modifyCB.setName("Modify");
      fileScanCB.setName("FileScan");
      accessControlCB.setName("AccessControl");
   }

   
   /**
    * Nothing is preloaded; trustee paths are fetched only when a volume is shown or
    * double-clicked.
    */
   protected void readData()
   {

   }
   
   /**
    * Writes back every cached file system object that holds pending Trustee edits. A null fsns
    * means no volume or file was ever resolved, so there is nothing to save. The first failure
    * stops the loop: objects already updated stay written, the rest are skipped, and false is
    * returned after the error box.
    */
   public boolean saveData()
   {
      if (fsns == null) return true;
      try
      {
         // fileList holds one NSObject per file whose trustees were added, changed or removed in
         // this session.
         for(int i = 0; i < fileList.size(); i++)
         {
            NSObject obj = (NSObject)fileList.elementAt(i);
            ((AdminNamespace)fsns).update(obj);
         }
         
         return( true );
      }
      catch (Exception e)
      {
         new NMsgBox( propertyBook.getComponent(),
         FileSystem.getString( "KEY_TRUSTEE_FS_TITLE" ),
         FileSystem.getString( "KEY_FS_SAVE_TRUSTEE_INFO_ERROR" ), 3 ).setVisible(true);
         fixFocus();
         return (false);
      }
   }

   
   /**
    * Reacts only to the file table's selection model, and only while the table has rows, so
    * removing the last row does not query rights for an empty selection.
    */
   public void valueChanged( ListSelectionEvent evt )
   {
      if ( ( evt.getSource() == fileTable.getSelectionModel() ) && 
            ( fileTable.getRowCount() > 0 ) )
      {
         updateEffectiveRights();
      }
   }

   /**
    * The handler uses separate if blocks instead of an else chain, so each button's branch is
    * checked in turn against the event source.
    */
   public void actionPerformed( ActionEvent evt )
   {
      Object src = evt.getSource();

        if (( src == findButton ) || 
            (src == showButton ))
        {
            // The selector offers only Volume objects and starts browsing at the container that
            // holds the edited object.
            String[]  selectableTypes = new String[1];
            selectableTypes[0] = "Volume";
            com.novell.application.console.util.objectentryselector.ObjectEntrySelector volDlg =
            new com.novell.application.console.util.objectentryselector.ObjectEntrySelector(
                  parentFrame, nsObj.getObjectEntry().getParent(), "", selectableTypes );
            volDlg.show();
            fixFocus();

            // Only the first selected entry is used when several are returned.
            ObjectEntry[] object = volDlg.getSelectedObjectEntries();
            if (( object != null ) && ( object.length > 0 ))
            {
               String volName = ndsns.getUnrootedName( object[0] );
               // A volume is appended only when the list is empty or searchTo does not find its
               // name, so a volume that is already listed is neither duplicated nor reloaded here.
               if( (volumeList.getNumNodes() == 0) || (!volumeList.searchTo( volName )) )
               {
                  volumeList.addNode( volName );
                  // The new node must be selected before getPathList, which reads the selected
                  // volume to decide what to load.
                  volumeList.setSelectedIndex(volumeList.getNumNodes()-1);
                  hideButton.setEnabled( true );
                  getPathList();
               }
            }

        }

        // Only the volume list changes; file rows already loaded from that volume stay in the
        // table and in fileList.
        if (src == hideButton)
        {
            NListNode vol = volumeList.getSelectedNode();
            volumeList.removeNode( vol );
            if ( volumeList.getNumNodes() == 0 )
            {
                hideButton.setEnabled( false );
            }
        }

        if (src == addButton)
        {
          // Files, directories and volumes can all become trustee targets; a volume stands for its
          // root directory.
          String[] selectableTypes = new String[3];
            selectableTypes[0] = "File";
            selectableTypes[1] = "Directory";
            selectableTypes[2] = "Volume";
            com.novell.application.console.util.objectentryselector.ObjectEntrySelector fileDlg =
            new com.novell.application.console.util.objectentryselector.ObjectEntrySelector(
                  parentFrame, nsObj.getObjectEntry().getParent(), "", selectableTypes );
            fileDlg.setFederationMode(1);
            fileDlg.show();
            fixFocus();

        String  volName = null;
        String  path = null;

        ObjectEntry[] object = fileDlg.getSelectedObjectEntries();
        // Only a null result is checked before object[0] is read.
        if( object != null )
        {
            // A file system entry supplies its own namespace, which becomes fsns. The path is the
            // separator followed by its full directory path, and the volume name comes from the
            // federation entry that the namespace is mounted under.
            if ( object[0].getObjectType().getNamespace() instanceof FSNamespace )
            {
               fsns = (FSNamespace)object[0].getObjectType().getNamespace();

               ObjectEntry voe = fsns.getFederationObjectEntry();
               path = separator + fsns.getFullDirectoryPath( object[0] );
               volName = ndsns.getUnrootedName( voe );
            }
            else
            {
               // A directory entry here is the volume itself, so the trustee path is the volume
               // root, written as the separator alone.
               path = separator;                       // Volumes are always assumed to have no path
               volName = ndsns.getUnrootedName( object[0] );
            }

            // isTrustee checks the stored Trustee attribute, not the table, so an assignment that
            // already exists on the file is refused before anything is cached.
            if ( isTrustee( volName, path ) )
            {
               new NMsgBox( parentFrame,
                  FileSystem.getString( "KEY_TRUSTEE_FS_TITLE" ),
                  FileSystem.getString( "KEY_FS_TRUSTEE_ALREADY_EXISTS_ERROR" ), 3 ).setVisible(true);
               fixFocus();
               return;
            }

            // add to the file list box
            if( addFileNode( volName, path ) )
            {
               // add to the file list
               addToFileList(  getFullFileName() );
               // addFileNode has selected the new row, so getFullFileName inside addToFileList
               // resolves to it. addToFileList caches the object with a new Read and File Scan
               // entry, and the check boxes are then reloaded to show those rights.
               updateEffectiveRights();

               propertyBook.setModified( true, pageSnapin );
            }
        }
        }

        if (src == deleteButton)
        {
           // getSelectedRow returns -1 when nothing is selected, so Delete does nothing without a
           // row.
           int selectedRow = fileTable.getSelectedRow();

           if ( selectedRow >= 0 )
           {
               NMsgBox msgBox = new NMsgBox( parentFrame,
                  FileSystem.getString( "KEY_TRUSTEE_FS_TITLE" ),
                  FileSystem.getString( "KEY_TRUSTEE_FS_DELETE_MSG" ),
                  0 );
                msgBox.setVisible(true);
                fixFocus();

               // Only button code 8 from the confirmation box proceeds; any other code leaves the
               // row and the cache untouched.
               if( msgBox.getPressedButton() == 8 )
                {
                  // delete from fileList
                  deleteFromFileList( getFullFileName() );

                  // remove the row
                  fileTable.removeRow( selectedRow );

                  // The cache is updated before removeRow because getFullFileName reads the
                  // selected row. After removal the table may be empty or have no selection, and
                  // then the row commands and all boxes are disabled.
                  if((fileTable.getRowCount() == 0 )||(fileTable.getSelectedRow()==-1))
                  {
                     // disable appropriate command buttons
                     pathButton.setEnabled( false );
                     deleteButton.setEnabled( false );

                     supervisorCB.setEnabled(false);
                     readCB.setEnabled(false);
                     writeCB.setEnabled(false);
                     createCB.setEnabled(false);
                     eraseCB.setEnabled(false);
                     modifyCB.setEnabled(false);
                     fileScanCB.setEnabled(false);
                     accessControlCB.setEnabled(false);
                  }
                  else
                  {
                     updateEffectiveRights();
                  }

                  propertyBook.setModified( true, pageSnapin );
               }
           }

        }

        // Shows the selected row as its volume name, a colon, and its path in an information box;
        // nothing changes.
        if( src == pathButton )
        {
           int selectedRow = fileTable.getSelectedRow();
           if( selectedRow != -1 )
           {
              String path =  fileTable.getVolume( selectedRow )
                    + ":" + fileTable.getPath( selectedRow );
                NMsgBox msgBox = new NMsgBox( parentFrame, FileSystem.getString(
                                   "KEY_TRUSTEE_FS_PATH_TITLE" ),
                                   path, 1 );
                msgBox.setVisible(true);
                fixFocus();
           }
        }

        // Opens the effective-rights dialog for the edited object, using its unrooted name and
        // parent container.
        if( src == rightsButton )
        {
            // fsObj if fileTable.getRowcount < 1 => pass in as null
            NSObject fsObj = null;
            if( ( fileTable.getSelectedRow() != -1 ) &&
                ( fileTable.getRowCount() > 0 ) )
            {
               // getFSNSObject returns the cached copy when one exists, so the dialog sees edits
               // that are not yet saved.
               fsObj = getFSNSObject( getFullFileName() );
            }

            NDialog effRightDlg = new FileEffectiveRightsDlg( parentFrame,
                                                     propertyBook.getComponent(),
                                                     shell,
                                                     fsObj,
                                                     ndsns.getUnrootedName(nsObj.getObjectEntry()), nsObj.getObjectEntry().getParent() );
            effRightDlg.show();
            fixFocus();

       }
   }

   /**
    * Returns a one-element array whose only element is null.
    */
   public String[] getHandledAttributeNames()
   {
      return( new String[1]);
   }

   /**
    * A double-click on the volume list reloads the trustee paths of the selected volume; single
    * clicks and other mouse events are ignored.
    */
   public void mouseClicked(MouseEvent evt)
   {
      if( ( evt.getSource() == volumeList.getList() ) && evt.getClickCount() > 1 )
      {
         getPathList();
      }
   }
   public void mouseEntered(MouseEvent evt)
   {
   }
   public void mouseExited(MouseEvent evt)
   {
   }
   public void mousePressed(MouseEvent evt)
   {
   }
   public void mouseReleased(MouseEvent evt)
   {
   }

   /**
    * Any box change rebuilds the whole rights mask from all eight boxes, not just the toggled one.
    * The mask is stored through modifyFileList on the cached object, so both checking and clearing
    * are recorded.
    */
   public void itemStateChanged( ItemEvent evt )
   {
      if ( ( evt.getSource() == supervisorCB ) ||
           ( evt.getSource() == readCB  ) ||
           ( evt.getSource() == writeCB ) ||
           ( evt.getSource() == createCB ) ||
           ( evt.getSource() == eraseCB ) ||
           ( evt.getSource() == modifyCB ) ||
           ( evt.getSource() == fileScanCB ) ||
           ( evt.getSource() == accessControlCB ) )
        {
      // Resolving the name also reassigns fsns to the namespace of the selected row's volume.
      String fullFileName = getFullFileName();
         FSRights frights = getTrusteeRights( fullFileName );
            // A null result means the object is not a trustee of that file, or the file could not
            // be read; the click is then not recorded.
            if ( frights != null )
            {
               frights.setSupervisorRights( supervisorCB.isSelected());
               frights.setReadRights( readCB.isSelected() );
               frights.setWriteRights( writeCB.isSelected() );
               frights.setAddRights( createCB.isSelected() );
               frights.setDeleteRights( eraseCB.isSelected() );
               frights.setModifyRights( modifyCB.isSelected() );
               frights.setSearchRights( fileScanCB.isSelected() );
               frights.setOwnershipRights( accessControlCB.isSelected() );
               modifyFileList( fullFileName, frights );
               propertyBook.setModified( true, pageSnapin );
            }
        }
   }

    private JButton findButton;
    private JButton showButton;
    private JButton hideButton;

    private JButton addButton;
    private JButton deleteButton;
    private JButton pathButton;

    private JPanel listPanel;

    /**
     * Holds unrooted directory names of volumes; the first selected one drives getPathList and
     * getFSVolumeName().
     */
    private NList volumeList;

    private JCheckBox supervisorCB;
    private JCheckBox readCB;
    private JCheckBox writeCB;
    private JCheckBox createCB;
    private JCheckBox eraseCB;
    private JCheckBox modifyCB;
    private JCheckBox fileScanCB;
    private JCheckBox accessControlCB;
    private JButton   rightsButton;

    private JLabel  volumeLabel;
    private JLabel  fileLabel;

    /**
     * Each row stores an object type name, the volume's directory name and a trustee path. Rows
     * stay sorted, so indexes change after every add.
     */
    private TrusteeFileSystemTable fileTable;
    private com.novell.admin.ns.nds.NDSObjectRights rights;
    private com.novell.admin.ns.nds.NDSPropertyRights aclRights;

    /**
     * Cache of fetched file system objects with pending Trustee edits, matched by full name
     * without a trailing "/". saveData writes them all back; 30 is only the starting capacity.
     */
    private Vector fileList = new Vector(30);
    /**
     * Localized separator used both to join a tree root with a volume name and to begin file
     * paths.
     */
    private String separator = FileSystem.getString("KEY_SEPARATOR");

    /**
     * Field initializers run after the super constructor returns, so the inherited shell is
     * already set when the directory namespace is looked up.
     */
    private NDSNamespace ndsns = (NDSNamespace)((AdminPage)this).shell.getNamespaceSnapin(NDSNamespace.name);
    /**
     * Null until a volume or file is resolved, then reassigned by getFullFileName, getFSVolumeName
     * and the Add branch; each file call uses whatever was resolved last.
     */
    private FSNamespace fsns;

    /* Volume status flag bit that suppresses the large-volume warning
     */
    private static final long PSS_ENABLED_BIT = 0x80000000L;

    /**
     * Lazily filled by the inline checks in the name-mapping helpers, so Class.forName runs once
     * per class load.
     */
    static Class fsNamespaceClass;

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so
     * callers can use it inside expressions without a try block.
     */
    static Class classForName( String name )
    {
        try
        {
            return(Class.forName(name));
        }
        catch( ClassNotFoundException e )
        {
            throw(new NoClassDefFoundError( e.getMessage() ));
        }
    }


    /**
     * Adds one table row for a volume and path unless that pair is already present, and returns
     * whether a row was added. It maps the directory volume name to a file system root to read the
     * entry's type name, then enables the row commands. A namespace error shows a message and
     * returns false.
     */
    private boolean addFileNode( String sementicName, String path )
    {
      try
      {
      if( fileTable.pathExists( sementicName, path ) )
          return false;

        // get the supported namespace
        String volName = getFSVolumeName( sementicName );

        // generate the type image and add the node
        String fullPath  = volName + path;
        // The object type name read here becomes the row's type column.
        ObjectEntry sfiObj = fsns.getObjectEntry( fullPath, false );
        String fileType = sfiObj.getObjectType().getName();
        fileTable.addNode( fileType, sementicName, path );

        deleteButton.setEnabled( true );
        pathButton.setEnabled( true );
        rightsButton.setEnabled( true );
        // Sorting reorders the rows, so the new row's index must be looked up again before it is
        // selected.
        fileTable.sort();
        int newData = fileTable.getRow( sementicName, path );
        // Selecting the row fires valueChanged, which loads its rights into the check boxes.
        fileTable.setRowSelectionInterval( newData, newData );
        return true;
      }
      catch( SPIException spie )
      {
         new NSPIExceptionMsgBox( ((AdminPage)this).shell,spie ).setVisible(true);
            fixFocus();
            return false;
      }
    }

    /**
     * Loads the edited object's trustee paths on the selected volume into the table. It resolves
     * the volume to a file system root, which also sets fsns, and first warns when the volume is
     * very large. With no selected or mappable volume it returns quietly.
     */
    private void getPathList()
    {
      try
      {
        // get back the volume name
        String volName = getFSVolumeName();

        // no volume selected
        if( volName == null )
        return;

        ObjectEntry entryToBeRead = nsObj.getObjectEntry();

                // warn if the volume has a large number of directory entries
                ObjectEntry objectEntry = fsns.getObjectEntry(volName + separator, false);
                // Any failure while reading volume information, including a non-NWFSNamespace fsns
                // failing the cast, skips the warning and the load goes ahead.
                try
                {
                    ValueList vl = (ValueList) ((NWFSNamespace)fsns).getVolumeInformation(objectEntry);
                    VolumeInformationFacade volInfo = (VolumeInformationFacade) vl.createFacade();

                    long entries = volInfo.getTotalDirectoryEntries();
                    long statusFlag = volInfo.getStatusFlag();

                    // For example, 2,500,000 directory entries with status flag 0x00000001 leave
                    // the bit clear, so the user is asked whether to continue; with flag
                    // 0x80000001 the bit is set and no question is asked.
                    if ( entries >= 2000000L )
                    {
                        if ((statusFlag & PSS_ENABLED_BIT) == 0)
                        {
                            NMsgBox msgBox = new NMsgBox( parentFrame,
                            FileSystem.getString( "KEY_TRUSTEE_FS_TITLE" ),
                            FileSystem.getString("KEY_TOO_MANY_TRUSTEE_PATH_FS_MSG"), 0 );
                            msgBox.setVisible(true);
                            fixFocus();

                           // if the answer is NO then bail out!
                           if( msgBox.getPressedButton() == 16 )
                                return;
                        }
                    }
                }
                catch ( Exception e )
                {
                    // do nothing, don't warn them
                }

      // get the trustee paths of this object on the volume
      String[] list = fsns.getTrusteePathList( fsns.getObjectEntry( volName +
                                    separator, false ),
                                    ndsns.getUnrootedName( entryToBeRead ) );

      // add each item into fileTable

        String semanticName = ndsns.getUnrootedName( getVolumeOE() );
      // addFileNode skips volume and path pairs already in the table, so reloading a volume does
      // not duplicate rows. Each add sorts and selects its row, so the last path loaded ends
      // selected.
      for( int i = 0; i<list.length; i++ )
         {
                addFileNode( semanticName, list[i]  );
        }

      // Also refreshes the boxes when the list was empty and no new row was selected.
      updateEffectiveRights();
      }
      catch( SPIException spie )
      {
         new NSPIExceptionMsgBox( ((AdminPage)this).shell, spie ).setVisible(true);
            fixFocus();
      }
   }

   /**
    * Caches a fresh copy of the file with this trustee added. A cached copy under the same name is
    * discarded first, losing its pending edits. The trailing "/" is trimmed only for matching:
    * "a/b/" is compared as "a/b", while the lookup below uses the name as given.
    */
   private void addToFileList( String fullname )
   {
      // NWNamespace assumes full file name w/o a "/" at the end
      String fFileName;
      if( fullname.endsWith( "/" ) )
      {
         fFileName = fullname.substring( 0,fullname.length() - 1 );
      }
      else
      {
         fFileName = fullname;
      }

      // be sure there are no duplicates - if there are, delete the previous
      // one
      for ( int i = 0; i < fileList.size(); i++ )
      {

         NSObject curObj = (NSObject)fileList.elementAt( i );
         String curName = curObj.getObjectEntry().getFullName();
         if ( curName.equals( fFileName ) )
         {
            fileList.removeElementAt( i );
            break;
         }
      }
      NSObject obj;
      try
     {
        // On a namespace error a message is shown and nothing is cached or added.
        obj = ((AdminNamespace)fsns).getDetails( fsns.getObjectEntry( fullname,false ));
            fileList.addElement( obj );
            addTrustee( obj );
     }
     catch ( SPIException spie )
     {
         new NSPIExceptionMsgBox( ((AdminPage)this).shell, spie ).setVisible(true);
            fixFocus();
            return;
     }
   }


   /**
    * Applies a new rights mask to the trustee entry of the named file. The cached copy is reused
    * when present, so successive box clicks build on one object; otherwise a fresh copy is
    * fetched, cached, then changed.
    */
   private void modifyFileList( String fullname, FSRights frights )
   {
      // NWNamespace assumes full file name w/o a "/" at the end
      String fFileName;
      if( fullname.endsWith( "/" ) )
      {
         fFileName = fullname.substring( 0,fullname.length() - 1 );
      }
      else
      {
         fFileName = fullname;
      }
      // find the item and modify it
      for ( int i = 0; i < fileList.size(); i++ )
      {
         NSObject curObj = (NSObject)fileList.elementAt( i );
         String curName = curObj.getObjectEntry().getFullName();
         if ( curName.equals( fFileName ) )
         {
            modifyTrustee( curObj, frights );
            return;
         }
      }

      NSObject obj;
      try
      {
        obj = ((AdminNamespace)fsns).getDetails( fsns.getObjectEntry( fullname,false ));
            fileList.addElement( obj );
            modifyTrustee( obj, frights );
     }
     catch ( SPIException spie )
     {
         new NSPIExceptionMsgBox( ((AdminPage)this).shell, spie ).setVisible(true);
            fixFocus();
            return;
     }
   }


   /**
    * Drops the cached copy of the named file, then removes the trustee from a fresh copy. If the
    * stored file does not list the trustee, as for one added in this session but not saved,
    * nothing more is done. Otherwise the fresh copy is cached with its entry removed, so saveData
    * deletes the assignment.
    */
   private void deleteFromFileList( String fullname )
   {
      // NWNamespace assumes full file name w/o a "/" at the end
      String fFileName;
      if( fullname.endsWith( "/" ) )
      {
         fFileName = fullname.substring( 0,fullname.length() - 1 );
      }
      else
      {
         fFileName = fullname;
      }

      for ( int i = 0; i < fileList.size(); i++ )
      {
         NSObject curObj = (NSObject)fileList.elementAt( i );
         String curName = curObj.getObjectEntry().getFullName();
         if ( curName.equals( fFileName ) )
         {
            fileList.removeElementAt( i );
            // trusteeHasRights reads the stored object, not the cache, so it reports only
            // assignments that already exist on the file.
            if ( !trusteeHasRights( fullname ))
               return;
         }
      }

      NSObject obj;
      try
      {
        obj = ((AdminNamespace)fsns).getDetails( fsns.getObjectEntry( fullname,false ));
            fileList.addElement( obj );
            deleteTrustee( obj );
     }
     catch ( SPIException spie )
     {
         new NSPIExceptionMsgBox( ((AdminPage)this).shell, spie ).setVisible(true);
            fixFocus();
            return;
     }
   }


   /**
    * Appends a trustee entry for the edited object with Read and File Scan. If the Trustee
    * attribute already holds an entry whose name matches case-insensitively, it shows the
    * add-error message and changes nothing.
    */
   private void addTrustee( NSObject obj )
   {
      try
      { //Add trustee to end of value list
          NWFSObjectAttribute oa = (NWFSObjectAttribute)obj.getAttribute("Trustee");
          Enumeration en = oa.getValueComponents();
          ValueComponent component;

          while ( en.hasMoreElements() )
          {
             component = ( ValueComponent ) en.nextElement();
             TrusteeFacade tvl = new TrusteeFacade((ValueList)component);
             if(ndsns.getUnrootedName( nsObj.getObjectEntry()).equalsIgnoreCase(tvl.getName()))
             {
                // Thrown on purpose so that a duplicate reaches the same error message as a failed
                // attribute access.
                throw new IncompatibleComponentException();
             }
          }

        // No Trustee - add one and grant read & fileScan
        NWFSRights rights = new NWFSRights(0);
        rights.setReadRights( true );
        rights.setSearchRights( true );
        oa.addComponent(TrusteeFacade.createValueList(ndsns.getUnrootedName( nsObj.getObjectEntry()), ((FSRights)rights).getPrivileges()));
    }
    catch ( IncompatibleComponentException e )
    {
        new NMsgBox( propertyBook.getComponent(),
                FileSystem.getString( "KEY_TRUSTEE_FS_TITLE" ),
                FileSystem.getStringArray( "KEY_FS_ADD_TRUSTEE_ERROR" )[ 0 ], 3 ).setVisible(true);
        fixFocus();
    }
    catch (NamespaceException x)
    {
        new NMsgBox( propertyBook.getComponent(),
                FileSystem.getString( "KEY_TRUSTEE_FS_TITLE" ),
                FileSystem.getStringArray( "KEY_FS_ADD_TRUSTEE_ERROR" )[ 0 ], 3 ).setVisible(true);
        fixFocus();
    }
   }


   /**
    * Finds the trustee entry whose name matches the edited object's unrooted name exactly, case
    * included. It writes the new mask into a facade over that value and replaces the component, so
    * the change lands in the object's attribute.
    */
   private void modifyTrustee( NSObject obj, FSRights frights )
   {
      try
      { //Modify trustee in value list
          NWFSObjectAttribute oa = (NWFSObjectAttribute)obj.getAttribute("Trustee");
          Enumeration en = oa.getValueComponents();
          ValueComponent component;
          TrusteeFacade tvl = null;

          while ( en.hasMoreElements() )
          {
             component = ( ValueComponent ) en.nextElement();
             if(new TrusteeFacade((ValueList)component).getName().equals(ndsns.getUnrootedName( nsObj.getObjectEntry())))
             {
                   tvl = new TrusteeFacade((ValueList)component);
                   tvl.setRights(frights.getPrivileges());
                   // The facade's value list is put back through replaceComponent so the attribute
                   // holds the updated entry.
                   oa.replaceComponent(component, ((ValueListFacade)tvl).getValueList());
                return;
             }
        }

        modifyTrustee( obj, frights );
    }
    catch ( IncompatibleComponentException e )
    {
        new NMsgBox( propertyBook.getComponent(),
                FileSystem.getString( "KEY_TRUSTEE_FS_TITLE" ),
                FileSystem.getString( "KEY_FS_MODIFY_TRUSTEE_ERROR" ), 3 ).setVisible(true);
        fixFocus();
    }
    catch (NamespaceException x)
    {
        new NMsgBox( propertyBook.getComponent(),
                FileSystem.getString( "KEY_TRUSTEE_FS_TITLE" ),
                FileSystem.getString( "KEY_FS_MODIFY_TRUSTEE_ERROR" ), 3 ).setVisible(true);
        fixFocus();
    }
   }


   /**
    * Removes the first Trustee value whose name matches exactly; if none matches the attribute is
    * left as it was.
    */
   private void deleteTrustee( NSObject obj )
   {
      try
      {   //Delete trustee in value list
          NWFSObjectAttribute oa = (NWFSObjectAttribute)obj.getAttribute("Trustee");
          Enumeration en = oa.getValueComponents();
          ValueComponent component;

          while ( en.hasMoreElements() )
          {
             component = ( ValueComponent ) en.nextElement();

             if(new TrusteeFacade((ValueList)component).getName().equals(ndsns.getUnrootedName(nsObj.getObjectEntry())))
             {
                oa.removeComponent(component);
                return;
             }
        }

    }
    catch ( IncompatibleComponentException e )
    {
        new NMsgBox( propertyBook.getComponent(),
                FileSystem.getString( "KEY_TRUSTEE_FS_TITLE" ),
                FileSystem.getString( "KEY_FS_DELETE_TRUSTEE_ERROR" ), 3 ).setVisible(true);
        fixFocus();
    }
   }


    /**
     * Refreshes the boxes only when a row is selected, since the name lookups need the selected
     * row.
     */
    private void updateEffectiveRights()
   {
        if( ( fileTable.getSelectedRow() != -1 ) &&
            ( fileTable.getRowCount() > 0 ) )
        {
            String fullname = getFullFileName();
         updateEffectiveRights(fullname);
      }
    }


    /**
     * frights is the current login's effective rights on the file and decides whether the boxes
     * are editable. trights is the trustee's assigned mask from the cache or the stored object;
     * when there is none it falls back to the trustee's effective rights. Failures show a message
     * and leave the boxes as they were.
     */
    private void updateEffectiveRights( String fullname )
    {
        try
      {
         FSRights frights = (FSRights)fsns.getObjectEffectiveRights(
                   fsns.getObjectEntry( fullname, false )
         );

         // The name is resolved again from the selected row, so the row selection must match
         // fullname.
         FSRights trights = getTrusteeRights( getFullFileName() );
         if ( trights == null )
         {
            trights = (FSRights)((AdminNamespace)fsns).getObjectEffectiveRights(
                   fsns.getObjectEntry( fullname, false ), nsObj.getObjectEntry() );
         }
                // Editing trustees needs the access-control right on the file; without it all
                // eight boxes are read-only.
                if ( frights.hasOwnershipRights() )
                {
                    supervisorCB.setEnabled(true);
                    readCB.setEnabled(true);
                    writeCB.setEnabled(true);
                    createCB.setEnabled(true);
                    eraseCB.setEnabled(true);
                    modifyCB.setEnabled(true);
                    fileScanCB.setEnabled(true);
                    accessControlCB.setEnabled(true);
                }
                else{
                    supervisorCB.setEnabled(false);
                    readCB.setEnabled(false);
                    writeCB.setEnabled(false);
                    createCB.setEnabled(false);
                    eraseCB.setEnabled(false);
                    modifyCB.setEnabled(false);
                    fileScanCB.setEnabled(false);
                    accessControlCB.setEnabled(false);
                }

            // Listeners are detached while values load, or each setSelected would fire
            // itemStateChanged and record the loaded rights as a user edit.
            supervisorCB.removeItemListener( this );
            readCB.removeItemListener( this );
            writeCB.removeItemListener( this );
         createCB.removeItemListener( this );
         eraseCB.removeItemListener( this );
         modifyCB.removeItemListener( this );
            fileScanCB.removeItemListener( this );
            accessControlCB.removeItemListener( this );

            supervisorCB.setSelected( trights.hasSupervisorRights() );
         readCB.setSelected( trights.hasReadRightsSet() );
         writeCB.setSelected( trights.hasWriteRightsSet() );
         createCB.setSelected( trights.hasAddRightsSet() );
         eraseCB.setSelected( trights.hasDeleteRightsSet() );
         modifyCB.setSelected( trights.hasModifyRightsSet() );
         fileScanCB.setSelected( trights.hasSearchRightsSet() );
         accessControlCB.setSelected( trights.hasOwnershipRightsSet() );
            supervisorCB.addItemListener( this );
         readCB.addItemListener( this );
         writeCB.addItemListener( this );
         createCB.addItemListener( this );
         eraseCB.addItemListener( this );
         modifyCB.addItemListener( this );
          fileScanCB.addItemListener( this );
          accessControlCB.addItemListener( this );
      }
        catch ( SPIException spie )
        {
            new NSPIExceptionMsgBox( ((AdminPage)this).shell,spie ).setVisible(true);
            fixFocus();
            return;
        }
    }


    /**
     * Reports whether the stored file already lists the edited object as a trustee, comparing
     * names without regard to case. An empty path is treated as the volume root "/"; errors show a
     * message and return false.
     */
    private boolean isTrustee( String volName, String path )
    {
      if( path.equals( "" ) )
        path ="/";

      boolean result = false;
      // getFSVolumeName also reassigns fsns to the namespace of this volume.
      String fullPath = getFSVolumeName(volName)+path;

      try
      {
         NWFSObjectAttribute attr = (NWFSObjectAttribute)((AdminNamespace)fsns).getDetails(
                                    fsns.getObjectEntry( fullPath, false ) ).getAttribute( "Trustee" );

            Enumeration it = attr.getValueComponents();
         ValueComponent component;
         while ( it.hasMoreElements() )
         {
            component = ( ValueComponent ) it.nextElement();
                    TrusteeFacade vlf = new TrusteeFacade((ValueList)component);
                    if (ndsns.getUnrootedName(nsObj.getObjectEntry()).equalsIgnoreCase(vlf.getName()))
            {
                        result = true;
               break;
            }
         }
   }
   catch ( IncompatibleComponentException e )
   {
        new NMsgBox( propertyBook.getComponent(),
                FileSystem.getString( "KEY_TRUSTEE_FS_TITLE" ),
                FileSystem.getStringArray
                ( "KEY_FS_ADD_TRUSTEE_ERROR" )[ 0 ], 3 ).setVisible(true);
        fixFocus();
   }
   catch( SPIException spie )
   {
         new NSPIExceptionMsgBox( ((AdminPage)this).shell, spie ).setVisible(true);
      fixFocus();
   }
      return result;
    }


   /**
    * Returns the edited object's assigned rights on the file, reading the cached copy first so
    * unsaved edits are seen, else the stored object. It returns null when there is no matching
    * entry, when the file cannot be read, or on an attribute error.
    */
   private FSRights getTrusteeRights( String fullFileName )
   {
      // NWNamespace assumes full file name w/o a "/" at the end
      String fFileName;
      if( fullFileName.endsWith( "/" ) )
      {
         fFileName = fullFileName.substring( 0,fullFileName.length() - 1 );
      }
      else
      {
         fFileName = fullFileName;
      }

      try
      {
         NSObject obj =  null;
         // get it from the list
         for( int i=0; i<fileList.size(); i++ )
         {
            obj = (NSObject)fileList.elementAt( i );
            // obj is reset on each mismatch, so after the loop it is non-null only when a cached
            // name matched.
            if( obj.getObjectEntry().getFullName().equals( fFileName ) )
                    break;
            obj = null;
         }
         if ( obj == null )
            try
            {
                    obj = ((AdminNamespace)fsns).getDetails( fsns.getObjectEntry( fullFileName, false ));
            }
           catch ( SPIException spie ){ return null; }

          NWFSObjectAttribute oa = (NWFSObjectAttribute)obj.getAttribute("Trustee");
          Enumeration en = oa.getValueComponents();
          ValueComponent component;

          while ( en.hasMoreElements() )
          {
             component = ( ValueComponent ) en.nextElement();
                    TrusteeFacade vlf = new TrusteeFacade((ValueList)component);
                    if ( vlf.getName().equals(ndsns.getUnrootedName( nsObj.getObjectEntry()) ))
                    {
                        // The entry's rights value is narrowed to int to build the mask object.
                        return (new NWFSRights((int)vlf.getRights()));
                    }
             }
         }
      catch ( IncompatibleComponentException e )
      {
          new NMsgBox( propertyBook.getComponent(),
                FileSystem.getString( "KEY_TRUSTEE_FS_TITLE" ),
                FileSystem.getString( "KEY_FS_TRUSTEE_RIGHTS_ERROR" ), 3 ).setVisible(true);
            fixFocus();
        }

      return null;
    }


    /**
     * Checks the stored file, not the cache, for a trustee entry whose name matches exactly.
     * Errors show a message and count as false.
     */
    private boolean trusteeHasRights( String fullname )
    {
      try
      {
         NSObject obj =  ((AdminNamespace)fsns).getDetails( fsns.getObjectEntry( fullname, false ));
          NWFSObjectAttribute oa = (NWFSObjectAttribute)obj.getAttribute("Trustee");
         Enumeration en = oa.getValueComponents();
          ValueComponent component;
          while ( en.hasMoreElements() )
          {
             component = ( ValueComponent ) en.nextElement();
             if(new TrusteeFacade((ValueList)component).getName().equals(ndsns.getUnrootedName( nsObj.getObjectEntry() ) ))
               return true;
            }
      }
      catch( SPIException spie )
        {
        new NSPIExceptionMsgBox( ((AdminPage)this).shell, spie ).setVisible(true);
            fixFocus();
        }
      catch ( IncompatibleComponentException e )
      {
          new NMsgBox( propertyBook.getComponent(),
                FileSystem.getString( "KEY_TRUSTEE_FS_TITLE" ),
                FileSystem.getString( "KEY_FS_TRUSTEE_RIGHTS_ERROR" ), 3 ).setVisible(true);
            fixFocus();
        }
      return false;
    }


   /**
    * Builds the file system name of the selected row. It looks up the row's volume under the tree
    * root, maps it into the file system namespace (setting fsns) and prefixes the root name. For
    * example, path "dir" becomes root name, separator, "dir". It returns null with no selection,
    * no mapping, or an error; a SnapinException is swallowed silently.
    */
   private String getFullFileName()
   {
      try
        {
            int selectedRow = fileTable.getSelectedRow();
         if ( selectedRow != -1 )
         {
                // map the volume back into a file system namespace entry
                ObjectEntry fsce = ((AdminNamespace)ndsns).getObjectEntry( nsObj.getObjectEntry().getRoot().getName() +
                                                           separator +
                                                           fileTable.getVolume( selectedRow ));
                    ObjectEntry mappedOE = ((AdminPage)this).shell.mapObjectEntryToInstanceOfNamespace( fsce, ((fsNamespaceClass!=null)? fsNamespaceClass: (fsNamespaceClass = classForName( "com.novell.admin.ns.fs.FSNamespace" ))).getName() );
                    if( mappedOE == null )
                        return null;
                   fsns = (FSNamespace)mappedOE.getObjectType().getNamespace();
                String rootName = fsns.mapVolumeToRootName( fsce );

                String fullFileName = fileTable.getPath( selectedRow );

                // Paths from getTrusteePathList may lack the leading separator while Add-built
                // ones have it, so both forms give the same full name.
                if (!fullFileName.startsWith( separator ))
                {
                  fullFileName = separator + fullFileName;
                }
                return ( rootName + fullFileName );
         }
    }
    catch( SPIException spie )
    {
        new NSPIExceptionMsgBox( ((AdminPage)this).shell, spie ).setVisible(true);
      fixFocus();
    }
        catch ( SnapinException spie )
        {
        }

      return null;
   }


    /**
     * Uses only the first selected volume string; with none selected it returns null.
     */
    private ObjectEntry getVolumeOE()
    {
      String[] selectedItems = volumeList.getSelectedStrings();
      if (( selectedItems != null ) && ( selectedItems.length > 0 ))
      {
         return getVolumeOE( selectedItems[0] );
      }
      return null;
    }


    /**
     * Builds the directory name as tree root, separator, volume name; a lookup failure shows a
     * message and returns null.
     */
    private ObjectEntry getVolumeOE( String vol )
    {
        try
        {
         ObjectEntry volOE = ((AdminNamespace)ndsns).getObjectEntry(
         nsObj.getObjectEntry().getRoot().getName() +
         separator + vol);

         return volOE;
        }
        catch( SPIException spie )
        {
        new NSPIExceptionMsgBox( ((AdminPage)this).shell, spie ).setVisible(true);
      fixFocus();
      return null;
        }
    }


   /**
    * Maps the selected volume to its file system root name and, as a side effect, points fsns at
    * that volume's namespace. It returns null with no volume, no mapping, or a SnapinException.
    */
   private String getFSVolumeName()
   {
      ObjectEntry vol = getVolumeOE();
      if ( vol != null )
      {
                    ObjectEntry mappedOE;
                    try {
                     mappedOE = ((AdminPage)this).shell.mapObjectEntryToInstanceOfNamespace( vol, ((fsNamespaceClass!=null)?fsNamespaceClass:(fsNamespaceClass = classForName( "com.novell.admin.ns.fs.FSNamespace" ))).getName() );
                     if( mappedOE == null )
                        return null;
                    fsns = (FSNamespace)mappedOE.getObjectType().getNamespace();
                    } catch (SnapinException spie){ return null; }
         return( fsns.mapVolumeToRootName( vol ) );
      }
      return null;
    }


    /**
     * Same mapping as getFSVolumeName() but for a named volume, so a table row's volume can be
     * resolved without changing the list selection.
     */
    private String getFSVolumeName( String vname )
    {
      ObjectEntry vol = getVolumeOE( vname );
            ObjectEntry mappedOE;

      if ( vol != null )
      {
                    try {
                     mappedOE = ((AdminPage)this).shell.mapObjectEntryToInstanceOfNamespace( vol, ((fsNamespaceClass!=null)?fsNamespaceClass:(fsNamespaceClass = classForName( "com.novell.admin.ns.fs.FSNamespace" ))).getName() );
                     if( mappedOE == null )
                        return null;
                    fsns = (FSNamespace)mappedOE.getObjectType().getNamespace();
                    } catch (SnapinException spie) { return null; }
          return( fsns.mapVolumeToRootName( vol ) );
      }
      return null;
    }


    /**
     * Returns the cached copy of the file when present, else a freshly fetched one that is not
     * added to the cache. The trailing "/" is trimmed only for matching; errors show a message and
     * return null.
     */
    private NSObject getFSNSObject( String fullFileName )
    {

        NSObject fsObj;

      String fFileName;
      if( fullFileName.endsWith( "/" ) )
      {
         fFileName = fullFileName.substring( 0,fullFileName.length() - 1 );
      }
      else
      {
         fFileName = fullFileName;
      }

      try
      {
         for ( int i = 0; i < fileList.size(); i++ )
         {
            NSObject curObj = (NSObject)fileList.elementAt( i );
            String curName = curObj.getObjectEntry().getFullName();
            if ( curName.equals( fFileName ) )
            {
               fsObj = curObj;
               return fsObj;
            }
          }
        fsObj = ((AdminNamespace)fsns).getDetails( fsns.getObjectEntry( fullFileName,false ));
      }
      catch( SPIException spie )
        {
        new NSPIExceptionMsgBox( ((AdminPage)this).shell, spie ).setVisible(true);
            fixFocus();
            return null;
        }
        return fsObj;
    }

}
