/*
 * Marker interface with no methods, so implementing it adds no callbacks.
 */
package com.renvalia.api.ui.setting.view;

public interface IMineAlbumView {
}
