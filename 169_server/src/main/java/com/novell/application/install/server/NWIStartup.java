/*
 * Lets the user build the new startup configuration by copying text from the previous numbered
 * startup file. The constructor picks the last consecutive startup.NNN in dirPath and opens it as
 * the source for the read-only left pane. onTop fills both panes once, the right one from
 * fsinst.sncf, and saves the right pane's text in origfile. Dragging in the left pane enables the
 * arrow button, which pastes the left selection over the right selection, and onNext rewrites
 * fsinst.sncf line by line only when the right pane's text differs from origfile.
 */
package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class NWIStartup extends PropertyPanel implements ActionListener, MouseMotionListener{
	MultiLineLabel title;
	DescriptionPanel oldBox;
	DescriptionPanel newBox;
	JTextArea oldedit;
	JTextArea newedit;
	JScrollPane paneOld;
        JScrollPane paneNew;
	String clipbrd;
	String origfile;
        JButton  arrow;
	PropertiesMsgFile mf;
	/**
	 * Set by the first drag in the left pane and never reset, so the arrow stays enabled from then
	 * on.
	 */
	boolean buttonenabled = false;
	NWIInstallNode fsinst;

	String panelc;
	String titlec;

	InstallLocale displayLocale;
	InstallLog log;
	ConfigFile oldsncf;
	File startupfile;
	File startupfile2;
	/**
	 * After the constructor's search this holds the suffix number of the startup file that was
	 * opened; onTop and onNext use their own local i.
	 */
	int i;	

	private boolean initialized = false;
	Font font;

	private static final String ARROW_IMAGE = "images/arrow_right.gif";
        private ZipImage zipimg = null;
	Image arrowImage = null;
        ImageIcon arrowImageIcon;

  	NWIStartup(NWIInstallNode fsinst, String dirPath) {
		super("", "startupproperties.html", "startup");
    		displayLocale = new InstallLocale();
		mf = new PropertiesMsgFile(displayLocale, "server", null);
        	setTitle(mf.getMessage("NWIStartup.title"));
		this.fsinst = fsinst;
	
// find the most recent numbered startup file
		try {
			// Stops at the last file whose successor is missing. Example: with .000 and .001
			// present but not .002, i ends at 1 and startup.001 is opened; with no .000, i becomes
			// -1 and is reset to 0 below.
			for (i=0; i<9; i++) {
				startupfile = new File(dirPath, "startup." + makeExt(i));
				if (!startupfile.exists()) {
					i--;
					break;
				}
				startupfile2 = new File(dirPath, "startup." + makeExt(i+1));
				if (!startupfile2.exists()) {
					break;
				}
			}
		} catch(SecurityException se) {
		}
		try {
			if (i < 0) { 
				i = 0;
			}
			// If opening fails, oldsncf stays null and onTop leaves the left pane empty.
			oldsncf = ConfigFile.open(dirPath, "startup." + makeExt(i));
		} catch (InstallException ie) {
		}

		log = Driver.getInstance().getLogFile();
		panelc = mf.getMessage("NWIAuto.panelc");
    		titlec = mf.getMessage("NWILanguagePage.titlec");
    	
    		setLayout(new XmFormLayout(panelc));

		font = (new ToolKit()).getFont();

		title = new MultiLineLabel(mf.getMessage("NWIAuto.intro"));
        	title.setFont(font);
        	add("Title",title);

// OLD
		oldBox = new DescriptionPanel("Startup.org");
		oldBox.setLayout(new XmFormLayout(titlec));

		oldedit = new JTextArea();
		oldedit.setEditable(false);
                paneOld  = new JScrollPane(oldedit);
		oldBox.add("Component", paneOld);
		// Only the left pane reports drags, and a drag there is what enables the arrow button.
		oldedit.addMouseMotionListener((MouseMotionListener)this);

// create button
                zipimg = new ZipImage();
                arrowImage = zipimg.getImage(this.getClass(), ARROW_IMAGE);
                arrowImageIcon = new ImageIcon(arrowImage);
                arrow = new JButton(arrowImageIcon);
                arrow.setFont(font);
		arrow.setEnabled(false);
		arrow.addActionListener(this);

// NEW
    		newBox = new DescriptionPanel("Startup.ncf");
		newBox.setLayout(new XmFormLayout(titlec));

		newedit = new JTextArea();
                paneNew  = new JScrollPane(newedit);
		newBox.add("Component", paneNew);

    		add("OldNCF",oldBox);
		add("ArrowButton",arrow);
    		add("NewNCF",newBox);
	}

	public void actionPerformed (ActionEvent e) {
		if (e.getSource() == arrow) {
			String s = oldedit.getSelectedText();
			if (s != null) {
				clipbrd = new String(s);
				// The copied text replaces the right pane's selection, or is inserted at the caret
				// when the start equals the end.
				int begPos = newedit.getSelectionStart();
				int endPos = newedit.getSelectionEnd();
				newedit.replaceRange(clipbrd, begPos, endPos);
			}
		}
	}


    private String makeExt(int i) {
        String s;


        s = new String("00" + i);
        // Zero-pads to three digits by keeping the last three characters: 7 gives "007", and 12
        // gives "0012" and then "012".
        return (s.substring(s.length()-3));
    }

	public void mouseDragged(MouseEvent e) {
		Object s = e.getSource();
		if (!buttonenabled) {
			if (s == oldedit) {
				buttonenabled = true;
				arrow.setEnabled(true);
			}
		}
	}

	public void mouseMoved(MouseEvent e) {
	
	}


  	public boolean onCancel() {
		initialized = false;
    		return(true);
		
  	}

	public boolean onNext() {
		int i=0;
		String s;

		// Relies on onTop having set origfile first; when the text is unchanged, fsinst.sncf is
		// left as it was.
		if (!origfile.equals(newedit.getText())) {
			((ConfigFileEditor)fsinst.sncf).clearCFBuffer();
    			// After the buffer is cleared, each line of the edited text is inserted at index
    			// 0, 1, 2 and so on, which rebuilds the file in pane order.
    			BufferedReader buf = new BufferedReader(new StringReader(newedit.getText()));
			try {
      				while (true) {
        				if ((s = buf.readLine()) == null)
          					break;
        				((ConfigFileEditor)fsinst.sncf).insertLine(s, i);
        				i++;
      				}
			} catch (IOException e) {
				log.writeLogFile(this, 4, 3, "NWIStartup threw IOException in reading string in memory-memory corruption?");
				// A read failure on the in-memory text aborts the install.
				Driver.getInstance().abortError(e);
			}
		}
			
		initialized = false;
    		return(true);
		
  	}

  	public void onTop(boolean firstTime) {
		int i=0;
		String s;
		StringBuffer stub = new StringBuffer();
    			
		if (!initialized) {
			s = System.getProperty("line.separator");
			String nl = System.getProperty("line.separator");
			while (oldsncf != null && (s=((ConfigFileEditor)oldsncf).readLineOriginal(i)) != null) {
				// The platform line separator is appended only when the line lacks it, so each
				// entry shows on its own line.
				if (s.endsWith(nl)) {
					stub.append(s);
				} else {
					stub.append(s + nl);
				}
				i++;
			}		
			oldedit.setText(stub.toString());

			s = null;
    			s = new String();

			stub = null;
			stub = new StringBuffer();
			i = 0;
			while ((s=((ConfigFileEditor)fsinst.sncf).readLine(i)) != null) {
				if (s.endsWith(nl)) {
					stub.append(s);
				} else {
					stub.append(s + nl);
				}
				i++;
			}		
			newedit.setText(stub.toString());	
			// This snapshot is what onNext compares against to detect edits.
			origfile = new String(stub.toString());
			initialized =  true;
		}
		// Runs on every visit, including the ones that skip reloading the panes.
		newedit.requestFocus();
		
  	}
}
