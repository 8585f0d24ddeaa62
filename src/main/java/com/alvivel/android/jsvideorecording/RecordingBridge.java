/*
 * Names the bridge handler type for recording; it adds no methods.
 */
package com.alvivel.android.jsvideorecording;

import jsbridge.JsBridgeHandler;

public interface RecordingBridge extends JsBridgeHandler {


}
