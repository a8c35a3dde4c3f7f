package com.ixnerex.subcategories;

/**
 * One body part of a category: its name and its id, which iExams.xml refers to as SubCategoryId.
 */
public class BodyPartsHolder {

	private String Name;
	private String Id;

	public BodyPartsHolder(String Name, String Id) {
		this.Name = Name;
		this.Id = Id;
	}

	public String getName() {
		return Name;
	}

	public String getId() {
		return Id;
	}
}
