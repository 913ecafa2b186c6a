package com.novell.application.zenworks.ted.util;

import java.io.Serializable;

/****************************************************************************
 * Wrapper class that is used for the serialization of the changed objects.
 * It holds the name, revisions and change type of a changed object.
 *
  ***************************************************************************/
public class TEDDirtyObject implements Serializable
{
  // name of dirty object
  private String fdn;

  // the revision number of the dirty object
  private int[] rev;

  // the type of change
  private int changeType;

  // change types
  public static int TYPE_MODIFY = 0;
  public static int TYPE_DELETE = 1;


  //------------------------------------------------------------------------
  // Constructor
  //
  public TEDDirtyObject(String distName, int[] rev, int changeType)
  {
    // No serialVersionUID is declared, so changing these fields alters the default one, and
    // instances serialized before cannot be read.
    this.fdn = distName;
    // Only the first two entries are copied. The caller's array must have at least two, any extra
    // entries are ignored, and later changes to it do not reach this object.
    this.rev = new int[2];
    this.rev[0] = rev[0];
    this.rev[1] = rev[1];
    this.changeType = changeType;
  } //end TEDDirtyObject(String, int[], int)


  //-------------------------------------------------------------------------
  // getName
  //
  public String getName()
  {
    return fdn;
  } //end getName()


  //-------------------------------------------------------------------------
  // getRevision
  //
  public int[] getRevision()
  {
    // Returns the internal array, so a caller that changes it changes this object's revisions.
    return rev;
  } //end getRevision()


  //-------------------------------------------------------------------------
  // getObjectRevision
  //
  public int getObjectRevision()
  {
    // Index 0 holds the object revision and index 1 the policy revision.
    return rev[0];
  } //end getObjectRevision()


  //-------------------------------------------------------------------------
  // getPolicyRevision
  //
  public int getPolicyRevision()
  {
    return rev[1];
  } //end getPolicyRevision()


  //-------------------------------------------------------------------------
  // type
  //
  public int getType()
  {
    return changeType;
  } //end getType()


} //end class TEDDirtyObject
