/*
 * Exposes the bound MusicService through static calls, so screens can query and control playback
 * without holding the binder themselves. bindService wraps the caller's context and binds the
 * service at most once per context. It records the connection in a weak map keyed by that context.
 * BoundServiceConnection stores the service in the shared static field when the connection
 * arrives, clears it on disconnect, and then forwards both events to the caller's delegate. Every
 * query and command checks that shared field first and returns a fixed default or does nothing
 * while it is null.
 */
package com.alvivel.android.student.audio;

import player.LrcLoadListener;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.alvivel.android.student.audio.view.LrcStyle;
import com.alvivel.android.student.model.MediaItem;

import java.util.List;
import java.util.WeakHashMap;

public abstract class MusicPlayerFacade {

    /**
     * Weak keys let an entry drop out once its context is garbage collected. The map both blocks a
     * second bind from the same context and finds the connection again for unbinding.
     */
    private static final WeakHashMap<Context, BoundServiceConnection> contextBindings = new WeakHashMap<>();

    /**
     * Use to check if this service is running, and connected.
     */
    public static MusicService service;

    /**
     * Decorates the caller's connection so the static service field is updated before the delegate
     * hears of the event; the delegate may be null.
     */
    private static final class BoundServiceConnection implements ServiceConnection {

        private final ServiceConnection delegate;

        private BoundServiceConnection(ServiceConnection connection) {
            delegate = connection;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Since we have bound to a explicit (local) service that is running in the same process as our
            // application's activity, we can cast the IBinder to our explicit localBinder subclass and directly
            // access its getter.
            MusicPlayerFacade.service = ((MusicService.MusicBinder) service).getService();
            // The field is set first, so a delegate that calls back into the facade already sees
            // the service.
            if (delegate != null) {
                delegate.onServiceConnected(name, service);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the shared field makes every facade call fall back to its default until a
            // new connection arrives.
            service = null;
            if (delegate != null) {
                delegate.onServiceDisconnected(name);
            }
        }
    }

    /**
     * Token handed back to callers. Only the outer class can create it or read its wrapper, and
     * unbindService needs that wrapper to find the binding.
     */
    public static final class MusicBinding {

        private ContextWrapper wrapper;

        private MusicBinding(ContextWrapper wrapper) {
            this.wrapper = wrapper;
        }

        /**
         * Static accessor so the outer class reads the wrapper without exposing it to callers.
         */
        static ContextWrapper getWrapper(MusicBinding binding) {
            return binding.wrapper;
        }
    }

    /**
     * Start and bind the Music Player service.
     *
     * @param context  context to bind from
     * @param delegate service connection
     */
    public static MusicBinding bindService(Context context, ServiceConnection delegate) {
        // wrapper for bind service right in this class
        ContextWrapper wrapper = new ContextWrapper(context);

        // A new decorator is built on every call, but it is stored and bound only when this
        // context has no binding yet. On a repeat call from the same context the delegate is never
        // attached, and the caller just gets a fresh token for the existing binding.
        BoundServiceConnection connection = new BoundServiceConnection(delegate);
        if (!contextBindings.containsKey(context)) {
            contextBindings.put(context, connection);
            final int flags;
            // BIND_AUTO_CREATE creates the service if it is not running; on UPSIDE_DOWN_CAKE and
            // later, BIND_ALLOW_ACTIVITY_STARTS is added.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                flags = Context.BIND_AUTO_CREATE | Context.BIND_ALLOW_ACTIVITY_STARTS;
            } else {
                flags = Context.BIND_AUTO_CREATE;
            }
            // Binding through the wrapper keeps the caller's context as its base context, and
            // unbindService uses that base context to find the map entry.
            wrapper.bindService(new Intent().setClass(wrapper, MusicService.class), connection, flags);
        }
        return new MusicBinding(wrapper);
    }

    /**
     * @return true if music player service is bound and the item is playing.
     */
    public static boolean isPositionPlaying(int position) {
        // Like every getter below, returns a fixed value while unbound: false, null, an empty
        // string, 0, -1 or a default enum, depending on the method.
        if (null != service) {
            return service.isPositionPlaying(position);
        }
        return false;
    }

    public static String getCurrentId() {
        if (null != service) {
            return service.getEntityId();
        }
        return null;
    }

    public static String getCurrentName() {
        if (null != service) {
            return service.getAlbumTitle();
        }
        return "";
    }

    public static List<MediaItem> getPlaylist() {
        if (null != service) {
            return service.getPlaylist();
        }
        return null;
    }

    public static int getCurrentIndex() {
        if (null != service) {
            return service.getPosition();
        }
        return 0;
    }

    public static float getSpeed() {
        if (null != service) {
            return service.getSpeed();
        }
        return -1.0F;
    }

    public static String getCurrentTitle() {
        if (null != service) {
            return service.getItemName();
        }
        return "";
    }

    public static int getProgress() {
        if (null != service) {
            return service.getDuration();
        }
        return 0;
    }

    public static LrcStyle getLrcStyle() {
        if (null != service) {
            return service.getLrcStyle();
        }
        return LrcStyle.LRC_TEXT;
    }

    /**
     * Unlike getCurrentIndex, which falls back to 0, this falls back to -1, and the two read
     * different service getters.
     */
    public static int getPlayIndex() {
        if (null != service) {
            return service.getCurrentIndex();
        }
        return -1;
    }

    public static MusicRepeatMode getRepeatMode() {
        if (null != service) {
            return service.getRepeatMode();
        }
        return MusicRepeatMode.REPEAT_ALL;
    }

    public static String getAlbumId() {
        if (null != service) {
            return service.getAlbumId();
        }
        return null;
    }

    public static String getFilterId() {
        if (null != service) {
            return service.getCategory();
        }
        return null;
    }

    public static String getEntityId() {
        if (null != service) {
            return service.getEntityId();
        }
        return null;
    }

    /**
     * @return {@code true} if currently playing music.
     */
    public static boolean isPlaying() {
        if (null != service) {
            return service.isPlaying();
        }
        return false;
    }

    /**
     * Commands like this one are silently dropped while no service is bound.
     */
    public static void stop() {
        if (null != service) {
            service.stop();
        }
    }

    public static void skipToNext() {
        if (null != service) {
            service.playNext();
        }
    }

    /**
     * Passes false as the first and true as the sixth setPlaylist argument, plus the caller's
     * category and subject. playPlaylist passes the opposite flags and reuses the service's
     * current album and entity ids in those last two slots.
     */
    public static void playEntities(
        String albumId, String entityId, List list, int index, String category, String subject) {
        if (null != service) {
            service.setPlaylist(false, albumId, entityId, list, index, true, category, subject);
        }
    }

    public static void playPlaylist(String albumId, String entityId, List list, int index) {
        if (null != service) {
            service.setPlaylist(
                true, albumId, entityId, list, index, false, service.getAlbumId(), service.getEntityId());
        }
    }

    public static void loadLrc(String filePath, LrcLoadListener listener) {
        if (null != service) {
            service.resolveLocalPath(filePath, listener);
        }
    }

    public static void seekTo(int progress) {
        if (null != service) {
            service.seekTo(progress);
        }
    }

    public static void setLrcStyle(LrcStyle lrcStyle) {
        if (null != service) {
            service.setLrcStyle(lrcStyle);
        }
    }

    public static void setRepeatMode(MusicRepeatMode repeatMode) {
        if (null != service) {
            service.setRepeatMode(repeatMode);
        }
    }

    public static void setSpeed(float speed) {
        if (null != service) {
            service.setSpeed(speed);
        }
    }

    /**
     * Chooses pause or play from the service's current isPlaying result.
     */
    public static void togglePlayPause() {
        if (null != service) {
            if (service.isPlaying()) {
                service.pause();
            } else {
                service.play();
            }
        }
    }

    public static float[] getEqualizerLevels() {
        if (null != service) {
            return service.getSpeeds();
        }
        // While unbound, returns a one-element array holding -1 instead of null, so callers can
        // index it without a null check.
        return new float[] {-1};
    }

    /**
     * Unbind the Music Player service.
     *
     * @param binding A MusicBinding object returned by bindService(), containing the bound context wrapper.
     *                If null, the method returns immediately.
     */
    public static void unbindService(MusicBinding binding) {
        if (null == binding) {
            return;
        }
        ContextWrapper wrapper = MusicBinding.getWrapper(binding);
        // The map is keyed by the caller's context, not the wrapper, so removal uses the base
        // context. Example: with two tokens from the same context, the first unbind removes the
        // entry and unbinds, and the second finds nothing and returns here.
        BoundServiceConnection connection = contextBindings.remove(wrapper.getBaseContext());
        if (null == connection) {
            return;
        }
        wrapper.unbindService(connection);
        // The shared field is cleared only when no context still holds a binding.
        if (contextBindings.isEmpty()) {
            service = null;
        }
    }
}
