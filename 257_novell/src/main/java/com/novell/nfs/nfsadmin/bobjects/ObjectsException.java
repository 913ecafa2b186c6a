/*
 * Checked exception that keeps its error text both as the standard message and in the public
 * ErrMessage field; the no-argument form leaves both null.
 */
package com.novell.nfs.nfsadmin.bobjects;

public class ObjectsException extends Exception {

  public String ErrMessage;

  public ObjectsException() {
  }

  public ObjectsException(String ErrorMessage) {
    super(ErrorMessage);
    ErrMessage = ErrorMessage;
  }
}
