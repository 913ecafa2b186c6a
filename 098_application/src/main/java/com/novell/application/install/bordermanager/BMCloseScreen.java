/*
 * Final install window that reports the outcome and offers Reboot, Close and View Readme. The
 * constructor records the calling thread, starts a child thread that builds and shows the window
 * in run, and suspends the caller until exitCloseScreen or windowClosing resumes it. Close shows a
 * warning and Reboot goes straight on. Both pass a cleanup class name to exitCloseScreen, which
 * instantiates it by reflection and registers it with the driver before releasing the caller. View
 * Readme opens a help page chosen by the default locale's language and leaves the window open.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.WizardFrame;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.Border;

public class BMCloseScreen extends JFrame implements Runnable, WindowListener, ActionListener
{

	FeButton viewButton;
	FeButton closeButton;
	FeButton rebootButton;
	MultiLineLabel label1;
	MultiLineLabel label1a;
	MultiLineLabel label2;
	MultiLineLabel label3;
	MultiLineLabel readmeLabel;
	PropertiesMsgFile mf;
	
	InstallLog log = null;
	ToolKit tk = new ToolKit();
	/**
	 * The thread that built this frame; it is suspended in the constructor and resumed when the
	 * screen closes, so it cannot continue the install until the user acts.
	 */
	Thread parent;
	Thread child;
	String bundleName;
	String readmeFile;
	JPanel npanel;
	JPanel lpanel;
	JPanel bpanel;
	static String bmMsgFile = "bm";	
	public BMCloseScreen(String title, String bundleName)
	{
		super(title);
		//Initiate the name
		this.bundleName = bundleName;
		
		log = tk.getLogFile();
		
		parent = Thread.currentThread();
		child = new Thread(this);
		child.start();
		// The constructor does not return to its caller until parent.resume is called from
		// exitCloseScreen or windowClosing.
		parent.suspend();
	}
	
	public void run()
	{
		int total = 0;
		Object[] objArr = new Object [3];
			
		addWindowListener(this);
		objArr[0] = this.bundleName;
			mf =
			new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile, null);
		
		// With no install log the count stays zero and the plain completion message is used.
		if (log != null)
	    	total = log.getStatistics(3);
		// A positive count switches to the message that takes the bundle name, the count and the
		// log path; for example, a count of 2 gives the arguments {bundleName, 2, path}.
		if (total > 0) 
		{
			objArr[1] = new Integer(total);
			objArr[2] = log.getLogFilePath();
			label1 = new MultiLineLabel(mf.getMessage("CloseScreen.installCompleteWithLog",objArr));
		}
		else 
		{
			label1 = new MultiLineLabel(mf.getMessage("CloseScreen.installComplete"));
		}
			
		getContentPane().setLayout(new BorderLayout());
		this.setBackground(SystemColor.control);

		npanel = new JPanel ();
		npanel.setSize(300,15);

		Border emptyBorder=BorderFactory.createEmptyBorder(0, 10, 0, 5);
		npanel.setBorder(emptyBorder);

		getContentPane().add(npanel,BorderLayout.NORTH);
		
		label1a = new MultiLineLabel(mf.getMessage("CloseScreen.reminder"));

        label2 = new MultiLineLabel(mf.getMessage("CloseScreen.closeMessage"));

        label3 = new MultiLineLabel(mf.getMessage("CloseScreen.listMessage"));

		readmeLabel = new MultiLineLabel(mf.getMessage("CloseScreen.readMe"));
		
		setSize (300,150);
		Font font = tk.getFont();
		((JTextArea)label1).setFont( font );
		((JTextArea)label1a).setFont( font );
		((JTextArea)label2).setFont( font );
		((JTextArea)label3).setFont( font );
		((JTextArea)readmeLabel).setFont( font  );

		label1.setSize(300,30);
		label1a.setSize(300,30);
		label2.setSize(300,35);
		label3.setSize(300,20);
		readmeLabel.setSize(300,20);
		
		lpanel = new JPanel();
		// Five rows in one column, filled in the order added below, so the readme line sits above
		// the list message.
		lpanel.setLayout(new GridLayout(5,1,0,0));
		getContentPane().add(lpanel, BorderLayout.CENTER);

		lpanel.add(label1);
		lpanel.add(label1a);
		lpanel.add(label2);
		lpanel.add(readmeLabel);
		lpanel.add(label3);
		
        	bpanel=new JPanel();

		// FlowLayout alignment 1 is CENTER, with 15-pixel gaps between and around the buttons.
		bpanel.setLayout(new FlowLayout(1, 15, 15));
		rebootButton = new FeButton(mf.getMessage("BorderManager.reboot"));
		closeButton  = new FeButton(mf.getMessage("BorderManager.close"));
		
		viewButton = new FeButton(mf.getMessage("BorderManager.viewReadme"));
				
        	viewButton.addActionListener(this);
			closeButton.addActionListener(this);
			rebootButton.addActionListener(this);

		bpanel.add(rebootButton);
		bpanel.add(closeButton);	
		bpanel.add(viewButton);	
        getContentPane().add(bpanel, BorderLayout.SOUTH);
        // pack replaces the frame size set earlier with the preferred size of its contents before
        // the frame is centred and shown.
        pack();
		setVisible(true);
		requestFocus();
	}
	
	public void setVisible(boolean visible)
	{
		// Centres the frame on the screen each time it is shown; for example, a 400x200 frame on a
		// 1024x768 screen goes to (312, 284).
		if(visible)
		{
			Rectangle bounds = getBounds();
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			
			setLocation((screenSize.width - bounds.width) / 2,
						(screenSize.height - bounds.height) / 2);
		}
	
		super.setVisible(visible);
	}
	
	
	public void actionPerformed(ActionEvent e)
	{	
		Object o = e.getSource();
		mf =
				new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile, null);
		String localeStr = null;
		// The readme is chosen by the JVM default locale's language, not the driver's locale. fr,
		// es, de, pt and ja get their own file and any other language gets Bm_rdme, so de gives
		// Bm_rd_de.htm under the readme directory from the message file.
		Locale l = Locale.getDefault();
		localeStr = l.getLanguage();
        String readmeDir = mf.getMessage("BorderManagerNotTranslatable.readmeDir");
		String readmeFile = "Bm_rdme";
		if (localeStr != null) 
		{	
			if (localeStr.equalsIgnoreCase("fr"))
				readmeFile = "Bm_rd_fr";
			else if (localeStr.equalsIgnoreCase("es"))
				readmeFile = "Bm_rd_es";
			else if (localeStr.equalsIgnoreCase("de"))
				readmeFile = "Bm_rd_de";
			else if (localeStr.equalsIgnoreCase("pt"))
				readmeFile = "Bm_rd_pt";
			else if (localeStr.equalsIgnoreCase("ja"))
				readmeFile = "Bm_rd_ja";
		}
		readmeFile = readmeFile + ".htm";
		System.out.println("Readme file name = " + readmeFile);
		if (o == viewButton)
			//To view readme
		{
			try {
				Driver.getInstance().showHelp(readmeDir + readmeFile);
			} catch (Exception exc) {
				System.out.println("Exception trying to show Readme");
				exc.printStackTrace(System.out);
				// If showing the help fails, the error box is parented on the driver window, or on
				// a new frame when there is none.
				WizardFrame driverUI= tk.getDriverUI();
				JFrame f;
				if (driverUI == null)
					f = new JFrame();
				else
					f = driverUI;
		 		new MessageBox(f, mf.getMessage("BorderManager.information"),
		 			(mf.getMessage("CloseScreen.errorReadMe") + mf.getMessage("CloseScreen.readMe")),
		 			3, 1);				
			}
		}
		else if (o == closeButton)
		{
			mf =
				new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile, null);
 			new MessageBox(this, mf.getMessage("BorderManager.warning"),
 							mf.getMessage("CloseScreen.closeText"));
					
			String name = "com.novell.application.install.bordermanager.BMCloseCleanUp";
			exitCloseScreen(name, mf);
		}
		else if (o== rebootButton)
		{
			//perform  reboot
			String name = "com.novell.application.install.bordermanager.BMReboot";
			exitCloseScreen(name, mf);		
		}
	}
	
	/**
	 * Hides the window, creates the named class with its no-argument constructor, and logs the
	 * outcome when a log exists; a failure is passed to abortError and nothing is registered. Only
	 * a created object goes to Driver.setCleanUp, and the parent thread is resumed before the
	 * frame is disposed.
	 */
	public void exitCloseScreen(String bundle, PropertiesMsgFile mf)
	{
		Object o = null;
		setVisible(false);
		try
		{
			o=Class.forName(bundle).newInstance();
		    String logMessage = mf.getMessage("CloseScreenNotTranslatable.instantiated")
								 			+ bundle
								 			+mf.getMessage("CloseScreenNotTranslatable.class");
			if (log != null)
				log.writeLogFile(this, 1, 0, logMessage);
		}
		catch(Exception exc)
		{
		    String logMessage = mf.getMessage("CloseScreenNotTranslatable.notInstantiated")
								 			+ bundle
								 			+mf.getMessage("CloseScreenNotTranslatable.class");
			if (log != null)
				log.writeLogFile(this, 1, 0, logMessage);
			tk.abortError(exc);
		}
		if(o != null) 
			Driver.getInstance().setCleanUp(o);	
		
		parent.resume();
		dispose();
	}
	
	private String readmeFileToLocate(String readmeFile, String helpFile)
	{
        Locale l = Locale.getDefault();
		String name = readmeFile.substring(0, readmeFile.lastIndexOf('.'));
		String suffix = readmeFile.substring(readmeFile.lastIndexOf('.'), readmeFile.length());
		String locateFile = readmeFile;

		// Keeps the most specific locale variant of the file that exists
		if (l.getLanguage() != null)
		{
			String candidate = name + "_" + l.getLanguage() + suffix;
			System.out.println("Readme file name = " + candidate);
			
			if (new File(candidate).exists())
			{
				locateFile = candidate;
				if (l.getCountry() != null)
				{
					name = candidate.substring(0, candidate.lastIndexOf('.'));
					candidate = name + "_" + l.getCountry() + suffix;
					System.out.println("Readme file name = " + candidate);
					
					if (new File(candidate).exists())
					{
						locateFile = candidate;
						if (l.getVariant() != null)
						{
							name = candidate.substring(0, candidate.lastIndexOf('.'));
							candidate = name + "_" + l.getVariant() + suffix;
							System.out.println("Readme file name = " + candidate);
					
							if (new File(candidate).exists())
								locateFile = candidate;
						}
					}
				}
			}
		}
	
        return locateFile;
	}

	public void windowClosing(WindowEvent e)
	{
		// Closing from the title bar hides and disposes the frame and releases the parent thread
		// without registering any cleanup object.
		setVisible(false);
		dispose();
		parent.resume();
	}
	
	public void windowClosed(WindowEvent e)
	{
	}
	
	public void windowOpened(WindowEvent e)
	{
	}
	
	public void windowDeiconified(WindowEvent e)
	{
	}
	
	public void windowIconified(WindowEvent e)
	{
	}
	
	public void windowActivated(WindowEvent e)
	{
	}
	
	public void windowDeactivated(WindowEvent e)
	{
	}
}
