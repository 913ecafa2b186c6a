package com.novell.utility.localization;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

/**
 * Localized captions carry their hot (mnemonic) character marked by a '&' in front of it, as in
 * "Da&teiname:"; "&&" stands for a plain '&'. These helpers split such a caption into the text
 * shown and the hot character, and put both on a Swing component.
 */
public final class Loc {

    private Loc() {
    }

    /**
     * The hot character of the caption, or 0 where it marks none.
     */
    public static char getHotChar(String caption) {
        int index = hotIndex(caption);
        return index < 0 ? 0 : caption.charAt(index + 1);
    }

    /**
     * The caption without its marker: "Da&teiname:" gives "Dateiname:", "A && B" gives "A & B"; a '&' before a
     * space is plain text.
     */
    public static String removeHotChar(String caption) {
        if (caption == null) return null;
        StringBuffer text = new StringBuffer(caption.length());
        for (int i = 0; i < caption.length(); i++) {
            char c = caption.charAt(i);
            if (c == '&' && i + 1 < caption.length() && !Character.isWhitespace(caption.charAt(i + 1))) c = caption.charAt(++i);
            text.append(c);
        }
        return text.toString();
    }

    /**
     * Sets the button's text and its mnemonic from the caption.
     */
    public static void setText(AbstractButton button, String caption) {
        button.setText(removeHotChar(caption));
        char hot = getHotChar(caption);
        if (hot != 0) {
            button.setMnemonic(hot);
            button.setDisplayedMnemonicIndex(shownIndex(caption));
        }
    }

    /**
     * Sets the label's text and its mnemonic from the caption.
     */
    public static void setText(JLabel label, String caption) {
        label.setText(removeHotChar(caption));
        char hot = getHotChar(caption);
        if (hot != 0) {
            label.setDisplayedMnemonic(hot);
            label.setDisplayedMnemonicIndex(shownIndex(caption));
        }
    }

    /**
     * Sets the label's text and mnemonic from the caption; the mnemonic moves the focus to the
     * component the label names.
     */
    public static void setText(JLabel label, Component labelFor, String caption) {
        setText(label, caption);
        label.setLabelFor(labelFor);
    }

    /** Index in the caption of the marking '&', or -1. */
    private static int hotIndex(String caption) {
        if (caption == null) return -1;
        for (int i = 0; i + 1 < caption.length(); i++) {
            if (caption.charAt(i) == '&') {
                if (caption.charAt(i + 1) == '&') i++;
                else if (!Character.isWhitespace(caption.charAt(i + 1))) return i;
            }
        }
        return -1;
    }

    /** Index of the hot character in the text shown. */
    private static int shownIndex(String caption) {
        return removeHotChar(caption.substring(0, hotIndex(caption))).length();
    }
}
