/*
 * Stand-in for RxFFmpeg's command builder (io.microshow.rxffmpeg, not served by Maven Central):
 * append adds one argument after the leading "ffmpeg", build hands the arguments out as an array.
 */
package io.microshow.rxffmpeg;

import java.util.ArrayList;

public class RxFFmpegCommandList extends ArrayList<String> {

    public RxFFmpegCommandList() {
        add("ffmpeg");
    }

    public RxFFmpegCommandList append(String argument) {
        add(argument);
        return this;
    }

    /** isLog only asks the real library to log the command line. */
    public String[] build(boolean isLog) {
        return toArray(new String[0]);
    }
}
