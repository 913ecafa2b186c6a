/*
 * Shows a tree of ADTreeNode objects, filling each node's children when the node is expanded.
 * Credentials registered through the static addCredentials before a tree is built are added to its
 * root as trusts. The constructor records the newest tree as a static instance. removeAllServers
 * walks a subtree with getAllServers, gathering leaf nodes that match a type filter. It then keeps
 * only those that deleteNode could remove. The interrupted flag, set through setInterrupted, is
 * shared by that walk and its deletion pass.
 */
package com.novell.application.installwizard.ui;

import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.servman.services.nativemodule.ServicesException;

import java.util.Vector;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public final class ADTree extends JTree implements TreeExpansionListener
{
   protected DefaultTreeModel treeModel;
     
   public ADTree( String arg )
   {
      // The tree starts with no model, and a model is only set once the root has been populated.
      super( (TreeModel)null );
    
      // Every construction replaces the static instance, so getInstance returns the most recently
      // built tree, or null before any.
      instance = this;
      
      // Create root node
      ADTreeNode root = new ADTreeNode( null, null, 101 );
   
      // Let's populate the tree
      DomainTree.startWaitCursor( this );
      root.populateTree();
      this.treeModel = new DefaultTreeModel( root );
      setModel( this.treeModel );
      
      // Add a trust for each stored set of credentials
      for ( int i = 0; i < credentials.size(); i++ )
      {
         // Only credentials added before this constructor runs are applied. Credentials added
         // later reach no tree that already exists.
         Credentials cred = (Credentials)credentials.get( i );
         
         root.addNewTrust( cred.user, cred.domainController, 
                           cred.password, cred.domain );
      }
      
      DomainTree.endWaitCursor( this );
      
      setCellRenderer( new ADTreeCellRenderer() );

      addTreeExpansionListener(this);
   }

    /**
     * Returns the tree last built by the constructor, or null if none has been built yet.
     */
    public static ADTree getInstance()
    {
        return instance;
    }

    public static void addCredentials( String user,
                                       String domainController,
                                       String password,
                                       String domain )
   {
      // Stored in a static list shared by every tree, and never removed from it.
      credentials.add( new Credentials( user, domainController, password, domain ) );
   }

   ////////////////////////////////////////////////////////////////////////////
   // TreeExpansionListener Interface
   ////////////////////////////////////////////////////////////////////////////
   public void treeExpanded(TreeExpansionEvent e)
   {
      TreePath pathTree = e.getPath();
      JTree jt = (JTree)e.getSource();
      ADTreeNode adtParentNode = (ADTreeNode)pathTree.getLastPathComponent();
   
      DomainTree.startWaitCursor( jt );
      // Children are loaded on demand. The model is told about the new structure only when
      // populateTree reports a change, and that notification also collapses the node's descendants
      // and drops their selection state.
      boolean bResult = adtParentNode.populateTree();
                    
      if ( bResult )
      {
         // It would be nice to preserve the selected rows rather than just losing them.
         ( (DefaultTreeModel)jt.getModel() ).nodeStructureChanged(adtParentNode);
      }
      
      DomainTree.endWaitCursor( jt );
   }

   public void treeCollapsed(TreeExpansionEvent e)
   {
   }

   /**
    * The root is never added. A node without a parent goes under the root. A node already among
    * its parent's children is left alone, so repeated calls do not add duplicates. insertNodeInto
    * places the node at getInsertIndex and notifies the tree of the change.
    */
   public void addNode( ADTreeNode node )
   {
         ADTreeNode treeRoot = (ADTreeNode)treeModel.getRoot();
   
      if ( treeRoot != node )
      {
         ADTreeNode parentNode = node.getParentNode();
         if ( parentNode == null )
         {
            parentNode = treeRoot;
         }
 
         int iIndex = parentNode.getIndex( node );
         if ( -1 == iIndex )
         {
            iIndex = parentNode.getInsertIndex( node );
   
            treeModel.insertNodeInto( node, parentNode, iIndex );
         }
      }
   }
   
   /**
    * Returns true only when the node was taken out of the model. The root is never removed. A node
    * is removed when its remote shares can be listed, or else when a login with the credentials
    * from ForestTrust.trustFor succeeds. Otherwise it stays and false is returned.
    */
   public boolean deleteNode( DefaultMutableTreeNode nodeToDelete )
   {   
         DefaultMutableTreeNode treeRoot = (DefaultMutableTreeNode)treeModel.getRoot();
         
      if ( treeRoot != nodeToDelete )
      {
         ADTreeNode node = (ADTreeNode)nodeToDelete;
         
         String [] asShare = null;
   
         try
         {
            // First try to get the remote shares programatically
            asShare = Services.GetRemoteShares( node.getFullName() );
         } 
         catch ( ServicesException se )
         {
            // No shares could be read; fall back to logging in below.
         }
         
         if ( null != asShare && asShare.length != 0 )
         {
            treeModel.removeNodeFromParent( nodeToDelete );
            return true;
         }
         // Otherwise let's try to force our way with a certain user name and password.
         else
         {
            ForestTrust ft = ForestTrust.trustFor( node );
            
            // The name is prefixed with two backslashes to form a UNC-style machine path.
            if ( Services.loginToComputer( "\\\\" + node.getFullName(), ft.getUserName(), ft.getPassword() ) )
            {
               treeModel.removeNodeFromParent( nodeToDelete );
               return true;
            }
         }         
      }
      
      return false;
   }

   
   /**
    * Walks the subtree breadth first without recursion. populatedVector serves as the work list,
    * each non-root branch appends its freshly loaded children, and iSize is refreshed so the loop
    * reaches them. For example, a parent with branch A and leaf B handles A, appends A's children,
    * handles B, then A's children. Leaves that match objectType are collected. Each node visited
    * is shown in workerDialog. Setting interrupted stops the walk at the next node.
    */
   private Vector getAllServers( ADTreeNode parentNode, int[] objectType,
                                 WorkerDialog workerDialog )
   {
      Vector foundServersVector = new Vector();
   
      parentNode.populateTree();
      Vector populatedVector = new Vector();
      
      populatedVector.addAll( parentNode.childrenVector() );

      for ( int iNode = 0, iSize = populatedVector.size(); iNode < iSize && !interrupted; iNode++ )
      {
         ADTreeNode node = (ADTreeNode)populatedVector.elementAt( iNode );
         if ( node.isLeaf() )
         {
            workerDialog.setVariableText( node.getFullName() );
            
            // Is this node of the correct type.
            if ( AddServerDialog.matchesFilter( objectType, node.getObjectTypeFlag() ) )
            {
               foundServersVector.addElement( node );
            }  
         }
         else if ( !node.isRoot() )
         {
            workerDialog.setVariableText( node.getDN() );

            node.populateTree();
            
            if ( !interrupted && node.childrenVector() != null )
            {
               populatedVector.addAll( node.childrenVector() );
               iSize = populatedVector.size();
            }
         }
      }
      
      return foundServersVector;
   }
   
   
   public Vector removeAllServers( ADTreeNode parentNode, int[] objectType,
                                   WorkerDialog workerDialog )
   {
      // The flag is reset on each call, so an earlier interruption does not cut short a new run.
      interrupted = false;
      
      Vector foundServersVector = getAllServers( parentNode, objectType, workerDialog );
      
      workerDialog.setMainText( "Checking found servers..." );
         // If the walk was interrupted, the servers found so far are returned without any deletion
         // being tried.
         if ( null != foundServersVector && !interrupted )
      {
         // The loop runs backwards, so removing index i leaves the indices still to visit
         // unchanged. When the loop ends, the vector holds only the nodes that were deleted.
         for ( int i = foundServersVector.size() - 1 ; i >= 0; i-- )
         {
               Object obj = foundServersVector.elementAt( i );
         
               ADTreeNode node = (ADTreeNode)obj;
               
               workerDialog.setVariableText( node.getFullName() );
               
               if ( !deleteNode( node ) )
                {
                    foundServersVector.remove( i );
                }                  
         }
         
         return foundServersVector;
      }
         
      return foundServersVector;
   }
   
   
   /**
    * Setting true ends getAllServers at its next node check and skips the deletion pass in
    * removeAllServers.
    */
   public void setInterrupted( boolean bInterrupt )
   {
      interrupted = bInterrupt;
   }

   ////////////////////////////////////////////////////////////////////////////
   // Inner Classes
   ////////////////////////////////////////////////////////////////////////////
   private static class Credentials
   {
      /**
       * Plain holder for one set of login details, which the ADTree constructor applies as a trust
       * on the root.
       */
      public Credentials( String user, String domainController, String password, String domain )
      {
         this.user             = user;
         this.domainController = domainController;
         this.password         = password;
         this.domain           = domain;
      }

      private String user;
      private String domainController;
      private String password;
      private String domain;
   }

   
   ////////////////////////////////////////////////////////////////////////////
   // Member Variables
   ////////////////////////////////////////////////////////////////////////////
   private boolean interrupted;
    /**
     * Static reference to the newest tree, written by the constructor and read by getInstance.
     */
    private static ADTree instance;
   
   // Static member variables
   private static Vector credentials = new Vector();
}
