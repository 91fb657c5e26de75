/*
 * Holds a fixed catalog of item types numbered 0 to 97 as switch tables keyed by the type number,
 * plus an item instance built from those tables. The constructor looks up base stats, growth rates
 * and extra rates for its type through static scratch arrays, then copies them into instance
 * fields; recalculate later rescales the base stats by the instance's rank. The static lookups
 * return names, descriptions, effects, requirements, related types, prices, tiers, rarity and
 * stack limits, and several of them return a shared static buffer that the next call overwrites.
 * fillAvailable combines relatedOf with GameForm.itemCounts to fill availableItems, and register
 * writes the type into SubForm.itemSlots.
 */
package data;

import form.GameForm;
import form.SubForm;

import system.RalrarexText;

/**
 * One instance stands for one item of a given type: the type fixes its name, stats and rates at
 * construction, while rank and the scaled stats change later. Every table is indexed by the same
 * type number, so a new type must be added to each switch that should know it, or it falls to that
 * switch's default branch.
 */
public class MoveItem{
    
    //***********************************************************
    //　静的フィールド          Static fields
    //***********************************************************
    /** 初期ステータス Default Status*/
    static int[] baseStats = new int[3];
    /** 成長率 Growth Rate */
    static double[] growthRates = new double[3];
    /** 成長率超 Overgrowth Rate */	
    static double[] extraRates = new double[3];
    /** 効果値 Effect Values*/	
    static int[] effectValues = new int[10];
    /**
     * The single ten-slot array that setEffects writes into and returns; loadEffect then scales
     * its index 9 in place.
     */
    static int[] effectBuffer = new int[10];
    /** 要件値 Requirement Values*/
    static int[] requirementValues = new int[6];
    /**
     * Written by setRequirements and returned by requirementsOf, so requirementValues and this
     * array become one object after the first listed lookup. The tables fill its six entries in
     * three pairs, at positions 0 and 1, 2 and 3, and 4 and 5.
     */
    static int[] requirementBuffer = new int[6];
    /**
     * Read only by recalculate here, which maps it to a growth scale; changing it has no effect on
     * the scaled stats until recalculate runs again.
     */
    public int rank;
    /**
     * Holds what relatedOf returns; like requirementValues it ends up as the same array as its
     * buffer, relatedBuffer, after the first listed lookup.
     */
    static int[] relatedValues = new int[6];
    /**
     * Six slots as three pairs: an item type at positions 0, 2 and 4, each followed by a quantity.
     * fillAvailable treats a negative type as an empty pair and reads only the type entries, never
     * the quantities.
     */
    static int[] relatedBuffer = new int[6];
    
    /** 設定可能アイテム一覧（-1は空き） Available item types, -1 = empty*/
    public static int[] availableItems = new int[98];

    /** 売店商品名*/
    public String name = "";
    /** 商品の種類*/
    public int itemType = 0;
    /** 成長率*/
    public double growthX = 0;
    public double growthY = 0;
    public double growthZ = 0;
    /** 成長率超*/
    public double extraX = 0;
    public double extraY = 0;
    public double extraZ = 0;
    public int modifierA = 0;
    public int modifierB = 0;
    public int modifierC = 0;
    public int modifierD = 0;
    public int modifierE = 0;
    
    /**
     * Counts recalculate calls; see recalculate for how it wraps before reaching
     * Integer.MAX_VALUE.
     */
    public int tickCount = 0;

    /**
     * Stats after rank scaling. The constructor sets them equal to the base stats, and recalculate
     * rebuilds them from the base values on every call, so repeated calls never compound.
     */
    public int scaledFirst, scaledSecond, scaledThird;
    /**
     * Unscaled stats copied from the type's table at construction; recalculate reads them and
     * never writes them, so they stay the reference for every rescale.
     */
    public int baseFirst, baseSecond, baseThird;
    
    /**
     * Builds an item in a fixed order: name first, then stats and growth rates from two parallel
     * switches into static scratch arrays, then extra rates after a reset, and finally copies of
     * all three arrays into instance fields. The copies must come last, because each switch only
     * fills a scratch array; without them the fields would keep their zero defaults.
     */
    public MoveItem(int type){
        super();
        itemType = type;
        // itemName returns an empty string for any type outside 0 to 62, so name is empty for
        // those types.
        name = itemName(itemType);
        
        // Stat table grouped in fives: 0 to 4 raise only the first stat (10, 20, 30, 50, 100), 5
        // to 9 only the second, 10 to 14 only the third, and 15 to 19 all three equally. Types 44
        // to 58 repeat the single-stat pattern with smaller values, and 59 to 62 set all three to
        // zero.
        switch(itemType){
            case 0:
                // For type 0 the triple is (10, 0, 0); at rank 10 recalculate turns it into (15,
                // 0, 0), since zero stats stay zero at every scale.
                setStats(baseStats,10,0,0);
                break;
            case 1:
                setStats(baseStats,20,0,0);
                break;
            case 2:
                setStats(baseStats,30,0,0);
                break;
            case 3:
                setStats(baseStats,50,0,0);
                break;
            case 4:
                setStats(baseStats,100,0,0);
                break;
            case 5:
                setStats(baseStats,0,10,0);
                break;
            case 6:
                setStats(baseStats,0,20,0);
                break;
            case 7:
                setStats(baseStats,0,30,0);
                break;
            case 8:
                setStats(baseStats,0,50,0);
                break;
            case 9:
                setStats(baseStats,0,100,0);
                break;
            case 10:
                setStats(baseStats,0,0,10);
                break;
            case 11:
                setStats(baseStats,0,0,20);
                break;
            case 12:
                setStats(baseStats,0,0,30);
                break;
            case 13:
                setStats(baseStats,0,0,50);
                break;
            case 14:
                setStats(baseStats,0,0,100);
                break;
            case 15:
                // Types 15 to 19 raise all three stats by the same amount, from 5 up to 40, and
                // type 25 repeats type 16's (10, 10, 10).
                setStats(baseStats,5,5,5);
                break;
            case 16:
                setStats(baseStats,10,10,10);
                break;
            case 17:
                setStats(baseStats,15,15,15);
                break;
            case 18:
                setStats(baseStats,25,25,25);
                break;
            case 19:
                setStats(baseStats,40,40,40);
                break;
            // Types 20 to 24 and 36 to 40 start with negative stats. recalculate moves negative
            // stats toward zero as rank grows instead of multiplying them, so -100 becomes 0 at
            // the top scale of 3.0.
            case 20:
                setStats(baseStats,-10,-5,-5);
                break;
            case 21:
                setStats(baseStats,-20,-10,-10);
                break;
            case 22:
                setStats(baseStats,-40,-20,-20);
                break;
            case 23:
                setStats(baseStats,-60,-30,-30);
                break;
            case 24:
                setStats(baseStats,-100,-50,-50);
                break;
            case 25:
                setStats(baseStats,10,10,10);
                break;
            case 26:
                setStats(baseStats,20,20,30);
                break;
            case 27:
                setStats(baseStats,30,50,50);
                break;
            case 28:
                setStats(baseStats,0,10,0);
                break;
            case 29:
                // Type 29 is all zeros, so recalculate leaves its stats at zero at every rank.
                setStats(baseStats,0,0,0);
                break;
            case 30:
                setStats(baseStats,10,5,5);
                break;
            case 31:
                setStats(baseStats,0,0,20);
                break;
            case 32:
                setStats(baseStats,10,10,0);
                break;
            case 33:
                setStats(baseStats,20,20,0);
                break;
            case 34:
                setStats(baseStats,80,30,0);
                break;
            // Type 35 has the largest stats in the table, 500 each, and type 36 the most negative,
            // -300 each; at the 3.0 scale recalculate gives 1500 for each of type 35's stats and 0
            // for each of type 36's.
            case 35:
                setStats(baseStats,500,500,500);
                break;
            case 36:
                setStats(baseStats,-300,-300,-300);
                break;
            case 37:
                setStats(baseStats,-20,-10,-10);
                break;
            case 38:
                setStats(baseStats,-60,-30,-30);
                break;
            case 39:
                setStats(baseStats,-140,-50,-50);
                break;
            case 40:
                setStats(baseStats,-250,-100,-100);
                break;
            case 41:
                setStats(baseStats,5,5,5);
                break;
            case 42:
                setStats(baseStats,10,10,10);
                break;
            case 43:
                // Type 43 pairs (70, 20, 20) with extra rates of 0.25 set further down, while 41
                // and 42 pair (5, 5, 5) and (10, 10, 10) with 0.05 and 0.1.
                setStats(baseStats,70,20,20);
                break;
            case 44:
                // Types 44 to 48 raise only the first stat, from 5 to 50, and in the growth table
                // they set only the first rate.
                setStats(baseStats,5,0,0);
                break;
            case 45:
                setStats(baseStats,10,0,0);
                break;
            case 46:
                setStats(baseStats,15,0,0);
                break;
            case 47:
                setStats(baseStats,20,0,0);
                break;
            case 48:
                setStats(baseStats,50,0,0);
                break;
            case 49:
                setStats(baseStats,0,5,0);
                break;
            case 50:
                setStats(baseStats,0,10,0);
                break;
            case 51:
                setStats(baseStats,0,15,0);
                break;
            case 52:
                setStats(baseStats,0,20,0);
                break;
            case 53:
                setStats(baseStats,0,50,0);
                break;
            case 54:
                setStats(baseStats,0,0,5);
                break;
            case 55:
                setStats(baseStats,0,0,10);
                break;
            case 56:
                setStats(baseStats,0,0,15);
                break;
            case 57:
                setStats(baseStats,0,0,20);
                break;
            case 58:
                setStats(baseStats,0,0,50);
                break;
            case 59:
                // Types 59 to 62 have zero stats and zero rates, so recalculate leaves them at
                // zero at every rank.
                setStats(baseStats,0,0,0);
                break;
            case 60:
                setStats(baseStats,0,0,0);
                break;
            case 61:
                setStats(baseStats,0,0,0);
                break;
            case 62:
                setStats(baseStats,0,0,0);
                break;
            default:
                break;
        }
        
        // Growth-rate table, in which most types have all zeros. Types 20 to 24 give the same rate
        // to all three values, from 0.1 to 0.5; types 44 to 48, 49 to 53 and 54 to 58 give a
        // single rate from 0.2 to 1.0 to the first, second and third value respectively, the same
        // position each of those groups raises in the stat table.
        switch(itemType){
            case 0:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 1:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 2:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 3:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 4:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 5:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 6:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 7:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 8:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 9:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 10:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 11:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 12:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 13:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 14:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 15:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 16:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 17:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 18:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 19:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 20:
                // Types 20 to 24 are the only ones with both negative stats and non-zero growth
                // rates, the rates rising 0.1, 0.15, 0.2, 0.3, 0.5 as the stats grow more
                // negative.
                setRates(growthRates,0.1,0.1,0.1);
                break;
            case 21:
                setRates(growthRates,0.15,0.15,0.15);
                break;
            case 22:
                setRates(growthRates,0.2,0.2,0.2);
                break;
            case 23:
                setRates(growthRates,0.3,0.3,0.3);
                break;
            case 24:
                setRates(growthRates,0.5,0.5,0.5);
                break;
            case 25:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 26:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 27:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 28:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 29:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 30:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 31:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 32:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 33:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 34:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 35:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 36:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 37:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 38:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 39:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 40:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 41:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 42:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 43:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 44:
                // In these three groups the rate grows with the stat: type 46 has first stat 15
                // and rate 0.5, and type 48 has first stat 50 and rate 1.0.
                setRates(growthRates,0.2,0.0,0.0);
                break;
            case 45:
                setRates(growthRates,0.3,0.0,0.0);
                break;
            case 46:
                setRates(growthRates,0.5,0.0,0.0);
                break;
            case 47:
                setRates(growthRates,0.7,0.0,0.0);
                break;
            case 48:
                setRates(growthRates,1.0,0.0,0.0);
                break;
            case 49:
                setRates(growthRates,0.0,0.2,0.0);
                break;
            case 50:
                setRates(growthRates,0.0,0.3,0.0);
                break;
            case 51:
                setRates(growthRates,0.0,0.5,0.0);
                break;
            case 52:
                setRates(growthRates,0.0,0.7,0.0);
                break;
            case 53:
                setRates(growthRates,0.0,1.0,0.0);
                break;
            case 54:
                setRates(growthRates,0.0,0.0,0.2);
                break;
            case 55:
                setRates(growthRates,0.0,0.0,0.3);
                break;
            case 56:
                setRates(growthRates,0.0,0.0,0.5);
                break;
            case 57:
                setRates(growthRates,0.0,0.0,0.7);
                break;
            case 58:
                setRates(growthRates,0.0,0.0,1.0);
                break;
            case 59:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 60:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 61:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            case 62:
                setRates(growthRates,0.0,0.0,0.0);
                break;
            default:
                break;
        }
        
        //成長率超初期化*************************************************************
        extraRates[0] = 0.0;
        extraRates[1] = 0.0;
        extraRates[2] = 0.0;
        
        //***********************************************************
        //　商品種類　成長率超設定       Product Types Growth rate Settings
        //***********************************************************
        switch(itemType){
            // Types 41 to 43 are the only ones with extra rates, 0.05, 0.1 and 0.25 for all three
            // values; every other type keeps the zeros written just above.
            case 41:
                setExtraRates(extraRates,0.05,0.05,0.05);
                break;
            case 42:
                setExtraRates(extraRates,0.1,0.1,0.1);
                break;
            case 43:
                setExtraRates(extraRates,0.25,0.25,0.25);
                break;
        }
        
        // From here on the scratch arrays are only read. Copying them into fields is what keeps
        // this item's values after the next construction overwrites the same arrays.
        growthX = growthRates[0];
        growthY = growthRates[1];
        growthZ = growthRates[2];
        
        extraX = extraRates[0];
        extraY = extraRates[1];
        extraZ = extraRates[2];
        
        // The scaled stats start equal to the base stats, so an item shows its table values until
        // recalculate is first called; for type 3 both triples start as (50, 0, 0).
        scaledFirst = baseStats[0];
        scaledSecond = baseStats[1];
        scaledThird = baseStats[2];
        
        baseFirst = baseStats[0];
        baseSecond = baseStats[1];
        baseThird = baseStats[2];
        
    }
    
    //***********************************************************
    //　アイテム名　               Item Name
    //***********************************************************
    public static String itemName(int type){
        
        String str = "";
        
        switch(type){
            case 0:
                str = "\uff77\uff6c\uff9d\uff83\uff9e\uff68\uff70";
                break;
            case 1:
                // Read from a static field at call time rather than from a literal, so this name
                // follows whatever TalkString.talkPhraseAB holds when itemName runs.
                str = TalkString.talkPhraseAB;
                break;
            case 2:
                str = "\uff81\uff6e\uff7a\uff9a\uff70\uff84";
                break;
            case 3:
                str = "\u6804\u990a\uff84\uff9e\uff98\uff9d\uff78";
                break;
            case 4:
                str = "\u6975\u4e0a\uff7d\uff72\uff70\uff82";
                break;
            case 5:
                str = "\u5546\u54c1\uff8e\uff9f\uff6f\uff8c\uff9f";
                break;
            case 6:
                str = "\u7279\u5927\uff8e\uff9f\uff7d\uff80\uff70";
                break;
            case 7:
                str = "\uff92\uff70\uff99\uff8f\uff76\uff9e\uff7c\uff9e\uff9d";
                break;
            case 8:
                str = "\uff7d\uff8e\uff9f\uff6f\uff84\uff97\uff72\uff84";
                break;
            case 9:
                str = "\uff83\uff9e\uff7a\uff9a\uff70\uff7c\uff6e\uff9d\uff76\uff70";
                break;
            case 10:
                str = "\uff8e\uff9f\uff79\uff6f\uff84\uff83\uff68\uff6f\uff7c\uff6d";
                break;
            case 11:
                str = "\uff8a\uff9f\uff9d\uff8c\uff9a\uff6f\uff84";
                break;
            case 12:
                str = "\u5e97\u982d\u30dc\u30fc\u30c9";
                break;
            case 13:
                str = "\uff7d\uff8b\uff9f\uff70\uff76\uff70";
                break;
            case 14:
                str = "\u5ba3\u4f1d\u98db\u884c\u6a5f";
                break;
            case 15:
                str = "\uff71\uff9d\uff79\uff70\uff84\u7528\u7d19";
                break;
            case 16:
                str = "\uff78\uff70\uff8e\uff9f\uff9d";
                break;
            case 17:
                str = "\uff8e\uff9f\uff72\uff9d\uff84\uff76\uff70\uff84\uff9e";
                break;
            case 18:
                str = "\u63a5\u5ba2\uff8f\uff86\uff6d\uff71\uff99";
                break;
            case 19:
                str = "\uff75\uff93\uff83\uff85\uff7c\u306e\u5fc3";
                break;
            case 20:
                str = "\u5b66\u751f\u8a3c";
                break;
            case 21:
                str = "\u6821\u9577\u306e\u624b\u5e33";
                break;
            case 22:
                str = "\u55b6\u696d\u624b\u5e33";
                break;
            case 23:
                str = "\u53e4\u306e\u66f8\u7269";
                break;
            case 24:
                str = "\u8d85\u6307\u5c0e\u5168\u66f8";
                break;
            case 25:
                str = "\uff9a\uff71\uff92\uff80\uff99\u306e\u7c89";
                break;
            case 26:
                str = "\uff9a\uff71\uff92\uff80\uff99\u306e\u6b20\u7247";
                break;
            case 27:
                str = "\uff9a\uff71\uff92\uff80\uff99\u306e\u584a";
                break;
            case 28:
                str = "\u5996\u3057\u3044\u5b9d\u77f3";
                break;
            case 29:
                str = "\uff77\uff97\uff77\uff97\u5b9d\u77f3";
                break;
            case 30:
                str = "\uff8f\uff72\uff8d\uff9f\uff70\uff7d\u306a\u5fc3";
                break;
            case 31:
                str = "\u88cf\uff9c\uff7b\uff9e\u5168\u96c6";
                break;
            case 32:
                str = "\uff71\uff9b\uff8f\uff75\uff72\uff99";
                break;
            case 33:
                str = "\u89b3\u8449\u690d\u7269";
                break;
            case 34:
                str = "\uff8f\uff72\uff85\uff7d\uff72\uff75\uff9d\u6a5f";
                break;
            case 35:
                str = "\uff7f\uff8c\u5b50\uff8d\uff9f\uff9d\uff80\uff9e\uff9d\uff84";
                break;
            case 36:
                str = "\uff76\uff72\uff9b\uff7d\uff83\uff6f\uff76\uff70";
                break;
            case 37:
                str = "\u5c0f\u3055\u306a\u8377\u53f0";
                break;
            case 38:
                str = "\u666e\u901a\u306e\u8377\u53f0";
                break;
            case 39:
                str = "\u5927\u304d\u306a\u8377\u53f0";
                break;
            case 40:
                str = "\u8d85\u5de8\u5927\u8377\u53f0";
                break;
            case 41:
                str = "\uff75\uff7c\uff6c\uff9a\uff8a\uff9e\uff6f\uff81";
                break;
            case 42:
                str = "\uff78\uff9e\uff9a\uff70\uff84\uff8a\uff9e\uff6f\uff81";
                break;
            case 43:
                str = "\uff95\uff86\uff8a\uff9e\uff70\uff7b\uff99\uff8a\uff9e\uff6f\uff81";
                break;
            case 44:
                str = "\u725b\u4e73";
                break;
            case 45:
                str = "\uff8c\uff9f\uff9b\uff83\uff72\uff9d";
                break;
            case 46:
                str = "\u5065\u5eb7\uff7b\uff9d\uff80\uff9e\uff99";
                break;
            case 47:
                str = "\uff8c\uff9f\uff9b\uff83\uff72\uff9d\u6539";
                break;
            case 48:
                str = "\u6d3b\u529b\u306e\u79d8\u5b9d";
                break;
            case 49:
                str = "\u8ca0\u3051\u306a\u3044\u5fc3";
                break;
            case 50:
                str = "\u96d1\u8349\u9b42";
                break;
            case 51:
                str = "\uff77\uff9d\uff8b\uff9f\uff76\u306e\uff7c\uff6c\uff82";
                break;
            case 52:
                str = "\u8a66\u98df\u306e\u79d8\u8a23";
                break;
            case 53:
                str = "\u9b45\u60d1\u306e\u79d8\u5b9d";
                break;
            case 54:
                str = "\u3046\u308f\u3055\u306e\u7a2e";
                break;
            case 55:
                str = "\u8f5f\u97f3\uff7d\uff8b\uff9f\uff70\uff76\uff70";
                break;
            case 56:
                str = "\u6539\u9020\u30c1\u30e9\u30b7";
                break;
            case 57:
                str = "\u60c5\u5831\u64cd\u4f5c\u6a5f";
                break;
            case 58:
                str = "\u811a\u5149\u306e\u79d8\u5b9d";
                break;
            case 59:
                str = "\uff8c\uff9e\uff9b\uff9d\uff7d\uff9e\u7d4c\u9a13\u5024";
                break;
            case 60:
                str = "\uff7c\uff99\uff8a\uff9e\uff70\u7d4c\u9a13\u5024";
                break;
            case 61:
                str = "\uff7a\uff9e\uff70\uff99\uff84\uff9e\u7d4c\u9a13\u5024";
                break;
            case 62:
                str = "\uff8c\uff9f\uff97\uff81\uff85\uff91\u7d4c\u9a13\u5024";
                break;
            default:
                break;
        }
        
        return str;
    }
    
    
    //***********************************************************
    //　成長率設定                Growth Rate Settings
    //***********************************************************
    private static void setRates(double[] dstArray, double rX,double rY,double rZ){
        dstArray[0]=rX;
        dstArray[1]=rY;
        dstArray[2]=rZ;
        return;
    }
    
    //***********************************************************
    //　初期ステータス　設定         Default Status Settings
    //***********************************************************
    private static void setStats(int[] dstArray, int sX,int sY,int sZ){
        dstArray[0]=sX;
        dstArray[1]=sY;
        dstArray[2]=sZ;
        return;
    }
    
    //***********************************************************
    //　商品効果ロード              Load product Effects
    //***********************************************************
    public static int[] loadEffect(int type, int level){
        
        double playerLevel = 1.0;
        
        // Types 0 to 14 put -1 at index 8 and -3 to -10 at index 9; types 15 to 24 leave both at
        // zero and use indices 6 and 7 instead. Only index 9 is later scaled by level.
        switch(type){
            case 0:
                // Type 0 at level 50 gives factor 50 / 20 + 1 = 3, so index 9 becomes -3 times 3 =
                // -9, and indices 0 to 8 come back unchanged.
                effectValues = setEffects(0,0,0,0,0,0,0, 0,-1,-3);
                
                break;
            case 1:
                effectValues = setEffects(0,0,0,0,0,0,0, 0,-1,-5);
                
                break;
            case 2:
                effectValues = setEffects(0,0,0,0,1,0,10,10,-1,-7);
                
                break;
            case 3:
                effectValues = setEffects(0,0,0,0,1,1,10,10,-1,-8);
                
                break;
            case 4:
                effectValues = setEffects(0,0,0,0,1,2,10,10,-1,-10);
                
                break;
            case 5:
                effectValues = setEffects(0,0,0,0,0,0,0, 0,-1,-3);
                
                break;
            case 6:
                effectValues = setEffects(0,0,0,0,0,0,0, 0,-1,-5);
                
                break;
            case 7:
                effectValues = setEffects(0,0,0,0,-1,0,10,10,-1,-7);
                
                break;
            case 8:
                effectValues = setEffects(0,0,0,0,-1,-1,10,10,-1,-8);
                
                break;
            case 9:
                effectValues = setEffects(0,0,0,0,-1,-2,10,10,-1,-10);
                
                break;
            case 10:
                effectValues = setEffects(0,0,0,0,0,0,0, 0,-1,-3);
                
                break;
            case 11:
                effectValues = setEffects(0,0,0,0,0,0,0, 0,-1,-5);
                
                break;
            case 12:
                effectValues = setEffects(0,0,0,0,1,0,10,10,-1,-7);
                
                break;
            case 13:
                effectValues = setEffects(0,0,0,0,1,1,10,10,-1,-8);
                
                break;
            case 14:
                effectValues = setEffects(0,0,0,0,1,2,10,10,-1,-10);
                
                break;
            case 15:
                // Types 15 to 19 set only indices 6 and 7, so level has no effect on them: index 9
                // is zero, and zero times any factor stays zero.
                effectValues = setEffects(0,0,0,0,0,0,10,20,0,0);
                
                break;
            case 16:
                effectValues = setEffects(0,0,0,0,0,0,10,30,0,0);
                
                break;
            case 17:
                effectValues = setEffects(0,0,0,0,0,0,10,50,0,0);
                
                break;
            case 18:
                effectValues = setEffects(0,0,0,0,0,0,10,100,0,0);
                
                break;
            case 19:
                effectValues = setEffects(0,0,0,0,0,0,10,200,0,0);
                
                break;
            case 20:
                effectValues = setEffects(0,0,0,0,0,0,10,100,0,0);
                
                break;
            case 21:
                effectValues = setEffects(0,0,0,0,0,0,20,150,0,0);
                
                break;
            case 22:
                effectValues = setEffects(0,0,0,0,0,0,20,200,0,0);
                
                break;
            case 23:
                effectValues = setEffects(0,0,1,2,0,0,20,300,0,0);
                
                break;
            case 24:
                effectValues = setEffects(0,0,1,3,0,0,30,400,0,0);
                
                break;
            case 25:
                effectValues = setEffects(0,0,0,0,0,0,0, 0,0,0);
                
                break;
            case 26:
                effectValues = setEffects(1,3,0,0,-2,-5,0,0,0,0);
                
                break;
            case 27:
                effectValues = setEffects(1,5,0,0,-2,-10,0,0,0,0);
                
                break;
            case 28:
                effectValues = setEffects(0,0,0,0,0,0,0, 0,0,0);
                
                break;
            case 29:
                effectValues = setEffects(0,0,0,0,0,0,0, 0,0,0);
                
                break;
            case 30:
                effectValues = setEffects(1,2,0,0,0,0,0, 0,0,0);
                
                break;
            case 31:
                effectValues = setEffects(0,0,0,0,0,0,50,200,0,0);
                
                break;
            case 32:
                effectValues = setEffects(0,0,0,0,0,0,0, 0,0,0);
                
                break;
            case 33:
                effectValues = setEffects(0,0,0,0,3,5,0,0,0,0);
                
                break;
            case 34:
                // For type 34 index 9 is -50, so at level 100 the factor is 100 / 100 + 4 = 5 and
                // the result is -250.
                effectValues = setEffects(-1,-5,0,0,3,10,0, 0, -2,-50);
                
                break;
            case 35:
                // Types 35 and 36 have the largest magnitudes in the table, with index 9 at -200;
                // at level 200 the factor is 6, so it becomes -1200.
                effectValues = setEffects(3,8,3,8,5,15,100,500,-10,-200);
                
                break;
            case 36:
                effectValues = setEffects(-3,-8,-3,-8,-5,-15,100,500,-10,-200);
                
                break;
            case 37:
                // Types 37 to 40 have the largest negatives at index 9 among the single-purpose
                // types, from -30 to -100; type 40 at level 20 gets factor 2 and returns -200.
                effectValues = setEffects(0,0,0,0,0,0,0, 0,-1,-30);
                
                break;
            case 38:
                effectValues = setEffects(0,0,0,0,0,0,0, 0,-1,-40);
                
                break;
            case 39:
                effectValues = setEffects(-1,-3,0,0,0,0,0,0,-1,-60);
                
                break;
            case 40:
                effectValues = setEffects(-1,-5,0,0,0,0,0,0,-1,-100);
                
                break;
            case 41:
                // Types 41 to 43 use -2 at index 8; besides them only 34, 35 and 36 put a value
                // other than 0 or -1 there.
                effectValues = setEffects(0,0,-1,0,0,0,0,0,-2,-10);
                
                break;
            case 42:
                effectValues = setEffects(0,0,-1,-3,0,0,0,0,-2,-30);
                
                break;
            case 43:
                effectValues = setEffects(0,0,-1,-6,0,0,0,0,-2,-60);
                
                break;
            case 44:
                effectValues = setEffects(0,0,0,0,0,0,0, 0,-1,-10);
                
                break;
            case 45:
                effectValues = setEffects(0,0,0,0,0,0,0, 0,-1,-15);
                
                break;
            case 46:
                effectValues = setEffects(0,0,0,0,0,0,10,50,-1,-20);
                
                break;
            case 47:
                effectValues = setEffects(1,3,0,0,0,0,20,80,-1,-25);
                
                break;
            case 48:
                effectValues = setEffects(1,5,0,0,0,0,30,100,-1,-30);
                
                break;
            case 49:
                effectValues = setEffects(0,0,0,0,0,0,0, 0,-1,-10);
                
                break;
            case 50:
                effectValues = setEffects(0,0,0,0,0,0,0, 0,-1,-15);
                
                break;
            case 51:
                effectValues = setEffects(0,0,1,0,0,0,10,50,-1,-20);
                
                break;
            case 52:
                effectValues = setEffects(0,0,1,3,0,0,20,80,-1,-25);
                
                break;
            case 53:
                effectValues = setEffects(0,0,1,5,0,0,30,100,-1,-30);
                
                break;
            case 54:
                effectValues = setEffects(0,0,0,0,0,0,0, 0,-1,-10);
                
                break;
            case 55:
                effectValues = setEffects(0,0,0,0,0,0,0, 0,-1,-15);
                
                break;
            case 56:
                effectValues = setEffects(0,0,-1,0,0,0,10,50,-1,-20);
                
                break;
            case 57:
                effectValues = setEffects(0,0,-1,-3,0,0,20,80,-1,-25);
                
                break;
            case 58:
                effectValues = setEffects(0,0,-1,-5,0,0,30,100,-1,-30);
                
                break;
            case 59:
                // Types 59 to 62 return all zeros at every level.
                effectValues = setEffects(0,0,0,0,0,0,0, 0,0,0);
                
                break;
            case 60:
                effectValues = setEffects(0,0,0,0,0,0,0, 0,0,0);
                
                break;
            case 61:
                effectValues = setEffects(0,0,0,0,0,0,0, 0,0,0);
                
                break;
            case 62:
                effectValues = setEffects(0,0,0,0,0,0,0, 0,0,0);
                
                break;
            default:
                break;
        }
        
        // レベルに応じて効果値[9]を倍加 scale effect value 9 by level
        
        if (level < 100) {
            playerLevel =  ((level / 20) + 1) ;
        } else {
            playerLevel =  ((level / 100) + 4) ;
        }
        
        // The table value and the factor are both whole numbers, so the product is exact in double
        // and the cast does not round; for example -8 at factor 5 gives -40.
        effectValues[9] = (int)(effectValues[9] * playerLevel);
        
        return effectValues;
    }
    
    //***********************************************************
    //　要件値　設定            Requirement Values Settings
    //***********************************************************
    private static int[] setRequirements(int item1,int item2,int item3,int item4,int item5,int item6){
        
        requirementBuffer[0]=item1;
        requirementBuffer[1]=item2;
        requirementBuffer[2]=item3;
        requirementBuffer[3]=item4;
        requirementBuffer[4]=item5;
        requirementBuffer[5]=item6;
        
        return requirementBuffer;
    }
    
    //***********************************************************
    //　商品効果　設定              Effect Settings
    //***********************************************************
    private static int[] setEffects(int n0,int n1,int n2,int n3,int n4,int n5,int n6,int n7,int n8,int n9){
        effectBuffer[0]=n0;
        effectBuffer[1]=n1;
        effectBuffer[2]=n2;
        effectBuffer[3]=n3;
        effectBuffer[4]=n4;
        effectBuffer[5]=n5;
        effectBuffer[6]=n6;
        effectBuffer[7]=n7;
        effectBuffer[8]=n8;
        effectBuffer[9]=n9;
        return effectBuffer;
    }
    
    //***********************************************************
    //  設定可能アイテムの数カウント     item count
    //***********************************************************
    public static int countAvailable(){
        int count = 0;
        
        for(int i = 0; i < availableItems.length; i++){
            if(availableItems[i] != -1){
                count++;
            }
        }
        
        return count;
    }
    
    //***********************************************************
    //　商品効果説明文字列           Item Descriptions
    //***********************************************************
    public static String describe(int itemType){
        
        String str = "";
        
        //***********************************************************
        //　アイテム効果　文章　Effects Strings　　****************************
        //***********************************************************
        switch(itemType){
            case 0:
                str = "\u51fa\u767a\u6642\u306e<co=0066cc>\u4f53\u529b</co>\u304c\u5c11\u3057\u5897\u3048\u308b";
                break;
            case 1:
                str = "\u51fa\u767a\u6642\u306e<co=0066cc>\u4f53\u529b</co>\u304c\u5897\u3048\u308b";
                break;
            case 2:
                str = "\u51fa\u767a\u6642\u306e<co=0066cc>\u4f53\u529b</co>\u304c\u5897\u3048\u308b";
                break;
            case 3:
                str = "\u51fa\u767a\u6642\u306e<co=0066cc>\u4f53\u529b</co>\u304c\u5927\u5e45\u306b\u5897\u3048\u308b";
                break;
            case 4:
                str = "\u51fa\u767a\u6642\u306e<co=0066cc>\u4f53\u529b</co>\u304c\u5927\u5e45\u306b\u5897\u3048\u308b";
                break;
            case 5:
                str = "\uff84\uff97\uff6f\uff78\u306e\u9b45\u529b\u304c\u5c11\u3057\u4e0a\u304c\u308b";
                break;
            case 6:
                str = "\uff84\uff97\uff6f\uff78\u306e\u9b45\u529b\u304c\u4e0a\u304c\u308b";
                break;
            case 7:
                str = "\uff84\uff97\uff6f\uff78\u306e\u9b45\u529b\u304c\u304b\u306a\u308a\u4e0a\u304c\u308b";
                break;
            case 8:
                str = "\uff84\uff97\uff6f\uff78\u306e\u9b45\u529b\u304c\u3068\u3066\u3082\u4e0a\u304c\u308b";
                break;
            case 9:
                str = "\uff84\uff97\uff6f\uff78\u306e\u9b45\u529b\u304c\u3059\u3054\u3044\u4e0a\u304c\u308b";
                break;
            case 10:
                str = "\u51fa\u767a\u6642\u306e\uff78\uff81\uff7a\uff90\u52b9\u679c\u3092\u4e0a\u3052\u308b";
                break;
            case 11:
                str = "\u51fa\u767a\u6642\u306e\uff78\uff81\uff7a\uff90\u52b9\u679c\u3092\u4e0a\u3052\u308b";
                break;
            case 12:
                str = "\u51fa\u767a\u6642\u306e\uff78\uff81\uff7a\uff90\u52b9\u679c\u304c\u5927\u5e45\u5897";
                break;
            case 13:
                str = "\u51fa\u767a\u6642\u306e\uff78\uff81\uff7a\uff90\u52b9\u679c\u3092\u5927\u5e45\u5897";
                break;
            case 14:
                str = "\u51fa\u767a\u6642\u306e\uff78\uff81\uff7a\uff90\u52b9\u679c\u3092\u8d85\u4e0a\u3052\u308b";
                break;
            case 15:
                str = "\uff9a\uff71\uff71\uff72\uff83\uff91\u306e\u7372\u5f97\u7387\u304c\u5c11\u3057UP";
                break;
            case 16:
                str = "\uff9a\uff71\uff71\uff72\uff83\uff91\u306e\u7372\u5f97\u7387\u304cUP\u3057\u307e\u3059";
                break;
            case 17:
                str = "\uff9a\uff71\uff71\uff72\uff83\uff91\u306e\u7372\u5f97\u7387\u304c\u304b\u306a\u308aUP";
                break;
            case 18:
                str = "\uff9a\uff71\uff71\uff72\uff83\uff91\u306e\u7372\u5f97\u7387\u304c\u3068\u3066\u3082UP";
                break;
            case 19:
                str = "\uff9a\uff71\uff71\uff72\uff83\uff91\u306e\u7372\u5f97\u7387\u304c\u3059\u3054\u304fUP";
                break;
            case 20:
                str = "\u5168\uff8a\uff9f\uff97\uff92\uff70\uff80\u306e\u5897\u52a0\u5024 +10%";
                break;
            case 21:
                str = "\u5168\uff8a\uff9f\uff97\uff92\uff70\uff80\u306e\u5897\u52a0\u5024 +15%";
                break;
            case 22:
                str = "\u5168\uff8a\uff9f\uff97\uff92\uff70\uff80\u306e\u5897\u52a0\u5024 +20%";
                break;
            case 23:
                str = "\u5168\uff8a\uff9f\uff97\uff92\uff70\uff80\u306e\u5897\u52a0\u5024 +30%";
                break;
            case 24:
                str = "\u5168\uff8a\uff9f\uff97\uff92\uff70\uff80\u306e\u5897\u52a0\u5024 +50%";
                break;
            case 25:
                str = "\u5ba2\u5c64\u5909\u5316\u306e\u969b\u306b<co=0066cc>\u4f53\u529b\u5c0f\u56de\u5fa9";
                break;
            case 26:
                str = "\u5ba2\u5c64\u5909\u5316\u306e\u969b\u306b<co=0066cc>\u4f53\u529b\u4e2d\u56de\u5fa9";
                break;
            case 27:
                str = "\u5ba2\u5c64\u5909\u5316\u306e\u969b\u306b<co=0066cc>\u4f53\u529b\u5927\u56de\u5fa9";
                break;
            case 28:
                str = "\u7d0430\u5206\u3054\u3068\u306b\u304b\u306a\u308a\u9b45\u529bUP";
                break;
            case 29:
                str = "\u7d0430\u5206\u3054\u3068\u306b\u304b\u306a\u308a\uff78\uff81\uff7a\uff90UP";
                break;
            case 30:
                str = "\u7d0460\u5206\u3054\u3068\u306b\u5168\u80fd\u529b+\uff9a\uff71\u5ea6UP";
                break;
            case 31:
                str = "\u79f0\u53f7\u4ed8\u304d\u306e\u304a\u5ba2\u304c\u6765\u308b\u78ba\u7387UP";
                break;
            case 32:
                str = "\u7d0415\u5206\u3054\u3068\u306b\u3059\u3053\u3057\u4f53\u529bUP";
                break;
            case 33:
                str = "\u7d0430\u5206\u3054\u3068\u306b\u3051\u3063\u3053\u3046\u4f53\u529bUP";
                break;
            case 34:
                str = "\u7d0460\u5206\u3054\u3068\u306b\u304b\u306a\u308a\u4f53\u529bUP";
                break;
            case 35:
                str = "\u5b9d\u7bb1\u304c\u3082\u3089\u3048\u306a\u304f\u306a\u308b\u304c\u2026!?";
                break;
            case 36:
                str = "\u9b45\u529b\u3068\uff78\uff81\uff7a\uff90\u304c\u6e1b\u3089\u306a\u304f\u306a\u308b";
                break;
            case 37:
                str = "\u6301\u3061\u5e30\u308c\u308b\u5b9d\u7bb1\u304c\u5897\u3048\u308b";
                break;
            case 38:
                str = "\u6301\u3061\u5e30\u308c\u308b\u5b9d\u7bb1\u304c\u304b\u306a\u308a\u5897\u52a0";
                break;
            case 39:
                str = "\u6301\u3061\u5e30\u308c\u308b\u5b9d\u7bb1\u304c\u3059\u3054\u304f\u5897\u52a0";
                break;
            case 40:
                str = "\u6301\u3061\u5e30\u308c\u308b\u5b9d\u7bb1\u304c\u8d85\u5897\u3048\u308b";
                break;
            case 41:
                str = "\u5168\uff8a\uff9f\uff97\uff92\uff70\uff80\u5897\u52a0\u30fb\u6e1b\u5c11\u5024 -5%";
                break;
            case 42:
                str = "\u5168\uff8a\uff9f\uff97\uff92\uff70\uff80\u5897\u52a0\u30fb\u6e1b\u5c11\u5024 -10%";
                break;
            case 43:
                str = "\u5168\uff8a\uff9f\uff97\uff92\uff70\uff80\u5897\u52a0\u30fb\u6e1b\u5c11\u5024 -25%";
                break;
            case 44:
                str = "<co=0066cc>\u4f53\u529b</co>\u5897\u52a0\uff72\uff8d\uff9e\uff9d\uff84\u306e\u52b9\u679c\u304c +20%";
                break;
            case 45:
                str = "<co=0066cc>\u4f53\u529b</co>\u5897\u52a0\uff72\uff8d\uff9e\uff9d\uff84\u306e\u52b9\u679c\u304c +30%";
                break;
            case 46:
                str = "<co=0066cc>\u4f53\u529b</co>\u5897\u52a0\uff72\uff8d\uff9e\uff9d\uff84\u306e\u52b9\u679c\u304c +50%";
                break;
            case 47:
                str = "<co=0066cc>\u4f53\u529b</co>\u5897\u52a0\uff72\uff8d\uff9e\uff9d\uff84\u306e\u52b9\u679c\u304c +70%";
                break;
            case 48:
                str = "<co=0066cc>\u4f53\u529b</co>\u5897\u52a0\uff72\uff8d\uff9e\uff9d\uff84\u306e\u52b9\u679c\u304c+100%";
                break;
            case 49:
                str = "\u9b45\u529b\u306e\u5897\u52a0\u5024\u304c +20%";
                break;
            case 50:
                str = "\u9b45\u529b\u306e\u5897\u52a0\u5024\u304c +30%";
                break;
            case 51:
                str = "\u9b45\u529b\u306e\u5897\u52a0\u5024\u304c +50%";
                break;
            case 52:
                str = "\u9b45\u529b\u306e\u5897\u52a0\u5024\u304c +70%";
                break;
            case 53:
                str = "\u9b45\u529b\u306e\u5897\u52a0\u5024\u304c +100%";
                break;
            case 54:
                str = "\uff78\uff81\uff7a\uff90\u306e\u5897\u52a0\u5024\u304c +20%";
                break;
            case 55:
                str = "\uff78\uff81\uff7a\uff90\u306e\u5897\u52a0\u5024\u304c +30%";
                break;
            case 56:
                str = "\uff78\uff81\uff7a\uff90\u306e\u5897\u52a0\u5024\u304c +50%";
                break;
            case 57:
                str = "\uff78\uff81\uff7a\uff90\u306e\u5897\u52a0\u5024\u304c +70%";
                break;
            case 58:
                str = "\uff78\uff81\uff7a\uff90\u306e\u5897\u52a0\u5024\u304c +100%";
                break;
            case 59:
                str = "\u98df\u6750\u306b\u4f7f\u3046\u3068\u7d4c\u9a13\u5024\u304c\u305f\u3063\u3077\u308a";
                break;
            case 60:
                str = "\u98df\u6750\u306b\u4f7f\u3046\u3068\u7d4c\u9a13\u5024\u304c\u305f\u3063\u3077\u308a";
                break;
            case 61:
                str = "\u98df\u6750\u306b\u4f7f\u3046\u3068\u7d4c\u9a13\u5024\u304c\u305f\u3063\u3077\u308a";
                break;
            case 62:
                str = "\u98df\u6750\u306b\u4f7f\u3046\u3068\u7d4c\u9a13\u5024\u304c\u305f\u3063\u3077\u308a";
                break;
            default:
                break;
        }
        
        return str;
    }
    
    //***********************************************************
    //成長率超設定    Overgrowth Settings
    //***********************************************************
    private static void setExtraRates(double[] dstArray, double eX,double eY,double eZ){
        dstArray[0]=eX;
        dstArray[1]=eY;
        dstArray[2]=eZ;
        return;
    }
    
    //***********************************************************
    // 関連アイテム　呼び出し条件　設定        Related Items Settings
    //***********************************************************
    private static int[] setRelated(int item1,int quantity1,int item2,int quantity2,int item3,int quantity3){
        relatedBuffer[0]=item1;
        relatedBuffer[1]=quantity1;
        relatedBuffer[2]=item2;
        relatedBuffer[3]=quantity2;
        relatedBuffer[4]=item3;
        relatedBuffer[5]=quantity3;
        
        return relatedBuffer;
    }
    
    //***********************************************************
    // 設定可能アイテム　一覧　 Item Availability Lists
    //***********************************************************
    public static int[] fillAvailable(){
        
        // The reset makes the result reflect only the current counts; without it, types from an
        // earlier call would remain in the slots past the ones this call fills.
        for(int j = 0; j < availableItems.length; j++){
            availableItems[j] = -1;
        }
        
        // Next free slot. It only grows, so appended types stay in ascending type order.
        int filled = 0;
        
        // The bound 98 equals availableItems.length, so at most 98 types can be appended and
        // filled never passes the end of the array.
        for(int i = 0; i < 98; i++){
            
            // relatedOf returns the shared relatedBuffer, which is read here before the next
            // iteration calls relatedOf again. For types 59 to 97 relatedOf has no case and
            // returns the previous type's pairs, but all of those types are flagged by the fixed
            // sets below, so those pairs are not read.
            int[] related = relatedOf(i);
            
            boolean available = false;
            
            // Fixed set of 17 types flagged without checking related items: 0, 5, 10, 15, 28 to
            // 31, 35, 36, 41 to 43 and 59 to 62.
            if(i == 0 || i == 5 || i == 10 || i == 15 || i == 31 || i == 35 || i == 36 || i == 41 || i == 42 || i == 43 || i == 59 || i == 60
            || i == 28 || i == 29 || i == 30 || i == 61 || i == 62){
                available = true;
            }
            
            // Second fixed set, every type from 61 to 97. Types 61 and 62 also appear in the first
            // set, which changes nothing, since both tests only set the flag to true.
            if((i == 61) || (i == 62) || (i == 63) || (i == 64) || (i == 65) || (i == 66) || (i == 67) || (i == 68) || (i == 69) || (i == 70) ||
            (i == 71) || (i == 72) || (i == 73) || (i == 74) || (i == 75) || (i == 76) || (i == 77) || (i == 78) || (i == 79) || (i == 80) ||
            (i == 81) || (i == 82) || (i == 83) || (i == 84) || (i == 85) || (i == 86) || (i == 87) || (i == 88) || (i == 89) || (i == 90) ||
            (i == 91) || (i == 92) || (i == 93) || (i == 94) || (i == 95) || (i == 96) || (i == 97)){
                available = true;
            }
            
            // Only types outside both sets reach the related-item test, which in this loop means
            // the types from 1 to 58 not listed in the first set.
            if(available == false){
                
                boolean setAvailable = false;
                
                // Each of the three pairs is tested separately and any one match is enough;
                // quantities at positions 1, 3 and 5 are not read. For type 2, whose pairs are (1,
                // 10) and (0, 5), a positive count for type 1 or type 0 gets it appended.
                if(related[0] >= 0){
                    // The indices used here come from relatedOf and reach at most 58 in its
                    // tables; the non-negative test above keeps the -1 empty marker from being
                    // used as an index.
                    if(GameForm.itemCounts[related[0]] > 0){
                        setAvailable = true;
                    }
                }
                
                if(related[2] >= 0){
                    if(GameForm.itemCounts[related[2]] > 0){
                        setAvailable = true;
                    }
                }
                
                if(related[4] >= 0){
                    if(GameForm.itemCounts[related[4]] > 0){
                        setAvailable = true;
                    }
                }
                
                if(setAvailable == true){
                    
                    boolean added = false;
                    
                    // Scans all 98 slots, including the -1 padding, for a copy of i; a match
                    // leaves the list unchanged, so each type appears at most once.
                    for(int j = 0; j < availableItems.length; j++){
                        if(availableItems[j] == i){
                            added = true;
                            break;
                        }
                    }
                    
                    if(added == false){
                        // Writes at the packed end and advances, so all -1 slots stay after the
                        // last appended type and countAvailable's result matches filled.
                        availableItems[filled] = i;
                        filled++;
                    }
                }
            }
        }
        
        // Returns the static array itself, so the caller and later calls share it.
        return availableItems;
    }
    
    //***********************************************************
    // 　　ストックできるアイテムの数　　stockable items
    //***********************************************************
    
    public static int baseCount(){
        
        return 1;
    }
    
    /**
     * Per-type limit from a switch that starts at 1; listed types with an empty case and every
     * unlisted type, including 59 to 62 and negative types, keep that 1. Higher tiers within each
     * group of five raise it, for example types 22 to 24 give 6, 8 and 10, and type 35 gives the
     * largest value, 12, which it shares with 43.
     */
    public static int stackLimit(int item){
        
        int maxStack = 1;
        
        switch(item){
            case 0:
                break;
            case 1:
                break;
            case 2:
                maxStack = 2;
                break;
            case 3:
                maxStack = 2;
                break;
            case 4:
                maxStack = 3;
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                maxStack = 2;
                break;
            case 8:
                maxStack = 2;
                break;
            case 9:
                maxStack = 3;
                break;
            case 10:
                break;
            case 11:
                break;
            case 12:
                maxStack = 2;
                break;
            case 13:
                maxStack = 2;
                break;
            case 14:
                maxStack = 3;
                break;
            case 15:
                break;
            case 16:
                maxStack = 2;
                break;
            case 17:
                maxStack = 2;
                break;
            case 18:
                maxStack = 3;
                break;
            case 19:
                maxStack = 4;
                break;
            case 20:
                maxStack = 2;
                break;
            case 21:
                maxStack = 4;
                break;
            case 22:
                maxStack = 6;
                break;
            case 23:
                maxStack = 8;
                break;
            case 24:
                maxStack = 10;
                break;
            case 25:
                maxStack = 2;
                break;
            case 26:
                maxStack = 4;
                break;
            case 27:
                maxStack = 6;
                break;
            case 28:
                maxStack = 2;
                break;
            case 29:
                maxStack = 8;
                break;
            case 30:
                maxStack = 5;
                break;
            case 31:
                break;
            case 32:
                maxStack = 2;
                break;
            case 33:
                maxStack = 5;
                break;
            case 34:
                maxStack = 10;
                break;
            case 35:
                maxStack = 12;
                break;
            case 36:
                maxStack = 6;
                break;
            case 37:
                maxStack = -4;
                break;
            case 38:
                maxStack = -8;
                break;
            case 39:
                maxStack = -12;
                break;
            case 40:
                maxStack = -16;
                break;
            case 41:
                maxStack = 4;
                break;
            case 42:
                maxStack = 8;
                break;
            case 43:
                maxStack = 12;
                break;
            case 44:
                maxStack = 2;
                break;
            case 45:
                maxStack = 4;
                break;
            case 46:
                maxStack = 6;
                break;
            case 47:
                maxStack = 8;
                break;
            case 48:
                maxStack = 10;
                break;
            case 49:
                break;
            case 50:
                maxStack = 2;
                break;
            case 51:
                maxStack = 3;
                break;
            case 52:
                maxStack = 4;
                break;
            case 53:
                maxStack = 5;
                break;
            case 54:
                break;
            case 55:
                maxStack = 2;
                break;
            case 56:
                maxStack = 3;
                break;
            case 57:
                maxStack = 4;
                break;
            case 58:
                maxStack = 5;
                break;
            case 59:
                break;
            case 60:
                break;
            case 61:
                break;
            case 62:
                break;
            default:
                break;
        }
        
        return maxStack;
    }
    
    //***********************************************************
    // 　アイテムのランク　　Item tier
    //***********************************************************
    public static int tierLevel(int source){
        
        int level = 1;
        
        switch(source){
            case 0:
                break;
            case 1:
                break;
            case 2:
                level = 2;
                break;
            case 3:
                level = 2;
                break;
            case 4:
                level = 3;
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                level = 2;
                break;
            case 8:
                level = 2;
                break;
            case 9:
                level = 3;
                break;
            case 10:
                break;
            case 11:
                break;
            case 12:
                level = 2;
                break;
            case 13:
                level = 2;
                break;
            case 14:
                level = 3;
                break;
            case 15:
                break;
            case 16:
                break;
            case 17:
                level = 2;
                break;
            case 18:
                level = 2;
                break;
            case 19:
                level = 3;
                break;
            case 20:
                level = 2;
                break;
            case 21:
                level = 3;
                break;
            case 22:
                level = 4;
                break;
            case 23:
                level = 4;
                break;
            case 24:
                level = 5;
                break;
            case 25:
                level = 3;
                break;
            case 26:
                level = 4;
                break;
            case 27:
                level = 5;
                break;
            case 28:
                level = 3;
                break;
            case 29:
                level = 3;
                break;
            case 30:
                level = 3;
                break;
            case 31:
                level = 3;
                break;
            case 32:
                level = 2;
                break;
            case 33:
                level = 3;
                break;
            case 34:
                level = 5;
                break;
            case 35:
                level = 7;
                break;
            case 36:
                level = 7;
                break;
            case 37:
                level = 2;
                break;
            case 38:
                level = 3;
                break;
            case 39:
                level = 5;
                break;
            case 40:
                level = 5;
                break;
            case 41:
                level = 2;
                break;
            case 42:
                level = 3;
                break;
            case 43:
                level = 5;
                break;
            case 44:
                level = 2;
                break;
            case 45:
                level = 3;
                break;
            case 46:
                level = 4;
                break;
            case 47:
                level = 5;
                break;
            case 48:
                level = 5;
                break;
            case 49:
                break;
            case 50:
                level = 2;
                break;
            case 51:
                level = 3;
                break;
            case 52:
                level = 4;
                break;
            case 53:
                level = 5;
                break;
            case 54:
                break;
            case 55:
                level = 2;
                break;
            case 56:
                level = 3;
                break;
            case 57:
                level = 4;
                break;
            case 58:
                level = 5;
                break;
            case 59:
                level = 3;
                break;
            case 60:
                level = 4;
                break;
            case 61:
                level = 6;
                break;
            case 62:
                level = 7;
                break;
            default:
                break;
        }
        
        return level;
    }
    
    //***********************************************************
    // 　レアリティ　　Rarity
    //***********************************************************
    public static int rarityLevel(int source){
        
        int rarity = 1;
        
        switch(source){
            case 0:
                rarity = 0;
                break;
            case 1:
                rarity = 0;
                break;
            case 2:
                rarity = 0;
                break;
            case 3:
                rarity = 0;
                break;
            case 4:
                rarity = 0;
                break;
            case 5:
                rarity = 0;
                break;
            case 6:
                rarity = 0;
                break;
            case 7:
                rarity = 0;
                break;
            case 8:
                rarity = 0;
                break;
            case 9:
                rarity = 0;
                break;
            case 10:
                rarity = 0;
                break;
            case 11:
                rarity = 0;
                break;
            case 12:
                rarity = 0;
                break;
            case 13:
                rarity = 0;
                break;
            case 14:
                rarity = 0;
                break;
            case 15:
                rarity = 0;
                break;
            case 16:
                rarity = 0;
                break;
            case 17:
                rarity = 0;
                break;
            case 18:
                rarity = 0;
                break;
            case 19:
                rarity = 0;
                break;
            case 20:
                rarity = 0;
                break;
            case 21:
                rarity = 0;
                break;
            case 22:
                rarity = 0;
                break;
            case 23:
                rarity = 0;
                break;
            case 24:
                rarity = 0;
                break;
            case 25:
                rarity = 0;
                break;
            case 26:
                rarity = 0;
                break;
            case 27:
                rarity = 0;
                break;
            case 28:
                rarity = 0;
                break;
            case 29:
                rarity = 0;
                break;
            case 30:
                rarity = 0;
                break;
            case 31:
                rarity = 0;
                break;
            case 32:
                rarity = 0;
                break;
            case 33:
                rarity = 0;
                break;
            case 34:
                rarity = 0;
                break;
            case 35:
                rarity = 0;
                break;
            case 36:
                rarity = 0;
                break;
            case 37:
                rarity = 0;
                break;
            case 38:
                rarity = 0;
                break;
            case 39:
                rarity = 0;
                break;
            case 40:
                rarity = 0;
                break;
            case 41:
                rarity = 0;
                break;
            case 42:
                rarity = 0;
                break;
            case 43:
                rarity = 0;
                break;
            case 44:
                rarity = 0;
                break;
            case 45:
                rarity = 0;
                break;
            case 46:
                rarity = 0;
                break;
            case 47:
                rarity = 0;
                break;
            case 48:
                rarity = 0;
                break;
            case 49:
                rarity = 0;
                break;
            case 50:
                rarity = 0;
                break;
            case 51:
                rarity = 0;
                break;
            case 52:
                rarity = 0;
                break;
            case 53:
                rarity = 0;
                break;
            case 54:
                rarity = 0;
                break;
            case 55:
                rarity = 0;
                break;
            case 56:
                rarity = 0;
                break;
            case 57:
                rarity = 0;
                break;
            case 58:
                rarity = 0;
                break;
            case 59:
                rarity = 0;
                break;
            case 60:
                rarity = 0;
                break;
            case 61:
                rarity = 1;
                break;
            case 62:
                rarity = 1;
                break;
            case 63:
                rarity = 2;
                break;
            case 64:
                rarity = 2;
                break;
            case 65:
                rarity = 3;
                break;
            case 66:
                rarity = 3;
                break;
            case 67:
                rarity = 4;
                break;
            case 68:
                rarity = 5;
                break;
            case 69:
                rarity = 6;
                break;
            case 70:
                rarity = 1;
                break;
            case 71:
                rarity = 1;
                break;
            case 72:
                rarity = 2;
                break;
            case 73:
                rarity = 2;
                break;
            case 74:
                rarity = 3;
                break;
            case 75:
                rarity = 4;
                break;
            case 76:
                rarity = 4;
                break;
            case 77:
                rarity = 5;
                break;
            case 78:
                rarity = 5;
                break;
            case 79:
                rarity = 6;
                break;
            case 80:
                rarity = 1;
                break;
            case 81:
                rarity = 2;
                break;
            case 82:
                rarity = 3;
                break;
            case 83:
                rarity = 4;
                break;
            case 84:
                rarity = 5;
                break;
            case 85:
                rarity = 5;
                break;
            case 86:
                rarity = 1;
                break;
            case 87:
                rarity = 2;
                break;
            case 88:
                rarity = 3;
                break;
            case 89:
                rarity = 4;
                break;
            case 90:
                rarity = 5;
                break;
            case 91:
                rarity = 5;
                break;
            case 92:
                rarity = 1;
                break;
            case 93:
                rarity = 2;
                break;
            case 94:
                rarity = 3;
                break;
            case 95:
                rarity = 4;
                break;
            case 96:
                rarity = 5;
                break;
            case 97:
                rarity = 5;
                break;
            default:
                rarity = 0;
                break;
        }
        
        return rarity;
    }
    
    //***********************************************************
    // 　価格　　Price
    //***********************************************************
    public static int priceOf(int source){
        
        int price = 5;
        
        switch(source){
            // These six labels fall through to one break, which keeps the start value 5 for all of
            // them.
            case 0:
            case 1:
            case 5:
            case 6:
            case 10:
            case 11:
                break;
            case 2:
                price = 10;
                break;
            case 3:
                price = 25;
                break;
            case 4:
                price = 50;
                break;
            case 7:
                price = 10;
                break;
            case 8:
                price = 25;
                break;
            case 9:
                price = 50;
                break;
            case 12:
                price = 10;
                break;
            case 13:
                price = 25;
                break;
            case 14:
                price = 50;
                break;
            case 15:
                price = 6;
                break;
            case 16:
                price = 10;
                break;
            case 17:
                price = 20;
                break;
            case 18:
                price = 30;
                break;
            case 19:
                price = 65;
                break;
            case 20:
                price = 20;
                break;
            case 21:
                price = 60;
                break;
            case 22:
                price = 100;
                break;
            case 23:
                price = 500;
                break;
            case 24:
                price = 900;
                break;
            case 25:
                price = 350;
                break;
            case 26:
                price = 700;
                break;
            case 27:
                price = 1000;
                break;
            case 28:
                price = 60;
                break;
            case 29:
                price = 120;
                break;
            case 30:
                price = 100;
                break;
            case 31:
                price = 180;
                break;
            case 32:
                price = 40;
                break;
            case 33:
                price = 170;
                break;
            case 34:
                price = 630;
                break;
            case 35:
                price = 2000;
                break;
            case 36:
                price = 2000;
                break;
            case 37:
                price = 80;
                break;
            case 38:
                price = 200;
                break;
            case 39:
                price = 710;
                break;
            case 40:
                price = 900;
                break;
            case 41:
                price = 35;
                break;
            case 42:
                price = 230;
                break;
            case 43:
                price = 860;
                break;
            case 44:
                price = 20;
                break;
            case 45:
                price = 50;
                break;
            case 46:
                price = 220;
                break;
            case 47:
                price = 430;
                break;
            case 48:
                price = 610;
                break;
            case 49:
                price = 20;
                break;
            case 50:
                price = 35;
                break;
            case 51:
                price = 80;
                break;
            case 52:
                price = 220;
                break;
            case 53:
                price = 410;
                break;
            case 54:
                price = 20;
                break;
            case 55:
                price = 35;
                break;
            case 56:
                price = 80;
                break;
            case 57:
                price = 220;
                break;
            case 58:
                price = 410;
                break;
            case 59:
                price = 50;
                break;
            case 60:
                price = 250;
                break;
            case 61:
                price = 500;
                break;
            case 62:
                price = 1000;
                break;
            default:
                price = 0;
                break;
        }
        
        return price;
    }
    
    //***********************************************************
    // 　要件値　読み込み　　Load Requirement Values
    //***********************************************************
    public static int[] requirementsOf(int source){
        
        switch(source){
            case 0:
                // Types 0 to 2 share first value 1 and raise the second through 15, 30 and 50;
                // types 3 and 4 raise the first value to 2 and 3 as the second reaches 80 and 100.
                requirementValues = setRequirements(1,15,0,0,0,0);
                break;
            case 1:
                requirementValues = setRequirements(1,30,0,0,0,0);
                break;
            case 2:
                requirementValues = setRequirements(1,50,0,0,0,0);
                break;
            case 3:
                requirementValues = setRequirements(2,80,0,0,0,0);
                break;
            case 4:
                requirementValues = setRequirements(3,100,0,0,0,0);
                break;
            case 5:
                requirementValues = setRequirements(0,0,1,15,0,0);
                break;
            case 6:
                requirementValues = setRequirements(0,0,1,30,0,0);
                break;
            case 7:
                requirementValues = setRequirements(0,0,1,50,0,0);
                break;
            case 8:
                requirementValues = setRequirements(0,0,2,80,0,0);
                break;
            case 9:
                requirementValues = setRequirements(0,0,3,100,0,0);
                break;
            case 10:
                requirementValues = setRequirements(0,0,0,0,1,15);
                break;
            case 11:
                requirementValues = setRequirements(0,0,0,0,1,30);
                break;
            case 12:
                requirementValues = setRequirements(0,0,0,0,1,50);
                break;
            case 13:
                requirementValues = setRequirements(0,0,0,0,2,80);
                break;
            case 14:
                requirementValues = setRequirements(0,0,0,0,3,100);
                break;
            case 15:
                requirementValues = setRequirements(1,18,1,18,1,18);
                break;
            case 16:
                requirementValues = setRequirements(1,40,1,40,1,40);
                break;
            case 17:
                requirementValues = setRequirements(1,50,1,50,1,50);
                break;
            case 18:
                requirementValues = setRequirements(1,60,1,60,1,60);
                break;
            case 19:
                requirementValues = setRequirements(2,80,2,80,2,80);
                break;
            case 20:
                requirementValues = setRequirements(1,40,1,40,1,40);
                break;
            case 21:
                requirementValues = setRequirements(1,80,1,80,1,80);
                break;
            case 22:
                requirementValues = setRequirements(1,120,1,120,1,120);
                break;
            case 23:
                requirementValues = setRequirements(1,170,1,170,1,170);
                break;
            case 24:
                requirementValues = setRequirements(1,240,1,240,1,240);
                break;
            case 25:
                requirementValues = setRequirements(2,100,0,0,0,0);
                break;
            case 26:
                requirementValues = setRequirements(2,250,0,0,0,0);
                break;
            case 27:
                requirementValues = setRequirements(2,1000,0,0,0,0);
                break;
            case 28:
                requirementValues = setRequirements(0,0,0,0,1,150);
                break;
            case 29:
                requirementValues = setRequirements(0,0,0,0,2,150);
                break;
            case 30:
                requirementValues = setRequirements(0,0,0,0,1,150);
                break;
            case 31:
                requirementValues = setRequirements(0,0,1,450,0,0);
                break;
            case 32:
                requirementValues = setRequirements(0,0,1,50,2,50);
                break;
            case 33:
                requirementValues = setRequirements(0,0,1,150,2,150);
                break;
            case 34:
                requirementValues = setRequirements(0,0,1,360,2,360);
                break;
            case 35:
                requirementValues = setRequirements(10,500,5,500,0,0);
                break;
            case 36:
                requirementValues = setRequirements(0,500,10,500,5,500);
                break;
            case 37:
                requirementValues = setRequirements(2,80,2,80,2,80);
                break;
            case 38:
                requirementValues = setRequirements(2,100,2,100,2,100);
                break;
            case 39:
                requirementValues = setRequirements(2,200,2,200,2,200);
                break;
            case 40:
                requirementValues = setRequirements(2,250,2,1000,2,250);
                break;
            case 41:
                requirementValues = setRequirements(1,60,1,60,1,60);
                break;
            case 42:
                requirementValues = setRequirements(1,200,1,200,1,200);
                break;
            case 43:
                requirementValues = setRequirements(2,450,2,450,2,1000);
                break;
            case 44:
                requirementValues = setRequirements(2,100,0,0,0,0);
                break;
            case 45:
                requirementValues = setRequirements(3,160,0,0,0,0);
                break;
            case 46:
                requirementValues = setRequirements(3,240,0,0,0,0);
                break;
            case 47:
                requirementValues = setRequirements(4,300,0,0,0,0);
                break;
            case 48:
                requirementValues = setRequirements(5,400,0,0,0,0);
                break;
            case 49:
                requirementValues = setRequirements(0,0,2,100,0,0);
                break;
            case 50:
                requirementValues = setRequirements(0,0,3,160,0,0);
                break;
            case 51:
                requirementValues = setRequirements(0,0,3,240,0,0);
                break;
            case 52:
                requirementValues = setRequirements(0,0,4,300,0,0);
                break;
            case 53:
                requirementValues = setRequirements(0,0,5,400,0,0);
                break;
            case 54:
                requirementValues = setRequirements(0,0,0,0,2,100);
                break;
            case 55:
                requirementValues = setRequirements(0,0,0,0,3,160);
                break;
            case 56:
                requirementValues = setRequirements(0,0,0,0,3,240);
                break;
            case 57:
                requirementValues = setRequirements(0,0,0,0,4,300);
                break;
            case 58:
                requirementValues = setRequirements(0,0,0,0,5,400);
                break;
            case 59:
                requirementValues = setRequirements(0,0,0,0,0,0);
                break;
            case 60:
                requirementValues = setRequirements(0,0,0,0,0,0);
                break;
            case 61:
                requirementValues = setRequirements(0,0,0,0,0,0);
                break;
            case 62:
                requirementValues = setRequirements(0,0,0,0,0,0);
                break;
            default:
                break;
        }
        
        return requirementValues;
    }
    
    //***********************************************************
    // 　関連アイテム　読み込み　　Load Related Items
    //***********************************************************
    public static int[] relatedOf(int source){
        
        switch(source){
            case 0:
                // Every type whose only pair is type 4 with 99, namely 0, 5, 10, 15, 30, 35, 36
                // and 41 to 43, is in fillAvailable's first fixed set, so that function never
                // tests these pairs.
                relatedValues = setRelated(4,99,-1,0,-1,0);
                break;
            case 1:
                relatedValues = setRelated(0,5,-1,0,-1,0);
                break;
            case 2:
                relatedValues = setRelated(1,10,0,5,-1,0);
                break;
            case 3:
                relatedValues = setRelated(2,10,1,5,-1,0);
                break;
            case 4:
                relatedValues = setRelated(3,10,2,10,1,15);
                break;
            case 5:
                relatedValues = setRelated(4,99,-1,0,-1,0);
                break;
            case 6:
                relatedValues = setRelated(5,5,-1,0,-1,0);
                break;
            case 7:
                relatedValues = setRelated(6,10,5,5,-1,0);
                break;
            case 8:
                relatedValues = setRelated(7,10,6,5,-1,0);
                break;
            case 9:
                relatedValues = setRelated(8,10,7,10,6,15);
                break;
            case 10:
                relatedValues = setRelated(4,99,-1,0,-1,0);
                break;
            case 11:
                relatedValues = setRelated(10,5,-1,0,-1,0);
                break;
            case 12:
                relatedValues = setRelated(11,10,10,5,-1,0);
                break;
            case 13:
                relatedValues = setRelated(12,10,11,5,-1,0);
                break;
            case 14:
                relatedValues = setRelated(13,10,12,10,11,15);
                break;
            case 15:
                relatedValues = setRelated(4,99,-1,0,-1,0);
                break;
            case 16:
                relatedValues = setRelated(15,10,-1,0,-1,0);
                break;
            case 17:
                relatedValues = setRelated(16,10,15,5,-1,0);
                break;
            case 18:
                relatedValues = setRelated(17,10,16,5,-1,0);
                break;
            case 19:
                relatedValues = setRelated(18,10,17,10,16,15);
                break;
            case 20:
                // Type 20 names three different types, 0, 10 and 9, each with quantity 1; a
                // positive count for any one of them gets it appended by fillAvailable.
                relatedValues = setRelated(0,1,10,1,9,1);
                break;
            case 21:
                relatedValues = setRelated(20,10,-1,0,-1,0);
                break;
            case 22:
                relatedValues = setRelated(21,10,-1,0,-1,0);
                break;
            case 23:
                relatedValues = setRelated(22,10,25,5,-1,0);
                break;
            case 24:
                relatedValues = setRelated(23,10,27,1,-1,0);
                break;
            case 25:
                relatedValues = setRelated(2,15,12,15,7,15);
                break;
            case 26:
                relatedValues = setRelated(46,15,56,15,51,15);
                break;
            case 27:
                relatedValues = setRelated(26,30,-1,0,-1,0);
                break;
            case 28:
                relatedValues = setRelated(30,3,51,3,-1,0);
                break;
            case 29:
                relatedValues = setRelated(30,3,51,3,-1,0);
                break;
            case 30:
                relatedValues = setRelated(4,99,-1,0,-1,0);
                break;
            case 31:
                relatedValues = setRelated(12,99,-1,0,-1,0);
                break;
            case 32:
                relatedValues = setRelated(15,3,16,3,17,3);
                break;
            case 33:
                relatedValues = setRelated(32,50,-1,0,-1,0);
                break;
            case 34:
                relatedValues = setRelated(33,50,-1,0,-1,0);
                break;
            case 35:
                relatedValues = setRelated(4,99,-1,0,-1,0);
                break;
            case 36:
                relatedValues = setRelated(4,99,-1,0,-1,0);
                break;
            case 37:
                relatedValues = setRelated(1,10,11,10,6,10);
                break;
            case 38:
                relatedValues = setRelated(37,10,-1,0,-1,0);
                break;
            case 39:
                relatedValues = setRelated(38,10,25,3,-1,0);
                break;
            case 40:
                relatedValues = setRelated(39,10,26,5,-1,0);
                break;
            case 41:
                relatedValues = setRelated(4,99,-1,0,-1,0);
                break;
            case 42:
                relatedValues = setRelated(4,99,-1,0,-1,0);
                break;
            case 43:
                relatedValues = setRelated(4,99,-1,0,-1,0);
                break;
            case 44:
                // Types 44, 49 and 54 each name a single type, 4, 14 and 9 respectively, the last
                // type of one of the first three five-type groups.
                relatedValues = setRelated(4,1,-1,0,-1,0);
                break;
            case 45:
                relatedValues = setRelated(44,10,37,5,-1,0);
                break;
            case 46:
                relatedValues = setRelated(45,10,44,10,-1,0);
                break;
            case 47:
                relatedValues = setRelated(46,10,39,3,-1,0);
                break;
            case 48:
                relatedValues = setRelated(47,15,58,15,52,15);
                break;
            case 49:
                relatedValues = setRelated(14,1,-1,0,-1,0);
                break;
            case 50:
                relatedValues = setRelated(49,10,37,5,-1,0);
                break;
            case 51:
                relatedValues = setRelated(50,10,49,10,-1,0);
                break;
            case 52:
                relatedValues = setRelated(51,10,25,10,-1,0);
                break;
            case 53:
                relatedValues = setRelated(52,15,41,30,42,5);
                break;
            case 54:
                relatedValues = setRelated(9,1,-1,0,-1,0);
                break;
            case 55:
                relatedValues = setRelated(54,10,37,5,-1,0);
                break;
            case 56:
                relatedValues = setRelated(55,10,54,10,-1,0);
                break;
            case 57:
                relatedValues = setRelated(56,10,25,10,-1,0);
                break;
            case 58:
                relatedValues = setRelated(57,15,41,30,42,5);
                break;
            default:
                break;
        }
        
        return relatedValues;
    }
    
    //***********************************************************
    //  アイテム分類　　Item category
    //***********************************************************
    public static int categoryOf(int input){
        
        int category = 0;
        
        if((input < 0) || (input > 58)){
            if((input >= 61) && (input <= 69)){
                category = 1;
            } else if((input >= 70) && (input <= 79)){
                category = 2;
            } else if((input >= 80) && (input <= 85)){
                category = 2;
            } else if((input >= 86) && (input <= 91)){
                category = 2;
            } else if((input >= 92) && (input <= 97)){
                category = 2;
            }
        }
        
        return category;
        
    }
    
    
    /**
     * Groups types by three as itemType / 3 + 1, capped at 5 and raised to at least 1. Type 7
     * gives 7 / 3 + 1 = 3, and type 12 and above give 5. Java division truncates toward zero, so
     * types -1 and -2 give 1 directly, while -3 or lower give 0 or less, which the floor lifts to
     * 1.
     */
    public static int starCount(int itemType){
        int max = 5;
        int tier = (itemType / 3) + 1;
        if (tier <= 0){
            tier = 1;
        }
        if (tier < 5){
            max = tier;
        }
        
        return max;
        
    }
    
    public static String itemLabel(int source){
        
        // Matches itemName for types 0 to 58 and also labels types 61 to 97. Types 61 to 69 and 70
        // to 79 each pass one template to RalrarexText.translateWithString, with a different count
        // string per case. Types 80 to 97 use fixed strings, one per group of six. Any other type,
        // including 59 and 60, yields an empty string.
        String str = "";
        
        switch(source){
            case 0:
                str = "\uff77\uff6c\uff9d\uff83\uff9e\uff68\uff70";
                break;
            case 1:
                str = TalkString.talkPhraseAB;
                break;
            case 2:
                str = "\uff81\uff6e\uff7a\uff9a\uff70\uff84";
                break;
            case 3:
                str = "\u6804\u990a\uff84\uff9e\uff98\uff9d\uff78";
                break;
            case 4:
                str = "\u6975\u4e0a\uff7d\uff72\uff70\uff82";
                break;
            case 5:
                str = "\u5546\u54c1\uff8e\uff9f\uff6f\uff8c\uff9f";
                break;
            case 6:
                str = "\u7279\u5927\uff8e\uff9f\uff7d\uff80\uff70";
                break;
            case 7:
                str = "\uff92\uff70\uff99\uff8f\uff76\uff9e\uff7c\uff9e\uff9d";
                break;
            case 8:
                str = "\uff7d\uff8e\uff9f\uff6f\uff84\uff97\uff72\uff84";
                break;
            case 9:
                str = "\uff83\uff9e\uff7a\uff9a\uff70\uff7c\uff6e\uff9d\uff76\uff70";
                break;
            case 10:
                str = "\uff8e\uff9f\uff79\uff6f\uff84\uff83\uff68\uff6f\uff7c\uff6d";
                break;
            case 11:
                str = "\uff8a\uff9f\uff9d\uff8c\uff9a\uff6f\uff84";
                break;
            case 12:
                str = "\u5e97\u982d\u30dc\u30fc\u30c9";
                break;
            case 13:
                str = "\uff7d\uff8b\uff9f\uff70\uff76\uff70";
                break;
            case 14:
                str = "\u5ba3\u4f1d\u98db\u884c\u6a5f";
                break;
            case 15:
                str = "\uff71\uff9d\uff79\uff70\uff84\u7528\u7d19";
                break;
            case 16:
                str = "\uff78\uff70\uff8e\uff9f\uff9d";
                break;
            case 17:
                str = "\uff8e\uff9f\uff72\uff9d\uff84\uff76\uff70\uff84\uff9e";
                break;
            case 18:
                str = "\u63a5\u5ba2\uff8f\uff86\uff6d\uff71\uff99";
                break;
            case 19:
                str = "\uff75\uff93\uff83\uff85\uff7c\u306e\u5fc3";
                break;
            case 20:
                str = "\u5b66\u751f\u8a3c";
                break;
            case 21:
                str = "\u6821\u9577\u306e\u624b\u5e33";
                break;
            case 22:
                str = "\u55b6\u696d\u624b\u5e33";
                break;
            case 23:
                str = "\u53e4\u306e\u66f8\u7269";
                break;
            case 24:
                str = "\u8d85\u6307\u5c0e\u5168\u66f8";
                break;
            case 25:
                str = "\uff9a\uff71\uff92\uff80\uff99\u306e\u7c89";
                break;
            case 26:
                str = "\uff9a\uff71\uff92\uff80\uff99\u306e\u6b20\u7247";
                break;
            case 27:
                str = "\uff9a\uff71\uff92\uff80\uff99\u306e\u584a";
                break;
            case 28:
                str = "\u5996\u3057\u3044\u5b9d\u77f3";
                break;
            case 29:
                str = "\uff77\uff97\uff77\uff97\u5b9d\u77f3";
                break;
            case 30:
                str = "\uff8f\uff72\uff8d\uff9f\uff70\uff7d\u306a\u5fc3";
                break;
            case 31:
                str = "\u88cf\uff9c\uff7b\uff9e\u5168\u96c6";
                break;
            case 32:
                str = "\uff71\uff9b\uff8f\uff75\uff72\uff99";
                break;
            case 33:
                str = "\u89b3\u8449\u690d\u7269";
                break;
            case 34:
                str = "\uff8f\uff72\uff85\uff7d\uff72\uff75\uff9d\u6a5f";
                break;
            case 35:
                str = "\uff7f\uff8c\u5b50\uff8d\uff9f\uff9d\uff80\uff9e\uff9d\uff84";
                break;
            case 36:
                str = "\uff76\uff72\uff9b\uff7d\uff83\uff6f\uff76\uff70";
                break;
            case 37:
                str = "\u5c0f\u3055\u306a\u8377\u53f0";
                break;
            case 38:
                str = "\u666e\u901a\u306e\u8377\u53f0";
                break;
            case 39:
                str = "\u5927\u304d\u306a\u8377\u53f0";
                break;
            case 40:
                str = "\u8d85\u5de8\u5927\u8377\u53f0";
                break;
            case 41:
                str = "\uff75\uff7c\uff6c\uff9a\uff8a\uff9e\uff6f\uff81";
                break;
            case 42:
                str = "\uff78\uff9e\uff9a\uff70\uff84\uff8a\uff9e\uff6f\uff81";
                break;
            case 43:
                str = "\uff95\uff86\uff8a\uff9e\uff70\uff7b\uff99\uff8a\uff9e\uff6f\uff81";
                break;
            case 44:
                str = "\u725b\u4e73";
                break;
            case 45:
                str = "\uff8c\uff9f\uff9b\uff83\uff72\uff9d";
                break;
            case 46:
                str = "\u5065\u5eb7\uff7b\uff9d\uff80\uff9e\uff99";
                break;
            case 47:
                str = "\uff8c\uff9f\uff9b\uff83\uff72\uff9d\u6539";
                break;
            case 48:
                str = "\u6d3b\u529b\u306e\u79d8\u5b9d";
                break;
            case 49:
                str = "\u8ca0\u3051\u306a\u3044\u5fc3";
                break;
            case 50:
                str = "\u96d1\u8349\u9b42";
                break;
            case 51:
                str = "\uff77\uff9d\uff8b\uff9f\uff76\u306e\uff7c\uff6c\uff82";
                break;
            case 52:
                str = "\u8a66\u98df\u306e\u79d8\u8a23";
                break;
            case 53:
                str = "\u9b45\u60d1\u306e\u79d8\u5b9d";
                break;
            case 54:
                str = "\u3046\u308f\u3055\u306e\u7a2e";
                break;
            case 55:
                str = "\u8f5f\u97f3\uff7d\uff8b\uff9f\uff70\uff76\uff70";
                break;
            case 56:
                str = "\u6539\u9020\u30c1\u30e9\u30b7";
                break;
            case 57:
                str = "\u60c5\u5831\u64cd\u4f5c\u6a5f";
                break;
            case 58:
                str = "\u811a\u5149\u306e\u79d8\u5b9d";
                break;
            case 61:
                // Each of these nine cases passes the same template with the count as a decimal
                // string, rising from 5 to 500, and returns whatever
                // RalrarexText.translateWithString returns for the pair.
                str = RalrarexText.translateWithString("\u6e80\u8db3\uff92\uff80\uff9e\uff99 <0>\u679a", "5");
                break;
            case 62:
                str = RalrarexText.translateWithString("\u6e80\u8db3\uff92\uff80\uff9e\uff99 <0>\u679a", "10");
                break;
            case 63:
                str = RalrarexText.translateWithString("\u6e80\u8db3\uff92\uff80\uff9e\uff99 <0>\u679a", "25");
                break;
            case 64:
                str = RalrarexText.translateWithString("\u6e80\u8db3\uff92\uff80\uff9e\uff99 <0>\u679a", "30");
                break;
            case 65:
                str = RalrarexText.translateWithString("\u6e80\u8db3\uff92\uff80\uff9e\uff99 <0>\u679a", "50");
                break;
            case 66:
                str = RalrarexText.translateWithString("\u6e80\u8db3\uff92\uff80\uff9e\uff99 <0>\u679a", "80");
                break;
            case 67:
                str = RalrarexText.translateWithString("\u6e80\u8db3\uff92\uff80\uff9e\uff99 <0>\u679a", "150");
                break;
            case 68:
                str = RalrarexText.translateWithString("\u6e80\u8db3\uff92\uff80\uff9e\uff99 <0>\u679a", "250");
                break;
            case 69:
                str = RalrarexText.translateWithString("\u6e80\u8db3\uff92\uff80\uff9e\uff99 <0>\u679a", "500");
                break;
            case 70:
                // Types 70 to 79 use a second template with counts from 1 to 10 in step with the
                // type, so type 70 passes 1 and type 79 passes 10.
                str = RalrarexText.translateWithString("\u5275\u4f5c\uff7d\uff80\uff90\uff85 <0>P\u56de\u5fa9", "1");
                break;
            case 71:
                str = RalrarexText.translateWithString("\u5275\u4f5c\uff7d\uff80\uff90\uff85 <0>P\u56de\u5fa9", "2");
                break;
            case 72:
                str = RalrarexText.translateWithString("\u5275\u4f5c\uff7d\uff80\uff90\uff85 <0>P\u56de\u5fa9", "3");
                break;
            case 73:
                str = RalrarexText.translateWithString("\u5275\u4f5c\uff7d\uff80\uff90\uff85 <0>P\u56de\u5fa9", "4");
                break;
            case 74:
                str = RalrarexText.translateWithString("\u5275\u4f5c\uff7d\uff80\uff90\uff85 <0>P\u56de\u5fa9", "5");
                break;
            case 75:
                str = RalrarexText.translateWithString("\u5275\u4f5c\uff7d\uff80\uff90\uff85 <0>P\u56de\u5fa9", "6");
                break;
            case 76:
                str = RalrarexText.translateWithString("\u5275\u4f5c\uff7d\uff80\uff90\uff85 <0>P\u56de\u5fa9", "7");
                break;
            case 77:
                str = RalrarexText.translateWithString("\u5275\u4f5c\uff7d\uff80\uff90\uff85 <0>P\u56de\u5fa9", "8");
                break;
            case 78:
                str = RalrarexText.translateWithString("\u5275\u4f5c\uff7d\uff80\uff90\uff85 <0>P\u56de\u5fa9", "9");
                break;
            case 79:
                str = RalrarexText.translateWithString("\u5275\u4f5c\uff7d\uff80\uff90\uff85 <0>P\u56de\u5fa9", "10");
                break;
            case 80:
                // Types 80 to 85 share one literal, as do 86 to 91 and 92 to 97. categoryOf puts
                // all eighteen in category 2, while rarityLevel tells the members of each group
                // apart with values rising from 1 to 5.
                str = "\u68da \u898b\u305f\u76ee\uff8e\uff9e\uff70\uff85\uff7d";
                break;
            case 81:
                str = "\u68da \u898b\u305f\u76ee\uff8e\uff9e\uff70\uff85\uff7d";
                break;
            case 82:
                str = "\u68da \u898b\u305f\u76ee\uff8e\uff9e\uff70\uff85\uff7d";
                break;
            case 83:
                str = "\u68da \u898b\u305f\u76ee\uff8e\uff9e\uff70\uff85\uff7d";
                break;
            case 84:
                str = "\u68da \u898b\u305f\u76ee\uff8e\uff9e\uff70\uff85\uff7d";
                break;
            case 85:
                str = "\u68da \u898b\u305f\u76ee\uff8e\uff9e\uff70\uff85\uff7d";
                break;
            case 86:
                str = "\u68da\u304a\u3044\u3057\u3055\uff8e\uff9e\uff70\uff85\uff7d";
                break;
            case 87:
                str = "\u68da\u304a\u3044\u3057\u3055\uff8e\uff9e\uff70\uff85\uff7d";
                break;
            case 88:
                str = "\u68da\u304a\u3044\u3057\u3055\uff8e\uff9e\uff70\uff85\uff7d";
                break;
            case 89:
                str = "\u68da\u304a\u3044\u3057\u3055\uff8e\uff9e\uff70\uff85\uff7d";
                break;
            case 90:
                str = "\u68da\u304a\u3044\u3057\u3055\uff8e\uff9e\uff70\uff85\uff7d";
                break;
            case 91:
                str = "\u68da\u304a\u3044\u3057\u3055\uff8e\uff9e\uff70\uff85\uff7d";
                break;
            case 92:
                str = "\u68da\u9999\u308a\uff8e\uff9e\uff70\uff85\uff7d";
                break;
            case 93:
                str = "\u68da\u9999\u308a\uff8e\uff9e\uff70\uff85\uff7d";
                break;
            case 94:
                str = "\u68da\u9999\u308a\uff8e\uff9e\uff70\uff85\uff7d";
                break;
            case 95:
                str = "\u68da\u9999\u308a\uff8e\uff9e\uff70\uff85\uff7d";
                break;
            case 96:
                str = "\u68da\u9999\u308a\uff8e\uff9e\uff70\uff85\uff7d";
                break;
            case 97:
                str = "\u68da\u9999\u308a\uff8e\uff9e\uff70\uff85\uff7d";
                break;
            default:
                break;
        }
        
        return str;
    }
    
    /**
     * Counts the call, maps rank to one of 25 tiers, maps the tier to a growth scale from 1.0 to
     * 3.0, and recomputes all three scaled stats from the unchanged base stats. Positive stats are
     * multiplied by the scale, while negative stats move toward zero by half of the extra growth.
     * The scaled values do not follow rank on their own, so call this after rank changes.
     */
    public final void recalculate(){
        
        // The modulo keeps the counter from overflowing: starting from 0, after 2147483646 the
        // increment reaches 2147483647, which this line turns into 0, so the value stays between 0
        // and 2147483646.
        tickCount++;
        tickCount = tickCount % 2147483647;
        int growTier = 4;
        
        // Thresholds are checked from the top down, so the first match is the highest tier
        // reached; the gaps widen from 2 at low rank to between 8 and 10 near the top. For example
        // rank 25 first meets the test for 23 and gets tier 12, while rank 1, 0 or any negative
        // rank falls through to tier 1.
        if (rank >= 99){
            growTier = 25;
        } else if (rank >= 90){
            growTier = 24;
        } else if (rank >= 80){
            growTier = 23;
        } else if (rank >= 72){
            growTier = 22;
        } else if (rank >= 64){
            growTier = 21;
        } else if (rank >= 58){
            growTier = 20;
        } else if (rank >= 52){
            growTier = 19;
        } else if (rank >= 47){
            growTier = 18;
        } else if (rank >= 42){
            growTier = 17;
        } else if (rank >= 38){
            growTier = 16;
        } else if (rank >= 34){
            growTier = 15;
        } else if (rank >= 30){
            growTier = 14;
        } else if (rank >= 27){
            growTier = 13;
        } else if (rank >= 23){
            growTier = 12;
        } else if (rank >= 20){
            growTier = 11;
        } else if (rank >= 18){
            growTier = 10;
        } else if (rank >= 16){
            growTier = 9;
        } else if (rank >= 14){
            growTier = 8;
        } else if (rank >= 12){
            growTier = 7;
        } else if (rank >= 10){
            growTier = 6;
        } else if (rank >= 8){
            growTier = 5;
        } else if (rank >= 6){
            growTier = 4;
        } else if (rank >= 4){
            growTier = 3;
        } else if (rank >= 2){
            growTier = 2;
        } else {
            growTier = 1;
        }
        
        double growthScale = 1.0;
        
        // The scale rises by 0.1 per tier up to 1.8 at tier 9, jumps to 2.0 at tier 10, rises by
        // 0.05 per tier to 2.5 at tier 20, then by 0.1 per tier to 3.0 at tier 25. Every tier from
        // 1 to 25 has a case, and the chain above only produces tiers in that range.
        switch (growTier){
            case 1:
                growthScale = 1.0;
                break;
            case 2:
                growthScale = 1.1;
                break;
            case 3:
                growthScale = 1.2;
                break;
            case 4:
                growthScale = 1.3;
                break;
            case 5:
                growthScale = 1.4;
                break;
            case 6:
                growthScale = 1.5;
                break;
            case 7:
                growthScale = 1.6;
                break;
            case 8:
                growthScale = 1.7;
                break;
            case 9:
                growthScale = 1.8;
                break;
            case 10:
                growthScale = 2.0;
                break;
            case 11:
                growthScale = 2.05;
                break;
            case 12:
                growthScale = 2.1;
                break;
            case 13:
                growthScale = 2.15;
                break;
            case 14:
                growthScale = 2.2;
                break;
            case 15:
                growthScale = 2.25;
                break;
            case 16:
                growthScale = 2.3;
                break;
            case 17:
                growthScale = 2.35;
                break;
            case 18:
                growthScale = 2.4;
                break;
            case 19:
                growthScale = 2.45;
                break;
            case 20:
                growthScale = 2.5;
                break;
            case 21:
                growthScale = 2.6;
                break;
            case 22:
                growthScale = 2.7;
                break;
            case 23:
                growthScale = 2.8;
                break;
            case 24:
                growthScale = 2.9;
                break;
            case 25:
                growthScale = 3.0;
                break;
        }
        
        // For a negative base the result is base plus the truncated value of the absolute base
        // times (scale - 1) / 2, which moves it toward zero and reaches exactly zero at scale 3.0.
        // Example: base -20 at scale 1.5 (rank 10) gives 20 * 0.5 / 2 = 5, so -15; the same base
        // at 3.0 gives 0. Truncation rounds the step down, so -5 at 1.5 adds 1 and gives -4.
        if (baseFirst < 0){
            scaledFirst = (int)(((baseFirst * -1) * (growthScale - 1))/ 2) + baseFirst;
        } else {
            // The int cast truncates, so a base of 5 at scale 1.5 gives 7, not 8, and a zero base
            // stays zero at every scale.
            scaledFirst = (int)(baseFirst * growthScale);
        }
        if (baseSecond < 0){
            scaledSecond = (int)(((baseSecond * -1) * (growthScale - 1))/ 2) + baseSecond;
        } else {
            scaledSecond = (int)(baseSecond * growthScale);
        }
        
        // Each stat is scaled on its own. Type 20, (-10, -5, -5), at scale 2.0 (rank 18) gives -10
        // + 5 = -5 for the first stat and -5 + 2 = -3 for the other two, because the half step of
        // 2.5 truncates to 2.
        if (baseThird < 0){
            scaledThird = (int)(((baseThird * -1) * (growthScale - 1))/ 2) + baseThird;
        } else {
            scaledThird = (int)(baseThird * growthScale);
        }
    }
    
    /**
     * Stores this item's type number, not the object, at the given index of SubForm.itemSlots. An
     * index outside that array throws ArrayIndexOutOfBoundsException, and a later register with
     * the same slot replaces the earlier type.
     */
    public final void register(int slot){
        SubForm.itemSlots[slot] = itemType;
    }
    
}
