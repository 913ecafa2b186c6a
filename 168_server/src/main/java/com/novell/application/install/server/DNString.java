package com.novell.application.install.server;

import java.util.Vector;

/**
 * Splits a '.'-separated name into components, first to last, with '\' escaping the next
 * character; in typed form each component is "pfx=value", and a last component of schema type 100
 * is the tree name.
 */
public class DNString {

    private NDSSchemaUtil schemaUtil;

    public DNString() {
    }

    // dnStr is a well-formed Java string
    // '.' separates components, '\' escapes the next character

    // flags is a list of zero or more FLG_xxx values
    public static final int FLG_ESC = 0x0001;
    public static final int FLG_UNESC = 0x0002;
    public static final int FLG_TYPED = 0x0004;
    public static final int FLG_UNTYPED = 0x0008; // turn off typing for ALL sub's
    public static final int FLG_NO_T = 0x0010;
    public static final int FLG_MUST_T = 0x0020;

    // Status codes
    public static final int STAT_UNKNOWN = -1; // not yet checked
    public static final int STAT_OK = 0;

    // Substructure errors < 400
    private static final int STAT_SUB_BEG = 200; // substructure errors
    /**
     * Component errors lie in 200..399, whole-string errors in 400..599, fatal errors at 600 and
     * above.
     */
    public static final int STAT_SUB_PFX_INV = STAT_SUB_BEG;
    public static final int STAT_SUB_PFX_BLANK = STAT_SUB_BEG + 1;
    public static final int STAT_SUB_NAM_INV = STAT_SUB_BEG + 50;
    public static final int STAT_SUB_NAM_BLANK = STAT_SUB_BEG + 51;
    public static final int STAT_SUB_NAM_TOOLONG = STAT_SUB_BEG + 52;

    // String (compound substructure) errors < 600
    private static final int STAT_STR_BEG = STAT_SUB_BEG + 200; // structure errors
    public static final int STAT_STR_CONTAINMENT = STAT_STR_BEG + 1;
    public static final int STAT_STR_MIXED = STAT_STR_BEG + 2;

    // Fatal errors >= 600

    private static final int STAT_FATAL_BEG = STAT_STR_BEG + 200; // fatal
	                                                                // errors

    public static final int STAT_STR_BLANK = STAT_FATAL_BEG;
    /**
     * A fatal status makes getDN and getFDN return "" and getSchType return 0.
     */
    public static final int STAT_STR_INV_ESC = STAT_FATAL_BEG + 1;

    private int status;
    /**
     * Stays -1 until setStatus records a failing component.
     */
    private int statusIdx = -1; // index of sub w/ status != 0

    private String dnStr; // The DN String itself
    private String treeName = null;

    private int flags = 0;

    private boolean isTyped = false; // detected (heuristically) OR forced
	                                    // w/ flags(=FLG_TYPED)
    private boolean hasEscChar = false; /* Does the given string have any '\' */
    private boolean isDNValidated = false; /* Has validity been checked? */

    private int subCnt = 0; // number of components

    /**
     * Element i is component i; subCnt must always equal containers.size().
     */
    private Vector containers = new Vector(10, // Initial capacity
			5); // Increment by

    public DNString(String dnStr) {
	init(dnStr, 0); // That is, flags=0x0000 (use defaults)
	dbgShow();
    } // public DNString

    public DNString(String dnStr, int flags) {
	init(dnStr, flags);
	dbgShow();
    } // public DNString

    public DNString(String dnStr, String treeStr) {
	init(dnStr, 0); // That is, flags=0x0000 (use defaults)
	dbgShow(treeStr);
    } // public DNString

    public DNString(String dnStr, int flags, String treeStr // only for
							    // debugging
							    // purposes.
    ) {
	init(dnStr, flags);
	dbgShow(treeStr);
    } // public DNString

    public DNString(String dnStr, int flags, String treeName, String treeStr // only
									    // for
									    // debugging
									    // purposes.
    ) {
	// Set before init, which reads treeName for the blank check and for FLG_MUST_T.
	this.treeName = treeName;
	init(dnStr, flags);
	dbgShow(treeStr);
    } // public DNString

    //
    private void applyFlags() {

	ContainerInfo ci;

	for (int i = 0; i < subCnt; i++) { // applies to ALL components

	    ci = findSub(i);

	    // *** Change Scheme Type ***
	    if (!isTyped) { // isTyped is detected from dnStr in init()

		// default prefix: one for the last component,
		// another for all other components
		if (i + 1 >= subCnt) {
		    // Untyped components arrive with an empty prefix and are given these defaults.
		    ci.pfx = NDSSchemaUtil.getPfx(104); // last component
		} else {
		    ci.pfx = NDSSchemaUtil.getPfx(105); // other components
		}

	    }

	    // Must follow the prefix defaulting above, since the schema type comes from the prefix.
	    ci.schType = NDSSchemaUtil.getSch(ci.pfx); // pfx to potentially
						    // changed pfx

	    if (isTyped) {
		if (ci.schType == 100) { // tree name component
		    if (i == subCnt - 1) { // Is last component?
			if (flagsSet(FLG_NO_T)) { // remove the tree name
						    // component
			    subCnt--;
			    // i is the last index here, so lowering subCnt also ends the loop; continue skips
			    // the escape handling for the dropped element.
			    containers.trimToSize();
			    containers.setSize(containers.size() - 1);
			    continue;
			}
			// Strips only an unescaped trailing '.': "T." becomes "T", but for "T\." findChrNum
			// returns '\' and the name is kept.
			if (ci.dn.endsWith(".") && (findChrNum(ci.dn, getEscStringLength(ci.dn) - 1) == '.'))
			    ci.dn = ci.dn.substring(0, ci.dn.length() - 1);
		    }

		} // if (ci.schType == 100) {

	    } // if (isTyped) {

	    // *** Change Value ***
	    if (flagsSet(FLG_ESC)) {
		// Escape every '.'
		String newDN = ci.dn;
		int jdx = 0;
		// findChr skips escaped characters, so only bare dots get a '\'; jdx += 2 steps over the
		// inserted '\' and the dot, so typed value "a.b" becomes "a\.b".
		while ((jdx = findChr(newDN, jdx, '.')) != -1) {
		    newDN = newDN.substring(0, jdx) + "\\" + newDN.substring(jdx);
		    jdx += 2;
		}
		ci.dn = newDN;
	    } else if (flagsSet(FLG_UNESC)) {
		// Unescape every '\.'
		int jdx = 0;
		String newDN = ci.dn;
		while ((jdx = findChr(newDN, jdx, '\\')) != -1) {
		    // Every '\' found starts an escape pair and init rejected a trailing lone '\', so jdx
		    // + 1 is in range.
		    if (newDN.charAt(jdx + 1) == '.') {
			// Drops the '\' and steps past the now bare dot: "a\.b" becomes "a.b".
			newDN = newDN.substring(0, jdx) + newDN.substring(jdx + 1);
			jdx++;
		    } else
			jdx += 2;
		}
		ci.dn = newDN;
	    }

	} // for (int i = 0; i < subCnt; i++)

	// Drop or add the tree name component
	if (flagsSet(FLG_NO_T)) {
	    // The only component that could hold the tree name is the last
	    // one.
	    if (isTyped && subCnt > 0 && findSub(subCnt - 1).schType == 100) {

		subCnt--;
		containers.trimToSize();
		containers.setSize(containers.size() - 1);
	    }
	} else if (flagsSet(FLG_MUST_T)) {
	    // isValidEscString rejects null first, so length() is never called on a null treeName.
	    if (isValidEscString(treeName) && treeName.length() > 0) {
		// Replace the last component if it is the tree name,
		// otherwise append the tree name

		if (isTyped && subCnt > 0 && findSub(subCnt - 1).schType == 100) {
		    findSub(subCnt - 1).dn = treeName;
		} else {

		    ci = new ContainerInfo(NDSSchemaUtil.getPfx(100), treeName);
		    ci.schType = 100;
		    containers.addElement(ci);
		    subCnt++;
		}
	    }
	}

	// Strip an unescaped trailing '.' from the tree name component
	if (subCnt > 0 && findSub(subCnt - 1).schType == 100) {
	    ci = findSub(subCnt - 1);
	    if (ci.dn.endsWith(".") && (findChrNum(ci.dn, getEscStringLength(ci.dn) - 1) == '.'))
		ci.dn = ci.dn.substring(0, ci.dn.length() - 1);

	}

	// This should come last..
	if (flagsSet(FLG_UNTYPED))
	    isTyped = false;
	else if (flagsSet(FLG_TYPED))
	    isTyped = true;

    } // private void applyFlags()

    private void dbgShow() {

	dbgShow("dnStr");

    } // private void dbgShow()

    private void dbgShow(String treeName) {
    }

    // fatal error
    private boolean errFatal() {
	return status >= STAT_FATAL_BEG;
    }

    // Return the position from the range [from,length) containing the char 'ch'
    // of the string
    private int findChr(String str, int from, char ch) {
	// An escape pair is skipped as a unit, so findChr("a\.b.c", 0, '.') returns 4; searching for
	// '\' returns the escape itself.
	int strEnd = str.length();
	for (int idx = from; idx < strEnd; idx++) {
	    if (str.charAt(idx) == ch)
		return idx;
	    else if (str.charAt(idx) == '\\')
		idx++;
	}
	return -1;
    } // private int findChr (String str, int from, char ch)

    // Return a string's char by its ORDINAL (unescaped) position.
    private char findChrNum(String str, int num) {
	int strEnd = str.length();
	int jdx = 0;
	for (int idx = 0; idx < strEnd; idx++) {
	    if (jdx == num)
		return str.charAt(idx);
	    else if (str.charAt(idx) == '\\') {
		idx++;
	    }
	    jdx++;
	}
	return '\\'; // position not found
    } // private char findChrNum (String str, int pos)

    private ContainerInfo findSub(int idx) {
	if (!isValidIdx(idx))
	    return null;

	return (ContainerInfo) (containers.elementAt(idx));

    } // private ContainerInfo findSub (int idx)

    private boolean flagsSet(int chkFlgs) {

	if ((flags & chkFlgs) != 0)
	    return true; // at least one of the chkFlgs is set...
	return false;
    }

    // Return ith constituent DN
    public String getDN(int idx) {
	if (!errFatal() && isValidIdx(idx))
	    return findSub(idx).dn; // valid request
	return ""; // no respose to invalid requests

    }

    /**
     * An escape pair counts as one character: "a\.b" gives 3.
     */
    private int getEscStringLength(String s) {

	int cnt = 0;
	char ch;

	for (int i = 0; i < s.length(); i++) {

	    if ((ch = s.charAt(i)) == '\\')
		i++;
	    cnt++;
	}
	return cnt;

    }

    public String getFDN() {
	return getFDN(0, subCnt);
    }

    // Return "fully" qualified ith constituent DN
    public String getFDN(int idx) {
	String FDN;

	if (!errFatal() && isValidIdx(idx)) { // valid request
	    // The tree-name component is never printed with its prefix.
	    if (isTyped && getSchType(idx) != 100)
		FDN = getPfx(idx) + "=" + getDN(idx);
	    else {
		FDN = getDN(idx);
	    }
	} else {
	    FDN = "";
	}
	return FDN;

    } // public String getFDN (int idx)

    public String getFDN(int from, int count) {

	String FDN = "";

	// Good arg's ?
	if (!errFatal() && isValidIdx(from) && count > 0) {
	    int idx = from;
	    // The whole range must exist or the result is "": from 1 with count 2 needs subCnt of at
	    // least 3.
	    int idxEnd = from + count - 1;

	    if (isValidIdx(idxEnd)) {

		for (int i = from; i <= idxEnd; i++) {
		    if (i > from)
			FDN += ".";
		    FDN += getFDN(i);
		}
	    }
	}

	return FDN;

    } // public String getFDN (int from, int count)

    // Return prefix portion of the ith constituent DN
    public String getPfx(int idx) {
	// Unlike getDN, no index or fatal check: an index outside 0..subCnt-1 throws
	// NullPointerException.
	return findSub(idx).pfx;
    }

    // Return schema (object) type of the ith constituent DN
    public int getSchType(int idx) {
	if (!errFatal() && isValidIdx(idx))
	    return findSub(idx).schType;
	return 0;
    }

    // Report validation status of the entire string
    public int getStatus() {
	return status;
    }

    // Report validation status of the ith constituent DN
    private int getStatus(int idx) {
	return findSub(idx).status;
    }

    public int getStatusIdx() {
	return statusIdx;
    }

    // return true if the string contains an escape character.
    // false otherwise
    private boolean hasEscChar(String str) {

	if (str == null) {
	    return false;
	} else {
	    int esc_index = str.indexOf("\\");
	    
	    if (esc_index > -1) {
		return true;
	    } else {
		return false;
	    }
	}

    }

    private void init(String dnStr, int flags) {

	this.dnStr = dnStr;
	this.flags = flags;

	this.schemaUtil = new NDSSchemaUtil();
	status = STAT_OK;

	// An empty dnStr passes when treeName is set, because FLG_MUST_T can build the whole name from
	// treeName; otherwise the subCnt check below marks it blank.
	if (dnStr.length() == 0 && (treeName == null || treeName.length() == 0)) { // zero
										    // length
										    // string...
										    // blank
	    status = STAT_STR_BLANK;
	    return;
	}

	hasEscChar = hasEscChar(dnStr);

	if (!isValidEscString(dnStr)) { // fails if an escape
					// character terminates
					// the string
	    status = STAT_STR_INV_ESC;
	    return;
	}

	// Must run before parseSubs, which splits differently for typed input.
	isTyped = isTyped(this.dnStr);

	parseSubs();

	if (status != STAT_OK) {
	    return;
	}

	applyFlags();

	if (subCnt == 0) {
	    status = STAT_STR_BLANK;
	    return;
	}

    } // private void init (String dnStr, int flags)

    public boolean isTyped() {
	return isTyped;
    }

    // true if the string contains an unescaped '='
    // (doesn't affect the object data...)
    private boolean isTyped(String dnStr) {
	char ch;
	int strEnd = dnStr.length();

	if (strEnd < 1)
	    return true; // trivially stated...
	for (int idx = 0; idx < strEnd; idx++) {
	    ch = dnStr.charAt(idx);
	    if (ch == '\\') {
		idx++;
		continue;
	    }
	    if (ch == '=') {
		return true; // found a typed node!
	    }
	    // else ch == '.' or ch == other => nothing
	} // for (int idx=0; idx < strEnd; idx++)

	return false; // No hint of typing found
    }

    public boolean isValidDN() {
	if (status != STAT_OK)
	    return false;

	validateDN(); // validates the entire string
	if (status != STAT_OK)
	    return false;
	for (int idx = 0; idx < subCnt; idx++) {
	    if (!isValidDN(idx))
		return false;
	}
	return true;
    }

    private boolean isValidDN(int idx) {
	validateDN(idx);
	return (getStatus(idx) == STAT_OK);
    }

    // Return true if the format of the 'str' is valid.
    // Invalid if null or if it ends with an unescaped backslash.
    private boolean isValidEscString(String str) {
	if (str == null) // null is invalid
	    return false;

	char ch;
	int strEnd = str.length();

	for (int idx = 0; idx < strEnd; idx++) {
	    ch = str.charAt(idx);
	    if (ch == '\\') {
		if (++idx >= strEnd)
		    return false; // There's an "escape" at the very end
	    }
	    // else ch == '.' or ch == other => nothing
	} // for (int idx=0; idx < strEnd; idx++)

	return true;
    } // private boolean isValidEscString (String str)

    private boolean isValidIdx(int idx) {
	if (idx < 0 || idx >= subCnt) {
	    return false;
	}
	return true;
    }

    // Parse the DNString into user friendly substructure components
    private void parseSubs() {

	String remainder = dnStr;
	String subDN;
	String pfx;
	ContainerInfo ci;

	// Only one leading '.' is dropped.
	if (remainder.startsWith(".")) {
	    remainder = remainder.substring(1);
	}

	subCnt = 0;
	while (remainder.length() > 0) {

	    // Pick off a substructure
	    if (isTyped) {
		// Typed parsing relies on each remainder holding an unescaped '='; splitting just before
		// the next '=' keeps that true.
		int idxEQ = findChr(remainder, 0, '=');
		pfx = remainder.substring(0, idxEQ);
		remainder = remainder.substring(idxEQ + 1);

		// the value ends at the last '.' before the next '='
		int idxDot = findChr(remainder, 0, '.');
		if (idxDot != -1) {
		    // The value runs to the last '.' before the next '=': in "CN=a.b.OU=x" the value is
		    // "a.b" and "OU=x" remains.
		    idxEQ = findChr(remainder, idxDot, '=');
		    if (idxEQ != -1) {
			for (int loopDot = idxDot; loopDot != -1 && loopDot < idxEQ; loopDot = findChr(remainder, loopDot + 1,
					'.')) {
			    idxDot = loopDot;
			}

		    }
		}
		
		if (idxDot == -1 || idxEQ == -1) {
		    subDN = remainder;
		    remainder = "";
		} else {
		    subDN = remainder.substring(0, idxDot);
		    remainder = remainder.substring(idxDot + 1);
		}
	    } else {
		pfx = "";
		int idxDot = findChr(remainder, 0, '.');
		if (idxDot == -1) {
		    subDN = remainder;
		    remainder = "";
		} else {
		    subDN = remainder.substring(0, idxDot);
		    remainder = remainder.substring(idxDot + 1);
		}
	    }

	    // Append Substruct to struct
	    ci = new ContainerInfo(pfx, subDN);
	    containers.addElement(ci);
	    subCnt++;
	}

    } // private void parseSubs()

    private void setStatus(int idx, int status) {
	findSub(idx).setStatus(status);

	// Only failures overwrite the string status, so an earlier error is never reset to OK.
	if (status != STAT_OK) {
	    this.status = status;
	    statusIdx = idx;
	}
    }

    public int subCnt() {
	return subCnt;
    }

    /**
     * Compares components from the last one backwards, ignoring case. Returns false on null, on a
     * matching value with a different prefix, or when every compared pair matches ("OU=a.O=b"
     * against "O=b"); returns true at the first differing value ("OU=a.O=b" against "OU=c.O=b").
     */
    public boolean validDNStrings(String dnStr1, String dnStr2) {
	int mixed = 0;
	int same = 0;
	System.out.println("DNString:validateDNString (" + dnStr1 + ", " + dnStr2 + ") called...");
	if (dnStr1 == null || dnStr2 == null) {
	    return false;
	}

	DNString dn1 = new DNString(dnStr1);
	DNString dn2 = new DNString(dnStr2);
	int dn1_idx = dn1.subCnt() - 1;
	int dn2_idx = dn2.subCnt() - 1;
	while ((dn1_idx >= 0) && (dn2_idx > -1)) {
	    System.out.println("dn1[" + dn1_idx + "] = " + dn1.getDN(dn1_idx));
	    System.out.println("dn2[" + dn2_idx + "] = " + dn2.getDN(dn2_idx));
	    if (!(dn1.getDN(dn1_idx).equalsIgnoreCase(dn2.getDN(dn2_idx)))) {
		mixed = 1;
		break;
	    }
	    same = 1;
	    if (!(dn1.getPfx(dn1_idx).equalsIgnoreCase(dn2.getPfx(dn2_idx)))) {
		return false;
	    }
	    dn1_idx--;
	    dn2_idx--;
	} // end while
	if (same == 1 && mixed == 0) {
	    return false;
	} else {
	    return true;
	}
    }

    private void validateContainment() {

	if (!isTyped)
	    return;

	int sch1, sch2;
	int lastIdx;

	lastIdx = subCnt - 1;
	sch1 = getSchType(lastIdx);
	if (sch1 == 100) { // tree name component
	    // 100 is treated as the parent of the topmost component, and each component below is
	    // checked against the one above it.
	    lastIdx--; // Do not validate container subordination of the tree
		       // name component
	}

	sch2 = 100; // tree name
	int i;
	for (i = lastIdx; i >= 0; i--) { // validate each component against
					    // its parent
	    sch1 = getSchType(i);
	    if (!NDSSchemaUtil.isValidContainment(sch2, sch1)) {
		// Sets the string status directly, so statusIdx is not updated.
		status = STAT_STR_CONTAINMENT;
		break;
	    }
	    sch2 = sch1;
	} // for (i=lastIdx; i >= 0; i--)
    }

    private void validateDN() {

	if (status != STAT_OK)
	    return;

	if (isDNValidated)
	    return; // Cached results

	// Set before validating, so later calls reuse the result instead of repeating the checks.
	isDNValidated = true; // DON'T revalidate

	for (int idx = 0; idx < subCnt; idx++) {
	    validateDN(idx);
	    if (status != STAT_OK)
		break;
	}
	this.validateContainment(); // NDS schema covers subordination of
				    // containers only

    } // validateDN()

    private void validateDN(int idx) {

	if (getStatus(idx) != STAT_UNKNOWN)
	    return; // Cache'd
	String str = getDN(idx);

	int strLen = str.length();
	if (strLen < 1) { // BLANK containers are INVALID!
	    setStatus(idx, STAT_SUB_NAM_BLANK);
	    return;
	} else if (strLen > 64) { // too long names are INVALID!
	    setStatus(idx, STAT_SUB_NAM_TOOLONG);
	    return;

	} // if (strLen < 1) // Pathological cases first...

	int sch = getSchType(idx);

	// Catch name errors for known schema types
	if (sch != 0) {
	    int ch_idx;
	    for (ch_idx = 0; ch_idx < strLen; ch_idx++) {

		char ch = str.charAt(ch_idx);

		if (ch == '\\') {
		    ch_idx++;
		    continue;
		} else if (ch == '+' || ch == '=') {
		    setStatus(idx, STAT_SUB_NAM_INV);
		    return;
		}

	    }
	    setStatus(idx, STAT_OK);

	    // Catch prefix errors (unknown schema type)
	} else {
	    String pfx = getPfx(idx);
	    if (pfx.length() == 0) { // blank prefix
		setStatus(idx, STAT_SUB_PFX_BLANK);
	    } else if (findChr(pfx, 0, '.') != -1) {
		// Typed input with a bare leading part, such as "a.CN=b", yields prefix "a.CN"; the
		// component's own status stays STAT_UNKNOWN.
		status = STAT_STR_MIXED;
	    } else {
		setStatus(idx, STAT_SUB_PFX_INV);
	    }
	}

    } // private void validateDN (int idx)

}
