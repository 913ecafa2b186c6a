/*
 * Answers file-system browsing requests on the host it runs on. The constructor passes the six
 * public method names to the inherited init, and each method reads java.io.File and returns a
 * Vector of bare names, or of name/type Hashtables for list. Calls share no state beyond the fixed
 * service name. When a directory cannot be listed, listDirectories, listFiles and list return an
 * empty Vector instead of failing.
 */
package com.novell.application.zenworks.util;

import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.utils.XMLWorker;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

public class XMLRPCFileBrowserHandler extends XMLWorker
{
   private final String serviceName = "FileBrowserServer";

   protected String getServiceName()
   {
      return serviceName;
   }

   public XMLRPCFileBrowserHandler() throws Exception
   {
      super();

      // These six names are exactly the public methods declared below.
      String[] methods =
      {
         "listRoots", "listDirectories", "listFiles", "list", "ping",
         "getRemoteFileSeparator"
      };

      init(methods, null);

      Console.Output("XMLRPC File Browser Handler up", 6);
   }

   /**
    * Filters roots by platform. On Netware only names longer than three characters are kept, so a
    * three-character name such as C:\ is dropped. Elsewhere A: and B: are skipped, and the
    * remaining roots must pass the emptiness check below.
    */
   public Vector listRoots()
   {
      Console.Output("listRoots called", 6);

      File[] roots = File.listRoots();

      Vector names = new Vector(roots.length);

      for (int loop = 0; loop < roots.length; loop++)
      {
         String rootName = roots[loop].toString();
         
         // On Netware, short root names are DOS partitions and are skipped
         if (System.getProperty("os.name").equalsIgnoreCase("Netware"))
         {
         	if (rootName.length() > 3)
         	{
               Console.Output("--- adding Root drive = " + rootName, 6);
         		names.addElement(rootName);
         	}
         	else
         	{
         		Console.Output("Throwing out DOS partition on Netware.  Root Drive = " + rootName, 6);
         	}
     	 }
         else if (rootName.startsWith("A:") || rootName.startsWith("B:"))
         {
         	Console.Output("Throwing out floppy drive.  Root Drive = " + rootName, 6);
         }
         else
         {
            // File.list() gives null for an unreadable or missing root and an empty array for an
            // empty one, and both cases leave the root out.
            String[] list = roots[loop].list();
    
            if (list != null && list.length > 0)
            {
               Console.Output("--- adding Root drive = " + rootName, 6);
               names.addElement(rootName);
            }
         }
      }
      return names;
   }

   public Vector listDirectories(String dirName)
   {
      Console.Output("listDirectories called for " + dirName, 6);
      File sourceDir = new File(dirName);
      File[] files = sourceDir.listFiles();
      // A null from listFiles (path missing, not a directory, or an I/O error) yields an empty
      // Vector. Otherwise only the names, not full paths, of direct subdirectories are returned.
      if (files == null)
      {
         return new Vector(0);
      }

      Vector names = new Vector(files.length);
      boolean isDirectory = false;

      for (int loop = 0; loop < files.length; loop++)
      {
         isDirectory = files[loop].isDirectory();

         if (isDirectory == true)
         {
            Console.Output(
               "--- Adding directory " + files[loop].getName(),
               6);
            names.addElement(files[loop].getName());
         }
      }

      return names;
   }

   /**
    * Same walk as listDirectories, but it keeps entries whose isDirectory is false, so anything
    * that is not a directory counts as a file. The argument is the directory to scan.
    */
   public Vector listFiles(String fileName)
   {
      Console.Output("listFiles called for " + fileName, 6);
      File sourceDir = new File(fileName);
      File [] files = sourceDir.listFiles();
      if (files == null)
      {
         return new Vector(0);
      }

      Vector names = new Vector(files.length);
      boolean isDirectory = false;

      for (int loop = 0; loop < files.length; loop++)
      {
         isDirectory = files[loop].isDirectory();

         if (isDirectory == false)
         {
            Console.Output(
               "--- Adding file " + files[loop].getName(),
               6);
            names.addElement(files[loop].getName());
         }
      }

      return names;
   }

   /**
    * Creates and returns a Vector of Hashtables.  The HashTables contains the name
    * of the file/directory and its type.
    *
    * @param	fileName		The absolute path and name of the file/directory
    * @return	A Vector of objects populated with the name and type of the files contained in the directory
    */
   public Vector list(String fileName)
   {
      // Any exception, such as a SecurityException from listFiles, is only logged and ends in the
      // same empty Vector as an unlistable directory, so callers cannot tell the two apart.
      try
      {
         Console.Output("list called for " + fileName, 6);

         File sourceDir = new File(fileName);
         File [] files = sourceDir.listFiles();

         if (files != null )
         {
            Vector entries = new Vector(files.length);

            for (int loop = 0; loop < files.length; loop++)
            {
               Hashtable entry = new Hashtable(2);
               entry.put("NAME", files[loop].getName());

               if (files[loop].isDirectory())
               {
                  Console.Output("--- Adding Directory " + files[loop].getName(), 6);
                  // Each entry holds NAME and TYPE, where TYPE 0 marks a directory and 1 marks
                  // everything else.
                  entry.put("TYPE", new Integer(0));
               }
               else
               {
                  Console.Output("--- Adding File " + files[loop].getName(), 6);
                  entry.put("TYPE", new Integer(1));
               }

               // Add it to the list of entries
               entries.addElement(entry);
            }
            Console.Output("About to return", 6);
            return entries;
         }
      }
      catch (Exception e)
      {
         Console.Output("Caught Exception " + e.getMessage(), 6);
      }

      return new Vector(0);
   }

   public String ping()
   {
      Console.Output("XMLRPC File Browser was pinged successfully", 6);
      return "Working";
   }

   public String getRemoteFileSeparator()
   {
      // The separator of this host, so a client on another platform can join the returned names
      // into paths.
      return File.separator;
   }
}
