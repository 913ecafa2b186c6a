package com.novell.application.welcome;

import org.w3c.dom.Element;

/**
 *	Contains the webLink information for a product.
 */
public class WebLink
{
	public static final int LINK_TYPE_UNDEFINED		= 0;
	public static final int LINK_TYPE_DOWNLOAD		= 1;
	public static final int LINK_TYPE_MANAGEMENT 	= 2;
	public static final int LINK_TYPE_WEBACCESS		= 3;
	
	private static final String XML_DOWNLOAD_LINK	= "DownloadLink";
	private static final String XML_MANAGEMENT_LINK	= "ManagementLink";
	private static final String XML_WEBACCESS_LINK	= "WebAccessLink";
    private static final String XML_CUSTOM_LINK     = "CustomLink";
    private static final String XML_TYPE            = "Type";
    private static final String XML_URL_KEY         = "URLKey";
    private static final String XML_URL             = "URL";

    private static final String XML_ATTR_ID         = "id";
    private static final String XML_ATTR_TARGET     = "target";
    private static final String XML_ATTR_CUSTOM     = "custom";

	/**
	 * The type stays LINK_TYPE_UNDEFINED when the element is not one of the four link names.
	 */
	private int 	linkType = LINK_TYPE_UNDEFINED;
    private String  linkId;
    private String  linkTarget;
    private String  linkCustom;
	private String 	linkUrlKey;
	private String	linkUrl;
	private	boolean bValid = false;
	
	public WebLink(Element element)
	{
		doParse(element);
	}
	
	private void doParse(Element element)
	{
        try
        {
            String nodeName = element.getNodeName();
            // An unexpected element leaves every field null and bValid false.
            if (    !nodeName.equals(XML_DOWNLOAD_LINK)
                 && !nodeName.equals(XML_MANAGEMENT_LINK)
                 && !nodeName.equals(XML_WEBACCESS_LINK)
                 && !nodeName.equals(XML_CUSTOM_LINK))
            {
                // Skip this node because it is not what we are parsing for
                return;
            }

            // Set the link type
            if (nodeName.equals(XML_DOWNLOAD_LINK))
                linkType = LINK_TYPE_DOWNLOAD;
            else if (nodeName.equals(XML_MANAGEMENT_LINK))
                linkType = LINK_TYPE_MANAGEMENT;
            else if (nodeName.equals(XML_WEBACCESS_LINK))
                linkType = LINK_TYPE_WEBACCESS;
            else if (nodeName.equals(XML_CUSTOM_LINK))
                linkType = Integer.parseInt(XmlHelper.parseForElement(element, XML_TYPE));

            // DOM getAttribute returns an empty string, not null, for an absent attribute.
            this.linkId = element.getAttribute(XML_ATTR_ID);
            this.linkTarget = element.getAttribute(XML_ATTR_TARGET);
            this.linkCustom = element.getAttribute(XML_ATTR_CUSTOM);

            // Set the url key and url
            linkUrlKey = XmlHelper.parseForElement(element, XML_URL_KEY);
            linkUrl = XmlHelper.parseForElement(element, XML_URL);
            // Set last, so it is true only when every step above completed.
            bValid = true;
        }
        catch (Exception e)
        {
            // Exceptions are printed and swallowed. The object is still returned, and isValid()
            // reports false.
            e.printStackTrace();
        }
	}
	
	/**
	 * 	Returns the webLink type
	 */
	public int getType()
	{
		return linkType;
	}

    /**
     * 	Returns the webLink id attribute value
     */
    public String getId()
    {
        return  linkId;
    }

    /**
     * 	Returns the webLink target attribute value
     */
    public String getTarget()
    {
        return  linkTarget;
    }

    /**
     * 	Returns the webLink custom attribute value
     */
    public String getCustom()
    {
        return  linkCustom;
    }

    /**
     * 	Returns the webLink URL key
     */
    public String getUrlKey()
    {
        return linkUrlKey;
    }

    /**
     * 	Returns the webLink url
     */
    public String getUrl()
	{
		return linkUrl;
	}

	/**
	 * 	Returns true if the webLink is valid
	 */
	public boolean isValid()
	{
		return bValid;
	}

}
