/*
 * Holds a grade's id and title.
 */
package com.fenrorix.nme_os.bean;

public class PreEduGradeBean{           
	public String id;
	public String title;
	@Override
	public String toString() {
		return "PreEduGradeBean [id=" + id + ", title=" + title + "]";
	}
	
}
