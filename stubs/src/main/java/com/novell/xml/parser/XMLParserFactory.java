// Stand-in for the parser factory of the vendor's XML library (com.novell.xml.parser), backed by JAXP.
package com.novell.xml.parser;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

public class XMLParserFactory {
    /** A new non-validating parser; null when the platform has no DOM parser. */
    public static XMLParser newParser() {
        try {
            return new XMLParser(DocumentBuilderFactory.newInstance().newDocumentBuilder());
        } catch (ParserConfigurationException e) {
            return null;
        }
    }
}
