package com.novell.admin.snapins.creator;

import com.novell.admin.ns.ClassDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NListNode;
import com.objectspace.jgl.Array;

import java.util.Vector;

/**
 * The classes that can be created in one container: the rows of the New Object list. The list
 * nodes are in the order of getClassDefs().
 */
final class ClassInfo {

    private final Shell shell;
    private final ObjectEntry oe;
    private final Array classDefs;
    private Vector listNodes;

    /** classDefs: ClassDefinitions sorted by their displayed names. */
    ClassInfo(Shell shell, ObjectEntry oe, Array classDefs) {
        this.shell = shell;
        this.oe = oe;
        this.classDefs = classDefs;
    }

    ObjectEntry getOE() {
        return oe;
    }

    /** The type name of the container, the key of its caption in the type box. */
    String getNSName() {
        return oe.getObjectType().getName();
    }

    Array getClassDefs() {
        return classDefs;
    }

    Vector getListNodes() {
        if (listNodes == null) {
            listNodes = new Vector();
            String nsID = oe.getObjectType().getNamespace().getUniqueID();
            for (int i = 0; i < classDefs.size(); i++) {
                String name = ((ClassDefinition) classDefs.at(i)).getName();
                listNodes.addElement(new NListNode(displayName(shell, nsID, name),
                        shell.getDisplayIcon(nsID, name)));
            }
        }
        return listNodes;
    }

    /** The translated class name, or the class name itself where the namespace has no text. */
    static String displayName(Shell shell, String nsID, String className) {
        String s = shell.getTranslatedString(nsID, className);
        return (s == null || s.length() == 0) ? className : s;
    }
}
