/*
 * Completion callback for upload and assess calls, giving the upload id, error code, bytes and
 * length.
 */
package com.alvivel.androiddsr;

public interface UploadOrAssesFinish {
	public void onFinish(int uploadId, int errCode, byte[] data, int length);
}
