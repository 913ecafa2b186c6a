/*
 * Edits, packages and applies an HTTP file distribution in three contexts chosen by the info
 * object given to initAgent. In the console, getComponent builds a tree of groups, folders and
 * file URLs, readData fills it from the stored agent-data records, and saveData writes it back as
 * one options record followed by one record per group. On the distributor, gatherDistribution
 * re-reads those records and downloads each file URL into a folder under the new file's directory.
 * It then writes entries describing those files into a temporary package, compiles that into the
 * new file and removes the downloads. On the receiver, extractDistribution processes the received
 * package with the supplied variables.
 */
package com.novell.application.zenworks.ted.agents.http;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.servman.common.SPFCompiler;
import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.services.softwarepackage.PackageProcessor;
import com.novell.application.servman.services.util.CompareTwoCPKs;
import com.novell.application.zenworks.exceptions.ZenError;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.FileExEntry;
import com.novell.application.zenworks.services.cmf.FileGroupEntry;
import com.novell.application.zenworks.services.cmf.IdentificationEntry;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.spf.Guid;
import com.novell.application.zenworks.services.spf.SoftwarePackageFile;
import com.novell.application.zenworks.ted.agents.AgentException;
import com.novell.application.zenworks.ted.agents.TEDAgent;
import com.novell.application.zenworks.ted.agents.TEDAgentDistributionConfig;
import com.novell.application.zenworks.ted.agents.TEDAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDDistributorAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDReceiverAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDUIAgentInfo;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.application.zenworks.ted.work.CacheAndForwardDistribution;
import com.novell.application.zenworks.ted.work.DistributionWorkOrder;
import com.novell.application.zenworks.ted.work.PatchingDistribution;
import com.novell.application.zenworks.ted.work.ReceiverAgentReply;
import com.novell.application.zenworks.ted.work.WorkOrderException;
import com.novell.application.zenworks.ted.work.WorkOrderInfo;
import com.novell.application.zenworks.ui.ZENTree;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipException;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Serves as its own listener for the buttons, the patching check box, tree selection, cell editing
 * and keys; the UI fields stay null until layoutControls runs, and the file fields until initAgent
 * is given distributor or receiver info.
 */
public class HTTPAgent implements TEDAgent, ActionListener, TreeSelectionListener, CellEditorListener, KeyListener {

	/**
	 * Constructor for the HTTPAgent object
	 *
	 */
	public HTTPAgent() {
		super();
	}

	/**
	 * Initialize the HTTPAgent. The TEDUIAgentInfo would be provided if initializing in
	 * the user interface context. The TEDDistributorAgentInfo would be provide if
	 * initializing in the distribution context.
	 *
	 * @param info Contains information specific to the context in which the agent
	 *      will initialize.
	 * @return The initialization was successful.
	 */
	public boolean initAgent(TEDAgentInfo info) {

		// Each context fills a different set of fields: UI info supplies the console handles and a
		// distribution over the NS object, distributor info the old and new package files plus a
		// distribution over the object entry, and receiver info only the received file and
		// variables. Any other info leaves every field untouched, and the result is true in every
		// case.
		if (info instanceof TEDUIAgentInfo) {
			shell = ((TEDUIAgentInfo)info).getShell();
			propertyBook = ((TEDUIAgentInfo)info).getPropertyBook();
			pageSnapin = ((TEDUIAgentInfo)info).getPageSnapin();

			NSObject objectEntry = ((TEDUIAgentInfo)info).getNSObject();
			distribution = new TEDDistribution(objectEntry);
		}
		else if (info instanceof TEDDistributorAgentInfo) {
			oldFile = ((TEDDistributorAgentInfo)info).getOldFile();
			newFile = ((TEDDistributorAgentInfo)info).getNewFile();
			ObjectEntry objectEntry = ((TEDDistributorAgentInfo)info).getObjectEntry();
			distribution = new TEDDistribution(objectEntry);
		}
		else if (info instanceof TEDReceiverAgentInfo) {
			newFile = ((TEDReceiverAgentInfo)info).getFile();
			variables = ((TEDReceiverAgentInfo)info).getVariables();
		}

		return true;
	}

	/**
	 * Get the TEDAgent display name.
	 *
	 * @return The TEDAgent display name.
	 */
	public String getDisplayName() {
		return new String(TEDHTTPAgentRes.getString("httpAgentNameKey"));
	}

	/**
	 * Get the JPanel associated with this TEDAgent.
	 *
	 * @return The TEDAgent's JPanel.
	 */
	public javax.swing.JComponent getComponent() {

		// The panel and tree are built once and reused, but button states are recomputed on every
		// call so they match the current selection.
		if (panel == null)
			layoutControls();

		enableControls();

		return (JComponent)panel;
	}

	/**
	 *  Read data from the file data distribution and initialize the UI with it.
	 */
	public void readData() {

		try {
			Vector AgentData;

			// Precondition: layoutControls must already have run, because records are added to the
			// tree and to the patching check box. Each element holds one string written with
			// writeUTF by saveData.
			AgentData = distribution.getAgentData();
			if (AgentData != null) {
				for (int i = 0; i < AgentData.size(); i++) {
					byte[] Data = (byte[])AgentData.elementAt(i);

					InputStream fin = new ByteArrayInputStream(Data);
					DataInputStream din = new DataInputStream(fin);

					String line = din.readUTF();
					StringTokenizer st = new StringTokenizer(line, ";");

					String revision = (String)st.nextElement();
					if (!revision.equals("0")) {
						while (st.hasMoreElements())
							addTreeNode((String)st.nextElement());
					} else {
						// Skips the second options field; the third field is "1" when patching is
						// on.
						st.nextElement();
						String cb = (String)st.nextElement();
						if (cb.equals("1"))
							patchingCB.setSelected(true);
						else
							patchingCB.setSelected(false);
					}
					fin.close();
					din.close();
				}
			}
		} catch (SPIException e) {
			NSPIExceptionMsgBox box = new NSPIExceptionMsgBox(shell, e, TEDHTTPAgentRes.getString("unableToReadAgentData"));
			box.setVisible(true);
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	/**
	 *  Whether the data can be saved.
	 */
	public boolean canSave() {
	    return true;
	}

	/**
	 *  Save data to the file data distribution.
	 */
	public boolean saveData() {
		Vector AgentData = new Vector(5);

		try {
			ByteArrayOutputStream fout = new ByteArrayOutputStream();
			DataOutputStream dout = new DataOutputStream(fout);

			// first write out the "version number"
			StringBuffer optionsStr = new StringBuffer();
			// Options record: the leading "0" is what readData and gatherDistribution use to
			// recognise it, a fixed "1" follows, and the third field holds the patching choice,
			// giving "0;1;1;" when the box is checked.
			optionsStr.append("0;");
			optionsStr.append("1;");
			if (patchingCB.isSelected())
				optionsStr.append("1;");
			else
				optionsStr.append("0;");

			dout.writeUTF(new String(optionsStr));
			AgentData.addElement(fout.toByteArray());
			fout.close();
			dout.close();

			// now write out the destinations
			Enumeration children = ((DefaultMutableTreeNode)root).children();
			// Groups are numbered from 1 in tree order; gatherDistribution uses this number as the
			// name of the group's download folder, so reordering groups changes those folder
			// names.
			int index = 1;
			while (children.hasMoreElements()) {
				HTTPAgentTreeNode node = (HTTPAgentTreeNode)children.nextElement();
				fout = new ByteArrayOutputStream();
				dout = new DataOutputStream(fout);

				StringBuffer buffer = new StringBuffer();
				buffer.append(new Integer(index).toString());
				index++;

				// Write out the relationship data
				writeNode(node, buffer);

				// write out the node as a string
				dout.writeUTF(new String(buffer));
				// and add the bytes to the vector of node data
				AgentData.addElement(fout.toByteArray());
				fout.close();
				dout.close();
			}
			// Nothing is stored until every record has been built, so a failure while encoding
			// leaves the stored vector as it was.
			distribution.setAgentData(AgentData);
		} catch (SPIException e) {
			NSPIExceptionMsgBox box = new NSPIExceptionMsgBox(shell, e, TEDHTTPAgentRes.getString("unableToWriteAgentData"));
			box.setVisible(true);

			return false;

		} catch (NamespaceException e) {
			// Namespace and component-creation failures are not shown to the user here but
			// rethrown as AdminError with codes 0 and 1.
			e.printStackTrace();
			throw new AdminError(0, this.getClass().getName());
		} catch (ComponentCreationException e) {
			e.printStackTrace();
			throw new AdminError(1, this.getClass().getName());
		} catch (IOException e) {
			// I/O failures while encoding records show a message box on the panel and report that
			// nothing was saved.
			NMsgBox box = new NMsgBox(panel, TEDHTTPAgentRes.getString("httpAgentNameKey"), TEDHTTPAgentRes.getString("unableToWriteIOExceptionKey"), 3);
			box.show();
			e.printStackTrace();

			return false;
		}

		return true;
	}

	/**
	 * Create the HTTPAgent's WorkOrder
	 *
	 * @param info The WorkOrderInfo object we are filling in
	 * @param objectEntry An entry of the AOT, used to target the object.
	 * @return The work order object
	 */
	public DistributionWorkOrder getWorkOrder(WorkOrderInfo info, ObjectEntry objectEntry)
			throws WorkOrderException {

		TEDDistribution distribution;
		TEDAgentDistributionConfig config;

		try {
			// Reads agent data from the given entry, not from the distribution set up by
			// initAgent. Missing data falls back to cache-and-forward, as does parsed data with
			// patching off; both kinds of work order name the same digest file that
			// gatherDistribution writes.
			distribution = new TEDDistribution(objectEntry);
			Vector AgentData = distribution.getAgentData();
			if (AgentData == null)
				return new CacheAndForwardDistribution(info, DIGEST_NAME);

			config = new TEDAgentDistributionConfig();
			config.setConfig(AgentData);

			if (config.patching) {
				DistributionWorkOrder patchingWorkOrder = new PatchingDistribution(info, DIGEST_NAME);
				return (DistributionWorkOrder)patchingWorkOrder;
			}
		} catch (SPIException e) {
			e.printStackTrace();
			throw new WorkOrderException(false, e);
		}

		DistributionWorkOrder cafWorkOrder = new CacheAndForwardDistribution(info, DIGEST_NAME);
		return (DistributionWorkOrder)cafWorkOrder;
	}

	/**
	 * Get the Receiver's reply
	 *
	 * @param info The ending WorkOrderInfo object
	 * @return The agents reply object
	 */
	public ReceiverAgentReply getReply(WorkOrderInfo info) {
		try {
			// Every reply carries the fixed code UNEXPECTED_1; any failure while constructing it
			// is turned into a ZenError.
			ReceiverAgentReply reply = new ReceiverAgentReply(info, UNEXPECTED_1);
			return reply;
		} catch (Exception e) {
			throw new ZenError(1, this.getClass());	// could not create reply
		}
	}

	/**
	 * Gather all the different source objects together to form one CPK
	 * representing the multiple objects that make up the file data
	 * distribution.
	 *
	 * @return The size of the agent source CPK file.
	 */
	public long gatherDistribution() throws AgentException {
		Vector AgentData = null;

		try {
			AgentData = (Vector)distribution.getAgentData();
		} catch (SPIException e) {
			throw new AgentException(false, e, "ERROR - reading AgentData from NDS.");
		}

		// No stored records means there is nothing to package, which is reported as size 0.
		if (AgentData == null)
			return 0;
		int count = AgentData.size();
		String distPathStr = null;
		String dest = null;
		String path;
		TEDAgentDistributionConfig config = new TEDAgentDistributionConfig();
	
		// Precondition: initAgent ran with distributor info, so distribution and newFile are set.
		// The records are parsed before anything is written to disk.
		if (!config.setConfig(AgentData))
			throw new AgentException(false, null, "ERROR - corrupt AgentData read from NDS.");
	
		// Only revision "1" is packaged; any other value stops the build before a temporary file
		// exists.
		if (!config.revision.equals("1"))
			throw new AgentException(false, null, "ERROR - corrupt AgentData read from NDS.  (Unsupported revision)");

		File file;
		// The new file's directory is the working area: the temporary package and every group's
		// download folder are created inside it, with path parts joined by backslashes.
		path = newFile.getParent();
		if(path == null)
			throw new AgentException(false, null, "ERROR - corrupt AgentData read from NDS.  (Distribution Path)");

		String cmpPath = new String(path);
		SoftwarePackageFile out = null;
		String tempFileName = null;
		DataOutputStream fout = null;

		// The temporary package sits beside the target, so a target of C:\dist\new.cpk gives
		// C:\dist\{temp.spk}; it is deleted on the failure paths and again after compiling.
		tempFileName = new StringBuffer(cmpPath).append("\\{temp.spk}").toString();

		file = new File(tempFileName);

		try {
			try {
				// The first component holds only the stamp and an identification entry naming the
				// new file with a fresh GUID; it is closed before the second stream opens.
				out = new SoftwarePackageFile(tempFileName);
				out.CreateComponent("com.novell.application.zenworks.services.spf.SoftwarePackageFile", 1029, "CMF");
				fout = out.GetOutputStream("com.novell.application.zenworks.services.spf.SoftwarePackageFile", 1029, "CMF", 0);
				Entry.StampStream(fout);

				IdentificationEntry iEntry = new IdentificationEntry(0, newFile.getName(), "", Guid.CreateGuid(), "");
				iEntry.Write(fout);
			} catch (ZipException e) {
				file.delete();
				try {
					out.CloseOutputStream();
					fout.close();
				} catch(Exception ee) {}
				throw new AgentException(false, null, "ERROR - creating distribution file.  (Zip Error compiling)");
			} catch (IOException e) {
				file.delete();
				try {
					out.CloseOutputStream();
					fout.close();
				} catch(Exception ee) {}
				throw new AgentException(false, null, "ERROR - creating distribution file.  (compiling)");
			}

			String groupStr;
			try {
				// The second stream, opened under "HTTPAgent", receives one group entry per
				// destination record and one file entry per downloaded URL.
				out.CloseOutputStream();
				fout = out.GetOutputStream("HTTPAgent", 1004, "CMF", 0);
				Entry.StampStream(fout);
				// groupStr grows with each destination record instead of being reset, so records 1
				// and 2 produce group names "group1" and then "group12".
				groupStr = new String("group");
			} catch (IOException e) {
				file.delete();
				try {
					out.CloseOutputStream();
					fout.close();
				} catch(Exception ee) {}
				throw new AgentException(false, null, "ERROR - creating distribution file.  (opening)");
			}

			// Element 0 is visited too but passed over by its leading "0"; every other record
			// becomes a group entry followed by its file entries.
			for (int i = 0; i < count; i++) {
				String line = null;
				byte[] data = (byte[])AgentData.elementAt(i);
				InputStream fin = new ByteArrayInputStream(data);
				DataInputStream din = new DataInputStream(fin);
				try {
					line = din.readUTF();
					fin.close();
					din.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// A record with no tokens is treated as corrupt, and the temporary package is
				// deleted before the exception is thrown.
				StringTokenizer st = new StringTokenizer(line, ";");
				if (!st.hasMoreElements()) {
					file.delete();
					throw new AgentException(false, null, "ERROR - corrupt AgentData read from NDS.  (Empty Entry)");
				}

				dest = (String)st.nextElement();
				if (!dest.equals("0")) {
					try {
						groupStr = new StringBuffer(groupStr).append(dest).toString();
						FileGroupEntry fge = new FileGroupEntry(groupStr, "", 7, 10);
						fge.Write(fout);

						while (st.hasMoreElements()) {
							String ffstr = (String)st.nextElement();

							String urlStr = null;

							int nameIdx = ffstr.lastIndexOf('*');
							urlStr = new String(ffstr.substring(nameIdx + 1));
							ffstr = new String(ffstr.substring(0, nameIdx));

							StringTokenizer srcST = new StringTokenizer(ffstr, "*");
							
							String type = (String)srcST.nextElement();
							// The group name and each folder below it become the path inside the
							// package, so the example gives distPathStr "G\docs". Forward slashes
							// in the group name become backslashes, while later folder names are
							// appended unchanged.
							distPathStr = null;
							if (srcST.hasMoreElements()) {
								distPathStr = (String)srcST.nextElement();
							}
	    	
							// replace '/' with '\\'
							if(distPathStr != null) {
								distPathStr = distPathStr.replace('/', '\\');	
							}
				
							while (srcST.hasMoreElements())
								distPathStr = new StringBuffer(String.valueOf(distPathStr)).append("\\").append((String)srcST.nextElement()).toString();

							// only file entries (type 2) are downloaded
							if (type.equals(String.valueOf(2))) {
								// Only file leaves (type 2) are downloaded; group and folder
								// leaves, such as "0*G" for an empty group, add nothing here.
								// fname is the text after the last '/', which is "b.txt" in the
								// example.
								int idx = urlStr.lastIndexOf('/');

								// file name
								String fname = new String(urlStr.substring(idx + 1));
								// file path in HTTP site
								String httpFilePath = new String(urlStr.substring(0, idx));

								int startIdx = 0;
								if (urlStr.startsWith("http://"))
									startIdx = urlStr.indexOf('/') + 2;

								idx = urlStr.indexOf('/', startIdx);

								// local path the downloaded file is written to
								String filePath = new StringBuffer(path).append("\\").append(dest).toString();
								// Downloads land in path\dest followed by the URL path with
								// backslashes, so record 1 with the example URL writes
								// path\1\a\b.txt; parent folders are created first.
								filePath = new StringBuffer(filePath).append(urlStr.substring(idx).replace('/', '\\')).toString();
								File encFile = new File(filePath);
								String encPath = encFile.getParent();			
								File encFilePath = new File(encPath);
								encFilePath.mkdirs();

								FileOutputStream encOut = null;
								try {
									// sendElement closes encOut itself after copying. Any failure
									// deletes the temporary package and every record's download
									// folder before rethrowing with the cause's message.
									encOut = new FileOutputStream(encFile);
									sendElement(urlStr, encOut, 0);
								} catch (IOException e) {
									file.delete();
									try {
										encOut.close();
										out.CloseOutputStream();
										fout.close();
									} catch(Exception ee) {}
									deleteDownloadFolders(AgentData, count, path);
									throw new AgentException(false, null, new StringBuffer("ERROR - creating distribution file.  (").append(e.getMessage()).append(")").toString());	
								} catch (Exception e) {
									file.delete();
									try {
										encOut.close();
										out.CloseOutputStream();
										fout.close();
									} catch(Exception ee) {}
									deleteDownloadFolders(AgentData, count, path);
									Console.Output("Send element failed: " + e.getMessage(), 1);
									throw new AgentException(false, null, new StringBuffer("ERROR - creating distribution file.  (").append(e.getMessage()).append(")").toString());
								}

								// Each file entry pairs its in-package path, for example
								// G\docs\b.txt, with the local downloaded copy and the current
								// group name.
								FileExEntry fee = new FileExEntry(fname, new StringBuffer(String.valueOf(distPathStr)).append("\\").append(fname).toString(), filePath, groupStr, 1, 1, 0);
								fee.Write(fout);
							}
						}
					} catch (IOException e) {
						file.delete();
						try {
							out.CloseOutputStream();
							fout.close();
						} catch(Exception ee) {}
						throw new AgentException(false, null, "ERROR - creating distribution file.  (IO error writing)");
					}
				}
			}

			try {
				// The package is closed and committed before SPFCompiler reads the temporary file
				// to produce the new file; out is cleared so that the outer finally does not
				// commit it a second time.
				out.CloseOutputStream();
				out.Commit();
				out = null;

				SPFCompiler c = new SPFCompiler(tempFileName, newFile.getPath());
				c.compile();
			} catch (Exception e) {
				throw new AgentException(false, null, "ERROR - creating distribution file.  (compiling)");
			} finally {
				// Runs whether or not compiling succeeded: it removes the temporary package and,
				// from element 1 onward, the download folder named by each record's first token.
				file.delete();
				try {
					fout.close();
				} catch(Exception ee) {}
				for (int i = 1; i < count; i++) {
					try {
						byte[] childData = (byte[])AgentData.elementAt(i);
						InputStream childFin = new ByteArrayInputStream(childData);
						DataInputStream childDin = new DataInputStream(childFin);

						String childLine = childDin.readUTF();
						StringTokenizer childSt = new StringTokenizer(childLine, ";");
						String childDest = (String)childSt.nextElement();

						String distributionPath = new StringBuffer(path).append("\\").append(childDest).toString();
						TEDUtil.deleteDirectory(new File(distributionPath));

						childFin.close();
						childDin.close();
					} catch (IOException ioe) {
						ioe.printStackTrace();
					}
				}
			}
		} finally {
			// commit the package file if it was left open by an error
			if (out != null) {
				try {
					out.Commit();
				} catch (IOException e) {}
			}
		}

		// compare new file and old file
		boolean same = false;
		// A package found identical to the previous build reports size 0.
		if(oldFile != null && newFile != null)
			same = CompareTwoCPKs.areSame(oldFile, newFile, false);

		if(same)
			return 0;

		/* create digest file */
		boolean digest = true;
		// Digest creation defaults to on when there is no distribution or when its setting cannot
		// be read.
		if(distribution != null) {
			try {
				digest = distribution.usesDigest();
			} catch (SPIException e) {
			  	digest = true;
			}
		}
    
		if(digest) {
			// The digest is written in the package's directory under DIGEST_NAME, the same name
			// that is given to the work orders.
			TEDUtil.createDigestFile(path, DIGEST_NAME, newFile.getPath(), "MD5");
		}	

		return newFile.length();
	}

	/**
	 * Removes the per-record download folders. Element 0 is the options record.
	 */
	private void deleteDownloadFolders(Vector AgentData, int count, String path) {
		// Starts at 1 because element 0 is the options record, whose first token names no folder;
		// each other record's first token is the group index used as the folder name under path. A
		// record that fails to decode is logged and skipped.
		for (int i = 1; i < count; i++) {
			try {
				DataInputStream childDin = new DataInputStream(new ByteArrayInputStream((byte[])AgentData.elementAt(i)));
				StringTokenizer childSt = new StringTokenizer(childDin.readUTF(), ";");
				childDin.close();
				TEDUtil.deleteDirectory(new File(new StringBuffer(path).append("\\").append((String)childSt.nextElement()).toString()));
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
	}

	/**
	 * Download a file element over HTTP into the given stream.
	 */
	private void sendElement(String file, OutputStream out, long offset) throws Exception {
		DataInputStream fileIn = null;
		if(!file.startsWith("http://"))
			file = new StringBuffer("http://").append(file).toString();

		Console.Output("HttpDistributorAgent: distributeElement = " + file, 5, null);
		URL url = new URL(file);
		URLConnection conn = url.openConnection();
		fileIn =  new DataInputStream(conn.getInputStream());

		try {
			int bytesRead = 0;
			byte[] buf = new byte[4096];

			// A positive offset skips that many bytes of the response first; the only caller here
			// passes 0.
			if (offset > 0)
				bytesRead = (int)fileIn.skip(offset);

			// Copies in 4096-byte chunks until end of stream. The input is closed even on failure,
			// while the output is flushed and closed only after a complete copy.
			while ((bytesRead = fileIn.read(buf)) != -1) {
				out.write(buf, 0, bytesRead);
			}
		} finally {
			fileIn.close();
		}
		out.flush();
		out.close();
	}

	/**
	 * Distribute the file-data distribution.
	 */

	public void extractDistribution() throws AgentException {
		try {
			// The variable table is set up before the processor is built. newFile and variables
			// come from receiver info, so initAgent must be called with that info first.
			Facilitator.SetupVariableTable();
	
			PackageProcessor engine = new PackageProcessor(newFile.getPath(), null, null);
			engine.SetVariables(variables);
			engine.Process();
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new AgentException(false, e, "ERROR - applying the distribution.");
		}
	}

	private void addTreeNode(String entry) {
		System.out.println(entry);

		// Rebuilds one leaf path such as "2*G*docs*x": the first field is the leaf's type, the
		// second the group under root, then come folders and the leaf itself. Existing nodes with
		// the same name are reused, so paths sharing a prefix merge into one branch.
		StringTokenizer st = new StringTokenizer(entry, "*");
		int type = new Integer((String)st.nextElement()).intValue();
		String id = (String)st.nextElement();
		HTTPAgentTreeNode node = (HTTPAgentTreeNode)root.findChild(id);
		if (node == null) {
			node = new HTTPAgentTreeNode(0, id);
			tree.addNode(root, node);
		}
		while (st.hasMoreElements()) {
			id = (String)st.nextElement();
			HTTPAgentTreeNode child = (HTTPAgentTreeNode)node.findChild(id);
			if (child == null) {
				// Intermediate names become folders (type 1), and only the last name takes the
				// stored type; a token holding just a type and a group, such as "0*G", yields only
				// the group.
				if (st.hasMoreElements()) {
					child = new HTTPAgentTreeNode(1, id);
					tree.addNode(node, child);
				} else {
					child = new HTTPAgentTreeNode(type, id);
					tree.addNode(node, child);
				}
			}
			node = child;
		}
	}

	/**
	 * Depth-first, so leaves are emitted in tree order. Only leaves are written, since each leaf's
	 * path already names every ancestor; a group or folder without children is itself a leaf and
	 * so is kept, for example ";1*G*empty".
	 */
	private void writeNode(HTTPAgentTreeNode node, StringBuffer outStr) throws IOException {
		HTTPAgentTreeNode child;

		int type = node.getType();
		if (node.isLeaf()) {
			outStr.append(new StringBuffer(";").append((new Integer(type)).toString()).append("*").append(buildPathStr(node)).toString());
		}

		Enumeration children = node.children();
		while (children.hasMoreElements()) {
			child = (HTTPAgentTreeNode)children.nextElement();
			writeNode(child, outStr);
		}
	}

	/**
	 * Stops below root, so the group name comes first: file x under folder docs under group G
	 * gives "G*docs*x".
	 */
	private String buildPathStr(HTTPAgentTreeNode node) {
		String str = node.getName();
		HTTPAgentTreeNode parent = (HTTPAgentTreeNode)node.getParent();

		while (parent != root) {
			str = new StringBuffer(String.valueOf(parent.getName())).append("*").append(str).toString();
			parent = (HTTPAgentTreeNode)parent.getParent();
		}
		return str;
	}

	/**
	 * Take action when a button is pressed.
	 *
	 * @param e The event.
	 */
	public void actionPerformed(ActionEvent e) {
		boolean canAdd;

		Object obj = e.getSource();
		// New groups go directly under root and open in edit mode; the selection is moved to the
		// new node because editingStopped renames the selected node.
		if (obj == newTargetButton) {
			HTTPAgentTreeNode newNode = new HTTPAgentTreeNode(0, TEDHTTPAgentRes.getString("destVolumeKey"));
			((DefaultMutableTreeNode)newNode).setUserObject(TEDHTTPAgentRes.getString("destVolumeKey"));
			tree.addNode(root, newNode);
			((JComponent)tree).requestFocus();
			tree.startEditingAtPath(tree.getPath(newNode));
			propertyBook.setModified(true, pageSnapin);
			tree.setSelectionPath(tree.getPath(newNode));
		} else if (obj == addFolderButton) {
			// Folders go under the selected node; enableControls keeps this button off when
			// nothing, the root, or a type 2 or 3 node is selected.
			HTTPAgentTreeNode newNode = new HTTPAgentTreeNode(1, TEDHTTPAgentRes.getString("newFolderKey"));
			((DefaultMutableTreeNode)newNode).setUserObject(TEDHTTPAgentRes.getString("newFolderKey"));
			tree.addNode(tree.getSelectedNode(), newNode);
			((JComponent)tree).requestFocus();
			tree.startEditingAtPath(tree.getPath(newNode));
			propertyBook.setModified(true, pageSnapin);
		} else if (obj == addFileButton) {
			// The dialog's file name becomes a type 2 leaf, added only when the dialog returns 1
			// and no sibling already has that name.
			HTTPAgentTreeNode parent = (HTTPAgentTreeNode)tree.getSelectedNode();
			HTTPFileDlg dlg = new HTTPFileDlg(panel , "");
			if (dlg.launch() ==  1) {
				HTTPAgentTreeNode newNode = new HTTPAgentTreeNode(2, dlg.getFileName());
				canAdd = canAdd(parent, newNode);
				if (canAdd) {
					tree.addNode(parent, newNode);
					tree.expandNode(parent);
					propertyBook.setModified(true, pageSnapin); 
				}
			}
			propertyBook.getComponent().requestFocus();
		} else if (obj == deleteButton) {
			// Leaves are removed at once; a node with children needs confirmation, and only a box
			// result of 8 removes it together with everything below it.
			if (((DefaultMutableTreeNode)tree.getSelectedNode()).isLeaf()) {
				tree.removeSelectedNode();
				propertyBook.setModified(true, pageSnapin);
			} else {
				NMsgBox box = new NMsgBox(panel , TEDHTTPAgentRes.getString("httpAgentNameKey"), TEDHTTPAgentRes.getString("deleteItemsBelowKey"), 2);
				if (box.launch() ==  8) {
					tree.removeSelectedNode();
					propertyBook.setModified(true, pageSnapin);
				}
				propertyBook.getComponent().requestFocus();
			}
		} else if (obj == patchingCB) {
			propertyBook.setModified(true, pageSnapin);
		}
		// Button states are refreshed after every action because the selection or the tree may
		// have changed.
		enableControls();
	}

	//-----------------------------------------------------------------

	/**
	 * Walk up the node hierarchy until we find a group, then return the group.
	 */
	private HTTPAgentTreeNode getGroup(HTTPAgentTreeNode node) {
		// Type 0 marks a group; root is also type 0, so the upward walk stops at root at the
		// latest.
		if (node.getType() == 0)
			return node;

		HTTPAgentTreeNode parent = (HTTPAgentTreeNode)node.getParent();

		while (parent.getType() !=  0)
			parent = (HTTPAgentTreeNode)parent.getParent();

		return parent;
	}

	private void layoutControls() {

		JPanel mainPanel;
		JPanel buttonPanel;

		//---------------------------------
		// create the main panel
		//---------------------------------

		panel = new JPanel(new BorderLayout(10, 10));

		mainPanel = new JPanel(new BorderLayout(10, 2));

		JLabel targetYourOffEnvlopesBL = new JLabel();
		// Root is a type 0 node; buildPathStr and enableControls compare against this exact
		// instance.
		root = new HTTPAgentTreeNode(0, "ROOT");
		tree = new ZENTree(root);
		Loc.setText(targetYourOffEnvlopesBL, tree, TEDHTTPAgentRes.getString("groupsToDistributeKey"));
		tree.setCellRenderer(new HTTPAgentTreeCellRenderer());
		tree.getSelectionModel().addTreeSelectionListener(this);
		// Cell-editor events rename nodes when editing ends.
		tree.getCellEditor().addCellEditorListener(this);
		JScrollPane sp = new JScrollPane(tree);

		mainPanel.add(targetYourOffEnvlopesBL, BorderLayout.NORTH);
		mainPanel.add(sp, BorderLayout.CENTER);

		panel.add(mainPanel, BorderLayout.CENTER);

		//---------------------------------
		// create the right button panel
		//---------------------------------

		buttonPanel = new JPanel(new NVerticalFlowLayout(true, 5));

		newTargetButton = new JButton();
		Loc.setText(newTargetButton, TEDHTTPAgentRes.getString("newGroupKey"));
		newTargetButton.addActionListener(this);
		buttonPanel.add(newTargetButton, "Left");

		addFolderButton = new JButton();
		Loc.setText(addFolderButton, TEDHTTPAgentRes.getString("addFolderKey"));
		addFolderButton.addActionListener(this);
		buttonPanel.add(addFolderButton, "Left");

		addFileButton = new JButton();
		Loc.setText(addFileButton, TEDHTTPAgentRes.getString("addFilesKey"));
		addFileButton.addActionListener(this);
		buttonPanel.add(addFileButton, "Left");

		deleteButton = new JButton();
		Loc.setText(deleteButton, TEDHTTPAgentRes.getString("deleteKey"));
		deleteButton.addActionListener(this);
		buttonPanel.add(deleteButton, "Left");

		detailsButton = new JButton();
		Loc.setText(detailsButton, TEDHTTPAgentRes.getString("propertiesKey"));
		buttonPanel.add(new JLabel(" "), "Left");

		patchingCB = new JCheckBox();
		patchingCB.addActionListener(this);
		Loc.setText(patchingCB, TEDHTTPAgentRes.getString("enablePatchingKey"));
		buttonPanel.add(patchingCB,	"Left");

		mainPanel.add(buttonPanel, BorderLayout.EAST);
	}

	/**
	 * Editing of a tree cell finished; rename the selected node.
	 *
	 * @param e The event.
	 */
	public void editingStopped(ChangeEvent e) {
		// The edited value is applied to the selected node, so the node being edited must be the
		// selected one; the tree is then notified and the page marked modified.
		DefaultCellEditor cellEditor = (DefaultCellEditor)e.getSource();
		String newValue = (String)cellEditor.getCellEditorValue();
		HTTPAgentTreeNode node = (HTTPAgentTreeNode)tree.getSelectedNode();
		node.setName(newValue);
		tree.changeNode(node);
		propertyBook.setModified(true, pageSnapin);
	}

	public void editingCanceled(ChangeEvent e) {
	}

	/**
	 * Update the form's controls when the selection changes in the tree.
	 *
	 * @param e The event.
	 */
	public void valueChanged(TreeSelectionEvent e) {
		enableControls();
	}

	/**
	 * Based on the selected object in the tree, enable-disable buttons.
	 */
	private void enableControls() {
		int type;

		// Only the new-group button stays enabled when nothing or the root is selected. Otherwise,
		// details need a group (type 0), and types 2 and 3 cannot receive folders or files.
		HTTPAgentTreeNode selectedEntry = (HTTPAgentTreeNode)tree.getSelectedNode();
		newTargetButton.setEnabled(true);
		addFolderButton.setEnabled(true);
		addFileButton.setEnabled(true);
		deleteButton.setEnabled(true);
		detailsButton.setEnabled(true);
		if ((selectedEntry == null) || (selectedEntry == root)) {
			addFolderButton.setEnabled(false);
			addFileButton.setEnabled(false);
			deleteButton.setEnabled(false);
			detailsButton.setEnabled(false);
		} else {
			type = selectedEntry.getType();
			if (type != 0)
				detailsButton.setEnabled(false);
			if ((type == 2) || (type == 3)) {
				addFolderButton.setEnabled(false);
				addFileButton.setEnabled(false);
			}
		}
	}

	private boolean canAdd(HTTPAgentTreeNode parent, HTTPAgentTreeNode newNode) {
		HTTPAgentTreeNode testNode;

		// A duplicate is any existing child of parent with the same name, in which case the new
		// node is rejected.
		testNode = (HTTPAgentTreeNode)parent.findChild(newNode.getName());
		if (testNode == null)
			return true;
		else
			return false;
	}

	public void keyPressed(KeyEvent e) {
		// Any key press marks the page modified, whatever the key.
		propertyBook.setModified(true, pageSnapin);
	}

	public void keyReleased(KeyEvent e) {}

	public void keyTyped(KeyEvent e) {}

		/**
		 * Console handles from UI info, used to mark the page modified and to show error boxes.
		 */
		private PropertyBook	propertyBook;
	private Shell shell;
	private PageSnapin	pageSnapin;
	/**
	 * Set by initAgent in the UI and distributor contexts; readData, saveData and
	 * gatherDistribution read and write agent data through it.
	 */
	private TEDDistribution distribution;
	private ZENTree tree;
	/**
	 * Root of the editing tree; its direct children are the groups, each saved as one record.
	 */
	private HTTPAgentTreeNode root;
	private JPanel panel;
	private JButton newTargetButton;
	private JButton addFolderButton;
	private JButton addFileButton;
	private JButton deleteButton;
	private JButton detailsButton;
	private JCheckBox patchingCB;
	private final static int UNEXPECTED_1 = 1;
	/**
	 * Previous and new package files from distributor info; on the receiver, newFile is the
	 * received package.
	 */
	private File oldFile;
	private File newFile;
	/**
	 * Variables handed to the package processor on the receiver.
	 */
	private byte[] variables;
	/**
	 * Shared by the work orders and the digest file that gatherDistribution creates.
	 */
	private static final String DIGEST_NAME = "HTTPAgentDigest.ted";	
}
