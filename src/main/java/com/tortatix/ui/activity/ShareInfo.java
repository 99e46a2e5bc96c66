/*
 * Share payload for the HongBao screen that holds the title, description, link and icon resource
 * id given at construction. It returns them through ShareInfoBase's getters and always reports
 * type 3.
 */
package com.tortatix.ui.activity;

public class ShareInfo extends ShareInfoBase {
	
	private String description;
	private String title;
	private String url;
	private int iconResId;

	public ShareInfo(HongBao hongBao, String description, String title, String url, int iconResId) {
		super(hongBao);
		this.description = description;
		this.title = title;
		this.url = url;
		this.iconResId = iconResId;
	}

	@Override
	protected int getType() {
		return 3;
	}

	@Override
	protected String getTitle() {
		return title;
	}

	@Override
	protected String getDescription() {
		return description;
	}

	@Override
	protected String getUrl() {
		return url;
	}

	@Override
	protected int getIconResId() {
		return iconResId;
	}

}
