/*
 * Declares an object that stores signature bytes and writes its content to a given output stream.
 */
package com.novell.application.zenworks.security;

import java.io.IOException;
import java.io.OutputStream;

public
interface Signable {
   public void setSignature(byte[] sig);
   public byte[] getSignature();
   public void update(OutputStream os) throws IOException;
}
