package com.novell.application.zenworks.io;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.time.Duration;

import org.junit.jupiter.api.Test;

/** A read under a set rate (a node's configured input rate) gives what the peer has sent so far. */
class GovernedInputStreamTest
{
	@Test
	void aReadReturnsTheBytesThatHaveComeWithoutWaitingToFillTheBuffer() throws Exception
	{
		PipedOutputStream peer = new PipedOutputStream();
		InputStream in = new GovernedInputStream(new PipedInputStream(peer));
		peer.write("work order".getBytes());
		GovernedInputStream.setRate(100000);
		try
		{
			byte[] buf = new byte[4096];
			int n = assertTimeoutPreemptively(Duration.ofSeconds(10), () -> in.read(buf));
			assertEquals("work order", new String(buf, 0, n));
		}
		finally
		{
			GovernedInputStream.setRate(0);
			peer.close();
		}
	}
}
