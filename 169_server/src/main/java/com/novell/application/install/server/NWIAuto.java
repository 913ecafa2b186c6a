/*
 * Shows an autoexec configuration side by side: the original lines from fsinst.ancf sit read-only
 * on the left and the current lines are editable on the right. The arrow button copies text
 * selected on the left into the right-hand selection or caret. onTop loads both areas once per
 * initialization and keeps a snapshot of the right-hand text in origfile, which only onTop sets,
 * so onNext relies on onTop having run first. onNext writes the edited text back line by line only
 * when it differs from that snapshot. onCancel and onNext both clear initialized, so the next
 * onTop reloads from the editor.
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

public class NWIAuto extends PropertyPanel implements ActionListener, MouseMotionListener
{
	MultiLineLabel title;
	DescriptionPanel oldBox, newBox;
	JTextArea oldedit, newedit;
	JScrollPane paneOld, paneNew;
	String clipbrd;
	/**
	 * Right-hand text as loaded by onTop; onNext compares against it to decide whether the editor
	 * must be rewritten.
	 */
	String origfile;
	JButton arrow;
	InstallLog log;
	PropertiesMsgFile mf;
	/**
	 * Set on the first drag in the left area and never cleared here, so the arrow is enabled at
	 * most once.
	 */
	boolean buttonenabled = false;
	NWIInstallNode fsinst;
	String panelc;
	String titlec;
	InstallLocale displayLocale;
	/**
	 * Cleared by onCancel and onNext so that the next onTop reloads both text areas.
	 */
	private boolean initialized = false;
	Font font;
	
	private static final String ARROW_IMAGE = "images/arrow_right.gif";
	private ZipImage zipimg = null;
	Image arrowImage = null;
	ImageIcon arrowImageIcon;

	NWIAuto (NWIInstallNode fsinst)
	{
		super ("", "autoexecproperties.html", "autoexec");
		displayLocale = new InstallLocale();
		mf = new PropertiesMsgFile (displayLocale,"server",null);
		setTitle(mf.getMessage("NWIAuto.title"));
		log = Driver.getInstance().getLogFile();
		this.fsinst = fsinst;
		panelc = mf.getMessage("NWIAuto.panelc");
		titlec = mf.getMessage("NWILanguagePage.titlec");
		setLayout(new XmFormLayout(panelc));
		ToolKit tk = new ToolKit();
		font = tk.getFont();
		title = new MultiLineLabel (mf.getMessage("NWIAuto.intro"));
		title.setFont(font);
		add("Title", title);
		oldBox = new DescriptionPanel ("Autoexec.org");
		oldBox.setLayout(new XmFormLayout(titlec));
		oldedit = new JTextArea();
		oldedit.setEditable(false);
		paneOld = new JScrollPane(oldedit);
		oldBox.add("Component", paneOld);
		oldedit.addMouseMotionListener(this);
		zipimg = new ZipImage();
		arrowImage = zipimg.getImage(this.getClass(), ARROW_IMAGE);
		arrowImageIcon = new ImageIcon(arrowImage); 
		arrow = new JButton(arrowImageIcon);
		arrow.setFont(font);
		// Stays disabled until mouseDragged sees a drag in the left text area.
		arrow.setEnabled(false);
		arrow.addActionListener(this);
		newBox = new DescriptionPanel ("Autoexec.ncf");
		newBox.setLayout(new XmFormLayout(titlec));
		newedit = new JTextArea();
		paneNew = new JScrollPane(newedit);
		newBox.add("Component", paneNew);
		add("OldNCF", oldBox);
		add("ArrowButton", arrow);
		add("NewNCF", newBox);
	}
	public void actionPerformed(ActionEvent ae)
	{
		Object item = ae.getSource();
		if (item == arrow)
		{
			// Null when nothing is selected on the left, in which case the click does nothing.
			String str = oldedit.getSelectedText();
			if (str != null)
			{
				clipbrd = new String (str);
				int strstart = newedit.getSelectionStart();
				int strend = newedit.getSelectionEnd();
				// With no selection on the right, start equals end and the text is inserted at the
				// caret; with characters 3 to 7 selected, those characters are replaced.
				newedit.replaceRange(clipbrd, strstart, strend);
			}
		}
	}
	public void mouseDragged (MouseEvent me)
	{
		Object item = me.getSource();
		if ((buttonenabled == false) && (item == oldedit))
		{
			buttonenabled = true;
			arrow.setEnabled(true);
		}
	}
	public void mouseMoved (MouseEvent me)
	{
	}
	public boolean onCancel()
	{
		initialized = false;
		return true;
	}
	public boolean onNext()
	{
		// Unchanged text skips the rewrite and leaves the editor buffer untouched.
		if (!origfile.equals(newedit.getText()))
		{
			((ConfigFileEditor)fsinst.ancf).clearCFBuffer();
			BufferedReader buf;
			buf = new BufferedReader (new StringReader (newedit.getText()));
			int linenum = 0;
			String line;
			try
			{
				// readLine strips line terminators, so text "A\nB" inserts "A" at index 0 and "B"
				// at index 1.
				while ((line = buf.readLine()) != null)
					((ConfigFileEditor)fsinst.ancf).insertLine(line, linenum++);
			}
			catch (IOException ie)
			{
				// The reader wraps an in-memory string, so this failure is logged and the install
				// is aborted rather than recovered.
				log.writeLogFile(this, 4, 3, "NWIAuto threw IOException in reading string in memory-memory corruption?");
				Driver.getInstance().abortError(ie);
			}
		}

		initialized = false;
		return true;
	}
	public void onTop(boolean navigateForward)
	{
		if (!initialized)
		{
			int i = 0;
			String line;
			StringBuffer sb = new StringBuffer();
			String seperator = System.getProperty("line.separator");
			// Lines are read by index until readLineOriginal returns null; the separator is
			// appended only when a line does not already end with it.
			while ((line = ((ConfigFileEditor)fsinst.ancf).readLineOriginal(i++)) != null)
			{
				if (!line.endsWith(seperator))
					sb.append(line+seperator);
				else
					sb.append(line);
			}

			oldedit.setText(sb.toString());

			BufferedReader buf = null;
			i = 0;
			sb = new StringBuffer();
			while (( line = ((ConfigFileEditor)fsinst.ancf).readLine(i++)) != null)
			{
				if (!line.endsWith(seperator))
					sb.append(line+seperator);
				else
					sb.append(line);
			}

			newedit.setText(sb.toString());
			// Taken after the right-hand area is filled, so the snapshot matches its text exactly.
			origfile = new String(sb.toString());
			initialized = true;
		}

		// Runs on every visit, including when the areas were not reloaded.
		newedit.requestFocus();
	}
}
