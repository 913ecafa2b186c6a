/*
 * Builds the console font data for a client from font tables chosen by the client's code page and
 * hands it to the client as byte streams. The first table gives the single-byte font. For
 * double-byte code pages, the double-byte parts of all chosen tables are joined in order into one
 * array. Each table is an array of longs that is turned into bytes, most significant byte first,
 * and the static totalSize is left holding the number of double-byte longs from the last call.
 */
package com.novell.application.securerconsolej;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class RConsoleJFont 
{
	public static int totalSize = 0;
	/**
	 * The most tables any code page here uses; the adapter array has one slot more than this.
	 */
	public static int maxFonts = 8;

	public static void getInputStream(RConsoleJClient Client) 
	{
		int longWidth = 8; // this is bytes for the long to Byte routine
		int pgSize ;
		int pg ;
		int fontSize = 0;
		int fontRecNum = 0;
		RConJFont[] fontAdapter = new RConJFont[maxFonts+1];
		// pick the fonts for the client's code page
		// (several for asian code pages, one for all others)

		byte[] dBCStempByteArry = null;
		byte[] dBcsByteRay = null;
		long[] sbcsLongRay ;
		long[] dbcsTempLongRay;
		byte[] sbcsByteRay;
		int endIndex = 0;
		int startIndex = 0;

		pg = Integer.decode(Client.getCodePage()).intValue();

		// Unknown code pages get the 437 font, and only 932, 950 and 936 load several tables.
		switch (pg) 
		{
			case 437:
				fontAdapter[fontRecNum++] = new RConsoleJFont437();
				break;
			case 850:
				fontAdapter[fontRecNum++] = new RConsoleJFont850();
				break;
			case 860:
				fontAdapter[fontRecNum++] = new RConsoleJFont860();
				break;
			case 861:
				fontAdapter[fontRecNum++] = new RConsoleJFont861();
				break;
			case 863:
				fontAdapter[fontRecNum++] = new RConsoleJFont863();
				break;
			case 865:
				fontAdapter[fontRecNum++] = new RConsoleJFont865();
				break;
			case 866:
				fontAdapter[fontRecNum++] = new RConsoleJFont866();
				break;

			case 932: //shift-jis four fonts
				fontAdapter[fontRecNum++] = new RConsoleJFont932();
				fontAdapter[fontRecNum++] = new RConsoleJFont932A();
				fontAdapter[fontRecNum++] = new RConsoleJFont932B();
				fontAdapter[fontRecNum++] = new RConsoleJFont932C();
				break;

			case 950: //chinese traditional big5 
				fontAdapter[fontRecNum++] = new RConsoleJFont950();
				fontAdapter[fontRecNum++] = new RConsoleJFont950A();
				fontAdapter[fontRecNum++] = new RConsoleJFont950B();
				fontAdapter[fontRecNum++] = new RConsoleJFont950C();
				fontAdapter[fontRecNum++] = new RConsoleJFont950D();
				fontAdapter[fontRecNum++] = new RConsoleJFont950E();
				fontAdapter[fontRecNum++] = new RConsoleJFont950F();
				fontAdapter[fontRecNum++] = new RConsoleJFont950G();			
				break;

			case 936: //chinese simplified 
				fontAdapter[fontRecNum++] = new RConsoleJFont936();
				fontAdapter[fontRecNum++] = new RConsoleJFont936A();
				fontAdapter[fontRecNum++] = new RConsoleJFont936B();
				fontAdapter[fontRecNum++] = new RConsoleJFont936C();
				break;

			default :
				fontAdapter[fontRecNum++] = new RConsoleJFont437();
				break;
		}

		// convert the single-byte font from longs to big-endian bytes
		sbcsLongRay = fontAdapter[0].getSBCSFont();
		sbcsByteRay = new byte[sbcsLongRay.length * longWidth];

		for (int i = 0; i < sbcsLongRay.length; i++) 
		{
			for (int j = 0; j < longWidth; j++) 
			{
				// The shift (7-j)*8 takes byte j counting from the top, so the long
				// 0x0102030405060708 becomes the bytes 01 through 08; longWidth also serves as the
				// number of bits in a byte.
				sbcsByteRay[(i * longWidth) + j] = (byte)(sbcsLongRay[i] >> ((longWidth - 1 - j) * longWidth));
			}
		}

		ByteArrayInputStream sbcsFontOutput = new ByteArrayInputStream(
		sbcsByteRay);
		Client.setSingleByteFont(sbcsFontOutput);
		// Reset because the field is static and still holds the previous call's total.
		totalSize = 0;

		// double-byte fonts: append each font's bytes to one array
		if (Client.isDoubleByte()) 
		{
			// Runs only for double-byte code pages; otherwise the client's double-byte font is set
			// to null.
			for (int index = 0; index < fontRecNum; index++) 
			{
				dbcsTempLongRay = fontAdapter[index].getDBCSFont();
				pgSize = dbcsTempLongRay.length;
				totalSize += pgSize;
				// Each pass grows the array to the new total, copies the bytes built so far and
				// writes this table after them, with startIndex moving on by the previous table's
				// length in bytes. Example: tables of 100 and 50 longs give 800 bytes first, then
				// a 1200-byte array with the second table at bytes 800 to 1199.
				if (index >0){
					dBCStempByteArry = dBcsByteRay;
					startIndex += (endIndex * longWidth);				
				}	
				dBcsByteRay = new byte[totalSize * longWidth ];
				if (index > 0){
					for (int j=0;j<dBCStempByteArry.length;j++){
						dBcsByteRay[j]= dBCStempByteArry[j];
					}
				}
					
				for (int i = 0; i < (pgSize); i++) 
				{
					for (int j = 0; j < longWidth; j++) 
					{
						dBcsByteRay[startIndex+ (i * longWidth) + j] = (byte) (dbcsTempLongRay[i] >> ((longWidth - 1 - j) * longWidth));
					}

				}
				
				fontSize = pgSize ;
				endIndex = fontSize;
			}			
		
		ByteArrayInputStream dbcsFontOutput = new ByteArrayInputStream(dBcsByteRay);
		Client.setDoubleByteFont(dbcsFontOutput);	
		}
		else Client.setDoubleByteFont(null);		
	}
	
	private static  void FileDump(String Filepath, byte[] data) 
	{
		   
		    File file = new File(Filepath);
		    OutputStreamWriter os;
			try {
				os = new FileWriter(file);
				for ( int i = 0; i < data.length; i++ )
				  {
					 os.write(data[i]);
				  }
				os.close();
				
			} catch (IOException e) {
				
			}
		    
	}
}
