package com.novell.application.console.util.vlist;

/**
 * Images of the VList status bar's filter indicator, relative to this package.
 */
public interface VListConstants {

	String VListFilterStateFilteredImage = "images/filtered.gif";

	String VListFilterStateUnFilteredImage = "images/unfiltered.gif";

	String VListFilterStateUnknownImage = "images/filterunknown.gif";
}
