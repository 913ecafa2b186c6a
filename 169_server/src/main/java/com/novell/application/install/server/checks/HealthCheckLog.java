/*
 * Dialog that shows the health check log file from the data directory under the target path, with
 * a close button. The constructor loads the file and lays out the controls but does not show the
 * dialog, so the caller must make it visible.
 */
package com.novell.application.install.server.checks;

import com.novell.application.install.ui.FeButton;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class HealthCheckLog extends JDialog implements ActionListener
{
	JTextArea ta;
	PropertiesMsgFile mf;
	JLabel title;
	JScrollPane scrollpane;
	FeButton closeNiDialogButton;

	public HealthCheckLog ()
	{
		ToolKit toolKit = ToolKit.getDefaultToolKit();
		InstallLocale locale = new InstallLocale();
		mf = new PropertiesMsgFile(locale,"HealthCheck",null);
		int logDlgWidth      = 540;
		int logDlgHeight     = 380;
		setSize(logDlgWidth, logDlgHeight);
		// The backslash is fixed here, while the label below joins the directory and file name
		// with the platform separator.
		String logDir = toolKit.getNITargetPath() + "\\" + "data";
		String logFile = mf.getMessage("HealthCheckLog.fileName");
		String fileSeparator = System.getProperty("file.separator");
		String fileName  = logFile ;
		setTitle(logFile );
		// The layout places components by the names Title, TextArea and CloseButton used in the
		// add calls below, so the constraints message must define those names.
		String constraints = mf.getMessage( "HealthCheckLog.NIDialogConstraints" );
		getContentPane().setLayout(new XmFormLayout(constraints));
		Font font = ToolKit.getDefaultToolKit().getFont();
		ta = new JTextArea();
		ta.setFont(font);
		ta.setEditable(false);
		title = new JLabel(logDir+fileSeparator+logFile);
		title.setFont(font);
		scrollpane = new JScrollPane(ta);

		closeNiDialogButton = new FeButton (
			mf.getMessage( "HealthCheckLog.CloseNIDialog" ));
		closeNiDialogButton.addActionListener(this);
		try {
			ConfigFileEditor f = ConfigFile.open(logDir, fileName);
			String s = null;
			String line;
			int i = 0;
			StringBuffer contents = new StringBuffer();
			String newline = System.getProperty("line.separator");
			// Reads lines by index until the editor returns null, adding a line separator to any
			// line that lacks one.
			while ( (line=f.readLine(i)) != null ) {
				if (!line.endsWith(newline))
					line += newline;
				contents.append(line);
				i++;
			}
			ta.setText(contents.toString());
		}
		catch ( InstallException e ) {
			System.out.println("HealthCheckLog:unexpected error when creating log file");
		}		   

		getContentPane().add("Title",title);
		getContentPane().add("TextArea",scrollpane);
		getContentPane().add("CloseButton",closeNiDialogButton);
	}
	
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == closeNiDialogButton) {
			// Hides and releases the dialog; events from other sources are ignored.
			setVisible(false);
			dispose();
		}
		return;
	}
}
