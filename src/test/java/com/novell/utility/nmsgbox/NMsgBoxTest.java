/*
 * launch blocks until a button is pressed, so the confirmation box is shown from a background
 * thread. The test then presses No on the event thread and checks both the value launch returned
 * and that the box has closed.
 */
package com.novell.utility.nmsgbox;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.*;
import javax.swing.JButton;
import org.junit.jupiter.api.Test;

/** A confirmation box offers Yes and No and reports the button pressed. */
class NMsgBoxTest
{
	@Test
	void confirmationReportsTheButtonPressed() throws Exception
	{
		NMsgBox box = new NMsgBox(null, "Delete", "Delete Alice Example?", NMsgBox.CONFIRM);
		int[] answer = { -1 };
		// The one-element array lets the lambda hand launch's result back to the test thread.
		Thread user = new Thread(() -> answer[0] = box.launch());
		user.start();
		// Polls up to 50 times at 100 ms, about 5 s in all, for the box to appear.
		for (int i = 0; i < 50 && !box.isShowing(); i++)
			Thread.sleep(100);
		assertTrue(box.isShowing());
		EventQueue.invokeAndWait(() -> click(box, "No"));
		user.join(5000);
		assertEquals(NMsgBox.NO, answer[0]);
		assertFalse(box.isShowing());
	}

	/**
	 * Walks the component tree depth-first and clicks each JButton whose component name matches;
	 * buttons are found by name, not by caption.
	 */
	private static void click(Container c, String name)
	{
		for (Component child : c.getComponents())
		{
			if (child instanceof JButton && name.equals(child.getName()))
				((JButton) child).doClick();
			else if (child instanceof Container)
				click((Container) child, name);
		}
	}
}
