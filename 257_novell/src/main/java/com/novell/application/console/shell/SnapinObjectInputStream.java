package com.novell.application.console.shell;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;

/**
 * This class resolves classes through the snapin class loader
 * when reading a stream containing serialized objects.
 */
public class SnapinObjectInputStream extends ObjectInputStream
{
   /**
    * Contructs a input stream from an existing stream, while verifying
    * its header structure.
    *
    * @param stream input stream for reading objects
    */
   public SnapinObjectInputStream( InputStream stream )
      throws IOException, StreamCorruptedException
   {
      super( stream );
   }


   /**
    * Loads the class described by the given stream class descriptor
    * through the snapin class loader.  If the specified class is not
    * found, the ClassNotFoundException is thrown.
    */
   protected Class resolveClass( ObjectStreamClass v )
      throws IOException, ClassNotFoundException
   {
      D.assert__2(v != null);

      if ( v == null )
      {
         return null;
      }

      String cname = v.getName();

      Class c = null;

      // Always resolves through the shared snapin loader with linking, so that loader must exist
      // before any object is read.
      c = DefaultSnapinLister.snapinClassLoader.loadClass( cname, true );

      return c;
   }
}
