/*
 * Holds one chat message with no setters: the constructor fills all eight fields once and the
 * getters only read them, so a changed message needs a new object. The sender and the receiver
 * each come as a numeric id plus a display name, and the two are not checked against each other.
 */
package com.belrozo.videobox.confapp;

public class ChatMessage {
    private String    id;             // message id
    private long      sender;         // user sending message
    private long      receiver;       // user receiving message
    private String    senderName;
    private String    receiverName;
    /**
     * Stored exactly as passed, with no conversion, so its unit is whatever the caller used.
     */
    private long      time;
    private String    content;    
    /**
     * Read back through isNotification(), and it has no effect on any other field.
     */
    private boolean   isNotification;

    public ChatMessage(String id,
                       long sender,
                       long receiver,
                       String senderName,
                       String receiverName,
                       long time,
                       String content,
                       boolean isNotification) {
        this.id = id;
        this.sender = sender;
        this.receiver = receiver;
        this.senderName = senderName;
        this.receiverName = receiverName;
        this.time = time;
        this.content = content;
        this.isNotification = isNotification;
    }
    
    public String getContent() {
        return content;
    }
    
    public String getId() {
        return id;
    }

    public long getReceiver() {
       return receiver;
    }
  
    public String getReceiverName() {
        return receiverName;
    }
    
    public long getSender() {
        return sender;
    }
    
    public String getSenderName() {
        return senderName;
    }
    
    public long getTime() {
        return time;
    }
    
    public boolean isNotification() {
        return isNotification;
    }
}
