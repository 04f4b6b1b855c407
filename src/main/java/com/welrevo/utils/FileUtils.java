package com.welrevo.utils;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class FileUtils {
    public static String readString(File file) throws IOException {
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            return source.readUtf8();
        }
    }

    public static void writeString(File file, String text) throws IOException {
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeUtf8(text);
        }
    }

    public static boolean isExistingFile(File file) {
        return file.isFile();
    }

    public static void delete(String path) throws IOException {
        if (!new File(path).delete()) {
            throw new IOException("Cannot delete " + path);
        }
    }
}
