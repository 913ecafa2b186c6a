/*
 * Declares no constants or methods, so implementing it adds no members.
 */
package com.novell.zenworks.desktop.inventory.servercommon;

public interface InvSchedulerErrorConstants
{
}
