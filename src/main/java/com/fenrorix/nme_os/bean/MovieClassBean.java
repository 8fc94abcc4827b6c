/*
 * Groups posters under a class id and title; the poster list starts empty, so callers can add to
 * it without creating one.
 */
package com.fenrorix.nme_os.bean;

import java.util.ArrayList;
import java.util.List;

public class MovieClassBean {
	public String id;
	public String title;
	public List<PosterBean> posterList = new ArrayList<PosterBean>();

	@Override
	public String toString() {
		return "MovieClassBean [id=" + id + ", title=" + title
				+ ", posterList=" + posterList + "]";
	}
	
	
}
