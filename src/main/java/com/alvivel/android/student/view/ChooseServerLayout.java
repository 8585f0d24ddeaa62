/*
 * A clickable view that opens a list dialog of server names. Picking an entry sets ApiConfig's
 * current URL to the URL at the same index and writes a boolean preference as true. The view holds
 * no state beyond the two arrays and the context it was built with.
 */
package com.alvivel.android.student.view;

import app.ui.Dialogs;
import app.ui.ViewUtils;
import prefs.DefaultPrefs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alvivel.android.student.R;

import network.ApiConfig;

public class ChooseServerLayout extends LinearLayout {
    /**
     * serverUrls and serverNames are parallel: the dialog shows serverNames, and the chosen index
     * reads serverUrls, so both arrays must keep the same order and length.
     */
    String[] serverUrls = new String[]{"http://student-api.dev.example", "http://student-api.beta.example", "https://student-api.example",
            "http://192.168.1.113", "http://192.168.0.17", "http://192.168.120.102:80", "http://192.168.120.102:3000", "http://192.168.120.102:3400"};
    String[] serverNames = new String[]{"dev", "beta", "staging", "sam", "17", "kim_im_80", "kim_im_3000", "kim_im_3400"};

    Context hostContext;

    public ChooseServerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseServerLayout(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        hostContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_choose_server, this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks further clicks for 1000 ms so a fast double tap does not open two
                // dialogs.
                ViewUtils.disableClickFor(v, 1000);
                Dialogs.showListDialog(hostContext, hostContext.getString(R.string.please_choose_server),
                        serverNames, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, final int which) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String newUrl = serverUrls[which];
                                        Log.e("改变后的URL：", newUrl);
                                        ApiConfig.setCurrentUrl(newUrl);
                                        // The flag is written as true on every pick, whatever
                                        // server was chosen.
                                        DefaultPrefs.putBoolean("IS_DEFUALT_URL", true);
                                    }
                                });

                            }
                        });
            }
        });

    }

}
