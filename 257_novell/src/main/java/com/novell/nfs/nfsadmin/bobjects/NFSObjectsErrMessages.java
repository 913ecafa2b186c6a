/*
 * Message bundle for user-management errors, looked up by key through ResourceBundle; the embedded
 * newline makes the RPC text two lines.
 */
package com.novell.nfs.nfsadmin.bobjects;

import java.util.ListResourceBundle;

public class NFSObjectsErrMessages extends ListResourceBundle {

  private final static Object[][] contents = {

      // user Messages
      { "USERS-RPC_FAILURE", "Managing Users\nRPC Failure" },
      { "USERS-PassWords-Mismatch",
          "Passwords Entered Does not match, Please try Again" }, }

  ;

  public Object[][] getContents() {
    return contents;
  }
}
