package com.novell.application.install;

import com.novell.application.jhelp.htmlHelpFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Frame used when the component tree for the product is displayed by itself as
 * the main installer wizard page.
 *
 */
public class CustomHallway  extends Frame implements WindowListener, Runnable, 
ActionListener, KeyListener 
{
    /**
     * Values of queue: EMPTY means no request is pending; PROPERTIES means the service thread
     * should build the property pages.
     */
    final static int EMPTY = 1;       /* The request variable for no active request */
    final static int PROPERTIES = 2;  /* The request variable for the properties window */
    
    FeDriver driver;        /* Points to the driver object */
    Font font;              /* Points to the font used throughout the installer */
    CustomChoicePanel choice; /* The panel that is the background of the frame */
    PSM psm;                /* The pointer to the property page manager */
    /**
     * Selects what OK and Cancel do in fixWindows. True closes the frame; false returns from the
     * property pages to the tree.
     */
    boolean choiceWindowUp; /* Set to true when the choice screen is in focus */
    /**
     * Set when a node's choice screen was added to the pages, so fixWindows knows the tree may
     * need rebuilding.
     */
    boolean componentsUp = false;   /* Set to true when a component choice screen was registered */
    
    htmlHelpFrame helpFrame; /* Help system for the property pages */
    PropertiesMsgFile mf; 	/* Point to the message file strings */
    
    FeButton bOK, bCancel, bHelp;       /* Interface buttons for changing frame display */
    Panel buttonPanel;      /* Container for the interface buttons */
    Separator separator;    /* Provides separation between the main page and the lower buttons */
    
    Thread serviceThread;   /* Constantly running main thread for this object */
    int queue = EMPTY;      /* Value inside is requests that have been queued */
    private final Object queueLock = new Object();
    
    /**
     * Constructs the frame and adds the property pages to itself
     */
    public CustomHallway() 
    {
        super("");
        // Must run first: it sets driver and mf, which the rest of the constructor uses.
        initWindow();
	    PleaseWaitBox waitBox = new PleaseWaitBox (this, 
		mf.getMessage("Driver.Wait"), mf.getMessage("CustomHallway.CreatingWindow"));
        // The main installer window stays hidden while this frame is up; fixWindows shows it
        // again.
        driver.driverUI.setVisible(false);

	    // Create a PSM and add it to the center
        psm = new PSM(true);
        psm.initialize();
        add("Center", psm);
        
        choice = driver.getCustomChoiceScreen();
        if( choice == null) {
            System.out.println( "Error in custom" );
		    driver.abortError(new Exception(mf.getMessage("Error.NoCustomChoice")));
        }        
        // The panel needs this frame before its Properties button can call onProperties.
        choice.setMainWindow(this);
        choice.registerPages(psm);
        psm.showNext();
        setTitle(psm.getTitle(PSM.CURRENT_PAGE));

		// center on screen
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dlgSize = getSize();
		// initWindow set the size to 540x375. On a 1024x768 screen the frame lands at (242, 196),
		// because integer division drops the half pixel.
		this.setLocation( (d.width - dlgSize.width) / 2, (d.height - dlgSize.height) / 2 );
        choiceWindowUp = true;
        // On the tree page only Close is offered; serviceProperties shows OK again and relabels
        // Cancel.
        hideOK();
        setCancel(mf.getMessage("FeButton.Close"));
        // The strings are joined with nothing between them, so each directory message must end in
        // a separator.
        helpFrame = new htmlHelpFrame( this, 
            mf.getMessage("NINotTranslatable.HelpDir")+
            mf.getMessage( "Driver.LanguageDir")+ "welcome.html", 
            7 );
        helpFrame.setShowBase(mf.getMessage("NINotTranslatable.HelpDir")+
        mf.getMessage("Driver.LanguageDir") );

		waitBox.dispose();
        // Create the thread that services the properties requests
        serviceThread = new Thread(this);
        // The thread waits at once because queue starts as EMPTY; onProperties wakes it.
        serviceThread.start();
        
        setVisible(true);
        
        requestFocus();
    }

    /**
     * Initialize the frame and its properties by setting up the interface
     * buttons and adding the listeners to the object database.
     */
    private void initWindow() 
    {
		setBackground( SystemColor.control );
		setLayout (new BorderLayout ());
		driver = FeDriver.getFeDriver();
		font = driver.getFont();
		mf = driver.getMsgFile();
		setFont (font);
    	addWindowListener(this);
    	addKeyListener(this);

        // separates options
        separator = new Separator();
        separator.setBackground (SystemColor.control);

        Panel pbutton = new Panel();
        pbutton.setLayout (new BorderLayout());
        Panel pbuttons = new Panel();
        pbuttons.setLayout (new FlowLayout (FlowLayout.RIGHT, 0, 8));

        bOK = new FeButton(mf.getMessage("FeButton.Ok"));
        bOK.addActionListener(this);
        bOK.addKeyListener(this);
        bCancel = new FeButton(mf.getMessage("FeButton.Cancel"));
        bCancel.addActionListener(this);
        bCancel.addKeyListener(this);
        bHelp = new FeButton(mf.getMessage("FeButton.Help"));
        bHelp.addActionListener(this);
        bHelp.addKeyListener(this);
    

        pbuttons.add(bOK);
	    pbuttons.add(new Space());
        pbuttons.add(bCancel);
	    pbuttons.add(new Space());
        pbuttons.add(bHelp);

        pbutton.add ("North", separator);
        pbutton.add ("Center", pbuttons);
        add ("South", pbutton);
		setSize(540, 375);
	}

    /**
     * Returns the window borders and insets for the property sheet
     */
    public Insets getInsets() 
    {
    	Insets insets = super.getInsets();
    	// The top inset is fixed at 2 and the bottom is kept. Left and right grow by 7 and 10 over
    	// the frame's own insets.
    	return new Insets (2, insets.left + 7, insets.bottom, insets.right + 10);
    }

    /**
     * Main thread that constantly loops checking for properties requests from the buttons.
     * Waits if properties is not in use.
     */
    public void run() 
    {
    	while (true) 
    	{
    	    if (queue == PROPERTIES) 
    	    {
                // Property pages are built on this thread, not on the event thread that delivered
                // the click. queue returns to EMPTY only afterwards, and onProperties ignores
                // clicks while a request is pending.
                serviceProperties();
    	    }
            synchronized (queueLock) {
                queue = EMPTY;
                while (queue == EMPTY) {
                    try { queueLock.wait(); } catch (InterruptedException ie) {}
                }
            }
    	}
    }
        
    /**
     * Sets the button that will have focus by default
     */
    public void requestFocus() 
    {
    	bOK.requestFocus();
    }

    /**
     * Handles button click evens for the buttons on the frame
     * @param ActionEvent generated when a button is pressed
     */
    public void actionPerformed(ActionEvent actionevent)
    {
    	Object obj = null;
    	obj = actionevent.getSource();
    	if(obj == bCancel)
    	{
            onCancel();
    	    return;
    	}
    	if(obj == bOK)
    	{
            onOK();
    	    return;
    	}
    	if(obj == bHelp)
    	{
            onHelp();
    	    return;
    	}
    }

    /**
     * Disables the property button on the custom frame for when
     * the selected node does not have property pages associated to it
     */
    public void disableProperties() {
        choice.disableProperties();
    }

    /**
     * Enables the property button on the custom frame for when
     * the selected node has property pages associated to it.
     */
    public void enableProperties() {
        choice.enableProperties();
    }
    
    /**
     * Handles the user clicking of the properties button inside the custom choice
     * screen by queueing a properties request for the service thread.
     */
    public void onProperties() 
    {
        // Queues only when nothing is pending, so repeated clicks before the thread finishes are
        // dropped.
        if (queue == EMPTY) 
        {
            queue = PROPERTIES;
            synchronized (queueLock) { queueLock.notify(); }
        }
    }
    
	/**
	 * Handles all the properties retrieval for the panel after the properties button
	 * is pressed.
	 */
    public void serviceProperties() 
    {

        // Clears the page manager first. The selected node's pages are then added in this order:
        // standard settings, custom settings, filter, license, the node's choice screen if any,
        // then destination location.
        psm.initialize();

        showOK();
        setCancel(mf.getMessage("FeButton.Cancel"));
	    InstallNode selectedNode = choice.getSelectedNode();
        selectedNode.feRegisterStandardSettingsPages(psm);
        selectedNode.feRegisterCustomSettingsPages(psm);
        selectedNode.feRegisterFilterPages(psm);
        selectedNode.feRegisterLicensePages(psm);
        if(selectedNode.hasChoiceScreen()){
            ChoicePanel choiceScreen = driver.getChoiceScreen(selectedNode);
            componentsUp = true;
            choiceScreen.registerPages(psm);
        }
        try
        {
            selectedNode.feRegisterDestLocationPage(psm);
        }
        catch(Exception e) 
        {
    		Driver.log.writeLogFile(driver, 1, 1,
              3, "Could not find a required location object");
	     	driver.abortError(e);
	    }
        // From here on, OK and Cancel return to the tree instead of closing the frame.
        choiceWindowUp = false;
        psm.displayPages(PSM.NCI_ALL);
        setTitle(selectedNode.getDescriptiveName()+" "+mf.getMessage("FeButton.Properties"));
        setVisible(true);
        
        requestFocus();
    }

    /**
     * Handles the OK button being pressed by the user
     *
     */
    public void onOK()
    {
        // A failed save leaves every window as it is.
        if(!psm.saveSettings())
            return;
        fixWindows();
    }

    /**
     * Returns to the main installer window from the choice screen, or to the
     * choice screen from the properties pages.
     */
    private void fixWindows()
    {
        // Two states. On the tree page, the frame is disposed and the main window reshown, moving
        // to its next page if selections changed. On the property pages, the tree page is
        // re-registered, and the tree is rebuilt only if a choice screen was shown and selections
        // changed.
        if (choiceWindowUp) 
        {
            dispose();
	        driver.driverUI.setVisible(true);
            /* If the selections were changed here, move on to the next page */
            if(driver.getSelectionsChanged())
            {
                driver.driverUI.onNext();
            }
        }
        else
        {
            hideOK();
            setCancel(mf.getMessage("FeButton.Close"));
            choiceWindowUp = true;
            psm.initialize();
            choice.registerPages(psm);
            if(componentsUp)
            {
                if(driver.getSelectionsChanged())
                {
                    choice.setTreeContents();
                }
                componentsUp = false;
            }
            psm.showNext();
            setTitle(psm.getTitle(PSM.CURRENT_PAGE));
            setVisible(true);
        }
    }

    /**
     * Handles the HELP button being pressed by the user and
     * displays information about the current screen
     */
    public void onHelp() 
    {
        String helpString = psm.getHelpFile();
        // Fallback page when the current page has no help file.
        if(helpString == null)
            helpString = new String("noHelp.html");
        helpFrame.show( helpString );
    }

    /**
     * Handles the CANCEL button being pressed by the user
     */
    public void onCancel() 
    {
       // Skips saveSettings but navigates exactly like OK.
       fixWindows();
    }

    /**
     * Handles the window closing event for the frame
     * @param WindowEvent generated when the window is closed
     */
    public void windowClosing(WindowEvent windowevent){
            // Closing the window saves like OK; if the save fails, the window stays open.
            onOK();
    }
        
    /**
     * Empty method that is required for the Window Listener
     */
    public void windowDeiconified(WindowEvent windowevent){
    }
    /**
     * Empty method that is required for the Window Listener
     */
    public void windowIconified(WindowEvent windowevent){
    }

    /**
     * Keeps the frame from being resized when it is activated
     */
    public void windowActivated(WindowEvent windowevent){
        // Reapplied on every activation.
        setResizable (false);
    }

    /**
     * Empty method that is required for the Window Listener
     */
    public void windowDeactivated(WindowEvent windowevent){
    }

    /**
     * Empty method that is required for the Key Listener
     */
    public void keyTyped( KeyEvent ke ) {
    }
    /**
     * Empty method that is required for the Window Listener
     */
    public void windowClosed(WindowEvent windowevent){
    }

    /**
     * Empty method that is required for the Window Listener
     */
    public void windowOpened(WindowEvent windowevent){
    }              

    /**
     * Empty method that is required for the Key Listener
     */
    public void keyReleased( KeyEvent ke ) {
    }
    /**
     * Switches to the next tab page when Ctrl+Tab is pressed
     *
     * @param ke KeyEvent which caused this method to fire
     */
     
    public void keyPressed( KeyEvent ke ) {
    	// Registered on the frame and on all three buttons, so Ctrl+Tab works whichever of them
    	// has focus.
    	if((ke.getKeyCode() == java.awt.event.KeyEvent.VK_TAB) && ke.isControlDown())
        {
            psm.switchTabPage();
        }
    }
    /**
    * Hides the OK button.
    */
    public void hideOK() {
    	bOK.setVisible(false);
    }
    /**
    * Hides the Cancel button.
    */
    public void hideCancel() {
    	bCancel.setVisible(false);
    }
    /**
    * Hides the Help button.
    */
    public void hideHelp() {
    	bHelp.setVisible(false);
    }
    /**
    * Shows the OK button.
    */
    public void showOK() {
    	bOK.setVisible(true);
    }
    /**
    * Shows the Cancel button.
    */
    public void showCancel() {
    	bCancel.setVisible(true);
    }
    /**
    * Shows the Help button.
    */
    public void showHelp() {
    	bHelp.setVisible(true);
    }
    /**
     * Disables the OK button on the screen
     */
    public void disableOK(){
        bOK.setEnabled( false );
    }
    
    /**
     * Disables Cancel button on the screen
     */
    public void disableCancel(){
        bCancel.setEnabled( false );
    }
    /**
     * Disables the Help button on the screen
     */
    public void disableHelp(){
        bHelp.setEnabled( false );
    }
    /**
     * Enables the OK button on the screen
     */
    public void enableOK(){
        bOK.setEnabled( true );
    }
    /**
     * Enables the Cancel button on the screen
     */
    public void enableCancel(){
        bCancel.setEnabled( true );
    }
    /**
     * Enables the Help button on the screen
     */
    public void enableHelp(){
        bHelp.setEnabled( true );
    }
    /**
     * Changes the OK button label
     * @param String new caption for the button
     */
    public void setOK( String str ){
        bOK.setLabel( str );
    }
    /**
     * Changes the Cancel button label
     * @param String new caption for the button
     */
    public void setCancel( String str ){
        bCancel.setLabel( str );
    }
    /**
     * Changes the Help button label
     * @param String new caption for the button
     */
    public void setHelp( String str ){
        bHelp.setLabel( str );
    }

}
