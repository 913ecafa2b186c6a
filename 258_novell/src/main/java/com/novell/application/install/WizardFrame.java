/*
 * Runs an install wizard window: a fixed 600×440 frame with a title image, a side picture, the
 * panel area from PropertyPanelManager and a row of Back, Next, Advanced, Cancel and Help buttons.
 * Button clicks arrive on the event thread, where the on* methods only record a request in queue
 * and wake a separate service thread. That thread, in run, calls the matching serviceOn* method,
 * which does the slow work with the panel manager and Driver. queue and queueLock are the hand-off
 * between the two threads, and an on* call is ignored while queue is not EMPTY.
 */
package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.FeImagePanel;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public class WizardFrame 
	extends JFrame 
	implements ActionListener, WindowListener, Runnable, 
			   WizardInterface
{
	/**
	 * Request codes held in queue. EMPTY means nothing is pending and EXIT makes run return;
	 * ONE_PANEL is only the start value of index and shares the value 1 with EMPTY.
	 */
	static final int 	ONE_PANEL = 1,
									EMPTY = 1,
									BACK = 2,  
									NEXT = 3,
									ADVANCED = 4, 
									CANCEL = 5,
									HELP = 6, 
									EXIT = 7;
	PropertyPanelManager ppm;

	int index = ONE_PANEL;
	PropertyPanel welcomePanel;
	Driver driver;
	boolean backDisabled;
   Thread serviceThread;
   /**
    * Keeps the request code until run resets it after the serviceOn* call returns, so clicks made
    * while a request is being serviced are dropped rather than queued.
    */
   int queue = EMPTY;
   private final Object queueLock = new Object();
	PanelManager pm;

   /**
    * Counts steps taken: set to 1 when the welcome screen is shown, raised on each accepted Next
    * and lowered on each Back; Back stays hidden while it is below 2.
    */
   int displayCnt = 0;
	String helpBase;

	private boolean overrideFocus = false;

	private Image im;

  	public final static int IMG_HEIGHT = 280;
	public final static int IMG_WIDTH = 150;

	FeImagePanel imagePanel;
	JPanel buttonPanel;
		FeButton bBack;
		FeButton bNext;
		FeButton bCancel;
		FeButton bHelp;
		FeButton bAdvanced;
	JSeparator separator;

	PropertiesMsgFile mf;
	ToolKit toolKit;
	JPanel logoPanel;
		JPanel photoPanel;
			FeImagePanel photo = null;
		JPanel titlePanel;
	JPanel blockPanel;


	/**
	 * Builds the wizard and shows its first panel. Any throwable during setup goes to
	 * driver.abortError instead of leaving the constructor.
	 */
	public WizardFrame()
		throws InstallException
	{
		driver = Driver.getInstance();
		pm = driver.getPM();
		ZipImage reader = new ZipImage();
		setIconImage(createImage("N16.gif"));
		setSize(600, 440);
		toolKit = new ToolKit();
		try
		{
			// addNotify makes the frame displayable before its contents are built.
			addNotify();

			// Started before any panel exists. Its first pass finds queue EMPTY and waits.
			serviceThread = new Thread( this );
	      serviceThread.start();

			ppm = new PropertyPanelManager(this);
			ppm.initialize();

			// The welcome panel is registered under the name "welcome", the same name
			// serviceOnBack and serviceOnNext pass to registerPanels when the driver restarts the
			// interview.
			welcomePanel = driver.getWelcomeScreen();
			pm.setPPM(ppm);
			pm.addPanel("welcome", welcomePanel);


			// Must follow the PropertyPanelManager setup, because createWindow adds ppm to the
			// content pane; it also sets mf, which the message lookup below needs.
			createWindow();

			ppm.showNext();
			setTitle(ppm.getTitle(-1));
			// Back starts hidden because nothing comes before the welcome panel.
			setBackVisible(false);
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			// Centres the frame, raised 10 px; on a 1024×768 screen this gives x = (1024-600)/2 =
			// 212 and y = (768-440)/2-10 = 154.
			setLocation( (screenSize.width-600)/2, (screenSize.height-440)/2 - 10);
			mf.getMessage("RoadMap.Interview");

			// When the welcome screen is not shown, the frame stays hidden and displayCnt stays 0,
			// so after the first Next it is only 1 and Back stays hidden.
			if (toolKit.getShowWelcomeScreen()) 
			{
				setVisible(true);
				displayCnt = 1;
			}

			bNext.requestFocus();

		}
		catch (Throwable e)
		{
			driver.abortError(e);
		}
	}


	/**
	 * Sets only the frame icon; no driver, panel manager, buttons or service thread are created.
	 */
	public WizardFrame(String title)
	{	
			ZipImage reader = new ZipImage();
			setIconImage(createImage("N16.gif"));
	}

	public void actionPerformed(ActionEvent e) 
	{
		Object s = e.getSource();

		// Clicks from disabled buttons are ignored, and each branch only posts a request for the
		// service thread.
		if (s == bCancel && bCancel.isEnabled())
			onCancel();
		else if (s == bNext && bNext.isEnabled())
			onNext();
		else if (s == bBack && bBack.isEnabled())
			onBack();
		else if (s == bHelp && bHelp.isEnabled())
			onHelp();
		else if (s == bAdvanced && bAdvanced.isEnabled())
			onAdvanced();
	}

	public void addNode(String s, String oof) {}

	/**
	 * Loads the named image through a new ZipImage on every call.
	 */
	private Image createImage(String imageName)
	{
		ZipImage zi = new ZipImage();

		Image im = zi.getImage(imageName);
		return im;
		
	}

	private void createWindow()
	{
		// Form layout: a 40 px title strip across the top, a 149 px photo column below it, the
		// panel area to its right ending 40 px above the bottom, and the buttons under the panel
		// area. The names here must match those used in the content-pane add calls below.
		String fd = new String
			(	"title.top=form.top,"+
				"title.left=form.left,"+
				"title.right=form.right,"+
				"title.bottom=title.top+40,"+
				"photo.top=title.bottom,"+
				"photo.left=title.left,"+
				"photo.right=form.left+149,"+
				"photo.bottom=form.bottom,"+
				"ppm.top=title.bottom,"+
				"ppm.left=photo.right,"+
				"ppm.right=title.right,"+
				"ppm.bottom=form.bottom-40,"+
				"buttons.top=ppm.bottom,"+
				"buttons.left=photo.right,"+
				"buttons.right=ppm.right");

		// set the font on all components within this frame
		Component imgPanel2;
		setFont(toolKit.getFont());

		mf = toolKit.getMsgFile();
	
		addWindowListener(this);

		setResizable(false);

		titlePanel = new JPanel();
		titlePanel.setSize(600,40);
		imgPanel2 = new FeImagePanel(driver.getTitleGif());
		imgPanel2.setSize(600,40);
		titlePanel.setLayout(new BorderLayout());
		titlePanel.add(imgPanel2, BorderLayout.CENTER);

		photoPanel = new JPanel();
		photoPanel.setSize(149, 340);
		photo = new FeImagePanel(driver.getDefaultImage());
		photo.setSize(149,340);
		photoPanel.setLayout(new BorderLayout());
		photoPanel.add(photo, BorderLayout.CENTER);

		bBack = new FeButton(createImage("Back_But2a.gif"), 
						createImage("Back_But2b.gif"),
						createImage("Back_But2c.gif"),
						mf.getMessage("FeButton.Back"));


		bBack.addActionListener(this);
		bBack.setOpaque(false);

		bNext = new FeButton(createImage("Next_But2a.gif"), 
						createImage("Next_But2b.gif"),
						createImage("Next_But2c.gif"),
						mf.getMessage("FeButton.Next"));
		bNext.addActionListener(this);
		bNext.setOpaque(false);


		bAdvanced = new FeButton(mf.getMessage("FeButton.Advanced"));
		bAdvanced.addActionListener(this);


		bCancel = new FeButton(createImage("Cancel_But1a.gif"), 
						createImage("Cancel_But1b.gif"),
						createImage("Cancel_But1c.gif"),
						mf.getMessage("FeButton.Cancel"));
		bCancel.addActionListener(this);
		bCancel.setOpaque(false);

		bHelp = new FeButton(createImage("Help_But1a.gif"), 
						createImage("Help_But1b.gif"),
						createImage("Help_But1c.gif"),
						mf.getMessage("FeButton.Help"));
		bHelp.addActionListener(this);
		bHelp.setOpaque(false);

		// The buttons live in this local panel and in the local blockPanel below, not in the
		// fields of the same names.
		JPanel buttonPanel = new JPanel();
		buttonPanel.setOpaque(false);
		buttonPanel.setSize(600,40);

		// Next sits 10 px in from the right, Back 5 px left of Next, Help 60 px left of Back and
		// Cancel 5 px left of Help; Advanced ends 200 px from the left edge, and all tops sit 5 px
		// below the panel top.
		String buttonFd = new String(
			"next.top=form.top+5,"+
			"next.right=form.right-10,"+
			"back.top=next.top,"+
			"back.right=next.left-5,"+
			"advanced.top=back.top,"+
			"advanced.right=form.left+200,"+
			"help.top=next.top,"+
			"help.right=back.left-60,"+
			"cancel.top=next.top,"+
			"cancel.right=help.left-5");
	
		buttonPanel.setLayout(new XmFormLayout(buttonFd));
		buttonPanel.add("advanced", bAdvanced);
		buttonPanel.add("cancel", bCancel);
		buttonPanel.add("help", bHelp);
		buttonPanel.add("back", bBack);
		buttonPanel.add("next", bNext);

		separator =  new JSeparator();
		
		JPanel blockPanel = new JPanel();
		blockPanel.setOpaque(false);
		blockPanel.setLayout(new BorderLayout());
		blockPanel.add(separator, BorderLayout.NORTH);
		blockPanel.add(buttonPanel, BorderLayout.CENTER);
		
		getContentPane().setLayout( new XmFormLayout(fd));
		
		getContentPane().add("photo", photoPanel);
		getContentPane().add("title", titlePanel);
		getContentPane().add("ppm", ppm);
		getContentPane().add("buttons", blockPanel);

		// Closing the window does not dispose it; windowClosing runs the quit confirmation
		// instead.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

	}

   /* (non-Javadoc)
    * @see com.novell.application.install.WizardInterface#getFrameDimension()
    */
	public Dimension getFrameDimension()
	{
        // Returns a fixed 451×335, whatever the frame's current size.
        return new Dimension(451, 335);
    }

	public Image getImage()
	{
		return photo.getImage();
	}

	/* (non-Javadoc)
	 * @see com.novell.application.install.WizardInterface#getPropertyPanelManager()
	 */
	public PropertyPanelManager getPropertyPanelManager()
	{
		return ppm;
	}

	/**
	 * Shows or hides the picture beside the panels.
	 */
	public void showIconMsg(boolean show)
	{
		// photoPanel is created only in createWindow, hence the null check.
		if (photoPanel != null)
			photoPanel.setVisible(show);
	}

	public void hideWindow()
	{
		setVisible(false);
	}

	public void initializePPM()
	{
		ppm.initialize();
	}

	public boolean isAdvancedEnabled()
	{
		return bAdvanced.isEnabled();
	}

	public boolean isBackEnabled()
	{
		return bBack.isEnabled();
	}

	public boolean isCancelEnabled()
	{
		return bCancel.isEnabled();
	}

	public boolean isHelpEnabled()
	{
		return bHelp.isEnabled();
	}

	public boolean isNextEnabled()
	{
		return bNext.isEnabled();
	}

	public void makeCurrent(String s, String oof) {}

	public void onAdvanced() 
	{
		// queueLock.notify wakes run, which rechecks queue and services the new request.
		if (queue == EMPTY) {
			queue = ADVANCED;
			synchronized (queueLock) { queueLock.notify(); }
		}
	}

	public void onBack()
	{
		if (queue == EMPTY) {
			// Back passes direction 2 to the driver before posting, where onNext passes 1.
			setBackEnabled(true);
   		driver.setDirection(2);
			queue = BACK;
			synchronized (queueLock) { queueLock.notify(); }
		}
	}

	public void onCancel()
	{
		if (queue == EMPTY) {
			queue = CANCEL;
			synchronized (queueLock) { queueLock.notify(); }
		}
	}

	public void onHelp()
	{
		if (queue == EMPTY) {
			queue = HELP;
			synchronized (queueLock) { queueLock.notify(); }
		}
	}

	public void onNext()
	{
		if (queue == EMPTY) {
			driver.setDirection(1);
			queue = NEXT;
			synchronized (queueLock) { queueLock.notify(); }
		}
	}

	public void overrideFocus ()
	{
		overrideFocus = true;
	}

   /**
    * Service-thread loop. It runs the queued action, resets queue to EMPTY and waits until an
    * on* method wakes it. On the first pass queue is EMPTY, so no case matches and the thread
    * waits at once. Only EXIT ends the thread.
    */
   public void run()
   {
		while (true)  {
			switch (queue)  {
				case BACK:
					serviceOnBack();
				break;

				case NEXT:
					serviceOnNext();
				break;

				case ADVANCED:
					serviceOnAdvanced();
				break;

				case CANCEL:
					serviceOnCancel();
				break;

				case HELP:
					serviceOnHelp();
				break;
			}

			// Checked after the switch, so EXIT set inside serviceOnNext ends the thread once the
			// cursor is restored.
			if (queue == EXIT) {
		   		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				return;
			}
			synchronized (queueLock) {
				queue = EMPTY;
				// The loop rechecks queue after each wake, so a spurious wakeup runs nothing.
				while (queue == EMPTY) {
					try { queueLock.wait(); } catch (InterruptedException ie) {}
				}
			}
		}

   }

	public void serviceOnAdvanced() 
	{
		PropertyPanel cp;


		// Only when ppm.onAdvanced returns true is the advanced frame set up and the current panel
		// told it is on top.
		if (ppm.onAdvanced())  {
			ppm.getAdvancedFrame().initializeWindow();
			cp = ppm.getCurrentPanel();
			if (cp != null) {
					cp.panelOnTop(true);
			}
			validate();
		}
	}

	public void serviceOnBack()
	{
    	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		String s = null;

		// Next is re-enabled before leaving the panel, since the earlier panel is being shown
		// again.
		ppm.setNextEnabled(true);
		ppm.onBack();

   		 displayCnt--;

		// A previous index of -1 from ppm sends control back through driver.mainHallway instead of
		// ppm.showPrevious alone.
		if (ppm.getPrevious() != -1)
		{
			ppm.showPrevious();
			setTitle(ppm.getTitle(-1));
			setVisible(true);	
		}
		else 
		{
		// back from first document panel

			DriverReturn dr = driver.mainHallway();
			// Status 2 restarts at the welcome panel: ppm is reinitialized, the welcome panel is
			// registered again and Back is hidden.
			if (dr.getStatus() == 2)
			{
				ppm.initialize();
				pm.registerPanels("welcome", -1, false);
				ppm.showPrevious();
				s = null;
				setImage(driver.getDefaultImage());
				setBackVisible(false);
			}
			else {
				ppm.showPrevious();
				s = ppm.getTitle(-1);
			}
				
			setTitle(ppm.getTitle(-1));
			setVisible(true);
		}

		// Example: welcome shown (1), one Next (2), then Back brings it to 1 and hides Back.
		if (displayCnt < 2)
		{
			setBackVisible(false);
		}

		repaint();
	   	setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}


	private void serviceOnCancel() 
	{
        MessageBox qbox = new MessageBox( this, mf.getMessage("QuitBox.Title"),
        			mf.getMessage("QuitBox.Text"),
                        	6, 2);
		int x = qbox.display();
		qbox.dispose();
	
        // Only a result of 3 goes on; ppm.onCancel can veto by returning false, and then nothing
        // is logged and the wizard continues.
        if (x == 3 ) { 
			if (!ppm.onCancel())
					return;
	   		Driver.log.writeLogFile(driver, 1, 1, 3, "Installation was canceled by user");
			driver.cleanup(-2);
		}
	}


	private void serviceOnHelp()
	{
		// ppm.onHelp runs before the help file is fetched from ppm and passed to driver.showHelp.
		ppm.onHelp();
		String helpFile = ppm.getHelpFile(-1);
		driver.showHelp(helpFile);
	}
	

	public void serviceOnNext()
	{
    	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));


   		try
		{


   			// When ppm.onNext returns false, the panel stays as it is, but the frame is still
   			// shown again and the cursor restored below.
   			if (ppm.onNext())
			{

				setBackEnabled(true);

   				displayCnt++;

   				boolean ifBackIsVisible = true;

				DriverReturn dr = driver.mainHallway();

	  	       	if (dr.getStatus() == 0)
				{
	   				// Returns early, skipping setVisible, repaint and the cursor reset; run
	   				// restores the cursor when it sees EXIT.
	   				queue = EXIT;
					return;
				}
	      	else if (dr.getStatus() == 2)
   	      	{
      	        	ppm.initialize();
      	        	pm.registerPanels("welcome", -1, false);
						ifBackIsVisible = false;
      	  	   }

				// Example: starting with the welcome screen shown, the first Next makes displayCnt
				// 2 and Back appears; starting without it, the count reaches only 1 and Back stays
				// hidden.
				if (displayCnt < 2)
					ifBackIsVisible = false;

				setBackVisible(ifBackIsVisible);

				ppm.showNext();
				setTitle(ppm.getTitle(-1));
	   		}
		}

		catch (Throwable e)
		{
			driver.abortError(e);
		}
	
		// setVisible is tried once more after 200 ms; a second failure goes to driver.abortError.
		try {
			setVisible(true);
		} 
		catch (Throwable e)
		{
			System.out.println("throwable exception in setVisible in wizard, trying again");
	    	try {
			    Thread.sleep(200);
			    setVisible(true);
	    	}
			catch (Throwable what) 
			{
				System.out.println("throwable exception in setVisible in wizard");
				driver.abortError(what);
			}

		}



		repaint();

   		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public void setAdvancedEnabled(boolean f)
	{
		bAdvanced.setEnabled(f);
	}

	public void setAdvancedLabel(String s)
	{
		bAdvanced.setText(s);
	}	

	public void setAdvancedVisible(boolean f)
	{
		bAdvanced.setVisible(f);
	}

	public void setBackEnabled(boolean f)
	{
		bBack.setEnabled(f);
	}

	public void setBackVisible(boolean f)
	{
		bBack.setVisible(f);
		// Repaints only when hiding, so the area the button leaves is redrawn.
		if (!f) repaint();	
	}	

	public void setCancelEnabled(boolean f)
	{
		bCancel.setEnabled(f);
	}

	public void setCancelVisible(boolean f)
	{
		bCancel.setVisible(f);
	}

	public void setHelpEnabled(boolean f)
	{
		bHelp.setEnabled(f);
	}

	public void setHelpVisible(boolean f)
	{
		bHelp.setVisible(f);
	}

	public void setImage(String im) {}
	public void setImage(Image im) {}

	public void setNextEnabled(boolean f)
	{
		bNext.setEnabled(f);
	}
	
	public void setNextLabel(String s)
	{
		// Sets only the tooltip of Next, unlike setAdvancedLabel, which changes the button text.
		bNext.setToolTipText(s);
	}

	public void setNextVisible(boolean f)
	{
		bNext.setVisible(f);
	}

  	public void showNextPanel()
   	{
   		// Hides Back whatever displayCnt is, and leaves displayCnt unchanged.
   		setBackVisible(false);
   		ppm.showNext();
   		setTitle(ppm.getTitle(-1));
   		setVisible(true);
   	}

	public void windowActivated(WindowEvent e) {
	}

	public void windowClosed(WindowEvent e) {}

	public void windowClosing(WindowEvent e) {
                // Runs the quit dialog directly on the event thread, outside queue, so it appears
                // even while another request is being serviced.
                serviceOnCancel();
	}

	public void windowDeactivated(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowOpened(WindowEvent e) {
	}


}
