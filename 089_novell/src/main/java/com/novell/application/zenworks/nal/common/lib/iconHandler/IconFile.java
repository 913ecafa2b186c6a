/*
 * Encodes one java.awt.Image as a single-image icon stream with 24-bit colour, and can copy a
 * file's raw bytes into a stream. saveImageToIconStream drives the flow: it writes the directory,
 * calls convertImage to grab ARGB pixels into bitmap and fill the size fields, writes one
 * directory entry, sets fo, then writes the info header followed by the pixel rows and mask. The
 * header fields are shared state, so convertImage must run before any writer or getter.
 */
package com.novell.application.zenworks.nal.common.lib.iconHandler;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.PixelGrabber;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class IconFile
	extends Component implements BMPFile
{
	private byte[] bitmapFileHeader = new byte[14];
	private static final int BITMAPFILEHEADER_SIZE = 14;
	private byte[] bfType = { 66, 77 };
	private int bfSize = 0;
	private int bfReserved1 = 0;
	private int bfReserved2 = 0;
	/**
	 * 54 is the 14-byte file header plus the 40-byte info header.
	 */
	private int bfOffBits = 54;
	private byte[] bitmapInfoHeader = new byte[40];
	private static final int BITMAPINFOHEADER_SIZE = 40;
	private int biSize = 40;
	private int biWidth = 0;
	private int biHeight = 0;
	private int biPlanes = 1;
	private int biBitCount = 24;
	private int biCompression = 0;
	private int biSizeImage = 196608;
	private int biXPelsPerMeter = 0;
	private int biYPelsPerMeter = 0;
	private int biClrUsed = 0;
	private int biClrImportant = 0;
	/**
	 * One packed ARGB int per pixel, top row first, with the width as scan length, plus one spare
	 * element.
	 */
	public int[] bitmap;
	private DataOutputStream fo;

	public IconFile() {}

	/**
	 * Each output row takes 3 bytes per pixel rounded up to a multiple of 4. For a 5x5 image the
	 * 15-byte rows get 1 pad byte each, so biSizeImage is 75+5=80 and bfSize is 80+54=134. Returns
	 * false only if the grab is interrupted, leaving the size fields unchanged.
	 */
	public boolean convertImage(Image parImage, int parWidth, int parHeight)
	{
		this.bitmap = new int[parWidth * parHeight + 1];

		PixelGrabber pg = new PixelGrabber(parImage, 0, 0, parWidth, parHeight, this.bitmap, 0, parWidth);
		try
		{
			pg.grabPixels();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
			return false;
		}
        int pad = 4 - parWidth * 3 % 4;
        if (pad == 4) {
        	pad = 0;
		}
        pad *= parHeight;

		this.biSizeImage = (parWidth * parHeight * 3 + pad);

		this.bfSize = (this.biSizeImage + 14 + 40);

		this.biWidth = parWidth;
		this.biHeight = (parHeight);

		return true;
	}

	public int getBfSize()
	{
		return this.bfSize;
	}

	public int getBiSize() {
		return this.biSize;
	}

	public int getBiWidth() {
		return this.biWidth;
	}

	public int getBitCount() {
		return this.biBitCount;
	}

	public int[] getBitmap() {
		return this.bitmap;
	}

	public int getClrImportant() {
		return this.biClrImportant;
	}

	public int getClrUsed() {
		return this.biClrUsed;
	}

	public int getCompression() {
		return this.biCompression;
	}

	public int getHeight() {
		return this.biHeight;
	}

	public int getPlanes() {
		return this.biPlanes;
	}

	public int getSizeImage() {
		return this.biSizeImage;
	}

	public int getXPelsPerMeter() {
		return this.biXPelsPerMeter;
	}

	public int getYPelsPerMeter() {
		return this.biYPelsPerMeter;
	}

	/**
	 * Little-endian: 3126 (0x0C36) becomes the bytes 0x36, 0x0C, 0, 0.
	 */
	private byte[] intToDWord(int parValue) {
		byte[] retValue = new byte[4];
		retValue[0] = ((byte)(parValue & 0xFF));
		retValue[1] = ((byte)(parValue >> 8 & 0xFF));
		retValue[2] = ((byte)(parValue >> 16 & 0xFF));
		retValue[3] = ((byte)(parValue >> 24 & 0xFF));
		return retValue;
	}

	private byte[] intToWord(int parValue) {
		byte[] retValue = new byte[2];
		retValue[0] = ((byte)(parValue & 0xFF));
		retValue[1] = ((byte)(parValue >> 8 & 0xFF));
		return retValue;
	}




	/**
	 * Copies the named file in chunks of up to 1024 bytes while available() is nonzero. A failed
	 * read or write is only logged through Util.msg and the loop continues. The output stream is
	 * left open.
	 */
	public void saveIconsToStream(String fileName, DataOutputStream iconOutStream)
	{
		byte[] buffer = new byte[1024];
		try
		{
			File tmpFile = new File(fileName);
			FileInputStream tmpStream = new FileInputStream(tmpFile);


			while (tmpStream.available() != 0) {
				int imageBytes;
				try
				{
					imageBytes = tmpStream.read(buffer);

					iconOutStream.write(buffer, 0, imageBytes);
				}
				catch (IOException e)
				{
					Util.msg("saveIconsToStream 1:IO Exception in reading stream");
				}
			}

			tmpStream.close();

		}
		catch (IOException e)
		{
			Util.msg("saveIconsToStream 2:IO Exception in reading stream");
		}
	}

	/**
	 * The image must already be loaded, since getWidth(null) and getHeight(null) return -1 while
	 * its size is unknown. A failed directory or entry write ends the method with a message,
	 * leaving a partly written stream.
	 */
	public void saveImageToIconStream(DataOutputStream iconStream, Image selectedImage)
	{
		IconDir iconDir = new IconDir(0, 1, 1);




		try
		{
			// The six-byte directory is three little-endian words in the order reserved, type,
			// count.
			iconStream.write(intToWord(iconDir.reserved));
			iconStream.write(intToWord(iconDir.type));
			iconStream.write(intToWord(iconDir.count));
		}
		catch (IOException e)
		{
			Util.msg("IO Exception in writing icon stream ");
			return;
		}


		convertImage(selectedImage, selectedImage.getWidth(null), selectedImage.getHeight(null));

		BmpInfoHeader bitmapInfo = new BmpInfoHeader(this);

		bitmapInfo.compressionMethod = 0;
		bitmapInfo.horizRes = 0;
		bitmapInfo.vertRes = 0;
		bitmapInfo.numColors = 0;
		bitmapInfo.numSigColors = 0;

		IconDirEntry newIconDirEntry = new IconDirEntry(bitmapInfo);
		// bfSize counts a 14-byte file header that an icon omits, so that is taken off and the
		// mask size added. For 32x32, 3126 + 128 - 14 = 3240, which is 40 + 3072 + 128.
		newIconDirEntry.bytesInRes = getBfSize();
		newIconDirEntry.bytesInRes += (this.biWidth + 31) / 32 * 4 * this.biHeight - 14;
		// Image data follows the 6-byte directory and one 16-byte entry per image, so it starts at
		// 22 for one image.
		newIconDirEntry.imageOffset = (6 + 16 * iconDir.count);

		try
		{
			// write(int) emits only the low byte, so these four fields take one byte each, giving
			// a 16-byte entry.
			iconStream.write(newIconDirEntry.width);
			iconStream.write(newIconDirEntry.height);
			iconStream.write(newIconDirEntry.colorCount);
			iconStream.write(newIconDirEntry.reserved);
			iconStream.write(intToWord(newIconDirEntry.planes));
			iconStream.write(intToWord(newIconDirEntry.bitCount));
			iconStream.write(intToDWord(newIconDirEntry.bytesInRes));
			iconStream.write(intToDWord(newIconDirEntry.imageOffset));
		}
		catch (IOException e)
		{
			Util.msg("IO Exception in writing icon stream ");
			return;
		}

		// The info header writer writes through fo, so fo must be set first.
		setFO(iconStream);

		writeBitmapInfoHeader();

		writeIconImage(iconStream, newIconDirEntry);
	}




	public int setBfSize(int size)
	{
		this.bfSize = size;

		return this.bfSize;
	}




	public void setFO(DataOutputStream outFileStream)
	{
		this.fo = outFileStream;
	}

	private void writeBitmapFileHeader()
	{
		try
		{
			this.fo.write(this.bfType);
			this.fo.write(intToDWord(this.bfSize));
			this.fo.write(intToWord(this.bfReserved1));
			this.fo.write(intToWord(this.bfReserved2));
			this.fo.write(intToDWord(this.bfOffBits));
		} catch (Exception wbfh) {
			wbfh.printStackTrace();
		}
	}

	/**
	 * Writes three double words, two words, then six double words, for 40 bytes in all.
	 */
	public void writeBitmapInfoHeader() {
		try {
			this.fo.write(intToDWord(this.biSize));
			this.fo.write(intToDWord(this.biWidth));
			// icon headers give the height of the colour image and the mask together
			this.fo.write(intToDWord(this.biHeight * 2));
			this.fo.write(intToWord(this.biPlanes));
			this.fo.write(intToWord(this.biBitCount));
			this.fo.write(intToDWord(this.biCompression));
			this.fo.write(intToDWord(this.biSizeImage));
			this.fo.write(intToDWord(this.biXPelsPerMeter));
			this.fo.write(intToDWord(this.biYPelsPerMeter));
			this.fo.write(intToDWord(this.biClrUsed));
			this.fo.write(intToDWord(this.biClrImportant));
		}
		catch (Exception wbih)
		{
			wbih.printStackTrace();
		}
	}

	/**
	 * Each pixel is written as the low, middle and high bytes of its ARGB int (blue, green, red),
	 * with alpha dropped, and zero bytes pad the end of each row.
	 */
	public void writeIconImage(DataOutputStream iconStream, IconDirEntry newIconDirEntry)
	{
		int width = 0;
		int height = 0;


		byte[] rgb = new byte[3];

		// Walks biWidth and biHeight, which match the grabbed bitmap; the entry's one-byte fields
		// cannot hold 128 or 256.
		width = this.biWidth;
		height = this.biHeight;

		int size = height * width;
		int pad = 4 - width * 3 % 4;
        if (pad == 4) {
        	pad = 0;
		}
        // rows are written bottom-up, each padded to a multiple of 4 bytes
        int rowCount = 1;int padCount = 0;
        // For 2x2, pixels 2 and 3 are written first. The row then ends and rowIndex moves back to
        // 0, so pixels 0 and 1 follow. After the last row, 0 - 2 is clamped to 0.
        int rowIndex = size - width;int lastRowIndex = rowIndex;

		try
		{
			for (int j = 0; j < size; j++) {
				int value = this.bitmap[rowIndex];
				rgb[0] = ((byte)(value & 0xFF));
				rgb[1] = ((byte)(value >> 8 & 0xFF));
				rgb[2] = ((byte)(value >> 16 & 0xFF));
				iconStream.write(rgb);

				if (rowCount == width) {
					padCount += pad;

					for (int i = 1; i <= pad; i++) {
						iconStream.write(0);
					}

					rowCount = 1;
					rowIndex = lastRowIndex - width;
					if (rowIndex < 0) {
						rowIndex = 0;
					}
					lastRowIndex = rowIndex;
				} else {
					rowCount++;rowIndex++;
				}
			}

			// all-zero AND mask, one bit per pixel, each row padded to a multiple of 4 bytes
			iconStream.write(new byte[(width + 31) / 32 * 4 * height]);

			// padCount ends at pad times height, so both totals grow by pad times (height minus
			// one), which is 4 for a 5x5 image. Bytes already written are not changed.
			this.bfSize += (padCount - pad);
			this.biSizeImage += (padCount - pad);

			size = height * width;
			rowCount = 1;padCount = 0;
			rowIndex = size - width;lastRowIndex = rowIndex;

		}
		catch (Exception wb)
		{
			wb.printStackTrace();
		}
	}
}
