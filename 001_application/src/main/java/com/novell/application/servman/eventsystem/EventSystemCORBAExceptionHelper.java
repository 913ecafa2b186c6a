/*
 * Converts EventSystemCORBAException to and from CORBA streams and Any values: the wire form is
 * the repository id, then msg, then id as a long, and type() describes the same two fields as an
 * exception TypeCode.
 */
package com.novell.application.servman.eventsystem;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class EventSystemCORBAExceptionHelper {
	private static ORB _orb() {
		return ORB.init();
	}

	private static TypeCode _type;

	public static EventSystemCORBAException read(InputStream is) {
		// The repository id leads the stream; a mismatch means the bytes are some other type and
		// raises MARSHAL.
		if (!is.read_string().equals(id())) {
			throw new MARSHAL("Mismached repository id");
		}

		EventSystemCORBAException r = new EventSystemCORBAException();
		r.msg = is.read_string();
		r.id = is.read_long();
		return r;
	}

	public static void write(OutputStream os, EventSystemCORBAException r) {
		os.write_string(id());
		os.write_string(r.msg);
		os.write_long(r.id);
	}

	public static void insert(Any any, EventSystemCORBAException r) {
		OutputStream out = any.create_output_stream();
		EventSystemCORBAExceptionHelper.write(out, r);
		// Writes the value to a scratch stream, then loads that stream into the Any under this
		// TypeCode.
		any.read_value(out.create_input_stream(), type());
	}

	public static EventSystemCORBAException extract(Any any) {
		if (!any.type().equal(type())) {
			throw new BAD_TYPECODE();
		}
		return EventSystemCORBAExceptionHelper.read(any.create_input_stream());
	}

	public static TypeCode type() {
		// Built once and cached; member order must match the read and write order.
		if (_type == null) {
			StructMember[] members = new StructMember[2];
			members[0] = new StructMember(
				"msg",
				_orb().get_primitive_tc(TCKind.tk_string),
				null);
			members[1] = new StructMember(
				"id",
				_orb().get_primitive_tc(TCKind.tk_long),
				null);

			_type = _orb().create_exception_tc(
				id(),
				"EventSystemCORBAException",
				members);

		}
		return _type;
	}

	public static String id() {
		return "IDL:org.omg/com/novell/application/servman/eventsystem/EventSystemCORBAException:1.0";
	}
}
