/*
 * Reads a transfer directory in which a .prp properties file describes the .str files next to it.
 * getListOfFiles loads the first .prp file it lists into the fields the getters return, works out
 * whether the file crossed a tree, and returns the .str names. Call it before the getters, because
 * they only reflect the last successful load. deletepropfile removes every .prp file in the
 * directory.
 */
package com.novell.zenworks.desktop.inventory.storer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class TempDirReader{

    private File file;
    private Properties prop;
    private String servicedn;
    private String scheduletime;
    private String storedStatus;
    private File prop_file;
    private String zipFileName = null;
    private String serverNameInTheZipFileName = null;
    private String serverNameInsidePrpFile = null;
    /**
     * Recomputed only when both server names and StorerServiceInit.inv_server_name are non-null;
     * otherwise it keeps its previous value.
     */
    private boolean treeCrossedFirstTime = false;

    public TempDirReader(File dir){
        file = dir;
    }

    public String[] getListOfFiles(){
        FilenameFilter flt = new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return ((name.endsWith(".prp")) ? true : false);
            }
        };

        // File.list returns null when the path is not a readable directory, and then no properties
        // are loaded.
        String[] str=file.list(flt);
        if(str!=null && str.length!=0){
           prop = new Properties();
           // The order of File.list is unspecified, so with several .prp files it is not fixed
           // which one is read.
           prop_file = new File(file, str[0]);
           try{
              InputStream in = new FileInputStream(prop_file);
              try{
                  prop.load(in);
              }finally{
                  // Closing in finally releases the file even when load fails.
                  in.close();
              }
              servicedn = prop.getProperty("ServiceDN");
              storedStatus = prop.getProperty("StoredStatus");
              scheduletime = prop.getProperty("ScheduleTime");
              zipFileName = prop.getProperty("OuterZipFileName");
              serverNameInTheZipFileName = prop.getProperty("ServerNameInTheZipFileName");
              serverNameInsidePrpFile = prop.getProperty("ServerName");
              //If both are not null and they are not equal then, this must be a tree roll up
              //Note: serverNameInTheZipFileName now denotes the tree name hosting the file
              //to be processed
              if ((serverNameInTheZipFileName!=null) &&
                      (serverNameInsidePrpFile!=null) &&
                      (StorerServiceInit.inv_server_name!=null)){
                  // True when the names differ and the .prp name is this server. For example, with
                  // zip server "A", .prp server "B" and inv_server_name "b", the result is true.
                  treeCrossedFirstTime = ((!serverNameInTheZipFileName.equalsIgnoreCase(serverNameInsidePrpFile))
                                          && (serverNameInsidePrpFile.equalsIgnoreCase(StorerServiceInit.inv_server_name))) ? true : false;
              }
           }catch(FileNotFoundException e){
           }catch(IOException ex){
           }
        }
        str = null;
        // Only the suffixes ".str" and ".STR" match, and the result is null if the directory can't
        // be listed.
        str = file.list(
            new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return ((name.endsWith(".str") || name.endsWith(".STR")) ? true : false);
            }});

        return str;
    }
    public boolean isTreeCrossedFirstTime() {
        return treeCrossedFirstTime;
    }
    /**
     * Returns -1, after printing a notice, when StoredStatus is missing or not an integer.
     */
    public int getStoredStatus(){
        int retVal = -1;
        try {
            retVal = Integer.parseInt(storedStatus);
        }catch (Exception exp) {
            System.out.println("Invalid Stored Status(But the file is going to be processed)="+storedStatus);
        }
        return retVal;

    }

    public String getServiceDN(){
        return servicedn;
    }
    public String getServerNameInTheZipFileName() {
        return serverNameInTheZipFileName;
    }
    public String getZipFileName() {
        return zipFileName;
    }
    public String getServerNameInsidePrpFile() {
        return serverNameInsidePrpFile;
    }

    /**
     * Throws NumberFormatException when ScheduleTime was missing or not numeric.
     */
    public long getScheduleTime(){
        return (Long.parseLong(scheduletime));
    }

    /**
     * Lists the directory again and deletes every .prp file; a failed delete is ignored.
     */
    public void deletepropfile(){
        FilenameFilter flt = new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return ((name.endsWith(".prp")) ? true : false);
            }
        };

        String[] str=file.list(flt);
        if(str!=null && str.length!=0){
            for(int i=0;i<str.length;i++){
                prop_file=new File(file, str[i]);
                prop_file.delete();
            }
        }
    }
}
