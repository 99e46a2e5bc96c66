package com.tortatix.ui;

/**
 * AlbumItemListener under the name that MyPage declares its listener with.
 */
public interface ItemListener extends AlbumItemListener {
}
