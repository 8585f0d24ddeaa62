/*
 * Screen for filing a problem report: the user picks an occurrence date and then a time, enters
 * content and a phone number, and may attach up to four photos. Picked photos appear in the grid
 * at once and are compressed in the background. imagePaths mirrors the adapter's order, and
 * pendingCompressions counts compressions still running so loading can be hidden when the last one
 * ends. On submit, after the time and content are checked, each path gets an upload URL and is
 * uploaded, the returned URLs are joined into imageUrls, and the issue is posted only after every
 * upload completes. Permission requests go through ProblemFeedbackPermissions, which calls back
 * into onPickerPermissionGranted.
 */
package com.alvivel.android.student.feedback.activity;

import ui.RecyclerViewStyler;

import app.base2.BaseBindingActivity;

import app.binding2.ScrollFormBinding;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.core.app.ActivityCompat;
import androidx.core.app.SharedElementCallback;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base3.BaseCompletableObserver;
import app.base3.BaseNextObserver;
import app.ui.Dialogs;
import app.util.LoadingTransformer;
import app.util.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.PhotoPreviewActivity;
import com.alvivel.android.student.feedback.model.response.SystemDetectedResponse;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.util.GlideImageLoader;
import com.alvivel.logcollector.LogCollector;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import app.feedback.PhotoAdapter;
import parser.UploadResultParser;
import format.DateFormatter;
import app.upload.FileUploader;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * The ARouter route for this screen; the generated injector fills title and entityId from the
 * launching intent's extras.
 */
@Route(path = "/help/feedback")
public class ProblemFeedbackActivity extends BaseBindingActivity<ScrollFormBinding> implements OnChildClickListener, PhotoAdapter.OnDeleteListener, View.OnClickListener {

  /**
   * Caps the number of attachments and also sets the grid's column count, so every photo slot fits
   * in one row.
   */
  private static final int MAX_PHOTO_COUNT = 4;

  /**
   * Package-visible so the generated injector can assign them; title is shown in noteText and
   * entityId is sent as "scene".
   */
  String title;
  String entityId;
  /**
   * Comma-joined URLs of uploaded images; reset to "" after a post or a failed upload so a retry
   * does not append to old URLs.
   */
  private String imageUrls;
  /**
   * Occurrence time in "yyyy-MM-dd'T'HH:mm:ss.SSSZ" form; stays null until a time is picked.
   */
  private String occurTime;
  /**
   * Hold the date picker's choice until the time picker finishes; month is the 0-based Calendar
   * month.
   */
  private int year;
  private int month;
  private int dayOfMonth;
  /**
   * Null until both a date and a time are picked; submit refuses to proceed while it is null.
   */
  private GregorianCalendar occurCalendar;
  /**
   * Paths of the compressed images, kept in pick order. onDelete removes by the same index as
   * the adapter, so the two lists must stay aligned.
   */
  private List imagePaths;
  /**
   * Raised by a whole batch in addPhotos and lowered once per finished compression.
   */
  private int pendingCompressions;

  private PhotoAdapter photoAdapter;
  /**
   * Permission checked in onChildClick to decide whether to show the explanation dialog first.
   */
  private static final String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
  /**
   * Despite its name, it is used as the permission explanation dialog in showPermissionDialog.
   */
  private Alo7Dialog loadingDialog;

  /**
   * Continues the pending permission request when the rationale dialog's button is pressed.
   */
  private static void onPermissionDenied(permissions.dispatcher.PermissionRequest callback, DialogInterface dialog, int which) {
    callback.proceed();
  }

  // Compresses the picked image with Luban; the compressed file path is kept for upload on submit.
  private void uploadImage(final String imagePath, final boolean isLast) {
    // Compression runs asynchronously per image and may finish out of pick order, so the result
    // replaces the slot reserved for this image. isLast only marks the last image started.
    Luban.with(App.getContext())
        .load(imagePath)
        .ignoreBy(0)
        .filter(path -> isValidImagePath(path))
        .setCompressListener(
            new OnCompressListener() {
              @Override
              public void onStart() {}

              @Override
              public void onSuccess(File file) {
                // The slot is looked up when compression ends, not when it starts, because
                // deletions may have shifted it; if the photo was deleted in the meantime the
                // index is -1 and nothing is replaced.
                int index = indexOfPath(imagePath);
                if (index >= 0) {
                  imagePaths.set(index, file.getPath());
                }
                onImageCompressed(file, isLast);
              }

              @Override
              public void onError(Throwable e) {
                // On failure the photo leaves both the adapter and imagePaths at the same index so
                // the two lists stay aligned.
                int index = indexOfPath(imagePath);
                if (index >= 0) {
                  photoAdapter.removeAt(index);
                  imagePaths.remove(index);
                }
                ToastUtils.show(getString(2131887679));
                // A failed image still counts as finished, so the counter can reach zero and
                // loading ends.
                onImageCompressed(null, isLast);
              }
            })
        .launch();
  }

  /**
   * Stores the adapter in the field because deletion, the picker limit and the preview all read
   * from it.
   */
  private PhotoAdapter createAdapter() {
    photoAdapter = new PhotoAdapter(new ArrayList<>());
    photoAdapter.setOnChildClickListener(this);
    photoAdapter.setOnDeleteListener(this);
    return photoAdapter;
  }

  /**
   * Returns null for positions outside the photo count, such as the -1 default passed from
   * onActivityReenter.
   */
  private View getItemViewAt(int postion) {
    if (postion < 0 || postion >= photoAdapter.getPhotoCount()) {
      return null;
    }
    return binding.list.getChildAt(postion);
  }

  /**
   * The add slot is the one just past the last photo and exists only below the cap: with 2 photos,
   * position 2 asks for permission and position 1 opens the preview; with 4 photos every slot
   * opens the preview.
   */
  private void onPhotoSlotClick(ProblemFeedbackActivity activity, View view, int position) {
    boolean isAddButton =
        photoAdapter.getData().size() < MAX_PHOTO_COUNT
            && position == photoAdapter.getData().size();
    if (isAddButton) {
      // Android 13 and later go through the media permission; older versions go through storage.
      if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        ProblemFeedbackPermissions.requestMediaPermission(activity);
      } else {
        ProblemFeedbackPermissions.requestStoragePermission(activity);
      }
    } else {
      openPhotoPreview(view, position);
    }
  }

  private void onImageCompressed(File file, boolean isLast) {
    // Loading is hidden and the count caption refreshed only once every started image has
    // finished compressing, in whatever order they finish.
    pendingCompressions--;
    if (pendingCompressions == 0) {
      this.hideLoading();
      // Uses imagePaths.size(), which no longer counts images dropped after a failed compression.
      binding.captionText.setText(getString(2131886759, imagePaths.size()));
    }
  }

  // Finds the slot holding this exact source path object, reserved when the photo was added.
  private int indexOfPath(String path) {
    for (int i = 0; i < imagePaths.size(); i++) {
      if (imagePaths.get(i) == path) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Runs after injection in onCreate, so title already holds the intent value when it is written
   * to noteText.
   */
  private void initData() {
    imagePaths = new ArrayList<>();
    binding.noteText.setText(title);
  }

  private void initViews() {
    this.setTitleText(getString(2131887389));
    applyWhiteStatusBar();
    // One column per allowed photo.
    GridLayoutManager manager = new GridLayoutManager(this, MAX_PHOTO_COUNT);
    binding.list.setLayoutManager(manager);
    binding.list.setHasFixedSize(true);
    binding.list.setAdapter(createAdapter());
    binding.list.setNestedScrollingEnabled(false);
    // Caption starts at zero photos and is refreshed after compression and on deletion.
    binding.captionText.setText(getString(2131886759, 0));
    RecyclerViewStyler.INSTANCE.applyInsetPadding(binding.list);
    binding.list.setClipToPadding(false);
    binding.confirmButton.setOnClickListener(this);
    binding.itemView.setTitle(getString(R.string.feedback_time));
    binding.itemView.setOnClickListener(this);
  }

  /**
   * Rejects empty paths and GIFs, ignoring case: "a.GIF" is rejected and "a.jpg" passes.
   */
  private static boolean isValidImagePath(String path) {
    return !TextUtils.isEmpty(path) && !path.toLowerCase(Locale.getDefault()).endsWith(".gif");
  }

  /**
   * Records the returned image URL before the file itself is uploaded, then uploads to the URL and
   * content type taken from the response meta. With imageUrls empty, a first "u1" gives "u1" and a
   * second "u2" gives "u1,u2".
   */
  private CompletableSource uploadAndRecordUrl(String path, BaseJsonResponse response) {
    String url = UploadResultParser.extractUrl(response);
    if (TextUtils.isEmpty(imageUrls)) {
      imageUrls = url;
    } else {
      imageUrls = imageUrls + "," + url;
    }
    String uploadUrl =
        BaseJsonResponse.retrieveValueFromMeta(response, "uploadUrl");
    String contentType =
        BaseJsonResponse.retrieveValueFromMeta(response, "contentType");
    return FileUploader.uploadFile(uploadUrl, path, contentType);
  }

  /**
   * The extension comes from the path, e.g. "/x/a.jpg" gives "jpg", and is sent with the fixed
   * resource type "FEEDBACK".
   */
  private CompletableSource requestUploadUrl(String path) {
    String extension = MimeTypeMap.getFileExtensionFromUrl(path);
    String resourceType = "FEEDBACK";
    return ApiServiceHolder.getApiService()
        .getUploadUrl(extension, resourceType)
        .flatMapCompletable(response -> uploadAndRecordUrl(path, (BaseJsonResponse) response));
  }

  /**
   * flatMapCompletable runs the requests for all paths concurrently, so URLs join imageUrls in the
   * order their upload-URL responses arrive, and the whole chain completes only when every upload
   * has.
   */
  private void uploadImages(List imagePaths) {
    Observable.fromIterable(imagePaths)
        .flatMapCompletable(path -> requestUploadUrl((String) path))
        .compose(LoadingTransformer.withLoading(this, true))
        .subscribe(
            new BaseCompletableObserver(this) {
              @Override
              public void onFailure(ApiException apiException) {
                // Clears the collected URLs; postIssue is not called, so the user must submit
                // again.
                imageUrls = "";
                ToastUtils.show(ProblemFeedbackActivity.this.getString(2131887679));
              }

              @Override
              public void onSucceeded() {
                // Reached only after every image upload has completed.
                postIssue();
              }
            });
  }

  /**
   * Positive button of the exit confirmation: closes the dialog and then the screen.
   */
  private void onExitConfirmed(DialogInterface dialog, int which) {
    dialog.dismiss();
    this.finish();
  }

  /**
   * When returning from the photo preview, remaps the shared-element transition to the photo the
   * preview was showing, read from "current_position".
   */
  @Override
  public void onActivityReenter(int resultCode, Intent data) {
    super.onActivityReenter(resultCode, data);
    // Any result other than RESULT_OK, or missing data, skips the shared-element remap.
    if (resultCode != RESULT_OK || data == null) {
      return;
    }
    // A missing extra gives -1, which getItemViewAt turns into null, ending the remap.
    int selectedIndex = data.getIntExtra("current_position", -1);
    View selectedItem = this.getItemViewAt(selectedIndex);
    if (selectedItem == null) {
      return;
    }
    View image = selectedItem.findViewById(R.id.photo);
    if (image == null) {
      return;
    }
    setupSharedElementReturn(image);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * The time row opens the date picker, which chains into the time picker; the confirm button
   * submits.
   */
  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.item_view) {
      showDatePicker();
    } else if (view.getId() == R.id.confirm_btn) {
      onSubmitClick(view);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection runs before anything else so title and entityId are set by the time initData uses
    // them.
    com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
    super.onCreate(savedInstanceState);
    initData();
    initViews();
    // The dialog is created here, before any photo slot can be clicked.
    this.loadingDialog = new Alo7Dialog(this);
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The permissions helper decides whether to call onPickerPermissionGranted for this result.
    ProblemFeedbackPermissions.onPermissionsResult(this, requestCode, grantResults);
  }

  /**
   * Both this and onPickerRetry open the picker when invoked.
   */
  void onPickerPermissionGranted() {
    this.openPhotoPicker();
  }

  void onPickerRetry() {
    this.openPhotoPicker();
  }

  /**
   * Exit confirmation whose positive button finishes the activity through onExitConfirmed.
   */
  protected void showExitConfirm() {
    Dialogs.showMessageWithListener(
        this,
        getString(2131887231),
        getString(2131887806),
        getString(2131886846),
        (dialog, which) -> onExitConfirmed(dialog, which));
  }

  /**
   * Explains the photo permission; confirming continues the request.
   */
  protected void showPermissionRationale(final permissions.dispatcher.PermissionRequest callback) {
    Dialogs.showConfirm(
        this,
        getString(R.string.photo_access_title),
        getString(2131887807),
        (dialog, which) -> onPermissionDenied(callback, dialog, which));
  }

  /**
   * When the storage permission is missing, the explanation dialog is shown first and its button
   * runs the slot click and dismisses the dialog; otherwise the slot click runs at once.
   */
  @Override
  public void onChildClick(final View view, RecyclerView.ViewHolder holder, final int position) {
    final ProblemFeedbackActivity activity = this;
    DialogInterface.OnClickListener listener =
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            onPhotoSlotClick(activity, view, position);
            loadingDialog.dismiss();
          }
        };
    // Explain the storage permission first when it has not been granted yet.
    if (!permissions.dispatcher.PermissionUtils.hasSelfPermissions(this, storagePermissions)) {
      showPermissionDialog(listener);
    } else {
      this.onPhotoSlotClick(this, view, position);
    }
  }

  /**
   * Reuses loadingDialog to show the explanation with a single middle button.
   */
  private void showPermissionDialog(DialogInterface.OnClickListener listener) {
    loadingDialog.setTitleText(getString(2131887440))
        .setMessage("app将申请系统存储读写权限，以上传图片")
        .setMiddleButton("知道了", listener)
        .show();
  }

  /**
   * Removes the same index from adapter and imagePaths; the caption then uses the adapter's photo
   * count.
   */
  @Override
  public void onDelete(int position) {
    photoAdapter.removeAt(position);
    imagePaths.remove(position);
    binding.captionText.setText(getString(2131886759, photoAdapter.getPhotoCount()));
  }

  /**
   * Limits the pick to the remaining slots, e.g. 1 photo already attached allows 3 more; GIFs are
   * excluded.
   */
  void openPhotoPicker() {
    EasyPhotos.createAlbum(this, false, false, GlideImageLoader.getInstance())
        .setCount(MAX_PHOTO_COUNT - photoAdapter.getPhotoCount())
        .setGif(false)
        .start(
            new SelectCallback() {
              @Override
              public void onCancel() {}

              @Override
              public void onResult(ArrayList photoFiles, boolean isOriginal) {
                addPhotos(photoFiles);
              }
            });
  }

  /**
   * Only stores the date; occurCalendar and occurTime are set once the time is picked.
   */
  private void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
    this.year = year;
    this.month = month;
    this.dayOfMonth = dayOfMonth;
    showTimePicker();
  }

  /**
   * Starts from the current time, so seconds and milliseconds come from now while date, hour and
   * minute come from the pickers. occurTime gets the API format with zone offset, and the row
   * shows "yyyy-MM-dd HH:mm".
   */
  private void onTimeSet(TimePicker view, int hourOfDay, int minute) {
    this.occurCalendar = (GregorianCalendar) Calendar.getInstance();
    occurCalendar.set(Calendar.YEAR, year);
    occurCalendar.set(Calendar.MONTH, month);
    occurCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    occurCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
    occurCalendar.set(Calendar.MINUTE, minute);
    final SimpleDateFormat occurFormat =
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
    occurTime = occurFormat.format(occurCalendar.getTime());
    binding.itemView.setRightText(
        DateFormatter.format(
            occurCalendar.getTimeInMillis(),
            new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())));
  }

  /**
   * Builds the post body; images is null when nothing was uploaded since the screen opened, and
   * "scene" carries entityId.
   */
  private Map buildIssueParams() {
    Map<String, String> map = new HashMap<String, String>(6);
    map.put("occurTime", occurTime);
    map.put("scene", entityId);
    map.put("mobilePhone", binding.commentInput.getText().toString());
    map.put("content", binding.textBox.getInputText());
    map.put("images", imageUrls);
    return map;
  }

  private void addPhotos(List list) {
    showLoading();
    // Photos show immediately, before compression finishes, so imagePaths briefly holds the
    // source path until the compressed one replaces it.
    photoAdapter.getData().addAll(list);
    photoAdapter.notifyDataSetChanged();
    // The counter grows by the whole batch before any compression starts, so an early finisher
    // cannot bring it to zero while others are still pending.
    pendingCompressions += list.size();
    for (int index = 0; index < list.size(); index++) {
      // When a photo has no file path, its URI's string form is used as the path instead.
      if (((Photo) list.get(index)).path != null) {
        String path = ((Photo) list.get(index)).path;
        boolean isLast = index == list.size() - 1;
        imagePaths.add(path);
        uploadImage(path, isLast);
      } else {
        boolean isLast = index == list.size() - 1;
        String uriPath = String.valueOf(((Photo) list.get(index)).uri);
        imagePaths.add(uriPath);
        uploadImage(
            uriPath,
            isLast);
      }
    }
  }

  /**
   * Inflates the view binding that the base activity uses as this screen's layout.
   */
  @Override
  protected ScrollFormBinding createViewBinding() {
    return ScrollFormBinding.inflate(getLayoutInflater());
  }

  /**
   * Maps the single returning element by its transition name, then replaces the callback with an
   * empty one so later exits are not remapped to this view.
   */
  private void setupSharedElementReturn(final View sharedElement) {
    final View itemView = sharedElement;
    ActivityCompat.setExitSharedElementCallback(
        this,
        new SharedElementCallback() {
          @Override
          public void onMapSharedElements(List names, Map sharedElements) {
            names.clear();
            sharedElements.clear();
            names.add(ViewCompat.getTransitionName(itemView));
            sharedElements.put(
                Objects.requireNonNull(ViewCompat.getTransitionName(itemView)),
                itemView);
            setExitSharedElementCallback(new SharedElementCallback() {});
          }
        });
  }

  /**
   * The picker starts on today's date.
   */
  private void showDatePicker() {
    Calendar c = Calendar.getInstance();
    new DatePickerDialog(
            this,
            (view, year, month, dayOfMonth) -> onDateSet(view, year, month, dayOfMonth),
            c.get(Calendar.YEAR),
            c.get(Calendar.MONTH),
            c.get(Calendar.DAY_OF_MONTH))
        .show();
  }

  /**
   * Starts at the current time in 12-hour mode, since the last argument is false.
   */
  private void showTimePicker() {
    Calendar c = Calendar.getInstance();
    new TimePickerDialog(
            this,
            (view, hourOfDay, minute) -> onTimeSet(view, hourOfDay, minute),
            c.get(Calendar.HOUR_OF_DAY),
            c.get(Calendar.MINUTE),
            false)
        .show();
  }

  /**
   * Logs the click, then requires an occurrence time and non-empty content in that order; with
   * photos attached it uploads them first, otherwise it posts directly.
   */
  private void onSubmitClick(View view) {
    LogCollector.event("click", getPageName() + ".submit");
    if (occurCalendar == null) {
      ToastUtils.show(getString(2131887470));
      return;
    }
    if (TextUtils.isEmpty(binding.textBox.getInputText())) {
      ToastUtils.show(getString(2131886766));
      return;
    }
    if (imagePaths != null && imagePaths.size() > 0) {
      uploadImages(imagePaths);
    } else {
      postIssue();
    }
  }

  /**
   * Sends the form; success clears imageUrls, shows a toast and leaves the screen, while failure
   * runs the base handling and also clears imageUrls.
   */
  private void postIssue() {
    ApiServiceHolder.getApiService()
        .postIssue(this.buildIssueParams())
        .compose(LoadingTransformer.withLoading(this, true))
        .subscribe(
            new BaseNextObserver(this) {
              @Override
              public void onNextValue(Object response) {
                onSubmitSuccess((SystemDetectedResponse) response);
              }

              @Override
              public void onFailure(ApiException apiException) {
                super.onFailure(apiException);
                imageUrls = "";
              }

              public void onSubmitSuccess(SystemDetectedResponse result) {
                imageUrls = "";
                ToastUtils.show(getString(2131887582));
                onBackPressed();
              }
            });
  }

  /**
   * Passes every adapter photo plus the tapped position, and uses the tapped view for the
   * shared-element transition.
   */
  private void openPhotoPreview(View view, int position) {
    PhotoPreviewActivity.startWithTransition(
        this, view, position, PhotoPreviewActivity.toPreviewPhotos(this.photoAdapter.getData()));
  }
}
