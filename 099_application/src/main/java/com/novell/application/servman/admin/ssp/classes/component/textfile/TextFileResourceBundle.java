package com.novell.application.servman.admin.ssp.classes.component.textfile;

import com.novell.zenworks.desktop.inventory.query.QueryResources;

/**
 * Base bundle: no texts of this page ship in any language, so each key stands for its own text
 * and the page shows its keys, as the query screens' bundle does.
 */
public class TextFileResourceBundle extends QueryResources
{
}
