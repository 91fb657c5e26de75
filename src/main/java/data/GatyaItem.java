/*
 * Defines reward items by integer id, draws new ids from tables of candidates, describes them and
 * applies their effects to the game state. The static pickReward and pickAmount methods pick an id
 * by tier or type and by index 0–9. pickReward then applies up to four overrides in a fixed order,
 * so a later override replaces an earlier one. An instance built from an id reports its kind
 * through the is* checks, and use applies the effect through GameForm and AppData. The static
 * pendingDraw and pendingKey fields link the two steps: pickReward sets them when it grants a
 * bonus draw, and only use with the same key clears them. The five slot tables feed both
 * pickReward, which only asks whether any row is still locked, and pickSlot, which picks one
 * locked row for use to unlock.
 */
package data;

import form.GameForm;
import form.SubForm;

import main.AppData;

import system.RalrarexText;

/**
 * Each instance reuses its result and pickedSlot arrays, so the array returned by use is
 * overwritten by the next use on the same instance.
 */
public class GatyaItem {
	
	// [stage, slot] of the slot unlocked by use(), -1 when none
	int[] result = new int[2];

	/**
	 * Holds the last row chosen by pickSlot. It is the table's own row, not a copy, or {-1,-1}
	 * when the last search found no locked slot.
	 */
	int[] pickedSlot;

	/**
	 * Set only by a constructor, and every instance method switches on it. The no-arg
	 * constructor's -1 matches no case anywhere, so use on such an item only runs the pending-draw
	 * check and returns {-1,-1}.
	 */
	public int itemId;
	/**
	 * Set per id by the constructor. Ids outside 0–63 and ids 30–44 and 55–59 get 0, and those are
	 * exactly the ids isConsumable accepts.
	 */
	public int quantity;

	public int number;

	// Guaranteed high draw, cleared once the item with the matching key is used
	public static boolean pendingDraw = false;
	/**
	 * Static, so it is shared by every instance and every pickReward call. It holds the key passed
	 * to the pickReward call that set pendingDraw.
	 */
	public static int pendingKey = -1;

	// Slot tables for the special unlock items, as {stage, slot}

	public static final int[][] stageSlotsA = {
											   {0,7},
											   {1,5},
											   {2,4},
											   {3,3},
											   {5,4},
											   {6,7},
											   {7,3},
											   };

	/**
	 * Table 2, behind id 50. Stage 3 appears in two rows, with slots 4 and 5, and stage 5 has no
	 * row.
	 */
	public static final int[][] stageSlotsB = {
											   {0,2},
											   {1,4},
											   {2,7},
											   {3,4},
											   {3,5},
											   {4,2},
											   {6,1},
											   {7,7},
											   };

	/**
	 * After pickSlot runs, this refers to the table row it examined last rather than to its own
	 * array.
	 */
	int[] currentSlot = new int[2];
	/**
	 * Table 3, behind id 51, with one row for each stage from 0 to 7.
	 */
	public static final int[][] stageSlotsC = {
											   {0,3},
											   {1,1},
											   {2,2},
											   {3,1},
											   {4,1},
											   {5,7},
											   {6,4},
											   {7,2},
											   };

	/**
	 * Table 4, behind id 52, with one row for each stage from 0 to 7.
	 */
	public static final int[][] stageSlotsD = {
											   {0,4},
											   {1,2},
											   {2,5},
											   {3,7},
											   {4,4},
											   {5,1},
											   {6,3},
											   {7,1},
											   };

	/**
	 * Table 5, behind id 53, with one row for each stage from 0 to 7.
	 */
	public static final int[][] stageSlotsE = {
											   {0,1},
											   {1,7},
											   {2,1},
											   {3,2},
											   {4,3},
											   {5,2},
											   {6,5},
											   {7,4},
											   };

	/**
	 * Sets only the id and its quantity. For example, id 54 gets 4, ids 49–53 get 3, ids 1–24 get
	 * 2, and id 45 gets 1.
	 */
	public GatyaItem(int id) {
		
		// Allocated up front so the field is never null, although pickSlot replaces it with a new
		// array or a table row on every call.
		pickedSlot = new int[2];
		itemId = id;

		switch(itemId) {
			case 0:{quantity = 1; break;}
			case 1:{quantity = 2; break;}
			case 2:{quantity = 2; break;}
			case 3:{quantity = 2; break;}
			case 4:{quantity = 2; break;}
			case 5:{quantity = 2; break;}
			case 6:{quantity = 2; break;}
			case 7:{quantity = 2; break;}
			case 8:{quantity = 2; break;}
			case 9:{quantity = 2; break;}
			case 10:{quantity = 2; break;}
			case 11:{quantity = 2; break;}
			case 12:{quantity = 2; break;}
			case 13:{quantity = 2; break;}
			case 14:{quantity = 2; break;}
			case 15:{quantity = 2; break;}
			case 16:{quantity = 2; break;}
			case 17:{quantity = 2; break;}
			case 18:{quantity = 2; break;}
			case 19:{quantity = 2; break;}
			case 20:{quantity = 2; break;}
			case 21:{quantity = 2; break;}
			case 22:{quantity = 2; break;}
			case 23:{quantity = 2; break;}
			case 24:{quantity = 2; break;}
			case 25:{quantity = 1; break;} 
			case 26:{quantity = 1; break;} 
			case 27:{quantity = 1; break;} 
			case 28:{quantity = 1; break;} 
			case 29:{quantity = 1; break;} 
			case 30:{quantity = 0; break;}
			case 31:{quantity = 0; break;}
			case 32:{quantity = 0; break;}
			case 33:{quantity = 0; break;}
			case 34:{quantity = 0; break;}
			case 35:{quantity = 0; break;}
			case 36:{quantity = 0; break;}
			case 37:{quantity = 0; break;}
			case 38:{quantity = 0; break;}
			case 39:{quantity = 0; break;}
			case 40:{quantity = 0; break;}
			case 41:{quantity = 0; break;}
			case 42:{quantity = 0; break;}
			case 43:{quantity = 0; break;}
			case 44:{quantity = 0; break;}
			case 45:{quantity = 1; break;}
			case 46:{quantity = 1; break;}
			case 47:{quantity = 1; break;}
			case 48:{quantity = 1; break;}
			case 49:{quantity = 3; break;}
			case 50:{quantity = 3; break;}
			case 51:{quantity = 3; break;}
			case 52:{quantity = 3; break;}
			case 53:{quantity = 3; break;}
			case 54:{quantity = 4; break;}
			case 55:{quantity = 0; break;}
			case 56:{quantity = 0; break;}
			case 57:{quantity = 0; break;}
			case 58:{quantity = 0; break;}
			case 59:{quantity = 0; break;}
			case 60:{quantity = 1; break;}
			case 61:{quantity = 1; break;}
			case 62:{quantity = 1; break;}
			case 63:{quantity = 1; break;}
			// Any id below 0 or above 63 lands here.
			default:{quantity = 0; break;}
		}
	}
	
	// Random item id from the table of the given type (0-2) and index (0-9), 0 otherwise
	public static int pickAmount(int index, int type) {
		
		// Stays 0 when type or index is outside the handled ranges. 0 is also an id that the
		// constructor and describe handle, so the two cases return the same value.
		int result = 0;

		if(type == 0) {
			if(index == 0) {
				// The random value indexes the table directly. choiceA0 = {31,30} returns 31 or
				// 30, and a single-entry table always returns its one id.
				result = choiceA0[AppData.random(choiceA0.length)];
			} else if(index == 1) {
				result = choiceA1[AppData.random(choiceA1.length)];
			} else if(index == 2) {
				result = choiceA2[AppData.random(choiceA2.length)];
			} else if(index == 3) {
				result = choiceA3[AppData.random(choiceA3.length)];
			} else if(index == 4) {
				result = choiceA4[AppData.random(choiceA4.length)];
			} else if(index == 5) {
				result = choiceA5[AppData.random(choiceA5.length)];
			} else if(index == 6) {
				result = choiceA6[AppData.random(choiceA6.length)];
			} else if(index == 7) {
				result = choiceA7[AppData.random(choiceA7.length)];
			} else if(index == 8) {
				result = choiceA8[AppData.random(choiceA8.length)];
			} else if(index == 9) {
				result = choiceA9[AppData.random(choiceA9.length)];
			}	
		} else if(type == 1) {
			if(index == 0) {
				result = choiceB0[AppData.random(choiceB0.length)];
			} else if(index == 1) {
				result = choiceB1[AppData.random(choiceB1.length)];
			} else if(index == 2) {
				result = choiceB2[AppData.random(choiceB2.length)];
			} else if(index == 3) {
				result = choiceB3[AppData.random(choiceB3.length)];
			} else if(index == 4) {
				result = choiceB4[AppData.random(choiceB4.length)];
			} else if(index == 5) {
				result = choiceB5[AppData.random(choiceB5.length)];
			} else if(index == 6) {
				result = choiceB6[AppData.random(choiceB6.length)];
			} else if(index == 7) {
				result = choiceB7[AppData.random(choiceB7.length)];
			} else if(index == 8) {
				result = choiceB8[AppData.random(choiceB8.length)];
			} else if(index == 9) {
				result = choiceB9[AppData.random(choiceB9.length)];
			}
		} else if(type == 2) {
			if(index == 0) {
				result = choiceC0[AppData.random(choiceC0.length)];
			} else if(index == 1) {
				result = choiceC1[AppData.random(choiceC1.length)];
			} else if(index == 2) {
				result = choiceC2[AppData.random(choiceC2.length)];
			} else if(index == 3) {
				result = choiceC3[AppData.random(choiceC3.length)];
			} else if(index == 4) {
				result = choiceC4[AppData.random(choiceC4.length)];
			} else if(index == 5) {
				result = choiceC5[AppData.random(choiceC5.length)];
			} else if(index == 6) {
				result = choiceC6[AppData.random(choiceC6.length)];
			} else if(index == 7) {
				result = choiceC7[AppData.random(choiceC7.length)];
			} else if(index == 8) {
				result = choiceC8[AppData.random(choiceC8.length)];
			} else if(index == 9) {
				result = choiceC9[AppData.random(choiceC9.length)];
			}
		}
		return result;
	}

	/**
	 * Type 2 tables hold ids 39–47. As the index rises, the entries shift from 45 toward 46 and
	 * 47. choiceC1, for example, has six 45s out of nine entries, while choiceC9 has seven 47s.
	 */
	public static int[] choiceC0 = {45};
	public static int[] choiceC1 = {45,45,45,45,45,45,46,40,39};
	public static int[] choiceC2 = {45,45,45,45,45,46,46,46,40,39};
	public static int[] choiceC3 = {45,45,45,45,46,46,46,46,40,39};
	public static int[] choiceC4 = {46,46,46,46,46,46,46,42,39};
	public static int[] choiceC5 = {46,46,46,46,46,46,46,42,40};
	public static int[] choiceC6 = {46,46,46,46,46,46,47,42,40};
	public static int[] choiceC7 = {46,46,46,46,46,46,47,43,40};
	public static int[] choiceC8 = {46,46,46,46,47,47,47,43,40};
	public static int[] choiceC9 = {47,47,47,47,47,47,47,44,41};

	/**
	 * Type 1 tables hold one or two ids from 33–39, rising with the index. choiceB2 = {35,34}
	 * gives either id.
	 */
	public static int[] choiceB0 = {33};
	public static int[] choiceB1 = {34};
	public static int[] choiceB2 = {35,34};
	public static int[] choiceB3 = {35};
	public static int[] choiceB4 = {36,35};
	public static int[] choiceB5 = {36};
	public static int[] choiceB6 = {37,36};
	public static int[] choiceB7 = {37};
	public static int[] choiceB8 = {38,37};
	public static int[] choiceB9 = {39};

	/**
	 * Type 0 tables pair a low id from 30–34 with 45 or 46 from index 4 upward.
	 */
	public static int[] choiceA0 = {31,30};
	public static int[] choiceA1 = {31};
	public static int[] choiceA2 = {32};
	public static int[] choiceA3 = {32};
	public static int[] choiceA4 = {33,45};
	public static int[] choiceA5 = {33,45};
	public static int[] choiceA6 = {33,45};
	public static int[] choiceA7 = {34,45};
	public static int[] choiceA8 = {34,45};
	public static int[] choiceA9 = {34,46};
	
	/**
	 * Draws an id from the low, mid or high table for stars 0, 1 or 2 at index 0–9. Stars 2 then
	 * lets the slot-item, limit-item and bonus-draw steps replace the id in that order, and the
	 * early-progress swap runs last for every tier. key is stored only when the bonus draw fires.
	 */
	public static int pickReward(int index, int stars, int key) {
				
		// Stays 0 when stars or index is out of range. None of the later overrides turns 0 into
		// another id, except the stars-2 bonus draw.
		int newId = 0;

		if(stars == 0) {
			if(index == 0) {
				newId = rewardLow0[AppData.random(rewardLow0.length)];
			} else if(index == 1) {
				newId = rewardLow1[AppData.random(rewardLow1.length)];
			} else if(index == 2) {
				newId = rewardLow2[AppData.random(rewardLow2.length)];
			} else if(index == 3) {
				newId = rewardLow3[AppData.random(rewardLow3.length)];
			} else if(index == 4) {
				newId = rewardLow4[AppData.random(rewardLow4.length)];
			} else if(index == 5) {
				newId = rewardLow5[AppData.random(rewardLow5.length)];
			} else if(index == 6) {
				newId = rewardLow6[AppData.random(rewardLow6.length)];
			} else if(index == 7) {
				newId = rewardLow7[AppData.random(rewardLow7.length)];
			} else if(index == 8) {
				newId = rewardLow8[AppData.random(rewardLow8.length)];
			} else if(index == 9) {
				newId = rewardLow9[AppData.random(rewardLow9.length)];
			}
		    
		} else if(stars == 1) {
			if(index == 0) {
				newId = rewardMid0[AppData.random(rewardMid0.length)];
			} else if(index == 1) {
				newId = rewardMid1[AppData.random(rewardMid1.length)];
			} else if(index == 2) {
				newId = rewardMid2[AppData.random(rewardMid2.length)];
			} else if(index == 3) {
				newId = rewardMid3[AppData.random(rewardMid3.length)];
			} else if(index == 4) {
				newId = rewardMid4[AppData.random(rewardMid4.length)];
			} else if(index == 5) {
				newId = rewardMid5[AppData.random(rewardMid5.length)];
			} else if(index == 6) {
				newId = rewardMid6[AppData.random(rewardMid6.length)];
			} else if(index == 7) {
				newId = rewardMid7[AppData.random(rewardMid7.length)];
			} else if(index == 8) {
				newId = rewardMid8[AppData.random(rewardMid8.length)];
			} else if(index == 9) {
				newId = rewardMid9[AppData.random(rewardMid9.length)];
			}
	    
		} else if(stars == 2) {
			if(index == 0) {
				newId = rewardHigh0[AppData.random(rewardHigh0.length)];
			} else if(index == 1) {
				newId = rewardHigh1[AppData.random(rewardHigh1.length)];
			} else if(index == 2) {
				newId = rewardHigh2[AppData.random(rewardHigh2.length)];
			} else if(index == 3) {
				newId = rewardHigh3[AppData.random(rewardHigh3.length)];
			} else if(index == 4) {
				newId = rewardHigh4[AppData.random(rewardHigh4.length)];
			} else if(index == 5) {
				newId = rewardHigh5[AppData.random(rewardHigh5.length)];
			} else if(index == 6) {
				newId = rewardHigh6[AppData.random(rewardHigh6.length)];
			} else if(index == 7) {
				newId = rewardHigh7[AppData.random(rewardHigh7.length)];
			} else if(index == 8) {
				newId = rewardHigh8[AppData.random(rewardHigh8.length)];
			} else if(index == 9) {
				newId = rewardHigh9[AppData.random(rewardHigh9.length)];
			}
		}
			
		// Special unlock item while a slot of the matching table is still locked
		if(stars == 2 && SubForm.isSlotUnlockOpen() && AppData.random(3) == 1) {
			
			// Shared by the five index branches. An index matches at most one pair, so at most one
			// loop sets it. Index 0–1 checks table A for id 49, 2–3 checks B for 50, 4–5 checks C
			// for 51, 6–7 checks D for 52, and 8–9 checks E for 53.
			boolean reroll1 = false;
			
			if(index == 0 || index == 1) {
				
				// Stops at the first locked row, because only whether one exists matters here;
				// pickSlot picks the actual row later in use. If every row is unlocked, the drawn
				// id stands. For example, index 5 with any locked row in stageSlotsC becomes 51.
				for(int i = 0; i < stageSlotsA.length; i++) {
					if(!isUnlocked(stageSlotsA[i][0], stageSlotsA[i][1])) {
						reroll1 = true;
						break;
					}
				}
				if(reroll1) {newId = 49;}
			}
			if(index == 2 || index == 3) {

				for(int i = 0; i < stageSlotsB.length; i++) {
					if(!isUnlocked(stageSlotsB[i][0], stageSlotsB[i][1])) {
						reroll1 = true;
						break;
					}
				}
				if(reroll1) {newId = 50;}
			
			}

			if(index == 4 || index == 5) {

				for(int i = 0; i < stageSlotsC.length; i++) {
					if(!isUnlocked(stageSlotsC[i][0], stageSlotsC[i][1])) {
						reroll1 = true;
						break;
					}
				}
				if(reroll1) {newId = 51;}
			
			}
			
			if(index == 6 || index == 7) {

				for(int i = 0; i < stageSlotsD.length; i++) {
					if(!isUnlocked(stageSlotsD[i][0], stageSlotsD[i][1])) {
						reroll1 = true;
						break;
					}
				}
				if(reroll1) {newId = 52;}

			}

			if(index == 8 || index == 9) {

				for(int i = 0; i < stageSlotsE.length; i++) {
					if(!isUnlocked(stageSlotsE[i][0], stageSlotsE[i][1])) {
						reroll1 = true;
						break;
					}
				}
				if(reroll1) {newId = 53;}
			}

		}
		
		// Limit increase item while the limit is below five
		if(stars == 2 && SubForm.isLimitRaiseOpen() && AppData.getInstance().getLimitCount() < 5 && 
		                  AppData.random(3) == 0) {
		 
			// This step comes after the slot step, so when both random checks pass, 54 replaces a
			// 49–53 id. The two AppData.random(3) calls are separate draws: the slot step needs 1
			// and this one needs 0.
			newId = 54;
		}
		

		// Guaranteed draw from the top tables, once until the item with this key is used
		if(AppData.getInstance().isBonusDrawActive() && !pendingDraw) {
			
			// Only a stars-2 call fires the bonus, so stars 0 and 1 calls leave pendingDraw false
			// and the bonus stays available to the next stars-2 call.
			if(stars == 2) {

				// Picks one of the three top high tables, 7 to 9. Anything above 9 is clamped so
				// the switch always has a matching case.
				int imbalance = AppData.random(3) + 7;
				if(imbalance > 9) {imbalance = 9;}

				switch(imbalance) {
					case 7:{
						newId = rewardHigh7[AppData.random(rewardHigh7.length)];
						break;
					}

					case 8:{
						newId = rewardHigh8[AppData.random(rewardHigh8.length)];
						break;
					}

					case 9:{
						newId = rewardHigh9[AppData.random(rewardHigh9.length)];
						break;
					}
				}

				// Blocks further bonus draws until use is called with this same key while the
				// bonus is active. The early-progress swap below still runs, so a bonus id 3, 10
				// or 11 at progress 3 or less with index 2 comes out as 44.
				pendingDraw = true;
				pendingKey = key;
			}
		}
		
		
		// Early in the game, some items are swapped for medals
		if(GameForm.getProgress() <= 3 && 
		   (newId == 3 ||
		    newId == 5 ||
		    newId == 10 ||
		    newId == 11 ||
		    newId == 12 ||
		    newId == 18 ||
		    newId == 22 ||
		    newId == 24)) {
			
			// Index 0–2 gives 44, 3–5 gives 55 and 6–9 gives 56. For example, index 4 drawing 5 at
			// progress 2 returns 55. An index outside 0–9 keeps the drawn id.
			if(index == 0 || index == 1 || index == 2) {newId = 44;}
			if(index == 3 || index == 4 || index == 5) {newId = 55;}
			if(index == 6 || index == 7 || index == 8 || index == 9) 
			{newId = 56;}
		}
		

		return newId;
	}


	/**
	 * Low tables give 42, 43 or 44. rewardLow0 holds 42 nine times and 44 once, so 42 takes nine
	 * of its ten positions.
	 */
	public static int[] rewardLow0 = {42,42,42,42,42,42,42,42,42,44};
	public static int[] rewardLow1 = {42,42,42,42,42,42,42,42,42,44};
	public static int[] rewardLow2 = {42,42,42,42,42,42,42,42,42,44};
	public static int[] rewardLow3 = {43,43,43,43,43,43,43,43,43,44};
	public static int[] rewardLow4 = {43,43,43,43,43,43,43,43,43,44};
	public static int[] rewardLow5 = {43,43,43,43,43,43,43,43,43,44};
	public static int[] rewardLow6 = {44,44,44,44,44,44,44,44,44,44};
	public static int[] rewardLow7 = {44,44,44,44,44,44,44,44,44,44};
	public static int[] rewardLow8 = {44,44,44,44,44,44,44,44,44,44};
	public static int[] rewardLow9 = {44};

	/**
	 * Mid tables mix 61, 62 and 44, 55 or 56 with item ids 3–24 from index 2 upward. Repeated 62s
	 * give that id two of the five or six positions in several tables.
	 */
	public static int[] rewardMid0 = {61,61,61,61,62,44};
	public static int[] rewardMid1 = {61,61,61,61,62,44};
	public static int[] rewardMid2 = {6,20,17,62,62,44};
	public static int[] rewardMid3 = {7,8,15,62,62,55};
	public static int[] rewardMid4 = {19,21,9,62,55};
	public static int[] rewardMid5 = {14,4,23,62,55};
	public static int[] rewardMid6 = {16,5,62,56};
	public static int[] rewardMid7 = {22,24,62,62,56};
	public static int[] rewardMid8 = {13,18,62,62,56};
	public static int[] rewardMid9 = {3,10,62,56};
	
	/**
	 * High tables repeat their first ids. In rewardHigh0, each of 6, 20 and 17 fills three of
	 * twelve positions, while 44, 16 and 5 fill one each.
	 */
	public static int[] rewardHigh0 = {6,20,17,6,20,17,6,20,17,44,16,5};
	public static int[] rewardHigh1 = {7,8,15,7,8,15,7,8,15,44,22,24};
	public static int[] rewardHigh2 = {19,21,9,19,21,9,19,21,9,55,13,18};
	public static int[] rewardHigh3 = {14,4,23,14,4,23,14,4,23,55,13,18};
	public static int[] rewardHigh4 = {16,5,16,5,16,5,63,56,3};
	public static int[] rewardHigh5 = {22,24,22,24,22,24,63,56,10};
	public static int[] rewardHigh6 = {13,18,13,18,13,18,63,12,57};
	public static int[] rewardHigh7 = {3,10,3,10,3,10,63,11,57};
	public static int[] rewardHigh8 = {11,12,11,12,63,2,58};
	public static int[] rewardHigh9 = {1,2,63,59};
			
	/**
	 * Returns display text for an id, or the empty string for an id with no case. Ids 49–53 share
	 * one text, so their tables cannot be told apart by description.
	 */
	public static String describe(int id) {
		
		String description = "";
		
		switch(id) {
			// Ids 1–24 pass a template with two placeholders, <0> and <1>, and an argument with
			// two values split by a tab.
			case 0:{description = "\u5275\u4f5c\uff8e\uff9f\uff72\uff9d\uff84\u5168\u56de\u5fa9"; break;}
			case 1:{description = RalrarexText.translateWithString("<0>\uff7e\uff6f\uff84 <1>\u500b", "\uff76\uff72\uff9b\u828b\uff96\uff73\uff76\uff9d\t1"); break;}
			case 2:{description = RalrarexText.translateWithString("<0>\uff7e\uff6f\uff84 <1>\u500b", "\uff9c\uff72\uff9b\uff79\uff70\uff77\t1"); break;}
			case 3:{description = RalrarexText.translateWithString("<0>\uff7e\uff6f\uff84 <1>\u500b", "3\u6bb5\uff8e\uff70\uff99\t1"); break;}
			case 4:{description = RalrarexText.translateWithString("<0>\uff7e\uff6f\uff84 <1>\u500b", "\uff8a\uff9e\uff8a\uff9e\uff9b\uff71\t2"); break;}
			case 5:{description = RalrarexText.translateWithString("<0>\uff7e\uff6f\uff84 <1>\u500b", "\uff8a\uff9e\uff73\uff91\uff78\uff70\uff8d\uff9d\t2"); break;}
			case 6:{description = RalrarexText.translateWithString("<0>\uff7e\uff6f\uff84 <1>\u500b", "\uff7c\uff6e\uff7a\uff97\t3"); break;}
			case 7:{description = RalrarexText.translateWithString("<0>\uff7e\uff6f\uff84 <1>\u500b", "\uff7c\uff6d\uff70\uff78\uff98\uff70\uff91\t3"); break;}
			case 8:{description = RalrarexText.translateWithString("<0>\uff7e\uff6f\uff84 <1>\u500b", "\uff84\uff9e\uff70\uff85\uff82\t3"); break;}
			case 9:{description = RalrarexText.translateWithString("<0>\uff7e\uff6f\uff84 <1>\u500b", "\uff78\uff9e\uff97\uff86\uff83\t2"); break;}
			case 10:{description = RalrarexText.translateWithString("<0>\uff7e\uff6f\uff84 <1>\u500b", "\uff83\uff9e\uff76\uff8c\uff9f\uff98\uff9d\t1"); break;}
			case 11:{description = RalrarexText.translateWithString("<0>\uff7e\uff6f\uff84 <1>\u500b", "\uff8b\uff9e\uff6f\uff78\uff9e\uff8a\uff9f\uff8c\uff6a\t1"); break;}
			case 12:{description = RalrarexText.translateWithString("<0>\uff7e\uff6f\uff84 <1>\u500b", "\uff8f\uff76\uff9b\uff9d\uff80\uff9c\uff70\t1"); break;}
			case 13:{description = RalrarexText.translateWithString("<0>\uff7e\uff6f\uff84 <1>\u500b", "\uff8c\uff9e\uff6f\uff7c\uff6d\uff89\uff74\uff99\t2"); break;}
			case 14:{description = RalrarexText.translateWithString("<0>\uff7e\uff6f\uff84 <1>\u500b", "\uff8a\uff9f\uff9d\uff85\uff7a\uff6f\uff80\t2"); break;}
			case 15:{description = RalrarexText.translateWithString("<0>\uff7e\uff6f\uff84 <1>\u500b", "\uff8c\uff9f\uff98\uff9d\t3"); break;}
			case 16:{description = RalrarexText.translateWithString("<0>\uff7e\uff6f\uff84 <1>\u500b", "\uff9b\uff70\uff99\uff79\uff70\uff77\t2"); break;}
			case 17:{description = RalrarexText.translateWithString("<0>\uff7e\uff6f\uff84 <1>\u500b", "\uff7c\uff6e\uff70\uff84\uff79\uff70\uff77\t3"); break;}
			case 18:{description = RalrarexText.translateWithString("<0>\uff7e\uff6f\uff84 <1>\u500b", "\uff80\uff99\uff84\t2"); break;}
			case 19:{description = RalrarexText.translateWithString("<0>\uff7e\uff6f\uff84 <1>\u500b", "\uff83\uff68\uff97\uff90\uff7d\t3"); break;}
			case 20:{description = RalrarexText.translateWithString("<0>\uff7e\uff6f\uff84 <1>\u500b", "\uff8a\uff9e\uff86\uff97\uff71\uff72\uff7d\t3"); break;}
			case 21:{description = RalrarexText.translateWithString("<0>\uff7e\uff6f\uff84 <1>\u500b", "\uff9c\uff6f\uff8c\uff99\t2"); break;}
			case 22:{description = RalrarexText.translateWithString("<0>\uff7e\uff6f\uff84 <1>\u500b", "\uff7b\uff9e\uff6f\uff8a\uff84\uff99\uff83\t2"); break;}
			case 23:{description = RalrarexText.translateWithString("<0>\uff7e\uff6f\uff84 <1>\u500b", "\uff90\uff99\uff8c\uff68\uff70\uff95\t2"); break;}
			case 24:{description = RalrarexText.translateWithString("<0>\uff7e\uff6f\uff84 <1>\u500b", "\uff9a\uff71\uff81\uff70\uff7d\uff9e\uff79\uff70\uff77\t2"); break;}
			case 25:{description = RalrarexText.translateWithInt("\u6e80\u8db3\uff92\uff80\uff9e\uff99 <0>\u679a", 25); break;}
			case 26:{description = RalrarexText.translateWithInt("\u6e80\u8db3\uff92\uff80\uff9e\uff99 <0>\u679a", 50); break;}
			case 27:{description = RalrarexText.translateWithInt("\u6e80\u8db3\uff92\uff80\uff9e\uff99 <0>\u679a", 75); break;}
			case 28:{description = RalrarexText.translateWithInt("\u6e80\u8db3\uff92\uff80\uff9e\uff99 <0>\u679a", 100); break;}
			case 29:{description = RalrarexText.translateWithInt("\u6e80\u8db3\uff92\uff80\uff9e\uff99 <0>\u679a", 200); break;}
			// For ids 30–44 and 55–59, the number passed here equals the amount use passes to
			// addMedals. For example, id 44 shows 50 and use adds 50.
			case 30:{description = RalrarexText.translateWithInt("\u6e80\u8db3\uff92\uff80\uff9e\uff99 <0>\u679a", 1); break;}
			case 31:{description = RalrarexText.translateWithInt("\u6e80\u8db3\uff92\uff80\uff9e\uff99 <0>\u679a", 2); break;}
			case 32:{description = RalrarexText.translateWithInt("\u6e80\u8db3\uff92\uff80\uff9e\uff99 <0>\u679a", 3); break;}
			case 33:{description = RalrarexText.translateWithInt("\u6e80\u8db3\uff92\uff80\uff9e\uff99 <0>\u679a", 4); break;}
			case 34:{description = RalrarexText.translateWithInt("\u6e80\u8db3\uff92\uff80\uff9e\uff99 <0>\u679a", 5); break;}
			case 35:{description = RalrarexText.translateWithInt("\u6e80\u8db3\uff92\uff80\uff9e\uff99 <0>\u679a", 6); break;}
			case 36:{description = RalrarexText.translateWithInt("\u6e80\u8db3\uff92\uff80\uff9e\uff99 <0>\u679a", 7); break;}
			case 37:{description = RalrarexText.translateWithInt("\u6e80\u8db3\uff92\uff80\uff9e\uff99 <0>\u679a", 8); break;}
			case 38:{description = RalrarexText.translateWithInt("\u6e80\u8db3\uff92\uff80\uff9e\uff99 <0>\u679a", 9); break;}
			case 39:{description = RalrarexText.translateWithInt("\u6e80\u8db3\uff92\uff80\uff9e\uff99 <0>\u679a", 10); break;}
			case 40:{description = RalrarexText.translateWithInt("\u6e80\u8db3\uff92\uff80\uff9e\uff99 <0>\u679a", 20); break;}
			case 41:{description = RalrarexText.translateWithInt("\u6e80\u8db3\uff92\uff80\uff9e\uff99 <0>\u679a", 25); break;}
			case 42:{description = RalrarexText.translateWithInt("\u6e80\u8db3\uff92\uff80\uff9e\uff99 <0>\u679a", 30); break;}
			case 43:{description = RalrarexText.translateWithInt("\u6e80\u8db3\uff92\uff80\uff9e\uff99 <0>\u679a", 40); break;}
			case 44:{description = RalrarexText.translateWithInt("\u6e80\u8db3\uff92\uff80\uff9e\uff99 <0>\u679a", 50); break;}
			// Ids 45–48 and 60–63 name MoveItem 59–62, the same numbers use passes to addMoveItem
			// and addMoveItemSet.
			case 45:{description = MoveItem.itemName(59); break;}
			case 46:{description = MoveItem.itemName(60); break;}
			case 47:{description = MoveItem.itemName(61); break;}
			case 48:{description = MoveItem.itemName(62); break;}
			case 49:{description = "\u73cd\u3057\u3044\uff72\uff9d\uff83\uff98\uff71"; break;}
			case 50:{description = "\u73cd\u3057\u3044\uff72\uff9d\uff83\uff98\uff71"; break;}
			case 51:{description = "\u73cd\u3057\u3044\uff72\uff9d\uff83\uff98\uff71"; break;}
			case 52:{description = "\u73cd\u3057\u3044\uff72\uff9d\uff83\uff98\uff71"; break;}
			case 53:{description = "\u73cd\u3057\u3044\uff72\uff9d\uff83\uff98\uff71"; break;}
			case 54:{description = "\u5275\u4f5cP \u9650\u754c+1"; break;}
			case 55:{description = RalrarexText.translateWithInt("\u6e80\u8db3\uff92\uff80\uff9e\uff99 <0>\u679a", 60); break;}
			case 56:{description = RalrarexText.translateWithInt("\u6e80\u8db3\uff92\uff80\uff9e\uff99 <0>\u679a", 70); break;}
			case 57:{description = RalrarexText.translateWithInt("\u6e80\u8db3\uff92\uff80\uff9e\uff99 <0>\u679a", 80); break;}
			case 58:{description = RalrarexText.translateWithInt("\u6e80\u8db3\uff92\uff80\uff9e\uff99 <0>\u679a", 90); break;}
			case 59:{description = RalrarexText.translateWithInt("\u6e80\u8db3\uff92\uff80\uff9e\uff99 <0>\u679a", 100); break;}
			case 60:{description = RalrarexText.translateWithString("<0><1>\u500b", MoveItem.itemName(59)+"\t3"); break;}
			case 61:{description = RalrarexText.translateWithString("<0><1>\u500b", MoveItem.itemName(60)+"\t3"); break;}
			case 62:{description = RalrarexText.translateWithString("<0><1>\u500b", MoveItem.itemName(61)+"\t3"); break;}
			case 63:{description = RalrarexText.translateWithString("<0><1>\u500b", MoveItem.itemName(62)+"\t3"); break;}
		}
		
		return description;		
	}

	/**
	 * Maps stages 0–7 to AppData.unlocked0–7. Any other stage returns false, which pickReward and
	 * pickSlot treat as locked. number is not range-checked, so an index outside the chosen array
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static boolean isUnlocked(int stage, int number) {
		
		boolean out = true;

		if(stage == 0) { if(!AppData.unlocked0[number]) {out = false;}
		} else if(stage == 1) { if(!AppData.unlocked1[number]) {out = false;}
		} else if(stage == 2) { if(!AppData.unlocked2[number]) {out = false;}
		} else if(stage == 3) { if(!AppData.unlocked3[number]) {out = false;}
		} else if(stage == 4) { if(!AppData.unlocked4[number]) {out = false;}
		} else if(stage == 5) { if(!AppData.unlocked5[number]) {out = false;}
		} else if(stage == 6) { if(!AppData.unlocked6[number]) {out = false;}
		} else if(stage == 7) { if(!AppData.unlocked7[number]) {out = false;}
		} else {out = false;}
		
		return out;
	}

	/**
	 * Accepts ids 30–44 and 55–59, exactly the ids use sends to addMedals.
	 */
	public final boolean isConsumable() {
		
		boolean result = false;
		if(itemId == 30 || itemId == 31 || itemId == 32 ||
		   itemId == 33 || itemId == 34 || itemId == 35 ||
		   itemId == 36 || itemId == 37 || itemId == 38 ||
		   itemId == 39 || itemId == 40 || itemId == 41 ||
		   itemId == 42 || itemId == 43 || itemId == 44 ||
		   itemId == 55 || itemId == 56 || itemId == 57 ||
		   itemId == 58 || itemId == 59 ) 
		{result = true;}        
		return result;
	}

	/**
	 * Accepts ids 49–53, the ids use sends to pickSlot with table numbers 1–5.
	 */
	public final boolean isSpecialRoll() {
		
		boolean result = false;
		if(itemId == 49 || itemId == 50 || 
		   itemId == 51 || itemId == 52 || 
		   itemId == 53) 
		{result = true;}
		
		return result;		
	}

	/**
	 * Accepts only id 54, the id use sends to raiseLimit.
	 */
	public final boolean isBoost() {
		
		boolean result = false;
		if(itemId == 54) {result = true;}
		
		return result;		
	}

	// Picks a locked slot of the given table, starting at a random position;
	// returns -1s when every slot is unlocked
	private int[] pickSlot(int itemId) {

		// This parameter is a table number 1-5 for A-E and hides the field of the same name. Any
		// other value returns -1s.
		pickedSlot = new int[] {-1, -1};
		if(itemId == 1) {

			// Starts at a random row and wraps with the modulo, so each row is checked once. With
			// seven rows and a start of 5, the order is 5, 6, 0, 1, 2, 3, 4. This order decides
			// which locked slot is returned.
			int randomNumber1 = AppData.random(stageSlotsA.length);

			for(int i = 0; i < stageSlotsA.length; i++){

				int currents = (randomNumber1 + i) % stageSlotsA.length;
				currentSlot = stageSlotsA[currents];

				if(!isUnlocked(currentSlot[0], currentSlot[1])) {

					// Stores the static table's row itself. Changing pickedSlot's elements would
					// change stageSlotsA for every later call.
					pickedSlot = stageSlotsA[currents];
					break;
				} 
			}

		} else if (itemId == 2) {

			int randomNumber1 = AppData.random(stageSlotsB.length);

			for(int i = 0; i < stageSlotsB.length; i++){

				int currents = (randomNumber1 + i) % stageSlotsB.length;
				currentSlot = stageSlotsB[currents];

				if(!isUnlocked(currentSlot[0], currentSlot[1])) {

					pickedSlot = stageSlotsB[currents];
					break;
				} 

			}
		} else if (itemId == 3) {
			int randomNumber1 = AppData.random(stageSlotsC.length);

			for(int i = 0; i < stageSlotsC.length; i++){

				int currents = (randomNumber1 + i) % stageSlotsC.length;
				currentSlot = stageSlotsC[currents];

				if(!isUnlocked(currentSlot[0], currentSlot[1])) {

					pickedSlot = stageSlotsC[currents];
					break;
				} 

			}
		} else if (itemId == 4) {
			int randomNumber1 = AppData.random(stageSlotsD.length);

			for(int i = 0; i < stageSlotsD.length; i++){

				int currents = (randomNumber1 + i) % stageSlotsD.length;
				currentSlot = stageSlotsD[currents];

				if(!isUnlocked(currentSlot[0], currentSlot[1])) {

					pickedSlot = stageSlotsD[currents];
					break;
				} 

			}

		} else if (itemId == 5) {
			int randomNumber1 = AppData.random(stageSlotsE.length);

			for(int i = 0; i < stageSlotsE.length; i++){

				int currents = (randomNumber1 + i) % stageSlotsE.length;
				currentSlot = stageSlotsE[currents];

				if(!isUnlocked(currentSlot[0], currentSlot[1])) {

					pickedSlot = stageSlotsE[currents];
					break;
				} 

			}
		}	
		// If every slot is unlocked, this returns {-1,-1}.
		return pickedSlot;
	}

	// Applies the item's effect and returns the unlocked slot, -1s when none
	public final int[] use(int key) {
		
		// Both stay -1 for any id other than 49–53, and for a 49–53 id whose table has no locked
		// row.
		int stage = -1;
		int slot = -1;
		
		// Ids 0 and 25–29 have no case here, so use applies no effect for them.
		switch(itemId) {

			case 1:{GameForm.addShopItem(65, 1); break;}
			case 2:{GameForm.addShopItem(53, 1); break;}
			case 3:{GameForm.addShopItem(54, 1); break;}
			case 4:{GameForm.addShopItem(51, 2); break;}
			case 5:{GameForm.addShopItem(47, 2); break;}
			case 6:{GameForm.addShopItem(64, 3); break;}
			case 7:{GameForm.addShopItem(63, 3); break;}
			case 8:{GameForm.addShopItem(44, 3); break;}
			case 9:{GameForm.addShopItem(58, 2); break;}
			case 10:{GameForm.addShopItem(50, 3); break;}
			case 11:{GameForm.addShopItem(59, 1); break;}
			case 12:{GameForm.addShopItem(56, 1); break;}
			case 13:{GameForm.addShopItem(55, 2); break;}
			case 14:{GameForm.addShopItem(49, 2); break;}
			case 15:{GameForm.addShopItem(45, 3); break;}
			case 16:{GameForm.addShopItem(61, 2); break;}
			case 17:{GameForm.addShopItem(46, 3); break;}
			case 18:{GameForm.addShopItem(57, 2); break;}
			case 19:{GameForm.addShopItem(48, 3); break;}
			case 20:{GameForm.addShopItem(42, 3); break;}
			case 21:{GameForm.addShopItem(62, 2); break;}
			case 22:{GameForm.addShopItem(43, 2); break;}
			case 23:{GameForm.addShopItem(60, 2); break;}
			case 24:{GameForm.addShopItem(52, 2); break;}
			case 30:{AppData.getInstance().addMedals(1); break;}
			case 31:{AppData.getInstance().addMedals(2); break;}
			case 32:{AppData.getInstance().addMedals(3); break;}
			case 33:{AppData.getInstance().addMedals(4); break;}
			case 34:{AppData.getInstance().addMedals(5); break;}
			case 35:{AppData.getInstance().addMedals(6); break;}
			case 36:{AppData.getInstance().addMedals(7); break;}
			case 37:{AppData.getInstance().addMedals(8); break;}
			case 38:{AppData.getInstance().addMedals(9); break;}
			case 39:{AppData.getInstance().addMedals(10); break;}
			case 40:{AppData.getInstance().addMedals(20); break;}
			case 41:{AppData.getInstance().addMedals(25); break;}
			case 42:{AppData.getInstance().addMedals(30); break;}
			case 43:{AppData.getInstance().addMedals(40); break;}
			case 44:{AppData.getInstance().addMedals(50); break;}
			case 45:{GameForm.addMoveItem(59); break;}
			case 46:{GameForm.addMoveItem(60); break;}
			case 47:{GameForm.addMoveItem(61); break;}
			case 48:{GameForm.addMoveItem(62); break;}

			// pickSlot's return value is the new pickedSlot, so stage and slot come from the same
			// row. pickedSlot must be read after the call. When no row is locked, both are -1 and
			// unlockSlot is skipped.
			case 49:
				{stage = pickSlot(1)[0];
				slot = pickedSlot[1];
				if(stage >= 0) {AppData.unlockSlot(stage,slot);}
				break;}
			case 50:
				{stage = pickSlot(2)[0];
				slot = pickedSlot[1];
				if(stage >= 0) {AppData.unlockSlot(stage,slot);}
				break;}
			case 51:
				{stage = pickSlot(3)[0];
				slot = pickedSlot[1];
				if(stage >= 0) {AppData.unlockSlot(stage,slot);}
				break;}
			case 52:
				{stage = pickSlot(4)[0];
				slot = pickedSlot[1];
				if(stage >= 0) {AppData.unlockSlot(stage,slot);}
				break;}
			case 53:
				{stage = pickSlot(5)[0];
				slot = pickedSlot[1];
				if(stage >= 0) {AppData.unlockSlot(stage,slot);}
				break;}

			// Calls setUpdated before raiseLimit.
			case 54:{AppData.getInstance().setUpdated(true); AppData.getInstance().raiseLimit(); break;}
			case 55:{AppData.getInstance().addMedals(60); break;}
			case 56:{AppData.getInstance().addMedals(70); break;}
			case 57:{AppData.getInstance().addMedals(80); break;}
			case 58:{AppData.getInstance().addMedals(90); break;}
			case 59:{AppData.getInstance().addMedals(100); break;}
			case 60:{GameForm.addMoveItemSet(59); break;}
			case 61:{GameForm.addMoveItemSet(60); break;}
			case 62:{GameForm.addMoveItemSet(61); break;}
			case 63:{GameForm.addMoveItemSet(62); break;}
		} 
		
		// Clears the pending draw only when the bonus is active at use time and the key matches.
		// If the bonus is inactive here, pendingDraw stays true and pickReward grants no further
		// bonus even after the bonus becomes active again, until a later matching use.
		if(AppData.getInstance().isBonusDrawActive() && (pendingKey == key)) {
			
			pendingDraw = false;
			pendingKey = -1;
		}

		// Writes into the instance's own array and returns it, so a caller holding an earlier
		// result sees it change.
		result[0] = stage;
		result[1] = slot;
		
		return result;
	}

	/**
	 * Builds an item with no valid id. quantity keeps its default of 0, and every switch and is*
	 * check falls through.
	 */
	public GatyaItem() {
		itemId = -1;
		pickedSlot = new int[2];
	}
}
