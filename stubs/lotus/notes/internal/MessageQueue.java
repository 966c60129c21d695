/*
 * STAND-IN for the mail client's message queues (package lotus.notes.internal). The client is a
 * host program that is not rebuilt here; this file holds only what the viewer calls.
 */
package lotus.notes.internal;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Named queues of text messages, shared by everything in this one JVM. A MessageQueue object
 * works on the queue that it created or opened.
 */
public class MessageQueue {
	public static final int ERR_DUPLICATE_MQ = 1121;
	public static final int ERR_NO_SUCH_MQ = 1122;

	private static ConcurrentHashMap<String, BlockingQueue<String>> s_Queues = new ConcurrentHashMap<>();

	private BlockingQueue<String> m_Queue;

	/**
	 * Makes a new queue of that name and works on it; ERR_DUPLICATE_MQ if one exists.
	 */
	public int create(String name) {
		BlockingQueue<String> queue = new LinkedBlockingQueue<>();
		if (s_Queues.putIfAbsent(name, queue) != null)
			return ERR_DUPLICATE_MQ;
		m_Queue = queue;
		return 0;
	}

	/**
	 * Works on the existing queue of that name; ERR_NO_SUCH_MQ if there is none.
	 */
	public int open(String name, int flags) {
		m_Queue = s_Queues.get(name);
		return (m_Queue == null) ? ERR_NO_SUCH_MQ : 0;
	}

	/**
	 * Queues the first length characters of the message.
	 */
	public int put(int type, String message, int length, int priority, int flags) {
		m_Queue.add(message.substring(0, length));
		return 0;
	}

	/**
	 * Takes the oldest message, waiting at most timeout milliseconds; null if none came.
	 */
	public String get(long timeout) throws InterruptedException {
		return m_Queue.poll(timeout, TimeUnit.MILLISECONDS);
	}
}
