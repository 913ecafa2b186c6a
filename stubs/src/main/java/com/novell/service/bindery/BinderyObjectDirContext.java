// Stand-in for the bindery client library's context of a bindery object (see BinderyDirContext). Its
// attributes: "Bindery ID", "Bindery Type" (number), "Security" (read level | write level << 4), "Dynamic",
// "Has Properties" and "Bindery Properties" (one BinderyPropertyAttrVal per property). Adding a property
// that is there fails; replacing one writes it by name; removing one deletes it.
package com.novell.service.bindery;

import com.novell.service.nds.naming.AbstractDirContext;

import javax.naming.*;
import javax.naming.directory.*;
import java.util.List;

public class BinderyObjectDirContext extends AbstractDirContext {
    private final BinderyDirContext bindery;
    private final BinderyDirContext.Obj obj;

    BinderyObjectDirContext(BinderyDirContext bindery, BinderyDirContext.Obj obj) { this.bindery = bindery; this.obj = obj; }

    public Attributes getAttributes(String name, String[] ids) throws NamingException {
        if (name != null && !name.isEmpty()) throw new NameNotFoundException(name);
        BinderyDirContext.Bindery b = bindery.open();
        BasicAttributes all = new BasicAttributes(true), a = new BasicAttributes(true);
        synchronized (BinderyDirContext.class) {
            all.put("Bindery ID", obj.id);
            all.put("Bindery Type", b.types.getOrDefault(obj.type, 0));
            all.put("Security", obj.security);
            all.put("Dynamic", obj.dynamic);
            all.put("Has Properties", !obj.properties.isEmpty());
            BasicAttribute props = new BasicAttribute("Bindery Properties", true);
            for (BinderyPropertyAttrVal p : obj.properties) props.add(p);
            all.put(props);
        }
        if (ids == null) return all;
        for (String id : ids) if (all.get(id) != null) a.put(all.get(id));
        return a;
    }

    public void modifyAttributes(String name, ModificationItem[] mods) throws NamingException {
        if (name != null && !name.isEmpty()) throw new NameNotFoundException(name);
        bindery.open();
        synchronized (BinderyDirContext.class) {
            for (ModificationItem m : mods) {
                Attribute at = m.getAttribute();
                if (at.getID().equalsIgnoreCase("Security")) obj.security = ((Number) at.get()).intValue();
                else if (!at.getID().equalsIgnoreCase("Bindery Properties"))
                    throw new InvalidAttributeIdentifierException(at.getID() + " can't be changed");
                else for (NamingEnumeration<?> e = at.getAll(); e.hasMore(); ) {
                    BinderyPropertyAttrVal p = (BinderyPropertyAttrVal) e.next();
                    int i = indexOf(obj.properties, p.getName());
                    if (m.getModificationOp() == DirContext.ADD_ATTRIBUTE && i >= 0)
                        throw new AttributeInUseException(p.getName() + " already exists on " + obj.name);
                    if (m.getModificationOp() == DirContext.REMOVE_ATTRIBUTE) {
                        if (i < 0) throw new NoSuchAttributeException(p.getName());
                        obj.properties.remove(i);
                    } else if (i >= 0) obj.properties.set(i, p);
                    else obj.properties.add(p);
                }
            }
        }
    }

    private static int indexOf(List<BinderyPropertyAttrVal> l, String name) {
        for (int i = 0; i < l.size(); i++) if (l.get(i).getName().equalsIgnoreCase(name)) return i;
        return -1;
    }

    /** The class definition: a context listing the object's type name. */
    public DirContext getSchemaClassDefinition(String name) throws NamingException {
        String type = obj.type;
        return new AbstractDirContext() {
            public NamingEnumeration<NameClassPair> list(String n) {
                return enumeration(List.of(new NameClassPair(type, DirContext.class.getName())));
            }
        };
    }

    public String getNameInNamespace() { return obj.name; }
}
