package com.novell.application.install.util;

import com.novell.application.install.InstallStatus;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.FeImagePanel;
import com.novell.application.install.ui.MultiLineLabel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**

A MessageBox is a dialog that provides the user with information, and optionally asks the user for some form of response.
<p>
In many situations MessageBox is used to display information in a dialog that is then dismissed immediately. In these
cases, please use the simple constructor.
<p>
Sometimes a more complex MessageBox dialog will be required. For example it may need to show more than one button,
or it may include the ability to receive input from the user. In these cases you must first use one of the other
constructors and then make a call to enable the MessageBox dialog directly.
<p>
Simple MessageBox usage is demonstrated in the following code fragment:
<blockquote><pre>
MessageBox mb = new MessageBox("Continue Installation",
        "You need to have a modem installed. Do you wish to continue?",
        MessageBox.BUTTONS_YESNO, MessageBox.ICON_QUESTION);
int button = mb.display();
if (button == MessageBox.YES_BUTTON) ... (User has selected the YES button)
</pre></blockquote>
This next example is a little more complex. It also provides some functions that you may not always wish to use.<br>
<blockquote><pre>
MessageBox mb = new MessageBox((JFrame)topFrame,
        "Enter the value to be deleted","This is the possible 
        value: Where is Sandy from Spongebob", MessageBox.
        BUTTONS_ENTERCANCEL, MessageBox.ICON_QUESTION, true);
mb.setValidInput( MessageBox.CUSTOM_ONLY, " ",10);
mb.setButtonLabel(0, "Enter!");
mb.setButtonLabel(1, "Cancel!");
mb.setInputText("Found her yet?");
int button = mb.display();
if (button == MessageBox.ENTER_BUTTON) {
    String input = mb.getInputText();
    if (input != null) return;
}
</pre></blockquote>
*/

public class MessageBox {
    /**
     * Exactly one of dbox and box is set by the constructor. The dialog is used when a parent
     * frame is given, and the frame when the parent is null. Every public method forwards to
     * whichever one is set.
     */
    public MBDialog dbox;
    public MBFrame  box;
    /** Constant for exclamation mark icon. Use this to indicate that you need the user to take immediate notice. */
    public static final int ICON_EXCLAMATION = 0;
    /** Constant for information icon. Use this when all you need to do is supply the user with general information. */
    public static final int ICON_INFORMATION = 1;
    /** Constant for question mark icon. Use this when you need the user to choose between two or more options. */
    public static final int ICON_QUESTION = 2;
    /** Constant for error icon. Use this when an error has occurred. */
    public static final int ICON_ERROR = 3;
    /** Constant for no icon. Use this to indicate that you do not want an image associated with the MessageBox dialog.*/
    public static final int ICON_NONE = 4;
    /** Constant for exclamation mark icon file name. */
    public static final String ICN_EXC = "exclamation.gif";
    /** Constant for information icon file name. */
    public static final String ICN_INF = "information.gif";
    /** Constant for question mark icon file name. */
    public static final String ICN_QST = "question.gif";
    /** Constant for error icon file name. */
    public static final String ICN_ERR = "error.gif";

    /** Button Type: Constant for one user button: User1. User buttons have no default label. */
    public static final int BUTTONS_USER1 = 0;
    /** Button Type: Constant for user buttons: User1, User2. User buttons have no default label. */
    public static final int BUTTONS_USER2 = 1;
    /** Button Type: Constant for user buttons: User1, User2, User3. User buttons have no default label. */
    public static final int BUTTONS_USER3 = 2;
    /** Button Type: Constant for OK button (default label: OK). */
    public static final int BUTTONS_OK        = 3;
    /** Button Type: Constant for OK button (default label: OK) and Cancel button (default label: Cancel). */
    public static final int BUTTONS_OKCANCEL = 4;
    /** Button Type: Constant for Yes button (default label: Yes) and No button (default label: No). */
    public static final int BUTTONS_YESNO = 6;
    /** Button Type: Constant for Yes button (default label: Yes), No button (default label: No) and Cancel button
     * (default label: Cancel). */
    public static final int BUTTONS_YESNOCANCEL  = 7;
    /** Button Type: Constant for Enter button (default label: Enter) and Cancel button (default label: Cancel). */
    public static final int BUTTONS_ENTERCANCEL  = 8;
    /** Button Type: Constant for Retry button (default label: Retry) and Cancel button (default label: Cancel). */
    public static final int BUTTONS_RETRYCANCEL  = 9;
    // User buttons:
    /** Button number: Empty button. */
    public static final int EMPTY_BUTTON = 0;
    /** Button number: OK button. */
    public static final int OK_BUTTON    = 1;
    /** Button number: Cancel button. */
    public static final int CANCEL_BUTTON = 2;
    /** Button number: Yes button. */
    public static final int YES_BUTTON = 3;
    /** Button number: No button. */
    public static final int NO_BUTTON = 4;
    /** Button number: Enter button. */
    public static final int ENTER_BUTTON = 5;
    /** Button number: Retry button. */
    public static final int RETRY_BUTTON = 6;
    /** Button number: User1 button. */
    public static final int USER1_BUTTON = 7;
    /** Button number: User2 button. */
    public static final int USER2_BUTTON = 8;
    /** Button number: User3 button. */
    public static final int USER3_BUTTON = 9;

    /** Input type: Alphabetic characters only. */
    public static final int ALPHA = 0;
    /** Input type: Numeric characters only. */
    public static final int NUMERIC = 1;
    /** Input type: Alphabetic and numeric characters. */
    public static final int ALPHA_NUMERIC = 2;
    /** Input type: Custom input, it is user defined. */
    public static final int CUSTOM_ONLY = 3;

    /**
     * Minimum size in pixels. The getMinimumSize and getPreferredSize overrides in both window
     * classes never report less than 380 by 150.
     */
    public static final int WIDTH     = 380;
    public static final int HEIGHT    = 150;

    ToolKit ic = new ToolKit();

    /** Constructor for a simple MessageBox. display() will need to be called next.
     * @param title The title to display in the message box dialog.
     * @param message The message to display in the message box dialog.
     * @param buttonType The button type to display in the message box dialog.
     * @param iconType The icon type to display in the message box dialog.
     */
    public MessageBox(String title, String message, int buttonType, int iconType) {
        // A null parent selects the MBFrame path, which blocks the caller by waiting for the frame
        // rather than through a modal dialog.
        this ((JFrame) null, title, message, buttonType, iconType, false);
    }

    /** Constructor for a simple MessageBox. With this constructor the iconType is set to ICON_EXCLAMATION and
     * BUTTONS_OK. display() and dispose() do not need to be called.
     * @param title The title to display in the message box dialog.
     * @param message The message to display in the message box dialog.
     */
    public MessageBox(JFrame parent, String title, String message) {
        this(parent, title, message, BUTTONS_OK, ICON_EXCLAMATION, false);
    }

    /** Constructor for a complex MessageBox. display() is called next and should be followed by a call to dispose().
     * @param parent The parent.
     * @param title The title to display in the message box dialog.
     * @param message The message to display in the message box dialog.
     * @param buttonType The button type to display in the message box dialog.
     * @param iconType The icon type to display in the message box dialog.
     */
    public MessageBox(JFrame parent, String title, String message, int buttonType, int iconType) {
        this(parent, title, message, buttonType, iconType, false);
    }

    /** As the five-argument constructor; the box sizes itself to its text, so width and height
     * (the size the caller would like) are not applied. */
    public MessageBox(JFrame parent, String title, String message, int buttonType, int iconType, int width, int height) {
        this(parent, title, message, buttonType, iconType, false);
    }

    /** Constructor for a complex MessageBox. display() is called next and should be followed by a call to dispose().
     * @param parent The parent.
     * @param title The title to display in the message box dialog.
     * @param message The message to display in the message box dialog.
     * @param buttonType The button type to display in the message box dialog.
     * @param iconType The icon type to display in the message box dialog.
     * @param addInput Allows for the addition of a text field input where the user can enter text.
     */
    public MessageBox(JFrame parent, String title, String message, int buttonType, int iconType, boolean addInput) {
        // A null parent builds a stand-alone frame. Otherwise a modal dialog owned by the parent
        // is built.
        if (parent == null) {
            box = new MBFrame(this, title, message, buttonType, iconType, addInput);
        } else {
            dbox = new MBDialog(this, parent, title, message, buttonType, iconType, addInput);
        }
        // Sets the allowed characters to letters and digits before the field can receive keys,
        // because keyTyped looks them up without a null check. A length of 0 keeps the default
        // limit of 500.
        if (addInput)
            setValidInput(ALPHA_NUMERIC, "", 0);

        // For BUTTONS_USER1 and BUTTONS_OK without an input field, the constructor itself shows
        // the box, waits for the user and disposes it. Callers must not call display() or
        // dispose() again, and labels set afterwards are never seen.
        switch (buttonType) {
        case BUTTONS_USER1:
        case BUTTONS_OK:
            if (!addInput) {
                display();
                dispose();
            }
        }
    }

    /**This method will display the MessageBox that was created with the complex constructor.
     * @return The button number that the user has pressed.
     * @see #getInputText
     */
    public int display() {
        // Stays 0 (EMPTY_BUTTON) when the window is closed without pressing a button.
        int result = 0;
        InstallStatus st = null;
        Thread currentThread = null, st_thread = null;
        boolean restore = false;
        // If a status object with a live status thread exists, it is suspended for as long as the
        // box is shown and resumed afterwards.
        st = ic.getStatus();
        if (st != null) {
            st_thread = st.getStatusThread();
            if (st_thread != null) {
                currentThread = Thread.currentThread();
                String current = currentThread.getName();
                // safeSuspend sees the current thread under this class's name. The original name
                // is restored immediately after the call.
                currentThread.setName(this.getClass().getName());
                st.safeSuspend(Thread.currentThread());
                currentThread.setName(current);
                restore = true;
            }
        }
        if (box != null) {
            result = box.display();
        } else if (dbox != null) {
            result = dbox.display();
        }
        // Resumes only what was suspended above, using the same thread reference that was passed
        // to safeSuspend.
        if (restore) {
            st.safeResume(currentThread);
        }
        return result;
    }

    /** dispose() The MessageBox constructed by the complex constructor must be disposed of immediately after it has been shown.
     * @see #MessageBox(JFrame,String,String,int,int,boolean)
     * @see #display
     */
    /**
     * The frame of a box shown without a parent; null otherwise.
     */
    public JFrame getFrame() {
        return box;
    }

    /**
     * The dialog of a box shown over a parent frame; null otherwise.
     */
    public JDialog getDialog() {
        return dbox;
    }

    public void dispose() {
        if (box != null) {
            box.dispose();
        } else if (dbox != null) {
            dbox.dispose();
        }

    }

    /**Returns the text that was in the input text field at the time when the user pressed the ENTER key.
     * Note there should be no need to call this method when not using an input text field.
     * @return A String containing the text that was in the input text field at the time when the user pressed the ENTER key.
     * @see #MessageBox(JFrame,String,String,int,int,boolean)
     */
    public String getInputText() {
        // Returns null when the box was built without an input field.
        if (box != null) {
            return box.getInputText();
        } else if (dbox != null) {
            return dbox.getInputText();
        }
        return null;
    }

    /**Use this method to set any one of the button labels of the current MessageBox to the specified label.
     * @param button Value is one of the following:<br>
     * 0 // first button <br>
     * 1 // second button <br>
     * 2 // third button <br>
     * @param label The button label.
     * @see #display
     */
    public void setButtonLabel(int button, String label) {
        // Index 0, 1 or 2 selects the first, second or third button. Any other index only prints a
        // message.
        if (box != null) {
            box.setButtonLabel(button, label);
        } else if (dbox != null) {
            dbox.setButtonLabel(button, label);
        }
    }

    /**Replaces any text contained in the input text with text.
     * @param text The text to set the input text to.
     * @see #MessageBox(JFrame,String,String,int,int,boolean)
     */
    public void setInputText(String text) {
        if (box != null) {
            box.setInputText(text);
        } else if (dbox != null) {
            dbox.setInputText(text);
        }
    }

    /** Specifies what kind of user input we will accept in the ‘input’ box. Note that even if this method is not
     * called a default of ALPHA_NUMERIC will be assumed.
     * @param input The type of input value can be one of the following:<br>
     * alphaOnly = MessageBox.ALPHA; numericOnly = MessageBox.NUMERIC; alphaNumeric = MessageBox.ALPHA_NUMERIC;
     * customOnly = MessageBox.CUSTOM_ONLY;
     * @param valid The characters that are valid are added to the input type.
     * @param maxLength The maximum length of the user input.
     * @see #MessageBox(JFrame,String,String,int,int,boolean)
     */
    public void setValidInput(int input, String valid, int maxLength) {
        // A maxLength of 0 or less keeps the previous limit. For example, NUMERIC with valid "-."
        // accepts "0123456789-.", while CUSTOM_ONLY accepts only the characters in valid.
        if (box != null) {
            box.setValidInput(input, valid, maxLength);
        } else if (dbox != null) {
            dbox.setValidInput(input, valid, maxLength);
        }
    }

    /**
     * Non-modal frame used when there is no parent. display() blocks the calling thread until a
     * button press or window close wakes it.
     */
    static class MBFrame extends JFrame implements Runnable, WindowListener, ActionListener, KeyListener {
        private final MessageBox messageBox;
        private int buttonType = 0;
        private int iconType = 0;
        private int selectedButton = 0;
        public ToolKit toolKit;
        Thread child, parent;
        private final Object lock = new Object();
        private boolean done = false;
        private SecondaryLoop loop;
        String msgStr = null;
        boolean addInput = false;
        MBScreen aboutScreen;
        Font font = null;

        public MBFrame(MessageBox messageBox, String title, String message, int buttonType, int iconType, boolean addInput) {
            super(title);
            this.messageBox = messageBox;
            toolKit = new ToolKit();
            font = toolKit.getFont();
            if (message == null) {
                message = "";
            }
            msgStr = message;
            this.iconType = iconType;
            this.buttonType = buttonType;
            this.addInput = addInput;
            // This thread only makes the frame visible, so display() can wait in the caller right
            // after starting it.
            child = new Thread(this);

            addWindowListener(this);
            setFont(font);
            aboutScreen = messageBox.new MBScreen(this, msgStr, this.buttonType, this.iconType, addInput);
            pack();
        }

        /**
         * Records the button, hides the frame, and wakes the thread blocked in display().
         */
        public void actionPerformed(ActionEvent e) {
            selectedButton = aboutScreen.actionPerformed(e);
            setVisible(false);
            wake();
        }

        private void wake() {
            synchronized (lock) {
                done = true;
                if (loop != null)
                    loop.exit();
                lock.notifyAll();
            }
        }

        public int display() {
            // parent is recorded before the frame is shown. A thread can be started only once, so
            // display() works only once per frame.
            parent = Thread.currentThread();
            if (EventQueue.isDispatchThread()) {
                // On the event thread a secondary loop keeps events flowing while waiting.
                loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
                run();
                if (!done)
                    loop.enter();
                return selectedButton;
            }
            child.start();

            boolean interrupted = false;
            synchronized (lock) {
                while (!done) {
                    try {
                        lock.wait();
                    } catch (InterruptedException ie) {
                        interrupted = true;
                    }
                }
            }
            if (interrupted)
                parent.interrupt();
            return selectedButton;
        }

        public String getInputText() {
            return aboutScreen.getInputText();
        }

        public Dimension getMinimumSize() {
            Dimension d = super.getMinimumSize();
            // Never smaller than 380 by 150.
            if (d.height < MessageBox.HEIGHT) d.height = MessageBox.HEIGHT;
            if (d.width < MessageBox.WIDTH) d.width = MessageBox.WIDTH;
            return d;
        }

        public Dimension getPreferredSize() {
            Dimension d = super.getPreferredSize();
            if (d.height < MessageBox.HEIGHT) d.height = MessageBox.HEIGHT;
            if (d.width < MessageBox.WIDTH) d.width = MessageBox.WIDTH;
            return d;
        }

        public void keyPressed(KeyEvent e) {
        }
        public void keyReleased(KeyEvent e) {
        }

        public void keyTyped(KeyEvent e) {
            aboutScreen.keyTyped(e);
        }

        /**
         * Runs on the child thread started by display(), or directly on the event thread.
         */
        public void run() {
            setVisible(true);
            aboutScreen.requestFocus();
        }

        public void setButtonLabel(int button, String label) {
            aboutScreen.setButtonLabel(button, label);
        }

        public void setInputText(String text) {
            aboutScreen.setInputText(text);
        }

        public void setValidInput(int input, String valid, int maxLength) {
            aboutScreen.setValidInput(input, valid, maxLength);
        }

        /**
         * Centers the window on the screen. getBounds returns a copy, so capping the width only
         * affects the position and not the size. For example, on a 1024 by 768 screen a 380 by 150
         * frame is placed at (322, 309).
         */
        public void setVisible(boolean visible) {
            if (visible) {
                Rectangle  r = getBounds();
                Dimension d = Toolkit.getDefaultToolkit().getScreenSize();

                if (r.width > d.width)
                    r.width = d.width;

                setLocation((d.width - r.width)/2, (d.height - r.height)/2);
            }
            super.setVisible(visible);
        }

        public void windowActivated(WindowEvent e) {
        }

        public void windowClosed(WindowEvent e) {
        }

        /**
         * Closing the window counts as no button (0) and still wakes the caller.
         */
        public void windowClosing(WindowEvent e) {
            setVisible(false);
            selectedButton = 0;
            wake();
        }

        public void windowDeactivated(WindowEvent e) {
        }

        public void windowDeiconified(WindowEvent e) {
        }

        public void windowIconified(WindowEvent e) {
        }

        public void windowOpened(WindowEvent e) {
        }

    }

    /**
     * Modal dialog used when a parent frame is given. Here setVisible(true) blocks until the
     * dialog is hidden, so no thread handling is needed.
     */
    static class MBDialog extends JDialog  implements ActionListener, KeyListener {
        private final MessageBox messageBox;
        private int selectedButton = 0;

        JFrame parent = null;
        MBScreen aboutScreen;

        public MBDialog(MessageBox messageBox, JFrame parent, String title, String message, int buttonType, int iconType, boolean addInput) {
            // The second argument makes the dialog modal to its parent.
            super(parent, true);
            this.messageBox = messageBox;
            selectedButton = 0;
            this.parent = parent;

            aboutScreen = messageBox.new MBScreen(this,
                                        message,
                                        buttonType,
                                        iconType,
                                        addInput);
            setTitle(title);
            pack();
        }

        /**
         * Hiding the dialog ends the blocking setVisible(true) call in display().
         */
        public void actionPerformed(ActionEvent e) {
            selectedButton = aboutScreen.actionPerformed(e);
            setVisible(false);
        }

        public int display() {
            // Focus is requested before showing, because setVisible(true) does not return until
            // the user is done.
            aboutScreen.requestFocus();
            setVisible(true);
            // Hides the dialog in case it was closed through the window rather than a button. A
            // JDialog hides on close by default, which leaves the result at 0.
            setVisible(false);
            return selectedButton;
        }

        public String getInputText() {
            return aboutScreen.getInputText();
        }

        public Dimension getMinimumSize() {
            Dimension d = super.getMinimumSize();
            if (d.height < MessageBox.HEIGHT) d.height = MessageBox.HEIGHT;
            if (d.width < MessageBox.WIDTH) d.width = MessageBox.WIDTH;
            return d;
        }

        public Dimension getPreferredSize() {
            Dimension d = super.getPreferredSize();
            if (d.height < MessageBox.HEIGHT) d.height = MessageBox.HEIGHT;
            if (d.width < MessageBox.WIDTH) d.width = MessageBox.WIDTH;
            return d;
        }

        public void keyPressed(KeyEvent e) {
        }

        public void keyReleased(KeyEvent e) {
        }

        public void keyTyped(KeyEvent e) {
            aboutScreen.keyTyped(e);
        }

        public void setButtonLabel(int button, String label) {
            aboutScreen.setButtonLabel(button, label);
        }

        public void setInputText(String text) {
            aboutScreen.setInputText(text);
        }

        public void setValidInput(int input, String valid, int maxLength) {
            aboutScreen.setValidInput(input, valid, maxLength);
        }

        public void setVisible(boolean visible) {
            if (visible) {
                Rectangle  r = getBounds();
                Dimension d = Toolkit.getDefaultToolkit().getScreenSize();

                if (r.width > d.width)
                    r.width = d.width;

                setLocation((d.width - r.width)/2, (d.height - r.height)/2);
            }
            super.setVisible(visible);
        }

    }

    /**
     * Builds the shared content and holds the button and input state for either window. Exactly
     * one of fp and dp is set, and it receives button and key events that it forwards back here.
     */
    class MBScreen {
        private int osType = Util.getOStype();
        private int buttonType = 0;
        private int iconType = 0;
        private int selectedButton = 0;
        private MultiLineLabel label = null;
        private FeButton btn1 = null;
        private FeButton btn2 = null;
        private FeButton btn3 = null;
        private JTextField input = null;
        String msgStr;
        PropertiesMsgFile mf;
        private FeImagePanel img = null;
        boolean addInput = false;
        JFrame fp;
        JDialog dp;
        String inputCharacters;
        /**
         * Maximum accepted caret position in the input field. Only a positive maxLength passed to
         * setValidInput replaces it.
         */
        int inputMaximumLength = 500;
        Font font = null;
        ToolKit ic = new ToolKit();

        public MBScreen(JDialog dbox, String message, int buttonType, int iconType, boolean addInput ) {
            dp = dbox;
            fp = null;
            create(message, buttonType, iconType, addInput);
        }

        public MBScreen(JFrame frame, String message, int buttonType, int iconType, boolean addInput ) {
            fp = frame;
            dp = null;
            create(message, buttonType, iconType, addInput);
        }

        public int actionPerformed(ActionEvent e) {
            Object obj = e.getSource();
            if (obj == btn1) {
                doButton1();
            } else if (obj == btn2) {
                doButton2();
            } else if (obj == btn3) {
                doButton3();
            }
            // Returns the previous result, initially 0, when the source is not one of the three
            // buttons.
            return selectedButton;
        }

        public void create(String message, int buttonType, int iconType, boolean addInput) {
            // If getMsgFile or getFont throws NullPointerException, a fresh PropertiesMsgFile is
            // used. The font may then stay null, and setFont(null) makes a component inherit its
            // parent's font.
            try {
                this.mf = ic.getMsgFile();
                this.font = ic.getFont();
            } catch (NullPointerException ne) {
                this.mf = new PropertiesMsgFile();
            }
            msgStr = message;
            // A null message is shown as an empty label.
            if (msgStr == null)
                msgStr = new String();
            this.buttonType = buttonType;
            this.iconType = iconType;
            this.addInput = addInput;

            // All three buttons always exist, so actionPerformed and setButtonLabel can refer to
            // any of them. Only the buttons added to the panel are visible.
            btn1 = new FeButton("");
            btn2 = new FeButton("");
            btn3 = new FeButton("");

            // Inner panel with an empty border inside the content pane.
            JPanel myPanel = new JPanel(new BorderLayout(5,5));
            myPanel.setBorder(new EmptyBorder(10,10,5,5));

            if (fp != null) {
                fp.getContentPane().setLayout(new BorderLayout(5,5));
                fp.getContentPane().add(myPanel, BorderLayout.CENTER);
                // The casts rely on the owning window implementing ActionListener, as MBFrame and
                // MBDialog do.
                btn1.addActionListener((ActionListener) fp);
                btn2.addActionListener((ActionListener) fp);
                btn3.addActionListener((ActionListener) fp);
            } else {
                dp.getContentPane().setLayout(new BorderLayout(5,5));
                dp.getContentPane().add(myPanel, BorderLayout.CENTER);
                btn1.addActionListener((ActionListener) dp);
                btn2.addActionListener((ActionListener) dp);
                btn3.addActionListener((ActionListener) dp);
            }
            btn1.setFont(font);
            btn2.setFont(font);
            btn3.setFont(font);

            Container btnPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
            // User buttons get no text here, so their labels must come from setButtonLabel.
            // Unlisted values, including 5, fall through to a single OK button.
            switch (this.buttonType) {
            case MessageBox.BUTTONS_USER1:
                btnPanel.add(btn1);
                break;
            case MessageBox.BUTTONS_USER2:
                btnPanel.add(btn1);
                btnPanel.add(btn2);
                break;
            case MessageBox.BUTTONS_USER3:
                btnPanel.add(btn1);
                btnPanel.add(btn2);
                btnPanel.add(btn3);
                break;
            case MessageBox.BUTTONS_OKCANCEL:
                btn1.setText(mf.getMessage("FeButton.Ok"));
                btnPanel.add(btn1);
                btn2.setText(mf.getMessage("FeButton.Cancel"));
                btnPanel.add(btn2);
                break;
            case MessageBox.BUTTONS_YESNO:
                btn1.setText(mf.getMessage("FeButton.Yes"));
                btnPanel.add(btn1);
                btn2.setText(mf.getMessage("FeButton.No"));
                btnPanel.add(btn2);
                break;
            case MessageBox.BUTTONS_YESNOCANCEL:
                btn1.setText(mf.getMessage("FeButton.Yes"));
                btnPanel.add(btn1);
                btn2.setText(mf.getMessage("FeButton.No"));
                btnPanel.add(btn2);
                btn3.setText(mf.getMessage("FeButton.Cancel"));
                btnPanel.add(btn3);
                break;
            case MessageBox.BUTTONS_ENTERCANCEL:
                btn1.setText(mf.getMessage("FeButton.Enter"));
                btnPanel.add(btn1);
                btn2.setText(mf.getMessage("FeButton.Cancel"));
                btnPanel.add(btn2);
                break;
            case MessageBox.BUTTONS_RETRYCANCEL:
                btn1.setText(mf.getMessage("FeButton.Retry"));
                btnPanel.add(btn1);
                btn2.setText(mf.getMessage("FeButton.Cancel"));
                btnPanel.add(btn2);
                break;
            case MessageBox.BUTTONS_OK:
            default:
                btn1.setText(mf.getMessage("FeButton.Ok"));
                btnPanel.add(btn1);
                break;
            }
            myPanel.add(btnPanel, BorderLayout.SOUTH);

            ZipImage zipPic = new ZipImage();
            Image symbol = null;
            // ICON_NONE shows no image; any other value uses the information image.
            switch (iconType) {
            case MessageBox.ICON_ERROR:
                symbol = zipPic.getImage(MessageBox.ICN_ERR);
                break;
            case MessageBox.ICON_QUESTION:
                symbol = zipPic.getImage(MessageBox.ICN_QST);
                break;
            case MessageBox.ICON_EXCLAMATION:
                symbol = zipPic.getImage(MessageBox.ICN_EXC);
                break;
            case MessageBox.ICON_INFORMATION:
                symbol = zipPic.getImage(MessageBox.ICN_INF);
                break;
            case MessageBox.ICON_NONE:
                break;
            default:
                symbol = zipPic.getImage(MessageBox.ICN_INF);
                break;
            }
            // If the image cannot be loaded, no icon panel is added and the message takes the
            // space.
            if (symbol != null) {
                img = new FeImagePanel(symbol);
                Container panel2 = new JPanel(new BorderLayout(0,0));
                panel2.add(img, BorderLayout.NORTH);
                myPanel.add(panel2, BorderLayout.WEST);
            }

            Container lblPanel = new JPanel(new BorderLayout(0,0));
            label = new MultiLineLabel();
            label.setText(msgStr);
            label.setFont(font);
            lblPanel.add(label, BorderLayout.CENTER);

            // Key events go to the owning window, which passes them back to keyTyped below.
            if (addInput == true) {
                input = new JTextField(20);
                if (fp != null) {
                    input.addKeyListener((KeyListener) fp);
                } else {
                    input.addKeyListener((KeyListener) dp);
                }
                lblPanel.add(input, BorderLayout.SOUTH);
            }
            myPanel.add(lblPanel, BorderLayout.CENTER);

            // Packs once the content is complete. The owner packs again after this constructor
            // returns.
            if (fp != null) {
                fp.pack();
            } else if (dp != null) {
                dp.pack();
            }
        }

        /**
         * Maps the first button to a result code for the button type. OK and OK/Cancel, as well as
         * unknown types, give OK_BUTTON.
         */
        public void doButton1() {
            switch(buttonType) {
            case MessageBox.BUTTONS_USER1:
            case MessageBox.BUTTONS_USER2:
            case MessageBox.BUTTONS_USER3:
                selectedButton = MessageBox.USER1_BUTTON;
                break;
            case MessageBox.BUTTONS_YESNO:
            case MessageBox.BUTTONS_YESNOCANCEL:
                selectedButton = MessageBox.YES_BUTTON;
                break;
            case MessageBox.BUTTONS_ENTERCANCEL:
                selectedButton = MessageBox.ENTER_BUTTON;
                break;
            case MessageBox.BUTTONS_RETRYCANCEL:
                selectedButton = MessageBox.RETRY_BUTTON;
                break;
            case MessageBox.BUTTONS_OK:
            case MessageBox.BUTTONS_OKCANCEL:
            default:
                selectedButton = MessageBox.OK_BUTTON;
                break;
            }
        }

        /**
         * Maps the second button. Enter/Cancel, Retry/Cancel, OK/Cancel and unknown types all give
         * CANCEL_BUTTON.
         */
        public void doButton2() {

            switch(buttonType) {
            case MessageBox.BUTTONS_USER2:
            case MessageBox.BUTTONS_USER3:
                selectedButton = MessageBox.USER2_BUTTON;
                break;
            case MessageBox.BUTTONS_YESNO:
            case MessageBox.BUTTONS_YESNOCANCEL:
                selectedButton = MessageBox.NO_BUTTON;
                break;
            case MessageBox.BUTTONS_OK:
            case MessageBox.BUTTONS_OKCANCEL:
            case MessageBox.BUTTONS_RETRYCANCEL:
            default:
                selectedButton = MessageBox.CANCEL_BUTTON;
                break;
            }
        }

        /**
         * Only three user buttons give USER3_BUTTON. Every other type gives CANCEL_BUTTON.
         */
        public void doButton3() {

            switch(buttonType) {
            case MessageBox.BUTTONS_USER3:
                selectedButton = MessageBox.USER3_BUTTON;
                break;
            case MessageBox.BUTTONS_YESNOCANCEL:
            default:
                selectedButton = MessageBox.CANCEL_BUTTON;
                break;
            }
        }

        public String getInputText() {
            if (input != null) {
                return input.getText();
            }
            return null;
        }

        public void keyTyped(KeyEvent e) {
            if (e.getSource() == input) {
                // Requires inputCharacters to be set, which the constructor does when an input
                // field exists.
                Character c = new Character(e.getKeyChar());

                // A key is refused if its character is not allowed, or if the caret sits at index
                // inputMaximumLength or later. The listed keys and backspace are exempt. For
                // example, with a limit of 10 a key typed with the caret at 10 is refused.
                if (((inputCharacters.indexOf(c.toString()) == -1) ||
                    (input.getCaretPosition() >= inputMaximumLength) ) &&
                    (e.getKeyCode() != KeyEvent.VK_ALT) &&
                    (e.getKeyCode() != KeyEvent.VK_CAPS_LOCK) &&
                    (e.getKeyCode() != KeyEvent.VK_CONTROL) &&
                    (e.getKeyCode() != KeyEvent.VK_DELETE) &&
                    (e.getKeyCode() != KeyEvent.VK_END) &&
                    (e.getKeyCode() != KeyEvent.VK_ENTER) &&
                    (e.getKeyCode() != KeyEvent.VK_HOME) &&
                    (e.getKeyCode() != KeyEvent.VK_LEFT) &&
                    (e.getKeyCode() != KeyEvent.VK_RIGHT) &&
                    (e.getKeyCode() != KeyEvent.VK_SHIFT) &&
                    (e.getKeyCode() != KeyEvent.VK_TAB) &&
                    (e.getKeyChar() != '\b') ) {
                    Toolkit.getDefaultToolkit().beep();
                    e.consume();
                    if (osType == 1) {
//                    Under Windows a rejected character may already be in the text field,
//                    so simulate a backspace key press to remove it.
//                    Note: 401 = KEY_PRESSED
                        KeyEvent dup = new KeyEvent(e.getComponent(),
                                            KeyEvent.KEY_PRESSED,
                                            e.getWhen(),
                                            0,
                                            KeyEvent.VK_BACK_SPACE);
                        e.getComponent().dispatchEvent(dup);
                    }
                }
            }
        }

        /**
         * Gives focus to the input field if there is one, otherwise to the first button.
         */
        public void requestFocus() {
            if (input != null) {
                input.requestFocus();
            } else {
                btn1.requestFocus();
            }
        }

        public void setButtonLabel(int button, String label) {
            switch (button) {
            case 0: // first button
                btn1.setText(label);
                break;
            case 1: // second button
                btn2.setText(label);
                break;
            case 2: // third button
                btn3.setText(label);
                break;
            default:
                System.out.println("User button not specified");
            }
        }

        public void setInputText(String text) {
            if (input != null) {
            input.setText(text);
            }
        }

        /**
         * Here the parameter input is the type code and shadows the text field. The codes 0 to 3
         * match ALPHA, NUMERIC, ALPHA_NUMERIC and CUSTOM_ONLY. Any other code leaves the character
         * set unchanged.
         */
        public void setValidInput(int input, String valid, int maxLength) {
            if (maxLength > 0)
                inputMaximumLength = maxLength;
            switch(input) {
            case 0:
                inputCharacters = new StringBuffer("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz").append(valid).toString();
                break;
            case 1:
                inputCharacters = new StringBuffer("0123456789").append(valid).toString();
                break;
            case 2:
                inputCharacters = new StringBuffer("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789").append(valid).toString();
                break;
            case 3:
                inputCharacters = valid;
                break;
            }
        }
    }
}
