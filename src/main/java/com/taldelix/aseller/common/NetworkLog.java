/*
 * Appends a text record of each network request, its response time, its response and any error to
 * a per-day file in the app's private RequestLog directory. It can also list or delete those
 * files. One lazily created instance is shared, and writes are serialized on it.
 */
package com.taldelix.aseller.common;

import android.content.Context;

import com.taldelix.aseller.MainApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class NetworkLog {

    /**
     * The holder class loads on the first getInstance call, so the instance is created then, once,
     * under class-initialization locking.
     */
    private static class NetworkLogHolder {
        private static final NetworkLog instance = new NetworkLog();
    }

    private NetworkLog() {}

    public static NetworkLog getInstance() {
        return NetworkLogHolder.instance;
    }


    /**
     * Opens the file in append mode so each call adds to that day's log. The lock keeps concurrent
     * records from interleaving, and finally closes the writer even after a failed write; errors
     * are printed, not thrown.
     */
    private void writeToLogFile(Context  context, String data) {
        File path = context.getDir("RequestLog", Context.MODE_PRIVATE);

        File logFile = new File(path, getFileName());

        synchronized (this) {
            FileWriter fileWriter = null;
            try {
                fileWriter = new FileWriter(logFile, true);
                fileWriter.write(data);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fileWriter != null) {
                    try {
                        fileWriter.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private String getFileName() {
        SimpleDateFormat sd = new SimpleDateFormat("yyMMdd");
        Date date = new Date();
        String strDate = sd.format(date);
        return "log_" + strDate + ".txt";
    }

    /**
     * A missing RequestTime, Url or Params key appends the text null. The response and error lines
     * appear only when present.
     */
    public void logRequest(Map requestMap, Date responseDate, Object responseData, Exception error) {
        StringBuilder sb = new StringBuilder("================================\n");
        sb.append(requestMap.get("RequestTime"));
        sb.append("\n        Url: ");
        sb.append(requestMap.get("Url"));
        sb.append("\n        Parameters: ");
        sb.append(requestMap.get("Params"));
        sb.append("\n");
        sb.append(responseDate);
        if (responseData != null) {
            sb.append("\n        Response: ");
            sb.append(responseData);
        }
        if (error != null) {
            sb.append("\n        Error: ");
            sb.append(error);
        }
        sb.append("\n");
        writeToLogFile(MainApplication.getContext(), sb.toString());
    }

    public List<File> getLogFiles(Context context) {
        File dir = context.getDir("RequestLog", Context.MODE_PRIVATE);
        return Arrays.asList(dir.listFiles());
    }

    public int clearLogFiles(Context context) {
        File folder = context.getDir("RequestLog", Context.MODE_PRIVATE);

        return deleteDir(folder);
    }

    /**
     * Returns the count of files deleted directly in dir, or -1 at the first failed delete,
     * leaving later files in place. Subdirectory files are deleted but not counted, and the
     * subdirectories stay.
     */
    private int deleteDir(File dir) {
        int count = 0;
        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                deleteDir(files[i]);
            } else {
                if (files[i].delete()) {
                    count += 1;
                } else {
                    return -1;
                }
            }
        }
        return count;
    }
}
