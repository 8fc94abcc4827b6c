/*
 * Holds a list entry's id, title and action URL, and toString prints all three.
 */
package com.fenrorix.nme_os.bean;

public class EduListClassBean {
	public String id;
	public String title;
	public String actionUrl;

	@Override
	public String toString() {
		return "EduListClassBean [id=" + id + ", title=" + title
				+ ", actionUrl=" + actionUrl + "]";
	}
	
}
