/*
 * Declares an empty package-private class that has no fields or methods.
 */
package com.novell.application.installwizard;

class RegisterIManagerPluginsPage$1 {
	
}
