/*
 * Command-line tool that sets msgsvc.jdbc.password in the msgsvc.properties file of a directory
 * given as the first argument, using the second argument as the new value. main parses the
 * arguments and then calls changePassword(). That method copies the file to msgsvc.bak and checks
 * the copy by length. It then reads the backup through NameValueFile and writes the updated
 * entries back over msgsvc.properties.
 */
package com.novell.application.j2ee.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

/* provides 1 service:
 *   function as command-line application that backs up msgsvc.properties to msgsvc.bak
 *   and rewrites msgsvc.properties with the db password provided as a command-line arg.
 */

public class JBrokerMQPasswordChange
{
   String pathToMsgsvcFile = "sys:/extend/appserver/jbrokerMQ/lib";
   String password = null;

   public JBrokerMQPasswordChange() {
   }

   /**
    * With fewer than two arguments this prints usage, returns false and leaves both fields as they
    * were; arguments after the second are ignored.
    */
   public boolean parseCommandLine( String[] args )	
   {
      // first entry is path to msgsvc.properties
      // second is the new DB password
      if (args.length >= 2) {
         pathToMsgsvcFile = args[0];
         password = args[1];
         return true;
      } else {
         usage();
         return false;
      }
   }

   private void usage()
   {
      System.out.println( "Usage:" );
      System.out.println( "java JBrokerMQPasswordChange msgsvcPath newPassword" );
      System.out.println( "   msgsvcPath is the full path to msgsvc.properties" );
      System.out.println( "   newPassword is the password to set in that file." );
   }

   public String getMsgsvcPath() {
      return pathToMsgsvcFile;
   }

   public String getPassword() {
      return password;
   }

   /**
    * NameValueFile replaces the existing msgsvc.jdbc.password entry, or appends one if none
    * exists, then writes every entry to the writer.
    */
   public void changePassword( Reader theFileReader, Writer outFile ) {
      NameValueFile nvf = new NameValueFile( theFileReader );
      nvf.setPropertyValue( "msgsvc.jdbc.password", password );
      nvf.save( outFile );
   }

   /*  Function as a command-line call */
   public static void main( String[] args )
   {
      JBrokerMQPasswordChange me = new JBrokerMQPasswordChange();
      boolean parsed = me.parseCommandLine(args);
      if (parsed) {
         me.changePassword();
      }
   }

   public void changePassword() {
      String readFile = pathToMsgsvcFile + "/msgsvc.bak";
      String writeFile = pathToMsgsvcFile + "/msgsvc.properties";
      File backupFile = new File(readFile);
      backupFile.delete();
      copyFile(writeFile, readFile);
      // File.length() returns 0 for a missing file. If msgsvc.properties itself is absent, both
      // lengths are 0 and this check passes; the FileNotFoundException below then reports the
      // problem.
      if (backupFile.length() != new File(writeFile).length()) {
         System.out.println("Couldn't back up msgsvc.properties to msgsvc.bak at path:" + pathToMsgsvcFile);
         return;
      }
      try {
         // Reading comes from the backup because opening the FileWriter truncates
         // msgsvc.properties, so the backup must be complete before this point.
         FileReader reader = new FileReader(readFile);
         FileWriter writer = new FileWriter(writeFile);
         this.changePassword(reader, writer);
      } catch (FileNotFoundException e) {
         System.out.println("Couldn't find msgsvc.properties at path:" + pathToMsgsvcFile);
         e.printStackTrace();
      } catch (IOException e1) {
         e1.printStackTrace();
      }
   }

	/**
	 * Copies the file in 16000-byte chunks. Failures are only printed, never thrown, so callers
	 * must inspect the destination to tell whether the copy worked.
	 */
	public static void copyFile(String srcFile, String destFile) {
		FileInputStream fis = null;
		FileOutputStream fos = null;
		int numBytes;
		byte[] buffer = new byte[16000];
		try {
			fis = new FileInputStream(srcFile);
			fos = new FileOutputStream(destFile);
			numBytes = fis.read(buffer);
			// read returns -1 at end of stream, which ends the loop.
			while (numBytes > 0) {
				fos.write(buffer, 0, numBytes);
				numBytes = fis.read(buffer);
			}
		}
			catch (FileNotFoundException fnfe) {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fos != null) {
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			System.out.println("Problem doing file copy");
			fnfe.printStackTrace();
		}
		catch (IOException ioe) {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fos != null) {
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			ioe.printStackTrace();
		} // catch
      try {
            if (fos != null) {
               fos.flush();
               fos.close();
            }
            if (fis != null) {
               fis.close();
            }
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
