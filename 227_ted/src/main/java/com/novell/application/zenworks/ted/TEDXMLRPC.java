package com.novell.application.zenworks.ted;

import com.novell.application.zenworks.event.ZenEvent;
import com.novell.application.zenworks.event.ZenShutdownEvent;
import com.novell.application.zenworks.security.cert.IPCertificate;
import com.novell.application.zenworks.services.scheduler.schedule.Schedule;
import com.novell.application.zenworks.services.scheduler.scheduler.ScheduleQueueObject;
import com.novell.application.zenworks.services.utils.XMLWorker;
import com.novell.application.zenworks.ted.util.ConfigurationManager;
import com.novell.application.zenworks.ted.util.NodeConfig;
import com.novell.application.zenworks.ted.util.StatusFile;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.application.zenworks.ted.work.WorkOrderStatus;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.text.DateFormat;
import java.util.Date;
import java.util.Base64;
import java.util.Enumeration;
import java.util.Hashtable;

import org.jdom.Element;
import org.jdom.output.XMLOutputter;

/**
 * The node's XML-RPC service "TED", registered with the master XML-RPC servlet, through which the
 * remote web console's TED pages read the node. A worker dispatches by literal method name, so
 * the forms the pages call carry their argument count (getConfig0, getConfig1). Each answer is made
 * from the node's own data: an XML document for the pages, the node's admin text for the work orders.
 */
public class TEDXMLRPC extends XMLWorker implements EventProcessingCommands
{
	private static final String serviceName = "TED";
	private static final String[] exportedMethods = { "exit", "showSchedule", "getConfig0", "getConfig1",
		"listConfig", "getThreadInfo", "getInstallInfo", "getOutgoingWorkorderInfo0", "getIncomingWorkorderInfo0",
		"killWorkorders", "showCerts", "removeCert", "listDistributionsReceived", "getDistributionInfo",
		"setDistributionStatus", "startAgent" };

	private EventProcessingThread ept;

	public TEDXMLRPC(EventProcessingThread ept) throws IOException
	{
		this.ept = ept;
		init(exportedMethods, null);
	}

	protected String getServiceName()
	{
		return serviceName;
	}

	private static String output(Element root)
	{
		return new XMLOutputter().outputString(root);
	}

	private static Element text(String name, Object value)
	{
		return new Element(name).setText(String.valueOf(value));
	}

	/** Posts the shutdown that the console's exit command posts. */
	public String exit()
	{
		ept.post(new ZenShutdownEvent());
		return output(new Element("Exit"));
	}

	public String showSchedule()
	{
		Element root = new Element("Schedule");
		Enumeration e = ept.scheduler.getContents().elements();
		while (e.hasMoreElements())
		{
			ScheduleQueueObject sqo = (ScheduleQueueObject) e.nextElement();
			if (sqo.m_referenceObj instanceof ZenEvent)
				root.addContent(new Element("Event").addContent(text("Description", sqo.m_referenceObj))
					.addContent(text("Schedule", sqo.m_schedule)));
		}
		return output(root);
	}

	public String getConfig0()
	{
		return getConfig();
	}

	public String getConfig1(String dn)
	{
		Hashtable parms = new Hashtable();
		parms.put("DN", dn);
		return getConfig(parms);
	}

	/** This node's configuration: as subscriber, and the one it shares with its clients. */
	public String getConfig()
	{
		Element root = new Element("Config");
		root.addContent(nodeElement("SubscriberConfig", ept.nodeConfig));
		Element shared = nodeElement("SharedConfig", ept.nodeConfig);
		shared.addContent(text("ClientTimeout", ept.nodeConfig.getWorkOrderTimeoutSeconds()));
		shared.addContent(text("ServerTimeout", ept.nodeConfig.getWorkOrderTimeoutSeconds()));
		shared.addContent(text("WorkorderTimeout", ept.nodeConfig.getWorkOrderTimeoutSeconds()));
		root.addContent(shared);
		root.addContent(text("WorkingContext", EventProcessingThread.getDomainName()));
		return output(root);
	}

	/** The cached configuration of the subscriber whose DN is parms' "DN". */
	public String getConfig(Hashtable parms)
	{
		ConfigurationManager cfgMgr = ept.cfgMgr;
		Integer[] keys = cfgMgr.keys();
		for (int i = 0; i < keys.length; i++)
		{
			NodeConfig config = cfgMgr.getConfiguration(keys[i].intValue());
			if (String.valueOf(parms.get("DN")).equals(config.getNodeDN()))
			{
				// the console reads a subordinate's settings straight under the root
				Element root = nodeElement("Config", config);
				root.addContent(text("ExternalSubscriber", config.isExternal()));
				root.addContent(text("DNS", ConfigurationManager.getHostAddress(keys[i].intValue())));
				return output(root);
			}
		}
		return output(new Element("Config").addContent(text("ExternalSubscriber", false)));
	}

	private static Element nodeElement(String name, NodeConfig config)
	{
		Element node = new Element(name);
		node.addContent(text("DN", config.getNodeDN() == null ? "" : config.getNodeDN()));
		long revision = config.getRevision();
		node.addContent(text("Revision", (int) (revision >>> 32) + ", " + (int) revision));
		node.addContent(text("WorkingDir", config.getWorkingDir() == null ? "" : config.getWorkingDir()));
		node.addContent(text("Timeout", config.getWorkOrderTimeoutSeconds()));
		node.addContent(text("Concurrent", config.getConcurrentWorkOrders()));
		node.addContent(text("InputRate", config.getInputIORate()));
		node.addContent(text("OutputRate", config.getOutputIORate()));
		// the node holds no throttle rates or disk space of its own: -1, as for a value not set
		node.addContent(text("HighOutputRate", -1)).addContent(text("MedOutputRate", -1)).addContent(text("LowOutputRate", -1));
		node.addContent(text("DiskSpaceToLeave", -1));
		Element logging = new Element("Logging").addContent(text("Level", config.getLogLevel()));
		if (config.getLogPath() != null)
			logging.addContent(text("Path", config.getLogPath()));
		node.addContent(new Element("Console").addContent(text("Level", config.getConsoleLevel())).addContent(logging));
		String schedule = "";
		try
		{
			if (config.getSchedule() != null)
				schedule = Schedule.createSchedule(config.getSchedule()).toString();
		}
		catch (Exception e)
		{
		}
		node.addContent(text("ExtractSchedule", schedule));
		if (config.getVariables() != null)
		{
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(config.getVariables()));
			try
			{
				while (in.available() > 0)
					node.addContent(new Element("Variable").addContent(text("Name", in.readUTF()))
						.addContent(text("Value", in.readUTF())).addContent(text("Description", in.readUTF())));
			}
			catch (IOException e)
			{
			}
		}
		return node;
	}

	/** The configurations this node has cached, one ConfigItem each. */
	public String listConfig()
	{
		Element root = new Element("ConfigList");
		Integer[] keys = ept.cfgMgr.keys();
		for (int i = 0; i < keys.length; i++)
		{
			NodeConfig config = ept.cfgMgr.getConfiguration(keys[i].intValue());
			root.addContent(new Element("ConfigItem").addContent(text("Treename", config.getDomain()))
				.addContent(text("DN", config.getNodeDN())).addContent(text("IP", ConfigurationManager.getHostAddress(keys[i].intValue()))));
		}
		return output(root);
	}

	/** The status of each queued and running outgoing work order, one WOStatus each. */
	public String listOutgoingWorkorders()
	{
		return getOutgoingWorkorderInfo(new Hashtable());
	}

	public String getOutgoingWorkorderInfo0()
	{
		return listOutgoingWorkorders();
	}

	/** As listOutgoingWorkorders, for the destination address parms' "IP" only. */
	public String getOutgoingWorkorderInfo(Hashtable parms)
	{
		return workOrders(ept.workOrderManager.getWorkOrderStatus((String) parms.get("IP")), false, null);
	}

	/** Stops the outgoing work orders to the address parms' "IP", queued and running. */
	public String killWorkOrders(Hashtable parms)
	{
		ept.killWorkOrders((String) parms.get("IP"));
		return getOutgoingWorkorderInfo(parms);
	}

	public String killWorkorders(String address)
	{
		Hashtable parms = new Hashtable();
		parms.put("IP", address);
		return killWorkOrders(parms);
	}

	/** The work orders this node's work order server is receiving, each named by its sender. */
	public String listIncomingWorkorders()
	{
		return getIncomingWorkorderInfo(new Hashtable());
	}

	public String getIncomingWorkorderInfo0()
	{
		return listIncomingWorkorders();
	}

	/** As listIncomingWorkorders, for the sender address parms' "IP" only. */
	public String getIncomingWorkorderInfo(Hashtable parms)
	{
		return workOrders(ept.workOrderServer == null ? new WorkOrderStatus[0] : ept.workOrderServer.getWorkOrderStatus(),
			true, (String) parms.get("IP"));
	}

	private static String workOrders(WorkOrderStatus[] statuses, boolean incoming, String ip)
	{
		Element root = new Element("WorkOrders");
		for (int i = 0; i < statuses.length; i++)
		{
			Element status = statuses[i].toXML(incoming);
			if (ip == null || ip.equals(status.getChildText("IP")))
				root.addContent(status);
		}
		return output(root);
	}

	private File securityDir()
	{
		return new File(ept.getInstallDir(), "security");
	}

	/** The certificates of the node's security folder, one CertEncoding each, named by alias. */
	public String listCerts()
	{
		Element root = new Element("Certificates");
		String[] names = securityDir().list();
		for (int i = 0; names != null && i < names.length; i++)
			if (names[i].endsWith(".cer"))
				root.addContent(certElement(names[i].substring(0, names[i].length() - 4)));
		return output(root);
	}

	public String showCerts()
	{
		return listCerts();
	}

	/** The certificate of parms' "Alias": its issuer, subject and dates, as the node reads them. */
	public String showCert(Hashtable parms)
	{
		return output(certElement((String) parms.get("Alias")));
	}

	private Element certElement(String alias)
	{
		Element cert = new Element("CertEncoding").addContent(text("Alias", alias));
		try
		{
			FileInputStream in = new FileInputStream(new File(securityDir(), alias + ".cer"));
			try
			{
				IPCertificate c = IPCertificate.getInstance(in);
				cert.addContent(text("Issuer", c.getGuarantor().getName())).addContent(text("Subject", c.getPrincipal().getName()))
					.addContent(text("Created", c.getCreationTime())).addContent(text("Expires", c.getExpiration()));
			}
			finally
			{
				in.close();
			}
		}
		catch (Exception e)
		{
			// a file that is not a certificate shows its alias only
		}
		return cert;
	}

	public String removeCert(Hashtable parms)
	{
		File cert = new File(securityDir(), parms.get("Alias") + ".cer");
		if (cert.getName().equals(parms.get("Alias") + ".cer"))
			cert.delete();
		return listCerts();
	}

	public String removeCert(String alias)
	{
		Hashtable parms = new Hashtable();
		parms.put("Alias", alias);
		return removeCert(parms);
	}

	/** The encoded certificate of parms' "Alias", the bytes of its file in Base64. */
	public String exportCert(Hashtable parms)
	{
		try
		{
			return Base64.getEncoder().encodeToString(Files.readAllBytes(new File(securityDir(), parms.get("Alias") + ".cer").toPath()));
		}
		catch (IOException e)
		{
			throw new IllegalArgumentException("No certificate " + parms.get("Alias"));
		}
	}

	public String getExtendedThreadInfo()
	{
		return getThreadInfo();
	}

	/** Every thread of the process by group. */
	public String getThreadInfo()
	{
		ThreadGroup top = Thread.currentThread().getThreadGroup();
		while (top.getParent() != null)
			top = top.getParent();
		ThreadGroup[] sub = new ThreadGroup[top.activeGroupCount() + 1];
		int count = top.enumerate(sub, true) + 1;
		ThreadGroup[] groups = new ThreadGroup[count];
		groups[0] = top;
		System.arraycopy(sub, 0, groups, 1, count - 1);
		Element root = new Element("ThreadInfo");
		for (int i = 0; i < count; i++)
		{
			Element group = new Element("ThreadGroup").addContent(text("Name", groups[i].getName()));
			Thread[] threads = new Thread[groups[i].activeCount() + 1];
			int n = groups[i].enumerate(threads, false);
			for (int j = 0; j < n; j++)
				group.addContent(new Element("Thread").addContent(text("Name", threads[j].getName()))
					.addContent(text("Priority", threads[j].getPriority())).addContent(text("Alive", threads[j].isAlive()))
					.addContent(text("Daemon", threads[j].isDaemon())));
			root.addContent(group);
		}
		return output(root);
	}

	public String getInstallInfo()
	{
		return output(new Element("InstallInfo").addContent(text("Distributor", ept instanceof Distributor))
			.addContent(text("InstallDir", ept.getInstallDir())));
	}

	/** The latest version of each distribution in the subscriber's working folder, by tree and DN. */
	public String listDistributionsReceived()
	{
		Element root = new Element("DistributionsReceived");
		String working = ept.nodeConfig.getWorkingDir();
		File[] versions = working == null || !(ept instanceof Receiver) ? new File[0] : TEDUtil.getVersionDirectories(working);
		for (int i = 0; i < versions.length; i++)
		{
			Element distribution = distributionElement(versions[i]);
			if (distribution != null)
				root.addContent(distribution);
		}
		return output(root);
	}

	/** The latest version the subscriber holds of distribution dn of tree: its time, sender and status. */
	public String getDistributionInfo(String tree, String dn)
	{
		Element root = new Element("DistributionInfo");
		String working = ept.nodeConfig.getWorkingDir();
		File version = working == null ? null : TEDUtil.getVersionDirectory(working, tree, dn);
		Element distribution = version == null ? null : distributionElement(version);
		if (distribution != null)
			root.addContent(distribution);
		return output(root);
	}

	/** Sets the status of that latest version, as the console's extract -r does; a partial one keeps its status. */
	public String setDistributionStatus(String tree, String dn, String status)
	{
		((Receiver) ept).setDistributionStatus(tree, dn, Integer.parseInt(status));
		return getDistributionInfo(tree, dn);
	}

	/** Posts the extraction of that latest version by its agent, as the console's extract -x does. */
	public String startAgent(String tree, String dn)
	{
		return output(text("StartAgent", ((Receiver) ept).postStartAgent(tree, dn)));
	}

	private Element distributionElement(File version)
	{
		StatusFile status = new StatusFile(version);
		String dn = status.getDistributionDN();
		// a version still arriving has no status file yet, so no DN to name it by
		if (dn == null)
			return null;
		// the distribution's folder is named "<tree>_<DN>", with the DN's unsafe characters replaced
		String folder = version.getParentFile().getName();
		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG);
		return new Element("Distribution").addContent(text("Tree", folder.substring(0, folder.length() - dn.length() - 1)))
			.addContent(text("DN", dn)).addContent(text("Version", version.getName()))
			.addContent(text("TimeStamp", df.format(new Date(Long.parseLong(version.getName())))))
			.addContent(text("ReplyTo", status.getIPAddress())).addContent(text("Status", ((Receiver) ept).decode(status)))
			.addContent(text("StatusCode", status.getStatus()));
	}
}
