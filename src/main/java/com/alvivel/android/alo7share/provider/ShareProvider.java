/*
 * FileProvider subclass with no added behaviour; all of its file-sharing logic is inherited.
 */
package com.alvivel.android.alo7share.provider;

import androidx.core.content.FileProvider;

public class ShareProvider extends FileProvider {
}
