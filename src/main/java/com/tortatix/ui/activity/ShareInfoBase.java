/*
 * Abstract share payload bound to a HongBao screen; subclasses supply the type, title,
 * description, link and icon resource id.
 */
package com.tortatix.ui.activity;

abstract class ShareInfoBase {

    final HongBao hongBao;

    ShareInfoBase(HongBao hongBao) {
        this.hongBao = hongBao;
    }

    protected abstract int getType();

    protected abstract String getTitle();

    protected abstract String getDescription();

    protected abstract String getUrl();

    protected abstract int getIconResId();

}
