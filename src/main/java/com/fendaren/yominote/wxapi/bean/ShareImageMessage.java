/*
 * Holds the book id, note name and bitmap string of one WeChat image share, as a serializable
 * message.
 */
package com.fendaren.yominote.wxapi.bean;

import java.io.Serializable;

//微信分享图片的消息类
public class ShareImageMessage implements Serializable {
    public long bookId;
    public String shareBitmap;
    public String noteName;
    public ShareImageMessage() {
    }
    /**
     * Arguments come as id, name, bitmap, which is not the order the fields are declared in.
     */
    public ShareImageMessage(long bookId, String noteName, String shareBitmap) {
        this.bookId = bookId;
        this.shareBitmap = shareBitmap;
        this.noteName = noteName;
    }

}
