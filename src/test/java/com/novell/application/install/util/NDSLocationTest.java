package com.novell.application.install.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/** Browsing to another tree drops the credentials given for the first one; browsing within a tree keeps them. */
class NDSLocationTest
{
	@Test
	void movingToAnotherTreeResetsTheCredentials()
	{
		NDSLocation loc = new NDSLocation("TREE1/O=acme", null, null, null);
		loc.setUser("admin");
		loc.setPath("TREE2/O=acme");
		assertEquals("TREE2", loc.getTree());
		assertNull(loc.getUser());

		loc.setUser("admin");
		loc.setPath("TREE2/OU=sales.O=acme");
		assertEquals("admin", loc.getUser());
	}
}
