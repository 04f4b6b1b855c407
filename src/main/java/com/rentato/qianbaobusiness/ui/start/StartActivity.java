/*
 * Runs the splash screen. It shows a saved advert image if one exists, waits 400 ms, asks for
 * storage, phone-state and location permissions, then asks the presenter to check for an update.
 * The presenter answers through the StartView callbacks, which show an update dialog, open the
 * guide on first use, or request user info. The user-info and failure callbacks fade the window
 * out and open home or login. When an update is accepted, the presenter downloads the APK into the
 * public Downloads folder and reports progress; on completion the activity installs it and exits
 * the app.
 */
package com.rentato.qianbaobusiness.ui.start;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.welrevo.dagger.help.GlideApp;
import com.welrevo.utils.AndroidUtils;
import com.welrevo.utils.ApiLevel;
import com.welrevo.utils.DisplayUtils;
import com.welrevo.utils.FileUtils;
import com.welrevo.utils.RxUtils;
import com.welrevo.utils.StringUtils;
import com.welrevo.utils.ToastUtils;
import com.welrevo.utils.VersionUtils;
import com.telterel.MyApplication;
import com.telterel.config.Api;
import com.telterel.config.Global;
import com.telterel.mvp.BaseMvpActivity;
import com.telterel.retrofit.RxObserver;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.CheckUpdate;
import com.rentato.qianbaobusiness.ui.dialog.UPProgressDialog;
import com.rentato.qianbaobusiness.ui.dialog.UpdateDialog;
import com.rentato.qianbaobusiness.ui.guild.GuideActivity;
import com.rentato.qianbaobusiness.ui.home.HomeActivity;
import com.rentato.qianbaobusiness.ui.login.LoginActivity;
import com.taobao.sophix.SophixManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class StartActivity extends BaseMvpActivity<StartView, StartPresent> implements StartView {

    @BindView(R.id.iv_icon)
    ImageView iv_icon;

    @BindView(R.id.iv_advert_id)
    ImageView iv_advert_id;

    /**
     * Kept in a field so onDestroy can stop a fade that is still running.
     */
    private ValueAnimator mValueAnimator;

    /**
     * Folder and file name are set only in OnVersionUpdate and read by the download and install
     * steps, so they are null when no update was offered.
     */
    private String mDownLoadApkFolde;

    private String mDownLoadApkFileName;

    private UpdateDialog mUpdataDialog;
    /**
     * Created only once the user confirms the download, which is why progress and failure handling
     * check it for null.
     */
    private UPProgressDialog mUpdateProgressDialog;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_layout;
    }

    @Override
    protected void setupView() {
        DisplayUtils.fullScreen(this, true);
        // Both the stored path and the file must exist; otherwise the default icon stays visible
        // and the advert view keeps its layout visibility.
        if (!StringUtils.isEmpty(Global.getAdvertFilePath()) && FileUtils.isExistingFile(new File(Global.getAdvertFilePath()))) {
            GlideApp.with(Global.getContext()).load(Global.getAdvertFilePath()).into(iv_advert_id);
            iv_advert_id.setVisibility(View.VISIBLE);
            iv_icon.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {
        delayShowAnimate();
    }

    private void delayShowAnimate() {
        // Emits one item after 400 ms and is observed on the main thread. onError takes the same
        // path as onNext, so the permission request follows the delay either way.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                emitter.onNext("");
                emitter.onComplete();
            }
        }).delay(400, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread()).compose(RxUtils.applySchedulersLifeCycle(getMvpView())).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<Object>() {
            @Override
            public void onNext(Object object) {
                requestAppPermiss();
            }

            @Override
            public void onError(Throwable e) {
                requestAppPermiss();
            }
        });

        // Stats start-up and the patch query run at once, without waiting for the delay above.
        initMta();

        SophixManager.getInstance().queryAndLoadNewPatch();

    }

    private void initMta() {
        try {
            // A failure to start stats is swallowed so start-up goes on.
            StatService.startStatService(this, "MTA_APP_KEY", "3.3.1");
        } catch (MtaSDkException e) {
        }
    }

    private void requestAppPermiss() {
        // The update check runs in onComplete, so it happens whether the user grants or denies the
        // permissions.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION).compose(RxUtils.applySchedulersLifeCycle(getMvpView())).subscribe(new RxObserver<Boolean>() {
            @Override
            public void onComplete() {
                getPresenter().checkUpdate();
            }
        });

    }

    @Override
    public void OnVersionUpdate(final CheckUpdate checkUpdate) {

        // update compares against the latest version and force against the forced-update version;
        // the two calls differ only in the target version and the last flag.
        final boolean update = VersionUtils.needUpdate(AndroidUtils.getAppVersionName(), checkUpdate.getLatest_version(), false);// 是否更新
        final boolean force = VersionUtils.needUpdate(AndroidUtils.getAppVersionName(), checkUpdate.getForce_update_version(), true);// 是否强制更新

        // When neither check is true, the flow skips the dialog and goes to the guide or to user
        // info.
        if (update || force) {
            mDownLoadApkFolde = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            // For example, a latest version of 2.1.0 gives shanghu_2.1.0.apk in the Downloads
            // folder.
            mDownLoadApkFileName = "shanghu_" + checkUpdate.getLatest_version() + ".apk";
            mUpdataDialog = new UpdateDialog();
            // Not cancelable, so the back key cannot close it without a choice.
            mUpdataDialog.setCancelable(false);
            mUpdataDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    //设置dialog内容
                    mUpdataDialog.setContent(checkUpdate.getVersion_desc().replaceAll("#", "\r\n"));
                    //判断是否可以取消
                    if ((!update || force) && update && force) {
                        // The condition reduces to update && force, so the cancel button is hidden
                        // only when both checks are true.
                        mUpdataDialog.hideCancelButton();
                    }
                    //设置确认按钮监听事件
                    mUpdataDialog.setConfirmOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog closes before the permission prompt, so after a denial
                            // only the toast remains on screen.
                            mUpdataDialog.dismiss();
                            new RxPermissions(StartActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).compose(RxUtils.applySchedulersLifeCycle(getMvpView())).subscribe(new RxObserver<Boolean>() {
                                @Override
                                public void onNext(Boolean aBoolean) {
                                    if (aBoolean){
                                        mUpdateProgressDialog = new UPProgressDialog();
                                        mUpdateProgressDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                            @Override
                                            public void onShow(DialogInterface dialog) {
                                                // The download starts only once the progress dialog
                                                // is showing, so early progress callbacks find a
                                                // visible dialog to update.
                                                getPresenter().requestDownload(Api.sUpdateUrl, mDownLoadApkFolde, mDownLoadApkFileName);
                                                mUpdateProgressDialog.getDialog().setCanceledOnTouchOutside(false);
                                            }
                                        });
                                        mUpdateProgressDialog.show(getSupportFragmentManager(), "updateprogressdialog");
                                    }else {
                                        ToastUtils.showShortToast("检查到新版本，但您的权限被拒绝，无法使用存储空间，无法下载最新版本。");
                                        // As with the cancel button, the app goes on unless the update is forced.
                                        if (!(update && force)) {
                                            getPresenter().requestUserInfo();
                                        }
                                    }
                                }
                            });
                        }
                    });
                    //设置取消按钮监听事件
                    mUpdataDialog.setCancelOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mUpdataDialog.dismiss();
                            // Cancelling goes straight to user info, skipping the first-use guide
                            // check in the branch below.
                            getPresenter().requestUserInfo();
                        }
                    });
                    // This is set inside onShow, where the fragment's dialog already exists.
                    mUpdataDialog.getDialog().setCanceledOnTouchOutside(false);
                }
            });

            mUpdataDialog.show(getSupportFragmentManager(),"updatadialog");
        } else {
            // While the flag is still false, it is set first, so the guide opens only once and
            // this activity finishes; later starts request user info.
            if (!Global.getFirstUsing()){
                Global.setFirstUsing(true);
                startActivity(new Intent(this, GuideActivity.class));
                finish();
            }else {
                getPresenter().requestUserInfo();

            }
        }
    }

    @Override
    public void OnVersionUpdateError() {
        gotoActivity(LoginActivity.class);//检查更新失败，跳到登录页面
    }

    @Override
    public void OnUserInfoSuccess() {
        gotoActivity(HomeActivity.class);
    }

    @Override
    public void OnUserInfoError() {
        gotoActivity(LoginActivity.class);
    }

    @Override
    public void downloadProgress(int progress) {
        // Progress is dropped while the dialog is absent or hidden.
        if (mUpdateProgressDialog != null && mUpdateProgressDialog.isVisible()) {
            mUpdateProgressDialog.setProgress(progress);
        }
    }

    @Override
    public void downloadCompleted() {
        // On the branch ApiLevel.requireOreo selects, installApp checks install permission first;
        // otherwise the APK installs directly and the app exits.
        if (ApiLevel.requireOreo()) {
            installApp();
        } else {
            AndroidUtils.installApk(new File(mDownLoadApkFolde, mDownLoadApkFileName));
            MyApplication.exitApp();
        }
    }

    private void installApp() {
        // Without install permission it is requested; if refused, the unknown-sources settings
        // screen opens with request code 2048, which onActivityResult handles.
        if (AndroidUtils.getContext().getPackageManager().canRequestPackageInstalls()) {
            AndroidUtils.installApk(new File(mDownLoadApkFolde, mDownLoadApkFileName));
            MyApplication.exitApp();
        } else {
            new RxPermissions(this).request(Manifest.permission.REQUEST_INSTALL_PACKAGES).compose(RxUtils.applySchedulersLifeCycle(getMvpView())).subscribe(new RxObserver<Boolean>() {
                @Override
                public void onNext(Boolean permiss) {
                    if (permiss) {
                        AndroidUtils.installApk(new File(mDownLoadApkFolde, mDownLoadApkFileName));
                        MyApplication.exitApp();
                    } else {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 2048);
                    }
                }
            });
        }
    }

    @Override
    public void downloadFailed() {
        ToastUtils.showLongToast(R.string.start_file_download_error);
        if (mUpdateProgressDialog != null && mUpdateProgressDialog.isVisible()) {
            mUpdateProgressDialog.dismiss();
        }
        gotoActivity(LoginActivity.class);//下载失败  跳到登录页面
    }


    /**
     * Fades the whole window from alpha 1 to 0.9 over 800 ms, then starts classzz, finishes this
     * activity and plays a fade transition.
     */
    private void gotoActivity(Class classzz) {
        mValueAnimator = ValueAnimator.ofFloat(1f, 0.9f);
        mValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a HomeActivity target, matched by simple class name, receives the
                // pushIntent bundle; every other target starts with a plain intent.
                if (classzz.getSimpleName().equals(HomeActivity.class.getSimpleName()) && getIntent().getBundleExtra("pushIntent") != null) {
                    Intent intent = new Intent(StartActivity.this, classzz);
                    intent.putExtra("pushIntent", getIntent().getBundleExtra("pushIntent"));
                    startActivity(intent);
                } else {
                    startActivity(new Intent(StartActivity.this, classzz));
                }
                finish();
                // Called after startActivity and finish, so it replaces the transition of this
                // activity switch.
                overridePendingTransition(R.anim.face_in, R.anim.face_out);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                getWindow().getDecorView().getRootView().setAlpha(value);
            }
        });
        mValueAnimator.setDuration(800);
        mValueAnimator.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Back from the settings screen: install again if the result is OK or the permission is
        // now granted; installApp checks the permission once more.
        if (requestCode == 2048 && (resultCode == RESULT_OK || AndroidUtils.getContext().getPackageManager().canRequestPackageInstalls())) {
            installApp();
        } else if (resultCode == RESULT_CANCELED && requestCode == 2048) {
            MyApplication.exitApp();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a fade that is still running; only the alpha update listener is removed first.
        if (mValueAnimator != null) {
            mValueAnimator.removeAllUpdateListeners();
            mValueAnimator.cancel();
        }
    }
}
