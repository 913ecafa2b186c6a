package com.novell.application.install;

import java.awt.Canvas;
import java.awt.Dimension;

/**
    Wizard Look & Feel Space UI component.
    <p>
    This component does the following:
    <ul>
    <li>It is a one character wide vertical spacer used to leave space between
        vertical components in a panel.
    <li>8 units wide by 1 unit high.
    </ul>
*/
class Space extends Canvas {
    /**
        Creates an empty spacer.
    */
    public Space() {
    }     
    
    /**
        Returns the preferred size of the Space.
        < Return: A Dimension object indicating the prefered size.
    */
    public Dimension getPreferredSize() {
        // Preferred and minimum sizes are both 8x1, so layouts cannot shrink the gap.
        return new Dimension(8, 1);
    }
    
    /**
        Returns the minimum size of the Space.
        < Return: A Dimension object indicating the minimum size.
    */
    public Dimension getMinimumSize() {
        return new Dimension(8, 1);
    }
} /* Space */
