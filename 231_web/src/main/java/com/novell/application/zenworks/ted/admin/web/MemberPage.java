/*
 * Backs the members tab of a property book for either a distribution group or a subscriber group,
 * chosen by the target's directory class name. show builds the matching group wrapper in the
 * tedObject field, lists its member DNs as numbered properties and sets a search filter naming the
 * object classes that may be added. save rebuilds the whole member list from the submitted
 * LIST_ITEMS string, and apply writes the group back with update. save and apply use the tedObject
 * built by show, so show must run first on the same instance.
 */
package com.novell.application.zenworks.ted.admin.web;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDDistributionGroup;
import com.novell.application.zenworks.ted.util.TEDExternalSubscriber;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.application.zenworks.ted.util.TEDSubscriber;
import com.novell.application.zenworks.ted.util.TEDSubscriberGroup;
import com.novell.application.zenworks.ted.util.TEDSubscriberNode;
import com.novell.emframe.dev.Chapter;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletRequest;

public class MemberPage extends DirPropertyBookPage
{
   /**
    * Holds the group being edited, either a TEDDistributionGroup or a TEDSubscriberGroup; save
    * tests its type with instanceof to decide how to build members, so the class chosen in show
    * governs both steps.
    */
   private TEDObject tedObject;
   private TaskContext context;

   public MemberPage( TaskContext context )
   {
      this.context = context;
   }

   public String getName( TaskContext context )
   {
      return eMFrameUtils.getLocalizedString( "TEDBrowserResources", 
                                              "TED.STR.membersKey",
                                              context );
   }

   public String getTemplate()
   {
      return "zfs.ObjectList";
   }

   public Chapter getChapter()
   {
      return Chapter.createChapter( "MEMBERS", 
                                    "TEDBrowserResources", 
                                    "TED.STR.membersTabKey" );
   }

   public void show( TaskContext taskContext, java.util.Properties properties )
   throws PageException
   {
      PluginContext context = (PluginContext) taskContext;
      context.getHttpServletRequest();

      NSObject target = getDirPropertyBook().getPrimaryTarget();
      // The class name drives both the icon and the choice of group type below.
      String targetClass = target.getObjectEntry().getObjectType().getName();

      properties.put( "TARGET_DN_IMAGE", targetClass + ".gif" );

      try
      {
         TEDObject[] members = null;

         // Only this exact class name selects the distribution-group branch; every other class is
         // treated as a subscriber group.
         if (targetClass.equals( "zentedDistributionGroup2" ))
         {
            properties.put( "LIST_CAPTION",
                            eMFrameUtils.getLocalizedString( "TEDBrowserResources", 
                                                             "TED.STR.membersOfDistributionGroupKey",
                                                             taskContext ) );
            tedObject = new TEDDistributionGroup( target );
            members = ((TEDDistributionGroup) tedObject).getMembers();
            // The filter limits what may be added: distributions here, and in the other branch
            // both subscriber classes joined by a comma.
            properties.put( "TED_SEARCH_FILTER", "zentedDistribution2" );
         }
         else
         {
            properties.put( "LIST_CAPTION",
                            eMFrameUtils.getLocalizedString( "TEDBrowserResources", 
                                                             "TED.STR.membersOfSubscriberGroupKey",
                                                             taskContext ) );
            tedObject = new TEDSubscriberGroup( target );
            members = ((TEDSubscriberGroup) tedObject).getMembers();
            properties.put( "TED_SEARCH_FILTER", "zentedSubscriber2,zentedExternalSubscriber2" );
         }

         // A null member array leaves LIST_COUNT and the LIST_ITEM keys unset. For two members the
         // loop sets LIST_COUNT to "2" and LIST_ITEM.0 and LIST_ITEM.1 to their DNs, in array
         // order.
         if (members != null)
         {
            String count = (new Integer( members.length )).toString();
            properties.put( "LIST_COUNT", count );

            for (int i = 0; i<members.length; i++)
               properties.put( "LIST_ITEM." + i, members[i].getDN() );
         }
      }
      catch (SPIException spiEx)
      {
         // SPI failures are reported as a directory read error with the localized message; other
         // exceptions as an attribute-read error with the plain message.
         spiEx.printStackTrace();
         throw new PageException (
            eMFrameUtils.getLocalizedString( "TEDBrowserResources", 
                                             "TED.STR.errorKey", 
                                             taskContext ),
            eMFrameUtils.getLocalizedString( "TEDBrowserResources", 
                                             "TED.STR.errorReadingNDSKey", 
                                             taskContext ) + "<br><br>" +
            spiEx.getLocalizedMessage() );
      }
      catch (Exception ex)
      {
         ex.printStackTrace ();
         throw new PageException (
            eMFrameUtils.getLocalizedString( "TEDBrowserResources", 
                                             "TED.STR.errorKey", 
                                             taskContext ),
            eMFrameUtils.getLocalizedString( "TEDBrowserResources", 
                                             "TED.STR.errorReadingAttributesKey",
                                             taskContext ) + "<br><br>" +
            ex.getMessage() );
      }
   }


   /**
    * Replaces the whole member list rather than adding or removing single members, and the result
    * stays in tedObject until apply writes it. Names are resolved through the namespace under the
    * root of the group's own entry.
    */
   public void save( TaskContext taskContext, java.util.Properties properties )
   throws PageException
   {
      PluginContext context = (PluginContext) taskContext;
      ServletRequest req = context.getHttpServletRequest();
      ObjectEntry nsEntry = 
            (ObjectEntry) context.getAuthenticationBroker().getAPIObject( "NDSNamespace" );

      NDSNamespace ns = (NDSNamespace) nsEntry.getNamespace();

      String listItems = req.getParameter( "LIST_ITEMS" );
      // Taken before the try from the tedObject that show built.
      ObjectEntry containerObj = tedObject.getObjectEntry().getRoot();

      try
      {
         // A missing or empty LIST_ITEMS clears every member through setMembers(null) in the else
         // branch.
         if (listItems != null && listItems.length() > 0)
         {
            Vector v = new Vector( 10 );

            // Names are separated by "=", so "subA=subB" yields two tokens; StringTokenizer skips
            // empty tokens, so "subA==subB" or a trailing "=" adds no blank entries, and the order
            // follows the submitted string.
            StringTokenizer tok = new StringTokenizer( listItems, "=" );

            if (tedObject instanceof TEDDistributionGroup)
            {
               while (tok.hasMoreElements())
               {
                  String token = tok.nextToken();
                  ObjectEntry object = ns.getObjectEntry( containerObj, token );
                  v.addElement( new TEDDistribution ( object ) );
               }

               TEDDistribution memberArray[] = new TEDDistribution[ v.size() ];
               v.copyInto( memberArray );
               ((TEDDistributionGroup) tedObject).setMembers( memberArray );
            }
            else
            {
               while (tok.hasMoreElements())
               {
                  String token = tok.nextToken();
                  ObjectEntry object = ns.getObjectEntry( containerObj, token );
                  // Only class zentedSubscriber2 becomes a TEDSubscriber; any other class is
                  // wrapped as a TEDExternalSubscriber, matching the two classes the search filter
                  // offers.
                  if (object.getObjectType().getName().equals( "zentedSubscriber2" ))
                     v.addElement( new TEDSubscriber ( object ) );
                  else
                     v.addElement( new TEDExternalSubscriber ( object ) );
               }

               // copyInto needs each element to fit a TEDSubscriberNode array, so both wrapper
               // types added above must be of that type.
               TEDSubscriberNode memberArray[] = new TEDSubscriberNode[ v.size() ];
               v.copyInto( memberArray );
               ((TEDSubscriberGroup) tedObject).setMembers( memberArray );
            }
         }
         else
         {
            if (tedObject instanceof TEDDistributionGroup)
               ((TEDDistributionGroup) tedObject).setMembers( null );
            else
               ((TEDSubscriberGroup) tedObject).setMembers( null );
         }
      }
      catch (SPIException spiEx)
      {
         // SPI failures while building the list are reported as a write error with the localized
         // message; other exceptions with the plain message.
         spiEx.printStackTrace ();
         throw new PageException (
            eMFrameUtils.getLocalizedString( "TEDBrowserResources", 
                                             "TED.STR.errorKey", 
                                             taskContext ),
            eMFrameUtils.getLocalizedString( "TEDBrowserResources", 
                                             "TED.STR.errorWritingToNDSKey", 
                                             taskContext ) + "<br><br>" + spiEx.getLocalizedMessage() );
      }
      catch (Exception ex)
      {
         ex.printStackTrace ();
         throw new PageException (
            eMFrameUtils.getLocalizedString( "TEDBrowserResources", 
                                             "TED.STR.errorKey", 
                                             taskContext ),
            eMFrameUtils.getLocalizedString( "TEDBrowserResources", 
                                             "TED.STR.errorWritingToNDSKey", 
                                             taskContext ) + "<br><br>" + ex.getMessage() );
      }
   }

   /**
    * Writes the member list set by save in a single update call.
    */
   public void apply( TaskContext context, java.util.Properties properties )
   throws PageException
   {
      try
      {
         tedObject.update();
      }
      catch (SPIException spiEx)
      {
         // a duplicate value is not treated as an error
         if ( !"IDS_T_ERR_DUPLICATE_VALUE".equals( spiEx.getHelpID() ))
         {
            // Any other help ID is logged and reported as a write error; with the duplicate ID
            // apply returns normally.
            spiEx.printStackTrace ();
            throw new PageException (
               eMFrameUtils.getLocalizedString( "TEDBrowserResources", 
                                                "TED.STR.errorKey", 
                                                context ),
               eMFrameUtils.getLocalizedString( "TEDBrowserResources", 
                                                "TED.STR.errorWritingToNDSKey", 
                                                context ) + "<br><br>" +
               spiEx.getLocalizedMessage() );
         }
      }
      catch (Exception ex)
      {
         ex.printStackTrace ();
         throw new PageException (
            eMFrameUtils.getLocalizedString( "TEDBrowserResources", 
                                             "TED.STR.errorKey", 
                                             context ),
            eMFrameUtils.getLocalizedString( "TEDBrowserResources", 
                                             "TED.STR.errorWritingToNDSKey", 
                                             context ) + "<br><br>" +
            ex.getMessage() );
      }
   }


   public java.lang.String getHelpFilename()
   {
      return "zfs/Edit_SubGrp_Members.htm";
   }
}
