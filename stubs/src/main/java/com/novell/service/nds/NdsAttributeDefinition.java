// Stand-in for the directory client library's NdsAttributeDefinition: the schema context of one attribute
// definition of the in-memory tree (com.novell.service.nds.tree.DsTree).
package com.novell.service.nds;

import com.novell.service.nds.naming.AbstractDirContext;
import com.novell.service.nds.tree.DsTree;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

public class NdsAttributeDefinition extends AbstractDirContext {
    private final DsTree.AttrDef def;

    public NdsAttributeDefinition(DsTree.AttrDef def) { this.def = def; }

    public NdsAttributeDefinitionInfo getAttributeInfo() {
        return new NdsAttributeDefinitionInfo(def.flags, def.syntax, def.lower, def.upper, def.asn1);
    }

    public String getName() { return def.name; }

    /**
     * Ignores name and ids and always returns all five fields, whereas JNDI's getAttributes
     * returns only the ids asked for when ids is not null.
     */
    public Attributes getAttributes(String name, String[] ids) {
        BasicAttributes a = new BasicAttributes(true);
        a.put("Flags", new NdsInteger(def.flags));
        a.put("Syntax ID", new NdsInteger(def.syntax));
        a.put("Lower Limit", new NdsInteger(def.lower));
        a.put("Upper Limit", new NdsInteger(def.upper));
        a.put("ASN1Name", new NdsOctetString(def.asn1));
        return a;
    }
}
