package com.novell.zenworks.desktop.common.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * A small window telling the user to wait, shown by run() on its own thread while the caller
 * works, and hidden by the caller with setVisible(false). With a Cancel button the caller can
 * ask isCancelPressed() once its work is done.
 */
public class GenericWaitFrame extends JFrame implements Runnable
{
    private final Frame parent;
    private boolean cancelPressed = false;
    private boolean done = false;

    public GenericWaitFrame(Frame parent, String title, String message, boolean withCancel)
    {
        super(title);
        this.parent = parent;
        JPanel panel = new JPanel(new BorderLayout(10, 10));
        panel.setBorder(new EmptyBorder(10, 10, 10, 10));
        panel.add(new JLabel(message), BorderLayout.CENTER);
        if(withCancel)
        {
            JButton cancel = new JButton(javax.swing.UIManager.getString("OptionPane.cancelButtonText"));
            cancel.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    cancelPressed = true;
                    setVisible(false);
                }
            });
            JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
            buttons.add(cancel);
            panel.add(buttons, BorderLayout.SOUTH);
        }
        getContentPane().add(panel);
        pack();
    }

    /**
     * Shows the window unless the caller has already hidden it.
     */
    public void run()
    {
        synchronized(this)
        {
            if(done)
                return;
            setLocationRelativeTo(parent);
            super.setVisible(true);
        }
    }

    public synchronized void setVisible(boolean visible)
    {
        if(!visible)
            done = true;
        super.setVisible(visible);
    }

    public boolean isCancelPressed()
    {
        return cancelPressed;
    }
}
