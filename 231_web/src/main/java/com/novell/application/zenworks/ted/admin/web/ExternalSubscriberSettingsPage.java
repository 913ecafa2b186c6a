/*
 * Backs a directory property-book page that shows and edits an external subscriber's general
 * settings: its parent subscriber and whether it follows its policy settings. show reads the
 * primary target into the sub field and fills template properties, save copies the submitted form
 * values into that same object, and apply writes it back with update. save and apply therefore
 * depend on show having run first on this instance, since sub is only assigned there. Failures are
 * wrapped in a PageException with a localized title and a localized message followed by the
 * underlying error text.
 */
package com.novell.application.zenworks.ted.admin.web;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.ted.util.TEDExternalSubscriber;
import com.novell.application.zenworks.ted.util.TEDNode;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.emframe.dev.Chapter;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import javax.servlet.ServletRequest;

public class ExternalSubscriberSettingsPage extends DirPropertyBookPage
{
   /**
    * Wraps the page's primary target; created in show, changed by save and written out by apply,
    * so it carries pending edits between those calls.
    */
   private TEDExternalSubscriber sub;
   private TaskContext context;

   public ExternalSubscriberSettingsPage( TaskContext context )
   {
      this.context = context;
   }

   /**
    * The title is looked up under settingsKey in the TEDBrowserResources bundle using the given
    * context.
    */
   public String getName( TaskContext context )
   {
      return eMFrameUtils.getLocalizedString( "TEDBrowserResources", 
                                              "TED.STR.settingsKey",
                                              context );
   }

   public String getTemplate()
   {
      return "zfs.ExternalSubscriberSettings";
   }

   public Chapter getChapter()
   {
      return Chapter.createChapter( "GENERAL", 
                                    "TEDBrowserResources", 
                                    "TED.STR.generalTabKey" );
   }

   /**
    * Fills the template properties from the directory; the POLICY_ keys are set only when the
    * subscriber has a policy, so the template sees none of them otherwise.
    */
   public void show( TaskContext taskContext, java.util.Properties properties )
   throws PageException
   {
      PluginContext context = (PluginContext) taskContext;
      context.getHttpServletRequest();

      NSObject target = getDirPropertyBook().getPrimaryTarget();
      ObjectEntry nsEntry = 
         (ObjectEntry) context.getAuthenticationBroker().getAPIObject( "NDSNamespace" );

      NDSNamespace ns = (NDSNamespace) nsEntry.getNamespace();

      // The icon name is the object's class name plus .gif, for example a class
      // zentedExternalSubscriber2 gives zentedExternalSubscriber2.gif; this is set before the try,
      // so it is present even when the directory read fails.
      properties.put( "TARGET_DN_IMAGE", target.getObjectEntry().getObjectType().getName() + ".gif" );

      try
      {
         sub = new TEDExternalSubscriber( target );
         TEDObject parentSub = sub.getParentSubscriber( false );

         // Defaults to an empty string so that a subscriber without a parent shows a blank field
         // rather than a null value.
         String parentDN = "";
         if (parentSub != null)
         {
            parentDN = parentSub.getDN();
         }

         properties.put( "EXTERNAL_SUBSCRIBER_NAME", sub.getDN() );
         properties.put( "PARENT_SUBSCRIBER", parentDN );

         TEDNode policy = sub.getPolicy();
         if (policy != null)
         {
            // UsePolicySettings
            if (sub.usePolicySettings())
               properties.put( "POLICY_CB_STATE", "checked" );
            else
               properties.put( "POLICY_CB_STATE", "" );

            // Policy package name
            TEDObject policyParentSub = policy.getParentSubscriber();
            // Stays empty when the policy node has no parent subscriber.
            String policyParentDN = "";
            if (policyParentSub != null)
            {
               policyParentDN = policyParentSub.getDN();
            }
            // The package is found from the subscriber's own entry rather than from the policy
            // node, and the namespace turns it into its unrooted form for display.
            properties.put( "POLICY_PACKAGE_NAME", ns.getUnrootedName( TEDNode.getPolicyPackage( sub.getObjectEntry() ) ) );
            properties.put( "POLICY_PARENT_SUBSCRIBER", policyParentDN );

         }
      }
      catch (SPIException spiEx)
      {
         // Directory (SPI) failures are reported as a read error with the exception's localized
         // message; any other exception goes to the next handler and is reported as an
         // attribute-read error with its plain message.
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
                                             taskContext )+ "<br><br>" +
            ex.getMessage() );
      }
   }


   /**
    * Copies the submitted form into sub without writing to the directory, which apply does later.
    * When the PolicyCB checkbox is ticked only the use-policy flag is set and the parent
    * subscriber is left unchanged; when it is unticked the flag is cleared and the parent comes
    * from PARENT_SUBSCRIBER.
    */
   public void save( TaskContext taskContext, java.util.Properties properties )
   throws PageException
   {
      PluginContext context = (PluginContext) taskContext;
      ServletRequest req = context.getHttpServletRequest();

      String policy = req.getParameter( "PolicyCB" );

      try
      {
         if (policy == null)
         {
            sub.setUsePolicySettings( false );
            String parentSubscriber = req.getParameter( "PARENT_SUBSCRIBER" );
            // A missing PARENT_SUBSCRIBER parameter clears the parent in the else branch, just as
            // an empty value does here.
            if (parentSubscriber != null)
            {
               // An empty field means the user removed the parent, so submitting "" stores null.
               if (parentSubscriber.length() == 0)
                  sub.setParentSubscriber( null );
               else
               {
                  ObjectEntry nsEntry = 
                        (ObjectEntry) context.getAuthenticationBroker().getAPIObject( "NDSNamespace" );
                  AdminNamespace ns = (NDSNamespace) nsEntry.getNamespace();
                  // Existence is checked relative to the root of the subscriber's own entry; on
                  // failure nothing on sub is changed and the page error is raised instead.
                  if (ns.doesExist( sub.getObjectEntry().getRoot(),
                                    parentSubscriber ) == false)
                  {
                     // The name comes straight from the request and is echoed back into the page,
                     // so it is encoded before the template can redisplay it.
                     properties.put ("INVALID_PARENT_SUB", htmlEncode( parentSubscriber ));
                     throw new PageException (
                           eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.errorKey", taskContext ),
                           eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.ERROR.InvalidParentSubscriber", taskContext ) );
                  }
                  try
                  {
                     context.addToHistory( ns.getObjectEntry( nsEntry, parentSubscriber ) );
                  }
                  catch(Exception e)
                  {
                     // history entry is optional
                  }
                  // Set only after the existence check passed, so sub never holds a parent name
                  // that was just rejected.
                  sub.setParentSubscriber( parentSubscriber );
               }
            }
            else
            {
               sub.setParentSubscriber( null );
            }
         }
         else
         {
            sub.setUsePolicySettings( true );
         }
      }
      catch (PageException pageEx)
      {
         // Rethrown untouched so the invalid-parent error keeps its own message instead of being
         // rewrapped as a write error by the generic Exception handler below.
         throw pageEx;
      }
      catch (SPIException spiEx)
      {
         spiEx.printStackTrace();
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
         ex.printStackTrace();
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
    * Writes every change that save placed on sub to the directory in one update call; SPI and
    * other failures are both reported as a write error, and differ only in whether the localized
    * or the plain message is appended.
    */
   public void apply( TaskContext context, java.util.Properties properties )
   throws PageException
   {
      try
      {
         sub.update();
      }
      catch (SPIException spiEx)
      {
         spiEx.printStackTrace();
         throw new PageException (
            eMFrameUtils.getLocalizedString( "TEDBrowserResources", 
                                             "TED.STR.errorKey", 
                                             context ),
            eMFrameUtils.getLocalizedString( "TEDBrowserResources", 
                                             "TED.STR.errorWritingToNDSKey", 
                                             context ) + "<br><br>" +
            spiEx.getLocalizedMessage() );
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
         throw new PageException (
            eMFrameUtils.getLocalizedString( "TEDBrowserResources", 
                                             "TED.STR.errorKey", 
                                             context ),
            eMFrameUtils.getLocalizedString( "TEDBrowserResources", 
                                             "TED.STR.errorWritingToNDSKey", 
                                             context ) + "<br><br>" + ex.getMessage() );
      }

   }

   public java.lang.String getHelpFilename()
   {
      return "zfs/Edit_ExtSub_GenSet.htm";
   }

   /**
    * Replaces the five HTML-significant characters with entities, for example a<b&"c' becomes
    * a&lt;b&amp;&quot;c&#39;. All other characters pass through. s must not be null.
    */
   private static String htmlEncode( String s )
   {
      // The buffer starts at the input length and grows when entities lengthen the text, for
      // example a single "<" becomes the four characters "&lt;".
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
