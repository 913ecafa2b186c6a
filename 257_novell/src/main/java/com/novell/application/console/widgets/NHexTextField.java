package com.novell.application.console.widgets;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Accepts only the characters 0-9, A-F and a-f. upperLimit caps the text length, and a value of 0
 * or less means no cap.
 */
public class NHexTextField extends NTextField implements KeyListener {

	private int upperLimit;

	private static final int BAD_HEX_STRING = 1;
	private String hexCharacterSet = "0123456789ABCDEFabcdef";

	private String lastValidEntry = "";

	public NHexTextField(int upperLimit) {
		super();
		this.upperLimit = upperLimit;
		addKeyListener(this);
	}

	public NHexTextField(int columns, int upperLimit) {
		super(columns);
		this.upperLimit = upperLimit;
		addKeyListener(this);
	}

	/**
	 * The initial text must be all hex digits, or a RuntimeException carrying the class name is
	 * thrown.
	 */
	public NHexTextField(String longValue, int upperLimit) {
		super(longValue);

		lastValidEntry = longValue;

      for (int i=0; i<longValue.length(); i++) {

         if (!isHexDigit(longValue.charAt(i))) {
            throw new RuntimeException(this.getClass().getName());
         }

      }

		this.upperLimit = upperLimit;

		addKeyListener(this);
	}

	public NHexTextField(String longValue, int columns, int upperLimit) {

		super(longValue, columns);

		lastValidEntry = longValue;

		for (int i=0; i<longValue.length(); i++) {
			if (!isHexDigit(longValue.charAt(i))) {
				throw new RuntimeException(this.getClass().getName());
			}
		}

		this.upperLimit = upperLimit;

		addKeyListener(this);
	}

	public int getUpperBound() {
		return upperLimit;
	}

	public void setUpperBound(int value) {
		upperLimit = value;
	}

	/**
	 * Printable keys are checked before insertion and consumed if they are not hex or would exceed
	 * the length. Control keys re-check the whole text and restore lastValidEntry on failure.
	 */
	public void keyTyped(KeyEvent ev) {

		String	textVal = getText();
		char	key = ev.getKeyChar();
		getCaretPosition();

		if (!ev.isActionKey()) {

			if (Character.isISOControl(key)) {

				if (textVal.length() > upperLimit && upperLimit > 0) {

					getToolkit().beep();
					setText(lastValidEntry);

				} else {

					for (int i=0; i<textVal.length(); i++) {

						if (!isHexDigit(textVal.charAt(i))) {
							getToolkit().beep();
							setText(lastValidEntry);
							break;
						}

					}

				}

			} else {

				// Example: with upperLimit 4 and text "ABCD", typing any fifth character beeps and
				// is dropped.
				if (((textVal.length() + 1) > upperLimit && upperLimit > 0) ||
					 !isHexDigit(key)) {

						getToolkit().beep();
					 	ev.consume();

				 }

			}

		}

		setModified(true);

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

		// The current text is taken as the fallback. keyTyped has already rejected or reverted
		// anything invalid.
		lastValidEntry = getText();

	}

	/**
	 * Text set from code also becomes the fallback used when a later edit is reverted.
	 */
	public void setText(String longValue) {

		super.setText(longValue);

		lastValidEntry = longValue;

	}

  	/**
   	* Tests if the specified character is a hex digit and returns <font color="FF2222"><code>true</code></font> if it is, <font color="FF2222"><code>false</code></font> if it isn't.
   	* @return boolean Returns <code>true</code> if the specified character is a hex digit, else <code>false</code>.
    * @param c <code>char</code> being tested.
    */
	private boolean isHexDigit(char c) {

  	   // Both cases are in hexCharacterSet, so the check ignores case.
  	   if (hexCharacterSet.indexOf(c) == -1) {
  	   	return false;
  	   }

  	   return true;

  	}

}
