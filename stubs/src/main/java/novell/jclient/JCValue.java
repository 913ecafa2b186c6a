// Stand-in for the directory client library (JNI) class novell.jclient.JCValue: one attribute value of a read or a change.
package novell.jclient;

import com.novell.service.nds.*;

public abstract class JCValue {
    public String attributeName;
    public int syntax;
    /** The change a modifyEntry makes with the value: 0 add attribute, 1 remove attribute, 2 add value,
     *  3 remove value, 4 add additional value, 5 overwrite value, 6 clear attribute, 7 clear value. */
    public int operation;
    public long flags;
    public JCTimestamp timestamp;

    protected JCValue() { }

    protected JCValue(String attributeName, int syntax, int operation, long flags, JCTimestamp timestamp) {
        this.attributeName = attributeName;
        this.syntax = syntax;
        this.operation = operation;
        this.flags = flags;
        this.timestamp = timestamp;
    }

    /** The number of an integer-like value. */
    public int toNumber() throws JCException {
        throw new JCException("value of syntax " + syntax + " is no number", -613);
    }

    /** The value in the form the tree keeps. */
    abstract NdsAttributeValue toNds();

    /** The value of an attribute as read from the tree. */
    static JCValue from(String attr, NdsAttributeValue v) {
        switch (v.getNdsSyntaxId()) {
            case 1: { NdsDistinguishedName x = (NdsDistinguishedName) v; return new JCDistnameValue(attr, 0, 0L, new JCTimestamp(), x.getDistinguishedName()); }
            case 2: { NdsCaseExactString x = (NdsCaseExactString) v; return new JCCEstringValue(attr, 0, 0L, new JCTimestamp(), x.getCaseExactString()); }
            case 3: { NdsCaseIgnoreString x = (NdsCaseIgnoreString) v; return new JCCIstringValue(attr, 0, 0L, new JCTimestamp(), x.getCaseIgnoreString()); }
            case 4: { NdsPrintableString x = (NdsPrintableString) v; return new JCPRstringValue(attr, 0, 0L, new JCTimestamp(), x.getPrintableString()); }
            case 5: { NdsNumericString x = (NdsNumericString) v; return new JCNUstringValue(attr, 0, 0L, new JCTimestamp(), x.getNumericString()); }
            case 6: { NdsCaseIgnoreList x = (NdsCaseIgnoreList) v; return new JCCIlistValue(attr, 0, 0L, new JCTimestamp(), x.getCaseIgnoreList()); }
            case 7: { NdsBoolean x = (NdsBoolean) v; return new JCBooleanValue(attr, 0, 0L, new JCTimestamp(), x.getBoolean()); }
            case 8: { NdsInteger x = (NdsInteger) v; return new JCIntegerValue(attr, 0, 0L, new JCTimestamp(), x.intValue()); }
            case 9: { NdsOctetString x = (NdsOctetString) v; return new JCOctetstringValue(attr, 0, 0L, new JCTimestamp(), x.getOctetString()); }
            case 10: { NdsTelephoneNumber x = (NdsTelephoneNumber) v; return new JCTelnumberValue(attr, 0, 0L, new JCTimestamp(), x.getTelephoneNumber()); }
            case 11: { NdsFAXNumber x = (NdsFAXNumber) v; return new JCFaxnumberValue(attr, 0, 0L, new JCTimestamp(), x.getTelephoneNumber(), (int) x.getBitCount(), x.getParameters()); }
            case 12: { NdsNetAddress x = (NdsNetAddress) v; return new JCNetaddressValue(attr, 0, 0L, new JCTimestamp(), new JCNetworkAddress(x.getType(), x.getAddress())); }
            case 13: { NdsOctetList x = (NdsOctetList) v; return new JCOctetlistValue(attr, 0, 0L, new JCTimestamp(), x.getOctetList()); }
            case 14: { NdsEMailAddress x = (NdsEMailAddress) v; return new JCEmailValue(attr, 0, 0L, new JCTimestamp(), x.getAddress(), (int) x.getType()); }
            case 15: { NdsPath x = (NdsPath) v; return new JCPathValue(attr, 0, 0L, new JCTimestamp(), x.getVolumeName(), x.getPath(), (int) x.getNameSpaceType()); }
            case 16: { NdsReplicaPointer x = (NdsReplicaPointer) v; return new JCReplicapointerValue(attr, 0, 0L, new JCTimestamp(), x.getServerName(), x.getReplicaType(), x.getReplicaNumber(), JCReferral.of(x.getReplicaAddressHint())); }
            case 17: { NdsObjectACL x = (NdsObjectACL) v; return new JCAclValue(attr, 0, 0L, new JCTimestamp(), x.getProtectedAttrName(), x.getSubjectName(), x.getPrivileges()); }
            case 18: { NdsPostalAddress x = (NdsPostalAddress) v; return new JCPostaladdressValue(attr, 0, 0L, new JCTimestamp(), x.getPostalAddress()); }
            case 19: { NdsTimestamp x = (NdsTimestamp) v; return new JCTimestampValue(attr, 0, 0L, new JCTimestamp(), x.getWholeSeconds(), x.getReplicaNumber(), x.getEventId()); }
            case 20: { NdsClassName x = (NdsClassName) v; return new JCClassnameValue(attr, 0, 0L, new JCTimestamp(), x.getClassName()); }
            case 22: { NdsCounter x = (NdsCounter) v; return new JCCounterValue(attr, 0, 0L, new JCTimestamp(), x.intValue()); }
            case 23: { NdsBackLink x = (NdsBackLink) v; return new JCBacklinkValue(attr, 0, 0L, new JCTimestamp(), x.getRemoteId(), x.getObjectName()); }
            case 24: { NdsTime x = (NdsTime) v; return new JCTimeValue(attr, 0, 0L, new JCTimestamp(), x.getTime()); }
            case 25: { NdsTypedName x = (NdsTypedName) v; return new JCTypednameValue(attr, 0, 0L, new JCTimestamp(), x.getObjectName(), x.getLevel(), x.getInterval()); }
            case 26: { NdsHold x = (NdsHold) v; return new JCHoldValue(attr, 0, 0L, new JCTimestamp(), x.getAmount(), x.getObjectName()); }
            case 27: { NdsInterval x = (NdsInterval) v; return new JCIntervalValue(attr, 0, 0L, new JCTimestamp(), x.intValue()); }
            case 21: { JCStreamValue s = new JCStreamValue(attr, 0, 0L, new JCTimestamp()); s.data = ((NdsStream) v).getBytes(); return s; }
            default: return new JCCIstringValue(attr, 0, 0L, new JCTimestamp(), v.toString());
        }
    }
}
