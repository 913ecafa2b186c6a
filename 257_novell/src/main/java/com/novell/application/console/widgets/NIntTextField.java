/*
 * Integer text field that holds its value within lowerLimit and upperLimit. keyTyped checks each
 * typed digit or minus sign by parsing the text it would produce, and blocks keys that would break
 * the range. After a control key it re-parses the text and restores lastValidEntry if the text
 * falls out of range. keyReleased and setText both refresh lastValidEntry. isDataValid gives the
 * final range check, and displayError shows a dialog naming both bounds.
 */
package com.novell.application.console.widgets;

import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.MessageFormat;

public class NIntTextField extends NTextField implements KeyListener, FocusListener {

	private long upperLimit;

	private long lowerLimit;

	/**
	 * Restore point for a rejected edit, refreshed after every key release and every setText.
	 */
	private String lastValidEntry = "";

	public NIntTextField(int width, long maxVal) {
		super(width);
		// This form takes no minimum, so the allowed range starts at 1.
		lowerLimit = 1;
		upperLimit = maxVal;

		addKeyListener(this);
		addFocusListener(this);
	}

	public NIntTextField(int width, long minVal, long maxVal) {
		super(width);
		lowerLimit = minVal;
		upperLimit = maxVal;

		addKeyListener(this);
		addFocusListener(this);
	}

	public NIntTextField(String longValue, long minVal, long maxVal) {
		super(longValue);

		lastValidEntry = longValue;
		lowerLimit = minVal;
		upperLimit = maxVal;

		addKeyListener(this);
		addFocusListener(this);
	}

	public NIntTextField(String longValue, int width, long minVal, long maxVal) {
		super(longValue, width);

		lastValidEntry = longValue;
		lowerLimit = minVal;
		upperLimit = maxVal;

		addKeyListener(this);
		addFocusListener(this);
	}

	public boolean isDataValid() {

		long	val;

		try {
			// Empty or non-numeric text makes Long.valueOf throw, so it counts as invalid; with
			// limits 1..100, "0" fails the range test below.
			val = getLongValue();
		} catch (Exception e) {
			return false;
		}

		if (val < lowerLimit || val > upperLimit) {
		 	return false;
		}

		return true;

	}

	public long getLongValue() {
		Long lval = Long.valueOf(getText());
		return lval.longValue();
	}

	public int getIntValue() {
		// Throws for text outside the int range even when getLongValue would succeed.
		Integer ival = Integer.valueOf(getText());
		return ival.intValue();
	}

	public void setLongValue(long intVal) {
		setText(Long.toString(intVal));
	}

	public void setIntValue(int intVal) {
		setText(Integer.toString(intVal));
	}

	public void setText(String longValue) {

		super.setText(longValue);

		// Makes values set from code the point that a later rejected edit falls back to.
		lastValidEntry = longValue;

	}

	public void setLowerBound(long lowBound) {
		lowerLimit = lowBound;
	}
	
	public void displayError() {

		Object[] args= {
			Long.toString(lowerLimit),
			Long.toString(upperLimit)
		};

		// The bounds fill the pattern's first and second arguments.
		String message = MessageFormat.format(
							widgets.getString("invalidEntryPatternKey"), args);

		NMsgBox		errorBox = new NMsgBox(widgets.getFrame(this),
				 								widgets.getString("invalidEntryKey"),
				 								message,
				 								3);
      getToolkit().beep();
		errorBox.setVisible(true);

		// Gives focus back to the field after the dialog, so the user can correct the entry.
		this.requestFocus();

	}

   /**
    * Implements java.awt.event.KeyListener.keyTyped(KeyEvent)
    * <P>Invoked when a key has been typed.</P>
    * @param ev The native AWT event.
    * @see KeyEvent
    */
	public void keyTyped(KeyEvent ev) {

		char		key = ev.getKeyChar();
		ev.getKeyCode();
		int			pos = getCaretPosition();
		String		textVal = getText();
		boolean		isSelTxt = false;
		long		newval;
		
		String tmptext = getSelectedText();
		
		if (tmptext != null) {
			if (tmptext.length() != 0) {
				isSelTxt = true;
			}
		}

		if (Character.isDigit(key)) {

			// When text is selected, the digit is let through without range checks.
			if(isSelTxt == true) {
				return;
			}

			// A digit typed in front of a leading minus sign is blocked.
			if (textVal.length() != 0 && pos==0 && textVal.charAt(0)=='-') {
				getToolkit().beep();
			 	ev.consume();
			}

			// Tests the text as it would be with the digit inserted at the caret; with limits
			// 1..100, text "5" and caret 1, typing '0' gives 50, which is accepted, and typing
			// another '0' gives 500, which is rejected.
			try {
				newval = Long.valueOf(textVal.substring(0, pos) +
										key +
									textVal.substring(pos, textVal.length())).longValue();

				// a positive lower limit is not checked while typing, so partial entries stay possible
				if ((newval >= lowerLimit || lowerLimit > 0) && newval <= upperLimit) {

					return;

				}

				displayError();
			 	ev.consume();


			} catch (Exception e) {

				// Reached when the new text will not parse, for example when it is past the range
				// of a long.
				displayError();
			 	ev.consume();
			 	return;

            }

		} else {

			if (!ev.isActionKey()) {

				if (key == '-') {

					// A minus sign is only allowed at the start or over a selection, and only when
					// the lower limit is negative.
					if (pos != 0 && isSelTxt==false) {
						getToolkit().beep();
						ev.consume();
						return;
					} else if (lowerLimit >= 0) {
						displayError();
			 			ev.consume();
						return;
					}

				} else if (Character.isISOControl(key)) {

					// Control keys such as backspace re-check the whole text; empty text, a lone
					// "-" or text with a selection are left as they are.
					if (Character.isISOControl(key) &&
						textVal.length() > 0 &&
					  	 isSelTxt != true &&
						!textVal.equals("-")) {

						try {
							newval = Long.valueOf(textVal).longValue();
							if ((newval >= lowerLimit || lowerLimit > 0) &&
								 newval <= upperLimit) {
								 	return;
							}
							else {
								getToolkit().beep();
								ev.consume();
								setText(lastValidEntry);
								return;
							}

						} catch (Exception e) {

							getToolkit().beep();
							ev.consume();
							setText(lastValidEntry);
							return;

                        }

				 	}

				} else {

					// Any other printable character is refused.
					getToolkit().beep();
					ev.consume();

				}

			}

		}

	}	

   /**
    * Implements java.awt.event.KeyListener.keyPressed(KeyEvent)
    * <P>Invoked when a key has been pressed.</P>
    * @param ev The native AWT event.
    * @see KeyEvent
    */
	public void keyPressed(KeyEvent ev) {}

   /**
    * Implements java.awt.event.KeyListener.keyReleased(KeyEvent)
    * <P>Invoked when a key has been released.</P>
    * @param ev The native AWT event.
    * @see KeyEvent
    */
	public void keyReleased(KeyEvent ev) {

		lastValidEntry = getText();

	}

   /**
    * Implements java.awt.event.FocusListener.focusLost(FocusEvent)
    * <P>Invoked when a component loses the keyboard focus.</P>
    * @param e The native AWT event.
    * @see FocusEvent
    */
	public void focusLost(FocusEvent e) {

		// A lone minus sign is not a number, so it is cleared when the user leaves the field.
		if (getText().equals("-")) {
			setText("");
		}

	}

   /**
    * Implements java.awt.event.FocusListener.focusGained(FocusEvent)
    * <P>Invoked when a component gains the keyboard focus.</P>
    * @param e The native AWT event.
    * @see FocusEvent
    */
	public void focusGained(FocusEvent e) {}


}
