/*
 * Command-line driver that loads the association and class-map tables from classpath resources,
 * builds one STRParse from them and runs it over every .str or .STR file in a directory. Each
 * result is written to an "output" subfolder of that directory under the input file's name.
 */
package com.novell.zenworks.desktop.inventory.strconverter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;

public class STRParseTest {

	/**
	 * Class-map table read from /convmap.ser; it is replaced by the deserialized Hashtable when
	 * loading succeeds.
	 */
	Hashtable cimInfoHash = new Hashtable();

	Hashtable assTable = new Hashtable();

	private STRParse parser = null;

	public static void main(String[] args) throws Exception {

		STRParseTest main = new STRParseTest();

		File file = new File(args[0]);
		String[] list = file.list(new FilenameFilter() {
			int i = 0;
			
			final int MAX_FILE_COUNT = 1000;

			// The counter rises for every name the directory offers, matching or not, so only the
			// first 999 entries are considered.
			public boolean accept(File d, String s) {
				i++;
				if (i < MAX_FILE_COUNT) {
					return (s.endsWith(".str") || s.endsWith(".STR"));
				}
				return false;

			}

		});

		if (list == null) {
			throw new IOException("Cannot list directory " + file);
		}

		for (int i = 0; i < list.length; i++) {

			File f = new File(file, list[i]);

			// Every input shares one output folder, so mkdirs creates it on the first pass and
			// finds it already present afterwards.
			File output = new File(f.getParent(), "output");

			output.mkdirs();
			main.parse(new File(output, f.getName()), f);

		}
	}

	/**
	 * Associations load first, and && skips the map if they fail. The constructor throws if either
	 * load fails.
	 */
	public STRParseTest() throws Exception {
		if (preProcessAssociation() && preProcessMap()) {
			parser = new STRParse(cimInfoHash, assTable, true);

		} else {
			throw new Exception("Could not load /convass.ser or /convmap.ser");
		}
	}

	/**
	 * Returns whatever STRParse.parse returns for the pair; the constructor guarantees that parser
	 * is set.
	 */
	public int parse(File outFile, File inFile) {

		return parser.parse(outFile, inFile);

	}

	/**
	 * Returns false when the resource is absent or cannot be read or deserialized; the stream is
	 * closed in every case, and failures while closing are ignored.
	 */
	private boolean preProcessAssociation() {

		InputStream assIs = null;

		try {
			assIs = getClass().getResourceAsStream("/convass.ser");
			if (assIs == null) {

				return false;
			}
			BufferedInputStream assBis = new BufferedInputStream(assIs);
			ObjectInputStream asstream = new ObjectInputStream(assBis);
			assTable = (Hashtable) asstream.readObject();

		} catch (final FileNotFoundException fe) {
			return false;
		} catch (final IOException ie) {
			return false;
		} catch (final ClassNotFoundException ce) {
			return false;
		} finally {
			if (assIs != null) {
				try {
					assIs.close();
				} catch (IOException ve) {
				}
			}

		}
		return true;
	}

	private boolean preProcessMap() {

		InputStream is = null;

		try {
			is = getClass().getResourceAsStream("/convmap.ser");
			if (is == null) {
				return false;
			}
			BufferedInputStream bis = new BufferedInputStream(is);
			ObjectInputStream gstream = new ObjectInputStream(bis);
			cimInfoHash = (Hashtable) gstream.readObject();

		} catch (final FileNotFoundException fe) {
			return false;
		} catch (final IOException ie) {
			return false;
		} catch (final ClassNotFoundException ce) {
			return false;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException ve) {
				}
			}

		}

		return true;

	}

}
