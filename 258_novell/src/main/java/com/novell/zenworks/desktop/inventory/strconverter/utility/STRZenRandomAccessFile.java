package com.novell.zenworks.desktop.inventory.strconverter.utility;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Text is stored as 16-bit big-endian chars through writeChars and readChar, two bytes per
 * character, so the file must be read and written only through this class's char methods.
 */
public class STRZenRandomAccessFile extends RandomAccessFile
{

	/**
	 * Carriage-Return Character.
	 */
	private static final char SLASH_R = '\r';

	/**
	 * New-Line Character.
	 */
	private static final char SLASH_N = '\n';


	/**
	 * Constructor for Class
	 * STRZenRandomAccessFile.
	 * @param file pathname
	 * @param mode mode for opening a file
	 * @exception IOException
	 */
	public STRZenRandomAccessFile(String file, String mode) 
	throws IOException
	{
		super(file, mode);
	}

	/**
	 * Constructor for Class
	 * STRZenRandomAccessFile.
	 * @param file pathname
	 * @param mode mode for opening a file
	 * @exception IOException
	 */
	public STRZenRandomAccessFile(File file, String mode) 
	throws IOException
	{
		super(file, mode);
	}

	/**
	 * Writes a ZEN line to the File.
	 * @param charSeq Charcater Sequence.
	 * @exception IOException
	 */
	public void writeZenLine(String charSeq) throws IOException
	{
		// Each line ends with a single '\n' char and no '\r', so a line of 3 characters takes 8
		// bytes.
		this.writeChars(charSeq);
		this.writeChar('\n');
	}

	/**
	 * Writes a ZEN string to the File.
	 * @param charSeq Character Sequence.
	 * @exception IOException
	 */
	public void writeZenString(String charSeq) throws IOException
	{
		this.writeChars(charSeq);
	}

	/**
	 * Reads a ZEN line from the File.
	 * @return String, valid line.
	 * @exception EOFException
	 * @exception IOException
	 */
	public String readZenLine() throws EOFException, IOException
	{
		// Returns null only when the pointer is already at end of file; a last line with no
		// terminator is still returned.
		StringBuffer sb = new StringBuffer();
		char readChar = 0;
		try
		{
			readChar = this.readChar();
		}
		catch(EOFException eofe)
		{
			//return null indicating the file is empty
			return null;
		}
		try
		{
			while(readChar != SLASH_N)
			{
				// "\r\n" and a lone "\r" both end a line. After a lone "\r" the pointer is moved
				// back so that the char read belongs to the next line.
				if (readChar == SLASH_R)
				{
					//check the poition of the file pointer
					long position = this.getFilePointer();
					readChar = this.readChar();
					if (readChar != SLASH_N)
					{
						//reset the position of the file pointer
						this.seek(position);
					}
					break;	
				}
				else
				{
					sb.append(readChar);
				}	
				readChar = this.readChar();
			}
		}
		catch(EOFException eofe)
		{
			//return what have we got till now
			return sb.toString();
		}
		catch (IOException ie)
		{
			throw ie;
		}
			
		//return the actual line	
		return sb.toString();
	}

	public static void main(String[] args) throws IOException
	{
		STRZenRandomAccessFile file = new STRZenRandomAccessFile("a.txt", "r");
		String line = null;
		try
		{
			line = file.readZenLine();
			System.out.println("line: "+line);
			if (line != null)
			{
				try
				{
					long p1 = Long.parseLong(line);
					System.out.println(p1);
				}
				catch(NumberFormatException nfe)
				{
					System.out.println(nfe);
				}
			}
		}
		catch (IOException ioe)
		{
			System.out.println(ioe);
		}
	}	
}
