/*
 * Launches the scanning library's bank card activity with a fixed set of intent extras, then turns
 * what it sends back into a BankCardInfo or an error code for the listener. starScan only starts
 * the activity. The host activity must pass its onActivityResult arguments to
 * handleActivityResult, which claims only request code 3 and answers each such result with one
 * listener call.
 */
package today.youcanbe.scansdk;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sensetime.bankcard.BankCard;
import com.sensetime.bankcard.BankCardActivity;

/**
 * 银行卡扫描
 */
public class  ScanBankCard extends ScanSdk<ScanBankCard.BankCardInfo, ScanBankCard.CardType>{

    /**
     * handleActivityResult checks this to tell this scanner's results apart from those of the ID
     * card (1) and liveness (999) scanners.
     */
    public static final int REQUEST_CODE = 3;
    public static final String LOG_TAG = "ScanBankCard";

    public ScanBankCard(@NonNull Activity context, @Nullable ScanSdk.ScanListener<ScanBankCard.BankCardInfo> scanListener) {
        super(context, scanListener);
    }

    /**
     * 扫描银行卡
     * @param cardType 朝向
     */
    @Override
    public void starScan(CardType cardType) {
        Intent intent = new Intent(context, BankCardActivity.class);
        // 设置取景框反面背景图
        intent.putExtra("com.sensetime.card.backDrawable", R.mipmap.scan_back);
        // 设置是否需要裁剪图像
        intent.putExtra("com.sensetime.card.rectifiedImage", true);
        // 设置屏幕方向
        intent.putExtra("com.sensetime.card.orientation", 1);
        // 取景框的偏移
        intent.putExtra("com.sensetime.card.scanRectOffset", 0);
        // A null cardType matches neither branch, so the vertical extra is left out of the intent.
        if(cardType == CardType.Horizontal){
            intent.putExtra("com.sensetime.card.vertical", false);
        }else if(cardType == CardType.Vertical){
            intent.putExtra("com.sensetime.card.vertical", true);
        }
        // 设置取景框上的scanTip
        intent.putExtra("com.sensetime.card.scanTips", "请将银行卡正面放入扫描框内");
        // 启动取景界面
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * 处理错误信息
     * @param requestCode 请求码
     * @param resultCode 操作码
     * @param data  返回信息
     * @return 是否处理
     */
    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are left untouched and reported as unhandled, so the
        // host can offer them to another scanner.
        if (requestCode != REQUEST_CODE){
            return false;
        }
        // The scanning activity's result codes map as follows: 0 (RESULT_CANCELED) is a cancel, 1
        // is success, 2 to 9 map one to one onto OptionError values, and anything else, including
        // RESULT_OK (-1), ends in OptionError.Unkonwn.
        switch (resultCode){
            case Activity.RESULT_CANCELED:{// 用户取消
                scanListener.onScanFail(OptionError.Cancel.getErrorCode(), OptionError.Cancel.getErrorMessage());
                break;
            }
            case 1:{// 操作正常
                BankCardInfo bankCardInfo = new BankCardInfo();
                BankCard bankCard = data.getParcelableExtra("com.sensetime.card.scanResult");
                // 返回的银行卡矫正后的图像
                byte[] bytes = data.getByteArrayExtra("com.sensetime.card.rectifiedImage");
                // The rectified image is stored before the null check. If the scan result is
                // missing, the info object is dropped and only ResultError reaches the listener.
                bankCardInfo.bankCardImg = bytes;
                if(bankCard == null){
                    scanListener.onScanFail(OptionError.ResultError.getErrorCode(), OptionError.ResultError.getErrorMessage());
                }else{
                    // 银行卡扫描结果包括了银行名称、发卡行代码(bank_identification_number)、银行卡号、银行卡名字、银行卡类型
                    bankCardInfo.bankName = bankCard.getBankName();
                    bankCardInfo.bankIdentificationNumber = bankCard.getBankIdentificationNumber();
                    bankCardInfo.number = bankCard.getNumber();
                    bankCardInfo.cardName = bankCard.getCardName();
                    bankCardInfo.cardType = bankCard.getCardType();
                    scanListener.onScanSucceed(bankCardInfo);
                }
                break;
            }
            case 2:{// 没有相机权限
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
            case 5:{// 授权过期
                scanListener.onScanFail(OptionError.AuthorizationBeOverdue.getErrorCode(), OptionError.AuthorizationBeOverdue.getErrorMessage());
                break;
            }
            case 6:{//授权非法
                scanListener.onScanFail(OptionError.AuthorizationIllegal.getErrorCode(), OptionError.AuthorizationIllegal.getErrorMessage());
                break;
            }
            case 7:{ //授权无法找到
                scanListener.onScanFail(OptionError.AuthorizationCantFind.getErrorCode(), OptionError.AuthorizationCantFind.getErrorMessage());
                break;
            }
            case 8:{ //模型读取失败
                scanListener.onScanFail(OptionError.ModelCantFind.getErrorCode(), OptionError.ModelCantFind.getErrorMessage());
                break;
            }
            case 9:{//模型无效
                scanListener.onScanFail(OptionError.ModelError.getErrorCode(), OptionError.ModelError.getErrorMessage());
                break;
            }
            default:{// 未知错误
                scanListener.onScanFail(OptionError.Unkonwn.getErrorCode(), OptionError.Unkonwn.getErrorMessage());
                break;
            }
        }
        // Every result with this request code counts as handled, whatever its result code.
        return true;
    }

    /**
     * Only chooses the vertical extra in starScan: Vertical sends true and Horizontal sends false.
     */
    public enum CardType{
        Vertical,  // 垂直
        Horizontal  // 水平
    }

    /**
     * Plain holder filled in handleActivityResult; the text fields stay null unless a scan result
     * was present. bankCardImg has package access, so callers outside this package see only the
     * text fields.
     */
    public class BankCardInfo {
        public String bankName;
        public String bankIdentificationNumber;
        public String number;
        public String cardName;
        public String cardType;
        byte[] bankCardImg;
    }
}
