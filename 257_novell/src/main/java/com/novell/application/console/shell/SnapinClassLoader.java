package com.novell.application.console.shell;

import com.novell.application.console.snapinresource.SnapinResourceURLStreamHandler;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * This class loads snapins in a class loader designated solely
 * for snapins.  Classes that neither the system nor the ConsoleOne class loader
 * can find are read from the snapin path files and passed to <br>
 * defineClass() by this loader.
 */
public class SnapinClassLoader
 extends ClassLoader
 implements URLStreamHandlerFactory
{
   /**
    * Shared by every instance; only the debug path and loadClassFromClassPath fill it, and the
    * debug path reads it before findLoadedClass, so a class stored by one loader instance is
    * returned by any other.
    */
   private static Hashtable snapinclasses = new Hashtable();
   /**
    * Maps a zip/jar path to its open CachedZipFile, so each archive is opened once and reused for
    * later reads.
    */
   private Hashtable zipCache   = new Hashtable();
   /**
    * Maps an entry name such as "a/b/C.class" to the path of the archive holding it. put
    * overwrites, so a name found in several archives maps to the one indexed last. Directory
    * entries are never recorded here.
    */
   private Hashtable nounsCache = new Hashtable( 5000 );

   // This member is used to hold zip or jar file names
   private Vector snapinPathFiles = new Vector();

   // Used to store all files (zip/jar) we have seen - both processed and raw
   private Hashtable historyFiles = new Hashtable( 100 );

   // hold a reference to the ClassLoader that loaded this class
   private ClassLoader consoleOneLoader = getClass().getClassLoader();

   /**
    * The snapin protocol to be used on resource references
    */
   public static final String snapinResourceProtocol = "snapinresource";

   /**
    * The set of suffixes which, if present at the end of a class name, indicates that the
    * resource corresponding to that class should not be printed in the System.out log.
    */
   private static String[] ignoreSuffixes = null;

   /**
    * Lets the debug loader hand back its own class instead of looking it up again.
    */
   private String thisClassName = getClass().getName();

   /** Constructor.
     */
   public SnapinClassLoader()
   {
      // The constructor only logs; a null loader just skips the ConsoleOne step during lookups.
      if ( consoleOneLoader == null )
      {
         D.out( "consoleOneLoader = null" );
      }
      else
      {
         D.out( "consoleOneLoader != null" );
      }
   }


   /**
    * This method adds the snapinPathFile passed in to our storage container.  This
    * is the container that is used by the class loader to lookup is jar or files can
    * contain a class.
    * @param snapinPathFile the Jar/Zip file to add to snapin class loader
    * @return true if snapinPathFile was not in our historyFiles container; otherwise, false.
   */
   public boolean addSnapinPathFile( String snapinPathFile )
   {
      // Duplicates are matched by exact string. historyFiles keeps every name even after
      // snapinPathFiles drops it, so a path can be added only once for the life of this loader.
      if ( !historyFiles.containsKey( snapinPathFile ) )
      {
         snapinPathFiles.addElement( snapinPathFile );
         historyFiles.put( snapinPathFile, snapinPathFile );

         return true;
      }
      else
      {
         return false;
      }
   }


   /**
    * Factory method to create the snapin resource URL stream handler.
    * @param protocol the protocol for which a handler is sought.
    * @return a handler for the particular protocol string passed in.
    */
   public URLStreamHandler createURLStreamHandler( String protocol )
   {
      // Returning null for any other protocol lets URL fall back to its built-in handlers.
      if ( protocol.equals( snapinResourceProtocol ) )
      {
         return new SnapinResourceURLStreamHandler( this );
      }

      return null;
   }


   /** Finds the resource with the specified name.
     */
   public URL getResource( String name )
    {
      URL url = null;
      byte[] resourceBytes = null;

      // Check first to see if the system resource loader can find the resource.
      url = ClassLoader.getSystemResource( name );

      // Check next to see if ConsoleOne's class loader can find the resource.
      if ( url == null )
      {
         if ( consoleOneLoader != null )
         {
            url = consoleOneLoader.getResource( name );
         }
      }

      // Check last in our own special way.
      if ( url == null )
      {
         // The bytes are read only to test that the entry exists; the URL carries just the name,
         // and the stream handler reads the entry again when the URL is opened.
         resourceBytes = getSnapinEntryBytes( name );

         if ( resourceBytes != null )
         {
            try
            {
               // Empty host and port -1 give a URL like "snapinresource:images/open.gif". URL
               // construction throws MalformedURLException unless a handler for this protocol is
               // available, e.g. through this factory.
               url = new URL( snapinResourceProtocol, "", -1, name );
            }
            catch (MalformedURLException e)
            {
               D.reportException(
                "MalformedURLException trying to compose snapin resource url for " + name +
                ".  Returning null.",
                e
               );

               return null;
            }
         }
         else
         {
            D.out(
               "SnapinClassLoader's getResource() could not load bytes for resource " + name +
               ".  Returning null."
            );
         }
      }

      return url;
    }


   /** Returns an input stream for reading the specified resource.
     */
   public InputStream getResourceAsStream( String s )
   {
      // Lookup order is system loader, then ConsoleOne's loader, then the snapin path files, so a
      // copy on the system path always wins over a snapin copy.
      InputStream inputStream = null;

      // Check first to see if the systemClasLoader can find the resource
      inputStream = ClassLoader.getSystemResourceAsStream( s );

      // Check next to see if ConsoleOne's class loader can find the resource.
      if ( inputStream == null )
      {
         if ( consoleOneLoader != null )
         {
            inputStream = consoleOneLoader.getResourceAsStream( s );
         }
      }

      // If resource couldn't be found in system class loader, check our own
      // snapin jar file hash table.
      if ( inputStream == null )
      {
         byte[] resourceBytes = getSnapinEntryBytes( s );

         if ( resourceBytes != null )
         {
            inputStream = (InputStream)( new ByteArrayInputStream( resourceBytes ) );
         }
         else
         {
            if ( D.getTrace() )
            {
               StringBuffer sbuf = new StringBuffer( s );
               // Drops the extension before the locale suffix test. For example,
               // "Res_en_US.properties" becomes "Res_en_US", which ends with the suffix "en_us"
               // and is therefore not logged.
               int index = s.lastIndexOf( '.' );
               if ( index != -1 )
               {
                  sbuf.setLength( index );
               }
               printNotLoadedMessage(
                  sbuf.toString(),
                  "SnapinClassLoader could not load bytes for resource " + sbuf.toString() +
                  " Returning null."
               );
            }
         }
      }

      return inputStream;
   }


   /**
    * Load the class whose name passed in via the "name" parameter and
    * optionally resolve the class if the "resolve" parameter is set to
    * true.
    * @param name the name of the class the caller want to load.
    * @param resolve the resolve flag.  If true, then the class gets resolved also.
   */
   synchronized public Class loadClass( String name,
                                        boolean resolve
                                      )
    throws ClassNotFoundException
   {
      // Lookup order is already loaded, system, ConsoleOne, then snapin files; only the last step
      // defines a class in this loader. Synchronized, so findLoadedClass and defineClass cannot
      // race for the same name.
      Class lclass;
      byte[] snapinClassBytes = null;

      // If we're doing a VisualCafe debugging session, handle specially.

      if ( D.visualCafeDebug )
      {
         return visualCafeDebugLoadClass( name, resolve );
      }

      // First, check if the class has already been loaded
      lclass = findLoadedClass( name );

      // If not, try to load it
      if ( lclass == null )
      {
         // First, see if it is a string or system class
         try
         {
            // Next, check to see if it is a system class
            return findSystemClass( name );
         }
         catch ( ClassNotFoundException cnf )
         {
         }
         catch ( NoClassDefFoundError ndf )
         {
            // A NoClassDefFoundError is only logged, so the lookup still goes on to the ConsoleOne
            // loader and the snapin files.
            D.out( "NoClassDefFoundError trying to find system class " + name );
         }
         catch ( ExceptionInInitializerError e )
         {
            D.reportException( "ExceptionInInitializerError trying to load system class " + name +
                               " - " + e,
                               e
                             );
            Throwable t = e.getException();
            D.reportException( "Real exception is - " + t, t );

            // Static initializer failures are rethrown rather than masked by trying other sources.
            throw e;
         }

         // Next, try the consoleOne loader class
         if ( consoleOneLoader != null )
         {
            try
            {
               // This early return skips resolve and setSigners; classes found here belong to the
               // ConsoleOne loader.
               return consoleOneLoader.loadClass( name );
            }
            catch ( ClassNotFoundException cx )
            {
            }
         }

         // Next, load the class bytes in from any zips or jars in the path
         String snapinResourceName;

         // For example, "a.b.C" becomes the entry name "a/b/C.class".
         String slashedName = name.replace( '.', '/' );
         snapinResourceName = slashedName + ".class";

         snapinClassBytes = getSnapinEntryBytes( snapinResourceName );

         if ( snapinClassBytes == null )
         {
            if ( D.getTrace() )
            {
               printNotLoadedMessage(
                  name,
                  "SnapinClassLoader could not load bytes for class " + name + "  Throwing ClassNotFoundException."
               );
            }
            // Thrown with no message; the trace text above is the only record of the name.
            throw new ClassNotFoundException();
         }

         // Last, define it if we got it.
         try
         {
            // A malformed class file is reported as ClassNotFoundException, so callers see one
            // exception type for any failure.
            lclass = defineClass( name, snapinClassBytes, 0, snapinClassBytes.length );
         }
         catch ( ClassFormatError cfe )
         {
            D.out( "ClassFormatError class trying to define class " + name + "  Throwing ClassNotFoundException." );
            throw new ClassNotFoundException();
         }
      }


      // Any Error from linking is converted to ClassNotFoundException, but the class stays defined
      // in this loader.
      if ( resolve )
      {
         try
         {
            resolveClass( lclass );
         }
         catch ( java.lang.Error e )
         {
            D.reportException( "Error trying to resolve class " + name + "  Throwing ClassNotFoundException", e );
            throw new ClassNotFoundException();
         }
      }

      // The class object itself becomes the sole signer entry. This runs only for classes defined
      // here or returned by findLoadedClass.
      Object[] a = new Object[1];
      a[0] = lclass;
      setSigners( lclass, a );
      return lclass;
   }


   /**
    * This method loads a class using the same algorithm as loadClass.  It is itself,
    * however loadClass in VisualCafe debug build mode.  We include
    * it here to ease maintenance.
    *@see loadClass.
   */
   public Class visualCafeDebugLoadClass( String name,
                                          boolean resolve
                                        )
    throws ClassNotFoundException
   {
      // If it's us, return us.
      if ( name.equals( thisClassName ) )
      {
         // Returning the loader's own class stops this loader from defining a second copy of
         // itself.
         return getClass();
      }

      Class lclass;
      byte[] snapinClassBytes = null;

      // The static cache is checked before findLoadedClass, so a hit skips the JVM lookup
      // entirely.
      lclass = (Class) snapinclasses.get( name );

      // First, find out if we've already seen this class before in this session
      if ( lclass == null )
      {
         // First, check if the class has already been loaded
         lclass = findLoadedClass( name );

         if ( lclass != null )
         {
            snapinclasses.put( name, lclass );
         }
      }

      if ( lclass == null )
      {
         // Next, try to see if it is a system class
         try
         {
            lclass = findSystemClass( name );

            if ( lclass != null )
            {
               snapinclasses.put( name, lclass );
            }

            // Every class found in the debug path is stored in the static cache before it is
            // returned.
            return lclass;
         }
         catch ( ClassNotFoundException cnf )
         {
         }
         catch ( NoClassDefFoundError ndf )
         {
            D.out( "NoClassDefFoundError trying to find system class " + name );
         }
         catch ( ExceptionInInitializerError e )
         {
            D.reportException( "ExceptionInInitializerError trying to load system class " + name +
                               " - " + e,
                               e
                             );
            Throwable t = e.getException();
            D.reportException( "Real exception is - " + t, t );

            throw e;
         }

         // Next, try the consoleOne loader class
         if ( consoleOneLoader != null )
         {
            try
            {
               // Unlike loadClass, this path caches classes from the ConsoleOne loader too.
               lclass = consoleOneLoader.loadClass( name );

               if ( lclass != null )
               {
                  snapinclasses.put( name, lclass );
               }

               return lclass;
            }
            catch ( ClassNotFoundException cnf )
            {
            }
         }

         // Next, load the class bytes in from any zips or jars in the path
         String snapinResourceName;

         String slashedName = name.replace( '.', '/' );
         snapinResourceName = slashedName + ".class";

         snapinClassBytes = getSnapinEntryBytes( snapinResourceName );

         if ( snapinClassBytes == null )
         {
            if ( D.getTrace() )
            {
               printNotLoadedMessage(
                  name,
                  "SnapinClassLoader could not load bytes for class " + name + "  Throwing ClassNotFoundException."
               );
            }
            throw new ClassNotFoundException();
         }

         // Last, define it if we got it.
         try
         {
            lclass = defineClass( name, snapinClassBytes, 0, snapinClassBytes.length );
            if ( lclass != null )
            {
               snapinclasses.put( name, lclass );
            }
         }
         catch ( ClassFormatError cfe )
         {
            D.out( "ClassFormatError class trying to define class " + name + "  Throwing ClassNotFoundException." );
            throw new ClassNotFoundException();
         }
      }


      // If requested, resolve the class.

      if ( resolve )
      {
         try
         {
            resolveClass( lclass );
         }
         catch ( java.lang.Error e )
         {
            D.reportException( "Error trying to resolve class " + name + "  Throwing ClassNotFoundException", e );
            throw new ClassNotFoundException();
         }
      }

      Object[] a = new Object[1];
      a[0] = lclass;
      setSigners( lclass, a );
      return lclass;
   }


   /**
    * Load the data bytes for an entry from any entries of the class loader with that name.
    * @param zipEntryName name of zip entry to load
    * @return the bytes for the entryName passed in.
    */
   private byte[] getSnapinEntryBytes( String zipEntryName )
   {
      ZipFile zipFile = null;
      byte[] bytes = null;
      // Fast path: this is a hit only for entries of archives already opened. Directories stay in
      // snapinPathFiles and are searched again on every miss.
      String zipFileStr = (String) nounsCache.get( zipEntryName );

      if ( zipFileStr == null )
      {
         // Search the path files linearly.  Every zip/jar opened here is cached and its
         // entries recorded, so later lookups go through the cache.
         int i = 0;

         // i advances only for directories. An archive is removed at index i once it is opened or
         // fails to open, and the next element shifts into i.
         while ( i < snapinPathFiles.size() )
         {
            zipFileStr = (String) snapinPathFiles.elementAt( i );

            // See if we have an unzipped dir or an jar file
            if ( !Utilities.isFileZipOrJar( zipFileStr ) )
            {
               // A directory hit returns at once, before any later archive is opened, so path
               // order decides which copy is used.
               bytes = readDirectoryFile( zipFileStr, zipEntryName );

               if ( bytes != null )
               {
                  return bytes;
               }
               else
               {
                  i++;
                  continue;
               }
            }

            // otherwise, we have a jar or zip file to work with
            zipFile = null;

            // Using the name passed in, create the zipfile
            try
            {
               zipFile = new ZipFile( new File( zipFileStr ) );
            }
            catch ( IOException ie )
            {
               // A file that cannot be opened is dropped for good; because historyFiles still
               // holds it, addSnapinPathFile cannot bring it back.
               D.out( "IOExcepion. Can't create zipFile for " + zipFileStr );
               // Toss this item because we can't use it
               snapinPathFiles.removeElementAt( i );

               continue;
            }

            CachedZipFile cachedZipFile = new CachedZipFile( zipFile );
            zipCache.put( zipFileStr, cachedZipFile );

            // All entries are indexed before the match test, so opening one archive makes every
            // entry in it findable through nounsCache.
            populateNouns( zipFileStr, zipFile );

            // Remove this uneeded entry
            snapinPathFiles.removeElementAt( i );

            if ( zipFile != null )
            {
               // Call getEntry of zipfile assoc. with zipname
               if ( zipFile.getEntry( zipEntryName ) != null )
               {
                  // Leaves zipFile and zipFileStr pointing at the archive holding the entry.
                  // Archives opened before it stay cached even though they had no match.
                  break;
               }

               zipFile = null;
            }
         }

         // Reached with null when every archive was opened without a match, or the path list is
         // empty.
         if ( zipFile == null )
         {
            return null;
         }
      }
      else
      {
         // Get the corresponding zipfile for the zipentry name
         CachedZipFile cachedZipFile = (CachedZipFile) zipCache.get( zipFileStr );

         if ( cachedZipFile == null )
         {
            // The file is known but no longer cached; reopen it and cache it again
            try
            {
               zipFile = new ZipFile( new File( zipFileStr ) );
            }
            catch ( IOException exc )
            {
               D.reportException( "IOException.  Unable to reload ZipFile " + zipFileStr + ".", exc );

               return null;
            }

            cachedZipFile = new CachedZipFile( zipFile );
            zipCache.put( zipFileStr, cachedZipFile );
         }
         else
         {
            // Both branches leave zipFile open in zipCache; only the entry stream is closed below.
            zipFile = cachedZipFile.getZipFile();
         }
      }

      // The entry exists in both branches: the fast path comes from the index, and the search path
      // breaks only on a match.
      ZipEntry entry = zipFile.getEntry( zipEntryName );

      InputStream in = null;

      try
      {
         in = zipFile.getInputStream( entry );

         // Allocate buffer to load the bytes into
         int availableBytes = (int) entry.getSize();

         // getSize returns -1 when the size is unknown. An unknown size or a zero-length entry
         // leaves bytes null, so callers treat it as not found.
         if ( availableBytes > 0 )
         {
            // Looped because a single read may return fewer bytes than asked; it stops when the
            // array is full or read returns -1.
            int bytesRead = 0;
            int lastRead = 0;

            bytes = new byte[ availableBytes ];
            // Keep reading until we're done (or overflow our buffer)
            while ( ( ( lastRead != -1 ) &&
                      ( bytesRead < availableBytes )
                    )
               )
            {
               lastRead = in.read( bytes, bytesRead, availableBytes - bytesRead );
               bytesRead += lastRead;
            }
         }
         else
         {
            D.out( "Could not get size from jar entry " + zipEntryName + " in jar " + zipFileStr );
         }
      }
      catch ( ZipException ze )
      {
         D.reportException( "ZipException trying to load bytes for " + zipEntryName + " from " + zipFileStr + " - " + ze,
                            ze
                          );
      }
      catch ( IOException ioe )
      {
         D.reportException( "IOException error tring to load bytes for " + zipEntryName + " from " + zipFileStr +
                            " - " + ioe,
                            ioe
                          );
      }
      finally
      {
         // Only the entry stream is closed; the ZipFile stays open for reuse.
         try
         {
            if ( in != null )
            {
               in.close();
            }
         }
         catch ( IOException ioe )
         {
         }
      }

      return bytes;
   }


   /**
    * Read the data bytes for an entry from a specific entry within a directory.
    * @param directoryFileStr directory the bytes are to be read from
    * @param entryName name of entry to read
    * @return the bytes for the entryName passed in or null if not found
    */
   private byte[] readDirectoryFile( String directoryFileStr, String entryName )
   {
      // Returns null when the file does not exist. An existing empty file gives a zero-length
      // array, not null, which ends the caller's search.
      byte[] bytes = null;
      BufferedInputStream bin = null;

      try
      {
         File loadingFile = new File( directoryFileStr, entryName );
         // The entry name keeps its '/' separators and is resolved relative to the directory, e.g.
         // "dir" plus "a/b/C.class".
         if ( loadingFile.exists() ) // Confirm we even have the item
         {
            FileInputStream fi   = new FileInputStream( loadingFile );
            bin =                  new BufferedInputStream( fi, 4096 );

            // Allocate buffer to load the bytes into
            int availableBytes = (int) loadingFile.length();

            int bytesRead = 0;
            int lastRead = 0;
            // The size comes from File.length, cast to int.
            bytes = new byte[ availableBytes ];

            // Keep reading until we're done (or overflow our buffer)
            while ( ( ( lastRead != -1 ) &&
                      ( bytesRead < availableBytes )
                    )
               )
            {
               lastRead = bin.read( bytes, bytesRead, availableBytes - bytesRead );
               bytesRead += lastRead;
            }
         }
      }
      catch ( IOException ioe )
      {
         D.reportException( "IOException trying to load bytes for " + entryName + " from directory " + directoryFileStr +
                            " - " + ioe,
                            ioe
                          );
      }
      finally
      {
         if ( bin != null )
         {
            try
            {
               bin.close();
            }
            catch ( IOException e )
            {
            }
         }
      }

      return bytes;
   }


   /**
    * Records every entry of a zip/jar file so the cache itself
    * can be used to determine membership.
    * @param zipFileStr the zip/jar file being entry cached
    * @param zfile the ZipFile for zipFileStr
    */
   private void populateNouns( String zipFileStr,
                               ZipFile zfile
                             )
   {
      // Every entry name is indexed, including directory entries such as "a/b/".
      Enumeration noun_enum = zfile.entries();
      ZipEntry e;
      String nounStr;

      while ( noun_enum.hasMoreElements() )
      {
         e = (ZipEntry) noun_enum.nextElement();
         nounStr = e.getName();

         // An entry already indexed from another archive is remapped to this one.
         nounsCache.put( nounStr, zipFileStr );
      }
   }


   /**
    * Given a string, determine if it should be printed to the console out.
    *@param resourceName the resource name to examine
    */
   private void printNotLoadedMessage( String resourceName,
                                       String messageText
                                     )
   {
      // Have we previously populated the ignore suffixes? If not, do so now.
      if ( ignoreSuffixes == null )
      {
         // Suffixes are built once from the locale at first use and are static, so a later locale
         // change is not reflected.
         populateSuffixes();
      }

      int i, ignoreSuffixesLength;

      // The match is case-insensitive; the suffixes are stored in lower case.
      String lowercaseName = resourceName.toLowerCase();
      boolean printThis = true;

      for ( i = 0, ignoreSuffixesLength = ignoreSuffixes.length; i < ignoreSuffixesLength; i++ )
      {
         if ( lowercaseName.endsWith( ignoreSuffixes[ i ] ) )
         {
            printThis = false;

            break;
         }
      }


      // Print the text only if one of the suffix rules didn't get hit.
      if ( printThis == true )
      {
         D.out( messageText );
      }
   }


   /**
    * This method only needs to be called once to populate the ignore
    * string suffix values so we don't show spurious "messages" when
    * a snapin is being initially loaded.
    */
   private void populateSuffixes()
   {
      Vector tempVector = new Vector();

      // For example, "en_US" gives the suffixes "en_us" and "en"; each pass strips the last "_"
      // segment.
      String localeStr = ShellStubs.getLocale().toString();

      tempVector.addElement( localeStr.toLowerCase() );

      StringBuffer messageText = new StringBuffer( localeStr );

      int index = messageText.toString().lastIndexOf( '_' );

      while ( index != -1 )
      {
         messageText.setLength( index );
         tempVector.addElement( new String( messageText ).toLowerCase() );
         index = messageText.toString().lastIndexOf( '_' );
      }

      ignoreSuffixes = new String[ tempVector.size() ];

      int i, ignoreSuffixesLength;

      for ( i = 0, ignoreSuffixesLength = ignoreSuffixes.length; i < ignoreSuffixesLength; i++ )
      {
         ignoreSuffixes[ i ] = (String) tempVector.elementAt( i );
      }
   }


   /**
    * This method is used to load a class found in the class.path property of the JRE
    * @param name the name of the class to load
    * @param resolve boolean to indicate resolving the class
    */
   synchronized public Class loadClassFromClassPath(   String name,
                                                       boolean resolve
                                                   )
      throws ClassNotFoundException
   {
      // This bypasses findLoadedClass and both parent loaders, reading java.class.path directly
      // and defining the class in this loader.
      Class lclass = null;
      String classPathStr;
      byte[] snapinClassBytes = null;

      Properties sysProps = System.getProperties();

      classPathStr = sysProps.getProperty( "java.class.path" );

      // A missing or empty class path fails at once.
      if ( ( classPathStr == null ) ||
           classPathStr.equals( "" )
         )
      {
         throw new ClassNotFoundException();
      }

      String slashedName = name.replace( '.', '/' );
      String snapinResourceName = slashedName + ".class";

      // Check for a class path separator and load up the default of nothing could be found
      String separatorStr = sysProps.getProperty("path.separator");
      // A missing or empty separator falls back to ";".
      if ( (separatorStr == null) || separatorStr.equals("") )
      {
         separatorStr = ";";
      }

      // Empty items are skipped, because StringTokenizer collapses adjacent separators.
      StringTokenizer st = new StringTokenizer( classPathStr, separatorStr );

      while ( st.hasMoreTokens() )
      {
         snapinClassBytes = null;

         String pathItem =  st.nextToken();

         // Assume any item that is a name of an existing dir location means read from dir
         if ( !Utilities.isFileZipOrJar(pathItem) )
         {
            // Any item not named as a zip or jar is treated as a directory; if nothing exists
            // there, the item is simply passed over.
            snapinClassBytes = readDirectoryFile( pathItem, snapinResourceName );
            if ( snapinClassBytes != null )
            {
               break;
            }
            else
            {
               // Look anywhere else, there were no other choices
               continue;
            }
         }

         // Next, since we were not a dir, see if we can treat this as a zip file
         ZipFile zipFile = null;
         ZipEntry entry = null;

         // Using the name passed in, create the zipfile
         try
         {
            // The ZipFile is opened per call and is not cached in zipCache.
            zipFile = new ZipFile( new File( pathItem ) );
         }
         catch ( IOException ie )
         {
            // An item that cannot be opened as an archive is skipped; the search goes on with the
            // next item.
            D.out( "IOExcepion trying to load file \"" + pathItem + "\"" );

            // Toss this item because we can't use it and move on
            continue;
         }


         // See if we could have a match in this zip
         entry = zipFile.getEntry( snapinResourceName );

         if ( entry == null )
         {
            try
            {
               zipFile.close();
            }
            catch ( IOException ioe )
            {
            }
            // Look anywhere else, there were no other choices
            continue;
         }

         // Otherwise, we have a where to look, get the bytes
         InputStream in = null;
         // The read loop and size rules match getSnapinEntryBytes: an unknown or zero size leaves
         // the bytes null, and the search continues.
         try
         {
            in = zipFile.getInputStream( entry );

            // Allocate buffer to load the bytes into
            int availableBytes = (int) entry.getSize();

            if ( availableBytes > 0 )
            {
               int bytesRead = 0;
               int lastRead = 0;
               snapinClassBytes = new byte[ availableBytes ];

               // Keep reading until we're done (or overflow our buffer)
               while ( ( ( lastRead != -1 ) &&
                         ( bytesRead < availableBytes )
                       )
                  )
               {
                  lastRead = in.read( snapinClassBytes, bytesRead, availableBytes - bytesRead );
                  bytesRead += lastRead;
               }
            }
            else
            {
               D.out( "Could not get size for entry " + snapinResourceName + " in jar " + pathItem );
            }
         }
         catch ( ZipException ze )
         {
            D.reportException(
               "ZipException trying to load bytes for " + snapinResourceName + " from zip/jar " + pathItem +
               " - " + ze,
               ze
            );
         }
         catch ( IOException ioe )
         {
            D.reportException(
               "IOException error tring to load bytes for " + name + " from zip/jar " + pathItem +
               " - " + ioe,
               ioe
            );
         }
         finally
         {
            try
            {
               if ( in != null )
               {
                  in.close();
               }
            }
            catch ( IOException ioe )
            {
            }
            try
            {
               zipFile.close();
            }
            catch ( IOException ioe )
            {
            }
         }

         // The first item yielding bytes wins.
         if ( snapinClassBytes != null )
         {
            break;
         }
      }     // end while more tokens


      if ( snapinClassBytes == null )
      {
         D.out(
            "SnapinClassLoader could not load bytes for class " + name + "  Throwing ClassNotFoundException."
         );

         throw new ClassNotFoundException();
      }

      // Last, define it if we got it.
      try
      {
         // Stored in the static table so the debug loader returns this class on later lookups.
         lclass = defineClass( name, snapinClassBytes, 0, snapinClassBytes.length );

         snapinclasses.put( name, lclass );
      }
      catch ( ClassFormatError cfe )
      {
         D.reportException( "ClassFormatError class trying to define class " + name + "  Throwing ClassNotFoundException.",
                            cfe
                          );
         // Unlike loadClass, a malformed class returns null here instead of throwing.
         return null;
      }

      if ( resolve )
      {
         // Linking errors are not caught here and propagate to the caller.
         resolveClass( lclass );
      }

      return lclass;
   }
}
