/*
 * Collects an FTP server name, login name and password in a modal dialog that the caller opens
 * with launch and reads back through the getters. Both constructors build the same controls, fill
 * them from the arguments and can lock the server field. They differ only in whether the caption
 * comes from the resource bundle or from the caller. Each key release in any of the three fields
 * re-checks whether OK may be pressed and turns Enter into an OK click. The button handlers record
 * the result in rval and dispose the dialog, which lets launch return that result.
 */
package com.novell.application.zenworks.ted.agents.ftp;

import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class FTPGroupDlg
           extends NDialog
           implements ActionListener, KeyListener
{
    /**
     * This field's text alone decides whether OK is enabled; the login and password fields may be
     * left empty.
     */
    private JTextField serverTF;
    private JTextField nameTF;
    private JPasswordField passwordTF;
    private JButton okButton;
    private JButton cancelButton;

    public static final int ID_CANCEL = 0;
    public static final int ID_OK = 1;

    /**
     * Stays ID_CANCEL unless OK is pressed, so closing the dialog any other way reports a cancel.
     */
    private int rval = ID_CANCEL;

    // Constructor
    public FTPGroupDlg( JComponent owner,
                        String server, String username, String password, boolean editable )
    {
        // The caption is looked up under ftpGroupDlgCaptionKey; a missing key makes TEDFTPAgentRes
        // throw before any control exists.
        super( owner, TEDFTPAgentRes.getString( "ftpGroupDlgCaptionKey" ),
                                                              true );
        // Must run before the fields are filled below, because layoutControls is what creates
        // serverTF, nameTF and passwordTF.
        layoutControls();
        serverTF.setText( server );

        // populate the username field with anonymous instead of empty string
        if ( username.length() == 0 )
            nameTF.setText( "anonymous" );
        else
            nameTF.setText( username );

        passwordTF.setText( password );

        // Sizes the dialog to its controls' preferred sizes before it is shown; the server field
        // is 25 columns wide and the other two are 20.
        this.pack();

        // enable or disable the OK button
        enableControls();

        // If the server is not editable, don't enable the serverTF
        if ( editable == false )
        {
            // Both calls together keep the preset server from being changed, so getServer returns
            // the value that was passed in.
            serverTF.setEnabled( false );
            serverTF.setEditable( false );
        }
    }

      // Constructor
    public FTPGroupDlg( JComponent owner, String caption,
                        String server, String username, String password, boolean editable )
    {
        // Same as the other constructor, except that the caller supplies the caption text instead
        // of it coming from the bundle.
        super( owner , caption, true );
        layoutControls();
        serverTF.setText( server );

        // populate the username field with anonymous instead of empty string
        if ( username.length() == 0 )
            nameTF.setText( "anonymous" );
        else
            nameTF.setText( username );

        passwordTF.setText( password );

        this.pack();

        // enable or disable the OK button
        enableControls();

        // If the server is not editable, don't enable the serverTF
        if ( editable == false )
        {
            serverTF.setEnabled( false );
            serverTF.setEditable( false );
        }
    }


    //
    private void layoutControls()
    {
        // Leaves a 5-pixel vertical gap between the field column in CENTER and the button row in
        // SOUTH.
        this.setLayout( new BorderLayout( 0, 5 ) );

        //-------------------------------------------
        // The label
        //--------------------------------------------
        JPanel main = new JPanel( new NVerticalFlowLayout( true, 5 ) );
            // Server
            JPanel server = new JPanel(new BorderLayout( 0, 2 ) );
            JLabel serverLabel = new JLabel();
            serverTF = new JTextField( 25 );

            // Each field registers the dialog as its key listener, so enableControls and the Enter
            // shortcut run while the user types.
            serverTF.addKeyListener( this );

            // set text for the label and set mnemonic appropriately
            Loc.setText( serverLabel, serverTF, TEDFTPAgentRes.getString( "serverKey" ));


            server.add( serverLabel, BorderLayout.NORTH );
            server.add( serverTF, BorderLayout.CENTER );
        main.add( server, "Left" );

            // Name
            JPanel name = new JPanel(new BorderLayout( 0, 2 ) );
            JLabel nameLabel = new JLabel();
            nameTF = new JTextField( 20 );

            nameTF.addKeyListener( this );

            // set text for the label and set mnemonic appropriately
            Loc.setText( nameLabel, nameTF, TEDFTPAgentRes.getString( "loginNameKey" ) );

            name.add( nameLabel, BorderLayout.NORTH );
            name.add( nameTF, BorderLayout.CENTER );
        main.add( name, "Left" );

            // Password
            JPanel password = new JPanel(new BorderLayout( 0, 2 ) );
            JLabel passwordLabel = new JLabel();
            passwordTF = new JPasswordField( 20 );

            passwordTF.addKeyListener( this );

            // set text for the label and set mnemonic appropriately
            Loc.setText( passwordLabel, passwordTF, TEDFTPAgentRes.getString( "passwordKey" ) );

            password.add( passwordLabel, BorderLayout.NORTH );
            password.add( passwordTF, BorderLayout.CENTER );
        main.add( password, "Left" );

        this.add(main, BorderLayout.CENTER);

        //-------------------------------------------
        // The OK / Cancel buttons
        //-------------------------------------------
        JPanel buttonPanel = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
        // GridLayout gives OK and Cancel equal widths with a 5-pixel gap, and the FlowLayout
        // around it keeps the pair right-aligned at its preferred size.
        JPanel bp2 = new JPanel( new GridLayout( 1, 2, 5, 0 ) );

            okButton = new JButton( TEDFTPAgentRes.getString("okKey") );
            okButton.addActionListener( this );
        bp2.add( okButton );

            cancelButton = new JButton( TEDFTPAgentRes.getString("cancelKey") );
            cancelButton.addActionListener( this );
        bp2.add(cancelButton);

        buttonPanel.add( bp2 );

        this.add( buttonPanel, BorderLayout.SOUTH );
    }

    //-----------------------------------------------------------------
    // Shows the modal dialog and returns ID_OK or ID_CANCEL
    //-----------------------------------------------------------------
    public int launch()
    {
        // we have the focus in the first field
        serverTF.requestFocus();

        // Blocks while the modal dialog is open, so rval is read only after actionPerformed has
        // set it and disposed the dialog.
        super.show();
        return( rval );
    }

    //-----------------------------------------------------------------
    // Returns the entered server name
    //-----------------------------------------------------------------
    public String getServer()
    {
        return serverTF.getText();
    }

    //-----------------------------------------------------------------
    // Returns the entered login name
    //-----------------------------------------------------------------
    public String getLoginName()
    {
        return nameTF.getText();
    }

    //-----------------------------------------------------------------
    // Returns the entered password
    //-----------------------------------------------------------------
    public String getPassword()
    {
        // The password field hands back a char array, which is turned into a String for the
        // caller.
        return  new String(passwordTF.getPassword() );
    }

    // ----------------------------------------------------------------
    // Implement the ActionListener interface
    // ----------------------------------------------------------------
    public void actionPerformed(ActionEvent ev)
    {
        super.actionPerformed( ev );

        Object ev_source = ev.getSource();

        // Sources are compared by identity with the two buttons; any other source reaches only the
        // superclass call above.
        if (ev_source == okButton)
        {
            rval = ID_OK;
            dispose();
        }
        else if (ev_source == cancelButton)
        {
            rval = ID_CANCEL;
            dispose();
        }
    }

    // ----------------------------------------------------------------
    // Implement the KeyListener interface
    // ----------------------------------------------------------------
    public void keyPressed(KeyEvent ev)
    {
    }

    public void keyReleased(KeyEvent ev)
    {
        // Re-checks OK on every key release, so deleting the last server character disables OK at
        // once.
        enableControls();
        int keycode = ev.getKeyCode();
        // Enter clicks OK from code. If OK is disabled because the server field is empty, doClick
        // fires no action and the dialog stays open.
        if ( keycode == KeyEvent.VK_ENTER )
            okButton.doClick();
    }

    public void keyTyped(KeyEvent ev)
    {
    }

    // ----------------------------------------------------------------
    // Make sure the proper controls are enabled according to the state
    // of the text fields.
    // ---------------------------------------------------------------
    private void enableControls()
    {
        // Example: server text "" disables OK and "ftp1" enables it. Text made only of spaces also
        // enables OK, because the length is not trimmed.
        if (serverTF.getText().length() > 0)
            okButton.setEnabled(true);
        else
            okButton.setEnabled(false);
    }
}
