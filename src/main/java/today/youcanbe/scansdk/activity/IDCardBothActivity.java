package today.youcanbe.scansdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.sensetime.idcard.IDCardActivity;
import com.sensetime.idcard.IDCardRecognizer;

/**
 * 依次扫描身份证正面和反面：用调用方的参数启动IDCardActivity扫正面，成功后再扫反面。
 * 返回正面的识别结果，正面图像放在rectifiedImageFront，反面图像放在rectifiedImage；
 * 任一面失败或取消时原样返回该结果码。
 */
public class IDCardBothActivity extends Activity {
    private static final int REQUEST_FRONT = 1;
    private static final int REQUEST_BACK = 2;

    private Parcelable frontCard;
    private byte[] frontImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(this, IDCardActivity.class).putExtras(getIntent());
            intent.putExtra("com.sensetime.idcard.recognizeMode", IDCardRecognizer.Mode.FRONT);
            startActivityForResult(intent, REQUEST_FRONT);
        } else {
            frontCard = savedInstanceState.getParcelable("frontCard");
            frontImage = savedInstanceState.getByteArray("frontImage");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("frontCard", frontCard);
        outState.putByteArray("frontImage", frontImage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != 1 || data == null) {
            setResult(resultCode, data);
            finish();
            return;
        }
        if (requestCode == REQUEST_FRONT) {
            frontCard = data.getParcelableExtra("com.sensetime.card.scanResult");
            frontImage = data.getByteArrayExtra("com.sensetime.card.rectifiedImage");
            Intent intent = new Intent(this, IDCardActivity.class).putExtras(getIntent());
            intent.putExtra("com.sensetime.idcard.recognizeMode", IDCardRecognizer.Mode.BACK);
            intent.putExtra("com.sensetime.card.scanTips", "请将身份证反面放入扫描框内");
            startActivityForResult(intent, REQUEST_BACK);
        } else {
            Intent result = new Intent();
            result.putExtra("com.sensetime.card.scanResult", frontCard);
            result.putExtra("com.sensetime.card.rectifiedImageFront", frontImage);
            result.putExtra("com.sensetime.card.rectifiedImage", data.getByteArrayExtra("com.sensetime.card.rectifiedImage"));
            setResult(1, result);
            finish();
        }
    }
}
