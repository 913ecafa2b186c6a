/*
 * Exercises how values and objects record their changes. An NDSObjectAttribute keeps added,
 * deleted and replaced values, and a DefaultNSObject keeps the names of modified and deleted
 * attributes. Values come from the case-ignoring string syntax through ci, so matching ignores
 * case. Further tests check that a value of the wrong syntax is refused and that TypedNameFacade
 * edits a copy of a composite value.
 */
package com.novell.admin.ns;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import org.junit.jupiter.api.Test;

import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSAttributeFlags;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.TypedNameFacade;

/**
 * The change tracking of attributes and objects, which tells a namespace what to write.
 */
class ObjectAttributeTest {
    /**
     * One Description definition in the case-ignoring string syntax, used for every attribute
     * built here.
     */
    static final AttributeDefinition DESCRIPTION =
            new NDSAttributeDefinition("Description", NDSSyntax.SYN_CI_STRING, new NDSAttributeFlags(0), 0, 0, null);

    static ValueComponent ci(String s) throws Exception {
        return NDSSyntax.SYN_CI_STRING.createValueComponent(s);
    }

    @Test
    void tracksAddedDeletedAndReplacedValues() throws Exception {
        // Starts from values a and b; the changes below are tracked against this starting set.
        ObjectAttribute oa = new NDSObjectAttribute(DESCRIPTION, new ValueComponent[] { ci("a"), ci("b") });
        oa.addComponent(ci("c"));
        oa.removeComponent(ci("A"));          // case is ignored by this syntax
        // Replacing b with d is kept as one modified pair of old and new value, not as a delete
        // plus an add.
        oa.replaceComponent(ci("b"), ci("d"));
        assertEquals("c", oa.getAddedComponents()[0].toString());
        assertEquals("a", oa.getDeletedComponents()[0].toString());
        assertEquals("b", oa.getModifiedComponents()[0].getOldValue().toString());
        assertEquals("d", oa.getModifiedComponents()[0].getNewValue().toString());
        // a value removed and added again is no change
        oa.addComponent(ci("a"));
        assertEquals(0, oa.getDeletedComponents().length);
        // c was already added, so adding it again throws NamespaceException.
        assertThrows(NamespaceException.class, () -> oa.addComponent(ci("c")));
    }

    @Test
    void refusesAValueOfAnotherSyntax() throws Exception {
        ObjectAttribute oa = new NDSObjectAttribute(DESCRIPTION);
        // A string attribute refuses an integer value, and a string that is not a number can't
        // become an integer value at all.
        assertThrows(IncompatibleComponentException.class,
                () -> oa.addComponent(NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(5))));
        assertThrows(ComponentCreationException.class, () -> NDSSyntax.SYN_INTEGER.createValueComponent("five"));
    }

    @Test
    void marksTheAttributesOfAnObjectThatChange() throws Exception {
        Vector attrs = new Vector();
        attrs.addElement(new NDSObjectAttribute(DESCRIPTION, new ValueComponent[] { ci("a") }));
        // Built from ObjectAttribute instances, the object holds these attributes with their
        // values from the start.
        DefaultNSObject nso = new DefaultNSObject(null, attrs, 0L);
        nso.getAttribute("Description").addComponent(ci("b"));
        // Adding a value to an attribute got from the object marks that attribute modified on the
        // object.
        assertArrayEquals(new String[] { "Description" }, nso.getModifiedAttributes());
        nso.deleteAttribute("Description");
        assertArrayEquals(new String[] { "Description" }, nso.getDeletedAttributes());
        // Deleting an attribute moves its name from the modified list to the deleted list.
        assertEquals(0, nso.getModifiedAttributes().length);

        Vector later = new Vector();   // names of attributes the object has but reads on demand
        later.addElement("Description");
        later.addElement("Title");
        nso = new DefaultNSObject(null, later, 0L);
        nso.addAttribute(new NDSObjectAttribute(DESCRIPTION, new ValueComponent[] { ci("c") }));
        // Adding a full attribute for a name that was only listed counts as a modification of that
        // attribute.
        assertArrayEquals(new String[] { "Description" }, nso.getModifiedAttributes());
        nso.deleteAttribute("Title");
        // Title was never read, only listed, yet deleting it is still recorded.
        assertArrayEquals(new String[] { "Title" }, nso.getDeletedAttributes());
    }

    @Test
    void facadesReadAndChangeCompositeValues() throws Exception {
        // A typed name value made of a name and two numbers; the first number is what getLevel
        // returns, 2 here.
        ValueList vl = TypedNameFacade.createValueList("Admin.Org", 2, 30);
        TypedNameFacade f = (TypedNameFacade) vl.createFacade();
        f.setLevel(5);
        // setLevel changed only the facade's copy, so a new facade over vl still reads 2.
        assertEquals(2, new TypedNameFacade(vl).getLevel());   // the value itself stays
        assertEquals(5, f.getLevel());
        // The same kind of value built from an Object array of a name and two Longs keeps the name
        // as element 0.
        assertEquals("Admin.Org", ((ValueList) NDSSyntax.SYN_TYPED_NAME.createValueComponent(
                new Object[] { "Admin.Org", new Long(2), new Long(30) })).getElementAt(0).toString());
        // Equality ignores the case of the name, so admin.org matches Admin.Org.
        assertEquals(vl, TypedNameFacade.createValueList("admin.org", 2, 30));
    }
}
