/*
 * Describes shop items by a numeric index: their display name, price, description and bonus flag,
 * plus the static tables that link item indices to materials, move-item ids and required levels.
 * The constructor fills every field from one switch on the index, and several prices depend on how
 * many times that item has already been bought, read live from GameForm.getPurchaseCount. Recipe
 * items 11-35 and set items 41-65 cover the same 25 materials in the same order, so an index plus
 * 30 moves from one group to the other. Only index and price go to a stream; after a read, the
 * name is rebuilt from getLabel.
 */
package data;

import form.GameForm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ralrarex.android.util.StreamUtil;

import system.RalrarexText;

/**
 * Static helpers answer questions about an index without building an object, while an instance
 * holds the values fixed when it was constructed.
 */
public class ItemData extends BaseData {
	/**
	 * Returns the label used when an item is restored from a stream. Only indices 2-10 and 36-68
	 * have a case here, so any other index, such as 0, 1, a recipe item 11-35 or a move item
	 * 75-94, gives the empty string.
	 */
	public static String getLabel(int id) {
		String name = "";
		switch (id) {
		case 2:
			name = "お菓子ｽﾄｯｸ数ｱｯﾌﾟ";
			break;
		case 3:
			name = "教育ﾒﾆｭｰ数ｱｯﾌﾟ";
			break;
		case 4:
			name = "雇用人数ｱｯﾌﾟ";
			break;
		case 5:
			name = "棚設置数ｱｯﾌﾟ";
			break;
		case 6:
			name = "座席数ｱｯﾌﾟ";
			break;
		case 7:
			name = "生産量ｱｯﾌﾟ";
			break;
		case 8:
			name = "ﾚｼﾞ速度ｱｯﾌﾟ";
			break;
		case 9:
			name = "すごい生地率ｱｯﾌﾟ";
			break;
		case 10:
			name = "運搬速度ｱｯﾌﾟ";
			break;

		case 36:
			name = "創作ｽｷﾙ効果超ｱｯﾌﾟ";
			break;
		case 37:
			name = "創作ﾎﾟｲﾝﾄ限界ｱｯﾌﾟ";
			break;
		case 38:
			name = "営業ｺﾏﾝﾄﾞ追加";
			break;
		case 39:
			name = "上級ﾊﾟﾃｨｼｴの心得";
			break;
		case 40:
			name = "店頭看板";
			break;


		// Set items build their label from a material name put into the ｾｯﾄ template. Item 41 uses
		// material 2, 42 uses material 1, and so on in the same order as recipe items 11-35.
		case 41:
			name = RalrarexText.translateWithString("「<0>」ｾｯﾄ", Material.getName(2));
			break;
		case 42:
			name = RalrarexText.translateWithString("「<0>」ｾｯﾄ", Material.getName(1));
			break;
		case 43:
			name = RalrarexText.translateWithString("「<0>」ｾｯﾄ", Material.getName(21));
			break;
		case 44:
			name = RalrarexText.translateWithString("「<0>」ｾｯﾄ", Material.getName(29));
			break;
		case 45:
			name = RalrarexText.translateWithString("「<0>」ｾｯﾄ", Material.getName(30));
			break;
		case 46:
			name = RalrarexText.translateWithString("「<0>」ｾｯﾄ", Material.getName(34));
			break;
		case 47:
			name = RalrarexText.translateWithString("「<0>」ｾｯﾄ", Material.getName(35));
			break;
		case 48:
			name = RalrarexText.translateWithString("「<0>」ｾｯﾄ", Material.getName(40));
			break;
		case 49:
			name = RalrarexText.translateWithString("「<0>」ｾｯﾄ", Material.getName(41));
			break;
		case 50:
			name = RalrarexText.translateWithString("「<0>」ｾｯﾄ", Material.getName(42));
			break;
		case 51:
			name = RalrarexText.translateWithString("「<0>」ｾｯﾄ", Material.getName(43));
			break;
		case 52:
			name = RalrarexText.translateWithString("「<0>」ｾｯﾄ", Material.getName(44));
			break;
		case 53:
			name = RalrarexText.translateWithString("「<0>」ｾｯﾄ", Material.getName(45));
			break;
		case 54:
			name = RalrarexText.translateWithString("「<0>」ｾｯﾄ", Material.getName(46));
			break;
		case 55:
			name = RalrarexText.translateWithString("「<0>」ｾｯﾄ", Material.getName(47));
			break;
		case 56:
			name = RalrarexText.translateWithString("「<0>」ｾｯﾄ", Material.getName(48));
			break;
		case 57:
			name = RalrarexText.translateWithString("「<0>」ｾｯﾄ", Material.getName(49));
			break;
		case 58:
			name = RalrarexText.translateWithString("「<0>」ｾｯﾄ", Material.getName(50));
			break;
		case 59:
			name = RalrarexText.translateWithString("「<0>」ｾｯﾄ", Material.getName(51));
			break;
		case 60:
			name = RalrarexText.translateWithString("「<0>」ｾｯﾄ", Material.getName(52));
			break;
		case 61:
			name = RalrarexText.translateWithString("「<0>」ｾｯﾄ", Material.getName(53));
			break;
		case 62:
			name = RalrarexText.translateWithString("「<0>」ｾｯﾄ", Material.getName(54));
			break;
		case 63:
			name = RalrarexText.translateWithString("「<0>」ｾｯﾄ", Material.getName(5));
			break;
		case 64:
			name = RalrarexText.translateWithString("「<0>」ｾｯﾄ", Material.getName(6));
			break;
		case 65:
			name = RalrarexText.translateWithString("「<0>」ｾｯﾄ", Material.getName(39));
			break;
		case 66:
			name = "限界突破ﾊﾟｽ";
			break;
		case 67:
			name = "行商ﾄﾗｯｸ";
			break;
	  case 68:
		  name = "ﾌﾚﾝﾄﾞ菓子許可証";
		  break;
		}
		// name starts as the empty string, so an index with no case falls through to it.
		return name;
	}

	// Maps a purchasable move item (75-94) to its MoveItem id.
	public static int getSourceId(int item) {
		// Any item outside 75-94 leaves id at 0.
		int id = 0;
		switch (item) {
		case 75:
			id = 2;
			break;
		case 76:
			id = 7;
			break;
		case 77:
			id = 12;
			break;
		case 78:
			id = 4;
			break;
		case 79:
			id = 9;
			break;
		case 80:
			id = 14;
			break;
		case 81:
			id = 33;
			break;
		case 82:
			id = 38;
			break;
		case 83:
			id = 25;
			break;
		case 84:
			id = 18;
			break;
		case 85:
			id = 41;
			break;
		case 86:
			id = 45;
			break;
		case 87:
			id = 46;
			break;
		case 88:
			id = 50;
			break;
		case 89:
			id = 51;
			break;
		case 90:
			id = 55;
			break;
		case 91:
			id = 56;
			break;
		case 92:
			id = 19;
			break;
		case 93:
			id = 22;
			break;
		case 94:
			id = 23;
			break;
		}
		return id;
	}

	/** The material of a recipe item (11-35) or set item (41-65), as the cases' names give it; -1 for the others. */
	public static int materialOf(int item) {
		// Entry k is the material of recipe item 11+k and of set item 41+k. For example, item 14
		// gives ids[3] = 29, and item 44 also gives ids[3] = 29, which matches the
		// Material.getName(29) call in both of their cases.
		final int[] ids = {2, 1, 21, 29, 30, 34, 35, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 5, 6, 39};
		// The two range checks keep the array index within 0-24. Indices 36-40 and anything
		// outside both ranges give -1 rather than an array error.
		return item >= 11 && item <= 35 ? ids[item - 11] : item >= 41 && item <= 65 ? ids[item - 41] : -1;
	}

	// Maps a recipe item (11-35) to the matching set item (41-65).
	public static int getMaterialId(int item) {
		// Each case adds 30, so 11 gives 41 and 35 gives 65. Any item outside 11-35 returns 0.
		int id = 0;
		switch (item) {
		case 11:
			id = 41;
			break;
		case 12:
			id = 42;
			break;
		case 13:
			id = 43;
			break;
		case 14:
			id = 44;
			break;
		case 15:
			id = 45;
			break;
		case 16:
			id = 46;
			break;
		case 17:
			id = 47;
			break;
		case 18:
			id = 48;
			break;
		case 19:
			id = 49;
			break;
		case 20:
			id = 50;
			break;
		case 21:
			id = 51;
			break;
		case 22:
			id = 52;
			break;
		case 23:
			id = 53;
			break;
		case 24:
			id = 54;
			break;
		case 25:
			id = 55;
			break;
		case 26:
			id = 56;
			break;
		case 27:
			id = 57;
			break;
		case 28:
			id = 58;
			break;
		case 29:
			id = 59;
			break;
		case 30:
			id = 60;
			break;
		case 31:
			id = 61;
			break;
		case 32:
			id = 62;
			break;
		case 33:
			id = 63;
			break;
		case 34:
			id = 64;
			break;
		case 35:
			id = 65;
			break;
		}
		return id;
	}

	/**
	 * Gives a level for items 0, 4, 6, 66 and 68 and -1 for every other id. For 4, 6 and 68 the
	 * value depends on how many times the item has been bought, and it returns -1 once the
	 * purchase count runs past the listed cases.
	 */
	public static int getLevel(int id) {
		int level = -1;
		if (id == 4) {
			// The tiers follow the same purchase counts as the item-4 prices in the constructor:
			// count 0 pairs price 50000 with level 3, count 1 pairs 100000 with 5, and count 2
			// pairs 810000 with 10.
			switch (GameForm.getPurchaseCount(4)) {
			case 0:
				level = 3;
				break;
			case 1:
				level = 5;
				break;
			case 2:
				level = 10;
				break;
			}
		} else if (id == 66) {
			level = 2;
		} else if (id == 68) {
			// The seven tiers match the seven price tiers of item 68. For example, after three
			// purchases the level is 15 and the constructor's price is 40000.
			switch (GameForm.getPurchaseCount(68)) {
			case 0:
				level = 1;
				break;
			case 1:
				level = 3;
				break;
			case 2:
				level = 5;
				break;
			case 3:
				level = 15;
				break;
			case 4:
				level = 30;
				break;
			case 5:
				level = 40;
				break;
			case 6:
				level = 50;
				break;
			}
		} else if (id == 6) {
			// Two tiers, matching the two item-6 prices: count 0 gives level 5 at price 100000,
			// count 1 gives level 8 at price 670000.
			switch (GameForm.getPurchaseCount(6)) {
			case 0:
				level = 5;
				break;
			case 1:
				level = 8;
				break;
			}
		} else if (id == 0) {
			level = 1;
		}
		return level;
	}

	/**
	 * Set by the constructor from its tables and overwritten by read. Together with index, it is
	 * the only state that write stores.
	 */
	public int price;

	public String name;

	public String description;

	/**
	 * True only for items 2, 3, 4, 36, 37, 38 and 68. It is not written to streams and not changed
	 * by read.
	 */
	public boolean isBonus;

	/**
	 * Builds a snapshot of the item as it is at construction time. Tiered prices use the purchase
	 * count at that moment, so an object made before a purchase keeps the older price.
	 */
	public ItemData(int index) {
		name = "初期化";
		// These placeholders stay in place for an index with no case, and price also stays at
		// 999999999 when a tiered item's purchase count is past its listed cases.
		price = 999999999;
		description = "初期化メッセージ";
		this.index = index;

		isBonus = false;

		switch (index) {
		case 0:
			name = "ﾊﾟﾃｨﾄﾞﾘﾝｸ";
			price = 0;
			description = "創作ﾎﾟｲﾝﾄが全回復します";
			break;
		case 1:
			name = "森野工務店";
			price = 0;
			description = "お店のﾘﾌｫｰﾑを依頼します";
			break;
		case 2:
			name = "お菓子ｽﾄｯｸ数ｱｯﾌﾟ";
			// The price steps up with each purchase. For example, five earlier purchases give case
			// 5, which is 1000000, and a ninth purchase (count 8) falls back to the placeholder
			// price.
			switch (GameForm.getPurchaseCount(2)) {
			case 0:
				price = 10000;
				break;
			case 1:
				price = 20000;
				break;
			case 2:
				price = 30000;
				break;
			case 3:
				price = 40000;
				break;
			case 4:
				price = 50000;
				break;
			case 5:
				price = 1000000;
				break;
			case 6:
				price = 5000000;
				break;
			case 7:
				price = 8200000;
				break;
			}
			description = "作り置き出来る数が増えます";
			isBonus = true;
			break;
		case 3:
			name = "教育ﾒﾆｭｰ数ｱｯﾌﾟ";
			price = 800000;
			description = "店員の教育ﾒﾆｭｰが増えます";
			isBonus = true;
			break;
		case 4:
			name = "雇用人数ｱｯﾌﾟ";
			switch (GameForm.getPurchaseCount(4)) {
			case 0:
				price = 50000;
				break;
			case 1:
				price = 100000;
				break;
			case 2:
				price = 810000;
				break;
			}
			description = "店員を雇える数が増えます";
			isBonus = true;
			break;
		case 5:
			name = "棚設置数ｱｯﾌﾟ";
			switch (GameForm.getPurchaseCount(5)) {
			case 0:
				price = 30000;
				break;
			case 1:
				price = 40000;
				break;
			case 2:
				price = 50000;
				break;
			case 3:
				price = 160000;
				break;
			case 4:
				price = 380000;
				break;
			}
			description = "棚を設置できる数が増えます";
			break;
		case 6:
			name = "座席数ｱｯﾌﾟ";
			switch (GameForm.getPurchaseCount(6)) {
			case 0:
				price = 100000;
				break;
			case 1:
				price = 670000;
				break;
			}
			description = "お店にﾃｰﾌﾞﾙｾｯﾄを追加できます";
			break;
		case 7:
			name = "生産量ｱｯﾌﾟ";
			switch (GameForm.getPurchaseCount(7)) {
			case 0:
				price = 5000;
				break;
			case 1:
				price = 50000;
				break;
			case 2:
				price = 100000;
				break;
			case 3:
				price = 3200000;
				break;
			case 4:
				price = 5900000;
				break;
			case 5:
				price = 6000000;
				break;
			}

			description = "ｷｯﾁﾝﾚﾝｼﾞから飛び出る数がｱｯﾌﾟ";
			break;
		case 8:
			name = "ﾚｼﾞ速度ｱｯﾌﾟ";
			price = 7500000;
			description = "ﾚｼﾞ打ちの速度が早くなります";
			break;
		case 9:
			name = "すごい生地率ｱｯﾌﾟ";
			switch (GameForm.getPurchaseCount(9)) {
			case 0:
				price = 10000;
				break;
			case 1:
				price = 50000;
				break;
			case 2:
				price = 5000000;
				break;
			case 3:
				price = 8000000;
				break;
			}
			description = "光るもちもち生地の発生率ｱｯﾌﾟ";
			break;
		case 10:
			name = "運搬速度ｱｯﾌﾟ";
			price = 3000000;
			description = "棚への補充速度がｱｯﾌﾟ";
			break;

		// Recipe items 11-35 build the name from the ﾚｼﾋﾟ template and a Material name, in the
		// same material order that materialOf encodes. They all share one description, and only
		// the price differs between them.
		case 11:
			name = RalrarexText.translateWithString("ﾚｼﾋﾟ[<0>]", Material
					.getName(2));
			price = 10000;
			description = "創作時ベースとして使えます";
			break;
		case 12:
			name = RalrarexText.translateWithString("ﾚｼﾋﾟ[<0>]", Material
					.getName(1));
			price = 8000;
			description = "創作時ベースとして使えます";
			break;
		case 13:
			name = RalrarexText.translateWithString("ﾚｼﾋﾟ[<0>]", Material
					.getName(21));
			price = 75000;
			description = "創作時ベースとして使えます";
			break;
		case 14:
			name = RalrarexText.translateWithString("ﾚｼﾋﾟ[<0>]", Material
					.getName(29));
			price = 5000;
			description = "創作時ベースとして使えます";
			break;
		case 15:
			name = RalrarexText.translateWithString("ﾚｼﾋﾟ[<0>]", Material
					.getName(30));
			price = 6000;
			description = "創作時ベースとして使えます";
			break;
		case 16:
			name = RalrarexText.translateWithString("ﾚｼﾋﾟ[<0>]", Material
					.getName(34));
			price = 5000;
			description = "創作時ベースとして使えます";
			break;
		case 17:
			name = RalrarexText.translateWithString("ﾚｼﾋﾟ[<0>]", Material
					.getName(35));
			price = 50000;
			description = "創作時ベースとして使えます";
			break;
		case 18:
			name = RalrarexText.translateWithString("ﾚｼﾋﾟ[<0>]", Material
					.getName(40));
			price = 15000;
			description = "創作時ベースとして使えます";
			break;
		case 19:
			name = RalrarexText.translateWithString("ﾚｼﾋﾟ[<0>]", Material
					.getName(41));
			price = 15000;
			description = "創作時ベースとして使えます";
			break;
		case 20:
			name = RalrarexText.translateWithString("ﾚｼﾋﾟ[<0>]", Material
					.getName(42));
			price = 80000;
			description = "創作時ベースとして使えます";
			break;
		case 21:
			name = RalrarexText.translateWithString("ﾚｼﾋﾟ[<0>]", Material
					.getName(43));
			price = 15000;
			description = "創作時ベースとして使えます";
			break;
		case 22:
			name = RalrarexText.translateWithString("ﾚｼﾋﾟ[<0>]", Material
					.getName(44));
			price = 60000;
			description = "創作時ベースとして使えます";
			break;
		case 23:
			name = RalrarexText.translateWithString("ﾚｼﾋﾟ[<0>]", Material
					.getName(45));
			price = 120000;
			description = "創作時ベースとして使えます";
			break;
		case 24:
			name = RalrarexText.translateWithString("ﾚｼﾋﾟ[<0>]", Material
					.getName(46));
			price = 100000;
			description = "創作時ベースとして使えます";
			break;
		case 25:
			name = RalrarexText.translateWithString("ﾚｼﾋﾟ[<0>]", Material
					.getName(47));
			price = 50000;
			description = "創作時ベースとして使えます";
			break;
		case 26:
			name = RalrarexText.translateWithString("ﾚｼﾋﾟ[<0>]", Material
					.getName(48));
			price = 100000;
			description = "創作時ベースとして使えます";
			break;
		case 27:
			name = RalrarexText.translateWithString("ﾚｼﾋﾟ[<0>]",
					Material.getName(49));
			price = 50000;
			description = "創作時ベースとして使えます";
			break;
		case 28:
			name = RalrarexText.translateWithString("ﾚｼﾋﾟ[<0>]",
					Material.getName(50));
			price = 40000;
			description = "創作時ベースとして使えます";
			break;
		case 29:
			name = RalrarexText.translateWithString("ﾚｼﾋﾟ[<0>]",
					Material.getName(51));
			price = 100000;
			description = "創作時ベースとして使えます";
			break;
		case 30:
			name = RalrarexText.translateWithString("ﾚｼﾋﾟ[<0>]",
					Material.getName(52));
			price = 15000;
			description = "創作時ベースとして使えます";
			break;
		case 31:
			name = RalrarexText.translateWithString("ﾚｼﾋﾟ[<0>]",
					Material.getName(53));
			price = 15000;
			description = "創作時ベースとして使えます";
			break;
		case 32:
			name = RalrarexText.translateWithString("ﾚｼﾋﾟ[<0>]",
					Material.getName(54));
			price = 20000;
			description = "創作時ベースとして使えます";
			break;
		case 33:
			name = RalrarexText.translateWithString("ﾚｼﾋﾟ[<0>]",
					Material.getName(5));
			price = 6000;
			description = "創作時ベースとして使えます";
			break;
		case 34:
			name = RalrarexText.translateWithString("ﾚｼﾋﾟ[<0>]",
					Material.getName(6));
			price = 5000;
			description = "創作時ベースとして使えます";
			break;
		case 35:
			name = RalrarexText.translateWithString("ﾚｼﾋﾟ[<0>]",
					Material.getName(39));
			price = 250000;
			description = "創作時ベースとして使えます";
			break;

		case 36:
			name = "創作ｽｷﾙ効果超ｱｯﾌﾟ";
			price = 15000000;
			description = "店員の創作ｽｷﾙの効果が超ｱｯﾌﾟ";
			isBonus = true;
			break;
		case 37:
			name = "創作ﾎﾟｲﾝﾄ限界ｱｯﾌﾟ";
			// This value is used only when the purchase count is 30 or more. Counts 0-29 are all
			// overwritten by the switch below; for example, count 20 gives 11000000.
			price = 5000000;
			switch (GameForm.getPurchaseCount(37)) {
			case 0:
				price = 50000;
				break;
			case 1:
				price = 60000;
				break;
			case 2:
				price = 80000;
				break;
			case 3:
				price = 100000;
				break;
			case 4:
				price = 150000;
				break;
			case 5:
				price = 200000;
				break;
			case 6:
				price = 300000;
				break;
			case 7:
				price = 350000;
				break;
			case 8:
				price = 400000;
				break;
			case 9:
				price = 500000;
				break;
			case 10:
				price = 550000;
				break;
			case 11:
				price = 600000;
				break;
			case 12:
				price = 650000;
				break;
			case 13:
				price = 700000;
				break;
			case 14:
				price = 750000;
				break;
			case 15:
				price = 800000;
				break;
			case 16:
				price = 850000;
				break;
			case 17:
				price = 900000;
				break;
			case 18:
				price = 950000;
				break;
			case 19:
				price = 1000000;
				break;
			case 20:
				price = 11000000;
				break;
			case 21:
				price = 12000000;
				break;
			case 22:
				price = 22500000;
				break;
			case 23:
				price = 33000000;
				break;
			case 24:
				price = 45000000;
				break;
			case 25:
				price = 56000000;
				break;
			case 26:
				price = 67000000;
				break;
			case 27:
				price = 78000000;
				break;
			case 28:
				price = 89000000;
				break;
			case 29:
				price = 99999999;
				break;
			}
			description = "創作ﾎﾟｲﾝﾄの限界が１増えます";
			isBonus = true;
			break;
		case 38:
			name = "営業ｺﾏﾝﾄﾞ追加";
			price = 3000;
			description = "営業ｺﾏﾝﾄﾞが使えるようになる";
			isBonus = true;
			break;
		case 39:
			name = "上級ﾊﾟﾃｨｼｴの心得";
			price = 270000;
			description = "創作で皿にｼﾛｯﾌﾟを使用可能";
			break;
		case 40:
			name = "店頭看板";
			price = 5000;
			description = "ｵｽｽﾒ菓子を設定可能になります";
			break;


		// Set items 41-65 use the same materials as recipe items 11-35 shifted by 30, but their
		// prices can differ: item 41 costs 80000, while the recipe item 11 for the same material
		// costs 10000.
		case 41:
			name = RalrarexText.translateWithString("｢<0>｣ｾｯﾄ", Material
					.getName(2));
			price = 80000;
			description = "創作時ベースとして使えます";
			break;
		case 42:
			name = RalrarexText.translateWithString("｢<0>｣ｾｯﾄ", Material
					.getName(1));
			price = 8500;
			description = "創作時ベースとして使えます";
			break;
		case 43:
			name = RalrarexText.translateWithString("｢<0>｣ｾｯﾄ", Material
					.getName(21));
			price = 75000;
			description = "創作時ベースとして使えます";
			break;
		case 44:
			name = RalrarexText.translateWithString("｢<0>｣ｾｯﾄ", Material
					.getName(29));
			price = 8000;
			description = "創作時ベースとして使えます";
			break;
		case 45:
			name = RalrarexText.translateWithString("｢<0>｣ｾｯﾄ", Material
					.getName(30));
			price = 9000;
			description = "創作時ベースとして使えます";
			break;
		case 46:
			name = RalrarexText.translateWithString("｢<0>｣ｾｯﾄ", Material
					.getName(34));
			price = 8500;
			description = "創作時ベースとして使えます";
			break;
		case 47:
			name = RalrarexText.translateWithString("｢<0>｣ｾｯﾄ", Material
					.getName(35));
			price = 50000;
			description = "創作時ベースとして使えます";
			break;
		case 48:
			name = RalrarexText.translateWithString("｢<0>｣ｾｯﾄ", Material
					.getName(40));
			price = 15000;
			description = "創作時ベースとして使えます";
			break;
		case 49:
			name = RalrarexText.translateWithString("｢<0>｣ｾｯﾄ", Material
					.getName(41));
			price = 15000;
			description = "創作時ベースとして使えます";
			break;
		case 50:
			name = RalrarexText.translateWithString("｢<0>｣ｾｯﾄ", Material
					.getName(42));
			price = 80000;
			description = "創作時ベースとして使えます";
			break;
		case 51:
			name = RalrarexText.translateWithString("｢<0>｣ｾｯﾄ", Material
					.getName(43));
			price = 16000;
			description = "創作時ベースとして使えます";
			break;
		case 52:
			name = RalrarexText.translateWithString("｢<0>｣ｾｯﾄ", Material
					.getName(44));
			price = 60000;
			description = "創作時ベースとして使えます";
			break;
		case 53:
			name = RalrarexText.translateWithString("｢<0>｣ｾｯﾄ", Material
					.getName(45));
			price = 120000;
			description = "創作時ベースとして使えます";
			break;
		case 54:
			name = RalrarexText.translateWithString("｢<0>｣ｾｯﾄ", Material
					.getName(46));
			price = 100000;
			description = "創作時ベースとして使えます";
			break;
		case 55:
			name = RalrarexText.translateWithString("｢<0>｣ｾｯﾄ", Material
					.getName(47));
			price = 50000;
			description = "創作時ベースとして使えます";
			break;
		case 56:
			name = RalrarexText.translateWithString("｢<0>｣ｾｯﾄ", Material
					.getName(48));
			price = 100000;
			description = "創作時ベースとして使えます";
			break;
		case 57:
			name = RalrarexText.translateWithString("｢<0>｣ｾｯﾄ", Material
					.getName(49));
			price = 50000;
			description = "創作時ベースとして使えます";
			break;
		case 58:
			name = RalrarexText.translateWithString("｢<0>｣ｾｯﾄ", Material
					.getName(50));
			price = 40000;
			description = "創作時ベースとして使えます";
			break;
		case 59:
			name = RalrarexText.translateWithString("｢<0>｣ｾｯﾄ", Material
					.getName(51));
			price = 100000;
			description = "創作時ベースとして使えます";
			break;
		case 60:
			name = RalrarexText.translateWithString("｢<0>｣ｾｯﾄ", Material
					.getName(52));
			price = 15000;
			description = "創作時ベースとして使えます";
			break;
		case 61:
			name = RalrarexText.translateWithString("｢<0>｣ｾｯﾄ", Material
					.getName(53));
			price = 16000;
			description = "創作時ベースとして使えます";
			break;
		case 62:
			name = RalrarexText.translateWithString("｢<0>｣ｾｯﾄ", Material
					.getName(54));
			price = 18000;
			description = "創作時ベースとして使えます";
			break;
		case 63:
			name = RalrarexText.translateWithString("｢<0>｣ｾｯﾄ", Material
					.getName(5));
			price = 8000;
			description = "創作時ベースとして使えます";
			break;
		case 64:
			name = RalrarexText.translateWithString("｢<0>｣ｾｯﾄ", Material
					.getName(6));
			price = 7500;
			description = "創作時ベースとして使えます";
			break;
		case 65:
			name = RalrarexText.translateWithString("｢<0>｣ｾｯﾄ", Material
					.getName(39));
			price = 250000;
			description = "創作時ベースとして使えます";
			break;
		case 66:
			name = "限界突破ﾊﾟｽ";
			price = 5000000;
			description = "お菓子のﾊﾟﾗﾒｰﾀ限界が1000ｱｯﾌﾟ";
			break;
		case 67:
			name = "行商ﾄﾗｯｸ";
			price = 3000;
			description = "行商ができるようになります";
			break;
		case 68:
			name = "ﾌﾚﾝﾄﾞ菓子許可証";
			price = 3000;
			// The tiers for counts 0-6 line up one to one with the levels getLevel returns for
			// item 68.
			switch (GameForm.getPurchaseCount(68)) {
			case 0:
				price = 10000;
				break;
			case 1:
				price = 20000;
				break;
			case 2:
				price = 30000;
				break;
			case 3:
				price = 40000;
				break;
			case 4:
				price = 50000;
				break;
			case 5:
				price = 1000000;
				break;
			case 6:
				price = 5000000;
				break;
			}
			description = "ﾌﾚﾝﾄﾞのお菓子の設置限界数UP";
			isBonus = true;
			break;
		// Move items 75-94 share one branch: a price table keyed on the same index, then a name
		// and description taken from MoveItem.
		case 75:
		case 76:
		case 77:
		case 78:
		case 79:
		case 80:
		case 81:
		case 82:
		case 83:
		case 84:
		case 85:
		case 86:
		case 87:
		case 88:
		case 89:
		case 90:
		case 91:
		case 92:
		case 93:
		case 94:
			// items 75-77 keep the default price of 30
			int value = 30;
			// This inner switch only sees 75-94 because of the outer case labels. For example,
			// index 93 gives price 300.
			switch (index) {
			case 75:
			case 76:
			case 77:
				break;
			case 78:
				value = 100;
				break;
			case 79:
				value = 100;
				break;
			case 80:
				value = 100;
				break;
			case 81:
				value = 180;
				break;
			case 82:
				value = 200;
				break;
			case 83:
				value = 160;
				break;
			case 84:
				value = 90;
				break;
			case 85:
				value = 60;
				break;
			case 86:
				value = 140;
				break;
			case 87:
				value = 250;
				break;
			case 88:
				value = 80;
				break;
			case 89:
				value = 160;
				break;
			case 90:
				value = 80;
				break;
			case 91:
				value = 160;
				break;
			case 92:
				value = 100;
				break;
			case 93:
				value = 300;
				break;
			case 94:
				value = 500;
				break;
			default:
				value = 0;
				break;
			}
			price = value;
			// getSourceId turns the shop index into a MoveItem id; for example, 81 becomes 33, so
			// the name and description come from MoveItem 33.
			name = MoveItem.itemName(getSourceId(index));
			description = MoveItem.describe(getSourceId(index));
			break;
		}
	}

	/**
	 * Returns the current field, which read may have replaced with the getLabel text.
	 */
	public final String getName() {
		return name;
	}

	/**
	 * Reads the fields in the same order write emits them: one byte for index, then an int for
	 * price. Changing the order on either side breaks existing streams.
	 */
	public final void read(InputStream instr) throws IOException {
		// index is inherited from BaseData; both fields must be read in the order write produced
		// them.
		index = StreamUtil.readByte(instr);
		price = StreamUtil.readInt(instr);
		// The name is rebuilt rather than stored, so for an index that getLabel does not cover it
		// becomes the empty string. The description and isBonus keep whatever the constructor set.
		name = getLabel(index);
	}

	/**
	 * Writes exactly two fields, index as a byte and price as an int. Name, description and
	 * isBonus are not stored.
	 */
	public final void write(OutputStream outstr) throws IOException {
		// The byte cast keeps only the low 8 bits of index. Every index this class handles, up to
		// 94, fits in that range.
		StreamUtil.writeByte(outstr, (byte) index);
		StreamUtil.writeInt(outstr, price);
	}
}
