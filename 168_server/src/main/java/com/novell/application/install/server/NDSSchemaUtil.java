/*
 * Maps directory object class codes to name prefixes and class names, and decides which classes
 * may contain which. Container codes occupy 100 to 106 and leaf codes 200 to 203, and the range
 * checks in isValidContainer and isValidLeaf rely on those bounds. A new code must therefore fall
 * inside a range and move that range's end constant. isValidContainment builds on the range checks
 * before applying its per-class rules.
 */
package com.novell.application.install.server;

class NDSSchemaUtil {
	public NDSSchemaUtil() {
	}

	public static final int SCH_OTHER = 0;

	private static final int SCH_CONT_BEG = 100;

	public static final int SCH_T = 100;

	public static final int SCH_C = 101;

	public static final int SCH_S = 102;

	public static final int SCH_L = 103;

	public static final int SCH_O = 104;

	public static final int SCH_OU = 105;

	public static final int SCH_DC = 106;

	private static final int SCH_CONT_END = 106;

	private static final int SCH_LEAF_BEG = 200;

	public static final int SCH_LEAF_GENERIC = 200;

	public static final int SCH_NCPSERVER = 201;

	public static final int SCH_USER = 202;

	public static final int SCH_COMPUTER = 203;

	private static final int SCH_LEAF_END = 203;

	/**
	 * Any leaf code yields "CN"; unknown codes, including SCH_OTHER, yield an empty string.
	 */
	public static String getPfx(int type) {
		if (isValidLeaf(type)) {
			return "CN";
		}
		switch (type) {
		case SCH_T:
			return "T";
		case SCH_C:
			return "C";
		case SCH_S:
			return "S";
		case SCH_L:
			return "L";
		case SCH_O:
			return "O";
		case SCH_OU:
			return "OU";
		case SCH_DC:
			return "DC";
		default:
			return "";
		}
	}

	/**
	 * Inverse of getPfx, accepting every upper- and lower-case spelling. "CN" always maps to
	 * SCH_LEAF_GENERIC, so getSch(getPfx(SCH_USER)) gives 200, not 202. A null prefix throws
	 * NullPointerException, and an unmatched one gives SCH_OTHER.
	 */
	public static int getSch(String pfx) {
		if (pfx.compareTo("C") == 0 || pfx.compareTo("c") == 0) {
			return SCH_C;
		} else if (pfx.compareTo("L") == 0 || pfx.compareTo("l") == 0) {
			return SCH_L;
		} else if (pfx.compareTo("S") == 0 || pfx.compareTo("s") == 0) {
			return SCH_S;
		} else if (pfx.compareTo("O") == 0 || pfx.compareTo("o") == 0) {
			return SCH_O;
		} else if (pfx.compareTo("OU") == 0 || pfx.compareTo("ou") == 0
				|| pfx.compareTo("oU") == 0 || pfx.compareTo("Ou") == 0) {
			return SCH_OU;
		} else if (pfx.compareTo("DC") == 0 || pfx.compareTo("dc") == 0
				|| pfx.compareTo("dC") == 0 || pfx.compareTo("Dc") == 0) {
			return SCH_DC;
		} else if (pfx.compareTo("CN") == 0 || pfx.compareTo("cn") == 0
				|| pfx.compareTo("cN") == 0 || pfx.compareTo("Cn") == 0) {
			return SCH_LEAF_GENERIC;
		} else if (pfx.compareTo("T") == 0 || pfx.compareTo("t") == 0) {
			return SCH_T;
		}
		return SCH_OTHER;
	}

	/**
	 * Same as getSchemaName except that a state is reported as a locality: getSchemaClass(SCH_S)
	 * gives "Locality" while getSchemaName(SCH_S) gives "State".
	 */
	public static String getSchemaClass(int code) {
		if (code == SCH_S) {
			code = SCH_L;
		}
		return getSchemaName(code);
	}

	/**
	 * SCH_T and SCH_LEAF_GENERIC have no name here and fall through to "UNKNOWN".
	 */
	public static String getSchemaName(int code) {
		if (code == SCH_C) {
			return "Country";
		} else if (code == SCH_L) {
			return "Locality";
		} else if (code == SCH_S) {
			return "State";
		} else if (code == SCH_O) {
			return "Organization";
		} else if (code == SCH_OU) {
			return "Organizational Unit";
		} else if (code == SCH_DC) {
			return "Domain";
		} else if (code == SCH_NCPSERVER) {
			return "NCP Server";
		} else if (code == SCH_USER) {
			return "User";
		} else if (code == SCH_COMPUTER) {
			return "Computer";
		}
		return "UNKNOWN";
	}

	public static boolean isValid(int type) {
		return isValidContainer(type) || isValidLeaf(type);
	}

	public static boolean isValidContainer(int type) {
		return type >= SCH_CONT_BEG && type <= SCH_CONT_END;
	}

	public static boolean isValidLeaf(int type) {
		return type >= SCH_LEAF_BEG && type <= SCH_LEAF_END;
	}

	/**
	 * Rules are checked in order and the first return wins: the tree top, then leaves, then
	 * domains, then the country, locality and organization hierarchy. For example,
	 * isValidContainment(SCH_S, SCH_OU) maps the state to a locality and returns true. A domain on
	 * either side also returns true, so even a country inside a domain is accepted.
	 */
	public static boolean isValidContainment(int container, int contained) {
		// Ensure we have valid codes
		if (!isValidContainer(container) || !isValid(contained)) {
			return false;
		}

		// Treat SCH_T as the top of the tree
		// It can never be the contained object
		// It can only contain SCH_C SCH_O and SCH_DC
		if (contained == SCH_T) {
			return false;
		} else if (container == SCH_T) {
			if (contained == SCH_C || contained == SCH_O
					|| contained == SCH_DC) {
				return true;
			} else {
				return false;
			}
		}

		// Handle generic leaf objects now
		// They can only be contained by valid named objects
		// The named objects cannot be contained by the generic leaf object

		if (isValidLeaf(contained)) {
			if (contained == SCH_LEAF_GENERIC) {
				return true;
			} else if (contained == SCH_NCPSERVER || contained == SCH_USER
					|| contained == SCH_COMPUTER) {
				if (container == SCH_O || container == SCH_OU
						|| container == SCH_DC) {
					return true;
				}
			}
			return false;
		} else if (container == SCH_DC || contained == SCH_DC) {
			return true;
		}

		// Let S also really represent L in the containment hierarchy
		if (contained == SCH_S) {
			contained = SCH_L;
		}
		if (container == SCH_S) {
			container = SCH_L;
		}

		// SCH_C can never be a contained object
		if (contained == SCH_C) {
			return false;
		} else if (contained == SCH_O) {
			if (container == SCH_C || container == SCH_L) {
				return true;
			} else {
				return false;
			}
		} else if (contained == SCH_L) {
			if (container == SCH_C || container == SCH_L || container == SCH_O
					|| container == SCH_OU) {
				return true;
			} else {
				return false;
			}
		} else if (contained == SCH_OU) {
			if (container == SCH_L || container == SCH_O || container == SCH_OU) {
				return true;
			} else {
				return false;
			}
		}

		// To stay way conservative we can tell the client the container is NOT
		// valid
		return false;
	}
}
