package com.novell.application.zenworks.nal.snapins.application;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import com.novell.application.zenworks.nal.common.lib.data.PackagePropertyData;

/**
 * The MSI properties table: the name/value rows of zenappPackageProperties, as the
 * distribution's application object writes a value (version, then the name and the value, each
 * with its length and ending null), show in the name and value columns and sort by a column.
 */
class PropertiesTableTest {

    @Test
    void storedPropertiesShowByNameAndValueAndSortByAColumn() throws Exception {
        byte[] stored = {1, 0, 0, 0, 11, 0, 0, 0, 'T', 'R', 'A', 'N', 'S', 'F', 'O', 'R', 'M', 'S', 0, 6, 0, 0, 0, 'x', '.', 'm', 's', 't', 0};
        PackagePropertyData transforms = new PackagePropertyData(new ByteArrayInputStream(stored));
        assertEquals("TRANSFORMS", transforms.getName());
        assertEquals("x.mst", transforms.getValue());
        assertArrayEquals(stored, transforms.toByteArray());

        PropertiesTable table = new PropertiesTable();
        table.addNodes(new PackagePropertyData[] { transforms, new PackagePropertyData("INSTALLDIR", "C:\\Apps") });
        table.sortByColumn(0, true);
        assertEquals("INSTALLDIR", table.getNodeAt(0).getName());
        assertEquals("C:\\Apps", ((JLabel) table.prepareRenderer(table.getCellRenderer(0, 1), 0, 1)).getText());
        assertFalse(table.canAdd(new PackagePropertyData("installdir", "D:\\")));
        table.sortByColumn(1, false);
        assertEquals("TRANSFORMS", table.getNodeAt(0).getName());
    }
}
