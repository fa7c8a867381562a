/*
 * Event object carrying one MessageEventType; the type is fixed at construction but can be
 * replaced later through setType.
 */
package com.alverix.home.model.vo.event;

/**
 * 定义一个事件实体类
 */
public class MessageEvent {

    public enum MessageEventType {
        Login,
        Logout,
        ClearUnread,
    }

    public MessageEventType getType() {
        return mType;
    }

    public void setType(MessageEventType type) {
        mType = type;
    }

    private MessageEventType mType;

    public MessageEvent(MessageEventType type) {
        mType = type;
    }
}
