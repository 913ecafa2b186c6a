package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.util.PropertiesMsgFile;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

/**
 * Writes a CSV install summary on the server. All state is static and shared across the install.
 */
public class NBM_InstLog {
   static String LOGFILENAME	= "sys:\\ni\\data\\NBM_Instlog.csv";
   public static boolean FileCreated = false;
   public static int serialNo = 1;
   
   /**
    * Replaces any earlier log and writes the two header rows. An exception still returns true so
    * the install goes on, but FileCreated stays false and later writes do nothing.
    */
   public static boolean create() {
      File NBM_LogFile = new File(LOGFILENAME);
      
      PropertiesMsgFile msgFile = new PropertiesMsgFile(Driver.getInstance().getLocale(), "bm", null);

      try {
	   /* Check if the file already exists */
	   if(NBM_LogFile.exists()) {
	      /* fix up permission so the old file can be deleted */
	      BMUtil.makeFileDeletable(LOGFILENAME);
	      NBM_LogFile.delete();
	   }	   

	   if ( NBM_LogFile.createNewFile() ) {
	      FileCreated = true;
	      
	      writeToNBM_Inst("", 
		 msgFile.getMessage("InstLog.summary"), "", "", msgFile.getMessage("InstLog.seelink")
		 + msgFile.getMessage("InstLog.link"));

      	      writeToNBM_Inst(msgFile.getMessage("InstLog.slNo"), 
		 msgFile.getMessage("InstLog.step"), msgFile.getMessage("InstLog.status"), 
		 msgFile.getMessage("InstLog.cause"), msgFile.getMessage("InstLog.workaround"));
	      
      	      return true;
	   }
	   else {
	      FileCreated = false;
	      return false;
	   }
      }
      catch (Exception e) {
	 System.out.println("Exception creating NBM_Inst.log");
	 e.printStackTrace(System.out);
	 FileCreated = false;
	 return true; /* we don't want to halt the install simply because we are not able to create this log file */
     }
  }

  /**
   * Appends one row, opening and closing the file on each call. Returns true when the log is off.
   */
  public static boolean writeToNBM_Inst(	String serialNo,
						String step, 
						String status,
						String cause,
						String workaround) {
      
      BufferedWriter bw = null;
      
      if (FileCreated) {
	 try {
	    // Fields are not escaped. A comma inside a value shifts the later columns, which is why
	    // removeComma exists.
	    bw = new BufferedWriter(new FileWriter(LOGFILENAME, true));
	 
	    // serial number
	    bw.write(serialNo);

	    // step 
	    bw.write(", " + step);
   	 
	    // status 
	    bw.write(", " + status);
	 
	    // cause 
	    bw.write(", " + cause);
	    
	    // workaround
	    bw.write(", " + workaround);
	 
	    bw.newLine();
	    bw.close();
	    return true;
	 }
	 catch (Exception e) {
	    System.out.println("Exception writing the following information to NBM_Inst.log:");
	    System.out.println(step + status);
	    e.printStackTrace(System.out);
	    return false;
	 }
	 finally {
	    if (bw != null) {
	       try { bw.close(); } catch (Exception ce) { }
	    }
	 }
      }
      else return true; /* no errors */
   }

   /** This function removes the commas from a String to facilitate splitting it up into multiple columns and sticking it
     * in a CSV file for viewing
     */
   public static String removeComma(String inString) {
      String outString; 
      
      // For example, "a,b" becomes "a b". The length stays the same.
      outString = inString.replace(',', ' ');
      return outString;
   }
   
}
