package com.novell.application.servman.admin.ssp.classes.spackage;

import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.application.servman.admin.ssp.classes.common.CommonRes;
import com.novell.application.servman.admin.ssp.classes.common.NFileChooser;
import com.novell.application.servman.admin.ssp.classes.common.util;
import com.novell.application.servman.admin.ssp.classes.packagens.CreateNewPage;
import com.novell.application.servman.admin.ssp.classes.packagens.SSPNamespace;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;

/**
 * Wizard page asking for the file name of the compiled package
 */
public class SaveAsPage extends NWizardPage implements ActionListener
{

	private String FILE_EXTENSION;
	private Shell shell;
	private ObjectEntry oe;
	private boolean isFirstTimeShow = true;
	/**
	 * Static so getFileName() works without a page instance. It stays null until a page lays out
	 * its controls, and the most recent page to do so owns it.
	 */
	private static JTextField fileNameTF = null;
	private JButton browseButton = null;

	private String helpHtml = null;
	private String previousCompiledName = null;

	/**
	 * Constructor
	 * @param wizard	the owning wizard
	 * @param shell
	 * @param oe	ObjectEntry of collection
	 * @param helpHtml	help page shown by help()
	 */
	public SaveAsPage(NWizard wizard, Shell shell, ObjectEntry oe, String helpHtml) {
		super(wizard);
		this.shell = shell;
		this.oe = oe;
		this.helpHtml  = helpHtml;
	    // Must run after shell and oe are assigned, because the lookup uses both. The name is
	    // fetched once, here, and reused for the text field and the chooser.
	    previousCompiledName = getCompiledPackageFileName();
	}

	public void help()
	{
		shell.launchHelp("zenforservers", helpHtml, super.wizard);
	}

	private void layoutControls()
	{

		fileNameTF = new JTextField();
		// A null or empty previous name leaves the field blank.
		if (previousCompiledName != null && !previousCompiledName.equals(""))
			fileNameTF.setText(previousCompiledName);

		JLabel fileNameLabel = new JLabel("");
		Loc.setText(fileNameLabel, fileNameTF, Res.getString("FILE_NAME_LABEL"));

		// Create the Browse button
		browseButton = new JButton();
		Loc.setText(browseButton, Res.getString("BROWSE"));

		browseButton.addActionListener(this);

		JPanel fileNamePanel = new JPanel(new BorderLayout(0, 0));
		fileNamePanel.add(fileNameLabel, BorderLayout.WEST);
		fileNamePanel.add(fileNameTF, BorderLayout.CENTER);
		fileNamePanel.add(browseButton, BorderLayout.EAST);

		// Create a wrap label with the Description messaging
		NWrapLabel descrLabel = new NWrapLabel(Res.getString("SAVE_AS_DESCRIPTION"), false);
		descrLabel.setWidthInPixels(320);

		JPanel descrPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		descrPanel.add(descrLabel);

		JScrollPane scroll = new JScrollPane(descrPanel,
				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		scroll.setBorder(new TitledBorder(Res.getString("DESCRIPTION")));
		// Fixes the width at 350 pixels, wider than the 320-pixel wrap of the label, and keeps the
		// height the pane asks for.
		Dimension dim = new Dimension(350, scroll.getPreferredSize().height);
		scroll.setPreferredSize(dim);

		JPanel subPanel = new JPanel(new BorderLayout(0, 10))
		{
			// Capping the maximum at the preferred size stops BoxLayout from stretching the panel.
			// The glue above and below then centres it vertically.
			public Dimension getMaximumSize()
			{
				return getPreferredSize();
			}
		};
		subPanel.add(fileNamePanel, BorderLayout.NORTH);
		subPanel.add(scroll, BorderLayout.CENTER);

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(Box.createGlue());
		add( subPanel);
		add(Box.createGlue());

	}


	/**
	 * This is called when the page is being activated. The controls
	 * are laid out the first time the page is entered with direction 0.
	 */
	public int onActivate(int direction)
	{
		// Controls are built only on the first activation with direction 0. Until then this page
		// has no controls of its own.
		if (direction == 0 )
		{
			if ( isFirstTimeShow )
			{
				layoutControls();
				// A flag so we know not to lay out the controls after this first time
				isFirstTimeShow = false;
				fileNameTF.requestFocus();
			}
		}
		return super.onActivate(direction);
	}

   /**
	* Asks the selected SSP namespace for the compiled package file
	* name of the package of the OE object.
	* @return	String	the compiled package file name, or null if the
	*			tree selection is not an SSP namespace
	*/
	private String getCompiledPackageFileName()
	{
		String cpkName = null;
		NamespaceSnapin treeSel = shell.getTreeSelectionNamespace();
		// Any other namespace, or no selection, leaves the result null, and the field starts
		// empty.
		if (treeSel instanceof SSPNamespace) {
			SSPNamespace sspNS = (SSPNamespace)treeSel;
			if (sspNS != null) {
				cpkName = sspNS.getCompiledPackageFileName(oe.getName());
			}
		}
		return cpkName;
	}

	private void browsePressed()
	{
		NFileChooser chooser;
		// With no previous name, the chooser opens in the folder of the package file, taking the
		// entry name as a path.
		File spkf = new File(oe.getName());
		String defaultDir = spkf.getParent();
		if (previousCompiledName != null && !previousCompiledName.equals("")) {
			chooser = new NFileChooser(previousCompiledName);
			chooser.setSelectedFile( new File(previousCompiledName));
		} else {
			chooser = new NFileChooser(defaultDir);
		}

		// A directory may also be chosen. Its path goes into the field, where nextPage checks it
		// like a typed name.
		chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);

		int result = chooser.showSaveDialog(shell.getShellFrame());
		switch(result)
		{
			// Cancel or error leaves the field unchanged.
			case JFileChooser.APPROVE_OPTION:
				File selectedFile = chooser.getSelectedFile();
				if ( selectedFile != null )
					fileNameTF.setText(selectedFile.getAbsolutePath() );
		}
	} // browsePressed()

	/**
	 * Button Listener
	 */
	public void actionPerformed(ActionEvent e)
	{
		if ( e.getSource() == browseButton)
			browsePressed();

	}

    /**
	 * This method is called from the button Next in the NWizardPage.
	 * We are free to stop the progess from here by returning -1
	 * @return int		Return -1 if we want to stop
	 */
	public int nextPage()
	{
		// An empty field is rejected before the .cpk name check, and focus returns to the field.
		if((fileNameTF.getText() == null) || fileNameTF.getText().equals(""))
		{
			util.displayError(shell.getShellFrame(), CommonRes.getString("ERROR"), Res.getString("ERROR_NO_FILE_NAME"));
			fileNameTF.requestFocus();
			return -1;
		}
		// Returning 0 lets the wizard advance; -1 keeps it on this page.
		if (CreateNewPage.isAValidFileName(shell.getShellFrame(), fileNameTF, ".cpk" ))
		   return 0;
		else
		   return -1;
	} // nextPage()

   /**
    * Returns the filename
    * @return	 The full path and file name
	*/

   public static String getFileName()
   {
	   // Null until some page has laid out its controls.
	   if ( fileNameTF != null )
	   		return fileNameTF.getText();
       return null;
   }

} //  class SaveAsPage
