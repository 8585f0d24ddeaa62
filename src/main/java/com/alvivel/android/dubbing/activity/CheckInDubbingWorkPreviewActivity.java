package com.alvivel.android.dubbing.activity;

/**
 * The preview that CheckInDubbingActivity opens with the merged recording; it previews, uploads
 * and submits the work as DubbingWorkPreviewActivity does.
 */
public class CheckInDubbingWorkPreviewActivity extends DubbingWorkPreviewActivity {
}
