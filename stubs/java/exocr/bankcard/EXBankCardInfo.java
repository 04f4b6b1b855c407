// Stand-in for exocr.bankcard.EXBankCardInfo (exocr OCR engine, not served): a recognised bank card.
package exocr.bankcard;

import android.os.Parcel;
import android.os.Parcelable;

public class EXBankCardInfo implements Parcelable {

    public String strBankName;
    public String strNumbers;
    public String strCardType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strBankName);
        dest.writeString(strNumbers);
        dest.writeString(strCardType);
    }

    public static final Creator<EXBankCardInfo> CREATOR = new Creator<EXBankCardInfo>() {
        @Override
        public EXBankCardInfo createFromParcel(Parcel in) {
            EXBankCardInfo info = new EXBankCardInfo();
            info.strBankName = in.readString();
            info.strNumbers = in.readString();
            info.strCardType = in.readString();
            return info;
        }

        @Override
        public EXBankCardInfo[] newArray(int size) {
            return new EXBankCardInfo[size];
        }
    };
}
