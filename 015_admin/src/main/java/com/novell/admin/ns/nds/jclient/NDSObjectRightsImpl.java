package com.novell.admin.ns.nds.jclient;

import com.novell.admin.ns.nds.NDSObjectRights;

import novell.jclient.JCAclValue;

/**
 * Nds specific access control of a certain object.
 *
 * @see com.novell.admin.ns.nds.NDSObjectRights
 */


public final class NDSObjectRightsImpl implements NDSObjectRights
{
   private JCAclValue rights;
   private long       privileges;

   /**
    * Returns the privileges value for this ACL object.
    *
    * @return int The privileges value.
    */
   public int getPrivileges()
   {
      // Bits above 31 of the stored value are dropped by the cast.
      return (int)privileges;
   }

   /**
    * Returns whether browse rights are available.
    *
    * @return boolean.
    */
   public boolean hasBrowseRights()
   {
      // Each check tests one bit: browse 1, add 2, delete 4, rename 8, supervisor 0x10, inherit
      // control 0x40. For example, 0x1F grants all of these but inherit control.
      return (privileges & 1L) > 0;
   }

   /**
    * Returns whether add rights are available.
    *
    * @return boolean.
    */
   public boolean hasAddRights()
   {
      return (privileges & 2L) > 0;
   }

   /**
    * Returns whether delete rights are available.
    *
    * @return boolean.
    */
   public boolean hasDeleteRights()
   {
      return (privileges & 4L) > 0;
   }

   /**
    * Returns whether rename rights are available.
    *
    * @return boolean.
    */
   public boolean hasRenameRights()
   {
      return (privileges & 8L) > 0;
   }

   /**
    * Returns whether supervisor rights are available.
    *
    * @return boolean.
    */
   public boolean hasSupervisorRights()
   {
      return (privileges & 0x10L) > 0;
   }

   /**
    * Returns whether inherit control rights are available.
    *
    * @return boolean.
    */
   public boolean hasInheritCtlRights()
   {
      return (privileges & 0x40L) > 0;
   }

   /**
    * Returns whether read rights are available.
    *
    * @return boolean.
    */
   public boolean hasReadRights()
   {
      return (privileges & 2L) > 0;
   }

   /**
    * Returns whether write rights are available.
    *
    * @return boolean.
    */
   public boolean hasWriteRights()
   {
      return (privileges & 4L) > 0;
   }

   /**
    * Creates the rights from an ACL value.
    */
   public NDSObjectRightsImpl( JCAclValue rights )
   {
      super();
      this.rights     = rights;
      // Privileges are copied once here, so later changes to the ACL value are not seen.
      this.privileges = rights.getPrivileges();
   }
}
