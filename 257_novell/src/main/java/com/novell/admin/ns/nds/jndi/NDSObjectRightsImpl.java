/*
 * Holds a trustee's entry-rights bit mask, read once from the provider's rights object, and
 * answers each right by testing one bit of it; a null rights object gives a mask of 0, so every
 * test then reports false.
 */
package com.novell.admin.ns.nds.jndi;

import com.novell.admin.ns.nds.NDSObjectRights;
import com.novell.service.nds.NdsObjectRights;

/**
 * Entry rights of a trustee as the JNDI provider reports them. Bits: browse 1, add 2, delete 4,
 * rename 8, supervisor 0x10, inherit control 0x40.
 */
public final class NDSObjectRightsImpl implements NDSObjectRights
{
   private long privileges;

   public NDSObjectRightsImpl( NdsObjectRights rights )
   {
      // A null argument means no rights rather than a failure.
      this.privileges = (rights == null) ? 0L : rights.getRights();
   }

   public int getPrivileges()
   {
      // Narrowed to int; all bits tested here sit in the low byte, so they survive the cast.
      return (int)privileges;
   }

   public boolean hasBrowseRights()
   {
      return (privileges & 1L) > 0;
   }

   public boolean hasAddRights()
   {
      return (privileges & 2L) > 0;
   }

   public boolean hasDeleteRights()
   {
      return (privileges & 4L) > 0;
   }

   public boolean hasRenameRights()
   {
      return (privileges & 8L) > 0;
   }

   public boolean hasSupervisorRights()
   {
      return (privileges & 0x10L) > 0;
   }

   public boolean hasInheritCtlRights()
   {
      return (privileges & 0x40L) > 0;
   }

   public boolean hasReadRights()
   {
      return (privileges & 2L) > 0;
   }

   public boolean hasWriteRights()
   {
      return (privileges & 4L) > 0;
   }
}
