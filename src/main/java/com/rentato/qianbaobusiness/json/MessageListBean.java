/*
 * Holds one page of messages: a pos string and a list of ResultItem entries. Each entry carries a
 * message number, sender and recipient data, a type, a title, content and its content type,
 * several time strings, channels, a status and a read status. Every value is a String returned
 * exactly as stored, so parsing dates and comparing statuses are left to callers. Both the outer
 * and inner class carry @Keep, so their member names survive shrinking.
 */
package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class MessageListBean {

    /**
     * Stored as raw text and not interpreted here. Any numeric use needs parsing by the caller.
     */
    private String pos;
    /**
     * Null until set, since no empty default is given, unlike the adverts list in
     * MerchantAdvertsBean. Callers should check it before iterating.
     */
    private List<ResultItem> result;

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public List<ResultItem> getResult() {
        return result;
    }

    public void setResult(List<ResultItem> result) {
        this.result = result;
    }
    /**
     * Non-static inner class, so each instance needs an enclosing MessageListBean and holds a
     * reference to it.
     */
    @Keep
    public class ResultItem implements Serializable {

        private String messageno;
        private String fromuser;
        /**
         * createtime, effectivetime, sendstarttime and sendendtime are plain Strings with no
         * enforced format. Comparing them as strings orders them correctly only when every value
         * uses the same fixed-width layout.
         */
        private String createtime;
        private String tousertype;
        private String userchannel;
        private String touser;
        private String type;
        private String title;
        private String contenttype;
        private String effectivetime;
        private String content;
        private String sendstarttime;
        private String sendchannel;
        private String sendendtime;
        /**
         * status and readstatus are compared as exact text. A value that differs in case or
         * padding will not match with equals, because no normalization happens here.
         */
        private String status;
        private String readstatus;

        public String getMessageno() {
            return messageno;
        }

        public void setMessageno(String messageno) {
            this.messageno = messageno;
        }

        public String getFromuser() {
            return fromuser;
        }

        public void setFromuser(String fromuser) {
            this.fromuser = fromuser;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getTousertype() {
            return tousertype;
        }

        public void setTousertype(String tousertype) {
            this.tousertype = tousertype;
        }

        public String getUserchannel() {
            return userchannel;
        }

        public void setUserchannel(String userchannel) {
            this.userchannel = userchannel;
        }

        public String getTouser() {
            return touser;
        }

        public void setTouser(String touser) {
            this.touser = touser;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContenttype() {
            return contenttype;
        }

        public void setContenttype(String contenttype) {
            this.contenttype = contenttype;
        }

        public String getEffectivetime() {
            return effectivetime;
        }

        public void setEffectivetime(String effectivetime) {
            this.effectivetime = effectivetime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSendstarttime() {
            return sendstarttime;
        }

        public void setSendstarttime(String sendstarttime) {
            this.sendstarttime = sendstarttime;
        }

        public String getSendchannel() {
            return sendchannel;
        }

        public void setSendchannel(String sendchannel) {
            this.sendchannel = sendchannel;
        }

        public String getSendendtime() {
            return sendendtime;
        }

        public void setSendendtime(String sendendtime) {
            this.sendendtime = sendendtime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getReadstatus() {
            return readstatus;
        }

        public void setReadstatus(String readstatus) {
            this.readstatus = readstatus;
        }
    }


}
