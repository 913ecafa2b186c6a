/*
 * Round-trips subscriber options through one JDOM element: the first instance sets the tree and
 * the external subscriber's name and container, and saveXML writes them into the element. A second
 * instance over the same element reads them back with readXML.
 */
package com.novell.application.installwizard;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.jdom.Element;

import org.junit.jupiter.api.Test;

/** Subscriber options saved into their element come back the same when the element is read again. */
class SubscriberOptionsTest
{
    @Test
    void savedOptionsReadBackWithTheirTreeAndExternalSubscriber()
    {
        Element element = new Element("SUBSCRIBER");
        SubscriberOptions saved = new SubscriberOptions(element);
        saved.setTree("TEST-TREE");
        saved.setExtSubscriberName("ExtSub");
        saved.setExtSubscriberCont("Servers.Org");
        saved.saveXML();

        SubscriberOptions read = new SubscriberOptions(element);
        read.readXML();
        assertEquals("TEST-TREE", read.getTree());
        assertEquals("ExtSub", read.getExtSubscriberName());
        assertEquals("Servers.Org", read.getExtSubscriberCont());
    }
}
