package com.welrevo.download;

public class DownloadException extends Exception {
    public DownloadException(String message) {
        super(message);
    }
}
