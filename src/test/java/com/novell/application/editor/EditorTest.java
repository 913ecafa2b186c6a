/*
 * Drives the editor frame through open, find, go to line, replace all and save on a three-line
 * file, reading and setting its public fields directly. The search text, replace text and case
 * flag are fields set before findNext and replaceMatches run. Skipped when headless.
 */
package com.novell.application.editor;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Needs a display (run under xvfb-run); skipped when headless. */
class EditorTest {
    @TempDir Path tmp;

    @Test
    void opensFindsReplacesAndSaves() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "no display");
        Path file = tmp.resolve("httpd.conf");
        // Case-insensitive "listen" matches the first line ("Listen") and the third line
        // ("listen").
        Files.writeString(file, "Listen 80\nServerName Web\nlisten 8080\n");
        MainFrame editor = new MainFrame();
        try {
            MyInternalFrame frame = editor.openFile(file.toFile());
            assertSame(frame, editor.activeFrame);
            assertEquals(file.toString(), frame.getTitle());

            editor.LastSearchString = "listen";
            assertTrue(editor.findNext());
            assertEquals("Listen", frame.textArea.getSelectedText());
            // The second match is the lowercase one on the third line; lineNumber then reads 2.
            assertTrue(editor.findNext());
            assertEquals(2, frame.lineNumber);
            editor.bSearchCaseSensitive = true;
            editor.LastSearchString = "Nothing";
            assertFalse(editor.findNext());

            assertTrue(frame.goToLine(1));
            assertEquals(1, frame.lineNumber);
            editor.LastSearchString = "listen";
            editor.bSearchCaseSensitive = false;
            editor.LastReplaceString = "# listen";
            // The caret goes back to the start before replacing, and both matches are counted.
            frame.textArea.setCaretPosition(0);
            assertEquals(2, editor.replaceMatches(false));
            assertTrue(frame.modified);
            assertTrue(editor.save(frame));
            // Both matches, whatever their case, become "# listen", and the middle line is
            // unchanged.
            assertEquals("# listen 80\nServerName Web\n# listen 8080\n", Files.readString(file));
            assertFalse(frame.modified);
        } finally {
            editor.dispose();
        }
    }
}
