/*
 * Writes remove.cfg into the bin folder under the install target's base directory, giving class
 * path, path, class name and parameter sections. The constructor does this only when the OS type
 * is 2 and that bin folder exists: it changes the stream attributes of any existing remove.cfg,
 * deletes it and opens a new writer. do_cleanup then writes the fixed sections and closes the
 * file, so it produces output only once per instance.
 */
package com.novell.application.install.util;

import com.novell.application.install.Driver;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.BitSet;

/**
 * This class is used to create the remove.cfg file.
 */

public class CreateRemoveCFG
   {
   /**
    * Null unless the constructor opened the file; do_cleanup then does nothing.
    */
   PrintWriter out;

   public CreateRemoveCFG()
      {
      out = null;
      try
         {
         if(Util.getOSType() == 2)
            {
            Driver driver = Driver.getInstance();
            String dataDir = driver.getNITargetBaseDirectory();
            dataDir += Util.getFileSeparator()+"bin";
            File f = NINativeRoutines.getLocalFile(dataDir);
            if (f.exists())
               {
               String fs = dataDir + Util.getFileSeparator() +"remove.cfg";
               File rf = NINativeRoutines.getLocalFile(fs);
               if (rf.exists())
                  {
                  NINativeRoutines nat = new NINativeRoutines();
                  BitSet bits = new BitSet();
                  bits.set(3);
                  bits.set(4);
                  bits.set(1);
                  bits.set(2);
                  nat.setStreamAttributes(fs ,bits);
                  rf.delete();
                  }
               out = new PrintWriter(new FileWriter(NINativeRoutines.getLocalFile(fs)));

               }
            }

         }
      catch ( IOException ee )
         {
         ee.printStackTrace();
         }
      }


  public void do_cleanup()
      {
      if (out != null)
         {
         String fs = Util.getFileSeparator();
         // Entries are relative paths built with the platform file separator, each ending in a
         // semicolon except the last PATH entry.
         out.println("[CLASSPATH]");
         out.println( "jre"+fs+"lib;");
         out.println( "ni"+fs+"lib;");
         out.println( "ni"+fs+"data;");
         out.println( "ni"+fs+"help;");
         out.println("    ");
         out.println( "[PATH]");
         out.println( "jre"+fs+"bin;");
         out.println( "jre"+fs+"bin"+fs+"classic;");
         out.println( "ni"+fs+"bin");
         out.println("    ");
         out.println( "[CLASS]");
         out.println( "com/novell/application/install/RemoveModule");
         out.println("    ");
         out.println( "[PARAMETERS]");
         out.println( "0 /OUTPUT_TO_FILE");
         out.close();
         }
      }
   }
