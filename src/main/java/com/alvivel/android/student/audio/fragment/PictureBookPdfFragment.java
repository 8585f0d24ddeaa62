/*
 * Shows a picture-book PDF for the current media item by downloading it with the system
 * DownloadManager into the app's external Downloads folder, or reusing a file of the same name
 * already there. onMediaItemChanged captures the list and progress views and calls downloadPdf; a
 * completion broadcast receiver matches the enqueued id, then openPdf renders every page to a
 * bitmap and showPages puts them in a vertical RecyclerView. The renderer, the open page and the
 * receiver are shared state that onDestroyView releases.
 */
package com.alvivel.android.student.audio.fragment;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.model.MediaItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PictureBookPdfFragment extends PDFAudioFragment {

    private String pdfUrl;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private String localPath;
    private PdfRenderer pdfRenderer;
    private PdfRenderer.Page currentPage;
    /**
     * Reset to 0 by openPdf.
     */
    private int pageIndex = 0;
    /**
     * Holds one bitmap per page, all rendered up front; PageAdapter keeps a reference to this same
     * list.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();

    /**
     * Id returned by enqueue; completion broadcasts carry a download id, and only the one equal to
     * this is handled.
     */
    private long downloadId;
    private BroadcastReceiver downloadReceiver;


    /**
     * The file name is the URL's last path segment, so two URLs ending in the same segment map to
     * the same local file and the second is served from the first's download.
     */
    private void downloadPdf(String url) {
        String filename = fileNameFromUrl(url);

        // 指定下载文件路径
        File destinationFile = new File(requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), filename);

        // 如果文件已存在，直接使用
        if (destinationFile.exists()) {
            // Cached path: the PDF is opened at once and no receiver is registered.
            localPath = destinationFile.getAbsolutePath();
            openPdf(localPath);
            hideProgress(); // 隐藏加载动画
            return;
        }

        // 显示加载动画
        showProgress();

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationInExternalFilesDir(requireContext(), Environment.DIRECTORY_DOWNLOADS, filename);

        DownloadManager manager = (DownloadManager) requireContext().getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager != null) {
            downloadId = manager.enqueue(request);
        }

        // 注册广播接收器
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The default -1 is used when the extra is missing and is not a valid enqueue id,
                // so such a broadcast is ignored.
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (id == downloadId) {
                    DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
                    Cursor cursor = manager.query(query);
                    // Only a successful status opens the PDF; on failure the cursor is still
                    // closed, the receiver unregistered and the progress hidden, without a
                    // message.
                    if (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                        String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        localPath = Uri.parse(localUri).getPath();
                        openPdf(localPath);
                        renderPage(pageIndex);
                    }
                    cursor.close();
                    // The receiver is one-shot; the field is cleared only if it still points to
                    // this receiver, so a newer receiver registered meanwhile is not lost.
                    context.unregisterReceiver(this);
                    if (downloadReceiver == this) {
                        downloadReceiver = null;
                    }
                    hideProgress(); // 隐藏加载动画
                }
            }
        };

        // Any earlier receiver is unregistered first, so at most one receiver is registered at a
        // time.
        unregisterDownloadReceiver();
        downloadReceiver = receiver;
        // Exported because the completion broadcast is sent by the system download service, not by
        // this app.
        ContextCompat.registerReceiver(
                requireContext(),
                receiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                ContextCompat.RECEIVER_EXPORTED
        );
    }

    /**
     * Nulling the field makes a second call a no-op instead of unregistering twice.
     */
    private void unregisterDownloadReceiver() {
        if (downloadReceiver != null) {
            requireContext().unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
    }

    /**
     * The open page is closed before the renderer, because PdfRenderer cannot be closed while a
     * page is still open.
     */
    private void closeRenderer() {
        if (currentPage != null) {
            currentPage.close();
            currentPage = null;
        }
        if (pdfRenderer != null) {
            pdfRenderer.close();
            pdfRenderer = null;
        }
    }

    /**
     * The query string is not part of the path, so a path ending in /files/book.pdf followed by a
     * query gives book.pdf.
     */
    private String fileNameFromUrl(String urlString) {
        Uri uri = Uri.parse(urlString);
        return uri.getLastPathSegment();
    }

    private void hideProgress() {
        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Closes any previous renderer, renders every page synchronously on the calling thread, then
     * shows the list; on IOException the descriptor is closed only when no renderer took ownership
     * of it, and a toast reports the error.
     */
    private void openPdf(String path) {
        pageIndex = 0;
        closeRenderer();
        ParcelFileDescriptor descriptor = null;
        try {
            descriptor = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(descriptor);
            bitmaps.clear();
            // Every page is kept as a full-size ARGB_8888 bitmap at 4 bytes per pixel; a 612 by
            // 792 page takes 612 × 792 × 4 = 1,938,816 bytes.
            for (int i = 0;i < pdfRenderer.getPageCount();i++) {
                Bitmap bitmap = renderPage(i);
                bitmaps.add(bitmap);
            }
            showPages();
        } catch (IOException e) {
            if (pdfRenderer == null && descriptor != null) {
                try {
                    descriptor.close();
                } catch (IOException ignored) {
                }
            }
            e.printStackTrace();
            Toast.makeText(requireContext(), getString(R.string.alo_7_pdf_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns null when no renderer is open or the index is out of range; PdfRenderer allows one
     * open page at a time, so the previous page is closed first and the new one stays open as
     * currentPage.
     */
    private Bitmap renderPage(int index) {
        if (pdfRenderer == null || index >= pdfRenderer.getPageCount() || index < 0) return null;

        // Close the current page before opening another one
        if (currentPage != null) {
            currentPage.close();
        }

        // Open the page
        currentPage = pdfRenderer.openPage(index);
        // Create a bitmap to render the page
        Bitmap bitmap = Bitmap.createBitmap(currentPage.getWidth(), currentPage.getHeight(), Bitmap.Config.ARGB_8888);
        // Render the page onto the bitmap
        currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        return bitmap;
    }

    private void showProgress() {
        if(progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void showPages() {
        // The adapter is set only for a non-empty page list; the progress bar is hidden in every
        // case.
        if(getActivity() != null && bitmaps != null && !bitmaps.isEmpty()) {
            PageAdapter adapter = new PageAdapter(bitmaps);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
        }
        hideProgress();
    }

    /**
     * The views are fetched again on each change because the download callbacks and openPdf use
     * these fields.
     */
    @Override
    public void onMediaItemChanged(MediaItem mediaItem) {
        pdfUrl = mediaItem.getPdfUrl();
        recyclerView = getRecyclerView();
        progressBar = getProgressBar();
        getTitleView().setText(mediaItem.getName());
        downloadPdf(pdfUrl);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        closeRenderer();
        unregisterDownloadReceiver();
    }

    /**
     * Shows each page bitmap in a full-width ImageView; it reads the same list the fragment fills,
     * so its item count follows that list's size.
     */
    private static class PageAdapter extends RecyclerView.Adapter {

        private List<Bitmap> bitmaps;

        public PageAdapter(List<Bitmap> bitmaps) {
            this.bitmaps = bitmaps;
        }

        @Override
        public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // Matching the parent's width with wrap_content height plus adjustViewBounds keeps
            // each page at its own aspect ratio.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setAdjustViewBounds(true);
            return new PageHolder(imageView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindPage((PageHolder) holder, position);
        }

        public void bindPage(PageHolder holder, int position) {
            holder.image.setImageBitmap(bitmaps.get(position));
        }

        @Override
        public int getItemCount() {
            return bitmaps.size();
        }

        static class PageHolder extends RecyclerView.ViewHolder {
            ImageView image;

            public PageHolder(ImageView itemView) {
                super(itemView);
                image = itemView;
            }
        }
    }
}
