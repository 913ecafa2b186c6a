/*
 * Maps a numeric record type to the matching RRData subclass and builds it from the raw data
 * bytes. ResourceRecord.init uses it to turn the parsed record bytes into typed data. Types with
 * no case here give a null rrData, and the caller has to check for that before using it.
 */
package com.novell.dnip.dbaccess;

public class RRDataWrapper {

    RRData rrData;

    /**
     * Each subclass receives this same array reference. MINFO, MX, PX, RP, RT, SRV and WKS decode
     * it in their constructors, while MB, MG, MR, NS, PTR, TXT and X25 keep it and read it on
     * demand.
     */
    public RRDataWrapper (int rrType, byte [] rrData) {
	switch (rrType) {

	case ResourceRecord.RR_A: 
	    this.rrData = new RRDataA(rrData);
	    break;
	case ResourceRecord.RR_NS: 
	    this.rrData = new RRDataNS(rrData);
	    break;
	case ResourceRecord.RR_CNAME: 
	    this.rrData = new RRDataCNAME(rrData);
	    break;
	case ResourceRecord.RR_MB:
	    this.rrData = new RRDataMB(rrData);
	    break;
	case ResourceRecord.RR_MG:
	    this.rrData = new RRDataMG(rrData);
	    break;
	case ResourceRecord.RR_MR: 
	    this.rrData = new RRDataMR(rrData);
	    break;
	case ResourceRecord.RR_WKS: 
	    this.rrData = new RRDataWKS(rrData);
	    break;
	case ResourceRecord.RR_PTR: 
	    this.rrData = new RRDataPTR(rrData);
	    break;
	case ResourceRecord.RR_HINFO: 
	    this.rrData = new RRDataHINFO(rrData);
	    break;
	case ResourceRecord.RR_MINFO: 
	    this.rrData = new RRDataMINFO(rrData);
	    break;
	case ResourceRecord.RR_MX: 
	    this.rrData = new RRDataMX(rrData);
	    break;
	case ResourceRecord.RR_TXT: 
	    this.rrData = new RRDataTXT(rrData);
	    break;
	case ResourceRecord.RR_RP: 
	    this.rrData = new RRDataRP(rrData);
	    break;
	case ResourceRecord.RR_AFSDB: 
	    this.rrData = new RRDataAFSDB(rrData);
	    break;
	case ResourceRecord.RR_X25: 
	    this.rrData = new RRDataX25(rrData);
	    break;
	case ResourceRecord.RR_ISDN: 
	    this.rrData = new RRDataISDN(rrData);
	    break;
	case ResourceRecord.RR_RT: 
	    this.rrData = new RRDataRT(rrData);
	    break;
	case ResourceRecord.RR_PX: 
	    this.rrData = new RRDataPX(rrData);
	    break;
	case ResourceRecord.RR_AAAA: 
	    this.rrData = new RRDataAAAA(rrData);
	    break;
            case ResourceRecord.RR_SRV:
                this.rrData = new RRDataSRV(rrData);
                break;
	// Types without a case, such as RR_SOA or RR_NULLRSC, leave rrData null. getSummaryObjectList
	// in ResourceRecord skips those records.
	default:
	    this.rrData = null;
	}
    }

    public String getDisplayString () {
	// Throws NullPointerException when the type had no case, because rrData is null then.
	return rrData.getDisplayString();
    }

    public RRData getRRData () {
	return rrData;
    }
}
