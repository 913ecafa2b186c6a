/*
 * Holds one FacilitatorInterface reference as a Streamable, relying on FacilitatorInterfaceHelper
 * for marshalling and the type code.
 */
package com.novell.application.servman.facilitatorinterface;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class FacilitatorInterfaceHolder
    implements Streamable
{
    public FacilitatorInterface value;

    public FacilitatorInterfaceHolder()
    {
    }

    public FacilitatorInterfaceHolder(FacilitatorInterface facilitatorinterface)
    {
        value = facilitatorinterface;
    }

    public void _read(InputStream intstream)
    {
        // Reading narrows the stream's object reference without a remote type check, so value
        // becomes a local implementation or a new _st_FacilitatorInterface stub.
        value = FacilitatorInterfaceHelper.read(intstream);
    }

    public void _write(OutputStream outstream)
    {
        FacilitatorInterfaceHelper.write(outstream, value);
    }

    public TypeCode _type()
    {
        return FacilitatorInterfaceHelper.type();
    }
}
