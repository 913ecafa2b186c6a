/*
 * Wraps one subscriber's status element for a distribution and derives a numeric status code from
 * it. getStatus reads the Status text of the ReplyInfo child first and then of the ExtractInfo
 * child. The static helpers map each code to an image name and a message resource key. compareTo
 * sorts higher codes first, then by distribution name, and getXml serializes the element with the
 * instance's outputter.
 */
package com.novell.application.zenworks.ted.admin.web;

import com.novell.nps.debug.Debug;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.jdom.Element;
import org.jdom.output.XMLOutputter;

public class DistributionStatus implements Comparable
{
	/**
	 * isMoreSevere and compareTo treat larger codes as more severe, so UNKNOWN (3) ranks above
	 * NORMAL (2) but below both failure codes.
	 */
	public final static int EXTRACTED = 1;
	public final static int NORMAL = 2;
	public final static int UNKNOWN = 3;
	public final static int EXTRACT_FAILED = 4;
	public final static int DELIVER_FAILED = 5;

	private XMLOutputter outputter = new XMLOutputter();
    private String subscriber = null;
    private String distribution = null;
    private Element statusNode = null;
    private String distributor = null;
    private String parentSubscriber = null;

    public DistributionStatus( String subscriber, String distribution, Element statusNode, String distributor, String parentSubscriber )
    {
        this.subscriber = subscriber;
        this.distribution = distribution;
        this.statusNode = statusNode;
        this.distributor = distributor;
        this.parentSubscriber = parentSubscriber;
    }

    public String getParentSubscriber()
    {
        return( parentSubscriber );
    }
    
    /**
     * Get the distributor attribute
     */
    public String getDistributor()
    {
        return( distributor );
    }

    /**
     * Get the subscriber attribute
     */
    public String getSubscriber()
    {
        return( subscriber );
    }

    /**
     * Get the distribution attribute
     */
    public String getDistribution()
    {
    	return( distribution );
    }
    
    /**
     * Get the status attribute
     */
    public int getStatus()
    {
        // UNKNOWN is kept when there is no status node or it has no ReplyInfo child.
        int status = DistributionStatus.UNKNOWN;
        
        if ( statusNode != null )
        {
        	Element replyInfoNode = statusNode.getChild( "ReplyInfo" );

        	if ( replyInfoNode != null )
        	{
        		// A ReplyInfo whose Status is anything but "1", including a missing Status, counts
        		// as a delivery failure.
        		status = DistributionStatus.DELIVER_FAILED;

        		String replyStatus = replyInfoNode.getChildTextTrim( "Status" );
        		if ( "1".equals( replyStatus ) )
        		{
        			status = DistributionStatus.NORMAL;

        			// Extraction is looked at only after a successful reply; an ExtractInfo Status
        			// other than "1" or "2" leaves the result at NORMAL.
        			Element extractInfoNode = statusNode.getChild( "ExtractInfo" );

        			if ( extractInfoNode != null )
        			{
        				String extractStatus = extractInfoNode.getChildTextTrim( "Status" );
        				if ( "1".equals( extractStatus ) )
        				{
        					status = DistributionStatus.EXTRACTED;
        				}
        				else if ( "2".equals( extractStatus ) )
        				{
        					status = DistributionStatus.EXTRACT_FAILED;
        				}
        			}
        		}
        	}
        }
    	
    	return( status );
    }

    /**
     * Get the xml attribute
     */
    public String getXml()
    {
        String xmlInfo = "";
        if ( statusNode != null )
        {
        	xmlInfo = xmlToString( statusNode );
        }
        
        return( xmlInfo );
    }

    /**
     * Converts the node to a formated XML string.
     *
     * @return a string containing the node in XML format.
     */
    public String xmlToString(Element node)
    {
    	String xmlInfo = "";
    	ByteArrayOutputStream os = new ByteArrayOutputStream();
    	try {
    		outputter.output( node, os );
    		// The bytes are decoded with the platform default charset.
    		xmlInfo = os.toString();
    	} catch ( IOException e ) {
    		// On a write failure the empty string from the start is returned.
    		Debug.log( "SDV", e );
    	}

    	return( xmlInfo );
    }

    
    /**
     * Get the IP attribute
     */
    public String getIP()
    {
        // Needs a non-null statusNode; returns null when there is no IP child.
        return( statusNode.getChildTextTrim( "IP" ) );
    }
    
	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo( Object obj )
	{
		DistributionStatus target = (DistributionStatus)obj;
		// The subtraction puts higher codes first: if this is DELIVER_FAILED (5) and the target is
		// NORMAL (2), 2 - 5 = -3, so this sorts before the target.
		int result = target.getStatus() - getStatus();
		if ( result == 0 )
		{
			// Equal codes fall back to ascending distribution name, so distribution must be
			// non-null here.
			result = distribution.compareTo( target.getDistribution() );
		}
		return( result );
	}

	/**
	 * Returns true if the first status value is greater than the second.
	 */
	public static boolean isMoreSevere( int status1, int status2 )
	{
		// For example, isMoreSevere(5, 4) is true, so DELIVER_FAILED outranks EXTRACT_FAILED even
		// though both show the same image.
		return( ( status1 - status2 ) > 0 );
	}

	/**
	 * Returns the image name for the given status.
	 */
	public static String getStatusImage( int status )
	{
		String image = null;

        if ( status == DistributionStatus.EXTRACTED )
        {
	        image = "StatusNormal";
        }
        else if ( status == DistributionStatus.NORMAL )
        {
	        image = "StatusHalf";
        }
        else if ( status == DistributionStatus.DELIVER_FAILED )
        {
        	image = "StatusCritical";
        }
        else if ( status == DistributionStatus.EXTRACT_FAILED )
        {
        	image = "StatusCritical";
        }
        else
        {
        	// UNKNOWN and any value outside 1 to 5 get the unknown image.
        	image = "StatusUnknown";
        }
        
        return( image );
	}
    
	/**
	 * Returns the resource key of the message for the given status.
	 */
	public static String getStatusMessageKey( int status )
	{
		String messageKey = null;
	
		if ( status == DistributionStatus.EXTRACTED )
		{
			messageKey = "TED.STR.subscriberReceivedAndExtractedDistribution";
		}
		else if ( status == DistributionStatus.NORMAL )
		{
			messageKey = "TED.STR.subscriberReceivedDistribution";
		}
		else if ( status == DistributionStatus.DELIVER_FAILED )
		{
			messageKey = "TED.STR.subscriberNotReceivedDistribution";
		}
		else if ( status == DistributionStatus.EXTRACT_FAILED )
		{
			messageKey = "TED.STR.subscriberExtractFailed";
		}
		else
		{
			// UNKNOWN and any code not listed above use the unknown-receipt message key.
			messageKey = "TED.STR.subscriberUnknownIfReceivedDistribution";
		}

		return( messageKey );
	}
}
