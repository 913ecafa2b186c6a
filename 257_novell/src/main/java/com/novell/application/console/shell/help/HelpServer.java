package com.novell.application.console.shell.help;

import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.net.URL;
import java.text.MessageFormat;

import javax.help.BadIDException;
import javax.help.DefaultHelpBroker;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.help.InvalidHelpSetContextException;
import javax.help.Map;
import javax.help.TryMap;

/**
 *  The HelpServer class loads help sets and launches the help window.
 */
public final class HelpServer {

	/**
	 * Static and shared by all instances. Each constructor overwrites it, so the last one
	 * constructed decides the path that getPath returns.
	 */
	private static String basePath;
	/**
	 * Read once when the class loads. If the property is unset, the default path begins with the
	 * text "null".
	 */
	private static String appPath = System.getProperties().getProperty("consoleone.app.dir");
	private Frame hostFrame;
	private HelpBroker mainHelpBroker;
	private HelpSet currentHelpSet;
	private HelpSet masterHelpSet;
	private static final String MasterHelpSetName = "novellconsoleone";

	public HelpServer(Frame parentFrame, String bPath) {
		if (bPath == null) {
			HelpServer.basePath = appPath + File.separator + "help";
		} else { // If basePath is supplied, use it instead of default.
			HelpServer.basePath = bPath;
		}
		// Without a parent, a fresh Frame hosts the message boxes and the wait cursor.
		if (parentFrame == null)
			hostFrame = new Frame();
		else
			hostFrame = parentFrame;
	}

	public HelpServer() {
		HelpServer.basePath = appPath + File.separator + "help";
		hostFrame = new Frame();
	}

	/**
	 *  retrieves the path to the help file resources
	 *  used by displayable classes so they don't need to know the application structure
	 * @return String - a string representing a path to the help file resources
	 */
	static public String getPath(String fileName) {
		// Falls back lazily to the default help directory when no constructor has set a path.
		if (basePath == null)
			basePath = appPath + File.separator + "help";

		return basePath;
	}

	public int launchMsgBox(
		String title,
		String message,
		int msgType,
		String buttons,
		String extraTextArea) {
		return new NMsgBox(
			hostFrame,
			title,
			message,
			msgType,
			buttons,
			extraTextArea)
			.launch();
	}

	public int launchMsgBox(
		String title,
		String message,
		int msgType,
		String buttons) {
		return new NMsgBox(hostFrame, title, message, msgType, buttons)
			.launch();
	}

	private HelpSet getHelpSet(String helpSetFilename) throws HelpSetException {
		HelpSet helpSet = null;
		ClassLoader classLoader;
		// Resolves the class object on first use and caches it.
		if (helpServerClass == null) {
			helpServerClass =
				classForName("com.novell.application.console.shell.help.HelpServer");
		}
		classLoader = helpServerClass.getClassLoader();

		// Try to load the help set from the passed filename.
		URL hsURL = HelpSet.findHelpSet(classLoader, helpSetFilename);

		// A missing set is reported only by this exception, which callers turn into the
		// set-not-found message.
		if (hsURL == null) {
			//Help Set not found.
			throw new HelpSetException("");
		}

		helpSet = new HelpSet(classLoader, hsURL);
		return helpSet;
	}

	/**
	 *  Set up the context sensitive help
	 *
	 * @param helpSet - the help set used to create the broker
	 * @param helpID - the helpID used to initialize the HelpBroker
	 * @param activeWindow - used to find the modality of the help window
	 */
	private void startUpHelp(
		HelpSet helpSet,
		javax.help.Map.ID helpID,
		Window activeWindow)
		throws BadIDException {
		String title = null;
		String id = "";
		if (currentHelpSet != null)
			id = currentHelpSet.toString();

		if (helpSet == null)
			return;

		// Each launch replaces the broker, so setActiveWindow acts on the most recent one.
		currentHelpSet = helpSet;

		mainHelpBroker = currentHelpSet.createHelpBroker();

		if (activeWindow != null) {
			((DefaultHelpBroker) mainHelpBroker).setActivationWindow(
				activeWindow);
		}

		mainHelpBroker.initPresentation();

		// center the help window
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Worked example: a 1280x1024 screen gives a 640x512 window placed at 320,256.
		Dimension halfScreenSize =
			new Dimension(screenSize.width / 2, screenSize.height / 2);
		mainHelpBroker.setSize(halfScreenSize);
		Point centerScreenPoint =
			new Point(
				screenSize.width / 2 - (halfScreenSize.width / 2),
				screenSize.height / 2 - halfScreenSize.height / 2);
		mainHelpBroker.setLocation(centerScreenPoint);

		try {
			// Any interruption of the pause is ignored.
			try {
				// short pause between initialising the presentation and setting the ID
				Thread.sleep(200);
			} catch (Exception e) {
			}

			// An ID that is invalid for this set's context is ignored, so the window still opens
			// at its default topic.
			mainHelpBroker.setCurrentID(helpID);
		} catch (InvalidHelpSetContextException ee) {
		}

		mainHelpBroker.setDisplayed(true);
	}

	private void missingHelpSetException(String hsName, String helpID) {
		String title = null;
		String message = null;
		String subMessage = null;

		// A null helpID selects the set-not-found message; every other case is reported as an
		// unknown ID. The set name is parameter 0. For a missing ID, the ID is parameter 0 and the
		// set name is parameter 1.
		if ((hsName != null) && (helpID == null)) {
			Object[] msgParameters = { hsName };
			title = Util.getString(Util.HELP_SET_NOT_FOUND_TITLE);
			MessageFormat messageTemplate =
				new MessageFormat(Util.getString(Util.HELP_SET_NOT_FOUND_MSG));

			message = messageTemplate.format(msgParameters);
			if (title == null) {
				title = "Help Set Not Found";
			}
			if (message == null) {
				message = "Help Set: " + hsName + " not Found in class path";
			}
			subMessage = null;

		} else { // the help ID was not found in the help set
			Object[] msgParameters = { helpID, hsName };

			title = Util.getString(Util.HELP_ID_NOT_FOUND_TITLE);
			MessageFormat messageTemplate =
				new MessageFormat(Util.getString(Util.HELP_ID_NOT_FOUND_MSG));

			message = messageTemplate.format(msgParameters);
			if (title == null) {
				title = "Help ID Not Found";
			}
			if (message == null) {
				message = "Help ID : " + helpID + " not Found in HelpSet: "
						+ hsName;
			}
			subMessage = null;
		}

		this.launchMsgBox(title, message, 3, null);
	}

	/**
	* setActiveWindow
	* method to set activewindow for help after help window opens toensure
	* it is put on top of the correct window
	* @param activeWindow Window
	*/
	public void setActiveWindow(Window activeWindow) {
		((DefaultHelpBroker) mainHelpBroker).setActivationWindow(activeWindow);
	}

	/**
	 * Returns false when the set cannot be loaded or helpID is null. Otherwise it returns true
	 * only if the ID is in the set's combined map.
	 */
	public boolean helpExists(String hsName, String helpID) {
		HelpSet curHS = null;
		boolean validID = false;
		TryMap tryMap = null;
		try {
			curHS = getHelpSet(hsName);
		} catch (HelpSetException hse) {
			curHS = null;
		}

		if (helpID != null && curHS != null) {
			// See if it is a registered ID.
			tryMap = new TryMap();
			tryMap.add(curHS.getCombinedMap());
			validID = tryMap.isValidID(helpID, curHS);
		}

		return validID;
	}

	/**
	 *  launch the initial Help view - laod the help set and go to the HomeID
	 *
	 * @param hsName - the name of the helpset to load
	 * @param activeWindow - used to find the modality of the help window
	 */
	public void launchHelp(String hsName, Window activeWindow) {
		// The finally block restores the wait cursor whether or not help opens.
		try {
			hostFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			HelpSet curHS = getHelpSet(hsName);

			if (curHS == null) {
				// Try the master help set.
				if (masterHelpSet == null)
					masterHelpSet = getHelpSet(MasterHelpSetName);
				curHS = masterHelpSet;
			}

			startUpHelp(curHS, curHS.getHomeID(), activeWindow);
		} catch (HelpSetException hse) {
			this.missingHelpSetException(hsName, null);
		} finally {
			hostFrame.setCursor(Cursor.getDefaultCursor());
		}
	}

	public void launchHelp(String hsName, String helpID, Window activeWindow) {
		try {
			hostFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			HelpSet curHS = getHelpSet(hsName);

			if (curHS == null) {
				// Try the master help set.
				if (masterHelpSet == null)
					masterHelpSet = getHelpSet(MasterHelpSetName);
				curHS = masterHelpSet;
			}

			// Map.ID.create throws BadIDException for an ID the set does not know, which becomes
			// the help-ID-not-found message.
			startUpHelp(curHS, Map.ID.create(helpID, curHS), activeWindow);
		} catch (HelpSetException hse) {
			this.missingHelpSetException(hsName, null);
		} catch (BadIDException bie) {
			this.missingHelpSetException(hsName, helpID);
		} finally {
			hostFrame.setCursor(Cursor.getDefaultCursor());
		}
	}

	static Class helpServerClass;

	/**
	 * Turns the checked ClassNotFoundException into an Error so callers need not declare it.
	 */
	static Class classForName(String classname) {
		try {
			return Class.forName(classname);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
}
