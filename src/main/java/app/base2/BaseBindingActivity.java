package app.base2;

import android.os.Bundle;
import android.view.View;

import com.alvivel.android.library.view.PtrClassicLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Activity whose content view comes only from createViewBinding(); the public setContentView
 * overloads throw an exception.
 */
public abstract class BaseBindingActivity<VB extends ViewBinding> extends BasePageActivity {
  protected VB binding;

  protected abstract VB createViewBinding();

  @Override
  public void setContentView(int layoutResID) {
    throw new IllegalArgumentException(
            "The method createViewBinding() has created a new content view to be add\uff0c"
                    + "So you should not set again.");
  }

  @Override
  public void setContentView(View view) {
    throw new IllegalArgumentException(
            "The method createViewBinding() has created a new content view to be add\uff0c"
                    + "So you should not set again.");
  }

  public final VB getBinding() {
    return binding;
  }

  /**
   * Lets a subclass use a layout taken from the binding; null leaves the refresh setup unchanged.
   */
  protected void setupPtrLayout(PtrClassicLayout ptrLayout) {
    if (ptrLayout == null) {
      return;
    }

    this.ptrLayout = ptrLayout;
    this.ptrLayout.setMode(getRefreshMode());
    setupPtrHandler(null);
  }

  @Override
  protected void initPtrLayout(int ptrId) {
    super.initPtrLayout(ptrId);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = createViewBinding();
    // Calls the parent version directly, because this class's own overloads throw.
    super.setContentView(binding.getRoot());
  }
}
