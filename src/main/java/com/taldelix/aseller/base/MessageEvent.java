/*
 * Carries a code, text and payload for one message, each defaulting to an empty string; the
 * setters return the same instance, so calls chain, e.g. new
 * MessageEvent().setMsgCode(c).setMsgText(t).
 */
package com.taldelix.aseller.base;

public class MessageEvent {
    private String msgText = "";
    private String msgCode = "";
    private Object msgData = "";

    public MessageEvent() {}
    /**
     * Arguments come code first, then text, then data.
     */
    public MessageEvent(String msgCode, String msgText, Object msgData){
        this.msgText = msgText;
        this.msgCode = msgCode;
        this.msgData = msgData;
    }

    /**
     * msg text
     */
    public String getMsgText() {
        return msgText;
    }
    public MessageEvent setMsgText(String msgText) {
        this.msgText = msgText;
        return this;
    }

    /**
     * msg code
     */
    public String getMsgCode() {
        return msgCode;
    }
    public MessageEvent setMsgCode(String msgCode) {
        this.msgCode = msgCode;
        return this;
    }

    /**
     * msg data
     */
    public Object getMsgData() {
        return msgData;
    }
    public MessageEvent setMsgData(Object msgData) {
        this.msgData = msgData;
        return this;
    }
}
