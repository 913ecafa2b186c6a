// Stand-in for the directory client library's NdsClassDefinition: the schema context of one class
// definition of the in-memory tree (com.novell.service.nds.tree.DsTree).
package com.novell.service.nds;

import com.novell.service.nds.naming.AbstractDirContext;
import com.novell.service.nds.naming.NdsInitialContextFactory;
import com.novell.service.nds.naming.local.NdsDirContext;
import com.novell.service.nds.tree.DsTree;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.*;
import java.util.ArrayList;
import java.util.List;

public class NdsClassDefinition extends AbstractDirContext {
    private final DsTree tree;
    private final DsTree.ClassDef def;
    private final String principal;

    public NdsClassDefinition(DsTree tree, DsTree.ClassDef def, String principal) {
        this.tree = tree; this.def = def; this.principal = principal;
    }

    public NdsClassDefinitionInfo getClassInfo() {
        return new NdsClassDefinitionInfo(def.flags, def.asn1, def.supers.toArray(new String[0]), def.containment.toArray(new String[0]),
                def.naming.toArray(new String[0]), def.mandatory.toArray(new String[0]), def.optional.toArray(new String[0]));
    }

    public String getName() { return def.name; }

    static BasicAttribute names(String id, List<String> l) {
        BasicAttribute a = new BasicAttribute(id);
        for (String s : l) a.add(new NdsDistinguishedName(s));
        return a;
    }

    /**
     * Ignores name and ids and always returns every field, whereas JNDI's getAttributes returns
     * only the ids asked for when ids is not null.
     */
    public Attributes getAttributes(String name, String[] ids) {
        BasicAttributes a = new BasicAttributes(true);
        a.put("Flags", new NdsInteger(def.flags));
        a.put(names("Object Super Classes", def.supers));
        a.put(names("Object Containment Classes", def.containment));
        a.put(names("Object Naming Attributes", def.naming));
        a.put(names("Object Mandatory Attributes", def.mandatory));
        a.put(names("Object Optional Attributes", def.optional));
        a.put("ASN1Name", new NdsOctetString(def.asn1));
        return a;
    }

    /** Only optional attributes can be added to an existing class. */
    public void modifyAttributes(String name, ModificationItem[] mods) throws NamingException {
        List<String> add = new ArrayList<>();
        for (ModificationItem m : mods) {
            if (m.getModificationOp() != DirContext.ADD_ATTRIBUTE || !m.getAttribute().getID().equalsIgnoreCase("Object Optional Attributes"))
                throw NdsDirContext.error(new DsTree.DsException(DsTree.INVALID_REQUEST, "only optional attributes can be added to a class"));
            for (NamingEnumeration<?> v = m.getAttribute().getAll(); v.hasMore(); ) add.add(text(v.next()));
        }
        try {
            tree.addOptional(principal != null ? principal : NdsInitialContextFactory.authenticated(tree), def.name, add);
        } catch (DsTree.DsException x) {
            throw NdsDirContext.error(x);
        }
    }

    static String text(Object o) {
        return o instanceof NdsDistinguishedName ? ((NdsDistinguishedName) o).getDistinguishedName()
                : o instanceof NdsClassName ? ((NdsClassName) o).getClassName() : String.valueOf(o);
    }
}
