/*
 * Holds a lesson with a sort order; toString omits the id and prints freetime under the label
 * ifpay.
 */
package com.fenrorix.nme_os.bean;

public class PreEduLessonBean {
	public String id;
	public String lessonname;
	public String videourl;
	public int freetime;
	public int sort;
	@Override
	public String toString() {
		return "PreEduLessonBean [sort=" + sort + ", lessonname=" + lessonname
				+ ", videourl=" + videourl + ", ifpay=" + freetime + "]";
	}
	
}
