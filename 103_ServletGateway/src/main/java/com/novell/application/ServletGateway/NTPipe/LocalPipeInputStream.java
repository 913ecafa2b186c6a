package com.novell.application.ServletGateway.NTPipe;

import java.io.IOException;
import java.io.InputStream;

/**
 * This LocalPipeInputStream class contains methods used
 * to perform reads from named pipes to support remote servlet clients.
 */
public class LocalPipeInputStream extends InputStream {

	/**
	 * Reads up to <code>bufferLen</code> bytes from the pipe into the buffer.
	 *
	 * @param intPipeReadHandle an <code>int</code> value
	 * @param intPipeWriteHandle an <code>int</code> value
	 * @param buffer a <code>byte[]</code> value
	 * @param bufferLen an <code>int</code> value
	 */
	private native int ReadBufFromPipe(int intPipeReadHandle, int intPipeWriteHandle, byte[] buffer, int bufferLen
							);

	private int inputPipeHandle;
	private int outputPipeHandle;

	/**
	 * Upper bound on the buffer size; a longer body is read in chunks of this many bytes, refilled
	 * by reloadBuffer.
	 */
	private static int MAXBUFSIZE = 8196;

	private byte[] buffer;
	private int bufferPosition;
	/**
	 * Counts body bytes not yet handed to the caller, not bytes left in the buffer; zero means end
	 * of stream.
	 */
	private int lenAvailable;


	/**
	 * Creates a new <code>LocalPipeInputStream</code> instance.
	 *
	 * @param lpData a data for defining an input/output stream
	 * @param strSize input data size
	 */
	LocalPipeInputStream (LocalPipeServerData lpData, String strSize) {
		// Save the pipe handles
		this.inputPipeHandle = lpData.getInputPipeHandle();
		this.outputPipeHandle = lpData.getOutputPipeHandle();

		// A missing or non-numeric length gives an empty stream. The buffer then stays null, and
		// no read touches it because lenAvailable is 0.
		if (strSize == null) {
			lenAvailable = 0;
		} else {
			try {
				lenAvailable = Integer.parseInt(strSize);
			} catch(NumberFormatException e) {
				lenAvailable = 0;
			}
		}

		// Fill the buffer.
		bufferPosition = 0;
		// The buffer gets the smaller of the body length and MAXBUFSIZE. For example, a length of
		// 20000 gives an 8196-byte buffer filled now, and reloadBuffer fetches the other 11804
		// bytes later.
		if (lenAvailable > 0) {
			if (lenAvailable < MAXBUFSIZE) {
				buffer = new byte[lenAvailable];

				bufferFilled(ReadBufFromPipe(outputPipeHandle, inputPipeHandle, buffer, lenAvailable));
			} else {
				buffer = new byte[MAXBUFSIZE];

				bufferFilled(ReadBufFromPipe(outputPipeHandle, inputPipeHandle, buffer, MAXBUFSIZE));
			}
		}
	}


	/**
	 * Returns the number of bytes still left to read from this stream.
	 *
	 * @return the number of remaining bytes.
	 */
	public int available() {
		return lenAvailable;
	}


	/**
	 * Reads the next byte of data from this input stream.
	 *
	 * @return the next byte of data as a ubyte, or -1 for "no data"
	 * because the end of the stream has been reached.
	 * @exception IOException if an I/O error occurs.
	 */
	public int read() throws IOException {
		int retval = -1;

		if (lenAvailable > 0) {
			lenAvailable--;
			// The mask returns 0..255, so a data byte 0xFF is not mistaken for the -1
			// end-of-stream value.
			retval = buffer[bufferPosition++] & 0xff;	// make byte usigned int

			// Reload only when the buffer is used up and more body remains, so the pipe is never
			// asked for bytes past the declared length.
			if (bufferPosition >= buffer.length && lenAvailable > 0) {
				reloadBuffer();
			}
		}
		return retval;
	}


	/**
	 * Reads some number of bytes from the input stream and stores
	 * them into the buffer array b.
	 *
	 * @param b the buffer into which the data is read.
	 * @return the total number of bytes read into the buffer, or -1
	 * if there is no more data because the end of the stream has
	 * been reached.
	 * @exception IOException if an I/O error occurs.
	 */
	public int read(byte[] b) throws IOException {
		return read(b, 0, b.length);
	}


	/**
	 * Reads up to len bytes of data from the input stream into an
	 * array of bytes.
	 *
	 * @param b the buffer into which the data is read.
	 * @param off an int specifying the offset into the data.
	 * @param len an int specifying the number of bytes to read.
	 * @return the total number of bytes read into the buffer, or -1
	 * if there is no more data because the end of the stream has
	 * been reached.
	 * @exception IOException if an I/O error occurs.
	 */
	public int read(byte[] b, int off, int len) throws IOException {

		int totalLen = 0;

		// A call with len 0 on a non-empty stream skips the loop and returns 0, not -1.
		if (lenAvailable <= 0) {
			// We are done reading: just signal total is -1
			totalLen = -1;
		} else {
			// We might be able to read: see how much we're allowed to read
			if (len > lenAvailable) {
				// ask for more than is available: read all remaining bytes.
				len = lenAvailable;
			}

			// Move into a loop to read into b a little at a time.
			while (totalLen < len && lenAvailable > 0) {
				// how much is left to read?
				int todo = buffer.length - bufferPosition;

				// Each pass copies the smaller of what the buffer holds and what is still wanted.
				// For example, with 100 bytes buffered and 300 wanted, it copies 100, reloads, and
				// loops.
				if (todo <= len - totalLen) {
					// buffer has less than desired len
					totalLen += todo;
				} else {
					// buffer has more than desired amount
					todo = len - totalLen;		// desired amount
					totalLen = len;
				}

				// todo is amt we are copying: copy into b.
				System.arraycopy(buffer, bufferPosition, b, off, todo);

				// update
				bufferPosition += todo;	// offset of next buffer byte
				lenAvailable -= todo;	// length available
				off += todo;			// offset into b


				// if buffer is now empty, read more !
				if (bufferPosition >= buffer.length && lenAvailable > 0) {
					reloadBuffer();
				}
			}
		}

		return totalLen;
	}


	/**
	 * Blocking method: returns after a buffer has been filled.
	 * We always know exactly how much we should be reading.
	 */
	private void reloadBuffer() {
		int n;
		// here len > 0 and buffer is empty
		if (lenAvailable > buffer.length) {
			// The buffer is filled completely only while more than a buffer's worth remains. The
			// last chunk fills only its first lenAvailable bytes, and reads stop there because
			// lenAvailable reaches 0 first.
			n = ReadBufFromPipe(outputPipeHandle, inputPipeHandle, buffer, buffer.length);
		} else {
			n = ReadBufFromPipe(outputPipeHandle, inputPipeHandle, buffer, lenAvailable);

			// Add an eof
			if (lenAvailable + 1 < buffer.length) {
				buffer[lenAvailable + 1] = (byte) 0xFF;	// -1
			}
		}
		bufferFilled(n);
	}


	/**
	 * Takes the count a pipe read returned. Reading restarts at the front of the refilled buffer;
	 * no bytes end the stream, and fewer bytes than asked are moved to the end of the buffer so
	 * reads stop at buffer.length.
	 */
	private void bufferFilled(int n) {
		bufferPosition = 0;
		if (n <= 0) {
			lenAvailable = 0;
		} else if (n < Math.min(lenAvailable, buffer.length)) {
			System.arraycopy(buffer, 0, buffer, buffer.length - n, n);
			bufferPosition = buffer.length - n;
		}
	}
}
