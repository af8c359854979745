/*
 * Declares no methods, so implementing classes take on no required behaviour.
 */
package com.renvalia.api.pay.view;

public interface IPayForView {
}
