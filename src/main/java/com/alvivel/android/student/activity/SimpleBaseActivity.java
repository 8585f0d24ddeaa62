/*
 * Abstract BasePageActivity subclass that adds no behaviour of its own.
 */
package com.alvivel.android.student.activity;

import app.base2.BasePageActivity;

public abstract class SimpleBaseActivity extends BasePageActivity {}
