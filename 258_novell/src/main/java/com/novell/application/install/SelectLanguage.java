package com.novell.application.install;

import com.novell.application.install.ui.FeButton;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Shows one radio button per PromptItem and sets the chosen item's selected flag. The constructor
 * blocks the calling thread until OK is pressed. Cancel or closing the window ends the whole VM.
 */
public class SelectLanguage extends JFrame implements Runnable, ActionListener, WindowListener {
    JPanel middlePanel;
    JPanel buttonPanel;
    Driver driver = Driver.getInstance();
    JRadioButton[] choices;
    ButtonGroup radioButtons;
    Vector myPrompts;
    PromptItem promptItem;
    FeButton okButton;
    FeButton cancelButton;
    int size;
    Font font = driver.getFont();
    Thread child;
    private final Object lock = new Object();
    private boolean done = false;

    public SelectLanguage(Vector prompts) {

        super("Novell");
        
        myPrompts = prompts;
        // With a null list no frame is built, and the constructor returns at once without
        // blocking.
        if (myPrompts == null)
            return;

        // build the frame on a child thread and block the caller until a selection is saved
        child = new Thread(this);
        child.start();
        // The caller waits here until saveSelection releases it from the event thread; a
        // selection saved first is not lost.
        synchronized (lock) { while (!done) { try { lock.wait(); } catch (InterruptedException ie) {} } }
    } // end SelectLanguage constructor

    /**
     * This method is invoked when one of the buttons is selected
     */
    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();

        if (source == okButton) {
        	saveSelection();
        }
        
        else if (source == cancelButton) { 
        	// Ends the whole VM with status 0, not just this frame.
        	System.exit(0);
        }
    } // end actionPerformed

    /**
     * Override getInsets so we can specify different than default spacing
     * within the frame and the top of the top row of JPanels
     */
    public Insets getInsets() {
        Insets i = super.getInsets();
        return new Insets((i.top + 10), (i.left + 7), i.bottom, (i.right + 10));
    }

    public void run() {
        // set BorderLayout for this frame
        getContentPane().setLayout(new BorderLayout(15, 15));

        // create panels
        middlePanel = new JPanel();
        buttonPanel = new JPanel();

        // add window listener
        addWindowListener(this);

        size = myPrompts.size();

        // With fewer than six choices the grid still has six rows. For example, three languages
        // leave three empty rows below them.
        if (size < 6) // keep a minimum of six rows
            middlePanel.setLayout(new GridLayout(6, 1));
        else
            middlePanel.setLayout(new GridLayout(size, 1));

        // create radio buttons for the language choices
        choices = new JRadioButton[size];
        radioButtons = new ButtonGroup();

        for (int i = 0; i < size; i++) {
            promptItem = (PromptItem) myPrompts.elementAt(i);
            choices[i] = new JRadioButton(promptItem.prompt, false);
            middlePanel.add(choices[i]);
            radioButtons.add(choices[i]);
        }

        // add this inner panel to the middle of the outer frame
        getContentPane().add(middlePanel, BorderLayout.CENTER);

        // add the ok button
        okButton = new FeButton("Ok");
        okButton.addActionListener(this);

        // add the cancel button
        cancelButton = new FeButton(" Cancel");
        cancelButton.addActionListener(this);

        // apply the driver font to the buttons
        okButton.setFont(font);
        cancelButton.setFont(font);

        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 10));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // pack() then resizes the frame to its preferred size, so the layout decides the final
        // size.
        setSize(400, 500);
        pack();
        setVisible(true);
    }

    /**
     * saveSelection determines which language the user chose and sets that
     * language's "selected" flag to "true"
     */
    public void saveSelection() {

        // If no button is selected, every flag stays false, but the frame still closes and the
        // caller resumes.
        for (int index = 0; index < size; index++) {
            if (choices[index].isSelected()) {
                promptItem = (PromptItem) myPrompts.elementAt(index);
                promptItem.selected = true;
            }   
        } // end for

        this.setVisible(false);
        dispose();
        // Releases the thread that waits in the constructor.
        synchronized (lock) { done = true; lock.notifyAll(); }

    } // end saveSelection

    /**
     * Center the frame on the screen when it is shown
     */
    public void setVisible(boolean tf) {
        if (tf) {
            Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension bounds = this.getSize();
            // Centres the frame on the screen. For example, a 1024x768 screen and a 400x500 frame
            // give the location (312, 134).
            this.setLocation((size.width - bounds.width) / 2, (size.height - bounds.height) / 2);
        }
        super.setVisible(tf);
    }

    /*
     * Window listener methods which must be defined
     */
    public void windowActivated(WindowEvent we) {
    }

    public void windowClosed(WindowEvent we) {
    }

    public void windowClosing(WindowEvent we) {
      // Closing the window ends the VM in the same way as Cancel.
      System.exit(0);
    }

    public void windowDeactivated(WindowEvent we) {
    }

    public void windowDeiconified(WindowEvent we) {
    }

    public void windowIconified(WindowEvent we) {
    }

    public void windowOpened(WindowEvent we) {
    }

} // end class SelectLanguage
