/*
 * Completion callback passed to startRecord and startPlayBack; it receives an error code.
 */
package com.alvivel.androiddsr;

public interface PlayOrRecordFinish {
    public void onFinish(int errCode);
}
