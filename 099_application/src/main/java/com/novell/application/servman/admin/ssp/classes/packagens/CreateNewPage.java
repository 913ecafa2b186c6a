/*
 * Collects a package name and a target .spk path for a new software package. The controls are
 * built only on the first onActivate call with argument 0, and nameTF and fileNameTF stay null
 * until then, so finish and the getters need that activation first. Browse fills the path field
 * from a save dialog. finish rejects empty fields, then passes the path to isAValidFileName. That
 * method trims the path, checks it against the file system, shows error or confirmation boxes, and
 * may delete an existing file once overwriting is confirmed.
 */
package com.novell.application.servman.admin.ssp.classes.packagens;

import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.application.servman.admin.ssp.classes.common.CommonRes;
import com.novell.application.servman.admin.ssp.classes.common.NFileChooser;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class CreateNewPage extends NWizardPage implements ActionListener
{

	private boolean isFirstTimeShow;
	private JTextField nameTF;
	private JTextField fileNameTF;
	private JButton browseButton;
	private Shell shell;
	private int NAME_TEXT_FIELD;
	private int FILE_NAME_TEXT_FIELD;
	private String FILE_EXTENSION;
	private String helpHtml;

	public CreateNewPage(NWizard wizard, Shell shell, String helpHtml)
	{
		super(wizard);
		isFirstTimeShow = true;
		nameTF = null;
		fileNameTF = null;
		this.helpHtml = null;
		this.shell = shell;
		this.helpHtml = helpHtml;
	}

	public void help()
	{
		shell.launchHelp("zenforservers", helpHtml, super.wizard);
	}

	/**
	 * Reusing one constraints object is enough, because GridBagLayout.setConstraints stores a
	 * clone of the values current at each call.
	 */
	private void buildConstraints(GridBagConstraints gridbagconstraints, int gridx, int gridy, int gridwidth, int gridheight, int weightx, int weighty, int ipadx, int ipady)
	{
		gridbagconstraints.gridx = gridx;
		gridbagconstraints.gridy = gridy;
		gridbagconstraints.gridwidth = gridwidth;
		gridbagconstraints.gridheight = gridheight;
		gridbagconstraints.weightx = weightx;
		gridbagconstraints.weighty = weighty;
		gridbagconstraints.ipadx = ipadx;
		gridbagconstraints.ipady = ipady;
	}

	private void layoutControls()
	{
		nameTF = new JTextField();
		JLabel jlabel = new JLabel("");
		Loc.setText(jlabel, nameTF, Res.getString("PACKAGE_NAME_LABEL"));
		fileNameTF = new JTextField();
		JLabel jlabel1 = new JLabel("");
		Loc.setText(jlabel1, fileNameTF, Res.getString("FILE_NAME_LABEL"));
		browseButton = new JButton("Browse...");
		Loc.setText(browseButton, Res.getString("BROWSE"));
		browseButton.addActionListener(this);

		// Capping the maximum size at the preferred size stops the page's vertical BoxLayout from
		// stretching the form.
		JPanel jpanel = new JPanel() {

			public Dimension getMaximumSize()
			{
				return getPreferredSize();
			}

		};
		GridBagLayout gridbaglayoutNew = new GridBagLayout();
		GridBagConstraints gridbagconstraintsNew = new GridBagConstraints();
		jpanel.setLayout(gridbaglayoutNew);
		// Example: a 400-pixel page, labels of 70 and 80 pixels and an 80-pixel button give
		// labelWidth 80, fieldWidth 240 and weights 20, 20 and 60. The page needs a non-zero
		// preferred width here, or the divisions below throw ArithmeticException.
		int pageWidth = ((NWizardPage) this).getPreferredSize().width;
		int nameLabelWidth = jlabel.getMinimumSize().width;
		int fileLabelWidth = jlabel1.getMinimumSize().width;
		int labelWidth = nameLabelWidth <= fileLabelWidth ? fileLabelWidth : nameLabelWidth;
		int buttonWidth = browseButton.getMinimumSize().width;
		int fieldWidth = pageWidth - labelWidth - buttonWidth;
		// column weights as percentages of the page width
		int labelWeight = (labelWidth * 100) / pageWidth;
		int buttonWeight = (buttonWidth * 100) / pageWidth;
		int fieldWeight = 100 - labelWeight - buttonWeight;

		// Row 0 holds the name label, anchored WEST (17) with no fill. Its weighty of 48, the
		// glue's 2 and row 2's 50 split the spare height 48:2:50.
		buildConstraints(gridbagconstraintsNew, 0, 0, 1, 1, labelWeight, 48, 0, 0);
		gridbagconstraintsNew.fill = 0;
		gridbagconstraintsNew.anchor = 17;
		gridbaglayoutNew.setConstraints(jlabel, gridbagconstraintsNew);

		// The name field spans the field and button columns and fills horizontally (2). Its zero
		// weights leave the column widths to the row 2 weights.
		buildConstraints(gridbagconstraintsNew, 1, 0, 2, 1, 0, 0, 0, 0);
		gridbagconstraintsNew.fill = 2;
		gridbagconstraintsNew.anchor = 10;
		gridbaglayoutNew.setConstraints(nameTF, gridbagconstraintsNew);

		Component component = Box.createGlue();
		buildConstraints(gridbagconstraintsNew, 0, 1, 3, 1, 0, 2, 0, 0);
		gridbagconstraintsNew.fill = 1;
		gridbagconstraintsNew.anchor = 10;
		gridbaglayoutNew.setConstraints(component, gridbagconstraintsNew);

		buildConstraints(gridbagconstraintsNew, 0, 2, 1, 1, labelWeight, 50, 0, 0);
		gridbagconstraintsNew.fill = 0;
		gridbagconstraintsNew.anchor = 17;
		gridbaglayoutNew.setConstraints(jlabel1, gridbagconstraintsNew);

		buildConstraints(gridbagconstraintsNew, 1, 2, 1, 1, fieldWeight, 0, 0, 0);
		gridbagconstraintsNew.fill = 0;
		gridbagconstraintsNew.anchor = 10;
		// The file field does not fill, so its preferred width is pinned just under fieldWidth to
		// match the computed column.
		fileNameTF.setPreferredSize(new Dimension(fieldWidth - 2, fileNameTF.getPreferredSize().height));
		gridbaglayoutNew.setConstraints(fileNameTF, gridbagconstraintsNew);

		buildConstraints(gridbagconstraintsNew, 2, 2, 1, 1, buttonWeight, 0, 0, 0);
		gridbagconstraintsNew.fill = 0;
		gridbagconstraintsNew.anchor = 13;
		gridbaglayoutNew.setConstraints(browseButton, gridbagconstraintsNew);

		// A plain add passes no constraints, so each component uses the values stored for it by
		// setConstraints above.
		jpanel.add(jlabel);
		jpanel.add(nameTF);
		jpanel.add(component);
		jpanel.add(jlabel1);
		jpanel.add(fileNameTF);
		jpanel.add(browseButton);

		int wrapWidth = 320;
		JPanel jpanel1 = new JPanel(new FlowLayout(1, 0, 0));
		NWrapLabel nwraplabel = new NWrapLabel(Res.getString("CREATE_NEW_DES"), false);
		nwraplabel.setWidthInPixels(wrapWidth);
		jpanel1.add(nwraplabel);
		JComponent jpanel2 = new JScrollPane(jpanel1, 20, 30);
		jpanel2.setBorder(new TitledBorder(Res.getString("DESCRIPTION")));

		// This panel puts the form above the description with a 10-pixel gap. The glue added
		// around it centres it vertically on the page.
		JPanel jpanel3 = new JPanel(new BorderLayout(0, 10)) {

			public Dimension getMaximumSize()
			{
				return getPreferredSize();
			}

		};
		jpanel3.add(jpanel, "North");
		jpanel3.add(jpanel2, "Center");
		((Container) this).setLayout(new BoxLayout(this, 1));
		((Container) this).add(Box.createGlue());
		((Container) this).add(jpanel3);
		((Container) this).add(Box.createGlue());
		nameTF.requestFocus();
	}

	/**
	 * Only the first activation with argument 0 builds the controls. Every call is then passed on
	 * to the superclass, and its result is returned.
	 */
	public int onActivate(int i)
	{
		if(i == 0 && isFirstTimeShow)
		{
			layoutControls();
			isFirstTimeShow = false;
		}
		return super.onActivate(i);
	}

	/**
	 * The chooser starts from the current text and is limited to files (mode 0). Only an approved
	 * save dialog (0) writes the chosen absolute path into the field.
	 */
	private void browsePressed()
	{
		JFileChooser jfilechooser = new NFileChooser(fileNameTF.getText());
		File file = new File(fileNameTF.getText());
		if(file.getAbsolutePath() != null)
			jfilechooser.setSelectedFile(file);
		jfilechooser.setFileSelectionMode(0);
		if(jfilechooser.showSaveDialog(shell.getShellFrame()) == 0)
		{
			File file1 = jfilechooser.getSelectedFile();
			if(file1 != null)
				fileNameTF.setText(file1.getAbsolutePath());
		}
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		if(actionevent.getSource() == browseButton)
			browsePressed();
	}

	/**
	 * Returns true when the trimmed path may be used. The checks are nested: a separator must be
	 * present, the parent must be a writable directory, and the name must be non-empty, not a
	 * directory and not an existing file; only then is the extension tested. On Windows,
	 * "C:\pkgs\new" has no dot, so the user is asked whether to append one, and accepting gives
	 * "C:\pkgs\new.spk". A bare "new.spk" fails because it has no separator.
	 */
	public static boolean isAValidFileName(JFrame jframe, JTextField jtextfield, String extension)
	{
		boolean filenull = false;
		boolean dirnull = false;
		boolean fileExists = false;
		boolean noWriteRights = false;
		boolean wrongExt = false;
		boolean noExt = false;
		boolean isDirectory = false;
		File parentDir = null;
		File targetFile = null;
		String parentPath = null;
		String givenExtension = null;

		String text = jtextfield.getText();
		String name = null;
		String trimmed = stripOffEndingWhiteSpaces(text);
		// Writing the trimmed text back first means later reads of the field, including the delete
		// in the overwrite prompt, see the same path.
		jtextfield.setText(trimmed);
		int index = trimmed.lastIndexOf(File.separator);
		
		if(index == -1)
			filenull = true;
		else
		{
			targetFile = new File(trimmed);
			parentPath = targetFile.getParent();
			name = targetFile.getName();
			// A null parent sets filenull and leaves parentDir null, so dirnull is set as well.
			// The reporting order below lets filenull win.
			if(parentPath != null)
				parentDir = new File(parentPath);
			else
				filenull = true;
			
			if(parentDir != null && parentDir.isDirectory())
			{
				if(parentDir.canWrite())
				{
					if(name == null || name.equals(""))
						filenull = true;
					else
					{
						if(new File(trimmed).isDirectory())
							isDirectory = true;
						else
						{
							if(new File(trimmed).exists())
								fileExists = true;
							else 
							{	
								// noExt means there is no dot in the name at all. wrongExt means
								// there is a dot but no case-sensitive match at the end, so
								// "pkg.SPK" counts as wrong for ".spk". givenExtension is
								// everything after the first dot, so "a.b.txt" gives "b.txt".
								index = name.indexOf(".");
								if(index == -1)
									noExt = true;
								else if(!name.endsWith(extension))
								{
									index = name.indexOf(".");
									givenExtension = name.substring(index + 1);
									wrongExt = true;
								}
							}
						}
					}
				}
				else
					noWriteRights = true;
			}
			else 
				dirnull = true;
				
		}
		
		// Only the first set flag in this order is reported. An existing file returns the user's
		// overwrite answer instead of false.
		if(filenull)
			displayErrorMessageForFileName(jframe, Res.getFormattedString("INVALID_FILE_NAME", trimmed), jtextfield);
		else if(isDirectory)
			displayErrorMessageForFileName(jframe, Res.getFormattedString("IS_A_DIRECTORY", trimmed), jtextfield);
		else if(dirnull)
			displayErrorMessageForFileName(jframe, Res.getFormattedString("INVALID_FILE_DIR", parentPath), jtextfield);
		else if(fileExists)
			return displayErrorMessageForAlreadyExist(jframe, Res.getFormattedString("FILE_NAME_ALREADY_EXIST", trimmed), jtextfield);
		else if(noWriteRights)
			displayErrorMessageForFileName(jframe, Res.getFormattedString("NO_WRITE_RIGHTS", parentPath), jtextfield);
		else 
		{
			if(wrongExt)
			{
				String msg = Res.getFormattedString(
					"INVALID_FILE_EXTENSION", new String[] {
						givenExtension, extension
					});
				NMsgBox nmsgbox = new NMsgBox(jframe, CommonRes.getString("WARNING"), msg, 2);
				nmsgbox.show();
				// Button code 8 accepts the given extension. Any other answer refocuses the field
				// and rejects the path.
				if(nmsgbox.getPressedButton() == 8)
					return true;
				else
				{
					jtextfield.requestFocus();
					return false;
				}
			}
			if(noExt)
			{
				String msg1 = Res.getFormattedString(
					"NO_FILE_EXTENSION", new String [] {
						extension, trimmed
					});
				NMsgBox nmsgbox1 = new NMsgBox(jframe, CommonRes.getString("WARNING"), msg1, 2);
				nmsgbox1.show();
				if(nmsgbox1.getPressedButton() == 8)
				{
					// The extension is appended as given, so it must carry its own dot. The new
					// path is checked for existence again, and the overwrite prompt then works on
					// the appended path now in the field.
					String withExtension = trimmed + extension;
					jtextfield.setText(withExtension);
					targetFile = new File(withExtension);
					if(targetFile.exists())
						return displayErrorMessageForAlreadyExist(jframe, Res.getFormattedString("FILE_NAME_ALREADY_EXIST", withExtension), jtextfield);
					else return true;
				}
				else {
					jtextfield.requestFocus();
					return false;
				}	
			}
			return true;	
		}
		return false;
	}

	/**
	 * Both fields must be non-empty before the path is validated, and a package name of only
	 * spaces counts as present. When both are missing, or only the package name, focus goes to the
	 * name field (1); when only the file name is missing, it goes to the file field (2).
	 */
	public boolean finish()
	{
		boolean noPackageName;
		String fileName = null;
		boolean noFileName;

		noPackageName = false;
		if(nameTF.getText() == null || nameTF.getText().equals(""))
			noPackageName = true;
		fileName = fileNameTF.getText();
		if(fileName == null || fileName.equals(""))
			noFileName = true;
		else
			noFileName = false;
		if(!noPackageName && !noFileName)
			return isAValidFileName(shell.getShellFrame(), fileNameTF, ".spk");
		if(noPackageName && noFileName)
		{
			String s1 = Res.getFormattedString(
				"ERROR_NO_PACKAGE_AND_FILE_NAME_DES", new String [] {
					Res.getString("PACKAGE"), Res.getString("FILE")
				});
			displayErrorMessage(s1, 1);
		} else
		if(noPackageName)
		{
			String msg = Res.getFormattedString("ERROR_NO_PACKAGE_OR_FILE_NAME_DES", Res.getString("PACKAGE"));
			displayErrorMessage(msg, 1);
		} else
		{
			String msg1 = Res.getFormattedString("ERROR_NO_PACKAGE_OR_FILE_NAME_DES", Res.getString("FILE"));
			displayErrorMessage(msg1, 2);
		}
		return false;
	}

	public String getPackageName()
	{
		return nameTF.getText();
	}

	public String getFileName()
	{
		return fileNameTF.getText();
	}

	/**
	 * Removes only trailing space characters, so tabs and leading spaces stay. For example, "a b
	 * " gives "a b", while an all-space string leaves end at -1 and comes back unchanged.
	 */
	private static String stripOffEndingWhiteSpaces(String s)
	{
		int end = -1;
		for(int index = s.length() - 1; index >= 0; index--)
		{
			char c = s.charAt(index);
			if(c == ' ')
				continue;
			end = index;
			break;
		}

		if(end != -1)
			return s.substring(0, end + 1);
		else
			return s;
	}

	/**
	 * Shows an error box (type 3), then focuses the field chosen by the selector: 1 the name
	 * field, 2 the file field, anything else neither.
	 */
	private void displayErrorMessage(String s, int i)
	{
		NMsgBox nmsgbox = new NMsgBox(shell.getShellFrame(), CommonRes.getString("ERROR"), s, 3);
		nmsgbox.show();
		switch(i)
		{
		case 1:
			nameTF.requestFocus();
			break;

		case 2:
			fileNameTF.requestFocus();
			break;

		default:
		{
		}

		}
	}

	private static void displayErrorMessageForFileName(JFrame jframe, String msg, JTextField jtextfield)
	{
		NMsgBox nmsgbox = new NMsgBox(jframe, CommonRes.getString("ERROR"), msg, 3);
		nmsgbox.show();
		jtextfield.requestFocus();
	}

	/**
	 * On button code 8 this deletes the existing file at the trimmed field path at once, before
	 * any package is written, and returns true. Otherwise it refocuses the field and returns
	 * false.
	 */
	private static boolean displayErrorMessageForAlreadyExist(JFrame jframe, String msg, JTextField jtextfield)
	{
		NMsgBox nmsgbox = new NMsgBox(jframe, CommonRes.getString("WARNING"), msg, 2);
		nmsgbox.show();
		if(nmsgbox.getPressedButton() == 8)
		{
			File file = new File(stripOffEndingWhiteSpaces(jtextfield.getText()));
			if(file.exists())
				file.delete();
			return true;
		} else
		{
			jtextfield.requestFocus();
			return false;
		}
	}

}
