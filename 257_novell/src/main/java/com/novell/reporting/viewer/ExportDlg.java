/*
 * Builds a dialog that writes an already generated report (named by rstPath) to a file the user
 * chooses, as plain text, HTML, PDF or delimited text, through the JREngine bean. The path field,
 * the format radio group and the delimiter field share state: a format change or a Save rewrites
 * the path so its extension matches the chosen format, and every edit of the path turns Save on or
 * off. On Save the path is normalized and then checked or prepared on disk. Only if that check
 * passes does the export run and the dialog get disposed. Cancel disposes without exporting, and
 * Help passes a topic to the parent page's shell.
 */
package com.novell.reporting.viewer;

import com.novell.application.console.testing.C1Hooks;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NSizedTextField;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.reporting.common.ImageHelper;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import jet.bean.JREngine;

/**
 * Handles its own button actions, radio-button changes and path-field document events; the
 * constructor lays out, names and shows the dialog, so every field is set before any listener can
 * fire.
 */
class ExportDlg extends NDialog implements ActionListener, ChangeListener, 
                                           DocumentListener, KeyListener 
{
	// default extensions added if not supplied by user for each output format
	// and removed if supplied extension is wrong

	//////////////////////////////////////////////////////////////////////////////////////////////
	// Export: ExportDlg - UI and logic to export a report to disk
	//////////////////////////////////////////////////////////////////////////////////////////////
	// JDialog {
	//		file path
	//		radio button choice of text file, html, pdf, sdf
	//		delimiter for sdf, default is comma
	// }
	//////////////////////////////////////////////////////////////////////////////////////////////

	private NTextField pathTF;
	/**
	 * One-character delimiter used only by the SDF export; it is enabled and editable only while
	 * the SDF button is selected.
	 */
	private NSizedTextField delimiterTF;
	/**
	 * Save button; it stays disabled while the path field is empty.
	 */
	private JButton OKButton;
	private JButton cancelButton;
	private JButton pathButton;
	private JButton helpButton;
	/**
	 * Holds the four format buttons; the selected model's action command picks both the file
	 * extension and the export call.
	 */
	private ButtonGroup rbGroup;
	private JRadioButton textRadioButton, htmlRadioButton, pdfRadioButton, sdfRadioButton;
	/**
	 * Starting text of the delimiter field, and the fallback when that field is left empty.
	 */
	private String defaultDelimiter = ","; // defaults to comma
	/**
	 * The parent component cast to this type; it is used only to reach the shell for help.
	 */
	private RstDataProvider parentPage;
	private JREngine engBean;
	/**
	 * Source report path, passed unchanged to every export call.
	 */
	private String rstPath;
	/**
	 * Makes paint ask for focus on the path field on the first paint only.
	 */
	private boolean dlgFocusSet = false;

	private static final String BROWSE_ACTION = "EDBrowseAction";
	private static final String CANCEL_ACTION = "EDCancelAction";
	private static final String SAVE_ACTION = "EDSaveAction";
	private static final String HELP_ACTION = "EDHelpAction";
	/**
	 * The four format commands are compared in addExtension and exportReport to choose the
	 * extension and the export method.
	 */
	private static final String TEXT_SAVEACTION = "textSaveAct";
	private static final String HTML_SAVEACTION = "htmlSaveAct";
	private static final String PDF_SAVEACTION = "pdfSaveAct";
	private static final String SDF_SAVEACTION = "sdfSaveAct";

	public ExportDlg(Component parent, JREngine engBean, String rstPath)
	{
		super(parent, Viewer.getString( "exportDlgCaption" ), true);
		// The parent must implement RstDataProvider, or this cast throws ClassCastException before
		// any layout happens.
		this.parentPage = (RstDataProvider)parent;
		this.engBean = engBean;
		this.rstPath = rstPath;
		layoutControls();
		this.pack();
		this.setName("ExportDlg");
		// Names are set after layoutControls has created the widgets and before setVisible, so
		// each named component already exists.
		C1Hooks.registerWindow(this);
		pathTF.setName("pathTextField");
		pathButton.setName("pathButton");
		textRadioButton.setName("textRadioButton");
		htmlRadioButton.setName("htmlRadioButton");
		pdfRadioButton.setName("pdfRadioButton");
		sdfRadioButton.setName("sdfRadioButton");
		delimiterTF.setName("delimiterTextField");
		OKButton.setName("okButton");
		cancelButton.setName("cancelButton");
		helpButton.setName("helpButton");

		this.setVisible(true);
	}

	/**
	* Sets the focus on the path field the first time the dialog is painted
	**/
	public void paint(Graphics g)
	{
		if (!dlgFocusSet)
		{
			dlgFocusSet = true ;
			pathTF.requestFocus() ;
		}
		super.paint(g) ;
	}

	private void layoutControls()
	{
		// row tracks grid rows in column 0: the path panel takes row 0, and the format panel
		// starts at row 2 and spans 2 rows. The button panel later restarts at row 0 in column 1
		// with a height of 2.
		int row = 0;
		GridBagConstraints rc;
		getContentPane().setLayout(new GridBagLayout());
		rc =  new GridBagConstraints();
		rc.insets = new Insets( 4, 4, 4, 4 );

		//////////////////////////////////////////////////////////////////////////////////
		// Path Panel
		//////////////////////////////////////////////////////////////////////////////////

		JPanel path = new JPanel( new BorderLayout( 0, 5 ) );

		// The browse button reports 20 by 20 as both its preferred and minimum size, so the layout
		// keeps it icon-sized beside the path field.
		pathButton = new JButton(ImageHelper.getImageIcon( "Browser.gif" ) ) {
								public Dimension getPreferredSize() {
									return getMinimumSize();
								}
								public Dimension getMinimumSize() {
									return new Dimension( 20, 20 );
								}
							};

		pathButton.setActionCommand(BROWSE_ACTION);
		pathButton.addActionListener(this);

		pathTF = new NTextField();
		// Every edit of the path text reaches the document listener methods, which decide again
		// whether Save is enabled.
		pathTF.getDocument().addDocumentListener(this);
		pathTF.setPreferredSize((Dimension)Viewer.getObject( "textFieldDimensionKey" ));

		JLabel pathTFLbl = new JLabel();
		Loc.setText(pathTFLbl, pathTF, Viewer.getString( "exportPathKey" ));

		path.add("North", pathTFLbl);
		path.add("Center", pathTF);
		path.add("East", pathButton);
		rc.gridx = 0;
		rc.gridy = row++;
		rc.gridwidth = 1;
		rc.gridheight = 1;
		rc.anchor = GridBagConstraints.WEST;
		rc.fill = GridBagConstraints.NONE;
		getContentPane().add(path, rc);

		//////////////////////////////////////////////////////////////////////////////////
		// Save Type Panel
		//////////////////////////////////////////////////////////////////////////////////

		NVerticalFlowLayout aet = new NVerticalFlowLayout();
		aet.setExternalPadLeft( 20 );
		aet.setExternalPadTop( 15 );
		JPanel exportType = new NTitledPanel(Viewer.getString("exportTypeKey"), aet);
		rbGroup = new ButtonGroup();
		textRadioButton = new JRadioButton();
		// Text is the default format, so rbGroup has a selection from the start; addExtension and
		// exportReport both call getSelection on it.
		textRadioButton.setSelected(true);
		textRadioButton.setActionCommand(TEXT_SAVEACTION);
		Loc.setText(textRadioButton, Viewer.getString("exportTypeTextKey"));
		rbGroup.add(textRadioButton);
		exportType.add(textRadioButton);

		htmlRadioButton = new JRadioButton();
		htmlRadioButton.setSelected(false);
		htmlRadioButton.setActionCommand(HTML_SAVEACTION);
		Loc.setText(htmlRadioButton, Viewer.getString("exportTypeHTMLKey"));
		rbGroup.add(htmlRadioButton);
		exportType.add(htmlRadioButton);

		pdfRadioButton = new JRadioButton();
		pdfRadioButton.setSelected(false);
		pdfRadioButton.setActionCommand(PDF_SAVEACTION);
		Loc.setText(pdfRadioButton, Viewer.getString("exportTypePDFKey"));
		rbGroup.add(pdfRadioButton);
		exportType.add(pdfRadioButton);

		sdfRadioButton = new JRadioButton();
		sdfRadioButton.setSelected(false);
		sdfRadioButton.setActionCommand(SDF_SAVEACTION);
		Loc.setText(sdfRadioButton, Viewer.getString("exportTypeSDFKey"));
		rbGroup.add(sdfRadioButton);
		exportType.add(sdfRadioButton);

		// Now make the delimiter panel and insert it below sdf

		JPanel delimiterPanel = new JPanel(new FlowLayout(FlowLayout.LEFT)) {
					public Insets getInsets() {
						return new Insets(0, 15, 0, 0);
					}
		};

		JLabel delimiterLblTF = new JLabel();
		delimiterTF = new NSizedTextField(defaultDelimiter, 3, 1);
		// Starts disabled because Text is selected first; stateChanged switches it on and off.
		delimiterTF.setEnabled(false);
		delimiterTF.setEditable(false);
		Loc.setText(delimiterLblTF, delimiterTF, Viewer.getString( "exportDelimiterKey" ));

		delimiterPanel.add(delimiterLblTF);
		delimiterPanel.add(delimiterTF);
		exportType.add(delimiterPanel);
		// Listeners are attached only after all four buttons and the delimiter field exist,
		// because stateChanged reads the path field, sdfRadioButton and delimiterTF.
		textRadioButton.addChangeListener(this);
		htmlRadioButton.addChangeListener(this);
		pdfRadioButton.addChangeListener(this);
		sdfRadioButton.addChangeListener(this);

		rc.gridx = 0;
		// Worked: row is 1 after the path panel, so ++row puts the format panel at gridy 2, and
		// gridheight = row gives it a height of 2.
		rc.gridy = ++row; // skip a row so OK/Cancel can span next to the path
		rc.gridwidth = 2;
		rc.gridheight = row;
		rc.anchor = GridBagConstraints.CENTER;
		rc.fill = GridBagConstraints.BOTH;
		getContentPane().add(exportType, rc);

		// OK, Cancel and Help buttons

		row = 0;	// reset row for col 1
		JPanel buttonPanel = new JPanel( new NVerticalFlowLayout() );

		OKButton = new JButton();
		OKButton.setActionCommand(SAVE_ACTION);
		Loc.setText(OKButton,	Viewer.getString("btnOKKey"));

		buttonPanel.add(OKButton);
		// Save starts disabled because the path field is empty; enableControls turns it on once
		// text is entered.
		OKButton.setEnabled(false);
		OKButton.addActionListener(this);

		cancelButton = new JButton();
		cancelButton.setActionCommand(CANCEL_ACTION);
		Loc.setText(cancelButton, Viewer.getString("btnCancelKey"));

		buttonPanel.add(cancelButton);
		cancelButton.addActionListener(this);

		helpButton = new JButton();
		helpButton.setActionCommand(HELP_ACTION);
		Loc.setText(helpButton, Viewer.getString("btnHelpKey"));

		buttonPanel.add(helpButton);
		helpButton.addActionListener(this);

		// The button column sits at gridx 1 from row 0 and spans 2 rows, beside the path panel and
		// the empty row 1.
		rc.gridx = 1;
		rc.gridy = row;
		rc.gridwidth = 1;
		rc.gridheight = 2;
		rc.anchor = GridBagConstraints.CENTER;
		rc.fill = GridBagConstraints.BOTH;
		getContentPane().add(buttonPanel, rc);
	} // end layoutControls

	private void enableControls()
	{
		// Only emptiness is tested here; whether the path can actually be written is decided later
		// by pathIsValid.
		if (pathTF.getText().length() != 0)
			OKButton.setEnabled(true);
		else
			OKButton.setEnabled(false);
	}

	protected void help()
	{
		// Opens the export help topic through the parent page's shell, with this dialog as owner.
		parentPage.getShell().launchHelp( "novellconsoleone", "exportreport", this );
	}

	private void chooseAFile()
	{
		// The chooser opens at whatever is currently typed in the path field.
		JFileChooser fc = new JFileChooser(pathTF.getText());

		int cfgval = fc.showOpenDialog(super.parent);
		if (cfgval ==  JFileChooser.APPROVE_OPTION)
		{
			// The chosen file is given the selected format's extension; for example, picking
			// "out.txt" while PDF is selected yields "out.pdf".
			pathTF.setText(addExtension(stripExtension(fc.getSelectedFile().getAbsolutePath())));
			enableControls();
		}
	}

	private String addExtension(String text)
	{
		// ext stays null, and the text is returned unchanged, only if the selected command matches
		// none of the four.
		String ext = null;
		// get currently selected option from button group and add appropriate extension if necessary
		String selection = rbGroup.getSelection().getActionCommand();

		if (selection.equals(TEXT_SAVEACTION ))	ext = ".txt";
		if (selection.equals(HTML_SAVEACTION ))	ext = ".html";
		if (selection.equals(PDF_SAVEACTION ))	ext = ".pdf";
		if (selection.equals(SDF_SAVEACTION ))	ext = ".sdf";

		// The test ignores case: "Report.PDF" with PDF selected is left as it is, while "report"
		// becomes "report.pdf".
		if ((ext != null) && !(text.toLowerCase().endsWith(ext)))
			text = text.concat(ext);

		return text;
	}

	private String stripExtension(String text)
	{
		// The first matching entry wins and the loop stops, so only one extension is removed:
		// "a.txt.pdf" becomes "a.txt".
		String [] extensions = {".txt", ".pdf", ".html", ".sdf"};
		String lcText = text.toLowerCase();

		for (int i = 0; i < extensions.length; i++)
			if (lcText.endsWith(extensions[i]))
			{
				// only back up one extension
				int n = text.length() - extensions[i].length();
				// The match is made on the lower-cased copy but the cut is made on the original,
				// so "a.TXT" becomes "a".
				if (n > -1)
					text = text.substring(0, n);
				break;
			}
		return text;
	}

	private void exportReport (ButtonModel bgcs)
	{
		// The selected button model's command chooses which engine export runs; the wait cursor is
		// shown for the length of that call.
		String cmd = bgcs.getActionCommand();
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		if (cmd.equals(TEXT_SAVEACTION)) {
			// Text export uses the three-argument exportToText with true, while SDF below uses the
			// four-argument form with false and a delimiter character.
			engBean.exportToText(rstPath, pathTF.getText(), true);
		} else if (cmd.equals(HTML_SAVEACTION)) {
			engBean.exportToHtml(rstPath, pathTF.getText());
		} else if (cmd.equals(PDF_SAVEACTION)) {
			engBean.exportToPdf(rstPath, pathTF.getText());
		} else if (cmd.equals(SDF_SAVEACTION)) {

			char delimiter;
			// Only the first character counts: ";x" gives ';', and an empty field falls back to
			// the comma.
			if (delimiterTF.getText().length() != 0)
				delimiter = delimiterTF.getText().charAt(0);
			else
				delimiter = defaultDelimiter.charAt(0);

			engBean.exportToText(rstPath, pathTF.getText(), false, delimiter);
		}
		this.setCursor(Cursor.getDefaultCursor());
	}

	private boolean pathIsValid()
	{
		// Does the file exist? If so do we have write access? If not can we create it?

		boolean isValid = false;
		// Returns true only for an existing writable file the user agrees to replace, a new file
		// whose parent directory was just created, or a new file that could be created and removed
		// as a probe; other cases return false, most after an error box.
		try {
			File jfile = new File(pathTF.getText());
			// canWrite is false for a missing file, so this branch covers only an existing
			// writable file; isValid is set only when getPressedButton returns 8.
			if(jfile.canWrite()) {
				NMsgBox nmb = new NMsgBox(this,
					Viewer.getString("replaceFileCaptionKey"),
					Viewer.getString("replaceFileQueryKey"), 2);
				nmb.setVisible(true);
				if (nmb.getPressedButton() == 8)
					isValid = true;
				nmb = null;
			} else if (jfile.exists()) {
					NMsgBox nmb = new NMsgBox(this,
					Viewer.getString("writeFailureCaptionKey"),
					Viewer.getString("writeFailureMsgKey"), 3);
					nmb.setVisible(true);
					nmb = null;
			} else {
				// Create the parent directory if needed, otherwise check that the file can be created

				String dirtxt = jfile.getAbsoluteFile().getParent();
				// A null parent leaves the result false, with no message shown.
				if (dirtxt != null) {
					File dir = new File(dirtxt);
					if (!(dir.isDirectory())) {
						// mkdirs creates all missing parents; when it succeeds, the file itself is
						// not probed.
						if (!dir.mkdirs()) {
							NMsgBox nmb = new NMsgBox(this,
								Viewer.getString("dirFailureCaptionKey"),
								Viewer.getString("dirFailureMsgKey"), 3);
							nmb.setVisible(true);
							nmb = null;
						} else {
							isValid = true;
						}
					} else {

						try {
							// Probe: opening a FileOutputStream creates the file, which is then
							// closed and deleted, so a passed probe leaves no file behind; either
							// exception leaves isValid false and leads to the message below.
							FileOutputStream tmp = new FileOutputStream(jfile);
							tmp.close();
							jfile.delete();
							isValid = true;
						} catch (FileNotFoundException fnfe) { }
						catch (IOException ioe) { }
						if (!isValid) {
							NMsgBox nmb = new NMsgBox(this,
								Viewer.getString("fileFailureCaptionKey"),
								Viewer.getString("fileFailureMsgKey"), 3);
							nmb.setVisible(true);
							nmb = null;
						}
					}
					dir = null;
				}
			}
			jfile = null;
		} catch (NullPointerException npe) {
			isValid = false;
		}
		return isValid;
	}

	// Event handling for the Export dialog

	public void actionPerformed(ActionEvent e)
	{
		// Each command is tested in its own if; only one can match, because the four constants
		// differ.
		String cmd = e.getActionCommand();

		if (cmd.equals(BROWSE_ACTION))
			chooseAFile();

		// When pathIsValid returns false, the dialog stays open with the rewritten path so the
		// user can correct it.
		if (cmd.equals(SAVE_ACTION)) {

			// If the user typed in a file name instead of using the browse dialog,
			// append or remove the new extension

			pathTF.setText(addExtension(stripExtension(pathTF.getText())));

			if (pathIsValid()) {
				exportReport(rbGroup.getSelection());
				this.dispose();
			}
		}
		if (cmd.equals(CANCEL_ACTION)) {
			this.dispose();
		}
		if (cmd.equals(HELP_ACTION)) {
			help();
		}

		// Every event is passed on to NDialog after local handling, including after this dialog
		// has been disposed.
		super.actionPerformed(e);
	}

	/**
	 * Runs for change events from any of the four radio buttons, including the one being
	 * deselected; rewriting the path is repeatable, since stripping and re-adding a matching
	 * extension gives the same path.
	 */
	public void stateChanged(ChangeEvent cg)
	{
		// If the user typed in a file name instead of using the browse dialog,
		// append or remove the new extension

		if (pathTF.getText().length() != 0)
			pathTF.setText(addExtension(stripExtension(pathTF.getText())));

		// The delimiter field is enabled while the SDF button is selected, and disabled otherwise.
		if(sdfRadioButton.isSelected()) {
			delimiterTF.setEnabled(true);
			delimiterTF.setEditable(true);
		} else {
			delimiterTF.setEnabled(false);
			delimiterTF.setEditable(false);
		}
	}

	// The document listeners watch pathTF to enable and disable the save button.

	public void changedUpdate(DocumentEvent e) {
		// All three document events re-check the path, so Save follows every insert, removal or
		// attribute change.
		enableControls();
	}
	public void removeUpdate(DocumentEvent e) {
		enableControls();
	}
	public void insertUpdate(DocumentEvent e) {
		enableControls();
	}

	// The KeyListeners are not used.
	public void keyTyped(KeyEvent e) { }
	public void keyPressed(KeyEvent e) { }
	public void keyReleased(KeyEvent ke) { }

}
