/*
 * Progress callback for upload and assess calls, giving the current and total amounts.
 */
package com.alvivel.androiddsr;

public interface UploadOrAssesProgress {
    public void onProgress(long now, long total); 
}
