/*
 * Paints one entry of a virtual list as a JLabel showing the given text and icon, using the look
 * and feel's tree colours for normal and selected rows. The same label is reconfigured and
 * returned for every cell, and a one-pixel border marks the focused cell.
 */
package com.novell.application.console.util.vlist;

import com.novell.application.console.snapin.ObjectEntry;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.io.Serializable;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class DefaultVListCellRenderer extends JLabel implements VListCellRenderer, Serializable {
    private Font entryTextFont = new Font("Dialog", Font.PLAIN, 12);
    private Color listSelectionBackground;
    private Color listSelectionForeground;
    private Color listForeground;
    private Color listBackground;  
    protected static Border noFocusBorder;
    protected static Border focusBorder;
    protected static Border focusSelectedBorder;
 
    public DefaultVListCellRenderer() {
        super();
        setFont(entryTextFont);
        setOpaque(true);
        listSelectionBackground = UIManager.getColor("Tree.selectionBackground");
        listSelectionForeground = UIManager.getColor("Tree.selectionForeground");
        listForeground = UIManager.getColor("Tree.foreground");
        listBackground = UIManager.getColor("Tree.background");
        // The borders are static, so each new renderer replaces them for all instances with ones
        // built from its own colours; brighter() needs Tree.selectionBackground to be defined.
        noFocusBorder = new EmptyBorder(1, 1, 1, 1);
        focusBorder = new LineBorder(listSelectionBackground, 1);
        focusSelectedBorder = new LineBorder(listSelectionBackground.brighter(), 1);
    }
    
    public Component getVListCellRendererComponent(
    ObjectEntry value,
    int index,
    boolean isSelected,
    boolean cellHasFocus,
    String converterValue, 
    Icon icon) { 
        
        if(isSelected)
        {
            setBackground(listSelectionBackground);
            setForeground(listSelectionForeground);
        } else
        {
            setBackground(listBackground);
            setForeground(listForeground);
        }
        setText(converterValue);
        setIcon(icon);
        
        // Every branch uses a one-pixel border, so a change of focus does not shift the text.
        if(isSelected && cellHasFocus)
            setBorder(focusSelectedBorder);
        else if(cellHasFocus)
            setBorder(focusBorder);
        else
            setBorder(noFocusBorder);
        // Returns this same label, so its settings last only until the next call.
        return this;
        }

    /**
     * Marks the renderer as installed by the look and feel, so a UI update can tell it apart from
     * one set by the application.
     */
    public static class UIResource extends DefaultVListCellRenderer implements javax.swing.plaf.UIResource { }    
}
