package com.novell.admin.common.ui;

import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;
import com.novell.utility.nmsgbox.NMsgBox;

/**
 * Error box for an exception met by a snap-in. It shows the exception's localized message, after
 * the caller's own text where one is given; a SnapinException that asks for help brings its help
 * set and topic.
 */
public class NSPIExceptionMsgBox extends NMsgBox {

    public NSPIExceptionMsgBox(Shell shell, Exception e) {
        this(shell, e, null, NMsgBox.ERROR);
    }

    /**
     * @param text shown above the exception's message
     */
    public NSPIExceptionMsgBox(Shell shell, Exception e, String text) {
        this(shell, e, text, NMsgBox.ERROR);
    }

    /**
     * @param text shown above the exception's message
     * @param type the NMsgBox type (CONFIRM, INFO, WARN, ERROR)
     */
    public NSPIExceptionMsgBox(Shell shell, Exception e, String text, int type) {
        super(shell == null ? null : shell.getShellFrame(), uicommon.getString("errorTitleKey"),
            message(e, text), type, helpSetName(e), helpID(e));
    }

    private static String message(Exception e, String text) {
        String msg = e == null ? null : e.getLocalizedMessage();
        if (msg == null || msg.length() == 0) msg = e == null ? "" : e.getClass().getName();
        return (text == null || text.length() == 0) ? msg : text + "\n\n" + msg;
    }

    private static String helpSetName(Exception e) {
        if (e instanceof SnapinException && ((SnapinException) e).getShowHelp()) {
            return ((SnapinException) e).getHelpSetName();
        }
        return null;
    }

    private static String helpID(Exception e) {
        if (e instanceof SnapinException && ((SnapinException) e).getShowHelp()) {
            return ((SnapinException) e).getHelpID();
        }
        return null;
    }
}
