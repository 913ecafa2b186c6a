/*
 * Reads two attributes of a site distribution directory object through a DirContext handed in at
 * construction: its location as a distinguished-name string and its associations as TypedName
 * values. Both readers fetch values with NDSUtils.ReadAttributeValues using attribute names from
 * DirConstants, print and swallow any NamingException, and return null when nothing was read.
 */
package com.novell.application.zenworks.nalted.application;

import com.novell.application.zenworks.common.admin.util.TypedName;
import com.novell.application.zenworks.nalted.common.DirConstants;
import com.novell.application.zenworks.services.ndsutils.NDSUtils;
import com.novell.service.nds.NdsDistinguishedName;
import com.novell.service.nds.NdsTypedName;

import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;

public class SiteDistributionObject
{
   /**
    * Never opened or closed here; the caller owns it and must keep it open while the readers run.
    */
   private DirContext m_handle;   // handle to the Site Distribution object
   private String m_name;
   private String m_delimStr = ".";
   
   public SiteDistributionObject(String name, DirContext handle)
   {
    m_handle = handle;
    m_name = name;
   }
   
   public String readLocation()
   {
    String location = null;
    try
    {
     //  read the location attribute; only the first value is used.
     Enumeration loc = NDSUtils.ReadAttributeValues(m_handle,"",DirConstants.ATTR_ZENAPPTED_LOCATION);
     if (loc!=null && loc.hasMoreElements())
     {
      NdsDistinguishedName ndn = (NdsDistinguishedName)loc.nextElement();
      location = ndn.getDistinguishedName();
     }
    }
    catch (NamingException e) 
    {
     e.printStackTrace();
    }

    return location;
   }
   
   public TypedName[] readAssociations()
   {
    TypedName[] associations = null;
    NdsTypedName current = null;
    Vector v = new Vector();
    
    try
    {
     //  read the associations attribute and convert each typed name.
     Enumeration tns = NDSUtils.ReadAttributeValues(m_handle,"",DirConstants.ATTR_ZENAPPTED_ASSOCIATIONS);
     if (tns!=null)
     {
      while(tns.hasMoreElements())
      {
       current = (NdsTypedName)tns.nextElement();
       // Each value is cast to NdsTypedName, and its level and interval are cast to int for the
       // TypedName constructor.
       v.addElement(new TypedName(current.getObjectName(), (int)current.getLevel(), (int)current.getInterval()));
      }
     }
    }
    catch (NamingException e) 
    {
     e.printStackTrace();
    }
    
    // Values converted before an exception are still returned; with none the result is null rather
    // than an empty array, so callers must test for null.
    int sz = v.size();
    if (sz>0)
    {
     associations = new TypedName[sz];
     v.copyInto(associations);
    }
    return associations;
   }
}
