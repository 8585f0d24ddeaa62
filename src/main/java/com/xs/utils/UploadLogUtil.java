/*
 * Uploads the crash log kept in the app's external files directory. It reads the file in chunks of
 * up to 5 MiB, zips each chunk into a temporary file, Base64-encodes it and POSTs it with a
 * sequence number and a shared task id. The public uploadLog runs the checks and the chunk loop;
 * the private overload sends one chunk and records failures in two parallel lists that the caller
 * then retries once. The crash file is emptied only when no chunk is left failing, and every
 * outcome is reported through the listener with one of the status codes below.
 */
package com.xs.utils;

import android.content.Context;
import android.os.StrictMode;
import android.util.Base64;
import android.util.Log;

import com.xs.impl.UploadLogListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class UploadLogUtil {

    /**
     * Created lazily by getInstance; the isUploading flag lives on this one shared object.
     */
    private static UploadLogUtil instance;

    private final String TAG = "UploadLogUtil";
    /**
     * Status codes passed as the first listener argument; on success the second argument is the
     * task id, otherwise a message.
     */
    private final int UPLOAD_SUCCESS = 0;
    private final int IS_UPLOADING = 1;
    private final int NO_FILE = 2;
    private final int FILE_NO_DATA = 3;
    private final int UPLOAD_FAILED = 4;
    private final int NO_NETWORK = 5;
    /**
     * Set just before reading starts and cleared in the finally block, so a call made meanwhile
     * returns IS_UPLOADING.
     */
    private boolean isUploading = false;

    private UploadLogUtil(){}

    public static UploadLogUtil getInstance(){
        // Locking on the class object stops two racing first calls from each creating an instance.
        synchronized (UploadLogUtil.class) {
            if (instance == null) {
                instance = new UploadLogUtil();
            }
        }
        return instance;
    }

    /**
     * 上传文件到服务端
     * 先将文件读满5M，然后做zip处理后，再执行base64
     */
    public void uploadLog(Context context, String appId, String userId, UploadLogListener listener){
        // Checks run in order (network, file exists, non-empty, not busy), and each returns before
        // any stream is opened.
        if (!NetWorkUtil.getInstance().isConnected(context)){
            listener.uploadLogCallback(NO_NETWORK,"Please check the network status");
            Log.e(TAG, "no network");
            return;
        }

        File crashFile = new File(context.getExternalFilesDir(null) + "/crash.txt");

        if (!crashFile.exists()){
            listener.uploadLogCallback(NO_FILE,"The file is not exists");
            Log.e(TAG, "The file is not exists");
            return;
        }
        if (crashFile.length() <= 0){
            listener.uploadLogCallback(FILE_NO_DATA,"The file'length is zero");
            Log.e(TAG, "The file'length is zero");
            return;
        }

        if (isUploading){
            listener.uploadLogCallback(IS_UPLOADING,"The file is being uploaded");
            Log.e(TAG, "The file is being uploaded");
            return;
        }

        FileInputStream fis = null;
        byte[] b;
        int readCount;
        int index = 1;
        List<String> bf = new ArrayList<>();
        List<Integer> seqs = new ArrayList<>();
        // Seconds since the epoch, e.g. 1234567 ms gives "1234"; the same value is sent with every
        // chunk and its retry.
        String t = String.valueOf(new Date().getTime()/1000);
        // The task id ties all chunks of one run together and is returned to the listener on
        // success.
        String task_id = MD5Utils.getStrMD5(t+appId+userId);

        // One temporary zip is reused: each chunk reopens it with append false, so it holds only
        // the current chunk.
        File fileZipTmp = new File(context.getExternalFilesDir(null) + "/SDK_temp_file.zip");

        try {
            fis = new FileInputStream(crashFile);
            // Each read returns at most 5,242,880 bytes; a 12 MiB file usually gives chunks 1, 2
            // and 3, the last holding 2 MiB.
            int size = 1024*1024*5;
            b = new byte[size];
            isUploading = true;
            while((readCount = fis.read(b)) != -1){
                FileOutputStream fos = new FileOutputStream(fileZipTmp,false);
                ZipOutputStream zipStream = new ZipOutputStream(fos);
                zipStream.putNextEntry(new ZipEntry(crashFile.getName()));
                Log.e(TAG,"index: " + index);
                Log.e(TAG,"compress file start");
                // Only readCount bytes are written, so leftover bytes from an earlier, larger read
                // never enter the zip.
                zipStream.write(b,0,readCount);
                Log.e(TAG,"compress file end");
                zipStream.flush();
                // The zip stream must be closed before encoding so the archive is complete when
                // getBase64Str reads the whole file.
                zipStream.close();
                fos.flush();
                fos.close();
                // First pass: isFirstUpload is true, so a failed chunk is appended to bf and seqs.
                uploadLog(getBase64Str(fileZipTmp),appId,userId,t,index,task_id,true,bf,seqs);
                index++;
            }
            int size1 = bf.size();
            int size2 = seqs.size();
            // Both lists empty means every chunk got HTTP 200 without a redirect.
            if (size1 == 0 && size2 == 0){
                clearTxt(crashFile);
                listener.uploadLogCallback(UPLOAD_SUCCESS,task_id);
            }else if (size1 != size2){
                listener.uploadLogCallback(UPLOAD_FAILED,"Log upload fail");
            }else {
                // Copies are iterated because the retry pass removes succeeded entries from bf and
                // seqs, which would shift indices.
                List<String> lastBF = new ArrayList<>();
                List<Integer> lastSeqs = new ArrayList<>();
                lastBF.addAll(bf);
                lastSeqs.addAll(seqs);
                for (int i = 0; i < lastBF.size(); i++) {
                    String base64 = lastBF.get(i);
                    int seq = lastSeqs.get(i);
                    // Retry resends the stored Base64 text with its original seq, t and task_id.
                    uploadLog(base64, appId, userId, t, seq,task_id,false,bf,seqs);
                }
                // Success only if the retry removed every entry; otherwise the crash file is kept
                // for a later call.
                if (bf.size() == 0 || seqs.size() == 0){
                    clearTxt(crashFile);
                    listener.uploadLogCallback(UPLOAD_SUCCESS,task_id);
                }else {
                    listener.uploadLogCallback(UPLOAD_FAILED,"Log upload fail");
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            listener.uploadLogCallback(UPLOAD_FAILED,"Log upload fail");
        } catch (IOException e) {
            e.printStackTrace();
            listener.uploadLogCallback(UPLOAD_FAILED,"Log upload fail");
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                // The temporary zip is deleted and the busy flag cleared so the next call can run.
                fileZipTmp.delete();
                isUploading = false;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends one chunk as the raw POST body with a 2 s connect and 5 s read timeout. It counts as
     * success only on HTTP 200 with the final URL equal to the requested one, so a followed
     * redirect counts as a failure. On the first pass a failure is appended to both lists; on a
     * retry a success removes the entry and a failure is only logged.
     */
    private void uploadLog(String base64Str, String appId, String userId, String t, int seq,String task_id,boolean isFirstUpload,List<String> dataErrList,List<Integer> seqErrList) {
        Log.e(TAG,"upload log start");
        try {
            // appId and userId are URL-encoded as UTF-8, with String.valueOf turning null into
            // "null"; t and task_id go in as they are.
            String url = String.format("https://log.client.vendor.example/bus" + "?eid=" + 49 + "&est=" + 49 + "&applicationId=%1s&uid=%2s&t=%3s&device_type=" + "android" + "&seq=" + seq + "&task_id=%4s", URLEncoder.encode(String.valueOf(appId), "UTF-8"),URLEncoder.encode(String.valueOf(userId), "UTF-8"),t,task_id);
            URL mURL = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) mURL.openConnection();
            conn.setConnectTimeout(2000);
            conn.setReadTimeout(5000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("ser-Agent", "Fiddler");
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
            PrintWriter pw = new PrintWriter(conn.getOutputStream());
            pw.print(base64Str);
            pw.flush();
            pw.close();
            if (conn.getResponseCode() == 200) {
                if (mURL.toString().equals(conn.getURL().toString())) {
                    Log.e(TAG,"upload success");
                    if (!isFirstUpload){
                        dataErrList.remove(base64Str);
                        seqErrList.remove(Integer.valueOf(seq));
                    }
                } else {
                    if (!isFirstUpload){
                        Log.e(TAG,"upload retransmission failure");
                    }else {
                        Log.e(TAG,"upload failed");
                        dataErrList.add(base64Str);
                        seqErrList.add(seq);
                    }
                }
            } else {
                if (!isFirstUpload){
                    Log.e(TAG,"upload retransmission failure");
                }else {
                    Log.e(TAG,"upload failed");
                    dataErrList.add(base64Str);
                    seqErrList.add(seq);
                }
            }
        } catch (Exception e) {
            Log.e(TAG,"happen  exception ");
            e.printStackTrace();
            if (!isFirstUpload){
                Log.e(TAG,"upload retransmission failure by exception");
            }else {
                Log.e(TAG,"upload failed by exception");
                dataErrList.add(base64Str);
                seqErrList.add(seq);
            }
        }
    }

    /**
     * 清空文件
     */
    private void clearTxt(File file){
        // Truncating to zero length empties the log while the file itself stays in place.
        if (file != null && file.exists()){
            try {
                RandomAccessFile raf = new RandomAccessFile(file,"rw");
                try {
                    raf.getChannel().truncate(0);
                } finally {
                    raf.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 使用android.util.Base64.NO_WRAP编码，避免编码结果中出现换行符。
     */
    private String getBase64Str(File file) {
        Log.e(TAG,"get base64 for zip");
        String base64str = "";
        try {
            FileInputStream fin = new FileInputStream(file);
            // The buffer is sized to the zip's length; if reading fails, the empty string is
            // returned and uploaded.
            byte [] bt = new byte[(int)file.length()];//创建合适文件大小的数组
            fin.read(bt);
            fin.close();
            base64str = Base64.encodeToString(bt, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return base64str;
    }
}
