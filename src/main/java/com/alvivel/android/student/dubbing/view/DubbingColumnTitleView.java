/*
 * A horizontal, vertically centred title row holding an icon, a name and a description. The
 * constructor inflates the row and binds its three children. It then reads the
 * DubbingColumnTitleView styled attributes to set the starting icon visibility, description
 * visibility, icon image, name and description. The public setters change the same state later.
 */
package com.alvivel.android.student.dubbing.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvivel.android.frameworkbase.util.ClickUtils;
import com.alvivel.android.student.R;

public class DubbingColumnTitleView extends LinearLayout {
    @BindView(R.id.voice_icon)
    ImageView voiceIcon;
    @BindView(R.id.column_name)
    TextView columnName;
    @BindView(R.id.colume_desc)
    TextView columnDesc;

    public DubbingColumnTitleView(Context context) {
        this(context, null);
    }

    public DubbingColumnTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DubbingColumnTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.dubbing_column_title_view, this);
        ButterKnife.bind(this);
        // attrs is null when the view is built through the one-argument constructor; each read
        // then falls back to its default value.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DubbingColumnTitleView);
        // Inverted flag: the icon shows unless index 4 is true, so it shows by default.
        setVoiceIconVisible(!a.getBoolean(4, false));
        // Inverted with a true default: the description stays hidden unless index 3 is set to
        // false.
        setColumnDescVisible(!a.getBoolean(3, true));
        setColumnIcon(a.getResourceId(1, 0));
        setColumnName(a.getString(2));
        setColumnDesc(a.getString(0));
        // Recycled once all five reads are done, since the array must not be used afterwards.
        a.recycle();
    }

    public void setVoiceIconVisible(boolean visible) {
        if (visible) {
            ClickUtils.setVisible(voiceIcon);
        } else {
            ClickUtils.setGone(voiceIcon);
        }
    }

    public void setColumnDescVisible(boolean visible) {
        if (visible) {
            ClickUtils.setVisible(columnDesc);
        } else {
            ClickUtils.setGone(columnDesc);
        }
    }

    public TextView getColumnNameTextView() {
        return columnName;
    }

    public void setColumnDesc(String columnDesc) {
        this.columnDesc.setText(columnDesc);
    }

    /**
     * The resource goes to voiceIcon, the same view that setVoiceIconVisible shows or hides.
     */
    public void setColumnIcon(int columnIcon) {
        voiceIcon.setImageResource(columnIcon);
    }

    public void setColumnName(String columnName) {
        this.columnName.setText(columnName);
    }

}
