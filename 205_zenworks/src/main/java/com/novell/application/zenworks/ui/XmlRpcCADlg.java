/*
 * Shows a dialog that collects a certificate authority server's address, port, SSL choice, user
 * name and password, and checks them with one GET request before it closes with OK. The OK handler
 * runs authenticate, which builds the request URL from the fields. When SSL is chosen, it also
 * loads an SSL socket factory from a keystore file under the Java home. Only a 200 reply whose
 * first line matches a fixed string counts as success. When the TLS handshake fails, the server's
 * chain is shown, and if the user accepts it, the chain is stored in that keystore and the request
 * is retried. Callers use launch, then the getters.
 */
package com.novell.application.zenworks.ui;

import com.novell.application.console.widgets.NDialog;
import com.novell.application.installwizard.CertDialog;
import com.novell.application.console.widgets.NIntTextField;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.application.zenworks.services.security.ZenKeystoreUtils;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.Security;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocketFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

/**
 * Listens to its own three buttons and to key releases in the address, port and user fields, so OK
 * is enabled only while those three fields are non-empty.
 */
public class XmlRpcCADlg extends NDialog implements ActionListener, KeyListener
{
   /**
    * Resolved once at class load, inside the running JVM's lib/security directory.
    * getSSLSocketFactory creates the folder when it is missing, which needs write access there.
    */
   private static final String KEYSTORE_DIR =  System.getProperty("java.home") +
                                               File.separator + "lib" +
                                               File.separator + "security" +
                                               File.separator + "ZfSCertAuth";

   private static final String KEYSTORE_PATH = KEYSTORE_DIR + File.separator + "cacerts";

   /**
    * The same password opens and saves the keystore and is also passed to the key manager for its
    * entries.
    */
   private static final String KEYSTORE_PASSWORD = "zfsca";

   private JLabel m_csAddressLabel;
   private JTextField m_csAddress;
   private JLabel m_csPortLabel;
   private NIntTextField m_csPort;
   private JCheckBox m_csSSL;
   private JLabel m_csUserLabel;
   private JTextField m_csUser;
   private JLabel m_csPasswordLabel;
   private JPasswordField m_csPassword;
   private JButton okButton;
   private JButton cancelButton;
   private JButton helpButton;
   /**
    * Starts at -1, equal to ID_CANCEL, so launch reports cancel unless OK led to a successful
    * authenticate.
    */
   private int rval = -1;

   /**
   * id returned when <em>OK</em> is hit
   */
   public static final int ID_OK = 0;

   /**
   * id returned when <em>Cancel</em> is hit
   */
   public static final int ID_CANCEL = -1;

   public XmlRpcCADlg( Component parent )
   {
      super( parent, ZENUIRes.getString( "caDlgCaptionKey" ), true);
      super.parent = parent;

      // URL reads this process-wide property when it picks a protocol handler, so it also affects
      // URLs created elsewhere after this dialog is built.
      System.setProperty( "java.protocol.handler.pkgs", "com.sun.net.ssl.internal.www.protocol" );

      // enableControls must follow layoutControls, because it reads the fields and okButton
      // created there. With all fields empty at this point, OK starts disabled.
      layoutControls();
      this.pack();
      enableControls();
      // This fixed size replaces the packed size computed two lines above.
      this.setSize( 520, 320 );
   }

   private void layoutControls()
   {
      setLayout( new BorderLayout( 0, 15) );

      NWrapLabel descLabel = new NWrapLabel(ZENUIRes.getString("xmlrpcCertRequiredKey"), false);
      add( descLabel, BorderLayout.NORTH );

      JPanel fieldsPanel;

      JPanel addressPanel = new JPanel( new BorderLayout() );
      m_csAddressLabel = new JLabel();
      m_csAddress = new JTextField();
      m_csAddress.setMinimumSize( new Dimension( 300, 20 ) );
      m_csAddress.setPreferredSize( new Dimension( 300, 20 ) );
      m_csAddress.addKeyListener( this );
      Loc.setText(m_csAddressLabel, m_csAddress, ZENUIRes.getString("ipOrDNSNameKey"));
      addressPanel.add( m_csAddress, BorderLayout.WEST);

      JPanel portPanel = new JPanel( new BorderLayout( 5, 0) );
      m_csPortLabel = new JLabel();
      m_csPort = new NIntTextField( 5, 1L, 65535L );
      m_csPort.addKeyListener( this );
      m_csSSL = new JCheckBox();
      // Starts checked, so authenticate uses https unless the user clears it.
      m_csSSL.setSelected( true );
      Loc.setText(m_csPortLabel, m_csPort, ZENUIRes.getString("caPortKey"));
      Loc.setText(m_csSSL, ZENUIRes.getString("useSSLKey"));
      portPanel.add( m_csPort, BorderLayout.WEST );
      portPanel.add( m_csSSL, BorderLayout.CENTER );

      JPanel userNamePanel = new JPanel( new BorderLayout() );
      m_csUserLabel = new JLabel();
      m_csUser = new JTextField();
      m_csUser.setMinimumSize( new Dimension( 300, 20 ) );
      m_csUser.setPreferredSize( new Dimension( 300, 20 ) );
      m_csUser.addKeyListener( this );
      Loc.setText(m_csUserLabel, m_csUser, ZENUIRes.getString("caUserNameKey"));
      userNamePanel.add( m_csUser, BorderLayout.WEST);

      JPanel passwordPanel = new JPanel(new BorderLayout());
      m_csPasswordLabel = new JLabel();
      // No key listener is added here, so typing a password never re-evaluates OK, and an empty
      // password is allowed.
      m_csPassword = new JPasswordField();
      m_csPassword.setMinimumSize( new Dimension( 300, 20 ) );
      m_csPassword.setPreferredSize( new Dimension( 300, 20 ) );
      Loc.setText(m_csPasswordLabel, m_csPassword, ZENUIRes.getString("caPasswordKey"));
      passwordPanel.add( m_csPassword, BorderLayout.WEST);

      fieldsPanel = new JPanel( new GridBagLayout() );
      fieldsPanel.setBorder( new EtchedBorder(EtchedBorder.LOWERED) );
      GridBagConstraints gbc = new GridBagConstraints();

      // Four rows of label and field, in two columns.
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.weightx = 0;
      // Only the first row gets a 10-pixel top inset. Later rows use 0 and rely on the 10-pixel
      // bottom inset of the row above, which keeps the gaps even.
      gbc.insets = new Insets( 10, 10, 10, 0 );
      fieldsPanel.add( m_csAddressLabel, gbc );
      gbc.gridx++;
      // weightx 1.0 on the field column and 0 on the label column sends all extra width to the
      // fields.
      gbc.weightx = 1.0;
      gbc.insets = new Insets( 10, 10, 10, 10 );
      fieldsPanel.add( addressPanel, gbc );
      gbc.gridx = 0;
      gbc.gridy++;
      gbc.weightx = 0;
      gbc.insets = new Insets( 0, 10, 10, 0 );
      fieldsPanel.add( m_csPortLabel, gbc );
      gbc.gridx++;
      gbc.weightx = 1.0;
      gbc.insets = new Insets( 0, 10, 10, 10 );
      fieldsPanel.add( portPanel, gbc );
      gbc.gridx = 0;
      gbc.gridy++;
      gbc.weightx = 0;
      gbc.insets = new Insets( 0, 10, 10, 0 );
      fieldsPanel.add( m_csUserLabel, gbc );
      gbc.gridx++;
      gbc.weightx = 1.0;
      gbc.insets = new Insets( 0, 10, 10, 10 );
      fieldsPanel.add( userNamePanel, gbc );
      gbc.gridx = 0;
      gbc.gridy++;
      gbc.weightx = 0;
      gbc.insets = new Insets( 0, 10, 10, 0 );
      fieldsPanel.add( m_csPasswordLabel, gbc );
      gbc.gridx++;
      gbc.weightx = 1.0;
      gbc.insets = new Insets( 0, 10, 10, 10 );
      fieldsPanel.add( passwordPanel, gbc );

      add( fieldsPanel, BorderLayout.CENTER );

      JPanel panel = new JPanel( new FlowLayout(FlowLayout.RIGHT) );
      // One row of three equal cells with 5-pixel gaps keeps OK, Cancel and Help the same width.
      JPanel buttonPanel = new JPanel( new GridLayout(1, 3, 5, 0) );

      okButton = new JButton (ZENUIRes.getString("okKey"));
      okButton.addActionListener(this);
      buttonPanel.add(okButton);

      cancelButton = new JButton(ZENUIRes.getString("cancelKey"));
      cancelButton.addActionListener(this);
      buttonPanel.add(cancelButton);

      helpButton = new JButton();
      Loc.setText( helpButton,ZENUIRes.getString("helpKey"));
      helpButton.addActionListener(this);
      buttonPanel.add(helpButton);

      panel.add(buttonPanel);
      add(panel, BorderLayout.SOUTH);

      m_csAddress.requestFocus();
   }

   public int launch()
   {
      // rval is read once show returns, so it holds the outcome only when show blocks until
      // dispose, as it does for a modal dialog.
      super.show();
      return rval;
   }

   public void actionPerformed(ActionEvent evt)
   {
      super.actionPerformed(evt);
      Object cmd = evt.getSource();
      if (cmd == okButton)
      {
         // On failure, authenticate has already shown its own error. The dialog stays open with
         // rval unchanged, so the user can edit the fields and retry.
         if( authenticate() )
         {
            rval = ID_OK;
            dispose();
         }
      }
      else if (cmd == cancelButton)
      {
         rval = ID_CANCEL;
         dispose();
      }
      else if (cmd == helpButton)
      {
         help();
      }

      // Runs after every action, so OK reflects the current field contents.
      enableControls();
   }

   private void enableControls()
   {
      boolean attributesFilled = true;

      // For example, address "host", port empty and user "x" gives false, so OK stays disabled
      // until a port is typed.
      if( m_csAddress.getText().length() == 0 ||
          m_csPort.getText().length() == 0 ||
          m_csUser.getText().length() == 0 )
      {
         attributesFilled = false;
      }

      okButton.setEnabled( attributesFilled );
   }

   /**
    * Release rather than press is used so the text already includes the key just typed.
    */
   public void keyReleased( KeyEvent e )
   {
      enableControls();
   }

   public void keyPressed( KeyEvent e )
   {
   }

   public void keyTyped( KeyEvent e )
   {
   }

   public void help()
   {
      System.out.println("Help not enabled yet!");
   }

   public String getCAAddress()
   {
      return m_csAddress.getText();
   }

   public int getCAPort()
   {
      return( m_csPort.getIntValue() );
   }

   public String getCAUserName()
   {
      return m_csUser.getText();
   }

   /**
    * Builds a new String from the password characters on each call.
    */
   public String getCAUserPassword()
   {
      return( new String( m_csPassword.getPassword() ) );
   }

   public boolean useSSL()
   {
      return( m_csSSL.isSelected() );
   }

   public String getKeystorePath()
   {
      return( KEYSTORE_PATH );
   }
   
   public char[] getKeystorePassword()
   {
      // toCharArray returns a fresh array on each call, so a caller may clear it without touching
      // the constant.
      return( KEYSTORE_PASSWORD.toCharArray() );
   }

   /**
    * Builds a TLS socket factory from the keystore file, creating and saving an empty store first
    * when the file does not exist.
    */
   private SSLSocketFactory getSSLSocketFactory()
   {
      KeyStore keyStore;
      KeyManagerFactory kmf;
      TrustManagerFactory tmf;
      SSLContext context;
      SSLSocketFactory sf = null;

      try
      {
        keyStore = KeyStore.getInstance("JKS");
        File file = new File(KEYSTORE_PATH);
        if (file.exists())
        {
            FileInputStream in = new FileInputStream(file);
            try
            {
               keyStore.load(in,KEYSTORE_PASSWORD.toCharArray());
            }
            finally
            {
               // Closing in finally releases the file even when the password or format is
               // rejected.
               in.close();
            }
        }
        else
        {
           (new File(KEYSTORE_DIR)).mkdirs();
           // Loading from null gives an empty store. Saving it right away leaves a file on disk
           // for later loads and for ZenKeystoreUtils.
           keyStore.load(null, KEYSTORE_PASSWORD.toCharArray());
           FileOutputStream out = new FileOutputStream(file);
           keyStore.store(out, KEYSTORE_PASSWORD.toCharArray());
           out.close();
        }

        // One store serves as both trust anchors and key material, so a server certificate is
        // trusted only after it has been added here.
        tmf = TrustManagerFactory.getInstance( "SunX509" );
        tmf.init(keyStore);

        kmf = KeyManagerFactory.getInstance("SunX509" );
        kmf.init(keyStore, KEYSTORE_PASSWORD.toCharArray() );

        // The null third argument lets SSLContext use its default source of randomness.
        context = SSLContext.getInstance( "TLS" );
        context.init( kmf.getKeyManagers(),
                      tmf.getTrustManagers(), null );

        // Create sock factory
        sf = context.getSocketFactory();
      }
      catch (Exception e)
      {
        // Any failure is shown and null is returned. authenticate then returns false without
        // sending a request.
        displayError(this,e.getMessage());
      }

      return sf;
   }

   /**
    * Returns true only for a 200 reply with the expected first line. Every other outcome shows an
    * error or the certificate prompt.
    */
   private boolean authenticate()
   {
      boolean rval = false;
      boolean certError = false;
      String reply = null;
      String password = new String( m_csPassword.getPassword() );

      // credentials are encoded so that reserved characters cannot alter the query
      String userCreds = new StringBuffer()
         .append( "&NPUser=" )
         .append( URLEncoder.encode( m_csUser.getText() ) )
         .append( "&NPPassword=" )
         .append( URLEncoder.encode( password ) )
         .toString();

      String protocol = "http";
      if( m_csSSL.isSelected() )
      {
         protocol = "https";
      }

      // With SSL on, address host, port 8080, user "a b" and password "p&q", the query ends in
      // NPUser=a+b&NPPassword=p%26q. Address and port are inserted exactly as typed.
      String caServerUrl = new StringBuffer()
         .append( protocol )
         .append( "://" )
         .append( m_csAddress.getText() )
         .append( ":" )
         .append( m_csPort.getText() )
         .append( "/nps/servlet/portalservice?NPService=zfsca.ca" )
         .append( userCreds )
         .toString();

      // Repeats only after a certificate has been accepted and saved. Each pass rebuilds the URL
      // connection.
      do
      {
         certError = false;

         try
         {
            URL url = new URL( caServerUrl );
            HttpURLConnection con = (HttpURLConnection)url.openConnection();

            if( con instanceof HttpsURLConnection )
            {
               HttpsURLConnection sCon = (HttpsURLConnection)con;
               // Rebuilt on each pass, so a certificate accepted in the previous pass is loaded
               // from the updated keystore file.
               SSLSocketFactory sf = getSSLSocketFactory();

               if (sf == null)
               {
                 // rval is still false here, and getSSLSocketFactory has already shown the error.
                 return( rval );
               }
               else
               {
                 // This also replaces the process-wide default factory, so later
                 // HttpsURLConnections use this keystore too.
                 HttpsURLConnection.setDefaultSSLSocketFactory( sf );
                 sCon.setSSLSocketFactory( sf );
               }
            }

            con.setDoInput( true );
            con.setDoOutput( true );
            con.setUseCaches( false );
            con.setRequestMethod("GET");
            con.setRequestProperty( "User-Agent", "daldetec XML-RPC 1.0" );
            // getLocalHost can throw UnknownHostException, which is reported below as a bad
            // connection.
            InetAddress addr = InetAddress.getLocalHost();
            con.setRequestProperty( "Host", addr.getHostAddress() );
            con.connect();

            int rspCode;
            String msg;
            try
            {
               // For 404 or 410, getInputStream throws FileNotFoundException, which is caught
               // below as a bad connection before the status check is reached.
               BufferedReader bLineReader = new BufferedReader(
                                                new InputStreamReader(
                                                con.getInputStream() ) );
               try
               {
                  // Only the first line of the body is read, since that is all the check below
                  // compares.
                  reply = bLineReader.readLine();
               }
               finally
               {
                  bLineReader.close();
               }

               rspCode = con.getResponseCode();
               msg = con.getResponseMessage();
            }
            finally
            {
               // Disconnects even when reading the body throws.
               con.disconnect();
            }

            if( rspCode != 200 )
            {
               // displayError skips a null or empty message, so a non-200 reply without a reason
               // phrase shows nothing.
               displayError(this, msg );
            }
            else
            {
               // An exact, case-sensitive match. An empty body gives a null reply and counts as
               // bad credentials.
               if( (reply == null) ||
                   !reply.equals("ZENworks Server Management Certificate Authority") )
               {
                  displayError(this, ZENUIRes.getString( "BAD_CREDENTIALS" ));
               }
               else
               {
                  rval = true;
               }
            }
         }
         catch ( SSLException e )
         {
            // we got an invalid certificate, prompt the user to see if they
            // want to add it to the cert store.
            try
            {
               // Opened on the same file and password that getSSLSocketFactory loads, so an
               // accepted chain is used on the retry.
               ZenKeystoreUtils ksu = new ZenKeystoreUtils( KEYSTORE_PATH,
                                                            KEYSTORE_PASSWORD.toCharArray() );

               // The port text is parsed again here. enableControls only ensures it is non-empty,
               // and a parse failure lands in the catch below.
               X509Certificate[] chain = ZenKeystoreUtils.getSSLCert( InetAddress.getByName(  m_csAddress.getText() ), Integer.parseInt( m_csPort.getText() ) );

               CertDialog cd = new CertDialog( new JFrame(),
                                               ZENUIRes.getString("CERT_TITLE"),
                                               ZENUIRes.getString("CERT_QUESTION"),
                                               ZenKeystoreUtils.printCertInfo( chain ) );
               cd.setVisible(true);
               // acceptCert is read after setVisible returns, so the choice is known only if
               // CertDialog blocks until closed.
               if( cd.acceptCert() )
               {
                  // add cert to store
                  ksu.addCert( chain );
                  ksu.storeCerts();
                  // Only this line sets certError, which sends the do-while loop round again with
                  // the new trust entry. Declining returns false instead.
                  certError = true;
               }
               else
               {
                  return( false );
               }
            }
            catch (Exception e2)
            {
               // Reported against a new frame rather than this dialog, and the whole attempt ends.
               displayError(new JFrame(), e2.getMessage());
               return( false );
            }
         }
         catch ( FileNotFoundException e )
         {
            // Also reached for 404 and 410 replies, as noted at the request.
            displayError(this, ZENUIRes.getString( "BAD_CONNECTION" ));
            return( false );
         }
         catch ( UnknownHostException e )
         {
            displayError(this, ZENUIRes.getString( "BAD_CONNECTION" ));
            return( false );
         }
         catch ( ConnectException e )
         {
            displayError(this, ZENUIRes.getString( "BAD_CONNECTION" ));
            return( false );
         }
         catch ( Exception e )
         {
            // If the exception has no message, StringBuffer appends the text "null" after the two
            // spaces.
            String msg = new StringBuffer()
               .append( ZENUIRes.getString( "UNKNOWN_ERROR" ) )
               .append( "  ")
               .append( e.getMessage() )
               .toString();

            displayError(this, msg );
            return( false );
         }
      }
      while( certError );
      // False unless the matching reply was seen on the last pass.
      return( rval );
   }

   /**
    * Uses the given parent, so certificate errors appear over a new frame. Null or empty messages
    * show nothing.
    */
   void displayError(Component parent,String errMsg)
   {
      if ((errMsg != null) && !errMsg.equals(""))
      {
         NMsgBox m = new NMsgBox(parent,
                                 ZENUIRes.getString("errorCaptionKey"),
                                 errMsg, 3);
         m.pack();
         m.setVisible(true);
         m = null;
      }
   }
}
