/*
 * Loads the country list from a bundled JSON asset on a background task, builds a Country for each
 * entry, and hands the sorted list to the view. The current language decides both the index letter
 * and the sort order. When the language contains "zh", both come from the Chinese name; otherwise
 * both come from the English name.
 */
package app.account;

import app.base.BasePresenter;
import app.language.LanguageUtils;
import region.Country;
import app.task.AsyncTask2;
import app.task.AsyncTaskRunner;
import app.ui.CountryRegionView;
import app.utils.PinyinUtils;
import app.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

public class CountryListPresenter extends BasePresenter<CountryRegionView, CountryListPresenter> {

	public CountryListPresenter(CountryRegionView baseView) {
		super(baseView);
	}

	public void loadCountries() {

		// The empty string is passed as para, which doInBackground does not read.
		AsyncTaskRunner.run(new AsyncTask2<List<Country>>() {
			@Override
			public List<Country> doInBackground(String para) {
				List<Country> countries = new ArrayList<>(1);
				// A missing or unreadable asset becomes an empty array, so the view still receives
				// an empty list instead of null.
				JSONArray countryArrays = StringUtils.readJsonArray("country/country.json", view.getContext());
				if (countryArrays == null) {
					countryArrays = new JSONArray();
				}
				String language = LanguageUtils.getLanguage();

				// Every array element must be a JSON object, because optJSONObject(i) is
				// dereferenced directly. Missing keys become empty strings through optString.
				for (int i = 0; i < countryArrays.length(); i++) {
					Country countCode = new Country();
					countCode.cn_name = countryArrays.optJSONObject(i).optString("zh");
					countCode.cn_name_py = PinyinUtils.toPinyin(countCode.cn_name);
					countCode.en_name = countryArrays.optJSONObject(i).optString("en");
					countCode.cn_tc_name = countryArrays.optJSONObject(i).optString("tw");
					countCode.code = countryArrays.optJSONObject(i).optString("code");
					countCode.locale = countryArrays.optJSONObject(i).optString("locale");
					// The name used here must be non-empty, since substring(0, 1) on an empty name
					// throws and aborts the whole load.
					if (language.contains("zh")) {
						countCode.firstSpell = PinyinUtils.getFirstLetter(countCode.cn_name.substring(0, 1));
					} else {
						countCode.firstSpell = PinyinUtils.getFirstLetter(countCode.en_name.substring(0, 1));
					}
					countries.add(countCode);
				}

				// The comparator follows the same language test as the index letter, so the
				// grouping letters and the order agree.
				if (language.contains("zh")) {
					Collections.sort(countries, new Country.ChineseNameComparator());
				} else {
					Collections.sort(countries, new Country.EnglishNameComparator());
				}
				return countries;
			}

			@Override
			public void onComplete(List<Country> result) {
				// Skips delivery if the view has been cleared before the background work finishes.
				if (view != null) {
					view.showCountries(result);
				}
			}
		}, "");
	}

	@Override
	public void release() {

	}
}
