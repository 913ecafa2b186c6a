/*
 * Shows a save file chooser, with a combo box of separators as its accessory, entirely inside the
 * constructor. It keeps the chosen file and separator for the caller. A cancelled or closed
 * chooser leaves both null, which wasCanceled reports.
 */
package com.novell.zenworks.desktop.snapins;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Asks for the file the status log table is exported to, and the separator of its fields.
 */
public class SRExportDialog
{
    private static final String[] SEPARATORS = {",", ";", "\t"};
    /**
     * These display names match SEPARATORS by index, and "Tab" stands for the tab character.
     */
    private static final String[] SEPARATOR_NAMES = {",", ";", "Tab"};

    private File file;
    private String separator;

    public SRExportDialog(JFrame frame, Component parent)
    {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(StatusSupportUtil.getString("Export_Button"));
        JComboBox separators = new JComboBox(SEPARATOR_NAMES);
        JPanel accessory = new JPanel(new BorderLayout());
        accessory.add(separators, BorderLayout.NORTH);
        chooser.setAccessory(accessory);
        if(chooser.showSaveDialog(parent) == JFileChooser.APPROVE_OPTION)
        {
            file = chooser.getSelectedFile();
            // The combo box always has a selection, index 0 (comma) by default, so this index is
            // in range.
            separator = SEPARATORS[separators.getSelectedIndex()];
        }
    }

    public boolean wasCanceled()
    {
        return file == null;
    }

    public File getFile()
    {
        return file;
    }

    public String getSeperator()
    {
        return separator;
    }
}
