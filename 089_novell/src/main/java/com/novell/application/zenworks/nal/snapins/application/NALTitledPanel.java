package com.novell.application.zenworks.nal.snapins.application;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Titled panel whose title is a check box: the panel's components belong to the option the check
 * box turns on. Listeners hear of each change of the check box with the panel as the source.
 */
public class NALTitledPanel extends JPanel
{
	private final JCheckBox check;
	private final JPanel content;

	public NALTitledPanel(LayoutManager layout, String title, boolean selected)
	{
		super(new BorderLayout());
		check = new JCheckBox(title, selected);
		check.addActionListener(e -> {
			ActionEvent ev = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, e.getActionCommand());
			for (ActionListener l : listenerList.getListeners(ActionListener.class))
				l.actionPerformed(ev);
		});
		super.addImpl(check, BorderLayout.NORTH, -1);
		JPanel inner = new JPanel(layout);
		inner.setBorder(BorderFactory.createEtchedBorder());
		super.addImpl(inner, BorderLayout.CENTER, -1);
		content = inner;
	}

	/** Components added to the panel go into its content, under the caller's layout. */
	protected void addImpl(Component comp, Object constraints, int index)
	{
		if (content == null)
			super.addImpl(comp, constraints, index);
		else
			content.add(comp, constraints, index);
	}

	public void addActionListener(ActionListener l)
	{
		listenerList.add(ActionListener.class, l);
	}

	public boolean isSelected()
	{
		return check.isSelected();
	}
}
