/*
 * Custom-install panel that asks whether the NDS files are backed up before the update. A
 * checkbox, checked at first, sits in a titled panel with a read-only backup location and a note.
 * The checkbox's listener enables or greys out the location label, field and note together.
 * getBackupDSFilesState reports the choice, onTop turns the wizard's help off, and onNext always
 * lets the wizard advance.
 */
package com.novell.application.install.updatends;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * This class is used in Custom installs in NW4.x.
 */
public class Server4xCustomUI extends PropertyPanel implements ActionListener
{
	UpdateNDSProduct       productNode; 
	private JPanel         jpBackupPanel;
	private JCheckBox      jcbBackupFiles;
	private JTextField     jtfLocation;
	private JLabel         jlbLocation;
	private MultiLineFocusLabel jlbNote;
	private PropertiesMsgFile   mf;
	private InstallLocale       displayLocale;
	private Font                font;
    private InstallLog          log;

	Server4xCustomUI(UpdateNDSProduct n)
	{
		super("Update NDS","BackupNDS.html", "Server4xCustomUI");

		productNode = n;

		displayLocale = new InstallLocale();
		mf    = new PropertiesMsgFile(displayLocale,"UpdateNDS", null );
        font = ToolKit.getDefaultToolKit().getFont();
		log = ToolKit.getDefaultToolKit().getLogFile();

		setTitle( mf.getMessage("UpdateNDS.descriptiveName"));

		jpBackupPanel = new JPanel();
		TitledBorder border = new TitledBorder(new EtchedBorder(), mf.getMessage("UpdateNDS.BackupTitle"));
		border.setTitleFont(font);

		jpBackupPanel.setBorder(border);

		// The titled panel fills the form except for a 135-unit gap above the bottom edge.
		String[] constraints = {"jpBackupPanel.top=form.top+10",
							 	"jpBackupPanel.left=form.left+10",
							 	"jpBackupPanel.right=form.right-5",
							 	"jpBackupPanel.bottom=form.bottom-135"};
		setLayout(new XmFormLayout(constraints));

		// Inner layout stacks the checkbox, location label, location field and note top to bottom,
		// all aligned on the checkbox's left edge.
		String[] panelConstraints = {"jcbBackupFiles.top=form.top+10",
									 "jcbBackupFiles.left=form.left+10",
									 "jlbLocation.left=jcbBackupFiles.left",
									 "jlbLocation.top=jcbBackupFiles.bottom+10",
									 "jtfLocation.left=jcbBackupFiles.left",
									 "jtfLocation.top=jlbLocation.bottom+3",
									 "jlbNote.left=jcbBackupFiles.left",
									 "jlbNote.right=form.right-10",
									 "jlbNote.top=jtfLocation.bottom+10"
		};
		jpBackupPanel.setLayout(new XmFormLayout(panelConstraints));

		// Checked at first, so the location and note start enabled and backup is the default.
		jcbBackupFiles = new JCheckBox(mf.getMessage("UpdateNDS.BackupFiles"), true);
		jcbBackupFiles.addActionListener(this);

		jlbLocation = new JLabel(mf.getMessage("UpdateNDS.BackupLocation"));

		// The location is fixed and not editable, so the user can only turn the backup on or off.
		jtfLocation = new JTextField("sys:\\system\\nds_bak");
		jtfLocation.setEditable(false);

		jlbLocation.setLabelFor( jtfLocation );

		jlbNote = new MultiLineFocusLabel( mf.getMessage("UpdateNDS.BackupNote") );

		// Only the checkbox and the titled border are given the toolkit font; the other labels
		// keep their defaults.
		jcbBackupFiles.setFont(font);
		/* put it all together */
		add("jpBackupPanel", jpBackupPanel);
		jpBackupPanel.add("jcbBackupFiles", jcbBackupFiles);
		jpBackupPanel.add("jlbLocation", jlbLocation);
		jpBackupPanel.add("jtfLocation", jtfLocation);
		jpBackupPanel.add("jlbNote", jlbNote);
	}

	public void actionPerformed(ActionEvent evt)
	{
		Object src = evt.getSource();

		// The checkbox is the only component registered with this listener.
		if (src == jcbBackupFiles)
		{
			
			// The label, field and note are always enabled or disabled together, matching the
			// checkbox.
			if (jcbBackupFiles.isSelected())
			{
				jtfLocation.setEnabled(true);
				jlbLocation.setEnabled(true);
				jlbNote.setEnabled(true);
			}
			else
			{
				jtfLocation.setEnabled(false);
				jlbLocation.setEnabled(false);
				jlbNote.setEnabled(false);
			}
		}
	}

	/**
	 * True unless the user has cleared the checkbox, since it starts checked.
	 */
	public boolean getBackupDSFilesState()
	{
		return jcbBackupFiles.isSelected();
	}

	public void onTop(boolean inReverse)
	{
		super.onTop(inReverse);
		// Help is turned off each time this panel comes to the front.
		Driver.getInstance().getPM().setHelpEnabled(false);
	}

	/**
	 * Go to the next panel if we have a valid value.
	 * @return true if OK to go to next panel and
	 * and false if not OK to go the next panel.
	 */
	public boolean onNext()
	{
		// There is nothing to validate on this panel, so the wizard may always move on.
		super.onNext();

		return true;
	}
}
