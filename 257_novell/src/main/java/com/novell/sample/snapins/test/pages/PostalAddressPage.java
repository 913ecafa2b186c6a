/*
 * Builds a postal-address form: five captioned text fields for street, post office box, city,
 * state and postal code, plus a bordered "Mailing label information" area. That area holds a Copy
 * to Label button and six more fields. The outer grid is filled through UIBase's addField with the
 * shared gbc. The bordered panel instead gets its own GridBagLayout, with GridBagConstraints set
 * directly on each component before it is added. No listener is attached to the button here.
 */
package com.novell.sample.snapins.test.pages;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

public class PostalAddressPage extends UIBase
{
	public TextField f1 = new TextField();
	public TextField f2 = new TextField();
	public TextField f3 = new TextField();
	public TextField f4 = new TextField();
	public TextField f5 = new TextField();
	public TextField f6 = new TextField();
	public TextField f7 = new TextField();
	public TextField f8 = new TextField();
	public TextField f9 = new TextField();
	public TextField f10 = new TextField();
	public TextField f11 = new TextField();

	public PostalAddressPage()
	{

		Label label1 = new Label("Street:");
		Label label2 = new Label("Post Office Box:");
		Label label3 = new Label("City:");
		Label label4 = new Label("State or province:");
		Label label5 = new Label("Postal (Zip) Code:");
		Button button1 = new Button("Copy to Label");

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

		setDefaultGbc();
		gbc.insets = new Insets(2, 5, 2, 2);
		addField(button1, 2, 7);

		setDefaultGbc();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(2, 2, 2, 2);
		// weightx 1 lets the five address fields take the page's spare width.
		gbc.weightx = 1;
		gbc.weighty = 0;

		addField(f1, 3, 1);
		addField(f2, 3, 2);
		addField(f3, 3, 3);
		addField(f4, 3, 4);
		addField(f5, 3, 5);

		GridBagLayout gridbagLayout = new GridBagLayout();
		GridBagConstraints constraint = new GridBagConstraints();

		Panel panel = new Panel();
		Dimension dimension = new Dimension(400, 230);
		// PanelBorder wraps panel with the caption, and it is panelborder, not panel, that is
		// added to the page's own grid.
		PanelBorder panelborder = new PanelBorder(panel, dimension, 10, 10, "Mailing label information");

		setDefaultGbc();
		// fill BOTH, weightx 1 and gridwidth 2 make the border span two cells from first
		// coordinate 2 at row 6 and stretch with the page.
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1;
		gbc.gridwidth = 2;

		addField(panelborder, 2, 6);

		// Because panel has its own layout, its components are positioned through
		// gridbagLayout.setConstraints before each add instead of through gbc.
		panel.setLayout(gridbagLayout);

		constraint.anchor = GridBagConstraints.WEST;
		constraint.fill = GridBagConstraints.HORIZONTAL;
		// These RELATIVE settings are overwritten below by explicit gridx and gridy values, so
		// each component's cell comes from the coordinates set just before it.
		constraint.gridx = GridBagConstraints.RELATIVE;
		constraint.gridy = GridBagConstraints.RELATIVE;
		constraint.gridwidth = 1;
		constraint.gridheight = 1;
		constraint.ipadx = 0;
		constraint.ipady = 0;
		// Insets are top, left, bottom, right, so the button keeps 10 pixels free below it.
		// weightx 0 stops it taking spare width.
		constraint.insets = new Insets(2, 0, 10, 2);
		constraint.weightx = 0;
		constraint.weighty = 0;
		constraint.gridx = 2;
		constraint.gridy = 2;
		gridbagLayout.setConstraints(button1, constraint);
		panel.add(button1);
		// constraint is reused, so every later field inherits weightx 1, 2-pixel insets and
		// HORIZONTAL fill. setConstraints stores a copy, so these changes do not alter the
		// button's settings.
		constraint.weightx = 1;
		constraint.insets = new Insets(2, 2, 2, 2);
		constraint.gridx = 3;
		constraint.gridy = 2;
		// f6 to f11 fill column 3, rows 2 to 7, so f6 shares row 2 with the button in column 2.
		gridbagLayout.setConstraints(f6, constraint);
		panel.add(f6);
		constraint.gridx = 3;
		constraint.gridy = 3;
		gridbagLayout.setConstraints(f7, constraint);
		panel.add(f7);
		constraint.gridx = 3;
		constraint.gridy = 4;
		gridbagLayout.setConstraints(f8, constraint);
		panel.add(f8);
		constraint.gridx = 3;
		constraint.gridy = 5;
		gridbagLayout.setConstraints(f9, constraint);
		panel.add(f9);
		constraint.gridx = 3;
		constraint.gridy = 6;
		gridbagLayout.setConstraints(f10, constraint);
		panel.add(f10);
		constraint.gridx = 3;
		constraint.gridy = 7;
		gridbagLayout.setConstraints(f11, constraint);
		panel.add(f11);
	}
}
