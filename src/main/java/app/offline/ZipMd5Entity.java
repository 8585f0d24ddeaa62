/*
 * Reads and writes a small JSON record of offline resource state, and lists resource files on
 * disk. The constructor parses the isSaveSuccess and zipMD5 keys. saveToPreferences writes those
 * same keys, plus one name-to-MD5 entry, into a JSON object kept in SharedPreferences, and
 * countJsonFields counts the entries other than those two keys. listEvalFiles collects file paths
 * under a root's eval folder, filtered by resource type. Parcelling carries only zipMD5 and
 * isSaveSuccess.
 */
package app.offline;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.constraint.OffLineSourceEnum;
import com.xs.utils.LocalLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ZipMd5Entity implements Parcelable{


    /**
     * 离线评测资源类型
     */
    public OffLineSourceEnum shareType;
    /**
     * 离线评测资源JSON文件
     */
    public JSONObject resourceJson;
    /**
     * zip包md5
     */
    public String zipMD5;

    /**
     * 是否保存成功（true表示成功）
     */
    public boolean isSaveSuccess = false;

    /**
     * Null, empty or malformed input leaves isSaveSuccess false and zipMD5 null.
     */
    public ZipMd5Entity(String json) {
        parseJson(json);
    }

    /**
     * Collects paths two levels into rootDir/eval. Within each subfolder of eval, plain files add
     * themselves and child folders add their direct entries, which are not descended into. Files
     * lying directly in eval are ignored.
     */
    private static void addFilePaths(File rootDir, List<String> sourcePathList, OffLineSourceEnum shareType) {
        File evalDir = new File(rootDir.getAbsoluteFile() + "/eval/");
        File[] files = evalDir.listFiles();
        if (files == null) return;
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            if (file.isDirectory()) { // 如果是文件夹的话
                File[] childFiles2 = file.listFiles();
                LocalLog.w("ZipMD5Entity", "childFile'name: " + file.getName() + ", childFiles2!=null: " + (childFiles2 != null));
                if (childFiles2 != null) {
                    for (int j = 0; j < childFiles2.length; j++) {
                        File childFile = childFiles2[j];
                        if (childFile != null) {
                            String childFileName = childFile.getName();
                            // Entries with these name prefixes are never listed, whatever the
                            // type.
                            if (childFileName.startsWith("simple_dict") ||
                                    childFileName.startsWith("version") ||
                                    childFileName.startsWith("ssd_auth_file")) {
                                continue;
                            }

                            // A null shareType throws NullPointerException here, and any value
                            // other than the three handled adds nothing. SOURCE_CH drops names
                            // starting with eng, SOURCE_EN drops those starting with chn, and
                            // SOURCE_BOTN keeps everything.
                            switch (shareType) {
                                case SOURCE_CH:
                                    if (!childFileName.startsWith("eng")) {
                                        if (childFile.isDirectory()) {
                                            File[] childFiles3 = childFile.listFiles();
                                            LocalLog.w("ZipMD5Entity", "SOURCE_CH。file'name: " + file.getName() + ", childFiles3!=null: " + (childFiles3 != null));
                                            if (childFiles3 != null) {
                                                for (int k = 0; k < childFiles3.length; k++) {
                                                    File childfile = childFiles3[k];
                                                    sourcePathList.add(childfile.getPath());
                                                }
                                            }

                                        } else {
                                            sourcePathList.add(childFile.getPath());
                                        }
                                    }

                                    break;
                                case SOURCE_EN:
                                    if (!childFileName.startsWith("chn")) {
                                        if (childFile.isDirectory()) {
                                            File[] childFiles3 = childFile.listFiles();
                                            LocalLog.w("ZipMD5Entity", "SOURCE_EN。file'name: " + file.getName() + ", childFiles3!=null" + (childFiles3 != null));
                                            if (childFiles3 != null) {
                                                for (int k = 0; k < childFiles3.length; k++) {
                                                    File childfile = childFiles3[k];
                                                    sourcePathList.add(childfile.getPath());
                                                }
                                            }
                                        } else {
                                            sourcePathList.add(childFile.getPath());
                                        }
                                    }
                                    break;
                                case SOURCE_BOTN:

                                    if (childFile.isDirectory()) {
                                        File[] childFiles3 = childFile.listFiles();
                                        LocalLog.w("ZipMD5Entity", "SOURCE_BOTN。file'name: " + file.getName() + ", childFiles3!=null: " + (childFiles3 != null));
                                        if (childFiles3 != null) {
                                            for (int k = 0; k < childFiles3.length; k++) {
                                                File childfile = childFiles3[k];
                                                sourcePathList.add(childfile.getPath());
                                            }
                                        }
                                    } else {
                                        sourcePathList.add(childFile.getPath());
                                    }
                                    break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a fresh list, which is empty when rootDir/eval is missing or cannot be listed.
     */
    public static List<String> listEvalFiles(File rootDir, OffLineSourceEnum shareType) {
        List<String> sourcePathList = new ArrayList<>();
        addFilePaths(rootDir, sourcePathList, shareType);
        return sourcePathList;
    }

    /*解析Js*/
    private void parseJson(String json) {
        if (TextUtils.isEmpty(json)){
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            isSaveSuccess = jsonObject.optBoolean("isSaveSuccess");
            // optString yields an empty string for an absent key, so once parsing succeeds zipMD5
            // is never null.
            zipMD5 = jsonObject.optString("zipMD5");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes isSaveSuccess and zipMD5 from a parsed copy, then counts the pieces of the
     * serialised object split on commas. For example, keys a, b and zipMD5 give 2. Malformed JSON
     * returns 0.
     */
    public int countJsonFields(String json) {
        int count = 0;
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("isSaveSuccess")) {
                jsonObject.remove("isSaveSuccess");
            }
            if (jsonObject.has("zipMD5")) {
                jsonObject.remove("zipMD5");
            }
            count = jsonObject.toString().split(",").length;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return count;
    }


    /**
     * Returns the named value as a string, or an empty string when the key is absent or the JSON
     * cannot be parsed.
     */
    public String optJsonString(String json, String name) {
        String result = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            result = jsonObject.optString(name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Changes the caller's zipJson in place before storing all of it as one string under the
     * ssound_sdk key. apply writes to disk asynchronously, and this entity's own fields are left
     * unchanged.
     */
    public void saveToPreferences(JSONObject zipJson, SharedPreferences sp, String name, String md5Code, String zipMD5) {
        try {
            zipJson.put(name, md5Code);
            zipJson.put("isSaveSuccess", true);
            zipJson.put("zipMD5", zipMD5);
            // 存入新的文件MD5码，和名称
            sp.edit().putString("ssound_sdk", zipJson.toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public String toString() {
        return "ZipMD5Entity{" +
                "shareType=" + shareType +
                ", resourceJson=" + resourceJson +
                ", zipMD5='" + zipMD5 + '\'' +
                ", isSaveSuccess=" + isSaveSuccess +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these two values are written, the flag as one byte. shareType and resourceJson
        // therefore come back null after a round trip, and the Parcel constructor must read in
        // this order.
        dest.writeString(this.zipMD5);
        dest.writeByte(this.isSaveSuccess ? (byte) 1 : (byte) 0);
    }

    protected ZipMd5Entity(Parcel in) {
        this.zipMD5 = in.readString();
        this.isSaveSuccess = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ZipMd5Entity> CREATOR = new Parcelable.Creator<ZipMd5Entity>() {
        @Override
        public ZipMd5Entity createFromParcel(Parcel source) {
            return new ZipMd5Entity(source);
        }

        @Override
        public ZipMd5Entity[] newArray(int size) {
            return new ZipMd5Entity[size];
        }
    };
}
