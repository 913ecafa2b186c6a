/*
 * Wizard page asking whether the server reboots after install and whether unsupported drivers may
 * be used, each as a yes/no radio pair. onTop loads these choices once from the generator's
 * temporary response file, along with Express and Load server at reboot. Those two have no
 * controls and are only carried from the temporary file to the output. writeResponseFile writes
 * all four back as TRUE or FALSE, plus prompt flags and a close-screen value tied to the reboot
 * answer.
 */
package com.novell.application.install.RspGenerator;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Font;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JRadioButton;

public class RebootInfo extends PropertyPanel
{

   MultiLineLabel rebootLabel;
   MultiLineLabel driverLabel;

   ToolKit tk;

   Font font;

   Generator rspGen;

   PropertiesMsgFile mf;
   InstallLog log;

   JRadioButton ryes;
   JRadioButton rno;
   JRadioButton dyes;
   JRadioButton dno;

   ButtonGroup rebootBg;
   ButtonGroup driverBg;

   JFrame frame;
   private boolean reboot;
   private boolean useDriver;
   /**
    * Cleared after the temporary response file has been read once; setResponseFileStatus(true)
    * allows a re-read on the next onTop.
    */
   private boolean responseFileStatus=true;
   /**
    * loadServer and express have no control on the page; they start as true and change only in
    * readResponseFile.
    */
   private boolean loadServer = true;
   private boolean express = true;

  /**
   * Constructor
   *
   */
   RebootInfo(Generator rspGen )
   {
      super("","RebootServer.html","reboot");

      this.rspGen = rspGen;
      
      // Must run first: it creates tk and mf, which setTitle and the frame lookup below depend on.
      myinitialize( );

      setTitle( mf.getMessage( "BackupRebootInfo.Title1") );

      frame = tk.getPanelManager().getCurrentFrame();

      font = tk.getFont();

      // The labels end 100 pixels short of the right edge, and the yes/no buttons sit in a column
      // starting 20 pixels past that, with each no button directly under its yes button.
      setLayout( new XmFormLayout( "rebootLabel.top=form.top+10,rebootLabel.left=form.left,rebootLabel.right=form.right-100,rebootLabel.bottom=rebootLabel.top+70," +
      "yes1.top=rebootLabel.top,yes1.left=rebootLabel.right+20,yes1.right=form.right," +
      "no1.top=yes1.bottom,no1.left=yes1.left,no1.right=yes1.right," +
      "driverLabel.top=rebootLabel.bottom+25,driverLabel.left=rebootLabel.left,driverLabel.right=rebootLabel.right,driverLabel.bottom=driverLabel.top+30," +
      "yes2.top=driverLabel.top,yes2.left=yes1.left,yes2.right=yes1.right," +
      "no2.top=yes2.bottom,no2.left=yes2.left,no2.right=yes2.right" ) );


      log = Driver.getInstance().getLogFile();

      rebootLabel = new MultiLineLabel( mf.getMessage( "BackupRebootInfo.RebootNew" ) );
      rebootLabel.setFont( font );

      rebootBg = new ButtonGroup();

      ryes = new JRadioButton( mf.getMessage( "BackupRebootInfo.Yes" ), true );
      ryes.setFont( font );

      rno = new JRadioButton( mf.getMessage( "BackupRebootInfo.No" ) );
      rno.setFont( font );

      rebootBg.add( ryes );
      rebootBg.add( rno );
      // Reboot defaults to yes; the driver pair below defaults to no.
      ryes.setSelected(true);


      driverLabel = new MultiLineLabel( mf.getMessage( "BackupRebootInfo.UseDriver" ) );
      driverLabel.setFont( font );

      driverBg = new ButtonGroup();

      dyes = new JRadioButton( mf.getMessage( "BackupRebootInfo.Yes" ) );
      dyes.setFont( font );

      dno = new JRadioButton( mf.getMessage( "BackupRebootInfo.No" ), true );
      dno.setFont( font );

      driverBg.add( dyes );
      driverBg.add( dno) ;
      dno.setSelected(true);

      add( "rebootLabel", rebootLabel );
      add( "yes1", ryes);
      add( "no1", rno );
      add( "driverLabel", driverLabel );
      add( "yes2", dyes );
      add( "no2", dno );
   }

  private void myinitialize( )
  {
      tk     = ToolKit.getDefaultToolKit();
      mf     = new PropertiesMsgFile( "Generator" );
      reboot = true;
      useDriver = false;
      responseFileStatus = true;

  }// end of myinitialize

  /**
   * Retrieves the value of reboot option
   * @return reboot true if the reboot option is Selected
   */
  public boolean getReboot()
  {
     return ryes.isSelected();
  }// end method getReboot

  /**
   * Retrieves the value of UseDriver option
   * @return UseDriver true if the UseDriver option is Selected
   */
  public boolean getDriver()
  {
     return dyes.isSelected();
  }// end method getDriver

   /**
    * When pressed Next Button.
    */
   public boolean onNext()
   {
      // No validation is done, so any combination of answers is accepted.
      return true;
   }// En of Method onNext

   public void onTop(boolean fromNext)
   {
      readResponseFile();
   }

   private void readResponseFile(){

      if(!responseFileStatus)
      {
         return;
      }
      ResponseFile tempResponseFile = rspGen.getTempResponseFile();
      if(tempResponseFile != null)
      {
         String str = "";

         // Only the text false in any case selects No here, and any other present value selects
         // Yes; for the drivers key only true selects Yes, so unknown values fall back to each
         // pair's default.
         str = tempResponseFile.getString("NOVELL:NOVELL_ROOT:1.0.0", "Reboot");
         if( str != null ){
            if(str.toLowerCase().equals("false")){
               rno.setSelected(true);
            }else{
               ryes.setSelected(true);
            }

         }
         str = tempResponseFile.getString("NWI:Install Options", "Use Unsupported Drivers");
         if( str != null ){
            if(str.toLowerCase().equals("true")){
               dyes.setSelected(true);
            }else{
               dno.setSelected(true);
            }

         }

         str = tempResponseFile.getString("NWI:Install Options", "Express");
         if( str != null ){
            if(str.toLowerCase().equals("false")){
               express = false;
            }else{
               express = true;
            }
         }

         str = tempResponseFile.getString("NWI:Server Settings", "Load server at reboot");
         if( str != null ){
            if(str.toLowerCase().equals("false")){
               loadServer = false;
            }else{
               loadServer = true;
            }
         }
         responseFileStatus = false;
      }
   }

   /**
    * Returns true whenever the output file exists, writing only when the page is displayed;
    * returns false when there is no output file.
    */
   boolean writeResponseFile()
   {
      ResponseFile responseFile =rspGen.getResponseFile();
      if( responseFile !=null )
      {
         if(isDisplayed())
         {
            responseFile.putString("NOVELL:NOVELL_ROOT:1.0.0", "Prompt", "FALSE");
            responseFile.putString("NOVELL:NOVELL_ROOT:1.0.0", "Reboot",(ryes.isSelected() ? "TRUE" : "FALSE"));
            // closeScreen follows the reboot answer: SilentCloseScreen with reboot, NWICloseScreen
            // without.
            responseFile.putString("NOVELL:NOVELL_ROOT:1.0.0", "closeScreen",(ryes.isSelected() ? "SilentCloseScreen" : "NWICloseScreen"));
            responseFile.putString("NWI:Install Options", "Prompt", "FALSE");
            responseFile.putString("NWI:Install Options", "Use Unsupported Drivers",(dyes.isSelected() ? "TRUE" : "FALSE"));
            // Express and Load server at reboot are written from the fields set by
            // readResponseFile, or as TRUE when no value was read.
            responseFile.putString("NWI:Install Options", "Express",(express ? "TRUE" : "FALSE"));

            responseFile.putString("NWI:Server Settings", "Load server at reboot",(loadServer ? "TRUE" : "FALSE"));
         }
         return true;
      }
      return false;
   }
   public void setResponseFileStatus(boolean responseFileStatus){
      this.responseFileStatus = responseFileStatus;
   }

}// end of Class RebootInfo
