package com.novell.application.console.shell;

import com.objectspace.jgl.Array;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;

/**
 * A Manifest parser class with extensions specific to the shell.
 * <p>
 * This class parses the MANIFEST file and stores the key-value pairs by section.
 * <p>
 * A Manifest file is a simple text file which defines values for keys by section.
 *
 */

class Manifest
{

   /**
    * Stored in each registrar section as its zero-based position among registrars, as a String.
    */
   static final String SNAPIN_LOAD_ORDER_KEY = "SNAPINLOADORDER";  // Keyword used by shell
   /**
    * Sections without a "Name" key are stored under this name.
    */
   static final String HEADER_SECTION_NAME   = "ManifestHeaderSection"; // Also keyword
   static final String COLLECTION_RESOURCE_BUNDLE_KEY    = "Snapin-Collection-Resource-Bundle-Name";
   static final String COLLECTION_NAME_KEY               = "Snapin-Collection-Name";
   static final String COLLECTION_DESCRIPTION_KEY        = "Snapin-Collection-Description";
   static final String COLLECTION_COPYRIGHT_KEY          = "Snapin-Collection-Copyright";
   static final String COLLECTION_VERSION_KEY            = "Implementation-Version";
   static final String COLLECTION_SHELL_VERSION_KEY      = "Specification-Version";
   static final String COLLECTION_AUTOREGISTER_KEY       = "Snapin-Collection-AutoRegister";
   static final String COLLECTION_COMPANY_NAME_KEY       = "Snapin-Collection-Vendor-Name";
   static final String COLLECTION_COMPANY_ADDRESS_KEY    = "Snapin-Collection-Vendor-Address";
   static final String COLLECTION_COMPANY_SUPPORT_URL_KEY    = "Snapin-Collection-Vendor-Support-URL";
   static final String COLLECTION_COMPANY_SUPPORT_PHONE_KEY  = "Snapin-Collection-Vendor-Support-Phone";
   static final String COLLECTION_ICON_FILENAME_KEY      = "Snapin-Collection-Icon-Filename";
   static final String COLLECTION_BACKGROUND_FILENAME_KEY= "Snapin-Collection-Background-Filename";
   static final String COLLECTION_ADDITIONAL_CLASSPATH   = "Snapin-Collection-Additional-Classpath";

   /**
    * Maps a section name to a Hashtable of that section's key/value Strings.
    */
   private Hashtable   sections  ;
   private Array orderedSnapinRegistrars  ;  // snapins in the manifest with the manifest listed order

   private SnapinCollectionInfo info;

   private BufferedReader br;
   /**
    * Next load order number to hand out; reset by parseSections.
    */
   private int order;
   private String lookahead;  // Line read ahead while checking for continuation lines.

   /**
    * Constructor.
    *
    * @param  is the stream containing the manifest.
    */
   Manifest(InputStream is) // Parses manifest and associates key/value pairs with named section
   {
      // Uses the platform default charset.
      br = new BufferedReader(new InputStreamReader(is));

      sections                  = new Hashtable();
      orderedSnapinRegistrars   = new Array();
      parseSections();
   }

   /**
    * Reads the next line of text and also takes care of the details
    * of manifest continuation. <p>
    * A line beginning with a space continues the previous line. A
    * continuation line holding only whitespace ends the continuation and
    * is read as a blank line.
    *
    * @return the String representing the next line of text from the manifest
    */

   private String readNextLine()
   throws IOException
   {
      try
      {
         String line;
         if(br == null)
            return null;

         if(lookahead != null)            // skip read if lookahead is not null
         {                                // otherwise get a line
            line      = lookahead;       // as one would normally expect
            lookahead = null;
         }
         else
            line = br.readLine();

         if(line == null)
            return null;

         // Runs until a break. Each continue appends one more continuation line.
         for(boolean first = true;first;)
         {
            lookahead = br.readLine();
            if((lookahead != null) && lookahead.startsWith(" "))
            {
               // Example: "Name: ab" then " cd" gives "Name: abcd". Only the first space is
               // dropped, so "  cd" would add " cd".
               if(lookahead.length() > 1)
               {
                  String rest = lookahead.substring(1);
                  if(rest.trim().length() > 0)
                  {
                     line += rest;
                     continue;
                  }
               }
               lookahead = "";          // Don't concatenate any future
               break;                   // lines if a purposeful space on a line was found.
            }
            break;                      // No lines being concatenated or just done concatenating
         }
         return line;
      }
      catch(IOException ee)
      {
         // Dropped so a failed read doesn't leave a stale line to be returned later.
         lookahead = null;
         throw ee;
      }
   }


   /**
    * Parses all sections of the manifest.
    */
   private void parseSections()
   {
      int colon;
      Hashtable section        = null;

      order = 0;
      for(;;)
      {
         try
         {
            String line;
            if((line = readNextLine()) == null)
               break;

            // Consecutive blank lines call addNewSection(null), which does nothing.
            if(line.equals(""))    // Blank line denotes start of new section
            {
               addNewSection(section);
               section = null;
               continue;
            }
            if(section == null)    // Allocate new section upon the first key found in the new section
               section = new Hashtable();

            // The key is the text before the first colon, untrimmed, and the value is trimmed.
            // Example: "Name: a/B.class" gives key "Name" and value "a/B.class". Lines without a
            // colon are ignored, and a repeated key keeps the later value.
            colon = line.indexOf(':'); // Add keys and values in the section as they're found
            if(colon > -1)
               section.put(line.substring(0, colon), line.substring(colon + 1).trim());
         }
         catch(IOException ee)
         {
            com.novell.application.console.shell.D.out("IOException in Manifest::parseSection() trying to parse manifest - " + ee);
            // The section being read is dropped, and sections already added are kept.
            return;
         }
      }

      // Stores the last section when the file doesn't end with a blank line.
      addNewSection(section);
   }

   private void addNewSection(Hashtable section)
   {
      String name = null;                              // name is section key
      Hashtable prevSection = null;                   // Value part of section in hashtable

      if(section != null)
      {
         // Sections with the same name, or several sections without a name, are merged into one
         // entry.
         name = (section.containsKey("Name") ? (String)section.get("Name") : HEADER_SECTION_NAME);
         prevSection = (Hashtable)sections.get(name);

         if(prevSection != null)
            section = Utilities.combineHashtables(prevSection, section);

         sections.put(name, section);

         // Must come after sections.put, since isSectionRegistrar reads the section from sections.
         // A repeated registrar name is listed again and given a new order number.
         if(isSectionRegistrar(name))
         {
            orderedSnapinRegistrars.add(name);
            section.put(SNAPIN_LOAD_ORDER_KEY, String.valueOf(order));
            order++;
         }
      }
   }

   /**
    * Gets information about this set of snapins.
    *
    * @return  the SnapinCollectionInfo object.
    */

   SnapinCollectionInfo getPackageInfo()
   {
      // Computed once. The classpath additions and the splash icon happen only on the first call.
      if(info != null)
         return info;

      // Localized strings
      //
      String name                = null;
      String copyright           = "none";
      String description         = "none";
      String version             = "unknown";
      String shellVersion        = "unknown";
      String companyName         = "none";
      String companyAddressOrg   = "none";
      String companySupportURLOrg= "unknown";
      String companySupportPhoneOrg = "unknown";

      String      iconFileName            = null;
      String      bkgndFileName           = null;
      String      rbName                  = null;
      ImageIcon   icon                    = null;
      ResourceBundle rb                   = null;
      String addlClasspath                = null;



      SnapinResourceBundleLoaderInterface snapinBundleLoader = 
      ConsoleShell.snapinBundleLoader;

      String envStr;

      // Without a header section, no classpath, bundle or icon is processed.
      if(!containsSection(HEADER_SECTION_NAME)) // get out as quickly as possible
      {
         info = new SnapinCollectionInfo("");
         return info;
      }
      version  = getSectionKeyValue(HEADER_SECTION_NAME, COLLECTION_VERSION_KEY);
      com.novell.application.console.shell.D.out("Collection version = " + COLLECTION_VERSION_KEY + "(" + version + ")");
      shellVersion = getSectionKeyValue(HEADER_SECTION_NAME, COLLECTION_SHELL_VERSION_KEY);
      com.novell.application.console.shell.D.out("Shell version = " + COLLECTION_SHELL_VERSION_KEY + "(" + shellVersion + ")");
      iconFileName = getSectionKeyValue(HEADER_SECTION_NAME, COLLECTION_ICON_FILENAME_KEY);
      bkgndFileName= getSectionKeyValue(HEADER_SECTION_NAME, COLLECTION_BACKGROUND_FILENAME_KEY);
      rbName       = getSectionKeyValue(HEADER_SECTION_NAME, COLLECTION_RESOURCE_BUNDLE_KEY);
      addlClasspath= getSectionKeyValue(HEADER_SECTION_NAME, COLLECTION_ADDITIONAL_CLASSPATH);


      // Expand $(property) references in each additional classpath entry
      // and add the entry to the snapin class loader.

      if(addlClasspath != null)
      {
         String pathSep;
         // Falls back to ";" when path.separator is missing or empty.
         envStr = ";";
         pathSep = System.getProperties().getProperty("path.separator");
         if((pathSep != null) && !pathSep.equals(""))
            envStr = pathSep;

         StringTokenizer st = new StringTokenizer(addlClasspath, envStr);
         while(st.hasMoreTokens())
         {
            String fileName = st.nextToken();
            // Example: "$(user.home)/x.jar" with user.home=/h gives "/h/x.jar", and an undefined
            // property becomes "". The search resumes at the substituted text, so a value
            // containing "$(" is expanded again.
            for(int pStart=0; pStart!=-1;)
            {
                pStart = fileName.indexOf("$(", pStart);
                if(pStart != -1)
                {
                    int pEnd = fileName.indexOf(")", pStart);
                    if(pEnd != -1)
                    {
                       // Reads Java system properties, not environment variables.
                       String envVar = System.getProperty(fileName.substring(pStart+2, pEnd));
                       if(envVar == null)
                          envVar = "";
                       fileName = fileName.substring(0, pStart) + envVar
                              + fileName.substring(pEnd+1);
                    }
                    else
                       pStart = -1;     // Unterminated reference, stop expanding
                }
            }
            com.novell.application.console.shell.D.out("Adding addl snapin class loader search node " + fileName);
            DefaultSnapinLister.snapinClassLoader.addSnapinPathFile(fileName);
         }
      }



      // Once the bundle loads, each value replaces its default, with null if the key is missing.
      // If getBundle fails, all defaults stay. A later failure keeps the values already read.
      if(rbName != null)            // There is a resource bundle
      {
         try
         {
            rb = snapinBundleLoader.getBundle(rbName, ShellStubs.getLocale());
            name        = getResValue(rb, COLLECTION_NAME_KEY);
            copyright   = getResValue(rb, COLLECTION_COPYRIGHT_KEY);
            description = getResValue(rb, COLLECTION_DESCRIPTION_KEY);
            companyName = getResValue(rb, COLLECTION_COMPANY_NAME_KEY);
            companyAddressOrg = getResValue(rb, COLLECTION_COMPANY_ADDRESS_KEY);
            companySupportURLOrg = getResValue(rb, COLLECTION_COMPANY_SUPPORT_URL_KEY);
            companySupportPhoneOrg = getResValue(rb, COLLECTION_COMPANY_SUPPORT_PHONE_KEY);
            com.novell.application.console.shell.D.out("    resource bundle = " + rbName);
            com.novell.application.console.shell.D.out("    name = " + name);
            com.novell.application.console.shell.D.out("    copyright = " + copyright);
            com.novell.application.console.shell.D.out("    description = " + description);
            com.novell.application.console.shell.D.out("    vendor name = " + companyName);
            com.novell.application.console.shell.D.out("    vendor address = " + companyAddressOrg);
            com.novell.application.console.shell.D.out("    support URL = " + companySupportURLOrg);
            com.novell.application.console.shell.D.out("    support phone = " + companySupportPhoneOrg);
         }
         catch(MissingResourceException e)
         {
            com.novell.application.console.shell.D.out("Manifest: Missing resource exception. e=" + e);
         }
         catch(Exception e)
         {
            com.novell.application.console.shell.D.out("Manifest: Exception getting resValue. e = " + e);
         }
      }


      // A missing or unloadable icon leaves icon null and is not fatal.
      icon = null;
      if(iconFileName != null)
      {
        try
        {
        Image img = getImage(iconFileName, snapinBundleLoader);
        if(img != null)
            icon = new ImageIcon(img);
        }
         catch(MissingResourceException e)
         {
            com.novell.application.console.shell.D.out("Manifest: Missing icon resource exception. e = " + e);
         }
         catch(Exception e)   // Somehow can't get the icon
         {
            com.novell.application.console.shell.D.out("Manifest: Exception getting icon. e = " + e);
         }
         if(icon != null)
            if(ConsoleShell.splashScreen != null)
               ConsoleShell.splashScreen.addIcon(icon);
      }

      // name is null unless a resource bundle supplied it.
      info = new SnapinCollectionInfo( name, copyright, description
                                      , version, shellVersion
                                      , companyName, companyAddressOrg, 
                                        companySupportURLOrg, companySupportPhoneOrg, icon
                                      , bkgndFileName, addlClasspath);

      return info;
   }


   /**
    * Safe way to get a resource when it might not exist and instead of
    * generating an exception, return a null.
    *
    * @param  rb holds key value pairs
    * @param  key the name of the value to get
    * @returns null if the value doesn't exist
    */
   String getResValue(ResourceBundle rb, String key)
   {
      try
      {
         return rb.getString(key);
      }
      catch(MissingResourceException e)
      {
         return null;
      }
   }

   Image getImage(String fileName, Object parentLoader)
   {
      Image image = null;

      if(fileName == null || fileName.equals(""))
         com.novell.application.console.shell.D.out("Manifest.getImage:  Can't load image -- imageName is null or empty");
      else
      {
         // Resolved by parentLoader's class: a relative name against that class's package, and a
         // name starting with "/" against the class path root.
         URL iconurl = parentLoader.getClass().getResource(fileName);
         if(iconurl != null)
            image = Toolkit.getDefaultToolkit().getImage(iconurl);
         // Null only when the resource wasn't found. Toolkit.getImage loads lazily, so bad image
         // data isn't detected here.
         if(image == null)
            com.novell.application.console.shell.D.out("Manifest.getImage:  Cannot load image file " + fileName);
      }
      return image;
   }

   boolean containsSection(String section)
   {
      return sections.containsKey(section);
   }

   boolean containsSectionKey(String section, String key)
   {
      if(sections.containsKey(section))
         return ((Hashtable)sections.get(section)).containsKey(key);
      else
         return false;
   }

   Enumeration getSectionKeys(String key)
   {
      // Returns null, not an empty enumeration, for an unknown section.
      if(sections.containsKey(key))
         return ((Hashtable)sections.get(key)).keys();
      else
         return null;
   }

   Enumeration getSectionNames()
   {
      return sections.keys();
   }

   /**
    * Gets the Section Value for a Key-Value pair.
    * @param section the section containing the key
    * @param key the key value name
    * @returns the value for key.
    */
   String getSectionKeyValue(String section, String key)
   {
      Hashtable h = (Hashtable)sections.get(section);
      return (String)(h != null ? h.get(key):null);
   }


   boolean isSectionRegistrar(String section)
   {
      // "Snapin-Registrar" wins when present. A value other than "true" there does not fall back
      // to "Snapin".
      String test = getSectionKeyValue(section, "Snapin-Registrar");
      if(test == null)
         test = getSectionKeyValue(section, "Snapin");

      return test == null ? false : test.equalsIgnoreCase("true");
   }

   boolean isSectionBean(String section)
   {
      String test = getSectionKeyValue(section, "Java-Bean");
      return test == null ? false : test.equalsIgnoreCase("true");
   }

   /**
    * Indicate whether snapins within the this Manifest should be registered.
    * The absence of the key means "auto register".
    *
    * @return true if autoregister, false otherwise.
    */

   boolean isAutoRegister()
   {
      String test = getSectionKeyValue(HEADER_SECTION_NAME, COLLECTION_AUTOREGISTER_KEY);
      // A missing key means true. Any value other than "true", ignoring case, means false.
      return test == null ? true : test.equalsIgnoreCase("true");
   }

   /**
    * An Enumeration of the registrar sections in the order they are listed
    * in the manifest.
    *
    * @return an enumeration of ordered snapin registrar section names.
    */

   Enumeration getOrderedRegistrars()
   {
      // A registrar name that appears in several sections is listed once per section.
      return orderedSnapinRegistrars.elements();
   }

}
