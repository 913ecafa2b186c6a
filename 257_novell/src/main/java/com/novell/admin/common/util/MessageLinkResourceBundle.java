package com.novell.admin.common.util;

/**
 * The message-link bundle under the name some bundles import; it is the same kind of bundle as
 * com.novell.admin.common.exceptions.MessageLinkResourceBundle, so the SPI exceptions can use it.
 */
public abstract class MessageLinkResourceBundle
    extends com.novell.admin.common.exceptions.MessageLinkResourceBundle {
}
