/*
 * Java side of the native AndroidDSR library, which is loaded once when the class initializes. The
 * native methods cover recording, playback, upload and speech assessment. They return int status
 * codes, or a DSRResult for the audio queries, and report back through the four callback
 * interfaces. For multiple-choice assessment, setMapData builds one option map. The list overloads
 * turn the option list into a JSON array string before calling the native string-config versions.
 */
package com.alvivel.androiddsr;

import android.content.Context;
import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class DSRUtil {

  static {
    // If the library cannot be loaded, UnsatisfiedLinkError makes class initialization fail and
    // the class cannot be used.
    System.loadLibrary("AndroidDSR");
  }

  public native int androidInitialize(Context context);

  public native int setUserAgent(String userAgent);
  public native int setAssessURI(String assessURI);
  public native int initialize();
  public native int free();
  public native int newInstance();
  public native int prepare(int instanceIndex);
  public native int setMeta(int instanceIndex, String meta);
  /**
   * These return a DSRResult that pairs an error code with a result string, instead of a bare int.
   */
  public native DSRResult audioCurrentInputs();
  public native DSRResult audioCurrentOutputs();
  public native int setRecordVASMode(int inputMode, int outputMode, int threshold);
  public native int startRecord(int instanceIndex, PlayOrRecordFinish delegate, PlayOrRecordVolume volume);
  public native int stopRecord(int instanceIndex);
  public native int cancelAssess();
  public native int setUploadURI(String uploadURI);
  //start upload data
  public native int upload(int uploadId, UploadOrAssesFinish delegate, UploadOrAssesProgress progress);
  /**
   * Each WithParams variant takes an extra params string ahead of the same arguments as its plain
   * counterpart.
   */
  public native int uploadWithParams(String params, int uploadId, UploadOrAssesFinish delegate, UploadOrAssesProgress progress);

  public native int cancelUpload();
  public native int trackIsRecorded(int trackIndex, boolean isRecorded);
  public native int setRecordFixDurationModeWithDuration(int milliseconds);
  /**
   * The id array and its count are passed to native code as separate arguments.
   */
  public native int uploadMulti(int[] uploadIds, int count, UploadOrAssesFinish delegate, UploadOrAssesProgress progress);

  public native int uploadMultiWithParams(int[] uploadIds, int count, String params, UploadOrAssesFinish delegate, UploadOrAssesProgress progress);
  public native int assessReadAloud(int uploadId, String sentence, String config, UploadOrAssesFinish delegate, UploadOrAssesProgress progress);
  public native int assessReadAloudWithParams(String params, int uploadId, String sentence, String config, UploadOrAssesFinish delegate, UploadOrAssesProgress progress);

  public native int assessMultiChoice(int uploadId, String config, UploadOrAssesFinish delegate, UploadOrAssesProgress progress);
  public native int assessMultiChoiceWithParams(String params, int uploadId, String config, UploadOrAssesFinish delegate, UploadOrAssesProgress progress);

  public native int startPlayBack(int trackIndex, PlayOrRecordFinish delegate, PlayOrRecordVolume volume);
  public native int stopPlayBack(int instanceIndex);

  /**
   * Keys for the option maps built by setMapData; key_correct and key_incorrect are the two values
   * stored under key_semantic.
   */
  public static final String key_text = "text";
  public static final String key_displayText = "displayText";
  public static final String key_semantic = "semantic";

  public static final String key_correct = "correct";
  public static final String key_incorrect = "incorrect";

  public static Map<String, String> setMapData(String text, String displayText, boolean correct) {
    Map<String, String> dataMap;
    // android.util.ArrayMap exists only from API 19, so older devices fall back to HashMap; both
    // are created with room for three entries.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
      dataMap = new ArrayMap<>(3);
    else
      dataMap = new HashMap<>(3);
    dataMap.put(key_text, text);
    dataMap.put(key_displayText, displayText);
    if (correct)
      dataMap.put(key_semantic, key_correct);
    else
      dataMap.put(key_semantic, key_incorrect);
    return dataMap;
  }

  /**
   * For example, a single option from setMapData("apple", "Apple", true) becomes a JSON array with
   * one object holding text apple, displayText Apple and semantic correct. That string is logged
   * and passed on as the config.
   */
  public int assessMultiChoice(int uploadId, List<Map<String, String>> data, UploadOrAssesFinish uploadOrAssesFinish, UploadOrAssesProgress uploadOrAssesProgress) {

    JSONArray jsonArray = new JSONArray(data);

    Log.e("assessMultiChoice data:", jsonArray.toString());
    return assessMultiChoice(uploadId, jsonArray.toString(), uploadOrAssesFinish, uploadOrAssesProgress);

  }

  /**
   * Same conversion as assessMultiChoice, with params passed first to the native WithParams call.
   */
  public int assessMultiChoiceWithParams(String params, int uploadId, List<Map<String, String>> data, UploadOrAssesFinish uploadOrAssesFinish, UploadOrAssesProgress uploadOrAssesProgress) {

    JSONArray jsonArray = new JSONArray(data);

    Log.e("assesMultiChoiceParams", " data:" + jsonArray.toString());
    return assessMultiChoiceWithParams(params, uploadId, jsonArray.toString(), uploadOrAssesFinish, uploadOrAssesProgress);

  }
}
