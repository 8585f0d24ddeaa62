/*
 * Shows a PDF picked through the system document picker one page at a time as a bitmap. onCreate
 * starts the picker at once; onActivityResult opens a read-only descriptor on the picked document,
 * builds a PdfRenderer on it and shows page 0; showPage draws a page and updates the buttons;
 * onDestroy closes both. The descriptor and renderer stay null until a document opens, which
 * showPage and onDestroy check.
 */
package com.alvivel.android.student.demo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;

import app.base2.BasePageActivity;
import app.util.ToastUtils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.databinding.ActivityTestPdfactivityBinding;

import java.io.IOException;

/**
 * Developer page for PDF rendering: the user picks a PDF document, and its pages are drawn one at
 * a time with the previous and next buttons.
 */
public class TestPDFActivity extends BasePageActivity {
    private static final int REQUEST_PICK_PDF = 1;

    private ActivityTestPdfactivityBinding binding;
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;
    /**
     * Index of the page on screen; the buttons step from it by one, and showPage stores a new
     * index only once it is in range.
     */
    private int pageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTestPdfactivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        applyWhiteStatusBar();
        setTitleText(getString(R.string.test_name));
        binding.prevPageButton.setOnClickListener(v -> showPage(pageIndex - 1));
        binding.nextPageButton.setOnClickListener(v -> showPage(pageIndex + 1));
        // The spinner stays up while the picker is open and is hidden when its result comes back.
        binding.progressBar.setVisibility(View.VISIBLE);

        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf");
        startActivityForResult(intent, REQUEST_PICK_PDF);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_PDF) {
            return;
        }
        binding.progressBar.setVisibility(View.GONE);
        // A cancelled pick, or one that returns no document, leaves nothing to show, so the screen
        // closes.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            finish();
            return;
        }
        try {
            descriptor = getContentResolver().openFileDescriptor(data.getData(), "r");
            renderer = new PdfRenderer(descriptor);
            showPage(0);
        } catch (IOException | SecurityException e) {
            ToastUtils.show(getString(R.string.alo_7_pdf_error));
            finish();
        }
    }

    /** Indexes outside the document are ignored. */
    private void showPage(int index) {
        if (renderer == null || index < 0 || index >= renderer.getPageCount()) {
            return;
        }
        pageIndex = index;
        PdfRenderer.Page page = renderer.openPage(index);
        // Drawn at twice the page's size, so a 300 by 400 page gives a 600 by 800 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
        // Filled white first so the page's blank areas show as white rather than transparent.
        bitmap.eraseColor(Color.WHITE);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        // Closed right after drawing so the next showPage call can open another page on the same
        // renderer.
        page.close();
        binding.pdfImageView.setImageBitmap(bitmap);
        binding.prevPageButton.setEnabled(index > 0);
        // Next is enabled only below the last index; for a 3-page document that is pages 0 and 1.
        binding.nextPageButton.setEnabled(index < renderer.getPageCount() - 1);
    }

    @Override
    protected void onDestroy() {
        // Both stay null if no document was opened, so each is checked before closing.
        if (renderer != null) {
            renderer.close();
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }
}
