// Stand-in for the directory client library's SchemaAttribute: marks the schema description of a field.
package com.novell.service.nds;

public interface SchemaAttribute {
}
