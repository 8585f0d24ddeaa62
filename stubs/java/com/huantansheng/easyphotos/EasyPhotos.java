/*
 * Stand-in for the photo picker (EasyPhotos, com.huantansheng.easyphotos, is not served by Maven
 * Central): createAlbum(activity, ...).setCount(n).setGif(b).filter(types).start(callback) opens
 * the system's document picker for images (or for the given type, e.g. "video"), copies each
 * picked item (at most n) into the app's cache folder on a worker thread, and hands the copies to
 * the callback as Photo items on the main thread. GIFs are left out unless setGif(true). The
 * camera and image-engine arguments are accepted and not used: the system picker draws its own
 * thumbnails.
 */
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class EasyPhotos {
    private static final String PICKER_TAG = "easy_photos_picker";

    private EasyPhotos() {
    }

    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera,
            boolean useWidth, Object imageEngine) {
        return new AlbumBuilder(activity);
    }

    public static final class AlbumBuilder {
        private final FragmentActivity activity;
        private int count = 1;
        private boolean gif;
        private String type = "image";

        AlbumBuilder(FragmentActivity activity) {
            this.activity = activity;
        }

        public AlbumBuilder setCount(int count) {
            this.count = count;
            return this;
        }

        public AlbumBuilder setGif(boolean gif) {
            this.gif = gif;
            return this;
        }

        /** "video" picks videos; anything else picks images. */
        public AlbumBuilder filter(String... types) {
            this.type = types.length > 0 && "video".equals(types[0]) ? "video" : "image";
            return this;
        }

        public void start(SelectCallback callback) {
            if (count <= 0) {
                callback.onCancel();
                return;
            }
            PickerFragment fragment = new PickerFragment();
            fragment.builder = this;
            fragment.callback = callback;
            activity.getSupportFragmentManager().beginTransaction()
                    .add(fragment, PICKER_TAG).commitAllowingStateLoss();
        }
    }

    /** Headless fragment that runs the system picker and receives its result. */
    public static final class PickerFragment extends Fragment {
        private static final int REQUEST_PICK = 0x5e1;
        AlbumBuilder builder;
        SelectCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (builder == null) {
                // Recreated by the system without a request: nothing to pick for.
                remove();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(builder.type + "/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, builder.count > 1);
            startActivityForResult(intent, REQUEST_PICK);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_PICK) {
                return;
            }
            final SelectCallback resultCallback = callback;
            if (resultCode != Activity.RESULT_OK || data == null || resultCallback == null) {
                remove();
                if (resultCallback != null) {
                    resultCallback.onCancel();
                }
                return;
            }
            final List<Uri> uris = new ArrayList<>();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            final ContentResolver resolver = requireContext().getContentResolver();
            final File cacheDir = requireContext().getCacheDir();
            final int max = builder.count;
            final boolean gif = builder.gif;
            remove();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final ArrayList<Photo> photos = new ArrayList<>();
                    for (Uri uri : uris) {
                        // Items past the count are dropped here only after they are picked,
                        // because the system picker cannot cap a multiple selection; EasyPhotos'
                        // own album stops the user from choosing more than the count.
                        if (photos.size() >= max) {
                            break;
                        }
                        Photo photo = toPhoto(resolver, cacheDir, uri);
                        if (photo == null || (!gif && "image/gif".equals(photo.type))) {
                            continue;
                        }
                        photos.add(photo);
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (photos.isEmpty()) {
                                resultCallback.onCancel();
                            } else {
                                // isOriginal is always false here, whereas EasyPhotos passes
                                // whether the user ticked its original-image option.
                                resultCallback.onResult(photos, false);
                            }
                        }
                    });
                }
            }).start();
        }

        private void remove() {
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        /** Copies the picked item into the cache folder; null when it cannot be read. */
        private static Photo toPhoto(ContentResolver resolver, File cacheDir, Uri uri) {
            String type = resolver.getType(uri);
            String extension = type == null ? null
                    : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            File copy = new File(cacheDir, "picked_" + UUID.randomUUID()
                    + (extension == null ? "" : "." + extension));
            try (InputStream in = resolver.openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                if (in == null) {
                    return null;
                }
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (Exception e) {
                copy.delete();
                return null;
            }
            Photo photo = new Photo();
            photo.uri = uri;
            // path names the private copy in the cache folder rather than the media file itself,
            // as EasyPhotos gives it, and duration is never filled in, so a picked video's stays
            // 0.
            photo.path = copy.getAbsolutePath();
            photo.type = type;
            photo.size = copy.length();
            Cursor cursor = null;
            try {
                cursor = resolver.query(uri, new String[]{OpenableColumns.SIZE}, null, null, null);
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    photo.size = cursor.getLong(0);
                }
            } catch (Exception ignored) {
                // The copy's length stands.
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return photo;
        }
    }
}
