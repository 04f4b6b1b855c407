package com.welrevo.download;

import android.os.Handler;
import android.os.Looper;

import com.welrevo.download.downinterfaceimpl.SimpleDownLoadCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a url into a file in the background and reports progress (in whole percent), the
 * file or the failure on the main thread.
 */
public class DownloadManager {
    private static final DownloadManager sInstance = new DownloadManager();
    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static DownloadManager getInstance() {
        return sInstance;
    }

    /**
     * Only fresh downloads are supported (resume false): the file is written anew.
     */
    public void download(String url, final File dir, final String fileName, boolean resume, final SimpleDownLoadCallBack callBack) {
        mClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(callBack, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    failed(callBack, "HTTP " + response.code());
                    return;
                }
                final File file = new File(dir, fileName);
                ResponseBody body = response.body();
                final long total = body.contentLength();
                dir.mkdirs();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long current = 0;
                    int lastProgress = -1;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        current += n;
                        final int progress = total > 0 ? (int) (current * 100 / total) : 0;
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            final long cur = current;
                            mMainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onProgress(cur, total, progress);
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    failed(callBack, e.toString());
                    return;
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onCompleted(file);
                    }
                });
            }
        });
    }

    private void failed(final SimpleDownLoadCallBack callBack, final String message) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailed(new DownloadException(message));
            }
        });
    }
}
