/*
 * Parses a real-name verification response into holder, masked, trade, token and password-flag
 * strings, plus an optional bank card record. The whole model can travel through an Android
 * Parcel. The JSON constructor copies each key only when it is present. The Parcel constructor
 * restores the same twelve fields in the order writeToParcel wrote them. The nested BankVo follows
 * the same pattern for five card fields and is written into the parcel as a nested Parcelable.
 */
package com.rentato.mobilecashier.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameInfoModel extends BeanResultModel implements Parcelable {

	/**
	 * The base constructor parses the string and may throw JSONException; if it yields no JSON
	 * object, every field stays null.
	 */
	public RealNameInfoModel(String jasonStr) throws JSONException {
		super(jasonStr);

		if (getJsonObject() != null) {
			JSONObject json = getJsonObject();

			if (json.has("memberId")) {
				setMemberId(json.optString("memberId"));
			}
			if (json.has("memberName")) {
				setMemberName(json.optString("memberName"));
			}
			if (json.has("maskName")) {
				setMaskName(json.optString("maskName"));
			}

			if (json.has("holderIdType")) {
				setHolderIdType(json.optString("holderIdType"));
			}
			if (json.has("holderIdNo")) {
				setHolderIdNo(json.optString("holderIdNo"));
			}
			if (json.has("maskIdNo")) {
				setMaskIdNo(json.optString("maskIdNo"));
			}

			if (json.has("holderMobile")) {
				setHolderMobile(json.optString("holderMobile"));
			}

			if (json.has("maskMobile")) {
				setMaskMobile(json.optString("maskMobile"));
			}

			if (json.has("outTradeNo")) {
				setOutTradeNo(json.optString("outTradeNo"));
			}
			if (json.has("token")) {
				setToken(json.optString("token"));
			}
			// A BankVo is built only when the value is a JSON object; any other value, including
			// JSON null, leaves bankVo null.
			if (json.has("bankVo")) {
				JSONObject obj = json.optJSONObject("bankVo");
				if (obj != null) {
					setBankVo(new BankVo(obj));
				}
			}
			
			// Stored as text whatever its JSON type, because optString turns a boolean true into
			// "true".
			if (json.has("setPasswordFlag")) {
				setSetPasswordFlag(json.optString("setPasswordFlag"));
			}
		}
	}

	private String memberId;
	private String memberName;
	private String maskName;
	private String holderIdType;
	private String holderIdNo;
	private String maskIdNo;
	private String holderMobile;
	private String maskMobile;
	private String outTradeNo;
	private String token;
	private BankVo bankVo;
	private String setPasswordFlag;

	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(memberId);
		dest.writeString(memberName);
		dest.writeString(maskName);
		dest.writeString(holderIdType);
		dest.writeString(holderIdNo);
		dest.writeString(maskIdNo);
		dest.writeString(holderMobile);
		dest.writeString(maskMobile);
		dest.writeString(outTradeNo);
		dest.writeString(token);
		dest.writeParcelable(bankVo,flags);
		dest.writeString(setPasswordFlag);
	}

	/**
	 * Android finds this static field by name when unparcelling; newArray returns an array of
	 * nulls of the requested size.
	 */
	public static final Parcelable.Creator<RealNameInfoModel> CREATOR = new Parcelable.Creator<RealNameInfoModel>() {
		public RealNameInfoModel createFromParcel(Parcel in) {
			return new RealNameInfoModel(in);
		}

		public RealNameInfoModel[] newArray(int size) {
			return new RealNameInfoModel[size];
		}
	};

	/**
	 * Reads in write order. bankVo needs BankVo's class loader so the class name stored in the
	 * parcel can be resolved, and it comes back null if null was written.
	 */
	protected RealNameInfoModel(Parcel in) {
		memberId = in.readString();
		memberName = in.readString();
		maskName = in.readString();
		holderIdType = in.readString();
		holderIdNo = in.readString();
		maskIdNo = in.readString();
		holderMobile = in.readString();
		maskMobile = in.readString();
		outTradeNo = in.readString();
		token = in.readString();
		bankVo = in.readParcelable(BankVo.class.getClassLoader());
		setPasswordFlag = in.readString();
	}

	public String getMemberId() {
		return memberId;
	}

	public String getMemberName() {
		return memberName;
	}

	public String getMaskName() {
		return maskName;
	}

	public String getHolderIdType() {
		return holderIdType;
	}

	public String getHolderIdNo() {
		return holderIdNo;
	}

	public String getMaskIdNo() {
		return maskIdNo;
	}

	public String getHolderMobile() {
		return holderMobile;
	}

	public String getMaskMobile() {
		return maskMobile;
	}

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public String getToken() {
		return token;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public void setMaskName(String maskName) {
		this.maskName = maskName;
	}

	public void setHolderIdType(String holderIdType) {
		this.holderIdType = holderIdType;
	}

	public void setHolderIdNo(String holderIdNo) {
		this.holderIdNo = holderIdNo;
	}

	public void setMaskIdNo(String maskIdNo) {
		this.maskIdNo = maskIdNo;
	}

	public void setHolderMobile(String holderMobile) {
		this.holderMobile = holderMobile;
	}

	public void setMaskMobile(String maskMobile) {
		this.maskMobile = maskMobile;
	}

	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public BankVo getBankVo() {
		return bankVo;
	}

	public void setBankVo(BankVo bankVo) {
		this.bankVo = bankVo;
	}

	public String getSetPasswordFlag() {
		return setPasswordFlag;
	}

	public void setSetPasswordFlag(String setPasswordFlag) {
		this.setPasswordFlag = setPasswordFlag;
	}



	/**
	 * Card data attached to the verification result, filled from the nested bankVo JSON object or
	 * from a parcel.
	 */
	public static class BankVo implements Parcelable {

		private String cardNo;
		private String cardType;
		private String cardCvv;
		private String bankCode;
		private String bankName;

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(cardNo);
			dest.writeString(cardType);
			dest.writeString(bankCode);
			dest.writeString(bankName);
			dest.writeString(cardCvv);
		}

		protected BankVo(Parcel in) {

			cardNo = in.readString();
			cardType = in.readString();
			bankCode = in.readString();
			bankName = in.readString();
			cardCvv = in.readString();
		}

		/**
		 * Lookups are by key name, so the order of the checks here does not matter. json must be
		 * non-null, which the caller's null check ensures.
		 */
		public BankVo(JSONObject json) {
			if (json.has("bankCode")) {
				setBankCode(json.optString("bankCode"));
			}
			if (json.has("bankName")) {
				setBankName(json.optString("bankName"));
			}
			if (json.has("cardType")) {
				setCardType(json.optString("cardType"));
			}
			if (json.has("cardNo")) {
				setCardNo(json.optString("cardNo"));
			}
			if (json.has("cardCvv")) {
				setCardCvv(json.optString("cardCvv"));
			}
		}

		public static final Parcelable.Creator<BankVo> CREATOR = new Parcelable.Creator<BankVo>() {
			public BankVo createFromParcel(Parcel in) {
				return new BankVo(in);
			}

			public BankVo[] newArray(int size) {
				return new BankVo[size];
			}
		};

		public String getCardNo() {
			return cardNo;
		}

		public String getCardType() {
			return cardType;
		}

		public String getCardCvv() {
			return cardCvv;
		}

		public String getBankCode() {
			return bankCode;
		}

		public String getBankName() {
			return bankName;
		}

		public void setCardNo(String cardNo) {
			this.cardNo = cardNo;
		}

		public void setCardType(String cardType) {
			this.cardType = cardType;
		}

		public void setCardCvv(String cardCvv) {
			this.cardCvv = cardCvv;
		}

		public void setBankCode(String bankCode) {
			this.bankCode = bankCode;
		}

		public void setBankName(String bankName) {
			this.bankName = bankName;
		}

	}
}
