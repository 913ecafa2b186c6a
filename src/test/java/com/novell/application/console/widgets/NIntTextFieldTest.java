/*
 * Sends synthetic KEY_TYPED events straight to the field's keyTyped handler. A consumed event is
 * dropped, and an unconsumed one is left for the text component to insert.
 */
package com.novell.application.console.widgets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

/**
 * The number field takes digits that keep the value in its range and drops anything else.
 */
class NIntTextFieldTest
{
	@Test
	void aLetterIsDroppedAndADigitIsTaken()
	{
		// Starts at "1" with a range of 0 to 100; with the caret at the end, typing 5 would give
		// 15, which is inside the range.
		NIntTextField field = new NIntTextField("1", 5, 0, 100);
		field.setCaretPosition(1);

		KeyEvent letter = type(field, 'x');
		assertTrue(letter.isConsumed());
		assertEquals("1", field.getText());

		KeyEvent digit = type(field, '5');
		assertFalse(digit.isConsumed());
		assertTrue(field.isDataValid());
	}

	/**
	 * The handler is called directly, so no display focus or event dispatch is involved.
	 */
	private static KeyEvent type(NIntTextField field, char c)
	{
		KeyEvent event = new KeyEvent(field, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
			KeyEvent.VK_UNDEFINED, c);
		field.keyTyped(event);
		return event;
	}
}
