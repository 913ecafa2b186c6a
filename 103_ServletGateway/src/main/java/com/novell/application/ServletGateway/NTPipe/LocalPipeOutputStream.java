package com.novell.application.ServletGateway.NTPipe;

import java.io.IOException;
import java.io.OutputStream;

/**
 * This LocalPipeOutputStream class contains methods used
 * to perform writes to named pipes to support remote servlet clients.
 */
public class LocalPipeOutputStream extends OutputStream {

	/**
	 * Writes <code>len</code> bytes of the buffer to the pipe.
	 *
	 * @param intOutputPipeHandle an <code>int</code> value
	 * @param buffer a <code>byte[]</code> value
	 * @param len an <code>int</code> value
	 * @return the number of bytes written
	 */
	private native int WriteToPipe(int intOutputPipeHandle, byte[] buffer, int len);


	/**
	 * Closes the given pipe.
	 *
	 * @param intOutputPipeHandle an <code>int</code> value
	 */
	private native int ClosePipe(int intOutputPipeHandle);

	private int outputPipeHandle;

	/**
	 * Creates a new <code>LocalPipeOutputStream</code> instance.
	 *
	 * @param  lpData a data for defining an input/output stream
	 */
	LocalPipeOutputStream (LocalPipeServerData lpData) {
		// Save the pipe handle
		this.outputPipeHandle = lpData.getOutputPipeHandle();
	}


	/**
	 * Writes the specified byte to this output stream.
	 *
	 * @param b the <code>byte</code> to be written.
	 * @exception IOException if an I/O error occurs.
	 */
	public void write(int b) throws IOException {
		byte data [] = new byte [1];

		data[0] = (byte) b;
		// A short or failed native write is reported as an IOException; nothing is retried.
		if (WriteToPipe(outputPipeHandle, data, 1) != 1) {
			throw new IOException();
		}
	}


	/**
	 * Writes b.length bytes from the specified byte array to this output stream.
	 *
	 * @param b the data.
	 * @exception IOException if an I/O error occurs.
	 */
	public void write(byte[] b) throws IOException {
		write(b, 0, b.length);
	}


	/**
	 * Writes len bytes from the specified byte array starting at offset
	 * off to this output stream.
	 *
	 * @param b the data.
	 * @param off the start offset in the data.
	 * @param len the number of bytes to write.
	 * @exception IOException if an I/O error occurs.
	 */
	public void write(byte[] b, int off, int len) throws IOException {

		// The native call takes the array from index 0 with a length and no offset, so the slice
		// is copied first. An invalid off or len throws from arraycopy before anything is written.
		byte data [] = new byte [len];
		System.arraycopy(b, off, data, 0, len);

		if (WriteToPipe(outputPipeHandle, data, len) != len) {
			throw new IOException();
		}
	}


	/**
	 * Flushes this output stream and forces any buffered output bytes to be written out.
	 *
	 * @exception IOException if an I/O error occurs.
	 */
	public void flush() throws IOException {
		// Nothing is buffered here, since every write goes straight to the pipe, so flushing has
		// nothing to send.
		super.flush();
	}

}
