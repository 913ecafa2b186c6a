/*
 * Sends a distribution file from a sender to a receiver, either as a binary patch against an
 * earlier version the receiver already holds or as the raw bytes from where an earlier transfer
 * stopped. On the receiving side, initProcessIn opens the partial transfer file, processIn reports
 * its length and any earlier version, then rebuilds the file by applying a received patch or by
 * appending raw bytes. processOut is the matching sending side: it reads those values in the same
 * order, then builds, reuses or skips a patch. Patches are cached in the version directory, and
 * the static patchBuildVec stops two requests from building the same one at once. postProcessIn
 * then checks the result against an optional MD5 digest.
 */
package com.novell.application.zenworks.ted.work;

import com.novell.application.zenworks.io.FileInputStreamFactory;
import com.novell.application.zenworks.io.FileOutputStreamFactory;
import com.novell.application.zenworks.io.InputStreamFactory;
import com.novell.application.zenworks.io.SeekableFileOutputStream;
import com.novell.application.zenworks.io.SeekableInputStream;
import com.novell.application.zenworks.ted.net.WorkOrderServer;
import com.novell.application.zenworks.ted.util.StatusFile;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.application.zenworks.ted.work.patching.Diff;
import com.novell.application.zenworks.ted.work.patching.Info;
import com.novell.application.zenworks.ted.work.patching.Patch;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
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
import java.io.RandomAccessFile;
import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Vector;

/**
 * Distribution work order that sends a binary patch against a previous version of the distribution
 * when the receiver has one, and the entire distribution file otherwise.
 */
public class PatchingDistribution extends DistributionWorkOrder
{
	static final long serialVersionUID = -2835444004550952614L;

	/**
	 * Transient; recreated in the constructor and in clone().
	 */
	private transient InputStreamFactory fromFactory;

	/**
	 * Transient; opened in initProcessIn().
	 */
	private transient SeekableFileOutputStream toStream;

    /**
     * Size of the file to distribute.
     */
	private long distSize;

	/**
	 * Name of the digest file, looked up in the transfer file's directory; the constructor sets it
	 * to null when that file is missing or empty.
	 */
	private String digestFileName;
	
	/**
     * Digest value to validate the file content against.
     */
    private byte[] fileDigest;

	/**
	 * Transfer buffer size in bytes.
	 */
	private static transient int governorRate = 4*1024;
	
	/**
	 * Chunk length passed to Diff.getDiff and to the Info built by the receiver, so both sides
	 * split files the same way.
	 */
	public int PATCHING_CHUNK_LEN = 32768;
	
	/**
     * Vector containing a list of all the differential patches being built.
     */
    public static Vector patchBuildVec = new Vector();

	  /**
	   * Writes, after the superclass data, distSize, then the digest file name and digest bytes
	   * only when a digest is held, then the chunk length.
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
	    oos.writeInt(PATCHING_CHUNK_LEN);
	    oos.flush();
	  }

    /**
     * Fails with a WorkOrderException flagged false when there is no transfer file; otherwise
     * loads the digest file if there is one and records the factory and size used by processOut.
     */
    public PatchingDistribution(WorkOrderInfo info, String digFileName) throws WorkOrderException
    {
        super(info);

        String domain = getDomain();
        File tempFile = super.getTransferFile(domain);
        if (tempFile.exists() == false)
        {
            throw new WorkOrderException(false, new FileNotFoundException("No file to distribute."));
        }

        digestFileName = digFileName;
        if (digFileName!=null)
        {
          File digestFile = new File(tempFile.getParent(),digFileName);
          if (digestFile.exists()==true&&digestFile.length()!=0)
          {
            // The buffer is sized from the digest file length, so a 16-byte file gives a 16-byte
            // expected digest, filled by a single read.
            fileDigest = new byte[(int)digestFile.length()];
            try
            {
              FileInputStream fin = new FileInputStream(digestFile);
              fin.read(fileDigest);
              TEDUtil.close(fin);
            }
            catch (Exception e)
            {
              WorkOrderException woe = new WorkOrderException(false,e);
              throw woe;
            }
          }
          else
          {
            // With no usable digest file the name is cleared and fileDigest stays null, so update
            // writes no digest and postProcessIn skips the check.
            digestFileName = null;
          }
        }
        fromFactory = new FileInputStreamFactory(tempFile, true);
        // distSize is what the receiver's reported length is compared against to decide whether
        // anything must be sent.
        distSize = tempFile.length();
    }

    /**
     * @see java.lang.Object#clone()
     */
    public Object clone()
    {
        // The clone gets its own factory over the same transfer file instead of sharing the
        // original's.
        PatchingDistribution wo = (PatchingDistribution)super.clone();
        File tempFile = super.getTransferFile(super.getDomain());
        wo.fromFactory = new FileInputStreamFactory(tempFile, true);
        return wo;
    }

    /**
     * @return true.
     */
    public boolean useProxies()
    {
        return true;
    }

    /**
     * @return false.
     */
    public boolean forwardImmediately()
    {
        return false;
    }

    public void processOut(InputStream inStream, OutputStream outStream) throws WorkOrderException, IOException
    {
		/**
		 * distFileStream is the input stream where the distribution file resides.
		 */
		SeekableInputStream distFileStream = null;
		// Cached patches for this version live in this directory, next to distfile.ted.
		String verPath = TEDUtil.getVersionDirectory(workingDir, getDomain(), distributionDN, distributionVersion).getAbsolutePath();
		String intPath = verPath + File.separatorChar + "distfile.ted";
		
            super.beat();

            DataInputStream inStm = new DataInputStream(inStream);
            DataOutputStream outStm = new DataOutputStream(outStream);
            try
            {
              distFileStream = (SeekableInputStream)fromFactory.getInputStream();

              // First value the receiver writes in processIn: how many bytes it already has,
              // capped at distSize.
              long cLen = inStm.readLong();

              // When the receiver already has distSize bytes, nothing more is exchanged.
              if (cLen != distSize)
              {
                Diff differ = new Diff(this, verPath);

                // Check if client has any previous distributions to patch
                long patchFromTime = inStm.readLong();
                long patchFromLen = inStm.readLong();

                // A value of -1 means the receiver found no usable earlier version, so the raw
                // file is sent instead.
                if (patchFromTime != -1)
                {
                  // Client has a patch from time
                  String requestedPatchName = (distributionVersion-patchFromTime) + "." + patchFromLen;
                  // The name joins the version difference and the source length, for example
                  // version 1000 patched from 400 with length 5000 gives "600.5000", the same name
                  // processIn builds.
                  String requestedPatchPath = verPath + File.separatorChar + requestedPatchName;

                  // Check if patch already exists.
                  File requestedPatch = new File(requestedPatchPath);
                  boolean buildPatch;
                  // The static vector is shared by all instances, so the check and the claim must
                  // happen under one lock.
                  synchronized (patchBuildVec)
                  {
                    if (patchBuildVec.contains(requestedPatchPath))
                    {
                      // the patch is being built by another request
                       super.setRetryCount(0);
                      // Another request is already writing this patch; the retry count is reset
                      // and a WorkOrderException flagged true is thrown instead of building it
                      // twice.
                      throw new WorkOrderException(true);
                    }
                    // An existing patch file is reused as is; only a missing one is built and
                    // claimed.
                    buildPatch = requestedPatch.exists() == false;
                    if (buildPatch)
                    {
                      // record the patch file path
                      // to indicate the patch is being built
                      patchBuildVec.addElement(requestedPatchPath);
                    }
                  }
                  if (buildPatch)
                  {
                    boolean patchBuilt = false;
                    FileOutputStream patchFileOut = null;
                    try
                    {
                      Patch patch;
                      // Check if distribution file available and valid
                      if (TEDUtil.getDistributionSize(workingDir, getDomain(), distributionDN, patchFromTime) == patchFromLen)
                      {
                        // This boolean is read as patchFileCreated in processIn: false tells the
                        // receiver not to send Info.
                        outStm.writeBoolean(false);
                        outStm.flush();
                        super.beat();

                        String spouseVerPath = TEDUtil.getVersionDirectory(workingDir, getDomain(), distributionDN, patchFromTime).getAbsolutePath();
                        String spouseIntPath = spouseVerPath + File.separatorChar + "distfile.ted";
                        FileInputStream patchFin = new FileInputStream(spouseIntPath);
                        patch = differ.getDiff(spouseIntPath, patchFin, 0, intPath, distFileStream, PATCHING_CHUNK_LEN);
                      }
                      else
                      {
                        outStm.writeBoolean(true);
                        outStm.flush();
                        super.beat();

                        // The Info object is read straight from the raw stream, with the class
                        // filter limiting which classes may be deserialized.
                        ObjectInputStream infoIn = new ObjectInputStream(inStream);
                        infoIn.setObjectInputFilter(WorkOrderServer.CLASS_FILTER);
                        Info info = (Info)infoIn.readObject();
                        super.beat();

                        patch = differ.getDiff(info, intPath, distFileStream);
                      }

                      // Reset the stream; getDiff has scanned the entire stream
                      TEDUtil.close(distFileStream);
                      // getDiff has read distFileStream to the end, so a fresh stream is opened
                      // for patch.write.
                      distFileStream = (SeekableInputStream)fromFactory.getInputStream();

                      patchFileOut = new FileOutputStream(requestedPatch);
                      super.beat();
                      patch.write(patchFileOut, distFileStream, false);
                      TEDUtil.close(patchFileOut);
                      super.beat();
                      patchBuilt = true;
                    }
                    finally
                    {
                      // A failed build deletes the partial file, so a later request does not find
                      // it by the exists check and send it; the path is released in either case.
                      if (!patchBuilt)
                      {
                        TEDUtil.close(patchFileOut);
                        requestedPatch.delete();
                      }
                      // the patch is created or discarded
                      patchBuildVec.removeElement(requestedPatchPath);
                    }
                  }
                  else
                  {
                    // Cached patch: the receiver is told it need not send Info.
                    outStm.writeBoolean(false);
                    outStm.flush();
                  }

                  // Get length of new patch file
                  RandomAccessFile requestedPatchIn = new RandomAccessFile(requestedPatch, "r");
                  // This length is sent first, so the receiver knows how many patch bytes to read.
                  long rpLen = requestedPatchIn.length();
                  requestedPatchIn.close();

                  // Tell client how much data will be received for the patch
                  outStm.writeLong(rpLen);
                  outStm.flush();
                  super.beat();

                  // Send requested patch to client
                  at = 0;
                  // Progress counters: at counts bytes sent, of is the total expected.
                  of = rpLen;
                  FileInputStream requestedPatchFin = new FileInputStream(requestedPatch);
                  sendEntireDistribution(outStream, requestedPatchFin);
                  requestedPatchFin.close();
                }
                else
                {
                  // Skip to correct location in local file before sending to client
                  if (cLen>0 && distFileStream!=null)
                  {
                    // Resumes a partial transfer: with cLen of 3000, sending starts at byte 3000
                    // of the distribution file.
                    distFileStream.seek(cLen);
                  }

                  // This is a new request for the file
                  sendEntireDistribution(outStream, distFileStream);
                }
              }

            }
            catch (NoSuchAlgorithmException ex)
            {
              // A missing digest algorithm is wrapped as a WorkOrderException flagged true.
              WorkOrderException ex2 = new WorkOrderException(true, ex);
              throw ex2;
            }
            catch (ClassNotFoundException ex)
            {
              WorkOrderException ex2 = new WorkOrderException(true, ex);
              throw ex2;
            }
            finally
            {
              // Closes whichever stream is current, including the one reopened after a patch was
              // built.
              TEDUtil.close(distFileStream);
            }
    }

    /**
     * Must run before processIn, which writes into toStream and closes it when done.
     */
    public void initProcessIn() throws IOException
    {
        File tempFile = super.getTransferFile(super.getDomain());
        FileOutputStreamFactory outFactory = new FileOutputStreamFactory(tempFile, true);
        toStream = (SeekableFileOutputStream)outFactory.getOutputStream();
    }

    public void processIn(InputStream inStream, OutputStream outStream) throws WorkOrderException, IOException
    {
		long cLen = 0;

		String verPath = TEDUtil.getVersionDirectory(workingDir, getDomain(), distributionDN, distributionVersion).getAbsolutePath();
		String intDistPath = TEDUtil.getVersionDirectory(workingDir, getDomain(), distributionDN, distributionVersion).getAbsolutePath() + File.separatorChar + "distfile.ted";
		String interimFilePath = null;
		Info info = null;
        Patch patch = null;
		
            super.beat();

            ObjectOutputStream objStm;
            DataOutputStream outStm = new DataOutputStream(outStream);
            DataInputStream inStm = new DataInputStream(inStream);

            try
            {
              long patchFromTime = -1;
              long patchFromLen = -1;

              at = 0;
              // Bytes already received in the transfer file from an earlier attempt.
              cLen = (long)toStream.length();
              // resume from what was already received, but never past the expected size
              long resumeLen = distSize < cLen ? distSize : cLen;

              // Sent first, matching the sender's first read; for example distSize 10000 and 4000
              // bytes on disk sends 4000.
              outStm.writeLong(resumeLen);
              outStm.flush();

              // Nothing more is exchanged when the file is already complete, mirroring the
              // sender's check.
              if (cLen != distSize)
              {
                // Find out what patches can be made
                for (patchFromTime = TEDUtil.getPreviousDistributionTimeStamp(workingDir, getDomain(), distributionDN);
                    patchFromTime != -1;
                    patchFromTime = TEDUtil.getPreviousDistributionTimeStamp(workingDir, getDomain(), distributionDN))
                {
                  // The same lookup is repeated after each deletion, so each pass sees only the
                  // versions that remain.
                  interimFilePath = TEDUtil.getVersionDirectory(workingDir, getDomain(), distributionDN, patchFromTime).getAbsolutePath() + File.separatorChar + "distfile.ted";

                  StatusFile sf = new StatusFile(new File(interimFilePath));
                  // A nonzero status counts as a usable version to patch from; a zero status gets
                  // its directory deleted.
                  if (sf.getStatus() != 0)
                  {
                    // Patching version found
                    break;
                  }
                  else
                  {
                    // Remove the unusable version from disk
                    TEDUtil.deleteDirectory(TEDUtil.getVersionDirectory(workingDir, getDomain(), distributionDN, patchFromTime));
                  }

                }

                // Time, then length: the order the sender reads them in processOut.
                outStm.writeLong(patchFromTime);
                outStm.flush();
                if (patchFromTime != -1)
                {
                  // Stays -1 when no earlier version was found.
                  patchFromLen = TEDUtil.getDistributionSize(workingDir, getDomain(), distributionDN, patchFromTime);
                }
                outStm.writeLong(patchFromLen);
                outStm.flush();

                if (patchFromTime != -1)
                {
                  // True means the sender could not diff locally and needs this side's Info for
                  // the earlier version.
                  boolean patchFileCreated = inStm.readBoolean();

                  if (patchFileCreated == true)
                  {
                    // Sender needs the patching info of the previous version
                    FileInputStream fromFin;

                    fromFin = new FileInputStream(interimFilePath);
                    // The Info describes the earlier version in chunks of PATCHING_CHUNK_LEN
                    // bytes, read from its distfile.ted.
                    info = new Info(this, interimFilePath, fromFin, patchFromLen, PATCHING_CHUNK_LEN);
                    fromFin.close();
                    objStm = new ObjectOutputStream(outStream);
                    objStm.writeObject(info);
                    objStm.flush();
                  }

                  String patchFileName = (distributionVersion-patchFromTime) + "." + patchFromLen;

                  // Same name the sender uses, so the received patch is stored in this version's
                  // directory.
                  String patchFilePath = verPath + File.separatorChar + patchFileName;

                  // put the patch file here for building up the file
                  FileOutputStream fout = new FileOutputStream(patchFilePath);
                  try
                  {
                    // The sender writes the patch length before the patch bytes, and that length
                    // bounds the read.
                    receiveEntireDistribution(inStm.readLong(), inStream, fout);
                  }
                  finally
                  {
                    fout.close();
                  }

                  // Create a patch for the transferred file
                  patch = new Patch(interimFilePath, intDistPath);

                  // Rebuilds the new file by applying the received patch to the earlier version,
                  // writing into toStream.
                  RandomAccessFile patchSrc = new RandomAccessFile(interimFilePath, "r");
                  try
                  {
                    FileInputStream patchPatch = new FileInputStream(patchFilePath);
                    try
                    {
                      patch.apply(toStream, patchSrc, patchPatch, false);
                    }
                    finally
                    {
                      patchPatch.close();
                    }
                  }
                  finally
                  {
                    patchSrc.close();
                  }
                }
                else
                {
                  // No earlier version: seek past the bytes already held and receive the rest, for
                  // example 6000 bytes when distSize is 10000 and resumeLen is 4000.
                  if (resumeLen>0 && toStream!=null)
                  {
                    toStream.seek(resumeLen);
                  }
                  receiveEntireDistribution(distSize - resumeLen, inStream, toStream);
                }

                // Both paths must leave distfile.ted exactly distSize bytes long; any other length
                // ends in an IOException.
                RandomAccessFile rafout = new RandomAccessFile(intDistPath, "r");
                long availLen = rafout.length();
                rafout.close();
                if (availLen != -1 && availLen != distSize)
                {
                  throw new IOException("File lengths do not match... should be " +
                                        distSize + " bytes instead of " +
                                        availLen);
                }
              }
            }
            catch (NoSuchAlgorithmException ex)
            {
              WorkOrderException woex = new WorkOrderException(true, ex);
              throw woex;
            }
            finally
            {
              // toStream is closed on every path, so initProcessIn must be called again before
              // another processIn.
              TEDUtil.close(toStream);
            }
    }

    /**
     * Validates the received file against the expected digest, if one was given.
     * @throws com.novell.application.zenworks.ted.work.WorkOrderException if the digests differ
     *
     */
    public void postProcessIn() throws WorkOrderException, IOException
    {
        // The digest is recomputed only when the digest file is missing or its length differs from
        // the expected digest; on a mismatch the transfer file is renamed to corrupt.ted and a
        // WorkOrderException flagged false is thrown.
        try
        {
            if (fileDigest!=null)
            {
              File tempFile = super.getTransferFile(super.getDomain());
              File digestFile = new File(tempFile.getParent(),digestFileName);
              if (digestFile.exists()==false||digestFile.length()!=fileDigest.length)
              {
                boolean same = compareDigest(tempFile,fileDigest,digestFile);
                if (same==false)
                {
                  // different digest generated for received file
                  tempFile.renameTo(new File(tempFile.getParent(), "corrupt.ted"));
                  DigestException de = new DigestException("Digests are different... distribution may have been tampered with.");
                  WorkOrderException woe = new WorkOrderException(false, de);
                  throw woe;
                }
              }
            }
        }
        catch (NoSuchAlgorithmException ex)
        {
          WorkOrderException woe = new WorkOrderException(false, ex);
          throw woe;
        }
    }

    /**
     * Hashes the whole file with MD5 in 4096-byte reads and compares with MessageDigest.isEqual;
     * on a match the digest is written to digestFile, and a failure to write it is ignored while
     * true is still returned.
     */
    public static boolean compareDigest (File inputFile, byte[] expectedDigest, File digestFile) throws IOException, NoSuchAlgorithmException
    {
      FileInputStream fin;

      fin = new FileInputStream(inputFile);

      MessageDigest alg = MessageDigest.getInstance("MD5");
      int i;
      byte buf[] = new byte[4096];
      i = fin.read(buf);
      while (i != -1)
      {
        alg.update(buf, 0, i);
        i = fin.read(buf);
      }
      TEDUtil.close(fin);
      byte generateDigest[] = alg.digest();
      if (MessageDigest.isEqual(generateDigest,expectedDigest)==false)
      {
        return false;
      }
      else
      {
        // same and then let's save this file for good
        try
        {
          FileOutputStream digestFileOut = new FileOutputStream(digestFile);
          digestFileOut.write(generateDigest);
          TEDUtil.close(digestFileOut);
        }
        catch (IOException e)
        {
        }
      }
      return true;
    }

    /**
     * Sends everything remaining in the input stream down the pipe.
     * @param out The pipe.
     * @param in  The input stream where the distribution file lives.
     * @throws WorkOrderShutdownException Thrown if the connection needs to be shutdown.
     */
    private void sendEntireDistribution(OutputStream out, InputStream in)
      throws IOException, WorkOrderShutdownException
    {
      int getSize;
      // Both the read buffer and the output buffer are governorRate bytes, 4096 by default.
      byte[] buf = new byte[governorRate];

      BufferedOutputStream buffOut;
      buffOut = new BufferedOutputStream(out, governorRate);

      long totalReadCount = 0;

      // Copies until end of stream, counting each block into at for progress and calling beat once
      // per block.
      getSize = in.read(buf);
      while (getSize != -1)
      {
        super.beat();
        totalReadCount += getSize;
        at             += getSize;

        buffOut.write(buf, 0, getSize);

        getSize = in.read(buf);
      }
      // flush only; closing would close the pipe
      buffOut.flush();
    }

    /**
     * Receives fileSize bytes from the pipe and writes them out to a file.
     * @param in  The pipe.
     * @param out The output stream to transfer the file to.
     * @throws java.io.IOException Thrown when a problem occurs writing to disk.
     * @throws WorkOrderShutdownException Thrown if the connection needs to be closed.
     */
    private void receiveEntireDistribution(long fileSize, InputStream in, OutputStream out) throws IOException, WorkOrderShutdownException
    {
        byte[] buf = new byte[governorRate];
            long totalReadCount = 0;

            // Returning at once for zero bytes avoids a read that would block when the sender
            // sends nothing.
            if (fileSize == 0)
            {
              // avoid blocking on download
              return;
            }

            // The loop ends at end of stream or once the total received equals fileSize.
            int getSize = in.read(buf);
            while (getSize >=0)
            {
              super.beat();
              at += getSize;
              totalReadCount += getSize;
              
              out.write(buf,0,getSize);
              // The count must land exactly on fileSize to stop here; otherwise reading continues
              // until end of stream.
              if (totalReadCount==fileSize)
              {
              	break;
              }
              getSize = in.read(buf);
            }

    }


}
