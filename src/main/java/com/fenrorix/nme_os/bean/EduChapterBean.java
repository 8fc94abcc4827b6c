/*
 * Holds a chapter's id and name with its lessons, kept in a list that starts empty rather than
 * null.
 */
package com.fenrorix.nme_os.bean;

import java.util.ArrayList;
import java.util.List;

public class EduChapterBean {
	public String id;
	public String chaptername;
	public List<EduLessonBean> lessons = new ArrayList<EduLessonBean>();
	@Override
	public String toString() {
		return "EduChapterBean [id=" + id + ", chaptername=" + chaptername
				+ ", lessons=" + lessons + "]";
	}
	
	
}
