package com.novell.admin.ndscommon.ui;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTextField;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dialog that roots a context under "The Network": the full name typed in ("TREE/context") is
 * looked up in the NDS namespace and, if it is a container, shown as a further entry of that
 * placeholder.
 */
public class SetContextDlg extends NDialog implements ActionListener
{
	/** The placeholder the NDS namespace's entries hang under. */
	public static final String THE_NETWORK = "NovellTheNetwork";

	private Shell shell;
	private NTextField nameTF;
	private JButton okButton;
	private JButton cancelButton;

	public SetContextDlg(Shell shell)
	{
		super(shell.getShellFrame(), NDSCommonUI.getString("setContextDlgCaptionKey"), true);
		this.shell = shell;
		setResizable(false);
		setLayout(new BorderLayout(0, 10));
		JPanel namePanel = new JPanel(new BorderLayout(0, 1));
		JLabel nameLabel = new JLabel();
		nameTF = new NTextField(20);
		nameTF.setName("Name");
		Loc.setText(nameLabel, nameTF, NDSCommonUI.getString("contextKey"));
		namePanel.add(nameLabel, "North");
		namePanel.add(nameTF, "South");
		add(namePanel, "North");
		JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 5, 0));
		okButton = new JButton(NDSCommonUI.getString("okKey"));
		cancelButton = new JButton(NDSCommonUI.getString("cancelKey"));
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		nameTF.addActionListener(this);
		JPanel centerButtonPanel = new JPanel(new FlowLayout(1));
		centerButtonPanel.add(buttonPanel);
		add(centerButtonPanel, "South");
		pack();
	}

	public void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		if (e.getSource() == cancelButton)
			dispose();
		else if (addContext(shell, nameTF.getText()))
			dispose();
		else
			new NMsgBox(shell.getShellFrame(), NDSCommonUI.getString("objectNotFoundCaptionKey"),
				NDSCommonUI.getString("objectNotFoundMsgKey"), 1).show();
	}

	/**
	 * Roots the container of that full name under "The Network".
	 * @return false if there is no such container
	 */
	public static boolean addContext(Shell shell, String fullName)
	{
		NDSNamespace ns = (NDSNamespace) shell.getNamespaceSnapin(NDSNamespace.name);
		String name = fullName.trim();
		if (ns == null || name.length() == 0)
			return false;
		try
		{
			ObjectEntry entry = ns.getObjectEntry(null, name);
			if (entry == null || !entry.getObjectType().isContainer())
				return false;
			shell.addExtraObjectEntryToPlaceholder(THE_NETWORK, entry);
			shell.refreshEntireTree();
			return true;
		}
		catch (SPIException ex)
		{
			return false;
		}
	}
}
