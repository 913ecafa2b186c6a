package com.novell.sample.snapins.filesystem;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.StatusBarSnapin;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Status Bar.
 * Provides the status bar component when requested.
 */
public class FilesystemStatusBarItem
    implements StatusBarSnapin
{
    JPanel panel;
    JProgressBar progressBar;
    JLabel label;
    private Shell shell;

    // -- Status Bar Inner Classes  ------------------------
    class Worker implements Runnable
    {
        private final JProgressBar bar;

        Worker(JProgressBar bar)
        {
            this.bar = bar;
        }

        /**
         * Runs on the Swing event thread through invokeLater. Each run adds 5, so starting from 0
         * the bar reaches the maximum of 100 after 20 runs.
         */
        public void run()
        {
            bar.setValue(bar.getValue()+5);
            bar.repaint();
        }
    }

    /**
     * Return the name of the snapin.
     * @return The name of the snapin.
     */
    public String getSnapinName()
    {
        return "Novell's Sample Filesystem Namespace StatusBar Name";
    }

    /**
     * Return a description of the snapin.
     * @return The description of the snapin.
     */
    public String getSnapinDescription()
    {
        return "Novell's Sample Filesystem Namespace StatusBar Description";
    }

    /**
     * Initialize the snapin.
     * When a snapin is initialized the startup code can create an
     * instance of the namespace handler for example. (snapinContext.setNamespace).
     * @return true if the snapin started successfully, otherwise false.
     */
    public boolean initSnapin(InitSnapinInfo snapinInfo)
    {
        shell = snapinInfo.getShell();
        return true;
    }

    /**
     * Shutdown the snapin.
     * Cleanup code goes here.
     */
    public void shutdownSnapin()
    {
    }

    /**
     * Return a status bar component.
     * @return The status bar component.
     */
    public Component getStatusBarItem()
    {
        // Create a status bar with a progress bar and progressive update thread
        progressBar = new JProgressBar();
        // Each call builds a new bar and replaces the progressBar field; the loop below and its
        // Workers use their own bar.
        progressBar.setMinimum(0);
        progressBar.setMaximum(100);
        progressBar.setValue(0);
        final JProgressBar bar = progressBar;

        // The loop reads the bar off the event thread, so a Worker or two may still be queued when
        // it ends. JProgressBar clamps values to the maximum, so the bar stays at 100.
        Thread barProgress = new Thread()
        {
            // -- Status Bar Thread  -------------------------------
            //
            //  Progress bar worker thread controlling the progress bar.
            //
            //  The snapin might do a few things on initialization and then
            //  when the status bar needs actual updating it can simply modify the
            //  returned component.
            public void run()
            {
                try
                {
                    // Keeps updating progress bar until it reaches max.
                    while ( bar.getValue() < bar.getMaximum() )
                    {
                        // Sleeping first means the first step shows one second after the panel is
                        // returned; the full run takes about 20 seconds.
                        Thread.sleep(1000);
                        // Swing components must be changed on the event dispatch thread, so the
                        // update is posted rather than done here.
                        SwingUtilities.invokeLater(new Worker(bar));
                    }
                }
                catch (InterruptedException ignoredException)
                {
                }
            }
        };

        // Create a label and add a progress bar to the panel
        JLabel label = new JLabel("Example:");
        JPanel barPanel = new JPanel();
        barPanel.add(label);
        barPanel.add(bar);

        // Start the progress bar animation
        barProgress.start();

        // return the status bar component
        return barPanel;
    }

} // end FilesystemStatusBarItem
