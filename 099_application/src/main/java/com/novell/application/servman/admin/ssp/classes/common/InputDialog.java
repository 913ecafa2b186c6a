package com.novell.application.servman.admin.ssp.classes.common;

import com.novell.application.console.widgets.NTextField;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Asks for one text (a name), or for two (a name and a second value). OK is enabled only while
 * the first text is not empty; Enter in a field presses OK.
 */
public class InputDialog extends OKCancelDialog
{
	NTextField m_primaryText;
	NTextField m_secondaryText;

	public InputDialog(Component parent, String title, String primaryLabel, String primaryValue,
		boolean modal)
	{
		this(parent, title, primaryLabel, null, primaryValue, null, modal);
	}

	public InputDialog(Component parent, String title, String primaryLabel, String secondaryLabel,
		String primaryValue, String secondaryValue, boolean modal)
	{
		super(parent, title, modal);

		JPanel fields = new JPanel(new GridBagLayout());
		fields.setBorder(new EmptyBorder(10, 10, 0, 10));
		m_primaryText = addField(fields, 0, primaryLabel, primaryValue);
		if (secondaryLabel != null)
			m_secondaryText = addField(fields, 1, secondaryLabel, secondaryValue);
		getContentPane().add(fields, BorderLayout.CENTER);

		m_primaryText.addKeyListener(new PrimaryTextKeyAdapter(this));
		m_okBtn.setEnabled(m_primaryText.getText().length() > 0);
		requestFocus(m_primaryText);
	}

	private NTextField addField(JPanel panel, int row, String label, String value)
	{
		JLabel l = new JLabel("", SwingConstants.RIGHT);
		NTextField field = new NTextField(value == null ? "" : value, 25);
		Loc.setText(l, field, label);
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = row;
		c.insets = new Insets(2, 2, 2, 2);
		c.anchor = GridBagConstraints.EAST;
		panel.add(l, c);
		c.gridx = 1;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		panel.add(field, c);
		field.addKeyListener(new EnterKeyAdapter(this));
		return field;
	}

	/** the first text, as typed */
	public String getPrimary()
	{
		return m_primaryText.getText();
	}

	/** the second text, or an empty string where the dialog asks for one text only */
	public String getSecondary()
	{
		return m_secondaryText == null ? "" : m_secondaryText.getText();
	}
}
