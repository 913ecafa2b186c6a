package com.novell.application.install;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

/**
    Wizard Look & Feel Separator UI component.
    <p>
    This component does the following:
    <ul>
    <li>It is a beveled horizontal line used to separate sections 
        of a panel.
    <li>No configuration is needed.
    </ul>
*/
public class Separator extends Canvas {
    public static final int DEFAULT_THICKNESS = 1;

    /**
     * width is recomputed by setSize and getPreferredSize. 10 applies only until one of them runs.
     */
    int width       = 10;
    int thickness   = DEFAULT_THICKNESS;
    Color lineColor = null;
    
    /**
        Returns an Insets object indicating the component's margins.
    */
    public Insets getInsets() {
        return new Insets(2, 2, 2, 2);
    }
    
    /**
        Sets the size and recomputes the line width inside the margins.
    */
    public void setSize(Dimension d) {
        Insets insets = getInsets();
        // The line spans the component minus 2-pixel margins on each side. For example, 100 wide
        // gives 96.
        width = d.width - insets.left - insets.right;
        super.setSize(d);
    }
    
    /**
        Returns a dimmension for the preferred size of the separator
    */
    public Dimension getPreferredSize() {
        Insets insets = getInsets();
        // Preferred height is twice the thickness plus the margins: 1*2 + 2 + 2 = 6.
        width = super.getPreferredSize().width - insets.left - insets.right;
        
        int prefWidth  = width + insets.left + insets.right;
        int prefHeight = (thickness*2) + insets.top + insets.bottom;
        
        return new Dimension(prefWidth, prefHeight);
    }
    
    /**
        Returns a Dimension for the minimum size of the Separator.
    */
    public Dimension getMinimumSize() {
        return getPreferredSize();
    } 
    
    /**
        Paints the separator, as a beveled line.
    */
    public void paint(Graphics g) {
        Insets insets = getInsets();
        
        int x = insets.left;
        int y = insets.top;
        
        // A dark top and left edge with a light bottom and right edge gives the etched look. The
        // drawing is always two pixels tall, whatever the thickness.
        g.setColor(getBackground().darker());
        g.drawLine(x, y, x+width, y);
        g.drawLine(x, y, x, y+1);
        
        g.setColor(getBackground().brighter());
        g.drawLine(x+1, y+1, x+width, y+1);
        g.drawLine(x+width, y+1, x+width, y);
    }
}
