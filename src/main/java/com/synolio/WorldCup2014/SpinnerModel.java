package com.synolio.WorldCup2014;

/**
 * What one row of the country spinner shows: a flag and a name.
 */
public class SpinnerModel {
	private String countryName;
	private int imageId;

	public SpinnerModel(String pCountryName, int pImageId) {
		countryName = pCountryName;
		imageId = pImageId;
	}

	public String getCountryName() {
		return countryName;
	}

	public int getImageId() {
		return imageId;
	}
}
