/*
 * Frame layout that inflates the image-with-corner-icon layout into itself, binds its circular
 * image, toggle icon and bottom text through ButterKnife, and fills them from styled XML
 * attributes. Callers then change the picture, caption and toggle visibility through setters, and
 * setImageAndBottomText loads a URL through ImageLoader2 instead of a resource. The selected flag
 * lives in its own field; setSelected does not call the superclass, so the View's built-in
 * selected state is left unchanged.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvivel.android.frameworkbase.util.ClickUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.util.ImageLoader2;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 加载图片的自定义控件
 */
public class CircleImageWithCornerIcon extends FrameLayout {

    @BindView(R.id.imageView)
    CircleImageView image;

    @BindView(R.id.ivToggle)
    ImageView selectionToggle;

    @BindView(R.id.bottom_text)
    TextView bottomText;

    private boolean selected = false;
    private Context viewContext;

    public CircleImageWithCornerIcon(Context context) {
        this(context, null);
    }

    public CircleImageWithCornerIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // viewContext is assigned only here, after the three-argument constructor returns, so a
        // view built directly through that constructor leaves it null.
        this.viewContext = context;
    }

    public CircleImageWithCornerIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.image_view_with_corner_icon, this, true);
        // Inflating with attachToRoot true returns this view itself, so binding it fills the
        // annotated fields before the setters below use them.
        ButterKnife.bind(view);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleImageWithCornerIcon);
        // Attributes are read by their index in the styleable array; a missing image attribute
        // yields resource id 0.
        setImage(typedArray.getResourceId(0, 0));
        setBottomText(typedArray.getString(1));
        // The third attribute is inverted: true hides the toggle, and the default false leaves it
        // visible.
        setSelectionToggleVisible(!typedArray.getBoolean(2, false));

        typedArray.recycle();
    }

    public void resetImage() {
        // Resets the border to white and shows the placeholder portrait, replacing whatever image
        // was shown.
        image.setBorderColor(ContextCompat.getColor(getContext(), R.color.white));
        setImage(R.drawable.portrait_unknown);
    }

    public void setImageAndBottomText(String imageUrl, String bottomText) {
        ImageLoader2.display(imageUrl, image);
        this.bottomText.setText(bottomText);
    }

    public void setSelectionToggleVisible(boolean visible) {
        if (visible) {
            ClickUtils.setVisible(selectionToggle);
        } else {
            ClickUtils.setGone(selectionToggle);
        }
    }

    public CircleImageView getImage() {
        return image;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setBottomText(String text) {
        bottomText.setText(text);
    }

    public void setImage(int imageResId) {
        image.setImageResource(imageResId);
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
