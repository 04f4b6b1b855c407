/*
 * Wraps a network Observable with a JSON file cache: results that pass RxObserver.checkJsonCode
 * are serialized with Gson and written to a file named by the MD5 of the cache key, and later
 * loads can be answered from that file instead of the network. getData and setData pick the
 * storage directory the same way, so reads find what writes stored. Expiry is judged from the
 * file's last-modified time and enforced only while the device is online.
 */
package com.telterel.retrofit;

import android.os.Environment;
import android.text.TextUtils;

import com.welrevo.utils.AndroidUtils;
import com.welrevo.utils.DigestUtils;
import com.welrevo.utils.FileUtils;
import com.welrevo.utils.NetUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Rxjava 集成 retrofit  本地缓存
 */
public class RxRetrofitCache {


    /**
     * @param cacheKey    缓存文件名
     * @param expireTime  缓存时间
     * @param source      网络获取的数据操作
     * @param networkOnly 是否只请求网络
     * @param type        包含需要解析的类型
     * @param <T>         泛型
     */
    public static <T> Observable<T> load(final String cacheKey, final long expireTime,
                                         Observable<T> source, final boolean networkOnly, final Type type) {


        //加载缓存数据
        Observable<T> cache = Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) throws Exception {
                //获取缓存数据
                String cache = getData(cacheKey, expireTime);
                // A missing or empty cache completes without emitting, which lets concat move on
                // to the network source; a Gson failure here reaches the subscriber as an error.
                if (!TextUtils.isEmpty(cache)) {
                    e.onNext(new Gson().fromJson(cache, type));
                } else {
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io());  //读取数据缓存 ，运行在IO线程


        //加载网络数据
        Observable<T> remoted = source.subscribeOn(Schedulers.newThread()).map(new Function<T, T>() {
            @Override
            public T apply(T t) throws Exception {
                /**
                 * 保存缓存数据 ，检查数据是否成功，只有成功的时候才能持久化
                 */
                if (RxObserver.checkJsonCode(t, false)) {
                    String json = new Gson().toJson(t);
                    setData(cacheKey, json);
                }
                return t;
            }
        });
        /**
         *  是否只请求网络，不是用缓存数据
         */
        if (networkOnly) {
            return remoted;
        }

        /**
         * 获取第一个数据 firstElement()：有缓存时使用缓存，否则使用网络数据
         */
        Observable<T> concat = Observable.concat(cache, remoted);
        // concat subscribes to remoted only after cache completes empty, and firstElement stops
        // after the first item, so a cache hit skips the network entirely and a miss emits the
        // network result; if neither emits, the result completes empty.
        return concat.firstElement().toObservable();

    }


    /**
     * 只加载缓存数据
     */
    public static <T> T loadCacheOnly(final String cacheKey, Type type) {
        //获取缓存数据
        String dataString = getData(cacheKey, 36000000000L);
        // Uses its own fixed expiry instead of a caller-supplied one; a missing file, an expired
        // file or unparsable JSON all yield null.
        if (!TextUtils.isEmpty(dataString)) {
            try {
                return new Gson().fromJson(dataString, type);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }


    /**
     * Returns the cached string, or null when the file is missing, unreadable or rejected by the
     * age checks.
     */
    public static String getData(String cacheKey, long expireTime) {
        File dir = null;
        String state = Environment.getExternalStorageState();
        // 外部储存可用
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            dir = AndroidUtils.getContext().getExternalCacheDir();
            // When external storage is mounted but no external cache dir is returned, a folder
            // named after the package under the external storage root is used instead.
            if (dir == null) {
                String packageName = AndroidUtils.getContext().getPackageName();
                dir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator +
                        packageName);
            }
        } else {
            dir = AndroidUtils.getContext().getCacheDir();
        }

        File file = new File(dir, DigestUtils.md5Hex(cacheKey));
        if (file.exists() && file.isFile()) {
            // 文件时间，过期不使用
            long delTa = System.currentTimeMillis() - file.lastModified();
            // delTa is the file age in milliseconds, negative when the clock is behind the file
            // time. Both rejections apply only while connected, so offline any existing file is
            // returned however old; e.g. with expireTime 60000 a file 90000 ms old returns null
            // online but its contents offline.
            boolean isConnected = NetUtils.isConnected();
            // 客户端时间问题，不使用缓存
            if (isConnected && delTa < 0) {
                return null;
            }
            if (isConnected && delTa > expireTime) {
                return null;
            }
            try {
                return FileUtils.readString(file);
            } catch (IOException e) {

                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Must choose the directory exactly as getData does, or the file would land where reads never
     * look; write failures are only logged and not reported to the caller.
     */
    public static void setData(String cacheKey, String data) {
        File dir = null;
        String state = Environment.getExternalStorageState();
        //判断SD卡是否可用
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            dir = AndroidUtils.getContext().getExternalCacheDir();
            if (dir == null) {
                String packageName = AndroidUtils.getContext().getPackageName();
                dir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator +
                        packageName);
            }
        } else {
            dir = AndroidUtils.getContext().getCacheDir();
        }

        // Created first because the package-named fallback folder may not exist yet.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, DigestUtils.md5Hex(cacheKey));
        try {
            FileUtils.writeString(file, data);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
