/*
 * Runs the subscriber side of a distribution service as an event-processing thread. It loads
 * signer certificates into an identity scope, checks the signatures on incoming work orders,
 * starts an agent thread for each received distribution version, and sends each agent's reply back
 * to the distributor. The constructor loads configuration, installs the console commands and loads
 * identities, then calls initialize to open the work order server and scheduleAgents to queue
 * start events, so nodeConfig and identityScope are set before verification or scheduled work can
 * happen. Each version directory's StatusFile holds the extraction state that scheduling, starting
 * and completion read and rewrite: 0 partial, 1 available, 2 extracting, 3 extracted, 4 proxy
 * only.
 */
package com.novell.application.zenworks.ted;

import com.novell.application.zenworks.event.EventQueue;
import com.novell.application.zenworks.exceptions.ZenError;
import com.novell.application.zenworks.portbroker.PortBroker;
import com.novell.application.zenworks.security.Signable;
import com.novell.application.zenworks.security.SignatureOutputStream;
import com.novell.application.zenworks.security.ZENIdentity;
import com.novell.application.zenworks.security.ZENIdentityScope;
import com.novell.application.zenworks.security.cert.IPCertificate;
import com.novell.application.zenworks.security.cert.ZENCertificateException;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.console.ZenCmdException;
import com.novell.application.zenworks.services.scheduler.schedule.Schedule;
import com.novell.application.zenworks.services.scheduler.schedule.ScheduleCreationException;
import com.novell.application.zenworks.services.webmanagement.agent.RemoteControlManager;
import com.novell.application.zenworks.ted.agents.AgentException;
import com.novell.application.zenworks.ted.agents.ReceiverAgentThread;
import com.novell.application.zenworks.ted.event.AgentEvent;
import com.novell.application.zenworks.ted.event.CommandEvent;
import com.novell.application.zenworks.ted.event.ConfigurationChangeEvent;
import com.novell.application.zenworks.ted.event.StartReceiverAgentEvent;
import com.novell.application.zenworks.ted.net.WorkOrderServer;
import com.novell.application.zenworks.ted.util.ConfigurationManager;
import com.novell.application.zenworks.ted.util.NodeConfig;
import com.novell.application.zenworks.ted.util.StatusFile;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.application.zenworks.ted.work.DistributionWorkOrderInfo;
import com.novell.application.zenworks.ted.work.ReceiverAgentReply;
import com.novell.application.zenworks.ted.work.WorkOrder;
import com.novell.application.zenworks.ted.work.WorkOrderInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.Certificate;
import java.security.Identity;
import java.security.InvalidKeyException;
import java.security.KeyException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.Signature;
import java.security.SignatureException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

// ---------------------------------------------------------------------------
/**
 * Entry point for Subscriber server.
 */
public final class Receiver extends EventProcessingThread implements Verifier
{
	public static String classRevision = "$Revision: 1.56 $";

	/**
	 * Of these codes, REMOVE_KEY, REMOVE_KEY2 and BAD_HOST are passed to ZenError when an identity
	 * cannot be removed or a distributor host cannot be resolved.
	 */
	private static final int BAD_FORWARD_CONFIG = 1;
	private static final int FILE_NOT_THERE = 2;
	private static final int BAD_HOST = 3;
	private static final int REMOVE_KEY = 4;
	private static final int REMOVE_KEY2 = 5;

	/**
	 * Process exit codes passed to System.exit when the arguments are bad, port broker
	 * registration fails or the work order server cannot be created.
	 */
	private static final int BAD_ARGS = -201;
	private static final int NO_PORTBROKER = -202;
	private static final int NO_WO_SERVER = -203;
	
	private static final String SECURITY_DIR = "security";

	private static boolean disableSecurity = false;

	/**
	 * Fixed work order server port used when -nobroker is given; main replaces it when a number
	 * can be parsed from the value found for that switch.
	 */
	private static int noBrokerPort = 1229;
	
	/**
	 * Holds one identity per loaded certificate, keyed by name. It is created in loadIdentities
	 * and used as the lock for every read or change, so loadIdentities must run before any other
	 * method that synchronizes on it.
	 */
	private ZENIdentityScope identityScope;
	/**
	 * A single DSA Signature shared by all verifications; the synchronized verify methods keep two
	 * checks from interleaving their initVerify, update and verify calls on it.
	 */
	private Signature verifySignature;

	// -----------------------------------------------------------------------
	class CertificateFilter implements FilenameFilter 
	{
		/**
		 * Lists only the certificate files in the security directory; loadIdentities strips the
		 * suffix to get each identity name.
		 */
		public boolean accept(File file, String filename) {
			return filename.endsWith(".cer");
		}
	}

	// -----------------------------------------------------------------------
	class CertificateCommandEvent implements CommandEvent
	{
		/**
		 * Command codes for this event; a switch other than -s, -l or -u leaves its slot at 0,
		 * which matches no case in execute, so it is skipped.
		 */
		private final int SHOW = 1;
		private final int LOAD = 2;
		private final int DELETE = 3;
		private int[] cmds = new int[3];

		public CertificateCommandEvent(String[] args) {
			// With no arguments the default three-slot array runs SHOW once and skips the two zero
			// slots.
			if (args == null) {
				cmds[0] = SHOW;
				return;
			}
			// Slots keep the order of the arguments, so "-u -l" unloads first and then reloads,
			// while "-l -u" ends with no identities.
			cmds = new int[args.length];
			for (int i = 0; i < args.length; i++) {
				String s = args[i];
				if (s.equals("-s")) {
					cmds[i] = SHOW;
				} else if (s.equals("-l")) {
					cmds[i] = LOAD;
				} else if (s.equals("-u")) {
					cmds[i] = DELETE;
				}
			}
		}
		
		public void execute(EventProcessingThread ept) {
			// Runs on the event thread; every action checks that the processor is a Receiver
			// before casting.
			for (int i = 0; i < cmds.length; i++) {
				switch (cmds[i]) {
				case SHOW:
					if (ept instanceof Receiver)
						((Receiver)ept).showIdentities();
					break;
				case LOAD:
					if (ept instanceof Receiver) {
						try {
							((Receiver)ept).loadIdentities();
						} catch (Exception e) {
							// A failed load is logged, and any remaining commands in the list
							// still run.
							TEDUtil.error(e);
						}
					}
					break;
				case DELETE:
					if (ept instanceof Receiver)
						((Receiver)ept).deleteIdentity(null);
					break;
				}
			}
		}
	}
	
	public class ReceiverCommands extends Commands
	{
		public ReceiverCommands(EventQueue eq, Receiver r) {
			super(eq, r);
		}

		public Boolean ZenCmd_certs(String[] args) throws ZenCmdException {
			// With no arguments or "help" the usage text is printed; otherwise the work is posted
			// as an event rather than done on the console thread.
			if (args == null || args.length == 0 ||
			    args[0].equalsIgnoreCase("help")) 
			{
				StringBuffer msg = new StringBuffer("Certs [-s] [-d] [-l]");
				msg.append("\n\t-s: Show known certificates");
				msg.append("\n\t-u: Unload all certificates");
				msg.append("\n\t-l: Load all available certificates");
				Console.ConsoleOutput(msg.toString());
			}
			else 
				eventQueue.post(new CertificateCommandEvent(args));
			return new Boolean(true);
		}

		public Boolean ZenCmd_extract(String[] args) throws ZenCmdException {
			if (args == null || args.length == 0 ||
			    args[0].equalsIgnoreCase("help")) 
			{
				StringBuffer msg = new 
					StringBuffer("extract [-s [tree,dn]] [-x tree,dn]");
				msg.append("\n\t-s: Show information for all or specified distribution(s).");
				msg.append("\n\t-x: Extract specified distribution.");
				msg.append("\n\t-r: Reset distribution status to allow extraction.");
				Console.ConsoleOutput(msg.toString());
			}
			else {
				// A result equal to the switch itself is handled as the switch given without a
				// value; any other result is read as a "tree,dn" pair.
				String s = findSwitch(args, "-s");
				if (s != null) {
					if (s.equals("-s"))
						Console.ConsoleOutput(((Receiver)ept).getDistributionInfo(null,null,null));
					else {
						// Splits at the first comma and requires text after it, so "t,d" gives
						// tree "t" and name "d", while "t," is rejected because the comma is the
						// last character.
						int i = s.indexOf(',');
						if (i >= 0 && i < s.length()-1) {
							String treeNode = s.substring(0,i);
							String dn = s.substring(i+1,s.length());
							Console.ConsoleOutput(((Receiver)ept).getDistributionInfo(treeNode,dn,null));
						}
						else
							Console.ConsoleOutput("Improper usage of command, see help.");
					}
				}
				// Extraction is not run directly; postStartAgent checks that the version directory
				// exists and posts a start event.
				s = findSwitch(args, "-x");
				if (s != null && !s.equals("-x")) {
					int i = s.indexOf(',');
					if (i >= 0 && i < s.length()-1) {
						String treeNode = s.substring(0,i);
						String dn = s.substring(i+1,s.length());
						((Receiver)ept).postStartAgent(treeNode,dn);
					}
					else
						Console.ConsoleOutput("Improper usage of command, see help.");
				}
				if (s != null && s.equals("-x"))
					Console.ConsoleOutput("Improper usage: Please specify a distribution tree and name.");
				// A reset sets status 1 (available) only when the version is not partial;
				// setDistributionStatus returns false for a status 0 version or a missing one.
				s = findSwitch(args, "-r");
				if (s != null && !s.equals("-r")) {
					int i = s.indexOf(',');
					if (i >= 0 && i < s.length()-1) {
						String treeNode = s.substring(0,i);
						String dn = s.substring(i+1,s.length());
						if (((Receiver)ept).setDistributionStatus(treeNode, dn, 1))
							Console.ConsoleOutput("Distribution "+dn+" has been reset.");
						else
							Console.ConsoleOutput("Distribution "+dn+" could not be reset.");
					}
					else
						Console.ConsoleOutput("Improper usage of command, see help.");
				}
				if (s != null && s.equals("-r"))
					Console.ConsoleOutput("Improper usage: Please specify a distribution tree and name.");
			}
			return new Boolean(true);
		}
	}

	// -----------------------------------------------------------------------
	public static void main(String[] args)
	{
		// Get the security settings
		int argStart = 0;
		// Stays null unless -hosts is given and is passed to the superclass constructor.
		Vector address = null;

		// argStart counts the words taken by switches, so the tree name is read from the first
		// position after them. For example, "-nobroker 1300 -hosts a;b tree" gives 2 + 2 = 4, and
		// args[4] is "tree". This works only when the switches come before the tree name.
		String broker = findSwitch(args, "-nobroker");
		if (broker != null) {
			// Clearing both port names selects the fixed-port branch in initialize and
			// changeConfig, where receiverPortName is tested for null.
			distributorPortName = null;
			receiverPortName = null;
			argStart++;

			try {
				// If the value after -nobroker is not a number, the exception is ignored; the
				// default port is kept and no extra argument is counted.
				noBrokerPort = Integer.parseInt(broker);
				argStart++;
			} catch (Exception e) { }
		}

		String nosecSwitch = findSwitch(args, "-nosecurity");
		if (nosecSwitch != null) {
			System.out.println("WARNING: Security measures are disabled!");
			disableSecurity = true;
			argStart++;
		}

		// Get the host address information
		String s = findSwitch(args, "-hosts");
		if (s != null) {
			address = new Vector(5);
			argStart += 2;
			// Host names are separated by semicolons, so "a;b" adds two entries.
			StringTokenizer t = new StringTokenizer(s, ";");
			while (t.hasMoreTokens()) {
				address.addElement(t.nextToken());
			}
		}

		// Exits with BAD_ARGS when nothing is left after the counted switches to serve as the tree
		// name.
		if (args.length < argStart + 1) {
			System.out.println("Usage: Receiver [-nosecurity] [-nobroker [port_number]] [-hosts host1[;host2]] tree_name");
			System.exit(BAD_ARGS);
		}

		domainName = args[argStart];

		try {
			// Create and start the Receiver subscriber.
			Receiver recv = new Receiver(address);
			recv.start();
		} catch (Exception re) {
			re.printStackTrace();
		}
	}

	// -----------------------------------------------------------------------
	/**
	 * Public contsructor of <code>Receiver</code>.
	 * This constructor creates (or loads from disk) a receiver thread.
	 * This calls <code>initialize</code> to start the workorder server and
	 * <code>scheduleAgents</code> to schedule the receiver agents to run.
	 */
	public Receiver(Vector gkAddress) throws Exception
	{
		// Instance field initializers run right after this call returns, so securityDir is already
		// set when it is tested below.
		super(gkAddress);

		if (!securityDir.exists())
			securityDir.mkdir();

		cfgMgr = ConfigurationManager.loadConfig(installDirectory);

		setName("Subscriber");

		// Commands posts its events to eventQueue, which run() later processes, so console input
		// does not touch state while an event is being handled.
		Console.init(new ReceiverCommands(eventQueue, this),
					 "Subscriber", null, scheduler);
		Console.UnLock();
		Console.SetConsolePrompt("Subscriber>");

		// Identities are loaded before initialize opens the work order server, so identityScope
		// exists before any incoming work order needs to be verified.
		loadIdentities();

		verifySignature = Signature.getInstance("DSA");

		initialize();
		// Depends on nodeConfig, which initialize sets, so it must run after initialize.
		scheduleAgents();
	}

	/**
	 * Certificates (*.cer) and the persisted identity scope file live in this directory.
	 */
	File securityDir = new File(installDirectory, SECURITY_DIR);
	
	// -----------------------------------------------------------------------
	public synchronized void verify(WorkOrder workorder, boolean verify) 
									throws SignatureException
	{	
		// Uses the originating server's IP text as the identity name, so its certificate must be
		// stored as <ip>.cer in the security directory.
		verify(workorder.getOriginatingServerAddress().getHostAddress(),
			   workorder, verify);
	}

	// -----------------------------------------------------------------------
	public synchronized void verify(String senderIP, Signable verifiable,
									boolean verify) throws SignatureException
	{
		// When security is disabled, any signature or none passes.
		if (disableSecurity)
			return;

		byte[] sig = verifiable.getSignature();

		// A missing signature is accepted only when the caller passes verify as false; when verify
		// is true it fails.
		if (sig == null && verify == false)
			return;
		if (sig == null)
			throw new SignatureException("Signature is null.");

		// Looks up the identity by sender IP, reloading the certificate file if it changed since
		// it was last loaded; a missing, expired or invalid certificate gives null.
		Identity ident = reloadIdentity(senderIP);
		if (ident == null)
			throw new SignatureException("No identity.");

		try {
			verifySignature.initVerify(ident.getPublicKey());
			// The signable writes its content through a stream that feeds each byte to
			// verifySignature; the byte array stream only collects the output.
			verifiable.update(
				new SignatureOutputStream(
					new ByteArrayOutputStream(1024), verifySignature));
			boolean verified = verifySignature.verify(sig);
			
			// A match returns normally; any mismatch or failure is reported by throwing
			// SignatureException, which callers must treat as a rejected work order.
			if (verified)
				;
			else 
				throw new SignatureException(
					"Signatures do not match... configuration data may have been tampered with.");
		} catch (IOException ioe) {
			TEDUtil.devTrace(ioe);
			TEDUtil.error("Unable to complete signature verification");
			throw new SignatureException("IO Exception.");
		} catch (InvalidKeyException ike) {
			TEDUtil.devTrace(ike);
			TEDUtil.error("Unable to complete signature verification");
			throw new SignatureException("Invalid Key Exception.");
		}
	}

	// -----------------------------------------------------------------------
	/**
	 * Run method for <code>Receiver</code>.
	 */
	public void run()
	{
		// All event handlers below, such as startReceiverAgent and agentThreadCompleted, are
		// reached through this loop on the receiver's own thread.
		handleEvents();
	}

	// -----------------------------------------------------------------------
	void deleteIdentity(String name)
	{
		// A null name removes every identity; otherwise only the named one is removed. A failed
		// removal is logged, and the loop continues with the next identity.
		synchronized (identityScope) {
			if (name == null) {
				for (Enumeration e = identityScope.identities();
					e.hasMoreElements(); )
				{
					Identity ident = (Identity)e.nextElement();
					try {
						identityScope.removeIdentity(ident);
					} catch (Exception ke) {
						TEDUtil.error(new StringBuffer("Failed to remove identity: ").append(ident.getName()).toString());
						TEDUtil.trace(ke);
					}
				}
			} else {
				Identity ident = identityScope.getIdentity(name);
				try {
					identityScope.removeIdentity(ident);
				} catch (Exception ke) {
					TEDUtil.error(new StringBuffer("Failed to remove identity: ").append(ident.getName()).toString());
					TEDUtil.trace(ke);
				}
			}
		}
	}
	
	// -----------------------------------------------------------------------
	String [] getDistributions()
	{
		// Returns null when no working directory is configured or no version directories are
		// found.
		String root = nodeConfig.getWorkingDir();
		if (root == null)
			return null;

		File[] vers = TEDUtil.getVersionDirectories(root);
		if (vers == null)
			return null;

		String[] trees = new String[vers.length];
		for (int i = 0; i < trees.length; i++) {
			// Each version directory sits inside its distribution directory, so the parent's name
			// is the distribution name.
			trees[i] = new File(vers[i].getParent()).getName();
		}

		return trees;
	}

	// -----------------------------------------------------------------------
	StringBuffer getDistributionInfo(File version, DateFormat df)
	{
		StringBuffer msg = new StringBuffer("Distribution information:");

		// The distribution directory is the parent of the version directory and gives the name
		// shown.
		File dist = new File(version.getParent());

		// Load the status file from the version directory

		StatusFile dStat = new StatusFile(version);

		// The version directory name is read as a millisecond timestamp, so a directory named
		// 86400000 shows as one day after the epoch in the formatter's time zone.
		long vers = Long.parseLong(version.getName());
		String date = df.format(new Date(vers));

		// Format the message about the distribution
		msg.append(new StringBuffer("\n\tName:        ").append(dist.getName()).toString());
		msg.append(new StringBuffer("\n\tVersion:     ").append(version.getName()).append(" (").append(date).append(")").toString());
		msg.append(new StringBuffer("\n\tDistributor: ").append(dStat.getIPAddress()).toString());
		msg.append("\n\tStatus:      ");
		msg.append(decode(dStat));
		msg.append("\n");

		return msg;
	}

	// -----------------------------------------------------------------------
	String getDistributionInfo(String treeName, TimeZone tz)
	{
		// Shows the newest distribution file under the given tree, with times in the given time
		// zone or the default one.
		String root = nodeConfig.getWorkingDir();
		if (root == null)
			return "Working directory is unknown at this time.";

		if (tz == null)
			tz = TimeZone.getDefault();

		File treeDir = new File(root, treeName);

		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG,
													   DateFormat.LONG);
		df.setTimeZone(tz);

		File d = TEDUtil.getLatestDistributionFile(treeDir);

		// The parent of the latest distribution file is the version directory that is reported.
		StringBuffer msg = getDistributionInfo(new File(d.getParent()), df);

		return msg.toString();
	}

	// -----------------------------------------------------------------------
	String getDistributionInfo(String treeName, String dn, TimeZone tz)
	{
		String root = nodeConfig.getWorkingDir();
		if (root == null)
			return "Working directory is unknown at this time.";

		if (tz == null)
			tz = TimeZone.getDefault();

		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG,
													   DateFormat.LONG);
		df.setTimeZone(tz);

		StringBuffer msg = new StringBuffer("Distribution information:");

		// If either the tree or the name is missing, every version directory under the working
		// directory is listed; otherwise only the one matching both is listed.
		if (dn == null || treeName == null) {
			File[] vers = TEDUtil.getVersionDirectories(root);

			for (int i = 0; i < vers.length; i++) {
				msg.append(getDistributionInfo(vers[i], df));
			}
		} else {
			File spec = TEDUtil.getVersionDirectory(root, treeName, dn);
			if (spec == null)
				return new StringBuffer("No version directories for distribution ").append(dn).toString();

			msg.append(getDistributionInfo(spec, df));
		}

		return msg.toString();
	}

	// -----------------------------------------------------------------------
	String decode(StatusFile dStat)
	{
		// Maps the stored status to text; the numbers match those written by startReceiverAgent,
		// agentThreadCompleted and the reset command.
		switch (dStat.getStatus()) {
		case 0:
			return "Distribution is partial or unconfirmed.";
		case 1:
			return "Distribution is available for extraction.";
		case 2:
			return "Distribution is being extracted.";
		case 3:
			return "Distribution has been extracted.";
		case 4:
			return "Distribution for proxy only.";
		default:
			return "Unknown status.";
		}
	}

	// -----------------------------------------------------------------------
	void postStartAgent(File version)
	{
		// Only the agent name is taken from this version; the event carries the distribution
		// directory, and startReceiverAgent picks the version to run again when it handles the
		// event.
		StatusFile vStat = new StatusFile(version);
		String agent = vStat.getAgentName();

		File dir = new File(version.getParent());

		// Now post an event to run the agent

		StartReceiverAgentEvent arae;
		arae = new StartReceiverAgentEvent(dir, agent);
		eventQueue.post(arae);
	}

	// -----------------------------------------------------------------------
	boolean postStartAgent(String treeName)
	{
		// Returns false with a warning when there is no working directory or no version under the
		// tree; otherwise it posts a start event and returns true.
		String root = nodeConfig.getWorkingDir();
		if (root == null) {
			TEDUtil.warn("Request to extract distribution failed because the working directory is null.");
			return false;
		}

		// Make sure the distribution is really here by
		// scanning for the latest version directory.

		File version = TEDUtil.getLatestVersion(new File(root, treeName), 0);
		if (version == null) {
			TEDUtil.warn(new StringBuffer("Request to extract ").append(treeName).append(" failed because no distribution available.").toString());
			return false;
		}

		postStartAgent(version);

		return true;
	}

	// -----------------------------------------------------------------------
	boolean postStartAgent(String treeName, String specName)
	{
		// Same as the tree-only form, but looks up the version by tree and distribution name.
		String root = nodeConfig.getWorkingDir();
		if (root == null) {
			TEDUtil.warn("Request to extract distribution failed because the working directory is null.");
			return false;
		}

		// Make sure the distribution is really here by
		// looking up its version directory.

		File version = TEDUtil.getVersionDirectory(root, treeName, specName);
		if (version == null) {
			TEDUtil.warn(new StringBuffer("Request to extract ").append(specName).append(" failed because no version directory available.").toString());
			return false;
		}

		postStartAgent(version);

		return true;
	}

	// -----------------------------------------------------------------------
	boolean setDistributionStatus(String treeName, int status)
	{
		// Changes the newest version found under the tree without checking its current status,
		// unlike the form that takes a name.
		String root = nodeConfig.getWorkingDir();
		if (root == null) {
			TEDUtil.warn("Request to change distribution failed because the working directory is null.");
			return false;
		}

		// Make sure the distribution is really here and complete by
		// scanning for the latest version directory.

		File version = TEDUtil.getLatestVersion(new File(root, treeName), 1);
		if (version == null) {
			TEDUtil.warn(new StringBuffer("Request to change ").append(treeName).append(" status failed because no distribution available.").toString());
			return false;
		}

		StatusFile vStat = new StatusFile(version);
		vStat.setStatus(status);

		return true;
	}

	// -----------------------------------------------------------------------
	boolean setDistributionStatus(String treeName, String specName, int status)
	{
		// Returns true only when the version exists and its current status is above 0; a missing
		// version only logs a warning and returns false.
		String root = nodeConfig.getWorkingDir();
		if (root == null) {
			TEDUtil.warn("Request to change status failed because the working directory is null.");
			return false;
		}

		// Make sure the distribution is really here by
		// looking up its version directory.

		File version = TEDUtil.getVersionDirectory(root, treeName, specName);
		if (version == null) {
			TEDUtil.warn(new StringBuffer("Request to change ").append(specName).append(" status failed because no distribution available.").toString());
		} else {
			StatusFile vStat = new StatusFile(version);
			// Partial distributions keep their status
			if (vStat.getStatus() > 0) {
				vStat.setStatus(status);
				return true;
			}
		}

		return false;
	}

	// -----------------------------------------------------------------------
	/**
	 * Opens the security directory, reads the identity information.
	 */
	void loadIdentities() throws KeyManagementException, IOException
	{
		// The scope is created only once and is backed by identities.obj in the security
		// directory; later calls reuse it and only refresh the certificates.
		if (identityScope == null)
			identityScope = ZENIdentityScope.newIdentityScope(new File(securityDir, "identities.obj"));
		String[] certs = securityDir.list(new CertificateFilter());
		if (certs != null) {
			for (int i = 0; i < certs.length; i++) {
				// Every listed name ends in ".cer", so cutting at the last dot leaves the identity
				// name, for example "host.cer" becomes "host".
				reloadIdentity(certs[i].substring(0, certs[i].lastIndexOf('.')));
			}
		}

		showIdentities();
	}

	// -----------------------------------------------------------------------
	/**
	 * return a String array of the known identities.
	 */
	String [] getKnownIdentities()
	{
		// The array is sized from the scope's count and filled from its enumeration while the lock
		// is held, so the two stay consistent.
		synchronized (identityScope) {
			String[] certs = new String[identityScope.size()];
			Enumeration enumeration = identityScope.identities();
			for (int i = 0; i < certs.length; i++) {
				certs[i] = ((Identity)enumeration.nextElement()).getName();
			}
			return certs;
		}
    }

	// -----------------------------------------------------------------------
	/**
	 * Write out the known identities.
	 */
	void showIdentities()
	{
		StringBuffer msg;

		synchronized (identityScope) {
			Enumeration e = identityScope.identities();
			msg = new StringBuffer("Known Identities:");
			while (e.hasMoreElements()) {
				Identity ident = (Identity)e.nextElement();
				msg.append(new StringBuffer("\n\tName: ").append(ident.getName()).toString());
				Certificate[] certs = ident.certificates();
				// Guarantor and expiry are printed only for IPCertificate entries; other
				// certificate types add only the name line.
				for (int i = 0; i < certs.length; i++) {
					if (certs[i] instanceof IPCertificate) {
						IPCertificate cert = (IPCertificate)certs[i];
						msg.append(new StringBuffer("\n\t\tGuarantor: ").append(cert.getGuarantor().getName()).toString());
						msg.append(new StringBuffer("\n\t\tExpires:   ").append(cert.getExpiration().toString()).toString());
					}
				}
			}
			Console.ConsoleOutput(msg.toString());
		}
	}

	// -----------------------------------------------------------------------
	// =====================  E V E N T   C A L L S  =========================
	// -----------------------------------------------------------------------

	// -----------------------------------------------------------------------
	/**
	 * Initialize the <code>Receiver</code> object.
	 * This method is called by on startup.  All members have been initialized.
	 */
	protected void initialize()
	{
		// Check if this is the first time this program has been run
		// by looking for a node configuration file.

		nodeConfig = cfgMgr.getConfiguration(myAddresses[0].hashCode());
		// Configurations are stored by the hash code of the first local address; when none is
		// stored, a new one is built from the install directory.
		if (nodeConfig == null) {
			nodeConfig = new NodeConfig(installDirectory);
		}

		String working = nodeConfig.getWorkingDir();
		if (working == null)
			TEDUtil.info("No working directory at this time.");
		else {
			// Check if the working directory exists.  If it doesn't create it.
			File workingDir = new File(working);
			if (!workingDir.exists()) {
				// If the directory cannot be created, the working directory is cleared, so later
				// distribution calls report it as unknown instead of using a missing path.
				if (!workingDir.mkdirs()) {
					// If it can't be created, then what can we do???
					TEDUtil.error("Error during load: Working directory does not exist and could not be created!");
					working = null;
					nodeConfig.setWorkingDir(null);
				}
			}
		}

		// Create the workorder server here
		try {
			// Without a port broker the server uses the fixed noBrokerPort; otherwise it is given
			// port 0, a remote control manager thread is started, and the process exits if broker
			// registration fails.
			if (receiverPortName == null) {
				workOrderServer
					= WorkOrderServer.getInstance(eventQueue, nodeConfig,
												  cfgMgr, noBrokerPort, this,
												  null, false);
			} else {
				workOrderServer
					= WorkOrderServer.getInstance(eventQueue, nodeConfig,
												  cfgMgr, 0, this,
												  null, true);
				rwcManager = new RemoteControlManager(new RWCReceiver(this),30000);
				rwcManager.setName("Subscriber RWC");
				// Marked as a daemon so this thread alone does not keep the process running.
				rwcManager.setDaemon(true);
				rwcManager.start();

				if (!registerWithPortBroker()) {
					System.exit(NO_PORTBROKER);
				}
			}
		} catch (IOException wose) {
			TEDUtil.error("Error during load: Unable to create workorder server!");
			System.exit(NO_WO_SERVER);
		}

		TEDUtil.info(new StringBuffer("Using ").append(working).append(" as the working directory.").toString());
		TEDUtil.trace(new StringBuffer("Using port #").append(WorkOrderServer.getLocalPort()).append(" for workorder server.").toString());

		// Finish the work inside the superclass
		nodeConfig.update(nodeConfig);
		cfgMgr.addConfigInfo(myAddresses[0].hashCode(), nodeConfig);
		super.initialize(null);
	}

	// -----------------------------------------------------------------------
	/**
	 * Quiescence routine for the <code>Receiver</code> object.
	 * We will verify all identities here.
	 */
	protected void quiescent()
	{
		// Expired identities are removed before the superclass's quiescent handling runs.
		verifyIdentities();
		super.quiescent();
	}

	// -----------------------------------------------------------------------
	/**
	 * Method to process an event requesting for the configuration to be
	 *  changed.
	 * @param cce the <code>ConfigurationChangeEvent</code> event causing
	 *  the configuration to be changed.
	 */
	protected void changeConfig(ConfigurationChangeEvent cce)
	{
		// The configuration is stored under the hash code of the first local address, the same key
		// used in initialize.
		NodeConfig config = cce.getConfiguration();
		int newAddr = myAddresses[0].hashCode();
		String oldWork = nodeConfig.getWorkingDir();
		String newWork = config.getWorkingDir();

		// A null new working directory rejects the whole change, so nothing is updated or saved.
		if (newWork == null) {
			TEDUtil.error("Error while changing configuration: New working directory is null!");
			return;
		} else if (!newWork.equalsIgnoreCase(oldWork)) {
			// Check if the new working directory exists.  If it doesn't create it.
			File workingDir = new File(config.getWorkingDir());
			// The change is applied only if the new directory already exists or can be created.
			if (!workingDir.exists() && !workingDir.mkdirs()) {
				// If it can't be created, then what can we do???
				TEDUtil.error("Error while changing configuration: New working directory does not exist and could not be created!");
				return;
			} else {
				// Shutdown the workorder and reinitialize it with the new config
				workOrderServer.shutdown();

				workOrderManager.removePendingWorkOrders();
				workOrderManager.shutdownCurrentWork(2000L, null);

				// Scheduled start events and queued events are removed along with the work.
				removeAllScheduledEvents();
				eventQueue.removeAllEvents();

				// Set the address and working directory.
				// All other config changes will happen in the super below.
				nodeConfig.update(config);

				try {
					if (receiverPortName == null) {
						workOrderServer
							= WorkOrderServer.getInstance(eventQueue, nodeConfig,
														  cfgMgr, noBrokerPort,
														  this, null, false);
					} else {
						// In broker mode the old registration is removed before the new server
						// registers; if registration fails, only an error is logged, while
						// initialize would exit the process.
						PortBroker.deregisterAgent(getName(), "MAIN");
						workOrderServer
							= WorkOrderServer.getInstance(eventQueue, nodeConfig,
														  cfgMgr, 0, this,
														  null, true);

						if (!registerWithPortBroker()) {
							TEDUtil.error("Error reregistering with port broker.");
						}
					}
				} catch (IOException wose) {
					TEDUtil.error("Error while changing configuration: Unable to create workorder server!");
					System.exit(NO_WO_SERVER);
				}

				TEDUtil.info(new StringBuffer("Using ").append(newWork).append(" as the new working directory.").toString());
				TEDUtil.trace(new StringBuffer("Using port #").append(WorkOrderServer.getLocalPort()).append(" for workorder server.").toString());
			}
		} else {
			nodeConfig.update(config);
		}

		// Both branches store and save the updated configuration before the superclass handles the
		// rest of the event.
		cfgMgr.addConfigInfo(newAddr, nodeConfig);
		cfgMgr.saveConfig();

		super.changeConfig(cce);
	}

	// -----------------------------------------------------------------------
	/**
	 * Shutdown the subscriber agent.  Before shutting down save off relavant
	 *  configuration data.
	 */
	protected void shutdown()
	{
		// The configuration is saved after the superclass shutdown.
		super.shutdown();
		cfgMgr.saveConfig();
	}

	// -----------------------------------------------------------------------
	/**
	 * Method to process a request to start a receiver agent.
	 * @param arae the <code>StartReceiverAgentEvent</code> event causing
	 *  the agent to start.
	 */
	protected void startReceiverAgent(StartReceiverAgentEvent arae)
	{
		File distDir = arae.getDistributionDir();
		// The event names only the distribution directory; the version to run is chosen here, when
		// the event is handled, not when it was posted.
		File version = TEDUtil.getLatestVersion(distDir, 1);

		if (version == null) {
			TEDUtil.warn(new StringBuffer(String.valueOf(distDir.getAbsolutePath())).append(": No available version directories.").toString());
			return;
		}

		String agentName = arae.getAgentName();

		try {
			ReceiverAgentThread rat;
			StatusFile vStat = new StatusFile(version);
			// Statuses 3 (extracted) and 4 (proxy only) stop the start; status 2 still passes, so
			// a version already marked as extracting can be started again.
			if (vStat.getStatus() > 2) {
				TEDUtil.devTrace(new StringBuffer("Distribution status ").append(vStat.getStatus()).append(" for ").append(version.getPath()).append(" won't allow distribution to extract.").toString());
				return;
			}
			rat = new ReceiverAgentThread(version, eventQueue, agentName,
										  nodeConfig.getVariables(),
										  nodeConfig.getNodeDN(), domainName);

			// Marked as extracting before the thread is handed over, so a status check made
			// meanwhile sees 2.
			vStat.setStatus(2);

			// Hand the agent to the thread manager; the version directory
			// of any thread it returns is marked available again.
			rat = (ReceiverAgentThread)
				agentThreadManager.addThread(rat, true);

			if (rat != null) {
				File proper = rat.getVersionDirectory();
				vStat = new StatusFile(proper);
				vStat.setStatus(1);
			}

			TEDUtil.devTrace(new StringBuffer(String.valueOf(version.getAbsolutePath())).append(": Subscriber agent thread created.").toString());
		} catch (AgentException ae) {
			TEDUtil.error(new StringBuffer("Error creating agent thread ").append(agentName).toString());
			TEDUtil.trace(ae);
			return;
		}
	}

	// -----------------------------------------------------------------------
	/**
	 * Method to process the completion of a receiver agent thread.
	 * @param agentEvent the <code>AgentEvent</code> for the
	 *  <code>ReceiverAgentThread</code>.
	 */
	protected void agentThreadCompleted(AgentEvent agentEvent)
	{
		// Called when an agent thread finishes; the thread is removed from the manager first and
		// then its version directory's status is updated.
		ReceiverAgentThread rat
			= (ReceiverAgentThread) agentEvent.getThread();

		agentThreadManager.threadCompleted(rat);

		// Make sure that the status of this agent is set to complete
		StatusFile vStat = new StatusFile(rat.getVersionDirectory());

		// Status 0 marks the version extracted (3). Status 2 (shutdown) and any other status set
		// it back to available (1), so a later start can run it again. A reply is sent in every
		// case.
		if (agentEvent.getStatus() == 0) {
			TEDUtil.success(new StringBuffer(String.valueOf(rat.toString())).append(": Agent completed successfully.").toString());
			vStat.setStatus(3);
			sendAgentReply(rat);
		} else if (agentEvent.getStatus() == 2) {
			TEDUtil.warn(new StringBuffer(String.valueOf(rat.toString())).append(": Agent shutdown durring processing.").toString());
			vStat.setStatus(1);
			sendAgentReply(rat);
		} else {
			TEDUtil.error(new StringBuffer(String.valueOf(rat.toString())).append(": Agent completed with an error.").toString());
			if (agentEvent.getThrowable() != null)
				TEDUtil.trace(agentEvent.getThrowable());

			vStat.setStatus(1);
			sendAgentReply(rat);
		}
	}

	// -----------------------------------------------------------------------
	private void sendAgentReply(ReceiverAgentThread rat)
	{
		try {
			File dir = rat.getVersionDirectory();
			// The version number sent in the reply is the timestamp name of the version directory.
			long version = Long.parseLong(dir.getName());

			StatusFile stat = new StatusFile(dir);
			String dn = stat.getDistributionDN();
			// The distributor's address and port come from the version's status file; if the host
			// cannot be resolved, a ZenError with BAD_HOST is thrown instead of a checked
			// exception.
			InetAddress dAddress = InetAddress.getByName(stat.getIPAddress());
			int distributorPort = stat.getIPPort();
			DistributionWorkOrderInfo info
				= new DistributionWorkOrderInfo(
					nodeConfig.getWorkingDir(), rat.getAgentName(),
					dAddress, distributorPort, distributorPortName,
					null, 0, 255, dn,
					version, null);

			ReceiverAgentReply reply = rat.getReply(info);
			// An agent that returns no reply sends nothing.
			if (reply == null)
				return;

			reply.setSubscriberDN(nodeConfig.getNodeDN());

			// The reply is queued as a work order bound for the distributor, with this node's name
			// set as the subscriber.
			workOrderManager.addWorkOrder(reply);
		} catch (UnknownHostException uhe) {
			throw new ZenError(BAD_HOST, getClass());
		}
	}

	// -----------------------------------------------------------------------
	/**
	 * This method takes a filename to look up in an existing
	 * <code>IdentityScope</code>. If an identity for this filename already
	 * exists, we check if the certificate file hasn't changed. If it
	 * hasn't changed, we return the existing one. Otherwise, we remove
	 * the entry from the <code>IdentityScope</code>, create a new entry
	 * for this certificate and return that.
	 */
	Identity reloadIdentity(String filename)
	{
		// Must be called after loadIdentities has created identityScope, because it synchronizes
		// on it.
		Identity ident = null;

		synchronized (identityScope) {
			try {
				File certFile = new File(securityDir,
										 new StringBuffer(String.valueOf(filename)).append(".cer").toString());

				ident = identityScope.getIdentity(filename);
				if (ident != null) {
					if (certFile.exists()) {
						// Each identity stores its certificate file's modification time when
						// loaded; the cached identity is reused only while that time is unchanged.
						if (ident.getInfo().equals(Long.toString(certFile.lastModified()))) {
							return ident;
						}

						try {
							// A failed removal throws a ZenError with REMOVE_KEY instead of
							// loading the changed certificate.
							identityScope.removeIdentity(ident);
						} catch (KeyManagementException kme) {
							throw new ZenError(REMOVE_KEY, getClass());
						}
						ident = loadIdentity(certFile);
					} else {
						// If the certificate file is gone, null is returned, but the identity is
						// not removed from the scope here.
						ident = null;
					}
				} else {
					// The lookup uses the file name, while loadIdentity names the identity after
					// the certificate's principal, so the cache is hit only when the two match.
					ident = loadIdentity(certFile);
				}
			} catch (IOException ioe) {
				ident = null;
			}
		}
		return ident;
	}
	
	// -----------------------------------------------------------------------
	/**
	 * This method takes a <code>File</code> for an identity certificate.
	 * If the certificate is valid, the identity is returned. If not,
	 * null is returned.
	 *
	 * @return <code>Identity</code> for the certificate.
	 */
	private Identity loadIdentity(File certFile) throws IOException
	{
		Identity ident = null;
		FileInputStream certIn = null;

		try {
			certIn = new FileInputStream(certFile);
			Principal guarantor = null;
			// The certificate is parsed and verified before the expiry check; each failure type is
			// logged with the file name, and the method returns null.
			IPCertificate cert = IPCertificate.getInstance(certIn);
			cert.verify();
			if (cert.isExpired()) {
				TEDUtil.error(new StringBuffer("The following certificate file has expired: ").append(certFile.getName()).toString());
			} else {
				guarantor = cert.getPrincipal();
				ident = new ZENIdentity(guarantor.getName(), identityScope);
				ident.addCertificate(cert);
				// This modification time is what reloadIdentity compares to decide whether to
				// reuse the identity.
				ident.setInfo(Long.toString(certFile.lastModified()));

				// The configuration manager is given the identity name and the certificate's
				// creation time in milliseconds.
				cfgMgr.checkConfiguration(ident.getName(),
										  cert.getCreationTime().getTime());
			}
		} catch (NoSuchAlgorithmException nsae) {
			TEDUtil.error("Algorithm was not found.");
		} catch (ZENCertificateException ece) {
			TEDUtil.error(new StringBuffer("The following certificate file is invalid: ").append(certFile.getName()).toString());
		} catch (SignatureException se) {
			TEDUtil.error(new StringBuffer("The following certificate has been tampered with: ").append(certFile.getName()).toString());
		} catch (KeyException ke) {
			TEDUtil.error(new StringBuffer("The following certificate file has a bad key: ").append(certFile.getName()).toString());
		} finally {
			// Closes the stream on every path, including parse and verify failures.
			TEDUtil.close(certIn);
		}

		return ident;
	}

	// -----------------------------------------------------------------------
	/**
	 * Verifies all identities known, removing all that are no longer
	 * valid.
	 */
	private void verifyIdentities()
	{
		synchronized (identityScope) {
		Enumeration e = identityScope.identities();
		while (e.hasMoreElements()) {
			Identity ident = (Identity)e.nextElement();
			Certificate[] certs = ident.certificates();
			// An identity is removed if any of its IPCertificates has expired; break stops
			// checking its remaining certificates after the removal.
			for (int i = 0; i < certs.length; i++) {
				if (certs[i] instanceof IPCertificate) {
					IPCertificate cert = (IPCertificate)certs[i];
					if (cert.isExpired()) {
						try {
							identityScope.removeIdentity(ident);
						} catch (KeyManagementException kme) {
							// A failed removal throws a ZenError with REMOVE_KEY2 while the scope
							// lock is held.
							throw new ZenError(REMOVE_KEY2, getClass());
						}
						Principal p = cert.getPrincipal();
						TEDUtil.warn(new StringBuffer("Removed expired identity for: ").append(p.getName()).toString());
						break;
					}
				}
			}
		}
		}
	}
	
	// -----------------------------------------------------------------------
	/**
	 * This method schedules all of the receiver agents to run on the
	 * schedule that is associated with this subscriber.
	 */
	private void scheduleAgents()
	{
		// Nothing is scheduled without a working directory or stored schedule data.
		String working = nodeConfig.getWorkingDir();
		if (working == null)
			return;

		try {
			byte[] schedInfo = nodeConfig.getSchedule();
			if (schedInfo == null)
				return;

			// One Schedule is built from the stored data and shared by every start event created
			// below.
			Schedule sched = Schedule.createSchedule(schedInfo);

			// Scan the working directory for distributions and agent names.
			File[] dists = TEDUtil.getVersionDirectories(working);

			// Now we have a list of all of the distribution trees.  Create
			// distribution agent objects and schedule them.
			for (int i = 0; i < dists.length; i++) {
				// The tree directory is the parent of a version directory, and the newest version
				// under it is checked, not necessarily the one that was listed.
				File treeDir = new File(dists[i].getParent());

				// Find the latest complete version directory
				File version = TEDUtil.getLatestVersion(treeDir, 1);
				if (version == null) {
					TEDUtil.warn(new StringBuffer(String.valueOf(treeDir.getAbsolutePath())).append(": Distribution is absent.").toString());
					continue;
				}

				StatusFile vStat = new StatusFile(version);
				// Only statuses 1 and 2 are scheduled; 0, 3 and 4 are logged and skipped.
				switch (vStat.getStatus()) {
				case 0:
					TEDUtil.devTrace(new StringBuffer(String.valueOf(version.getAbsolutePath())).append(": Distribution is partial and can't be scheduled.").toString());
					break;
				case 3:
					TEDUtil.devTrace(new StringBuffer(String.valueOf(version.getAbsolutePath())).append(": Distribution is complete and agent has previously completed.").toString());
					break;
				case 4:
					TEDUtil.devTrace(new StringBuffer(String.valueOf(version.getAbsolutePath())).append(": Distribution is not for this transceiver.").toString());
					break;
				case 1:
				case 2:
					TEDUtil.devTrace(new StringBuffer(String.valueOf(version.getAbsolutePath())).append(": Distribution is complete and needs to be scheduled.").toString());

					String agentName = vStat.getAgentName();
					TEDUtil.devTrace(new StringBuffer("Agent name = ").append(agentName).toString());

					StartReceiverAgentEvent arae;
					arae = new StartReceiverAgentEvent(treeDir, agentName);
					// The event names only the tree directory, so when it fires,
					// startReceiverAgent picks the version that is newest at that time.
					scheduler.addSchedule(sched, arae, this, false);
					break;
				}
			}

		} catch (ScheduleCreationException sce) {
			TEDUtil.error("Error while scheduling agents to run.");
			TEDUtil.trace(sce);
		}
	}
}
