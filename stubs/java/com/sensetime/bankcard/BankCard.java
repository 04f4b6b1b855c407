// Stand-in for com.sensetime.bankcard.BankCard (SenseTime card SDK, not served): a recognised bank card.
package com.sensetime.bankcard;

import android.os.Parcel;
import android.os.Parcelable;

public class BankCard implements Parcelable {

    private final String mBankName;
    private final String mBankIdentificationNumber;
    private final String mNumber;
    private final String mCardName;
    private final String mCardType;

    private BankCard(Parcel in) {
        mBankName = in.readString();
        mBankIdentificationNumber = in.readString();
        mNumber = in.readString();
        mCardName = in.readString();
        mCardType = in.readString();
    }

    public String getBankName() {
        return mBankName;
    }

    public String getBankIdentificationNumber() {
        return mBankIdentificationNumber;
    }

    public String getNumber() {
        return mNumber;
    }

    public String getCardName() {
        return mCardName;
    }

    public String getCardType() {
        return mCardType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mBankName);
        dest.writeString(mBankIdentificationNumber);
        dest.writeString(mNumber);
        dest.writeString(mCardName);
        dest.writeString(mCardType);
    }

    public static final Creator<BankCard> CREATOR = new Creator<BankCard>() {
        @Override
        public BankCard createFromParcel(Parcel in) {
            return new BankCard(in);
        }

        @Override
        public BankCard[] newArray(int size) {
            return new BankCard[size];
        }
    };
}
