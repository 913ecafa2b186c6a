/*
 * Drives two Swing windows under a real display: the daemon status window and the login prompt.
 * Each test builds the window, finds child components by name or button text, and checks labels or
 * returned values. Tests are skipped when headless.
 */
package com.novell.application.configadmin.gui;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Needs a display (run under xvfb-run); skipped when headless. */
class ConfigAdminGuiTest {
    @BeforeEach
    void display() {
        assumeFalse(GraphicsEnvironment.isHeadless(), "no display");
    }

    /**
     * Depth-first search that returns the first component of the given type whose name matches, or
     * for a button whose text matches. A null name matches the first component of that type.
     */
    static Component find(Container c, String name, Class<?> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (name == null || name.equals(child.getName())
                    || child instanceof AbstractButton && name.equals(((AbstractButton) child).getText()))) {
                return child;
            }
            if (child instanceof Container) {
                Component found = find((Container) child, name, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    void daemonWindowShowsServerAndTimeOfLastCheck() throws Exception {
        ApacheDaemonGUI gui = new ApacheDaemonGUI();
        gui.setMonitoredItem("web1");
        gui.setStatusPrefix("Last check: ");
        gui.init();
        gui.updateStatus();
        assertEquals("Monitoring web1", ((JLabel) find(gui.getContentPane(), "MonitoredServer", JLabel.class)).getText());
        // The status label should be the prefix followed by the current time and date: hours,
        // two-digit minutes and seconds, AM or PM, a word, a day, a comma and a four-digit year.
        assertTrue(((JLabel) find(gui.getContentPane(), "MonitorStatus", JLabel.class)).getText()
                .matches("Last check: \\d+:\\d\\d:\\d\\d [AP]M \\w+ \\d+, \\d{4}"));
        gui.dispose();
    }

    @Test
    void promptHidesOnOkAndHandsBackWhatWasEntered() throws Exception {
        PasswordPrompter prompt = new PasswordPrompter("Login", false);
        prompt.init("cn=admin", false);
        prompt.pack();
        // Shown on the event thread and waited for, so the later lookups find a realized dialog.
        SwingUtilities.invokeAndWait(() -> prompt.setVisible(true));
        ((JTextField) find(prompt.getContentPane(), "PasswordEditField", JTextField.class)).setText("s3cret");
        ((AbstractButton) find(prompt.getContentPane(), "Foreground", AbstractButton.class)).doClick();
        // After OK hides the dialog, the entered user name and password can still be read from it.
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(prompt.getContentPane(), "OK", AbstractButton.class)).doClick());
        assertFalse(prompt.isVisible());
        assertEquals("cn=admin", prompt.getUserName());
        assertArrayEquals("s3cret".toCharArray(), prompt.getPassword());
        assertTrue(prompt.getGUIInFGSetting());
        prompt.dispose();
    }
}
