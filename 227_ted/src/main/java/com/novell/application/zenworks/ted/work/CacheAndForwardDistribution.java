package com.novell.application.zenworks.ted.work;

import com.novell.application.zenworks.io.FileCacheOutputStream;
import com.novell.application.zenworks.io.FileInputStreamFactory;
import com.novell.application.zenworks.io.InputStreamFactory;
import com.novell.application.zenworks.io.SeekableInputStream;
import com.novell.application.zenworks.ted.util.TEDUtil;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Represents a distribution that forwards itself from A to B to C, simultaneously
 * forwarding to D, E, F, and G, without waiting for a complete download of it.
 */
public class CacheAndForwardDistribution extends DistributionWorkOrder
{
	static final long serialVersionUID = 5201269677419545999L;
	
	private long distSize;
	private transient InputStreamFactory fromFactory;
	private transient FileCacheOutputStream toStream;
	private String digestFileName;
	
	private byte[] fileDigest;
	/** Flag to tell if the output stream is currently open.  The stream is closed
	 *  once receiving is done, so the finally block has to know whether it still
	 *  needs to close it.
	 */
	boolean toStreamOpen = false;
	
	public CacheAndForwardDistribution(WorkOrderInfo info, String digestFileName)
		throws WorkOrderException
	{
		super(info);
		this.digestFileName = digestFileName;
		File transferFile = getTransferFile(getDomain());
		if (!transferFile.exists())
			throw new WorkOrderException(false, new FileNotFoundException("No file to distribute."));
		if (digestFileName != null)
		{
			File f = new File(transferFile.getParent(), digestFileName);
			if (!f.exists() || f.length() == 0)
			{
				this.digestFileName = null;
			}
			else
			{
				this.fileDigest = new byte[(int)f.length()];
				try
				{
					FileInputStream fis = new FileInputStream(f);
					fis.read(this.fileDigest);
					TEDUtil.close(fis);
				}
				catch (Exception e)
				{
					throw new WorkOrderException(false, e);
				}
			}
		}
		fromFactory = new FileInputStreamFactory(transferFile, true);
		distSize = transferFile.length();
	}

	/**
	 * The version-2 form of another distribution work order: the same distribution, version,
	 * channel and destination, sent from the given stream factory. A digest comes without the
	 * name of its file, so it is not checked.
	 */
	public CacheAndForwardDistribution(DistributionWorkOrder wo, boolean deleteBeforeReceive,
		int versions, byte[] fileDigest, long distSize, InputStreamFactory fromFactory)
		throws WorkOrderException
	{
		super(new WorkOrderInfo(wo.getWorkingDirectory(), wo.getAgentName(), wo.getDestination(),
			wo.getDestinationPort(), wo.getDestinationPortName(), wo.getRoutingSlip(), versions,
			wo.getPlatformRestrictions(), wo.getDistributionDN(), wo.getDistributionVersion(),
			wo.getChannelName()));
		this.distSize = distSize;
		this.fromFactory = fromFactory;
	}

	/**
	 * (non-Javadoc)
	 *
	 * @see com.novell.application.zenworks.ted.work.WorkOrder#clone()
	 */
	public Object clone()
	{
		TEDUtil.devTrace
			( "************* "
			+ getOriginatingServerAddress()
			+ ": Clone workorder"
			);
		File transferFile = getTransferFile(getDomain());
		TEDUtil.devTrace
			( "************* "
			+ getOriginatingServerAddress()
			+ ": Transfer file = "
			+ transferFile.getAbsolutePath()
			);
		CacheAndForwardDistribution clone =
			(CacheAndForwardDistribution)super.clone();
		clone.fromFactory = toStream;
		return clone;
	}

	/**
	 * (non-Javadoc)
	 *
	 * @see com.novell.application.zenworks.ted.work.WorkOrder#useProxies()
	 */
	public boolean useProxies()
	{
		return true;
	}
	
	/**
	 * (non-Javadoc)
	 *
	 * @see com.novell.application.zenworks.ted.work.WorkOrder#forwardImmediately()
	 */
	public boolean forwardImmediately()
	{
		return true;
	}

 /**
	* (non-Javadoc)
	*
	* @see com.novell.application.zenworks.ted.work.WorkOrder#processOut(java.io.InputStream, java.io.OutputStream)
	*/
	public void processOut(InputStream is, OutputStream os)
		throws WorkOrderException, IOException
	{
		SeekableInputStream fromStream = null;
		long startingPoint = 0;
		long toFileLength = 0;
		beat();
		DataInputStream dis = new DataInputStream(is);
		DataOutputStream dos = new DataOutputStream(new BufferedOutputStream(os));
		try
		{
			TEDUtil.devTrace
				( "Get input stream for process out to "
				+ getOriginatingServerAddress()
				);
			fromStream = (SeekableInputStream)fromFactory.getInputStream();
			dos.writeLong(fromStream.length());
			dos.flush();
			startingPoint = dis.readLong();
			if (startingPoint == distSize)
			{
				TEDUtil.devTrace
					( "Sending 0 bytes because destination already has entire file."
					);
				return; // nothing to send!
			}
			at = startingPoint;
			of = distSize;
			if (startingPoint > 0)
			{
				fromStream.seek(startingPoint);
			}
			TEDUtil.devTrace
				( "Start sending at byte "
				+ startingPoint
				);
			sendEntireDistribution(os, fromStream);
		}
		finally
		{
			TEDUtil.close(fromStream);
		} // end finally
	}

 /**
	* (non-Javadoc)
	*
	* @see com.novell.application.zenworks.ted.work.WorkOrder#initProcessIn()
	*/
	public void initProcessIn()
		throws IOException
	{
		TEDUtil.devTrace
			( "************* "
			+ getOriginatingServerAddress()
			+ ": Init process in"
			);
		File transferFile = getTransferFile(getDomain());
		TEDUtil.devTrace
			( "************* "
			+ getOriginatingServerAddress()
			+ ": Transfer file = "
			+ transferFile.getAbsolutePath()
			);
		try
		{
			toStream = new FileCacheOutputStream(transferFile);
			toStreamOpen = true;
		}
		catch (IOException ioe)
		{
			TEDUtil.devTrace
				( "Error initializing workorder from "
				+ getOriginatingServerAddress()
				);
			TEDUtil.devTrace(ioe);
			throw ioe;
		}
	}

 /**
	* (non-Javadoc)
	*
	* @see com.novell.application.zenworks.ted.work.WorkOrder#processIn(java.io.InputStream, java.io.OutputStream)
	*/
	public void processIn(InputStream is, OutputStream os)
		throws WorkOrderException, IOException
	{
		long startingPoint = 0;
		long toFileLength = 0;
		long destinationFileLength = 0;
		File transferFile = getTransferFile(getDomain());
		beat();
		DataOutputStream dos = new DataOutputStream(new BufferedOutputStream(os));
		DataInputStream dis = new DataInputStream(is);
		try
		{
			destinationFileLength = toStream.length();
			long startingPointTemp = dis.readLong();
			of = distSize;
			if (destinationFileLength == distSize)
			{
				TEDUtil.devTrace
					( "Zero bytes received because distribution is already here."
					);
				dos.writeLong(destinationFileLength);
				dos.flush();
				return;
			}
			startingPoint = (
				startingPointTemp<destinationFileLength
				? startingPointTemp : destinationFileLength);
			dos.writeLong(startingPoint);
			dos.flush();
			at = startingPoint;
			if (startingPoint > 0)
			{
				toStream.seek(startingPoint);
			}
			TEDUtil.devTrace("Start receiving at byte "+startingPoint);
			receiveEntireDistribution(distSize-startingPoint, is, toStream);
			TEDUtil.close(toStream);
			toStreamOpen = false;
			toFileLength = transferFile.length();
			if (toFileLength!=-1 && (toFileLength!=distSize))
			{
				throw new IOException
					( "File lengths do not match... should be "
					+ distSize
					+ " bytes instead of "
					+ toFileLength
					);
			}
		}
		finally
		{
			if (toStreamOpen) TEDUtil.close(toStream);
		} // end finally
	}

	/**
	 * Verifies the received file against the digest, if one was sent.
	 *
	 * @throws WorkOrderException
	 */
	public void postProcessIn()
		throws WorkOrderException, IOException
	{
		try
		{
		 if (fileDigest != null)
		 {
			File transferFile = getTransferFile(getDomain());
			File f = new File(transferFile.getParent(), digestFileName);
			if (!compareDigest(transferFile, fileDigest, f))
			{
				transferFile.renameTo(new File(transferFile.getParent(), "corrupt.ted"));
				throw new WorkOrderException
					( false
					, new DigestException
						("Digests are different... distribution may have been tampered with.")
					);
			}
		 }
		}
		catch (NoSuchAlgorithmException nsae)
		{
			throw new WorkOrderException(false, nsae);
		}
	}
	
	public static boolean compareDigest(File d, byte[] digest, File saveLocation)
	 throws IOException, NoSuchAlgorithmException
	{
		FileInputStream fis = new FileInputStream(d);
		MessageDigest md = MessageDigest.getInstance("MD5");
		byte[] buffer = new byte[4096];
		int bytesRead = fis.read(buffer);
		while (bytesRead != -1)
		{
			md.update(buffer, 0, bytesRead);
			bytesRead =fis.read(buffer);
		}
		TEDUtil.close(fis);
		byte[] checksum = md.digest();
		if (!MessageDigest.isEqual(checksum, digest))
		{
			return false;
		}
		else
		{
			try
			{
				FileOutputStream fos = new FileOutputStream(saveLocation);
				fos.write(checksum);
				TEDUtil.close(fos);
			}
			catch (Exception e)
			{
				TEDUtil.devTrace(e);
			}
			return true;
		}
	}

	private void sendEntireDistribution(
		OutputStream outStream,
		InputStream inStream)
		throws java.io.IOException, WorkOrderShutdownException
	{
		byte[] buffer = new byte[4096];
		// send contents of distribution
		int bytesRead = inStream.read(buffer);
		long totalBytesRead = 0;
		while (bytesRead != -1)
		{
			beat();
			totalBytesRead += bytesRead;
			outStream.write(buffer, 0, bytesRead);
			at += bytesRead;
			bytesRead = inStream.read(buffer);
		}
		TEDUtil.info
			("Sent "+totalBytesRead+" bytes to receiver.");
		outStream.flush();
	}

	/**
	 * Convenience method to receive entire distribution and write to disk.
	 *
	 * @param remaining The number of bytes still to be received.
	 * @param distributionStream The stream from which the distribution is read
	 *        from another node.
	 * @param fileOut The file to which the distribution is to be written.
	 * @throws java.io.IOException If there is a file I/O error.
	 */
 	private void receiveEntireDistribution(
		long remaining,
		InputStream distributionStream,
		OutputStream fileOut)
		throws java.io.IOException, WorkOrderShutdownException
	{
		byte[] buffer = new byte[4096];
		if (remaining == 0)
		{
			return; // nothing to write!
		}
		// receive contents of distribution and write to file
		int bytesRead = distributionStream.read(buffer);
		long totalBytesRead = 0;
		while (bytesRead >= 0)
		{
			beat();
			totalBytesRead += bytesRead;
			at += bytesRead;
			fileOut.write(buffer, 0, bytesRead);
			if (totalBytesRead == remaining)
				break;
			bytesRead = distributionStream.read(buffer);
		}
	}

 /**
	* Writes this work order to a stream for serialization.
	*
	* @param os The stream to which this work order is written.
	*/
	public void update(OutputStream os) throws IOException
	{
		super.update(os);
		ObjectOutputStream oos = new ObjectOutputStream(os);
		oos.writeLong(distSize);
		if (fileDigest != null)
		{
			oos.writeUTF(digestFileName);
			oos.write(fileDigest);
		} 
		oos.flush();
	}
}
