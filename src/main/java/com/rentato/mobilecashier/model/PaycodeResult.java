/*
 * Parses a pay-code response and exposes it as a model. The base class builds a JSON object from
 * the given string, and this class copies the holder, masked and member fields from that object.
 * It also reads an optional nested trade record. The nested TradeDetaivo can be filled from a JSON
 * object or rebuilt from a Parcel. Its write and read methods must keep the same field order so
 * the record survives being passed between Android components. Fields whose keys are absent stay
 * null.
 */
package com.rentato.mobilecashier.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class PaycodeResult extends BeanResultModel {

	private String memberName;
	private String maskName;
	private String maskIdNo;
	private String holderIdType;
	private String holderIdNo;
	private String maskMobile;
	private String holderMobile;
	
	/**
	 * Null unless the response carries tradeDetailVo as a JSON object, so callers must check it
	 * before reading the trade fields.
	 */
	private TradeDetaivo tradeDetailVo;
	
	
	/**
	 * One trade's details, held as nine strings; it is built from the nested JSON object or
	 * restored from a Parcel by CREATOR.
	 */
	public static class TradeDetaivo implements Parcelable {
		
		@Override
		public int describeContents() {
			// Zero tells Android the parcel carries no file descriptors.
			return 0;
		}
		
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(amount);
			dest.writeString(customerName);
			dest.writeString(customerNo);
			dest.writeString(outTradeNo);
			dest.writeString(status);
			dest.writeString(tradeNo);
			dest.writeString(tradeTime);
			dest.writeString(tradeResponseCode);
			dest.writeString(tradeResponseDesc);

		}
		
		/**
		 * Android looks up this static field by name to rebuild a TradeDetaivo from a Parcel;
		 * newArray only allocates an array of nulls of the given size.
		 */
		public static final Parcelable.Creator<TradeDetaivo> CREATOR = new Parcelable.Creator<TradeDetaivo>() {
			public TradeDetaivo createFromParcel(Parcel in) {
				return new TradeDetaivo(in);
			}

			public TradeDetaivo[] newArray(int size) {
				return new TradeDetaivo[size];
			}
		};
		
		/**
		 * Reads strings in exactly the order writeToParcel wrote them, from amount first to
		 * tradeResponseDesc ninth; a null written by writeString comes back as null.
		 */
		protected TradeDetaivo(Parcel in) {
			amount = in.readString();
			customerName = in.readString();
			customerNo = in.readString();
			outTradeNo = in.readString();
			status = in.readString();
			tradeNo = in.readString();
			tradeTime = in.readString();
			tradeResponseCode = in.readString();
			tradeResponseDesc = in.readString();

		}
		
		/**
		 * 交易金额
		 */
		private String amount;
		/**
		 * 用户姓名
		 */
		private String customerName;
		/**
		 * 用户编号
		 */
		private String customerNo;
		/**
		 * 用户交易号
		 */
		private String outTradeNo;
		/**
		 * 交易状态
		 */
		private String status;
		/**
		 * 交易号
		 */
		private String tradeNo;
		/**
		 * 交易时间
		 */
		private String tradeTime;
		/**
		 * 交易应答码
		 */
		private String tradeResponseCode;
		/**
		 * 交易应答码描述
		 */
		private String tradeResponseDesc;
		
		
		/**
		 * The json argument must be non-null because has is called on it at once. Each key is
		 * copied only if present, and optString turns a number or boolean into its text, so an
		 * amount of 12.5 is stored as "12.5".
		 */
		public TradeDetaivo(JSONObject json) {
			if (json.has("amount")) {
				setAmount(json.optString("amount"));
			}
			if (json.has("customerName")) {
				setCustomerName(json.optString("customerName"));
			}
			if (json.has("customerNo")) {
				setCustomerNo(json.optString("customerNo"));
			}
			if (json.has("customerNo")) {
				setCustomerNo(json.optString("customerNo"));
			}
			if (json.has("outTradeNo")) {
				setOutTradeNo(json.optString("outTradeNo"));
			}
			if (json.has("status")) {
				setStatus(json.optString("status"));
			}
			if (json.has("tradeNo")) {
				setTradeNo(json.optString("tradeNo"));
			}
			if (json.has("tradeTime")) {
				setTradeTime(json.optString("tradeTime"));
			}
			if (json.has("tradeResponseCode")) {
				setTradeResponseCode(json.optString("tradeResponseCode"));
			}
			if (json.has("tradeResponseDesc")) {
				setTradeResponseDesc(json.optString("tradeResponseDesc"));
			}
		}

		public String getAmount() {
			return amount;
		}

		public String getCustomerName() {
			return customerName;
		}

		public String getCustomerNo() {
			return customerNo;
		}

		public String getOutTradeNo() {
			return outTradeNo;
		}

		public String getStatus() {
			return status;
		}

		public String getTradeNo() {
			return tradeNo;
		}

		public String getTradeResponseCode() {
			return tradeResponseCode;
		}

		public String getTradeResponseDesc() {
			return tradeResponseDesc;
		}

		public String getTradeTime() {
			return tradeTime;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public void setCustomerName(String customerName) {
			this.customerName = customerName;
		}

		public void setCustomerNo(String customerNo) {
			this.customerNo = customerNo;
		}

		public void setOutTradeNo(String outTradeNo) {
			this.outTradeNo = outTradeNo;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setTradeNo(String tradeNo) {
			this.tradeNo = tradeNo;
		}

		public void setTradeResponseCode(String tradeResponseCode) {
			this.tradeResponseCode = tradeResponseCode;
		}

		public void setTradeResponseDesc(String tradeResponseDesc) {
			this.tradeResponseDesc = tradeResponseDesc;
		}

		public void setTradeTime(String tradeTime) {
			this.tradeTime = tradeTime;
		}

		
	}
	
	
	/**
	 * The base constructor parses jasonStr and may throw JSONException. getJsonObject can still
	 * return null, and in that case every field here stays null.
	 */
	public PaycodeResult(String jasonStr) throws JSONException {
		super(jasonStr);
		JSONObject json = getJsonObject();
		
		if (json != null) {

			if (json.has("holderIdNo")) {
				setHolderIdNo(json.optString("holderIdNo"));
			}
			if (json.has("holderIdType")) {
				setHolderIdType(json.optString("holderIdType"));
			}
			if (json.has("holderMobile")) {
				setHolderMobile(json.optString("holderMobile"));
			}
			if (json.has("maskIdNo")) {
				setMaskIdNo(json.optString("maskIdNo"));
			}
			if (json.has("maskMobile")) {
				setMaskMobile(json.optString("maskMobile"));
			}
			if (json.has("maskName")) {
				setMaskName(json.optString("maskName"));
			}
			if (json.has("memberName")) {
				setMemberName(json.optString("memberName"));
			}

			// optJSONObject yields null when the value is not a JSON object, such as a string or
			// JSON null, so the trade record is then left unset instead of being built from it.
			if (json.has("tradeDetailVo")) {
				JSONObject obj = json.optJSONObject("tradeDetailVo");
				if(obj != null) {
					setTradeDetailVo(new TradeDetaivo(obj));
				}
			}
			
		}
		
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
	public String getMemberName() {
		return memberName;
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
	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public TradeDetaivo getTradeDetailVo() {
		return tradeDetailVo;
	}

	public void setTradeDetailVo(TradeDetaivo tradeDetailVo) {
		this.tradeDetailVo = tradeDetailVo;
	}
	
	
}
