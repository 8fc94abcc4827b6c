package com.fenrorix.nme_os.bean;

/**
 * A course kept in the local favourites or watch history. cls tells its kind: "Edu" or "Preshool".
 */
public class Collection {
	private String title;
	private int id;
	private String cls;
	private String imageUrl;

	/**
	 * Stores the values as given. Nothing checks that cls is "Edu" or "Preshool".
	 */
	public Collection(String title, int id, String cls, String imageUrl) {
		this.title = title;
		this.id = id;
		this.cls = cls;
		this.imageUrl = imageUrl;
	}

	public String getTitle() {
		return title;
	}

	public int getId() {
		return id;
	}

	public String getCls() {
		return cls;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
