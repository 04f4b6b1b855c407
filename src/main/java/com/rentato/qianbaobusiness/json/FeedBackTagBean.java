/*
 * Models a feedback tag configuration: one scene config object holds a group id, a show flag, a
 * handling day count, a description text and a list of tags, and each tag has its own handling
 * type, show flag, wording and id. Every class in this tree implements Serializable, so the whole
 * object graph can go through Java serialization. All values are kept as Strings, including the
 * day count, and callers parse them themselves.
 */
package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class FeedBackTagBean implements Serializable {

    private FeedbackTagSceneCfgBean feedbackTagSceneCfg;

    public FeedbackTagSceneCfgBean getFeedbackTagSceneCfg() {
        return feedbackTagSceneCfg;
    }

    /**
     * The parameter name differs from the field, but it assigns feedbackTagSceneCfg. Passing null
     * clears the config.
     */
    public void setFeedbackTagSceneCfg(FeedbackTagSceneCfgBean feedbackSceneCfg) {
        this.feedbackTagSceneCfg = feedbackSceneCfg;
    }

    public static class FeedbackTagSceneCfgBean implements Serializable {

        private String sceneGroupId;
        private String showFlag;
        private String handleNeedDays;
        private String discription;
        /**
         * The list is held by reference and not copied. For the outer object to serialize, the
         * List implementation stored here must itself be serializable.
         */
        private List<TagListBean> tagList;

        public String getSceneGroupId() {
            return sceneGroupId;
        }

        public void setSceneGroupId(String sceneGroupId) {
            this.sceneGroupId = sceneGroupId;
        }

        public String getShowFlag() {
            return showFlag;
        }

        public void setShowFlag(String showFlag) {
            this.showFlag = showFlag;
        }

        /**
         * Returned as the raw String, so a caller that needs a number must parse it and handle
         * null or non-numeric text.
         */
        public String getHandleNeedDays() {
            return handleNeedDays;
        }

        public void setHandleNeedDays(String handleNeedDays) {
            this.handleNeedDays = handleNeedDays;
        }

        public String getDiscription() {
            return discription;
        }

        public void setDiscription(String discription) {
            this.discription = discription;
        }

        public List<TagListBean> getTagList() {
            return tagList;
        }

        public void setTagList(List<TagListBean> tagList) {
            this.tagList = tagList;
        }

        /**
         * Static nested class, so a tag can be created or deserialized without an enclosing config
         * instance.
         */
        public static class TagListBean implements Serializable {

            private String handleTp;
            private String showFlag;
            private String tagWords;
            private String tagId;

            public String getHandleTp() {
                return handleTp;
            }

            public void setHandleTp(String handleTp) {
                this.handleTp = handleTp;
            }

            public String getShowFlag() {
                return showFlag;
            }

            public void setShowFlag(String showFlag) {
                this.showFlag = showFlag;
            }

            public String getTagWords() {
                return tagWords;
            }

            public void setTagWords(String tagWords) {
                this.tagWords = tagWords;
            }

            public String getTagId() {
                return tagId;
            }

            public void setTagId(String tagId) {
                this.tagId = tagId;
            }
        }
    }
}
