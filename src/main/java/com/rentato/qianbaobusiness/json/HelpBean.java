package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

import java.util.List;

/**
 * 帮助中心: 分类(title) 下的问题(title, content)
 */
@Keep
public class HelpBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String title;
        private List<QuestionBean> list;

        public String getTitle() {
            return title;
        }

        public List<QuestionBean> getList() {
            return list;
        }
    }

    public static class QuestionBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
