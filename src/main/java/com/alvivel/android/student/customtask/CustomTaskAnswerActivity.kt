/*
 * Collects a student's answer to a custom task, made of text, at most one voice recording, up to
 * nine pictures and at most one video, then uploads the media and submits the answer. Permission
 * requests lead to the album picker or the voice dialog, and the results land in pictures,
 * voicePath, videoPath and videoCoverPath. Large videos are first transcoded with RxFFmpeg. On
 * submit, every stored file gets an upload URL and goes through MediaUploadHandler, all merged
 * into one Completable. Only when that completes is mTaskAnswer sent, after which the screen
 * returns RESULT_OK and finishes.
 */
package com.alvivel.android.student.customtask

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvivel.android.alo7dialog.Alo7Dialog
import com.alvivel.android.commonlib.activity.VideoPlayActivity
import com.alvivel.android.library.helper.ApiException
import com.alvivel.android.library.view.recyclerview.LinearSpacingItemDecoration
import com.alvivel.android.rxpermissions.RxPermissionRequester
import com.alvivel.android.student.App
import com.alvivel.android.student.R
import com.alvivel.android.student.activity.PhotoPreviewActivity
import com.alvivel.android.student.customtask.dialog.VoiceRecordDialog
import com.alvivel.android.student.helper.ApiServiceHolder
import com.alvivel.android.student.model.CustomTask
import com.alvivel.android.student.util.GlideImageLoader
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.disposables.Disposable
import ui.RecyclerViewStyler
import app.util3.CollectionUtils
import app.base2.BaseBindingActivity
import app.base2.BasePageActivity
import app.base3.BaseCompletableObserver
import app.binding2.CustomTaskInputBinding
import app.photos.ui.PhotoAdapter
import app.ui.Dialogs
import app.util.ImageUtil
import app.util.LoadingTransformer
import util.StorageUtil
import app.util.ToastUtils
import app.util.VideoUtil
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import java.io.File
import java.util.Locale
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Observer
import kotlin.math.roundToInt
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class CustomTaskAnswerActivity :
    BaseBindingActivity<CustomTaskInputBinding>(), PhotoAdapter.OnItemClickListener {
    /**
     * Lazily opened private preferences; the only value written here is the has_shown_dialog flag
     * set by showErrorDialog.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        getSharedPreferences("app_settings", Context.MODE_PRIVATE)
    }
    /**
     * Holds both the chosen video and the chosen images; position-to-index mapping in this class
     * assumes the adapter's ordering.
     */
    internal lateinit var mAdapter: PhotoAdapter
    /**
     * Created fresh in onCreate; the upload error and cancel paths clear its photo, voice and
     * video entries before another attempt.
     */
    internal lateinit var mTaskAnswer: CustomTask.Answer
    /**
     * Built once on first use and reused by both the video-processing and the uploading phases.
     */
    private var uploadDialog: Alo7Dialog? = null
    /**
     * Stores compressed JPEG paths or URI strings in the order they were added; onSelectClick
     * removes entries by adapter position.
     */
    internal val pictures = ArrayList<String>()
    /**
     * Set by the voice dialog and cleared by the voice view's close button; while set, the record
     * entry stays disabled.
     */
    private var voicePath: String? = null
    /**
     * Either the original picked video or the transcoded copy; null whenever no video is selected.
     */
    private var videoPath: String? = null
    /**
     * JPEG frame taken from the video, uploaded with type code 3 next to the video itself.
     */
    private var videoCoverPath: String? = null

    /**
     * Keeps the count label in step with the number of characters typed.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        // s.length counts characters before trimming, so leading and trailing spaces are included.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            binding.countText.text = getString(R.string.format_custom_task_text_count, s.length)
        }

        override fun afterTextChanged(s: Editable) = Unit
    }

    /**
     * The task id travels under "entity_id", which onCreate reads back into
     * mTaskAnswer.customTaskId.
     */
    companion object Launcher {
        /**
         * The request code lets the caller receive the RESULT_OK that submitAnswer sets after a
         * successful submit.
         */
        fun start(activity: BasePageActivity, customTaskId: String, requestCode: Int) {
            activity.getActivityProvider()
                .putString("entity_id", customTaskId)
                .withRequestCode(requestCode)
                .setTargetClass(CustomTaskAnswerActivity::class.java)
                .start()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initContentView()
        mTaskAnswer = CustomTask.Answer()

        // A missing extra leaves customTaskId null; nothing here checks it before submitting.
        mTaskAnswer.customTaskId = intent.getStringExtra("entity_id")
        binding.countText.text = getString(
            R.string.format_custom_task_text_count,
            binding.countText.text.toString().length
        )
        // titleText starts audio recording, subtitleText opens the picture picker, submitButton
        // uploads, and hintText opens the video picker.
        binding.titleText.setOnClickListener {
            handleAudioRecord()
        }
        binding.subtitleText.setOnClickListener {
            selectedPicture()
        }
        binding.submitButton.setOnClickListener {
            uploadAndSubmit()
        }
        binding.hintText.setOnClickListener {
            selectVideo()
        }
        binding.voiceView.setVoiceCloseState(true)
        // Closing the voice view drops the recording path and re-enables the record entry so a new
        // recording can be made.
        binding.voiceView.setOnVoiceCloseListener {
            voicePath = null
            binding.titleText.isEnabled = true
        }
        binding.answerInput.addTextChangedListener(textWatcher)
        setupRecyclerView()

        RecyclerViewStyler.applyInsetPadding(binding.recyclerView)

        binding.recyclerView.clipToPadding = false
    }

    /**
     * The content view comes from the binding; the screen keeps the white status bar of the other
     * custom task screens.
     */
    private fun initContentView() {
        applyWhiteStatusBar()
    }

    /**
     * Read access for the video path from code outside this class.
     */
    internal fun getVideoPath(): String? = videoPath

    private fun setupRecyclerView() {
        // Lays the selection out as a horizontal strip, with page-margin spacing between items.
        mAdapter = PhotoAdapter(SelectedPhotos())
        mAdapter.setListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.HORIZONTAL,
            false
        )
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.addItemDecoration(
            LinearSpacingItemDecoration(
                binding.recyclerView.resources.getDimensionPixelOffset(R.dimen.common_page_margin),
                true,
                0,
                0
            )
        )
    }

    private fun selectVideo() {
        // API 34 and above asks only for user-selected visual media, API 33 asks for both image
        // and video reads, and older versions ask for external storage.
        val permissions = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> arrayOf(
              Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf(
              Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
            else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        // The request is bound to the activity lifecycle, so a result arriving after DESTROY is
        // dropped.
        RxPermissionRequester(this).request(
            *permissions
        ).compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe({
                if (it) {
                    val dataSource = mAdapter.dataSource

                    // At most one video is allowed: with one already in the adapter, the picker
                    // limit becomes 1 - 1 = 0.
                    val selectOptionsConfig = EasyPhotos.createAlbum(
                         this,
                        false,
                        false,
                        GlideImageLoader.getInstance()
                    ).filter("video")
                        .setCount(1 - dataSource.videoCount)

                    selectOptionsConfig.start(VideoSelectListener(this@CustomTaskAnswerActivity))
                } else {
                    // On API 34 and above a denial opens a dialog offering settings; on older
                    // versions it only shows a toast.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        showErrorDialog(getString(R.string.dialog_photo_load_failed_my_assignment_android_14))
                    } else {
                        ToastUtils.show(getString(R.string.toast_no_permission))
                    }
                }
            },
                { it.printStackTrace() })
    }

    /**
     * Same permission flow as selectVideo, but the picker is limited to still images.
     */
    private fun selectedPicture() {
        val permissions = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> arrayOf(
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
            else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        RxPermissionRequester(this).request(
            *permissions
        ).compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe({
                if (it) {
                    val dataSource = mAdapter.dataSource

                    // At most nine pictures in total: with 4 already chosen, the picker allows 9 -
                    // 4 = 5 more, and GIFs are not offered.
                    val selectOptionsConfig = EasyPhotos.createAlbum(
                         this,
                        false,
                        false,
                        GlideImageLoader.getInstance()
                    ).setCount(9 - dataSource.imageCount)
                        .setGif(false)

                    selectOptionsConfig.start(PictureSelectListener(this@CustomTaskAnswerActivity))
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        showErrorDialog(getString(R.string.dialog_photo_load_failed_my_assignment_android_14))
                    } else {
                        ToastUtils.show(getString(R.string.toast_no_permission))
                    }
                }
            },
                { it.printStackTrace() })
    }

    /**
     * The request is not lifecycle-bound like the album requests; both a denial and an error show
     * the no-permission toast.
     */
    private fun handleAudioRecord() {
        RxPermissionRequester(this).request(Manifest.permission.RECORD_AUDIO)
            .subscribe(
                { granted ->
                    if (granted) {
                        showVoiceRecordDialog()
                    } else {
                        ToastUtils.show(getString(R.string.toast_no_permission))
                    }
                },
                { ToastUtils.show(getString(R.string.toast_no_permission)) }
            )
    }


    /**
     * Written asynchronously with apply(); nothing in this class reads the flag back.
     */
    private fun saveDialogShown(hasShown: Boolean) {
        sharedPreferences.edit().putBoolean("has_shown_dialog", hasShown).apply()
    }

    /**
     * Marks the dialog as shown before displaying it. The first listener only dismisses; the
     * second dismisses, shows the no-permission toast and finishes the activity.
     */
    private fun showErrorDialog(message: String) {
        saveDialogShown(true)
        Dialogs.showTwoButtons(this,
            getString(R.string.dialog_photo_load_failed_title_my_assignment),
            message,
            getString(R.string.go_to_settings),
            getString(R.string.dialog_button_cancel),
            { dialog, _ -> dialog.dismiss() },
            { dialog, _ ->
                dialog.dismiss()
                ToastUtils.show(getString(R.string.toast_no_permission))
                this.finish()
            })
    }


    /**
     * Supplies the binding that the base activity inflates and exposes as binding.
     */
    override fun createViewBinding(): CustomTaskInputBinding =
        CustomTaskInputBinding.inflate(layoutInflater)


    /**
     * Items whose type starts with "video" open the player with download enabled; other items open
     * the preview.
     */
    override fun onItemClick(itemView: View, position: Int) {
        val photo = mAdapter.dataSource[position]
        val type = photo.type
        if (type.startsWith("video")) {
            getActivityProvider().setTargetClass(VideoPlayActivity::class.java).putString(
                "sourceUrl", photo.path
            ).putBoolean("support_download", true).start()
        } else {
            // Image index equals adapter position minus mAdapter.totalCount, so with totalCount 1,
            // position 3 opens preview image 2.
            val index = position - mAdapter.totalCount
            val photos = mAdapter.selectedPhotos
            PhotoPreviewActivity.start(this@CustomTaskAnswerActivity, index,
                PhotoPreviewActivity.toPreviewPhotos(photos), true)
        }
    }

    /**
     * The item is read before removal because removePhoto shifts the positions that follow.
     */
    override fun onSelectClick(position: Int) {
        val photo = mAdapter.dataSource[position]
        mAdapter.removePhoto(position)
        val type = photo.type
        // Removing the video drops both the video and its cover, so neither is uploaded.
        if (type.startsWith("video")) {
            videoPath = null
            videoCoverPath = null
        } else {
            // The same position-to-index mapping as onItemClick; the bounds check skips removal
            // when the computed index falls outside pictures.
            val index = position - mAdapter.totalCount
            if (index >= 0 && index < pictures.size) {
                pictures.removeAt(index)
            }
        }
        // The add buttons and list visibility are refreshed after every removal so the limits
        // reflect the new counts.
        updateAddPhotoButton()
        updateAddVideoButton()
        updatePhotoListVisibility()
    }

    /**
     * Disables the picture entry once nine items are selected, matching the picker limit in
     * selectedPicture.
     */
    internal fun updateAddPhotoButton() {
        binding.subtitleText.isEnabled = mAdapter.selectedCount < 9
    }

    /**
     * Disables the video entry once the adapter's totalCount reaches one.
     */
    private fun updateAddVideoButton() {
        binding.hintText.isEnabled = mAdapter.totalCount < 1
    }

    /**
     * Hides the strip entirely when the adapter has no items.
     */
    internal fun updatePhotoListVisibility() {
        binding.recyclerView.visibility =
            if (mAdapter.itemCount > 0) View.VISIBLE else View.GONE
    }

    private fun showVoiceRecordDialog() {
        // A finished recording shows the voice view and disables the record entry; onError leaves
        // the state unchanged.
        VoiceRecordDialog.create(this).setListener(object : VoiceRecordDialog.RecordListener {
            override fun onFinished(filepath: String?) {
                binding.voiceView.visibility = View.VISIBLE
                binding.voiceView.setVoicePath(filepath)
                voicePath = filepath
                binding.titleText.isEnabled = false
            }

            override fun onError(errCode: Int) {

            }
        }).show()
    }

    private fun uploadAndSubmit() {
        // At least one of trimmed text, voice, pictures or video is required; otherwise a toast is
        // shown and nothing is uploaded.
        if (TextUtils.isEmpty(binding.answerInput.text?.trim().toString()) &&
            TextUtils.isEmpty(voicePath) &&
            CollectionUtils.isEmpty(pictures) &&
            TextUtils.isEmpty(videoPath)
        ) {
            ToastUtils.showLong(getString(R.string.custom_task_answer))
            return
        }


        // merge subscribes to every upload at once and completes only after all of them complete;
        // the first error fails the whole group.
        Completable.merge(buildUploadCompletables()).compose(
            LoadingTransformer.withLoading<Any>(
                this@CustomTaskAnswerActivity,
                false
            ),
        ).doOnDispose {
            // Runs when the cancel button of the loading dialog disposes the upload; it clears the
            // answer's media entries so a later attempt starts empty.
            mTaskAnswer.clearPhotos()
            mTaskAnswer.clearVoice()
            mTaskAnswer.clearVideo()
            dismissLoadingDialog()

        }.subscribe(object : BaseCompletableObserver(this@CustomTaskAnswerActivity) {
            // The dialog's cancel button gets this Disposable, which is how the user stops the
            // merged upload.
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                showLoadingDialog(getString(
                    R.string.button_cancel_upload),
                    getString(R.string.uploading),
                    d)
            }

            // The answer is submitted only after every media upload has finished.
            override fun onSucceeded() {
                dismissLoadingDialog()
                submitAnswer()
            }

            // On failure, the same media entries are cleared as on cancel, so the next submit
            // rebuilds them from the stored paths.
            override fun onFailure(e: ApiException) {
                ToastUtils.show(getString(R.string.toast_upload_failed))
                mTaskAnswer.clearPhotos()
                mTaskAnswer.clearVoice()
                mTaskAnswer.clearVideo()
                dismissLoadingDialog()
            }
        })
    }

    // Media type codes: 0 picture, 1 video, 2 voice, 3 video cover
    private fun buildUploadCompletables(): MutableIterable<Completable> {
        // One Completable per kind of media; an empty list makes merge complete at once, and the
        // text is then submitted directly.
        val list = mutableListOf<Completable>()
        if (pictures.size > 0) {
            list.add(createUploadPictureCompletable())
        }
        if (!TextUtils.isEmpty(voicePath)) {
            list.add(createUploadMediaCompletable(voicePath!!, 2))
        }
        if (!TextUtils.isEmpty(videoCoverPath)) {
            list.add(createUploadMediaCompletable(videoCoverPath!!, 3))
        }
        if (!TextUtils.isEmpty(videoPath)) {
            list.add(createUploadMediaCompletable(videoPath!!, 1))
        }
        return list
    }

    private fun createUploadPictureCompletable(): Completable {
        // flatMapCompletable subscribes to every picture upload without waiting for earlier ones,
        // so picture uploads overlap.
        return Observable.fromIterable(pictures)
            .flatMapCompletable { createUploadMediaCompletable(it, 0) }
    }

    private fun createUploadMediaCompletable(filePath: String, mediaType: Int): Completable {
        // The extension is taken from the end of the path or URI string and sent so the server can
        // issue a matching upload URL.
        val extension = MimeTypeMap.getFileExtensionFromUrl(filePath)
        val handler = MediaUploadHandler(mediaType, this, filePath)
        // Requests an upload URL for the CUSTOM_TASK scope, then calls the handler with the
        // response to upload the file.
        return ApiServiceHolder.getApiService().getUploadUrl(extension, "CUSTOM_TASK", false)
            .flatMapCompletable {
                handler(it)
            }
    }


    private fun submitAnswer() {
        // The text is trimmed again here, so whitespace typed after pressing submit is still
        // stripped.
        mTaskAnswer.answer = binding.answerInput.text?.trim().toString()
        val apiService = ApiServiceHolder.getApiService()
        apiService.submitCustomTaskAnswer(mTaskAnswer)
            .compose(LoadingTransformer.withLoading<Any>(this, true))
            .subscribe(object : BaseCompletableObserver(this) {
                override fun onSucceeded() {
                    ToastUtils.showLong(getString(R.string.toast_commit_task_success))
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
    }

    /**
     * Reuses the one dialog; each call replaces the message and rebinds the middle button to the
     * newly supplied Disposable.
     */
    private fun showLoadingDialog(
        buttonText: String,
        loadingText: String,
        disposable: Disposable
    ) {
        if (uploadDialog == null) {
            uploadDialog =
                Alo7Dialog.create(this@CustomTaskAnswerActivity).setCustomTopLayout(R.layout.dialog_loading_view)
                    .setMiddleButtonTextColor(
                        ContextCompat.getColor(this@CustomTaskAnswerActivity, R.color.actionbar_text)
                    )
        }
        uploadDialog!!.findViewById<TextView>(R.id.dialogMessage)?.text = loadingText
        // Cancel disposes the running operation, dismisses the dialog, and tells RxFFmpeg to exit
        // so that a transcode in progress also stops.
        uploadDialog!!.setMiddleButton(buttonText) { dialog, _ ->
            disposable.dispose()
            dialog.dismiss()
            RxFFmpegInvoke.getInstance().exit()
        }.show()
    }

    private fun dismissLoadingDialog() {
        // Dismissing is skipped while the activity is finishing or destroyed, because its window
        // may already be gone.
        if (uploadDialog != null && uploadDialog!!.isShowing && !isDestroyed &&
            !isFinishing
        ) {
            uploadDialog?.dismiss()
        }
    }

    /**
     * Builds an ffmpeg command that re-encodes with libx264 at the ultrafast preset and scales to
     * the requested size, then returns the output path.
     */
    private fun transcodeVideo(
        inputVideoPath: String, ouputVideoPath: String, widthIn: Int, heightIn: Int
    ): String {
        val commandList = RxFFmpegCommandList()
        var width = widthIn
        var height = heightIn
        // libx264 with its usual chroma subsampling needs even dimensions, so odd sizes are bumped
        // by one: 641 becomes 642.
        if (width % 2 != 0) width += 1
        if (height % 2 != 0) height += 1
        commandList.append("-i")
        commandList.append(inputVideoPath)
        commandList.append("-vcodec")
        commandList.append("libx264")
        commandList.append("-vf")
        // Only the longer side is fixed. With -2, ffmpeg computes the other side from the aspect
        // ratio and rounds it to an even number: 640x360 gives scale=640:-2.
        if (width >= height) {
            commandList.append("scale=$width:-2")
        } else {
            commandList.append("scale=-2:$height")
        }
        commandList.append("-preset")
        commandList.append("ultrafast")
        commandList.append(ouputVideoPath)
        // No listener is passed, and the path is returned whether or not encoding produced
        // anything; the caller checks the file length.
        RxFFmpegInvoke.getInstance().runCommand(commandList.build(false), null)
        return ouputVideoPath
    }

    /**
     * Names each cover or image file by the current millisecond inside the customtask image
     * directory.
     */
    private fun newCompressedImagePath(): String {
        return File(StorageUtil.getSubDir(this, "image", "customtask"), System.currentTimeMillis().toString() + ".jpg").absolutePath
    }

    /**
     * Compresses one selected image with Luban and appends the result to pictures; isLastImage
     * marks the final image of a batch.
     */
    internal fun compressAndAddImagePath(imagePath: String, isLastImage: Boolean) {
        // ignoreBy(0) puts no size floor on compression. The filter sends empty paths and paths
        // containing .gif down the non-compression route.
        Luban.with(App.getContext()).load(imagePath).ignoreBy(0)
            .filter { path: String ->
                !TextUtils.isEmpty(path) && !path.lowercase(Locale.ROOT).contains(".gif")
            }.setCompressListener(object : OnCompressListener { private fun addPictureFile(file: File?, isLast: Boolean) {
                        if (file != null) {
                            pictures.add(file.path)
                        }
                        // Only the last image of a batch closes the loading indicator, so it stays
                        // up while earlier images finish.
                        if (isLast) {
                            dismissLoading()
                        }
                    }
                    override fun onSuccess(file: File) {
                        addPictureFile(file, isLastImage)
                    }
                    override fun onStart() {}
                    // Any compression error closes the loading indicator even when it is not the
                    // last image, and the image is not added.
                    override fun onError(e: Throwable) {
                        dismissLoading()
                    }
                }).launch()
    }

    /**
     * Only the first picked video is used. It is rejected if it exceeds 300 * 1000 in duration or
     * 300 * 1024 * 1024 in size.
     */
    internal fun handleSelectedVideo(photos: ArrayList<Photo>) {
        val photo = photos[0]
        if (photo.duration > 300 * 1000 || photo.size > 300 * 1024 * 1024) {
            ToastUtils.show(getString(R.string.toast_video_limit))
            return
        }
        // Earlier video state is cleared before the new one is measured, so a rejected or
        // cancelled run leaves no stale paths.
        videoPath = null
        videoCoverPath = null
        // 视频大小如果不超过360 * 640就不转码
        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(this, photo.uri)
        // If metadata is missing, width and height default to 640 and 360.
        val width =
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                ?.toInt() ?: 640
        val height =
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                ?.toInt() ?: 360
        val rotation =
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                ?.toInt()

        val actualWidth: Int
        val actualHeight: Int

        // A rotation of 90 or 270 swaps the stored width and height: a 1920x1080 stream at 90
        // degrees is handled as 1080x1920 portrait.
        if (rotation != null && (rotation == 90 || rotation == 270)) {
            actualWidth = height
            actualHeight = width
        } else {
            actualWidth = width
            actualHeight = height
        }

        if (actualHeight <= 360 && actualWidth <= 640) {
            videoPath = photo.path
            val bitmap = VideoUtil.extractFrame(photo.path)
            videoCoverPath = bitmap?.let {
                ImageUtil.saveBitmap(
                    newCompressedImagePath(),
                    it,
                    Bitmap.CompressFormat.JPEG,
                    80
                )?.absolutePath
            }

            mAdapter.setPhotos(photos)
            updateAddVideoButton()
            updatePhotoListVisibility()
            return
        }

        // The transcoded copy goes to the customtask file directory under a millisecond timestamp
        // name.
        val file = File(
            StorageUtil.getFileDir(this, "customtask"),
            System.currentTimeMillis().toString() + ".mp4"
        )
        // The target box is 640x360 for landscape and 360x640 for portrait, and the smaller of the
        // two ratios is used. For 1000x700: ratios 1000/640 = 1.5625 and 700/360 = 1.944, so
        // 1.5625 applies and the result is 640x448.
        val landscape = actualWidth >= actualHeight
        val maxHeight = if (landscape) 360 else 640
        val maxWidth = if (landscape) 640 else 360
        val ratioHeight = 1.0f * actualHeight / maxHeight
        val ratioWidth = 1.0f * actualWidth / maxWidth
        val ratio = Math.min(ratioHeight, ratioWidth)
        val newWidth = (actualWidth / ratio).roundToInt()
        val newHeight = (actualHeight / ratio).roundToInt()
        // Transcoding, cover extraction and the output check all run inside one callable, and the
        // loading transformer wraps the whole chain.
        Observable.fromCallable<String> {
            val video = transcodeVideo(photo.path, file.absolutePath, newWidth, newHeight)
            val bitmap = VideoUtil.extractFrame(video)
            videoCoverPath = bitmap?.let {
                ImageUtil.saveBitmap(
                    newCompressedImagePath(),
                    it,
                    Bitmap.CompressFormat.JPEG,
                    80
                )?.absolutePath
            }
            // An empty output file counts as a failed transcode
            video.takeIf {
                // A null result from fromCallable is delivered as an error in RxJava 2, so an
                // empty output reaches onError.
                File(it).length() > 0
            }
        }
            .doOnDispose {
                // Cancelling from the dialog clears both paths, leaving no video selected.
                videoPath = null
                videoCoverPath = null
            }
            .compose(LoadingTransformer.withLoading(this, false))
            .subscribe(object : Observer<String> {
                // The Disposable goes to the dialog's cancel button, which also stops RxFFmpeg.
                override fun onSubscribe(disposable: Disposable) {
                    showLoadingDialog(getString(R.string.button_cancel), getString(R.string.video_processing), disposable)
                }

                // The adapter is only updated once processing ends, so the video appears after
                // transcoding succeeds.
                override fun onNext(outputPath: String) {
                    mAdapter.setPhotos(photos)
                    updateAddVideoButton()
                    updatePhotoListVisibility()
                    videoPath = outputPath
                    dismissLoadingDialog()
                }

                // Any transcode failure falls back to the original video, and the cover is taken
                // from its own first extracted frame.
                override fun onError(e: Throwable) {
                    mAdapter.setPhotos(photos)
                    updateAddVideoButton()
                    updatePhotoListVisibility()
                    videoPath = photo.path
                    val frame = VideoUtil.extractFrame(videoPath)
                    videoCoverPath = frame?.let {
                        ImageUtil.saveBitmap(
                            newCompressedImagePath(),
                            it,
                            Bitmap.CompressFormat.JPEG,
                            80
                        )?.absolutePath
                    }
                    e.printStackTrace()
                    dismissLoadingDialog()
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Stores the URI as a string; a null URI adds nothing but can still end the loading indicator
     * when it is the last one.
     */
    private fun addPictureUri(uri: Uri?, isLastImage: Boolean) {
        if (uri != null) {
            pictures.add(uri.toString())
        }
        if (isLastImage) {
            dismissLoading()
        }
    }

    /**
     * GIFs, identified by their MIME type, keep their original URI uncompressed; all other images
     * are compressed and stored as file URIs.
     */
    internal fun compressAndAddImage(uri: Uri, isLastImage: Boolean) {
        val context = App.getContext()
        val resolver = context.contentResolver
        val type = resolver.getType(uri)
        if (type != null && type.lowercase(Locale.ROOT).contains("gif")) {
            addPictureUri(uri, isLastImage)
            return
        }
        // A failed compression only closes the loading indicator, and the image is not added to
        // pictures.
        Luban.with(context).load(uri).ignoreBy(0)
            .setCompressListener(object : OnCompressListener {
                override fun onSuccess(file: File) {
                    addPictureUri(Uri.fromFile(file), isLastImage)
                }

                override fun onError(e: Throwable) {
                    dismissLoading()
                }

                override fun onStart() {}
            })
            .launch()
    }


    /**
     * Back leaves at once when nothing has been entered; otherwise a dialog asks whether to exit
     * or keep working.
     */
    override fun onBackPressed() {
        val subject = binding.answerInput.text?.trim().toString()
        // This check uses the adapter's selectedPhotos rather than pictures, together with the
        // voice, video and trimmed text.
        if (TextUtils.isEmpty(voicePath) &&
            CollectionUtils.isEmpty(mAdapter.selectedPhotos) &&
            TextUtils.isEmpty(videoPath) &&
            TextUtils.isEmpty(subject)
        ) {
            super.onBackPressed()
            return
        }
        // Only the exit button goes back, through the superclass; the continue button just closes
        // the dialog.
        Alo7Dialog.create(this).setLeftButton(
            getString(R.string.dialog_button_exit)
        ) { _, _ -> super@CustomTaskAnswerActivity.onBackPressed() }
            .setRightButton(getString(R.string.dialog_button_continue))
            .setMessage(getString(R.string.dialog_miss_assignment))
            .show()
    }

}
