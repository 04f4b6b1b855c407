package com.welrevo.download.downinterfaceimpl;

import com.welrevo.download.DownloadException;

import java.io.File;

/**
 * Download callbacks, all on the main thread; override the ones needed.
 */
public class SimpleDownLoadCallBack {
    public void onProgress(long currentBytes, long totalBytes, int progress) {
    }

    public void onCompleted(File file) {
    }

    public void onFailed(DownloadException e) {
    }
}
