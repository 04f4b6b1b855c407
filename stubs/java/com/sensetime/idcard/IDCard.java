// Stand-in for com.sensetime.idcard.IDCard (SenseTime card SDK, not served): a recognised identity card.
package com.sensetime.idcard;

import android.os.Parcel;
import android.os.Parcelable;

public class IDCard implements Parcelable {

    /** name, sex, nation, year, month, day, address, id, validity, authority */
    private final String[] mFields;

    private IDCard(Parcel in) {
        mFields = in.createStringArray();
    }

    public String getStrName() {
        return mFields[0];
    }

    public String getStrSex() {
        return mFields[1];
    }

    public String getStrNation() {
        return mFields[2];
    }

    public String getStrYear() {
        return mFields[3];
    }

    public String getStrMonth() {
        return mFields[4];
    }

    public String getStrDay() {
        return mFields[5];
    }

    public String getStrAddress() {
        return mFields[6];
    }

    public String getStrID() {
        return mFields[7];
    }

    public String getStrValidity() {
        return mFields[8];
    }

    public String getStrAuthority() {
        return mFields[9];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(mFields);
    }

    public static final Creator<IDCard> CREATOR = new Creator<IDCard>() {
        @Override
        public IDCard createFromParcel(Parcel in) {
            return new IDCard(in);
        }

        @Override
        public IDCard[] newArray(int size) {
            return new IDCard[size];
        }
    };
}
