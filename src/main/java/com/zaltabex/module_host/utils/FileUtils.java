package com.zaltabex.module_host.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Singleton that copies an asset to a file path on a worker thread and reports the result to the
 * callback on the main thread.
 */
public class FileUtils {
    private String errorStr;
    private volatile boolean isSuccess;
    private Context context;
    private FileOperateCallback callback;
    private static FileUtils instance;
    private static final int SUCCESS = 1;
    private static final int FAILED = 0;
    /**
     * Bound to the main looper, so callback methods always run on the UI thread. The callback is
     * read when the message arrives, so one set right after copyAssetsToSD still gets the result.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (callback != null) {
                if (msg.what == SUCCESS) {
                    callback.onSuccess();
                }
                if (msg.what == FAILED) {
                    callback.onFailed(msg.obj.toString());
                }
            }
        }
    };

    /**
     * Created only once. The context from the first call is kept, and later arguments are ignored.
     */
    public static FileUtils getInstance(Context context) {
        if (instance == null) {
            instance = new FileUtils(context);
        }
        return instance;
    }

    private FileUtils(Context context) {
        this.context = context;
    }

    /**
     * Each call starts its own thread and returns this, so setFileOperateCallback can be chained
     * onto it.
     */
    public FileUtils copyAssetsToSD(final String srcPath, final String sdPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The outcome comes from the fields the copy just set; one copy at a time, so no
                // other call's copy sets them in between. A FAILED message carries errorStr as
                // msg.obj.
                synchronized (FileUtils.this) {
                    copyAssetsToDst(context, srcPath, sdPath);
                    if (isSuccess) {
                        handler.obtainMessage(SUCCESS).sendToTarget();
                    }else {
                        handler.obtainMessage(FAILED, errorStr).sendToTarget();
                    }
                }
            }
        }).start();
        return this;
    }

    public void setFileOperateCallback(FileOperateCallback callback) {
        this.callback = callback;
    }

    /**
     * Copies srcPath from assets to dstPath byte for byte, replacing any existing file. Parent
     * directories are not created, and any exception becomes isSuccess false.
     */
    private void copyAssetsToDst(Context context, String srcPath, String dstPath) {
        System.out.println("s==========="+srcPath+" d============"+dstPath);
        // 获得Assets下文件的输入流
        // 创建一个输出流，Assets下的文件将顺着这个输出流输出
        // Both streams are closed however the copy ends.
        try (InputStream is = context.getAssets().open(srcPath);
             FileOutputStream fos = new FileOutputStream(dstPath)) {

            // 创建一个1024字节的缓冲区
            byte[] buffer = new byte[1024];
            int count = 0;

            // 循环，将输入流中的1024字节数据读入缓冲区，然后循环将缓冲区中的数据输出到输出流中
            while ((count = is.read(buffer)) != -1) {
                // Writing only count bytes keeps stale buffer bytes out of the file after a short
                // last read.
                fos.write(buffer, 0, count);
            }

            // 输出缓冲区中最后的一部分数据
            fos.flush();
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            errorStr = e.getMessage();
            isSuccess = false;
        }
    }

    /**
     * 读取Json文件
     *
     * @param fileName assets下的文件名
     */
    public static String getJson(String fileName, Context context) {
        // Lines are joined with no separator, so line breaks are lost. On an IOException, whatever
        // was read so far is returned, possibly an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        //获取assets资源管理器
        AssetManager assetManager = context.getAssets();
        //通过管理器打开文件并读取, 读完关闭
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Treats the string as milliseconds and formats it as minutes:seconds, so "125000" gives
     * "02:05", in UTC, so that no time zone's offset shifts it. Whole hours drop out, so 3725000
     * also gives "02:05". A non-numeric string throws NumberFormatException.
     */
    public static String getTime(String millis) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Long time = new Long(millis);
        return dateFormat.format(time);
    }



    /** Returns a path for saving a picture */
    public static String getOutputPicpath() {
        // Only builds a path and creates no file. Returns null if the Pictures directory cannot be
        // made. Names have one-second resolution, so two calls within the same second return the
        // same path.
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/Pictures");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()){
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINESE).format(new Date());


        //根据某路径文件夹并生成对应的文件名称
        return mediaStorageDir.getPath() + "/" + "OUT_" + timeStamp + ".jpg";
    }

    /**
     * 判断文件是否存在
     */
    public static boolean IsExist(String path) {

        File file = new File(path);
        if (!file.exists()) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * 删除文件
     */

    public static boolean deleteFile(String path) {
        File file = new File(path);
        if (IsExist(path)) {
            file.delete();
        }
        // Returns true in every case, whether or not a file existed or was removed.
        return true;
    }


    public interface FileOperateCallback {
        void onSuccess();
        void onFailed(String error);
    }
}
