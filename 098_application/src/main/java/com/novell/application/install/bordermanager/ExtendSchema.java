/*
 * Extends a directory schema through JNDI and then grants Public rights on a server entry.
 * AddBRDAttributes is the entry point. It first creates every attribute defined in the
 * brdAttributes table, then adds each one as an optional attribute to every class in brdClasses
 * whose flag bit it shares, and finally calls SetServerAccess to write ACL values on the server
 * context. Both tables end with an entry whose name is null, and every loop stops at that entry
 * instead of using the array length.
 */
package com.novell.application.install.bordermanager;

import com.novell.service.nds.NdsDistinguishedName;
import com.novell.service.nds.NdsInteger;
import com.novell.service.nds.NdsObjectACL;

import javax.naming.NameAlreadyBoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

public class ExtendSchema
{
   //Definitions.
   private static final int BRDEXT_SERVER_FLAG = 0x1;
   /**
    * Each class flag is a distinct bit, so an attribute's mask can name several classes with OR.
    * For example, the "incoming acl" mask is 0x3F and matches all of them, while the alert masks
    * are 0x1|0x2|0x4 = 0x7 and leave out Country (0x20).
    */
   private static final int BRDEXT_O_FLAG = 0x2;
   private static final int BRDEXT_OU_FLAG = 0x4;
   private static final int BRDEXT_USER_FLAG = 0x8;
   private static final int BRDEXT_GROUP_FLAG = 0x10;
   private static final int BRDEXT_COUNTRY_FLAG = 0x20;
   
   //Border Syntaxes
   private static final int BRDEXT_SYNTAX_INTEGER       = 8;
   /**
    * These values are stored as each definition's Syntax ID. Two table entries pass the literals
    * 14 and 3 directly instead of a named constant.
    */
   private static final int BRDEXT_SYNTAX_TAGGED_STRING = 9;
   private static final int BRDEXT_SYNTAX_TIMESTAMP     = 19;

   //Name, syntax, attribute flags, classes to extend, public read.
   private BrdAttributes []brdAttributes =
   {
      //Border Manager Attributes
      new  BrdAttributes("BRDSRVS: proxy parameters", 	BRDEXT_SYNTAX_TAGGED_STRING, 1, BRDEXT_SERVER_FLAG, true),
      new  BrdAttributes("BRDSRVS: cache dir list", 	BRDEXT_SYNTAX_TAGGED_STRING, 0, BRDEXT_SERVER_FLAG, false),
      new  BrdAttributes("BRDSRVS: neighbors list", 	BRDEXT_SYNTAX_TAGGED_STRING, 0, BRDEXT_SERVER_FLAG, false),
      new  BrdAttributes("BRDSRVS: http stop list", 	BRDEXT_SYNTAX_TAGGED_STRING, 0, BRDEXT_SERVER_FLAG, false),
      new  BrdAttributes("BRDSRVS: gopher stop list", 	BRDEXT_SYNTAX_TAGGED_STRING, 0, BRDEXT_SERVER_FLAG, false),
      new  BrdAttributes("BRDSRVS: ftp stop list", 	BRDEXT_SYNTAX_TAGGED_STRING, 0, BRDEXT_SERVER_FLAG, false),
      new  BrdAttributes("BRDSRVS: hierarchy stop list", BRDEXT_SYNTAX_TAGGED_STRING, 0, BRDEXT_SERVER_FLAG, false),
      new  BrdAttributes("BRDSRVS: local domain list", 	BRDEXT_SYNTAX_TAGGED_STRING, 0, BRDEXT_SERVER_FLAG, false),
      new  BrdAttributes("BRDSRVS: inside firewall list", BRDEXT_SYNTAX_TAGGED_STRING, 0, BRDEXT_SERVER_FLAG, false),
      new  BrdAttributes("BRDSRVS: private addr list",   BRDEXT_SYNTAX_TAGGED_STRING, 0, BRDEXT_SERVER_FLAG, true),
      new  BrdAttributes("BRDSRVS: public addr list", 	BRDEXT_SYNTAX_TAGGED_STRING, 0, BRDEXT_SERVER_FLAG, false),
      new  BrdAttributes("BRDSRVS: private news list", 	BRDEXT_SYNTAX_TAGGED_STRING, 0, BRDEXT_SERVER_FLAG, false),
      new  BrdAttributes("BRDSRVS: public news list", 	BRDEXT_SYNTAX_TAGGED_STRING, 0, BRDEXT_SERVER_FLAG, false),
      new  BrdAttributes("BRDSRVS: https stop list", 	BRDEXT_SYNTAX_TAGGED_STRING, 0, BRDEXT_SERVER_FLAG, false),
      new  BrdAttributes("BRDSRVS: thttp port list", 	BRDEXT_SYNTAX_TAGGED_STRING, 0, BRDEXT_SERVER_FLAG, false),
      new  BrdAttributes("BRDSRVS: thttp domain list", 	BRDEXT_SYNTAX_TAGGED_STRING, 0, BRDEXT_SERVER_FLAG, false),
      new  BrdAttributes("BRDSRVS: multicast list", 	BRDEXT_SYNTAX_TAGGED_STRING, 0, BRDEXT_SERVER_FLAG, false),
      new  BrdAttributes("BRDSRVS: responder list", 	BRDEXT_SYNTAX_TAGGED_STRING, 0, BRDEXT_SERVER_FLAG, false),
      new  BrdAttributes("BRDSRVS: icp acl list", 		BRDEXT_SYNTAX_TAGGED_STRING, 0, BRDEXT_SERVER_FLAG, false),
      new  BrdAttributes("BRDSRVS: default context list", BRDEXT_SYNTAX_TAGGED_STRING, 0, BRDEXT_SERVER_FLAG, false),
      new  BrdAttributes("BRDSRVS: http download list", BRDEXT_SYNTAX_TAGGED_STRING, 0, BRDEXT_SERVER_FLAG, false),
      new  BrdAttributes("BRDSRVS: ftp download list",  BRDEXT_SYNTAX_TAGGED_STRING, 0, BRDEXT_SERVER_FLAG, false),
      new  BrdAttributes("BRDSRVS:incoming acl",      BRDEXT_SYNTAX_TAGGED_STRING, 0, BRDEXT_SERVER_FLAG|BRDEXT_O_FLAG|
                                                   BRDEXT_OU_FLAG|BRDEXT_USER_FLAG|BRDEXT_GROUP_FLAG|BRDEXT_COUNTRY_FLAG, false),
      new  BrdAttributes("BRDSRVS:outgoing acl",      BRDEXT_SYNTAX_TAGGED_STRING, 0, BRDEXT_SERVER_FLAG|BRDEXT_O_FLAG|
                                                   BRDEXT_OU_FLAG|BRDEXT_USER_FLAG|BRDEXT_GROUP_FLAG|BRDEXT_COUNTRY_FLAG, false),
      new  BrdAttributes("BRDSRVS: Version",           BRDEXT_SYNTAX_INTEGER, 1, BRDEXT_SERVER_FLAG, false),
      new  BrdAttributes("BRDSRVS: Component Enable Flag", BRDEXT_SYNTAX_INTEGER, 1, BRDEXT_SERVER_FLAG, true),
      new  BrdAttributes("BRDSRVS: Event Logging",     BRDEXT_SYNTAX_INTEGER, 0, BRDEXT_SERVER_FLAG, false),
      new  BrdAttributes("BRDSRVS: Gateway Port Number", BRDEXT_SYNTAX_INTEGER, 1, BRDEXT_SERVER_FLAG, true),
      new  BrdAttributes("BRDSRVS: Access Control Flag", BRDEXT_SYNTAX_INTEGER, 1, BRDEXT_SERVER_FLAG, false),
      new  BrdAttributes("BRDSRVS: proxy addr list",   BRDEXT_SYNTAX_TAGGED_STRING, 0, BRDEXT_SERVER_FLAG, false),
      new  BrdAttributes("BRDSRVS: Timestamp",         BRDEXT_SYNTAX_TIMESTAMP, 0, BRDEXT_SERVER_FLAG|BRDEXT_O_FLAG|
                                                   BRDEXT_OU_FLAG|BRDEXT_USER_FLAG|BRDEXT_GROUP_FLAG|BRDEXT_COUNTRY_FLAG, false),
      new  BrdAttributes("BRDSRVS:Alert Flag",         BRDEXT_SYNTAX_INTEGER, 1, BRDEXT_SERVER_FLAG|BRDEXT_O_FLAG|
                                                   BRDEXT_OU_FLAG, false),
      new  BrdAttributes("BRDSRVS:Alert Notification List",   14, 0, BRDEXT_SERVER_FLAG|BRDEXT_O_FLAG|
                                                   BRDEXT_OU_FLAG, false),
      new  BrdAttributes("BRDSRVS:Alert Mail Server",   3, 0, BRDEXT_SERVER_FLAG|BRDEXT_O_FLAG|
                                                   BRDEXT_OU_FLAG, false),
      new  BrdAttributes("BRDSVRS: Socks Port Number", BRDEXT_SYNTAX_INTEGER, 1, BRDEXT_SERVER_FLAG, true),
      new  BrdAttributes("BRDSVRS: Gateway THTTP Flag", BRDEXT_SYNTAX_INTEGER, 1, BRDEXT_SERVER_FLAG, true),
      new  BrdAttributes("BRDSRVS: ttelnet port list", 	BRDEXT_SYNTAX_TAGGED_STRING, 0, BRDEXT_SERVER_FLAG, false),
      new  BrdAttributes("BRDSRVS: ttelnet domain list", BRDEXT_SYNTAX_TAGGED_STRING, 0, BRDEXT_SERVER_FLAG, false),
      new  BrdAttributes("BRDSRVS: Alert Bit Mask", BRDEXT_SYNTAX_TAGGED_STRING, 1, BRDEXT_SERVER_FLAG|BRDEXT_O_FLAG|
                                                   BRDEXT_OU_FLAG, false),
      //null Border Attribute: Terminating It.
      new BrdAttributes(null, 0, 0, 0, false)
	};

   /**
    * Each class carries one flag bit, and its name is passed to modifyAttributes in the Classes
    * schema container. No entry here carries the User or Group bit, so those bits in attribute
    * masks select no class in this table. The null entry ends the loop.
    */
   private BrdClass[] brdClasses =
   {
      new BrdClass("NCP Server", BRDEXT_SERVER_FLAG),
      new BrdClass("Organization", BRDEXT_O_FLAG),
      new BrdClass("Organizational Unit", BRDEXT_OU_FLAG),
      new BrdClass("Country", BRDEXT_COUNTRY_FLAG),
      new BrdClass(null, 0)
   };

   /**
    * With a void return type this is an ordinary method named like the class, not a constructor,
    * and calling it does nothing.
    */
   public void ExtendSchema()
   {
   }

   /**
    * Walks brdAttributes up to the null entry. For each entry it builds a "Syntax ID" and "Flags"
    * attribute set and creates a definition named after the entry under the schema's attribute
    * container.
    */
   private void CreateAttributes(DirContext ldapContext) throws NamingException
   {
      int count;
      DirContext attributes;

      //Get the access to the Attributes Subschema entry.
      attributes = (DirContext)ldapContext.getSchema("").lookup("SC=Attributes");

      for (count=0; brdAttributes[count].attrString != null; count++)
      {
         //Creating a new Attribute definition object and popullate the
	     //attributes for it.
  	     NdsInteger syntax = new NdsInteger(brdAttributes[count].attrSyntax);
	     // 0x40 is ORed onto every entry's own flags, so a table value of 1 is written as 0x41 and
	     // a value of 0 as 0x40.
	     NdsInteger flags = new NdsInteger(brdAttributes[count].attrFlags | 0x40);

  	     BasicAttribute attributeName = new BasicAttribute("Syntax ID", syntax);
	     BasicAttribute flagsAttr = new BasicAttribute("Flags", flags);

   	     BasicAttributes target = new BasicAttributes();
	     target.put(attributeName);
	     target.put(flagsAttr);

	     try
	     {
            // Both catch blocks are empty. A definition that already exists, or one that fails to
            // be created, does not stop the loop, so the method can run again over a schema that
            // is already extended.
            attributes.createSubcontext(brdAttributes[count].attrString, target);
         }
         catch(NameAlreadyBoundException nabe)
         {
         }
         catch(NamingException ne)
         {
         }
      }
   }

   //Add Border Manager Attributes to Schema.
   public void AddBRDAttributes(DirContext ldapContext, DirContext ldapContextServer, String serverName) throws NamingException
   {
      int count,count2;

      //Add Border Manager attributes.
      CreateAttributes(ldapContext);

      for (count=0; brdClasses[count].className != null; count++)
      {
         //Get the class schema.
         DirContext classes = (DirContext)ldapContext.getSchema("").lookup("SC=Classes");

         for (count2=0; brdAttributes[count2].attrString != null; count2++)
         {
            // ANDs the class bit with the attribute's mask. For Organization (0x2) and
            // "BRDSRVS:Alert Flag" (0x7), the result is 0x2, so the attribute is added. For
            // Country (0x20) and the same mask, the result is 0, so it is skipped.
            if ((brdClasses[count].classFlag & brdAttributes[count2].classFlag) != 0)
            {
  	           //add the additional attributes.
               NdsDistinguishedName attributeName = new NdsDistinguishedName(brdAttributes[count2].attrString);

     	       // The attribute id is matched case-sensitively (ignoreCase is false). The single
     	       // value is the attribute name wrapped as an NdsDistinguishedName, and ADD_ATTRIBUTE
     	       // appends it to the class's optional attribute list.
     	       BasicAttributes target = new BasicAttributes("Object Optional Attributes", attributeName, false);

               //modify the class schema.
               classes.modifyAttributes(brdClasses[count].className,
                            DirContext.ADD_ATTRIBUTE, target);
			}
       }
	  }

	 // Nothing here catches NamingException, so a failure while modifying any class leaves the
	 // method before this call and no ACLs are written.
	 SetServerAccess(ldapContext, ldapContextServer, serverName);
   }

   /**
    * Reads the ACL attribute of the context's own entry. It removes the first existing value whose
    * protected attribute name and subject both equal those of addACL, then adds addACL. Rights are
    * not compared, so an older value for the same pair is replaced whatever its rights were, and
    * the pair does not end up listed twice.
    */
   protected void SetServerACL(DirContext ldapContext, NdsObjectACL addACL) throws NamingException
   {
      String[] getAttributes = {"ACL"};
      Attributes givenAttributes;
      Attribute ACLAttrs;

	  NamingEnumeration enumAttrs;

      NdsObjectACL acl;

      givenAttributes = ldapContext.getAttributes("", getAttributes);

      //get the Attributes object
      ACLAttrs = (Attribute)givenAttributes.getAll().next();
	  enumAttrs = ACLAttrs.getAll();

	  while(enumAttrs.hasMoreElements())
	  {
         acl = (NdsObjectACL) enumAttrs.next();

         // compareTo returning 0 is an exact, case-sensitive string match on both names.
         if  ((acl.getProtectedAttrName().compareTo(addACL.getProtectedAttrName()) == 0) &&
        	(acl.getSubjectName().compareTo(addACL.getSubjectName()) == 0))
         {
           //remove the original one
           ldapContext.modifyAttributes("", DirContext.REMOVE_ATTRIBUTE, new BasicAttributes(getAttributes[0], acl, false));
           // Stops after the first match, so at most one value is removed before the add.
           break;
         }
	  }

	  //Add ACL to the User
	  ldapContext.modifyAttributes("", DirContext.ADD_ATTRIBUTE, new BasicAttributes(getAttributes[0], addACL, false));
   }

   /**
    * Writes one entry-level ACL for "[Public]" and then one attribute ACL for each table entry
    * whose publicRead is true. Six entries are flagged, so SetServerACL is called seven times.
    * Each call is wrapped on its own, so a failure is printed and the remaining ACLs are still
    * attempted.
    */
   public void SetServerAccess(DirContext ldapContext, DirContext ldapContextServer, String serverName) throws NamingException
   {
       int count;

       //##Setup ACL.
       //Setup the ACL for Public (browse right).
       NdsObjectACL acl = new NdsObjectACL("[Entry Rights]", "[Public]", 1L);

       //call funcion to setup this ACL to the object.
	   try
           {
              SetServerACL(ldapContextServer, acl);
           }
	   catch(Exception e)
           {
		e.printStackTrace();
           }

       for (count=0; brdAttributes[count].attrString != null; count++)
       {

          // publicRead is the last constructor argument in the table, for example true for
          // "BRDSRVS: proxy parameters".
          if (brdAttributes[count].publicRead)
          {
             //compare and read rights
    	     acl = new NdsObjectACL(brdAttributes[count].attrString, "[Public]", 3L);

             try
		{
                   SetServerACL(ldapContextServer, acl);
		}
	     catch(Exception e)
  		{
 		   e.printStackTrace();
		}
	  }
       }
   }
}
