/*
 * Creates registry key handles and exercises them from a console test run. Each of the four
 * getRegistryKey forms ends in a NativeRegistryKey, opened from a root value, from a root and
 * path, or from an open key and path. The form that takes a server name refuses any name that
 * differs from the local host name. main runs the tests in a fixed order. Each test after testRoot
 * opens the root -2147483647 with access 63, creates subkey FOO and works on it, then closes the
 * keys under FOO, deletes FOO and closes the root. The tests share no fields, only the registry
 * state under FOO, which each deletes at its end when no exception stops it.
 */
package com.novell.service.registry;

import com.novell.application.install.utils.win32.registry.Constants;
import com.novell.application.install.utils.win32.registry.Information;
import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Holds only static members: the factory methods and the tests run from main. Implementing
 * Constants lets the class use that interface's constants by simple name.
 */
public class RegistryKeyFactory implements Constants
{
	/**
	 * Opens the key given by the root value dwRoot with access mask samDesired, with no subkey
	 * path; the tests pass roots as raw ints and the mask 63.
	 */
	public static RegistryKey getRegistryKey(int dwRoot, int samDesired) throws RegistryException
	{
		return new NativeRegistryKey(dwRoot, samDesired);
	}

	/**
	 * The registry of the named server. Only this machine's registry is
	 * reachable; another server's is refused.
	 */
	public static RegistryKey getRegistryKey(String serverName, int dwRoot, int samDesired) throws RegistryException
	{
		// A null serverName or a null host name skips the check and opens the local root. The
		// match ignores case, so "Server1" is accepted when the host name is "SERVER1".
		String local = new com.novell.application.install.util.NINativeRoutines().getHostName();
		if (serverName != null && local != null && !serverName.equalsIgnoreCase(local))
			throw new RegistryException("The registry of " + serverName + " is not reachable");
		return getRegistryKey(dwRoot, samDesired);
	}

	/**
	 * Opens the subkey at path below the root dwRoot.
	 */
	public static RegistryKey getRegistryKey(int dwRoot, String path, int samDesired) throws RegistryException
	{
		return new NativeRegistryKey(dwRoot, path, samDesired);
	}

	/**
	 * Opens path relative to a key that is already open. rk must be a NativeRegistryKey, or the
	 * cast throws ClassCastException before any key is opened.
	 */
	public static RegistryKey getRegistryKey(RegistryKey rk, String path, int samDesired) throws RegistryException
	{
		return new NativeRegistryKey((NativeRegistryKey)rk, path, samDesired);
	}

	/**
	 * Runs every test in a fixed order and prints its progress. A RegistryException from any test
	 * but testSaveKey ends the run in the outer catch, so the tests after it are skipped.
	 */
	public static void main(String[] args) throws Exception
	{
		try
		{
			testRoot();
			testCreateDelete();
			testLookup();
			testGetInfo();
			testEnumSetValue();
			// The save test has its own handler, so a failed save prints its message and the
			// remaining tests still run.
			try
			{
				testSaveKey();
			}
			catch (RegistryException re)
			{
				System.out.println(re.getMessage());
			}
			testGetValue();
			testGetSetDefaultValue();
			testGetValues();
			testGetStringValue();
			testGetIntValue();
			testGetBinaryValue();
			testSetStringValue();
			testSetIntValue();
			testSetBinaryValue();
		}
		catch (RegistryException rgEx)
		{
			System.out.println("Catch in main: " + rgEx.getMessage());
		}
	}

	/**
	 * Builds a sample payload for a value type code, used by testEnumSetValue for codes 0 to 10.
	 * Codes 0, 3, 5, 6, 8, 9 and 10 get the 15 bytes 1, 2, ..., 15; codes 1 and 2 get a fixed
	 * string; 4 gets an Integer; 7 gets a String array "1" to "10". Any other code yields null.
	 */
	private static Object newObj(int type)
	{
		switch( type )
			{
				case 0:
					{
						byte[] b = new byte[15];
						for( int j=0; j < b.length; j++ )
						{
							b[j] = (byte)(j + 1);
						}
						return b;
					}
				case 3:
				case 5:
				case 6:
				case 8:
				case 9:
				case 10:
					{
						byte[] b = new byte[15];
						for( int j=0; j < b.length; j++ )
						{
							b[j] = (byte)(j + 1);
						}
						return b;
					}
				case 1:
				case 2:
					return "This is a test string";
				case 4:
					return new Integer(12345678);
				case 7:
				{
					String[] s = new String[10];
					for( int j=0; j < s.length; j++ )
					{
						s[j] = String.valueOf(j+1);
					}
					return s;
				}
				default:
					return null;

		}
	}

	/**
	 * Minimal round trip: creates FOO under the root and closes the new handle, then deletes FOO
	 * and closes the root.
	 */
	public static void testCreateDelete() throws RegistryException
	{
		System.out.println("Testing create and delete...");
		RegistryKey hklm = getRegistryKey(-2147483647, 63);
		RegistryKey key = hklm.create("FOO", 0);
		key.close();
		hklm.delete("FOO");
		hklm.close();
		System.out.println("success testing create and delete\n");
	}

	/**
	 * Counts the value names and values of the root, creates FOO and FOO2 below it, writes eleven
	 * values of different types to FOO2, then counts and prints them.
	 */
	public static void testEnumSetValue() throws RegistryException
	{
		System.out.println("Testing get and set value...");
		RegistryKey hklm = getRegistryKey(-2147483647, 63);
		RegistryKey key = hklm.create("FOO", 0);
		RegistryKey key3 = key.create("FOO2", 0);

		/*
		 * count the value names of the hive key
		 */
		{
			// Each Enumeration is walked to its end only to count its elements; nothing is kept.
			Enumeration e = hklm.valueNames();
			int j = 0;
			while( e.hasMoreElements() )
			{
				e.nextElement();
				j++;
			}
			System.out.println("number of key names of 'key': " + j);
		}

		/*
		 * count the values of the hive key
		 */
		{
			Enumeration e = hklm.values();
			int j = 0;
			while( e.hasMoreElements() )
			{
				e.nextElement();
				j++;
			}
			System.out.println("number of values of 'key': " + j);
		}

		/*
		 * write one value of each type to key3, then count and print its values
		 */
		{
			// Writes the values "Value 0" to "Value 10", each with type code j and the payload
			// newObj(j) gives. For example, "Value 4" holds the Integer 12345678 with type 4.
			int maxType = 11;
			for( int j=0; j < maxType; j++ )
			{
				String name = "Value " + j;
				Object P = newObj(j);
				Value V = new Value(j, name, P);
				key3.setValue(V);
			}
			{
				Enumeration e = key3.values();
				int j = 0;
				while( e.hasMoreElements() )
				{
					e.nextElement();
					j++;
				}
				System.out.println("value names of 'key3': " + j);

				// An Enumeration cannot be rewound, so values() is called again to print what was
				// just counted.
				e = key3.values();
				System.out.println("values of 'key3':");
				j = 0;
				while( e.hasMoreElements() )
				{
					System.out.println("" + (j++) + ": " + e.nextElement());
				}
			}
		}

		// Children are closed innermost first; FOO2 is not deleted by itself, only FOO is deleted
		// from the root.
		key3.close();
		key.close();
		/* delete from the hive */
		hklm.delete("FOO");
		hklm.close();
		System.out.println("success testing get and set value\n");
	}

	/**
	 * Stores a value as type 1 and then as type 4 under the same name and reads each back through
	 * getBinaryValue. The bytes are wrapped in a type-3 Value only so that its toString prints
	 * them.
	 */
	public static void testGetBinaryValue() throws RegistryException
	{
		System.out.println("Testing getBinaryValue...");
		RegistryKey hklm = getRegistryKey(-2147483647, 63);
		RegistryKey key = hklm.create("FOO", 0);

		Value v = new Value(1, "FOO_VALUE_TEST", "THIS IS A TEST");
		key.setValue(v);

		byte[] b = key.getBinaryValue("FOO_VALUE_TEST");
		v = new Value(3, "FOO_VALUE_TEST", b);
		System.out.println("value: " + v);

		// The Integer 0x12345678 is written under the same name, so the second getBinaryValue
		// reads the same name again, now holding a type-4 value.
		Integer I = new Integer(0x12345678);
		key.setValue(new Value(4, "FOO_VALUE_TEST", I));
		b = key.getBinaryValue("FOO_VALUE_TEST");
		v = new Value(3, "FOO_VALUE_TEST", b);
		System.out.println("value: " + v);

		key.close();
		hklm.delete("FOO");
		hklm.close();
		System.out.println("success testing getBinaryValue\n");
	}

	/**
	 * Gives FOO one subkey and one value before getKeyInfo is called, so the counts and maximum
	 * lengths printed describe a key that is not empty.
	 */
	public static void testGetInfo() throws RegistryException
	{
		System.out.println("Testing getKeyInfo...");
		RegistryKey hklm = getRegistryKey(-2147483647, 63);
		RegistryKey key = hklm.create("FOO", 0);

		// FOO2 only has to exist for the subkey count, so its handle is closed at once.
		RegistryKey key2 = key.create("FOO2", 0);
		key2.close();

		Value v = new Value(1, "FOO_VALUE_NAME", "THIS IS A TEST");
		key.setValue(v);

		Information ki = key.getKeyInfo();

		System.out.println("subKeyCount: " + ki.subKeyCount);
		System.out.println("maxSubKeyNameLength: " + ki.maxSubKeyNameLength);
		System.out.println("valueCount: " + ki.valueCount);
		System.out.println("maxValueNameLength: " + ki.maxValueNameLength);
		System.out.println("maxValueSize: " + ki.maxValueSize);
		System.out.println("lastWriteTime: " + ki.lastWriteTime);

		key.close();
		hklm.delete("FOO");
		hklm.close();
		System.out.println("success testing getKeyInfo\n");
	}

	/**
	 * Reads type-3 byte values of 1, 2, 3 and 4 bytes through getIntValue. Each result is printed
	 * in hex with Integer.toString(j, 16), which adds no leading zeros.
	 */
	public static void testGetIntValue() throws RegistryException
	{
		System.out.println("Testing getIntValue...");
		RegistryKey hklm = getRegistryKey(-2147483647, 63);
		RegistryKey key = hklm.create("FOO", 0);

		Value v = new Value(3, "FOO_TEST_VALUE", new byte[] {0x01});
		key.setValue(v);
		int j = key.getIntValue("FOO_TEST_VALUE");
		System.out.println("value: 0x" + Integer.toString(j,16));

		v = new Value(3, "FOO_TEST_VALUE", new byte[] {0x01, 0x02});
		key.setValue(v);
		j = key.getIntValue("FOO_TEST_VALUE");
		System.out.println("value: 0x" + Integer.toString(j,16));

		// The 3-byte case runs in its own try, so a RegistryException from it is reported as
		// expected and the 4-byte case still runs. If nothing is thrown, its result is printed
		// like the others.
		try
		{
			v = new Value(3, "FOO_TEST_VALUE", new byte[] {0x01, 0x02, 0x03});
			key.setValue(v);
			j = key.getIntValue("FOO_TEST_VALUE");
			System.out.println("value: 0x" + Integer.toString(j,16));
		}
		catch (RegistryException re)
		{
			System.out.println("caught expected 3-byte exception");
		}

		v = new Value(3, "FOO_TEST_VALUE", new byte[] {0x01, 0x02, 0x03, 0x04});
		key.setValue(v);
		j = key.getIntValue("FOO_TEST_VALUE");
		System.out.println("value: 0x" + Integer.toString(j,16));

		key.close();
		hklm.delete("FOO");
		hklm.close();
		System.out.println("success testing getIntValue\n");
	}

	/**
	 * Writes the default value of FOO with setDefaultValue and prints what getDefaultValue
	 * returns.
	 */
	public static void testGetSetDefaultValue() throws RegistryException
	{
		System.out.println("Testing getDefaultValue...");
		RegistryKey hklm = getRegistryKey(-2147483647, 63);
		RegistryKey key = hklm.create("FOO", 0);

		key.setDefaultValue("THIS IS A TEST");
		System.out.println("value: " + key.getDefaultValue());

		key.close();
		hklm.delete("FOO");
		hklm.close();
		System.out.println("success testing getDefaultValue\n");
	}

	/**
	 * Reads one name through getStringValue twice and prints both results. The first time it holds
	 * a type-1 string; the second time it holds the type-3 bytes 'T','H','I','S', with no trailing
	 * zero byte.
	 */
	public static void testGetStringValue() throws RegistryException
	{
		System.out.println("Testing getStringValue...");
		RegistryKey hklm = getRegistryKey(-2147483647, 63);
		RegistryKey key = hklm.create("FOO", 0);

		Value v = new Value(1, "FOO_TEST_VALUE", "THIS");
		key.setValue(v);
		String s = key.getStringValue("FOO_TEST_VALUE");
		System.out.println("value(string): " + s);

		v = new Value(3, "FOO_TEST_VALUE", new byte[] {'T','H','I','S'});
		key.setValue(v);
		s = key.getStringValue("FOO_TEST_VALUE");
		System.out.println("value(binary): " + s);

		key.close();
		hklm.delete("FOO");
		hklm.close();
		System.out.println("success testing getStringValue\n");
	}

	/**
	 * Writes one type-1 value and reads it back whole as a Value through getValue, printing it
	 * with toString.
	 */
	public static void testGetValue() throws RegistryException
	{
		System.out.println("Testing getValue...");
		RegistryKey hklm = getRegistryKey(-2147483647, 63);
		RegistryKey key = hklm.create("FOO", 0);

		Value v = new Value(1, "FOO_VALUE_NAME", "THIS IS A TEST");
		key.setValue(v);

		v = key.getValue("FOO_VALUE_NAME");
		System.out.println(v);

		key.close();
		hklm.delete("FOO");
		hklm.close();
		System.out.println("success testing getValue\n");
	}

	/**
	 * Writes FOO1 to FOO5, then asks values(String[]) for FOO1, FOO3 and FOO5 and checks the
	 * results in the order requested.
	 */
	public static void testGetValues() throws RegistryException
	{
		System.out.println("Testing multiple values...");
		RegistryKey hklm = getRegistryKey(-2147483647, 63);
		RegistryKey key = hklm.create("FOO", 0);

		key.setValue(new Value(1, "FOO1", "THIS IS A TEST1"));
		key.setValue(new Value(1, "FOO2", "THIS IS A TEST2"));
		key.setValue(new Value(1, "FOO3", "THIS IS A TEST3"));
		key.setValue(new Value(1, "FOO4", "THIS IS A TEST4"));
		key.setValue(new Value(1, "FOO5", "THIS IS A TEST5"));

		Enumeration e = key.values(new String[] {"FOO1", "FOO3", "FOO5"});
		int j = 0;
		// j counts the results and picks the string each must equal, and ok turns false at the
		// first mismatch, which ends the loop. For example, the second result must be "THIS IS A
		// TEST3", and a fourth result falls to the default case.
		for (boolean ok = true; ok && e.hasMoreElements(); j++)
		{
			Value val = (Value)e.nextElement();
			Object obj = val.value;
			switch (j)
			{
				case 0:
					if (!obj.equals("THIS IS A TEST1"))
					{
						System.out.println("obj: " + obj);
						ok = false;
						System.out.println("failed on attr 1");
					}
					break;
				case 1:
					if (!obj.equals("THIS IS A TEST3"))
					{
						System.out.println("obj: " + obj);
						ok = false;
						System.out.println("failed on attr 2");
					}
					break;
				case 2:
					if (!obj.equals("THIS IS A TEST5"))
					{
						System.out.println("obj: " + obj);
						ok = false;
						System.out.println("failed on attr 3");
					}
					break;
				default:
					ok = false;
					System.out.println("failed because too many values");
					break;
			}
		}

		// The success line prints whether or not a check failed; failures show only in the
		// "failed" lines above.
		key.close();
		hklm.delete("FOO");
		hklm.close();
		System.out.println("success testing multiple values\n");
	}

	/**
	 * Compares the key returned by create with the key returned by lookup for the same name, by
	 * the number of values each enumerates.
	 */
	public static void testLookup() throws RegistryException
	{
		System.out.println("Testing lookup...");
		RegistryKey hklm = getRegistryKey(-2147483647, 63);
		RegistryKey foo = hklm.create("FOO", 0);
		Enumeration e = foo.values();
		RegistryKey foo2 = hklm.lookup("FOO");
		Enumeration f = foo2.values();

		// both enumerations must yield the same number of values
		int i = 0;
		// i rises once for each value of the first key and falls once for each value of the
		// second, so it ends at zero only when the counts match. For example, counts of 2 and 2
		// give 0, while 2 and 1 give 1.
		while (e.hasMoreElements())
		{
			i++;
			e.nextElement();
		}
		while (f.hasMoreElements())
		{
			i--;
			f.nextElement();
		}
		if (i != 0)
		{
			System.out.println("error: values of lookup() don't match orig.");
		}

		// Both handles to FOO are closed before FOO is deleted.
		foo2.close();
		foo.close();

		hklm.delete("FOO");
		hklm.close();
		System.out.println("success testing lookup\n");
	}

	/**
	 * Opens the root Integer.MIN_VALUE and calls list, create, lookup and setValue, each in its
	 * own try. The printed text treats an exception as expected and a normal return as an error.
	 */
	public static void testRoot() throws RegistryException
	{
		System.out.println("Testing HKEY_ROOT...");

		// look up the root
		RegistryKey root = getRegistryKey(Integer.MIN_VALUE, 63);

		// test list()
		Enumeration list = null;
		// list is set as soon as list() returns, so the check after the handlers reports an error
		// whenever list() itself returned, even if the loop threw afterwards.
		try
		{
			// list all the elements in the root
			list = root.list();
			while( list.hasMoreElements() )
			{
				String key = (String)list.nextElement();
				System.out.println("Root element: " + key);
			}
		}
		catch( RegistryException re )
		{
			System.out.println("caught expected Registry exception calling list()");
		}
		catch( NoSuchElementException nsee )
		{
			System.out.println("caught listing error: " + nsee.getMessage());
			nsee.printStackTrace();
		}
		catch( Exception e )
		{
			System.out.println("caught expected general exception calling list(): " + e.getMessage());
			e.printStackTrace();
		}
		if( list != null )
		{
			System.out.println("error: no exception calling list()");
		}

		// test create()
		RegistryKey key = null;
		try
		{
			// create gets access 63 as its second argument here, where the other tests pass 0.
			key = root.create("FOO", 63);
		}
		catch (RegistryException re)
		{
			System.out.println("caught expected exception calling create()");
		}
		// key is non-null only if create returned normally, and it is closed then so the handle
		// does not stay open.
		if( key != null )
		{
			System.out.println("error: no exception calling create()");
			key.close();
		}

		// test lookup()
		RegistryKey key2 = null;
		RegistryKey hive = null;
		// Opens a second root, -2147483646, and looks up SOFTWARE in it with access 63. If the
		// lookup succeeds, the subkey names are listed and a non-null key2 is reported as an
		// error.
		try
		{
			// get SOFTWARE
			hive = getRegistryKey(-2147483646, 63);
			key2 = hive.lookup("SOFTWARE", 63);

			// list all the elements in SOFTWARE
			Enumeration list2 = key2.list();
			while( list2.hasMoreElements() )
			{
				String key4 = (String)list2.nextElement();
				System.out.println("Root element: " + key4);
			}
		}
		catch( RegistryException re )
		{
			System.out.println("caught expected exception calling lookup()");
		}
		if( key2 != null )
		{
			System.out.println("error: no exception calling lookup()"); 
			key2.close();
		}
		// hive is opened before lookup runs, so it is closed whether or not the lookup threw.
		if( hive != null )
		{
			hive.close();
		}

		// test setValue()
		RegistryKey key3 = null;
		try
		{
			// First test if this throws an exception
			root.setValue(new Value(1, "FOO_VALUE", "This is a String"));
			// key3 is set only when setValue returned without throwing; it serves as the flag for
			// the check below, and root is closed only once, after it.
			key3 = root;
		}
		catch( RegistryException re )
		{
			System.out.println("caught expected exception calling setValue()");
		}
		if( key3 != null )
		{
			System.out.println("error: no exception calling setValue()");
		}

		root.close();
		System.out.println("success testing HKEY_ROOT\n");
	}

	/**
	 * Builds FOO with a subkey and a value, then calls save with the file name "TEST.REG" and 0.
	 * main catches a RegistryException from this test and goes on.
	 */
	public static void testSaveKey() throws RegistryException
	{
		System.out.println("Testing save...");
		RegistryKey hklm = getRegistryKey(-2147483647, 63);
		RegistryKey key = hklm.create("FOO", 0);

		RegistryKey key2 = key.create("FOO2", 0);
		key2.close();

		Value v = new Value(1, "FOO_VALUE_NAME", "THIS IS A TEST");
		key.setValue(v);

		key.save("TEST.REG", 0);

		key.close();
		hklm.delete("FOO");
		hklm.close();
		System.out.println("success testing save\n");
	}

	/**
	 * Stores values of type 4, 1 and 7 under one name and overwrites each through setBinaryValue,
	 * printing getValue before and after every write.
	 */
	public static void testSetBinaryValue() throws RegistryException
	{
		System.out.println("Testing setIntValue...");
		RegistryKey hklm = getRegistryKey(-2147483647, 63);
		RegistryKey key = hklm.create("FOO", 0);

		Value v1 = new Value(4, "FOO_VALUE_TEST", new Integer(0x0e));
		key.setValue(v1);
		System.out.println(key.getValue("FOO_VALUE_TEST"));

		key.setBinaryValue("FOO_VALUE_TEST", new byte[] {'B', 'B'});
		System.out.println(key.getValue("FOO_VALUE_TEST"));

		v1 = new Value(1, "FOO_VALUE_TEST", "TESTING");
		key.setValue(v1);
		System.out.println(key.getValue("FOO_VALUE_TEST"));
		// This byte array ends in one zero byte. The one used below holds two zero-terminated
		// words followed by one more zero byte.
		key.setBinaryValue("FOO_VALUE_TEST", new byte[] {'T', 'H', 'I', 'S', 0x00});
		System.out.println(key.getValue("FOO_VALUE_TEST"));

		v1 = new Value(7, "FOO_VALUE_TEST", new String[] {"NOW", "NOW"});
		key.setValue(v1);
		System.out.println(key.getValue("FOO_VALUE_TEST"));
		key.setBinaryValue("FOO_VALUE_TEST", new byte[] {'T', 'H', 'I', 'S', 0x00, 'T', 'H', 'I', 'S', 0x00, 0x00});
		System.out.println(key.getValue("FOO_VALUE_TEST"));

		key.close();
		hklm.delete("FOO");
		hklm.close();
		System.out.println("success testing setIntValue\n");
	}

	/**
	 * Writes values of type 4, 1 and 3 under one name and overwrites each with setIntValue,
	 * printing before and after. The type-3 bytes 0x12, 0x34, 0x56, 0x78 are followed by
	 * setIntValue with 0x12345678, so both printed forms can be compared.
	 */
	public static void testSetIntValue() throws RegistryException
	{
		System.out.println("Testing setIntValue...");
		RegistryKey hklm = getRegistryKey(-2147483647, 63);
		RegistryKey key = hklm.create("FOO", 0);

		Value v = new Value(4, "FOO_VALUE_TEST", new Integer(0x0e));
		key.setValue(v);
		System.out.println(key.getValue("FOO_VALUE_TEST"));

		key.setIntValue("FOO_VALUE_TEST", 0x0e);
		System.out.println(key.getValue("FOO_VALUE_TEST"));

		v = new Value(1, "FOO_VALUE_TEST", "TESTING");
		key.setValue(v);
		System.out.println(key.getValue("FOO_VALUE_TEST"));
		key.setIntValue("FOO_VALUE_TEST", 0x2a);
		System.out.println(key.getValue("FOO_VALUE_TEST"));

		v = new Value(3, "FOO_VALUE_TEST", new byte[] {0x12, 0x34, 0x56, 0x78});
		key.setValue(v);
		System.out.println(key.getValue("FOO_VALUE_TEST"));
		key.setIntValue("FOO_VALUE_TEST", 0x12345678);
		System.out.println(key.getValue("FOO_VALUE_TEST"));

		key.close();
		hklm.delete("FOO");
		hklm.close();
		System.out.println("success testing setIntValue\n");
	}

	/**
	 * Writes values of type 4, 2 and 3 under one name and overwrites each with
	 * setStringValue("THIS IS A TEST"), printing getValue before and after every write.
	 */
	public static void testSetStringValue() throws RegistryException
	{
		System.out.println("Testing setStringValue...");
		RegistryKey hklm = getRegistryKey(-2147483647, 63);
		RegistryKey key = hklm.create("FOO", 0);

		Value v = new Value(4, "FOO_VALUE_TEST", new Integer(0x0e));
		key.setValue(v);
		System.out.println(key.getValue("FOO_VALUE_TEST"));

		key.setStringValue("FOO_VALUE_TEST", "THIS IS A TEST");
		System.out.println(key.getValue("FOO_VALUE_TEST"));

		v = new Value(2, "FOO_VALUE_TEST", "TESTING");
		key.setValue(v);
		System.out.println(key.getValue("FOO_VALUE_TEST"));
		key.setStringValue("FOO_VALUE_TEST", "THIS IS A TEST");
		System.out.println(key.getValue("FOO_VALUE_TEST"));

		v = new Value(3, "FOO_VALUE_TEST", new byte[] {'T', 'H', 'I', 'S'});
		key.setValue(v);
		System.out.println(key.getValue("FOO_VALUE_TEST"));
		key.setStringValue("FOO_VALUE_TEST", "THIS IS A TEST");
		System.out.println(key.getValue("FOO_VALUE_TEST"));

		key.close();
		hklm.delete("FOO");
		hklm.close();
		System.out.println("success testing setStringValue\n");
	}
}
