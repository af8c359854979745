/*
 * Empty interface with no methods, so implementing it adds no required behaviour.
 */
package com.renvalia.api.pay.view;

public interface IPayForOnlyView {
}
