package com.novell.application.install.util;

import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.FeImagePanel;
import com.novell.application.install.ui.MultiLineLabel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * A dialog shown while a long-lasting process executes. It shows a message and
 * an image; if no image file name is given, an animated sequence of images is
 * shown. The dialog can either be set up to be modal or non-modal.
 *
 * To use, create a new PleaseWaitBox before a block of code that takes a
 * significant amount of time. Once the code is completed, invoke dispose() on
 * the dialog object, which will close the dialog for the user.
 */
public class PleaseWaitBox extends JDialog implements Runnable {

    public static final String PLEASE_WAIT_IMAGE1 = "N1.gif";
    public static final String PLEASE_WAIT_IMAGE2 = "N2.gif";
    public static final String PLEASE_WAIT_IMAGE3 = "N3.gif";
    public static final String PLEASE_WAIT_IMAGE4 = "N4.gif";
    public static final String PLEASE_WAIT_IMAGE5 = "N5.gif";

    /**
     * This must equal the number of images added to imageArray, or elementAt in run will fail or
     * skip frames.
     */
    private int imageCnt = 8;
    MultiLineLabel intro;
    private FeImagePanel img = null;
    private int minTimeToSleep = 2000;
    JFrame parent;
    boolean modalFlag;
    PropertiesMsgFile mf;
    Thread imageThread = null;
    Vector imageArray = null;
    int imageCounter = 0;
    private boolean ownsParent = false;

    /**
     * Calls the PleaseWaitBox(String title, String msg) constructor with an
     * empty title, then sets the title from the message file.
     */
    public PleaseWaitBox(String message) {
        // The title is set afterwards from the message file. Before that, the title is empty, so
        // the width computed in the constructor allows only for the message and the 90-pixel
        // margin.
        this("", message);
        if (mf == null) {
            mf = new PropertiesMsgFile();
        }
        setTitle(mf.getMessage("PleaseWaitBox.Wait"));
    }

    /**
     * Calls the PleaseWaitBox(JFrame frame, String title, String msg) constructor
     * with a new JFrame().
     */
    public PleaseWaitBox(String title, String msg) {
        // The new JFrame is never shown. It serves only as the owner and as the target of the
        // cursor changes.
        this(new JFrame(), title, msg);
        ownsParent = true;
    }

    /**
     * Calls the PleaseWaitBox(JFrame frame, String title, String msg, String
     * imageFileName, boolean modal) constructor with a <code>null</code>
     * imageFileName and a non-modal dialog.
     *
     * <code>parent</code> the parent frame of this dialog.
     *
     * <code>title</code> the title of this Please Wait dialog.
     *
     * <code>msg</code> the message you want to appear in the Please Wait dialog.
     */
    public PleaseWaitBox(JFrame parent, String title, String msg) {
        this(parent, title, msg, null, false);
    }

    /**
     * This method calls the PleaseWaitBox(JFrame parent, String title, String msg,
     * String imageName, boolean modal, boolean allowClose) constructor.
     *
     * <code>parent</code> the parent frame of this dialog.
     *
     * <code>title</code> the title of this Please Wait dialog.
     *
     * <code>msg</code> the message that appears in the Please Wait dialog.
     *
     * <code>imageFileName</code> the image file name set up for the dialog.
     *
     * <code>modal</code> specifies whether this dialog should be modal or not
     * modal. True means that it will be modal, and false means that it will not be
     * modal.
     */
    public PleaseWaitBox(JFrame parent, String title, String msg,
            String imageFileName, boolean modal) {
        this(parent, title, msg, imageFileName, modal, true);
    }

    /**
     * This constructor creates a new dialog box. If <code>allowClose</code> is set
     * to false, then this dialog is allowed to close only by issuing a call to
     * Dialog.dispose().
     *
     * <code>parent</code> the parent frame of this dialog.
     *
     * <code>title</code> the title of this Please Wait dialog.
     *
     * <code>msg</code> the message that appears in the Please Wait dialog.
     *
     * <code>imageFileName</code> the image file name set up for the dialog.
     *
     * <code>modal</code> specifies whether this dialog should be modal or not
     * modal. True means that it will be modal, and false means that it will not be
     * modal.
     *
     * <code>allowClose</code> A dialog that is allowed to close by pressing the X
     * button in the upper right corner can be enacted by setting this boolean to
     * be true. Otherwise, this dialog can close only by invoking the Dialog.dispose
     * method.
     */
    public PleaseWaitBox(JFrame parent,
            String title, String msg,
            String imageFileName,
            boolean modal,
            boolean allowClose)
    {
        // the second parameter to the super() call is modal or non-modal
        super(parent, modal);

        if (!allowClose) {
            // Without this, JDialog's default close operation hides the dialog when X is pressed.
            // For a modal box, that also ends the blocking setVisible(true).
            setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        }

        this.parent = parent;
        setTitle(title);

        intro = new MultiLineLabel(msg, 0, 0);
        intro.setSize(250, 60);

        if (imageFileName == null) {
            // Create images for the Thread
            imageThread = new Thread(this);
            // The first frame is also passed to FeImagePanel, so the panel has an image before the
            // animation starts.
            imageFileName = PLEASE_WAIT_IMAGE1;
            imageArray = new Vector(imageCnt);
            // Load the Vector
            imageArray.addElement(new ZipImage().getImage(PLEASE_WAIT_IMAGE1));
            imageArray.addElement(new ZipImage().getImage(PLEASE_WAIT_IMAGE2));
            imageArray.addElement(new ZipImage().getImage(PLEASE_WAIT_IMAGE3));
            imageArray.addElement(new ZipImage().getImage(PLEASE_WAIT_IMAGE4));
            imageArray.addElement(new ZipImage().getImage(PLEASE_WAIT_IMAGE5));
            imageArray.addElement(new ZipImage().getImage(PLEASE_WAIT_IMAGE4));
            imageArray.addElement(new ZipImage().getImage(PLEASE_WAIT_IMAGE3));
            imageArray.addElement(new ZipImage().getImage(PLEASE_WAIT_IMAGE2));
            imageCounter = 0;
        }

        // load the graphic to be displayed in the dialog box
        img = new FeImagePanel(imageFileName);

        System.out
                .println("After calling FeImagePanel with fileName " + imageFileName);

        // make the background the same color as the dialog
        img.setBackground(getBackground());

        // now create the dialog using the image and the message
        JPanel borderPanel = new JPanel();
        borderPanel.setLayout(
                new BorderLayout(20, 20));
        borderPanel.setBorder(
                new EmptyBorder(new Insets(5, 5, 5, 5)));
        Container p = new JPanel();
        p.setLayout(
                new FlowLayout(FlowLayout.LEFT, 10, 10));
        borderPanel.add(img, BorderLayout.WEST);
        borderPanel.add(p, BorderLayout.CENTER);
        getContentPane().add(borderPanel);

        p.add(intro);
        validate();
        pack();
        // The title needs room as well as the message. For example, a title 100 px wide is padded
        // to 120, and with 90 added for the image and insets the minimum width is 210.
        int fontWidth = getFontMetrics(getFont()).stringWidth(title);
        fontWidth += fontWidth / 5; // pad by 20% to provide margin
        Dimension d = getSize();
        if (d.width < fontWidth + 90) {
            // leave room for the image panel and inset space
            d.width = fontWidth + 90;
        }

        // adjust the box width shown
        setSize(d.width, d.height + img.yinset);

        // Center the dialog on the screen.
        d = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension d1 = getSize();
        // For example, a 300x100 box on a 1024x768 screen is placed at (362, 334).
        setLocation((d.width - d1.width) / 2,
                (d.height - d1.height) / 2);

        // If the caller did not indicate the need for a modal dialog,
        // then we'll display the dialog right in the constructor.
        if (!modal) {
            // A modal box is not shown here, because setVisible(true) would block the constructor.
            // The caller must show it.
            setVisible(true);
        }
        // The animation starts for modal and non-modal boxes alike, before any modal box is shown.
        if (imageThread != null) {
            imageThread.start();
        }
    }

    /**
     * Waits minTimeToSleep milliseconds so the dialog is shown for at least
     * that long, then hides and disposes the dialog and stops the image thread.
     */
    public void dispose() {
        // The sleep runs on the thread calling dispose, which is held for minTimeToSleep. An
        // interrupt cuts the wait short, but the box is still closed.
        try {
            // wait for minTimeToSleep milliseconds so the dialog can be shown for that
            // length of time to a user
            Thread.sleep(minTimeToSleep);
        } catch (InterruptedException e) {
            System.out.println("PleaseWaitBox was interrupted!");
        }
        setVisible(false);

        if (imageThread != null) {
            imageThread.interrupt();
        }

        super.dispose();
        if (ownsParent) {
            // Disposing the owner calls this method again for the box; with the flag cleared and no
            // wait left, that second call only disposes the box.
            ownsParent = false;
            minTimeToSleep = 0;
            parent.dispose();
        }
    }

    /**
     * Cycles through the loaded images every 250 milliseconds.
     */
    public void run() {
        // The loop never exits by itself. It is ended only by imageThread.interrupt() in dispose.
        while (true) {
            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {
                return;
            }

            // The counter wraps after imageCnt frames. With the 8 images loaded, frames
            // 1,2,3,4,5,4,3,2 play as a back-and-forth cycle, a full cycle taking 8 x 250 = 2000
            // ms.
            imageCounter++;
            if (imageCounter >= imageCnt) {
                imageCounter = 0;
            }

            img.setImage((Image) imageArray.elementAt(imageCounter));
        }
    }

    /**
     * Sets how long dispose() waits before closing the dialog.
     */
    public void setMinTimeToSleep(int value) {
        minTimeToSleep = value;
    }

    /**
     * Replaces the existing label in the message dialog with the new label.
     */
    public void setText(String msg) {
        intro.setText(msg);
    }

    /**
     * Sets the wait cursor on the parent and this dialog when shown, and the
     * default cursor when hidden, then calls
     * <code>super.setVisible(visible)</code>.
     *
     * <code>visible</code> -- a boolean that set whether the dialog will be
     * visible or not.
     */
    public void setVisible(boolean visible) {
        if (visible) {
            // parent must be non-null here, both when showing and when hiding.
            parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        } else {
            parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        super.setVisible(visible);
    }
}
