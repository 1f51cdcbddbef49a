/*
 * Entry screen: fills the GlobalValue lists from the database in order, builds flag and stadium
 * image ids by drawable name, then opens MainActivity and finishes itself so it is not returned
 * to.
 */
package com.synolio.WorldCup2014.activity;

import android.content.Intent;
import android.os.Bundle;

import com.synolio.WorldCup2014.R;
import com.synolio.WorldCup2014.activity.config.DataHelper;
import com.synolio.WorldCup2014.activity.config.GlobalValue;
import com.synolio.WorldCup2014.database.DatabaseUtility;
import com.synolio.WorldCup2014.object.Country;
import com.synolio.WorldCup2014.object.ImageInfo;
import com.synolio.WorldCup2014.object.Stadium;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The app's entry: loads the stored data into GlobalValue, then opens MainActivity. It runs on
 * every launch, since quitting MainActivity drops the match list.
 */
public class LauncherActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		GlobalValue.listCountries = DatabaseUtility.getAllCountry(this);
		GlobalValue.listImageInfo = new ArrayList<ImageInfo>();
		// Only countries with a group get a flag entry, in listCountries order; the all-countries
		// entry is appended after them, last.
		for (Country country : GlobalValue.listCountries) {
			if (country.getGroupId() > 0) {
				GlobalValue.listImageInfo.add(new ImageInfo(country.getCountryCode(), country.getCountryName(),
						getDrawableId("flag_" + country.getCountryCode().toLowerCase(Locale.US))));
			}
		}
		GlobalValue.listImageInfo.add(new ImageInfo("ALL", "All countries", R.drawable.icon_noname));

		GlobalValue.listStadium = DatabaseUtility.getAllStadium(this);
		GlobalValue.listImageStadium = new ArrayList<Integer>();
		for (Stadium stadium : GlobalValue.listStadium) {
			// getIdentifier gives 0 when no drawable has that name, so a missing image is stored
			// as 0 at that stadium's index.
			GlobalValue.listImageStadium.add(getDrawableId("stadium_" + stadium.getIdStadium()));
		}

		GlobalValue.listAllMatch = DatabaseUtility.getAllMatch(this);
		GlobalValue.listPlayers = DatabaseUtility.getAllPlayer(this);
		GlobalValue.listCountriesByGroup = DataHelper.getListCountriesByGroupIdFromDB(this);
		// Must follow the listAllMatch load above, since getListAllMatchId reads that list.
		GlobalValue.listCurrentMatch = DataHelper.getListAllMatchId();

		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	private int getDrawableId(String pName) {
		return getResources().getIdentifier(pName, "drawable", getPackageName());
	}
}
