/*
 * Exercises MyCnfEditor's open, set and close cycle on the my.cnf resource next to the class and
 * on a short inline text. The output is read back as lines split on any line break.
 */
package com.novell.application.install.mysql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The install's edits of the shipped my.cnf: [mysqld] datadir set, AMP tuning replaces the commented defaults. */
class MyCnfEditorTest
{
	@Test
	void editsMysqldSection() throws Exception
	{
		MyCnfEditor cnf = new MyCnfEditor();
		// The resource is resolved in MyCnfEditor's package; if it is missing, the null stream
		// fails here before any assertion.
		cnf.open(new InputStreamReader(MyCnfEditor.class.getResourceAsStream("my.cnf"), "UTF-8"));
		assertEquals("sys:/mysql/data", cnf.getProperty("mysqld", "datadir"));

		cnf.setProperty("mysqld", "datadir", "VOL1:/mysql/data");
		// With mode 2, the commented #key_buffer_size=8M line is gone and an active line holds
		// 256M, as checked below.
		cnf.setProperty("mysqld", "key_buffer_size", "256M", (short) 2);
		cnf.setProperty("mysqld", "skip-networking", "1");
		StringWriter out = new StringWriter();
		cnf.close(out);

		List<String> lines = Arrays.asList(out.toString().split("\\R"));
		assertTrue(lines.contains("datadir=VOL1:/mysql/data"), lines.toString());
		assertTrue(lines.contains("key_buffer_size=256M") && !lines.contains("#key_buffer_size=8M"), lines.toString());
		// a new option goes at the end of its section; [client] keeps its own port
		assertEquals("skip-networking=1", lines.get(lines.size() - 1));
		assertEquals("3306", cnf.getProperty("client", "port"));
	}

	@Test
	void uncommentSetsTheActiveLineBelowACommentedOne() throws Exception
	{
		MyCnfEditor cnf = new MyCnfEditor();
		cnf.open(new StringReader("[mysqld]\n#key_buffer_size=8M\nkey_buffer_size=16M\n"));

		// SET_UNCOMMENT keeps the commented line and sets the active line below it.
		cnf.setProperty("mysqld", "key_buffer_size", "256M", MyCnfEditor.SET_UNCOMMENT);
		StringWriter out = new StringWriter();
		cnf.close(out);

		// An exact list: no line is added or removed, only the active value changes from 16M to
		// 256M.
		assertEquals(List.of("[mysqld]", "#key_buffer_size=8M", "key_buffer_size=256M"), Arrays.asList(out.toString().split("\\R")));
	}
}
