package com.novell.application.install.util;

import com.novell.application.install.PanelManager;

import javax.swing.JFrame;

public class PleaseWaitAction extends Thread {
    PleaseWaitBox pw;
    PropertiesMsgFile mf = null;

    /**
     * The minimum amount of time (in milliseconds) that the Please Wait window
     * is allowed to display on the screen. This time value defaults to 2000, or
     * 2 seconds.
     */
    int minimumDisplayTime = 2000;
    int maxNoDisplayWaitTime = 300;
    String iconFileName = null;
    String title = null;
    JFrame parentFrame = null;
    Throwable somethingThrown = null;
    boolean actionReturned = false;
    Runnable runner;
    boolean pwVisibleFlag = false;
    boolean allowCloseFlag = true;
    boolean debugFlag = false;

    public PleaseWaitAction() {
    }

    public PleaseWaitAction(Runnable arun) {
        this();
        runner = arun;
    }

    /**
     * Override this method and execute the action the Please Wait box is to wait
     * on. By default it runs the <code>Runnable</code> given to the constructor,
     * if any.
     */
    public void action() throws Throwable {
        if (runner != null) {
            runner.run();
        }
    }

    private synchronized boolean actionReturned() {
        return (actionReturned);
    }

    private synchronized boolean markPWVisibleIfRunning() {
        if (!actionReturned) {
            pwVisibleFlag = true;
            return (true);
        }
        return (false);
    }

    private void debug(String method, String msg) {
        if (debugFlag) {
            System.out.println("PleaseWaitAction." + method + ": " + msg);
        }
    }

    /**
     * Displays the Please Wait window with the <code>message</code> parameter as
     * the text in the Please Wait window.
     *
     * Same as <code>performAction(String)</code>; any exceptions thrown by the
     * action are rethrown.
     */
    public void display(String msg)
            throws InterruptedException, Exception {
        performAction(msg);
    }

    /**
     * Returns either Error or Exception. (<code>null</code> if none).
     */
    public Throwable getThrowable() {
        return (somethingThrown);
    }

    private synchronized boolean isPWVisible() {
        return (pwVisibleFlag);
    }

    /**
     * Calls the <code>action</code> method, throwing any caught exceptions,
     * while displaying the Please Wait box. If <code>action</code> completes in
     * <code>maxNoDisplayWaitTime</code> milliseconds, then the Please Wait box
     * will not be displayed. If the Please Wait box is displayed, it will be on
     * the screen for at least <code>minimumDisplayTime</code> milliseconds.
     * After that, or when <code>action</code> completes, the Please Wait box
     * will be removed from the screen.
     *
     * @param msg
     *            - Text of a message to be displayed in the Please Wait window
     * @exception Exception
     *                - Any <code>Exception</code> or <code>Error</code> thrown by
     *                <code>action</code> is rethrown when <code>action</code> has
     *                terminated.
     * @exception InterruptedException
     *                - Thrown if the Please Wait box is closed prematurely.
     */
    public void performAction(String msg)
            throws InterruptedException, Exception {

        debug("performAction", "entering method, message " + msg);
        if (parentFrame == null) {
            PanelManager installationPanelManager = ToolKit.getDefaultToolKit().getPanelManager();
            if (installationPanelManager != null) {
                parentFrame = installationPanelManager.getCurrentFrame();
            }
            if (parentFrame == null) {
                parentFrame = new JFrame();
            }
        }

        if (title == null) {
            if (mf == null) {
                mf = new PropertiesMsgFile();
            }
            title = mf.getMessage("PleaseWaitBox.Wait");
        }
        if (msg == null) {
            msg = title;
        }

        somethingThrown = null;
        pw = null;
        setPWVisible(false);
        setActionReturned(false);
        // A Thread can be started only once, so each PleaseWaitAction can run performAction a
        // single time. A second call throws IllegalThreadStateException.
        super.start();
        debug("performAction", "before join, thread " + Thread.currentThread());
        // If the action finishes within maxNoDisplayWaitTime (300 ms by default), no box is ever
        // built.
        join(maxNoDisplayWaitTime);
        debug("performAction", "after join, actionReturned "
                + actionReturned + ", thread " + Thread.currentThread());
        if (!actionReturned()) {
            // The box is modal, so its constructor does not show it, and pw.setVisible(true) below
            // blocks until the box is disposed or closed.
            pw = new PleaseWaitBox(parentFrame, title, msg,
                    iconFileName, true, allowCloseFlag);
            pw.setMinTimeToSleep(minimumDisplayTime);
            pw.setTitle(title);
            debug("performAction", "before setVisible, thread " + Thread.currentThread());
            // Checked again because the action may have finished while the box was being built.
            // The flag is set before the blocking call so that run() knows it must dispose the
            // box.
            if (markPWVisibleIfRunning()) {
                pw.setVisible(true);
            }
            pw = null;
            debug("performAction", "after setVisible");
            // setVisible returned without the action finishing, so the box was closed by the user.
            if (!actionReturned()) {
                // We never received an actionReturned call back, which means that
                // pw was disposed by user action, which means that
                // we want to kill this thread, since it is presumably hung
                // in an action method.
                interrupt();
                // This waits without limit. It returns only once action() ends, which depends on
                // the action responding to the interrupt.
                join();
                debug("performAction", "throwing interrupted exception");
                throw (new InterruptedException());
            }
        }

        // Errors are rethrown ahead of Exceptions. A Throwable that is neither is not rethrown.
        if (somethingThrown != null && somethingThrown instanceof Error) {
            throw (Error) somethingThrown;
        }

        if (somethingThrown != null && somethingThrown instanceof Exception) {
            throw (Exception) somethingThrown;
        }
    }

    /**
     * Calls the <code>action</code> method and returns whether the action was
     * successfully performed. If a checked exception is thrown, returns false,
     * and the exception can then be queried from PleaseWaitAction by using
     * <code>getThrowable</code>
     *
     * Use <code>performAction(String)</code> to throw exceptions.
     *
     * Runtime exceptions and errors (extends Error) are not caught -- they are
     * passed on to the caller.
     */
    public boolean performAction(JFrame parent, String msg) {
        setParentFrame(parent);
        try {
            performAction(msg);
            return (true);
        } catch (RuntimeException rt) {
            throw rt;
        } catch (Exception ex) {
            // An InterruptedException from a closed box leaves somethingThrown null, so it is
            // recorded here and can be read through getThrowable.
            if (somethingThrown == null) {
                somethingThrown = ex;
            }
            return (false);
        }
    }

    public void run() {
        debug("run", "before action, thread " + Thread.currentThread());
        try {
            action();
        } catch (Throwable thrown) {
            somethingThrown = thrown;
        }
        // This must be set before isPWVisible is checked, because performAction tests it to decide
        // whether to show the box at all.
        setActionReturned(true);
        debug("run", "after action, thread " + Thread.currentThread()
                + ", isInterrupted " + isInterrupted());
        if (somethingThrown != null) {
            debug("run", "exception thrown "
                    + somethingThrown.getMessage());
        }
        if (isPWVisible()) {
            // What we have here is a happens before problem. Action may have
            // performed running before setVisible executes.
            // Action completes first, then setVisible gets control again and
            // displays the window
            debug("run", "before dispose, thread " + Thread.currentThread());
            // Kludge -- sleep this long so that pw can get the setVisible
            // call first
            try {
                Thread.sleep(500);
            } catch (Exception e) {
            }
            if (pw != null) {
                // pw.dispose sleeps for minimumDisplayTime on this thread. So once the box has
                // been shown, performAction returns about 500 + 2000 ms after the action ends,
                // using the defaults.
                pw.dispose();
            }
            setPWVisible(false);
        }
    }

    /**
     * Set a flag that the action has completed.
     */
    private synchronized void setActionReturned(boolean value) {
        actionReturned = value;
    }

    /**
     * Set whether the Please Wait box can be closed by clicking on the X control
     * for the window.
     */
    public void setAllowCloseDialog(boolean allow) {
        allowCloseFlag = allow;
    }

    /**
     * Set the name of the image file to be shown in the Please Wait box.
     *
     * @param name
     *            - the name of the image file
     */
    public void setIconFileName(String name) {
        iconFileName = name;
    }

    /**
     * Set the minimum amount of time (in milliseconds) that the Please Wait
     * window is allowed to display on the screen.
     *
     * @param amount
     *            The number of milliseconds that the Please Wait window has to
     *            remain visible. If the Please Wait window is going to appear,
     *            control returns to the caller of <code>performAction()</code>
     *            only after the minimum time has expired.
     */
    public void setMinimumDisplayTime(int amount) {
        minimumDisplayTime = amount;
    }

    private synchronized void setPWVisible(boolean value) {
        pwVisibleFlag = value;
    }

    /**
     * This method sets the value of the parentFrame of the dialog that is
     * created by PleaseWaitAction. parentFrame is the frame that is set as the
     * parent of the dialog.
     */
    public void setParentFrame(JFrame parent) {
        parentFrame = parent;
    }

    /**
     * This has an effect only while the box exists, from its creation until setVisible returns in
     * performAction.
     */
    public void setText(String msg) {
        if (pw != null) {
            pw.setText(msg);
        }
    }

    /**
     * Sets the title of the Please Wait box.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
