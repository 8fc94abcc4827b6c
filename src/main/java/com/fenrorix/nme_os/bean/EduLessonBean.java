/*
 * Holds one lesson's id, name, video URL and integer free-time value, and toString prints every
 * field.
 */
package com.fenrorix.nme_os.bean;

public class EduLessonBean {
	public String id;
	public String lessonname;
	public String videourl;
	public int freeTime;
	@Override
	public String toString() {
		return "EduLessonBean [id=" + id + ", lessonname=" + lessonname
				+ ", videourl=" + videourl + ", freeTime=" + freeTime + "]";
	}
	
}
