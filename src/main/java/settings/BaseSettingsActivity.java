package settings;

import android.app.Activity;
import android.content.Intent;

import androidx.viewbinding.ViewBinding;

import app.base2.BaseBindingActivity;
import event.ResultEvent;

import com.alvivel.android.student.model.ImageResult;

/**
 * Settings screen built from a view binding that receives the picture picker's answer
 * (ImageControllerActivity's "key_image_result") as a ResultEvent carrying the request code.
 */
public abstract class BaseSettingsActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> {

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode != Activity.RESULT_OK || data == null) {
      return;
    }
    Object extra = data.getSerializableExtra("key_image_result");
    if (extra instanceof ImageResult) {
      ImageResult result = (ImageResult) extra;
      onResultEvent(new ResultEvent(result.statusCode, result.data, null, requestCode));
    }
  }

  /** Does nothing by default; a screen that picks pictures overrides it. */
  protected void onResultEvent(ResultEvent re) {
  }
}
