/*
 * Once a distribution reply arrives, records each application object created on this side as a
 * copy on its golden application in the directory tree. The constructor resolves the distribution
 * entry, its namespace, the tree root entry and the version directory. postProcess lets one reply
 * at a time through a class-wide gate and compares the current revision hash with the one stored
 * in nalrevs.dat. It then has synchronizedProcessReply run processWorkOrderData for each work
 * order, and saves the current hash unless the stored one differed.
 */
package com.novell.application.zenworks.nalted.tedagent;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.zenworks.nalted.data.NALTEDWorkOrderData;
import com.novell.application.zenworks.nalted.services.RevisionHash;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.ted.agents.AgentException;
import com.novell.application.zenworks.ted.agents.TEDPostProcessAgent;
import com.novell.application.zenworks.ted.agents.TEDPostProcessAgentInfo;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.application.zenworks.ted.work.ReceiverAgentReply;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Vector;

public class TEDNalPostProcessAgent extends TEDPostProcessAgent {

	private AdminNamespace ns = null;

	private ObjectEntry oe = null;

	private ObjectEntry treeOE = null;

	private File verDir = null;

	/**
	 * Gate shared by every instance, where true means no reply is in progress. It is claimed under
	 * the class lock in postProcess and set back to true on each exit after it was claimed.
	 */
	private static volatile boolean isProcessReplyOpen = true;

	private final String REVISION_FILE = "nalrevs.dat";

	/**
	 * If a directory lookup throws SPIException, the error is printed to the console and the
	 * fields not yet assigned stay null. Because verDir is assigned last, postProcess then fails
	 * at the version directory and reports this as an AgentException.
	 */
	public TEDNalPostProcessAgent(TEDPostProcessAgentInfo tedpostprocessagentinfo) {
		super(tedpostprocessagentinfo);
		try {
			oe = TEDNalAgent.fixOE(((TEDObject) tedpostprocessagentinfo.getDistribution()).getObjectEntry());
			ns = ((NDSNamespace) oe.getObjectType().getNamespace());
			treeOE = ns.getObjectEntry(null, oe.getRoot().getName());
			verDir = tedpostprocessagentinfo.getDistributionVersionDirectory();
		} catch (SPIException spiexception) {
			Console.Output(spiexception.getMessage(), 6);
			Console.OutputStackTrace(spiexception);
		}
	}

	@Override
	public void postProcess(ReceiverAgentReply receiveragentreply) throws AgentException {
		// A reply that was already extracted successfully is skipped without claiming the gate, so
		// its copies are not recorded again.
		if (((NALReceiverAgentReply) receiveragentreply).getExtractSucessfulBefore()) {
			TEDUtil.devTrace("Ignore post processing, it has already been processed...");
			return;
		}
		File file = null;
		// wait until no other reply is being processed
		do {
			// The check and the claim happen together under the class lock, so two threads cannot
			// both see the gate open. A thread that loses sleeps one second and tries again, and
			// an interrupt only cuts that sleep short.
			synchronized (TEDNalPostProcessAgent.class) {
				if (isProcessReplyOpen) {
					isProcessReplyOpen = false;
					break;
				}
			}
			try {
				Thread.currentThread();
				Thread.sleep(1000L);
			} catch (InterruptedException interruptedexception) {
			}
		} while (true);
		try {
			boolean flag = false;
			file = new File(verDir.getCanonicalPath(), "nalrevs.dat");
			try {
				// Any failure while building or reading the hashes, such as no nalrevs.dat on the
				// first reply, is swallowed and leaves flag false.
				RevisionHash revisionhash = new RevisionHash(treeOE.getName(), oe);
				RevisionHash revisionhash1 = new RevisionHash();
				FileInputStream fileinputstream = new FileInputStream(file);
				try {
					revisionhash1.read(new ObjectInputStream(fileinputstream));
				} finally {
					fileinputstream.close();
				}
				if (revisionhash != null && revisionhash1 != null && !RevisionHash.sameRevisionHash(revisionhash,
						revisionhash1))
					flag = true;
			} catch (Exception ignored) {
			}
			synchronizedProcessReply(receiveragentreply);
			// The hash is saved when the stored file was missing, unreadable or equal, and left
			// alone when it differed. Write errors are ignored.
			if (!flag) {
				RevisionHash revisionhash2 = new RevisionHash(treeOE.getName(), oe);
				if (revisionhash2 != null)
					try {
						revisionhash2.write(new ObjectOutputStream(new FileOutputStream(file)));
					} catch (Exception ignored) {
					}
			}
		} catch (AgentException agentexception) {
			isProcessReplyOpen = true;
			throw agentexception;
		} catch (Exception exception) {
			isProcessReplyOpen = true;
			throw new AgentException(false, exception, "Synchronized Process Reply failed.");
		}
		isProcessReplyOpen = true;
	}

	/**
	 * Only logs when the work order reports a failed application. Otherwise it looks up the golden
	 * application by name under the tree root and records the new copy on it.
	 */
	private void processWorkOrderData(NALTEDWorkOrderData nalwo, String subscriberTreeName) throws NamespaceException,
			SnapinVetoException, SPIException, ComponentCreationException {
		if (nalwo.getApplicationStatus()) {
			if (ns != null) {
				ObjectEntry parentContainerForGoldenApplicationOE = null;
				try {
					parentContainerForGoldenApplicationOE = ns.getObjectEntry(treeOE, nalwo.getGoldenApplicationName());
				} catch (com.novell.admin.common.exceptions.UniqueSPIException spui) {
					// Code -601 is reduced to a warning and leaves the entry null, so no copy is
					// recorded for this work order. Any other code is rethrown to
					// synchronizedProcessReply.
					if (spui.getErrorCode() != -601) {
						throw spui;
					}
					TEDUtil.warn(("Non Critical Error: While setting up the link between the replicated application object " + ((nalwo.getNewApplicationName() == null) ? "" : ("(" + nalwo.getNewApplicationName() + ")")) + " and golden application object" + ((nalwo.getGoldenApplicationName() == null) ? ". "
							: " (" + nalwo.getGoldenApplicationName() + "). ")
							+ "The most likely causes for this could be: "
							+ "1. The golden application object was deleted from DS after the distribution was built "
							+ "2. The golden application object was renamed after the distribution was built "
							+ "Since it is not a fatal error, the process continues..."));
				}
				if (parentContainerForGoldenApplicationOE != null) {
					String subscriberTree = nalwo.getSubscriberTreeName();
					// Tree names are compared ignoring case. A copy in the same tree goes into
					// zenappstedApplicationCopies as a typed name. A copy in another tree goes
					// into zenappstedApplicationCopies2 as tree/name text, for example
					// "TREE_B/App1".
					if (subscriberTree.equalsIgnoreCase(subscriberTreeName)) {
						// retry up to 100 times, one minute apart
						for (int i = 0;;) {
							try {
								TEDNalAgent.addTypedNameAttribute(parentContainerForGoldenApplicationOE,
										"zenappstedApplicationCopies", nalwo.getNewApplicationName(), new Long(0), new Long(
												0), false);
							} catch (UniqueSPIException uniquespiexception) {
								// i counts completed sleeps, so failures at i = 0 through 99 each
								// wait and retry. That allows up to 101 attempts before the stack
								// trace is printed and the copy is not recorded.
								if (i < 100) {
									try {
										TEDUtil.devTrace("Desktop Agent : sleep for 1 minute");
										Thread.sleep(60000L);
										i++;
									} catch (InterruptedException interruptedexception) {
										Console.OutputStackTrace(interruptedexception);
									}
								} else {
									Console.OutputStackTrace(uniquespiexception);
									break;
								}
								continue;
							}
							break;
						}
					} else {
						TEDNalAgent.addAttribute(parentContainerForGoldenApplicationOE, NDSSyntax.SYN_CI_STRING,
								"zenappstedApplicationCopies2", subscriberTree + "/" + nalwo.getNewApplicationName());
					}
				}
			}
		} else {
			Console.Output("Create New Application FAILED! (Golden App is " + nalwo.getGoldenApplicationName() + ")", 1);
		}
	}

	/**
	 * Returns at once if the reply holds no work-order vector. The four checked exception types
	 * are logged for each entry and the loop continues, so one failing work order does not stop
	 * the rest. Unchecked exceptions reach postProcess.
	 */
	private synchronized void synchronizedProcessReply(ReceiverAgentReply receiveragentreply) throws AgentException {
		NALReceiverAgentReply nalreceiveragentreply = (NALReceiverAgentReply) receiveragentreply;
		String subscriberTreeName = TEDNalAgent.fixTreeName(treeOE);
		Vector v = nalreceiveragentreply.getNALTEDWorkOrderDataVector();
		if (v == null)
			return;
		NALTEDWorkOrderData naltedworkorderdata = null;
		for (Enumeration e = v.elements(); e.hasMoreElements();) {
			naltedworkorderdata = (NALTEDWorkOrderData) e.nextElement();
			try {
				processWorkOrderData(naltedworkorderdata, subscriberTreeName);
			} catch (SPIException spiexception) {
				TEDUtil.error(spiexception.getMessage());
				TEDUtil.devTrace(spiexception);
			} catch (NamespaceException namespaceexception) {
				TEDUtil.devTrace(namespaceexception);
			} catch (SnapinVetoException snapinvetoexception) {
				TEDUtil.error(snapinvetoexception.getMessage());
				TEDUtil.devTrace(snapinvetoexception);
			} catch (ComponentCreationException componentcreationexception) {
				TEDUtil.error(componentcreationexception.getMessage());
				TEDUtil.devTrace(componentcreationexception);
			}
		}

	}

}
