/*
 * Covers two paths of the identification page. In the first, the caption field, found by its
 * current text, is set to a new value, marked modified and saved, and a fresh page must show the
 * new caption. In the second, a one-image icon file is built in memory and passed to
 * ImageConverter.getIconFromICO, and the bytes it writes must equal the source file. The caption
 * helper fails the test when no text field holds the expected text, so reopening with "Editor" is
 * itself the check.
 */
package com.novell.application.zenworks.nal.snapins.application;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Panel;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.zenworks.nal.common.lib.iconHandler.ImageConverter;

/**
 * The identification page of an Application object: it shows the tree stand-in's
 * Notepad caption, and a new caption is saved.
 */
class IconSnapinTest {

    private static JTextComponent caption(NDSNamespaceImpl ns, ObjectEntry app, IconSnapin page, String text) {
        SnapinPageFixture.open(page, ns, app);
        JTextComponent field = find(page.getPage(), text);
        assertNotNull(field, text);
        return field;
    }

    @Test
    void aNewCaptionIsSaved() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry app = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Notepad.Applications.Org");

        IconSnapin page = new IconSnapin();
        JTextComponent caption = caption(ns, app, page, "Notepad");
        caption.setText("Editor");
        ((NTextField) caption).setModified(true); // as typing does
        assertTrue(page.saveData());

        caption(ns, app, new IconSnapin(), "Editor");
    }

    @Test
    void aChosenIconIsWrittenWhole(@TempDir File dir) throws Exception {
        // a 32 by 32 icon of 24 bits: directory, entry, info header, pixel rows, then the AND mask
        ByteBuffer ico = ByteBuffer.allocate(22 + 40 + 32 * 32 * 3 + 32 * 4).order(ByteOrder.LITTLE_ENDIAN);
        // Icon directory: reserved 0, type 1 for an icon, and one image.
        ico.putShort((short) 0).putShort((short) 1).putShort((short) 1);
        // Directory entry: 32 by 32, no palette, one plane, 24 bits, and an image of 40 + 3072 +
        // 128 = 3240 bytes starting at offset 22, which is the 6-byte directory plus the 16-byte
        // entry.
        ico.put((byte) 32).put((byte) 32).putShort((short) 0).putShort((short) 1).putShort((short) 24).putInt(40 + 3072 + 128).putInt(22);
        // Info header: height 64 because it counts the pixel rows and the AND mask together.
        // Pixels take 32 rows of 96 bytes, or 3072 bytes, and the mask takes 32 rows of 4 bytes,
        // or 128 bytes, giving a size of 3200 followed by four zero ints.
        ico.putInt(40).putInt(32).putInt(64).putShort((short) 1).putShort((short) 24).putInt(0).putInt(3072 + 128).putLong(0).putLong(0);
        while (ico.hasRemaining()) ico.put((byte) ico.position());
        File source = new File(dir, "app.ico"), chosen = new File(dir, "chosen.ico");
        Files.write(source.toPath(), ico.array());

        // what the page's icon browser writes for the icon picked from that file
        try (FileOutputStream out = new FileOutputStream(chosen)) {
            // Image index 0 selects the only image, which is written to the output stream.
            assertNotNull(new ImageConverter(new Panel()).getIconFromICO(source.getPath(), 0, out));
        }
        // The whole file must come back byte for byte, headers included.
        assertArrayEquals(ico.array(), Files.readAllBytes(chosen.toPath()));
    }

    private static JTextComponent find(Component c, String text) {
        // The text must match exactly, and the first match in depth-first order is returned.
        if (c instanceof JTextComponent && text.equals(((JTextComponent) c).getText())) return (JTextComponent) c;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                JTextComponent t = find(child, text);
                if (t != null) return t;
            }
        return null;
    }
}
