/*
 * A modal dialog that wraps a NetworkAddressEditor and adds Ok, Cancel and Help buttons, with F1
 * also opening help. When the user presses Ok, the editor's address is validated first. An invalid
 * address shows a message box and leaves the dialog open. A valid address is turned into a
 * ValueList by NetAddressFacade, and the dialog is then disposed. After the modal dialog returns,
 * callers read the result through getValueList.
 */
package com.novell.admin.ndscommon.ui;

import com.novell.admin.common.editors.EditorEvent;
import com.novell.admin.common.editors.EditorListener;
import com.novell.admin.ndscommon.editors.NetworkAddressEditor;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Class CreateNetworkAddressDlg
 * Provides a UI to create a network address
  */
public class CreateNetworkAddressDlg extends NDialog implements ActionListener, EditorListener
{
   private NetworkAddressEditor editor;
   /**
    * Set only by a successful Ok. It stays null after Cancel, after the window is closed, or after
    * an editor event with ID 2 closes the dialog.
    */
   private ValueList vl;

   private JButton cancelButton;
   private JButton okButton;
   private JButton helpButton;

   private Shell shell;

   /**
    * constructor
    * @param shell Shell (main browser view)
    */
   public CreateNetworkAddressDlg( Shell shell )
   {
      super( shell.getShellFrame(),
             NDSCommonUI.getString( "createNetworkAddressTitleKey" ),
             true);

      this.shell = shell;
      setLayout( new BorderLayout( 0, 5) );

      editor = new NetworkAddressEditor( 0L , true );
      editor.setShell( shell );
      // The dialog listens to the editor so that processEditorEvent can close it on the editor's
      // own events.
      editor.addListener( this );
      add( editor, BorderLayout.CENTER );
      editor.setEditorFocus();

      JPanel panel = new JPanel( new FlowLayout() );

      okButton = new JButton( NDSCommonUI.getString( "okKey" ) );
      panel.add( okButton );
      okButton.addActionListener( this );

      cancelButton = new JButton( NDSCommonUI.getString( "cancelKey" ) );
      panel.add( cancelButton );
      cancelButton.addActionListener( this );

      helpButton = new JButton();
      Loc.setText(helpButton, NDSCommonUI.getString( "helpKey" ));
      panel.add( helpButton );
      helpButton.addActionListener( this );

      /* Register help key */
      panel.registerKeyboardAction(this, "HELP",
      KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

      // set test automation fields
      okButton.setName( "Ok" );
      cancelButton.setName( "Cancel" );
      helpButton.setName( "Help" );

      add( panel, BorderLayout.SOUTH );

      pack();
   }

   /**
    * get the ValueList representing the created network address (applied if Ok)
    * @return ValueList representing network address
    */
   public ValueList getValueList()
   {
      return vl;
   }

   public void actionPerformed( ActionEvent e )
   {
      Object source = e.getSource();

      // Ok never closes the dialog unless validateAddress succeeds, so vl is only ever built from
      // an address the editor accepted.
      if (source == okButton)
      {
         if(!editor.validateAddress())
         {
            new NMsgBox( shell.getShellFrame(), NDSCommonUI.getString( "invalidAddressTitleKey" ), 
                  NDSCommonUI.getString( "invalidAddressMessageKey" ), 3 ).show();
         }
         else
         {
            // The address type and the address text are both taken from the editor at the moment
            // Ok is pressed.
            vl = NetAddressFacade.createValueList( editor.getSelectedAddressType(), editor.getSelectedAddress() );
            dispose();
         }
      }
      else if (source == cancelButton)
      {
         dispose();
      }
      else if (source == helpButton || e.getActionCommand().equals("HELP"))
      {
         // F1 arrives through the panel's keyboard action with the command "HELP" rather than from
         // helpButton, so both checks in the condition lead here.
         shell.launchHelp( "novellconsoleone", "netaddresseditor", this );
      }

      // Runs for every event, including those that have just disposed the dialog.
      super.actionPerformed(e);
   }

   public void processEditorEvent( EditorEvent e )
   {
      // Only an editor event with ID 2 closes the dialog. All other editor events are ignored.
      if(e.getID() == 2)
      {
         dispose();
      }
   }


}
