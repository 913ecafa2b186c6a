/*
 * Handles a licensing reminder request in one of two modes picked by the nextState parameter. With
 * saveCode it hands the request and the namespace entry to WebLicensingUtil.saveCode; otherwise it
 * copies three status parameters from the request into template properties, HTML-encoded. It
 * returns true in both cases.
 */
package com.novell.application.zenworks.ted.admin.web;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.Properties;

public class LicenseNagTask extends Task
{
   public boolean execute( TaskContext taskContext, Properties properties )
   {
      PluginContext context = (PluginContext) taskContext;
      I18NServletRequest req = context.getHttpServletRequest();
      String nextState = req.getParameter("nextState");
      // The comparison ignores case, so "SAVECODE" also takes this branch; a missing parameter
      // falls to the display branch.
      if (nextState != null && nextState.equalsIgnoreCase("saveCode"))
      {
         ObjectEntry ns = (ObjectEntry) context.getAuthenticationBroker().getAPIObject( "NDSNamespace" );
         WebLicensingUtil.saveCode( taskContext, properties, req, ns, 2 );
      }
      else
      {
         // An absent parameter becomes an empty string, so the template always receives all three
         // keys.
         properties.put( "CONFIG_ERR", req.getParameter("CONFIG_ERR") != null ? htmlEncode( req.getParameter("CONFIG_ERR") ) : "");
         properties.put( "IS_LICENSED", req.getParameter("IS_LICENSED") != null ? htmlEncode( req.getParameter("IS_LICENSED") ) : "");
         properties.put( "NO_DAYS", req.getParameter("NO_DAYS") != null ? htmlEncode( req.getParameter("NO_DAYS") ) : "");
      }
      return true;
   }

   /**
    * Escapes <, > and & along with double and single quotes as entities so request values can be
    * echoed into the page; every other character is copied unchanged.
    */
   private static String htmlEncode( String s )
   {
      StringBuffer buf = new StringBuffer( s.length() );
      for (int i = 0; i < s.length(); i++)
      {
         char c = s.charAt( i );
         switch (c)
         {
            case '<': buf.append( "&lt;" ); break;
            case '>': buf.append( "&gt;" ); break;
            case '&': buf.append( "&amp;" ); break;
            case '"': buf.append( "&quot;" ); break;
            case '\'': buf.append( "&#39;" ); break;
            default: buf.append( c );
         }
      }
      return buf.toString();
   }
}
