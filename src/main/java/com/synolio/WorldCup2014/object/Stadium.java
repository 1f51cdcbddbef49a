package com.synolio.WorldCup2014.object;

public class Stadium {
	private int idStadium;
	private String fullNameStadium;
	private String city;
	private int capacity;

	public Stadium(int pIdStadium, String pFullNameStadium, String pCity, int pCapacity) {
		idStadium = pIdStadium;
		fullNameStadium = pFullNameStadium;
		city = pCity;
		capacity = pCapacity;
	}

	public int getIdStadium() {
		return idStadium;
	}

	public String getFullNameStadium() {
		return fullNameStadium;
	}

	public String getCity() {
		return city;
	}

	public int getCapacity() {
		return capacity;
	}
}
