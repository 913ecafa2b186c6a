package com.novell.application.zenworks.ted.admin.web;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.application.zenworks.ted.agents.TEDAgent;
import com.novell.application.zenworks.ted.agents.TEDSequentialAgent;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDNode;
import com.novell.emframe.dev.Chapter;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.ServletRequest;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;

/**
 * Distribution General Settings (controls TEDDistribution object)
 */
public class DistributionSettingsPage extends DirPropertyBookPage 
{
/**
 * Assigned only by show(); save() and apply() use it, so show() must have run on this instance
 * first.
 */
private TEDDistribution distribution;
private TaskContext context;

/**
 * Constructs the page.
 *
 * @param context The current task context
 */
public DistributionSettingsPage( TaskContext context )
{
    super();
    
    this.context = context;
}

/**
  * Returns the settings tab name
  */  
public String getName( TaskContext context )
{
    return (eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.settingsKey", context ));
}

/**
  * Returns the name of the template used to render the page.
  */  
public String getTemplate()
{
    return "zfs.DistributionSettings";
}

/**
  * Returns the Chapter in the property book in which the page is
  * displayed.
  */  
public com.novell.emframe.dev.Chapter getChapter()
{
    return Chapter.createChapter("GENERAL", "TEDBrowserResources", "TED.STR.generalTabKey");

}

/**
  * Reads the data from the server and adds it to the properties object
  *
  * @param context The current task context
  *
  * @param properties The object of key names and values
  *
  * @exception PageException Signals an error occurred showing the page
  */  
public void show(TaskContext context, Properties properties) throws PageException
{
    PluginContext ctx = (PluginContext)context;
    ctx.getHttpServletRequest();

    NSObject base = (NSObject)getDirPropertyBook().getPrimaryTarget();

    try 
    {
        // Read the distribution from the primary target
        distribution = new TEDDistribution( base );

        // If the distribution is active, make sure to check the checkbox
        if ( distribution.isActive() )
        {
            properties.put( "ACTIVE_STATE", "checked" );
        }
        
        // If the distribution uses the digest, pass in the properties
        if ( distribution.usesDigest() )
        {
            properties.put( "USE_DIGEST_STATE", "checked" );
        }
        
        // Determine the crypto strength and pass in the properties
        try 
        {
            String crypto = distribution.getCrypto();

            // Only "Strong" and "Weak" set ENCRYPT_STATE. Any other value leaves encryption
            // unchecked but still preselects the Weak radio button as the default.
            if ( crypto.equals( "Strong" ) )
            {
                properties.put( "STRONG_STATE", "checked" );
                properties.put( "ENCRYPT_STATE", "checked" );
            }
            else if ( crypto.equals( "Weak" ) )
            {
                properties.put( "WEAK_STATE", "checked" );
                properties.put( "ENCRYPT_STATE", "checked" );
            }
            else
            {
                // No encryption so set the default state for encryption
                properties.put( "WEAK_STATE", "checked" );
            }
            // Now look at the distributor's strength - if it is 'NONE' then it 
            // has no encryption
            Element xmlInfo = null;
            // A distribution may have no distributor, in which case the NO_DISTRIBUTOR_ENCRYPTION
            // flag is never set.
            if ( distribution.getDistributor() != null )
                xmlInfo = ((TEDNode)distribution.getDistributor()).getXMLInfo("DistInfo");
            if ( xmlInfo != null )
            {
                String strength = xmlInfo.getChildText("EncryptionStrength");
                // The match is case-insensitive, so "NONE" and "none" both count as no encryption.
                if (( strength != null ) && ( strength.equalsIgnoreCase( "None" )))
                   properties.put( "NO_DISTRIBUTOR_ENCRYPTION", "true" );
            }

        } 
        catch (JDOMException e) 
        {
            // No retreivable crypto strength - default to weak
            e.printStackTrace();
            properties.put( "WEAK_STATE", "checked" );
        }
        
        // Determine the max revisions and pass in the properties
        int maxRev = distribution.getMaxRevisions();
        // -1 means unlimited revisions. The e-mail notification settings are only read when the
        // count is limited.
        if ( maxRev == -1 )
        {
            properties.put( "UNLIMITED_STATE", "checked" );
        }
        else
        {
            // When limited, pass back max revisions
            properties.put( "MAX_REVISIONS", (new Integer( maxRev )).toString() );

            properties.put( "LIMITED_STATE", "checked" );

            // add information from the extended data
            int selected = 0;
            Document agentDataDoc = distribution.getXMLAgentData();
            if ( agentDataDoc != null )
            {
                Element agentDataNode = agentDataDoc.getRootElement();
                Element targetList = agentDataNode.getChild("MaxRevisionEmailList");
                if ( targetList != null)
                {
                    List targetListNode = targetList.getChildren( "MaxRevisionEmailTarget" );
                    if ( !targetListNode.isEmpty() )
                    {
                        Object items[] = targetListNode.toArray();
                        if ( items != null && items.length > 0 )
                        {
                            // Targets are published as TARGET_COUNT plus TARGET.0 to
                            // TARGET.(count-1), in document order.
                            properties.put( "TARGET_COUNT", (new Integer( items.length )).toString() );
                            for ( int index=0; index<items.length; index++ )
                            {
                                Element item = (Element)items[index];
                                properties.put( "TARGET."+index, item.getTextTrim() );
                            }
                        }
                    }
                }
                Element selectedNode = agentDataNode.getChild( "MaxRevWhenToNotifyCount" );
                if ( selectedNode != null )
                {
                    // A non-numeric count throws NumberFormatException. The outer catch turns it
                    // into the "error reading attributes" PageException.
                    selected = (new Integer( selectedNode.getTextTrim())).intValue();
                }
                Element emailServerNode = agentDataNode.getChild( "MaxRevEmailServer" );
                if ( emailServerNode != null )
                {
                    properties.put( "EMAIL_SERVER", emailServerNode.getTextTrim() );
                }
            }
            // Builds the notify-count choices. With total 6, SEND_COUNT is "7" and SEND_COUNT.1 to
            // SEND_COUNT.6 hold "1" to "6". SELECTED is only set when the stored count is at most
            // 6. It is "0" when no count is stored.
            int total = 6;
            properties.put( "SEND_COUNT", (new StringBuffer( "" ).append(total+1)).toString() );
            for ( int index1=1; index1<=total; index1++ )
            {
                properties.put( "SEND_COUNT."+index1, (new StringBuffer( "" ).append(index1)).toString() );
            }
            if ( total >= selected )
            {
                properties.put( "SELECTED", (new StringBuffer( "" ).append(selected)).toString() );
            }
        }

        // Setup the sequential agent value
        String agent = distribution.getAgentName();
        if ( agent != null )
        {
            try 
            {
                // The agent class is instantiated only to test whether it is a TEDSequentialAgent.
                // This needs a public no-argument constructor. Any failure (class not found, wrong
                // type, constructor error) leaves SEQUENTIAL_AGENT unset.
                Class agentClass = Class.forName( agent );
                Object agentObject = (TEDAgent)agentClass.newInstance();
                if ( agentObject instanceof TEDSequentialAgent )
                {
                    properties.put( "SEQUENTIAL_AGENT", "yes" );
                }
            } 
            catch (Exception e) 
            {
                // On exception, default to false 
            }

        }
        if ( distribution.deleteBeforeReceive() )
        {
            properties.put( "DELETE_PREVIOUS_STATE", "checked" );
        }
        int priority = distribution.getPriority();
        // Priority 1 is high and 3 is medium. Every other value, including the 5 that save()
        // writes, shows as low.
        if ( priority == 1 )
        {
            properties.put( "HIGH_STATE", "checked" );
        }
        else if ( priority == 3 )
        {
            properties.put( "MEDIUM_STATE", "checked" );
        }
        else
        {
            properties.put( "LOW_STATE", "checked" );
        }
        String distName = distribution.getDistributorDN();
        // Properties rejects null values, so a missing distributor DN is stored as an empty
        // string.
        if ( distName == null )
        {
            distName = "";
        }
        properties.put( "DISTRIBUTOR", distName );
        String description = distribution.getDescription();
        // Same as above: a missing description becomes an empty string so put() does not throw.
        if ( description == null )
        {
            description = "";
        }
        properties.put( "DESCRIPTION", description );
    } 
    catch (SPIException e2) 
    {
        e2.printStackTrace();
        // SPIException is caught ahead of the generic handler, so directory read failures get
        // their own message.
        throw new PageException( eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context ), 
                   eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorReadingNDSKey", context)+"<br><br>"+e2.getLocalizedMessage() );
    
    }
    catch (Exception e3) 
    {
        e3.printStackTrace();
        throw new PageException( eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context ), 
                   eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorReadingAttributesKey", context)+"<br><br>"+e3.getMessage() );
    }
    
}



/**
  * Saves the values in the book.
  *
  * @param context The current task context
  *
  * @param parameters The object of names and values
  *
  * @exception PageException Signals an error occurred saving the page
  */  
public void save( TaskContext context, Properties parameters ) throws PageException
{
    // First validate the page
    canSave( context, parameters );

    // canSave() throws before any setter runs, so a bad mail server address leaves the
    // distribution unchanged.
    PluginContext ctx = (PluginContext)context;
    ServletRequest request = ctx.getHttpServletRequest();

    try 
    {
        // Checkboxes are only sent back when checked
        String activeCB = request.getParameter("activeCB");
        // Browsers omit unchecked checkboxes, so a missing parameter means false.
        if ( activeCB == null )
            distribution.setActive( false );
        else
            distribution.setActive( true );

        // Checkboxes are only sent back when checked
        String useDigestCB = request.getParameter("useDigestCB");
        if ( useDigestCB == null )
            distribution.setUseDigest( false );
        else
            distribution.setUseDigest( true );

        String encryptCB = request.getParameter("encryptCB");
        if ( encryptCB == null )
        {
            // No encryption - use a null to remove the key
            distribution.setCrypto( null );
        }
        else
        {
            // Only "strongRB" selects Strong; any other radio value saves Weak.
            String radioButton = request.getParameter("encryptRB").toString();
            if ( radioButton.equalsIgnoreCase("strongRB") )
                distribution.setCrypto( "Strong" );
            else
                distribution.setCrypto( "Weak" );
        }

        // If the agent is not a sequential agent, then only keep a single revision.
        int defaultRevisionCount = -1;
        // Defaults to unlimited (-1). It becomes 1 only when the agent class loads and is not
        // sequential, so a load failure keeps unlimited.
        try 
        {
            String agent = distribution.getAgentName();
            if ( agent != null )
            {
                Class agentClass = Class.forName( agent );
                Object agentObject = (TEDAgent)agentClass.newInstance();
                if ( agentObject instanceof TEDSequentialAgent )
                {
                    defaultRevisionCount = -1;
                }
                else
                {
                    defaultRevisionCount = 1;
                }
            }
        } 
        catch (Exception e) 
        {
            // On exception, keep unlimited revisions
        }

        // A missing or empty field stores the agent-based default. A non-numeric value throws
        // NumberFormatException and ends in a PageException. By then the earlier setters in this
        // method have already been applied to the distribution.
        String maxRevisions = request.getParameter("maxRevisionsTF");
        if ( maxRevisions == null )
        {
            distribution.setMaxRevisions( defaultRevisionCount );
        }
        else
        {
            if ( maxRevisions.length() > 0 )
            {
                distribution.setMaxRevisions( (new Integer( maxRevisions )).intValue() );
                
                // Modify the XML data for the targets
                String emailTargets = request.getParameter("EMAIL_TARGETS");
                
                // The three e-mail elements are removed before new ones are added, so saving again
                // does not pile up duplicates. Only the first child of each name is removed.
                Document xmlDoc = distribution.getXMLAgentData();
                if ( xmlDoc != null )
                {
                    Element emailListNode = xmlDoc.getRootElement();
                    Element targetListNode = emailListNode.getChild("MaxRevisionEmailList");
                    Element selectedNode = emailListNode.getChild("MaxRevWhenToNotifyCount");
                    Element serverNode = emailListNode.getChild("MaxRevEmailServer");

                    if ( targetListNode != null )
                    {
                        emailListNode.removeChild("MaxRevisionEmailList");
                    }
                    if ( selectedNode != null )
                    {
                        emailListNode.removeChild("MaxRevWhenToNotifyCount");
                    }
                    if ( serverNode != null )
                    {
                        emailListNode.removeChild("MaxRevEmailServer");
                    }
                    // collect all the values
                    if ( emailTargets.length() > 0 )
                    {
                        Vector emailList = new Vector();
                        int equals = emailTargets.indexOf("=");
                        String target="";
                        if ( equals != -1 )
                        {
                            while ( equals != -1 )
                            {
                                target = emailTargets.substring( 0, equals );
                                emailList.addElement( target.trim() );
                                emailTargets = emailTargets.substring( equals+1, emailTargets.length() );
                                equals = emailTargets.indexOf("=");
                                // if no more
                                if ( equals == -1 )
                                {
                                    emailList.addElement( emailTargets.trim());
                                }
                            }
                        }
                        else
                        {
                            emailList.addElement( emailTargets.trim());
                        }
                        // Always true here, since both parsing branches add at least one entry.
                        if ( emailList.size() > 0 )
                        {
                            // add all the values
                            Element listNode = new Element("MaxRevisionEmailList");
                            Enumeration listTargets = emailList.elements();
                            while ( listTargets.hasMoreElements() && listNode != null)
                            {
                                String member = (String)listTargets.nextElement();
                                Element targetItem = new Element("MaxRevisionEmailTarget");
                                targetItem.setText( member );
                                listNode.addContent(targetItem);
                            }
                            Element selectedItem = new Element("MaxRevWhenToNotifyCount");
                            // Stored as received, without trimming or numeric checks. show() later
                            // parses this text as an integer.
                            selectedItem.setText( request.getParameter("SELECTED_COUNT") );
                            Element serverItem = new Element("MaxRevEmailServer");
                            serverItem.setText( request.getParameter("EMAIL_SERVER_ADDRESS").trim() );
                            // Element order does not matter to show(), which looks each element up
                            // by name.
                            emailListNode.addContent(serverItem);
                            emailListNode.addContent(selectedItem);
                            emailListNode.addContent(listNode);
                            // save the new xml
                            xmlDoc.setRootElement(emailListNode);
                            distribution.setXMLAgentData(xmlDoc);
                        }
                    }
                    else
                    {
                        // Reset the XML data without the email settings
                        xmlDoc.setRootElement(emailListNode);
                        distribution.setXMLAgentData(xmlDoc);
                    }
                }
            }
            else
            {
                distribution.setMaxRevisions( defaultRevisionCount );
            }
        }

        // Checkboxes are only sent back when checked
        String deletePreviousCB = request.getParameter("deletePreviousCB");
        if ( deletePreviousCB == null )
            distribution.deleteBeforeReceive( false );
        else
            distribution.deleteBeforeReceive( true );


        String priorityRB = request.getParameter("priorityRB");
        // Maps the radio buttons to priorities 1, 3 and 5, which match the values show()
        // recognises.
        if ( priorityRB.equals("highRB") )
            distribution.setPriority( 1 );
        else if ( priorityRB.equals("mediumRB") )
            distribution.setPriority( 3 );
        else
            distribution.setPriority( 5 );

        String descriptionTA = request.getParameter("descriptionTA");
        
        // This is null when the form did not send the field.
        distribution.setDescription( descriptionTA );
    }
    catch (SPIException spie) 
    {
        spie.printStackTrace();
        throw new PageException( eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context ), 
                   eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context)+"<br><br>"+spie.getLocalizedMessage() );
        
    }
    catch (Exception e) 
    {
        e.printStackTrace();
        throw new PageException( eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context ), 
                   eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context)+"<br><br>"+e.getMessage() );
    }
    
}
/** 
  * Validates the entered data in the tab
  *
  * @return boolean True, the data was validated
  *
  * @exception PageException Signals an error occurred showing the page
  */

public boolean canSave( TaskContext context, java.util.Properties parameters ) throws PageException
{
    PluginContext ctx = (PluginContext)context;
    ServletRequest request = ctx.getHttpServletRequest();

    // Never set to false. The method either returns true or throws.
    boolean valid = true;

    String emailServer = request.getParameter("EMAIL_SERVER_ADDRESS");

    try 
    {
        // Resolve the mail server address to validate it
        InetAddress.getByName( emailServer ).getHostAddress();
    } 
    catch (UnknownHostException e) 
    {
        // Set before throwing so the page can flag the bad field.
        request.setAttribute( "BAD_SMTP_SERVER_ADDRESS", "true" );
        throw new PageException( eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context ), 
                   eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.ERROR.InvalidSMTPAddress", context ) );
    }

    return ( valid );
}
/**
  * Applies the data onscreen to the server.
  *
  * @param context The current task context
  *
  * @param parameters The object of names and values
  *
  * @exception PageException Signals an error occurred applying the page
  */  
public void apply(TaskContext context, Properties parameters) throws PageException
{
    // First validate the page
    canSave( context, parameters );
    
    try 
    {
        // Writes the same distribution object that save() changed. canSave() runs again first, so
        // an unresolvable mail server blocks the update.
        distribution.update();
    } 
    catch (SPIException e1) 
    {
        e1.printStackTrace();
        throw new PageException( eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context ), 
                   eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context)+"<br><br>"+e1.getLocalizedMessage() );
        
    }
    catch (Exception e1) 
    {
        e1.printStackTrace();
        throw new PageException( eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context ), 
                   eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context)+"<br><br>"+e1.getMessage() );
    }
}
/**
  * Returns the help filename for the page
  *
  * @return String THE HELP FILE NAME
  */
public String getHelpFilename()
{
    return( "zfs/Edit_DistN_GenSet.htm" );    
}
    
}
