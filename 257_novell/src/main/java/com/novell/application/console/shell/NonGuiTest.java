/*
 * A manual driver that runs the non-GUI shell through two identical passes. Each pass initializes
 * it, logs the unique ID of each namespace snapin and the names of the children of the first
 * namespace's first initial entry, then shuts it down. The second pass runs after the first
 * shutdown.
 */
package com.novell.application.console.shell;

import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.NonGuiShell;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.SnapinException;

public class NonGuiTest {

    public static void main(String[] args) {
	
	NonGuiShell shell = NonGuiShell.getInstance();
	// -debug with -systemout keeps output on the real console and prints the short failure
	// message. The command-line args (e.g. -snapinpath <dir>) follow them.
	String [] params = new String[2 + args.length];
	params[0] = "-debug";
	params[1] = "-systemout";
	System.arraycopy(args, 0, params, 2, args.length);
	
	D.out("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ Test started" );
	shell.initializeNonGuiShell(params);

	D.out("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ Test 1" );
	NamespaceSnapin[] snapins = shell.getAllNamespaceSnapins();
	for( int ix = 0; ix < snapins.length; ix++ )
	{
	    D.out("NS = "+ snapins[ix].getUniqueID() );
	}
	try 
	{
	    // This needs at least one namespace snapin with at least one initial entry. If either
	    // array is empty, an ArrayIndexOutOfBoundsException is thrown, which this catch does not
	    // handle.
	    ObjectEntryEnumeration elements = shell.getChildren(snapins[0].getInitialObjectEntries()[0]);
	    int loop=0;
	    while(elements.hasMoreElements())
	    {
		ObjectEntry entry = elements.next();
		// The post-increment numbers the children from 0, so three children are logged as 0, 1 and
		// 2.
		D.out("Child "+loop++ +" = "+ entry.getName() );
	    }
	}
	catch( SnapinException e )
	{
	    e.printStackTrace();
	}
	D.out("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ Test 2" );
	shell.shutdownNonGuiShell();
	D.out("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ Test done" );
	


	
	// The second pass reuses the same params array unchanged. Its log markers start with x so the
	// two passes can be told apart in the output.
	D.out("x@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ Test started" );
	shell.initializeNonGuiShell(params);

	D.out("x@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ Test 1" );
	snapins = shell.getAllNamespaceSnapins();
	for( int ix = 0; ix < snapins.length; ix++ )
	{
	    D.out("NS = "+ snapins[ix].getUniqueID() );
	}
	try 
	{
	    ObjectEntryEnumeration elements = shell.getChildren(snapins[0].getInitialObjectEntries()[0]);
	    int loop=0;
	    while(elements.hasMoreElements())
	    {
		ObjectEntry entry = elements.next();
		D.out("Child "+loop++ +" = "+ entry.getName() );
	    }
	}
	catch( SnapinException e )
	{
	    e.printStackTrace();
	}
	D.out("x@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ Test 2" );
	shell.shutdownNonGuiShell();
	D.out("x@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ Test done" );
    }
}
