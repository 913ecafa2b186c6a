package com.novell.application.zenworks.security;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.Signature;
import java.security.SignatureException;

/**
Computes a signature at the same time
   it outputs the data for the message being signed

<h3 class=spec>public class SignatureOutputStream extends FilterOutputStream
</h3><p>
<table cellpadding=0 cellspacing=0>
 <tr><th align=left valign=top>Parameter<td><b>OutputStream</b><td><img height=5 width=1>
   <td valign=top class=desc>The output stream on which to update the Signature
 <tr><td colspan=3>
</table><p>
<hr size=1 noshade>
@see java.security.Signature
@see java.io.FilterOutputStream
*/


public
class SignatureOutputStream extends FilterOutputStream
{

   protected Signature signature;
   private boolean on = true;

   /**
   * Construct a SignatureOutputStream from an output stream.
   * @param out The backing OutputStream
   * @param signature The backing signature for this class
   */
   public
   SignatureOutputStream(OutputStream out, Signature signature)
   {
      super(out);
      setSignature(signature);
   }

   public Signature
   getSignature()
   {
      return signature;
   }
   
   public void
   setSignature(Signature sig)
   {
      signature = sig;
   }
   
   public void
   write(int i) throws IOException
   {
      if (on)
      {
         try
         {
            signature.update((byte)i);
         }
         catch (SignatureException se)
         {
         }
      }
      out.write(i);
   }

   public void
   write(byte[] buf, int off, int len) throws IOException
   {
      if (on)
      {
         try
         {
            signature.update(buf, off, len);
         }
         catch (SignatureException se)
         {
         }
      }
      out.write(buf, off, len);
   }

   public void
   on(boolean on)
   {
      this.on = on;
   }
   
   public String
   toString()
   {
      return "[Signature Output Stream] " + signature.toString();
   }
}
