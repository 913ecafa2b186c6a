package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.console.widgets.NDialog;
import com.novell.application.zenworks.nal.common.lib.data.PackagePathData;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The modal dialog that picks package sources from the sources of an Application object; OK
 * presses button 1 and hands back the selected sources. Also turns package paths to their list
 * text and back.
 */
class SourceChooserDialog extends NDialog
{
	private JList list;
	private JButton okButton = new JButton();
	private JButton cancelButton = new JButton();

	public SourceChooserDialog(Component parent, Vector sources)
	{
		super(parent, application.getString("ID_SelectSources"), true);
		setLayout(new BorderLayout(0, 5));
		list = new JList(sources);
		add(new JLabel(application.getString("ID_AvailableSource")), BorderLayout.NORTH);
		add(new JScrollPane(list), BorderLayout.CENTER);
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		JPanel gridPanel = new JPanel(new GridLayout(1, 2, 5, 0));
		Loc.setText(okButton, application.getString("OK"));
		okButton.addActionListener(this);
		gridPanel.add(okButton);
		Loc.setText(cancelButton, application.getString("CANCEL"));
		cancelButton.addActionListener(this);
		gridPanel.add(cancelButton);
		buttonPanel.add(gridPanel);
		add(buttonPanel, BorderLayout.SOUTH);
		pack();
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == okButton || e.getSource() == cancelButton)
		{
			setPressedButton(e.getSource() == okButton ? OK_BUTTON : CANCEL_BUTTON);
			dispose();
		}
		else
			super.actionPerformed(e);
	}

	/** The selected sources, in list order. */
	public Vector getSources()
	{
		return new Vector(list.getSelectedValuesList());
	}

	/** The paths of the PackagePathData of the vector, in its order. */
	public static Vector PackagePathsToStrings(Vector packagePaths)
	{
		Vector v = new Vector(packagePaths.size());
		for (int i = 0; i < packagePaths.size(); i++)
			v.addElement(((PackagePathData) packagePaths.elementAt(i)).m_path);
		return v;
	}

	/** A PackagePathData per path, its precedence its place in the vector. */
	public static Vector StringsToPackagePaths(Vector paths)
	{
		Vector v = new Vector(paths.size());
		for (int i = 0; i < paths.size(); i++)
		{
			PackagePathData data = new PackagePathData();
			data.m_precedence = i;
			data.m_path = (String) paths.elementAt(i);
			v.addElement(data);
		}
		return v;
	}
}
