// Stand-in for the directory client library's Identity: a named principal within a scope.
package com.novell.java.security;

public class Identity implements java.io.Serializable {
    private final String name;
    private final IdentityScope scope;

    public Identity(String name, IdentityScope scope) { this.name = name; this.scope = scope; }

    public String getName() { return name; }
    public IdentityScope getScope() { return scope; }

    public boolean equals(Object o) {
        if (!(o instanceof Identity)) return false;
        Identity i = (Identity) o;
        return name.equalsIgnoreCase(i.name) && java.util.Objects.equals(scope, i.scope);
    }
    public int hashCode() { return name.toLowerCase().hashCode(); }
    public String toString() { return scope == null ? name : name + "@" + scope; }
}
