// Stand-in for exocr.exocrengine.EXIDCardResult (exocr OCR engine, not served): a recognised identity card side.
package exocr.exocrengine;

import android.os.Parcel;
import android.os.Parcelable;

public class EXIDCardResult implements Parcelable {

    /** 1 = front side. */
    public int type;
    public String name;
    public String sex;
    public String nation;
    public String birth;
    public String address;
    public String cardnum;
    public String office;
    public String validdate;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeStringArray(new String[]{name, sex, nation, birth, address, cardnum, office, validdate});
    }

    public static final Creator<EXIDCardResult> CREATOR = new Creator<EXIDCardResult>() {
        @Override
        public EXIDCardResult createFromParcel(Parcel in) {
            EXIDCardResult result = new EXIDCardResult();
            result.type = in.readInt();
            String[] s = in.createStringArray();
            result.name = s[0];
            result.sex = s[1];
            result.nation = s[2];
            result.birth = s[3];
            result.address = s[4];
            result.cardnum = s[5];
            result.office = s[6];
            result.validdate = s[7];
            return result;
        }

        @Override
        public EXIDCardResult[] newArray(int size) {
            return new EXIDCardResult[size];
        }
    };
}
