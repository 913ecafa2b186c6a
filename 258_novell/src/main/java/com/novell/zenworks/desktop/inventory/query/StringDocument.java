package com.novell.zenworks.desktop.inventory.query;

import javax.swing.text.PlainDocument;

/**
 * The text of a string value field. Any text is taken; the row escapes it for the filter
 * string (SubScriptedPanel.getNewContentString).
 */
public class StringDocument extends PlainDocument
{
}
