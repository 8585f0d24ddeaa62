/*
 * Base for fragments that act as both request handler and response provider, with lifecycle
 * binding from RxFragment. onCreateView returns null, so a subclass that shows a view must
 * override it.
 */
package com.alvivel.android.frameworkbase.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvivel.android.frameworkbase.contract.RequestHandler;
import com.alvivel.android.frameworkbase.contract.ResponseProvider;
import com.trello.rxlifecycle3.components.RxFragment;

public abstract class AbsFragment extends RxFragment implements RequestHandler, ResponseProvider {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }



}
