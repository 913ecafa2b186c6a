package com.novell.sample.snapins.test.pages;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Multi-valued edit: a text field showing one value of a list at a time, up and down arrow
 * buttons that step through the values, and a button that adds the typed text as a new value.
 * hideButton removes that button, leaving a field with its arrows.
 */
public class MVED extends GridBag
{
	private TextField field = new TextField();
	private JButton addButton = new JButton("...");
	private Vector values = new Vector();
	private int current = -1;

	public MVED()
	{
		super();
		JButton up = new JButton(new ImageIcon(UIBase.up_arrow_image));
		JButton down = new JButton(new ImageIcon(UIBase.down_arrow_image));

		setDefaultGbc();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.gridheight = 2;
		addField(field, 0, 0);

		setDefaultGbc();
		addField(up, 1, 0);
		addField(down, 1, 1);

		setDefaultGbc();
		gbc.gridheight = 2;
		gbc.insets = new Insets(0, 2, 0, 0);
		addField(addButton, 2, 0);

		up.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				show(current - 1);
			}
		});
		down.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				show(current + 1);
			}
		});
		addButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				addValue(field.getText());
			}
		});
	}

	/**
	 * Takes the add button away.
	 */
	public void hideButton()
	{
		remove(addButton);
		validate();
	}

	/**
	 * Appends a non-empty value and shows it.
	 */
	private void addValue(String value)
	{
		if (value != null && value.length() > 0)
		{
			values.addElement(value);
			show(values.size() - 1);
		}
	}

	/**
	 * Shows the value at index; an index outside the list leaves the field as it is.
	 */
	private void show(int index)
	{
		if (index >= 0 && index < values.size())
		{
			current = index;
			field.setText((String) values.elementAt(index));
		}
	}
}
