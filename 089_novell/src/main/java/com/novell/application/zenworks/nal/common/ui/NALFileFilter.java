/*
 * Accepts a file when its lower-cased name ends in a dot plus one of the listed extensions, and
 * names itself by those patterns. The static instances cover the types the pages browse for.
 */
package com.novell.application.zenworks.nal.common.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filters by extension for the files the application launcher snap-ins read and
 * write. Folders always pass so the user can move through them.
 */
public class NALFileFilter extends FileFilter {

	public static final NALFileFilter AOT = new NALFileFilter(new String[] {"aot"});
	public static final NALFileFilter AXT = new NALFileFilter(new String[] {"axt"});
	public static final NALFileFilter EXE = new NALFileFilter(new String[] {"exe"});
	public static final NALFileFilter EXEDLL = new NALFileFilter(new String[] {"exe", "dll"});
	public static final NALFileFilter EXEDLLICO = new NALFileFilter(new String[] {"exe", "dll", "ico"});
	public static final NALFileFilter INI = new NALFileFilter(new String[] {"ini"});
	public static final NALFileFilter REG = new NALFileFilter(new String[] {"reg"});
	public static final NALFileFilter ZMG = new NALFileFilter(new String[] {"zmg"});

	private final String[] extensions;

	public NALFileFilter(String[] extensions) {
		this.extensions = extensions;
	}

	public boolean accept(File f) {
		if (f.isDirectory()) return true;
		// Only the file name is lowered, not the extensions, so an extension must be given in
		// lower case to match; "APP.AOT" then matches "aot".
		String name = f.getName().toLowerCase();
		for (int i = 0; i < extensions.length; i++) {
			if (name.endsWith("." + extensions[i])) return true;
		}
		return false;
	}

	public String getDescription() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < extensions.length; i++) {
			// The patterns are joined by semicolons, so EXEDLL is described as "*.exe;*.dll".
			if (i > 0) sb.append(';');
			sb.append("*.").append(extensions[i]);
		}
		return sb.toString();
	}
}
