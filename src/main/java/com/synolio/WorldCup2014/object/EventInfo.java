/*
 * Holds the fields of one match event, such as its minute, player, score text, team and type,
 * through plain getters and setters. No setter validates, converts or links one field to another,
 * so each value is read back exactly as it was stored.
 */
package com.synolio.WorldCup2014.object;

public class EventInfo {
	/**
	 * Integer fields start at 0 and String fields at null until their setters run, so a
	 * half-filled event reads 0 or null for whatever was never set.
	 */
	private int eventMatchID;
	private int event_id;
	/**
	 * The minute and score are stored as free text, so nothing here checks their format or does
	 * arithmetic on them.
	 */
	private String event_minute;
	private String event_player;
	private String event_score;
	/**
	 * The team id is kept as text while the match and event ids are ints, so team ids must be
	 * compared as strings, not numbers.
	 */
	private String event_team_id;
	private String event_type;
	private int guest_tmp;
	private int host_tmp;
	private int ps_miss;
	private String score_type;
	private String team_name;
	private String yellow_to_red;

	public int getEventMatchID() {
		return eventMatchID;
	}

	public void setEventMatchID(int pEventMatchID) {
		eventMatchID = pEventMatchID;
	}

	public int getEvent_id() {
		return event_id;
	}

	public void setEvent_id(int event_id) {
		this.event_id = event_id;
	}

	public String getEvent_minute() {
		return event_minute;
	}

	public void setEvent_minute(String event_minute) {
		this.event_minute = event_minute;
	}

	public String getEvent_player() {
		return event_player;
	}

	public void setEvent_player(String event_player) {
		this.event_player = event_player;
	}

	public String getEvent_score() {
		return event_score;
	}

	public void setEvent_score(String event_score) {
		this.event_score = event_score;
	}

	public String getEvent_team_id() {
		return event_team_id;
	}

	public void setEvent_team_id(String event_team_id) {
		this.event_team_id = event_team_id;
	}

	public String getEvent_type() {
		return event_type;
	}

	public void setEvent_type(String event_type) {
		this.event_type = event_type;
	}

	public int getGuest_tmp() {
		return guest_tmp;
	}

	public void setGuest_tmp(int guest_tmp) {
		this.guest_tmp = guest_tmp;
	}

	public int getHost_tmp() {
		return host_tmp;
	}

	public void setHost_tmp(int host_tmp) {
		this.host_tmp = host_tmp;
	}

	public int getPs_miss() {
		return ps_miss;
	}

	public void setPs_miss(int ps_miss) {
		this.ps_miss = ps_miss;
	}

	public String getScore_type() {
		return score_type;
	}

	public void setScore_type(String score_type) {
		this.score_type = score_type;
	}

	public String getTeam_name() {
		return team_name;
	}

	public void setTeam_name(String team_name) {
		this.team_name = team_name;
	}

	public String getYellow_to_red() {
		return yellow_to_red;
	}

	public void setYellow_to_red(String yellow_to_red) {
		this.yellow_to_red = yellow_to_red;
	}

}
