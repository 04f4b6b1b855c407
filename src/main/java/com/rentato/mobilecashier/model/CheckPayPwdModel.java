/*
 * Holds the result of a payment-password check: the cardholder and member fields, whether a
 * payment password has been set, and how many wrong tries remain. The JSON constructor lets
 * BeanResultModel parse the response, then copies each known key into a field, building a nested
 * BankVo only when card data is an object. For Parcelable, the Parcel constructor must read the
 * values back in the exact order writeToParcel wrote them, with bankVo in the middle of the
 * strings and not at the end. Only the fields declared here go into the parcel.
 */
package com.rentato.mobilecashier.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckPayPwdModel extends BeanResultModel implements Parcelable {

   	private String  memberId;                        //会员ID
   	private String  memberName;                      //会员用户名
   	private String  maskName;                        //掩码姓名
   	private String  holderIdType;                          //证件类型
   	private String  holderIdNo;                            //证件号
   	private String  maskIdNo;                        //掩码证件号
   	private String  holderMobile;                    //手机号
   	private String  maskMobile;                      //掩码手机号
   	private String  outTradeNo;                      //商户交易ID
   	private String  token;            //票据号
   	/**
   	 * Kept as the raw string from the response. No check is done on its value here.
   	 */
   	private String  setPasswordFlag;        //是否已设置支付密码
   	/**
   	 * Stored as text, so a JSON number such as 2 arrives as "2" through optString.
   	 */
   	private String  remainPassErr;        //剩余输错密码次数
   	private BankVo bankVo;           //银行卡快捷
   	
   	/**
   	 * Rebuilds from a parcel: ten strings, then bankVo, then setPasswordFlag and remainPassErr.
   	 * This must match writeToParcel step for step, or every value after the first mismatch lands
   	 * in the wrong field.
   	 */
   	protected CheckPayPwdModel(Parcel in) {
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
   		// bankVo sits between the token and the two password fields, so moving this read moves
   		// them too. A null bankVo comes back as null.
   		bankVo = in.readParcelable(BankVo.class.getClassLoader());
   		setPasswordFlag = in.readString();
   		remainPassErr = in.readString();
   	}
   
   	/**
   	 * Lets Android rebuild single instances and arrays from a Parcel. Parcelable requires the
   	 * field to be named CREATOR.
   	 */
   	public static final Creator<CheckPayPwdModel> CREATOR = new Creator<CheckPayPwdModel>() {
   		@Override
   		public CheckPayPwdModel createFromParcel(Parcel in) {
   			return new CheckPayPwdModel(in);
   		}
   
   		@Override
   		public CheckPayPwdModel[] newArray(int size) {
   			return new CheckPayPwdModel[size];
   		}
   	};
   
   	/**
   	 * Copies each key only when present, so a missing key leaves its field null. optString turns a
   	 * present non-string value into text. Any JSONException comes from the parent's parsing.
   	 */
   	public CheckPayPwdModel(String jsonStr) throws JSONException {
   		super(jsonStr);
   		// When the parent provides no JSON object, every field stays null.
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
   			// Here the JSON keys and field names agree ("holderIdType", "holderIdNo").
   			// CheckIdNoModel instead stores these values under idType and IdNo.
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
   			// bankVo is only built when its key holds an object; otherwise it stays null.
   			if (json.optJSONObject("bankVo") != null) {
   				// The same object that passed the null check is fetched again and handed to
   				// BankVo.
   				setBankVo(new BankVo(json.optJSONObject("bankVo")));
   			}
   			// Read after bankVo here, but the JSON order does not matter because each key is
   			// looked up by name.
   			if (json.has("setPasswordFlag")) {
   				setSetPasswordFlag(json.optString("setPasswordFlag"));
   			}
   			if (json.has("remainPassErr")) {
   				setRemainPassErr(json.optString("remainPassErr"));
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
   
   	public String getHolderIdNo() {
   		return holderIdNo;
   	}
   
   	public String getHolderIdType() {
   		return holderIdType;
   	}
   
   	public String getHolderMobile() {
   		return holderMobile;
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
   
   	public String getRemainPassErr() {
   		return remainPassErr;
   	}
   
   	public String getSetPasswordFlag() {
   		return setPasswordFlag;
   	}
   
   	public String getToken() {
   		return token;
   	}
   
   	public void setBankVo(BankVo bankVo) {
   		this.bankVo = bankVo;
   	}
   
   	public void setHolderIdNo(String holderIdNo) {
   		this.holderIdNo = holderIdNo;
   	}
   
   	public void setHolderIdType(String holderIdType) {
   		this.holderIdType = holderIdType;
   	}
   
   	public void setHolderMobile(String holderMobile) {
   		this.holderMobile = holderMobile;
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
   
   	public void setRemainPassErr(String remainPassErr) {
   		this.remainPassErr = remainPassErr;
   	}
   
   	/**
   	 * The doubled "Set" comes from the property name setPasswordFlag.
   	 */
   	public void setSetPasswordFlag(String setPasswordFlag) {
   		this.setPasswordFlag = setPasswordFlag;
   	}
   
   	public void setToken(String token) {
   		this.token = token;
   	}
   
   	/**
   	 * Writes ten strings, bankVo, then the two password fields. The Parcel constructor above reads
   	 * them back in this same order.
   	 */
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
   		// A null bankVo is written as a null marker, so the two strings after it still line up
   		// when read.
   		dest.writeParcelable(bankVo, flags);
   		dest.writeString(setPasswordFlag);
   		dest.writeString(remainPassErr);
   	}
   	/**
   	 * Card details for quick bank-card payment. This nested type is separate from the BankVo
   	 * classes of the other models, although the fields are the same.
   	 */
   	public static class BankVo implements Parcelable{
   		
   		private String  cardNo;              //卡号
   		private String  cardType;            //卡类型
   		private String  bankCode;            //银行code
   		private String  bankName;            //银行名称
   		private String  cardCvv;            //卡cvv
   		
   		/**
   		 * Reads cardNo, cardType, bankCode, bankName and cardCvv in the order writeToParcel writes
   		 * them.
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
   		 * The caller passes only a non-null object. Each card key that is absent leaves its field
   		 * null.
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
   		 * Field order must match the Parcel constructor above. The JSON constructor's different
   		 * key order does not affect the parcel.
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
