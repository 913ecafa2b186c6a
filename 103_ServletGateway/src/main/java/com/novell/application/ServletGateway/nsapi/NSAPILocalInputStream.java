package com.novell.application.ServletGateway.nsapi;

import java.io.IOException;
import java.io.InputStream;

public class NSAPILocalInputStream extends InputStream 
{

        private int lenAvailable;           // length of unread data
        private int bufferPosition;         // current position in this buffer
        private byte[] buffer;              // local buffer 
        private static int MAXBUFSIZE = 8196;
        private int sessionPtr;
	private int requestPtr;
	private int threadGroupID;	

	private native int NSAPIReadInitialBuf (int sessionPtr, int threadGroupID, byte buffer[], int length);

	private native int NSAPIReadBuf (int sessionPtr, int threadGroupID, byte buffer[], int length);

	
        /**
         * value is the CONTENT_LENGTH text. A null or non-numeric value leaves the stream empty.
         */
        NSAPILocalInputStream (NSAPILocalRequestData NRD, String value)
        {
                sessionPtr = NRD.getsessionPtr();
		requestPtr = NRD.getrequestPtr();
		threadGroupID = NRD.getthreadGroupID();                

                if (value == null) 
                {
                        lenAvailable = 0;
                } 
                else 
                {

                        try 
                        {
                                lenAvailable = Integer.parseInt(value);
                        } 
                        catch (NumberFormatException e) 
                        {
                                lenAvailable = 0;
                        }
                }

                bufferPosition = 0;

                // The buffer holds at most MAXBUFSIZE bytes, or the whole body if it is smaller.
                // Later chunks come from reloadBuffer.
                if (lenAvailable > 0) 
                {
                        int n;
                        if (lenAvailable < MAXBUFSIZE) 
                        {
                                buffer = new byte[lenAvailable];
                                n = NSAPIReadInitialBuf(sessionPtr, threadGroupID, buffer, lenAvailable);
                        }
                        else
			{
                                buffer = new byte[MAXBUFSIZE];
                                n = NSAPIReadInitialBuf(sessionPtr, threadGroupID, buffer, MAXBUFSIZE);
                         }
                        if (n <= 0)
                        {
                                lenAvailable = 0;	/* no more data from server */
                        }
                        else if (n < buffer.length)
                        {
                                // Moves the bytes read to the end of the buffer so reads stop at buffer.length.
                                System.arraycopy(buffer, 0, buffer, buffer.length - n, n);
                                bufferPosition = buffer.length - n;
                        }
                }
        }


	public int available ()
	{
    		return (lenAvailable);
  	}

  
	/**
	 * Returns -1 once lenAvailable reaches 0, even if buffer still holds bytes.
	 */
	public int read () throws IOException {

    		int ch = -1;

    		if (lenAvailable > 0) 
		{
      			lenAvailable--;				/* update remaining length */
      			ch = buffer[bufferPosition++] & 0xff;	/* return next character */
      			// Refills only when the buffer is used up and more body remains, so no native read
      			// is made past the body.
      			if ((bufferPosition >= buffer.length) && (lenAvailable > 0))
			{
				reloadBuffer() ;			/* get more from server pblock */
			}
    		}
    		return ch;
  	}


	/**
       * Overrides InputStream.read().
	* Read up to <code>b.length</code> bytes of data from this input stream into
	* an array of bytes.
	*
	* @param      b     the buffer into which the data is read.
	* @return     the total number of bytes read into the buffer, or
	*             <code>-1</code> if there is no more data because the end of
	*             the stream has been reached.
	*/

	public int read(byte b[]) throws IOException 
	{
    		return read(b, 0, b.length);
  	}


	/**
	 * Overrides InputStream.read().
	 * Read up to <code>len</code> bytes of data from this input stream
	 * into an array of bytes.
	 *
	 * @param      b     the buffer into which the data is read.
	 * @param      off   the start offset of the data.
	 * @param      len   the maximum number of bytes read.
	 * @return     the total number of bytes read into the buffer, or
	 *             <code>-1</code> if there is no more data because the end of
	 *             the stream has been reached.
	 */

	public int read(byte b[], int off, int len) throws IOException
	{
    		int nbytes = 0;

    		if (lenAvailable > 0) 
		{
      			// Never copies more than the remaining body. A len of 0 with data remaining
      			// returns 0, not -1.
      			if (len > lenAvailable) len = lenAvailable;

      			while ((nbytes < len) && (lenAvailable > 0))
			{
				// Copies at most what is left in the current buffer, then refills and continues
				// until len bytes have been copied.
				int nb = (buffer.length-bufferPosition);
				if (nb > (len-nbytes)) 
				{
					nb = len-nbytes;
				}
		
				System.arraycopy(buffer,bufferPosition,b,off,nb);

				bufferPosition += nb;
				lenAvailable -= nb;

				nbytes += nb;
				off += nb;

        			if ((bufferPosition >= buffer.length) && (lenAvailable >0)) 
				{
          				reloadBuffer() ;			/* get more from server pblock */
				}
			}
	}
	else
	{
      	nbytes = -1;	 /* this stream has been exhausted */
	}
    	return nbytes;
  }


  /* reload bytes buffer from server pblock */
  private void reloadBuffer() 
  {
    	int n;
    	// Reads a full buffer, or just the remaining bytes when fewer than buffer.length remain.
    	if(lenAvailable >= buffer.length)
	{
      		n = NSAPIReadBuf(sessionPtr, threadGroupID, buffer, buffer.length );
    	}
    	else
    	{
      		n = NSAPIReadBuf(sessionPtr, threadGroupID, buffer, lenAvailable );
      		// Marks the byte after the last valid one when all remaining bytes are read. The index
      		// is in range because lenAvailable < buffer.length on this branch.
      		buffer[lenAvailable] = -1;
    	}
    
    	bufferPosition = 0;
    	if (n <= 0)
    	{
    		lenAvailable = 0;	/* no more data from server */
    	}
    	else if (n < Math.min(lenAvailable, buffer.length))
    	{
    		// Moves the bytes read to the end of the buffer so reads stop at buffer.length.
    		System.arraycopy(buffer, 0, buffer, buffer.length - n, n);
    		bufferPosition = buffer.length - n;
    	}
  }
}
