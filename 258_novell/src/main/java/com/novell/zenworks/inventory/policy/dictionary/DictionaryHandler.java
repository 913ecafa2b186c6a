package com.novell.zenworks.inventory.policy.dictionary;

import com.novell.utility.trace.Tracer;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Loads a software dictionary, merges another one into it and stores the result. The loader and
 * storer properties are set for each dictionary file before it is loaded.
 */
public interface DictionaryHandler
{
	void setTracer(Tracer tracer);

	void setLoaderProperties(Properties properties);

	void setStorerProperties(Properties properties);

	/** Loads the dictionary that the next merge goes into. */
	void load(InputStream in) throws Exception;

	/** Merges the entries of another dictionary into the loaded one. */
	void loadAndMerge(InputStream in) throws Exception;

	/** @return whether the last merge left the loaded dictionary as it was */
	boolean areDictionariesEqual();

	/** Writes the loaded (merged) dictionary. */
	void store(OutputStream out) throws Exception;
}
