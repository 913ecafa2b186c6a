// Stand-in for the XML parser of the vendor's XML library (com.novell.xml.parser), backed by JAXP.
package com.novell.xml.parser;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLParser {
    private final DocumentBuilder builder;
    private String contextURI;

    XMLParser(DocumentBuilder builder) {
        this.builder = builder;
    }

    /** Base URI that relative references in parsed documents resolve against. */
    public void setContextURI(String uri) {
        contextURI = uri;
    }

    public Document parse(InputStream in) throws SAXException, IOException {
        InputSource source = new InputSource(in);
        if (contextURI != null) {
            source.setSystemId(contextURI);
        }
        return builder.parse(source);
    }
}
