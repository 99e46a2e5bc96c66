/*
 * Subclasses get the context and an inflater built once from it in the constructor, for inflating
 * row views.
 */
package com.tortatix.base;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * Base of the app's list adapters: keeps the context and an inflater for the rows.
 */
public abstract class BaseAdapter extends android.widget.BaseAdapter {

	public Context context;
	protected LayoutInflater inflater;

	public BaseAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}
}
