/*
 * Collects device fields for log records in one lazily created shared instance. On first creation
 * the constructor fills cpu from /proc/cpuinfo and ram from the system memory info, caching both
 * in static fields. The setters then add caller-supplied fields such as model, OS and uid to the
 * same instance and return it for chaining.
 */
package com.alvivel.android.kibana.model;

import com.alvivel.android.library.BaseApp;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class KibanaDevice extends KibanaLogMap {
    private volatile static KibanaDevice instance;
    private static String cpu;
    private static String ram;

    private KibanaDevice() {
        // The static caches are filled only while null; a failed read stores an empty string,
        // which is non-null, so it is never retried.
        if (cpu == null)
            cpu = readCpuInfo();
        if (ram == null)
            ram = readTotalMemory();

        put("ram", ram);
        put("cpu", cpu);
    }

    public static KibanaDevice getInstance() {
        if (instance == null) {
            synchronized (KibanaDevice.class) {
                if (instance == null) {
                    instance = new KibanaDevice();
                }
            }
        }
        return instance;
    }

    private static String readCpuInfo() {
        // Prefers the Hardware line and falls back to the model name line only when the first
        // lookup finds nothing or an empty value.
        String result = readProcValue("/proc/cpuinfo", "Hardware");
        if (result == null || result.length() == 0)
            result = readProcValue("/proc/cpuinfo", "model name");

        return result;
    }

    private static String readTotalMemory() {
        try {
            ActivityManager activityManager = (ActivityManager) BaseApp.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            if (activityManager != null) {
                activityManager.getMemoryInfo(memoryInfo);
                // totalMem is in bytes, so dividing by 1024 gives kB, e.g. 4294967296 bytes
                // becomes "4194304 kB".
                return String.valueOf(memoryInfo.totalMem / 1024) + " kB";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when the service is unavailable or the lookup throws.
        return "";
    }

    private static String readProcValue(String filePath, String key) {
        String value = "";
        if (filePath == null || filePath.length() == 0
                || key == null || key.length() == 0) {
            return value;
        }

        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader(filePath);
            br = new BufferedReader(fr);

            String line = br.readLine();
            while (line != null) {
                // Matches the key case-insensitively anywhere in the line, so the first line
                // containing it wins even when the key is only part of a longer label.
                if (line.toLowerCase().contains(key.toLowerCase())) {
                    // Keeps everything after the first colon, e.g. "model name : X" gives "X"
                    // after trimming; a line without a colon yields the whole line, since indexOf
                    // returns -1 and the substring starts at 0.
                    value = line.substring(line.indexOf(":") + 1);
                    return value.trim();
                }
                line = br.readLine();
            }
        }
        catch(Exception e) {  }
        finally{
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Empty when the file cannot be read or no line matches, because read errors are swallowed
        // above.
        return value;
    }

    /**
     * 设备的生产厂商
     */
    public KibanaDevice setManufacture(String manufacture) {
        this.instance.put("manufacture", manufacture);
        return instance;
    }

    /**
     * 设备型号
     * */
    public KibanaDevice setModel(String model) {
        this.instance.put("model", model);
        return instance;
    }

    /**
     * 设备的名称
     * */
    public KibanaDevice setName(String name) {
        this.instance.put("name", name);
        return instance;
    }

    /**
     * 设备的操作系统信息
     */
    public KibanaDevice setOs(KibanaOS kibanaOS) {
        // Stores the KibanaOS object itself, so its fields nest under the os key.
        this.instance.put("os", kibanaOS);
        return instance;
    }

    /**
     * 分辨率
     * */
    public KibanaDevice setResolution(String resolution) {
        this.instance.put("resolution", resolution);
        return instance;
    }

    /**
     * 设备的类型
     * */
    public KibanaDevice setType(String type) {
        this.instance.put("type", type);
        return instance;
    }

    /**
     * 设备的唯一标示
     * */
    public KibanaDevice setUid(String uid) {
        this.instance.put("uid", uid);
        return instance;
    }
}
