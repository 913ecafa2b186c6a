package com.novell.application.console.shell;

import com.novell.application.console.snapin.RegistrationItem;

import java.io.Serializable;

import javax.swing.ImageIcon;

/**
 * Container class for properties specific to snapin collection.
 */
public class SnapinCollectionInfo
   implements Serializable
{
   /**
    * Plain value holder. The strings are kept as given, and the snapin collection info does no
    * validation.
    */
   protected String name;
   protected String copyright;
   protected String description;
   protected String version;
   protected String expectedShellVersion;
   protected String companyName;
   protected String companyAddress;
   protected String supportURL;
   protected String supportPhone;
   protected ImageIcon icon;
   protected String backgroundFilename;
   protected String addlClasspath;
   /**
    * Stays null until setRegistrationItems receives a non-null array.
    */
   protected RegistrationItem[] registrationItems;


   /**
    * Constructor.
    * @param name name of the bundle
    * @param copyright copyright of the bundle
    * @param description what the bundle is about
    * @param version bundle version
    * @param expectedShellVersion version of the ConsoleOne shell expected for bundle
    * @param companyName company that produced this bundle
    * @param  companyAddress mailing address for company
    * @param supportURL URL for support information
    * @param supportPhone phone number to use for support
    * @param icon client-specific custom icon.
    * @param background custom background file name for the bundle.
    * @param addlClasspath any additional classpath items needed by this bundle
    */
   public SnapinCollectionInfo(   String name,
                           String copyright,
                           String description,
                           String version,
                           String expectedShellVersion,
                           String companyName,
                           String companyAddress,
                           String supportURL,
                           String supportPhone,
                           ImageIcon icon,
                           String background,
                           String addlClasspath
                       )
   {
      this.name                  = name;
      this.copyright             = copyright;
      this.description           = description;
      this.version               = version;
      this.expectedShellVersion  = expectedShellVersion;
      this.companyName           = companyName;
      this.companyAddress        = companyAddress;
      this.supportURL            = supportURL;
      this.supportPhone          = supportPhone;
      this.icon                  = icon;
      this.backgroundFilename    = background;
      this.addlClasspath         = addlClasspath;
   }


   /**
    * A very simple constructor that only takes a package name.  This form
    * is for use when the snapin collection has no manifest information.
    * @param name Java package namespace for the snapin collection.
    */
   public SnapinCollectionInfo( String name )
   {
      // With no manifest, version and expected shell version both get the localized "UnknownKey"
      // text. Icon and addlClasspath are null; the other strings are empty.
      this(
         name,
         "",
         "",
         Resources.getString( "UnknownKey" ),
         Resources.getString( "UnknownKey" ),
         "",
         "",
         "",
         "",
         null,
         "",
         null
      );
   }


   /**
    * This method returns the name of the snapin collection.
    */
   public String getPackageName()
   {
      return name;
   }


   /**
    * This method returns the copyright information
    * corresponding to this snapin package.
    */
   public String getCopyrightString()
   {
      return copyright;
   }


   /**
    * This method returns the description of the snapin
    * package.
    */
   public String getDescription()
   {
      return description;
   }


   /**
    * This method returns the version of the snapin
    * package.
    */
   public String getPackageVersion()
   {
      return version;
   }


   /**
    * This method returns the minimum version of the
    * shell that this snapin requires.
    */
   public String getExpectedShellVersion()
   {
      return expectedShellVersion;
   }


   /**
    * This method returns the name of the company which
    * produced this snapin package.
    */
   public String getCompanyName()
   {
      return companyName;
   }


   /**
    * This method returns the address of the company which
    * produced this snapin package.
    */
   public String getCompanyAddress()
   {
      return companyAddress;
   }


   /**
    * This method returns the support URL string for the snapin
    * collection.
    * @return URL support string
    */
   public String getSupportURL()
   {
      return supportURL;
   }


   /**
    * This method returns the support phone string for the snapin
    * collection.
    * @return Phone support string
    */
   public String getSupportPhone()
   {
      return supportPhone;
   }


   /**
    * This method returns the custom icon specified by the snapin
    * collection.
    * @return the icon
    */
   public ImageIcon getIcon()
   {
      return icon;
   }


   /**
    * This method returns the background file name.
    */
   public String getBackgroundFilename()
   {
      return backgroundFilename;
   }


   /**
    * This method returns the additional classpath
    * required by this snapin collection.
    * @return additional classpath string, or null
    * if none was specified.
    */
   public String getAddlClasspath()
   {
      return addlClasspath;
   }


   /**
    * This method retrieves the registration
    * items for the snapin collection.
    * @return array of RegistrationItem objects
    */
   public RegistrationItem[] getRegistrationItems()
   {
      // Returns a shallow copy: callers can reorder the array without affecting this object, but
      // the items themselves are shared.
      return registrationItems == null ? null : registrationItems.clone();
   }


   /**
    * This method sets the registration
    * items for the snapin collection.
    * @param ri RegistrationItem objects
    */
   public void setRegistrationItems( RegistrationItem[] ri )
   {
      // Null is ignored, so once set, the items cannot be cleared through this method.
      if ( ri != null )
      {
         registrationItems = ri.clone();
      }
   }
}
