/*
 * Supplies the English text for the report classes as a ListResourceBundle that Res loads by its
 * fully qualified name. Each entry pairs a key with display text, and the keys are the values of
 * Res's constants. Lookups through Res.getString fail with AdminError for any key not listed here.
 */
package com.novell.application.servman.admin.ndssnapins.classes.reports;

import java.util.ListResourceBundle;

public class ReportsResourceBundle extends ListResourceBundle
{
   /**
    * Returns the same static array on every call. ListResourceBundle reads it to build its key
    * lookup, so entries must not be changed afterwards.
    */
   public Object[][] getContents()
   {
      return(contents);
   }

   /**
    * Keys are matched exactly and case-sensitively. The report classes pass literal strings such
    * as FAILED_POLICY_REPORT, so renaming a key here breaks those lookups as well as the matching
    * Res constant. Every value is a String, which is what Res.getString needs, since
    * ResourceBundle.getString casts the value it finds.
    */
   private static final Object[][] contents =
   {
      {"ALL"                     , "All"},
      {"SCHEDULED_DOWN"          , "Scheduled Down"},
      {"SNMP_TRAP_TARGETS"       , "SNMP Trap Targets"},
      {"COMMUNITY_STRINGS"       , "Community Strings"},
      {"SET_PARAMETERS"          , "Set Parameters"},
      {"SCRIPT"                  , "Script"},
      {"TEXT_FILE"               , "Text File"},
      {"SCHEDULED_RUN"           , "Scheduled Load/Unload"},
      {"DATABASE_LOCATION"       , "Database Location"},
      {"POLICY_TYPE"             , "Policy type"},
      {"SELECT_DATE"             , "Select the date range criteria for the report"},
      {"FROM"                    , "From:"},
      {"TO"                      , "To:"},
      {"FAILED"                  , "Failed"},
      {"UNENFORCEABLE"           , "Unenforceable"},
      {"PARTIAL_ENFORCEMENT"     , "Partial enforcement"},
      {"FAILURE_TYPE"            , "Failure type"},
      {"CHANGE"                  , "Change"},
      {"NO_CHANGE"               , "No change"},
      {"SERVER"                  , "Server"},
      {"SUCCESS_TYPE"            , "Success type"},
      {"PACKAGE"                 , "Package"},
      {"SERVER_POLICY_REPORTS"   , "Server Policy Reports"},
      {"NO_SELECTABLE_CRITERIA"  , "This report contains no selectable criteria"},
      {"DISCOVERED_POLICY_REPORT", "Discovered Policies"},
      {"DISCOVERED_POLICY_REPORT_DESC" , "Displays discovered policies sorted by server"},
      {"DOWN_POLICY_REPORT"      , "Server Down Process"},
      {"DOWN_POLICY_REPORT_DESC" , "Display report from Server Down Process sorted by server"},
      {"FAILED_POLICY_REPORT"    , "Failed Policies"},
      {"FAILED_POLICY_REPORT_DESC", "Display all policies that have failed to be enforced sorted by server name."},
      {"SUCCESSFUL_POLICY_REPORT",  "Successful Policies"},
      {"SUCCESSFUL_POLICY_REPORT_DESC","Display all policies that have successfully been enforced sorted by server name."},
      {"UNENFORCABLE_POLICY_REPORT", "Unenforceable Policies"},
      {"UNENFORCABLE_POLICY_REPORT_DESC", "Displays all policies that failed because they were unable to be enforced on the server."},
      {"PACKAGES_REPORT"          , "Packages"},
      {"PACKAGES_REPORT_DESC"    , "Displays all packages & components."},
      {"NO_DATA"                   , "This report can not be generated. There is no data in the database."},
      {"SNMP_TRAP_TARGETS_LOCATION", "SNMP Trap Targets Location"},
      {"ZFS_POLICY"               , "ZFS Policy"}
   };
}
