/*
 * Builds a password-restrictions form on UIBase: nine caption labels, five checkboxes, four text
 * fields and a Change Password button, each placed with addField. Components go in four groups.
 * Before each group, setDefaultGbc resets the shared gbc and then anchor, fill, insets and weights
 * are overridden, so those settings apply to every addField call in that group. The checkboxes and
 * fields are public, so code outside the page can read or set them.
 */
package com.novell.sample.snapins.test.pages;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;

public class PasswordRestrictionsPage extends UIBase
{
	/**
	 * Checkboxes b1 to b5 are placed at second coordinates 1, 2, 4, 6 and 7. Those are the same
	 * values used by the labels for changing, requiring, periodic changes, unique passwords and
	 * grace logins.
	 */
	public Checkbox b1 = new Checkbox();
	public Checkbox b2 = new Checkbox();
	public Checkbox b3 = new Checkbox();
	public Checkbox b4 = new Checkbox();
	public Checkbox b5 = new Checkbox();
	/**
	 * Fields f1 to f4 share second coordinates 3, 5, 8 and 9 with the length, days, grace-allowed
	 * and remaining-grace labels.
	 */
	public TextField f1 = new TextField();
	public TextField f2 = new TextField();
	public TextField f3 = new TextField();
	public TextField f4 = new TextField();

	public PasswordRestrictionsPage()
	{
		Label label1 = new Label("Allow user to change password");
		Label label2 = new Label("Require a password");
		Label label3 = new Label("Minimum password length");
		Label label4 = new Label("Force periodic password changes");
		Label label5 = new Label("Days between forced changes:");
		Label label6 = new Label("Require unique passwords");
		Label label7 = new Label("Limit grace logins");
		Label label8 = new Label("Grace logins allowed:");
		Label label9 = new Label("Remaining grace logins:");

		Button button = new Button("Change Password");

		setDefaultGbc();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(2, 2, 2, 5);
		gbc.weightx = 0;
		gbc.weighty = 0;

		addField(label1, 2, 1);
		addField(label2, 2, 2);
		addField(label3, 2, 3);
		addField(label4, 2, 4);
		addField(label5, 2, 5);
		addField(label6, 2, 6);
		addField(label7, 2, 7);
		addField(label8, 2, 8);
		addField(label9, 2, 9);

		setDefaultGbc();
		// EAST anchor, fill NONE and a wider left inset keep each checkbox at its natural size.
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(2, 5, 2, 2);
		gbc.weightx = 0;
		gbc.weighty = 0;

		addField(b1, 1, 1);
		addField(b2, 1, 2);
		addField(b3, 1, 4);
		addField(b4, 1, 6);
		addField(b5, 1, 7);

		setDefaultGbc();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(2, 2, 2, 2);
		// Only the text fields get a nonzero weightx, so spare width goes to them.
		gbc.weightx = 0.1;
		gbc.weighty = 0;

		addField(f1, 3, 3);
		addField(f2, 3, 5);
		addField(f3, 3, 8);
		addField(f4, 3, 9);

		setDefaultGbc();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(5, 5, 5, 2);
		gbc.weightx = 0;
		gbc.weighty = 0;
		// gridwidth 3 lets the button span three cells starting at first coordinate 1.
		gbc.gridwidth = 3;

		addField(button, 1, 11);
	}
}
