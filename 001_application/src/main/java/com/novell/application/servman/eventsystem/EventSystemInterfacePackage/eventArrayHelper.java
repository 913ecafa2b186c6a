/*
 * Marshals the eventArray IDL type, a string sequence mapped to String[]. read and write fix the
 * wire form: a long count, then that many strings. insert and extract go through them, and type()
 * builds and caches the alias TypeCode used to tag Any values.
 */
package com.novell.application.servman.eventsystem.EventSystemInterfacePackage;

/** Helper class for : eventArray
 */

public abstract class eventArrayHelper
{
	private static org.omg.CORBA.TypeCode _type = null;
	/**
	 * ORB.init() with no arguments returns the singleton ORB, used here only to build TypeCodes.
	 */
	private static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static String[] read(org.omg.CORBA.portable.InputStream _in)
	{
		String _result[] = null;
		// A negative count makes the allocation throw NegativeArraySizeException; a count of zero
		// yields an empty array.
		int _l_result45 = _in.read_long();
		_result = new String[_l_result45];
		for (int _o = 0;_o < _result.length;++_o)
			_result[_o] = _in.read_string();

		return _result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out,String _s[])
	{
		_out.write_long(_s.length);
		for (int _i0 = 0;_i0 < _s.length;++_i0)
			_out.write_string(_s[_i0]);

	}

	public static void insert(org.omg.CORBA.Any any,String _s[])
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out,_s);
		any.read_value(out.create_input_stream(),type());
	}

	public static String[] extract(org.omg.CORBA.Any any)
	{
		if (!any.type().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE();
		return read(any.create_input_stream());
	}

	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			org.omg.CORBA.TypeCode _optypes3[] = new org.omg.CORBA.TypeCode[1];
			_optypes3[0] = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
			org.omg.CORBA.TypeCode _optypes2[] = _optypes3;
			int _il2 = 0;
			// A bound of 0 makes this an unbounded sequence.
			org.omg.CORBA.TypeCode _seqtc1 = _orb().create_sequence_tc(_il2,_optypes2[0]);
			_type = _orb().create_alias_tc(id(),"eventArray",_seqtc1);
		}
		return _type;
	}

	public static String id()
	{
		return "IDL:org.omg/com/novell/application/servman/eventsystem/EventSystemInterface/eventArray:1.0";
	}
}
