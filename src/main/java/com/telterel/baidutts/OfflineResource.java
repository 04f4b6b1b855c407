package com.telterel.baidutts;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 离线合成资源：copies the text model and the voice's speech model from assets to the files
 * directory. Throws IOException when an asset is missing.
 */
public class OfflineResource {
    private final String textFilename;
    private final String modelFilename;

    public OfflineResource(Context context, String voiceType) throws IOException {
        textFilename = copyAsset(context, "bd_etts_text.dat");
        modelFilename = copyAsset(context, "M".equals(voiceType)
                ? "bd_etts_speech_male.dat" : "bd_etts_speech_female.dat");
    }

    private static String copyAsset(Context context, String name) throws IOException {
        File file = new File(context.getFilesDir(), name);
        if (!file.exists()) {
            InputStream in = context.getAssets().open(name);
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
            } finally {
                in.close();
                out.close();
            }
        }
        return file.getAbsolutePath();
    }

    public String getTextFilename() {
        return textFilename;
    }

    public String getModelFilename() {
        return modelFilename;
    }
}
