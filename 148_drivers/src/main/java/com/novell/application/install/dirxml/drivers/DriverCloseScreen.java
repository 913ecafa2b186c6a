package com.novell.application.install.dirxml.drivers;

import com.novell.application.install.DeleteDir;
import com.novell.application.install.Driver;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.utils.JUtil;
import com.novell.application.install.utils.win32.WindowsUtil;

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

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * This class displays the Display Close Screen dialog in the install.
 */

public class DriverCloseScreen extends JFrame
									implements WindowListener, ActionListener, Runnable{
	FeButton viewButton;
	FeButton closeButton;
	MultiLineLabel statusLabel;
	MultiLineLabel moreInfoLabel;
	MultiLineLabel readmeLabel;
	Thread child;
	volatile boolean isDisplayed;
	String bundleName;
	PropertiesMsgFile msgFile;
	String readmeFile;
	NINativeRoutines nativ;
	ToolKit tk;
	InstallLog log;

	private JCheckBox c1CheckBox_; 
	/**
	 * Set only when the ConsoleOne install location is found. It gates both showing the checkbox
	 * and launching ConsoleOne.
	 */
	private boolean c1Installed_ = false;
	private static final String C1_ARGS = "/DirXml-Install";

	private PropertiesMsgFile dirXmlPropertiesMsgFile_;
	private MultiLineLabel configureDirXmlLabel_;


	/**
	 Creates and shows the close screen, and blocks until it is closed.
	 @param title The frame title.
	 @param bundleName The name of the installed product.
	*/
	public DriverCloseScreen(String title, String bundleName) {
		super(title);
		this.bundleName = bundleName;
		tk = new ToolKit();
		msgFile = tk.getMsgFile();

		InstallLocale ilocale = new InstallLocale();
		this.dirXmlPropertiesMsgFile_ = new PropertiesMsgFile(ilocale, "DriverInstallCommon");

		setIconImage( new ZipImage().getImage( "world16.gif" ) );
		String cOnePath = new WindowsUtil().getConsoleOneInstallLocation();
		System.out.println("ConsoleOne install location: " + cOnePath);
		// The lookup result is not stored. startConsoleOne repeats the lookup at launch time.
		if (cOnePath != null) {
			c1Installed_ = true;
			this.configureDirXmlLabel_ = new MultiLineLabel(this.dirXmlPropertiesMsgFile_.getMessage("DriverCloseScreen.configureDirXML"));
		} else {
			this.configureDirXmlLabel_ = new MultiLineLabel(this.dirXmlPropertiesMsgFile_.getMessage("ConsoleOne.NotFoundMsg"));
		}

		// displayScreen must run before the wait thread starts, so that closing the window can end
		// the wait.
		isDisplayed = true;
		displayScreen();
		this.requestFocus();
		// The constructor waits on this thread. The thread polls isDisplayed, which only
		// windowClosing and the Close button clear, so the constructor returns only after the user
		// closes the screen.
		child = new Thread(this);
		child.start();
		try {
			child.join();
		} catch (InterruptedException ie) {
			System.out.println(ie.toString());
		}

	}

	/**
	 Waits while the close screen is displayed.
	*/
	public void run() {
		// Polls every 100 ms. An interrupt ends the wait early, which also lets the constructor
		// return.
		while (isDisplayed) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException ie) {
				System.out.println(ie.toString());
				return;
			}
		}
	}

	/**
	 Allows the Display of the close screen
	*/
	public void displayScreen() {
			System.out.println("displayScreen() called");
			int errorCount = 0;
			// Message arguments are bundle name, error count and log path. The success messages
			// receive only the first, and the other two stay null.
			Object args[] = new Object[3];
			log = tk.getLogFile();
			addWindowListener(this);
			Font font;
			args[0] = bundleName;
			if ( log != null ) {
				errorCount = log.getStatistics(3);		// total errors
			}
			// errorCount stays 0 when there is no log, so log is non-null inside this branch.
			if (errorCount > 0) { // There were errors
				args[1] = new Integer( errorCount );
				args[2] = log.getLogFilePath();
				statusLabel = new MultiLineLabel(
					msgFile.getMessage("CloseScreen.InstallDone", args));
				System.out.println("Errors were greater than 0: " + errorCount);
			}
			else { // There were no errors
				if (tk.getStartType() == 1) {
					statusLabel = new MultiLineLabel(
						msgFile.getMessage("CloseScreen.InstallSuccess", args));
				} else {
					statusLabel = new MultiLineLabel(
						msgFile.getMessage("CloseScreen.ProductSuccess", args));
				}
			}
			getContentPane().setLayout( new BorderLayout() );

			JPanel titlePanel = new JPanel();
			titlePanel.setSize(300,15);
			getContentPane().add(titlePanel, BorderLayout.NORTH);

			moreInfoLabel = new MultiLineLabel(
				msgFile.getMessage("CloseScreen.MoreInfo"));
			readmeLabel = new MultiLineLabel(
				msgFile.getMessage("CloseScreen.ReadMeQuestion"));
			setSize(300, 100);

			JPanel panAcross = null;
			font = tk.getFont();
			statusLabel.setFont(font);
			moreInfoLabel.setFont(font);
			readmeLabel.setFont(font);

			if (errorCount > 0) {
				statusLabel.setSize(300,45);
			}
			else {
				statusLabel.setSize(300,30);
			}
			moreInfoLabel.setSize(300,25);
			readmeLabel.setSize(300,20);
			panAcross = new JPanel();
			// The status label and the DirXML label are always added. The checkbox and the readme
			// labels are added only when their conditions hold.
			panAcross.setLayout( new GridLayout( 0, 1, 0, 0 ) );
			getContentPane().add( panAcross, BorderLayout.CENTER );
			panAcross.add(statusLabel);


		// Add the DirXML configuration hint, or the ConsoleOne-not-found message.
		this.configureDirXmlLabel_.setFont(font);
		this.configureDirXmlLabel_.setSize(300,60);
		panAcross.add(this.configureDirXmlLabel_);


		// Create and add c1CheckBox_
		this.c1CheckBox_ = new JCheckBox(this.dirXmlPropertiesMsgFile_.getMessage("DriverCloseScreen.launchC1CheckBox"));
		this.c1CheckBox_.setFont(font);
		this.c1CheckBox_.addActionListener(this);
		this.c1CheckBox_.setSelected(true);
		if (this.c1Installed_) {
			panAcross.add(this.c1CheckBox_);
		}

			JPanel buttonPanel = new JPanel();
			buttonPanel.setLayout( new FlowLayout( FlowLayout.CENTER, 15, 15 ) );

			viewButton = new  FeButton(msgFile.getMessage("CloseScreen.View"));
			closeButton = new FeButton(msgFile.getMessage("CloseScreen.Close"));
			viewButton.addActionListener(this);
			closeButton.addActionListener(this);

			/* This section is needed if there is a readme.  If no readme, then
			   those parts of the panel are not displayed. */

			if( tk.getAllowReadme() == true) {
				panAcross.add(moreInfoLabel);
				panAcross.add(readmeLabel);
				buttonPanel.add( viewButton );
			}
			buttonPanel.add( closeButton );

			getContentPane().add( buttonPanel, BorderLayout.SOUTH );
			// pack() must come before setVisible so the centering below uses the packed size.
			pack();
			setVisible(true);
	}

	/**
	 allows to display the window on the center of the screen.
	*/
	public void setVisible(boolean vis) {
		if (vis) {
			Rectangle curr = getBounds();
			Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
			// Centers the frame. For example, a 1024x768 screen and a 400x200 frame give a
			// position of (312, 284).
			setLocation((screen.width-curr.width)/2,(screen.height-curr.height)/2);
		}
		super.setVisible(vis);
	}

	/**
	 After the close screen gets displayed, invoking this method will perform
	 the proper action on that screen.
	@param ae ActionEvent to perform events based on selected items in dialog.
	*/
	public void actionPerformed( ActionEvent ae ) {
		Object source = ae.getSource();
		if( source == viewButton ) {
			Driver.getInstance().findReadmeFile(tk.getReadmeFile());
		}
		else if( source == closeButton ) {
			// ConsoleOne is launched before the screen hides and cleanup is registered.
			if (this.c1Installed_ && this.c1CheckBox_.isSelected()) {
				startConsoleOne();
			}

			setVisible(false);
			// The boot directory is removed only for OS type 1.
			if (Util.getOStype() == 1) {
				deleteBootDir();
			}
			this.exitCloseScreen("com.novell.application.install.util.CreateRemoveCFG");
			// Clearing this releases the waiting thread and lets the constructor return.
			isDisplayed = false;
			dispose();

		}
	}

	/**  Get an instance of the main Driver class, call abortError if can't
		  instantiate className, else setCleanUp to className. */
	public void exitCloseScreen(String className) {
		this.setVisible(false);

		Driver driver = Driver.getInstance();
		Object exitClass = null;
        try {
			// Needs a public no-argument constructor. Any failure is logged and passed to
			// abortError, and no cleanup is set.
			exitClass = Class.forName(className).newInstance();
		} catch (Exception e) {
			System.out.println(e.toString());
			String error = "Could not instantiate "
								+ className + " class or its instance";
			log.writeLogFile(this, 1, 0, error);
			driver.abortError(e);
		}
        if (exitClass != null) {
			driver.setCleanUp(exitClass);
		}
	}

	/**
	 * Deletes the temporary boot directory named in the response file.
	 */
	void deleteBootDir() {
		String bootDir = tk.getResponseFile().getString("NWI:Source Media",
										"Temporary Directory");
		/*
		 * if response file does not have yet, then use default boot dir
		 */
		if (bootDir == null) {
			// Used when the response file has no Temporary Directory entry.
			bootDir = "c:\\nwinst.tmp";
		}
		InstallLog log = tk.getLogFile();
		if (bootDir != null) {
			try {
				new DeleteDir(bootDir);
			} catch( InstallException ie) {
				System.out.println(ie.toString());
				if (log != null) {
					log.writeLogFile(this, 1, 1, 0, "Could not delete temporary directory" +bootDir);
				}
			}
		}
	}
	public void windowClosing(WindowEvent we) {
		this.setVisible(false);
		// Closing the window skips ConsoleOne launch, boot dir deletion and cleanup registration;
		// it only ends the wait.
		isDisplayed = false;
		dispose();

	}
	public void windowClosed(WindowEvent we) { }
	public void windowOpened(WindowEvent we) { }
	public void windowDeiconified(WindowEvent we) { }
	public void windowIconified(WindowEvent we) { }
	public void windowActivated(WindowEvent we) { }
	public void windowDeactivated(WindowEvent we) { }

	public Insets getInsets() {
		// Fixed margins: top 20, left 25, bottom 15, right 15. A new object is returned on each
		// call.
		Insets ins = new Insets(20, 25, 15, 15);
		return ins;
	}

	/**
	 * Launches ConsoleOne.
	 */
	private void startConsoleOne() {
		System.out.println("startConsoleOne called");
		String cOnePath = new WindowsUtil().getConsoleOneInstallLocation();

		// Append ConsoleOne executable to path
		cOnePath += "\\bin\\" + "ConsoleOne.exe";

		JUtil jutil = new JUtil();
		// launch only if it's installed.
		if (this.c1Installed_) {
			System.out.println("launching ConsoleOne...");
			jutil.startProcess(cOnePath, C1_ARGS);
		}
	}
}
