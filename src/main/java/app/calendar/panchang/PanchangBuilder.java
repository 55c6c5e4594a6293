/*
 * Collects the timed panchang elements that Astro reports for one day and regroups them into three
 * result objects. loadDailyElements sends Astro a comma-separated id list and turns each returned
 * CalendarElement into a typed entry by its element id. Most entries are appended to the matching
 * list; sun and moon instead overwrite a single field. getAuspiciousPeriod, getInauspiciousPeriod
 * and getPanchang copy those lists, in insertion order, into arrays for their result objects, so
 * they only see data after loadDailyElements has run. State persists across calls: a second load
 * appends to the lists rather than replacing them.
 */
package app.calendar.panchang;

import com.elvanix.calendar.jnimodel.AbhijitMuhurat;
import com.elvanix.calendar.jnimodel.AmritKaal;
import com.elvanix.calendar.jnimodel.Astro;
import com.elvanix.calendar.jnimodel.AuspiciousPeriod;
import com.elvanix.calendar.jnimodel.BrahmaMuhurat;
import com.elvanix.calendar.jnimodel.CalendarElement;
import com.elvanix.calendar.jnimodel.DurMuhurat;
import com.elvanix.calendar.jnimodel.Gulika;
import com.elvanix.calendar.jnimodel.InauspiciousPeriod;
import com.elvanix.calendar.jnimodel.Karana;
import com.elvanix.calendar.jnimodel.Moon;
import com.elvanix.calendar.jnimodel.Nakshatra;
import com.elvanix.calendar.jnimodel.Panchang;
import com.elvanix.calendar.jnimodel.Rahu;
import com.elvanix.calendar.jnimodel.Sun;
import com.elvanix.calendar.jnimodel.Tithi;
import com.elvanix.calendar.jnimodel.Vaasara;
import com.elvanix.calendar.jnimodel.Varjyam;
import com.elvanix.calendar.jnimodel.Yamaganda;
import com.elvanix.calendar.jnimodel.Yoga;

import java.util.ArrayList;

public class PanchangBuilder {
	public Astro astro;
	/**
	 * Stays null until an element with id 14 (sun) or 8 (moon) is loaded. A later element with the
	 * same id replaces the earlier one.
	 */
	public Sun sun = null;
	public Moon moon = null;
	/**
	 * These lists grow with every loadDailyElements call and are never cleared here. The getters
	 * therefore return everything loaded since construction.
	 */
	public ArrayList<AbhijitMuhurat> abhijitMuhurats = new ArrayList<AbhijitMuhurat>();
	public ArrayList<AmritKaal> amritKaals = new ArrayList<AmritKaal>();
	public ArrayList<Varjyam> varjyams = new ArrayList<Varjyam>();
	public ArrayList<BrahmaMuhurat> brahmaMuhurats = new ArrayList<BrahmaMuhurat>();
	public ArrayList<Rahu> rahus = new ArrayList<Rahu>();
	public ArrayList<Yamaganda> yamagandas = new ArrayList<Yamaganda>();
	public ArrayList<Gulika> gulikas = new ArrayList<Gulika>();
	public ArrayList<DurMuhurat> durMuhurats = new ArrayList<DurMuhurat>();
	public ArrayList<Karana> karanas = new ArrayList<Karana>();
	public ArrayList<Nakshatra> nakshatras = new ArrayList<Nakshatra>();
	public ArrayList<Tithi> tithis = new ArrayList<Tithi>();
	public ArrayList<Yoga> yogas = new ArrayList<Yoga>();
	public ArrayList<Vaasara> vaasaras = new ArrayList<Vaasara>();

	/**
	 * Builds a fresh array for each list on every call. Empty lists give zero-length arrays, not
	 * null.
	 */
	public AuspiciousPeriod getAuspiciousPeriod() {
		AbhijitMuhurat[] abhijitMuhurats = new AbhijitMuhurat[this.abhijitMuhurats.size()];
		int counter = 0;
		for (AbhijitMuhurat abhijitMuhurat : this.abhijitMuhurats) {
			abhijitMuhurats[counter] = abhijitMuhurat;
			counter++;
		}
		AmritKaal[] amritKaals = new AmritKaal[this.amritKaals.size()];
		counter = 0;
		for (AmritKaal amritKaal : this.amritKaals) {
			amritKaals[counter] = amritKaal;
			counter++;
		}
		BrahmaMuhurat[] brahmaMuhurats = new BrahmaMuhurat[this.brahmaMuhurats.size()];
		counter = 0;
		for (BrahmaMuhurat brahmaMuhurat : this.brahmaMuhurats) {
			brahmaMuhurats[counter] = brahmaMuhurat;
			counter++;
		}

		return new AuspiciousPeriod(abhijitMuhurats, amritKaals,
				brahmaMuhurats);

	}

	public PanchangBuilder(Astro astro) {
		this.astro = astro;
	}

	/**
	 * Returns this so a getter can be chained, for example new
	 * PanchangBuilder(astro).loadDailyElements(y, m, d, ids).getPanchang().
	 */
	public PanchangBuilder loadDailyElements(int year, short month,
			short day, int[] panchangElementIds) {
		// Joins the ids for Astro. For {1, 2, 17}, the loop first gives "1, 2, 17, ". Its trimmed
		// form "1, 2, 17," ends in a comma, so cutting to the trimmed length minus one leaves "1,
		// 2, 17". An empty array leaves "" unchanged.
		String panchangElements = "";
		for (int dependentId : panchangElementIds) {
			panchangElements += Integer.toString(dependentId) + ", ";
		}
		if (panchangElements.trim().endsWith(",")) {
			panchangElements = panchangElements.substring(0, panchangElements.trim().length() - 1);
		}

		// Any exception is printed and stops the loop, including a NumberFormatException from a
		// non-numeric value below. Elements added before it stay in the lists, and this is still
		// returned.
		try {
			for (CalendarElement element : astro.getDailyCalendarElementData(year, month, day, panchangElements)) {
				// Element ids that no branch matches, such as 3, 5, 10 or 11, are dropped
				// silently.
				if (element.getElementId() == 1) {
					abhijitMuhurats.add(new AbhijitMuhurat(element.getStartTime(), element.getEndTime()));
				} else if (element.getElementId() == 2) {
					amritKaals.add(new AmritKaal(element.getStartTime(), element.getEndTime(), element.getValue()));
				} else if (element.getElementId() == 4) {
					brahmaMuhurats.add(new BrahmaMuhurat(element.getStartTime(), element.getEndTime()));
				} else if (element.getElementId() == 6) {
					gulikas.add(new Gulika(element.getStartTime(), element.getEndTime()));
				} else if (element.getElementId() == 7) {
					durMuhurats.add(new DurMuhurat(element.getStartTime(), element.getEndTime()));
				} else if (element.getElementId() == 8) {
					moon = new Moon(element.getStartTime(), element.getEndTime());
				} else if (element.getElementId() == 9) {
					rahus.add(new Rahu(element.getStartTime(), element.getEndTime(), element.getDate()));
				} else if (element.getElementId() == 12) {
					varjyams.add(new Varjyam(element.getStartTime(), element.getEndTime()));
				} else if (element.getElementId() == 13) {
					yamagandas.add(new Yamaganda(element.getStartTime(), element.getEndTime()));
				} else if (element.getElementId() == 14) {
					sun = new Sun(element.getStartTime(), element.getEndTime(), element.getDate());
				} else if (element.getElementId() == 15) {
					// The value string is parsed as an int and narrowed to short. An int outside
					// the short range wraps under Java's narrowing cast.
					karanas.add(new Karana((short) Integer.parseInt(element.getValue()), element.getStartTime(), element.getEndTime()));
				} else if (element.getElementId() == 16) {
					nakshatras.add(new Nakshatra((short) Integer.parseInt(element.getValue()), element.getStartTime(), element.getEndTime()));
				} else if (element.getElementId() == 17) {
					// Paksha is 1 for tithi numbers below 15 and 0 from 15 upward. For example,
					// value 14 gives paksha 1 and value 15 gives paksha 0.
					int tithiNumber = Integer.parseInt(element.getValue());
					int paksha = 1;
					if (tithiNumber >= 15) {
						paksha = 0;
					}
					tithis.add(new Tithi((short) tithiNumber, element.getStartTime(), element.getEndTime(), (short) paksha));
				} else if (element.getElementId() == 18) {
					vaasaras.add(new Vaasara((short) Integer.parseInt(element.getValue()), element.getStartTime(), element.getEndTime()));
				} else if (element.getElementId() == 19) {
					yogas.add(new Yoga((short) Integer.parseInt(element.getValue()), element.getStartTime(), element.getEndTime()));
				}
			}
		} catch (java.lang.Exception e1) {
			e1.printStackTrace();

		}

		return this;
	}

	/**
	 * Like getAuspiciousPeriod, each call builds new arrays from the lists' current contents. It
	 * can be called again after further loads to pick up the added entries.
	 */
	public InauspiciousPeriod getInauspiciousPeriod() {
		DurMuhurat[] durMuhurats = new DurMuhurat[this.durMuhurats.size()];
		int counter = 0;
		for (DurMuhurat durMuhurat : this.durMuhurats) {
			durMuhurats[counter] = durMuhurat;
			counter++;
		}
		Gulika[] gulikas = new Gulika[this.gulikas.size()];
		counter = 0;
		for (Gulika gulika : this.gulikas) {
			gulikas[counter] = gulika;
			counter++;
		}

		Rahu[] rahus = new Rahu[this.rahus.size()];
		counter = 0;
		for (Rahu rahu : this.rahus) {
			rahus[counter] = rahu;
			counter++;
		}

		Varjyam[] varjyams = new Varjyam[this.varjyams.size()];
		counter = 0;
		for (Varjyam varjyam : this.varjyams) {
			varjyams[counter] = varjyam;
			counter++;
		}

		Yamaganda[] yamagandas = new Yamaganda[this.yamagandas.size()];
		counter = 0;
		for (Yamaganda yamaganda : this.yamagandas) {
			yamagandas[counter] = yamaganda;
			counter++;
		}

		return new InauspiciousPeriod(durMuhurats, gulikas, rahus,
				varjyams, yamagandas);
	}

	/**
	 * The local array is named karans, so karanas here refers to the field directly. The other
	 * locals shadow their fields and need this. to reach the lists.
	 */
	public Panchang getPanchang() {
		Karana[] karans = new Karana[karanas.size()];
		int counter = 0;
		for (Karana karana : karanas) {
			karans[counter] = karana;
			counter++;
		}
		Nakshatra[] nakshatras = new Nakshatra[this.nakshatras.size()];
		counter = 0;
		for (Nakshatra nakshatra : this.nakshatras) {
			nakshatras[counter] = nakshatra;
			counter++;
		}

		Tithi[] tithis = new Tithi[this.tithis.size()];
		counter = 0;
		for (Tithi tithi : this.tithis) {
			tithis[counter] = tithi;
			counter++;
		}

		Vaasara[] vaasaras = new Vaasara[this.vaasaras.size()];
		counter = 0;
		for (Vaasara vaasara : this.vaasaras) {
			vaasaras[counter] = vaasara;
			counter++;
		}

		Yoga[] yogas = new Yoga[this.yogas.size()];
		counter = 0;
		for (Yoga yoga : this.yogas) {
			yogas[counter] = yoga;
			counter++;
		}

		return new Panchang(karans, nakshatras, tithis, vaasaras, yogas);
	}
}
