/*
 * A wizard panel showing a word-wrapped text area, with a caption above it when text is given,
 * bound by reflection to the installer field named fieldName. onTop loads the field's String into
 * the area and sets the Next label. onNext restores the default Next label and writes the text
 * back only when editing is allowed. A read-only area passes focus on, so it never holds the
 * caret.
 */
package com.novell.application.install.ui;

import com.novell.application.install.InstallNode;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.SystemColor;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.lang.reflect.Field;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class TextAreaPropertyPanel extends PropertyPanel implements FocusListener {

	InstallNode        installer;
	String             fieldName;
	boolean            allowEdit;
	String             nextButtonLabel;
	JTextArea          textArea;
	JScrollPane        sp;
	PropertiesMsgFile  mf;
	
	private static final int SCROLL_INCREMENT = 30;

	/**
	 * A null text gives no caption, and the text area then starts at the top of the form.
	 */
	public TextAreaPropertyPanel (InstallNode installer,
			   					  String      title,
			   					  String      text,
			   					  boolean     allowEdit,
			   					  String      nextButtonLabel,
								  String      fieldName) {

		super("Text Area Property Panel",null,"TextAreaPropertyPanel");

		MultiLineLabel     caption;
		String             layout;
		
		mf              = new PropertiesMsgFile();
		this.installer  = installer;
		this.fieldName  = fieldName;
		this.allowEdit  = allowEdit;
		this.nextButtonLabel = nextButtonLabel;
						
		setTitle(title);

		if (text != null) {
			caption = new MultiLineLabel(text);			
		} else {
			caption = null;
		}

		textArea = new JTextArea();
		textArea.setFont(getFont());
		textArea.setLineWrap(true);
		textArea.setEditable(allowEdit);
		textArea.setOpaque(true);
		textArea.setWrapStyleWord(true);
		textArea.setBorder(BorderFactory.createEmptyBorder());
		textArea.addFocusListener(this);
		
		sp = new JScrollPane(textArea);
		
		// Each unit scroll step moves 30 pixels.
		sp.getVerticalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
				
		if (caption != null) {
			// Caption is 40 pixels tall with 5-pixel margins; the text area starts 5 pixels below
			// it and runs to the form bottom.
			layout = "caption.left=form.left+5,"              +
					 "caption.top=form.top+5,"                +
					 "caption.right=form.right-5,"            +
					 "caption.bottom=caption.top+40,"         +
					 "textArea.top=caption.bottom+5,"         +
					 "textArea.left=caption.left,"            +
					 "textArea.right=form.right-5,"           +
					 "textArea.bottom=form.bottom,";
		} else {
			layout = "textArea.top=form.top," +
					 "textArea.left=form.left+5,"             +
					 "textArea.right=form.right-5,"           +
					 "textArea.bottom=form.bottom,";
		}
		
		// Editable areas get a light highlight background; read-only ones match the panel.
		if (allowEdit) {
			textArea.setBackground(SystemColor.controlLtHighlight);
		} else {
			textArea.setBackground(getBackground());
		}
		
		setLayout(new XmFormLayout(layout));

		if (caption != null) {
			add("caption",caption);
		}

		add("textArea",sp);
	}

	public void focusGained(FocusEvent e) {	
		// Passing focus on makes Tab skip a read-only area.
		if (!allowEdit) {
			transferFocus();	
		}
	}
	
	public void focusLost(FocusEvent e) {
		
	}

/**
 * Return the text from the text area.
 */
	public String getText() {
		return textArea.getText();
	}

	public boolean onNext() {

		Field installerField;
		
		super.onNext();
		
		// Runs before the allowEdit check, so every exit resets the label that onTop may have
		// changed.
		ToolKit.getDefaultToolKit().getPanelManager().setNextLabel(
									  mf.getMessage("FeButton.Next"));
										
		/* 
		 * if it isn't editable, don't save
		 */
		if (!allowEdit) return true;
		
		try {
			String contents = getText();
			
			// getDeclaredField finds only fields declared on the installer's own runtime class; a
			// missing or inaccessible field is printed and the value is not stored.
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

		Field   installerField;
		String  contents;
		
		super.onTop(forward);
		// A null label leaves the current Next label in place.
		if (nextButtonLabel != null) {
			ToolKit.getDefaultToolKit().getPanelManager().setNextLabel(nextButtonLabel);
		}
			
		try {
			installerField = installer.getClass().getDeclaredField(fieldName);
			// The field must hold a String; the cast throws ClassCastException otherwise, which is
			// not caught.
			contents = (String)installerField.get(installer);

			// A null field value leaves the area's current text.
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
 * Sets the text in the text area.
 *
 * @param	v	INPUT
 */
	public void setText(String v) {
		textArea.setText(v);
	}

}
