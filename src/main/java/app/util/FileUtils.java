/*
 * Formats byte counts and manages app-private storage. It builds paths under the internal files
 * dir or the external app files dir, creating directories on the way, and it measures and empties
 * them. The cache-clearing methods hand a directory to clearDirectory, which empties it through
 * deleteRecursively but keeps the directory itself. getDownloadCacheSize and clearDownloadCache
 * both use the internal download folder that getInternalDownloadFile resolves for an empty name,
 * so they measure and clear the same place.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

@SuppressWarnings("SpellCheckingInspection")
public abstract class FileUtils {

  /**
   * Picks the unit by binary thresholds and adds 0.0005 before the %.1f rounding. For example,
   * 1536 gives 1536/1024 = 1.5 plus 0.0005, printed "1.5K", and 1023 stays in bytes as "1023.0B".
   * A negative size returns a message string, not a size.
   */
  public static String formatFileSize(long size) {
    if (size < 0L) {
      return "shouldn't be less than zero!";
    } else if (size < 1024L) {
      return String.format("%.1fB", size + 5.0E-4D);
    } else if (size < 1048576L) {
      return String.format("%.1fK", size / 1024.0D + 5.0E-4D);
    } else if (size < 1073741824L) {
      return String.format("%.1fM", size / 1048576.0D + 5.0E-4D);
    } else {
      return String.format("%.1fG", size / 1.073741824E9D + 5.0E-4D);
    }
  }

  public static void clearInternalCache(Context context) {
    clearDirectory(context.getCacheDir());
  }

  public static void clearExternalCache(Context context) {
    clearDirectory(context.getExternalCacheDir());
  }

  public static void clearDownloadCache(Context context) {
    // An empty name becomes "/", so this is the download folder itself under the internal files
    // dir.
    File directory = getInternalDownloadFile(context, "");
    clearDirectory(directory);
  }

  /**
   * Deletes everything inside the directory but not the directory. A null or non-directory
   * argument is ignored, which covers getExternalCacheDir returning null.
   */
  public static void clearDirectory(File directory) {
    if (directory != null && directory.isDirectory()) {
      File[] files = directory.listFiles();
      for (File file : files) {
        deleteRecursively(file);
      }
    }
  }

  public static void deleteRecursively(File file) {
    if (file == null) {
      return;
    }
    // Children are removed first because File.delete fails on a directory that still has entries.
    if (file.isDirectory()) {
      File[] files = file.listFiles();
      for (File f : files) {
        deleteRecursively(f);
      }
    }
    file.delete();
  }

  // <editor-fold desc="external file">
  public static File getVideoFile(Context context, String fileName) {
    return resolveExternalFile(context, false, "/video", fileName);
  }

  public static File getDownloadFile(Context context, String fileName) {
    return resolveExternalFile(context, false, "/download", fileName);
  }

  public static File getExternalFile(Context context, String directory, String fileName) {
    return resolveExternalFile(context, false, directory, fileName);
  }

  /**
   * Leading slashes are added to both parts, so "video" plus "a.mp4" becomes root +
   * "/video/a.mp4". mkdirs runs on the full path, fileName included, so a missing path is created
   * as a directory, not a file: StorageUtil.getDir uses fileName as a folder name. All callers pass
   * cache false.
   */
  private static File resolveExternalFile(Context context, boolean cache, String directory,
      String fileName) {
    if (context == null || directory == null || fileName == null) {
      return null;
    }
    if (!directory.startsWith("/")) {
      directory = "/" + directory;
    }
    if (!fileName.startsWith("/")) {
      fileName = "/" + fileName;
    }
    String rootPath = cache ? getExternalCachePath(context) : getExternalFilesPath(context);
    File file = new File(rootPath + directory + fileName);
    if (!file.exists()) {
      file.mkdirs();
    }
    return file;
  }

  //获取文件或文件夹所占大小
  public static long getFileSize(File filePath){
    long fileTotalLength = 0;
    // Sums the lengths of all files beneath a directory, recursively. A null or nonexistent path
    // counts as 0, and directory entries themselves add nothing.
    if (filePath != null && filePath.exists()){
      if(filePath.isDirectory()) {
        for (File f : filePath.listFiles()) {
          fileTotalLength += getFileSize(f);
        }
      }else {
        fileTotalLength += filePath.length();
      }
    }
    return fileTotalLength;
  }
  // </editor-fold>

  // <editor-fold desc="internal file">
  public static File getInternalAudioFile(Context context, String fileName) {
    return resolveInternalFile(context, false, "/audio", fileName);
  }

  public static File getInternalDownloadFile(Context context, String fileName) {
    return resolveInternalFile(context, false, "/download", fileName);
  }

  public static long getDownloadCacheSize(Context context){
    File file = getInternalDownloadFile(context,"");
    return getFileSize(file);
  }

  public static File getInternalVideoFile(Context context, String fileName) {
    return resolveInternalFile(context, false, "/video", fileName);
  }

  private static File resolveInternalFile(Context context, boolean cache, String directory,
      String fileName) {
    if (context == null || directory == null || fileName == null) {
      return null;
    }
    if (!directory.startsWith("/")) {
      directory = "/" + directory;
    }
    if (!fileName.startsWith("/")) {
      fileName = "/" + fileName;
    }
    // Every caller passes cache false, so the root here is always getFilesDir.
    String rootPath = cache ? context.getCacheDir().getAbsolutePath() : context.getFilesDir().getAbsolutePath();
    File file = new File(rootPath + directory + fileName);
    if (!file.exists()) {
      (fileName.length() > 1 ? file.getParentFile() : file).mkdirs();
    }
    return file;
  }
  // </editor-fold>

  // <editor-fold desc="file path">
  public static String getExternalCachePath(Context context) {
    // Falls back to a fixed /sdcard path built from the package name when external storage isn't
    // mounted or the system returns no cache dir.
    String state = Environment.getExternalStorageState();
    if (state != null && state.equals(Environment.MEDIA_MOUNTED)) {
      File cacheDir = context.getExternalCacheDir();
      if (cacheDir != null) {
        return cacheDir.getAbsolutePath();
      }
      return "/sdcard/Android/data/" + context.getPackageName() + "/cache";
    }
    return "/sdcard/Android/data/" + context.getPackageName() + "/cache";
  }

  public static String getExternalFilesPath(Context context) {
    String state = Environment.getExternalStorageState();
    if (state != null && state.equals(Environment.MEDIA_MOUNTED)) {
      File dir = context.getExternalFilesDir(null);
      if (dir != null) {
        return dir.getAbsolutePath();
      }
      return "/sdcard/Android/data/" + context.getPackageName() + "/files";
    }
    return "/sdcard/Android/data/" + context.getPackageName() + "/files";
  }

  public static String getExternalAppRootPath(Context context) {
    String state = Environment.getExternalStorageState();
    if (state != null && state.equals(Environment.MEDIA_MOUNTED)) {
      File dir = context.getExternalFilesDir(null);
      if (dir != null) {
        // Returns the parent of the external files dir, which is the app's own folder that holds
        // both files and cache.
        return dir.getParent();
      }
      return "/sdcard/Android/data/" + context.getPackageName();
    }
    return "/sdcard/Android/data/" + context.getPackageName();
  }
  // </editor-fold>

}
