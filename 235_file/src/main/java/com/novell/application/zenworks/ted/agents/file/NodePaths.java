package com.novell.application.zenworks.ted.agents.file;

import java.io.File;

/**
 * A gathered source file and the target path it is extracted to.
 */
class NodePaths
{
	private String targetPath;
	private File srcFile;

	NodePaths(String targetPath, File srcFile)
	{
		this.targetPath = targetPath;
		this.srcFile = srcFile;
	}

	String getTargetPath()
	{
		return targetPath;
	}

	File getSrcFile()
	{
		return srcFile;
	}
}
