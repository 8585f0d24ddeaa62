/*
 * Stand-in for FlutterBoost's FlutterFragment (com.idlefish.flutterboost.containers), which hosts a
 * Flutter page in a new Flutter engine. The Flutter engine is not served, so this fragment only
 * shows the address of the page it stands for; the builder keeps the members the app calls.
 */
package com.idlefish.flutterboost.containers;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FlutterFragment extends Fragment {

    private static final String ARG_URL = "url";
    private static final String ARG_PARAMS = "params";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        Bundle args = getArguments();
        view.setText(args != null ? args.getString(ARG_URL, "") : "");
        return view;
    }

    /** Builds a fragment for the Flutter page at url, with its page parameters. */
    public static class NewEngineFragmentBuilder {
        private String url = "";
        private HashMap<String, Object> params = new HashMap<>();

        public NewEngineFragmentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public NewEngineFragmentBuilder params(Map<String, ?> params) {
            this.params = new HashMap<>(params);
            return this;
        }

        public <T extends FlutterFragment> T build() {
            FlutterFragment fragment = new FlutterFragment();
            Bundle args = new Bundle();
            args.putString(ARG_URL, url);
            args.putSerializable(ARG_PARAMS, (Serializable) params);
            fragment.setArguments(args);
            return (T) fragment;
        }
    }
}
