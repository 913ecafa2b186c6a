/*
 * Manages software-package distributions: a console page where an administrator lists package
 * files and a patching flag, a distributor side that zips those files into the distribution file,
 * and a receiver side that unzips each entry and passes it to SpkSubscriberAgent. All three sides
 * share one agent-data string, "001;<0 or 1>;path;path…". saveData writes it, and readData and
 * parseAgentData read it back. Each get…Agent factory builds a fresh CPKAgent, initialises it
 * through initAgent, and wraps it in an adapter that forwards the calls. On the receiver,
 * extractDistribution records any failure in extractException, and getReply later reads that field
 * to choose the reply status.
 */
package com.novell.application.zenworks.ted.agents.cpk;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.zenworks.exceptions.ZenError;
import com.novell.application.zenworks.ted.agents.AgentException;
import com.novell.application.zenworks.ted.agents.TEDAgent;
import com.novell.application.zenworks.ted.agents.TEDAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDC1UIAgent;
import com.novell.application.zenworks.ted.agents.TEDC1UIAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDExtractAgent;
import com.novell.application.zenworks.ted.agents.TEDExtractAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDGatherAgent;
import com.novell.application.zenworks.ted.agents.TEDGatherAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDPostProcessAgent;
import com.novell.application.zenworks.ted.agents.TEDPostProcessAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDWebAgent;
import com.novell.application.zenworks.ted.agents.TEDWebAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDDistributorAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDReceiverAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDUIAgentInfo;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDHostNode;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.application.zenworks.ted.work.CacheAndForwardDistribution;
import com.novell.application.zenworks.ted.work.DistributionWorkOrder;
import com.novell.application.zenworks.ted.work.DistributionWorkOrderInfo;
import com.novell.application.zenworks.ted.work.PatchingDistribution;
import com.novell.application.zenworks.ted.work.ReceiverAgentReply;
import com.novell.application.zenworks.ted.work.WorkOrderException;
import com.novell.application.zenworks.ted.work.WorkOrderInfo;
import com.novell.application.zenworks.ui.ServerVolumeOES;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * One instance plays only the role set by the info passed to initAgent, so the UI fields stay null
 * on distributor and receiver instances, and oldFile stays null on UI and receiver instances.
 */
public class CPKAgent extends TEDAgent implements
                                 ActionListener,
                                 ListSelectionListener
{
	public static String classRevision = "$Revision: 1.22 $";

   //****************************************************************************
	// The DIGEST file serves to identify this new distribution by a
	// checksum hash code.
	//****************************************************************************
	private final int HEADER_SIZE = 1000;
	/**
	 * buildDistribution writes the MD5 digest under this name beside newFile, and getWorkOrder
	 * passes the same name to the work order so both sides agree on it.
	 */
	private static final String DIGEST_NAME =
		"CPKAgentDigest.ted";
	private static final int UNEXPECTED_1 = 1;
	private Shell shell;
	private PageSnapin pageSnapin;
	private PropertyBook propertyBook;
	private TEDDistribution td;
	private JPanel panel;
	private NList list;
	private JButton addButton;
	private JButton deleteButton;
	private JButton upButton;
	private JButton downButton;
	private JCheckBox patchCB;
	/**
	 * On the distributor, this is the previously built distribution file; gatherDistribution
	 * compares against it to decide whether to rebuild.
	 */
	private File oldFile;
	/**
	 * On the distributor, this is the zip file to write; on the receiver, it is the received zip
	 * whose parent directory also receives variables.var and the extracted entries.
	 */
	private File newFile;
	/**
	 * These are the receiver's variable bytes, which initAgent copies verbatim into variables.var.
	 */
	private byte[] variables;
	private String rev = "None";
	/**
	 * Maps each package path string from the agent data to a File for that path; parseAgentData
	 * fills it, and a repeated path keeps a single entry.
	 */
	private Hashtable files = new Hashtable();
	/**
	 * Set from the second agent-data token by parseAgentData; getWorkOrder reads it to choose a
	 * patching or a cache-and-forward work order.
	 */
	private boolean patching = false;
	/**
	 * Reset to null at the start of each extraction and set on every failure path, so getReply
	 * reports success only when the last extraction finished.
	 */
	private AgentException extractException;

	public CPKAgent()
	{
		super();
	}

	// The agent's roles as the distributor, the receiver and the console ask for them: each role
	// is a CPKAgent initialised through initAgent with the matching info.

	/** Tag of the extra field that holds an entry's distributor-side path. */
	private static final int PATH_FIELD_TAG = 0x4b43;

	/** The entry's path as a zip extra field (tag, size, then the path), as zip readers require. */
	private static byte[] pathField(String path)
	{
		byte[] name = path.getBytes();
		byte[] field = new byte[name.length + 4];
		// Tag and length are stored low byte first. For example, a 10-byte path gives a 14-byte
		// field: the two tag bytes, then 10 and 0, then the path bytes.
		field[0] = (byte)PATH_FIELD_TAG;
		field[1] = (byte)(PATH_FIELD_TAG >> 8);
		field[2] = (byte)name.length;
		field[3] = (byte)(name.length >> 8);
		System.arraycopy(name, 0, field, 4, name.length);
		return field;
	}

	/** The path held in an entry's extra field (pathField). */
	private static String pathOf(byte[] field)
	{
		// The first four bytes (tag and length) are skipped and the rest is decoded with the
		// platform charset, matching path.getBytes() in pathField. A missing or too-short field
		// gives an empty path.
		return field == null || field.length < 4 ? "" : new String(field, 4, field.length - 4);
	}

	public TEDC1UIAgent getC1UIAgent(TEDC1UIAgentInfo info)
	{
		// An SPIException raised in the try block is turned into an unchecked ZenError, because
		// this factory method declares no checked exception.
		final CPKAgent agent = new CPKAgent();
		try
		{
			agent.initAgent(new TEDUIAgentInfo(info.getShell(), info.getPropertyBook(), info.getPageSnapin(),
				info.getDistribution().getNSObject()));
		}
		catch (SPIException e)
		{
			throw new ZenError(UNEXPECTED_1, getClass());
		}
		return new TEDC1UIAgent(info)
		{
			public String getDisplayName() { return agent.getDisplayName(); }
			public JComponent getComponent() { return agent.getComponent(); }
			public void readData() { agent.readData(); }
			public boolean canSave() { return agent.canSave(); }
			public boolean saveData() { return agent.saveData(); }
		};
	}

	public TEDGatherAgent getGatherAgent(TEDGatherAgentInfo info)
	{
		final CPKAgent agent = new CPKAgent();
		// The distributor instance gets both the old and the new distribution file, plus the
		// object entry from which it reads agent data.
		agent.initAgent(new TEDDistributorAgentInfo(info.getOldFile(), info.getNewFile(),
			info.getDistribution().getObjectEntry()));
		return new TEDGatherAgent(info)
		{
			public long gatherDistribution() throws AgentException { return agent.gatherDistribution(); }
		};
	}

	public TEDExtractAgent getExtractAgent(TEDExtractAgentInfo info)
	{
		final CPKAgent agent = new CPKAgent();
		// Building the receiver instance through initAgent writes variables.var before any
		// extraction runs.
		agent.initAgent(new TEDReceiverAgentInfo(info.getFile(), info.getVariables(), info.getSubscriberDN()));
		return new TEDExtractAgent(info)
		{
			public void extractDistribution() throws AgentException
			{
				try
				{
					agent.extractDistribution();
				}
				catch (AgentException e)
				{
					// The failure message is copied into the wrapper's extractMsg before
					// rethrowing, so the caller of the wrapper can read it.
					extractMsg = e.getMessage();
					throw e;
				}
			}
		};
	}

	/** The CPK agent does not post-process replies. */
	public TEDPostProcessAgent getPostProcessAgent(TEDPostProcessAgentInfo info)
	{
		return null;
	}

	/** The CPK agent has no web page. */
	public TEDWebAgent getWebAgent(TEDWebAgentInfo info)
	{
		return null;
	}

	public DistributionWorkOrder getWorkOrder(DistributionWorkOrderInfo info, TEDDistribution distribution)
		throws WorkOrderException
	{
		// Delegates to the ObjectEntry overload, which replaces td and parses the agent data.
		return getWorkOrder(info, distribution.getObjectEntry());
	}

	/*
	 * Initialize the agent.
	 */
	public boolean initAgent(TEDAgentInfo info)
	{
		// The info's runtime type picks the role. A UI info sets up console state; a distributor
		// info records both files and td; a receiver info only writes variables.var. Any other
		// info type changes nothing, and the method returns true in every case.
		if (info instanceof TEDUIAgentInfo)
		{
			// Called by the gui or client console
			shell = ((TEDUIAgentInfo)info).getShell();
			NSObject obj = ((TEDUIAgentInfo)info).getNSObject();
			td = new TEDDistribution(obj);
			propertyBook = ((TEDUIAgentInfo)info).getPropertyBook();
			pageSnapin = ((TEDUIAgentInfo)info).getPageSnapin();
		}
		else if (info instanceof TEDDistributorAgentInfo)
		{
			oldFile = ((TEDDistributorAgentInfo)info).getOldFile();
			newFile = ((TEDDistributorAgentInfo)info).getNewFile();
			// package item of work
			ObjectEntry objEntry = ((TEDDistributorAgentInfo)info).getObjectEntry();
			//First create a TEDDistributionObject based on the ObjectEntry
			td = new TEDDistribution(objEntry);
		}
		else if (info instanceof TEDReceiverAgentInfo)
		{
			// Unpack item of work
			newFile = ((TEDReceiverAgentInfo)info).getFile();

			// variables.var is placed in the same directory as the received distribution file. A
			// write failure is only traced, so initialisation still succeeds.
			File xfile = new File(newFile.getParent(), "variables.var");

			variables = ((TEDReceiverAgentInfo)info).getVariables();
			FileOutputStream fos = null;
			try
			{
				fos = new FileOutputStream(xfile);
				fos.write(variables);
				fos.flush();
				fos.close();
			}
			catch (IOException e)
			{
				TEDUtil.devTrace(e);
			}
			finally
			{
				TEDUtil.close(fos);
			}
		}
		return true;
	}

	/*
	 * Get the display name of this agent.
	 */
	public String getDisplayName()
	{
		return new String(TEDCPKAgentRes.getString("cpkAgentNameKey"));
	}

	/*
	 * Provide the TEDStatusBook with our panel.
	 */
	public JComponent getComponent()
	{
		// The controls are built on the first call only, and later calls reuse the panel. readData
		// depends on this, because it touches patchCB and list, which exist only after
		// layoutControls.
		if (panel == null)
		{
			layoutControls();
		}

		enableControls();
		return panel;
	}

	public void readData()
	{
		// While the checkbox is being restored, this agent is not registered as its listener, so
		// actionPerformed cannot mark the page modified during loading.
		patchCB.removeActionListener(this);

		try
		{
			Vector agentData = td.getAgentData();
			if (agentData != null)
			{
				// Only the first element of the agent-data vector is read. It holds the whole
				// ';'-separated string that saveData writes.
				byte[] mybytes = (byte[])agentData.elementAt(0);
				Vector v = null;
				String fullname = new String(mybytes);
				StringTokenizer tokens = new StringTokenizer(fullname, ";");
				String temp;
				if (tokens.hasMoreElements())
				{
					// This value is for my versioning information, and
					// may be different from the versioning that already happens
					// on the distributor
					temp = (String)tokens.nextElement(); // Version
					temp = (String)tokens.nextElement(); // Patching checkbox
					if (temp.equals("1"))
					{
						// Check the patch checkbox.
						patchCB.setSelected(true);
					}
					else
					{
						patchCB.setSelected(false);
					}
				}

				// For each name add them to the NList
				ImageIcon icon = uicommon.getImageIcon("SSPNamespace.gif");
				// Every token after the version and patch flag is a package path and becomes one
				// list row, in the order it was saved.
				while (tokens.hasMoreElements())
				{
					temp = (String)tokens.nextElement();
					NListNode myNode = new NListNode(temp, icon);
					list.addNode(myNode);
				}
			}
		}
		catch (SPIException e)
		{
			e.printStackTrace();
		}
		enableControls();

		patchCB.addActionListener(this);

		return;
	}

	public boolean canSave()
	{
		return true;
	}

	public boolean saveData()
	{
		Vector v = new Vector(1);
		// Rebuilds the whole agent-data string from the list each time. For example, a ticked
		// checkbox and two rows give "001;1;SYS:/a.cpk;SYS:/b.cpk".
		NListNode[] nlistnodes = list.getNodes();
		String temp;
		byte[] mybytes;

		// Re-write the version information for TED
		// first
		StringBuffer fullname = new StringBuffer();
		fullname.append("001;");
		if (patchCB.isSelected())
		{
			fullname.append("1;");
		}
		else
		{
			fullname.append("0;");
		}
		if (nlistnodes != null)
		{
			for (int i = 0; i < nlistnodes.length; i++)
			{
				// Each NListNode is cast to JLabel and its text is taken as the stored path.
				temp = ((JLabel)nlistnodes[i]).getText();
				fullname.append(temp);
				// Don't append a ; to the last file
				if (i + 1 < nlistnodes.length)
					fullname.append(";");
			}
		}
		temp = fullname.toString();

		mybytes = temp.getBytes();
		v.addElement(mybytes);

		try
		{
			// The Vector will only contain 1 byte array
			td.setAgentData(v);
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Invoked when an action occurs.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();

		// The ADD and DELETE action commands come from the keyboard actions registered in
		// layoutControls, so the keys behave like the buttons.
		if (src == addButton || e.getActionCommand().equals("ADD"))
			addPressed();
		else if (src == deleteButton || e.getActionCommand().equals("DELETE"))
			deletePressed();
		else if (src == upButton)
		{
			// Moves the selected row one place up and keeps it selected. This assumes a selection
			// above index 0, which enableControls ensures by enabling upButton only then.
			int idx = list.getSelectedIndex();
			NListNode nlNodes = list.getNodeAt(idx);
			list.removeNode(nlNodes);
			list.insertNodeAt(nlNodes, idx - 1);
			list.setSelectedIndex(idx - 1);
			propertyBook.setModified(true, pageSnapin);
		}
		else if (src == downButton)
		{
			// This is the mirror of the up move. enableControls enables downButton only when the
			// selection is not the last row.
			int idx = list.getSelectedIndex();
			NListNode nlNodes = list.getNodeAt(idx);
			list.removeNode(nlNodes);
			list.insertNodeAt(nlNodes, idx + 1);
			list.setSelectedIndex(idx + 1);
			propertyBook.setModified(true, pageSnapin);
		}
		else if (src == patchCB)
		{
			propertyBook.setModified(true, pageSnapin);
		}

		enableControls();
	}

	/**
	 * Layout the panel and controls.
	 */
	private void layoutControls()
	{
		panel = new JPanel(new BorderLayout(0, 5));

		// These keystrokes are bound with the "ADD" and "DELETE" commands, and actionPerformed
		// dispatches on those commands.
		KeyStroke insertKey = KeyStroke.getKeyStroke(155, 0);
		panel.registerKeyboardAction(this, "ADD", insertKey, 1);

		KeyStroke delKey = KeyStroke.getKeyStroke(127, 0);
		panel.registerKeyboardAction(this, "DELETE", delKey, 1);

		Container compTop = new JPanel(new BorderLayout(0, 2));

		JLabel label = new JLabel();
		list = new NList();

		// Every selection change calls valueChanged, which re-runs enableControls so the buttons
		// follow the selection.
		list.getList().addListSelectionListener(this);
		list.getList().getSelectionModel().setSelectionMode(2);

		// set the label to be the label for the list
		Loc.setText(label, list, TEDCPKAgentRes.getString("softwarePackagesHeaderKey"));

		Container head = new JPanel(new BorderLayout(10, 0));
		Container headLeft = new JPanel(new FlowLayout(0));

		headLeft.add(label);
		head.add(headLeft, BorderLayout.WEST);

		Container headRight = new JPanel(new FlowLayout(2));
		patchCB = new JCheckBox();
		Loc.setText(patchCB, TEDCPKAgentRes.getString("patchKey"));

		headRight.add(patchCB);

		head.add(headRight, BorderLayout.EAST);

		compTop.add(head, BorderLayout.NORTH);
		compTop.add(list, BorderLayout.CENTER);

		panel.add(compTop, BorderLayout.CENTER);

		addButton = new JButton();
		Loc.setText(addButton, TEDCPKAgentRes.getString("addKey"));
		addButton.addActionListener(this);

		deleteButton = new JButton();
		Loc.setText(deleteButton, TEDCPKAgentRes.getString("deleteKey"));
		deleteButton.addActionListener(this);

		upButton = new JButton();
		Loc.setText(upButton, TEDCPKAgentRes.getString("upKey"));
		upButton.addActionListener(this);

		downButton = new JButton();
		Loc.setText(downButton, TEDCPKAgentRes.getString("downKey"));
		downButton.addActionListener(this);

		Container compBottom = new JPanel(new BorderLayout(10, 0));
		Container compBottomRight = new JPanel(new FlowLayout(2));
		Container comp2 = new JPanel(new GridLayout(1, 2, 5, 0));
		comp2.add(addButton);
		comp2.add(deleteButton);

		compBottomRight.add(comp2);

		compBottom.add(compBottomRight, BorderLayout.EAST);

		Container compBottomLeft = new JPanel(new FlowLayout(0));
		Container comp3 = new JPanel(new GridLayout(1, 2, 5, 0));
		comp3.add(upButton);
		comp3.add(downButton);

		compBottomLeft.add(comp3);

		compBottom.add(compBottomLeft, BorderLayout.WEST);

		panel.add(compBottom, BorderLayout.SOUTH);
	}

	public DistributionWorkOrder getWorkOrder(
		WorkOrderInfo woi,
		ObjectEntry objCopy)
		throws WorkOrderException
	{
		// The work order type comes from the patching flag parsed from objCopy's agent data.
		td = new TEDDistribution(objCopy);
		try
		{
			parseAgentData();

			if (patching)
			{
				return new PatchingDistribution(woi, DIGEST_NAME);
			}
			else
			{
				return new CacheAndForwardDistribution(woi, DIGEST_NAME);
			}
		} catch (SPIException e)
		{
			e.printStackTrace();
		}
		// If reading the agent data fails, the code falls back to a cache-and-forward work order.
		return new CacheAndForwardDistribution(woi, DIGEST_NAME);
	}

	/*
	 * Called by the Executor (distribution thread) to load the agent data and
	 * create the distribution before it is packaged and sent to all the Receivers.
	 */
	public long gatherDistribution() throws AgentException
	{
		try
		{
			// Fills files and patching from the agent data before the distribution is compared or
			// built.
			parseAgentData();
		}
		catch (SPIException e)
		{
			throw new AgentException(false, e,	"ERROR -  reading AgentData from NDS.");
		}

		// When an earlier distribution exists, the code rebuilds only if the file set or any
		// file's size or time differs. Otherwise it returns 0 and writes nothing.
		if (oldFile != null && oldFile.exists())
		{
			Hashtable oldFiles = new Hashtable();

			// Patching
			ZipFile zipFile = null;
			try
			{
				zipFile = new ZipFile(oldFile);

				for (Enumeration e = zipFile.entries();
					e.hasMoreElements();
					)
				{
					ZipEntry ze = (ZipEntry)e.nextElement();

					// Old entries are keyed by the path stored in their extra field, not by the
					// numeric entry name, so the keys line up with the keys of files.
					oldFiles.put(pathOf(ze.getExtra()), ze);
				}
			}
			catch (Exception e)
			{
				TEDUtil.devTrace(e);
				// perhaps the old file is corrupt, so we are sending'em the
				// whole thing
				return buildDistribution();
			}
			finally
			{
				if (zipFile != null)
				{
					try
					{
						zipFile.close();
					}
					catch (Exception e)
					{
						TEDUtil.devTrace(e);
					}
				}
			}

			// Now compare oldFiles to files to see if they are different
			// first compare the size
			if (files.size() != oldFiles.size())
			{
				return buildDistribution();
			}

			// A count match alone is not enough: each current path must also appear in the old zip
			// and pass areDifferent, and a missing path counts as different.
			for (Enumeration e = files.keys();
				e.hasMoreElements(); )
			{
				String key = (String)e.nextElement();
				File f = (File)files.get(key);
				if (areDifferent(f, (ZipEntry)oldFiles.get(key)))
				{
					return buildDistribution();
				}
			}
			// A return of 0 means nothing changed; the old distribution file is left as it was.
			return 0;
		}
		else
		{
			//Building distribution from scratch
			return buildDistribution();
		}

	}

	private long buildDistribution() throws AgentException
	{

		FileOutputStream tarFOS = null;

		ZipOutputStream zos = null;
		MessageDigest mDigest = null;
		boolean useDigest = true;

		// Entries are written in the Hashtable's key order, which need not match the order of the
		// saved list.
		Enumeration e = files.keys();

		// Now if useDigest is true then we will create a checksum file to ship
		// along with the distribution file
		//		Find out from the distribution object whether digest is used.
		if (td != null)
		{
			try
			{
				// The distribution object decides whether a digest is produced. If it cannot be
				// read, the digest is kept on.
				useDigest = td.usesDigest();
			}
			catch (SPIException spie)
			{
				useDigest = true;
			}
		}

		// With no package paths, the code returns 0 before newFile is even created.
		if (e.hasMoreElements() == false)
		{
			return 0;
		}

		try
		{
			//Create a file output stream to hold the distribution package.
			tarFOS = new FileOutputStream(newFile);
			// The MD5 digest object is created even when useDigest is false. Its failure closes
			// the stream already opened and aborts the build.
			mDigest = MessageDigest.getInstance("MD5");
		}
		catch (IOException ex)
		{
			// Throw an exception to cancel this distribution.
			throw
				new AgentException(
				false,
				ex,
				"ERROR - creating distribution file. (IO Exception)");
		}
		catch (NoSuchAlgorithmException ex)
		{
			//Cleaning up any handles that may have been opened.
			TEDUtil.close(tarFOS);
			throw new AgentException(false, ex, "ERROR - creating the digest file.");
		}

		try
		{
			// When the digest is used, every byte of the zip passes through DigestOutputStream, so
			// the digest covers the finished distribution file exactly as it is written.
			if (useDigest)
			{
				// Now create a new output stream that will create the digest as the file created
				DigestOutputStream digOut = new DigestOutputStream(tarFOS, mDigest);
				zos = new ZipOutputStream(digOut);
			}
			else
			{
				zos = new ZipOutputStream(tarFOS);
			}

			FileInputStream fis = null;
			int count = 0;

			//For each file add it to the compressed file
			while (e.hasMoreElements())
			{
				String fullName = (String)e.nextElement();
				File file = (File)files.get(fullName);
				// Entries are named "0", "1", "2" and so on. The real path travels only in the
				// extra field, and the receiver reads it back through pathOf.
				ZipEntry zipEntry = new ZipEntry(Integer.toString(count));
				zipEntry.setTime(file.lastModified());
				zipEntry.setSize(file.length());
				zipEntry.setExtra(pathField(fullName));
				try
				{
					fis = new FileInputStream(file);
					zos.putNextEntry(zipEntry);
					copyFile(zos, fis);
				} catch (FileNotFoundException ex)
				{
					// A package file that cannot be opened is skipped before putNextEntry, so no
					// entry is written for it.
					TEDUtil.devTrace(ex);
					//If that file is not there then continue with the next one.
				} catch (IOException ex)
				{
					throw
						new AgentException(
						false,
						ex,
						"ERROR - IO Exception adding CPK file to distribution.");
				} finally
				{
					TEDUtil.close(fis);
				}
				// count advances even for a skipped file, so entry names can have gaps, for
				// example "0" followed by "2".
				count++;
			}
		} finally
		{
			try
			{
				// Closing the zip stream also closes the digest and file streams beneath it. This
				// close must happen before the digest is read and before newFile.length() is read.
				zos.close();
			} catch (IOException ioe)
			{
				TEDUtil.close(tarFOS);
				throw new AgentException(false, ioe, "ERROR - IO Exception closing the distribution file.");
			}
		}

		// The digest file is written only when the zip file has content, and it goes into the same
		// directory as newFile.
		if (newFile.length() > 0)
		{
			//Now once the new file is created if it needed a checksum then
			//create the checksum file, if not then don't.
			//The filename of the checksum file
			//is always "CPKAgentDigest.ted".
			if (useDigest)
			{
				FileOutputStream fosDig = null;
				try
				{
					fosDig =
						new FileOutputStream(
						new File(newFile.getParent(), DIGEST_NAME));
					fosDig.write(mDigest.digest());
				} catch (Exception ex)
				{
					throw new AgentException(false, null, "ERROR - creating the digest file.");
				} finally
				{
					TEDUtil.close(fosDig);
				}
			}
		}

		// The size of the written distribution in bytes is returned as the gather result.
		return newFile.length();
	}

	private boolean areDifferent(File file, ZipEntry ze)
	{
		// A path that the old zip does not contain counts as changed.
		if (ze == null)
		{
			return true;
		}

		// An entry counts as unchanged when the file is not newer and has the same size. An older
		// timestamp with equal size is also treated as unchanged.
		// Zip entry times keep two-second precision, so the file time is truncated to match.
		if (file.lastModified() / 2000 * 2000 > ze.getTime() || file.length() != ze.getSize())
		{
			// For example, a file time of 5,999 ms becomes 4,000 after truncation, and an entry
			// time of 4,000 with the same size counts as unchanged.
			return true;
		}

		return false;
	}

	public void extractDistribution() throws AgentException
	{
		ZipInputStream zipInputStream = null;
		extractException = null;
		// Extraction is refused unless the os.name property begins with "NetWare". The refusal is
		// stored in extractException so getReply reports a failure.
		String osName = System.getProperty("os.name", "");
		if (osName.startsWith("NetWare") == false)
		{
			extractException =
				new AgentException(false, null, "ERROR - Server Software Package distributions are " +
				"not supported on this platform: " + osName);
			throw extractException;
		}

		try
		{
			// The same stream yields each entry in turn, and every entry is fully copied out
			// before the next getNextEntry call.
			zipInputStream = new ZipInputStream(new FileInputStream(newFile));

			for (ZipEntry ze = zipInputStream.getNextEntry();
				ze != null;
				ze = zipInputStream.getNextEntry())
			{
				FileOutputStream fileOutputStream = null;
				// The numeric entry name is resolved inside newFile's directory, and resolveEntry
				// rejects any name that would escape that directory.
				File file = resolveEntry(newFile.getParent(), ze.getName());

				try
				{
					fileOutputStream = new FileOutputStream(file);
					copyFile(fileOutputStream, zipInputStream);

				} finally
				{
					TEDUtil.close(fileOutputStream);
				}

				// The output file is closed before processCPK runs, and processCPK gets the
				// distributor-side path only for tracing.
				processCPK(file, pathOf(ze.getExtra()));
			}
		} catch (AgentException e)
		{
			extractException = e;
			throw e;
		} catch (FileNotFoundException e)
		{
			extractException =
				new AgentException(false, e, "ERROR - the distribution file was not found.");
			throw extractException;
		} catch (IOException e)
		{
			extractException =
				new AgentException(false, e, "ERROR - applying the distribution. (IO Exception)");
			throw extractException;
		} finally
		{
			TEDUtil.close(zipInputStream);
		}
	}

	public ReceiverAgentReply getReply(WorkOrderInfo woi)
	{
		try
		{
			// The reply status is derived only from whether the last extractDistribution left an
			// exception behind.
			if (extractException != null)
			{
				//Failure
				return new ReceiverAgentReply(woi, 2);
			} else
			{
				// Success
				return new ReceiverAgentReply(woi, 1);
			}
		} catch (Exception e)
		{
			throw
				new ZenError(UNEXPECTED_1, this.getClass());
		}
	}

	private void processCPK(File f, String name) throws AgentException
	{
		TEDUtil.devTrace("Process CPK for:" + name);

		SpkSubscriberAgent s = new SpkSubscriberAgent();

		try
		{
			// Only the extracted file's path is passed; SpkSubscriberAgent logs it and hands it to
			// its notifier. Any exception is wrapped in an AgentException, which stops the
			// extraction loop.
			s.receiveElement(null, null, f.getPath(), 0L, null, false);
		} catch (Exception e)
		{
			e.printStackTrace();

			throw
				new AgentException(
				false,
				e,
				"ERROR - applying the distribution. (Process CPK Exception)");
		}
	}

	/**
	 * The add button has been pressed.
	 */
	private void addPressed()
	{
		// Get the server from the distributor
		ObjectEntry serverEntry = null;
		try
		{
			// The file browser needs the server referenced by the distributor. If that lookup
			// fails, the null check below shows a message and returns.
			TEDHostNode distributorData = (TEDHostNode)td.getDistributor();
			serverEntry = distributorData.getServer();
		} catch (SPIException e)
		{
			e.printStackTrace();
		}

		if (serverEntry == null)
		{
			new NMsgBox(
				this.panel,
				"Configuration Error",
				"Unable to browse the server file system.  " +
				"Be sure the zentedServer attribute on your Distributor references a valid Server!",
				3).show();

			propertyBook.getComponent().requestFocus();
			return;
		}

		// Now call ServerVolume browsing and pass it the ObjectEntry
		// of the server.
		ServerVolumeOES sv = new ServerVolumeOES(shell, serverEntry);

		// show() is expected to return once the dialog is closed, because the selections are read
		// right after it.
		sv.show();

		// This is too get the focus to go back like it should.
		propertyBook.getComponent().requestFocus();

		ObjectEntry[] selectedFiles = sv.getSelectedObjectEntries();
		String temp = null;

		if (selectedFiles != null)
		{
			panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			ImageIcon icon = uicommon.getImageIcon("SSPNamespace.gif");
			for (int i = 0; i < selectedFiles.length; i++)
			{
				temp = selectedFiles[i].getFullName();
				// Converts a browsed name to volume form. For example, "SRV/SYS/pkgs/a.cpk" drops
				// "SRV/" and then becomes "SYS:/pkgs/a.cpk". A name with no slash is kept as it
				// is.
				int indx = temp.indexOf("/");
				if (indx != -1) // if the first slash is found
				{
					temp = temp.substring(indx + 1, temp.length());

					indx = temp.indexOf("/");
					if (indx != -1) // if another slash is found
					{
						temp =
							temp.substring(0, indx)
							+ ":"
							+ temp.substring(indx, temp.length());
					}
				}

				// Only names ending in ".CPK" or ".cpk" are added, and other selections are
				// silently ignored.
				if (temp.endsWith(".CPK") || temp.endsWith(".cpk"))
				{
					NListNode myNode = new NListNode(temp, icon);
					list.addNode(myNode);
				}
			}
			// restore the cursor back to normal.
			panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		// The page is marked modified even when the dialog returns no selection.
		propertyBook.setModified(true, pageSnapin);
	}

	private void deletePressed()
	{
		int found[] = list.getList().getSelectedIndices();
		int newIndex = 0;
		if (found.length > 0)
		{
			// Picks the row to select after deletion. For selected indices {2,3,5} in a list of
			// six, newIndex is 5−2=3. After removal only three rows remain, so the check below
			// lowers it to 2.
			newIndex = found[found.length - 1] - (found.length - 1);
		}
		if (list.getNumNodes() > 0
			&& list.getNumNodes() > list.getSelectedIndex())
		{
			NListNode[] nodes = list.getSelectedNodes();
			for (int i = 0; i < nodes.length; i++)
			{
				list.removeNode(nodes[i]);
			}
			list.repaint();
			enableControls();
			// If the deleted rows were at the end, the index is stepped back one so it stays
			// inside the list. When the list becomes empty, it becomes -1.
			if (newIndex == list.getNumNodes())
			{
				newIndex--;
			}
			list.setSelectedIndex(newIndex);
		}
		propertyBook.setModified(true, pageSnapin);
	}

	/**
	 * @see #valueChanged
	 */
	private void enableControls()
	{
		// All three buttons start disabled, and each one is re-enabled only when the current
		// selection allows it: up needs a row above, down needs a row below, and delete needs any
		// selection.
		upButton.setEnabled(false);
		downButton.setEnabled(false);
		deleteButton.setEnabled(false);

		if (list.getNumNodes() > 0
			&& list.getSelectedIndex() != -1)
		{
			if (list.getSelectedIndex() > 0)
			{
				upButton.setEnabled(true);
			}
			else
			{
				upButton.setEnabled(false);
			}
			if (list.getSelectedIndex() < list.getNumNodes() - 1)
			{
				downButton.setEnabled(true);
			}
			else
			{
				downButton.setEnabled(false);
			}
			deleteButton.setEnabled(true);
		}
		else
		{
			upButton.setEnabled(false);
			downButton.setEnabled(false);
			deleteButton.setEnabled(false);
		}
	}

	/**
	 * List selection has changed.
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		enableControls();
	}

	/**
	 * The distributor-side parse fills the rev, patching and files fields. Paths are added to
	 * files, and entries already in it are kept.
	 */
	private void parseAgentData() throws SPIException
	{
		Vector agentData = td.getAgentData();
		if (agentData != null)
		{
			byte[] mybytes = (byte[])agentData.elementAt(0);

			String fullname = new String(mybytes);
			StringTokenizer tokens =
				new StringTokenizer(fullname, ";", false);

			String temp;

			if (tokens.hasMoreElements())
			{
				// Not using the version information
				temp = (String)tokens.nextElement(); // Version
				// The version token is stored in rev, and nothing else in this class reads it.
				this.rev = temp;
			}
			if (tokens.hasMoreElements())
			{
				temp = (String)tokens.nextElement(); // Patching checkbox
				if (temp.equals("1"))
				{
					// Use patching
					this.patching = true;
				}
				else
				{
					this.patching = false;
				}
			}
			while (tokens.hasMoreElements())
			{
				temp = (String)tokens.nextElement();

				File file = new File(temp);

				// Each path is kept as the literal string from the agent data, and the same string
				// becomes the key later stored in the zip extra field.
				files.put(temp, file);
			}
		}
	}

	private static File resolveEntry(String parent, String name)
		throws IOException
	{
		// Both paths are canonicalised before comparing, so "." and ".." parts and links are
		// resolved. For example, "../x" resolves outside the parent and causes an IOException.
		File file = new File(parent, name);
		String basePath = new File(parent == null ? "." : parent).getCanonicalPath();
		if (!basePath.endsWith(File.separator))
		{
			basePath = basePath + File.separator;
		}
		// Appending the separator to the base path first makes a sibling such as "/dirX" fail the
		// prefix test for "/dir".
		if (!file.getCanonicalPath().startsWith(basePath))
		{
			throw new IOException("Entry is outside of the target directory: " + name);
		}
		return file;
	}

	private void copyFile(OutputStream out, InputStream in)
		throws IOException
	{
		int read = 0;
		// Copies in 64,000-byte blocks until read returns -1. For a ZipInputStream, that is the
		// end of the current entry. Neither stream is closed here, and callers close them.
		byte[] buff = new byte[64000];

		read = in.read(buff);

		while (read != -1)
		{
			out.write(buff, 0, read);

			read = in.read(buff);
		}
	}
}
