/*
 * Holds a product's type, deadline, id and price, all as strings.
 */
package com.fenrorix.nme_os.bean;

public class ProductBean {
	public String type;
	public String deadline;
	public String id;
	public String price;
	
}
