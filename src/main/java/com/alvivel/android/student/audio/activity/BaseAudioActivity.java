/*
 * Base activity for audio screens that keeps a connection to the music service and passes
 * event-bus audio events on to subclasses. onCreate binds through MusicServiceHelper and registers
 * with the default EventBus, and onDestroy undoes both. The connected service is kept in the
 * static MusicServiceHelper.service field, which every subclass shares, and onResume binds again
 * once that field has become null.
 */
package com.alvivel.android.student.audio.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.alvivel.android.library.activity.BaseCompatActivity;
import com.alvivel.android.student.audio.AudioEvent;
import com.alvivel.android.student.audio.MusicService;
import com.alvivel.android.student.audio.MusicServiceHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseAudioActivity extends BaseCompatActivity implements ServiceConnection {

    /**
     * Handle returned by MusicServiceHelper.bind; it is handed back to unbind in onDestroy.
     */
    private MusicServiceHelper.ServiceBinding musicBinding;

    /**
     * Final, so subclasses cannot replace the subscription and react through onAllAudioEvent
     * instead; ThreadMode.MAIN lets handlers touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onAudioEvent(final AudioEvent event) {
        onAllAudioEvent(event);
    }

    /**
     * Empty by default, so subclasses that ignore audio events need not override it.
     */
    public void onAllAudioEvent(AudioEvent event) {

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.musicBinding = MusicServiceHelper.bind(this, this);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after unbinding so the same handle is not unbound a second time.
        if (this.musicBinding != null) {
            MusicServiceHelper.unbind(this.musicBinding);
            this.musicBinding = null;
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        // Rebind when the music service connection has been lost
        if (MusicServiceHelper.service == null) {
            this.musicBinding = MusicServiceHelper.bind(this, this);
        }
        super.onResume();
    }

    @Override
    public void onServiceConnected(final ComponentName className, final IBinder service) {
        // The cast expects the binder to come from MusicService; the service is published
        // statically for other users of MusicServiceHelper.
        MusicServiceHelper.service = ((MusicService.MusicBinder) service).getService();
    }

    @Override
    public final void onServiceDisconnected(final ComponentName className) {
        // Nulling the shared field is what makes onResume bind again later.
        MusicServiceHelper.service = null;
    }

    @Override
    public void loadMore() {

    }
}
