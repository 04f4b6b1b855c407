/*
 * Runs CardInfoStorage reads and writes on AsyncTasks, so file work happens off the UI thread, and
 * reports back through a StatusListener. Each task calls onFinish from onPreExecute, before the
 * background work starts. It then delivers the outcome on the UI thread: onResult with the text
 * read, or onStateChanged with the write result.
 */
package com.rentato.mobilecashier.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.rentato.mobilecashier.b.StatusListener;

import java.lang.ref.WeakReference;

public class CardInfoTasks {

    /**
     * Load CardInfo from Storage
     */
    public static synchronized void loadCardInfo(Context context, StatusListener callback) {
        // The Context travels as the task argument and is referenced only weakly once the
        // background work starts.
        new ReadCardInfoTask(callback).execute(context);
    }
    
    /**
     * Save CardInfo to Storage
     */
    public static synchronized void saveCardInfo(Context context, String cardInfo, StatusListener callback) {
        new SaveCardInfoTask(context, callback).execute(cardInfo);
    }

    private static class ReadCardInfoTask extends AsyncTask<Context, Void, String> {

        private WeakReference<Context> contextRef;
        private StatusListener callback;

        public ReadCardInfoTask(StatusListener callback) {
            this.callback = callback;
        }

        /**
         * With no Context argument the result is null, the same as a failed read.
         */
        protected String readInBackground(Context... contexts) {
            if (contexts.length == 0) {
                return null;
            }
            contextRef = new WeakReference<Context>(contexts[0]);
            return CardInfoStorage.readCardInfo(contextRef.get());
        }

        protected void deliverResult(String result) {
            super.onPostExecute(result);
            // The result reaches onResult even when it is null.
            callback.onResult(result);
        }

        @Override
        protected String doInBackground(Context... params) {
            return readInBackground(params);
        }

        @Override
        protected void onPostExecute(String result) {
            deliverResult(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            callback.onFinish();
        }
    }

    private static class SaveCardInfoTask extends AsyncTask<String, Void, Boolean> {

        private WeakReference<Context> contextRef;
        private StatusListener callback;

        public SaveCardInfoTask(Context context, StatusListener callback) {
            // Only a weak reference is kept, so the task does not keep the Context reachable.
            this.contextRef = new WeakReference<Context>(context);
            this.callback = callback;
        }

        protected Boolean saveInBackground(String... cardInfoParams) {
            if (cardInfoParams.length == 0) {
                // Without a cardInfo argument nothing is written and false is reported.
                return false;
            }
            return CardInfoStorage.writeCardInfo(this.contextRef.get(), cardInfoParams[0]);
        }

        protected void deliverResult(Boolean result) {
            super.onPostExecute(result);
            // Runs on the UI thread with the write result, which is true only when the file was
            // written and closed.
            callback.onStateChanged(result);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            return saveInBackground(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            deliverResult(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            callback.onFinish();
        }
    }
}
