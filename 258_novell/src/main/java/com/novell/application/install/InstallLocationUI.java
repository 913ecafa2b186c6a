package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Wizard panel for entering one location's path, either typed or browsed. Next stays disabled
 * while the field is blank.
 */
public
class
InstallLocationUI
extends
PropertyPanel
implements
ActionListener {
	
	private final static int MAX_PATH_SIZE = 255; // maximum path length
	private final static String FOLDER_GIF_FILE = "open24.gif";
	private final static boolean debug = false;
	
	private InstallLocationProxy currentLocation;
	private JLabel title;            // intro label.
	private JLabel label1;
	private JTextField edit1;
	private FeButton browserButton;
	private Image image;
	private PropertiesMsgFile mf;
	/**
	 * Static, so every location panel shares it: a browse click is ignored while any browse
	 * started here is still running.
	 */
	private static boolean displayedBrowser = false;

	public InstallLocationUI (InstallLocationProxy currentLocation, String msg1, String msg2,
		 String msg3, String title) {

		super("", "", title);
		setCurrentLocation(currentLocation);
        setHelpFile(ToolKit.getDefaultToolKit().getLocationScreenHelp());
        setTitle(ToolKit.getDefaultToolKit().getLocationScreenTitle());

		mf = Driver.getInstance().getMsgFile();

		// set layout
		setLayout(new XmFormLayout(mf.getMessage("InstallLocation.LayoutConstraints")));

		// add the text label
		JTextArea t = new MultiLineLabel(msg1+" "+msg2);
		t.setFont(font);

		label1 = new JLabel(msg3);
		label1.setFont(font);

		// The argument sets the field's width in columns; it does not cap how many characters can
		// be typed.
		edit1 = new JTextField(MAX_PATH_SIZE);
		edit1.addKeyListener(this);
		edit1.setFont(Driver.getInstance().getFont());
		// The constructor requires an InstallLocation here; any other proxy fails this cast.
		String path = ((InstallLocation)currentLocation).getLocalPath();
		if (path == null) {
			path = "";
		}
		edit1.setText(path);

		// since we now base the next button activity on whether or not the user has
		// entered anything in the textfield, we should disable the next button.
		if ((path.trim()).equals("") && ppm!=null) {
			ppm.setNextEnabled(false);
		}

		image = new ZipImage().getImage (FOLDER_GIF_FILE);
		browserButton = new FeButton(image);
	  	browserButton.addActionListener(this);

		
		// add the text label
		add("Title", t);
		add("TextLabel", label1);
		// add the text box
		add("TextEdit", edit1);
		// add the browser button
		add( "BrowserButton", browserButton);

	}
	
	public void actionPerformed (ActionEvent ae) {
		if (ae.getSource() == browserButton) {
			if (displayedBrowser )
				return;
			displayedBrowser = true;
			clickedBrowseButton ();
			displayedBrowser = false;

		}

	}

    private void clickedBrowseButton () {
        String p = currentLocation.browse (this);
        if (p != null) {
            edit1.setText (p);
            ppm.setNextEnabled(true);
        }
    }

    public InstallLocationProxy getCurrentLocation () { return currentLocation; }

	public JTextField getEditBox () { return edit1; }

	/**
	 * A key release in any text field re-evaluates Next from edit1's text.
	 */
	public void keyReleased(KeyEvent e) {
		super.keyReleased(e);

		Object source = e.getSource();
		if (source instanceof javax.swing.JTextField) {
			if (!(edit1.getText().trim()).equals("")) {
				ppm.setNextEnabled(true);
			} else {
				ppm.setNextEnabled(false);
			}
		}
	}


	public boolean onNext() {
		String errorString = null;
		JFrame f = null;
		// Message boxes use the wizard as parent when it is a JFrame, otherwise a new unparented
		// frame.
		WizardInterface wi = Driver.getInstance().getWizard();
		if (wi instanceof JFrame)
			f = (JFrame)wi;
		else
			f = new JFrame ();
		String s = edit1.getText();
		if (s == null)
			s = "";

		// remove blanks on front and back
		s = s.trim();

		if (s.equals("")) {
			if (currentLocation.getIsFileServer() && currentLocation.absolute() && currentLocation.destination()) {
				errorString = "InstallLocation.ServerRequired";
			}
			else {
				errorString = "InstallLocation.PathRequired";
			}
			MessageBox mb = new MessageBox(f, mf.getMessage("InstallLocation.MessageTitle"), mf.getMessage(errorString));
			return false;
		}

	// If bad entry as root level server dir
	if (currentLocation.getIsFileServer() && currentLocation.absolute() && currentLocation.destination() ) {
		// The bare server root names no server, so it is refused.
		if (s.equalsIgnoreCase("netware://Servers") || s.equalsIgnoreCase("netware://Servers/")) {
			MessageBox mb = new MessageBox(f, mf.getMessage("InstallLocation.MessageTitle"), mf.getMessage("InstallLocation.ServerRequired"));
			return false;
		}

		if (s.toUpperCase().startsWith("NETWARE://SERVERS/") ) {
			String tmpS = "";
			if (!s.startsWith("netware://Servers/"))  {
				tmpS = s.substring(18);
				s = "netware://Servers/"+tmpS;
			}
		} else {
			// otherwise, if there isn't a server already in the path name, add it.
			if (s.indexOf("://") == -1) {
				s = "netware://Servers/"+s;
			}
		}
	}

	// We've got to test this path to see if it's OK with all the spawned paths of all the child files of all the nodes
	// involved.

	Vector nodeVector;
	int i = 0;
	InstallNodeProxy child;

	// Every node fed by this location checks the normalized path first. The first refusal keeps
	// the page open before the path is stored.
	nodeVector = getCurrentLocation().getNodesPointingAtThisDestinationLocation();
	if (nodeVector != null) {
		int nodeCt = nodeVector.size();
		boolean goingForward = false;
		if (nodeCt != 0) {
			for (i=0; i < nodeCt; i++) {
				child = (InstallNodeProxy)nodeVector.elementAt(i);
				// child (and/or one of it's children) will get the s path from
				// this page for its destination
				if (child != null) {
					goingForward = child.validateDestinationLocation(s);
					if (!goingForward)
						return false;
				}
			}
		}
	}

	// validate() takes no path, so the new path is stored first. A failed validation leaves it
	// stored.
	getCurrentLocation().setPath(s);

		// validate the new path without leaving the location marked as validated
		Object[] args = new Object[1];
		args[0] = s;
		try {
			getCurrentLocation().unSetValidated();
			boolean valid = getCurrentLocation().validate(false);
			getCurrentLocation().unSetValidated();
			if (!valid) {
				MessageBox mb = new MessageBox(f, mf.getMessage("InstallLocation.MessageTitle"), mf.getMessage("InstallLocation.PathError", args));
				return false;
			}
			return true;
		} catch (InstallException e) {
			// An exception from validation gets the same message as an invalid path.
			MessageBox mb = new MessageBox(f, mf.getMessage("InstallLocation.MessageTitle"), mf.getMessage("InstallLocation.PathError", args));
			return false;
		}
	}

	public void setCurrentLocation(InstallLocationProxy l)
	{
	  currentLocation = l;
	}
}
