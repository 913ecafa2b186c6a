package com.novell.application.servman.facilitatorinterface;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.HolderInvokeImpl;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
 * 
 * This class is a handle to or represents the object at the server and gets the OMG  generated stub code 
  * and all the associated code
 */
public class _st_FacilitatorInterface
    extends HolderInvokeImpl
    implements FacilitatorInterface
{
    protected FacilitatorInterface _wrapper;

    /**
     * 
     * Return this object
     * @return  FacilitatorInterface
     */
    public FacilitatorInterface _this()
    {
        return this;
    }

    /**
     * 
     *  Constructor 
     */
    public _st_FacilitatorInterface()
    {
        _wrapper = null;
    }

    /**
     * 
     *  Gets ids
     * @return String[] 
     */
    public String[] _ids()
    {
        return __ids;
    }

    /**
     * 
     * Stores the string representation of the Tie Id
     */
    private static String __ids[] = {
        "IDL:com/novell/application/servman/facilitatorinterface/FacilitatorInterface:1.0"
    };

    /**
     * 
     *  This is the actual caller method that invokes the appropriate  method at the server
     * @param String 
     * @param int 
     * @param String 
     * @return void
     * @exception FacilitatorCORBAException 
     */
    public void PluginCommand(String plugin, int command, String argument)
        throws FacilitatorCORBAException
    {
        // retries the invocation for as long as it fails with TRANSIENT
        do {
            // true asks for a reply, so _invoke returns the reply stream.
            OutputStream outstream = _request("PluginCommand", true);
            // Argument order and wide-string encoding must match what the skeleton reads.
            outstream.write_wstring(plugin);
            outstream.write_long(command);
            outstream.write_wstring(argument);
            // After _invoke, a non-null value in the holder is the repository id of a user
            // exception raised by the server.
            StringHolder stringholder = new StringHolder();
            try {
                InputStream intstream = _invoke(outstream, stringholder);
                if(stringholder.value != null) {
                    // On a matching id the helper reads the exception from the reply stream,
                    // starting with the repeated id, then msg and id.
                    if(stringholder.value.equals(FacilitatorCORBAExceptionHelper.id()))
                        throw FacilitatorCORBAExceptionHelper.read(intstream);
                    // Any other user-exception id is reported as MARSHAL.
                    throw new MARSHAL((new StringBuffer()).append("Unexpected User Exception: ").append(stringholder.value).toString());
                }
                return;
            }
            catch(TRANSIENT transient1) { }
        } while(true);
    }
}
