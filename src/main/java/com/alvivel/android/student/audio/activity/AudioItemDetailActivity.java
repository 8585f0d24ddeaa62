/*
 * A detail screen that plays audio and fills itself with a player fragment once the music service
 * connects. onCreate reads the album and entity ids from the intent. onServiceConnected then calls
 * loadAudio, which fills in default ids, reads an optional id list and start position, and asks
 * the view model for a playlist. The result either ends the screen, reports an error, or picks a
 * fragment by module type and places it in the audio_fragment container. Later player state events
 * are passed as state values to whichever fragment kind is visible, or as a play-ended signal to
 * the view model.
 */
package com.alvivel.android.student.audio.activity;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.student.R;
import com.alvivel.android.student.audio.MusicPlayerFacade;
import com.alvivel.android.student.audio.NonMatchAudioIdException;
import com.alvivel.android.student.audio.fragment.AbsAudioFragment;
import com.alvivel.android.student.audio.fragment.MoListenFragment;
import com.alvivel.android.student.audio.fragment.PhonicsFragment;
import com.alvivel.android.student.audio.fragment.PictureBookPdfFragment2;
import com.alvivel.android.student.audio.fragment.TalesOfChinaFragment;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Objects;

import com.alvivel.android.student.activity.TrackedBaseActivity;
import app.base3.ErrorHandler;
import player.AudioConstants;
import player.AudioErrorFilter;
import com.alvivel.android.student.audio.AudioViewModel;
import player.PlayStateEvent;
import base.ActivityProvider;
import util.NetworkUtil2;
import app.util.ToastUtils;

@Route(path = "/global/audio/item")
public class AudioItemDetailActivity extends app.audio2.BaseActivity implements ActivityProvider {
    /**
     * Package-private so the generated injector can assign them directly; onCreate then re-reads
     * both extras itself.
     */
    @Autowired(name = "albumId")
    String albumId;

    @Autowired(name = "entityId")
    String entityId;

    /**
     * Only one of these two fragment fields is placed in the container at a time, but both keep
     * their last instance, so a non-null field does not mean that fragment is showing.
     */
    public AbsAudioFragment audioFragment;
    public PictureBookPdfFragment2 pictureBookFragment;
    public AudioViewModel viewModel;

    /**
     * Optional id list and start position, taken from the intent in loadAudio; the position is -1
     * when none was passed.
     */
    private ArrayList entityIds;
    private int entityIdsPlayPos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view model is obtained before super.onCreate, so it is already set for everything
        // that runs afterwards, including onServiceConnected, which hands it to loadAudio.
        viewModel = ViewModelProviders.of(this).get(AudioViewModel.class);
        super.onCreate(savedInstanceState);
        // getStringExtra returns null for a missing extra, so these lines replace any value the
        // injector kept with null in that case.
        albumId = getIntent().getStringExtra("albumId");
        entityId = getIntent().getStringExtra("entityId");
        initWindow();
        setContentView(R.layout.activity_audio_item_detail);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder iBinder) {
        super.onServiceConnected(name, iBinder);
        // Loading waits for the connection because the result handler reads the title from the
        // facade, which returns an empty string while no service is bound.
        loadAudio(viewModel);
    }

    /**
     * True when albumId is empty. With albumId present, returns false if entityId is present, and
     * otherwise true only when no entityIds list was passed. Example: albumId set, entityId empty
     * and entityIds null gives true, so loadAudio finishes the screen.
     */
    private boolean isIdsEmpty() {
        if (TextUtils.isEmpty(albumId)) {
            return true;
        }
        if (!TextUtils.isEmpty(entityId)) {
            return false;
        }
        if (null == entityIds) {
            return true;
        }
        return false;
    }

    @Override
    public void onPlayStateChanged(PlayStateEvent event) {
        super.onPlayStateChanged(event);
        // Despite its name, this flag is true for any visible audioFragment subtype. When both
        // kinds are visible, the audioFragment branch wins in each case below.
        boolean isTalesOfChina = audioFragment != null && audioFragment.isVisible();
        boolean isPictureBook = pictureBookFragment != null && pictureBookFragment.isVisible();
        // Events are ignored while the activity is finishing or when neither fragment is visible;
        // states not listed pass through the switch with no effect.
        if (audioFragment != null || pictureBookFragment != null) {
            if (isFinishing()) {
                return;
            }
            if (isTalesOfChina || isPictureBook) {
                switch (event.getState()) {
                    // States -1 and 5 both set player state 2 and state 1 sets 0, each on the
                    // chosen fragment's own state holder.
                    case -1:
                        if (isTalesOfChina) {
                            audioFragment.getPlayerState().setValue(2);
                        } else if (isPictureBook) {
                            pictureBookFragment.getPdfPlayerState().setValue(2);
                        }
                        break;
                    case 1:
                        if (isTalesOfChina) {
                            audioFragment.getPlayerState().setValue(0);
                        } else if (isPictureBook) {
                            pictureBookFragment.getPdfPlayerState().setValue(0);
                        }
                        break;
                    case 3:
                    case 4:
                        // States 3 and 4 go to the shared view model instead of a fragment.
                        // postValue delivers asynchronously on the main thread, unlike the
                        // setValue calls above.
                        viewModel.getPlayEnded().postValue(true);
                        break;
                    case 5:
                        if (isTalesOfChina) {
                            audioFragment.getPlayerState().setValue(2);
                        } else if (isPictureBook) {
                            pictureBookFragment.getPdfPlayerState().setValue(2);
                        }
                        break;
                    case 6:
                        // With no network, the error handler reports it as an unknown-host API
                        // error; otherwise a retry message is shown. Either way, the visible
                        // fragment then gets state -1.
                        if (!NetworkUtil2.isNetworkAvailable()) {
                            ErrorHandler.handleError(this, new ApiException(new UnknownHostException()));
                        } else {
                            ToastUtils.show(getString(R.string.str_audio_retry_load_error));
                        }
                        if (isTalesOfChina) {
                            audioFragment.getPlayerState().setValue(-1);
                        } else if (isPictureBook) {
                            pictureBookFragment.getPdfPlayerState().setValue(-1);
                        }
                        break;
                }
            }
        }
    }

    public String getEntityId() {
        return entityId;
    }

    public void loadAudio(AudioViewModel viewModel) {
        // Defaults apply only when both ids are empty. If only albumId is missing, the given
        // entityId is kept and isIdsEmpty then finishes the screen.
        if (TextUtils.isEmpty(albumId) && TextUtils.isEmpty(entityId)) {
            // 未传入id时使用默认id
            albumId = AudioConstants.getDefaultIds()[0];
            entityId = AudioConstants.getDefaultIds()[1];
        }
        // Re-read on every call; a missing list gives null and a missing position gives -1.
        entityIds = getIntent().getParcelableArrayListExtra("entityIds");
        entityIdsPlayPos = getIntent().getIntExtra("entityIdsPlayPos", -1);
        if (isIdsEmpty()) {
            finish();
            return;
        }
        // The spinner is hidden in handleResult before the null check, so it disappears for every
        // emitted result.
        showLoading();
        viewModel.loadPlaylist(albumId, entityId, entityIds, entityIdsPlayPos)
            .observe(this, new Observer<AudioViewModel.PickResult>() {
                @Override
                public void onChanged(AudioViewModel.PickResult result) {
                    handleResult(result);
                }

                public void handleResult(AudioViewModel.PickResult result) {
                    hideLoading();
                    if (result == null) {
                        return;
                    }
                    // Both non-match cases show the same toast and close the screen; any other
                    // error goes to ErrorHandler and the screen stays open.
                    if (result.getError() != null) {
                        // 处理当传入id在基础数据中无法匹配时
                        if (null != result.getError().getThrowable()
                            && result.getError().getThrowable() instanceof NonMatchAudioIdException) {
                            ToastUtils.show(getString(R.string.str_audio_non_match_id_error));
                            finish();
                        } else if (AudioErrorFilter.nonMatchErrorCodes.contains(result.getError().getErrorCode())) {
                            // 错误码命中过滤列表时直接结束页面
                            ToastUtils.show(getString(R.string.str_audio_non_match_id_error));
                            finish();
                        } else {
                            ErrorHandler.handleError(AudioItemDetailActivity.this.getActivity(), result.getError());
                        }
                    } else {
                        // An empty module type leaves the container untouched and skips setting
                        // the title.
                        if (!TextUtils.isEmpty(result.getModuleType())) {
                            switch (result.getModuleType()) {
                                // Any type other than the three named ones, including "default",
                                // falls back to MoListenFragment.
                                case "pictureBookNewPdf":
                                    pictureBookFragment = PictureBookPdfFragment2.newInstance();
                                    break;
                                case "tales":
                                    audioFragment = TalesOfChinaFragment.newInstance();
                                    break;
                                case "phonics":
                                    audioFragment = PhonicsFragment.newInstance();
                                    break;
                                case "default":
                                default:
                                    audioFragment = MoListenFragment.newInstance();
                                    break;
                            }

                            FragmentManager fm = getSupportFragmentManager();
                            // Before a fragment of one kind is shown, a previously created
                            // fragment of the other kind is removed; replace then swaps out
                            // whatever occupies audio_fragment.
                            if (Objects.equals(result.getModuleType(), "pictureBookNewPdf")) {
                                if (audioFragment != null) {
                                    fm.beginTransaction().remove(audioFragment).commit();
                                }
                                fm.beginTransaction().replace(R.id.audio_fragment, pictureBookFragment).commit();
                            } else {
                                if (pictureBookFragment != null) {
                                    fm.beginTransaction().remove(pictureBookFragment).commit();
                                }
                                fm.beginTransaction().replace(R.id.audio_fragment, audioFragment).commit();
                            }

                            // The facade returns an empty string when no service is bound, which
                            // leaves the title blank.
                            setTitleText(MusicPlayerFacade.getCurrentName());
                        }
                    }
                }
            });
    }

    /**
     * 播放页的状态栏透明，页面背景延伸到状态栏下
     */
    private void initWindow() {
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }

    /**
     * Implements ActivityProvider; ErrorHandler in handleResult receives this activity through it.
     */
    @Override
    public FragmentActivity getActivity() {
        return this;
    }
}
