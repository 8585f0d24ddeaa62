/*
 * Wraps a native SIP IPC server opened on a given port, with one static handle and one instance
 * for the whole process. init must succeed before getInstance returns anything. Each request
 * method then passes its arguments with the handle to a native call, and returns false or does
 * nothing while the handle is 0. Message handlers are linked by passing a
 * ZoomAssistantIPCMessageUI's native handle. shutdown releases the native side and clears both
 * fields, so init can run again.
 */
package com.belrozo.videobox.sip.server;

public class ZoomAssistantIPCServer {
	
	private static ZoomAssistantIPCServer instance;
	/**
	 * Shared by every method, so an instance only works while this static handle is non-zero.
	 */
	private static long nativeHandle = 0;

	/**
	 * Calls nativeUninit even if init never succeeded, then resets the state so a later init is
	 * accepted.
	 */
	public static void shutdown() {
		ZoomAssistantIPCServer.nativeUninit();
		nativeHandle = 0;
		instance = null;
	}

	/**
	 * Returns false when a server already exists or the native side returns 0. In the second case
	 * instance stays null, so init may be retried.
	 */
	public static boolean init(int serverPort) {
		if (instance != null)
			return false;
		nativeHandle = nativeInit(serverPort);
		if (0 == nativeHandle)
			return false;
		instance = new ZoomAssistantIPCServer();
		return true;
	}
	
	private static native long nativeInit(int serverPort);
	private static native void nativeUninit();
	
	private native void addMessageHandlerImpl(long nativeHandle, long nativeMessageUIHandle);
	private native void removeMessageHandlerImpl(long nativeHandle, long nativeMessageUIHandle);
	private native void heartBeatImpl(long nativeHandle);
	private native boolean sendSIPDTMFRequestMessageImpl(long nativeHandle, String peer, String digits);
	private native boolean sendSIPCallPeerRequestMessageImpl(long nativeHandle, String peer);
	private native boolean sendSIPResposeCallRequestMessageImpl(long nativeHandle, String peer, int sipCode, int sipCallError);
	private native boolean sendSIPRegistrarRequestMessageImpl(long nativeHandle,
			String domainURI, String userName, int expires,
			String realm, String authUserName, String attenderName, String password,
			String proxy, String serverTrasport, int timerT1);
	private native boolean sendSIPMuteCallRequestMessageImpl(long nativeHandle, String peer, boolean isMute);
	private native boolean sendSIPUnRegistrarRequestMessageImpl(long nativeHandle);
	
	public static boolean isInitialized(){
		return nativeHandle != 0;
	}
	
	/**
	 * Returns null before a successful init and after shutdown, even while a caller still holds an
	 * old instance.
	 */
	public static ZoomAssistantIPCServer getInstance(){
		if (nativeHandle == 0)
			return null;
		return instance;
	}
	/**
	 * Skips registration when either handle is 0, so a message UI whose native setup failed never
	 * reaches native code.
	 */
	public void addMessageHandler(final ZoomAssistantIPCMessageUI ui) {
		if (nativeHandle == 0)
			return;

		if (ui == null) 
			return;
		
		long nativeMessageUIHandle = ui.getNativeHandle();
		if (nativeMessageUIHandle == 0)
			return;
		
		addMessageHandlerImpl(nativeHandle, nativeMessageUIHandle);
	}
	
	public boolean sendCallPeerRequest(String peer) {
		if (nativeHandle == 0)
			return false;
		return sendSIPCallPeerRequestMessageImpl(nativeHandle, peer);
	}
	
	public boolean sendCallResponse(String peer, int sipCode, int sipCallError) {
		if (nativeHandle == 0)
			return false;
		return sendSIPResposeCallRequestMessageImpl(nativeHandle, peer, sipCode, sipCallError);
	}

	public boolean sendDtmfRequest(String peer, String digits) {
		if (nativeHandle == 0)
			return false;
		return sendSIPDTMFRequestMessageImpl(nativeHandle, peer, digits);
	}
	
	/**
	 * expires and timerT1 are passed to native code unchanged, with no range check here.
	 */
	public boolean sendRegistrarRequest(String domainURI, String userName,
			int expires, String realm, String authUserName,
			String attenderName, String password, String proxy, String serverTrasport, int timerT1) {
		if (nativeHandle == 0)
			return false;
		return sendSIPRegistrarRequestMessageImpl(nativeHandle, domainURI, userName, expires, realm, authUserName, attenderName, password, proxy, serverTrasport, timerT1);
	}
	
	public boolean sendMuteCallRequest(String peer, boolean isMuteCall) {
		if (nativeHandle == 0)
			return false;
		return sendSIPMuteCallRequestMessageImpl(nativeHandle, peer, isMuteCall);
	}
	
	public void removeMessageHandler(final ZoomAssistantIPCMessageUI ui) {
		if (nativeHandle == 0)
			return;

		if (ui == null) 
			return;
		
		long nativeMessageUIHandle = ui.getNativeHandle();
		if (nativeMessageUIHandle == 0)
			return;
		removeMessageHandlerImpl(nativeHandle, nativeMessageUIHandle);
	}
	
	public void heartBeat() {
		if (nativeHandle == 0)
			return;
		heartBeatImpl(nativeHandle);
	}
	public boolean sendUnregistrarRequest() {
		if (nativeHandle == 0)
			return false;
		return sendSIPUnRegistrarRequestMessageImpl(nativeHandle);
	}
}
