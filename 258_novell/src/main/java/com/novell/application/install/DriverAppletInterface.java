package com.novell.application.install;

import javax.swing.JPanel;

/**
 * Callbacks through which a driver applet receives its panel, is asked to repaint it, and releases
 * resources on exit.
 */
public interface DriverAppletInterface
{
    /** Hands a new panel to the implementation.
     *
     * @param panel the new panel
     */
    void setPanel(JPanel panel);

    /** Called when the panel needs to be repainted.
     */
    void repaintPanel();

    /** Called on exit to release resources.
     */
    void destroy();
}
