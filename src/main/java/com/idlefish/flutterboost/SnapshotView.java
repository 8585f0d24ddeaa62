/*
 * Overlays a still image of a BoostFlutterView's rendered frame on top of that view. showSnapshot
 * removes any earlier overlay, asks the engine's renderer for a bitmap and, when one is available,
 * adds this view as a full-size child of the Flutter view. dismissSnapshot removes every
 * SnapshotView child it finds. The inner ImageView is created once per instance and stretched with
 * FIT_XY to fill the overlay.
 */
package com.idlefish.flutterboost;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedList;
import java.util.List;

public class SnapshotView extends FrameLayout {

    private ImageView imageView;

    public SnapshotView(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setBackgroundColor(Color.RED);
        imageView = new ImageView(getContext());
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(lp);

        addView(imageView);
    }

    public SnapshotView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SnapshotView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public boolean showSnapshot(BoostFlutterView flutterView){
        if(flutterView == null){
            return false;
        }
        // The old overlay is cleared before the bitmap is checked, so a false return for a null or
        // recycled bitmap still leaves no snapshot shown.
        dismissSnapshot(flutterView);

        Bitmap bitmap = flutterView.getEngine().getRenderer().getBitmap();
        if(bitmap == null || bitmap.isRecycled()){
            return false;
        }
        imageView.setImageBitmap(bitmap);
        flutterView.addView(this,new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        Debuger.log("showSnapshot");
        return true;
    }

    public boolean dismissSnapshot(BoostFlutterView flutterView){
      // Matches are collected first and removed afterwards, because removing inside the index loop
      // would shift later children down and skip one.
      List<View> list = new LinkedList<>();
      for(int i = 0; i < flutterView.getChildCount(); i++){
          View v = flutterView.getChildAt(i);
          if(v instanceof SnapshotView){
              list.add(v);
          }
      }
      if(list.isEmpty()){
          return false;
      }
      for(View target : list){
          flutterView.removeView(target);
      }
      Debuger.log("dismissSnapshot");
      return true;
    }
}
