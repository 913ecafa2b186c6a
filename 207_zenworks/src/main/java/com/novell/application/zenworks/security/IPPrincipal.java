package com.novell.application.zenworks.security;

import java.io.Serializable;
import java.net.InetAddress;
import java.security.Principal;

/**
A principal identified by an IP address.
<h3 class=spec>public class IPPrincipal implements java.security.Principal, Serializable</h3><p>
<table cellpadding=0 cellspacing=0>
 <tr><th align=left valign=top>Parameter<td><b>ipAddress</b><td><img height=5 width=1>
   <td valign=top class=desc>An address of the entity.
 <tr><td colspan=3>
</table><p>
<hr size=1 noshade>
@see java.net.InetAddress
*/
public
class IPPrincipal implements Principal, Serializable
{
   InetAddress ipAddress;

   /**
   * Instantiates an IPPrincipal.
   * @param address An address of the entity.
   */
   public
   IPPrincipal(InetAddress address)
   {
      this.ipAddress = address;
   }

   public
   String getName()
   {
      return ipAddress.getHostAddress();
   }

   public
   String toString()
   {
      return ipAddress.toString();
   }

   public
   int hashCode()
   {
      return ipAddress.hashCode();
   }

   public
   boolean equals(Object obj)
   {
      return obj instanceof IPPrincipal && ipAddress.equals(((IPPrincipal)obj).ipAddress);
   }
}
