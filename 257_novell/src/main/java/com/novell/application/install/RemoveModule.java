/*
 * Command-line entry that writes a removal request into a response file and exits with 0 on
 * success or 1 on any exception. The arguments fill the Initialization section: a[0] becomes
 * IPLocation, a[1] names the response file, a[2] the product version and selected node, a[3] the
 * session number, a[4] the product ID, and an optional a[5] a location ID. When the response file
 * raises an IllegalArgumentException or IOException, a window shows the message and the thread
 * waits until the user closes it. An InstallException is then thrown, so main exits with 1.
 */
package com.novell.application.install;

import java.awt.Button;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.TextComponent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;

public class RemoveModule implements ActionListener, WindowListener
{
	private ResponseFile	rf;
	private final boolean debugPrint = true;

	Button close;
	Frame frame;
	/**
	 * Volatile so that the waiting loop in buildResponseFile sees the write made by the close
	 * handlers on the AWT event thread.
	 */
	volatile boolean closed = false;

	// constructor
	public RemoveModule(String a[])	throws InstallException
	{
		buildResponseFile(a);
	}

	public void windowClosing(WindowEvent e)
	{
		closed = true;
		frame.setVisible(false);
		frame.dispose();
	}

	public void windowClosed(WindowEvent e) {
	}

	public void windowOpened(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowActivated(WindowEvent e) {
	}

	public void windowDeactivated(WindowEvent e) {
	}

	public void buildResponseFile(String a[])	throws InstallException
	{
		String	productName = null;
		String	errorString = null;

        try
        {
			productName = a[2];
            String sessionNum = a[3];
            String productIP = a[4];
            String locationIP = null;
            // Only exactly six arguments supply a location. Fewer than five raise
            // ArrayIndexOutOfBoundsException, which the catches below do not handle, so it reaches
            // main and gives exit code 1.
            if (a.length == 6)
                locationIP = a[5];

            rf = new ResponseFile(a[1]);
            rf.initialize(true, false);

            String resSec = "Initialization";
            rf.putString(resSec, "SPLocation", "poet://LOCAL/sp.db");
            rf.putString(resSec, "IPLocation", a[0]);
            rf.putString(resSec, "Version", productName);
            rf.putString(resSec, "Action", "Remove");
            rf.putString(resSec, "SessionNumber", sessionNum);
            rf.putString(resSec, "ProductID", productIP);

    		rf.putString("Selected Nodes", productName, "ALL");

            // put any user defined IPs into the product
            if (locationIP != null)
                rf.putString("Locations", "LocationID", locationIP);

            rf.putString( null, null, null );

        }
		catch (IllegalArgumentException e)
		{
			errorString = e.getMessage();
		}
		catch (IOException e)
		{
			errorString = e.getMessage();
		}
		finally
		{
            if (errorString != null)
			{
   				String frameName = "Un-install error on: " + productName;
       			frame = new Frame(frameName);
       			TextArea message = new TextArea( new String(errorString), 12, frameName.length() +10);
       			message.setEditable(false);
       			frame.add("Center",message);

                frame.addWindowListener( this );
        		close = new Button("Close");
        		close.addActionListener(this);
        		frame.add("South", close);

       			frame.pack();
       			frame.setVisible(true);
				while (!closed);
				throw new InstallException();
			}
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		String cmdString = e.getActionCommand();
		if (cmdString.equals("Close"))
		{
			closed = true;
			frame.setVisible(false);
			frame.dispose();
		}
	}

	public static void main(String a[])	{
	    int exitValue = 0;
	    try	{
		    new RemoveModule(a);
        }
		catch (Exception e) {
            exitValue = 1;
        }
        finally {
		    System.exit(exitValue);
        }
	}
}
