/*
 * Holds the result of a registration confirmation as ten strings: member, holder and masked
 * identity data, a trade number and a token. The model is parsed from a JSON string through the
 * base class or restored from a Parcel. The JSON path copies only the keys that are present. The
 * Parcel path reads the same ten strings in the order writeToParcel writes them.
 */
package com.rentato.mobilecashier.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterConfirmModel extends BeanResultModel implements Parcelable {

	/**
	 * Leaves every field null. Java calls the base class's no-argument constructor implicitly, so
	 * no JSON is parsed.
	 */
	public RegisterConfirmModel() {

	}
	
	
    /**
     * If the base class yields no JSON object, the model stays as empty as one from the
     * no-argument constructor. Present keys go through optString, so a numeric memberId such as
     * 1001 becomes "1001".
     */
    public RegisterConfirmModel(String jasonStr) throws JSONException {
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
	}

	/**
	 * Android looks up this static field by name to rebuild the model; newArray only allocates an
	 * array of nulls of the given size.
	 */
	public static final Parcelable.Creator<RegisterConfirmModel> CREATOR = new Parcelable.Creator<RegisterConfirmModel>() {
		public RegisterConfirmModel createFromParcel(Parcel in) {
			return new RegisterConfirmModel(in);
		}

		public RegisterConfirmModel[] newArray(int size) {
			return new RegisterConfirmModel[size];
		}
	};

	/**
	 * Reads back exactly what writeToParcel wrote, memberId first and token tenth; strings written
	 * as null return as null.
	 */
	protected RegisterConfirmModel(Parcel in) {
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

}
