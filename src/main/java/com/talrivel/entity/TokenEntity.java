/*
 * Data holder for a success flag, a token string and a message. Until they are set, isSuccess()
 * returns false and both strings are null.
 */
package com.talrivel.entity;

public class TokenEntity {

    private boolean Success;
    private String Token;
    private String Message;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
}
