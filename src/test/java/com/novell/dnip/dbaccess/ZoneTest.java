/*
 * Logs in to the tree once as Admin and opens a directory context that every test shares. The
 * tests cover a DNS zone's create, read, update and delete, and byte round trips of a resource
 * record, a MAC address and a DHCP option. They also check the summary list of a record set and
 * the refusal of an unnamed object. Objects are written through the context and read back through
 * new instances, so each check sees what was stored. The class teardown logs the same identity
 * out.
 */
package com.novell.dnip.dbaccess;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.novell.java.security.Authenticator;
import com.novell.service.security.NdsIdentityScope;
import com.novell.service.security.NdsPasswordIdentity;
import com.novell.service.security.Password;

/**
 * A DNS zone is created in the tree stand-in (and listed by the DNS-DHCP locator),
 * opened, saved with changed SOA values and deleted.
 */
class ZoneTest {
    /**
     * Kept so logout can end the same identity that login started.
     */
    static NdsPasswordIdentity admin;
    static DirContext ctx;

    @BeforeAll
    static void login() throws Exception {
        // The identity's scope is the tree nested in the [NDS] scope, and the password is set
        // before Authenticator.login uses it.
        admin = new NdsPasswordIdentity("Admin.Org", new NdsIdentityScope("TEST-TREE", new NdsIdentityScope("[NDS]")));
        admin.setPassword(new Password("novell"));
        Authenticator.login(admin);
        Hashtable env = new Hashtable();
        // The factory class and PROVIDER_URL pick the directory provider and the tree for the
        // context that every test then uses.
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");
        env.put(Context.PROVIDER_URL, "TEST-TREE");
        ctx = new InitialDirContext(env);
    }

    @AfterAll
    static void logout() throws Exception {
        Authenticator.logout(admin);
    }

    @Test
    void zoneIsCreatedOpenedSavedAndDeleted() throws Exception {
        Zone zone = new Zone();
        zone.setCN("example-com");
        zone.setDomainName("example.com.");
        zone.setSOARefresh(3600);
        // The zone is created in Org and tied to the locator DNS-DHCP.Org, which is why the
        // locator read next lists it.
        zone.create(ctx, "Org", "DNS-DHCP.Org");
        Locator locator = new Locator();
        locator.read(ctx, "DNS-DHCP.Org");
        assertArrayEquals(new String[] {"example-com.Org"}, locator.getDNSZonesList());

        Zone opened = new Zone();
        opened.read(ctx, "example-com.Org");
        assertEquals("example.com.", opened.getDomainName());
        // A newly created zone's serial reads as 1.
        assertEquals(1, opened.getSOASerial().longValue());
        // update takes the opened zone and an edited clone; a null domain name in the clone leaves
        // the stored zone with none, as the later read shows.
        Zone edited = (Zone) opened.clone();
        edited.setSOARefresh(7200);
        edited.setDomainName(null);
        opened.update(ctx, edited);

        Zone saved = new Zone();
        saved.read(ctx, "example-com.Org");
        assertEquals(7200, saved.getSOARefresh());
        assertNull(saved.getDomainName());
        saved.delete(ctx);
        // Reading the deleted zone throws, and the exception carries the completion code -601.
        DNIPDBAccessException gone = assertThrows(DNIPDBAccessException.class, () -> new Zone().read(ctx, "example-com.Org"));
        assertEquals(-601, gone.getCCode());
    }

    @Test
    void recordDataIsKeptWhenTheTtlChangesBeforeARead() {
        // Two hundred characters give a first data byte of 200, which a Java byte holds as -56;
        // that is why the check below masks it with & 0xFF.
        String text = "x".repeat(200);
        ResourceRecord stored = new ResourceRecord();
        stored.setData(new RRDataTXT(text));
        stored.setAddrClass(1);
        stored.setTtl(3600);
        // Each record is rebuilt from the previous one's bytes, so the TXT data has to survive two
        // round trips while the TTL changes.
        ResourceRecord opened = new ResourceRecord(stored.getByteArray());
        opened.setTtl(7200);
        ResourceRecord saved = new ResourceRecord(opened.getByteArray());
        assertEquals(7200, saved.getTtl());
        assertEquals(200, saved.getRRData().getRRData()[0] & 0xFF);
        assertEquals(text, ((RRDataTXT) saved.getRRData()).getText());
    }

    @Test
    void theSummaryListSkipsARecordOfATypeWithoutADataClass() throws Exception {
        Zone zone = new Zone();
        zone.setCN("records");
        // The zone object is made straight through the context from its attributes, without
        // calling Zone.create.
        ctx.createSubcontext("records.Org", zone.getObjectAttribs());
        ResourceRecord text = new ResourceRecord();
        text.setData(new RRDataTXT("hello"));
        text.setAddrClass(1);
        text.setTtl(3600);
        // A copy of the TXT record's bytes with its second byte set to RR_SOA gives a record of
        // SOA type that carries TXT data.
        byte[] soaBytes = text.getByteArray().clone();
        soaBytes[1] = ResourceRecord.RR_SOA;
        RRSet set = new RRSet();
        set.setCN("www");
        set.setRRs(new ResourceRecord[] {new ResourceRecord(soaBytes), text});
        ctx.createSubcontext("www.records.Org", set.getObjectAttribs());

        // Of the two records only the TXT one is listed, as the size of 1 shows; the SOA-typed one
        // is skipped.
        Vector list = ResourceRecord.getSummaryObjectList(ctx, "www.records.Org");
        // Both objects are destroyed, the child first, before the assertions run, so a failed
        // assertion leaves neither behind.
        ctx.destroySubcontext("www.records.Org");
        ctx.destroySubcontext("records.Org");
        assertEquals(1, list.size());
        assertEquals("hello", ((SummaryObject) list.elementAt(0)).getDisplayName());
    }

    @Test
    void aWildcardSetAfterTheByteFormWasBuiltIsStored() {
        MACAddress mac = new MACAddress("00:1b:2c:3d:4e:5f", ":", 1);
        // Setting the wildcard raises the first byte from 7 to 23, a rise of 16, even though the
        // byte form had already been built.
        assertEquals(7, mac.getByteArray()[0]);
        mac.setWildcard(true);
        assertEquals(23, mac.getByteArray()[0]);
    }

    @Test
    void everyDhcpSubOptionOfAStringIsKept() {
        Option63 option = new Option63();
        // The string lists sub-options as code/value pairs separated by commas; both pairs survive
        // the round trip through getByteArray.
        option.initialize("8/7,13/300");
        assertEquals("300", option.getOption(13).toString());
        assertEquals("8/7,13/300", new Option63(option.getByteArray()).toString());
    }

    @Test
    void objectWithoutANameIsRefused() {
        // Creating a Group with no name set throws, and the exception carries the code -1026.
        DNIPDBAccessException e = assertThrows(DNIPDBAccessException.class, () -> new Group().create(ctx, "Org"));
        assertEquals(-1026, e.getCCode());
    }
}
