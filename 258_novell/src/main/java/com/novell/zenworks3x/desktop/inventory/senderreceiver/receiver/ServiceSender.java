package com.novell.zenworks3x.desktop.inventory.senderreceiver.receiver;

import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.exception.SenderReceiverException;
import com.novell.zenworks.desktop.inventory.utility.CheckPoint;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.control.ReceiverController;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.global.SenderReceiverConstants;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.global.SenderReceiverUtility;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.move.SanityCheck;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.packet.DataSizePacket;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.packet.HelloPacket;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.packet.OkPacket;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.packet.ParamExchangePacket;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.packet.ReceiverNegotiatePacket;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.packet.SenderNegotiatePacket;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * This class handles one complete connection with one Sender.
 */
public class ServiceSender extends Thread implements SenderReceiverConstants {

	/** How many Sender Sessions had received so far. */
	private static int totalSenders__ = 0;

	/** The number of Sender Sessions in progress. */
	private static int currentSenders__ = 0;

	/** Stores the listner socket */
	private ServerSocket receiver = null;

	/** The identity of the Sender */
	private Socket sender = null;

	/** Sender's Identification String */
	private String senderID = null;

	/** Input socket stream to get the File */
	private BufferedInputStream in = null;

	/** Output socket stream to put back the Negotiate, and Acknowledgement messages */
	private BufferedOutputStream out = null;

	/** Here the current file in transfer be created. */
	private RandomAccessFile fileInTransfer = null;

	/** Just the File name of file in transfer */
	private String fileNameInTransfer = null;

	/**
	 * Folder + Filename of the file in Transfer. So that Appending to a previously half way file
	 * can be done.
	 */
	private String fullFileName = null;

	/**
	 * Interface to all Controlling functions like Stopping, Starting, Pausing, etc.
	 */
	private CheckPoint controlHandle = null;

	/**
	 * Constructor to be called to create a new Sender Session.
	 * 
	 * Caution: Assumes There is someone who is ready to accept the connection. Hence the
	 * <i>accept()</i> method on the <i>ServerSocket</i> is not made a part of the thread sepearately.
	 */
	public ServiceSender(ServerSocket receiver, CheckPoint controlHandle)
			throws SenderReceiverException {
		super("SR-SS-TCPServiceSender");
		synchronized (ServiceSender.class) {
			totalSenders__++;
			currentSenders__++;
		}
		this.receiver = receiver;
		this.controlHandle = controlHandle;
		accept();
	}

	/** How many Sender Sessions had received so far. */
	static public int getTotalSenders() {
		return totalSenders__;
	}

	/** The number of Sender Sessions in progress. */
	static public int getCurrentSenders() {
		return currentSenders__;
	}

	/**
	 * This is the heart of this code. Runs the sequences of tasks as part of the receipt of the files.
	 */
	public void run() {

		if (!controlHandle.register()) {
			controlHandle.stopped();
			controlHandle.deRegister();
			return;
		}

		session: try {
			initiate();
			if (controlHandle.check()) {

				do {
					if (!negotiate()) {
						// That means the user wants to close the Sender Connection
						TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
								"Sender Closed in Negotiate Phase");
						break session;
					}

					if (controlHandle.check()) {
						dataTransfer();
					} else {
						controlHandle.stopped();
						break session;
					}

					if (controlHandle.check()) {
						fileClose();
					} else {
						controlHandle.stopped();
						break session;
					}
				} while (controlHandle.check());

				controlHandle.stopped();
			} else {
				controlHandle.stopped();
			}
		} catch (SenderReceiverException e) {
			e.changeModuleType(9);
			SenderReceiverUtility.writeToErrorLog(e);
			if (!e.isANetworkError()) {
				ReceiverController.getReceiverController().fatalError();
			}
		} finally {
			close();
			synchronized (ServiceSender.class) {
				currentSenders__--;
			}

			controlHandle.deRegister();
		}
	}

	/**
	 * Implements the Accept Socket functions. On a successful accept, it will then try to get the
	 * InputStream and OutputStream.
	 * 
	 */
	private void accept() throws SenderReceiverException {
		try {
			sender = receiver.accept();
			RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "New Sender is accepted");

			in = new BufferedInputStream(sender.getInputStream(), 64000);
			out = new BufferedOutputStream(sender.getOutputStream(), 64000);
		} catch (NullPointerException ne) {
			RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "NullPointerException in accept()", ne);
		} catch (IOException e) {
			RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "IOException in accept()", e);
			if (controlHandle.check()) {
				throw new SenderReceiverException(SenderReceiverUtility.getModule(), 15, 315);
			}
		}
	}

	/**
	 * Implements the Close function. Closes the whole connection with the sender. Also closes the file
	 * been transferred(if open).
	 */
	private void close() {
		try {
			if (fileInTransfer != null) {
				fileInTransfer.close();
			}

			if (in != null) {
				in.close();
			}

			if (out != null) {
				out.close();
			}

			if (sender != null) {
				sender.close();
			}
		} catch (IOException e) {
			SenderReceiverUtility.writeToErrorLog(new SenderReceiverException(9, 15, 322));
		}

		RECEIVER_TRACER.out(ServerConstants.DEVELOPER, "Sender connection is closed");
	}

	/**
	 * Implements the Initiate Handshaking. Used to Send the Reciever's BaseTime to the Sender. Also to
	 * know the Sender's Name
	 * 
	 */
	private void initiate() throws SenderReceiverException {
		HelloPacket senderHello = new HelloPacket();
		senderHello.loadFromInputStream(in);
		senderID = senderHello.getFrom();

		long cascadingBaseTime = SenderReceiverUtility.getCascadingBaseTime();

		ParamExchangePacket receiverHello = new ParamExchangePacket();
		receiverHello.setCascadingBaseTime(cascadingBaseTime);
		receiverHello.setServerName(SenderReceiverUtility.getServerName());
		receiverHello.writeToOutputStream(out);
	}

	/**
	 * Used to Negotiate the File Name and Starting Offset to be used for this session.
	 * 
	 * @return true if the <i>SenderNegotiate</i> is successfully loaded, the connection has to proceed
	 *         to the DataTranper Phase.
	 * @return false if the connection with the sender is closed. Should not continue the session.
	 */
	private boolean negotiate() throws SenderReceiverException {
		SenderNegotiatePacket senderNegotiate = new SenderNegotiatePacket();

		if (!senderNegotiate.loadFromInputStream(in)) {
			return false;
		}

		fileNameInTransfer = senderNegotiate.getFileName();

		String recvDir = SenderReceiverUtility.get3xRecvDir();
		fullFileName = recvDir + File.separator + fileNameInTransfer;

		try {
			if (!isInsideDirectory(recvDir, fullFileName)) {
				throw new SenderReceiverException(SenderReceiverUtility.getModule(), 15, 304,
						fullFileName);
			}
			fileInTransfer = new RandomAccessFile(fullFileName, "rw");
		} catch (IOException e) {
			throw new SenderReceiverException(SenderReceiverUtility.getModule(), 15, 304,
					fullFileName);
		}

		int startingOffset = 0;
		try {
			startingOffset = (int) fileInTransfer.length();
			fileInTransfer.seek(startingOffset);
		} catch (IOException e1) {
			throw new SenderReceiverException(SenderReceiverUtility.getModule(), 15, 304,
					fullFileName);
		}

		ReceiverNegotiatePacket receiverNegotiate = new ReceiverNegotiatePacket();
		receiverNegotiate.setStartingOffset(startingOffset);
		receiverNegotiate.writeToOutputStream(out);

		return true;
	}

	/**
	 * Tells whether the given path resolves to a location below the given directory.
	 */
	private static boolean isInsideDirectory(String dir, String path) throws IOException {
		String base = new File(dir + File.separator).getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base += File.separator;
		}
		return new File(path).getCanonicalPath().startsWith(base);
	}

	/**
	 * Keeps in looking for Data to be sent from the Sender and puts it into the current file.
	 * 
	 * @see DataSizePacket
	 */
	private void dataTransfer() throws SenderReceiverException {
		DataSizePacket dataSizePacket = new DataSizePacket();
		dataSizePacket.loadFromInputStream(in);
		int dataSize = dataSizePacket.getDataSize();

		if (dataSize == 0) {
			return;
		}

		int remainingDataSize = 0;
		int readSize = 0;

		byte fileBuffer[] = new byte[32000];

		try {
			while (remainingDataSize < dataSize - 32000) {
				readSize = in.read(fileBuffer);
				if (readSize < 0) {
					throw new SenderReceiverException(SenderReceiverUtility.getModule(), 15, 313);
				}

				fileInTransfer.write(fileBuffer, 0, readSize);
				remainingDataSize += readSize;

				if (!controlHandle.check()) {
					return;
				}
			}

			while (remainingDataSize < dataSize) {
				readSize = in.read(fileBuffer, 0, dataSize - remainingDataSize);
				if (readSize < 0) {
					throw new SenderReceiverException(SenderReceiverUtility.getModule(), 15, 313);
				}
				fileInTransfer.write(fileBuffer, 0, readSize);
				remainingDataSize += readSize;
			}
		} catch (IOException e) {
			throw new SenderReceiverException(SenderReceiverUtility.getModule(), 15, 319,
					fileNameInTransfer);
		}
	}

	/**
	 * Implements the File Close. Closes the current file and does a sanity check for the submitted
	 * file.
	 * 
	 * @see SanityCheck
	 */
	private void fileClose() throws SenderReceiverException {
		try {
			fileInTransfer.close();
		} catch (IOException e) {
			throw new SenderReceiverException(SenderReceiverUtility.getModule(), 15, 310,
					fileNameInTransfer);
		}

		SanityCheck sanityCheck = new SanityCheck(fullFileName);
		OkPacket okPacket = new OkPacket();

		if (!sanityCheck.sanityCheck()) {
			okPacket.setStatus(false);
			TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER, fileNameInTransfer
					+ "has to be sent again by the Sender");

			int loopCount = 0;
			boolean del = false;

			while (loopCount++ < 500) {
				del = new File(fullFileName).delete();
				if (del)
					break;
			}
			if (!del) {
				TCP_RECEIVER_TRACER
						.out(
								ServerConstants.DEVELOPER,
								"The corrupted file "
										+ fileNameInTransfer
										+ " could not be deleted. Delete the file manually and restart the Receiver.");
			}
		} else {
			okPacket.setStatus(true);
			TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER, fileNameInTransfer
					+ "is received successfully from the Sender");
		}

		okPacket.writeToOutputStream(out);
	}
}
