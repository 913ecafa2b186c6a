package com.novell.application.install.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The server ID field (the custom ID page's IPX number) shows a short number padded to eight
 * digits and keeps no number with a non-hex digit.
 */
class IPXTextFieldTest
{
	@Test
	void shortNumbersArePaddedAndBadOnesCleared()
	{
		IPXTextField field = new IPXTextField();
		field.setText(26);
		assertEquals("0000001A", field.getText());
		field.setText("12G");
		assertEquals("", field.getText());
	}
}
