// Stand-in for the face-verification SDK's result (com.alipay.face.api.ZIMResponse): the two public
// fields the app reads. Code 1000 means the face check on the device passed.
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
    public String reason;
}
