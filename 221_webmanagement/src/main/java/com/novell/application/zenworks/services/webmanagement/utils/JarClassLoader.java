/*
 * Loads classes from the jar path given at construction, deferring first to the system class
 * loader. loadClass normalizes the requested name, tries findSystemClass, and only when that fails
 * checks a per-instance cache before reading the matching entry through loadClassData and defining
 * it. loadClassData reopens and rescans the jar from its start on every call.
 */
package com.novell.application.zenworks.services.webmanagement.utils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class JarClassLoader extends ClassLoader {
    /**
     * Maps dotted class names to classes this loader has defined, so each name is defined at most
     * once per loader.
     */
    private Hashtable cache;
    private boolean DEBUG;
    private String jarFile = null;

    //--------------------------------------------------------------------
    // Purpose: Constructor.
    public JarClassLoader( String jarFile ) {
        cache = new Hashtable();
        DEBUG = false;
        this.jarFile = jarFile;
    }

    //--------------------------------------------------------------------
    // Purpose: Constructor.
    // Notes: debug will be set to "true" if classloader messages are desired.
    public JarClassLoader( String jarFile, boolean debug ) {
        cache = new Hashtable();
        DEBUG = debug;

        this.jarFile = jarFile;
    }

    //--------------------------------------------------------------------
    // Purpose: Load data from file and return it.
    // Notes: private. Returns an empty array if the entry is not found.
    private byte[] loadClassData( String zipEntry ) {
        byte[] classBytes = new byte[ 0 ];
        ZipEntry entry = null;

        ZipInputStream zip_input = null;
        try {
            RWCUtils.devTrace( "Loading zip entry: " + zipEntry );

            zip_input = new ZipInputStream( new BufferedInputStream(
                new FileInputStream( jarFile ) ) );
                
            // Entry names must match exactly; reaching the end of the jar returns the empty array,
            // which loadClass treats as not found.
            do {
                entry = zip_input.getNextEntry();
                if ( entry == null ) {
                    return classBytes;
                }
            } while ( zipEntry.compareTo( entry.getName() ) != 0 );

            // A size of -1 means the entry header did not record it, so the stream is drained
            // instead; the read loop below then gets -1 at once and stops.
            if ( entry.getSize() < 0 ) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[ 4096 ];
                int n;
                while ( ( n = zip_input.read( buffer ) ) != -1 ) {
                    out.write( buffer, 0, n );
                }
                classBytes = out.toByteArray();
            } else {
                // Assumes the entry size fits in an int.
                classBytes = new byte[ ( int ) entry.getSize() ];
            }
            // A single read may return only part of the entry
            int offset = 0;
            while ( offset < classBytes.length ) {
                int count = zip_input.read( classBytes, offset,
                    classBytes.length - offset );
                // A negative count means the entry ended early; any unread tail of the array stays
                // zero.
                if ( count < 0 ) {
                    break;
                }
                offset += count;
            }

            zip_input.close();

        } catch ( IOException e ) {
            // The array built so far is still returned, or the empty one if the failure came
            // before allocation.
            RWCUtils.error( "JarClassLoader - IO exception" );
            RWCUtils.trace( e );
        } finally {
            if ( zip_input != null ) {
                try {
                    zip_input.close();
                } catch ( IOException e ) {
                }
            }
        }

        return classBytes;
    }

    //--------------------------------------------------------------------
    // Purpose: To return the class specified in name.
    public synchronized Class loadClass( String name, boolean resolve ) {
        Class c = null;
        RWCUtils.devTrace( "Loading class: " + name );

        String className = name;
        // For example "com/x/Foo.class" becomes "com/x/Foo" here and "com.x.Foo" after the replace
        // below.
        if ( className.indexOf( ".class" ) != -1 ) {
            className = className.substring( 0, className.indexOf( ".class" ) );
        }

        className = className.replace( '/', '.' );

        try {
            // System classes win, so a jar entry sharing a name with a class on the system path is
            // never defined by this loader.
            return super.findSystemClass( className );
        } catch ( ClassNotFoundException e ) {
            RWCUtils.error(
                "JarClassLoader - Class " + className + " not found" );
            RWCUtils.trace( e );

            // Check the class cache
            c = ( Class ) cache.get( className );

            if ( c == null ) {
                // Converts back to entry form: "com.x.Foo" is looked up as "com/x/Foo.class".
                byte[] classData = loadClassData( className.replace( '.', '/' ) + ".class" );

                if ( classData.length == 0 ) {
                    RWCUtils.error(
                        "Unable to load Classfile: " + name );
                } else {
                    c = super.defineClass( className, classData, 0,
                        classData.length );
                    // Caching matters because defining the same name twice in one loader throws
                    // LinkageError.
                    cache.put( className, c );
                }
            }
            
            if ( resolve && ( c != null ) ) {
                resolveClass( c );
            }
        }
        
        // Null here means the class was in neither the system path nor the jar; no exception is
        // thrown.
        return c;
    }
}
