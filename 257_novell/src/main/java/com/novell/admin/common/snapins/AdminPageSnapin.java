package com.novell.admin.common.snapins;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.snapin.context.PageSnapinContext;

import java.awt.Component;

/**
 * Base of the property-book pages of the administration snap-ins. initSnapin fetches the details
 * (NSObject) of the book's object from its AdminNamespace, shared by all pages of the book; with
 * several objects (a multiple-object edit, "MOD") the details are a MODObject. Subclasses set the
 * names and create thePanel; saveData has the panel put its changes into the details and writes
 * them back to the namespace.
 */
public class AdminPageSnapin implements PageSnapin {

    protected InitSnapinInfo info;

    protected Shell shell;

    protected PropertyBook propertyBook;

    protected NSObject nsObj;

    protected AdminPage thePanel;

    protected String tabName;

    protected String menuName;

    protected String snapin_name;

    protected String snapin_description;

    private ObjectEntryCollection objects;

    public AdminPageSnapin() {
    }

    /**
     * @return false if the book has no object or its details can't be read
     */
    public boolean initSnapin(InitSnapinInfo info) {
        this.info = info;
        shell = info.getShell();
        if (!(info.getSnapinContext() instanceof PageSnapinContext)) return false;
        PageSnapinContext context = (PageSnapinContext) info.getSnapinContext();
        propertyBook = context.getPropertyBook();
        if (objects == null) objects = context.getObjectCollection();
        if (objects == null || objects.hasNoElements()) return false;
        ObjectEntry oe = objects.getFirstElement();
        if (!(oe.getObjectType().getNamespace() instanceof AdminNamespace)) return false;
        AdminNamespace ns = (AdminNamespace) oe.getObjectType().getNamespace();
        try {
            if (isMOD()) {
                nsObj = ns.getMODDetails(objects, propertyBook);
            } else {
                nsObj = ns.getDetails(oe, propertyBook);
            }
        } catch (SPIException e) {
            new NSPIExceptionMsgBox(shell, e).setVisible(true);
            return false;
        }
        return nsObj != null;
    }

    /**
     * Whether the book edits several objects at once.
     */
    public boolean isMOD() {
        return objects != null && objects.hasMultipleElements();
    }

    public ObjectEntryCollection getObjectEntryCollection() {
        return objects;
    }

    /**
     * Sets the objects the page works on in place of the book's (e.g. the book's objects mapped
     * to another namespace); call before initSnapin.
     */
    public void setObjectEntryCollection(ObjectEntryCollection objects) {
        this.objects = objects;
    }

    public Component getPage() {
        return thePanel;
    }

    public String getTabName() {
        return tabName;
    }

    public String getTabID() {
        return tabName;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getSnapinName() {
        return snapin_name;
    }

    public String getSnapinDescription() {
        return snapin_description;
    }

    /**
     * A page never shown holds no changes and has no controls to save from.
     */
    public boolean canSave() {
        return thePanel == null || thePanel.isDataRead();
    }

    /**
     * Has the panel put its changes into the details and, for a single object, writes them to the
     * namespace; a multiple-object edit is written by the book's object-list page. A failure is
     * shown to the user.
     * @return false if the panel refused or the write failed
     */
    public boolean saveData() {
        if (thePanel != null && !thePanel.saveData()) return false;
        if (isMOD() || nsObj == null) return true;
        try {
            ((AdminNamespace) nsObj.getObjectEntry().getObjectType().getNamespace()).update(nsObj);
            return true;
        } catch (SnapinVetoException e) {
            return false;
        } catch (SPIException e) {
            new NSPIExceptionMsgBox(shell, e).setVisible(true);
            return false;
        }
    }

    public boolean killActive() {
        return thePanel == null || thePanel.killActive();
    }

    public void setActive(boolean active) {
        if (thePanel != null) thePanel.setActive(active);
    }

    public boolean hasHelp() {
        return true;
    }

    public void showHelp() {
    }

    public void shutdownSnapin() {
        if (thePanel != null) thePanel.shutdownSnapin();
    }
}
