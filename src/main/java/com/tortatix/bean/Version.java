/*
 * Describes an app release: app id and type, a numeric version code and a version name, the
 * minimum supported version, update notes, a download URL and a forced-update flag. It only holds
 * the data; this class makes no version comparison or update decision.
 */
package com.tortatix.bean;

import java.io.Serializable;

public class Version extends ResData implements Serializable {

	/**
	 * Keep this id fixed so that release data serialized earlier still deserializes; a changed
	 * value fails with InvalidClassException.
	 */
	private static final long serialVersionUID = 5002602800977508426L;

	/** 应用ID */
	private int appId;
	/** 应用类型 */
	private int appType;
	/** 下载地址 */
	private String downloadUrl;
	/** 是否强制更新 */
	private boolean isForce;
	/** 支持最低版本 */
	private String minVersion;
	/** 更新内容 */
	private String updateLog;
	/** 版本号 */
	private int versionCode;
	/** 版本名称 */
	private String versionName;

	public int getAppId() {
		return appId;
	}

	public int getAppType() {
		return appType;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	/**
	 * The minimum version is a string while versionCode is an int, so the two cannot be compared
	 * without parsing first.
	 */
	public String getMinVersion() {
		return minVersion;
	}

	public String getUpdateLog() {
		return updateLog;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	/**
	 * Exposed as the bean property "force" through isForce() and setForce(), following the
	 * JavaBeans naming rule for booleans.
	 */
	public boolean isForce() {
		return isForce;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setAppType(int appType) {
		this.appType = appType;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setForce(boolean isForce) {
		this.isForce = isForce;
	}

	public void setMinVersion(String minVersion) {
		this.minVersion = minVersion;
	}

	public void setUpdateLog(String updateLog) {
		this.updateLog = updateLog;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

}
