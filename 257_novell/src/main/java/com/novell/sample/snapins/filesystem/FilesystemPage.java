package com.novell.sample.snapins.filesystem;

import com.novell.application.console.snapin.AbstractPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;

import java.awt.Button;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.image.MemoryImageSource;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * This page allows the modification of the filesystem object's name. It is
 * the only page that is generated for the snapin.
 */

public class FilesystemPage extends AbstractPageSnapin implements FocusListener {

	/**
	 * theFile is replaced after every successful rename. originalFileName always holds the name
	 * currently on disk and is the reference for detecting edits.
	 */
	private File theFile;
	private String originalFileName;
	private TextField fileName;
	private Shell theShell;

	static Image browse_fs_image=null;

    /**
     * Pixels are read row by row, starting at offset 0 with a scan width of browse_fsWidth. The
     * array must therefore hold at least browse_fsWidth * browse_fsHeight (16 * 15 = 240) values.
     */
    static int[] browse_fs ={
			-4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960,
			-4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960,
			-4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960,
			-4144960, -4144960, -4144960, -4144960, -4144960, -16777216, -16777216, -16777216, -4144960, -4144960,
			-4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960,
			-4144960, -16777216, -1, -16777216, -4144960, -16777216, -16777216, -16777216, -16777216, -16777216,
			-4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -16777216, -16777216, -16777216,
			-4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960,
			-4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960,
			-4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960,
			-16777216, -4144960, -4144960, -4144960, -16777216, -16777216, -16777216, -4144960, -4144960, -4144960,
			-4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -16777216, -16777216, -16777216, -4144960,
			-16777216, -1, -16777216, -4144960, -16777216, -16777216, -4144960, -4144960, -4144960, -4144960,
			-4144960, -4144960, -16777216, -4144960, -4144960, -4144960, -16777216, -16777216, -16777216, -4144960,
			-4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -16777216, -4144960,
			-4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960,
			-4144960, -4144960, -4144960, -4144960, -16777216, -4144960, -4144960, -4144960, -16777216, -16777216,
			-16777216, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960,
			-16777216, -16777216, -16777216, -4144960, -16777216, -1, -16777216, -4144960, -16777216, -16777216,
			-4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -16777216, -4144960, -4144960, -4144960,
			-16777216, -16777216, -16777216, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960,
			-4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960,
			-4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960,
			-4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960,
			-4144960};

	/**
	 * These sizes are read once, by the static initializer. Changing them later does not resize
	 * the image already built.
	 */
	public static int browse_fsWidth=16;
    public static int browse_fsHeight=15;

	// builds the browse button image from the pixel data above
	static {
		// The Button is never shown; it only supplies a Component on which to call createImage.
		// The image is built once, when the class loads, and is shared by every page.
		browse_fs_image = new Button()
				.createImage(new MemoryImageSource(browse_fsWidth, browse_fsHeight, browse_fs, 0, browse_fsWidth));
	}

	/**
	 * This is part of the SnapinCommon interface. It helps to provide a user
	 * friendly description to the framework.
	 * 
	 * @return the snapin's name
	 */

	public String getSnapinName() {
		return "Novell's Sample Filesystem Namespace PropertyBook Page";
	}

	/**
	 * This is part of the SnapinCommon interface. It helps to provide a user
	 * friendly description of the snapin to the framework.
	 * 
	 * @return the snapin's description
	 */
	public String getSnapinDescription() {
		return "Novell's Sample Filesystem Namespace PropertyBook Page for displaying File Information";
	}

	/**
	 * This method is called by the shell when the snapin is initialized. This
	 * is where a lot of the code that builds the GUI lives.
	 * 
	 * @param initData
	 *            this parameter gives the snapin access to services provided by
	 *            the shell. In the case of Pages, these services are minimal.
	 * 
	 * @return boolean indicating success or failure to initialize.
	 */

	public boolean initAbstractSnapin(InitSnapinInfo initData) {

		// The page shows and edits only the first entry of the collection. Any further selected
		// entries are ignored.
		ObjectEntryCollection oec = getObjectCollection();

		theShell = initData.getShell();

		Label fnameLabel = new Label("Filename:");
		Label dirLabel = new Label("Directory:");
		Label lenLabel = new Label("File length:");
		TextField t1;
		TextField t2 = null;
		Canvas bottomTabSpacer = new Canvas();
		Canvas topTabSpacer = new Canvas();
		Canvas rightSpacer = new Canvas();
		GridBagConstraints gbc = null;
		GridBagLayout gb = null;

		gb = new GridBagLayout();
		// this is the object entry which this page represents.
		theFile = new File(oec.getFirstElement().getName());
		// set the original filename to the current filename.
		originalFileName = new String(theFile.getName());
		// create a text field containing the file name.
		fileName = new TextField(40);

		// The layout must be set before any constraints are applied. Every later call casts
		// getLayout() to GridBagLayout.
		this.setLayout(gb);

		// add the filename label to the panel
		gbc = new GridBagConstraints();
		// Labels go in column 1, fields in column 3 and the button in column 4. Spacers use column
		// 0, column 100 and rows 0 and 100. Empty rows and columns between them take no space, so
		// the large indices only place the spacers outside the real grid.
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;

		gbc.insets = new Insets(0, 0, 5, 2);
		((GridBagLayout) this.getLayout()).setConstraints(fnameLabel, gbc);
		add(fnameLabel);

		// add the directory label to the panel
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 2;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 5, 0);
		((GridBagLayout) this.getLayout()).setConstraints(dirLabel, gbc);
		add(dirLabel);

		// add the length label to the panel
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 3;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 6);
		((GridBagLayout) this.getLayout()).setConstraints(lenLabel, gbc);
		add(lenLabel);

		// put the filename into the file name text field.
		fileName.setText(theFile.getName());

		// add the file name text field to the panel.
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 1;
		// Extra width is split by weight among column 0 (0.2), this column (1.0) and column 100
		// (0.15). This column gets about 74% of it.
		gbc.weightx = 1.0D;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout) this.getLayout()).setConstraints(fileName, gbc);
		add(fileName);

		// marks the page as modified when the filename is changed
		fileName.addFocusListener(this);

		// put the directory name into the directory name text field.
		t2 = new TextField(40);
		// For a bare name with no directory part, getParent returns null.
		t2.setText(theFile.getParent());

		// the directory name is display only.
		t2.setEditable(false);

		// add the directory name text field to the panel.
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 2;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout) this.getLayout()).setConstraints(t2, gbc);
		add(t2);

		// put the file length into the file length text field.
		t1 = new TextField(10);
		// File.length returns 0 for a file that does not exist, so a missing file shows "0 bytes".
		t1.setText(new String(theFile.length() + " bytes"));
		t1.setEditable(false);

		// add the length text field to the panel.
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 3;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout) this.getLayout()).setConstraints(t1, gbc);
		add(t1);

		// browse button: opens an object entry selector and prints the
		// selected entries.
		JButton btn1 = new JButton(new ImageIcon(browse_fs_image));
		// The fixed 19 x 18 button leaves only a few pixels around the 16 x 15 image.
		btn1.setPreferredSize(new Dimension(19, 18));
		btn1.setFocusPainted(false);
		btn1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// This uses the console's current selection as the default entry, not this page's
				// file.
				Shell theShell = MainShell.getInstance();
				ObjectEntry defaultEntry = null;
				ObjectEntryCollection oec = theShell.getCurrentSelections();
				if (oec.hasSomeElements() == true)
					defaultEntry = oec.getFirstElement();

				ObjectEntrySelector oes = new ObjectEntrySelector(theShell
						.getShellFrame(), defaultEntry);

				oes.setFederationMode(1);
				oes.setSelectionMode(2);

				oes.show();

				ObjectEntry[] selectedEntries = oes.getSelectedObjectEntries();

				// A null result is tolerated and prints nothing.
				if (selectedEntries != null) {
					System.out.println("number of selected entries = " + selectedEntries.length);
					for (int i = 0; i < selectedEntries.length; ++i)
						System.out.println("selectedEntries[" + i + "]= " + selectedEntries[i].getName());
				}
			}
		});

		// add the browse button to the panel.
		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(0, 3, 0, 0);
		((GridBagLayout) this.getLayout()).setConstraints(btn1, gbc);
		add(btn1);

		// this puts a space at the bottom of the page to keep the whole page
		// from pushing to the bottom.
		bottomTabSpacer.setBounds(0, 0, 0, 0);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		// Extra height is split between row 0 (0.2) and row 100 (1.0), so the bottom gets five
		// times as much as the top and the fields stay near the top of the page.
		gbc.gridy = 100;
		gbc.weightx = 0.2D;
		gbc.weighty = 1.0D;
		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout) this.getLayout()).setConstraints(bottomTabSpacer, gbc);
		add(bottomTabSpacer);

		// this puts a space at the top of the page to keep the whole page
		// pushing to the top.
		topTabSpacer.setBounds(0, 0, 0, 0);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weighty = 0.2D;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout) this.getLayout()).setConstraints(topTabSpacer, gbc);
		add(topTabSpacer);

		// this puts a space at the right of the page to keep the whole page
		// from pushing to the side.
		rightSpacer.setBounds(315, 16, 34, 27);
		gbc = new GridBagConstraints();
		gbc.gridx = 100;
		gbc.gridy = 0;
		gbc.weightx = 0.15D;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout) this.getLayout()).setConstraints(rightSpacer, gbc);

		add(rightSpacer);

		setBackground(Color.lightGray);
		return true;
	}

	/**
	 * This method is called by the host when the Apply button on the prop book
	 * is pressed. This lets the page know that it can or should save the data
	 * in the page.
	 * 
	 * @return boolean indicating whether the page has successfully been saved.
	 */

	public boolean saveData() {
		boolean result = false;

		// The comparison is exact and case-sensitive, so a change of case alone still triggers a
		// rename.
		if (fileName.getText().compareTo(originalFileName) != 0) {

			// The new name is resolved against the file's current parent directory.
			File temp = new File(theFile.getParent(), fileName.getText());

			// renameTo reports failure by returning false rather than throwing. On failure the
			// page stays modified and false goes back to the caller.
			result = theFile.renameTo(temp);

			if (result == true) {
				// Update originalFileName before theFile so the next save compares against, and
				// renames from, the new name.
				originalFileName = new String(fileName.getText());
				setModified(false, this);
				theFile = temp;
				theShell.refreshCurrentTreeSelection();
			} else {
				System.out.println("Call to rename failed - " + fileName.getText());
			}

		} else
			result = true;
		return result;
	}

	/**
	 * This method is part of the PageSnapin interface. It identifies the name
	 * that this page should appear in on the tab.
	 * 
	 * @return A string containing the title of the page
	 */

	public String getTabName() {
		return "File Info";
	}

	/**
	 * This method is part of the PageSnapin interface. It identifies the unique
	 * ID of this page.
	 * 
	 * @return A string containing unique ID
	 */

	public String getTabID() {

		return "com.novell.sample.snapins.filesystem";
	}

	/**
	 * This is a part of the PageSnapin interface, part of the menu that appears
	 * when the right mouse button is clicked
	 * 
	 * @return the menu string, in this case "Rename"
	 */

	public String getMenuName() {
		return "Rename";
	}

	/**
	 * Returns the preferred size of the page.
	 */
	public Dimension getPreferredSize() {
		return new Dimension(100, 300);
	}

	/** Focus events */
	public void focusGained(FocusEvent event) {
	}

	/**
	 * The page is marked modified only when focus leaves the field. Typing back the original name
	 * never clears the flag; only a successful save does.
	 */
	public void focusLost(FocusEvent event) {
		if (((TextField) event.getSource()).getText().compareTo(originalFileName) != 0) {
			setModified(true, this);
		}
	}
}
