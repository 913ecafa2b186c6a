package com.novell.application.servman.facilitatorinterface;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * This class is the responsible to helping CORBA to stream Exceptions.
 * Provides methods to read, write, extract, insert,type,id.
 */
public abstract class FacilitatorCORBAExceptionHelper
{
    /**
     * Get the ORB
     */
    private static ORB _orb() {return ORB.init(); }
    /**
     *  Read the exception from the InputStream
     * @param intstream InputStream, from which the TypeCode id info come
     * @return FacilitatorCORBAException
     */
    public static FacilitatorCORBAException read(InputStream intstream) {
      // The repository id comes first on the wire; any other id means the bytes belong to a
      // different type, so reading stops with MARSHAL.
      String obj = intstream.read_string();

      if(!obj.equals(id())) throw new MARSHAL("Mismached repository id");

      FacilitatorCORBAException facilitatorcorbaexception = new FacilitatorCORBAException();
      // Fields must be read in the order write emits them: msg first, then id.
      facilitatorcorbaexception.msg = intstream.read_string();
      facilitatorcorbaexception.id = intstream.read_long();

      return facilitatorcorbaexception;
    }

    /**
     *  Write the exception to the OutputStream
     * @param outstream OutputStream to which the Exception is streamed to.
     * @param facilitatorcorbaexception CORBA Exception object to stream out
     */
    public static void write(OutputStream outstream, FacilitatorCORBAException facilitatorcorbaexception) {
      // Wire layout is id string, msg string, then id as a 32-bit long; read depends on exactly
      // this sequence.
      outstream.write_string(id());
      outstream.write_string(facilitatorcorbaexception.msg);
      outstream.write_long(facilitatorcorbaexception.id);
    }

    /**
      * Inserts a CORBA Exception object into the any object.
      * @param any Any
      * @param facilitatorcorbaexception CORBA Exception object to stream out
      */
    public static void insert(Any any, FacilitatorCORBAException facilitatorcorbaexception) {
      // Marshals into a scratch stream, then has the Any read it back tagged with this exception's
      // TypeCode.
      OutputStream outstream = any.create_output_stream();
      write(outstream, facilitatorcorbaexception);
      any.read_value(outstream.create_input_stream(), type());
    }

    /**
     * Extracts the CORBA Exception object from the Any object
     * @param any Any
     * @return FacilitatorCORBAException, CORBA Exception object
     */
    public static FacilitatorCORBAException extract(Any any) {
      // Only an Any whose TypeCode equals this exception's TypeCode is accepted; anything else
      // raises BAD_TYPECODE.
      if(!any.type().equal(type()))
        throw new BAD_TYPECODE();
      else
        return read(any.create_input_stream());
    }

    /**
     *  Cached TypeCode object representing this class of objects.
     */
    private static TypeCode _type;

    /**
     * The TypeCode object representing this this class of objects.
     * @return TypeCode TypeCode
     */
    public static TypeCode type() {
      // Built on the first call and reused afterwards.
      if(_type == null) {
        StructMember astructmember[] = new StructMember[2];
        // Member names and kinds follow the wire layout: a string, then a long.
        astructmember[0] = new StructMember("msg", _orb().get_primitive_tc(TCKind.tk_string), null);
        astructmember[1] = new StructMember("id", _orb().get_primitive_tc(TCKind.tk_long), null);

        _type = _orb().create_exception_tc(id(), "FacilitatorCORBAException", astructmember);
      }
      return _type;
    }

    /**
     * Get the string representation of the repository ID
     * @return String repository ID
     */
    public static String id() {
      // Must stay identical to the id that read checks and that the stub compares against the
      // reply's user-exception id.
      return "IDL:com/novell/application/servman/facilitatorinterface/FacilitatorCORBAException:1.0";
    }

}
