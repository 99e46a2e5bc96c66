/*
 * Callback contract with one method per outcome, so an implementer must define all three even when
 * a dialog uses only some.
 */
package com.tortatix.ui;

/**
 * Receives the choice made in ConfirmDialog (first or second option) and the text confirmed in
 * CancelableInputDialog.
 */
public interface AlbumItemListener {
	void onFirstOption();

	void onSecondOption();

	void onInputConfirmed(String text);
}
