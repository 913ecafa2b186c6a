/*
 * Builds a modal dialog with a PropertyPanelManager in the center and a bar of OK, Cancel and Help
 * buttons along the bottom. initializeWindow saves the page manager's current
 * PropertyPanelManager, installs this dialog's own one, and shows the dialog. cleanup later puts
 * the saved one back, hides the dialog and cleans up its manager. OK closes the dialog only when
 * the manager's onOk accepts, while Cancel and closing the window always close it. Ctrl+Tab
 * switches between tab panels.
 */
package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public class AdvancedFrame extends JDialog 
                         implements WindowListener, ActionListener,
				    KeyListener
{
    Driver                    driver;
    Font                      font;
    PropertyPanelManager      ppm;
    PropertiesMsgFile         mf;

    // Buttons.
    FeButton bOK; // onOk();
    FeButton bCancel; //onCancel();
    FeButton bHelp; //onHelp();

    JPanel buttonPanel;
    JSeparator s;

    PanelManager pm;
    /**
     * The page manager's PropertyPanelManager from before initializeWindow; cleanup restores it.
     */
    PropertyPanelManager oldPPM;

	boolean haveSetNotResizable = false;

    public AdvancedFrame() {
		// The driver UI must be a JFrame, otherwise this cast throws ClassCastException.
		this((JFrame)Driver.getInstance().getDriverUI());
    }
	public AdvancedFrame(JFrame driverUI){
		// true makes the dialog modal, so setVisible(true) in initializeWindow blocks until
		// cleanup hides the dialog.
		super(driverUI, true);
		driver = Driver.getInstance();

		// The size has to be set before the centering code below, because that code reads it back
		// through getSize.
		this.setSize(600, 440);
		pm = driver.getPM();

		getContentPane().setLayout(new BorderLayout());
		// The button bar is docked SOUTH here, before the manager is added CENTER.
		initWindow();

		// property panel manager
		ppm = new PropertyPanelManager(this);
		ppm.initialize();
		getContentPane().add(ppm, BorderLayout.CENTER);

		// Center the Dialog
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize  = this.getSize();

		// The dialog is centered and then shifted 20 px right and down. For example, a 1024x768
		// screen gives (424/2+20, 328/2+20) = (232, 184).
		int xOffset = (screenSize.width - frameSize.width) / 2 + 20;
		int yOffset = (screenSize.height - frameSize.height) / 2 + 20;

		setLocation(xOffset, yOffset);

		// This replaces the message file that initWindow took from the driver, and the title is
		// read from this one.
		mf = ToolKit.getDefaultToolKit().getMsgFile();
		setTitle(mf.getMessage("FeButton.Advanced"));


    }

    // Button press.
    public void actionPerformed(ActionEvent evt) {
	// Each button is found by comparing references with the three button fields.
	Object eventSource = evt.getSource();

	if (eventSource == bCancel) {
	    onCancel();
	}
	else if (eventSource == bOK) {
            onOk();
	}
	else if (eventSource == bHelp) {
	    onHelp();
	}
    }

    /**
     * Restores the manager saved by initializeWindow, so initializeWindow must run before any path
     * that closes the dialog.
     */
    private void cleanup() {
        pm.setPPM(oldPPM);
	setVisible(false);

        ppm.cleanup();
    }

    private Image createImage(String name){
	ZipImage zipimg = new ZipImage();
        Image ret = zipimg.getImage( name );

	return ret;
    }

    /**
     * Returns the driver's custom work area, not this dialog's own size.
     */
    public Dimension getFrameDimension(){
        return this.driver.getCustomWorkArea();
    }


    public PropertyPanelManager getPropertyPanelManager()
    {
	return ppm;
    }

    /**
     * Sets up the listeners and the button bar. It reads the font and the messages from the
     * driver, so driver must already be assigned.
     */
    public void initWindow() {

	font = driver.getFont();
	mf   = driver.getMsgFile();
	setFont(font);

	addWindowListener(this);
	addKeyListener(this);

	s = new JSeparator();
	JPanel dockPanel = new JPanel();
        dockPanel.setLayout(new BorderLayout());

	// Buttons.
        bOK = new FeButton(createImage("Back_But2a.gif"),
                               createImage("Back_But2b.gif"),
                               createImage("Back_But2c.gif"),
			       mf.getMessage("FeButton.Ok"));
	// Setting opaque to false lets the background show through the button.
	bOK.setOpaque(false); //do not change property of JButton
	bOK.addActionListener(this);  // onOk()
	bOK.addKeyListener(this);


        bCancel = new FeButton(createImage("Cancel_But1a.gif"),
                               createImage("Cancel_But1b.gif"),
                               createImage("Cancel_But1c.gif"),
			       mf.getMessage("FeButton.Cancel"));
	bCancel.addActionListener(this);
	bCancel.setOpaque(false); //do not change property of JButton
	bCancel.addKeyListener(this);


	bHelp = new FeButton(createImage("Help_But1a.gif"),
                             createImage("Help_But1b.gif"),
                             createImage("Help_But1c.gif"),
			     mf.getMessage("FeButton.Help"));
	bHelp.addActionListener(this); // onHelp();
	bHelp.addKeyListener(this);
	bHelp.setOpaque(false); //do not change property of JButton

	JPanel bP = new JPanel();
	bP.setSize(600,40);

	// The buttons are chained from right to left. OK sits 10 px from the right edge and 5 px below
	// the top, Help sits 60 px left of OK, and Cancel sits 5 px left of Help.
	final String panelPCs =
		"next.top=form.top+5,"+
		"next.right=form.right-10,"+
		"help.top=next.top,"+
		"help.right=next.left-60,"+
		"cancel.top=next.top,"+
		"cancel.right=help.left-5";

	bP.setLayout(new XmFormLayout(panelPCs));

	// OK takes the "next" slot that the Help and Cancel constraints are measured from.
	bP.add("next", bOK);
	bP.add("cancel", bCancel);
	bP.add("help", bHelp);

	// in order to show background in the main frame.
	bP.setOpaque(false);

	dockPanel.add(s, BorderLayout.NORTH);
	dockPanel.add(bP, BorderLayout.CENTER);
	dockPanel.setOpaque(false);

	this.getContentPane().add(dockPanel, BorderLayout.SOUTH );
    }

    /**
     * The old manager is saved before the swap so cleanup can restore it, and the tab panels are
     * shown before the blocking modal setVisible call.
     */
    public void initializeWindow()
    {
	oldPPM = pm.getPPM();
	pm.setPPM(ppm);

	ppm.displayTabPanels();
	setVisible(true);
    }

    public boolean isCancelEnabled() {
	return this.bCancel.isEnabled();
    }

    public boolean isHelpEnabled() {
	return this.bHelp.isEnabled();
    }

    public boolean isOkEnabled() {
	return this.bOK.isEnabled();
    }

    /**
     * Only Ctrl+Tab is handled here. The dialog and each button register this listener, so the
     * shortcut works whichever of them has focus.
     */
    public void keyPressed(KeyEvent evt)
    {
	int keyCode = evt.getKeyCode();

	if (keyCode == KeyEvent.VK_TAB && evt.isControlDown()) {
	    ppm.switchTabPanel();
	}
    }
    public void keyReleased(KeyEvent evt) {}
    public void keyTyped(KeyEvent evt) {}

    /**
     * The manager is told first, and then the dialog closes without any check.
     */
    public void onCancel() {
        ppm.onCancel();
	cleanup();
    }

    // Display help window.
    public void onHelp(){
        ppm.onHelp();
	// The help file is asked for only after the manager's onHelp has run.
	String helpFile = ppm.getHelpFile();
	driver.showHelp(helpFile);
    }

    // Close the dialog if the panels accept the changes.
    public void onOk() {
        // When onOk returns false, the dialog stays visible and this dialog's manager stays
        // installed in the page manager.
        if (ppm.onOk())
	    cleanup();
    }

    public void setCancelEnabled(boolean state) {
        this.bCancel.setEnabled(state);
    }

    public void setCancelLabel(String label){
         bCancel.setLabel(label);
    }

    public void setCancelVisible(boolean state){
        this.bCancel.setVisible(state);
    }

    public void setHelpEnabled(boolean state) {
        this.bHelp.setEnabled(state);
    }

    public void setHelpVisible(boolean state) {
        this.bHelp.setVisible(state);
    }

    public void setOkEnabled(boolean state) {
        this.bOK.setEnabled(state);
    }

    public void setOkLabel(String label){
	bOK.setLabel(label);
    }

    public void setOkVisible(boolean state){
        this.bOK.setVisible(state);
    }


     public void setVisible(boolean s) {
		super.setVisible(s);
    }

    // WindowListener methods.
    public void windowActivated(WindowEvent evt) {}

    public void windowClosed(WindowEvent evt) {}

    public void windowClosing(WindowEvent evt) {
	// Closing the window discards the changes, like the Cancel button.
	onCancel();
    }

    public void windowDeactivated(WindowEvent evt) {
    }

    public void windowDeiconified(WindowEvent evt) {}

    public void windowIconified(WindowEvent evt) {}

    /**
     * Gives OK the keyboard focus when the dialog first opens.
     */
    public void windowOpened(WindowEvent evt) {
	if (bOK != null)
	    this.bOK.requestFocus();
    }
}
