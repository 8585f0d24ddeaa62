/*
 * Turns FileDownloader's protected callbacks into public abstract ones. A subclass implements the
 * six on* methods, and each forwarding callback calls one of them, dropping any arguments it does
 * not pass on.
 */
package download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * FileDownloader's listener under the callbacks the app overrides: byte counts for pending,
 * connected, progress and retry, then completed or error. Paused and warn (a duplicate task) are
 * not reported.
 */
public abstract class DownloadListener extends FileDownloadListener {

  public abstract void onPending(BaseDownloadTask task);

  public abstract void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes);

  public abstract void onConnected(BaseDownloadTask task, int soFarBytes, int totalBytes);

  public abstract void onRetry(BaseDownloadTask task, int retryingTimes, int soFarBytes);

  public abstract void onCompleted(BaseDownloadTask task);

  public abstract void onError(BaseDownloadTask task, Throwable error);

  @Override
  protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    // The byte counts from pending are dropped, and onPending gets only the task.
    onPending(task);
  }

  @Override
  protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
    // etag and isContinue are not passed on, so a subclass cannot tell a resumed download from a
    // fresh one.
    onConnected(task, soFarBytes, totalBytes);
  }

  @Override
  protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    onProgress(task, soFarBytes, totalBytes);
  }

  @Override
  protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
    // The cause of the retry is dropped, and only the attempt count and the bytes so far reach
    // onRetry.
    onRetry(task, retryingTimes, soFarBytes);
  }

  @Override
  protected void completed(BaseDownloadTask task) {
    onCompleted(task);
  }

  /**
   * Left empty, so a download stopped by Downloader.cancel, which pauses the task, reaches no on*
   * callback.
   */
  @Override
  protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
  }

  @Override
  protected void error(BaseDownloadTask task, Throwable e) {
    onError(task, e);
  }

  @Override
  protected void warn(BaseDownloadTask task) {
  }
}
