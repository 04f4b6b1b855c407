/*
 * Launches the ID card scanning activity for the front, the back or both sides, and converts the
 * returned data into an IdCardInfo or an error code for the listener. starScan records the chosen
 * side in lastScanIdCardType. handleActivityResult later reads that field to know which
 * rectified-image extras to fetch, so a result is read as intended only after starScan has run on
 * the same instance. Results are matched by request code 1, and result codes map to OptionError
 * values as in the bank card scanner.
 */
package today.youcanbe.scansdk;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sensetime.idcard.IDCard;
import com.sensetime.idcard.IDCardActivity;
import com.sensetime.idcard.IDCardRecognizer;

import today.youcanbe.scansdk.activity.IDCardBothActivity;

/**
 * 身份证扫描
 */
public class  ScanIdCard extends ScanSdk<ScanIdCard.IdCardInfo, ScanIdCard.ScanIdCardType> {

    /**
     * Differs from the bank card (3) and liveness (999) codes, so each scanner claims only its own
     * results.
     */
    public static final int REQUEST_CODE = 1;
    public static final String LOG_TAG = "ScanIdCard";
    /**
     * Set by each starScan call and read by handleActivityResult. It stays null until the first
     * scan is started, and each later starScan overwrites it, so only the most recent scan's side
     * is remembered.
     */
    private ScanIdCardType lastScanIdCardType;

    public ScanIdCard(@NonNull Activity context, @Nullable ScanListener<IdCardInfo> scanListener) {
        super(context, scanListener);
    }

    /**
     * 扫描身份证
     * @param scanIdCardType 扫描身份证方式:正面、反面、双面
     */
    @Override
    public void starScan(@NonNull ScanIdCardType scanIdCardType) {
        this.lastScanIdCardType = scanIdCardType;
        Intent intent;
        // Front and Back both open IDCardActivity and differ only in how they pick the side: Front
        // sets the face flag and Back passes recognizeMode BACK. Every other value, i.e.
        // FrontAndBack, opens IDCardBothActivity. The orientation and rectification extras added
        // after the switch apply to all three.
        switch (scanIdCardType){
            case Front:{
                // 身份证正面
                intent = new Intent(context, IDCardActivity.class);
                // 设置背景图片
                intent.putExtra("com.sensetime.card.backDrawable", R.mipmap.scan_back);
                // 只识别身份证照片
                intent.putExtra("com.sensetime.idcard.face", true);
                // 取景框内的提示
                intent.putExtra("com.sensetime.card.scanTips", "请将身份证正面放入扫描框内");
                break;
            }
            case Back:{
                // 身份证反面
                intent = new Intent(context, IDCardActivity.class);
                // 设置背景图片
                intent.putExtra("com.sensetime.card.backDrawable", R.mipmap.scan_back);
                // 识别反面图像
                intent.putExtra("com.sensetime.idcard.recognizeMode", IDCardRecognizer.Mode.BACK);
                // 取景框内的提示
                intent.putExtra("com.sensetime.card.scanTips", "请将身份证反面放入扫描框内");
                break;
            }
            // This mode also asks for the front image under its own rectifiedImageFront key,
            // because here the plain rectifiedImage key carries the back image, as
            // handleActivityResult reads it.
            default:{
                // 同时扫描身份证正面和反面
                intent = new Intent(context, IDCardBothActivity.class);
                // 设置背景图片
                intent.putExtra("com.sensetime.card.backDrawable", R.mipmap.scan_back);
                // 识别正面图像
                intent.putExtra("com.sensetime.idcard.recognizeMode", IDCardRecognizer.Mode.FRONT);
                // 取景框内的提示
                intent.putExtra("com.sensetime.card.scanTips", "请将身份证正面放入扫描框内");
                // 返回正面矫正后的图像
                intent.putExtra("com.sensetime.card.rectifiedImageFront", true);
                break;
            }
        }
        // 设置屏幕方向
        intent.putExtra("com.sensetime.card.orientation", 1);
        // 设置是否需要矫正
        intent.putExtra("com.sensetime.card.rectifiedImage", true);
        // 启动取景界面
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * 取景器返回后　返回身份证信息
     * @param requestCode 请求码
     * @param resultCode 返回码
     * @param data 返回数据
     */
    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes belong to other scanners and are returned unhandled.
        if (requestCode != REQUEST_CODE){
            return false;
        }
        switch (resultCode){
            case Activity.RESULT_CANCELED:{// 操作取消
                scanListener.onScanFail(OptionError.Cancel.getErrorCode(), OptionError.Cancel.getErrorMessage());
                break;
            }
            case 1:{// 操作正常
                IdCardInfo idCardInfo = new IdCardInfo();
                IDCard idCard = null;
                byte[] bytesBack = null;
                byte[] bytesFront = null;
                // If data is null, the exception is printed, idCard stays null and ResultError
                // follows. If lastScanIdCardType is still null, the switch throws after idCard was
                // read, so the text fields can still be delivered without images.
                try{
                    idCard = data.getParcelableExtra("com.sensetime.card.scanResult");
                    // Example: after starScan(FrontAndBack), rectifiedImageFront holds the front
                    // picture and rectifiedImage the back. After starScan(Front), rectifiedImage
                    // holds the front picture instead.
                    switch (lastScanIdCardType){
                        case Front:{
                            // 如果扫描身份证正面,这个是正面的截图
                            bytesFront = data.getByteArrayExtra("com.sensetime.card.rectifiedImage");
                            break;
                        }
                        case Back:{
                            // 如果扫描身份证反面,这个是反面的截图
                            bytesBack = data.getByteArrayExtra("com.sensetime.card.rectifiedImage");
                            break;
                        }
                        case FrontAndBack:{
                            // front 和 back都扫描,这2个是正面和反面的截图
                            bytesFront = data.getByteArrayExtra("com.sensetime.card.rectifiedImageFront");
                            bytesBack = data.getByteArrayExtra("com.sensetime.card.rectifiedImage");
                            break;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Images are attached before the idCard check, but if idCard is null the info
                // object is never delivered and the listener gets only ResultError.
                if(bytesFront != null){
                    idCardInfo.front.frontPicture = bytesFront;
                }
                if(bytesBack != null){
                    idCardInfo.back.backPicture = bytesBack;
                }
                if(idCard == null){
                    scanListener.onScanFail(OptionError.ResultError.getErrorCode(), OptionError.ResultError.getErrorMessage());
                }else{
                    // 返回的结果包括了居民身份证的姓名、性别、民族、年份、月份、日期、地址、ID号码、签发机关、有效期
                    idCardInfo.front.name = idCard.getStrName();
                    idCardInfo.front.sex = idCard.getStrSex();
                    idCardInfo.front.nation = idCard.getStrNation();
                    idCardInfo.front.birth_year = idCard.getStrYear();
                    idCardInfo.front.birth_month = idCard.getStrMonth();
                    idCardInfo.front.birth_day = idCard.getStrDay();
                    idCardInfo.front.address = idCard.getStrAddress();
                    idCardInfo.front.number = idCard.getStrID();
                    // Validity and issuing authority go into back and the rest into front,
                    // whichever side was scanned.
                    idCardInfo.back.effectiveTime = idCard.getStrValidity();
                    idCardInfo.back.idIssued = idCard.getStrAuthority();
                    scanListener.onScanSucceed(idCardInfo);
                }
                break;
            }
            // Codes 2 to 9 and the default map to the same OptionError values as in ScanBankCard.
            case 2:{// 无相机权限
                scanListener.onScanFail(OptionError.CameraPermission.getErrorCode(), OptionError.CameraPermission.getErrorMessage());
                break;
            }
            case 3:{// 授权无效
                scanListener.onScanFail(OptionError.IdOrSecretError.getErrorCode(), OptionError.IdOrSecretError.getErrorMessage());
                break;
            }
            case 4:{// App Id与包名不匹配
                scanListener.onScanFail(OptionError.BindPackageError.getErrorCode(), OptionError.BindPackageError.getErrorMessage());
                break;
            }
            case 5:{ //授权过期
                scanListener.onScanFail(OptionError.AuthorizationBeOverdue.getErrorCode(), OptionError.AuthorizationBeOverdue.getErrorMessage());
                break;
            }
            case 6:{ // 授权非法
                scanListener.onScanFail(OptionError.AuthorizationIllegal.getErrorCode(), OptionError.AuthorizationIllegal.getErrorMessage());
                break;
            }
            case 7:{// 授权无法找到
                scanListener.onScanFail(OptionError.AuthorizationCantFind.getErrorCode(), OptionError.AuthorizationCantFind.getErrorMessage());
                break;
            }
            case 8:{ // 模型读取失败
                scanListener.onScanFail(OptionError.ModelCantFind.getErrorCode(), OptionError.ModelCantFind.getErrorMessage());
                break;
            }
            case 9:{ // 模型无效
                scanListener.onScanFail(OptionError.ModelError.getErrorCode(), OptionError.ModelError.getErrorMessage());
                break;
            }
            default:{ // 未知错误
                scanListener.onScanFail(OptionError.Unkonwn.getErrorCode(), OptionError.Unkonwn.getErrorMessage());
                break;
            }
        }
        // Every result with request code 1 is reported as handled.
        return true;
    }

    /**
     * front and back are created eagerly, so handleActivityResult can assign to them without null
     * checks. A field stays null when the scan supplied nothing for it, for example backPicture
     * after a Front scan.
     */
    public static class IdCardInfo{
        public IdCardInfoFront front = new IdCardInfoFront();
        public IdCardInfoBack back = new IdCardInfoBack();
    }

    public static class IdCardInfoFront{
        public String sex;
        public String nation;
        public String birth_day;
        public String birth_month;
        public String birth_year;
        public String address;
        public String name;
        public String number;
        public byte[] frontPicture;
    }

    public static class IdCardInfoBack{
        public String effectiveTime;
        public String idIssued;
        public byte[] backPicture;
    }

    /**
     * The chosen value sets the launch mode in starScan and, through lastScanIdCardType, decides
     * which image extras are read.
     */
    public enum ScanIdCardType{
        Front, // 正面
        Back, // 反面
        FrontAndBack // 双面
    }

}
