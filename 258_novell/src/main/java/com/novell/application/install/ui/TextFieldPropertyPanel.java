/*
 * A wizard panel with a caption, a prompt label and a one-line text field bound by reflection to
 * the installer field named fieldName. onTop copies that field's String into the text field, and
 * onNext writes the text back each time.
 */
package com.novell.application.install.ui;

import com.novell.application.install.InstallNode;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.util.XmFormLayout;

import java.lang.reflect.Field;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class TextFieldPropertyPanel extends PropertyPanel {

	InstallNode		installer;
	JTextField			textField;
	String				fieldName;

	public TextFieldPropertyPanel (InstallNode installer,
						          String title,
						          String text,
						          String prompt,
								  String fieldName ) {

		// text is passed to MultiLineLabel unchecked; the prompt sits 20 pixels below the 40-pixel
		// caption, with the field 5 pixels under it.
		super("Text Field Property Panel",null,"TextFieldPropertyPanel");

		this.installer	= installer;
		this.fieldName	= fieldName;

		setTitle(title);

		MultiLineLabel caption  = new MultiLineLabel(text);
		JLabel             label    = new JLabel(prompt);
		label.setFont(getFont());

		textField = new JTextField();
		textField.setFont(getFont());

		String layout = ("caption.left=form.left+5,caption.top=form.top+5,caption.right=form.right-5," +
						 "caption.bottom=caption.top+40,prompt.top=caption.bottom+20," +
						 "prompt.left=caption.left+10," +
						 "textField.top=prompt.bottom+5," +
						 "textField.left=prompt.left,textField.right=form.right-5,");

		setLayout(new XmFormLayout(layout));

		add("caption",caption);
		add("prompt", label);
		add("textField",textField);
	}

/**
 * Return the text from the text field.
 *
 * @return 	return value
 */
	public String getText() {
		return textField.getText();
	}


	public boolean onNext() {

		// The superclass result is ignored and true is always returned, so this panel never blocks
		// Next.
		super.onNext();

		Field installerField;

		try {
			String contents = getText();

			// Only fields declared on the installer's runtime class are found; failures are
			// printed and the field keeps its old value.
			installerField = installer.getClass().getDeclaredField(fieldName);
			installerField.set(installer,contents);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		return true;
	}


	public void onTop(boolean forward) {
		super.onTop(forward);

		Field  installerField;

		try {
			installerField = installer.getClass().getDeclaredField(fieldName);
			String contents = (String)installerField.get(installer);

			// A null field value leaves the current text.
			if (contents != null) {
				setText(contents);
			}
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

	}

/**
 * Sets the text in the text field.
 *
 * @param	v	INPUT
 */
	public void setText(String v) {
		textField.setText(v);
	}

}
