package com.novell.application.zenworks.security;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Identity;
import java.security.IdentityScope;
import java.security.KeyManagementException;
import java.security.PublicKey;
import java.util.Enumeration;
import java.util.Hashtable;

/**
This <code>ZENIdentityScope</code> class implements the <code>IdentityScope</code> class.
<h3 class=spec>public class ZENIdentityScope extends IdentityScope
</h3><p>
<table cellpadding=0 cellspacing=0>
 <tr><th align=left valign=top>Parameter<td><b>scopeFile</b><td><img height=5 width=1>
   <td valign=top class=desc>The file the scope is serialized to and read from.
 <tr><td colspan=3>
</table><p>
<hr size=1 noshade>
@see java.security.IdentityScope
@see java.security.Identity
*/
public
class ZENIdentityScope extends IdentityScope
{
   transient private File scopeFile;
   private Hashtable identities;

   private
   ZENIdentityScope(File file)
   {
      scopeFile = file;
      identities = new Hashtable();
   }

   protected
   ZENIdentityScope()
   {}

   /**
   Saves the contents of the current object to the file specified
   at the creation of <code>ZENIdentityScope</code>.

   @exception IOException if one occurs while creating the file
               or writing to it.
   */
   public void
   save()
   throws IOException
   {
      FileOutputStream stream = new FileOutputStream(scopeFile);
      try
      {
         ObjectOutputStream istream = new ObjectOutputStream(stream);

         istream.writeObject(this);
         istream.close();
      }
      finally
      {
         stream.close();
      }
   }

   public static ZENIdentityScope
   newIdentityScope(File file)
   throws KeyManagementException, IOException
   {
      ZENIdentityScope scope = null;

      if (file.exists())
      {
         try
         {
            FileInputStream stream = new FileInputStream(file);
            try
            {
               ObjectInputStream istream = new ObjectInputStream(stream);

               scope = (ZENIdentityScope)istream.readObject();
               istream.close();
            }
            finally
            {
               stream.close();
            }
            scope.scopeFile = file;
         }
         catch (ClassNotFoundException c)
         {
            throw new KeyManagementException();
         }
      }
      else
      {
         scope = new ZENIdentityScope(file);
      }

      return scope;
   }

   public int
   size()
   {
      return identities.size();
   }

   public Identity
   getIdentity(String name)
   {
      return (Identity)identities.get(name);
   }


   public Identity
   getIdentity(PublicKey key)
   {
      Identity temp;
      PublicKey iKey;

      if (key == null)
         return null;

      Enumeration en = identities.elements();
      for (; en.hasMoreElements();)
      {
         temp = (Identity)en.nextElement();
         iKey = temp.getPublicKey();

         if (iKey != null && iKey.equals(key))
         {
            return temp;
         }
      }

      return null;
   }

   public void addIdentity(Identity id)
   throws KeyManagementException
   {
      String name = id.getName();

      if (identities.containsKey(name) ||
          getIdentity(id.getPublicKey()) != null)
      {
         throw new KeyManagementException();
      }

      // Put the Identity into the Identity scope.
      identities.put(name,id);
   }

   public void
   removeIdentity(Identity id)
   throws KeyManagementException
   {
      String name = id.getName();

      if (!identities.containsKey(name))
      {
         throw new KeyManagementException();
      }

      identities.remove(name);
   }

   public Enumeration identities()
   {
      return identities.elements();
   }
}
