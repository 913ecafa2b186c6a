package com.novell.application.install;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Hashtable;

/*
 * This class is used to implement the MediaPrompter interface.
 * It is used to ensure that a certain disk or cd-rom has been inserted
 * into a certain specified location before continuing.
 */

public class DiskPrompter implements MediaPrompter {

   /**
    * Our local table to know what media the user has canceled
    */
   private static Hashtable canceledMediaList;

   /**
    * Messag file and id object for this driver.
    * using the Properties format text file.
    */
   PropertiesMsgFile mf;

   /**
    * Current frame for the parent of the prompter
    */
   Frame frame;

   /**
    * frame may be null. prompt then fills it on first use and keeps it for later calls.
    */
   public DiskPrompter(Frame frame ) {
     this.frame = frame;

        // Setup the message file for message lookup.
        mf = new PropertiesMsgFile();
   }

   public DiskPrompter( ) {
        this(null);
    }
  /**
   * Method to prompt for a specified disk or cd-rom.
   *
   * @param iLocation A descriptor of the requested disk or cd-rom.
   * @exception InstallCancelException If the user cancels, or has cancelled this media before.
   */

  public void prompt( Browsable iLocation ) throws InstallCancelException {

    // get the description of the object requested
    String mediaDesc = iLocation.getMediaDescription();

    // ensure that this disk isn't in the canceled Table
    if ( canceledMediaList != null ) {
      // Media is identified by its description. Once cancelled, later prompts for it throw without
      // opening a dialog, across all instances.
      if ( canceledMediaList.get( mediaDesc ) != null ) {
        throw new InstallCancelException( "InstallLocation.prompt:Media prompter cancelled." );
      }
    }

    // get a frame if we were not passed into the constructor
    if (frame == null) {
        Driver dr = Driver.getInstance();
        // Driver type 1 parents the dialog on the front-end driver's window.
        if (dr != null && dr.getDriverType() == 1) {
           frame = FeDriver.getFeDriver().getDriverUI();
        }
        if (frame == null) {
          // Fallback parent centred from its bounds. For a 1024x768 screen and 0x0 bounds, the
          // location is (512, 384).
          frame = new Frame();
          Rectangle size = frame.getBounds();
          Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
          frame.setLocation((screenSize.width-size.width)/2, (screenSize.height-size.height)/2);
        }
    }

    // prompt for disk before continuing
    MediaDialog dlg = new MediaDialog( this.mf.getMessage("MediaDialog.diskRequired"),
                                       frame,
                                       iLocation );

    // if the user canceled, add the description to our canceled table
    // and throw the exception back
    if ( dlg.getCancel() == true ) {
      // Created on the first cancel, so it stays null until one happens.
      if ( canceledMediaList == null ) {
         canceledMediaList = new Hashtable();
      }
      // Only presence is checked, so the value is the description itself.
      canceledMediaList.put( mediaDesc, mediaDesc );
      throw new InstallCancelException( "InstallLocation.prompt:Media prompter cancelled." );
    }


  }

}
