/*
 * Stand-in for the Lansong video SDK's VideoEditor (the SDK is not served). Each execute call logs
 * the operation it stands for and runs it as one run of the ffmpeg program of the served
 * org.bytedeco:ffmpeg, writing a new video in the SDK's box folder. It reports ffmpeg's progress
 * through the listener, 100 last, and returns the new file's path; when ffmpeg fails (a file that
 * is no video, say) it reports no 100 and returns null.
 */
package com.lansosdk.videoeditor;

import android.content.Context;
import android.util.Log;

import org.bytedeco.javacpp.Loader;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.function.DoubleUnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoEditor {
    private static final String TAG = "LanSongSDK";
    /** The video's length, as ffmpeg prints it for its first input. */
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private final Context context = LanSoEditor.getContext();
    private onVideoEditorProgressListener listener;

    public void setOnProgressListener(onVideoEditorProgressListener listener) {
        this.listener = listener;
    }

    public String executeVideoReverse(String videoFile) {
        return execute("reverse", videoFile, length -> length, "-vf", "reverse", "-af", "areverse");
    }

    public String executeAdjustVideoSpeed(String videoFile, float speed) {
        return execute("speed=" + speed, videoFile, length -> length / speed,
                "-vf", "setpts=PTS/" + speed, "-af", "atempo=" + speed);
    }

    public String executeVideoMirrorH(String videoFile) {
        return execute("mirror=horizontal", videoFile, length -> length, "-vf", "hflip");
    }

    public String executeVideoMirrorV(String videoFile) {
        return execute("mirror=vertical", videoFile, length -> length, "-vf", "vflip");
    }

    public String executeOverLayVideoFrame(String videoFile, String pngPath, int x, int y) {
        return execute("overlay=" + pngPath + " at " + x + "," + y, videoFile, length -> length,
                "-i", pngPath, "-filter_complex", "overlay=" + x + ":" + y);
    }

    public String executeCutVideo(String videoFile, float startS, float durationS) {
        return execute("cut start=" + startS + "s duration=" + durationS + "s", videoFile, length -> durationS,
                "-ss", String.valueOf(startS), "-t", String.valueOf(durationS));
    }

    public String executeCropVideoFrame(String videoFile, int cropWidth, int cropHeight, int x, int y) {
        return execute("crop=" + cropWidth + "x" + cropHeight + " at " + x + "," + y, videoFile, length -> length,
                "-vf", "crop=" + cropWidth + ":" + cropHeight + ":" + x + ":" + y);
    }

    /** The video's picture with the audio file, repeated as needed, as its whole sound track. */
    public String executeVideoMergeAudio(String videoFile, String audioFile) {
        return execute("audio=" + audioFile, videoFile, length -> length,
                "-stream_loop", "-1", "-i", audioFile, "-map", "0:v", "-map", "1:a", "-c:v", "copy", "-shortest");
    }

    /**
     * Runs ffmpeg on the video with the edit's further inputs and options; outputLength maps the
     * video's length to the output's, in seconds, for the progress.
     */
    private String execute(String operation, String videoFile, DoubleUnaryOperator outputLength, String... edit) {
        Log.i(TAG, operation + " on " + videoFile);
        File dir = new File(context.getExternalFilesDir(null), "lansongBox");
        dir.mkdirs();
        File out = new File(dir, System.nanoTime() + ".mp4");
        List<String> command = new ArrayList<>(Arrays.asList(Loader.load(org.bytedeco.ffmpeg.ffmpeg.class),
                "-nostdin", "-y", "-nostats", "-progress", "pipe:1", "-i", videoFile));
        command.addAll(Arrays.asList(edit));
        command.addAll(Arrays.asList("-q:v", "2", out.getAbsolutePath()));
        Deque<String> lastLines = new ArrayDeque<>();
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            double seconds = 0;
            int reported = -1;
            try (BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = output.readLine()) != null) {
                    lastLines.addLast(line);
                    if (lastLines.size() > 20) {
                        lastLines.removeFirst();
                    }
                    Matcher duration = DURATION.matcher(line);
                    if (seconds == 0 && duration.find()) {
                        seconds = outputLength.applyAsDouble(Integer.parseInt(duration.group(1)) * 3600
                                + Integer.parseInt(duration.group(2)) * 60 + Double.parseDouble(duration.group(3)));
                    } else if (line.startsWith("out_time_us=") && seconds > 0 && !line.endsWith("N/A")) {
                        int percent = (int) Math.min(99, Math.max(0, Long.parseLong(line.substring(12)) / 1e4 / seconds));
                        if (percent != reported && listener != null) {
                            listener.onProgress(this, percent);
                        }
                        reported = percent;
                    }
                }
            }
            if (process.waitFor() == 0 && out.isFile()) {
                if (listener != null) {
                    listener.onProgress(this, 100);
                }
                return out.getAbsolutePath();
            }
        } catch (IOException e) {
            lastLines.add(e.toString());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Log.e(TAG, operation + " failed:\n" + String.join("\n", lastLines));
        out.delete();
        return null;
    }
}
