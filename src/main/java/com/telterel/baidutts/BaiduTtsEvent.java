package com.telterel.baidutts;

/**
 * 语音播报结果：code "0" 为正常结束，其他为错误码
 */
public class BaiduTtsEvent {
    private String code;
    private String msg;
    private String utteranceId;

    public BaiduTtsEvent(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getUtteranceId() {
        return utteranceId;
    }

    public void setUtteranceId(String utteranceId) {
        this.utteranceId = utteranceId;
    }
}
