/*
 * Text helpers for admin configuration: quote stripping, token parsing with backslash escapes,
 * expansion of $(...) macros from the request and form parameters, and lookup of localized strings
 * from per-language property files kept in memory. getEscapedString is the shared scanner:
 * getQuotedString builds on it and processMacros uses it to read macro names. The name field
 * carries the last seen "name" parameter from one processMacros call to the next.
 */
package com.novell.application.configadmin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class AdminBean
{
  /**
   * Last value given for the "name" macro, reused when a later call has no such parameter.
   */
  String name = new String("UNKNOWN");
  /**
   * Maps each language argument, used as a file path, to its loaded Properties.
   */
  private Hashtable propertyFiles = new Hashtable();

  // Get string from quotes in config file
  public String quoteTrim( String s )
  {
    int start = 0;
    // Example: `  "abc" ` gives abc; a lone opening quote as in `"abc` also gives abc; with no
    // quotes the trimmed string is returned whole.
    String snew = s.trim();
    // Find begin string
    int p = snew.indexOf('\"');
    if ( p < 0 )
        start = 0;
    else
        start = p + 1;
    // Find end string
    int e = snew.lastIndexOf('\"');
    // No closing quote after the first one (or no quote at all): the rest of the line is the value.
    if ( e < start )
        // Must be at end of line/string
        snew = snew.substring(start);
    else
        snew = snew.substring(start,e);
    return snew;
  }

  protected String getPropertyForLanguage(String key, String language)
  {
    String toReturn = null;
    if ( key == null )
      return null;
    Properties p = getPropertiesForLanguage(language);
    // Spaces become underscores before lookup, and a missing entry returns the key itself, so
    // untranslated text still shows.
    toReturn = p.getProperty((key.replace(' ', '_')));
    if ( toReturn == null )
    {
      toReturn = key;
    }

    return toReturn;
  }

  protected Properties getPropertiesForLanguage(String language)
  {
    Properties properties = (Properties)propertyFiles.get(language);

    // A missing or unreadable file still caches an empty Properties, so the file is not read again
    // by this bean.
    if ( properties == null )
    {
      properties = new Properties();

      try
      {
        File parent = new File(language);

        if ( parent.exists() )
        {
          FileInputStream in = new FileInputStream(parent);
          try {
            properties.load(in);
          } finally {
            in.close();
          }
        }
      }
      catch (IOException e)
      {
        // Do nothing
        // Fall back to the (possibly partly filled) property object
      }

      propertyFiles.put(language,
                        properties);
    }

    return properties;
  }

  /**
   * Copies characters from index s into sb until an unescaped cend or the end; a backslash makes
   * the next character literal. Returns the index past the terminator. Example: `a\)b)c` with ')'
   * from 0 gives sb "a)b" and returns 5.
   */
  public int getEscapedString( StringBuffer sb,
                        int cend,
                        String str,
                        int s) {
    char c;
    // sb is cleared first, so it holds only this token.
    sb.setLength(0);

    int len = str.length();
    c = s < len ? str.charAt(s) : 0;
    while ( c != cend && s < len) {
        if ( c == '\\' && s + 1 < len) {
            // We have an quoted char
            c = str.charAt(++s); // get the quoted the char
            sb.append(c);
        } else {
            // Got a normal char
            sb.append(c);
        }
        if ( len > s)
            s++;
        if ( len > s)
            c = str.charAt(s);
    }

    // Skip end char
    if (s < len)
        s++;
    return s;
  }


  public int getQuotedString( StringBuffer sb,
                       int cend,
                       String str,
                       int s) throws IOException {
    int len = str.length();
    char c = s < len ? str.charAt(s) : 0;
    // Skip whitespace
    while ( s < len && Character.isWhitespace(str.charAt(s))) {
        s++;
    }
    // -1 signals that only whitespace remained.
    if ( s >= len)
        return -1;
    c = str.charAt(s);
    if ( c == '\"') {
        // Quoted
        // Skip quote char
        s++;

        // For now terminate on quote
        s= getEscapedString(sb, '\"', str, s);
        // Anything between the closing quote and the next cend is dropped. Example: ` "a b",x`
        // with ',' gives sb "a b" and returns 7.
        while ( s < len && str.charAt(s) != cend)
            s++;
        // Skip end char
        if (s < len)
            s++;
    } else {
        s= getEscapedString(sb, cend, str, s);

    }
    return s;
  }


  public String processMacros (String val,
                               HttpServletRequest request,
                               Hashtable params)
  {
    StringBuffer sb = new StringBuffer();
    int match = 0;
    int last_rep = 0;
    int rep = val.indexOf("$(");

    while ( rep >= 0 ) {
        StringBuffer macro = new StringBuffer();
        sb.append(val.substring(last_rep, rep));
        // last_rep becomes the index just past the closing ')', or the string's end if none.
        last_rep = getEscapedString(macro, ')', val, rep+2);;
        if (macro.toString().equalsIgnoreCase("host")) {
          sb.append(request.getServerName());
        } else if (macro.toString().equalsIgnoreCase("port")) {
          sb.append(request.getServerPort());
        } else if (macro.toString().equalsIgnoreCase("amp")) {
          sb.append("&");
        } else {
          // attempt to find macro value in the form params
          if (params != null) {
            String p = null;
            Object po = null;
            po = params.get(macro.toString());
            if (po != null) {
                // A String[] parameter contributes its first element; any other type inserts the
                // macro name itself.
                if ( po instanceof String)
                    p = (String)po;
                else if ( po instanceof String[])
                    p = ((String[])po)[0];
                else
                    p = macro.toString();
                if (macro.toString().equalsIgnoreCase("name")) {
                    name = p;
                }
                sb.append(p);
            } else {
                // A macro missing from params adds nothing, except "name", which reuses the
                // remembered value.
                if (macro.toString().equalsIgnoreCase("name")) {
                    // Use the last known name
                    sb.append(name);
                }
            }
          }
        }

        rep = val.indexOf("$(", last_rep);
    }

    if ( last_rep < val.length()) {
        sb.append(val.substring(last_rep));
    }
    return sb.toString();
  }
}
