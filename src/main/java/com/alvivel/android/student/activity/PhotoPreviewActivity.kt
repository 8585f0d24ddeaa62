/*
 * Shows a full-screen, non-looping pager of photos passed through the Intent, with a "position /
 * total" indicator and an optional save button. readIntentExtras fills photos before updatePage
 * builds the pager, and findViews must run before that because the banner, indicator and button
 * fields stay null until then. The save button is visible only when support_save is true and the
 * current photo's URI begins with "http". Saving downloads the file into a task directory, decodes
 * it and adds it to the gallery, asking for storage permission first below Android Q. On back, the
 * page index reached is returned when it differs from the starting one.
 */
package com.alvivel.android.student.activity

import adapter.PreviewAdapter
import android.Manifest
import android.app.ActivityOptions
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.base2.BasePageActivity
import app.util3.CollectionUtils
import com.alvivel.android.rxpermissions.RxPermissionRequester
import com.alvivel.android.student.R
import com.alvivel.android.student.model.PreviewPhoto
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.zhpan.bannerview.BannerViewPager
import download.DownloadListener
import com.liulishuo.filedownloader.BaseDownloadTask
import download.Downloader
import storage.DownloadPaths
import app.util.MediaStoreUtil
import app.util.ToastUtils
import java.util.Locale

class PhotoPreviewActivity : BasePageActivity() {

    private var bannerViewPager: BannerViewPager<PreviewPhoto>? = null
    private var saveButton: TextView? = null
    private var indicatorText: TextView? = null
    /**
     * Index of the page to open first, read from "selected_position"; currentPosition follows the
     * page shown now.
     */
    private var selectedPosition = 0
    private var currentPosition = 0
    private var supportSave = false
    /**
     * -1 means no download has started; a started download replaces it with its id so onDestroy
     * can cancel it.
     */
    private var downloadTaskId = -1

    private val photos = ArrayList<PreviewPhoto>()

    companion object {

        // Puts Parcelable PreviewPhoto objects under "images_list", as startWithTransition does;
        // readIntentExtras reads the key as a Parcelable list.
        fun start(
            activity: BasePageActivity, position: Int,
            picPaths: ArrayList<PreviewPhoto>, supportSave: Boolean
        ) {
            activity.statusBarConfig.setTargetClass(PhotoPreviewActivity::class.java)
                .putInt("selected_position", position)
                .putParcelableArrayList("images_list", picPaths)
                .putBoolean("support_save", supportSave).start()
        }

        // Opens the preview with a shared-element transition from fromView, or without one when
        // fromView is null. "support_save" is not set, so supportSave stays false and the save
        // button stays hidden.
        @JvmStatic
        fun startWithTransition(
            activity: BasePageActivity,
            fromView: View?,
            position: Int,
            photoList: ArrayList<PreviewPhoto>
        ) {
            val intent = Intent(activity, PhotoPreviewActivity::class.java)
            intent.putParcelableArrayListExtra("images_list", photoList)
            intent.putExtra("selected_position", position)
            val options = if (fromView == null) null else
                ActivityOptions.makeSceneTransitionAnimation(activity, fromView, activity.getString(R.string.photo_shared_element_name))
            activity.startActivity(intent, options?.toBundle())
        }

        @JvmStatic
        fun toPreviewPhotosFromUris(photoList: List<String>): ArrayList<PreviewPhoto> {
            val previewPhotos = ArrayList<PreviewPhoto>()
            for (uri in photoList) {
                previewPhotos.add(PreviewPhoto().setPhotoUri(Uri.parse(uri)))
            }
            return previewPhotos
        }

        @JvmStatic
        fun toPreviewPhotos(photoList: List<Photo>): ArrayList<PreviewPhoto> {
            val previewPhotos = ArrayList<PreviewPhoto>()
            // Keeps only each Photo's uri in a new PreviewPhoto.
            photoList.forEach { previewPhotos.add(PreviewPhoto().setPhotoUri(it.uri)) }
            return previewPhotos
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        clearWindowBackground()
        hideActionBar()
        setContentView(R.layout.activity_photo_preview)
        readIntentExtras()
        findViews()
        updatePage()
    }

    override fun onDestroy() {
        // Cancels an unfinished download so its listener cannot show toasts or save to the gallery
        // after the screen is gone.
        if (downloadTaskId > 0) {
            Downloader.getInstance().cancel(downloadTaskId)
        }
        super.onDestroy()
    }

    private fun downloadImage(url: String) {
        downloadTaskId = Downloader
            .getInstance()
            .url(url)
            .path(DownloadPaths.getTaskDir(this, "task").absolutePath, true)
            .listener(object : DownloadListener() {
                override fun onPending(task: BaseDownloadTask?) {}
                override fun onProgress(task: BaseDownloadTask?, cachedSoFar: Int, networkedSoFar: Int) {}
                override fun onConnected(task: BaseDownloadTask?, cachedSoFar: Int, networkedSoFar: Int) {}
                // Every retry shows the download error toast, even if a later attempt succeeds.
                override fun onRetry(task: BaseDownloadTask?, cachedSoFar: Int, networkedSoFar: Int) {
                    ToastUtils.showError(getString(R.string.photo_download_error))
                }

                override fun onCompleted(task: BaseDownloadTask?) {
                    // Decodes the downloaded file at the task's target path and saves the bitmap
                    // to the gallery.
                    MediaStoreUtil.saveToGallery(this@PhotoPreviewActivity, BitmapFactory.decodeFile(task?.targetFilePath))
                    ToastUtils.showSuccess(getString(R.string.picture_save_finish_message))
                }

                override fun onError(task: BaseDownloadTask?, error: Throwable?) {
                    ToastUtils.showError(getString(R.string.photo_download_error))
                }
            })
            .start()
    }

    private fun checkStoragePermissionAndDownload(url: String) {
        // From Android Q on, the download starts without a storage permission request; older
        // versions need WRITE_EXTERNAL_STORAGE granted first, and a denial only shows a warning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadImage(url)
        } else {
            RxPermissionRequester(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe({ aBoolean: Boolean? ->
                    if (aBoolean == true) {
                        downloadImage(url)
                    } else {
                        ToastUtils.showWarning(getString(R.string.permission_storage_denied))
                    }
                }, { _: Throwable? -> })
        }
    }

    private fun updatePage() {
        // The banner is set up even for an empty list; the early return after it only avoids
        // indexing into photos.
        setupBanner(photos)
        if (CollectionUtils.isEmpty(photos)) {
            return
        }
        // Positions shown are 1-based: selectedPosition 2 out of 5 photos displays "3" and "5".
        indicatorText?.text = getString(
            R.string.photo_preview_total_size, (selectedPosition + 1).toString(),
            photos.size.toString()
        )
        val networkUrl = photos[selectedPosition].getPhotoUri().toString()
        saveButton?.visibility = if (supportSave && isNetworkUrl(networkUrl)) View.VISIBLE else View.INVISIBLE
    }

    private fun findViews() {
        bannerViewPager = findViewById(R.id.bannerViewPager)
        indicatorText = findViewById(R.id.indicatorText)
        saveButton = findViewById(R.id.saveButton)
        saveButton?.setOnClickListener { v ->
            var uri: List<PreviewPhoto?>? = bannerViewPager?.data
            if (CollectionUtils.isEmpty(uri)) return@setOnClickListener
            checkStoragePermissionAndDownload(uri?.get(currentPosition)?.photoUri.toString())
        }
    }

    private fun isNetworkUrl(url: String): Boolean =
        !TextUtils.isEmpty(url) && url.lowercase(Locale.ROOT).startsWith("http")

    private fun readIntentExtras() {
        selectedPosition = intent.getIntExtra("selected_position", 0)
        supportSave = intent.getBooleanExtra("support_save", false)
        // A missing "images_list" extra leaves photos empty.
        val intentPhotos = intent
            .getParcelableArrayListExtra<PreviewPhoto>("images_list")
        intentPhotos?.let { photos.addAll(it) }
    }

    private fun setupBanner(photoList: ArrayList<PreviewPhoto>) {
        val previewAdapter = PreviewAdapter()
        previewAdapter.setOnBackClickListener { onBackPressed() }
        bannerViewPager?.apply {
            setAutoPlay(false)
            // With auto-play and looping off, a page index equals the index in photoList, which
            // the indicator and currentPosition rely on.
            setCanLoop(false)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    currentPosition = position
                    val photoUri = bannerViewPager?.data?.get(position)?.photoUri
                    val url = photoUri.toString()
                    // Each page change re-checks save visibility, since only network URLs can be
                    // downloaded.
                    saveButton?.visibility = if (supportSave && isNetworkUrl(url)) View.VISIBLE else View.INVISIBLE
                    indicatorText?.text = getString(
                        R.string.photo_preview_total_size, (position + 1).toString(),
                        photoList.size.toString()
                    )
                }
            })
            setAdapter(previewAdapter)
            create(photoList)
        }
        // Jumps straight to the starting page without a scroll animation.
        bannerViewPager?.setCurrentItem(selectedPosition, false)
    }

    override fun onBackPressed() {
        // Example: opened at 0 and swiped to 3, the result holds current_position 3 with
        // RESULT_OK; when the user ends on the starting page, no result is set.
        if (selectedPosition != currentPosition) {
            Intent().also {
                it.putExtra("current_position", currentPosition)
                setResult(RESULT_OK, it)
            }
        }
        super.onBackPressed()
    }
}
