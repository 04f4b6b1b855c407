package com.rentato.qianbaobusiness.ui.help;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.welrevo.utils.RxUtils;
import com.telterel.config.MyApi;
import com.telterel.config.UploadApi;
import com.telterel.retrofit.RxObserver;
import com.telterel.retrofit.json.Data;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentato.qianbaobusiness.json.FeedBackTagBean;

import io.reactivex.functions.Action;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Feedback: loads the tags of a scene, uploads the optional image, then saves the feedback.
 */
public class FeedBackPresenter extends RxMvpPresenter<FeedBackView> {

    MyApi mApi;
    UploadApi mUploadApi;

    @Inject
    public FeedBackPresenter(MyApi api, UploadApi uploadApi) {
        this.mApi = api;
        this.mUploadApi = uploadApi;
    }

    public void getFeedbackTags(String sceneId) {
        mApi.getFeedbackTags(sceneId)
                .compose(RxUtils.<Data<FeedBackTagBean>>applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<FeedBackTagBean>>() {
                    @Override
                    public void onNext(Data<FeedBackTagBean> data) {
                        if (RxObserver.checkJsonCode(data, true)) {
                            getView().getFeedbackTagSuccess(data.getResult());
                        }
                    }
                });
    }

    /**
     * Multipart upload with the image as part "file". The raw reply is the usual envelope whose
     * result holds imgUrl and imgId; string() reads and closes the body.
     */
    public void uploadImg(File file) {
        getView().showLoadingDialog();
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        mUploadApi.uploadFileWithPartMap(new HashMap<String, RequestBody>(), part)
                .compose(RxUtils.<ResponseBody>applySchedulersLifeCycle(getView()))
                .doFinally(closeLoading())
                .subscribe(new RxObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            Data<Map<String, String>> data = new Gson().fromJson(body.string(),
                                    new TypeToken<Data<Map<String, String>>>() {
                                    }.getType());
                            if (RxObserver.checkJsonCode(data, true)) {
                                getView().uploadImgSuccess(data.getResult().get("imgUrl"), data.getResult().get("imgId"));
                            }
                        } catch (Exception e) {
                            onError(e);
                        }
                    }
                });
    }

    public void submit(String content, String imgUrl, String sceneId, String tagIds, String imgId, String userNo) {
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("imgUrl", imgUrl);
        map.put("sceneId", sceneId);
        map.put("tagIds", tagIds);
        map.put("imgId", imgId);
        map.put("userNo", userNo);
        getView().showLoadingDialog();
        mApi.submitFeedback(map)
                .compose(RxUtils.<Data>applySchedulersLifeCycle(getView()))
                .doFinally(closeLoading())
                .subscribe(new RxObserver<Data>() {
                    @Override
                    public void onNext(Data data) {
                        if (RxObserver.checkJsonCode(data, true)) {
                            getView().submitSuccess();
                        }
                    }
                });
    }

    private Action closeLoading() {
        return new Action() {
            @Override
            public void run() {
                if (getView() != null) getView().closeLoadingDialog();
            }
        };
    }
}
