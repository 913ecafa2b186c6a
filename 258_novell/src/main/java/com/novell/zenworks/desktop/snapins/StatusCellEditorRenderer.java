package com.novell.zenworks.desktop.snapins;

import java.text.DateFormat;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows the time cells of the status log table as local date and time.
 */
public class StatusCellEditorRenderer extends DefaultTableCellRenderer
{
    protected void setValue(Object value)
    {
        setText(value instanceof java.util.Date
            ? DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format((java.util.Date)value)
            : value == null ? "" : value.toString());
    }
}
