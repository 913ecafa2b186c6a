package com.novell.zenworks.common.inventory.dictionaryupdate.consumer;

import com.novell.utility.trace.Tracer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Extracts a dictionary archive written by GZip. With preserveDate the extracted files take the
 * entries' modification times, which the merge compares with the local files.
 */
public class GUnZip
{
	private final String zipFileName;
	private final boolean preserveDate;
	private final Tracer tracer;

	public GUnZip(String zipFileName, boolean preserveDate, Tracer tracer)
	{
		this.zipFileName = zipFileName;
		this.preserveDate = preserveDate;
		this.tracer = tracer;
	}

	/**
	 * Extracts every entry into destDir; without overwrite a file already there is kept.
	 * @return the names of the entries
	 */
	public String[] unZipAllFiles(String destDir, boolean overwrite) throws IOException
	{
		ArrayList names = new ArrayList();
		try (ZipFile zip = new ZipFile(zipFileName)) {
			for (Enumeration e = zip.entries(); e.hasMoreElements();) {
				ZipEntry entry = (ZipEntry) e.nextElement();
				if (entry.isDirectory())
					continue;
				String name = new File(entry.getName()).getName();
				names.add(name);
				File file = new File(destDir, name);
				if (file.exists() && !overwrite)
					continue;
				try (InputStream in = zip.getInputStream(entry);
					 OutputStream out = new FileOutputStream(file)) {
					in.transferTo(out);
				}
				if (preserveDate && entry.getTime() != -1)
					file.setLastModified(entry.getTime());
				if (tracer != null && tracer.traceEnabled(DictConsumerConstants.DEVELOPER))
					tracer.out(DictConsumerConstants.DEVELOPER, "GUnZip: extracted " + file);
			}
		}
		return (String[]) names.toArray(new String[names.size()]);
	}
}
