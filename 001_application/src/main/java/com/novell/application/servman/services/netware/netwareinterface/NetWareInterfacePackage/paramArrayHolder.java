package com.novell.application.servman.services.netware.netwareinterface.NetWareInterfacePackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * <b>com.novell.application.servman.services.netware.netwareinterface.NetWareInterfacePackage.paramArray</b>
 * is a sequence (dynamic array) of strings.
 * <p>
 * This <code>Holder</code> is used for operations with IDL arguments whose type
 * is <b>com.novell.application.servman.services.netware.netwareinterface.NetWareInterface.paramArray</b>
 * declared as both <b>inout</b> and <b>out</b>.
 */
public final class paramArrayHolder implements Streamable {
    /**
     * Holds the value for out and inout arguments. _read replaces it, and it must be non-null
     * before _write.
     */
    public String[] value;


    public paramArrayHolder() {
    }


    public paramArrayHolder(String[] initial) {
        // Keeps the caller's array reference as given.
        value = initial;
    }


    public void _read(InputStream in) {
        value = paramArrayHelper.read(in);
    }


    public void _write(OutputStream out) {
        paramArrayHelper.write(out, value);
    }


    public TypeCode _type() {
        return paramArrayHelper.type();
    }
}
