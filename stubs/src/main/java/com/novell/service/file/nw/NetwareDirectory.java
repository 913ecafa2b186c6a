// Stand-in for the file-system client library's NetwareDirectory (a directory of a server volume).
package com.novell.service.file.nw;

import javax.naming.NamingException;

public interface NetwareDirectory extends NetwareFile {
    DirectorySpaceInformation getDirectorySpaceInformation();
}
