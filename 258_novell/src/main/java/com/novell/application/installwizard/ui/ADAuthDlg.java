/*
 * Shows a modal dialog that collects a domain, user name and password, and tries to log in to that
 * domain when OK is pressed. The constructor builds the controls and wires the same object as
 * action and key listener for the buttons and text fields. Key releases keep OK enabled only while
 * the name and domain are non-empty. Each OK press calls login, which asks ADServices for a domain
 * controller. The dialog closes only on success or on cancel. After launch returns, callers read
 * the outcome through isOKPressed, getUserName, getPassword, getDomain and getDomainController.
 */
package com.novell.application.installwizard.ui;

import com.novell.application.console.widgets.NDialog;
import com.novell.application.installwizard.ADServices;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.EmptyBorder;

/**
 * ADAuthDlg is a UI for gather information from the user to authenticate them to a domain.
 */
public final class ADAuthDlg
extends NDialog
    implements ActionListener, KeyListener
{    /**
     * Instantiate this dialog with activeDirDomain as the default pre filled in to the dialog
     * box.  ActiveDirDomain cannot be changed! If you wish to use a dialog to gather domain
     * information and you don't wish to allow the domain name to be changed then use this
     * Constuctor and pass in a domain name.
     */
    public ADAuthDlg(Component parent, String activeDirDomain)
    { 
        // The owner must be a Frame, so getFrame walks up from the parent. The final true makes
        // the dialog modal, which is what lets launch block until the user finishes.
        super( getFrame(parent), Res.getString("ENTER_PASSWORD"), true );
        this.activeDirDomain = activeDirDomain;

        getContentPane().setBackground(UIManager.getColor("JPanel.background"));

        setResizable(false);

        layoutControls();

        // OK starts disabled and is only enabled by keyReleased, so a key must be released in one
        // of the text fields before OK can be used, even when the domain and name already hold
        // text.
        m_okBtn.setEnabled(false);

           m_okBtn.addActionListener(this);
           m_cancelBtn.addActionListener(this);
           m_nameTextF.addActionListener(this);
        m_passwordTextF.addActionListener(this);
        
        // Key listeners keep the OK button's enabled state in step with the text fields.
           m_nameTextF.addKeyListener(this);
        m_passwordTextF.addKeyListener(this);
      m_domainTextF.addKeyListener(this);
      m_domainTextF.addActionListener(this);
           
           // Escape pressed while the dialog itself has focus goes through the Cancel button, so
           // pressedButton and dispose follow the same path as a real click.
           addKeyListener(new KeyAdapter() 
        {
                public void keyReleased(KeyEvent keyEvent) 
            {
                    if (keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) 
                {
                       m_cancelBtn.doClick();
                   }
                }
           });
 
        // Closing the window also goes through Cancel, so launch reports CANCEL_BUTTON instead of
        // leaving the result unset.
        addWindowListener( new WindowAdapter() 
        {
            public void windowClosing(WindowEvent e) 
            {
                   m_cancelBtn.doClick();
            }
        });
     }

 
    /**
     * Launches the dialog and waits for it to finish
     * @return  either OK_BUTTON or CANCEL_BUTTON depending on 
     *          what was clicked on by the user
     */
    public int launch()
    {   
        // show blocks here because the dialog is modal. pressedButton keeps its initial
        // CANCEL_BUTTON unless an OK press led to a successful login.
        show();
        return pressedButton;
    }
    
    
    /**
     * Performs the login to the Active Directory
     */
    private boolean login()
    {
           // Returns true only when ADServices hands back a domain controller. With an empty
           // domain no attempt is made and false is returned. Each failure raises count; once
           // count exceeds ALLOW_LOGIN_TRIES (the sixth failure with the value 5), an error is
           // shown and the dialog is cancelled.
           setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
        boolean retv = false;

        String domain = getDomain();

        if ( domain != null && domain.length() != 0 )
        {
            domainController = ADServices.loginToDomain( domain, getUserName(), getPassword() );

            if ( null != domainController )
            {
                retv = true;
            }
            else
            {
                // On the first failure only, the prompt switches to the incorrect-password text.
                // The domain field's fixed preferred size is cleared so pack can resize the dialog
                // around the new label.
                if ( 0 == count )
                {
                    m_promptLbl.setText( Res.getString("INCORRECT_PASSWORD") );
                    m_domainTextF.setPreferredSize(null);
                    pack();
                }

                count++;

                if ( count > ALLOW_LOGIN_TRIES )
                {
                    com.novell.application.installwizard.util.displayError( this, Res.getString("EXCEED_MAX_LOGIN_TIME") );
                    m_cancelBtn.doClick();
                }

                // Focus returns to the password field with its text selected, so the user can
                // retype it straight away.
                m_passwordTextF.grabFocus();
                m_passwordTextF.selectAll();
            }  
                    
        }
           setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
        return retv;
    }
           
    /**
     * One handler serves the buttons and the text fields, and it branches on the event source.
     */
    public void actionPerformed( ActionEvent evt )
    {
        Object obj = evt.getSource();

        if ( obj == m_okBtn )
        {
            if ( login() )
            {
                pressedButton = OK_BUTTON;
                dispose();
            }
        }
        else if ( obj == m_cancelBtn )
        {
            pressedButton = CANCEL_BUTTON;
            dispose();
        }
        else if ( obj == m_nameTextF || obj == m_passwordTextF )
        {
            // Enter in the name or password field acts like an OK click, but only when OK is
            // enabled, so an empty name or domain cannot trigger a login.
            if ( m_okBtn.isEnabled() )
            {
                m_okBtn.doClick();
            }
        }
      else if ( obj == m_domainTextF )
      {
         // Enter in the domain field only moves focus on to the name field.
         m_nameTextF.grabFocus();
      }
   }

   public void keyPressed(KeyEvent e)
   {
   }


    /**
     * This routine is called whenever the user releases a key in any of the text boxes.
     */
    public void keyReleased(KeyEvent e)
    {
        Object obj = e.getSource();
    
        // Escape in any text field cancels, as the dialog-level listener does not receive it.
        if ( e.getKeyCode() == KeyEvent.VK_ESCAPE )
        {
            m_cancelBtn.doClick();
            return;
        }

        // The name is tested without the appended domain, so a user name made only of spaces keeps
        // OK disabled. The password may be empty.
        if ( obj == m_nameTextF || obj == m_domainTextF || obj == m_passwordTextF )
        {
            if ( 0 == getUserName(false).length() || 0 == getDomain().length() )
            {
                m_okBtn.setEnabled( false );
            }
            else
            {
                m_okBtn.setEnabled( true );
            }
        }
    }

    public void keyTyped(KeyEvent e)
    {

    }

    private void layoutControls()
    {
        // Builds a credentials grid (prompt, domain, name, password) in the centre and a vertical
        // OK/Cancel column on the east. The GridBagConstraints object is reused, so each field
        // that a control needs is reset before it is added.
        getContentPane().setLayout( new BorderLayout(0,10) );
                
           JPanel allPanel = new JPanel( new BorderLayout( 30, 0 ) );
           allPanel.setBorder( new EmptyBorder(10,10,10,10) );

           JPanel credPanel = new JPanel( new GridBagLayout() );
           GridBagConstraints gbc = new GridBagConstraints();

        m_promptLbl = new JLabel( Res.getString("ENTER_ADMIN_CREDENTIALS") );
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 2; 
        gbc.gridheight = 1;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(2,2,2,2);
        credPanel.add( m_promptLbl, gbc );

        JLabel labelDomain = new JLabel( Res.getString("DOMAIN") );
        gbc.gridy++;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        credPanel.add( labelDomain, gbc );

        m_domainTextF = new JTextField(activeDirDomain);
        if ( null != activeDirDomain )
        {
            // A supplied domain is shown but cannot be edited.
            m_domainTextF.setEnabled( false );
        }
        gbc.insets = new Insets(2,20,2,2);
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.gridx = 1;
        credPanel.add( m_domainTextF, gbc );

        JLabel labelName = new JLabel();
           // The name field starts with "Administrator", so on its own only the domain has to be
           // filled in.
           m_nameTextF = new JTextField( "Administrator" );
        Loc.setText( labelName, m_nameTextF, Res.getString("CONNECT_AS") );
        gbc.gridy++;
        gbc.gridx = 0; 
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(2,2,2,2);
        credPanel.add( labelName, gbc );
        gbc.gridx = 1;
        gbc.weightx = 1.0;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = new Insets(2,20,2,2);
        credPanel.add( m_nameTextF, gbc );
                
        JLabel labelPasswd = new JLabel();
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(2,2,2,2);
         credPanel.add( labelPasswd, gbc );        
        m_passwordTextF = new JPasswordField( 10 );
        Loc.setText( labelPasswd, m_passwordTextF, Res.getString("PASSWORD") );
        gbc.gridx = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = new Insets(2,20,2,2);
        credPanel.add( m_passwordTextF, gbc ); 

           JPanel buttonPanel = new JPanel( new GridBagLayout() );
        gbc.gridx          = 0;
        gbc.gridy          = 0;
        gbc.gridwidth      = 1; 
        gbc.gridheight     = 1;
        gbc.weightx        = 0.0;
        gbc.weighty        = 0.0;
        gbc.fill           = GridBagConstraints.HORIZONTAL;
        gbc.anchor         = GridBagConstraints.CENTER;
        gbc.insets         = new Insets( 2,2,2,2 );
        
           m_okBtn = new JButton( Res.getString("OK") );
           buttonPanel.add( m_okBtn, gbc );  
           gbc.gridy++;
           m_cancelBtn = new JButton( Res.getString("CANCEL") );
           buttonPanel.add( m_cancelBtn, gbc );  
         
           allPanel.add( credPanel, BorderLayout.CENTER );
           allPanel.add( buttonPanel, BorderLayout.EAST );
   
           getContentPane().add( allPanel );
   
        // The first pack gives the domain field a real size. When the domain is editable, that
        // width is widened by 100 and fixed as the preferred size, then the dialog is packed
        // again. For example, a 50-pixel field becomes 150.
        pack();

        if ( null == activeDirDomain )
        {
            Dimension d = m_domainTextF.getSize();
            d.width = d.width + 100;
            m_domainTextF.setPreferredSize( d );
            pack();
        }
    }
    
    
    /**
     * Return the name of the person authenticating to the domain.
     */
    public String getUserName()
    {
        return getUserName( true );
    }
    private String getUserName( boolean appendDomain )
    {
        String name = m_nameTextF.getText().trim();

        if ( ! appendDomain )
        {
            return name;
        }

        if ( -1 == name.indexOf( "\\" ) && -1 == name.indexOf( '@' ) )
        {
            name = name + "@" + getDomain();
        }

        return name;
    }
    

    /**
     * Return the password entered into the dialog box.
     */
    public String getPassword()
    {
        // The password is returned exactly as typed, including any leading or trailing spaces.
        return new String( m_passwordTextF.getPassword() );  
    }


    /**
     * Return the domain name entered into the dialog box.  Even if the domain name was
     * passed into the Constuctor as a default is will be returned here as well.
     */
    public String getDomain()
    {
        // Leading and trailing spaces are trimmed. The text is read from the field each time, so a
        // pre-filled domain is returned as well.
        return m_domainTextF.getText().trim();
    }


    /**
     * Return the domain controller used of the domain specified.  This is the domain controller
     * that the authentication occured against.
     */
    public String getDomainController()
    {
        // Stays null until a login succeeds. After a success it holds the value ADServices
        // returned.
        return domainController;
    }

    /**
     * A null parent gets a new Frame, and a Frame parent is used as is. Any other component is
     * walked up through its ancestors to the first Frame, and a new Frame is used if there is
     * none.
     */
    private static Frame getFrame(Component parent)
    {
        Frame frm = null;
    
        if ( parent == null )
        {
            frm = new Frame();
        }
        else if ( ! (parent instanceof Frame) )
        {
            Container aFrame = null;
            Container tmpParent = parent.getParent();

            while( tmpParent != null )
            {
                if ( tmpParent instanceof Frame )
                {
                    aFrame = tmpParent;
                    break;
                }
                tmpParent = tmpParent.getParent();
            }
            if ( aFrame != null )
                frm = (Frame)aFrame;
            else
                frm = new Frame();
        }
        else
        {
            frm = (Frame)parent;
        }

        return frm;
    }
    
    
    public boolean isOKPressed()
    {
        return (pressedButton == OK_BUTTON);
    }

      /**
       * Opens the dialog with no domain, so the domain field is editable, then exits. Setting the
       * Windows look and feel throws if that class cannot be loaded.
       */
      public static void main( String[] args ) 
          throws ClassNotFoundException, InstantiationException, 
                 IllegalAccessException, UnsupportedLookAndFeelException
      {
         UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
      
         JFrame testFrame = new JFrame();
      
         ADAuthDlg adAuthDlg = new ADAuthDlg( testFrame, null );
         adAuthDlg.launch();
         
         if ( adAuthDlg.isOKPressed() )
         {
         }
      
         System.exit(0);
      }
      
      
      // Constants
      private static final int ALLOW_LOGIN_TRIES = 5;
    /**
     * Values returned by launch and compared by isOKPressed.
     */
    public static final int OK_BUTTON     = 1;
    public static final int CANCEL_BUTTON = 2;

    // Member variables
    private JTextField    m_nameTextF;
    private JPasswordField  m_passwordTextF;
    private JButton         m_okBtn;
    /**
     * Unlike the other controls this field has package access, but it is used here like the rest.
     */
    JButton           m_cancelBtn;
    private JLabel    m_promptLbl;
    private JTextField    m_domainTextF;
    /**
     * Starts as CANCEL_BUTTON, so any close that is not a successful OK reports a cancel.
     */
    private int       pressedButton = CANCEL_BUTTON;
    /**
     * Counts failed login attempts made in this dialog. It is never reset, and it is compared with
     * ALLOW_LOGIN_TRIES in login.
     */
    private int         count = 0;
    private String    activeDirDomain;
    private String    domainController;
}
