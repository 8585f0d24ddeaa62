/*
 * A white, padded horizontal bar whose inner layout bindColumns refills from a Column list. Each
 * call removes the previous icons, then adds one CircleImageWithCornerIcon for each of at most the
 * first five columns. Each icon gets equal layout weight, the column's picture and name, and a
 * click handler. A tap first reports to VdsAgent and then passes that icon's Column to the
 * listener given in the same call.
 */
package com.alvivel.android.student.dubbing.view;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util3.CollectionUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.dubbing.model.Column;
import com.alvivel.android.student.view.CircleImageWithCornerIcon;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class ColumnGroupLayout extends LinearLayout {
   @BindView(R.id.layout)
   LinearLayout layout;
   /**
    * Kept from the constructor to build the icons in bindColumns.
    */
   Context context;

   public ColumnGroupLayout(Context context) {
      this(context, null);
   }

   public ColumnGroupLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public ColumnGroupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.context = context;
      this.setOrientation(LinearLayout.HORIZONTAL);
      this.setBackgroundColor(ContextCompat.getColor(context, R.color.alo7_white));
      // The same dimension pads all four sides.
      int padding = context.getResources().getDimensionPixelSize(R.dimen.longer_margin_length);
      this.setPadding(padding, padding, padding, padding);
      LayoutInflater.from(context).inflate(R.layout.column_group, this);
      ButterKnife.bind(this);
   }

   public void bindColumns(List<Column> columns, OnColumnClickListener listener) {
      // Cleared on every call, including for an empty or null list, so repeated binds never stack
      // icons.
      this.layout.removeAllViews();
      if (CollectionUtils.isNotEmpty(columns)) {
         int size = columns.size();
         // at most five columns are shown
         int count = 5;
         // Example: eight columns give count 5 and the last three are not shown; three columns
         // give count 3.
         if (size <= 5) {
            count = columns.size();
         }

         for(int i = 0; i < count; ++i) {
            Column column = columns.get(i);
            CircleImageWithCornerIcon icon = new CircleImageWithCornerIcon(this.context);
            icon.resetImage();
            android.widget.LinearLayout.LayoutParams params = this.generateDefaultLayoutParams();
            // Equal weight gives every icon the same share of the inner layout's spare space.
            params.weight = 1.0F;
            icon.setLayoutParams(params);
            icon.setSelectionToggleVisible(true);
            icon.setImageAndBottomText(column.getPicUrl(), column.getName());
            this.layout.addView(icon);
            // The handler captures this iteration's column and the listener; listener must be
            // non-null if any icon is clicked.
            icon.setOnClickListener(new OnClickListener() {
               @Override
               @Instrumented
               public void onClick(View view) {
                  VdsAgent.onClick(this, view);
                  listener.onColumnClick(column);
               }
            });
         }
      }

   }

   public interface OnColumnClickListener {
      void onColumnClick(Column column);
   }
}
