/*
 * Wizard page that shows a summary of the choices held in the shared MDWizardDataModel and, on
 * finish, runs the export or import that the model's type selects. Export turns the distributor's
 * working directory into a UNC path and finds the gathered distribution file there. It then writes
 * that file to the chosen path behind a fixed-width header holding the channel name, the
 * distribution name and the version. Import reads that header back and resolves the named
 * distribution. For each selected receiver it copies the file body, without the header, into a
 * version directory under the receiver's working directory, then creates a status file for it.
 */
package com.novell.application.zenworks.ted.admin.mdwizard;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.application.zenworks.ted.admin.ndssnapins.TEDSnapins;
import com.novell.application.zenworks.ted.ui.CopyFileProgressDlg;
import com.novell.application.zenworks.ted.util.StatusFile;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDDistributor;
import com.novell.application.zenworks.ted.util.TEDHostNode;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.application.zenworks.ted.util.TEDSubscriber;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.application.zenworks.ted.util.UndefinedVariableException;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class MDSummaryPage extends NWizardPage 
{
	/**
	 * Shared with the other wizard pages; this page only reads it.
	 */
	private MDWizardDataModel model = null;
	private JTextArea ta;
	
	/**
	 * TAB indents each value under its heading in the summary text, and CR ends each line.
	 */
	private final String TAB = "     ";
	private final String CR = "\n";
	
	public MDSummaryPage(MDWizard wizard, final MDWizardDataModel datamodel)
	{
		super(wizard);
		model = datamodel;
		
		setLayout(new BorderLayout(0, 10));

		JPanel subPanel = new JPanel(new BorderLayout(0,5));
		
		JLabel infoLabel = new JLabel();
		ta = new JTextArea()
		{
			public boolean isManagingFocus() { return( false);}//let Tab move the focus out of the text area
		};
		
		Loc.setText(infoLabel, ta, TEDSnapins.getString("summaryIntroKey"));
		subPanel.add(infoLabel, BorderLayout.NORTH);
		
		add(subPanel, BorderLayout.NORTH);
		
		subPanel = new JPanel(new BorderLayout(0, 5));
		
		ta.setEditable(false);
		ta.setBackground(uicommon.bgColor);	
		JScrollPane scroll = new JScrollPane(ta);		
		
		subPanel.add(scroll, BorderLayout.CENTER);
		add(subPanel, BorderLayout.CENTER);
		
		NWrapLabel finishLabel = new NWrapLabel(TEDSnapins.getString("clickToFinishKey"), true);
		add(finishLabel, BorderLayout.SOUTH);
	}

	public int onActivate(int currentPageNumber)
	{
		// Cleared on every activation, so moving back and forth through the wizard does not append
		// a second copy of the summary.
		ta.setText("");
		
		// The import layout shows the file, the distribution and the receivers; every other type
		// value gets the export layout of channel, distribution and file.
		if (model.getType() == MDWizardDataModel.TYPE_IMPORT)
		{
			//Import
			ta.append(TEDSnapins.getString("importFileNameKey") + CR);
			ta.append(TAB + model.getPath() + CR);
			ta.append(CR);

			ta.append(TEDSnapins.getString("selectedDistributionKey") + CR);
			ta.append(TAB + model.getDistribution().getFullName() + CR);
			ta.append(CR);

			ta.append(TEDSnapins.getString("selectedReceiversKey") + CR);
			// Each element is cast to MDReceiverTreeNode, so the receiver page must fill the
			// vector with that type only.
			Vector receviers = model.getReceivers();
			for (int i = 0; i < receviers.size(); i++)
			{
				MDReceiverTreeNode node = (MDReceiverTreeNode)receviers.elementAt(i);
				ObjectEntry ent = node.getObjectEntry();
				
				ta.append(TAB + ent.getFullName() + CR);
			}
		}
		else
		{
			ObjectEntry distribution = model.getDistribution();
			// The cast assumes the distribution belongs to an NDS namespace; that namespace is
			// used to show the channel and distribution as unrooted names.
			NDSNamespace ns = (NDSNamespace)distribution.getObjectType().getNamespace();
			
			ObjectEntry channel = model.getChannel();
			
			ta.append(TEDSnapins.getString("selectedChannelKey") + CR);
			ta.append(TAB + ns.getUnrootedName(channel) + CR);
			ta.append(CR);
			
			ta.append(TEDSnapins.getString("selectedDistributionKey") + CR);
			ta.append(TAB + ns.getUnrootedName(distribution) + CR);
			ta.append(CR);

			ta.append(TEDSnapins.getString("savedToFileKey") + CR);
			ta.append(TAB + model.getPath());
		}
		
		return super.onActivate(currentPageNumber);
	}
	
	/**
	 * Sets the wait cursor before the work and restores the default cursor after it. Only
	 * TYPE_EXPORT runs doExport; any other type runs doImport.
	 */
	public boolean finish()
	{
		((Component)wizard).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		boolean result = false;
		
		if (model.getType() == MDWizardDataModel.TYPE_EXPORT)
		{
			//Export
			result = doExport();
		}
		else
		{
			//Import
			result = doImport();
		}
		
		((Component)wizard).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		
		return result;
	}
	
	/**
	 * Returns false after showing a message on any failure. Returns true on success, and also when
	 * the distribution has not been gathered yet.
	 */
	private boolean doExport()
	{
		try
		{
			NDSNamespace ns = (NDSNamespace)model.getDistribution().getObjectType().getNamespace();
			
			TEDDistribution distribution = new TEDDistribution(model.getDistribution()); 
			TEDDistributor distributor = distribution.getDistributor();
			
			//Resolve for the source
			String serverName = ((TEDHostNode)distributor).getNetworkAddress().getHostAddress();
			String workingDir = distributor.getWorkingDirectory(true);
			byte[] vars = distributor.getEffectiveVariables();
			if (vars != null)
				workingDir = TEDUtil.fixVariables(vars, workingDir);			
																	
			// Paths on drives c:, d: or e: become administrative shares, so "c:\ted" becomes
			// "c$\ted". Any other path loses its first colon, so "SYS:\ted" becomes "SYS\ted".
			if (!workingDir.toLowerCase().startsWith("c:") && !workingDir.toLowerCase().startsWith("d:") && !workingDir.toLowerCase().startsWith("e:"))
			{
				int semiColonIndex = workingDir.indexOf(":");
				if (semiColonIndex != -1)
				{
					String top = workingDir.substring(0, semiColonIndex);
					String bottom = workingDir.substring(semiColonIndex + 1, workingDir.length());
					workingDir = top + bottom;
				}
			}
			else
				workingDir = workingDir.replace(':', '$');
			
			// With a working directory of "c$\ted", the result is "\\" + serverName + "\c$\ted".
			String uncPath = "\\\\" + serverName + "\\" + workingDir; 
			
			// The lookup uses the name of the distribution's tree root and its DN under the UNC
			// path; a null result means nothing has been gathered there.
			File srcLoc = TEDUtil.getDistributionFile(uncPath, ((TEDObject)distribution).getObjectEntry().getRoot().getName(),
                                   ((TEDObject)distribution).getDN());

			if(srcLoc == null)
			{
				NMsgBox msgBox = new NMsgBox(wizard.getWizardParent(), TEDSnapins.getString("informationKey"),
				                             TEDSnapins.getString("mdNotGatheredYetKey"), 1);
				msgBox.show();
				// Returns true even though no file was written; the information box explains why.
				return true;
			}
			
			String fn = srcLoc.getPath();
			File src = new File(fn);
			System.out.println(src.getPath());
			
			// Checked before any stream is opened, so a missing source gets its own message naming
			// the path.
			if (!src.exists())
			{
				String msg = MessageFormat.format(TEDSnapins.getString("fileNameDNEKey"),
	                                              new Object[] {src.getPath()});
				NMsgBox msgBox = new NMsgBox(wizard.getWizardParent(), TEDSnapins.getString("errorKey"),
				                             msg, 3);
				msgBox.show();
				
				return false;
			}
			
			// The user's chosen save path; FileOutputStream replaces any existing file there.
			File dst = new File(model.getPath());
			
			// These handlers give write-specific messages; the outer IOException handler only sees
			// I/O errors raised before this block.
			try
			{
				writeFile(src, dst);
			}
			catch (FileNotFoundException fnfe)
			{
				fnfe.printStackTrace();
					
				NMsgBox msgBox = new NMsgBox(this, TEDSnapins.getString("errorKey"),
				                             TEDSnapins.getString("fileNotFoundExceptionKey"),
				                             3);
				msgBox.show();
				return false;
			}
			catch (IOException ioex)
			{
				ioex.printStackTrace();
					
				NMsgBox msgBox = new NMsgBox(this, TEDSnapins.getString("errorKey"),
				                             TEDSnapins.getString("errorWritingFileKey"),
				                             3);
				msgBox.show();
				return false;
			}
			
			return true;
		}
		catch (SPIException se)
		{
			NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox(((MDWizard)wizard).getShell(), se, TEDSnapins.getString("errorReadingKey"));
			msgBox.setVisible(true);
			
			return false;
		}
		catch (IOException ioex)
		{
			ioex.printStackTrace();
			
			NMsgBox msgBox = new NMsgBox(this, TEDSnapins.getString("errorKey"),
			                             TEDSnapins.getString("errorWritingFileKey"),
			                             3);
			msgBox.show();
			return false;
		}
		catch (UndefinedVariableException uve)
		{
			uve.printStackTrace();
			
			String msg = MessageFormat.format(TEDSnapins.getString("undefinedVariableErrorKey"),
                                              new Object[] {uve.getMessage()});
			NMsgBox msgBox = new NMsgBox(this, TEDSnapins.getString("errorKey"), 
										 msg, 3);
			msgBox.show();
			return false;
		} // try-catch
	}
	
	/**
	 * Output layout: the channel full name in MAX_DN_SIZE bytes, the distribution full name in
	 * MAX_DN_SIZE bytes, the version in VERSION_SIZE bytes, then the source file's bytes. That is
	 * 512 + 512 + 128 = 1152 header bytes.
	 */
	private void writeFile(File src, File dst) throws FileNotFoundException, IOException
	{		
		FileInputStream fis = null;
		FileOutputStream fos = null;

		//Retrieve the version
		String version = null;
		
		// The version is the name of the source file's parent directory. For "a\b\5\distfile.ted",
		// cutting at the last separator gives "a\b\5", and the text after the next separator back
		// gives "5". With no separator in the path, version stays null.
		String tmp = src.getPath();
		int index = tmp.lastIndexOf(File.separatorChar);
		if (index != -1)
		{
			tmp = tmp.substring(0, index);
			index = tmp.lastIndexOf(File.separatorChar);

			if (index != -1)
				version = tmp.substring(index + 1, tmp.length());
		}

		try
		{
			fis = new FileInputStream(src);
			fos = new FileOutputStream(dst);
			
			// Each name is zero-padded or cut to the field width. A 20-byte name gives 20 bytes
			// followed by 492 zeros; a 600-byte name keeps only its first 512 bytes.
			byte[] bChannel = new byte[MDWizardDataModel.MAX_DN_SIZE];
			// getBytes uses the platform default charset; doImport decodes with new String, which
			// uses the same default.
			byte[] tmpChannel = model.getChannel().getFullName().getBytes();
			for (int i = 0; i < MDWizardDataModel.MAX_DN_SIZE; i++)
			{
				if (tmpChannel.length > i)
					bChannel[i] = tmpChannel[i];
				else
					bChannel[i] = 0;
			}
			
			fos.write(bChannel, 0, bChannel.length);

			byte[] bDist = new byte[MDWizardDataModel.MAX_DN_SIZE];
			byte[] tmpDist = model.getDistribution().getFullName().getBytes();
			for (int i = 0; i < MDWizardDataModel.MAX_DN_SIZE; i++)
			{
				if (tmpDist.length > i)
					bDist[i] = tmpDist[i];
				else
					bDist[i] = 0;
			}
			
			fos.write(bDist, 0, bDist.length);
			
			byte[] bVer = new byte[MDWizardDataModel.VERSION_SIZE];
			byte[] tmpVer = version.getBytes();
			
			for (int i = 0; i < MDWizardDataModel.VERSION_SIZE; i++)
			{
				if (tmpVer.length > i)
					bVer[i] = tmpVer[i];
				else
					bVer[i] = 0;
			}
			
			fos.write(bVer, 0, bVer.length);
			
			// The dialog copies the rest of fis into fos after the header already written. It gets
			// the open streams, which the finally block closes.
			CopyFileProgressDlg cfpd = new CopyFileProgressDlg(wizard.getWizardParent(), TEDSnapins.getString("copyFileCaptionKey"),
			                                                   TEDSnapins.getString("savingFileKey"), fis, fos, dst);
			int result = cfpd.launch();
			// A result of 1 reports a copy failure. It is shown here and then thrown as an
			// IOException, so doExport returns false.
			if (result == 1)
			{
				NMsgBox msgBox = new NMsgBox(wizard.getWizardParent(), TEDSnapins.getString("errorKey"),
				                             TEDSnapins.getString("errorWhileCopyingKey") + cfpd.getException().toString(),
				                             1);
				msgBox.show();					
				throw new IOException(cfpd.getException().toString());
			}
		}
		finally
		{
			// Runs whether the copy succeeded or threw, so neither file stays open.
			TEDUtil.close(fis);
			TEDUtil.close(fos);
		}
	}

	/**
	 * Returns false only when opening or reading the header, resolving the distribution, or
	 * parsing the version fails. Failures for a single receiver are reported and skipped, and the
	 * method still returns true.
	 */
	private boolean doImport()
	{
		File fileSrc = new File(model.getPath());
		AdminNamespace ns = ((MDWizard)wizard).getNamespace();
		
		FileInputStream fis = null;
		try
		{
			fis = new FileInputStream(fileSrc);
			
			//Read channel name
			byte[] bChannel = new byte[MDWizardDataModel.MAX_DN_SIZE];
			// Fields are read in the order and sizes writeFile wrote them. trim() removes the zero
			// padding, because it strips every character at or below a space.
			fis.read(bChannel);
			String channelName = new String(bChannel).trim();
			
			//Read distribution name
			byte[] bDistribution = new byte[MDWizardDataModel.MAX_DN_SIZE];
			fis.read(bDistribution);
			String distributionName = new String(bDistribution).trim();

			//Read version
			byte[] bVersion = new byte[MDWizardDataModel.VERSION_SIZE];
			fis.read(bVersion);
			String version = new String(bVersion).trim();						

			// The distribution is found by the name stored in the file's header, not by the
			// model's distribution.
			TEDDistribution distribution = new TEDDistribution(ns.getObjectEntry(distributionName));

			//The header is read; the file is opened again for each receiver
			TEDUtil.close(fis);
			
			Vector receivers = model.getReceivers();
			for (int i = 0; i < receivers.size(); i++)
			{
				// Declared outside the try so the catch handlers below can report the subscriber's
				// FDN.
				TEDSubscriber subscriber = null;
				
				try
				{
					MDReceiverTreeNode node = (MDReceiverTreeNode)receivers.elementAt(i);
					ObjectEntry ent = node.getObjectEntry();
					subscriber = new TEDSubscriber(ent);
					
					InetAddress domainAddr = subscriber.getNetworkAddress();
					String serverAddress = null;
	                                	
					// For a receiver that reports isNetware4x, the host part of the UNC path is
					// the name of its server entry when one exists. Otherwise it is the host
					// address of the receiver's network address.
					if(subscriber.isNetware4x() == true) 
					{
						System.out.println("IS 4X");
						ObjectEntry server_conn = subscriber.getServer();
						if(server_conn != null) 
						{
							System.out.println("Trying to connect as if 4.x server with server name");	
							serverAddress = server_conn.getName();
						} 
						else
							serverAddress = domainAddr.getHostAddress();
					} 
					else 
					{
						System.out.println("NOT 4X");	
						serverAddress = domainAddr.getHostAddress();
					}
					
					//Resolve for the location
					String serverName = serverAddress;
					String workingDir = subscriber.getWorkingDirectory(true);
					// A receiver without a working directory gets an error box and is skipped; the
					// loop goes on with the next receiver.
					if (workingDir == null)
					{
						String msg = MessageFormat.format(TEDSnapins.getString("noWorkingDirKey"),
                                                          new Object[] {subscriber.getFDN()});
						NMsgBox msgBox = new NMsgBox(wizard.getWizardParent(), TEDSnapins.getString("errorKey"),
						                             msg, 3);
						msgBox.show();
						
						continue;
					}
					
					byte[] vars = subscriber.getEffectiveVariables();
					if (vars != null)
						workingDir = TEDUtil.fixVariables(vars, workingDir);					
					
					// Same drive-letter and colon conversion as in doExport.
					if (!workingDir.toLowerCase().startsWith("c:") && !workingDir.toLowerCase().startsWith("d:") && !workingDir.toLowerCase().startsWith("e:"))
					{
						int semiColonIndex = workingDir.indexOf(":");
						if (semiColonIndex != -1)
						{
							String top = workingDir.substring(0, semiColonIndex);
							String bottom = workingDir.substring(semiColonIndex + 1, workingDir.length());
							workingDir = top + bottom;
						}
					}
					else
						workingDir = workingDir.replace(':', '$');

					String uncPath = "\\\\" + serverName + "\\" + workingDir; 
					
					// new Long(version) throws NumberFormatException if the version field is not
					// numeric. That exception is caught after the loop and ends the import.
					File intendedDir = TEDUtil.getVersionDirectory(uncPath, ((TEDObject)distribution).getObjectEntry().getRoot().getName(),
					                                               ((TEDObject)distribution).getDN(), new Long(version));
					
					// mkdirs also creates any missing parent directories of the version directory.
					if (intendedDir.exists())
						System.out.println("Exists");							
					else
					{	
						System.out.println("DNE");							
						intendedDir.mkdirs();
					}	
					
					// The body is always stored under the fixed name distfile.ted, joined with a
					// backslash.
					File fileDest = new File(intendedDir.getPath() + "\\" + "distfile.ted");

					System.out.println("Target Directory is: " + fileDest.toString());							

					// Reopens the source file itself and skips the header, because the stream used
					// to read the header was closed above.
					writeImportFile(fileSrc, fileDest);
					
					// A node type of 0 gives 4; any other type gives 1. The value is passed to
					// StatusFile.
					int whatToDo = 4;
					
					if (node.getType() == 0)
						whatToDo = 4;
					else 
						whatToDo = 1;
					
					// Reached only after the copy returns normally; a failed copy throws first, so
					// no status file is created for that receiver.
					new StatusFile(fileDest, whatToDo, distribution.getAgentName(),
					               ((TEDHostNode)distribution.getDistributor()).getNetworkAddress().getHostAddress(),
					               0,
					               ((TEDObject)distribution).getDN());
				}
				catch (FileNotFoundException fnfe)
				{
					fnfe.printStackTrace();
					
					String msg = MessageFormat.format(TEDSnapins.getString("fileNotFoundSubscriberKey"),
		                                              new Object[] {subscriber.getFDN()});
					NMsgBox msgBox = new NMsgBox(this, TEDSnapins.getString("mdWizardCaptionKey"), msg, 3);
					msgBox.show();
				}
				catch (IOException ioex)
				{
					ioex.printStackTrace();
					
					String msg = MessageFormat.format(TEDSnapins.getString("ioErrorSubscriberKey"),
									  new Object[] {subscriber.getFDN()});

						NMsgBox msgBox = new NMsgBox(this, TEDSnapins.getString("mdWizardCaptionKey"), msg, 3);
						msgBox.show();
				}
				catch (UndefinedVariableException uve)
				{
					uve.printStackTrace();
					
					String msg = MessageFormat.format(TEDSnapins.getString("undefinedVariableErrorKey"),
                                                      new Object[] {uve.getMessage()});
					NMsgBox msgBox = new NMsgBox(this, TEDSnapins.getString("mdWizardCaptionKey"), 
						 						 msg, 3);
					msgBox.show();
				}
				catch (SPIException se)
				{
					String msg = MessageFormat.format(TEDSnapins.getString("spiExceptionSubscriberKey"),
	                                                  new Object[] {subscriber.getFDN()});
					NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox(((MDWizard)wizard).getShell(), se, msg);
					msgBox.setVisible(true);
				}
			}
		}
		catch (SPIException se)
		{
			NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox(((MDWizard)wizard).getShell(), se, TEDSnapins.getString("errorWritingKey"));
			msgBox.setVisible(true);
			
			return false;
		}
		catch (FileNotFoundException fnfe)
		{
			fnfe.printStackTrace();
				
			NMsgBox msgBox = new NMsgBox(this, TEDSnapins.getString("mdWizardCaptionKey"),
			                             TEDSnapins.getString("fileNotFoundExceptionKey"),
			                             3);
			msgBox.show();
			return false;
		}
		catch (IOException ioex)
		{
			ioex.printStackTrace();
				
			NMsgBox msgBox = new NMsgBox(this, TEDSnapins.getString("mdWizardCaptionKey"),
			                             TEDSnapins.getString("errorWritingFileKey"),
			                             3);
			msgBox.show();
			return false;
		}
		catch (NumberFormatException nfe)
		{
			nfe.printStackTrace();
				
			NMsgBox msgBox = new NMsgBox(this, TEDSnapins.getString("mdWizardCaptionKey"),
			                             TEDSnapins.getString("errorReadingKey"),
			                             3);
			msgBox.show();
			return false;
		}
		finally
		{
			// Closes the header stream if an exception stopped the method before the earlier
			// close.
			TEDUtil.close(fis);
		}
		
		return true;
	}

	/**
	 * Opens src itself, reads past the 1152-byte header, then copies the remainder to dst with a
	 * progress dialog. An IOException is thrown if that copy reports failure.
	 */
	private void writeImportFile(File src, File dst) throws FileNotFoundException, IOException
	{		
		FileInputStream fis = new FileInputStream(src);
		FileOutputStream fos = null;

		//Skip the channel name, distribution name and version
		try
		{
			byte[] b = new byte[MDWizardDataModel.MAX_DN_SIZE + MDWizardDataModel.MAX_DN_SIZE + MDWizardDataModel.VERSION_SIZE];
			fis.read(b);

			// Opened only after the source is open and the header has been read, so dst is not
			// created when the source cannot be opened.
			fos = new FileOutputStream(dst);

			CopyFileProgressDlg cfpd = new CopyFileProgressDlg(wizard.getWizardParent(), TEDSnapins.getString("copyFileCaptionKey"),
			                                                   TEDSnapins.getString("addingDistributionToTedKey"), fis, fos, dst);
			int result = cfpd.launch();
			if (result == 1)
			{
				NMsgBox msgBox = new NMsgBox(wizard.getWizardParent(), TEDSnapins.getString("errorKey"),
				                             TEDSnapins.getString("errorWhileCopyingKey") + cfpd.getException().toString(),
				                             1);
				msgBox.show();					
				throw new IOException(cfpd.getException().toString());
			}
		}
		finally
		{
			TEDUtil.close(fis);
			TEDUtil.close(fos);
		}
	}
	
	/**
	 * Does nothing when the wizard was built without a Shell, since MDWizard.launchHelp checks for
	 * one.
	 */
	public void help()
	{
		((MDWizard)wizard).launchHelp("ted.manual.dist.summary");
	}
}
