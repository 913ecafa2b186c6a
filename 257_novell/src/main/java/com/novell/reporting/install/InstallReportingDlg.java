/*
 * Builds a dialog that lets the user pick report catalogs from the console's Reporting/Canned
 * directory tree and a target volume or directory, then passes both to an InstallProgressDlg. The
 * constructor runs addFields, then addButtons, then enableButtons. That order matters because
 * enableButtons reads the catalog list and path field made by addFields, and the Install button
 * made by addButtons. List selection changes and browse results call enableButtons again.
 * fsBrowsePushed stores dirOE and volOE, which the Install action later hands to the progress
 * dialog.
 */
package com.novell.reporting.install;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.fs.FSNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.snapins.creator.CreatorInfo;
import com.novell.admin.snapins.creator.GraphicsPanel;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.testing.C1Hooks;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FilenameFilter;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Acts as listener for its own buttons and for the catalog list's selection, so all user actions
 * reach actionPerformed or valueChanged.
 */
public final class InstallReportingDlg  extends NDialog implements
                                                          ActionListener,
                                                          ListSelectionListener{

  private JButton installButton;
  private JButton helpButton;
  private JButton cancelButton;  
  private JButton fsBrowseButton;
  private NTextField catFilePathTF;
  private NList catalogList;
  
  private Frame parentFrame;
  private Shell shell;
  private ObjectEntry objEntry;

  /**
   * Used by setTextFieldSize: a container full name shorter than this by under 64 characters sets
   * textFieldSize to the difference.
   */
  private int MAX_DN_LENGTH = 256;
  private int MAX_CN_LENGTH = 64;
  private int textFieldSize = 32;
  private boolean createSuccessfulFlag;
  private boolean objectExistsFlag;
  /**
   * Makes paint request focus for the path field once instead of on every repaint.
   */
  private boolean focusRequested = false;

  /**
   * Set by fsBrowsePushed. They stay null until a browse returns a selection, and dirOE and volOE
   * are what the Install action passes to InstallProgressDlg.
   */
  private FSNamespace fsns;
  private ObjectEntry dirOE;
  private ObjectEntry volOE;
  private boolean installSuccessfulFlag;

  /**
   * Error code carried by the AdminError thrown when mapping a volume to the file system namespace
   * fails.
   */
  private static final int SNAPIN_EXCEPTION = 1;
  private static final int NAMESPACE_EXCEPTION = 2;


  public InstallReportingDlg(Shell shell, ObjectEntry objEntry)
    {

	  super(shell.getShellFrame(),Install.getString("installReportingDlgCaptionKey"),true);

      this.parentFrame = shell.getShellFrame();
      this.shell = shell;
      this.objEntry = objEntry;

      setLayout(new BorderLayout(10,5));

      // Set size of text fields to accomodate full DN of container
      setTextFieldSize();

      // Fields must exist before buttons are enabled; pack then sizes the dialog to the finished
      // layout.
      addFields();
      addButtons();
      enableButtons();
      pack();

      // +++++++++++++++++ 508 ACCESS ++++++++++++++++++
      this.setName("installReportingDialog");
	  C1Hooks.registerWindow(this);
      installButton.setName("installButton");
      helpButton.setName("helpButton");	  
      cancelButton.setName("cancelButton");
      fsBrowseButton.setName("fileSystemBrowserButton");
      catFilePathTF.setName("pathTextField");
      catalogList.setName("reportCatalogList");
      //++++++++++++++++ 508 ACCESS ++++++++++++++++++
    }


  public boolean isInstallSuccessful()
    {
      return installSuccessfulFlag;
    }


  /**
   * Opens the "installreptcat" topic; the Help button reaches this through actionPerformed.
   */
  public void help()
    {
      shell.launchHelp("novellconsoleone", "installreptcat", this);
    }


  /**
   * Stacks three sections: a container header (North), the catalog list (Center) and the path row
   * (South). It also creates catFilePathTF and catalogList, which enableButtons reads.
   */
  private void addFields()
    {
      ObjectEntry groupOE = objEntry;
      JPanel mainPanel = new JPanel(new BorderLayout());

      mainPanel.add("North", new JLabel(Install.getString("containerForObjectKey")));

      // get to the namespace so we can get the icon info
      CreatorInfo createInfo = null;

      try
      {
         // Resolves the namespace, parent class and parent entry for creating a "Report Catalog"
         // under the selected container; these give the header its icon and full name.
         createInfo = new CreatorInfo(shell, groupOE, "Report Catalog");
      }
      catch (SPIException e)
      {
         // Shows the error to the user and continues with createInfo still null.
         new NSPIExceptionMsgBox(shell, e).setVisible(true);
         // On failure the error box is shown and the container header below is left out.
      }

      if (createInfo != null)
        {
          String namespaceType = ((NamespaceSnapin)createInfo.getNamespace()).getUniqueID();
          String className = createInfo.getParentClassDef().getName();
          // The icon is looked up by the namespace's unique ID plus the parent class name.
          ImageIcon classIcon = (ImageIcon)((Shell)createInfo.getShell()).getDisplayIcon(namespaceType,className);

          JPanel gPanel = new JPanel(new BorderLayout(5,5));
          gPanel.add("West", new GraphicsPanel(classIcon));
          gPanel.add("Center", new NWrapLabel(createInfo.getParentOE().getFullName(),true));
          mainPanel.add("Center", gPanel);
        }

      // The 10-pixel bottom gap separates the header from the catalog list.
      mainPanel.setBorder(new EmptyBorder(0,0,10,0));

      // CAT FILE PATH
      JPanel fsPanel = new JPanel(new BorderLayout(0,5));

      // File System Browse button
      fsBrowseButton = new JButton(uicommon.getImageIcon("Browser.gif"))
      {
        // Fixes the browse button's preferred and minimum size at 20 by 20, so the East slot keeps
        // it to a small icon width.
        public Dimension getPreferredSize()
        {
          return new Dimension(20,20);
        }

        public Dimension getMinimumSize()
        {
          return new Dimension(20,20);
        }
      };

      fsBrowseButton.addActionListener(this);


      catFilePathTF = new NTextField();
      // keeps the text field from being editable even if the text fields cursor
      // is repositioned via the mouse or arrow keys.
      catFilePathTF.setEditable(false);
      // The path can only be filled in by the browse button, so Install cannot be enabled from
      // typed text.
      catFilePathTF.setPreferredSize((Dimension)Install.getObject("parentDirSize"));


      JLabel catFilePathLabel = new JLabel();
      Loc.setText(catFilePathLabel, catFilePathTF, Install.getString("catDirectoryKey"));
      // The label's link to the text field is dropped, and the same hot character is put on the
      // browse button below, so the label's mnemonic opens the browser instead.
      catFilePathLabel.setLabelFor(null);

      // set mnemonic on the browse button
      fsBrowseButton.setMnemonic(Loc.getHotChar(Install.getString("catDirectoryKey")));

      fsPanel.add("North", catFilePathLabel);
      fsPanel.add("Center", catFilePathTF);
      fsPanel.add("East", fsBrowseButton);


      // catalog panel
      JPanel catPanel = new JPanel(new BorderLayout(10,5));
      JLabel catLabel = new JLabel();      
      catalogList = new NList();
      // set mnemonic on the catalog list
      Loc.setText(catLabel, catalogList, Install.getString("availableCats"));     
      catPanel.add("North", catLabel);     
      
      // The listener is added only after filling. valueChanged calls enableButtons, which needs
      // installButton, and addButtons creates that only after addFields returns.
      setDefaultCatalogs(catalogList);
      catalogList.getList().addListSelectionListener(this);
      // Several catalogs can be picked; getSelectedStrings hands every selected name to the
      // install.
      catalogList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      catPanel.add("Center",catalogList);

      // center panel    
      JPanel centerPanel = new JPanel(new BorderLayout(10,15));
      centerPanel.add("North",mainPanel);     
      centerPanel.add("Center",catPanel);
      centerPanel.add("South",fsPanel);

      getContentPane().setLayout(new BorderLayout(20,10));
      getContentPane().add("Center", centerPanel);
    }


  /**
   * Stacks Install, Cancel and Help down the East side, with empty labels as spacers. Install
   * starts disabled until enableButtons finds a selection and a path.
   */
  private void addButtons()
    {

      // Button panel
      JPanel buttonCtr = new JPanel(new NVerticalFlowLayout(true,15));


      //  Install button
      installButton = new JButton();
      // set mnemonic on the install button
      Loc.setText(installButton, Install.getString("installKey"));
      // Disabled until at least one catalog is selected and a path has been chosen.
      installButton.setEnabled(false);

      JLabel spacerLba = new JLabel();
      buttonCtr.add(spacerLba);

      buttonCtr.add(installButton);
      installButton.addActionListener(this);

      //  Cancel button
      cancelButton = new JButton();
      // set mnemonic on the cancel button
      Loc.setText(cancelButton, Install.getString("cancelKey"));
      buttonCtr.add(cancelButton);
      cancelButton.addActionListener(this);

      //  Help button
      helpButton = new JButton();
      // set mnemonic on the help button
      Loc.setText(helpButton, Install.getString("helpKey"));
      buttonCtr.add(helpButton);
      helpButton.addActionListener(this);

      JPanel buttonPnl = new JPanel(new NVerticalFlowLayout(true,35));
      buttonPnl.add(buttonCtr);
      JLabel spacerLbl = new JLabel();
      buttonPnl.add(spacerLbl);
      
      getContentPane().add("East", buttonPnl);
    }


  /**
   * For example, a full name of 200 characters gives 256 - 200 = 56, so textFieldSize becomes 56.
   * A 100-character name gives 156, which is not below 64, so the default 32 stays. A name of 256
   * or more gives 0 or less and also keeps 32.
   */
  private void setTextFieldSize()
    {
      int containerLength = objEntry.getFullName().length();
      int sizeDifference = MAX_DN_LENGTH - containerLength;

      if (sizeDifference > 0 && sizeDifference < 64)
        {
          textFieldSize = sizeDifference;
        }
    }


  // Adds the catalogs found under the default canned reports directory to the list
  private void setDefaultCatalogs(NList list)
   {   
     Properties lProps = System.getProperties();
     // If the property is unset, the search starts from the current working directory.
     String catalogRootPath = lProps.getProperty("consoleone.app.dir");

     if( catalogRootPath == null )
       catalogRootPath = "./";

     // With "./" this gives "./" + separator + "Reporting" + separator + "Canned" + separator.
     catalogRootPath = catalogRootPath + File.separator + "Reporting" + File.separator + "Canned" + File.separator;

     File lCannedReportsDir = new File(catalogRootPath);

     // Only subdirectories are listed; File.list returns null when the path is not a directory or
     // cannot be read.
     String[] catalogDirs = lCannedReportsDir.list(new DirFilter());

     if (catalogDirs == null)
       return;
     
     // Two levels are read: each directory under Canned is a group, and each directory inside a
     // group becomes one list entry.
     for (int i = 0; i < catalogDirs.length; i++)
     {
       File adminDir = new File(catalogRootPath + catalogDirs[i]);

       String[] contents = adminDir.list(new DirFilter());

       if (contents == null)
           continue;

       for (int j = 0; j < contents.length; j++)
       {
         // Only the bare name is added, so the group a catalog came from is not kept. The same
         // name under two groups appears twice.
         list.addNode(contents[j]);
       }
     }     
   }


  /**
   * Install builds a progress dialog from the selected names, the container and the browse
   * results, starts it, then closes this dialog. Cancel only closes it.
   */
  public void actionPerformed(ActionEvent ev)
    {
      Object target = ev.getSource();

      if (target == fsBrowseButton)
        {
          fsBrowsePushed();
        }
      else if (target == installButton)
        {
          InstallProgressDlg progDlg = new InstallProgressDlg(shell, objEntry, catalogList.getSelectedStrings(), volOE, dirOE);
          if (progDlg != null)
            {
              progDlg.startInstall();
              progDlg = null;
            }
          dispose();
        }
      else if (target == cancelButton)
        {
          dispose();
        }
      else if (target == helpButton)
        {
          help();
        }

      super.actionPerformed(ev);
    }


  public void valueChanged(ListSelectionEvent ev)
   {

     // Events from other sources are ignored; only the inner list of catalogList re-checks the
     // Install button.
     if (ev.getSource() == catalogList.getList())
       {
        enableButtons();
       }

   }


  /**
   * Opens an object selector rooted at the container and limited to Volume and Directory objects.
   * The choice fills the path field and sets dirOE, volOE and fsns. A cancelled selector returns
   * null and leaves everything unchanged.
   */
  private void fsBrowsePushed()
    {

        String types[] = new String[2];
        types[0] = new String ("Volume");
        types[1] = new String ("Directory");

        ObjectEntrySelector objectSelector = new ObjectEntrySelector(parentFrame, objEntry, "", types);
        // User was allowed to select only a single object
        objectSelector.setSelectionMode (0);
        // Browse only the federation
        objectSelector.setFederationMode (1);

        objectSelector.show();

        ObjectEntry[] objects = objectSelector.getSelectedObjectEntries();
        ObjectEntry rootObject = null;

        // Get the ObjectEntry for the selected directory
        if (objects != null)
          {
            String osName = "";
            // Only the first selected entry is used.
            rootObject = objects[0];

            if (rootObject.getObjectType().getNamespace() instanceof FSNamespace)
              {
                // The pick is a file system directory: it becomes dirOE, and the namespace's
                // federation entry becomes volOE.
                fsns = (FSNamespace)rootObject.getObjectType().getNamespace();
                osName = rootObject.getFullName();
                catFilePathTF.setText(osName);
                this.dirOE = rootObject;
                this.volOE = fsns.getFederationObjectEntry();

              }
            else if (rootObject.getObjectType().getNamespace() instanceof NDSNamespace)
              {
                // The pick is a directory volume object: it becomes volOE, and its file system
                // counterpart becomes dirOE.
                this.volOE = rootObject;

                /* make the rootObject an OE for the FSNamespace so we can get the name of the volume */
                try
                  {
                    this.dirOE = shell.mapObjectEntryToInstanceOfNamespace(rootObject, FSNamespace.class.getName());

                    // If no mapping exists, the path text is cleared and fsns keeps its earlier value.
                    if (this.dirOE != null)
                      {
                        fsns = (FSNamespace)this.dirOE.getObjectType().getNamespace();
                        // The field shows the volume's root name in the file system namespace
                        // instead of the directory name.
                        osName = fsns.mapVolumeToRootName(rootObject);
                        catFilePathTF.setText(osName);
                      }
                    else
                      {
                        // Clearing the path keeps Install disabled, because enableButtons needs
                        // non-empty text.
                        catFilePathTF.setText("");
                      }
                  }
                catch (SnapinException ex)
                  {
                    ex.printStackTrace();
                    // The failure leaves the action handler as an AdminError after the stack trace
                    // is printed.
                    throw new AdminError(SNAPIN_EXCEPTION, this.getClass().getName());
                  }
              }

            // enable/disable buttons
            enableButtons();
          }
    }


  // To enable or disable the Install button
  private void enableButtons()
    {
      // All three must hold to enable Install: the list has entries, at least one is selected, and
      // the path text is non-empty.
      if ((catalogList.getNumNodes() == 0) ||
          (catalogList.getNumSelectedNodes() == 0) ||
          (catFilePathTF.getText().length() == 0))  
        {
          installButton.setEnabled(false);                
        }
      else
        {
          installButton.setEnabled(true);
        }
    }


  // To have the Path text field get focus
  public void paint(Graphics g)
    {
      // Focus can only move to a component that is showing, so the request waits for the first
      // paint.
      if (focusRequested == false)
        {
          focusRequested = true;
          catFilePathTF.requestFocus();
        }
      super.paint(g);
    }


  /**
   * Used by setDefaultCatalogs so that both directory levels list only subdirectories and skip
   * plain files.
   */
  private class DirFilter implements FilenameFilter
  {
   public boolean accept(File dir, String name)
   {
     if(new File(dir, name).isDirectory())
       return(true);
     else
       return(false);
   }
  }

}
