/*
 * Holds one name, value and optional comments entry for NameValueFile. equals compares names only,
 * so indexOf with a probe whose value is empty finds the stored entry of that name. fullEquals
 * also compares value and comments, and treats two null comments as equal.
 */
package com.novell.application.j2ee.util;

public class NameValueProperty 
{
  String name = null;
  String value = null;
  String comments = null;

  /**
   * Leaves comments null, which NameValueFile writes as no comment lines before the entry.
   */
  public NameValueProperty(String name, String value) 
  {
    this.name = name;
    this.value = value;
  }

  public NameValueProperty(String name, String value, String comments) 
  {
    this.name = name;
    this.value = value;
    this.comments = comments;
  }

  public String getName() 
  {
    return name;
  }

  public String getValue()
  {
    return value;
  }

  public void setName( String name )
  {
    this.name = name;
  }

  public void setValue( String value )
  {
    this.value = value;
  }

  /* this equals just check the names for equality */
  public boolean equals(Object obj) {
    boolean same = false;
    if (obj instanceof NameValueProperty) {
      same = this.name.equals( ( (NameValueProperty) obj).getName() );
    }
    return same;
  }

  /* this full equals checks the names values and comments for equality */
  public boolean fullEquals(Object obj) {
    boolean same = false;
    if (obj instanceof NameValueProperty) {
      same = 
        ( this.name.equals( ((NameValueProperty)obj).name ) && 
          this.value.equals( ((NameValueProperty)obj).value ) &&
          ( this.comments == null ? ((NameValueProperty)obj).comments == null
                                  : this.comments.equals( ((NameValueProperty)obj).comments ) )
        );
    }
    return same;
  }

  public String getComments() {
    return comments;
  }

  public void setComments(String comments) {
    this.comments = comments;
  }

}
