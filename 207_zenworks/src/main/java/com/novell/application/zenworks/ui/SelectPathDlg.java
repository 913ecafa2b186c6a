/*
 * Dialog that asks for a folder path, typed or picked with a directory chooser, and reports
 * whether OK or Cancel ended it. OK is enabled only while the text field is non-empty, and it
 * closes the dialog only if the path exists on disk; otherwise a message box appears and the
 * dialog stays open. Callers invoke launch, compare the result with ID_OK and then read getPath.
 */
package com.novell.application.zenworks.ui;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class   SelectPathDlg extends NDialog implements ActionListener, KeyListener
{
   private JButton okButton;
   private JButton cancelButton;
   private JButton helpButton;

   private JButton browseButton;
   private NTextField pathTF;

   private Component parentFrame;
   private String header;

   public static final int ID_CANCEL = 0;
   public static final int ID_OK = 1;

   /**
    * Starts as ID_CANCEL and is set to ID_OK only by a successful OK, so any other way out reports
    * cancel.
    */
   private int rval=ID_CANCEL;

   public SelectPathDlg( JFrame parent, String strHeader )
   {
   super( parent, ZENUIRes.getString("selectPathCaptionKey"), true  );
      parentFrame = parent;
      header=strHeader;

      layoutControls();
      pack();
      // Runs after layout so the OK button starts disabled while the field is empty.
      enableControls();
   }

   private void layoutControls()
   {
      setLayout( new BorderLayout(0, 15) );
      NWrapLabel label=new NWrapLabel( header, false );
      add( label, BorderLayout.NORTH );
      JPanel p=new JPanel( new BorderLayout(5, 2) );
      JLabel sel=new JLabel();
      pathTF = new NTextField(25);
      Loc.setText( sel, pathTF, ZENUIRes.getString("selectPathKey") );
      pathTF.addKeyListener( this );
      p.add( pathTF, BorderLayout.CENTER );
      p.add( sel, BorderLayout.NORTH );

      // A fixed 20 by 20 preferred size keeps the icon button small beside the text field in the
      // EAST slot.
      browseButton = new JButton(uicommon.getImageIcon("folder.gif"))
      {
         public Dimension getPreferredSize()
         {
             return new Dimension(20, 20);
         }
      };
	   browseButton.addActionListener( this );
      p.add( browseButton, BorderLayout.EAST );

      add(p, BorderLayout.CENTER );

      JPanel bp=new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
      p=new JPanel( new GridLayout(1, 3, 5, 0) );
      okButton = new JButton( ZENUIRes.getString("okKey") );
      okButton.addActionListener( this );
      p.add( okButton );
      cancelButton = new JButton( ZENUIRes.getString("cancelKey") );
      cancelButton.addActionListener( this );
      p.add( cancelButton );
      helpButton=new JButton();
      Loc.setText( helpButton,  ZENUIRes.getString("helpKey") );
      helpButton.addActionListener( this );
      p.add( helpButton );
      bp.add( p );
      add( bp, BorderLayout.SOUTH );
   }

    /**
     * Returns rval as it stands when show returns, so the result only means something once the
     * dialog has been dismissed.
     */
    public int launch()
    {
        super.show();
        return rval;
    }

    public void actionPerformed(ActionEvent ev )
    {
      super.actionPerformed( ev );
      Object src=ev.getSource();
      if ( src == okButton )
      {
         // rval becomes ID_OK only once the path check below passes.
         File file = new File( pathTF.getText());
         // A missing path shows the error box and leaves both rval and the dialog unchanged, so
         // the user can correct the text.
         if( !file.exists() )
         {
            NMsgBox nmb  = new NMsgBox( this, ZENUIRes.getString("selectPathCaptionKey"),
                                                ZENUIRes.getString("pathNotValidKey"),
                                                1);

            nmb.show();
         }
         else
         {
            rval=ID_OK;
            dispose();
         }
      }
      else if ( src == cancelButton )
      {
         rval=ID_CANCEL;
         dispose();
      }
      else if ( src == helpButton )
      {
         help();
      }
      else if ( src == browseButton )
      {
         JFileChooser chooser = new JFileChooser();
         // The chooser opens at the typed path if there is one, otherwise at the user.dir working
         // directory.
         if( pathTF.getText().length() > 0)
            chooser.setCurrentDirectory(new File(pathTF.getText()));
         else
            chooser.setCurrentDirectory(new File(System.getProperty("user.dir")));
         // Only directories can be chosen. On approval the field is filled and enableControls
         // runs, because setText fires no key event for keyReleased to see.
         chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
         chooser.setDialogTitle(ZENUIRes.getString("selectPathCaptionKey"));
         chooser.setApproveButtonText ( ZENUIRes.getString("okKey") );
         if(chooser.showOpenDialog(parentFrame) == JFileChooser.APPROVE_OPTION)
         {
            pathTF.setText(chooser.getSelectedFile().toString());
            enableControls();
         }
      }
   }

    private void enableControls()
    {
      if ( pathTF.getText().length() > 0 )
         okButton.setEnabled( true );
      else
         okButton.setEnabled( false );
    }

    /**
     * Re-checks OK after each released key, so typing or deleting characters toggles it.
     */
    public void keyReleased(KeyEvent ev )
    {
      enableControls();
    }

    public void keyPressed( KeyEvent ev )
    {
    }

    public void keyTyped( KeyEvent ev )
    {
    }

   /**
    * Help only writes a line to standard output.
    */
   public void help()
   {
      System.out.println( "Help not enabled yet!" );
   }

   /**
    * Returns the raw field text without checking it; call this after launch returns ID_OK to get a
    * path that passed the existence check.
    */
   public String getPath()
   {
      return pathTF.getText();
   }
}
