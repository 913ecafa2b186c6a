/*
 * Checks the installed TCP, TCPIP and BSDSOCK NLM versions, and TCPIP's encryption grade, against
 * minimums that depend on the required OS level in BMLicenseConfiguration.reqdVersion[0], then
 * writes an OK or WARNING row per NLM to the install log. All state is static and shared.
 * findTCPIPBaseVersions fills the version objects and strings and records the encryption text in
 * actualVersion[8]. computeReqdVersionsforTCPIP turns those into pass flags, and
 * setReqdTCPIPVersions reads the flags, so the three calls must run in that order. Each NLM is
 * judged against two minimums: a plain one, and a higher one for encryption that is used when
 * BMLicenseConfiguration.vpn is set.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.util.PropertiesMsgFile;

import java.io.FileInputStream;

import unnamed.bcapijv;

public class TCPIPVersionCheck extends InstallProduct {
	private transient BMServiceLicenseUI serviceLicenseui;
	private transient BMLicenseConfiguration licNode;

	/**
	 * The version strings are only for display and logging. Comparisons use the FindVersion
	 * objects below, which stay null if the native lookup throws before reaching them.
	 */
	static String tcp_verStr = null;
	static String tcpip_verStr = null;
	static String bsdsock_verStr = null;
	static FindVersion tcp_version = null;
	static FindVersion tcpip_version = null;
	static FindVersion bsdsock_version = null;
	static boolean os_ok = true;
	/**
	 * The pass flags start true and the checks only ever set them false, so a later run in the
	 * same JVM cannot turn a failed flag back to true.
	 */
	static boolean tcp_ok = true;
	static boolean tcpip_ok = true;
	static boolean bsdsock_ok = true;

	/**
	 * The _en flags hold the result against the encryption minimums, which setReqdTCPIPVersions
	 * consults when vpn is set.
	 */
	static boolean tcp_ok_en = true;
	static boolean tcpip_ok_en = true;
	static boolean bsdsock_ok_en = true;

	/**
	 * These are the required-version texts shown in log warnings; they stay null if reqdVersion[0]
	 * matches none of the three OS constants.
	 */
	static String reqdTCPVersion = null;
	static String reqdTCPIPVersion = null;
	static String reqdBSDSOCKVersion = null;

	/**
	 * Queries the major, minor and revision of each NLM through bcapijv and wraps them in
	 * FindVersion objects. An exception skips the rest of the try block, so a failure on tcpip.nlm
	 * leaves tcpip_version and bsdsock_version null, and computeReqdVersionsforTCPIP then fails
	 * both of their checks. The encryption scan at the end runs whether or not the lookup threw.
	 */
	public static void findTCPIPBaseVersions() {
		try {
			int tempmaj, tempmin, temprev;

			tempmaj = bcapijv.getMajorVersion("tcp.nlm");
			tempmin = bcapijv.getMinorVersion("tcp.nlm");
			temprev = bcapijv.getRevisionVersion("tcp.nlm");

			tcp_version = new FindVersion(tempmaj, tempmin, temprev);
			tcp_verStr = tcp_version.getVersion();

			tempmaj = bcapijv.getMajorVersion("tcpip.nlm");
			tempmin = bcapijv.getMinorVersion("tcpip.nlm");
			temprev = bcapijv.getRevisionVersion("tcpip.nlm");

			tcpip_version = new FindVersion(tempmaj, tempmin, temprev);
			tcpip_verStr = tcpip_version.getVersion();

			tempmaj = bcapijv.getMajorVersion("bsdsock.nlm");
			tempmin = bcapijv.getMinorVersion("bsdsock.nlm");
			temprev = bcapijv.getRevisionVersion("bsdsock.nlm");

			bsdsock_version = new FindVersion(tempmaj, tempmin, temprev);
			bsdsock_verStr = bsdsock_version.getVersion();
			System.out.println("Versions:- TCP.NLM " + tcp_verStr + ", TCPIP.NLM " + tcpip_verStr + ", BSDSOCK.NLM "
					+ bsdsock_verStr);
		} catch (Exception e) {
			System.out.println("Exception in serverProxy.getNLMVer");
		}

		// slot 8 holds the TCPIP encryption level
		determineTCPIPEncryption("sys:\\system\\tcpip.nlm", 8);
	}

	/**
	 * Each check compares (major, minor, revision) in order. A version fails if its major is
	 * lower, or the major matches and the minor is lower, or both match and the revision is lower.
	 * For example, under reqd_os_51 with tcp.nlm at 5.90.3, major 5 and minor 90 pass the 5.83.11
	 * minimum, so tcp_ok stays true. But 90 < 93 fails the 5.93.11 encryption minimum and clears
	 * tcp_ok_en. If reqdVersion[0] matches no OS constant, no branch runs and the flags keep their
	 * current values.
	 */
	public static void computeReqdVersionsforTCPIP() {
		// Slot 8 of reqdVersion pairs with actualVersion[8], which determineTCPIPEncryption fills;
		// the required text here is Null Encryption whatever vpn is.
		BMLicenseConfiguration.reqdVersion[8] = new String("Null Encryption");
		// Index 0 of reqdVersion holds the required OS level, which selects the threshold set for
		// every NLM below.
		int versionIndex = 0;

		if (tcp_version != null) {
			int tcpmaj_code = tcp_version.getMajor();
			int tcpmin_code = tcp_version.getMinor();
			int tcprev_code = tcp_version.getRevision();

			if (BMLicenseConfiguration.reqdVersion[versionIndex].equals(BMLicenseConfiguration.reqd_os_51)) {
				if (tcpmaj_code < 5)
					tcp_ok = false;

				else if (tcpmaj_code == 5 && tcpmin_code < 83)
					tcp_ok = false;

				else if (tcpmaj_code == 5 && tcpmin_code == 83 && tcprev_code < 11)
					tcp_ok = false;

				if (tcpmaj_code < 5)
					tcp_ok_en = false;

				else if (tcpmaj_code == 5 && tcpmin_code < 93)
					tcp_ok_en = false;

				else if (tcpmaj_code == 5 && tcpmin_code == 93 && tcprev_code < 11)
					tcp_ok_en = false;

			}

			else if (BMLicenseConfiguration.reqdVersion[versionIndex].equals(BMLicenseConfiguration.reqd_os_60)) {
				if (tcpmaj_code < 6)
					tcp_ok = false;

				else if (tcpmaj_code == 6 && tcpmin_code < 6)
					tcp_ok = false;

				else if (tcpmaj_code == 6 && tcpmin_code == 6 && tcprev_code < 11)
					tcp_ok = false;

				if (tcpmaj_code < 6)
					tcp_ok_en = false;

				else if (tcpmaj_code == 6 && tcpmin_code < 16)
					tcp_ok_en = false;

				else if (tcpmaj_code == 6 && tcpmin_code == 16 && tcprev_code < 11)
					tcp_ok_en = false;

			}

			else if (BMLicenseConfiguration.reqdVersion[versionIndex].equals(BMLicenseConfiguration.reqd_os_65)) {
				if (tcpmaj_code < 6)
					tcp_ok = false;

				else if (tcpmaj_code == 6 && tcpmin_code < 51)
					tcp_ok = false;

				else if (tcpmaj_code == 6 && tcpmin_code == 51 && tcprev_code < 12)
					tcp_ok = false;

				if (tcpmaj_code < 6)
					tcp_ok_en = false;

				else if (tcpmaj_code == 6 && tcpmin_code < 61)
					tcp_ok_en = false;

				else if (tcpmaj_code == 6 && tcpmin_code == 61 && tcprev_code < 12)
					tcp_ok_en = false;
			}
		}
		else
		{
			// A version that was never read counts as failing both the plain and the encryption
			// minimum.
			tcp_ok = false;
			tcp_ok_en = false;
		}

		if (tcpip_version != null) {
			int tcpipmaj_code = tcpip_version.getMajor();
			int tcpipmin_code = tcpip_version.getMinor();
			int tcpiprev_code = tcpip_version.getRevision();

			if (BMLicenseConfiguration.reqdVersion[versionIndex].equals(BMLicenseConfiguration.reqd_os_51)) {
				if (tcpipmaj_code < 5)
					tcpip_ok = false;

				else if (tcpipmaj_code == 5 && tcpipmin_code < 83)
					tcpip_ok = false;

				else if (tcpipmaj_code == 5 && tcpipmin_code == 83 && tcpiprev_code < 8)
					tcpip_ok = false;

				if (tcpipmaj_code < 5)
					tcpip_ok_en = false;

				else if (tcpipmaj_code == 5 && tcpipmin_code < 93)
					tcpip_ok_en = false;

				else if (tcpipmaj_code == 5 && tcpipmin_code == 93 && tcpiprev_code < 8)
					tcpip_ok_en = false;

			}

			else if (BMLicenseConfiguration.reqdVersion[versionIndex].equals(BMLicenseConfiguration.reqd_os_60)) {
				if (tcpipmaj_code < 6)
					tcpip_ok = false;

				else if (tcpipmaj_code == 6 && tcpipmin_code < 7)
					tcpip_ok = false;

				else if (tcpipmaj_code == 6 && tcpipmin_code == 7 && tcpiprev_code < 8)
					tcpip_ok = false;

				if (tcpipmaj_code < 6)
					tcpip_ok_en = false;

				else if (tcpipmaj_code == 6 && tcpipmin_code < 17)
					tcpip_ok_en = false;

				else if (tcpipmaj_code == 6 && tcpipmin_code == 17 && tcpiprev_code < 8)
					tcpip_ok_en = false;

			}

			else if (BMLicenseConfiguration.reqdVersion[versionIndex].equals(BMLicenseConfiguration.reqd_os_65)) {

				if (tcpipmaj_code < 6)
					tcpip_ok = false;

				else if (tcpipmaj_code == 6 && tcpipmin_code < 51)
					tcpip_ok = false;

				else if (tcpipmaj_code == 6 && tcpipmin_code == 51 && tcpiprev_code < 13)
					tcpip_ok = false;

				if (tcpipmaj_code < 6)
					tcpip_ok_en = false;

				else if (tcpipmaj_code == 6 && tcpipmin_code < 61)
					tcpip_ok_en = false;

				else if (tcpipmaj_code == 6 && tcpipmin_code == 61 && tcpiprev_code < 13)
					tcpip_ok_en = false;

			}
		}
		else
		{
			tcpip_ok = false;
			tcpip_ok_en = false;
		}

		if (bsdsock_version != null) {
			int bsdsockmaj_code = bsdsock_version.getMajor();
			int bsdsockmin_code = bsdsock_version.getMinor();
			int bsdsockrev_code = bsdsock_version.getRevision();

			// The BSDSOCK minimums are the same for reqd_os_51 and reqd_os_60 (6.5.9 plain, 6.15.9
			// encryption); only reqd_os_65 raises them, to 6.51.10 and 6.61.10.
			if (BMLicenseConfiguration.reqdVersion[versionIndex].equals(BMLicenseConfiguration.reqd_os_51)) {
				if (bsdsockmaj_code < 6)
					bsdsock_ok = false;

				else if (bsdsockmaj_code == 6 && bsdsockmin_code < 5)
					bsdsock_ok = false;

				else if (bsdsockmaj_code == 6 && bsdsockmin_code == 5 && bsdsockrev_code < 9)
					bsdsock_ok = false;

				if (bsdsockmaj_code < 6)
					bsdsock_ok_en = false;

				else if (bsdsockmaj_code == 6 && bsdsockmin_code < 15)
					bsdsock_ok_en = false;

				else if (bsdsockmaj_code == 6 && bsdsockmin_code == 15 && bsdsockrev_code < 9)
					bsdsock_ok_en = false;

			}

			if (BMLicenseConfiguration.reqdVersion[versionIndex].equals(BMLicenseConfiguration.reqd_os_60)) {
				if (bsdsockmaj_code < 6)
					bsdsock_ok = false;

				else if (bsdsockmaj_code == 6 && bsdsockmin_code < 5)
					bsdsock_ok = false;

				else if (bsdsockmaj_code == 6 && bsdsockmin_code == 5 && bsdsockrev_code < 9)
					bsdsock_ok = false;

				if (bsdsockmaj_code < 6)
					bsdsock_ok_en = false;

				else if (bsdsockmaj_code == 6 && bsdsockmin_code < 15)
					bsdsock_ok_en = false;

				else if (bsdsockmaj_code == 6 && bsdsockmin_code == 15 && bsdsockrev_code < 9)
					bsdsock_ok_en = false;

			}

			if (BMLicenseConfiguration.reqdVersion[versionIndex].equals(BMLicenseConfiguration.reqd_os_65)) {
				if (bsdsockmaj_code < 6)
					bsdsock_ok = false;

				else if (bsdsockmaj_code == 6 && bsdsockmin_code < 51)
					bsdsock_ok = false;

				else if (bsdsockmaj_code == 6 && bsdsockmin_code == 51 && bsdsockrev_code < 10)
					bsdsock_ok = false;

				if (bsdsockmaj_code < 6)
					bsdsock_ok_en = false;

				else if (bsdsockmaj_code == 6 && bsdsockmin_code < 61)
					bsdsock_ok_en = false;

				else if (bsdsockmaj_code == 6 && bsdsockmin_code == 61 && bsdsockrev_code < 10)
					bsdsock_ok_en = false;

			}
		}
		else
		{
			bsdsock_ok = false;
			bsdsock_ok_en = false;
		}
	}

	/**
	 * Reads the NLM file itself rather than querying the loaded module. After skipping 23 bytes it
	 * scans byte by byte for '(' and tests the 19 bytes that follow against three encryption
	 * labels. The first match writes a label into BMLicenseConfiguration.actualVersion[tcpIndex].
	 * If nothing matches before end of file, that entry is left unchanged, and errors are only
	 * printed.
	 */
	public static void determineTCPIPEncryption(String tcpip_nlm, int tcpIndex) {
		int bytes_read;
		byte[] buffer;
		String buffer_str;
		String buffer_15_str;
		String buffer_18_str;
		FileInputStream tcpipin = null;

		/* Initialize the buffer with the buffer size */
		buffer = new byte[19];
		boolean success = false;

		try {
			/* construct a input stream with the specified tcpip nlm file name */
			tcpipin = new FileInputStream(tcpip_nlm);
			/* skip the first 23 bytes */
			tcpipin.skip(23);
			/* scan the stream for a '(' followed by the encryption text */
			while (!success) {
				int temp = tcpipin.read();
				if (temp == -1) {
					System.out.println("EOF reached");
					break;
				} else if (temp != '(')
					continue;
				// A read shorter than 19 bytes ends the scan as if at end of file; 19 is the
				// length of "DOMESTIC encryption", the longest label.
				bytes_read = tcpipin.read(buffer);
				if (bytes_read != buffer.length) {
					System.out.println("EOF reached");
					break;
				}
				/*
				 * we got 19 bytes -- so check if the it is '128 BIT encryption', 'DOMESTIC encryption' or 'NULL encryption'
				 */
				buffer_str = new String(buffer).trim();
				// Each label accepts either its exact text, ignoring case, or just its leading
				// word(s), so "(Domestic" followed by anything counts. DOMESTIC is tested on the
				// trimmed whole buffer, NULL on the first 15 bytes and 128 BIT on the first 18,
				// the lengths of "NULL encryption" and "128 BIT encryption".
				if ((!buffer_str.equalsIgnoreCase("DOMESTIC encryption")
						&& !(buffer_str.toUpperCase().startsWith("DOMESTIC")))) {
					buffer_15_str = new String(buffer, 0, 15);
					if (!(buffer_15_str.equalsIgnoreCase("NULL encryption"))
							&& !(buffer_15_str.toUpperCase().startsWith("NULL"))) {
						buffer_18_str = new String(buffer, 0, 18);
						if (!(buffer_18_str.equalsIgnoreCase("128 BIT encryption"))
								&& !(buffer_18_str.toUpperCase().startsWith("128 BIT"))) {
							// No label matched, so scanning resumes after the 19 bytes just read,
							// and a '(' inside them is not examined again.
							continue;
						}
						/* If it is a '128 BIT encryption' we record "128 Bit Encryption" */
						BMLicenseConfiguration.actualVersion[tcpIndex] = new String("128 Bit Encryption");
						success = true;
					} else {

						BMLicenseConfiguration.actualVersion[tcpIndex] = new String("Null Encryption");
						success = true;
					}
				} else {
					BMLicenseConfiguration.actualVersion[tcpIndex] = new String("Domestic Encryption");
					success = true;
				}
			}
			if (!success)
				System.out.println("Not succeeded in finding ENCRYPTION");
		} catch (Exception e) {
			System.out.println("Exception in trying to find ENCRYPTION");
			e.printStackTrace();
		} finally {
			// The stream is closed on every path, and errors from close are ignored.
			if (tcpipin != null) {
				try {
					tcpipin.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Picks the required-version texts for the OS level in reqdVersion[0] and logs one row per NLM
	 * through NBM_InstLog. With vpn set, it judges by the _en flags and quotes the Domestic
	 * Encryption minimums; otherwise it uses the plain flags and the Null Encryption minimums. The
	 * texts restate the thresholds coded in computeReqdVersionsforTCPIP, so a change to one must
	 * be made in the other. If that method has not run, every flag is still true and each row
	 * reads OK.
	 */
	public static void setReqdTCPIPVersions() {

		// Message texts for the log rows come from the "bm" properties file for the installer's
		// locale.
		PropertiesMsgFile msgFile = new PropertiesMsgFile(Driver.getInstance().getLocale(), "bm", null);

		if (BMLicenseConfiguration.vpn) {
			if (BMLicenseConfiguration.reqdVersion[0].equals(BMLicenseConfiguration.reqd_os_51)) {
				reqdTCPVersion = new String(" 5.93.11 (Domestic Encryption)");
				reqdTCPIPVersion = new String(" 5.93.8 (Domestic Encryption)");
				reqdBSDSOCKVersion = new String(" 6.15.9 (Domestic Encryption)");
			} else if (BMLicenseConfiguration.reqdVersion[0].equals(BMLicenseConfiguration.reqd_os_60)) {
				reqdTCPVersion = new String(" 6.16.11 (Domestic Encryption)");
				reqdTCPIPVersion = new String(" 6.17.8 (Domestic Encryption)");
				reqdBSDSOCKVersion = new String(" 6.15.9 (Domestic Encryption)");
			} else if (BMLicenseConfiguration.reqdVersion[0].equals(BMLicenseConfiguration.reqd_os_65)) {
				reqdTCPVersion = new String(" 6.61.12 (Domestic Encryption)");
				reqdTCPIPVersion = new String(" 6.61.13 (Domestic Encryption)");
				reqdBSDSOCKVersion = new String(" 6.61.10 (Domestic Encryption)");
			}

			// A passing NLM gets an OK row with empty detail columns. A failing one gets WARNING,
			// the required version, and the InstLog.tcpip, InstLog.details and InstLog.minreqlink
			// messages joined together.
			if (tcp_ok_en)
				NBM_InstLog.writeToNBM_Inst("", "TCP.NLM " + tcp_verStr, msgFile.getMessage("InstLog.OK"), "", "");
			else
				NBM_InstLog.writeToNBM_Inst("", "TCP.NLM " + tcp_verStr, msgFile.getMessage("InstLog.WARNING"),
						msgFile.getMessage("InstLog.reqdVer") + reqdTCPVersion, msgFile.getMessage("InstLog.tcpip")
								+ msgFile.getMessage("InstLog.details") + msgFile.getMessage("InstLog.minreqlink"));

			if (tcpip_ok_en)
				NBM_InstLog.writeToNBM_Inst("", "TCPIP.NLM " + tcpip_verStr, msgFile.getMessage("InstLog.OK"), "", "");
			else
				NBM_InstLog.writeToNBM_Inst("", "TCPIP.NLM " + tcpip_verStr, msgFile.getMessage("InstLog.WARNING"),
						msgFile.getMessage("InstLog.reqdVer") + reqdTCPIPVersion, msgFile.getMessage("InstLog.tcpip")
								+ msgFile.getMessage("InstLog.details") + msgFile.getMessage("InstLog.minreqlink"));

			if (bsdsock_ok_en)
				NBM_InstLog.writeToNBM_Inst("", "BSDSOCK.NLM " + bsdsock_verStr, msgFile.getMessage("InstLog.OK"), "",
						"");
			else
				NBM_InstLog.writeToNBM_Inst("", "BSDSOCK.NLM " + bsdsock_verStr, msgFile.getMessage("InstLog.WARNING"),
						msgFile.getMessage("InstLog.reqdVer") + reqdBSDSOCKVersion, msgFile
								.getMessage("InstLog.tcpip")
								+ msgFile.getMessage("InstLog.details") + msgFile.getMessage("InstLog.minreqlink"));
		} else {
			if (BMLicenseConfiguration.reqdVersion[0].equals(BMLicenseConfiguration.reqd_os_51)) {
				reqdTCPVersion = new String(" 5.83.11 (Null Encryption)");
				reqdTCPIPVersion = new String(" 5.83.8 (Null Encryption)");
				// " 6.05.9" is the same minimum that computeReqdVersionsforTCPIP encodes as minor
				// 5.
				reqdBSDSOCKVersion = new String(" 6.05.9 (Null Encryption)");
			} else if (BMLicenseConfiguration.reqdVersion[0].equals(BMLicenseConfiguration.reqd_os_60)) {
				reqdTCPVersion = new String(" 6.06.11 (Null Encryption)");
				reqdTCPIPVersion = new String(" 6.07.8 (Null Encryption)");
				reqdBSDSOCKVersion = new String(" 6.05.9 (Null Encryption)");
			} else if (BMLicenseConfiguration.reqdVersion[0].equals(BMLicenseConfiguration.reqd_os_65)) {
				reqdTCPVersion = new String(" 6.51.12 (Null Encryption)");
				reqdTCPIPVersion = new String(" 6.51.13 (Null Encryption)");
				reqdBSDSOCKVersion = new String(" 6.51.10 (Null Encryption)");
			}

			if (tcp_ok)
				NBM_InstLog.writeToNBM_Inst("", "TCP.NLM " + tcp_verStr, msgFile.getMessage("InstLog.OK"), "", "");
			else
				NBM_InstLog.writeToNBM_Inst("", "TCP.NLM " + tcp_verStr, msgFile.getMessage("InstLog.WARNING"),
						msgFile.getMessage("InstLog.reqdVer") + reqdTCPVersion, msgFile.getMessage("InstLog.tcpip")
								+ msgFile.getMessage("InstLog.details") + msgFile.getMessage("InstLog.minreqlink"));

			if (tcpip_ok)
				NBM_InstLog.writeToNBM_Inst("", "TCPIP.NLM " + tcpip_verStr, msgFile.getMessage("InstLog.OK"), "", "");
			else
				NBM_InstLog.writeToNBM_Inst("", "TCPIP.NLM " + tcpip_verStr, msgFile.getMessage("InstLog.WARNING"),
						msgFile.getMessage("InstLog.reqdVer") + reqdTCPIPVersion, msgFile.getMessage("InstLog.tcpip")
								+ msgFile.getMessage("InstLog.details") + msgFile.getMessage("InstLog.minreqlink"));

			if (bsdsock_ok)
				NBM_InstLog.writeToNBM_Inst("", "BSDSOCK.NLM " + bsdsock_verStr, msgFile.getMessage("InstLog.OK"), "",
						"");
			else
				NBM_InstLog.writeToNBM_Inst("", "BSDSOCK.NLM " + bsdsock_verStr, msgFile.getMessage("InstLog.WARNING"),
						msgFile.getMessage("InstLog.reqdVer") + reqdBSDSOCKVersion, msgFile
								.getMessage("InstLog.tcpip")
								+ msgFile.getMessage("InstLog.details") + msgFile.getMessage("InstLog.minreqlink"));
		}
		System.out.println("Reqd Versions for TCPIP NLMs are:");
		System.out.println("TCP - " + reqdTCPVersion);
		System.out.println("TCPIP - " + reqdTCPIPVersion);
		System.out.println("BSDSOCK - " + reqdBSDSOCKVersion);
	}

}
