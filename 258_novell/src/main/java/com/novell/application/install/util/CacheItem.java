/*
 * Doubly linked list node holding one cached object under its key.
 */
package com.novell.application.install.util;

class CacheItem {

	CacheItem next;
	CacheItem prev;
	Object obj;
	Object key;

	CacheItem(Object key, Object obj){
		this.obj = obj;
		this.key = key;
	}
}
