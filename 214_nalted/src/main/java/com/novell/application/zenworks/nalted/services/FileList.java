/*
 * Maps UNC paths to local paths, tests whether such paths exist on this host, and lists files.
 * fixUNCPath rewrites a path of the form \\server\share\rest according to SystemOS.getOSID.
 * uncPathExists, uncPathExistsOnLocal and checkExistsOnClustering compare the UNC host against
 * this machine's addresses and names before checking the rewritten path on disk. getDirectoryInfo
 * walks the file system through NFile into vectors of FileInfo joined by mergeTwoVectors, while
 * getSubDirInfo and getNetWareDirectoryInfo walk through JNDI with the NetWare file system context
 * factory and release it in closeNaming. All methods are static and share no state.
 */
package com.novell.application.zenworks.nalted.services;

import com.novell.application.servman.services.SystemOS;
import com.novell.application.servman.services.file.NFile;
import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.servman.services.nativemodule.ServicesException;
import com.novell.application.zenworks.ted.TED;
import com.novell.application.zenworks.ted.util.TEDUtil;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

public class FileList {

    /**
     * @param args
     */
    public static void main(String[] args) {

	// Expects the path as args[0] and prints the string form of each element getDirectoryInfo
	// returns.
	System.out.println( "arg 0 = " + args[0] );

	    Vector files = getDirectoryInfo( args[0] );
	    if ( files != null ) {
		for ( int i = 0; i < files.size(); i++ ) {
		    System.out.println( files.elementAt( i ) );
		}
	    } else {
		return;
	    }

    } // end main()


    /**
     * @param dir
     */
    public static void getSubDirInfo( String dir ) {

	// Prints, rather than returns, the entries directly under dir: a volume gets a < prefix, a
	// directory gets [, a file gets no prefix, and anything else gets {.
	Context initialContext = null;
	Context volContext = null;
	NamingEnumeration list = null;
	NamingEnumeration bindingList = null;

	// Get a hashtable that is used to stored attributes of
	// environment settings.
	Hashtable env = new Hashtable();

	// Specify the initial naming context factory.  This is
	// required for the Netware file system services, and it
	// cannot be omitted.
	env.put( Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.file.nw.naming.FileSystemInitialContextFactory" );

	// Specify the provider URL.
	env.put( Context.PROVIDER_URL, dir );

	try {

	    // Get the initial NamingContext for the specified
	    // filesystem directory.
	    initialContext = new InitialContext( env );
	    // Looking up the empty name returns a context for dir itself.
	    Object obj = initialContext.lookup( "" );
	    volContext = (Context)obj;

	    // Get an enumeration of items in volume.
	    System.out.println( "\nListing bindings for directory: " + dir + "\n" );
	    list = volContext.list( "" );
	    // The two enumerations are advanced together, which relies on list and listBindings
	    // returning the same entries in the same order.
	    bindingList = volContext.listBindings( "" );

	    // Display the name of each item in the volume.
	    while ( list.hasMore() ) {
		NameClassPair nlp = (NameClassPair)list.next();
		Binding Element = (Binding)bindingList.next();
		boolean bVolume = false;
		boolean bDirectory = false;
		boolean bFile = false;
		// getInterfaces gives only the interfaces the bound object's class declares directly, and
		// the first matching name decides the kind.
		Class interfaces[] = Element.getObject().getClass().getInterfaces();
		for ( int i=0; i<interfaces.length; i++ ) {
		    if ( interfaces[i].getName().equals( "com.novell.service.file.nw.NetwareVolume" ) ) {
			bVolume=true;
			break;
		    } else if ( interfaces[i].getName().equals( "com.novell.service.file.nw.NetwareDirectory" ) ) {
			bDirectory=true;
			break;
		    } else if ( interfaces[i].getName().equals( "com.novell.service.file.nw.NetwareFile" ) ) {
			bFile=true;
			break;
		    }
		}

		if ( bVolume ){
			System.out.println( "<" + nlp.getName() );
		} else if ( bDirectory ) {
			System.out.println( "[" + nlp.getName() );
		} else if ( bFile ) {
			System.out.println( nlp.getName() );
		} else {
			System.out.println( "{" + nlp.getName() );
		}
	    }
	} catch ( NamingException nex ) {
	    nex.printStackTrace();
	} finally {
	    closeNaming( list, bindingList, volContext, initialContext );
	}
    }

    public static String fixUNCPath( String srcPath ) {

	String path = new String( srcPath );
	int osid = SystemOS.getOSID();
	// Any OS ID other than 1 or 2, and any path not starting with two backslashes, is returned
	// unchanged as a copy.
	if ( osid == 1 ) {
	    if ( srcPath.startsWith( "\\\\" ) ) {
		int left = srcPath.indexOf( '\\', 2 );
		int right = srcPath.indexOf( '\\', left+1 );
		if ( right != -1 ) {
		    // Example: \\srv\VOL\dir\f has left 5 and right 9, giving VOL:\dir\f; \\srv\VOL with
		    // no later backslash gives VOL:.
		    path = srcPath.substring( left+1, right );
		    path += ":" + srcPath.substring( right );
		} else {
		    path = srcPath.substring( left+1 ) + ":";
		}
	    }
	} else if ( osid == 2 ) {
	    // replace the server and share name with the local path of the share
	    if ( srcPath.startsWith( "\\\\" ) ) {
		int left = srcPath.indexOf( '\\', 2 );
		int right = srcPath.indexOf( '\\', left+1 );
		
		String shareName = null;
		
		if ( right != -1 ) {
		    shareName = srcPath.substring( left+1, right );
		} else {
		    shareName = srcPath.substring( left+1 );
		}
		
		try {
		    // The share name is resolved to a local directory. For \\srv\share\a\b with share path
		    // P, the result is P, then a separator if P lacks one, then a\b.
		    String sharePath = Services.GetSharePath( null, shareName );

		    if ( right != -1 ) {
			if ( sharePath.endsWith( File.separator ) ) {
			    path = sharePath + srcPath.substring( right+1 );
			} else {
			    path = sharePath + File.separator + srcPath.substring( right+1 );
			}
		    } else {
			path = sharePath;
		    }
		} catch ( ServicesException e ) {
		    // If the share cannot be resolved, the server part is dropped and the share-relative
		    // path, such as share\a\b, is returned.
		    path = srcPath.substring( left+1 );
		}
	    }
	}

	return path;
    }

    public static boolean uncPathExists( String primaryIP, String UNCPath ) {

	if ( !UNCPath.toUpperCase().startsWith( "\\\\" + primaryIP.toUpperCase() + "\\" ) ) {
	    return false;
	}

	String physPath = fixUNCPath( UNCPath );
	if ( new File( physPath ).exists() ) {
	    return true;
	}

	return false;
    }

    public static boolean uncPathExistsOnLocal( String UNCPath ) {

	try {
	    String serverIP = null;
	    
	    // A path that already opens as given counts as existing before any host comparison.
	    if ( new File( UNCPath ).exists() ) {
		return true;
	    }

	    // The local host address is compared case-sensitively, while host names below are compared
	    // case-insensitively.
	    serverIP = InetAddress.getLocalHost().getHostAddress();
	    if ( serverIP != null ) {

		if ( UNCPath.startsWith( "\\\\" + serverIP + "\\" ) ) {
		    String physPath = fixUNCPath( UNCPath );
		    if ( new File( physPath ).exists() ) {
			return true;
		    }
		}

		// getAllByName on an address string yields that address, and getHostName on the result may
		// do a reverse lookup, which lets a UNC path that uses this machine's name match.
		InetAddress[] hostAdds = InetAddress.getAllByName( serverIP );
		if ( hostAdds != null ) {
		    String address = null;
		    for ( int i=0; i<hostAdds.length; i++ ) {
			address = hostAdds[i].getHostAddress();
			String hostName = hostAdds[i].getHostName();
			if ( address != null && UNCPath.startsWith( "\\\\" + address + "\\" ) ) {
			    String physPath = fixUNCPath( UNCPath );
			    if ( new File( physPath ).exists() ) {
				return true;
			    }
			}

			if ( hostName != null && UNCPath.toUpperCase().startsWith( "\\\\" + hostName.toUpperCase() + "\\" ) ) {
			    String physPath = fixUNCPath( UNCPath );
			    if ( new File( physPath ).exists() ) {
				return true;
			    }
			}
		    }
		}
	    }
	} catch ( UnknownHostException e ) {
	    // host address cannot be detected
	    return false;
	}

	// Reached when no local address or name led to an existing path; an UnknownHostException above
	// returns false without this check.
	return checkExistsOnClustering( UNCPath );
    }

    private static boolean checkExistsOnClustering( String UNCPath ) {

	try {
	    String serverIP = null;
	    TEDUtil.devTrace( "Going to detect for possible clustering ..." );
	    // The primary DNS name from TED is tried first as the host prefix; a match whose rewritten
	    // path is missing returns false without trying resolved addresses.
	    serverIP = TED.getPrimaryDNSName();
	    if ( UNCPath.toUpperCase().startsWith( "\\\\" + serverIP.toUpperCase() + "\\" ) ) {
		String physPath = fixUNCPath( UNCPath );
		if ( new File( physPath ).exists() ) {
		    return true;
		}
	    } else {
		// Otherwise each address the name resolves to, and each address's host name, is tried as
		// the UNC host, the same way as in uncPathExistsOnLocal.
		InetAddress[] hostAdds = InetAddress.getAllByName( serverIP );
		if ( hostAdds != null ) {
		    String address = null;
		    
		    for ( int i=0; i<hostAdds.length; i++ ) {
			address = hostAdds[i].getHostAddress();
			String hostName = hostAdds[i].getHostName();
			if ( address != null && UNCPath.startsWith( "\\\\" + address + "\\" ) ) {
			    String physPath = fixUNCPath( UNCPath );
			    if ( new File( physPath ).exists() ) {
				return true;
			    }
			}
			
			if ( hostName != null && UNCPath.toUpperCase().startsWith( "\\\\" + hostName.toUpperCase() + "\\" ) ) {
			    String physPath = fixUNCPath( UNCPath );
			    if ( new File( physPath ).exists() ) {
				return true;
			    }
			}
		    }
		    return false;
		}
	    }
	} catch ( UnknownHostException e ) {
	    return false;
	}
	
	return false;
    }

    public static Vector getDirectoryInfo( String path ) {

	return getDirectoryInfo( path, false );
    }

    /**
     * Returns null when the path does not exist or cannot be listed; an unreadable subdirectory
     * is left out. For a plain file it returns one element, the String path rather than a
     * FileInfo. An empty directory gives one FileInfo marked false. Otherwise it returns a
     * FileInfo for every file, recursing into subdirectories.
     */
    public static Vector getDirectoryInfo( String path, boolean bFixed ) {

	// Recursive calls pass true because the absolute paths from NFile are already local, so
	// fixUNCPath runs only on the outermost path.
	String physPath = ( bFixed ) ? path : fixUNCPath( path );

	File tmpFile = new NFile( physPath );

	if ( !tmpFile.exists() ) {
	    return null;
	}

	if ( !tmpFile.isDirectory() ) {
	    Vector newSelected = new Vector();
	    newSelected.addElement( physPath );
	    return newSelected;
	}

	// File.list returns null when the directory cannot be read; this method then returns null, and
	// a recursive caller's merge leaves that subdirectory out.
	String[] subList = tmpFile.list();
	if ( subList == null ) {
	    return null;
	}

	int listLen = subList.length;
	if ( listLen == 0 ) {
	    Vector newSelected = new Vector(1);
	    FileInfo fileInfo = new FileInfo( physPath, false );
	    newSelected.addElement( fileInfo );
	    return newSelected;
	}

	if ( listLen > 0 ) {
	    Vector newSelected = new Vector( listLen );
	    File subFile = null;
	    FileInfo fileInfo = null;

	    for ( int i = 0; i < listLen; i++ ) {
		subFile = new NFile( tmpFile, subList[i] );
		if ( subFile.isDirectory() ) {
		    // Each merge copies both vectors into a new one, so files keep listing order with a
		    // subdirectory's files at its position.
		    newSelected = mergeTwoVectors( newSelected, getDirectoryInfo( subFile.getAbsolutePath(), true ) );
		    continue;
		}
		fileInfo = new FileInfo( subFile.getAbsolutePath(), true );
		newSelected.addElement( fileInfo );
	    }

	    return newSelected;
	}

	return null;
    } // end getDirectoryInfo


    private static Vector mergeTwoVectors( Vector first, Vector second ) {

	// When one side is null, the other vector itself is returned rather than a copy; both null
	// gives null.
	if ( ( first == null ) && ( second != null ) ) {
	    return second;
	} else if ( ( first != null ) && ( second == null ) ) {
	    return first;
	} else if ( ( first == null ) && ( second == null ) ) {
	    return null;
	}

	int firstCount = first.size();
	int secondCount = second.size();

	// Example: [a, b] and [c] give a new vector [a, b, c].
	Vector newVector = new Vector( firstCount + secondCount );
	
	for ( int i=0; i<firstCount; i++ ) {
	    newVector.addElement( first.elementAt( i ) );
	}

	for ( int j=0; j<secondCount; j++ ) {
	    newVector.addElement( second.elementAt( j ) );
	}

	return newVector;
    } // end mergeTwoVectors()


    public static Vector getNetWareDirectoryInfo( String dir ) {

	// This vector is returned even on failure, so a naming error gives an empty or partial list
	// after the stack trace is printed, not null.
	Vector newSelected = new Vector();
	Context initialContext = null;
	Context volContext = null;
	NamingEnumeration list = null;
	NamingEnumeration bindingList = null;

	// Get a hashtable that is use to stored attributes of
	// environment settings.
	Hashtable env = new Hashtable();
	
	// Specify the initial naming context factory.  This is
	// required for the Netware file system services, and it
	// cannot be omitted.
	env.put( Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.file.nw.naming.FileSystemInitialContextFactory" );
	
	// Specify the provider URL.
	env.put( Context.PROVIDER_URL, dir );
	
	try {
	    // Get the initial NamingContext for the specified
	    // filesystem directory.
	    initialContext = new InitialContext( env );
	    Object obj = initialContext.lookup( "" );
	    volContext = (Context)obj;
	    
	    // Get an enumeration of items in volume.
	    list = volContext.list( "" );
	    bindingList = volContext.listBindings( "" );
	    
	    // Collect the files of each item in the volume, recursing into
	    // volumes and directories.
	    while ( list.hasMore() ) {
		NameClassPair nlp = (NameClassPair)list.next();
		Binding Element = (Binding)bindingList.next();
		boolean bVolume = false;
		boolean bDirectory = false;
		boolean bFile = false;
		Class interfaces[] = Element.getObject().getClass().getInterfaces();
		for ( int i=0; i<interfaces.length; i++ ) {
		    if ( interfaces[i].getName().equals( "com.novell.service.file.nw.NetwareVolume" ) ) {
			bVolume = true;
			break;
		    } else if ( interfaces[i].getName().equals( "com.novell.service.file.nw.NetwareDirectory" ) ) {
			bDirectory = true;
			break;
		    } else if ( interfaces[i].getName().equals( "com.novell.service.file.nw.NetwareFile" ) ) {
			bFile = true;
			break;
		    }
		}
		
		// Volumes and directories are recursed into with dir, a slash and the entry name; one that
		// yields no files is recorded as a single FileInfo marked false. Entries of no known kind
		// are skipped.
		if ( bVolume || bDirectory ) {
		    Vector subVector = getNetWareDirectoryInfo( dir + "/" + nlp.getName() );
		    if ( subVector != null ) {
			int subCount = subVector.size();
			if ( subCount == 0 ) {
			    FileInfo fileInfo = new FileInfo( dir + "/" + nlp.getName(), false );
			    newSelected.addElement( fileInfo );
			} else {
			    for ( int j=0; j<subCount; j++ ) {
				newSelected.addElement( (FileInfo)subVector.elementAt( j ) );
			    }
			}
		    }
		} else if ( bFile ) {
		    // Files are marked true, as in getDirectoryInfo.
		    FileInfo fileInfo = new FileInfo( dir + "/" + nlp.getName(), true );
		    newSelected.addElement( fileInfo );
		}
	    }
	} catch ( NamingException nex ) {
	    nex.printStackTrace();
	} finally {
	    closeNaming( list, bindingList, volContext, initialContext );
	}

	return newSelected;
    } // end getNetWareDirectoryInfo()


    private static void closeNaming( NamingEnumeration list, NamingEnumeration bindingList, Context volContext, Context initialContext ) {

	// Each close has its own try, so a failure closing one resource does not stop the others; the
	// enumerations close before their contexts.
	try { if ( list != null ) { list.close(); } } catch ( NamingException nex ) { }
	try { if ( bindingList != null ) { bindingList.close(); } } catch ( NamingException nex ) { }
	try { if ( volContext != null ) { volContext.close(); } } catch ( NamingException nex ) { }
	try { if ( initialContext != null ) { initialContext.close(); } } catch ( NamingException nex ) { }
    }


    public static boolean isLocatedUnderDirectory( String parentDir, String childFile ) {

	// A file equal to the directory is level 0, so it also counts as located under it.
	return ( getLevelLocatedUnder( parentDir, childFile ) != -1 );
    }
	

    public static int isLocatedUnderDirectoryUNCFormat( String parentDirUNC, String childFileUNC ) {

	// Returns the level, not a boolean. Both UNC paths go through fixUNCPath first, so -1 also
	// covers paths that do not exist locally after rewriting.
	return getLevelLocatedUnder( fixUNCPath( parentDirUNC ), fixUNCPath( childFileUNC ) );
    }


    // If childFile located in parentDir, return levelLocatedUnder, otherwise, return -1
    //
    public static int getLevelLocatedUnder( String parentDir, String childFile ) {

	if ( ( parentDir == null ) || ( childFile == null ) ) {
	    return -1;
	}

	File pDir = new File( parentDir );
	File cFile = new File( childFile );

	// The child may be a file or a directory but must exist, and the parent must be an existing
	// directory.
	if ( !pDir.exists() || !cFile.exists() || !pDir.isDirectory() ) {
	    TEDUtil.devTrace( "checking whether file (" + childFile + ") is located " +
				 "under the directory (" + parentDir + ") is FALSE" );
	    return -1;
	}

	File curFile = cFile;
	int level = 0;
	while ( curFile != null ) {
	    // File.equals compares paths as written, not their canonical forms, so both arguments need
	    // the same style, such as both absolute. For /a and /a/b/c.txt the walk visits /a/b/c.txt,
	    // /a/b and /a and returns 2.
	    if ( curFile.equals( pDir ) ) {
		TEDUtil.devTrace( "checking whether file (" + childFile + ") is located " +
				     "under the directory (" + parentDir + ") is TRUE" );
		return level;
	    }

	    curFile = curFile.getParentFile();
	    level++;
	}

	TEDUtil.devTrace( "checking whether file (" + childFile + ") is located " +
			     "under the directory (" + parentDir + ") is FALSE" );
	return -1;
    }
}
