/*
 * Frames byte blocks on a socket stream as a four-byte big-endian length followed by the bytes,
 * with a signed form that appends the sender's address string and a signature. receiveSigned reads
 * the same fields, looks up the sender's public key by that address string and replays the signed
 * bytes into a verifier. Retry overloads repeat a send with a random pause between attempts. All
 * public send and receive methods are static synchronized, so they share one class-wide lock and
 * run one at a time.
 */
package com.novell.application.zenworks.services.webmanagement.common;

import com.novell.application.zenworks.security.SignatureOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.Identity;
import java.security.InvalidKeyException;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Random;

/*******************************************************************************
 * SocketUtil - Sends and receives length-prefixed, optionally signed, data
 * over sockets.
 * ****************************************************************************
 */
public class SocketUtil
{
	public static final int SOCKET_TIMEOUT = 60000; // 60 seconds

	/**
	 * Created lazily by randomWait on first use.
	 */
	private static Random ran = null;

	public static final synchronized void send(Socket socket, byte[] data) throws UnknownHostException, IOException
	{
		DataOutputStream dos = new DataOutputStream(socket.getOutputStream());
		dos.writeInt(data.length);
		dos.write(data, 0, data.length);
		dos.flush();
	}

	public static final synchronized void sendSigned(Socket socket, Signature securitySig, InetAddress srcIP, byte[] data) throws UnknownHostException,
			IOException, SignatureException
	{
		InetAddress thisIP = srcIP;

		// Lock used signature object
		synchronized (securitySig)
		{
			// Create output streams
			SignatureOutputStream sigOS = new SignatureOutputStream(socket.getOutputStream(), securitySig);
			DataOutputStream dos = new DataOutputStream(sigOS);

			// Write data packet
			dos.writeInt(data.length);
			dos.write(data, 0, data.length);

			// Write source IP address
			dos.writeUTF(thisIP.getHostAddress());

			// Turn off signing, sign data and send
			sigOS.on(false);
			// The signature covers only what was written before signing was switched off: length,
			// data and address string; the signature's own length and bytes follow unsigned.
			// Holding the lock on securitySig keeps other threads from updating or resetting the
			// same stateful Signature in between.
			byte[] sig = securitySig.sign();
			dos.writeInt(sig.length);
			dos.write(sig, 0, sig.length);
			dos.flush();
		}
	}

	public static final synchronized void send(Socket socket, byte[] data, int retry) throws UnknownHostException, IOException
	{
		// Clamps retry to 1..100, so 0 gives one attempt and 500 gives 100. Each failure but the
		// last waits randomly and retries on the same socket; the last failure is rethrown, and a
		// success breaks out.
		if (retry < 1)
		{
			retry = 1;
		} else if (retry > 100)
		{
			retry = 100;
		}

		for (int c = 0; c < retry; c++)
		{
			try
			{
				send(socket, data);
				break;
			} catch (UnknownHostException uhe)
			{
				if (c >= retry - 1)
				{
					throw uhe;
				} else
				{
					randomWait();
				}
			} catch (IOException ioe)
			{
				if (c >= retry - 1)
				{
					throw ioe;
				} else
				{
					randomWait();
				}
			}
		}
	}

	public static final synchronized void sendSigned(Socket socket, Signature securitySig, InetAddress srcIP, byte[] data, int retry)
			throws UnknownHostException, IOException, SignatureException
	{
		// Same clamp and retry rule as the unsigned overload, also covering SignatureException.
		if (retry < 1)
		{
			retry = 1;
		} else if (retry > 100)
		{
			retry = 100;
		}

		for (int c = 0; c < retry; c++)
		{
			try
			{
				sendSigned(socket, securitySig, srcIP, data);
				break;
			} catch (UnknownHostException uhe)
			{
				if (c >= retry - 1)
				{
					throw uhe;
				} else
				{
					randomWait();
				}
			} catch (IOException ioe)
			{
				if (c >= retry - 1)
				{
					throw ioe;
				} else
				{
					randomWait();
				}
			} catch (SignatureException se)
			{
				if (c >= retry - 1)
				{
					throw se;
				} else
				{
					randomWait();
				}
			}
		}
	}

	public static final synchronized byte[] receive(Socket socket) throws UnknownHostException, IOException
	{
		DataInputStream dis = new DataInputStream(socket.getInputStream());
		int length = dis.readInt();
		return readBlock(dis, length);
	}

	private static byte[] readBlock(DataInputStream dis, int length) throws IOException
	{
		if (length < 0)
		{
			throw new IOException("Invalid length: " + length);
		}
		// Reads in chunks of at most 8192 bytes until length bytes are in; for example, length
		// 20000 needs at least three reads of 8192, 8192 and 3616. A length of 0 skips the loop
		// and yields an empty array. If the stream ends early, fewer than length bytes are
		// returned.
		int chunk = Math.min(length, 8192);
		ByteArrayOutputStream baos = new ByteArrayOutputStream(chunk);
		byte[] buffer = new byte[chunk];
		for (int remaining = length; remaining > 0;)
		{
			int tmpBytes = dis.read(buffer, 0, Math.min(buffer.length, remaining));
			if (tmpBytes == -1)
			{
				break;
			}
			baos.write(buffer, 0, tmpBytes);
			remaining -= tmpBytes;
		}
		return baos.toByteArray();
	}

	public static final synchronized byte[] receiveSigned(Socket socket, SecurityAccess security) throws IOException, SignatureException
	{
		// Wrap stream in a DataInputStream
		DataInputStream dis = new DataInputStream(socket.getInputStream());

		// Data to return once the signature has been verified
		byte[] sig = null;

		// Read data packet
		int dataLength = dis.readInt();
		byte[] data = readBlock(dis, dataLength);

		// Read source IP
		String sourceDN = dis.readUTF();

		// Read signature
		int sigLength = dis.readInt();
		// Every field is read before the identity lookup, so the stream is past the whole message
		// even when verification then fails.
		byte[] sigBuffer = readBlock(dis, sigLength);

		// Get an Identity object that has the source's public key
		Identity sourceID = security.getIdentity(sourceDN);
		if (sourceID == null)
		{
			sig = null;
			throw new SignatureException("No identity.");
		} else
		{
			// A mismatch leaves this block as SignatureException, since only IOException and
			// InvalidKeyException are caught and rewrapped; read failures before this point still
			// surface as IOException.
			try
			{
				// Obtain the security signature object
				Signature securitySig = security.getSignature();

				// Lock the signature object
				synchronized (securitySig)
				{
					// Create buffered streams
					ByteArrayOutputStream baos = new ByteArrayOutputStream((data.length + sourceDN.length()) * 2);

					// Initialize the verification with source public key
					securitySig.initVerify(sourceID.getPublicKey());

					// Create and write to output stream
					DataOutputStream dos = new DataOutputStream(new SignatureOutputStream(baos, securitySig));
					// Rebuilds the signed bytes with the same DataOutputStream encoding the sender
					// used, so the verifier sees exactly what was signed.
					dos.writeInt(data.length);
					dos.write(data, 0, data.length);
					dos.writeUTF(sourceDN);
					dos.flush();

					// Verify signature
					if (securitySig.verify(sigBuffer))
					{
						sig = data;
					} else
					{
						sig = null;
						throw new SignatureException("Signatures do not match... data may have been tampered with.");
					}
				}
			} catch (IOException ioe)
			{
				sig = null;
				throw new SignatureException("IO Exception.");
			} catch (InvalidKeyException ike)
			{
				sig = null;
				throw new SignatureException("Invalid Key Exception.");
			}
		}

		// Return data
		return sig;
	}

	public static final void randomWait()
	{
		if (ran == null)
		{
			ran = new Random();
		}
		try
		{
			Thread.currentThread();
			// nextFloat is in [0,1), so the pause is 10 to 509 milliseconds; 0.25 gives 125 + 10 =
			// 135 ms. Interruption is swallowed.
			Thread.sleep(Math.abs((int) (ran.nextFloat() * 500) + 10));
		} catch (Exception e)
		{
		}
	}

}
