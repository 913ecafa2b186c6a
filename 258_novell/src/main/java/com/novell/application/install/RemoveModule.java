package com.novell.application.install;

import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.Util;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;

import javax.swing.JFrame;

/**
 * Builds an uninstall response file from the command line arguments
 * so that the application can be removed through a template.
 * @see  com.novell.application.install.Driver
 *
 */
public class RemoveModule implements ActionListener, WindowListener
{
  //  member variables
  private ResponseFile rf;

  private final boolean debugPrint = true;

  FeButton close;
  JFrame frame = null;
  private String currentDir = null;
  /**
   * Written from the event thread and read by the waiting loop in buildResponseFile; volatile
   * makes the write visible there.
   */
  volatile boolean closed = false;

  /**
   * Constructor
   */
  public RemoveModule( String argv[] )
    throws InstallException
  {
    buildResponseFile( argv );
  }

  /**
   * Handles the Close button of the error frame
   * @param evt ActionEvent
   */
  public void actionPerformed(ActionEvent evt )
  {
    if( evt.getActionCommand().equals("Close") )
    {
      closed = true;
      frame.setVisible(false);
      frame.dispose();
    }
  }

  /**
   * Builds the response file based on arguments passed in
   * @param argv   the arguments passed in
   * @exception InstallException thrown on error
   */
  public void buildResponseFile( String argv[] ) throws InstallException
  {
    String title = null;
    String productName = null;
    String errorString = null;
    String productLocationSession = null;
    String productLocation = null;

    MultiLineLabel errorMessage = null;
    String productID = null;
    try
    {
      // argv[1] is the response file path, then product name, location session and product ID. A
      // product location is read only when exactly 6 arguments are given. Fewer than 5 arguments
      // raise an index exception that skips the error frame.
      productName     = argv[2];
      productLocationSession = argv[3];
      productID = argv[4];
      if( argv.length == 6 )
      {
        productLocation = argv[5];
      }

      rf = new ResponseFile( argv[1] );

      final boolean readOnly = true;
      final boolean volatileRep = false;
      rf.initialize( readOnly, volatileRep );

      final String SEC_INITIALIZATION = "Initialization";
      final String SEC_SELECTED_NODES = "Selected Nodes";
      final String TAG_INSTALLATIONMODE = "InstallationMode";
      final String TAG_PRODUCT = "Product";
      final String TAG_PRODUCTID = "ProductID";
      final String TAG_PRODUCTLOCATION = "ProductLocation";
      final String TAG_PRODUCTLOCATIONSESSION = "ProductLocationSession";
      final String TAG_SELECTED_NODES = "ALL";

      rf.putString(SEC_INITIALIZATION, TAG_INSTALLATIONMODE, "Uninstall");
      rf.putString(SEC_INITIALIZATION, TAG_PRODUCT, productName );
      rf.putString(SEC_INITIALIZATION, TAG_PRODUCTID, productID );
      rf.putString(SEC_INITIALIZATION, TAG_PRODUCTLOCATIONSESSION, productLocationSession);
      if(productLocation != null)
      {
        rf.putString(SEC_INITIALIZATION,TAG_PRODUCTLOCATION,productLocation);
      }
      // The product is listed as a selected node with the value ALL.
      rf.putString(SEC_SELECTED_NODES, productName, TAG_SELECTED_NODES );

      rf.putString(null, null, null);  // flush data to response file

    } catch( IllegalArgumentException e ){
      errorString = e.getMessage();
    } catch( IOException ex ) {
      errorString = ex.getMessage();
    } finally {
      // Only IllegalArgumentException and IOException messages get here. An exception with a null
      // message leaves errorString null, and the method then returns normally.
      if(errorString != null)
      {
        title = "Un-install error on: " + productName;
        frame = new JFrame(title );
        // Label width is based on the title length plus 10.
        errorMessage = new MultiLineLabel( new String(errorString), 12, title.length() + 10);
        frame.getContentPane().setLayout(new BorderLayout());
        frame.getContentPane().add(errorMessage,BorderLayout.CENTER);
        frame.addWindowListener(this);
        close = new FeButton("Close");
        close.addActionListener(this);
        frame.getContentPane().add(close,BorderLayout.SOUTH);
        frame.pack();
        frame.setVisible(true);
        // wait until the user closes the error frame
        while(!closed);
        // Thrown only after the user closes the frame, either by the Close button or the window.
        throw new InstallException();
      }
    }
  }
  /**
   * Entry point
   * @param argv argument list
   */
  public static void main(String argv[])
  {
    int exitStatus = 0;
    int outputToFile = 0;

    // The flag is matched in any position and case; its slot is set to null so the other arguments
    // keep their positions.
    for(int i = 0; i < argv.length; i++)
    {
      if(argv[i].equalsIgnoreCase("/OUTPUT_TO_FILE"))
      {
        outputToFile = 1;
        argv[i] = null;
      }
    }
    try
    {
      RemoveModule removeModule = new RemoveModule(argv);

      // On OS type 2 the driver is launched to run the uninstallation
      // from the generated template
      if( Util.getOStype() == 2 )
      {
        final String TEMPLATE_BEGIN_STR = "/TEMPLATE=";
        String args[] = null;
        if(outputToFile == 1)
        {
          args = new String[2];
          // The response file written by buildResponseFile is used as the template.
          args[0] = TEMPLATE_BEGIN_STR + argv[1];
          args[1] = "/OUTPUT_TO_FILE";
        }
        else
        {
          args = new String[1];
          args[0] = TEMPLATE_BEGIN_STR + argv[1];
        }
        Driver driver = new Driver(args);
      }

    } catch(Exception e)
    {
      exitStatus = 1;
    } finally
    {
      // Exit is skipped when output goes to a file.
      if(outputToFile == 0)
      {
        System.exit(exitStatus);
      }
    }
  }
  /**
   * Window activated
   * @param e WindowEvent
   */
  public void windowActivated(WindowEvent e)
  {
  }
  /**
   * Window closed
   * @param e WindowEvent
   */
  public void windowClosed(WindowEvent e)
  {
  }
  /**
   * Window closing
   * @param e WindowEvent
   */
  public void windowClosing(WindowEvent e)
  {
    closed = true;
    frame.setVisible(false);
    frame.dispose();
  }
  /**
   * Window deactivated
   * @param e WindowEvent
   */
  public void windowDeactivated(WindowEvent e)
  {
  }
  /**
   * Window deiconified
   * @param e WindowEvent
   */
  public void windowDeiconified(WindowEvent e)
  {
  }
  /**
   * Window iconified
   * @param e WindowEvent
   */
  public void windowIconified(WindowEvent e)
  {
  }
  /**
   * Window opened
   * @param e WindowEvent
   */
  public void windowOpened(WindowEvent e)
  {
  }
}
