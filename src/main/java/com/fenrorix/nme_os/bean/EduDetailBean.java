/*
 * Holds a course detail record, with count and price kept as unparsed strings.
 */
package com.fenrorix.nme_os.bean;

public class EduDetailBean {
	public String id;
	public String identity;
	public String playnums;
	public String usethrong;
	public String title;
	public String image;
	public String introduction;
	public String price;
	public String teacher;
	
}
