package com.novell.application.zenworks.services.closest;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/** The container closest to a server is its nearest ancestor among the candidates. */
class ClosestLocationTest
{
	@Test
	void nearestAncestorIsClosest()
	{
		String[] containers = { "Org", "Servers.Org", "Policies.Servers.Org", "Sales.Org" };
		assertArrayEquals(new String[] { "Policies.Servers.Org" },
			ClosestLocation.getClosestLocation("SRV2.Policies.Servers.Org", containers));
		// two containers as close as each other are both given; none sharing the root gives none
		assertArrayEquals(new String[] { "Web.Servers.Org", "Mail.Servers.Org" }, ClosestLocation.getClosestLocation(
			"SRV1.Servers.Org", new String[] { "Org", "Web.Servers.Org", "Mail.Servers.Org" }));
		assertNull(ClosestLocation.getClosestLocation("SRV1.Servers.Org", new String[] { "Sales.Corp" }));
	}
}
