package com.novell.application.zenworks.security;

import com.novell.application.console.snapin.ObjectEntry;

import java.security.Signer;

/**
A signer named after the full name of a ConsoleOne object entry.
<h3 class=spec>public class ConsoleOneSigner</h3><p>
<table cellpadding=0 cellspacing=0>
 <tr><th align=left valign=top>Parameter<td><b>signer</b><td><img height=5 width=1>
   <td valign=top class=desc>The object entry whose full name names the signer
 <tr><td colspan=3>
</table><p>
<hr size=1 noshade>
*/
public
class ConsoleOneSigner extends Signer
{
   /**
   * Instantiates a ConsoleOneSigner.
   * @param signer The object entry whose full name is used as the signer name.
   */
   
   public
   ConsoleOneSigner(ObjectEntry signer)
   {
      super(signer.getFullName());
   }
}
