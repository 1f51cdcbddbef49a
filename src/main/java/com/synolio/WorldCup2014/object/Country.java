package com.synolio.WorldCup2014.object;

import com.synolio.WorldCup2014.activity.config.DataHelper;

/**
 * A team and its group-table line. Id 33 stands for a knockout slot whose team is not yet known.
 */
public class Country {
	private int countryId;
	private String countryCode;
	private String countryName;
	private int groupId;
	private int point;
	private int w;
	private int d;
	private int l;
	private int mp;
	private int allGoalNumber;
	private int allLoseNumber;
	private String position;
	private int favorite;

	public int getCountryId() {
		return countryId;
	}

	public void setCountryId(int pCountryId) {
		countryId = pCountryId;
	}

	/**
	 * The web service's team id, as text.
	 */
	public void setCountryKey(String pCountryKey) {
		countryId = Integer.parseInt(pCountryKey);
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String pCountryCode) {
		countryCode = pCountryCode;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String pCountryName) {
		countryName = pCountryName;
	}

	/**
	 * 1..8 for groups A..H, 0 for the unknown team.
	 */
	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int pGroupId) {
		groupId = pGroupId;
	}

	/**
	 * Takes the group letter; anything but "A".."H" gives group 0.
	 */
	public void setGroupName(String pGroupName) {
		groupId = 0;
		for (int group = 1; group <= 8; group++) {
			if (DataHelper.getGroupNameById(group).equalsIgnoreCase(pGroupName)) {
				groupId = group;
			}
		}
	}

	public int getPoint() {
		return point;
	}

	public void setPoint(int pPoint) {
		point = pPoint;
	}

	public int getW() {
		return w;
	}

	public void setW(int pW) {
		w = pW;
	}

	public int getD() {
		return d;
	}

	public void setD(int pD) {
		d = pD;
	}

	public int getL() {
		return l;
	}

	public void setL(int pL) {
		l = pL;
	}

	public int getMp() {
		return mp;
	}

	public void setMp(int pMp) {
		mp = pMp;
	}

	public int getAllGoalNumber() {
		return allGoalNumber;
	}

	public void setAllGoalNumber(int pAllGoalNumber) {
		allGoalNumber = pAllGoalNumber;
	}

	public int getAllLoseNumber() {
		return allLoseNumber;
	}

	public void setAllLoseNumber(int pAllLoseNumber) {
		allLoseNumber = pAllLoseNumber;
	}

	/**
	 * The place in the group table, "1".."4".
	 */
	public String getPosition() {
		return position;
	}

	public void setPosition(String pPosition) {
		position = pPosition;
	}

	/**
	 * 1 for a favourite, 0 otherwise.
	 */
	public int getFavorite() {
		return favorite;
	}

	public void setFavorite(int pFavorite) {
		favorite = pFavorite;
	}
}
