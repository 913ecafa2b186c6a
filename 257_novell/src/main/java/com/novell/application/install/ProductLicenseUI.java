/*
 * Builds a license entry page with three panels: a title in the north, a label over a 15-column
 * text field in the center, and the given description in the south. The license, name, description
 * and tab name passed in are kept in fields. Saving records the text field's paramString in value
 * and always succeeds.
 */
package com.novell.application.install;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;

/**
 * File:ProductLicenseUI.java 
 * Description:this is the class which displays the licence UI
 */

public class ProductLicenseUI extends PropertySheet {

	List list1;
	MyTextField edit1;
 	MultiLineLabel descrip;
	MultiLineLabel title;
	Label blank1,blank2;
	Label valueLabel;
	Panel topPanel, middlePanel, bottomPanel;
	Panel topmiddlePanel, bottommiddlePanel, rightbottommiddlePanel, leftbottomtopPanel, rightbottomtopPanel;
	Panel leftmiddlePanel, rightmiddlePanel;
	MultiLineLabel intro1, intro2, intro3;
	Panel centerText;
	String tabName;
	String myName;
	String description;
	String value;

	public ProductLicenseUI(ProductLicense p, String name, String description, String tabName)	{
		this.tabName = tabName;
		this.myName = name;
		this.description = description;
		license = p;
		setLayout(new BorderLayout());

		// create a panel for the title and put the title in it
		topPanel = new Panel();
		middlePanel = new Panel();
		bottomPanel = new Panel();
		this.add("North", topPanel);
		this.add("Center", middlePanel);
		this.add("South", bottomPanel);

		topPanel.setLayout(new FlowLayout(FlowLayout.LEFT,2,2));
		title = new MultiLineLabel("Enter the required license information.");
		title.setFont(new Font("Dialog", Font.PLAIN, 10));
		// FlowLayout sets each child's size and position when the panel lays out, so the bounds
		// given here are replaced at that point.
		title.setBounds(getInsets().left, getInsets().top, 330, 26);
		topPanel.add(title);

		// Create a middle panel with the value label on top and the
		// edit field below it.
		middlePanel.setLayout(new BorderLayout());
		topmiddlePanel = new Panel();
		bottommiddlePanel = new Panel();
		middlePanel.add("North", topmiddlePanel);
		middlePanel.add("Center", bottommiddlePanel);

		topmiddlePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
		valueLabel = new Label("Source Location:");
		valueLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
		topmiddlePanel.add(valueLabel);

		rightbottommiddlePanel = new Panel();
		bottommiddlePanel.add(rightbottommiddlePanel);
		rightbottommiddlePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		edit1 = new MyTextField(15);
		rightbottommiddlePanel.add(edit1);
		edit1.setBounds(getInsets().left, getInsets().top, 126, 21);

		descrip = new MultiLineLabel( description );
		descrip.setFont(new Font("Dialog", Font.PLAIN, 10));
		descrip.setBounds(getInsets().left, getInsets().top+176, 330, 45);
		bottomPanel.add(descrip);

	}

	boolean displayed = false;
	ProductLicense license;

	public boolean saveSettings() {

		// Stores edit1.paramString() in value and returns true whatever the field holds, so this
		// page never blocks moving on.
		value = edit1.paramString();
		return true;
	}

	/**
	 * Overrides display with an empty body, so showing this page runs none of the superclass
	 * display steps.
	 */
	public void display() {
	}
}
