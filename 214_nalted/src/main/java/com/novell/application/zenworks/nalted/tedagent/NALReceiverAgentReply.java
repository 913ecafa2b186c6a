/*
 * Carries a list of NALTEDWorkOrderData entries on top of the base ReceiverAgentReply. The
 * constructor merges the caller's message with each entry's message into the DB message. writeXML
 * adds a TedNalAgentReply element after the base content and writes each entry into it, and
 * parseXML reads those entries back into a new vector. Java serialization skips the vector because
 * it is transient, so the XML methods carry it.
 */
package com.novell.application.zenworks.nalted.tedagent;

import com.novell.application.zenworks.nalted.data.NALTEDWorkOrderData;
import com.novell.application.zenworks.ted.work.DistributionWorkOrderInfo;
import com.novell.application.zenworks.ted.work.ReceiverAgentReply;
import com.novell.application.zenworks.ted.work.WorkOrderException;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import org.jdom.Element;

public class NALReceiverAgentReply extends ReceiverAgentReply {
    /**
	 * Vector of NALTEDWorkOrderData objects
	 */
    private transient Vector NALTEDWorkOrderDataVector;

    /** True when the version had been extracted before, so its reply is not processed again. */
    private boolean extractSucessfulBefore = false;

    /**
     * Leaves the vector null until parseXML sets it.
     */
    public NALReceiverAgentReply() {
    }

    public NALReceiverAgentReply(DistributionWorkOrderInfo info, int revision,
            Vector NALTEDWorkOrderDataVector) throws WorkOrderException {
        // Passes a null message, which the full constructor treats as empty when it builds the DB
        // message.
        this(info, revision, NALTEDWorkOrderDataVector, null);
    }

    public NALReceiverAgentReply(DistributionWorkOrderInfo info, int revision,
            Vector NALTEDWorkOrderDataVector, String msg)
            throws WorkOrderException {
        super(info, revision, msg);
        this.NALTEDWorkOrderDataVector = NALTEDWorkOrderDataVector;
        // With a null or empty vector, setDBMessage is not called here.
        if (NALTEDWorkOrderDataVector != null) {
            int len = NALTEDWorkOrderDataVector.size();
            if (len > 0) {
                StringBuffer buf = new StringBuffer();
                if (msg == null) {
                    msg = "";
                }
                // The caller's message comes first. For example, msg "A" with entry messages "x"
                // and "" gives "Ax\n", because empty and null entry messages are skipped.
                buf.append(msg);
                NALTEDWorkOrderData woData = null;
                String msgi = null;
                for (int i = 0; i < len; i++) {
                    woData = (NALTEDWorkOrderData) NALTEDWorkOrderDataVector
                            .elementAt(i);
                    msgi = woData.getMessage();
                    if (msgi != null && !msgi.equals("")) {
                        buf.append(msgi);
                        buf.append("\n");
                    }
                }
                setDBMessage(buf.toString());
            }
        }
    }

    public boolean getExtractSucessfulBefore() {
        return extractSucessfulBefore;
    }

    public void setExtractSucessfulBefore(boolean extractSucessfulBefore) {
        this.extractSucessfulBefore = extractSucessfulBefore;
    }

    /**
	 * Returns the NALTEDWorkOrderData vector for this reply.
	 * 
	 */
    public Vector getNALTEDWorkOrderDataVector() {
        return NALTEDWorkOrderDataVector;
    }

    protected void writeXML(org.jdom.Element parent) throws IOException,
            WorkOrderException {
        // The base content is written first, and the NAL element is added after it in the same
        // parent.
        super.writeXML(parent);

        org.jdom.Element node = new org.jdom.Element("TedNalAgentReply");

        parent.addContent(node);

        // A null vector still produces an empty TedNalAgentReply element.
        if (NALTEDWorkOrderDataVector != null) {
            int len = NALTEDWorkOrderDataVector.size();
            NALTEDWorkOrderData data = null;
            for (int i = 0; i < len; i++) {
                data = (NALTEDWorkOrderData) NALTEDWorkOrderDataVector
                        .elementAt(i);
                data.writeXML(node);
            }
        }
    }

    protected void parseXML(org.jdom.Element parent) throws WorkOrderException {
        super.parseXML(parent);
        // Reads back the element that writeXML adds.
        org.jdom.Element session = parent.getChild("TedNalAgentReply");
        // A fresh vector replaces any earlier contents, so after parsing it is non-null even when
        // there are no children.
        NALTEDWorkOrderDataVector = new Vector();
        org.jdom.Element data = null;
        NALTEDWorkOrderData NALTEDWorkOrderData = null;
        List childlist = session.getChildren("NalTEDWorkOrderData");
        if (childlist != null) {
            for (int i = 0; i < childlist.size(); i++) {
                // Each child element becomes a new entry, added in document order.
                NALTEDWorkOrderData = new NALTEDWorkOrderData();
                data = (org.jdom.Element) childlist.get(i);
                NALTEDWorkOrderData.parseXML(data);
                NALTEDWorkOrderDataVector.addElement(NALTEDWorkOrderData);
            }
        }
    }

    public String toString() {
        // Returns an empty string when the vector is null or empty. Only the entries are listed,
        // one per line, without the base reply's fields.
        String toString = new String();
        if (NALTEDWorkOrderDataVector != null) {
            int len = NALTEDWorkOrderDataVector.size();
            NALTEDWorkOrderData data;
            for (int i = 0; i < len; i++) {
                data = (NALTEDWorkOrderData) NALTEDWorkOrderDataVector
                        .elementAt(i);
                toString = toString + data.toString() + "\n";
            }
        }
        return toString;
    }
}
