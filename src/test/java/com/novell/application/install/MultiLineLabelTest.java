package com.novell.application.install;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Font;

import org.junit.jupiter.api.Test;

/**
 * An install page's label gets its font and text before it is laid out: the text is kept on one
 * line until a size is known, and the line height follows the font.
 */
class MultiLineLabelTest
{
	@Test
	void fontAndTextBeforeLayout()
	{
		MultiLineLabel label = new MultiLineLabel("");
		Font font = new Font("Dialog", Font.PLAIN, 24);
		label.setFont(font);
		label.setLabel("Copying files to the server");
		assertEquals(1, label.myPS.getNumLines());
		assertEquals(label.getFontMetrics(font).getHeight(), label.line_height);
	}
}
