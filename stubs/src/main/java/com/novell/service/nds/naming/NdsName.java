// Stand-in for the directory client library's NdsName: a dotted directory name ("CN=Admin.O=Org"),
// leaf first, as a JNDI compound name.
package com.novell.service.nds.naming;

import javax.naming.CompoundName;
import javax.naming.InvalidNameException;
import java.util.Enumeration;
import java.util.Properties;

public class NdsName extends CompoundName {
    static final Properties SYNTAX = new Properties();
    static {
        SYNTAX.put("jndi.syntax.direction", "right_to_left");
        SYNTAX.put("jndi.syntax.separator", ".");
        SYNTAX.put("jndi.syntax.escape", "\\");
        SYNTAX.put("jndi.syntax.ignorecase", "true");
        SYNTAX.put("jndi.syntax.trimblanks", "true");
    }

    public NdsName(String name) throws InvalidNameException {
        super(name.startsWith(".") ? name.substring(1) : name, SYNTAX);
    }

    /** The same name without the naming types: "Admin.Org". */
    public NdsName getTypelessName() throws InvalidNameException {
        StringBuilder s = new StringBuilder();
        for (int i = size() - 1; i >= 0; i--) {
            String c = get(i);
            int eq = c.indexOf('=');
            if (s.length() > 0) s.append('.');
            s.append((eq > 0 ? c.substring(eq + 1) : c).replace(".", "\\."));
        }
        return new NdsName(s.toString());
    }

    public String getCanonicalString() { return toString(); }
}
