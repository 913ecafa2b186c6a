/*
 * Wraps one FacilitatorCORBAException so it can be passed as a Streamable, with reading, writing
 * and its type code all handed to FacilitatorCORBAExceptionHelper.
 */
package com.novell.application.servman.facilitatorinterface;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class FacilitatorCORBAExceptionHolder
    implements Streamable
{
    public FacilitatorCORBAException value;

    public FacilitatorCORBAExceptionHolder()
    {
    }

    public FacilitatorCORBAExceptionHolder(FacilitatorCORBAException facilitatorcorbaexception)
    {
        value = facilitatorcorbaexception;
    }

    public void _read(InputStream intstream)
    {
        // Replaces value with a newly read exception; the helper throws MARSHAL if the stream's
        // repository id does not match.
        value = FacilitatorCORBAExceptionHelper.read(intstream);
    }

    public void _write(OutputStream outstream)
    {
        FacilitatorCORBAExceptionHelper.write(outstream, value);
    }

    public TypeCode _type()
    {
        return FacilitatorCORBAExceptionHelper.type();
    }
}
