package com.synolio.WorldCup2014.object;

import com.synolio.WorldCup2014.SpinnerModel;

/**
 * A country's code beside the flag and name the spinner shows.
 */
public class ImageInfo extends SpinnerModel {
	private String countryCode;

	public ImageInfo(String pCountryCode, String pCountryName, int pImageId) {
		super(pCountryName, pImageId);
		countryCode = pCountryCode;
	}

	public String getCountryCode() {
		return countryCode;
	}
}
