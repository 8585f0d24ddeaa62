/*
 * Runs the SIP side of the app as an Android service. onCreate prepares SipController and
 * AssistantAppClientMgr, and onBind hands clients a binder whose calls go straight to the
 * SIPIPCPort and AssistantAppClientMgr singletons. A start command with an intent binds this
 * service to PTService, and when that link drops the whole process is killed. onDestroy and
 * onTaskRemoved both undo the binding, and onDestroy also stops both controllers.
 */
package com.belrozo.videobox;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.sip.client.AssistantAppClientMgr;
import com.belrozo.videobox.sip.client.SIPIPCPort;

public class SIPService extends Service {

	private static final String TAG = SIPService.class.getSimpleName();

	/**
	 * Set only from the PTService connection callback and cleared on unbind or disconnect, so it
	 * is null whenever no link exists.
	 */
	private RemoteServiceInterface remoteService;

	private ServiceConnection connection;
	
	public static final String ACTION_DAEMON = SIPService.class.getName() + ".ACTION_DEAMON";
	
	/**
	 * Builds the ServiceConnection once and reuses it on every call. With flags 0 the bind does
	 * not create PTService, so the connected callback fires only once PTService is running.
	 */
	private void bindPTService() {
		if (connection == null) {
			connection = new ServiceConnection() {
				public void onServiceConnected(ComponentName name, IBinder service) {
					RemoteServiceInterface mainRemoteService = RemoteServiceInterface.Stub.asInterface(service);
					setRemoteService(mainRemoteService);
				}
				public void onServiceDisconnected(ComponentName className) {
					onRemoteDisconnected();	
				}
			};
		}
		Intent intent = new Intent();
		intent.setClassName(this.getPackageName(), PTService.class.getName());
		bindService(intent, connection, 0);
	}
	
	/**
	 * Any exception from unbindService is dropped, so this can run after a failed bind. Clearing
	 * connection makes a second call a no-op.
	 */
	private void unbindPTService() {
		if (connection != null) {
			try {
				unbindService(connection);
			} catch (Exception e) {
			}
			connection = null;
			remoteService = null;
		}
	}

	/**
	 * Ends this whole process rather than rebinding, so clients bound to this service lose it too.
	 */
	protected void onRemoteDisconnected() {
		remoteService = null;
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	protected void setRemoteService(RemoteServiceInterface mainRemoteService) {
		remoteService = mainRemoteService;
	}
	
	private static class ServiceBinder extends SIPServiceInterface.Stub {
		public ServiceBinder() {
			super();
		}
		@Override
		public void sendPacket(byte[] byteArray) throws RemoteException {
			SIPIPCPort.getInstance().sendPacket(byteArray);
		}
		@Override
		public boolean isConnected() throws RemoteException {
			return AssistantAppClientMgr.getInstance().isConnected();
		}
		@Override
		public boolean setActive(boolean active) throws RemoteException {
			return AssistantAppClientMgr.getInstance().setActive(active);
		}
		
		@Override
		public void startAssistant() throws RemoteException {
			AssistantAppClientMgr.getInstance().startAssistant();
		}

		@Override
		public void stopAssistant() throws RemoteException {
			AssistantAppClientMgr.getInstance().stopAssistant();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		ServiceBinder binder = new ServiceBinder();
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Initialises SipController only if this process has none yet. It starts the controller
		// only when no initialised Mainboard exists.
		if (SipController.getInstance() == null) {
			SipController.init(this.getApplicationContext(), false, "sip");
		}
		Mainboard mainboard = Mainboard.getMainboard();
		if (mainboard == null || !mainboard.isInitialized()) {
			SipController.getInstance().start();
		}
		AssistantAppClientMgr.getInstance().start();
	}

	@Override
	public void onDestroy() {
		AssistantAppClientMgr.getInstance().stop();
		super.onDestroy();
		unbindPTService();
		SipController.getInstance().stop();
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent gets no bind. Both paths return START_NOT_STICKY, so the system does not
		// recreate the service after killing it.
		if (intent == null) {
			return START_NOT_STICKY;
		} else {
			bindPTService();
		}
		return START_NOT_STICKY;
	}
	
	@TargetApi(14)
	@Override
	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
		unbindPTService();
		stopSelf();
	}

}
