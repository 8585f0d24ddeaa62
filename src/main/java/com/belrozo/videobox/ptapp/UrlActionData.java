/*
 * Holds the values for one URL-driven action: an action code, a meeting number, an id and a
 * password, an error code, three sns fields and a user id and name. There is no constructor, so
 * every field starts null or 0 and is filled one at a time through the setters. Each setter stores
 * its value unchanged, and the getters read it back.
 */
package com.belrozo.videobox.ptapp;

public class UrlActionData {
    private int     action;

    /**
     * Kept as a string rather than a number, so the value comes back exactly as it was set.
     */
    private String  confno;//meeting number
    
    private String  confid;
    
    private String  password;//meeting password
    
    private String  zc;
    
    /**
     * Starts at 0 and changes only through setError, and this class gives the code no meaning.
     */
    private int     error;
    
    private String  snsType;
    private String  snsToken;
    private String  snsId;
    
    private String  userID;
    private String  userName;

    public int getAction() {
        return action;
    }
    
    public String getConfid(){
        return confid;
    }
    
    public String getConfno(){
        return confno;
    }
    
    public int getError(){
        return error;
    }
    
    public String getPassword(){
        return password;
    }
    
    public String getSnsId(){
        return snsId;
    }
    
    public String getSnsToken(){
        return snsToken;
    }
    
    public String getSnsType(){
        return snsType;
    }
    
    public String getUserID(){
        return userID;
    }
    
    public String getUserName(){
        return userName;
    }
    
    public String getZc(){
        return zc;
    }

    /**
     * Every setter takes an m-prefixed parameter and only assigns it to the matching field.
     */
    public void setAction(int mAction) {
        this.action = mAction;
    }
    
    public void setConfid(String mConfid){
        this.confid = mConfid;
    }
    
    public void setConfno(String mConfno){
        this.confno = mConfno;
    }
    
    public void setError(int mError){
        this.error = mError;
    }
    
    public void setPassword(String mPassword){
        this.password = mPassword;
    }
    
    public void setSnsId(String mSnsId){
        this.snsId = mSnsId;
    }
    
    public void setSnsToken(String mSnsToken){
        this.snsToken = mSnsToken;
    }
    
    public void setSnsType(String mSnsType){
        this.snsType = mSnsType;
    }
    
    public void setUserID(String mUserID){
        this.userID = mUserID;
    }
    
    public void setUserName(String mUserName){
        this.userName = mUserName;
    }
    
    public void setZc(String mZc){
        this.zc = mZc;
    }
}
