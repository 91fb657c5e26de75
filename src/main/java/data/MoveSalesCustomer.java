/*
 * Builds customer objects whose fields come from static lookup tables keyed by a type number from
 * 1 to 96, and also holds trait tables and a serve roll. The constructor fills in title, base
 * cost, a preset Sweets, a shelf style and a random price from those lookups. It then rolls a
 * quantity and a preference code, discarding some codes and replacing them. Trait groups 0 to 10
 * each hold five id sets, which checkGroupMembership and markUsedIds turn into flag arrays.
 * tryServe combines GameForm bonus counters, SubForm.serveBonus and the type's slot triple to pick
 * a result tier. Several methods return a shared static array or the shared Sweets, so a later
 * call can overwrite an earlier result and callers must copy what they keep.
 */
package data;

import form.GameForm;
import form.SubForm;

import main.AppData;

/**
 * Instance fields describe one rolled customer. Everything else is static lookup data or shared
 * scratch storage, so the static methods need no instance and are not reentrant: two interleaved
 * callers see each other's results in the shared buffers.
 */
public class MoveSalesCustomer {

	/**
	 * Type number, expected in 1 to 96. Outside that range the per-type lookups fall back to
	 * defaults such as 0, 1, -1 or an empty string rather than failing.
	 */
	public int typeId;
	/**
	 * Set once from getTitle in the constructor; it is not refreshed if typeId is changed
	 * afterwards.
	 */
	public String title;
	/**
	 * Copied from getBaseCost, so it is 0 for a type outside 1 to 96.
	 */
	public int baseValue;
	/**
	 * Allocated per instance and filled through copyTo, so this field never points at the shared
	 * sharedSweets object.
	 */
	public Sweets sweets;
	/**
	 * Preference code rolled in the constructor from AppData.random(18), with codes 5, 8, 11, 12,
	 * 13, 16 and 17 sometimes discarded and replaced by one of 3, 4, 6, 9, 12 or 14.
	 */
	public int preference;
	/**
	 * Randomized through rollPrice at construction, so two customers of the same type can carry
	 * different prices.
	 */
	public int price;

	/**
	 * Three entries allocated by the constructor and left at 0 by every code path here.
	 */
	public int statValues[];

	/**
	 * Rolled as AppData.random(2) + 1, the same formula rollCount uses.
	 */
	public int quantity;
	/**
	 * Object returned by getSweetsPreset. It is one instance shared by every caller and is
	 * overwritten by each call with a known type, so a returned reference must be copied before
	 * the next call.
	 */
	static Sweets sharedSweets = new Sweets();
	/**
	 * Public scratch object written by fillSweets and then copied into sharedSweets; the two are
	 * distinct objects, so changing one after the copy does not affect the other.
	 */
	public static Sweets scratchSweets = new Sweets();
	/**
	 * Starts as its own array, but getSlotIndices reassigns it to the array fillTriple returns,
	 * and from then on it and tripleBuffer are the same object.
	 */
	static int[] slotIndices = new int[3];
	/**
	 * Backing store for fillTriple; its three entries change with each call.
	 */
	static int[] tripleBuffer = new int[3];
	/**
	 * Indexed directly by trait id, so its length of 97 covers ids 0 to 96. Every id listed in the
	 * trait tables below lies between 1 and 96, which keeps markUsedIds inside the array.
	 */
	public static int[] usedIdFlags = new int[97];
	/**
	 * Trait tables: groups 0 to 10, each with five sets numbered 0 to 4. A set is a plain id list
	 * scanned linearly, so the order of ids inside a set affects neither checkGroupMembership nor
	 * markUsedIds. Ids recur across sets and groups, for example 9, 23 and 45, so one id can
	 * belong to several groups at once.
	 */
	public static int[] traitGroup0Set0 = { 23, 5, 8, 9, 11 };
	public static int[] traitGroup0Set1 = { 23, 5, 8, 9, 11, 6 };
	public static int[] traitGroup0Set2 = { 23, 5, 8, 9, 11, 6, 4, 7 };
	public static int[] traitGroup0Set3 = { 23, 5, 9, 11, 6, 4, 7 };
	public static int[] traitGroup0Set4 = { 23, 5, 11, 4, 7, 10 };
	/**
	 * In group 1, sets 1 and 2 hold identical ids, so checkGroupMembership always returns the same
	 * flag for those two positions.
	 */
	public static int[] traitGroup1Set0 = { 9, 14, 16, 17, 18, 19 };
	public static int[] traitGroup1Set1 = { 9, 13, 14, 16, 17, 18, 19 };
	public static int[] traitGroup1Set2 = { 9, 13, 14, 16, 17, 18, 19 };
	public static int[] traitGroup1Set3 = { 9, 13, 15, 16, 17, 18, 19 };
	public static int[] traitGroup1Set4 = { 9, 12, 13, 15, 16, 17, 18 };
	/**
	 * Sets 0 and 1 of group 2 are identical, as are sets 0 and 1 in groups 5 and 9, so their flags
	 * always agree.
	 */
	public static int[] traitGroup2Set0 = { 23, 25, 26, 9, 27 };
	public static int[] traitGroup2Set1 = { 23, 25, 26, 9, 27 };
	public static int[] traitGroup2Set2 = { 22, 23, 25, 26, 27 };
	public static int[] traitGroup2Set3 = { 21, 22, 23, 24, 25, 26, 27 };
	public static int[] traitGroup2Set4 = { 20, 21, 22, 25, 26, 27 };
	public static int[] traitGroup3Set0 = { 9, 28, 29, 30, 32, 35 };
	public static int[] traitGroup3Set1 = { 9, 28, 29, 30, 32, 34, 35 };
	public static int[] traitGroup3Set2 = { 9, 28, 29, 30, 32, 33, 34, 35 };
	public static int[] traitGroup3Set3 = { 9, 29, 30, 32, 33, 34, 36 };
	public static int[] traitGroup3Set4 = { 9, 30, 31, 32, 33, 34, 36 };
	public static int[] traitGroup4Set0 = { 37, 38, 43, 44, 45 };
	public static int[] traitGroup4Set1 = { 37, 38, 22, 43, 44, 45 };
	public static int[] traitGroup4Set2 = { 37, 38, 39, 22, 43, 44, 45 };
	public static int[] traitGroup4Set3 = { 38, 39, 40, 41, 43, 44, 45 };
	public static int[] traitGroup4Set4 = { 39, 40, 41, 42, 43, 44, 45 };
	public static int[] traitGroup5Set0 = { 49, 50, 51, 52, 53, 54 };
	public static int[] traitGroup5Set1 = { 49, 50, 51, 52, 53, 54 };
	public static int[] traitGroup5Set2 = { 48, 49, 50, 51, 52, 53, 54 };
	public static int[] traitGroup5Set3 = { 47, 48, 49, 54 };
	public static int[] traitGroup5Set4 = { 46, 47, 48, 49, 54 };
	public static int[] traitGroup6Set0 = { 45, 60, 61 };
	public static int[] traitGroup6Set1 = { 45, 57, 60, 61 };
	public static int[] traitGroup6Set2 = { 45, 55, 56, 60, 61 };
	public static int[] traitGroup6Set3 = { 45, 55, 58, 62 };
	public static int[] traitGroup6Set4 = { 45, 55, 61, 62, 59 };
	public static int[] traitGroup7Set0 = { 63, 45, 67, 69 };
	public static int[] traitGroup7Set1 = { 63, 45, 66, 67, 69 };
	public static int[] traitGroup7Set2 = { 63, 45, 65, 66, 67, 69 };
	public static int[] traitGroup7Set3 = { 63, 45, 64, 65, 66, 67, 68, 69, 70 };
	public static int[] traitGroup7Set4 = { 45, 64, 65, 66, 67, 69, 70, 71 };
	public static int[] traitGroup8Set0 = { 72, 75, 76, 77 };
	public static int[] traitGroup8Set1 = { 72, 74, 75, 76, 77, 79 };
	public static int[] traitGroup8Set2 = { 72, 74, 75, 76, 70, 77, 79 };
	public static int[] traitGroup8Set3 = { 72, 74, 75, 76, 70, 77, 78, 79 };
	public static int[] traitGroup8Set4 = { 72, 73, 75, 76, 70, 77, 78, 80 };
	public static int[] traitGroup9Set0 = { 81, 82, 83, 85, 87 };
	public static int[] traitGroup9Set1 = { 81, 82, 83, 85, 87 };
	public static int[] traitGroup9Set2 = { 81, 3, 82, 83, 84, 85, 86, 87, 88 };
	public static int[] traitGroup9Set3 = { 3, 83, 84, 85, 87, 88 };
	public static int[] traitGroup9Set4 = { 1, 83, 84, 85, 87, 88 };
	public static int[] traitGroup10Set0 = { 2, 89, 90, 93 };
	public static int[] traitGroup10Set1 = { 2, 89, 90, 93, 94 };
	public static int[] traitGroup10Set2 = { 89, 90, 93, 94, 95 };
	public static int[] traitGroup10Set3 = { 94, 95, 96 };
	public static int[] traitGroup10Set4 = { 91, 92, 94, 95, 96 };
	/**
	 * Result buffer of checkGroupMembership, one flag per set 0 to 4. The method returns this same
	 * array every time instead of allocating a new one.
	 */
	static boolean[] matchFlags = new boolean[5];

	/**
	 * Builds a customer by calling the static lookups in a fixed order: title and base cost, then
	 * the preset Sweets, then the shelf style, then price, quantity and preference. The preset
	 * must be copied before any other getSweetsPreset call, because the returned object is shared.
	 * A typeId outside 1 to 96 still produces an object, with an empty title, zero base cost,
	 * shelf style 0 and a price of 0 plus AppData.random(1).
	 */
	public MoveSalesCustomer(int typeId) {
		this.sweets = new Sweets();
		this.statValues = new int[3];
		this.preference = 0;
		this.price = 0;
		this.quantity = 0;
		this.typeId = typeId;
		this.title = getTitle(typeId);
		this.baseValue = getBaseCost(typeId);
		// preset is the shared sharedSweets object, so it is copied straight away instead of being
		// kept as a reference.
		Sweets preset = getSweetsPreset(typeId);
		preset.copyTo(this.sweets);
		// Assigned after the copy so the per-type style is what ends up in this instance's sweets,
		// whatever copyTo writes to shelfIndex.
		this.sweets.shelfIndex = getSweetsStyle(this.typeId);
		// Example: typeId 2 has table value 120, so third is 40 and price becomes 40 plus
		// AppData.random(21).
		this.price = rollPrice(typeId);
		this.quantity = AppData.random(2) + 1;
		// Raw code from AppData.random(18); the checks below may discard it.
		this.preference = AppData.random(18);
		// Set to 1 whenever a check below discards the code, which is what triggers the
		// replacement switch.
		int rerolled = 0;
		// Codes 5, 8, 13 and 11 are discarded when a second roll of AppData.random(5) comes out 3
		// or less. Each check compares against a different value and a hit resets the code to 0,
		// so at most one check can fire per customer.
		if (this.preference == 5 && AppData.random(5) <= 3) {
			this.preference = 0;
			rerolled = 1;
		}

		if (this.preference == 8 && AppData.random(5) <= 3) {
			this.preference = 0;
			rerolled = 1;
		}

		if (this.preference == 13 && AppData.random(5) <= 3) {
			this.preference = 0;
			rerolled = 1;
		}

		if (this.preference == 11 && AppData.random(5) <= 3) {
			this.preference = 0;
			rerolled = 1;
		}

		// Codes 12, 16 and 17 use the tighter threshold of 2, so fewer possible results of
		// AppData.random(5) discard them than for the codes above.
		if (this.preference == 12 && AppData.random(5) <= 2) {
			this.preference = 0;
			rerolled = 1;
		}

		if (this.preference == 16 && AppData.random(5) <= 2) {
			this.preference = 0;
			rerolled = 1;
		}

		if (this.preference == 17 && AppData.random(5) <= 2) {
			this.preference = 0;
			rerolled = 1;
		}

		// A discarded preference is replaced by one of a few common ones
		if (rerolled == 1) {
			// Stays 0 if AppData.random(6) returns a value that no case handles.
			byte newPreference = 0;
			switch (AppData.random(6)) {
			case 0:
				// A discarded 12 can come straight back as 12 through this case.
				newPreference = 12;
				break;
			case 1:
				newPreference = 3;
				break;
			case 2:
				newPreference = 4;
				break;
			case 3:
				newPreference = 6;
				break;
			case 4:
				newPreference = 14;
				break;
			case 5:
				newPreference = 9;
			}

			// Only reached after a discard, so an untouched roll keeps its original code,
			// including 0.
			this.preference = newPreference;
		}

	}

	/**
	 * Repeats the constructor's quantity formula without touching any instance; each call is an
	 * independent roll.
	 */
	public static int rollCount() {
		return AppData.random(2) + 1;
	}

	// Fills the shared scratch instance; callers copy it out before the next call
	private static Sweets fillSweets(int x, int y, int z, int fruitTotal, int freshness) {
		// Only these five values and the three fixed fields below are written. Any other field of
		// scratchSweets keeps whatever the previous caller left in it, and that leftover is
		// carried into sharedSweets by the copy.
		scratchSweets.storedX = x;
		scratchSweets.storedY = y;
		scratchSweets.storedZ = z;
		scratchSweets.fruitTotal = fruitTotal;
		scratchSweets.freshness = freshness;
		// These three fields are set to 99 for every preset, regardless of type or arguments.
		scratchSweets.totalAa = 99;
		scratchSweets.totalZ = 99;
		scratchSweets.averageI = 99;
		return scratchSweets;
	}

	/**
	 * Maps prefix ids 1 to 17 to fixed text from the table below. Id 0 and any id outside 0 to 17
	 * return an empty string; the method keeps no state and does not validate the id.
	 */
	public static String getPrefix(int prefixId) {
		String text = "";
		switch (prefixId) {
		case 0:
			text = "";
			break;
		case 1:
			text = "\u91d1\u6301\u3061";
			break;
		case 2:
			text = "\u8ca7\u4e4f";
			break;
		case 3:
			text = "\u5143\u6c17\u306a";
			break;
		case 4:
			text = "\u7b11\u9854\u306e";
			break;
		case 5:
			text = "\u73cd\u3057\u3044";
			break;
		case 6:
			text = "\u723d\u3084\u304b";
			break;
		case 7:
			text = "\u6709\u540d\u306a";
			break;
		case 8:
			text = "\u9762\u5012\u306a";
			break;
		case 9:
			text = "\u8179\u30da\u30b3";
			break;
		case 10:
			text = "\u7269\u597d\u304d";
			break;
		case 11:
			text = "\u4f1d\u8aac\u306e";
			break;
		case 12:
			text = "\u602a\u3057\u3044";
			break;
		case 13:
			text = "\uff76\uff98\uff7d\uff8f";
			break;
		case 14:
			text = "\u5730\u5473\u306a";
			break;
		case 15:
			text = "\u9ad8\u5727\u7684";
			break;
		case 16:
			text = "\u653e\u6d6a";
			break;
		case 17:
			text = "\u53b3\u304b\u306a";
		}

		return text;
	}

	// Writes into the shared buffer and returns it, so the result is overwritten by the next call
	private static int[] fillTriple(int first, int second, int third) {
		tripleBuffer[0] = first;
		tripleBuffer[1] = second;
		tripleBuffer[2] = third;
		return tripleBuffer;
	}

	/**
	 * Reports, for one trait group, which of its five sets contain id: matchFlags[k] becomes true
	 * when set k lists id. Example: group 0 with id 6 finds it in sets 1, 2 and 3 but not in set 0
	 * or set 4, giving {false, true, true, true, false}. A group outside 0 to 10 matches no case
	 * and returns five false flags.
	 */
	public static boolean[] checkGroupMembership(int group, int id) {
		// Starting index for each set-4 loop. It is always 0, so those loops scan the whole set
		// exactly like the other four.
		byte first = 0;

		int i;
		// Clearing is required because matchFlags is static and still holds the previous call's
		// answers.
		for (i = 0; i < 5; ++i) {
			matchFlags[i] = false;
		}

		// A hit only ever sets a flag to true and the loop keeps going, so an id that appears
		// twice in a set gives the same result as one appearance.
		switch (group) {
		case 0:
			for (i = 0; i < traitGroup0Set0.length; ++i) {
				if (traitGroup0Set0[i] == id) {
					matchFlags[0] = true;
				}
			}

			for (i = 0; i < traitGroup0Set1.length; ++i) {
				if (traitGroup0Set1[i] == id) {
					matchFlags[1] = true;
				}
			}

			for (i = 0; i < traitGroup0Set2.length; ++i) {
				if (traitGroup0Set2[i] == id) {
					matchFlags[2] = true;
				}
			}

			for (i = 0; i < traitGroup0Set3.length; ++i) {
				if (traitGroup0Set3[i] == id) {
					matchFlags[3] = true;
				}
			}

			for (i = first; i < traitGroup0Set4.length; ++i) {
				if (traitGroup0Set4[i] == id) {
					matchFlags[4] = true;
				}
			}
			break;
		case 1:
			for (i = 0; i < traitGroup1Set0.length; ++i) {
				if (traitGroup1Set0[i] == id) {
					matchFlags[0] = true;
				}
			}

			for (i = 0; i < traitGroup1Set1.length; ++i) {
				if (traitGroup1Set1[i] == id) {
					matchFlags[1] = true;
				}
			}

			for (i = 0; i < traitGroup1Set2.length; ++i) {
				if (traitGroup1Set2[i] == id) {
					matchFlags[2] = true;
				}
			}

			for (i = 0; i < traitGroup1Set3.length; ++i) {
				if (traitGroup1Set3[i] == id) {
					matchFlags[3] = true;
				}
			}

			for (i = first; i < traitGroup1Set4.length; ++i) {
				if (traitGroup1Set4[i] == id) {
					matchFlags[4] = true;
				}
			}
			break;
		case 2:
			for (i = 0; i < traitGroup2Set0.length; ++i) {
				if (traitGroup2Set0[i] == id) {
					matchFlags[0] = true;
				}
			}

			for (i = 0; i < traitGroup2Set1.length; ++i) {
				if (traitGroup2Set1[i] == id) {
					matchFlags[1] = true;
				}
			}

			for (i = 0; i < traitGroup2Set2.length; ++i) {
				if (traitGroup2Set2[i] == id) {
					matchFlags[2] = true;
				}
			}

			for (i = 0; i < traitGroup2Set3.length; ++i) {
				if (traitGroup2Set3[i] == id) {
					matchFlags[3] = true;
				}
			}

			for (i = first; i < traitGroup2Set4.length; ++i) {
				if (traitGroup2Set4[i] == id) {
					matchFlags[4] = true;
				}
			}
			break;
		case 3:
			for (i = 0; i < traitGroup3Set0.length; ++i) {
				if (traitGroup3Set0[i] == id) {
					matchFlags[0] = true;
				}
			}

			for (i = 0; i < traitGroup3Set1.length; ++i) {
				if (traitGroup3Set1[i] == id) {
					matchFlags[1] = true;
				}
			}

			for (i = 0; i < traitGroup3Set2.length; ++i) {
				if (traitGroup3Set2[i] == id) {
					matchFlags[2] = true;
				}
			}

			for (i = 0; i < traitGroup3Set3.length; ++i) {
				if (traitGroup3Set3[i] == id) {
					matchFlags[3] = true;
				}
			}

			for (i = first; i < traitGroup3Set4.length; ++i) {
				if (traitGroup3Set4[i] == id) {
					matchFlags[4] = true;
				}
			}
			break;
		case 4:
			for (i = 0; i < traitGroup4Set0.length; ++i) {
				if (traitGroup4Set0[i] == id) {
					matchFlags[0] = true;
				}
			}

			for (i = 0; i < traitGroup4Set1.length; ++i) {
				if (traitGroup4Set1[i] == id) {
					matchFlags[1] = true;
				}
			}

			for (i = 0; i < traitGroup4Set2.length; ++i) {
				if (traitGroup4Set2[i] == id) {
					matchFlags[2] = true;
				}
			}

			for (i = 0; i < traitGroup4Set3.length; ++i) {
				if (traitGroup4Set3[i] == id) {
					matchFlags[3] = true;
				}
			}

			for (i = first; i < traitGroup4Set4.length; ++i) {
				if (traitGroup4Set4[i] == id) {
					matchFlags[4] = true;
				}
			}
			break;
		case 5:
			for (i = 0; i < traitGroup5Set0.length; ++i) {
				if (traitGroup5Set0[i] == id) {
					matchFlags[0] = true;
				}
			}

			for (i = 0; i < traitGroup5Set1.length; ++i) {
				if (traitGroup5Set1[i] == id) {
					matchFlags[1] = true;
				}
			}

			for (i = 0; i < traitGroup5Set2.length; ++i) {
				if (traitGroup5Set2[i] == id) {
					matchFlags[2] = true;
				}
			}

			for (i = 0; i < traitGroup5Set3.length; ++i) {
				if (traitGroup5Set3[i] == id) {
					matchFlags[3] = true;
				}
			}

			for (i = first; i < traitGroup5Set4.length; ++i) {
				if (traitGroup5Set4[i] == id) {
					matchFlags[4] = true;
				}
			}
			break;
		case 6:
			for (i = 0; i < traitGroup6Set0.length; ++i) {
				if (traitGroup6Set0[i] == id) {
					matchFlags[0] = true;
				}
			}

			for (i = 0; i < traitGroup6Set1.length; ++i) {
				if (traitGroup6Set1[i] == id) {
					matchFlags[1] = true;
				}
			}

			for (i = 0; i < traitGroup6Set2.length; ++i) {
				if (traitGroup6Set2[i] == id) {
					matchFlags[2] = true;
				}
			}

			for (i = 0; i < traitGroup6Set3.length; ++i) {
				if (traitGroup6Set3[i] == id) {
					matchFlags[3] = true;
				}
			}

			for (i = first; i < traitGroup6Set4.length; ++i) {
				if (traitGroup6Set4[i] == id) {
					matchFlags[4] = true;
				}
			}
			break;
		case 7:
			for (i = 0; i < traitGroup7Set0.length; ++i) {
				if (traitGroup7Set0[i] == id) {
					matchFlags[0] = true;
				}
			}

			for (i = 0; i < traitGroup7Set1.length; ++i) {
				if (traitGroup7Set1[i] == id) {
					matchFlags[1] = true;
				}
			}

			for (i = 0; i < traitGroup7Set2.length; ++i) {
				if (traitGroup7Set2[i] == id) {
					matchFlags[2] = true;
				}
			}

			for (i = 0; i < traitGroup7Set3.length; ++i) {
				if (traitGroup7Set3[i] == id) {
					matchFlags[3] = true;
				}
			}

			for (i = first; i < traitGroup7Set4.length; ++i) {
				if (traitGroup7Set4[i] == id) {
					matchFlags[4] = true;
				}
			}
			break;
		case 8:
			for (i = 0; i < traitGroup8Set0.length; ++i) {
				if (traitGroup8Set0[i] == id) {
					matchFlags[0] = true;
				}
			}

			for (i = 0; i < traitGroup8Set1.length; ++i) {
				if (traitGroup8Set1[i] == id) {
					matchFlags[1] = true;
				}
			}

			for (i = 0; i < traitGroup8Set2.length; ++i) {
				if (traitGroup8Set2[i] == id) {
					matchFlags[2] = true;
				}
			}

			for (i = 0; i < traitGroup8Set3.length; ++i) {
				if (traitGroup8Set3[i] == id) {
					matchFlags[3] = true;
				}
			}

			for (i = first; i < traitGroup8Set4.length; ++i) {
				if (traitGroup8Set4[i] == id) {
					matchFlags[4] = true;
				}
			}
			break;
		case 9:
			for (i = 0; i < traitGroup9Set0.length; ++i) {
				if (traitGroup9Set0[i] == id) {
					matchFlags[0] = true;
				}
			}

			for (i = 0; i < traitGroup9Set1.length; ++i) {
				if (traitGroup9Set1[i] == id) {
					matchFlags[1] = true;
				}
			}

			for (i = 0; i < traitGroup9Set2.length; ++i) {
				if (traitGroup9Set2[i] == id) {
					matchFlags[2] = true;
				}
			}

			for (i = 0; i < traitGroup9Set3.length; ++i) {
				if (traitGroup9Set3[i] == id) {
					matchFlags[3] = true;
				}
			}

			for (i = first; i < traitGroup9Set4.length; ++i) {
				if (traitGroup9Set4[i] == id) {
					matchFlags[4] = true;
				}
			}
			break;
		case 10:
			for (i = 0; i < traitGroup10Set0.length; ++i) {
				if (traitGroup10Set0[i] == id) {
					matchFlags[0] = true;
				}
			}

			for (i = 0; i < traitGroup10Set1.length; ++i) {
				if (traitGroup10Set1[i] == id) {
					matchFlags[1] = true;
				}
			}

			for (i = 0; i < traitGroup10Set2.length; ++i) {
				if (traitGroup10Set2[i] == id) {
					matchFlags[2] = true;
				}
			}

			for (i = 0; i < traitGroup10Set3.length; ++i) {
				if (traitGroup10Set3[i] == id) {
					matchFlags[3] = true;
				}
			}

			for (i = first; i < traitGroup10Set4.length; ++i) {
				if (traitGroup10Set4[i] == id) {
					matchFlags[4] = true;
				}
			}
		}

		// Callers receive the shared matchFlags array, so the next call replaces these answers;
		// copy the flags to keep them.
		return matchFlags;
	}

	/**
	 * Returns the fixed display text for typeId 1 to 96 from the table below; any other value
	 * gives an empty string. The constructor stores the result in title.
	 */
	public static String getTitle(int typeId) {
		String text = "";
		switch (typeId) {
		case 1:
			text = "\u77f3\u6cb9\u738b";
			break;
		case 2:
			text = "\u5b87\u5b99\u98db\u884c\u58eb";
			break;
		case 3:
			text = "\uff9a\uff71\uff92\uff80\uff99\u767a\u6398\u54e1";
			break;
		case 4:
			text = "\uff7b\uff97\uff98\uff70\uff8f\uff9d";
			break;
		case 5:
			text = "\u5712\u5150";
			break;
		case 6:
			text = "\u306f\u304c\u304d\u8077\u4eba";
			break;
		case 7:
			text = "\u304a\u7b11\u3044\u82b8\u4eba";
			break;
		case 8:
			text = "\u5c0f\u8aac\u5bb6";
			break;
		case 9:
			text = "\u4e3b\u5a66";
			break;
		case 10:
			text = "\u6563\u6b69\u30de\u30b9\u30bf\u30fc";
			break;
		case 11:
			text = "\u68cb\u58eb";
			break;
		case 12:
			text = "\u8001\u4eba\u4f1a\u9577";
			break;
		case 13:
			text = "\u65b0\u5a5a\u3055\u3093";
			break;
		case 14:
			text = "\u4fdd\u80b2\u58eb";
			break;
		case 15:
			text = "\u5973\u512a";
			break;
		case 16:
			text = "\u8001\u592b\u5a66";
			break;
		case 17:
			text = "\u4f5c\u5bb6";
			break;
		case 18:
			text = "\u65b0\u805e\u8a18\u8005";
			break;
		case 19:
			text = "\u6599\u7406\u4eba";
			break;
		case 20:
			text = "\u6821\u9577\u5148\u751f";
			break;
		case 21:
			text = "\u6559\u982d\u5148\u751f";
			break;
		case 22:
			text = "\u6559\u5e2b";
			break;
		case 23:
			text = "\u5c0f\u5b66\u751f";
			break;
		case 24:
			text = "PTA\u4f1a\u9577";
			break;
		case 25:
			text = "\u4fdd\u5065\u306e\u5148\u751f";
			break;
		case 26:
			text = "\u66f8\u9053\u306e\u5148\u751f";
			break;
		case 27:
			text = "\u6383\u9664\u62c5\u5f53";
			break;
		case 28:
			text = "\u9b5a\u5c4b";
			break;
		case 29:
			text = "\u516b\u767e\u5c4b";
			break;
		case 30:
			text = "\u8089\u5c4b";
			break;
		case 31:
			text = "\u753a\u5185\u4f1a\u9577";
			break;
		case 32:
			text = "\u8c46\u8150\u5c4b";
			break;
		case 33:
			text = "\u30bd\u30e0\u30ea\u30a8";
			break;
		case 34:
			text = "\uff97\uff70\uff92\uff9d\u8077\u4eba";
			break;
		case 35:
			text = "\u304a\u82b1\u5c4b";
			break;
		case 36:
			text = "\u6e29\u6cc9\u5973\u5c06";
			break;
		case 37:
			text = "\uff78\uff97\uff7d\u306e\uff8f\uff84\uff9e\uff9d\uff85";
			break;
		case 38:
			text = "\u756a\u9577";
			break;
		case 39:
			text = "\uff77\uff9e\uff6c\uff9d\uff8c\uff9e\uff97\uff70";
			break;
		case 40:
			text = "\uff8c\uff9f\uff9b\uff79\uff9e\uff70\uff8f\uff70";
			break;
		case 41:
			text = "\u9023\u5c04\u540d\u4eba";
			break;
		case 42:
			text = "\uff79\uff9e\uff70\uff7e\uff9d\u306e\u306c\u3057";
			break;
		case 43:
			text = "\uff92\uff80\uff9e\uff99\uff79\uff9e\uff70\uff8f\uff70";
			break;
		case 44:
			text = "\uff78\uff9a\uff70\uff9d\uff79\uff9e\uff70\uff8f\uff70";
			break;
		case 45:
			text = "\u5927\u5b66\u751f";
			break;
		case 46:
			text = "\u793e\u9577";
			break;
		case 47:
			text = "\u90e8\u9577";
			break;
		case 48:
			text = "\u8ab2\u9577";
			break;
		case 49:
			text = "\uff2f\uff2c";
			break;
		case 50:
			text = "\uff83\uff9e\uff7b\uff9e\uff72\uff85\uff70";
			break;
		case 51:
			text = "\uff8c\uff9f\uff9b\uff78\uff9e\uff97\uff8f";
			break;
		case 52:
			text = "\uff71\uff85\uff73\uff9d\uff7b\uff70";
			break;
		case 53:
			text = "\uff8c\uff9f\uff9b\uff83\uff9e\uff95\uff70\uff7b\uff70";
			break;
		case 54:
			text = "\u6295\u8cc7\u5bb6";
			break;
		case 55:
			text = "\u5927\u5b66\u9662\u751f";
			break;
		case 56:
			text = "\u975e\u5e38\u52e4\u8b1b\u5e2b";
			break;
		case 57:
			text = "\u52a9\u624b";
			break;
		case 58:
			text = "\u6559\u6388";
			break;
		case 59:
			text = "\u7406\u4e8b\u9577";
			break;
		case 60:
			text = "\u4e8b\u52d9\u54e1";
			break;
		case 61:
			text = "\u7814\u7a76\u8005";
			break;
		case 62:
			text = "\u535a\u58eb";
			break;
		case 63:
			text = "\uff80\uff9a\uff9d\uff84";
			break;
		case 64:
			text = "\uff76\uff98\uff7d\uff8f\uff93\uff83\uff9e\uff99";
			break;
		case 65:
			text = "\u58f0\u512a";
			break;
		case 66:
			text = "\u307e\u3093\u304c\u5bb6";
			break;
		case 67:
			text = "\uff76\uff92\uff97\uff8f\uff9d";
			break;
		case 68:
			text = "\u5fb9\u591c\uff78\uff9e\uff99\uff70\uff8c\uff9f";
			break;
		case 69:
			text = "\uff72\uff8d\uff9e\uff9d\uff84\uff7d\uff80\uff6f\uff8c";
			break;
		case 70:
			text = "\u6210\u91d1";
			break;
		case 71:
			text = "\uff72\uff8d\uff9e\uff9d\uff84\uff8f\uff7d\uff80\uff70";
			break;
		case 72:
			text = "\uff7e\uff9a\uff8c\uff9e\uff8f\uff80\uff9e\uff91";
			break;
		case 73:
			text = "\uff84\uff6f\uff8c\uff9f\uff71\uff72\uff84\uff9e\uff99";
			break;
		case 74:
			text = "\u6620\u753b\u76e3\u7763";
			break;
		case 75:
			text = "\u91ce\u7403\u9078\u624b";
			break;
		case 76:
			text = "\uff7b\uff6f\uff76\uff70\u9078\u624b";
			break;
		case 77:
			text = "\u533b\u5e2b";
			break;
		case 78:
			text = "\u8cb4\u65cf";
			break;
		case 79:
			text = "\u653f\u6cbb\u5bb6";
			break;
		case 80:
			text = "\u8ca1\u95a5\u738b";
			break;
		case 81:
			text = "\u970a\u5a92\u5e2b";
			break;
		case 82:
			text = "\u624b\u54c1\u5e2b";
			break;
		case 83:
			text = "\u540d\u63a2\u5075";
			break;
		case 84:
			text = "\u731b\u7363\u4f7f\u3044";
			break;
		case 85:
			text = "\u4e09\u30c4\u661f\uff7c\uff6a\uff8c";
			break;
		case 86:
			text = "\u30b9\u30d1\u30a4";
			break;
		case 87:
			text = "\u5192\u967a\u5bb6";
			break;
		case 88:
			text = "\u8f38\u5165\u96d1\u8ca8\u738b";
			break;
		case 89:
			text = "\uff8f\uff80\uff9e\uff7a\u661f\u4eba";
			break;
		case 90:
			text = "\uff84\uff9e\uff70\uff85\uff6f\uff81";
			break;
		case 91:
			text = "\uff7d\uff8d\uff9f\uff70\uff7d\uff76\uff72\uff9b\u304f\u3093X";
			break;
		case 92:
			text = "\uff7a\uff7d\uff93\uff7f\uff8c\u5b50\u59ebZ";
			break;
		case 93:
			text = "\uff92\uff80\uff8e\uff9e\uff6f\uff78";
			break;
		case 94:
			text = "\uff76\uff70\uff88\uff93\uff6f\uff81\u661f\u4eba";
			break;
		case 95:
			text = "\u9280\u6cb3\uff79\uff70\uff77\u5354\u4f1a";
			break;
		case 96:
			text = "\uff95\uff86\uff8a\uff9e\uff70\u733f";
		}

		return text;
	}

	/**
	 * Looks up a per-type table value and returns a random amount starting at a third of it: third
	 * = value / 3, then third plus AppData.random(third / 2 + 1). Example: typeId 1 has 220, third
	 * is 73, and the result is 73 plus AppData.random(37).
	 */
	public static int rollPrice(int typeId) {
		// The default of 30 survives only for the types in the empty fall-through group below; the
		// default branch overwrites it with 0 for unknown types.
		int value = 30;
		switch (typeId) {
		case 1:
			value = 220;
			break;
		case 2:
			value = 120;
			break;
		case 3:
			value = 170;
			break;
		// These types break out immediately and keep the initial 30, which gives third 10 and a
		// random bound of 6.
		case 4:
		case 7:
		case 11:
		case 15:
		case 16:
		case 18:
		case 27:
		case 28:
		case 37:
		case 38:
		case 39:
		case 43:
		case 45:
		case 49:
		case 50:
		case 53:
		case 57:
		case 58:
		case 61:
		case 62:
			break;
		case 5:
			value = 15;
			break;
		case 6:
			value = 20;
			break;
		case 8:
			value = 25;
			break;
		case 9:
			value = 25;
			break;
		case 10:
			value = 50;
			break;
		case 12:
			value = 50;
			break;
		case 13:
			value = 35;
			break;
		case 14:
			value = 35;
			break;
		case 17:
			value = 25;
			break;
		case 19:
			value = 22;
			break;
		case 20:
			value = 60;
			break;
		case 21:
			value = 32;
			break;
		case 22:
			value = 65;
			break;
		case 23:
			value = 25;
			break;
		case 24:
			value = 40;
			break;
		case 25:
			value = 45;
			break;
		case 26:
			value = 35;
			break;
		case 29:
			value = 23;
			break;
		case 30:
			value = 40;
			break;
		case 31:
			value = 70;
			break;
		case 32:
			value = 39;
			break;
		case 33:
			value = 24;
			break;
		case 34:
			value = 29;
			break;
		case 35:
			value = 35;
			break;
		case 36:
			value = 39;
			break;
		case 40:
			value = 40;
			break;
		case 41:
			value = 40;
			break;
		case 42:
			value = 70;
			break;
		case 44:
			value = 40;
			break;
		case 46:
			value = 80;
			break;
		case 47:
			value = 40;
			break;
		case 48:
			value = 40;
			break;
		case 51:
			value = 38;
			break;
		case 52:
			value = 35;
			break;
		case 54:
			value = 40;
			break;
		case 55:
			value = 40;
			break;
		case 56:
			value = 40;
			break;
		case 59:
			value = 90;
			break;
		case 60:
			value = 40;
			break;
		case 63:
			value = 50;
			break;
		case 64:
			value = 70;
			break;
		case 65:
			value = 60;
			break;
		case 66:
			value = 45;
			break;
		case 67:
			value = 50;
			break;
		case 68:
			value = 50;
			break;
		case 69:
			value = 40;
			break;
		case 70:
			value = 70;
			break;
		case 71:
			value = 80;
			break;
		case 72:
			value = 90;
			break;
		case 73:
			value = 120;
			break;
		case 74:
			value = 105;
			break;
		case 75:
			value = 80;
			break;
		case 76:
			value = 70;
			break;
		case 77:
			value = 100;
			break;
		case 78:
			value = 100;
			break;
		case 79:
			value = 80;
			break;
		case 80:
			value = 200;
			break;
		case 81:
			value = 110;
			break;
		case 82:
			value = 110;
			break;
		case 83:
			value = 110;
			break;
		case 84:
			value = 150;
			break;
		case 85:
			value = 120;
			break;
		case 86:
			value = 200;
			break;
		case 87:
			value = 110;
			break;
		case 88:
			value = 160;
			break;
		case 89:
			value = 140;
			break;
		case 90:
			value = 150;
			break;
		case 91:
			value = 255;
			break;
		case 92:
			value = 255;
			break;
		case 93:
			value = 150;
			break;
		case 94:
			value = 180;
			break;
		case 95:
			value = 190;
			break;
		case 96:
			value = 200;
			break;
		// An unknown type gives third 0, so the method returns 0 plus AppData.random(1).
		default:
			value = 0;
		}

		// Integer division truncates twice: a table value of 25 gives third 8 and a random bound
		// of 8 / 2 + 1 = 5.
		int third = value / 3;
		return third + AppData.random(third / 2 + 1);
	}

	/**
	 * Returns half of a per-type table value, never below 1. Example: typeId 1 has 130 and returns
	 * 65; typeId 5 has 1, halves to 0 and is raised to 1.
	 */
	public static int getAmountLimit(int typeId) {
		// The default of 2 is kept by the fall-through types below and halves to exactly 1.
		int value = 2;
		switch (typeId) {
		case 1:
			value = 130;
			break;
		case 2:
			value = 10;
			break;
		case 3:
			value = 30;
			break;
		case 4:
		case 9:
		case 14:
		case 23:
		case 54:
			break;
		case 5:
			value = 1;
			break;
		case 6:
			value = 4;
			break;
		case 7:
			value = 8;
			break;
		case 8:
			value = 3;
			break;
		case 10:
			value = 25;
			break;
		case 11:
			value = 5;
			break;
		case 12:
			value = 30;
			break;
		case 13:
			value = 5;
			break;
		case 15:
			value = 30;
			break;
		case 16:
			value = 3;
			break;
		case 17:
			value = 6;
			break;
		case 18:
			value = 15;
			break;
		case 19:
			value = 3;
			break;
		case 20:
			value = 40;
			break;
		case 21:
			value = 20;
			break;
		case 22:
			value = 15;
			break;
		case 24:
			value = 40;
			break;
		case 25:
			value = 5;
			break;
		case 26:
			value = 6;
			break;
		case 27:
			value = 3;
			break;
		case 28:
			value = 5;
			break;
		case 29:
			value = 8;
			break;
		case 30:
			value = 10;
			break;
		case 31:
			value = 50;
			break;
		case 32:
			value = 5;
			break;
		case 33:
			value = 9;
			break;
		case 34:
			value = 8;
			break;
		case 35:
			value = 3;
			break;
		case 36:
			value = 17;
			break;
		case 37:
			value = 9;
			break;
		case 38:
			value = 8;
			break;
		case 39:
			value = 15;
			break;
		case 40:
			value = 18;
			break;
		case 41:
			value = 22;
			break;
		case 42:
			value = 65;
			break;
		case 43:
			value = 6;
			break;
		case 44:
			value = 5;
			break;
		case 45:
			value = 10;
			break;
		case 46:
			value = 80;
			break;
		case 47:
			value = 30;
			break;
		case 48:
			value = 25;
			break;
		case 49:
			value = 13;
			break;
		case 50:
			value = 8;
			break;
		case 51:
			value = 7;
			break;
		case 52:
			value = 9;
			break;
		case 53:
			value = 12;
			break;
		case 55:
			value = 22;
			break;
		case 56:
			value = 1;
			break;
		case 57:
			value = 14;
			break;
		case 58:
			value = 50;
			break;
		case 59:
			value = 90;
			break;
		case 60:
			value = 9;
			break;
		case 61:
			value = 8;
			break;
		case 62:
			value = 26;
			break;
		case 63:
			value = 25;
			break;
		case 64:
			value = 60;
			break;
		case 65:
			value = 20;
			break;
		case 66:
			value = 17;
			break;
		case 67:
			value = 9;
			break;
		case 68:
			value = 10;
			break;
		case 69:
			value = 13;
			break;
		case 70:
			value = 25;
			break;
		case 71:
			value = 100;
			break;
		case 72:
			value = 18;
			break;
		case 73:
			value = 100;
			break;
		case 74:
			value = 28;
			break;
		case 75:
			value = 31;
			break;
		case 76:
			value = 33;
			break;
		case 77:
			value = 14;
			break;
		case 78:
			value = 21;
			break;
		case 79:
			value = 5;
			break;
		case 80:
			value = 120;
			break;
		case 81:
			value = 1;
			break;
		case 82:
			value = 26;
			break;
		case 83:
			value = 19;
			break;
		case 84:
			value = 8;
			break;
		case 85:
			value = 38;
			break;
		case 86:
			value = 50;
			break;
		case 87:
			value = 16;
			break;
		case 88:
			value = 22;
			break;
		case 89:
			value = 5;
			break;
		case 90:
			value = 5;
			break;
		case 91:
			value = 200;
			break;
		case 92:
			value = 200;
			break;
		case 93:
			value = 10;
			break;
		case 94:
			value = 20;
			break;
		case 95:
			value = 45;
			break;
		case 96:
			value = 30;
			break;
		// Unknown types start at 0 and leave through the floor as 1, unlike getSpawnWeight, which
		// returns 0 for them.
		default:
			value = 0;
		}

		// Odd table values lose their half through integer division: 25 becomes 12 and 65 becomes
		// 32.
		value /= 2;
		if (value <= 0) {
			value = 1;
		}

		return value;
	}

	/**
	 * Plain per-type table lookup with no scaling and no randomness. Known types map to weights
	 * from 1 to 25, and unknown types return 0.
	 */
	public static int getSpawnWeight(int typeId) {
		// The default of 2 is kept by the fall-through group of types below.
		int value = 2;
		switch (typeId) {
		case 1:
			value = 22;
			break;
		case 2:
			value = 5;
			break;
		case 3:
			value = 15;
			break;
		case 4:
		case 6:
		case 9:
		case 18:
		case 19:
		case 26:
		case 28:
		case 29:
		case 30:
		case 32:
		case 38:
		case 39:
		case 69:
			break;
		case 5:
			value = 1;
			break;
		case 7:
			value = 3;
			break;
		case 8:
			value = 1;
			break;
		case 10:
			value = 4;
			break;
		case 11:
			value = 1;
			break;
		case 12:
			value = 5;
			break;
		case 13:
			value = 1;
			break;
		case 14:
			value = 1;
			break;
		case 15:
			value = 4;
			break;
		case 16:
			value = 1;
			break;
		case 17:
			value = 1;
			break;
		case 20:
			value = 6;
			break;
		case 21:
			value = 4;
			break;
		case 22:
			value = 1;
			break;
		case 23:
			value = 1;
			break;
		case 24:
			value = 3;
			break;
		case 25:
			value = 3;
			break;
		case 27:
			value = 1;
			break;
		case 31:
			value = 10;
			break;
		case 33:
			value = 3;
			break;
		case 34:
			value = 3;
			break;
		case 35:
			value = 5;
			break;
		case 36:
			value = 6;
			break;
		case 37:
			value = 4;
			break;
		case 40:
			value = 3;
			break;
		case 41:
			value = 4;
			break;
		case 42:
			value = 10;
			break;
		case 43:
			value = 3;
			break;
		case 44:
			value = 3;
			break;
		case 45:
			value = 1;
			break;
		case 46:
			value = 12;
			break;
		case 47:
			value = 8;
			break;
		case 48:
			value = 6;
			break;
		case 49:
			value = 4;
			break;
		case 50:
			value = 5;
			break;
		case 51:
			value = 5;
			break;
		case 52:
			value = 6;
			break;
		case 53:
			value = 6;
			break;
		case 54:
			value = 3;
			break;
		case 55:
			value = 3;
			break;
		case 56:
			value = 3;
			break;
		case 57:
			value = 4;
			break;
		case 58:
			value = 7;
			break;
		case 59:
			value = 14;
			break;
		case 60:
			value = 1;
			break;
		case 61:
			value = 3;
			break;
		case 62:
			value = 4;
			break;
		case 63:
			value = 8;
			break;
		case 64:
			value = 13;
			break;
		case 65:
			value = 5;
			break;
		case 66:
			value = 4;
			break;
		case 67:
			value = 4;
			break;
		case 68:
			value = 6;
			break;
		case 70:
			value = 6;
			break;
		case 71:
			value = 15;
			break;
		case 72:
			value = 6;
			break;
		case 73:
			value = 17;
			break;
		case 74:
			value = 7;
			break;
		case 75:
			value = 6;
			break;
		case 76:
			value = 6;
			break;
		case 77:
			value = 5;
			break;
		case 78:
			value = 9;
			break;
		case 79:
			value = 1;
			break;
		case 80:
			value = 20;
			break;
		case 81:
			value = 1;
			break;
		case 82:
			value = 6;
			break;
		case 83:
			value = 8;
			break;
		case 84:
			value = 7;
			break;
		case 85:
			value = 11;
			break;
		case 86:
			value = 20;
			break;
		case 87:
			value = 8;
			break;
		case 88:
			value = 15;
			break;
		case 89:
			value = 5;
			break;
		case 90:
			value = 9;
			break;
		case 91:
			value = 20;
			break;
		case 92:
			value = 25;
			break;
		case 93:
			value = 8;
			break;
		case 94:
			value = 15;
			break;
		case 95:
			value = 10;
			break;
		case 96:
			value = 18;
			break;
		default:
			value = 0;
		}

		// Returned as is, with no floor, so a type outside 1 to 96 yields 0.
		return value;
	}

	/**
	 * Computes a randomized sale price in three steps: a per-type table value, a per-range
	 * multiplier truncated to int, then a spread applied with integer arithmetic and floored at 1.
	 * Example: typeId 1 has 210; times 0.85 is 178.5, truncated to 178; the spread then gives 178
	 * times (AppData.random(21) + 90), divided by 100. The multiplication happens before the
	 * division, so the spread is not lost to early truncation.
	 */
	public static int getSalePrice(int typeId) {
		// The default of 48 applies to types 21, 24, 67 and 69. Types 21 and 24 keep it at factor
		// 1.0, while 67 and 69 drop to 38 through factor 0.8.
		int value = 48;
		switch (typeId) {
		case 1:
			value = 210;
			break;
		case 2:
			value = 66;
			break;
		case 3:
			value = 180;
			break;
		case 4:
			value = 13;
			break;
		case 5:
			value = 6;
			break;
		case 6:
			value = 7;
			break;
		case 7:
			value = 11;
			break;
		case 8:
			value = 6;
			break;
		case 9:
			value = 10;
			break;
		case 10:
			value = 26;
			break;
		case 11:
			value = 6;
			break;
		case 12:
			value = 42;
			break;
		case 13:
			value = 17;
			break;
		case 14:
			value = 16;
			break;
		case 15:
			value = 27;
			break;
		case 16:
			value = 18;
			break;
		case 17:
			value = 12;
			break;
		case 18:
			value = 12;
			break;
		case 19:
			value = 19;
			break;
		case 20:
			value = 63;
			break;
		case 21:
		case 24:
		case 67:
		case 69:
			break;
		case 22:
			value = 38;
			break;
		case 23:
			value = 10;
			break;
		case 25:
			value = 18;
			break;
		case 26:
			value = 28;
			break;
		case 27:
			value = 18;
			break;
		case 28:
			value = 34;
			break;
		case 29:
			value = 24;
			break;
		case 30:
			value = 34;
			break;
		case 31:
			value = 84;
			break;
		case 32:
			value = 24;
			break;
		case 33:
			value = 54;
			break;
		case 34:
			value = 44;
			break;
		case 35:
			value = 34;
			break;
		case 36:
			value = 84;
			break;
		case 37:
			value = 30;
			break;
		case 38:
			value = 60;
			break;
		case 39:
			value = 50;
			break;
		case 40:
			value = 80;
			break;
		case 41:
			value = 60;
			break;
		case 42:
			value = 100;
			break;
		case 43:
			value = 40;
			break;
		case 44:
			value = 40;
			break;
		case 45:
			value = 30;
			break;
		case 46:
			value = 116;
			break;
		case 47:
			value = 96;
			break;
		case 48:
			value = 76;
			break;
		case 49:
			value = 36;
			break;
		case 50:
			value = 46;
			break;
		case 51:
			value = 46;
			break;
		case 52:
			value = 36;
			break;
		case 53:
			value = 36;
			break;
		case 54:
			value = 46;
			break;
		case 55:
			value = 62;
			break;
		case 56:
			value = 112;
			break;
		case 57:
			value = 102;
			break;
		case 58:
			value = 122;
			break;
		case 59:
			value = 132;
			break;
		case 60:
			value = 42;
			break;
		case 61:
			value = 42;
			break;
		case 62:
			value = 72;
			break;
		case 63:
			value = 58;
			break;
		case 64:
			value = 108;
			break;
		case 65:
			value = 98;
			break;
		case 66:
			value = 68;
			break;
		case 68:
			value = 138;
			break;
		case 70:
			value = 88;
			break;
		case 71:
			value = 148;
			break;
		case 72:
			value = 84;
			break;
		case 73:
			value = 144;
			break;
		case 74:
			value = 104;
			break;
		case 75:
			value = 54;
			break;
		case 76:
			value = 54;
			break;
		case 77:
			value = 74;
			break;
		case 78:
			value = 114;
			break;
		case 79:
			value = 84;
			break;
		case 80:
			value = 174;
			break;
		case 81:
			value = 100;
			break;
		case 82:
			value = 60;
			break;
		case 83:
			value = 80;
			break;
		case 84:
			value = 110;
			break;
		case 85:
			value = 60;
			break;
		case 86:
			value = 260;
			break;
		case 87:
			value = 60;
			break;
		case 88:
			value = 140;
			break;
		case 89:
			value = 76;
			break;
		case 90:
			value = 76;
			break;
		case 91:
			value = 300;
			break;
		case 92:
			value = 320;
			break;
		case 93:
			value = 86;
			break;
		case 94:
			value = 116;
			break;
		case 95:
			value = 146;
			break;
		case 96:
			value = 166;
			break;
		// Unknown types start at 0, pass through the multiplier switch unchanged and end at 1
		// through the floor.
		default:
			value = 0;
		}

		// Per-tier price multiplier
		switch (typeId) {
		case 1:
		case 3:
		case 81:
		case 82:
		case 83:
		case 84:
		case 85:
		case 86:
		case 87:
		case 88:
			// The cast truncates toward zero. For example, typeId 84 has 110, and 110 times 0.85
			// is 93.5, which becomes 93.
			value = (int) ((double) value * 0.85D);
			break;
		case 2:
		case 89:
		case 90:
		case 91:
		case 92:
		case 93:
		case 94:
		case 95:
		case 96:
			// Types 2 and 89 to 96 take factor 0.9; for example, 320 for typeId 92 becomes 288.
			value = (int) ((double) value * 0.9D);
			break;
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
			// A factor of 1.0 leaves the value unchanged. Types 4 to 27 pass through one of three
			// identical branches of this kind.
			value = (int) ((double) value * 1.0D);
			break;
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
			value = (int) ((double) value * 1.0D);
			break;
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
			value = (int) ((double) value * 1.0D);
			break;
		case 28:
		case 29:
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
			// Types 28 to 54 also take 0.9, spread over three identical branches; for example, 84
			// for typeId 31 becomes 75.
			value = (int) ((double) value * 0.9D);
			break;
		case 37:
		case 38:
		case 39:
		case 40:
		case 41:
		case 42:
		case 43:
		case 44:
		case 45:
			value = (int) ((double) value * 0.9D);
			break;
		case 46:
		case 47:
		case 48:
		case 49:
		case 50:
		case 51:
		case 52:
		case 53:
		case 54:
			value = (int) ((double) value * 0.9D);
			break;
		case 55:
		case 56:
		case 57:
		case 58:
		case 59:
		case 60:
		case 61:
		case 62:
			// Types 55 to 71 are cut by a fifth; for example, 112 for typeId 56 becomes 89.
			value = (int) ((double) value * 0.8D);
			break;
		case 63:
		case 64:
		case 65:
		case 66:
		case 67:
		case 68:
		case 69:
		case 70:
		case 71:
			value = (int) ((double) value * 0.8D);
			break;
		case 72:
		case 73:
		case 74:
		case 75:
		case 76:
		case 77:
		case 78:
		case 79:
		case 80:
			// Types 72 to 80 share the 0.85 factor of types 1, 3 and 81 to 88; for example, 174
			// for typeId 80 becomes 147.
			value = (int) ((double) value * 0.85D);
			break;
		// Any type missing from every listed range keeps its table value unscaled.
		default:
			break;
		}

		// Random spread of -10% to +10%
		value = value * (AppData.random(21) + 100 - 10) / 100;
		// Floors the result at 1; an unknown type always arrives here with 0.
		if (value <= 0) {
			value = 1;
		}

		return value;
	}

	/**
	 * Per-type fixed cost with no randomness, stored in baseValue by the constructor. The values
	 * fall in bands, for example 1000 for most of types 4 to 11, 6800 for 55 to 62 and 8500 for 72
	 * to 80.
	 */
	public static int getBaseCost(int typeId) {
		int value = 3000;
		switch (typeId) {
		case 1:
			value = 13000;
			break;
		case 2:
			value = 10000;
			break;
		case 3:
			value = 13000;
			break;
		case 4:
			value = 1000;
			break;
		case 5:
			value = 1000;
			break;
		case 6:
			value = 1000;
			break;
		case 7:
			value = 1000;
			break;
		case 8:
			value = 1000;
			break;
		case 9:
			value = 1000;
			break;
		case 10:
			value = 2000;
			break;
		case 11:
			value = 1000;
			break;
		case 12:
			value = 1500;
			break;
		case 13:
			value = 1500;
			break;
		case 14:
			value = 1500;
			break;
		case 15:
			value = 1500;
			break;
		case 16:
			value = 1500;
			break;
		case 17:
			value = 1500;
			break;
		case 18:
			value = 1500;
			break;
		case 19:
			value = 1500;
			break;
		case 20:
			value = 2200;
			break;
		case 21:
			value = 2200;
			break;
		case 22:
			value = 2200;
			break;
		case 23:
			value = 2200;
			break;
		case 24:
			value = 2200;
			break;
		case 25:
			value = 2200;
			break;
		case 26:
			value = 2200;
			break;
		case 27:
			value = 2200;
			// Types 28 to 36 keep the default of 3000.
			break;
		case 28:
		case 29:
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
			break;
		case 37:
			value = 4200;
			break;
		case 38:
			value = 4200;
			break;
		case 39:
			value = 4200;
			break;
		case 40:
			value = 4200;
			break;
		case 41:
			value = 4200;
			break;
		case 42:
			value = 4200;
			break;
		case 43:
			value = 4200;
			break;
		case 44:
			value = 4200;
			break;
		case 45:
			value = 4800;
			break;
		case 46:
			value = 5500;
			break;
		case 47:
			value = 5500;
			break;
		case 48:
			value = 5500;
			break;
		case 49:
			value = 5500;
			break;
		case 50:
			value = 5500;
			break;
		case 51:
			value = 5500;
			break;
		case 52:
			value = 5500;
			break;
		case 53:
			value = 5500;
			break;
		case 54:
			value = 5500;
			break;
		case 55:
			value = 6800;
			break;
		case 56:
			value = 6800;
			break;
		case 57:
			value = 6800;
			break;
		case 58:
			value = 6800;
			break;
		case 59:
			value = 6800;
			break;
		case 60:
			value = 6800;
			break;
		case 61:
			value = 6800;
			break;
		case 62:
			value = 6800;
			break;
		case 63:
			value = 7200;
			break;
		case 64:
			value = 7200;
			break;
		case 65:
			value = 7200;
			break;
		case 66:
			value = 7200;
			break;
		case 67:
			value = 7200;
			break;
		case 68:
			value = 7200;
			break;
		case 69:
			value = 7200;
			break;
		case 70:
			value = 7200;
			break;
		case 71:
			value = 7200;
			break;
		case 72:
			value = 8500;
			break;
		case 73:
			value = 8500;
			break;
		case 74:
			value = 8500;
			break;
		case 75:
			value = 8500;
			break;
		case 76:
			value = 8500;
			break;
		case 77:
			value = 8500;
			break;
		case 78:
			value = 8500;
			break;
		case 79:
			value = 8500;
			break;
		case 80:
			value = 8500;
			break;
		case 81:
			value = 13000;
			break;
		case 82:
			value = 13000;
			break;
		case 83:
			value = 13000;
			break;
		case 84:
			value = 13000;
			break;
		case 85:
			value = 13000;
			break;
		case 86:
			value = 13000;
			break;
		case 87:
			value = 13000;
			break;
		case 88:
			value = 13000;
			break;
		case 89:
			value = 15000;
			break;
		case 90:
			value = 15000;
			break;
		case 91:
			value = 25000;
			break;
		case 92:
			value = 25000;
			break;
		case 93:
			value = 25000;
			break;
		case 94:
			value = 55000;
			break;
		case 95:
			value = 15000;
			break;
		case 96:
			value = 15000;
			break;
		// Unknown types cost 0.
		default:
			value = 0;
		}

		return value;
	}

	/**
	 * Writes the type's preset through fillSweets into scratchSweets, copies that into
	 * sharedSweets, and returns sharedSweets. The result is shared, so callers must copy it before
	 * the next call, as the constructor does. For a type outside 1 to 96 no case runs, and the
	 * object still holds whatever the last matched type wrote, or its initial state if no call has
	 * matched yet.
	 */
	public static Sweets getSweetsPreset(int typeId) {
		switch (typeId) {
		case 1:
			// The arguments are, in order, storedX, storedY, storedZ, fruitTotal and freshness.
			// Across the whole table the last two are always 0, 3 or 6.
			fillSweets(15000, 15000, 15000, 3, 6).copyTo(sharedSweets);
			break;
		case 2:
			fillSweets(19999, 9999, 9999, 0, 0).copyTo(sharedSweets);
			break;
		case 3:
			fillSweets(12000, 12000, 12000, 6, 0).copyTo(sharedSweets);
			break;
		case 4:
			fillSweets(50, 100, 100, 0, 0).copyTo(sharedSweets);
			break;
		case 5:
			fillSweets(100, 50, 100, 6, 3).copyTo(sharedSweets);
			break;
		case 6:
			fillSweets(100, 100, 50, 3, 6).copyTo(sharedSweets);
			break;
		case 7:
			fillSweets(50, 100, 100, 3, 0).copyTo(sharedSweets);
			break;
		case 8:
			fillSweets(100, 50, 100, 6, 3).copyTo(sharedSweets);
			break;
		case 9:
			fillSweets(100, 100, 50, 0, 6).copyTo(sharedSweets);
			break;
		case 10:
			fillSweets(150, 150, 150, 0, 0).copyTo(sharedSweets);
			break;
		case 11:
			fillSweets(100, 100, 100, 6, 3).copyTo(sharedSweets);
			break;
		case 12:
			fillSweets(320, 320, 320, 0, 6).copyTo(sharedSweets);
			break;
		case 13:
			fillSweets(300, 200, 200, 6, 0).copyTo(sharedSweets);
			break;
		case 14:
			fillSweets(200, 300, 200, 6, 3).copyTo(sharedSweets);
			break;
		case 15:
			fillSweets(200, 200, 300, 0, 6).copyTo(sharedSweets);
			break;
		case 16:
			fillSweets(200, 300, 200, 3, 0).copyTo(sharedSweets);
			break;
		case 17:
			fillSweets(300, 200, 200, 0, 3).copyTo(sharedSweets);
			break;
		case 18:
			fillSweets(200, 300, 200, 6, 6).copyTo(sharedSweets);
			break;
		case 19:
			fillSweets(200, 200, 300, 3, 0).copyTo(sharedSweets);
			break;
		case 20:
			fillSweets(500, 500, 500, 3, 3).copyTo(sharedSweets);
			break;
		case 21:
			fillSweets(300, 300, 400, 3, 6).copyTo(sharedSweets);
			break;
		case 22:
			fillSweets(300, 400, 300, 0, 0).copyTo(sharedSweets);
			break;
		case 23:
			fillSweets(300, 400, 300, 0, 3).copyTo(sharedSweets);
			break;
		case 24:
			fillSweets(400, 300, 300, 6, 6).copyTo(sharedSweets);
			break;
		case 25:
			fillSweets(400, 300, 300, 6, 0).copyTo(sharedSweets);
			break;
		case 26:
			fillSweets(300, 300, 400, 0, 3).copyTo(sharedSweets);
			break;
		case 27:
			fillSweets(300, 400, 300, 3, 6).copyTo(sharedSweets);
			break;
		case 28:
			fillSweets(650, 450, 450, 0, 0).copyTo(sharedSweets);
			break;
		case 29:
			fillSweets(450, 650, 450, 0, 3).copyTo(sharedSweets);
			break;
		case 30:
			fillSweets(450, 450, 650, 3, 6).copyTo(sharedSweets);
			break;
		case 31:
			fillSweets(650, 450, 450, 3, 0).copyTo(sharedSweets);
			break;
		case 32:
			fillSweets(450, 650, 450, 6, 3).copyTo(sharedSweets);
			break;
		case 33:
			fillSweets(450, 450, 650, 6, 6).copyTo(sharedSweets);
			break;
		case 34:
			fillSweets(450, 650, 450, 3, 0).copyTo(sharedSweets);
			break;
		case 35:
			fillSweets(450, 650, 450, 0, 3).copyTo(sharedSweets);
			break;
		case 36:
			fillSweets(670, 670, 670, 0, 6).copyTo(sharedSweets);
			break;
		case 37:
			fillSweets(500, 800, 500, 6, 0).copyTo(sharedSweets);
			break;
		case 38:
			fillSweets(800, 500, 500, 0, 3).copyTo(sharedSweets);
			break;
		case 39:
			fillSweets(500, 500, 800, 6, 6).copyTo(sharedSweets);
			break;
		case 40:
			fillSweets(500, 500, 800, 6, 0).copyTo(sharedSweets);
			break;
		case 41:
			fillSweets(500, 800, 500, 3, 3).copyTo(sharedSweets);
			break;
		case 42:
			fillSweets(800, 800, 800, 0, 6).copyTo(sharedSweets);
			break;
		case 43:
			fillSweets(800, 500, 500, 3, 0).copyTo(sharedSweets);
			break;
		case 44:
			fillSweets(800, 500, 500, 6, 3).copyTo(sharedSweets);
			break;
		case 45:
			fillSweets(500, 500, 800, 6, 6).copyTo(sharedSweets);
			break;
		case 46:
			fillSweets(940, 940, 940, 0, 0).copyTo(sharedSweets);
			break;
		case 47:
			fillSweets(600, 600, 900, 6, 3).copyTo(sharedSweets);
			break;
		case 48:
			fillSweets(900, 600, 600, 0, 6).copyTo(sharedSweets);
			break;
		case 49:
			fillSweets(600, 900, 600, 6, 0).copyTo(sharedSweets);
			break;
		case 50:
			fillSweets(600, 600, 900, 3, 3).copyTo(sharedSweets);
			break;
		case 51:
			fillSweets(600, 900, 600, 3, 6).copyTo(sharedSweets);
			break;
		case 52:
			fillSweets(600, 600, 900, 3, 0).copyTo(sharedSweets);
			break;
		case 53:
			fillSweets(900, 600, 600, 6, 3).copyTo(sharedSweets);
			break;
		case 54:
			fillSweets(900, 600, 600, 3, 6).copyTo(sharedSweets);
			break;
		case 55:
			fillSweets(999, 800, 800, 0, 0).copyTo(sharedSweets);
			break;
		case 56:
			fillSweets(800, 800, 999, 6, 3).copyTo(sharedSweets);
			break;
		case 57:
			fillSweets(800, 800, 999, 3, 6).copyTo(sharedSweets);
			break;
		case 58:
			fillSweets(999, 800, 800, 0, 0).copyTo(sharedSweets);
			break;
		case 59:
			fillSweets(1200, 1200, 1200, 6, 3).copyTo(sharedSweets);
			break;
		case 60:
			fillSweets(800, 999, 800, 3, 6).copyTo(sharedSweets);
			break;
		case 61:
			fillSweets(800, 999, 800, 6, 0).copyTo(sharedSweets);
			break;
		case 62:
			fillSweets(800, 999, 800, 3, 3).copyTo(sharedSweets);
			break;
		case 63:
			fillSweets(1800, 1500, 1500, 0, 6).copyTo(sharedSweets);
			break;
		case 64:
			fillSweets(1800, 1500, 1500, 6, 0).copyTo(sharedSweets);
			break;
		case 65:
			fillSweets(1800, 1500, 1500, 0, 3).copyTo(sharedSweets);
			break;
		case 66:
			fillSweets(1500, 1800, 1500, 3, 6).copyTo(sharedSweets);
			break;
		case 67:
			fillSweets(1500, 1800, 1500, 3, 0).copyTo(sharedSweets);
			break;
		case 68:
			fillSweets(1500, 1800, 1500, 0, 3).copyTo(sharedSweets);
			break;
		case 69:
			fillSweets(1500, 1500, 1800, 0, 6).copyTo(sharedSweets);
			break;
		case 70:
			fillSweets(1500, 1500, 1800, 6, 0).copyTo(sharedSweets);
			break;
		case 71:
			fillSweets(2000, 2000, 2000, 0, 3).copyTo(sharedSweets);
			break;
		case 72:
			fillSweets(3000, 4000, 3000, 6, 6).copyTo(sharedSweets);
			break;
		case 73:
			fillSweets(3000, 3000, 4000, 6, 0).copyTo(sharedSweets);
			break;
		case 74:
			fillSweets(4000, 3000, 3000, 3, 3).copyTo(sharedSweets);
			break;
		case 75:
			fillSweets(4000, 3000, 3000, 3, 6).copyTo(sharedSweets);
			break;
		case 76:
			fillSweets(3000, 4000, 3000, 6, 0).copyTo(sharedSweets);
			break;
		case 77:
			fillSweets(4000, 3000, 3000, 6, 3).copyTo(sharedSweets);
			break;
		case 78:
			fillSweets(3000, 3000, 4000, 0, 6).copyTo(sharedSweets);
			break;
		case 79:
			fillSweets(3000, 3000, 4000, 0, 0).copyTo(sharedSweets);
			break;
		case 80:
			fillSweets(5000, 4000, 5000, 0, 3).copyTo(sharedSweets);
			break;
		case 81:
			fillSweets(6000, 9000, 6000, 3, 3).copyTo(sharedSweets);
			break;
		case 82:
			fillSweets(9000, 6000, 6000, 0, 6).copyTo(sharedSweets);
			break;
		case 83:
			fillSweets(6000, 6000, 9000, 6, 0).copyTo(sharedSweets);
			break;
		case 84:
			fillSweets(6000, 9000, 6000, 3, 3).copyTo(sharedSweets);
			break;
		case 85:
			fillSweets(6000, 9000, 6000, 6, 6).copyTo(sharedSweets);
			break;
		case 86:
			fillSweets(6000, 6000, 9000, 0, 0).copyTo(sharedSweets);
			break;
		case 87:
			fillSweets(9000, 6000, 6000, 6, 3).copyTo(sharedSweets);
			break;
		case 88:
			fillSweets(6000, 9000, 6000, 3, 6).copyTo(sharedSweets);
			break;
		case 89:
			fillSweets(9999, 19999, 9999, 6, 3).copyTo(sharedSweets);
			break;
		case 90:
			fillSweets(9999, 19999, 9999, 0, 6).copyTo(sharedSweets);
			break;
		case 91:
			// Types 91 and 92 are the only presets whose three stored values all differ.
			fillSweets(50000, 30000, 15000, 3, 6).copyTo(sharedSweets);
			break;
		case 92:
			fillSweets(20000, 35000, 50000, 6, 0).copyTo(sharedSweets);
			break;
		case 93:
			fillSweets(9999, 9999, 19999, 6, 6).copyTo(sharedSweets);
			break;
		case 94:
			fillSweets(9999, 19999, 9999, 0, 0).copyTo(sharedSweets);
			break;
		case 95:
			fillSweets(19999, 9999, 9999, 3, 3).copyTo(sharedSweets);
			break;
		case 96:
			fillSweets(19999, 9999, 9999, 3, 6).copyTo(sharedSweets);
		}

		// Returned on every path; nothing marks whether a case matched.
		return sharedSweets;
	}

	/**
	 * Per-type integer that the constructor writes into sweets.shelfIndex. Known types map to
	 * values from 0 to 25.
	 */
	public static int getSweetsStyle(int typeId) {
		int value = 6;
		switch (typeId) {
		case 1:
			value = 7;
			break;
		case 2:
			value = 11;
			break;
		case 3:
			value = 18;
			break;
		case 4:
			value = 5;
			break;
		// The types listed here keep the default of 6.
		case 5:
		case 15:
		case 27:
		case 30:
		case 51:
		case 71:
		case 89:
			break;
		case 6:
			value = 0;
			break;
		case 7:
			value = 2;
			break;
		case 8:
			value = 1;
			break;
		case 9:
			value = 3;
			break;
		case 10:
			value = 10;
			break;
		case 11:
			value = 24;
			break;
		case 12:
			value = 3;
			break;
		case 13:
			value = 3;
			break;
		case 14:
			value = 0;
			break;
		case 16:
			value = 2;
			break;
		case 17:
			value = 1;
			break;
		case 18:
			value = 0;
			break;
		case 19:
			value = 0;
			break;
		case 20:
			value = 1;
			break;
		case 21:
			value = 22;
			break;
		case 22:
			value = 2;
			break;
		case 23:
			value = 3;
			break;
		case 24:
			value = 0;
			break;
		case 25:
			value = 5;
			break;
		case 26:
			value = 2;
			break;
		case 28:
			value = 1;
			break;
		case 29:
			value = 23;
			break;
		case 31:
			value = 10;
			break;
		case 32:
			value = 1;
			break;
		case 33:
			value = 13;
			break;
		case 34:
			value = 5;
			break;
		case 35:
			value = 4;
			break;
		case 36:
			value = 19;
			break;
		case 37:
			value = 2;
			break;
		case 38:
			value = 22;
			break;
		case 39:
			value = 7;
			break;
		case 40:
			value = 0;
			break;
		case 41:
			value = 5;
			break;
		case 42:
			value = 8;
			break;
		case 43:
			value = 20;
			break;
		case 44:
			value = 4;
			break;
		case 45:
			value = 2;
			break;
		case 46:
			value = 22;
			break;
		case 47:
			value = 14;
			break;
		case 48:
			value = 10;
			break;
		case 49:
			value = 2;
			break;
		case 50:
			value = 17;
			break;
		case 52:
			value = 3;
			break;
		case 53:
			value = 24;
			break;
		case 54:
			value = 21;
			break;
		case 55:
			value = 20;
			break;
		case 56:
			value = 0;
			break;
		case 57:
			value = 22;
			break;
		case 58:
			value = 2;
			break;
		case 59:
			value = 12;
			break;
		case 60:
			value = 7;
			break;
		case 61:
			value = 22;
			break;
		case 62:
			value = 8;
			break;
		case 63:
			value = 21;
			break;
		case 64:
			value = 4;
			break;
		case 65:
			value = 18;
			break;
		case 66:
			value = 11;
			break;
		case 67:
			value = 23;
			break;
		case 68:
			value = 3;
			break;
		case 69:
			value = 5;
			break;
		case 70:
			value = 16;
			break;
		case 72:
			value = 16;
			break;
		case 73:
			value = 1;
			break;
		case 74:
			value = 8;
			break;
		case 75:
			value = 3;
			break;
		case 76:
			value = 23;
			break;
		case 77:
			value = 11;
			break;
		case 78:
			value = 13;
			break;
		case 79:
			value = 10;
			break;
		case 80:
			value = 20;
			break;
		case 81:
			value = 13;
			break;
		case 82:
			value = 17;
			break;
		case 83:
			value = 11;
			break;
		case 84:
			value = 17;
			break;
		case 85:
			value = 22;
			break;
		case 86:
			value = 15;
			break;
		case 87:
			value = 24;
			break;
		case 88:
			value = 9;
			break;
		case 90:
			value = 0;
			break;
		case 91:
			value = 15;
			break;
		case 92:
			value = 9;
			break;
		case 93:
			value = 18;
			break;
		case 94:
			value = 16;
			break;
		case 95:
			value = 25;
			break;
		case 96:
			value = 24;
			break;
		// Unknown types get 0, which several known types also use, so a 0 alone does not identify
		// an unknown type.
		default:
			value = 0;
		}

		return value;
	}

	/**
	 * Returns three per-type slot numbers, which tryServe reads as the slots for tiers 0, 1 and 2,
	 * in that order. An entry of 0 is an ordinary table value, while -1 appears only for a type
	 * outside 1 to 96.
	 */
	public static int[] getSlotIndices(int typeId) {
		// The -1 reset is what an unmatched type returns; for a known type fillTriple overwrites
		// all three entries.
		slotIndices[0] = -1;
		slotIndices[1] = -1;
		slotIndices[2] = -1;
		switch (typeId) {
		case 1:
			// This assignment makes slotIndices refer to tripleBuffer from here on. The array
			// returned now and the one fillTriple fills are then the same object, so any later
			// fillTriple call changes it.
			slotIndices = fillTriple(39, 0, 34);
			break;
		case 2:
			slotIndices = fillTriple(13, 25, 0);
			break;
		case 3:
			slotIndices = fillTriple(25, 26, 27);
			break;
		case 4:
			// Zero entries come back as 0, not -1, so tryServe reports slot 0 when such a tier is
			// chosen.
			slotIndices = fillTriple(0, 0, 6);
			break;
		case 5:
			slotIndices = fillTriple(0, 1, 0);
			break;
		case 6:
			slotIndices = fillTriple(15, 0, 0);
			break;
		case 7:
			slotIndices = fillTriple(0, 7, 0);
			break;
		case 8:
			slotIndices = fillTriple(10, 0, 0);
			break;
		case 9:
			slotIndices = fillTriple(0, 0, 0);
			break;
		case 10:
			slotIndices = fillTriple(0, 0, 30);
			break;
		case 11:
			slotIndices = fillTriple(5, 0, 0);
			break;
		case 12:
			slotIndices = fillTriple(10, 37, 28);
			break;
		case 13:
			slotIndices = fillTriple(15, 0, 0);
			break;
		case 14:
			slotIndices = fillTriple(0, 10, 20);
			break;
		case 15:
			slotIndices = fillTriple(7, 0, 0);
			break;
		case 16:
			slotIndices = fillTriple(1, 0, 49);
			break;
		case 17:
			slotIndices = fillTriple(0, 2, 12);
			break;
		case 18:
			slotIndices = fillTriple(0, 12, 0);
			break;
		case 19:
			slotIndices = fillTriple(5, 0, 41);
			break;
		case 20:
			slotIndices = fillTriple(21, 0, 0);
			break;
		case 21:
			slotIndices = fillTriple(2, 0, 0);
			break;
		case 22:
			slotIndices = fillTriple(0, 37, 44);
			break;
		case 23:
			slotIndices = fillTriple(0, 1, 0);
			break;
		case 24:
			slotIndices = fillTriple(13, 0, 0);
			break;
		case 25:
			slotIndices = fillTriple(5, 32, 0);
			break;
		case 26:
			slotIndices = fillTriple(12, 49, 33);
			break;
		case 27:
			slotIndices = fillTriple(6, 0, 0);
			break;
		case 28:
			slotIndices = fillTriple(16, 56, 0);
			break;
		case 29:
			slotIndices = fillTriple(0, 2, 0);
			break;
		case 30:
			slotIndices = fillTriple(11, 44, 0);
			break;
		case 31:
			slotIndices = fillTriple(0, 21, 29);
			break;
		case 32:
			slotIndices = fillTriple(49, 0, 38);
			break;
		case 33:
			slotIndices = fillTriple(41, 0, 51);
			break;
		case 34:
			slotIndices = fillTriple(15, 0, 0);
			break;
		case 35:
			slotIndices = fillTriple(11, 50, 55);
			break;
		case 36:
			slotIndices = fillTriple(7, 0, 0);
			break;
		case 37:
			slotIndices = fillTriple(32, 0, 0);
			break;
		case 38:
			slotIndices = fillTriple(37, 2, 41);
			break;
		case 39:
			slotIndices = fillTriple(20, 0, 0);
			break;
		case 40:
			slotIndices = fillTriple(0, 0, 0);
			break;
		case 41:
			slotIndices = fillTriple(0, 0, 0);
			break;
		case 42:
			slotIndices = fillTriple(0, 0, 31);
			break;
		case 43:
			slotIndices = fillTriple(0, 0, 0);
			break;
		case 44:
			slotIndices = fillTriple(0, 0, 0);
			break;
		case 45:
			slotIndices = fillTriple(0, 0, 3);
			break;
		case 46:
			slotIndices = fillTriple(0, 0, 19);
			break;
		case 47:
			slotIndices = fillTriple(3, 0, 0);
			break;
		case 48:
			slotIndices = fillTriple(0, 45, 0);
			break;
		case 49:
			slotIndices = fillTriple(32, 0, 0);
			break;
		case 50:
			slotIndices = fillTriple(0, 9, 8);
			break;
		case 51:
			slotIndices = fillTriple(2, 0, 3);
			break;
		case 52:
			slotIndices = fillTriple(0, 16, 0);
			break;
		case 53:
			slotIndices = fillTriple(54, 13, 0);
			break;
		case 54:
			slotIndices = fillTriple(8, 0, 0);
			break;
		case 55:
			slotIndices = fillTriple(0, 3, 0);
			break;
		case 56:
			slotIndices = fillTriple(0, 0, 33);
			break;
		case 57:
			slotIndices = fillTriple(51, 17, 22);
			break;
		case 58:
			slotIndices = fillTriple(0, 38, 4);
			break;
		case 59:
			slotIndices = fillTriple(38, 57, 48);
			break;
		case 60:
			slotIndices = fillTriple(54, 0, 18);
			break;
		case 61:
			slotIndices = fillTriple(0, 14, 25);
			break;
		case 62:
			slotIndices = fillTriple(0, 14, 0);
			break;
		case 63:
			slotIndices = fillTriple(51, 0, 0);
			break;
		case 64:
			slotIndices = fillTriple(0, 0, 52);
			break;
		case 65:
			slotIndices = fillTriple(9, 0, 0);
			break;
		case 66:
			slotIndices = fillTriple(0, 38, 0);
			break;
		case 67:
			slotIndices = fillTriple(21, 0, 0);
			break;
		case 68:
			slotIndices = fillTriple(4, 0, 0);
			break;
		case 69:
			slotIndices = fillTriple(57, 0, 0);
			break;
		case 70:
			slotIndices = fillTriple(0, 46, 0);
			break;
		case 71:
			slotIndices = fillTriple(46, 0, 23);
			break;
		case 72:
			slotIndices = fillTriple(41, 0, 58);
			break;
		case 73:
			slotIndices = fillTriple(17, 52, 0);
			break;
		case 74:
			slotIndices = fillTriple(37, 42, 0);
			break;
		case 75:
			slotIndices = fillTriple(45, 0, 39);
			break;
		case 76:
			slotIndices = fillTriple(44, 46, 52);
			break;
		case 77:
			slotIndices = fillTriple(0, 39, 0);
			break;
		case 78:
			slotIndices = fillTriple(56, 10, 0);
			break;
		case 79:
			slotIndices = fillTriple(14, 50, 45);
			break;
		case 80:
			slotIndices = fillTriple(0, 23, 40);
			break;
		case 81:
			slotIndices = fillTriple(32, 22, 0);
			break;
		case 82:
			slotIndices = fillTriple(0, 33, 18);
			break;
		case 83:
			slotIndices = fillTriple(20, 22, 0);
			break;
		case 84:
			slotIndices = fillTriple(55, 4, 0);
			break;
		case 85:
			slotIndices = fillTriple(0, 46, 47);
			break;
		case 86:
			slotIndices = fillTriple(25, 0, 24);
			break;
		case 87:
			slotIndices = fillTriple(50, 0, 48);
			break;
		case 88:
			slotIndices = fillTriple(45, 0, 53);
			break;
		case 89:
			slotIndices = fillTriple(52, 47, 0);
			break;
		case 90:
			slotIndices = fillTriple(14, 18, 0);
			break;
		case 91:
			slotIndices = fillTriple(0, 0, 36);
			break;
		case 92:
			slotIndices = fillTriple(0, 0, 35);
			break;
		case 93:
			slotIndices = fillTriple(4, 0, 0);
			break;
		case 94:
			slotIndices = fillTriple(26, 0, 0);
			break;
		case 95:
			slotIndices = fillTriple(0, 1, 2);
			break;
		case 96:
			slotIndices = fillTriple(0, 0, 43);
		}

		// Callers receive a shared static array; tryServe stores it back into slotIndices and
		// reads its entries right away.
		return slotIndices;
	}

	/**
	 * Builds a 0/1 flag array over ids 0 to 96 that marks every id appearing in any of the five
	 * sets of the given group. Example: group 6 marks 45 and 55 to 62, nine ids in all. The flags
	 * are cleared first, so a group outside 0 to 10 returns all zeros.
	 */
	public static int[] markUsedIds(int group) {
		// Start index for every set-4 loop; it is 0, so each set is scanned in full.
		byte first = 0;

		int i;
		// Clearing is required because usedIdFlags is static and keeps the previous group's marks.
		for (i = 0; i < 97; ++i) {
			usedIdFlags[i] = 0;
		}

		switch (group) {
		case 0:
			for (i = 0; i < traitGroup0Set0.length; ++i) {
				// The zero test makes repeats harmless: an id listed in several sets is simply
				// left at 1.
				if (usedIdFlags[traitGroup0Set0[i]] == 0) {
					usedIdFlags[traitGroup0Set0[i]] = 1;
				}
			}

			for (i = 0; i < traitGroup0Set1.length; ++i) {
				if (usedIdFlags[traitGroup0Set1[i]] == 0) {
					usedIdFlags[traitGroup0Set1[i]] = 1;
				}
			}

			for (i = 0; i < traitGroup0Set2.length; ++i) {
				if (usedIdFlags[traitGroup0Set2[i]] == 0) {
					usedIdFlags[traitGroup0Set2[i]] = 1;
				}
			}

			for (i = 0; i < traitGroup0Set3.length; ++i) {
				if (usedIdFlags[traitGroup0Set3[i]] == 0) {
					usedIdFlags[traitGroup0Set3[i]] = 1;
				}
			}

			for (i = first; i < traitGroup0Set4.length; ++i) {
				if (usedIdFlags[traitGroup0Set4[i]] == 0) {
					usedIdFlags[traitGroup0Set4[i]] = 1;
				}
			}
			break;
		case 1:
			for (i = 0; i < traitGroup1Set0.length; ++i) {
				if (usedIdFlags[traitGroup1Set0[i]] == 0) {
					usedIdFlags[traitGroup1Set0[i]] = 1;
				}
			}

			for (i = 0; i < traitGroup1Set1.length; ++i) {
				if (usedIdFlags[traitGroup1Set1[i]] == 0) {
					usedIdFlags[traitGroup1Set1[i]] = 1;
				}
			}

			for (i = 0; i < traitGroup1Set2.length; ++i) {
				if (usedIdFlags[traitGroup1Set2[i]] == 0) {
					usedIdFlags[traitGroup1Set2[i]] = 1;
				}
			}

			for (i = 0; i < traitGroup1Set3.length; ++i) {
				if (usedIdFlags[traitGroup1Set3[i]] == 0) {
					usedIdFlags[traitGroup1Set3[i]] = 1;
				}
			}

			for (i = first; i < traitGroup1Set4.length; ++i) {
				if (usedIdFlags[traitGroup1Set4[i]] == 0) {
					usedIdFlags[traitGroup1Set4[i]] = 1;
				}
			}
			break;
		case 2:
			for (i = 0; i < traitGroup2Set0.length; ++i) {
				if (usedIdFlags[traitGroup2Set0[i]] == 0) {
					usedIdFlags[traitGroup2Set0[i]] = 1;
				}
			}

			for (i = 0; i < traitGroup2Set1.length; ++i) {
				if (usedIdFlags[traitGroup2Set1[i]] == 0) {
					usedIdFlags[traitGroup2Set1[i]] = 1;
				}
			}

			for (i = 0; i < traitGroup2Set2.length; ++i) {
				if (usedIdFlags[traitGroup2Set2[i]] == 0) {
					usedIdFlags[traitGroup2Set2[i]] = 1;
				}
			}

			for (i = 0; i < traitGroup2Set3.length; ++i) {
				if (usedIdFlags[traitGroup2Set3[i]] == 0) {
					usedIdFlags[traitGroup2Set3[i]] = 1;
				}
			}

			for (i = first; i < traitGroup2Set4.length; ++i) {
				if (usedIdFlags[traitGroup2Set4[i]] == 0) {
					usedIdFlags[traitGroup2Set4[i]] = 1;
				}
			}
			break;
		case 3:
			for (i = 0; i < traitGroup3Set0.length; ++i) {
				if (usedIdFlags[traitGroup3Set0[i]] == 0) {
					usedIdFlags[traitGroup3Set0[i]] = 1;
				}
			}

			for (i = 0; i < traitGroup3Set1.length; ++i) {
				if (usedIdFlags[traitGroup3Set1[i]] == 0) {
					usedIdFlags[traitGroup3Set1[i]] = 1;
				}
			}

			for (i = 0; i < traitGroup3Set2.length; ++i) {
				if (usedIdFlags[traitGroup3Set2[i]] == 0) {
					usedIdFlags[traitGroup3Set2[i]] = 1;
				}
			}

			for (i = 0; i < traitGroup3Set3.length; ++i) {
				if (usedIdFlags[traitGroup3Set3[i]] == 0) {
					usedIdFlags[traitGroup3Set3[i]] = 1;
				}
			}

			for (i = first; i < traitGroup3Set4.length; ++i) {
				if (usedIdFlags[traitGroup3Set4[i]] == 0) {
					usedIdFlags[traitGroup3Set4[i]] = 1;
				}
			}
			break;
		case 4:
			for (i = 0; i < traitGroup4Set0.length; ++i) {
				if (usedIdFlags[traitGroup4Set0[i]] == 0) {
					usedIdFlags[traitGroup4Set0[i]] = 1;
				}
			}

			for (i = 0; i < traitGroup4Set1.length; ++i) {
				if (usedIdFlags[traitGroup4Set1[i]] == 0) {
					usedIdFlags[traitGroup4Set1[i]] = 1;
				}
			}

			for (i = 0; i < traitGroup4Set2.length; ++i) {
				if (usedIdFlags[traitGroup4Set2[i]] == 0) {
					usedIdFlags[traitGroup4Set2[i]] = 1;
				}
			}

			for (i = 0; i < traitGroup4Set3.length; ++i) {
				if (usedIdFlags[traitGroup4Set3[i]] == 0) {
					usedIdFlags[traitGroup4Set3[i]] = 1;
				}
			}

			for (i = first; i < traitGroup4Set4.length; ++i) {
				if (usedIdFlags[traitGroup4Set4[i]] == 0) {
					usedIdFlags[traitGroup4Set4[i]] = 1;
				}
			}
			break;
		case 5:
			for (i = 0; i < traitGroup5Set0.length; ++i) {
				if (usedIdFlags[traitGroup5Set0[i]] == 0) {
					usedIdFlags[traitGroup5Set0[i]] = 1;
				}
			}

			for (i = 0; i < traitGroup5Set1.length; ++i) {
				if (usedIdFlags[traitGroup5Set1[i]] == 0) {
					usedIdFlags[traitGroup5Set1[i]] = 1;
				}
			}

			for (i = 0; i < traitGroup5Set2.length; ++i) {
				if (usedIdFlags[traitGroup5Set2[i]] == 0) {
					usedIdFlags[traitGroup5Set2[i]] = 1;
				}
			}

			for (i = 0; i < traitGroup5Set3.length; ++i) {
				if (usedIdFlags[traitGroup5Set3[i]] == 0) {
					usedIdFlags[traitGroup5Set3[i]] = 1;
				}
			}

			for (i = first; i < traitGroup5Set4.length; ++i) {
				if (usedIdFlags[traitGroup5Set4[i]] == 0) {
					usedIdFlags[traitGroup5Set4[i]] = 1;
				}
			}
			break;
		case 6:
			for (i = 0; i < traitGroup6Set0.length; ++i) {
				if (usedIdFlags[traitGroup6Set0[i]] == 0) {
					usedIdFlags[traitGroup6Set0[i]] = 1;
				}
			}

			for (i = 0; i < traitGroup6Set1.length; ++i) {
				if (usedIdFlags[traitGroup6Set1[i]] == 0) {
					usedIdFlags[traitGroup6Set1[i]] = 1;
				}
			}

			for (i = 0; i < traitGroup6Set2.length; ++i) {
				if (usedIdFlags[traitGroup6Set2[i]] == 0) {
					usedIdFlags[traitGroup6Set2[i]] = 1;
				}
			}

			for (i = 0; i < traitGroup6Set3.length; ++i) {
				if (usedIdFlags[traitGroup6Set3[i]] == 0) {
					usedIdFlags[traitGroup6Set3[i]] = 1;
				}
			}

			for (i = first; i < traitGroup6Set4.length; ++i) {
				if (usedIdFlags[traitGroup6Set4[i]] == 0) {
					usedIdFlags[traitGroup6Set4[i]] = 1;
				}
			}
			break;
		case 7:
			for (i = 0; i < traitGroup7Set0.length; ++i) {
				if (usedIdFlags[traitGroup7Set0[i]] == 0) {
					usedIdFlags[traitGroup7Set0[i]] = 1;
				}
			}

			for (i = 0; i < traitGroup7Set1.length; ++i) {
				if (usedIdFlags[traitGroup7Set1[i]] == 0) {
					usedIdFlags[traitGroup7Set1[i]] = 1;
				}
			}

			for (i = 0; i < traitGroup7Set2.length; ++i) {
				if (usedIdFlags[traitGroup7Set2[i]] == 0) {
					usedIdFlags[traitGroup7Set2[i]] = 1;
				}
			}

			for (i = 0; i < traitGroup7Set3.length; ++i) {
				if (usedIdFlags[traitGroup7Set3[i]] == 0) {
					usedIdFlags[traitGroup7Set3[i]] = 1;
				}
			}

			for (i = first; i < traitGroup7Set4.length; ++i) {
				if (usedIdFlags[traitGroup7Set4[i]] == 0) {
					usedIdFlags[traitGroup7Set4[i]] = 1;
				}
			}
			break;
		case 8:
			for (i = 0; i < traitGroup8Set0.length; ++i) {
				if (usedIdFlags[traitGroup8Set0[i]] == 0) {
					usedIdFlags[traitGroup8Set0[i]] = 1;
				}
			}

			for (i = 0; i < traitGroup8Set1.length; ++i) {
				if (usedIdFlags[traitGroup8Set1[i]] == 0) {
					usedIdFlags[traitGroup8Set1[i]] = 1;
				}
			}

			for (i = 0; i < traitGroup8Set2.length; ++i) {
				if (usedIdFlags[traitGroup8Set2[i]] == 0) {
					usedIdFlags[traitGroup8Set2[i]] = 1;
				}
			}

			for (i = 0; i < traitGroup8Set3.length; ++i) {
				if (usedIdFlags[traitGroup8Set3[i]] == 0) {
					usedIdFlags[traitGroup8Set3[i]] = 1;
				}
			}

			for (i = first; i < traitGroup8Set4.length; ++i) {
				if (usedIdFlags[traitGroup8Set4[i]] == 0) {
					usedIdFlags[traitGroup8Set4[i]] = 1;
				}
			}
			break;
		case 9:
			for (i = 0; i < traitGroup9Set0.length; ++i) {
				if (usedIdFlags[traitGroup9Set0[i]] == 0) {
					usedIdFlags[traitGroup9Set0[i]] = 1;
				}
			}

			for (i = 0; i < traitGroup9Set1.length; ++i) {
				if (usedIdFlags[traitGroup9Set1[i]] == 0) {
					usedIdFlags[traitGroup9Set1[i]] = 1;
				}
			}

			for (i = 0; i < traitGroup9Set2.length; ++i) {
				if (usedIdFlags[traitGroup9Set2[i]] == 0) {
					usedIdFlags[traitGroup9Set2[i]] = 1;
				}
			}

			for (i = 0; i < traitGroup9Set3.length; ++i) {
				if (usedIdFlags[traitGroup9Set3[i]] == 0) {
					usedIdFlags[traitGroup9Set3[i]] = 1;
				}
			}

			for (i = first; i < traitGroup9Set4.length; ++i) {
				if (usedIdFlags[traitGroup9Set4[i]] == 0) {
					usedIdFlags[traitGroup9Set4[i]] = 1;
				}
			}
			break;
		case 10:
			for (i = 0; i < traitGroup10Set0.length; ++i) {
				if (usedIdFlags[traitGroup10Set0[i]] == 0) {
					usedIdFlags[traitGroup10Set0[i]] = 1;
				}
			}

			for (i = 0; i < traitGroup10Set1.length; ++i) {
				if (usedIdFlags[traitGroup10Set1[i]] == 0) {
					usedIdFlags[traitGroup10Set1[i]] = 1;
				}
			}

			for (i = 0; i < traitGroup10Set2.length; ++i) {
				if (usedIdFlags[traitGroup10Set2[i]] == 0) {
					usedIdFlags[traitGroup10Set2[i]] = 1;
				}
			}

			for (i = 0; i < traitGroup10Set3.length; ++i) {
				if (usedIdFlags[traitGroup10Set3[i]] == 0) {
					usedIdFlags[traitGroup10Set3[i]] = 1;
				}
			}

			for (i = first; i < traitGroup10Set4.length; ++i) {
				if (usedIdFlags[traitGroup10Set4[i]] == 0) {
					usedIdFlags[traitGroup10Set4[i]] = 1;
				}
			}
		}

		// Returns the shared usedIdFlags array, which the next call to markUsedIds rewrites.
		return usedIdFlags;
	}

	/**
	 * Returns fixed descriptive text for typeId 1 to 96 from the table below, and an empty string
	 * for any other value; nothing in this class stores it.
	 */
	public static String getDescription(int typeId) {
		String text = "";
		switch (typeId) {
		case 1:
			text = "\uff8e\uff9f\uff79\uff6f\uff84\u304b\u3089\u672d\u675f\u304c\u3042\u3075\u308c\u3066\u3044\u308b";
			break;
		case 2:
			text = "\u7a2e\u5b50\u5cf6\u540d\u8a89\u5e02\u6c11\u3068\u3057\u3066\u5b87\u5b99\u3078";
			break;
		case 3:
			text = "\uff9a\uff71\uff92\uff80\uff99\u3092\u8ffd\u3044\u7d9a\u3051\u308b\u4f1d\u8aac\u306e\uff78\uff8f";
			break;
		case 4:
			text = "\u6e80\u54e1\u96fb\u8eca\u3067\u3082\u304a\u83d3\u5b50\u3092\u98df\u3079\u308b";
			break;
		case 5:
			text = "\uff7c\uff6d\uff76\uff9e\uff70\uff8c\uff6a\uff72\uff7d\u3060\u3068\u3088\u304f\u8a00\u308f\u308c\u307e\u3059";
			break;
		case 6:
			text = "\u6700\u8fd1\u306fE\uff92\uff70\uff99\u3067\u6295\u7a3f\u3057\u3066\u3044\u308b";
			break;
		case 7:
			text = "\u7518\u3044\u7b11\u9854\u3067\u304a\u5ba2\u3092\u7206\u7b11\u306e\u6e26\u3078";
			break;
		case 8:
			text = "\u304a\u83d3\u5b50\u3067\u5275\u4f5c\u610f\u6b32\u304c\u51fa\u308b\uff80\uff72\uff8c\uff9f";
			break;
		case 9:
			text = "\u7279\u58f2\uff81\uff97\uff7c\u3092\u65e5\u3005\uff81\uff6a\uff6f\uff78\u3057\u3066\u3044\u308b";
			break;
		case 10:
			text = "\u9053\u3068\u3044\u3046\u9053\u3092\u5236\u8987\u3057\u305f\u8005";
			break;
		case 11:
			text = "\u5bfe\u5c40\u4e2d\u3082\u982d\u306f\u304a\u83d3\u5b50\u3067\u3044\u3063\u3071\u3044";
			break;
		case 12:
			text = "\u9aea\u306e\u4e2d\u306b\u30a2\u30e1\u3092\u96a0\u3057\u3066\u3044\u308b";
			break;
		case 13:
			text = "\u7518\u3044\u751f\u6d3b\u3068\u304a\u83d3\u5b50\u3092\u582a\u80fd\u4e2d";
			break;
		case 14:
			text = "\u5b50\u4f9b\u306b\u8cb7\u3063\u305f\uff79\uff70\uff77\u3092\u98df\u3079\u3061\u3083\u3046";
			break;
		case 15:
			text = "\uff79\uff70\uff77\u8077\u4eba\u306e\uff84\uff9e\uff97\uff8f\u3067\uff74\uff77\uff7d\uff84\uff97\u7d4c\u9a13\u3042\u308a";
			break;
		case 16:
			text = "\u843d\u3061\u7740\u3044\u305f\u548c\u83d3\u5b50\u304c\u597d\u7269";
			break;
		case 17:
			text = "\u539f\u7a3f\u7528\u7d19\u306b\u6642\u3005\u7802\u7cd6\u304c\u843d\u3061\u3066\u308b";
			break;
		case 18:
			text = "\u96a0\u308c\u305f\u540d\u5e97\u306e\uff7d\uff78\uff70\uff8c\uff9f\uff8a\uff9d\uff80\uff70";
			break;
		case 19:
			text = "\u828b\u306e\u716e\u3063\u8ee2\u304c\u3057\u304c\u5f97\u610f\u6599\u7406";
			break;
		case 20:
			text = "\u4eca\u65e5\u3082\u5143\u6c17\u306b\u7d76\u597d\u8abf\u306a\u611f\u3058";
			break;
		case 21:
			text = "\u660e\u65e5\u306f\u7d76\u597d\u8abf\u3092\u3081\u3056\u3057\u3066\u3044\u308b";
			break;
		case 22:
			text = "\u304a\u83d3\u5b50\u5b66\u90e8\u3092\u5352\u696d\u3057\u3066\u6559\u54e1\u3078";
			break;
		case 23:
			text = "\u5c06\u6765\u306f\uff8a\uff9f\uff83\uff68\uff7c\uff74\u3092\u3081\u3056\u3057\u3066\u3044\u308b";
			break;
		case 24:
			text = "\u4f1a\u5408\u306b\u6301\u3063\u3066\u304f\uff79\uff70\uff77\u3092\u8cfc\u5165";
			break;
		case 25:
			text = "\u751f\u5f92\u306b\u304a\u83d3\u5b50\u3092\u3042\u3052\u3061\u3083\u3046";
			break;
		case 26:
			text = "\u58a8\u306b\u7802\u7cd6\u3082\u5165\u308c\u3061\u3083\u3046\u7518\u515a";
			break;
		case 27:
			text = "\u4f11\u61a9\u4e2d\u306f\uff79\uff70\uff77\u3068\uff8c\uff9f\uff98\uff9d\u3092\u98df\u3079\u308b";
			break;
		case 28:
			text = "\u79cb\u5200\u9b5a\uff79\uff70\uff77\u3092\u8003\u6848\u3057\u3066\u3044\u308b";
			break;
		case 29:
			text = "\uff8c\uff99\uff70\uff82\u306b\u306f\u3046\u308b\u3055\u3044\uff80\uff72\uff8c\uff9f";
			break;
		case 30:
			text = "\u826f\u3044\uff83\uff9e\uff7b\uff9e\uff70\uff84\u3092\u63a2\u3057\u3066\u3044\u308b";
			break;
		case 31:
			text = "\u624b\u306b\u6301\u3063\u3066\u3044\u305f\u6797\u6a8e\u3092\u843d\u3068\u3057\u305f";
			break;
		case 32:
			text = "\u65e9\u5bdd\u65e9\u8d77\u304d\u3057\u3066\u663c\u5bdd\u3082\u305f\u3063\u3077\u308a";
			break;
		case 33:
			text = "\u304a\u83d3\u5b50\uff7f\uff91\uff98\uff74\u5354\u4f1a\u306e\u8a2d\u7acb\u3092\u5922\u898b\u308b";
			break;
		case 34:
			text = "\uff71\uff72\uff7d\u5165\u308a\u304a\u83d3\u5b50\u3092\u767a\u660e\u3057\u4f11\u696d\u4e2d";
			break;
		case 35:
			text = "\uff8a\uff9f\uff9d\uff7c\uff9e\uff70\u304c\u5927\u597d\u304d\u306a\u4e59\u5973";
			break;
		case 36:
			text = "\u6d74\u69fd\u306b\uff79\uff70\uff77\u3092\u843d\u3068\u3057\u305f\u306e\u306f\u79d8\u5bc6";
			break;
		case 37:
			text = "\u7518\u3044\u604b\u3068\u304a\u83d3\u5b50\u306b\u61a7\u308c\u3066\u3044\u308b";
			break;
		case 38:
			text = "\u6765\u671f\u306e\u751f\u5f92\u4f1a\u9577\u6226\u306e\uff80\uff9e\uff70\uff78\uff8e\uff70\uff7d";
			break;
		case 39:
			text = "\u3053\u3046\u898b\u3048\u3066\u5b9a\u671f\u8caf\u91d1\u3082\u3057\u3066\u3044\u308b";
			break;
		case 40:
			text = "\u5bfe\u6226\u306e\u5408\u9593\u306b\uff7c\uff6d\uff70\uff78\uff98\uff70\uff91\u3092\uff8d\uff9f\uff9b\uff98";
			break;
		case 41:
			text = "TV\uff79\uff9e\uff70\uff91\u306f1\u65e525\u6642\u9593\u904a\u3073\u307e\u3059";
			break;
		case 42:
			text = "\u8fd1\u6240\u306e\u3061\u3073\u3063\u3053\u61a7\u308c\u306e45\u6b73";
			break;
		case 43:
			text = "\uff92\uff80\uff9e\uff99\u3067\u4f5c\u3063\u305f\uff92\uff76\uff9e\uff88\u3092\u304b\u3051\u3066\u308b";
			break;
		case 44:
			text = "\u305f\u307e\u306b\u4f53\u5f53\u305f\u308a\u3092\u99c6\u4f7f\u3059\u308b\u60aa\u515a";
			break;
		case 45:
			text = "\u304a\u83d3\u5b50\u5de5\u5b66\u90e8\u306e8\u5e74\u751f";
			break;
		case 46:
			text = "\u90e8\u9577\u304b\u3089\u306e\u3082\u3089\u3046\u304a\u83d3\u5b50\u306f\u5acc\u3044";
			break;
		case 47:
			text = "\u793e\u9577\u306b\u597d\u304d\u306a\u304a\u83d3\u5b50\u3092\u3042\u3052\u308b";
			break;
		case 48:
			text = "\u6765\u6708\u304b\u3089\u8ee2\u52e4\u3092\u899a\u609f\u3057\u3066\u3044\u308b";
			break;
		case 49:
			text = "\u304a\u83d3\u5b50\uff8c\uff9e\uff9b\uff78\uff9e\u309213\u5e74\u6bce\u65e5\u66f4\u65b0";
			break;
		case 50:
			text = "\u3046\u3063\u304b\u308a\uff81\uff6e\uff7a\u3067\u7d75\u3092\u63cf\u3044\u3061\u3083\u3046";
			break;
		case 51:
			text = "BASIC\u304c\u5f97\u610f\u306aIT\u6280\u8853\u8005";
			break;
		case 52:
			text = "\u539f\u7a3f\u306f\u565b\u3080\u304c\u304a\u83d3\u5b50\u306f\u4e38\u306e\u307f";
			break;
		case 53:
			text = "\u5dee\u3057\u5165\u308c\u306e\u304a\u83d3\u5b50\u3092\u6301\u3061\u5e30\u308b";
			break;
		case 54:
			text = "\u4f38\u3073\u305d\u3046\u306a\u4f1a\u793e\u306b5000\u5186\u6295\u8cc7";
			break;
		case 55:
			text = "\u5b66\u98df\u306e\u304a\u83d3\u5b50\u304c\u597d\u304d\u3067\u9662\u751f\u306b";
			break;
		case 56:
			text = "\u526f\u696d\u3067\u5e38\u52e4\u8b1b\u5e2b\u3082\u3057\u3066\u3044\u308b";
			break;
		case 57:
			text = "\uff74\uff7c\uff9e\uff8c\uff9f\uff84\u3067\uff8b\uff9f\uff97\uff90\uff6f\uff84\uff9e\u3092\u767a\u6398\u3057\u3066\u308b";
			break;
		case 58:
			text = "\u4e16\u754c\u7684\u306b\u6709\u540d\u306a\u97f3\u697d\u3082\u4f5c\u66f2";
			break;
		case 59:
			text = "\u305d\u308d\u305d\u308d\u5f15\u9000\u3092\u8003\u3048\u3066\u3044\u308b";
			break;
		case 60:
			text = "\u3044\u3064\u304b\u7406\u4e8b\u9577\u3092\u72d9\u3063\u3066\u3044\u308b";
			break;
		case 61:
			text = "\uff80\uff72\uff91\uff8f\uff7c\uff9d\u306e\u7814\u7a76\u3092\u3057\u30663\u30f5\u6708";
			break;
		case 62:
			text = "\u672c\u540d\u306f\u897f\u5712\u5bfa\u3072\u308d\u3057";
			break;
		case 63:
			text = "\u6b74\u4ee3\u7dcf\u7406\u306e\u9854\uff8f\uff88\u304c\u5f97\u610f";
			break;
		case 64:
			text = "\u96d1\u8a8c\u3067\u6709\u540d\u306a\uff76\uff98\uff7d\uff8f\u624b\uff93\uff83\uff9e\uff99";
			break;
		case 65:
			text = "\u4e03\u8272\u306e\u58f0\u3092\u6301\u3061\u5730\u58f0\u3092\u5fd8\u308c\u308b";
			break;
		case 66:
			text = "\u6c34\u3042\u3081\u3067\u4f5c\u3063\u305f\uff8d\uff9e\uff9a\uff70\u5e3d\u3092\u304b\u3076\u308b";
			break;
		case 67:
			text = "\u6709\u540d\uff8a\uff9f\uff83\uff68\uff7c\uff74\u3092\u64ae\u5f71\u3057\uff8c\uff9e\uff9b\uff78\uff9e\u306bUP";
			break;
		case 68:
			text = "\u5fb9\u591c\u3067\u3069\u3053\u306b\u4e26\u3076\u304b\u8003\u3048\u308b\uff80\uff72\uff8c\uff9f";
			break;
		case 69:
			text = "\u6628\u65e5\uff7d\uff8f\uff70\uff84\uff8c\uff6b\uff9d\u3092\u843d\u3068\u3057\u3066\u5272\u3063\u305f";
			break;
		case 70:
			text = "\u4eba\u751f\u3063\u3066\u7518\u3044\u3088\u306d\u3001\u304c\u53e3\u7656";
			break;
		case 71:
			text = "\uff8f\uff7d\uff78\u306e\u4e0b\u306b\u306f\u304a\u83d3\u5b50\u304c\uff77\uff9e\uff6f\uff7c\uff98";
			break;
		case 72:
			text = "\u53cd\u5fa9\u6a2a\u3068\u3073\u304c\u601d\u3063\u305f\u3088\u308a\u65e9\u3044";
			break;
		case 73:
			text = "FM\uff97\uff7c\uff9e\uff75\u304b\u3089\u706b\u304c\u3064\u304d\uff8e\uff9e\uff94\u9a12\u304e\u306b";
			break;
		case 74:
			text = "\u69cb\u60f315\u5e74\u3001\u64ae\u5f713\u65e5\u306e\u5929\u624d\uff80\uff72\uff8c\uff9f";
			break;
		case 75:
			text = "\u6642\u901f150\uff77\uff9b\u306e\u525b\u901f\u7403\u3092\u3088\u3051\u308c\u308b";
			break;
		case 76:
			text = "\u7279\u6280\u306f\u30dc\u30fc\u30eb\u78e8\u304d\u3067\u3059";
			break;
		case 77:
			text = "\uff79\uff70\uff77\u3092\u5207\u308b\u624b\u969b\u306e\u826f\u3055\u304c\u8a55\u5224";
			break;
		case 78:
			text = "\u5927\u304d\u306a\u304a\u5c4b\u6577\u3067\u3088\u304f\u8ff7\u5b50\u306b\u306a\u308b";
			break;
		case 79:
			text = "\u7518\u515a\u304b\u3089\u7acb\u5019\u88dc\u3057\u3066\u521d\u5f53\u9078";
			break;
		case 80:
			text = "\u4eba\u751f\u305d\u3093\u306a\u306b\u7518\u304f\u306a\u3044\u3001\u304c\u53e3\u7656";
			break;
		case 81:
			text = "\uff7c\uff6d\uff70\uff78\uff98\uff70\uff91\u306e\u970a\u3092\u547c\u3073\u51fa\u305b\u308b";
			break;
		case 82:
			text = "\uff79\uff70\uff77\u3092\u96a0\u3059\uff8c\uff98\u3057\u3066\u98df\u3079\u3061\u3083\u3046";
			break;
		case 83:
			text = "\u898b\u305f\u76ee\u306f\u5927\u4eba\u3060\u304c\u4e2d\u8eab\u306f\u4e2d\u5e74";
			break;
		case 84:
			text = "\uff97\uff72\uff75\uff9d\u306e\u6abb\u306e2\uff92\uff70\uff84\uff99\u307e\u3067\u8fd1\u4ed8\u3051\u308b";
			break;
		case 85:
			text = "\u8abf\u7406\u6cd5\u3092\u63b2\u8f09\u3059\u308b\uff8c\uff9e\uff9b\uff78\uff9e\u304c\u4eba\u6c17";
			break;
		case 86:
			text = "\u898b\u3064\u304b\u3063\u3061\u3083\u3044\u307e\u3057\u305f\u304b";
			break;
		case 87:
			text = "\u9ad8\u5c3e\u5c71\u3092\u5c02\u9580\u3068\u3059\u308b\u30d7\u30ed";
			break;
		case 88:
			text = "\u4e16\u754c\u306e\uff85\uff72\uff7d\uff71\uff72\uff83\uff91\u3092\uff88\uff6f\uff84\u3067\u8f38\u5165\u8ca9\u58f2";
			break;
		case 89:
			text = "\u304a\u83d3\u5b50\u3092\u6c42\u3081\u3066\uff7a\uff9b\uff86\uff70\u3081\u3050\u308a";
			break;
		case 90:
			text = "\u304a\u8179\u304c\u6e1b\u308a\u3059\u304e\u3066\u7a74\u304c\u3042\u3044\u305f";
			break;
		case 91:
			text = "\u6700\u8fd1\u306f\u683c\u95d8\uff79\uff9e\uff70\uff91\u306b\u3053\u3063\u3066\u308b";
			break;
		case 92:
			text = "\u8aad\u8005\uff8c\uff9f\uff9a\uff7e\uff9e\uff9d\uff84\u3067\uff89\uff70\uff84\u304c\u5f53\u305f\u3063\u305f";
			break;
		case 93:
			text = "\u5e38\u306b\u660e\u65e5\u304b\u3089\u306e\uff80\uff9e\uff72\uff74\uff6f\uff84\u3092\u8a08\u753b";
			break;
		case 94:
			text = "\u5b87\u5b99\u3054\u307f\u306e\u30ea\u30b5\u30a4\u30af\u30eb\u696d\u8005";
			break;
		case 95:
			text = "\uff71\uff70\uff99\uff78\uff9e\uff9a\uff72\u306e\u304a\u8336\u3092\u4e00\u6c17\u98f2\u307f\u3059\u308b";
			break;
		case 96:
			text = "\u5730\u7403\u3067\uff79\uff9e\uff70\uff91\u4f1a\u793e\u306b\u5c31\u8077\u4e2d";
		}

		return text;
	}

	// Returns {tier, slot}; tier is -1 when nothing happens
	public final int[] tryServe(int bonus) {
		// A fresh two-entry array on each call. Both entries stay -1 whenever no tier is chosen.
		// result[1] can also be -1 with a tier set if typeId is outside 1 to 96, because the slot
		// triple then holds -1s.
		int[] result = new int[]{-1, -1};
		// When GameForm flag 35 is set, the method returns {-1, -1} without rolling or touching
		// any counter.
		if (!GameForm.isFlagSet(35)) {
			// When AppData.random(3) returns 0, no tier is rolled. Instead both tier counters are
			// raised by 2 through addMidTierCount and addTopTierCount, and the result stays {-1,
			// -1}.
			if (AppData.random(3) == 0) {
				GameForm.addMidTierCount(2);
				GameForm.addTopTierCount(2);
			} else {
				// extra is always 0 here; it only appears as a term in the two thresholds below.
				int extra = 0;
				// Read once from SubForm and added to both the tier 2 threshold and the tier 1
				// threshold.
				int serveBonus = SubForm.serveBonus;
				// Stores the shared slot triple in the static slotIndices. It must be fetched
				// before the rolls below read entries 2, 1 and 0.
				slotIndices = getSlotIndices(this.typeId);
				// The bonus counters are scaled differently: 10 per top-tier bonus against a roll
				// of AppData.random(5000), and 12 per mid-tier bonus against a roll of
				// AppData.random(1200).
				int topChance = GameForm.getTopTierBonus() * 10;
				int midChance = GameForm.getMidTierBonus() * 12;

				// Tier 2 is tried first. Example: a top-tier bonus of 3, bonus 10 and serveBonus 5
				// give a threshold of 30 + 15 = 45, so tier 2 hits when AppData.random(5000)
				// returns 45 or less. A hit calls consumeTopTierBonus and addTopTierCount(1).
				if (AppData.random(5000) <= topChance + (bonus + extra + serveBonus)) {
					result[0] = 2;
					result[1] = slotIndices[2];
					GameForm.consumeTopTierBonus();
					GameForm.addTopTierCount(1);
				} else if (AppData.random(1200) <= serveBonus + (bonus + extra) + midChance) {
					result[0] = 1;
					result[1] = slotIndices[1];
					GameForm.consumeMidTierBonus();
					GameForm.addMidTierCount(1);
				} else if (AppData.random(10) <= 8) {
					result[0] = 0;
					result[1] = slotIndices[0];
					GameForm.addMidTierCount(1);
					GameForm.addTopTierCount(1);
				}
			}
		}

		// Unlike the static buffers the lookups return, this array belongs to the caller and is
		// not reused by later calls.
		return result;
	}
}
