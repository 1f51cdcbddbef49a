/*
 * Read-only record of a stadium's id, name and capacity, all fixed by the constructor;
 * Match.getStadiumName finds a stadium by comparing the text of this id.
 */
package com.synolio.WorldCup2014.object;

public class Stadium {
	private int idStadium;
	private String fullNameStadium;
	private int capacity;

	public Stadium(int pIdStadium, String pFullNameStadium, int pCapacity) {
		idStadium = pIdStadium;
		fullNameStadium = pFullNameStadium;
		capacity = pCapacity;
	}

	public int getIdStadium() {
		return idStadium;
	}

	public String getFullNameStadium() {
		return fullNameStadium;
	}

	public int getCapacity() {
		return capacity;
	}
}
