package com.novell.application.install.schemaupdate;

import com.novell.application.install.Driver;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.StreamMetaData;
import com.novell.application.install.util.ToolKit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.BitSet;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Screen that is displayed after installation.  It displays success or
 * failure of the installation.
 *
 */
public class SchemaCloseScreen extends JFrame implements WindowListener, ActionListener, Runnable
{
	/**
	 * Close button user hits to exit screen after installation
	 */
	FeButton closeButton;

	/**
	 * Message label which displays whether install was successful
	 */
	MultiLineLabel label1;

	/**
	 * Thread that waits until the screen has been closed
	 */
	Thread child;

	/**
	 * Boolean value to determine if screen is being shown
	 */
	volatile boolean isDisplayed;

	/**
	 * reference to the InstallLog file
	 */
	InstallLog log;

	/**
	 * Creates a SchemaCloseScreen object.  Displays the screen, starts the
	 * boolean check thread and waits for it to finish.
	 *
	 * @param title  Name of the screen
	 * @param message  Not used
	 */
	public SchemaCloseScreen(String title, String message)
	{
	    // The constructor does not return until the screen is closed, because it joins the polling
	    // thread started below.
	    super(title);
	    Image image = new ZipImage().getImage("N16.gif");
	    setIconImage(image);
	    setBackground(Color.white);

	    //initialize the log variable so that we can write to log file
	    log = Driver.getInstance().getLogFile();
	    // This must be true before the thread starts, or run() would end at once and the
	    // constructor would return immediately.
	    isDisplayed = true;
	    displayScreen();
	    requestButtonFocus();
	    child = new Thread(this);	// Create a thread to passively wait
	    child.start();

	    try
	    {
	    	// An interrupted wait is ignored, and the constructor then returns even though the
	    	// screen may still be open.
	    	child.join();
	    } catch (InterruptedException ie)
	    {
	    }
	} // constructor

	/**
	 * Requests focus on the Close button
	 */
	private void requestButtonFocus()
	{
		closeButton.requestFocus();
	}

	/**
	 * Run method for thread.  Waits until the screen has been closed
	 */
	public void run()
	{
		// Wait until the user has closed the screen.
		while (isDisplayed == true)
		{
			try
			{
		  		// The flag is polled every 100 ms, so after closing the constructor can wait up to
		  		// that long before it returns.
		  		Thread.sleep(100);
			} catch(InterruptedException e)
			{
		  		break;
			}
		} // while isDisplayed
	} // run (screen closer)

	/**
	 * Creates all FeSwing components associated with the screen.  Places the
	 * UI components on the screen for the user.  
	 */
	public void displayScreen()
	{
	    int errorCount = 0;
	    Object args[] = new Object[1];
	    InstallLocale install_locale = new InstallLocale();
	    PropertiesMsgFile mf1 = new PropertiesMsgFile(install_locale, "SchemaUpdate",null);
		//register listener
	    addWindowListener(this);
		
	    try
	    {
	    	// With no log, errorCount stays 0 and the success message is shown. Any count above
	    	// zero selects the message that includes the log file path.
	    	if (log != null)
	    	{
				// get statistics for logging and then write to close screen
	    		errorCount = log.getStatistics(3);
	    	}
			// Compose datas corresponding to completition status
	    	if (errorCount > 0)
	    	{
				// The log is non-null here, because errorCount can only exceed 0 after reading it.
				args[0] = (Object)log.getLogFilePath();
				label1 = new MultiLineLabel(mf1.getMessage(
						"CloseScreen.InstallDone", args));
			}
	    	else
	    	{
	    		label1 = new MultiLineLabel(mf1.getMessage(
						"CloseScreen.InstallSuccess"));
			}
	    
			getContentPane().setLayout(new BorderLayout());
			JPanel d = new JPanel();
			d.setSize(400, 15);
			getContentPane().add(d, "North");
	    
			setSize(350, 100);
	    
			Font font = new ToolKit().getFont();
	    	label1.setFont(font);
	    	label1.setSize(400, 40);
			JPanel p = new JPanel();
			p.setLayout(new BorderLayout());
			getContentPane().add(p, "Center");
			p.add(label1, "Center");
			JPanel p1 = new JPanel();
			p1.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 15));
	    	closeButton = new FeButton(mf1.getMessage("CloseScreen.Close"));
			closeButton.addActionListener(this);
			p1.add(closeButton);
			getContentPane().add(p1, "South");

	    	// pack runs before setVisible so that the centering in setVisible uses the final
	    	// window size.
	    	pack();
	    	setVisible(true);
		} catch (Exception e)
		{
	    	System.out.println("CloseScreen.displayScreen exception: " + e);
	    	e.printStackTrace();
		}
	} // displayScreen

	/**
	 * Sets whether or not the screen is visible, centering it on the
	 * screen when shown
	 * 
	 * @param isVisible  Boolean object for whether screen should be visible
	 */
	public void setVisible(boolean isVisible)
	{
		if (isVisible == true)
		{
			// The window is centred from its current bounds, so it must already be sized when it
			// is shown.
			Rectangle r = getBounds();
			Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
			setLocation((d.width - r.width) / 2,(d.height - r.height) / 2);
		}
		super.setVisible(isVisible);
	} // setVisible

	/**
	 * Method that allows the screen to respond to the hitting of the Close
	 * button by the user.
	 * 
	 * @param ae  ActionEvent object for clicking the Close button
	 */
	public void actionPerformed(ActionEvent ae)
	{
		//button hit
		if (ae.getSource() == closeButton)
		{
	    	close();
		}
	} // actionPerformed

	/**
	 * Method that exits the screen, sets the boolean check variable
	 * isDisplayed to false, and then disposes of the screen.
	 */
	private void close()
	{
		setVisible(false);
		// Clearing the flag ends the polling loop in run(), which releases the waiting
		// constructor.
		isDisplayed = false;
		dispose();
		return;
	} // close

	/**
	 * Method that sets the file attributes on all log files to normal instead
	 * of read only
	 */
	private void setFileAttributesToNormal(String fullPath) throws InstallException
	{
		// A backslash-separated path is expected, e.g. "C:\logs\a.log" gives directory "C:\logs"
		// and file "a.log". Without a backslash, lastIndexOf returns -1 and substring(0, -1)
		// throws.
		int filePosition = fullPath.lastIndexOf('\\');
		String directory = fullPath.substring(0, filePosition);
		String fileName = fullPath.substring(filePosition+1);
		
		BitSet fa = new BitSet();
		fa.set(3);
		fa.set(4);
		fa.set(1);
	    fa.set(2);
	    
		FileLocation logLocation = new FileLocation(directory);
		StreamMetaData logMetaData = logLocation.getStreamMetaData(fileName);
	    try
	    {	
			// Failures while setting the attributes are ignored.
			logMetaData.setStreamMetaData(fileName,null,fa);
		} catch (Exception e)
		{
		}
		return;
	} // setFileAttributestoNormal

	/**
	 * Method that sets the boolean check variable isDisplayed to false and then
	 * disposes of the screen object when the screen is closing.
	 * 
	 * @param we  WindowEvent object for closing the Close screen
	 */
	public void windowClosing(WindowEvent we)
	{
		// Closing the window does the same as the Close button, so the waiting constructor is
		// released either way.
		setVisible(false);
		isDisplayed = false;
		dispose();
		return;
	} // windowClosing

	public void windowClosed(WindowEvent we)
	{
	} // windowClosed

	public void windowOpened(WindowEvent we)
	{
	} // windowOpened

	public void windowDeiconified(WindowEvent we)
	{
	} // windowDeiconified

	public void windowIconified(WindowEvent we)
	{
	} // windowIconified

	public void windowActivated(WindowEvent we)
	{
	} // windowActivated

	public void windowDeactivated(WindowEvent we)
	{
	} // windowDeactivated

	/**
	 * Method that creates a new Insets object to set the margins on the screen.
	 * 
	 * @return Insets object defining the margins of the Install Close screen
	 */
	public Insets getInsets()
	{
	    // The margins are fixed: top 30, left 25, bottom 10, right 15.
	    return new Insets(30, 25, 10, 15);
	} // getInsets

} // class SchemaCloseScreen
