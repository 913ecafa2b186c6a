/*
 * A modal dialog that lets the user pick one auxiliary class to add to the selected directory
 * object or objects. The constructor takes the first entry of the collection and looks up its
 * namespace and object details, then builds the controls. While the controls are built, fillList
 * fills the list from the schema, leaving out classes the object already carries when only one
 * object is selected. OK, or Enter on the list or OK button, stores the chosen name and disposes
 * the dialog, so callers read getSelectedClassString afterwards and get an empty string if the
 * user cancelled.
 */
package com.novell.admin.ndssnapins.classes.auxclass;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.console.widgets.NUniformFlowLayout;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class AuxiliaryClassNewDlg extends NDialog implements ActionListener, KeyListener, ListSelectionListener
{
   
   private NList list;
   private JButton okButton;
   private JButton cancelButton;
   private JButton helpButton;
   /**
    * Set true by the first paint that finds the list built, so later repaints do not take focus
    * back from other controls.
    */
   private boolean focusRequested;
   private Image auxClass;
   private ImageIcon auxClassIcon;
   private Shell shell;
   private ObjectEntry oe;
   private NSObject nsObj;
   private NDSNamespace ns;
   /**
    * Stays empty until okPressed runs with a row selected; cancelling leaves it unchanged.
    */
   private String selectedClassString;
   private ObjectEntryCollection objectColl;
   
   
   public AuxiliaryClassNewDlg(Component parent, Shell shell, ObjectEntryCollection col )
   {
      super( parent, auxclass.getString("NEW_DLG_LABEL"), true);
      this.shell = shell;
      // Only the first entry is used for namespace, details and schema, even when the collection
      // holds several objects.
      oe = col.getFirstElement();
      objectColl = col;
      selectedClassString = "";
      try
      {
         // The cast assumes an NDS namespace; a ClassCastException here is not caught by the
         // SPIException handler below.
         ns = (NDSNamespace)oe.getObjectType().getNamespace();
         // nsObj must be loaded before layoutControls, because fillList reads the object's current
         // classes from it.
         nsObj = ((AdminNamespace)ns).getDetails(oe);
         focusRequested = false;
         auxClass = uicommon.getCachedImage("auxclass.gif");
         auxClassIcon = new ImageIcon(auxClass);
         // If either lookup above throws, layoutControls never runs and list and the buttons stay
         // null; paint checks list for null for this reason.
         layoutControls();
         // Enabled even if the list came out empty; okPressed checks for an empty selection, so OK
         // then does nothing.
         okButton.setEnabled(true);
      }
      catch (SPIException spex)
      {
         NSPIExceptionMsgBox box = new NSPIExceptionMsgBox( shell, spex );
         box.setVisible( true );
      }
   }
   
   
   
   /** Paints the dialog and gives the list box the focus on the first paint.
   */
   public void paint(Graphics g)
   {
      super.paint(g);
      
      // Request the list focus only once
      if( !focusRequested && list != null )
      {
         list.getList().requestFocus();
         focusRequested = true;
      }
   }
   
   /** This method handles the Action events for this dialog
    */
   public void actionPerformed(ActionEvent e)
   {
      if (e.getSource() == okButton)
      {
         // Codes passed to setPressedButton are 1 for OK, 2 for Cancel and 32 for Help, matching
         // the handlers below.
         setPressedButton(1);
         okPressed();
      }
      else if (e.getSource() == cancelButton)
      {
         setPressedButton(2);
         cancelPressed();
      }
      else if ( e.getSource() == helpButton || e.getActionCommand().equals("HELP")) 
      {
         setPressedButton(32);
         helpPressed();
      }
   }
   
   public String getSelectedClassString()
   {
      return selectedClassString;
   }
   
   
   private void layoutControls()
   {
      setLayout( new BorderLayout(5,5) );
      
      // initialize and create the buttons
      okButton = new JButton(auxclass.getString("OK"));
      // Returning false keeps Cancel and Help from ever becoming the dialog's default button,
      // which Swing would otherwise allow.
      cancelButton = new JButton(auxclass.getString("CANCEL")) {
         public boolean isDefaultCapable( ) {
            return false;
            }
         };
      
      helpButton = new JButton()  {
         public boolean isDefaultCapable( ) {
            return false;
            }
         };
      Loc.setText(helpButton, auxclass.getString("HELP") );
      
      JPanel panel = new JPanel(new NUniformFlowLayout() );
      
      panel.add(okButton);
      panel.add(cancelButton);
      panel.add(helpButton);
      
      // register for notification
      okButton.addActionListener(this);
      okButton.addKeyListener(this);
      cancelButton.addActionListener(this);
      cancelButton.addKeyListener(this);
      helpButton.addActionListener(this);
      helpButton.addKeyListener(this);
      
      // register the F1 key
      panel.registerKeyboardAction(this, "HELP", KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
                                   JComponent.WHEN_IN_FOCUSED_WINDOW);
      
      
      // create and layout the rest of the controls
      JLabel listLabel = new JLabel(auxclass.getString("NEW_EXTENSIONS_LIST_LABEL"));
            
      // fillList runs here, so oe, ns, nsObj and auxClassIcon must all be set before
      // layoutControls is called.
      list = new NList (fillList() )
      {
         // override the preferred size of the list box
         public Dimension getPreferredSize()     {
            int fontht = getFontMetrics(getList().getFont() ).getHeight();
            // Asks for ten text rows of height, e.g. a 16-pixel font gives 160 pixels; the width
            // of 0 leaves the width to the layout and pack.
            int prefheight = fontht * 10;
            return new Dimension( 0, prefheight );
            }
         };
      
      Loc.setText(listLabel, list.getList(), auxclass.getString("NEW_EXTENSIONS_LIST_LABEL"));
      list.slowSort();
      
      // Selecting after slowSort means row 0 is the first row in whatever order the sort leaves.
      list.setSelectedIndex(0);
      list.getList().requestFocus();
      list.getList().addListSelectionListener(this);
      list.getList().addKeyListener(this);
      
      int pixels = getFontMetrics(list.getList().getFont() ).getHeight();
      // Scrolls one text line per arrow click.
      list.getVerticalScrollBar().setUnitIncrement(pixels);
      
      setName( "CurrentExtensionsDialog" );
      okButton.setName( "Ok" );
      cancelButton.setName( "Cancel" );
      helpButton.setName( "Help" );
      list.setName( "List" );
      
      // put everything on the dialog
      add(listLabel, BorderLayout.NORTH);
      add(list, BorderLayout.CENTER);
      add(panel, BorderLayout.SOUTH);
      pack();
   }
   
   
   /** This method builds the list of possible extensions for the object,
    * leaving out those the object already has when a single object is selected.
    * @return  Vector  A Vector of NListNodes containing the new extensions
    */
   private Vector fillList()
   {
      Vector newExtensionsVector = new Vector();
      Vector newXclsVec = new Vector();
      
      try
      {
         // With one object, class names already on it are collected first and any schema auxiliary
         // class with one of those names is skipped; e.g. object has A, schema offers A and B, so
         // only B is listed.
         if(!objectColl.hasMultipleElements())
         {
            ClassDefinition[] clsDefs = nsObj.getClassDefinitions();
            for(int i = 0; i < clsDefs.length; i++)
            {
               if(clsDefs[i].isAuxiliary())
               {
                  // Plain String names used only for exclusion; this vector is not returned.
                  newExtensionsVector.addElement(clsDefs[i].getName());
               }
            }
            
            ClassDefinition[] xClsDefs = ((AdminNamespace)ns).getSchemaDefinition(oe).getClassDefinitions();
            for(int i = 0; i < xClsDefs.length; i++)
            {
               if( xClsDefs[i].isAuxiliary() && notInCurrentList(xClsDefs[i].getName(), newExtensionsVector ))
               {
                  String name = xClsDefs[i].getName();
                  NListNode n = new NListNode( name, auxClassIcon, 2 );
                  newXclsVec.addElement(n);
               }
            }
         }
         
         else
         {
            // With several objects, nothing is excluded and every auxiliary class in the first
            // object's schema is offered.
            ClassDefinition[] xClsDefs = ((AdminNamespace)ns).getSchemaDefinition(oe).getClassDefinitions();
            for(int i = 0; i < xClsDefs.length; i++)
            {
               if( xClsDefs[i].isAuxiliary() )
               {
                  String name = xClsDefs[i].getName();
                  NListNode n = new NListNode( name, auxClassIcon, 2 );
                  newXclsVec.addElement(n);
               }
            }
         }
         
      }
      catch (SPIException spiex)
      {
         // After the error box, whatever nodes were collected before the failure are still
         // returned, possibly none.
         NSPIExceptionMsgBox box = new NSPIExceptionMsgBox( shell, spiex );
         box.setVisible( true );
      }
      
      return newXclsVec;
   }
   
   
   
   /** Handle list selection changes.
    */
   public void valueChanged( ListSelectionEvent event )
   {
      // Keeps OK enabled exactly while a row is selected.
      if(list.getList().isSelectionEmpty())
      {
         okButton.setEnabled( false );
      }
      else
      {
         okButton.setEnabled( true );
      }
   }
   
   
   /** Handle forwarding "Escape" to cancel, "Enter" to ok.
    */
   public void keyPressed( KeyEvent event )
   {
   }
   
   public void keyTyped( KeyEvent event )
   {
   }
   
   /**
    * Keys are acted on at release; keyPressed and keyTyped do nothing. Escape cancels from any
    * control this dialog listens to, while Enter acts according to which control has focus.
    */
   public void keyReleased( KeyEvent event )
   {
      if( event.getKeyCode () == KeyEvent.VK_ESCAPE )
      {
         cancelPressed();
      }
      if( event.getKeyCode() == KeyEvent.VK_ENTER )
      {
         if( event.getSource() == list.getList() || event.getSource() == okButton)
         {
            okPressed();
         }
         if( event.getSource() == cancelButton )
         {
            cancelPressed();
         }
         if( event.getSource() == helpButton)
         {
            helpPressed();
         }
      }
   }
   
   
   /*
    * Indicates whether the extension string currently exist in the list of current
    * extensions
    */
   private boolean notInCurrentList(String xString, Vector cxVec)
   {
      // Linear, case-sensitive equals search; returns true for an empty vector and assumes every
      // element is a String.
      for(int i = 0; i < cxVec.size(); i++)
      {
         if(((String)cxVec.elementAt(i)).equals(xString))
            return false;
      }
      return true;
   }
   
   
   /*
    * OK button handler
    */
   private void okPressed()
   {
      // With nothing selected, the dialog stays open and selectedClassString is not touched.
      if(!list.getList().isSelectionEmpty())
      {
         selectedClassString = list.getSelectedString();
         setPressedButton(1);
         dispose();
      }
   }
   
   /*
    * Cancel button handler
    */
   private void cancelPressed()
   {
      setPressedButton(2);
      // The dialog closes without changing selectedClassString, so it stays empty unless OK
      // succeeded earlier.
      dispose();
   }
   
   /*
    * Help button handler
    */
   private void helpPressed()
   {
      // The dialog stays open while help is shown, with this dialog passed as the help window's
      // owner.
      shell.launchHelp("novellconsoleone", "addextension", this);
   }
   
   
   
}
