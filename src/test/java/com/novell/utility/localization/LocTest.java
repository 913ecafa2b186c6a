/*
 * Checks how Loc splits a caption into display text and a mnemonic. A single '&' marks the next
 * character as the mnemonic, and that character's index is counted in the stripped text. "&&"
 * becomes one literal '&', and the label overload also ties the label to its field.
 */
package com.novell.utility.localization;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * Localized captions mark their hot character with '&'; "&&" is a plain '&'.
 */
class LocTest {

    @Test
    void buttonAndLabelTakeTextAndMnemonicFromCaption() {
        JButton button = new JButton();
        Loc.setText(button, "Da&teiname:");
        assertEquals("Dateiname:", button.getText());
        assertEquals('T', button.getMnemonic());
        // Removing the '&' from "Da&teiname:" puts 't' at index 2 of "Dateiname:", and the
        // mnemonic is reported as 'T'.
        assertEquals(2, button.getDisplayedMnemonicIndex());

        JLabel label = new JLabel();
        JTextField field = new JTextField();
        Loc.setText(label, field, "A && B &Name");
        assertEquals("A & B Name", label.getText());
        assertEquals('N', label.getDisplayedMnemonic());
        // The index counts in the stripped "A & B Name", where "&&" has become one character, so
        // 'N' is at 6 and not at 8, where it stands in the caption.
        assertEquals(6, label.getDisplayedMnemonicIndex());
        assertSame(field, label.getLabelFor());
    }

    @Test
    void captionWithoutMarkerHasNoHotChar() {
        // An '&' followed by a space is not a marker: getHotChar gives 0 and removeHotChar leaves
        // the text unchanged.
        assertEquals(0, Loc.getHotChar("Plain & simple"));
        assertEquals("Plain & simple", Loc.removeHotChar("Plain & simple"));
        JButton button = new JButton();
        Loc.setText(button, "OK");
        assertEquals("OK", button.getText());
        assertEquals(0, button.getMnemonic());
    }
}
