/*
 * Shows a modal dialog in which the user browses the registry as a tree and picks a key. The
 * constructor builds a tree with six hive nodes under a ROOT node and loads the hives' subkeys at
 * once. After that, each expansion loads one more level through populateChildren, which asks
 * zSnapLib.nwappRegEnumKey for the subkeys of a backslash-joined path. Callers construct the
 * dialog, then call launch, which blocks until OK or Cancel disposes it, and on ID_OK call getKey
 * to read the selected node's path.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.zenworks.nal.common.lib.zSnapLib;
import com.novell.application.zenworks.nal.common.ui.NALCommonUI;
import com.novell.application.zenworks.nal.common.ui.NALTree;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class SystemReqRegKeyDlg extends NDialog implements ActionListener,
                        TreeExpansionListener
{
   public static int ID_OK = 1;
   public static int ID_CANCEL = 0;


//----------------------------------------------------------------------------
//                            PRIVATE DATA
//----------------------------------------------------------------------------


private int rval;

/**
 * The six hive nodes are created once per dialog, become children of rootNode and are the first
 * nodes handed to populateChildren; their value names form the first segment of every key path
 * that getKey builds.
 */
private final RegRootTreeNode HKEY_CLASSES_ROOT = new
                                          RegRootTreeNode("HKEY_CLASSES_ROOT");
private final RegRootTreeNode HKEY_CURRENT_USER = new
                                           RegRootTreeNode("HKEY_CURRENT_USER");
private final RegRootTreeNode HKEY_LOCAL_MACHINE = new
                                          RegRootTreeNode("HKEY_LOCAL_MACHINE");
private final RegRootTreeNode HKEY_USERS = new
                                           RegRootTreeNode("HKEY_USERS");
private final RegRootTreeNode HKEY_CURRENT_CONFIG = new
                                         RegRootTreeNode("HKEY_CURRENT_CONFIG");
private final RegRootTreeNode HKEY_DYN_DATA = new
                                         RegRootTreeNode("HKEY_DYN_DATA");

/**
 * populateChildren and getKey both walk node paths that start at rootNode, and both skip index 0
 * so the ROOT label never appears in a key path.
 */
private NALTree     tree;
private RegTreeNode rootNode;

private JButton okButton;
private JButton cancelButton;
private JButton helpButton;

private boolean paintCalled = false;

private Component parent;

private Shell  shell;
private zSnapLib snp = new zSnapLib();

//----------------------------------------------------------------------------
//                           PUBLIC METHODS
//----------------------------------------------------------------------------

   //
   // Constructor directs the creation of a modal dialog box.
   //
   public SystemReqRegKeyDlg(Shell theShell, Component c)
   {
      // The third argument makes the dialog modal, which is what lets launch block until a button
      // disposes it.
      super(c, "Registry Keys", true);

      this.shell  = theShell;
      this.parent = c;

      // Controls must exist before pack, since pack sizes the dialog from their preferred sizes,
      // including the 200 by 300 scroll pane.
      layoutControls();
      enableControls();

      pack();
   }


   //
   // Method invoked when the user clicks on a button.
   //
   public void actionPerformed(ActionEvent e)
   {
      Object src = e.getSource();

      // Sources are compared by identity against the three buttons built in layoutControls; OK and
      // Cancel record the result before dispose so that launch can return it once show unblocks.
      if (src == okButton)
      {
         // Return the button which was pressed.
         rval = ID_OK;

         // Remove the dialog.
         dispose();
      }
      else if (src == cancelButton)
      {
         // Return the button which was pressed.
         rval = ID_CANCEL;

         // Remove the dialog.
         dispose();
      }
      else if (src == helpButton)
      {
         help();
      }
   }


   private void enableControls()
   {
   }


   public Insets getInsets()
   {
      // Fixed margins of 20 pixels at the top and left, 7 at the bottom and 5 on the right around
      // the dialog's content.
      return new Insets(20, 20, 7, 5);
   }


   //
   // Returns the registry key chosen by the user.
   //
   public String getKey()
   {
      // Builds the key from the selected node's path, where index 0 is rootNode, joining each
      // later node's getValueName with a backslash and adding none after the last. For value names
      // ROOT, HKEY_LOCAL_MACHINE and SOFTWARE the result is HKEY_LOCAL_MACHINE\SOFTWARE, and
      // selecting rootNode itself yields an empty string.
      RegTreeNode selectedNode     = (RegTreeNode)tree.getSelectedNode();
      StringBuffer buf             = new StringBuffer();
      TreeNode[]   nodes           = ((DefaultMutableTreeNode)selectedNode).getPath();
      for (int     i = 1; i < nodes.length; i++)
      {
         buf.append(((RegTreeNode)nodes[i]).getValueName());

         if ((i + 1) < nodes.length)
         {
            buf.append("\\");
         }
      }

      return buf.toString();
   }


   //
   // Method invoked when the user clicks on the help button.
   //
   public void help()
   {
      // Opens help topic avsysrkey in the novellzfdappman help set, passing this dialog along.
      shell.launchHelp("novellzfdappman", "avsysrkey", this);
   }


   //
   // This method is invoked when the user wants to launch the dialog
   // box.  This method will display the dialog box in a modal state
   // & return the button which was pressed.
   //
   public int launch()
   {
     // On a modal dialog show does not return until dispose is called from actionPerformed, so the
     // rval read next already holds the pressed button.
     super.show();

      return rval;
   }


   private void layoutControls()
   {
      setLayout(new BorderLayout(5, 5));
      add(new JLabel("Browse for a registry key.",
                      NALCommonUI.getImageIcon("srlgreg.gif"), JLabel.LEFT), BorderLayout.NORTH);

      // rootNode only groups the hives; getKey and populateChildren start their paths at index 1
      // to leave it out.
      rootNode = new RegRootTreeNode("ROOT");
      tree = new NALTree( rootNode );
      ((JTree)tree).setCellRenderer(new RegistryTreeCellRenderer());

      // -- Subkeys one level further down are loaded when a node is expanded.
      ((JTree)tree).addTreeExpansionListener(this);

      // Hives are attached first so each has its full path from rootNode when populateChildren
      // enumerates it. Loading their subkeys up front gives them expand handles before any
      // expansion event arrives; deeper levels come from treeExpanded.
      tree.addNode(rootNode, HKEY_CLASSES_ROOT);
      tree.addNode(rootNode, HKEY_CURRENT_USER);
      tree.addNode(rootNode, HKEY_LOCAL_MACHINE);
      tree.addNode(rootNode, HKEY_USERS);
      tree.addNode(rootNode, HKEY_CURRENT_CONFIG);
      tree.addNode(rootNode, HKEY_DYN_DATA);

      // -- This adds the subkeys to the top level nodes...
      populateChildren(HKEY_CLASSES_ROOT);
      populateChildren(HKEY_CURRENT_USER);
      populateChildren(HKEY_LOCAL_MACHINE);
      populateChildren(HKEY_USERS);
      populateChildren(HKEY_CURRENT_CONFIG);
      populateChildren(HKEY_DYN_DATA);

      ((JTree)tree).setSelectionRow(0);

      // The preferred and minimum size of 200 by 300 is what pack uses for the tree area.
      JScrollPane scroller = new JScrollPane(tree);
      scroller.setPreferredSize(new Dimension(200, 300));
      scroller.setMinimumSize(new Dimension(200, 300));
      add(scroller, BorderLayout.CENTER);

      // Buttons sit right-aligned in the south region. The grid keeps them the same width with
      // 5-pixel gaps, and because its row count is fixed at 1, GridLayout widens to three columns
      // once Help is added.
      JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));

      JPanel gridPanel = new JPanel(new GridLayout(1, 2, 5, 0));

      okButton = new JButton();
      // Button captions come from application.getString and go through Loc.setText rather than
      // through the JButton constructor.
      Loc.setText(okButton, application.getString("OK"));
      okButton.addActionListener(this);
      gridPanel.add(okButton);

      cancelButton = new JButton("");
      Loc.setText(cancelButton, application.getString("CANCEL"));
      cancelButton.addActionListener(this);
      gridPanel.add(cancelButton);

      buttonPanel.add(gridPanel);

      helpButton = new JButton("");
      Loc.setText(helpButton, application.getString("HELP"));
      helpButton.addActionListener(this);
      gridPanel.add(helpButton);

      buttonPanel.add(gridPanel);

      add(buttonPanel, BorderLayout.SOUTH);
   }


   public void paint(Graphics g)
   {
      if (!paintCalled)
      {
         paintCalled = true;
      }

      super.paint(g);
   }


   private void populateChildren(RegTreeNode node)
   {
      // A flag value of 1 marks a node whose subkeys are already loaded, so repeated expansions
      // never add the same children twice.
      if (node.getFlags() == 1)
      {
         return;
      }

      // -- Go through the tree to get the node (skip the root node) ...
      StringBuffer buf       = new StringBuffer();
      // The path is rebuilt exactly as in getKey, skipping rootNode. A hive is therefore queried
      // by its bare value name, and a deeper node by a backslash-joined path such as
      // HKEY_CURRENT_USER\Software.
      TreeNode[]   nodes     = ((DefaultMutableTreeNode)node).getPath();

      for (int     i = 1; i < nodes.length; i++)
      {
         buf.append(((RegTreeNode)nodes[i]).getValueName());

         if ((i + 1) < nodes.length)
         {
            buf.append("\\");
         }
      }

         String nameOfParent = buf.toString();

      // -- Use the zSnapLib method to enumerate all keys below the parent.
     Object [] obj = zSnapLib.nwappRegEnumKey( nameOfParent );

      // -- Add each key as a child node to the parent node...
      for ( int r = 0; r < obj.length; r++ )
      {
        // Each returned element is cast to String and becomes a new child node, whose own subkeys
        // populateChildren loads later.
        RegRootTreeNode child = new RegRootTreeNode( (String)obj[ r ] );
        tree.addNode(node, child);
      }

         tree.repaint();

      // The flag is set after the children are added, so a node counts as loaded once it has been
      // enumerated, even when the enumeration returned no keys.
      node.setFlags(1);

   }


 public void treeCollapsed(TreeExpansionEvent e)
   {}


   public void treeExpanded(TreeExpansionEvent e)
   {
      TreePath     treePath     = e.getPath();
      // Expansion only shows children that already exist. Loading each child's own subkeys here
      // keeps one level ready ahead, so children that have subkeys get expand handles; children
      // already flagged return at once.
      RegTreeNode  expandedNode = (RegTreeNode)treePath.getLastPathComponent();

      Enumeration  enumeration  = ((DefaultMutableTreeNode)expandedNode).children();
      RegTreeNode  childNode    = null;

      while (enumeration.hasMoreElements())
      {
         childNode = (RegTreeNode)enumeration.nextElement();
         populateChildren(childNode);
      }
   }
}
