package com.peltalio.ixnerex;

/**
 * One category of the main list: its name and its id, which SubcategoriesActivity matches
 * against each body part's CategoryId.
 */
public class AnatomicalHolder {

	private String Name;
	private String Id;

	public AnatomicalHolder(String Name, String Id) {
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
