package com.novell.application.servman.admin.ssp.classes.component.registry;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.novell.application.servman.admin.ssp.classes.common.SMHexEditorAsciiCanvas;
import com.novell.application.servman.admin.ssp.classes.common.SMHexEditorHexCanvas;
import com.novell.application.servman.admin.ssp.classes.common.SMJTree;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.Test;

/**
 * A binary value of the package's registry page, edited in its hex editor: two hex digits
 * overwrite the first byte, characters typed in the text pane overwrite the next and append at the
 * end, backspace removes the last, a key that is no hex digit is refused, and each edit is stored
 * in the value.
 */
class BinaryValueEditTest
{
	@Test
	void hexAndTextPanesEditTheBinaryValue() throws Exception
	{
		RegValueTreeNode value = new RegValueTreeNode(1, "Data", 1, new byte[] { 1, 2 });
		SwingUtilities.invokeAndWait(() -> {
			RegistryPanel panel = new RegistryPanel(null, null, false);
			panel.setActive(true);
			panel.readData(null);
			JFrame frame = new JFrame();
			frame.add(panel);
			frame.pack();
			frame.setSize(900, 700);
			frame.validate();
			SMJTree tree = (SMJTree) find(panel, SMJTree.class);
			DefaultMutableTreeNode key = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) tree.getModel().getRoot()).getChildAt(0);
			tree.addNode((com.novell.application.servman.admin.ssp.classes.common.SMTreeNode) key, value);
			tree.setSelectionPath(tree.getPath(value));

			Component hex = find(panel, SMHexEditorHexCanvas.class);
			type(hex, 'a');
			type(hex, 'B');
			Component text = find(panel, SMHexEditorAsciiCanvas.class);
			type(text, 'z');
			press(text, KeyEvent.VK_END);
			type(text, 'q');
			press(hex, KeyEvent.VK_BACK_SPACE);
			press(hex, KeyEvent.VK_HOME);
			type(hex, 'x');
			frame.dispose();
		});
		assertArrayEquals(new byte[] { (byte) 0xAB, 'z' }, value.getDataBuffer());
	}

	private static Component find(Container c, Class type)
	{
		for (Component child : c.getComponents())
		{
			if (type.isInstance(child))
				return child;
			Component found = child instanceof Container ? find((Container) child, type) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	private static void type(Component c, char ch)
	{
		for (KeyListener l : c.getKeyListeners())
			l.keyTyped(new KeyEvent(c, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, ch));
	}

	private static void press(Component c, int code)
	{
		for (KeyListener l : c.getKeyListeners())
			l.keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
	}
}
