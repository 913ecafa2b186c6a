/*
 * Reads one Product XML element into a product name, localization keys, a script file name and an
 * ordered list of WebLink entries, then writes them out as a UTF-8 JavaScript file of addToWp...
 * calls. Parsing happens entirely in the constructor, so every getter returns values fixed at
 * construction. Localized text comes from the shared PropertiesCollection, which returns the key
 * itself when a language has no entry for it. The output holds a header and an addToWpProductNames
 * call, then one block for the default language, then one block for each other language the
 * collection reports.
 */
package com.novell.application.welcome;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ProductDescriptor
{
	private String 				xmlFileName		= null;
	private DocumentBuilderFactory 	docFactory		= null;

    private	static final String	XML_PRODUCT			= "Product";
    private static final String	XML_NAME			= "Name";
    private static final String XML_NAME_KEY        = "NameKey";
    private static final String	XML_JS_FILE_NAME	= "JsFileName";
    private static final String XML_TITLE_KEY       = "TitleKey";
    private static final String	XML_DOWNLOAD_LINK	= "DownloadLink";
    private static final String XML_MANAGEMENT_LINK	= "ManagementLink";
    private static final String	XML_WEBACCESS_LINK	= "WebAccessLink";
    
    private String				productName;
    private String				productNameKey;
    private String              titleKey;
    private String              jsFileName;
    private String				jsArrayName;
    
    /**
     * Links are grouped by tag, not kept in document order: all download links first, then
     * management links, then web access links.
     */
    private Vector				 webLinks      = new Vector();
    private PropertiesCollection  propsCollection;
    /**
     * When true, writeJavaScriptToFile prints the target path and the whole generated text to
     * standard output.
     */
    boolean                      bDebug        = false;

    /**
     *	Constructor given an XML DOM graph
     */
	public ProductDescriptor(Element element, PropertiesCollection propertyFiles)
	{
		this.propsCollection = propertyFiles;
		parseProductInfo(element);
	}

    private void parseProductInfo(Element element)
    {
        NodeList		nodeList;
        WebLink			webLink;

        // Any root other than Product leaves every string field null and the link list empty.
        if (element.getNodeName().equals(XML_PRODUCT))
        {
            // parseForElement takes the first element with that tag anywhere below this one, and
            // returns null when there is none.
            productName = XmlHelper.parseForElement(element, XML_NAME);
            productNameKey  = XmlHelper.parseForElement(element, XML_NAME_KEY);
            jsFileName      = XmlHelper.parseForElement(element, XML_JS_FILE_NAME);
            titleKey        = XmlHelper.parseForElement(element, XML_TITLE_KEY);
            
            // titleKey is read first because it replaces the file name when present. If both
            // TitleKey and JsFileName are absent, new File(null) throws NullPointerException.
            jsArrayName 	= getFileNameOnly(jsFileName);
            // getElementsByTagName searches the whole subtree, so link elements nested at any
            // depth are collected.
            nodeList = element.getElementsByTagName(XML_DOWNLOAD_LINK);
            for (int i=0; i < nodeList.getLength(); i++)
            {
                webLink = new WebLink((Element) nodeList.item(i));
                webLinks.add(webLink);
            }
            nodeList = element.getElementsByTagName(XML_MANAGEMENT_LINK);
            for (int i=0; i < nodeList.getLength(); i++)
            {
                webLink = new WebLink((Element) nodeList.item(i));
                webLinks.add(webLink);
            }
            nodeList = element.getElementsByTagName(XML_WEBACCESS_LINK);
            for (int i=0; i < nodeList.getLength(); i++)
            {
                webLink = new WebLink((Element) nodeList.item(i));
                webLinks.add(webLink);
            }
        }
    }

    /**
     * 	Returns the default product name
     */
	public String getProductName()
	{
		return productName;
	}

    /**
     * 	Returns the product name for a specified language
     */
	public String getProductName(String langCode)
	{
		// The literal product name, not productNameKey, is used as the lookup key, so the
		// properties file must hold an entry named after the name text itself.
		return getLocalizedValue(productName, langCode);
	}

    /**
     * 	Returns the product name key
     */
    public String getProductNameKey()
    {
        return productNameKey;
    }

    /**
     * 	Returns the JavaScript product array name
     */
	public String getJsArrayName()
	{	
		return jsArrayName;
	}

    /**
     * 	Returns the JavaScript file name
     */
    public String getJsFileName()
    {
        return jsFileName;
    }

	/**
	 *	Returns the number of links for this product
	 */
	public int getWebLinkCount()
	{
		return webLinks.size();
	}

	/**
	 *	Returnes the n'th link for this product
	 */
	public WebLink getWebLink(int index)
	{
		// An index at or past the end gives null, but a negative index reaches elementAt and
		// throws ArrayIndexOutOfBoundsException.
		if (index < webLinks.size())
			return (WebLink)webLinks.elementAt(index);
		else
			return null;
	}

    /**
     * 	Returns localized value of given key and language
     */
	private String getLocalizedValue(String key, String langCode)
	{
        // A null key gives null; a key missing for the language gives the key back unchanged.
        return propsCollection.getLocalizedValue(key, langCode);
	}

    /**
     * 	Create the JavaScript file in the specified directory
     */
    public boolean createJavaScriptFile(String destDir) {
        // The language list includes "" for the default properties file; the overload below skips
        // it because the default block is always written first.
        String[] languages = propsCollection.getLanguages();
        return createJavaScriptFile(destDir, languages);
    }

	/**
	 *  Create the JavaScript file in the specified directory, and for
     *  the specified languages. Writes a file containing JavaScript
     *  that assigns and initializes the product properties, links, and
     *  localized strings for each supported language.
	 */
	public boolean createJavaScriptFile(String destDir, String[] languages) {
		boolean builtFileOk = true;

        StringBuffer buff = new StringBuffer();
        buff.append("// Autogenerated. Do not modify.\r\n\r\n");
        // Registers the raw, unlocalized name. If Name was absent, escapeJsString returns null and
        // the concatenation writes the text null between the quotes.
        buff.append("addToWpProductNames(\""+jsArrayName+"\", \""+escapeJsString(productName)+"\");\r\n\r\n");

        // The following writes the desired output for each language

        // Do the default language
        buff.append(getJavaScriptForLanguage(""));

        // Now for each supported language besides the default
        for (int i=0; i < languages.length; i++) {
            // Listing a language twice produces its block twice.
            if (!languages[i].equals("")) {
                buff.append(getJavaScriptForLanguage(languages[i]));
            }
        }

        buff.append("\r\n\r\n\r\n");
        
        // The file name comes from the XML, not from the language, so all languages share one
        // output file.
        builtFileOk = writeJavaScriptToFile(destDir, jsFileName, buff.toString());
        
        return builtFileOk;
    }

    /**
     * Builds the variable names from jsArrayName: for "foo" and lang "de" they are "fooLinks_de"
     * and "foo_de"; for the default they are "fooLinks" and "foo".
     */
    private String getJavaScriptForLanguage(String lang) {
        String langStr;
        String productName;
        String linksVarName;
        String langJsArrayName;
        
        if (lang.equals("")) {
            langStr = "default";
            // With no NameKey in the XML, the lookup returns null and the output holds the text
            // null.
            productName = getLocalizedValue(productNameKey, "");
            linksVarName = jsArrayName+"Links";
            langJsArrayName = jsArrayName;
        } else {
            langStr = lang;
            productName = getLocalizedValue(productNameKey, lang);
            linksVarName = jsArrayName+"Links_"+lang;
            langJsArrayName = jsArrayName+"_"+lang;
        }

        StringBuffer buff = new StringBuffer();

        buff.append("\r\n\r\n// Language = "+langStr+"\r\n");

        buff.append("addToWpI18NProductNames(\""+langJsArrayName+"\", \"" + escapeJsString(productName) + "\");\r\n\r\n");
        buff.append("var " + linksVarName + " = new Array();\r\n");

        WebLink webLink;
        for (int i=0; i<getWebLinkCount(); i++)
        {
            webLink = getWebLink(i);
            int linkType = webLink.getType();
            String linkId = webLink.getId();
            // Null values become empty strings so the script never gets the word null inside its
            // quotes.
            if (linkId   == null) linkId   = "";
            String linkTarget   = webLink.getTarget();
            if (linkTarget   == null) linkTarget   = "";
            String linkCustom   = webLink.getCustom();
            if (linkCustom   == null) linkCustom   = "";
            // The URL key is resolved separately for each language, falling back to the key text
            // itself; the raw URL from the XML is written unchanged in every language.
            String urlKey = webLink.getUrlKey();
            String urlStr;

            if (lang.equals("")) {
                urlStr = getLocalizedValue(urlKey, lang);
            } else {
                urlStr = getLocalizedValue(urlKey, lang);
            }
            // Each entry holds, in order: type number, localized URL text, raw URL, id, target and
            // custom. Every value except the type is placed between double quotes, with its
            // backslashes and double quotes escaped.
            buff.append(linksVarName + ".push( new Array("+linkType+", \""+escapeJsString(urlStr)+"\", \""+escapeJsString(webLink.getUrl())+"\"" +
                        ", \""+escapeJsString(linkId)+"\", \""+escapeJsString(linkTarget)+"\", \""+escapeJsString(linkCustom)+"\" ));\r\n");            
        }

        // Hands the filled array to the page script under the language-specific product name.
        buff.append("addToWpLinks(\""+langJsArrayName+"\", "+linksVarName+");");

        buff.append("\r\n");

        return buff.toString();
    }

    /**
     * Returns false on any IOException, such as a missing destination directory, after printing
     * the stack trace; an existing file is overwritten.
     */
    private boolean writeJavaScriptToFile(String destDir, String fileName, String jsText)
    {
        boolean updatedOK = true;

        OutputStreamWriter writer = null;
        File bufferFile = new File(destDir, fileName);

        if (bDebug)
        {
            System.out.println("Writing to file: "+bufferFile.getAbsolutePath());
            System.out.println("Content: "+jsText);
        }
        
        try
        {
            // The encoding is given explicitly, so the platform default charset does not affect
            // the output.
            writer = new OutputStreamWriter(new FileOutputStream(bufferFile), "UTF-8");
            writer.write(jsText);
            writer.close();
        } catch (IOException ioe) {
            updatedOK = false;
            ioe.printStackTrace();
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException ioe2) {
            }
        }
        return updatedOK;
    }

    /**
     * Puts a backslash before each backslash and double quote: a"b\c becomes a\"b\\c. Null input
     * gives null.
     */
    private String escapeJsString(String str)
    {
        if (str == null) return null;
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c == '\\' || c == '"') buf.append('\\');
            buf.append(c);
        }
        return buf.toString();
    }

    private String encodeSingleQuote(String str)
    {
    	//Escape single quotes, which break the JS.
    	//Insert a \ before each quote to fix this.
    	int quoteIdx = str.indexOf('\'');
        int strOffset = 0;
    	StringBuffer buf = new StringBuffer();
    	buf.append(str);
        while (quoteIdx != -1) {
            buf.insert(quoteIdx+strOffset++, '\\');
            quoteIdx = str.indexOf('\'', quoteIdx + 1);
        }
        return buf.toString();
    }

        // The title key, when present, is used in place of the file name
        private String getFileNameOnly(String fileName) {
            String titleText;

            // With no TitleKey, "scripts/foo.js" gives "foo" and "a.b.js" gives "a.b"; a name
            // without a dot is kept whole.
            if (null != titleKey) {
                titleText = titleKey;
            } else {
                File file = new File(fileName);
                String fullPath = file.getName();

                titleText = fullPath;
                int lastDotIdx = fullPath.lastIndexOf('.');
                if (lastDotIdx != -1) {
                    titleText = fullPath.substring(0,lastDotIdx);
                }
            }

            return titleText;
        }

}
