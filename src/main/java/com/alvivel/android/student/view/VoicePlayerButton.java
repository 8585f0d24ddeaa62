/*
 * Builds a compound button by inflating R.layout.player_button into this LinearLayout and keeping
 * references to its text and icon children. All constructors lead to the three-argument one, which
 * stores the context before initViews runs, because inflateLayout reads that field. Outside the layout
 * editor, clicks are reported to VdsAgent and the view is passed to ClickUtils.avoidRepeatClick
 * with 100.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.frameworkbase.util.ClickUtils;
import display.DensityUtils;
import com.alvivel.android.student.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class VoicePlayerButton extends LinearLayout {

    protected TextView playerText;

    protected View playerIcon;

    protected Context context;

    protected View buttonView;

    private static final int SMALL_SIZE = DensityUtils.dp2px(80f);

    private static final int MEDIUM_SIZE = DensityUtils.dp2px(120f);

    private static final int LARGE_SIZE = DensityUtils.dp2px(160f);

    public VoicePlayerButton(Context context) {
        this(context, null);
    }

    public VoicePlayerButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoicePlayerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Passing this as root attaches the inflated children and makes LayoutInflater return this
     * view itself, so buttonView is the button and findViewById searches the new children.
     */
    protected View inflateLayout(int layoutID) {
        return LayoutInflater.from(context).inflate(layoutID, this);
    }

    protected void initViews() {
        buttonView = inflateLayout(R.layout.player_button);
        playerText = (TextView) buttonView.findViewById(R.id.player_text);
        playerIcon = buttonView.findViewById(R.id.player_icon);
        playerIcon.setBackgroundResource(R.drawable.level_list_player_gray);
        // In the layout editor the method stops here, so previews show the gray icon but get no
        // click listener.
        if (isInEditMode()) {
            return;
        }

        buttonView.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				ClickUtils.disableClickFor(v, 100);
			}
		});
    }

}
