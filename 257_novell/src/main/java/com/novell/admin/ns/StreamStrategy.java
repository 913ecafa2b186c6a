/*
 * Gives stream syntaxes their value rules. It wraps an InputStreamFactory in a StreamValue and
 * compares values by the factory object they hold, without reading their bytes. Subclasses supply
 * only getSyntax, which every created value and every toString result uses.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.AdminError;

/**
 * The rules of stream syntaxes. An InputStreamFactory becomes a value. Stream values are equal
 * only when they share one factory, since their data is not read to compare them.
 */
public abstract class StreamStrategy implements ValueStrategy {

    private static final int BAD_EQUAL_OBJ = 1;
    private static final int BAD_COMPARE_OBJ = 2;
    private static final int BAD_TOSTRING_OBJ = 3;

    public boolean canCreateValue(Object obj) {
        return (obj instanceof InputStreamFactory);
    }

    public ValueComponent createValueComponent() {
        // The default value opens an empty stream. Each call makes its own factory, so two default
        // values never count as equal.
        return new StreamValue(getSyntax(), new InputStreamFactory() {
            public java.io.InputStream getInputStream() {
                return new java.io.ByteArrayInputStream(new byte[0]);
            }
        });
    }

    public ValueComponent createValueComponent(Object valueObj) throws ComponentCreationException {
        if (!(valueObj instanceof InputStreamFactory))
            throw new ComponentCreationException();
        return new StreamValue(getSyntax(), (InputStreamFactory) valueObj);
    }

    public boolean equals(ValueComponent vc, ValueComponent other) {
        if (!(vc instanceof StreamValue))
            throw new AdminError(BAD_EQUAL_OBJ, this.getClass());
        if (!(other instanceof StreamValue))
            return false;
        return ((StreamValue) vc).getInputStreamFactory() == ((StreamValue) other).getInputStreamFactory();
    }

    public long compare(ValueComponent vc, ValueComponent other) {
        if (!(vc instanceof StreamValue) || !(other instanceof StreamValue))
            throw new AdminError(BAD_COMPARE_OBJ, this.getClass());
        // Factories that differ are ordered by identity hash code, giving -1 when the first is
        // lower and 1 otherwise. Distinct factories with the same hash both give 1.
        return equals(vc, other) ? 0 : (System.identityHashCode(((StreamValue) vc).getInputStreamFactory())
                < System.identityHashCode(((StreamValue) other).getInputStreamFactory()) ? -1 : 1);
    }

    public String toString(ValueComponent vc) {
        if (!(vc instanceof StreamValue))
            throw new AdminError(BAD_TOSTRING_OBJ, this.getClass());
        return getSyntax().getName();
    }

    /**
     * Stream values are not checked for size here, so any bounds pass.
     */
    public boolean isWithinBounds(ValueComponent vc, long lower, long upper) {
        return true;
    }

    public abstract Syntax getSyntax();
}
