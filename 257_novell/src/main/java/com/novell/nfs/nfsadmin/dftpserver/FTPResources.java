/*
 * English text for the FTP administration screens, served as a ListResourceBundle that FTPDialog
 * loads by its fully qualified class name. Lookups go by key through getString, so each key used
 * in code must appear here exactly, including case and spaces. A missing key makes getString throw
 * MissingResourceException. Besides labels and messages, the bundle maps help-page keys to file
 * names.
 */
package com.novell.nfs.nfsadmin.dftpserver;

import java.util.ListResourceBundle;

public class FTPResources extends ListResourceBundle
{
   /**
    * Each row is a key followed by its value. FTPDialog compares the selected combo item with the
    * value of NO, so changing that value changes the item and the comparison together.
    * IntruderDetection and Intruder Detection are separate keys with their own entries. The
    * help-page values begin with a backslash so they can be appended to a directory path. The line
    * breaks in RestartService split the text into lines when a JOptionPane shows it.
    */
   private static final Object[][] contents =
   {
   {"NFSAdmin", "NFSAdmin"},
   {"SnapinName", "FTP Menu Snapin"},
   {"SnapinDescription", "This snapin is responsible for FTP menu and all its menuitems"},
   {"FTP", "FTP"} ,
   {"CurrentSessions", "Active Sessions"},
   {"ClientUserName", "Client User Name"},
   {"ClientAddress", "Client Address"},
   {"NumFilesSentToServer", "Number of Files Sent to the Server"},
   {"NumFilesRetrivedFromServer", "Number of Files Retrived from the Server"},
   {"FileTransferRate", "File Transfer Rate"},
   {"TatalBytesTransferred", "Total Bytes Transferred"},
   {"TotalTimeSinceInitialLogin", "Total Time Since Initial Login"},
   {"TotalIdleTimeSinceLastCommand", "Total Idle Time Since Last Command"},
   {"CurrentFileServer", "Current File Server"},
   {"CurrentWorkingDirectory", "Current Working Directory"},
   {"LastCommand", "Last Command"},
   {"min", "min"},
   {"hr", "hr"},
   {"FTPLogFile", "FTP Log File"},
   {"IntruderLogFile", "Intruder Log File"},
   {"FTPAccess", "FTP Access"},
   {"Options", "Options"},
   {"FTPParameters", "FTP Parameters"},
   {"MaxNumSessions", "Maximum Number of Sessions "},
   {"MaxSessionTime", "Maximum Session Time "},
   {"IdleTime", "Idle Time before FTP Server Unloads "},
   {"AnonymousAccess", "Anonymous User Access "},
   {"DefaultHome", "Default User's Home Directory "},
   {"AnonymousHome", "Anonymous User's Home Directory "},
   {"DefaultNamespace", "Default Name Space "},
   {"IntruderDetection", "Intruder Detection "},
   {"YES", "YES"},
   {"NO", "NO"},
   {"Confirm", "Confirm"},
   {"ConfirmMessage", "Do you want to Save Changes"},
   {"DOS", "DOS"},
   {"NFS", "NFS"},
   {"LONG", "LONG"},
   {"NumUnsuccessfulAttempts", "Number of Unsuccessful Attempts "},
   {"DetectionReset", "Detection Reset Interval "},
   {"LogLevel", "Log Level"},
   {"None", "None"},
   {"Statistics", "Statistics"},
   {"Logins", "Logins"},
   {"File", "File"},
   {"Intruder Detection", "Intruder Detection"},
   {"Remote Address", "Remote Address"},
   {"User", "User"},
   {"Info", "Info"},
   {"SessionInfo", "Session Information"},
   {"OK", "OK"},
   {"Cancel", "Cancel"},
   {"Clear", "Clear"},
   {"Help", "Help"},
   {"Close", "Close"},
   {"Save", "Save"},
   {"RestartService", "Parameters are changed successfully.\n The FTP Server must be restarted before the\n parameter changes take effect." +
      "Goto StartStopServices menu\nand stop FTP Server and restart it."},
   {"RPCFailed", "RPC Failed"},
   {"IOException", "IOException"},
   {"EndOfStreamInReadFromSocketException", "EndOfStreamInReadFromSocketException"},
   {"ClearFileUnknownErrorException", "ClearFileUnknownErrorException"},
   {"DeleteSessionUnknownErrorException", "DeleteSessionUnknownErrorException"},
   {"FTPAdminFailedException", "FTPAdminFailedException"},
   {"GetFileUnknownErrorException", "GetFileUnknownErrorException"},
   {"GetSessionListMallocFailedException", "GetSessionListMallocFailedException"},
   {"NoActiveSessionsException", "No Active Sessions"},
   {"PutFileUnknownErrorException", "PutFileUnknownErrorException"},
   {"UnknownError", "Unknown Error"},
   {"WrongNumberOfTokens", "Received Wrong Number Of Tokens\nfrom the Server"},
   {"SerializationError", "Check whether one of the fields \nyou changed is empty"},
   {"FTP_Access", "\\FTP_Access.html"},
   {"FTP_Current_Sessions", "\\FTP_Current_Sessions.html"},
   {"FTP_Intruder", "\\FTP_Intruder.html"},
   {"FTP_Log", "\\FTP_Log.html"},
   {"FTP_Parameters", "\\FTP_Parameters.html"}
};

   /**
    * Returns the shared array itself. ListResourceBundle reads it once, on the first lookup, into
    * its own key map, so a repeated key would replace the earlier entry.
    */
   public Object [] [] getContents()
   {
      return contents ;
   }
}
