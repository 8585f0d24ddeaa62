/*
 * Stand-in for the unserved Luban image compressor (top.zibin.luban): the callbacks of one
 * compression, called on the main thread.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
  void onStart();

  void onSuccess(File file);

  void onError(Throwable e);
}
