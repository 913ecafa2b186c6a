/*
 * Checks the natural order of two server nodes of the same kind.
 */
package com.novell.application.installwizard.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Servers of the same kind are listed by name. */
class DomainFreeNodeTest
{
	@Test
	void sortsServersOfOneKindByName()
	{
		DomainFreeNode beta = new DomainFreeNode("BETA", "10.0.0.2", 3);
		DomainFreeNode alpha = new DomainFreeNode("alpha", "10.0.0.1", 3);
		List<DomainFreeNode> servers = Arrays.asList(beta, alpha);
		// A null comparator sorts by the nodes' natural order; plain case-sensitive String order
		// would put "BETA" first, since 'B' comes before 'a'.
		servers.sort(null);
		assertEquals(Arrays.asList(alpha, beta), servers);
	}
}
