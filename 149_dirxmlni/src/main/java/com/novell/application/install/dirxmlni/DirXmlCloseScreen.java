/*
 * Final install window that reports the result, can offer a readme view, and on Close registers a
 * cleanup class with the installer Driver. The constructor builds and shows the frame through
 * displayScreen(), then starts a thread running run() and joins it, so the constructor returns
 * only once the window is closed or the join is interrupted. Closing by the button or by the
 * window sets isDisplayed to false, which ends the polling loop and releases the join. The static
 * pluginGettingInstalled_ flag must be set before construction to add a restart note to the text.
 */
package com.novell.application.install.dirxmlni;

import com.novell.application.install.Driver;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class DirXmlCloseScreen extends JFrame
                        implements WindowListener, ActionListener, Runnable

{

	FeButton viewButton;
	FeButton closeButton;

	MultiLineLabel label1;
	MultiLineLabel label2;
	MultiLineLabel label3;
	Thread child;
	/**
	 * Volatile because the event thread clears it while the polling thread reads it.
	 */
	volatile boolean isDisplayed;
	String bundleName;
	PropertiesMsgFile mf;
    NINativeRoutines nativ;
	ToolKit tk;
	InstallLog log;
	/**
	 * Read only in the constructor, so changing it after the screen is built has no effect on that
	 * screen.
	 */
	public static boolean pluginGettingInstalled_ = false;
	private PropertiesMsgFile dirXmlPropertiesMsgFile_;
	private MultiLineLabel configureDirXmlLabel_;

	
	public DirXmlCloseScreen(String mastername, String bundleName)
	{
		super(mastername);
		this.bundleName = bundleName;
		tk = new ToolKit();
		mf = tk.getMsgFile();
		InstallLocale locale = new InstallLocale();
		dirXmlPropertiesMsgFile_ = new PropertiesMsgFile(locale, "DirXmlInstall");
		ZipImage ic = new ZipImage();
        this.setIconImage(ic.getImage("world16.gif"));
		
		configureDirXmlLabel_ = new MultiLineLabel(dirXmlPropertiesMsgFile_.getMessage("DirXMLCloseScreen.configureDirXML"));
		
    	// Replaces the label built just above with one that appends the restart message after a
    	// blank line.
    	if ( pluginGettingInstalled_ ) {
    	configureDirXmlLabel_ = new MultiLineLabel(dirXmlPropertiesMsgFile_.getMessage("DirXMLCloseScreen.configureDirXML")
        																				+ "\n\n"
        																				+ dirXmlPropertiesMsgFile_.getMessage("Plugins.restartAppServerMsg"));
    	}
    	
    	displayScreen();
        this.requestFocus();

		isDisplayed = true;
        child = new Thread(this);
        child.start();
		try
		{
			// An interrupt only prints the exception, and the constructor then returns while the
			// window may still be showing.
			child.join();
		}
		catch (InterruptedException e) 
		{
			System.out.println(e.toString());
		}
	}
	
	public void run()
	{
		// An interrupt during the sleep also ends the loop, not only isDisplayed turning false.
		while (isDisplayed)
		{
			try 
			{
				// short sleep so the loop ends soon after the screen is closed
				Thread.sleep(100);
			}
			catch (InterruptedException e) 
			{
				System.out.println(e.toString());
				break;
			}
		}
	}
	
	public void displayScreen()
	{
		System.out.println("displayScreen() called");
		int errorcnt = 0;
		Object[] args = new Object[3];
		
       	log = tk.getLogFile();
		
		this.addWindowListener(this);
		args[0] = bundleName; // For current master product name
		
		// Without a log file the error count stays 0, so a success message is chosen.
		if(log!=null)
		{
			errorcnt = log.getStatistics(3);
			
		}
		// Logged errors produce the message with the count in args[1] and the log path in args[2];
		// otherwise start type 1 picks InstallSuccess and any other type picks ProductSuccess,
		// both filled with args[0] only.
		if(errorcnt > 0)
		{
			args[1] = new Integer(errorcnt);
			args[2] = log.getLogFilePath();
			label1 = new MultiLineLabel(mf.getMessage("CloseScreen.InstallDone",args));			System.out.println(new StringBuffer().append("Errors were greater than 0: ").append(errorcnt).toString());
		}
		else if(tk.getStartType() == 1)
		{
			label1 = new MultiLineLabel(dirXmlPropertiesMsgFile_.getMessage("DirXMLCloseScreen.InstallSuccess",args));
		}
        else 
        {
		  label1 = new MultiLineLabel(dirXmlPropertiesMsgFile_.getMessage("DirXMLCloseScreen.ProductSuccess",args));
        }

		
		this.getContentPane().setLayout(new BorderLayout());
		JPanel panelTop = new JPanel();
		
		panelTop.setSize(300,15);
		this.getContentPane().add(panelTop,"North");
		label2 = new MultiLineLabel(mf.getMessage("CloseScreen.MoreInfo"));
		label3 = new MultiLineLabel(mf.getMessage("CloseScreen.ReadMeQuestion"));
		this.setSize(300,100);
		
		Font fa = tk.getFont();
		
		((JTextArea)label1).setFont(fa);
		((JTextArea)label2).setFont(fa);
		((JTextArea)label3).setFont(fa);
		
		// The error message gets a taller label, 45 instead of 30.
		if(errorcnt > 0)
		{
			label1.setSize(300,45);
		}
		else
		{
			label1.setSize(300,30);
		}
		label2.setSize(300,25);
		label3.setSize(300,20);
		JPanel labelPanel = new JPanel();
		labelPanel.setLayout(new GridLayout(0,1,0,0));
		
		this.getContentPane().add(labelPanel,"Center");
		labelPanel.add(label1);
		
		((JTextArea)configureDirXmlLabel_).setFont( fa );
		configureDirXmlLabel_.setSize( 300, 60 );
		labelPanel.add(configureDirXmlLabel_);
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER,15,15));
		
		viewButton = new FeButton(mf.getMessage("CloseScreen.View"));
		closeButton = new FeButton(mf.getMessage("CloseScreen.Close"));
		viewButton.addActionListener(this);
		closeButton.addActionListener(this);
		// The readme labels and View button are added only when allowed, while Close is always
		// added; actionPerformed reacts only to closeButton.
		if (tk.getAllowReadme())
		{
			labelPanel.add(label2);
			labelPanel.add(label3);
			buttonPanel.add(viewButton);
		}
			buttonPanel.add(closeButton);
			
		this.getContentPane().add(buttonPanel,"South");
		// pack() sizes the frame from its contents before setVisible centers it, so the centering
		// uses the packed size.
		this.pack();
		this.setVisible(true);
		closeButton.requestFocus();
	}
	/**
	 * Centers from the current bounds each time the frame is shown; for example, a 400x200 frame
	 * on a 1280x1024 screen is placed at (440, 412).
	 */
	public void setVisible(boolean visible)
	{
		if (visible)
		{
			//Center the frame on the screen.
			Rectangle r = getBounds();
			Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
			setLocation((d.width - r.width)/2, (d.height - r.height)/2);
		}
		super.setVisible(visible);
	}
	public void actionPerformed(ActionEvent ae)
    {
        if(ae.getSource() == closeButton)
        {
			// Order matters: hide the frame, register the cleanup, then clear isDisplayed, so the
			// waiting constructor resumes only after the cleanup is registered.
			this.setVisible(false);
            exitCloseScreen("com.novell.application.install.util.CreateRemoveCFG");
			isDisplayed = false;
			this.dispose();
        }
		}
	/**
	 * Loads the named class by reflection, builds it with its no-argument constructor and hands it
	 * to Driver.setCleanUp(); any failure is written to the log and passed to Driver.abortError().
	 */
	public void exitCloseScreen(String cleanup)
	{	// First, hide the close screen.
		this.setVisible(false);
		String className = cleanup;
		Driver driver = Driver.getInstance();
		Object obj0 = null;

		try
		{
			Class cl = Class.forName(className);
			obj0 = cl.newInstance();
		}
		catch(Exception e)
		{
			String msg = null;
			System.out.println(e.toString());
			msg = new StringBuffer().append("Could not instantiate ").append(className).append(" class or its instance").toString();
			log.writeLogFile(this, 1, 0, msg);
			driver.abortError(e);
		}
		// Only an instance that was actually created is registered; after a failure nothing is
		// set.
		if(obj0 != null)
		{
			driver.setCleanUp(obj0);
		}
	}
	
	//WindowListener methods
	public void windowClosing(WindowEvent we)
	{
		// First, hide the close screen.
		this.setVisible(false);
		// Clearing the flag lets run() return so the constructor's join finishes; unlike Close,
		// this path registers no cleanup class.
		isDisplayed = false;
		this.dispose();
	}
	public void windowClosed(WindowEvent we)
	{
	}
	public void windowOpened(WindowEvent we)
	{
	}
	public void windowDeiconified(WindowEvent we)
	{
	}
    public void windowIconified(WindowEvent we)
    {
    }
    public void windowActivated(WindowEvent we)
    {
    }
    public void windowDeactivated(WindowEvent we)
    {
    }

	/**
	 * Frame insets of 20 at the top, 25 on the left, 15 at the bottom and 15 on the right.
	 */
	public Insets getInsets() 
    {
        return new Insets(20, 25, 15, 15);
    }
	
}
