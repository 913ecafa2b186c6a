package com.novell.application.installwizard;

import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.installwizard.dsutil.DSBrowseUtil;
import com.novell.application.installwizard.ui.ProgressInterface;
import com.novell.application.installwizard.ui.ProgressNoCancelDialog;
import com.novell.application.installwizard.ui.WorkerDialogInterface;
import com.novell.application.installwizard.ui.WorkerInterface;
import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.servman.services.nativemodule.ServicesException;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class InstallPathPage extends ServerPage
   implements ActionListener, KeyListener, FocusListener, WorkerInterface
{
   /**
    * A unique object compared by identity in doWork, so no other first argument can be taken for a
    * merge request.
    */
   private static final Object MERGE_OPTIONS = new Object();
   /**
    * The share name created on NT servers. Upper-cased, it is also written as the NT
    * Install_UNCPath.
    */
   private static final String ZEN_SHARE = "zen$";
   
   // Page controls
   private JLabel m_pathLabel;
   private JTextField m_installPath;
   private JButton m_browseInstallPath;
   private JTextField m_trustedTree;
   private JButton m_treeBrowse;
   private JLabel m_treeLabel;
   private JPanel m_advancedPanel;
   private JPanel m_pathPanel;
   private JPanel m_treePanel;
   private JCheckBox m_startOnBootBox;
   private JCheckBox m_startImmediatelyBox;

   // data
   private boolean interrupted;


   public InstallPathPage( ZFSInstallWizard wizard )
   {
      super( wizard );
   }

   /**
    * Returns the next page number to skip this page for support pack upgrades, for full installs
    * that copy no files, or when none of the five products that use an install path is selected.
    */
   public int onActivate( int option )
   {
      // Skip this page unless it applies to the current install type
      if ( ZFSInstallWizard.isSupportPackUpgrade() ||
           ( m_wizard.fullInstall() && !m_wizard.copyFiles() ) )
      {
         return( m_pageNumber + 1 );
      }
      else
      {
         // If the products page has not been created, the product check is skipped and the page is
         // shown.
         SelectProductsPage productsPage = SelectProductsPage.getInstance();
         if ( productsPage != null )
         {
            // Skip this page if none of the products using it are selected
            if ( !(productsPage.isSelected( "PDS" ) ||
                   productsPage.isSelected( "INV_AGENT" ) ||
                   productsPage.isSelected( "REMOTE_MANAGEMENT" ) ||
                   productsPage.isSelected( "INV_SERVER" ) ||
                   productsPage.isSelected( "INV_PROXY" ) ) )
            {
               return( m_pageNumber + 1 );
            }
         }
      }

      // We are going to activate the page
      // so set the help button for this page
      m_wizard.setHelpButton( true );
      return( super.onActivate( option ) );
   }
   
   protected String getDescription()
   {
      String description;
      
      if ( m_wizard.fullInstall() )
      {
         description = Res.getString( "PATH_MAIN_LABEL" );
      }
      else
      {
         description = Res.getString( "PATH_UPGRADE_MAIN_LABEL" );
      }
      return( description );
   }
   
   protected String getServerHeading()
   {
      return( Res.getString( "PATH_SERVER_HEADING" ) );
   }
   
   protected String getPanelHeading()
   {
      return( Res.getString( "PATH_PANEL_HEADING" ) );
   }
   
   protected JPanel getRightPanel()
   {
      DescriptionText desc;
      JPanel mainPanel;
      JPanel pathPanel;
      JPanel advancedPanel;
      JPanel treePanel;
      JComponent labelSpacer;
      int newLabelWidth = 0;
      int currentLabelWidth = 0;
      String text;
      Dimension size;
      
      // Main description
      text = Res.getString( "PATH_DESCRIPTION" );
      desc = new DescriptionText( text, getBackground() );
      // Path
      m_pathLabel = new JLabel();
      m_installPath = new JTextField();
      Loc.setText( m_pathLabel, m_installPath, Res.getString( "PATH_PATH" ) );
      m_browseInstallPath = new BrowseButton();
      m_browseInstallPath.getAccessibleContext().setAccessibleName("Browse for Install Path");
      m_browseInstallPath.getAccessibleContext().setAccessibleDescription("Browse for Install Path");

      size = m_pathLabel.getPreferredSize();
      currentLabelWidth = size.width;
      if ( currentLabelWidth > newLabelWidth )
      {
         newLabelWidth = currentLabelWidth;
      }
      
      m_startOnBootBox = new JCheckBox();
      Loc.setText( m_startOnBootBox, Res.getString( "PATH_LOAD_STARTUP" ) );

      m_startImmediatelyBox = new JCheckBox();
      if ( m_wizard.fullInstall() )
      {
         Loc.setText( m_startImmediatelyBox, Res.getString( "PATH_STARTUP_IMMEDIATE" ) );
      }
      else
      {
         Loc.setText( m_startImmediatelyBox, Res.getString( "PATH_UPGRADE_STARTUP_IMMEDIATE" ) );
      }

      // Enter Path to trusted tree
      m_treeLabel = new JLabel();
      m_trustedTree = new JTextField();
      Loc.setText( m_treeLabel, m_trustedTree, Res.getString( "PATH_TRUSTED_TREE" ) );
      m_treeBrowse = new BrowseButton();

      treePanel = new JPanel( new BorderLayout(7,5) );
      treePanel.add(m_treeLabel, BorderLayout.WEST);
      treePanel.add(m_trustedTree, BorderLayout.CENTER);
      treePanel.add(m_treeBrowse, BorderLayout.EAST);
      m_treePanel = treePanel;
      
      size = m_treeLabel.getPreferredSize();
      currentLabelWidth = size.width;
      if ( currentLabelWidth > newLabelWidth )
      {
         newLabelWidth = currentLabelWidth;
      }
      
      // make all the labels the same width
      size = m_treeLabel.getPreferredSize();
      // Both labels take the wider width so the two text fields line up. For example, labels of 60
      // and 90 pixels both become 90.
      size.width = newLabelWidth;
      m_pathLabel.setPreferredSize( size );
      m_treeLabel.setPreferredSize( size );

      mainPanel = new JPanel( new BorderLayout(5,20) );
      pathPanel = new JPanel( new BorderLayout(7,5) );
      m_pathPanel = new JPanel( new BorderLayout(5,2) );
      advancedPanel = new JPanel( new BorderLayout(0, 2) );
      m_advancedPanel = advancedPanel;
      JPanel panel1 = new JPanel( new BorderLayout(5,9) );
      JPanel panel2 = new JPanel( new BorderLayout(5,9) );
      
      advancedPanel.add( m_startOnBootBox, BorderLayout.NORTH );
      advancedPanel.add( m_startImmediatelyBox, BorderLayout.SOUTH );
      advancedPanel.setBorder( new EmptyBorder( 3, 20, 0, 0 ) );
      
      pathPanel.add(m_pathLabel, BorderLayout.WEST);
      pathPanel.add(m_installPath, BorderLayout.CENTER);
      pathPanel.add(m_browseInstallPath, BorderLayout.EAST);
      
      panel1.add( pathPanel, BorderLayout.NORTH );
      panel1.add( m_treePanel, BorderLayout.SOUTH );

      m_pathPanel.add( panel1, BorderLayout.NORTH );
      m_pathPanel.add( advancedPanel, BorderLayout.CENTER );
      
      panel2.add( desc, BorderLayout.NORTH );
      panel2.add( m_pathPanel, BorderLayout.CENTER );
      mainPanel.add( panel2, BorderLayout.NORTH );
      
      // Add this just to fill out space
      labelSpacer = new JLabel();
      // Read after the width change above, so the spacer matches the widened label.
      size = m_pathLabel.getPreferredSize();
      labelSpacer.setPreferredSize( size );
   
      mainPanel.add( labelSpacer, BorderLayout.SOUTH );
      mainPanel.setBorder( new EmptyBorder( 5, 7, 5, 7 ) );

      m_installPath.addFocusListener(this);
      m_installPath.addKeyListener(this);
      m_trustedTree.addKeyListener(this);
      m_browseInstallPath.addActionListener(this);
      m_treeBrowse.addActionListener(this);
      m_startOnBootBox.addActionListener(this);
      m_startImmediatelyBox.addActionListener(this);
      
      // A version 3 upgrade keeps the existing install path, so the field and its browse button
      // stay disabled for the life of the page.
      if ( ZFSInstallWizard.upgradeVersion3() )
      {
         m_installPath.setEnabled(false);
         m_browseInstallPath.setEnabled(false);
      }
      
      return( mainPanel );
   }
 
   protected void pageDataUpdated()
   {
   }

   /**
    * The product list here must match the one in onActivate, or a server could be listed on a page
    * that is skipped.
    */
   protected boolean isValidServer( Server server )
   {
      boolean valid;
   
      valid = false;
      if ( m_wizard.migrationInstall() && server.shouldCopyFiles() )
      {
         valid = true;
      }
      else
      {
         if ( server.installComponent( "PDS" ) ||
              server.installComponent( "INV_AGENT" ) ||
              server.installComponent( "REMOTE_MANAGEMENT" ) ||
              server.installComponent( "INV_SERVER" ) ||
              server.installComponent( "INV_PROXY" ) )
         {
            valid = true;
         }
      }
      
      return( valid );
   }
   
   protected void saveServerData( Server server )
   {
      server.savePathOptions();
   }
   
   /**
    * Collects every problem for this server into one message and throws once at the end. The path
    * checks stop at the first failure (empty, then space, then volume, then share), while the
    * trusted tree check always runs.
    */
   protected void validateServer( Server server ) throws Exception
   {
      StringBuffer buf = new StringBuffer();
      PathOptions options = server.getPathOptions();
      String tree;
      
      // Make sure it has an install path
      String path = options.getInstallPath();
      // The install path must be non-null here, since length() is called on it directly.
      if ( path.length() == 0 )
      {
         buf.append( server.getDisplayName() );
         buf.append( Res.getString( "PATH_NEED_INSTALL_PATH" ) );
         buf.append( "\n" );
      }
      else
      {
         // There are no spaces in the install path on NetWare or NT
         int index = path.indexOf( ' ' );
         if ( index != -1 )
         {
            buf.append( server.getDisplayName() );
            buf.append( Res.getString( "PATH_SPACE" ) );
            buf.append( "\n" );
         }
         else
         {
            if ( !server.isValidVolume( path ) )
            {
               buf.append( Res.getFormattedString( "INVALID_DATABASE_PATH", server.getDisplayName() ) );
               buf.append( "\n" );
            }
            // If we are on NT and installing PDS make sure the share exists
            else if ( server.isNT() )
            {
               // On NT the share is created here, during validation, so leaving this page can
               // create the zen$ share on the server even though nothing has been installed yet.
               if ( !m_wizard.migrationInstall() && server.installComponent( "PDS" ) )
               {
                  try
                  {
                     // don't share the path if this is an upgrade install
                     String zenDir = server.getPDSPath();
                     
                     // If zenworks is already a part of the path, we don't want to replace it
                     if ( zenDir != null && zenDir.toLowerCase().endsWith( "\\pds") )
                     { 
                        // Drops the four characters "\pds", so "C:\zenworks\pds" becomes
                        // "C:\zenworks" and the share covers the existing product root.
                        zenDir = zenDir.substring( 0, zenDir.length() - 4 );
                     }
                     else
                     {
                        // add zenworks to the path if it isn't already there
                        zenDir = path + "zenworks";
                     }
                     
                     // The share target is the parent of an existing PDS folder, or the install
                     // path plus "zenworks" (for example "C:\" becomes "C:\zenworks"). A false
                     // return and a ServicesException both report the same PATH_SHARE_ERROR.
                     if ( !server.sharePath( ZEN_SHARE, zenDir ) )
                     {
                        buf.append( Res.getFormattedString( "PATH_SHARE_ERROR", server.getDisplayName() ) );
                        buf.append( "\n" );
                     }
                  }
                  catch( ServicesException e )
                  {
                     // Sharing the path failed on the server
                     buf.append( Res.getFormattedString( "PATH_SHARE_ERROR", server.getDisplayName() ) );
                     buf.append( "\n" );
                  }
               }
            }
         }
      }
      
      // If we are installing PDS make sure, we have a trusted tree
      if ( !m_wizard.createObjects() && !m_wizard.migrationInstall() && options.isInstallPDS() )
      {
         // A trusted tree is required only when objects are not being created, this is not a
         // migration, and PDS is being installed. This is the same case in which
         // validateControls() shows the tree panel.
         tree = options.getTrustedTree();
         if ( tree.length() == 0 )
         {
            buf.append( server.getDisplayName() );
            buf.append( Res.getString( "PATH_NEED_TRUSTED_TREE" ) );
            buf.append( "\n" );
         }
      }

      if ( buf.length() > 0 )
      {
         throw( new Exception( buf.toString() ) );
      }
   }

   /**
    * The tree panel is hidden when creating objects or migrating, matching the cases where
    * validateServer skips the trusted tree check.
    */
   protected void validateControls()
   {
      // If we are creating pre-existing objects, we don't need
      // to collect the trusted tree, so just ignore this
      m_treePanel.setVisible( !m_wizard.createObjects() && !m_wizard.migrationInstall() );
   }

   /**
    * Loads the controls from the selected servers. Merging runs through ProgressNoCancelDialog,
    * which calls back into doWork with MERGE_OPTIONS. The return object is read right after
    * show(), so the merged result must be ready when show() returns.
    */
   public void fireServerSelectionChange( Vector selected )
   {
      PathOptions options;

      if ( selected.size() > 0 )
      {
         // If we have multiple servers selected, we need to do some 
         // work to merge the values
         ProgressNoCancelDialog dialog = 
            new ProgressNoCancelDialog( m_wizard, Res.getString( "PLEASE_WAIT" ), 
                                        this, 
                                        new Object[] { MERGE_OPTIONS, selected } );
         dialog.setMainText( Res.getString( "PATH_DETERMINE_PATH" ) );
         dialog.setVariableText( " " );
         dialog.show();
         options = (PathOptions)dialog.getReturnObject();
         
         // If we are doing an upgrade, we want to make sure that
         // if any of the servers selected have PDS installed, that
         // install PDS box is checked.
         if ( m_wizard.migrationInstall() )
         {
            // For an upgrade, the PDS flag comes from the whole selection rather than from the
            // merge, so the box is on if any selected server has PDS.
            options.setInstallPDS( Server.upgradeInstallPDS( selected ) );
         }
      }
      // Optimize for the common case
      else if ( selected.size() == 1 )
      {
         options = (PathOptions)selected.elementAt( 0 );
      }
      // New PathOptions object
      else
      {
         options = new PathOptions();
      }
      
      m_installPath.setText( options.getInstallPath() );
      m_trustedTree.setText( options.getTrustedTree() );
      
      // An unset option shows the box unchecked rather than leaving the previous server's state in
      // place.
      Boolean loadOnStartObj = options.isLoadOnStartup();
      if ( loadOnStartObj != null )
      {
         m_startOnBootBox.setSelected( loadOnStartObj.booleanValue() );
      }
      else
      {
         m_startOnBootBox.setSelected( false );
      }
      
      Boolean loadImmediately = options.isLoadImmediately();
      if ( loadImmediately != null )
      {
         m_startImmediatelyBox.setSelected( loadImmediately.booleanValue() );
      }
      else
      {
         m_startImmediatelyBox.setSelected( false );
      }
      
      // Validate the controls
      validateControls( options, selected.size() );
   }

   /**
    * Ignored while the panel is being filled or when nothing is selected. The checkboxes and the
    * tree browse apply to every selected server, and install path browsing needs exactly one.
    * validateControls() runs after every event, including ignored ones.
    */
   public void actionPerformed( ActionEvent event )
   {
      int i;
      boolean selected;
      Object source;
      String path;
      PathOptions options;

      // If a panel update is in progress, ignore this event.
      if ( !m_uiIsAdjusting && m_selected != null )
      {
         source = event.getSource();
         // User changed the boolean state of the Start On Boot
         // checkbox in the advanced panel.
         if ( source == m_startOnBootBox )
         {
            selected = m_startOnBootBox.isSelected();
            for ( i = 0; i < m_selected.size(); i++ )
            {
               options = ((Server)(m_selected.elementAt(i))).getPathOptions();
               options.setLoadOnStartup( new Boolean( selected ) );
            }
         }
         // User changed the boolean state of the Start Immediatly
         // checkbox in the advanced panel.
         else if ( source == m_startImmediatelyBox )
         {
            selected = m_startImmediatelyBox.isSelected();
            for ( i = 0; i < m_selected.size(); i++ )
            {
               options = ((Server)(m_selected.elementAt(i))).getPathOptions();
               options.setLoadImmediately( new Boolean( selected ) );
            }
         }
         else if ( ( source == m_browseInstallPath ) && ( m_selected.size() == 1 ) )
         {
            // Invoke the browse method to get the install path.
            enableAllButtons(false);

            Server server = (Server)m_selected.elementAt( 0 );
            // Browse for a directory on the selected server volume
            path = DSBrowseUtil.browseVolume(m_wizard, server);
            // Update the model and view for install path
            if ( path != null )
            {
               // The drive letter selected must end with ":\"
               if ( path.endsWith( ":" ) )
               {
                  // The browse result must end with ":\". "SYS:" becomes "SYS:\" here, "SYS"
                  // becomes "SYS:\" below, and a path already ending in ":\" is kept.
                  path = path + '\\';
               }
               else if ( !path.endsWith( ":\\" ) )
               {
                  path = path + ":\\";
               }
               ((Server)m_selected.elementAt( 0 )).getPathOptions().setInstallPath( path );
               m_installPath.setText( path );
            }
            // Focus goes back to the path field, so focusLost runs the same normalization again
            // when the user leaves it.
            m_installPath.requestFocus();
            enableAllButtons(true);
         }
         // Otherwise call the tree browse method if the user wants
         // to select a tree
         else if ( source == m_treeBrowse )
         {
            // Invoke the browse method to get the tree.
            enableAllButtons(false);
            // An empty result is treated like a cancel, so the servers keep their current trusted
            // tree.
            path = DSBrowseUtil.browseTree( this, (NamespaceSnapin)ZFSInstallWizard.getNamespace() );
            // Update model and view if the user selected a tree
            if ( path != null && path.length() > 0 )
            {
               for ( i = 0; i < m_selected.size(); i++ )
               {
                  options = ((Server)m_selected.elementAt( i )).getPathOptions();
                  options.setTrustedTree( path );
               }
               m_trustedTree.setText( path );
            }
            enableAllButtons(true);
         }
      }
      
      validateControls();
   }

   /**
    * The path controls follow canChangePath. The browse button additionally needs exactly one
    * selected server, because browsing picks a volume on that one server.
    */
   private void validateControls( PathOptions options, int numSelected )
   {
      boolean allowChanges = options.canChangePath();
      
      // The path controls are only enabled if the path may be changed
      m_pathLabel.setEnabled( allowChanges );
      m_installPath.setEnabled( allowChanges );
      m_browseInstallPath.setEnabled( allowChanges );
      
      boolean pdsInstall = options.isInstallPDS();
      
      // If we are creating pre-existing objects we don't need to set the following fields
      if ( !m_wizard.createObjects() )
      {
         // When objects are being created these controls are left untouched, because their panel
         // is hidden.
         m_trustedTree.setEnabled( pdsInstall );
         m_treeBrowse.setEnabled( pdsInstall );
         m_treeLabel.setEnabled( pdsInstall );
      }
      
      // In the case of multiple servers, we may switch from pds installed to not
      m_startOnBootBox.setEnabled( pdsInstall );
      m_startImmediatelyBox.setEnabled( pdsInstall );
      
      // Make sure this choices are false if PDS isn't installed
      if ( !pdsInstall )
      {
         // False is written back only when a box was actually checked, so an unset option stays
         // unset unless it was shown as on.
         if ( m_startOnBootBox.isSelected() )
         {
            m_startOnBootBox.setSelected( false );
            options.setLoadOnStartup( new Boolean( false ) );
         }
         if ( m_startImmediatelyBox.isSelected() )
         {
            m_startImmediatelyBox.setSelected( false );
            options.setLoadImmediately( new Boolean( false ) );
         }
      }
      // make sure the path buttons are set correctly
      enablePathButtons( numSelected == 1 && allowChanges );
   }

   /**
   * Enables or disables the install path browse button, unless upgrading from version 3.
   */
   private void enableAllButtons( boolean enabled )
   {
      // Only the install path browse button is affected. In a version 3 upgrade it is never
      // re-enabled, which keeps the state set in getRightPanel.
      if ( !ZFSInstallWizard.upgradeVersion3() )
      {
         m_browseInstallPath.setEnabled(enabled);
      }
   }
   
   /**
   * Manage the accessability of the browse path
   */
   private void enablePathButtons( boolean enabled )
   {
      if ( !ZFSInstallWizard.upgradeVersion3() )
      {
         m_browseInstallPath.setEnabled(enabled);
      }
   }

   public void keyPressed( KeyEvent event )
   {
   }
   
   public void keyTyped( KeyEvent event )
   {
   }
   
   /**
    * Every key release writes the trimmed field text to every selected server, so typing sets the
    * same install path or tree for the whole selection. For example, " SYS:\ " is stored as
    * "SYS:\".
    */
   public void keyReleased( KeyEvent event )
   {
      int i;
      String text;
      Object source;
      PathOptions options;

      if ( m_uiIsAdjusting || m_selected == null )
      {
         return;
      }

      source = event.getSource();
      // User changed the directory name field on the single page
      for ( i = 0; i < m_selected.size(); i++ )
      {
         options = ((Server)(m_selected.elementAt(i))).getPathOptions();
         if ( source == m_installPath )
         {
            // trim the text
            text = m_installPath.getText().trim();
            // send the text off to the model
            options.setInstallPath( text );
         }
         else if ( source == m_trustedTree )
         {
            // trim the text
            text = m_trustedTree.getText().trim();
            // send the text off to the model
            options.setTrustedTree( text );
         }
      }
   }
   
   public void focusGained( FocusEvent event )
   {
   }

   /**
    * Normalizes a bare volume name when the field loses focus. The rewrite happens only when there
    * is no colon except a trailing one and no backslash. "SYS" and "SYS:" both become "SYS:\",
    * while "SYS:\" and "C:\apps" are left alone. An empty field becomes ":\".
    */
   public void focusLost( FocusEvent event )
   {
      int index;
      Server server;
      String path;
      String backslash = "\\";
      
      // when volume field loses focus, make sure there is a trailing ":" or ":\"
      if ( event.getComponent() == m_installPath )
      {
         // Get the current volume value
         path = m_installPath.getText().trim();
         String lowerPath = path.toLowerCase();
         index = lowerPath.indexOf( ':' );
         // Make sure this path doesn't have a slash or a colon in the middle
         if ( ( index == -1 || index == lowerPath.length() - 1) && 
              ( lowerPath.indexOf( '\\' ) == -1 ) )
         {
            // make sure there is a ":" on the end
            if ( !path.endsWith( ":" ) )
            {
               path += ":";
            }
            // make sure there is a "\" on the end
            path += backslash;
            // update the Server model objects for the updated path
            for ( int i = 0; i < m_selected.size(); i++ )
            {
               server = (Server)(m_selected.elementAt(i));
               server.getPathOptions().setInstallPath( path );
            }
            // update the glue
            m_installPath.setText( path );
         }
      }
   }

   public String getHelpName()
   {
      String helpName;
      
      if ( m_wizard.migrationInstall() )
      {
         helpName = "upgradepathspage";
      }
      else
      {
         helpName = "installpathpage";
      }
      
      return( helpName );
   }
   
   protected String getPageName()
   {
      return( "PD_INSTALL_PATH_PAGE" );
   }
   
   public StringBuffer getGlobalResponseFileOutput()
   {
      return( null );
   }
   
   public StringBuffer getPageResponseFileOutput()
   {
      return( null );
   }

   public StringBuffer getServerResponseFileOutput( Server server )
   {
      StringBuffer buf = new StringBuffer();
      PathOptions options;
      Boolean selected;
      String result;
      String path;
      int index;
      String pdsPath;
      
      options = server.getPathOptions();

      // Get the product root.
      String rootPath = null;
      pdsPath = server.getPDSPath();
      if ( pdsPath != null && pdsPath.toLowerCase().endsWith( "\\pds" ) )
      {
         // remove "pds" from the destination folder and add ourselves
         rootPath = pdsPath.substring( 0, pdsPath.length() - 4 );
      }
      else
      {
         // Without a PDS folder the root is the install volume plus "zenworks": "SYS:\" is cut to
         // "SYS" and becomes "SYS:\zenworks".
         rootPath = options.getInstallPath();
         if ( rootPath.endsWith( ":\\" ) )
         {
            rootPath = rootPath.substring( 0, rootPath.length() - 2 );
         }
         rootPath = rootPath + ":\\zenworks";
      }

      result = "Install_Path=" + rootPath + Res.lineSeparator;
      buf.append( result );
      
      // Append the UNC Path based on the InstallPath
      String uncPath = "";
      if ( server.isNT() )
      {
         // On NT the UNC value is the share name itself, not a path. Servers that are neither NT
         // nor NetWare get an empty value.
         uncPath = ZEN_SHARE.toUpperCase();
      }
      else if ( server.isNetWare() )
      {
         path = rootPath;
         // get the volume name
         index = path.indexOf( ":\\" );
         
         // remove the volume ":"
         if ( index != -1 )
         {
            // Turns the root into a NetWare UNC tail. For "SYS:\zenworks" the index is 3, so this
            // gives "SYS:zenworks" and the replace below gives "SYS\zenworks".
            path = path.substring( 0, index+1 ) + path.substring( index+2 );
         }
         
         // now switch the separator
         uncPath = path.replace( ':', '\\' );
      }

      buf.append( "Install_UNCPath=" + uncPath + Res.lineSeparator );

      // append the trusted tree.      
      if ( server.installComponent( "PDS" ) && !m_wizard.createObjects() )
      {
         buf.append( "Trusted_Tree=" + options.getTrustedTree() + Res.lineSeparator );
      }
      
      // Write out the launch on startup value if it is set
      selected = options.isLoadOnStartup();
      // An option that was never set (null) is written as YES, while fireServerSelectionChange
      // shows an unset option as an unchecked box. StartImmediate below follows the same rule.
      if ( selected == null || selected.booleanValue() )
      {
         result = "YES";
      }
      else
      {
         result = "NO";
      }
      buf.append( "Launch_On_Startup=" + result + Res.lineSeparator );

      // Write out the start immediately value if it exists.
      selected = options.isLoadImmediately();
      if ( selected == null || selected.booleanValue() )
      {
         result = "YES";
      }
      else
      {
         result = "NO";
      }
      buf.append( "StartImmediate=" + result + Res.lineSeparator );

      // Append the path Response File Output for this server.
      ServerUtils.appendPathResponseFileOutput( buf, server );
      
      return( buf );
   }
   
   public StringBuffer getSummaryOutput()
   {
      return( null );
   }
   
   /**
    * Creates the ZEN$ share after making sure the directory exists. A null server name means the
    * local machine. For a remote server the drive colon becomes an admin share, so "C:\zenworks"
    * on S1 is checked as "\\S1\C$\zenworks". A null or empty path returns false without touching
    * anything, and CreateShare failures propagate to the caller.
    */
   protected boolean shareInstallPath( String serverName, String pathToShare ) throws ServicesException
   {
      boolean success = false;
      File f;
      String path;
      int index;
      
      if ( pathToShare != null && pathToShare.length() > 0 )
      {
         // make sure the path does not end with '\' unless it looks like, "X:\"
         if ( pathToShare.endsWith( "\\" ) && !pathToShare.endsWith( ":\\" ) )
         {
            // A trailing backslash is dropped except on a drive root: "C:\zenworks\" becomes
            // "C:\zenworks", and "C:\" is kept.
            pathToShare = pathToShare.substring( 0, pathToShare.length() - 1 );
         }
         
         // If this is the local server, no need to map drive or UNC stuff.
         if ( serverName == null )
         {
            f = new File( pathToShare );
         }
         else
         {
            // Turn the local path into a UNC path for checking to see if exists
            //   and creating the directory.
            path = pathToShare;
            index = path.indexOf( ':' );

            if ( index != -1 )
            {
               path = path.substring( 0, index ) +  
                      '$' + 
                      path.substring( index + 1 );
            }
            f = new File( "\\\\" + serverName + "\\" + path );
         }
         
         success = true;
         if ( !f.exists() )
         {
            // if we can't create the directories, then sharing the path
            // is not likely to work either.
            success = f.mkdirs();
         }
         // Create the share if the directories are created
         if ( success )
         {
            Services.CreateShare( serverName, "ZEN$", pathToShare, true );
         }
      }

      return( success );
   }
   
   public void onCancelCleanup()
   {
   }
   
   /**
    * The start-immediately box is the bottom control of the page.
    */
   public Component getLastFocusableComponent()
   {
      return m_startImmediatelyBox;
   }

   /**
    * Merges the path options of every selected server into a new PathOptions. The interrupted flag
    * is checked before each server, so an interrupt returns a partial merge of the servers handled
    * so far. Progress advances one step per server.
    */
   private PathOptions getMergedOptions( Vector selected, ProgressInterface progress )
   {
      PathOptions newOptions;
      Server server;
      
      newOptions = new PathOptions();
      progress.setMaximum( selected.size() );
      for ( int i = 0; i < selected.size() && !interrupted; i++ )
      {
         server = (Server)selected.elementAt( i );
         progress.setVariableText( server.getDisplayName() );
         newOptions.merge( server.getPathOptions() );
         progress.step();
      }
      
      return( newOptions );
   }
   
   /**
    * Clears interrupted before every job so that an earlier interrupt does not cut a new merge
    * short. args[1] must be a Vector of Server objects, and any other request is passed on to
    * super.
    */
   public Object doWork( Object[] args, WorkerDialogInterface dialog )
   {
      if ( args.length > 0 )
      {
         interrupted = false;
         if ( args[0] == MERGE_OPTIONS )
         {
            return( getMergedOptions( (Vector)args[1], (ProgressInterface)dialog ) );
         }
      }
      
      return( super.doWork( args, dialog ) );
   }
   
   /**
    * Only sets the flag. The merge loop stops at its next check, not immediately.
    */
   public boolean interrupt( Thread thread )
   {
      interrupted = true;
      return( true );
   }
   
   public boolean killThread()
   {
      return( true );
   }
}
