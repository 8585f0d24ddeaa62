package download;

import com.alvivel.android.student.App;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * One download through FileDownloader: getInstance() gives a fresh request; url, path and listener
 * fill it and start() returns the task id that cancel() takes.
 */
public class Downloader {
  private String url;
  private String path;
  private boolean pathAsDirectory;
  private DownloadListener listener;

  public static Downloader getInstance() {
    FileDownloader.setup(App.getAppContext());
    return new Downloader();
  }

  public Downloader url(String url) {
    this.url = url;
    return this;
  }

  /** With pathAsDirectory the file goes into that folder under FileDownloader's own name. */
  public Downloader path(String path, boolean pathAsDirectory) {
    this.path = path;
    this.pathAsDirectory = pathAsDirectory;
    return this;
  }

  public Downloader listener(DownloadListener listener) {
    this.listener = listener;
    return this;
  }

  public int start() {
    return FileDownloader.getImpl().create(url).setPath(path, pathAsDirectory).setListener(listener).start();
  }

  public void cancel(int taskId) {
    FileDownloader.getImpl().pause(taskId);
  }
}
