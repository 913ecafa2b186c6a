/*
 * Builds an environment settings panel: a column of labels, text and MVED fields beside them, and
 * two icon buttons. Each button opens an ObjectEntrySelector over the console's object tree and
 * prints the names of the entries the user picks. Layout goes through the shared gbc: each block
 * resets it with setDefaultGbc, sets anchor, fill, insets and weights, then calls addField with a
 * column and row. So the order of those assignments decides which component gets which
 * constraints, and the browse listeners keep no state between clicks.
 */
package com.novell.sample.snapins.test.pages;

import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * This test show an Embedded Card with a multiple-valued Label
 *
 */
public class EnvironmentPage extends UIBase {

  /**
   * Created in the constructor rather than at declaration; both end up spanning three columns in
   * rows 1 and 2.
   */
  public MVED Tlanguage;
  public MVED TnetAddress;

  public TextField TdefaultServer = new TextField();
  public TextField Tvolume = new TextField();
  public TextField Tpath = new TextField();


  static Dimension buttonSize = new Dimension(19, 18);
  static int PAD = 5;

  public EnvironmentPage() {
    super();

    Tlanguage = new MVED();
    TnetAddress = new MVED();
    TnetAddress.hideButton();

    // create the labels
    Label   Llanguage = new Label("Language:");
    Label   LnetAddress = new Label("Network Address:");
    Label   LdefaultServer = new Label("Default Server:");
    Label   LhomeDirectory = new Label("Home Directory:");
    // The leading spaces indent Volume and Path under Home Directory, which has no field of its
    // own in row 4.
    Label   Lvolume = new Label("     Volume:");
    Label   Lpath = new Label("     Path:");

    // create a button to browse all objects of the tree
    //
    JButton browse_server = new JButton(
        new ImageIcon(UIBase.browse_fs_image));
    browse_server.setPreferredSize(new Dimension(19, 18));
    browse_server.setFocusPainted(false);

    // attach a listener to it
    browse_server.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {

        // Each click looks the shell up again; nothing from an earlier click is reused.
        Shell shell = MainShell.getInstance();
        
        ObjectEntry rootEntries[] = shell.getRootTreeList();
         
        System.out.println("#### No Filter -- Show All Objects ####");
        
        // The selector is rooted at the last entry of getRootTreeList, so that list must hold at
        // least one entry; an empty array makes the index -1 and the access throws.
        ObjectEntrySelector selector = new ObjectEntrySelector( shell.getShellFrame(),
                                                               rootEntries[rootEntries.length-1] );

        selector.setFederationMode( 1 );
        // Lets the user select a contiguous run of tree nodes instead of a single node.
        selector.setSelectionMode( javax.swing.tree.TreeSelectionModel.CONTIGUOUS_TREE_SELECTION );  // MULTI-SELECTION
         
        selector.show();
        
        // Read straight after show returns; a null result skips the printout, while an empty array
        // prints a count of zero and nothing else.
        ObjectEntry selectedEntries[] = selector.getSelectedObjectEntries();

        if ( null != selectedEntries )
        {
          System.out.println("number of selected entries = " + selectedEntries.length);
          for ( int i=0; i < selectedEntries.length; i ++ )
          {
            // use selectedEntries[i] somehow
            System.out.println("selectedEntries["+i+"]= "+selectedEntries[i].getName());
          }
            
        }



      }// actionPerformed
    }// new ActionListener()
    );// addActionListener

    // create a button to browse User and Printer objects
    //
    JButton browse_user = new JButton(
        new ImageIcon(UIBase.browse_fs_image));
    browse_user.setPreferredSize(new Dimension(19, 18));
    browse_user.setFocusPainted(false);

    // attach a listener to it
    browse_user.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {

        Shell shell = MainShell.getInstance();
       
        String my_filter[];
        my_filter = new String[2];
        // Object class names handed to the selector as its filter, matching the "User and Printer"
        // message printed below.
        my_filter[0] = "User";
        my_filter[1] = "Printer"; 
        
        shell.getRootTreeList();
         
        System.out.println("#### Filtering for User and Printer Objects ####");
        
        // Starts from shell.getTreeSelection() with an empty string and the two-name filter;
        // unlike the first button, no federation or selection mode is set.
        ObjectEntrySelector selector = new ObjectEntrySelector( shell.getShellFrame(),
        		                                               shell.getTreeSelection(), "", my_filter);

        
        
        selector.show();
        
        ObjectEntry selectedEntries[] = selector.getSelectedObjectEntries();

        if ( null != selectedEntries )
        {
          System.out.println("number of selected entries = " + selectedEntries.length);
          for ( int i=0; i < selectedEntries.length; i ++ )
          {
            // use selectedEntries[i] somehow
            System.out.println("selectedEntries["+i+"]= "+selectedEntries[i].getName());
          }
            
        }



      }// actionPerformed
    }// new ActionListener()
    );// addActionListener

    
    
    
    // set the new constraints for the labels
    setDefaultGbc();

    // Labels take no spare width (weightx 0) and sit at the top-left of their cells, with PAD on
    // top, left and bottom.
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(PAD, PAD, PAD, 0);
    gbc.weightx = 0.0f;
    gbc.weighty = 0.0f;

    // add the labels to the panel
    addField(Llanguage, 1, 1);
    addField(LnetAddress, 1, 2);
    addField(LdefaultServer, 1, 3);
    addField(LhomeDirectory, 1, 4);
    addField(Lvolume, 1, 5);
    addField(Lpath, 1, 6);

    // clear the constraints
    setDefaultGbc();

    // add the TextFields to the panel
    gbc.anchor = GridBagConstraints.NORTHWEST;
    // Fields stretch across their cells and take the spare width through weightx 1, with PAD on
    // the right only.
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(PAD, 0, PAD, PAD);
    gbc.weightx = 1.0f;
    gbc.weighty = 0.0f;

    addField(TdefaultServer, 2, 3);
    addField(Tvolume, 2, 5);
    addField(Tpath, 2, 6);

    // Set only after the three text fields are placed, so just the two MVED fields span columns 2
    // to 4; setting it earlier would stretch the text fields over the button column.
    gbc.gridwidth = 3;
    addField(Tlanguage, 2, 1);
    addField(TnetAddress, 2, 2);
    
    // add the buttons to the panel
    setDefaultGbc();

    gbc.anchor = GridBagConstraints.WEST;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(5, 2, 5, 10);

    // browse_server spans rows 5 and 6 in column 3, beside both Volume and Path; gridheight goes
    // back to 1 before browse_user is placed beside Default Server in row 3.
    gbc.gridheight = 2;
    addField(browse_server, 3, 5);
    gbc.gridheight = 1;
    addField(browse_user, 3, 3);
  }
}
