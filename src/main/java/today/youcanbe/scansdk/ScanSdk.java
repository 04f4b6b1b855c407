/*
 * Base for the scanners: P is what starScan takes to launch a scan activity from context, and T is
 * what the listener receives on success. The host must pass its onActivityResult arguments to
 * handleActivityResult; each scanner shown returns false for request codes that are not its own.
 */
package today.youcanbe.scansdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sensetime.service.STService;

public abstract class ScanSdk<T, P> {

    public static final String LOG_TAG = "ScanSdk";
    protected Activity context;
    protected ScanListener<T> scanListener;

    public interface ScanListener<T>{
        void onScanSucceed(T res);
        void onScanFail(int erroCode, String errorMessage);
    }

    public abstract void starScan(P pms);
    public abstract boolean handleActivityResult(int requestCode, int resultCode, Intent data);
    public ScanSdk(@NonNull Activity ctx, @Nullable ScanListener<T> scanListener){
        this.context = ctx;
        this.scanListener = scanListener;
    }

    /**
     * 公用初始化, 在后台激活SDK
     * @param app 应用
     * @param idOrAppId App Id
     * @param secret App Secret
     */
    public static final void initSdk(Application app, String idOrAppId, String secret){
        // Needs the Application rather than an Activity, and forwards the App Id and secret
        // unchanged.
        STService.getInstance(app).activateInBackground(idOrAppId, secret);
    }
}
