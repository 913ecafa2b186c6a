/*
 * Reads Windows icon resources out of executables and DLLs (a DOS header followed by either an
 * NT/PE or an NE header) and out of .ico files. It turns 24-bit and 4-bit icon bitmaps into AWT
 * Images, or writes one chosen icon to an output stream as a single-entry .ico. A path-based entry
 * point picks the EXE or ICO route by extension, opens the shared `stream` and reads `dosHeader`;
 * an Impl method then finds the resource table and fills `fileIcons` and `groupIcons` with file
 * offsets. getIcons pairs group-directory entries with those icons, decodes them, and records
 * where each returned image came from in `m_imageIndexs`. The single-icon path looks its list
 * index up in that record, so it relies on an earlier image-listing call on the same instance.
 */
package com.novell.application.zenworks.nal.common.lib.iconHandler;

import com.novell.application.zenworks.nal.common.lib.aot.AotConversionFuncs;
import com.objectspace.jgl.Array;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.image.MemoryImageSource;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Parse state lives in instance fields (stream, headers, icon lists, ICO flag), so each public
 * entry point overwrites what the previous call left behind.
 */
final public class ImageConverter {

	/**
	 * Used only to create Images from decoded pixel arrays.
	 */
	private Component parent;

	private static final int IMAGE_DOS_SIGNATURE = 0x5A4D; //MZ
	private static final int IMAGE_OS2_SIGNATURE = 0x454E; //NE
	private static final int IMAGE_NT_SIGNATURE = 0x4550; //PE

	/**
	 * High bit of a resource entry's name field; when it is set the name is a string rather than
	 * an integer id.
	 */
	private static final long IMAGE_RESOURCE_NAME_IS_STRING 
			= 0x80000000L;
	/**
	 * High bit of a resource entry's offset field; when it is set the entry points to another
	 * directory rather than a data entry.
	 */
	private static final long IMAGE_RESOURCE_DATA_IS_DIRECTORY 
			= 0x80000000L;
	/**
	 * Upper bound on how many entries fileIcons and groupIcons each accept; later finds are
	 * dropped silently.
	 */
	private static final int MAX_ICONS = 100;
	private static final int IMAGE_DOS_HEADER_SIZE = 0x80; // 128
	private static final int IMAGE_OS2_HEADER_SIZE = 0x70; // 112
	private static final int IMAGE_NT_HEADER_SIZE = 0x1F0; // 496
	private static final int IMAGE_SECTION_HEADER_SIZE = 0x50; // 80
	private static final int IMAGE_RESOURCE_DIR_SIZE = 0x20; // 32
	private static final int DEFAULT_ICON_LENGTH = 0x7FFF; 
	/**
	 * Together with MAX_ICON_HEIGHT, this is the bound isValidIconSize checks before any pixel
	 * array is allocated.
	 */
	private static final int MAX_ICON_WIDTH = 256;
	// icon bitmap height covers both the XOR image and the AND mask
	private static final int MAX_ICON_HEIGHT = 2 * 256;

	private static final int DOS_FILE_ADDRESS_POS = 0x78; // 120
	private static final int NT_NUM_SECTIONS_POS = 0x10; // 16
	
	private static final int NUM_NAMED_ENTRIES = 0x18; // 24
	private static final int NUM_ID_ENTRIES = 0x1C; // 28
	
	/**
	 * Resource type ids compared with top-level PE directory entries and, under the 0x8000 flag,
	 * with NE type tags.
	 */
	private static final int RT_ICON = 3;
	private static final int DIFFERENCE = 11;
	private static final int RT_GROUP_ICON = 14;

	/**
	 * Overwritten at each directory level that readResourceDir and readResourceSubDir visit.
	 */
	private ResourceDirHeader resourceDirHeader;
	/**
	 * Random-access source that every parse step reads and seeks. The entry points open it and the
	 * Impl methods close it in finally blocks.
	 */
	private NStream stream;
	/**
	 * Set by the entry points; the Impl methods read its new-header offset and signature, so they
	 * need it set first.
	 */
	private DOSHeader dosHeader;

	private Font font;
	private Font boldFont;
	private FontMetrics metrics;
	private FontMetrics boldMetrics;

	//	Resource Data Variables
	byte fileBytes[];

	/**
	 * FileIcon records (icon id, length, file offset), one per icon image resource found.
	 */
	private Array fileIcons;
	/**
	 * GroupIcon records holding the file offset of each group icon directory.
	 */
	private Array groupIcons;
	/**
	 * One XYZPoint per image returned by getIcons, in the same order: x is the groupIcons index, y
	 * the entry number inside that group directory, z the fileIcons index.
	 */
	private Array m_imageIndexs;

	/**
	 * When true, getIconFromEXEImpl and getImagesFromEXEImpl skip executable header parsing and
	 * read the stream as an .ico from offset 0.
	 */
	private boolean icoVersion;
	private NStream bmpStream;
	/**
	 * Holds the most recent image built by either BMPToImageImpl.
	 */
	private Image bmpImage;

	/**
	 * Result of the last getImagesFromEXEImpl or getImagesFromICOImpl call.
	 */
	private Image retImages[];

	private Array iconStream;

	/**
	 * Index triple stored in m_imageIndexs.
	 */
	class XYZPoint {
		int x;
		int y;
		int z;
		XYZPoint() {
			x = y = z = 0;
		}

		XYZPoint(
				int xValue,
				int yValue,
				int zValue) {
			x = xValue;
			y = yValue;
			z = zValue;
		}
	}

	/**
	 * The lists are created here so that getIcons can clear m_imageIndexs on its first call.
	 * m_imageIndexs is created only here; the entry points replace only the other two lists.
	 */
	public ImageConverter(Component parent) {
		this.parent = parent;

		fileIcons = new Array();
		groupIcons = new Array();
		m_imageIndexs = new Array();

	}

	//-----------------------------------------------------------------  

	public Image BMPToImageImpl(
			NStream inStream,
			BmpInfoHeader infoHeader) {

		// Decodes one icon bitmap whose header has just been read, so inStream is expected to sit
		// at the palette or pixel data. Only 24-bit and 4-bit depths produce an Image. Only the
		// colour rows are consumed; the AND mask after them is left unread.
		int xres, yres;
		Color colors[] = new Color[256];
		Image image = null;
		boolean validImage = false;

		xres = 256;
		yres = 256;

		try {
			xres = infoHeader.width;
			yres = infoHeader.height;

			// Widths outside 1..256 and heights outside 1..512 return null before allocation; a
			// 32x64 icon header passes.
			if (!isValidIconSize(xres, yres)) {
				return null;
			}

			// Sized from the full header height before it is halved, so it holds at least the rows
			// that are filled.
			int[] pixels = new int[xres * yres + 1];
			// Icon headers give the height of the colour image and the AND mask together, so 64
			// becomes 32 visible rows.
			yres = yres / 2;

			switch (infoHeader.bitCount) {
			case 24: // 24bits, no pal
				validImage = true;

				//make array of pixels rounded up to multiple of 4
				int xlength = 3 * xres;
				// Each stored row is padded to a 4-byte boundary: width 32 gives 96 bytes
				// unchanged, width 5 gives 15 rounded up to 16.
				while ((xlength % 4) != 0)
					xlength++; //create array of unsigned char (bytes)
				byte[] pixel2 = new byte[xlength + 4];

				//read in pixels
				for (int i = (yres - 1); i >= 0; --i) {
					// Rows are stored bottom-up, so the first row read fills output row yres-1.
					// Each read consumes exactly one padded row.
					inStream.read(pixel2, 0, xlength);
					for (int j = 0; j < xlength; j += 3) {
						// Treat blue, red, and green bytes as unsigned values
						int temp = pixel2[j + 2] < 0 ? pixel2[j + 2] + 256 : pixel2[j + 2];

						// Source bytes are blue, green, red. The pixel becomes opaque ARGB with
						// red from j+2 shifted 16, green from j+1 shifted 8 and blue from j.
						// Adding 256 turns a signed byte such as -1 back into 255.
						pixels[(i * xres + j / 3)] = 0xFF000000;
						pixels[(i * xres + j / 3)] |= (temp << 16);
						temp = pixel2[j + 1] < 0 ? pixel2[j + 1] + 256 : pixel2[j + 1];
						pixels[(i * xres + j / 3)] |= (temp << 8);
						temp = pixel2[j] < 0 ? pixel2[j] + 256 : pixel2[j];
						pixels[(i * xres + j / 3)] |= temp;
					}
				}

				break;

			case 8: // 8bits, pal256
				// 256-colour icons are rejected outright, so callers get null for them.
				return null;

			case 4: // 4bits, pal16
				validImage = true;

				// make palette of 16 colors
				{
					// The 16 four-byte palette entries come directly before the pixel rows and are
					// read in order.
					for (int i = 0; i < 16; ++i) {
						RGBQuad rgbQuad = new RGBQuad(inStream);
						colors[i] = new Color(rgbQuad.red, rgbQuad.green, rgbQuad.blue);
					}
				}

				// make array of pixels rounded up to multiple of 4
				xlength = (xres + 1) / 2;
				// Two pixels share a byte: width 32 gives 16 bytes, already aligned, while width 6
				// gives 3, padded to 4.
				while ((xlength % 4) != 0)
					xlength++; //create array of unsigned char (bytes)
				byte[] pixel = new byte[xlength];
				int pixcol;

				//read in pixels
				for (int i = (yres - 1); i >= 0; --i) {
					inStream.read(pixel, 0, xlength);
					for (int j = 0; j < xres; j += 2) {
						// The high nibble is the left pixel and the low nibble the right one. The
						// & 0x0F drops the sign bits that >> copies down from a negative byte.
						pixcol = ((pixel[(j / 2)] >> 4) & 0x0F);
						pixels[(i * xres + j)] = colors[pixcol].getRGB();
						pixcol = (pixel[j / 2] & 0x0F);
						pixels[(i * xres + j + 1)] = colors[pixcol].getRGB();
					}
				}

				break;
			}

			// Any depth other than 24 or 4 leaves validImage false, so null is returned.
			if (validImage) {

				// With offset 0 and scan width xres, only the first xres*yres array slots (the
				// halved height) are used.
				image = parent.createImage(new MemoryImageSource(xres, yres,
						pixels, 0, xres));

				bmpImage = image;
			}

		}

		catch (IOException e) {
			// image is assigned only after all reads succeed, so a read failure returns null.
			System.out.println("Error: " + e.toString());
		}

		return image;
	}

	//-----------------------------------------------------------------

	public Image BMPToImageImpl(
			NStream inStream,
			BmpInfoHeader infoHeader,
			FileOutputStream fo) {

		// Same decoding as the two-argument version, but every byte it consumes is also written to
		// fo. The caller has already written the .ico directory and the bitmap header, and this
		// supplies the payload after them.
		int xres, yres;
		Color colors[] = new Color[256];
		Image image = null;
		boolean validImage = false;

		xres = 256;
		yres = 256;

		try {
			xres = infoHeader.width;
			yres = infoHeader.height;

			if (!isValidIconSize(xres, yres)) {
				return null;
			}

			int[] pixels = new int[xres * yres + 1];
			yres = yres / 2;

			switch (infoHeader.bitCount) {
			case 24: //24bits, no pal
				validImage = true;

				//make array of pixels rounded up to multiple of 4
				int xlength = 3 * xres;

				while ((xlength % 4) != 0) {
					xlength++;
				}

				byte[] pixel2 = new byte[xlength + 4];

				// read in pixels
				for (int i = (yres - 1); i >= 0; --i) {
					inStream.read(pixel2, 0, xlength);
					// The raw row, padding included, is copied before decoding, so the output
					// bytes match the source.
					fo.write(pixel2, 0, xlength);
					for (int j = 0; j < xlength; j += 3) {
						// Treat blue, red, and green bytes as unsigned values
						int temp = pixel2[j + 2] < 0 ? pixel2[j + 2] + 256 : pixel2[j + 2];

						pixels[(i * xres + j / 3)] = 0xFF000000;
						pixels[(i * xres + j / 3)] |= (temp << 16);
						temp = pixel2[j + 1] < 0 ? pixel2[j + 1] + 256 : pixel2[j + 1];
						pixels[(i * xres + j / 3)] |= (temp << 8);
						temp = pixel2[j] < 0 ? pixel2[j] + 256 : pixel2[j];
						pixels[(i * xres + j / 3)] |= temp;
					}
				}

				// copy the AND mask rows to the output
				int maskLength = ((xres + 31) / 32) * 4;
				// The AND mask uses one bit per pixel in rows padded to 4 bytes: width 32 gives
				// ((32+31)/32)*4 = 4 bytes per row, for yres rows.
				byte[] maskPixels = new byte[maskLength];
				for (int i = yres - 1; i >= 0; --i) {
					inStream.read(maskPixels, 0, maskLength);
					fo.write(maskPixels, 0, maskLength);
				}
				break;

			case 8: // 8bits, pal256
				return null;

			case 4: // 4bits, pal16
				validImage = true;

				// make palette of 16 colors
				{
					for (int i = 0; i < 16; ++i) {
						RGBQuad rgbQuad = new RGBQuad(inStream);

						// Palette entries go to fo in the order they are read, ahead of the pixel
						// rows.
						rgbQuad.writeValues(fo);

						colors[i] = new Color(rgbQuad.red, rgbQuad.green, rgbQuad.blue);
					}
				}

				// make array of pixels rounded up to multiple of 4
				xlength = (xres + 1) / 2;
				while ((xlength % 4) != 0) {
					xlength++;
				}

				//create array of unsigned char (bytes)
				byte[] pixel = new byte[xlength];
				int pixcol;

				//read in pixels
				for (int i = yres - 1; i >= 0; --i) {
					inStream.read(pixel, 0, xlength);
					fo.write(pixel, 0, xlength);
					for (int j = 0; j < xres; j += 2) {
						pixcol = ((pixel[(j / 2)] >> 4) & 0x0F);
						pixels[(i * xres + j)] = colors[pixcol].getRGB();
						pixcol = (pixel[j / 2] & 0x0F);
						pixels[(i * xres + j + 1)] = colors[pixcol].getRGB();
					}
				}
				// copy the remaining mask bytes to the output
				byte[] andPixels = new byte[2];
				// Copies yres*2 chunks of 2 bytes, 4*yres bytes in all. For 32 visible rows that
				// is 128 bytes, which is 32 mask rows of 4 bytes.
				for (int i = (yres * 2) - 1; i >= 0; --i) {
					inStream.read(andPixels, 0, 2);
					fo.write(andPixels, 0, 2);
				}
				break;
			}

			if (validImage) {
				image = parent.createImage(new MemoryImageSource(xres, yres,
						pixels, 0, xres));

				bmpImage = image;
			}

		}

		catch (IOException e) {
			System.out.println("Error: " + e.toString());
		}

		return image;
	}

	//-----------------------------------------------------------------

	public FileOutputStream getIconFromEXE(
			String exeFilePath,
			int listIndex,
			FileOutputStream outStream) {

		// Only the two resource lists are reset here. m_imageIndexs keeps the mapping built by the
		// last getIcons call, and listIndex is resolved against it.
		fileIcons = new Array();
		groupIcons = new Array();

		try {
			stream = new NStream(new File(exeFilePath), "r");
			dosHeader = new DOSHeader(stream);

			// An MZ file whose DOS header reports relocations returns null here.
			if (dosHeader.magicNumber == IMAGE_DOS_SIGNATURE
					&& dosHeader.relocations != 0) {
				return null;
			}

		}
		catch (IOException iE) {
			//error
			Util.msg("IO Exception in reading: " + exeFilePath);
			return null;
		}
		catch (Exception e) {
			Util.msg("Exception in reading: " + exeFilePath);
			return null;
		}

		// stream now sits just past the DOS header, where the Impl method continues reading.
		return getIconFromEXEImpl(listIndex, outStream);
	}

	//-----------------------------------------------------------------

	public FileOutputStream getIconFromEXEImpl(
			int listIndex,
			FileOutputStream outStream) {

		NTHeader ntHeader = null;
		OS2Header os2Header = null;

		// The ICO route seeks back to offset 0 itself, so anything the DOS header read consumed
		// does not matter there.
		if (icoVersion) {
			return getSingleIconFromICOImpl(listIndex, outStream);
		}

		try {

			// skip to the start of the new executable header
			for (int i = 0; i < (dosHeader.fileAddressNewHeader - dosHeader
					.getSize()); ++i)
				stream.read();

			// The skip loop above reads single bytes up to the new-header offset. A non-MZ file or
			// a zero offset then yields null, and the finally block still closes stream.
			if (dosHeader.magicNumber != IMAGE_DOS_SIGNATURE) {
				Util.msg("Not DOS signature");
				outStream = null;
			}
			else if (dosHeader.fileAddressNewHeader == 0) {
				Util.msg("File has no file data");
				outStream = null;
			}
			else {
				//read the header
				int headerStartPosistion = stream.getPos();
				ntHeader = new NTHeader(stream);

				// Is this a NT file?
				if (ntHeader.signature == IMAGE_NT_SIGNATURE) {
					Util.msg("This is an NT executable.");

					// Section headers follow the NT header directly, so getNTIcons reads them from
					// the current position. getSingleIcon then needs m_imageIndexs from an earlier
					// getIcons call.
					getNTIcons(ntHeader);
					outStream = getSingleIcon(listIndex, outStream);
				}
				else //read 2.0 header
				{
					stream.setPos(headerStartPosistion);

					os2Header = new OS2Header(stream);

					if (os2Header.ne_magic == IMAGE_OS2_SIGNATURE) {
						// ne_rsrctab counts from the start of the NE header, so adding the
						// new-header offset gives an absolute file position.
						stream.setPos((int) os2Header.ne_rsrctab
								+ dosHeader.fileAddressNewHeader);
						getWindowsIcons(os2Header);
						outStream = getSingleIcon(listIndex, outStream);
					}

				}

			}

		}
		catch (IOException iE) {
			Util.msg("IO Exception in reading -- getting Images from EXE");
			return null;
		}
		catch (Exception e) {
			Util.msg("Exception in reading -- getting Images from EXE");
			return null;
		}
		finally {

			// The finally block runs on every path, including the early returns. Its return null
			// on a close failure replaces whatever value the method was about to return.
			try {
				if (stream != null) {
					stream.close();
				}

			}
			catch (IOException iE) {
				Util.msg("Exception in closing: ");
				return null;
			}

		}

		return outStream;
	}

	//-----------------------------------------------------------------  

	public FileOutputStream getIconFromFile(
			File file,
			int listIndex,
			FileOutputStream outStream) {

		// Delegates with the file's path string.
		String fileName = file.getPath();

		outStream = getIconFromFile(fileName, listIndex, outStream);

		return outStream;
	}

	//-----------------------------------------------------------------  

	public FileOutputStream getIconFromFile(
			String fileName,
			int listIndex,
			FileOutputStream outStream) {

		// Matching uses the upper-cased name, so "app.exe" and "APP.EXE" both take the EXE route.
		// The upper-cased string is also the path passed on. Any other extension returns outStream
		// unchanged.
		String uprFileName = fileName.toUpperCase();

		if (uprFileName.endsWith("EXE")) {
			outStream = getIconFromEXE(uprFileName, listIndex, outStream);
		}
		else if (uprFileName.endsWith("DLL")) {
			outStream = getIconFromEXE(uprFileName, listIndex, outStream);
		}
		else if (uprFileName.endsWith("ICO")) {
			outStream = getIconFromICO(uprFileName, listIndex, outStream);
		}

		return outStream;
	}

	//-----------------------------------------------------------------  

	public FileOutputStream getIconFromICO(
			String filePath,
			int listIndex,
			FileOutputStream outStream) {

		// Makes the shared EXE route switch to ICO parsing once it reaches getIconFromEXEImpl.
		icoVersion = true;

		try {
			// Opening and closing at once only tests that the file can be read; getIconFromEXE
			// reopens it.
			stream = new NStream(new File(filePath), "r");
			stream.close();
		}
		catch (IOException iE) {
			//error
			Util.msg("IO Exception in reading: " + filePath);
			return null;
		}
		catch (Exception e) {
			Util.msg("Exception in reading: " + filePath);
			return null;
		}

		return getIconFromEXE(filePath, listIndex, outStream);
	}

	//-----------------------------------------------------------------
	
	// ICON MUST BE IN 32 X 32 SIZE
	
	Array getIcons() {

		// Rebuilds images for every group directory. It seeks to each directory, reads its 14-byte
		// entries, finds each fileIcon with a matching id, seeks to that bitmap and decodes it.
		// Each image added gets a parallel XYZPoint, so entry k of the result maps to
		// m_imageIndexs.at(k).
		int length = 0;
		Image image;
		Array images = new Array();
		int aLength = m_imageIndexs.size() - 1;

		// Removing from the end avoids shifting the remaining elements, which empties the list
		// before the rebuild.
		for (int i = aLength; i >= 0; i--) {
			m_imageIndexs.remove(i);
		}

		try {

			int g = 0;
			for (g = 0; g < groupIcons.size(); g++) {

				GroupIcon groupIcon = (GroupIcon) groupIcons.at(g);

				stream.setPos((int) groupIcon.headerOffset);

				IconDir iconDir = new IconDir(stream);
				length = iconDir.getSize();

				if (iconDir.type == 1) {

					length += (iconDir.count * 14);

					for (int j = 0; j < iconDir.count; j++) {

						// Entries start right after the directory header, 14 bytes apart. Entry 2
						// of a group at offset 1000 is read at 1000 + iconDir.getSize() + 28.
						int pos = (int) (groupIcon.headerOffset + iconDir.getSize() + (j * 14));
						stream.setPos(pos);

						IconDirRes iconDirRes = new IconDirRes(stream);

						// Every file icon with the same id is matched, so duplicate ids each yield
						// an image and an index record.
						for (int i = 0; i < fileIcons.size(); i++) {

							FileIcon fileIcon = (FileIcon) fileIcons.at(i);

							if (iconDirRes.iconIndex == fileIcon.iconIndex) {

								stream.setPos((int) fileIcon.iconOffset);
								BmpInfoHeader bitmapInfo = new BmpInfoHeader(stream);

								// Only 32-pixel-wide bitmaps are decoded. Other sizes are skipped
								// and get no index record, so list indexes count 32-wide images
								// only.
								if (bitmapInfo.width == 32) {
									int offset = (int) fileIcon.iconOffset;
									image = BMPToImageImpl(stream, bitmapInfo);

									if (image != null) {
										m_imageIndexs.add(new XYZPoint(g, j, i));
										images.add(image);
									}
								}

								length += fileIcon.iconLength;
							}
						}
					}
				}
			}

			// An IOException returns null rather than the images gathered so far.
			return images;
		}
		catch (IOException iE) {
			//error
			Util.msg("getIcons: IO Exception in putting icons");
			return null;
		}
	}

	//-----------------------------------------------------------------  

	public Image[] getImagesFromEXE(String exeFilePath) {

		fileIcons = new Array();
		groupIcons = new Array();

		Image[] returnedElems = null;

		try {
			// Clearing stream first means that if the constructor throws, closeStream does not
			// close the previous call's stream.
			stream = null;
			stream = new NStream(new File(exeFilePath), "r");
			dosHeader = new DOSHeader(stream);

			// Rejected MZ files with relocations close the stream here, because the Impl method's
			// finally block is never reached.
			if (dosHeader.magicNumber == IMAGE_DOS_SIGNATURE
					&& dosHeader.relocations != 0) {
				closeStream();
				returnedElems = null;

				return returnedElems;
			}

		}
		catch (IOException iE) {
			//error
			Util.msg("getImagesFromEXE 1:IO Exception in reading: " + exeFilePath);
			closeStream();
			return null;
		}
		catch (Exception e) {
			Util.msg("getImagesFromEXE 2:Exception in reading: " + exeFilePath);
			closeStream();
			return null;
		}

		return getImagesFromEXEImpl();
	}

	//-----------------------------------------------------------------

	public Image[] getImagesFromEXEImpl() {

		// Returns null when the file is neither PE nor NE, because retImages stays null.
		NTHeader ntHeader = null;
		OS2Header os2Header = null;

		if (icoVersion) {
			return getImagesFromICOImpl();
		}

		// Cleared so that failure paths do not hand back the previous call's images.
		retImages = null;

		try {

			// skip to the start of the new executable header
			for (int i = 0; i < (dosHeader.fileAddressNewHeader - dosHeader
					.getSize()); ++i)
				stream.read();

			if (dosHeader.magicNumber != IMAGE_DOS_SIGNATURE) {
				Util.msg("Not DOS signature");
				return null;
			}
			else if (dosHeader.fileAddressNewHeader == 0) {
				Util.msg("File has no file data");
				return null;
			}
			else {
				//read the header
				int headerStartPosistion = stream.getPos();
				ntHeader = new NTHeader(stream);

				// Is this a NT file?
				if (ntHeader.signature == IMAGE_NT_SIGNATURE) {
					Util.msg("This is an NT executable.");

					getNTIcons(ntHeader);

					// Fills m_imageIndexs alongside the returned images; getIconFromEXE later uses
					// that to turn a list index back into file offsets.
					Array images2 = getIcons();

					// Copies out of the library Array into a plain Image array of the same length.
					retImages = new Image[images2.size()];
					for (int i = 0; i < retImages.length; i++) {
						retImages[i] = (Image) images2.at(i);
					}
				}
				else //read 2.0 header
				{
					stream.setPos(headerStartPosistion);

					os2Header = new OS2Header(stream);

					if (os2Header.ne_magic == IMAGE_OS2_SIGNATURE) {
						// As in the single-icon path, the NE resource table offset is made
						// absolute before getWindowsIcons reads it.
						stream.setPos((int) os2Header.ne_rsrctab
								+ dosHeader.fileAddressNewHeader);
						getWindowsIcons(os2Header);

						Array images2 = getIcons();

						retImages = new Image[images2.size()];
						for (int i = 0; i < retImages.length; i++) {
							retImages[i] = (Image) images2.at(i);
						}
					}

				}

			}

		}
		catch (IOException iE) {
			Util.msg("getImagesFromEXEImpl 1: IO Exception in reading -- getting Images from EXE");
			return null;
		}
		catch (Exception e) {
			Util.msg("getImagesFromEXEImpl 2: Exception in reading -- getting Images from EXE");
			return null;
		}
		finally {

			try {
				if (stream != null) {
					stream.close();
				}

			}
			catch (IOException iE) {
				//error
				Util.msg("Exception in closing: ");
				return null;
			}

		}

		return retImages;
	}

	//-----------------------------------------------------------------

	public Image[] getImagesFromEXEStream(NStream iconStream) {

		// Parses a caller-supplied stream. It becomes the shared stream, and the Impl method's
		// finally block closes it.
		fileIcons = new Array();
		groupIcons = new Array();

		Image retImages[] = null;
		stream = iconStream;

		try {
			dosHeader = new DOSHeader(stream);

			// Unlike the file variant, the stream is not closed on this early return.
			if (dosHeader.magicNumber == IMAGE_DOS_SIGNATURE
					&& dosHeader.relocations != 0) {
				retImages = null;

				return retImages;
			}
		}
		catch (IOException iE) {
			Util.msg("getImagesFromEXEStream: IO Exception in reading stream: ");
			return null;
		}

		return getImagesFromEXEImpl();
	}

	//-----------------------------------------------------------------

	public Image[] getImagesFromFile(File file) {

		// Delegates with the file's path string.
		Image[] imageArray = null;
		String fileName = file.getPath();

		imageArray = getImagesFromFile(fileName);

		return imageArray;
	}

	//-----------------------------------------------------------------  

	public Image[] getImagesFromFile(String fileName) {

		Image[] imageArray = null;
		// Upper-cased matching as in getIconFromFile; any other extension returns null.
		String uprFileName = fileName.toUpperCase();

		if (uprFileName.endsWith("EXE")) {
			imageArray = getImagesFromEXE(uprFileName);
		}
		else if (uprFileName.endsWith("DLL")) {
			imageArray = getImagesFromEXE(uprFileName);
		}
		else if (uprFileName.endsWith("ICO")) {
			imageArray = getImagesFromICO(uprFileName);
		}

		return imageArray;
	}

	//-----------------------------------------------------------------  

	public Image[] getImagesFromICO(String filePath) {
		// The flag is reset on each exit path, so later EXE calls on this instance parse
		// executable headers again.
		icoVersion = true;

		try {
			stream = new NStream(new File(filePath), "r");
			stream.close();
		}
		catch (IOException iE) {
			//error
			Util.msg("IO Exception in reading: " + filePath);
			icoVersion = false;
			return null;
		}
		catch (Exception e) {
			Util.msg("Exception in reading: " + filePath);
			icoVersion = false;
			return null;
		}

		// getImagesFromEXE reopens the file and reads a DOS header from the .ico bytes. Because
		// icoVersion is set, the Impl method then goes to getImagesFromICOImpl.
		Image[] icoImages = getImagesFromEXE(filePath);
		icoVersion = false;
		return icoImages;
	}

	//-----------------------------------------------------------------

	public Image[] getImagesFromICOImpl() {

		// Parses an .ico from offset 0: the directory, then 16-byte entries, each pointing
		// straight at its bitmap. No width filter applies here, so every 24-bit or 4-bit entry
		// within the size bounds becomes an image.
		Image[] images = null;
		Array aImages = new Array();
		Image image = null;
		long uPos = 0;

		try {
			stream.setPos((int) uPos);

			IconDir iconDir = new IconDir(stream);

			if (iconDir.type == 1) {

				for (int j = 0; j < iconDir.count; j++) {

					// Entry j is read at the directory size plus 16*j; entry 3 sits at getSize() +
					// 48.
					int pos = (int) (uPos + iconDir.getSize() + (j * 16));
					stream.setPos(pos);

					IconDirEntry iconDirEntry = new IconDirEntry(stream);
					stream.setPos(iconDirEntry.imageOffset);
					BmpInfoHeader bitmapInfo = new BmpInfoHeader(stream);

					image = BMPToImageImpl(stream, bitmapInfo);

					if (image != null) {
						aImages.add(image);
					}
				}
			}
		}
		catch (IOException iE) {
			// error
			Util.msg("IO Exception in putting icons");
			return null;
		}

		// With no decodable entries the result is null, not an empty array.
		if (aImages.size() > 0) {
			images = new Image[aImages.size()];
			for (int i = 0; i < aImages.size(); i++) {
				images[i] = (Image) aImages.at(i);
			}
		}

		try {
			if (stream != null) {
				stream.close();
			}
		}
		catch (IOException iE) {
			// error
			Util.msg("Exception in closing: ");
			return null;
		}

		retImages = images;

		return images;
	}

	//-----------------------------------------------------------------  

	public Image[] getImagesFromICOStream(DataInputStream iconStream) {

		// Copies the stream to a temporary .ico because NStream needs a file for seeking. Setting
		// icoVersion makes the EXE parse take the ICO branch.
		icoVersion = true;

		Image[] iconImages = null;
		int imageBytes = 0; // Actual bytes read
		byte buffer[] = new byte[2048]; // the chuncks we read

		try {
			String iconTempFile = 
					AotConversionFuncs.getTempFileName() + ".ico";
			File tmpFile = new File(iconTempFile);
			//temporary file to hold the bytes for the BMPs
			FileOutputStream tmpStream = new FileOutputStream(tmpFile);

			// Copies until available() reports zero. Each read can return fewer than 2048 bytes,
			// and only that count is written.
			while (iconStream.available() != 0) {
				try {
					imageBytes = iconStream.read(buffer);
					tmpStream.write(buffer, 0, imageBytes);
				}
				catch (IOException iE){
					Util.msg("IO Exception in reading stream");
				}
			}

			tmpStream.close();

			// getImagesFromEXEStream reads the DOS header fields and hands off to the ICO parser,
			// which closes this stream. It is closed again here before the temporary file is
			// deleted.
			stream = new NStream(tmpFile,"r");
			iconImages = getImagesFromEXEStream(stream);

			stream.close();

			tmpFile.delete();
		}
		catch (IOException iE) {
			Util.msg("IO Exception in reading stream");
		}

		return iconImages;
	}

	//-----------------------------------------------------------------  

	public Image[] getImagesFromICOStream(
			DataInputStream iconStream, 
			String fileName) {

		// Same as the other stream variant, except the caller names the file and it is kept
		// afterwards.
		icoVersion = true;

		Image[] iconImages = null;
		int imageBytes = 0; // Actual bytes read
		byte buffer[] = new byte[2048]; // the chuncks we read

		try {

			File tmpFile = new File(fileName);
			//temporary file to hold the bytes for the BMPs
			FileOutputStream tmpStream = new FileOutputStream(tmpFile);

			while (iconStream.available() != 0) {
				try {
					imageBytes = iconStream.read(buffer);
					tmpStream.write(buffer, 0, imageBytes);
				}
				catch (IOException iE){
					Util.msg("IO Exception in reading stream");
				}
			}

			tmpStream.close();

			stream = new NStream(tmpFile,"r");
			iconImages = getImagesFromEXEStream(stream);
			stream.close();
		}
		catch (IOException iE) {
			Util.msg("IO Exception in reading stream");
		}

		return iconImages;
	}

	//-----------------------------------------------------------------

	public void getNTIcons(NTHeader header) throws IOException {

		// Section headers are read one after another from the current position. Each one named
		// ".rsrc" has its resource tree walked, and that walk fills fileIcons and groupIcons.
		int numSections = header.numSections;

		for (int i = 0; i < header.numSections; ++i) {
			ImageHeader imageHeader = new ImageHeader(stream);
			if ((imageHeader.name0 == 0x2E) && // .
					(imageHeader.name1 == 0x72) && // r
					(imageHeader.name2 == 0x73) && // s
					(imageHeader.name3 == 0x72) && // r
					(imageHeader.name4 == 0x63)) // c
			{
				readResourceDir(imageHeader);
			}
		}
	}

	//-----------------------------------------------------------------  

	FileOutputStream getSingleIcon(
			int listIndex, 
			FileOutputStream outStream) {

		// listIndex selects an XYZPoint from the last getIcons call, which names the group, the
		// entry inside it and the matching file icon. The method writes a one-image .ico: a
		// directory, one 16-byte entry, the bitmap header, then the payload from the
		// three-argument BMPToImageImpl. outStream is closed after writing.
		int length = 0;
		BmpInfoHeader bitmapInfo;

		try {

			XYZPoint tempPoint = (XYZPoint) m_imageIndexs.at(listIndex);

			GroupIcon groupIcon = (GroupIcon) groupIcons.at(tempPoint.x);

			stream.setPos((int) groupIcon.headerOffset);

			IconDir iconDir = new IconDir(stream);
			
			// bytes of the icondir file tells us how far off to start writing the
			// iconEntries

			length = iconDir.getSize();

			// Only icon directories of type 1 are handled; other types return outStream unwritten.
			if (iconDir.type == 1) {

				// each group icon directory entry takes 14 bytes

				length += (iconDir.count * 14);

				// writes one of the entries based on the chosen index

				int pos = (int) (groupIcon.headerOffset + iconDir.getSize() + (tempPoint.y * 14));

				stream.setPos(pos);

				IconDirRes iconDirRes = new IconDirRes(stream);

				FileIcon fileIcon = (FileIcon) fileIcons.at(tempPoint.z);

				// Find out where our bitmap lives in the other Exe

				stream.setPos((int) fileIcon.iconOffset);
				bitmapInfo = new BmpInfoHeader(stream);

				// Bitmaps not 32 pixels wide produce no output, and the stream is returned still
				// open.
				if (bitmapInfo.width == 32) {
					int offset = (int) fileIcon.iconOffset;

					try {

						//  here is where I write out the data to the icon files

						IconDir tempIconDir = new IconDir(0, 1, 1);

						tempIconDir.writeValues(outStream);

						// The .ico entry takes its fields from the 14-byte group entry; only its
						// image offset is replaced below.
						IconDirEntry iconDirEntry = new IconDirEntry(iconDirRes);

						// We're writing out only one pic, so icondirentries
						// = 1, now we have to make sure that from within this
						// pic the offset where the bitmap begins is correct

						iconDirEntry.imageOffset = 6 + 16 * tempIconDir.count;

						iconDirEntry.writeValues(outStream);
						bitmapInfo.writeValues(outStream);

						// The returned Image is discarded; the call is made for the bytes it
						// copies to outStream.
						BMPToImageImpl(stream, bitmapInfo, outStream);

						outStream.close();

					}

					catch (IOException iE) {
						//error
						Util.msg("IO Exception in reading stream");
					}

				}

			}
		}

		catch (IOException iE) {
			//error
			Util.msg("IO Exception in putting icons");
			return null;
		}

		return outStream;
	}

	//-----------------------------------------------------------------  

	public FileOutputStream getSingleIconFromICOImpl(
			int index, 
			FileOutputStream tmpStream) {

		// index selects the source .ico entry directly, 16 bytes per entry, with no width check.
		// The rest mirrors getSingleIcon: a new directory, the rewritten entry, the header and
		// then the copied payload.
		Image[] images = null;
		Array aImages = new Array();
		long uPos = 0;
		BmpInfoHeader bitmapInfo;

		try {

			stream.setPos((int) uPos);

			IconDir iconDir = new IconDir(stream);

			if (iconDir.type == 1) {

				int pos = (int) (uPos + iconDir.getSize() + (index * 16));
				stream.setPos(pos);

				IconDirEntry iconDirEntry = new IconDirEntry(stream);

				stream.setPos(iconDirEntry.imageOffset);
				bitmapInfo = new BmpInfoHeader(stream);

				try {

					//  here is where I write out the data to the icon files

					IconDir tempIconDir = new IconDir(0, 1, 1);

					//Write IconDir  
					tempIconDir.writeValues(tmpStream);

					// We're writing out only one pic, so icondirentries
					// = 1, now we have to make sure that from within this
					// pic the offset where the bitmap begins is correct

					iconDirEntry.imageOffset = 6 + 16 * tempIconDir.count;
					// The entry's other fields are kept from the source; only the offset is
					// rewritten to point just past the new directory.
					iconDirEntry.writeValues(tmpStream);

					bitmapInfo.writeValues(tmpStream);

					BMPToImageImpl(stream, bitmapInfo, tmpStream);

					tmpStream.close();

				}

				catch (IOException iE) {
					//error
					Util.msg("getSingleIconFromICOImpl 1:IO Exception in reading stream");
				}
			}
		}
		catch (IOException iE) {
			Util.msg("getSingleIconFromICOImpl 2:IO Exception in putting icons");
			return null;
		}

		try {
			if (stream != null) {
				stream.close();
			}
		}
		catch (IOException iE) {
			//error
			Util.msg("Exception in closing: ");
			return null;
		}

		return tmpStream;
	}

	//-----------------------------------------------------------------

	public void getWindowsIcons(OS2Header os2Header) {

		// The NE resource table starts with an alignment shift, followed by type blocks until a
		// zero type. It is read twice from saveOffset, first collecting group icons (type 14) and
		// then icons (type 3). Offsets and lengths are stored in alignment units: with shift 4,
		// wOffset 0x20 becomes byte offset 0x200.
		int dwIntOffset = 0;
		try {

			int wAlign = stream.readWord();
			int saveOffset = stream.getPos();

			ResourceGroupTag aResourceGroupTag = new ResourceGroupTag(stream);

			// A type tag whose resource_type is not positive ends the list.
			while (aResourceGroupTag.resource_type > 0) {

				// Every description tag is read, icon or not, so the stream stays lined up with
				// the next type tag.
				for (int i = 0; i < aResourceGroupTag.number_of_rc_types; i++) {

					ResourceDescriptionTag aResourceDescriptionTag = new ResourceDescriptionTag(
							stream);

					// A set 0x8000 bit marks an integer type id, and the low 15 bits are compared
					// with the group icon type.
					if (((aResourceGroupTag.resource_type & 0x8000) == 0x8000)
							&& ((aResourceGroupTag.resource_type & 0x7fff) == 14)) {

						// we know we have a group icon, so store where to find
						// header

						dwIntOffset = 
								(aResourceDescriptionTag.wOffset << wAlign);

						if (groupIcons.size() < MAX_ICONS) {
							groupIcons.add(new GroupIcon(dwIntOffset));
						}

					}

				}

				aResourceGroupTag = new ResourceGroupTag(stream);
			}

			// Goes back to the first type tag for the second pass.
			stream.setPos(saveOffset);
			aResourceGroupTag = new ResourceGroupTag(stream);

			while (aResourceGroupTag.resource_type > 0) {

				for (int i = 0; i < aResourceGroupTag.number_of_rc_types; i++) {

					ResourceDescriptionTag aResourceDescriptionTag = new ResourceDescriptionTag(
							stream);

					if (((aResourceGroupTag.resource_type & 0x8000) == 0x8000)
							&& ((aResourceGroupTag.resource_type & 0x7fff) == 3)) {

						// Does this one have an ordinal id?

						if ((aResourceDescriptionTag.wId & 0x8000) == 0x8000) {

							// Only icons with integer ids are kept. The low 15 bits become the id
							// that getIcons matches against each group entry's iconIndex.
							int iconOrdinal = aResourceDescriptionTag.wId
									& 0x7fff;
							dwIntOffset = (aResourceDescriptionTag.wOffset << wAlign);
							int dwLength = ((aResourceDescriptionTag.wLength << wAlign));

							if (fileIcons.size() < MAX_ICONS) {
								fileIcons.add(new FileIcon(iconOrdinal,dwLength,dwIntOffset));
							}

						}

					}

				}

				aResourceGroupTag = new ResourceGroupTag(stream);
			}

		}
		catch (IOException iE) {
			// Errors are only logged, so the lists keep whatever was gathered before the failure.
			Util.msg("IO Exception in GetWindowsIcons()");
		}
	}

	//-----------------------------------------------------------------  

	private byte[] intToDWord(int parValue) {
		// Little-endian split: 0x12345678 becomes bytes 78 56 34 12.
		byte[] retValue = new byte[4];

		retValue[0] = (byte) (parValue & 0xFF);

		retValue[1] = (byte) ((parValue >> 8) & 0xFF);

		retValue[2] = (byte) ((parValue >> 16) & 0xFF);

		retValue[3] = (byte) ((parValue >> 24) & 0xFF);

		return retValue;
	}

	//-----------------------------------------------------------------  

	private static boolean isValidIconSize(int width, int height) {
		return width > 0 && width <= MAX_ICON_WIDTH
				&& height > 0 && height <= MAX_ICON_HEIGHT;
	}

	/**
	 * Closes the shared stream if one is set and logs a close failure instead of throwing.
	 */
	private void closeStream() {
		try {
			if (stream != null) {
				stream.close();
			}
		}
		catch (IOException iE) {
			Util.msg("Exception in closing: ");
		}
	}

	//-----------------------------------------------------------------  

	private byte[] intToWord(int parValue) {
		// Little-endian split: 0x1234 becomes bytes 34 12.
		byte[] retValue = new byte[2];

		retValue[0] = (byte) (parValue & 0xFF);

		retValue[1] = (byte) ((parValue >> 8) & 0xFF);

		return retValue;
	}

	//-----------------------------------------------------------------  

	void readResourceDir(ImageHeader header) throws IOException {

		// The PE resource tree starts at the section's raw data, and its top-level entries are
		// resource types. Subdirectory calls restore the stream position, so this loop keeps
		// reading its own entries in sequence.
		stream.setPos((int) header.rawDataPointer);

		//The very top of the resource direcory, each subtag under main type
		resourceDirHeader = new ResourceDirHeader(stream);

		// Figure out how many enteries we should have,
		int totalEntries = 
				resourceDirHeader.numNamedEntries + resourceDirHeader.numIDEntries;

		// We have a lot of Resource enteries here, this top level the ID
		// resource types

		for (int i = 0; i < totalEntries; ++i) {

			ResourceEntryHeader entryHeader = new ResourceEntryHeader(stream);

			// Is this entry a subdirectory? If so go down another level

			if ((entryHeader.dataOffset & IMAGE_RESOURCE_DATA_IS_DIRECTORY) > 0
					&& ((entryHeader.name & IMAGE_RESOURCE_NAME_IS_STRING) == 0)) {

				// The masks clear the directory bit, leaving an offset relative to the resource
				// section: 0x80000010 becomes 0x10.
				if (entryHeader.name == RT_ICON) {
					readResourceSubDir(
							false, 
							entryHeader.name, 
							(int) (entryHeader.dataOffset & (0xFFFFFFFF ^ 
									IMAGE_RESOURCE_DATA_IS_DIRECTORY)),
							header.rawDataPointer, 
							header.virtualAddress);
				}

				if (entryHeader.name == RT_GROUP_ICON) {
					readResourceSubDir(
							true, 
							entryHeader.name,
							(int) (entryHeader.dataOffset & 
									(0xFFFFFFFF  ^ IMAGE_RESOURCE_DATA_IS_DIRECTORY)),
							header.rawDataPointer, 
							header.virtualAddress);

				}

			}
		}

	}

	//-----------------------------------------------------------------
	// Start to drill down the tree once we determine that this is an icon
	// resource

	void readResourceSubDir(
			boolean groupFlag, 
			int iconIndex,
			int directoryOffset, 
			int resourceStartOffset, 
			int virtualAddress)
					throws IOException {

		// Recurses through the levels. The entry name is passed down as iconIndex, so for type 3
		// an id-level entry 5 reaches its language-level leaf and is stored as FileIcon(5, size,
		// offset). The position saved here is restored at the end, so the caller's loop can
		// continue.
		int savedOffset = stream.getPos();

		stream.setPos(directoryOffset + resourceStartOffset);

		//The second level of the resource directory, language ID
		resourceDirHeader = new ResourceDirHeader(stream);

		// Figure out how many enteries we should have
		int totalEntries = resourceDirHeader.numNamedEntries
				+ resourceDirHeader.numIDEntries;

		for (int i = 0; i < totalEntries; ++i) {
			ResourceEntryHeader entryHeader = new ResourceEntryHeader(stream);

			// Is this another sub directory?  Stop when we finally hit the data

			if ((entryHeader.dataOffset & IMAGE_RESOURCE_DATA_IS_DIRECTORY) > 0) {
				readResourceSubDir(
						groupFlag, 
						entryHeader.name, 
						(int) (entryHeader.dataOffset & 
								(0xFFFFFFFF ^ IMAGE_RESOURCE_DATA_IS_DIRECTORY)),
								resourceStartOffset, 
								virtualAddress
						);
			}
			else {
				// We have a leaf (3rd level), get the offset and length of this icon
				// and read it.

				int savedEntryOffset = stream.getPos();
				stream.setPos((int) (entryHeader.dataOffset + 
						resourceStartOffset));

				DataEntryHeader dataHeader = new DataEntryHeader(stream);

				// Data entries hold a virtual address. Subtracting the section's virtual address
				// and adding its raw offset gives a file offset: 0x3050 - 0x3000 + 0x1200 =
				// 0x1250.
				int offset = (int) (dataHeader.dataOffset + resourceStartOffset - virtualAddress);

				if (groupFlag) {
					if (groupIcons.size() < MAX_ICONS) {
						groupIcons.add(new GroupIcon(offset));
					}
				}
				else {
					if (fileIcons.size() < MAX_ICONS) {
						fileIcons.add(new FileIcon(iconIndex,dataHeader.size,offset));
					}
				}
				// Returns to the entry list so the next sibling entry is read.
				stream.setPos(savedEntryOffset);
			}
		}
		stream.setPos(savedOffset);
	}

	//-----------------------------------------------------------------

	public void saveIconsToStream(
			NStream iconInStream, 
			String fileName,
			int length) {
		// Copies at most length bytes. With length 5000 and 2048-byte reads, the third read makes
		// the total 6144, so that chunk is trimmed by 1144 to 904 bytes. Exactly 5000 bytes are
		// written and the loop ends.
		int imageBytes = 0; // Actual bytes read
		byte buffer[] = new byte[2048]; // the chuncks we read
		int totalLength = 0;
		try {
			File tmpFile = new File(fileName);
			//temporary file to hold the bytes for the BMPs
			FileOutputStream tmpStream = new FileOutputStream(tmpFile);

			// A negative read at end of stream ends the loop, and the trimming and positive-count
			// check keep that read from writing anything.
			while ((imageBytes >= 0) && (totalLength <= length)) {
				try {
					imageBytes = iconInStream.read(buffer);

					totalLength += imageBytes;

					// only trim the chunk that runs past the requested length
					if (totalLength > length)
						imageBytes -= totalLength - length;

					if (imageBytes > 0)
						tmpStream.write(buffer, 0, imageBytes);
				}
				catch (IOException iE){
					Util.msg("IO Exception in reading stream");
				}
			}

			tmpStream.close();
		}
		catch (IOException iE) {
			Util.msg("IO Exception in reading stream");
		}

	}

	//-----------------------------------------------------------------  

	public void saveIconsToStream(
			DataInputStream iconInStream,
			DataOutputStream iconOutStream) {

		int imageBytes = 0; // Actual bytes read
		byte buffer[] = new byte[1024]; // the chuncks we read

		try {
			// Copies until available() reports zero, writing only the byte count each read
			// returned.
			while (iconInStream.available() != 0) {
				try {
					imageBytes = iconInStream.read(buffer);
					iconOutStream.write(buffer, 0, imageBytes);
				}
				catch (IOException iE){
					Util.msg("IO Exception in reading stream");
				}
			}
		}
		catch (IOException iE) {
			Util.msg("IO Exception in reading stream");
		}
	}

	//-----------------------------------------------------------------  

	public void saveIconsToStream(
			DataInputStream iconInStream,
			String fileName) {

		int imageBytes = 0; // Actual bytes read
		byte buffer[] = new byte[1024]; // the chuncks we read

		try {
			File tmpFile = new File(fileName);
			//temporary file to hold the bytes for the BMPs
			FileOutputStream tmpStream = new FileOutputStream(tmpFile);

			// Same available()-driven copy, into a named file that is closed afterwards.
			while (iconInStream.available() != 0) {
				try {
					imageBytes = iconInStream.read(buffer);
					tmpStream.write(buffer, 0, imageBytes);
				}
				catch (IOException iE){
					Util.msg("IO Exception in reading stream");
				}
			}

			tmpStream.close();
		}
		catch (IOException iE) {
			Util.msg("IO Exception in reading stream");
		}
	}

	//-----------------------------------------------------------------  

	public void saveIconsToStream(String fileName, DataOutputStream iconOutStream) {

		int imageBytes = 0; // Actual bytes read
		byte buffer[] = new byte[1024]; // the chuncks we read

		try {
			File tmpFile = new File(fileName);
			//temporary file to hold the bytes for the BMPs
			FileInputStream tmpStream = new FileInputStream(tmpFile);

			// Reverse direction: the named file's bytes go to the output stream, and only the file
			// is closed.
			while (tmpStream.available() != 0) {
				try {
					imageBytes = tmpStream.read(buffer);
					iconOutStream.write(buffer, 0, imageBytes);
				}
				catch (IOException iE){
					Util.msg("IO Exception in reading stream");
				}
			}

			tmpStream.close();
		}
		catch (IOException iE) {
			Util.msg("IO Exception in reading stream");
		}
	}

}
