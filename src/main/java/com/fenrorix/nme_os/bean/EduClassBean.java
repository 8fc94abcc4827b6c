/*
 * Holds a class id and title plus a nested list of entries of the same type, which stays null
 * until assigned.
 */
package com.fenrorix.nme_os.bean;

import java.util.List;

public class EduClassBean {
	public String id;
	public String title;
	public List<EduClassBean> secList;
	@Override
	public String toString() {
		return "EduClassBean [id=" + id + ", title=" + title + ", secList="
				+ secList + "]";
	}
	
}
