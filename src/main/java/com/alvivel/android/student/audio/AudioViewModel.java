/*
 * Resolves which audio to play and publishes the outcome as a PickResult LiveData that carries
 * either a module type or an error. A lookup can target a single media item or an album, and an
 * album can be narrowed to a list of task entities. Both entry points share one pickLiveData, so
 * only the first call starts a load, and later calls get the same LiveData back. On success the
 * playlist is handed to AudioPlaylistManager before the module type is published. The
 * teachPlanTaskId and sourceType taken from the selected entity feed both the album request and
 * the playlist.
 */
package com.alvivel.android.student.audio;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alvivel.android.student.api.ApiObserver;
import com.alvivel.android.library.helper.ApiError;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.student.audio.model.AudioTaskEntity;
import com.alvivel.android.student.audio.model.MediaItemTask;
import com.alvivel.android.student.helper.AudioHelper;
import com.alvivel.android.student.model.MediaAlbum;
import com.alvivel.android.student.model.MediaItem;

import app.util3.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class AudioViewModel extends ViewModel {
    /**
     * Filled only by the entity-filtered album path and cleared on each such success. Its order
     * matches songList there.
     */
    private List<MediaItemTask> mediaItemTasks = new ArrayList<>();
    private String teachPlanTaskId;
    private String sourceType;
    private MutableLiveData<PickResult> pickLiveData;
    private MutableLiveData<Boolean> loadingLiveData;
    private final MutableLiveData<Boolean> playEnded = new MutableLiveData<>();

    public List<MediaItemTask> getMediaItemTasks() {
        return mediaItemTasks;
    }

    public String getTeachPlanTaskId() {
        return teachPlanTaskId;
    }

    public String getSourceType() {
        return sourceType;
    }

    /**
     * Set when the player moves to another track, for views that follow the current one.
     */
    public MutableLiveData<Boolean> getPlayEnded() {
        return playEnded;
    }

    /**
     * Created lazily with an initial value of TRUE; no code in this class changes that value
     * afterwards.
     */
    public MutableLiveData<Boolean> getLoadingLiveData() {
        if (loadingLiveData == null) {
            loadingLiveData = new MutableLiveData<>();
            loadingLiveData.setValue(Boolean.TRUE);
        }
        return loadingLiveData;
    }

    private void loadSingleMedia(final MutableLiveData<PickResult> liveData, String mediaId) {
        AudioHelper.getInstance().fetchAudioDetail(mediaId).subscribe(new ApiObserver<BaseJsonResponse<MediaItem>>(null) {
            @Override
            public void onSuccess(BaseJsonResponse<MediaItem> data) {
                MediaItem mediaItem = data.getData();
                // A missing item or an item with an empty module type is reported as a
                // NonMatchAudioIdException error instead of a playlist.
                if (mediaItem != null && !TextUtils.isEmpty(mediaItem.getModuleType())) {
                    List<MediaItem> songList = new ArrayList<>(2);
                    songList.add(mediaItem);
                    // Builds a one-song playlist at position 0 with empty name and description. It
                    // uses whatever teachPlanTaskId and sourceType the fields hold, which are null
                    // unless an album load set them earlier.
                    MusicPlayerFacade.playEntities("","",songList,0,teachPlanTaskId,sourceType);
                    liveData.setValue(PickResult.ofModuleType(mediaItem.getModuleType()));
                } else {
                    liveData.setValue(PickResult.ofError(new ApiException(NonMatchAudioIdException.create())));
                }
            }

            @Override
            public void onFail(ApiError e) {
                super.onFail(e);
                liveData.setValue(PickResult.ofError(e));
            }
        });
    }

    private void loadAlbumMedia(final MutableLiveData<PickResult> liveData, String mediaId, String mediaItemId, final ArrayList<AudioTaskEntity> entityIds, final int entityIdsPlayPos){
        // When entities are given, the play position must index into them. For example, with three
        // entities a position of 3 or -1 publishes an error and sends no request.
        if (CollectionUtils.isNotEmpty(entityIds)) {
            if (entityIdsPlayPos < 0 || entityIdsPlayPos >= entityIds.size()) {
                liveData.setValue(PickResult.ofError(new ApiException(NonMatchAudioIdException.create())));
                return;
            }
            // Without entities the fields keep their previous values, which are null if no earlier
            // load set them.
            teachPlanTaskId= entityIds.get(entityIdsPlayPos).teachPlanTaskId;
            sourceType = entityIds.get(entityIdsPlayPos).sourceType;
        }
        AudioHelper.getInstance().fetchSingleAudioAlbumWithFilter(mediaId, null, null, null, teachPlanTaskId, sourceType).subscribe(new ApiObserver<MediaAlbum>(null) {
            @Override
            public void onSuccess(MediaAlbum media) {
                if (media != null) {
                    List<MediaItem> mediaItemList = media.getResources();
                    List <MediaItem> songList = new ArrayList<>();
                    int songPlayPos = -1;
                    // For each entity in order, every album resource whose id equals the entity id
                    // is appended. A repeated entity id therefore repeats the song, and entities
                    // with no match add nothing.
                    if (CollectionUtils.isNotEmpty(entityIds)) {
                        mediaItemTasks.clear();
                        for (int i = 0; i< entityIds.size(); i++){
                            String entityId = entityIds.get(i).entityId;
                            String teachId = entityIds.get(i).teachPlanTaskId;
                            for (int j=0, size2 = mediaItemList.size();j < size2; j++){
                                MediaItem m = mediaItemList.get(j);
                                if (m.getId().equals(entityId)){
                                    songList.add(m);
                                    mediaItemTasks.add(new MediaItemTask(m, teachId));
                                }
                            }
                        }
                        // The play position is the first task whose teachPlanTaskId matches the
                        // selected entity's. With entities A(t1) and B(t2) at position 1, songList
                        // [A, B] gives index 1. If B's resource is missing, nothing matches and
                        // the result stays -1.
                        String playPosTeachPlanTaskId = entityIds.get(entityIdsPlayPos).teachPlanTaskId;
                        for (int i = 0; i < mediaItemTasks.size(); i++) {
                            MediaItemTask mt = mediaItemTasks.get(i);
                            if (mt.getTeachPlanTaskId().equals(playPosTeachPlanTaskId)) {
                                songPlayPos = i;
                                break;
                            }
                        }
                    }else {
                        // Without entities the whole album is queued in server order. The loop
                        // does not break, so the last resource whose id equals mediaItemId sets
                        // the position.
                        for (int i = 0, size = mediaItemList.size(); i < size; i++) {
                            MediaItem m = mediaItemList.get(i);
                            if (m.getId().equals(mediaItemId)) {
                                songPlayPos = i;
                            }
                            songList.add(m);
                        }
                    }

                    // When no position was found, an error is published and the current playlist
                    // is left unchanged.
                    if (songPlayPos == -1) {
                        liveData.setValue(PickResult.ofError(new ApiException(NonMatchAudioIdException.create())));
                        return;
                    }
                    // The playlist is set before the module type is published, so observers
                    // reacting to the result find it already in place.
                    MusicPlayerFacade.playEntities(media.getName(), media.getDescriptionUrl(), songList, songPlayPos, teachPlanTaskId, sourceType);
                    liveData.setValue(PickResult.ofModuleType(media.getModuleType()));
                }
            }

            @Override
            public void onFail(ApiError e) {
                super.onFail(e);
                liveData.setValue(PickResult.ofError(e));
            }
        });
    }

    /**
     * Only the first call on this ViewModel loads anything; later calls ignore their mediaItemId
     * and return the existing LiveData.
     */
    public MutableLiveData<PickResult> getPickResultLiveData(String mediaItemId) {
        if (pickLiveData == null) {
            pickLiveData = new MutableLiveData<>();
            loadSingleMedia(pickLiveData, mediaItemId);
        }
        return pickLiveData;
    }

    /**
     * Shares pickLiveData with getPickResultLiveData, so whichever of the two runs first decides
     * what gets loaded.
     */
    public MutableLiveData<PickResult> loadPlaylist(String mediaId, String mediaItemId, final ArrayList<AudioTaskEntity> entityIds, final int entityIdsPlayPos){
        if (pickLiveData == null) {
            pickLiveData = new MutableLiveData<>();
            // reuse the playlist already loaded for this media
            if (AudioLocalCache.isCached(mediaId,mediaItemId) && MusicPlayerFacade.getPlaylist() != null && !MusicPlayerFacade.getPlaylist().isEmpty()) {
                // On a cache hit the cached module type is published at once, without a network
                // request.
                pickLiveData.setValue(PickResult.ofModuleType(AudioLocalCache.getModuleType()));
            } else {
                loadAlbumMedia(pickLiveData, mediaId, mediaItemId, entityIds, entityIdsPlayPos);
            }
        }
        return pickLiveData;
    }

    /**
     * Exactly one of moduleType or error is set by its constructor and the other stays null, so
     * observers can tell the outcome by checking getError first.
     */
    public static class PickResult {
        private String moduleType;
        private ApiError error;

        private PickResult(String moduleType) {
            this.moduleType = moduleType;
        }

        private PickResult(ApiError error) {
            this.error = error;
        }

        /**
         * These package-level factories delegate to the private creators.
         */
        static PickResult ofError(ApiError error) {
            return createError(error);
        }

        static PickResult ofModuleType(String moduleType) {
            return createModuleType(moduleType);
        }

        private static PickResult createError(ApiError error) {
            return new PickResult(error);
        }

        private static PickResult createModuleType(String moduleType) {
            return new PickResult(moduleType);
        }

        public ApiError getError() {
            return this.error;
        }

        public String getModuleType() {
            return this.moduleType;
        }
    }
}
