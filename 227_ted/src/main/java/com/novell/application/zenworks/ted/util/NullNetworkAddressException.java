package com.novell.application.zenworks.ted.util;

/**
 * Exception indicating that the network address of some TED Object is null.
 */
public class NullNetworkAddressException extends Exception {

  private TEDObject obj;

  public NullNetworkAddressException(TEDObject obj) {
    this.obj = obj;
  }
  /**
   * obj must be non-null when the message is built.
   */
  public String getMessage() {
    return "Null network address for "+obj.getDN();
  }
}
