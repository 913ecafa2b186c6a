/*
 * Builds the package file for one version of a distribution and returns its size. sequentialGather
 * asks hasAnyNalOrSiteObjectChanged whether the application objects changed since the previous
 * package, by comparing revision hashes. If they changed, createCPK packs the generated files and
 * a dependency list into a Zip64 archive whose bytes also feed an MD5 digest. A run that finishes
 * without error always writes the digest, and when nothing changed it deletes the package file and
 * returns 0. The server name, the OS id and the distributor's variable table live in static fields
 * shared by all instances.
 */
package com.novell.application.zenworks.nalted.tedagent;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NamespaceException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.servman.services.SystemOS;
import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.zenworks.nalted.common.ApplicationFileException;
import com.novell.application.zenworks.nalted.services.GenerateNalAppCPK;
import com.novell.application.zenworks.nalted.services.RevisionHash;
import com.novell.application.zenworks.nalted.services.TedNalDistributionInfo;
import com.novell.application.zenworks.ted.agents.AgentException;
import com.novell.application.zenworks.ted.agents.TEDGatherAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDSequentialGatherAgent;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDNode;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.application.zenworks.util.zip64.Zip64Entry;
import com.novell.application.zenworks.util.zip64.Zip64OutputStream;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipException;

public class TEDNalSequentialGatherAgent extends TEDSequentialGatherAgent {

	/**
	 * The previous package. The nalrevs.dat beside it holds the hash to compare against, and
	 * sequentialGather clears this field when there are no dependencies.
	 */
	private File oldFile = null;

	private File newFile = null;

	private byte[] variables = null;

	private ObjectEntry oe = null;

	private AdminNamespace ns = null;

	private TEDDistribution distribution;

	private ObjectEntry treeOE = null;

	/**
	 * Holds a constructor failure so that sequentialGather reports it as an AgentException instead
	 * of the failure surfacing at construction.
	 */
	private SPIException initError = null;

	/**
	 * Whether there is a package to send. At the end of sequentialGather it decides between
	 * returning the file length and deleting the file.
	 */
	private boolean bSend;

	private final String REVISION_FILE = "nalrevs.dat";

	private static final String DIGEST_NAME = "TEDNalAgentDigest.ted";

	public static final String DEPENDENCY_FILE = "dependencyList.ted";

	/**
	 * SERVERNAME and OS_PLATFORM are filled on the first construction and reused afterwards. An
	 * OS_PLATFORM of -1 means the id has not been read yet.
	 */
	public static String SERVERNAME = null;

	public static int OS_PLATFORM = -1;

	/**
	 * Replaced by each construction whose distributor returns variables, otherwise kept as an
	 * earlier instance left it. It is null until then.
	 */
	private static Hashtable varTable = null;

	public static Hashtable getVariableTable() {
		return varTable;
	}

	public TEDNalSequentialGatherAgent(TEDGatherAgentInfo tedgatheragentinfo) {
		super(tedgatheragentinfo);
		oldFile = tedgatheragentinfo.getOldFile();
		newFile = tedgatheragentinfo.getNewFile();
		File file = new File(newFile.getParent());
		String dirName = file.getName();
		file = new File(file.getParent());
		dirName = file.getName();
		// An SPIException here leaves the later fields null and is kept in initError.
		try {
			distribution = tedgatheragentinfo.getDistribution();
			oe = ((TEDObject) distribution).getObjectEntry();
			ns = (AdminNamespace) oe.getNamespace();
			byte vars[] = ((TEDNode) tedgatheragentinfo.getDistributor()).getVariables(true);
			if (vars != null) {
				varTable = TEDUtil.varsToHash(vars);
				TEDUtil.info("Variable table inside TED Policy associated with this " +
							"distributor is : " + varTable );

			}
			treeOE = ns.getObjectEntry(null, oe.getRoot().getName());
		} catch (SPIException spiexception) {
			TEDUtil.devTrace(spiexception);
			initError = spiexception;
		}
		if (SERVERNAME == null)
			SERVERNAME = Services.GetServerName();
		TEDUtil.devTrace("Desktop Application Agent: Server name is " + SERVERNAME);
		if (OS_PLATFORM == -1)
			OS_PLATFORM = SystemOS.getOSID();
		String osName = null;
		// The name is used only for the trace line, and any id outside 1 to 6 shows as unknown.
		if (OS_PLATFORM == 1)
			osName = "NETWARE OS";
		else if (OS_PLATFORM == 2)
			osName = "WINDOWS NT OS";
		else if (OS_PLATFORM == 3)
			osName = "LINUX OS";
		else if (OS_PLATFORM == 5)
			osName = "UNIX OS";
		else if (OS_PLATFORM == 4)
			osName = "SOLARIS OS";
		else if (OS_PLATFORM == 6)
			osName = "WINDOWS 95/98 OS";
		else
			osName = "UNKNOWN OS";
		TEDUtil.devTrace("Desktop Application Agent: OS Platform is " + osName);
	}

	/**
	 * Each existing regular file listed by GenerateNalAppCPK.start becomes an entry named by its
	 * position in that vector, so the third path becomes entry "2" and skipped paths leave gaps.
	 * Each source file is deleted after copying, ignoring failures, and the dependency list is
	 * added last.
	 */
	private void createCPK(String treeName, String parentDir, Zip64OutputStream zip64outputstream, FileOutputStream fileoutputstream)
			throws FileNotFoundException, IOException, NamespaceException, SPIException, ApplicationFileException,
			AgentException {
		try {
			TedNalDistributionInfo tednaldistributioninfo = new TedNalDistributionInfo(oe);
			Vector vector = GenerateNalAppCPK.start(SERVERNAME, treeName, tednaldistributioninfo, parentDir, ns, oldFile);
			if (vector != null) {
				int size = vector.size();
				for (int j = 0; j < size; j++) {
					File file = new File((String) vector.elementAt(j));
					if (!file.exists() || file.isDirectory())
						continue;
					Zip64Entry zipentry = new Zip64Entry((new Integer(j)).toString());
					zipentry.setTime(file.lastModified());
					zipentry.setSize(file.length());
					FileInputStream fileinputstream = null;
					try {
						fileinputstream = new FileInputStream(file);
						zip64outputstream.putNextEntry(zipentry);
						copyFile(zip64outputstream, fileinputstream);
						bSend = true;
					} finally {
						TEDUtil.close(fileinputstream);
					}
					try {
						file.delete();
					} catch (Exception ignored) {
					}
				}
				writeDependencyList(zip64outputstream);
			}
		} finally {
			// The zip stream is closed here in every case. The raw file stream is closed here only
			// when that close throws ZipException, which is then passed on; the caller closes it as well.
			try {
				if (zip64outputstream != null)
					zip64outputstream.close();
			} catch (ZipException zipexception) {
				TEDUtil.close(fileoutputstream);
				throw zipexception;
			}
		}
	}

	/**
	 * Adds a dependencyList.ted entry with the count as a short, followed by each name in writeUTF
	 * form. For {"a","bc"} that gives 00 02, then 00 01 'a', then 00 02 'b' 'c'. writeShort keeps
	 * only the low 16 bits of the count. The DataOutputStream is left unclosed so the zip stays
	 * open for createCPK.
	 */
	private void writeDependencyList(Zip64OutputStream zip64outputstream) throws IOException {
		String depArray[] = ((TEDSequentialGatherAgent) this).getDependenciesArray();
		if (zip64outputstream == null || depArray == null || depArray.length <= 0)
			return;
		Zip64Entry zipentry = new Zip64Entry("dependencyList.ted");
		zip64outputstream.putNextEntry(zipentry);
		DataOutputStream dataoutputstream = new DataOutputStream(zip64outputstream);
		dataoutputstream.writeShort(depArray.length);
		for (int i = 0; i < depArray.length; i++)
			dataoutputstream.writeUTF(depArray[i]);

	}

	/**
	 * Copies in chunks of up to 64000 bytes until end of stream, and closes neither stream.
	 */
	private void copyFile(OutputStream outputstream, InputStream inputstream) throws IOException {
		byte buffer[] = new byte[64000];
		for (int read = inputstream.read(buffer); read != -1; read = inputstream.read(buffer))
			outputstream.write(buffer, 0, read);

	}

	/**
	 * Returns false only when a previous package exists and the hash saved beside it matches the
	 * current one. A missing or unreadable file, or any other exception, counts as changed. On
	 * true, the current hash is saved beside the new package for the next comparison, and write
	 * errors are ignored.
	 */
	private boolean hasAnyNalOrSiteObjectChanged(String treeName) {
		RevisionHash revisionhash = null;
		try {
			revisionhash = new RevisionHash(treeName, oe);
			if (oldFile != null && oldFile.exists()) {
				File file = new File(oldFile.getParent(), "nalrevs.dat");
				RevisionHash revisionhash1 = new RevisionHash();
				FileInputStream fileinputstream = new FileInputStream(file);
				try {
					revisionhash1.read(new ObjectInputStream(fileinputstream));
				} finally {
					fileinputstream.close();
				}
				if (revisionhash != null && revisionhash1 != null
						&& RevisionHash.sameRevisionHash(revisionhash, revisionhash1))
					return false;
			}
		} catch (Exception ignored) {
		}
		if (revisionhash != null)
			try {
				revisionhash.write(new ObjectOutputStream(new FileOutputStream(new File(newFile.getParent(),
						"nalrevs.dat"))));
			} catch (Exception ignored) {
			}
		return true;
	}

	/**
	 * Baselines when there are no dependencies, or when their count reaches the maximum number of
	 * revisions, with a maximum below 1 taken as 10. For example, maxRevs 0 with 10 dependencies
	 * gives true, and with 3 dependencies gives false. If getMaxRevisions throws, maxRevs stays -1
	 * and only the no-dependency case baselines.
	 */
	public boolean isBaseline() {
		
		boolean rc = false;
		int depCount = 0;
		int maxRevs = -1;
		
		Vector dependencies = null;

		String[] depArray = getDependenciesArray();
		
		if ( depArray != null){
			depCount = depArray.length;
		}
		
		if( 0 == depCount){
			rc = true;
		}
		
		try{
			maxRevs = distribution.getMaxRevisions();
			if( maxRevs < 1){
				maxRevs = 10;
			}
			
			if ( depCount >= maxRevs){
				rc = true;
			}
		}catch(SPIException e){
			e.printStackTrace();
		}
		
		if (rc) TEDUtil.devTrace("Baselining this distribution.  VersionsCount " + depCount + ", maxRevs " + maxRevs);
		return rc;		
	}
	
	public long sequentialGather() throws AgentException {
		String depArray[] = ((TEDSequentialGatherAgent) this).getDependenciesArray();
		try {
			bSend = false;
			// A constructor failure stops the gather before any output file is created.
			if (initError != null)
				throw new AgentException(false, initError, "Error gathering ...");
			try {
				MessageDigest messagedigest = MessageDigest.getInstance("MD5");
				String treeName = treeOE.getName();
				String parentDir = newFile.getParent();
				FileOutputStream fileoutputstream = new FileOutputStream(newFile);
				Zip64OutputStream zip64outputstream = null;
				try {
					zip64outputstream = new Zip64OutputStream(new DigestOutputStream(fileoutputstream,
							messagedigest), newFile);
				} finally {
					// If building the zip stream failed, nothing later closes the raw file stream,
					// so it is closed here.
					if (zip64outputstream == null)
						TEDUtil.close(fileoutputstream);
				}
				try {
					// With oldFile cleared, hasAnyNalOrSiteObjectChanged always reports a change,
					// so a full distribution is always built and GenerateNalAppCPK gets no
					// previous file.
					if (depArray == null) {// this is full distribution
						// can be Baseline or first version
						// reset oldFile if dependencies is null
						oldFile = null;
						bSend = hasAnyNalOrSiteObjectChanged(treeName);
					} else {
						bSend = hasAnyNalOrSiteObjectChanged(treeName);
					}
					if (bSend) {
						createCPK(treeName, parentDir, zip64outputstream, fileoutputstream);
					}
				} catch (SPIException spiexception) {

					TEDUtil.devTrace(spiexception);
					throw new AgentException(false, spiexception, "Error gathering ...");

				} catch (NamespaceException namespaceexception) {

					TEDUtil.devTrace(namespaceexception);
					throw new AgentException(false, namespaceexception, "Error gathering ...");

				}
				// regardless bSend, we need to write digest
				try {
					FileOutputStream fileoutputstream1 = new FileOutputStream(new File(newFile.getParent(),
							"TEDNalAgentDigest.ted"));
					// The digest covers only the bytes that passed through the DigestOutputStream
					// into the package file. A failure here becomes an AgentException with no
					// cause, and the finally block closes the package stream either way.
					fileoutputstream1.write(messagedigest.digest());
					TEDUtil.close(fileoutputstream1);
				} catch (Exception exception) {
					throw new AgentException(false, null, "Error writing digest");
				} finally {
					if (fileoutputstream != null)
						TEDUtil.close(fileoutputstream);
				}

			} catch (IOException ioexception) {
				throw new AgentException(false, ioexception, "Can't open output file for distribution.");
			} catch (NoSuchAlgorithmException nosuchalgorithmexception) {
				throw new AgentException(false, nosuchalgorithmexception, "MD5 algorithm is not found.");
			}
		} catch (AgentException agentexception) {
			// Any failure clears bSend before rethrowing, and exceptions of other types are
			// wrapped as a compile error.
			bSend = false;
			throw agentexception;
		} catch (Exception exception1) {
			bSend = false;
			throw new AgentException(false, exception1, "ERROR - compiling the spk file.");
		}
		if (bSend) {
			boolean flag = true;
			if (distribution != null) {
				try {
					flag = distribution.usesDigest();
				} catch (SPIException spiexception) {
					flag = true;
				}
			}
			return newFile.length();
		} else {
			// Nothing changed, so the package file created above is deleted and 0 signals that
			// there is nothing to send.
			newFile.delete();
			return 0L;
		}
	}

}
