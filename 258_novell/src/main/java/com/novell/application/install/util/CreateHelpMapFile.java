/*
 * Writes a JavaHelp map file, master.map, listing every html file in a help language folder. The
 * constructor opens the output only when the OS type is 2: it changes the stream attributes of any
 * existing master.map and deletes it, then creates a new writer. createMapFile writes the XML
 * header and one mapID entry per matching file, using the name before its first dot as the target,
 * and closes the file. main runs both steps for a directory and language given on the command
 * line.
 */
package com.novell.application.install.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.BitSet;

/**
 * This class is used to create mapfile for the helpset */



public class CreateHelpMapFile
   {
   /**
    * Stays null when the OS type is not 2 or opening fails, and createMapFile then writes nothing.
    */
   private PrintWriter out;
   private String dir = null;
   private String lang = null;

   public CreateHelpMapFile()
      {
      this ("..\\..\\help", "en");
      }

   public CreateHelpMapFile( String home_dir, String langDir )
      {
      out = null;
      dir = home_dir;
      lang = langDir;
      try
         {
            // Paths are joined with a backslash regardless of platform.
            if(Util.getOSType() == 2)
            {
               String fs = dir + "\\" + lang + "\\" + "master.map";
               File f = new File(fs);
               if (f.exists())
               {
                  NINativeRoutines nat = new NINativeRoutines();
                  BitSet bits = new BitSet();
                  bits.set(3);
                  bits.set(4);
                  bits.set(1);
                  bits.set(2);
                  nat.setStreamAttributes(fs ,bits);
                  f.delete();
               }
               out = new PrintWriter(new FileWriter(fs));
            }

         }
      catch ( IOException ee )
         {
         ee.printStackTrace();
         }
      }

   public void createMapFile()
      {
      if (out != null)
         {
         out.println("<?xml version='1.0' encoding='ISO-8859-1' ?>");
         out.println("<!DOCTYPE map");
         out.println("PUBLIC \"-//Sun Microsystems Inc.//DTD JavaHelp Map Version 1.0//EN\"");
         out.print("    \"http://java.sun.com/products/javahelp/map_1_0.dtd\">");
         out.println( new String() );
         out.println( new String() );
         out.println("<map version=\"1.0\">");
         // When the language folder cannot be listed, the closing map tag is skipped but the
         // writer is still closed.
         String[] fileNames = getFilelist( dir, lang , "html");
         if (fileNames != null)
            {
            for( int i = 0 ; i < fileNames.length ; i++ )
               {
               // Example: "intro.html" gives target "intro"; "a.b.html" gives target "a".
               out.println("     <mapID target=\"" +
			                   fileNames[i].substring(0,fileNames[i].indexOf('.')) + "\"" +
                                           "  url=\"" + fileNames[i] + "\" />" );
               }
            out.println("</map>");
            }
         out.close();
         }
      }

   /**
    * Two passes: the first counts names ending in the extension, the second fills an array of
    * exactly that size. The suffix test has no dot, so "page.xhtml" also matches "html".
    */
   private String[] getFilelist(String dir, String lang, String extension)
      {
      String names[] = null;


      // First use File.list() to build array of all files
      names = (new File(dir+"\\"+lang)).list();
      if (names == null)
         return null;

      // Determine how many files will match the filter
      int count = 0;
      for(int i = 0; i < names.length; i++)
         if (names[i].endsWith(extension))
            count++;

      // Now loop again and fill an array just big enough.
      String[] result = new String[count];
      for(int i = 0, j = 0; i < names.length; i++)
         {
         if (names[i].endsWith(extension))
            result[j++] = names[i];
         }
      return result;
      }

   public static void main(String[] args)
      {
      // Exactly two arguments are required: the help home directory and the language folder.
      if ( args.length == 0 ||args.length == 1 || args.length > 2 )
          System.out.println("Usage: CreateHelpMapFile <home directory of help file>  < lang dir of help file");
      else
         {
         CreateHelpMapFile ch = new CreateHelpMapFile( args[0], args[1] );
         ch.createMapFile();
         }
      }
   }
