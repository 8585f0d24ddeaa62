/*
 * Stand-in for the unserved QQ Open SDK (com.tencent.tauth): the activity the QQ app calls back
 * into. Without the QQ app nothing calls it, so it only closes itself.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.os.Bundle;

public class AuthActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    finish();
  }
}
