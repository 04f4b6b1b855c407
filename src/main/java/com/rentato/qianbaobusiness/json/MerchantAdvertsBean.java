/*
 * Holds a list of advertisement entries, each describing a content item placed in a position. An
 * entry holds ids, names, a remark, an image URL, a link type, content and default content, a
 * share value, and count and size values. All entry fields are Strings, including the
 * numeric-looking ones, and no parsing happens here. @Keep preserves member names against
 * shrinking.
 */
package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class MerchantAdvertsBean {
    /**
     * Starts as an empty ArrayList, so on a fresh object getAdverts returns an empty list rather
     * than null. It stays that way until a setter or a reflective write replaces it.
     */
    private List<AdvertsBean> adverts = new ArrayList<>();

    public List<AdvertsBean> getAdverts() {
        return adverts;
    }

    /**
     * Stores the given list by reference, so later changes to the caller's list show through here.
     * Passing null makes getAdverts return null.
     */
    public void setAdverts(List<AdvertsBean> adverts) {
        this.adverts = adverts;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing MerchantAdvertsBean and is
     * created in Java code with outer.new AdvertsBean().
     */
    public class AdvertsBean {

        private String contentId;
        private String positionId;
        private String contentName;
        private String contentRem;
        private String imageUrl;
        private String linkType;
        private String content;
        /**
         * defaultContent is stored alongside content. Nothing here chooses between them, so
         * picking a fallback is left to callers.
         */
        private String defaultContent;
        private String share;
        private String positionName;
        /**
         * contentNum, contentLength and contentWidth are text. A caller that uses them as numbers
         * must parse them, for example Integer.parseInt("300") gives 300, and must handle null or
         * non-numeric values.
         */
        private String contentNum;
        private String contentLength;
        private String contentWidth;

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public String getPositionId() {
            return positionId;
        }

        public void setPositionId(String positionId) {
            this.positionId = positionId;
        }

        public String getContentName() {
            return contentName;
        }

        public void setContentName(String contentName) {
            this.contentName = contentName;
        }

        public String getContentRem() {
            return contentRem;
        }

        public void setContentRem(String contentRem) {
            this.contentRem = contentRem;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getLinkType() {
            return linkType;
        }

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDefaultContent() {
            return defaultContent;
        }

        public void setDefaultContent(String defaultContent) {
            this.defaultContent = defaultContent;
        }

        public String getShare() {
            return share;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public String getPositionName() {
            return positionName;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public String getContentNum() {
            return contentNum;
        }

        public void setContentNum(String contentNum) {
            this.contentNum = contentNum;
        }

        public String getContentLength() {
            return contentLength;
        }

        public void setContentLength(String contentLength) {
            this.contentLength = contentLength;
        }

        public String getContentWidth() {
            return contentWidth;
        }

        public void setContentWidth(String contentWidth) {
            this.contentWidth = contentWidth;
        }
    }
}
