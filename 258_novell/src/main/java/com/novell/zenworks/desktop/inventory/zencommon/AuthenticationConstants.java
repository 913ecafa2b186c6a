/*
 * Declares no constants or methods, so implementing it adds nothing to a class.
 */
package com.novell.zenworks.desktop.inventory.zencommon;

public interface AuthenticationConstants
{
}
