/*
 * Builds the font data for the client's current code page and hands it to the client as input
 * streams. A switch puts one font table object for most pages, or several for the Japanese and
 * Chinese pages, into a null-terminated array. The first object's single byte table becomes the
 * single byte stream; when the client reports a double byte page, the double byte tables of all
 * chosen objects are joined into one stream, otherwise the double byte font is set to null. Each
 * long is flattened into eight bytes, most significant first.
 */
package com.novell.application.securerconsolej;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

// Builds the single byte and double byte font streams for the client's
// code page.

public class RConsoleJFont
{
	/**
	 * Number of longs in all double byte tables from the latest call; reset to zero on each call.
	 */
	public static int totalSize = 0;
	/**
	 * The array gets one slot more than this, so it always ends with a null, which the count loop
	 * relies on.
	 */
	public static int maxFonts = 8;

	public static void getInputStream(RConsoleJClient remoteClient)
	{
		RConJFont fontInfo[] = new RConJFont[maxFonts+1];
		// An unlisted code page, including 949, falls back to the 437 tables.
		switch( Integer.decode(remoteClient.getCodePage()).intValue())
		{
		case 437:	// North America
			fontInfo[0] = new RConsoleJFont437();
			break;
		case 850:	// Western Europe
			fontInfo[0] = new RConsoleJFont850();
			break;
		case 860:	// Portugal
			fontInfo[0] = new RConsoleJFont860();
			break;
		case 861:	// Iceland
			fontInfo[0] = new RConsoleJFont861();
			break;
		case 863:
			fontInfo[0] = new RConsoleJFont863();
			break;
		case 865:
			fontInfo[0] = new RConsoleJFont865();
			break;
		case 866:
			fontInfo[0] = new RConsoleJFont866();
			break;
		case 932:	// Japanese
			fontInfo[0] = new RConsoleJFont932();
			fontInfo[1] = new RConsoleJFont932A();
			fontInfo[2] = new RConsoleJFont932B();
			fontInfo[3] = new RConsoleJFont932C();
			break;
		case 936:	// Simple Chinese
			fontInfo[0] = new RConsoleJFont936();
			fontInfo[1] = new RConsoleJFont936A();
			fontInfo[2] = new RConsoleJFont936B();
			fontInfo[3] = new RConsoleJFont936C();
			break;
		case 950:	// Traditional Chinese
			fontInfo[0] = new RConsoleJFont950();
			fontInfo[1] = new RConsoleJFont950A();
			fontInfo[2] = new RConsoleJFont950B();
			fontInfo[3] = new RConsoleJFont950C();
			fontInfo[4] = new RConsoleJFont950D();
			fontInfo[5] = new RConsoleJFont950E();
			fontInfo[6] = new RConsoleJFont950F();
			fontInfo[7] = new RConsoleJFont950G();
			break;
		default:
			fontInfo[0] = new RConsoleJFont437();
		}

		// Grab the number jFonts
		int nJFonts = 1;
		// Counts leading non-null entries; for 932, slots 0 to 3 are filled, the loop stops with
		// nJFonts at 5 on the null in slot 4, and the decrement leaves 4.
		while (fontInfo[nJFonts-1] != null)
		{ nJFonts++; }
		nJFonts -= 1;
		
		long	singleByteArray[];
		long	doubleByteArray[];
		byte b[];


		// singlebytes fonts are the same for all
		int indexPos = 0;
		// Only the first font object supplies the single byte table.
		singleByteArray = fontInfo[0].getSBCSFont();
		b = new byte[singleByteArray.length * 8];
		int index = 0;
		for( int i= 0; i< singleByteArray.length; i++)
		{
			long l = singleByteArray[i];
			// The long 0x0102030405060708 becomes bytes 01 through 08 in that order.
			for (int idx = 0; idx < 8; ++idx)
				b[indexPos+idx] =
					(byte)(l >> (8 * (7 - idx)));

				indexPos += 8;
		}

		// Put the SB font in the main holder
		InputStream isSingle = new ByteArrayInputStream(b);
		remoteClient.setSingleByteFont(isSingle);
		
		int lArraySize = 0;
		totalSize = 0;
		boolean isDB = remoteClient.isDoubleByte ();
		if (isDB)
		{
			indexPos = 0;
			int indexSize = 0;
			byte b2[] = null;
			// Each pass grows the buffer to hold every table so far, copies the earlier bytes and
			// appends the new table after them; with tables of 100 and 50 longs, the second pass
			// allocates 1200 bytes, copies 800 and writes from offset 800.
			for( int idx = 0; idx < nJFonts; idx++)
			{
				doubleByteArray = fontInfo[idx].getDBCSFont();
				lArraySize = doubleByteArray.length;
				totalSize += lArraySize;

				if (idx > 0)
				{
					b2 = b;
					// indexPos advances by the previous table's size in bytes, which is where the
					// earlier data ends.
					indexPos += indexSize * 8;
				}
				b = new byte[totalSize *8];

				// On the first pass b still holds the single byte data, which is not copied.
				if (idx > 0)
					for (int i = 0; i < b2.length; i++ )
					   b[i] = b2[i];

				index = 0;
				for( int i= 0; i< lArraySize; i++, index+=8)
				{
					long l = doubleByteArray[i];
					for (int dx = 0; dx < 8; ++dx)
						b[indexPos+dx+index] =
							(byte)(l >> (8 * (7 - dx)));
				}
				indexSize = lArraySize;
			}

			// Put the MB font in the main holder
			InputStream isDouble = new ByteArrayInputStream(b);
			remoteClient.setDoubleByteFont(isDouble);
		}
		else
		{
			remoteClient.setDoubleByteFont(null);
		}
	}

	private static void FileDump(String FileName, byte[] b)
	{
		File FileHandle = new File(FileName);

		try
		{
			FileWriter of = new FileWriter(FileHandle);
			for(int i1=0; i1 < b.length; i1++)
			{
				of.write(b[i1]);
			}
			of.close();
		}
		catch ( IOException ex ) { }
	}
}
