/*
 * Shows a picture-book PDF for the current media item, downloading it itself over
 * HttpURLConnection into the app's cache directory and reusing a cached file of the same name.
 * onMediaItemChanged calls loadPdf, which either opens the cached file on the UI thread or starts
 * a worker thread running downloadFile; the worker posts onPdfReady or onDownloadFailed back
 * through postToUi. Rendering matches PictureBookPdfFragment: every page becomes a bitmap shown in
 * a vertical RecyclerView, and the renderer and open page are released in onDestroyView.
 */
package com.alvivel.android.student.audio.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.model.MediaItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PictureBookPdfFragment2 extends PDFAudioFragment {

    private String pdfUrl;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private String localPath;
    private PdfRenderer pdfRenderer;
    private PdfRenderer.Page currentPage;
    private int pageIndex = 0;
    private List<Bitmap> bitmaps = new ArrayList<>();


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
     * Runs on the UI thread via postToUi and reads localPath, which downloadFile set on the worker
     * thread before posting.
     */
    private void onPdfReady() {
        openPdf(localPath);
        renderPage(pageIndex);
        hideProgress();
    }

    private void onDownloadFailed() {
        Toast.makeText(requireContext(), getString(R.string.alo_7_pdf_error), Toast.LENGTH_SHORT).show();
        hideProgress();
    }

    /**
     * Posts only while the fragment has an activity; once detached, the result is dropped and the
     * progress bar is left as it was.
     */
    private void postToUi(Runnable action) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(action);
        }
    }

    /**
     * Runs on a worker thread with 5-second connect and read timeouts; only a 200 response creates
     * and fills the file, and an exception deletes any partial file so a later load does not treat
     * a truncated file as cached.
     */
    private void downloadFile(String urlString, File file) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.connect();

            if (connection.getResponseCode() == 200) {
                try (InputStream inputStream = connection.getInputStream();
                     FileOutputStream outputStream = new FileOutputStream(file)) {
                    // Copies at most 1024 bytes per read; a 2,500-byte body needs at least three
                    // reads, such as 1024, 1024 and 452.
                    byte[] buffer = new byte[1024];
                    int bytesRead;

                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                }
                localPath = file.getAbsolutePath();
                // Posted after try-with-resources has closed both streams, so the file is complete
                // on disk before it is opened.
                postToUi(this::onPdfReady);
                return;
            }
            // Any other response code reports failure; no file was created for it.
            postToUi(this::onDownloadFailed);
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            postToUi(this::onDownloadFailed);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static PictureBookPdfFragment2 newInstance() {
        return new PictureBookPdfFragment2();
    }

    private void openPdf(String path) {
        pageIndex = 0;
        closeRenderer();
        ParcelFileDescriptor descriptor = null;
        try {
            descriptor = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(descriptor);
            bitmaps.clear();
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
        if(getActivity() != null && bitmaps != null && !bitmaps.isEmpty()) {
            PageAdapterV2 adapter = new PageAdapterV2(bitmaps);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
        }
        hideProgress();
    }

    /**
     * A file with this name in the cache directory is used as is; otherwise each call starts a new
     * download thread.
     */
    private void loadPdf(String urlString) {
        String filename = fileNameFromUrl(urlString);
        File cacheDir = requireContext().getCacheDir();
        File file = new File(cacheDir, filename);

        if (file.exists()) {
            // Use the cached file
            localPath = file.getAbsolutePath();
            openPdf(localPath);
            hideProgress();  // Hide the loading spinner
        } else {
            // File is not cached, show loading spinner and download
            showProgress();
            new Thread(() -> downloadFile(urlString, file)).start();
        }
    }

    @Override
    public void onMediaItemChanged(MediaItem mediaItem) {
        pdfUrl = mediaItem.getPdfUrl();
        recyclerView = getRecyclerView();
        progressBar = getProgressBar();
        getTitleView().setText(mediaItem.getName());
        loadPdf(pdfUrl);
    }

    /**
     * Only the renderer and the open page are released here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        closeRenderer();
    }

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
     * Same as PageAdapter: one full-width ImageView per page bitmap, backed by the fragment's
     * shared list.
     */
    private static class PageAdapterV2 extends RecyclerView.Adapter {

        private List<Bitmap> bitmaps;

        public PageAdapterV2(List<Bitmap> bitmaps) {
            this.bitmaps = bitmaps;
        }

        @Override
        public PageHolderV2 onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setAdjustViewBounds(true);
            return new PageHolderV2(imageView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindPage((PageHolderV2) holder, position);
        }

        public void bindPage(PageHolderV2 holder, int position) {
            holder.image.setImageBitmap(bitmaps.get(position));
        }

        @Override
        public int getItemCount() {
            return bitmaps.size();
        }

        static class PageHolderV2 extends RecyclerView.ViewHolder {
            ImageView image;

            public PageHolderV2(ImageView itemView) {
                super(itemView);
                image = itemView;
            }
        }
    }
}
