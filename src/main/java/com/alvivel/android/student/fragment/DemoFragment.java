/*
 * Demo screen built from a layout once and then reused. It shows a text parameter passed in
 * through the fragment arguments, a tappable image that draws a new random code on each tap, two
 * buttons that show error and success toasts, and text inputs set to plain and password types. A
 * further button asks for the external storage write permission through PermissionHelper. The
 * annotated callbacks handle the permission outcomes, and the guarded createTestFile does the
 * actual write.
 */
package com.alvivel.android.student.fragment;

import android.Manifest.permission;
import android.os.Bundle;
import android.os.Environment;
import androidx.annotation.NonNull;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivel.android.library.fragment.AbsFragment;
import com.alvivel.android.student.R;
import com.alvivel.android.student.util.RandomCodeGenerator;
import com.alvivel.android.student.util.ToastUtil;
import com.alvivel.android.student.view.BaseAlo7EditText;
import com.alvivel.android.utils.display.DensityUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.File;
import java.io.IOException;

import org.apache.commons.lang3.RandomUtils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Demo Fragment
 * Use the {@link DemoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
@RuntimePermissions
public class DemoFragment extends AbsFragment {

    @BindView(R.id.demo_edit_text)
    protected EditText mETRandomCode;

    @BindView(R.id.random_code)
    protected ImageView randomCodeImg;

    @BindView(R.id.toast_error)
    protected Button toastErrorBt;

    @BindView(R.id.toast_success)
    protected Button toastSuccessBt;

    private RandomCodeGenerator randomCodeGenerator;
    /**
     * Holds the code of the image now on screen; it is replaced each time the image is
     * regenerated.
     */
    private String currentCode;
    /**
     * Cached root view; once it is set, onCreateView returns it unchanged.
     */
    private View rootView;

    private String param;
    protected final String tag = getClass().getSimpleName();

    /**
     * Runs only through the permission flow. It deletes any existing entry at the public external
     * "test" path and then creates an empty file there. An IOException is only printed, so the
     * user sees nothing when it fails.
     */
    @NeedsPermission(permission.WRITE_EXTERNAL_STORAGE)
    void createTestFile() {
        File file = Environment.getExternalStoragePublicDirectory("test");
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @OnShowRationale(permission.WRITE_EXTERNAL_STORAGE)
    void showRationale(final PermissionRequest request) {
        // nextInt(1, 100) yields 1 to 99, and values 51 to 99 proceed, so the request goes ahead
        // in 49 of 99 cases. A draw of 73 proceeds, while a draw of 50 cancels.
        if (RandomUtils.nextInt(1, 100) > 50) {
            Log.d(tag, "proceeding");
            request.proceed();
        } else {
            Log.d(tag, "canceling");
            request.cancel();
        }
        // The toast appears whether the request proceeded or was canceled.
        VdsAgent.showToast(Toast.makeText(getActivity(), "OnShowRationale", Toast.LENGTH_SHORT));
    }

    /**
     * Called when the user refuses the storage permission; it only logs and shows a toast.
     */
    @OnPermissionDenied(permission.WRITE_EXTERNAL_STORAGE)
    void showPermissionDenied() {
        Log.d(tag, "OnPermissionDenied");
        VdsAgent.showToast(Toast.makeText(getActivity(), "OnPermissionDenied", Toast.LENGTH_SHORT));
    }

    /**
     * Called when the user has blocked further prompts; it logs and shows a toast without asking
     * again.
     */
    @OnNeverAskAgain(permission.WRITE_EXTERNAL_STORAGE)
    void showNeverAskAgain() {
        Log.d(tag, "OnNeverAskAgain");
        VdsAgent.showToast(Toast.makeText(getActivity(), "OnNeverAskAgain", Toast.LENGTH_SHORT));
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */
    public static DemoFragment newInstance(String param) {
        DemoFragment fragment = new DemoFragment();
        Bundle args = new Bundle();
        // Stored under "param1", the key onCreate reads back, so the value survives when the
        // framework recreates the fragment.
        args.putString("param1", param);
        fragment.setArguments(args);
        return fragment;
    }

    public DemoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was made with the bare constructor, and param then
        // stays null.
        if (getArguments() != null) {
            param = getArguments().getString("param1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation, binding and listener setup happen only on the first call; later calls reuse
        // rootView, so the current code image and listeners survive view recreation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_demo, container, false);
            // Must come before the uses of randomCodeImg and the toast buttons below, which are
            // null until binding fills them.
            ButterKnife.bind(this, rootView);
            TextView tv = (TextView) rootView.findViewById(R.id.demo_text);
            Button btnDia = (Button) rootView.findViewById(R.id.btn_dia);
            BaseAlo7EditText editTextAsNormalText = (BaseAlo7EditText) rootView.findViewById(R.id.edit_text_normal);
            BaseAlo7EditText editTextAsPassword = (BaseAlo7EditText) rootView.findViewById(R.id.edit_text_password);
            setupInputs(btnDia, editTextAsNormalText, editTextAsPassword);
            tv.setText(param);

            // Sizes are given in dp and converted with DensityUtil, so the code image keeps the
            // same physical size across screen densities.
            randomCodeGenerator = RandomCodeGenerator.create(DensityUtil.dpToPx(80.0F), DensityUtil.dpToPx(36.0F), DensityUtil.dpToPx(18.0F));
            randomCodeGenerator.setStyle(0);
            randomCodeImg.setImageBitmap(randomCodeGenerator.createBitmap());
            // Read right after createBitmap; randomCodeImgClick repeats these two steps so the
            // image and currentCode change together.
            currentCode = randomCodeGenerator.getCode();

            toastErrorBt.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Reports the click to the GrowingIO agent before the fragment's own handling.
                    VdsAgent.onClick(this, v);
                    ToastUtil.showError("Toast Error");
                }
            });

            toastSuccessBt.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    ToastUtil.showSuccess("Toast Success");
                }
            });
        }

        return rootView;
    }

    /**
     * The dialog button gets a listener that only reports the click. The plain field takes raw
     * input type 2, and the password field takes text with password variation.
     */
    private void setupInputs(Button button, BaseAlo7EditText aText, BaseAlo7EditText aPassword) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
            }
        });

        aText.applyDefaultInputType(2);
        aPassword.applyDefaultInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The framework handles the result first, and then the request code and grant results go
        // to PermissionHelper together with this fragment.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // delegate the permission handling
        PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Taps arrive through the debouncing listener set in the binding class, so rapid repeats do
     * not regenerate the code several times.
     */
    @OnClick(R.id.random_code)
    void randomCodeImgClick() {
        randomCodeImg.setImageBitmap(randomCodeGenerator.createBitmap());
        currentCode = randomCodeGenerator.getCode();
    }

    @OnClick(R.id.btn_write_external)
    void tryWritingExternal() {
        // Calls createTestFile through PermissionHelper instead of directly, so the write only
        // runs within the @NeedsPermission flow for external storage.
        PermissionHelper.createTestFileWithPermissionCheck(this);
    }
}
