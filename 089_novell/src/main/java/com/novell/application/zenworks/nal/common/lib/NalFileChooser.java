package com.novell.application.zenworks.nal.common.lib;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * File chooser of the application launcher snap-ins. The dialogs open without a parent; a name
 * chosen in a save dialog without an extension gets the default extension.
 */
public class NalFileChooser extends JFileChooser {

	private String defaultExtension = null;

	private int dialogClass = 0;

	public NalFileChooser() {
		super();
	}

	public NalFileChooser(String currentDirectoryPath) {
		super(currentDirectoryPath);
	}

	public NalFileChooser(File currentDirectory) {
		super(currentDirectory);
	}

	public void setDefaultExtension(String extension) {
		defaultExtension = extension;
	}

	/**
	 * The kind of file the caller looks for; kept for the caller, it does not change the dialog.
	 */
	public void setDialogClass(int dialogClass) {
		this.dialogClass = dialogClass;
	}

	public int getDialogClass() {
		return dialogClass;
	}

	public int showOpenDialog() {
		return showOpenDialog(null);
	}

	public int showSaveDialog() {
		return showSaveDialog(null);
	}

	/**
	 * The chosen file; in a save dialog with a default extension, a name without one gets it.
	 */
	public File getSelectedFile() {
		File file = super.getSelectedFile();
		if (file != null && defaultExtension != null && getDialogType() == SAVE_DIALOG
				&& file.getName().indexOf('.') < 0) {
			file = new File(file.getPath() + "." + defaultExtension);
		}
		return file;
	}

	/**
	 * The absolute path of the chosen file, or null if none was chosen.
	 */
	public String getSelectedFilePath() {
		File file = getSelectedFile();
		return file == null ? null : file.getAbsolutePath();
	}
}
