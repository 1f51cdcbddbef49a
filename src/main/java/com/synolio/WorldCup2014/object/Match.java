/*
 * Holds one scheduled match as the web service sends it: team ids, goals, status and result as
 * text, plus the favourite and alarm flags kept on the device. getwinnerID turns status and result
 * into a single int that the view helpers compare against. The goal text views stay blank until
 * the match leaves the unstarted state, and each team's layout is coloured only when that team's
 * id equals the winner. The stadium name is looked up in the shared GlobalValue.listStadium, so
 * getStadiumName returns "" until that list holds the match's stadium.
 */
package com.synolio.WorldCup2014.object;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synolio.WorldCup2014.activity.config.GlobalValue;
import com.synolio.WorldCup2014.utility.StringUtility;

/**
 * One match of the schedule. Team ids are country ids; the date is "yyyy-MM-dd HH:mm" in Brasília
 * time (GMT-3).
 */
public class Match {
	private int matchId;
	private int country1;
	private int country2;
	private String fullNameTeam1;
	private String fullNameTeam2;
	private int goalCountry1;
	private int goalCountry2;
	private String matchDate;
	/**
	 * Raw status text read by getwinnerID; any value other than "1" or "2", null included, counts
	 * as not started.
	 */
	private String matchStatus;
	private String matchResult;
	/**
	 * Stadium id kept as text; getIdStadium parses it, and getStadiumName compares it as text.
	 */
	private String mediumId;
	private String type;
	private String winTeam;
	private int imageWin;
	private int imageId1;
	private int imageId2;
	private int favorite1;
	private int favorite2;
	private int alarm15Min;
	private int alarm30Min;
	private int alarm1Hour;

	public int getMatchId() {
		return matchId;
	}

	public void setMatchId(int pMatchId) {
		matchId = pMatchId;
	}

	public int getCountry1() {
		return country1;
	}

	/**
	 * Takes the first team's country id as text.
	 */
	public void setCodeTeam1(String pCodeTeam1) {
		// Integer.parseInt throws NumberFormatException for text that is not a decimal integer,
		// such as "" or null, so a malformed team id fails here rather than later.
		country1 = Integer.parseInt(pCodeTeam1);
	}

	public int getCountry2() {
		return country2;
	}

	public void setCodeTeam2(String pCodeTeam2) {
		country2 = Integer.parseInt(pCodeTeam2);
	}

	public String getFullNameTeam1() {
		return fullNameTeam1;
	}

	public void setFullNameTeam1(String pFullNameTeam1) {
		fullNameTeam1 = pFullNameTeam1;
	}

	public String getFullNameTeam2() {
		return fullNameTeam2;
	}

	public void setFullNameTeam2(String pFullNameTeam2) {
		fullNameTeam2 = pFullNameTeam2;
	}

	public int getGoalCountry1() {
		return goalCountry1;
	}

	public void setGoalCountry1(int pGoalCountry1) {
		goalCountry1 = pGoalCountry1;
	}

	public int getGoalCountry2() {
		return goalCountry2;
	}

	public void setGoalCountry2(int pGoalCountry2) {
		goalCountry2 = pGoalCountry2;
	}

	public String getMatchDate() {
		return matchDate;
	}

	public void setMatchDate(String pMatchDate) {
		matchDate = pMatchDate;
	}

	/**
	 * The same instant as getMatchDate, shown in the device's time zone, e.g. "Thu, Jun 12 22:00".
	 */
	public String getMatchDateByZone() {
		// The stored text is parsed at GMT-03:00 because the input pattern contains "HH", then
		// formatted in the device's default zone. For example, a stored 17:00 shows as 20:00 on a
		// device at GMT+0. Text that cannot be parsed is returned unchanged.
		return StringUtility.formatDate("yyyy-MM-dd HH:mm", matchDate, "EEE, MMM dd HH:mm");
	}

	/**
	 * "0" not started, "1" playing, "2" finished.
	 */
	public String getMatchStatus() {
		return matchStatus;
	}

	public void setMatchStatus(String pMatchStatus) {
		matchStatus = pMatchStatus;
	}

	public String getMatchResult() {
		return matchResult;
	}

	/**
	 * The winner's country id as text, "0" for a draw.
	 */
	public void setMatchResult(String pMatchResult) {
		matchResult = pMatchResult;
	}

	/**
	 * The winner's country id, or GlobalValue.Draw, Started or Unstarted.
	 */
	public int getwinnerID() {
		// Only a finished match has a result. "0" maps to GlobalValue.Draw, and any other text is
		// parsed as the winner's country id, so status "2" with result "12" gives 12.
		if ("2".equals(matchStatus)) {
			return "0".equals(matchResult) ? GlobalValue.Draw : Integer.parseInt(matchResult);
		}
		// A match in play reports Started whatever matchResult holds.
		if ("1".equals(matchStatus)) {
			return GlobalValue.Started;
		}
		return GlobalValue.Unstarted;
	}

	/**
	 * Takes the stadium id as text.
	 */
	public void setMediumId(String pMediumId) {
		mediumId = pMediumId;
	}

	public String getStadiumMediumId() {
		return mediumId;
	}

	public int getIdStadium() {
		// Throws NumberFormatException when the stored id is null or not numeric.
		return Integer.parseInt(mediumId);
	}

	/**
	 * The stadium's name from GlobalValue.listStadium, or "" when it is not there.
	 */
	public String getStadiumName() {
		// Linear search that compares the text form of each stadium id with mediumId, so a stored
		// "07" would not match id 7.
		for (Stadium stadium : GlobalValue.listStadium) {
			if (String.valueOf(stadium.getIdStadium()).equals(mediumId)) {
				return stadium.getFullNameStadium();
			}
		}
		return "";
	}

	public void setType(String pType) {
		type = pType;
	}

	public void setWinTeam(String pWinTeam) {
		winTeam = pWinTeam;
	}

	public void setImageWin(int pImageWin) {
		imageWin = pImageWin;
	}

	public void setImageId1(int pImageId1) {
		imageId1 = pImageId1;
	}

	public void setImageId2(int pImageId2) {
		imageId2 = pImageId2;
	}

	public int getFavorite1() {
		return favorite1;
	}

	public void setFavorite1(int pFavorite1) {
		favorite1 = pFavorite1;
	}

	public int getFavorite2() {
		return favorite2;
	}

	public void setFavorite2(int pFavorite2) {
		favorite2 = pFavorite2;
	}

	public int getAlarm15Min() {
		return alarm15Min;
	}

	public void setAlarm15Min(int pAlarm15Min) {
		alarm15Min = pAlarm15Min;
	}

	public int getAlarm30Min() {
		return alarm30Min;
	}

	public void setAlarm30Min(int pAlarm30Min) {
		alarm30Min = pAlarm30Min;
	}

	public int getAlarm1Hour() {
		return alarm1Hour;
	}

	public void setAlarm1Hour(int pAlarm1Hour) {
		alarm1Hour = pAlarm1Hour;
	}

	/**
	 * Returns the view it was given, so the caller can set the text and use the view in one
	 * expression.
	 */
	public TextView getTextMatchCountry1(TextView pText) {
		pText.setText(fullNameTeam1);
		return pText;
	}

	public TextView getTextMatchCountry2(TextView pText) {
		pText.setText(fullNameTeam2);
		return pText;
	}

	/**
	 * Shows the first team's goals, or nothing before kick-off.
	 */
	public TextView getTextGoals1Match(TextView pText) {
		// Goals show both while the match is played and after it ends, including draws. For
		// example, status "1" with two goals gives "2".
		pText.setText(getwinnerID() == GlobalValue.Unstarted ? "" : String.valueOf(goalCountry1));
		return pText;
	}

	public TextView getTextGoals2Match(TextView pText) {
		pText.setText(getwinnerID() == GlobalValue.Unstarted ? "" : String.valueOf(goalCountry2));
		return pText;
	}

	/**
	 * Marks the first team's side when it won the match.
	 */
	public LinearLayout getLayoutCountry1Match(LinearLayout pLayout) {
		markWinner(pLayout, country1);
		return pLayout;
	}

	public LinearLayout getLayoutCountry2Match(LinearLayout pLayout) {
		markWinner(pLayout, country2);
		return pLayout;
	}

	private void markWinner(LinearLayout pLayout, int pCountryId) {
		// Every other case sets a transparent background, so a layout that was marked before is
		// cleared when it is passed again for a match this team did not win.
		pLayout.setBackgroundColor(getwinnerID() == pCountryId ? Color.parseColor("#2E7D32") : Color.TRANSPARENT);
	}
}
