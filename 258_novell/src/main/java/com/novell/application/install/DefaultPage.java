package com.novell.application.install;

import com.novell.application.install.ui.MultiLineLabel;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Enumeration;

import javax.swing.JPanel;

/**
 * Every applet has to have a default page.  This class is just a simple one.
 */
public class DefaultPage extends Applet
    implements DriverAppletInterface
{
    /**
     * Finds the applet on the page that reports "DriverApplet" and shows its panel for this page.
     * If it offers none, a greeting label is shown instead.
     */
    JPanel panel;
    DriverApplet driver;


    /**
     * Constructor for this class
     */
    public DefaultPage()
    {
    }

    /**
     * Does nothing.
     */
    public void destroy()
    {
    }

    /**
     * Returns a plain English description of this applet.
     * @return the plain info
     */
    public String getAppletInfo()
    {
        // Applets on the page identify each other by this string.
        return "DefaultPage";
    }

    /**
     * Called once when the applet is lodaded.
     */
    public void init()
    {
        setBackground(Color.white);
        setLayout(new BorderLayout());

        Applet a;
        for (Enumeration e = getAppletContext().getApplets();
            e.hasMoreElements();)
        {
            a = (Applet)e.nextElement();
            if (a != null)
            {
                if ("DriverApplet".equals(a.getAppletInfo()))
                {
                    MultiLineLabel txt = new MultiLineLabel("Hello and welcome");
                    driver = (DriverApplet)a;

                    panel = driver.getPanel(this);
                    if (panel != null)
                        add("Center", panel);
                    else
                        add("Center", txt);
                }
            }
        }
    }

    /**
     * Redo the panel.
     */
    public void repaintPanel()
    {
        this.invalidate();
        this.validate();
        this.repaint();
    }

    /**
     * Set the panel.
     */
    public void setPanel(JPanel panel)
    {
        // Clearing first keeps a single panel in the Center area.
        this.removeAll();
        this.add("Center", panel);
        System.out.println("defaultpage got a new panel.");
        repaintPanel();
    }

    /**
     * Called when the applet is started.
     * @see java.applet.Applet#start
     */
    public synchronized void start()
    {
        super.start();
    }

    /**
     * Called when the applet is stopped.
     * @see java.applet.Applet#stop
     */
    public synchronized void stop()
    {
        super.stop();
    }
}
