/*
 * One scorer row of the top-score list. Its fields are filled one by one through setters, and the
 * country name is the only value that can be read back from outside.
 */
package com.synolio.WorldCup2014.object;

/**
 * One scorer of the top-score list.
 */
public class TopScoreInfo {
	private String countryCode;
	private String countryName;
	private String playerName;
	private int score;
	private int imageId;

	public void setCountryCode(String pCountryCode) {
		countryCode = pCountryCode;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String pCountryName) {
		countryName = pCountryName;
	}

	public void setPlayerName(String pPlayerName) {
		playerName = pPlayerName;
	}

	public void setScore(int pScore) {
		score = pScore;
	}

	public void setImageId(int pImageId) {
		imageId = pImageId;
	}
}
