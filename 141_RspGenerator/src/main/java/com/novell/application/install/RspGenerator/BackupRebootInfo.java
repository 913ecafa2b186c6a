/*
 * A wizard panel for the response file generator that offers four yes/no choices: back up existing
 * server files (with a target directory), reboot, use unsupported drivers, and default versus
 * manual selection. When the panel comes on top, readResponseFile copies values from the
 * generator's temporary response file into the radio buttons once, guarded by responseFileStatus,
 * which setResponseFileStatus can re-arm. writeResponseFile later copies the current selections
 * into the generator's output response file, but only if the panel was displayed. itemStateChanged
 * keeps the backup directory field enabled only while backup is chosen.
 */
package com.novell.application.install.RspGenerator;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * This class provides the interface for backup, reboot and driver support options
 */
public class BackupRebootInfo extends PropertyPanel
	implements ItemListener
{

	MultiLineLabel backupLabel, backupDirLabel, rebootLabel, driverLabel, defaultLabel;
	ToolKit tk;
	Font font;
	Generator rspGen;
	PropertiesMsgFile mf;
	InstallLog log;
	JRadioButton byes, bno, ryes, rno, dyes, dno, mdef, mman;
	ButtonGroup rebootBg, backupBg, defaultBg, driverBg;
	JTextField backupDir;
	JFrame frame;
	private boolean backup, reboot, setDefault, useDriver;
	private String backupDirString;
	/**
	 * responseFileStatus true means the temporary response file still has to be read; loadServer
	 * has no control on this panel and only carries the "Load server at reboot" value from the
	 * temporary file through to the output file.
	 */
	private boolean responseFileStatus = true , loadServer = true;


	BackupRebootInfo(Generator arspGen)
	{
		super("", "BackUpServerFilesRsp.html", "backupreboot");
		rspGen = arspGen;
		// Must run before the lines below, because it creates tk and mf, which the title, frame
		// lookup, font and every label text depend on.
		myinitialize();

		setTitle(mf.getMessage("BackupRebootInfo.Title"));
		frame = tk.getPanelManager().getCurrentFrame();
		font = tk.getFont();

				   // Each name in these constraints must match a name given to add below. For
				   // example, yes1 starts 20 pixels right of backupLabel, whose right edge is 100
				   // pixels short of the form's, and no1 stacks directly beneath yes1.
				   this.setLayout(new XmFormLayout(
   		"backupLabel.top=form.top,"
   		+ "backupLabel.left=form.left,"
   		+ "backupLabel.right=form.right-100,"
   		+ "backupLabel.bottom=backupLabel.top+30,"
   		+ "yes1.top=backupLabel.top,"
   		+ "yes1.left=backupLabel.right+20,"
   		+ "yes1.right=form.right,"
		+ "no1.top=yes1.bottom,"
		+ "no1.left=yes1.left,"
		+ "no1.right=yes1.right,"
		+ "backupDirLabel.top=backupLabel.bottom+25,"
		+ "backupDirLabel.left=backupLabel.left,"
		+ "backupDirLabel.right=form.right,"
		+ "backupDir.top=backupDirLabel.bottom+5,"
		+ "backupDir.left=backupDirLabel.left,"
		+ "backupDir.right=backupDirLabel.right,"

		+ "rebootLabel.top=backupDirLabel.bottom+40,"
   		+ "rebootLabel.left=backupLabel.left,"
   		+ "rebootLabel.right=backupLabel.right,"
   		+ "rebootLabel.bottom=rebootLabel.top+70,"
   		+ "yes2.top=rebootLabel.top,"
   		+ "yes2.left=yes1.left,"
   		+ "yes2.right=yes1.right,"
		+ "no2.top=yes2.bottom,"
		+ "no2.left=yes2.left,"
   		+ "no2.right=yes2.right,"

		+ "driverLabel.top=rebootLabel.bottom+25,"
		+ "driverLabel.left=rebootLabel.left,"
		+ "driverLabel.right=rebootLabel.right,"
		+ "driverLabel.bottom=driverLabel.top+30,"

		+ "yes3.top=driverLabel.top,"
		+ "yes3.left=yes2.left,"
		+ "yes3.right=yes2.right,"
		+ "no3.top=yes3.bottom,"
		+ "no3.left=yes3.left,"
		+ "no3.right=yes3.right,"

		+ "defaultLabel.top=driverLabel.bottom+30,"
		+ "defaultLabel.left=driverLabel.left,"
		+ "defaultLabel.right=driverLabel.right-30,"
		+ "defaultLabel.bottom=defaultLabel.top+30,"

		+ "def1.top=defaultLabel.top,"
		+ "def1.left=yes3.left-30,"
   		+ "def1.right=yes3.right,"

		+ "man1.top=def1.bottom,"
   		+ "man1.left=def1.left,"
   		+ "man1.right=def1.right"

   				   ));


		log = Driver.getInstance().getLogFile();

		backupLabel = new MultiLineLabel(mf.getMessage("BackupRebootInfo.Backup"));
		((JTextArea) backupLabel).setFont(font);
		backupBg = new ButtonGroup();
		byes = new JRadioButton(mf.getMessage("BackupRebootInfo.Yes"), true);
		byes.setFont(font);
		// Only the backup pair gets listeners, because only that choice changes another control,
		// the directory field.
		byes.addItemListener(this);
		bno = new JRadioButton(mf.getMessage("BackupRebootInfo.No"));
		bno.setFont(font);
		bno.addItemListener(this);
		backupBg.add(byes);
		backupBg.add(bno);
		byes.setSelected(true);
		backupDirLabel = new MultiLineLabel(mf.getMessage("BackupRebootInfo.BackupDir"));
		// Shown until the temporary response file supplies a "Backup Dir" value.
		backupDir = new JTextField("c:\\nwserver.old");
		backupDir.setFont(font);

		rebootLabel = new MultiLineLabel(mf.getMessage("BackupRebootInfo.Reboot"));
		((JTextArea) rebootLabel).setFont(font);
		rebootBg = new ButtonGroup();
		ryes = new JRadioButton(mf.getMessage("BackupRebootInfo.Yes"), true);
		ryes.setFont(font);
		rno = new JRadioButton(mf.getMessage("BackupRebootInfo.No"));
		rno.setFont(font);
		rebootBg.add(ryes);
		rebootBg.add(rno);
		ryes.setSelected(true);

		driverLabel = new MultiLineLabel(mf.getMessage("BackupRebootInfo.UseDriver"));
		((JTextArea) driverLabel).setFont(font);
		driverBg = new ButtonGroup();
		dyes = new JRadioButton(mf.getMessage("BackupRebootInfo.Yes"));
		dyes.setFont(font);
		// Unlike the other three questions, the driver question starts on No.
		dno = new JRadioButton(mf.getMessage("BackupRebootInfo.No"), true);
		dno.setFont(font);
		driverBg.add(dyes);
		driverBg.add(dno);
		dno.setSelected(true);

		defaultLabel = new MultiLineLabel(mf.getMessage("BackupRebootInfo.DefaultSelect"));
		((JTextArea) defaultLabel).setFont(font);
		defaultBg = new ButtonGroup();
		mdef = new JRadioButton(mf.getMessage("BackupRebootInfo.Default"), true);
		mdef.setFont(font);
		mman = new JRadioButton(mf.getMessage("BackupRebootInfo.Manual"));
		mman.setFont(font);
		defaultBg.add(mdef);
		defaultBg.add(mman);
		mdef.setSelected(true);

		// The string keys tie each component to its XmFormLayout constraints above.
		this.add("backupLabel", backupLabel);
		this.add("yes1", byes);
		this.add("no1", bno);
		this.add("backupDirLabel", backupDirLabel);
		this.add("backupDir", backupDir);

		this.add("rebootLabel", rebootLabel);
		this.add("yes2", ryes);
		this.add("no2", rno);
		this.add("driverLabel", driverLabel);
		this.add("yes3", dyes);
		this.add("no3", dno);

		this.add("defaultLabel", defaultLabel);
		this.add("def1", mdef);
		this.add("man1", mman);
	}

	private void myinitialize()
	{
		tk = ToolKit.getDefaultToolKit();
		mf = new PropertiesMsgFile("Generator");
		backup = true;
		backupDirString = null;
		reboot = true;
		setDefault = true;
		useDriver = false;
		responseFileStatus = true;
	}

	/**
	 * Whether to reboot or not ?
	 */
	public boolean getReboot()
	{
		// The getters read the buttons live, so they reflect whatever the user or readResponseFile
		// last selected.
		return ryes.isSelected();
	}

	/**
	 * Whether to backup or not ?
	 */
	public boolean getBackup()
	{
		return byes.isSelected();
	}

	/**
	 * Where to backup files ?
	 */
	public String getBackupDir()
	{
		return backupDir.getText();
	}

	/**
	 * Whether to take the defaults or not ?
	 */
	public boolean getDefault()
	{
		return mdef.isSelected();
	}

	/**
	 * Whether to use unsupported drivers or not ?
	 */
	public boolean getDriver()
	{
		return dyes.isSelected();
	}

	public void itemStateChanged(ItemEvent e)
	{
		Object s = e.getSource();

		if (s instanceof JRadioButton)
		{
			if (s == byes || s == bno)
			{
				// Guards against item events that arrive before the directory field has been
				// constructed.
				if (backupDir != null)
				{
					// A switch from Yes to No fires a deselect event on byes and a select event on
					// bno, so each branch also checks isSelected and only the newly selected
					// button acts.
					if (s == byes && ((JRadioButton)s).isSelected())
					{
						backupDir.setEnabled(true);
					}

					if (s == bno && ((JRadioButton)s).isSelected())
					{
						backupDir.setEnabled(false);
					}
				}
			}
		}
	}

	public boolean onNext()
	{
		// Lets the wizard advance without checking any choice, including an empty backup
		// directory.
		return true;
	}
	/**
	 * This method is called by the respective panel when it is chosen
	 * @param next boolean flag to indicate moving forward or backward.
	 */
	public void onTop(boolean next)
	{
		// Called in both directions; readResponseFile itself decides whether anything is loaded.
		readResponseFile();
	}
	/** This method reads the already existing response file if there is one.
	 * This is done to make it possible to edit as well as add values
	 * to existing response files.
	 */
	private void readResponseFile()
	{

		// Once the temporary file has been read, later visits keep the user's edits instead of
		// reloading it.
		if (!responseFileStatus)
			return;

		ResponseFile tmpResponseFile = rspGen.getTempResponseFile();
		// Without a temporary file the flag stays true, so a later visit tries again.
		if(tmpResponseFile != null)
		{
			String tmpString;

			tmpString = tmpResponseFile.getString("NOVELL:NOVELL_ROOT:1.0.0", "Reboot");
			if (tmpString != null)
			{
				 // Any value other than "false" in any letter case, including an empty one,
				 // selects Yes here, as it does for Backup and Express.
				 if (tmpString.toLowerCase().equals("false"))
					rno.setSelected(true);
				else
					ryes.setSelected(true);
			}
			tmpString = tmpResponseFile.getString("NWI:Install Options", "Backup");
			if (tmpString != null)
			{
				 if (tmpString.toLowerCase().equals("false"))
				 {
					bno.setSelected(true);
					// The field's enabled state is set directly so it agrees with the chosen
					// button.
					backupDir.setEnabled(false);
				 }
				else
				 {
					byes.setSelected(true);
					backupDir.setEnabled(true);
				}			
			}
			tmpString = tmpResponseFile.getString("NWI:Install Options", "Backup Dir");
			if (tmpString != null)
			 {
				backupDir.setText(tmpString);
			 }
			
			
			tmpString = tmpResponseFile.getString("NWI:Install Options", "Express");
			
			if (tmpString != null)
			{
				 if (tmpString.toLowerCase().equals("false"))
					mman.setSelected(true);
				else
					mdef.setSelected(true);
			}
			tmpString = tmpResponseFile.getString("NWI:Install Options", "Use Unsupported Drivers");
			if (tmpString != null)
			{
				 // Reversed test: only "true" in any letter case selects Yes, so a value such as
				 // "yes" selects No.
				 if (tmpString.toLowerCase().equals("true"))
					dyes.setSelected(true);
				else
					dno.setSelected(true);
			}
                         tmpString = tmpResponseFile.getString("NWI:Server Settings", "Load server at reboot");
                         if (tmpString != null)
                            {
                              if (tmpString.toLowerCase().equals("false"))
                               loadServer = false;
                        else
                                 loadServer = true;
                             }

			// Cleared only after a successful read, so setResponseFileStatus(true) is needed to
			// reload.
			responseFileStatus = false;

		}

	}

	boolean writeResponseFile()
	{
		// This is the output file, separate from the temporary file read above.
		ResponseFile aResponseFile = rspGen.getResponseFile();
		if (aResponseFile != null)
		{
			// If the panel was never displayed, nothing is written, yet true is still returned;
			// false means only that no response file exists.
			if (this.isDisplayed())
			{
				// Prompt is forced to FALSE in both sections, whatever the user chose.
				aResponseFile.putString("NOVELL:NOVELL_ROOT:1.0.0", "Prompt", "FALSE");
				aResponseFile.putString("NOVELL:NOVELL_ROOT:1.0.0", "Reboot", ryes.isSelected() ? "TRUE" : "FALSE");
				// Reboot Yes selects "SilentCloseScreen", No selects "NWICloseScreen".
				aResponseFile.putString("NOVELL:NOVELL_ROOT:1.0.0", "closeScreen", ryes.isSelected() ?"SilentCloseScreen" : "NWICloseScreen");
				aResponseFile.putString("NWI:Install Options", "Prompt", "FALSE");
				aResponseFile.putString("NWI:Install Options", "Backup", byes.isSelected() ? "TRUE" : "FALSE");
				// The directory text is written even when backup is No and the field is disabled.
				aResponseFile.putString("NWI:Install Options", "Backup Dir", backupDir.getText());
				aResponseFile.putString("NWI:Install Options", "Use Unsupported Drivers", dyes.isSelected() ? "TRUE" : "FALSE");
				aResponseFile.putString("NWI:Install Options", "Express", mdef.isSelected() ? "TRUE" : "FALSE");
				aResponseFile.putString("NWI:Server Settings", "Load server at reboot", loadServer ? "TRUE" : "FALSE");
			}
			return true;
		}
		return false;
	}

	/**
	 * Passing true makes the next onTop reload the temporary file and overwrite the current
	 * selections.
	 */
	public void setResponseFileStatus(boolean value)
	{
		responseFileStatus = value;
	}
}
