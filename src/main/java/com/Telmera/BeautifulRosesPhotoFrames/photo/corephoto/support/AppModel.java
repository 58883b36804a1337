/*
 * Serializable bean that carries one application's listing data: id, order and priority numbers, a
 * promo flag, package name, three URL strings and display text. Each field has a plain getter and
 * setter, with no validation and no defaults beyond Java's null, 0 and false.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so serialization derives one from the class structure. Adding,
 * removing or retyping a field makes copies serialized earlier unreadable.
 */
public class AppModel implements Serializable {

	private String appId;
	private int order;
	private int priority;
	/**
	 * The accessors for this boolean are isPromo and setPromo, following the bean is/set pattern.
	 */
	private boolean isPromo;
	private String packageName;
	private String downloadUrl;
	private String promoUrl;
	private String logoUrl;
	private String appName;
	private String appDesc;
	private String appCate;

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public boolean isPromo() {
		return isPromo;
	}

	public void setPromo(boolean isPromo) {
		this.isPromo = isPromo;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getPromoUrl() {
		return promoUrl;
	}

	public void setPromoUrl(String promoUrl) {
		this.promoUrl = promoUrl;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppDesc() {
		return appDesc;
	}

	public void setAppDesc(String appDesc) {
		this.appDesc = appDesc;
	}

	public String getAppCate() {
		return appCate;
	}

	public void setAppCate(String appCate) {
		this.appCate = appCate;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

}
