/*
 * Value pair of a title and an address; the title is fixed by the constructor while the address
 * can be replaced later.
 */
package org.app.persInfo;

/**
 * 联系人附加链接:标题与链接地址
 */
public class ContactAddUrl {
	private String title;
	private String url;

	public ContactAddUrl(String title, String url) {
		this.title = title;
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
