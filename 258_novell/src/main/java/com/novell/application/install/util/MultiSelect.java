package com.novell.application.install.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JFrame;

/**
 * Demo qualifier for the file browser. It numbers descriptions, copies added files to c:\out and
 * deletes them again on removal.
 */
public class MultiSelect implements DataQualifier {
    /**Count of the number of elements selected.
	*/
    private int count = 0;

    /**This method will return an integer as a string give a uniqueString.Every time this method is called the count is incremented
	* by one to calculate the number it must return.
	* @return count as a string
	* @param unString as String - unused
	*/
    public String getQualifierDescription(String unString) {
        // The counter is never reset and the argument is ignored. The first call returns "1", the
        // next "2", and so on.
        count++;
        return Integer.toString(count);
    }

    /**This method opens a browser on c:\ using this class as the qualifier. Items added in the browser are copied
	* to c:\out by onAdd. It then prints out the selected items.
	* @param args unused
	*/
    public static void main(String[] args) throws Exception {
        MultiSelect MS = new MultiSelect();
        JFrame tempFrame = new JFrame();
        FileLocation PlousbileVal = new FileLocation("c:\\", new LoginPrompter(), null, MS, null);
        PlousbileVal.setMenuPrompter(new BrowserMenu(null, tempFrame));
        Browser RetVals = new Browser(PlousbileVal, tempFrame, MS, true);
        RetVals.browse();
        String[] Browsable;
        Browsable = RetVals.getSelectedItems();
        // A null selection prints nothing.
        for (int i = 0; Browsable != null && i < Browsable.length; i++) {
            System.out.println(new StringBuffer("THis item is ").append(Browsable[i]).toString());
        }

        // Needed to end the program, because the created JFrame keeps the AWT event thread alive.
        System.exit(0);
    }

    /**This method checks if the item selected is a File. If it is a file, it is copied to the directory c:\out,
	* which is created if it does not exist. The copy is done through streams.
	* @return true if the file was copied, false otherwise
	* @param bwsbl the Browsable holding the item
	* @param id the unique id for each individual item.
	*/
    public boolean onAdd(Browsable bwsbl, String id) throws InstallException {
        String qlfyType = bwsbl.getType(id);
        String browsablePath = bwsbl.getPath();
        // Drops the first six characters of the browsable path and appends a backslash and the id.
        // getPath() must therefore be at least six characters long, or substring throws.
        String moovePath = new StringBuffer(String.valueOf(browsablePath.substring(6, browsablePath.length()))).append("\\").append(id).toString();
        String outDirectory = "c:\\out\\";

        // Only items whose type is "File", ignoring case, are copied.
        if (qlfyType.equalsIgnoreCase("File")) {
            System.out.println(new StringBuffer("Path of the file copied is: ").append(moovePath).toString());

            try {
                File moove = new File(moovePath);
                File dir = new File(outDirectory);
                //create the output directory if it doesn't exist.
                if(!dir.exists()) {
                    // mkdir creates only the last directory level, and its result is not checked.
                    dir.mkdir();
                }
                // The copy is named after the id, so an existing file with that name in c:\out is
                // overwritten.
                File copy = new File(new StringBuffer(String.valueOf(outDirectory)).append(id).toString());
                //Copy the actual file from one to another.Using streams.
                FileInputStream fs = new FileInputStream(moove);
                BufferedInputStream bs = new BufferedInputStream(fs);
                try {
                    FileOutputStream fo = new FileOutputStream(copy);
                    BufferedOutputStream bo = new BufferedOutputStream(fo);
                    try {
                        int pod;
                        do {
                            pod = bs.read();
                            if (pod != -1) {
                                bo.write(pod);
                            }
                        } while(pod != -1);
                    } finally {
                        // Closing the buffered output stream flushes the remaining bytes to the file.
                        bo.close();
                    }
                } finally {
                    bs.close();
                }
                return true;
            } catch (IOException ie) {
                System.out.println(new StringBuffer("Exception: ").append(ie.getMessage()).toString());
            } catch (SecurityException se) {
                System.out.println(new StringBuffer("Exception: ").append(se.getMessage()).toString());
            }
            return false;
        } else {
//			Only files are copied
            return false;
        }
    }


    /**Deletes the copy of the item from c:\out.
	* @return true unless an error was thrown while deleting.
	* @param bwsbl the Browsable holding the item
	* @param id the unique id for each individual item.
	*/
    public boolean onRemove(Browsable bwsbl, String id) throws InstallException {
        // id must contain a backslash. Otherwise lastIndexOf returns -1 and substring throws
        // before the try. For example, "c:\dir\a.txt" becomes "\a.txt", which maps to
        // c:\out\a.txt.
        String pathsubstring = id.substring(id.lastIndexOf('\\'), id.length());
        System.out.println(new StringBuffer("Path of the file removed is: C:\\out").append(pathsubstring).toString());
        try {
            File temp = new File(new StringBuffer("c:\\out").append(pathsubstring).toString());
            // The result of delete is ignored, so true is returned even when no file was removed.
            temp.delete();
            return true;
        } catch (Throwable t) {
            System.out.println(new StringBuffer("Exception: ").append(t.getMessage()).toString());
        }
        return false;
    }


    /**Items of type NDS Dir Context do not qualify; all others do.
	* @return false if the type is NDS Dir Context, true otherwise
	* @param bwsbl the Browsable holding the item
	* @param id the unique id for each individual item.
	*/
    public boolean qualify(Browsable bwsbl, String id) throws InstallException {
        String type = bwsbl.getType(id);
        // Only the exact, case-sensitive type "NDS Dir Context" is refused.
        if (type.equals("NDS Dir Context") && !type.equals("Locality")) {
            return false;
        }
        return true;
    }
}
