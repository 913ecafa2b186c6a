package com.novell.admin.snapins.creator;

/**
 * One entry of BlockerBundle: a class of a namespace that the object creator does not offer. A
 * class name ending in '*' blocks every class starting with the text before it. Level 0 blocks the
 * class always; level 1 blocks it only where no creator snap-in is registered for it, so only its
 * own product's creator can make it.
 */
final class Blocker {

    static final int ALWAYS = 0;
    static final int WITHOUT_SNAPIN = 1;

    private final String namespace;
    private final String className;
    private final int level;

    Blocker(String namespace, String className, int level) {
        this.namespace = namespace;
        this.className = className;
        this.level = level;
    }

    String getNamespace() {
        return namespace;
    }

    String getClassName() {
        return className;
    }

    int getLevel() {
        return level;
    }

    /** True when this entry names the class of the namespace (namespace unique ID or name). */
    boolean matches(String nsName, String name) {
        if (!namespace.equals(nsName) || name == null)
            return false;
        if (className.endsWith("*"))
            return name.startsWith(className.substring(0, className.length() - 1));
        return className.equals(name);
    }
}
