package com.novell.application.zenworks.security;

import java.security.Identity;
import java.security.IdentityScope;
import java.security.KeyManagementException;

/**
The name and public key for which a certificate is managed, including a ZEN-specific trust level.
<h3 class=spec>public class ZENIdentity extends Identity
</h3><p>
<table cellpadding=0 cellspacing=0>
 <tr><th align=left valign=top>Parameter<td><b>name</b><td><img height=5 width=1>
   <td valign=top class=desc>The name of this identity.
 <tr><th align=left valign=top><td><b>scope</b><td><img height=5 width=1>
   <td valign=top class=desc>The scope of this identity.
 <tr><td colspan=3>
</table><p>
<hr size=1 noshade>
@see java.security.Identity
@see ZENIdentityScope
*/
public
class ZENIdentity extends Identity
{
   private int trustLevel;

   /**
   * Instantiates a ZENIdentity and adds it to the scope if the scope
   * has no identity of that name yet.
   * @param name Name of the identity.
   * @param scope The identity scope this identity belongs to.
   * @exception KeyManagementException if the identity cannot be added to the scope.
   */
   public
   ZENIdentity(String name, IdentityScope scope)
   throws KeyManagementException
   {
      super(name,scope);

      if (scope.getIdentity(name) == null)
      {
         scope.addIdentity(this);
      }
   }

   public void
   setTrustLevel(int level)
   {
      trustLevel = level;
   }

   public int
   getTrustLevel()
   {
      return trustLevel;
   }

public String
toString()
{
   return super.toString() + " Trust Level: " + trustLevel;
}

}
