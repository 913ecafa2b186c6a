/*
 * Supplies fixed English display text, such as button labels, form and table titles, server-down
 * prompts and validation errors, as a standard Java resource bundle. ResourceBundle code calls
 * getContents, which hands back one static key-value table. The base class turns that table into a
 * map keyed by the first column. Callers then fetch text with getString and a key such as
 * SCHEDULE_RUN, receiving the second column, here "Schedule Run". The class holds no other state,
 * and it has no setup or call order beyond the normal bundle lookup.
 */
package com.novell.application.servman.plugins;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle makes the class loadable by ResourceBundle.getBundle under its
 * fully qualified name. Lookups through it need only the table below.
 */
public class HTMLResourceBundle extends ListResourceBundle
{
  /**
   * Returns the shared static array itself, not a copy. ListResourceBundle reads it lazily on the
   * first key lookup to build its internal map, and it does not consult the array for later
   * lookups on that instance.
   */
  public Object[][] getContents()
  {
    return contents;
  }
  
  /**
   * Each row is a {key, value} pair read by ListResourceBundle. A key that is not a String fails
   * with a cast error, and a null key or value raises NullPointerException when the map is built.
   * A repeated key silently replaces the earlier row. Values come back verbatim, so spacing
   * matters: SERVER_STATE ends with two spaces and WITHOUT_POLICY_MESSAGE starts with one, which
   * suits text joined on after or before them. A key missing here makes getString throw
   * MissingResourceException unless a parent bundle supplies it.
   */
  private static final Object[][] contents =
  { 
   //General terms
   { "CANCEL", "Cancel" },
   { "SUBMIT", "Submit" },
   { "REFRESH", "Refresh" },
   
   //Scheduled Actions
    { "SCHEDULE_RUN", "Schedule Run" },
    { "SCHEDULE_ITEM_TITLE", "Schedule Items" },
    { "SCHEDULE_JAVA", "Add Java" },
    { "SCHEDULE_SCRIPT", "Add Script" },
    { "SCHEDULE_NLM", "Add NLM" },
    { "RUN_TIME_TITLE", "Run Time" },
    { "NAME_TITLE", "Name" },
    { "TYPE_TITLE", "Type" },
    { "PARAMETERS_TITLE", "Parameters" },
    { "JVM_TITLE", "JVM Parameters" },
    { "REPEATS_TITLE", "Repeats" },
    { "ACTIONS_TITLE", "Actions" },
    { "YES", "Yes" },
    { "NO", "No" },
    { "DELETE", "Delete" },
    { "MODIFY", "Modify" },
    { "NOTAPPLICABLE", "N/A" },
    
 
   //Navigation
    { "HELP", "Help" },
    { "HELP_POPUP", "Help Information for this page" },
    { "HOME", "Home" },
    { "HOME_POPUP", "Home Page" },
    
    //Others...
    { "NONE", "None" },
    { "SERVER_MANAGEMENT_TITLE", "Server Management" },
    { "BACK", "Back" },
    { "ROLLED_BACK", "Roll Back" },
    { "NOT_ROLLED_BACK", "Not Rolled Back" },
    { "FAILED", "FAILED"  },
    { "FAILURE", "FAILURE"},
    { "EMPTY", "EMPTY" },
    { "PARTIAL", "PARTIAL" },
    { "ENFORCE_NOW", "Enforce NOW" },
    { "NOT_ENFORCE_YET", "Not Enforced Yet" },
    { "NOT_ASSOCIATED", "Not Associated" },
    { "SUCCESSFUL", "SUCCESSFUL" },
    { "NOT_ENFORCEABLE", "Not Enforceable" },
    
    { "UKNOWN", "UNKNOWN" },
    { "WEEKS", "Week(s)" },
    { "DAYS", "Day(s)" },
    { "HOURS", "Hour(s)" },
    { "MINUTES", "Minute(s)" },
    { "SECONDS", "Second(s)" },
    { "REPEAT", "Repeat"},
    
    //Script text
    { "SCHEDULE_TITLE", "Schedule Action" },
    { "SCRIPT_MAIN", "Schedule Script to Run"},
    { "SCRIPT_TITLE", "Run Script" },
    { "SCRIPT_TYPE", "Script type" },
    { "SCRIPT_TEXT", "Script text"},
    
    //NLM text
    { "NLM_MAIN", "Schedule NLM to Run"},
    { "NLM_TITLE", "Run NLM" },
    { "NLM_NAME", "NLM Name" },
    { "COMMANDLINE", "Command Line Parameters" },
    
    //Java text
    { "JAVA_MAIN", "Schedule Java to Run"},
    { "JAVA_TITLE", "Run Java Program" },
    { "JAVA_NAME", "Class name"},
    { "CLASS_PATH", "Class path" },
    { "JVM", "JVM Parameters" },
    
    //policy info
    { "POLICY_TITLE", "Server Policies" },
    { "POLICY_NAME", "Server Policy Name" },
    { "LAST_ENFORCED", "Last Enforced" },
    { "STATUS", "Status" },
    { "LIST_TITLE", "List of Server Policies" },
    
    { "SERVER_SOFTWARE_TITLE", "Server Software Packages" },
    { "LIST_SOFTWARE_TITLE", "List of Software Packages" },
    { "SOFTWARE_NAME", "Software Package Name" },
    { "WHEN_INSTALLED", "Installed Date" },
    
    { "ROLL_BACK_QUESTION",
                             "Are you sure you want to roll back this software Package?"},
    { "ROLL_BACK_MESSAGE",
                             "Roll back will completely uninstall the software package." },
    { "ROLL_BACK_FAILED", "Roll Back Failure" },
    { "PROCESSING", "PROCESSING" },
    { "ROLLING_BACK", "ROLLING BACK" },
    { "TRAP_TARGET_NOT_UPDATED",
                             "SNMP.NLM must be reloaded to update the SNMP trap targets." },
    { "SNMP_WRONG_VERSION", 
                             "SNMP community strings can't be changed by the policy enforcer."},
    
    { "IDLE_STATE", "Idle" },
    { "DOWNING_SERVER_STATE", "Downing Server" },
    { "RESTARTING_SERVER_STATE", "Restarting Server" },
    { "RESETTING_SERVER_STATE", "Resetting Server" },
    { "CANCELING_DOWN_SERVER_STATE", "Canceling Down" },
    
    { "DOWN_SERVER_TITLE", "Down Server Options" },
    { "DOWN_SERVER_QUESTION", "Are you sure you want to down the server? "},
    { "SERVICES_GONE", "Services provided by the server will no longer be available." },
    { "DOWN_RESET_RESTART_QUESTION",
                      "Are you sure you want to immediately restart / reset the server?"},
    { "VOLUME_MESSAGE", "If the volumes do not dismount normally, file data may be lost."},
    
    { "DOWN_WITHOUT_POLICY_QUESTION",
                     "Are you sure you want to down the server without using the down server policy?" },
                     
    { "WITHOUT_POLICY_MESSAGE",
                     " No policies will take effect and services provided by the server will no longer be available."},
    
    { "CANCEL_QUESTION", "Are you sure you want to cancel the down server request?"},
    
    { "SERVER_STATE", "The Server State:  " },
    { "CANCEL_REQUEST", "Cancel the down request." },
    { "DOWN_WITHOUT_POLICY", "Down server without using the down server policy." },
    { "TAKE_SERVER_DOWN", "Take the server down." },
    { "RESTART_SERVER_DOWN", "Down the server and then restart it." },
    { "RESET_SERVER_DOWN", "Down the server and then warm boot the machine." },
    {"MORE_INFO_NEEDED_SCRIPT", "Script Text and schedule must be filled in before adding to scheduler."},
    {"MORE_INFO_NEEDED_NLM", "NLM name and schedule must be filled in before adding to scheduler."},
    {"MORE_INFO_NEEDED_JAVA", "Class name and schedule must be filled in before adding to scheduler."},
    
    //messages
    { "ERROR", "ERROR"},
    { "HTTP_FAILURE", "HTTP FAILURE"},
    { "ERROR_MESSAGE", "Error Message" },
    { "MORE_INFORMATION_NEEDED", "MORE INFORMATION NEEDED"},
    { "ILLEGAL_ENTRY", "ILLEGAL ENTRY" },
    { "UNKNOWN_PAGE", "UNKNOWN PAGE" },
    {"ERR_NUMERIC_WEEKS", "A numeric value must be entered into the weeks field." },
    {"ERR_NUMERIC_DAYS",  "A numeric value must be entered into the days field." },
    {"ERR_NUMERIC_HOURS", "A numeric value must be entered into the hours field."},
    {"ERR_NUMERIC_MINUTES", "A numeric value must be entered into the minutes field."},
    {"ERR_NUMERIC_SECONDS", "A numeric value must be entered into the seconds field."}
  };
}
