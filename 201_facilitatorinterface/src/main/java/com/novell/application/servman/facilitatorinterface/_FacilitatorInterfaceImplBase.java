package com.novell.application.servman.facilitatorinterface;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

/**
 * This class is extended by the _tie_FacilitatorInterface
 * 
 */
public abstract class _FacilitatorInterfaceImplBase
    extends Skeleton
    implements FacilitatorInterface
{
    protected FacilitatorInterface _wrapper = null;

    /**
     * 
     * Return this object
     * @return  FacilitatorInterface
     */
    public FacilitatorInterface _this()
    {
        // The servant itself is the target that _execute dispatches to.
        return this;
    }

    /**
     * 
     *  Constructor that ties the tie class to the appropriate name
     * @param String 
     */
    protected _FacilitatorInterfaceImplBase(String s)
    {
        super(s);
    }

    /**
     * 
     *  Constructor 
     */
    public _FacilitatorInterfaceImplBase()
    {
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
     *  Represents the information required to  specify a method
     * entry point in the MethodPointer chain
     * @return MethodPointer[] 
     */
    public MethodPointer[] _methods()
    {
        // The single entry has method_id 0, which selects the PluginCommand branch of the static
        // _execute.
        return (new MethodPointer[] {
            new MethodPointer("PluginCommand", 0, 0)
        });
    }

    /**
     * 
     *  This method is responsible for determining which ID's are getting called for this skeleton and deal accordingly
     * @param MethodPointer 
     * @param InputStream 
     * @param OutputStream 
     * @return boolean 
     */
    public boolean _execute(MethodPointer methodpointer, InputStream intstream, OutputStream outstream)
    {
        // Only interface_id 0 is served; any other value is a marshalling error.
        switch(methodpointer.interface_id) {
        case 0:
            return _execute(_this(), methodpointer.method_id, intstream, outstream);

        default:
            throw new MARSHAL();
        }
    }

    /**
     * 
     *  The method that does the work when called by _execute() method
     * @param FacilitatorInterface 
     * @param int 
     * @param InputStream 
     * @param OutputStream 
     * @return boolean 
     */
    public static boolean _execute(FacilitatorInterface tie, int i, InputStream intstream, OutputStream outstream)
    {
        switch(i) {
        case 0:
            try {
                // Arguments must be read in the stub's order and encoding: wide string, long, wide
                // string.
                String string = intstream.read_wstring();
                int j = intstream.read_long();
                String string1 = intstream.read_wstring();
                tie.PluginCommand(string, j, string1);
                // false marks a normal return; true marks that a user exception was written to the
                // output.
                return false;
            }
            catch (FacilitatorCORBAException ex) {
                // Only FacilitatorCORBAException becomes a user-exception reply; any other
                // exception propagates out of _execute.
                FacilitatorCORBAExceptionHelper.write(outstream, ex);
                return true;
            }

        default:
            // An unknown method id is rejected.
            throw new MARSHAL();
        }
    }

    /**
     * 
     * This method must be implemented by classes that extend _FacilitatorInterfaceImplBase
     * 
     * @return void
     * @param String plugin 
     * @param int command 
     * @param String argument 
     * @exception FacilitatorCORBAException 
     */
    public abstract void PluginCommand(String plugin, int command, String argument)
        throws FacilitatorCORBAException;
}
