package com.novell.admin.snapins.creator;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JPanel;

/**
 * Shows one icon (the class icon of a container) beside its name in the creator dialogs. A null
 * icon leaves the panel empty.
 */
public class GraphicsPanel extends JPanel {

    private final Icon icon;

    public GraphicsPanel(Icon icon) {
        this.icon = icon;
        setOpaque(false);
    }

    public Dimension getPreferredSize() {
        if (icon == null)
            return new Dimension(0, 0);
        return new Dimension(icon.getIconWidth(), icon.getIconHeight());
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (icon != null)
            icon.paintIcon(this, g, 0, 0);
    }
}
