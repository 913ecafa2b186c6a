/*
 * Holds the English display text for a database object's property pages, plus one bold 12-point
 * "Dialog" font, as a ListResourceBundle keyed by string. The rows fall into groups: common dialog
 * words, then labels for the database page, the ODBC driver page and the JDBC driver page. The
 * last row is the only one whose value is an object rather than a string. Keys such as
 * DRIVER_LABEL and PORT match the ones the JDBC panel passes to Res.getString.
 */
package com.novell.application.zenworks.admin.ndssnapins.classes.zendatabase;

import java.awt.Font;
import java.util.ListResourceBundle;

//********************************************************************
//		CLASS DatabaseResourceBundle
//********************************************************************

public class DatabaseResourceBundle  extends ListResourceBundle
{
     /**
      * ListResourceBundle calls this to build its lookup table. It reads each row as a key at
      * index 0 and a value at index 1, so every added row must keep that two-element shape with a
      * String key.
      */
     public Object[][] getContents()
     {
          // The whole static table is handed back. The DIALOG_FONT value is a java.awt.Font, so
          // fetching it with getString throws ClassCastException, while getObject returns the
          // Font. The three *_PAGE_MENU keys map to empty strings, so a lookup finds an empty
          // label instead of throwing MissingResourceException.
          return contents;
     }
     
     // ===========================================================================
     // Constants
     // ===========================================================================
     static private final Object[][] contents =
     {
               // key                             Message text
          {"ERROR",                                "Error"},
          {"WARNING",                              "Warning"},
          {"INFORMATION",                          "Information"},
          {"REMOVE",                               "Remove"},
          {"CANCEL",                               "Cancel"},
          {"CLOSE",                                "Close"},
          {"HELP",                                 "Help"},
          {"OK",                                   "OK"},
          
          {"DB_OBJECT",                            "ZENworks Database"},
          {"DB_PAGE_TAB",                          "ZENworks Database"},
          {"DB_PAGE_MENU",                         ""},
          {"DB_PAGE_NAME",                         "ZENworks Database"},
          {"DB_PAGE_DESCRIPTION",                  "ZENworks Database Object"},
          {"URL_LABEL",                            "Server &IP Address:"},
          {"DN_LABEL",                             "Server &DN:"},
          {"USER_LABEL",                           "Database(Read-Write) &User Name:"},
          {"PASSWORD_LABEL",                       "Database(Read-Write) &Password:"},
          {"USER_READONLY_LABEL",                  "Database(Read Only)  U&ser Name:"},
          {"PASSWORD_READONLY_LABEL",              "Database(Read Only)  P&assword:"},
          {"USER_WRITEONLY_LABEL",                 "Database(Write Only) User &Name:"},
          {"PASSWORD_WRITEONLY_LABEL",             "Database(Write Only) Pass&word:"},
          
          {"ODBC_PAGE",                            "Odbc Information"},
          {"ODBC_PAGE_TAB",                        "Odbc Driver Information"},
          {"ODBC_PAGE_MENU",                       ""},
          {"ODBC_PAGE_NAME",                       "Odbc Driver Information"},
          {"ODBC_PAGE_DESCRIPTION",                "Odbc Driver Information"},
          {"DRIVER_FILENAME_LABEL",                "Driver &File Name:"},
          {"DATASOURCE_LABEL",                     "Data &Source Name:"},
          {"CONNECTION_PARAMS_LABEL",              "Connection &Parameters:"},
          
          {"JDBC_PAGE",                            "Jdbc Information"},
          {"JDBC_PAGE_TAB",                        "Jdbc Driver Information"},
          {"JDBC_PAGE_MENU",                       ""},
          {"JDBC_PAGE_NAME",                       "Jdbc Driver Information"},
          {"JDBC_PAGE_DESCRIPTION",                "Jdbc Driver Information"},
          {"DRIVER_LABEL",                         "&Driver:"},
          {"PROTOCOL_LABEL",                       "P&rotocol:"},
          {"SUBPROTOCOL_LABEL",                    "Su&bProtocol:"},
          {"SUBNAME",                              "Sub&Name:"},
          {"PORT",                                 "&Port:"},
          {"SIDSERVICE_LABEL",                     "S&ID Server Name (ORACLE only):"},
          {"ORACLEDEFAULTS_LABEL",                 "Populate fields with default values for an &Oracle Database."},
          {"SYBASEDEFAULTS_LABEL",                 "Populate fields with default values for a &Sybase Database."},
          {"APPLYDEFAULTS_LABEL",                  "Populate No&w"},
          
    {"DIALOG_FONT"                     , new java.awt.Font("Dialog", java.awt.Font.BOLD, 12 )},
     };     
}
