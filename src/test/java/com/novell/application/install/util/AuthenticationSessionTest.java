package com.novell.application.install.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.InstallProduct;
import com.novell.application.install.ModuleProfile;

import java.io.File;

import org.junit.jupiter.api.Test;

/**
 * A session set to a tree without a tree name logs in to the tree the install's response file
 * names, on the stand-in server and tree. Needs a display (Xvfb).
 */
class AuthenticationSessionTest
{
	@Test
	void aTreeSessionWithoutATreeNameLogsInToTheResponseFilesTree() throws Exception
	{
		File sys = ModuleProfile.server();
		ModuleProfile.build(sys, new InstallProduct(), "AUTH", "", "[NWI:NDS]\r\nTree Name=TEST-TREE\r\n");
		ModuleProfile.install();
		AuthenticationSession session = new AuthenticationSession();
		session.setDomainType(AuthenticationSession.NDS);
		session.setUserName(".Admin.Org");
		session.setPassword("novell");
		session.setPromptFlag(false);

		assertTrue(session.establishAuthentication());
		assertEquals("TEST-TREE", session.getTreeName());
	}
}
