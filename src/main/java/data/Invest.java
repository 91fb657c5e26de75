/*
 * Catalogues purchasable investments by an integer kind: each static switch table maps a kind to a
 * title, cost, description or slot index, and an instance wraps one kind as something that can be
 * bought. The constructor copies the title and cost from the tables, so tryPurchase charges the
 * cost fixed at construction. tryPurchase checks and draws on the money held by the AppData
 * singleton, records the amount as spending, and then passes the kind to GameForm.onInvest.
 * complete marks the investment as done, separately from buying it. Kinds 26 to 28 have no case in
 * any table, so they fall through to every default.
 */
package data;

import form.GameForm;

import main.AppData;

public class Invest
{
    /**
     * Display name taken from titleOf at construction; it is not refreshed if kind is changed
     * later.
     */
    public String title;
    /**
     * Price charged by tryPurchase, fixed from costOf at construction; for example, kind 9 gives
     * 150000.
     */
    public int cost;
    /**
     * The catalogue key used by every static lookup and passed to GameForm.onInvest after a
     * successful purchase.
     */
    public int kind;
    /**
     * Zero until complete() sets it to 1; nothing in this class sets it back.
     */
    public int completed;
    
    /**
     * Fills title and cost eagerly, so each lookup runs once per object instead of on every
     * purchase attempt.
     */
    public Invest(int kind)
    {
        this.kind = kind;
        title = titleOf(kind);
        cost = costOf(kind);
    }
    
    /**
     * Returns the display name for a kind; any kind without a case, such as 26 or 60, returns the
     * four-letter text "null", not a null reference.
     */
    public static String titleOf(int kind)
    {
        String title = "null";
        
        switch(kind)
        {
            case 4: title = ""; break;
            case 5: title = ""; break;
            case 6: title = "折込チラシ配布"; break;
            case 7: title = "店頭で宣伝"; break;
            case 8: title = "ﾎｰﾑﾍﾟｰｼﾞ作成"; break;
            case 9: title = "球場に看板設置"; break;
            case 10: title = "子供用ｹｰｷ研究"; break;
            case 11: title = "男性誌に掲載"; break;
            case 12: title = "ﾀﾞｲﾚｸﾄﾒｰﾙ配布"; break;
            case 13: title = "美容室に差入れ"; break;
            case 14: title = "ﾊﾞｰｽﾃﾞｰｹｰｷ販売"; break;
            case 15: title = "魚屋とｺﾗﾎﾞ開発"; break;
            case 16: title = "老人ﾎｰﾑ訪問"; break;
            case 17: title = "町役場に差し入れ"; break;
            case 18: title = "生クリーム増量"; break;
            case 19: title = "虫歯について考える"; break;
            case 20: title = "大食い大会を実施"; break;
            case 21: title = "和菓子の研究"; break;
            case 22: title = "ポスターを飾る"; break;
            case 23: title = "ｵﾓﾁｬ付お菓子販売"; break;
            case 24: title = "洋菓子強化"; break;
            case 25: title = "ちんどん屋を呼ぶ"; break;
            case 29: title = "お店のブログ開設"; break;
            case 30: title = "試食品の提供"; break;
            case 31: title = "持ち歩き用ｹｰｷ開発"; break;
            case 32: title = "ﾀﾞｲｴｯﾄ商品開発"; break;
            case 33: title = "女性誌に掲載"; break;
            case 34: title = "3つ星ｼｪﾌに弟子入り"; break;
            case 35: title = "ｷｬﾝﾍﾟｰﾝ実施"; break;
            case 36: title = "巨大ｹｰｷ作成"; break;
            case 37: title = "犬用ｹｰｷ開発"; break;
            case 38: title = "人気ｱｲﾄﾞﾙに差入れ"; break;
            case 39: title = "大通りでチラシ配布"; break;
            case 40: title = "ラジオでCMを流す"; break;
            case 41: title = "漫画家にロゴ依頼"; break;
            case 42: title = "映画の舞台になる"; break;
            case 43: title = "店のｷｬｯﾁｺﾋﾟｰを作る"; break;
            case 44: title = "ﾌﾘｰﾍﾟｰﾊﾟｰに掲載"; break;
            case 45: title = "立て看板設置"; break;
            case 46: title = "ﾗｯﾋﾟﾝｸﾞﾊﾞｽ広告"; break;
            case 47: title = "ｳｴﾃﾞｨﾝｸﾞｹｰｷ開発"; break;
            case 48: title = "テレビでCMを流す"; break;
            case 49: title = "バイト募集の宣伝２"; break;
            case 50: title = "バイト募集の宣伝１"; break;
            case 51: title = "セレブ秘書の招待"; break;

            default: break;
        }
        
        return title;
    }
    
    /**
     * Returns the price of a kind, with 100000 for any kind lacking a case, such as 27 or 0.
     */
    public static int costOf(int kind)
    {
        int cost = 3000;
        
        switch(kind)
        {
            case 4: cost = 3000; break;
            case 5: cost = 20000; break;
            case 6: cost = 50000; break;
            case 7: cost = 55000; break;
            case 8: cost = 70000; break;
            case 9: cost = 150000; break;
            case 10: cost = 220000; break;
            case 11: cost = 250000; break;
            case 12: cost = 280000; break;
            case 13: cost = 320000; break;
            case 14: cost = 290000; break;
            case 15: cost = 322000; break;
            case 16: cost = 402000; break;
            case 17: cost = 500000; break;
            case 18: cost = 1150000; break;
            case 19: cost = 3690000; break;
            case 20: cost = 2200000; break;
            case 21: cost = 6500000; break;
            case 22: cost = 15000000; break;
            case 23: cost = 17100000; break;
            case 24: cost = 19800000; break;
            case 25: cost = 22100000; break;
            case 29: cost = 3000; break;
            case 30: cost = 13500; break;
            case 31: cost = 50000; break;
            case 32: cost = 60000; break;
            case 33: cost = 150000; break;
            case 34: cost = 200000; break;
            case 35: cost = 360000; break;
            case 36: cost = 390000; break;
            case 37: cost = 240000; break;
            case 38: cost = 285000; break;
            case 39: cost = 380000; break;
            case 40: cost = 460000; break;
            case 41: cost = 1210000; break;
            case 42: cost = 2500000; break;
            case 43: cost = 3850000; break;
            case 44: cost = 5000600; break;
            case 45: cost = 14250000; break;
            case 46: cost = 16700000; break;
            case 47: cost = 18890000; break;
            case 48: cost = 23900000; break;
            case 49: cost = 18000; break;
            case 50: cost = 7500; break;
            case 51: cost = 90000000; break;

            // Reached by every kind without a case, so an Invest built from an unknown kind can
            // still be bought at this price.
            default: cost = 100000; break;
        }
        
        return cost;
    }
    
    /**
     * Returns the explanatory text for a kind; kinds 6 to 25 and 29 to 48 share one sentence, 49
     * and 50 share another, and kinds without a case return the initial value.
     */
    public static String descriptionOf(int kind)
    {
        String desc = "";
        
        switch(kind)
        {
            case 4: desc = "チラシを配り知名度を上げます"; break;
            case 5: desc = "TVCMを行い知名度を上げます"; break;
            case 6: desc = "新しい客層を開拓します"; break;
            case 7: desc = "新しい客層を開拓します"; break;
            case 8: desc = "新しい客層を開拓します"; break;
            case 9: desc = "新しい客層を開拓します"; break;
            case 10: desc = "新しい客層を開拓します"; break;
            case 11: desc = "新しい客層を開拓します"; break;
            case 12: desc = "新しい客層を開拓します"; break;
            case 13: desc = "新しい客層を開拓します"; break;
            case 14: desc = "新しい客層を開拓します"; break;
            case 15: desc = "新しい客層を開拓します"; break;
            case 16: desc = "新しい客層を開拓します"; break;
            case 17: desc = "新しい客層を開拓します"; break;
            case 18: desc = "新しい客層を開拓します"; break;
            case 19: desc = "新しい客層を開拓します"; break;
            case 20: desc = "新しい客層を開拓します"; break;
            case 21: desc = "新しい客層を開拓します"; break;
            case 22: desc = "新しい客層を開拓します"; break;
            case 23: desc = "新しい客層を開拓します"; break;
            case 24: desc = "新しい客層を開拓します"; break;
            case 25: desc = "新しい客層を開拓します"; break;
            case 29: desc = "新しい客層を開拓します"; break;
            case 30: desc = "新しい客層を開拓します"; break;
            case 31: desc = "新しい客層を開拓します"; break;
            case 32: desc = "新しい客層を開拓します"; break;
            case 33: desc = "新しい客層を開拓します"; break;
            case 34: desc = "新しい客層を開拓します"; break;
            case 35: desc = "新しい客層を開拓します"; break;
            case 36: desc = "新しい客層を開拓します"; break;
            case 37: desc = "新しい客層を開拓します"; break;
            case 38: desc = "新しい客層を開拓します"; break;
            case 39: desc = "新しい客層を開拓します"; break;
            case 40: desc = "新しい客層を開拓します"; break;
            case 41: desc = "新しい客層を開拓します"; break;
            case 42: desc = "新しい客層を開拓します"; break;
            case 43: desc = "新しい客層を開拓します"; break;
            case 44: desc = "新しい客層を開拓します"; break;
            case 45: desc = "新しい客層を開拓します"; break;
            case 46: desc = "新しい客層を開拓します"; break;
            case 47: desc = "新しい客層を開拓します"; break;
            case 48: desc = "新しい客層を開拓します"; break;
            case 49: desc = "説明"; break;
            case 50: desc = "説明"; break;
            case 51: desc = "セレブな秘書に招待状を出します"; break;

            default: break;
        }
        
        return desc;
    }
    
    // Index associated with each kind; -1 when the kind has none
    public static int slotOf(int kind)
    {
        // Stays -1 for kinds 4, 5, 49, 50 and any kind without a case.
        int slot = -1;
        
        // Kinds 6 to 25 and 29 to 48 map to the kind plus 18, so 9 gives 27 and 29 gives 47, while
        // 51 alone maps to 74.
        switch(kind)
        {
            case 6: slot = 24; break;
            case 7: slot = 25; break;
            case 8: slot = 26; break;
            case 9: slot = 27; break;
            case 10: slot = 28; break;
            case 11: slot = 29; break;
            case 12: slot = 30; break;
            case 13: slot = 31; break;
            case 14: slot = 32; break;
            case 15: slot = 33; break;
            case 16: slot = 34; break;
            case 17: slot = 35; break;
            case 18: slot = 36; break;
            case 19: slot = 37; break;
            case 20: slot = 38; break;
            case 21: slot = 39; break;
            case 22: slot = 40; break;
            case 23: slot = 41; break;
            case 24: slot = 42; break;
            case 25: slot = 43; break;
            case 29: slot = 47; break;
            case 30: slot = 48; break;
            case 31: slot = 49; break;
            case 32: slot = 50; break;
            case 33: slot = 51; break;
            case 34: slot = 52; break;
            case 35: slot = 53; break;
            case 36: slot = 54; break;
            case 37: slot = 55; break;
            case 38: slot = 56; break;
            case 39: slot = 57; break;
            case 40: slot = 58; break;
            case 41: slot = 59; break;
            case 42: slot = 60; break;
            case 43: slot = 61; break;
            case 44: slot = 62; break;
            case 45: slot = 63; break;
            case 46: slot = 64; break;
            case 47: slot = 65; break;
            case 48: slot = 66; break;
            case 51: slot = 74; break;

            default:
                break;
        }
        
        return slot;
    }
    
    /**
     * Only sets the flag; it neither charges money nor notifies GameForm.
     */
    final public void complete()
    {
        completed = 1;
    }
    
    /**
     * Returns true and applies the three side effects only when the balance covers cost; otherwise
     * it returns false and changes nothing.
     */
    final public boolean tryPurchase()
    {
        boolean ret = false;
        
        // A balance exactly equal to cost passes the check, for example 150000 for kind 9.
        if (AppData.getInstance().getMoney() >= cost)
        {
            // Money is deducted and spending is recorded before GameForm.onInvest runs, so the
            // notification comes after both updates.
            AppData.getInstance().useMoney(cost);
            AppData.getInstance().addSpending(cost);
            
            ret = true;
            
            // Called only on success; a failed attempt never reaches GameForm.
            GameForm.onInvest(kind);
        }
        
        return ret;
    }
}
