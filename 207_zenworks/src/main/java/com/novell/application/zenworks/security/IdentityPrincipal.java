package com.novell.application.zenworks.security;

import java.io.Serializable;
import java.security.Identity;
import java.security.Principal;

/**
A principal named after an identity, such as the signer that guarantees a certificate.
It keeps only the identity's name, so it can travel inside a serialized certificate.
*/
public
class IdentityPrincipal implements Principal, Serializable
{
   private String name;

   /**
   * Instantiates an IdentityPrincipal.
   * @param identity The identity this principal names.
   */
   public
   IdentityPrincipal(Identity identity)
   {
      this.name = identity.getName();
   }

   public
   String getName()
   {
      return name;
   }

   public
   String toString()
   {
      return name;
   }

   public
   int hashCode()
   {
      return name.hashCode();
   }

   public
   boolean equals(Object obj)
   {
      return (obj instanceof IdentityPrincipal) && name.equals(((IdentityPrincipal) obj).name);
   }
}
