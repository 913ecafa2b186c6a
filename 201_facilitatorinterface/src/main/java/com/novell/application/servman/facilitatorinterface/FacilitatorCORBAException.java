/*
 * A CORBA user exception carrying a message and a numeric code, which the helper marshals as msg,
 * then id.
 */
package com.novell.application.servman.facilitatorinterface;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.UserException;

public final class FacilitatorCORBAException
    extends UserException
{
    public String msg;
    public int id;

    public FacilitatorCORBAException()
    {
    }

    public FacilitatorCORBAException(String msg, int id)
    {
        this.msg = msg;
        this.id = id;
    }

    public String toString()
    {
        // The text comes from inserting this exception into an Any made by a default ORB.
        ORB orb = ORB.init();
        Any any = orb.create_any();
        FacilitatorCORBAExceptionHelper.insert(any,this);
        return any.toString();
    }
}
