/*
 * Wizard page where the user chooses between a server and a blade response-file configuration with
 * a single radio pair. The choice takes effect only in onNext, which passes install type 3 for the
 * blade button and 1 otherwise to the generator's setupInstallType, with 0 as the second argument
 * both times. readResponseFile does nothing, and writeResponseFile writes no keys and returns
 * true.
 */
package com.novell.application.install.RspGenerator;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

public class RspConfigurationPage extends PropertyPanel implements ItemListener
{

   MultiLineLabel bladeLabel;


   ToolKit tk;

   Font font;

   PropertiesMsgFile mf;
   InstallLog log;

   JRadioButton bblade;
   JRadioButton bserver;
   JRadioButton bupgradeLocal;
   JRadioButton bupgradeRemote;


   ButtonGroup bladeBg;
   ButtonGroup silentBg;
   Generator rspGen;
   private boolean responseFileStatus = true;

  /**
   * Constructor
   *
   */
   RspConfigurationPage(Generator rspGen )
   {
      super("","ResponseFileConfiguration.html","rspConfig");
      this.rspGen = rspGen;
      mf = new PropertiesMsgFile( "Generator" );

      setTitle( mf.getMessage( "RspConfigurationPage.Title") );

 		tk  = new ToolKit();

      font = tk.getFont();

      // The two buttons are stacked under the label, indented 20 pixels and starting 5 pixels
      // below it, with server first.
      setLayout( new XmFormLayout( "bladeLabel.top=form.top,bladeLabel.left=form.left,bladeLabel.right=form.right," +
      "server.top=bladeLabel.bottom+5,server.right=form.right,server.left=bladeLabel.left+20," +
      "blade.top=server.bottom,blade.right=server.right,blade.left=server.left" ) );


      log = Driver.getInstance().getLogFile();

      bladeLabel = new MultiLineLabel( mf.getMessage( "RspConfigurationPage.BladeLabel" ) );
      bladeLabel.setFont( font );

      bladeBg = new ButtonGroup();

      // Server is the default, so onNext requests type 1 unless the user picks blade.
      bserver = new JRadioButton( mf.getMessage( "RspConfigurationPage.Server" ), true );

      bblade = new JRadioButton( mf.getMessage( "RspConfigurationPage.Blade" ) );

      bladeBg.add( bserver );
      bserver.addItemListener( this );
      bserver.setFont( font );

      bladeBg.add( bblade );
      bblade.addItemListener( this );
      bblade.setFont( font );


      add( "bladeLabel", bladeLabel );
      add( "server", bserver );
      add( "blade", bblade);

   }

   // Item listener
   public void itemStateChanged( ItemEvent e )
   {
      Object obj = e.getSource();
      if( obj instanceof JRadioButton )
      {
         
      }
   }

   public boolean onNext()
   {
      // Read when Next is pressed, so the generator gets the latest choice each time the user
      // leaves the page; the method always returns true.
      if(bblade.isSelected()){
         rspGen.setupInstallType(3, 0);
      }else{
         rspGen.setupInstallType(1, 0);
      }
      return true;
   }

   private void readResponseFile(){

   }

   boolean writeResponseFile()
   {
      return true;
   }
   public void setResponseFileStatus(boolean responseFileStatus){
      this.responseFileStatus = responseFileStatus;
   }

}// end of Class RspConfigurationPage
