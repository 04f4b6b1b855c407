package com.telterel.event;

/**
 * 是否有未读消息，决定收银tab是否显示提醒图标
 */
public class UnReadMsgEvent {
    private boolean showIcon;

    public UnReadMsgEvent(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public boolean isShowIcon() {
        return showIcon;
    }
}
