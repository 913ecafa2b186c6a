// Stand-in for the DOM serializer of the vendor's XML library (com.novell.xml.dom), backed by the JAXP transformer.
package com.novell.xml.dom;

import java.io.IOException;
import java.io.OutputStream;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Node;

public class DOMWriter {
    private final Node node;
    private final OutputStream out;
    private final String encoding;
    private boolean writeDeclaration = true;
    private boolean indent = false;

    public DOMWriter(Node node, OutputStream out, String encoding) {
        this.node = node;
        this.out = out;
        this.encoding = encoding;
    }

    public void setWriteDeclaration(boolean writeDeclaration) {
        this.writeDeclaration = writeDeclaration;
    }

    public void setIndent(boolean indent) {
        this.indent = indent;
    }

    /** Writes the node and its subtree to the stream in the writer's encoding. */
    public void write() throws IOException {
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.ENCODING, encoding);
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, writeDeclaration ? "no" : "yes");
            t.setOutputProperty(OutputKeys.INDENT, indent ? "yes" : "no");
            t.transform(new DOMSource(node), new StreamResult(out));
            out.flush();
        } catch (TransformerException e) {
            throw new IOException(e.getMessage());
        }
    }
}
