/*
 * Collects a feedback message for a scene, with optional tags and an optional photo, and sends it
 * through the presenter. setupView reads the scene from the intent extras and asks the presenter
 * for tags, which come back in getFeedbackTagSuccess and fill the tag grid. The text watcher and
 * onItemClick keep the selected-tag and character counts and enable the submit button from them.
 * Tapping the image checks permissions, then offers camera or gallery; onActivityResult records
 * the choice and shows a preview. submit either uploads the image first, letting uploadImgSuccess
 * finish the submission, or submits at once; submitSuccess then swaps in a success panel.
 */
package com.rentato.qianbaobusiness.ui.help;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrevo.dagger.help.GlideApp;
import com.welrevo.dialog.LoadingDialog;
import com.welrevo.utils.DisplayUtils;
import com.welrevo.utils.ToastUtils;
import com.telterel.config.Global;
import com.telterel.mvp.BaseMvpActivity;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.help.PermissionDialogHelper;
import com.rentato.qianbaobusiness.json.FeedBackTagBean;
import com.rentato.qianbaobusiness.ui.widget.RouteeGridLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedBackActivity extends BaseMvpActivity<FeedBackView, FeedBackPresenter>
        implements FeedBackView, RouteeGridLayout.OnItemClickListener, View.OnClickListener {
    /**
     * Request codes tell the gallery and camera results apart in onActivityResult.
     */
    private static final int REQUEST_CODE_IMAGE = 1;
    private static final int REQUEST_CODE_CAMERA = 2;
    @BindView(R.id.iv_back_toolbar)
    ImageView mIvBackToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_click)
    TextView mTvRightClick;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.rgl_tag)
    RouteeGridLayout mRglTag;
    @BindView(R.id.textView)
    TextView mTextView;
    @BindView(R.id.et_feedback_content)
    EditText mEtFeedbackContent;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.iv_feedback_image)
    ImageView mIvFeedbackImage;
    @BindView(R.id.tv_notify_img)
    TextView mTvNotifyImg;
    @BindView(R.id.tv_notify)
    TextView mTvNotify;
    @BindView(R.id.ll_commit)
    LinearLayout mLlCommit;
    @BindView(R.id.ll_commit_success)
    LinearLayout mLlCommitSuccess;
    @BindView(R.id.tv_done_info)
    TextView mTvDoneInfo;
    @BindView(R.id.sv_feedback)
    ScrollView mSvFeedback;
    /**
     * Index i in this list must match child i of mRglTag, because submit maps selected grid
     * children to tag ids by position.
     */
    private List<FeedBackTagBean.FeedbackTagSceneCfgBean.TagListBean> mTagList = new ArrayList<>();
    //选中标签数
    private int mSelectedTagCount = 0;
    //输入建议文字数
    private int mSuggestionTextCount = 0;
    private LoadingDialog mLoadingDialog;
    private Dialog mPopupDialog;
    private Button mBtTakePhoto;
    private Button mBtPickImg;
    private Button mBtCancel;
    /**
     * Kept as a field because uploadImgSuccess sends it once the asynchronous image upload
     * returns.
     */
    private String mTagListStr;
    /**
     * Content Uri returned by the gallery picker; submit resolves it to a file through uri2File.
     */
    private Uri imgUri;
    private String contentText;
    /**
     * Set to true only on a RESULT_OK image result. Together with isFromCamera, it decides whether
     * submit uploads a file and where that file is read from.
     */
    private boolean needUploadImg;
    private boolean isFromCamera;
    /**
     * Scene "1" or "2" selects the header text and the success message. It defaults to "2" when
     * the extras lack it.
     */
    private String mSceneId;
    private String mDate;
    private String mMoney;
    private String mFilePath;
    private String mFrontPath;
    /**
     * Plain file Uri of the camera output, used only for the Glide preview.
     */
    private Uri photoUri;
    public static String FILENAME = "tempPhotoPersonal";
    public static String SUFFIX = ".png";
    public static String FILEPATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    private File file;
    /**
     * Returning "" drops the whole inserted chunk whenever the pattern matches anywhere in it,
     * while null accepts the input unchanged. For example, a pasted sentence containing one
     * matching character is rejected in full and a toast is shown.
     */
    private InputFilter emojiFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMacher = emoji.matcher(source);
            if (emojiMacher.find()) {
                ToastUtils.showLongToast("不能输入表情");
                return "";
            }
            return null;
        }
    };

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {

    }

    @Override
    protected void setupView() {
        mTvTitle.setText("问题反馈");
        mTvRightClick.setText("提交");
        mTvRightClick.setVisibility(View.VISIBLE);
        // Submit starts disabled. onTextChanged and onItemClick re-enable it once text and, when
        // tags exist, a selected tag are present.
        mTvRightClick.setEnabled(false);
        // Text colour mirrors the enabled state: text_support while disabled, text_red once
        // submitting is allowed.
        mTvRightClick.setTextColor(ContextCompat.getColor(this, R.color.text_support));
        initBundle();
        getPresenter().getFeedbackTags(mSceneId);
        mRglTag.setOnItemClickListener(this);
        // The 300-character LengthFilter matches the "n/300" counter that onTextChanged displays.
        mEtFeedbackContent.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(300)});
        mEtFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvCount.setText(s.length() + "/" + 300);
                mSuggestionTextCount = s.length();
                if (mSuggestionTextCount == 0) {
                    mTvRightClick.setTextColor(ContextCompat.getColor(FeedBackActivity.this, R.color.text_support));
                    mTvRightClick.setEnabled(false);
                } else {
                    // Submitting needs at least one selected tag, unless the scene returned no
                    // tags at all. Text present with no tags selected does not disable the button
                    // here; onItemClick handles that case.
                    if (mSelectedTagCount > 0 || mTagList.isEmpty()) {
                        mTvRightClick.setTextColor(ContextCompat.getColor(FeedBackActivity.this, R.color.text_red));
                        mTvRightClick.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        file = new File(FILEPATH + "/" + FILENAME + SUFFIX);
        mFilePath = Environment.getExternalStorageDirectory().getPath();
        // Camera photos are always written to this single fixed path, and submit reads the file
        // back from it.
        mFrontPath = mFilePath + "/" + "front.png";
    }

    /**
     * Reads scene, date and amount from the extras, then sets the header for the scene. A scene
     * value other than "1" or "2" leaves the header untouched.
     */
    private void initBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mSceneId = bundle.getString("sceneId", "2");
            mDate = bundle.getString("date", "");
            mMoney = bundle.getString("money", "");
        }
        switch (mSceneId) {
            case "1":
                if (!TextUtils.isEmpty(mDate)) {
                    String all = "您对 " + mDate + " 金额 " + mMoney + " 的账单问题是";
                    SpannableString spannableString = new SpannableString(all);
                    // The span runs from index 2 to six characters before the end. It skips the
                    // two-character prefix and the six-character trailing phrase, so the date and
                    // amount part is coloured.
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_red)), 2, spannableString.length() - 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    mTvHeadTitle.setText(spannableString);
                } else {
                    mTvHeadTitle.setText("您反馈的问题是");
                }
                break;
            case "2":
                mTvHeadTitle.setText("您反馈的问题是");
                break;
        }
    }

    @OnClick({R.id.iv_back_toolbar, R.id.tv_right_click, R.id.iv_feedback_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_toolbar:
                finish();
                break;
            case R.id.tv_right_click:
                submit();
                break;
            case R.id.iv_feedback_image:
                RxPermissions rxPermissions = new RxPermissions(FeedBackActivity.this);
                boolean isGrantedWrite = rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                boolean isGrantedCamera = rxPermissions.isGranted(Manifest.permission.CAMERA);
                // With both permissions already held, the picker opens directly. Otherwise
                // RxPermissions requests both and emits a single Boolean that is true only when
                // all are granted.
                if (isGrantedWrite && isGrantedCamera) {
                    showChoosePickDialog();
                } else {
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    if (granted) {
                                        showChoosePickDialog();
                                    } else {
                                        new PermissionDialogHelper(FeedBackActivity.this)
                                                .setMsg("没有文件存储或相机权限，请去设置页添加相应权限")
                                                .show();
                                    }
                                }
                            });
                }
                break;
        }
    }

    /**
     * Builds the tag-id list, checks the text, then starts either the image upload or a direct
     * submission.
     */
    private void submit() {
        String commit = mTvRightClick.getText().toString();
        // After submitSuccess relabels the button to "完成", the same button just closes the screen.
        if (TextUtils.equals(commit, "完成")) {
            finish();
            return;
        }
        mTagListStr = "";
        // Joins the ids of selected children with commas. For example, children 0 and 2 selected
        // with ids 5 and 9 give "5,9," and then "5,9". If tags exist but none is selected, it
        // returns without sending.
        if (mTagList.size() != 0) {
            for (int i = 0; i < mRglTag.getChildCount(); i++) {
                if (mRglTag.getChildAt(i).isSelected()) {
                    mTagListStr = mTagListStr + mTagList.get(i).getTagId() + ",";
                }
            }
            if (TextUtils.isEmpty(mTagListStr)) {
                return;
            }
            mTagListStr = mTagListStr.substring(0, mTagListStr.lastIndexOf(","));
        }
        contentText = mEtFeedbackContent.getText().toString();
        if (TextUtils.isEmpty(contentText)) {
            return;
        }
        if (needUploadImg) {
            // 拍照的图片保存在本地文件中，无需查询媒体库
            File imgFile = isFromCamera ? new File(mFrontPath) : uri2File(imgUri);
            if (imgFile == null) {
                ToastUtils.showLongToast("图片无法读取，请重新选择");
                return;
            }
            // Only the upload starts here; the text submission follows in uploadImgSuccess with
            // the returned URL and id.
            getPresenter().uploadImg(imgFile);
        } else {
            // Without an image, empty strings fill the image URL and image id arguments.
            getPresenter().submit(mEtFeedbackContent.getText().toString(), "", mSceneId, mTagListStr, "", Global.getUserInfoBean().getUser().getUserNo());
        }
    }

    /**
     * 将URI转换成可用的本地文件.
     *
     * @param uri
     * @return File
     */
    private File uri2File(Uri uri) {
        String[] pojo = {MediaStore.Images.Media.DATA};
        @SuppressWarnings("deprecation")
        Cursor cursor = managedQuery(uri, pojo, null, null, null);
        if (cursor == null || !cursor.moveToFirst()) {
            return null;
        }
        int colunm_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        String path = cursor.getString(colunm_index);
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        return file;
    }

    /**
     * Shows a full-width dialog anchored to the bottom of the screen. Its three buttons are routed
     * to this activity's onClick(View).
     */
    private void showChoosePickDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_select, null);
        mPopupDialog = new Dialog(this, R.style.customDialogTheme);
        mPopupDialog.setContentView(dialogView);
        Window window = mPopupDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PopupWindowAnimation);
        params.width = DisplayUtils.getWidth();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        mPopupDialog.show();
        mBtTakePhoto = dialogView.findViewById(R.id.btn_take_photo);
        mBtTakePhoto.setOnClickListener(this);
        mBtPickImg = dialogView.findViewById(R.id.btn_pick_photo);
        mBtPickImg.setOnClickListener(this);
        mBtCancel = dialogView.findViewById(R.id.btn_cancel);
        mBtCancel.setOnClickListener(this);
    }

    private void startCamera() {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.rentato.qianbaobusiness.fileprovider", new File(mFrontPath));
        } else {
            uri = Uri.fromFile(new File(mFrontPath));
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        photoUri = Uri.fromFile(new File(mFrontPath));
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    @Override
    public void getFeedbackTagSuccess(FeedBackTagBean bean) {
        mTagList.clear();
        // The list is cleared first so grid children and list indexes stay aligned for submit.
        mTagList.addAll(bean.getFeedbackTagSceneCfg().getTagList());
        mRglTag.setItems(mTagList);
    }

    @Override
    public void uploadImgSuccess(String imgUrl, String imgId) {
        // Second phase of an image submission, reusing the tag string and scene captured when
        // submit ran.
        getPresenter().submit(mEtFeedbackContent.getText().toString(), imgUrl, mSceneId, mTagListStr, imgId, Global.getUserInfoBean().getUser().getUserNo());
    }

    @Override
    public void submitSuccess() {
        mSvFeedback.setVisibility(View.GONE);
        mLlCommitSuccess.setVisibility(View.VISIBLE);
        // Only scenes "1" and "2" set a follow-up message; any other value leaves the text empty.
        switch (mSceneId) {
            case "1":
                mTvDoneInfo.setText("我们将在5个工作日内与您取得联系，请保持电话畅通。");
                break;
            case "2":
                mTvDoneInfo.setText("我们将在2个工作日内与您取得联系，请保持电话畅通。");
                break;
        }
        mIvBackToolbar.setVisibility(View.GONE);
        // submit compares against this exact label to decide to finish instead of sending again.
        mTvRightClick.setText("完成");
        mTvRightClick.setTextColor(ContextCompat.getColor(this, R.color.text_support));
        mTvTitle.setText("提交成功");
    }

    @Override
    public void showLoadingDialog() {
        // A single dialog is created lazily and reused, and the isVisible check avoids showing it
        // twice.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog();
        }
        if (!mLoadingDialog.isVisible()) {
            mLoadingDialog.show(getSupportFragmentManager(), "loadingdialog");
        }
    }

    @Override
    public void closeLoadingDialog() {
        if (mLoadingDialog != null) {
            // dismissAllowingStateLoss does not throw if the activity state has already been
            // saved.
            mLoadingDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Toggles a tag's selection and colour and keeps mSelectedTagCount in step. The button is
     * disabled when the count returns to 0, and enabled only when text is also present.
     */
    @Override
    public void onItemClick(TextView itemTv) {
        if (itemTv.isSelected()) {
            itemTv.setSelected(false);
            itemTv.setTextColor(Color.parseColor("#4A4A4A"));
            --mSelectedTagCount;
            if (mSelectedTagCount == 0) {
                mTvRightClick.setTextColor(ContextCompat.getColor(this, R.color.text_support));
                mTvRightClick.setEnabled(false);
            }
        } else {
            itemTv.setSelected(true);
            itemTv.setTextColor(Color.parseColor("#FF5A5A"));
            ++mSelectedTagCount;
            if (mSelectedTagCount > 0 && mSuggestionTextCount > 0) {
                mTvRightClick.setTextColor(ContextCompat.getColor(this, R.color.text_red));
                mTvRightClick.setEnabled(true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves any earlier choice in place, because the flags change only on
        // RESULT_OK.
        switch (requestCode) {
            case REQUEST_CODE_IMAGE:
                if (resultCode == RESULT_OK) {
                    imgUri = data.getData();
                    mPopupDialog.dismiss();
                    needUploadImg = true;
                    isFromCamera = false;
                }
                break;
            case REQUEST_CODE_CAMERA:
                if (resultCode == RESULT_OK) {
                    mPopupDialog.dismiss();
                    needUploadImg = true;
                    isFromCamera = true;
                }
                break;
        }
        if (needUploadImg) {
            if (isFromCamera) {
                // Memory and disk caching are skipped because each photo reuses the same path, so
                // a cached copy could show an earlier picture.
                GlideApp.with(this).load(photoUri).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mIvFeedbackImage);
            } else {
                GlideApp.with(this).load(imgUri).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mIvFeedbackImage);
            }
        }
    }

    /**
     * Handles the picker dialog buttons. The camera and gallery results come back in
     * onActivityResult, which dismisses the dialog on success.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_take_photo:
                startCamera();
                break;
            case R.id.btn_pick_photo:
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_CODE_IMAGE);
                break;
            case R.id.btn_cancel:
                if (mPopupDialog != null && mPopupDialog.isShowing()) {
                    mPopupDialog.cancel();
                }
                break;
        }
    }
}
