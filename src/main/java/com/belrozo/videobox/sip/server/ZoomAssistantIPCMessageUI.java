/*
 * Holds one process-wide native message handle plus a list of Java message handlers.
 * ZoomAssistantIPCServer registers this handle with its native server through getNativeHandle.
 * getInstance retries native setup on every call until the handle is non-zero, and finalize
 * releases the handle.
 */
package com.belrozo.videobox.sip.server;

import us.zoom.androidlib.util.IListener;
import us.zoom.androidlib.util.ListenerList;

public class ZoomAssistantIPCMessageUI {
	
	public interface MessageHandler extends IListener {
	}
	
	public static abstract class BaseMessageHandler implements MessageHandler {
	}

	private static final String TAG = ZoomAssistantIPCMessageUI.class.getSimpleName();
	
	private static ZoomAssistantIPCMessageUI instance;
	private ListenerList listeners = new ListenerList();
	
	private long nativeHandle = 0L;
	
	private ZoomAssistantIPCMessageUI() {
		init();
	}
	
	public synchronized static ZoomAssistantIPCMessageUI getInstance(){
		if (instance == null) {
			instance = new ZoomAssistantIPCMessageUI();
		}
		if (!instance.isInitialized()) {
			instance.init();
		}
		return instance;
	}
	
	private boolean isInitialized() {
		return nativeHandle != 0;
	}
	
	/**
	 * Any Throwable from nativeInit is swallowed and leaves the handle at 0, which isInitialized
	 * reports as not ready.
	 */
	private void init() {
		try {
			nativeHandle = nativeInit();
		}catch (Throwable e) {
		}
	}

	private native long nativeInit();
	private native void nativeUninit(long nativeHandle);
	

	public void addMessageHandler(final MessageHandler handler) {
		if (handler == null) 
			return;
		// Takes out an entry that is the same object before adding, so a handler already in the
		// list is not added twice.
		IListener[] items = listeners.getAll();
		for (int i = 0 ; i < items.length; i++) {
			if (items[i] == handler) {
				removeMessageHandler((MessageHandler)items[i]);
			}
		}
		listeners.add(handler);
	}
	
	public long getNativeHandle() {
		return this.nativeHandle;
	}
	
	public void removeMessageHandler(final MessageHandler handler) {
		listeners.remove(handler);
	}
	
	protected void finalize() throws Throwable {
		if (nativeHandle != 0) {
			nativeUninit(nativeHandle);
		}
		super.finalize();
	}
}
