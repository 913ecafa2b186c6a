package com.novell.zenworks.desktop.inventory.strconverter;

import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.strconverter.utility.STRZenRandomAccessFile;
import com.novell.zenworks.desktop.inventory.utility.NDSUpdates;
import com.novell.zenworks.desktop.inventory.utility.StringHash;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The STR parser of the converter: reads a scan file of the older inventory generation (3.0,
 * SP1 and EP1) and writes it in the current (P1) form that the Storer's parser reads.
 *
 * An old file is 16-bit text (STRZenRandomAccessFile) with the header of the current form (magic
 * line, section bitmap, hex section offsets), but its first offset is the place of the
 * "[Identification]" section, not the length of a part, as the Selector tells them apart. The
 * identification holds the workstation DN, tree, the number of MAC addresses and one line each,
 * scan type, scan time, sequence number and server; an EP1 file then has its version line "132",
 * a 3.0 or SP1 file none. Each other present section starts at its offset with a
 * "sectionID,name" line and the number of instances (hex). An instance is its operation line
 * (N, A or D), one line per attribute of its class in the conversion map (keyed by the old
 * section id) and its link offset: eight hex digits, the offset of the instance it belongs to, 0
 * for the computer system. The file ends with "[EOF]".
 *
 * The converted file takes the P1 section of each class (STRSectionOffset.sectionSeq), an empty
 * custom data line per instance, links to the new offsets, version 1400 and the file name
 * getNewFileName gives. A file already in the current form is copied as it is.
 */
public class STRParse
{
	/** parse: converted, to be stored under getNewFileName. */
	public static final int CONVERTED = 0;
	/** parse: a malformed file, rejected (STRParseException). */
	public static final int PARSE_ERROR = 1;
	/** parse: the file could not be read or written. */
	public static final int IO_ERROR = 2;
	/** parse: the file already is in the current form and was copied under its own name. */
	public static final int ALREADY_CONVERTED = 10;

	private static final String P1_VERSION = "1400";
	private static final String EP1_VERSION = "132";

	private final Hashtable cimInfoHash;
	private final Hashtable assTable;
	private final boolean trim;
	private boolean debugFlag;

	private String dn;
	private String tree;
	private String seqNo;
	private String newFileName;

	/**
	 * @param trim handed to STRObjectInstance.getString when an instance is written
	 */
	public STRParse(Hashtable cimInfoHash, Hashtable assTable, boolean trim)
	{
		this.cimInfoHash = cimInfoHash;
		this.assTable = assTable;
		this.trim = trim;
	}

	/** The converter's STRConverterDebug.properties; "debug=true" prints each object read. */
	public void setDebugProperties(Properties props)
	{
		debugFlag = "true".equalsIgnoreCase(props.getProperty("debug"));
	}

	public String getDN()
	{
		return dn;
	}

	public String getTree()
	{
		return tree;
	}

	public String getSeqNo()
	{
		return seqNo;
	}

	/**
	 * The name of the converted file: the first two "_" parts of the old name and the sequence
	 * number, "A_B_7.STR", as the converter names its backups; an old name of fewer parts stays.
	 */
	public String getNewFileName()
	{
		return newFileName;
	}

	private void trace(String s)
	{
		if (STRConverterServiceInit.tracer != null)
			STRConverterServiceInit.tracer.out(ServerConstants.SUPPORT, s);
		if (debugFlag)
			System.out.println(s);
	}

	/**
	 * Converts inFile into outFile. Returns CONVERTED, ALREADY_CONVERTED, or PARSE_ERROR or
	 * IO_ERROR; a file that can't be converted leaves no outFile and, in the service with the
	 * directory in use, a full scan is asked for.
	 */
	public int parse(File outFile, File inFile)
	{
		dn = null;
		tree = null;
		seqNo = null;
		newFileName = inFile.getName();
		STRZenRandomAccessFile in = null;
		try
		{
			in = new STRZenRandomAccessFile(inFile, "r");
			if (in.length() < 10)
				throw new STRParseException("No [EOF] in " + inFile.getName());
			in.seek(in.length() - 10);
			if (!"[EOF]".equals(in.readZenLine()))
				throw new STRParseException("No [EOF] in " + inFile.getName());
			in.seek(0);
			String magic = in.readZenLine();
			String bitmap = in.readZenLine();
			long[] offsets = hexList(in.readZenLine(), bitmap);
			if (magic == null || offsets[0] > in.length())
				throw new STRParseException("Incorrect header in " + inFile.getName());
			in.seek(offsets[0]);
			String first = offsets[0] < in.length() ? in.readZenLine() : null;
			if (first == null || !first.toUpperCase().startsWith("[IDENTIFICATION]"))
			{
				// the first offset is the length of a part: the current form
				in.close();
				in = null;
				Files.copy(inFile.toPath(), outFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
				return ALREADY_CONVERTED;
			}
			in.seek(offsets[0]);
			Vector identification = readIdentification(in);
			Vector sections = new Vector();
			Hashtable byOffset = new Hashtable();
			for (int i = 1; i < bitmap.length(); i++)
			{
				if (bitmap.charAt(i) == '1')
					readSection(in, offsets[i], sections, byOffset);
			}
			in.close();
			in = null;
			for (int s = 0; s < sections.size(); s++)
			{
				Vector objects = (Vector) sections.elementAt(s);
				for (int o = 1; o < objects.size(); o++)
				{
					STRObjectInstance oi = (STRObjectInstance) objects.elementAt(o);
					if (oi.getLinkOffset() > 0)
					{
						STRObjectInstance parent = (STRObjectInstance) byOffset.get(new Long(oi.getLinkOffset()));
						if (parent == null)
							throw new STRParseException("Link " + Long.toHexString(oi.getLinkOffset()) + " to no instance in " + inFile.getName());
						oi.addObjectInstance(parent);
						parent.addForwardObjectInstance(oi);
					}
				}
			}
			StringTokenizer st = new StringTokenizer(inFile.getName(), "_.");
			if (st.countTokens() > 2)
				newFileName = st.nextToken() + "_" + st.nextToken() + "_" + seqNo + ".STR";
			write(outFile, identification, sections);
			return CONVERTED;
		}
		catch (STRParseException e)
		{
			close(in);
			outFile.delete();
			trace(e.toString());
			System.out.println(MessageFormat.format(STRConverterConstants.resource.getString("2606"),
				new Object[] {inFile.getName(), dn}));
			if (STRMainThread.ndsFlag && dn != null)
				NDSUpdates.setScanNumber(dn, tree, -1, STRConverterServiceInit.tracer);
			return PARSE_ERROR;
		}
		catch (IOException e)
		{
			close(in);
			outFile.delete();
			trace("Could not convert " + inFile.getName() + ": " + e);
			return IO_ERROR;
		}
	}

	private static long[] hexList(String line, String bitmap) throws STRParseException
	{
		StringTokenizer st = new StringTokenizer(line == null ? "" : line, ",");
		if (bitmap == null || bitmap.length() == 0 || st.countTokens() != bitmap.length())
			throw new STRParseException("Incorrect section bitmap or offsets");
		long[] offsets = new long[st.countTokens()];
		try
		{
			for (int i = 0; i < offsets.length; i++)
				offsets[i] = Long.parseLong(st.nextToken().trim(), 16);
		}
		catch (NumberFormatException e)
		{
			throw new STRParseException("Incorrect section offsets");
		}
		return offsets;
	}

	/** Reads the old identification section into the lines of the new one. */
	private Vector readIdentification(STRZenRandomAccessFile in) throws IOException, STRParseException
	{
		Vector lines = new Vector();
		String section = in.readZenLine();
		if (section == null || !section.toUpperCase().startsWith("[IDENTIFICATION]"))
			throw new STRParseException("No [Identification] section");
		lines.addElement(section);
		try
		{
			dn = in.readZenLine().trim();
			tree = in.readZenLine().trim();
			trace(STRConverterConstants.resource.getString("DN") + dn + " " + STRConverterConstants.resource.getString("Tree") + tree);
			lines.addElement(dn);
			lines.addElement(tree);
			String macs = in.readZenLine().trim();
			int count = Integer.parseInt(macs);
			lines.addElement(macs);
			for (int i = 0; i < count; i++)
				lines.addElement(in.readZenLine().trim());
			lines.addElement(in.readZenLine().trim());
			lines.addElement(String.valueOf(Long.parseLong(in.readZenLine().trim())));
			seqNo = String.valueOf(Long.parseLong(in.readZenLine().trim()));
			lines.addElement(seqNo);
			lines.addElement(in.readZenLine());
			long position = in.getFilePointer();
			String version = in.readZenLine();
			if (version != null && !version.trim().equals(EP1_VERSION))
			{
				try
				{
					Long.parseLong(version.trim());
					throw new STRParseException(STRConverterConstants.resource.getString("Error in version") + " " + version);
				}
				catch (NumberFormatException e)
				{
					// 3.0 and SP1 files have no version line
					in.seek(position);
				}
			}
			lines.addElement(P1_VERSION);
			// the file system type and identifier, which old files don't carry
			lines.addElement("");
			lines.addElement("");
		}
		catch (NumberFormatException | NullPointerException e)
		{
			throw new STRParseException("Incorrect [Identification] section");
		}
		return lines;
	}

	/**
	 * Reads one old section into a Vector: its class first, then its objects, also kept by their
	 * offset. A section the conversion map doesn't hold is skipped.
	 */
	private void readSection(STRZenRandomAccessFile in, long offset, Vector sections, Hashtable byOffset)
		throws IOException, STRParseException
	{
		String bad = "Incorrect section at offset " + Long.toHexString(offset);
		in.seek(offset);
		String sectionLine = in.readZenLine();
		String countLine = in.readZenLine();
		if (sectionLine == null || countLine == null || !new StringTokenizer(sectionLine, ",").hasMoreTokens())
			throw new STRParseException(bad);
		String sectionID = new StringTokenizer(sectionLine, ",").nextToken().trim();
		STRClassInstance ci = (STRClassInstance) cimInfoHash.get(sectionID);
		if (ci == null)
		{
			trace("Section " + sectionLine + " has no class in the conversion map; skipped");
			return;
		}
		Vector objects = new Vector();
		objects.addElement(ci);
		try
		{
			int count = Integer.parseInt(countLine.trim(), 16);
			for (int n = 0; n < count; n++)
			{
				long instanceOffset = in.getFilePointer();
				String op = in.readZenLine().trim();
				STRObjectInstance oi = new STRObjectInstance(ci);
				oi.setClassName(ci.getClassName());
				oi.setOperation("NAD".indexOf(op));
				if (op.length() != 1 || oi.getOperation() < 0)
					throw new STRParseException(bad);
				STRAttributeTypeValue[] attrs = ci.getAttrValArrayInstance();
				for (int a = 0; a < attrs.length; a++)
					attrs[a].setValue(in.readZenLine().trim());
				oi.setAttrArray(attrs);
				oi.setOffset(instanceOffset);
				oi.setLinkOffset(Long.parseLong(in.readZenLine().trim(), 16));
				if (assTable.get(ci.getClassName()) != null)
					oi.addAssociationType((STRAssociationType) assTable.get(ci.getClassName()));
				if (debugFlag)
					System.out.println(oi);
				objects.addElement(oi);
				byOffset.put(new Long(instanceOffset), oi);
			}
		}
		catch (NumberFormatException | NullPointerException e)
		{
			throw new STRParseException(bad);
		}
		sections.addElement(objects);
	}

	/** An instance in the current form: operation, custom data, values and link offset lines. */
	private String instanceString(STRObjectInstance oi)
	{
		if (!oi.isExtended())
			return oi.getString(trim);
		String s = oi.getClubAttributes();
		if (s == null)
			return null;
		if (oi.getLinkOffset() > 0)
		{
			oi.setP1LinkOffset();
			return s + oi.formatP1LinkOffset() + "\n";
		}
		return s + "00000000\n";
	}

	/**
	 * Writes the converted file: the P1 sections in the order of STRSectionOffset.sectionSeq,
	 * laid out once to learn the offsets of the instances, then written with their links.
	 */
	private void write(File outFile, Vector identification, Vector sections) throws IOException
	{
		STRSectionOffset[] slots = STRSectionOffset.getP1SectionOffsets();
		Vector[] bySlot = new Vector[slots.length];
		for (int s = 0; s < sections.size(); s++)
		{
			Vector objects = (Vector) sections.elementAt(s);
			STRClassInstance ci = (STRClassInstance) objects.elementAt(0);
			int slot = STRSectionOffset.getIndexOf(ci.getP1Section());
			if (ci.isP1Ignore() || slot <= 0 || slot >= slots.length)
			{
				trace(ci.getClassName() + " has no P1 section; not converted");
				continue;
			}
			if (bySlot[slot] == null)
				bySlot[slot] = new Vector();
			for (int o = 1; o < objects.size(); o++)
				bySlot[slot].addElement(objects.elementAt(o));
		}
		String magic = Long.toHexString(StringHash.getHashCode(newFileName));
		StringBuffer body = new StringBuffer();
		for (int pass = 0; pass < 2; pass++)
		{
			body.setLength(0);
			// the bitmap and the offsets have a fixed length: 68 flags, 68 offsets of 8 digits
			long position = magic.length() + 1 + slots.length + 1 + slots.length * 9;
			for (int i = 0; i < identification.size(); i++)
				body.append((String) identification.elementAt(i)).append('\n');
			for (int slot = 1; slot < slots.length; slot++)
			{
				if (bySlot[slot] == null)
					continue;
				slots[slot].setSectionOffset(true, (position + body.length()) * 2);
				Vector objects = bySlot[slot];
				StringBuffer section = new StringBuffer();
				int count = 0;
				long start = position + body.length();
				String sectionLine = slots[slot].p1SectionName + "," + ((STRObjectInstance) objects.elementAt(0)).getClassName() + "\n";
				for (int o = 0; o < objects.size(); o++)
				{
					STRObjectInstance oi = (STRObjectInstance) objects.elementAt(o);
					oi.setP1Offset((start + sectionLine.length() + 9 + section.length()) * 2);
					String s = instanceString(oi);
					if (s != null)
					{
						section.append(s);
						count++;
					}
				}
				body.append(sectionLine).append(zeroPad(count)).append('\n').append(section);
			}
			slots[0].setSectionOffset(false, (position + body.length() + "[EOF]".length()) * 2);
		}
		StringBuffer bits = new StringBuffer();
		StringBuffer hexOffsets = new StringBuffer();
		for (int i = 0; i < slots.length; i++)
		{
			bits.append(slots[i].getSection());
			hexOffsets.append(i == 0 ? "" : ",").append(slots[i].getHexOffset());
		}
		outFile.delete();
		STRZenRandomAccessFile out = new STRZenRandomAccessFile(outFile, "rw");
		try
		{
			out.writeZenLine(magic);
			out.writeZenLine(bits.toString());
			out.writeZenLine(hexOffsets.toString());
			out.writeZenString(body.toString());
			out.writeZenString("[EOF]");
		}
		finally
		{
			out.close();
		}
	}

	/** The instance count: eight hex digits, so the layout doesn't change between passes. */
	private static String zeroPad(int count)
	{
		return STRObjectInstance.zeroPad(Integer.toHexString(count));
	}

	private static void close(STRZenRandomAccessFile in)
	{
		try
		{
			if (in != null)
				in.close();
		}
		catch (IOException e)
		{
		}
	}
}
