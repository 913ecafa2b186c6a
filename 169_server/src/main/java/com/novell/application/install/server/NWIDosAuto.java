/*
 * Shows the original DOS autoexec lines from fsinst.dosAuto beside their current edited lines, and
 * lets the user copy selected old text into the editable area with an arrow button. onTop fills
 * both text areas once and snapshots the new text in origfile. onNext compares the edited text
 * with that snapshot and, if it changed, rebuilds the dosAuto buffer from it, so onTop must run
 * before onNext. Cancel or Next clears the initialized flag, so the next onTop reloads both areas
 * from the buffer.
 */
package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.ConfigFileEditor;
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
import java.io.IOException;
import java.io.StringReader;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class NWIDosAuto extends PropertyPanel implements ActionListener, MouseMotionListener{

	MultiLineLabel title;
	DescriptionPanel oldBox;
	DescriptionPanel newBox;
	JTextArea oldedit;
	JTextArea newedit;
	JScrollPane paneOld,paneNew;
	String clipbrd;
	/**
	 * Text of the new area as loaded by onTop; onNext rewrites the buffer only when the edited
	 * text differs from it.
	 */
	String origfile;

	/** Copies the selected text of the old file into the new file */
	JButton arrow;
    InstallLog log;
	PropertiesMsgFile mf;
	/**
	 * Set on the first drag in the old area and never reset, so the arrow is enabled at most once.
	 */
	boolean buttonenabled=false;
	NWIInstallNode fsinst;
	String panelc;
	String titlec;
	InstallLocale displayLocale;
	/**
	 * While true, onTop keeps the user's edits instead of reloading from the buffer.
	 */
	private boolean initialized=false;
	Font font;

	// Arrow image loaded from the zip archive
	 private static final String ARROW_IMAGE =
	   "images/arrow_right.gif";

	 private ZipImage zipimg = null;
	 Image arrowImage = null;
	 ImageIcon arrowImageIcon;	

	NWIDosAuto(NWIInstallNode finst, String ncfname) {
		super("","", "config.sys");
		displayLocale = new InstallLocale();
		mf = new PropertiesMsgFile(displayLocale,"server", null);
		setTitle(mf.getMessage("NWIDosAuto.title"));
		log = Driver.getInstance().getLogFile();
		fsinst = finst;
		panelc = mf.getMessage("NWIAuto.panelc");
		titlec = mf.getMessage("NWILanguagePage.titlec");

		setLayout(new XmFormLayout(panelc));
		font = new ToolKit().getFont();
		title = new MultiLineLabel(mf.getMessage("NWIAuto.intro"));
		title.setFont(font);
		add("Title",title); 

		// Old box title is "Autoexec." plus ncfname.
		oldBox = new DescriptionPanel("Autoexec."+ncfname);
		oldBox.setLayout(new XmFormLayout(titlec));
		oldedit = new JTextArea();
		oldedit.setEditable(false);
		paneOld = new JScrollPane(oldedit);
		oldBox.add("Component",paneOld);
		oldedit.addMouseMotionListener(this);

	 	zipimg = new ZipImage();		
		arrowImage = zipimg.getImage(getClass(), ARROW_IMAGE);
		arrowImageIcon = new ImageIcon(arrowImage);
		arrow = new JButton(arrowImageIcon);
		arrow.setFont(font);
		// Stays disabled until mouseDragged sees a drag in the old text area.
		arrow.setEnabled(false);
		arrow.addActionListener(this);
		
		newBox = new DescriptionPanel("Autoexec.bat");
		newBox.setLayout(new XmFormLayout(titlec));
		newedit = new JTextArea();
		paneNew = new JScrollPane(newedit);
		newBox.add("Component",paneNew);

		add("OldNCF",oldBox);
		add("ArrowButton",arrow);
		add("NewNCF",newBox);
	}

	public void actionPerformed(ActionEvent ae) {
		String selectedarea;
		int startarea,endarea;
		Object source = ae.getSource();

		if (source == arrow) {

			selectedarea = oldedit.getSelectedText();

			// getSelectedText gives null when nothing is selected, so a click without a selection
			// changes nothing.
			if (selectedarea != null) {
				clipbrd = new String(selectedarea);
				startarea=newedit.getSelectionStart();
				endarea=newedit.getSelectionEnd();
				// With no selection in the new area, start equals end and the text is inserted at
				// the caret.
				newedit.replaceRange(clipbrd,startarea, endarea);
			}
		} //nothing to do return any other object
		return;
	}

    public void mouseDragged(MouseEvent me) {
		Object source = me.getSource();
		if ((!buttonenabled) && (source == oldedit)) {
				buttonenabled = true;
				arrow.setEnabled(true);
		}
	}

    public void mouseMoved(MouseEvent me) {
		return;
	}

	public boolean onCancel() {
		initialized=false;
		return true;
	} // onCancel

	public boolean onNext() {
		int index = 0;

		if (!origfile.equals(newedit.getText())) {
			// Clear out the contents of the file
			((ConfigFileEditor)fsinst.dosAuto).clearCFBuffer();
			// Lines are inserted at indexes 0, 1, 2… into the cleared buffer, keeping their order;
			// readLine drops the line separators.
			BufferedReader br = new BufferedReader(new StringReader(newedit.getText()));
			String line;
			try {
				while ((line = br.readLine())!= null) {
					((ConfigFileEditor)fsinst.dosAuto).insertLine(line,index++);
				}
			} catch (IOException ioe) {
				log.writeLogFile(this, 4, 3, "NWIDosAuto threw IOException in reading string in memory-memory corruption?");
				Driver.getInstance().abortError(ioe);
			}
		}
		initialized=false;
		return true;
	} // onNext

	public void onTop(boolean before) {
	   	String line;
		int index,i = 0;
		index = 0;

		// A repeat visit without Cancel or Next only restores focus, keeping edits.
		if (initialized) {
			newedit.requestFocus();
			return;
		}

		StringBuffer buf = new StringBuffer();
		String lineSeparator = System.getProperty("line.separator");

		// readLineOriginal reads the file's lines as first loaded; the loop stops at the first
		// null.
		while ((line=((ConfigFileEditor)fsinst.dosAuto).readLineOriginal(index)) != null) {
			// A separator is appended only where missing, so each line ends with exactly one.
			if (!line.endsWith(lineSeparator)) {
				buf.append(line+lineSeparator);
			} else {
				buf.append(line);
			}
			index++;
		}
		oldedit.setText(buf.toString());
		//Panel Two fill

		StringBuffer buf1 = new StringBuffer();

		while ((line=((ConfigFileEditor)fsinst.dosAuto).readLine(i))!=null) {
			if (!line.endsWith(lineSeparator)) {
				buf1.append(line+lineSeparator);
			} else {
				buf1.append(line);
			}
			i++;
		}
		newedit.setText(buf1.toString());
		// Snapshot taken after the new area is filled, matching getText unless the user edits.
		origfile=new String(buf1.toString());
		initialized=true;
        newedit.requestFocus();
		return;
	} // onTop
}
