/*
 * Holds one poster's id, title, image address and integer type, and toString leaves the id out.
 */
package com.fenrorix.nme_os.bean;

/**
 * 海报对象
 * */
public class PosterBean {
	
	public String id;
	/**标题*/
	public String title;
	/**海报地址*/
	public String imageUrl;
	/**海报类型*/
	public int type;
	@Override
	public String toString() {
		return "PosterBean [title=" + title + ", imageUrl=" + imageUrl
				+ ", type=" + type + "]";
	}
	
	
}
