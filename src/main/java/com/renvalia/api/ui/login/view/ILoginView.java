/*
 * Callbacks for the number check and for going on with a phone and token.
 */
package com.renvalia.api.ui.login.view;

public interface ILoginView {
    void verifyBack();

    void loginNext(String phone, String token);
}
