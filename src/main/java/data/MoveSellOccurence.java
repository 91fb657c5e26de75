/*
 * Models one timed step of a sales outing. Each instance applies one action's effect to running
 * totals of sales, sales count, customer count, stock and cost, then hands those totals to
 * GameForm once its deadline has passed. Every constructor goes through initState. When
 * GameForm.sellOccurences is empty, initState seeds the totals from SubForm bonuses; otherwise it
 * copies them from the last element of that list and applies the action, so each new instance
 * builds on the one before it. Static helpers map action ids and customer counts to categories,
 * tiers, rewards and display text. describeResult builds the message, applyIfReady commits the
 * totals, and load and save persist the state in one fixed field order.
 */
package data;

import form.GameForm;
import form.SubForm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import ralrarex.android.util.StreamUtil;

import main.AppData;

import system.RalrarexText;

/**
 * Instances hold cumulative totals, not deltas. Each new instance starts from the totals of the
 * instance last in GameForm.sellOccurences, so the latest instance carries the running state after
 * its own action.
 */
public class MoveSellOccurence {
    // 生成数
    public static int instanceCount = 0;
    
    // 場所ごとの客層Lv境界値
    public static final int[] tierBounds0 = { 0, 5, 25, 80, 150 };
    /**
     * Each tierBoundsN row belongs to place N and is read only by tierFor, which compares against
     * indexes 1 to 4. A count below index 1 gives tier 1, and a count at or above index 4 gives
     * tier 5, so every row must stay ascending for the tier to rise with the count.
     */
    public static final int[] tierBounds1 = { 0, 10, 40, 120, 200 };
    public static final int[] tierBounds2 = { 0, 20, 60, 150, 250 };
    public static final int[] tierBounds3 = { 0, 30, 80, 180, 300 };
    public static final int[] tierBounds4 = { 0, 50, 100, 220, 350 };
    public static final int[] tierBounds5 = { 0, 60, 120, 270, 440 };
    public static final int[] tierBounds6 = { 0, 70, 140, 300, 470 };
    public static final int[] tierBounds7 = { 0, 80, 180, 350, 550 };
    public static final int[] tierBounds8 = { 0, 160, 340, 580, 750 };
    public static final int[] tierBounds9 = { 0, 250, 500, 770, 950 };
    /**
     * Place 10 has the widest bounds. A customer count of 1000 lies between 999 and 1500 and gives
     * tier 4; only 1500 or more reaches tier 5.
     */
    public static final int[] tierBounds10 = { 0, 300, 650, 999, 1500 };
    
    /**
     * Scratch array shared by every call to eventPair. Each call overwrites both entries and
     * returns this same array, so a caller that wants to keep a result must copy it before calling
     * eventPair again.
     */
    static int resultPair[] = new int[2];
    /**
     * randomPick reads one entry at an index from AppData.random(length), so each entry acts as
     * one weighted slot. Value 13 fills 33 of the 42 slots, 22 fills 4, 19 fills 3 and 20 fills 2.
     * Changing how often a value appears here changes how often it is drawn, with no code change.
     */
    public static int randomPicks[] =    
    { 
        13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 
        13, 13, 13, 13, 13, 13, 13, 13, 13, 22, 
        13, 13, 13, 13, 22, 13, 13, 13, 13, 22, 
        13, 13, 13, 19, 13, 20, 19, 22, 13, 20, 
        19, 13, 
     };
    
    /**
     * Reset to 0 by initState. It is persisted as a short, and only in the sl == 0 layout of save
     * and load, so only values within the short range survive a round trip.
     */
    public int bonusA = 0;
    
    /**
     * On the first occurrence initState sets this to SubForm.baseEnergy() plus
     * GameForm.energyBonus() minus SubForm.energyCost(); later occurrences copy it from the
     * previous one. save writes it as a byte in the sl == 0 layout, so values outside -128 to 127
     * wrap.
     */
    public int energy = 0;
    
    /**
     * Starts at 0 on the first occurrence and is copied forward after that. Unlike energy, it is
     * written as a byte in both save layouts.
     */
    public int bonusB = 0;
    
    /**
     * Reset to 0 by initState and persisted only when actionType is 26 to 29. load and save test
     * the same condition, so the two tests must change together.
     */
    public int sequence = 0;
    
    /**
     * The first occurrence starts with SubForm.sideTimeBonus(). Actions 68, 76, 80, 85, 94 and 106
     * add here the same amount they pass to SubForm.addSideTime, for example 80 for action 76.
     * save writes it only when called with sp true.
     */
    public int sideTime = 0;
    
    /**
     * Accumulates the same amounts that actions add to SubForm.motivation, such as level * 2 in
     * actions 82 and 87. Because initState copies it forward, it holds the total added over the
     * chain so far. It is saved next to sideTime only when sp is true.
     */
    public int sideTimeCount = 0;
    
    /**
     * These stay -1 until applyIfReady resolves a reward for action 36, 39 or 40. It then sets one
     * of them: choiceD to a bonusSlot result, choiceB to a rewardTier result, or choiceC to a
     * MoveSalesCustomer slot index. They are persisted only for those three actions.
     */
    public int choiceB = -1;
    public int choiceC = -1;
    public int choiceD = -1;
    
    /**
     * Changed by addCustomerM and cutCustomerM, and clamped back to 0 if it ends negative after
     * the action switch. save writes it as a short.
     */
    public int salesCount = 0;
    
    /**
     * Changed by addCustomerN and cutCustomerN and clamped at 0 like salesCount. tierFor reads it
     * both for the stage update of action 38 and for the customer choice in pickCustomer.
     */
    public int customerCount = 0;
    
    /**
     * On the first occurrence this starts from GameForm.currentSales() plus SubForm.salesBonus().
     * Unlike salesCount and customerCount it is never clamped, so a run of cutSalesO calls can
     * leave it negative.
     */
    public int sales = 0;
    
    /**
     * Set to 0 on the first occurrence and copied forward otherwise. No action case in initState
     * changes it; applyIfReady passes it to GameForm.applyCost.
     */
    public int cost = 0;
    
    /**
     * Actions 8 and 9 move this by exactly 1, whatever the level and SubForm rates. It is stored
     * as a byte.
     */
    public int stock = 0;
    
    /**
     * statT to statY are not set by any constructor path. They get values only through load and
     * are written only in the sl == 0 layout: statT, statU and statV as ints, statW, statX and
     * statY as bytes.
     */
    public int statT = 0;
    
    public int statU = 0;
    
    public int statV = 0;
    
    public int statW = 0;
    
    public int statX = 0;
    
    public int statY = 0;
    
    /**
     * describeResult reads one of textZ, textAa and textAb from the first element of its
     * eventList, choosing by textKind 1, 2 or 3. The chosen text becomes the item text in the
     * messages for actions 2 to 5. All three are persisted only in the sl == 0 layout.
     */
    public String textZ = "";
    
    public String textAa = "";
    
    public String textAb = "";
    
    /**
     * The 42 eventSlot fields start at -1, and initState resets them to -1 only on the first
     * occurrence. Neither load nor save reads or writes any of them.
     */
    public int eventSlot1 = -1;

    public int eventSlot2 = -1;

    public int eventSlot3 = -1;

    public int eventSlot4 = -1;

    public int eventSlot5 = -1;

    public int eventSlot6 = -1;

    public int eventSlot7 = -1;

    public int eventSlot8 = -1;

    public int eventSlot9 = -1;

    public int eventSlot10 = -1;

    public int eventSlot11 = -1;

    public int eventSlot12 = -1;

    public int eventSlot13 = -1;

    public int eventSlot14 = -1;

    public int eventSlot15 = -1;

    public int eventSlot16 = -1;

    public int eventSlot17 = -1;

    public int eventSlot18 = -1;

    public int eventSlot19 = -1;

    public int eventSlot20 = -1;

    public int eventSlot21 = -1;

    public int eventSlot22 = -1;

    public int eventSlot23 = -1;

    public int eventSlot24 = -1;

    public int eventSlot25 = -1;

    public int eventSlot26 = -1;

    public int eventSlot27 = -1;

    public int eventSlot28 = -1;

    public int eventSlot29 = -1;

    public int eventSlot30 = -1;

    public int eventSlot31 = -1;

    public int eventSlot32 = -1;

    public int eventSlot33 = -1;

    public int eventSlot34 = -1;

    public int eventSlot35 = -1;

    public int eventSlot36 = -1;

    public int eventSlot37 = -1;

    public int eventSlot38 = -1;

    public int eventSlot39 = -1;

    public int eventSlot40 = -1;

    public int eventSlot41 = -1;

    public int eventSlot42 = -1;
    
	// 出店場所
    public byte kind;

    // 来店客
    public int targetId;
    
    /**
     * Copied from the taskKind argument of the constructor and saved as a byte.
     */
    public int grade;
    
    // 来店客の特性
    public int customerMood;
     
    // 実行済みかどうか
    public boolean done;
    
    // 実行時刻
    public long deadline;
    
    // 客層Lv
    public int stage;
    
    // アクション種類
    public int actionType;
        
    /**
     * The constructor draws this as AppData.random(3) + 1. Amounts and several effects switch
     * on the values 1, 2 and 3.
     */
    public int level;
    
    /**
     * amountMid, amountHigh and amountTop are derived from level and actionType by computeAmounts
     * and are never saved. load rebuilds them once it has read both inputs.
     */
    public int amountMid;
    
    public int amountHigh;
    
    public int amountTop;
        
    // テキストデータ種類
    public int textKind;
    
    // テキストデータ量
    public int quantity;
    
    // 実行時刻の時
    public long hoursPart;
      
    // 実行時刻の分
    public long minutesPart;

    // 実行時刻の秒
    public long secondsPart;
    
    /**
     * Taken from AppData.day at construction. Unlike the hour, minute and second parts, it is not
     * advanced when the deadline time carries past midnight.
     */
    public long clockE;

    /**
     * Taken from AppData.month at construction and saved as a byte right after clockE.
     */
    public long clockF;
    
    /**
     * False only through the three-argument constructor. When it is true and isTimed(actionType)
     * is false, initState adds one fifth of GameForm.timeUnit to the deadline.
     */
    public boolean delayed;
    
    /**
     * Candidate customer ids that pickCustomer fills from a MoveSalesCustomer table chosen by
     * place and tier. If no table matches, the previous contents stay; a fresh instance starts
     * with ten zeros.
     */
    int[] choices = new int[10];

    // アクションIDに対応する分類ID
    public static int actionCategory(int actionType) {
        // The starting 5 is always replaced, because every branch assigns. Ids that match no
        // range, such as 107 or -1, fall to the final else and get 0. For example, 38 is tested
        // together with 18 to 25 and maps to 3, and 85 is caught by the 80 to 89 range and maps to
        // 12.
        int category = 5;

        if (actionType >= 0 && actionType <= 7) {
            category = 0;
        } else if (actionType == 8 || actionType == 9) {
            category = 1;
        } else if (actionType >= 10 && actionType <= 17) {
            category = 2;
        } else if ((actionType >= 18 && actionType <= 25) || actionType == 38) {
            category = 3;
        } else if (actionType >= 26 && actionType <= 30) {
            category = 4;
        } else if (actionType >= 31 && actionType <= 33) {
            category = 5;
        } else if (actionType == 34) {
            category = 6;
        } else if (actionType == 35) {
            category = 7;
        } else if (actionType == 36) {
            category = 8;
        } else if (actionType == 37) {
            category = 9;
        } else if (actionType == 39) {
            category = 10;
        } else if (actionType == 40) {
            category = 11;
        } else if (actionType == 41 || actionType == 42 || (actionType >= 80 && actionType <= 89)) {
            category = 12;
        } else if ((actionType >= 43 && actionType <= 67) || (actionType >= 72 && actionType <= 79)
                || (actionType >= 90 && actionType <= 97)) {
            category = 13;
        } else if (actionType == 68) {
            category = 14;
        } else if (actionType == 69) {
            category = 15;
        } else if (actionType == 70) {
            category = 16;
        } else if (actionType == 71) {
            category = 17;
        } else if (actionType >= 98 && actionType <= 106) {
            category = 18;
        } else {
            category = 0;
        }

        return category;
    }
    
    /**
     * Maps a customer count to a tier from 1 to 5 using the bound row of the given place. Example:
     * at place 2 the row is {0, 20, 60, 150, 250}, so 70 is below 250 and 150 but at least 60,
     * giving tier 3. A count of 260 gives 5, and a negative count gives 1.
     */
    public static int tierFor(final int customerCount, final int place) {
        // 5 is the result when the count is at or above index 4 of the row, because each case
        // assigns only inside its "below index 4" test.
        int tier = 5;

        // Each case repeats the same ladder on its own row. Places outside 0 to 10 take the
        // default and get tier 1 whatever the count.
        switch (place) {
            case 0:
                if (customerCount < MoveSellOccurence.tierBounds0[4]) {
                    if (customerCount >= MoveSellOccurence.tierBounds0[3]) {
                        tier = 4;
                    } else if (customerCount >= MoveSellOccurence.tierBounds0[2]) {
                        tier = 3;
                    } else if (customerCount >= MoveSellOccurence.tierBounds0[1]) {
                        tier = 2;
                    } else {
                        tier = 1;
                    }
                }
                break;
            case 1:
                if (customerCount < MoveSellOccurence.tierBounds1[4]) {
                    if (customerCount >= MoveSellOccurence.tierBounds1[3]) {
                        tier = 4;
                    } else if (customerCount >= MoveSellOccurence.tierBounds1[2]) {
                        tier = 3;
                    } else if (customerCount >= MoveSellOccurence.tierBounds1[1]) {
                        tier = 2;
                    } else {
                        tier = 1;
                    }
                }
                break;
            case 2:
                if (customerCount < MoveSellOccurence.tierBounds2[4]) {
                    if (customerCount >= MoveSellOccurence.tierBounds2[3]) {
                        tier = 4;
                    } else if (customerCount >= MoveSellOccurence.tierBounds2[2]) {
                        tier = 3;
                    } else if (customerCount >= MoveSellOccurence.tierBounds2[1]) {
                        tier = 2;
                    } else {
                        tier = 1;
                    }
                }
                break;
            case 3:
                if (customerCount < MoveSellOccurence.tierBounds3[4]) {
                    if (customerCount >= MoveSellOccurence.tierBounds3[3]) {
                        tier = 4;
                    } else if (customerCount >= MoveSellOccurence.tierBounds3[2]) {
                        tier = 3;
                    } else if (customerCount >= MoveSellOccurence.tierBounds3[1]) {
                        tier = 2;
                    } else {
                        tier = 1;
                    }
                }
                break;
            case 4:
                if (customerCount < MoveSellOccurence.tierBounds4[4]) {
                    if (customerCount >= MoveSellOccurence.tierBounds4[3]) {
                        tier = 4;
                    } else if (customerCount >= MoveSellOccurence.tierBounds4[2]) {
                        tier = 3;
                    } else if (customerCount >= MoveSellOccurence.tierBounds4[1]) {
                        tier = 2;
                    } else {
                        tier = 1;
                    }
                }
                break;
            case 5:
                if (customerCount < MoveSellOccurence.tierBounds5[4]) {
                    if (customerCount >= MoveSellOccurence.tierBounds5[3]) {
                        tier = 4;
                    } else if (customerCount >= MoveSellOccurence.tierBounds5[2]) {
                        tier = 3;
                    } else if (customerCount >= MoveSellOccurence.tierBounds5[1]) {
                        tier = 2;
                    } else {
                        tier = 1;
                    }
                }
                break;
            case 6:
                if (customerCount < MoveSellOccurence.tierBounds6[4]) {
                    if (customerCount >= MoveSellOccurence.tierBounds6[3]) {
                        tier = 4;
                    } else if (customerCount >= MoveSellOccurence.tierBounds6[2]) {
                        tier = 3;
                    } else if (customerCount >= MoveSellOccurence.tierBounds6[1]) {
                        tier = 2;
                    } else {
                        tier = 1;
                    }
                }
                break;
            case 7:
                if (customerCount < MoveSellOccurence.tierBounds7[4]) {
                    if (customerCount >= MoveSellOccurence.tierBounds7[3]) {
                        tier = 4;
                    } else if (customerCount >= MoveSellOccurence.tierBounds7[2]) {
                        tier = 3;
                    } else if (customerCount >= MoveSellOccurence.tierBounds7[1]) {
                        tier = 2;
                    } else {
                        tier = 1;
                    }
                }
                break;
            case 8:
                if (customerCount < MoveSellOccurence.tierBounds8[4]) {
                    if (customerCount >= MoveSellOccurence.tierBounds8[3]) {
                        tier = 4;
                    } else if (customerCount >= MoveSellOccurence.tierBounds8[2]) {
                        tier = 3;
                    } else if (customerCount >= MoveSellOccurence.tierBounds8[1]) {
                        tier = 2;
                    } else {
                        tier = 1;
                    }
                }
                break;
            case 9:
                if (customerCount < MoveSellOccurence.tierBounds9[4]) {
                    if (customerCount >= MoveSellOccurence.tierBounds9[3]) {
                        tier = 4;
                    } else if (customerCount >= MoveSellOccurence.tierBounds9[2]) {
                        tier = 3;
                    } else if (customerCount >= MoveSellOccurence.tierBounds9[1]) {
                        tier = 2;
                    } else {
                        tier = 1;
                    }
                }
                break;
            case 10:
                if (customerCount < MoveSellOccurence.tierBounds10[4]) {
                    if (customerCount >= MoveSellOccurence.tierBounds10[3]) {
                        tier = 4;
                    } else if (customerCount >= MoveSellOccurence.tierBounds10[2]) {
                        tier = 3;
                    } else if (customerCount >= MoveSellOccurence.tierBounds10[1]) {
                        tier = 2;
                    } else {
                        tier = 1;
                    }
                }
                break;
            default:
                tier = 1;
                break;
        }

        return tier;
    }

    // コンストラクタ
    public MoveSellOccurence(int taskKind, int actionType, int deadlineNormalMin) {
        // The only constructor that passes delayed as false, so its deadline gets no extra fifth
        // of a time unit. textKind -1 and quantity 0 mean describeResult reads no item text for
        // this instance.
        this.initState(taskKind, actionType, deadlineNormalMin, false, -1, 0);
    }    

    // コンストラクタ
    public MoveSellOccurence(int taskKind, int actionType, int deadlineNormalMin, byte kind2) {
        // Uses the same textKind and quantity defaults as the three-argument form but passes
        // delayed as true, so an action that isTimed does not list gets its deadline pushed back.
        this.initState(taskKind, actionType, deadlineNormalMin, true, -1, 0);
    }

    // コンストラクタ
    public MoveSellOccurence(int taskKind, int actionType, int deadlineNormalMin, int textKind, int quantity) {
        // The only constructor that sets textKind and quantity, which describeResult needs for the
        // item messages of actions 2 to 5. delayed is true here as well.
        this.initState(taskKind, actionType, deadlineNormalMin, true, textKind, quantity);
    }

    /**
     * The order of steps matters. First the choice fields and counters are reset, level is drawn
     * and actionType is stored, and only then are the amounts computed from both. Next the totals
     * are seeded or inherited, and the action is applied only in the inherited branch. The two
     * counts are clamped, and last the deadline and display clock are set.
     */
    private void initState(int taskKind, int actionType, int deadlineNormalMin, final boolean delayed, int textKind, int quantity) {
        this.choiceB = -1;
        this.choiceC = -1;
        this.choiceD = -1;

        this.bonusA = 0;
        this.sequence = 0;
        
        // アクションランク
        level = AppData.random(3) + 1;

        // アクション種類
        this.actionType = actionType;
        
        // Must run after both level and actionType are set, because the three amounts mix them.
        // For level 2 and action 44: amountMid = 6 + 8 + 2 = 16, amountHigh = 14 + 10 + 0 = 24,
        // amountTop = 26 + 30 + 2 = 58.
        computeAmounts();
        
        // 累積状態クリア 
        this.salesCount = 0;        
        this.customerCount = 0;        
        // On later occurrences this value is overwritten from the previous instance, so it only
        // matters for the first one.
        this.sales = GameForm.currentSales();
        this.cost = 0;     
        this.stock = 0;
        this.stage = 1;
        
        this.sideTime = 0;        
        this.sideTimeCount = 0;     

        // An empty GameForm.sellOccurences marks the first step of an outing. The totals are
        // seeded from SubForm bonuses instead of being inherited, and the action switch in the
        // other branch is skipped, so the action given to the first instance does not change any
        // totals.
        if (GameForm.sellOccurences.size() == 0) { 
            this.sales = this.sales + SubForm.salesBonus();
            // The clamps just below bring a negative sum from these bonuses back to 0. sales gets
            // its bonus with no such clamp.
            this.salesCount = (this.salesCount + SubForm.salesCountBonus()) + SubForm.salesCountItemBonus();
            this.customerCount += SubForm.customerBonus() + SubForm.customerItemBonus();
            
            if (this.salesCount < 0) {
                this.salesCount = 0;
            }
            if (this.customerCount < 0) {
                this.customerCount = 0;
            }
    
            // The side time of the chain starts from the SubForm bonus. sideTimeCount starts at 0
            // and grows only through later motivation-raising actions.
            this.sideTime += SubForm.sideTimeBonus();       
            this.sideTimeCount += 0; 
            
            this.eventSlot1 = -1;
            this.eventSlot2 = -1;
            this.eventSlot3 = -1;
            this.eventSlot4 = -1;
            this.eventSlot5 = -1;
            this.eventSlot6 = -1;
            this.eventSlot7 = -1;
            this.eventSlot8 = -1;
            this.eventSlot9 = -1;
            this.eventSlot10 = -1;
            this.eventSlot11 = -1;
            this.eventSlot12 = -1;
            this.eventSlot13 = -1;
            this.eventSlot14 = -1;
            this.eventSlot15 = -1;
            this.eventSlot16 = -1;
            this.eventSlot17 = -1;
            this.eventSlot18 = -1;
            this.eventSlot19 = -1;
            this.eventSlot20 = -1;
            this.eventSlot21 = -1;
            this.eventSlot22 = -1;
            this.eventSlot23 = -1;
            this.eventSlot24 = -1;
            this.eventSlot25 = -1;
            this.eventSlot26 = -1;
            this.eventSlot27 = -1;
            this.eventSlot28 = -1;
            this.eventSlot29 = -1;
            this.eventSlot30 = -1;
            this.eventSlot31 = -1;
            this.eventSlot32 = -1;
            this.eventSlot33 = -1;
            this.eventSlot34 = -1;
            this.eventSlot35 = -1;
            this.eventSlot36 = -1;
            this.eventSlot37 = -1;
            this.eventSlot38 = -1;
            this.eventSlot39 = -1;
            this.eventSlot40 = -1;
            this.eventSlot41 = -1;
            this.eventSlot42 = -1;
            
            for (int aIdx = 0; aIdx < GameForm.memberCount(); aIdx += 1) {
                int[] members = SubForm.members;
            }
    
            this.stage = 1;
            
            // Energy is computed only here. Later occurrences copy it and no action case changes
            // it, so for instances built by initState its value is set by the first step of the
            // chain.
            this.energy = SubForm.baseEnergy() + GameForm.energyBonus() ;
            this.energy -= SubForm.energyCost();

            this.bonusB = 0;
            
        } else {
            // Copies every running total from the instance last in the list before applying this
            // action, so the effects below add to the state left by all earlier steps.
            MoveSellOccurence lastSell = (MoveSellOccurence) GameForm.sellOccurences.lastElement();

            // 現在の状態を引き継ぎ                
            this.salesCount = lastSell.salesCount;
            this.customerCount = lastSell.customerCount;
            this.sales = lastSell.sales;
            this.cost = lastSell.cost;
            this.stock = lastSell.stock;
            this.stage = lastSell.stage;

            this.energy = lastSell.energy;
            this.bonusB = lastSell.bonusB;
            
            this.sideTime = lastSell.sideTime;       
            this.sideTimeCount = lastSell.sideTimeCount;     

            // Only action 32 chooses a new customer. pickCustomer reads the inherited
            // customerCount, so the tier reflects the state before this action makes its own
            // changes.
            if (actionType == 32) {            
                this.targetId = pickCustomer(SubForm.place);
            }
            
            // For any other action, targetId is still 0 here and is copied from the last element,
            // but only when the list has at least two elements. With exactly one element,
            // pastStory - 1 is 0, the test fails and targetId stays 0.
            if (targetId == 0) {
                int pastStory = GameForm.sellOccurences.size();
                if (pastStory - 1 > 0) {
                    this.targetId = GameForm.sellOccurences.elementAt(pastStory - 1).targetId;
                }
            }

            // Higher SubForm.motivation lowers the bound passed to AppData.random, and a draw of 3
            // or less gives a random mood. Motivation 20 gives a bound of 40; motivation 60 or
            // more gives a bound of 1 through the guard on non-positive bounds. A mood of 0 means
            // no trait.
            int customerMoodProb = 60 - SubForm.motivation;
            if (AppData.random(customerMoodProb <= 0 ? 1 : customerMoodProb) <= 3) {
                this.customerMood = AppData.random(18);
            } else {
                this.customerMood = 0;
            }

            int preCustomerCount = this.customerCount;
            int preSalesCount = this.salesCount;
            int preSales = this.sales;

            // Each case turns the action id into calls on the four adjust helpers, using level or
            // one of the three amounts. Ids with no case here, such as 26 to 31, 33 to 37, 39, 40,
            // 53 to 57, 69 to 71, 75 and 93, change no totals.
            switch (actionType) {
                case 0:
                    addSalesO(level);
                    break;
                case 1:
                    addSalesO(amountMid);
                    break;
                case 2:
                    addSalesO(amountHigh);
                    break;
                case 3:
                    addSalesO(amountTop);
                    break;
                case 4:
                    cutSalesO(level);
                    break;
                case 5:
                    cutSalesO(amountMid);
                    break;
                case 6:
                    cutSalesO(amountHigh);
                    break;
                case 7:
                    cutSalesO(amountTop);
                    break;
                case 8:
                    // Stock moves by one unit per action, independent of level and of the SubForm
                    // rates.
                    this.stock += 1;
                    break;
                case 9:
                    this.stock -= 1;
                    break;
                case 10:
                    addCustomerM(level);
                    break;
                case 11:
                    addCustomerM(amountMid);
                    break;
                case 12:
                    addCustomerM(amountHigh);
                    break;
                case 13:
                    addCustomerM(amountTop);
                    break;
                case 14:
                    cutCustomerM(level);
                    break;
                case 15:
                    cutCustomerM(amountMid);
                    break;
                case 16:
                    cutCustomerM(amountHigh);
                    break;
                case 17:
                    cutCustomerM(amountTop);
                    break;
                case 18:
                    addCustomerN(level);
                    break;
                case 19:
                    addCustomerN(amountMid);
                    break;
                case 20:
                    addCustomerN(amountHigh);
                    break;
                case 21:
                    addCustomerN(amountTop);
                    break;
                case 22:
                    cutCustomerN(level);
                    break;
                case 23:
                    cutCustomerN(amountMid);
                    break;
                case 24:
                    cutCustomerN(amountHigh);
                    break;
                case 25:
                    cutCustomerN(amountTop);
                    break;
                case 32:
                    // Action 32 adds amounts specific to the chosen targetId from
                    // MoveSalesCustomer: the spawn weight goes to customerCount and the amount
                    // limit to salesCount, before any mood bonus is added.
                    int actionTier = MoveSalesCustomer.getSpawnWeight(this.targetId);
                    addCustomerN(actionTier);
                    
                    actionTier = MoveSalesCustomer.getAmountLimit(this.targetId);
                    addCustomerM(actionTier);
                    
                    // 来店客の特性
                    switch (customerMood) {
                        case 3:
                            addCustomerN(15);
                            break;
                        case 4:
                            addCustomerM(15);
                            break;
                        case 5:
                            addSalesO(30);
                            addCustomerN(30);
                            addCustomerM(30);
                            break;
                        case 6:
                            addSalesO(20);
                            break;
                        case 7:
                            addCustomerN(30);
                            break;
                        case 8:
                            cutSalesO(15);
                            cutCustomerN(15);
                            cutCustomerM(10);
                            break;
                        case 9:
                            cutSalesO(5);
                            addCustomerN(5);
                            addCustomerM(5);
                            break;
                        case 10:
                            addSalesO(5);
                            addCustomerN(5);
                            addCustomerM(5);
                            break;
                        case 11:
                            addCustomerN(50);
                            break;
                        case 12:
                            cutSalesO(10);
                            cutCustomerN(5);
                            cutCustomerM(10);
                            break;
                        case 13:
                            addCustomerN(15);
                            addCustomerM(40); 
                            break;
                        case 14:
                            addSalesO(1);
                            addCustomerN(1); 
                            addCustomerM(1); 
                            break;
                        case 15:
                            cutSalesO(8);
                            addCustomerN(0); 
                            addCustomerM(0);
                            break;
                        case 16:
                            addSalesO(0);
                            addCustomerN(5);
                            addCustomerM(10);
                            break;
                        case 17:
                            cutSalesO(5);
                            addCustomerN(10);
                            addCustomerM(10);
                            break;
                    }
                    break;
                case 38:
                    // Action 38 sets stage from tierFor on the inherited customerCount and the
                    // current place. For example, 70 customers at place 2 gives stage 3.
                    stage = 1;
                    stage = tierFor(this.customerCount, SubForm.place);
                    break;
                case 41:
                    // Action 41 takes level from sales once and from salesCount twice. Each cut
                    // removes at least 1, even when the down rate would truncate it to 0.
                    cutSalesO(level);                
                    cutCustomerM(level);                
                    cutCustomerM(level);                
                    break;
                case 42:
                    addSalesO(level);
                    addCustomerM(level);   
                    addCustomerM(level);             
                    break;
                case 43:
                    cutSalesO(amountMid);
                    addCustomerM(amountMid);
                    addCustomerN(level);
                    break;
                case 44:
                    cutSalesO(level);
                    addCustomerM(level);
                    addCustomerN(amountHigh);
                    break;
                case 45:
                    cutSalesO(level);
                    addCustomerM(0);
                    addCustomerN(amountHigh);
                    break;
                case 46:
                    cutSalesO(amountHigh);
                    addCustomerM(amountHigh);
                    addCustomerN(amountMid);
                    break;
                case 47:
                    addSalesO(level);
                    addCustomerM(amountHigh);
                    addCustomerN(amountHigh);
                    break;
                case 48:
                    addSalesO(0);
                    addCustomerM(0);
                    addCustomerN(0);
                    break;
                case 49:
                    cutSalesO(level);
                    addCustomerM(level);
                    addCustomerN(level);
                    break;
                case 50:
                    addSalesO(level);
                    addCustomerM(amountMid);
                    addCustomerN(level);
                    break;
                case 51:
                    cutSalesO(amountHigh);
                    addCustomerM(amountTop);
                    addCustomerN(amountMid);
                    break;
                case 52:
                    addSalesO(0);
                    addCustomerM(0);
                    addCustomerN(0);
                    break;
                case 58:
                    addSalesO(0);
                    addCustomerM(level);
                    addCustomerN(0);
                    break;
                case 59:
                    addSalesO(amountHigh);
                    addCustomerM(level);
                    addCustomerN(level);
                    break;
                case 60:
                    cutSalesO(amountTop);
                    addCustomerM(amountTop);
                    addCustomerN(amountMid);
                    break;
                case 61:
                    cutSalesO(amountTop);
                    addCustomerM(amountMid);
                    addCustomerN(amountTop);
                    break;
                case 62:
                    addSalesO(0);
                    addCustomerM(0);
                    addCustomerN(0);
                    break;
                case 63:
                    addSalesO(amountMid);
                    addCustomerM(0);
                    addCustomerN(0);
                    break;
                case 64:
                    addSalesO(amountHigh);
                    addCustomerM(0);
                    cutCustomerN(amountHigh);
                    break;
                case 65:
                    addSalesO(amountTop);
                    addCustomerM(amountHigh);
                    cutCustomerN(amountTop);
                    break;
                case 66:
                    addSalesO(amountMid);
                    cutCustomerM(amountMid);
                    cutCustomerN(amountMid);
                    break;
                case 67:
                    addSalesO(amountHigh);
                    addCustomerM(amountHigh);
                    addCustomerN(amountHigh);
                    break;
                case 68:
                    // 出店場所ごとの効果
                    int actionValueI;
                    // Action 68 depends on SubForm.place, and places outside 0 to 10 change
                    // nothing. Some branches also change SubForm directly: place 3 adds level * 3
                    // to SubForm.motivation and records the same amount in sideTimeCount.
                    switch (SubForm.place) {
                        case 0:
                            addSalesO(amountMid);
                            break;
                        case 1:
                            SubForm.addSideTime(80);
                            this.sideTime += 80;
                            break;
                        case 2:
                            actionValueI = level * 3;
                            addCustomerM(actionValueI);
                            addCustomerN(actionValueI);
                            break;
                        case 3:
                            actionValueI = level * 3;
                            SubForm.motivation += actionValueI;
                            this.sideTimeCount += actionValueI;
                            break;
                        case 4:
                            // At place 4 the amount comes from level: level 1 gives 11, level 2
                            // gives 28 and level 3 gives 47. Each value is added to both
                            // salesCount and customerCount through the rate-scaled helpers.
                            switch (level) {
                                case 1:
                                    actionValueI = level + 10;
                                    addCustomerM(actionValueI);
                                    addCustomerN(actionValueI);
                                    break;
                                case 2:
                                    actionValueI = 30 - level;
                                    addCustomerM(actionValueI);
                                    addCustomerN(actionValueI);
                                    break;
                                case 3:
                                    actionValueI = 50 - level;
                                    addCustomerM(actionValueI);
                                    addCustomerN(actionValueI);
                                    break;
                            }
                            break;
                        case 5:
                            addSalesO(0);
                            cutCustomerM(amountMid);
                            cutCustomerN(amountHigh);
                            break;
                        case 6:
                            actionValueI = level * 2;
                            SubForm.motivation += actionValueI;
                            this.sideTimeCount += actionValueI;
                            
                            SubForm.addSideTime(70);
                            sideTime += 70;
                            break;
                        case 7:
                            cutSalesO(amountMid);
                            addCustomerM(amountHigh);
                            addCustomerN(amountHigh);
                            break;
                        case 8:
                            cutSalesO(amountMid);
                            addCustomerM(0);
                            addCustomerN(amountTop);
                            break;
                        case 9:
                            // At place 9, level chooses between a flat level * 5 (5 at level 1)
                            // and the mid or high amounts at levels 2 and 3.
                            switch (level) {
                                case 1:
                                    actionValueI = level * 5;
                                    addSalesO(actionValueI);
                                    addCustomerM(actionValueI);
                                    addCustomerN(actionValueI);
                                    break;
                                case 2:
                                    addSalesO(amountMid);
                                    addCustomerM(amountMid);
                                    addCustomerN(amountMid);
                                    break;
                                case 3:
                                    addSalesO(amountHigh);
                                    addCustomerM(amountHigh);
                                    addCustomerN(amountHigh);
                                    break;
                            }
                            break;
                        case 10:
                            // Here actionType is 68, and 68 % 3 = 2, so amountMid is level * 3 +
                            // 10. Level 2 gives 16 and takes the top-amount branch; level 1 gives
                            // 13 and level 3 gives 19, and both take the default branch that cuts
                            // by amountMid.
                            switch (amountMid) {
                                case 11:
                                    cutSalesO(amountHigh);
                                    cutCustomerM(amountHigh);
                                    cutCustomerN(amountHigh);
                                    break;
                                case 15:
                                    addSalesO(amountMid);
                                    addCustomerM(amountMid);
                                    addCustomerN(amountMid);
                                    break;
                                case 16:
                                    addSalesO(amountTop);
                                    addCustomerM(amountTop);
                                    addCustomerN(amountTop);
                                    break;
                                default:
                                    cutSalesO(amountMid);
                                    cutCustomerM(amountMid);
                                    cutCustomerN(amountMid);
                                    break;
                            }
                            break;
                    }
                    break;
                case 72:
                    // Action 72 has 72 % 3 = 0, so amountMid - 4 equals level * 3 + 4, for example
                    // 10 at level 2, before the rates apply.
                    addSalesO(amountMid - 4);
                    addCustomerM(0);
                    addCustomerN(0);
                    break;
                case 73:
                    addSalesO(0);
                    addCustomerM(amountMid);
                    addCustomerN(0);
                    break;
                case 74:
                    cutSalesO(amountMid);
                    addCustomerM(0);
                    addCustomerN(amountHigh);
                    break;
                case 76:
                    SubForm.addSideTime(80);
                    this.sideTime += 80;
                    break;
                case 77:
                    addSalesO(amountHigh);
                    cutCustomerM(amountMid);
                    cutCustomerN(amountMid);
                    break;
                case 78:
                    cutSalesO(amountHigh);
                    addCustomerM(amountHigh);
                    addCustomerN(amountHigh);
                    break;
                case 79:
                    addSalesO(amountTop);
                    addCustomerM(amountTop);
                    addCustomerN(amountTop);
                    break;
                case 80:
                    addSalesO(0);
                    addCustomerM(0);
                    addCustomerN(0);
                    SubForm.addSideTime(60);
                    this.sideTime += 60;
                    break;
                case 81:
                    addSalesO(0);
                    addCustomerM(level * 2);
                    addCustomerN(level * 2);
                    break;
                case 82:
                    addSalesO(0);
                    addCustomerM(0);
                    addCustomerN(amountMid);
                    SubForm.motivation += level * 2;
                    this.sideTimeCount += level * 2;
                    break;
                case 83:
                    cutSalesO(amountHigh);
                    addCustomerM(0);
                    addCustomerN(0);
                    break;
                case 84:
                    addSalesO(amountMid);
                    cutCustomerM(amountHigh);
                    cutCustomerN(amountHigh);
                    break;
                case 85:
                    addSalesO(0);
                    addCustomerM(0);
                    addCustomerN(amountHigh);
                    SubForm.addSideTime(60);
                    this.sideTime += 60;
                    break;
                case 86:
                    cutSalesO(amountHigh);
                    addCustomerM(0);
                    addCustomerN(0);
                    break;
                case 87:
                    addSalesO(0);
                    addCustomerM(amountHigh);
                    addCustomerN(amountHigh);
                    SubForm.motivation += level * 2;
                    this.sideTimeCount += level * 2;
                    break;
                case 88:
                    cutSalesO(amountHigh);
                    cutCustomerM(amountMid);
                    cutCustomerN(amountMid);
                    break;
                case 89:
                    // Action 89 has 89 % 6 = 5, so amountTop is level * 13 + 35. At level 1 this
                    // cuts 96 before the down rate is applied.
                    cutSalesO(amountTop * 2);
                    addCustomerM(0);
                    addCustomerN(amountHigh);
                    break;
                case 90:
                    // Action 90 scales from the inherited totals, and each cast truncates toward
                    // zero. Sales of 157 adds 31 before rates; a salesCount of 4 adds 0.
                    addSalesO((int) (this.sales * 0.2));
                    addCustomerM((int) (this.salesCount * 0.2));
                    addCustomerN((int) (this.customerCount * 0.2));
                    break;
                case 91:
                    addSalesO(level * 2);
                    addCustomerM(amountHigh);
                    addCustomerN(level * 2);
                    break;
                case 92:
                    // Action 92 changes no totals and only sets GameForm.specialEvent.
                    GameForm.specialEvent = true;
                    break;
                case 94:
                    addCustomerM(amountMid);             
                    SubForm.addSideTime(25);             
                    this.sideTime += 25; 
                    break;
                case 95:
                    addSalesO(amountTop);
                    break;
                case 96:
                    addSalesO(amountMid * 2);             
                    addCustomerM(amountMid * 2);             
                    addCustomerN(amountMid * 2);             
                    break;
                case 97:
                    addSalesO(amountMid * 2);             
                    cutCustomerM(amountHigh);             
                    cutCustomerN(amountHigh);             
                    break;
                case 98:
                    addSalesO(level);                
                    break;
                case 99:
                    addSalesO(amountMid);                
                    break;
                case 100:
                    addSalesO(amountTop);                
                    break;
                case 101:
                    addSalesO(level);                
                    break;
                case 102:
                    addSalesO(amountMid);                
                    break;
                case 103:
                    addSalesO(amountTop);                
                    break;
                case 104:
                    addCustomerM(amountMid);                
                    break;
                case 105:
                    addCustomerN(amountTop);                
                    break;
                case 106:
                    addSalesO(level);
                    addCustomerM(level);
                    addCustomerN(level);
                    SubForm.addSideTime(20);             
                    this.sideTime += 20; 
                    break;
            }

            // Only the two counts are clamped; sales and stock keep whatever the switch produced.
            if (this.salesCount < 0) {
                this.salesCount = 0;
            }

            if (this.customerCount < 0) {
                this.customerCount = 0;
            }
        }

        // kind records the place at construction, so describeResult keeps using the place where
        // this step happened even if SubForm.place changes later.
        this.kind = (byte) SubForm.place;
        this.textKind = textKind;       
        this.quantity = quantity;       

        AppData.updateTime();
        // taskStart is read right after the clock update and is the base from which the deadline
        // is measured.
        long taskStart = AppData.currentTime();
        
        this.delayed = delayed;

        this.grade = taskKind;

        this.done = false;

        // With deadlineNormalMin 3, the deadline is 3 time units after taskStart. A delayed
        // occurrence whose action is not in isTimed gets one fifth of a time unit more. isTimed is
        // given the actionType parameter, which equals the field at this point.
        this.deadline = taskStart + (deadlineNormalMin * GameForm.timeUnit);       
        if (delayed && !isTimed(actionType)) {
            this.deadline += GameForm.timeUnit / 5;       
        }

        // The display clock starts from the hour, minute and second that AppData holds after the
        // first update, before the second update below.
        hoursPart = AppData.hour;
        minutesPart = AppData.minute;
        secondsPart = AppData.second;
        clockE = AppData.day;
        clockF = AppData.month;

        // 実行時刻を時、分、秒に換算
        AppData.updateTime();
        // The time left until the deadline is added to the seconds as a number of seconds and then
        // carried upward. Example: 14:59:30 with 90 left gives 120 seconds, which carries to
        // 15:01:00. If the deadline has already passed, the added value is negative, and the
        // loops, which only handle 60 or more, leave secondsPart below 0.
        secondsPart += this.deadline - AppData.currentTime();        
        
        while (this.secondsPart >= 60) {
            this.secondsPart -= 60;  
            this.minutesPart += 1;        
        }
        
        while (this.minutesPart >= 60) {
            this.minutesPart -= 60;  
            this.hoursPart += 1;        
        }
        
        // Hours wrap at 24, but clockE and clockF are left as captured.
        while (this.hoursPart >= 24) {
            this.hoursPart -= 24;  
        }
         
        // Incremented once per initState call, which means once per constructed instance.
        MoveSellOccurence.instanceCount += 1;
    }
    
    private void setChoices(final int[] choices) {
        // After this, choices refers to the given table array itself, so the length of the
        // candidate list follows the chosen MoveSalesCustomer table. pickCustomer writes only to
        // its own scores array, never to choices.
        this.choices = new int[choices.length];
        this.choices = choices;
    }

    public static int randomPick() {
        int length = randomPicks.length;
        // The length is read on every call, so entries can be added to randomPicks without
        // touching this method.
        return randomPicks[AppData.random(length)];
    }

    // 来店客ごとのボーナス(resultLabelの番号)
    public static int bonusSlot(int actionType, int targetId) {
        // -1 means no bonus for this action and customer. Only actions 36, 39 and 40 have tables,
        // each keyed by targetId. For example, action 39 with customer 19 gives slot 3, which
        // describeResult passes to resultLabel(3).
        int slot = -1;
        if (actionType == 36) {
            switch (targetId) {
                case 17: slot = 15; break;
                case 29: slot = 0; break;
                case 45: slot = 0; break;
                case 48: slot = 8; break;
                case 50: slot = 0; break;
                case 55: slot = 0; break;
                case 64: slot = 12; break;
                case 70: slot = 17; break;
                case 80: slot = 1; break;
                case 91: slot = 6; break;
                case 92: slot = 10; break;
                default: break;
            }
        } else if (actionType == 39) {
            switch (targetId) {
                case 1: slot = 6; break;
                case 4: slot = 0; break;
                case 13: slot = 7; break;
                case 15: slot = 11; break;
                case 16: slot = 0; break;
                case 19: slot = 3; break;
                case 24: slot = 15; break;
                case 32: slot = 0; break;
                case 36: slot = 16; break;
                case 37: slot = 11; break;
                case 45: slot = 16; break;
                case 49: slot = 12; break;
                case 54: slot = 16; break;
                case 60: slot = 0; break;
                case 64: slot = 13; break;
                case 65: slot = 8; break;
                case 67: slot = 12; break;
                case 68: slot = 4; break;
                case 71: slot = 9; break;
                case 72: slot = 1; break;
                case 75: slot = 1; break;
                case 86: slot = 18; break;
                case 88: slot = 14; break;
                case 93: slot = 18; break;
                case 94: slot = 2; break;
                case 96: slot = 14; break;
                default: break;
            }
        } else if (actionType == 40) {
            switch (targetId) {
                case 2: slot = 2; break;
                case 4: slot = 7; break;
                case 7: slot = 0; break;
                case 8: slot = 0; break;
                case 9: slot = 0; break;
                case 11: slot = 3; break;
                case 13: slot = 0; break;
                case 18: slot = 0; break;
                case 20: slot = 2; break;
                case 21: slot = 4; break;
                case 23: slot = 3; break;
                case 24: slot = 1; break;
                case 25: slot = 12; break;
                case 27: slot = 0; break;
                case 28: slot = 8; break;
                case 29: slot = 12; break;
                case 30: slot = 4; break;
                case 34: slot = 0; break;
                case 37: slot = 13; break;
                case 47: slot = 2; break;
                case 48: slot = 2; break;
                case 52: slot = 1; break;
                case 53: slot = 4; break;
                case 54: slot = 17; break;
                case 62: slot = 1; break;
                case 63: slot = 13; break;
                case 66: slot = 9; break;
                case 67: slot = 5; break;
                case 69: slot = 17; break;
                case 73: slot = 5; break;
                case 74: slot = 2; break;
                case 77: slot = 2; break;
                case 78: slot = 2; break;
                case 84: slot = 10; break;
                case 89: slot = 2; break;
                case 90: slot = 2; break;
                default: break;
            }
        }
        // The guard maps anything at or above 22, or below -1, to -1. Every value in the tables
        // above lies between 0 and 18, so the guard only matters if a table entry changes.
        return slot >= 22 || slot < -1 ? -1 : slot;
    }

    public static int[] eventPair(int eventId) {
        // Both entries are reset to -1 first, so unlisted ids, such as 14 to 16 and 23 to 25,
        // return {-1, -1}. Id 22 chooses its pair by SubForm.place, and ids 26 to 30 by
        // SubForm.levels[0]; an out-of-range value there also leaves -1.
        resultPair[0] = -1;
        resultPair[1] = -1;
        switch (eventId) {
            case 0: resultPair[0] = 0; resultPair[1] = 33; break;
            case 1: resultPair[0] = 1; resultPair[1] = 5; break;
            case 2: resultPair[0] = 2; resultPair[1] = 4; break;
            case 3: resultPair[0] = 3; resultPair[1] = 5; break;
            case 4: resultPair[0] = 4; resultPair[1] = 6; break;
            case 5: resultPair[0] = 5; resultPair[1] = 7; break;
            case 6: resultPair[0] = 6; resultPair[1] = 30; break;
            case 7: resultPair[0] = 2; resultPair[1] = 1; break;
            case 8: resultPair[0] = 2; resultPair[1] = 1; break;
            case 9: resultPair[0] = 2; resultPair[1] = 2; break;
            case 10: resultPair[0] = 2; resultPair[1] = 5; break;
            case 11: resultPair[0] = 2; resultPair[1] = 5; break;
            case 12: resultPair[0] = 2; resultPair[1] = 5; break;
            case 13: resultPair[0] = 13; resultPair[1] = 32; break;
            case 17: resultPair[0] = 19; resultPair[1] = 1; break;
            case 18: resultPair[0] = 20; resultPair[1] = 0; break;
            case 19: resultPair[0] = 55; resultPair[1] = 1; break;
            case 20: resultPair[0] = 22; resultPair[1] = 19; break;
            case 21: resultPair[0] = 23; resultPair[1] = 10; break;
            case 22:
                // For places 1 to 10, the pair follows 64 + place and 79 + place, so place 3 gives
                // 67 and 82. Place 0 is the exception, with 24 and 41.
                switch (SubForm.place) {
                    case 0: resultPair[0] = 24; resultPair[1] = 41; break;
                    case 1: resultPair[0] = 65; resultPair[1] = 80; break;
                    case 2: resultPair[0] = 66; resultPair[1] = 81; break;
                    case 3: resultPair[0] = 67; resultPair[1] = 82; break;
                    case 4: resultPair[0] = 68; resultPair[1] = 83; break;
                    case 5: resultPair[0] = 69; resultPair[1] = 84; break;
                    case 6: resultPair[0] = 70; resultPair[1] = 85; break;
                    case 7: resultPair[0] = 71; resultPair[1] = 86; break;
                    case 8: resultPair[0] = 72; resultPair[1] = 87; break;
                    case 9: resultPair[0] = 73; resultPair[1] = 88; break;
                    case 10: resultPair[0] = 74; resultPair[1] = 89; break;
                    default: break;
                }
                break;
            case 26:
                // For id 26, levels 0 and 1 give the same pair. Ids 28 to 30 all map level 0 to
                // the pair 47 and 63.
                switch (SubForm.levels[0]) {
                    case 0: resultPair[0] = 26; resultPair[1] = 43; break;
                    case 1: resultPair[0] = 26; resultPair[1] = 43; break;
                    case 2: resultPair[0] = 31; resultPair[1] = 48; break;
                    case 3: resultPair[0] = 37; resultPair[1] = 53; break;
                    case 4: resultPair[0] = 42; resultPair[1] = 58; break;
                    case 5: resultPair[0] = 47; resultPair[1] = 63; break;
                    default: break;
                }
                break;
            case 27:
                switch (SubForm.levels[0]) {
                    case 0: resultPair[0] = 26; resultPair[1] = 43; break;
                    case 1: resultPair[0] = 27; resultPair[1] = 44; break;
                    case 2: resultPair[0] = 32; resultPair[1] = 49; break;
                    case 3: resultPair[0] = 38; resultPair[1] = 54; break;
                    case 4: resultPair[0] = 43; resultPair[1] = 59; break;
                    case 5: resultPair[0] = 48; resultPair[1] = 64; break;
                    default: break;
                }
                break;
            case 28:
                switch (SubForm.levels[0]) {
                    case 0: resultPair[0] = 47; resultPair[1] = 63; break;
                    case 1: resultPair[0] = 28; resultPair[1] = 45; break;
                    case 2: resultPair[0] = 33; resultPair[1] = 50; break;
                    case 3: resultPair[0] = 39; resultPair[1] = 55; break;
                    case 4: resultPair[0] = 44; resultPair[1] = 60; break;
                    case 5: resultPair[0] = 49; resultPair[1] = 65; break;
                    default: break;
                }
                break;
            case 29:
                switch (SubForm.levels[0]) {
                    case 0: resultPair[0] = 47; resultPair[1] = 63; break;
                    case 1: resultPair[0] = 29; resultPair[1] = 46; break;
                    case 2: resultPair[0] = 34; resultPair[1] = 51; break;
                    case 3: resultPair[0] = 40; resultPair[1] = 56; break;
                    case 4: resultPair[0] = 45; resultPair[1] = 61; break;
                    case 5: resultPair[0] = 50; resultPair[1] = 66; break;
                    default: break;
                }
                break;
            case 30:
                switch (SubForm.levels[0]) {
                    case 0: resultPair[0] = 47; resultPair[1] = 63; break;
                    case 1: resultPair[0] = 30; resultPair[1] = 47; break;
                    case 2: resultPair[0] = 35; resultPair[1] = 52; break;
                    case 3: resultPair[0] = 41; resultPair[1] = 57; break;
                    case 4: resultPair[0] = 46; resultPair[1] = 62; break;
                    case 5: resultPair[0] = 51; resultPair[1] = 67; break;
                    default: break;
                }
                break;
            default:
                break;
        }
        return resultPair;
    }

    // 来店客ごとの満足メダル枚数
    public static int rewardTier(int actionType, int targetId) {
        // Returns a count for actions 36, 39 and 40, keyed by targetId, and -1 for every other
        // action. The starting 5 remains in the cases that break without assigning: 77 and 96
        // under action 36, and 10, 20, 43 and 44 under action 39. Under action 39, an unlisted
        // customer gets none, which is -1; case 92 sets none to 30 first.
        int tier = 5;
        int none = -1;
        if (actionType == 36) {
            switch (targetId) {
                case 4: tier = 1; break;
                case 7: tier = 1; break;
                case 9: tier = 1; break;
                case 10: tier = 3; break;
                case 14: tier = 1; break;
                case 18: tier = 1; break;
                case 22: tier = 1; break;
                case 31: tier = 2; break;
                case 40: tier = 2; break;
                case 41: tier = 2; break;
                case 42: tier = 6; break;
                case 43: tier = 2; break;
                case 44: tier = 2; break;
                case 46: tier = 2; break;
                case 52: tier = 2; break;
                case 56: tier = 2; break;
                case 58: tier = 3; break;
                case 61: tier = 3; break;
                case 62: tier = 3; break;
                case 66: tier = 3; break;
                case 77:
                case 96:
                    break;
                case 82: tier = 3; break;
                case 85: tier = 3; break;
                default: tier = -1; break;
            }
        } else if (actionType == 39) {
            switch (targetId) {
                case 6: tier = 1; break;
                case 8: tier = 2; break;
                case 9: tier = 2; break;
                case 10:
                case 20:
                case 43:
                case 44:
                    break;
                case 11: tier = 1; break;
                case 21: tier = 2; break;
                case 27: tier = 2; break;
                case 33: tier = 2; break;
                case 34: tier = 2; break;
                case 39: tier = 2; break;
                case 40: tier = 6; break;
                case 41: tier = 6; break;
                case 42: tier = 8; break;
                case 46: tier = 8; break;
                case 47: tier = 2; break;
                case 51: tier = 2; break;
                case 56: tier = 3; break;
                case 63: tier = 3; break;
                case 69: tier = 3; break;
                case 87: tier = 3; break;
                case 91: tier = 30; break;
                case 92:
                    none = 30;
                    tier = none;
                    break;
                default:
                    tier = none;
                    break;
            }
        } else if (actionType == 40) {
            switch (targetId) {
                case 5: tier = 1; break;
                case 6: tier = 2; break;
                case 14: tier = 3; break;
                case 36: tier = 6; break;
                case 39: tier = 8; break;
                case 40: tier = 10; break;
                case 41: tier = 10; break;
                case 43: tier = 10; break;
                case 44: tier = 10; break;
                case 49: tier = 2; break;
                case 55: tier = 3; break;
                case 65: tier = 8; break;
                case 68: tier = 10; break;
                case 70: tier = 15; break;
                case 81: tier = 7; break;
                case 83: tier = 10; break;
                case 93: tier = 10; break;
                case 94: tier = 20; break;
                default: tier = -1; break;
            }
        } else {
            tier = -1;
        }
        // The guard only lowers values below -1, and no branch produces such a value. Large
        // counts, such as 30 for customers 91 and 92 under action 39, pass through unchanged.
        return tier < -1 ? -1 : tier;
    }

    public static boolean isTimed(int actionType) {
        // Eleven action ids count as timed: 26 to 30, 36, 39, 40 and 69 to 71. initState uses this
        // to exempt them from the extra time added to delayed occurrences.
        boolean timed = actionType == 29 || actionType == 28
                || actionType == 26 || actionType == 27
                || actionType == 30 || actionType == 36
                || actionType == 39 || actionType == 40
                || actionType == 69 || actionType == 70
                || actionType == 71;
        return timed;
    }

    public static boolean isSeasonal(int actionType) {
        boolean seasonal = actionType == 48
                || actionType == 49 || actionType == 51
                || actionType == 75 || actionType == 93;
        return seasonal;
    }
    
    private void addSalesO(final int eventType) {
        // Adds the amount scaled by 1 plus the sales up rate minus the sales down rate, truncated
        // toward zero. For example, 20 with rates 0.1 and 0.05 adds 21. There is no minimum: an
        // amount of 0 adds nothing, and a down rate exceeding the up rate by more than 1 makes the
        // addition negative.
        this.sales = (int) (eventType * (1.0 + SubForm.salesUpRate() - SubForm.salesDownRate())) + this.sales;

    }

    public final void cutSalesO(final int eventType) {
        // At least 1 is removed every time. 15 with a down rate of 0.2 removes 12, while 0, or any
        // amount that truncates to 0 or below, removes 1. Unlike the two count cuts, this cut has
        // no GameForm.hasEffect(36) exemption.
        int actionValueI = (int) (eventType * (1.0 - SubForm.salesDownRate()));
        if (actionValueI <= 0) {
            actionValueI = 1;
        }
        this.sales -= actionValueI; 
    }

    private void addCustomerN(final int eventType) {
        // Uses the same formula as addSalesO but with the customer rates, and adds the result to
        // customerCount. For example, 30 with an up rate of 0.2 and a down rate of 0 adds 36.
        this.customerCount = (int) (eventType * (1.0 + SubForm.customerUpRate() - SubForm.customerDownRate()))
                + this.customerCount;

    }

    private void cutCustomerN(final int eventType) {
        // While GameForm.hasEffect(36) is true, customerCount cuts are skipped entirely, including
        // the minimum of 1 that otherwise applies.
        if (GameForm.hasEffect(36)) {
            return;
        }
        // Only the down rate scales a cut. 10 with a rate of 0.5 removes 5; with a rate of 1.0 or
        // more the product is 0 or less and 1 is removed.
        int actionValueI = (int) (eventType * (1.0 - SubForm.customerDownRate()));
        if (actionValueI <= 0) {
            actionValueI = 1;
        }
        this.customerCount -= actionValueI; 
    }

    private void addCustomerM(final int eventType) {
        // Uses the same formula as addCustomerN but with the sales-count rates, and adds the
        // result to salesCount.
        this.salesCount = (int) (eventType * (1.0 + SubForm.salesCountUpRate() - SubForm.salesCountDownRate()))
                + this.salesCount;

    }

    private void cutCustomerM(final int eventType) {
        // The same GameForm.hasEffect(36) exemption applies to salesCount cuts, so under that
        // effect the cut actions only lower sales among the totals.
        if (GameForm.hasEffect(36)) {
            return;
        }
        int actionValueI = (int) (eventType * (1.0 - SubForm.salesCountDownRate()));
        if (actionValueI <= 0) {
            actionValueI = 1;
        }
        this.salesCount -= actionValueI; 
    }

    // 結果テキスト
    public final String describeResult(int actionType, final Vector eventList) {
        // The starting text is a fallback that ends with the action id. It is returned unchanged
        // for any id without a case below, which shows the unmatched id in the output.
        String outcomeDesc = "\u672a\u8a2d\u5b9a\u306e\u30c6\u30ad\u30b9\u30c8 id:" + actionType; 

        String textXXX = "";
        // When textKind is 1 to 3, eventList must hold at least one element, because elementAt(0)
        // throws on an empty Vector. With textKind -1 from the first two constructors, the list is
        // not touched.
        if (textKind == 1 || textKind == 2 || textKind == 3) {
            MoveSellOccurence readEvt = (MoveSellOccurence) eventList.elementAt(0);

            if (textKind == 1) {
                textXXX = readEvt.textZ;
            } 
            
            if (textKind == 2) {
                textXXX = readEvt.textAa;
            } 
            
            if (textKind == 3) {
                textXXX = readEvt.textAb;
            } 
        }
        
        // The switch uses the actionType argument, not the field, so the caller chooses which
        // message appears. Case 16 instead reads this.actionType to look up the reward.
        switch (actionType) {
            case 0:
                outcomeDesc = "\u4f55\u3082\u8d77\u304d\u307e\u305b\u3093\u3067\u3057\u305f";
                break;
            case 1:
                outcomeDesc = "\u304a\u8179\u304c\u6e1b\u3063\u305f";
                break;
            case 6:
                outcomeDesc = "\u58f2\u308c\u307e\u305b\u3093\u3067\u3057\u305f";
                break;
            case 14:
                // Case 14 names the destination from kind, the place stored at construction. For
                // place 10, a separately translated name replaces placeName(kind).
                String richMsg = placeName(kind);
                outcomeDesc = RalrarexText.translateWithString("<0>\u3078\u51fa\u767a\u3057\u307e\u3057\u305f",
                        kind == 10 ? RalrarexText.translate("\u5b87\u5b99\uff7d\uff83\uff70\uff7c\uff6e\uff9d") : richMsg);
                break;
            case 15:
                outcomeDesc = "\u304a\u5e97\u306b\u623b\u308a\u307e\u3059";
                break;
            case 17:
                outcomeDesc = "\u3053\u308c\u4ee5\u4e0a\u55b6\u696d\u3067\u304d\u307e\u305b\u3093";
                break;
            case 18: {
                // Case 18 recomputes the tier from the stored customerCount and kind rather than
                // reading stage. For example, 70 customers at place 2 shows tier 3.
                final int tier = tierFor(this.customerCount, kind);
                outcomeDesc = RalrarexText.translateWithInt("\uff78\uff81\uff7a\uff90Lv.<0> \u5ba2\u5c64\u5909\u5316", tier);
            }
                break;
            case 19:
                outcomeDesc = "\u3084\u308b\u6c17\u306b\u6e80\u3061\u6ea2\u308c\u305f!!";
                break;
            case 20:
                outcomeDesc = "\u9f3b\u6b4c\u3092\u6b4c\u3063\u305f";
                break;
            case 21:
                outcomeDesc = "\uff7c\uff9e\uff6d\uff70\uff7d\u3092\u98f2\u3093\u3060";
                break;
            case 22:
                outcomeDesc = "\u5642\u304c\u77ac\u304f\u9593\u306b\u5e83\u307e\u3063\u305f";
                break;
            case 23:
                outcomeDesc = "\u7dba\u9e97\u306a\u304a\u83d3\u5b50\u304c\u4f5c\u308c\u305f";
                break;
            case 24:
                outcomeDesc = "\u7802\u5d50\u306b\u5dfb\u304d\u8fbc\u307e\u308c\u305f!!";
                break;
            case 25:
                outcomeDesc = "\u9ce5\u304c\u96c6\u307e\u3063\u3066\u304d\u305f!!";
                break;
            case 2:
                // Actions 2 to 5 share one template with placeholders <0> and <1>. The item text
                // and the quantity are joined with a tab and passed as a single argument.
                outcomeDesc = RalrarexText.translateWithString(
                        "<0>\u304c<1>\u500b\u58f2\u308c\u305f", textXXX + "\t" + quantity);
                break;
            case 3:
                outcomeDesc = RalrarexText.translateWithString(
                        "<0>\u304c<1>\u500b\u58f2\u308c\u305f", textXXX + "\t" + quantity);
                break;
            case 4:
                outcomeDesc = RalrarexText.translateWithString(
                        "<0>\u304c<1>\u500b\u58f2\u308c\u305f", textXXX + "\t" + quantity);
                break;
            case 5:
                outcomeDesc = RalrarexText.translateWithString(
                        "<0>\u304c<1>\u500b\u58f2\u308c\u305f", textXXX + "\t" + quantity);
                break;
            case 13:
                // Case 13 wraps the mood prefix for customerMood in a <co> color tag and follows
                // it with the translated title for targetId. Case 64 builds the same pair for a
                // different template.
                outcomeDesc = RalrarexText.translateWithString("<0>\u304c\u6765\u5e97",
                        "<co=0000FF>"
                                + RalrarexText.translate(MoveSalesCustomer.getPrefix(customerMood))
                                + "</co>"
                                + RalrarexText.translate(MoveSalesCustomer.getTitle(targetId)));
                break;
            case 26:
                outcomeDesc = "\u8a66\u98df\u54c1\u3092\u63d0\u4f9b\u3057\u305f";
                break;
            case 27:
                outcomeDesc = "\u5546\u54c1\u306e\u30dd\u30c3\u30d7\u3092\u5c55\u793a\u3057\u305f";
                break;
            case 28:
                outcomeDesc = "\u5927\u58f0\u3067\u5ba3\u4f1d\u3057\u305f";
                break;
            case 29:
                outcomeDesc = "\u30b1\u30fc\u30ad\u306e\u7740\u3050\u308b\u307f\u3092\u7740\u305f";
                break;
            case 30:
                outcomeDesc = "\u5927\u30a6\u30b1\u3057\u3066\u3044\u308b!!";
                break;
            case 31:
                outcomeDesc = "\uff8b\uff9f\uff9d\uff8e\uff9f\uff72\uff9d\uff84\u63a5\u5ba2!!";
                break;
            case 32:
                outcomeDesc = "\u7279\u6b8a\u547c\u3073\u8fbc\u307f\u3092\u7e70\u308a\u51fa\u3057\u305f";
                break;
            case 33:
                outcomeDesc = "\u4f5c\u6226\u8a08\u753b\u3092\u7df4\u3063\u305f";
                break;
            case 34:
                outcomeDesc = "\u3082\u306e\u3059\u3054\u3044\u547c\u3073\u8fbc\u307f\u3092\u3057\u305f";
                break;
            case 35:
                outcomeDesc = "\u5ba2\u306e\u547c\u3073\u8fbc\u307f\u306b\u6210\u529f!!";
                break;
            case 16: {
                // sub selects the column of GameForm.rewardKnown: 0 for action 36, 1 for 39, 2 for
                // 40, and 0 for any other stored action.
                final int sub = this.actionType == 36 ? 0
                        : (this.actionType == 39 ? 1 : (this.actionType == 40 ? 2 : 0));
                
                // The reward is resolved in priority order. A positive rewardTier gives resultCase
                // 2 and a medal-count text. Otherwise a bonusSlot of 0 or more gives resultCase 1
                // and a resultLabel text. Otherwise a MoveSalesCustomer slot index gives
                // resultCase 0 and an item name. Example: action 36 with customer 48 has no tier
                // entry, so bonusSlot gives 8 and the text comes from resultLabel(8).
                int itemId = rewardTier(this.actionType, targetId);
                int resultCase;
                
                if (itemId > 0) {
                    resultCase = 2;
                } else {
                    resultCase = -1;
                    itemId = -1;
                }
                
                if (resultCase == -1) {
                    itemId = bonusSlot(this.actionType, targetId);
                    if (itemId >= 0) {
                        resultCase = 1;
                    }
                }
                
                // When itemIds[0] is -1, resultCase stays -1 if nothing earlier matched. If the
                // reward is known, the switch below then matches no case and itemName stays empty.
                int itemIds[] = MoveSalesCustomer.getSlotIndices(targetId);
                if (itemIds[0] != -1 && resultCase == -1) {
                    
                    switch (this.actionType) {
                        case 36:
                            itemId = itemIds[0];
                            break;
                        case 39:
                            itemId = itemIds[1];
                            break;
                        case 40:
                            itemId = itemIds[2];
                            break;
                    }

                    resultCase = 0;
                }
                
                String itemName = "";
                // Until GameForm.rewardKnown is set for this customer and column, a placeholder
                // string replaces the reward name, whatever resultCase is.
                if (!GameForm.rewardKnown[targetId][sub]) {
                    itemName = "\uff1f\uff1f\uff1f\uff1f";
                } else {
                    switch (resultCase) {
                        case 1:
                            itemName = RalrarexText.translate(resultLabel(itemId));
                            break;
                        case 2:
                            itemName = RalrarexText.translateWithInt("\u6e80\u8db3\uff92\uff80\uff9e\uff99 <0>\u679a", itemId);
                            break;
                        case 0:
                            itemName = RalrarexText.translate(MoveItem.itemName(itemId));
                            break;
                    }
                }
                
                // The resolved name is wrapped in a <co> color tag and followed by a translated
                // suffix.
                outcomeDesc = "<co=1156FF>" + itemName + "</co>";
                outcomeDesc += RalrarexText.translate("\u3092\u3082\u3089\u3063\u305f!!");
            }
                break;
            case 52:
                // Case 52 picks its text by the stored place kind. A kind outside 0 to 10 keeps
                // the fallback text.
                switch (kind) {
                    case 0:
                        outcomeDesc = "\u516c\u5712\u306e\u7a7a\u6c17\u306b\u7652\u3055\u308c\u305f";
                        break;
                    case 1:
                        outcomeDesc = "\u5ba2\u306e\u6a5f\u5acc\u304c\u3044\u3044";
                        break;
                    case 2:
                        outcomeDesc = "\u6388\u696d\u7d42\u4e86\u306e\uff81\uff6c\uff72\uff91\u304c\u97ff\u304f";
                        break;
                    case 3:
                        outcomeDesc = "\u5546\u5e97\u8857\u304c\u8cd1\u308f\u3063\u3066\u304d\u305f\uff01";
                        break;
                    case 4:
                        outcomeDesc = "\u5ba2\u306e\u9593\u3067\u8a71\u984c\u306b\u306a\u3063\u3066\u3044\u308b";
                        break;
                    case 5:
                        outcomeDesc = "\u9759\u304b\u306a\u6642\u9593\u5e2f\u3060";
                        break;
                    case 6:
                        outcomeDesc = "\u8b1b\u7fa9\u7d42\u4e86\u306e\uff81\uff6c\uff72\uff91\u304c\u97ff\u304f";
                        break;
                    case 7:
                        outcomeDesc = "\u3059\u3054\u3044\u71b1\u6c17\u3060!!";
                        break;
                    case 8:
                        outcomeDesc = "\u8fd1\u96a3\u4f4f\u6c11\u306b\u6ce8\u76ee\u3055\u308c\u3066\u3044\u308b";
                        break;
                    case 9:
                        outcomeDesc = "\u8c6a\u83ef\u306a\u96f0\u56f2\u6c17\u304c\u5e97\u3092\u5305\u3080";
                        break;
                    case 10:
                        outcomeDesc = "\u5b87\u5b99\u306e\u6ce2\u52d5\u304c\u653e\u305f\u308c\u308b";
                        break;
                }
                break;
            case 53:
                outcomeDesc = "\u8377\u53f0\u304c\u3044\u3063\u3071\u3044\u3067\u3059";
                break;
            case 54:
                outcomeDesc = "\uff78\uff81\uff7a\uff90Lv\u304c\u5909\u5316\u3057\uff9a\uff71\uff92\uff80\uff99\u304c\u8f1d\u304f!!";
                break;
            case 55:
                outcomeDesc = "\u6df1\u547c\u5438\u3092\u3057\u305f";
                break;
            case 56:
                outcomeDesc = "\u5c0f\u4f11\u6b62\u3092\u53d6\u3063\u305f";
                break;
            case 57:
                outcomeDesc = "\u304a\u5ba2\u306b\u5546\u54c1\u8aac\u660e\u3092\u3057\u305f";
                break;
            case 58:
                outcomeDesc = "\u5927\u304d\u306a\u58f0\u3067\u5ba3\u4f1d\u3092\u3057\u305f";
                break;
            case 59:
                outcomeDesc = "\u901a\u884c\u4eba\u3092\u304a\u5e97\u306b\u547c\u8fbc\u3093\u3060";
                break;
            case 60:
                outcomeDesc = "\u304a\u5ba2\u306b\u6c17\u914d\u308a\u3092\u3057\u305f";
                break;
            case 61:
                outcomeDesc = "\u4f11\u61a9\u3092\u53d6\u3063\u305f";
                break;
            case 62:
                outcomeDesc = "\u60c5\u71b1\u304c\u307b\u3068\u3070\u3057\u308b";
                break;
            case 37:
                outcomeDesc = "\u304a\u83d3\u5b50\u306b\u307e\u3054\u3053\u308d\u3092\u3053\u3081\u305f";
                break;
            case 38:
                outcomeDesc = "\u6e80\u9762\u306e\u7b11\u307f\u306e\u7df4\u7fd2\u3092\u3057\u305f";
                break;
            case 64:
                outcomeDesc = RalrarexText.translateWithString("<0>\u3092\u547c\u8fbc\u3093\u3060", "<co=0000FF>" + RalrarexText.translate(MoveSalesCustomer.getPrefix(customerMood)) + "</co>" + RalrarexText.translate(MoveSalesCustomer.getTitle(targetId)));
                break;
            case 36:
                outcomeDesc = "\u8ab0\u3082\u3084\u3063\u3066\u3053\u306a\u304b\u3063\u305f";
                break;
            case 39:
                outcomeDesc = "\u30b5\u30fc\u30d3\u30b9\u7cbe\u795e\u304c\u307b\u3068\u3070\u3057\u308b";
                break;
            case 63:
                outcomeDesc = "\u84c4\u3048\u305f\u5ba3\u4f1d\u529b\u3092\u89e3\u304d\u653e\u3063\u305f";
                break;
            case 40:
                outcomeDesc = "\u304a\u5ba2\u306e\u4e8b\u3060\u3051\u3092\u8003\u3048\u305f";
                break;
            case 65:
                outcomeDesc = "\u304a\u5ba2\u304c\u307f\u3093\u306a\u7b11\u9854\u3060";
                break;
            case 66:
                outcomeDesc = "\u8fd1\u6240\u3067\u8a71\u984c\u306b\u306a\u3063\u3066\u3044\u308b";
                break;
            case 67:
                outcomeDesc = "\u73cd\u3057\u3044\u304a\u5ba2\u3092\u898b\u304b\u3051\u305f";
                break;
            case 77:
                outcomeDesc = "\u304a\u5ba2\u306b\u5ba3\u4f1d\u3092\u884c\u3063\u305f";
                break;
            case 78:
                outcomeDesc = "\u65b0\u3057\u3044\u5ba2\u5c64\u306b\u547c\u8fbc\u307f\u3092\u3057\u305f";
                break;
            case 79:
                outcomeDesc = "\u304a\u5ba2\u306e\u58f0\u3092\u53d6\u308a\u5165\u308c\u305f";
                break;
            case 43:
                outcomeDesc = "\u81ea\u5206\u306b\u6d3b\u3092\u5165\u308c\u305f";
                break;
            case 44:
                outcomeDesc = "\u304a\u83d3\u5b50\u306b\u5168\u8eab\u5168\u970a\u3092\u3053\u3081\u305f";
                break;
            case 45:
                outcomeDesc = "\u5fc3\u306e\u5e95\u304b\u3089\u304a\u5ba2\u306e\u4e8b\u3092\u601d\u3063\u305f";
                break;
            case 46:
                outcomeDesc = "\u55b6\u696d\u529b\u304c\u307f\u306a\u304e\u308b!!";
                break;
            case 47:
                outcomeDesc = "\u4f11\u61a9\u3092\u53d6\u3063\u305f";
                break;
            case 48:
                outcomeDesc = "\u5c11\u3057\u7761\u7720\u3092\u53d6\u3063\u305f";
                break;
            case 49:
                outcomeDesc = "\u7791\u60f3\u3092\u306f\u3058\u3081\u305f";
                break;
            case 50:
                outcomeDesc = "\u307c\u30fc\u3063\u3068\u3057\u305f";
                break;
            case 51:
                outcomeDesc = "\u76ee\u899a\u3081\u30d0\u30c3\u30c1\u30ea!!";
                break;
            case 69:
                outcomeDesc = "\u4eba\u306e\u6c17\u914d\u304c\u9014\u7d76\u3048\u305f";
                break;
            case 86:
                outcomeDesc = "\uff8f\uff72\uff85\uff7d\uff72\uff75\uff9d\u3067\u75b2\u308c\u304c\u5439\u304d\u98db\u3076";
                break;
            case 87:
                outcomeDesc = "\u88c5\u5099\uff71\uff72\uff83\uff91\u52b9\u679c\u9b45\u529b\uff71\uff6f\uff8c\uff9f\u5927";
                break;
            case 88:
                outcomeDesc = "\u88c5\u5099\uff71\uff72\uff83\uff91\u52b9\u679c\uff78\uff81\uff7a\uff90\uff71\uff6f\uff8c\uff9f\u5927";
                break;
            case 89:
                outcomeDesc = "\uff8f\uff72\uff8d\uff9f\uff70\uff7d\u306a\u5fc3\u306e\u52b9\u679c";
                break;
            case 70:
                outcomeDesc = "\u5b66\u751f\u306b\u6ce8\u76ee\u3055\u308c\u3066\u3044\u308b";
                break;
            case 71:
                outcomeDesc = "\u71b1\u6c17\u306b\u4f53\u529b\u3092\u596a\u308f\u308c\u305f!!";
                break;
            case 72:
                outcomeDesc = "\u8fd1\u96a3\u306f\u304a\u5e97\u306e\u8a71\u984c\u3067\u6301\u3061\u304d\u308a\u3060";
                break;
            case 73:
                outcomeDesc = "\u7a81\u7136\u8239\u304c\u6fc0\u3057\u304f\u63fa\u308c\u305f!!";
                break;
            case 74:
                outcomeDesc = "\u9695\u77f3\u306b\u6fc0\u7a81\u3057\u305f!!";
                break;
            case 75:
                outcomeDesc = "\u5730\u9053\u306b\u9811\u5f35\u308d\u3046\u3068\u610f\u6c17\u8fbc\u3093\u3060";
                break;
            case 76:
                outcomeDesc = "\u5546\u54c1\u306e\u9b45\u529b\u3092\u5f37\u304f\u8a34\u3048\u305f";
                break;
            case 68:
                outcomeDesc = "\u7206\u97f3\u306b\u8033\u3092\u3084\u3089\u308c\u305f";
                break;
            case 41:
                outcomeDesc = "\u3053\u306e\u4e0a\u306a\u3044\u7b11\u9854\u304c\u3067\u304d\u305d\u3046\u3060";
                break;
            case 42:
                outcomeDesc = "\u304a\u8179\u304c\u6e1b\u3063\u305f\u2026\u304c\u8010\u3048\u305f";
                break;
            case 90:
                outcomeDesc = "\u8ae6\u3081\u3066\u5e30\u9084\u3057\u307e\u3059";
                break;
            case 80:
                outcomeDesc = "\u3053\u306e\u8fba\u3067\u4e00\u65e6\u4f11\u61a9\u3057\u307e\u3059";
                break;
            case 81:
                outcomeDesc = "\u3084\u308b\u6c17\u306b\u62cd\u8eca\u304c\u304b\u304b\u308b";
                break;
            case 82:
                outcomeDesc = "\u4eca\u306f\u8010\u3048\u308b\u4e8b\u306b\u5c02\u5ff5\u3057\u305f";
                break;
            case 83:
                outcomeDesc = "\u5f37\u5236\u5e30\u9084\u3092\u3057\u307e\u3059";
                break;
            case 84:
                outcomeDesc = "\uff71\uff9b\uff8f\u306e\u9999\u308a\u3067\u5b89\u3089\u3050";
                break;
            case 85:
                outcomeDesc = "\u89b3\u8449\u690d\u7269\u306e\u7652\u3057\u52b9\u679c";
                break;
         }

        return outcomeDesc;
    }

    // 結果実行
    public final void applyIfReady() {
        // Committing happens once: done is checked first and set before any effect runs, so
        // repeated polling applies each occurrence's totals at most once. An instance loaded with
        // done already true is skipped even if its deadline has passed.
        if (done == true) {
            return;
        }
        
        AppData.updateTime();
        // Nothing happens until the refreshed clock reaches the deadline.
        if (deadline <= AppData.currentTime()) {
            done = true;

            switch (actionType) {
                case 32:
                    // Action 32 only marks the chosen customer as met in GameForm.customerMet,
                    // indexed by targetId.
                    GameForm.customerMet[this.targetId] = true;
                    break;
                case 36:
                    // Actions 36, 39 and 40 follow one pattern, each using its own column 0, 1 or
                    // 2 of rewardReceived and of getSlotIndices. choiceD takes the bonusSlot
                    // result when there is one; otherwise choiceB takes the rewardTier result when
                    // there is one; otherwise choiceC takes the slot index. Example: action 36
                    // with customer 48 gets bonusSlot 8, so choiceD becomes 8.
                    new MoveSalesCustomer(this.targetId);
                    GameForm.rewardReceived[this.targetId][0] = true;

                    int itemId = bonusSlot(36, this.targetId);
                    int itemBag = rewardTier(36, this.targetId);
                    if (itemId != -1) {
                        choiceD = itemId;
                    } else if (itemBag != -1) {
                        choiceB = itemBag;
                    } else {
                        itemId = MoveSalesCustomer.getSlotIndices(this.targetId)[0];
                        choiceC = itemId;
                    }
                    break;
                case 39:
                    new MoveSalesCustomer(this.targetId);
                    GameForm.rewardReceived[this.targetId][1] = true;

                    itemId = bonusSlot(39, this.targetId);
                    itemBag = rewardTier(39, this.targetId);
                    if (itemId != -1) {
                        choiceD = itemId;
                    } else if (itemBag != -1) {
                        choiceB = itemBag;
                    } else {
                        itemId = MoveSalesCustomer.getSlotIndices(this.targetId)[1];
                        choiceC = itemId;
                    }
                    break;
                case 40:
                    new MoveSalesCustomer(this.targetId);
                    GameForm.rewardReceived[this.targetId][2] = true;

                    itemId = bonusSlot(40, this.targetId);
                    itemBag = rewardTier(40, this.targetId);
                    if (itemId != -1) {
                        choiceD = itemId;
                    } else if (itemBag != -1) {
                        choiceB = itemBag;
                    } else {
                        itemId = MoveSalesCustomer.getSlotIndices(this.targetId)[2];
                        choiceC = itemId;
                    }
                    break;
            }
            
            // These are running totals that already include every earlier occurrence's changes,
            // because initState copies them forward. They are passed in the order cost,
            // salesCount, sales, customerCount, stock.
            GameForm.applyCost(cost);
            GameForm.applySalesCount(salesCount);
            GameForm.applySales(sales);
            GameForm.applyCustomerCount(customerCount);
            GameForm.applyStock(stock);
        }
    }

    /**
     * Reads fields in exactly the order save writes them, so any change to one must be mirrored in
     * the other. sl selects the layout: 0 reads an absolute deadline plus the header fields, and
     * any other value reads a short offset that is added to dataTime. The three amounts are not
     * stored and are rebuilt once actionType and level are known.
     */
    public final void load(final InputStream stream, final int sl,
            final long dataTime) throws IOException {
        long updateTime = 0;

        if (sl == 0) {
            this.deadline = StreamUtil.readLong(stream);
            
            this.bonusA = StreamUtil.readShort(stream);

            this.energy = StreamUtil.readByte(stream);

            this.statT = StreamUtil.readInt(stream);
            this.statU = StreamUtil.readInt(stream);
            this.statV = StreamUtil.readInt(stream);
            
            this.statW = StreamUtil.readByte(stream);
            this.statX = StreamUtil.readByte(stream);
            this.statY = StreamUtil.readByte(stream);

            // The three texts are read in the same order save writes them, and only in this
            // layout, so in the offset layout an instance keeps whatever text it already had.
            this.textZ = StreamUtil.readString(stream);
            this.textAa = StreamUtil.readString(stream);
            this.textAb = StreamUtil.readString(stream);
            
            this.kind = StreamUtil.readByte(stream);
        } else {
            updateTime = StreamUtil.readShort(stream);

            // Example: dataTime 1000 and a stored offset of 45 give a deadline of 1045. save wrote
            // the offset as deadline minus its own dataTime, so both sides must use the same
            // reference time.
            this.deadline = dataTime + updateTime;
        }
        
        this.actionType = StreamUtil.readByte(stream);
        this.grade = StreamUtil.readByte(stream);

        this.done = StreamUtil.readBoolean(stream);

        this.level = StreamUtil.readByte(stream);

        // Must come after actionType and level are read, because computeAmounts derives the
        // amounts from those two fields.
        computeAmounts();
        
        this.hoursPart = StreamUtil.readByte(stream);
        this.minutesPart = StreamUtil.readByte(stream);
        this.secondsPart = StreamUtil.readByte(stream);
 
        clockE = StreamUtil.readByte(stream);
        clockF = StreamUtil.readByte(stream);

        this.salesCount = StreamUtil.readShort(stream);
        this.customerCount = StreamUtil.readShort(stream);
        this.sales = StreamUtil.readShort(stream);
        this.cost = StreamUtil.readInt(stream);
        
        this.stock = StreamUtil.readByte(stream);
        
        // -100なら経過時間データあり
        final int vr = StreamUtil.readByte(stream);
        // save writes -100 when it includes sideTime and sideTimeCount, and 100 otherwise. On 100,
        // both fields keep the values this instance already had.
        if (vr == -100) {
            this.sideTime = StreamUtil.readShort(stream);
            this.sideTimeCount = StreamUtil.readShort(stream);
        }

        this.targetId = StreamUtil.readByte(stream);
        this.customerMood = StreamUtil.readByte(stream);
        
        this.textKind = StreamUtil.readByte(stream);
        this.quantity = StreamUtil.readByte(stream);
        
        this.stage = StreamUtil.readByte(stream);
        
        // The choice fields and sequence are present only for certain action ids, so actionType
        // must already be read before these tests, as it is above.
        if (actionType == 36 || actionType == 39 || actionType == 40) {
            this.choiceB = StreamUtil.readByte(stream);
            this.choiceC = StreamUtil.readByte(stream);
            this.choiceD = StreamUtil.readByte(stream);
        }
        
        this.bonusB = StreamUtil.readByte(stream);
     
        if (actionType == 26 || actionType == 27 || actionType == 28
                || actionType == 29) {
            this.sequence = StreamUtil.readByte(stream);
        }
    }

    /**
     * sp decides whether the side-time pair is written, and load detects this from the marker byte
     * without knowing sp. Narrowing casts wrap silently: the counts and sales must fit in a short,
     * and byte fields must stay within -128 to 127. For example, a salesCount of 40000 is written
     * as -25536.
     */
    public final void save(final OutputStream stream, final int sl,
            final long dataTime, final boolean sp) throws IOException {
        
        if (sl == 0) {
            StreamUtil.writeLong(stream, this.deadline);
           
            StreamUtil.writeShort(stream, (short) this.bonusA);
            
            StreamUtil.writeByte(stream, (byte) this.energy);

            StreamUtil.writeInt(stream, this.statT);
            StreamUtil.writeInt(stream, this.statU);
            StreamUtil.writeInt(stream, this.statV);
            
            StreamUtil.writeByte(stream, (byte) this.statW);
            StreamUtil.writeByte(stream, (byte) this.statX);
            StreamUtil.writeByte(stream, (byte) this.statY);

            StreamUtil.writeString(stream, this.textZ);
            StreamUtil.writeString(stream, this.textAa);
            StreamUtil.writeString(stream, this.textAb);
            
            // kind is written only in this layout; in the offset layout, load leaves kind as it
            // was.
            StreamUtil.writeByte(stream, this.kind);
        } else {
            // The offset is deadline minus dataTime and must fit in a short, at most 32767, to
            // load back correctly. The absolute deadline is not written in this layout.
            StreamUtil.writeShort(stream, (short) (int) (this.deadline - dataTime));
        }
        
        StreamUtil.writeByte(stream, (byte) this.actionType);
        StreamUtil.writeByte(stream, (byte) this.grade);

        StreamUtil.writeBoolean(stream, this.done);

        StreamUtil.writeByte(stream, (byte) this.level);

        StreamUtil.writeByte(stream, (byte) this.hoursPart);
        StreamUtil.writeByte(stream, (byte) this.minutesPart);
        StreamUtil.writeByte(stream, (byte) this.secondsPart);

        StreamUtil.writeByte(stream, (byte) this.clockE);  
        StreamUtil.writeByte(stream, (byte) this.clockF);      

        StreamUtil.writeShort(stream, (short) this.salesCount);
        StreamUtil.writeShort(stream, (short) this.customerCount);
        StreamUtil.writeShort(stream, (short) this.sales);
        StreamUtil.writeInt(stream, this.cost);
        
        StreamUtil.writeByte(stream, (byte) this.stock);
        
        if (sp) {
            // The marker value -100 tells load to read the two shorts that follow; any other
            // marker value means they are absent.
            StreamUtil.writeByte(stream, (byte) -100);
            StreamUtil.writeShort(stream, (short) this.sideTime);       
            StreamUtil.writeShort(stream, (short) this.sideTimeCount);
            
        } else {
            StreamUtil.writeByte(stream, (byte) 100);
        }
        
        // targetId and customerMood are written as bytes, so ids up to 127 round-trip. The arrays
        // indexed by targetId in applyIfReady depend on that value.
        StreamUtil.writeByte(stream, (byte) this.targetId);
        StreamUtil.writeByte(stream, (byte) this.customerMood);
        
        StreamUtil.writeByte(stream, (byte) this.textKind);
        StreamUtil.writeByte(stream, (byte) this.quantity);
        
        StreamUtil.writeByte(stream, (byte) this.stage);
        
        if (actionType == 36 || actionType == 39 || actionType == 40) {
            StreamUtil.writeByte(stream, (byte) this.choiceB);
            StreamUtil.writeByte(stream, (byte) this.choiceC);
            StreamUtil.writeByte(stream, (byte) this.choiceD);
        }

        StreamUtil.writeByte(stream, (byte) this.bonusB);
        
        if (actionType == 26 || actionType == 27 || actionType == 28
                || actionType == 29) {
            StreamUtil.writeByte(stream, (byte) this.sequence);
        }
    }

    // 出店場所と客層Lvから来店客を選ぶ
    public final int pickCustomer(int place) {
        // The tier comes from this instance's current customerCount, which in initState is still
        // the inherited value. The place and tier then select a MoveSalesCustomer candidate table
        // through setChoices.
        int tier = tierFor(this.customerCount, place);
        // Every place has a table for each of the tiers 1 to 5. A place outside 0 to 10 selects
        // nothing, leaving choices as it was.
        switch (place) {
            case 0:
                switch (tier) {
                    case 1: setChoices(MoveSalesCustomer.traitGroup0Set0); break;
                    case 2: setChoices(MoveSalesCustomer.traitGroup0Set1); break;
                    case 3: setChoices(MoveSalesCustomer.traitGroup0Set2); break;
                    case 4: setChoices(MoveSalesCustomer.traitGroup0Set3); break;
                    case 5: setChoices(MoveSalesCustomer.traitGroup0Set4); break;
                    default: break;
                }
                break;
            case 1:
                switch (tier) {
                    case 1: setChoices(MoveSalesCustomer.traitGroup1Set0); break;
                    case 2: setChoices(MoveSalesCustomer.traitGroup1Set1); break;
                    case 3: setChoices(MoveSalesCustomer.traitGroup1Set2); break;
                    case 4: setChoices(MoveSalesCustomer.traitGroup1Set3); break;
                    case 5: setChoices(MoveSalesCustomer.traitGroup1Set4); break;
                    default: break;
                }
                break;
            case 2:
                switch (tier) {
                    case 1: setChoices(MoveSalesCustomer.traitGroup2Set0); break;
                    case 2: setChoices(MoveSalesCustomer.traitGroup2Set1); break;
                    case 3: setChoices(MoveSalesCustomer.traitGroup2Set2); break;
                    case 4: setChoices(MoveSalesCustomer.traitGroup2Set3); break;
                    case 5: setChoices(MoveSalesCustomer.traitGroup2Set4); break;
                    default: break;
                }
                break;
            case 3:
                switch (tier) {
                    case 1: setChoices(MoveSalesCustomer.traitGroup3Set0); break;
                    case 2: setChoices(MoveSalesCustomer.traitGroup3Set1); break;
                    case 3: setChoices(MoveSalesCustomer.traitGroup3Set2); break;
                    case 4: setChoices(MoveSalesCustomer.traitGroup3Set3); break;
                    case 5: setChoices(MoveSalesCustomer.traitGroup3Set4); break;
                    default: break;
                }
                break;
            case 4:
                switch (tier) {
                    case 1: setChoices(MoveSalesCustomer.traitGroup4Set0); break;
                    case 2: setChoices(MoveSalesCustomer.traitGroup4Set1); break;
                    case 3: setChoices(MoveSalesCustomer.traitGroup4Set2); break;
                    case 4: setChoices(MoveSalesCustomer.traitGroup4Set3); break;
                    case 5: setChoices(MoveSalesCustomer.traitGroup4Set4); break;
                    default: break;
                }
                break;
            case 5:
                switch (tier) {
                    case 1: setChoices(MoveSalesCustomer.traitGroup5Set0); break;
                    case 2: setChoices(MoveSalesCustomer.traitGroup5Set1); break;
                    case 3: setChoices(MoveSalesCustomer.traitGroup5Set2); break;
                    case 4: setChoices(MoveSalesCustomer.traitGroup5Set3); break;
                    case 5: setChoices(MoveSalesCustomer.traitGroup5Set4); break;
                    default: break;
                }
                break;
            case 6:
                switch (tier) {
                    case 1: setChoices(MoveSalesCustomer.traitGroup6Set0); break;
                    case 2: setChoices(MoveSalesCustomer.traitGroup6Set1); break;
                    case 3: setChoices(MoveSalesCustomer.traitGroup6Set2); break;
                    case 4: setChoices(MoveSalesCustomer.traitGroup6Set3); break;
                    case 5: setChoices(MoveSalesCustomer.traitGroup6Set4); break;
                    default: break;
                }
                break;
            case 7:
                switch (tier) {
                    case 1: setChoices(MoveSalesCustomer.traitGroup7Set0); break;
                    case 2: setChoices(MoveSalesCustomer.traitGroup7Set1); break;
                    case 3: setChoices(MoveSalesCustomer.traitGroup7Set2); break;
                    case 4: setChoices(MoveSalesCustomer.traitGroup7Set3); break;
                    case 5: setChoices(MoveSalesCustomer.traitGroup7Set4); break;
                    default: break;
                }
                break;
            case 8:
                switch (tier) {
                    case 1: setChoices(MoveSalesCustomer.traitGroup8Set0); break;
                    case 2: setChoices(MoveSalesCustomer.traitGroup8Set1); break;
                    case 3: setChoices(MoveSalesCustomer.traitGroup8Set2); break;
                    case 4: setChoices(MoveSalesCustomer.traitGroup8Set3); break;
                    case 5: setChoices(MoveSalesCustomer.traitGroup8Set4); break;
                    default: break;
                }
                break;
            case 9:
                switch (tier) {
                    case 1: setChoices(MoveSalesCustomer.traitGroup9Set0); break;
                    case 2: setChoices(MoveSalesCustomer.traitGroup9Set1); break;
                    case 3: setChoices(MoveSalesCustomer.traitGroup9Set2); break;
                    case 4: setChoices(MoveSalesCustomer.traitGroup9Set3); break;
                    case 5: setChoices(MoveSalesCustomer.traitGroup9Set4); break;
                    default: break;
                }
                break;
            case 10:
                switch (tier) {
                    case 1: setChoices(MoveSalesCustomer.traitGroup10Set0); break;
                    case 2: setChoices(MoveSalesCustomer.traitGroup10Set1); break;
                    case 3: setChoices(MoveSalesCustomer.traitGroup10Set2); break;
                    case 4: setChoices(MoveSalesCustomer.traitGroup10Set3); break;
                    case 5: setChoices(MoveSalesCustomer.traitGroup10Set4); break;
                    default: break;
                }
                break;
            default:
                break;
        }

        // 候補ごとの重み(先頭ほど高く、登録済みの客は加算)
        int[] scores = new int[choices.length];
        // Scores favour earlier positions. A nonzero id at index s starts at 10 - s and a zero id
        // gets -1, so in a table longer than ten entries, later ids score 0 or below.
        for (int s = 0; s < scores.length; s++) {
            scores[s] = -1;
            if (choices[s] != 0) {
                scores[s] = 10 - s;
            }
        }
        // Each copy of the id found across the three GameForm customer lists adds 2. For example,
        // an id at index 1 held three times scores 9 + 6 = 15, beating index 0 at 10.
        for (int s = 0; s < choices.length; s++) {
            int owned = GameForm.countIn(GameForm.customerList1, choices[s])
                    + GameForm.countIn(GameForm.customerList2, choices[s])
                    + GameForm.countIn(GameForm.customerList3, choices[s]);
            if (owned > 0) {
                scores[s] = owned * 2 + scores[s];
            }
        }

        int best = scores[0];
        // The roll splits three ways. 49 or less takes the highest score; above 79 takes the first
        // positive score left after the top two are removed; anything between takes the second
        // highest. choices must be non-empty, because scores[0] is read first. Ties in the first
        // branch go to the later index because of >=, while the other branches keep the earlier
        // index.
        int roll = AppData.random(100);
        int picked;
        if (roll <= 49) {
            // 最も重い候補
            int bestIndex = 0;
            for (int s = 0; s < scores.length; s++) {
                if (scores[s] >= best) {
                    best = scores[s];
                    bestIndex = s;
                }
            }
            picked = choices[bestIndex];
        } else {
            // Example with scores {10, 15, -1}: index 1, with 15, and then index 0, with 10, are
            // cleared. No positive score remains, so rest stays 0 and choices[0] is returned.
            if (roll > 79) {
                // 上位2件を除いた最初の候補
                int bestIndex = 0;
                for (int s = 0; s < scores.length; s++) {
                    if (scores[s] > best) {
                        best = scores[s];
                        bestIndex = s;
                    }
                }
                scores[bestIndex] = -1;
                int second = scores[0];
                int secondIndex = 0;
                for (int s = 0; s < scores.length; s++) {
                    if (scores[s] > second) {
                        second = scores[s];
                        secondIndex = s;
                    }
                }
                scores[secondIndex] = -1;
                int rest = 0;
                for (int s = 0; s < scores.length; s++) {
                    if (scores[s] > 0) {
                        rest = s;
                        break;
                    }
                }
                return choices[rest];
            }
            // 2番目に重い候補
            int bestIndex = 0;
            for (int s = 0; s < scores.length; s++) {
                if (scores[s] > best) {
                    best = scores[s];
                    bestIndex = s;
                }
            }
            scores[bestIndex] = -1;
            // second starts from scores[0], which may be the -1 just written when index 0 held the
            // top score. With scores {15, 10}, this branch clears index 0 and picks index 1.
            int second = scores[0];
            int secondIndex = 0;
            for (int s = 0; s < scores.length; s++) {
                if (scores[s] > second) {
                    second = scores[s];
                    secondIndex = s;
                }
            }
            picked = choices[secondIndex];
        }
        return picked;
    }

    // レベルから変動量を計算
    private void computeAmounts() {
        // The amounts rise with level and get a small offset from actionType: for non-negative
        // ids, amountMid adds 0 to 2, amountHigh 0 to 3 and amountTop 0 to 5. Level 1 with action
        // 0 gives 11, 17 and 43.
        this.amountMid = level * 3 + 8 + (actionType % 3);
        this.amountHigh = level * 7 + 10 + (actionType % 4);
        this.amountTop = level * 13 + 30 + (actionType % 6);
    
    }
    
    // 出店場所の名前
    public static String placeName(int placeId) {
        // Place ids 0 to 10 each have a fixed name; any other id returns an empty string.
        // describeResult passes the name through translation.
        String placeName = "";
        
        switch (placeId) {
            case 0:
                placeName = "\u307b\u304c\u3089\u304b\u516c\u5712";
                break;
            case 1:
                placeName = "\u306b\u3053\u306b\u3053\uff7d\uff70\uff8a\uff9f\uff70";
                break;
            case 2:
                placeName = "\u540d\u9580\uff8e\uff9f\uff79\uff6f\uff84\u5c0f\u5b66\u6821";
                break;
            case 3:
                placeName = "\u306b\u304e\u3084\u304b\u5546\u5e97\u8857";
                break;
            case 4:
                placeName = "\u3074\u3053\u3074\u3053\uff79\uff9e\uff70\uff91\uff7e\uff9d\uff80\uff70";
                break;
            case 5:
                placeName = "\uff8a\uff72\uff83\uff78\uff75\uff8c\uff68\uff7d\u8857";
                break;
            case 6:
                placeName = "\u540d\u9580\uff8e\uff9f\uff79\uff6f\uff84\u5927\u5b66";
                break;
            case 7:
                placeName = "\uff72\uff8d\uff9e\uff9d\uff84\u4f1a\u5834\uff90\uff98\uff75\uff9d";
                break;
            case 8:
                placeName = "\u9ad8\u7d1a\u4f4f\u5b85\u8857\uff80\uff73\uff9d\uff36";
                break;
            case 9:
                placeName = "\u8c6a\u83ef\u5ba2\u8239\uff78\uff99\uff70\uff7d\uff9e\u53f7";
                break;
            case 10:
                placeName = "\u661f\u306b\u306a\u3063\u305f\u5b87\u5b99\uff7d\uff83\uff70\uff7c\uff6e\uff9d";
                break;
        }
        
        return placeName;
    }
    
    // 出店場所の説明
    public static String placeDescription(int placeId) {
        // Covers the same id range as placeName. Each text contains a <br> marker that splits it
        // over two lines; other ids return an empty string.
        String placeText = "";
        
        switch (placeId) {
            case 0:
                placeText = "\u61a9\u3044\u306e\u516c\u5712<br>\u7652\u3057\u306e\u529b\u3067\u75b2\u308c\u304c\u3068\u308c\u307e\u3059";
                break;
            case 1:
                placeText = "\u6642\u9593\u7d4c\u904e\u306b\u3088\u308a\u304a\u5ba2\u306e\u6e80\u8db3\u5ea6\u304c<br>\u9ad8\u307e\u308a\uff9a\uff71\uff71\uff72\uff83\uff91\u7387\u4e0a\u6607";
                break;
            case 2:
                placeText = "\u6388\u696d\u304c\u7d42\u308f\u308b\u5ea6\u306b\u5642\u304c\u5e83\u307e\u308a<br>\u6ce8\u76ee\u5ea6\u304c\u3042\u304c\u308b\u3067\u3057\u3087\u3046";
                break;
            case 3:
                placeText = "\u90ca\u5916\u306e\u306b\u304e\u3084\u304b\u306a\u5546\u5e97\u8857<br>\u73cd\u3057\u3044\u304a\u5ba2\u304c\u304f\u308b\u304b\u3082";
                break;
            case 4:
                placeText = "\u99c5\u524d\u306b\u3042\u308b\u4eba\u6c17\uff79\uff9e\uff70\uff91\uff7e\uff9d\uff80\uff70<br>\u30e9\u30f3\u30c0\u30e0\u3067\u80fd\u529b\u30a2\u30c3\u30d7";
                break;
            case 5:
                placeText = "\u9591\u9759\u306a\u4f4f\u5b85\u5730\u306a\u306e\u3067<br>\uff78\uff81\uff7a\uff90\u304c\u5e83\u304c\u308a\u306b\u304f\u3044\u304c\u2026";
                break;
            case 6:
                placeText = "\u8b1b\u7fa9\u304c\u7d42\u4e86\u3059\u308b\u3068\u73cd\u3057\u3044<br>\u304a\u5ba2\u304c\u304f\u308b\u3088\u3046\u306b\u306a\u308b\u304b\u3082";
                break;
            case 7:
                placeText = "\u97f3\u697d\u30d5\u30a7\u30b9\u306e\u30a4\u30d9\u30f3\u30c8\u4f1a\u5834<br>\u51c4\u307e\u3058\u3044\u71b1\u6c17\u306b\u5727\u5012\u3055\u308c\u308b";
                break;
            case 8:
                placeText = "\u30bb\u30ec\u30d6\u304c\u96c6\u3046\u9ad8\u7d1a\u4f4f\u5b85\u8857<br>\u3069\u3093\u3069\u3093\uff78\uff81\uff7a\uff90\u304c\u5e83\u304c\u308a\u307e\u3059";
                break;
            case 9:
                placeText = "\u4e16\u754c\u4e00\u5468\u3092\u3059\u308b\u8c6a\u83ef\u5ba2\u8239<br>\u8c6a\u83ef\u306a\u96f0\u56f2\u6c17\u306b\u5305\u307e\u308c\u308b";
                break;
            case 10:
                placeText = "\u5b87\u5b99\u306b\u5efa\u9020\u3055\u308c\u305f\uff7d\uff83\uff70\uff7c\uff6e\uff9d<br>\u305f\u307e\u306b\u653e\u305f\u308c\u308b\u5b87\u5b99\u6ce2\u306b\u6ce8\u610f";
                break;
        }
        
        return placeText;
    }    
    
    // 結果表記
    public static String resultLabel(int resultId) {
        String richMsg = "";
        
        switch (resultId) {
            case 0:
                // Labels come in groups that share one template. Ids 0 to 2 fill the placeholder
                // with 1, 2 and 3. Each later group of four (3 to 6, 7 to 10, 11 to 14, 15 to 18)
                // fills it with 10, 50, 200 and 500 in turn.
                richMsg = "\u5275\u4f5cP <0>\u56de\u5fa9";
                richMsg = RalrarexText.translateWithString(richMsg, "1");
                break;
            case 1:
                richMsg = "\u5275\u4f5cP <0>\u56de\u5fa9";
                richMsg = RalrarexText.translateWithString(richMsg, "2");
                break;                
            case 2:
                richMsg = "\u5275\u4f5cP <0>\u56de\u5fa9";
                richMsg = RalrarexText.translateWithString(richMsg, "3");
                break;
            case 3:
                richMsg = "\uff8e\uff9e\uff98\uff6d\uff70\uff91 +<0>";
                richMsg = RalrarexText.translateWithString(richMsg, "10");
                break;
            case 4:
                richMsg = "\uff8e\uff9e\uff98\uff6d\uff70\uff91 +<0>";
                richMsg = RalrarexText.translateWithString(richMsg, "50");
                break;
            case 5:
                richMsg = "\uff8e\uff9e\uff98\uff6d\uff70\uff91 +<0>";
                richMsg = RalrarexText.translateWithString(richMsg, "200");
                break;
            case 6:
                richMsg = "\uff8e\uff9e\uff98\uff6d\uff70\uff91 +<0>";
                richMsg = RalrarexText.translateWithString(richMsg, "500");
                break;
            case 7:
                richMsg = "\u304a\u3044\u3057\u3055 +<0>";
                richMsg = RalrarexText.translateWithString(richMsg, "10");
                break;
            case 8:
                richMsg = "\u304a\u3044\u3057\u3055 +<0>";
                richMsg = RalrarexText.translateWithString(richMsg, "50");
                break;               
            case 9:
                richMsg = "\u304a\u3044\u3057\u3055 +<0>";
                richMsg = RalrarexText.translateWithString(richMsg, "200");
                break;
            case 10:
                richMsg = "\u304a\u3044\u3057\u3055 +<0>";
                richMsg = RalrarexText.translateWithString(richMsg, "500");
                break;              
            case 11:
                richMsg = "\u9999\u308a +<0>";
                richMsg = RalrarexText.translateWithString(richMsg, "10");
                break;
            case 12:
                richMsg = "\u9999\u308a +<0>";
                richMsg = RalrarexText.translateWithString(richMsg, "50");
                break;                
            case 13:
                richMsg = "\u9999\u308a +<0>";
                richMsg = RalrarexText.translateWithString(richMsg, "200");
                break;
            case 14:
                richMsg = "\u9999\u308a +<0>";
                richMsg = RalrarexText.translateWithString(richMsg, "500");
                break;               
            case 15:
                richMsg = "\u4fa1\u683c +<0>\u5186";
                richMsg = RalrarexText.translateWithString(richMsg, "10");
                break;
            case 16:
                richMsg = "\u4fa1\u683c +<0>\u5186";
                richMsg = RalrarexText.translateWithString(richMsg, "50");
                break;                
            case 17:
                richMsg = "\u4fa1\u683c +<0>\u5186";
                richMsg = RalrarexText.translateWithString(richMsg, "200");
                break;
            case 18:
                richMsg = "\u4fa1\u683c +<0>\u5186";
                richMsg = RalrarexText.translateWithString(richMsg, "500");
                break;                
            case 19:
                // Ids 19 to 21 return the same fixed text with no number, and ids outside 0 to 21
                // return an empty string. Every slot in the bonusSlot tables falls within this
                // range.
                richMsg = "\u826f\u3044\u751f\u5730\u767a\u751f";
                break;                
            case 20:
                richMsg = "\u826f\u3044\u751f\u5730\u767a\u751f";
                break;
            case 21:
                richMsg = "\u826f\u3044\u751f\u5730\u767a\u751f";
                break;
        }
        
        return richMsg;
    }
}
