/*
 * Wizard panel that shows two port fields for the HTTP stack, one clear-text and one SSL. On the
 * first display in this JVM the fields are filled from the directory through HttpPortConfig; on
 * later displays they are filled from the response file. onNext checks that both values parse and
 * lie in 1 to 65535 before saving, while onBack saves the field text unchecked. The text is stored
 * under the eDir:HTTP section of the response file, where the getSaved methods read it back and
 * fall back to the held port values.
 */
package com.novell.application.install.ndsnt;

import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The "HttpPortPanel" class gives the user the option of specifying
 * the ports to use for the HTTP Stack.
 *
 */
public class HttpPortPanel
   extends PropertyPanel
   implements ActionListener
{
   //-----------------------------------------------------------------------
   // Private member variables.
   //-----------------------------------------------------------------------
   private static final String _help   = "httpconfig.html";
   /**
    * Defaults of 80 and 443 fill the fields when they are built; after the first onTop these
    * fields hold the values read from the directory and serve as fallbacks when saved or typed
    * text does not parse.
    */
   private int clearHttpPort_ = 80;
   private int sslHttpPort_ = 443;
   private PropertiesMsgFile httpPropFile_ = null;
   private InstallLocale displayLocale_ = null;
   private DescriptionPanel portsInUsePanel_ = null;
   private MultiLineLabel portsNotInUseMultiLineLabel_ = null;
   private JPanel clearPortPanel_ = null;
   private JLabel sslPortLabel_ = null;
   private JLabel clearPortLabel_ = null;
   private JTextField sslPortField_ = null;
   private JTextField clearPortField_ = null;

   //-----------------------------------------------------------------------
   // Constructors
   //-----------------------------------------------------------------------
   HttpPortPanel()
   {
      super( "",
             _help,            // Help URL
             "httpPortPanel"   // Name
           );
      // The locale and message file are set before buildGui, which reads every title and label
      // from that file.
      displayLocale_ = new InstallLocale();

      String msgPropFileName = "NDSInstallMsg";

      httpPropFile_ = new PropertiesMsgFile(displayLocale_, msgPropFileName);

      buildGui();
   }

   //-----------------------------------------------------------------------
   // PropertyPanel Abstract method overrides
   //-----------------------------------------------------------------------
   /**
    * When the user clicks on the Next button.
    */
   public boolean onNext()
   {
      // Validate and save state
      try
      {
         getSSLPortField().requestFocus();
         int sslPort = Integer.parseInt(getSSLPortField().getText());
         getClearPortField().requestFocus();
         int clearPort = Integer.parseInt(getClearPortField().getText());
         // Both ports must lie in 1 to 65535; for example, 0 or 65536 in either field shows the
         // invalid-port box and keeps the user on this panel.
         if (sslPort <= 0 || sslPort >= 65536 ||
             clearPort <= 0 || clearPort >= 65536)
         {
            System.out.println("HTTP Stack port out of range.");
            new MessageBox(getPanelManager().getCurrentFrame(), 
                           httpPropFile_.getMessage("HttpInst.invalidPortTitle"), 
                           httpPropFile_.getMessage("HttpInst.invalidPortMsg"), 
                           3, 3);
            return false;
         }
      }
      catch (NumberFormatException nfe)
      {
         // Non-numeric or empty text in either field lands here and gets the same message as an
         // out-of-range value.
         System.out.println(nfe);
         new MessageBox(getPanelManager().getCurrentFrame(), 
                        httpPropFile_.getMessage("HttpInst.invalidPortTitle"), 
                        httpPropFile_.getMessage("HttpInst.invalidPortMsg"), 
                        3, 3);
	 return false;
      }

      // Saving happens only once both values have passed the checks above.
      savePortValues();

      return true;
   }

   /**
    * When the user clicks on the Back button.
    */
   public boolean onBack()
   {
      // Going back saves the field text unchecked; a non-numeric value like "abc" is later read
      // back as the held default by the getSaved methods.
      savePortValues();

      return true;
   }

   private void savePortValues()
   {

     // With no response file nothing is stored, and the fields keep their text.
     ResponseFile respFile = ToolKit.getDefaultToolKit().getResponseFile();
     if ( respFile == null )
     {
        System.out.println("Cannot open the response file"); 
        return; 
     }

     respFile.putString( "eDir:HTTP", "Clear Text HTTP Port",         
			 getClearPortField().getText() );

     respFile.putString( "eDir:HTTP", "SSL HTTP Port",         
			 getSSLPortField().getText() );

     System.out.println("Saved Clear Text HTTP Port to response file: " + 
			getClearPortField().getText() );

     System.out.println("Saved SSL HTTP Port to response file       : " + 
			getSSLPortField().getText() );

     return;
   }


   /**
    * Reads the clear-text port saved in the response file; a missing file, an empty entry or
    * unparsable text returns clearHttpPort_, so "abc" yields the port read from the directory on
    * the first visit.
    */
   public int getSavedClearTextHTTPPortValue()
   {
     int rtn = clearHttpPort_;

     ResponseFile respFile = ToolKit.getDefaultToolKit().getResponseFile();
     if ( respFile == null )
     {
        System.out.println("Cannot open the response file"); 
        return rtn; 
     }

     String value = respFile.getString( "eDir:HTTP", "Clear Text HTTP Port" );
     if ( value == null || value.equals ("") )
        return rtn;

     try 
     { 
	// On a parse failure rtn keeps its default, so the stack trace is the only sign of the bad
	// value.
	rtn = Integer.parseInt( value ); 
     } 
     catch ( NumberFormatException e )
     {
	e.printStackTrace();
     }

     return rtn;
  }
		

   /**
    * Same lookup as the clear-text version, under the SSL HTTP Port key, with sslHttpPort_ as the
    * fallback.
    */
   public int getSavedSSLHTTPPortValue()
   {
     int rtn = sslHttpPort_;

     ResponseFile respFile = ToolKit.getDefaultToolKit().getResponseFile();
     if ( respFile == null )
     {
        System.out.println("Cannot open the response file"); 
        return rtn; 
     }

     String value = respFile.getString( "eDir:HTTP", "SSL HTTP Port" );
     if ( value == null || value.equals ("") )
        return rtn;

     try 
     { 
	rtn = Integer.parseInt( value ); 
     } 
     catch ( NumberFormatException e )
     {
	e.printStackTrace();
     }

     return rtn;
  }

   /**
    * Returns the port currently typed, without the range check that onNext applies; unparsable
    * text returns the held default.
    */
   public int getClearHttpPort()
   {
      try
      {
         return Integer.parseInt(getClearPortField().getText());
      }
      catch (NumberFormatException nfe)
      {
         System.out.println(nfe);
	 return clearHttpPort_;
      }
   }

   public int getSSLHttpPort()
   {
      try
      {
         return Integer.parseInt(getSSLPortField().getText());
      }
      catch (NumberFormatException nfe)
      {
         System.out.println(nfe);
	 return sslHttpPort_;
      }
   }

   //-----------------------------------------------------------------------
   // ActionListener interface members.
   //-----------------------------------------------------------------------
    public void actionPerformed( ActionEvent event )
   {
   }
   
   /**
    * Static, so it is shared by every instance: only the first onTop of any HttpPortPanel in this
    * JVM reads from the directory.
    */
   static boolean firstTime = true;
   public void onTop( boolean forward )
   {
     super.onTop( forward );

     System.out.println("HttpPortPanel.onTop() called..." );
      
     //Display wait cursor while reading the ports
     setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
     // Read the ports from NDS the first time; afterwards use the saved values
     HttpPortConfig httpConfig = new HttpPortConfig();

     if ( firstTime ) 
     {
        // Each call connects to the directory separately; HttpPortConfig substitutes 8008 or 8010
        // when it reads 0, so a failed read still fills the field.
        clearHttpPort_ = httpConfig.getClearTextPortFromNDS();
        String clearTextHttpPortStr = Integer.toString(clearHttpPort_);
        sslHttpPort_ = httpConfig.getSSLPortFromNDS();
        String sslHttpPortStr = Integer.toString(sslHttpPort_);
	clearPortField_.setText(clearTextHttpPortStr);
	sslPortField_.setText(sslHttpPortStr);
     }
     else
     {
   
        // Later visits show what savePortValues last wrote on Next or Back, not the directory
        // values.
        String clearTextHttpPortStr = Integer.toString(getSavedClearTextHTTPPortValue());
        String sslHttpPortStr = Integer.toString(getSavedSSLHTTPPortValue());
	clearPortField_.setText(clearTextHttpPortStr);
	sslPortField_.setText(sslHttpPortStr);
     }
      
     setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
     firstTime = false;
   }

 
   //-----------------------------------------------------------------------
   // Private helper methods.
   //-----------------------------------------------------------------------
   private void buildGui()
   {
      setTitle(httpPropFile_.getMessage("HttpInst.installTitle"));
      String constraints0 = httpPropFile_.getMessage("HttpPortUI.topLevelConstraints0");

      setLayout(new XmFormLayout(constraints0));
   
      add("HttpPortPanel", getHttpPortsPanel());

      // Repacks the current wizard frame to fit the laid-out panel.
      getPanelManager().getCurrentFrame().pack();
   }

   //-----------------------------------------------------------------------
   private DescriptionPanel getHttpPortsPanel()
   {
      // Built once; later calls return the same panel with its label and two fields.
      if (portsInUsePanel_ == null)
      {
         String panelTitle = httpPropFile_.getMessage("HttpInst.portsPanelTitle");
	 portsInUsePanel_ = new DescriptionPanel(panelTitle);

	 String constraints0 = httpPropFile_.getMessage("HttpPortUI.portConstraintsBoth");

	 portsInUsePanel_.setLayout(new XmFormLayout(constraints0));
	 portsInUsePanel_.add("HttpPortMultiLineLabel", getPortsInfoLabel());
	 portsInUsePanel_.add("ClearTextPortLabel", getClearPortLabel());
	 portsInUsePanel_.add("ClearTextPortField", getClearPortField());
	 portsInUsePanel_.add("SSLPortLabel", getSSLPortLabel());
	 portsInUsePanel_.add("SSLPortField", getSSLPortField());
      }
      return portsInUsePanel_;
   }

   //-----------------------------------------------------------------------
   private MultiLineLabel getPortsInfoLabel()
   {
      if (portsNotInUseMultiLineLabel_ == null)
      {
         String panelLabel = httpPropFile_.getMessage("HttpInst.portsInfoMsg");
         portsNotInUseMultiLineLabel_ = new MultiLineLabel(panelLabel);
      }
      return portsNotInUseMultiLineLabel_;
   }
   
   //-----------------------------------------------------------------------
   private JLabel getClearPortLabel()
   {
      if (clearPortLabel_ == null)
      {
         clearPortLabel_ = new JLabel(httpPropFile_.getMessage("HttpInst.clearPortLabel"));
	 // font is inherited from PropertyPanel, so both labels use the panel's font.
	 clearPortLabel_.setFont( font );
      }
      return clearPortLabel_;
   }

   //-----------------------------------------------------------------------
   private JTextField getClearPortField()
   {
      // Created on first use with room for five characters, enough for 65535, and seeded with the
      // held clear-text port, which is 80 at build time.
      if (clearPortField_ == null)
      {
         clearPortField_ = new JTextField(5);
	 String clearPortStr = Integer.toString(clearHttpPort_);
	 clearPortField_.setText(clearPortStr);
      }
      return clearPortField_;
   }

   //-----------------------------------------------------------------------
   private JLabel getSSLPortLabel()
   {
      if (sslPortLabel_ == null)
      {
         sslPortLabel_ = new JLabel(httpPropFile_.getMessage("HttpInst.sslPortLabel"));
	 sslPortLabel_.setFont( font );
      }
      return sslPortLabel_;
   }

   //-----------------------------------------------------------------------
   private JTextField getSSLPortField()
   {
      // Same lazy creation as the clear-text field, seeded with 443 at build time.
      if (sslPortField_ == null)
      {
         sslPortField_ = new JTextField(5);
	 String portStr = Integer.toString(sslHttpPort_);
	 sslPortField_.setText(portStr);
      }
      return sslPortField_;
   }
}
