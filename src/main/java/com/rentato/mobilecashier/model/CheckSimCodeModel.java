/*
 * Holds the result of an SMS-code check, with the same fields and layout as CheckIdNoModel: member
 * and cardholder data, a token, and an optional nested BankVo. The JSON constructor lets
 * BeanResultModel parse the response, then copies each key that is present into its field.
 * Parcelable support sends the same values between Android components, and the Parcel constructor
 * must keep writeToParcel's field order. Only the fields declared here are written to the parcel.
 */
package com.rentato.mobilecashier.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckSimCodeModel extends BeanResultModel implements Parcelable {

   	private String  memberId;                        //会员ID
   	private String  memberName;                      //会员用户名
   	private String  maskName;                        //掩码姓名
   	private String  idType;                          //证件类型
   	/**
   	 * Filled from the response key "holderIdNo", not "IdNo". The getter and setter are getIdNo and
   	 * setIdNo.
   	 */
   	private String  IdNo;                            //证件号
   	private String  maskIdNo;                        //掩码证件号
   	private String  holderMobile;                    //手机号
   	private String  maskMobile;                      //掩码手机号
   	private String  outTradeNo;                      //商户交易ID
   	private String  token;            //票据号
   	/**
   	 * Stays null when the response has no bankVo object, and is then written to the parcel as
   	 * null.
   	 */
   	private BankVo bankVo;           //银行卡快捷
   	
   	/**
   	 * Reads ten strings, then bankVo, in the exact order writeToParcel writes them. Reordering
   	 * either side shifts later values into the wrong fields.
   	 */
   	protected CheckSimCodeModel(Parcel in) {
   		memberId = in.readString();
   		memberName = in.readString();
   		maskName = in.readString();
   		idType = in.readString();
   		IdNo = in.readString();
   		maskIdNo = in.readString();
   		holderMobile = in.readString();
   		maskMobile = in.readString();
   		outTradeNo = in.readString();
   		token = in.readString();
   		// The loader of this nested BankVo resolves its CREATOR. A null marker in the parcel gives
   		// a null bankVo.
   		bankVo = in.readParcelable(BankVo.class.getClassLoader());
   	}
   
   	/**
   	 * Lets Android rebuild single instances and arrays from a Parcel. Parcelable requires the
   	 * field to be named CREATOR.
   	 */
   	public static final Creator<CheckSimCodeModel> CREATOR = new Creator<CheckSimCodeModel>() {
   		@Override
   		public CheckSimCodeModel createFromParcel(Parcel in) {
   			return new CheckSimCodeModel(in);
   		}
   
   		@Override
   		public CheckSimCodeModel[] newArray(int size) {
   			return new CheckSimCodeModel[size];
   		}
   	};
   
   	/**
   	 * Copies only keys that exist, so missing ones leave their field null. A present non-string
   	 * value is turned into text by optString, for example the number 7 becomes "7". Any
   	 * JSONException comes from the parent's parsing.
   	 */
   	public CheckSimCodeModel(String jsonStr) throws JSONException {
   		super(jsonStr);
   		// Without a JSON object from the parent, every field here stays null.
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
   			if (json.has("idType")) {
   				setIdType(json.optString("idType"));
   			}
   			// The ID number arrives as "holderIdNo" and is kept in the field IdNo.
   			if (json.has("holderIdNo")) {
   				setIdNo(json.optString("holderIdNo"));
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
   			// bankVo is only built when its key holds an object; otherwise it stays null.
   			if (json.optJSONObject("bankVo") != null) {
   				// The object already checked for null is fetched again by key and passed to
   				// BankVo.
   				setBankVo(new BankVo(json.optJSONObject("bankVo")));
   			}
   		}
   	}
   	   
   	/**
   	 * Zero means the parcelled contents hold no file descriptors.
   	 */
   	@Override
   	public int describeContents() {
   		return 0;
   	}
   
   	public BankVo getBankVo() {
   		return bankVo;
   	}
   
   	public String getHolderMobile() {
   		return holderMobile;
   	}
   
   	public String getIdNo() {
   		return IdNo;
   	}
   
   	public String getIdType() {
   		return idType;
   	}
   
   	public String getMaskIdNo() {
   		return maskIdNo;
   	}
   
   	public String getMaskMobile() {
   		return maskMobile;
   	}
   
   	public String getMaskName() {
   		return maskName;
   	}
   
   	public String getMemberId() {
   		return memberId;
   	}
   
   	public String getMemberName() {
   		return memberName;
   	}
   
   	public String getOutTradeNo() {
   		return outTradeNo;
   	}
   
   	public String getToken() {
   		return token;
   	}
   
   	public void setBankVo(BankVo bankVo) {
   		this.bankVo = bankVo;
   	}
   
   	public void setHolderMobile(String holderMobile) {
   		this.holderMobile = holderMobile;
   	}
   
   	public void setIdNo(String idNo) {
   		IdNo = idNo;
   	}
   
   	public void setIdType(String idType) {
   		this.idType = idType;
   	}
   
   	public void setMaskIdNo(String maskIdNo) {
   		this.maskIdNo = maskIdNo;
   	}
   
   	public void setMaskMobile(String maskMobile) {
   		this.maskMobile = maskMobile;
   	}
   
   	public void setMaskName(String maskName) {
   		this.maskName = maskName;
   	}
   
   	public void setMemberId(String memberId) {
   		this.memberId = memberId;
   	}
   
   	public void setMemberName(String memberName) {
   		this.memberName = memberName;
   	}
   
   	public void setOutTradeNo(String outTradeNo) {
   		this.outTradeNo = outTradeNo;
   	}
   
   	public void setToken(String token) {
   		this.token = token;
   	}
   
   	/**
   	 * Writes ten strings, then bankVo. The Parcel constructor reads them in this order.
   	 */
   	@Override
   	public void writeToParcel(Parcel dest, int flags) {
   		dest.writeString(memberId);
   		dest.writeString(memberName);
   		dest.writeString(maskName);
   		dest.writeString(idType);
   		dest.writeString(IdNo);
   		dest.writeString(maskIdNo);
   		dest.writeString(holderMobile);
   		dest.writeString(maskMobile);
   		dest.writeString(outTradeNo);
   		dest.writeString(token);
   		// A null bankVo is written as a null marker, which readParcelable turns back into null.
   		dest.writeParcelable(bankVo, flags);
   	}
   
   	 /**
   	  * Card details for quick bank-card payment. This is its own nested type, separate from the
   	  * BankVo classes of the other two models.
   	  */
   	 public static class BankVo implements Parcelable{
   		 
   		private String  cardNo;              //卡号
   		private String  cardType;            //卡类型
   		private String  bankCode;            //银行code
   		private String  bankName;            //银行名称
   		private String  cardCvv;            //卡cvv
   		
   		/**
   		 * Reads cardNo, cardType, bankCode, bankName and cardCvv, matching the write order below.
   		 */
   		protected BankVo(Parcel in) {
   			cardNo = in.readString();
   			cardType = in.readString();
   			bankCode = in.readString();
   			bankName = in.readString();
   			cardCvv = in.readString();
   		}
   
   		public static final Creator<BankVo> CREATOR = new Creator<BankVo>() {
   			@Override
   			public BankVo createFromParcel(Parcel in) {
   				return new BankVo(in);
   			}
   
   			@Override
   			public BankVo[] newArray(int size) {
   				return new BankVo[size];
   			}
   		};
   		
   		/**
   		 * Called only with the non-null object checked by the outer constructor. Absent keys leave
   		 * their field null.
   		 */
   		public BankVo(JSONObject json){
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
   			
   		/**
   		 * No file descriptors are written, so this returns zero.
   		 */
   		@Override
   		public int describeContents() {
   			return 0;
   		}
   
   		public String getBankCode() {
   			return bankCode;
   		}
   
   		public String getBankName() {
   			return bankName;
   		}
   
   		public String getCardCvv() {
   			return cardCvv;
   		}
   
   		public String getCardNo() {
   			return cardNo;
   		}
   
   		public String getCardType() {
   			return cardType;
   		}
   
   		public void setBankCode(String bankCode) {
   			this.bankCode = bankCode;
   		}
   
   		public void setBankName(String bankName) {
   			this.bankName = bankName;
   		}
   
   		public void setCardCvv(String cardCvv) {
   			this.cardCvv = cardCvv;
   		}
   
   		public void setCardNo(String cardNo) {
   			this.cardNo = cardNo;
   		}
   
   		public void setCardType(String cardType) {
   			this.cardType = cardType;
   		}
   
   		/**
   		 * Must keep the same order as the Parcel constructor. The JSON constructor's key order
   		 * does not affect the parcel.
   		 */
   		@Override
   		public void writeToParcel(Parcel dest, int flags) {
   			dest.writeString(cardNo);
   			dest.writeString(cardType);
   			dest.writeString(bankCode);
   			dest.writeString(bankName);
   			dest.writeString(cardCvv);
   		}
   	}
   
   }
