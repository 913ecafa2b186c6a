package com.novell.application.zenworks.security;

import java.io.Serializable;
import java.security.Principal;

/**
A principal identified by a domain and a distinguished name.
<h3 class=spec>public class DNPrincipal implements java.security.Principal, Serializable</h3><p>
<table cellpadding=0 cellspacing=0>
 <tr><th align=left valign=top>Parameter<td><b>domain</b><td><img height=5 width=1>
   <td valign=top class=desc>A scope used to distinguish between identity scopes
 <tr><th align=left valign=top><td><b>dn</b><td><img height=5 width=1>
   <td valign=top class=desc>A distinguished name
 <tr><td colspan=3>
</table><p>
<hr size=1 noshade>
*/
public
class DNPrincipal implements Principal, Serializable
{
   private String domain;
   private String dn;

   /**
   * Constructs a DNPrincipal.
   * @param domain A scope used to distinguish between identity scopes.
   * @param dn A string that identifies the entity.
   */
   public
   DNPrincipal(String domain, String dn)
   {
      this.domain = domain;
      this.dn = dn;
   }

   public
   String getName()
   {
      return domain + "_" + dn;
   }

   public
   String toString()
   {
      return getName();
   }

   public
   int hashCode()
   {
      return dn.hashCode();
   }

   public
   boolean equals(Object obj)
   {
      if (!(obj instanceof DNPrincipal))
         return false;

      DNPrincipal other = (DNPrincipal)obj;
      return dn.equals(other.dn)
             && (domain == null ? other.domain == null : domain.equals(other.domain));
   }
}
