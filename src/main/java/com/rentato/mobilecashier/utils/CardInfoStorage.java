/*
 * Reads and writes a single string in cardInfo.txt inside the app's private files directory.
 */
package com.rentato.mobilecashier.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public class CardInfoStorage {

    /**
     * Read card info from storage
     * 
     * @param context
     *            context
     * @return card info
     */
    public static String readCardInfo(Context context) {
        File file = new File(context.getFilesDir(), "cardInfo.txt");
        try {
            FileInputStream inputStream = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            // Only the first line is returned; a missing file or any read error gives null.
            return reader.readLine();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Save card info to storage
     * 
     * @param context
     *            context
     * @param cardInfo
     *            card info
     * @return store result
     */
    public static boolean writeCardInfo(Context context, String cardInfo) {
        File file = new File(context.getFilesDir(), "cardInfo.txt");
        try {
            FileOutputStream outStream = new FileOutputStream(file);
            // Each write replaces the file's contents, encoded with the platform's default
            // charset.
            outStream.write(cardInfo.getBytes());
            outStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
