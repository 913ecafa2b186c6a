package com.novell.admin.common.ui;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The panel of an AdminPageSnapin: one page of a property book, showing and editing the details
 * (NSObject) of the object the book is open on. Subclasses lay out their controls, read the
 * object's attributes and put the user's changes back into it in saveData. A page may listen to
 * the attributes it shows (ObjectAttribute.addPropertyChangeListener(this)).
 */
public class AdminPage extends JPanel implements PropertyChangeListener {

    protected InitSnapinInfo info;

    public Shell shell;

    protected PropertyBook propertyBook;

    protected AdminPageSnapin pageSnapin;

    protected NSObject nsObj;

    /**
     * The frame to own dialogs the page opens: the one holding the property book, else the
     * shell's.
     */
    protected Frame parentFrame;

    /**
     * Set until the page has read its data from the object (pages that read on their first
     * activation clear it).
     */
    protected boolean read = true;

    public AdminPage() {
        super();
    }

    public AdminPage(InitSnapinInfo info, AdminPageSnapin pageSnapin, NSObject nsObj) {
        super();
        this.info = info;
        this.pageSnapin = pageSnapin;
        this.nsObj = nsObj;
        shell = info.getShell();
        if (info.getSnapinContext() instanceof PageSnapinContext) {
            propertyBook = ((PageSnapinContext) info.getSnapinContext()).getPropertyBook();
        }
        Component book = propertyBook == null ? null : propertyBook.getComponent();
        Window window = book instanceof Window ? (Window) book
            : book == null ? null : SwingUtilities.getWindowAncestor(book);
        while (window != null && !(window instanceof Frame)) window = window.getOwner();
        parentFrame = window != null ? (Frame) window : (shell == null ? null : shell.getShellFrame());
    }

    /**
     * Called when the page is shown. The first time, the page checks the user's rights, lays out
     * its controls and reads its data (a failed rights check leaves the page to show anyway).
     */
    public void setActive(boolean isFirstTimeShown) {
        if (!read) return;
        read = false;
        try {
            checkRights();
        } catch (SPIException e) {
        }
        layoutControls();
        readData();
    }

    /**
     * @return whether the page has read its data, i.e. has been shown (only then can it hold
     * changes)
     */
    public boolean isDataRead() {
        return !read;
    }

    /**
     * Finds the user's rights to the attributes the page shows; runs before layoutControls.
     */
    protected void checkRights() throws SPIException {
    }

    /**
     * Builds the page's controls; runs once, before readData.
     */
    protected void layoutControls() {
    }

    /**
     * Shows the object's attributes in the controls.
     */
    protected void readData() {
    }

    /**
     * @return the names of the attributes the page reads and writes
     */
    public String[] getHandledAttributeNames() {
        return new String[0];
    }

    /**
     * Called before the page is left.
     * @return false to keep the user on the page
     */
    public boolean killActive() {
        return true;
    }

    /**
     * Puts the page's changes into the NSObject.
     * @return false if they can't be saved
     */
    public boolean saveData() {
        return true;
    }

    public void shutdownSnapin() {
    }

    /**
     * An attribute the page listens to has changed. The page itself made or shows the change, so
     * by default nothing more is done; pages that must react override this.
     */
    public void propertyChange(PropertyChangeEvent evt) {
    }

    /**
     * Gives the focus back to the property book and this page, e.g. after a dialog the page
     * opened has closed.
     */
    public void fixFocus() {
        Component book = propertyBook == null ? null : propertyBook.getComponent();
        Window window = book instanceof Window ? (Window) book
            : book == null ? null : SwingUtilities.getWindowAncestor(book);
        if (window != null) window.toFront();
        requestFocus();
    }
}
