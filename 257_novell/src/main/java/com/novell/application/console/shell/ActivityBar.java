/*
 * Hosts an ActivityIndicator in a right-aligned panel and passes busy, stop and view-change
 * requests on to it. After each change that can alter what is stoppable, it recomputes the enabled
 * state of an optional stop button. setBusy drops type 1 requests whose component is not the view
 * manager's current busy view; all other requests go to the indicator's per-component counts. The
 * stop button is only updated after setStopButton has supplied one; until then
 * updateStopButtonState does nothing.
 */
package com.novell.application.console.shell;

import com.novell.application.console.snapin.ViewSnapin;

import java.awt.FlowLayout;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

class ActivityBar extends JPanel
{
    /**
     * Button that never paints a focus rectangle and reports itself as not focus traversable, so
     * keyboard traversal passes over it.
     */
    static class NonFocusButton extends JButton
    {
        private ActivityBar activityBar;

        NonFocusButton(ActivityBar activityBar)
        {
            this.activityBar = activityBar;
            setFocusPainted(false);
        }

        NonFocusButton(ActivityBar activityBar, Icon icon)
        {
            super(icon);
            this.activityBar = activityBar;
            setFocusPainted(false);
        }

        /**
         * Returning false keeps the button out of the focus cycle regardless of which constructor
         * built it.
         */
        public boolean isFocusTraversable()
        {
            return false;
        }
    }

    private ActivityIndicator activityIndicator;

    private ConsoleShell m_console;
    private JButton stopButton;

    ActivityBar(ConsoleShell console)
    {
        m_console = console;
        setLayout(new FlowLayout(FlowLayout.RIGHT));

        activityIndicator = new ActivityIndicator(m_console);
        add(activityIndicator);
        activityIndicator.setToolTipText("Activity Indicator");

        // A zero-width empty border replaces any default panel border so the bar adds no extra
        // space around the indicator.
        setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    }

    /**
     * Stopping components can change whether anything is still stoppable, so the button state is
     * refreshed right after.
     */
    synchronized void stop()
    {
        activityIndicator.stop();

        updateStopButtonState();
    }

    synchronized void changedView(ViewSnapin snapin)
    {
        activityIndicator.changedView(snapin);
    }

    /**
     * Only type 1 is checked against the current busy view; every other type value goes straight
     * to the indicator's counts.
     */
    synchronized void setBusy(Object component, boolean busy, int type)
    {
        // If the current busy view has been changed, don't update
        // the count of componets busy for the "base level" snapin
        // (the one that launches the new view)
        // Means: a 2nd level snapin that launches a view
        // prevents the 1st level snapin from seeing the busy indicator
        if ((type == 1) &&
                (component != m_console.getViewManager().getCurrentBusyView()))
        {
            D.out("Trying to set activity indicator busy with an inactive view " + component);
            return;
        }

        // Each busy call raises this component's count and each non-busy call lowers it, so paired
        // calls balance out.
        activityIndicator.updateBusyObjects(component, busy);

        updateStopButtonState();
    }

    boolean enableStop()
    {
        return activityIndicator.enableStop();
    }

    void setStopButton(JButton button)
    {
        this.stopButton = button;
    }

    /**
     * Reads enableStop at call time, so the button reflects the indicator's list and busy view as
     * they are now.
     */
    void updateStopButtonState()
    {
        if (stopButton != null)
        {
            boolean bEnable = enableStop();

            stopButton.setEnabled(bEnable);
        }
    }

    /**
     * Returns null rather than an ImageIcon around a null image when Resources has no image for
     * the name.
     */
    public static ImageIcon getImage(String fileName)
    {
        Image image = Resources.getImage(fileName);

        if (image == null)
        {
            return null;
        }
        else
        {
            return new ImageIcon(image);
        }
    }
}
