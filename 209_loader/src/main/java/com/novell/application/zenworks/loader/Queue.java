/*
 * Unbounded first-in, first-out queue shared between threads, through which ZENLoader passes
 * module events and shutdown requests to its waiting loop.
 */
package com.novell.application.zenworks.loader;

import java.util.LinkedList;

class Queue {

	private LinkedList list;

	public Queue() {
		list = new LinkedList();
	}

	public void enqueue(Object obj) {
		synchronized (list) {
			list.addLast(obj);
		}
	}

	public Object dequeue() throws InterruptedException {
		while (true) {
			synchronized (list) {
				if (list.size() > 0) {
					return list.removeFirst();
				}
			}
			// Sleeping outside the lock lets producers enqueue while a consumer polls, and an
			// interrupt ends the wait with InterruptedException.
			Thread.sleep(50);
		}
	}
}
