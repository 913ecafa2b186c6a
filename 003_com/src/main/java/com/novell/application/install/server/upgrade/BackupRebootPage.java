/*
 * A wizard page for a server upgrade that asks four yes/no questions: whether to back up server
 * files and into which directory, whether to reboot, whether to use a driver, and whether to use
 * default or manual selection. The constructor builds each choice as a pair of radio buttons in a
 * ButtonGroup, seeds the selection from its arguments, and places every widget by name with a
 * form-layout constraint string. itemStateChanged keeps the directory field's enabled state in
 * step with the backup choice and raises warning dialogs. onNext checks the backup directory
 * before the wizard moves on, and the getters report the live selections.
 */
package com.novell.application.install.server.upgrade;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Container;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.OutputStream;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class BackupRebootPage extends PropertyPanel implements ItemListener 
{
	MultiLineLabel backupLabel;
	MultiLineLabel backupDirLabel;
	MultiLineLabel rebootLabel;
	MultiLineLabel driverLabel;
	MultiLineLabel defaultLabel;
	ToolKit tk;
	Font font;

	PropertiesMsgFile mf;

	InstallLog log;

	JRadioButton byes;
	JRadioButton bno;
	JRadioButton ryes;
	JRadioButton rno;
	JRadioButton dyes;
	JRadioButton dno;
    JRadioButton mdef;
	JRadioButton mman;

	ButtonGroup rebootBg;
	ButtonGroup backupBg;
	ButtonGroup defaultBg;
	ButtonGroup driverBg;
	JTextField backupDir;
    JFrame frame;
	/**
	 * When true, itemStateChanged returns before showing the manual-selection or driver warning
	 * dialogs.
	 */
	boolean downServerUpgrade;

	/**
	 * Each boolean argument picks the initially selected button of its pair, and backupDirOption
	 * becomes the starting text of the directory field.
	 */
	BackupRebootPage(boolean rebootOption, boolean backupOption, String backupDirOption, boolean driverUpgrade, boolean useDefaultHtmlFiles, boolean downServerUpgrade) 
    {
		// call super
		super( "", "BackUpServerFiles.html", "backupreboot" ); 
		this.downServerUpgrade = downServerUpgrade;

		mf = new PropertiesMsgFile("NWIInstall");

		setTitle(mf.getMessage("BackupRebootPage.Title"));
		tk = new ToolKit();
		frame = tk.getPanelManager().getCurrentFrame();
		font = tk.getFont();
		
		// constraints for placement of our items
		String constraints = "backupLabel.top=form.top,backupLabel.left=form.left,backupLabel.right=form.right-100,backupLabel.bottom=backupLabel.top+30,yes1.top=backupLabel.top,yes1.left=backupLabel.right+20,yes1.right=form.right,no1.top=yes1.bottom,no1.left=yes1.left,no1.right=yes1.right,backupDirLabel.top=backupLabel.bottom+25,backupDirLabel.left=backupLabel.left,backupDirLabel.right=form.right,backupDir.top=backupDirLabel.bottom+5,backupDir.left=backupDirLabel.left,backupDir.right=backupDirLabel.right,rebootLabel.top=backupDirLabel.bottom+40,rebootLabel.left=backupLabel.left,rebootLabel.right=backupLabel.right,rebootLabel.bottom=rebootLabel.top+70,yes2.top=rebootLabel.top,yes2.left=yes1.left,yes2.right=yes1.right,no2.top=yes2.bottom,no2.left=yes2.left,no2.right=yes2.right,driverLabel.top=rebootLabel.bottom+25,driverLabel.left=rebootLabel.left,driverLabel.right=rebootLabel.right,driverLabel.bottom=driverLabel.top+30,yes3.top=driverLabel.top,yes3.left=yes2.left,yes3.right=yes2.right,no3.top=yes3.bottom,no3.left=yes3.left,no3.right=yes3.right,defaultLabel.top=driverLabel.bottom+30,defaultLabel.left=driverLabel.left,defaultLabel.right=driverLabel.right-30,defaultLabel.bottom=defaultLabel.top+30,def1.top=defaultLabel.top,def1.left=yes3.left-30,def1.right=yes3.right,man1.top=def1.bottom,man1.left=def1.left,man1.right=def1.right";

		// Each name in the constraint string must match a name later passed to add, for example
		// "yes1" is placed 20 pixels right of backupLabel's right edge, which sits 100 pixels
		// inside the form.
		setLayout(new XmFormLayout(constraints));

		log = Driver.getInstance().getLogFile();

		//label
		backupLabel = new MultiLineLabel(mf.getMessage("BackupRebootPage.Backup"));
		((JTextArea)backupLabel).setFont(font);
		backupBg = new ButtonGroup();
		byes = new JRadioButton(mf.getMessage("BackupRebootPage.Yes"), true);
		byes.setFont(font);
		byes.addItemListener(this);
		bno = new JRadioButton(mf.getMessage("BackupRebootPage.No"));
		bno.setFont(font);
		bno.addItemListener(this);
		backupBg.add(byes);
		backupBg.add(bno);
		// The listener is already attached, so selecting bno here fires itemStateChanged while
		// backupDir is still null; the null check in itemStateChanged skips it.
		if (!backupOption)
		{
			bno.setSelected(true);
		}
		backupDirLabel = new MultiLineLabel(mf.getMessage("BackupRebootPage.BackupDir"));
		backupDir = new JTextField(backupDirOption);
		backupDir.setFont(font);

		rebootLabel = new MultiLineLabel(mf.getMessage("BackupRebootPage.Reboot"));
		((JTextArea)rebootLabel).setFont(font);
		rebootBg = new ButtonGroup();
		// The reboot buttons get no listener, so changing them has no side effect until getReboot
		// is read.
		ryes = new JRadioButton(mf.getMessage("BackupRebootPage.Yes"), true);
		ryes.setFont(font);
		rno = new JRadioButton(mf.getMessage("BackupRebootPage.No"));
		rno.setFont(font);
		rebootBg.add(ryes);
		rebootBg.add(rno);
		if (!rebootOption)
		{
			rno.setSelected(true);
		}

		driverLabel = new MultiLineLabel(mf.getMessage("BackupRebootPage.UseDriver"));
		((JTextArea)driverLabel).setFont(font);
		driverBg = new ButtonGroup();
		dyes = new JRadioButton(mf.getMessage("BackupRebootPage.Yes"));
		dyes.setFont(font);
		// Only dyes has a listener, so the driver warning appears on choosing yes and nothing
		// happens on choosing no.
		dyes.addItemListener(this);
		dno = new JRadioButton(mf.getMessage("BackupRebootPage.No"), true);
		dno.setFont(font);
		driverBg.add(dyes);
		driverBg.add(dno);
		// Because the listener is attached first, this selection runs itemStateChanged during
		// construction and can show the driver warning unless downServerUpgrade is true.
		if (driverUpgrade)
		{
			dyes.setSelected(true);
		}

		defaultLabel = new MultiLineLabel(mf.getMessage("BackupRebootPage.DefaultSelect"));
		((JTextArea)defaultLabel).setFont(font);
		defaultBg = new ButtonGroup();
		mdef = new JRadioButton(mf.getMessage("BackupRebootPage.Default"), true);
		mdef.setFont(font);
		mman = new JRadioButton(mf.getMessage("BackupRebootPage.Manual"));
		mman.setFont(font);
		// The listener is added only when isThisRemote is true, so the manual-selection warning
		// appears only when the OS type is not 1.
		if (isThisRemote())
		{
			mman.addItemListener(this);
		}
		defaultBg.add(mdef);
		defaultBg.add(mman);
		if (!useDefaultHtmlFiles)
		{
			// When the listener was attached above, this selection also shows the manual warning
			// during construction unless downServerUpgrade is true.
			mman.setSelected(true);
		}


		add("backupLabel", backupLabel);
		add("yes1", byes);
		add("no1", bno);
		add("backupDirLabel", backupDirLabel);
		add("backupDir", backupDir);
		// The event fired by bno.setSelected came before backupDir existed, so the field's
		// starting enabled state is set here instead.
		if (bno.isSelected())
		{
			backupDir.setEnabled(false);
		}
		add("rebootLabel", rebootLabel);
		add("yes2", ryes);
		add("no2", rno);
		add("driverLabel", driverLabel);
		add("yes3", dyes);
		add("no3", dno);
		add("defaultLabel", defaultLabel);
		add("def1", mdef);
		add("man1", mman);
	}

	/**
	 * These getters read the button state at call time, so they return whatever the user last
	 * chose, not the constructor arguments.
	 */
	public boolean getBackup()
	{
		return byes.isSelected(); 
	}

	public String getBackupDir()
	{
		return backupDir.getText();
	}

	public boolean getDefault()
	{
		return mdef.isSelected();
	}

	public boolean getDriver()
	{
		return dyes.isSelected();
	}

	public boolean getReboot()
	{
		return ryes.isSelected();
	}
    
    // the installer runs locally only when the OS type is 1
    boolean isThisRemote()
    {
        if (Util.getOStype() == 1)
            return false;
        else
            return true;
    }

	public void itemStateChanged(ItemEvent e)
	{
		Object source = e.getSource();
		if (source instanceof JRadioButton)
		{
			// backupDir is null only during construction, when the backup buttons can fire before
			// the field is created.
			if ( (source == byes || source == bno) && backupDir != null)
			{
				if ( (source == byes) && ((JRadioButton)source).isSelected() )
				{
					backupDir.setEnabled(true);
				}
				if ( (source == bno) && ((JRadioButton)source).isSelected() )
				{
					backupDir.setEnabled(false);
				}
			}
			else if ( source == mman && ((JRadioButton)source).isSelected() )
			{
				if (downServerUpgrade)
				    return;
				new MessageBox(frame, mf.getMessage("BackupRebootPage.Warning"), mf.getMessage("BackupRebootPage.ManualMessage"), 3, 0);
			}
			else if ( source == dyes && ((JRadioButton)source).isSelected() )
			{
				if (downServerUpgrade)
				    return;
				new MessageBox(frame, mf.getMessage("BackupRebootPage.Warning"), mf.getMessage("BackupRebootPage.UseDriverMessage"), 3, 0);
			}
		}
	}


	/**
	 * Returning false keeps the wizard on this page; true lets it advance.
	 */
	public boolean onNext()
	{
		boolean status = true;
		FileLocation fl = null;
		System.out.println("BackupRebootPage:onNext");
		if (getBackup())
		{
			String path = getBackupDir();
			System.out.println("BackupRebootPage:onNext path" + path);
			// Backup is checked only when the yes button is selected; a rejected directory shows
			// an error and returns false.
			if (path != null)
			{ 
				try
				{
					// When isThisRemote is true the directory is not checked at all and status
					// stays true.
					if (!isThisRemote())
					{
						// test path and permissions
						fl = new FileLocation(path);
						fl.validate(true, true);
	
						// now write a file to the directory
						OutputStream os = fl.getOutputStream("BaCkTeSt.tXt");
				
						os.close();
				
						// now delete this file
						fl.unlink("BaCkTeSt.tXt");
					}
				}
				catch (Exception ex)
				{
					// Error
					System.out.println("BackupRebootPage:onNext:exception " + ex);
					new MessageBox(frame, mf.getMessage("BackupRebootPage.InvalidPathTitle"), mf.getMessage("BackupRebootPage.InvalidBackupDirectory"), 3, 3);
					status = false;
				}
			}	
		}
		else
		{
			// Without a backup there is nothing to check, so status stays true.
			System.out.println("BackupRebootPage:onNext no backup");
		}
		return status;

	}
}
