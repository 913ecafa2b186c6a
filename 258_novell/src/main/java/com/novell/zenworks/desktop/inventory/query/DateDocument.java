package com.novell.zenworks.desktop.inventory.query;

import javax.swing.text.PlainDocument;

/**
 * The text of a date value field, which shows the date chosen in the date dialog.
 */
public class DateDocument extends PlainDocument
{
}
