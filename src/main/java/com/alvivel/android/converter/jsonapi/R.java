package com.alvivel.android.converter.jsonapi;

public final class R {

    private R() {

    }

}
