package com.novell.application.audit.util;

/**
 * One name=value pair, or a section header with "" as its value, together with the comment text
 * written before it.
 */
public class NameValueProperty
  {
  String name = null;
  String value = null;
  String comments = null;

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

  public void setName(String name)
    {
    this.name = name;
    }

  public void setValue(String value)
    {
    this.value = value;
    }

  // two NVPs are equal if their NAMES are equal, i.e. they point to the same
  //     PROPERTY; VALUES and COMMENTS may be different
  public boolean equals(Object obj)
    {
    boolean same = false;
    if(obj instanceof NameValueProperty)
      {
      // this.name must be non-null or this throws NullPointerException. List lookups build their
      // probe from the name being searched for.
      same = (this.name.equals(((NameValueProperty)obj).getName()));
      }
    return same;
    }

  // an NVP is equal if its NAME, VALUE and COMMENTS are equal
  public boolean fullEquals(Object obj)
    {
    boolean same = false;
    if(obj instanceof NameValueProperty)
      {
      // Needs non-null name and value on this object. Comments may be null, as on pairs made
      // with the two-argument constructor.
      same = (this.name.equals(((NameValueProperty)obj).name) &&
              this.value.equals(((NameValueProperty)obj).value) &&
              (this.comments == null ? ((NameValueProperty)obj).comments == null
                                     : this.comments.equals(((NameValueProperty)obj).comments)));
      }
    return same;
    }

  public String getComments()
    {
    return comments;
    }

  public void setComments(String comments)
    {
    this.comments = comments;
    }
  }
