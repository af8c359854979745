// Stand-in for the face-verification SDK's callback (com.alipay.face.api.ZIMCallback).
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
