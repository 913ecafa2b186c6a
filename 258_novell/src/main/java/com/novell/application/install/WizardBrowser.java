package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.RoadMapTree;
import com.novell.application.install.ui.RoadMapTreeData;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

/**
  * Wizard interface showing a road map tree and the navigation buttons.
  * Button events are serialized through a service thread.
  */

public class WizardBrowser extends JPanel
							implements WizardInterface, ActionListener, Runnable
{
	RoadMapTree tree;			// the road map tree
	Driver driver;				// the installation virtual machine
	DriverApplet applet = null;	// parent applet that provides access to browser features
	ButtonApplet buttonApplet = null;
	PanelManager pm;			// panel manager
	PropertyPanelManager ppm;	// the active property panel manager
	PropertyPanel w;			// the first panel displayed in the path panel report
	PropertiesMsgFile mf;		// message properties file handle
	ToolKit toolKit;			// general utilities class
	JPanel buttonPanel;			// the panel containing all of the buttons
	FeButton bBack;				// back button
	FeButton bNext;				// next button
	FeButton bCancel;			// cancel button
	FeButton bHelp;				// help button
	FeButton bAdvanced;			// advanced button

	/**
	 * Goes up on each accepted Next and down on each Back. Back is turned off below 2: the welcome
	 * screen is 1, one Next makes 2, and Back from there returns to 1 with Back disabled.
	 */
	int displayCnt = 1;			// a count of panels displayed
	Thread serviceThread;		// thread for handling service events

	// Wizard event types
	static final int EMPTY = 1;
	static final int BACK = 2;
	static final int NEXT = 3;
	static final int ADVANCED = 4;
	static final int CANCEL = 5;
	static final int HELP = 6;

	/**
	 * A single-slot handoff between the event thread and the service thread. The on* methods only
	 * fill it while it is EMPTY, so presses that arrive while an event is still being serviced are
	 * dropped. run() resets it to EMPTY before waiting.
	 */
	int queue = EMPTY;					// serialize thread events
	private final Object queueLock = new Object();
	RoadMapTreeData oldData = null;		// old roadmap data
	boolean initialized = false;

	JScrollPane treeScroll;
	String nodeName = null;

	// States of the WizardBrowser
	static final int WIZARD_STATE = 1;
	static final int ADVANCED_STATE = 2;
	
	int state = WIZARD_STATE;
	
/**
  * Constructor for WizardBrowser.
  */

	public WizardBrowser()
	{
		driver = Driver.getInstance();
		toolKit = new ToolKit();
		mf = toolKit.getMsgFile();
		pm = driver.getPM();

		setLayout(new BorderLayout());

		setBackground(Color.white);
		createButtonPanel();
		
		// create thread for handling events that comes from WizardBrowser
		serviceThread = new Thread(this);
		serviceThread.start();
	
		ppm = new PropertyPanelManager(this);
		ppm.initialize();

		// Setup the first screen.
		try {
			w = driver.getWelcomeScreen();
		} catch (Throwable t) {driver.abortError(t);}
		

		// The manager must be attached before the welcome panel is added and before showNext
		// displays it.
		pm.setPPM(ppm);
		pm.addPanel("welcome", w);

		ppm.showNext();

		// create the tree
		tree = new RoadMapTree(pm);
		tree.initialize();

		treeScroll = new JScrollPane(tree);
		treeScroll.setBorder(new EmptyBorder(0,0,0,0));
		add(treeScroll, BorderLayout.CENTER);

		setTitle(ppm.getTitle(-1));

		setBackVisible(false);

		String message = mf.getMessage("RoadMap.Interview");

		// Set up the roadmap tree
		tree.addNodes(message, null, null);
		tree.setDisabled(false, null, message);
		tree.setViewed(true, null, message);

		tree.addNodes(mf.getMessage("RoadMap.Install"), null, null);
		tree.addNodes(mf.getMessage("RoadMap.Configure"), null, null);
		
		// The roadmap has three top-level nodes (interview, install, configure). Interview screens
		// are added under the interview node keyed by their ID.
		if (toolKit.getShowWelcomeScreen())
		{
			tree.addNodes(message, "Welcome to the Novell installation",
				"Welcome to Novell Install");

			tree.addNodes(message, ppm.getTitle(-1), ppm.getTitle(-1));
			setVisible(true);
			displayCnt = 1;
		}
		bNext.requestFocus();
	}

	/**
	  * actionPerformed handles all button actions from the main browser panel
	  * @param e the event that needs to be processed
	  */

	public void actionPerformed(ActionEvent e)
	{
		// The isEnabled checks drop events from disabled buttons. This method only queues work;
		// the service thread does it.
		Object source = e.getSource();

		// Cancel button

		if (source == bCancel && bCancel.isEnabled())
				onCancel();

		// Next button
		else if (source == bNext && bNext.isEnabled())
				onNext();

		// Back button
		else if (source == bBack  && bBack.isEnabled())
				onBack();

		// Help button
		else if (source == bHelp &&  bHelp.isEnabled())

				onHelp();

		// Advanced button
		else if (source == bAdvanced &&  bAdvanced.isEnabled())
				onAdvanced();
		System.out.println ("actionperformed thread is active again" );
	}

	/**
	  * addNode adds a node to the end of the roadmap tree
	  * @param parent the name of the parent node
	  * @param node the name of the node
	  */
	public void addNode(String parent, String node)
	{
		tree.addNodes(parent, node, null);
	}
	
	/**
	  * createButtonPanel creates the button panel allowing user input
	  */
	private void createButtonPanel()
	{
		// Back button
		bBack = new FeButton(createImage("Back_But2a.gif"),
			createImage("Back_But2b.gif"), createImage("Back_But2c.gif"),
				mf.getMessage("FeButton.Back"));

		bBack.addActionListener(this);
	
		// Next button
		bNext = new FeButton(createImage("Next_But2a.gif"),
			createImage("Next_But2b.gif"), createImage("Next_But2c.gif"),
				mf.getMessage("FeButton.Next"));
	
		bNext.addActionListener(this);
	
		// Advanced Button
		bAdvanced = new FeButton(createImage("Adv_But1a.gif"),
			createImage("Adv_But1b.gif"), createImage("Adv_But1c.gif"),
				mf.getMessage("FeButton.Advanced"));
	
		bAdvanced.addActionListener(this);
	
		// Cancel button
		bCancel = new FeButton(createImage("Cancel_But1a.gif"),
			createImage("Cancel_But1b.gif"), createImage("Cancel_But1c.gif"),
				mf.getMessage("FeButton.Cancel"));
	
		bCancel.addActionListener(this);

		// Help button
		bHelp = new FeButton(createImage("Help_But1a.gif"),
			createImage("Help_But1b.gif"), createImage("Help_But1c.gif"),
				mf.getMessage("FeButton.Help"));
	
		bHelp.addActionListener(this);
	
		// create button panel
		buttonPanel = new JPanel();
		// The constraint names must match the names passed to add() below. Back and Next chain
		// from the left edge; Help is anchored to the right edge, and Cancel and Advanced chain
		// leftward from it.
		buttonPanel.setLayout(new XmFormLayout(
	
		"back.top=form.top+5,back.left=form.left+10," +
		"next.top=back.top,next.left=back.right+10," +
		"advanced.top=back.top,advanced.right=cancel.left-10," +
		"cancel.top=back.top,cancel.right=help.left-10," +
		"help.top=back.top,help.right=form.right"));

		// back
		buttonPanel.add("back", bBack);
	
		// next
		buttonPanel.add("next", bNext);
	
		// advanced
		buttonPanel.add("advanced", bAdvanced);
	
		// cancel
		buttonPanel.add("cancel", bCancel);

		// help
		buttonPanel.add("help", bHelp);
	}

	
	private Image createImage(String file)
	{

		return new ZipImage().getImage(file);

	}

	/**
	  * dispose is a no op.
	  */
	public void dispose()
    {

    }

	/**
	  * getButtonPanel returns the button panel to PanelManager
	  * @return JPanel the button panel
	  */
	public JPanel getButtonPanel()
	{
		return buttonPanel;
	}
	/**
	  * getFrameDimension returns the Dimension size of the applet frame.
	  * @return Dimension the dimension of the applet frame
	  */
	public Dimension getFrameDimension()
	{
		return toolKit.getMainWorkArea();
	}
	/**
	  * getImage has no title image
	  * @return Image always null
	  */
	public Image getImage()	{return null;}
	/**
	  * getInsets returns the insets of the main browser panel
	  * @return Insets top, bottom, left, right insets
	  */
	public Insets getInsets() {return new Insets(0,0,0,0);}
	/**
	  * getPropertyPanelManager returns a reference to the
	  * active PropertyPanelManager.
	  * @return PropertyPanelManager
	  */
	public PropertyPanelManager getPropertyPanelManager()
	{
		return ppm;
	}
	/** 
	  *hideWindow is a no op, there is no console dialog window
 	  */
	public void hideWindow() { };

	/**
	  * initializePPM initializes the PropertyPanelManager
	  */
	public void initializePPM()
	{
		ppm.initialize();
	}

	/**
	  * isAdvancedEnabled query for Advanced button enabled status
	  * @return boolean true if enabled otherwise false
	  */
	public boolean isAdvancedEnabled()
	{
		return bAdvanced.isEnabled();
	}

	/**
	  * isBackEnabled query for Back button enabled status
	  * @return boolean true if enabled otherwise false
	  */
	public boolean isBackEnabled()
	{
		return bBack.isEnabled();
	}

	/**
	  * isCancelEnabled query for Cancel button enabled status
	  * @return boolean true if enabled otherwise false
	  */
	public boolean isCancelEnabled()
	{
		return bCancel.isEnabled();
	}

	/**
	  * isHelpEnabled query for Help button enabled status
	  * @return boolean true if enabled otherwise false
	  */
	public boolean isHelpEnabled()
	{
		return bHelp.isEnabled();
	}

	/**
	  * isNextEnabled query for Next button enabled status
	  * @return boolean true if enabled otherwise false
	  */
	public boolean isNextEnabled()
	{
		return bNext.isEnabled();
	}

	/**
	  * loadHtmlPage loads the specified HTML page into
	  * the applet (brower or plug-in) screen.
	  */
	public void loadHtmlPage(String htmlPage)
	{
		// The applet is looked up lazily and may still be null, in which case no page is loaded.
		if (applet == null)
			applet = driver.getDriverApplet();

		if (applet != null)
			applet.loadHtmlPage(htmlPage);
	}

	/**
	  * makeCurrent sets the new current node of the roadmap tree
	  * @param p parent node name
	  * @param c child node name
	  */

	public void makeCurrent(String p, String c)
	{
		tree.makeCurrent(p, c);
	}

	/**
	  * onAdvanced queues an Advanced button event for the service thread
	  */
	public void onAdvanced()
	{
		if (queue == EMPTY)
		{
			queue = ADVANCED;
			synchronized (queueLock) { queueLock.notify(); }

		}

	}

	/**
	  * onBack handles mouse or keyboard back button actions
	  */
	public void onBack()
	{

		if (queue == EMPTY)
		{

			setBackEnabled(true);
			// The direction is set before the event is queued, so the driver knows the direction
			// by the time the service thread calls mainHallway.
			driver.setDirection(2);
			queue = BACK;
			synchronized (queueLock) { queueLock.notify(); }
	
		}

	}
	/**
	  *onCancel handles the cancel button action which is used to
	  *display a dialog box asking to see if they really want to
	  *cancel the operation.
	  */

	public void onCancel()
	{
		if (queue == EMPTY)
		{
		
			queue = CANCEL;
			synchronized (queueLock) { queueLock.notify(); }

		}

	}

	/**
	  * onHelp queues a Help button event for the service thread
	  */
	public void onHelp()
	{
		if (queue == EMPTY)
		{

			queue = HELP;
			synchronized (queueLock) { queueLock.notify(); }

		}

	} 

	/**
	  * onNext handles mouse or keyboard button actions
	  */
	public void onNext()
	{
	
		if (queue == EMPTY)
		{

			driver.setDirection(1);
			queue = NEXT;

			synchronized (queueLock) { queueLock.notify(); }

		}

	}
	/** 
	  *  overrideFocus is a no op
	  */
	public void overrideFocus()
	{
	}
	/**
     * Repaints this component.
     */
	public void repaint() { 
		super.repaint();
	}
    /**
     * repaintButtons looks up the driver applet if it is not known yet
     */
	private void repaintButtons() {
		// Every button setter calls this, so the applet reference is filled in as soon as the
		// driver can supply one.
		if (applet == null)
			applet = driver.getDriverApplet();

	}
	/**
     * Requests that this Component get the input focus.
     */
	public void requestFocus() {
		super.requestFocus();
	}
	/**
	  *run is the main process for serializing all events coming from user
	  *interface
	  */
	public void run()
	{
		while (true)
		{
			System.out.println ("service thread is active again" );

		// EMPTY has no case, so a pass with nothing queued falls straight through to the wait.
		switch (queue)
			{
	
				case ADVANCED:	// advanced button push
					serviceOnAdvanced();
					break;
		
				case BACK:		// back button push
					serviceOnBack();
					break;
		
				case CANCEL:    // cancel button push
					serviceOnCancel();
					break;
	
				case HELP:		// help button push
					serviceOnHelp();
					break;
		
				case NEXT:		// next button push
					// In the advanced state the Next button is relabelled OK, so the same press
					// returns to the wizard instead of advancing.
					if (state == WIZARD_STATE)
						serviceOnNext();
					else
						serviceOnOk();
		
					break;
			
			}

			// Reset before waiting so the next button press is accepted.
			System.out.println ("service thread is sleeping" );
			synchronized (queueLock) {
				queue = EMPTY;
				while (queue == EMPTY) {
					try { queueLock.wait(); } catch (InterruptedException ie) {}
				}
			}
		}

	}

/**
	  * serviceOnAdvanced displays the AdvancedFrame
	  */

	public void serviceOnAdvanced()
	{

		if (ppm.onAdvanced() == true)
		{

			// The advanced frame has its own panel manager, which replaces the wizard's on the
			// applet until OK is pressed.
			PropertyPanelManager advppm = ppm.getAdvancedFrame().getPropertyPanelManager();

			advppm.displayTabPanels();
	
			applet.setPanel(advppm);
	
			System.out.println("displaying page " + advppm.getTitle(-1));
	
			// From here on, a Next press is routed to serviceOnOk, which undoes these button
			// changes.
			state = ADVANCED_STATE;
	
			setBackEnabled(false);
			setCancelEnabled(false);
			setAdvancedEnabled(false);
			setNextLabel(mf.getMessage("FeButton.Ok"));
		}
	
	}
	/**
	  * serviceOnBack displays the previous PropertyPanel
	  */
	public void serviceOnBack()
	{

		PropertyPanel p = null;

		// Stepping back always allows moving forward again.
		ppm.setNextEnabled(true);
		ppm.onBack();

		displayCnt--;

		// If we can go back in the same panel manager then do so!

		if (ppm.getPrevious() != -1)
		{
			ppm.showPrevious();
			setTitle(ppm.getTitle(-1));
			setVisible(true);
		}
		else
		{
			DriverReturn dr = driver.mainHallway();

			// Status 2 resets the manager and registers the welcome panels again, so Back is
			// hidden there.
			if (dr.getStatus() == 2)
			{
				ppm.initialize();
				pm.registerPanels("welcome", -1, false);
				ppm.showPrevious();
				nodeName = "Welcome";
				setBackVisible(false);
			}
			else
			{
				ppm.showPrevious();
				nodeName = dr.getID();
				String s = ppm.getTitle(-1);
			}

			setTitle(ppm.getTitle(-1));
			setVisible(true);

		}

		if (displayCnt < 2)
			setBackVisible(false);

		applet.repaintPanel();

	}

	/**
	  * serviceOnCancel asks the user to confirm and cancels the installation
	  */
	public void serviceOnCancel()
	{
			MessageBox m = new MessageBox(mf.getMessage("QuitBox.Title"),
				mf.getMessage("QuitBox.Text"), 6, 2);

			int ans = m.display();
			m.dispose();
	
			// Any answer other than 3 leaves the installation running.
			if (ans != 3)
				return;

	
			// The panel manager can veto the cancel; nothing is logged or cleaned up in that case.
			if (ppm.onCancel() == false)
				return;

			Driver.log.writeLogFile(driver, 1, 1, 3,
					"Installation was canceled by user");

			driver.cleanup(-2);
	
	}
	/**
	  * serviceOnHelp displays the help window
	  */
	public void serviceOnHelp()
	{
		ppm.onHelp();
	
		String helpFile = ppm.getHelpFile(-1);
	
		driver.showHelp(helpFile);

	}
	/**
	  *serviceOnNext handles loading, execution, and displaying
	  *the next state.
	  */

	public void serviceOnNext()
	{
		if (applet == null)
			applet = driver.getDriverApplet();

		try {
		// A false result keeps the current panel and the counts unchanged; only the repaint below
		// still runs.
		if (ppm.onNext() == true)
		{
			setBackEnabled(true);

			displayCnt++;
			boolean backVisible = true;
	
			DriverReturn dr = driver.mainHallway();

			if (dr.getStatus() == 0)
			{
				System.out.println ("I am done" );
			}
			else if (dr.getStatus() == 2)
			{
				// Same reset as the status 2 path in serviceOnBack: the welcome panels are
				// registered again and Back stays hidden.
				ppm.initialize();
				pm.registerPanels("welcome", -1, false);
				backVisible = false;
			}

			if (displayCnt < 2)
				backVisible = false;

			setBackVisible(backVisible);

			ppm.showNext();
			setTitle(ppm.getTitle(-1));
			nodeName = dr.getID();

			// the install state gets its own top level node
			if (dr.state == 13)
			{
				System.out.println("in the install state" + " and title = " + ppm.getTitle(-1));
				tree.addNodes(ppm.getTitle(-1), null, null);
				makeCurrent(null, ppm.getTitle(-1));
			}
			else
				tree.addNodes(mf.getMessage("RoadMap.Interview"), dr.getID(), ppm.getTitle(-1));

			}
		} catch (Exception e) {driver.abortError(e);}

				System.out.println("about to applet repaint");
  			tree.repaint();
		applet.repaintPanel();

	}

	public void serviceOnOk()
	{
		// Reverses serviceOnAdvanced: the wizard state and buttons are restored, and the wizard's
		// panel manager is put back on the applet.
		state = WIZARD_STATE;

		setBackEnabled(true);
		setCancelEnabled(true);
		setAdvancedEnabled(true);
		setNextLabel(mf.getMessage("FeButton.Next"));
		PropertyPanel cp = ppm.getCurrentPanel();
		applet.setPanel(ppm);
		if (cp != null)
			cp.panelOnTop(true);

		// Re-lays out the panel after the applet's panel is swapped, before the repaint.
		validate();
		applet.repaintPanel();


	}

	public void setAdvancedEnabled(boolean on)
	{

		bAdvanced.setEnabled(on);
		repaintButtons();
	}

	public void setAdvancedLabel(String label)
	{

		bAdvanced.setToolTipText(label);
		repaintButtons();
	}

	/**
	 * Only enables or disables the button; its visibility is not changed.
	 */
	public void setAdvancedVisible(boolean on)
	{
		setAdvancedEnabled(on);
	}

	public void setBackEnabled(boolean on)
	{
		bBack.setEnabled(on);
		repaintButtons();
	}

	/**
	 * Only changes the enabled state; the button stays shown.
	 */
	public void setBackVisible(boolean on)
	{
		if (on)
			System.out.println ("back is visible" );
		else
			System.out.println ("back is not visible" );

		setBackEnabled(on);
	}

	public void setCancelEnabled(boolean on)
	{

		bCancel.setEnabled(on);
		repaintButtons();
	}

	public void setCancelVisible(boolean on)
	{

		bCancel.setVisible(on);
		repaintButtons();
	}

	public void setHelpEnabled(boolean on)
	{

		bHelp.setEnabled(on);
		repaintButtons();
	}

	public void setHelpVisible(boolean on)
	{

		bHelp.setVisible(on);
		repaintButtons();
	}

	// no op

	public void setImage(String file) {};
	public void setImage(Image image) {};

	public void setNextEnabled(boolean on)
	{

		bNext.setEnabled(on);
		repaintButtons();
	}

	/**
	 * Only the tooltip text changes; the button image stays the same.
	 */
	public void setNextLabel(String label)
	{
		bNext.setToolTipText(label);
		repaintButtons();
	}

	public void setNextVisible(boolean on)
	{
		bNext.setVisible(on);
		repaintButtons();
	}


	public void setTitle(String s)
	{

		System.out.println (" In setTitle " + s );

	}

}
