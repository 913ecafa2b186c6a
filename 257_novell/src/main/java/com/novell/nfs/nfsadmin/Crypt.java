/*
 * XOR-masks message buffers with a six-byte key that getEncryBuf derives from a seed and two
 * integers, stepping through the key one byte at a time. encrypt writes a two-byte length prefix
 * and masks the text in place after it. decrypt reads that length, unmasks the bytes and shifts
 * them to the start of the buffer.
 */
package com.novell.nfs.nfsadmin;

import java.net.InetAddress;

public class Crypt
{
	/**
	 * Masks bytes up to the first zero in the input, not buflen bytes; buflen only sets the length
	 * prefix and must be at most 1024 for the copy.
	 */
	static void encrypt(byte sendBuf[], int buflen, InetAddress address, int key, int fillseq)
	{		
		int j = 0;
		byte seed[] = new byte[6];
		byte tempSeq[] = new byte[1024];

		getEncryBuf(seed,269488144L,fillseq,key);

        System.arraycopy(sendBuf,0,tempSeq,0,buflen);

		// Code for mod256 encryption:
		// the first two bytes carry the length, low byte first
		sendBuf[0] = (byte)(buflen % 256);
		// For example, buflen 300 gives bytes 44 then 1.
		sendBuf[1] = (byte)(buflen / 256);
		
		j = 0;
		int index = 2;
		while((tempSeq[index-2] != 0))
		{
			sendBuf[index] = (byte)(tempSeq[index-2] ^ seed[j]);
			index++;
			j++;
			if(j>5)
				j=0;
		}
		sendBuf[index] = 0;
	}

	static void decrypt(byte recvBuf[], long seed, int buflen, int hash)
	{	
		int i = 0, j = 0;	
		byte key[] = new byte[6];
		long seq;
		byte tempSeq[] = new byte[1024];

		getEncryBuf(key,seed,hash,buflen);
		// The prefix is read low byte first, with each byte masked to unsigned, so bytes 44 and 1
		// give 300.
		seq = (recvBuf[0] & 0xFF) + (recvBuf[1] & 0xFF) * 256;

        System.arraycopy(recvBuf,2,tempSeq,0,(int)seq);

		j = 0;
		for(i=0; i<seq; )
		{
			recvBuf[i] = (byte)(tempSeq[i] ^ key[j]);
			i++;
			j++;
			if(j>5)
				j=0;
		}
		recvBuf[i] = 0;
	}

	/**
	 * For example, seed 513, buflen 1 and hash 0 give the key 3, 4, 1, 1, 2, 3.
	 */
	static void getEncryBuf(byte[] gen, long seed, int buflen, int hash)
	{
		gen[0] = (byte)((seed / 256) + buflen);
		gen[1] = (byte)(seed / 256 + seed % 256 + buflen);
		gen[2] = (byte)(hash / 256 + buflen);
		gen[3] = (byte)(hash % 256 + buflen);
		gen[4] = (byte)(seed % 256 + buflen);
		gen[5] = (byte)(seed / 256 + hash / 256 + buflen);
	}

	static void printString(byte[] cp, int length)
	{		
		for(int i = 0; i < length; i++)
		{
			System.out.print(cp[i]); 
			System.out.print(" ");
		}
		System.out.println("");
	}
}
