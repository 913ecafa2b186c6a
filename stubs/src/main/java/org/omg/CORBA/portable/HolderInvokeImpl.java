// Stand-in for the vendor ORB's ObjectImpl._invoke(OutputStream, StringHolder) used by the
// generated "_st_" client stubs: a user exception is reported by putting its repository id
// in the holder (without a holder, it is reported as UNKNOWN) and returning the reply stream positioned at the exception. Built on the
// standard ObjectImpl._invoke of JacORB; a remarshal request becomes TRANSIENT, which the
// stubs retry, and a peer that can no longer be reached (JacORB's TRANSIENT or COMM_FAILURE)
// becomes OBJECT_NOT_EXIST, as the vendor ORB reported an object whose process went away.
package org.omg.CORBA.portable;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.TRANSIENT;

public abstract class HolderInvokeImpl extends ObjectImpl
{
    public InputStream _invoke(OutputStream out, StringHolder exceptionId)
    {
        try
        {
            return _invoke(out);
        }
        catch (ApplicationException ae)
        {
            if (exceptionId == null)
                throw new org.omg.CORBA.UNKNOWN("Unexpected user exception: " + ae.getId());
            exceptionId.value = ae.getId();
            return ae.getInputStream();
        }
        catch (RemarshalException re)
        {
            throw new TRANSIENT("remarshal");
        }
        catch (TRANSIENT | COMM_FAILURE e)
        {
            throw new OBJECT_NOT_EXIST(e.toString());
        }
    }
}
