/*
 * Opens the help window on request, at a named topic or at the help set's home page. launchHelp is
 * the entry point: it shows a wait cursor and an activity box, calls startUpHelp, and turns a
 * missing help set or bad topic into an error dialog before restoring the cursor. startUpHelp
 * loads the help set and its broker on the first call and keeps both in fields for later calls. It
 * then sizes the window to half the screen, centres it and shows the chosen topic. The help set
 * name is fixed at construction, and a different one is used when ZFSInstallWizard reports a
 * support pack upgrade.
 */
package com.novell.application.installwizard;

import com.novell.utility.nmsgbox.NActivityBox;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.net.URL;

import javax.help.BadIDException;
import javax.help.DefaultHelpBroker;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.help.InvalidHelpSetContextException;
import javax.help.Map;

public final class HelpServer
{
    
    
    private static final String jarExtensions[] = {
						   "jar", "zip"
    };
    /**
     * Receives the wait cursor and is the parent of error dialogs; when the constructor gets null
     * it is a new Frame that is never made visible here.
     */
    private Frame        hostFrame;
    /**
     * Created on the first startUpHelp call and reused for every later call.
     */
    private HelpBroker helpBroker;
    private HelpSet    helpSet;
    private String       helpSetName = "zfsinstallwizard";

    public HelpServer(Frame parentFrame)
    {
	super();
	if (parentFrame == null)
	{
	    hostFrame = new Frame();
	}
	else
	{
	    hostFrame = parentFrame;
	}

	if( ZFSInstallWizard.isSupportPackUpgrade() ) {
	    helpSetName = "zsmupgradesp1wizard";
	}
	
    }


    private void startUpHelp(String helpID, Window ownerWindow)
	throws HelpSetException, BadIDException
    {
	if (helpSet == null)
	{
	    ClassLoader cl = getClass().getClassLoader();
	    URL hsURL = HelpSet.findHelpSet(cl, helpSetName);
	    if (hsURL == null)
	    {
		// A help set that cannot be located is raised as HelpSetException, which launchHelp
		// reports with the HELP_SET_NOT_FOUND message naming helpSetName.
		throw new HelpSetException("");
	    }
	    helpSet = new HelpSet(cl, hsURL);
	}
	
	if (helpBroker == null)
	{
	    helpBroker = helpSet.createHelpBroker();
	}
	
	Map.ID id = helpSet.getHomeID();
	
	if (helpID != null)
	{
	    try
	    {
		id = Map.ID.create(helpID, helpSet);
	    }
	    catch (BadIDException ex)
	    {
		// An unknown topic is only logged; id keeps the home ID, so the window still opens, at the
		// home page.
		System.out.println("ID: " + helpID + " not found");
	    }
	}
	
	if (ownerWindow != null)
	{
	    ((DefaultHelpBroker)helpBroker).setActivationWindow(ownerWindow);
	}
	helpBroker.initPresentation();
	
	// Help window takes half the screen in each dimension.
	Dimension sWindow =
	Toolkit.getDefaultToolkit().getScreenSize();
	// For a 1280x1024 screen this gives 640x512, and the location below works out to 320,256.
	Dimension dWindow = new Dimension(sWindow.width/2,
					    sWindow.height/2);
	helpBroker.setSize(dWindow);
	
	// Centre the help window on the screen
	Point pWindow = new Point(sWindow.width/2 - dWindow.width/2,
				    sWindow.height/2 - dWindow.height/2);
	
	
	helpBroker.setLocation(pWindow);
	
	
	try
	{
	    // brief pause before setting the current ID
	    try{Thread.sleep(200);}catch(Exception e){}
	    helpBroker.setCurrentID(id);
	}
	catch (InvalidHelpSetContextException helpError)
	{
	}
	helpBroker.setDisplayed(true);	
    }
    
    
    public void launchHelp(String nameOfID, Window ownerWindow)
    {
	Cursor savedCursor;
	savedCursor = Cursor.getPredefinedCursor(Frame.WAIT_CURSOR);
	hostFrame.setCursor(savedCursor);
	NActivityBox ncBox = new NActivityBox(ownerWindow, Res.getString("LOADING_HELP"));
	ncBox.showImmediately();
	try
	{
	    startUpHelp(nameOfID, ownerWindow);
	}
	catch(HelpSetException hex)
	{
	    util.displayError(hostFrame,Res.getFormattedString("HELP_SET_NOT_FOUND",helpSetName));
	}
	catch(BadIDException bex)
	{
	    util.displayError(hostFrame,Res.getFormattedString("HELP_ID_NOT_FOUND",
						     new String[] { nameOfID, helpSetName }));
	}
	ncBox.dispose();
	savedCursor = Cursor.getDefaultCursor();
	hostFrame.setCursor(savedCursor);
    }


}
