/*
 * Extends the default Swing tree renderer so each ADTreeNode row shows an icon chosen from the
 * node's objectTypeFlag. Text, selection colours and focus drawing still come from the default
 * renderer, and only the icon is replaced afterwards.
 */
package com.novell.application.installwizard.ui;

import com.novell.admin.common.ui.uicommon;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 *  The main purpose of this class is to determine the icon that should be
 *  displayed next to each node.  The UI calls into this object at appropriate
 *  times to display the proper information for each node.
 */
public class ADTreeCellRenderer extends DefaultTreeCellRenderer
{    
   public Component getTreeCellRendererComponent (JTree tree, Object value,
                                                  boolean isSelected, boolean treeExpanded, 
                                                  boolean isLeaf, int row, boolean hasFocus)
   {
      // The parent call sets the label's text, colours and default icon first, so only the icon
      // needs changing afterwards. Rows whose value is not an ADTreeNode keep the default icon.
      Component retv = super.getTreeCellRendererComponent
                          ( tree, value, isSelected, treeExpanded, isLeaf, row, hasFocus );      

      if ( value instanceof ADTreeNode )
      {
         ADTreeNode tnode = (ADTreeNode) value;
                   
         if ( retv instanceof JLabel )
         {
            setIcon( (JLabel)retv, tnode );
         }
      }

      return retv;
   }

   /**
    * Public and static, so it can put a type icon on any JLabel, not only on tree rows. Types 100
    * and 102 share the forest icon. Type -1 gets util.m_wsIcon, and any type not listed here is
    * passed on to util.getIcon.
    */
   public static void setIcon( JLabel jlabel, ADTreeNode tnode )
   {
      int objType = tnode.objectTypeFlag;
      
      if ( objType == 101 )
      {
         jlabel.setIcon( m_rootIcon );
      }
      else if ( objType == 102 )
      {
         jlabel.setIcon( m_forestIcon );      
      }
      else if ( objType == 103 )
      {
         jlabel.setIcon( m_treeIcon );
      }
      else if ( objType == 105 )
      {
         jlabel.setIcon( m_localityIcon );
      }
      else if ( objType == 104 )
      {
         jlabel.setIcon( m_countryIcon );
      }
      else if ( objType == 106 )
      {
         jlabel.setIcon( m_oIcon );
      }
      else if ( objType == 107 )
      {
         jlabel.setIcon( m_ouIcon );
      }
      else if ( objType == 108 )
      {
         jlabel.setIcon( m_cnIcon );
      }
      else if ( objType == 109 )
      {                                                 
         jlabel.setIcon( m_domainIcon );
      }
      else if ( objType == 100 )
      {
         jlabel.setIcon( m_forestIcon );
      }
      else if ( objType == -1 ) // Unknowns
      {
         jlabel.setIcon( util.m_wsIcon );
      }
      else
      {
         jlabel.setIcon( util.getIcon( objType ) );
      }
   }
   
   /**
    * Each icon is loaded once when the class is initialised and then shared by every renderer and
    * every call to setIcon.
    */
   public static final ImageIcon m_rootIcon      = uicommon.getImageIcon("EntireNetwork.gif");
   public static final ImageIcon m_forestIcon    = uicommon.getImageIcon("Forest.gif");
   public static final ImageIcon m_treeIcon      = uicommon.getImageIcon("Tree.gif");
   public static final ImageIcon m_countryIcon   = uicommon.getImageIcon("Country.gif");
   public static final ImageIcon m_localityIcon  = uicommon.getImageIcon("Locality.gif");
   public static final ImageIcon m_ouIcon        = uicommon.getImageIcon("Organizational Unit.gif"); 
   /**
    * Refers to the same ImageIcon object as m_ouIcon, so both types show an identical image.
    */
   public static final ImageIcon m_cnIcon        = m_ouIcon; 
   public static final ImageIcon m_oIcon         = uicommon.getImageIcon("Organization.gif");
   public static final ImageIcon m_domainIcon    = uicommon.getImageIcon("Workstation Group.gif");
   public static final ImageIcon m_errorServerIcon = uicommon.getImageIcon("Error WS.gif");
}
