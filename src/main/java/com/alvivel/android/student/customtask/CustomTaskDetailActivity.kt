/*
 * Shows one custom task to a student and lets them open the answer screen for it. onCreate injects
 * entityId, stops early if it is empty, wires the listeners and then calls loadTaskDetail.
 * bindTask then chooses between two layouts. An unanswered task shows its content and media with
 * an answer button. An answered task folds the content away and shows the answer and any mark. A
 * successful answer result reloads the task and makes the back press report RESULT_OK. The three
 * voice players stop one another so that only one plays at a time.
 */
package com.alvivel.android.student.customtask

import app.base2.BaseBindingActivity
import app.base3.BaseNextObserver
import app.binding2.TaskAnswerBinding
import app.ui.ViewUtils
import app.util.DateUtil
import app.util.LoadingTransformer
import app.util.ToastUtils
import date.DateParser
import com.alibaba.android.arouter.launcher.ARouter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.alvivel.android.commonlib.activity.VideoPlayActivity
import com.alvivel.android.library.helper.ApiException
import com.alvivel.android.student.R
import com.alvivel.android.student.activity.PhotoPreviewActivity
import com.alvivel.android.student.customtask.view.TaskDetailFolderView
import com.alvivel.android.student.customtask.view.VideoImageGridLayout
import com.alvivel.android.student.customtask.view.VoiceView
import com.alvivel.android.student.helper.ApiServiceHolder
import com.alvivel.android.student.model.CustomTask
import com.alvivel.android.student.model.PictureRes
import com.alvivel.android.student.model.VideoRes

@Route(path = "/customtask/item")
class CustomTaskDetailActivity : BaseBindingActivity<TaskAnswerBinding>(),
    View.OnClickListener,
    TaskDetailFolderView.StatusChangeListener,
    VideoImageGridLayout.VideoClickListener,
    VideoImageGridLayout.PhotoClickListener {
    /**
     * Set by router injection in onCreate; null or empty closes the screen before any request is
     * made.
     */
    @JvmField
    var entityId: String? = null

    /**
     * Last loaded task, read by updateContentViews and the click handlers; null until the first
     * load succeeds, so earlier media clicks find empty lists and return.
     */
    private var task: CustomTask? = null
    /**
     * Becomes true once the answer screen returns RESULT_OK, so onBackPressed can tell the caller
     * that something changed.
     */
    private var answerSubmitted: Boolean = false
    /**
     * The same value starts the answer screen and matches its result in onActivityResult.
     */
    private val requestCode = 91

    /**
     * Runs once at start and again after each submitted answer, so bindTask sets every view it
     * touches in both branches rather than relying on defaults.
     */
    private fun loadTaskDetail() {
        ApiServiceHolder.getApiService().getCustomTaskById(entityId)
            .compose(LoadingTransformer.bindActivityObservableFull<CustomTask>(this, true, false))
            .subscribe(object : BaseNextObserver<CustomTask>(this) {
                public override fun onFailure(e: ApiException?) {
                    // A not-found body means the task no longer exists, so the screen shows a
                    // toast and closes; other errors keep the base observer's handling.
                    if ("global.not_found" == e?.rawBody) {
                        ToastUtils.showInfoToast(getString(R.string.not_found))
                        this@CustomTaskDetailActivity.finish()
                    } else {
                        super.onFailure(e)
                    }
                }

                public override fun onNextValue(result: CustomTask) {
                    bindTask(result)
                }

                private fun bindTask(result: CustomTask) {
                    task = result

                    binding.feedbackText.text = task?.taskDetail?.name

                    val format = this@CustomTaskDetailActivity.resources.getString(R.string.dialog_date_normal_format)
                    val date = task?.taskDetail?.endTime
                    if (date != null) {
                        binding.dateText.text = getString(
                            R.string.due_date_arg,
                            DateUtil.formatDateString(date, format)
                        )
                    } else {
                        binding.dateText.text = null
                    }

                    // Only an explicit true hides commentText; a null allowDelay counts as false
                    // and shows it.
                    val allowDelay = task?.taskDetail?.allowDelay == true
                    if (allowDelay) binding.commentText.visibility = View.GONE else binding.commentText.visibility = View.VISIBLE

                    val avatarImage = binding.avatarImage
                    com.bumptech.glide.Glide.with(avatarImage).load(task?.getTeacherAvatarUrl())
                        .placeholder(R.drawable.img_placeholder_1_1)
                        .error(R.drawable.img_placeholder_1_1)
                        .into(avatarImage)
                    binding.nameText.text = task?.teacherName

                    // No task result means the student has not answered yet, so the content is
                    // shown openly and the folder is hidden.
                    if (task?.taskResult == null) {
                        updateContentViews(true)

                        binding.folderView.visibility = View.GONE
                        binding.answerLayout.visibility = View.GONE
                        binding.markLayout.visibility = View.GONE
                        binding.contentLayout.visibility = View.VISIBLE

                        // An answer button appears when there is no end time or the end time is
                        // still ahead. Once the end time has passed, allowDelay true relabels the
                        // button as a late answer. Otherwise the button is hidden and scoreText is
                        // shown instead.
                        if (task?.taskDetail?.endTime == null ||
                            DateParser.parse(task?.taskDetail?.endTime).millis > System.currentTimeMillis()
                        ) {
                            binding.actionButton.visibility = View.VISIBLE
                            binding.actionButton.text = getString(R.string.task_answer)
                            binding.scoreText.visibility = View.GONE
                        } else if (task?.taskDetail?.allowDelay == true) {
                            binding.actionButton.visibility = View.VISIBLE
                            binding.actionButton.text = getString(R.string.task_answer_delay)
                            binding.scoreText.visibility = View.GONE
                        } else {
                            binding.actionButton.visibility = View.GONE
                            binding.scoreText.visibility = View.VISIBLE
                        }
                    } else {
                        // In the answered layout the content starts collapsed; expanding
                        // folderView calls onStatusChanged, which shows it through
                        // updateContentViews(true).
                        binding.contentLayout.visibility = View.GONE

                        updateContentViews(false)

                        binding.folderView.visibility = View.VISIBLE
                        binding.folderView.setDefaultExpand(false)
                        binding.answerLayout.visibility = View.VISIBLE
                        binding.answerLayout.setAnswer(task?.taskResult)
                        // the mark is shown once a mark detail exists and the task is marked
                        if (task?.markDetail != null && task?.marked != false) {
                            binding.markLayout.visibility = View.VISIBLE
                            binding.markLayout.setMarkResult(task?.markDetail)
                        } else {
                            binding.markLayout.visibility = View.GONE
                        }
                    }
                }
            })
    }

    /**
     * With showMedia true it shows the non-empty content text, passes the videos and photos to the
     * grid, and plays from only the first voice URL. With showMedia false, or with an empty voice
     * URL, the voice view is hidden. For example, content "" with showMedia true hides gradeText.
     */
    private fun updateContentViews(showMedia: Boolean) {
        val binding = this.binding
        val div = binding.gradeText
        if (showMedia && (task?.taskDetail?.content?.length ?: 0) > 0) {
            div.text = task?.taskDetail?.content
            div.visibility = View.VISIBLE
        } else {
            div.visibility = View.GONE
        }

        val videoImageGrid = binding.videoGrid
        if (showMedia) {
            val videos = task?.taskDetail?.videos
            val photos = task?.taskDetail?.photos
            videoImageGrid.updateMedia(videos, photos)
        } else {
            videoImageGrid.visibility = View.GONE
        }


        val voiceUrl = task?.taskDetail?.voices?.firstOrNull()?.url

        val voiceView = binding.voiceView
        if (!showMedia || TextUtils.isEmpty(voiceUrl)) {
            voiceView.visibility = View.GONE
        } else {
            voiceView.setVoicePath(voiceUrl)
            voiceView.visibility = View.VISIBLE
        }
    }

    override fun createViewBinding(): TaskAnswerBinding {
        return TaskAnswerBinding.inflate(layoutInflater)
    }

    /**
     * Each voice source gets the activity lifecycle. Each voice source's onPlaying listener stops
     * or pauses the other two, which keeps one sound at a time across task, answer and mark.
     */
    fun setupListeners() {
        val binding = this.binding

        binding.folderView.setOnStatusChangeListener(this)
        binding.actionButton.setOnClickListener(this)

        binding.videoGrid.setPhotoClickListener(this)
        binding.videoGrid.setVideoClickListener(this)

        binding.answerLayout.setPhotoClickListener(this)
        binding.answerLayout.setVideoClickListener(this)

        binding.voiceView.setLifecycleRegistry(this.getLifecycle())
        binding.voiceView.setOnVoiceListener(object : VoiceView.OnVoiceListener {
            override fun onPlaying(voiceView: VoiceView) {
                binding.answerLayout.stopVoice()
                binding.markLayout.stopVoice()
            }

            override fun onPaused(voiceView: VoiceView) {

            }
        })

        binding.answerLayout.setLifecycleRegistry(this.getLifecycle())
        binding.answerLayout.setOnVoiceListener(object : VoiceView.OnVoiceListener {
            override fun onPlaying(voiceView: VoiceView) {
                binding.voiceView.pauseIfPlaying()
                binding.markLayout.stopVoice()
            }

            override fun onPaused(voiceView: VoiceView) {

            }
        })

        binding.markLayout.setLifecycleRegistry(this.getLifecycle())
        binding.markLayout.setOnVoiceListener(object : VoiceView.OnVoiceListener {
            override fun onPlaying(voiceView: VoiceView) {
                binding.answerLayout.stopVoice()
                binding.voiceView.pauseIfPlaying()
            }

            override fun onPaused(voiceView: VoiceView) {

            }
        })
    }

    /**
     * Expanding the folder shows the task content and media, and collapsing hides them.
     */
    override fun onStatusChanged(v: TaskDetailFolderView, isExpand: Boolean) {
        updateContentViews(isExpand)
    }

    /**
     * Only an OK result for this screen's own request code reloads the task; anything else goes to
     * the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            answerSubmitted = true
            loadTaskDetail()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        if (answerSubmitted) {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    override fun onClick(v: View) {
        // The view is disabled for 1000 ms so a double tap cannot open the answer screen twice.
        ViewUtils.disableClickFor(v, 1000)
        when (v.id) {
            R.id.actionButton -> CustomTaskAnswerActivity.Launcher.start(
                this,
                entityId!!,
                requestCode
            )
            else -> {

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the entityId check, because entityId is only filled here.
        ARouter.getInstance().inject(this)

        this.applyWhiteStatusBar()
        if (TextUtils.isEmpty(entityId)) {
            ToastUtils.showError(getString(R.string.task_not_exist))
            finish()
            return
        }

        // Listeners are attached before loading so that views bound by the first result already
        // respond.
        setupListeners()
        loadTaskDetail()
    }

    override fun onPhotoClick(v: VideoImageGridLayout, photo: PictureRes) {
        // The list is chosen by which grid was tapped: answerLayout uses the answer photos and
        // videoGrid uses the task photos.
        val photos: List<PictureRes>?
        when (v.id) {
            R.id.answerLayout -> photos = task?.taskResult?.photos
            R.id.videoGrid -> photos = task?.taskDetail?.photos
            else -> photos = ArrayList()
        }
        if (photos == null || photos.isEmpty()) {
            return
        }

        // indexOf returns -1 for a photo not in the list, and max turns that into 0, so the
        // preview opens at the first photo.
        val currentIndex = Math.max(photos.indexOf(photo), 0)
        val uris = PhotoPreviewActivity.toPreviewPhotosFromUris(PictureRes.convertPhotoListToUrlList(photos))

        PhotoPreviewActivity.start(this, currentIndex, uris, true)
    }

    override fun onVideoClick(v: VideoImageGridLayout, video: VideoRes) {
        // The list is picked by grid id as for photos; the player receives the tapped video's URL,
        // with download enabled.
        val videos: List<VideoRes>?
        when (v.id) {
            R.id.answerLayout -> videos = task?.taskResult?.videos
            R.id.videoGrid -> videos = task?.taskDetail?.videos
            else -> videos = ArrayList()
        }
        if (videos == null || videos.isEmpty()) {
            return
        }

        router.setTargetClass(VideoPlayActivity::class.java)
            .putString("sourceUrl", video.url)
            .putBoolean("support_download", true)
            .start()
    }
}
