// Stand-in for the client library's network root provider: "Trees" and "Servers" below it.
package com.novell.service.nw;

import com.novell.service.nds.naming.AbstractDirContext;

import javax.naming.*;
import javax.naming.spi.InitialContextFactory;
import java.util.Hashtable;
import java.util.List;

/**
 * Gives a root context: lookup splits names at the first slash, passing the rest to "Trees" or
 * "Servers" (any case); list names both.
 */
public class NetWareInitialContextFactory implements InitialContextFactory {
    public Context getInitialContext(Hashtable<?, ?> environment) {
        Hashtable<Object, Object> env = new Hashtable<>(environment);
        return new AbstractDirContext() {
            public Object lookup(String name) throws NamingException {
                if (name == null || name.isEmpty()) return this;
                int slash = name.indexOf('/');
                String head = slash < 0 ? name : name.substring(0, slash), rest = slash < 0 ? "" : name.substring(slash + 1);
                Context c = head.equalsIgnoreCase("Trees") ? new NetWareTreesContext(env)
                        : head.equalsIgnoreCase("Servers") ? new NetWareServersContext(env) : null;
                if (c == null) throw new NameNotFoundException(name);
                return c.lookup(rest);
            }
            public NamingEnumeration<NameClassPair> list(String name) throws NamingException {
                if (name != null && !name.isEmpty()) return ((Context) lookup(name)).list("");
                return enumeration(List.of(new NameClassPair("Trees", NetWareTreesContext.class.getName()),
                        new NameClassPair("Servers", NetWareServersContext.class.getName())));
            }
        };
    }
}
